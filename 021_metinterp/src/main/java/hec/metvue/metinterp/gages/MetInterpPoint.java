/*
 * Holds one gage location for meteorological interpolation: its name, projected x/y coordinate,
 * elevation, active flag and a radius of influence stored in meters. Subclasses supply parsing of
 * a control-file argument list, time-series retrieval, a table header and parse errors. Radius
 * reads and writes convert units, either by unit name through convertToUnit or by the units of an
 * ICoordinateConversion. A shared static cache of matched unit names serves every conversion.
 */
package hec.metvue.metinterp.gages;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.UnitConversion;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import rma.util.RMAConst;

public abstract class MetInterpPoint {
	
	/**
	 * Cache of best unit name matches
	 */
	private static final Map<String, String> BEST_UNIT_CACHE = new HashMap<>();
	
	private String name;
	private Coordinate coordinate;
	
	/**
	 * Kept only in meters and converted on every read or write; the 100 km initializer survives
	 * only with the no-argument constructor, since the others overwrite it.
	 */
	private double radiusOfInfluenceInMeters = 100_000.0;
	
	private double elevation;
	
	// Used to specify if the user wants to include or exclude this point
	private boolean isActive = true;
	
	
	/**
	 * Leaves the name null and the elevation 0 and places the point at (0, 0).
	 */
	MetInterpPoint() {
		this.coordinate = new Coordinate(0.0, 0.0);
	}
	
	protected MetInterpPoint(String name, Coordinate coordinate, double radiusOfInfluenceInMeters, double elevation, boolean isActive) {
		this.name = name;
		this.coordinate = coordinate;
		this.radiusOfInfluenceInMeters = radiusOfInfluenceInMeters;
		this.elevation = elevation;
		this.isActive = isActive;
	}
	
