/*
 * Menu action that removes one zone after the user confirms. It then stores the zone manager back
 * into the workspace settings and runs a refresh supplied by the caller. All collaborators are
 * passed in through the constructor and stay fixed for the life of the action.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IZone;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

public class RemoveZoneAction extends AbstractAction
{

    private final transient IZone zone;
    private final transient Runnable refreshAction;
    private final transient ZoneManager zoneManager;
    private final transient ICommonWorkspaceSettings commonSettings;

    public RemoveZoneAction(IZone zone, String menuText, ZoneManager zoneManager, ICommonWorkspaceSettings commonSettings, Runnable refreshAction)
    {
        super(menuText);
        this.commonSettings = commonSettings;
        this.zoneManager = zoneManager;
        this.zone = zone;
        this.refreshAction = refreshAction;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Frame parent = WindowManager.getDefault().getMainWindow();
        String msg = "Are you sure you want to delete Zone: " + zone.getName() + "?";
        // Any answer but OK, including closing the dialog, leaves the zone untouched.
        if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(parent, msg, "Remove", JOptionPane.OK_CANCEL_OPTION))
        {
            zoneManager.removeZone(zone);
            // The changed manager is set on the settings before the refresh runs, so the settings
            // already hold the removal when the refresh starts.
            commonSettings.setZoneManager(zoneManager);
            refreshAction.run();
        }
    }

}
