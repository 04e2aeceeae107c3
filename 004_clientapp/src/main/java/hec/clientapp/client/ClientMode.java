package hec.clientapp.client;

import hec.clientapp.model.Manager;
import hec.clientapp.script.ScriptEditorDialog;
import hec.clientapp.script.ScriptJPanel;
import hec.heclib.util.HecTime;
import hec.io.Identifier;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapToolPanel;
import hec.script.ScriptManager;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.security.HecSecurityManager;
import mil.peldaren.usace.hec.rmi.server.RmiFileCallBackImpl;

import rma.swing.DefaultJPanel;
import rma.swing.RmaGlyphButtonInfo;
import rma.swing.RmaImage;
import rma.swing.RmaJAttributeToolbarButton;
import rma.util.RMAIO;

/**
 * A mode of the client frame (watershed setup, simulation...): the menus, tools, toolbar items and control panel it
 * adds to the frame while it is the current mode, its scripts, and the managers it opens and locks.
 */
public abstract class ClientMode {
    protected HecClientFrame _frame;
    protected final String _moduleName;
    protected String _menuName;
    protected MapToolPanel _mapTools;
    protected ScriptJPanel _scriptPanel;
    /**
     * The icons for locked and unlocked states.
     */
    protected ImageIcon _lockIcon = RmaImage.getImageIcon("Images/smallLock.gif");
    protected ImageIcon _unlockIcon = RmaImage.getImageIcon("Images/smallUnLock.gif");
    private final List<JMenu> _menus = new ArrayList<>();
    /**
     * Null entries in this list stand for separators.
     */
    private final List<JMenuItem> _editMenuItems = new ArrayList<>();
    private final List<JMenuItem> _toolsMenuItems = new ArrayList<>();
    private final List<JMenuItem> _viewMenuItems = new ArrayList<>();
    private final JPanel _controlPanel = new JPanel(new GridBagLayout());
    private final JPanel _toolBarItems = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    private LocalPt _popupPoint;
    private Object _popupObject;
    private HecTime _startTime;
    private HecTime _endTime;
    private ScriptEditorDialog _scriptEditor;

    public ClientMode(HecClientFrame frame) {
        // A mode made without a module name uses "clientModule".
        this(frame, "clientModule");
    }

    public ClientMode(HecClientFrame frame, String moduleName) {
        _frame = frame;
        _moduleName = moduleName;
        // The menu name starts as the module name until setMenuName changes it.
        _menuName = moduleName;
    }

    public HecClientFrame getFrame() {
        return _frame;
    }

    public String getModuleName() {
        return _moduleName;
    }

    public void setMenuName(String name) {
        _menuName = name;
    }

    public String getMenuName() {
        return _menuName;
    }

    @Override
    public String toString() {
        return _menuName;
    }

    // ------------------------------------------------------------------ what the mode adds to the frame

    public void addMenu(JMenu menu) {
        _menus.add(menu);
    }

    public List<JMenu> getMenus() {
        // This returns the live list, so callers' changes reach the mode.
        return _menus;
    }

    public void addEditMenuItem(JMenuItem item) {
        _editMenuItems.add(item);
    }

    /** A null entry stands for a separator. */
    public void addEditMenuSeparator() {
        _editMenuItems.add(null);
    }

    public List<JMenuItem> getEditMenuItems() {
        return _editMenuItems;
    }

    public void addToolsMenuItem(JMenuItem item) {
        _toolsMenuItems.add(item);
    }

    public List<JMenuItem> getToolsMenuItems() {
        return _toolsMenuItems;
    }

    public void addViewMenuItem(JMenuItem item) {
        _viewMenuItems.add(item);
    }

    public List<JMenuItem> getViewMenuItems() {
        return _viewMenuItems;
    }

    public void addControlPanelComponent(Component c, GridBagConstraints gbc) {
        _controlPanel.add(c, gbc);
    }

    public JPanel getControlPanel() {
        return _controlPanel;
    }

