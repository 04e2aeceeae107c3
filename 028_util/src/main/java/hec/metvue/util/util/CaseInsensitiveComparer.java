/*
 * String comparator that ignores case and sorts nulls first.
 */
package hec.metvue.util.util;

import java.util.Comparator;

public class CaseInsensitiveComparer implements Comparator<String>
{
    @Override
    public int compare(String o1, String o2)
    {
        // Two nulls compare equal and null sorts before any string; for example, "Abc" and "abc"
        // give 0.
        return o1 == null ? (o2 == null ? 0 : -1) : (o2 == null ? 1 : o1.compareToIgnoreCase(o2));
    }
}
