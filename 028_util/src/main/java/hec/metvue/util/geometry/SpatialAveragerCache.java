package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.spatialaveragecache.SpatialAverager;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

public class SpatialAveragerCache {

    /**
     * SPATIAL_AVERAGERS - thread safe (so no two SpatialAverager objects for a
     * particular grid/polygon/converter/method are created)
     *
     */
    private static final ConcurrentMap<Long, SpatialAverager> SPATIAL_AVERAGERS = new ConcurrentHashMap<>();

    private SpatialAveragerCache() {

    }

    /**
     * 
     * @param trn The grid
     * @param poly The polygon
     * @param coordinateConversion The converter coordinate conversion used.
     * @param method The method used for spatial data intersection.
     * @return The averager cache key as a 64-bit hash.
     */
    private static long keyHasher(ITINGrid trn,
            GeoreferencedPolygon<? extends ILatLonPoint> poly,
            ICoordinateConversion coordinateConversion,
            SpatialDataIntersector.SpatialDataIntersectorType method) {
        // combine the inputs into a key
        long grid = trn.getTinSpatialDefinitionCheckSum();
        long polyCks = poly.getChecksum();
        int ccHash = coordinateConversion.cachedToStringHashCode();

		// FNV-1a style hash of the values into one long
        final long FNV_prime = 1099511628211L;
        long h = 0xcbf29ce484222325L;
        h ^= grid;
        h *= FNV_prime;
        h ^= polyCks;
        h *= FNV_prime;
        // The mask keeps a negative int hash from sign-extending into the high 32 bits before it
        // is mixed in.
        h ^= ccHash & 0xFFFFFFFFL;
        h *= FNV_prime;
        h ^= method.hashCode();
        h *= FNV_prime;
        // The whole 64-bit hash is the key; folding it to 32 bits would let distinct inputs share
        // a key and receive each other's cached averager.
        return h;
    }

    /**
     * Gets a SpatialAverager, constructing a new one with the supplier if one doesn't exist.
     * Thread safe so two threads won't construct the same averager for a particular key.
     *
     * @param trn The grid
     * @param poly The polygon
     * @param coordinateConversion The coordinate conversion used.
     * @param method The method used for spatial data intersection.
     * @param supplier Creates the averager when none is cached.
     * @return The cached or newly created averager.
     */
    public static SpatialAverager getSpatialAverager(ITINGrid trn,
            GeoreferencedPolygon<? extends ILatLonPoint> poly,
            ICoordinateConversion coordinateConversion,
            SpatialDataIntersector.SpatialDataIntersectorType method,
            Supplier<SpatialAverager> supplier) {

        long key = keyHasher(trn, poly, coordinateConversion, method);
        // computeIfAbsent runs the supplier at most once per key while absent, so concurrent
        // callers share one averager.
        return SPATIAL_AVERAGERS.computeIfAbsent(key, k -> supplier.get());
    }

    public static void clearCache() {
        // clear on a ConcurrentHashMap needs no lock; the synchronized block only orders against
        // other code locking on this map.
        synchronized (SPATIAL_AVERAGERS) {
            SPATIAL_AVERAGERS.clear();
        }
    }

}
