/*
 * Keeps a ring of points and supplies the geometry used around clipping: a signed shoelace area
 * that decides orientation, a reversed copy for counterclockwise rings, an all-pairs edge test for
 * self-intersection and an even-odd point test. adjustPolygonForIntersectionCheck copies and
 * dedupes a ring, then hands it to simplify, which removes vertices through index-linked prev/next
 * arrays and a priority queue. It then shifts vertices lying near a reference ring, using
 * distanceToSegment. The returned points are fresh XYPoint objects, so the shift never moves the
 * caller's points.
 */
package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A polygon of double coordinates. Orientation follows screen order, with y growing downward as in
 * java.awt.Polygon: a ring is clockwise when its shoelace area is positive, which is the order of
 * a shapefile hole.
 */
public class PolygonDouble {

    /**
     * Held as passed, not copied, so later changes by the caller show in area and orientation.
     */
    private final List<IXYPoint> _points;

    public PolygonDouble(List<IXYPoint> points) {
        _points = points;
    }

    /**
     * Signed shoelace area (positive counterclockwise with y up); a closing point may be given or
     * left off.
     */
    public static double getArea(List<IXYPoint> points) {
        // Each term is twice the signed area of a triangle with the origin, and a closing point
        // equal to the first adds 0. Unit square (0,0),(1,0),(1,1),(0,1): the terms 0,1,1,0 sum to
        // 2, giving area 1. An empty list gives 0.
        double sum = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            IXYPoint a = points.get(i);
            IXYPoint b = points.get((i + 1) % n);
            sum += a.getX() * b.getY() - b.getX() * a.getY();
        }
        return sum / 2.0;
    }

    public double getArea() {
        return getArea(_points);
    }

    public boolean isClockwise() {
        // A zero area, as for a degenerate ring, counts as not clockwise.
        return getArea() > 0;
    }

    /**
     * The points in clockwise (screen) order, reversed when needed.
     */
    public List<IXYPoint> getPointsClockwise() {
        // Copied so reversing leaves _points in order; the point objects are shared.
        List<IXYPoint> points = new ArrayList<>(_points);
        if (!isClockwise()) {
            Collections.reverse(points);
        }
        return points;
    }

    /**
     * True when two edges that are not neighbours on the ring touch or cross.
     */
    public boolean selfIntersects() {
        List<IXYPoint> p = withoutClosingPoint(_points);
        int n = p.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                // Neighbouring edges share a vertex and are skipped; the first and last edges are
                // neighbours through the wrap, so a triangle never reports a self-intersection.
                if (j == i + 1 || (i == 0 && j == n - 1)) {
                    continue;
                }
                if (segmentsTouch(p.get(i), p.get((i + 1) % n), p.get(j), p.get((j + 1) % n))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Even-odd ray test.
     */
    public static boolean isPointInPolygon(IXYPoint point, List<IXYPoint> polygon) {
        boolean inside = false;
        int n = polygon.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = polygon.get(i).getX(), yi = polygon.get(i).getY();
            double xj = polygon.get(j).getX(), yj = polygon.get(j).getY();
            // The first test passes only when yi and yj differ, so the division never divides by
            // zero, and an edge between equal points never toggles.
            if ((yi > point.getY()) != (yj > point.getY())
                    && point.getX() < (xj - xi) * (point.getY() - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Prepares a ring for clipping. Repeated points (and the closing point) are dropped; vertices
     * are removed smallest triangle first while the area removed stays within
     * allowableAreaErrorRatio of the ring's area; and, when a reference ring is given, vertices
     * lying on its vertices or edges are moved a tiny distance off them, so the two rings only
     * cross in general position.
     */
    public static List<IXYPoint> adjustPolygonForIntersectionCheck(List<IXYPoint> polygon, List<IXYPoint> reference, double allowableAreaErrorRatio) {
        List<IXYPoint> p = new ArrayList<>();
        for (IXYPoint pt : withoutClosingPoint(polygon)) {
            // New points are made because the shift below moves them in place.
            if (p.isEmpty() || !samePoint(p.get(p.size() - 1), pt)) {
                p.add(new XYPoint(pt.getX(), pt.getY()));
            }
        }
        // Drops every trailing point equal to the first; withoutClosingPoint removes only one.
        while (p.size() > 1 && samePoint(p.get(0), p.get(p.size() - 1))) {
            p.remove(p.size() - 1);
        }
        // Rings of three or fewer points are returned without simplifying or shifting.
        if (p.size() < 4) {
            return p;
        }
        // Area 100 with ratio 0.01 lets removed triangles total 1. A ratio of 0 still drops
        // collinear vertices, whose triangles have area 0.
        p = simplify(p, Math.abs(getArea(p)) * allowableAreaErrorRatio);
        if (reference != null && reference.size() > 2) {
            // Scaled to the ring's larger side with a floor: extent 5000 gives 5e-4, extent 0.5
            // gives 1e-7.
            double nudge = 1e-7 * Math.max(1.0, extent(p));
            List<IXYPoint> ref = withoutClosingPoint(reference);
            for (IXYPoint pt : p) {
                for (int i = 0; i < ref.size(); i++) {
                    IXYPoint a = ref.get(i);
                    IXYPoint b = ref.get((i + 1) % ref.size());
                    double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
                    double len = Math.hypot(dx, dy);
                    // Zero-length edges are skipped because the shift divides by len. The shift is
                    // 2*nudge along (-dy, dx)/len, so a point within nudge of the edge's line ends
                    // at least nudge off it on that side. Later edges test the moved point.
                    if (len > 0 && distanceToSegment(pt, a, b) <= nudge) {
                        // moved across the edge's line, away from where it was
                        pt.setXY(pt.getX() - 2 * nudge * dy / len, pt.getY() + 2 * nudge * dx / len);
                    }
                }
            }
        }
        return p;
    }

    private static List<IXYPoint> simplify(List<IXYPoint> p, double areaBudget) {
        int n = p.size();
        int[] prev = new int[n], next = new int[n];
        boolean[] removed = new boolean[n];
        double[] cost = new double[n];
        for (int i = 0; i < n; i++) {
            prev[i] = (i + n - 1) % n;
            next[i] = (i + 1) % n;
        }
        // Entries are {cost, index}; stale entries stay queued and are skipped when polled.
        PriorityQueue<double[]> queue = new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));
        for (int i = 0; i < n; i++) {
            cost[i] = triangleArea(p.get(prev[i]), p.get(i), p.get(next[i]));
            queue.add(new double[]{cost[i], i});
        }
        int left = n;
        double used = 0;
        // Stops at three vertices so a ring remains.
        while (!queue.isEmpty() && left > 3) {
            double[] top = queue.poll();
            int i = (int) top[1];
            // An entry is stale once its vertex is removed or its cost is recomputed, because
            // cost[i] then holds the newer value.
            if (removed[i] || top[0] != cost[i]) {
                continue;
            }
            // Costs come out smallest first, so the first one over the budget ends the loop.
            if (used + top[0] > areaBudget) {
                break;
            }
            used += top[0];
            removed[i] = true;
            left--;
            next[prev[i]] = next[i];
            prev[next[i]] = prev[i];
            // Only the two neighbours' triangles change. For (0,0),(1,0),(2,0),(2,2),(0,2),
            // removing (1,0) at cost 0 makes the triangle of (0,0) with (0,2) and (2,0) cost 2.
            for (int j : new int[]{prev[i], next[i]}) {
                cost[j] = triangleArea(p.get(prev[j]), p.get(j), p.get(next[j]));
                queue.add(new double[]{cost[j], j});
            }
        }
        List<IXYPoint> out = new ArrayList<>(left);
        for (int i = 0; i < n; i++) {
            if (!removed[i]) {
                out.add(p.get(i));
            }
        }
        return out;
    }

    private static List<IXYPoint> withoutClosingPoint(List<IXYPoint> p) {
        if (p.size() > 1 && samePoint(p.get(0), p.get(p.size() - 1))) {
            return p.subList(0, p.size() - 1);
        }
        return p;
    }

    private static boolean samePoint(IXYPoint a, IXYPoint b) {
        return a.getX() == b.getX() && a.getY() == b.getY();
    }

    private static double triangleArea(IXYPoint a, IXYPoint b, IXYPoint c) {
        return Math.abs((b.getX() - a.getX()) * (c.getY() - a.getY()) - (c.getX() - a.getX()) * (b.getY() - a.getY())) / 2.0;
    }

    private static double extent(List<IXYPoint> p) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (IXYPoint pt : p) {
            minX = Math.min(minX, pt.getX());
            maxX = Math.max(maxX, pt.getX());
            minY = Math.min(minY, pt.getY());
            maxY = Math.max(maxY, pt.getY());
        }
        return Math.max(maxX - minX, maxY - minY);
    }

    private static double distanceToSegment(IXYPoint p, IXYPoint a, IXYPoint b) {
        double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
        // The projection is clamped to 0..1, so the distance is to the nearest point of the
        // segment, ends included.
        double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.getX() - (a.getX() + t * dx), p.getY() - (a.getY() + t * dy));
    }

    private static double cross(IXYPoint o, IXYPoint a, IXYPoint b) {
        // Positive when b lies counterclockwise from a around o, with y up.
        return (a.getX() - o.getX()) * (b.getY() - o.getY()) - (a.getY() - o.getY()) * (b.getX() - o.getX());
    }

    private static boolean segmentsTouch(IXYPoint a, IXYPoint b, IXYPoint c, IXYPoint d) {
        double d1 = cross(c, d, a), d2 = cross(c, d, b), d3 = cross(a, b, c), d4 = cross(a, b, d);
        // A proper crossing: each segment's ends lie strictly on opposite sides of the other's
        // line.
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        // Otherwise an endpoint must be collinear with the other segment and lie within it, which
        // covers shared vertices and overlaps.
        return (d1 == 0 && onSegment(c, d, a)) || (d2 == 0 && onSegment(c, d, b))
                || (d3 == 0 && onSegment(a, b, c)) || (d4 == 0 && onSegment(a, b, d));
    }

    private static boolean onSegment(IXYPoint a, IXYPoint b, IXYPoint p) {
        // A box test is enough because it runs only for points already collinear with a and b.
        return Math.min(a.getX(), b.getX()) <= p.getX() && p.getX() <= Math.max(a.getX(), b.getX())
                && Math.min(a.getY(), b.getY()) <= p.getY() && p.getY() <= Math.max(a.getY(), b.getY());
    }
}
