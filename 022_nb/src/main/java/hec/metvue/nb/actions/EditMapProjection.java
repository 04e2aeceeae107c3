/*
 * Menu action that lets the user choose the map projection for the current workspace through a
 * modal selection dialog. The dialog is seeded from the workstation-wide coordinate system manager
 * and project directory. It also receives the workspace's current converter and its flag for
 * adjusting coordinates to the data. Only when the dialog closes with OK are both values written
 * back to the workspace settings; any other exit leaves them unchanged. Exceptions are logged at
 * SEVERE.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.gui.coordinatesystems.MapProjectionSelectionDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class EditMapProjection extends AbstractAction {

  ICommonWorkspaceSettings _workspaceSettings = null;

  public EditMapProjection(ICommonWorkspaceSettings workspaceSettings) {
    super ("Map Projection...");
    _workspaceSettings = workspaceSettings;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Get the top component
    TopComponent tc = TopComponent.getRegistry().getActivated();

    // Bring up the dialog
    try {
      MapProjectionSelectionDialog dlg = new MapProjectionSelectionDialog(WindowManager.getDefault().getMainWindow(),
          true,
          WorkstationManager.getWorkstationManager().getCoordinateSystemManager(),
          _workspaceSettings.getMapProjectionCoordinateConverter(),
          _workspaceSettings.isProjectionCoordinatesAdjustedForData(),
          WorkstationManager.getWorkstationManager().getProjectDirectory());
      dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
      dlg.setVisible(true);
      if (dlg.getExitOption() == JOptionPane.OK_OPTION) {
        // Both values come from the same closed dialog and are written one after the other. If the
        // second setter throws, the first has already been applied, and the catch below only logs
        // the failure.
        _workspaceSettings.setProjectionCoordinatesAdjustedForData(dlg.areCoordinatesInferredFromMapData());
        _workspaceSettings.setMapProjectionCoordinateConverter(dlg.getCoordinateConverter());
      }
    } catch (Exception exception) {
      MetVueLogger.log(EditMapProjection.class.getName(), 
          _workspaceSettings.getDescriptiveName(), 
          Level.SEVERE, 
          "An exception occurred while attempting to modify the settings",
          exception);
    }
  }
}
