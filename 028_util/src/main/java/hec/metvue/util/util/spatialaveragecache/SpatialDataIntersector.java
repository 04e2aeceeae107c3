/*
 * Base class for intersectors that turn a polygon laid over a TIN or a grid into an area-weighted
 * depth and a set of enclosed point indices. The public methods look up results in
 * IncludedPointsCache or SpatialAveragerCache, passing the grid, polygon, coordinate conversion
 * and intersector type. The subclass hooks computeIncludedPoints and createSpatialAverager are
 * reached only through the suppliers handed to those caches. Subclasses build their averagers with
 * the protected helpers: capacity estimates, connectSegCommon for tracing perimeter runs between
 * intersection points, and finalizeSpatialAverager for attaching the complex-polygon flag and the
 * raw geometry.
 */
package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.IncludedPointsCache;
import hec.metvue.util.geometry.IntersectedGeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectingPolygonGeometry;
import hec.metvue.util.geometry.PolygonGeometry;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonIntersectionPoint;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.SpatialAveragerCache;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/** This class is responsible for obtaining the intersected area and area weighted depth for a polygon. */
public abstract class SpatialDataIntersector<T extends ITINGrid> {

    private final ICoordinateConversion coordinateConversion;

    /** Called by sub-classes to set the coordinate conversion. */
    public SpatialDataIntersector(ICoordinateConversion coordinateConversion) {
        this.coordinateConversion = coordinateConversion;
    }

    protected ICoordinateConversion getCoordinateConversion() {
        return coordinateConversion;
    }

    /** Returns enum to identify the type of intersector. */
    protected abstract SpatialDataIntersectorType getSpatialDataIntersectorType();

    /** Computes the spatial weights using a constructed polygon helper object. */
    public void computePolygonTinUnionHelper(T tinGrid, ConvertedPointCache convertedPointCache, Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometry, GeoreferencedPolygon<ILatLonPoint> polygon, PolygonTinOverlapContainer overlapInfo) {
        // Only the depth and area are evaluated here against tinGrid, while the averager itself
        // comes from the cache lookup.
        SpatialAverager spatialAverager = getOrCreateSpatialAverager(tinGrid, convertedPointCache, intersectingPolygonGeometry, polygon);
        DepthAreaRecord areaDepth = spatialAverager.computeDepthAreaRecord(tinGrid);
        PolygonGeometryData aggregateData = new PolygonGeometryData();
        aggregateData.setAvgZ(areaDepth.getDepth());
        aggregateData.setArea(areaDepth.getArea());
        aggregateData.setComplexPolygonDetected(spatialAverager.areComplexPolygonsDetected());
        // No centroid is computed on this path, so NaN marks both coordinates as unavailable.
        aggregateData.setCentroidX(Double.NaN);
        aggregateData.setCentroidY(Double.NaN);
        overlapInfo.setTinPolyUnionGeometryData(aggregateData);
        overlapInfo.setRawPolygonGeometryData(spatialAverager.getRawPolygonGeometryData());
    }

    /** Returns the set of points within the specified polygon. */
    public Set<Integer> getPointsWithinPolygon(T tinGrid, ConvertedPointCache convertedPointCache, Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometry, GeoreferencedPolygon<ILatLonPoint> polygon, boolean inclusivePointSelection) {
        // inclusivePointSelection goes into the lookup with the grid, polygon, conversion and
        // type, and the supplier defers computeIncludedPoints to the cache.
        Set<Integer> cached = IncludedPointsCache.getIncludedPoints(tinGrid, polygon, getCoordinateConversion(), getSpatialDataIntersectorType(), inclusivePointSelection, () -> computeIncludedPoints(tinGrid, convertedPointCache, intersectingPolygonGeometry, inclusivePointSelection));
        // Returns a copy so callers can modify the result without changing the set held by the
        // cache.
        return new HashSet<>(cached);
    }

    /** This method should compute the points included in the specified polygon for inputs that have not been checked. */
    protected abstract Set<Integer> computeIncludedPoints(T tinGrid, ConvertedPointCache convertedPointCache, Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometry, boolean inclusivePointSelection);

    /** This method should compute the spatial averager for inputs that have not been checked. */
    protected abstract SpatialAverager createSpatialAverager(T tinGrid, ConvertedPointCache convertedPointCache, IntersectingPolygonGeometry<T> intersectionGeometry);

    /** Returns spatial averager for the specified set of inputs. */
    protected SpatialAverager getOrCreateSpatialAverager(T tinGrid, ConvertedPointCache convertedPointCache, Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometry, GeoreferencedPolygon<ILatLonPoint> polygon) {
        // The geometry supplier is resolved inside the lambda, so the intersecting geometry is
        // built only when a new averager is created.
        return SpatialAveragerCache.getSpatialAverager(tinGrid, polygon, getCoordinateConversion(), getSpatialDataIntersectorType(), () -> createSpatialAverager(tinGrid, convertedPointCache, intersectingPolygonGeometry.get()));
    }

    /**
     * Squares the point count in long arithmetic, which cannot overflow for any int, then divides
     * by 96: for example, 100 points give 10000 / 96 = 104. The result is then clamped into
     * 0..Integer.MAX_VALUE.
     */
    protected int estimateInitialCapacityForTin(int polygonPointCount) {
        long cap = (long) polygonPointCount * polygonPointCount / 96L;
        if (cap < 0) {
            cap = 0;
        }
        if (cap > Integer.MAX_VALUE) {
            cap = Integer.MAX_VALUE;
        }
        return (int) cap;
    }

