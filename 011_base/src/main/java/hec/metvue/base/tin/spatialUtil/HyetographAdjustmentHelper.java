/*
 * Reads gage precipitation series from DSS, turns them into date-keyed incremental hyetographs,
 * fills their gaps, and writes one TIN surface per interval. retrieveHyetographs fills a map of
 * series in shared units. convertToIncremental builds IncrementalHyetograph maps from that map and
 * calls analyze, which splits ordinates so that neighbouring boundary dates form intervals. The
 * checkConvexHull overloads add synthetic gages with missing ordinates, adjustHyetographs fills
 * each date layer from a TIN of its defined gages, and the other helpers rescale, resample,
 * accumulate or write the maps. State lives in caller-owned maps changed in place; results come
 * back through booleans, the logger and the errors list.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.heclib.dss.HecDss;
import hec.heclib.dss.HecTimeSeriesBase;
import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.base.tin.util.IncrementalHyetograph;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.ProgressEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * Has no instance state: every method is static and works only through its arguments and the two
 * constants below.
 */
public class HyetographAdjustmentHelper
{
    /**
     * analyze reports failure instead of recursing again once its recurseLevel argument is above
     * this value, so a chain started at level 0 can reach level 10 before it stops.
     */
    private static final int MAXRECURSIONLEVEL=9;
    /**
     * Stored as the DSS file name of every synthetic gage that checkConvexHull creates.
     * adjustHyetographs compares file names against it to count the missing ordinates it expects,
     * and to skip the outside-hull message for those gages.
     */
    private static final String SYNTHETICHYETOGRAPHLABEL="~Synthetic-hyetograph~";
    
    /**
     * Reads each path over a date window widened on both sides, converts every record to the units
     * of the first record kept, and puts the record into hyetographs. Returns false when nothing
     * was retrieved. It also returns false when erroneousRecordsAreFatal is set and a path is not
     * a time series or has incompatible units. Returns true on cancellation. A path that throws,
     * or that has no values, is only logged. Each DSS file is opened once, however many paths name
     * it, and is closed in the finally block.
     */
    public static boolean retrieveHyetographs(
            List<DssDataObject> dssPaths, 
            DateRange dateRange,
            long irregularBufferMs,
            Map<DssDataObject, TimeSeriesContainer> hyetographs,
            Logger logger,
            List<ErrorMessage> errors,
            AtomicBoolean cancelTask,
            boolean erroneousRecordsAreFatal)
    {
        // One formatter serves every path. Its time zone is reset per path before formatting, so
        // each window string is written in that path's own zone.
        SimpleDateFormat sdf=new SimpleDateFormat("ddMMMyyyy HHmm");
        // Caches one open HecDss per file name, so several paths in the same file share a handle;
        // the finally block closes each cached file.
        Map<String,HecDss> dssFiles=new HashMap<>();
        StringBuilder sb=new StringBuilder();
        boolean retval=true;
        try
        {
            // Stays null until the first non-empty time series is kept; from then on it is the
            // target unit for every later record.
            String dssUnits=null;
            boolean first=true;
            for (DssDataObject dssPath : dssPaths)
            {
                HecDss dssFile=dssFiles.get(dssPath.getDssFileName());
                if (dssFile == null)
                {
                    dssFile=HecDss.open(dssPath.getDssFileName(), true);
                    dssFiles.put(dssPath.getDssFileName(), dssFile);
                }
                DataContainer dc=null;
                try
                {                    
                    // Cancellation returns true with hyetographs only partly filled; the finally
                    // block still closes the files opened so far.
                    if (cancelTask != null && cancelTask.get()) return true;
                    // The E part (index 4 of the split path) gives the interval in minutes, which
                    // is positive for regular data. A 60-minute interval widens each end of the
                    // window by 3,600,000 ms, so the read brings in the ordinate just before the
                    // start and the one just after the end; convertToIncremental uses these to
                    // bound the first and last intervals. Irregular records use irregularBufferMs
                    // instead.
                    String[] splitPath=DssDataObject.splitPath(dssPath.getDssPath());
                    int intervalFromEPart=HecTimeSeriesBase.getIntervalFromEPart(splitPath[4]);
                    long adder = intervalFromEPart>0 ? intervalFromEPart * 60*1000 : irregularBufferMs; 
                    Date d1Extended=new Date(dateRange.getStartDate().getTime()-adder);
                    Date d2Extended=new Date(dateRange.getEndDate().getTime()+adder);

                    sdf.setTimeZone(dssPath.getTimezoneForPath());
                    String t1=sdf.format(d1Extended);
                    String t2=sdf.format(d2Extended);

                    dc=dssFile.get(dssPath.getDssPath(), t1, t2);
                    // A record that is not a time series is logged as SEVERE, but it is not added
                    // to errors. It counts as a failure only when erroneousRecordsAreFatal is
                    // true.
                    if (!(dc instanceof TimeSeriesContainer))
                    {
                        sb.setLength(0);
                        sb.append("The path ").append(dssPath.getDssPath()).append(" from dss file ").append(dssPath.getDssFileName()).append(" is not a valid DSS time series record.");
                        logger.log(Level.SEVERE, sb.toString());
                        if (erroneousRecordsAreFatal) retval=false;
                        continue;
                    }
                    TimeSeriesContainer tsc=(TimeSeriesContainer)dc;
                    // An empty record is only a warning and is never fatal, even with
                    // erroneousRecordsAreFatal set.
                    if (tsc.numberValues == 0)
                    {
                        sb.setLength(0);
                        sb.append(dssPath.getDssPath()).append(" has no data for the given time window ").append(sdf.format(dateRange.getStartDate()))
                                .append(" - ").append(sdf.format(dateRange.getEndDate())).append(" and will be discarded.");
                        logger.log(Level.WARNING, sb.toString());
                        continue;
                    }
                    sb.setLength(0);
                    sb.append("Retrieved ").append(dssPath.getDssPath()).append(" from dss file ").append(dssPath.getDssFileName());
                    // Logged at Level.OFF, which java.util.logging passes for any logger level
                    // except OFF itself, so this progress line is shown at every normal setting.
                    logger.log(Level.OFF, sb.toString());
                    
                    if (first)
                    {
                        first=false;
                        dssUnits=tsc.units;
                        sb.setLength(0);
                        sb.append("Setting base units for dss file comparison from path ").append(dssPath.getDssPath()).append(" to ").append(dssUnits);
                        logger.log(Level.FINEST, sb.toString());
                    }
                    else if (!Units.canConvertBetweenUnits(dssUnits, tsc.units))
                    {
                        sb.setLength(0);
                        sb.append("The path ").append(dssPath.getDssPath()).append(" has unit conversion incompatability with the the other hyetographs.");
                        sb.append("\r\n         Path units: ").append(tsc.units).append("  Base units: ").append(dssUnits);
                        logger.log(Level.SEVERE, sb.toString());
                        if (erroneousRecordsAreFatal)
                        {
                            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                            retval=false;
                        }
                        continue;
                    }
                    // Conversion happens in place, and only when the unit strings differ. Values
                    // that RMAConst rejects become NaN rather than being converted. When the units
                    // already match, those markers are left as they are, and convertToIncremental
                    // turns them into NaN later.
                    if (!dssUnits.equals(tsc.units))
                    {
                        for (int i=0; i<tsc.values.length; ++i)
                        {
                            if (!RMAConst.isValidValue(tsc.values[i]))
                                tsc.values[i]=Double.NaN; 
                            else
                                tsc.values[i]=Units.convertUnits(tsc.values[i], tsc.units, dssUnits);
                        }
                        tsc.units=dssUnits;
                    }
                    // Keyed by the DssDataObject, so a duplicate key replaces the earlier record.
                    hyetographs.put(dssPath, tsc);
                }
                catch (Exception exception)
                {
                    sb.setLength(0);
                    sb.append("Warning. Could not retrieve hyetograph data for ").append(dssPath.getDssPath());
                    sb.append(" from dss file ").append(dssPath.getDssFileName()).append(". ").append(exception.getLocalizedMessage());
                    logger.log(Level.WARNING, sb.toString());
                }
            }
            // An empty result is always a failure and is always added to errors, whatever
            // erroneousRecordsAreFatal says.
            if (hyetographs.isEmpty())
            {
                sb.setLength(0);
                sb.append("No hyetograph data for the given time window ").append(sdf.format(dateRange.getStartDate()))
                        .append(" - ").append(sdf.format(dateRange.getEndDate()));
                logger.log(Level.SEVERE, sb.toString());
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retval=false;
            }
            return retval;
        }
        catch (Exception outer)
        {
            sb.setLength(0);
            sb.append("Could not retrieve hyetograph data from dss.");
            Logger.getLogger(HyetographAdjustmentHelper.class.getName()).log(Level.SEVERE, sb.toString(), outer);
            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
            retval=false;
            return retval;
        }
        finally
        {
            // Each close is in its own try, so a failure to close one file is logged and the rest
            // are still closed.
            for (HecDss dssFile : dssFiles.values())
            {
                try
                {
                    dssFile.close();                
                }
                catch (Exception exception)
                {
                    Logger.getLogger(HyetographAdjustmentHelper.class.getName()).log(Level.SEVERE, "Could not close dss file.", exception);
                }
            }
        }
    }

