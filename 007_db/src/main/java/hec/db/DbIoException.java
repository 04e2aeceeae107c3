package hec.db;

/**
 * A failure reading from or writing to the database.
 */
public class DbIoException extends Exception {
    /**
     * Exception is serializable; the fixed version id keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;

    public DbIoException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception, such as an SQLException, as the cause.
     */
    public DbIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
