package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.Util;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Various routines to perform elements checks, aggregation during polygon
 * intersection calculations
 */
public class IntersectionUtil {

  /**
   * Routine checks all points available for the polygon and store inclusion to hierarchical storage
   * as PolygonIntersectionPoint. This object depends on where vertexes of polygon are: within polygon or triangle
   * it has different ordinals 0, 1, 2, 3
   *
   * @param trnGrid - tin grid object
   * @param pointIdsInPolygonCache cache of calculated points for plygon
   * @param processedShapes - calculated list for more efficient operation
   * @param polygonPointsLL - lat lon grid of polygon points
   * @param polygonExtentXY - extent of the given XY points
   * @param includedPoints - output of the points that were found within polygon
   * @param polygonPointsXY - grid of pooints in XY coordinates to quickly identify if there
   *                          is intersection
   * @param cc - coordinate conversion
   * @param inclusivePointSelection - include all or only fully covered triangles
   */
  static <T extends ITINGrid> void getShapesContainingPolygonPoints(ITINGrid trnGrid, Map<Integer, Boolean> pointIdsInPolygonCache,
                                                                    Map<Integer, List<PolygonIntersectionPoint<T>>> processedShapes,
                                                                    List<? extends ILatLonPoint> polygonPointsLL,
                                                                    MinMaxBox polygonExtentXY, Set<Integer> includedPoints,
                                                                    List<IXYPoint> polygonPointsXY,
                                                                    ICoordinateConversion cc,
                                                                    boolean inclusivePointSelection) {
    // Reused across iterations and handed back to getPointsForBoundingObject so the buffer can be
    // recycled instead of allocated per polygon point.
    int[] points = null;

    //Scan all polygon points from first to last
    for (int i = 0; i < polygonPointsLL.size(); i++) {
      //check if there is anything associated with polygon side
      PolygonIntersectionPoint point = (PolygonIntersectionPoint) polygonPointsLL.get(i);
      // A negative bounding object means the polygon point is tied to no grid shape, so it adds no
      // grid points and is not stored in processedShapes.
      if (point.getBoundingObject() >= 0) {
        points = point.getPointsForBoundingObject(trnGrid, points);

        // check all points associated with the point id
        appendPointsToCache(points, pointIdsInPolygonCache, point, trnGrid, polygonExtentXY, includedPoints, polygonPointsXY, cc, inclusivePointSelection);

        // Every point with a bounding object is recorded, even when all of its grid points were
        // already cached.
        addIntersectedPointToProcessedShapes(processedShapes, point);
      }
    }
  }

  /**
   * For each point collected for polygon line it iterates over points and checks if
   * they are within polygon
   *
   * @param points - point available in shape
   * @param pointIdsInPolygonCache - cache with point indexes/ids
   * @param point - polygon point to be checked
   * @param trnGrid - tin grid
   * @param polygonExtentXY - extent of the polygon
   * @param includedPoints - output set to store all points within polygon
   * @param polygonPointsXY - all polygon points start with point, end with point - to compute relevance of point to line
   * @param cc - coordinate conversion object
   * @param inclusivePointSelection - flag that define if partially covered border triangles should be included or excluded
   */
  private static <T extends ITINGrid> void appendPointsToCache(int[] points,
                                                               Map<Integer, Boolean> pointIdsInPolygonCache,
                                                               PolygonIntersectionPoint<T> point, T trnGrid,
                                                               MinMaxBox polygonExtentXY, Set<Integer> includedPoints,
                                                               List<IXYPoint> polygonPointsXY,
                                                               ICoordinateConversion cc,
                                                               boolean inclusivePointSelection) {
    for (int j = 0; j < points.length; j++) {
      Integer key = points[j];
      // Each grid point id is tested against the polygon only once; later shapes sharing the same
      // vertex skip it, which also stops it being added twice.
      if (!isPointInCache(pointIdsInPolygonCache, key)) {
        // Vertex ordinal j must match the order of ids returned by getPointsForBoundingObject,
        // since the id comes from points[j] and the coordinates from ordinal j.
        ILatLonPoint coords = point.getVertexCoordinates(trnGrid, j);

        boolean isInPolygon = isPointInPolygon(coords, polygonExtentXY, polygonPointsXY, cc);

        pointIdsInPolygonCache.put(key, isInPolygon);
        if (inclusivePointSelection) {
          // Inclusive mode adds every point associated with the shape whatever the in-polygon
          // result, so partly covered border shapes count fully.
          point.addAssociatedPoints(trnGrid, includedPoints);
        } else if (isInPolygon && (point instanceof PolygonTriangleIntersectionPoint)) {
          // Exclusive mode keeps only vertices actually inside the polygon, and only for triangle
          // intersection points.
          includedPoints.add(key);
        }
      }
    }
  }

