/*
 * Re-labels a TIN's time zone. Its begin and end times are shifted by the difference between the
 * target zone and the zone the data was encoded in. The metadata then records the target zone. The
 * TIN is modified in place and returned, and GMT is the target until another zone is set or
 * loaded.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

public class ChangeTimeZone implements LoadableFunction, SingleTinFunction {
    private static final String TIME_ZONE_ID = "timeZone";
    private TimeZone timeZone = TimeZone.getTimeZone("GMT");

    @Override
    public LoadableFunction create() {
        return new ChangeTimeZone();
    }

    public void setTimeZone(TimeZone timeZone){
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public boolean load(JsonObject object) {
        if (object.has(TIME_ZONE_ID)) {
            // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so a misspelt zone
            // still returns true.
            timeZone = TimeZone.getTimeZone(object.get(TIME_ZONE_ID).getAsString());
            return true;
        }
        return false;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(TIME_ZONE_ID).value(timeZone.getID());
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        TimeZone tz = tin.getTINMetaData().getTimezoneOfDataEncoding();
        if(tz != null){
            Date startDate = tin.getTINMetaData().getImageBegTime();
            // Offsets are taken at each instant, so daylight saving is honoured separately for
            // begin and end; for example target EST (-18,000,000 ms) against GMT (0) gives
            // -18,000,000, moving the time five hours earlier.
            int offset = (getTimeZone().getOffset(startDate.getTime()) - tz.getOffset(startDate.getTime()));
            tin.getTINMetaData().setImageBegTime(new Date((startDate.getTime() + offset)));

            Date endDate = tin.getTINMetaData().getImageEndTime();
            offset = (getTimeZone().getOffset(endDate.getTime()) -  tz.getOffset(endDate.getTime()));
            tin.getTINMetaData().setImageEndTime(new Date(endDate.getTime() + offset));
        }

        // Set even when no source zone was recorded, in which case the times stay unshifted.
        tin.getTINMetaData().setTimezoneOfDataEncoding(timeZone);
        return tin;
    }

    @Override
    public String getName() {
        return "Change Time Zone";
    }
}
