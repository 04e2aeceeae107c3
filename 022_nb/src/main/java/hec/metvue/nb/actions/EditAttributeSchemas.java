/*
 * Menu action that opens the global attribute definition editor as a modal dialog, owned by and
 * centred on the window of the currently activated top component. The shared workspace settings
 * object is passed straight to the dialog, and nothing is read back from it once the dialog
 * closes. An exception raised while building or showing the dialog is logged at SEVERE under the
 * workspace's descriptive name rather than passed to the caller.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.attributes.AttributeSchemaDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class EditAttributeSchemas extends AbstractAction {

  ICommonWorkspaceSettings _workspaceSettings = null;

  public EditAttributeSchemas(ICommonWorkspaceSettings workspaceSettings) {
    super ("Edit Global Attribute Definitions...");
    _workspaceSettings = workspaceSettings;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Get the top component
    TopComponent tc = TopComponent.getRegistry().getActivated();

    // Bring up the dialog
    try {
      AttributeSchemaDialog dlg = new AttributeSchemaDialog (SwingUtilities.windowForComponent(tc),
          true,
          _workspaceSettings,
          false);
      dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
      dlg.setVisible(true);
      if (dlg.getExitOption() == JOptionPane.OK_OPTION) {
      }
    } catch (Exception exception) {
      MetVueLogger.log(EditAttributeSchemas.class.getName(), 
          _workspaceSettings.getDescriptiveName(), 
          Level.SEVERE, 
          "An exception occurred while attempting to modify the settings",
          exception);
    }
  }
}
