package hec.clientapp.rmi.csinterface;

import hec.clientapp.model.ManagerProxy;
import hec.map.MapIdentifier;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Object used to send callback messages to the client
 */
public interface RmiWkspCallBack extends Remote {
	/**
	 * called when data has changed
	 * notify any listeners
	 * @throws java.rmi.RemoteException
	 */
	void dataChanged() throws java.rmi.RemoteException;
	/**
	 * Called when a manager has been added or removed
	 * @param state
	 * @param man
	 * @throws java.rmi.RemoteException
	 */
	void managerChanged(int state, ManagerProxy man, String user) throws java.rmi.RemoteException;
	/**
	 * Notifies the client a new Map has been added to the workspace
	 * @param mapIdentifier
	 * @throws RemoteException
	 */
	void mapAdded(MapIdentifier mapIdentifier) throws RemoteException;
	/**
	 * Notifies the client a map has been removed from the workspace.
	 * @param mapIdentifier
	 * @throws RemoteException
	 */
	void mapRemoved(MapIdentifier mapIdentifier) throws RemoteException;
	/**
	 * Notifies a client when the lock status of this workspace has changed
	 * @param user The name of the user that has the lock
	 * @throws RemoteException
	 */
	void userChanged(String user, String changeType) throws RemoteException;
}
