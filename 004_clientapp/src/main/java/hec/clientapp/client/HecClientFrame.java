/*
 * Builds the client's main window and links it to the ClientApp singleton. It holds a Watershed
 * menu, a module toolbar, and a split of mode control panels beside the map. Modes are registered
 * with addMode, and the first one becomes current. setCurrentMode swaps the control-panel card,
 * map tools, toolbar items and menus, asking the old mode before leaving it. A successful login
 * stores the server with ClientApp, and newWatershed needs that server. workspaceOpened,
 * workspaceClosing and workspaceClosed pass workspace changes on to the modes.
 */
package hec.clientapp.client;

import hec.client.LoginDlg;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.io.Identifier;
import hec.map.MapPanel;
import hec.map.WorldRect;
import hec.map.appInterface.MapApplicationFrame;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import rma.swing.DefaultJPanel;

/**
 * The client's main window: log in to the application server, open or create a watershed, and work on it in one
 * of the modes (each adding its menus, tools and control panel), over a map.
 */
public class HecClientFrame extends HECclient implements MapApplicationFrame {
    private static final long serialVersionUID = 1L;
    /** Opens the script editor on the open watershed's scripts; a mode makes it visible when it has scripts to offer. */
    public final JButton scriptEditor = new JButton("Scripts...");
    private final MapPanel _mapPanel = new MapPanel();
    private final List<ClientMode> _modes = new ArrayList<>();
    private ClientMode _currentMode;
    private final JComboBox<ClientMode> _modeCombo = new JComboBox<>();
    private final JMenuBar _menuBar = new JMenuBar();
    private final JMenu _fileMenu = new JMenu("Watershed");
    private final JMenu _editMenu = new JMenu("Edit");
    private final JMenu _viewMenu = new JMenu("View");
    private final JMenu _toolsMenu = new JMenu("Tools");
    private final JMenuItem _newWatershedItem = new JMenuItem("New...");
    private final JPanel _modeToolBar = new JPanel(new BorderLayout());
    private final JPanel _controlPanel = new JPanel(new CardLayout());
    private final JPanel _toolPanel = new JPanel(new BorderLayout());
    private final JLabel _status = new JLabel(" ");
    private final DefaultJPanel _watershedDataAccessoryPanel = new DefaultJPanel();
    /**
     * True while code changes the combo selection, so the combo listener does not take it for a
     * user's choice and call setCurrentMode again.
     */
    private boolean _switching;

    public HecClientFrame() {
        super();
        setTitle("Watershed Client");
        ClientApp.app().setFrame(this);
        // Closing the window goes through exit(), which disposes the frame only once the workspace
        // has closed; if closing is refused, the window stays open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        buildMenus();
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(new JLabel("Module "));
        toolBar.add(_modeCombo);
        toolBar.add(scriptEditor);
        toolBar.add(_modeToolBar);
        // Hidden until a mode shows it.
        scriptEditor.setVisible(false);
        scriptEditor.addActionListener(e -> {
            if (_currentMode != null && ClientApp.Workspace() != null) {
                _currentMode.openScriptEditor();
            }
        });
        _modeCombo.addActionListener(e -> {
            if (!_switching && _modeCombo.getSelectedItem() != null) {
                setCurrentMode((ClientMode) _modeCombo.getSelectedItem());
            }
        });
        JPanel left = new JPanel(new BorderLayout());
        left.add(_controlPanel, BorderLayout.CENTER);
        JPanel center = new JPanel(new BorderLayout());
        center.add(_toolPanel, BorderLayout.WEST);
        center.add(_mapPanel, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, center);
        // The control panel starts 260 pixels wide.
        split.setDividerLocation(260);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(_status, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(1000, 700));
        pack();
    }

    private void buildMenus() {
        _fileMenu.setMnemonic('W');
        _newWatershedItem.addActionListener(e -> newWatershed());
        _fileMenu.add(_newWatershedItem);
        JMenuItem open = new JMenuItem("Open...");
        open.addActionListener(e -> openWatershed());
        _fileMenu.add(open);
        JMenuItem save = new JMenuItem("Save");
        save.addActionListener(e -> {
            if (ClientApp.Workspace() != null) {
                ClientApp.Workspace().saveWorkspace(true);
            }
        });
        _fileMenu.add(save);
        JMenuItem close = new JMenuItem("Close");
        close.addActionListener(e -> ClientApp.app().closeWorkspace());
        _fileMenu.add(close);
        _fileMenu.addSeparator();
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(e -> exit());
        _fileMenu.add(exit);
        setJMenuBar(_menuBar);
        rebuildMenuBar();
    }

