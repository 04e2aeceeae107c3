/* Stand-in for the map library's AiShapeMultiPoint: a shape made of several points. */
package hec.map.aishape;

import hec.map.WorldPt;

import java.util.Vector;

public class AiShapeMultiPoint extends AiShapeObject {
    private static final long serialVersionUID = 1L;

    private final Vector<WorldPt> _pts;

    public AiShapeMultiPoint(Vector<WorldPt> pts) {
        _pts = pts;
    }

    public Vector<WorldPt> getPoints() {
        return _pts;
    }
}
