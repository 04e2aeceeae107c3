/*
 * Checked subtype of the shared data exchange exception, built either around an underlying
 * exception or from a message.
 */
package hec.dataexchange.services.exception;

public class DataExchangeXmlException extends DataExchangeException {

    private static final long serialVersionUID = -7072210829866233132L;

    public DataExchangeXmlException(Exception cause) {
        super(cause);
    }
    
    public DataExchangeXmlException(String msg) {
        super(msg);
    }
}