    private void rebuildMenuBar() {
        // Rebuilt on every mode switch in a fixed order: Watershed, Edit, View, the mode's own
        // menus, then Tools.
        _menuBar.removeAll();
        _menuBar.add(_fileMenu);
        fill(_editMenu, _currentMode == null ? null : _currentMode.getEditMenuItems());
        fill(_viewMenu, _currentMode == null ? null : _currentMode.getViewMenuItems());
        fill(_toolsMenu, _currentMode == null ? null : _currentMode.getToolsMenuItems());
        _menuBar.add(_editMenu);
        _menuBar.add(_viewMenu);
        if (_currentMode != null) {
            for (JMenu m : _currentMode.getMenus()) {
                _menuBar.add(m);
            }
        }
        _menuBar.add(_toolsMenu);
        _menuBar.revalidate();
        _menuBar.repaint();
    }

    private static void fill(JMenu menu, List<JMenuItem> items) {
        menu.removeAll();
        if (items == null) {
            return;
        }
        for (JMenuItem i : items) {
            // A null entry in a mode's item list stands for a separator.
            if (i == null) {
                menu.addSeparator();
            } else {
                menu.add(i);
            }
        }
    }

    // ------------------------------------------------------------------ login

    /** Logs in through the login dialog; false when the user cancels or the server cannot be reached. */
    public boolean login() {
        _loginDlg = new LoginDlg(this, System.getProperty("user.name"));
        _loginDlg.setVisible(true);
        if (!_loginDlg.isOk()) {
            disposeLoginDlg();
            return false;
        }
        // The dialog stays assigned here and is reused by login(String) for the user check.
        return login(_loginDlg.getUser());
    }

    /** Logs the user in to the application server; false when the login refuses the user or the server is not there. */
    public boolean login(String user) {
        // When called directly without a showing dialog, one is created only to check the user.
        if (_loginDlg == null) {
            _loginDlg = new LoginDlg(this, user);
        }
        if (!_loginDlg.accepts(user)) {
            _loginDlg.setStatus("User " + user + " may not log in here");
            disposeLoginDlg();
            // Cleared so that the next login builds a new dialog.
            _loginDlg = null;
            return false;
        }
        setuid(user);
        connectToServer();
        disposeLoginDlg();
        _loginDlg = null;
        // connectToServer leaves _server null when it cannot connect; the login then fails, and
        // ClientApp is not given a server.
        if (_server == null) {
            return false;
        }
        ClientApp.app().setAppServer(_server, user);
        printStatus("Logged in as " + user);
        return true;
    }

    @Override
    public RmiApp getParentRMIObj() {
        return _server;
    }

    // ------------------------------------------------------------------ modes

    public void addMode(ClientMode mode) {
        _modes.add(mode);
        // Adding to an empty combo selects the item and fires the listener; the flag stops that
        // from switching modes, and only the first mode is made current below.
        _switching = true;
        _modeCombo.addItem(mode);
        _switching = false;
        // The card is registered under the module name, which setCurrentMode uses to show it.
        _controlPanel.add(mode.getControlPanel(), mode.getModuleName());
        if (_currentMode == null) {
            setCurrentMode(mode);
        }
    }

    public ClientMode getCurrentMode() {
        return _currentMode;
    }

    /** Makes the mode current when the current one may be left; false when it may not. */
    public boolean setCurrentMode(ClientMode mode) {
        // Selecting the mode that is already current does nothing and succeeds.
        if (mode == _currentMode) {
            return true;
        }
        if (_currentMode != null) {
            // The current mode must agree to be left and the new mode must be able to open;
            // otherwise the combo goes back to the current mode.
            if (!_currentMode.switchModeOk() || !mode.canOpen()) {
                _switching = true;
                _modeCombo.setSelectedItem(_currentMode);
                _switching = false;
                return false;
            }
            // The old mode is closed before _currentMode changes. The new mode is opened only
            // after its tools, toolbar and menus are in place.
            _currentMode.modeClosing();
        }
        _currentMode = mode;
        _switching = true;
        _modeCombo.setSelectedItem(mode);
        _switching = false;
        ((CardLayout) _controlPanel.getLayout()).show(_controlPanel, mode.getModuleName());
        _toolPanel.removeAll();
        if (mode.getMapTools() != null) {
            _toolPanel.add(mode.getMapTools(), BorderLayout.NORTH);
        }
        _modeToolBar.removeAll();
        _modeToolBar.add(mode.getToolBarItems(), BorderLayout.CENTER);
        rebuildMenuBar();
        mode.modeOpening();
        mode.updateManagerMaps();
        validate();
        repaint();
        return true;
    }

    public String[] getModeNames() {
        String[] names = new String[_modes.size()];
        for (int i = 0; i < names.length; i++) {
            // The scriptable names come back in the order the modes were added.
            names[i] = _modes.get(i).getScriptableName();
        }
        return names;
    }

