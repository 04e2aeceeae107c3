/* Stand-in for the RMI server's DSSManager interface (the remote DSS file manager): the server suite of 029_serversuite hands it out only as a type. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;

public interface DSSManager extends Remote {
}
