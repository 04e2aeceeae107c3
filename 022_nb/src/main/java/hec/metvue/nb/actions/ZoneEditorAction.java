/*
 * Popup menu action that opens one zone editor dialog shared through a static field. The dialog is
 * created on first use and given the current workspace settings on later uses. Closing is handled
 * here: the dialog is disposed only while the add-polygons dialog is hidden, after which polygon
 * selection is cleared by firing an empty draw helper. The menu item is disabled while either
 * editor is open.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.maplayer.ZonePolygonDrawHelper;
import hec.metvue.nb.editors.zones.ZoneEditorDlg;
import hec.metvue.nb.nodes.ZoneManagerNodeContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.openide.util.actions.Presenter;
import org.openide.windows.WindowManager;

public class ZoneEditorAction extends AbstractAction implements Presenter.Popup
{
    /**
     * Static, so every instance of this action shares one dialog; after dispose it stays
     * referenced and is shown again on the next use.
     */
    private static ZoneEditorDlg zoneEditorDlg = null;
    private ICommonWorkspaceSettings commonSettings;
    private ZoneManagerNodeContainer zoneManagerNodeContainer;

    public ZoneEditorAction(String menuText, ICommonWorkspaceSettings commonSettings, ZoneManagerNodeContainer zoneManagerNodeContainer)
    {
        super(menuText);
        this.commonSettings = commonSettings;
        this.zoneManagerNodeContainer = zoneManagerNodeContainer;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ZoneEditorDlg zoneEditorDialog = getZoneEditorDialog();
        zoneEditorDialog.pack();
        zoneEditorDialog.setVisible(true);
        // Called after showing so the add-polygons tools re-evaluate their editability now that
        // this dialog is open.
        AddPolygonsToZoneAction.updateToolEditability();
    }

    public static boolean isDialogVisible(){
        // False before the dialog is ever created, so callers need no null check.
        return zoneEditorDlg != null && zoneEditorDlg.isVisible();
    }

    public static List<IPolygon> getSelectedPolygons()
    {
        if(isDialogVisible())
            return zoneEditorDlg.getSelectedPolygons();
        // A fresh empty list is returned while the dialog is hidden, never the dialog's own
        // selection.
        return new ArrayList<IPolygon>();
    }

    private synchronized ZoneEditorDlg getZoneEditorDialog()
    {
        if (zoneEditorDlg == null)
        {
            zoneEditorDlg = new ZoneEditorDlg(WindowManager.getDefault().getMainWindow(), false, commonSettings, zoneManagerNodeContainer);
            // Default closing is suppressed so the listener below can refuse to close while the
            // add-polygons dialog is open.
            zoneEditorDlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            zoneEditorDlg.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    if(!AddPolygonsToZoneAction.isDialogVisible())
                    {
                        zoneEditorDlg.dispose();
                        // Firing a helper with four empty lists clears any highlighted polygon
                        // selection on the map.
                        commonSettings.firePolygonSelectionsChanged(new ZonePolygonDrawHelper(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                        AddPolygonsToZoneAction.updateToolEditability();
                    }
                }
            });
        }
        else
        {
            // A reused dialog is switched to this action's settings, which may belong to a
            // different workspace than the one it was created with.
            zoneEditorDlg.updateSettings(commonSettings);
        }
        return zoneEditorDlg;
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
        JMenuItem m = new JMenuItem(this);

        // Both editors are checked so only one zone editing dialog can be launched from the menu.
        if (AddPolygonsToZoneAction.isDialogVisible() || isDialogVisible()){
            m.setEnabled(false);
            m.setToolTipText("A zone editor is already open.");
        }
        return m;
    }
}
