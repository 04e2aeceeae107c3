package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.UtilityManager;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.logging.Level;

/**
 * Temporal transformation to compute the average non-instantaneous data at the specified output.
 * Instantaneous input data is interpolated with the configured {@link ComputeInstantaneousData}.
 */
public class ComputeAverageData extends NonInstantaneousTemporalTransformation implements TransparentMultiTinFunction {

    private static final String INTERPOLATOR = "Interpolator";

    private ComputeInstantaneousData dataInterpolator = new ComputeInstantaneousData(null, null, null);

    /**
     * Creates a compute average data transform.
     */
    public ComputeAverageData() {
        super();
    }

    /**
     * Creates a compute average data transform based on the start date, end date, and time step
     * @param startDate Start date
     * @param endDate End date
     * @param timeStep Time step
     */
    public ComputeAverageData(Date startDate, Date endDate, TimeStep timeStep) {
        super(startDate,endDate,timeStep);
        dataInterpolator.setStartDate(startDate);
        dataInterpolator.setEndDate(endDate);
    }

    /**
     * Creates an average data transform from a temporal transformation
     * @param temporalTransformation Transformation to copy
     */
    public ComputeAverageData(ComputeAverageData temporalTransformation) {
        super(temporalTransformation);
        dataInterpolator = temporalTransformation.dataInterpolator;
    }

    /**
     * Sets the data interpolator for instantaneous input data
     * @param dataInterpolator Data interpolator
     */
    public void setDataInterpolator(ComputeInstantaneousData dataInterpolator) {
        this.dataInterpolator = dataInterpolator;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        // The parent transform works on a wrapped supplier. It sees instantaneous inputs as the
        // intervals between them, so it only ever deals with non-instantaneous windows.
        return super.operate(
                new TinSupplierForTransform(
                        supplier,
                        getRequiredTinsToCompute(supplier, id),
                        id),
                id);
    }

    @Override
    public void setStartDate(Date startDate) {
        super.setStartDate(startDate);
        // The interpolator's dates are kept in step with this transform, so interpolated points
        // use the same window.
        dataInterpolator.setStartDate(startDate);
    }

    @Override
    public void setEndDate(Date endDate) {
        super.setEndDate(endDate);
        dataInterpolator.setEndDate(endDate);
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // Only non-instantaneous targets are accepted, because this transform produces averaged
        // output.
        if (id.getTinTimespan().isInst()) { throw new IllegalArgumentException("Requested ID must be non-instantaneous."); }
        List<ITINIdentifier> retval = new ArrayList<>();

        Date earliestDataDate = supplier.getAvailableDateRange().getStartDate();
        Date latestDataDate = supplier.getAvailableDateRange().getEndDate();

        // Make sure that we can calculate the request.
        if (earliestDataDate == null || latestDataDate == null
                || id.getTinTimespan().getStartDate().before(earliestDataDate)
                || id.getTinTimespan().getEndDate().after(latestDataDate)) {
            throw new IllegalArgumentException("Requested date is out of range.");
        }

        boolean startDateEncompassed = false;
        boolean endDateEncompassed = false;
        ITINIdentifier idBefore = null;
        Long idBeforeTime = null;
        ITINIdentifier idAfter = null;
        Long idAfterTime = null;

        List<ITINIdentifier> availableIds = supplier.getAvailableTins();
        // Sorting puts the available TINs in order so the scan can stop at the first TIN that
        // starts after the requested end date.
        Collections.sort(availableIds);
        for (ITINIdentifier inputId : availableIds) {
            // Gather required TINs
            if (inputId.getTinTimespan().intersects(id.getTinTimespan())) {
                retval.add(inputId);
                // Only the first intersecting TIN that covers the requested start date is
                // recorded, so a later one that also covers it cannot replace it.
                if (!startDateEncompassed && inputId.getTinTimespan().isInRange(id.getTinTimespan().getStartDate())) {
                    startDateEncompassed = true;
                    idBefore = inputId;
                }
                if (!endDateEncompassed && inputId.getTinTimespan().isInRange(id.getTinTimespan().getEndDate())) {
                    endDateEncompassed = true;
                }
            } else {
                // Gather context for TINs
                long currentStartTime = inputId.getTinTimespan().getStartDate().getTime();
                long currentEndTime = inputId.getTinTimespan().getEndDate().getTime();
                // A non-intersecting TIN becomes the neighbour before the request if none is set
                // yet, or if it starts before the requested start and later than the current
                // candidate. Otherwise it is tried as the neighbour after.
                if (idBefore == null
                        || (currentStartTime < id.getTinTimespan().getStartDate().getTime()
                            && idBeforeTime < currentStartTime)) {
                    idBefore = inputId;
                    idBeforeTime = currentStartTime;
                } else if (idAfter == null
                        || (currentEndTime > id.getTinTimespan().getStartDate().getTime()
                            && idAfterTime > currentEndTime)) {
                    idAfter = inputId;
                    idAfterTime = currentEndTime;
                }
            }
            // The TIN that triggers the break has already been handled above, so the first TIN
            // past the requested end can still be taken as context.
            if (inputId.getTinTimespan().getStartDate().after(id.getTinTimespan().getEndDate())) {
                break;
            }
        }
        // When no intersecting TIN covers the start date, the neighbour before is inserted. If no
        // neighbour was found it is null, so the list holds a null entry.
        if (!startDateEncompassed) {
            // If the start date is not encompassed, add the TIN before it
            retval.add(0, idBefore);
        }
        if (!endDateEncompassed) {
            retval.add(idAfter);
        }
        // The neighbours were added at the ends regardless of their dates, so sorting again
        // restores time order.
        Collections.sort(retval);
        return retval;
    }

