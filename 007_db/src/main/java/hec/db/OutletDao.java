package hec.db;

import hec.data.gates.IProjectGateChanges;
import hec.data.outlet.IOutlet;

import java.util.List;

/**
 * Provide IOutlet object to CWMS database. Method signatures for stand alone Outlet
 * Objects
 * @deprecated
 */
@Deprecated
public interface OutletDao extends PhysicalStructureDao<IOutlet, IProjectGateChanges>{


	/**
	 * Store a list of compound IOutlet objects into the database.
	 * @param mutableSet
	 *            list of outlet objects
   *            
   * @deprecated
	 */
	@Deprecated
	void storeCompoundOutletList(List<IOutlet> mutableSet);


	/**
	 * Remove compound outlets.
	 * @param mutableSet
	 *            list of IOutlets
	 * @param outletIds
	 *            ids of the outlets
	 * @param officeId
	 *            office identifier
   *          
   * @deprecated
	 * @throws DbIoException
	 *             if an error occurred
	 */
	@Deprecated
	void removeCompoundOutlets(List<IOutlet> mutableSet, List<String> outletIds, String officeId) throws DbIoException;

	
}
