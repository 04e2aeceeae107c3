/*
 * Identifies one HEC-DSS record by its file name, its pathname and the time zone in which the
 * path's D and E date parts are read, and converts between that identity and text, dates and
 * record lookups. The constructors parse the text form (path, file and zone, split by "|" or " ->
 * "), toString writes it, and a Preferences node stores whole lists of these objects. The D and E
 * parts are parsed lazily into a cached path timespan. That timespan is checked against a separate
 * metadata timespan, taken from the path or from grid info, to flag errors, gaps and overlaps
 * against the previous item. Static helpers build pathnames for date windows, step through a time
 * window querying a DSS file, and substitute wildcard or version parts.
 */
package hec.metvue.util.ioprovider;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DataReference;
import hec.heclib.dss.HecDSSRecordInfo;
import hec.heclib.dss.HecDss;
import hec.heclib.grid.GridInfo;
import hec.metvue.client.DateParser;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import javax.annotation.Nonnull;

/**
 * Equality and hashing use the file name, path and time zone only; the timespans, provider class,
 * group number and extents do not affect them.
 */
public class DssDataObject implements Serializable, ITINIdentifier {

	/**
	 * Relative form of _dssFilename produced for cachedRootDir by toString(File, ...); it is
	 * recomputed whenever a different root is passed.
	 */
	private String cachedFilename;
	private File cachedRootDir;
	public static final String PATH_WILDCARD = "*";
	public static final String PATH_DELIMITER = "/";

	/**
	 * Pairs each constant with its DSS curve-type text, which getDssCurveTypeName returns and
	 * getCurveType matches.
	 */
	public enum CurveType {
		PerCum("PER-CUM"),
		InstVal("INST-VAL"),
		InstCum("INST-CUM"),
		PerAver("PER-AVER");


		private final String _dssCurveType;
		CurveType( String dssCurveType){
			_dssCurveType = dssCurveType;
		}

		/**
		 * Matching ignores case, so "per-cum" gives PerCum; an unknown name throws
		 * IllegalArgumentException rather than returning null.
		 */
		static public CurveType getCurveType(String dssCurveType){
			for( CurveType ct : values() ){
				if( ct._dssCurveType.equalsIgnoreCase( dssCurveType ))
					return ct;
			}
			throw new java.lang.IllegalArgumentException( dssCurveType + " is not parseable as a DSS curve type");
		}

		public String getDssCurveTypeName(){
			return _dssCurveType;
		}
	}

	/**
	 * Filter for getGridPathsForTimeWindow: records present in the file, records absent from it,
	 * or every stepped path.
	 */
	public enum RetrieveType { ExistingOnly, MissingOnly, Both }

	public static final TimeZone DefaultDSSImageTimezone = TimeZone.getTimeZone("GMT"); // GMT
	private static final long serialVersionUID = 7809205065633913435L;

	/**
	 * HH prints hours 00 to 23, so a start at midnight is written as 0000.
	 */
	public static final String Fmt0to23 = "ddMMMyyyy:HHmm";
	/**
	 * kk prints hours 01 to 24, so midnight becomes 2400 of the same date; callers that use this
	 * for end dates then move 2400 onto the previous date.
	 */
	public static final String Fmt1to24 = "ddMMMyyyy:kkmm";

	private static final String Fmt0to23_tz = "ddMMMyyyy:HHmm z";
	private static final String Fmt1to24_tz = "ddMMMyyyy:kkmm z";

	/**
	 * Layout of a record's last-written time string; formatters built from it get no time zone, so
	 * they parse in the JVM default zone.
	 */
	public static final String DssRecordInforDateFormat = "ddMMMyyyy, HH:mm:ss";
	/**
	 * Layout of GridInfo start and end strings, which updateMetaDataTimespan parses in the path's
	 * time zone.
	 */
	public static final String GridDateFormat = "dd MMMM yyyy, HH:mm";
	public static final String TINDateFormat = "ddMMMyyyy, HH:mm";
	private static final String EMPTYSTRING = "";
	
	private Class<? extends ITINProvider> _tinProviderClass = null;

	private String _dssFilename;
	private String _dssPath;
	private final TimeZone _tzOfPath;
	/**
	 * Range from the path's D and E parts; it stays null until getTimespanOfPath succeeds and is
	 * rebuilt while either end is null.
	 */
	private DateRange _timespanOfPath = null;
	/**
	 * Final so the same instance is kept; values are replaced through setters, and both ends null
	 * means no metadata yet.
	 */
	private final DateRange _timespanOfMetadata = new DateRange(null,null);
	/**
	 * Set once a metadata source has been tried, so getMetadataTimespan parses the path at most
	 * once even when parsing fails.
	 */
	private boolean _timespanOfMetadataChecked = false;
	/**
	 * -2 is the default; getLapOrGapIndicator treats -1 and -2 alike as ungrouped, and treats -3
	 * as a group whose members must share one range.
	 */
	private int _spatialAggregationGroupNumber = -2;

	public static final String SEPARATOR = " -> ";
	/**
	 * Maps US zone abbreviations to fixed GMT offsets, so EDT gives GMT-4 all year rather than
	 * following daylight-saving rules.
	 */
	public final static Map<String,String> AlternateTimeZones = new HashMap<String, String>();

	/**
	 * Lowercase month keys for parseDssCatalogImageDate; an unknown abbreviation makes valueOf
	 * throw, and that method turns the exception into null.
	 */
	private static enum DssPathMonths { jan,feb,mar,apr,may,jun,jul,aug,sep,oct,nov,dec }

