/*
 * Holds the state of the one client application: the RMI application server and logged-in user,
 * the frame, the open workspace, the cached job scheduler and the user's properties. app() makes
 * the single instance and registers it with AppDaddy, so shared code reaches it through
 * Application. A watershed is created on the server, saved, closed and then reopened through
 * openWorkspace, which first closes any open one with the frame's consent. Errors and warnings are
 * recorded as the last message and printed, and they are shown as dialogs only when a frame is
 * showing outside command-line and headless runs.
 */
package hec.clientapp.client;

import hec.appInterface.AppDaddy;
import hec.appInterface.Application;
import hec.clientapp.properties.HECGlobalProperties;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.lang.WorkspaceExistsException;
import hec.properties.HECProperties;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.Action;
import javax.swing.JOptionPane;

import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.msgsystem.Msg;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * The running client application: the user logged in, the application server, the frame and the open workspace,
 * and the client's settings.
 */
public class ClientApp implements Application {
    /** Where the application server keeps the parameter definitions the client downloads. */
    public static final String PARAMETER_FILE = "config/parameters.txt";
    /**
     * The single instance. The static frame() and Workspace() read it and give null until app()
     * first runs.
     */
    private static ClientApp _app;

    /** Whether the server is on another machine, so that files cannot be reached directly (setting hec.client.networked). */
    public boolean networked = Boolean.getBoolean("hec.client.networked");
    private RmiApp _server;
    private String _user;
    private HecClientFrame _frame;
    private ClientWorkspace _workspace;
    private ClientScheduler _scheduler;
    private final HECGlobalProperties _globalProperties = new HECGlobalProperties();
    /**
     * The user's client.properties lives in the folder named by hec.prefs.dir, or .hecprefs under
     * the user's home. downLoadParameterFile writes into the same folder.
     */
    private final HECProperties _properties = new HECProperties(new File(System.getProperty("hec.prefs.dir",
            System.getProperty("user.home") + "/.hecprefs"), "client.properties"));
    /**
     * Keyed by mode class name, with each list keeping its actions in the order they were added.
     */
    private final Map<String, List<Action>> _modeActions = new HashMap<>();
    private boolean _commandLine;
    /**
     * Volatile, so a message posted on one thread is seen by getLastMessage on another.
     */
    private volatile String _lastMessage;

    /** The application, made (and handed to AppDaddy) the first time. */
    public static synchronized ClientApp app() {
        // Because the method is synchronized, callers on several threads still make and register
        // only one instance.
        if (_app == null) {
            _app = new ClientApp();
            AppDaddy.setApp(_app);
        }
        return _app;
    }

    public static HecClientFrame frame() {
        return _app == null ? null : _app._frame;
    }

    public static ClientWorkspace Workspace() {
        // Null before app() runs, and also while no watershed is open.
        return _app == null ? null : _app._workspace;
    }

    public void setFrame(HecClientFrame frame) {
        _frame = frame;
    }

    @Override
    public Frame getFrame() {
        return _frame;
    }

    @Override
    public ClientWorkspace getWorkspace() {
        return _workspace;
    }

    /** Logs the user in to the application server. */
    public void setAppServer(RmiApp server, String user) {
        _server = server;
        _user = user;
        // Dropping the cached scheduler makes the next getScheduler call ask the new server for
        // its own.
        _scheduler = null;
    }

    public RmiApp getAppServer() {
        return _server;
    }

    public String getUser() {
        return _user;
    }

    /** The display name of a user id; the login names users by their ids. */
    public String getUserFromUserId(String userId) {
        return userId;
    }

    public String getAppType() {
        return System.getProperty("hec.client.appType", "main");
    }

    public String getAppStartDir() {
        return System.getProperty("user.dir");
    }

    /** A folder added to a watershed location for new watersheds, or null. */
    public String getBaseWkspDirectory() {
        return System.getProperty("hec.client.baseWatershedDirectory");
    }

    public File getDefaultWatershedFolder() {
        // Falls back to the user's home folder when no folder has been saved.
        return new File(_properties.getProp("client.watershedFolder", System.getProperty("user.home")));
    }

    public TimeZone getClientTimeZone() {
        // When no zone is saved, the machine's default zone is used.
        return TimeZone.getTimeZone(_properties.getProp("client.timeZone", TimeZone.getDefault().getID()));
    }

    public HECGlobalProperties getGlobalProperties() {
        return _globalProperties;
    }

