/* Stand-in for the RMI login server's RmiLogin interface, which the server suite hands out only as a type. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.rmi.Remote;

public interface RmiLogin extends Remote {
}
