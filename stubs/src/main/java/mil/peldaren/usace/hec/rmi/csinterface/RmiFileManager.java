/* Stand-in for the RMI server's RmiFileManager interface (the remote file manager): the server suite of 029_serversuite hands it out only as a type. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;

public interface RmiFileManager extends Remote {
}