    protected int estimateInitialCapacityForGrid(int polygonPointCount) {
        // Here the count is divided by 96 before multiplying, so truncation happens first: 100
        // points give (100 / 96) * 100 = 100, and any count from 0 to 95 gives 0.
        long cap = (long) (polygonPointCount / 96) * polygonPointCount;
        if (cap < 0) {
            cap = 0;
        }
        if (cap > Integer.MAX_VALUE) {
            cap = Integer.MAX_VALUE;
        }
        return (int) cap;
    }

    protected void finalizeSpatialAverager(SpatialAverager spatialAverager, IntersectedGeoreferencedPolygon<?, ?> polygonPointsLL, boolean complexPolygonDetected) {
        // If any input is missing, the averager is left unchanged, including its complex-polygon
        // flag.
        if (spatialAverager == null || polygonPointsLL == null || polygonPointsLL.getIntersectedPolygon() == null) {
            return;
        }
        spatialAverager.setAreComplexPolygonsDetected(complexPolygonDetected);
        // Checked failures from building the geometry are rethrown unchecked, so they reach the
        // caller instead of leaving the raw data unset.
        try {
            PolygonGeometry polygonGeometry = new PolygonGeometry(polygonPointsLL, getCoordinateConversion());
            spatialAverager.setRawPolygonGeometryData(polygonGeometry.getPolygonGeometry());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds the perimeter run from startPoint to endPoint along an nSides polygon whose vertex i
     * comes from vertexGetter. It walks up the indices when useNextDirection is set and down
     * otherwise. Each vertex passed is appended, and its vertexCrossCount slot, when in range,
     * grows by vertexAdder. For example, with 4 sides, start on side 1 and end on side 3, forward
     * adds vertices 2 and 3, and backward adds 1 and 0.
     */
    protected List<ILatLonPoint> connectSegCommon(int nSides, PolygonIntersectionPoint<?> startPoint, PolygonIntersectionPoint<?> endPoint, boolean useNextDirection, IntFunction<ILatLonPoint> vertexGetter, int[] vertexCrossCount, int vertexAdder) {
        List<ILatLonPoint> perimeter = new ArrayList<>();
        perimeter.add(startPoint);
        boolean connected = false;
        int count = 0;
        int curSide = startPoint.getBoundingSide();
        if (useNextDirection) {
            // When both points share a side and endPoint is nearer than startPoint to the vertex
            // ahead, they join directly with no vertex between them.
            if (curSide == endPoint.getBoundingSide()) {
                if (isTestPointCloserToVertexLocal(startPoint, endPoint, vertexGetter.apply((curSide + 1) % nSides))) {
                    connected = true;
                }
            }
            if (!connected) {
                // count == 0 forces at least one step, so two same-side points that cannot join
                // directly make the walk go all the way round, adding nSides vertices.
                while (count == 0 || curSide != endPoint.getBoundingSide()) {
                    curSide = (curSide + 1) % nSides;
                    perimeter.add(vertexGetter.apply(curSide));
                    if (vertexCrossCount != null && curSide >= 0 && curSide < vertexCrossCount.length) {
                        vertexCrossCount[curSide] += vertexAdder;
                    }
                    count++;
                }
            }
        } else {
            if (curSide == endPoint.getBoundingSide()) {
                if (isTestPointCloserToVertexLocal(startPoint, endPoint, vertexGetter.apply(curSide))) {
                    connected = true;
                }
            }
            if (!connected) {
                do {
                    perimeter.add(vertexGetter.apply(curSide));
                    if (vertexCrossCount != null && curSide >= 0 && curSide < vertexCrossCount.length) {
                        vertexCrossCount[curSide] += vertexAdder;
                    }
                    // Adding nSides before subtracting keeps the modulo non-negative when curSide
                    // is 0.
                    curSide = (curSide + nSides - 1) % nSides;
                } while (curSide != endPoint.getBoundingSide());
            }
        }
        perimeter.add(endPoint);
        return perimeter;
    }

    /**
     * Compares squared XY distances without square roots; the result is true only when tstPoint is
     * strictly nearer to triangleVertex than curPoint, so equal distances give false.
     */
    protected boolean isTestPointCloserToVertexLocal(ILatLonPoint curPoint, ILatLonPoint tstPoint, ILatLonPoint triangleVertex) {
        IXYPoint cp = curPoint.getXY(getCoordinateConversion());
        IXYPoint tp = tstPoint.getXY(getCoordinateConversion());
        IXYPoint tv = triangleVertex.getXY(getCoordinateConversion());
        return (((tv.getX() - cp.getX()) * (tv.getX() - cp.getX())) + ((tv.getY() - cp.getY()) * (tv.getY() - cp.getY()))) > (((tv.getX() - tp.getX()) * (tv.getX() - tp.getX())) + ((tv.getY() - tp.getY()) * (tv.getY() - tp.getY())));
    }

    /** Record of the area-weighted depth and total area of the polygon intersection. */
    public static final class DepthAreaRecord {
        public double depth;
        public double area;

        /** Constructor with specified depth and area. */
        public DepthAreaRecord(double depth, double area) {
            this.depth = depth;
            this.area = area;
        }

        public double getArea() {
            return area;
        }

        public double getDepth() {
            return depth;
        }
    }

    /** Enum to identify whether this is a TIN or Grid intersector. */
    public enum SpatialDataIntersectorType {
        TIN, GRID
    }
}
