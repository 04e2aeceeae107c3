package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.util.Crc64;
import hec.metvue.util.util.SoftHashMap;

import java.util.List;
import java.util.Map;

/**
 * A cache of line segments that are being stored as reduce vertex count versions of the
 * original.
 * <p/>
 * This cache allows the reuse of previously simplified version of line segments. The line
 * is tagged with a string key. Stores lines in memory added using setLineLL.
 *
 *
 */
public class LineSimplificationCache
{
	/**
	 * Shared by every caller in the process; SoftHashMap entries may be dropped under memory
	 * pressure, so a key that was set can later read as absent.
	 */
	private static final Map<String, Line> CachedLines = new SoftHashMap<>(true);

	public LineSimplificationCache()
	{}

	/**
	 * Stores the line (denoted by "key") into the simplification cache.
	 * @param key
	 * @param llPntList
	 */
	public static void setLineLL(String key, List<ILatLonPoint> llPntList)
	{
		CachedLines.put(key, new Line(llPntList));
	}
	/**
	 * Stores the line (denoted by "key") into the simplification cache.
	 * @param key
	 * @param line
	 */
	public static void setLineLL(String key, Line line)
	{
		CachedLines.put(key, line);
	}

	/**
	 * Return the list of LL points associated with the key.
	 * <p/>
	 * If key has not been added to cache then return null.
	 * @param key
	 * @return
	 */
	public static List<ILatLonPoint> getLineLL(String key)
	{
		Line line = CachedLines.get(key);
		return line == null ? null : line.getPointList();
	}

	public static Long getLineChecksum(String key)
	{
		Line line = CachedLines.get(key);
		return line == null ? null : line.getLineChecksum();
	}

	/**
	 * Returns true if key has an entry in the cache.
	 * @param key
	 * @return
	 */
	public static boolean containsKey(String key)
	{
		return CachedLines.containsKey(key);
	}

	/**
	 * Returns false and leaves xyPntList untouched when the key is not cached; otherwise xyPntList
	 * ends up with exactly one XY point per cached LL point.
	 */
	public static boolean getLineXY(String key, ICoordinateConversion cc, List<IXYPoint> xyPntList)
	{
		// converts the cached LL points of the line into XY points
		List<ILatLonPoint> llPntList = getLineLL(key);
		if (llPntList == null)
			return false;

		// Clearing here empties the list, so the reuse branch below never runs and every point is
		// appended.
		xyPntList.clear();
		for (int i = 0; i < llPntList.size(); i++)
		{
			ILatLonPoint llPnt = llPntList.get(i);
			// Existing XY objects are reused in place; new ones are appended only when the list is
			// shorter than the line.
			if (i < xyPntList.size())
				cc.LLToXY(llPnt.getLon(), llPnt.getLat(), xyPntList.get(i));
			else
				xyPntList.add(cc.LLToXY(llPnt.getLon(), llPnt.getLat()));
		}
		while (llPntList.size() < xyPntList.size()) // if the list size shrinks, truncate the xyPntList size
			xyPntList.remove(xyPntList.size() - 1);
		return true;
	}

	/**
	 * Clears the entire simplified line cache.
	 */
	public static void flushCache()
	{
		CachedLines.clear();
	}

	/**
	 * Remove the specified line from cache.
	 * @param key
	 * @return true if line was removed, false otherwise
	 */
	public static boolean removeCachedLine(String key)
	{
		// Checks before removing so the return value reports whether the key was present.
		if (CachedLines.containsKey(key))
		{
			CachedLines.remove(key);
			return true;
		}
		return false;
	}

	public static class Line
	{
		private List<ILatLonPoint> _pointList;
		private Long _lineChecksum = null;

		public Line(List<ILatLonPoint> pointList)
		{
			this(pointList, null);
		}

		public Line(List<ILatLonPoint> pointList, Long lineChecksum)
		{
			_pointList = pointList;
			_lineChecksum = lineChecksum;
		}

		public Long getLineChecksum()
		{
			// The checksum is computed once on first request and kept; changing the point list
			// afterwards does not refresh it.
			if (_lineChecksum == null)
			{
				if (_pointList == null)
					return null;
				_lineChecksum = getLineChecksum(_pointList);
			}
			return _lineChecksum;
		}

		/**
		 * Order matters: lon then lat for each point, in list order, so a reversed line gives a
		 * different checksum; an empty list yields 0.
		 */
		public static long getLineChecksum(List<ILatLonPoint> pointList)
		{
			long ck = 0L;
			for (ILatLonPoint p : pointList)
			{
				ck = Crc64.getCrc64(ck, p.getLon());
				ck = Crc64.getCrc64(ck, p.getLat());
			}
			return ck;
		}

		public List<ILatLonPoint> getPointList()
		{
			return _pointList;
		}
	}
}
