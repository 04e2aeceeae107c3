/* Stand-in for the map library's AiShapePolygon: a polygon shape made of one or more rings. */
package hec.map.aishape;

import hec.map.WorldRegion;

import java.util.Vector;

public class AiShapePolygon extends AiShapeObject {
    private static final long serialVersionUID = 1L;

    private final Vector<WorldRegion> _regions;

    public AiShapePolygon(Vector<WorldRegion> regions) {
        _regions = regions;
    }

    public Vector<WorldRegion> getRegions() {
        return _regions;
    }
}
