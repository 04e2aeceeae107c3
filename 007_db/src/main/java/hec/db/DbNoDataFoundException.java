package hec.db;

/**
 * The database holds no data for what was asked.
 */
public class DbNoDataFoundException extends Exception {
    /**
     * Exception is serializable; the fixed version id keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Signals an absent series, as opposed to a failed read.
     */
    public DbNoDataFoundException(String message) {
        super(message);
    }

    public DbNoDataFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
