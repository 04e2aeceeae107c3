package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.InactivityFIFOCache;

import java.util.HashMap;
import java.util.Map;

/**
 * ConvertedPointCache stores points that have been converted to some other
 * coordinate system, keyed by their index in the TIN point list.
 *
 */
public class ConvertedPointCache {

    /**
     * Nothing here removes entries, so each cache lives as long as the class.
     */
    private static final Map<Long, ConvertedPointCache> GLOBAL_CACHE = new HashMap<>();

    /**
     * gets point from the global cache
     *
     * @param cc target coordinate converter
     * @param tinGrid source grid
     * @return cache
     */
    public static ConvertedPointCache getCache(ICoordinateConversion cc, ITINGrid tinGrid) {
        return GLOBAL_CACHE.computeIfAbsent(keyHasher(tinGrid, cc),
                k -> new ConvertedPointCache(cc, tinGrid));
    }

    /**
     * hash a few details to generate a cache key
     *
     * @param trn tin grid object
     * @param coordinateConversion coordinateConverter
     * @return hash key
     */
    private static long keyHasher(ITINGrid trn, ICoordinateConversion coordinateConversion) {
        long grid = trn.getTinSpatialDefinitionCheckSum();
        int ccHash = coordinateConversion.cachedToStringHashCode();
        // Offset basis and prime of 64-bit FNV-1a, here mixing each value whole rather than byte
        // by byte.
        long h = 0xcbf29ce484222325L;

        h ^= grid;
        h *= 1099511628211L;

        // The mask stops sign extension: an int of -1 mixes in as 0xffffffffL, not as 64 set bits.
        h ^= ccHash & 0xffffffffL;
        h *= 1099511628211L;

        return h;
    }

    /**
     * map for storing projected points based on their incremented index in the
     * point list.
     */
    private Map<Integer, IXYPoint> _pointCache;
    private final ICoordinateConversion _computationCC;
    private int _tinSize = -1;
    private int _maxSize = -1;

    /**
     * Constructs a new cache for the specified Coordinate Conversion.  The cache
     * size is derived from the size of the TIN grid it is used with.
     *
     * @param cc
     */
    public ConvertedPointCache(ICoordinateConversion cc) {
        _computationCC = cc;
    }

    /**
     * Constructs a new cache for the specified Coordinate Conversion and maximum
     * size.
     *
     * @param cc
     * @param maxSize
     */
    public ConvertedPointCache(ICoordinateConversion cc, int maxSize) {
        this(cc);
        _maxSize = maxSize;
    }

    /**
     * Constructs a new cache for the specified Coordinate Conversion and TINGrid.
     *
     * @param cc
     * @param g
     */
    public ConvertedPointCache(ICoordinateConversion cc, ITINGrid g) {
        this(cc);
        // sqrt of the point count times 4, but at least 100000. Example: 1,000,000 points gives
        // 4000, so 100000 is used.
        _tinSize = Math.max(100000, ((int) Math.sqrt(g.getTinPoints().size()) * 4));
    }

    /**
     * Gets a cached projected coordinate or adds a newly converted point to the cache.
     *
     * @param pointIndex
     * @param tingrid
     * @return
     */
    public IXYPoint getProjectedPoint(int pointIndex, ITINGrid tingrid) {
        Map<Integer, IXYPoint> cache = getPointCache(tingrid);
        IXYPoint retval = cache.get(pointIndex);
        // Null marks a miss. Entries are keyed by index only, so they hold only while each index
        // keeps its point in this grid.
        if (retval == null) {
            retval = tingrid.getTinPoints()
                .get(pointIndex)
                .getXY(_computationCC);
            cache.put(pointIndex, retval);
        }
        return retval;
    }

    private Map<Integer, IXYPoint> getPointCache(ITINGrid tinGrid) {

        // A change in point count discards every cached point.
        if (_pointCache == null || _tinSize != tinGrid.getTinPoints().size()) {
            _tinSize = tinGrid.getTinPoints().size();
            // The limit is the square root of the max size. Example: 250,000 points gives
            // 1,000,000, so 1000 entries; an explicit max size of 10000 gives 100.
            int cacheLimit = (int) Math.sqrt(getMaxSize(tinGrid));
            _pointCache = new InactivityFIFOCache<>(cacheLimit, 60000L);
        }

        return _pointCache;
    }

    private int getMaxSize(ITINGrid tinGrid) {
        if (_maxSize > 0) {
            return _maxSize;
        }

        return tinGrid.getTinPoints().size() * 4;
    }

    /**
     * Clears the cached points.
     */
    public void clear() {
        if (_pointCache != null) {
            _pointCache.clear();
        }
    }

    public ICoordinateConversion getCoordinateConverter() {
        return _computationCC;
    }
}
