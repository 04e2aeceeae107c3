/* Stand-in for the CWMS HTTP client's ApiConnectionInfoBuilder: builds an ApiConnectionInfo for a root URL. */
package mil.peldaren.usace.hec.cwms.http.client;

import mil.peldaren.usace.hec.cwms.http.client.auth.TokenProvider;

public final class ApiConnectionInfoBuilder {
    private final String apiRoot;
    private TokenProvider tokenProvider;

    public ApiConnectionInfoBuilder(String apiRoot) {
        this.apiRoot = apiRoot;
    }

    public ApiConnectionInfoBuilder withTokenProvider(TokenProvider provider) {
        this.tokenProvider = provider;
        return this;
    }

    public ApiConnectionInfo build() {
        return new ApiConnectionInfo(apiRoot, tokenProvider);
    }
}