    public ClientMode getModeByName(String name) {
        for (ClientMode m : _modes) {
            // Matches either the scriptable name or the menu name; the first mode that matches
            // wins.
            if (m.getScriptableName().equals(name) || m.getMenuName().equals(name)) {
                return m;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ watersheds

    /** Asks for a new watershed's name, units, time zone and folder and creates and opens it. */
    public void newWatershed() {
        // A new watershed needs the application server, so the user must be logged in first.
        if (ClientApp.app().getAppServer() == null) {
            ClientApp.app().postError("Please log in first", "Error");
            return;
        }
        NewWorkspaceDlg dlg = new NewWorkspaceDlg(this, true);
        try {
            dlg.setWatershedLocations(ClientApp.app().getAppServer().getWatershedLocations(true));
        } catch (RemoteException e) {
            printStatus("No watershed locations: " + e);
        }
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        if (dlg.isCanceled()) {
            return;
        }
        String folder = dlg.getWatershedLocation();
        if (ClientApp.app().getBaseWkspDirectory() != null) {
            // The base folder is appended directly as text with no separator added, so "/data" and
            // "/wksp" give "/data/wksp".
            folder = folder.concat(ClientApp.app().getBaseWkspDirectory());
        }
        // The finally block restores the cursor even if creating the workspace throws.
        setWaitCursor();
        try {
            ClientApp.app().newWorkspace(dlg.getName(), dlg.getDescription(), folder, dlg.getUnitSystemId(), dlg.getGmtOffset());
        } finally {
            setDefaultCursor();
        }
    }

    /** Asks for a watershed file and opens it. */
    public void openWatershed() {
        JFileChooser chooser = new JFileChooser(ClientApp.app().getDefaultWatershedFolder());
        chooser.setFileFilter(new FileNameExtensionFilter("Watersheds (*.wksp)", "wksp"));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File f = chooser.getSelectedFile();
        // Backslashes become forward slashes, so C:\w\a.wksp becomes C:/w/a.wksp.
        Identifier id = new Identifier(f.getAbsolutePath().replace('\\', '/'));
        setWaitCursor();
        try {
            ClientApp.app().openWorkspace(id);
        } finally {
            setDefaultCursor();
        }
    }

    /** The workspace opened: the map shows its extent and every mode resets to it. */
    void workspaceOpened(ClientWorkspace wksp) {
        setTitle("Watershed Client - " + wksp.getTitleName());
        try {
            WorldRect r = wksp.getData().getExtents();
            // The map takes the extents only when they are present, their w is not infinite and
            // their width is positive; otherwise the map keeps its current view.
            if (r != null && !Double.isInfinite(r.w) && r.width() > 0) {
                _mapPanel.setExtents(r);
            }
        } catch (RemoteException e) {
            printStatus("No extents: " + e);
        }
        // Every mode is reset to the new workspace before the current mode is reopened on it.
        for (ClientMode m : _modes) {
            m.resetWorkspace();
        }
        if (_currentMode != null) {
            _currentMode.modeOpening();
            _currentMode.updateManagerMaps();
        }
        printStatus("Opened " + wksp.getTitleName());
    }

    /** Whether every mode lets the workspace close. */
    boolean workspaceClosing() {
        for (ClientMode m : _modes) {
            // The first mode that refuses stops the loop, and later modes are not asked.
            if (!m.workspaceClosing()) {
                return false;
            }
        }
        return true;
    }

    void workspaceClosed() {
        setTitle("Watershed Client");
        _mapPanel.resetManagerMaps(null);
        printStatus("Watershed closed");
    }

    private void exit() {
        // If the workspace does not close, the application keeps running. A failed logout call is
        // ignored and the window is still disposed.
        if (ClientApp.app().closeWorkspace()) {
            if (ClientApp.app().getAppServer() != null) {
                try {
                    ClientApp.app().getAppServer().userLoggedOut(ClientApp.app().getUser());
                } catch (RemoteException e) {
                    // the server is gone already
                }
            }
            dispose();
        }
    }

    // ------------------------------------------------------------------ what modes use

    @Override
    public MapPanel getMapPanel() {
        return _mapPanel;
    }

    public DefaultJPanel getWatershedDataAccessoryPanel() {
        return _watershedDataAccessoryPanel;
    }

    public void setNewWatershedMenuVisible(boolean b) {
        _newWatershedItem.setVisible(b);
    }

    /** Puts the map glyphs' attributes in step with the toolbar buttons. */
    public void setGlyphStateFromToolbar() {
        // Only asks the map to repaint.
        _mapPanel.paintMap();
    }

    public void printStatus(String msg) {
        System.out.println(msg);
        // Swing components must be changed on the event thread. From other threads the update is
        // posted with invokeLater, so getStatus may briefly return the old text.
        if (SwingUtilities.isEventDispatchThread()) {
            _status.setText(msg);
        } else {
            SwingUtilities.invokeLater(() -> _status.setText(msg));
        }
    }

    public String getStatus() {
        return _status.getText();
    }

    public void setWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void setDefaultCursor() {
        setCursor(Cursor.getDefaultCursor());
    }

    public List<ClientMode> getModes() {
        // Returns a copy, so callers cannot change the frame's list of modes.
        return new Vector<>(_modes);
    }
}