  /**
   * Function to verify that point is present in cache
   *
   * @param pointIdsInPolygonCache - cache
   * @param key - point id to search
   *
   * @return true if point was found in cache
   */
  private static boolean isPointInCache(Map<Integer, Boolean> pointIdsInPolygonCache, int key) {
    return pointIdsInPolygonCache.containsKey(key);
  }

  /**
   * Second simplified interface to determine if the point is inside polygon or not
   *
   * @param p - point to check if it is in the polygon
   * @param pg - PolygonGeometry with all necessary data
   *
   * @return true if the point is in polygon, false otherwise
   */
  public static boolean isPointInPolygon(ILatLonPoint p, PolygonGeometry pg) {
    return isPointInPolygon(p, pg.getPolygonExtentXY(), pg.getPolygonPointsXY(), pg.getCoordinateConversion());
  }

  /**
   * Method to check, if a point is inside of a polygon or not
   *
   * @param p - point to check if it is in the polygon
   * @param polygonExtentXY - extent of the polygon in XY
   * @param polygonPointsXY - points in the polygon in XY
   * @param cc - coordinate conversion system
   *
   * @return true if the point is in polygon, false otherwise
   */
  @Deprecated
  public static boolean isPointInPolygon(ILatLonPoint p, MinMaxBox polygonExtentXY, List<IXYPoint> polygonPointsXY, ICoordinateConversion cc) {
    IXYPoint pxy = p.getXY(cc);

    // point is out of XY polygon region, it is out of LL region too
    if (pxy.getX() < polygonExtentXY.min().getX() || pxy.getX() > polygonExtentXY.max().getX() ||
        pxy.getY() < polygonExtentXY.min().getY() || pxy.getY() > polygonExtentXY.max().getY()) {
      // Cheap bounding box rejection before the crossing count; points exactly on the box edge
      // still go on to the ray test.
      return false;
    }

    // scan from left to right and count the number of crosses of the polygon
    // for the ray that that starts from point p and goes to the right
    int cnt = 0;
    // Assumes the XY ring is closed (last point equals first); without the closing edge the
    // crossing count would be off by the missing side.
    for (int i = 1; i < polygonPointsXY.size(); i++) {
      if (Util.isPointUnderLine(polygonPointsXY.get(i - 1), polygonPointsXY.get(i), pxy)) {
        cnt++;
      }
    }
    // check if odd number of crossings occurred
    return (cnt % 2 == 1);
  }

  /**
   * adds point to processed shape hierarchical storage
   *
   * @param processedShapes - hierarchical storage of data
   * @param point - intersection point to add to the hierarchical storage
   *
   */
  static <T extends ITINGrid> void addIntersectedPointToProcessedShapes(Map<Integer, List<PolygonIntersectionPoint<T>>> processedShapes, PolygonIntersectionPoint point) {
    // Groups intersection points by bounding object id, keeping insertion order within each
    // shape's list.
    if (!processedShapes.containsKey(point.getBoundingObject())) {
      processedShapes.put(point.getBoundingObject(), new ArrayList<PolygonIntersectionPoint<T>>());
    }
    processedShapes.get(point.getBoundingObject()).add(point);
  }

  /**
   * Method is to identify if the trial point is closer to triangle vertex than current point does
   *
   * @param curPoint - current point
   * @param tstPoint - test point
   * @param triangleVertex - vertex of triangle around points
   * @param cc - coordinate conversion object
   *
   * @return true is test point is closer to vertex then current point does
   */
  static boolean isTestPointCloserToVertex(ILatLonPoint curPoint, ILatLonPoint tstPoint, ILatLonPoint triangleVertex, ICoordinateConversion cc) {
    IXYPoint cp = curPoint.getXY(cc);
    IXYPoint tp = tstPoint.getXY(cc);
    IXYPoint tv = triangleVertex.getXY(cc);

    // Compares squared distances so no square root is needed; ties return false, so the current
    // point wins when both are equally close.
    return (tv.getX() - cp.getX()) * (tv.getX() - cp.getX()) + (tv.getY() - cp.getY()) * (tv.getY() - cp.getY()) >
        (tv.getX() - tp.getX()) * (tv.getX() - tp.getX()) + (tv.getY() - tp.getY()) * (tv.getY() - tp.getY());
  }

