/* Stand-in for the DSS library's TimeSeriesContainerQualityUtil: counts of values by quality.
 * Quality flags are bits: 4 missing, 8 questionable, 16 rejected; a value equal to the missing
 * value also counts as missing. */
package hec.io;

public final class TimeSeriesContainerQualityUtil {
    private static final int MISSING = 4;
    private static final int QUESTIONABLE = 8;
    private static final int REJECTED = 16;

    private TimeSeriesContainerQualityUtil() {
    }

    public static int getNumberValuesMissing(TimeSeriesContainer tsc) {
        int n = 0;
        for (int i = 0; i < count(tsc); i++) {
            if (tsc.values[i] == TimeSeriesContainer.UNDEFINED || Double.isNaN(tsc.values[i]) || flag(tsc, i, MISSING)) {
                n++;
            }
        }
        return n;
    }

    public static int getNumberValuesQuestion(TimeSeriesContainer tsc) {
        return countFlag(tsc, QUESTIONABLE);
    }

    public static int getNumberValuesReject(TimeSeriesContainer tsc) {
        return countFlag(tsc, REJECTED);
    }

    private static int countFlag(TimeSeriesContainer tsc, int bit) {
        int n = 0;
        for (int i = 0; i < count(tsc); i++) {
            if (flag(tsc, i, bit)) {
                n++;
            }
        }
        return n;
    }

    private static boolean flag(TimeSeriesContainer tsc, int i, int bit) {
        return tsc.quality != null && i < tsc.quality.length && (tsc.quality[i] & bit) != 0;
    }

    private static int count(TimeSeriesContainer tsc) {
        return tsc == null || tsc.values == null ? 0 : Math.min(tsc.numberValues, tsc.values.length);
    }
}
