package hec.metvue.util.util;

import hec.metvue.util.util.TimeUtil.TimeUnit;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * A length of time counted in calendar units, e.g. 6 HOURS or 1 MONTHS. Calendar arithmetic keeps
 * months and years exact; getInterval gives the nominal length in milliseconds. Its text form,
 * "count UNIT", is read back by the String constructor.
 */
public class TimeStep
{
  private TimeUnit _unit;
  private int _amount;

  /** A step of no length (0 SECONDS). */
  public TimeStep()
  {
    this(TimeUnit.SECONDS, 0);
  }

  public TimeStep(TimeUnit unit, int amount)
  {
    _unit = unit;
    _amount = amount;
  }

  public TimeStep(TimeStep other)
  {
    this(other._unit, other._amount);
  }

  /**
   * Reads "count UNIT" (e.g. "6 HOURS", "1day", "15 min"); the unit may be singular or plural and
   * abbreviated to its first letters ("MI" or "MIN" for minutes, "MO" for months). A bare number is
   * a count of milliseconds.
   */
  public TimeStep(String text)
  {
    String t = text.trim();
    try
    {
      // A bare number is tried first, so "3600000" becomes 1 HOURS.
      setTimeStep(Long.parseLong(t));
      return;
    }
    catch (NumberFormatException e)
    {
      // not milliseconds
    }
    int i = 0;
    // Signs are taken as part of the count, so "-6 HOURS" is a step backward.
    while (i < t.length() && (Character.isDigit(t.charAt(i)) || t.charAt(i) == '-' || t.charAt(i) == '+'))
      i++;
    if (i == 0)
      throw new IllegalArgumentException("Cannot read a time step from '" + text + "'");
    _amount = Integer.parseInt(t.substring(0, i));
    // Locale.ROOT keeps locale-specific case rules from changing the letters compared below.
    String u = t.substring(i).trim().toUpperCase(Locale.ROOT);
    _unit = parseUnit(u, text);
  }

  private static TimeUnit parseUnit(String u, String text)
  {
    // MO and MI are checked first: in the loop a lone "M" matches MINUTES, the first unit starting
    // with M.
    if (u.startsWith("MO"))
      return TimeUnit.MONTHS;
    if (u.startsWith("MI"))
      return TimeUnit.MINUTES;
    for (TimeUnit unit : TimeUnit.values())
    {
      // A trailing S is dropped, so "HOURS", "HOUR" and "H" all match; a lone "S" is kept and
      // means SECONDS. An empty unit matches nothing.
      if (!u.isEmpty() && unit.name().startsWith(u.endsWith("S") && u.length() > 1 ? u.substring(0, u.length() - 1) : u))
        return unit;
    }
    throw new IllegalArgumentException("Cannot read a time step from '" + text + "'");
  }

  /**
   * Sets the step from a length in milliseconds, in the largest unit that divides it evenly (whole
   * days, hours, minutes or seconds).
   */
  public void setTimeStep(long millis)
  {
    TimeUnit[] units = {TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS};
    for (TimeUnit unit : units)
    {
      // Zero skips the loop and gives 0 SECONDS. Example: 5400000 is not whole hours, so it
      // becomes 90 MINUTES; 1500 falls through and becomes 1 SECONDS. Months and years are never
      // chosen.
      if (millis != 0 && millis % unit.getMillis() == 0)
      {
        _unit = unit;
        _amount = (int) (millis / unit.getMillis());
        return;
      }
    }
    _unit = TimeUnit.SECONDS;
    _amount = (int) (millis / 1000L);
  }

  public TimeUnit getUnit()
  {
    return _unit;
  }

  /** The number of units; negative for a step backward. */
  public int getAmount()
  {
    return _amount;
  }

  public void setAmount(int amount)
  {
    _amount = amount;
  }

  /** Nominal length in milliseconds. */
  public long getInterval()
  {
    // Nominal, so 1 MONTHS is 2592000000 ms whatever the month.
    return _unit.getMillis() * _amount;
  }

  /** Moves the calendar forward by this step (backward for a negative count). */
  public void advanceCalendar(Calendar calendar)
  {
    // Calendar.add keeps months exact, so a month step covers 28 to 31 days.
    calendar.add(_unit.getCalendarField(), _amount);
  }

  /**
   * Moves the calendar back to the last boundary of the step's interval at or before it, e.g. to
   * the top of the hour, to midnight for days, or to the first of the month; for counts above one
   * the unit's field is also brought down to a multiple of the count (6 HOURS snaps 14:20 to
   * 12:00).
   */
  public static void snapCalendarBackToInterval(Calendar calendar, TimeStep timeStep)
  {
    if (timeStep == null || timeStep._amount == 0)
      return;
    // A backward step snaps the same way as a forward one.
    int count = Math.abs(timeStep._amount);
    calendar.set(Calendar.MILLISECOND, 0);
    // The cases fall through, so each unit clears every finer field; SECONDS clears only
    // milliseconds.
    switch (timeStep._unit)
    {
      case YEARS:
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        // fall through
      case MONTHS:
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // fall through
      case DAYS:
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // fall through
      case HOURS:
        calendar.set(Calendar.MINUTE, 0);
        // fall through
      case MINUTES:
        calendar.set(Calendar.SECOND, 0);
        // fall through
      default:
        break;
    }
    int field = timeStep._unit.getCalendarField();
    int value = calendar.get(field);
    // DAY_OF_MONTH counts from 1, the other fields from 0. Example: 3 DAYS snaps the 8th to the
    // 7th; 3 MONTHS snaps field value 4 to 3.
    int base = (field == Calendar.DAY_OF_MONTH) ? 1 : 0;
    if (count > 1)
      calendar.set(field, base + ((value - base) / count) * count);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof TimeStep))
      return false;
    TimeStep o = (TimeStep) obj;
    // Compares unit and count, so 6 HOURS and 360 MINUTES are not equal although their intervals
    // are.
    return _unit == o._unit && _amount == o._amount;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(_unit, _amount);
  }

  @Override
  public String toString()
  {
    // This form is read back by the String constructor.
    return _amount + " " + _unit.name();
  }
}
