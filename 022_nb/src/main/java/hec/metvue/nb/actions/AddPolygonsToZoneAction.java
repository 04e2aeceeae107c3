package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.nb.editors.zones.PolygonMoverDlg;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.nb.ui.AnnotationToolbar;
import hec.metvue.nb.ui.ComponentFocusManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.StudyToolbar;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IZone;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.openide.util.actions.Presenter;
import org.openide.windows.WindowManager;

/**
 * Popup action that opens the single shared polygon mover dialog for one zone and disables the
 * annotation and study toolbars while it is shown.
 */
public class AddPolygonsToZoneAction extends AbstractAction implements Presenter.Popup
{
    /**
     * One dialog serves every instance; it is created once and refilled for each zone, so only one
     * zone can be edited at a time.
     */
    private static PolygonMoverDlg polygonMoverDlg = null;
    private final transient IZone zone;
    private final transient Runnable refreshAction;
    private final transient ICommonWorkspaceSettings commonSettings;
    /**
     * Shared with the dialog; its OK and closing actions are replaced each time the dialog is
     * reused so they target the current caller.
     */
    private static MyWindowAdapter windowAdapter;
    private final transient ZoneManager zoneManger;

    public AddPolygonsToZoneAction(IZone zone, String menuText, ZoneManager zoneManager, ICommonWorkspaceSettings commonSettings, Runnable refreshAction)
    {
        super(menuText);
        this.commonSettings = commonSettings;
        zoneManger = zoneManager;
        this.zone = zone;
        this.refreshAction = refreshAction;
    }

    /**
     * Call when any tool is activated or deactivated that might either deactivate or reactivate a tool that cannot be used at
     * the same time as the Polygon Mover tool.
     */
    public static void updateToolEditability()
    {
        WorkstationManager.getWorkstationManager().firePolygonMoverVisibilityChanged(null);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        PolygonMoverDlg dlg = getPolygonMoverDialog();
        // The dialog is shown before the toolbars are disabled and before listeners are told about
        // the visibility change.
        dlg.setVisible(true);
        AnnotationToolbar.disableToolbar();
        StudyToolbar.disableToolbar();
        dlg.firePolygonMoverVisibilityChanged();
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
        JMenuItem m = new JMenuItem(this);
        // Disabled while either editor is open, which keeps a second request from refilling the
        // shared dialog mid-edit.
        if (ZoneEditorAction.isDialogVisible() || isDialogVisible())
        {
            m.setEnabled(false);
            m.setToolTipText("A zone editor is already open.");
        }
        return m;
    }

    /**
     * Returns true if the dialog is already open. To be used to keep multiple instances of the dialog from opening.
     *
     * @return true if the dialog is already open. False otherwise.
     */
    public static boolean isDialogVisible()
    {
        // False before the first dialog is created, as well as after it is hidden.
        return polygonMoverDlg != null && polygonMoverDlg.isVisible();
    }

    /**
     * This method should be the closingAction parameter when calling getDialog.
     */
    private void closingAction()
    {
        // Toolbars are re-enabled only after listeners hear that the dialog closed.
        polygonMoverDlg.firePolygonMoverVisibilityChanged();
        AnnotationToolbar.enableToolbar();
        StudyToolbar.enableToolbar();
    }

    /**
     * Get the PolygonMoverDlg.
     *
     * @return the PolygonMover dialog box, initialized with this action's zone and settings.
     *
     * @see #getDialog
     */
    synchronized public PolygonMoverDlg getPolygonMoverDialog()
    {
        return getDialog(zone, commonSettings, new ApplyAction(zone, commonSettings, refreshAction), this::closingAction);
    }

    /**
     * The Runnable to be run when the OK or Apply button is pressed in the Polygon Mover Dialog box.
     */
    private static class ApplyAction implements Runnable
    {
        /**
         * The action to perform when the caller's view of the zone manager should be refreshed.
         */
        private final Runnable refreshAction;
        /**
         * The zone originally passed in when the dialog was constructed.
         */
        private IZone originalZone;
        /**
         * The settings passed in when the dialog was constructed.
         */
        private ICommonWorkspaceSettings commonSettings;

        /**
         * Constructor.
         *
         * @param originalZone The zone originally passed in when the dialog was constructed.
         * @param commonSettings the settings passed in when the dialog was constructed.
         * @param refreshAction the action to perform when the caller's view of the zone manager should be refreshed.
         */
        public ApplyAction(IZone originalZone, ICommonWorkspaceSettings commonSettings, Runnable refreshAction)
        {
            this.originalZone = originalZone;
            this.commonSettings = commonSettings;
            this.refreshAction = refreshAction;
        }