	/**
	 * Builds a new Coordinate from the source's, so the copy holds its own Coordinate object
	 * rather than the source's reference.
	 */
	MetInterpPoint(MetInterpPoint point) {
		this.name = point.name;
		this.coordinate = new Coordinate(point.getCoordinate());
		this.radiusOfInfluenceInMeters = point.radiusOfInfluenceInMeters;
		this.elevation = point.elevation;
		this.isActive = point.isActive;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setElevation(double elevation) {
		this.elevation = elevation;
	}
	
	/**
	 * Fills this point from one entry's comma-split values; a false return makes the factory
	 * record an error that lists getTableHeader().
	 */
	protected abstract boolean parse(String[] arguments, Path filePath);
	
	/**
	 * With the default radius and a unit that resolves to kilometers this returns 100.0; an
	 * unmatched unit logs a warning and returns the meter value unchanged.
	 */
	public double getRadiusOfInfluence(String unit) {
		return convertToUnit(radiusOfInfluenceInMeters, "meter", unit);
	}
	
	/**
	 * The value is taken in `unit`, not meters, and converted to meters before storing; if the
	 * unit has no match it is stored as given.
	 */
	public void setRadiusOfInfluenceInMeters(double radiusOfInfluenceInMeters, String unit) {
		this.radiusOfInfluenceInMeters = convertToUnit(radiusOfInfluenceInMeters, unit, "meter");
	}
	
	public void setCoordinate(Coordinate coordinate) {
		this.coordinate = coordinate;
	}
	
	/**
	 * Returns the input unchanged when either unit name has no match, when RMAConst rejects the
	 * value, or when Units.convertUnits throws; only the unmatched and thrown cases log a warning.
	 */
	public static double convertToUnit(double length, String fromUnit, String toUnit) {
		double retval = length;
		// The caller's names are kept so warnings quote what was passed rather than the null
		// match.
		String requestedUnit = toUnit;
		toUnit = getBestUnitMatch(toUnit);
		String originalUnit = fromUnit;
		fromUnit = getBestUnitMatch(fromUnit);
		
		if (toUnit == null) {
			MetInterpLogger.log(MetInterpPoint.class.getName(), Level.WARNING, "Unable to interpret units: " + requestedUnit);
		} else if (fromUnit == null) {
			MetInterpLogger.log(MetInterpPoint.class.getName(), Level.WARNING, "Unable to interpret units: " + originalUnit);
		} else if (RMAConst.isValidValue(length)) {
			try {
				retval = Units.convertUnits(length, fromUnit, toUnit);
			} catch (UnitsConversionException e) {
				MetInterpLogger.log(MetInterpPoint.class.getName(), Level.WARNING, "Unable to convert units from " + originalUnit + " to " + requestedUnit, e);
			}
		}
		
		return retval;
	}
	
	public double getRadiusOfInfluence(ICoordinateConversion cc) {

        return convertFromMetersToCCUnits(cc, radiusOfInfluenceInMeters);
	}
	
    /**
     * Units such as "foot*3" carry their own multiplier, which replaces cc.getUnitMultiplier()
     * when the text after the star parses as a number.
     */
    private static double convertFromCCUnitsToMeters(ICoordinateConversion cc, double value){
        String units = cc.getUnits();
        double multiplier = cc.getUnitMultiplier();
        
        if (units.contains("*"))
        {
        	String[] parts = units.split("\\*");
        	units = parts[0];
        	// An unparsable multiplier leaves the one from cc in place.
        	try {
        		multiplier = Double.parseDouble(parts[1]);
        	} catch (NumberFormatException e) {}
        }
        units = Units.getBestMatch(units);
        
        double retval;
        // Degrees are turned into meters by projecting a run of `value` degrees of longitude along
        // the projection origin's parallel through a fixed Albers projection, so the result ignores
        // the point's latitude.
        if("deg".equals(units)){
            // go from lat/lon to meters
            AlbersEqualArea albers = new AlbersEqualArea(-99.5, 39.5, 20., 40., UnitConversion.METER_NAME);
            ILatLonPoint origin = albers.XYToLL(0, 0);
            IXYPoint ll1 = albers.LLToXY(origin.getLon(), origin.getLat());
            IXYPoint ll2 = albers.LLToXY(origin.getLon() + value, origin.getLat());

            double diffLon = ll2.getX() - ll1.getX();
            double diffLat = ll2.getY() - ll1.getY();
            retval = Math.sqrt((diffLat*diffLat) + (diffLon*diffLon));
        }
        else if (RMAConst.isValidValue(multiplier) && multiplier > 1.0){
            retval =  convertToUnit(value, units, "meter") * multiplier;
        }
        else{
        	retval = convertToUnit(value, units, "meter");
        }
        
        return retval;
    }        

    
	
	/**
	 * Reverse of convertFromCCUnitsToMeters with the same unit and multiplier parsing;
	 * getRadiusOfInfluence(cc) uses it.
	 */
	public static double convertFromMetersToCCUnits(ICoordinateConversion cc, double value){
        String units = cc.getUnits();
        double multiplier = cc.getUnitMultiplier();
        
        if (units.contains("*"))
        {
        	String[] parts = units.split("\\*");
        	units = parts[0];
        	try {
        		multiplier = Double.parseDouble(parts[1]);
        	} catch (NumberFormatException e) {}
        }
        units = Units.getBestMatch(units);
        
        double radius;
        // Moves `value` meters along the projection's x axis from its origin and returns the
        // straight-line degree distance between the two lat/lon points, the same for every point.
        if("deg".equals(units)){
            // go from meters to lat/lon
            AlbersEqualArea albers = new AlbersEqualArea(-99.5, 39.5, 20., 40., UnitConversion.METER_NAME);
            ILatLonPoint ll1 = albers.XYToLL(0, 0);
            ILatLonPoint ll2 = albers.XYToLL(value, 0);

            double diffLon = ll2.getLon() - ll1.getLon();
            double diffLat = ll2.getLat() - ll1.getLat();
            radius = Math.sqrt((diffLat*diffLat) + (diffLon*diffLon));
        }
        else if (RMAConst.isValidValue(multiplier) && multiplier > 1.0){
            // Dividing undoes the multiplication in the reverse method: 9.144 m with "foot*3"
            // gives 30 ft / 3 = 10.
            radius =  convertToUnit(value, "meter", units) / multiplier;
        }
        else{
            radius = convertToUnit(value, "meter", units);
        }
        
        return radius;
	}
	
	public void setRadiusOfInfluence(ICoordinateConversion cc, double value){
		radiusOfInfluenceInMeters = convertFromCCUnitsToMeters(cc, value);
	}
	
	
	/**
	 * Synchronized because every caller shares the static HashMap; computeIfAbsent stores nothing
	 * when getBestMatch returns null, so unmatched names are looked up again on each call.
	 */
	private synchronized static String getBestUnitMatch(String unit) {
		return BEST_UNIT_CACHE.computeIfAbsent(unit, Units::getBestMatch);
	}
	
	public boolean isActive() {
		return isActive;
	}
	
	public void setActive(boolean active) {
		isActive = active;
	}

	public abstract RangeValueContainer getTimeSeries(DateRange dateRange, DssDataType dataType, long interval, String dssPath);
	
	public String getName() {
		return name;
	}
	
	public double getElevation() {
		return elevation;
	}
	
	public Coordinate getCoordinate() {
		return coordinate;
	}
	
	public abstract String getTableHeader();
	public abstract String[] getArguments(Path filePath);
	
	/**
	 * Needs a non-null coordinate whose x and y both pass RMAConst.isValidValue; a failure is
	 * logged at SEVERE with the point's name.
	 */
	public boolean isValidPoint() {
		boolean retval = getCoordinate() != null && RMAConst.isValidValue(getCoordinate().getX()) && RMAConst.isValidValue(getCoordinate().getY());
		
		if (retval == false) {
			MetInterpLogger.log(MetInterpPoint.class.getName(), Level.SEVERE, "Invalid coordinate specified for point: " + getName());
		}
		
		return retval;
	}
	
	/**
	 * The coordinate is in cc's projected x/y; each call runs its own XYToLL, so getLat plus
	 * getLon convert twice.
	 */
	public double getLat(ICoordinateConversion cc) {
		return cc.XYToLL(getCoordinate().getX(), getCoordinate().getY()).getLat();
	}
	
	public double getLon(ICoordinateConversion cc) {
		return cc.XYToLL(getCoordinate().getX(), getCoordinate().getY()).getLon();
	}
	
	/**
	 * Read by the factory into its error map, keyed by getName(), when an entry ends up invalid.
	 */
	public abstract List<String> getParseErrors();
}
