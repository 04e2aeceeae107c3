/*
 * Checked exception for failed copy operations, built either around an underlying exception or
 * from a message text.
 */
package hec.dataexchange.services.exception;

public class DataExchangeCopyException extends DataExchangeException {
    
    private static final long serialVersionUID = 6696084201058414254L;

    public DataExchangeCopyException(Exception ex) {
        super(ex);
    }
    public DataExchangeCopyException (String msg) {
        super (msg);
    }

    
    
}
