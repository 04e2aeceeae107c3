/* Stand-in for the map library's PointerMouseAdapter: the pointer tool. A click offers the point to the glyphs
   (managers first), a double click and a popup click likewise, until one of them takes it. */
package hec.map;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class PointerMouseAdapter extends MouseAdapter {
    protected final MapPanel _mapPanel;

    public PointerMouseAdapter(MapPanel mapPanel) {
        _mapPanel = mapPanel;
    }

    protected List<MapGlyph> glyphs() {
        List<MapGlyph> l = new ArrayList<>(_mapPanel.managerGlyphList());
        l.addAll(_mapPanel.glyphList());
        return l;
    }

    protected static LocalPt point(MouseEvent e) {
        return new LocalPt(e.getX(), e.getY());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            popup(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            popup(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1) {
            return;
        }
        LocalPt pt = point(e);
        for (MapGlyph g : glyphs()) {
            boolean used = e.getClickCount() > 1 ? g.objectDoubleClick(pt, e.getModifiersEx()) : g.objectSelect(pt, e.getModifiersEx()) != null;
            if (used) {
                return;
            }
        }
    }

    private void popup(MouseEvent e) {
        LocalPt pt = point(e);
        for (MapGlyph g : glyphs()) {
            if (g.objectPopupMenu(pt, e.getModifiersEx())) {
                return;
            }
        }
    }
}
