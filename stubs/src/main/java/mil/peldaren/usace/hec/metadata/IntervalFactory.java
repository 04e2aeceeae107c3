/* Stand-in for the data-set metadata library's IntervalFactory: the time-series intervals (regular, irregular "0" and
   pseudo-regular "~" ones) and, apart from them, the intervals DSS pathnames name in their E part. Names match
   ignoring case. */
package mil.peldaren.usace.hec.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public final class IntervalFactory {
    /** Regular step names with their minutes. */
    static final Object[][] REGULAR = {
        {"1Minute", 1}, {"2Minutes", 2}, {"3Minutes", 3}, {"4Minutes", 4}, {"5Minutes", 5}, {"6Minutes", 6},
        {"10Minutes", 10}, {"12Minutes", 12}, {"15Minutes", 15}, {"20Minutes", 20}, {"30Minutes", 30},
        {"1Hour", 60}, {"2Hours", 120}, {"3Hours", 180}, {"4Hours", 240}, {"6Hours", 360}, {"8Hours", 480},
        {"12Hours", 720}, {"1Day", 1440}, {"2Days", 2880}, {"3Days", 4320}, {"4Days", 5760}, {"5Days", 7200},
        {"6Days", 8640}, {"1Week", 10080}, {"1Month", 43200}, {"1Year", 525600}, {"1Decade", 5256000}};

    /** DSS E-part names (both spellings DSS writes) with their minutes; 0 minutes for the irregular blocks. */
    private static final Object[][] DSS = {
        {"1MIN", 1}, {"2MIN", 2}, {"3MIN", 3}, {"4MIN", 4}, {"5MIN", 5}, {"6MIN", 6}, {"10MIN", 10},
        {"12MIN", 12}, {"15MIN", 15}, {"20MIN", 20}, {"30MIN", 30}, {"1HOUR", 60}, {"2HOUR", 120},
        {"3HOUR", 180}, {"4HOUR", 240}, {"6HOUR", 360}, {"8HOUR", 480}, {"12HOUR", 720}, {"1DAY", 1440},
        {"1WEEK", 10080}, {"TRI-MONTH", 14400}, {"SEMI-MONTH", 21600}, {"1MON", 43200}, {"1YEAR", 525600},
        {"1Minute", 1}, {"2Minute", 2}, {"3Minute", 3}, {"4Minute", 4}, {"5Minute", 5}, {"6Minute", 6},
        {"10Minute", 10}, {"12Minute", 12}, {"15Minute", 15}, {"20Minute", 20}, {"30Minute", 30},
        {"1Hour", 60}, {"2Hour", 120}, {"3Hour", 180}, {"4Hour", 240}, {"6Hour", 360}, {"8Hour", 480},
        {"12Hour", 720}, {"1Day", 1440}, {"1Week", 10080}, {"1Month", 43200}, {"1Year", 525600},
        {"IR-DAY", 0}, {"IR-MONTH", 0}, {"IR-YEAR", 0}, {"IR-DECADE", 0}, {"IR-CENTURY", 0}};

    private static final Interval IRREGULAR = new Interval("0", 0, true);
    private static final List<Interval> INTERVALS;
    private static final List<Interval> DSS_INTERVALS;

    static {
        List<Interval> intervals = new ArrayList<>();
        intervals.add(IRREGULAR);
        for (Object[] r : REGULAR) {
            intervals.add(new Interval((String) r[0], (Integer) r[1], false));
        }
        for (Object[] r : REGULAR) {
            intervals.add(new Interval("~" + r[0], (Integer) r[1], true));
        }
        INTERVALS = Collections.unmodifiableList(intervals);
        List<Interval> dss = new ArrayList<>();
        for (Object[] r : DSS) {
            dss.add(new Interval((String) r[0], (Integer) r[1], (Integer) r[1] == 0));
        }
        DSS_INTERVALS = Collections.unmodifiableList(dss);
    }

    private IntervalFactory() {
    }

    public static Interval irregular() {
        return IRREGULAR;
    }

    public static Optional<Interval> findAny(Predicate<Interval> filter) {
        return INTERVALS.stream().filter(filter).findFirst();
    }

    public static Optional<Interval> findAnyDss(Predicate<Interval> filter) {
        return DSS_INTERVALS.stream().filter(filter).findFirst();
    }

    public static Predicate<Interval> equalsName(String name) {
        return i -> i.getInterval().equalsIgnoreCase(name);
    }

    public static Predicate<Interval> equalsSeconds(int seconds) {
        return i -> i.getSeconds() == seconds;
    }

    public static Predicate<Interval> isIrregular() {
        return Interval::isIrregular;
    }

    public static Predicate<Interval> isRegular() {
        return i -> !i.isIrregular();
    }
}
