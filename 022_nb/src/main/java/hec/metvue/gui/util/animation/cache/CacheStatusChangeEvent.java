package hec.metvue.gui.util.animation.cache;

import hec.metvue.util.util.DateRange;

/**
 * A report from an image loader: its name, its stage and the range of time it has prepared.
 */
public class CacheStatusChangeEvent
{
	private final CacheStage _stage;
	private final String _name;
	private final DateRange _cachedRange;

	/**
	 * For events that only report a stage; name and range are null.
	 */
	public CacheStatusChangeEvent(CacheStage stage)
	{
		this(stage, null, null);
	}

	public CacheStatusChangeEvent(CacheStage stage, String name, DateRange cachedRange)
	{
		_stage = stage;
		_name = name;
		_cachedRange = cachedRange;
	}

	public CacheStage getCacheStage()
	{
		return _stage;
	}

	public String getName()
	{
		return _name;
	}

	public DateRange getCachedRange()
	{
		return _cachedRange;
	}

	/**
	 * Of the loaders reported, the range of the one furthest behind.
	 */
	public DateRange getSlowestCachedRange()
	{
		// An event holds a single range, so this and getFastestCachedRange both return it.
		return _cachedRange;
	}

	/**
	 * Of the loaders reported, the range of the one furthest ahead.
	 */
	public DateRange getFastestCachedRange()
	{
		return _cachedRange;
	}
}
