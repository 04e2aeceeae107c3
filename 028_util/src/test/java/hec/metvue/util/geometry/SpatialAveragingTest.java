/*
 * Tests basin averaging over gridded surfaces and the triangulation behind irregular TINs. grid
 * builds a proxy ITRNGrid whose z values are simple enough to work averages out by hand. The
 * average helpers run the full chain: intersect the polygon with a grid, wrap the result as
 * geometry, then fill a PolygonTinOverlapContainer with the union area and average. Other tests
 * check per-grid averager caching, leaving out missing cells, triangulation counts and areas, and
 * that deleting a point changes the spatial checksum.
 */
package hec.metvue.util.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.spatial.triangulated.TinPoint;
import hec.metvue.util.spatial.triangulated.Triangle;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;
import hec.metvue.util.util.spatialaveragecache.IndexWeight;
import hec.metvue.util.util.spatialaveragecache.PreciseSpatialAverager;
import hec.metvue.util.util.spatialaveragecache.SpatialAverager;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.awt.Point;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

class SpatialAveragingTest {

    /**
     * A regular grid of 1 degree cells, cols x rows, whose first cell centre is at (lon0 + 0.5,
     * lat0 + 0.5); point index = row * cols + col and z = col + 10 * row. It answers the grid
     * calls the intersection makes, as the program's TRNGrid does.
     */
    static ITRNGrid grid(int cols, int rows, double lon0, double lat0) {
        // points is what the proxy hands out. concrete keeps the TINPoint type so the
        // closest-point search can call distance.
        List<ITINPoint> points = new ArrayList<>();
        List<TINPoint> concrete = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // For example, col 2 and row 3 give z = 32 at (lon0 + 2.5, lat0 + 3.5).
                TINPoint pt = new TINPoint(lon0 + col + 0.5, lat0 + row + 0.5, col + 10 * row);
                points.add(pt);
                concrete.add(pt);
            }
        }
        // Built once from the cell centres and returned unchanged for every getHullExtentLL call.
        MinMaxBoxLL hull = MinMaxBoxLL.getMinMaxBox(points);
        InvocationHandler h = (proxy, m, a) -> {
            switch (m.getName()) {
                case "getTinPoints":
                // Both names return the same list, so a z or status changed through getTinPoints,
                // as aMissingCellIsLeftOutOfTheAverage does, is seen by every later grid call.
                case "getVolatileTinPoints":
                    return points;
                case "getNumberOfColumns":
                    return cols;
                case "getNumberOfRows":
                    return rows;
                case "colRowToIdx":
                    int c = (Integer) a[0], r = (Integer) a[1];
                    // Off-grid columns or rows give -1. With 5 columns, (2, 3) gives 3 * 5 + 2 =
                    // 17.
                    return c >= 0 && c < cols && r >= 0 && r < rows ? r * cols + c : -1;
                case "idxToColRow":
                    int i = (Integer) a[0];
                    // Reuses the caller's Point when one is passed and creates one otherwise. With
                    // 5 columns, index 17 gives (2, 3).
                    Point p = a[1] == null ? new Point() : (Point) a[1];
                    p.setLocation(i % cols, i / cols);
                    return p;
                case "getTinPointZForPoint":
                    return points.get((Integer) a[0]).getZ();
                case "getTinPointStatusForPoint":
                    return points.get((Integer) a[0]).getPointStatus();
                case "isPointDeleted":
                    return points.get((Integer) a[0]).isDeleted();
                case "getHullExtentLL":
                    return hull;
                case "getClosestPointIndexOnTin":
                    ILatLonPoint t = (ILatLonPoint) a[0];
                    // A linear scan for the smallest distance. Ties keep the lower index, and the
                    // result is never -1 for a non-empty grid.
                    int best = 0;
                    for (int k = 1; k < points.size(); k++) {
                        if (concrete.get(k).distance(t.getLon(), t.getLat()) < concrete.get(best).distance(t.getLon(), t.getLat())) {
                            best = k;
                        }
                    }
                    return best;
                case "getEdgeCellIndexes":
                    List<Integer> edge = new ArrayList<>();
                    for (int k = 0; k < points.size(); k++) {
                        // Cells in the first or last column or the first or last row. A 5 x 5 grid
                        // gives 16 indexes.
                        if (k % cols == 0 || k % cols == cols - 1 || k < cols || k >= points.size() - cols) {
                            edge.add(k);
                        }
                    }
                    return edge;
                case "getTinChecksum":
                    // Depends only on size: a 5 x 5 grid gives 17 * 5 + 5 = 90, so two grids of
                    // one size share a checksum.
                    return 17L * cols + rows;
                case "getEquivalentAffineTransformChain":
                    return Collections.emptyList();
                // Proxy routes hashCode and equals through this handler as well, so they are
                // answered here by identity.
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == a[0];
                default:
                    // Default interface methods run their own bodies. Any other abstract method
                    // throws.
                    if (m.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, m, a);
                    }
                    throw new UnsupportedOperationException(m.getName());
            }
        };
        return (ITRNGrid) Proxy.newProxyInstance(ITRNGrid.class.getClassLoader(), new Class<?>[] {ITRNGrid.class}, h);
    }

    /**
     * Returns a closed five-point ring with the first point repeated.
     */
    static GeoreferencedPolygon<ILatLonPoint> rectangle(double west, double south, double east, double north) {
        GeoreferencedPolygon<ILatLonPoint> p = new GeoreferencedPolygon<>("basin");
        // clockwise, as shapefile outer rings are
        p.add(new LatLonPoint(west, south));
        p.add(new LatLonPoint(west, north));
        p.add(new LatLonPoint(east, north));
        p.add(new LatLonPoint(east, south));
        p.add(new LatLonPoint(west, south));
        return p;
    }

    /**
     * Intersects and averages over the same grid.
     */
    static PolygonTinOverlapContainer average(ITRNGrid grid, GeoreferencedPolygon<ILatLonPoint> polygon, ICoordinateConversion cc)
            throws Exception {
        return average(grid, grid, polygon, cc);
    }

    /** Intersects the polygon with grid and averages it over averaged, which answers for the same grid. */
    static PolygonTinOverlapContainer average(ITRNGrid grid, ITRNGrid averaged, GeoreferencedPolygon<ILatLonPoint> polygon,
            ICoordinateConversion cc) throws Exception {
        IntersectedGeoreferencedPolygon<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> intersected =
                new IntersectingPolygonOnGrid<ITRNGrid>().makeIntersectingPolygon(polygon, grid, cc, new AtomicBoolean());
        // The original polygon is attached to the intersection result before geometry is built
        // from it.
        intersected.setIntersectedPolygon(polygon);
        IntersectingPolygonGeometry<ITRNGrid> geometry = new IntersectingPolygonGeometry<>(intersected, cc);
        PolygonTinOverlapContainer overlap = new PolygonTinOverlapContainer();
        // Averages over the averaged grid and its converted point cache. The geometry is passed as
        // a supplier, and results are written into overlap.
        new GridIntersector<ITRNGrid>(cc).computePolygonTinUnionHelper(averaged, ConvertedPointCache.getCache(cc, averaged), () -> geometry,
                polygon, overlap);
        return overlap;
    }

    @Test
    void averageOfKnownSurfaceOverPolygon() throws Exception {
        ICoordinateConversion cc = new Geographic();
        // Cells span lon -100..-95 and lat 40..45.
        ITRNGrid g = grid(5, 5, -100, 40);

        // columns 0, 1, 2 are covered 0.25, 1, 0.5 and rows 1, 2, 3 are covered 0.75, 1, 0.5, so
        // the area is 1.75 * 2.25 and the average of z = col + 10 * row follows from the
        // row and column means
        PolygonTinOverlapContainer basin = average(g, rectangle(-99.25, 41.25, -97.5, 43.5), cc);
        // The area is 1.75 * 2.25 = 3.9375.
        assertEquals(1.75 * 2.25, basin.getTinPolyUnionGeometryData().getArea(), 1e-9);
        // The raw polygon area equals the union area because the basin lies wholly inside the
        // grid.
        assertEquals(1.75 * 2.25, basin.getRawPolygonGeometryData().getArea(), 1e-9);
        // The column-weighted mean is (0 * 0.25 + 1 * 1 + 2 * 0.5) / 1.75 = 2 / 1.75. The
        // row-weighted mean is (1 * 0.75 + 2 * 1 + 3 * 0.5) / 2.25 = 4.25 / 2.25. The average is 2
        // / 1.75 + 10 * 4.25 / 2.25, about 1.143 + 18.889 = 20.03.
        assertEquals(2 / 1.75 + 10 * 4.25 / 2.25, basin.getTinPolyUnionGeometryData().getAvgZ(), 1e-9);

        // a basin reaching past the grid's west edge: only the part over cell (0, 1) counts
        PolygonTinOverlapContainer edge = average(g, rectangle(-100.5, 41.25, -99.5, 41.75), cc);
        // Only lon -100..-99.5 of the rectangle is on the grid: 0.5 * 0.5 = 0.25, all within cell
        // (0, 1), where z = 0 + 10 * 1 = 10.
        assertEquals(0.25, edge.getTinPolyUnionGeometryData().getArea(), 1e-9);
        assertEquals(10.0, edge.getTinPolyUnionGeometryData().getAvgZ(), 1e-9);
    }

    /** When the closest-point search finds nothing, a grid point inside the basin sizes the cells. */
    @Test
    void averageWithoutAClosestPointToTheCentroid() throws Exception {
        // A 6 x 6 grid covers the same basin cells as the 5 x 5 one, so the expected values match
        // the first test.
        ITRNGrid g = grid(6, 6, -100, 40);
        // Forwards every call to g except getClosestPointIndexOnTin, which answers -1. Default
        // methods run on this proxy, so their internal calls also see -1.
        ITRNGrid noClosest = (ITRNGrid) Proxy.newProxyInstance(ITRNGrid.class.getClassLoader(), new Class<?>[] {ITRNGrid.class},
                (p, m, a) -> m.getName().equals("getClosestPointIndexOnTin") ? -1
                        : m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : m.invoke(g, a));
        // Intersection uses g, and only the averaging step sees the missing closest point.
        PolygonTinOverlapContainer basin = average(g, noClosest, rectangle(-99.25, 41.25, -97.5, 43.5), new Geographic());
        assertEquals(1.75 * 2.25, basin.getTinPolyUnionGeometryData().getArea(), 1e-9);
        assertEquals(2 / 1.75 + 10 * 4.25 / 2.25, basin.getTinPolyUnionGeometryData().getAvgZ(), 1e-9);
    }

    /** Each grid gets its own averager, however many grids are cached. */
    @Test
    void distinctGridsNeverShareAnAverager() {
        // A mutable holder read by the proxy. Every call on tin answers the current checksum, so
        // each loop step presents a different grid.
        long[] checksum = new long[1];
        ITINGrid tin = (ITINGrid) Proxy.newProxyInstance(ITINGrid.class.getClassLoader(), new Class<?>[] {ITINGrid.class},
                (p, m, a) -> checksum[0]);
        GeoreferencedPolygon<ILatLonPoint> basin = rectangle(-99, 41, -98, 42);
        ICoordinateConversion cc = new Geographic();
        // A stub whose depth record is null. The same instance is returned by every build.
        SpatialAverager averager = new SpatialAverager(List.of()) {
            @Override
            public SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid grid) {
                return null;
            }
        };
        // Counts how many times the cache calls the builder.
        int[] built = new int[1];
        try {
            // 1 << 18 = 262144 distinct checksums.
            for (checksum[0] = 0; checksum[0] < 1 << 18; checksum[0]++) {
                SpatialAveragerCache.getSpatialAverager(tin, basin, cc, SpatialDataIntersector.SpatialDataIntersectorType.GRID, () -> {
                    built[0]++;
                    return averager;
                });
            }
        } finally {
            // Clearing in finally keeps these entries out of later tests even if a call throws.
            SpatialAveragerCache.clearCache();
        }
        // One build per checksum shows that no grid was handed another grid's averager.
        assertEquals(1 << 18, built[0]);
    }

    /** A cell without a value is left out of the basin average, not counted as zero. */
    @Test
    void aMissingCellIsLeftOutOfTheAverage() throws Exception {
        ITRNGrid g = grid(5, 5, -100, 40);
        // cell (1, 2), z = 21, lies wholly inside the basin of the test above
        g.getTinPoints().get(11).setZ(Double.NaN);
        // Index 11 is row 11 / 5 = 2 and column 11 % 5 = 1, where z was 21. Both the z and the
        // status are set to mark it missing.
        g.getTinPoints().get(11).setPointStatus(ITINPoint.POINTSTATUS.Missing);
        PolygonTinOverlapContainer basin = average(g, rectangle(-99.25, 41.25, -97.5, 43.5), new Geographic());
        // The full weighted sum is 2 * 2.25 + 42.5 * 1.75 = 78.875. Removing the whole cell takes
        // off 21 * 1 from the sum and 1 from the area, giving 57.875 / 2.9375, about 19.70.
        assertEquals((2 * 2.25 + 42.5 * 1.75 - 21) / (1.75 * 2.25 - 1), basin.getTinPolyUnionGeometryData().getAvgZ(), 1e-9);

        // the same holds for the averager of fractional weights: z 0, 1 and 2 at half weight each, 1 missing
        g.getTinPoints().get(1).setZ(Double.NaN);
        // Index 1 held z = 1.
        g.getTinPoints().get(1).setPointStatus(ITINPoint.POINTSTATUS.Missing);
        // With index 1 dropped, indexes 0 and 2 remain at weight 0.5 each. The depth is (0 * 0.5 +
        // 2 * 0.5) / 1.0 = 1, and the area is 0.5 + 0.5 = 1.
        SpatialDataIntersector.DepthAreaRecord precise =
                new PreciseSpatialAverager(new IndexWeight(Map.of(0, 0.5, 1, 0.5, 2, 0.5)), List.of(0, 1, 2)).computeDepthAreaRecord(g);
        assertEquals(1.0, precise.getDepth(), 1e-9);
        assertEquals(1.0, precise.getArea(), 1e-9);
    }

    @Test
    void meshAndPolygonRules() {
        // an open ring cannot be intersected with a grid
        GeoreferencedPolygon<ILatLonPoint> open = rectangle(-99.25, 41.25, -97.5, 43.5);
        // Dropping the repeated first point leaves the ring open.
        open.remove(open.size() - 1);
        assertThrows(Exception.class, () -> average(grid(5, 5, -100, 40), open, new Geographic()));

        // irregular points are joined into triangles that tile their convex hull without overlap,
        // and values are interpolated linearly inside them
        List<TinPoint> pts = new ArrayList<>();
        // A fixed seed makes the jitter the same on every run.
        Random random = new Random(3);
        for (int i = 0; i < 16; i++) {
            // Points sit near a 4 x 4 lattice, with x = i / 4 and y = i % 4, each moved by less
            // than 0.2.
            TinPoint p = new TinPoint(i / 4 + 0.2 * random.nextDouble(), i % 4 + 0.2 * random.nextDouble());
            // z is a plane, so linear interpolation inside any triangle must reproduce it exactly.
            p.setZ(p.getX() + 2 * p.getY());
            pts.add(p);
        }
        TriangulatedPoints tin = new TriangulatedPoints(pts);
        GeometryFactory gf = new GeometryFactory();
        Geometry hull = gf.createMultiPointFromCoords(pts.stream().map(p -> new Coordinate(p.getX(), p.getY())).toArray(Coordinate[]::new))
                .convexHull();
        double area = 0;
        for (Triangle t : tin.getTriangles()) {
            TinPoint a = pts.get(t.getVertexIndex(0)), b = pts.get(t.getVertexIndex(1)), c = pts.get(t.getVertexIndex(2));
            // Each triangle's area is half the absolute cross product of two edge vectors.
            area += Math.abs((b.getX() - a.getX()) * (c.getY() - a.getY()) - (c.getX() - a.getX()) * (b.getY() - a.getY())) / 2;
        }
        // A triangulation of n points with h on the hull has 2n - 2 - h triangles. JTS repeats the
        // first hull point to close the ring, so h = getNumPoints - 1.
        assertEquals(2 * pts.size() - 2 - (hull.getNumPoints() - 1), tin.getTriangles().size());
        // The right count together with a total area equal to the hull's means the triangles leave
        // no gaps and do not overlap.
        assertEquals(hull.getArea(), area, 1e-9);
        // The expected value is 1.37 + 4.22 = 5.59.
        assertEquals(1.37 + 2 * 2.11, tin.calculateZValue(tin.getEncompassingTriangleIndex(1.37, 2.11), 1.37, 2.11), 1e-9);

        // two points at one place cannot both be vertices
        pts.add(new TinPoint(pts.get(5).getX(), pts.get(5).getY()));
        // The added point copies point 5's position exactly.
        assertThrows(IllegalStateException.class, () -> new TriangulatedPoints(pts));
    }

    /** Points that start in one line, as a regular grid's first row, are all joined into the triangles. */
    @Test
    void aRegularGridKeepsEveryPoint() {
        List<TinPoint> pts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // The points are (i % 3, i / 3), a 3 x 3 lattice whose first three points lie on one
            // line.
            pts.add(new TinPoint(i % 3, i / 3));
        }
        // All 9 points are used and 8 lie on the hull, counting edge midpoints, so 2 * 9 - 2 - 8 =
        // 8 triangles.
        assertEquals(8, new TriangulatedPoints(pts).getTriangles().size());
    }

    /** A deleted point changes the TIN's triangles, so it changes the checksum the spatial averagers are cached by. */
    @Test
    void deletingAPointChangesTheSpatialChecksum() {
        List<ITINPoint> points = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // The points form a 3 x 3 block at lon -98..-96 and lat 35..37, with z = i.
            points.add(new TINPoint(-98 + i % 3, 35 + i / 3, i));
        }
        MinMaxBoxLL hull = MinMaxBoxLL.getMinMaxBox(points);
        // Default methods, including the checksum, run their own bodies. getTinPoints answers the
        // list, and every other abstract call answers the hull box.
        ITINGrid tin = (ITINGrid) Proxy.newProxyInstance(ITINGrid.class.getClassLoader(), new Class<?>[] {ITINGrid.class},
                (p, m, a) -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : m.getName().equals("getTinPoints") ? points : hull);
        long before = tin.getTinSpatialDefinitionCheckSum();
        // Index 4 is the centre point.
        points.get(4).setPointStatus(ITINPoint.POINTSTATUS.DeletedByUser);
        assertNotEquals(before, tin.getTinSpatialDefinitionCheckSum());
    }
}
