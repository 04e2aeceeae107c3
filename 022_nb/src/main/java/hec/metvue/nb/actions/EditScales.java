/*
 * Menu action that opens the global scale editor as a modal dialog, owned by and centred on the
 * window of the activated top component, and passes it the shared workspace settings. setVisible
 * blocks until the dialog is dismissed. After that, the exit option is checked, but no further
 * work follows here. Any exception from building or showing the dialog is logged at SEVERE with
 * the workspace's descriptive name.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.scaleeditors.ScaleDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class EditScales extends AbstractAction {

  ICommonWorkspaceSettings _workspaceSettings = null;

  public EditScales(ICommonWorkspaceSettings workspaceSettings) {
    super ("Edit Global Scales...");
    _workspaceSettings = workspaceSettings;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Get the top component
    TopComponent tc = TopComponent.getRegistry().getActivated();

    // Bring up the dialog
    try {
      ScaleDialog dlg = new ScaleDialog(SwingUtilities.windowForComponent(tc),
          true,
          _workspaceSettings,
          false);
      dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
      dlg.setVisible(true);
      if (dlg.getExitOption() == JOptionPane.OK_OPTION) {
      }
    } catch (Exception exception) {
      MetVueLogger.log(EditScales.class.getName(), 
          _workspaceSettings.getDescriptiveName(), 
          Level.SEVERE, 
          "An exception occurred while attempting to modify the settings",
          exception);
    }
  }
}
