/* Stand-in for the shared library's RMAConst: the values that mark data as undefined (missing) and the tests for them. */
package rma.util;

public final class RMAConst {
    /** The undefined (missing) double: the most negative float value. */
    public static final double UNDEF_DOUBLE = -Float.MAX_VALUE;
    public static final float UNDEF_FLOAT = -Float.MAX_VALUE;
    public static final int UNDEF_INT = Integer.MIN_VALUE;

    private RMAConst() {
    }

    /** True for the undefined marker (or anything at or below it) and for NaN. */
    public static boolean isUndefinedValue(double value) {
        return Double.isNaN(value) || value <= UNDEF_DOUBLE;
    }

    /** True for a finite value that is not the undefined marker. */
    public static boolean isValidValue(double value) {
        return !isUndefinedValue(value) && !Double.isInfinite(value);
    }

    public static boolean isUndefinedValue(int value) {
        return value == UNDEF_INT;
    }

    public static boolean isValidValue(int value) {
        return value != UNDEF_INT;
    }
}
