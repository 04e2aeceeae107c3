/* Stand-in for the shared library's PluginFileNameComparator: orders plug-in names alphabetically. */
package rma.util;

import java.util.Comparator;

public class PluginFileNameComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareToIgnoreCase(b);
    }
}
