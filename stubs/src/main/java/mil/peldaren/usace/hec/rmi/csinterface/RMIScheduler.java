/* Stand-in for the RMI server's RMIScheduler interface (the remote scheduler): the server suite of 029_serversuite hands it out only as a type. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;

public interface RMIScheduler extends Remote {
}
