/* Stand-in for the modeling library's StreamPolyLine: the line of a stream reach, from its downstream end (the
   first point) to its upstream end (the last point). */
package hec.model;

import hec.map.WorldLine;
import hec.map.WorldPt;

public class StreamPolyLine extends WorldLine {
    private static final long serialVersionUID = 1L;

    @Override
    public StreamPolyLine getLineSegment(double coord0, double coord1) {
        StreamPolyLine seg = new StreamPolyLine();
        fillSegment(seg, coord0, coord1);
        return seg;
    }

    @Override
    public Object clone() {
        StreamPolyLine copy = new StreamPolyLine();
        for (WorldPt p : pts) {
            copy.pts.add(new WorldPt(p.e, p.n));
        }
        return copy;
    }
}
