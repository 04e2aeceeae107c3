package hec.db;

import hec.data.authorization.UserGroupList;
import hec.data.tx.DescriptionTx;

import java.util.List;
import java.util.Set;

/**
 * Data Access Object for a CWMS Database security operations. This interface
 * allows operations such as querying for rights, creating a users and granting
 * privileges.
 * 
 * @deprecated
 */
@Deprecated
public interface SecurityDao extends DataAccessObject {


	/** Validate users input password. */
	@Deprecated
	void password(String password) throws DbIoException;


	/** Check if user is able to insert/modify data. */
	@Deprecated
	boolean canWrite() throws DbIoException;


	/**
	 * Determine if a new time series descriptor may be created.
	 * 
	 * @throws DbIoException
	 *             if an error occurs
	 * @return true if the user is allowed to create a time series
	 */
	@Deprecated
	boolean canCreateTimeSeries() throws DbIoException;


	/**
	 * Determine if the user is allowed to read (retrieve) a time series.
   * 
   * @throws DbIoException
	 *             if an error occurs
	 * @param dtx
	 *            the time series descriptor
	 * @return true if the user is allowed to retrieve time series data for the
	 *         specified time series
	 */
	@Deprecated
	boolean canReadTimeSeries(DescriptionTx dtx) throws DbIoException;

	/**
	 * Determine if the user is allowed to write (insert/update) a time series.
   * 
   * @throws DbIoException
	 *             if an error occurs
	 * @param dtx
	 *            the time series descriptor
	 * @return true if the user is allowed to store time series data for the
	 *         specified time series
	 */
	@Deprecated
	boolean canWriteTimeSeries(DescriptionTx dtx) throws DbIoException;


	/** Gets the office id associated with the connected user's name. */
	@Deprecated
	String getUserOfficeId() throws DbIoException;

	/**
	 * Sets the office id of the user's session for this connection.
   * 
   * @param officeIdentifier
   *            Office identifier of the connected user.
	 */
	@Deprecated
	void setSessionOfficeId(String officeIdentifier) throws DbIoException;
	
	/**
	 * Retrieve the CWMS Office ids and names in the database.
	 * 
	 * @param id
	 *            array that is loaded with the office ids.
	 * @param name
	 *            array that is loaded with the office names.
	 * @throws DbIoException
	 *             thrown if an error occurs.
	 */
	@Deprecated
	void getUserOfficeData(String[] id, String[] name) throws DbIoException;


	/**
	 * Add a user to CWMS security.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userGroups
	 *            the groups
	 * @param user_office_id
	 *            users primary office to associate with this user
	 * @throws DbIoException
	 *             thrown if it encounters an error
	 */
	@Deprecated
	void createUser(String userId, List<String> userGroups, String user_office_id) throws DbIoException;
	

	/**
	 * Update the user account information.
	 * 
	 * @param userId
	 *            the users ID
	 * @param name
	 * @param email
	 * @param phone
	 * @param phoneExt
	 * @param phoneFax
	 * @throws DbIoException
	 *             thrown if an error occurs.
	 */
	 @Deprecated
	 void updateUserData(String userId, String name, String email, String phone,
	      String phoneExt, String phoneFax) throws DbIoException;


	/**
	 * Delete a user from CWMS security.
	 * 
	 * @param userId
	 *            the users ID
	 * @throws DbIoException
	 *             if it encounters an error
	 */
	@Deprecated
	void deleteUser(String userId)
	    throws DbIoException;


	/**
	 * Lock a CWMS account for a specific user.
	 * 
	 * @param userId
	 *            the users ID
	 * @param fillerPassword
	 *            temporary password storage placeholder
	 * @throws DbIoException
	 *             if it encounters an error
	 */
	@Deprecated
	void lockUser(String userId, String fillerPassword) throws DbIoException;


