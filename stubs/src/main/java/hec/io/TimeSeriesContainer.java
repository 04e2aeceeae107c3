/* Stand-in for the DSS library's TimeSeriesContainer: a time series as stored in DSS, with
 * times counted in minutes (or the granularity given) from 31DEC1899 00:00 as wall-clock time in
 * the series' time zone, an interval in minutes (0 when irregular), values and qualities. */
package hec.io;

import hec.heclib.util.HecTime;

public class TimeSeriesContainer extends DataContainer {
    private static final long serialVersionUID = 1L;

    public static final double UNDEFINED = -3.4028234663852886E38;

    public int[] times;
    public double[] values;
    public int[] quality;
    public int[][] quality7;
    public int numberValues;
    public int interval;
    public int startTime;
    public int endTime;
    public HecTime startHecTime;
    public HecTime endHecTime;
    public String timeZoneID;
    public int timeZoneRawOffset;
    public double xOrdinate;
    public double yOrdinate;
    public int coordinateSystem;
    public int horizontalUnits;
    public int horizontalDatum;
    public boolean storeAsDoubles;
    public int timeGranularitySeconds = 60;

    public TimeSeriesContainer() {
    }

    public String getLocationName() {
        if (location != null && !location.isEmpty()) {
            return location;
        }
        String[] p = splitPathname(fullName);
        return p == null ? location : p[1];
    }

    public String getParameterName() {
        if (parameter != null && !parameter.isEmpty()) {
            return parameter;
        }
        String[] p = splitPathname(fullName);
        return p == null ? parameter : p[2];
    }

    public int getTimeGranularitySeconds() {
        return timeGranularitySeconds > 0 ? timeGranularitySeconds : 60;
    }

    public int getTimeIntervalSeconds() {
        return interval * 60;
    }

    public int[] getQuality() {
        return quality;
    }

    public int[][] getQuality7() {
        return quality7;
    }

    public void setStoreAsDoubles(boolean doubles) {
        storeAsDoubles = doubles;
    }

    /** Places the series at a geographic point (coordinate system 1 is longitude/latitude). */
    public void setLatLong(double latitude, double longitude) {
        yOrdinate = latitude;
        xOrdinate = longitude;
        coordinateSystem = 1;
    }

    /** The first time as an instant in milliseconds. */
    public long getStartTime() {
        return toMillis(numberValues > 0 && times != null ? times[0] : startTime);
    }

    /** The last time as an instant in milliseconds. */
    public long getEndTime() {
        return toMillis(numberValues > 0 && times != null ? times[numberValues - 1] : endTime);
    }

    private long toMillis(int time) {
        HecTime t = new HecTime();
        t.setTimeGranularityInSeconds(getTimeGranularitySeconds());
        t.set(time);
        return t.getTimeInMillis(timeZoneRawOffset / 60000);
    }

    /** Keeps only the values between the two times (both included when inclusive, else the
     * end is left out). */
    public void trimToTime(HecTime start, HecTime end, boolean inclusive) {
        if (times == null || values == null) {
            return;
        }
        long gran = getTimeGranularitySeconds();
        int n = 0;
        int[] t = new int[numberValues];
        double[] v = new double[numberValues];
        int[] q = quality == null ? null : new int[numberValues];
        for (int i = 0; i < numberValues; i++) {
            long s = times[i] * gran;
            boolean afterStart = start == null || !start.isDefined() || s >= start.getSeconds();
            boolean beforeEnd = end == null || !end.isDefined() || (inclusive ? s <= end.getSeconds() : s < end.getSeconds());
            if (afterStart && beforeEnd) {
                t[n] = times[i];
                v[n] = values[i];
                if (q != null) {
                    q[n] = quality[i];
                }
                n++;
            }
        }
        times = java.util.Arrays.copyOf(t, n);
        values = java.util.Arrays.copyOf(v, n);
        quality = q == null ? null : java.util.Arrays.copyOf(q, n);
        quality7 = null;
        setTimes(n);
    }

    /** Sets the count and the start and end fields from the times held. */
    public void setTimes(int count) {
        numberValues = count;
        if (count > 0) {
            startTime = times[0];
            endTime = times[count - 1];
            startHecTime = new HecTime(startTime, HecTime.MINUTE_GRANULARITY);
            startHecTime.setTimeGranularityInSeconds(getTimeGranularitySeconds());
            startHecTime.set(startTime);
            endHecTime = new HecTime(endTime, HecTime.MINUTE_GRANULARITY);
            endHecTime.setTimeGranularityInSeconds(getTimeGranularitySeconds());
            endHecTime.set(endTime);
        }
    }

    @Override
    public TimeSeriesContainer clone() {
        TimeSeriesContainer c = (TimeSeriesContainer) super.clone();
        c.times = times == null ? null : times.clone();
        c.values = values == null ? null : values.clone();
        c.quality = quality == null ? null : quality.clone();
        c.startHecTime = startHecTime == null ? null : new HecTime(startHecTime);
        c.endHecTime = endHecTime == null ? null : new HecTime(endHecTime);
        return c;
    }
}
