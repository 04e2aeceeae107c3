package hec.metvue.stormprovider.hmr55a.polygonintersection;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds where subject segments cross clip segments with a sweep line running from the largest y
 * down. A segment joins the active list when the sweep reaches its upper end (INSERT) and leaves
 * it at its lower end (DELETE); it is tested only against the active segments of the other
 * polygon, so segments that never share a y range are never compared.
 */
public class IntersectionFinder {

    /**
     * A crossing of two segments, with the fractions along each from its start to its end.
     */
    public static class Crossing {

        public final PolygonLineSegment _first;
        public final PolygonLineSegment _second;
        public final double _x;
        public final double _y;
        public final double _tFirst;
        public final double _tSecond;

        Crossing(PolygonLineSegment first, PolygonLineSegment second, double x, double y, double tFirst, double tSecond) {
            _first = first;
            _second = second;
            _x = x;
            _y = y;
            _tFirst = tFirst;
            _tSecond = tSecond;
        }
    }

    private static class SweepEvent {

        final double _y;
        final SweepEventType _type;
        final PolygonLineSegment _segment;

        SweepEvent(double y, SweepEventType type, PolygonLineSegment segment) {
            _y = y;
            _type = type;
            _segment = segment;
        }
    }

    /**
     * Holds Double.MAX_VALUE until the first event is handled, which is above every finite y.
     */
    private double _sweepY = Double.MAX_VALUE;

    /**
     * The y of the event being handled; segments order themselves along this line.
     */
    public double getSweepY() {
        return _sweepY;
    }

    /**
     * Each pair of segments of different types is tested at most once, when the later of the two
     * is inserted.
     */
    public List<Crossing> findCrossings(List<PolygonLineSegment> segments) {
        List<SweepEvent> events = new ArrayList<>(segments.size() * 2);
        for (PolygonLineSegment s : segments) {
            events.add(new SweepEvent(s.getStart().getY(), SweepEventType.INSERT, s));
            events.add(new SweepEvent(s.getEnd().getY(), SweepEventType.DELETE, s));
        }
        // Highest y first; at the same y inserts come before deletes, so segments that only meet
        // on that line are still compared.
        events.sort((a, b) -> a._y != b._y ? Double.compare(b._y, a._y) : a._type.compareTo(b._type));

        List<Crossing> crossings = new ArrayList<>();
        List<PolygonLineSegment> active = new ArrayList<>();
        for (SweepEvent e : events) {
            _sweepY = e._y;
            if (e._type == SweepEventType.DELETE) {
                active.remove(e._segment);
                continue;
            }
            for (PolygonLineSegment other : active) {
                // Segments of the same type are never compared, so crossings of a ring with itself
                // are not reported.
                if (other.getPolygonLineSegmentType() != e._segment.getPolygonLineSegmentType()) {
                    // The segment being inserted is always _first in the Crossing, and the active
                    // one is _second.
                    Crossing c = cross(e._segment, other);
                    if (c != null) {
                        crossings.add(c);
                    }
                }
            }
            active.add(e._segment);
        }
        return crossings;
    }

    /**
     * Crossing of two segments, both ends included; null when they miss or are parallel.
     */
    private static Crossing cross(PolygonLineSegment a, PolygonLineSegment b) {
        double ax = a.getStart().getX(), ay = a.getStart().getY();
        double bx = b.getStart().getX(), by = b.getStart().getY();
        double rx = a.getEnd().getX() - ax, ry = a.getEnd().getY() - ay;
        double sx = b.getEnd().getX() - bx, sy = b.getEnd().getY() - by;
        // Cross product of the two directions. It is zero for parallel segments, collinear
        // overlaps included, and those give no crossing.
        double denom = rx * sy - ry * sx;
        if (denom == 0) {
            return null;
        }
        // t runs along a and u along b. Example: a (0,0)-(2,0), b (1,-1)-(1,1): denom = 4, t =
        // 0.5, u = 0.5, crossing at (1,0).
        double t = ((bx - ax) * sy - (by - ay) * sx) / denom;
        double u = ((bx - ax) * ry - (by - ay) * rx) / denom;
        // Both ends are inclusive, so a crossing exactly on a shared vertex is reported for each
        // segment pair that meets there.
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return null;
        }
        return new Crossing(a, b, ax + t * rx, ay + t * ry, t, u);
    }
}
