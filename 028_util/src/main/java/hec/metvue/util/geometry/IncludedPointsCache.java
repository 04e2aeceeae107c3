package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

/**
 * cache for what points are contained in a polygon
 */
public final class IncludedPointsCache {

    /**
     * Keys are the whole 64-bit hashes, with no equality check on the inputs.
     */
    private static final ConcurrentMap<Long, Set<Integer>> INCLUDED_POINTS = new ConcurrentHashMap<>();

    private IncludedPointsCache() {}

    /**
     * creates a key by hashing (FNV-1a style) the grid and polygon checksums,
     * the coordinate conversion, the method and the selection flag
     */
    private static long keyHasher(ITINGrid trn,
            GeoreferencedPolygon<? extends ILatLonPoint> poly,
            ICoordinateConversion coordinateConversion,
            SpatialDataIntersector.SpatialDataIntersectorType method,
            boolean inclusivePointSelection) {

        long grid = trn.getTinSpatialDefinitionCheckSum();
        long polyCks = poly.getChecksum();
        int ccHash = coordinateConversion.cachedToStringHashCode();
        int incl = inclusivePointSelection ? 1 : 0;

        // These are the 64-bit FNV offset basis and prime. Each input is XORed in and then
        // multiplied, so the order of the inputs changes the key.
        long h = -3750763034362895579L;
        h ^= grid;
        h *= 1099511628211L;
        h ^= polyCks;
        h *= 1099511628211L;
        // The mask stops sign extension, so a negative hash does not set the upper 32 bits.
        h ^= ccHash & 0xffffffffL;
        h *= 1099511628211L;
        h ^= (long) method.hashCode();
        h *= 1099511628211L;
        h ^= (long) incl;
        h *= 1099511628211L;
        return h;
    }

    /**
     * gets a list of points that are contained within the current polygon
     */
    public static Set<Integer> getIncludedPoints(ITINGrid trn,
            GeoreferencedPolygon<? extends ILatLonPoint> poly,
            ICoordinateConversion coordinateConversion,
            SpatialDataIntersector.SpatialDataIntersectorType method,
            boolean inclusivePointSelection,
            Supplier<Set<Integer>> supplier) {

        long key = keyHasher(trn, poly, coordinateConversion, method, inclusivePointSelection);
        // The returned set is the cached instance itself. The supplier runs only on a miss, and it
        // must not return null or nothing is stored.
        return INCLUDED_POINTS.computeIfAbsent(key, k -> supplier.get());
    }

    /** clears the cache */
    public static void clearCache() {
        // All grids and polygons share this static map, so clearing it drops every entry.
        INCLUDED_POINTS.clear();
    }
}
