/* Stand-in for the CWMS HTTP client's CacCertificateException: a client certificate (CAC card) that cannot be read. */
package mil.peldaren.usace.hec.cwms.http.client.auth;

public class CacCertificateException extends Exception {
    private static final long serialVersionUID = 1L;

    public CacCertificateException(String message) {
        super(message);
    }
}
