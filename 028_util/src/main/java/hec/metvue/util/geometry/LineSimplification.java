/*
 * Simplifies point sequences with the Ramer-Douglas-Peucker method, keeping a point only where it
 * strays from the chord between kept points by at least a tolerance. Each variant replaces
 * recursion with a stack of pending index ranges and collects the kept indices in ascending order.
 * A sequence whose first point equals its last is treated as a closed ring. The constraint-driven
 * variant calls the int-flagged variant repeatedly and bisects the tolerance until the area,
 * centroid and inertia of the result stay within the given limits.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Implementation of the Ramer-Douglas-Peucker Line Simplification Algorithm
 */
public class LineSimplification {

  /**
   * Ramer-Douglas-Peucker implementation, it verifies that it is polyline or polygon
   * checks if the source lenght is sufficient enough to perform all needed operations
   *
   * @param source - array of points to simplify
   * @param maxDelta - maximum delta for simplification
   *
   * @return simplified array of points
   */
  public static List<Point2D> simplify(List<Point2D> source, double maxDelta) {
    final boolean isPolygon = source.get(0).equals(source.get(source.size() - 1));

    // A ring needs three distinct points plus the closing repeat, and an open line needs one
    // interior point, before anything can be dropped; shorter input is returned as the same list.
    if (source.size() < (isPolygon ? 4 : 3)) {
      return source;
    }

    // Squared once so every comparison uses squared distances and no square roots are taken; a
    // tolerance of 0.5 becomes 0.25.
    maxDelta *= maxDelta;
    List<Integer> sigStart = new ArrayList<>();
    List<Integer> sigEnd = new ArrayList<>();
    // sigStart and sigEnd are parallel stacks of pending ranges; index collects the kept
    // positions.
    List<Integer> index = new ArrayList<>();

    sigStart.add(0);
    sigEnd.add(source.size()-1);

    // The left half of a split is pushed last, so it is popped first and kept starts reach index
    // in ascending order.
    while (sigStart.size() > 0){
      int start = sigStart.remove(sigStart.size()-1);
      int end = sigEnd.remove(sigEnd.size()-1);

      if (end - start > 1) {
        double x12 = source.get(end).getX() - source.get(start).getX();
        double y12 = source.get(end).getY() - source.get(start).getY();

        int sig = start;
        double max_dev_sqr = -1;

        for (int i = start+1; i<end; i++) {

          double x13 = source.get(i).getX() - source.get(start).getX();
          double y13 = source.get(i).getY() - source.get(start).getY();

          double d12 = x12 * x12 + y12 * y12;
          double d13 = x13 * x13 + y13 * y13;
          double d23;
          double dev_sqr;

          // Measures distance to the segment, not the infinite line. An obtuse angle at the end
          // (d13 >= d12 + d23) makes the end nearest, and the start case is symmetric. Otherwise
          // cross squared over d12 is the perpendicular distance: start (0,0), end (4,0), point
          // (2,3) gives cross -12 and 144/16 = 9. For a closed ring the first range has equal
          // ends, so d12 is 0 and d13 equals d23; the first branch catches it and division by zero
          // is avoided.
          if (d13 >= d12 + (
              d23 = (source.get(i).getX() - source.get(end).getX()) * (source.get(i).getX() - source.get(end).getX()) +
                (source.get(i).getY() - source.get(end).getY()) * (source.get(i).getY() - source.get(end).getY())
          )) {
            dev_sqr = d23;
          } else if (d23 >= d12 + d13) {
            dev_sqr = d13;
          } else {
            dev_sqr = (x13 * y12 - y13 * x12) * (x13 * y12 - y13 * x12) / d12;
          }

          // max_dev_sqr starts at -1, so the first interior point is always a candidate; strict
          // comparison keeps the earliest index on ties.
          if (dev_sqr > max_dev_sqr) {
            sig = i;
            max_dev_sqr = dev_sqr;
          }
        }

        // All interior points are within tolerance, so only start is kept; end is kept later as
        // the start of the next range or by the final add.
        if (max_dev_sqr < maxDelta) {
          index.add(start);
        } else {
          // Right half pushed first so the left half is processed first.
          sigStart.add(sig);
          sigEnd.add(end);
          sigStart.add(start);
          sigEnd.add(sig);
        }
      } else {
        index.add(start);
      }
    }
    // The last point is never the start of a range, so it is appended once here.
    index.add(source.size()-1);

    List<Point2D> ret = new ArrayList<>(index.size());
    for (int i = 0; i < index.size(); i++) {
      ret.add(source.get(index.get(i)));
    }
    return ret;
  }


