/*
 * Declares operations on named data streams: reading and reporting a stream's state, reading and
 * flagging changes to its processing criteria, and confirming state changes or criteria reloads
 * for a subscriber. Every method takes a caller-supplied Connection.
 */
package hec.db.cwms;

import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;

public interface CwmsDataStreamDao extends StatelessDao {
    
    /**
     * These are the four states a stream can be reported in; the notify and confirm calls take
     * both a new and a previous state.
     */
    public enum DataStreamState {
        Active,
        Inactive,
        Startup,
        Shutdown
    }

    /**
     * This method returns nothing, so any results reach the caller only through elements of the
     * four array arguments.
     */
    void getProcessCriteria(Connection connection, String dataStreamId, String criteriaType,
                            boolean[] hasCriteria, String[] dateTimeCriteria,
                            boolean[] isUtcCriteria, String[] timeZone) throws DbIoException;

    DataStreamState getDataStreamState(Connection connection, String dataStreamId,
                                       String subscriberId) throws DbIoException;

    void notifyDataStreamState(Connection connection, String dataStreamId,
                               DataStreamState newState, DataStreamState prevState,
                               String appMessage) throws DbIoException;

    void notifyCriteriaModified(Connection connection, String dataStreamId,
                                String criteriaType) throws DbIoException;

    boolean isDataStreamActive(Connection connection, String dataStreamId,
                               String subscriberId) throws DbIoException;

    /**
     * Unlike notifyDataStreamState, this call also names the subscriber and carries a message
     * note, an id and a string of ids.
     */
    void confirmDataStreamState(Connection connection, String dataStreamId,
                                String subscriberId, String msgNote, int msgId,
                                String msgIds, DataStreamState newState, DataStreamState prevState,
                                String appMessage) throws DbIoException;

    void confirmCriteriaReloaded(Connection connection, String dataStreamId,
                                 String subscriberId, String msgNote, int msgId,
                                 String msgIds, String criteriaType) throws DbIoException;
	
}
