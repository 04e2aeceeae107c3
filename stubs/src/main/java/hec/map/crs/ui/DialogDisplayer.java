/* Stand-in for the map library's DialogDisplayer: the service that opens the coordinate reference system editor. The
   implementation is the one registered under this class in META-INF/services (008_geotools registers one). */
package hec.map.crs.ui;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Component;
import java.util.Map;

import rma.util.lookup.Lookup;

public abstract class DialogDisplayer {
    /** The registered implementation, or null when none is on the class path. */
    public static DialogDisplayer getDefault() {
        return Lookup.getDefault().lookup(DialogDisplayer.class);
    }

    /** Opens the editor on the system (null for none); the listener hears of Ok and Cancel. */
    public abstract void showEditor(Component parent, String title, boolean modal,
            CoordinateReferenceSystem editingSystem, DialogListener listener, Map<String, String> options);
}