	static {
		AlternateTimeZones.put( "EDT", "GMT-4" );
		AlternateTimeZones.put( "CDT", "GMT-5" );
		AlternateTimeZones.put( "MDT", "GMT-6" );
		AlternateTimeZones.put( "PDT", "GMT-7" );
		AlternateTimeZones.put( "AKDT", "GMT-8" );
		AlternateTimeZones.put( "EST", "GMT-5" );
		AlternateTimeZones.put( "CST", "GMT-6" );
		AlternateTimeZones.put( "MST", "GMT-7" );
		AlternateTimeZones.put( "PST", "GMT-8" );
		AlternateTimeZones.put( "AKST", "GMT-9" );
	}

	private ExtentsReadConstraint _extentsReadConstraint;

	/**
	 * Picks " -> " when the text contains it and "|" otherwise, so both the display form and the
	 * persisted form can be parsed.
	 */
	public DssDataObject(String value) {
		this(value, value.contains(SEPARATOR) ? SEPARATOR : "|");
	}

	/**
	 * Splits the text into path, file and an optional time zone ID, in that order; fewer than two
	 * fields throws IllegalArgumentException. TimeZone.getTimeZone turns an unknown zone ID into
	 * GMT, and a missing third field gives DefaultDSSImageTimezone. Example:
	 * "/A/B/C/01JAN2000:0000//F/|data.dss|UTC" gives that path, the file "data.dss" and the zone
	 * UTC.
	 */
	public DssDataObject(String value, String sep) {

		// Puts a backslash before every separator character so that split matches the separator
		// literally; for example "|" becomes the regex "\|". A separator must therefore avoid
		// letters and digits, which would turn into regex classes or back-references once escaped.
		StringBuilder sb = new StringBuilder();
		for( int i=0; i<sep.length(); i++)
			sb.append("\\").append(sep.charAt(i));

		String[] parts = value.split(sb.toString());
		if (parts.length < 2) {
			throw new IllegalArgumentException("Not a valid DssDataObject");
		}
		String dssPath = parts[0];
		String dssFilename = parts[1];

		setFileAndPathname( dssFilename, dssPath );

		if (parts.length > 2) {
			this._tzOfPath = TimeZone.getTimeZone(parts[2]);
		} else {
			this._tzOfPath = DefaultDSSImageTimezone;
		}

	}

	/**
	 * Copies the identity, both timespans, the group number and the provider class. The metadata
	 * dates are copied value by value into this object's own final range instead of sharing the
	 * other object's range. The cached relative filename is not copied; it is rebuilt on first
	 * use.
	 */
	public DssDataObject(DssDataObject other) {
		this._dssPath = other._dssPath;
		this._dssFilename = other._dssFilename;
		this._tzOfPath = other._tzOfPath;
		this._timespanOfMetadata.setDates(other._timespanOfMetadata.getStartDate(), other._timespanOfMetadata.getEndDate());
		this._timespanOfMetadataChecked = other._timespanOfMetadataChecked;
		this._tinProviderClass = other._tinProviderClass;
		this._timespanOfPath = new DateRange(other._timespanOfPath);
		this._spatialAggregationGroupNumber = other._spatialAggregationGroupNumber;
		if( other.isExtentsDefined() )
			this._extentsReadConstraint = new ExtentsReadConstraint( other._extentsReadConstraint);
	}

	public DssDataObject(String dssFilename, String dssPath, TimeZone tzOfPath) {
		setFileAndPathname( dssFilename, dssPath );
		this._tzOfPath = tzOfPath;
	}

	private void setFileAndPathname(String dssFilename, String dssPath) {
		this._dssFilename = dssFilename;
		this._dssPath = dssPath;
	}

	@Override
	public Class<? extends ITINProvider> getTinProviderClass(){
		return _tinProviderClass;
	}

