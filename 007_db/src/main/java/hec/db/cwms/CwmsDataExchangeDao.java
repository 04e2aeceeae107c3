package hec.db.cwms;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.io.DataExchangeConfigurationStoreResult;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;

public interface CwmsDataExchangeDao extends StatelessDao {


    /**
     * Retrieves the status queue name from a connection.
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @return String name of status queue
     * @throws DbIoException Exception
     */
    String getStatusQueueName(Connection connection) throws DbIoException;


    /**
     * Retrieves the realtime queue name from a connection.
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @return String name of output queue name
     * @throws DbIoException Exception
     */
    String getRealtimeQueueName(Connection connection) throws DbIoException;

    /**
     * delete set from cwms
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param officeId The office for which to delete the DataExchange Set.
     * @param setId    identifier of set
     * @throws DbIoException
     */
    void deleteDataExchangeSet(Connection connection, String officeId ,
                               String setId) throws DbIoException;

    /**
     * rename set in cwms
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param officeId The office for which to rename the DataExchange Set.
     * @param fromSetId    identifier of set to rename
     * @param toSetId identifier to rename to
     * @throws DbIoException
     */
    void renameDataExchangeSet(Connection connection, String officeId , String fromSetId,
                               String toSetId) throws DbIoException;

    /**
     * This method will return the all the DataExchange sets for an office.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @return a fully-populated DataSetGroup object
     * @throws DbIoException
     */
    DataExchangeConfiguration retrieveDataExchangeConfiguration(Connection connection) throws DbIoException;

    /**
     * Get the DataSetGroup for a specific set and office
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param officeId The office for which to return DataExchange Set information.
     * @param dataSetName The name of the set for which to return DataExchange Set information.
     * @return a fully-populated DataSetGroup object
     * @throws DbIoException
     */
    DataExchangeConfiguration retrieveDataExchangeConfiguration(Connection connection, String officeId,
                                                                String dataSetName)
            throws DbIoException;


    /**
     * This method will return the the DataExchange sets for an office.
     * If the officeId is asterisk "*" then all sets will be returned
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param officeId The office for which to return DataExchange Set information.
     * @return a fully-populated DataSetGroup object
     * @throws DbIoException
     */
    DataExchangeConfiguration retrieveDataExchangeConfiguration(Connection connection,
                                                                String officeId) throws DbIoException;

    /**
     * This method will store the DataExchange Sets for one or more offices
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param configuration The DataSetGroup containing the sets to store.
     * @return the names of deleted sets
     * @throws DbIoException
     */
    DataExchangeConfigurationStoreResult storeDataExchangeConfiguration(Connection connection,
                                                                        DataExchangeConfiguration configuration)
            throws DbIoException;

    /**
     * Replay data messages for sets belonging to the given groups from the given time stamps. The replay messages will be
     * sent to the output queue.
     *
     * The method will return immediately with an ID value that can be used to track the progress of the message batch
     * generation through the COMPLETE_BATCH_ID view.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao.
     * @param officeId Office id for which this API applies
     * @param replayGroup Name of replay group that all generated replay messages will be tagged with.
     * @param startDate The start of the time window for which messages should be replayed.
     * @param endDate The end of the time window for which messages should be replayed.
     * @param setGroupId the list of group ids
     * @param dataExchangeNameMask The names of the DataSets to be replayed.
     * @param description A description for this playback batch
     * @return The batchId assigned to this replay batch.
     * @throws DbIoException
     */
    String replayDataMessages(Connection connection, String officeId, String replayGroup,
                              long startDate, long endDate, String setGroupId,
                              String dataExchangeNameMask, String description)
            throws DbIoException;

    /**
     * Sends a special batch message that instructs the subscriber to performa batch download of data from the last recorded message
     * time stamp for a specified time window for the specified data sets.
     *
     * The method will return immediately with an ID value that can be used to track the progress of the message batch
     * generation through the COMPLETE_BATCH_ID view.
     *
     * @param replayGroup Name of replay group that all generated batch download messages will be tagged with.
     * @param outputQueueName The output topic
     * @param startDate The start of the time window for which messages should be replayed.
     * @param endDate The end of the time window for which messages should be replayed.
     * @param dataSetGroupId The names of the DataSetGroups to be replayed.
     * @param dataSetIdMask The names of the DataSets to be replayed.
     * @return The batchId assigned to this replay batch.
     */
    String requestBatchExchange(Connection connection, String officeId, String replayGroup,
                                String outputQueueName, long startDate, long endDate, String dataSetGroupId,
                                String dataSetIdMask)
        throws DbIoException;

