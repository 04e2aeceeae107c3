/* Stand-in for the CWMS HTTP client's ServerNotFoundException: no server answers at the URL. */
package mil.peldaren.usace.hec.cwms.http.client;

import java.io.IOException;

public class ServerNotFoundException extends IOException {
    private static final long serialVersionUID = 1L;

    public ServerNotFoundException(String url, Throwable cause) {
        super("No server answers at url=" + url, cause);
    }
}
