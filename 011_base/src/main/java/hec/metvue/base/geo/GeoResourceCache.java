/*
 * Loads the geo resource bundle once, when the class initializes, and looks up its strings by key;
 * a missing key makes getString throw.
 */
package hec.metvue.base.geo;

import java.util.ResourceBundle;

public class GeoResourceCache {
    
    private static ResourceBundle _geoBranchResources = ResourceBundle.getBundle("hec.metvue.base.geo.geo");

    public static ResourceBundle getGeoBranchResources() {
        return _geoBranchResources;
    }
    
    public static String getResource(String key) {
        return getGeoBranchResources().getString(key);
    }
}
