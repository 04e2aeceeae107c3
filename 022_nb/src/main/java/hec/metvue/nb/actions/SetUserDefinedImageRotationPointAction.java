/*
 * Menu action that opens a location dialog for the map panel, so the user can define the image
 * rotation point.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.helpers.SetLocationDialog;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class SetUserDefinedImageRotationPointAction extends AbstractAction {

    private final MapPanel _mapPanel;
    private final Point _loc;

    public SetUserDefinedImageRotationPointAction(
            MapPanel mapPanel, Point loc) {
        // The label reuses the UserDefined choice's text followed by an ellipsis.
        super(ICommonWorkspaceSettings.ImageRotationCenterpointChoice.UserDefined + "...");
        _mapPanel = mapPanel;
        _loc = loc;
        putValue(Action.SHORT_DESCRIPTION, "This sets the user defined rotation point and also sets the mode to use the defined point.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        TopComponent tc = TopComponent.getRegistry().getActivated();
        // The dialog receives the map panel and the location given at construction. It is owned
        // by, and placed relative to, the window that holds the activated component.
        SetLocationDialog dlg = new SetLocationDialog(SwingUtilities.windowForComponent(tc), false, _mapPanel, _loc);
        dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
        dlg.setVisible(true);
        if(dlg.getExitOption() != JOptionPane.OK_OPTION) {
            return;
        }
    }
}
