/*
 * Menu action, labelled with one image rotation centerpoint choice, that stores that choice in the
 * map panel's settings when invoked.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SetImageRotationCenterpointChoiceAction extends AbstractAction {

    private final MapPanel _mapPanel;
    private final Point _loc;
    private final ICommonWorkspaceSettings.ImageRotationCenterpointChoice _thisChoice;

    public SetImageRotationCenterpointChoiceAction(
            MapPanel mapPanel, Point loc, ICommonWorkspaceSettings.ImageRotationCenterpointChoice thisChoice) {
        // The enum value's text becomes the menu label, so each choice gets its own action
        // instance and its own menu entry.
        super(thisChoice.toString());
        _mapPanel = mapPanel;
        _loc = loc;
        _thisChoice = thisChoice;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        _mapPanel.getMapPanelSettings().setRotationCenterpointChoice(_thisChoice);
    }
}
