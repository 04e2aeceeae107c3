/* Stand-in for the data-set metadata library's UnitUtil: unit name matching and conversion, handed on to the
   units table of the stand-in hec.data.Units. */
package mil.peldaren.usace.hec.metadata;

import hec.data.Units;

public final class UnitUtil {
    private UnitUtil() {
    }

    /** The table's name for any spelling of a unit, or "undef". */
    public static String getBestMatch(String units) {
        return Units.getBestMatch(units);
    }

    /** 1 English, 2 SI, 0 either, -1 unknown. */
    public static int getUnitSystemForUnits(String units) {
        return Units.getUnitSystemForUnits(units);
    }

    public static boolean canConvertBetweenUnits(String fromUnits, String toUnits) {
        return Units.canConvertBetweenUnits(fromUnits, toUnits);
    }

    public static double convertUnits(double value, String fromUnits, String toUnits) throws UnitsConversionException {
        try {
            return Units.convertUnits(value, fromUnits, toUnits);
        } catch (hec.data.UnitsConversionException e) {
            throw new UnitsConversionException(e.getMessage());
        }
    }
}
