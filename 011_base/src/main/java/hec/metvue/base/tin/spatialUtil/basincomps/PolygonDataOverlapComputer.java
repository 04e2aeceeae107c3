package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectedGeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectingPolygon;
import hec.metvue.util.geometry.IntersectingPolygonGeometry;
import hec.metvue.util.geometry.LineSimplificationCache;
import hec.metvue.util.geometry.PolygonGeometryAccumulationData;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonIntersectionPoint;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base for computing polygon overlap with TIN or grid data. Subclasses supply the intersector and
 * the intersecting-polygon builder; intersected polygons are shared through the cache by checksum.
 */
public abstract class PolygonDataOverlapComputer<T extends ITINGrid, V extends PolygonIntersectionPoint<T>> {

    private final AtomicBoolean cancelTask;
    private final PolygonTinLineCache<T, V> cache;//cache of intersected polygon lines, keyed by checksum

    protected PolygonDataOverlapComputer(PolygonTinLineCache<T, V> cache, AtomicBoolean cancel) {
        this.cache = cache;
        this.cancelTask = cancel;
    }

    /**
     * Computes the overlap of the polygon with the grid and stores it in the
     * given container.
     */
    PolygonTinOverlapContainer computeOverlapContainer(GeoreferencedPolygon<ILatLonPoint> polygon,
            Long polygonChecksum,
            T tinGrid,//tin storage structure for data
            PolygonTinOverlapContainer overlapInfo,//stores the overlap information of the tins
            ICoordinateConversion cc,
            ConvertedPointCache convertedPointCache) {
        // The supplier is lazy, so the cache lookup and the costly intersection run only if the
        // intersector asks for the geometry.
        Supplier<IntersectingPolygonGeometry<T>> supplier = getIntersectingPolygonGeometrySupplier(tinGrid, polygon, polygonChecksum, cc);
        computePolygonTinUnion(tinGrid, supplier, convertedPointCache, polygon, overlapInfo);

        return overlapInfo;
    }

    private IntersectedGeoreferencedPolygon<T, V> getOrComputerIntersectedGeoreferencedPolygon(
            GeoreferencedPolygon<ILatLonPoint> polygon,
            Long polygonChecksum, T tinGrid, ICoordinateConversion cc)
            throws Exception {
        // Looks in the cache first and computes and stores the intersected polygon only on a miss,
        // so a later call with the same checksum reuses the result.
        IntersectedGeoreferencedPolygon<T, V> intersectingPolygon = null;
        intersectingPolygon = cache.checkCachedLines(polygonChecksum, tinGrid, intersectingPolygon);
        if (intersectingPolygon == null) {
            intersectingPolygon = getIntersectingPolygons(cc, polygon, tinGrid);
            cache.cachLines(polygonChecksum, intersectingPolygon);
        }
        return intersectingPolygon;
    }

    /**
     * Gets all of the points on the TIN that are inside of a polygon or list of
     * polygons
     *
     * @param tingrid the incoming tin
     * @param polygon the list of georeferenced polygons
     * @param isInclusive is the calculation inclusive of the edges or not
     * @return a set of tin points that are inside the polygon
     * @throws Exception an exception from issues with converting any points
     */
    public Set<Integer> getAllPointsInsidePolygon(T tingrid,
            List<GeoreferencedPolygon<ILatLonPoint>> polygon,
            boolean isInclusive)
            throws Exception {
        ICoordinateConversion cc = new Geographic();
        // Point-in-polygon tests need triangles, so the grid is triangulated here with a fresh,
        // never-cancelled flag when it has none yet.
        if (!tingrid.areTrianglesMade()) {
            tingrid.triangulate(true, null, new AtomicBoolean(false));
        }

        Set<Integer> internalTINPoints = new HashSet<Integer>();
        for (GeoreferencedPolygon<ILatLonPoint> poly : polygon) {
            // Prefers a checksum already recorded for this polygon, and computes one from the
            // polygon's line only when none is found.
            Long checksum = LineSimplificationCache.getLineChecksum(String.valueOf(poly.getChecksum()));
            if (checksum == null) {
                checksum = LineSimplificationCache.Line.getLineChecksum(poly);
            }
            // The lambda below needs an effectively final copy of the checksum.
            final Long finalChecksum = checksum;
            Supplier<IntersectingPolygonGeometry<T>> p = getIntersectingPolygonGeometrySupplier(tingrid, poly, finalChecksum, cc);
            // Results are a union across all polygons, so a point inside several polygons appears
            // once; an empty polygon list gives an empty set.
            internalTINPoints.addAll(getSpatialDataIntersector().getPointsWithinPolygon(tingrid, ConvertedPointCache.getCache(cc, tingrid), p, poly, isInclusive));
        }
        return internalTINPoints;
    }