    public void addToolBarComponent(Component c) {
        _toolBarItems.add(c);
    }

    public JPanel getToolBarItems() {
        return _toolBarItems;
    }

    /** Adds a toolbar button that turns an attribute of a map glyph on and off. */
    public void addToolBarButton(RmaGlyphButtonInfo info) {
        RmaJAttributeToolbarButton b = new RmaJAttributeToolbarButton(info);
        if (_frame != null && _frame.getMapPanel() != null) {
            // The map panel is hooked up only if the frame already has one when the button is
            // added.
            b.addActionListener(_frame.getMapPanel());
        }
        _toolBarItems.add(b);
    }

    public void setMapTools(MapToolPanel tools) {
        _mapTools = tools;
    }

    public MapToolPanel getMapTools() {
        return _mapTools;
    }

    /** The option panels of the mode in the frame's options dialog; none by default. */
    public DefaultJPanel[] getModuleOptionsPanels() {
        // An empty array, never null.
        return new DefaultJPanel[0];
    }

    // ------------------------------------------------------------------ scripts

    public String getScriptableName() {
        // Scripts are found by menu name, so renaming the menu changes which scripts show.
        return _menuName;
    }

    public ScriptJPanel getScriptPanel() {
        return _scriptPanel;
    }

    public void createScriptPanel() {
        _scriptPanel = new ScriptJPanel();
    }

    /** Shows the buttons of the workspace's scripts of this mode. */
    public void loadScripts() {
        // Nothing happens before createScriptPanel or while no watershed is open.
        if (_scriptPanel == null || ClientApp.Workspace() == null) {
            return;
        }
        ScriptManager sm = ClientApp.Workspace().getScriptManager();
        if (sm != null) {
            _scriptPanel.updateScriptButtons(sm.getScriptIdsForMode(getScriptableName()));
        }
    }

    /** Opens the script editor on this mode's scripts. */
    public void editScriptList() {
        openScriptEditor();
    }

    /** Opens the script editor on this mode's folder of the open watershed's scripts (the frame's Scripts... button). */
    public void openScriptEditor() {
        if (_scriptEditor == null) {
            // The dialog is made once and reused. clearForm resets it for each opening.
            _scriptEditor = new ScriptEditorDialog(_frame, true);
        }
        _scriptEditor.clearForm();
        // The node is keyed "ClientModule:" plus the scriptable name.
        _scriptEditor.setSelectedNode("ClientModule:" + getScriptableName(), "Current Watershed");
        _scriptEditor.setVisible(true);
        // The buttons are reloaded after setVisible returns, so edits in the editor show.
        loadScripts();
    }

    // ------------------------------------------------------------------ mode life

    public boolean isCurrentMode() {
        // This is an identity check against the frame's current mode.
        return _frame != null && _frame.getCurrentMode() == this;
    }

    /** Whether the mode may be switched to. */
    public boolean canOpen() {
        return true;
    }

    /** Whether the mode may be left. */
    public boolean switchModeOk() {
        return true;
    }

    public void modeOpening() {
        // The first tool is selected on entry, but only when the mode has tools.
        if (_mapTools != null && _mapTools.getToolCount() > 0) {
            _mapTools.forceSelectButton(0);
        }
    }

    public void modeClosing() {
    }

    /** The workspace's data changed. */
    public void updateWorkspace() {
    }

    /** Another workspace was opened. */
    public void resetWorkspace() {
        loadScripts();
    }

    /** The workspace is closing; false refuses. */
    public boolean workspaceClosing() {
        return true;
    }

    public void updateManagerMaps() {
    }

    public void setClientTimeZone(TimeZone tz) {
    }

    /** Whether the user holds the module's permission at the level (1 read ... 4 full). */
    public boolean checkModePermission(int level) {
        // The level is compared with the "configure" permission, and any level at or below it
        // passes.
        return HecSecurityManager.getSecurityManager().checkPermission(_moduleName, "configure") >= level;
    }

