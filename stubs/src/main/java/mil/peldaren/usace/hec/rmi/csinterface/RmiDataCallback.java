/* Stand-in for the RMI library's RmiDataCallback: the callback through which a server data list sends its events. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.event.AbstractDataEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiDataCallback extends Remote {
    void notify(AbstractDataEvent event) throws RemoteException;
}