        /**
         * Copy the polygons and name from the dialog to the zone of the original name and store the zone manager in the settings.
         */
        @Override
        public void run()
        {
            // The zone is looked up by its original name before the dialog's result may rename it;
            // swapping these steps would look up the new name.
            IZone zoneToChange = commonSettings.getZoneManager().getZoneByName(originalZone.getName());

            originalZone = polygonMoverDlg.createNewZone().getZone();
            zoneToChange.setPolygons(originalZone.getPolygons());
            zoneToChange.setName(originalZone.getName());
            // The same zone manager is set back, presumably so the settings record the change.
            commonSettings.setZoneManager(commonSettings.getZoneManager());

            if (refreshAction != null)
            {
                refreshAction.run();
            }
        }
    }

    /**
     * @param zone the zone that will be changed.
     * @param commonSettings the workspace settings that apply to the current map panel.
     * @param okAction the action to perform when the OK or the Apply button is hit. May be null. Cannot be null if apply button is
     * expected to do anything.
     * @param closingAction the action to perform when the dialog is closed. May be null.
     *
     * @return the PolygonMover dialog box, initialized with the zone and settings here passed in.
     */
    public static PolygonMoverDlg getDialog(IZone zone, ICommonWorkspaceSettings commonSettings, Runnable okAction, Runnable closingAction)
    {
        // The listeners are attached only on creation; later calls swap the actions inside the
        // existing adapter instead of adding more listeners, which would run the callbacks several
        // times.
        if (polygonMoverDlg == null)
        {
            polygonMoverDlg = new PolygonMoverDlg(WindowManager.getDefault().getMainWindow(),
                    zone, commonSettings, okAction);
            windowAdapter = new MyWindowAdapter(okAction, closingAction);
            polygonMoverDlg.addWindowListener(windowAdapter);
            polygonMoverDlg.addComponentListener(getComponentListener(commonSettings));
        } else
        {
            windowAdapter.setOkAction(okAction);
            windowAdapter.setClosingAction(closingAction);
            polygonMoverDlg.fillPanel(zone, commonSettings, okAction);
        }
        // A null zone means a new zone is being added.
        if (zone != null)
        {
            polygonMoverDlg.setTitle("Edit " + zone.getName());
        } else
        {
            polygonMoverDlg.setTitle("Add New Zone");
        }
        return polygonMoverDlg;
    }

    private static class MyWindowAdapter extends WindowAdapter
    {
        /**
         * The action to perform if an OK button is hit.
         */
        private Runnable okAction;
        /**
         * The action to perform when the dialog is closed.
         */
        private Runnable closingAction;

        /**
         * Constructor.
         *
         * @param okAction the action to perform if an OK button is hit.
         * @param closingAction the action to perform when the dialog is closed.
         */
        private MyWindowAdapter(Runnable okAction, Runnable closingAction)
        {
            this.okAction = okAction;
            this.closingAction = closingAction;
        }

        @Override
        public void windowClosed(WindowEvent e)
        {
            //OK button adds zone
            if (polygonMoverDlg.getExitOption() == JOptionPane.OK_OPTION)
            {
                if (okAction != null)
                {
                    okAction.run();
                }
                polygonMoverDlg.setExitOption(JOptionPane.CANCEL_OPTION);
            }
            //The closing action runs however the dialog was closed
            if (closingAction != null)
            {
                closingAction.run();
            }
            //Allow the user to select another zone to edit
            WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(true);
            ComponentFocusManager.setFocusHoldingMapFrame(null);
        }

        /**
         * Set the action to perform when the OK or Apply button is hit when the dialog is open.
         *
         * @param okAction the action to perform when the OK or Apply button is hit when the dialog is open.
         */
        public void setOkAction(Runnable okAction)
        {
            this.okAction = okAction;
        }

        /**
         * Set the action to perform when the dialog is closed.
         *
         * @param closingAction the action to perform when the dialog is closed.
         */
        public void setClosingAction(Runnable closingAction)
        {
            this.closingAction = closingAction;
        }
    }

    private static ComponentListener getComponentListener(ICommonWorkspaceSettings commonSettings)
    {

        return new ComponentListener()
        {

            @Override
            public void componentResized(ComponentEvent e)
            {
            }

            @Override
            public void componentMoved(ComponentEvent e)
            {
            }

            @Override
            public void componentShown(ComponentEvent e)
            {
                if (polygonMoverDlg != null)
                {
                    //Don't allow the user to select another zone to edit
                    WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(false);
                    if (polygonMoverDlg.getCommonSettings() instanceof IMapPanelSettings)
                    {
                        IMapPanelSettings mapPanelSettings = (IMapPanelSettings) polygonMoverDlg.getCommonSettings();
                        ComponentFocusManager.setFocusHoldingMapFrame((MapInternalFrame) mapPanelSettings.getWeakProperties().get("ViewRainSessionTopComponent"));
                    }
                    polygonMoverDlg.firePolygonMoverVisibilityChanged();
                }
            }

            @Override
            public void componentHidden(ComponentEvent e)
            {
            }
        };
    }

}
