/*
 * Checked exception for failures of user-defined objects, carrying a message and optionally the
 * underlying cause.
 */
package mil.peldaren.usace.hec.userdefinedobject;

public class UserDefinedObjectException extends Exception {
  public UserDefinedObjectException(String message) {
    super(message);
  }

  public UserDefinedObjectException(String message, Throwable cause) {
    super(message, cause);
  }
}
