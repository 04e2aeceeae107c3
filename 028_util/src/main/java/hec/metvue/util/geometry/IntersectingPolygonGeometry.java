package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.HashSet;
import java.util.Set;

/**
 * extension of PolygonGeometry class that adds functionality to compute intersecting points between the polygon
 * and regular grid of points
 */
public class IntersectingPolygonGeometry<T extends ITINGrid> extends PolygonGeometry {

  /** Set of point ids included in the polygon computed during polygon intersection calculations */
  private final Set<Integer> _includedPoints = new HashSet<Integer>();

  /**
   * Simple constructor requires intersecting polygon and coordinate conversion
   *
   * @param intersectingPolygon - intersecting polygon; keeps the reference to it
   * @param cc - transformations container
   */
  public IntersectingPolygonGeometry(IntersectedGeoreferencedPolygon<T, ? extends PolygonIntersectionPoint<T>> intersectingPolygon, ICoordinateConversion cc) throws Exception {
    // The polygon reference is kept, not copied, so later changes to it show through
    // getIntersectedGeoreferencedPolygon.
    super(intersectingPolygon, cc);
  }

  /**
   * Method declares the reference to the intersecting geo-referenced polygon to be having all points
   * of the intersection
   *
   * @return intersected polygon (with sides p1, p2 ... pn)
   */
  public IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>> getIntersectedGeoreferencedPolygon() {
    // Unchecked cast: it holds only because the constructor accepted an
    // IntersectedGeoreferencedPolygon, and its point type parameter is erased at runtime.
    return (IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>>)getGeoreferencedPolygon();
  }

  /**
   * method that return set of points that was computed to be within polygon
   *
   * @return set of points found to be within polygon
   */
  public Set<Integer> getPointsWithinPolygon() {
    // Returns the live mutable set, not a copy, so callers that fill it during intersection write
    // straight into this object.
    return _includedPoints;
  }
}
