/* Stand-in for the shared library's TimeWindowMap: time windows, each start time (milliseconds) mapped to its end time. */
package hec.data;

import java.util.TreeMap;

public class TimeWindowMap extends TreeMap<Long, Long> {
    private static final long serialVersionUID = 1L;

}
