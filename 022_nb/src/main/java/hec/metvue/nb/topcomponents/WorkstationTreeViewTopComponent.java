/*
 * Hosts the explorer tree of the current workstation manager as a singleton window that cannot be
 * closed. The window system finds it through findInstance or getDefault, and readProperties
 * restores it as the same instance. On open it checks the command-line parse result, then
 * componentReset builds the tree and hands the manager to the mouse-mode bar and the toggle
 * actions. Tree selection is published through the lookup and can be reduced to a CRC64 checksum.
 * writeProperties saves every session's map layout, then the workstation settings and the user
 * Preferences.
 */
package hec.metvue.nb.topcomponents;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePropertiesWindow;
import hec.metvue.nb.actions.ToggleMimicCursorAction;
import hec.metvue.nb.actions.ToggleMouseTrackingAction;
import hec.metvue.nb.helpers.CommandLineProcessor;
import hec.metvue.nb.helpers.OutputRedirector;
import hec.metvue.nb.nodes.NothingNode;
import hec.metvue.nb.nodes.WorkstationManagerNode;
import hec.metvue.nb.ui.MouseModeButtonBar;
import hec.metvue.nb.ui.MyTreeView;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.Crc64;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.LifecycleManager;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

@ConvertAsProperties(dtd = "-//hec.metvue.nb.topcomponents//WorkstationTreeView//EN", autostore = false)
@TopComponent.Description(
        preferredID = WorkstationTreeViewTopComponent.PREFERRED_ID,
    persistenceType = TopComponent.PERSISTENCE_ONLY_OPENED)
public final class WorkstationTreeViewTopComponent extends TopComponent implements ExplorerManager.Provider
{
    /**
     * Shared singleton, created lazily by getDefault or adopted by readProperties when the window
     * system restores a saved instance.
     */
    private static WorkstationTreeViewTopComponent instance;

    public static final String PREFERRED_ID = "WorkstationTreeViewTopComponent";

    /**
     * Its root context is the node tree shown in myTreeView1. Its selection drives the lookup and
     * getSelectedNodesChecksum.
     */
    private final ExplorerManager _manager = new ExplorerManager();
    private OutputRedirector _stdoutPipe;
    /**
     * The manager the tree was last built for. initTree compares against it so an unchanged
     * manager does not rebuild the tree.
     */
    private IWorkstationManager _oldWorkstationManager = null;
    private MyTreeView myTreeView1;

