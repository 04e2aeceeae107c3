/*
 * Configures a time window given as offsets such as -7D and +0D, which the client date parser
 * turns into dates after a T prefix. load checks both offsets against VALIDATE_STRING and stores
 * them with the zone. The offset setters null the cached range, and getDateRange rebuilds it from
 * the offsets on its next call, under the object lock. write saves the offsets and zone instead of
 * resolved dates.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.CommonArguments;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.logging.Level;

public class RelativeTimeWindowTrimmer extends TimeWindowTrimmer {

    // Relative offset: a sign, digits and a single unit (Y, MO, D, H, M or S)
    public static final String VALIDATE_STRING = "^[+-](\\d)+(Y|MO|D|H|M|S)$";

    private String startOffset;
    private String endOffset;
    /**
     * Zone for resolving offsets; stays GMT until a load succeeds.
     */
    private TimeZone timeZone = TimeZone.getTimeZone("GMT");

    @Override
    public LoadableFunction create() {
        return new RelativeTimeWindowTrimmer();
    }

    @Override
    public boolean load(JsonObject object) {
        String startDateString = null;
        String endDateString = null;
        String timeZoneString = null;

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (CommonArguments.STARTDATE.toString().equalsIgnoreCase(entry.getKey())) {
                startDateString = entry.getValue().getAsString();
            } else if (CommonArguments.ENDDATE.toString().equalsIgnoreCase(entry.getKey())) {
                endDateString = entry.getValue().getAsString();
            } else if (CommonArguments.TIMEZONE.toString().equalsIgnoreCase(entry.getKey())) {
                timeZoneString = entry.getValue().getAsString();
            }
        }
        TimeZone tz = TimeZone.getTimeZone(Objects.requireNonNullElse(timeZoneString, "GMT"));

        boolean retval = startDateString != null && endDateString != null;

        if (retval) {

            // make sure dates are formatted correctly:
            this.startOffset = startDateString.trim().replace("\"", "");
            this.endOffset = endDateString.trim().replace("\"", "");
            // Offsets are stored even when invalid, so a failed load still changes them, while the
            // range and zone keep their earlier values. For example +10D and -2H pass, while 10D
            // (no sign), +1d (lower case) or +1W fail.
            if (this.startOffset.matches(VALIDATE_STRING)
                    && this.endOffset.matches(VALIDATE_STRING)) {
                Date startDate = hec.metvue.client.DateParser.parseDateString("T" + this.startOffset, tz, null);
                Date endDate = hec.metvue.client.DateParser.parseDateString("T" + this.endOffset, tz, null);
                // The zone is kept only on success, so getDateRange rebuilds later ranges in the
                // same zone.
                this.timeZone = tz;
                setDateRange(new DateRange(startDate, endDate));

            } else {
                MetCalculatorLoggerManager.getLogger(RelativeTimeWindowTrimmer.class).log(Level.SEVERE, "Invalid date format in RelativeTimeWindowTrimmer");
                // A present but malformed offset logs at SEVERE and returns false; missing offsets
                // return false without logging.
                retval = false;
            }
        }

        return retval;
    }

    @Override
    public void setDateRange(DateRange dateRange) {
        // Takes the same lock as getDateRange, so a reset and a rebuild do not interleave.
        synchronized (this) {
            super.setDateRange(dateRange);
        }
    }

    @Override
    public DateRange getDateRange() {
        DateRange dateRange;
        synchronized (this) {
            DateRange currentRange = super.getDateRange();
            // A null range, after an offset setter or before any load, is rebuilt from the current
            // offsets, in the zone given at load time (GMT if none).
            if (null == currentRange) {
                Date startDate = hec.metvue.client.DateParser.parseDateString("T" + this.startOffset, this.timeZone, null);
                Date endDate = hec.metvue.client.DateParser.parseDateString("T" + this.endOffset, this.timeZone, null);
                setDateRange(new DateRange(startDate, endDate));
            }
            // Read again after the rebuild so the returned range is the one just stored.
            dateRange = super.getDateRange();
        }
        return dateRange;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // The offsets are written with the time zone, so a reload parses them in the same zone.
        writer.name(CommonArguments.STARTDATE.toString()).value(startOffset);
        writer.name(CommonArguments.ENDDATE.toString()).value(endOffset);
        // getID gives the zone's ID, for example GMT, in the form TimeZone.getTimeZone reads back.
        writer.name(CommonArguments.TIMEZONE.toString()).value(timeZone.getID());
    }

    /**
     * Setting an offset clears the cached range; the new offset is not checked against
     * VALIDATE_STRING.
     */
    public void setStartOffset(String start) {
        this.startOffset = start;
        setDateRange(null);
    }

    public void setEndOffset(String end) {
        this.endOffset = end;
        setDateRange(null);
    }

    public String getStartOffset() {
        return this.startOffset;
    }

    public String getEndOffset() {
        return this.endOffset;
    }
}
