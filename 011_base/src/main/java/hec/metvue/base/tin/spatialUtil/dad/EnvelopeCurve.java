/*
 * Combines depth-area curves computed for many time windows of one duration into a single result:
 * either the window with the greatest total volume, or an envelope built from the points that no
 * other window's curve lies above. Callers set the duration and add one DepthAreaResults per
 * DateRange, then ask getResultantCurve for a method. The envelope path ranks windows by volume,
 * tests each point against the other curves with isPointUnderCurve, and prunes the result so that
 * area never rises with depth. A supplied logger receives tabular dumps of the inputs and the
 * envelope, and private helpers can write curves to a DSS file as paired data.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.heclib.dss.HecDataManager;
import hec.heclib.dss.HecDss;
import hec.io.PairedDataContainer;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * Each result method reads the window map afresh, so a result reflects only the windows added
 * before the call.
 */
public class EnvelopeCurve {

    /**
     * Working result of the envelope pass; both maps are keyed by depth.
     */
    private class EnvelopedCurve {

        /**
         * Maps depth to area for points kept on the envelope; after pruning, area does not
         * increase as depth increases.
         */
        private NavigableMap<Double, Double> envelopeCurve = new TreeMap<>();
        /**
         * Maps depth to the window whose curve supplied that point; pruning does not touch this
         * map, so it can still hold depths removed from envelopeCurve.
         */
        private NavigableMap<Double, DateRange>
                timeWindowOfDepthValueUsed = new TreeMap<>();
        /**
         * Volume and its units come from the window with the highest volume key, not from the
         * envelope points.
         */
        private double maxVolume;
        private String volumeUnits;
    }

    /**
     * Holds one result per time window, ordered by DateRange; adding an equal range replaces the
     * earlier result.
     */
    private final TreeMap<DateRange, DepthAreaResults> _envelopeCurves = new TreeMap<>();
    /**
     * Window length in milliseconds, compared against DateRange.getTimeSpanInMs; it stays zero
     * until setDuration is called.
     */
    private long _duration;
    /**
     * May be null, in which case warnings and table dumps are skipped.
     */
    private final Logger _logger;
    /**
     * Used only to format dates for the DSS debug write; the log tables format dates in the JVM
     * default zone.
     */
    private final TimeZone _timeZoneForLogging;
    private final ICommonWorkspaceSettings.DSSFileCreateVersion _dssFileCreateVersion;

    /**
     * Package-private constructor with no logger and no logging zone; new DSS files are created as
     * version 7.
     */
    EnvelopeCurve() {
        _logger = null;
        _timeZoneForLogging = null;
        _dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
    }

    public EnvelopeCurve(Logger logger, TimeZone timeZoneForLogging, ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion) {
        _logger = logger;
        _timeZoneForLogging = timeZoneForLogging;
        _dssFileCreateVersion = dssFileCreateVersion;
    }

    /**
     * Deep copy: each range is copied and each result is rewrapped as a MaxVolumeDepthAreaResults,
     * whatever its original subtype.
     */
    public EnvelopeCurve(EnvelopeCurve other) {
        for (Map.Entry<DateRange, DepthAreaResults> entry : other._envelopeCurves.entrySet()) {
            _envelopeCurves.put(new DateRange(entry.getKey()), new MaxVolumeDepthAreaResults(entry.getValue()));
        }
        _duration = other._duration;
        _logger = other._logger;
        _timeZoneForLogging = other._timeZoneForLogging;
        _dssFileCreateVersion = other._dssFileCreateVersion;
    }

    public long getDuration() {
        return _duration;
    }

    /**
     * The caller's result object is stored as is, so later changes to it show up here.
     */
    public void addCurve(DateRange dateRange, DepthAreaResults results) {
        _envelopeCurves.put(dateRange, results);
    }

