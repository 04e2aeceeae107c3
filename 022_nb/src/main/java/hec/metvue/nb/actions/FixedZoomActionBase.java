/*
 * Base for map actions that zoom the attached map frame's scale by a constant factor, clear its
 * ad-hoc polygons and force a redraw. Nothing happens when no map frame is attached. Subclasses
 * supply only the label and the factor.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

public abstract class FixedZoomActionBase extends MapPanelActionBase {

  private final double _zoomFact;
  
  public FixedZoomActionBase(String descript, double zoomFact) {
     super(descript);
     
     _zoomFact = zoomFact;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (_mapFrame != null) {
      // Zoom by the fixed factor
      _mapFrame.getMapPanel().getMapScale().zoomByFactor(_zoomFact);
      
      // Clear ad-hoc polygons
      _mapFrame.getMapPanel().getMapPanelMouseAdapter().clearAdHocPolygons(_mapFrame.getMapPanel());

      // Force refresh
      _mapFrame.getMapPanel().invalidateMap();
      _mapFrame.getMapPanel().repaint();
    }
  }
}