    @Override
    public LoadableFunction create() {
        return new ComputeAverageData();
    }

    /**
     * Compiles TINs from instantaneous or PER-AVER data to compute data for the non-instantaneous TIN
     */
    private class TinSupplierForTransform implements TinSupplier {
        // TIN supplier for fulfilling the non-transformed data request.
        private final TinSupplier supplierForParent;

        private final List<ITINIdentifier> availableTins;

        private final List<ITINIdentifier> tinsProvidedToTransformation = new ArrayList<>();

        private Map.Entry<ITINIdentifier, ITINGrid> tinCache = null;

        /**
         * Tin supplier for temporal transform classes. Anything created here can be assumed to be
         * a sub-interval or the exact interval of the requested ID.
         *
         * @param supplierForParent A TIN provider providing the input data, usually averaged or instantaneous inputs.
         * @param availableTins The TINs that are available according to this temporal transformation provider. This
         *                      provider can supply windows of the tins available in this list, so long as no TIN overlaps.
         * @param targetId The intended, non-transformed, output ID.
         */
        private TinSupplierForTransform(TinSupplier supplierForParent, List<ITINIdentifier> availableTins, ITINIdentifier targetId) {
            this.supplierForParent = supplierForParent;
            this.availableTins = availableTins;

            //create available IDs
            for (int i = 0; i < availableTins.size() - 1; i++) {
                if (availableTins.get(i).getTinTimespan().isInst()) {
                    Date startDate = getFalseDatePointForInterpolation(availableTins.get(i).getTinTimespan().getEndDate(), targetId.getTinTimespan().getStartDate(), Date::before);
                    Date endDate = getFalseDatePointForInterpolation(availableTins.get(i + 1).getTinTimespan().getStartDate(), targetId.getTinTimespan().getEndDate(), Date::after);
                    //add interpolation breakpoint numbers to accommodate interpolation if necessary
                    tinsProvidedToTransformation.add(
                            new DateRangeIdentifier(
                                    new DateRange(
                                            startDate,
                                            endDate)));
                } else {
                    tinsProvidedToTransformation.add(availableTins.get(i));
                }
            }
            // This needs at least two TINs, since it reads the second to last. When both of the
            // last two are instantaneous, nothing is added, because the loop above already covered
            // the span between them.
            if (availableTins.get(availableTins.size() - 1).getTinTimespan().isInst()) {
                if (!availableTins.get(availableTins.size() - 2).getTinTimespan().isInst()) {

                    Date endDate = getFalseDatePointForInterpolation(
                            availableTins.get(availableTins.size() - 1).getTinTimespan().getStartDate(),
                            targetId.getTinTimespan().getEndDate(),
                            Date::after);

                    tinsProvidedToTransformation.add(
                            new DateRangeIdentifier(
                                    new DateRange(
                                            availableTins.get(availableTins.size() - 2).getTinTimespan().getEndDate(),
                                            endDate)));
                }
            } else {
                tinsProvidedToTransformation.add(availableTins.get(availableTins.size() - 1));
            }
        }

        /**
         * Gets a date that needs to be added to of an instantaneous data point to perform an accurate interpolation
         * when given a specific date.
         * @param existingDate Date on a data point to be extended
         * @param targetDate Date where data is not available, but must be obtained (ex: the beginning or end of a target window)
         * @param predicate Whether the date to retrieve is before or after the existing date (what data is needed?)
         * @return A date to use for interpolation, often the targetDate
         */
        private Date getFalseDatePointForInterpolation(Date existingDate, Date targetDate, BiPredicate<Date, Date> predicate) {
            if (predicate.test(existingDate, targetDate)) {
                return targetDate;
            } else {
                return existingDate;
            }
        }

        @Override
        public List<ITINIdentifier> getAvailableTins() {
            return new ArrayList<>(tinsProvidedToTransformation);
        }

