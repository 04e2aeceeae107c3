/*
 * A menu action for one image-rotation centerpoint choice, labelled with that choice's toString.
 * When selected, it stores the choice in the map panel settings.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SetImageRotationCenterpointChoiceAction extends AbstractAction {
    private final MapPanel _mapPanel;
    private final Point _loc;
    private final ICommonWorkspaceSettings.ImageRotationCenterpointChoice _thisChoice;
    
    public SetImageRotationCenterpointChoiceAction(MapPanel mapPanel, Point loc, ICommonWorkspaceSettings.ImageRotationCenterpointChoice thisChoice) {
        super(thisChoice.toString());
        _mapPanel = mapPanel;
        _loc = loc;
        _thisChoice = thisChoice;
    }

    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Overwrites whatever centerpoint choice the map panel settings held before. The click
        // location kept in the action is not used here.
        _mapPanel.getMapPanelSettings().setRotationCenterpointChoice(_thisChoice);
    }
    
}
