package hec.metvue.util.ioprovider;

import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

import rma.util.RMAConst;

public class DssTimeSeriesHelper {

    private static final String DATEFMT = "ddMMMyyyy HHmm";

    /**
     * Indexes into the array returned by getTimeWindowsForPaths.
     */
    public static final int BEG_DATERANGECHECKED = 0;
    public static final int END_DATERANGECHECKED = 1;
    public static final int BEG_ANYGOODDATA = 2;
    public static final int END_ANYGOODDATA = 3;
    public static final int BEG_ALLGOODDATA = 4;
    public static final int END_ALLGOODDATA = 5;

    /*    Returns:
     *   a date[] with the following positions to provide start/end of date ranges:
     *     position           contents
     *       0   starting time queried
     *       1   ending time queried
     *       2   earliest valid data across any time series (left at 1 if none found)
     *       3   latest valid data across any time series (left at 0 if none found)
     *       4   start of the range in which all time series have valid data
     *       5   end of the range in which all time series have valid data
     *   Positions 4 and 5 are null if any file could not be opened, any path could not be read or was not
     *   a time series, or any time series held no valid data. This method does not check whether the queried
     *   range lies within the data stored in the .dss files.
     */
    public static Date[] getTimeWindowsForPaths(List<DssDataObject> dssPaths, Date begDate, Date endDate) {
        Date[] dates = new Date[6];
        dates[BEG_DATERANGECHECKED] = begDate;
        dates[END_DATERANGECHECKED] = endDate;
        // reverse the start time and end time for the two global locations - this will get reset to actual earliest and latest if data exists
        dates[BEG_ANYGOODDATA] = endDate;
        dates[END_ANYGOODDATA] = begDate;

        //=============
        // get all of the similar dates too
        //=============
        dates[BEG_ALLGOODDATA] = begDate; // set this to the starting point, so if it gets whittled down to nothing, leave as that new starting point
        dates[END_ALLGOODDATA] = endDate; // set this to the starting point, so if it gets whittled down to nothing, leave as that new starting point

        // Dates are formatted in the default zone, as the HecDss query strings expect, e.g.
        // "05Mar2020 1300".
        DateFormat dateFormatter = new SimpleDateFormat(DATEFMT, Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();
        String sBegDate = dateFormatter.format(begDate);
        String sEndDate = dateFormatter.format(endDate);
        HecDss dssFile = null;
        String lastDssFile = null;
        try {
            for (DssDataObject dssObj : dssPaths) {
                // Paths are expected grouped by file; the handle is reopened only when the file
                // name changes, so interleaved files reopen the same file repeatedly.
                if (!dssObj.getDssFileName().equals(lastDssFile)) {
                    if (dssFile != null) {
                        try {
                            dssFile.close();
                        } catch (Exception e) {
                        }
                        dssFile = null;
                    }
                    try {
                        // If open fails, dssFile stays null and lastDssFile keeps the old name, so
                        // the next get throws and is caught below, clearing the common range
                        // again.
                        dssFile = HecDss.open(dssObj.getDssFileName(), true);
                        lastDssFile = dssObj.getDssFileName();
                    } catch (Exception e) {
                        // means if one file errored out on being opened, the similar partition would also be null
                        dates[BEG_ALLGOODDATA] = null;
                        dates[END_ALLGOODDATA] = null;
                    }
                }
                try {
                    DataContainer dc = dssFile.get(dssObj.getDssPath(), sBegDate, sEndDate);
                    if (dc instanceof TimeSeriesContainer) {
                        TimeSeriesContainer tsc = (TimeSeriesContainer) dc;
                        Date dBegTest = null;
                        Date dEndTest = null;
                        int beg = 0;
                        // Scans from both ends for the first and last valid values; the second
                        // loop stops at beg, so an all-invalid series leaves both test dates null.
                        int end = tsc.values.length - 1;
                        while (beg <= end) {
                            if (RMAConst.isValidValue(tsc.values[beg])) {
                                // The first valid value is taken to cover the interval ending at
                                // its stamp, so the start is moved back one interval, e.g. a
                                // 60-minute value stamped 0100 starts at 0000.
                                int b = tsc.times[beg] - tsc.interval;
                                HecTime ht = new HecTime(b, 1);
                                // Estimates the wall-clock time of this value in order to choose
                                // the default zone's offset, which includes DST, in minutes for
                                // getJavaDate.
                                long tzTimeMs = begDate.getTime() + ((tsc.times[beg] - tsc.times[0]) * 60000L);
                                dBegTest = ht.getJavaDate(tz.getOffset(tzTimeMs) / 60000);
                                break;
                            }
                            beg += 1;
                        }
                        while (end >= beg) {
                            if (RMAConst.isValidValue(tsc.values[end])) {
                                int e = tsc.times[end];
                                HecTime ht = new HecTime(e, 1);
                                long tzTimeMs = begDate.getTime() + ((tsc.times[end] - tsc.times[0]) * 60000L);
                                dEndTest = ht.getJavaDate(tz.getOffset(tzTimeMs) / 60000);
                                break;
                            }
                            end -= 1;
                        }
                        // if no actual data returned, consider the rest of this null
                        if (dBegTest == null) {
                            dates[BEG_ALLGOODDATA] = null;
                        } else {
                            if (dBegTest.before(dates[BEG_ANYGOODDATA])) {
                                dates[BEG_ANYGOODDATA] = dBegTest;
                            }
                            // The common range shrinks: the latest start across all series and,
                            // further below, the earliest end.
                            if ((dates[BEG_ALLGOODDATA] != null) && dBegTest.after(dates[BEG_ALLGOODDATA])) {
                                dates[BEG_ALLGOODDATA] = dBegTest;
                            }
                        }
                        if (dEndTest == null) {
                            dates[END_ALLGOODDATA] = null;
                        } else {
                            if (dEndTest.after(dates[END_ANYGOODDATA])) {
                                dates[END_ANYGOODDATA] = dEndTest;
                            }
                            if ((dates[END_ALLGOODDATA] != null) && dEndTest.before(dates[END_ALLGOODDATA])) {
                                dates[END_ALLGOODDATA] = dEndTest;
                            }
                        }
                    } else {
                        // means if one file's series was not a timeseries, the similar partition would also be null
                        dates[BEG_ALLGOODDATA] = null;
                        dates[END_ALLGOODDATA] = null;
                    }
                } catch (Exception exception) {
                    // means if one file errored out searching the series, the similar partition would also be null
                    dates[BEG_ALLGOODDATA] = null;
                    dates[END_ALLGOODDATA] = null;
                }
            }
        } finally {
            if (dssFile != null) {
                try {
                    dssFile.close();
                } catch (Exception e) {
                    Logger.getLogger(DssTimeSeriesHelper.class.getName()).warning("Error closing dss file: " + e.getMessage());
                }
            }
        }

        return dates;
    }

}
