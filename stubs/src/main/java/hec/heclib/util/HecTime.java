/* Stand-in for the DSS library's HecTime: a wall-clock date and time counted from
 * 31 December 1899 00:00 (so 01JAN1900 00:00 is day 1, minute 1440), as DSS counts it.
 * Values are kept in seconds; value() reports them in the chosen granularity (minutes by
 * default). Midnight prints as 2400 of the day before, and "2400" parses as the next day. */
package hec.heclib.util;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HecTime implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int SECOND_GRANULARITY = 0;
    public static final int MINUTE_GRANULARITY = 1;
    public static final int HOUR_GRANULARITY = 2;
    public static final int DAY_GRANULARITY = 3;
    public static final int UNDEF_TIME = Integer.MIN_VALUE;

    private static final long BASE_EPOCH_DAY = LocalDate.of(1899, 12, 31).toEpochDay();
    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December"};
    private static final Pattern DMY = Pattern.compile(
        "(\\d{1,2})\\s*([A-Za-z]{3,9})\\.?\\s*,?\\s*(\\d{2,4})(?:\\s*[,:;\\s]\\s*(\\d{1,2}):?(\\d{2})(?::(\\d{2}))?)?");
    private static final Pattern MDY = Pattern.compile(
        "([A-Za-z]{3,9})\\.?\\s+(\\d{1,2}),?\\s+(\\d{4})(?:\\s*[,:;\\s]\\s*(\\d{1,2}):?(\\d{2})(?::(\\d{2}))?)?");
    private static final Pattern ISO = Pattern.compile(
        "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T\\s,]+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?.*");
    private static final Pattern NUMERIC = Pattern.compile(
        "(\\d{1,2})/(\\d{1,2})/(\\d{2,4})(?:[\\s,]+(\\d{1,2}):?(\\d{2})(?::(\\d{2}))?)?");

    private long _seconds;
    private boolean _defined;
    private int _granularitySeconds = 60;

    public HecTime() {
    }

    public HecTime(String dateAndTime) {
        set(dateAndTime);
    }

    public HecTime(Calendar calendar) {
        set(calendar);
    }

    public HecTime(HecTime other) {
        set(other);
    }

    public HecTime(int value, int granularity) {
        setTimeGranularity(granularity);
        set(value);
    }

    private void setTimeGranularity(int granularity) {
        switch (granularity) {
            case SECOND_GRANULARITY: _granularitySeconds = 1; break;
            case HOUR_GRANULARITY: _granularitySeconds = 3600; break;
            case DAY_GRANULARITY: _granularitySeconds = 86400; break;
            default: _granularitySeconds = 60;
        }
    }

    public void setTimeGranularityInSeconds(int seconds) {
        _granularitySeconds = seconds > 0 ? seconds : 60;
    }

    /** Parses a date and time such as "02JUN1985 1300", "02JUN1985, 13:00", "2 June 1985, 13:00" or
     * "1985-06-02T13:00"; returns 0 on success, -1 when the text is not a date. */
    public int set(String dateAndTime) {
        Long s = parse(dateAndTime);
        if (s == null) {
            _defined = false;
            return -1;
        }
        _seconds = s;
        _defined = true;
        return 0;
    }

    public void set(Calendar calendar) {
        setFields(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /** Sets the wall-clock time of the instant in the zone offsetMinutes east of GMT. */
    public void set(Date date, int offsetMinutes) {
        setTimeInMillis(date.getTime() + offsetMinutes * 60000L);
    }

    public void set(HecTime other) {
        _seconds = other._seconds;
        _defined = other._defined;
        _granularitySeconds = other._granularitySeconds;
    }

    /** Sets the time from a value counted in this time's granularity. */
    public void set(int value) {
        if (value == UNDEF_TIME) {
            _defined = false;
            return;
        }
        _seconds = (long) value * _granularitySeconds;
        _defined = true;
    }

    public void setMinutes(int minutes) {
        _seconds = minutes * 60L;
        _defined = true;
    }

    private void setFields(int year, int month, int day, int hour, int minute, int second) {
        long days = LocalDate.of(year, month, 1).toEpochDay() + (day - 1) - BASE_EPOCH_DAY;
        _seconds = days * 86400L + hour * 3600L + minute * 60L + second;
        _defined = true;
    }

    /** Treats the milliseconds as wall-clock time in GMT. */
    public void setTimeInMillis(long millis) {
        _seconds = Math.floorDiv(millis, 1000L) + (-BASE_EPOCH_DAY) * 86400L;
        _defined = true;
    }

    /** The wall-clock time read as if it were GMT. */
    public long getTimeInMillis() {
        return (_seconds + BASE_EPOCH_DAY * 86400L) * 1000L;
    }

    /** The instant of this wall-clock time in a zone offsetMinutes east of GMT. */
    public long getTimeInMillis(int offsetMinutes) {
        return getTimeInMillis() - offsetMinutes * 60000L;
    }

    public Date getJavaDate(int offsetMinutes) {
        return new Date(getTimeInMillis(offsetMinutes));
    }

    public int value() {
        return _defined ? (int) Math.floorDiv(_seconds, (long) _granularitySeconds) : UNDEF_TIME;
    }

    public long getSeconds() {
        return _seconds;
    }

    public int getMinutes() {
        return (int) Math.floorDiv(_seconds, 60L);
    }

    public boolean isDefined() {
        return _defined;
    }

    public void addHours(int hours) {
        _seconds += hours * 3600L;
    }

    public void subtractHours(int hours) {
        _seconds -= hours * 3600L;
    }

    public boolean equalTo(HecTime other) {
        return other != null && _defined == other._defined && _seconds == other._seconds;
    }

    public boolean greaterThan(HecTime other) {
        return _seconds > other._seconds;
    }

    public boolean lessThan(HecTime other) {
        return _seconds < other._seconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HecTime && equalTo((HecTime) o);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(_seconds);
    }

    private int hour() {
        return isMidnight() ? 24 : toLocal().getHour();
    }

    /** The date; style 104 (and 4 with a two-digit year) gives "02JUN1985", style 0/100 gives
     * "2 June 1985", style 1/101 "June 2, 1985", style 8/108 "1985-06-02". Midnight belongs to the
     * day before. */
    public String date(int style) {
        if (!_defined) {
            return "";
        }
        LocalDateTime t = displayed();
        int y = t.getYear();
        String year = style >= 100 ? String.format("%04d", y) : String.format("%02d", y % 100);
        int m = t.getMonthValue() - 1;
        switch (style % 100) {
            case 0:
                return t.getDayOfMonth() + " " + MONTH_NAMES[m] + " " + year;
            case 1:
                return MONTH_NAMES[m] + " " + t.getDayOfMonth() + ", " + year;
            case 8:
                return year + "-" + String.format("%02d-%02d", m + 1, t.getDayOfMonth());
            default:
                return String.format("%02d", t.getDayOfMonth()) + MONTHS[m] + year;
        }
    }

    /** The time of day as "1300", or "13:00" with the colon; midnight is "2400". */
    public String getTime(boolean withColon) {
        if (!_defined) {
            return "";
        }
        int h = hour();
        int mi = toLocal().getMinute();
        return withColon ? String.format("%02d:%02d", h, mi) : String.format("%02d%02d", h, mi);
    }

    public String dateAndTime(int style) {
        if (!_defined) {
            return "";
        }
        return date(style) + ", " + getTime(true);
    }

    public String dateAndTime() {
        return dateAndTime(104);
    }

    /** The date followed by the time with seconds, e.g. "02JUN1985, 13:00:00". */
    public String toString(int style) {
        if (!_defined) {
            return "";
        }
        return date(style) + ", " + getTime(true) + String.format(":%02d", toLocal().getSecond());
    }

    @Override
    public String toString() {
        return dateAndTime(104);
    }

    /** Moves the wall-clock time from one zone to another (daylight saving included). */
    public static void convertTimeZone(HecTime time, TimeZone from, TimeZone to) {
        convertTimeZone(time, from, to, true);
    }

    /** Moves the wall-clock time between zones; without daylight saving the standard offsets are used. */
    public static void convertTimeZone(HecTime time, TimeZone from, TimeZone to, boolean respectDaylightSaving) {
        if (time == null || !time._defined || from == null || to == null) {
            return;
        }
        long wall = time.getTimeInMillis();
        long instant;
        long result;
        if (respectDaylightSaving) {
            instant = wall - from.getOffset(wall - from.getRawOffset());
            result = instant + to.getOffset(instant);
        } else {
            result = wall - from.getRawOffset() + to.getRawOffset();
        }
        int gran = time._granularitySeconds;
        time.setTimeInMillis(result);
        time._granularitySeconds = gran;
    }

    private boolean isMidnight() {
        return Math.floorMod(_seconds, 86400L) == 0;
    }

    private LocalDateTime toLocal() {
        return LocalDateTime.ofEpochSecond(_seconds + BASE_EPOCH_DAY * 86400L, 0, ZoneOffset.UTC);
    }

    private LocalDateTime displayed() {
        LocalDateTime t = toLocal();
        return isMidnight() ? t.minusDays(1) : t;
    }

    /** Seconds since 31DEC1899 00:00 for the text, or null if it is no date. */
    static Long parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return null;
        }
        int year;
        int month;
        int day;
        Matcher m;
        if ((m = DMY.matcher(s)).matches()) {
            day = Integer.parseInt(m.group(1));
            month = monthOf(m.group(2));
            year = Integer.parseInt(m.group(3));
            if (m.group(3).length() <= 2) {
                year += year < 30 ? 2000 : 1900;
            }
        } else if ((m = MDY.matcher(s)).matches()) {
            month = monthOf(m.group(1));
            day = Integer.parseInt(m.group(2));
            year = Integer.parseInt(m.group(3));
        } else if ((m = ISO.matcher(s)).matches()) {
            year = Integer.parseInt(m.group(1));
            month = Integer.parseInt(m.group(2));
            day = Integer.parseInt(m.group(3));
        } else if ((m = NUMERIC.matcher(s)).matches()) {
            month = Integer.parseInt(m.group(1));
            day = Integer.parseInt(m.group(2));
            year = Integer.parseInt(m.group(3));
            if (m.group(3).length() <= 2) {
                year += year < 30 ? 2000 : 1900;
            }
        } else {
            return null;
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        int hour = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
        int minute = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        int second = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
        if (hour > 24 || minute > 59 || second > 59) {
            return null;
        }
        long days;
        try {
            days = LocalDate.of(year, month, 1).toEpochDay() + (day - 1) - BASE_EPOCH_DAY;
        } catch (RuntimeException e) {
            return null;
        }
        return days * 86400L + hour * 3600L + minute * 60L + second;
    }

    private static int monthOf(String name) {
        String up = name.toUpperCase(Locale.ROOT);
        if (up.length() < 3) {
            return -1;
        }
        for (int i = 0; i < 12; i++) {
            if (MONTH_NAMES[i].toUpperCase(Locale.ROOT).startsWith(up) || (up.length() == 3 && up.equals(MONTHS[i]))) {
                return i + 1;
            }
        }
        return -1;
    }
}
