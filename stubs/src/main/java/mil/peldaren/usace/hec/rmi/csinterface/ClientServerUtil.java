/* Stand-in for the RMI library's ClientServerUtil: names the service through which it reaches the client's server
   connection (CWMS home, DSS manager, login listener addresses). */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.util.Set;

public final class ClientServerUtil {
    private ClientServerUtil() {
    }

    public interface ClientServerService {
        String getCWMSHome();

        DSSManager getDssManager();

        Set<String> getLoginListenerUrls();
    }
}
