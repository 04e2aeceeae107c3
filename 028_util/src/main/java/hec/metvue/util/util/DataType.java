/*
 * Maps meteorological and hydrologic quantity names to constants, each holding accepted lowercase
 * aliases and a parameter name. Name lookup runs two passes over the constants in declaration
 * order: exact alias or constant-name matches first, then alias prefixes. Because the first hit
 * wins, constant order is part of the lookup rules. Other helpers choose a default parameter type
 * of Total or Inst, and derive default and convertible units from the parameter name.
 */
package hec.metvue.util.util;

import hec.data.Parameter;
import hec.data.Units;

import java.util.List;

public enum DataType {
    snow_water_equivalent(new String[]{"snow water equivalent", "swe"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    snow_melt(new String[]{"snow melt"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    snow_depth(new String[]{"snow depth"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    snow_density(new String[]{"snow density", "density"}, Parameter.getParamString(Parameter.PARAMID_DENSITY)),
    liquid_water_content(new String[]{"water content", "liquid water"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    cold_content(new String[]{"cold content", "cc"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    cold_content_ATI(new String[]{"cold content ati"}, Parameter.getParamString(Parameter.PARAMID_ATI)),
    meltrate_ATI(new String[]{"meltrate ati"}, Parameter.getParamString(Parameter.PARAMID_ATI)),
    air_pressure(new String[]{"air pressure", "pressure"}, Parameter.getParamString(Parameter.PARAMID_PRESSURE)),
    vapor_pressure(new String[]{"vapor pressure", "vaporpressure", "pressure-vapor"}, Parameter.getParamString(Parameter.PARAMID_PRESSURE)),
    humidity(new String[]{"humidity"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    dew_point(new String[]{"dew point", "dewpoint", "td"}, Parameter.getParamString(Parameter.PARAMID_TEMP)),
    sky_cover(new String[]{"sky cover", "cloud cover"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    wind_speed(new String[]{"wind speed", "wind", "wind_speed"}, Parameter.getParamString(Parameter.PARAMID_SPEED)),
    /**
     * These two constants give literal parameter strings instead of looking one up from Parameter.
     */
    wind_direction(new String[]{"wind direction", "direction", "wind_direction"}, "Dir"),
    solar_radiation(new String[]{"solar radiation", "solar rad", "radiation", "rad"}, "Irrad"),
    sunshine(new String[]{"sunshine", "sun"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    energy(new String[]{"energy"}, Parameter.getParamString(Parameter.PARAMID_ENERGY)),
    albedo(new String[]{"albedo"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    evapotranspiration(new String[]{"evap", "evaporation", "evapotranspiration"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    moisture_deficit(new String[]{"moisture deficit", "deficit"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    percolation_rate(new String[]{"percolation rate", "percolation", "perc rate", "perc"}, Parameter.getParamString(Parameter.PARAMID_PERCRATE)),
    impervious_area(new String[]{"impervious area", "imp area"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    crop_coefficient(new String[]{"crop coefficient"}, Parameter.getParamString(Parameter.PARAMID_PERCENT)),
    storage_capacity(new String[]{"storage capacity", "capacity", "cap"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    /**
     * "water content" is also an alias of liquid_water_content, which is declared earlier, so
     * lookups of that phrase return liquid_water_content.
     */
    water_content(new String[]{"water content", "wc", "soil moisture", "soil moisture content"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    water_potential(new String[]{"water potential", "wp"}, Parameter.getParamString(Parameter.PARAMID_PRESSURE)),
    probability(new String[]{"probability", "prob"}, Parameter.getParamString(Parameter.PARAMID_PRESSURE)),
    storm_surge(new String[]{"storm surge"}, Parameter.getParamString(Parameter.PARAMID_DEPTH)),
    // kept at the end because of the prefix matching in getDataTypeFromName():
    precipitation(new String[]{"precipitation", "prec", "precip", "rain", "rainfall", "p", "pcp", "apcp",
            "snow", "snowfall", "asnow"}, Parameter.getParamString(Parameter.PARAMID_PRECIP)),
    temperature(new String[]{"temperature", "temp", "tmp", "t", "apt", "temp-air", "temp-max", "temp-min", "airtemp"}, Parameter.getParamString(Parameter.PARAMID_TEMP));

    /**
     * Aliases are compared against lowercased input, so each must itself be lowercase to match;
     * index 0 also serves as the display name.
     */
    private final String[] _knownNames;
    private final String _parameterName;
    
    public static String getDefaultParameterType(DataType dt)
    {
    	String retval; 
    	// A null type is treated as a wildcard and gets Total. Only snow melt, evapotranspiration
    	// and precipitation are also Total; every other type is Inst.
    	if (dt == null)
    	{
    		retval = "Total"; // default wild card case		
    	}
    	else
    	{
			switch (dt)
			{
				case snow_melt:
				case evapotranspiration:
				case precipitation:
					retval = "Total";
					break;
				default:
					retval = "Inst";
					break;
			}
    	}
    	return retval;
    }
    
    public static String getDefaultParameterType(int parameterId)
    {
    	String retval; 
    	// Negative ids are treated as wildcards and get Total, as do the precipitation and
    	// evaporation ids; every other id gets Inst.
    	if (parameterId < 0)
    	{
    		retval = "Total"; // default wild card case		
    	}
    	else if (parameterId != Parameter.PARAMID_PRECIP && parameterId != Parameter.PARAMID_EVAP)
    	{
			retval = "Inst";
    	}
    	else
    	{
    		retval = "Total";
    	}
    	return retval;
    }

    DataType(String[] knownNames, String hecParameter) {
        _knownNames = knownNames;
        _parameterName = hecParameter;
    }

    public String[] getKnownNames() {
        return _knownNames;
    }

    public String getParameterName() {
        return _parameterName;
    }

    public String getDefaultUnits() {
        return Parameter.getUnitsStringForSystem(_parameterName, 1);
    }
    
    public String[] getAvailableParameters() {
    	String defaultUnits = getDefaultUnits();
    	// The result is a list of unit strings, not parameters: English-system units that convert
    	// to the default units, followed by SI ones.
    	List<String> retval = Units.getAllUnitsThatCanConvertTo(defaultUnits, "English");
    	retval.addAll(Units.getAllUnitsThatCanConvertTo(defaultUnits, "SI"));
    	return retval.toArray(new String[retval.size()]);
    }

    @Override
    public String toString() {
        return _knownNames[0];
    }

    public static DataType getDataTypeFromName (String name) {
        if ( name == null ) {
            return null;
        }
        // Pass one: an exact alias match, or input equal to the constant's own name. Example:
        // "Temp-Air" lowercases to "temp-air", an alias of temperature.
        String targetName = name.toLowerCase();
        for (DataType dt : DataType.values()) {
            for (String dtName : dt.getKnownNames()) {
                if (targetName.equals(dtName)) {
                    return dt;
                }
            }
            // naked name()?
            if ( targetName.equals(dt.name())) {
                return dt;
            }
        }

        // Pass two: the first alias that the input starts with. Example: "pressure-air" matches no
        // alias exactly but starts with "pressure", so it resolves to air_pressure before
        // precipitation's "p" is reached.
        for (DataType dt : DataType.values()) {
            for (String dtName : dt.getKnownNames()) {
                if (targetName.startsWith(dtName)) {
                    return dt;
                }
            }
        }
        return null;
    }

    public static DataType getDataTypeFromNameIfContains (String name) {
        if ( name == null ) {
            return null;
        }
        for (DataType dt : DataType.values()) {
            for (String dtName : dt.getKnownNames()) {
                // Aliases of three characters or fewer, such as "swe" or "cap", are skipped, so
                // short tokens do not match inside longer words. Example: "Mean Wind Speed"
                // contains "wind speed" and returns wind_speed.
                if(dtName.length() > 3  && name.toLowerCase().contains(dtName)) {
                    return dt;
                }
            }
        }
        return null;
    }
}
