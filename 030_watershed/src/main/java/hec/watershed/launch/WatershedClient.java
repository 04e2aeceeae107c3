package hec.watershed.launch;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.client.HecClientFrame;
import hec.io.Identifier;
import hec.watershed.client.WatershedConfigMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Starts the watershed client: the client frame with the watershed setup mode, logged in (as the local user) to the
 * application server at the port the code names (8089; moved with rmi.port.8089), then opening the watershed file
 * given, or making a new one of the name given after "new:" in the folder given by watershed.folder (./watersheds).
 */
public final class WatershedClient {
    private WatershedClient() {
    }

    /** Makes the frame with its mode and shows it; does not log in. */
    public static HecClientFrame createFrame() throws Exception {
        // The frame is made on the event thread; the reference carries it back out of the lambda.
        AtomicReference<HecClientFrame> ref = new AtomicReference<>();
        // invokeAndWait blocks until the frame is made and shown, so the caller gets it back.
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.app();
            HecClientFrame frame = new HecClientFrame();
            frame.addMode(new WatershedConfigMode(frame));
            frame.setVisible(true);
            ref.set(frame);
        });
        return ref.get();
    }

    /** Opens the watershed file, or makes the watershed "new:name" in the folder; null when it cannot. */
    public static ClientWorkspace openOrCreate(String arg, String folder) {
        if (arg.startsWith("new:")) {
            // For example, "new:Upper Basin" looks for Upper_Basin/Upper_Basin.wksp in the folder.
            String name = arg.substring(4);
            File existing = new File(folder, name.replace(' ', '_') + "/" + name.replace(' ', '_') + ".wksp");
            // An existing watershed of that name is opened rather than made again.
            if (existing.isFile()) {
                return ClientApp.app().openWorkspace(new Identifier(existing.getAbsolutePath()));
            }
            return ClientApp.app().newWorkspace(name, "", folder, 1, 0);
        }
        return ClientApp.app().openWorkspace(new Identifier(new File(arg).getAbsolutePath()));
    }

    public static void main(String[] args) throws Exception {
        HecClientFrame frame = createFrame();
        // Logs in as the operating system user. On failure the process exits with status 1.
        if (!frame.login(System.getProperty("user.name"))) {
            System.out.println("WatershedClient: cannot log in to the application server");
            System.exit(1);
        }
        // Without arguments, only the frame and the login happen.
        if (args.length > 0) {
            String folder = System.getProperty("watershed.folder", "watersheds");
            // The folder is made first and is relative to the working directory unless given as
            // absolute.
            new File(folder).mkdirs();
            ClientWorkspace ws = openOrCreate(args[0], new File(folder).getAbsolutePath());
            System.out.println(ws == null ? "WatershedClient: cannot open " + args[0] : "WatershedClient: opened " + ws.getName());
        }
    }
}
