/* Stand-in for the map library's MouseZoomAdapter: the zoom tool; a click zooms in two times about the point, a
   shift click zooms out. */
package hec.map;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MouseZoomAdapter extends MouseAdapter {
    private final MapPanel _mapPanel;

    public MouseZoomAdapter(MapPanel mapPanel) {
        _mapPanel = mapPanel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        MapScale s = _mapPanel.scale();
        WorldPt p = s.lp2wp(new LocalPt(e.getX(), e.getY()));
        s.setOrigin(p);
        s.setZoom(e.isShiftDown() ? s.getZoom() / 2 : s.getZoom() * 2);
        _mapPanel.paintMap();
    }
}