    /* ONLY CALL AFTER addCurve() method has been called at least once */
    public DateRange getDateRangeOfMaxVolume() {
        // The range starts at the greatest-volume window's start. When that window's span differs
        // from the duration, the end is rebuilt as start plus duration; for example, a 7-hour
        // window with a 6-hour duration ends at start plus 21,600,000 ms.
        DepthAreaResults greatestVolumeResults = getResultsFromMaxVolume();
        DateRange retval = new DateRange(greatestVolumeResults.getBegDate(), greatestVolumeResults.getEndDate());
        if (retval.getTimeSpanInMs() != _duration) {
            Date endDate = new Date(greatestVolumeResults.getBegDate().getTime() + _duration);
            retval = new DateRange(greatestVolumeResults.getBegDate(), endDate);
        }
        return retval;
    }

    /**
     * Scans in DateRange order with a strict greater-than, so among equal volumes the earliest
     * range wins; an empty map gives null.
     */
    DepthAreaResults getResultsFromMaxVolume() {
        /* Find the single interval with greatest volume*/
        DepthAreaResults greatestVolumeResults = null;
        for (Map.Entry<DateRange, DepthAreaResults> curve : _envelopeCurves.entrySet()) {
            if (greatestVolumeResults == null
                    || curve.getValue().getTotalVolume() > greatestVolumeResults.getTotalVolume()) {
                greatestVolumeResults = curve.getValue();
            }
        }
        return greatestVolumeResults;
    }

    /**
     * MaxVolume returns the stored result itself; any other method builds a new envelope result,
     * or returns null when no point reached the envelope.
     */
    public DepthAreaResults getResultantCurve(IDepthAreaDurationOptions.CurveCreationMethod method) {
        if (IDepthAreaDurationOptions.CurveCreationMethod.MaxVolume.equals(method)) {
            return getResultsFromMaxVolume();
        }

        /* The envelope curve keeps track of what time interval the point came from*/
        EnvelopedCurve envelopedCurve = getEnvelopedCurveResults();

        DepthAreaResults resultsNew = null;
        if (!envelopedCurve.timeWindowOfDepthValueUsed.isEmpty()) {
            // The base spans from the first window's start to the last window's end and borrows
            // the first window's exceedance curve, with the volume and units of the highest-volume
            // window; the wrapper adds the envelope points and their source windows.
            DepthAreaResults fakeBase = new MaxVolumeDepthAreaResults(_duration,
                    _envelopeCurves.firstEntry().getKey().getStartDate(),
                    _envelopeCurves.lastEntry().getKey().getEndDate(),
                    _envelopeCurves.firstEntry().getValue().getDepthAreaExceedanceCurve(),
                    envelopedCurve.maxVolume, envelopedCurve.volumeUnits);
            resultsNew = new EnvelopeCurveDepthAreaResults(fakeBase, envelopedCurve.envelopeCurve, envelopedCurve.timeWindowOfDepthValueUsed);
            // FINEST dumps every window's curve with contribution counts, FINE dumps only the
            // finished envelope, and both require a logger.
            if (_logger != null) {
                if (_logger.isLoggable(Level.FINEST)) {
                    printDepthAreaCurvesForDuration(_duration, _envelopeCurves, envelopedCurve.timeWindowOfDepthValueUsed);
                }

                if (_logger.isLoggable(Level.FINE)) {
                    printDepthAreaCurveForDuration(_duration, resultsNew.getDepthAreaCurve(), envelopedCurve.timeWindowOfDepthValueUsed);
                }
            }
        }
        return resultsNew;
    }