  /**
   * Same result as the Point2D variant over IXYPoint. dummyArg only selects this overload. It also
   * returns the input unchanged when it is empty or when maxDelta is not positive.
   */
  public static List<IXYPoint> simplify(List<IXYPoint> source, double maxDelta, int dummyArg) {
    int n = source.size();
    if (n == 0) {
      return source;
    }
    final boolean isPolygon = source.get(0).equals(source.get(n - 1));

    if (n < (isPolygon ? 4 : 3) || maxDelta <= 0) {
      return source;
    }

  double deltaSq = maxDelta * maxDelta;

  // Pre-extract coords
  double[] xs = new double[n];
    // Coordinates are copied into arrays once, so the inner loop reads arrays instead of calling
    // getters.
    double[] ys = new double[n];
    for (int i = 0; i < n; i++) {
    IXYPoint p = source.get(i);
    xs[i] = p.getX();
    ys[i] = p.getY();
  }

  // --- primitive stacks of pending segments ---
  int[][] startStack = { new int[64] };
    // The stacks sit in one-element arrays because the lambdas may only capture effectively final
    // variables but must be able to replace a grown array.
    int[][] endStack = { new int[64] };
    int sp = 0;
    // Called with sp before each push; it doubles both stacks together so they always share one
    // length.
    IntConsumer ensureCapacity = size -> {
      if (size >= startStack[0].length) {
        int newCap = startStack[0].length << 1;
        startStack[0] = Arrays.copyOf(startStack[0], newCap);
        endStack[0] = Arrays.copyOf(endStack[0], newCap);
      }
    };

  // output index buffer (worst-case n)
  int[][] idx = { new int[Math.max(64, n)] };
    // The buffer starts at no less than n entries.
    int idxCount = 0;
    IntConsumer ensureIdxCapacity = size -> {
      if (size >= idx[0].length) {
        idx[0] = Arrays.copyOf(idx[0], idx[0].length << 1);
      }
    };

    // initial segment
    startStack[0][sp] = 0; endStack[0][sp] = n - 1; sp++;

    while (sp > 0) {
      // pop
      sp--;
      int start = startStack[0][sp];
      int end   = endStack[0][sp];

      if (end - start > 1) {
        double startX = xs[start], startY = ys[start];
        double endX   = xs[end],   endY   = ys[end];

        // line vector A->B
        double x12 = endX - startX;
        double y12 = endY - startY;
        double d12 = x12 * x12 + y12 * y12;

        int sig = start;
        double maxDevSq = -1d;

        // find max deviation from line AB
        for (int i = start + 1; i < end; i++) {
          double iX = xs[i], iY = ys[i];

          double x13 = iX - startX;
          double y13 = iY - startY;
          double d13 = x13 * x13 + y13 * y13;

          double x23 = iX - endX;
          double y23 = iY - endY;
          double d23 = x23 * x23 + y23 * y23;

          double devSq;
          // Same segment-distance test as in the first variant, including the zero-length chord of
          // a closed ring.
          if (d13 >= d12 + d23) {
            devSq = d23;
          } else if (d23 >= d12 + d13) {
            devSq = d13;
          } else {
            double cross = x13 * y12 - y13 * x12;
            devSq = (cross * cross) / d12;
          }

          if (devSq > maxDevSq) {
            maxDevSq = devSq;
            sig = i;
          }
        }

        if (maxDevSq < deltaSq) {
          ensureIdxCapacity.accept(idxCount);
          // Only the start of an accepted range is recorded; its end is handled as in the first
          // variant.
          idx[0][idxCount++] = start; // keep start of this segment
        } else {
          // split: push two subranges
          ensureCapacity.accept(sp);
          startStack[0][sp] = sig; endStack[0][sp] = end; sp++;

          ensureCapacity.accept(sp);
          startStack[0][sp] = start; endStack[0][sp] = sig; sp++;
        }
      } else {
        ensureIdxCapacity.accept(idxCount);
        idx[0][idxCount++] = start;
      }
    }

    // always keep final endpoint
    ensureIdxCapacity.accept(idxCount);
    // The final endpoint is appended once, after all ranges are done.
    idx[0][idxCount++] = n - 1;

    // materialize result in original order
    List<IXYPoint> ret = new ArrayList<>(idxCount);
    for (int i = 0; i < idxCount; i++) {
      ret.add(source.get(idx[0][i]));
    }
    return ret;
  }

