/* Stand-in for the CWMS HTTP client's token provider: hands out the access token sent with signed-in calls. */
package mil.peldaren.usace.hec.cwms.http.client.auth;

import java.io.IOException;

public interface TokenProvider {
    String getToken() throws IOException;
}
