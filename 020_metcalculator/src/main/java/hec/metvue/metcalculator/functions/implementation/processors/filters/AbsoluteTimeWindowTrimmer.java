/*
 * Configures a time window trimmer with a fixed start and end date read from JSON, and writes that
 * range back out through DateParser so the window survives a save and reload.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.util.DateRange;

import java.io.IOException;

public class AbsoluteTimeWindowTrimmer extends TimeWindowTrimmer {


    @Override
    public LoadableFunction create() {
        return new AbsoluteTimeWindowTrimmer();
    }

    @Override
    public boolean load(JsonObject object) {
        DateRange dateRange = DateParser.parseDates(object);
        // A missing start or end date yields false and leaves any earlier range unchanged.
        boolean retval = dateRange != null;

        if (retval) {
            setDateRange(dateRange);
        }

        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        DateParser.writeDates(writer, getDateRange());
    }

}