        @Override
        public ITINGrid getTin(ITINIdentifier id) {
            // Only one grid is cached, keyed by ID, so repeated requests for the same ID reuse it
            // and any other request replaces it.
            if (tinCache == null || !tinCache.getKey().equals(id)) {
                if (availableTins.contains(id)) {
                    // Pass through to the supplier for available tins.
                    tinCache = new AbstractMap.SimpleEntry<>(id, supplierForParent.getTin(id));
                } else {
                    // Return the average of the earlier available tin and the later available tin.
                    ITINGrid earlierTin = getTinFromCacheIfPossible(getEarlierId(id));
                    ITINGrid laterTin = getTinFromCacheIfPossible(getLaterId(id));

                    ITINGrid workingTin = earlierTin;

                    // Clone the input so we don't modify the cached instances.
                    try {
                        workingTin = TemporalTransformUtilities.cloneTinForTransform(workingTin, id.getTinTimespan());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                    // Average the earlier and later TINs with equal weights
                    TemporalTransformUtilities.addToTin(workingTin, 0.5, laterTin, 0.5);
                    // The clone must carry the requested ID's timespan before it is cached under
                    // that ID.
                    TemporalTransformUtilities.updateTinForId(workingTin, id);
                    // After the average is computed, this TIN is a PER-AVER TIN
                    workingTin.getTINMetaData().setDssDataType(DssDataType.PER_AVER);

                    tinCache = new AbstractMap.SimpleEntry<>(id, workingTin);

                    // Release TINs we're currently not using.
                    earlierTin.releaseReferences();
                    laterTin.releaseReferences();
                }
            }
            return tinCache.getValue();
        }

        private ITINGrid getTinFromCacheIfPossible(ITINIdentifier id) {
            ITINGrid tin = null;
            if (tinCache != null && tinCache.getKey().equals(id)) {
                tin = tinCache.getValue();
            } else {
                if (availableTins.contains(id)) {
                    tin = supplierForParent.getTin(id);
                } else if (id.getTinTimespan().isInst()) {
                    // An instantaneous ID that is not among the available TINs is produced by the
                    // interpolator, and only its first grid is used.
                    tin = dataInterpolator.operate(supplierForParent, id).get(0);
                }
            }
            return tin;
        }

        /**
         * Gets the available ID that has an end date that is equal to the requested start date.
         * @param id Requested ID
         * @return An available ID that matches the specified requirements.
         */
        private ITINIdentifier getEarlierId(ITINIdentifier id) {
            for (ITINIdentifier currentId : availableTins) {
                if (currentId.getTinTimespan().getEndDate().equals(id.getTinTimespan().getStartDate())) {
                    return currentId;
                }
            }
            // When no available TIN ends at the requested start, a zero-length instantaneous ID at
            // that start is returned, which the interpolator can fill.
            return new DateRangeIdentifier(new DateRange(id.getTinTimespan().getStartDate(), id.getTinTimespan().getStartDate()));
        }

        /**
         * Gets the available ID that has a start date that is equal to the requested end date.
         * @param id Requested ID
         * @return An available ID that matches the specified requirements.
         */
        private ITINIdentifier getLaterId(ITINIdentifier id) {
            for (ITINIdentifier currentId : availableTins) {
                if (currentId.getTinTimespan().getStartDate().equals(id.getTinTimespan().getEndDate())) {
                    return currentId;
                }
            }
            return new DateRangeIdentifier(new DateRange(id.getTinTimespan().getEndDate(), id.getTinTimespan().getEndDate()));
        }
    }

    @Override
    public double getTransformationWeight(DateRange incomingDateRange, DateRange targetDateRange) {
        // The weight is the share of the target range that falls within the incoming range.
        return targetDateRange.getFractionOfRangeValueWithinInterval(incomingDateRange);
    }

    /**
     * Loads the interpolator from a function object.
     * @param object Function object
     * @return True if loaded successfully
     */
    @Override
    public boolean load(JsonObject object) {
        boolean retval = super.load(object);
        if (retval) {
            // The interpolator is cleared, so a loaded object without an "Interpolator" entry
            // never keeps the one from construction.
            dataInterpolator = null;
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isJsonNull() && INTERPOLATOR.equals(entry.getKey())) {
                    // The named utility is cast directly. A utility that is not a
                    // ComputeInstantaneousData throws ClassCastException.
                    dataInterpolator = (ComputeInstantaneousData)
                            UtilityManager.getUtility(entry.getValue().getAsString());
                    break;
                }
            }
            if (dataInterpolator == null) {
                // Fall back to a default interpolator
                MetCalculatorLoggerManager.getLogger(ComputeAverageData.class).log(
                        Level.WARNING,
                        "No interpolator found in ComputeAverageData. Defaulting to linear interpolation if input data is instantaneous."
                );
                dataInterpolator = new ComputeInstantaneousData();
                // The default interpolator is not loaded from the object, so the result reflects
                // only the base load.
                return retval;
            }
            retval &= dataInterpolator.load(object);
            return retval;
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        super.write(writer);
        if (dataInterpolator != null) {
            // The interpolator is synced with this transform's window before writing, so the saved
            // settings match.
            dataInterpolator.setStartDate(getStartDate());
            dataInterpolator.setEndDate(getEndDate());
            dataInterpolator.setTimeStep(getTimeStep());

            writer.name(INTERPOLATOR).value(dataInterpolator.getClass().getSimpleName());
            dataInterpolator.write(writer);
        }
    }

    @Override
    public String getName() {
        return "Compute Average Data (Temporal Transformation)";
    }

}
