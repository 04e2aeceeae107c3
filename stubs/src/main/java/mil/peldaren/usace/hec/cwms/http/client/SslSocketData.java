/* Stand-in for the CWMS HTTP client's SslSocketData: the TLS socket factory (with the client certificate) and the
   trust manager a sign-in connects with. */
package mil.peldaren.usace.hec.cwms.http.client;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslSocketData {
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;

    public SslSocketData(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