    public boolean hasWriteLock(MapGlyph g) {
        return false;
    }

    public boolean objectPopupMenu(NamedType obj, LocalPt pt) {
        return false;
    }

    public boolean objectDoubleClick(NamedType obj, LocalPt pt) {
        return false;
    }

    public void setPopupPoint(LocalPt pt) {
        _popupPoint = pt;
    }

    public LocalPt getPopupPoint() {
        return _popupPoint;
    }

    public void setPopupObject(Object obj) {
        _popupObject = obj;
    }

    public Object getPopupObject() {
        return _popupObject;
    }

    public void setStartTime(HecTime t) {
        // The time is copied so later changes to the caller's HecTime do not move the window.
        _startTime = t == null ? null : new HecTime(t);
    }

    public void setEndTime(HecTime t) {
        _endTime = t == null ? null : new HecTime(t);
    }

    /** The mode's time window into start and end; false when it has none. */
    public boolean getTimeWindow(HecTime start, HecTime end) {
        if (_startTime == null || _endTime == null) {
            return false;
        }
        // The window is written into the caller's objects. It is false when either end is unset or
        // undefined.
        start.set(_startTime);
        end.set(_endTime);
        return start.isDefined() && end.isDefined();
    }

    /** Shows what the workspace's managers are. */
    public void managerInfo() {
        if (ClientApp.Workspace() != null) {
            ManagerInfoDialog d = new ManagerInfoDialog(_frame, ClientApp.Workspace());
            d.setVisible(true);
        }
    }

    // ------------------------------------------------------------------ managers

    /** Asks the user which manager of the class to open, and opens it; null when none was chosen. */
    public Manager chooseManager(String type, Manager current, String className, String typeName) {
        ManagerChooser chooser = new ManagerChooser(_frame, true);
        chooser.setMode(0);
        chooser.setTitle("Open " + typeName);
        chooser.setManagerType(type, className, typeName, typeName.toLowerCase());
        chooser.setVisible(true);
        Identifier id = chooser.ok() ? chooser.getIdentifier() : null;
        if (id == null) {
            // A cancelled choice keeps the current manager rather than giving null.
            return current;
        }
        return ClientApp.Workspace().openManager(type, id);
    }

    /** The name of a new manager, asked of the user unless given; null when the user cancels. */
    protected Identifier getUserSpecifiedName(String typeName, Vector idList, String defaultName) {
        // A given defaultName skips the dialog. A blank or cancelled name gives null, and the name
        // is trimmed.
        String name = defaultName != null ? defaultName
                : JOptionPane.showInputDialog(_frame, "Name of the new " + typeName, "New " + typeName, JOptionPane.QUESTION_MESSAGE);
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        Identifier id = new Identifier();
        id.setName(name.trim());
        id.setDescription("");
        return id;
    }

    public Manager createNewManager(String type, Manager template, String className, String fileExt, String typeName,
            Vector idList) {
        return createNewManager(type, template, className, fileExt, typeName, idList, null);
    }

