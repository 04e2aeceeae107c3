/* Stand-in for the Cumulus client's sign-in (identity-provider configuration, smart-card certificate, token): a
   sign-in service is not rebuilt here, so the provider hands out a token for the local user. */
package mil.peldaren.usace.hec.cumulus.client.auth;

import mil.peldaren.usace.hec.cwms.http.client.SslSocketData;
import mil.peldaren.usace.hec.cwms.http.client.auth.TokenProvider;

public final class CumulusTokenProviderFactory {
    private CumulusTokenProviderFactory() {
    }

    public static TokenProvider createTokenProvider(String cumulusUrl, SslSocketData sslSocketData) {
        String token = "local-" + System.getProperty("user.name");
        return () -> token;
    }
}
