/*
 * Writes a GeoTools feature collection to a file as GeoJSON, reporting success as a boolean.
 */
package hec.metvue.util.geo.io;

import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.feature.FeatureCollection;
import org.geotools.geojson.feature.FeatureJSON;
import org.opengis.feature.simple.SimpleFeature;

public class GeotoolsGeoJSONWriter {
    
    /**
     * The PrintStream creates or truncates the file. An IOException, including failure to open the
     * file, is logged at SEVERE and gives false.
     */
    public static boolean writeFeatureCollectionToGeoJSON(SimpleFeature header, FeatureCollection collection, String filename){
        try (PrintStream stream = new PrintStream(filename)) {
            FeatureJSON json = new FeatureJSON();
            json.writeFeatureCollection(collection, stream);   
            return true;
        } catch (IOException ex) {
            Logger.getLogger(GeotoolsGeoJSONWriter.class.getName()).log(Level.SEVERE, "Unable to write Feature Collection to "+filename, ex);
            return false;
        }
    }
    
}
