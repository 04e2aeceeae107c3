package hec.db.cwms;

import hec.data.gates.IProjectGateChanges;
import hec.data.outlet.IOutlet;
import hec.db.DbIoException;

import java.sql.Connection;
import java.util.List;

/**
 * Outlets add compound-outlet handling on top of the generic physical structure dao.
 */
public interface CwmsOutletDao extends CwmsPhysicalStructureDao<IOutlet, IProjectGateChanges>{
    /**
     * Stores the compound gates associated with the given outlets.
     * @param connection
     * @param outlets
     */
    void storeCompoundOutletList(Connection connection, List<IOutlet> outlets);
    /**
     * Removes all compound outlets in the given list of outlets of all operational changes
     *
     * @param connection DB connection, required to manage transactions
     * @param outlets remove these outlets operational changes
     * @param operationsToRemove optional list of operations to remove changes (null/empty list removes all)
     * @param officeId CWMS office this facility belongs to
     * @throws DbIoException exception
     */
    void removeCompoundOutlets(Connection connection, List<IOutlet> outlets,
            List<String> operationsToRemove, String officeId) throws DbIoException;
}