  /**
   * Iterative simplification that bisects the kink depth until the area, centroid and inertia
   * constraints of the simplified line are satisfied
   */
  public static List<IXYPoint> simplify(List<IXYPoint> source, double currentKinkDepth, double maxAreaDeltaPercent, double maxCentroidDelta, double maxInertiaDeltaPercent, int maxInterations, boolean useFastMode) {
    // At least one of the three limits must be a number; NaN disables a limit.
    if (Double.isNaN(maxAreaDeltaPercent) && Double.isNaN(maxCentroidDelta) && Double.isNaN(maxInertiaDeltaPercent)) {
      throw new IllegalArgumentException("At least l constraint must be defined.");
    }

    // One accumulator computes area and centroid for the source, then is reset and reused for each
    // candidate.
    PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(null);
    pgad.addNewSegmentXY(source);
    final boolean isPolygon = source.get(0).equals(source.get(source.size() - 1));
    PolygonGeometryData sourcePgad = pgad.getResultOfAccumulation(isPolygon, true);
    PolygonUtil.InertiaData sourceInertiaData = null;

    if (!Double.isNaN(maxInertiaDeltaPercent)) {
      sourceInertiaData = PolygonUtil.getPolygonInertiaInfo(source,
          new XYPoint(sourcePgad.getCentroidX(), sourcePgad.getCentroidY()));
      // A zero moment would make the relative inertia change divide by zero, so the inertia limit
      // is dropped.
      if (sourceInertiaData.getIx() == 0 || sourceInertiaData.getIy() == 0) {
        maxInertiaDeltaPercent = Double.NaN;
      }
    }

    // default initial kink depth is the fourth root of the area
    if (Double.isNaN(currentKinkDepth)) {
      // Area 10000 gives a starting depth of 10 and an upper bound of 100.
      currentKinkDepth = Math.sqrt(Math.sqrt(sourcePgad.getArea()));
    }
    double upperKinkDepth = Math.sqrt(sourcePgad.getArea());
    // For area 1 both values are 1, so the upper bound is raised to 2.
    if (upperKinkDepth < currentKinkDepth * 2.0 ) {
      // upper bound is at least twice the current kink depth
      upperKinkDepth = currentKinkDepth * 2.0;
    }

    // The lower bisection bound starts at 1% of the starting depth.
    double lowerKinkDepth = 0.01 * currentKinkDepth;

    List<IXYPoint> lastGoodTarget = source;

    // currentKinkDepth is still NaN if the area could not be computed
    if (Double.isNaN(currentKinkDepth)) {
      // A NaN area leaves the depth NaN, and the source is returned unchanged.
      return lastGoodTarget;
    }

    for (int i = 0; i < maxInterations; i++) {
      // Passing the int i selects the int-flagged overload. In fast mode the last accepted result
      // is simplified further rather than the source.
      List<IXYPoint> target = simplify((useFastMode ? lastGoodTarget : source), currentKinkDepth, i);
      // A candidate with no fewer points than the last accepted one ends the search.
      if (lastGoodTarget.size() <= target.size()) {
        // if nothing has changed stop search as it will not change
        break;
      }

      pgad.reset();
      pgad.addNewSegmentXY(target);
      PolygonGeometryData simplifiedPgad = pgad.getResultOfAccumulation(isPolygon, true);

      // Relative area change in percent: source area 200 and simplified 190 give 5%.
      if (!Double.isNaN(maxAreaDeltaPercent) &&
          Math.abs((simplifiedPgad.getArea() - sourcePgad.getArea()) / sourcePgad.getArea()) * 100 > maxAreaDeltaPercent) {
        // area deviates too much
        upperKinkDepth = currentKinkDepth;
        // A limit failed: the current depth becomes the upper bound and the next try is the
        // midpoint, which is smaller.
        currentKinkDepth = (lowerKinkDepth + upperKinkDepth) / 2;
        continue;
      }

      if (!Double.isNaN(maxCentroidDelta)) {
        double distCentroidSquared = (simplifiedPgad.getCentroidX() - sourcePgad.getCentroidX()) * (simplifiedPgad.getCentroidX() - sourcePgad.getCentroidX()) +
            (simplifiedPgad.getCentroidY() - sourcePgad.getCentroidY()) * (simplifiedPgad.getCentroidY() - sourcePgad.getCentroidY());
        // Squared distance is compared with the squared limit, so no square root is taken.
        if (distCentroidSquared > maxCentroidDelta * maxCentroidDelta) {
          upperKinkDepth = currentKinkDepth;
          currentKinkDepth = (lowerKinkDepth + upperKinkDepth) / 2;
          continue;
        }
      }

      if (!Double.isNaN(maxInertiaDeltaPercent)) {
        PolygonUtil.InertiaData targetInertiaData = PolygonUtil.getPolygonInertiaInfo(target,
            new XYPoint(simplifiedPgad.getCentroidX(), simplifiedPgad.getCentroidY()));
        // Both axis moments must stay within the percentage limit.
        if (Math.abs((targetInertiaData.getIx() - sourceInertiaData.getIx()) / sourceInertiaData.getIx()) * 100 > maxInertiaDeltaPercent ||
            Math.abs((targetInertiaData.getIy() - sourceInertiaData.getIy()) / sourceInertiaData.getIy()) * 100 > maxInertiaDeltaPercent) {
          upperKinkDepth = currentKinkDepth;
          currentKinkDepth = (lowerKinkDepth + upperKinkDepth) / 2;
          continue;
        }
      }

      // Every active limit passed: the depth becomes the new lower bound, the search moves upward,
      // and this candidate is kept.
      lowerKinkDepth = currentKinkDepth;
      currentKinkDepth = (lowerKinkDepth + upperKinkDepth) / 2;
      lastGoodTarget = target;
    }
    // If no candidate passed, the source itself is returned.
    return lastGoodTarget;
  }

