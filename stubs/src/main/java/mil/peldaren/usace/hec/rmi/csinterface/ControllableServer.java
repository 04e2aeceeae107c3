/* Stand-in for the RMI library's ControllableServer: the remote controls every server of the suite offers. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.io.StatusObject;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ControllableServer extends Remote {
    String getStatusString(int statusType) throws RemoteException;

    StatusObject getStatusObject(int statusType) throws RemoteException;

    boolean setPaused(boolean paused) throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean shutdown(int shutDownType, int waitSeconds) throws RemoteException;

    boolean isAlive() throws RemoteException;

    RmiFileManager getFileManager() throws RemoteException;
}
