/*
 * Checked exception for failed delete operations; one constructor wraps only a SQLException as
 * cause, the other takes a message.
 */
package hec.dataexchange.services.exception;

import java.sql.SQLException;

public class DataExchangeDeleteException extends DataExchangeException {
    
    

    private static final long serialVersionUID = 6647687602215174596L;

    public DataExchangeDeleteException(SQLException ex) {
        super (ex);
    }
    

    public DataExchangeDeleteException(String msg) {
        super (msg);
    }

}
