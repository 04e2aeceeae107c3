package hec.metvue.util.temporaltransformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.heclib.dss.DssDataType;
import hec.io.TimeSeriesContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.filling.ClosestValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.DefaultValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FillOption;
import hec.metvue.util.temporaltransformation.filling.FilledDateRange;
import hec.metvue.util.temporaltransformation.filling.FillingDateRangeContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TemporalTransformationTest {

    private static final long HOUR = 3600_000L;

    /**
     * n hours after the epoch; HOUR is a long, so the product cannot overflow an int.
     */
    private static Date h(int hour) {
        return new Date(hour * HOUR);
    }

    private static List<Double> values(RangeValueContainer c) {
        List<Double> v = new ArrayList<>();
        c.forEach(rv -> v.add(rv.getValue()));
        return v;
    }

    @Test
    void hourlySeriesIsAggregatedAndItsGapFilled() {
        // hourly depths 1, 2, (hours 2-4 missing), 3, 4
        RangeValueContainer series = new RangeValueContainer();
        // Each value covers its start hour up to its end hour.
        series.add(new RangeValue(1, h(0), h(1)));
        series.add(new RangeValue(2, h(1), h(2)));
        series.add(new RangeValue(3, h(4), h(5)));
        series.add(new RangeValue(4, h(5), h(6)));

        // the gap is found, and the hours it lacks
        DateRange gap = series.getGapsInData().first();
        // The gap runs from the end of the hour 1 value to the start of the hour 4 value.
        assertEquals(h(2), gap.getStartDate());
        assertEquals(h(4), gap.getEndDate());
        NavigableSet<DateRange> missing = series.getMissingRanges(new RangeValue(0, h(0), h(6)));
        // Checked against 0-6, the missing ranges are 2-3 and 3-4, one for each absent hour.
        assertEquals(2, missing.size());

        // three-hourly totals keep the partial sum of the period with the gap
        RangeValueContainer threeHourly = series.getTransformedRangeValueContainer(3 * HOUR, h(0), h(6), DssDataType.PER_CUM);
        // 0-3 sums 1 + 2 = 3, with nothing added for the gap; 3-6 sums 3 + 4 = 7.
        assertEquals(List.of(3.0, 7.0), values(threeHourly));

        // the missing hours are filled with a default value and recorded as one filled range
        FillingDateRangeContainer filled = new FillingDateRangeContainer();
        for (DateRange r : missing) {
            series.add(new RangeValue(0, r.getStartDate(), r.getEndDate()));
            filled.add(new FilledDateRange(new DefaultValueFillOptionContainer(0, "mm"), r.getStartDate(), r.getEndDate()));
        }
        // The two adjacent default-filled hours merge into one range, 2-4.
        filled.collapseAdjacentDateRanges();
        assertEquals(1, filled.size());
        assertEquals(FillOption.DEFAULT, filled.first().getFillOption());
        assertEquals(h(4), filled.first().getEndDate());
        assertEquals("Filled with default value -> 0.0 mm", filled.first().getFillMessage(TimeZone.getTimeZone("GMT")));
        assertTrue(series.getGapsInData().isEmpty());

        // three-hourly averages of the filled series
        RangeValueContainer averages = series.getTransformedRangeValueContainer(3 * HOUR, h(0), h(6), DssDataType.PER_AVER);
        Iterator<RangeValue> it = averages.iterator();
        assertEquals(1.0, it.next().getValue(), 1e-12);
        assertEquals(7.0 / 3, it.next().getValue(), 1e-12);
    }

    /** A range filled from the closest grid that ends at midnight ends at 2400 of its own day. */
    @Test
    void aClosestValueFillEndingAtMidnightShowsItsOwnDay() {
        // h(24) is midnight, shown as 2400 of 01Jan1970 rather than 0000 of the next day.
        assertEquals("Filled with closest grid -> 01Jan1970:1800 - 01Jan1970:2400 GMT",
                new ClosestValueFillOptionContainer(new DateRange(h(18), h(24))).getFillMessage(TimeZone.getTimeZone("GMT")));
    }

    /** A series of 30-day totals is written with a 30-day interval, in minutes. */
    @Test
    void aSeriesOfLongPeriodsKeepsItsIntervalWhenWritten() {
        RangeValueContainer series = new RangeValueContainer();
        // 720 hours is 30 days.
        series.add(new RangeValue(1, h(0), h(720)));
        series.add(new RangeValue(2, h(720), h(1440)));
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        series.fillTimeSeriesContainerWithValues(TimeZone.getTimeZone("GMT"), null, null, 720 * HOUR, tsc, DssDataType.PER_CUM, "PRECIP");
        // 720 hours * 60 = 43,200 minutes.
        assertEquals(720 * 60, tsc.interval);
    }

    @Test
    void timeStepRules() {
        TimeZone gmt = TimeZone.getTimeZone("GMT");
        // a time step reads back its own text, and a length in milliseconds takes the largest whole unit
        assertEquals(new TimeStep(TimeUtil.TimeUnit.HOURS, 6), new TimeStep("6 HOURS"));
        // The short form "6hour" is accepted and written back as "6 HOURS".
        assertEquals("6 HOURS", new TimeStep(new TimeStep("6hour").toString()).toString());
        TimeStep fromMs = new TimeStep();
        // 48 hours is a whole number of days, so it is shown as "2 DAYS".
        fromMs.setTimeStep(2 * 24 * HOUR);
        assertEquals("2 DAYS", fromMs.toString());

        // 00:00 to 06:30 in hours: seven periods, the last reaching 07:00; instants at each whole hour
        List<DateRange> periods = TimeUtil.getDateRanges(new DateRange(h(0), new Date(6 * HOUR + HOUR / 2)),
                new TimeStep(TimeUtil.TimeUnit.HOURS, 1), false, gmt);
        assertEquals(7, periods.size());
        assertEquals(h(7), periods.get(6).getEndDate());
        // Instants from hour 0 to hour 6 inclusive make seven.
        assertEquals(7, TimeUtil.getDateRanges(new DateRange(h(0), h(6)), new TimeStep("1 HOURS"), true, gmt).size());

        // months follow the calendar, and snapping goes back to the step's boundary
        Calendar cal = Calendar.getInstance(gmt);
        // set() leaves seconds and milliseconds alone, so they are zeroed here first.
        cal.setTimeInMillis(0);
        cal.set(2021, Calendar.JANUARY, 31, 14, 20);
        // 14:20 snaps back to 12:00, the last 6-hour boundary.
        TimeStep.snapCalendarBackToInterval(cal, new TimeStep("6 HOURS"));
        assertEquals(12, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, cal.get(Calendar.MINUTE));
        // From 31 January, one month ahead lands on 28 February 2021, not in March.
        new TimeStep("1 MONTHS").advanceCalendar(cal);
        assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH));
        assertEquals(28, cal.get(Calendar.DAY_OF_MONTH));
    }
}
