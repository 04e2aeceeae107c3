/* Stand-in for the map library's MousePanAdapter: the pan tool; dragging moves the map with the mouse. */
package hec.map;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MousePanAdapter extends MouseAdapter {
    private final MapPanel _mapPanel;
    private WorldPt _start;

    public MousePanAdapter(MapPanel mapPanel) {
        _mapPanel = mapPanel;
    }

    public static ButtonGifStrings buildDefaultButtonGifStrings() {
        ButtonGifStrings s = new ButtonGifStrings();
        s.up = "Images/Pan.gif";
        s.down = "Images/Pan.gif";
        s.over = "Images/Pan.gif";
        s.on = "Images/Pan.gif";
        s.toolTipText = "Pan Tool";
        s.borderPainted = true;
        s.adapter = MousePanAdapter.class.getName();
        s.cursorType = Cursor.MOVE_CURSOR;
        return s;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        _start = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (_start == null) {
            return;
        }
        MapScale s = _mapPanel.scale();
        WorldPt now = s.lp2wp(new LocalPt(e.getX(), e.getY()));
        WorldPt o = s.getOrigin();
        s.setOrigin(new WorldPt(o.e - (now.e - _start.e), o.n - (now.n - _start.n)));
        _mapPanel.paintMap();
    }
}
