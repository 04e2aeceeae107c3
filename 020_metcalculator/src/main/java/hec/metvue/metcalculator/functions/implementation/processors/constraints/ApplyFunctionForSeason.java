package hec.metvue.metcalculator.functions.implementation.processors.constraints;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * This function constrains a function to TINs but only those TINs that are "in seasonal range"
 * 
 *
 */
public class ApplyFunctionForSeason extends ApplyFunctionForTimeWindow
{
	private static final String START_DATE = "STARTDATE";
	private static final String END_DATE = "ENDDATE";
	private static final String DATEFORMAT = "MMdd";
	
	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

	// used for temporary (and synchronized) operations
	private final Calendar myCalendar = Calendar.getInstance(GMT);


	private Date startDate;
	private Date endDate;
	
	@Override
	public LoadableFunction create()
	{
		return new ApplyFunctionForSeason();
	}
	
	@Override
	protected boolean isDateRangeYearless()
	{
		return true;
	}
	
	@Override
	protected boolean isInRange(DateRange dr)
	{
		// Both ends of the TIN timespan must fall inside the season. Each end is checked against
		// the season as placed in its own year.
		return isDateWithinSeason(dr.getStartDate()) && isDateWithinSeason(dr.getEndDate());
	}
	
	@Override
	protected boolean intersects(DateRange dr)
	{
		// Containing one endpoint counts as overlap, so a span that covers the whole season
		// without an endpoint inside it is missed.
		return isDateWithinSeason(dr.getStartDate()) || isDateWithinSeason(dr.getEndDate());
	}
	
	/**
	 * Return true if the date is not before the set start date and not after the day following the set end date.
	 * The start and end dates are set to the year of the date passed in.
	 */
	private synchronized boolean isDateWithinSeason(Date date)
	{
		// The calendar is shared state, which is why this method is synchronized.
		myCalendar.setTime(date);
		int checkYear = myCalendar.get(Calendar.YEAR);
		
		myCalendar.setTime(startDate);
		int startMonth = myCalendar.get(Calendar.MONTH);
		int startDay = myCalendar.get(Calendar.DAY_OF_MONTH);
		// Resetting to epoch clears minutes, seconds and milliseconds before the fields are set.
		// Only the month and day of startDate are used.
		myCalendar.setTimeInMillis(0);
		myCalendar.set(Calendar.YEAR, checkYear);
		myCalendar.set(Calendar.MONTH, startMonth);
		myCalendar.set(Calendar.DAY_OF_MONTH, startDay);
		myCalendar.set(Calendar.HOUR_OF_DAY, 0);
		Date boundingStartDate = myCalendar.getTime();
		
		myCalendar.setTime(endDate);
		int endMonth = myCalendar.get(Calendar.MONTH);
		int endDay = myCalendar.get(Calendar.DAY_OF_MONTH);
		myCalendar.setTimeInMillis(0);
		myCalendar.set(Calendar.YEAR, checkYear);
		myCalendar.set(Calendar.MONTH, endMonth);
		myCalendar.set(Calendar.DAY_OF_MONTH, endDay);
		myCalendar.set(Calendar.HOUR_OF_DAY, 0);
		// The end bound is midnight after the end day, so the whole end day is included. Example:
		// end 0331 in 2020 gives 2020-04-01 00:00 GMT.
		myCalendar.add(Calendar.DAY_OF_MONTH, 1);
		Date boundingEndDate = myCalendar.getTime();
		
		// A season that wraps the year end, such as 1101 to 0228, gives a start after the end, so
		// a date matches if it is on or after the start or on or before the end.
		if (boundingStartDate.after(boundingEndDate))
		{
			return !date.before(boundingStartDate) || !date.after(boundingEndDate);
		}
		return !date.before(boundingStartDate) && !date.after(boundingEndDate);
	}
	
	public Date getStartDate()
	{
		return startDate;
	}
	
	public Date getEndDate()
	{
		return endDate;
	}
	
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
		// The base date range is rebuilt from both fields, so either one may still be null here.
		setDateRange(new DateRange(this.startDate, this.endDate));
	}
	
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
		setDateRange(new DateRange(this.startDate, this.endDate));
	}
	
	@Override
	public boolean load(JsonObject object)
	{
		// Clearing first makes a failed parse yield null, not a stale value from an earlier load.
		startDate = null;
		endDate = null;
		DateFormat format = getDateFormat();
		
		if(object.has(START_DATE)) 
		{
			String startMonthString = object.get(START_DATE).getAsString();
			try 
			{
				// MMdd with no year parses into 1970 GMT; only the month and day matter later.
				startDate = format.parse(startMonthString);
			} 
			catch (ParseException e)
			{
				Logger.getLogger(ApplyFunctionForSeason.class.getName()).severe("Could not parse start date: " + startMonthString);
			}
		}
		
		if(object.has(END_DATE)) 
		{
			String endMonthString = object.get(END_DATE).getAsString();
			try 
			{
				endDate = format.parse(endMonthString);
			} 
			catch (ParseException e)
			{
				Logger.getLogger(ApplyFunctionForSeason.class.getName()).severe("Could not parse end date: " + endMonthString);
			}
		}
		setDateRange(new DateRange(startDate, endDate));
		// The wrapped function is loaded only if both dates parsed, because of the short circuit.
		return startDate != null && endDate != null && super.loadWrappedFunction(object);
	}
	
	private static SimpleDateFormat getDateFormat()
	{
		SimpleDateFormat retval = new SimpleDateFormat(DATEFORMAT); 
		retval.setTimeZone(GMT);
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		DateFormat format = getDateFormat();
		// This throws if either date is null.
		writer.name(START_DATE).value(format.format(startDate));
		writer.name(END_DATE).value(format.format(endDate));
		super.writeWrappedFunction(writer);
	}

}
