package hec.clientapp.rmi.csinterface;

import hec.clientapp.model.Manager;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.ManagerProxyList;
import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.WorldRect;
import hec.map.transform.CoordinateInfo;
import hec.model.AltItem;
import hec.model.WkspExportOptions;
import hec.supplemental.model.WorkspaceConstants;
import hec.util.ExportResults;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * RmiWorkspace is the interface that the server and client use to
 * communicate.
 *
 */
public interface RmiWorkspace extends Remote, WorkspaceConstants {
	/**
	 * String compared against getLockedBy results to tell that no user holds the lock.
	 */
	String UNLOCKED = "UNLOCKED";

	/**
	 * Gets the workspace identifier.
	 * @return Identifier
	 * @throws java.rmi.RemoteException if any
	 */
	Identifier getIdentifier() throws RemoteException;

	int getUnitSystem() throws RemoteException;

	int getGmtOffset() throws RemoteException;

	/**
	 * sets the workspace identifier
	 * @param username the user trying to change the name
	 * @param newId the new name for the workspace
	 * @throws java.rmi.RemoteException if any
	 */
	void setIdentifier(String username, Identifier newId) throws RemoteException;

	/**
	 * gets the user that currently has the lock on the workspace
	 * @return string representation
	 * @throws java.rmi.RemoteException if any
	 */
	String getLockedBy() throws RemoteException;

	/**
	 * returns a file manager which holds information about what files can be opened
	 * and saved.
	 * @return Created {@link RmiFileManager}
	 * @throws java.rmi.RemoteException if any
	 */
	RmiFileManager getFileManager()
	throws RemoteException;

	/**
	 * Returns the manager for dealing with DSS files
	 *
	 * @return
	 * @throws java.rmi.RemoteException
	 */
	RemoteWrapper getDSSFileManager() throws RemoteException;

	/**
	 * gets a list of the manager names inside this workspace
	 * @param type name
	 * @return string[] of manager names
	 * @throws java.rmi.RemoteException if any
	 */
	String[] list(String type) throws RemoteException;

	/**
	 * gets a list of the manager names inside this workspace
	 * @param type type to list
	 * @param fileId id of manager
	 * @return string[] of manager names
	 * @throws java.rmi.RemoteException if any
	 */
	String[] list(String type, String fileId) throws RemoteException;

	/**
	 * Takes an Identifier; the String overload below is deprecated.
	 */
	Identifier openFile(String userName, Identifier fileId) throws RemoteException;

	Identifier newFile(String userName, Identifier fileId) throws RemoteException;

	/**
	 * Deprecated; use the Identifier overload instead.
	 */
	@Deprecated
	Identifier openFile(String userName, String path) throws RemoteException;

	boolean copyFile(String userName, Identifier sourceId, Identifier destId) throws RemoteException;

	Vector getRemoteFileIDList(String type, String filter, String userName) throws RemoteException;

	/**
	 * changes the file name for this workspace
	 * also used for change the title of the workspace
	 * @param filterType filter type
	 * @param newFileName new file name
	 * @throws java.rmi.RemoteException if any
	 */
	void changeName(String filterType, String newFileName) throws RemoteException;

	String getName() throws RemoteException;

	String getDescription() throws RemoteException;

	void setDescription(String user, String description) throws RemoteException;

	/**
	 * adds a user to the list of users that can use this workspace
	 * @param user user name
	 * @return true if added
	 * @throws java.rmi.RemoteException if any
	 */
	boolean addUser(String user) throws RemoteException;

	/**
	 * Removes a user, matching addUser.
	 */
	void removeUser(String user) throws RemoteException;

	Vector getUsers() throws java.rmi.RemoteException;

	void saveWorkspace(String source) throws RemoteException;

	void closeWorkspace(String source) throws RemoteException;

	String getWorkspacePath() throws RemoteException;

	String getWorkspaceType() throws RemoteException;

	String getError() throws RemoteException;

	/**
	 * Takes a source as well as the message, unlike RmiApp.setError.
	 */
	void setError(String source, String msg) throws RemoteException;

	RmiWorkspace getChildWorkspace(String type) throws RemoteException;

	Manager getManager(String username, Identifier id) throws RemoteException;

	/**
	 * Most mutators take the calling user name first, so the server can check it against the lock
	 * holder.
	 */
	void addManager(String username, ManagerProxy man) throws RemoteException;

	boolean removeManager(String username, Identifier id) throws RemoteException;

	/**
	 * This overload removes by proxy and returns nothing, while removal by Identifier returns a
	 * boolean.
	 */
	void removeManager(String username, ManagerProxy man) throws RemoteException;

