/*
 * On a click on a MapPanel, after the base class's click handling, converts the clicked pixel to
 * map easting and northing through the map scale, then to latitude and longitude, and finds which
 * polygons in the panel's borders and layers contain that point. The result is passed to the
 * dialog given at construction. A failure is logged at SEVERE and the click then has no other
 * effect.
 */
package hec.metvue.nb.ui;

import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.nb.editors.zones.PolygonMoverDlg;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MapPanelZoneMouseAdapter extends MapPanelMouseAdapterBase {
    
    private final PolygonMoverDlg polygonMoverDlg;
    
    public MapPanelZoneMouseAdapter(PolygonMoverDlg dlg) {
        this.polygonMoverDlg = dlg;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // Base handling still runs for other components, but only a MapPanel can be searched for
        // polygons.
        if (!(e.getComponent() instanceof MapPanel)) {
            return;
        }
        try {
            Point lastMouseLoc = e.getPoint();
            MapPanel mapPanel = (MapPanel)e.getComponent();
            // x2e and y2n turn pixel coordinates into map coordinates, which XYToLL then converts
            // to latitude and longitude.
            ILatLonPoint llPoint = mapPanel.getCoordinateConverter().XYToLL(
                    mapPanel.getMapScale().x2e(lastMouseLoc.x), mapPanel.getMapScale().y2n(lastMouseLoc.y));
            Map<IVectorDataReader, Integer> polygonsThatContainsPoint = BasinComps.getPolygonThatContainsPoint(
                    mapPanel.getMapPanelSettings().getBordersAndLayers(), llPoint);
            polygonMoverDlg.polygonSelectionMadeInMapWindow(polygonsThatContainsPoint);
        } catch (Exception ex) {
            Logger.getLogger(MapPanelZoneMouseAdapter.class.getName()).log(Level.SEVERE, "Error trying to get the polygons that contain the point clicked.");
        }
    }

}
