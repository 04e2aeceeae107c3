/* Stand-in for the RMI server's DSSManager interface (the remote DSS file manager): opens the DSS files of a
   workspace on the server. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DSSManager extends Remote {
    boolean isAlive() throws RemoteException;

    /** The absolute path of a DSS file named relative to the workspace. */
    String getDssFilePath(String fileName) throws RemoteException;

    /** Closes the DSS files the manager holds open and forgets them. */
    void closeAndClear() throws RemoteException;
}
