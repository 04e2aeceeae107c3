/* Stand-in for the RMI library's RMIComputeCanceledCallback: tells a computing server that the user canceled. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RMIComputeCanceledCallback extends Remote {
    void computeCanceled() throws RemoteException;
}
