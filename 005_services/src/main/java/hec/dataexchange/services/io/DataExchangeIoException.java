/*
 * Checked exception for data exchange input and output failures, made with a message, a cause, or
 * both; it is not part of the DataExchangeException hierarchy.
 */
package hec.dataexchange.services.io;

public class DataExchangeIoException extends Exception {

    private static final long serialVersionUID = 3990402505637870975L;

    public DataExchangeIoException(String msg) {
        super(msg);
    }
    
    public DataExchangeIoException(String msg, Exception cause) {
        super(msg, cause);
    }
    
    public DataExchangeIoException(Exception cause) {
        super(cause);
    }
    
    
}
