package hec.metvue.util.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Date whose value is recomputed from the current clock on every getTime call, so it moves as time
 * passes.
 */
public class RelativeDate extends Date
{
	private final static String DELIMITER = ",";
	private final Calendar calendar = Calendar.getInstance();
	private final TimeStep offset, timeStep;

	public RelativeDate(TimeStep offset, TimeStep timeStep, TimeZone timeZone)
	{
		this.offset = offset;
		this.timeStep = timeStep;
		calendar.setTimeZone(timeZone);
	}
	
	public RelativeDate(String offsetAndIntervalString, TimeZone timeZone)
	{
		// Expects exactly "offset,timeStep"; any other comma count throws
		// IllegalArgumentException.
		String[] parts = offsetAndIntervalString.split(DELIMITER);
		if (parts.length != 2)
			throw new IllegalArgumentException("Invalid string format for RelativeDate: " + offsetAndIntervalString);
		
		offset = new TimeStep(parts[0]);
		timeStep = new TimeStep(parts[1]);
		calendar.setTimeZone(timeZone);
	}
	
	public RelativeDate(RelativeDate date)
	{
		// Copies the steps but not the wall time; both instances evaluate against the current
		// clock.
		offset = new TimeStep(date.offset);
		timeStep = new TimeStep(date.timeStep);
		calendar.setTimeZone(date.getTimeZone());
	}
	
	private TimeZone getTimeZone() {
		return calendar.getTimeZone();
	}

	public TimeStep getOffset()
	{
		return offset;
	}
	
	@Override
	public long getTime()
	{
		// set the calendar to the current time
		calendar.setTimeInMillis(getCurrentTimeMillis());
		
		// if the offset is not an instant in time, we need to
		// move the calendar up by one time step before we apply the offset
		if (offset.getInterval() > 0)
			timeStep.advanceCalendar(calendar);

		// snap back to a valid date/time as defined by
		// interval, then we can apply the offset
		TimeStep.snapCalendarBackToInterval(calendar, timeStep);
		// Snapping first aligns to the time step boundary, so the offset is applied from a
		// boundary rather than from the raw current time.
		offset.advanceCalendar(calendar);

		return calendar.getTimeInMillis();
	}
	
	/**
	 * Overridable so tests can fix the clock.
	 */
	protected long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		RelativeDate that = (RelativeDate) o;
		return Objects.equals(offset, that.offset) && Objects.equals(calendar, that.calendar) && Objects.equals(timeStep, that.timeStep);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), offset, timeStep, calendar);
	}

	public String getOffsetAndIntervalString()
	{
		return offset + DELIMITER + timeStep;
	}

	public TimeStep getTimeStep()
	{
		return timeStep;
	}

}
