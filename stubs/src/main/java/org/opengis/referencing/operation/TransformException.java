/* Stand-in for GeoTools' TransformException (GeoAPI, org.opengis): a coordinate could not be transformed. */
package org.opengis.referencing.operation;

public class TransformException extends Exception {
    public TransformException(String message) {
        super(message);
    }

    public TransformException(String message, Throwable cause) {
        super(message, cause);
    }
}
