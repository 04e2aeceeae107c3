package hec.metvue.storms.common;

/**
 * Various enums and constants used.
 */
public class EnumsAndConstants {

    /**
     * Represents various x-minute intervals that are valid for a sub-hourly
     * shift.
     */
    public enum AllowableSub6Intervals {
        minute5(5, "5 Minutes"), minute10(10, "10 Minutes"), minute15(15, "15 Minutes"),
        minute20(20, "20 Minutes"), minute30(30, "30 Minutes"), hour1(60, "1 Hour"),
        hour2(120, "2 Hours"), hour3(180, "3 Hours");
        private final int _minutes;
        private final String _label;

        private AllowableSub6Intervals(int minutes, String label) {
            _minutes = minutes;
            _label = label;
        }

        /**
         * Gets the appropriate enumeration for the given number of 
         * milliseconds.
         * <p>
         * No check is made for exceedance of number of milliseconds
         * @param ms   The number of milliseconds.
         * @return The enumeration value, or null if not found.
         */
        public static AllowableSub6Intervals getMsValue(long ms) {
            // Integer division drops any part of a minute, so 330000 ms (5.5 minutes) gives 5
            // minutes and matches minute5. A minute count outside the table returns null.
            int minutes = (int) (ms / (60 * 1000));
            for (AllowableSub6Intervals interval : AllowableSub6Intervals.values()) {
                if (interval._minutes == minutes) {
                    return interval;
                }
            }
            return null;
        }

        /**
         * Gets the length of this interval in milliseconds.
         * @return The length of this interval in milliseconds.
         */
        public long getMs() {
            // The long literal makes the multiplication use long arithmetic, so the result cannot
            // overflow an int.
            return _minutes * 60 * 1000L;
        }

        @Override
        public String toString() {
            return _label;
        }
    }
}
