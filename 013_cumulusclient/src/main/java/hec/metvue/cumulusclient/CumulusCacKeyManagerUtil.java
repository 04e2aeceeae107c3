package hec.metvue.cumulusclient;

import javax.net.ssl.KeyManager;

import mil.peldaren.usace.hec.cwms.http.client.auth.CacCertificateException;
import mil.peldaren.usace.hec.cwms.http.client.auth.CacKeyManagerUtil;

/**
 * Lazily sets and then reuses the CacKeyManager.
 */
public final class CumulusCacKeyManagerUtil {
    /**
     * Shared by every caller in the process and set at most once, so a CAC certificate that loaded
     * successfully is reused for all later connections.
     */
    private static KeyManager instance;

    private CumulusCacKeyManagerUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * Attempt to load the CAC certificate key manager, creating it on first use.
     *
     * @return KeyManager
     * @throws CacCertificateException if retrieved certificate can't be read. This is probably a bad cert.
     */
    public synchronized static KeyManager getKeyManager() throws CacCertificateException {
        // The check and the assignment happen under the class lock, so concurrent first calls
        // create only one key manager. If creation throws, the field stays null and the next call
        // tries again.
        if (instance == null)
            instance = CacKeyManagerUtil.createKeyManager();
        return instance;
    }
}
