/*
 * Declares the remote view of one list of data objects tied to a workspace: clients fetch objects
 * by numeric or string id, add, save, back up, reload and remove them, and register listeners for
 * change and lock events. Calls that change data carry the acting user's name, and getWorkspace
 * links the list back to its RmiWorkspace.
 */
package hec.clientapp.rmi.csinterface;

import hec.model.DataObject;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.RmiDataCallback;

/**
 * Remote interface for a data list
 */
public interface RmiDataList extends Remote {
	String AKKA_PATH = "hec/rmidatacallback";

	DataObject getObject(long fileId) throws java.rmi.RemoteException;
	DataObject getObject(String fileId) throws java.rmi.RemoteException;
	Object [] getObjects() throws java.rmi.RemoteException;
	boolean saveObject(Object in, String user) throws RemoteException;
	boolean save(String user) throws RemoteException;
	long addNewObject(Object in, String user) throws RemoteException;
	/**
	 * addNewObject returns only a long id, while addNewObject2 returns the added DataObject
	 * itself, so a caller needs no follow-up getObject call.
	 */
	DataObject addNewObject2(Object in, String user) throws RemoteException;
	int removeAll() throws RemoteException;
	boolean removeObject(long fileId, String pathname, String user) throws RemoteException;
	boolean removeObject(long fileId, String user) throws RemoteException;
	boolean addListener(RmiDataCallback listener) throws RemoteException;
	boolean removeListener(RmiDataCallback listener) throws RemoteException;
	String getDataListType() throws java.rmi.RemoteException;
	Object callRemoteNativeMethod(Object command) throws java.rmi.RemoteException;
	void fireRmiLockEvent(int id, boolean state, String source) throws java.rmi.RemoteException;
	void fileRmiChangeEvent(long fileId, String name) throws RemoteException;
	RmiWorkspace getWorkspace() throws java.rmi.RemoteException;
	boolean isShown() throws java.rmi.RemoteException;
	void setIsShown(boolean value) throws java.rmi.RemoteException;
	void workspaceClosing() throws RemoteException;
	boolean backupObjectData(String fullPath, DataObject dobj, String user) throws RemoteException;
	boolean backupData(String fullPath, String user) throws RemoteException;
	int getUnitSystem() throws RemoteException;
	void setUnitSystem(int unitSystem) throws RemoteException;
	boolean reload(String user) throws RemoteException;
	long getLastModifiedTime() throws RemoteException;
	/**
	 * These Serializable listener overloads return nothing, unlike the RmiDataCallback versions
	 * above, which return a boolean.
	 */
	void removeListener(Serializable listener) throws RemoteException;
	void addListener(Serializable listener) throws RemoteException;
}
