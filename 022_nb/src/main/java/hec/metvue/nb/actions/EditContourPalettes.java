/*
 * Menu action that opens the global palette editor as a modal dialog, owned by the main window but
 * positioned over the window of the activated top component. The workspace settings are handed to
 * the dialog with null as its last argument, and nothing is read back after it closes. A failure
 * is logged at SEVERE and also shown to the user in an error message box parented on the active
 * component.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.palettes.PaletteDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class EditContourPalettes extends AbstractAction {

  ICommonWorkspaceSettings _workspaceSettings = null;

  public EditContourPalettes(ICommonWorkspaceSettings workspaceSettings) {
    super ("Edit Global Palettes...");
    _workspaceSettings = workspaceSettings;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Get the top component
    TopComponent tc = TopComponent.getRegistry().getActivated();

    // Bring up the dialog
    try {
      // The owner is the main window rather than the active component's window, so the dialog has
      // an owner even when no top component is activated.
      PaletteDialog dlg = new PaletteDialog(WindowManager.getDefault().getMainWindow(),
          true,
          _workspaceSettings,
          false,
          null);
      dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
      dlg.setVisible(true);
      if (dlg.getExitOption() == JOptionPane.OK_OPTION) {
      }
    } catch (Exception exception) {

      MetVueLogger.log(EditContourPalettes.class.getName(), 
          _workspaceSettings.getDescriptiveName(), 
          Level.SEVERE, 
          "An exception occurred while attempting to modify the settings",
          exception);

      JOptionPane.showMessageDialog(tc, 
          "An exception occurred while attempting to modify the settings:" + exception.getMessage(),
          "Error", 
          JOptionPane.ERROR_MESSAGE);
    }
  }
}
