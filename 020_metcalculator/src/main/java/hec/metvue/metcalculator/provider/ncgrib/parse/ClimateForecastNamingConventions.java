package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.metvue.client.DateParser;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BiPredicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.ma2.InvalidRangeException;
import ucar.nc2.Attribute;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;
import ucar.nc2.dataset.NetcdfDataset;

/**
 * Class that defines the naming conventions used by the ClimateForecastGenericParser and generates
 * the known/available data format definitions.
 *
 */
public class ClimateForecastNamingConventions
{
	/**
	 * The name of the LatLon projection.
	 *
	 */
	public final static String LAT_LON_PROJECTION_NAME = "latitude_longitude";
	/**
	 * These lists are filled lazily by their synchronized getters, guarded by an isEmpty check.
	 * Callers receive the shared list itself, so any change a caller makes is seen by every later
	 * lookup.
	 */
	private final static List<String> GRID_MAPPING_NAMES = new ArrayList<String>();
	private final static List<String> EARTH_RADIUS_NAMES = new ArrayList<String>();
	private final static List<String> LATITUDE_OF_ORIGN_NAMES = new ArrayList<String>();
	private final static List<String> CENTRAL_MERIDIAN_NAMES = new ArrayList<String>();
	private final static List<String> STANDARD_PARALLEL_NAMES = new ArrayList<String>();
	private final static List<String> SCALE_NAMES = new ArrayList<String>();
	private final static List<String> TIME_BOUND_NAMES = new ArrayList<String>();
	private final static List<String> TIME_NAMES = new ArrayList<String>();
	private final static List<String> TIME_UNITS_NAMES = new ArrayList<String>();
	private final static List<String> DATA_UNIT_NAMES = new ArrayList<String>();
	private final static List<String> DATA_X_NAMES = new ArrayList<String>();
	private final static List<String> DATA_Y_NAMES = new ArrayList<String>();
	private final static List<String> DATA_LON_NAMES = new ArrayList<String>();
	private final static List<String> DATA_LAT_NAMES = new ArrayList<String>();
	private final static List<String> MISSING_VALUE_NAMES = new ArrayList<String>();
	private final static List<String> FILL_VALUE_NAMES = new ArrayList<String>();
	private final static List<String> MIN_LAT_NAMES = new ArrayList<String>();
	private final static List<String> MAX_LAT_NAMES = new ArrayList<String>();
	private final static List<String> MIN_LON_NAMES = new ArrayList<String>();
	private final static List<String> MAX_LON_NAMES = new ArrayList<String>();
	private final static List<String> LONG_NAMES = new ArrayList<String>();
	private final static List<String> INVERSE_FLATTENING_NAMES = new ArrayList<String>();
	private final static List<String> OFFSET_NAMES = new ArrayList<String>();
	private final static List<String> SCALE_FACTOR_NAMES = new ArrayList<String>();

	static
	{
		// LONG_NAMES is filled once at class load. It is read directly, not through a getter.
		LONG_NAMES.add("long_name");
		LONG_NAMES.add("standard_name");
	}

