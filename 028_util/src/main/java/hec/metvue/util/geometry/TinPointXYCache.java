package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.InactivityFIFOCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory-bounded cache of TIN point XY values per (grid checksum, coordinate conversion).
 * Uses an InactivityFIFOCache with a capacity tied to TIN size to avoid unbounded growth.
 */
public class TinPointXYCache
{
	/**
	 * Keyed by the whole 64-bit hash of the grid checksum and the conversion.
	 */
	private static final Map<Long, TinPointXYCache> INSTANCES = new HashMap<>();

	private final ICoordinateConversion coordinateConversion;
	private Map<Integer, IXYPoint> pointCache;   // point index to XY
	private int lastTinSize = -1;
	private final long inactivityMillis;

	private TinPointXYCache(ICoordinateConversion cc, ITINGrid grid, long inactivityMillis)
	{
		this.coordinateConversion = cc;
		this.inactivityMillis = inactivityMillis;
		ensureCache(grid);
	}

	public static TinPointXYCache get(ICoordinateConversion cc, ITINGrid grid)
	{
		return get(cc, grid, 60_000L);
	}

	public static synchronized TinPointXYCache get(ICoordinateConversion cc, ITINGrid grid,
			long inactivityMillis)
	{
		long key = keyHasher(grid, cc);
		// The first caller's inactivityMillis fixes the value for that key; later calls with
		// another value get the existing instance.
		return INSTANCES.computeIfAbsent(key, k -> new TinPointXYCache(cc, grid, inactivityMillis));
	}

	/**
	 * This method is not synchronized, so concurrent getXY calls share the cache map without
	 * locking.
	 */
	public IXYPoint getXY(int pointIndex, ITINGrid grid)
	{
		ensureCache(grid);
		return pointCache.computeIfAbsent(pointIndex,
				k -> grid.getTinPoints().get(k).getXY(coordinateConversion));
	}

	public void clear()
	{
		if (pointCache != null)
		{
			pointCache.clear();
		}
	}

	public ICoordinateConversion getCoordinateConversion()
	{
		return coordinateConversion;
	}

	private void ensureCache(ITINGrid grid)
	{
		// A change in point count discards the whole cache. A grid edit that keeps the same count
		// keeps any stale XY values.
		if (pointCache == null || lastTinSize != grid.getTinPoints().size())
		{
			lastTinSize = grid.getTinPoints().size();
			// Larger caches for larger point count with a modest floor.
			int capacity = Math.max(64,
					(int) Math.sqrt(Math.max(1, lastTinSize)) * 4);
			pointCache = new InactivityFIFOCache<>(capacity, inactivityMillis);
		}
	}

	private static long keyHasher(ITINGrid grid, ICoordinateConversion cc)
	{
		long gridHash = grid.getTinSpatialDefinitionCheckSum();
		int ccHash = cc.cachedToStringHashCode();
		long h = 0xcbf29ce484222325L; // FNV-1a offset basis
		h ^= gridHash;
		h *= 1099511628211L;          // FNV prime
		// The int hash is masked to its unsigned 32 bits so that sign extension does not set the
		// high word before mixing.
		h ^= ccHash & 0xffffffffL;
		h *= 1099511628211L;
		return h;
	}
}
