/* Stand-in for the RMI login server's ClientCheckInServer interface: receives the heartbeat of a logged-in client. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClientCheckInServer extends Remote {
    void setClientAlive(String userId) throws RemoteException;
}
