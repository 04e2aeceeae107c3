/* Stand-in for the map library's Viewport: the drawing surface of a map panel: a clear component over the panel that
   takes the mouse (and is where popup menus show). The panel's glyphs draw in order and the labels they place are
   drawn last, leaving out a label that overlaps one of higher priority. */
package hec.map;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Viewport extends javax.swing.JComponent {
    private static final long serialVersionUID = 1L;
    private final MapPanel _panel;
    private final List<MapLabelItem> _labels = new ArrayList<>();

    public Viewport(MapPanel panel) {
        _panel = panel;
        setOpaque(false);
    }

    /** Graphics for drawing at once (null when it is not showing). */
    public Graphics getBufferedGraphics() {
        return getGraphics();
    }

    public void addMapLabelItem(MapLabelItem item) {
        _labels.add(item);
    }

    /** Draws the panel's glyphs that may paint, then their labels. */
    void paintGlyphs(Graphics g, MapScale scale) {
        _labels.clear();
        for (MapGlyph glyph : _panel.allGlyphs()) {
            if (glyph.isPaintOk()) {
                glyph.draw(g, scale);
            }
        }
        drawLabels(g);
    }

    /** Draws the labels, highest priority first, skipping one that overlaps a label already drawn. */
    private void drawLabels(Graphics g) {
        List<MapLabelItem> l = new ArrayList<>(_labels);
        l.sort(Comparator.comparingDouble(MapLabelItem::getPriority).reversed());
        List<Rectangle> used = new ArrayList<>();
        for (MapLabelItem item : l) {
            Rectangle r = item.getBounds(g);
            boolean clash = false;
            for (Rectangle u : used) {
                if (u.intersects(r)) {
                    clash = true;
                    break;
                }
            }
            if (!clash || item.isAlwaysDrawn()) {
                item.draw(g);
                used.add(r);
            }
        }
        _labels.clear();
    }
}