    private WorkstationTreeViewTopComponent()
    {
        this.setOpaque(false);
        initComponents();
        setName(NbBundle.getMessage(WorkstationTreeViewTopComponent.class, "CTL_WorkstationTreeViewTopComponent"));
        setToolTipText(NbBundle.getMessage(WorkstationTreeViewTopComponent.class, "HINT_WorkstationTreeViewTopComponent"));

        // If the redirector cannot be created, the failure is logged, _stdoutPipe stays null, and
        // construction carries on.
        try
        {
            _stdoutPipe = new OutputRedirector(OutputRedirector.OutputChoice.stdout, "output");
        }
        catch (Exception ex)
        {
            Logger.getLogger(WorkstationTreeViewTopComponent.class.getName()).log(Level.SEVERE, "Failed to set redirector", ex);
        }
        initActions();
        // The lookup exposes the selected nodes and this action map, so context actions act on the
        // tree selection.
        associateLookup(ExplorerUtils.createLookup(_manager, getActionMap()));
        // Tells the NetBeans window system not to offer closing this tab.
        putClientProperty("netbeans.winsys.tc.closing_disabled", java.lang.Boolean.TRUE);
        // Deferred until the main window is shown, since the Properties window cannot be activated
        // before the UI exists.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable()
        {
            @Override
            public void run()
            {
                new ActivatePropertiesWindow().actionPerformed(null);
            }
        });
    }

    private void initComponents() {

        myTreeView1 = new MyTreeView();

        // The tree fills the panel in both directions, with a preferred size of 268 by 411, and
        // may grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(myTreeView1, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(myTreeView1, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
        );
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized WorkstationTreeViewTopComponent getDefault()
    {
        if (instance == null)
        {
            instance = new WorkstationTreeViewTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the WorkstationTreeViewTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized WorkstationTreeViewTopComponent findInstance()
    {
        // Looks the window up by ID in the window system. If it is missing or another type holds
        // the ID, it logs a warning and falls back to the lazily made singleton.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null)
        {
            Logger.getLogger(WorkstationTreeViewTopComponent.class.getName()).
                warning("Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof WorkstationTreeViewTopComponent)
        {
            return (WorkstationTreeViewTopComponent) win;
        }
        Logger.getLogger(WorkstationTreeViewTopComponent.class.getName()).
            warning("There seem to be multiple components with the '" + PREFERRED_ID
            + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int getPersistenceType()
    {
        return TopComponent.PERSISTENCE_ONLY_OPENED;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void componentOpened()
    {
        // Answering No exits the application and returns before the tree is built. Yes, or closing
        // the dialog (which is not NO_OPTION), continues with the default settings.
        if (!CommandLineProcessor.ParseSuccess)
        {
            if (JOptionPane.NO_OPTION == javax.swing.JOptionPane.showConfirmDialog(null, "The command line was not properly processed. No command line options were processed.\r\nDo you wish to continue with the default settings?", "Command Line Parsing Error", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
            {
                LifecycleManager.getDefault().exit();
                return;
            }
        }
        componentReset();
    }
    
    /**
     * Public so the tree and tools can be rebuilt when the workstation manager changes. With no
     * manager, an empty placeholder node is shown and the toolbars are left as they are.
     */
    public void componentReset()
    {
        IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
        if (workstationManager != null)
        {
            initTree();
            MouseModeButtonBar.getInstance().initialize(workstationManager);
            ToggleMouseTrackingAction.getInstance().initialize(workstationManager);
            ToggleMimicCursorAction.getInstance().initialize(workstationManager);
        }
        else
        {
            _manager.setRootContext(new NothingNode());
        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void componentClosed()
    {
    }

    /**
     * Runs when the window system persists this component. Map layouts are saved first, and a
     * failure there is logged without stopping the settings save that follows.
     */
    void writeProperties(java.util.Properties p)
    {
        p.setProperty("version", "1.0");
        IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
        try
        {
            if (workstationManager != null)
            {
                for (IWorkSession ws : workstationManager.getWorkSessions())
                {
                    // Each work session can hold its map window under this key in its weak
                    // properties. Sessions without an open window are skipped.
                    ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent)ws.getWeakProperties().get("ViewRainSessionTopComponent");
                    if (tc != null)
                    {
                        tc.saveMapLayout();
                    }
                }
            }
        }
        catch (Exception exception)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Error saving settings.", exception);
        }
        try
        {
            workstationManager.saveSettings();
            // Flushing pushes pending user Preferences changes to the backing store now, not at
            // some later time.
            Preferences.userRoot().flush();
        }
        catch (Exception exception)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Error saving settings.", exception);
        }
    }

    /**
     * If a singleton already exists, it receives the properties and is returned in place of this
     * restored object, so only one instance stays in use.
     */
    Object readProperties(java.util.Properties p)
    {
        if (instance == null)
        {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p)
    {
        // Only the version is read; no other setting is restored here.
        String version = p.getProperty("version");
        // TODO read your settings according to their version
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected String preferredID()
    {
        return PREFERRED_ID;
    }

    /**
     * Return the explorer manager supplied by this component.
     */
    @Override
    public ExplorerManager getExplorerManager()
    {
        return _manager;
    }

    public long getSelectedNodesChecksum()
    {
        // For each selected node, folds the names from that node up to the root into one running
        // CRC64. Order matters: a node A under Root adds crc(crc(prev,"A"),"Root"). An empty
        // selection returns 0.
        long checksum = 0;
        for (Node i : _manager.getSelectedNodes())
        {
            for (Node x = i; x != null; x = x.getParentNode())
            {
                checksum = Crc64.getCrc64(checksum, x.getName());
            }
        }
        return checksum;
    }

    @Override
    protected void componentActivated()
    {
        super.componentActivated();
        // Enables the explorer's copy, cut, paste and delete actions only while this window is
        // active; they are disabled again on deactivation.
        ExplorerUtils.activateActions(_manager, true);
    }

    @Override
    protected void componentDeactivated()
    {
        super.componentDeactivated();
        ExplorerUtils.activateActions(_manager, false);
    }

    private void initActions()
    {
    }

    public MyTreeView getTree()
    {
        return myTreeView1;
    }

    private void initTree()
    {
        try
        {
            IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
            // Uses equals, so a manager that is equal to the previous one keeps the existing tree
            // and its expansion state.
            if (_oldWorkstationManager == null || !_oldWorkstationManager.equals(workstationManager)) // check to see if we really need to recreate this.
            {
                _oldWorkstationManager = workstationManager;
                // The initial launch preferences file shows an empty tree in place of a
                // workstation node.
                if ("InitialMetVueLaunchFile.metvue".equals(workstationManager.getPreferencesFile().getName()))
                {
                    _manager.setRootContext(new NothingNode());
                }
                else
                {
                    _manager.setRootContext(new WorkstationManagerNode(workstationManager));
                }
                // Queued on the event thread to run after the new root context has been installed.
                SwingUtilities.invokeLater(() ->
                {
                    myTreeView1.touchAllNodes();
                });
            }
        }
        catch (Exception exception)
        {
            Logger.getLogger(WorkstationTreeViewTopComponent.class.getName()).log(Level.SEVERE, exception.getMessage(), exception);
        }
    }
}
