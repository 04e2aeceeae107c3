/* Stand-in for the shared library's Compare: the ordering RMASort sorts an array by. */
package rma.util;

public interface Compare {
    /** Negative, zero or positive as a comes before, with or after b in the given direction. */
    int compare(Object a, Object b, boolean ascending);
}
