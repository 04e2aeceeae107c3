/*
 * Checks parsing of time span strings into signed milliseconds and of date strings, both absolute
 * with a zone suffix and relative to an anchor date, and that unrecognised text yields null.
 */
package hec.metvue.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class TimeSpanParserTest {

    @Test
    void parsesSpansAndDates() {
        // One hour is 3 600 000 ms.
        assertEquals(3_600_000L, TimeSpanParser.parseTimespanString("PT1H"));
        // 1 day 2 h 3 min 4 s is 86 400 + 7 200 + 180 + 4 = 93 784 s.
        assertEquals(93_784_000L, TimeSpanParser.parseTimespanString("1.02:03:04"));
        assertEquals(-172_800_000L, TimeSpanParser.parseTimespanString("-2d"));
        // 5 400 000 ms is 90 minutes, which must survive printing and parsing again.
        assertEquals(5_400_000L, TimeSpanParser.parseTimespanString(TimeSpanParser.printTimespan(5_400_000L)));

        assertEquals(Date.from(java.time.Instant.parse("2020-01-05T06:30:00Z")),
                DateParser.parseDateString("2020/01/05,06:30:00::UTC"));
        Date anchor = new Date(1_000_000_000_000L);
        // T-90M is the anchor less 90 × 60 000 ms.
        assertEquals(new Date(anchor.getTime() - 90 * 60_000L), DateParser.parseDateString("T-90M", TimeZone.getTimeZone("UTC"), anchor));
    }

    @Test
    void everyAmountAndUnitOfASpanCounts() {
        // 86 400 + 7 200 + 1 800 = 95 400 s, so every part of the span is counted.
        assertEquals(95_400_000L, TimeSpanParser.parseTimespanString("1d2h30m"));
    }

    @Test
    void compactTimestampAtNoonIsNoon() {
        // Hour 12 must stay noon rather than become midnight.
        assertEquals(Date.from(java.time.Instant.parse("2020-01-05T12:00:00Z")),
                DateParser.parseDateString("20200105120000::UTC"));
    }

    @Test
    void relativeDateRules() {
        Date anchor = new Date(1_000_000_000_000L);
        // a value after @ sets the fields from seconds upwards
        Date atTime = DateParser.parseRelativeDate("t+1d@06:15:00", anchor);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The default-zone calendar reads back the hour and minute that the @ part set.
        c.setTime(atTime);
        assertEquals(6, c.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(15, c.get(java.util.Calendar.MINUTE));
        // unknown units and absolute text are not relative dates
        assertNull(DateParser.parseRelativeDate("T+1X", anchor));
        assertNull(DateParser.parseRelativeDate("20200105", anchor));
        assertNull(TimeSpanParser.parseTimespanString("never"));
    }
}
