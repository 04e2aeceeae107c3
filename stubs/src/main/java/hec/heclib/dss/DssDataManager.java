/* Stand-in for the DSS library's DssDataManager: reads, writes and catalogs the records of one
 * DSS file. Time series are split into blocks on writing (see HecTimeSeriesBase) and merged
 * again on reading; a read with a time window returns the values inside it, regular series
 * padded with the missing value where nothing is stored. Other records are kept whole. */
package hec.heclib.dss;

import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

public class DssDataManager extends HecDataManager {

    public DssDataManager() {
    }

    /** Every pathname in the file (sorted); the flag is kept for callers that pass one. */
    public String[] getPathnameList(boolean sorted) {
        try {
            return catalog().toArray(new String[0]);
        } catch (IOException e) {
            return new String[0];
        }
    }

    public String[] getPathnameList() {
        return getPathnameList(true);
    }

    /** Adds the pathnames matching the mask (parts may hold "*" and "?") to the list and returns
     * how many were found. */
    public int searchDSSPaths(String pathnameMask, Vector<String> pathnames) {
        int count = 0;
        for (String p : getPathnameList(true)) {
            if (matches(pathnameMask, p)) {
                pathnames.add(p);
                count++;
            }
        }
        return count;
    }

    /** The catalog is always current, so a new one is never needed. */
    public void setForceNewCatalog(boolean force) {
    }

