/*
 * Converts millisecond durations into readable text using a fixed set of units, each holding its
 * length in milliseconds and a short abbreviation. Both formatters pick their unit through
 * getLargestIntegralDuration, which never returns Month, so Month only appears when a caller
 * passes it as the preferred unit.
 */
package hec.metvue.client.interfaces;

public interface IDateTimeHelper {
    enum DURATIONCHOICES {
        Milliseconds (1, "ms"),
        Seconds (1000, "sec"),
        Minutes (60000, "min"),
        Hours (3600000, "hr"),
        Days (86400000, "day"),
        /**
         * Math.round of a double yields a long, which is what the constructor takes.
         */
        Month (Math.round(2.629746E9), "month");

        private long _ms;
        private String _abbrev;

        DURATIONCHOICES(long ms, String abbrev) {
            _ms = ms;
            _abbrev = abbrev;
        }

        public long getMilliseconds() {
            return _ms;
        }

        public String getAbbreviation() {
            return _abbrev;
        }

        /**
         * Divides by the chosen unit and appends an s unless the count is plus or minus one or the
         * unit is ms. For example, 7200000 picks Hours and gives "2 hrs", 1500 gives "1500 ms",
         * and 0 gives "0 days".
         */
        public static String toPrettyFormat(long ms) {
            DURATIONCHOICES dc = getLargestIntegralDuration(ms);
            long dur = ms / dc.getMilliseconds();
            return String.valueOf(dur) + " " + dc.getAbbreviation() + ((Math.abs(dur) != 1 && !dc.getAbbreviation().equals("ms")) ? "s" : "");
        }

        /**
         * Joins up to three space-separated parts: raw ms, preferred unit, best-fitting unit. Unit
         * names use the enum name, such as Minutes, not the abbreviation. A value that does not
         * divide evenly prints as a double, so 90000 in Minutes gives 1.5. With all flags false
         * the result is an empty string.
         */
        public static String durationStringFromMs(long ms, boolean showMs,
                                          boolean showPreferredUnits, DURATIONCHOICES preferredTimeUnits,
                                          boolean showOptimalUnits, boolean showUnitNames) {
            String retVal = "";
            boolean shown = false;

            if (showMs) {
                retVal = Long.toString(ms);
                if (showUnitNames) retVal += " " + DURATIONCHOICES.Milliseconds.name();
                shown = true;
            }

            if (showPreferredUnits && (preferredTimeUnits != null)) {
                if (shown) retVal += " ";

                if ((ms % preferredTimeUnits.getMilliseconds()) != 0) {
                    retVal += Double.toString(((double) ms / (double) preferredTimeUnits.getMilliseconds()));
                } else {
                    retVal += Long.toString(ms / preferredTimeUnits.getMilliseconds());
                }

                if (showUnitNames) retVal += " " + preferredTimeUnits.name();
                shown = true;

            }

            if (showOptimalUnits) {
                if (shown) retVal += " ";
                DURATIONCHOICES dur = getLargestIntegralDuration(ms);
                if ((ms % dur.getMilliseconds()) != 0) {
                    retVal += Double.toString(((double) ms / (double) dur.getMilliseconds()));
                } else {
                    retVal += Long.toString(ms / dur.getMilliseconds());
                }

                if (showUnitNames) retVal += " " + dur.name();

            }

            return retVal;
        }

        /**
         * Tests the largest unit first, so the first exact divisor wins; zero and negative
         * multiples also match, and -86400000 gives Days.
         */
        public static DURATIONCHOICES getLargestIntegralDuration(long msTest) {
            if ((msTest % Days.getMilliseconds()) == 0)
                return Days;
            else if ((msTest % Hours.getMilliseconds()) == 0)
                return Hours;
            else if ((msTest % Minutes.getMilliseconds()) == 0)
                return Minutes;
            else if ((msTest % Seconds.getMilliseconds()) == 0)
                return Seconds;
            else
                return Milliseconds;
        }
    }
}
