/*
 * Splits a start-to-end window into target timespans by time step and time zone, each wrapped as a
 * DateRangeIdentifier, with subclasses deciding whether the spans are instantaneous.
 * getAvailableTins checks those targets against a TinSupplier. When missing data is not allowed,
 * it rejects a supplier whose range misses either end of the window. When missing data is allowed
 * and the transform is not instantaneous, it drops targets that the supplier's TINs do not cover.
 * Settings round-trip through JSON in load and write, keyed by the Options names, and copy
 * rebuilds one of the three concrete subclasses.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.util.ZonedDateRange;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Transparent multi-tin function that abstracts temporal weighting to allow computing of
 * other function types at times other than on the intervals of the available tins.
 *
 */
public abstract class TemporalTransformation implements TransparentMultiTinFunction, LoadableFunction {
    private Date startDate;
    private Date endDate;
    private TimeStep timeStep;
    
    public void setAllowMissingDataInTimeWindow(boolean allowMissingDataInTimeWindow) {
        this.allowMissingDataInTimeWindow = allowMissingDataInTimeWindow;
    }

    /**
     * The constant names are used as the JSON keys in load and write, so renaming a constant
     * changes the stored format.
     */
    enum Options {
        TimeStep,
        AllowMissingDataInTimeWindow
    }

    /**
     * GMT is the fallback zone: load resets to it before parsing, and write uses it if the field
     * is null.
     */
    private TimeZone timeZone = TimeZone.getTimeZone("GMT");
    private boolean allowMissingDataInTimeWindow = false;

    protected TemporalTransformation() {
        // for load
    }

