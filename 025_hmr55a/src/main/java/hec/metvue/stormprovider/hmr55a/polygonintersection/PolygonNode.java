package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A vertex of the circular linked lists used by the Weiler-Atherton clipping. A plain vertex
 * belongs to the subject or to the clip ring; an intersection (ENTERING or EXITING the clip while
 * walking the subject) belongs to both rings and keeps a successor on each.
 */
public class PolygonNode implements Comparable<PolygonNode> {

    public enum PolygonNodeType {
        SUBJECT, CLIP, ENTERING, EXITING;

        /**
         * Every type except SUBJECT maps to SUBJECT, intersections included.
         */
        public static PolygonNodeType flipSubjectClip(PolygonNodeType type) {
            return type == SUBJECT ? CLIP : SUBJECT;
        }
    }

    private static final AtomicLong NextId = new AtomicLong();
    /**
     * Unique across threads and increasing with creation, which gives compareTo its fixed order.
     */
    private final long _id = NextId.getAndIncrement();
    private final double _x;
    private final double _y;
    /**
     * Mutable because intersections are created with a placeholder type and marked ENTERING or
     * EXITING later.
     */
    private PolygonNodeType _type;
    private PolygonNode _nextSubject;
    private PolygonNode _nextClip;

    public PolygonNode(double x, double y, PolygonNodeType type) {
        _x = x;
        _y = y;
        _type = type;
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    public PolygonNodeType getPolygonNodeType() {
        return _type;
    }

    public void setPolygonNodeType(PolygonNodeType type) {
        _type = type;
    }

    /**
     * The successor on the ring being walked (SUBJECT or CLIP).
     */
    public PolygonNode next(PolygonNodeType traversing) {
        // Any type other than SUBJECT selects the clip successor.
        return traversing == PolygonNodeType.SUBJECT ? _nextSubject : _nextClip;
    }

    public void setNext(PolygonNodeType traversing, PolygonNode next) {
        if (traversing == PolygonNodeType.SUBJECT) {
            _nextSubject = next;
        } else {
            _nextClip = next;
        }
    }

    /**
     * Walks the ring this vertex starts (subject or clip) and adds its entering intersections.
     */
    public void addNodesToIntersectionsEntering(TreeSet<PolygonNode> enteringNodes) {
        // Follows the ring of this node's own type, so a CLIP start walks the clip ring. The ring
        // must link back here: a null successor throws NullPointerException.
        PolygonNode n = this;
        do {
            if (n._type == PolygonNodeType.ENTERING) {
                enteringNodes.add(n);
            }
            n = n.next(_type);
        } while (n != this);
    }

    public void addPointsToSubjects(List<IXYPoint> points) {
        addPoints(points, PolygonNodeType.SUBJECT);
    }

    public void addPointsToClips(List<IXYPoint> points) {
        addPoints(points, PolygonNodeType.CLIP);
    }

    private void addPoints(List<IXYPoint> points, PolygonNodeType ring) {
        PolygonNode n = this;
        do {
            // Coordinates are copied into new points. An intersection linked once into the ring
            // appears once.
            points.add(new XYPoint(n._x, n._y));
            n = n.next(ring);
        } while (n != this);
    }

    /**
     * Nodes are ordered by creation, so a set of them is walked in a fixed order.
     */
    @Override
    public int compareTo(PolygonNode other) {
        // Returns zero only for the same node, which matches identity equals.
        return Long.compare(_id, other._id);
    }

    @Override
    public String toString() {
        return _type + " (" + _x + " , " + _y + ")";
    }
}
