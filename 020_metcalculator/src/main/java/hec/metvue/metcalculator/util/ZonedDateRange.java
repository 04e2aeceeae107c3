/*
 * Pairs a DateRange with a TimeZone. Both are fixed at construction and returned as given, and
 * neither constructor argument is checked for null.
 */
package hec.metvue.metcalculator.util;

import hec.metvue.util.util.DateRange;

import java.util.TimeZone;

public class ZonedDateRange {
    private final DateRange dateRange;
    private final TimeZone timeZone;

    public ZonedDateRange(DateRange dateRange, TimeZone timeZone) {
        this.dateRange = dateRange;
        this.timeZone = timeZone;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
