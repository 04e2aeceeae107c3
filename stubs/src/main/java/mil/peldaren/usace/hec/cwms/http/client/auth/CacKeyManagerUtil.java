/* Stand-in for the CWMS HTTP client's CacKeyManagerUtil, which reads client certificates from a CAC card: there is
   no card reader here, so no certificate is found: a key manager for a named certificate cannot be made, and the
   card's own key manager holds none. */
package mil.peldaren.usace.hec.cwms.http.client.auth;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

public final class CacKeyManagerUtil {
    private CacKeyManagerUtil() {
    }

    public static KeyManager createKeyManager(String certificateAlias) throws CacCertificateException {
        throw new CacCertificateException("No CAC card reader: no certificate " + certificateAlias);
    }

    /** The card's key manager; with no card reader here it holds no certificate, so a connection goes without one. */
    public static KeyManager createKeyManager() throws CacCertificateException {
        try {
            KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
            empty.load(null, null);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(empty, new char[0]);
            return factory.getKeyManagers()[0];
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException
                | IOException e) {
            throw new CacCertificateException("Can't make a key manager: " + e.getMessage());
        }
    }

    public static List<String> getCertificateAliases() {
        return Collections.emptyList();
    }
}
