package mil.peldaren.usace.hec.scripteduserobject.graal.exception;

/**
 * Raised when an interface call finds neither a script function of its name nor a default method
 * to fall back to.
 */
public class ScriptException extends GraalException {
    /**
     * Holds a message only, with no cause.
     */
    public ScriptException(String message) {
        super(message);
    }
}