  /**
   * Function gives information about the vertex index that is at the corner of the grid cell
   * that is identified by index
   *
   * @param boundingGridCellIndex - bounding element index 0 ... (numberOfColumns * numberOfRows - 1) for 0 cell to last cell
   * @param j - one of 4 possible corners of a grid cell ordinals: 0 - top left, 1 - top right, 2 - bottom right, 3 - bottom left
   * @param trnGrid - grid object with tin grid properties
   * @return vertex index in a tin point array
   */
  static int getGridCellCornerPointId(int boundingGridCellIndex, int j, ITRNGrid trnGrid) {
    // Maps the cell index to its column and row; the cell's top left corner has the same column
    // and row as the cell.
    Point p = trnGrid.idxToColRow(boundingGridCellIndex, null);
    switch (j) {
      case 0:
        // it is top left corner - nothing to change
        break;
      case 1:
        // top right
        p.x++;
        break;
      case 2:
        // bottom right
        p.x++;
        p.y++;
        break;
      case 3:
        // bottom left
        p.y++;
        break;
    }
    // Vertex rows have one more entry than cell rows; for example, with 10 columns, cell at col 2,
    // row 3, corner 2 gives 4*11+3 = 47.
    return p.y * (trnGrid.getNumberOfColumns() + 1) + p.x;
  }

  /**
   * The method checks if the polygon has more than one closed subpolygon.
   * For example two polygons always perform line/line intersection twice or does not intersect at all
   *
   * @param pntList list of points of polygon
   * @param cc coordinate conversion
   *
   * @return true if there more than one closed subpolygon
   */
  static <T extends ITINGrid> boolean detectComplexPolygonInShape(List<PolygonIntersectionPoint<T>> pntList, ICoordinateConversion cc) {
    // if the shape does not have any intersection points then ignore
    // two polyline sides that are crossed once
    List<ILatLonPoint> edgePoints = new ArrayList<ILatLonPoint>();
    for (int i = 0; i < pntList.size(); i++) {
      PolygonIntersectionPoint<T> edgeStart = pntList.get(i);
      // Pairs each point that has a defined bounding side with the next such point, wrapping past
      // the end of the list, to form one edge.
      if (!edgeStart.isBoundingSideUndefined()) {
        for (int j = i + 1; j < pntList.size() + 1; j++) {
          PolygonIntersectionPoint<T> edgeEnd = pntList.get(j % pntList.size());
          if (!edgeEnd.isBoundingSideUndefined()) {
            edgePoints.add(edgeStart);
            edgePoints.add(edgeEnd);
            // Jumping i to j makes the end point the start of nothing; the loop's i++ moves on to
            // the point after it, so edges do not share points.
            i = j;
            break;
          }
        }
      }
    }
    return detectComplexPolygon(edgePoints, cc);
  }

  /**
   * Checks whether any two edges, given as consecutive pairs of points, intersect each other
   *
   * @param edgePoints - edge start and end points, two entries per edge
   * @param cc - coordinate conversion
   *
   * @return true if at least one pair of edges intersects
   */
  static boolean detectComplexPolygon(List<ILatLonPoint> edgePoints, ICoordinateConversion cc) {
    boolean complexPolygon = false;
    // Edges are the consecutive pairs (0,1), (2,3), and so on; a trailing odd point is ignored.
    for (int i = 0; i < edgePoints.size() - 1; i += 2) {
      IXYPoint epi1 = edgePoints.get(i).getXY(cc);
      IXYPoint epi2 = edgePoints.get(i + 1).getXY(cc);
      for (int j = i + 2; j < edgePoints.size() - 1; j += 2) {
        IXYPoint epj1 = edgePoints.get(j).getXY(cc);
        IXYPoint epj2 = edgePoints.get(j + 1).getXY(cc);
        // Any intersection result other than not crossed counts, so edges that only touch also
        // mark the polygon as complex.
        if (Util.LINECROSSING.LINE_A_B_NOT_CROSSED != Util.checkIntersection(epi1, epi2, epj1, epj2)) {
          complexPolygon = true;
        }
      }
    }
    // The loop does not stop at the first crossing, so the cost is always quadratic in the number
    // of edges.
    return complexPolygon;
  }
}
