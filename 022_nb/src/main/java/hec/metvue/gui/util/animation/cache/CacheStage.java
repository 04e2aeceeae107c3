package hec.metvue.gui.util.animation.cache;

/**
 * How far the images of an animation have been prepared: along the time windows of the animation,
 * for the windows at the start and end dates, or completely.
 */
public enum CacheStage
{
	/**
	 * Each display string is the text shown while that stage lasts.
	 */
	Interval("Buffering display images..."), StartDate("Buffering start date images..."), EndDate("Buffering end date images..."),
	Complete("Buffering Complete");

	private final String _displayString;

	CacheStage(String displayString)
	{
		_displayString = displayString;
	}

	public String getDisplayString()
	{
		return _displayString;
	}
}
