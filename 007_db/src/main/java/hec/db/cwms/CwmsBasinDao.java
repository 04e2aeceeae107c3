package hec.db.cwms;

import hec.data.basin.IBasin;
import hec.data.location.LocationTemplate;
import hec.db.DbIoException;
import hec.db.DeleteAction;
import hec.db.StatelessDao;

import java.sql.Connection;
import java.util.List;

/**
 * Basin operations take the caller's Connection so that several calls can share one transaction.
 */
public interface CwmsBasinDao extends StatelessDao {
    /**
     * retrieves basin by name
     *
     * @param conn      Connection
     * @param locationTemplate LocationTemplate
     * @return basin
     * @throws DbIoException Exception
     */
    IBasin retrieveBasin(Connection conn, LocationTemplate locationTemplate) throws DbIoException;

    /**
     * retrieves all the basins
     *
     * @param conn      Connection
     * @return set of basins
     * @throws DbIoException Exception
     */
    List<IBasin> retrieveAllBasins(Connection conn) throws DbIoException;

    /**
     * retrieves all the basins for given stream
     *
     * @param conn      Connection
     * @param streamId String the stream id
     * @return set of basins
     * @throws DbIoException Exception
     */
    List<IBasin> retrieveBasinsForStream(Connection conn, String streamId)
        throws DbIoException;

    /**
     * stores the basin
     *
     * @param conn      Connection
     * @param basin IBasin
     * @throws DbIoException Exception
     */
    void storeBasin(Connection conn, IBasin basin) throws DbIoException;

    /**
     * deletes the given basin from the database
     *
     * @param conn      Connection
     * @param locationTemplate LocationTemplate
     * @throws DbIoException Exception
     */
    void deleteBasin(Connection conn, LocationTemplate locationTemplate) throws DbIoException;

    /**
     * deletes the given basin from the database
     *
     * @param conn      Connection
     * @param locationTemplate LocationTemplate
     * @param deleteAction DeleteAction
     * @throws DbIoException Exception
     */
    void deleteBasin(Connection conn, LocationTemplate locationTemplate,
                     DeleteAction deleteAction) throws DbIoException;

	/**
	 * renames basin
	 *
	 * @param conn
	 * @param officeId
	 * @param fromBasin
	 * @param toBasin
	 * @throws DbIoException
	 */
	void renameBasin(Connection conn, String officeId, String fromBasin,
			String toBasin) throws DbIoException;

}
