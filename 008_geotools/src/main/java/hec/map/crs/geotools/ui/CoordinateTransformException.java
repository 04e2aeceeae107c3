package hec.map.crs.geotools.ui;

/**
 * An exception that is thrown when a problem occurs with CoordinateTransform
 * related things.
 *
 */
public class CoordinateTransformException extends Exception {

    /**
     * Carries a message that the dialog shows the user on Ok when the panel cannot build a system.
     */
    public CoordinateTransformException(String message) {
        super(message);
    }

    public CoordinateTransformException(String message, Throwable cause) {
        super(message, cause);
    }

    public CoordinateTransformException(Throwable cause) {
        super(cause);
    }
}
