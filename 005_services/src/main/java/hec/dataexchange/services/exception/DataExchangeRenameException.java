/*
 * Checked exception for failed rename operations, built either around an underlying exception or
 * from a message text.
 */
package hec.dataexchange.services.exception;

public class DataExchangeRenameException extends DataExchangeException {

    private static final long serialVersionUID = 8403781226122001030L;

    public DataExchangeRenameException(Exception cause) {
        super(cause);
    }
    
    public DataExchangeRenameException(String msg) {
        super(msg);
    }

}
