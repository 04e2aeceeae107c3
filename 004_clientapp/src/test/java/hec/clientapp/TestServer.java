/*
 * Keeps one application server and one logged-in client frame for the tests of a JVM. start()
 * creates a temporary home, picks a port, sets system properties and starts the server. client()
 * calls start() first, builds and shows the frame on the Swing event thread when none exists, and
 * logs in only when no server is held. home() returns null and watershedFolder() fails until
 * start() has run.
 */
package hec.clientapp;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.launch.AppServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/** One application server for the tests of this JVM, on a free port that the code's port 8089 is moved to. */
public final class TestServer {
    private static AppServer _server;
    private static File _home;

    private TestServer() {
    }

    public static synchronized AppServer start() throws IOException {
        if (_server == null) {
            _home = Files.createTempDirectory("cwms-home").toFile();
            int port;
            // Opening a socket on port 0 lets the system pick a free port. The socket is closed
            // again so that the server can bind the port.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            // These properties are set before AppServer.start, so they are already in place when
            // the server starts.
            System.setProperty("rmi.port.8089", Integer.toString(port));
            System.setProperty("hec.prefs.dir", new File(_home, "prefs").getAbsolutePath());
            System.setProperty("user.dir.watersheds", new File(_home, "watersheds").getAbsolutePath());
            _server = AppServer.start(port, _home);
            // The hook stops the shared server when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> _server.stop()));
        }
        return _server;
    }

    public static File home() {
        return _home;
    }

    /** The folder new watersheds go in. */
    public static String watershedFolder() {
        File f = new File(_home, "watersheds");
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** The client frame, logged in as the local user (made the first time). */
    public static synchronized HecClientFrame client() throws Exception {
        start();
        AtomicReference<HecClientFrame> ref = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            HecClientFrame f = ClientApp.frame();
            // The frame is made and shown only when the application has none yet, so every test
            // works with the same frame.
            if (f == null) {
                ClientApp.app().setCommandLine(true);
                f = new HecClientFrame();
                f.setVisible(true);
            }
            ref.set(f);
        });
        if (ClientApp.app().getAppServer() == null) {
            if (!ref.get().login(System.getProperty("user.name"))) {
                throw new IllegalStateException("login failed");
            }
        }
        return ref.get();
    }
}
