/* Stand-in for GeoTools' DbaseFileException: a dBase (.dbf) file or column that is not valid. */
package org.geotools.data.shapefile.dbf;

import java.io.IOException;

public class DbaseFileException extends IOException {
    public DbaseFileException(String message) {
        super(message);
    }
}
