package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Weiler-Atherton clipping of a subject polygon by a clip polygon. Both rings must run the same
 * way round and must not intersect themselves. The crossings of their edges are linked into both
 * rings, marked as entering or exiting the clip while walking the subject, and the common regions
 * are then traced by PolygonIntersectionsFinder and closed.
 */
public class WeilerAtherton {

    /**
     * @param subjectPoints the subject ring
     * @param clipPoints the clip ring, same orientation as the subject
     * @param isSubjectInClip whether the first subject point lies inside the clip
     * @param isClipInSubject whether the first clip point lies inside the subject
     * @param checkArea when true, a result larger than either polygon throws IllegalStateException
     * @return the regions common to both polygons
     */
    public AlgorithmOutput doAlgorithms(List<IXYPoint> subjectPoints, List<IXYPoint> clipPoints,
            boolean isSubjectInClip, boolean isClipInSubject, boolean checkArea) {
        PolygonNode[] subject = buildRing(subjectPoints, PolygonNode.PolygonNodeType.SUBJECT);
        PolygonNode[] clip = buildRing(clipPoints, PolygonNode.PolygonNodeType.CLIP);
        // Fewer than three vertices, after dropping a closing point, give an empty result.
        if (subject.length < 3 || clip.length < 3) {
            return new AlgorithmOutput(new ArrayList<List<IXYPoint>>());
        }

        IntersectionFinder finder = new IntersectionFinder();
        // Keyed by identity, so each segment maps to its own edge index even if two segments
        // compare equal.
        Map<PolygonLineSegment, Integer> edgeOf = new IdentityHashMap<>();
        List<PolygonLineSegment> segments = new ArrayList<>();
        addSegments(finder, subject, segments, edgeOf);
        addSegments(finder, clip, segments, edgeOf);

        List<TreeMap<Double, PolygonNode>> subjectInserts = newInsertLists(subject.length);
        List<TreeMap<Double, PolygonNode>> clipInserts = newInsertLists(clip.length);
        for (IntersectionFinder.Crossing c : finder.findCrossings(segments)) {
            boolean firstIsSubject = c._first.getPolygonLineSegmentType() == PolygonLineSegment.PolygonLineSegmentType.SUBJECT;
            PolygonLineSegment s = firstIsSubject ? c._first : c._second;
            PolygonLineSegment k = firstIsSubject ? c._second : c._first;
            int si = edgeOf.get(s);
            int ki = edgeOf.get(k);
            // Edge index i runs from ring[i] to ring[i+1 mod n], and alpha is measured from
            // ring[i].
            double sAlpha = alongRing(s, subject[si], firstIsSubject ? c._tFirst : c._tSecond);
            double kAlpha = alongRing(k, clip[ki], firstIsSubject ? c._tSecond : c._tFirst);
            // Each edge owns its first vertex but not its last, so a crossing on a shared vertex
            // is counted once.
            if (sAlpha < 0 || sAlpha >= 1 || kAlpha < 0 || kAlpha >= 1) {
                // Example: a crossing at ring[i+1] has alpha 1 on edge i, so it is skipped there,
                // and alpha 0 on edge i+1, so it is kept there.
                continue;
            }
            // ENTERING is only a placeholder until the walk below. The same node object is spliced
            // into both rings.
            PolygonNode node = new PolygonNode(c._x, c._y, PolygonNode.PolygonNodeType.ENTERING);
            // Keyed by alpha, so the crossings on an edge are linked in order from its start.
            subjectInserts.get(si).put(sAlpha, node);
            clipInserts.get(ki).put(kAlpha, node);
        }
        link(subject, subjectInserts, PolygonNode.PolygonNodeType.SUBJECT);
        link(clip, clipInserts, PolygonNode.PolygonNodeType.CLIP);

        // Walking the subject, crossings alternate between entering and leaving the clip.
        boolean inside = isSubjectInClip;
        // subject[0] is a plain vertex, so its state is isSubjectInClip. If it is inside the clip,
        // the first crossing met becomes EXITING.
        PolygonNode n = subject[0];
        do {
            if (n.getPolygonNodeType() != PolygonNode.PolygonNodeType.SUBJECT) {
                n.setPolygonNodeType(inside ? PolygonNode.PolygonNodeType.EXITING : PolygonNode.PolygonNodeType.ENTERING);
                inside = !inside;
            }
            n = n.next(PolygonNode.PolygonNodeType.SUBJECT);
        } while (n != subject[0]);

        List<List<IXYPoint>> regions = new PolygonIntersectionsFinder().getPolygonIntersections(subject[0], clip[0], isSubjectInClip, isClipInSubject);
        // The regions are closed rings: the first point is repeated at the end.
        for (List<IXYPoint> region : regions) {
            if (!region.isEmpty()) {
                // A copy is appended, not the first point object itself.
                region.add(new XYPoint(region.get(0).getX(), region.get(0).getY()));
            }
        }
        if (checkArea) {
            double total = 0;
            for (List<IXYPoint> region : regions) {
                total += Math.abs(PolygonDouble.getArea(region));
            }
            // Measured on the given lists; a closing point there adds nothing to the area.
            double limit = Math.min(Math.abs(PolygonDouble.getArea(subjectPoints)), Math.abs(PolygonDouble.getArea(clipPoints)));
            // Relative tolerance of 1e-6: with a limit of 100, it throws only above 100.0001.
            if (total > limit * (1 + 1e-6)) {
                throw new IllegalStateException("Intersection area " + total + " exceeds the smaller polygon area " + limit);
            }
        }
        return new AlgorithmOutput(regions);
    }

