package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.Util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Graham scan over the points sorted by angle around the lowest, then leftmost, point.
 */
public class ConvexHull {

    /**
     * @param points
     * @return list of points forming the convex hull, or the sorted points if there are
     *         fewer than 3 or all fall on a single line
     * @throws IllegalArgumentException
     */
    public List<IXYPoint> getConvexHull(List<IXYPoint> points)  throws IllegalArgumentException {

        // Sorts the caller's list in place. An empty list throws IndexOutOfBoundsException when
        // the lowest point is looked up.
        sortPoints(points);

        if ((points.size() < 3) || areAllCollinear(points)) {
            return points;  // Cannot form a convex hull, return the sorted points
        }

        // ArrayDeque pushes and peeks at its head. The final copy therefore starts at the top of
        // the stack and lists the hull in reverse of the scan order.
        Deque<IXYPoint> stack = new ArrayDeque<>();

        // Always ensure first point on hull
        stack.push(points.get(0));

        // now find second point on the hull, this one can be collinear
        int begidx = 1;

        // Skip points coincident with first point
        while (begidx < points.size() && points.get(0).isPointEqual(points.get(begidx))) {
        	begidx++;
        }

        // Candidates for the second hull point start after the first point distinct from the seed.
        int cur = begidx + 1;

        // Skip points collinear with first two points
        while (cur < points.size() && Util.ccWise(points.get(0), points.get(begidx), points.get(cur)) == 0) {
        	cur++;
        }

        // We found the second point on the hull, add it to the stack
        stack.push(points.get(cur - 1));

        for (int i = cur; i < points.size(); i++) {
           IXYPoint head = points.get(i);
           IXYPoint middle = stack.pop();
           IXYPoint tail = stack.peek();

           int ccw = Util.ccWise(tail,middle,head);
           // > 0: keep middle and add head
           // < 0: drop middle and retry head against the new top of the stack
           // == 0: collinear, replace middle with head
           if (ccw > 0) {
               stack.push(middle);
               stack.push(head);
           } else if (ccw < 0) {
               // Re-examines the same head against the new top of the stack on the next pass.
               i--;
           } else {
               stack.push(head);
           }
        }

        /*
         * Construct new list retaining stack order, but ensuring closure by
         * ensuring first == last
         */
        stack.push(points.get(0));

        // Both the first and the last element are points.get(0).
        return new ArrayList<>(stack);
    }

    private boolean areAllCollinear(List<IXYPoint> points) {
        if (points.size() < 2) {
            return true;
        }
        int b = 1;
        while (b < points.size() && points.get(0).isPointEqual(points.get(b))) {
            b++;
        }
        for (int i = b + 1; i < points.size(); i++) {
            IXYPoint c = points.get(i);
            if (Util.ccWise(points.get(0), points.get(b), points.get(i)) != 0){
                return false;
            }
        }
        return true;
    }

    private IXYPoint getLowestPoint(List<IXYPoint> points) {
        IXYPoint lowest = points.get(0);

        for (int i = 1; i < points.size(); i++) {
            IXYPoint temp = points.get(i);

            // Ties on y go to the smaller x, so every other point lies at an angle in [0, π) from
            // the seed and sorts after it.
            if (temp.getY() < lowest.getY() || (temp.getY() == lowest.getY() && temp.getX() < lowest.getX())) {
                lowest = temp;
            }
        }

        return lowest;
    }

    private void sortPoints(List<IXYPoint> points) {
        IXYPoint lowest = getLowestPoint(points);
        MyPointSorter mps = new MyPointSorter(lowest);
        Collections.sort(points, mps);
    }






    /**
     * Orders points by their angle around the seed point, and points of equal
     * angle by their distance from it.
     */
    private class MyPointSorter implements Comparator<IXYPoint> {

    	private final IXYPoint _seedPoint;

        public MyPointSorter(IXYPoint seedPoint) {
            _seedPoint = seedPoint;
        }

        @Override
        public int compare(IXYPoint a, IXYPoint b) {

            // Same object or equal points
            if (a == b || a.equals(b)) {
                return 0;
            }

            // The seed gives atan2(0, 0) = 0 and distance 0, so it sorts before points at angle 0.
            double thetaA = Math.atan2(a.getY() - _seedPoint.getY(), a.getX() - _seedPoint.getX()),
                    thetaB = Math.atan2(b.getY() - _seedPoint.getY(), b.getX() - _seedPoint.getX());

            if (thetaA < thetaB) {
                return -1;
            }

            if (thetaA > thetaB) {
                return 1;
            }

            double dA = (_seedPoint.getX() - a.getX())*(_seedPoint.getX() - a.getX())+(_seedPoint.getY() - a.getY())*(_seedPoint.getY() - a.getY()),
                    dB = (_seedPoint.getX() - b.getX())*(_seedPoint.getX() - b.getX())+(_seedPoint.getY() - b.getY())*(_seedPoint.getY() - b.getY());

            // Same angle: the nearer point comes first
            return dA < dB ? -1 : 1;
        }
    }


}
