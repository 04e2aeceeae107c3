/* Stand-in for the map library's AiShapePoint: a point shape. */
package hec.map.aishape;

import hec.map.WorldPt;
import hec.map.WorldRect;

public class AiShapePoint extends AiShapeObject {
    private static final long serialVersionUID = 1L;

    private final WorldPt _pt;

    public AiShapePoint(WorldPt pt) {
        _pt = pt;
        setExtent(new WorldRect(pt.e, pt.n, pt.e, pt.n));
    }

    public WorldPt getWorldPt() {
        return _pt;
    }
}