	@Override
	public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass){
		_tinProviderClass = tinProviderClass;
	}

	/**
	 * @return the dssFilename
	 */
	public String getDssFileName() {
		return _dssFilename;
	}

	/**
	 * @return the dssPath
	 */
	public String getDssPath() {
		return _dssPath;
	}

	public TimeZone getTimezoneForPath() {
		return _tzOfPath;
	}

	/**
	 * Mixes the same three fields that equals compares, hashing the zone by its ID.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		hash = 17 * hash + (this._dssFilename != null ? this._dssFilename.hashCode() : 0);
		hash = 17 * hash + (this._dssPath != null ? this._dssPath.hashCode() : 0);
		hash = 17 * hash + (this._tzOfPath != null ? this._tzOfPath.getID().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;

		if (getClass() != obj.getClass())
			return false;
		final DssDataObject other = (DssDataObject) obj;
		if (!Objects.equals(this._dssFilename, other._dssFilename))
			return false;
		if (!Objects.equals(this._dssPath, other._dssPath))
			return false;
		return Objects.equals(this._tzOfPath, other._tzOfPath);
	}

	/**
	 * Returns null instead of throwing for any text the single-argument constructor rejects.
	 */
	public static DssDataObject parse(String text) {
		try {
			return new DssDataObject(text);
		} catch (Exception e) {
			// parse error
			return null;
		}
	}

	@Override
	public String toString() {
		return toString("|", true);
	}

	public String toString(String sep, boolean includeTimezone) {
		return toString( (File)null, sep, includeTimezone);
	}

	/**
	 * The filename relative to rootDir (which may be null) is cached together with that root under
	 * this object's lock, so repeated calls with the same root skip the path computation. The
	 * output is the path, sep and the file, followed by sep and the zone ID when includeTimezone
	 * is true and a zone is set.
	 */
	public String toString(File rootDir, String sep, boolean includeTimezone) {
		// cache the relative filename per root directory
		synchronized (this) {
			if ( cachedFilename == null || !Objects.equals(rootDir, cachedRootDir) ) {
				cachedFilename = FileHelper.getRelativePath(rootDir, _dssFilename);
				cachedRootDir = rootDir;
			}
		}
		return _dssPath + sep + cachedFilename + (includeTimezone && _tzOfPath != null ? sep + _tzOfPath.getID() : "");
	}

	private String toString(String dssFilename, String sep, boolean includeTimezone) {
		return _dssPath + sep + dssFilename + (includeTimezone && _tzOfPath != null ? sep + _tzOfPath.getID() : "");
	}

	/**
	 * Skips the relative-path step and the cache: it writes the stored filename as is, with "|"
	 * and no time zone.
	 */
	@Override
	public String toStringFast() {
		return toString(_dssFilename, "|", false);
	}

	/**
	 * Builds a label of the form "<duration> ??? <path>". The duration is the path timespan's
	 * length from DURATIONCHOICES, or "0 Dur " when it is zero. " ???" is added when metadata
	 * dates exist and differ from the path dates. The path follows, rendered in tz. Without a
	 * complete path timespan, only the path is shown.
	 */
	@Override
	public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
		StringBuilder sb = new StringBuilder();

		DateRange timespanCur = getTimespanOfPath();
		if (timespanCur != null && timespanCur.getEndDate() != null && timespanCur.getStartDate() != null) {
			DateRange timespanOfMetadata = getMetadataTimespan();

			if (timespanCur.getEndDate().getTime() - timespanCur.getStartDate().getTime() == 0) {
				sb.append("0 Dur ");
			} else {
				String duration = IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(timespanCur.getEndDate().getTime() - timespanCur.getStartDate().getTime());
				sb.append(duration);
			}

			if (	timespanOfMetadata != null &&
					timespanOfMetadata.getStartDate() != null &&
					timespanOfMetadata.getEndDate() != null &&
			        (
						!timespanCur.getStartDate().equals(timespanOfMetadata.getStartDate())
						||
						!timespanCur.getEndDate().equals(timespanOfMetadata.getEndDate())
					)
					) {
				sb.append(" ???");
			}
			sb.append(' ');
		}
		// Empty D and E parts stay empty and no zone suffix is added, so the label stays close to
		// the stored path.
		sb.append(createDssPathForTimeZone(tz, false, true));

		return sb.toString();
	}

	/**
	 * Fills the metadata dates lazily from the path's D and E parts using DateParser, but only
	 * when no dates are set and no source has been tried yet. Splitting on "/" puts D at index 4
	 * and E at index 5. A failed start stays null; an empty or failed end copies the start, giving
	 * a zero-length range.
	 */
	public DateRange getMetadataTimespan() {
		if (!_timespanOfMetadataChecked && _timespanOfMetadata.getStartDate() == null && _timespanOfMetadata.getEndDate() == null) {
			// Set before parsing so a path that fails to parse is not tried again on later calls.
			_timespanOfMetadataChecked = true;
			String[] pathParts = _dssPath.split("/");
			DateFormat tINDateFormat = new SimpleDateFormat(TINDateFormat);
			tINDateFormat.setTimeZone(_tzOfPath);
			try {
				_timespanOfMetadata.setStartDate(DateParser.parseDateString(pathParts[4], _tzOfPath, null));
			} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			}
			try {
				if (pathParts[5] != null && !pathParts[5].isEmpty()) {
					_timespanOfMetadata.setEndDate(DateParser.parseDateString(pathParts[5], _tzOfPath, null));
				} else {
					_timespanOfMetadata.setEndDate(_timespanOfMetadata.getStartDate());
				}
			} catch (Exception ex) {
				_timespanOfMetadata.setEndDate(_timespanOfMetadata.getStartDate());
				MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			}
		}
		return _timespanOfMetadata;
	}

	/**
	 * Overwrites the metadata dates from grid info strings, read in GridDateFormat and the path's
	 * zone; a string that fails to parse leaves that end unchanged. It also marks the metadata as
	 * checked, so the path-based fallback in getMetadataTimespan never replaces these values. A
	 * null gridInfo changes nothing.
	 */
	public void updateMetaDataTimespan(GridInfo gridInfo) {
		if (gridInfo != null) {
			_timespanOfMetadataChecked = true;
			DateFormat gridDateFormat = new SimpleDateFormat(GridDateFormat);
			gridDateFormat.setTimeZone(_tzOfPath);

			try {
				_timespanOfMetadata.setStartDate(gridDateFormat.parse(gridInfo.getStartTime()));
			} catch (Exception ex) {
				MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			}
			try {
				_timespanOfMetadata.setEndDate(gridDateFormat.parse(gridInfo.getEndTime()));
			} catch (Exception ex) {
				MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			}
		}
	}

	@Override
	public DateRange getTinTimespan() {
		return getTimespanOfPath();
	}

	/**
	 * Parses the D and E parts with parseDssCatalogImageDate in the path's zone and caches the
	 * resulting range. When only one part is present the range has zero length at that date, with
	 * a separate Date object at each end so changing one does not move the other. Example: D
	 * "01JAN2000:0000" and E "" give 01 Jan 2000 00:00 at both ends. When neither part parses, the
	 * method returns null or the range cached earlier.
	 */
	public DateRange getTimespanOfPath() {
		if (_timespanOfPath == null || _timespanOfPath.getStartDate() == null || _timespanOfPath.getEndDate() == null) {
			// splitPath puts parts A to F at indexes 0 to 5, so D is at 3 and E at 4.
			String[] parts = splitPath(_dssPath);
			if (parts == null) {
				return null;
			}
			try {
				Date partd = null;
				Date parte = null;

				if (!parts[3].isEmpty()) {
					partd = parseDssCatalogImageDate(parts[3], _tzOfPath);
				}
				if (!parts[4].isEmpty()) {
					parte = parseDssCatalogImageDate(parts[4], _tzOfPath);
				}
				if (partd != null && parte == null) {
					_timespanOfPath = new DateRange(
						partd,
						new Date(partd.getTime())
					);
				} else if (partd == null && parte != null) {
					_timespanOfPath = new DateRange(
						new Date(parte.getTime()),
						parte
					);
				} else if (partd != null) {
					_timespanOfPath = new DateRange(
						partd,
						parte
					);

				}
			} catch (Exception ex) {
				MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);

			}
		}
		return _timespanOfPath;
	}

	/**
	 * Stores a copy, so later changes to the caller's Date do not alter the metadata.
	 */
	public void setMetadataStartDate(Date date) {
		_timespanOfMetadata.setStartDate(date == null ? null : new Date(date.getTime()));
	}

	public void setMetadataEndDate(Date date) {
		_timespanOfMetadata.setEndDate(date == null ? null : new Date(date.getTime()));
	}

	@Override
	public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
		return "Source: " + toString((File) null, SEPARATOR, false);
	}

	/**
	 * The checks run in a fixed order. Metadata that disagrees with the path timespan gives
	 * hasTimespanError, and absent metadata gives noTimespanMetadata. Next, a missing path
	 * timespan, or a zero-length one in group -1 or -2, gives none. Only after those checks is the
	 * previous item compared.
	 */
	@Override
	public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
		DateRange timespanCur = getTimespanOfPath();
		if (timespanCur != null) {
			DateRange timespanOfMetadata = getMetadataTimespan();
			if (	timespanOfMetadata.getStartDate() != null &&
					timespanOfMetadata.getEndDate() != null &&
			       (
						!timespanCur.getStartDate().equals(timespanOfMetadata.getStartDate())
						||
						!timespanCur.getEndDate().equals(timespanOfMetadata.getEndDate())
					)
					) {
				return LapOrGap.hasTimespanError;
			} else if (timespanOfMetadata.getStartDate() == null && timespanOfMetadata.getEndDate() == null) {
				return LapOrGap.noTimespanMetadata;
			}
		}

		if (timespanCur == null) {
			return LapOrGap.none; // no timespan data for item
		} else if (	timespanCur.getStartDate().equals(timespanCur.getEndDate())
		        &&
					(
						getSpatialAggregationGroupNumber() == -1
						||
						getSpatialAggregationGroupNumber() == -2
					)
				  ) {
			return LapOrGap.none; // no overlaps for zero - duration
		}

		// For an ungrouped item (-1 or -2), or one in a different group from the previous item,
		// the previous end is compared with this start. For a 07:00 start, a previous end of 06:00
		// gives hasGap, 08:00 gives hasLap, and exactly 07:00 gives none.
		if (previousItemInList != null) {
			if (	getSpatialAggregationGroupNumber() == -1
			        ||
					getSpatialAggregationGroupNumber() == -2
			        ||
					getSpatialAggregationGroupNumber() != previousItemInList.getSpatialAggregationGroupNumber()
				) {
				DateRange timespanPrev = previousItemInList.getTinTimespan();
				if (timespanPrev != null) {
					if (timespanPrev.getEndDate().before(timespanCur.getStartDate())) {
						return LapOrGap.hasGap;
					} else if (timespanPrev.getEndDate().after(timespanCur.getStartDate())) {
						return LapOrGap.hasLap;
					}
				}
			} else if (getSpatialAggregationGroupNumber() == -3) {

				// Reached only when both items share a group number other than -1 or -2. In group
				// -3 the members must cover exactly the same range, and any difference gives
				// nonOverlapSpatialMosaic; other shared groups give none.
				DateRange timespanPrev = previousItemInList.getTinTimespan();
				if (	timespanPrev != null &&
				         (
							!timespanCur.getStartDate().equals(timespanPrev.getStartDate())
							||
							!timespanCur.getEndDate().equals(timespanPrev.getEndDate())
						)
						) {
					return LapOrGap.nonOverlapSpatialMosaic;
				}

			}
		}

		return LapOrGap.none;

	}

	@Override
	public int getSpatialAggregationGroupNumber() {
		return _spatialAggregationGroupNumber;
	}

	@Override
	public void setSpatialAggregationGroupNumber(int groupNumber) {
		_spatialAggregationGroupNumber = groupNumber;
	}

	public boolean isValidImagePath() {
		return isValidImagePath(getDssPath());
	}

	/**
	 * A valid image path has six parts, and at least one of A, B, C or F is set. Its D and E
	 * parts, where non-empty, must parse as 14-character dates. The default zone is used only to
	 * test whether they parse, and any exception counts as invalid.
	 */
	public static boolean isValidImagePath(String path) {
		try {
			java.util.Vector<String> pathparts = DSSPathname.parseDssPath(path);
			if (pathparts == null || pathparts.size() != 6) {
				return false;
			}
			if (	( !pathparts.get(3).isEmpty() && parseDssCatalogImageDate(pathparts.get(3), TimeZone.getDefault()) == null )
			        ||
			        ( !pathparts.get(4).isEmpty() && parseDssCatalogImageDate(pathparts.get(4), TimeZone.getDefault()) == null )
				) {
				return false;
			}
			if (pathparts.get(0).isEmpty() && pathparts.get(1).isEmpty() && pathparts.get(2).isEmpty() && pathparts.get(5).isEmpty()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Parses the fixed layout ddMMMyyyy:HHmm by character position rather than with
	 * SimpleDateFormat, and accepts the month abbreviation in any case. Example: "25JUN2010:1830"
	 * gives day 25, month index 5, year 2010 and 18:30 in the given zone. A length other than 14,
	 * a non-numeric field or an unknown month returns null. The calendar stays lenient, so an hour
	 * of 24 rolls over to 00:00 on the next day.
	 */
	public static Date parseDssCatalogImageDate(String s, TimeZone tzToParseDateWith) {
		if (s.length() != 14) {
			return null;
		}
		try {
			// expected layout: ddMMMyyyy:HHmm
			int yr = Integer.parseInt(s.substring(5, 9));
			String ms = s.substring(2, 5).toLowerCase();
			int day = Integer.parseInt(s.substring(0, 2));
			int hr = Integer.parseInt(s.substring(10, 12));
			int min = Integer.parseInt(s.substring(12, 14));
			GregorianCalendar gc = new GregorianCalendar(tzToParseDateWith);
			// Clears every field, including seconds and milliseconds, so the result falls exactly
			// on the minute.
			gc.clear();
			switch (DssPathMonths.valueOf(ms)) {
				case jan:
					gc.set(yr, 0, day, hr, min);
					break;
				case feb:
					gc.set(yr, 1, day, hr, min);
					break;
				case mar:
					gc.set(yr, 2, day, hr, min);
					break;
				case apr:
					gc.set(yr, 3, day, hr, min);
					break;
				case may:
					gc.set(yr, 4, day, hr, min);
					break;
				case jun:
					gc.set(yr, 5, day, hr, min);
					break;
				case jul:
					gc.set(yr, 6, day, hr, min);
					break;
				case aug:
					gc.set(yr, 7, day, hr, min);
					break;
				case sep:
					gc.set(yr, 8, day, hr, min);
					break;
				case oct:
					gc.set(yr, 9, day, hr, min);
					break;
				case nov:
					gc.set(yr, 10, day, hr, min);
					break;
				case dec:
					gc.set(yr, 11, day, hr, min);
					break;
			}
			return gc.getTime();
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
		}
		return null;
	}

	/**
	 * Rewrites the D and E parts from the path timespan in tz, the start in 00-23 style and the
	 * end in 01-24 style, with an optional zone suffix. With leaveEmptyTimePartsEmpty set, only
	 * parts that already hold a date are rewritten. Without a path timespan the parts are kept
	 * unchanged, and a formatting exception replaces both with "???". Null is returned only when
	 * splitPath fails.
	 */
	public String createDssPathForTimeZone(final TimeZone tz, boolean includeTzString, boolean leaveEmptyTimePartsEmpty) {
		DateRange dateRange = getTimespanOfPath();
		String[] parts = splitPath(_dssPath);
		if (parts == null) {
			return null;
		}

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(Fmt0to23);
			if (dateRange != null) {
				sdf.setTimeZone(tz);

				if (!parts[3].isEmpty() || !leaveEmptyTimePartsEmpty) {
					sdf.applyPattern(includeTzString ? Fmt0to23_tz : Fmt0to23);
					parts[3] = dateRange.getStartDate() == null ? "" : sdf.format(dateRange.getStartDate());
				}
				if (!parts[4].isEmpty() || !leaveEmptyTimePartsEmpty) {
					sdf.applyPattern(includeTzString ? Fmt1to24_tz : Fmt1to24);
					parts[4] = dateRange.getEndDate() == null ? "" : sdf.format(dateRange.getEndDate());
					// An end at midnight prints as 2400 on its own date, so it is moved to 2400 of
					// the previous date: 02 Jan 2000 00:00 becomes "01JAN2000:2400". Any other
					// hour-24 time, such as 2430, is rewritten as 0030 on the same date.
					if (parts[4].contains(":2400")) {
						// replace with day before
						Date d2x = new Date(dateRange.getEndDate().getTime() - 1000 * 60 * 60 * 24);
						parts[4] = sdf.format(d2x);
					} else if (parts[4].contains(":24")) {
						// replace with "00"
						parts[4] = parts[4].replace(":24", ":00");
					}

				}

			}

			return makePath(parts);
		} catch (Exception exception) {
			parts[3] = "???";
			parts[4] = "???";
		}
		return makePath(parts);
	}

	public String createDssPathForDates(Date d1, Date d2) {
		return createDssPathForDates(_dssPath, d1, d2, null);
	}

	public String createDssPathForDates(Date d1, Date d2, TimeZone tz) {
		return createDssPathForDates(_dssPath, d1, d2, tz);
	}

	public static String createDssPathForDates(String path, Date d1, Date d2) {
	 return createDssPathForDates(path, d1, d2, null);
	}

	/**
	 * Builds a pathname from the template's A, B, C and F parts, with D and E set from d1 and d2;
	 * with a null tz the formatters use the JVM default zone. When d2 equals d1 the E part is left
	 * empty and D comes from correctInstValuePath. Any failure, such as a template with more than
	 * six parts or a null date, returns null.
	 */
	public static String createDssPathForDates(String path, Date d1, Date d2, final TimeZone tz) {
		try {
			String[] pathparts = new String[]{"", "", "", "", "", ""};
			// Dropping the leading slash puts the A part at index 0; trailing empty parts, which
			// split drops, keep their "" default.
			String pathpartsSplit[] = path.substring(1).split("/");
			System.arraycopy(pathpartsSplit, 0, pathparts, 0, pathpartsSplit.length);
			StringBuilder sb = new StringBuilder();

			SimpleDateFormat dssCatalogDateParser = new SimpleDateFormat(Fmt0to23);
			if (tz != null) {
				dssCatalogDateParser.setTimeZone(tz);
			}

			SimpleDateFormat dssCatalogDate2Formatter = new SimpleDateFormat(Fmt1to24);
			if (tz != null) {
				dssCatalogDate2Formatter.setTimeZone(tz);
			}

			String d1s = dssCatalogDateParser.format(d1);
			String d2s = dssCatalogDate2Formatter.format(d2);
			if (d2 != null && !d2.equals(d1)) {
				if (d2s.endsWith(":2400")) {
					// replace with day before
					Date d2x = new Date(d2.getTime() - 1000 * 60 * 60 * 24);
					// With a zone, the code steps back one calendar day instead of a fixed 24
					// hours, so an end falling on a daylight-saving change day still lands on the
					// previous midnight.
					if (tz != null) {
						Calendar cal = Calendar.getInstance(tz);
						cal.setTime(d2);
						cal.add(Calendar.DATE, -1);
						d2x = cal.getTime();
					}

					d2s = dssCatalogDate2Formatter.format(d2x);
				} else if (d2s.contains(":24")) {
					// replace with "00"
					d2s = d2s.replace(":24", ":00");
				}
			} else {
				// instantaneous value: no end date, start date written without 24:00 times where possible
				d2s = "";
				d1s = correctInstValuePath(d1, tz);
			}

			sb.append('/').append(pathparts[0]).append('/').append(pathparts[1]).append('/')
				.append(pathparts[2]).append('/').append(d1s).append('/').append(d2s).append('/').append(pathparts[5]).append('/');
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Formats an instantaneous start as a date plus a kkmm time. Midnight, which kk prints as
	 * 2400, is written as 2400 of the previous date by moving a copy of the instant back into the
	 * previous day. Other hour-24 times, such as 2415, become 0015 on the same date. d1 itself is
	 * never modified.
	 */
	private static String correctInstValuePath(Date d1, final TimeZone tz){
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("kkmm");
		if( tz != null ) {
			dateFormat.setTimeZone( tz );
			timeFormat.setTimeZone( tz );
		}
		Date d1Temp = new Date( d1.getTime() );
		String timeString = timeFormat.format(d1);

		if (timeString.equals("2400")) {
			d1Temp.setTime(d1.getTime() - 86399999);
		} else if (timeString.startsWith("24")) {
			timeString = "00" + timeString.substring(2);
		}

		String d1s = dateFormat.format(d1Temp) + ":" + timeString;
		return d1s;
	}

	/**
	 * Returns the six parts A to F without slashes, with "" for an empty part. Example:
	 * "/A/B/C/01JAN2000:0000//F/" gives A, B, C, the date, "" and F. A null path is logged and
	 * returns null.
	 */
	public static String[] splitPath(String path) {
		// [, 7Day, JTEST, 25Jun2010 - 1830, 14Sep2010 - 1830, , RUN:Test1]
		String[] s = new String[]{null, null, null, null, null, null};
		try {
			int ibeg = path.indexOf("/");
			for (int i = 0; i < 6; i++) {
				int iend = path.indexOf("/", ibeg + 1);
				if (iend - ibeg < 2) {
					s[i] = "";
				} else {
					s[i] = path.substring(ibeg + 1, iend);
				}
				ibeg = iend;
			}
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			return null;
		}
		return s;
	}

	/**
	 * Joins exactly six parts into "/A/B/C/D/E/F/", writing null parts as empty; any other count
	 * of parts returns null.
	 */
	public static String makePath(String... pathParts) {
		if (pathParts.length != 6) {
			return null;
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (String pathPart : pathParts) {
				sb.append("/").append(pathPart == null ? "" : pathPart);
			}
			sb.append("/");
			return sb.toString();
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			return null;
		}
	}

	/**
	 * Opens the file, asks whether this pathname is stored in it, and closes the file in finally
	 * once it was opened. A failure to open or look up is logged and reported as false.
	 */
	public boolean exists() {
		HecDss dss = null;
		try {
			dss = HecDss.open(_dssFilename, true);
			return dss.recordExists(_dssPath);
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
		} finally {
			if (dss != null) {
				dss.close();
			}
		}
		return false;
	}

	public long getLastWrittenTime() {
		return getLastWrittenTimeMs(true);
	}

	/**
	 * Reads the record's last-written time through a DataReference and parses it with
	 * DssRecordInforDateFormat. It returns Long.MIN_VALUE when the record info is not found or
	 * when anything fails, and the file is closed in finally.
	 */
	@Override
	public long getLastWrittenTimeMs(boolean forceFreshCheck){
		HecDss dss = null;
		try {
			dss = HecDss.open(_dssFilename, true);
			HecDSSRecordInfo ri = new HecDSSRecordInfo();
			DataReference dr = new DataReference(_dssPath,_dssFilename);
			DateFormat df = new SimpleDateFormat(DssRecordInforDateFormat);
			boolean ok = dss.getDataManager().getRecordInfo(dr,ri);
			if( !ok )
				return Long.MIN_VALUE;
			Date d = df.parse(ri.lastWrittenTime.toString(104));
			return d.getTime();
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			return Long.MIN_VALUE;
		} finally {
			if (dss != null) {
				dss.close();
			}
		}
	}

	/**
	 * Narrows a write window to the steps that need output. Each timeStepMs window from the start
	 * is tested; it needs writing when its record is missing or, when dateForStaleCheck is given,
	 * was last written before that date. The result spans the first to the last such window,
	 * including any windows in between. Example: 00:00 to 03:00 in hourly steps with only the
	 * 01:00 to 02:00 record missing gives 01:00 to 02:00. If no window needs writing, a
	 * zero-length range at the end is returned; on an exception the input timespan comes back
	 * unchanged.
	 */
	public static DateRange optimizeTimeWindowForGridOutput( DateRange timespan, Date dateForStaleCheck, long timeStepMs, final TimeZone tz, boolean isInstantaneous, String dssFile, String dssPathTemplate ) {


		// for gridded things, update path only as needed
		HecDss dss = null;
		try {
			dss = HecDss.open(dssFile, true);
			Date d1 = new Date(timespan.getStartDate().getTime());
			// Instantaneous data uses zero-length windows, so each stepped path has only a D part;
			// timeStepMs must be positive for the loop to advance.
			Date d2 = new Date(d1.getTime() + (isInstantaneous ? 0 : timeStepMs));

			Date newStart = null;
			Date newEnd = null;

			HecDSSRecordInfo ri = (dateForStaleCheck != null ? new HecDSSRecordInfo() : null);
			DataReference dr = (dateForStaleCheck != null ? new DataReference("", dssFile) : null);
			DateFormat df = new SimpleDateFormat(DssRecordInforDateFormat);

			// A window is tried only when it ends no later than the timespan's end, so a partial
			// last step is skipped.
			while (d2.getTime() <= timespan.getEndDate().getTime()) {

				String path = createDssPathForDates(dssPathTemplate, d1, d2, tz);
				boolean addToTimespan = false;
				if ( !dss.recordExists(path) ) {
					addToTimespan = true;
				} else if (dateForStaleCheck != null) {
					dr.setPath(path);
					boolean ok = dss.getDataManager().getRecordInfo(dr, ri);
					if (ok) {
						Date d = df.parse(ri.lastWrittenTime.toString(104));

						if (d.before(dateForStaleCheck)) {
							addToTimespan = true;
						}
					}
				}

				if (addToTimespan) {
					if (newStart == null) {
						// Copies are needed because d1 and d2 are advanced in place on each step.
						newStart = new Date(d1.getTime());
						newEnd = new Date(d2.getTime());
					} else {
						newEnd.setTime(d2.getTime());
					}
				}

				d1.setTime(d1.getTime() + timeStepMs);
				d2.setTime(d2.getTime() + timeStepMs);
			}
			if (newStart == null) {
				newStart = new Date(timespan.getEndDate().getTime());
				newEnd = new Date(timespan.getEndDate().getTime());
			}

			return new DateRange(newStart, newEnd);
		} catch (Exception ex) {
			return timespan;
		} finally {
			if (dss != null) {
				dss.close();
			}
		}
	}

	/**
	 * Lists a pathname for each timeStepMs window in the span, mapped to the record's last-written
	 * time, or to null. If the file does not exist it is never opened, and every path counts as
	 * absent. The LinkedHashMap keeps keys in step order, and an equal object replaces an earlier
	 * entry. Collection stops once maxPathsToRetrieve entries exist, so a limit of zero or less
	 * stops after the first entry. On an exception the entries gathered so far are returned.
	 */
	public static Map<DssDataObject,Date> getGridPathsForTimeWindow(
	        DateRange timespan
	 	,   long timeStepMs
 		,   final TimeZone tz
 		,   boolean isInstantaneous
		,   String dssFile
		,   String dssPathTemplate
		,   RetrieveType retrieveType
		,   boolean getLastWriteTime
		,   int maxPathsToRetrieve
	)
	{
		// for gridded things, update path only as needed
		HecDss dss = null;
		Map<DssDataObject, Date> paths = new java.util.LinkedHashMap<DssDataObject, Date>();
		try {
			boolean dssExists = (new File(dssFile)).exists();
			if (dssExists) {
				dss = HecDss.open(dssFile, true);
			}

			Date d1 = new Date(timespan.getStartDate().getTime());
			Date d2 = new Date(d1.getTime() + (isInstantaneous ? 0 : timeStepMs));

			HecDSSRecordInfo ri = (getLastWriteTime ? new HecDSSRecordInfo() : null);
			DataReference dr = (getLastWriteTime && dssExists ? new DataReference("", dssFile) : null);
			DateFormat dfForWrittenTime = new SimpleDateFormat(DssRecordInforDateFormat);

			while (d2.getTime() <= timespan.getEndDate().getTime()) {

				String path = createDssPathForDates(dssPathTemplate, d1, d2, tz);
				if (path != null) {
					path = path.toUpperCase();  // everything in a pathname is uppercase in HEC-DSS

					boolean exists = dssExists && dss.recordExists(path);
					if (retrieveType == RetrieveType.Both ||
					        (exists && retrieveType == RetrieveType.ExistingOnly) || (!exists && retrieveType == RetrieveType.MissingOnly)) {
						Date d = null;
						if ( exists && getLastWriteTime ) {

							dr.setPath(path);

							boolean ok = dss.getDataManager().getRecordInfo(dr, ri);
							if (ok) {
								try {
									d = dfForWrittenTime.parse(ri.lastWrittenTime.toString(104));
								}
								catch( Exception e){
									// just use null
								}
							}
						}

						paths.put(new DssDataObject(dssFile, path, tz), d );

						if( paths.size() >= maxPathsToRetrieve )
							return paths;
					}
				}

				d1.setTime(d1.getTime() + timeStepMs);
				d2.setTime(d2.getTime() + timeStepMs);
			}
		} catch (Exception ex) {
			MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
		} finally {
			if (dss != null) {
				dss.close();
			}
		}

		return paths;
	}

	@Override
	public int compareTo(@Nonnull ITINIdentifier other ) {
		return ITINIdentifier.compareTo(this, other);

	}
	/**
	 * Rebuilds objects from every key of a Preferences node. Each value has an optional "DSS::"
	 * prefix stripped, is parsed, and has its file resolved against rootDir to an absolute path.
	 * Entries that fail are logged and skipped. The list is sorted with compareTo, so the order of
	 * the keys does not matter.
	 */
	public static java.util.List<DssDataObject> getDssObjectsFromCache(File rootDir, Preferences rootNode) throws Exception {
		java.util.List<DssDataObject> dataObjects = new ArrayList<DssDataObject>();
		String[] children = rootNode.keys();
		for (String child : children) {
			try {
				String s = rootNode.get(child, null);
				if (s != null && s.length() > 0) {
					if (s.startsWith("DSS::" )) {
						s = s.substring(5);
					}
					DssDataObject dssdo = new DssDataObject(s);
					String filename = FileHelper.getAbsolutePath(rootDir, dssdo.getDssFileName());
					// Rebuilt through the three-argument constructor, so only the file, path and
					// zone carry over from the parsed text.
					dssdo = new DssDataObject(filename, dssdo.getDssPath(), dssdo.getTimezoneForPath() );
					dataObjects.add(dssdo);
				}
			} catch (Exception ex) {
				MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
			}
		}
		dataObjects.sort( null );
		return dataObjects;
	}

	/**
	 * Writes the objects under the keys "0", "1" and so on as "path|relative file|zone", the form
	 * getDssObjectsFromCache reads back. Null entries are skipped without using up a key. Without
	 * removeUnusedChildNodes, old keys beyond the new count stay in the node and are read back as
	 * well.
	 */
	public static void saveDataObjectsToCache(File rootDir, Preferences rootNode, java.util.List<DssDataObject> dataObjects, boolean removeUnusedChildNodes) throws  Exception{
		if (removeUnusedChildNodes) {
			String[] children = rootNode.keys();
			for (String child : children) {
				rootNode.remove(child);
			}
		}
		rootNode.flush();
		int cnt = 0;
		for (DssDataObject obj : dataObjects) {
			if (obj != null) {
				rootNode.put(Integer.toString(cnt), obj.toString(rootDir, "|", true));
				++cnt;
			}
		}
		rootNode.flush();
	}

	@Override
	public void setTinTimespan(DateRange dateRange){

	}
	@Override
	public ITINIdentifier getTinStorageObject(Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
		return getTinStorageObject(_dssPath, _dssFilename, begTime, endTime, sequenceNumber, timezone );
	}
	/**
	 * Builds the storage object, then applies version to its F part. Replace sets it; for F "RUN"
	 * and version "V2", Append gives "RUN-V2" and Prepend gives "V2-RUN". A null version leaves
	 * the path as built, and the file name is kept.
	 */
	@Override
	public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone, String version, ITINIdentifier.VersionHandling versionHandling) {
		DssDataObject id = (DssDataObject)getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone);
		String pathname = id.getDssPath();
		DSSPathname path = new DSSPathname(pathname);
		if (version != null) {
			switch (versionHandling) {
			case Replace:
				path.setFPart(version);
				break;
			case Append:
				path.setFPart(path.getFPart() + "-" + version);
				break;
			case Prepend:
				path.setFPart(version + "-" + path.getFPart());
				break;
			}
		}
		id.setFileAndPathname(id._dssFilename, path.pathname());
		return id;
	}

	@Override
	public String getSaveLocation() {
		return getDssFileName();
	}

	/**
	 * Expands pattern tokens in the path and filename with PatternMatch, using the dates, sequence
	 * number and zone, then sets D and E from the dates. A null path is treated as empty. A null
	 * zone becomes DefaultDSSImageTimezone, which is also the zone of the new object.
	 */
	public static DssDataObject getTinStorageObject(String path, String filename, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
		if (path == null) {
			path = "";
		}
		if (timezone == null) {
			timezone = DefaultDSSImageTimezone;
		}
		path = PatternMatch.getStringFromPattern(path, begTime, endTime, sequenceNumber, timezone, false);
		path = createDssPathForDates(path, begTime, endTime, timezone);
		if (filename != null) {
			filename = PatternMatch.getStringFromPattern(filename, begTime, endTime, sequenceNumber, timezone, false);
		}
		return new DssDataObject(filename, path, timezone);
	}

	/**
	 * Checks the data source type as well as the given String.  
	 * If the DataSource type is a DssDataObject and the 
	 * given String a path with wildcards for path parts (A, B, C, F), 
	 * this method will substitute those parts with 
	 * the corresponding parts from the DssDataObject.  
	 * @param identifier Data source
	 * @param pathToSave Original String when saving
	 * @return the path with wildcard parts substituted
	 */
	public static String swapWildcardPathParts(ITINIdentifier identifier, String pathToSave) {
		String retval = pathToSave;
		if (identifier instanceof DssDataObject && null != retval) {
			DssDataObject dssObject = (DssDataObject)identifier;
			String[] parts = retval.split(PATH_DELIMITER);
			//collection path parts from the original object of the process
			String[] originalPathParts = dssObject._dssPath.split(PATH_DELIMITER);
			if (parts.length == 7) {
				// a part is index 1, b part 2, c part 3, f part 6
				String aPart = parts[1];
				// the pathToSave/given path could be saving the a parts
				if (PATH_WILDCARD.equals(aPart)) {
					//these should also match the process as well
					aPart = originalPathParts[1];
				}
				String bPart = parts[2];
				// the pathToSave/given path could be saving the b parts
				if (PATH_WILDCARD.equals(bPart)) {
					//these should also match the process as well
					bPart = originalPathParts[2];
				}
				String cPart = parts[3];
				// the pathToSave/given path could be saving to all cparts
				if (PATH_WILDCARD.equals(cPart)) {
					//these should also match the process as well
					cPart = originalPathParts[3];
				}
				//collect the f parts of it
				String fPart = parts[6];
				if (PATH_WILDCARD.equals(fPart)) {
					// take the f part from the original path
					fPart = originalPathParts.length > 6 ? originalPathParts[6] : "";
				}
				retval = PATH_DELIMITER + aPart + PATH_DELIMITER + 
						bPart + PATH_DELIMITER + 
						cPart + PATH_DELIMITER + 
						parts[4] + PATH_DELIMITER + 
						parts[5] + PATH_DELIMITER + 
						fPart + PATH_DELIMITER;
			}
		}
		return retval;
	}

    @Override
	public ExtentsReadConstraint getExtentsReadConstraint() { return _extentsReadConstraint; }
    @Override
    public void setExtentsReadConstraint( ExtentsReadConstraint extents){ _extentsReadConstraint = extents; }
	@Override
	public boolean isExtentsDefined(){ return false;  }

	}
