/* Stand-in for the map library's MapGlyph: draws one map layer (a MapObjectInterface) on a MapPanel. */
package hec.map;

import java.awt.Graphics;

public class MapGlyph {
    private MapPanel mapPanel;
    protected MapPanel _mapPanel;
    protected Object _map;
    protected boolean _paintOk = true;
    public static final java.awt.Color XOR_COLOR = java.awt.Color.white;
    public static int maxPtArraySz = 10000;
    private final java.util.List<java.util.function.Consumer<hec.lang.NamedType>> _selectionListeners = new java.util.ArrayList<>();
    private final MapObjectInterface map;

    public MapGlyph(MapPanel mapPanel, MapObjectInterface map) {
        this.mapPanel = mapPanel;
        this.map = map;
        _mapPanel = mapPanel;
        _map = map;
        _mapPanel = mapPanel;
        _map = map;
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

    public MapGlyph() {
        this(null, null);
    }

    /** A selected object of a glyph, equal to another selection of the same object. */
    public static class Selection {
        public MapGlyph glyph;
        public Object object;
        public boolean editing;

        public Selection(MapGlyph glyph, Object object, boolean editing) {
            this.glyph = glyph;
            this.object = object;
            this.editing = editing;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Selection && ((Selection) o).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    public void setMapPanel(MapPanel panel) {
        mapPanel = panel;
        _mapPanel = panel;
    }

    /** Prepares the glyph once it is on a panel; nothing in this base. */
    protected void init() {
    }

    public LocalPt transformPointToLocal(WorldPt wp) throws hec.map.crs.CRSException {
        return _mapPanel.scale(this).wp2lp(wp);
    }

    /** Handles a click; the object selected, or null when the glyph did not use the click. */
    public hec.lang.NamedType objectSelect(LocalPt pt, int modifiers) {
        return null;
    }

    public boolean objectDoubleClick(LocalPt pt, int modifiers) {
        return false;
    }

    public boolean objectPopupMenu(LocalPt pt, int modifiers) {
        return false;
    }

    public void addGlyphSelectionListener(java.util.function.Consumer<hec.lang.NamedType> l) {
        _selectionListeners.add(l);
    }

    public void fireGlyphSelectionChanged(hec.lang.NamedType obj) {
        for (java.util.function.Consumer<hec.lang.NamedType> l : new java.util.ArrayList<>(_selectionListeners)) {
            l.accept(obj);
        }
    }

    public ModelDrawingAttributeSet getAttributeSet() {
        return null;
    }

    public boolean isPaintOk() {
        return _paintOk;
    }

    /** Whether the glyph is drawn (a layer may be hidden). */
    public void setPaintOk(boolean b) {
        _paintOk = b;
    }

    /** The glyph of the class among this glyph and its children (none in this base), or null. */
    public MapGlyph findGlyphOfClass(String className) {
        return getClass().getName().equals(className) ? this : null;
    }

    /** The glyph's child glyphs (none in this base). */
    public java.util.Vector glyphVector() {
        return new java.util.Vector();
    }

    /** Labels the line with the text at the coordinate (0 to 1 along it), offset pixels to one side (1 right, else
        left), as a label of the priority on the panel's viewport. */
    public void drawConformingString(java.awt.Graphics g, MapScale scl, WorldLine line, String str, double coord,
            int offset, java.awt.Font font, java.awt.Color color, int side, float priority) {
        if (line == null || str == null || line.pts.isEmpty() || _mapPanel == null) {
            return;
        }
        WorldPt p = line.pts.size() < 2 ? line.pts.get(0) : line.getLocationAtCoord(coord);
        if (p == null) {
            return;
        }
        _mapPanel.viewport().addMapLabelItem(new MapLabelItem(str, scl.e2x(p.e), scl.n2y(p.n), side == 1 ? 1 : 5, offset,
                priority, font, color, null, false, g));
    }
}