    /**
     * Creates a manager of the class named as the user (or defaultName) says, kept in the workspace's folder for
     * the type name, and saves it into the workspace; null when it was not created (no name, a name in use).
     */
    public Manager createNewManager(String type, Manager template, String className, String fileExt, String typeName,
            Vector idList, String defaultName) {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) {
            return null;
        }
        Identifier id = getUserSpecifiedName(typeName, idList, defaultName);
        if (id == null) {
            return null;
        }
        // Names clash case-insensitively, and only against Identifier entries. A null list checks
        // nothing.
        for (Object o : idList == null ? new Vector() : idList) {
            if (o instanceof Identifier && id.getName().equalsIgnoreCase(((Identifier) o).getName())) {
                ClientApp.app().postError(typeName + " " + id.getName() + " already exists", "Error");
                return null;
            }
        }
        // A template is used as is; its name, description and identifier are overwritten below.
        Manager m = template != null ? template : wksp.newManager(className);
        if (m == null) {
            return null;
        }
        // The folder is the workspace path plus the type name in file-name form, in lower case.
        String dir = wksp.getWorkspacePath() + "/" + RMAIO.userNameToFileName(typeName).toLowerCase();
        id.setPath(dir + "/" + RMAIO.userNameToFileName(id.getName()) + fileExt);
        id.setClassName(className);
        m.setName(id.getName());
        m.setDescription(id.getDescription());
        m.setIdentifier(id);
        // A failed save gives null and a message, and the manager is not returned.
        if (!wksp.saveManager(type, m)) {
            ClientApp.app().postError("Failed to create " + typeName + " " + id.getName(), "Error");
            return null;
        }
        return m;
    }

    /**
     * Offers to save the manager when it changed: 1 to go on (saved or not), 0 when the user cancels.
     */
    public int checkAndSaveManagerChanges(String type, Manager mgr, String className, String typeName, boolean silent) {
        if (mgr == null || !mgr.isModified()) {
            return 1;
        }
        // Silent or command-line calls save without asking.
        int opt = silent || ClientApp.app().isCommandLine() ? JOptionPane.YES_OPTION
                : JOptionPane.showConfirmDialog(_frame, "Save changes to " + typeName + " " + mgr.getName() + "?",
                        "Save " + typeName, JOptionPane.YES_NO_CANCEL_OPTION);
        // A No answer goes on without saving and still gives 1.
        if (opt == JOptionPane.CANCEL_OPTION || opt == JOptionPane.CLOSED_OPTION) {
            return 0;
        }
        if (opt == JOptionPane.YES_OPTION) {
            ClientApp.Workspace().saveManager(type, mgr);
        }
        return 1;
    }

    public boolean lockManager(Manager mgr, String errMsg, Object owner, Object unused, RmiFileCallBackImpl[] holder) {
        // With no lock type given, this takes the write lock, 4.
        return lockManager(mgr, errMsg, owner, unused, holder, 4);
    }

    /** Locks the manager's file (3 read, 4 write) for the user; tells the user errMsg when it is refused. */
    public boolean lockManager(Manager mgr, String errMsg, Object owner, Object unused, RmiFileCallBackImpl[] holder,
            int lockType) {
        if (mgr == null) {
            return false;
        }
        // Also true when the manager has no file manager. errMsg is shown only when a lock is
        // refused.
        if (mgr.setLocked(lockType) || mgr.getFileManager() == null) {
            return true;
        }
        ClientApp.app().postError(errMsg, "Lock Failed");
        return false;
    }

    public boolean unlockManager(Manager mgr, String errMsg, RmiFileCallBackImpl callback, Object unused) {
        return unlockManager(mgr, errMsg, callback, unused, 2);
    }

    /** Releases the manager's lock (1 read, 2 write) and its callback. */
    public boolean unlockManager(Manager mgr, String errMsg, RmiFileCallBackImpl callback, Object unused, int lockType) {
        if (mgr == null) {
            return false;
        }
        // The callback is removed first, even when unlocking then fails.
        removeCallback(callback, mgr.getIdentifier());
        if (mgr.setLocked(lockType) || mgr.getFileManager() == null) {
            return true;
        }
        // An unlock failure is only printed and is never shown to the user.
        System.out.println(errMsg);
        return false;
    }

    /** Stops the file server calling back about the file. */
    public void removeCallback(RmiFileCallBackImpl callback, Identifier id) {
        if (callback == null || id == null) {
            return;
        }
        try {
            RmiFileManager fm = (RmiFileManager) ClientApp.app().getFileManager().getRemote();
            if (fm != null) {
                fm.removeFileCallBack(id.getPath(), callback.getRemoteReference());
            }
            // The callback is unexported even when no file manager was reached.
            RmiFileCallBackImpl.unexportObject(callback, true);
        } catch (RemoteException e) {
            System.out.println("removeCallback: " + e);
        }
    }
}