    private static PolygonNode[] buildRing(List<IXYPoint> points, PolygonNode.PolygonNodeType type) {
        int n = points.size();
        // A closing point equal to the first is dropped.
        if (n > 1 && points.get(0).getX() == points.get(n - 1).getX() && points.get(0).getY() == points.get(n - 1).getY()) {
            // Compared exactly, so a closing point that differs by rounding becomes a vertex of
            // its own.
            n--;
        }
        PolygonNode[] ring = new PolygonNode[n];
        for (int i = 0; i < n; i++) {
            ring[i] = new PolygonNode(points.get(i).getX(), points.get(i).getY(), type);
        }
        return ring;
    }

    private static void addSegments(IntersectionFinder finder, PolygonNode[] ring, List<PolygonLineSegment> segments, Map<PolygonLineSegment, Integer> edgeOf) {
        for (int i = 0; i < ring.length; i++) {
            // The last edge closes the ring back to ring[0].
            PolygonLineSegment s = new PolygonLineSegment(finder, ring[i], ring[(i + 1) % ring.length]);
            segments.add(s);
            edgeOf.put(s, i);
        }
    }

    /**
     * Fraction along the ring edge that starts at ringStart, from a fraction along the segment,
     * which may run the other way.
     */
    private static double alongRing(PolygonLineSegment segment, PolygonNode ringStart, double t) {
        // Identity comparison. Example: t = 0.25 on a segment that starts at the ring edge's end
        // gives 0.75.
        return segment.getStart() == ringStart ? t : 1 - t;
    }

    private static List<TreeMap<Double, PolygonNode>> newInsertLists(int n) {
        List<TreeMap<Double, PolygonNode>> lists = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            lists.add(new TreeMap<Double, PolygonNode>());
        }
        return lists;
    }

    private static void link(PolygonNode[] ring, List<TreeMap<Double, PolygonNode>> inserts, PolygonNode.PolygonNodeType type) {
        for (int i = 0; i < ring.length; i++) {
            PolygonNode prev = ring[i];
            for (PolygonNode node : inserts.get(i).values()) {
                // Splices the sorted crossings between ring[i] and ring[i+1], replacing the direct
                // link on this ring.
                prev.setNext(type, node);
                prev = node;
            }
            prev.setNext(type, ring[(i + 1) % ring.length]);
        }
    }
}
