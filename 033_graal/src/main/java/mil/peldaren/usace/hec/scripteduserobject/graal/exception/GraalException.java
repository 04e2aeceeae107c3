/*
 * Checked failure from the Graal scripting layer, such as an unreadable script source, usable
 * wherever a UserDefinedObjectException is expected.
 */
package mil.peldaren.usace.hec.scripteduserobject.graal.exception;

import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;

public class GraalException extends UserDefinedObjectException {
    public GraalException(String message) {
        super(message);
    }

    public GraalException(String message, Throwable cause) {
        super(message, cause);
    }
}
