/*
 * Opens a location dialog for the map panel and click point so the user can enter a user-defined
 * image rotation point. The label is the UserDefined choice's string form followed by an ellipsis.
 */
package hec.metvue.nb.actions.map;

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
    
    public SetUserDefinedImageRotationPointAction (MapPanel mapPanel, Point loc) {
        super(ICommonWorkspaceSettings.ImageRotationCenterpointChoice.UserDefined + "...");
        _mapPanel = mapPanel;
        _loc = loc;
        putValue(Action.SHORT_DESCRIPTION, "This sets the user defined rotation point and also sets the mode to use the defined point.");
    }
    
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog is parented to, and centred on, the window of whichever TopComponent is
        // currently activated. That need not be the window holding this map panel.
        TopComponent tc = TopComponent.getRegistry().getActivated();
        SetLocationDialog dlg = new SetLocationDialog(SwingUtilities.windowForComponent(tc),
                false, _mapPanel, _loc);
        dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
        dlg.setVisible(true);
        // The exit option is read after setVisible returns. Both outcomes end the method at this
        // point.
        if (dlg.getExitOption() != JOptionPane.OK_OPTION)
            return;
    }    
}