    /**
     * Sends a special message that requests the engine to restart the real-time data collection sets
     *
     * <br> The real-time sets whose enabled flag is set to true will be reset so that their last recorded message time
     * will be set to match their restart time. This will prevent the deadband algorithms from stopping records from being
     * sent out in the batch that follows this message.
     *
     * <br> A batch process will then be started that will start from the restart time for the selected real-time
     * data sets and will get data from their associated data sources and generate messages for the restarted data sets.
     *
     * <br> The output of this batch will also be sent out the output queue
     * where it will be read by downstream subscribers and assimilated into their databases.
     *
     * <br> The method will return immediately with an ID value that can be used to track the progress of the message
     * batch generation through the COMPLETE_BATCH_ID view.
     *
     *
     * @return The batch ID assigned to this replay batch.
     * @throws DbIoException
     */
    String restartRealtime(Connection connection, String realtimeGroupId)
        throws DbIoException;

    /**
     * Sets the last received message time stamp to the specified value for the specified data sets.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office ID for which this apply
     * @param dataExchangeIdMask Names of data sets whose last message time should be set.
     * @param lastMessageTime    The last message time to set for the selected data sets expressed in java time.
     */
    void updateLastProcessedTime(Connection connection, String officeId,
                                 String dataExchangeIdMask, long lastMessageTime) throws DbIoException;

    /**
     * This method is used by subscribers to log a message that will be sent to the status queue to report the end of a batch.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @param batchEndFlag If set to END_OF_BATCH, then output queue batch handling will be set to OFF.
     * @param currentBatchNumber If not NULL, then this must be the current output batch number for the associated outputQueueName.
     * @param appMessage A string that can be delivered with the message to aid in testing or diagnosis.
     * @param appMessageCode A string specifying an application message code that can be used to diagnose the message.
     * @param statusDestinationName The name of the JMS Queue to which this message will be published.
     * @return The id assigned to this message.
     */
    long logBatchCompleteMessage(Connection connection, String officeId,
                                 String batchEndFlag,
                                 String currentBatchNumber, String appMessage,
                                 String appMessageCode, String statusDestinationName)
        throws DbIoException;

    /**
     * This method is used by subscribers to log a message that will be sent to the status queue to report the start of a batch.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @param currentBatchNumber The batch that has been started.
     * @param appMessage A string that can be delivered with the message to aid in testing or diagnosis.
     * @param appMessageCode A string specifying an application message code that can be used to diagnose the message.
     * @param statusDestinationName The name of the JMS Queue to which this message will be published.
     * @return The id assigned to this message.
     * @throws DbIoException
     */
    long logBatchStartMessage(Connection connection, String officeId,
                              String currentBatchNumber, String appMessage,
                              String appMessageCode, String statusDestinationName)
        throws DbIoException;

    /**
     * This method is used by subscribers to report engine pause status to the status queue. The subscriber engine will generate this message after it has completed processing the current in-process batch
     * in response to an engine pause message from the data broker.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @return The id assigned to this message.
     * @throws DbIoException
     */
    long logEnginePauseMessage(Connection connection, String officeId)
        throws DbIoException;

    /**
     * This method is used by subscribers to report engine resume status to the status queue. The subscriber engine will generate this message after it has resumed operation
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @return The id assigned to this message.
     * @throws DbIoException
     */
    long logEngineResumeMessage(Connection connection, String officeId)
        throws DbIoException;

    /**
     * This method is used by subscribers to report engine shutdown status to the status queue. The subscriber engine will generate this message just before it shuts down.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @param isNormalExit If true then the engine normal shutdown message will be sent. If a false then an engine abort message will be sent.
     * @return The id assigned to this message.
     * @throws DbIoException
     */
    long logEngineShutdownMessage(Connection connection, String officeId, boolean isNormalExit)
        throws DbIoException;

    /**
     * This method is used by subscribers to report engine startup status to the status queue. The subscriber engine will generate this message when it detects that the database is online just after it initialized itself during engine startup.
     *
     * @param connection        DB connection, required to manage transactions across multiple calls to dao
     * @param officeId Office id for which this API applies
     * @param engineApplicationId The engine application name. Will be used to identify different subscriber engine specialty.
     * @return The id assigned to this message.
     * @throws DbIoException
     */
    long logEngineStartupMessage(Connection connection, String officeId,
                                 String engineApplicationId)
        throws DbIoException;


    /**
     * This method is used to get a databaseId that is used in the dataExchange message headers.
     *
     * @param connection DB connection, required to manage transactions across multiple calls to dao
     * @return String databaseId
     */
    String getDatabaseDataStoreId(Connection connection) throws DbIoException;

}
