package mil.peldaren.usace.hec.userdefinedobject.json;

import com.google.gson.JsonParseException;

/**
 * Raised when JSON cannot be turned back into a UserDefinedObject: a missing field, an unknown
 * class, or no registered data type or builder to rebuild it with.
 */
public class DeserializationException extends JsonParseException {
    /**
     * Unchecked, as JsonParseException is, so adapter code can throw it without declaring it.
     */
    public DeserializationException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public DeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
