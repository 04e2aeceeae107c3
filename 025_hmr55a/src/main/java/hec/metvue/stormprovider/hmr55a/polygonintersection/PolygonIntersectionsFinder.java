package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Collects the regions where a subject polygon and a clip polygon overlap, starting each region
 * from an entering intersection node.
 */
public class PolygonIntersectionsFinder {
    
    /**
     * Entering intersections not yet claimed by any region; every traversal removes the ones it
     * passes, so each region is produced only once.
     */
    private final TreeSet<PolygonNode> _enteringNodes = new TreeSet<>(); 
    
    /**
     * Builds a list of closed region intersections between two intersecting polygons.
     * @param subject a circular linked list subject polygon
     * @param clip a circular linked list clip polygon
     * @param isSubjectInClip subject poly inside clip poly
     * @param isClipInSubject clip poly is inside subject poly
     * @return a list of list of intersection polygon nodes
     */
    public List<List<IXYPoint>> getPolygonIntersections(PolygonNode subject, PolygonNode clip, boolean isSubjectInClip, boolean isClipInSubject){
        List<List<IXYPoint>> toReturn = new ArrayList<>();
        // The set is reused across calls, so anything left from an earlier call has to be dropped
        // first.
        _enteringNodes.clear();
        subject.addNodesToIntersectionsEntering(_enteringNodes);
        clip.addNodesToIntersectionsEntering(_enteringNodes);
        // With no entering intersections the outlines never cross, so the result is either one
        // polygon wholly inside the other or no overlap at all.
        if (_enteringNodes.isEmpty()){
            List<IXYPoint> inter = new ArrayList<>();
            if (isSubjectInClip){
                subject.addPointsToSubjects(inter);
            }
            else if (isClipInSubject){
                clip.addPointsToClips(inter);
            }
            // An empty list is still added when neither polygon contains the other.
            toReturn.add(inter);
        }
        // Each pass removes at least its starting node, so the loop ends once every entering node
        // has been claimed.
        while (!_enteringNodes.isEmpty()){
            toReturn.add(getPolygonIntersection(_enteringNodes.first()));
        }
        return toReturn;
    }

    /**
     * Given an entering intersection creates a closed intersection region.
     * Entering nodes visited along the way are removed from the pending set.
     * @param intersection an entering polygon node intersection
     * @return a list of points describing a closed region intersection.
     */
    private List<IXYPoint> getPolygonIntersection(PolygonNode intersection) {
        List<IXYPoint> toReturn = new ArrayList<>();
        // Traversal always begins along the subject ring and switches rings at every intersection.
        PolygonNode.PolygonNodeType currentlyTraversing = PolygonNode.PolygonNodeType.SUBJECT;
        _enteringNodes.remove(intersection);
        toReturn.add(new XYPoint(intersection.getX(), intersection.getY())); // add the beginning point of intersection
        PolygonNode start = intersection; // store the start of the traversal
        // The walk stops just before coming back to the start, so the first point appears only
        // once in the returned list.
        while (intersection.next(currentlyTraversing) != start) {// while not currently at the starting beginning intersection
            intersection = intersection.next(currentlyTraversing);// go to the next polygon node
            toReturn.add(new XYPoint(intersection.getX(), intersection.getY())); // add the point
            if (intersection.getPolygonNodeType() == PolygonNode.PolygonNodeType.ENTERING) // could be the beginning intersection or another intersection
            {
                _enteringNodes.remove(intersection); // already part of this region, so it must not start another one
            }
            if (intersection.getPolygonNodeType() == PolygonNode.PolygonNodeType.ENTERING || // do the switching
                    intersection.getPolygonNodeType() == PolygonNode.PolygonNodeType.EXITING) {
                currentlyTraversing = PolygonNode.PolygonNodeType.flipSubjectClip(currentlyTraversing);// switch from subject to clip or vice versa
            }
        }
        return toReturn;
    }
}
