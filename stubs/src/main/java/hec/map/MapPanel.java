/* Stand-in for the map library's MapPanel: a panel that draws its glyphs, in order, at its MapScale (fitted to the
   panel), in its coordinate reference system (null: the layers' own). */
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class MapPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final MapScale mapScale = new MapScale();
    private final List<MapGlyph> glyphs = new CopyOnWriteArrayList<>();
    private CoordinateReferenceSystem coordinateReferenceSystem;

    public MapPanel() {
    }

    public void addGlyph(MapGlyph glyph) {
        glyphs.add(glyph);
        repaint();
    }

    /** The scale a glyph draws at. */
    public MapScale scale(MapGlyph glyph) {
        return mapScale;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return coordinateReferenceSystem;
    }

    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
        coordinateReferenceSystem = crs;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        mapScale.setViewRect(new LocalRect(0, 0, getWidth(), getHeight()));
        mapScale.computeScaling();
        for (MapGlyph glyph : glyphs) {
            glyph.draw(g, mapScale);
        }
    }
}
