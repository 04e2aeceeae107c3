/*
 * Represents an interpolation gage whose location and values come from one time series record in a
 * DSS file. Every read goes through the synchronized readGageData, which opens the file, sets the
 * date format's time zone from the record and always closes the file. Both the main constructor
 * and parse take the gage coordinate from the record's x/y ordinates, so a record that cannot be
 * read or is not in lat/lon leaves a NaN coordinate. parse fills the point from a six-field table
 * row whose order matches HEADER and getArguments, resolving relative DSS file names against the
 * table file unless setDssOverride was called first. getTimeSeries converts the values to the
 * requested unit and resamples them.
 */
package hec.metvue.metinterp.gages;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssDataType;
import hec.heclib.dss.HecDss;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.temporaltransformation.TimeSeriesRangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.NoninvertibleTransformException;

/**
 * This class represents a gage with data contained in a DSS time series
 * record.
 * 
 */
public class DssTimeSeriesInterpPoint extends MetInterpPoint {

	
	
	/**
	 * Column order matches the six arguments that parse reads and getArguments writes: active
	 * flag, name, elevation, radius in km, DSS file and pathname.
	 */
	private static final String HEADER = "Is Active, GageName, Elevation (m), Radius of Influence (km), DSS File, Pathname";
	/**
	 * Used by getTimeSeries reads; readGageData resets its time zone to the record's zone on each
	 * call, so its zone follows the last record read.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm");
	private DssDataObject dssDataObject;
	/**
	 * When set, replaces the file named in the row at the next parse; a data object that is
	 * already built keeps its file.
	 */
	private Path dssOverride;
	/**
	 * Cleared at the start of each parse, so it holds only the messages of the latest call.
	 */
	private final List<String> parsingErrors = new ArrayList<>();

	public DssTimeSeriesInterpPoint(String name, double radiusOfInfluenceInMeters,
			double elevation, boolean isActive, DssDataObject dssDataObject) {
		// The coordinate is read from the DSS record before the data object is stored, so
		// construction opens the file once; an unreadable record leaves a NaN coordinate instead
		// of throwing.
		super(name, getCoordinateFromGage(dssDataObject), radiusOfInfluenceInMeters, elevation, isActive);
		this.dssDataObject = dssDataObject;
	}

	/**
	 * Leaves dssDataObject null, so parse or setDssDataObject must run before isValidPoint or
	 * getTimeSeries.
	 */
	DssTimeSeriesInterpPoint() {
		super();
	}
	
	public DssTimeSeriesInterpPoint(DssTimeSeriesInterpPoint point) {
		super(point);
		// The data object is copied through its own copy constructor; dssOverride and parse errors
		// are not carried over.
		this.dssDataObject = new DssDataObject(point.dssDataObject);
	}

	static Coordinate getCoordinateFromGage(DssDataObject dataObject) {
		Coordinate retval = new Coordinate(Double.NaN, Double.NaN);
		// No dates are given, so the record is read without a time window only to get its location
		// and coordinate system.
		TimeSeriesContainer tsc = readGageData(null, null, dataObject, 
				new SimpleDateFormat("ddMMMyyyy HHmm"), true);
		if (tsc == null) {
			MetInterpLogger.log(GageDataContainer.class.getName(), Level.WARNING, "Cannot process data from gage: " + dataObject + ". Gage will be ignored.");
		} else if (tsc.coordinateSystem != 1) {
			MetInterpLogger.log(GageDataContainer.class.getName(), Level.WARNING, "Gage coordinates are not specified in Lat/Lon: " + dataObject.getDssPath() + ". Gage will be ignored.");
		} else {
			// Only reached for coordinate system code 1; x is stored as longitude and y as
			// latitude, which getLon and getLat read back.
			retval = new Coordinate(tsc.xOrdinate, tsc.yOrdinate);
		}
		return retval;
	}

