/* Stand-in for the shared library's TimeInterval: a length of time given as a count of a unit (minute, hour, day or
   week, in any case and optionally plural). */
package rma.util;

import java.util.Locale;

public class TimeInterval {
    private final long _interval;

    public TimeInterval(String type, int length) throws IllegalTimeIntervalLengthException, IllegalTimeIntervalTypeException {
        if (length < 1) {
            throw new IllegalTimeIntervalLengthException("Time interval length must be positive: " + length);
        }
        String unit = type == null ? "" : type.trim().toUpperCase(Locale.ROOT);
        if (unit.endsWith("S")) {
            unit = unit.substring(0, unit.length() - 1);
        }
        long unitMillis;
        switch (unit) {
            case "MINUTE":
                unitMillis = 60_000L;
                break;
            case "HOUR":
                unitMillis = 3_600_000L;
                break;
            case "DAY":
                unitMillis = 86_400_000L;
                break;
            case "WEEK":
                unitMillis = 604_800_000L;
                break;
            default:
                throw new IllegalTimeIntervalTypeException("Unknown time interval type: " + type);
        }
        _interval = unitMillis * length;
    }

    /** The length in milliseconds. */
    public long getInterval() {
        return _interval;
    }
}
