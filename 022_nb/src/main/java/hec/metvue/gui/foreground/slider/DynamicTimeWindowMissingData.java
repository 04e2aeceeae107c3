package hec.metvue.gui.foreground.slider;

import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * A stretch of time without data, marked on the time window slider; it is missing in all the
 * animated map windows unless marked otherwise.
 */
public class DynamicTimeWindowMissingData extends DateRange
{
	/**
	 * True by default, so a range counts as missing in every map window. The slider draws it red
	 * when true and orange when false.
	 */
	private boolean _allIntersecting = true;

	public DynamicTimeWindowMissingData(DateRange range)
	{
		super(range.getStartDate(), range.getEndDate());
	}

	public DynamicTimeWindowMissingData(Date start, Date end)
	{
		super(start, end);
	}

	public boolean isAllIntersecting()
	{
		return _allIntersecting;
	}

	public void setAllIntersecting(boolean allIntersecting)
	{
		_allIntersecting = allIntersecting;
	}
}
