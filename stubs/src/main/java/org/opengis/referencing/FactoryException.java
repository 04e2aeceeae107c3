/* Stand-in for GeoTools' FactoryException (GeoAPI, org.opengis): a coordinate reference system or transform could not be built. */
package org.opengis.referencing;

public class FactoryException extends Exception {
    public FactoryException(String message) {
        super(message);
    }

    public FactoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