	/**
	 * Returns the data offset from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The known data offsets
	 */
	public static Double[] getOffset(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getOffsetNames(), attributes);
	}

	/**
	 * Returns the scale factor of the data from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The known scale factor of the data
	 */
	public static Double[] getScaleFactor(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getScaleFactorNames(), attributes);
	}

	/**
	 * Returns the grid mapping type from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The grid mapping type.
	 */
	public static String getGridMappingName(List<Attribute> attributes)
	{
		return getStringFromAttributes(getGridMappingNames(), attributes);
	}

	/**
	 * Returns the long name of a variable from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The long name.
	 */
	public static String getLongName(List<Attribute> attributes)
	{
		return getStringFromAttributes(LONG_NAMES, attributes);
	}

	/**
	 * Returns the units of the data from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The units of the data.
	 */
	public static String getDataUnits(List<Attribute> attributes)
	{
		return getStringFromAttributes(getDataUnitNames(), attributes);
	}

	/**
	 * Returns the earth radius from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The earth radius.
	 */
	public static Double[] getEarthRadius(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getEarthRadiusNames(), attributes);
	}

	/**
	 * Returns the origin latitude from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The The origin latitude.
	 */
	public static Double[] getOriginLat(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getLatitudeOriginNames(), attributes);
	}

	/**
	 * Returns the central meridian (longitude) from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The central meridian.
	 */
	public static Double[] getCentralMeridian(List<Attribute> attributes)
	{
		Double[] retval = getDoubleValueFromAttributes(getCentralMeridianNames(), attributes);

		if (retval != null)
		{
			// Only the first value is wrapped, from 0..360 into -180..180. For example 265 becomes
			// -95; 180 itself is left unchanged.
			if (retval[0] > 180.)
			{
				retval[0] -= 360.;
			}
		}

		return retval;
	}

	/**
	 * Returns the standard parallel from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The standard parallel.
	 */
	public static Double[] getStandardParallel(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getStandardParallelNames(), attributes);
	}

	/**
	 * Returns the scale factor for the projection from a set of attributes.
	 * @param attributes The set of attributes to search.
	 * @return The scale
	 */
	public static Double[] getScale(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getScaleNames(), attributes);
	}

	/**
	 * This fills the list on first use only. Synchronization keeps two threads from both seeing it
	 * empty and adding the names twice.
	 */
	private synchronized static List<String> getGridMappingNames()
	{
		if (GRID_MAPPING_NAMES.isEmpty())
		{
			GRID_MAPPING_NAMES.add("grid_mapping_name");
			GRID_MAPPING_NAMES.add("grid_mapping");
			GRID_MAPPING_NAMES.add("projectionType");
			GRID_MAPPING_NAMES.add("projName"); // unique to the RTMA data
		}

		return GRID_MAPPING_NAMES;
	}

	private synchronized static List<String> getOffsetNames()
	{
		if (OFFSET_NAMES.isEmpty())
		{
			OFFSET_NAMES.add("add_offset");
		}

		return OFFSET_NAMES;
	}

	private synchronized static List<String> getScaleFactorNames()
	{
		if (SCALE_FACTOR_NAMES.isEmpty())
		{
			SCALE_FACTOR_NAMES.add("scale_factor");
		}

		return SCALE_FACTOR_NAMES;
	}

	private synchronized static List<String> getMinLatNames()
	{
		if (MIN_LAT_NAMES.isEmpty())
		{
			MIN_LAT_NAMES.add("lat00"); // unique to the RTMA data
		}

		return MIN_LAT_NAMES;
	}

	private synchronized static List<String> getMinLonNames()
	{
		if (MIN_LON_NAMES.isEmpty())
		{
			MIN_LON_NAMES.add("lon00"); // unique to the RTMA data
		}

		return MIN_LON_NAMES;
	}

	private synchronized static List<String> getMaxLatNames()
	{
		if (MAX_LAT_NAMES.isEmpty())
		{
			MAX_LAT_NAMES.add("latNxNy"); // unique to the RTMA data
		}

		return MAX_LAT_NAMES;
	}

	private synchronized static List<String> getMaxLonNames()
	{
		if (MAX_LON_NAMES.isEmpty())
		{
			MAX_LON_NAMES.add("lonNxNy"); // unique to the RTMA data
		}

		return MAX_LON_NAMES;
	}

	private synchronized static List<String> getEarthRadiusNames()
	{
		if (EARTH_RADIUS_NAMES.isEmpty())
		{
			EARTH_RADIUS_NAMES.add("earth_radius");
			EARTH_RADIUS_NAMES.add("semi_major_axis");
		}

		return EARTH_RADIUS_NAMES;
	}

	private synchronized static List<String> getLatitudeOriginNames()
	{
		if (LATITUDE_OF_ORIGN_NAMES.isEmpty())
		{
			LATITUDE_OF_ORIGN_NAMES.add("latitude_of_projection_origin");
			LATITUDE_OF_ORIGN_NAMES.add("lat00"); // unique to the RTMA data
		}

		return LATITUDE_OF_ORIGN_NAMES;
	}

	private synchronized static List<String> getCentralMeridianNames()
	{
		if (CENTRAL_MERIDIAN_NAMES.isEmpty())
		{
			CENTRAL_MERIDIAN_NAMES.add("longitude_of_projection_origin");
			CENTRAL_MERIDIAN_NAMES.add("longitude_of_central_meridian");
			CENTRAL_MERIDIAN_NAMES.add("straight_vertical_longitude_from_pole");
			CENTRAL_MERIDIAN_NAMES.add("lonOrigin"); // unique to the RTMA data
			CENTRAL_MERIDIAN_NAMES.add("centralLon"); // unique to the RTMA data
		}

		return CENTRAL_MERIDIAN_NAMES;
	}

	private synchronized static List<String> getStandardParallelNames()
	{
		if (STANDARD_PARALLEL_NAMES.isEmpty())
		{
			STANDARD_PARALLEL_NAMES.add("standard_parallel");
			// After "standard_parallel", the latitude-of-origin names are appended as fallbacks. A
			// projection with only an origin latitude therefore still yields a standard parallel.
			STANDARD_PARALLEL_NAMES.addAll(getLatitudeOriginNames());
		}

		return STANDARD_PARALLEL_NAMES;
	}

	private synchronized static List<String> getScaleNames()
	{
		if (SCALE_NAMES.isEmpty())
		{
			SCALE_NAMES.add("scale_factor_at_projection_origin");
		}

		return SCALE_NAMES;
	}

	private static synchronized List<String> getTimeBoundNames()
	{
		if (TIME_BOUND_NAMES.isEmpty())
		{
			TIME_BOUND_NAMES.add("time_bounds");
			TIME_BOUND_NAMES.add("time_bnds");
		}

		return TIME_BOUND_NAMES;
	}

	private static synchronized List<String> getTimeNames()
	{
		if (TIME_NAMES.isEmpty())
		{
			TIME_NAMES.add("time");
			TIME_NAMES.add("reference time"); // unique to SWT data
			TIME_NAMES.add("reftime"); // unique to NDFD data
			TIME_NAMES.add("XTIME"); // unique to WRF data
			TIME_NAMES.add("day"); // unique to NWS-CNRFC data
			TIME_NAMES.add("datetime"); // unique to NWS-CNRFC data
		}

		return TIME_NAMES;
	}

	private static synchronized List<String> getTimeUnitsNames()
	{
		if (TIME_UNITS_NAMES.isEmpty())
		{
			TIME_UNITS_NAMES.add("units");
		}

		return TIME_UNITS_NAMES;
	}

	private synchronized static List<String> getDataUnitNames()
	{
		if (DATA_UNIT_NAMES.isEmpty())
		{
			DATA_UNIT_NAMES.add("units");
		}

		return DATA_UNIT_NAMES;
	}

	/**
	 * Gets the list of known variable names that are used to define the x axis values of a raster.
	 * @return the list of known variable names that are used to define the x axis values of a
	 *         raster.
	 */
	private synchronized static List<String> getDataXNames()
	{
		if (DATA_X_NAMES.isEmpty())
		{
			DATA_X_NAMES.add("x"); // Unique to RTMA
			// "x" is tried first, then the longitude names. The same list also decides which
			// variable supplies x values in getXValues and findXYUnitsInMeters.
			DATA_X_NAMES.addAll(getDataLonNames());
		}

		return DATA_X_NAMES;
	}

	/**
	 * Gets the list of known variable names that are used to define the y axis values of a raster.
	 * @return the list of known variable names that are used to define the y axis values of a
	 *         raster.
	 */
	private synchronized static List<String> getDataYNames()
	{
		if (DATA_Y_NAMES.isEmpty())
		{
			DATA_Y_NAMES.add("y"); // Unique to RTMA
			// "y" is tried first, then the latitude names.
			DATA_Y_NAMES.addAll(getDataLatNames());
		}

		return DATA_Y_NAMES;
	}

	/**
	 * Gets the list of known variable names that are used to define the x axis values of a raster
	 * using spherical coordinates.
	 * @return the list of known variable names that are used to define the x axis values of a
	 *         raster using spherical coordinates.
	 */
	private synchronized static List<String> getDataLonNames()
	{
		if (DATA_LON_NAMES.isEmpty())
		{
			DATA_LON_NAMES.add("lon");
			DATA_LON_NAMES.add("longitude");
			DATA_LON_NAMES.add("XLONG"); // unique to WRF data
		}

		return DATA_LON_NAMES;
	}

	/**
	 * Gets the list of known variable names that are used to define the y axis values of a raster
	 * using spherical coordinates.
	 * @return the list of known variable names that are used to define the y axis values of a
	 *         raster using spherical coordinates.
	 */
	private synchronized static List<String> getDataLatNames()
	{
		if (DATA_LAT_NAMES.isEmpty())
		{
			DATA_LAT_NAMES.add("lat");
			DATA_LAT_NAMES.add("latitude");
			DATA_LAT_NAMES.add("XLAT"); // unique to WRF data
		}

		return DATA_LAT_NAMES;
	}

	/**
	 * Returns a list of known variable names/attribute names that are used to define the values
	 * that should be considered as missing data.
	 * @return a list of known variable names/attribute names that are used to define the values
	 *         that should be considered as missing data.
	 */
	private synchronized static List<String> getMissingValueNames()
	{
		if (MISSING_VALUE_NAMES.isEmpty())
		{
			MISSING_VALUE_NAMES.add("missing_value");
		}

		return MISSING_VALUE_NAMES;
	}

	/**
	 * Returns a list of known variable/attribute names that are used to define the values that
	 * should be considered as fill data.
	 * @return a list of known variable/attribute names that are used to define the values that
	 *         should be considered as fill data.
	 */
	private synchronized static List<String> getFillValueNames()
	{
		if (FILL_VALUE_NAMES.isEmpty())
		{
			FILL_VALUE_NAMES.add("_FillValue");
		}

		return FILL_VALUE_NAMES;
	}

	/**
	 * Checks to see if a lat variable is defined.
	 * @param vars A list of variables to search.
	 * @return true if a lat variable is found; false otherwise.
	 */
	public static boolean doesLatVariableExist(List<Variable> vars)
	{
		Variable var = getVariableFromNameList(getDataLatNames(), vars);
		return var != null;
	}

	/**
	 * Checks to see if a lon variable is defined.
	 * @param vars A list of variables to search.
	 * @return true if a lon variable is found; false otherwise.
	 */
	public static boolean doesLonVariableExist(List<Variable> vars)
	{
		Variable var = getVariableFromNameList(getDataLonNames(), vars);
		return var != null;
	}

	/**
	 * Get the 0 based index of the x-dimension.
	 * @param variable the variable to search for a dimension
	 * @return the index of the x dimension or -1 if not found
	 */
	public static int getXDimension(Variable variable)
	{
		return getDimensionIndex(variable, getDataXNames());
	}

	/**
	 * Get the 0 based index of the y-dimension.
	 * @param variable the variable to search for a dimension
	 * @return the index of the y dimension or -1 if not found
	 */
	public static int getYDimension(Variable variable)
	{
		return getDimensionIndex(variable, getDataYNames());
	}

	/**
	 * Get the 0 based index of the time dimension.
	 * @param variable the variable to search for a dimension
	 * @return the index of the time dimension or -1 if not found
	 */
	public static int getTimeDimension(Variable variable)
	{
		return getDimensionIndex(variable, getTimeNames());
	}

	/**
	 * Gets the 0 based index of the dimension which has any of the provided names. The lookup will
	 * occur in the following order: 1) full string equals, 2) full string equalsIgnoreCase, and
	 * 3) a loose, case insensitive prefix match in either direction.
	 * @param variable the variable to search for a dimension
	 * @param names the dimension names that can be checked for
	 * @return the index of the desired dimension or -1 if not found
	 */
	public static int getDimensionIndex(Variable variable, List<String> names)
	{
		// The three passes run from strict to loose. An exact name on a later dimension therefore
		// wins over a prefix match on an earlier one. The dimension order only decides ties within
		// one pass.
		int retval = getDimensionIndex(variable, names, ClimateForecastNamingConventions::matchesStrict);
		if (retval == -1)
		{
			retval = getDimensionIndex(variable, names, ClimateForecastNamingConventions::matchesNoCase);
		}
		if (retval == -1)
		{
			retval = getDimensionIndex(variable, names, ClimateForecastNamingConventions::looselyMatches);
		}
		return retval;
	}

	/**
	 * Gets the 0 based index of the first dimension whose name passes the supplied string check
	 * against any of the provided names.
	 * @param variable the variable to search for dimension name
	 * @param names the dimension names that should be checked for
	 * @param stringChecker the string check method to use
	 * @return the index of the matching dimension or -1 if not found
	 */
	private static int getDimensionIndex(Variable variable, List<String> names,
			BiPredicate<String, String> stringChecker)
	{
		int retval;

		// Dimensions are the outer loop, so the first dimension that matches any name wins,
		// whatever the order of the names list.
		for (retval = 0; retval < variable.getDimensions().size(); retval++)
		{
			Dimension dimension = variable.getDimension(retval);

			for (String name : names)
			{
				if (stringChecker.test(dimension.getFullName(), name))
				{
					return retval;
				}
			}
		}

		return -1;
	}

	// A String.equals Predicate
	private static boolean matchesStrict(String name1, String name2)
	{
		return name1 != null && name1.equals(name2);
	}

	// A String.equalsIgnoreCase Predicate
	private static boolean matchesNoCase(String name1, String name2)
	{
		return name1 != null && name1.equalsIgnoreCase(name2);
	}

	// A "loose match" Predicate
	private static boolean looselyMatches(String name1, String name2)
	{
		// This is a case-insensitive prefix test in both directions. "time1" matches "time", and
		// "x" matches any dimension starting with "x". Both arguments must be non-null.
		return name1 != null && name2 != null
				&& (name1.toLowerCase().startsWith(name2.toLowerCase()) || name2.toLowerCase().startsWith(name1.toLowerCase()));
	}

	/**
	 * Gets the x axis values of the grid. If not defined, NaN values will be returned with the
	 * number of values corresponding to the number of columns in the grid. In both cases the values
	 * will be converted to meters.
	 * @param vars A list of potential variables that may have the x-axis values.
	 * @param varToRead The variable that will be read.
	 * @return The x-axis cell values in meters.
	 * @throws IOException
	 */
	public static double[] getXValues(List<Variable> vars, Variable varToRead) throws IOException
	{
		double[] retval;
		Variable var = getVariableFromNameList(getDataXNames(), vars);

		if (var != null)
		{
			retval = get1DDoubleArrayFromVariable(var);

			if (retval == null)
			{
				double[][] multiDim = get2DDoubleArrayFromVariable(var);

				if (multiDim != null)
				{
					retval = multiDim[0];
				}
			}

			// Need to figure out the units in order to convert the grid values to meters.

			Double unitsInMeters = findXYUnitsInMeters(vars);

			if (retval != null)
			{
				for (int i = 0; i < retval.length; i++)
				{
					retval[i] *= unitsInMeters;
				}
			}
		}
		else
		{
			int[] shape = varToRead.getShape();
			retval = new double[shape[shape.length - 1]];

			for (int i = 0; i < retval.length; i++)
			{
				retval[i] = Double.NaN;
			}
		}

		return retval;
	}

	/**
	 * Gets the y axis values of the grid. If not defined, NaN values will be returned with the
	 * number of values corresponding to the number of rows in the grid. In both cases the values
	 * will be converted to meters.
	 * @param vars A list of potential variables that may have the y-axis values.
	 * @param varToRead The variable that will be read.
	 * @return The y-axis cell values in meters.
	 * @throws IOException
	 */
	public static double[] getYValues(List<Variable> vars, Variable varToRead) throws IOException
	{
		double[] retval;
		Variable var = getVariableFromNameList(getDataYNames(), vars);

		if (var != null)
		{
			retval = get1DDoubleArrayFromVariable(var);

			if (retval == null)
			{
				double[][] multiDim = get2DDoubleArrayFromVariable(var);

				if (multiDim != null)
				{
					retval = new double[multiDim.length];

					for (int i = 0; i < retval.length; i++)
					{
						retval[i] = multiDim[i][0];
					}
				}
			}

			// Need to figure out the units in order to convert the grid values to meters.

			Double unitsInMeters = findXYUnitsInMeters(vars);

			if (retval != null)
			{
				for (int i = 0; i < retval.length; i++)
				{
					retval[i] *= unitsInMeters;
				}
			}
		}
		else
		{
			int[] shape = varToRead.getShape();
			retval = new double[shape[shape.length - 2]];

			for (int i = 0; i < retval.length; i++)
			{
				retval[i] = Double.NaN;
			}
		}

		return retval;
	}

	private static Variable getVariableFromNameList(List<String> potentialNames, List<Variable> vars)
	{
		Variable retval = null;

		// Names are the outer loop, so the order of potentialNames is the priority. The first name
		// found in vars wins, even if a later name appears earlier in vars. The comparison ignores
		// case and uses only the last path segment of the variable name.
		for (String name : potentialNames)
		{
			for (Variable var : vars)
			{
				if (name.toLowerCase().equals(getVariableName(var).toLowerCase()))
				{
					retval = var;
					break;
				}
			}

			if (retval != null)
			{
				break;
			}
		}

		return retval;
	}

	private static Double[] getDoubleValueFromAttributes(List<String> potentialNames,
			List<Attribute> attributes)
	{
		Double[] retval = null;
		Attribute att = getAttributeFromList(potentialNames, attributes);

		if (att != null)
		{
			Number num = att.getNumericValue();

			if (num != null)
			{
				// Every element of the attribute is converted, so multi-valued attributes such as
				// two standard parallels come back whole. The result is null when the attribute is
				// absent or not numeric.
				retval = new Double[att.getLength()];

				for (int i = 0; i < retval.length; i++)
				{
					retval[i] = att.getNumericValue(i).doubleValue();
				}
			}
		}

		return retval;

	}

	private static Attribute getAttributeFromList(List<String> potentialNames,
			List<Attribute> attributes)
	{
		Attribute retval = null;

		// Names are tried in list order, and the first name that hits any attribute decides. Later
		// names are never consulted once one matches.
		for (String name : potentialNames)
		{
			Attribute att = findAttribute(attributes, name);

			if (att != null)
			{
				retval = att;
				break;
			}
		}

		return retval;
	}

	private static String getStringFromAttributes(List<String> potentialNames,
			List<Attribute> attributes)
	{
		String retval = null;

		Attribute att = getAttributeFromList(potentialNames, attributes);

		if (att != null)
		{
			retval = att.getStringValue();
		}

		return retval;

	}

	private static Attribute findAttribute(List<Attribute> attributes, String name)
	{
		Attribute retval = null;

		for (Attribute att : attributes)
		{
			// This is a substring test, not equality. "units" also matches any attribute whose
			// name merely contains it. For a given name, the first such attribute in list order is
			// returned.
			if (att.getFullName().contains(name))
			{
				retval = att;
				break;
			}
		}

		return retval;
	}

	static boolean isStereographic(String gridMappingName)
	{
		boolean retval = gridMappingName != null
				&& gridMappingName.toLowerCase().contains("stereo");

		return retval;
	}

	static boolean isLambert(String gridMappingName)
	{
		boolean retval = gridMappingName != null
				&& gridMappingName.toLowerCase().contains("lambert");

		return retval;
	}

	static boolean isLatLon(String gridMappingName)
	{
		// if rotated, it is, by proxy, lat/lon based. last thing we want is this being supported
		// until we can actually read in and apply the transform.

		boolean retval = gridMappingName != null
				&& gridMappingName.toLowerCase().contains("latitude")
				&& !gridMappingName.toLowerCase().startsWith("rotate");

		return retval;
	}

	private synchronized static Variable getDimensionForVariable(List<String> possibleDimensionNames,
			List<Variable> vars, Variable varToRead)
	{
		Variable retval = null;
		String nameToFind = null;

		for (Dimension dim : varToRead.getDimensions())
		{
			for (String name : possibleDimensionNames)
			{
				// The test is a case-sensitive startsWith against the dimension name. The break
				// leaves only the inner loop, so if several dimensions match, the last matching
				// dimension decides nameToFind.
				if (dim.getFullName() != null && dim.getFullName().startsWith(name))
				{
					nameToFind = dim.getFullName();
					break;
				}
			}
		}

		if (nameToFind != null)
		{
			for (Variable var : vars)
			{
				// The variable must match the dimension name exactly, comparing the last path
				// segment, i.e. the coordinate variable of that dimension.
				String[] fullname = getVariableName(var).split("/");

				if (fullname[fullname.length - 1].equals(nameToFind))
				{
					retval = var;
					break;
				}
			}
		}

		return retval;
	}

	private static Variable getTimeVariable(List<Variable> vars, Variable varToRead)
	{
		// Bound names come before plain time names. A time_bounds or time_bnds dimension is
		// therefore preferred when startsWith matches both.
		List<String> dateNames = new ArrayList<>();
		dateNames.addAll(getTimeBoundNames());
		dateNames.addAll(getTimeNames());

		Variable retval = getDimensionForVariable(dateNames, vars, varToRead);

		if (retval != null)
		{
			// An attribute on the time variable whose name contains "bounds" or "bnds" names a
			// bounds variable. That variable replaces the time variable, so each layer gets a
			// start and end pair. It is first sought among varToRead's dimensions, then by name
			// among all variables.
			for (Attribute att : retval.getAttributes())
			{
				if (att.getFullName().toLowerCase().contains("bounds")
						|| att.getFullName().toLowerCase().contains("bnds"))
				{
					retval = getDimensionForVariable(
							Collections.singletonList(att.getStringValue()), vars, varToRead);

					if (retval == null)
					{
						retval = getVariableFromNameList(
								Collections.singletonList(att.getStringValue()), vars);
					}

					break;
				}
			}
		}

		return retval;
	}

	/**
	 * Gets the start and end dates for each grid layer. If the DataFormatDefinition is null or does
	 * not identify an end date, the start date will be returned. Note: this function modifies the
	 * date range based on format definition if provided.
	 * @param vars A collection of potential variables that may have the time information.
	 * @param varToRead The variable that will be read.
	 * @param def DataFormatDefinition for the format definition.
	 * @param tz The time zone for the data if none is specified as part of the data.
	 * @return The date ranges associated with each time dimension layer.
	 */
	synchronized static List<DateRange> getDateBounds(List<Variable> vars, Variable varToRead,
			DataFormatDefinition def, TimeZone tz)
	{
		List<DateRange> retval = new ArrayList<DateRange>();

		List<String> dateNames = new ArrayList<>();
		dateNames.addAll(getTimeBoundNames());
		dateNames.addAll(getTimeNames());

		Variable explictTimeVariable = getTimeVariable(vars, varToRead);

		// With no time dimension on varToRead, every variable whose last name segment equals a
		// time name is tried, in name-list order. The search stops at the first name that yields
		// any ranges.
		if (explictTimeVariable == null)
		{
			for (String name : dateNames)
			{
				for (Variable var : vars)
				{
					String[] fullname = getVariableName(var).toLowerCase().split("/");

					if (fullname[fullname.length - 1].equals(name.toLowerCase()))
					{

						if (getDateBoundsFromTimeVariable(var, vars, retval, tz))
						{
							break;
						}
					}
				}

				if (!retval.isEmpty())
				{
					break;
				}
			}
		}
		else
		{

			getDateBoundsFromTimeVariable(explictTimeVariable, vars, retval, tz);
		}

		for (DateRange dateRange : retval)
		{
			Date startDate = dateRange.getStartDate();
			Date endDate = dateRange.getEndDate();

			// A zero-length range is a single instant. It is widened only when the definition
			// overrides with a positive duration. For BOP the instant is the start, e.g. 00:00
			// with 6 h gives 00:00-06:00. Otherwise the instant becomes the end, giving 18:00 of
			// the prior day to 00:00.
			if (endDate.equals(startDate))
			{
				if (varToRead != null && def != null && def.getDuration() > 0
						&& def.overrideDuration())
				{
					if (DataFormatDefinition.DurationType.BOP.equals(def.getDurationType()))
					{
						dateRange.setEndDate(new Date(startDate.getTime() + def.getDuration()));
					}
					else
					{
						dateRange.setEndDate(new Date(startDate.getTime()));
						dateRange.setStartDate(new Date(startDate.getTime() - def.getDuration()));
					}
				}
			}
			else if (def != null && def.getDuration() >= 0 && def.overrideDuration())
			{
				if (DataFormatDefinition.DurationType.BOP.equals(def.getDurationType()))
				{
					dateRange.setEndDate(new Date(startDate.getTime() + def.getDuration()));
				}
				else
				{
					dateRange.setStartDate(new Date(endDate.getTime() - def.getDuration()));
				}
			}
		}

		return retval;
	}

	private static boolean getDateBoundsFromTimeVariable(Variable var, List<Variable> vars,
			List<DateRange> retval, TimeZone tz)
	{
		List<Attribute> atts = var.getAttributes();
		// This Date is an out-parameter. getDateUnit overwrites it with the reference time parsed
		// after "since". If no reference time is parsed, it keeps the moment it was created.
		Date startDate = new Date();
		Long unit = getDateUnit(atts, startDate, tz);

		if (unit == null)
		{
			for (Variable variable : vars)
			{
				for (Attribute attribute : variable.getAttributes())
				{
					// The fallback takes units from any variable that carries an attribute whose
					// string value equals that same variable's full name. Every such hit
					// overwrites unit, so the last one found wins.
					if (variable.getFullName().equals(attribute.getStringValue()))
					{
						unit = getDateUnit(variable.getAttributes(), startDate, tz);
					}
				}
			}
			if (unit == null)
			{
				return false;
			}
		}

		long startDateTime = startDate.getTime();

		try
		{
			double[][] data2D = get2DDoubleArrayFromVariable(var);

			if (data2D != null)
			{
				for (double[] rowValues : data2D)
				{
					double start = Double.NaN;
					double end = Double.NaN;

					// Two-column rows are read as start and end bounds. Any other width uses the
					// first column as a single instant.
					switch (rowValues.length)
					{
						case 2:
							start = rowValues[0];
							end = rowValues[1];
							break;

						default:
							start = rowValues[0];
							end = start;
					}

					// A NaN start ends the scan but still reports success. Ranges already added
					// are kept, and rows after it are dropped.
					if (Double.isNaN(start))
					{
						return true;
					}

					// The offset in milliseconds is the value times the unit, rounded, plus the
					// reference time. For example, 6 in hours (3600000 ms) gives reference +
					// 21600000 ms.
					retval.add(new DateRange(
							new Date(Math.round(start * unit.longValue()) + startDateTime),
							new Date(Math.round(end * unit.longValue()) + startDateTime)));
				}

				return true;
			}
			else
			{
				double[] data1D = get1DDoubleArrayFromVariable(var);

				if (data1D != null)
				{
					for (double timeValue : data1D)
					{
						double start = timeValue;
						double end = start;
						retval.add(new DateRange(
								new Date(Math.round(start * unit.longValue()) + startDateTime),
								new Date(Math.round(end * unit.longValue()) + startDateTime)));
					}

					return true;
				}
				else
				{
					// A scalar time variable yields exactly one zero-length range.
					Double value = getDoubleValueFromVariable(var);

					if (value == null)
					{
						return false;
					}

					retval.add(new DateRange(
							new Date(Math.round(value * unit.longValue()) + startDateTime),
							new Date(Math.round(value * unit.longValue()) + startDateTime)));

					return true;
				}
			}
		}
		catch (IOException ex)
		{
			// Read failures are logged at INFO and reported as false, so the caller tries the next
			// candidate.
			Logger.getLogger(ClimateForecastNamingConventions.class.getName()).log(Level.INFO,
					"Unable to parse variable " + var.getFullName(), ex);
		}

		return false;
	}

	private static Long getDateUnit(List<Attribute> atts, Date time, TimeZone tz)
	{
		Long retval = null;

		for (Attribute att : atts)
		{
			// Only an attribute named exactly "units" (ignoring case) is read as the time unit.
			if (getTimeUnitsNames().contains(att.getFullName().toLowerCase()))
			{
				String timeUnitDescription = att.getStringValue();

				for (IDateTimeHelper.DURATIONCHOICES dur : IDateTimeHelper.DURATIONCHOICES.values())
				{
					// Milliseconds is skipped. The first other DURATIONCHOICES entry whose name
					// contains the leading word, or appears within the description, sets the unit.
					// Enum order therefore decides ties.
					if (!dur.equals(IDateTimeHelper.DURATIONCHOICES.Milliseconds))
					{
						// The leading word runs up to the first space. For example, "hours since
						// 1970-01-01" gives "hours".
						int firstSpace = timeUnitDescription.indexOf(" ");
						String timeUnitString = timeUnitDescription.toLowerCase().substring(0,
								firstSpace < 0 ? timeUnitDescription.length() : firstSpace);

						if (dur.toString().toLowerCase().contains(timeUnitString.trim())
								|| timeUnitDescription.toLowerCase().contains(dur.toString().toLowerCase()))
						{
							retval = dur.getMilliseconds();
							break;
						}
					}
				}

				if (retval != null)
				{
					int index = timeUnitDescription.indexOf("since ");

					// index + 6 skips "since ". The check requires text before "since " and at
					// least one character after it. In "hours since 1970-01-01", the date string
					// becomes "1970-01-01".
					if (index > 0 && index + 6 < timeUnitDescription.length())
					{
						String dateTimeString = timeUnitDescription.substring(index + 6);
						Date startDate = parseDateTime(dateTimeString, tz);

						// The unit is returned only with a parsed reference time. Otherwise the
						// loop goes on to later "units" attributes, and the last unit found is
						// returned with time left untouched.
						if (startDate != null)
						{
							time.setTime(startDate.getTime());
							return retval;
						}
					}
				}
			}
		}

		return retval;
	}

	private static Date parseDateTime(String dateTimeString, TimeZone tz)
	{
		// This normalizes the text to the slash-and-comma form passed to DateParser. For example,
		// "1970-01-01T00:00:00Z" becomes "1970/01/01,00:00:00".
		dateTimeString = dateTimeString.replace("(", "");
		dateTimeString = dateTimeString.replace(")", "");
		dateTimeString = dateTimeString.replace("-", "/");

		if (dateTimeString.contains("T") && dateTimeString.contains("Z"))
		{
			dateTimeString = dateTimeString.replace("T", ",");
			dateTimeString = dateTimeString.replace("Z", "");
		}
		else if (dateTimeString.contains("."))
		{
			dateTimeString = dateTimeString.replace(" ", ",");
			dateTimeString = dateTimeString.substring(0, dateTimeString.indexOf("."));

			String[] parts = dateTimeString.split("/");

			if (parts.length == 3)
			{
				String[] parts2 = parts[2].split(",");

				if (parts[1].length() == 1)
				{
					parts[1] = "0" + parts[1];
				}

				if (parts2[0].length() == 1)
				{
					parts2[0] = "0" + parts2[0];
				}

				dateTimeString = parts[0] + "/" + parts[1] + "/" + parts2[0] + "," + parts2[1];
			}
		}
		else
		{
			// The usual CF form, e.g. "2021/07/04 06:00:00", keeps its time of day.
			dateTimeString = dateTimeString.replace(" ", ",");
		}

		// Text carrying no zone of its own is read as UTC unless a zone is given.
		if (tz == null)
		{
			tz = TimeZone.getTimeZone("UTC");
		}

		return DateParser.parseDateString(dateTimeString, tz, null);
	}

	/**
	 * Gets the number of data layers that are available in the specified variable. In general, this
	 * will be 1 (1 data layer); however, there can be cases where there are more layers (such as
	 * when a level dimension is present.
	 * @param var The variable to get the number of data layers from.
	 * @return The number of data layers that are available.
	 */
	public static int getNumberOfReadableLayers(Variable var)
	{
		int retval = 1;

		// Currently only support a single level dimension; not sure this is the best way to support
		// that otherwise (or in general?)
		if (var.getShape().length == 4)
		{
			if (var.getDimension(0).getFullName().toLowerCase().contains("time"))
			{

				retval = var.getShape()[1];

			}
			else
			{
				retval = var.getShape()[0];
			}
		}

		return retval;
	}

	/**
	 * Gets the data values using the supplied dimension index values and the row and col indexes.
	 * @param var The variable to get data from.
	 * @param timeDimensionIndex The index of the time dimension.
	 * @param xDimensionIndex The index of the x dimension.
	 * @param yDimensionIndex The index of the y dimension.
	 * @param timeIndex The index of the time layer.
	 * @param layerIndex The index of the level layer.
	 * @param firstRow The index of the first row to read.
	 * @param firstCol The index of the first col to read.
	 * @param rows The number of rows to read.
	 * @param cols The number of columns to read.
	 * @return The data for the specified layer.
	 * @throws IOException
	 * @throws InvalidRangeException
	 */
	static float[][] getDoubleData(Variable var, int timeDimensionIndex, int xDimensionIndex,
			int yDimensionIndex, int timeIndex, int layerIndex, int firstRow, int firstCol, int rows,
			int cols) throws IOException, InvalidRangeException
	{
		float[][] retval = null;

		// Check to make sure data is in expected format
		// TBD - Maybe this can be done in a better way; rather than checking the available shapes...
		// Currently, only supporting time and optionally a level dimension. Will need to add
		// functionality to support more complex cases.
		int[] shape = var.getShape();

		switch (shape.length)
		{
			case 2:
				// A first dimension as long as cols means the grid is stored column-major. The
				// origin and count are given as column, row.
				if (var.getDimension(0).getLength() == cols)
				{
					if (var.getDataType().equals(DataType.DOUBLE))
					{
						double[][] values = (double[][])var
								.read(new int[] { firstCol, firstRow }, new int[] { cols, rows })
								.copyToNDJavaArray();
						retval = new float[rows][cols];

						// Double data is transposed into [row][col] while being narrowed to float.
						for (int row = 0; row < values[0].length; row++)
						{
							for (int col = 0; col < values.length; col++)
							{
								retval[row][col] = (float)values[col][row];
							}
						}
					}
					else
					{
						// Non-double data is returned in stored order, which here is the
						// [col][row] layout.
						retval = (float[][])var
								.read(new int[] { firstCol, firstRow }, new int[] { cols, rows })
								.copyToNDJavaArray();
					}
				}
				else
				{
					// This is the row-major case. The cast assumes the variable holds float data.
					retval = (float[][])var
							.read(new int[] { firstRow, firstCol }, new int[] { rows, cols })
							.copyToNDJavaArray();
				}
				break;
			case 3:
				if (var.getDimension(0).getLength() == cols)
				{
					if (var.getDataType().equals(DataType.DOUBLE))
					{
						double[][][] values = (double[][][])var
								.read(new int[] { firstCol, firstRow, timeIndex },
										new int[] { cols, rows, 1 })
								.copyToNDJavaArray();
						retval = new float[rows][cols];

						for (int row = 0; row < values[0].length; row++)
						{
							for (int col = 0; col < values.length; col++)
							{
								retval[row][col] = (float)values[col][row][0];
							}
						}
					}
					else
					{
						retval = ((float[][][])var
								.read(new int[] { firstCol, firstRow, timeIndex },
										new int[] { cols, rows, 1 })
								.copyToNDJavaArray())[0];
					}

				}
				else
				{
					// Short data is widened element by element, because the array copy of a short
					// variable is short[][][], not float[][][].
					if (DataType.SHORT.equals(var.getDataType()))
					{
						retval = new float[rows][cols];
						short[][] shortVals = ((short[][][])var
								.read(new int[] { timeIndex, firstRow, firstCol },
										new int[] { 1, rows, cols })
								.copyToNDJavaArray())[0];

						for (int row = 0; row < rows; row++)
						{
							for (int col = 0; col < cols; col++)
							{
								retval[row][col] = (float)shortVals[row][col];
							}
						}
					}
					else
					{
						retval = ((float[][][])var
								.read(new int[] { timeIndex, firstRow, firstCol },
										new int[] { 1, rows, cols })
								.copyToNDJavaArray())[0];
					}
				}
				break;
			case 4:
				// This shares the layer rule of getNumberOfReadableLayers. A time-first variable
				// has its level at index 1, otherwise at index 0.
				if (var.getDimension(0).getFullName().toLowerCase().contains("time"))
				{
					if (layerIndex < 0)
					{
						MetVueLogger.log(ClimateForecastNamingConventions.class.getName(),
								new LogSourceIdentifier(), Level.WARNING,
								"Layer index <=0, assuming layer zero");
					}
					else if (layerIndex >= shape[1])
					{
						// An index past the end is clamped to the last layer. A negative index is
						// only logged and is passed to read unchanged.
						layerIndex = shape[1] - 1;
						MetVueLogger.log(ClimateForecastNamingConventions.class.getName(),
								new LogSourceIdentifier(), Level.WARNING,
								"Layer index is greater than maximum index, assuming last last layer");
					}

					retval = ((float[][][][])var
							.read(new int[] { timeIndex, layerIndex, firstRow, firstCol },
									new int[] { 1, 1, rows, cols })
							.copyToNDJavaArray())[0][0];
				}
				else
				{
					if (layerIndex < 0)
					{
						MetVueLogger.log(ClimateForecastNamingConventions.class.getName(),
								new LogSourceIdentifier(), Level.WARNING,
								"Layer index <=0, assuming layer zero");
					}
					else if (layerIndex >= shape[0])
					{
						MetVueLogger.log(ClimateForecastNamingConventions.class.getName(),
								new LogSourceIdentifier(), Level.WARNING,
								"Layer index is greater than maximum index, assuming last last layer");

						layerIndex = shape[0] - 1;
					}

					retval = ((float[][][][])var
							.read(new int[] { layerIndex, timeIndex, firstRow, firstCol },
									new int[] { 1, 1, rows, cols })
							.copyToNDJavaArray())[0][0];
				}
				break;
			default:
				Logger.getLogger(ClimateForecastNamingConventions.class.getName())
						.log(Level.SEVERE, "Data not in expected format");
		}

		return retval;

	}

	/**
	 * Read in data based on user defined indexes
	 * @throws InvalidRangeException
	 * @throws IOException
	 */
	static double[][] readDoubleData(Variable variable, int timeDimensionIndex,
			int xDimensionIndex, int yDimensionIndex, int timeIndex, int layerIndex, int firstRow,
			int firstCol, int rows, int cols) throws InvalidRangeException, IOException
	{
		int[] shape = variable.getShape();

		// Only the upper bound is checked here. Indexes of -1 pass through, and getHyperslab skips
		// them.
		if (timeDimensionIndex >= shape.length || xDimensionIndex >= shape.length
				|| yDimensionIndex >= shape.length)
		{
			throw new IllegalStateException("Incorrect dimension index parsed");
		}

		int layerDimensionIndex = -1;

		// establish either layer dimension or explicitly call no layer dimension
		if (shape.length > 3)
		{
			if (checkLayerDimension(timeDimensionIndex, xDimensionIndex, yDimensionIndex, 0))
			{
				layerDimensionIndex = 0;
			}
			else if (checkLayerDimension(timeDimensionIndex, xDimensionIndex, yDimensionIndex, 1))
			{
				layerDimensionIndex = 1;
			}
			else if (checkLayerDimension(timeDimensionIndex, xDimensionIndex, yDimensionIndex, 2))
			{
				layerDimensionIndex = 2;
			}
			else if (checkLayerDimension(timeDimensionIndex, xDimensionIndex, yDimensionIndex, 3))
			{
				layerDimensionIndex = 3;
			}
		}

		int[][] hyperslab = getHyperslab(shape, timeDimensionIndex, layerDimensionIndex,
				xDimensionIndex, yDimensionIndex, timeIndex, layerIndex, firstRow, firstCol, rows,
				cols);

		Object data = variable.read(hyperslab[0], hyperslab[1]).copyToNDJavaArray();

		return convertToDoubleData(data, xDimensionIndex, yDimensionIndex);
	}

	private static double[][] convertToDoubleData(Object data, int xDimensionIndex,
			int yDimensionIndex)
	{
		if (data instanceof double[][][][])
		{
			return convert2D((double[][][][])data, xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof float[][][][])
		{
			return convert2D(castToDoubles((float[][][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof short[][][][])
		{
			return convert2D(castToDoubles((short[][][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof int[][][][])
		{
			return convert2D(castToDoubles((int[][][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof double[][][])
		{
			return convert2D((double[][][])data, xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof float[][][])
		{
			return convert2D(castToDoubles((float[][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof int[][][])
		{
			return convert2D(castToDoubles((int[][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof short[][][])
		{
			return convert2D(castToDoubles((short[][][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof double[][])
		{
			return convert2D((double[][])data, xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof float[][])
		{
			return convert2D(castToDoubles((float[][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof int[][])
		{
			return convert2D(castToDoubles((int[][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof short[][])
		{
			return convert2D(castToDoubles((short[][])data), xDimensionIndex, yDimensionIndex);
		}

		if (data instanceof double[])
		{
			// A 1-D result is treated as one row: x is its only axis (index 1) and y has length 1.
			return convert2D(new double[][] { (double[])data }, 1, 0);
		}

		if (data instanceof float[])
		{
			return convert2D(new double[][] { castToDoubles((float[])data) }, 1, 0);
		}

		if (data instanceof int[])
		{
			return convert2D(new double[][] { castToDoubles((int[])data) }, 1, 0);
		}

		if (data instanceof short[])
		{
			return convert2D(new double[][] { castToDoubles((short[])data) }, 1, 0);
		}

		return null;
	}

	private static double[][][][] castToDoubles(float[][][][] data)
	{
		double[][][][] retval = new double[data.length][][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][][] castToDoubles(float[][][] data)
	{
		double[][][] retval = new double[data.length][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][] castToDoubles(float[][] data)
	{
		// This assumes at least one row and rectangular rows. The rows allocated here are replaced
		// by the per-row conversion, and the inner loop then copies the same values again.
		double[][] retval = new double[data.length][data[0].length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);

			for (int j = 0; j < data[0].length; j++)
			{
				retval[i][j] = data[i][j];
			}
		}

		return retval;
	}

	private static double[] castToDoubles(float[] data)
	{
		double[] retval = new double[data.length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = data[i];
		}

		return retval;
	}

	private static double[][][][] castToDoubles(int[][][][] data)
	{
		double[][][][] retval = new double[data.length][][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][][] castToDoubles(int[][][] data)
	{
		double[][][] retval = new double[data.length][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][] castToDoubles(int[][] data)
	{
		double[][] retval = new double[data.length][data[0].length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);

			for (int j = 0; j < data[0].length; j++)
			{
				retval[i][j] = data[i][j];
			}
		}

		return retval;
	}

	private static double[] castToDoubles(int[] data)
	{
		double[] retval = new double[data.length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = data[i];
		}

		return retval;
	}

	private static double[][][][] castToDoubles(short[][][][] data)
	{
		double[][][][] retval = new double[data.length][][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][][] castToDoubles(short[][][] data)
	{
		double[][][] retval = new double[data.length][][];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);
		}

		return retval;
	}

	private static double[][] castToDoubles(short[][] data)
	{
		double[][] retval = new double[data.length][data[0].length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = castToDoubles(data[i]);

			for (int j = 0; j < data[0].length; j++)
			{
				retval[i][j] = data[i][j];
			}
		}

		return retval;
	}

	private static double[] castToDoubles(short[] data)
	{
		double[] retval = new double[data.length];

		for (int i = 0; i < data.length; i++)
		{
			retval[i] = data[i];
		}

		return retval;
	}

	private static double[][] convert2D(double[][][][] data, int xDimensionIndex, int yDimensionIndex)
	{
		int[] shape = new int[] { data.length, data[0].length, data[0][0].length,
				data[0][0][0].length };
		// Output is always [y][x]. Dimensions other than x and y are held at index 0, which
		// matches the count-1 hyperslab.
		double[][] retval = new double[shape[yDimensionIndex]][shape[xDimensionIndex]];

		for (int x = 0; x < shape[xDimensionIndex]; x++)
		{
			for (int y = 0; y < shape[yDimensionIndex]; y++)
			{
				int dim1 = 0;
				int dim2 = 0;
				int dim3 = 0;
				int dim4 = 0;

				if (xDimensionIndex == 0)
				{
					dim1 = x;
				}
				else if (xDimensionIndex == 1)
				{
					dim2 = x;
				}
				else if (xDimensionIndex == 2)
				{
					dim3 = x;
				}
				else
				{
					dim4 = x;
				}

				if (yDimensionIndex == 0)
				{
					dim1 = y;
				}
				else if (yDimensionIndex == 1)
				{
					dim2 = y;
				}
				else if (yDimensionIndex == 2)
				{
					dim3 = y;
				}
				else
				{
					dim4 = y;
				}

				retval[y][x] = data[dim1][dim2][dim3][dim4];
			}
		}

		return retval;
	}

	private static double[][] convert2D(double[][][] data, int xDimensionIndex, int yDimensionIndex)
	{
		int[] shape = new int[] { data.length, data[0].length, data[0][0].length };
		double[][] retval = new double[shape[yDimensionIndex]][shape[xDimensionIndex]];

		for (int x = 0; x < shape[xDimensionIndex]; x++)
		{
			for (int y = 0; y < shape[yDimensionIndex]; y++)
			{
				int dim1 = 0;
				int dim2 = 0;
				int dim3 = 0;

				if (xDimensionIndex == 0)
				{
					dim1 = x;
				}
				else if (xDimensionIndex == 1)
				{
					dim2 = x;
				}
				else
				{
					dim3 = x;
				}

				if (yDimensionIndex == 0)
				{
					dim1 = y;
				}
				else if (yDimensionIndex == 1)
				{
					dim2 = y;
				}
				else
				{
					dim3 = y;
				}

				retval[y][x] = data[dim1][dim2][dim3];
			}
		}

		return retval;
	}

	private static double[][] convert2D(double[][] data, int xDimensionIndex, int yDimensionIndex)
	{
		int[] shape = new int[] { data.length, data[0].length };
		double[][] retval = new double[shape[yDimensionIndex]][shape[xDimensionIndex]];

		for (int x = 0; x < shape[xDimensionIndex]; x++)
		{
			for (int y = 0; y < shape[yDimensionIndex]; y++)
			{
				int dim1 = 0;
				int dim2 = 0;

				if (xDimensionIndex == 0)
				{
					dim1 = x;
				}
				else
				{
					dim2 = x;
				}

				if (yDimensionIndex == 0)
				{
					dim1 = y;
				}
				else
				{
					dim2 = y;
				}

				retval[y][x] = data[dim1][dim2];
			}
		}

		return retval;
	}

	private static int[][] getHyperslab(int[] shape, int timeDimensionIndex, int layerDimensionIndex,
			int xDimensionIndex, int yDimensionIndex, int timeIndex, int layerIndex, int firstRow,
			int firstCol, int rows, int cols)
	{
		int[][] retval = new int[2][shape.length];

		if (layerDimensionIndex >= 0)
		{
			retval[0][layerDimensionIndex] = layerIndex;
			retval[1][layerDimensionIndex] = 1;
		}

		if (timeDimensionIndex >= 0)
		{
			retval[0][timeDimensionIndex] = timeIndex;
			retval[1][timeDimensionIndex] = 1;
		}

		if (xDimensionIndex >= 0)
		{
			retval[0][xDimensionIndex] = firstCol;
			retval[1][xDimensionIndex] = cols;
		}

		if (yDimensionIndex >= 0)
		{
			retval[0][yDimensionIndex] = firstRow;
			retval[1][yDimensionIndex] = rows;
		}

		// Dimensions not assigned above are read with origin 0 and count 1, so the read always
		// collapses to a single x-y plane.
		for (int i = 0; i < retval[1].length; i++)
		{
			if (retval[1][i] == 0)
			{
				retval[1][i] = 1;
			}
		}

		return retval;
	}

	private static boolean checkLayerDimension(int timeDimensionIndex, int xDimensionIndex,
			int yDimensionIndex, int potentialIndex)
	{
		return (timeDimensionIndex != potentialIndex && xDimensionIndex != potentialIndex
				&& yDimensionIndex != potentialIndex);
	}

	/**
	 * Reads all the data and returns it as doubles. Only good for data sets that can read their own
	 * data as the use case will determine how the double[][][] values are arranged.
	 * @param var The data to read.
	 */
	static double[][][] getMultiDimensionalDoubleData(Variable var)
	{
		if (var == null)
		{
			return null;
		}

		double[][][] retval = null;

		try
		{
			Array array = var.read();
			int[] shape = array.getShape();

			switch (shape.length)
			{
				case 3:
					float[][][] data = (float[][][])array.copyToNDJavaArray();
					retval = new double[data.length][data[0].length][data[0][0].length];

					for (int i = 0; i < data.length; i++)
					{
						for (int j = 0; j < data[i].length; j++)
						{
							for (int k = 0; k < data[i][j].length; k++)
							{
								retval[i][j][k] = data[i][j][k];
							}
						}
					}
					break;
				case 4:
					float[][][][] data4d = (float[][][][])array.copyToNDJavaArray();
					// For 4-D data only index 0 of the second dimension is kept, so a level or
					// time axis there is dropped.
					retval = new double[data4d.length][data4d[0][0].length][data4d[0][0][0].length];

					for (int i = 0; i < data4d.length; i++)
					{
						for (int j = 0; j < data4d[i][0].length; j++)
						{
							for (int k = 0; k < data4d[i][0][j].length; k++)
							{
								retval[i][j][k] = data4d[i][0][j][k];
							}
						}
					}
					break;
				default:
					Logger.getLogger(ClimateForecastNamingConventions.class.getName())
							.log(Level.SEVERE, "Data not in expected format");
			}

		}
		catch (IOException ex)
		{
			Logger.getLogger(ClimateForecastNamingConventions.class.getName()).log(Level.SEVERE,
					null, ex);
		}

		return retval;
	}

	/**
	 * Provides a list of available known/available definitions for the supplied ncFile.
	 * @param file The file to search for known definitions.
	 * @throws IOException
	 */
	public static List<DataFormatDefinition> getAvailableDefinitions(NetcdfFile file)
			throws IOException
	{
		List<DataFormatDefinition> retval = new ArrayList<DataFormatDefinition>();

		for (Variable var : getVariablesFromFile(file))
		{
			// Only variables with at least two dimensions can be gridded, so scalars and 1-D axes
			// are skipped.
			if (var.getShape().length >= 2)
			{
				retval.add(DataFormatFactory.getOrCreateFormatDefinition(var));
			}
		}

		return retval;
	}

	/**
	 * @param file The file to search for a known definition.
	 * @return The highest priority known definition.
	 * @throws IOException
	 */
	static DataFormatDefinition getFirstAvailableDefinition(NetcdfFile file) throws IOException
	{
		DataFormatDefinition retval = null;

		// Prioritized by the order of the known definitions
		List<DataFormatDefinition> defs = DataFormatFactory.getAllDefinitions();
		int selectedIndex = 0;

		for (Variable var : getVariablesFromFile(file))
		{
			DataFormatDefinition currentDefinition = DataFormatFactory.getDefinitionForVariable(var);

			if (currentDefinition != null)
			{
				int currentIndex = defs.indexOf(currentDefinition);

				// The lowest index in DataFormatFactory.getAllDefinitions wins, whatever the
				// variable order in the file.
				if (retval == null || currentIndex < selectedIndex)
				{
					retval = currentDefinition;
					selectedIndex = defs.indexOf(retval);
				}
			}
		}

		// With no known definition, the first gridded variable that gets a created definition is
		// used.
		if (retval == null)
		{
			for (Variable var : getVariablesFromFile(file))
			{
				if (var.getShape().length >= 2)
				{
					retval = DataFormatFactory.getOrCreateFormatDefinition(var);

					if (retval != null)
					{
						break;
					}
				}
			}
		}

		return retval;
	}

	private static List<Variable> getVariablesFromFile(NetcdfFile file) throws IOException
	{
		NetcdfDataset ds = new NetcdfDataset(file);
		List<Variable> variables = ds.getVariables();
		return variables;
	}

	/**
	 * Returns the Units of the X and Y coordinate variables, in meters
	 */
	public static Double findXYUnitsInMeters(List<Variable> variables)
	{
		// The default of 1.0 means meters. It applies when either axis variable or its units
		// attribute is missing.
		Double retval = 1.0;
		Variable xvar = getVariableFromNameList(getDataXNames(), variables);
		Variable yvar = getVariableFromNameList(getDataYNames(), variables);

		if (xvar != null && yvar != null)
		{
			String xunit = getStringFromAttributes(getDataUnitNames(), xvar.getAttributes());
			String yunit = getStringFromAttributes(getDataUnitNames(), yvar.getAttributes());

			if (xunit != null && yunit != null)
			{
				int i = 0;

				// find the beginning similar characters
				while (i < xunit.length() && yunit.length() > i && xunit.charAt(i) == yunit.charAt(i))
				{
					i++;
				}

				if (i == 0)
				{
					Logger.getLogger(ClimateForecastNamingConventions.class.getName())
							.log(Level.SEVERE, "Unable to parse coordinate units. defaulting to meters.");
				}
				else
				{
					String unit = xunit.substring(0, i);

					if (unit.contains("km"))
					{
						retval = 1000.0;
					}
				}
			}
		}

		return retval;
	}

	private static double[][] get2DDoubleArrayFromVariable(Variable var) throws IOException
	{
		DataType dt = var.getDataType();
		int[] shape = var.getShape();

		if (shape.length != 2)
		{
			return null;
		}

		double[][] retval = new double[shape[0]][shape[1]];

		// Types other than double and float leave the array as all zeros.
		if (dt.getPrimitiveClassType() == double.class)
		{
			double[][] array = (double[][])var.read().copyToNDJavaArray();

			for (int i = 0; i < array.length; i++)
			{
				for (int j = 0; j < array[i].length; j++)
				{
					retval[i][j] = array[i][j];
				}
			}
		}
		else if (dt.getPrimitiveClassType() == float.class)
		{
			float[][] array = (float[][])var.read().copyToNDJavaArray();

			for (int i = 0; i < array.length; i++)
			{
				for (int j = 0; j < array[i].length; j++)
				{
					retval[i][j] = array[i][j];
				}
			}
		}

		return retval;
	}

	private static double[] get1DDoubleArrayFromVariable(Variable var) throws IOException
	{
		DataType dt = var.getDataType();
		int[] shape = var.getShape();

		if (shape.length != 1)
		{
			return null;
		}

		// Types other than double, float and int leave the array as all zeros.
		double[] retval = new double[shape[0]];

		if (dt.getPrimitiveClassType() == double.class)
		{
			double[] array = (double[])var.read().copyToNDJavaArray();

			for (int i = 0; i < array.length; i++)
			{
				retval[i] = array[i];
			}
		}
		else if (dt.getPrimitiveClassType() == float.class)
		{
			float[] array = (float[])var.read().copyToNDJavaArray();

			for (int i = 0; i < array.length; i++)
			{
				retval[i] = array[i];
			}
		}
		else if (dt.getPrimitiveClassType() == int.class)
		{
			int[] array = (int[])var.read().copyToNDJavaArray();

			for (int i = 0; i < array.length; i++)
			{
				retval[i] = array[i];
			}
		}

		return retval;
	}

	private static Double getDoubleValueFromVariable(Variable var) throws IOException
	{
		int[] shape = var.getShape();

		// Only rank-0 (scalar) variables give a value here; anything else gives null.
		if (shape.length != 0)
		{
			return null;
		}

		return var.read().getDouble(0);
	}

	static MinMaxBoxLL getLatLonBounds(List<Variable> variables, List<Attribute> attributes)
	{
		MinMaxBoxLL retval = null;

		// Bounds information is used to generate the projection object. However, the units for the
		// min and max values are generally not provided. So a projection is generated that doesn't
		// actually bound the data --- This assumes that the reader knows how to handle the
		// projected locations outside of the spherical grids bounds (e.g. it gets clipped at
		// 360/-360 or PI/2 & -PI/2).

		Double[] minLat = getDoubleValueFromAttributes(getMinLatNames(), attributes);
		Double[] minLon = getDoubleValueFromAttributes(getMinLonNames(), attributes);
		Double[] maxLat = getDoubleValueFromAttributes(getMaxLatNames(), attributes);
		Double[] maxLon = getDoubleValueFromAttributes(getMaxLonNames(), attributes);

		if (minLat != null && minLon != null && maxLat != null && maxLon != null)
		{
			// LatLonPoint takes longitude first. Only the first value of each attribute is used,
			// and all four must be present.
			retval = new MinMaxBoxLL(new LatLonPoint(minLon[0], minLat[0]),
					new LatLonPoint(maxLon[0], maxLat[0]));
		}

		return retval;
	}

	static Double[] getInverseFlattening(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getInverseFlatteningNames(), attributes);
	}

	private static List<String> getInverseFlatteningNames()
	{
		if (INVERSE_FLATTENING_NAMES.isEmpty())
		{
			INVERSE_FLATTENING_NAMES.add("inverse_flattening");
		}

		return INVERSE_FLATTENING_NAMES;
	}

	public static boolean isMercator(String gridMappingName)
	{
		// Matching is a case-insensitive substring test.
		boolean retval = gridMappingName != null && !gridMappingName.isEmpty()
				&& gridMappingName.toLowerCase().contains("mercator");

		return retval;
	}

	public static boolean isRotatedLatLon(String gridMappingName)
	{
		// if rotated, it is, by proxy, lat/lon based. last thing we want is this being supported
		// until we can actually read in and apply the transform.

		boolean retval = gridMappingName != null && !gridMappingName.isEmpty()
				&& gridMappingName.toLowerCase().contains("rotated");

		return retval;
	}

	public enum CELL_COORDINATE_DEFINITION
	{
		UpperRight, UpperLeft, LowerRight, LowerLeft, Center
	}

	public enum KNOWN_DATA
	{
		PrecipRate_altitude_above_msl("MRMS", "PrecipRate @ Specific altitude above mean sea level",
				hec.metvue.util.util.DataType.precipitation, "Inst", (long)0, CELL_COORDINATE_DEFINITION.Center),
		RadarOnlyQPE01H_altitude_above_msl("MRMS", "RadarOnlyQPE01H @ Specific altitude above mean sea level",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)1000 * 60 * 60, CELL_COORDINATE_DEFINITION.Center),
		GaugeCorrQPE01H_altitude_above_msl("MRMS", "GaugeCorrQPE01H @ Specific altitude above mean sea level",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)1000 * 60 * 60, CELL_COORDINATE_DEFINITION.Center),

		Maximum_temperature_surface_12_Hour_Maximum("NDFD", "Maximum temperature (12_Hour Maximum) @ Ground or water surface",
				hec.metvue.util.util.DataType.temperature, "Max", (long)1000 * 60 * 60 * 12, CELL_COORDINATE_DEFINITION.Center),
		Minimum_temperature_surface_12_Hour_Minimum("NDFD", "Minimum temperature (12_Hour Minimum) @ Ground or water surface",
				hec.metvue.util.util.DataType.temperature, "Min", (long)1000 * 60 * 60 * 12, CELL_COORDINATE_DEFINITION.Center),
		Apparent_Temperature_surface("NDFD", "Apparent Temperature @ Ground or water surface",
				hec.metvue.util.util.DataType.temperature, "Inst", (long)0, CELL_COORDINATE_DEFINITION.Center),
		Total_precipitation_surface_12_Hour_Accumulation_probability_above_0p254("NDFD",
				"Probability Total precipitation (12_Hour Accumulation) above_0.254 kg.m-2 @ Ground or water surface",
				hec.metvue.util.util.DataType.probability, "Const", (long)1000 * 60 * 60 * 12, CELL_COORDINATE_DEFINITION.Center),
		Total_precipitation_surface_6_Day_Average_probability_above_0("NDFD",
				"Probability Total precipitation (6_Day Average) above_0 kg.m-2 @ Ground or water surface",
				hec.metvue.util.util.DataType.probability, "Const", 52128L, CELL_COORDINATE_DEFINITION.Center),
		Total_precipitation_surface_1_Month_Average_probability_above_0("NDFD",
				"Probability Total precipitation (1_Month Average) above_0 kg.m-2 @ Ground or water surface",
				hec.metvue.util.util.DataType.probability, "Const", 17056L, CELL_COORDINATE_DEFINITION.Center),
		Temperature_surface_6_Day_Average_probability_above_0("NDFD",
				"Probability Temperature (6_Day Average) above_0 K @ Ground or water surface",
				hec.metvue.util.util.DataType.probability, "Const", 52128L, CELL_COORDINATE_DEFINITION.Center),

		Temp_surface("NARR", "Temp @ Ground or water surface", hec.metvue.util.util.DataType.temperature, "Inst", (long)0,
				CELL_COORDINATE_DEFINITION.Center),
		Temperature_surface("NARR", "Temp @ Ground or water surface", hec.metvue.util.util.DataType.temperature, "Inst",
				(long)0, CELL_COORDINATE_DEFINITION.Center),

		MaxT_SFC("NWS-CNRFC", null, hec.metvue.util.util.DataType.temperature, "Max", (long)86400000,
				CELL_COORDINATE_DEFINITION.Center),
		t("NWS-CNRFC", "surface_air_temperature", hec.metvue.util.util.DataType.temperature, "Inst", (long)0,
				CELL_COORDINATE_DEFINITION.Center),

		Total_precipitation_surface_layer_6_Hour_Accumulation("NEXRAD_GRIB",
				"Total precipitation (6_Hour Accumulation) @ Ground or water surface layer",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)21600000,
				CELL_COORDINATE_DEFINITION.LowerLeft),
		Quantitative_Precip_Estimate_surface_1_Hour_Accumulation("NEXRAD_GRIB",
				"1-hour Quantitative Precip Estimate (1_Hour Accumulation) @ Ground or water surface",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)3600000, CELL_COORDINATE_DEFINITION.Center),

		tp("NWS-CNRFC", "Total 6hr prepcipitation", hec.metvue.util.util.DataType.precipitation, "Total", (long)21600000,
				CELL_COORDINATE_DEFINITION.Center),
		QPF_SFC("NWS-CNRFC", null, hec.metvue.util.util.DataType.precipitation, "Total", (long)21600000,
				CELL_COORDINATE_DEFINITION.Center),

		precip_g("WRF", "Accumulated Total Grid Scale Precipitation", hec.metvue.util.util.DataType.precipitation, "Total",
				(long)3600000, CELL_COORDINATE_DEFINITION.Center),
		RAINNC("WRF", null, hec.metvue.util.util.DataType.precipitation, "Total", (long)3600000,
				CELL_COORDINATE_DEFINITION.Center),
		QPE("WRF", "QPE", hec.metvue.util.util.DataType.precipitation, "Total", (long)21600000,
				CELL_COORDINATE_DEFINITION.Center),
		precip("WRF", "Average Monthly Rate of Precipitation", hec.metvue.util.util.DataType.precipitation, "Ave",
				2592000000L, CELL_COORDINATE_DEFINITION.Center),

		/**
		 * The extra pair is a grid-mapping exception. When the mapping name contains "stereo",
		 * cell coordinates are LowerLeft instead of Center.
		 */
		Total_precipitation_surface_1_Hour_Accumulation("RTMA",
				"Total precipitation (1_Hour Accumulation) @ Ground or water surface",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)3600000,
				CELL_COORDINATE_DEFINITION.Center, "stereo",
				CELL_COORDINATE_DEFINITION.LowerLeft),
		Total_precipitation_surface_6_Hour_Accumulation("SWT",
				"Total precipitation (6_Hour Accumulation) @ Ground or water surface",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)21600000,
				CELL_COORDINATE_DEFINITION.LowerLeft),
		Total_precipitation("SWT", "01 hr Precip", hec.metvue.util.util.DataType.precipitation, "Total", (long)3600000,
				CELL_COORDINATE_DEFINITION.LowerLeft)
		{
			// This constant stays defined but reports itself as unsupported through this override.
			@Override
			boolean isSupported()
			{
				return false;
			}
		},
		hour_Quantitative_Precip_Estimate_surface_1_Hour_Accumulation("SWT",
				"1-hour Quantitative Precip Estimate (1_Hour Accumulation) @ Ground or water surface",
				hec.metvue.util.util.DataType.precipitation, "Total", (long)1000 * 60 * 60,
				CELL_COORDINATE_DEFINITION.LowerLeft),

		Dewpoint_Temperature_Surface("NDFD", "Dewpoint temperature @ Ground or water surface",
				hec.metvue.util.util.DataType.dew_point, "Ave", (long)1000 * 60 * 60 * 6, CELL_COORDINATE_DEFINITION.Center),
		Wind_speed_surface("NDFD", "Wind speed @ Ground or water surface", hec.metvue.util.util.DataType.wind_speed, "Ave",
				(long)1000 * 60 * 60 * 6, CELL_COORDINATE_DEFINITION.Center),
		Wind_direction_from_which_blowing_surface("NDFD", "Wind direction (from which blowing) @ Ground or water surface",
				hec.metvue.util.util.DataType.wind_direction, "Ave", (long)1000 * 60 * 60 * 6, CELL_COORDINATE_DEFINITION.Center);

		String _source;
		String _longName;
		String _parameterType;
		Long _duration;
		hec.metvue.util.util.DataType _dataType;
		CELL_COORDINATE_DEFINITION _coordDefinition;
		/**
		 * Keys are matched against the lower-cased grid mapping name, so they must be lower-case
		 * to ever match.
		 */
		final Map<String, CELL_COORDINATE_DEFINITION> _coordDefExceptions = new HashMap<>();

		KNOWN_DATA(String source, String longName, hec.metvue.util.util.DataType dataType, String parameterType,
				Long duration, CELL_COORDINATE_DEFINITION coordinateDefinition, String exceptionName,
				CELL_COORDINATE_DEFINITION coordinateException)
		{
			this(source, longName, dataType, parameterType, duration, coordinateDefinition);
			_coordDefExceptions.put(exceptionName, coordinateException);
		}

		KNOWN_DATA(String source, String longName, hec.metvue.util.util.DataType dataType, String parameterType,
				Long duration, CELL_COORDINATE_DEFINITION coordinateDefinition)
		{
			_source = source;
			_longName = longName;
			_parameterType = parameterType;
			_duration = duration;
			_dataType = dataType;
			_coordDefinition = coordinateDefinition;
		}

		/**
		 * Gets the ending date of when KNOWN_DATA is considered valid.
		 * @return the date this known data information expires.
		 */
		String getSupportedDate()
		{
			return "9-25-2018";
		}

		CELL_COORDINATE_DEFINITION getCellCoordinateDefinition(Variable var)
		{
			CELL_COORDINATE_DEFINITION retval = _coordDefinition;
			String gridMappingName = getGridMappingName(var.getAttributes());

			// Each matching key overwrites retval. With several matches, the last in HashMap
			// iteration order wins.
			for (String name : _coordDefExceptions.keySet())
			{
				if (gridMappingName != null && gridMappingName.toLowerCase().contains(name))
				{
					retval = _coordDefExceptions.get(name);
				}
			}

			return retval;
		}

		boolean isSupported()
		{
			return true;
		}

		/**
		 * Gets the time zone that the data is a part of.
		 * @return the time zone that the data is a part of.
		 */
		String getTimeZone()
		{
			return "UTC";
		}
	}

	private static String getVariableName(Variable variable)
	{
		// Group paths are stripped, so names are compared by their last "/" segment only.
		String[] nameParts = variable.getFullName().split("/");
		return nameParts[nameParts.length - 1];
	}

	/**
	 * Provides a list of available missing data values for the supplied attributes.
	 * @param attributes The set of attributes to search
	 * @return The known missing data values.
	 */
	public static Double[] getMissingDataValue(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getMissingValueNames(), attributes);
	}

	/**
	 * Provides a list of available fill data values for the supplied attributes.
	 * @param attributes The set of attributes to search
	 * @return The known fill data values.
	 */
	public static Double[] getFillDataValue(List<Attribute> attributes)
	{
		return getDoubleValueFromAttributes(getFillValueNames(), attributes);
	}
}