	/**
	 * Unlocks the associated user. See lockUser().
	 * 
	 * @param userId
	 *            the users ID
	 * @param userGroup
	 *            the group ID
	 * @throws DbIoException
	 *             if it encounters an error
	 */
	@Deprecated
	void unlockUser(String userId, String userGroup) throws DbIoException;


	/**
	 * Add a user to a group.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userGroup
	 *            the group ID
	 * @param userOfficeId
	 *            users office id
	 * @throws DbIoException
	 *             thrown if it encounters an error
	 */
	@Deprecated
	void addUserToGroup(String userId, String userGroup, String userOfficeId)
	    throws DbIoException;


	/**
	 * Remove a user from a group.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userGroup
	 *            the group ID
	 * @param userOfficeId
	 *            users office id
	 * @throws DbIoException
	 *             thrown if it encounters an error
	 */
	@Deprecated
	void removeUserFromGroup(String userId, String userGroup,
	    String userOfficeId) throws DbIoException;


	/**
	 * Get the privilege groups this user has access to.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userOfficeId
	 *            users office id
	 * @throws DbIoException
	 *             if an error occurs
	 * @return the list of user groups.
	 */
	@Deprecated
	UserGroupList getUserPrivilegeGroups(String userId, String userOfficeId)
	    throws DbIoException;


	/**
	 * Get the assigned privilege groups that this user has.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userOfficeId
	 *            users office id
	 * @return the list of user groups.
	 * @throws DbIoException
	 *             if an error occurs
	 */
	@Deprecated
	UserGroupList getAssignedUserPrivilegeGroups(String userId,
	    String userOfficeId) throws DbIoException;


	/** Returns the state of the desired user. */
	@Deprecated
	String getUserState(String userId, String userOfficeId) throws DbIoException;
	
	/**
	 * Store the privilege groups for an office.
	 * 
	 * @param officeId
	 *            the office id
	 * @param officeList
	 *            the user group list that defines the privileges.
	 * @throws DbIoException
	 *             thrown if an error occurs.
	 */
	@Deprecated
	void storePrivilegeGroups(String officeId, UserGroupList officeList)
	    throws DbIoException;
	/**
	 * Gets the office id of the database for the session user
	 * of this connection.
	 * 
	 * @return office id
	 * @throws DbIoException
	 *             if an error occurs
	 */
	@Deprecated
	String getDbOfficeId() throws DbIoException;


	/**
	 * Gets the office name of the database in this database
	 * connection.
	 * 
	 * @throws DbIoException
	 *             if an error occurs
	 * @return office name
	 */
	@Deprecated
	String getDbOfficeName() throws DbIoException;


	/**
	 * Gets the CWMS permissions for an office.
	 * 
	 * @param officeId
	 *            Office identifier.
	 * @return the permissions associated with this officeId
	 * @throws DbIoException
	 *             if an error occurs
	 */
	@Deprecated
	String getCwmsPermissions(String officeId) throws DbIoException;


	/**
	 * Get cwms permission specifications list.
	 * 
	 * @param officeId
	 *            Office identifier.
	 * @param allRoles
	 *            whether all roles are included.
	 * @return the specification list definition.
	 * @throws DbIoException
	 *             if an error occurs
	 */
	@Deprecated
	List<String> getCwmsPermissions(String officeId, boolean allRoles)
	    throws DbIoException;


	/**
	 * Return a list of the recognized database users.
	 * 
	 * @param userId
	 *            users identifier
	 * @throws DbIoException
	 *             if an error occurs
	 * @return database users.
	 * 
	 */
	@Deprecated
	List<String> getDBUsers(String userId) throws DbIoException;

	/**
	 * Get the office ids under which the specified user has at least one
	 * assigned privilege group.
	 * 
	 * @param userId
	 *            the users ID
	 * @param userOfficeId
	 *            users office id
	 * @return the set of office ids for the specified user
	 * @throws DbIoException
	 *             if an error occurs
	 */
	@Deprecated
	Set<String> getOfficeIdSetForAssignedUserPrivilegeGroups(String userId,
	    String userOfficeId) throws DbIoException;
  
  
}
