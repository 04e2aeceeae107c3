/*
 * Declares the remote entry point a client uses to open, create, look up and remove workspaces by
 * type string and Identifier, and to reach server-wide services such as the file manager,
 * scheduler, binding sites and watershed locations. Each method declares RemoteException, so every
 * call can fail in transport as well as on the server, and a caller must handle that on each one.
 */
package hec.clientapp.rmi.csinterface;

import hec.io.Identifier;
import hec.lang.WorkspaceExistsException;

import java.rmi.RemoteException;
import java.util.TimeZone;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.ControllableServer;
import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * Object used to create Remote workspaces
 */
public interface RmiApp extends ControllableServer {

	RmiWorkspace openWorkspace(String type, Identifier id, String user, RemoteWrapper parent) throws RemoteException;

	/**
	 * Unlike the overload below, this one takes no parent and declares WorkspaceExistsException,
	 * so a name clash reaches the caller as a checked exception; unit system and GMT offset are
	 * passed as plain ints.
	 */
	RmiWorkspace newWorkspace (String type, Identifier id, String user, int unitSystem, int gmtOffset) throws RemoteException, WorkspaceExistsException;

	/**
	 * This variant takes a parent RemoteWrapper and hands back a RemoteWrapper rather than an
	 * RmiWorkspace.
	 */
	RemoteWrapper newWorkspace(String type, Identifier id, String user, RemoteWrapper parent, int unitSystem, int gmtOffset) throws RemoteException;

	Class getClass(String className) throws RemoteException;

	String getError() throws RemoteException ;

	void setError(String err) throws RemoteException;

	/**
	 * setServer pairs a URL with a type string, the same kind of key getServer takes.
	 */
	void setServer(String url, String type) throws RemoteException;

	RmiApp getServer(String type) throws RemoteException;

	boolean workspaceExists(Identifier id, String type) throws RemoteException;

	Vector getWorkspaces(String user, String baseDir) throws RemoteException;

	String[] getBindingSites() throws RemoteException;

	Vector getWorkspaceList() throws RemoteException;

	RmiFileManager getFileManager() throws RemoteException;

	RMIScheduler getScheduler() throws RemoteException;

	boolean setWatershedLocations(Vector locations) throws RemoteException;

	Vector getWatershedLocations(boolean isServerVar) throws RemoteException;

	String parsePathName(String workspaceTitle) throws RemoteException;

	boolean hasChildWorkspaceType(String type) throws RemoteException;

	String checkServerWarnings() throws RemoteException;

	RmiWorkspace getRmiWkspByPath(String path) throws RemoteException;

	void removeWorkspace(String oldWkSpaceName) throws RemoteException;

	void userLoggedOut(String user) throws RemoteException;

	TimeZone getTimeZone() throws RemoteException;
}
