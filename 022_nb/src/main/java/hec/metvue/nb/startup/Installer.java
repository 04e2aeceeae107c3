package hec.metvue.nb.startup;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.UtilityManager;
import hec.metvue.nb.actions.PromptForSaveAction;
import hec.metvue.nb.clientsupport.MetVueServer;
import hec.metvue.nb.clientsupport.MetVueServerRmi;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFrame;
import javax.swing.ToolTipManager;

import org.netbeans.api.autoupdate.OperationContainer;
import org.netbeans.api.autoupdate.OperationException;
import org.netbeans.api.autoupdate.OperationSupport;
import org.netbeans.api.autoupdate.UpdateElement;
import org.netbeans.api.autoupdate.UpdateManager;
import org.netbeans.api.autoupdate.UpdateUnit;
import org.netbeans.core.WindowSystem;
import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

/**
 * This is the installer class for the MetVue application.  It sets up the
 * JVM system properties, starts the optional RMI server and performs the
 * first-run initialization of the user directory and plugins.
 * 
 */
public class Installer extends ModuleInstall {

    // RMI server through which other applications can control MetVue
    private static MetVueServerRmi StaticMpvtServerRmi = null;
    public static MetVueServer StaticMpvtServer = null;
    public static Boolean ApplicationClosingLocked = false;

    private static final String MODERESOURCE = "hec/metvue/nb/resources/config.zip";

    static {
        // Runs once at class load, before validate and restored, so the RMI server is up as early
        // as possible.
        initLogger();
        // Without -Dmetvue.rmi.port the default of -1 leaves the server off; port 0 is accepted.
        int port = Integer.getInteger("metvue.rmi.port", -1);
        if (port >= 0) {
            runMpvtServer(port);
        } else {
            Logger.getLogger(Installer.class.getName()).log(Level.INFO, "RMI server disabled via command line option");
        }
    }

    // Route messages from the NetBeans core logger through the root logger
    private static void initLogger() {
        Logger logger = Logger.getLogger("");
        Logger netbeansLogger = Logger.getLogger("org.netbeans.core");
        netbeansLogger.setParent(logger);
        netbeansLogger.setUseParentHandlers(true);
    }