    public HECProperties getProperties() {
        return _properties;
    }

    public String getAppProp(String key) {
        return _properties.getProp(key);
    }

    public boolean isNetworked() {
        return networked;
    }

    public boolean isCommandLine() {
        return _commandLine;
    }

    public void setCommandLine(boolean b) {
        _commandLine = b;
    }

    public boolean getOpenLastWatershed() {
        return Boolean.parseBoolean(_properties.getProp("client.openLastWatershed", "false"));
    }

    public void setOpenLastWatershed(boolean b) {
        _properties.setProp("client.openLastWatershed", Boolean.toString(b));
    }

    public boolean getShowConfirmOnExit() {
        return Boolean.parseBoolean(_properties.getProp("client.confirmOnExit", "true"));
    }

    public void setShowConfirmOnExit(boolean b) {
        _properties.setProp("client.confirmOnExit", Boolean.toString(b));
    }

    public int getWorkspaceSaveNumber() {
        // A stored value that is not a number makes parseInt throw NumberFormatException. The
        // default count is 5.
        return Integer.parseInt(_properties.getProp("client.watershedMenuCount", "5"));
    }

    public void setWorkspaceSaveNumber(int n) {
        _properties.setProp("client.watershedMenuCount", Integer.toString(n));
    }

    /** The server's file manager. */
    public RemoteWrapper getFileManager() {
        try {
            // When no user is logged in, the wrapper is made around null.
            RmiFileManager fm = _server == null ? null : _server.getFileManager();
            RemoteWrapper w = new RemoteWrapper(fm);
            w.setExported(true);
            return w;
        } catch (RemoteException e) {
            postError("Cannot reach the file manager: " + e, "Communications Error");
            // On failure an empty wrapper is returned rather than null, so callers such as
            // ClientMode.removeCallback can call getRemote on it directly.
            return new RemoteWrapper();
        }
    }

    /** The job scheduler of the application server. */
    public ClientScheduler getScheduler() {
        // The scheduler is made once per login. If the server cannot be reached, a scheduler
        // around null is still cached, and later calls do not retry until setAppServer is called
        // again.
        if (_scheduler == null) {
            RMIScheduler s = null;
            try {
                s = _server == null ? null : _server.getScheduler();
            } catch (RemoteException e) {
                postError("Cannot reach the scheduler: " + e, "Communications Error");
            }
            _scheduler = new ClientScheduler(s);
        }
        return _scheduler;
    }

    /** Adds an action a mode shows in its tools menu. */
    public void addModeToolBarAction(String modeClass, Action a) {
        _modeActions.computeIfAbsent(modeClass, k -> new ArrayList<>()).add(a);
    }

    public Action[] getModeToolBarActions(String modeClass) {
        List<Action> l = _modeActions.get(modeClass);
        // Gives null, not an empty array, for a mode that added no actions.
        return l == null ? null : l.toArray(new Action[0]);
    }

