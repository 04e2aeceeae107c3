/*
 * Passes TINs through unchanged while optionally narrowing the list of available TINs to those
 * whose timespan length equals a configured XML duration. load and write keep the duration and the
 * enable flag in JSON. Filtering happens only in getAvailableTins, and only when a duration is set
 * and the flag is on, while operate returns the single requested grid.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

public class DurationFilter implements TransparentMultiTinFunction, LoadableFunction {
    private enum Options {
        DURATION, APPLY_FILTER
    }

    /**
     * XML schema duration such as PT6H; null means none is configured.
     */
    private Duration duration;
    private boolean isDurationFilterEnabled = false;

    public DurationFilter() {
    }

    /**
     * Copy constructor; the Duration reference is shared.
     */
    public DurationFilter(DurationFilter durationFilter) {
        this.duration = durationFilter.duration;
        this.isDurationFilterEnabled = durationFilter.isDurationFilterEnabled;
    }


    @Override
    public LoadableFunction create() {
        return new DurationFilter();
    }

    @Override
    public boolean load(JsonObject object) {
        // The duration is cleared on every load, but the enable flag keeps its old value unless
        // APPLY_FILTER is present.
        duration = null;

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (Options.DURATION.name().equalsIgnoreCase(entry.getKey())) {
                try {
                    // A malformed duration string makes newDuration throw
                    // IllegalArgumentException, which passes through; the catch covers only a
                    // factory that cannot be created.
                    duration = DatatypeFactory.newInstance().newDuration(entry.getValue().getAsString());
                } catch (DatatypeConfigurationException e) {
                    throw new IllegalArgumentException("Unable to parse duration object: " + entry.getValue().getAsString(), e);
                }
            } else if (Options.APPLY_FILTER.name().equalsIgnoreCase(entry.getKey())) {
                this.isDurationFilterEnabled = entry.getValue().getAsBoolean();
            }
        }


        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (duration != null) {
            writer.name(Options.DURATION.name()).value(duration.toString());
        }
        writer.name(Options.APPLY_FILTER.name()).value(isDurationFilterEnabled);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        List<ITINIdentifier> retval;
        // Duration length is measured from each TIN's own start date, so calendar units resolve
        // per TIN: P1M from 1 Feb in a non-leap year is 28 days, so only a TIN spanning exactly
        // 2,419,200,000 ms is kept.
        if (duration != null && isDurationFilterEnabled) {
            retval = new ArrayList<>();
            supplier.getAvailableTins().forEach(id -> {
                if (id.getTinTimespan().getTimeSpanInMs() == duration.getTimeInMillis(id.getTinTimespan().getStartDate())) {
                    retval.add(id);
                }
            });
        } else {
            // With filtering off, the supplier's list is returned as is.
            retval = supplier.getAvailableTins();
        }
        return retval;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * Milliseconds measured from the epoch, so P1M gives 31 days; 0 when unset.
     */
    public long getDuration() {
        long dur = 0;
        if (duration != null) {
            dur = duration.getTimeInMillis(new Date(0));
        }

        return dur;
    }

    public boolean isDurationFilterEnabled() {
        return isDurationFilterEnabled;
    }

    public void setDurationFilterEnabled(boolean enabled) {
        isDurationFilterEnabled = enabled;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {

        // Only logs; the filtering itself happens in getAvailableTins.
        if (duration != null && isDurationFilterEnabled) {
            log("Filtering tins by duration: " + duration, null);
        }

        return Collections.singletonList(supplier.getTin(id));
    }

    @Override
    public String getName() {
        return "Duration Filter";
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        return Collections.singletonList(id);
    }
}
