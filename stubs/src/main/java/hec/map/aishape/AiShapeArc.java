/* Stand-in for the map library's AiShapeArc: a line shape made of one or more polylines. */
package hec.map.aishape;

import hec.map.WorldLine;

import java.util.Vector;

public class AiShapeArc extends AiShapeObject {
    private static final long serialVersionUID = 1L;

    private final Vector<WorldLine> _lines;

    public AiShapeArc(Vector<WorldLine> lines) {
        _lines = lines;
    }

    public Vector<WorldLine> getArcLines() {
        return _lines;
    }

    public int getNumberOfLines() {
        return _lines.size();
    }
}
