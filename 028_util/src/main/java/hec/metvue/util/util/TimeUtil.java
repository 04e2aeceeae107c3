package hec.metvue.util.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Time units for TimeStep, and the division of a date range into time steps.
 */
public class TimeUtil
{
  /**
   * Calendar units a TimeStep counts in; each knows its Calendar field and its nominal length.
   */
  public enum TimeUnit
  {
    SECONDS(Calendar.SECOND, 1000L),
    MINUTES(Calendar.MINUTE, 60L * 1000L),
    HOURS(Calendar.HOUR_OF_DAY, 60L * 60L * 1000L),
    DAYS(Calendar.DAY_OF_MONTH, 24L * 60L * 60L * 1000L),
    /**
     * MONTHS and YEARS lengths are nominal only; stepping uses the Calendar field.
     */
    MONTHS(Calendar.MONTH, 30L * 24L * 60L * 60L * 1000L),
    YEARS(Calendar.YEAR, 365L * 24L * 60L * 60L * 1000L);

    private final int _calendarField;
    private final long _millis;

    private TimeUnit(int calendarField, long millis)
    {
      _calendarField = calendarField;
      _millis = millis;
    }

    public int getCalendarField()
    {
      return _calendarField;
    }

    /** Nominal length of one unit in milliseconds (30 days for a month, 365 for a year). */
    public long getMillis()
    {
      return _millis;
    }
  }

  private TimeUtil()
  {
  }

  /**
   * Splits range into consecutive time steps, starting at its start date, the way the temporal
   * transformation counts output periods.
   * <p>
   * Instantaneous: one zero-length range at every step from the start up to and including the
   * end. Otherwise: whole steps from the start until the end is covered, so a span that is not a
   * whole number of steps gets a last step reaching past the end (00:00 to 06:30 in 1 hour steps
   * gives 7 ranges, the last ending at 07:00). A step of no length gives the range itself.
   */
  public static List<DateRange> getDateRanges(DateRange range, TimeStep timeStep, boolean isInstantaneous, TimeZone timeZone)
  {
    List<DateRange> retval = new ArrayList<>();
    Date start = range.getStartDate();
    Date end = range.getEndDate();
    if (start == null || end == null)
    {
      // A range missing either end gives an empty list.
      return retval;
    }
    // A zero or negative interval gives a copy of the range; a backward step would never reach the
    // end.
    if (timeStep == null || timeStep.getInterval() <= 0)
    {
      retval.add(new DateRange(range));
      return retval;
    }
    // Day and month steps follow this zone's calendar; without a zone GMT is used.
    Calendar cal = Calendar.getInstance(timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone);
    cal.setTime(start);
    Date t = start;
    // Instantaneous includes the end: 00:00 to 03:00 hourly gives 4 instants. Otherwise a range
    // whose start equals its end gives no steps.
    while (isInstantaneous ? !t.after(end) : t.before(end))
    {
      // Steps advance the calendar instead of adding getInterval, so months stay exact.
      timeStep.advanceCalendar(cal);
      Date next = cal.getTime();
      if (isInstantaneous)
      {
        retval.add(new DateRange(t, t));
      }
      else
      {
        retval.add(new DateRange(t, next));
      }
      t = next;
    }
    return retval;
  }
}
