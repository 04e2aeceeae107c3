package hec.db.cwms;

import hec.data.Units;
import hec.data.UnitsConversionException;

/**
 * Converts time series values between units; missing values (NaN) stay missing.
 */
final class UnitsConverter {
    private UnitsConverter() {
    }

    /**
     * The values in the new units; the same values when either units are unknown (null) or they
     * are the same.
     *
     * @throws IllegalArgumentException when the units cannot be converted
     */
    static double[] convert(double[] values, String fromUnits, String toUnits) {
        // Unit names match regardless of case.
        if (fromUnits == null || toUnits == null || fromUnits.equalsIgnoreCase(toUnits)) {
            // The input array itself is returned, not a copy.
            return values;
        }
        double[] converted = new double[values.length];
        try {
            for (int i = 0; i < values.length; i++) {
                // NaN is never converted; the first failed conversion aborts the whole array.
                converted[i] = Double.isNaN(values[i]) ? Double.NaN : Units.convertUnits(values[i], fromUnits, toUnits);
            }
        } catch (UnitsConversionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return converted;
    }
}
