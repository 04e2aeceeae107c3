/* Stand-in for the map library's AiShapeGlyph: shows a shapefile (AiShapeMap) on the map: points as small squares,
   lines and polygon outlines; it is also a source of shapes to import. */
package hec.map.aishape;

import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.importer.ShapeSource;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

public class AiShapeGlyph extends MapGlyph implements ShapeSource {
    private final AiShapeMap _shapeMap;
    private Color _color = Color.darkGray;

    public AiShapeGlyph(MapPanel panel, AiShapeMap map) {
        super(panel, null);
        _shapeMap = map;
        _map = map;
    }

    @Override
    public String getName() {
        return _shapeMap.getName();
    }

    @Override
    public AiShapeMap getShapeMap() {
        return _shapeMap;
    }

    public void setColor(Color c) {
        _color = c;
    }

    public boolean isShown() {
        return isPaintOk();
    }

    /** The shapefile's shape type (1 point, 3 line, 5 polygon, 8 multipoint), from its first shape; 0 when empty. */
    public int getMapType() {
        List<AiShapeObject> shapes = _shapeMap.getShapes();
        if (shapes.isEmpty()) {
            return 0;
        }
        AiShapeObject s = shapes.get(0);
        return s instanceof AiShapePoint ? 1 : s instanceof AiShapeArc ? 3 : s instanceof AiShapePolygon ? 5
                : s instanceof AiShapeMultiPoint ? 8 : 0;
    }

    @Override
    public void draw(Graphics g, MapScale scale) {
        g.setColor(_color);
        for (AiShapeObject s : _shapeMap.getShapes()) {
            if (s instanceof AiShapePoint) {
                point(g, scale, ((AiShapePoint) s).getWorldPt());
            } else if (s instanceof AiShapeMultiPoint) {
                for (WorldPt p : ((AiShapeMultiPoint) s).getPoints()) {
                    point(g, scale, p);
                }
            } else if (s instanceof AiShapeArc) {
                for (WorldLine l : ((AiShapeArc) s).getArcLines()) {
                    poly(g, scale, l.pts, false);
                }
            } else if (s instanceof AiShapePolygon) {
                for (WorldRegion r : ((AiShapePolygon) s).getRegions()) {
                    poly(g, scale, r.pts, true);
                }
            }
        }
    }

    private static void point(Graphics g, MapScale s, WorldPt p) {
        g.fillRect(s.e2x(p.e) - 2, s.n2y(p.n) - 2, 5, 5);
    }

    private static void poly(Graphics g, MapScale s, List<WorldPt> pts, boolean closed) {
        int n = pts.size();
        int[] xs = new int[n];
        int[] ys = new int[n];
        for (int i = 0; i < n; i++) {
            xs[i] = s.e2x(pts.get(i).e);
            ys[i] = s.n2y(pts.get(i).n);
        }
        if (closed) {
            g.drawPolygon(xs, ys, n);
        } else {
            g.drawPolyline(xs, ys, n);
        }
    }
}