    /**
     * Builds the envelope in three passes. It ranks windows by volume and finds the starting
     * depth, then keeps each point that no ranked curve lies above, then drops points whose area
     * is below that of a deeper kept point. It needs at least one window, since the highest-volume
     * entry is read without a check.
     */
    private EnvelopedCurve getEnvelopedCurveResults() {
        EnvelopedCurve envelopedCurve = new EnvelopedCurve();
        // Holds the volume keys of curves that gave no envelope point; those curves are skipped as
        // covering curves when later curves are tested.
        Set<Double> curvesToExcludeFromTests = new HashSet<>();
        /*  When all the depth area curves are sorted by volume, this helps find the curve that has
            the largest area at the smallest depth, called the pointWithMaxArea */
        NavigableMap<Double, Map.Entry<DateRange, DepthAreaResults>> resultsByVolume = new TreeMap<>();
        Map.Entry<Double, Double> pointWithMaxArea = null;
        /* Split out values by volume so we can sort, also find out the largest point */
        double computedVolume;
        Map.Entry<Double, Double> pointTest;
        for (Map.Entry<DateRange, DepthAreaResults> curve : _envelopeCurves.entrySet()) {
            computedVolume = curve.getValue().getTotalVolume();
            if (!RMAConst.isValidValue(computedVolume)) {
                /*THIS SHOULD NEVER HAPPEN! */
                if (_logger != null) {
                    _logger.log(Level.WARNING, "Computed volume is {0} for date range {1}",
                            new Object[]{computedVolume, curve.getKey().toString()});
                }
                // Invalid volumes rank as zero, so the window still takes part.
                computedVolume = 0;
            }
            /* nudge equal volumes down so every curve keeps its own key */
            while (resultsByVolume.get(computedVolume) != null && !Double.isNaN(computedVolume)) {
                // For example, two windows of volume 12.0 are keyed 12.0 and 11.999, and the one
                // earlier in DateRange order keeps the exact value. The NaN test stops the loop,
                // since NaN minus 0.001 is still NaN and TreeMap compares NaN as equal to itself.
                computedVolume -= 0.001;
            }
            resultsByVolume.put(computedVolume, curve);
            // firstEntry is each curve's shallowest depth; the curve with the largest area there
            // sets the depth, and points at shallower depths are skipped below.
            pointTest = curve.getValue().getDepthAreaCurve().firstEntry();
            if (pointWithMaxArea == null || pointTest.getValue() > pointWithMaxArea.getValue()) {
                pointWithMaxArea = pointTest;
            }
        }
        // Volume is read again from the result, so a nudged key does not change it.
        envelopedCurve.maxVolume = resultsByVolume.lastEntry().getValue().getValue().getTotalVolume();
        envelopedCurve.volumeUnits = resultsByVolume.lastEntry().getValue().getValue().getTotalVolumeUnits();
        
        // Starts as the highest-volume curve, the one most likely to lie above the others; it is
        // replaced by whichever curve last covered a point, so the next points usually fall under
        // it on the first test.
        NavigableMap<Double, Double> probableHighCurve = resultsByVolume.lastEntry().getValue().getValue().getDepthAreaCurve();
 
        boolean curveContainsPointOnEnvelope;
            
        // Curves are tested from lowest to highest volume key. Each point is tested first against
        // the probable high curve, then against every other non-excluded curve from the highest
        // volume down.
        for (Map.Entry<Double, Map.Entry<DateRange, DepthAreaResults>> curveConainerToTest : resultsByVolume.entrySet()) {
            curveContainsPointOnEnvelope = false;
            NavigableMap<Double, Double> curveToTest = curveConainerToTest.getValue().getValue().getDepthAreaCurve();
            for (Map.Entry<Double, Double> point : curveToTest.entrySet()) {
                /* only keep points at or to the right of the pointWithMaxArea */
                if (point.getKey() < pointWithMaxArea.getKey()) {
                    continue;
                }
                if (isPointUnderCurve(probableHighCurve, point)) {
                    continue;
                }

                boolean excludePoint = false;
                for (Map.Entry<Double, Map.Entry<DateRange, DepthAreaResults>> possibleHighCurveContainer : resultsByVolume.descendingMap().entrySet()) {
                    if (curvesToExcludeFromTests.contains(possibleHighCurveContainer.getKey())) {
                        continue;
                    }
                    NavigableMap<Double, Double> possibleHighCurve = possibleHighCurveContainer.getValue().getValue().getDepthAreaCurve();
                    // A curve is never tested against itself, and the probable high curve was
                    // already checked above.
                    if (possibleHighCurve != probableHighCurve && possibleHighCurve != curveToTest) {
                        if (isPointUnderCurve(possibleHighCurve, point)) {
                            excludePoint = true;
                            probableHighCurve = possibleHighCurve;
                            break;
                        }
                    }
                }

                // A kept point overwrites any earlier curve's point at the same depth, so at equal
                // depths the higher-volume window's point and window remain.
                if (!excludePoint) {
                    envelopedCurve.envelopeCurve.put(point.getKey(), point.getValue());
                    envelopedCurve.timeWindowOfDepthValueUsed.put(point.getKey(), curveConainerToTest.getValue().getKey());
                    curveContainsPointOnEnvelope = true;
                }
            }
            // Exclusion only affects later tests; a curve excluded here may already have served as
            // a covering curve for earlier points.
            if (!curveContainsPointOnEnvelope) {
                curvesToExcludeFromTests.add(curveConainerToTest.getKey());
            }
        }

        // Keys are collected first and removed afterwards, since removing from the map while
        // iterating its descending view would throw ConcurrentModificationException.
        List<Double> keysToRemove = new ArrayList<>();
        // Walking from the deepest point toward the shallowest, a point survives only if its area
        // is at least that of the last kept point. Example: depths 1, 2, 3 with areas 100, 80, 90
        // keep depths 3 and 1 and drop depth 2, since 80 is below 90.
        Map.Entry<Double, Double> goodPoint = envelopedCurve.envelopeCurve.lastEntry();
        for (Map.Entry<Double, Double> point : envelopedCurve.envelopeCurve.descendingMap().entrySet()) {
            /*          O    */
            /*   O   O      */
            /*         O  */
            /* is effectively */
            /*         O */
            /*   O       */
            /*          O    */
        
            if (point.getValue() < goodPoint.getValue()) {
                keysToRemove.add(point.getKey());
            } else {
                goodPoint = point;
            }
        }
        for (Double d : keysToRemove) {
            envelopedCurve.envelopeCurve.remove(d);
        }

        return envelopedCurve;
    }

