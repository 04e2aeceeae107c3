/* Stand-in for the CWMS HTTP client's ApiConnectionInfo: the root URL of a web API and, for calls that need a
   sign-in, the token provider whose token goes in the Authorization header. */
package mil.peldaren.usace.hec.cwms.http.client;

import mil.peldaren.usace.hec.cwms.http.client.auth.TokenProvider;

public final class ApiConnectionInfo {
    private final String apiRoot;
    private final TokenProvider tokenProvider;

    ApiConnectionInfo(String apiRoot, TokenProvider tokenProvider) {
        this.apiRoot = apiRoot;
        this.tokenProvider = tokenProvider;
    }

    public String getApiRoot() {
        return apiRoot;
    }

    /** Null when the calls go without a sign-in. */
    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
