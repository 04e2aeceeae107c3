/*
 * Precomputes, for each triangle the polygon touches, its covered area and one weight per vertex.
 * It then turns these into an area-weighted mean depth, using the vertex z values the TIN reports
 * at call time. Partially covered triangles take their area and sample point from
 * TriangleIntersectionInformation, while fully enclosed triangles use their whole area and their
 * centroid. Triangles touching inactive or NaN points are dropped from both totals.
 */
package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.XYPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Compute the area weighted depth and total area of a polygon intersection. */
public class TriangleIntersectionVolumeComputer {
    // Intersected area of each triangle covered by the polygon, keyed by triangle index.
    private final Map<Integer, Double> triangleAreas = new HashMap<>();
    /**
     * Maps each triangle index to a map from TIN point index to that vertex's weight; together
     * with triangleAreas it is filled once by the constructor.
     */
    private final Map<Integer, Map<Integer, Double>> perTrianglePointWeight = new HashMap<>();

    public TriangleIntersectionVolumeComputer(ITINGrid tin, List<Integer> completelyEncompasedTriangles, Map<Integer, TriangleIntersectionInformation> partiallyCoveringTriangles, ConvertedPointCache pointCache) {
        fillPointWeights(tin, completelyEncompasedTriangles, partiallyCoveringTriangles, pointCache);
    }

    /**
     * Partial triangles are stored first, so a triangle also listed as fully enclosed ends up with
     * centroid weights and full area, because put replaces the earlier entries.
     */
    private void fillPointWeights(ITINGrid tin, List<Integer> completelyEncompasedTriangles, Map<Integer, TriangleIntersectionInformation> partiallyCoveringTriangles, ConvertedPointCache pointCache) {
        for (Map.Entry<Integer, TriangleIntersectionInformation> entry : partiallyCoveringTriangles.entrySet()) {

            double area = entry.getValue().intersectedArea;
            int triangleIndex = entry.getKey();
            Triangle triangle = tin.getTriangles().get(triangleIndex);
            IXYPoint[] points = triangle.getContributingPoints(tin, pointCache.getCoordinateConverter(), pointCache);
            double[] weights = Triangle.computePointWeightsForTriangle(points[0], points[1], points[2], entry.getValue().point);
            int[] pointIndices = triangle.getTriangleVertexArrayIndex();
            Map<Integer, Double> pointWeights = perTrianglePointWeight.computeIfAbsent(triangleIndex, k -> new HashMap<>());
            for (int i = 0; i < 3; i++) {
                pointWeights.put(pointIndices[i], weights[i]);
            }
            triangleAreas.put(triangleIndex, area);
        }

        for (Integer triangleIndex : completelyEncompasedTriangles) {
            Triangle triangle = tin.getTriangles().get(triangleIndex);
            IXYPoint[] points = triangle.getContributingPoints(tin, pointCache.getCoordinateConverter(), pointCache);
            // An enclosed triangle has no intersection point, so its weights are taken at the
            // centroid.
            IXYPoint point = new XYPoint();
            triangle.getCentroid(points[0], points[1], points[2], point);
            double[] weights = Triangle.computePointWeightsForTriangle(points[0], points[1], points[2], point);
            int[] pointIndices = triangle.getTriangleVertexArrayIndex();
            Map<Integer, Double> pointWeights = perTrianglePointWeight.computeIfAbsent(triangleIndex, k -> new HashMap<>());
            for (int i = 0; i < 3; i++) {
                pointWeights.put(pointIndices[i], weights[i]);
            }
            double area = Triangle.getArea(points[0], points[1], points[2]);
            // Only the magnitude is kept, so a triangle whose area comes back as -4 adds 4.
            if (area < 0.) {
                area *= -1.;
            }
            triangleAreas.put(triangleIndex, area);
        }
    }


    /**
     * Each triangle's depth is the weighted sum of its vertex z values, and the result is the sum
     * of depth times area divided by the total area. For example, areas 2 and 3 with depths 10 and
     * 20 give (20 + 60) / 5 = 16.
     */
    SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid tin) {
        double depth = 0.;
        double area = 0.;

        for (Map.Entry<Integer, Double> entry : triangleAreas.entrySet()) {
            Triangle triangle = tin.getTriangles().get(entry.getKey());
            // Skipping here removes the triangle from both the area total and the weighted sum.
            if (triangle.containsInactiveOrNanPoint(tin)) {
                continue;
            }
            double currentArea = triangleAreas.get(entry.getKey());
            area += currentArea;
            Map<Integer, Double> pointWeights = perTrianglePointWeight.get(entry.getKey());
            double currentDepth = 0.;
            for (Map.Entry<Integer, Double> pointWeight : pointWeights.entrySet()) {
                currentDepth += pointWeight.getValue() * tin.getTinPointZForPoint(pointWeight.getKey());
            }
            depth += currentDepth * currentArea;
        }

        // With no valid area the division is skipped and the record holds depth 0 and area 0.
        if (area > 0.) {
            depth /= area;
        }

        return new SpatialDataIntersector.DepthAreaRecord(depth, area);
    }

    /**
     * The fields are private but read directly by fillPointWeights, which is allowed within the
     * enclosing class; point is where a partially covered triangle's vertex weights are evaluated.
     */
    public static final class TriangleIntersectionInformation {
        private final double intersectedArea;
        private final IXYPoint point;

        public TriangleIntersectionInformation(double intersectedArea, IXYPoint point) {
            this.intersectedArea = intersectedArea;
            this.point = point;
        }
    }
}