    /**
     * Writes each window's raw curve, numbered from 1 in DateRange order, and then the given
     * envelope result to one DSS file, all under the same C part and a D part that names the
     * duration, so they can be charted together.
     */
    private void debugCodeForEnvelopeCurves(DepthAreaResults resultsNew) {
        int curveIdx = 1;
        String d, a, b, c;
        // DEBUG CHART CODE
        /*AREA AVG CURVE*/
        c = "AREA-DEPTH";
        d = "DURATION " + IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(_duration).toUpperCase();
        DssDataObject dssObj;
        for (Map.Entry<DateRange, DepthAreaResults> curveContainer : _envelopeCurves.entrySet()) {
            a = "AREA AVG CURVE " + curveIdx;
            b = "RAW ENVELOPE METHOD";
            dssObj = new DssDataObject("C:\\Datasets\\MetVue\\SacDAD\\AllScenarios\\envelope/testdur.dss",
                    DssDataObject.makePath(new String[]{a, b, c, d, "", ""}), TimeZone.getDefault());
            saveDepthAreaCurveToDSS_debug(curveContainer.getValue(), dssObj, true, "CURVE " + curveIdx);
            curveIdx++;
        }

        a = "AREA AVG CURVE";
        b = "FINAL ENVELOPE METHOD";
        dssObj = new DssDataObject("C:\\Datasets\\MetVue\\SacDAD\\AllScenarios\\envelope/testdur.dss",
                DssDataObject.makePath(new String[]{a, b, c, d, "", ""}), TimeZone.getDefault());
        saveDepthAreaCurveToDSS_debug(resultsNew, dssObj, true, "ENVELOPE");
        /* Done with debugging charts*/
    }

    /**
     * Reports whether the point's area lies strictly below the curve at the point's depth.
     * floorEntry and ceilingEntry bracket the depth; if the depth is outside the curve's range,
     * one of them is null and the answer is false. An exact depth match compares areas directly,
     * so an equal area is not under; otherwise Util.isPointUnderLine tests against the segment
     * between the two bracketing points.
     */
    private boolean isPointUnderCurve(NavigableMap<Double, Double> probableHighCurve, Map.Entry<Double, Double> point) {
        
        boolean retval = false;

        Map.Entry<Double, Double> lo = probableHighCurve.floorEntry(point.getKey());
        Map.Entry<Double, Double> hi = probableHighCurve.ceilingEntry(point.getKey());

        if (lo != null && hi != null) {
            int keyCompare = Double.compare(lo.getKey(), hi.getKey());
            retval = keyCompare == 0 && point.getValue() < lo.getValue()
                    || keyCompare != 0 && Util.isPointUnderLine(lo.getKey(), lo.getValue(), hi.getKey(), hi.getValue(), point.getKey(), point.getValue());

        }

        return retval;
    }

