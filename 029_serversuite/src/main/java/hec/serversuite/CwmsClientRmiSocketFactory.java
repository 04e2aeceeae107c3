/*
 * Supplies the client's RMI sockets from one shared instance built from an SSLContext. Outgoing
 * sockets use TLS unless the host is judged local. Server sockets are plain unless a system
 * property asks for TLS.
 */
package hec.serversuite;

import com.google.common.flogger.FluentLogger;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

import rma.net.HostNameIPChecker;

/**
 * {@link RMISocketFactory} for client use
 */
public final class CwmsClientRmiSocketFactory extends RMISocketFactory
{
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case; any
     * other value, or no property, leaves encryption off.
     */
    private static final boolean ENCRYPT_SERVER = Boolean.getBoolean("cwms.rmi.client.socketfactory.encrypt.server");
    private static final boolean ENCRYPT_LOCALHOST = Boolean.getBoolean("cwms.rmi.client.socketfactory.encrypt.localhost");
    private static CwmsClientRmiSocketFactory socketFactory;

    private final SSLSocketFactory _socketFactory;
    private final SSLServerSocketFactory _serverSocketFactory;
    /**
     * Caches the local-host check by host string, so the check runs once for each distinct host
     * name for the life of the instance.
     */
    private final Map<String, Boolean> _localHostCheck = new ConcurrentHashMap<>();

    private CwmsClientRmiSocketFactory(SSLContext sc)
    {
        _socketFactory = sc.getSocketFactory();
        _serverSocketFactory = sc.getServerSocketFactory();
    }

    public static synchronized CwmsClientRmiSocketFactory getInstance() throws ClientCacException
    {
        // Passes a null alias to CwmsCacUtil, which returns its cached context if one was already
        // built with any alias.
        return getInstance(CwmsCacUtil.getSslContext(null));
    }

    public static synchronized CwmsClientRmiSocketFactory getInstance(SSLContext sc)
    {
        // Only the first call's context is used; later calls return the same instance and ignore
        // their argument.
        if (socketFactory == null)
        {
            socketFactory = new CwmsClientRmiSocketFactory(sc);
        }
        return socketFactory;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        LOGGER.atFinest().log("Create socket: " + host + ":" + port);
        if(ENCRYPT_LOCALHOST || !_localHostCheck.computeIfAbsent(host, HostNameIPChecker::isLocalhost))
        {
            return _socketFactory.createSocket(host, port);
        }
        return RMISocketFactory.getDefaultSocketFactory().createSocket(host, port);
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException
    {
        LOGGER.atFinest().log("Create server socket at port: " + port);
        if(ENCRYPT_SERVER)
        {
            return _serverSocketFactory.createServerSocket(port);
        }
        return RMISocketFactory.getDefaultSocketFactory().createServerSocket(port);
    }
}
