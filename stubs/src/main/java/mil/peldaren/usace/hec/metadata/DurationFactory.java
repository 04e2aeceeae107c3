/* Stand-in for the data-set metadata library's DurationFactory: "0" and one duration per regular interval length.
   Names match ignoring case. */
package mil.peldaren.usace.hec.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public final class DurationFactory {
    private static final Duration NONE = new Duration("0", 0);
    private static final List<Duration> DURATIONS = new ArrayList<>();

    static {
        DURATIONS.add(NONE);
        for (Object[] r : IntervalFactory.REGULAR) {
            DURATIONS.add(new Duration((String) r[0], (Integer) r[1]));
        }
    }

    private DurationFactory() {
    }

    public static Duration noDuration() {
        return NONE;
    }

    public static Optional<Duration> findAny(Predicate<Duration> filter) {
        return DURATIONS.stream().filter(filter).findFirst();
    }

    public static Predicate<Duration> equalsName(String name) {
        return d -> d.toString().equalsIgnoreCase(name);
    }
}
