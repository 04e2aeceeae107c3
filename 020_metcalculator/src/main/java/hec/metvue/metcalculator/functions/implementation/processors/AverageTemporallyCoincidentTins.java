/*
 * Merges TINs whose time spans overlap into one TIN per sub-interval. getAvailableTins splits
 * overlapping input at every start and end date and keeps each piece that one input fully covers.
 * operate gathers the inputs covering a piece and averages or accumulates them by data type,
 * weighted by coverage. A wrapper supplier keeps the first-fetched TIN in memory so it is read
 * only once.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.NonInstantaneousTemporalTransformation;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformUtilities;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

public class AverageTemporallyCoincidentTins implements TransparentMultiTinFunction, LoadableFunction {
    /**
     * Default transform, replaced in getCurrentTransform when it does not fit the data type.
     */
    private NonInstantaneousTemporalTransformation temporalTransformation = new ComputeAverageData(null, null, null);

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        List<ITINIdentifier> retval = new ArrayList<>();

        List<ITINIdentifier> availableTins = supplier.getAvailableTins();
        boolean needsOverlapCheck = false;
        // Only neighbours in supplier order are compared, and an end equal to the next start
        // already counts as overlap.
        for (int i = 0; i < availableTins.size() - 1; i++) {
            Date currentEndDate = availableTins.get(i).getTinTimespan().getEndDate();
            Date nextStartDate = availableTins.get(i + 1).getTinTimespan().getStartDate();
            if (currentEndDate.after(nextStartDate) || currentEndDate.equals(nextStartDate)) {
                needsOverlapCheck = true;
                break;
            }
        }
        if (needsOverlapCheck) {
            // Throws before any splitting if overlapping inputs mix instantaneous and
            // non-instantaneous spans.
            checkConsistencyInIntersectingData(availableTins);

            // Sorted and free of duplicates, so consecutive entries bound the sub-intervals. For
            // example, inputs 00–06 and 03–09 give dates 00, 03, 06 and 09, producing 00–03, 03–06
            // and 06–09.
            NavigableSet<Date> dateSet = new TreeSet<>();
            for (ITINIdentifier id : availableTins) {
                dateSet.add(id.getTinTimespan().getStartDate());
                dateSet.add(id.getTinTimespan().getEndDate());
            }
            addAvailableTinsForDates(dateSet, availableTins, retval);
        }
        else {
            // Without overlap each input span becomes an output unchanged.
            for (ITINIdentifier id : availableTins)
                retval.add(new DateRangeIdentifier(id.getTinTimespan()));
        }

        return retval;
    }

    private void addAvailableTinsForDates(NavigableSet<Date> dateSet, List<ITINIdentifier> availableTins, List<ITINIdentifier> retval) {
        for (Date date : dateSet) {
            for (ITINIdentifier id : availableTins) {
                // The first input covering the date decides whether this date yields an
                // instantaneous or a ranged output.
                if (id.getTinTimespan().isInRange(date)) {
                    addAvailableTinForDate(dateSet, availableTins, retval, date, id);
                    break;
                }
            }
        }
    }

    private void addAvailableTinForDate(NavigableSet<Date> dateSet, List<ITINIdentifier> availableTins, List<ITINIdentifier> retval, Date date, ITINIdentifier id) {
        // An instantaneous input yields a zero-length output at the date itself.
        if (id.getTinTimespan().isInst())
            retval.add(new DateRangeIdentifier(new DateRange(date, date)));
        else {
            Date nextDate = dateSet.higher(date);
            // The last date has no successor and yields no ranged output.
            if (nextDate != null) {
                DateRange range = new DateRange(date, nextDate);
                // Drops pieces that fall in a gap between inputs, where no single input covers
                // both ends.
                if (isRangeEncompassed(availableTins, range))
                    retval.add(new DateRangeIdentifier(new DateRange(date, nextDate)));
            }
        }
    }

    private boolean isRangeEncompassed(List<ITINIdentifier> availableTins, DateRange range) {
        for (ITINIdentifier id : availableTins) {
            if (id.getTinTimespan().isInRange(range.getStartDate()) && id.getTinTimespan().isInRange(range.getEndDate()))
                return true;
        }
        return false;
    }

    private void checkConsistencyInIntersectingData(List<ITINIdentifier> availableTins) {
        //Check for inconsistent instantaneous vs non-instantaneous data
        for (int i = 0; i < availableTins.size(); i++) {
            DateRange currentRange = availableTins.get(i).getTinTimespan();
            for (int j = 0; j < availableTins.size(); j++) {
                if (j != i) {
                    DateRange otherRange = availableTins.get(j).getTinTimespan();
                    // Each pair is checked in both directions; the first mixed pair throws.
                    if (currentRange.intersects(otherRange) && currentRange.isInst() != otherRange.isInst())
                        throw new IllegalArgumentException("Temporally coincident data has mix of instantaneous and non-instantaneous durations. This is not supported.");
                }
            }
        }
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        // Throws if no input covers the requested span with the same instantaneous kind.
        List<ITINIdentifier> ids = this.getRequiredTinsToCompute(supplier, id);

        //Hold a copy of the first tin in memory
        supplier = new FirstImageCacheSupplier(supplier);

        // The first required TIN sets the data type, and so the transform, for the whole merge.
        ITINGrid tin = supplier.getTin(ids.get(0));

        DssDataType dataType = tin.getTINMetaData().getDssDataType();
        NonInstantaneousTemporalTransformation currentTransform = getCurrentTransform(dataType);

        ITINGrid retval;
        if (ids.size() == 1) {
            retval = tin;
            // A single source is scaled by the share of its span that the output covers, on a copy
            // so a source that later outputs also use keeps its values. A weight of exactly 1
            // skips the copy.
            double weight = currentTransform.getTransformationWeight(ids.get(0).getTinTimespan(), id.getTinTimespan());
            if (weight != 1)
                retval = TemporalTransformUtilities.computeTinCombinationAverage(ids, currentId -> tin, currentTransform, id.getTinTimespan());
        }
        else {
            // The first TIN is reused from memory; all others are fetched through the wrapper
            // supplier.
            log("Merging " + ids.size() + " temporally overlapping TINs", id);
            TinSupplier finalSupplier = supplier;
            retval = TemporalTransformUtilities.computeTinCombinationAverage(ids, currentId -> {
                if (currentId.equals(ids.get(0)))
                    return tin;
                return finalSupplier.getTin(currentId);
            }, currentTransform, id.getTinTimespan());
        }

        // Stamps the result with the requested span before it is returned.
        TemporalTransformUtilities.updateTinForId(retval, id);

        List<ITINGrid> tins = new ArrayList<>();
        tins.add(retval);
        return tins;
    }

    private NonInstantaneousTemporalTransformation getCurrentTransform(DssDataType dataType) {
        NonInstantaneousTemporalTransformation currentTransform;

        // A transform that does not fit the data type is replaced. For example, cumulative data
        // with the default average transform gets a new cumulative transform, while a fitting
        // transform, including one set through the setter, is kept.
        if (temporalTransformation == null ||
                DssDataType.PER_AVER.equals(dataType) && temporalTransformation instanceof ComputeCumulativeData ||
                DssDataType.INST_VAL.equals(dataType) && temporalTransformation instanceof ComputeCumulativeData ||
                DssDataType.PER_CUM.equals(dataType) && temporalTransformation instanceof ComputeAverageData) {
            if (DssDataType.PER_AVER.equals(dataType) || DssDataType.INST_VAL.equals(dataType))
                currentTransform = new ComputeAverageData(null, null, null);
            else
                currentTransform = new ComputeCumulativeData(null, null, null);
        }
        else
            currentTransform = temporalTransformation;

        return currentTransform;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        List<ITINIdentifier> ids = new ArrayList<>();

        for (ITINIdentifier current : supplier.getAvailableTins()) {
            // An input qualifies only if it covers both ends of the requested span and matches its
            // instantaneous kind.
            if (current.getTinTimespan().isInRange(id.getTinTimespan().getStartDate()) &&
                    current.getTinTimespan().isInRange(id.getTinTimespan().getEndDate()) &&
                    current.getTinTimespan().isInst() == id.getTinTimespan().isInst()) {
                ids.add(current);
            }
        }

        if (ids.isEmpty())
            throw new IllegalArgumentException("Unable to gather required tins for computing merged data: " + id.getTinTimespan());

        return ids;
    }

    public void setTemporalTransformation(NonInstantaneousTemporalTransformation temporalTransformation) {
        this.temporalTransformation = temporalTransformation;
    }

    @Override
    public LoadableFunction create() {
        return new AverageTemporallyCoincidentTins();
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Writes only what the interface default writes; the chosen transform is not stored.
        LoadableFunction.super.write(writer);
    }

    /**
     * Keeps the first TIN requested. Later requests for that identifier return it from memory
     * without fetching it again.
     */
    private static class FirstImageCacheSupplier implements TinSupplier {
        private final TinSupplier supplier;
        private ITINGrid tin;
        private ITINIdentifier id;

        private FirstImageCacheSupplier(TinSupplier supplier) {
            this.supplier = supplier;
        }

        @Override
        public List<ITINIdentifier> getAvailableTins() {
            return supplier.getAvailableTins();
        }

        @Override
        public synchronized ITINGrid getTin(ITINIdentifier id) {
            if (this.id == null) {
                this.id = id;
                this.tin = supplier.getTin(id);
                return tin;
            }
            if (id.equals(this.id))
                return this.tin;
            
            // Any other identifier releases the cached TIN, so it is no longer held in memory;
            // later requests for the first identifier return null.
            this.tin = null;
            return supplier.getTin(id);
        }
    }

    @Override
    public String getName() {
        return "Average Spatially and Temporally Coincident Data";
    }
}
