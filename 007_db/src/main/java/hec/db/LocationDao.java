package hec.db;

import hec.data.location.AssignedLocation;
import hec.data.location.Location;
import hec.data.location.LocationTemplate;

import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * The locationDao is a data access object that provides access to the location
 * subsystem of the CWMS data model.
 * @deprecated
 */

@Deprecated
public interface LocationDao extends DataAccessObject {

	/**
	 * Retrieves a location object for the <code>templateToMatch</code> parameter.
	 * 
	 * @param templateToMatch
	 *            identifies the desired Location.
	 * @return location information matching <code>templateToMatch</code>.
	 * @throws DbIoException thrown if an I/O error has occurred
	 * @deprecated
	 */
	@Deprecated
	Location retrieveLocation(LocationTemplate templateToMatch) throws DbIoException;

	/**
	 * Retrieve a set of {@link LocationTemplate} that match: office id and
	 * location category.
	 * 
	 * @param officeId
	 *            Office identifier.
	 * @param locationCategoryId
	 *            the location category identifier.
	 * @return the set of templates that match <code>officeId</code>
	 *         and <code>locationCategoryId</code>.
	 * @throws DbIoException thrown if an I/O error has occurred
	 * @deprecated
	 */
	@Deprecated
	SortedSet<LocationTemplate> retrieveLocationTemplatesByKind(String officeId, String locationCategoryId) throws DbIoException;

	/**
	 * Retrieves the assigned locations, keyed first by office id, then by
	 * location category id, then by location group id.
	 * @return map of office to category to assigned location lists.
	 * @throws DbIoException thrown if an I/O error has occurred
	 * @deprecated
	 */
	@Deprecated
	Map<String, Map<String, List<AssignedLocation>>> retrieveAssignedLocations() throws DbIoException;
	
	

	/**
	 * Stores a location object.
	 * 
	 * @param location
	 *            the location to be stored.
	 * @throws DbIoException thrown if an I/O error has occurred
	 * @deprecated use LocationDataStore
	 */
	@Deprecated
	void storeLocation(Location location) throws DbIoException;

	/**
	 * Renames the location identified by <code>oldId</code> and updates it
	 * with <code>location</code>.
	 * 
	 * @param oldId
	 *            the template of the location to rename.
	 * @param location
	 *            the new location.
	 * @deprecated
	 * @throws DbIoException thrown if an I/O error has occurred
	 */
	@Deprecated
	void renameAndUpdateLocation(LocationTemplate oldId, Location location) throws DbIoException;




	/**
	 * Delete a location by its template object, cascading the delete to the
	 * objects that depend on it.
	 * 
	 * @param templateObject
	 *            the location identifier.
	 * @throws DbIoException thrown if an error occurred.
	 * @deprecated Use LocationDataStore api to delete.
	 */
	@Deprecated
	void deleteLocationCascade(LocationTemplate templateObject) throws DbIoException;

	/**
	 * Delete a location by its template object.
	 * 
	 * @param templateObject
	 *            A location template object.
	 * @deprecated Use LocationDataStore api instead.
	 * @throws DbIoException
	 *             thrown if an error occurred.
	 */
	@Deprecated
	void deleteLocation(LocationTemplate templateObject) throws DbIoException;
  
}
