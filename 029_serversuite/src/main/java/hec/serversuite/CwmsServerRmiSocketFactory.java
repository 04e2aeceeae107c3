/*
 * Supplies server-side RMI sockets from an SSLContext. Outgoing sockets use its TLS factory, and
 * listening sockets require client certificates and a restricted protocol list. The class is
 * Serializable, but the factories and the context are transient. A deserialized copy therefore has
 * them null and falls back to the global RMI socket factory.
 */
package hec.serversuite;

import com.google.common.flogger.FluentLogger;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * {@link RMISocketFactory} for server use
 */
public final class CwmsServerRmiSocketFactory extends RMISocketFactory implements Serializable
{
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    private static final long serialVersionUID = 4953267006397545251L;
    private final transient SSLSocketFactory _socketFactory;
    private final transient SSLServerSocketFactory _serverSocketFactory;
    private final transient SSLContext _sslContext;

    public CwmsServerRmiSocketFactory(SSLContext sslContext)
    {
        _sslContext = sslContext;
        _socketFactory = _sslContext.getSocketFactory();
        _serverSocketFactory = _sslContext.getServerSocketFactory();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        LOGGER.atFinest().log("Create socket: " + host + ":" + port);
        // This is null only in a deserialized copy, because the constructor does not run during
        // deserialization.
        if(_socketFactory != null)
        {
            return _socketFactory.createSocket(host, port);
        }
        else
        {
            return RMISocketFactory.getSocketFactory().createSocket(host, port);
        }
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException
    {
        if(_serverSocketFactory != null)
        {
            LOGGER.atFinest().log("Create server socket at port: " + port);
            SSLServerSocket serverSocket = (SSLServerSocket) _serverSocketFactory.createServerSocket(port);
            // Restrict the enabled protocols to the configured list, TLSv1.3 and TLSv1.2 by default.
            String supportedProtocols = System.getProperty("cwms.servers.rmi.socket.protocols", "TLSv1.3,TLSv1.2");
            LOGGER.atFine().atMostEvery(1, TimeUnit.DAYS).log("RMI Socket factory configured protocols: " + supportedProtocols);
            // The property is split on commas without trimming, so "TLSv1.3,TLSv1.2" yields two
            // names, but a space after a comma stays part of the next name.
            serverSocket.setEnabledProtocols(supportedProtocols.split(","));
            // Only the provider's default cipher suites are enabled, together with the protocol list
            // these limit the handshake.
            serverSocket.setEnabledCipherSuites(_serverSocketFactory.getDefaultCipherSuites());
            // The TLS handshake fails when a client presents no certificate.
            serverSocket.setNeedClientAuth(true);
            return serverSocket;
        }
        else
        {
            // This path sets none of the protocol, cipher-suite or client-certificate restrictions
            // above.
            return RMISocketFactory.getSocketFactory().createServerSocket(port);
        }
    }

    public SSLContext getSSLContext()
    {
        return _sslContext;
    }

}
