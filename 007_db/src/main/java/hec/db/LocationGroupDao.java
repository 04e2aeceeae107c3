package hec.db;

import hec.data.location.LocationCategory;
import hec.data.location.LocationCategoryRef;
import hec.data.location.LocationGroup;
import hec.data.location.LocationGroupSet;

import java.util.Collection;

/**
 * Data Access Object interface for CWMS LocationGroup subsystem. This interface
 * can be implemented to provide access to CWMS LocationGroup data in a variety
 * of ways. LocationGroup data such as location category, location group and
 * assigned locations can be retrieved by applications developers for
 * analysis and calculations.
 * 
 * @deprecated
 */
@Deprecated
public interface LocationGroupDao extends DataAccessObject {
  
	/**
	 * Retrieve a LocationGroupSet including categories and the groups in them.
	 * 
	 * @param locCatLocId the location category reference.
	 * @param officeId
	 *          Office identifier.
  	 * @throws DbIoException thrown when an I/O error has occurred
	 * @deprecated use LocationGroupDataStore
	 */
  @Deprecated
  LocationGroupSet retrieveLocationGroups(LocationCategoryRef locCatLocId,
      String officeId) throws DbIoException;


  /**
   * Retrieve a specific LocationGroup.
   * 
   * @param locCat the location category reference.
   * @param locGroupId the location group id.
   * @param officeId  office identifier.
   * @return the location group associated with the parameters.
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated use LocationGroupDataStore
   */
  @Deprecated
  LocationGroup retrieveLocationGroup(LocationCategoryRef locCat,
      String locGroupId, String officeId) throws DbIoException;


  /**
   * Rename a LocationGroup.
   * @param oldCatId old category id
   * @param oldGrpId old group id
   * @param officeId office identifier.
   * @param newGrpId new group id
   * @param newCatId new category id
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated use LocationGroupDataStore
   */
  @Deprecated
  void renameLocationGroup(String oldCatId, String oldGrpId, String officeId,
      String newGrpId, String newCatId) throws DbIoException;


	/**
	 * Delete a LocationGroup from the database.
	 * 
	 * @param locCatRefId
	 *            The location category id.
	 * @param locGroupId
	 *            The location group id.
	 * @param officeId
	 *            the name of the office.
	 * @param cascadeRef
	 *            the cascade reference.
	 * @deprecated use LocationGroupDataStore
	 * @throws DbIoException thrown when an I/O error has occurred
	 */
  @Deprecated
  void deleteLocationGroup(String locCatRefId, String locGroupId,
			String officeId, String cascadeRef) throws DbIoException;

	/**
	 * Save a location group.
	 * 
	 * @param locGroup the location group to store
	 * @throws DbIoException thrown when an I/O error has occurred
	 * @deprecated use LocationGroupDataStore
	 */
	@Deprecated
	void storeLocationGroup(LocationGroup locGroup) throws DbIoException;

	/**
	 * Store a location group.
	 * 
	 * @param locGroup the location group to store
	 * @param updateLoc whether the locations of the group are updated as well
	 * @throws DbIoException thrown when an I/O error has occurred
	 * @deprecated use LocationGroupDataStore
	 */
	@Deprecated
	void storeLocationGroup(LocationGroup locGroup, boolean updateLoc)
			throws DbIoException;

	/**
	 * Delete a LocationCategory from the database.
	 * 
	 * @param categoryRef the reference of the category to delete
	 * @deprecated use LocationGroupDataStore
	 * @throws DbIoException thrown when an I/O error has occurred
	 */
	@Deprecated
	void deleteLocationCategory(LocationCategoryRef categoryRef) throws DbIoException;

	/**
	 * Store a new location category.
	 * 
	 * @param locCat the category to store
	 * @deprecated use LocationGroupDataStore
	 * @throws DbIoException thrown when an I/O error has occurred
	 */
  @Deprecated
  void storeLocationCategory(LocationCategory locCat) throws DbIoException;


  /**
   * Store a location category. Unlike the single-argument overload, the update flag lets the
   * caller state whether an existing category of the same reference is updated rather than only a
   * new one added. Keep both overloads in step, since callers of the deprecated interface may rely
   * on either form and the flag is passed through unchanged.
   */
  @Deprecated
  void storeLocationCategory(LocationCategory locCat, boolean update)
      throws DbIoException;


  /**
   * Return a collection of location category references.
   * 
   * @param officeId
   *          office identifier.
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated use LocationGroupDataStore
   */
  @Deprecated
  Collection<LocationCategoryRef> retrieveLocationCategoryRefs(String officeId)
      throws DbIoException;


  /**
   * Unassigns a location from a location group.
   * 
   * @param id identifier of the location to unassign
   * @param submittingOfficeId the office that owns the location to unassign
   * @param categoryId the location category id
   * @param refId the reference id
   * @param bulkOperation indicator of a bulk operation.
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void unassignLocationGroup(String id, String submittingOfficeId, String categoryId, String refId, boolean bulkOperation)
      throws DbIoException;
  
  /**
   * Assign a location to a location group.
   * 
   * @param locGroupId
   * @param submittingOfficeId
   * @param catId
   * @param refLoc
   * @param refValue
   * @param assignedLoc
   * @param assignedUnit
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void assignLocationGroup(String locGroupId, String submittingOfficeId,
      String catId, String refLoc, String refValue, Number assignedLoc,
      String assignedUnit) throws DbIoException;
  

}
