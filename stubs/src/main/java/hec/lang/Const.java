/* Stand-in for the shared library's Const: the values that mark a number as not set. */
package hec.lang;

public final class Const {
    /** A long time or count that is not set; Long.MAX_VALUE also marks an open (unset) end. */
    public static final long UNDEFINED_LONG = Long.MIN_VALUE;

    private Const() {
    }

    public static boolean isDefined(long value) {
        return value != UNDEFINED_LONG && value != Long.MAX_VALUE;
    }
}
