/* Stand-in for the RMI library's AclServerProxy, the proxy of an access control list server; this installation keeps
   no access lists, so every user the login accepted may use the workspace. */
package mil.peldaren.usace.hec.rmi.proxy;

import java.io.Serializable;

public class AclServerProxy implements Serializable {
    private static final long serialVersionUID = 1L;

}
