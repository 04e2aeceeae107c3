/* Stand-in for the data-set metadata library's IntervalOffset: minutes past the interval's start at which values
   are stamped. */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

public final class IntervalOffset implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long _minutes;

    public IntervalOffset(long minutes) {
        _minutes = minutes;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntervalOffset && ((IntervalOffset) obj)._minutes == _minutes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(_minutes);
    }

    @Override
    public String toString() {
        return _minutes + "Minutes";
    }
}
