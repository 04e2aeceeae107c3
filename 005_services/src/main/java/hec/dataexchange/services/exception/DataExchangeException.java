/*
 * Abstract checked base for the data exchange exceptions, carrying either a cause or a message.
 */
package hec.dataexchange.services.exception;

public abstract class DataExchangeException extends Exception {

    public DataExchangeException(Throwable cause) {
        super (cause);
    }
    
    public DataExchangeException(String msg) {
        super (msg);
    }
    
}
