/*
 * Menu action that opens the global color scale editor as a non-modal dialog over the activated
 * top component. Because the dialog stays open while the user keeps working, actionPerformed first
 * asks ColorScaleDialog whether an editor is already open for that component, and does nothing
 * when one is found. Repeated clicks therefore do not stack editors. Construction failures are
 * logged at SEVERE with the workspace's descriptive name.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.colorscale.ColorScaleDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class EditColorScales extends AbstractAction {

  ICommonWorkspaceSettings _workspaceSettings = null;

  public EditColorScales(ICommonWorkspaceSettings workspaceSettings) {
    super ("Edit Global Color Scales...");
    _workspaceSettings = workspaceSettings;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Get the top component
    TopComponent tc = TopComponent.getRegistry().getActivated();

    // Check whether a Color Scale Editor is already open
    ColorScaleDialog openDialog = ColorScaleDialog.checkForOpenColorScaleDialog(tc);

    // Create the color scale dialog (non-modal)
    if (openDialog == null) {
      try {
        // The second argument, false, makes the dialog non-modal, so setVisible returns at once
        // and there is no exit option to check afterwards.
        ColorScaleDialog dlg = new ColorScaleDialog(SwingUtilities.windowForComponent(tc),
            false,
            _workspaceSettings,
            false);
        dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
        dlg.setVisible(true);
      } catch (Exception exception) {
        MetVueLogger.log(EditScales.class.getName(), 
            _workspaceSettings.getDescriptiveName(), 
            Level.SEVERE, 
            "An exception occurred while attempting to load the Color Scale Editor",
            exception);
      }
    }
  }
}
