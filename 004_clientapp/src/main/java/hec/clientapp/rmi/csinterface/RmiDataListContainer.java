/*
 * Declares the remote holder of a workspace's data lists, reporting its workspace and GMT offset,
 * checking a user, and returning the lists as an array.
 */
package hec.clientapp.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface for DataListContainer communication with the server
 */
public interface RmiDataListContainer extends Remote {
	boolean checkUser(String user) throws java.rmi.RemoteException;
	RmiWorkspace getWorkspace() throws java.rmi.RemoteException;
	int getGmtOffset() throws RemoteException;
	RmiDataList [] getDataLists() throws java.rmi.RemoteException;
}
