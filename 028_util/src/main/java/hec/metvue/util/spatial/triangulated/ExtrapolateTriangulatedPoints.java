package hec.metvue.util.spatial.triangulated;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds points just outside the TIN hull so the triangulation can be extended beyond the original
 * data.
 */
public class ExtrapolateTriangulatedPoints
{
   /**
    * extendBy is indexed by point index and must cover every hull vertex.
    */
   public static List<ExtrapolatedTinPoint> extendTINGrid(TriangulatedPoints tin, List<Double> extendBy) {
      List<ExtrapolatedTinPoint> pointsToAdd = new ArrayList<>();
      List<Map.Entry<Integer, Integer>> externalLineSegments = new ArrayList<>();

      // Hull vertices are those on triangle edges with no adjacent triangle.
      Map<Integer, List<Integer>> externalPointsWithContigs = getExternalPointsWithContigs(tin);

      // process all the outside points
      for (Map.Entry<Integer, List<Integer>> entry : externalPointsWithContigs.entrySet()) {
         int idxVertex = entry.getKey();
         // Every pair of hull neighbors of a vertex yields one candidate point, usually one pair
         // per vertex.
         for (int i = 0; i < entry.getValue().size(); i++) {
            int idxA = entry.getValue().get(i);
            for (int j = i + 1; j < entry.getValue().size(); j++) {
               int idxB = entry.getValue().get(j);
               TinPoint pVertex = tin.getTinPoints().get(idxVertex);

               ExtrapolatedTinPoint newPoint = computeExtendedPoint(tin, idxA, pVertex, idxVertex, idxB, extendBy.get(idxVertex));

               // if the new point is outside the tin, add it to the list to append to the grid
               if (newPoint != null) {
                  pointsToAdd.add(newPoint);
               }
            }
         }
      }

      // process the line segments on the outside. Get all the lines on the outside
      // call computeExtendedPoint with the midpoint of the line, if the new point
      // is outside of the grid, then add it.

      // build the list of external segments with a lower index
      // contigA < contigB
      for (Map.Entry<Integer, List<Integer>> entry : externalPointsWithContigs.entrySet()) {
         int v1 = entry.getKey();
         for (Integer adjacentIdx : entry.getValue()) {
            int v2 = adjacentIdx;
            // Each hull edge appears in both vertices' lists, so only the v1 <= v2 direction is
            // kept.
            if (v2 < v1) {
               // the segment is already processed in the other direction v2 to v1
               continue;
            } else {
               externalLineSegments.add(new AbstractMap.SimpleEntry<>(v1, v2));
            }
         }
      }

      for (Map.Entry<Integer, Integer> entry : externalLineSegments) {
         int idxA = entry.getKey();
         int idxB = entry.getValue();
         TinPoint pa = tin.getTinPoints().get(idxA);
         TinPoint pb = tin.getTinPoints().get(idxB);
         // The edge midpoint is pushed outward, using the mean of the two endpoints' distances.
         TinPoint pCenterPointXY = new TinPoint((pa.getX() + pb.getX()) / 2.0, (pa.getY() + pb.getY()) / 2.0);

         ExtrapolatedTinPoint newPoint = computeExtendedPoint(tin, idxA, pCenterPointXY, -1, idxB, ((extendBy.get(idxA) + extendBy.get(idxB)) / 2.0));

         // if the new point is outside the tin, add it to the list to append to the grid
         if (newPoint != null) {
            pointsToAdd.add(newPoint);
         }
      }

      return pointsToAdd;
   }