    /**
     * Writes one curve as a single paired-data record: areas as x ordinates in square miles,
     * depths as y ordinates in inches, and the window's start and end in the supplemental text. If
     * the file is absent, it is created first with the configured DSS version.
     */
    private void saveDepthAreaCurveToDSS_debug(DepthAreaResults depthAreaResults, DssDataObject dssObj, boolean useDepthAreaCurve, String curveLabel) {
        DateFormat df = new SimpleDateFormat("ddMMMyyyy HHmm z");
        if (_timeZoneForLogging != null) {
            df.setTimeZone(_timeZoneForLogging);
        }
        HecDss dssFile = null;
        try {
            /* Make sure folders exist */
            try {
                // Errors from creating directories are ignored; a failure then surfaces at the
                // open and is caught by the outer catch.
                new File(dssObj.getDssFileName()).getAbsoluteFile().getParentFile().mkdirs();
            } catch (Exception e) {

            }
            if (!(new File(dssObj.getDssFileName()).exists())) {
                HecDataManager dm = new HecDataManager();
                dm.setDSSFileName(dssObj.getDssFileName(), false, _dssFileCreateVersion.getVersionId());
                dm.close();
            }
            dssFile = HecDss.open(dssObj.getDssFileName(), true);
            PairedDataContainer pdc = new PairedDataContainer();
            // Only the A and B path parts go into the container's watershed and location fields;
            // the full path is set separately.
            String[] pathParts = DssDataObject.splitPath(dssObj.getDssPath());
            pdc.watershed = pathParts[0];
            pdc.location = pathParts[1];
            pdc.numberCurves = 1;
            pdc.xparameter = "AREA";
            pdc.xtype = "UNT";
            pdc.xunits = "SQ Miles";
            pdc.yparameter = "DEPTH";
            pdc.ytype = "UNT";
            pdc.yunits = "in";
            pdc.labels = new String[1];
            pdc.labelsUsed = true;
            pdc.labels[0] = curveLabel;
            pdc.fullName = dssObj.getDssPath();
            pdc.supplementalInfo = "Date Start:" + df.format(depthAreaResults.getBegDate()) + ";Date End:" + df.format(depthAreaResults.getEndDate());
            NavigableMap<Double, Double> curve;
            if (useDepthAreaCurve) {
                curve = depthAreaResults.getDepthAreaCurve();
            } else {
                curve = depthAreaResults.getDepthAreaExceedanceCurve();
            }
            // A trailing point with zero or negative area is left out, so a 5-point curve ending
            // at area 0 writes 4 ordinates. An empty curve throws here and is caught below.
            int pointCount = curve.lastEntry().getValue() <= 0 ? curve.size() - 1 : curve.size();
            pdc.numberOrdinates = pointCount;
            double[] area;
            double[][] depth = new double[1][];
            depth[0] = new double[pointCount];
            area = new double[pointCount];
            int i = 0;
            // The loop stops at pointCount, so a dropped last point is not written past the ends
            // of the arrays.
            for (Map.Entry<Double, Double> point : curve.entrySet()) {
                depth[0][i] = point.getKey();
                area[i] = point.getValue();
                i++;
                if (i == pointCount) {
                    break;
                }
            }
            pdc.xOrdinates = area;
            pdc.yOrdinates = depth;
            dssFile.put(pdc);

            // The finally block still runs after this return and closes the file; any exception is
            // caught and dropped, so a failed write reports no error.
            return;
        } catch (Exception e) {
        } finally {
            if (dssFile != null) {
                dssFile.close();
            }
        }
    }