    protected TemporalTransformation(Date startDate, Date endDate, TimeStep timeStep) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeStep = timeStep;

    }

    /**
     * The TimeStep is rebuilt through its own constructor, but both Date fields are the same
     * references as in the source object.
     */
    protected TemporalTransformation(TemporalTransformation temporalTransformation) {
        this(temporalTransformation.startDate, temporalTransformation.endDate, new TimeStep(temporalTransformation.getTimeStep()));
        this.timeZone = temporalTransformation.timeZone;
        this.allowMissingDataInTimeWindow = temporalTransformation.allowMissingDataInTimeWindow;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        DateRange dateRange = supplier.getAvailableDateRange();
        // The containment check runs only when both dates are set; both ends must lie inside the
        // supplier's range, otherwise an IllegalStateException is thrown.
        if(!allowMissingDataInTimeWindow && startDate != null && endDate != null) {
            if(!dateRange.isInRange(startDate) || !dateRange.isInRange(endDate)) {
                throw new IllegalStateException("Supplier: " + supplier.getTinSupplierName() + " has date range of " + dateRange + " but required date range is " + new DateRange(startDate, endDate));
            }
        }
        List<ITINIdentifier> retval = getIdentifiers();

        if(allowMissingDataInTimeWindow && !isInstantaneous()) {
            // Only the supplier's timespans matter here, so each is stored with a dummy value of
            // 0.0.
            RangeValueContainer rvc = getRangeValueContainerFromSupplier(supplier);
            // If every supplied span is instantaneous, or the supplier offers none, this stays
            // true and no target is removed.
            boolean isRvcInst = true;
            for(RangeValue value : rvc) {
                if(!value.isInst()) {
                    isRvcInst = false;
                }
            }
            if(!isRvcInst) {
                // Walking backwards keeps remove(i) from shifting entries not yet visited; the
                // ArrayList from getIdentifiers supports removal.
                for (int i = retval.size() - 1; i >= 0; i--) {
                    DateRange targetRange = retval.get(i).getTinTimespan();
                    if (!rvc.isIntervalCovered(targetRange)) {
                        retval.remove(i);
                    }
                }
            }
        }

        return retval;
    }

    private static RangeValueContainer getRangeValueContainerFromSupplier(TinSupplier supplier) {
        RangeValueContainer rvc = new RangeValueContainer();
        for(ITINIdentifier id : supplier.getAvailableTins()) {
            rvc.add(new RangeValue(0.0, id.getTinTimespan().getStartDate(), id.getTinTimespan().getEndDate()));
        }
        return rvc;
    }

    public List<ITINIdentifier> getIdentifiers() {
        return getIdentifiers(startDate, endDate, timeStep, timeZone, isInstantaneous());
    }

    public static List<ITINIdentifier> getIdentifiers(Date startDate, Date endDate, TimeStep timeStep, TimeZone timeZone, boolean isInstantaneous) {
        List<ITINIdentifier> ids = new ArrayList<>();
        List<DateRange> dateRanges = TimeUtil.getDateRanges(new DateRange(startDate, endDate),
                timeStep, isInstantaneous, timeZone);
        dateRanges.forEach((dateRange) -> ids.add(new DateRangeIdentifier(dateRange)));
        return ids;
    }

    protected abstract boolean isInstantaneous();

    /**
     * Only neighbouring pairs are compared, so the list must be in time order for this to find
     * every overlap; lists of zero or one entries return false.
     */
    boolean checkForTimeWindowOverlaps(List<ITINIdentifier> identifiers) throws IllegalArgumentException {
        for(int i = 0; i < identifiers.size() - 1; i++) {
            ITINIdentifier current = identifiers.get(i);
            ITINIdentifier next = identifiers.get(i + 1);
            if(current.getTinTimespan().intersects(next.getTinTimespan())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the covering identifiers together cover less than 99% of the
     * timespan of the given identifier.
     * @param coveringIdentifiers The identifiers that should cover the datestamp
     * @param id The identifier whose datestamp is to be covered
     * @return true if there is not enough coverage
     */
    boolean checkForTimeWindowGaps(Collection<ITINIdentifier> coveringIdentifiers, ITINIdentifier id) throws IllegalArgumentException {
        // Each covering identifier's fraction is added on its own, so overlapping coverers can add
        // up to more than their true union. For example, fractions 0.6 and 0.385 sum to 0.985,
        // which is below 0.99 and so reports a gap.
        double coverage = 0;
        for(ITINIdentifier coveringId : coveringIdentifiers) {
            coverage += id.getTinTimespan().getFractionOfRangeValueWithinInterval(coveringId.getTinTimespan());
        }
        return coverage < 0.99;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public TimeStep getTimeStep() {
        return timeStep;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setTimeStep(TimeStep timeStep) {
        this.timeStep = timeStep;
    }

    /**
     * Attempt to load data for this temporal transformation from a JSON object. Returns true if this was successful
     * @param object JSON object to read
     * @return true if this TemporalTransformation was able to load all information from object
     */
    @Override
    public boolean load(JsonObject object) {
        boolean retval = true;
        // The time step and zone are reset first so that values from an earlier load do not
        // survive; allowMissingDataInTimeWindow is not reset and keeps its old value when its key
        // is absent.
        timeStep = null;
        timeZone = TimeZone.getTimeZone("GMT");
        ZonedDateRange dateRange = MetCalculatorReadWrite.parseDates(object);
        // A failed date parse marks the load as incomplete, but the remaining keys are still read.
        if(dateRange == null) {
            retval = false;
        } else {
            startDate = dateRange.getDateRange().getStartDate();
            endDate = dateRange.getDateRange().getEndDate();
            timeZone = dateRange.getTimeZone();
        }
        for(Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // A JSON null is skipped, so a null TimeStep counts as missing and makes load return
            // false; unknown keys are ignored.
            if(entry.getValue() == null || entry.getValue().isJsonNull()) {
                continue;
            }
            if(Options.TimeStep.name().equals(entry.getKey())) {
                timeStep = new TimeStep(entry.getValue().getAsString());
            } else if(Options.AllowMissingDataInTimeWindow.name().equals(entry.getKey())) {
                allowMissingDataInTimeWindow = entry.getValue().getAsBoolean();
            }
        }
        if(timeStep == null) {
            retval = false;
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Both dates are required here, and timeStep must also be non-null because toString is
        // called on it below.
        if(startDate == null || endDate == null){
            throw new IllegalArgumentException("Start and end date must be specified on temporal transformation function");
        }
        if(timeZone == null) {
            timeZone = TimeZone.getTimeZone("GMT");
        }
        MetCalculatorReadWrite.writeDates(new ZonedDateRange(new DateRange(startDate, endDate), timeZone), writer);
        writer.name(Options.TimeStep.name()).value(timeStep.toString());
        writer.name(Options.AllowMissingDataInTimeWindow.name()).value(allowMissingDataInTimeWindow);
    }

    /**
     * Each branch calls the matching subclass copy constructor; any other subclass, or null input,
     * gets null back.
     */
    public static TemporalTransformation copy(TemporalTransformation temporalTransformation) {
        if(temporalTransformation instanceof ComputeCumulativeData) {
            return new ComputeCumulativeData((ComputeCumulativeData)temporalTransformation);
        } else if(temporalTransformation instanceof ComputeAverageData) {
            return new ComputeAverageData((ComputeAverageData)temporalTransformation);
        } else if(temporalTransformation instanceof ComputeInstantaneousData) {
            return new ComputeInstantaneousData((ComputeInstantaneousData)temporalTransformation);
        }
        return null;

    }
}
