/* Stand-in for the DSS library's HecTimeSeriesBase: the time-series rules of the store.
 * E parts name the interval ("1HOUR", "15MIN", "1DAY", "1MON", ... or "IR-DAY" ... "IR-CENTURY"
 * for irregular data); a series is kept in blocks whose D part is the block's first day
 * (a day for intervals under 15 minutes, a month under a day, a year under a week, a decade
 * under a year, else a century). A value stamped at a block's end (2400) belongs to that block. */
package hec.heclib.dss;

import java.time.LocalDate;
import java.util.Locale;

public class HecTimeSeriesBase {
    static final int DAY_BLOCK = 0;
    static final int MONTH_BLOCK = 1;
    static final int YEAR_BLOCK = 2;
    static final int DECADE_BLOCK = 3;
    static final int CENTURY_BLOCK = 4;

    private static final String[] IRREGULAR = {"IR-DAY", "IR-MONTH", "IR-YEAR", "IR-DECADE", "IR-CENTURY"};
    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private static final long BASE_EPOCH_DAY = LocalDate.of(1899, 12, 31).toEpochDay();

    static final int MONTH_MINUTES = 43200;
    static final int YEAR_MINUTES = 525600;

    /** E part names and their minutes; the first name of each is the one written. */
    private static final Object[][] INTERVALS = {
        {1, "1MIN", "1MINUTE"}, {2, "2MIN", "2MINUTE"}, {3, "3MIN", "3MINUTE"}, {4, "4MIN", "4MINUTE"},
        {5, "5MIN", "5MINUTE"}, {6, "6MIN", "6MINUTE"}, {10, "10MIN", "10MINUTE"}, {12, "12MIN", "12MINUTE"},
        {15, "15MIN", "15MINUTE"}, {20, "20MIN", "20MINUTE"}, {30, "30MIN", "30MINUTE"},
        {60, "1HOUR"}, {120, "2HOUR"}, {180, "3HOUR"}, {240, "4HOUR"}, {360, "6HOUR"}, {480, "8HOUR"},
        {720, "12HOUR"}, {1440, "1DAY"}, {10080, "1WEEK"}, {14400, "TRI-MONTH", "3MONTH"},
        {21600, "SEMI-MONTH", "SEMIMONTH"}, {MONTH_MINUTES, "1MON", "1MONTH"}, {YEAR_MINUTES, "1YEAR"}};

    public HecTimeSeriesBase() {
    }

    /** The interval in minutes an E part names, or 0 for irregular or unknown parts. */
    public static int getIntervalFromEPart(String ePart) {
        if (ePart == null) {
            return 0;
        }
        String e = ePart.trim().toUpperCase(Locale.ROOT);
        for (Object[] row : INTERVALS) {
            for (int i = 1; i < row.length; i++) {
                if (row[i].equals(e)) {
                    return (Integer) row[0];
                }
            }
        }
        return 0;
    }

    /** The E part of a regular interval in minutes, or null if DSS has no such interval. */
    public static String getEPartFromInterval(int minutes) {
        for (Object[] row : INTERVALS) {
            if ((Integer) row[0] == minutes) {
                return (String) row[1];
            }
        }
        return null;
    }

    public static boolean isIrregular(String ePart) {
        return ePart != null && ePart.trim().toUpperCase(Locale.ROOT).startsWith("IR-");
    }

    /** The irregular block that suits times (minutes) with their average spacing. */
    public static String getAppropriateIrregularBlock(int[] times) {
        if (times == null || times.length < 2) {
            return IRREGULAR[MONTH_BLOCK];
        }
        double spacing = (double) (times[times.length - 1] - times[0]) / (times.length - 1);
        return IRREGULAR[blockForSpacing(spacing)];
    }

    static int blockForSpacing(double minutes) {
        if (minutes < 15) {
            return DAY_BLOCK;
        } else if (minutes < 1440) {
            return MONTH_BLOCK;
        } else if (minutes < 10080) {
            return YEAR_BLOCK;
        } else if (minutes < YEAR_MINUTES) {
            return DECADE_BLOCK;
        }
        return CENTURY_BLOCK;
    }

    /** The block kind of an E part. */
    static int blockOf(String ePart) {
        if (isIrregular(ePart)) {
            String e = ePart.trim().toUpperCase(Locale.ROOT);
            for (int i = 0; i < IRREGULAR.length; i++) {
                if (IRREGULAR[i].equals(e)) {
                    return i;
                }
            }
            return MONTH_BLOCK;
        }
        return blockForSpacing(getIntervalFromEPart(ePart));
    }

    /** The first day (days since 31DEC1899) of the block holding the time, in seconds. */
    static long blockStartDay(long seconds, int block) {
        LocalDate d = LocalDate.ofEpochDay(Math.floorDiv(seconds, 86400L) + BASE_EPOCH_DAY);
        switch (block) {
            case DAY_BLOCK: break;
            case MONTH_BLOCK: d = d.withDayOfMonth(1); break;
            case YEAR_BLOCK: d = d.withDayOfYear(1); break;
            case DECADE_BLOCK: d = LocalDate.of(d.getYear() - Math.floorMod(d.getYear(), 10), 1, 1); break;
            default: d = LocalDate.of(d.getYear() - Math.floorMod(d.getYear(), 100), 1, 1);
        }
        return d.toEpochDay() - BASE_EPOCH_DAY;
    }

    /** The D part of a block starting on the given day, e.g. "01JAN2000". */
    static String blockDPart(long day) {
        LocalDate d = LocalDate.ofEpochDay(day + BASE_EPOCH_DAY);
        return String.format("%02d%s%04d", d.getDayOfMonth(), MONTHS[d.getMonthValue() - 1], d.getYear());
    }

    /** The time one interval after the given one (seconds since 31DEC1899); months and years
     * step by the calendar. */
    static long nextTime(long seconds, int intervalMinutes) {
        if (intervalMinutes == MONTH_MINUTES || intervalMinutes == YEAR_MINUTES) {
            long day = Math.floorDiv(seconds, 86400L);
            long rest = seconds - day * 86400L;
            LocalDate d = LocalDate.ofEpochDay(day + BASE_EPOCH_DAY)
                .plusMonths(intervalMinutes == MONTH_MINUTES ? 1 : 12);
            return (d.toEpochDay() - BASE_EPOCH_DAY) * 86400L + rest;
        }
        return seconds + intervalMinutes * 60L;
    }

    /** The first time on the interval's grid at or after the given one. */
    static long firstRegularTimeAtOrAfter(long seconds, int intervalMinutes) {
        if (intervalMinutes == MONTH_MINUTES || intervalMinutes == YEAR_MINUTES) {
            LocalDate d = LocalDate.ofEpochDay(Math.floorDiv(seconds, 86400L) + BASE_EPOCH_DAY);
            LocalDate first = intervalMinutes == MONTH_MINUTES ? d.withDayOfMonth(1) : d.withDayOfYear(1);
            long t = (first.toEpochDay() - BASE_EPOCH_DAY) * 86400L;
            while (t < seconds) {
                t = nextTime(t, intervalMinutes);
            }
            return t;
        }
        long step = intervalMinutes * 60L;
        return Math.floorDiv(seconds + step - 1, step) * step;
    }
}