    /**
     * Logs at FINE a table of envelope depths and areas with the window each came from. A row is
     * marked with an asterisk when its window start differs from the previous row's. The caller
     * must supply a non-null logger.
     */
    private void printDepthAreaCurveForDuration(long duration, NavigableMap<Double, Double> depthAreaExceedanceCurve,
            Map<Double, DateRange> timeWindowOfDepthExceedance) {
        StringBuilder sb = new StringBuilder();
        String lf = System.lineSeparator();
        DateFormat df = new SimpleDateFormat("ddMMMyyyy HH:mm:ss");
        sb.append(lf);
        sb.append("===========================================================================").append(lf);
        sb.append("Enveloped Depth Area Curve for ").append(IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(duration)).append(lf);
        sb.append("___________________________________________________________________________").append(lf);
        sb.append("                                   Time Window Used               Time").append(lf);
        sb.append("      Depth     Area         Start Time           End Time    Window Change").append(lf);
        sb.append("___________________________________________________________________________").append(lf);
        Date lastDate = null;
        for (Map.Entry<Double, Double> curveValue : depthAreaExceedanceCurve.entrySet()) {
            DateRange dr = timeWindowOfDepthExceedance.get(curveValue.getKey());
            // Depths with no recorded window are skipped rather than printed without dates.
            if (dr == null) {
                /*THIS SHOULD NEVER HAPPEN! */
                continue;
            }
            sb.append(String.format("%11.3f%11.3f", curveValue.getKey(), curveValue.getValue()));
            sb.append("   ").append(df.format(dr.getStartDate())).append("   ").append(df.format(dr.getEndDate()));
            sb.append(lastDate != null && !lastDate.equals(dr.getStartDate()) ? " *" : "").append(lf);
            lastDate = dr.getStartDate();
        }
        _logger.log(Level.FINE, sb.toString());
    }

