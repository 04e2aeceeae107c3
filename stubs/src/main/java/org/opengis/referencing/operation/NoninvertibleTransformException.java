/* Stand-in for GeoAPI's NoninvertibleTransformException: a transform that has no inverse. */
package org.opengis.referencing.operation;

public class NoninvertibleTransformException extends TransformException {
    public NoninvertibleTransformException(String message) {
        super(message);
    }
}
