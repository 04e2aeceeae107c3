/* Stand-in for the map library's MapPanel: a panel that draws its glyphs, in order, at its MapScale (fitted to the
   panel), in its coordinate reference system (null: the layers' own). */
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class MapPanel extends JPanel implements java.awt.event.ActionListener {
    private final java.util.Vector<MapGlyph> _managerGlyphs = new java.util.Vector<>();
    private Viewport _viewport;
    private java.awt.event.MouseAdapter _adapter;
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
        viewport().paintGlyphs(g, mapScale);
    }

    /** The drawing surface the glyphs and their labels go on: a clear component filling the panel, which also takes
        the mouse. */
    public Viewport viewport() {
        if (_viewport == null) {
            _viewport = new Viewport(this);
            setLayout(new java.awt.BorderLayout());
            add(_viewport, java.awt.BorderLayout.CENTER);
            revalidate();
        }
        return _viewport;
    }

    /** The place of the glyph in the drawing order (0 first drawn), or -1. */
    public int getGlyphLevel(MapGlyph glyph) {
        return allGlyphs().indexOf(glyph);
    }

    /** The transform of the panel as it is now. */
    public MapScale scale() {
        mapScale.setViewRect(new LocalRect(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight())));
        mapScale.computeScaling();
        return mapScale;
    }

    /** Shows the given world extent. */
    public void setExtents(WorldRect r) {
        mapScale.setRegionExtents(r);
        mapScale.setOrigin(null);
        mapScale.setZoom(1);
        paintMap();
    }

    public void paintMap() {
        repaint();
    }

    /** Waits until a paint asked for has been done on the event thread. */
    public void waitforPaintComplete() {
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            return;
        }
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> paintImmediately(getVisibleRect()));
        } catch (Exception e) {
            // interrupted or failed while painting: nothing to wait for
        }
    }

    public List glyphList() {
        return glyphs;
    }

    public List managerGlyphList() {
        return _managerGlyphs;
    }

    /** The layers' glyphs, then the managers' glyphs. */
    public List<MapGlyph> allGlyphs() {
        List<MapGlyph> l = new java.util.ArrayList<>(glyphs);
        l.addAll(_managerGlyphs);
        return l;
    }

    public void removeGlyph(MapGlyph g) {
        glyphs.remove(g);
        paintMap();
    }

    public MapGlyph findGlyphOfClass(String className) {
        for (MapGlyph g : allGlyphs()) {
            if (g.getClass().getName().equals(className)) {
                return g;
            }
        }
        return null;
    }

    /** Replaces the managers' glyphs with new glyphs for the given map objects (null clears them). */
    public void resetManagerMaps(java.util.Vector managers) {
        _managerGlyphs.clear();
        if (managers != null) {
            for (Object m : managers) {
                MapGlyph g = createGlyph(m);
                if (g != null) {
                    _managerGlyphs.add(g);
                    g.init();
                }
            }
        }
        paintMap();
    }

    /** A glyph for a map object, of the class MapGlyphFactory names for it, made with a (MapPanel, object)
        constructor; null when there is none. */
    public MapGlyph createGlyph(Object map) {
        String cls = MapGlyphFactory.getGlyphClassName(map);
        if (cls == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(cls);
            for (java.lang.reflect.Constructor<?> ctor : c.getConstructors()) {
                Class<?>[] p = ctor.getParameterTypes();
                if (p.length == 2 && p[0].isAssignableFrom(MapPanel.class) && p[1].isInstance(map)) {
                    return (MapGlyph) ctor.newInstance(this, map);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("MapPanel: cannot create glyph " + cls + " " + e);
        }
        return null;
    }

    /** Puts the mouse adapter (the map tool) on the panel's viewport, replacing the one before. */
    public void setMouseAdapter(java.awt.event.MouseAdapter adapter, int cursorType) {
        Viewport v = viewport();
        if (_adapter != null) {
            v.removeMouseListener(_adapter);
            v.removeMouseMotionListener(_adapter);
            v.removeMouseWheelListener(_adapter);
        }
        _adapter = adapter;
        if (adapter != null) {
            v.addMouseListener(adapter);
            v.addMouseMotionListener(adapter);
            v.addMouseWheelListener(adapter);
        }
        v.setCursor(java.awt.Cursor.getPredefinedCursor(cursorType));
    }

    public java.awt.event.MouseAdapter getMouseAdapter() {
        return _adapter;
    }

    /** Toolbar buttons repaint the map. */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        paintMap();
    }
}
