package hec.metvue.util.gui.wrappers;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and 24-hour time field that reads and writes its text as a Date in a given time zone (the
 * default zone when none is given). Month names are read in any case, so "01JAN2000 0000" and
 * "01Jan2000 0000" are the same.
 */
public class MilitaryDateTimeField extends rma.swing.MilitaryDateTimeField {

    private TimeZone _timeZone;
    private DateTimeFormatter _formatter;

    public MilitaryDateTimeField() {
        this(TimeZone.getDefault());
    }

    public MilitaryDateTimeField(TimeZone timeZone) {
        setTimeZone(timeZone);
    }

    /**
     * The time zone the text is read and shown in; the date shown stays the same instant.
     */
    public void setTimeZone(TimeZone timeZone) {
        // Read before the formatter changes, so the same instant is re-shown in the new zone. On
        // the first call there is no formatter and nothing to keep.
        Date shown = _formatter == null ? null : getDate();
        _timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
        // The zone lets an Instant be formatted and is used when parsed text carries no zone.
        // English month names are read in any case.
        _formatter = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(getFormat())
                .toFormatter(Locale.ENGLISH).withZone(_timeZone.toZoneId());
        if (shown != null) {
            setDate(shown);
        }
    }

    /**
     * The date shown, or null when the text is empty or not a date.
     */
    public Date getDate() {
        try {
            // Surrounding blanks are ignored, and any parse failure gives null instead of
            // throwing.
            return Date.from(ZonedDateTime.parse(getText().trim(), _formatter).toInstant());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows the date, or clears the field for null.
     */
    public void setDate(Date date) {
        // Formatting an Instant needs the formatter's zone.
        setText(date == null ? "" : _formatter.format(date.toInstant()));
    }

}
