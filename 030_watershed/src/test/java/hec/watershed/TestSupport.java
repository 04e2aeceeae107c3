package hec.watershed;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.launch.AppServer;
import hec.watershed.client.WatershedConfigMode;
import hec.watershed.launch.WatershedClient;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/** One application server and one logged-in watershed client (with the watershed setup mode) for the tests. */
public final class TestSupport {
    /**
     * Static, so every test class in the JVM shares one server, one home folder and one logged-in
     * frame.
     */
    private static AppServer _server;
    private static File _home;
    private static HecClientFrame _frame;

    private TestSupport() {
    }

    /**
     * Starts the server on first use and logs in a frame once. Synchronized so two callers cannot
     * start two servers.
     */
    public static synchronized HecClientFrame client() throws Exception {
        if (_server == null) {
            _home = Files.createTempDirectory("cwms-home").toFile();
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            // Both properties are set before the server starts and the frame is made, so both read
            // them.
            System.setProperty("rmi.port.8089", Integer.toString(port));
            System.setProperty("hec.prefs.dir", new File(_home, "prefs").getAbsolutePath());
            _server = AppServer.start(port, _home);
            // No test stops the server; it is stopped when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> _server.stop()));
        }
        if (_frame == null) {
            _frame = WatershedClient.createFrame();
            ClientApp.app().setCommandLine(true);
            // A failed login throws here, so later tests fail at the cause rather than on a
            // missing mode.
            if (!_frame.login(System.getProperty("user.name"))) {
                throw new IllegalStateException("login failed");
            }
        }
        return _frame;
    }

    /**
     * Does not call client(), so it is only valid once client() has made the frame.
     */
    private static WatershedConfigMode mode0() {
        return (WatershedConfigMode) _frame.getCurrentMode();
    }

    public static WatershedConfigMode mode() throws Exception {
        return (WatershedConfigMode) client().getCurrentMode();
    }

    public static String folder() {
        File f = new File(_home, "watersheds");
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** A new watershed, open in the client. */
    public static ClientWorkspace newWatershed(String name) throws Exception {
        client();
        if (ClientApp.Workspace() != null) {
            // the watershed open before is saved and closed, so closing asks nothing
            SwingUtilities.invokeAndWait(() -> {
                mode0().saveConfiguration();
                ClientApp.app().closeWorkspace();
            });
        }
        ClientWorkspace[] ws = new ClientWorkspace[1];
        // The nanoTime suffix keeps each new watershed name distinct within the shared folder.
        SwingUtilities.invokeAndWait(() -> ws[0] = WatershedClient.openOrCreate("new:" + name + " " + System.nanoTime(), folder()));
        return ws[0];
    }

    /**
     * Answers the next dialog of the class that shows up (within 20 seconds) with the action, run on the event thread;
     * runs in the background while the test shows the dialog.
     */
    public static <T extends Window> Thread answer(Class<T> type, Consumer<T> action) {
        return answer(type, w -> true, action);
    }

    /** As answer, for the next dialog of the class the test accepts. */
    public static <T extends Window> Thread answer(Class<T> type, java.util.function.Predicate<T> which, Consumer<T> action) {
        // Polls every 50 ms for up to 20 seconds and acts on the first match only. If nothing
        // shows, it ends quietly and join returns. A failure in the action ends this thread, not
        // the test.
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing() && which.test(type.cast(w))) {
                        try {
                            SwingUtilities.invokeAndWait(() -> action.accept(type.cast(w)));
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "answer " + type.getSimpleName());
        // A daemon, so a thread still waiting does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }
}