    /**
     * Sets the system properties the application needs before it starts.
     *
     * @throws java.lang.IllegalStateException
     */
    @Override
    public void validate() throws IllegalStateException {
        // Use our own preferences system for storing user settings
        System.setProperty("java.util.prefs.PreferencesFactory",
            "hec.metvue.gui.prefs.XmlFilePreferencesFactory");

        // Customize the http header to make us look like IE6.
        System.setProperty("http.agent",
            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");

        // Disable DirectDraw.
        System.setProperty("sun.java2d.noddraw", "true");

        super.validate();
    }

    private static void unzipFile(String file) throws IOException {
        ZipInputStream zipIn = null;
        try (FileInputStream stream = new FileInputStream(file)) {
            zipIn = new ZipInputStream(stream);
            ZipEntry entry = zipIn.getNextEntry();
            // iterates over entries in the zip file
            while (entry != null) {
                // Entries are written beside the zip file itself, so the archive's layout decides
                // where files land under the user directory.
                String filePath = new File(file).getParent() + File.separator + entry.getName();
                if (!entry.isDirectory()) {
                    // if the entry is a file, extracts it
                    try ( // NOI18N
                            FileOutputStream os = new FileOutputStream(filePath);  // NOI18N
                            BufferedOutputStream bos = new BufferedOutputStream(os)) {
                        // The inner stream returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry.
                        byte[] bytesIn = new byte[2048];
                        int read = 0;
                        while ((read = zipIn.read(bytesIn)) != -1) {
                            bos.write(bytesIn, 0, read);
                        }
                    }
                } else {
                    // if the entry is a directory, make the directory
                    File dir = new File(filePath);
                    // Only one level is created, so a directory entry must come before the entries
                    // inside it.
                    dir.mkdir();
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
        }
    }

    @Override
    public void restored() {
        super.restored();
        String userDir = System.getProperty("netbeans.user"); // NOI18N
        String version = System.getProperty("netbeans.productversion"); // NOI18N
        File f = new File(userDir,
                "MetVue.FirstCheck" + (version == null ? "" : "." + version)); // NOI18N
        boolean enableAllPlugins = System.getProperty("enableAllPlugins") != null;

        if (!f.exists()) {
            // The layout is unpacked before the marker exists; if creating the marker fails, the
            // next start unpacks again.
            unpackDefaultLayoutSettings(userDir);
            try {
                f.createNewFile();
            } catch (IOException ex) {
            }
            // Plugins are disabled only when the marker was written, so a start that cannot record
            // first-run does not disable them.
            if (f.exists() && !enableAllPlugins) {
                Collection<UpdateElement> toDisable = new HashSet<>();
                List<UpdateUnit> updateUnits = UpdateManager.getDefault().getUpdateUnits();
                for (UpdateUnit u : updateUnits) {
                    if (u.getInstalled() != null) {
                        Logger.getLogger(this.getClass().getName()).log(Level.INFO, u.getCodeName() + " is " + (u.getInstalled().isEnabled() ? "" : "not ") + "installed"); // NOI18N
                        if (u.getInstalled().isEnabled()) {
                            // These plugins start disabled on first run unless -DenableAllPlugins
                            // is given.
                            if (u.getCodeName().equals("hec.metvue.stormprovider.hmr52") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.asciigrid") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.geotiff") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.grib") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.hrrr") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.prism") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.stormprovider.hmr55a") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.IOShapefileToTin") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.ioprovider.hdf5") || // NOI18N
                                    u.getCodeName().equals("hec.metvue.hdf5")) { // NOI18N
                                toDisable.add(u.getInstalled());
                            }
                        }
                    }
                }
                if (!toDisable.isEmpty()) {
                    // Units that cannot be added, or that enabled modules outside this set depend on, are
                    // skipped silently (the operation disables all its units or none).
                    OperationContainer<OperationSupport> oc = OperationContainer.createForDirectDisable();
                    for (UpdateElement ue : toDisable) {
                        OperationContainer<OperationSupport> alone = OperationContainer.createForDirectDisable();
                        if (oc.canBeAdded(ue.getUpdateUnit(), ue) && toDisable.containsAll(alone.add(ue).getRequiredElements())) {
                            oc.add(ue);
                        }
                    }
                    try {
                        oc.getSupport().doOperation(null);
                    } catch (OperationException ex) {
                        int i = 10; // A chance to set a breakpoint
                    }
                }
            }
        } else if (enableAllPlugins) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING,
                    "The 'enableAllPlugins' command line option was specified but ignored.\r\nPlugins have already been initialized.\r\n" + // NOI18N
                    "To re-initialize plugins, delete the file " + f.getAbsolutePath() + // NOI18N
                    "\r\nand remove the directories specified by 'default_userdir' " + // NOI18N
                    "and 'default_cachedir' in the metvue.conf file."); // NOI18N
        }

        // Deferred until the main window exists, since ServerRunnable sets its title.
        WindowManager.getDefault().invokeWhenUIReady(new ServerRunnable());
        MetVueCacheDirectory.startupCacheHandling();
    }

    private void unpackDefaultLayoutSettings(String userDir) {
        String configZip = userDir + "/config.zip";
        try {
            // A missing resource or an existing config.zip makes the copy throw; the catch then
            // skips all unpacking without reporting it.
            Files.copy(Installer.class.getClassLoader().getResourceAsStream(MODERESOURCE), Paths.get(configZip));
            unzipFile(configZip);
            Files.delete(Paths.get(configZip));
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean closing() {
        boolean retval;
        // While the RMI server is driving the application, closing only hides the window and the
        // application keeps running.
        if (ApplicationClosingLocked) {
            MetVueWindowSystemImpl system = (MetVueWindowSystemImpl) Lookup.getDefault().lookup(WindowSystem.class);
            // Cleared so that a later show() call honors the start-invisible setting again.
            system.setRemoteOverride(false);
            system.hide();
            retval = false;
        } else {
            retval = super.closing();
            if (retval && (WorkstationManager.getWorkstationManager() != null)) {
                // Only asked after the platform agrees to close; cancelling the save prompt keeps
                // the application open.
                retval = PromptForSaveAction.promptForSave(WorkstationManager.getWorkstationManager());
            }
        }

        return retval;
    }

    @Override
    public void close() {
        try {
            if (null != StaticMpvtServerRmi) {
                StaticMpvtServerRmi.stopServer();
            }
        } catch (Exception ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
        }

        // Cleared even if stopping failed, so a later close does not try again.
        StaticMpvtServerRmi = null;

        super.close();
    }

    /**
     * Runs once the GUI is ready and finishes the application setup.
     */
    public static class ServerRunnable implements Runnable {

        /**
         * This function is basically used to configure functions that should
         * take place when the application is up and ready.
         */
        @Override
        public void run() {
            if (null != StaticMpvtServer) {
                StaticMpvtServer.setAppReadyForCommands();
                // From now on a close request only hides the window, and no save dialog is shown.
                ApplicationClosingLocked = true;
                PromptForSaveAction.setAllowDialog(false);
            }

            // Load the utility manager in the background.
            new Thread(UtilityManager::init, "Utility Manager Loading").start();

            JFrame frame = (JFrame) WindowManager.getDefault().getMainWindow();
            // Keep only the part of the product version before its third dot
            String productVersion = System.getProperties().getProperty("netbeans.productversion");
            String shortVersion;
            try {
                int dot = productVersion.indexOf('.', 0);
                dot = productVersion.indexOf('.', dot+1);
                dot = productVersion.indexOf('.', dot+1);
                shortVersion = productVersion.substring(0, dot);
            } catch (Exception ex) {
                // A null product version also ends up here, and the title shows "null".
                shortVersion = productVersion;
            }
            
            frame.setTitle("HEC-MetVue " + shortVersion);

            // Keep tooltips shown practically indefinitely.
            ToolTipManager.sharedInstance().setDismissDelay(100000000);

        }
    }

    /**
     * This function starts the MetVue server that allows the GUI to be
     * controlled via RMI.
     *
     * @param port
     */
    private static void runMpvtServer(int port) {
        // Guards against starting a second server if called again.
        if (null == StaticMpvtServer) {
            try {
                Logger.getLogger(Installer.class.getName()).log(Level.INFO, "Starting RMI Listener...");
                StaticMpvtServer = new MetVueServer();
                StaticMpvtServerRmi = new MetVueServerRmi(null, port, StaticMpvtServer, false);
                StaticMpvtServerRmi.startServer();
                Logger.getLogger(Installer.class.getName()).log(Level.INFO, "RMI Listener started.");
            } catch (Exception exception) {
                // The MetVueServer instance is dropped as well, so ServerRunnable does not lock
                // closing when no RMI listener is running.
                StaticMpvtServerRmi = null;
                StaticMpvtServer = null;
                Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, "Cannot add object to RMI Listener", exception);
            }
        }
    }// runMpvtServer( )
}
