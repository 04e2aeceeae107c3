package hec.db.cwms;

import hec.data.location.LocationTemplate;
import hec.data.lock.ILock;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;
import java.util.List;

/**
 * Locks are keyed by location template; rename works by office and name.
 */
public interface CwmsLockDao extends StatelessDao {
	
	/**
	 * Rename a lock
	 * 
	 * @param connection
	 * @param officeId   The office ID
	 * @param lockName   Name of the old lock
	 * @param newName    Name of new lock
	 * @throws DbIoException
	 */
	void renameLock(Connection connection, String officeId, String lockName,
			String newName) throws DbIoException;

	/**
	 * Delete a lock.
	 * 
	 * @param connection
	 * @param locationRef
	 * @param lockName
	 * @throws DbIoException
	 */
	void deleteLock(Connection connection, LocationTemplate locationRef, String lockName)
			throws DbIoException;

	/**
	 * Stores list of locks.
	 * 
	 * @param connection
	 * @param locks
	 * @throws DbIoException
	 */
	void storeLockList(Connection connection, List<ILock> locks) throws DbIoException;

	/**
	 * Retrieves a list of locks for the given project location.
	 * 
	 * @param connection
	 * @param projectId
	 * @return
	 * @throws DbIoException
	 */
	List<ILock> retrieveLockList(Connection connection, LocationTemplate projectId)
			throws DbIoException;

	/**
	 * retrieves a specific lock for the given project id
	 * @param connection
	 * @param locationRef
	 * @return
	 * @throws DbIoException
	 */
	ILock retrieveLock(Connection connection, LocationTemplate locationRef) throws DbIoException;
}