    public boolean exists(String pathname) {
        try {
            return recordExists(pathname);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes a record under its full name; returns 0, or -1 on failure. The two flags (plan and
     * precision of the original call) are accepted for callers that pass them. */
    public int writeData(DataContainer container, int storeFlag, int precision) {
        try {
            write(container);
            return 0;
        } catch (Exception e) {
            logger().log(java.util.logging.Level.WARNING, "DSS write failed for " + container.fullName, e);
            return -1;
        }
    }

    /** Fills the record's information; false when it is not in the file. */
    public boolean getRecordInfo(DataReference reference, HecDSSRecordInfo info) {
        try {
            long written = lastWritten(reference.getPath());
            if (written == Long.MIN_VALUE) {
                return false;
            }
            info.pathname = reference.getPath();
            info.recordType = recordType(reference.getPath());
            info.lastWrittenTime = new HecTime();
            info.lastWrittenTime.set(new java.util.Date(written), TimeZone.getDefault().getOffset(written) / 60000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void write(DataContainer container) throws IOException {
        if (container instanceof TimeSeriesContainer) {
            writeTimeSeries((TimeSeriesContainer) container);
            return;
        }
        if (container.fullName == null || split(container.fullName) == null) {
            throw new IOException("Not a DSS pathname: " + container.fullName);
        }
        DataContainer copy = container.clone();
        copy.fileName = DSSFileName();
        writeRecord(container.fullName, copy);
    }

    /** Reads a record. With a window (either end may be null) or readAll, a time series is
     * merged from all its blocks; otherwise the record stored under the pathname is returned. */
    DataContainer read(String pathname, String start, String end, boolean readAll) throws IOException {
        Long startSec = start == null ? null : seconds(start);
        Long endSec = end == null ? null : seconds(end);
        Object record = recordExists(pathname) ? readRecord(pathname) : null;
        if (record != null && !(record instanceof TimeSeriesContainer)) {
            DataContainer dc = (DataContainer) record;
            dc.fileName = DSSFileName();
            return dc;
        }
        boolean window = startSec != null || endSec != null;
        if (record != null && !window && !readAll) {
            ((DataContainer) record).fileName = DSSFileName();
            return (DataContainer) record;
        }
        String[] parts = split(pathname);
        if (parts == null) {
            throw new FileNotFoundException("Not a DSS pathname: " + pathname);
        }
        List<TimeSeriesContainer> blocks = new ArrayList<>();
        for (String p : catalog(100, 199)) {
            String[] q = split(p);
            if (q != null && sameSeries(parts, q)) {
                Object o = readRecord(p);
                if (o instanceof TimeSeriesContainer) {
                    blocks.add((TimeSeriesContainer) o);
                }
            }
        }
        if (blocks.isEmpty()) {
            throw new FileNotFoundException("No record " + pathname + " in " + DSSFileName());
        }
        return merge(blocks, startSec, endSec);
    }

    private static boolean sameSeries(String[] a, String[] b) {
        for (int i = 0; i < 6; i++) {
            if (i != 3 && !a[i].trim().equalsIgnoreCase(b[i].trim())) {
                return false;
            }
        }
        return true;
    }

    private TimeSeriesContainer merge(List<TimeSeriesContainer> blocks, Long startSec, Long endSec) {
        TreeMap<Long, double[]> byTime = new TreeMap<>();
        boolean hasQuality = false;
        for (TimeSeriesContainer b : blocks) {
            hasQuality |= b.quality != null;
            collect(b, byTime);
        }
        TimeSeriesContainer first = blocks.get(0);
        TimeSeriesContainer result = first.clone();
        Map<Long, double[]> chosen = byTime;
        if (startSec != null || endSec != null) {
            long lo = startSec == null ? Long.MIN_VALUE : startSec;
            long hi = endSec == null ? Long.MAX_VALUE : endSec;
            chosen = new TreeMap<>(byTime.subMap(lo, true, hi, true));
            int interval = first.interval;
            if (interval > 0 && !chosen.isEmpty() && startSec != null && endSec != null) {
                for (long t = HecTimeSeriesBase.firstRegularTimeAtOrAfter(startSec, interval); t <= endSec;
                     t = HecTimeSeriesBase.nextTime(t, interval)) {
                    chosen.putIfAbsent(t, new double[]{TimeSeriesContainer.UNDEFINED, 0});
                }
            }
        }
        int n = chosen.size();
        int gran = result.getTimeGranularitySeconds();
        result.times = new int[n];
        result.values = new double[n];
        result.quality = hasQuality ? new int[n] : null;
        result.quality7 = null;
        int i = 0;
        for (Map.Entry<Long, double[]> e : chosen.entrySet()) {
            result.times[i] = (int) Math.floorDiv(e.getKey(), (long) gran);
            result.values[i] = e.getValue()[0];
            if (hasQuality) {
                result.quality[i] = (int) e.getValue()[1];
            }
            i++;
        }
        result.setTimes(n);
        result.fileName = DSSFileName();
        String[] p = split(first.fullName);
        if (p != null && n > 0) {
            int block = HecTimeSeriesBase.blockOf(p[4]);
            long firstKey = chosen.keySet().iterator().next();
            p[3] = HecTimeSeriesBase.blockDPart(HecTimeSeriesBase.blockStartDay(
                first.interval > 0 ? firstKey - 1 : firstKey, block));
            result.fullName = "/" + String.join("/", p) + "/";
        }
        return result;
    }

    private static void collect(TimeSeriesContainer tsc, Map<Long, double[]> byTime) {
        if (tsc.times == null || tsc.values == null) {
            return;
        }
        long gran = tsc.getTimeGranularitySeconds();
        int n = Math.min(tsc.numberValues > 0 ? tsc.numberValues : tsc.values.length,
            Math.min(tsc.times.length, tsc.values.length));
        for (int i = 0; i < n; i++) {
            byTime.put(tsc.times[i] * gran, new double[]{tsc.values[i],
                tsc.quality != null && i < tsc.quality.length ? tsc.quality[i] : 0});
        }
    }

    private void writeTimeSeries(TimeSeriesContainer tsc) throws IOException {
        String[] parts = split(tsc.fullName);
        if (parts == null) {
            parts = new String[]{nz(tsc.watershed), nz(tsc.location), nz(tsc.parameter), "", "", nz(tsc.version)};
        }
        int gran = tsc.getTimeGranularitySeconds();
        int n = tsc.times == null || tsc.values == null ? 0
            : Math.min(tsc.numberValues > 0 ? tsc.numberValues : tsc.values.length, Math.min(tsc.times.length, tsc.values.length));
        if (parts[4].trim().isEmpty()) {
            String e = tsc.interval > 0 ? HecTimeSeriesBase.getEPartFromInterval(tsc.interval) : null;
            if (e == null) {
                int[] minutes = new int[n];
                for (int i = 0; i < n; i++) {
                    minutes[i] = (int) (tsc.times[i] * (long) gran / 60);
                }
                e = HecTimeSeriesBase.getAppropriateIrregularBlock(minutes);
            }
            parts[4] = e;
        }
        boolean irregular = HecTimeSeriesBase.isIrregular(parts[4]);
        int interval = irregular ? 0 : (tsc.interval > 0 ? tsc.interval : HecTimeSeriesBase.getIntervalFromEPart(parts[4]));
        if (!irregular && interval <= 0) {
            throw new IOException("Unknown time series interval " + parts[4] + " in " + tsc.fullName);
        }
        int block = HecTimeSeriesBase.blockOf(parts[4]);
        TreeMap<Long, TreeMap<Long, double[]>> blocks = new TreeMap<>();
        for (int i = 0; i < n; i++) {
            long s = tsc.times[i] * (long) gran;
            long day = HecTimeSeriesBase.blockStartDay(irregular ? s : s - 1, block);
            blocks.computeIfAbsent(day, k -> new TreeMap<>()).put(s, new double[]{tsc.values[i],
                tsc.quality != null && i < tsc.quality.length ? tsc.quality[i] : 0});
        }
        for (Map.Entry<Long, TreeMap<Long, double[]>> b : blocks.entrySet()) {
            String[] p = parts.clone();
            p[3] = HecTimeSeriesBase.blockDPart(b.getKey());
            String path = ("/" + String.join("/", p) + "/").toUpperCase();
            TreeMap<Long, double[]> values = new TreeMap<>();
            boolean hasQuality = tsc.quality != null;
            Object old = recordExists(path) ? readRecord(path) : null;
            if (old instanceof TimeSeriesContainer) {
                hasQuality |= ((TimeSeriesContainer) old).quality != null;
                collect((TimeSeriesContainer) old, values);
            }
            values.putAll(b.getValue());
            TimeSeriesContainer out = tsc.clone();
            out.fullName = path;
            out.watershed = p[0];
            out.location = p[1];
            out.parameter = p[2];
            out.version = p[5];
            out.interval = interval;
            out.fileName = DSSFileName();
            out.times = new int[values.size()];
            out.values = new double[values.size()];
            out.quality = hasQuality ? new int[values.size()] : null;
            out.quality7 = null;
            int i = 0;
            for (Map.Entry<Long, double[]> e : values.entrySet()) {
                out.times[i] = (int) Math.floorDiv(e.getKey(), (long) gran);
                out.values[i] = e.getValue()[0];
                if (hasQuality) {
                    out.quality[i] = (int) e.getValue()[1];
                }
                i++;
            }
            out.setTimes(values.size());
            writeRecord(path, out);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Parses window text to seconds since 31DEC1899. */
    private static long seconds(String text) throws IOException {
        HecTime t = new HecTime();
        if (t.set(text) != 0) {
            throw new IOException("Not a date and time: " + text);
        }
        return t.getSeconds();
    }
}
