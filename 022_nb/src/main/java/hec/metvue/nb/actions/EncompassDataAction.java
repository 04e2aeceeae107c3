/*
 * Action that reinitialises a map panel's XY scale from a zoom overview choice, then invalidates
 * and repaints the map so the new scale is drawn. The static helper lets other code apply the same
 * reset to any panel without building an action.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EncompassDataAction extends AbstractAction {

  MapPanel _mapPanel = null;
  IWorkstationManager.ZoomOverviewChoice _overviewChoice;

  public EncompassDataAction(MapPanel mapPanel, String menuText, IWorkstationManager.ZoomOverviewChoice overviewChoice) {
    super(menuText);
    _mapPanel = mapPanel;
    _overviewChoice = overviewChoice;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    encompassZoomOverviewChoice(_overviewChoice, _mapPanel);
  }

  public static void encompassZoomOverviewChoice(IWorkstationManager.ZoomOverviewChoice choice, MapPanel mapPanel) {
    mapPanel.initializeMapXYScale(choice, true);
    mapPanel.invalidateMap();
    mapPanel.repaint();
  }
}
