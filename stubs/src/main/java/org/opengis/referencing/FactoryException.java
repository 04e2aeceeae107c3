/* Stand-in for GeoAPI's FactoryException: a coordinate reference system or transform could not be built. */
package org.opengis.referencing;

public class FactoryException extends Exception {
    public FactoryException(String message) {
        super(message);
    }

    public FactoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
