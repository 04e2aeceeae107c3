package hec.clientapp.launch;

import hec.clientapp.server.RmiAppImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import mil.peldaren.usace.hec.rmi.server.DSSFileManager;
import mil.peldaren.usace.hec.rmi.server.LoopbackSockets;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;
import mil.peldaren.usace.hec.rmi.server.RmiFileManagerImpl;

/**
 * Starts the application server: an RMI registry on loopback at the port the code uses (8089 unless rmi.port says
 * otherwise), the file manager ("FileManager") and DSS file manager ("DssFileManager") it looks up there, and the
 * application server itself ("RmiAppImpl", which binds its scheduler and opens its workspaces). The server's home
 * folder (CWMS_HOME) gets the parameter file the clients download and the server properties naming its one
 * watershed location. The second address the server names (getBindingSites) is pointed at this machine through the
 * setting rmi.host.203.0.113.10.
 */
public final class AppServer {
    public static final String BINDING_SITE_HOST = "203.0.113.10";
    private final int _port;
    private final File _home;
    private final Registry _registry;
    private final RmiFileManagerImpl _fileManager;
    private final DSSFileManager _dssFileManager;
    private final RmiAppImpl _app;

    /**
     * The registry comes first, then each service is given the port and the networked flag before
     * rebindServer binds it at url.
     */
    private AppServer(int port, File home) throws RemoteException {
        _port = port;
        _home = home;
        _registry = LoopbackSockets.registry(port);
        String url = url(port);
        _fileManager = new RmiFileManagerImpl(port);
        _fileManager.setBindPort(port);
        _fileManager.setNetworked(true);
        _fileManager.rebindServer(url);
        // The DSS file manager is rooted at the home folder.
        _dssFileManager = new DSSFileManager(home.getAbsolutePath());
        _dssFileManager.setBindPort(port);
        _dssFileManager.setNetworked(true);
        _dssFileManager.rebindServer(url);
        // The application server is bound last, after the file managers it looks up.
        _app = new RmiAppImpl(port);
        _app.setBindPort(port);
        _app.setNetworked(true);
        _app.rebindServer(url);
    }

    /** The url of the registry of the port on this machine. */
    public static String url(int port) {
        // Loopback, matching the loopback registry.
        return "//127.0.0.1:" + port + "/";
    }

    /**
     * Starts the server on the port with its home folder (made when missing), after pointing CWMS_HOME at it and the
     * binding site's address at this machine (unless those are set already).
     */
    public static AppServer start(int port, File home) throws IOException {
        home.mkdirs();
        // CWMS_HOME is always set to this home; the binding-site and log settings are set only
        // when missing.
        System.setProperty("CWMS_HOME", home.getAbsolutePath());
        if (System.getProperty("rmi.host." + BINDING_SITE_HOST) == null) {
            System.setProperty("rmi.host." + BINDING_SITE_HOST, "127.0.0.1");
        }
        // Logs default to home/logs, which is made here; an existing setting is left as it is and
        // its folder is not created.
        if (System.getProperty("logfile.directory") == null) {
            System.setProperty("logfile.directory", new File(home, "logs").getAbsolutePath());
            new File(home, "logs").mkdirs();
        }
        // The config files are in place before the server is made.
        installParameterFile(home);
        installAppProperties(home);
        return new AppServer(port, home);
    }

    /** Puts the default parameter file in the home folder's config folder when there is none. */
    static void installParameterFile(File home) throws IOException {
        File f = new File(home, "config/parameters.txt");
        // An existing file is never overwritten, so local edits survive restarts.
        if (f.isFile()) {
            return;
        }
        f.getParentFile().mkdirs();
        try (InputStream in = AppServer.class.getResourceAsStream("parameters.txt")) {
            // Without the resource, no file is written and no error is raised.
            if (in != null) {
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Puts the default server properties in the home folder's config folder when there are none: one watershed
        location, the home folder's watersheds folder. */
    static void installAppProperties(File home) throws IOException {
        File f = new File(home, "config/rmiapp.properties");
        if (f.isFile()) {
            return;
        }
        File watersheds = new File(home, "watersheds");
        watersheds.mkdirs();
        Properties p = new Properties();
        // The count gives the number of indexed entries; directory0 is the first and only one.
        p.setProperty("watershed.directory.count", "1");
        p.setProperty("watershed.directory0", watersheds.getAbsolutePath());
        p.setProperty("watershed.directory0.name", "Watersheds");
        try (OutputStream out = new FileOutputStream(f)) {
            // store escapes backslashes and colons, so a Windows path reads back intact.
            p.store(out, null);
        }
    }

    public int getPort() {
        return _port;
    }

    public File getHome() {
        return _home;
    }

    public RmiAppImpl getApp() {
        return _app;
    }

    public RmiFileManagerImpl getFileManager() {
        return _fileManager;
    }

    public DSSFileManager getDssFileManager() {
        return _dssFileManager;
    }

    /** Unbinds and unexports the services and the registry. */
    public void stop() {
        try {
            // The scheduler is unexported before the services; failing to get it is ignored.
            Object scheduler = _app.getScheduler();
            if (scheduler instanceof PortableRmiObject) {
                PortableRmiObject.unexportObject((PortableRmiObject) scheduler, true);
            }
        } catch (RemoteException e) {
            // no scheduler
        }
        // Services stop in the reverse of their binding order.
        for (PortableRmiObject o : new PortableRmiObject[] {_app, _dssFileManager, _fileManager}) {
            try {
                // Any unbind failure is ignored, so the remaining services still stop.
                o.unbindServer();
            } catch (Exception e) {
                // already unbound
            }
            try {
                PortableRmiObject.unexportObject(o, true);
            } catch (NoSuchObjectException e) {
                // not exported
            }
        }
        try {
            // The registry goes last; true forces the unexport even while calls are running.
            UnicastRemoteObject.unexportObject(_registry, true);
        } catch (NoSuchObjectException e) {
            // the registry was made elsewhere
        }
    }

    /** Starts the server (port: rmi.port or 8089; home: CWMS_HOME or ./cwms-home) and keeps it running until the
        process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        // Integer.getInteger also falls back to 8089 when rmi.port is not a number.
        int port = Integer.getInteger("rmi.port", 8089);
        // The default "cwms-home" is relative to the working directory.
        File home = new File(System.getProperty("CWMS_HOME", "cwms-home"));
        AppServer s = start(port, home);
        // The hook releases the services and registry on a normal exit or interrupt.
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("AppServer ready at " + url(port) + " (home " + s.getHome().getAbsolutePath() + ")");
        // Joining its own thread never returns, so the process runs until stopped.
        Thread.currentThread().join();
    }
}
