/* Stand-in for the CWMS HTTP client's CacKeyManagerUtil, which reads client certificates from a CAC card: there is
   no card reader here, so no certificate is found and a key manager cannot be made. */
package mil.peldaren.usace.hec.cwms.http.client.auth;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManager;

public final class CacKeyManagerUtil {
    private CacKeyManagerUtil() {
    }

    public static KeyManager createKeyManager(String certificateAlias) throws CacCertificateException {
        throw new CacCertificateException("No CAC card reader: no certificate " + certificateAlias);
    }

    public static List<String> getCertificateAliases() {
        return Collections.emptyList();
    }
}
