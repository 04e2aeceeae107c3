/* Stand-in for the shared library's StringComparator: orders objects by their text, optionally ignoring case. */
package hec.util;

import java.util.Comparator;

public class StringComparator implements Comparator<Object> {
    private boolean _caseInsensitive;

    public void setCaseInsensitiveSort(boolean caseInsensitive) {
        _caseInsensitive = caseInsensitive;
    }

    @Override
    public int compare(Object a, Object b) {
        String sa = String.valueOf(a);
        String sb = String.valueOf(b);
        return _caseInsensitive ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
    }
}
