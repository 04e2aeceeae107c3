package hec.metvue.gui.foreground;

import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * The time window of an animation: the dates it runs between, the length of the window shown and
 * the step it moves by (both in milliseconds), and the window shown now.
 */
public class DynamicTimeWindowSettings
{
	private Date _startDate;
	private Date _endDate;
	/**
	 * Length of the window shown, in milliseconds.
	 */
	private long _movingTimeWindowLength;
	/**
	 * Step the window moves by each time, in milliseconds.
	 */
	private long _timeIncrement;
	/**
	 * The window shown now. It is null until it is set.
	 */
	private DateRange _currentDateRange;

	public Date getStartDate()
	{
		return _startDate;
	}

	public void setStartDate(Date startDate)
	{
		_startDate = startDate;
	}

	public Date getEndDate()
	{
		return _endDate;
	}

	public void setEndDate(Date endDate)
	{
		_endDate = endDate;
	}

	public long getMovingTimeWindowLength()
	{
		return _movingTimeWindowLength;
	}

	public void setMovingTimeWindowLength(long length)
	{
		_movingTimeWindowLength = length;
	}

	public long getTimeIncrement()
	{
		return _timeIncrement;
	}

	public void setTimeIncrement(long increment)
	{
		_timeIncrement = increment;
	}

	public DateRange getCurrentDateRange()
	{
		return _currentDateRange;
	}

	public void setCurrentDateRange(DateRange range)
	{
		_currentDateRange = range;
	}
}
