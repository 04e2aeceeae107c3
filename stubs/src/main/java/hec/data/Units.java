/* Stand-in for the shared data library's Units: a table of units, each with its unit system
 * (1 English, 2 SI, 0 either), its kind (length, temperature, speed, ...), its factor and offset
 * to the kind's base unit and its aliases. Names are matched ignoring case and spacing;
 * conversion goes through the base unit, so it works between any two units of one kind. */
package hec.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Units {
    public static final int UNDEFINED_ID = -1;
    public static final int ENGLISH_ID = 1;
    public static final int SI_ID = 2;
    public static final String ENGLISH = "English";
    public static final String SI = "SI";
    /** What getBestMatch answers for names it does not know. */
    public static final String UNDEFINED_UNITS = "undef";

    private static final Map<String, Unit> BY_NAME = new LinkedHashMap<>();
    private static final Map<String, Unit> BY_ALIAS = new LinkedHashMap<>();

    private static final class Unit {
        final String name;
        final int system;
        final String kind;
        final double factor;
        final double offset;
        final String[] aliases;

        Unit(String name, int system, String kind, double factor, double offset, String[] aliases) {
            this.name = name;
            this.system = system;
            this.kind = kind;
            this.factor = factor;
            this.offset = offset;
            this.aliases = aliases;
        }

        double toBase(double v) {
            return (v + offset) * factor;
        }

        double fromBase(double v) {
            return v / factor - offset;
        }
    }

    static {
        // length, base m
        add("in", 1, "length", 0.0254, "inch", "inches", "ins");
        add("ft", 1, "length", 0.3048, "foot", "feet", "us survey feet", "us survey foot", "survey feet", "ftus", "us-ft");
        add("mi", 1, "length", 1609.344, "mile", "miles");
        add("mm", 2, "length", 0.001, "millimeter", "millimeters", "millimetre", "millimetres");
        add("cm", 2, "length", 0.01, "centimeter", "centimeters", "centimetre", "centimetres");
        add("m", 2, "length", 1, "meter", "meters", "metre", "metres");
        add("km", 2, "length", 1000, "kilometer", "kilometers", "kilometre", "kilometres");
        // temperature, base K
        addOffset("F", 1, "temperature", 5.0 / 9.0, 459.67, "deg f", "degf", "deg-f", "fahrenheit", "degrees f");
        addOffset("C", 2, "temperature", 1, 273.15, "deg c", "degc", "deg-c", "celsius", "degrees c");
        addOffset("K", 2, "temperature", 1, 0, "kelvin", "deg k", "degk", "deg-k");
        // angle, base degree
        add("deg", 0, "angle", 1, "degree", "degrees", "deg az");
        add("rad", 0, "angle", 180 / Math.PI, "radian", "radians");
        // speed, base m/s
        add("mph", 1, "speed", 0.44704, "mi/hr", "mi/h", "miles per hour");
        add("ft/s", 1, "speed", 0.3048, "fps", "ft/sec");
        add("knot", 1, "speed", 1852.0 / 3600.0, "knots", "kt", "kts");
        add("m/s", 2, "speed", 1, "mps", "m/sec");
        add("kph", 2, "speed", 1 / 3.6, "km/hr", "km/h");
        // pressure, base Pa
        add("in-hg", 1, "pressure", 3386.389, "inhg", "in hg");
        add("psi", 1, "pressure", 6894.757, "lb/in2");
        add("mb", 2, "pressure", 100, "millibar", "millibars", "mbar", "hpa");
        add("kPa", 2, "pressure", 1000, "kilopascal", "kilopascals");
        add("Pa", 2, "pressure", 1, "pascal", "pascals");
        add("mm-hg", 2, "pressure", 133.322, "mmhg", "mm hg");
        // energy per area, base J/m2
        add("langley", 1, "energy", 41840, "langleys", "ly");
        add("MJ/m2", 2, "energy", 1e6, "mj/m^2");
        add("kJ/m2", 2, "energy", 1e3, "kj/m^2");
        // power per area, base W/m2
        add("langley/min", 1, "irradiance", 41840.0 / 60.0, "ly/min");
        add("W/m2", 2, "irradiance", 1, "w/m^2", "watts/m2");
        // depth rate, base m/s
        add("in/hr", 1, "rate", 0.0254 / 3600, "in/hour", "inches/hour", "iph");
        add("in/day", 1, "rate", 0.0254 / 86400, "inches/day");
        add("mm/hr", 2, "rate", 0.001 / 3600, "mm/hour");
        add("mm/day", 2, "rate", 0.001 / 86400, "mm/d");
        // area, base m2
        add("ft2", 1, "area", 0.09290304, "sq ft", "square feet", "sqft");
        add("acre", 1, "area", 4046.8564224, "acres", "ac");
        add("mi2", 1, "area", 2589988.110336, "sq mi", "sq miles", "sq mile", "square miles", "sqmi");
        add("m2", 2, "area", 1, "sq m", "square meters");
        add("ha", 2, "area", 1e4, "hectare", "hectares");
        add("km2", 2, "area", 1e6, "sq km", "square kilometers", "sqkm");
        // volume, base m3
        add("ft3", 1, "volume", 0.028316846592, "cu ft", "cubic feet");
        add("ac-ft", 1, "volume", 1233.48183754752, "acre-ft", "acre-feet", "af");
        add("m3", 2, "volume", 1, "cu m", "cubic meters");
        // flow, base m3/s
        add("cfs", 1, "flow", 0.028316846592, "ft3/s", "cu ft/s");
        add("cms", 2, "flow", 1, "m3/s", "cu m/s");
        // density, base kg/m3
        add("lb/ft3", 1, "density", 16.01846337396, "pcf");
        add("kg/m3", 2, "density", 1, "kg/m^3");
        add("g/cm3", 2, "density", 1000, "g/cc");
        // degree-days, base C-day
        add("DEGF-DAY", 1, "degree-days", 5.0 / 9.0, "degf-days", "deg f-day", "f-day");
        add("DEGC-DAY", 2, "degree-days", 1, "degc-days", "deg c-day", "c-day");
        // time, base s
        add("sec", 0, "time", 1, "s", "second", "seconds");
        add("min", 0, "time", 60, "minute", "minutes");
        add("hr", 0, "time", 3600, "hour", "hours", "hrs");
        add("day", 0, "time", 86400, "days");
        // ratio
        add("%", 0, "percent", 1, "percent", "pct");
        add("unit", 0, "unitless", 1, "units", "none", "n/a");
    }

    private Units() {
    }

    private static void add(String name, int system, String kind, double factor, String... aliases) {
        addOffset(name, system, kind, factor, 0, aliases);
    }

    private static void addOffset(String name, int system, String kind, double factor, double offset, String... aliases) {
        Unit u = new Unit(name, system, kind, factor, offset, aliases);
        BY_NAME.put(name, u);
        BY_ALIAS.put(key(name), u);
        for (String a : aliases) {
            BY_ALIAS.putIfAbsent(key(a), u);
        }
    }

    private static String key(String s) {
        return s.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
    }

    private static Unit find(String units) {
        if (units == null) {
            return null;
        }
        Unit u = BY_NAME.get(units.trim());
        return u != null ? u : BY_ALIAS.get(key(units));
    }

    private static Unit require(String units) throws UnitsConversionException {
        Unit u = find(units);
        if (u == null) {
            throw new UnitsConversionException("Unknown units: " + units);
        }
        return u;
    }

    private static int systemId(String unitSystem) {
        if (unitSystem == null) {
            return UNDEFINED_ID;
        }
        String s = unitSystem.trim();
        if (s.equalsIgnoreCase(ENGLISH) || s.equalsIgnoreCase("EN") || s.equals("1")) {
            return ENGLISH_ID;
        }
        if (s.equalsIgnoreCase(SI) || s.equalsIgnoreCase("metric") || s.equals("2")) {
            return SI_ID;
        }
        return UNDEFINED_ID;
    }

    /** The table's name for any spelling of a unit ("INCH" gives "in"), or "undef". */
    public static String getBestMatch(String units) {
        Unit u = find(units);
        return u == null ? UNDEFINED_UNITS : u.name;
    }

    /** The other names the unit is known by. */
    public static String[] getAliasesForUnits(String units) {
        Unit u = find(units);
        return u == null ? new String[0] : u.aliases.clone();
    }

    /** Every unit name in the table. */
    public static String[] getAvailableUnits() {
        return BY_NAME.keySet().toArray(new String[0]);
    }

    /** 1 for English, 2 for SI, 0 for units of both, -1 for unknown units. */
    public static int getUnitSystemForUnits(String units) {
        Unit u = find(units);
        return u == null ? UNDEFINED_ID : u.system;
    }

    public static boolean isValidUnitsSystem(int unitSystem) {
        return unitSystem == ENGLISH_ID || unitSystem == SI_ID;
    }

    public static boolean canConvertBetweenUnits(String fromUnits, String toUnits) {
        Unit a = find(fromUnits);
        Unit b = find(toUnits);
        return a != null && b != null && a.kind.equals(b.kind);
    }

    public static double convertUnits(double value, String fromUnits, String toUnits) throws UnitsConversionException {
        Unit a = require(fromUnits);
        Unit b = require(toUnits);
        if (!a.kind.equals(b.kind)) {
            throw new UnitsConversionException("Cannot convert " + fromUnits + " to " + toUnits);
        }
        if (a == b) {
            return value;
        }
        return b.fromBase(a.toBase(value));
    }

    /** A copy of the value in the other units, with the same parameter, system and precision. */
    public static ParamDouble convertUnits(ParamDouble value, String fromUnits, String toUnits) throws UnitsConversionException {
        ParamDouble converted = new ParamDouble(convertUnits(value.getValue(), fromUnits, toUnits),
            value.getParameterId(), value.getUnitSystem());
        converted.setPrecision(value.getPrecision());
        return converted;
    }

    /** The factor that takes a value in one unit to the other (offsets are left out). */
    public static double getScalarFactor(String fromUnits, String toUnits) throws UnitsConversionException {
        Unit a = require(fromUnits);
        Unit b = require(toUnits);
        if (!a.kind.equals(b.kind)) {
            throw new UnitsConversionException("Cannot convert " + fromUnits + " to " + toUnits);
        }
        return a.factor / b.factor;
    }

    /** The units of the same kind in the given system ("English" or "SI"), in table order;
     * units of both systems are included. */
    public static List<String> getAllUnitsThatCanConvertTo(String units, String unitSystem) {
        List<String> retval = new ArrayList<>();
        Unit u = find(units);
        int system = systemId(unitSystem);
        if (u == null) {
            return retval;
        }
        for (Unit c : BY_NAME.values()) {
            if (c.kind.equals(u.kind) && (c.system == system || c.system == 0)) {
                retval.add(c.name);
            }
        }
        return retval;
    }

    /** The unit of the same kind in the given system that is nearest in size to the one given. */
    public static String getUnitsInUnitSystem(String unitSystem, String units) throws UnitsConversionException {
        Unit u = require(units);
        int system = systemId(unitSystem);
        if (system == UNDEFINED_ID) {
            throw new UnitsConversionException("Unknown unit system: " + unitSystem);
        }
        if (u.system == system || u.system == 0) {
            return u.name;
        }
        if (u.name.equals("in")) {
            return "mm"; // precipitation depths are kept in millimetres
        }
        Unit best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Unit c : BY_NAME.values()) {
            if (c.kind.equals(u.kind) && c.system == system) {
                double d = Math.abs(Math.log(c.factor / u.factor));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
        }
        if (best == null) {
            throw new UnitsConversionException("No " + unitSystem + " units for " + units);
        }
        return best.name;
    }
}
