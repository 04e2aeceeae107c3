/* Stand-in for GeoTools' NoninvertibleTransformException (GeoAPI, org.opengis): a transform that has no inverse. */
package org.opengis.referencing.operation;

public class NoninvertibleTransformException extends TransformException {
    public NoninvertibleTransformException(String message) {
        super(message);
    }
}
