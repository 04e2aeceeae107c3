package hec.metvue.util.spatial.triangulated;

import java.util.LinkedHashSet;
import java.util.Set;

public class ExtrapolatedTinPoint extends TinPoint {
  private final Set<Integer> contributingPoints = new LinkedHashSet<>();
  /**
   * z starts as NaN and is set by computeZ once the contributing points are known.
   */
  public ExtrapolatedTinPoint(double x, double y, double z) {
    super(x, y, z);
  }

  /**
   * With two contributors the weight falls to the farther point's squared distance over the total.
   * Example: d² values 1 and 3 give weights 3/4 and 1/4, so the nearer point counts more.
   */
  void computeZ(ExtrapolatedTriangulatedPoints tin) {
    // set the z value based on the weighted average of the z values of the two vertices of the
    // original segment and, if present, the vertex it was extrapolated from.
    // the weight of each point is the sum of the squared distances to the other points
    // divided by (n - 1) times the sum of all squared distances
    double denominator= 0d;

    for (int pntaIdx : contributingPoints) {
      TinPoint pntaXy = tin.getTinPoints().get(pntaIdx);
      denominator += (pntaXy.getX() - getX())*(pntaXy.getX() - getX()) + (pntaXy.getY() - getY())*(pntaXy.getY() - getY());
    }
    // With a single contributor this is zero and the result is NaN.
    denominator *= (contributingPoints.size() - 1);

    double value = 0d;
    for (int pntaIdx : contributingPoints) {
      double numerator = 0d;
      for (int pntb : contributingPoints) {
        if (pntaIdx == pntb) continue;
        TinPoint pntbXy = tin.getTinPoints().get(pntb);
        numerator += (getX() - pntbXy.getX())*(getX() - pntbXy.getX()) + (getY() - pntbXy.getY())*(getY() - pntbXy.getY());
      }
      value += tin.getTinPoints().get(pntaIdx).getZ()*numerator/denominator;
    }
    setZ(value);
  }

  void addContributingPoint(int index) {
    // The set keeps insertion order and drops duplicates, so a repeated index is weighted only
    // once.
    contributingPoints.add(index);
  }
}
