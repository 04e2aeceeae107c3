/* Stand-in for GeoTools' ShapefileException: a .shp or .shx file that can't be read or written. */
package org.geotools.data.shapefile.shp;

import java.io.IOException;

public class ShapefileException extends IOException {
    public ShapefileException(String message) {
        super(message);
    }
}
