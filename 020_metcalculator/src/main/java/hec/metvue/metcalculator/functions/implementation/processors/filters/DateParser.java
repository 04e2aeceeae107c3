/*
 * Reads and writes the start date, end date and time zone of a date range as JSON fields keyed by
 * CommonArguments names. Writing uses the compact yyyyMMddHHmmss form in GMT, so parseDates reads
 * it back with its first, strict pattern; other forms fall back to the client date parser.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.CommonArguments;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class DateParser {

    private DateParser() {
    }

    public static void writeDates(JsonWriter writer, DateRange dateRange) throws IOException {
        // Dates are written in GMT with the zone named alongside, so a range loaded in another
        // zone is written as the same instants in GMT.
        String writeTimeZone = "GMT";

        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone(writeTimeZone));
        writer.name(CommonArguments.STARTDATE.name()).value(format.format(dateRange.getStartDate()));
        writer.name(CommonArguments.ENDDATE.name()).value(format.format(dateRange.getEndDate()));
        writer.name(CommonArguments.TIMEZONE.name()).value(writeTimeZone);
    }

    public static DateRange parseDates(JsonObject object) {
        DateRange retval = null;

        String startDateString = null;
        String endDateString = null;
        String timeZoneString = null;
        // Keys match case-insensitively; if two keys differ only in case, the later entry wins.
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

        // Both dates are required and the zone defaults to GMT; either date missing returns null.
        boolean isValid = startDateString != null && endDateString != null;

        if (isValid) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
            dateFormatter.setTimeZone(tz);

            Date startDate;
            Date endDate;

            try {
                startDate = dateFormatter.parse(startDateString);
                endDate = dateFormatter.parse(endDateString);
            } catch (ParseException e) {
                startDate = hec.metvue.client.DateParser.parseDateString(startDateString.trim().replace("\"", ""), tz, null);
                endDate = hec.metvue.client.DateParser.parseDateString(endDateString.trim().replace("\"", ""), tz, null);
            }

            retval = new DateRange(startDate, endDate);
        }

        return retval;
    }
}
