/* Stand-in helper of the RMI library's server side: the socket factory that keeps every exported object and
   registry of the stand-in RMI layer on this machine's loopback address. */
package mil.peldaren.usace.hec.rmi.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;

public final class LoopbackSockets implements RMIServerSocketFactory, Serializable {
    private static final long serialVersionUID = 1L;
    public static final LoopbackSockets INSTANCE = new LoopbackSockets();

    static {
        // stubs handed out name the loopback address, unless the start names another host
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
    }

    private LoopbackSockets() {
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException {
        return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Returns the registry at this port on loopback, creating it when none runs yet. */
    public static synchronized Registry registry(int port) throws RemoteException {
        Registry r = LocateRegistry.getRegistry("127.0.0.1", port);
        try {
            r.list();
            return r;
        } catch (RemoteException e) {
            return LocateRegistry.createRegistry(port, null, INSTANCE);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoopbackSockets;
    }

    @Override
    public int hashCode() {
        return 7;
    }
}
