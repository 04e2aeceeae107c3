/* Stand-in for the RMI library's RmiFileCallBack: the client object a file server tells of lock changes. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiFileCallBack extends Remote {
    /** msg is "fileName|command|userId". */
    void notify(String msg) throws RemoteException;

    int getCBHashCode() throws RemoteException;
}