    /**
     * Logs at FINEST a summary of how many envelope points each window supplied. It then logs
     * every window's depth-area curve in columns, four curves per log message, with an asterisk on
     * points whose recorded window is that curve's own.
     */
    private void printDepthAreaCurvesForDuration(long duration,
            TreeMap<DateRange, DepthAreaResults> envelopeResultsForCurrentDuration,
            Map<Double, DateRange> timeWindowOfDepthExceedance) {
        StringBuilder bigsb = new StringBuilder();
        DateFormat df = new SimpleDateFormat("ddMMMyyyy HH:mm:ss");
        Map<DateRange, Integer> contribCurves = new TreeMap<>();

        /*Track which curves contributed how many points.*/
        Integer count;
        // Counts come from the window map, which also holds depths pruned from the envelope, so a
        // window may be credited with more points than the final curve shows.
        for (DateRange value : timeWindowOfDepthExceedance.values()) {
            count = contribCurves.get(value);
            if (count == null) {
                count = 0;
            }
            count = count + 1;
            contribCurves.put(value, count);
        }

        String lf = System.lineSeparator();
        // The banner is 26 characters per curve, for at most four curves.
        for (int i = 0; i < Math.min(4, envelopeResultsForCurrentDuration.size()); i++) {
            bigsb.append("==========================");
        }
        bigsb.append(lf);
        bigsb.append("Depth Area Curves for ").append(IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(duration));
        bigsb.append(" for Each Time Interval Computed").append(lf).append(lf);
        bigsb.append("Curve Timespans Contributing to Envelope Curve:").append(lf);
        for (Map.Entry<DateRange, Integer> curve : contribCurves.entrySet()) {
            bigsb.append("  ").append(df.format(curve.getKey().getStartDate())).append(" - ").append(df.format(curve.getKey().getEndDate()));
            bigsb.append(": ").append(curve.getValue()).append(" Points.").append(lf);
        }
        bigsb.append(lf);
        bigsb.append("Asterisk '*' Indicates Point Included on Envelope Curve").append(lf);
        _logger.log(Level.FINEST, bigsb.toString());
        bigsb.setLength(0);

        /* curves are printed side by side, four to a block */
        List<StringBuilder> lines = new ArrayList<>();
        // Each entry of lines is one printed row shared by the curves of the current block. A
        // curve appends its column to rows 0 to 4 for headers and then adds one row per point.
        int curIdx = 0;
        int maxLineIdx = 0;
        for (Map.Entry<DateRange, DepthAreaResults> curve : envelopeResultsForCurrentDuration.entrySet()) {
            int curveNumForBlock = curIdx % 4;
            // A block ends on its fourth curve or on the final curve; for example, six curves form
            // blocks of four and two. The last column in a block omits the trailing filler.
            boolean lastCurveForThisBlock = curveNumForBlock == 3 || curIdx == envelopeResultsForCurrentDuration.size() - 1;
            int lineIdx = 0;
            if (lines.size() < lineIdx + 1) {
                lines.add(new StringBuilder());
            }
            lines.get(lineIdx).append("_________________________");
            if (!lastCurveForThisBlock) {
                lines.get(lineIdx).append("__");
            }
            lineIdx++;
            if (lines.size() < lineIdx + 1) {
                lines.add(new StringBuilder());
            }
            lines.get(lineIdx).append("  ").append(df.format(curve.getKey().getStartDate())).append(" - ");
            if (!lastCurveForThisBlock) {
                lines.get(lineIdx).append("     ");
            }
            lineIdx++;
            if (lines.size() < lineIdx + 1) {
                lines.add(new StringBuilder());
            }
            lines.get(lineIdx).append("  ").append(df.format(curve.getKey().getEndDate()));
            if (!lastCurveForThisBlock) {
                lines.get(lineIdx).append("        ");
            }
            lineIdx++;
            if (lines.size() < lineIdx + 1) {
                lines.add(new StringBuilder());
            }
            lines.get(lineIdx).append("      Depth     Area     ");
            if (!lastCurveForThisBlock) {
                lines.get(lineIdx).append("   ");
            }
            lineIdx++;
            if (lines.size() < lineIdx + 1) {
                lines.add(new StringBuilder());
            }
            lines.get(lineIdx).append("_________________________");
            if (!lastCurveForThisBlock) {
                lines.get(lineIdx).append("__");
            }
            lineIdx++;

            DateRange maxAreaCheck;
            for (Map.Entry<Double, Double> curveValue : curve.getValue().getDepthAreaCurve().entrySet()) {
                if (lines.size() < lineIdx + 1) {
                    lines.add(new StringBuilder());
                }
                StringBuilder sb = lines.get(lineIdx);
                maxAreaCheck = timeWindowOfDepthExceedance.get(curveValue.getKey());
                char c = (maxAreaCheck != null) && maxAreaCheck.equals(curve.getKey()) ? '*' : ' ';

                // Rows that a shorter earlier curve left blank are padded with spaces, so this
                // column starts at 28 characters times its place in the block; each value cell is
                // also 28 characters wide.
                while (sb.length() < (curveNumForBlock * 28)) {
                    sb.append(" ");
                }
                sb.append(String.format("%11.3f%11.3f%c     ", curveValue.getKey(), curveValue.getValue(), c));

                // lineIdx advances here. The block's first curve resets the row count to its own,
                // and later curves only raise it, so maxLineIdx ends as the longest column's row
                // count.
                maxLineIdx = maxLineIdx >= ++lineIdx && curveNumForBlock > 0 ? maxLineIdx : lineIdx;
            }

            // The rows go out as one message and are emptied for reuse, so the next block's
            // columns start at position zero.
            if (lastCurveForThisBlock) {
                for (int i = 0; i < maxLineIdx; i++) {
                    bigsb.append(lines.get(i)).append(lf);
                    lines.get(i).setLength(0);
                }
                _logger.log(Level.FINEST, bigsb.toString());
                bigsb.setLength(0);
            }
            curIdx++;
        }
    }

    /**
     * Takes milliseconds; getDateRangeOfMaxVolume and getResultantCurve both read it, so it should
     * be set before either is called.
     */
    public void setDuration(long duration) {
        _duration = duration;
    }
}
