package hec.metvue.plugins.helpers.prism;

import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The XML metadata file beside a PRISM or GeoTIFF grid, in the FGDC metadata layout PRISM grids
 * come with: the title (idinfo/citation/citeinfo/title), the time span
 * (idinfo/timeperd/timeinfo/rngdates: begdate and enddate as yyyyMMdd, begtime and endtime as
 * HHmmss, a trailing Z meaning UTC) and the grid values (eainfo/detailed/attr: attrlabl the
 * parameter, attrdef the DSS data type, attrdomv/rdom/attrunit the units). A date without a time
 * begins at the start of its day and, as an end, ends at the end of its day. An element this
 * program adds, timeinfo/timezone, names the time zone of the times.
 */
public class PrismXMLFileHandler
{
	private static final String TIMEZONE = "timezone";

	private final File _xmlFile;
	private final TimeZone _timeZoneToUseIfUndefined;
	private final TimeZone _timeZoneOverride;
	private TimeZone _timeZoneToUse;
	private Date _imageBegTime;
	private Date _imageEndTime;
	private String _title;
	private String _zUnits;
	private String _parameter;
	private String _dataType;

	/**
	 * @param timeZoneToUseIfUndefined the zone of times when the file names none
	 * @param timeZoneOverride the zone of all times, whatever the file says; also the zone times are
	 *            written in
	 */
	public PrismXMLFileHandler(File xmlFile, TimeZone timeZoneToUseIfUndefined, TimeZone timeZoneOverride)
	{
		_xmlFile = xmlFile;
		_timeZoneToUseIfUndefined = timeZoneToUseIfUndefined;
		_timeZoneOverride = timeZoneOverride;
	}

