package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Plane geometry for TIN building and polygon work: orientation of three points, segment
 * crossings, line intersections, point-in-triangle and point-under-line tests. Lon/lat points are
 * treated as plane x (lon) and y (lat).
 */
public class Util
{
  /** Tolerance for comparing coordinates and values held to single precision. */
  public static final double FLOAT_EPSILON = 1.0e-6;
  /** Tolerance for comparing values held to double precision. */
  public static final double DOUBLE_EPSILON = 1.0e-12;

  /**
   * How a proposed segment A-B relates to another segment.
   */
  public enum LINECROSSING
  {
    /** The segments do not meet (touching at a shared end point does not count). */
    LINE_A_B_NOT_CROSSED,
    /** The segments cross and A-B is the shorter. */
    LINE_A_B_SHORTER,
    /** The segments cross and A-B is as long or longer. */
    LINE_A_B_LONGER
  }

  protected Util()
  {
  }

  // ---------------------------------------------------------------- orientation

  /**
   * Orientation of p3 relative to the directed line p1-p2: 1 if counter-clockwise (left), -1 if
   * clockwise (right), 0 if the three points are collinear within tolerance (relative to the
   * lengths of p1-p2 and p1-p3).
   */
  public static int ccWise(double x1, double y1, double x2, double y2, double x3, double y3, double tolerance)
  {
    double dx1 = x2 - x1;
    double dy1 = y2 - y1;
    double dx2 = x3 - x1;
    double dy2 = y3 - y1;
    // Twice the signed area of the triangle, positive when p3 is left of p1-p2. Example: (0,0),
    // (1,0), (1,1) gives 1.
    double cross = dx1 * dy2 - dy1 * dx2;
    // The test compares cross/scale, the sine of the angle at p1, with tolerance, so one shape
    // gives the same answer at any size. In the example, scale is 1.414 and the sine is 0.707. If
    // p2 or p3 equals p1, scale and cross are both 0 and the result is 0.
    double scale = Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2));
    if (cross > tolerance * scale)
      return 1;
    if (cross < -tolerance * scale)
      return -1;
    return 0;
  }

  public static int ccWise(IXYPoint p1, IXYPoint p2, IXYPoint p3)
  {
    return ccWise(p1, p2, p3, DOUBLE_EPSILON);
  }

  public static int ccWise(IXYPoint p1, IXYPoint p2, IXYPoint p3, double tolerance)
  {
    return ccWise(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), tolerance);
  }

  /**
   * 0 compares the bare sign. |cross| never exceeds scale mathematically, so 1 or more leaves only
   * 0.
   */
  public static int ccWise(IXYPoint p1, IXYPoint p2, IXYPoint p3, int tolerance)
  {
    return ccWise(p1, p2, p3, (double) tolerance);
  }

  public static int ccWise(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3)
  {
    return ccWise(p1, p2, p3, DOUBLE_EPSILON);
  }

  public static int ccWise(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3, double tolerance)
  {
    return ccWise(p1.getLon(), p1.getLat(), p2.getLon(), p2.getLat(), p3.getLon(), p3.getLat(), tolerance);
  }

  public static int ccWise(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3, int tolerance)
  {
    return ccWise(p1, p2, p3, (double) tolerance);
  }

  // ---------------------------------------------------------------- segment crossings

  /**
   * Whether segment 1-2 (A-B) and segment 3-4 meet. Segments that only share an end point do not
   * count, unless they lie on one line and overlap. When they meet, the result says whether A-B
   * is the shorter.
   */
  public static LINECROSSING checkIntersection(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
  {
    // Shared ends are matched exactly, not within tolerance. Nearly equal ends take the general
    // branch below.
    boolean shared13 = x1 == x3 && y1 == y3;
    boolean shared14 = x1 == x4 && y1 == y4;
    boolean shared23 = x2 == x3 && y2 == y3;
    boolean shared24 = x2 == x4 && y2 == y4;
    boolean crossed;
    // Equal lengths then report LINE_A_B_LONGER.
    if ((shared13 && shared24) || (shared14 && shared23))
    {
      // the same segment
      crossed = true;
    }
    else if (shared13 || shared14 || shared23 || shared24)
    {
      // one shared end: they overlap only if the other two ends point the same way on one line
      double sx = shared13 || shared14 ? x1 : x2;
      double sy = shared13 || shared14 ? y1 : y2;
      double ax = shared13 || shared14 ? x2 : x1;
      double ay = shared13 || shared14 ? y2 : y1;
      double bx = shared13 || shared23 ? x4 : x3;
      double by = shared13 || shared23 ? y4 : y3;
      // Example: s=(0,0), a=(2,0), b=(1,0) is collinear with dot product 2 > 0, so they overlap.
      // With b=(-1,0) they only touch at s.
      crossed = ccWise(sx, sy, ax, ay, bx, by, DOUBLE_EPSILON) == 0
          && ((ax - sx) * (bx - sx) + (ay - sy) * (by - sy)) > 0;
    }
    else
    {
      int o1 = ccWise(x1, y1, x2, y2, x3, y3, DOUBLE_EPSILON);
      int o2 = ccWise(x1, y1, x2, y2, x4, y4, DOUBLE_EPSILON);
      int o3 = ccWise(x3, y3, x4, y4, x1, y1, DOUBLE_EPSILON);
      int o4 = ccWise(x3, y3, x4, y4, x2, y2, DOUBLE_EPSILON);
      // Strict crossing: each segment has its two ends on opposite sides of the other.
      if (o1 * o2 < 0 && o3 * o4 < 0)
      {
        crossed = true;
      }
      else if (o1 == 0 && onSegment(x1, y1, x2, y2, x3, y3) || o2 == 0 && onSegment(x1, y1, x2, y2, x4, y4)
          || o3 == 0 && onSegment(x3, y3, x4, y4, x1, y1) || o4 == 0 && onSegment(x3, y3, x4, y4, x2, y2))
      {
        // an end point lies on the other segment
        crossed = true;
      }
      else
      {
        crossed = false;
      }
    }
    if (!crossed)
      return LINECROSSING.LINE_A_B_NOT_CROSSED;
    // Squared lengths keep the same order without a sqrt. A tie reports LINE_A_B_LONGER.
    double lenAB = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
    double lenCD = (x4 - x3) * (x4 - x3) + (y4 - y3) * (y4 - y3);
    return lenAB < lenCD ? LINECROSSING.LINE_A_B_SHORTER : LINECROSSING.LINE_A_B_LONGER;
  }

  /** For a point known to be collinear with segment a-b: whether it lies within the segment. */
  private static boolean onSegment(double ax, double ay, double bx, double by, double px, double py)
  {
    return px >= Math.min(ax, bx) && px <= Math.max(ax, bx) && py >= Math.min(ay, by) && py <= Math.max(ay, by);
  }

  public static LINECROSSING checkIntersection(IXYPoint p1, IXYPoint p2, IXYPoint p3, IXYPoint p4)
  {
    return checkIntersection(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
  }

  public static LINECROSSING checkIntersection(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3, ILatLonPoint p4)
  {
    return checkIntersection(p1.getLon(), p1.getLat(), p2.getLon(), p2.getLat(), p3.getLon(), p3.getLat(), p4.getLon(), p4.getLat());
  }

  /**
   * Whether joining points a and b would cross the mesh built so far (the points' contigs).
   * Starting at point cur (normally b) it looks at the edges around b and follows every edge that
   * segment a-b crosses. An edge that a-b crosses or runs along and that is shorter than a-b
   * makes the answer LINE_A_B_LONGER (do not join). If a-b only crosses longer edges (or runs along
   * one from b that a lies on) they are put in deleteCollection and the answer is LINE_A_B_SHORTER
   * (join and delete them); otherwise LINE_A_B_NOT_CROSSED. An edge b-q that a lies on is kept
   * while q is not joined to a and shares no neighbour with b (points in one line): a is joined to
   * b now and to q next, and that join deletes it.
   *
   * @param visited points already looked at; the caller passes an empty set
   */
  public static LINECROSSING checkCrossing(List<ITINPoint> tinPoints, int pntaIdx, int pntbIdx, int curIdx, ICoordinateConversion cc,
      Set<Integer> visited, DeletedContiguityCollection deleteCollection)
  {
    // One slot per point, filled on first use, so each point goes through cc at most once in this
    // call.
    List<IXYPoint> xy = new ArrayList<>(tinPoints.size());
    for (ITINPoint p : tinPoints)
    {
      xy.add(null);
    }
    return checkCrossing(new MeshView()
    {
      @Override
      public double x(int i)
      {
        return point(i).getX();
      }

      @Override
      public double y(int i)
      {
        return point(i).getY();
      }

      private IXYPoint point(int i)
      {
        IXYPoint p = xy.get(i);
        if (p == null)
        {
          p = tinPoints.get(i).getXY(cc);
          xy.set(i, p);
        }
        return p;
      }

      @Override
      public List<Integer> contigs(int i)
      {
        List<Integer> c = tinPoints.get(i).getContigs(false);
        // A point without a contigs list is treated as having no neighbours.
        return c == null ? new ArrayList<>() : c;
      }

      @Override
      public void markForDelete(int i, int j)
      {
        // Both orders are checked, so an edge is recorded once whichever end it was reached from.
        if (!deleteCollection.deleteArrayContains(i, j) && !deleteCollection.deleteArrayContains(j, i))
          deleteCollection.add(i, j);
      }
    }, pntaIdx, pntbIdx, curIdx, visited);
  }

  /**
   * The mesh as checkCrossing sees it: point coordinates, each point's neighbours, and where to
   * record the edges to delete.
   */
  public interface MeshView
  {
    double x(int i);

    double y(int i);

    List<Integer> contigs(int i);

    void markForDelete(int i, int j);
  }

  /**
   * The search behind both checkCrossing forms; see checkCrossing(List, int, int, int,
   * ICoordinateConversion, Set, DeletedContiguityCollection).
   */
  public static LINECROSSING checkCrossing(MeshView mesh, int a, int b, int cur, Set<Integer> visited)
  {
    // add is false for a point already seen, which keeps the search from looping around the mesh.
    if (!visited.add(cur))
      return LINECROSSING.LINE_A_B_NOT_CROSSED;
    LINECROSSING result = LINECROSSING.LINE_A_B_NOT_CROSSED;
    // A copy, so the loop does not depend on the live neighbour list while it recurses.
    for (Integer q : new ArrayList<>(mesh.contigs(cur)))
    {
      // An existing edge a-b overlaps a-b exactly and would otherwise answer LINE_A_B_LONGER.
      if ((cur == a && q == b) || (cur == b && q == a))
        continue;
      LINECROSSING lc = checkIntersection(mesh.x(a), mesh.y(a), mesh.x(b), mesh.y(b), mesh.x(cur), mesh.y(cur), mesh.x(q), mesh.y(q));
      if (lc == LINECROSSING.LINE_A_B_NOT_CROSSED)
        continue;
      // An edge touching a or b reaches this point only when it runs along a-b from the shared
      // point.
      boolean sharesEnd = cur == a || cur == b || q == a || q == b;
      // A crossed edge no longer than a-b ends the search at once. Edges already put in the delete
      // collection stay there.
      if (lc == LINECROSSING.LINE_A_B_LONGER)
        return LINECROSSING.LINE_A_B_LONGER;
      List<Integer> far = mesh.contigs(cur == b ? q : cur);
      if (sharesEnd && !far.contains(a) && far.stream().noneMatch(mesh.contigs(b)::contains))
        continue;
      // Only edges longer than a-b get here. The edge is marked, and the search continues past it
      // from q.
      mesh.markForDelete(cur, q);
      result = LINECROSSING.LINE_A_B_SHORTER;
      LINECROSSING next = checkCrossing(mesh, a, b, q, visited);
      if (next == LINECROSSING.LINE_A_B_LONGER)
        return next;
    }
    if (cur == b)
    {
      // edges at b never cross a-b; the ones that might are between b's neighbours
      for (Integer q : new ArrayList<>(mesh.contigs(b)))
      {
        // A neighbour's LINE_A_B_SHORTER sticks once seen; LINE_A_B_LONGER returns at once.
        LINECROSSING next = checkCrossing(mesh, a, b, q, visited);
        if (next == LINECROSSING.LINE_A_B_LONGER)
          return next;
        if (next == LINECROSSING.LINE_A_B_SHORTER)
          result = next;
      }
    }
    return result;
  }

  // ---------------------------------------------------------------- intersections

  /**
   * Intersection of the line through p1 and p2 with the line through p3 and p4, or null when they
   * are parallel or a pair of points coincides.
   */
  public static double[] getIntersectionPoint(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
  {
    // d is the cross product of the two directions. It is 0 for parallel lines or a zero-length
    // pair. Example: (0,0)-(1,1) with (0,1)-(1,0) gives d=-2 and the point (0.5, 0.5).
    double d = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
    // The test for 0 is exact, so nearly parallel lines give a distant point instead of null.
    if (d == 0 || Double.isNaN(d))
      return null;
    double a = x1 * y2 - y1 * x2;
    double c = x3 * y4 - y3 * x4;
    return new double[]{(a * (x3 - x4) - (x1 - x2) * c) / d, (a * (y3 - y4) - (y1 - y2) * c) / d};
  }

  public static IXYPoint getIntersectionPoint(IXYPoint p1, IXYPoint p2, IXYPoint p3, IXYPoint p4)
  {
    // Without segmentsOnly the lines are unbounded, so the point may lie outside both segments.
    return getIntersectionPoint(p1, p2, p3, p4, null, false, 0.0);
  }

  /**
   * Intersection of lines p1-p2 and p3-p4, written into result (a new point when it is null).
   * With segmentsOnly the point must lie on both segments, within tolerance, or null is returned;
   * null is also returned for parallel lines.
   */
  public static IXYPoint getIntersectionPoint(IXYPoint p1, IXYPoint p2, IXYPoint p3, IXYPoint p4, IXYPoint result, boolean segmentsOnly,
      double tolerance)
  {
    double[] r = getIntersectionPoint(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    // tolerance is absolute, in coordinate units, and widens each segment's bounding box.
    if (r == null || segmentsOnly && !(within(r, p1.getX(), p1.getY(), p2.getX(), p2.getY(), tolerance)
        && within(r, p3.getX(), p3.getY(), p4.getX(), p4.getY(), tolerance)))
      return null;
    // A given result is overwritten and returned, saving an allocation. When null is returned it
    // is left unchanged.
    if (result == null)
      result = new XYPoint();
    result.setXY(r[0], r[1]);
    return result;
  }

  public static ILatLonPoint getIntersectionPoint(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3, ILatLonPoint p4)
  {
    return getIntersectionPoint(p1, p2, p3, p4, null, false, 0.0);
  }

  /** The lon/lat form of getIntersectionPoint(IXYPoint...). */
  public static ILatLonPoint getIntersectionPoint(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p3, ILatLonPoint p4, ILatLonPoint result,
      boolean segmentsOnly, double tolerance)
  {
    double[] r = getIntersectionPoint(p1.getLon(), p1.getLat(), p2.getLon(), p2.getLat(), p3.getLon(), p3.getLat(), p4.getLon(), p4.getLat());
    if (r == null || segmentsOnly && !(within(r, p1.getLon(), p1.getLat(), p2.getLon(), p2.getLat(), tolerance)
        && within(r, p3.getLon(), p3.getLat(), p4.getLon(), p4.getLat(), tolerance)))
      return null;
    if (result == null)
      result = new LatLonPoint();
    result.setLonLat(r[0], r[1]);
    return result;
  }

  private static boolean within(double[] p, double ax, double ay, double bx, double by, double tolerance)
  {
    return p[0] >= Math.min(ax, bx) - tolerance && p[0] <= Math.max(ax, bx) + tolerance && p[1] >= Math.min(ay, by) - tolerance
        && p[1] <= Math.max(ay, by) + tolerance;
  }

  // ---------------------------------------------------------------- containment

  /**
   * Whether p lies in triangle a-b-c (either winding) or on its edges; tolerance widens the edges
   * (relative, as in ccWise).
   */
  public static boolean isPointInTriangle(double ax, double ay, double bx, double by, double cx, double cy, double px, double py,
      double tolerance)
  {
    int o1 = ccWise(ax, ay, bx, by, px, py, tolerance);
    int o2 = ccWise(bx, by, cx, cy, px, py, tolerance);
    int o3 = ccWise(cx, cy, ax, ay, px, py, tolerance);
    // Inside when no two edge tests disagree in sign. A 0, meaning on an edge line, agrees with
    // either sign.
    boolean hasPos = o1 > 0 || o2 > 0 || o3 > 0;
    boolean hasNeg = o1 < 0 || o2 < 0 || o3 < 0;
    if (hasPos && hasNeg)
      return false;
    if (!hasPos && !hasNeg)
    {
      // degenerate triangle: inside only if within its bounding box
      return px >= Math.min(ax, Math.min(bx, cx)) && px <= Math.max(ax, Math.max(bx, cx)) && py >= Math.min(ay, Math.min(by, cy))
          && py <= Math.max(ay, Math.max(by, cy));
    }
    return true;
  }

  public static boolean isPointInTriangle(IXYPoint a, IXYPoint b, IXYPoint c, IXYPoint p, double tolerance)
  {
    return isPointInTriangle(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY(), p.getX(), p.getY(), tolerance);
  }

  public static boolean isPointInTriangle(ILatLonPoint a, ILatLonPoint b, ILatLonPoint c, ILatLonPoint p, double tolerance)
  {
    return isPointInTriangle(a.getLon(), a.getLat(), b.getLon(), b.getLat(), c.getLon(), c.getLat(), p.getLon(), p.getLat(), tolerance);
  }

  /**
   * Whether the point (px, py) lies strictly below the segment (x1, y1)-(x2, y2), with px in the
   * segment's x span taken half open, so that for a closed ring the count of segments above a
   * point is odd exactly when the point is inside. A vertical segment is never above a point.
   */
  public static boolean isPointUnderLine(double x1, double y1, double x2, double y2, double px, double py)
  {
    // Skipping vertical segments also keeps the slope below from dividing by zero.
    if (x1 == x2)
      return false;
    // The span is half open, so a ring vertex at px counts for only one of its two segments.
    // Example: (0,0)-(2,2) with point (1,0) gives yLine 1, and 0 < 1 is true.
    boolean inSpan = (x1 <= px && px < x2) || (x2 <= px && px < x1);
    if (!inSpan)
      return false;
    double yLine = y1 + (px - x1) * (y2 - y1) / (x2 - x1);
    return py < yLine;
  }

  public static boolean isPointUnderLine(IXYPoint p1, IXYPoint p2, IXYPoint p)
  {
    return isPointUnderLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p.getX(), p.getY());
  }

  public static boolean isPointUnderLine(ILatLonPoint p1, ILatLonPoint p2, ILatLonPoint p)
  {
    return isPointUnderLine(p1.getLon(), p1.getLat(), p2.getLon(), p2.getLat(), p.getLon(), p.getLat());
  }

  // ---------------------------------------------------------------- layout comparison

  /**
   * Whether two grids have the same layout, so that point i is the same cell in both: both are
   * regular grids with the same column and row counts, cell sizes, extent and storage
   * coordinate system.
   */
  public static boolean isConsistentGrid(ITINMetaData a, ITINMetaData b)
  {
    // Only regular grids can match. null or an irregular TIN never does, even against itself.
    if (!(a instanceof ITRNMetaData) || !(b instanceof ITRNMetaData))
      return false;
    if (a == b)
      return true;
    ITRNMetaData ga = (ITRNMetaData) a;
    ITRNMetaData gb = (ITRNMetaData) b;
    if (ga.getNumberOfColumns() != gb.getNumberOfColumns() || ga.getNumberOfRows() != gb.getNumberOfRows())
      return false;
    // A relative tolerance with a floor of 1, so increments under 1 get an absolute bound of 1e-6.
    // Example: 2000 and 2000.001 differ by 0.001, within 0.002, so they match.
    if (Math.abs(ga.getXIncrement() - gb.getXIncrement()) > FLOAT_EPSILON * Math.max(1.0, Math.abs(ga.getXIncrement()))
        || Math.abs(ga.getYIncrement() - gb.getYIncrement()) > FLOAT_EPSILON * Math.max(1.0, Math.abs(ga.getYIncrement())))
      return false;
    MinMaxBox ra = ga.getXYRange();
    MinMaxBox rb = gb.getXYRange();
    // When either range is missing the origins are not compared. Only the minimum corner is
    // checked.
    if (ra != null && rb != null)
    {
      double tol = FLOAT_EPSILON * Math.max(1.0, Math.max(Math.abs(ga.getXIncrement()), Math.abs(ga.getYIncrement())));
      if (Math.abs(ra.min().getX() - rb.min().getX()) > tol || Math.abs(ra.min().getY() - rb.min().getY()) > tol)
        return false;
    }
    ICoordinateConversion ca = ga.getStorageToLLConverter();
    ICoordinateConversion cb = gb.getStorageToLLConverter();
    // The same converter object, equal converters or equal WKT all count as one system. Two null
    // converters also match.
    return ca == cb || (ca != null && cb != null && (ca.equals(cb) || Objects.equals(ca.getWKT(), cb.getWKT())));
  }

  /**
   * Whether two irregular TINs have the same points: same point count and the same lon/lat
   * extent.
   */
  public static boolean isConsistentTin(ITINMetaData a, ITINMetaData b)
  {
    // Regular grids are left to isConsistentGrid and never match here.
    if (a == null || b == null || a instanceof ITRNMetaData || b instanceof ITRNMetaData)
      return false;
    if (a == b)
      return true;
    // A TIN with no points matches only itself.
    if (a.getNumpnt() != b.getNumpnt() || a.getNumpnt() <= 0)
      return false;
    MinMaxBoxLL la = a.getLatLonRange();
    MinMaxBoxLL lb = b.getLatLonRange();
    // Only the extents are compared, within FLOAT_EPSILON. Individual point positions are not.
    return la != null && lb != null && la.equals(lb, FLOAT_EPSILON);
  }
}
