package hec.db;

import hec.data.location.LocationTemplate;
import hec.data.operations.IPhysicalStructureOperationalChange;
import hec.data.operations.IPhysicalStructureOperationalChangeRef;
import hec.data.operations.IProjectOperationalChanges;
import hec.data.physicalstructure.IPhysicalStructure;

import java.util.Date;
import java.util.List;

/**
 * DAO interface for operations on physical structures such as hec.data.outlet.IOutlet.
 * @param <T> the physical structure type
 * @param <O> the operational changes type
 * @deprecated Use {@link PhysicalStructureDataStore} for all future implementation.
 * 
 */
@Deprecated
public interface PhysicalStructureDao<T extends IPhysicalStructure, O extends IProjectOperationalChanges<? extends IPhysicalStructureOperationalChange<? extends IPhysicalStructureOperationalChangeRef>>> extends DataAccessObject {

  
  /**
   * Retrieve the physical structures of type T that match the location template. The element type
   * is fixed by the implementing interface, for example IOutlet in OutletDao.
   */
  @Deprecated
  List<T> retrieveList(LocationTemplate locationTemplate) throws DbIoException;


  /**
   * Store a list of physical structures of type T, adding or updating each one on the database.
   */
  @Deprecated
  void storeList(List<T> rectangularOutletList) throws DbIoException;

  
  /**
   * Rename a physical structure within an office, from fromId to toId.
   */
  @Deprecated
  void rename(String officeId, String fromId, String toId) throws DbIoException;


  /**
   * 
   * @param idTemplate
   * @param mask the name in LocationTemplate is not regex base, the name will be handled as literal instead.
   * @deprecated
   * @throws DbIoException
   */
  @Deprecated
  void delete(LocationTemplate idTemplate, String mask) throws DbIoException;
  
  /**
   * Retrieve individual physical structure object
   * @param idTemplate
   * @return the physical structure
   */
  @Deprecated
  T retrieve(LocationTemplate idTemplate) throws DbIoException;

  /**
   * Store a single physical structure of type T, adding or updating it on the database.
   */
  @Deprecated
  void store(T rectangularOutlet) throws DbIoException;

  /**
   * Retrieve the operational changes of the structure between startTime and endTime. The
   * includeHistorical flag and the minSeverity threshold narrow which changes are returned.
   */
  @Deprecated
  O retrieveOperationalChanges(LocationTemplate idTemplate, Date startTime, Date endTime, boolean includeHistorical, int minSeverity) throws DbIoException;
  
  /**
   * Store operational changes. When replaceProtected is false, changes marked as protected are
   * expected to be kept rather than overwritten.
   */
  @Deprecated
  void storeOperationalChanges(List<O> projectGateChanges, boolean replaceProtected) throws DbIoException;
  
  /**
   * Delete the operational changes in the time window. Protected changes are removed only when
   * includeProtected is true.
   */
  @Deprecated
  void deleteOperationalChanges(LocationTemplate idTemplate, Date startTime, Date endTime, boolean includeProtected) throws DbIoException;
  
  /**
   * Set or clear the protection flag on the operational changes in the time window, which later
   * store and delete calls consult.
   */
  @Deprecated
  void setOperationalChangeProtection(LocationTemplate idTemplate, Date startTime, Date endTime, boolean protect) throws DbIoException;

}