	@Deprecated
	static void convertPointToWgs84(TimeSeriesContainer tsc) {
		ILatLonPoint llPoint = new LatLonPoint(tsc.xOrdinate, tsc.yOrdinate);
		GeotoolsCoordinateConverter cc = null;
		try {
			// datum codes 1, 2 and 4 map to EPSG:4269, EPSG:4267 and EPSG:4322
			if (tsc.horizontalDatum == 1) {
				cc = new GeotoolsCoordinateConverter(CRS.decode("EPSG:4326"), CRS.decode("EPSG:4269"));
				cc.setAxisOrder(CRS.AxisOrder.EAST_NORTH);
			} else if (tsc.horizontalDatum == 2) {
				cc = new GeotoolsCoordinateConverter(CRS.decode("EPSG:4326"), CRS.decode("EPSG:4267"));
				cc.setAxisOrder(CRS.AxisOrder.EAST_NORTH);
			} else if (tsc.horizontalDatum == 4) {
				cc = new GeotoolsCoordinateConverter(CRS.decode("EPSG:4326"), CRS.decode("EPSG:4322"));
				cc.setAxisOrder(CRS.AxisOrder.EAST_NORTH);
			}
		} catch (NoninvertibleTransformException | FactoryException e) {
			MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.WARNING, "Unable to convert to time series coordinates to WGS84", e);
		}
		// With no converter, from an unhandled datum code or a failed CRS lookup, the ordinates
		// are written back unchanged.
		if (cc != null) {
			llPoint = cc.XYToLL(llPoint.getLon(), llPoint.getLat(), llPoint);
		}
		tsc.xOrdinate = llPoint.getLon();
		tsc.yOrdinate = llPoint.getLat();
	}

	@Override
	public RangeValueContainer getTimeSeries(DateRange dateRange,
			DssDataType dataType, long intervalInMillis, String zUnit) {
		RangeValueContainer retval = null;
		// The output range bounds the read, so only values inside that window are loaded.
		TimeSeriesContainer tsc = readGageData(dateRange.getStartDate(), dateRange.getEndDate(), dssDataObject, sdf, true);
		if (tsc != null) {
			// Any type string containing "cum", in any letter case, counts as cumulative.
			boolean isCumulative = tsc.type.toLowerCase().contains("cum");
			// Cumulative records may only produce PER_CUM output and other records only
			// non-PER_CUM output; any other pairing, or a record with no values, returns null
			// after a warning.
			boolean canProcess = tsc.values != null && 
					((isCumulative && DssDataType.PER_CUM.equals(dataType)) || 
					(!isCumulative && !DssDataType.PER_CUM.equals(dataType)));

			if (canProcess) {
				for (int i = 0; i < tsc.values.length; i++) {
					// Values are converted in place, then units is set to zUnit so the container
					// reports the unit its values are now in.
					tsc.values[i] = convertToUnit(tsc.values[i], tsc.units, zUnit);
				}
				tsc.units = zUnit;
				retval = new TimeSeriesRangeValueContainer(tsc);
				// Missing values are not treated as zero, so the caller can still count them as
				// missing.
				retval.setAssumeZeroForMissingValues(false);
				// Resamples onto intervalInMillis steps across the requested range; the result
				// replaces the raw container.
				retval = retval.getTransformedRangeValueContainer(intervalInMillis, dateRange.getStartDate(), dateRange.getEndDate(), dataType);
			}  else {
				MetInterpLogger.log(GageDataContainer.class.getName(), Level.WARNING, "Cannot convert from " + tsc.type + " to " + dataType.toString() + " for gage: " + getName() + ". Gage will be ignored.");
			}
		}
		return retval;
	}

	@Override
	public String getTableHeader() {
		return HEADER;
	}

	@Override
	public List<String> getParseErrors() {
		return parsingErrors;
	}

	@Override
	protected boolean parse(String[] arguments, Path filePath) {
		parsingErrors.clear();
		boolean retval = true;
		// A row with any field count other than six fails without adding a message to
		// parsingErrors.
		if (arguments != null && arguments.length == 6) {
			// Any text other than "true", ignoring case, makes the gage inactive.
			setActive(Boolean.parseBoolean(arguments[0]));
			setName(arguments[1]);
			try {
				setElevation(Double.parseDouble(arguments[2]));
			} catch (NumberFormatException e) {
				parsingErrors.add("Elevation specified is not a valid number");
				retval = false;
			}
			try {
				setRadiusOfInfluenceInMeters(Double.parseDouble(arguments[3]), "km");
			} catch (NumberFormatException e) {
				parsingErrors.add("Radius of influence specified is not a valid number");
				retval = false;
			}
			String filename = arguments[4].trim();
			if (filePath != null) {
				Path pathFromFile = Paths.get(filename);
				// An absolute name, or a relative one that exists from the working directory, is
				// kept; otherwise it is resolved against the table file, and kept as typed if that
				// gives null.
				if (pathFromFile.isAbsolute() || Files.exists(pathFromFile.toAbsolutePath())) {
					filename = pathFromFile.toString();
				} else {
					Path absolutePath = FileHelper.absolutizePath(pathFromFile, filePath);
					if (absolutePath != null) {
						filename = absolutePath.toString();
					}
				}
			}
			
			if (dssOverride != null) {
				// The override wins over whatever file the row named.
				filename = dssOverride.toAbsolutePath().toString();
			}
			dssDataObject = new DssDataObject(filename, arguments[5].trim(), TimeZone.getTimeZone("GMT") );
			setCoordinate(getCoordinateFromGage(dssDataObject));
			// The separate checks below only choose which messages to record; each check logs
			// again when it fails.
			if (!isValidPoint()) {
				if (!super.isValidPoint()) {
					parsingErrors.add("Gage is not valid because it does not have latitude/longitude specified properly");				}
				if (!doesFileExist()) {
					parsingErrors.add("DSS file does not exist: "+ this.dssDataObject.getDssFileName());
				}
				if (!isValidPathname()) {
					parsingErrors.add("DSS pathname is not valid: "+ this.dssDataObject.getDssPath());
				}
				retval = false;
			}
		} else {
			retval = false;
		}
		return retval;
	}

	@Override
	public boolean isValidPoint() {
		// Short-circuits, so the file and pathname checks, and their logs, run only when the base
		// point is valid.
		return super.isValidPoint() && doesFileExist() && isValidPathname();
	}

	private boolean doesFileExist() {
		boolean retval = Files.exists(Paths.get(dssDataObject.getDssFileName()));
		if (!retval) {
			MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.SEVERE, "DSS file does not exist for point: " + getName() + " " + this.dssDataObject.getDssFileName());
		}
		return retval;
	}

	private boolean isValidPathname() {
		Vector<String> pathparts = DSSPathname.parseDssPath(dssDataObject.getDssPath());
		// A pathname counts as valid only when it splits into exactly six parts.
		boolean retval = pathparts != null && pathparts.size() == 6;
		if (!retval) {
			MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.SEVERE, "Invalid pathname specified for point: " + getName() + " " + dssDataObject.getDssPath());
		}
		return retval;
	}

	@Override
	public String[] getArguments(Path filePath) {
		String dssFile = "";
		String dssPath = "";
		if (dssDataObject != null) {
			dssFile = dssDataObject.getDssFileName();
			// Made relative only against an absolute table path, keeping the absolute name if that
			// gives null, so parse can resolve it back.
			if (filePath != null && filePath.isAbsolute()) {
				Path relativePath = FileHelper.relativizePath(Paths.get(dssFile), filePath);
				if (relativePath != null) {
					dssFile = relativePath.toString();
				}
			}
			dssPath = dssDataObject.getDssPath();
		}
		// Radius is written in km, matching the unit parse reads.
		return new String[] {String.valueOf(isActive()), getName(), 
				    String.valueOf(getElevation()), String.valueOf(getRadiusOfInfluence("km")),
				    dssFile, dssPath};
	}

	/**
	 * Open a DSS file and read the time series record described by the data
	 * object, limited to the given dates when both are specified.
	 * @param startDate start of the window to read, or null
	 * @param endDate end of the window to read, or null
	 * @param dssDataObject DSS file and pathname to read
	 * @param sdf date format used for the DSS time window
	 * @param needsData whether values are read for the initial lookup
	 * @return A TimeSeriesContainer of the dataset requested, or null.
	 */
	static synchronized TimeSeriesContainer readGageData(Date startDate, Date endDate, DssDataObject dssDataObject, SimpleDateFormat sdf, boolean needsData) {
		TimeSeriesContainer retval = null;
		HecDss dssFile = null;
		try {
			try {
				// Open failures are logged and leave dssFile null, so the method returns null
				// instead of throwing.
				dssFile = HecDss.open(dssDataObject.getDssFileName(),true);
			} catch (Exception e) {
				MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.SEVERE, "Unable to open DSS file: " + dssDataObject.getDssFileName());
			}
			if (dssFile != null) {
				DataContainer dc = null;
				try {
					dc = dssFile.get(dssDataObject.getDssPath(), needsData);
					if (dc instanceof TimeSeriesContainer) {
						TimeSeriesContainer tsc = (TimeSeriesContainer) dc;
						TimeZone timeZone = getTimeZone(tsc);
						// The window strings are formatted in the record's own zone so they line
						// up with its stored times.
						sdf.setTimeZone(timeZone);
					}
					String start = null;
					if (startDate != null) {
						start = sdf.format(startDate);
					}
					String end = null;
					if (endDate != null) {
						end = sdf.format(endDate);
					}
					// A time window is applied only when both dates are given; otherwise the first
					// read is returned as is.
					if (start != null && end != null) {
						dc = dssFile.get(dssDataObject.getDssPath(), true);
						dc = dssFile.get(dssDataObject.getDssPath(), start, end);
					}
				} catch (Exception e) {
					MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.SEVERE, "Unable to read Time Series: " + dssDataObject.getDssPath());
				}			
				// A record that is not a time series is logged and the method returns null.
				if (dc != null) {
					if (dc instanceof TimeSeriesContainer) {
						retval = (TimeSeriesContainer) dc;
					} else {
						MetInterpLogger.log(DssTimeSeriesInterpPoint.class.getName(), Level.SEVERE, "DSS record is not a time series: " + dssDataObject.getDssPath());
					}
				} 
			}
		} finally {
			// Runs on every path, including read failures, so the file is closed whenever it was
			// opened.
			if (dssFile != null) {
		   	   dssFile.close();
			}
		}
		return retval;
	}

	private static TimeZone getTimeZone(TimeSeriesContainer tsc) {
		if (tsc.timeZoneID == null) {
			// A record without a zone is taken as GMT, and the container is updated so later
			// readers see GMT too.
			tsc.timeZoneID = "GMT";
		}
		return TimeZone.getTimeZone(tsc.timeZoneID);
	}

	public void setDssDataObject(DssDataObject dssDataObject) {
		this.dssDataObject = dssDataObject;
	}

	public DssDataObject getDssDataObject() {
		return this.dssDataObject;
	}

	@Override
	public double getLat(ICoordinateConversion cc) {
		// cc is not used: the coordinate already holds lat/lon, with y as latitude.
		return getCoordinate().getY();
	}

	@Override
	public double getLon(ICoordinateConversion cc) {
		return getCoordinate().getX();
	}

	public void setDssOverride(Path dssOverride) {
		this.dssOverride = dssOverride;
	}
}
