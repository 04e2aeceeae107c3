package hec.clientapp.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Gives access to the base workspace behind a remote workspace.
 */
public interface HecRmiWorkspace extends Remote {

	/**
	 * Every call crosses the RMI boundary and can fail with RemoteException even when the server
	 * side is correct.
	 */
	RmiWorkspace getBaseWorkspace() throws RemoteException;

	void setBaseWorkspace(RmiWorkspace workspace) throws RemoteException;

}
