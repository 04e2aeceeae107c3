/*
 * Zooms the map panel to the extent picked by a ZoomOverviewChoice. This happens either when the
 * action fires or through the static helper, which needs no action instance.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Rescales the map panel to the extent given by the chosen zoom overview option.
 */
public class EncompassDataAction extends AbstractAction {

    MapPanel _mapPanel;
    IWorkstationManager.ZoomOverviewChoice _overviewChoice;

    public EncompassDataAction(MapPanel mapPanel, String menuText,IWorkstationManager.ZoomOverviewChoice overviewChoice) {
        super(menuText);
        _mapPanel = mapPanel;
        _overviewChoice = overviewChoice;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        encompassZoomOverviewChoice(_overviewChoice, _mapPanel);
    }
    
    public static void encompassZoomOverviewChoice(IWorkstationManager.ZoomOverviewChoice choice,MapPanel mapPanel){
        
        // Rescale first, then invalidate and repaint, so the map is redrawn at the new extent.
        mapPanel.initializeMapXYScale(choice,true);
        mapPanel.invalidateMap();
        mapPanel.repaint();            
    }
}