    /**
     * For each series, builds a TreeMap from Date to the increment ending at that date, kept to
     * imageTimes plus one bounding ordinate on each side. INST-CUM series are differenced; other
     * series are treated as period-ending values. Drops series with no valid increment, with one
     * ordinate or fewer, or whose missing share of the window is above maxMissingRatio. If nothing
     * is left it logs, adds to errors and still returns true; otherwise it returns analyze's
     * result.
     */
    public static boolean convertToIncremental(
            DateRange imageTimes,
            double maxMissingRatio,
            Map<DssDataObject, TimeSeriesContainer> hyetographs,
            Map<DssDataObject, IncrementalHyetograph> incrHyetographs,
            Logger logger,
            List<ErrorMessage> errors)
    {
        StringBuilder sb=new StringBuilder();
        HecTime ht=new HecTime();
        HecTime ht2=new HecTime();
        Date testDate=new Date();
        for (Map.Entry<DssDataObject,TimeSeriesContainer> hyetograph : hyetographs.entrySet())
        {
            TreeMap<Date,Double> incrHyet=new TreeMap<>();
            TimeSeriesContainer tsc=hyetograph.getValue();
            // Only the INST-CUM type counts as a mass curve; every other type, including a
            // null-free unknown one, takes the period-value branch.
            boolean isMassCurve="INST-CUM".compareToIgnoreCase(tsc.type) == 0;
            int reversalAscendCount=0;
            double accum=0;            
            TimeZone tzgage=hyetograph.getKey().getTimezoneForPath();
            int[] times=tsc.times;
            double[] values=tsc.values;
            double lastValue=Double.NaN;
            boolean foundNonMissing=false;
            boolean getOneMoreTimeValue=true;
            for (int i=0; i<times.length; ++i)
            {
                // The gage clock reading is moved by its zone's offset at that instant. For
                // example, an offset of -6 h makes the stored instant 6 hours later than the raw
                // reading.
                ht.setMinutes(times[i]);
                Date d=new Date(ht.getTimeInMillis());
                d.setTime(d.getTime()-tzgage.getOffset(d.getTime()));
                if (imageTimes != null)
                {
                    // An ordinate before the window start is skipped unless the next one is at or
                    // after the start, so only the last ordinate before the window survives as its
                    // lower bound. Example: with hourly 1000, 1100, 1200 and a start of 1130, 1000
                    // is skipped, 1100 is kept and 1200 is kept.
                    if (d.before(imageTimes.getStartDate()))
                    {
                        if (i < times.length-1)
                        {
                            ht2.setMinutes(times[i+1]);
                            testDate.setTime(ht2.getTimeInMillis());
                            testDate.setTime(testDate.getTime()-tzgage.getOffset(testDate.getTime()));
                            if (testDate.before(imageTimes.getStartDate()))
                                continue;
                        }
                    }
                    // The first ordinate after the window end is kept as the upper bound of the
                    // last interval. Every later one ends the loop. The flag is reset for each
                    // series.
                    if (d.after(imageTimes.getEndDate()))
                    {
                        if (getOneMoreTimeValue)
                        {
                            getOneMoreTimeValue=false;
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                double value=values[i];
                if (!RMAConst.isValidValue(values[i]))
                    value=Double.NaN;
                // Missing readings on a mass curve are dropped entirely, so the next valid reading
                // is differenced against the last valid one and its increment spans the whole gap.
                if (isMassCurve && Double.isNaN(value))
                    continue;
                if (isMassCurve)                    
                {
                    if (Double.isNaN(value))
                        continue;
                    // The first valid cumulative reading has no increment of its own. It is stored
                    // as a NaN start bound, and lastValue becomes the baseline for the next
                    // reading.
                    if (Double.isNaN(lastValue))
                    {
                        lastValue=value;
                        incrHyet.put(d, Double.NaN);
                        assert(incrHyet.size() == 1) : "check logic. only the first non-missing hyetograph ord should signal the start of things...";
                        continue;
                    }

                    // A drop in cumulative value is counted as a reversal. The baseline is reset,
                    // and no ordinate is stored for that date. Example: readings 2.0, 1.5, 1.8
                    // give no entry at 1.5 and an increment of 0.3 at 1.8.
                    double newValue = value-lastValue;
                    if (newValue < 0)
                    {
                        lastValue=value;
                        ++reversalAscendCount;
                        continue;
                    }
                    lastValue=value;
                    value = newValue;
                }
                else
                {
                    // A regular series gets a NaN ordinate one interval before its first date, so
                    // that the first period-ending value has a start. For example, a 60-minute
                    // series starting at 0100 gets NaN at 0000, because tsc.interval is in
                    // minutes.
                    if (i==0 && tsc.interval > 0)
                    {
                        Date d2=new Date(d.getTime() - tsc.interval*60000);
                        incrHyet.put(d2, Double.NaN);
                    }
                    // For period data a decrease counts as a reversal. lastValue starts as NaN and
                    // a comparison with NaN is false, so the first value never counts.
                    if (value < lastValue)
                        ++reversalAscendCount;
                    lastValue=value;
                    // A period-ending value at or before the image start is the interval before
                    // the image, so, as for a mass curve, that ordinate only bounds the first interval.
                    if (imageTimes != null && !d.after(imageTimes.getStartDate()))
                        value=Double.NaN;
                }

                // A NaN start bound does not set this flag; only a real increment does.
                if (!Double.isNaN(value))
                {
                    foundNonMissing=true;
                }
                incrHyet.put(d, value);
                // Once a NaN is added, accum stays NaN. The check below therefore only warns about
                // an ascending series that has no missing values.
                accum+=value;
            }
            if (foundNonMissing)
                incrHyetographs.put(hyetograph.getKey(), new IncrementalHyetograph(tsc.getLocationName(), tsc.xOrdinate, tsc.yOrdinate, incrHyet));
            else
            {
                sb.setLength(0);
                sb.append(hyetograph.getKey().getDssPath().toString()).append(" discarded. No valid data for the given time period.");
                logger.log(Level.WARNING, sb.toString());
            }
            // The two checks that follow only log warnings; neither one drops the series.
            if (!isMassCurve && reversalAscendCount == 0 && accum > Util.FLOAT_EPSILON)
            {
                sb.setLength(0);
                sb.append(hyetograph.getKey().getDssPath().toString()).append(" values always ascend but dataset is not marked as INST-CUM.");
                logger.log(Level.WARNING, sb.toString());
            }
            if (isMassCurve && reversalAscendCount != 0)
            {
                sb.setLength(0);
                sb.append(hyetograph.getKey().getDssPath().toString()).append(" values do not always ascend (reversed "+reversalAscendCount+" times) but dataset is marked as INST-CUM.");
                logger.log(Level.WARNING, sb.toString());
            }
        }   
        // A series with one ordinate or fewer cannot define an interval, so it is removed. Removal
        // happens after the scan, so the map is never changed while it is being iterated.
        List<DssDataObject> incrHyetographsToRemove=new ArrayList<>();
        for (Map.Entry<DssDataObject,IncrementalHyetograph> hyet : incrHyetographs.entrySet())
        {
            if (hyet.getValue()._values.size() <= 1)
                incrHyetographsToRemove.add(hyet.getKey());
        }
        for (DssDataObject hyet : incrHyetographsToRemove)
            incrHyetographs.remove(hyet);
        // A NaN ratio, or one of 1 or more, turns the missing-data filter off.
        if (!Double.isNaN(maxMissingRatio) && maxMissingRatio < 1)
        {
            incrHyetographsToRemove.clear();
            for (Map.Entry<DssDataObject,IncrementalHyetograph> hyet : incrHyetographs.entrySet())
            {
                long msTotMissing=0;
                long msTot=0;
                Date lastDate=null;
                for (Map.Entry<Date,Double> value : hyet.getValue()._values.entrySet())
                {
                    // Only the intervals inside the image window count; the ordinates read around
                    // it only bound its first and last intervals.
                    if (lastDate != null && (imageTimes == null || !lastDate.before(imageTimes.getStartDate()) && !value.getKey().after(imageTimes.getEndDate())))
                    {
                        // Each interval is weighted by its length in ms, and it counts as missing
                        // when the value at its end is NaN. Example with no window: 0000 NaN, 0100
                        // 2.0, 0200 NaN, 0300 1.0 gives msTot of 3 h and 1 h missing. The ratio is
                        // about 0.333, so the series is dropped when maxMissingRatio is 0.25.
                        msTot+=value.getKey().getTime() - lastDate.getTime();
                        if (value.getValue().isNaN())
                            msTotMissing+=value.getKey().getTime() - lastDate.getTime();
                    }
                    lastDate=value.getKey();
                }
                // A series with no interval inside the window has msTot of 0 and is never removed
                // by this filter.
                if (msTot > 0)
                {
                    double ratio=(double)msTotMissing/(double)msTot;
                    if (ratio > maxMissingRatio)
                    {
                        incrHyetographsToRemove.add(hyet.getKey());
                        sb.setLength(0);
                        sb.append(hyet.getKey().getDssPath().toString()).append(" discarded. Missing percentage of ").append(ratio*100).
                                append("% is more than the allowable ").append(maxMissingRatio*100).append("%");
                        logger.log(Level.WARNING, sb.toString());
                    }
                }
            }
            for (DssDataObject hyet : incrHyetographsToRemove)
                incrHyetographs.remove(hyet);
        }
        // The result is still true here, so callers learn of the empty result only through the
        // errors entry and the log.
        if (incrHyetographs.isEmpty())
        {
            sb.setLength(0);
            sb.append("Warning. No hyetograph data exists for the given time window.");
            logger.log(Level.SEVERE, sb.toString());
            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
            return true;
        }
        // analyze adds split ordinates to the maps in incrHyetographs, so those changes reach the
        // caller.
        boolean bRet = analyze(imageTimes, incrHyetographs, 0, logger, errors);
        logger.log(Level.OFF,"Analyzing Hyetographs {0}",bRet?"succeeded":"failed");
        return bRet;
    }

    /**
     * Resamples every incremental hyetograph onto fixed steps of timeStepMs, from the start of
     * timespan to its end. It drops missing ordinates, accumulates the rest with
     * convertToCumulative, linearly interpolates the cumulative curve at each step boundary, and
     * stores the differences as a new series. That series starts with 0 at the timespan start, and
     * each map value is replaced by it. Returns false only when convertToCumulative fails.
     */
    public static boolean convertIncrementalToRegularTimeSeries(
       DateRange timespan,
       long timeStepMs, 
       Map<DssDataObject, IncrementalHyetograph> incrementalHyetographs,
       Logger logger,
       List<ErrorMessage> errors)
    {
        List<Date> dateKeysWithMissing=new ArrayList<>();
        for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : incrementalHyetographs.entrySet())
        {
            //remove missing values if present (a missing first ordinate is set to zero instead)
            dateKeysWithMissing.clear();
            // Tracks the first ordinate, which may be the NaN start bound that
            // convertToIncremental stores.
            boolean firstKey=true;
            for (Map.Entry<Date, Double> ordinal : hyet.getValue()._values.entrySet())
            {
                if (Double.isNaN(ordinal.getValue()))
                {
                    // A missing first ordinate becomes 0, the baseline of the cumulative curve.
                    // Later missing ordinates are removed, so interpolation on the cumulative
                    // curve bridges their gap linearly.
                    if (firstKey)
                        ordinal.setValue(0d);
                    else
                        dateKeysWithMissing.add(ordinal.getKey());
                }
                firstKey=false;
            }
            // The keys are removed after the entry loop ends, because removing them during it
            // would break the TreeMap iterator.
            for (Date d : dateKeysWithMissing)
                hyet.getValue()._values.remove(d);            
        }
        // With a positive timeStepMs, convertToCumulative inserts a zero one step before a
        // non-zero first value, instead of shifting the whole curve.
        if (!convertToCumulative(incrementalHyetographs, timeStepMs, logger, errors))
        {
            return false;
        }

        // These two Date objects are reused as moving step boundaries. They are copied whenever
        // they become map keys, so later changes do not corrupt the keys.
        Date beg=new Date();
        Date end=new Date();
        for (Map.Entry<DssDataObject,IncrementalHyetograph> hyet : incrementalHyetographs.entrySet())
        {
            beg.setTime(timespan.getStartDate().getTime());
            end.setTime(beg.getTime() + timeStepMs);
            TreeMap<Date,Double> hyetCum=new TreeMap<>();
            hyetCum.put(new Date(beg.getTime()), 0d);
            // Steps stop once the next step end would pass the timespan end, so a trailing partial
            // step gets no entry. Example: a span of 0000–0230 with a 1 h step produces ends at
            // 0100 and 0200 only.
            while (!end.after(timespan.getEndDate()))
            {
                try
                {
                    double v1;
                    if (hyet.getValue()._values.containsKey(beg))
                    {
                        v1=hyet.getValue()._values.get(beg);
                    }
                    else
                    {
                        Map.Entry<Date,Double> floor=hyet.getValue()._values.floorEntry(beg);
                        Map.Entry<Date,Double> ceil =hyet.getValue()._values.ceilingEntry(beg);
                        // A boundary outside the cumulative data gets no entry for that step. The
                        // continue still runs the finally block, which advances the step.
                        if (floor == null || ceil == null) 
                            continue;
                        // Linear interpolation between the neighbouring cumulative ordinates.
                        // Example: floor 0100 → 2.0 and ceil 0300 → 6.0 give, at 0200, 2.0 + (1 h
                        // × 4.0) / 2 h = 4.0.
                        v1 = floor.getValue() 
                                + ((double)(beg.getTime() - floor.getKey().getTime())*(ceil.getValue()-floor.getValue()))
                                / (ceil.getKey().getTime() - floor.getKey().getTime()); 
                    }
                    double v2;
                    if (hyet.getValue()._values.containsKey(end))
                    {
                        v2=hyet.getValue()._values.get(end);
                    }
                    else
                    {
                        Map.Entry<Date,Double> floor=hyet.getValue()._values.floorEntry(end);
                        Map.Entry<Date,Double> ceil =hyet.getValue()._values.ceilingEntry(end);
                        if (floor == null || ceil == null) 
                            continue;
                        v2 = floor.getValue() 
                                + ((double)(end.getTime() - floor.getKey().getTime())*(ceil.getValue()-floor.getValue()))
                                / (ceil.getKey().getTime() - floor.getKey().getTime());                
                    }
                    // Stores the amount that fell during (beg, end] as an incremental value ending
                    // at end.
                    hyetCum.put(new Date(end.getTime()), v2-v1);
                }
                finally
                {                    
                    // Advancing in finally keeps the loop moving on the continue paths too;
                    // without it, an uncovered step would repeat forever.
                    beg.setTime(end.getTime());
                    end.setTime(beg.getTime() + timeStepMs);
                }
            }
            // Setting the value through the entry is allowed while iterating, because it does not
            // change the map's structure.
            IncrementalHyetograph ih=new IncrementalHyetograph(hyet.getValue()._name, hyet.getValue()._pnt.getLon(), hyet.getValue()._pnt.getLat(), hyetCum);
            hyet.setValue(ih);
        }
        return true;
    }    
    /**
     * 
     * @param inputHyetographs hyetographs; synthetic corner hyetographs are added to it when useTinImageExtents is true
     * @param tinGrid the master tinGrid comprising the whole study area
     * @param cc coordinate conversion object
     * @param useTinImageExtents if true, use the extents of the master TIN grid for defining the convex hull, if false, use the extents of the hyetograph gages
     * @param logger logger object
     * @param errors errors generated 
     */
    public static boolean checkConvexHull
    (
            Map<DssDataObject, IncrementalHyetograph> inputHyetographs,
            ITINGrid tinGrid,
            ICoordinateConversion cc,
            boolean useTinImageExtents,
            Logger logger,
            List<ErrorMessage> errors,
            AtomicBoolean cancelTask)
    {
        // Returns true on cancellation, and false when triangulation or the corner lookup throws.
        // It also returns false when the gage TIN has no triangles and useTinImageExtents is
        // false.
        boolean retval=true;
        StringBuilder sb=new StringBuilder();

        // The points carry only location; z is NaN because this TIN is used only for geometry.
        ArrayList<ITINPoint> pnts=new ArrayList<>();
        for (IncrementalHyetograph hyet : inputHyetographs.values())
        {
            ITINPoint pnt=new TINPoint(hyet._pnt.getLon(), hyet._pnt.getLat(), Double.NaN, (short)0, null);
            pnts.add(pnt);
        }
        
        if (cancelTask != null && cancelTask.get()) return true;
        ITINGrid hyetographTin=new TINGrid(pnts);
        try
        {
            //check basic requirements of the gages being input for the image extents
            hyetographTin.triangulate(false, cc, cancelTask);
        }
        catch (Exception exception)
        {
            sb.setLength(0);
            sb.append("An unexpected error occurred while triangulating the TIN comprised of the hyetograph gages");
            logger.log(Level.SEVERE, sb.toString(), exception);
            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
            retval=false;
            return retval;
        }       

        // Finds the earliest and latest ordinate dates over all hyetographs. Each synthetic gage
        // then gets NaN ordinates at those two dates, so adjustHyetographs fills it in each date
        // layer.
        if (useTinImageExtents)
        {
            Date d1=null;
            Date d2=null;
            //find the earliest and latest date 
            for (IncrementalHyetograph hyet : inputHyetographs.values())
            {
                try 
                {
                    // firstKey on an empty map throws NoSuchElementException; the catch below
                    // skips such a hyetograph.
                    if (d1 == null || hyet._values.firstKey().before(d1)) 
                        d1=hyet._values.firstKey();
                    if (d2 == null || hyet._values.lastKey().after(d2)) 
                        d2=hyet._values.lastKey();
                }
                catch (Exception exception) {} //if there are no values for this... 
            }
        
            List<ITINPoint> cornerPoints=new ArrayList<>();
            // The corners come from the master TIN's XY hull box pushed out by 1% of its width and
            // height on each side. Example: an x range of 0 to 1000 gives dx = 10, so the corners
            // sit at x = -10 and 1010.
            MinMaxBox hullExtentXY = tinGrid.getHullExtentXY(cc);
            double dx=(hullExtentXY.max().getX() - hullExtentXY.min().getX())/100;
            double dy=(hullExtentXY.max().getY() - hullExtentXY.min().getY())/100;
            ITINPoint tp=new TINPoint();
            // XYToLL writes the longitude and latitude into tp, so a new TINPoint is made for each
            // corner.
            cc.XYToLL(hullExtentXY.min().getX()-dx, hullExtentXY.min().getY()-dy, tp);
            cornerPoints.add(tp);
            tp=new TINPoint();
            cc.XYToLL(hullExtentXY.max().getX()+dx, hullExtentXY.min().getY()-dy, tp);
            cornerPoints.add(tp);
            tp=new TINPoint();
            cc.XYToLL(hullExtentXY.max().getX()+dx, hullExtentXY.max().getY()+dy, tp);
            cornerPoints.add(tp);
            tp=new TINPoint();
            cc.XYToLL(hullExtentXY.min().getX()-dx, hullExtentXY.max().getY()+dy, tp);
            cornerPoints.add(tp);
           
            if (cancelTask != null && cancelTask.get()) return true;

            int[] trianglesForHullPoints=null;
            try
            {
                //find triangles that envelope the corner points
                trianglesForHullPoints=hyetographTin.getTriangleIndexesForPoints(cornerPoints, cancelTask);
                if (cancelTask != null && cancelTask.get()) return true;
            }
            catch (Exception exception)
            {
                sb.setLength(0);
                sb.append("An unexpected error occurred while determining triangles for the master TIN convex hull");
                logger.log(Level.SEVERE, sb.toString(), exception);
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retval=false;
                return retval;
            }
            
            int idx=0;
            // A negative triangle index means the corner lies outside the gage TIN. Only such
            // corners get a synthetic gage, numbered from 1 in the CONVEXHULL path so that each
            // one has a distinct key.
            for (int i = 0; i < cornerPoints.size(); i++)
            {
                if (trianglesForHullPoints[i] < 0)
                {
                    //create a synthetic gage to extend the current master tin convex hull
                    ++idx;
                    DssDataObject dobj= new DssDataObject(SYNTHETICHYETOGRAPHLABEL, 
                            "/CONVEXHULL/"+Integer.toString(idx)+"////SYNTHETIC/", TimeZone.getDefault());
                    TreeMap<Date, Double> tm = new TreeMap<>();
                    // The synthetic series holds only missing ordinates. adjustHyetographs treats
                    // it as undefined in every date layer and fills it from the real gages.
                    tm.put(d1, Double.NaN);
                    tm.put(d2, Double.NaN); //probably don't really need any values since it is our temporary way to extend the convex hull of our TIN
                    IncrementalHyetograph ih = new IncrementalHyetograph(dobj.getDssPath(), cornerPoints.get(i).getLon(), cornerPoints.get(i).getLat(), tm);
                    inputHyetographs.put(dobj, ih);
                }
            }
        }
        else
        {
            //check basic requirements of the gages being input for the image extents
            if (hyetographTin.getTriangles().isEmpty())
            {
                sb.setLength(0);
                sb.append("There are not enough hyetographs defined to create a valid TIN (it requires at least 3 unique locations). ");
                sb.append("To use fewer than 3 use the option 'Aggregate image defines resultant image extent'. This option essentially ");
                sb.append("extrapolates the time series distributions for any points that are external of the convex hull of the TIN ");
                sb.append("formed by the hyetograph locations");
                logger.log(Level.SEVERE, sb.toString());
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retval=false;
            }            
        }
        return retval;
    }    
    /**
     * 
     * @param inputHyetographs hyetographs; synthetic hyetographs are added to it for points that extend the gage TIN
     * @param tinRadialExtensionDistance if greater than 0, the distance used to extend the gage TIN outwards
     * @param cc coordinate conversion object
     * @param logger logger object
     * @param errors errors generated 
     */
    public static boolean checkConvexHull
    (
            Map<DssDataObject, IncrementalHyetograph> inputHyetographs,
            double tinRadialExtensionDistance,
            ICoordinateConversion cc,
            Logger logger,
            List<ErrorMessage> errors,
            AtomicBoolean cancelTask)
    {
        // Returns true on cancellation. Returns false when triangulation or the extension throws,
        // when the final TIN has no triangles, or on any other exception.
        boolean retval=true;
        try
        {
            StringBuilder sb=new StringBuilder();

            ArrayList<ITINPoint> pnts=new ArrayList<>();
            Date d1=null;
            Date d2=null;            
            for (IncrementalHyetograph hyet : inputHyetographs.values())
            {
                // Unlike the other overload, each point is tagged with the hyetograph name.
                ITINPoint pnt=new TINPoint(hyet._pnt.getLon(), hyet._pnt.getLat(), Double.NaN, (short)0, hyet._name);
                pnts.add(pnt);

                if (!pnt.isDeleted())
                {
                    try 
                    {
                        if (d1 == null || hyet._values.firstKey().before(d1)) 
                            d1=hyet._values.firstKey();
                        if (d2 == null || hyet._values.lastKey().after(d2)) 
                            d2=hyet._values.lastKey();
                    }
                    catch (Exception exception) {} //if there are no values for this... 
                }
            }
        
            if (cancelTask != null && cancelTask.get()) return true;
            ITINGrid hyetographTin=new TINGrid(pnts);
            try
            {
                //check basic requirements of the gages being input for the image extents
                hyetographTin.triangulate(false, cc, cancelTask);
            }
            catch (Exception exception)
            {
                sb.setLength(0);
                sb.append("An unexpected error occurred while triangulating the TIN comprised of the hyetograph gages");
                logger.log(Level.SEVERE, sb.toString(), exception);
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retval=false;
                return retval;
            }       

            // ExtendTin returns the indexes of the points it added outside the hull. Each one
            // becomes a synthetic gage at that point's longitude and latitude.
            if (tinRadialExtensionDistance > 0)
            {            
                List<Integer> syntheticPointsAddedIdx=null;
                try
                {
                    // add points to the outside of the current convex hull to extend the TIN radially outwards
                    syntheticPointsAddedIdx=ExtendTin.extendTINGrid(hyetographTin, ExtendTin.VertexDistanceMethod.useGiven, tinRadialExtensionDistance, cc);
                }
                catch (Exception exception)
                {
                    sb.setLength(0);
                    sb.append("An unexpected error occurred while extending the gage TIN of the hyetograph gages");
                    logger.log(Level.SEVERE, sb.toString(), exception);
                    if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                    retval=false;
                    return retval;
                }

                if (cancelTask != null && cancelTask.get()) return true;
                // The TIN point index goes into the CONVEXHULL path, so each added point gets a
                // distinct synthetic key.
                for (int idx : syntheticPointsAddedIdx )
                {
                    ITINPoint tinPoint=hyetographTin.getTinPoints().get(idx);
                    //create a synthetic gage to extend the current gage tin convex hull
                    DssDataObject dobj= new DssDataObject(SYNTHETICHYETOGRAPHLABEL, 
                            "/CONVEXHULL/"+idx+"////SYNTHETIC/", TimeZone.getDefault());
                    TreeMap<Date, Double> tm = new TreeMap<>();
                    tm.put(d1, Double.NaN);
                    tm.put(d2, Double.NaN); //probably don't really need any values since it is our temporary way to extend the convex hull of our TIN
                    IncrementalHyetograph ih = new IncrementalHyetograph(dobj.getDssPath(), tinPoint.getLon(), tinPoint.getLat(), tm);
                    inputHyetographs.put(dobj, ih);    
                }
            }

            //check basic requirements of the gages being input for the image extents
            if (hyetographTin.getTriangles().isEmpty())
            {
                // Reached when the gage TIN, after any extension, has no triangles. The message
                // asks for at least 3 distinct locations.
                sb.setLength(0);
                sb.append("There are not enough hyetographs defined to create a valid TIN (it requires at least 3 unique locations). ");
                sb.append("To use fewer than 3 use the option 'Aggregate image defines resultant image extent'. This option essentially ");
                sb.append("extrapolates the time series distributions for any points that are external of the convex hull of the TIN ");
                sb.append("formed by the hyetograph locations");
                logger.log(Level.SEVERE, sb.toString());
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retval=false;
            }            
        }
        catch (Exception exception)
        {
            String s="An unexpected error occurred.";
            logger.log(Level.SEVERE, s);
            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,s));
            retval=false;
        }
        return retval;
    }    
    /**
     * Takes a series of incremental hyetographs and converts them to cumulative hyetographs
     * @param hyetographs object to be operated on
     * @param timestepMs if > 0 and the first cumulative value is not zero, a zero is added one time step before it;
     *                   otherwise the hyetograph is shifted so it starts at zero
     * @param logger logger object
     * @param errors errors generated
     * @return false if a missing value was found
     */
    public static boolean convertToCumulative(
            Map<DssDataObject, IncrementalHyetograph> hyetographs, long timestepMs, Logger logger, List<ErrorMessage> errors)
    {
        // Accumulates in place: each ordinal after the first non-missing one becomes the running
        // sum. Stops at a missing ordinal and reports it.
        boolean retVal=true;
        StringBuilder sb=new StringBuilder();
        for (Map.Entry<DssDataObject,IncrementalHyetograph> hyetographContainer : hyetographs.entrySet())
        {
            // NaN marks that no starting value has been read yet; the first non-missing ordinal is
            // kept as it is and starts the running sum.
            double lastValue=Double.NaN;
            TreeMap<Date,Double> hyetograph = hyetographContainer.getValue()._values;
            for (Map.Entry<Date,Double> ordinal : hyetograph.entrySet())
            {
                if (!ordinal.getValue().isNaN())
                {
                    if (Double.isNaN(lastValue))
                    {
                        assert(ordinal.equals(hyetograph.firstEntry())) : "this should only happen on the first ordinal";
                        lastValue = ordinal.getValue();
                        continue;
                    }
                    else
                    {
                        // put on a key that already exists only replaces the value, so it does not
                        // break the entry iteration.
                        lastValue += ordinal.getValue();
                        hyetograph.put(ordinal.getKey(), lastValue);
                    }
                }
                else
                {
                    //we should not find missing values at this point. this dataset should have been processed earlier
                    sb.setLength(0);
                    sb.append("Unexpectedly found missing value in the hyetograph.").append(hyetographContainer.getKey().getDssPath()).append(". Cannot convert to cumulative.");
                    logger.log(Level.SEVERE, sb.toString());
                    if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                    retVal=false;
                    break;
                }
            }
            // Makes the curve start at zero. With a time step, 0.5 at 0100 and a 1 h step adds 0.0
            // at 0000, so 0.5 becomes the first step's amount. Without one, every ordinal is
            // lowered by the first value: 0.5, 1.2, 2.0 becomes 0, 0.7, 1.5.
            Map.Entry<Date,Double> firstVal=hyetograph.firstEntry();
            if (firstVal.getValue() != 0d)
            {
                if ( timestepMs > 0)
                {
                    hyetograph.put(new Date(firstVal.getKey().getTime() - timestepMs), 0d);
                }
                else
                {                
                    double normalizer=firstVal.getValue();
                    for (Map.Entry<Date,Double> ordinal : hyetograph.entrySet())
                    {
                        ordinal.setValue(ordinal.getValue()-normalizer);
                    }
                }
            }
        }
        return retVal;
    }

    
    public static boolean analyze(
            DateRange imageTimes,
            Map<DssDataObject,IncrementalHyetograph> incrHyetographs,
            int recurseLevel,
            Logger logger,
            List<ErrorMessage> errors)
    {
        // Returns false when some pair of neighbouring boundary dates has no hyetograph with a
        // valid enclosing interval, or when the recursion cap is exceeded.
        boolean retVal=true;
        StringBuilder sb=new StringBuilder();
        DateFormat sdf=new SimpleDateFormat("ddMMMyyyy HHmm");

        logger.log(Level.OFF,"Analyzing Hyetographs iteration {0}", Integer.toString(recurseLevel));

        // Only dates with a non-missing value become boundaries. A NaN start bound adds a boundary
        // only when some other hyetograph has a valid value at that date.
        TreeSet<Date> allDates=new TreeSet<>();
        //step 0. Find all dates that have valid times
        for (Map.Entry<DssDataObject,IncrementalHyetograph> hyet : incrHyetographs.entrySet())
        {
            for (Map.Entry<Date,Double> entry : hyet.getValue()._values.entrySet())
            {
                if (entry.getValue().isNaN()) continue;
                if (!allDates.contains(entry.getKey()))
                    allDates.add(entry.getKey());
            }
        }
        // The image start and end become boundaries even when no hyetograph has them, so the first
        // and last intervals line up with the image.
        if (imageTimes!=null && !allDates.contains(imageTimes.getStartDate()))
        {
            allDates.add(imageTimes.getStartDate());
            sb.setLength(0);
            sb.append("Adding starting date of image to the array of date boundaries since it doesn't exist in any of the hyetographs");
            logger.log(Level.FINEST, sb.toString());
        }
        if (imageTimes!=null && !allDates.contains(imageTimes.getEndDate()))
        {
            allDates.add(imageTimes.getEndDate());
            sb.setLength(0);
            sb.append("Adding ending  date of image to the array of date boundaries since it doesn't exist in any of the hyetographs");
            logger.log(Level.FINEST, sb.toString());
        }
        boolean recurse=false;
        //step 1. Check to see if there are any valid intervals between the dates
        Date[] dates = allDates.toArray(new Date[0]);
        for (int i = 1; i < dates.length; i++)
        {
            Date d1=dates[i-1];
            Date d2=dates[i];

            boolean foundInterval=false;
            for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : incrHyetographs.entrySet())
            {
                // Values are period-ending, so a hyetograph covers (d1, d2] exactly when it has a
                // key at d1 (even a NaN one) and a valid value at d2.
                if ( hyet.getValue()._values.containsKey(d1) &&
                        hyet.getValue()._values.containsKey(d2))
                {
                    Double value=hyet.getValue()._values.get(d2);
                    if (!value.isNaN())
                    {
                        foundInterval=true;
                        break;
                    }
                }
            }
            if (!foundInterval)
            {
                //no hyetograph has an exact interval between these dates.
                //the hyetographs whose valid interval enclosing these dates is the shortest
                //get their value split over the enclosing interval proportionally to time.
                long curDeltaMs = Long.MAX_VALUE;
                ArrayList<Map.Entry<DssDataObject, IncrementalHyetograph>> hyetsWithShortestIntervals=new ArrayList<>();                
                for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : incrHyetographs.entrySet())
                {
                    // The enclosing span runs from the last key at or before d1 to the first key
                    // at or after d2. The value stored at ceil is that span's total.
                    Date floor=hyet.getValue()._values.floorKey(d1);
                    if (floor == null) continue;
                    Date ceil=hyet.getValue()._values.ceilingKey(d2);
                    if (ceil == null) continue;
                    Double value=hyet.getValue()._values.get(ceil);
                    if (value.isNaN()) continue;

                    // Ties are kept, so every hyetograph whose enclosing span has the shortest
                    // length gets split.
                    long deltaMs = ceil.getTime() - floor.getTime();                    
                    if (deltaMs>curDeltaMs)
                        continue;
                    if (deltaMs<curDeltaMs)
                    {
                        curDeltaMs=deltaMs;
                        hyetsWithShortestIntervals.clear();
                    }
                    hyetsWithShortestIntervals.add(hyet);
                }
                // Once retVal is false, later gaps are still checked and logged, but none of them
                // is split.
                if (hyetsWithShortestIntervals.isEmpty())
                {
                    sb.setLength(0);
                    sb.append("Error. No hyetographs exist which have valid data for the time interval from ").append(sdf.format(d1)).append(" to ").append(sdf.format(d2));
                    logger.log(Level.SEVERE, sb.toString());
                    if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                    retVal=false;
                }
                if (retVal)
                {
                    logger.log(Level.FINE, "_____________________________________________________________________________________________");
                    sb.setLength(0);
                    sb.append("No hyetograph contained an exact interval from ").append(sdf.format(d1)).append(" to ").append(sdf.format(d2));
                    logger.log(Level.FINE, sb.toString());                    
                    for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : hyetsWithShortestIntervals)
                    {
                        Date floor=hyet.getValue()._values.floorKey(d1);
                        Date ceil=hyet.getValue()._values.ceilingKey(d2);
                        double origValue=hyet.getValue()._values.get(ceil);

                        // The stored total is split in proportion to time. Example: floor 0000,
                        // ceil 0600, d1 0200, d2 0300 and a value of 6.0 give 2.0 at 0200, 1.0 at
                        // 0300 and 3.0 at 0600, still summing to 6.0. A part of zero length is not
                        // written, so a d1 equal to floor leaves floor's value untouched.
                        double ratio1 = (double)(d1.getTime()-floor.getTime())/(double)(ceil.getTime()-floor.getTime());
                        double ratio2 = (double)(d2.getTime()-d1.getTime())/(double)(ceil.getTime()-floor.getTime());
                        double ratio3 = (double)(ceil.getTime()-d2.getTime())/(double)(ceil.getTime()-floor.getTime());

                        if ((d1.getTime()-floor.getTime()) != 0) hyet.getValue()._values.put(d1, ratio1*origValue);
                        if ((d2.getTime()-d1.getTime()) != 0) hyet.getValue()._values.put(d2, ratio2*origValue);
                        if ((ceil.getTime()-d2.getTime()) != 0) hyet.getValue()._values.put(ceil, ratio3*origValue);

                        sb.setLength(0);
                        sb.append("Information. Added dates between ").append(sdf.format(floor)).append(" and ").append(sdf.format(ceil));
                        sb.append("\r\n      Original value (EOP): ").append(sdf.format(ceil)).append(" is ").append(origValue);
                        sb.append("\r\n      New value ending at: ").append(sdf.format(d1)).append(" is ").append(ratio1*origValue);
                        sb.append("\r\n      New value ending at: ").append(sdf.format(d2)).append(" is ").append(ratio2*origValue);
                        sb.append("\r\n      New value ending at: ").append(sdf.format(ceil)).append(" is ").append(ratio3*origValue);
                        sb.append("\r\n");
                        logger.log(Level.FINER, sb.toString());
                    }
                }
            }
        }
        if (retVal && recurse)
        {
            // The recursion cap keeps a chain of re-analysis bounded by MAXRECURSIONLEVEL.
            if (recurseLevel>MAXRECURSIONLEVEL)
            {
                sb.setLength(0);
                sb.append("\nThe maximum number of recursion levels has been reached. Program fails hyetograph analize.\n");
                logger.log(Level.SEVERE, sb.toString());
                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                retVal=false;
            }
            else
            {
                recurseLevel++;
                retVal=analyze(imageTimes, incrHyetographs, recurseLevel, logger, errors);
            }
        }
        return retVal;
    }
    
    public static boolean adjustHyetographs(
            DateRange imageTimes,
            Map<DssDataObject, IncrementalHyetograph> inputHyetographs,
            Map<DssDataObject, IncrementalHyetograph> outputHyetographs,
            ICoordinateConversion cc,
            Logger logger,
            List<ErrorMessage> errors,
            AtomicBoolean cancelTask)
    {
        // Fills every missing ordinate, date layer by date layer, and writes complete series into
        // outputHyetographs. That map is cleared only after all layers succeed. Returns true on
        // cancellation. Returns false on the first layer whose defined gages triangulate badly or
        // share a location, or where filling a gage throws.
        boolean retval=true;
        StringBuilder sb=new StringBuilder();
        DateFormat sdf=new SimpleDateFormat("ddMMMyyyy HHmm");

        try
        {
            //step 1. put all the dates into a single treemap where each pair is a date, list of measurements
            TreeMap<Date,Map<DssDataObject,Double>> dateRefMap=new TreeMap<>();
            for (IncrementalHyetograph hyet : inputHyetographs.values())
            {
                for (Date d : hyet._values.keySet())
                {
                    if (!dateRefMap.containsKey(d))
                        dateRefMap.put(d, new HashMap<>());
                }
            }
            Date lastDate=null;
            for (Map.Entry<Date,Map<DssDataObject,Double>> dateRef : dateRefMap.entrySet())
            {
                for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : inputHyetographs.entrySet())
                {
                    // A value is used only when the hyetograph also has the previous layer date,
                    // so that it is the amount for exactly that layer's interval. Example: keys
                    // 0000 and 0200 against layers 0000, 0100, 0200 give NaN at 0100, and also NaN
                    // at 0200, because that value spans 2 hours.
                    if ((lastDate != null && !hyet.getValue()._values.containsKey(lastDate)) || !hyet.getValue()._values.containsKey(dateRef.getKey()))
                        dateRef.getValue().put(hyet.getKey(), Double.NaN);
                    else
                        dateRef.getValue().put(hyet.getKey(), hyet.getValue()._values.get(dateRef.getKey()));

                }
                lastDate=dateRef.getKey();                
            }            
            // Without imageTimes, the full range of dates is kept. firstKey and lastKey assume at
            // least one input date.
            Date dBeg=imageTimes == null ? dateRefMap.firstKey() : imageTimes.getStartDate();
            Date dEnd=imageTimes == null ? dateRefMap.lastKey()   : imageTimes.getEndDate();
            while (dateRefMap.firstKey().getTime() < dBeg.getTime())
            {
                sb.setLength(0);
                sb.append("Removing the date ").append(sdf.format(dateRefMap.firstKey())).append(" from the correlation map since it occurs before ").append(sdf.format(dBeg));
                logger.log(Level.FINEST, sb.toString());
                dateRefMap.remove(dateRefMap.firstKey());
            }
            while (dateRefMap.lastKey().getTime() > dEnd.getTime())
            {
                sb.setLength(0);
                sb.append("Removing the date ").append(sdf.format(dateRefMap.lastKey())).append(" from the correlation map since it occurs after ").append(sdf.format(dEnd));
                logger.log(Level.FINEST, sb.toString());
                dateRefMap.remove(dateRefMap.lastKey());
            }
            
            List<DssDataObject> definedGages=new ArrayList<>();
            List<DssDataObject> undefinedGages=new ArrayList<>();
            for (Map.Entry<Date,Map<DssDataObject,Double>> dateLayer : dateRefMap.entrySet())
            {
                if (cancelTask != null && cancelTask.get()) return true;
                sb.setLength(0);
                sb.append("Processing date block ending at ").append(sdf.format(dateLayer.getKey()));
                logger.log(Level.INFO, sb.toString());

                int intentionalUndefinedCount=0;
                definedGages.clear();
                undefinedGages.clear();
                for (Map.Entry<DssDataObject,Double> hyetRef : dateLayer.getValue().entrySet())
                {
                    // Undefined gages include the synthetic ones, which are counted separately so
                    // they are not reported as missing data.
                    if (Double.isNaN(hyetRef.getValue()))
                    {
                        undefinedGages.add(hyetRef.getKey());
                        if (hyetRef.getKey().getDssFileName().equals(SYNTHETICHYETOGRAPHLABEL))
                            ++intentionalUndefinedCount;
                    }
                    else
                        definedGages.add(hyetRef.getKey());
                }
                //step 2. If there are any undefined gages in a date layer, develop TIN off of the defined gages and sample the TIN
                //        that is created from that date layer at each undefined gage location.
                if (undefinedGages.size() == intentionalUndefinedCount)
                {
                    sb.setLength(0);
                    sb.append("\tNo undefined hyetograph ordinates for this time period.");
                    if (intentionalUndefinedCount > 0)
                        sb.append(" (Except for extrapolated corner points)");                        
                    logger.log(Level.FINE, sb.toString());
                    if (undefinedGages.isEmpty()) continue; //legitimately nothing to do in this instance
                }

                sb.setLength(0);
                sb.append("\tDate block has ").append(definedGages.size()).append(" defined hyetographs and ").append(undefinedGages.size()-intentionalUndefinedCount).append(" undefined hyetographs");
                logger.log(Level.FINE, sb.toString());
                                
                // The TIN uses only the gages defined in this layer, with their layer value as z.
                // pnts and definedGages are filled in the same order, so an index refers to the
                // same gage in both lists.
                ArrayList<ITINPoint> pnts=new ArrayList<>();
                for (DssDataObject key : definedGages)
                {
                    IncrementalHyetograph hyet = inputHyetographs.get(key);
                    ITINPoint pnt=new TINPoint(hyet._pnt.getLon(), hyet._pnt.getLat(), dateLayer.getValue().get(key), (short)0,key.getDssPath());
                    pnts.add(pnt);
                }

                ITINGrid tin=new TINGrid(pnts);
                try
                {
                    tin.triangulate(false, cc, cancelTask);
                    // Any defined point that is not Active after triangulation makes the call
                    // fail. For a duplicate location, the backward search names the earlier gage
                    // at the same longitude and latitude.
                    for (int i=0; i<pnts.size(); ++i)
                    {
                        if ( pnts.get(i).getPointStatus() != ITINPoint.POINTSTATUS.Active)
                        {
                            if (pnts.get(i).getPointStatus() == ITINPoint.POINTSTATUS.DeletedDuplicateXY)
                            {
                                //find the point with the duplicate X-Y location 
                                for (int j=i-1; j>=0; --j)
                                {
                                    if (pnts.get(i).getLon() == pnts.get(j).getLon() && pnts.get(i).getLat() == pnts.get(j).getLat())
                                    {
                                        sb.setLength(0);
                                        sb.append(definedGages.get(i).getDssPath()).append(" has a point status of indicating it has the same X-Y location as another path. Check ").append(definedGages.get(j).getDssPath());
                                        logger.log(Level.SEVERE, sb.toString());
                                        if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                                        break;
                                    }
                                }
                            }
                            else
                            {
                                sb.setLength(0);
                                sb.append(definedGages.get(i).getDssPath()).append(" has a point status of ").append(pnts.get(i).getPointStatus().toString()).append(" after triangulation. This must be corrected");
                                logger.log(Level.SEVERE, sb.toString());
                                if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                            }
                            retval=false;
                        }
                    }
                }
                catch (Exception triangulateException)
                {
                    sb.setLength(0);
                    sb.append("An unexpected error occurred while triangulating the date block").append(sdf.format(dateLayer.getKey()));
                    logger.log(Level.SEVERE, sb.toString(), triangulateException);
                    if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                    retval=false;
                }
                // Returns before sampling, so a bad layer TIN is never used to fill values.
                if (!retval) return retval;
                logger.log(Level.FINER, "\t\tTin triangulated. Consistency check passed.");
                double relativizedEpsilonForLL = tin.getRelativizedEpsilonForTin(hec.metvue.util.primitives.Util.FLOAT_EPSILON);
                for (DssDataObject key : undefinedGages)
                {
                    IncrementalHyetograph hyet = inputHyetographs.get(key);
                    ITINPoint pnt=new TINPoint(hyet._pnt.getLon(), hyet._pnt.getLat(), dateLayer.getValue().get(key), (short)0, key.getDssPath());
                    int pntIdx=-1;
                    // Inside the TIN, the value comes from the enclosing triangle's
                    // calculateZValue at the gage's XY. Filled values are written only to the
                    // layer map, not to the TIN, so every undefined gage is estimated from
                    // measured gages alone.
                    int enclosingTriangleIndex = tin.getEnclosingTriangleIndex(pnt, relativizedEpsilonForLL);
                    if (enclosingTriangleIndex >= 0) 
                    {
                        try
                        {
                            double m = tin.getTriangles().get(enclosingTriangleIndex).calculateZValue(tin, pnt.getXY(cc), cc);
                            dateLayer.getValue().put(key, m);
                        }
                        catch (Exception triangulateException)
                        {
                            sb.setLength(0);
                            sb.append("An unexpected error occurred while computing the ordinate for hyetograph").append(key.getDssFileName()).
                                    append(" at location ").append(hyet._pnt.toString()).append(" within the triangle ").
                                    append(tin.getTriangles().get(enclosingTriangleIndex).toString(true));
                            logger.log(Level.SEVERE, sb.toString(), triangulateException);
                            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                            retval=false;
                        }
                        continue;
                    }
                    else
                    {
                        if (!key.getDssFileName().equals(SYNTHETICHYETOGRAPHLABEL))
                        {
                            sb.setLength(0);
                            sb.append("\t\t\tPoint ").append(key.getDssPath()).append(" is outside of the convex hull of the TIN (comprised of defined gages for this time interval), using extrapolated distance weighting for measurement determination");
                            logger.log(Level.FINER, sb.toString());
                        }
                    }
                    //point is outside of the convex hull.
                    //use distance weighting of the points that are contiguous to it
                    pnt.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);

                    try
                    {
                        //temporarily add the point to the TIN so its contiguous points get determined
                        tin.getTinPoints().add(pnt);
                        pntIdx=tin.getTinPoints().size()-1;
                        boolean success=tin.undeletePoint(pntIdx, false, cc);
                        if (success)
                        {
                            //point is not enclosed by the TIN, weight the contiguous points
                            double m=computeMeasurementBasedOnContigs(tin.getTinPoints(), pntIdx, cc);
                            dateLayer.getValue().put(key, m);
                        }
                        else
                        {
                            // When the inserted point duplicates a gage location, the matching
                            // gage is reported by its tag and the layer fails.
                            if (pnt.getPointStatus() == ITINPoint.POINTSTATUS.DeletedDuplicateXY)
                            {
                                //find the point with the duplicate X-Y location 
                                for (int i=tin.getTinPoints().size()-2; i>=0; --i)
                                {
                                    if (pnt.getLon() == pnts.get(i).getLon() && pnt.getLat() == pnts.get(i).getLat())
                                    {
                                        sb.setLength(0);
                                        sb.append(key.getDssPath()).append(" has a point status of indicating it has the same X-Y location as another path. Check ").append(pnts.get(i).getTag());
                                        logger.log(Level.SEVERE, sb.toString());
                                        if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                                        retval=false;
                                        break;
                                    }
                                }
                            }                                
                        }
                    }
                    catch (Exception exception)
                    {
                        sb.setLength(0);
                        sb.append("Point ").append(key.getDssFileName()).append(" encountered an unexpected error while attempting to determine the ordinate value outside the convex hull.");
                        logger.log(Level.SEVERE, sb.toString(), exception);
                        if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                        retval=false;
                    }
                    finally
                    {
                        //do some cleanup if this was added in
                        try
                        {
                            if (pntIdx>=0)
                            {
                                tin.deletePoint(pntIdx, ITINPoint.POINTSTATUS.DeletedByUser, false, cc);
                                tin.getTinPoints().remove(pntIdx);
                            }
                        }
                        catch (Exception exception)
                        {
                            sb.setLength(0);
                            sb.append("Point ").append(key.getDssFileName()).append(" was added in and cannot now be deleted. This is unexpected.");
                            logger.log(Level.SEVERE, sb.toString(), exception);
                            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                            retval=false;                            
                        }
                    }
                }    
                // Stops at the first layer with any failure, leaving outputHyetographs untouched.
                if (!retval) return retval;
                logger.log(Level.FINER, "\t\tAll undefined hyetograph locations succeeded for this date block.");
            }
            if (!retval) return retval;
            //step 3. build the output hyetographs from the completed date layers
            outputHyetographs.clear();
            for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : inputHyetographs.entrySet())
            {
                outputHyetographs.put(hyet.getKey(), new IncrementalHyetograph(hyet.getValue()._name, hyet.getValue()._pnt.getLon(), hyet.getValue()._pnt.getLat(), new TreeMap<>()));
            }
            for (Map.Entry<Date,Map<DssDataObject,Double>> dateRef : dateRefMap.entrySet())
            {
                for (Map.Entry<DssDataObject,Double> nameValuePair : dateRef.getValue().entrySet())
                {
                    IncrementalHyetograph outputHyetograph = outputHyetographs.get(nameValuePair.getKey());
                    outputHyetograph._values.put(dateRef.getKey(), nameValuePair.getValue());
                }
            }
            return retval;
        }
        finally
        {
            logger.log(Level.OFF,"Adjusting Hyetographs to define missing ordinates finished.");            
        }
    }
    /**
     * Returns a weighted mean of the z values of the point's contiguous TIN points. The weight of
     * contig a is the sum of squared distances to the other contigs, divided by (contigCount − 1)
     * times the sum over all of them. With n contigs these weights add up to 1, and nearer contigs
     * get more weight. A single contig returns its z unchanged.
     */
    public static double computeMeasurementBasedOnContigs(List<ITINPoint> tinPoints, int pntIdx, ICoordinateConversion cc)
    {
        ITINPoint pnt=tinPoints.get(pntIdx);
        if (pnt.getContigs(true).size() == 1)
            return tinPoints.get(pnt.getContigs(true).get(0)).getZ();
        double denominator=0;
        IXYPoint pntXy = pnt.getXY(cc);
        for (int pntaIdx : pnt.getContigs(true))
        {
            IXYPoint pntaXy = tinPoints.get(pntaIdx).getXY(cc);
            denominator += (pntaXy.getX() - pntXy.getX())*(pntaXy.getX() - pntXy.getX()) + (pntaXy.getY() - pntXy.getY())*(pntaXy.getY() - pntXy.getY());
        }
        // Example with contigCount 2: squared distances 1 and 9 with z values 10 and 20 give a
        // denominator of 10. The weights are 9/10 and 1/10, so the result is 9 + 2 = 11.
        denominator *= (pnt.contigCount()-1);
        
        double val=0;
        for (int i=0; i<pnt.getContigs(true).size(); ++i)
        {
            int pntaIdx = pnt.getContigs(true).get(i);
            double numerator=0;
            for (int j=0; j<pnt.getContigs(true).size(); ++j)
            {
                if (i==j) continue;
                int pntb=pnt.getContigs(true).get(j);
                IXYPoint pntbXy = tinPoints.get(pntb).getXY(cc);
                numerator+=(pntXy.getX() - pntbXy.getX())*(pntXy.getX() - pntbXy.getX()) + (pntXy.getY() - pntbXy.getY())*(pntXy.getY() - pntbXy.getY());
            }
            val += (tinPoints.get(pntaIdx).getZ() * numerator/denominator);
        }
        
        return val;
    }
    /**
     * Rescales each output series so that the output ordinates in (previous input date, input
     * date] add up to the input value there, keeping their relative pattern. Each output key must
     * also be a key of inputHyetographs. Example: outputs 1, 2, 3 under an input of 12.0 become 2,
     * 4, 6.
     */
    public static boolean correlateHyetographs(
            Map<DssDataObject, IncrementalHyetograph> inputHyetographs,
            Map<DssDataObject, IncrementalHyetograph> outputHyetographs,
            Logger logger,
            List<ErrorMessage> errors)
    {
        boolean retval=true;
        StringBuilder sb=new StringBuilder();

        try
        {
            for (Map.Entry<DssDataObject,IncrementalHyetograph> outputHyetograph : outputHyetographs.entrySet())
            {
                IncrementalHyetograph inputHyetograph=inputHyetographs.get(outputHyetograph.getKey());
                Date lastDate=null;
                for (Map.Entry<Date,Double> inputOrdinal : inputHyetograph._values.entrySet())
                {
                    // headMap and subMap are views, so distributeValueToSet writes straight into
                    // the output TreeMap.
                    NavigableMap<Date,Double> outputOrdinals;
                    if (lastDate == null)
                        outputOrdinals=outputHyetograph.getValue()._values.headMap(inputOrdinal.getKey(), true);
                    else
                        outputOrdinals=outputHyetograph.getValue()._values.subMap(lastDate, false, inputOrdinal.getKey(), true);
                    if (outputOrdinals.size() != 0)
                    {
                        // A single output ordinal in the span is left as it is; it is only checked
                        // by an assertion.
                        if (outputOrdinals.size() == 1)
                        {
                            //a single ordinal should already match the input
                            assert(outputOrdinals.firstEntry().getValue() == inputOrdinal.getValue() || Double.isNaN(inputOrdinal.getValue())) : "check this";
                        }
                        else
                        {
                            distributeValueToSet(outputOrdinals, inputOrdinal.getValue());
                        }
                    }
                    lastDate=inputOrdinal.getKey();
                }
            }
        }
        finally
        {
            logger.log(Level.OFF,"Correlating Hyetographs to define missing ordinates finished.");            
        }
        return retval;
    }    
    /**
     * Turns each output series into fractions of its own total by distributing 1.0 over all its
     * ordinates. Example: 1 and 3 become 0.25 and 0.75, and an all-zero series becomes equal
     * shares of 1/n.
     */
    public static boolean ratioHyetographs(
            Map<DssDataObject, IncrementalHyetograph> outputHyetographs,
            Logger logger,
            List<ErrorMessage> errors)
    {
        boolean retval=true;
        StringBuilder sb=new StringBuilder();

        try
        {
            for (Map.Entry<DssDataObject,IncrementalHyetograph> outputHyetograph : outputHyetographs.entrySet())
                distributeValueToSet(outputHyetograph.getValue()._values, 1d);
        }
        finally
        {
            logger.log(Level.OFF,"Ratioing Hyetographs finished.");            
        }
        return retval;
    }
    /**
     * Scales the ordinates in place so they add up to origValue, in proportion to their current
     * values. A NaN origValue changes nothing, and a zero origValue sets every ordinate to 0. When
     * the current values add up to zero, origValue is split evenly. Example: 1, 1, 2 under 8.0
     * become 2, 2, 4.
     */
    public static void distributeValueToSet(NavigableMap<Date,Double> outputOrdinals, double origValue)
    {
        if (Double.isNaN(origValue)) return;
        if (origValue == 0)
        {
            for (Map.Entry<Date,Double> entry : outputOrdinals.entrySet())
                entry.setValue(origValue);                
            return;
        }
        
        double denominator=0;
        for (Double value : outputOrdinals.values())
            denominator+=value;
        if (denominator == 0)
        {
            double ratio=origValue / outputOrdinals.size();
            for (Map.Entry<Date,Double> entry : outputOrdinals.entrySet())
                entry.setValue(ratio);
        }
        else
        {
            for (Map.Entry<Date,Double> entry : outputOrdinals.entrySet())
                entry.setValue(origValue*entry.getValue()/denominator);

        }
    }
    /**
     * Turns the cumulative massCurves into per-interval gage increments and builds an incremental
     * TIN on the gage locations. For each interval, a clone of the master TIN gets each point's
     * increment interpolated from that TIN, multiplied by the master point's own z, and written
     * through writeObject. Master points outside the gage TIN are deleted from the clone. Returns
     * true on cancellation and false on any unexpected error.
     */
    public static boolean createIncrementalTINSurfaces(
            DateRange imageTimes,
            ITINGrid tinGrid,
            WriteObject writeObject,
            TimeZone tzOverride,
            ICoordinateConversion cc,
            Map<DssDataObject,IncrementalHyetograph> massCurves,
            Logger logger,
            List<ErrorMessage> errors,
            AtomicBoolean cancelTask,
            LogSourceIdentifier source,
            ITaskCancel statusCallback,
            ProgressEvent statusEvent,
            int statusEventMin,
            int statusEventMax)
    {
        boolean retval=true;
        StringBuilder sb=new StringBuilder();

        // The time zone written into each layer comes from the argument, then from the master TIN
        // metadata, then from the default zone.
        if (tzOverride == null)
        {
            tzOverride = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
            if (tzOverride == null)
                tzOverride = TimeZone.getDefault();
        }
        
        WriteConstraints writeConstraints=new WriteConstraints();            
        writeConstraints.setTzOverrideForWrite(tzOverride);            
        writeConstraints.setSource(source);            

        DateFormat sdf=new SimpleDateFormat("ddMMMyyyy HHmm z");
        sdf.setTimeZone(writeConstraints.getTzOverrideForWrite());

        try 
        {
            //step 1. put all the dates into a single treemap where each pair is a date, list of measurements
            TreeMap<Date,Map<DssDataObject,Double>> dateRefMap=new TreeMap<>();
            for (IncrementalHyetograph hyet : massCurves.values())
            {
                for (Date d : hyet._values.keySet())
                {
                    if (!dateRefMap.containsKey(d))
                        dateRefMap.put(d, new HashMap<>());
                }
            }
            //re-purposed
            Date lastDate=null;

            // The first date is only a baseline. Each later layer holds, per hyetograph, the
            // cumulative value at its date minus the value at the previous date. Example: 0 at
            // 0000, 0.4 at 0100 and 1.0 at 0200 give 0.4 and 0.6. A hyetograph lacking either date
            // makes the subtraction throw; that is logged and the call fails.
            for (Map.Entry<Date,Map<DssDataObject,Double>> dateRef : dateRefMap.entrySet())
            {
                if (lastDate == null)
                {
                    lastDate=dateRef.getKey();
                    continue;
                }
                for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : massCurves.entrySet())
                {
                    try
                    {
                        dateRef.getValue().put(hyet.getKey(), hyet.getValue()._values.get(dateRef.getKey())-hyet.getValue()._values.get(lastDate));
                    }
                    catch (Exception exception)
                    {
                        sb.setLength(0);
                        sb.append("Error with output final hyetographs. The hyetograph ").append(hyet.getKey().getDssPath()).append(" is having an issue when working with dates ").
                                append(sdf.format(lastDate)).append(" and ").append(sdf.format(dateRef.getKey()));
                        logger.log(Level.SEVERE, sb.toString());
                        if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
                        retval=false;
                    }
                }
                lastDate=dateRef.getKey();                
            }
            
            // maps each hyetograph to its point in the incremental TIN
            Map<DssDataObject, ITINPoint> pntArrayMap=new HashMap<>();
            // The second date's layer fixes the gage set of the incremental TIN. A single date
            // gives no such layer, and the exception that follows ends the call with false through
            // the outer catch.
            Date d1=dateRefMap.firstEntry().getKey();
            Map.Entry<Date,Map<DssDataObject,Double>> firstRelevantLayer = dateRefMap.higherEntry(dateRefMap.firstEntry().getKey());
            Date d2 = firstRelevantLayer.getKey();


            logger.log(Level.INFO,"Creating incremental TIN... ");
            ArrayList<ITINPoint> pnts = new ArrayList<>();
            // pntArrayMap keeps the same TINPoint objects, so later layers change only their z and
            // reuse the triangulation unchanged.
            for (Map.Entry<DssDataObject, Double> massCurve : firstRelevantLayer.getValue().entrySet())
            {
                DssDataObject key=massCurve.getKey();
                IncrementalHyetograph ihyet=massCurves.get(key);
                ITINPoint pnt = new TINPoint(ihyet._pnt.getLon(), ihyet._pnt.getLat(), firstRelevantLayer.getValue().get(key), (short) 0, key.getDssPath());
                pnts.add(pnt);
                pntArrayMap.put(key, pnt);
            }
            ITINGrid incrementalGrid=new TINGrid(pnts);
            try
            {
                if (cancelTask != null && cancelTask.get()) return true;
                // A triangulation failure is logged and sets retval to false, but processing
                // continues.
                incrementalGrid.triangulate(false, cc, cancelTask);
            }
            catch (Exception exception)
            {
                sb.setLength(0);
                sb.append("An unexpected error occurred while triangulating the incremental TIN");
                logger.log(Level.SEVERE, sb.toString(), exception);
                retval=false;
            }
            
            //clone the master grid; its measurements are recomputed for each date layer
            ITINGrid adjustedGrid = tinGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, cc);

            int[] aggregatedGridPointTrianglesInIncrementalGrid=null;
            // A single-point TIN has no triangles, so no lookup is done and the single-gage branch
            // below scales the master values instead.
            if (incrementalGrid.getTinPoints().size() != 1)
            {
                // if this is a single point defining TIN, then the trianglesInIncrementalGrid array will remain unassigned.

                //locate the triangle of the incremental TIN enclosing each master TIN point
                aggregatedGridPointTrianglesInIncrementalGrid=incrementalGrid.getTriangleIndexesForPoints(tinGrid.getTinPoints(), cancelTask);
            }
            if (cancelTask != null && cancelTask.get()) return true;
            //remove all the points that do not reside inside a triangle.
            //the measurements for the master TIN will be recomputed so this should be fine...
            boolean deletedSomePoints=false;
            // Master points outside the incremental TIN are deleted from the clone as OutOfBounds.
            // An ungridded clone is triangulated again so that its triangles skip those points.
            for (int i=0; aggregatedGridPointTrianglesInIncrementalGrid != null && i<aggregatedGridPointTrianglesInIncrementalGrid.length; ++i)
            {
                if (aggregatedGridPointTrianglesInIncrementalGrid[i]<0)
                {
                    deletedSomePoints=true;
                    adjustedGrid.deletePoint(i, ITINPoint.POINTSTATUS.OutOfBounds, false, cc);
                }
            }
            if ( deletedSomePoints && adjustedGrid.getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded)
            {
                adjustedGrid.triangulate(false, cc, cancelTask);
            }
            int sequence=0;
            for (Map.Entry<Date,Map<DssDataObject,Double>> dateLayer : dateRefMap.entrySet())
            {
                if (cancelTask != null && cancelTask.get()) return true;
                // The first date is the baseline for d1, not a layer of its own.
                if (dateLayer.getKey().equals(dateRefMap.firstEntry().getKey()))
                {
                    d1 = dateLayer.getKey();
                    continue;
                }
                d2 = dateLayer.getKey();
                Date da = d1;
                Date db = d2;
                
                for (Map.Entry<DssDataObject, Double> massCurve : dateLayer.getValue().entrySet())
                {
                    DssDataObject key = massCurve.getKey();
                    ITINPoint pnt = pntArrayMap.get(key);
                    pnt.setZ(dateLayer.getValue().get(key));
                }
                sb.setLength(0);
                sb.append(sdf.format(da)).append(" to ").append(sdf.format(db)).append(" subimage of aggregate ").
                        append(sdf.format(imageTimes.getStartDate())).append(" to ").append(sdf.format(imageTimes.getEndDate()));
                if (statusCallback != null && statusEvent != null)
                {
                    // Progress runs linearly from statusEventMin toward statusEventMax in integer
                    // arithmetic. Example: a range of 10 to 90 with 5 dates and sequence 2 gives
                    // 10 + 2·80/5 = 42. sequence is increased only after the write, so the first
                    // layer reports statusEventMin.
                    int statusEventIdx=statusEventMin + sequence*(statusEventMax-statusEventMin)/dateRefMap.size();
                    statusEvent.setProgressMessageToDisplay(sb.toString());
                    statusEvent.setCurrentIndex(statusEventIdx);
                    statusCallback.sendStatusEvent(statusEvent);
                }
                adjustedGrid.getTINMetaData().setTitle(sb.toString());
                adjustedGrid.getTINMetaData().setDataOrigin("MPVT_M02");
                // Hull extent and metadata are recomputed on every layer, because the title and
                // image times change for each interval.
                adjustedGrid.computeHullExtent(true, false);
                adjustedGrid.getTINMetaData().updateMetaDataFromGrid(adjustedGrid);
                adjustedGrid.getTINMetaData().setImageBegTime(da);
                adjustedGrid.getTINMetaData().setImageEndTime(db);
                adjustedGrid.getTINMetaData().setTimezoneOfDataEncoding(writeConstraints.getTzOverrideForWrite());
                // V3 headers are told to store doubles for these layers.
                if (adjustedGrid.getTINMetaData() instanceof TINDataFileHeaderV3)
                    ((TINDataFileHeaderV3) adjustedGrid.getTINMetaData()).setForceDoubleOnStore(true);
                    
                if (aggregatedGridPointTrianglesInIncrementalGrid != null)
                {
                    IXYPoint pnt=null;
                    for (int i=0; i<aggregatedGridPointTrianglesInIncrementalGrid.length; ++i)
                    {
                        //no need to interpolate a point that doesn't reside in a triangle
                        if (aggregatedGridPointTrianglesInIncrementalGrid[i]>=0)
                        {
                            ITINPoint pMe=tinGrid.getTinPoints().get(i);                         
                            // The multiplier is read from tinGrid rather than from the clone,
                            // whose z values are overwritten on every layer. That way each layer
                            // scales the master's original values.
                            double val=incrementalGrid.getTriangles().get(aggregatedGridPointTrianglesInIncrementalGrid[i]).calculateZValue(incrementalGrid, pMe.getXY(cc, pnt), cc);
                            val = val * pMe.getZ();
                            // A negative result within FLOAT_EPSILON of zero is treated as
                            // rounding and set to 0. Anything more negative is kept and logged as
                            // a warning.
                            if (val < 0)
                            {
                                if (val < -1 * Util.FLOAT_EPSILON)
                                    logger.log(Level.WARNING,"A measurement value on a TIN layer is outside of the normal rounding check for 0 and will be left as computed: "+val);
                                else
                                    val=0d;
                            }
                            adjustedGrid.getTinPoints().get(i).setZ(val);
                        }
                    }
                }
                else
                {
                    // With one gage, every non-deleted master point is scaled by that gage's
                    // increment. Example: a master z of 0.2 and an increment of 1.5 give 0.3.
                    ITINPoint pInc=incrementalGrid.getTinPoints().get(0);
                    for (int i=0; i<adjustedGrid.getTinPoints().size(); ++i)
                    {
                        ITINPoint pMe=tinGrid.getTinPoints().get(i);                         
                        if (!pMe.isDeleted())
                        {
                            double val=pMe.getZ()*pInc.getZ();
                            if (val < 0)
                            {
                                if (val < -1 * Util.FLOAT_EPSILON)
                                    logger.log(Level.WARNING,"A measurement value on a TIN layer is outside of the normal rounding check for 0 and will be left as computed: "+val);
                                else
                                    val=0d;
                            }
                            adjustedGrid.getTinPoints().get(i).setZ(val);
                        }
                        else
                        {
                            int ignored=10;
                        }
                    }
                }
                if (cancelTask != null && cancelTask.get()) return true;
                ITINProviderWriteSettings settings=writeObject._providerWriteSettings;
                ITINIdentifier storageObject=adjustedGrid.getTINMetaData().getStorageObject();
                Date imageBegTime=adjustedGrid.getTINMetaData().getImageBegTime();
                Date imageEndTime=adjustedGrid.getTINMetaData().getImageEndTime();
                ++sequence;
                // The write settings turn the template storage object, the interval times, the
                // sequence number and the zone into the target for this layer.
                ITINIdentifier storageObject1=settings.getDiscreteTinStorageObject(storageObject, imageBegTime, imageEndTime, sequence, writeConstraints.getTzOverrideForWrite());
                logger.log(Level.INFO,"TIN for "+sdf.format(adjustedGrid.getTINMetaData().getImageBegTime())+" to "+
                    sdf.format(adjustedGrid.getTINMetaData().getImageEndTime())+": "+ storageObject1.toString());
                
                // Write problems are reported through the errors list passed in, not through
                // retval.
                TINFactory.writeTINObject(writeObject._provider, writeObject._objectTypeToWrite, adjustedGrid, storageObject1, writeConstraints, errors);
                // This interval's end becomes the start of the next one.
                d1 = d2;
            }
        }
        catch (Exception ex)
        {
            sb.setLength(0);
            sb.append("Unexpected error occurred.");
            logger.log(Level.SEVERE, sb.toString(), ex);
            if (errors != null) errors.add(new ErrorMessage(Level.SEVERE,sb.toString()));
            retval=false;
        }
        finally
        {
            logger.log(Level.OFF,"Adjusting Hyetographs to define missing ordinates finished.");            
        }
        return retval;
    }
}