    private Supplier<IntersectingPolygonGeometry<T>> getIntersectingPolygonGeometrySupplier(T tingrid, GeoreferencedPolygon<ILatLonPoint> poly,
            Long finalChecksum, ICoordinateConversion cc) {
        // Checked exceptions cannot escape a Supplier, so they are logged and rethrown unchecked.
        Supplier<IntersectingPolygonGeometry<T>> p = () -> {
            try {
                IntersectedGeoreferencedPolygon<T, V> intersectingPolygon = getOrComputerIntersectedGeoreferencedPolygon(poly, finalChecksum, tingrid, cc);
                return new IntersectingPolygonGeometry<T>(intersectingPolygon, cc);
            } catch (Exception e) {
                Logger.getLogger(PolygonDataOverlapComputer.class.getName()).log(Level.SEVERE, null, e);
                throw new RuntimeException(e);
            }
        };
        return p;
    }

    private void computePolygonTinUnion(T tinGrid,
            Supplier<IntersectingPolygonGeometry<T>> p, 
            ConvertedPointCache convertedPointCache,
            GeoreferencedPolygon<ILatLonPoint> polygon,
            PolygonTinOverlapContainer overlapInfo) {
        getSpatialDataIntersector().computePolygonTinUnionHelper(tinGrid,
                convertedPointCache, p, polygon, overlapInfo);
    }

    abstract SpatialDataIntersector<T> getSpatialDataIntersector();

    /**
     * Gets the intersecting polygon info. Tries up to four variants (with and
     * without coordinate conversion, original and shifted polygon) until the
     * area matches the original polygon within 1%.
     *
     * @param cc the coordinate conversion system used for the polygons
     * @param polygon the input georeferenced polygon
     * @param tinGrid the input grid
     * @return returns the polygon that is intersected by the polygon, so the
     * area inside the polygon, but complete cell
     * @throws Exception exception values
     */
    private IntersectedGeoreferencedPolygon<T, V> getIntersectingPolygons(ICoordinateConversion cc, GeoreferencedPolygon<ILatLonPoint> polygon, T tinGrid) throws Exception {
        IntersectingPolygon<T, V> itersectingPolygon = getIntersectingPolygonGeometry();
        PolygonGeometryAccumulationData pgadOrig = new PolygonGeometryAccumulationData(cc);
        pgadOrig.addNewSegmentLL(polygon);
        PolygonGeometryData pgdOrig = pgadOrig.getResultOfAccumulation(true, true);
        GeoreferencedPolygon<ILatLonPoint> shiftedPolygon = null;
        IntersectedGeoreferencedPolygon<T, V> intersectingPolygon = null;
        // Tries, in order: original polygon without conversion, original with cc, shifted without
        // conversion, shifted with cc, and stops at the first whose area is within 1% of the
        // original. For example, an original area of 100 accepts 99.5 but not 98.
        int i = 0;
        while (i < 4) {
            switch (i) {
                case 0:
                    intersectingPolygon = itersectingPolygon.makeIntersectingPolygon(polygon, tinGrid, null, cancelTask);
                    break;
                case 1:
                    intersectingPolygon = itersectingPolygon.makeIntersectingPolygon(polygon, tinGrid, cc, cancelTask);
                    break;
                case 2:
                    // The shifted copy is built once here and reused by the last attempt, which
                    // relies on case 2 having run first.
                    shiftedPolygon = new GeoreferencedPolygon(polygon, polygon.getPolygonName());
                    shiftedPolygon.shiftPolygon();
                    intersectingPolygon = itersectingPolygon.makeIntersectingPolygon(shiftedPolygon, tinGrid, null, cancelTask);
                    break;
                default:
                    intersectingPolygon = itersectingPolygon.makeIntersectingPolygon(shiftedPolygon, tinGrid, cc, cancelTask);
                    break;
            }
            PolygonGeometryAccumulationData pgad1 = new PolygonGeometryAccumulationData(cc);
            pgad1.addNewSegmentLL(intersectingPolygon);
            PolygonGeometryData pgd1 = pgad1.getResultOfAccumulation(true, true);
            // Relative area error. If the original area is zero this divides by zero, the ratio is
            // not below 0.01, and all four attempts run.
            double ratio = Math.abs((pgd1.getArea() - pgdOrig.getArea()) / pgdOrig.getArea());
            if (ratio < 0.01) {
                break;
            }
            ++i;
        }
        // If no attempt met 1%, the result of the last attempt is kept. The original, unshifted
        // polygon is recorded on the result either way.
        intersectingPolygon.setIntersectedPolygon(polygon);
        return intersectingPolygon;
    }

    abstract IntersectingPolygon<T, V> getIntersectingPolygonGeometry();

}
