package hec.metvue.plugins.helpers.prism;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads what a PRISM grid's file name tells: PRISM_&lt;variable&gt;_&lt;stability&gt;_&lt;resolution and
 * period&gt;_&lt;date&gt;_bil, e.g. PRISM_ppt_stable_4kmD2_20200101_bil. The date is a day (yyyyMMdd),
 * a month (yyyyMM) or a year (yyyy), and the grid covers that whole period in the given time
 * zone. The variable gives the parameter and units: ppt precipitation in mm; tmin, tmax and tmean
 * temperature in deg C; tdmean dew point in deg C; vpdmin and vpdmax vapor pressure in hPa.
 */
public class PrismXmlFilenameParser
{
	private final TimeZone _timeZone;
	private Date _begTime;
	private Date _endTime;
	private String _parameter;
	private String _zUnits;

	public PrismXmlFilenameParser(TimeZone timeZone)
	{
		// A null zone means GMT.
		_timeZone = timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone;
	}

	/**
	 * Parses a file name without its extension.
	 *
	 * @return true when the name gave the time span; the parameter and units are set when the
	 *         variable is known
	 */
	public boolean parseFilename(String basename)
	{
		String[] parts = basename.split("_");
		String date = null;
		// The scan runs from the end, so the last part of 4, 6 or 8 digits is the date. A part
		// like "4kmD2" never matches.
		for (int i = parts.length - 1; i >= 0 && date == null; i--)
		{
			if (parts[i].matches("\\d{4}(\\d{2}){0,2}"))
			{
				date = parts[i];
			}
		}
		// Parameter and units are set even when no date is found and false is returned.
		if (parts.length > 1 && parts[0].equalsIgnoreCase("PRISM"))
		{
			setVariable(parts[1].toLowerCase(Locale.ROOT));
		}
		if (date == null)
		{
			// The times keep whatever an earlier parse left in them.
			return false;
		}
		// For example, "202001" is a month, so the span runs from 2020-01-01 00:00 to 2020-02-01
		// 00:00 in the parser's zone.
		int field = date.length() == 8 ? Calendar.DAY_OF_MONTH : date.length() == 6 ? Calendar.MONTH : Calendar.YEAR;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd".substring(0, date.length()));
		sdf.setTimeZone(_timeZone);
		try
		{
			_begTime = sdf.parse(date);
		}
		catch (ParseException ex)
		{
			return false;
		}
		Calendar cal = Calendar.getInstance(_timeZone);
		cal.setTime(_begTime);
		cal.add(field, 1);
		_endTime = cal.getTime();
		return true;
	}

	private void setVariable(String variable)
	{
		switch (variable)
		{
			case "ppt":
				_parameter = "precipitation";
				_zUnits = "mm";
				break;
			case "tmin":
			case "tmax":
			case "tmean":
				_parameter = "temperature";
				_zUnits = "deg C";
				break;
			case "tdmean":
				_parameter = "dew point";
				_zUnits = "deg C";
				break;
			case "vpdmin":
			case "vpdmax":
				_parameter = "vapor pressure";
				_zUnits = "hPa";
				break;
			// An unknown variable leaves parameter and units as they were, which is null on a new
			// parser.
			default:
				break;
		}
	}

	public Date getBegTime()
	{
		return _begTime;
	}

	public Date getEndTime()
	{
		return _endTime;
	}

	public String getParameter()
	{
		return _parameter;
	}

	public String getZUnits()
	{
		return _zUnits;
	}
}
