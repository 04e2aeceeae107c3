/*
 * Callbacks over Java RMI that report map windows being added, renamed or deleted, each with a
 * user string, and sessions being added, renamed or deleted; every method may throw
 * RemoteException.
 */
package hec.metvue.client.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MetVueMapWindowChanged extends Remote  {
    void mapWindowRenamed(String user, String oldName, String newName) throws RemoteException;
    void mapWindowDeleted(String user, String name) throws RemoteException;
    void mapWindowAdded(String user, String name) throws RemoteException;
    void sessionRenamed(String oldName, String newName) throws RemoteException;
    void sessionDeleted(String sessionName) throws RemoteException;
    void sessionAdded(String sessionName) throws RemoteException;
}
