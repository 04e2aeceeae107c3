package hec.db;

/**
 * A failure opening a connection to the database.
 */
public class DbConnectionException extends Exception {
    /**
     * Exception is serializable; the fixed version id keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Used when no underlying exception caused the failure.
     */
    public DbConnectionException(String message) {
        super(message);
    }

    public DbConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