	ManagerProxyList getManagers() throws RemoteException;

	void setManagers(String source, ManagerProxyList man) throws RemoteException;

	WorldRect getExtents() throws RemoteException;

	CoordinateInfo getCoordSys() throws RemoteException;

	boolean getGrowToExtents() throws RemoteException;

	String getIconQualityInformation() throws RemoteException;

	void setIconQualityInformation(String iconQualityInformation) throws RemoteException;

	boolean setExtents(String source, WorldRect rect) throws RemoteException;

	boolean setCoordSys(String source, CoordinateInfo coordInfo) throws RemoteException;

	boolean setGrowToExtents(String source, boolean value) throws RemoteException;

	boolean addMap(String source, MapIdentifier id) throws RemoteException;

	boolean removeMap(String source, MapIdentifier id) throws RemoteException;

	Vector getMaps() throws java.rmi.RemoteException;

	boolean setMaps(String username, Vector maps) throws java.rmi.RemoteException;

	/**
	 * Callbacks are remote objects; the server calls back into the client through them.
	 */
	void addCallBack(RmiWkspCallBack callback) throws java.rmi.RemoteException;

	void removeCallBack(RmiWkspCallBack callback) throws java.rmi.RemoteException;

	boolean isFullPath(String dssFilename) throws java.rmi.RemoteException;

	String makeAbsolutePath(String input) throws java.rmi.RemoteException;

	String getRelativePath(String sourceFileName) throws java.rmi.RemoteException;

	String getTitleName() throws java.rmi.RemoteException;

	String getParentTitleName() throws java.rmi.RemoteException;

	/**
	 * The date is passed in as a string, so the client and server must agree on its format.
	 */
	Vector getModelInputPathnames(String today) throws java.rmi.RemoteException;

	/**
	 * Returns the server's line separator, which may differ from the client's.
	 */
	String lnSeparator() throws java.rmi.RemoteException;

	boolean checkUser(String user) throws java.rmi.RemoteException;

	/**
	 * Deletes a file owned by the manager with Identifier id
	 * @param username
	 * @param id
	 * @return boolean if remove was successful
	 * @throws java.rmi.RemoteException any
	 */
	boolean deleteFile(String username, Identifier id) throws java.rmi.RemoteException;

	/**
	 * Get current system time*
	 * @throws java.rmi.RemoteException any
	 */
	long getCurrentTime() throws java.rmi.RemoteException;

	/**
	 * sets the modified time for this manager
	 * @param username user
	 * @param id manager id
	 * @param modified the time the manager was modified
	 * @throws java.rmi.RemoteException any
	 */
	boolean setManagersModifiedTime(String username, Identifier id, long modified) throws java.rmi.RemoteException;



	/**
	 * Gets the modified time for this manager.
	 * @return Long
	 * @throws java.rmi.RemoteException any
	 */
	long getManagersModifiedTime(Identifier id) throws RemoteException;

	String getUrl() throws RemoteException;

	RmiDataListContainer getDataList() throws RemoteException ;

	RmiDataListContainer createDataListContainer() throws RemoteException ;

	String getProperty(String key) throws RemoteException;

	TimeZone getTimeZone() throws RemoteException;

	Vector getOpenChildWorkspaces() throws RemoteException;

	/**
	 * The list holds no type information, so both sides must agree on what its elements are.
	 */
	boolean setManagerOrder(String userId, List in) throws RemoteException;

	List getManagerOrder() throws RemoteException;

	int getNextManagerIndex() throws RemoteException;

    /**
     * Can throw IllegalArgumentException as well as RemoteException.
     */
    AltItem copyModelAltTo(String modelName, String className, String copyToWkspPath, AltItem altItem, String modelId) throws IllegalArgumentException, RemoteException;

	RmiWorkspace openWorkspace(Identifier id, String user) throws RemoteException ;

	RmiWorkspace newWorkspace(Identifier id, String user)throws RemoteException ;

	/**
	 * Renames using both a type string and an index along with the Identifier.
	 */
	boolean renameManager(String username, String type, String newType, int index, Identifier id) throws RemoteException ;

	/**
	 *
	 * @return this workspaces filename
	 * @throws java.rmi.RemoteException any
	 */
	String getWorkspaceFile() throws RemoteException;

	void addWorkspaceMapping(String user, String workspaceName)  throws RemoteException;

	ExportResults export(WkspExportOptions exportOptions)  throws RemoteException;

	String getStreamAlignmentUnits() throws RemoteException;

	void setStreamAlignmentUnits(String streamUnits) throws RemoteException;
}
