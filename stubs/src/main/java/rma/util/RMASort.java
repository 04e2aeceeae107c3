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
}
