/* Stand-in for GeoTools' DataStoreFinder: opens the data store for connection parameters; a url to a .shp file gives a shapefile store, anything else none. */
package org.geotools.data;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.geotools.data.shapefile.ShapefileDataStore;

public final class DataStoreFinder {
    private DataStoreFinder() {
    }

    public static DataStore getDataStore(Map<String, ?> params) throws IOException {
        Object url = params.get("url");
        URL location = url instanceof URL ? (URL) url : url instanceof File ? ((File) url).toURI().toURL()
                : url instanceof String ? new File((String) url).toURI().toURL() : null;
        if (location == null || !location.getPath().toLowerCase().endsWith(".shp")) {
            return null;
        }
        return new ShapefileDataStore(location);
    }
}
