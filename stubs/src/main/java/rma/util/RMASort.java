/* Stand-in for the shared library's RMASort: sorts a list in place, by natural order or else by text. */
package rma.util;

import java.util.Comparator;
import java.util.List;

public final class RMASort {
    private RMASort() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void quickSort(List list) {
        list.sort((Comparator) (a, b) -> {
            if (a instanceof Comparable && b != null && a.getClass().isInstance(b)) {
                return ((Comparable) a).compareTo(b);
            }
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        });
    }

    /** Sorts the array by natural order, descending when not ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void quickSort(Object[] a, boolean ascending) {
        java.util.Arrays.sort(a, (x, y) -> {
            int c = x instanceof Comparable && y != null && x.getClass().isInstance(y) ? ((Comparable) x).compareTo(y)
                    : String.valueOf(x).compareToIgnoreCase(String.valueOf(y));
            return ascending ? c : -c;
        });
    }

    /** Sorts the array by the given ordering. */
    public static void quickSort(Object[] a, boolean ascending, Compare compare) {
        java.util.Arrays.sort(a, (x, y) -> compare.compare(x, y, ascending));
    }
}
