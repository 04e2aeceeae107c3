/*
 * Declares a generic DAO for physical structures at a project location and for their operational
 * changes over a Date window. Structures are listed, stored, renamed, deleted and fetched singly.
 * Changes are retrieved as one container per call, stored from a list of containers, and deleted
 * or protected by project and time window. CwmsOutletDao binds it to outlets and project gate
 * changes.
 */
package hec.db.cwms;

import hec.data.location.LocationTemplate;
import hec.data.operations.IPhysicalStructureOperationalChange;
import hec.data.operations.IPhysicalStructureOperationalChangeRef;
import hec.data.operations.IProjectOperationalChanges;
import hec.data.physicalstructure.IPhysicalStructure;
import hec.db.DbIoException;
import hec.db.StatelessDao;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

/**
 * T is the structure kind handled by the list, single, store and rename calls; O is the
 * per-project operational-change container, bound to changes of physical structures.
 */
public interface CwmsPhysicalStructureDao<T extends IPhysicalStructure,O extends IProjectOperationalChanges<? extends IPhysicalStructureOperationalChange<? extends IPhysicalStructureOperationalChangeRef>>> extends StatelessDao{

    List<T> retrieveList(Connection connection,
                                                           LocationTemplate projId)
            throws DbIoException;
   void storeList(Connection connection, List<T> structures)
        throws DbIoException;

	void rename(Connection connection, String officeId, String phsId, String toPhsId)
			throws DbIoException;

	void delete(Connection connection, LocationTemplate projIdRef,
					   String structId) throws DbIoException;

    T retrieve(
            Connection connection,
            LocationTemplate lockId)
        throws DbIoException;

	void store(Connection connection, T structure)
			throws DbIoException;

    O retrieveOperationalChanges(Connection connection,
                                 LocationTemplate projectId, Date startTime, Date endTime,
                                 boolean retrieveCompoundPhysStructChanges,
                                 int changeOffset)
            throws DbIoException;

    /**
     * Stores a list of O containers, while the delete and protection calls below select changes by
     * project and Date window instead.
     */
    void storeOperationalChanges(Connection connection, List<O> changes,
                                 boolean storeCompletedOnly)
            throws DbIoException;

    void deleteOperationalChanges(Connection connection, LocationTemplate projectId,
                                  Date startTime, Date endTime, boolean deleteCompletedOnly)
            throws DbIoException;

    void setOperationalChangeProtection(Connection connection, LocationTemplate projectId,
                                        Date startTime, Date endTime,
                                        boolean isProtected)
            throws DbIoException;
}