    public Identifier openRemoteFileID(Identifier id) {
        try {
            RmiFileManager fm = _server == null ? null : _server.getFileManager();
            // A remote failure gives null the same way a missing file manager does, with no
            // message posted.
            return fm == null ? null : fm.openFile(_user, id);
        } catch (RemoteException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ workspaces

    /**
     * Creates a watershed on the server in the folder and opens it here; null (with a message) when it cannot be
     * made.
     */
    public ClientWorkspace newWorkspace(String name, String description, String folder, int unitSystem, int gmtOffset) {
        if (_server == null) {
            postError("Not logged in to an application server", "Error");
            return null;
        }
        Identifier id = new Identifier();
        id.setName(name);
        id.setDescription(description);
        try {
            RmiWorkspace ws = _server.newWorkspace(_user, id, folder, unitSystem, gmtOffset);
            if (ws == null) {
                postError("Failed to create watershed " + name, "Error");
                return null;
            }
            // The new watershed is described, saved and closed on the server. It is then reopened
            // by its path, so it gets the same progress display, frame notifications and closing
            // of the open watershed as any other open.
            ws.setDescription(_user, description);
            ws.saveWorkspace(_user);
            Identifier file = ws.getIdentifier();
            ws.closeWorkspace(_user);
            return openWorkspace(new Identifier(file.getPath()));
        } catch (WorkspaceExistsException e) {
            postError(e.getMessage(), "Watershed already Exists");
            return null;
        } catch (RemoteException e) {
            if (e.getCause() instanceof WorkspaceExistsException) {
                // a RemoteException thrown by the server arrives wrapped
                postError(e.getCause().getMessage(), "Watershed already Exists");
            } else {
                postError("Failed to create watershed " + name + ": " + e, "Error");
            }
            return null;
        }
    }

    /** Opens the watershed of the file here (closing the one open); null (with a message) when it cannot. */
    public ClientWorkspace openWorkspace(Identifier id) {
        if (_server == null || id == null) {
            return null;
        }
        // The open watershed must close first. If a mode refuses, that watershed stays open and
        // null is returned.
        if (_workspace != null && !closeWorkspace()) {
            return null;
        }
        RmiWorkspace ws = null;
        try {
            // The progress object is exported so the server can report progress while it opens the
            // watershed. Afterwards its display is marked complete and the object is unexported.
            RmiProgressImpl progress = new RmiProgressImpl(_frame);
            RemoteWrapper wrapper = new RemoteWrapper(progress);
            wrapper.export();
            ws = _server.openWorkspace(_user, id, null, wrapper);
            progress.getDisplay().workComplete();
            RmiProgressImpl.unexportObject(progress, true);
        } catch (RemoteException e) {
            postError("Failed to open watershed " + id.getPath() + ": " + e, "Error");
        }
        // ws stays null after a RemoteException, so this returns null with the message already
        // posted.
        if (ws == null) {
            return null;
        }
        _workspace = new ClientWorkspace(ws, _user);
        if (_frame != null) {
            _frame.workspaceOpened(_workspace);
        }
        return _workspace;
    }

    /** Closes the open watershed, when the modes allow; false when one refused. */
    public boolean closeWorkspace() {
        if (_workspace == null) {
            return true;
        }
        // The frame asks its modes first, and a refusal leaves the workspace open and untouched.
        if (_frame != null && !_frame.workspaceClosing()) {
            return false;
        }
        _workspace.saveWorkspace(false);
        _workspace.close();
        // Cleared before the frame is told, so code run by workspaceClosed sees no open workspace.
        _workspace = null;
        if (_frame != null) {
            _frame.workspaceClosed();
        }
        return true;
    }

    // ------------------------------------------------------------------ Application

    /**
     * Downloads the application server's parameter definitions into the user's preference folder; the identifier
     * of the copy, or null when the server has none.
     */
    @Override
    public Identifier downLoadParameterFile() {
        try {
            RmiFileManager fm = _server == null ? null : _server.getFileManager();
            // PARAMETER_FILE is read on the server as config/parameters.txt and saved locally as
            // parameters.txt in the preference folder.
            byte[] data = fm == null ? null : fm.readBytes(PARAMETER_FILE);
            if (data == null) {
                return null;
            }
            File local = new File(System.getProperty("hec.prefs.dir", System.getProperty("user.home") + "/.hecprefs"),
                    new File(PARAMETER_FILE).getName());
            // Creates the preference folder the first time. The result is not checked, so a
            // failure shows up as an IOException from Files.write.
            local.getParentFile().mkdirs();
            Files.write(local.toPath(), data);
            Identifier id = new Identifier(local.getAbsolutePath());
            id.setName(local.getName());
            return id;
        } catch (IOException e) {
            // A failed download is only printed, with no dialog, and the caller sees null as if
            // the server had no file.
            System.out.println("downLoadParameterFile: " + e);
            return null;
        }
    }

    // ------------------------------------------------------------------ messages

    /** The last error or warning posted, or null. */
    public String getLastMessage() {
        return _lastMessage;
    }

    public void postError(String msg, String title) {
        _lastMessage = msg;
        System.out.println(title + ": " + msg);
        // Outside these conditions the message reaches only the console and getLastMessage.
        if (!_commandLine && !GraphicsEnvironment.isHeadless() && _frame != null && _frame.isShowing()) {
            JOptionPane.showMessageDialog(_frame, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void postWarning(String msg, String title) {
        _lastMessage = msg;
        System.out.println(title + ": " + msg);
        if (!_commandLine && !GraphicsEnvironment.isHeadless() && _frame != null && _frame.isShowing()) {
            JOptionPane.showMessageDialog(_frame, msg, title, JOptionPane.WARNING_MESSAGE);
        }
    }

    public void errMsgBox(Msg msg) {
        // Level 1 is shown as an error, and every other level as a warning.
        if (msg.getLevel() == 1) {
            postError(msg.getText(), "Error");
        } else {
            postWarning(msg.getText(), "Warning");
        }
    }
}
