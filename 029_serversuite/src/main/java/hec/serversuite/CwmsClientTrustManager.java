/*
 * Loads the named trust store when the property is set and hands it to a TrustManagerFactory of
 * the platform's default algorithm. With no property, the factory gets null, which makes it use
 * the JVM's default trust store. The first X509 manager the factory gives is returned.
 */
package hec.serversuite;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager the client uses for the CWMS servers: it trusts the certificates of the trust store
 * named by javax.net.ssl.cwms.trustStore (with javax.net.ssl.cwms.trustStorePasswd and
 * javax.net.ssl.cwms.trustStoreType, JKS by default), else those of the JVM's default trust store.
 */
public final class CwmsClientTrustManager
{
  private static final String TRUST_STORE_KEY = "javax.net.ssl.cwms.trustStore";
  private static final String TRUST_STORE_PASS = "javax.net.ssl.cwms.trustStorePasswd";
  private static final String TRUST_STORE_TYPE = "javax.net.ssl.cwms.trustStoreType";

  private CwmsClientTrustManager()
  {
    // Throwing here stops instantiation, even through reflection.
    throw new AssertionError("Utility class");
  }

  public static TrustManager getTrustManager()
      throws NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException
  {
    KeyStore trustStore = null;
    String trustStoreFile = System.getProperty(TRUST_STORE_KEY);
    if (trustStoreFile != null)
    {
      String password = System.getProperty(TRUST_STORE_PASS);
      trustStore = KeyStore.getInstance(System.getProperty(TRUST_STORE_TYPE, "JKS"));
      // Try-with-resources closes the file even when load fails, for example on a wrong password
      // or type.
      try (FileInputStream in = new FileInputStream(trustStoreFile))
      {
        // A missing password property loads the store with null, which skips the store's integrity
        // check instead of failing.
        trustStore.load(in, password == null ? null : password.toCharArray());
      }
    }
    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    factory.init(trustStore);
    for (TrustManager trustManager : factory.getTrustManagers())
    {
      if (trustManager instanceof X509TrustManager)
      {
        return trustManager;
      }
    }
    // Reached only when the factory offers no X509TrustManager.
    throw new KeyStoreException("No X509 trust manager for the CWMS servers");
  }
}
