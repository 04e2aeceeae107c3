package hec.serversuite;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import mil.peldaren.usace.hec.cwms.http.client.auth.CacCertificateException;
import mil.peldaren.usace.hec.cwms.http.client.auth.CacKeyManagerUtil;

/**
 * Utility class containing provider of {@link SSLContext} for use when connecting to the CWMS Server
 * <br/>
 * Sets up the default Key and Trust Managers.
 */
public final class CwmsCacUtil
{

  public static final String SSL_CONTEXT_PROTOCOL_PROPERTY = "cwms.ssl.context.protocol";
  public static final String SSL_CONTEXT_PROTOCOL_DEFAULT = "TLS";
  private static final Logger LOGGER = Logger.getLogger(CwmsCacUtil.class.getName());
  private static final String ALT_KEY_STORE_KEY = "javax.net.ssl.cwms.keyStore";
  private static final String ALT_KEY_STORE_PASS = "javax.net.ssl.cwms.keyStorePasswd";
  private static final String ALT_KEY_STORE_TYPE = "javax.net.ssl.cwms.keyStoreType";
  private static SSLContext _sslContext = null;

  private CwmsCacUtil()
  {
    throw new AssertionError("Utility class");
  }

  /**
   * Obtain the {@link SSLContext} for communication with CWMS servers.
   * The SSLContext will be cached and all future calls to this method will return
   * the same instance.
   * @param certificateAlias Alias identifying the certificate to use for the client
   * @return The SSLContext
   */
  public static synchronized SSLContext getSslContext(String certificateAlias) throws ClientCacException
  {
    // The first context built is kept for the life of the JVM, so later calls ignore their
    // certificate alias; a different alias needs a restart.
    if (_sslContext != null)
    {
      return _sslContext;
    }
    try
    {
      // The protocol comes from the cwms.ssl.context.protocol system property and falls back to
      // TLS.
      SSLContext sc = SSLContext.getInstance(System.getProperty(SSL_CONTEXT_PROTOCOL_PROPERTY,
          SSL_CONTEXT_PROTOCOL_DEFAULT));

      // Passing null as the SecureRandom lets the JVM choose its default source of randomness.
      sc.init(new KeyManager[]{getKeyManager(certificateAlias)},
          new TrustManager[]{CwmsClientTrustManager.getTrustManager()}, null);
      // The cache is only set after init succeeds, so a failed attempt is retried on the next
      // call.
      _sslContext = sc;
      return _sslContext;
    } catch (NoSuchAlgorithmException | CertificateException | KeyManagementException | IOException | KeyStoreException ex)
    {
      throw new ClientCacException("Error building SSLSocketFactory for CWMS servers with certificate alias: " + certificateAlias, ex);
    }
  }

  /**
   * Obtain the {@link SSLSocketFactory} for communication with CWMS servers
   * @param certificateAlias Alias identifying the certificate to use for the client
   * @return The SSLSocketFactory
   */
  public static SSLSocketFactory getSslSocketFactory(String certificateAlias) throws ClientCacException
  {
    return getSslContext(certificateAlias).getSocketFactory();
  }

  /**
   * Get the default KeyManager
   * @param certificateAlias Alias identifying the certificate to use for the client
   * @return The default KeyManager
   * @throws KeyStoreException If unable to initialize a keystore
   */
  public static KeyManager getKeyManager(String certificateAlias) throws KeyStoreException
  {
    KeyManager keyManager;
    try
    {
      // Bypass any CAC card if the user has set up an alternate keystore
      if (System.getProperty(ALT_KEY_STORE_KEY) != null)
      {
        String property = System.getProperty(ALT_KEY_STORE_PASS);
        // A missing password property leaves this null, which the keystore load and key manager
        // init both receive as is.
        char[] ksPasswd = null;
        if (property != null)
        {
          ksPasswd = property.toCharArray();
        }
        KeyStore keyStore = getAlternateKeystore(ksPasswd);
        KeyManagerFactory factory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, ksPasswd);
        // Only the first key manager from the factory is used.
        keyManager = factory.getKeyManagers()[0];
      }
      else
      {
        keyManager = CacKeyManagerUtil.createKeyManager(certificateAlias);
      }
    }
    catch (IOException | NoSuchAlgorithmException | CertificateException |
           CacCertificateException | UnrecoverableKeyException e)
    {
      // All checked failures are folded into one KeyStoreException so callers handle a single
      // type.
      throw new KeyStoreException("Unable to initialize keystore with certificate alias: " + certificateAlias, e);
    }
    return keyManager;
  }

  private static KeyStore getAlternateKeystore(char[] ksPasswd)
      throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException
  {
    // The keystore type defaults to JKS when javax.net.ssl.cwms.keyStoreType is unset.
    String ksType = System.getProperty(ALT_KEY_STORE_TYPE, "JKS");
    String ksFile = System.getProperty(ALT_KEY_STORE_KEY);
    KeyStore keyStore = KeyStore.getInstance(ksType);
    try (FileInputStream fp = new FileInputStream(ksFile))
    {
      keyStore.load(fp, ksPasswd);
    }
    return keyStore;
  }

  public static CompletableFuture<List<String>> getCertificateAliases()
  {
    // Runs on the common fork-join pool, since reading a keystore or card can block.
    return CompletableFuture.supplyAsync(() -> {
          if (System.getProperty(ALT_KEY_STORE_KEY) != null)
          {
            return getAlternateKeystoreAliases();
          }
          else
          {
            return CacKeyManagerUtil.getCertificateAliases();
          }
        }
    );
  }

  /**
   * Returns the aliases sorted; on any read failure it logs a warning and returns the list
   * gathered so far, never throwing.
   */
  private static List<String> getAlternateKeystoreAliases()
  {
    List<String> aliases = new ArrayList<>();
    try
    {
      String property = System.getProperty(ALT_KEY_STORE_PASS);
      char[] ksPasswd = null;
      if (property != null)
      {
        ksPasswd = property.toCharArray();
      }
      KeyStore keyStore = getAlternateKeystore(ksPasswd);
      Enumeration<String> bypassAlias = keyStore.aliases();
      while (bypassAlias.hasMoreElements())
      {
        aliases.add(bypassAlias.nextElement());
      }
      Collections.sort(aliases);
    } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException ex)
    {
      LOGGER.log(Level.WARNING, "Error reading alias information from CWMS client certificate", ex);
    }
    return aliases;
  }

}
