/* Stand-in for the data-set library's TimeSeriesStatistics: counts of a time series' values by quality. Quality is the
   CWMS bit set: 4 missing, 8 questionable, 16 rejected. */
package mil.peldaren.usace.hec.data.timeseries;

public class TimeSeriesStatistics {
    private static final int MISSING = 4;
    private static final int QUESTIONABLE = 8;
    private static final int REJECTED = 16;

    private final TimeSeries _timeSeries;
    private boolean _countMissingValues;
    private boolean _countTrailingMissing;

    TimeSeriesStatistics(TimeSeries timeSeries) {
        _timeSeries = timeSeries;
    }

    /**
     * Whether missing values (NaN) count as missing besides those flagged missing, and whether the missing
     * values after the last present value count too.
     */
    public void setCountMissing(boolean countMissingValues, boolean countTrailingMissing) {
        _countMissingValues = countMissingValues;
        _countTrailingMissing = countTrailingMissing;
    }

    public int getNumberValuesQuestion() {
        return countQuality(QUESTIONABLE);
    }

    public int getNumberValuesReject() {
        return countQuality(REJECTED);
    }

    public int getNumberValuesMissing() {
        double[] values = _timeSeries.getValues();
        int[] quality = _timeSeries.getQuality();
        int end = values.length;
        if (!_countTrailingMissing) {
            while (end > 0 && Double.isNaN(values[end - 1])) {
                end--;
            }
        }
        int count = 0;
        for (int i = 0; i < end; i++) {
            boolean flagged = quality != null && (quality[i] & MISSING) != 0;
            if (flagged || (_countMissingValues && Double.isNaN(values[i]))) {
                count++;
            }
        }
        return count;
    }

    private int countQuality(int flag) {
        int[] quality = _timeSeries.getQuality();
        int count = 0;
        for (int i = 0; quality != null && i < quality.length; i++) {
            if ((quality[i] & flag) != 0) {
                count++;
            }
        }
        return count;
    }
}
