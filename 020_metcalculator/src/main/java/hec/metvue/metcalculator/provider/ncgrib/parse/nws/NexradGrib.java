/*
 * Reads a gridded precipitation file through the NetCDF library (decompressing a .gz first) and
 * loads its grid, origin, begin and end dates into the base class's state. readFile scans every
 * variable once and dispatches on the lowercase short name to helpers that check attributes and
 * record origin, time, axis or projection details. Two layouts are handled: one gives the origin
 * as scalar variables and its dates as attribute strings; the other gives x/y axes in km, time
 * bounds and a projection, whose WKT turns the first axis point into an origin on the Lfm(40.0)
 * grid. The precipitation variable is held back until the scan ends, because its read needs the
 * origin and, for the second layout, the projection. It is then clipped to any read-constraint
 * rectangle and copied into a double[][] through setData.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse.nws;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;

import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.nc2.Attribute;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

public class NexradGrib extends HRAPBase
{
	public NexradGrib()
	{
		super();
	}

	/**
	 * Ends with an exception when no supported precipitation variable was processed, when the
	 * second layout lacks its x or y axis, or when a Lambert projection was recorded; with
	 * isHeaderOnly set it stops before setData, leaving origin, size and dates filled in.
	 */
	@Override
	public void readFile(String file, boolean isHeaderOnly,
			ReadConstraints readConstraint, final AtomicBoolean cancel)
			throws Exception
	{
		this.reset();
		// The suffix test ignores case, and file is replaced so that everything below opens the
		// path readAsGZip returns rather than the compressed one.
		if (file.toLowerCase().endsWith(".gz"))
		{
			file = this.readAsGZip(file);
		}
		int x = 0, y = 0;
		boolean isV2 = false;
		// NaN means the axis has not been seen yet; after the scan the second layout requires both
		// to be real numbers.
		double xV2Origin = Double.NaN;
		double yV2Origin = Double.NaN;
		Variable precip = null;
		NetcdfFile nc = null;
		try
		{
			nc = NetcdfFile.open(file);
			List<Variable> vars = nc.getVariables();
			for (Variable v : vars)
			{
				String var = v.getFullName().toLowerCase();
				// Keeps only the part after the last slash, so a grouped name such as "grp/time"
				// matches "time"; a name with no slash stays whole because lastIndexOf gives -1
				// and the substring starts at 0.
				var = var.substring(var.lastIndexOf("/") + 1);
				switch (var)
				{
					case "amountofprecip": 
					case "1-hour_quantitative_precip_estimate_surface_1_hour_accumulation":
					case "total_precipitation_surface_1_hour_accumulation":
					case "total_precipitation_surface_6_hour_accumulation":
					case "total_precipitation_surface_layer_1_hour_accumulation":
					case "total_precipitation_surface_layer_6_hour_accumulation":
						// see if we are dealing with a version 2 file format. Same format, but differing variable names.
						if (var.equalsIgnoreCase("1-hour_quantitative_precip_estimate_surface_1_hour_accumulation")
								|| var.equalsIgnoreCase("total_precipitation_surface_1_hour_accumulation")
								|| var.equalsIgnoreCase("total_precipitation_surface_6_hour_accumulation")
								|| var.equalsIgnoreCase("total_precipitation_surface_layer_1_hour_accumulation")
								|| var.equalsIgnoreCase("total_precipitation_surface_layer_6_hour_accumulation"))
						{
							isV2 = true;
						}
						// Only remembered here; when several precipitation variables exist the
						// last one in file order is used, and isV2 stays true once any
						// second-layout name has been seen.
						precip = v;
						break;
					case "hrap_xor": 
						x = this.processHrapOrigin(v);
						this.setxOrigin(x);
						break;
					case "hrap_yor": 
						y = this.processHrapOrigin(v);
						this.setyOrigin(y);
						break;
					case "time":
						this.processTimeVarV2(v);
						break;
					case "time_bounds": 
						// The alternate zone applies only when the constraint supplies one and
						// asks for it; otherwise null is passed and processTimeBoundsVarV2 falls
						// back to GMT.
						TimeZone tzToUseToReadFile = ((readConstraint != null && readConstraint.getTzData() != null && readConstraint.isUseAlternateTimeZoneForRead()) ? readConstraint.getTzData()
								: null);
						this.processTimeBoundsVarV2(v, tzToUseToReadFile);
						break;
					case "x": 
						xV2Origin = this.processUnitsVarV2(v);
						break;
					case "y": 
						yV2Origin = this.processUnitsVarV2(v);
						break;
					case "polarstereographic_projection": 
						this.processCoordinateSystemVarV2(v);
						break;
					case "lambertconformal_projection": 
						this.processLambertCoordinateSystemVarV2(v);
						break;
				}
			}
			// Not much to parse to obtain the x and y origin locations for an old version 1 grib file,
			// but a bunch of work to parse the version 2 versions. 
			if (isV2)
			{
				// Cannot determine the x and y origins if we don't know the projection parameters. 
				if (Double.isNaN(xV2Origin) || Double.isNaN(yV2Origin))
					throw new Exception("Could not ascertain the coordinate system origin.");
				ICoordinateConversion cc = null;
				if(this._projectionType.equals(STEREOGRAPHIC))
				{
					// _wkt was built by processCoordinateSystemVarV2 during the scan, which is why
					// the conversion waits until all variables have been visited.
					cc = GeotoolsCoordinateConverter.getCoordinateConverter(this._wkt);
				}
				else if(this._projectionType.equals(LAMBERT))
				{
					throw new Exception("Lambert projection not yet supported.");
				}
				// Convert the origin from the native coordinate system to the lfm coordinate system.
				ICoordinateConversion proj = new Lfm(40.0);
				IXYPoint p = cc.XYToLL(xV2Origin, yV2Origin).getXY(proj);
				x = (int) Math.rint(p.getX());
				y = (int) Math.rint(p.getY());
				this.setxOrigin(x);
				this.setyOrigin(y);
				// With no precipitation variable nothing sets _isDataFound, so the check after the
				// finally block throws.
				if (precip != null)
					this.processPrecipVarV2(precip, isHeaderOnly, readConstraint, cancel);
			}
			else
			{
				if (precip != null)
					this.processPrecipVar(precip, isHeaderOnly, readConstraint, cancel);
			}
		}
		finally
		{
			// Runs on success and on every exception above, so the NetCDF file is closed before
			// any error reaches the caller.
			if (null != nc)
			{
				nc.close();
			}
		}
		// Only processPrecipVar and processPrecipVarV2 set this flag in the code here.
		if (!this._isDataFound)
		{
			throw new Exception(
					"Unable to locate the variable data within the file. The name of the variable is"
					+ " likely not one of the supported strings.");
		}
		// Catches a Lambert projection in files that did not take the second-layout branch, where
		// the earlier Lambert check is not reached.
		if(this._projectionType.equals(LAMBERT))
		{
			throw new Exception("Lambert projection not yet supported.");
		}
	}

	/**
	 * Fixed tag that identifies this reader as the source of the loaded data.
	 */
	@Override
	public String getDataOrigin()
	{
		return "NEXRAD_GRIB_READ";
	}

	@Override
	protected void reset()
	{
		super.reset();
	}
	/**
	 * Handles the first layout: attributes of the precipitation variable give its duration,
	 * product type and end date, the begin date is derived from them, and the first time step is
	 * read and clipped against the origin set from the scalar origin variables.
	 */
	private void processPrecipVar(final Variable v, boolean isHeaderOnly,
			ReadConstraints readConstraint, final AtomicBoolean cancel)
			throws Exception
	{
		// Summary of attributes
		// string units
		// string long_name
		// string resolution, e.g. 4km*4km
		// string dateOfData
		// string dateOfCreation
		boolean isUnitsFound = false;
		boolean isLongNameFound = false;
		boolean isResolutionFound = false;
		long durName = 0;
		this._isDataFound = true;
		// Every date attribute in this layout is decoded in this zone: the caller's alternate zone
		// when requested, otherwise GMT.
		TimeZone tzForDecode = ((readConstraint != null
				&& readConstraint.getTzData() != null
				&& readConstraint.isUseAlternateTimeZoneForRead())
						? readConstraint.getTzData()
						: TimeZone.getTimeZone("GMT"));
		// Two patterns per string length, a primary and a fallback with a different field order;
		// all four share the decode zone.
		final SimpleDateFormat dafrmat = new SimpleDateFormat("MMddyyyyHH");
		final SimpleDateFormat damatFrmtTest = new SimpleDateFormat("MMddyyHH");
		final SimpleDateFormat dafrmatAlt = new SimpleDateFormat("yyyyMMddHH");
		final SimpleDateFormat damatFrmtTestAlt = new SimpleDateFormat("yyMMddHH");									
		dafrmat.setTimeZone(tzForDecode);
		damatFrmtTest.setTimeZone(tzForDecode);
		dafrmatAlt.setTimeZone(tzForDecode);
		damatFrmtTestAlt.setTimeZone(tzForDecode);
		if (v.isScalar())
		{
			throw new Exception("precip expected to be in array");
		}
		List<Attribute> atts = v.getAttributes();
		for (Attribute a : atts)
		{
			String aName = a.getName();
			switch (a.getName().toLowerCase())
			{
				case "units": 
					isUnitsFound = true;
					break;
				case "long_name":
					// Duration is in milliseconds: 3600000 is 1 hour, 21600000 is 6 hours and
					// 86400000 is 24 hours. Any long_name other than these four texts throws, so
					// the duration is never left at 0 when a long_name is present.
					if ("hourly precipitation"
							.equalsIgnoreCase((a.getStringValue())))
					{
						durName = 3600000L;
						this.setHraptype(HRAPType.QPE);
					}
					else if ("6 hourly forecast precipitation"
							.equalsIgnoreCase((a.getStringValue())))
					{
						durName = 21600000L;
						this.setHraptype(HRAPType.QPF);
					}
					else if ("24 hourly forecast precipitation"
							.equalsIgnoreCase((a.getStringValue())))
					{
						durName = 86400000L;
						this.setHraptype(HRAPType.QPF);
					}
					else if ("Total precipitation (1_Hour Accumulation) @ Ground or water surface".equalsIgnoreCase((a.getStringValue())))
					{
						durName = 3600000L;
						this.setHraptype(HRAPType.QPE);
					}
					else
					{
						throw new Exception("Data type of "
								+ a.getStringValue() + " unexpected");
					}


					isLongNameFound = true;
					break;
				case "resolution": 
					// Resolution is optional, but when present any value other than 4km*4km
					// rejects the file.
					if (!"4km*4km".equalsIgnoreCase((a.getStringValue())))
					{
						throw new Exception("Data resolution of "
								+ a.getStringValue() + " unexpected");
					}
					isResolutionFound = true;
					break;
				case "dateofdata": 
					// This is the end date
					Date dt = null;
					// Threshold of 1 January 1900 in the decode zone; a primary parse earlier than
					// this is taken as the wrong field order.
					java.util.Calendar cal19 = new GregorianCalendar(1900, 0,
							1);
					cal19.setTimeZone(tzForDecode);
					// The attribute's length picks the pattern pair; lengths other than 11 and 9
					// reject the file.
					if (a.getStringValue().length() == 11)
					{
						try
						{
							// The primary parse is lenient, so an unexpected order may still yield
							// a date; the throw below sends results before 1900, as well as parse
							// failures, to the fallback pattern, and a fallback failure propagates
							// out of readFile.
							dt = dafrmat.parse(a.getStringValue());
							// is it valid?
							if (dt.before(cal19.getTime()))
							{
								throw new Exception();
							}
						}
						catch (Exception e)
						{
							dt = dafrmatAlt.parse(a.getStringValue());
						}
					}
					else if (a.getStringValue().length() == 9)
					{
						try
						{
							SimpleDateFormat damatFrmtTestStrict = (SimpleDateFormat) damatFrmtTest.clone();
							// A strict clone is used so that the shared lenient damatFrmtTest is
							// unchanged when dateofcreation is parsed with it later.
							damatFrmtTestStrict.setLenient(false);
							dt = damatFrmtTestStrict.parse(a.getStringValue());
							if (dt.before(cal19.getTime()))
							{
								throw new Exception();
							}
						}
						catch (Exception e)
						{
							dt = damatFrmtTestAlt.parse(a.getStringValue());
						}
					}
					else
					{

						throw new Exception("Date of data cannot be parsed");
					}
					this.setEndDate(dt);
					break;
				case "dateofcreation": 
					// The creation time uses only the primary patterns, with no range check or
					// fallback.
					if (a.getStringValue().length() == 11)
					{
						this.setTimeProcesedGmt(
								dafrmat.parse(a.getStringValue()));
					}
					else if (a.getStringValue().length() == 9)
					{
						this.setTimeProcesedGmt(
								damatFrmtTest.parse(a.getStringValue()));
					}
					else
					{
						throw new Exception("Date of data cannot be parsed");
					}
					break;
			}
		}
		// Only units and long_name are required; resolution and the two dates may be absent.
		if (!isUnitsFound)
			throw new Exception("Units could not be located");
		if (!isLongNameFound)
			throw new Exception("Date type could not be located");
		// Begin date = end date - duration
		this.setBegDate(new Date(this.getEndDate().getTime() - durName));
		int widthTotal = 0, heightTotal = 0;
		List<Dimension> dims = v.getDimensions();
		if (dims.size() != 3)
		{
			throw new Exception("Expecting data in a 3 dimensional array");
		}
		int[] origin = new int[dims.size()];// points at [0][0] in the array
		// The first dimension is time; only index 0 is read, and the other two dimensions give
		// rows (y) and columns (x).
		int[] shape = new int[]
		{ 1, v.getShape()[1], v.getShape()[2] };// read the first time step only

		heightTotal = shape[1]; // ySize
		widthTotal = shape[2]; // xSize
		this.setySize(heightTotal);
		this.setxSize(widthTotal);

		// The file's full extent in grid cells, placed at the origin read from the scalar origin
		// variables.
		Rectangle rectAvailable = new Rectangle(this.getxOrigin(),
				this.getyOrigin(), this.getxSize(), this.getySize());
		Rectangle rectAvailableWanted = new Rectangle(rectAvailable);
		if (readConstraint != null && readConstraint.getRectConstraint(new Lfm(40.0)) != null)
		{
			MinMaxBox mmbToUse = readConstraint.getRectConstraint(new Lfm(40.0));
			// The constraint's max corner is inclusive, hence the +1: min (10,20) and max (14,25)
			// give a rectangle at 10,20 that is 5 wide and 6 high.
			Rectangle rectSpecified = new Rectangle((int) mmbToUse.min().getX(),
					(int) mmbToUse.min().getY(),
					(int) (mmbToUse.max().getX() - mmbToUse.min().getX() + 1),
					(int) (mmbToUse.max().getY() - mmbToUse.min().getY() + 1));
			// Without overlap the intersection has a negative width or height; clamping to 0 gives
			// an empty grid instead of a negative array size.
			Rectangle.intersect(rectSpecified, rectAvailable, rectAvailableWanted);
			if(rectAvailableWanted.width < 0)
			{
				rectAvailableWanted.width = 0;
			}
			if(rectAvailableWanted.height < 0)
			{
				rectAvailableWanted.height = 0;
			}
			// Set what we do want as the object data to read shortly
			this.setxOrigin(rectAvailableWanted.x);
			this.setyOrigin(rectAvailableWanted.y);
			this.setxSize(rectAvailableWanted.width);
			this.setySize(rectAvailableWanted.height);
		}

		// Cancellation is checked once, after the header work and before the bulk read and copy.
		if (cancel != null && cancel.get())
		{
			throw new Exception("Cancelled");
		}

		if (isHeaderOnly)
		{
			return;
		}
		// Data read operation
		DataType dt = v.getDataType();
		if (!dt.equals(DataType.FLOAT))
		{
			throw new Exception(
					"Expecting data in array of 'float' values");
		}
		// The whole first time step is read even when clipped; clipping happens in the copy loop
		// below.
		Array d = v.read(origin, shape);
		Object dobj = d.copyToNDJavaArray();
		if (!(dobj instanceof float[][][]))
		{
			throw new Exception(
					"Expecting data in array of 'float' values");
		}
		float[][][] dfloat = (float[][][]) dobj;
		// Copy over every value to a 2d array. Shifted left and up corner to
		// 0,0
		double[][] dHeightWid = new double[rectAvailableWanted.height][rectAvailableWanted.width];
		// yy and xx are source indices offset by the window's position inside the file extent.
		// With a file x origin of 100 and a window starting at 110 that is 5 wide, xx runs from 10
		// to 14 into j from 0 to 4, and the break on j ends each row there.
		for (int i = 0, yy = rectAvailableWanted.y-rectAvailable.y; yy < rectAvailable.y+rectAvailable.height; i++, yy++)
		{
			if(i >= rectAvailableWanted.height)
				break;
			for (int j = 0, xx = rectAvailableWanted.x-rectAvailable.x; xx < rectAvailable.x+rectAvailable.width; j++, xx++)
			{
				if(j >= rectAvailableWanted.width)
					break;
				dHeightWid[i][j] = dfloat[0][yy][xx];
			}
		}
		this.setData(dHeightWid);
	}

	/**
	 * Reads a scalar origin variable as an int; a non-scalar variable rejects the file.
	 */
	private int processHrapOrigin(final Variable v) throws Exception
	{
		// hrap_xor / hrap_yor hold the origin as a scalar value
		int ts = 0;
		if (!v.isScalar())
		{
			throw new Exception("hrap origin was expected to be scalar");
		}
		Array d = v.read();// scalar, so the whole variable is a single value
		ts = d.getInt(0);
		return ts;
	}

	/**
	 * Handles the second layout: checks units, long_name and grid_mapping, requires a single time
	 * step, and copies the clipped window scaled by 100 into the base grid, using the origin
	 * readFile derived from the projection.
	 */
	private void processPrecipVarV2(final Variable v, boolean isHeaderOnly,
		ReadConstraints readConstraint, final AtomicBoolean cancel)
	throws Exception
	{
		boolean isUnitsFound = false;
		boolean isLongNameFound = false;
		String gridMapping = null;

		this._isDataFound = true;
		if (v.isScalar())
		{
			throw new Exception("precip expected to be in array");
		}
		List<Attribute> atts = v.getAttributes();
		for (Attribute a : atts)
		{
			switch (a.getName().toLowerCase())
			{
			
				case "units": 
					// Only these two spellings of mass per area are accepted, compared without
					// regard to case.
					if (!("kg m^-2".equalsIgnoreCase(a.getStringValue())) && !("kg/m2".equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Precipitation units of " + a.getStringValue() + " unexpected");
					}
					isUnitsFound = true;
					break;
				case "long_name":
					isLongNameFound = true;
					break;
				case "missing_value":
					// The missing value is stored for callers; the copy below does not treat it
					// specially.
					this.setMissingValue(a.getNumericValue().doubleValue());
					break;
				case "coordinates":
					break;
				case "grid_mapping":
					// Any mapping other than the two projection variable names handled in readFile
					// rejects the file.
					if (!("PolarStereographic_Projection".equalsIgnoreCase(a.getStringValue())) && !("LambertConformal_Projection".equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Grid mapping type of " + a.getStringValue() + " unexpected");
					}
					gridMapping = a.getStringValue();
					break;
			}
		}
		if (!isUnitsFound)
			throw new Exception("Units could not be located");
		if (!isLongNameFound)
			throw new Exception("Date type could not be located");
		if(gridMapping == null)
			throw new Exception("Grid Mapping could not be located");
		int widthTotal = 0, heightTotal = 0;
		List<Dimension> dims = v.getDimensions();
		if (dims.size() != 3)
		{
			throw new Exception(
					"Expecting data in a 3 dimensional array");
		}
		int[] origin = new int[dims.size()];// points at [0][0] in the array
		int[] shape = v.getShape();
		// The time dimension must hold exactly one step, so every read below uses index 0 of it.
		if(shape[0] != 1)
		{
			throw new Exception("File contains more than 1 radar image. Cannot process multiple images.");
		}
		// float[1][y][x]
		Array d = v.read(origin, shape);
		// Unlike the first layout, the full grid is read before the header-only check, so even a
		// header read reads the whole grid.
		float[][][] dHeightWid = (float[][][]) d.copyToNDJavaArray();
		heightTotal = shape[1]; // ySize
		widthTotal = shape[2]; // xSize
		this.setySize(heightTotal);
		this.setxSize(widthTotal);
		Rectangle rectAvailable = new Rectangle(this.getxOrigin(), this.getyOrigin(), this.getxSize(), this.getySize());
		Rectangle rectAvailableWanted = new Rectangle(rectAvailable);
		if (readConstraint != null && readConstraint.getRectConstraint(new Lfm(40.0)) != null)
		{
			MinMaxBox mmbToUse = readConstraint.getRectConstraint(new Lfm(40.0));
			Rectangle rectSpecified = new Rectangle((int) mmbToUse.min().getX(),
					(int) mmbToUse.min().getY(),
					(int) (mmbToUse.max().getX() - mmbToUse.min().getX() + 1),
					(int) (mmbToUse.max().getY() - mmbToUse.min().getY() + 1));
			Rectangle.intersect(rectSpecified, rectAvailable, rectAvailableWanted);
			if(rectAvailableWanted.width < 0)
			{
				rectAvailableWanted.width = 0;
			}
			if(rectAvailableWanted.height < 0)
			{
				rectAvailableWanted.height = 0;
			}
			// Set what we do want as the object data to read shortly
			this.setxOrigin(rectAvailableWanted.x);
			this.setyOrigin(rectAvailableWanted.y);
			this.setxSize(rectAvailableWanted.width);
			this.setySize(rectAvailableWanted.height);
		}
		if (cancel != null && cancel.get())
		{
			throw new Exception("Cancelled");
		}

		if (isHeaderOnly)
		{
			return;
		}
		
		// The base grid is allocated at the clipped size first and then filled in place through
		// getData.
		this.setData(new double[rectAvailableWanted.height][rectAvailableWanted.width]);
		for (int i = 0, yy = rectAvailableWanted.y-rectAvailable.y; yy < rectAvailable.y+rectAvailable.height; i++, yy++)
		{
			if(i >= rectAvailableWanted.height)
				break;
			
			for (int j = 0, xx = rectAvailableWanted.x-rectAvailable.x; xx < rectAvailable.x+rectAvailable.width; j++, xx++)
			{
				if(j >= rectAvailableWanted.width)
					break;
					
					// Each value is multiplied by 100, so 0.25 kg m^-2 is stored as 25.0.
					this.getData()[i][j] = dHeightWid[0][yy][xx]*100.0;
			}
		}

	}

	/**
	 * Checks the stereographic projection variable and builds the WKT that readFile passes to the
	 * coordinate converter; all four numeric parameters must be present or the file is rejected.
	 */
	private void processCoordinateSystemVarV2(final Variable v)
		throws Exception
	{
		// grid_mapping_name
		// longitude_of_projection_origin
		// latitude_of_projection_origin
		// scale_factor_at_projection_origin
		// earth_radius

		final String STEREOGRAPHIC = "stereographic";
		boolean isProjectionTypeFound = false;
		Double longitude_of_projection_origin = null;
		Double latitude_of_projection_origin = null;
		Double scale_factor_at_projection_origin = null;
		Double earth_radius = null;

		List<Attribute> atts = v.getAttributes();
		for (Attribute a : atts)
		{
			switch (a.getName().toLowerCase())
			{
				case "grid_mapping_name":
					// Stores the same text as the STEREOGRAPHIC field, which is what readFile
					// compares against to choose the converter.
					if (!STEREOGRAPHIC
							.equalsIgnoreCase((a.getStringValue())))
					{
						throw new Exception("Projection type of "
								+ a.getStringValue() + " unexpected");
					}
					isProjectionTypeFound = true;
					this._projectionType = STEREOGRAPHIC;
					break;
				case "longitude_of_projection_origin":
					longitude_of_projection_origin = a.getNumericValue().doubleValue();
					break;
				case "latitude_of_projection_origin":
					latitude_of_projection_origin = a.getNumericValue().doubleValue();
					break;
				case "scale_factor_at_projection_origin":
					scale_factor_at_projection_origin = a.getNumericValue().doubleValue();
					break;
				case "earth_radius":
					earth_radius = a.getNumericValue().doubleValue();
					break;
			}
		}
		if(!isProjectionTypeFound)
		{
			throw new Exception("Coordinate projection type not found");
		}
		if(longitude_of_projection_origin == null || latitude_of_projection_origin == null)
		{
			throw new Exception("Coordinate projection origin not found");
		}
		if(scale_factor_at_projection_origin == null)
		{
			throw new Exception("Coordinate projection scale factor not found");
		}
		if(earth_radius == null)
		{
			throw new Exception("Coordinate projection earth radius not found");
		}

		//the WKT
		StringBuilder buff= new StringBuilder();
		// The WKT is assembled in order: projected system, geographic system on a sphere, prime
		// meridian, angular unit, projection name, its parameters, then metres.
		buff.append("PROJCS[\"").append("NEXRAD_STEREOGRAPHIC").append("\",");
		buff.append("GEOGCS[\"").append("UNKNOWN").append("\",");
		buff.append("DATUM[\"").append("SPHERE").append("\",");
		buff.append("SPHEROID[\"").append("SPHERE").append("\",");
		// The earth radius is the semi-major axis and the inverse flattening is 0, which describes
		// a sphere.
		buff.append(earth_radius.floatValue()).append(",").append((float)0.0).append("]],");
		buff.append("PRIMEM[\"Greenwich\",").append((float)0.0).append("],");
		buff.append("UNIT[\"Degree\",").append("0.0174532925199433").append("]],");
		buff.append("PROJECTION[\"Stereographic_North_Pole\"],");

		// Parameters are written as floats, so their text carries float rather than double
		// precision.
		buff.append("PARAMETER[\"Central_Meridian\",").append(longitude_of_projection_origin.floatValue()).append("],");
	

		buff.append("PARAMETER[\"Standard_Parallel_1\",").append(latitude_of_projection_origin.floatValue()).append("],");
		
		buff.append("PARAMETER[\"Scale_Factor\",").append(scale_factor_at_projection_origin.floatValue()).append("],");
		
		buff.append("UNIT[\"meters\",").append((float)1).append("]]");

		this._wkt= buff.toString();
	}

	/**
	 * Checks a Lambert conformal conic projection variable and builds a WKT for it; readFile later
	 * rejects any file whose recorded projection is Lambert.
	 */
	private void processLambertCoordinateSystemVarV2(final Variable v)
			throws Exception
		{
			// grid_mapping_name
			// standard_parallel
			// longitude_of_central_meridian
			// latitude_of_projection_origin
			// earth_radius
			
			final String LAMBERT_COFORMAL_CONIC = "lambert_conformal_conic";
			final String GRID_MAPPING_NAME = "grid_mapping_name";
			final String EARTH_RADIUS = "earth_radius";
			final String LATITUDE_OF_PROJECTION_ORIGIN ="latitude_of_projection_origin";
			final String STANDARD_PARALLEL = "standard_parallel";
			final String LONGITUDE_OF_CENTRAL_MERIDIAN = "longitude_of_central_meridian";
			double earth_radius = Double.NaN;
			double latitude_of_projection_origin = Double.NaN;
			double longitude_of_central_meridian = Double.NaN;
			double standard_parallel = Double.NaN;

			
			boolean isProjectionTypeFound = false;
			boolean isXOriginFounds = false;
			boolean isYOriginFounds = false;
			boolean isScaleFactorFounds = false;
			
			List<Attribute> atts = v.getAttributes();
			for (Attribute a : atts)
			{
				switch (a.getName().toLowerCase())
				{
					case GRID_MAPPING_NAME:
						if (!LAMBERT_COFORMAL_CONIC
								.equalsIgnoreCase((a.getStringValue())))
						{
							throw new Exception("Projection type of "
									+ a.getStringValue() + " unexpected");
						}
						isProjectionTypeFound = true;
						this._projectionType = LAMBERT_COFORMAL_CONIC;
						break;
					case STANDARD_PARALLEL:
						standard_parallel = a.getNumericValue().doubleValue();
						// Either standard_parallel or longitude_of_central_meridian satisfies this
						// flag, and earth_radius satisfies the scale-factor flag below; a
						// parameter never seen stays NaN and is written into the WKT as NaN.
						isXOriginFounds = true;
						break;
					case LONGITUDE_OF_CENTRAL_MERIDIAN:
						longitude_of_central_meridian = a.getNumericValue().doubleValue();
						isXOriginFounds = true;
						break;
					case LATITUDE_OF_PROJECTION_ORIGIN:
						latitude_of_projection_origin = a.getNumericValue().doubleValue();
						isYOriginFounds = true;
						break;
					case EARTH_RADIUS:
						earth_radius = a.getNumericValue().doubleValue();
						isScaleFactorFounds = true;
						break;
				}
			}
			if(!isProjectionTypeFound)
			{
				throw new Exception("Coordinate projection type not found");
			}
			if(!isXOriginFounds || !isYOriginFounds)
			{
				throw new Exception("Coordinate projection origin not found");
			}
			if(!isScaleFactorFounds)
			{
				throw new Exception("Coordinate projection scale factor not found");
			}
			//the WKT
			StringBuilder buff= new StringBuilder();
			// The single standard parallel fills both standard_parallel_1 and standard_parallel_2,
			// and the spheroid uses the file's earth radius together with the fixed flattening
			// value appended after it.
			buff.append("PROJCS").append("[")
			.append("\"" + "LAMBERT WKT"+ "\"").append(",")
			.append("GEOGCS").append("[")
			.append("\"" +"GCS_WGS_1984"+ "\"").append(",")
			.append("DATUM").append("[")
			.append("\"" + "D_WGS_1984"+ "\"").append(",")
			.append("SPHEROID").append("[")
			.append("\"" + "WGS_1984"+ "\"").append(",")
			.append(earth_radius).append(",")
			.append(298.257223563).append("]],")
			.append("PRIMEM").append("[").append("\"" + "Greenwich"+ "\"").append(",").append("0").append("],")
			.append("UNIT").append("[").append("\"" + "Degree"+ "\"").append(",").append("0.017453292519943295").append("]],")
			.append("PROJECTION").append("[").append("\"" + "Lambert_Conformal_Conic"+ "\"").append("],")
			.append("PARAMETER").append("[").append("\"" + "standard_parallel_1"+ "\"").append(",").append(standard_parallel).
			append("],")
			.append("PARAMETER").append("[").append("\"" + "standard_parallel_2"+ "\"").append(",").append(standard_parallel).append("],").
			append("PARAMETER").append("[").append("\"" + "latitude_of_origin"+ "\"").append(",").append(latitude_of_projection_origin).append("],").
			append("PARAMETER").append("[").append("\"" + "central_meridian"+ "\"").append(",").append(longitude_of_central_meridian).append("],").
			append("PARAMETER").append("[").append("\"" + "false_easting"+ "\"").append(",").append("0").append("],").
			append("PARAMETER").append("[").append("\"" + "false_northing"+ "\"").append(",").append("0").append("],").
			append("UNIT").append("[").append("\"" + "Meter"+ "\"").append(",").append("1").append("]]");
			
			this._wkt= buff.toString();
	}
	
	/**
	 * Checks a projection axis variable and returns its first coordinate in metres, which readFile
	 * uses as the grid's native origin.
	 */
	private double processUnitsVarV2(final Variable v)
		throws Exception
	{
		boolean isUnitsFound = false;
		boolean isLongNameFound = false;
		boolean isGridSpacingFound = false;
		if (v.isScalar())
		{
			throw new Exception(v.getFullName() + " values expected to be in array");
		}
		List<Attribute> atts = v.getAttributes();
		for (Attribute a : atts)
		{
			String aName = a.getStringValue();//units
			String varName = v.getFullName();//x, y
			switch (a.getName().toLowerCase())
			{
				case "units": 
					if (!("km".equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Time units of "
								+ a.getStringValue() + " unexpected");
					}

					isUnitsFound = true;
					break;
				case "long_name": 
					// The expected long_name is the variable's full name followed by " coordinate
					// of projection", e.g. "x coordinate of projection" for a root-level x.
					if (!((v.getFullName() + " coordinate of projection").equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Axis name of "
								+ a.getStringValue() + " unexpected");
					}
					isLongNameFound = true;
					break;
				case "grid_spacing": 
					// Grid spacing is optional, but any value other than 4762.5 m rejects the
					// file.
					if (!("4762.5 m".equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Grid spacing of "
								+ a.getStringValue() + " unexpected");
					}
					isGridSpacingFound = true;
					break;
			}
		}
		// Only units are required; long_name and grid_spacing are checked only when present.
		if (!isUnitsFound)
			throw new Exception("Axis units could not be located");
		
		List<Dimension> dims = v.getDimensions();
		if (dims.size() != 1)
		{
			throw new Exception("Expecting axis data in a 1 dimensional array");
		}
		int[] origin = new int[dims.size()];// points at [0] in the array
		int[] shape = v.getShape();
		DataType dType = v.getDataType();
		if (dType != DataType.FLOAT)
		{
			throw new Exception("Expecting axis data to be in a double type array");
		}
		
		Array d = v.read(origin, shape);
		// The axis values are a float array in km; return the first one in meters
		float[] dd = (float[]) d.copyToNDJavaArray();
		// The first axis value in km times 1000, so 12.5 km returns 12500.0.
		return dd[0]*1000;
	}

	/**
	 * Only checks the time variable's attributes and reads no values; the dates in this layout
	 * come from time_bounds.
	 */
	private void processTimeVarV2(final Variable v)
		throws Exception
	{
		boolean isUnitsFound = false;
		boolean isLongNameFound = false;
		
		if (v.isScalar())
		{
			throw new Exception("time expected to be in array");
		}
		List<Attribute> atts = v.getAttributes();
		for (Attribute a : atts)
		{
			switch (a.getName().toLowerCase())
			{
				case "units": 
					isUnitsFound = true;
					break;
				case "long_name": 
					
					if (!("GRIB forecast or observation time".equalsIgnoreCase(a.getStringValue())))
					{
						throw new Exception("Time data type of "
								+ a.getStringValue() + " unexpected");
					}
					isLongNameFound = true;
					break;
			}
		}
		if (!isUnitsFound)
			throw new Exception("Units could not be located");
		if (!isLongNameFound)
			throw new Exception("Time name could not be located");
	}

	/**
	 * Derives begin and end dates from a reference date in the units text plus the first lower
	 * bound and the last upper bound, in hours.
	 */
	private void processTimeBoundsVarV2(final Variable v, TimeZone tz)
			throws Exception
		{
			boolean isLongNameFound = false;
			boolean isUnitsFound = false;
			int year = 0;
			int month = 0;
			int day = 0;
			int hour = 0;
			
			if (v.isScalar())
			{
				throw new Exception("time bounds expected to be in array");
			}
			List<Attribute> atts = v.getAttributes();
			for (Attribute a : atts)
			{
				switch (a.getName().toLowerCase())
				{

					case "long_name": 
						
						if (!("bounds for time".equalsIgnoreCase(a.getStringValue())))
						{
							throw new Exception("Time Bounds data type of "
									+ a.getStringValue() + " unexpected");
						}
						
						isLongNameFound = true;
						break;
					case "units": 
						// reference date and hour of the bounds, taken from the units text
						String[] bits = a.getStringValue().split("-");
						year = Integer.valueOf(bits[0].substring(bits[0].length() - 4));
						month = Integer.valueOf(bits[1]);
						day = Integer.valueOf(bits[2].substring(0, 2));
						hour = Integer.valueOf(bits[2].substring(3, 5));
						
						isUnitsFound = true;
						break;
				}
			}
			
			if (!isLongNameFound)
				throw new Exception("Time bounds name could not be located");
			if (!isUnitsFound)
				throw new Exception("Time bounds name could not be located");
			
			// time_bounds[N][2]
			List<Dimension> dims = v.getDimensions();
			if (dims.size() != 2)
			{
				throw new Exception("Expecting time bounds data in a 2 dimensional array");
			}
			int[] origin = new int[dims.size()];// points at [0][0] in the array
			int[] shape = v.getShape();
			// The second dimension must hold exactly a lower and an upper bound.
			if(shape[1] != 2)
			{
				throw new Exception("File contains more than 2 time intervals for a single image.");
			}
			Array d = v.read(origin, shape);
			// The grid returned is a double array
			double[][] dToFloatArr = (double[][]) d.copyToNDJavaArray();

			Calendar cal = null;
			
			// The zone used to decode is recorded on the object so later consumers know which zone
			// the dates were read in.
			TimeZone decodeTimezone = (tz == null) ? TimeZone.getTimeZone("GMT") : tz;
			this.setTimeZoneUsedToRead(decodeTimezone);
			cal = new GregorianCalendar(decodeTimezone);
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month-1);
			cal.set(Calendar.DAY_OF_MONTH, day);
			// Begin hour is the reference hour plus the first lower bound plus 1; for reference
			// hour 6 and lower bound 0 this is 7. Calendar.HOUR is the 12-hour field, and since
			// the calendar was cleared to AM and is lenient, values of 12 or more carry into later
			// hours and days.
			cal.set(Calendar.HOUR, hour + (int)Math.round(dToFloatArr[0][0]) + 1);
			this.setBegDate(cal.getTime());
			cal =     new GregorianCalendar(decodeTimezone);
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month-1);
			cal.set(Calendar.DAY_OF_MONTH, day);
			// The end hour adds the last upper bound. For
			// the same example, it is 6+1+1=8.
			cal.set(Calendar.HOUR, hour + (int)Math.round(dToFloatArr[dToFloatArr.length-1][1]) + 1);
			this.setEndDate( cal.getTime());
	}
	
	/**
	 * Projection WKT built during the variable scan and consumed in readFile to create the
	 * converter.
	 */
	private String _wkt= null;
	/**
	 * Set only from the missing_value attribute in the second layout.
	 */
	private double _missingValue;
	/**
	 * Null until a projection variable is processed; then one of the two constants below.
	 */
	private String _projectionType;
	private static final String STEREOGRAPHIC = "stereographic";
	private static final String LAMBERT = "lambert_conformal_conic";
	public void setMissingValue(double missingValue)
	{
		this._missingValue= missingValue;
	}
	public double getMissingValue()
	{
		return this._missingValue;
	}
	/**
	 * Set true only by the two precipitation methods; readFile throws when it is still false after
	 * the file is closed.
	 */
	private boolean _isDataFound = false;
}
