/*
 * Checks a data mutation report built from one source hour and two later target hours finishes in
 * time, and that converting period-ending depths to incremental values for a window leaves out the
 * value whose period ends at the window's start.
 */
package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.util.IncrementalHyetograph;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.DateRange;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class HyetographAdjustmentHelperTest {

    @Test
    void reportForASingleSourceGridFinishes() {
        // one hourly source grid, output for the two hours after it
        long t0 = Instant.parse("2020-01-01T00:00:00Z").toEpochMilli();
        // The source covers 00:00 to 01:00, and the targets 01:00 to 02:00 and 02:00 to 03:00.
        TreeSet<DateRange> source = new TreeSet<>(List.of(new DateRange(new Date(t0), new Date(t0 + 3600_000L))));
        TreeSet<DateRange> target = new TreeSet<>(List.of(new DateRange(new Date(t0 + 3600_000L), new Date(t0 + 7200_000L)),
            new DateRange(new Date(t0 + 7200_000L), new Date(t0 + 10800_000L))));
        // Fails if the constructor has not returned within 10 seconds.
        assertNotNull(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new InterpolateTin.DataMutationReport(target, source)));
    }

    @Test
    void periodValueEndingAtTheWindowStartIsLeftOut() {
        // hourly period-ending depths read an hour around the window 00-04: 9 mm fell in the hour before it
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = "/TEST/A/PRECIP-INC/01JAN2020/1HOUR/OBS/";
        tsc.units = "MM";
        tsc.type = "PER-CUM";
        // One value per 60 minutes, matching the steps of 60 added to the times below.
        tsc.interval = 60;
        tsc.times = new int[7];
        // Times run 23:00 to 05:00, with undefined values at both ends.
        tsc.values = new double[]{TimeSeriesContainer.UNDEFINED, 9, 2, 4, 6, 8, TimeSeriesContainer.UNDEFINED};
        HecTime start = new HecTime("31Dec2019 2300");
        for (int i = 0; i < 7; i++) {
            // The seven times are 23:00, 00:00, 01:00 and so on up to 05:00.
            tsc.times[i] = start.value() + 60 * i;
        }
        tsc.setTimes(7);
        DssDataObject gage = new DssDataObject("gages.dss", tsc.fullName, TimeZone.getTimeZone("GMT"));
        Map<DssDataObject, IncrementalHyetograph> incremental = new HashMap<>();
        DateRange window = new DateRange(Date.from(Instant.parse("2020-01-01T00:00:00Z")), Date.from(Instant.parse("2020-01-01T04:00:00Z")));
        // The conversion must report success and fill the incremental map for this gage.
        assertTrue(HyetographAdjustmentHelper.convertToIncremental(window, 0.25, Map.of(gage, tsc), incremental, Logger.getLogger("test"), null));
        // Only the hours ending 01:00 to 04:00 lie inside 00:00 to 04:00, so 2 + 4 + 6 + 8 = 20;
        // the 9 mm ending at 00:00 fell before the window.
        assertEquals(20, incremental.get(gage)._values.values().stream().filter(v -> !v.isNaN()).mapToDouble(Double::doubleValue).sum(), 1e-9);
    }
}
