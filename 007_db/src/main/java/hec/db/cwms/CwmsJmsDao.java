package hec.db.cwms;

import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;

import javax.jms.MessageListener;

import usace.cwms.db.dao.util.connection.CwmsDbConnectionProvider;

/**
 * JMS topic subscriptions plus a database log message call.
 */
public interface CwmsJmsDao extends StatelessDao {
    /**
     * Subscribes to topic and calls setMessageListener
     * @param connectionProvider CwmsDbConnection
     * @param topicName String
     * @param messageListener MessageListener
     * @throws DbIoException Exception
     */
    void addMessageListener(CwmsDbConnectionProvider connectionProvider,
                            String topicName, MessageListener messageListener)
        throws DbIoException;
	
	
	/**
	 * Subscribes to topic and calls setMessageListener
	 * @param connection connection to the database 
	 * @param topicName String
	 * @param messageListener MessageListener
	 * @throws DbIoException Exception
	 * @deprecated use addMessageListener(CwmsDbConnectionProvider, String, MessageListener)
	 */
	@Deprecated
	void addMessageListener(Connection connection,
	                        String topicName, MessageListener messageListener)
	throws DbIoException;

    /**
     * sends a log message
     *
     * @param conn   Connection
     * @param logMessage the message to log
     * @throws DbIoException Exception
     */
    void logMessageServerMessage(Connection conn,
                                 String logMessage)
            throws DbIoException;

    /**
     * Takes no connection; the listener is matched to a subscription made through
     * addMessageListener on the same topic.
     */
    void removeMessageListener(String topicName, MessageListener messageListener)
        throws DbIoException;

    /**
     * Ends the subscriptions held by this dao.
     */
    void closeSubscribers();
}
