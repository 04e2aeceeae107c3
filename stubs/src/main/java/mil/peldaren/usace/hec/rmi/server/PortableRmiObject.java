/* Stand-in for the RMI library's PortableRmiObject: a server object that runs where it is created when it is not
   exported (it then travels by value, as a client-local object), or that is exported over java.rmi on this
   machine's loopback address and then travels as its stub. Names are bound as url + name in the registry of the
   port. */
package mil.peldaren.usace.hec.rmi.server;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.Naming;

public class PortableRmiObject implements Remote, Serializable {
    private static final long serialVersionUID = 1L;
    /** The port the application server and its registry use unless told otherwise. */
    public static final int DEFAULT_PORT = Integer.getInteger("rmi.port", 8089);

    protected String name = getClass().getSimpleName();
    protected int port = DEFAULT_PORT;
    protected String stringUrl = "//127.0.0.1:" + DEFAULT_PORT + "/";
    protected boolean networked = false;
    protected Vector _remoteObjects = new Vector();
    private int _bindPort = 0;
    private transient boolean _exported;

    public PortableRmiObject() throws RemoteException {
    }

    public PortableRmiObject(int port) throws RemoteException {
        this.port = port;
        this.stringUrl = "//127.0.0.1:" + port + "/";
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    /** The registry url ("//host:port/") this object is bound under. */
    public String getUrl() {
        return stringUrl;
    }

    public int getRmiPort() {
        return port;
    }

    public int getBindPort() {
        return _bindPort;
    }

    public void setBindPort(int p) {
        _bindPort = p;
    }

    public boolean getNetworked() {
        return networked;
    }

    public void setNetworked(boolean b) {
        networked = b;
    }

    public boolean isExported() {
        return _exported;
    }

    /** Exports this object over RMI on loopback, so callers elsewhere reach it through its stub. */
    public synchronized void exportServer() {
        if (_exported) {
            return;
        }
        try {
            UnicastRemoteObject.exportObject(this, _bindPort, null, LoopbackSockets.INSTANCE);
            _exported = true;
        } catch (RemoteException e) {
            System.out.println("exportServer: failed to export " + name + " " + e);
        }
    }

    /** Exports this object and binds it under url + name; the url becomes this object's url. */
    public void rebindServer(String url) {
        exportServer();
        stringUrl = url.endsWith("/") ? url : url + "/";
        try {
            Naming.rebind(stringUrl + name, this);
        } catch (Exception e) {
            System.out.println("rebindServer: failed to bind " + stringUrl + name + " " + e);
        }
    }

    public void unbindServer() throws Exception {
        Naming.unbind(stringUrl + name);
    }

    public static boolean unexportObject(Remote obj, boolean force) throws NoSuchObjectException {
        if (obj instanceof PortableRmiObject) {
            ((PortableRmiObject) obj)._exported = false;
        }
        return UnicastRemoteObject.unexportObject(obj, force);
    }

    /** A wrapper holding this object, exported first when this object is networked. */
    public RemoteWrapper getRemoteReference() {
        RemoteWrapper w = new RemoteWrapper(this);
        if (networked) {
            w.export();
        }
        return w;
    }

    public void addRemoteWrapper(RemoteWrapper wrapper) {
        _remoteObjects.addElement(wrapper);
    }

    public void removeRemoteWrapper(RemoteWrapper wrapper) {
        _remoteObjects.removeElement(wrapper);
    }

    /** The host of the client calling in, or "localhost" outside a remote call. */
    public String getClientHost() {
        try {
            return RemoteServer.getClientHost();
        } catch (ServerNotActiveException e) {
            return "localhost";
        }
    }

    /** Hook to wrap the stub sent to clients; the stub itself by default. */
    protected Remote getClientSideProxies(Remote server) {
        return server;
    }

    /** An exported object travels as its (wrapped) stub, one that is not exported travels by value. */
    protected Object writeReplace() throws ObjectStreamException {
        if (_exported) {
            try {
                return getClientSideProxies(RemoteObject.toStub(this));
            } catch (NoSuchObjectException e) {
                return this;
            }
        }
        return this;
    }
}