  /**
   * Ramer-Douglas-Peucker implementation for a GeoreferencedPolygon in lon/lat
   */
  public static <T extends ILatLonPoint> GeoreferencedPolygon<T> simplify(GeoreferencedPolygon<T> source, double maxDelta, double dummyArg) {
    // Longitude serves as x and latitude as y, so the tolerance is in degrees on a flat plane.
    final boolean isPolygon = source.get(0).equals(source.get(source.size() - 1));
    if (source.size() < (isPolygon ? 4 : 3)) {
      return source;
    }

    maxDelta *= maxDelta;
    List<Integer> sigStart = new ArrayList<>();
    List<Integer> sigEnd = new ArrayList<>();
    List<Integer> index = new ArrayList<>();

    sigStart.add(0);
    sigEnd.add(source.size()-1);

    while (sigStart.size() > 0){
      int start = sigStart.remove(sigStart.size()-1);
      int end = sigEnd.remove(sigEnd.size()-1);

      if (end - start > 1) {
        double x12 = source.get(end).getLon() - source.get(start).getLon();
        double y12 = source.get(end).getLat() - source.get(start).getLat();

        int sig = start;
        double max_dev_sqr = -1;

        for (int i = start+1; i<end; i++) {
          // The squared chord length is computed once per range and passed in.
          double dev_sqr = getSquareDistanceFromLine(source.get(start), source.get(i), source.get(end), x12 * x12 + y12 * y12, y12, x12);

          if (dev_sqr > max_dev_sqr) {
            sig = i;
            max_dev_sqr = dev_sqr;
          }
        }

        if (max_dev_sqr < maxDelta) {
          index.add(start);
        } else {
          sigStart.add(sig);
          sigEnd.add(end);
          sigStart.add(start);
          sigEnd.add(sig);
        }
      } else {
        index.add(start);
      }
    }
    index.add(source.size()-1);

    GeoreferencedPolygon<T> ret = new GeoreferencedPolygon<>(index.size(), "");
    // Kept points are copied in ascending index order.
    for (int i = 0; i < index.size(); i++) {
      ret.add(source.get(index.get(i)));
    }
    return ret;
  }

  /**
   * Returns the squared distance from intermediatePoint to the segment from start to endPoint,
   * using the same obtuse-angle tests as the first variant. d12, x12 and y12 must describe that
   * same segment.
   */
  public static double getSquareDistanceFromLine(ILatLonPoint start, ILatLonPoint intermediatePoint, ILatLonPoint endPoint, double d12, double y12, double x12) {
    double x13 = intermediatePoint.getLon() - start.getLon();
    double y13 = intermediatePoint.getLat() - start.getLat();
    double d13 = x13 * x13 + y13 * y13;
    double d23;
    double dev_sqr;

    // compute closes vertex aka what part of line A->B closest to the point
    if (d13 >= d12 + (
        d23 = (intermediatePoint.getLon() - endPoint.getLon()) * (intermediatePoint.getLon() - endPoint.getLon()) +
            (intermediatePoint.getLat() - endPoint.getLat()) * (intermediatePoint.getLat() - endPoint.getLat())
    )) {
      dev_sqr = d23;
    } else if (d23 >= d12 + d13) {
      dev_sqr = d13;
    } else {
      dev_sqr = (x13 * y12 - y13 * x12) * (x13 * y12 - y13 * x12) / d12;
    }
    return dev_sqr;
  }
}
