package hec.metvue.nb.editors.hyetograph;

/**
 * Checked exception declared by HyetographTreeModel's constructor and its model population.
 */
public class BadTimeOffsetException extends Exception {

    /**
     * Creates a new instance of <code>BadTimeOffsetException</code> without
     * detail message.
     */
    public BadTimeOffsetException() {
    }

    /**
     * Constructs an instance of <code>BadTimeOffsetException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public BadTimeOffsetException(String msg) {
        super(msg);
    }

    public BadTimeOffsetException(String message, Throwable cause) {
        super(message, cause);
    }

    public BadTimeOffsetException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes the suppression and stack-trace flags straight to Exception.
     */
    public BadTimeOffsetException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
    
    
}
