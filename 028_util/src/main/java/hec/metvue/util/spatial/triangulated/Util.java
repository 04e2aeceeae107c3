package hec.metvue.util.spatial.triangulated;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * The plane geometry of hec.metvue.util.primitives.Util for this package's TinPoint, plus the
 * nearest-point search.
 */
public class Util extends hec.metvue.util.primitives.Util
{
  private Util()
  {
  }

  public static LINECROSSING checkIntersection(TinPoint p1, TinPoint p2, TinPoint p3, TinPoint p4)
  {
    return checkIntersection(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
  }

  /** Intersection of lines p1-p2 and p3-p4, or null when they are parallel. */
  public static TinPoint getIntersectionPoint(TinPoint p1, TinPoint p2, TinPoint p3, TinPoint p4)
  {
    double[] r = getIntersectionPoint(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    return r == null ? null : new TinPoint(r[0], r[1]);
  }

  public static boolean isPointInTriangle(TinPoint a, TinPoint b, TinPoint c, TinPoint p, double tolerance)
  {
    return isPointInTriangle(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY(), p.getX(), p.getY(), tolerance);
  }

  /**
   * Whether joining points a and b crosses the connections made so far; see
   * hec.metvue.util.primitives.Util.checkCrossing.
   */
  static LINECROSSING checkCrossing(List<TinPoint> tinPoints, int pntaIdx, int pntbIdx, int curIdx, Set<Integer> visited,
      DeletedPointConnectionCollection deleteCollection)
  {
    // Adapts the point list and the delete collection to the index-based MeshView that the shared
    // crossing check works on.
    return checkCrossing(new MeshView()
    {
      @Override
      public double x(int i)
      {
        return tinPoints.get(i).getX();
      }

      @Override
      public double y(int i)
      {
        return tinPoints.get(i).getY();
      }

      @Override
      public List<Integer> contigs(int i)
      {
        return tinPoints.get(i).getPointsConnectedToThisPoint();
      }

      @Override
      public void markForDelete(int i, int j)
      {
        // A connection is recorded once, whichever order its two ends were found in.
        if (!deleteCollection.deleteArrayContains(i, j) && !deleteCollection.deleteArrayContains(j, i))
          deleteCollection.add(i, j);
      }
    }, pntaIdx, pntbIdx, curIdx, visited);
  }

  /**
   * Index of the point nearest to (x, y) among those whose distance does not exceed their radius
   * of influence; -1 if there is none.
   *
   * @param count number of points, indexed 0 to count - 1
   */
  public static short bruteForceFindClosestPoint(double x, double y, Function<Short, Double> getX, Function<Short, Double> getY,
      Function<Short, Double> getRadiusOfInfluence, int count)
  {
    short best = -1;
    double bestDist = Double.POSITIVE_INFINITY;
    // The result is a short, so points past index Short.MAX_VALUE are never considered, whatever
    // count says.
    for (int i = 0; i < count && i <= Short.MAX_VALUE; i++)
    {
      short s = (short) i;
      double dx = getX.apply(s) - x;
      double dy = getY.apply(s) - y;
      double d = Math.sqrt(dx * dx + dy * dy);
      // A point exactly at its radius still counts; on equal distances the strict test keeps the
      // lower index.
      if (d <= getRadiusOfInfluence.apply(s) && d < bestDist)
      {
        bestDist = d;
        best = s;
      }
    }
    return best;
  }
}
