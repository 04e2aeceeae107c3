/* Stand-in for the RMI library's Naming: java.rmi.Naming for urls of the form //host:port/name, where the host is
   looked up in the setting rmi.host.<host> first, so an address the code names can be pointed at this machine, and
   the port in rmi.port.<port>, so a port the code names can be moved. */
package mil.peldaren.usace.hec.rmi.csinterface;

import java.net.MalformedURLException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.server.LoopbackSockets;

public final class Naming {
    private Naming() {
    }

    /** Rewrites the url's host through the rmi.host.&lt;host&gt; setting (an empty host is this machine) and its port
        through the rmi.port.&lt;port&gt; setting. */
    public static String resolve(String url) {
        String u = url.startsWith("rmi:") ? url.substring(4) : url;
        if (!u.startsWith("//")) {
            return "//127.0.0.1:1099/" + u;
        }
        int slash = u.indexOf('/', 2);
        String hostPort = slash < 0 ? u.substring(2) : u.substring(2, slash);
        String rest = slash < 0 ? "/" : u.substring(slash);
        int colon = hostPort.lastIndexOf(':');
        String host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        String port = colon < 0 ? "1099" : hostPort.substring(colon + 1);
        if (host.isEmpty() || host.equals("localhost")) {
            host = "127.0.0.1";
        }
        host = System.getProperty("rmi.host." + host, host);
        port = System.getProperty("rmi.port." + port, port);
        return "//" + host + ":" + port + rest;
    }

    public static Remote lookup(String url) throws NotBoundException, MalformedURLException, RemoteException {
        return java.rmi.Naming.lookup(resolve(url));
    }

    public static void rebind(String url, Remote obj) throws MalformedURLException, RemoteException {
        String u = resolve(url);
        registryFor(u);
        java.rmi.Naming.rebind(u, obj);
    }

    public static void bind(String url, Remote obj) throws AlreadyBoundException, MalformedURLException, RemoteException {
        String u = resolve(url);
        registryFor(u);
        java.rmi.Naming.bind(u, obj);
    }

    public static void unbind(String url) throws RemoteException, NotBoundException, MalformedURLException {
        java.rmi.Naming.unbind(resolve(url));
    }

    public static String[] list(String url) throws RemoteException, MalformedURLException {
        return java.rmi.Naming.list(resolve(url));
    }

    private static void registryFor(String resolvedUrl) throws RemoteException {
        String hp = resolvedUrl.substring(2, resolvedUrl.indexOf('/', 2));
        LoopbackSockets.registry(Integer.parseInt(hp.substring(hp.lastIndexOf(':') + 1)));
    }
}