	/**
	 * Reads the file.
	 *
	 * @return true when it was read and gave both the begin and the end date; a missing file adds
	 *         no message, an unreadable one a warning
	 */
	public boolean readXmlFile(List<ErrorMessage> errors)
	{
		// A missing file is no error: false, with no message.
		if (_xmlFile == null || !_xmlFile.isFile())
		{
			return false;
		}
		try
		{
			Element root = new SAXBuilder().build(_xmlFile).getRootElement();
			Element idinfo = root.getChild("idinfo");
			_title = text(idinfo, "citation", "citeinfo", "title");
			Element timeinfo = child(idinfo, "timeperd", "timeinfo");
			String zone = text(timeinfo, TIMEZONE);
			// Zone precedence: the override, then the file's timezone element, then the zone for
			// undefined times. An ID that TimeZone does not know gives GMT.
			_timeZoneToUse = _timeZoneOverride != null ? _timeZoneOverride : zone != null ? TimeZone.getTimeZone(zone) : _timeZoneToUseIfUndefined;
			Element rngdates = child(timeinfo, "rngdates");
			_imageBegTime = parse(text(rngdates, "begdate"), text(rngdates, "begtime"), false);
			_imageEndTime = parse(text(rngdates, "enddate"), text(rngdates, "endtime"), true);
			Element attr = child(root, "eainfo", "detailed", "attr");
			_parameter = text(attr, "attrlabl");
			_dataType = text(attr, "attrdef");
			_zUnits = text(attr, "attrdomv", "rdom", "attrunit");
			// Title, units and parameter are kept even when this returns false for a missing date.
			return _imageBegTime != null && _imageEndTime != null;
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.WARNING, "Cannot read the metadata file " + _xmlFile, ex));
			return false;
		}
	}

	private Date parse(String date, String time, boolean isEnd) throws ParseException
	{
		if (date == null)
		{
			return null;
		}
		// No zone from any source means GMT.
		TimeZone tz = _timeZoneToUse == null ? TimeZone.getTimeZone("GMT") : _timeZoneToUse;
		// A trailing Z means UTC unless an override is given, which then wins over it.
		if (time != null && time.endsWith("Z"))
		{
			time = time.substring(0, time.length() - 1);
			if (_timeZoneOverride == null)
			{
				tz = TimeZone.getTimeZone("GMT");
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat(time == null ? "yyyyMMdd" : "yyyyMMddHHmmss");
		sdf.setTimeZone(tz);
		// A short time is padded with zeros to HHmmss, e.g. "1230" is read as 12:30:00.
		Date d = sdf.parse(time == null ? date : date + (time + "000000").substring(0, 6));
		// An end date without a time ends at the end of its day, e.g. enddate 20200101 gives the
		// start of the next day. A begin date without a time is the start of its own day.
		return (time == null && isEnd) ? new Date(d.getTime() + 24L * 3600L * 1000L) : d;
	}

	/**
	 * Writes the file.
	 *
	 * @param includeTimeZone also names the zone the times are written in
	 * @param keepExistingElements changes only these elements of an existing file, keeping the rest
	 *            of its metadata; else a new file is written
	 */
	public void writeXml(boolean includeTimeZone, boolean keepExistingElements, List<ErrorMessage> errors)
	{
		try
		{
			// With keepExistingElements, the existing document is parsed and only the elements set
			// below change. A missing file starts a new "metadata" document instead.
			Document doc = keepExistingElements && _xmlFile.isFile() ? new SAXBuilder().build(_xmlFile) : new Document(new Element("metadata"));
			Element root = doc.getRootElement();
			// Times are written in the override zone, else the zone for undefined times, else GMT.
			// This is the zone the timezone element names.
			TimeZone tz = _timeZoneOverride != null ? _timeZoneOverride : _timeZoneToUseIfUndefined != null ? _timeZoneToUseIfUndefined : TimeZone.getTimeZone("GMT");
			SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat time = new SimpleDateFormat("HHmmss");
			date.setTimeZone(tz);
			time.setTimeZone(tz);
			set(root, _title, "idinfo", "citation", "citeinfo", "title");
			Element timeinfo = make(root, "idinfo", "timeperd", "timeinfo");
			if (includeTimeZone)
			{
				set(timeinfo, tz.getID(), TIMEZONE);
			}
			// Both the date and the time are always written, so a file written here is never read
			// by the end-of-day rule for a date alone.
			if (_imageBegTime != null)
			{
				set(timeinfo, date.format(_imageBegTime), "rngdates", "begdate");
				set(timeinfo, time.format(_imageBegTime), "rngdates", "begtime");
			}
			if (_imageEndTime != null)
			{
				set(timeinfo, date.format(_imageEndTime), "rngdates", "enddate");
				set(timeinfo, time.format(_imageEndTime), "rngdates", "endtime");
			}
			set(root, _parameter, "eainfo", "detailed", "attr", "attrlabl");
			set(root, _dataType, "eainfo", "detailed", "attr", "attrdef");
			set(root, _zUnits, "eainfo", "detailed", "attr", "attrdomv", "rdom", "attrunit");
			// The file is replaced as a whole, even when existing elements were kept.
			try (OutputStream out = new FileOutputStream(_xmlFile))
			{
				new XMLOutputter(Format.getPrettyFormat()).output(doc, out);
			}
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.WARNING, "Cannot write the metadata file " + _xmlFile, ex));
		}
	}

	/**
	 * Follows the first child of each name along the path. A missing step gives null instead of
	 * failing, so the readers above need no null checks.
	 */
	private static Element child(Element e, String... path)
	{
		for (String name : path)
		{
			if (e == null)
			{
				return null;
			}
			e = e.getChild(name);
		}
		return e;
	}

	private static String text(Element e, String... path)
	{
		Element c = child(e, path);
		// Blank or whitespace-only text counts as absent.
		return c == null || c.getTextTrim().isEmpty() ? null : c.getTextTrim();
	}

	/**
	 * Reuses the first child of each name and creates only the missing ones, so rewriting a value
	 * never duplicates an element.
	 */
	private static Element make(Element e, String... path)
	{
		for (String name : path)
		{
			Element c = e.getChild(name);
			if (c == null)
			{
				c = new Element(name);
				e.addContent(c);
			}
			e = c;
		}
		return e;
	}

	private static void set(Element e, String value, String... path)
	{
		// A null value leaves any existing element and its text untouched.
		if (value != null)
		{
			make(e, path).setText(value);
		}
	}

	/** The zone the times were read in; null until a file is read. */
	public TimeZone getTimeZoneToUse()
	{
		return _timeZoneToUse;
	}

	public Date getImageBegTime()
	{
		return _imageBegTime;
	}

	public void setImageBegTime(Date imageBegTime)
	{
		_imageBegTime = imageBegTime;
	}

	public Date getImageEndTime()
	{
		return _imageEndTime;
	}

	public void setImageEndTime(Date imageEndTime)
	{
		_imageEndTime = imageEndTime;
	}

	public String getTitle()
	{
		return _title;
	}

	public void setTitle(String title)
	{
		_title = title;
	}

	public String getZUnits()
	{
		return _zUnits;
	}

	public void setZUnits(String zUnits)
	{
		_zUnits = zUnits;
	}

	/** The parameter, e.g. "precipitation". */
	public String getParameter()
	{
		return _parameter;
	}

	public void setParameter(String parameter)
	{
		_parameter = parameter;
	}

	/** The DSS data type, e.g. "PER-CUM". */
	public String getDataType()
	{
		return _dataType;
	}

	public void setDataType(String dataType)
	{
		_dataType = dataType;
	}
}
