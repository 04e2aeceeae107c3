package hec.db;

import hec.data.location.LocationTemplate;
import hec.data.project.IProject;
import hec.data.project.IProjectCatalog;
import hec.data.project.IProjectData;
import hec.data.project.ProjectLock;
import hec.data.project.ProjectLockRevoker;
import hec.data.tx.DescriptionTx;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Data Access Object interface for CWMS Project subsystem. This interface can
 * be implemented to provide access to CWMS Project data in a variety of ways.
 * 
 * @deprecated
 */
@Deprecated
public interface ProjectDao extends DataAccessObject {
  
  /**
   * Retrieve the project catalog of an office.
   * 
   * @param officeId - office identifier.
   * @return catalog of the projects belonging to the office
   * @throws DbIoException - when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  IProjectCatalog retrieveProjectCatalog(String officeId) throws DbIoException;

  /**
   * Retrieve list of {@link IProject}s belonging to an office.
   * 
   * @param officeId - office identifier.
   * @return list of the projects belonging to the office
   * @throws DbIoException - when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  List<IProject> retrieveProjectList(String officeId) throws DbIoException;

  
  /**
   * Delete a project.
   * 
   * @param locationTemplate - project to be deleted.
   * @param userId - user performing the deletion.
   * @deprecated
   * @throws DbIoException - when an I/O error has occurred
   */
  @Deprecated
  void deleteProject(LocationTemplate locationTemplate, String userId) throws DbIoException;
	
  /**
   * Rename a project.
   * 
   * @param user - user performing the rename.
   * @param projId - id of the project.
   * @param prjNewName - new name for the project.
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  void renameProject(String user, String projId, String prjNewName) throws DbIoException;
  
  /**
   * Retrieve an {@link IProject}.
   * 
   * @param userId
   *          the user retrieving the project
   * @param prjId
   *          the project to retrieve
   * @return the project
   * @throws DbIoException thrown if an I/O error occurs
   * @deprecated use ProjectDataStore
   */
  @Deprecated
  IProject retrieveProject(String userId, String prjId) throws DbIoException;

  /**
	 * Method for storing a project.
	 * 
	 * @param project
	 *            The project.
	 * @throws DbIoException
	 *             if an error occurs during storage.
	 * @deprecated use ProjectDataStore
	 */
	@Deprecated
	void storeProject(IProject project) throws DbIoException;

  /**
   * Add a new status to the history of a project.
   * 
   * @param locationTemplate
   * @param officeId
   * @param userId
   * @param newStatus
   * @param when
   * @param comment
   * @return the status date.
   * @throws DbIoException thrown when an I/O error has occurred
   * @deprecated
   */
  @Deprecated
  Date publishStatusUpdate(LocationTemplate locationTemplate,
      String officeId, String userId, DescriptionTx newStatus, Date when , Date comment ) throws DbIoException;
  

  /**
   * Returns true if the project is locked.
   * @param locationTemplate
   * @param string
   * @return whether the project is locked
   * @throws DbIoException if DB access fails
   */
  @Deprecated
  boolean isLocked(LocationTemplate locationTemplate, String string) throws DbIoException;


  /**
   * List the current locks held on the project given by the template. The second argument is
   * passed as it stands, with the same meaning as in isLocked.
   */
  @Deprecated
  List<ProjectLock> catLocks(LocationTemplate locationTemplate, String string)
      throws DbIoException;


  /**
   * Request a lock on a project.
   * 
   * @param locationTemplate
   * @param officeId office for the project
   * @param duration maximum lock duration
   * @param autoRenewSession
   * @return the lock identifier
   * @throws DbIoException same as DAO
   */
  @Deprecated
  String requestLock(LocationTemplate locationTemplate, String officeId, int duration, boolean autoRenewSession) throws DbIoException;


  /**
   * Release a lock. The argument is the value that identifies the lock, as returned by
   * requestLock, and is passed unchanged despite its name.
   */
  @Deprecated
  void releaseLock(String agency) throws DbIoException;


  /**
   * Revoke a lock on the specified project.
   * @param locationTemplate
   * @param officeId
   * @param maxDuration
   * @throws DbIoException same as DAO
   */
  @Deprecated
  void revokeLock(LocationTemplate locationTemplate, String officeId, int maxDuration) throws DbIoException;


  /**
   * Deny a pending revocation of a lock that the caller holds. The comment is recorded with the
   * denial.
   */
  @Deprecated
  void denyLockRevocation(String comment) throws DbIoException;


  /**
   * Grant or withdraw the right to revoke locks on each project in projLocVec for the given group
   * and user in the office. The canRevoke flag selects whether the right is granted or withdrawn.
   */
  @Deprecated
  public void updateLockRevokerRights(  String officeId, List<LocationTemplate> projLocVec, boolean canRevoke, String groupId,
      String userId) throws DbIoException;


  /**
   * Returns the lock revoker rights for the specified project.
   */
  @Deprecated
  List<ProjectLockRevoker> catLockRevokerRights(LocationTemplate locationTemplate, String officeId)
      throws DbIoException;


  /**
   * Gets all the project data.
   * 
   * @return set containing the project descriptors.
   * @throws DbIoException
   */
  @Deprecated
  Set<IProjectData> retrieveProjectDescriptorData() throws DbIoException;

}