   /**
    * Returns a point lenRadial from pVertex along the outward bisector of the directions to A and
    * B, or null if both candidates fall inside the TIN.
    */
   private static ExtrapolatedTinPoint computeExtendedPoint(TriangulatedPoints tin, int indexA, TinPoint pVertex, int vertexIndex, int indexB, double lenRadial) {
      TinPoint pa = tin.getTinPoints().get(indexA);
      TinPoint pb = tin.getTinPoints().get(indexB);

      // one copy of the vertex for each radial direction
      TinPoint pVertexXy1 = new TinPoint(pVertex.getX(), pVertex.getY());
      TinPoint pVertexXy2 = new TinPoint(pVertex.getX(), pVertex.getY());

      javax.vecmath.Vector2d va = new javax.vecmath.Vector2d(pa.getX() - pVertexXy1.getX(), pa.getY() - pVertexXy1.getY());
      javax.vecmath.Vector2d vb = new javax.vecmath.Vector2d(pb.getX() - pVertexXy2.getX(), pb.getY() - pVertexXy2.getY());
      va.normalize();
      vb.normalize();
      // The two opposite bisector directions are tried, because which one points outward is not
      // known.
      javax.vecmath.Vector2d vRadial1 = new javax.vecmath.Vector2d((-1.0 * (va.x + vb.x) / 2), (-1.0 * (va.y + vb.y) / 2));
      javax.vecmath.Vector2d vRadial2 = new javax.vecmath.Vector2d(((va.x + vb.x) / 2), ((va.y + vb.y) / 2));
      // A zero sum means A and B are opposite, e.g. at a midpoint; the perpendicular is used
      // instead.
      if (vRadial1.x == 0d && vRadial1.y == 0d) {
         vRadial1.set(va.y, -va.x);
      }
      if (vRadial2.x == 0d && vRadial2.y == 0d) {
         vRadial2.set(-va.y, va.x);
      }
      vRadial1.normalize();
      vRadial2.normalize();
      vRadial1.scale(lenRadial);
      vRadial2.scale(lenRadial);

      // find the extended point
      ExtrapolatedTinPoint newPoint;
      // In a perfect world vRadial1 always points outside the grid, but in a bad world both vectors are out.
      pVertexXy1.setXY(pVertexXy1.getX() + vRadial1.x, pVertexXy1.getY() + vRadial1.y);
      int enclosingTriangleIndex1 = tin.getEncompassingTriangleIndex(pVertexXy1.getX(), pVertexXy1.getY());

      pVertexXy2.setXY(pVertexXy2.getX() + vRadial2.x, pVertexXy2.getY() + vRadial2.y);
      int enclosingTriangleIndex2 = tin.getEncompassingTriangleIndex(pVertexXy2.getX(), pVertexXy2.getY());
      // if both candidates are outside the grid, keep the one farther from its closest TIN point
      if (enclosingTriangleIndex1 < 0 && enclosingTriangleIndex2 < 0) {
         // find the closest TIN point to each candidate
         short index1 = Util.bruteForceFindClosestPoint(pVertexXy1.getX(), pVertexXy1.getY(),
                 pointIndex -> tin.getTinPoints().get(pointIndex).getX(),
                 pointIndex -> tin.getTinPoints().get(pointIndex).getY(),
                 pointIndex -> Double.MAX_VALUE, tin.getTinPoints().size());
         short index2 = Util.bruteForceFindClosestPoint(pVertexXy2.getX(), pVertexXy2.getY(),
                 pointIndex -> tin.getTinPoints().get(pointIndex).getX(),
                 pointIndex -> tin.getTinPoints().get(pointIndex).getY(),
                 pointIndex -> Double.MAX_VALUE, tin.getTinPoints().size());

         TinPoint cpxy1 = tin.getTinPoints().get(index1);
         TinPoint cpxy2 = tin.getTinPoints().get(index2);

         double d1 = (cpxy1.getX() - pVertexXy1.getX())*(cpxy1.getX() - pVertexXy1.getX()) +
                 (cpxy1.getY() - pVertexXy1.getY())*(cpxy1.getY() - pVertexXy1.getY());
         double d2 = (cpxy2.getX() - pVertexXy2.getX())*(cpxy2.getX() - pVertexXy2.getX()) +
                 (cpxy2.getY() - pVertexXy2.getY())*(cpxy2.getY() - pVertexXy2.getY());

         if (d1 < d2) {
            newPoint = new ExtrapolatedTinPoint(pVertexXy2.getX(), pVertexXy2.getY(), Double.NaN);
         } else {
            newPoint = new ExtrapolatedTinPoint(pVertexXy1.getX(), pVertexXy1.getY(), Double.NaN);
         }
      } else if (enclosingTriangleIndex1 < 0) {
         newPoint = new ExtrapolatedTinPoint(pVertexXy1.getX(), pVertexXy1.getY(), Double.NaN);
      } else if (enclosingTriangleIndex2 < 0) {
         newPoint = new ExtrapolatedTinPoint(pVertexXy2.getX(), pVertexXy2.getY(), Double.NaN);
      } else {
         // If both candidates lie inside the TIN, the spot is already covered and no point is
         // added.
         return null;
      }

      // keep track of contributing points to use for weighted average to set the z value.
      newPoint.addContributingPoint(indexA);
      newPoint.addContributingPoint(indexB);
      // -1 marks a midpoint candidate, which has no vertex of its own.
      if (vertexIndex != -1) {
         newPoint.addContributingPoint(vertexIndex);
      }
      return newPoint;
   }
   private static Map<Integer, List<Integer>> getExternalPointsWithContigs(TriangulatedPoints tin) {
      // get a list of points on the outside.
      Map<Integer, List<Integer>> externalPointsWithContigs = new HashMap<>((int) Math.sqrt(tin.getTinPoints().size() + 1));
      for (Triangle t : tin.getTriangles()) {
         for (int i = 0; i < 3; i++) {
            if (t.getAdjacentTriangleIndex(i) < 0) {
               int p1 = t.getVertexIndex(i);
               int p2 = t.getVertexIndex((i + 1) % 3);
               List<Integer> pContigExt = externalPointsWithContigs.computeIfAbsent(p1, k -> new ArrayList<>());
               pContigExt.add(p2);
               pContigExt = externalPointsWithContigs.computeIfAbsent(p2, k -> new ArrayList<>());
               pContigExt.add(p1);
            }
         }
      }
      return externalPointsWithContigs;
   }

}
