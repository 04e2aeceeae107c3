/* Stand-in for the map library's MapGlyph: draws one map layer (a MapObjectInterface) on a MapPanel. */
package hec.map;

import java.awt.Graphics;

public class MapGlyph {
    private final MapPanel mapPanel;
    private final MapObjectInterface map;

    public MapGlyph(MapPanel mapPanel, MapObjectInterface map) {
        this.mapPanel = mapPanel;
        this.map = map;
    }

    public MapPanel getMapPanel() {
        return mapPanel;
    }

    public MapObjectInterface getMap() {
        return map;
    }

    /** Draws the layer at the scale; this one draws nothing. */
    public void draw(Graphics graphics, MapScale scale) {
    }
}
