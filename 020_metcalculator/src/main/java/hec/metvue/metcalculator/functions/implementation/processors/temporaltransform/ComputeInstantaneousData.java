/*
 * Turns period-average TIN grids into instantaneous grids at a requested time.
 * getRequiredTinsToCompute picks the inputs for the target time: either one whose span contains
 * it, or a pair that brackets it. operate then either relabels a single period-average grid or
 * linearly interpolates between the pair. For interpolation, each input is treated as a value at
 * the midpoint of its span, and the later grid is cloned to the target span. interpolate
 * overwrites that clone point by point through interpBetweenValues, which subclasses can override
 * to change the weighting. getAvailableTins narrows the superclass's identifiers to spans lying
 * inside the supplier's data range.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Convert average data to instantaneous data.
 */
public class ComputeInstantaneousData extends TemporalTransformation {

    public ComputeInstantaneousData()
    {

    }

    public ComputeInstantaneousData(Date startDate, Date endDate, TimeStep timeStep)
    {
        super(startDate, endDate, timeStep);
    }

    /**
     * Copies settings through the superclass copy constructor; this class adds no state of its
     * own.
     */
    public ComputeInstantaneousData(ComputeInstantaneousData temporalTransformation)
    {
        super(temporalTransformation);
    }

    @Override
    protected boolean isInstantaneous()
    {
        return true;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {

        // The number of identifiers decides the path: one means the target falls inside a single
        // span, two means a bracketing pair to interpolate, and any other count is rejected at the
        // end.
        List<ITINIdentifier> ids = getRequiredTinsToCompute(supplier, id);
        ITINGrid retval;
        if (ids.size() == 1)
        {
            retval = supplier.getTin(ids.get(0));
            DssDataType dataType = retval.getTINMetaData().getDssDataType();
            // A period-average grid is relabelled to the requested identifier and returned as the
            // instantaneous value, an INST_VAL grid is returned as supplied, and any other data
            // type is an error.
            if (DssDataType.PER_AVER.equals(dataType))
            {
                TemporalTransformUtilities.updateTinForId(retval, id);
            }
            else if (!DssDataType.INST_VAL.equals(dataType))
            {
                throw new IllegalStateException("Invalid data type: " + dataType + ". Cannot be converted to INST-VAL.");
            }
        }
        else if (ids.size() == 2)
        {
            //Need to interpolate.
            ITINIdentifier earlierId, laterId;
            //Sort by date of transform.
            if (ids.get(0).getTinTimespan().getStartDate().before(ids.get(1).getTinTimespan().getStartDate()))
            {
                earlierId = ids.get(0);
                laterId = ids.get(1);
            }
            else
            {
                earlierId = ids.get(1);
                laterId = ids.get(0);
            }
            // Gap between the two start times in milliseconds, e.g. 1,800,000 for half-hourly
            // inputs; it is compared with the configured step only to choose the log message.
            long inputInterval = laterId.getTinTimespan().getStartDate().getTime() -
                earlierId.getTinTimespan().getStartDate().getTime();

            if (getTimeStep() != null && inputInterval != getTimeStep().getInterval())
            {
                //Interpolation occurs when the interval is not equal to the specified interval for a calculation (eg, 0:30 vs. 1:00).
                TimeStep inputTimeStep = new TimeStep();
                inputTimeStep.setTimeStep(inputInterval);
                log("Interpolating from " + inputTimeStep + " to " + getTimeStep(), id);
            }
            else
            {
                //Otherwise, data must be adjusted to target time window.
                log("Interpolating data to specified time steps", id);
            }

            try {
                ITINGrid earlierTin = supplier.getTin(earlierId);
                ITINGrid laterTin = supplier.getTin(laterId);

                // Each input is dated at the midpoint of its span: a daily average over
                // 00:00–24:00 counts as the value at 12:00, so a target of 18:00 lies a quarter of
                // the way toward the next day's midpoint.
                Date earlierDate = new Date(earlierId.getTinTimespan().getStartDate().getTime() + earlierId.getTinTimespan().getTimeSpanInMs() / 2);
                Date laterDate = new Date(laterId.getTinTimespan().getStartDate().getTime() + laterId.getTinTimespan().getTimeSpanInMs() / 2);

                // The later grid is cloned to the target span so the returned grid carries the
                // requested times; interpolate writes its values into this clone.
                laterTin = TemporalTransformUtilities.cloneTinForTransform(laterTin, id.getTinTimespan());

                retval = interpolate(earlierTin, laterTin, id.getTinTimespan(), earlierDate, laterDate);
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Unable to create grid at time: " + id.getTinTimespan(), e);
            }
        }
        else
        {
            throw new IllegalArgumentException("Unabled to convert average TINs to instantaneous.");
        }
        return Collections.singletonList(retval);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
    {
        // Keeps only superclass identifiers whose whole span lies inside the supplier's available
        // range, with both ends inclusive: with data from day 1 00:00 to day 10 00:00, a span
        // ending at day 10 00:00 is kept but one ending later is dropped.
        List<ITINIdentifier> retval = super.getAvailableTins(supplier);

        //Limit available dates to bounded days alone.
        Date earliestDataDate = supplier.getAvailableDateRange().getStartDate();
        Date latestDataDate = supplier.getAvailableDateRange().getEndDate();

        //Filter to be within range.
        retval = retval.stream().filter(id ->
                (id.getTinTimespan().getStartDate().equals(earliestDataDate) || id.getTinTimespan().getStartDate().after(earliestDataDate)) &&
                        (id.getTinTimespan().getEndDate().before(latestDataDate) || id.getTinTimespan().getEndDate().equals(latestDataDate)))
                .collect(Collectors.toList());
        return retval;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // Only instantaneous targets are accepted, and supplier data that overlaps in time is
        // rejected before any span is searched.
        if (!id.getTinTimespan().isInst())
        {
            throw new IllegalArgumentException("Requested ID must be instantaneous.");
        }
        List<ITINIdentifier> availableTins = supplier.getAvailableTins();
        if (checkForTimeWindowOverlaps(availableTins))
        {
            throw new IllegalArgumentException("Data provided by " + supplier.getTinSupplierName() + " has temporally overlapping data in range " + id.getTinTimespan() + ". These should be corrected prior to converting time interval.");
        }

        List<ITINIdentifier> retval = new ArrayList<>();
        Date earliestDataDate = supplier.getAvailableDateRange().getStartDate();
        Date latestDataDate = supplier.getAvailableDateRange().getEndDate();

        //Find the IDs whose time span contains the requested date.
        for (ITINIdentifier inputId: supplier.getAvailableTins())
        {
            // Besides the tolerance below, a third containing span always fails through the size
            // check.
            if (inputId.getTinTimespan().isInRange(id.getTinTimespan().getStartDate()))
            {
                //A second match is only accepted if it overlaps the first match by no more than a tenth of its range.
                if (retval.size() > 1 || (!retval.isEmpty() &&
                        retval.get(0).getTinTimespan().getFractionOfRangeValueWithinInterval(inputId.getTinTimespan()) > 0.1))
                {
                    throw new IllegalArgumentException("Overlapping TINs temporally when attempting to convert from PER-AVER to INST-VAL");
                }
                retval.add(inputId);
            }
        }
        // No span contains the target, so the nearest earlier and later inputs are sought;
        // anything but a complete pair is discarded and then ends in the out-of-range error.
        if (retval.isEmpty())
        {
            addNeighborDateRange(supplier, id, retval);
            if (retval.size() != 2)
            {
                //This avoids attempting to interpolate when data is not available more than a time step away.
                retval.clear();
            }
        }
        //Avoids clobbering result at time step in range.
        else if (retval.size() == 1 && !retval.get(0).getTinTimespan().isInRange(earliestDataDate) && !retval.get(0).getTinTimespan().isInRange(latestDataDate))
        {
            // A single containing span away from both ends of the data gets a neighbour unless the
            // target sits exactly at its midpoint. For a daily span 00:00–24:00, a target of 06:00
            // pulls in the earlier neighbour, 18:00 pulls in the later one, and at 12:00 the
            // single grid is used as is.
            DateRange inRangeDateRange = retval.get(0).getTinTimespan();
            Date dateRangeMidPoint = new Date(inRangeDateRange.getStartDate().getTime() + inRangeDateRange.getTimeSpanInMs() / 2);

            if (!id.getTinTimespan().getStartDate().equals(dateRangeMidPoint))
            {
                addNeighborDateRange(supplier, id, retval, dateRangeMidPoint);
            }
        }
        if (retval.isEmpty())
        {
            throw new IllegalArgumentException("Requested date is out of range.");
        }
        return retval;
    }
    /**
     * Searches all available inputs except those with the same span as the matched one, then adds
     * one side only. The earlier candidate is inserted at the front when the target precedes the
     * midpoint, and the later one is appended when the target follows it.
     */
    private void addNeighborDateRange(TinSupplier supplier, ITINIdentifier id, List<ITINIdentifier> retval, Date dateRangeMidPoint)
    {
        //OK, so daily PER AVER data must be used to interpolate. Lets find the data which lies at the mid point of each day. If before or after that, choose to interpolate.
        ITINIdentifier idBefore = null;
        Long idBeforeTime = null;
        ITINIdentifier idAfter = null;
        Long idAfterTime = null;
        long targetTime = id.getTinTimespan().getStartDate().getTime();

        for (ITINIdentifier inputId : supplier.getAvailableTins())
        {
            Long inputTime = inputId.getTinTimespan().getStartDate().getTime();
            if (retval.isEmpty() || !retval.get(0).getTinTimespan().equals(inputId.getTinTimespan())) {
                // The first candidate visited seeds idBefore, and later ones replace it only if
                // they start before the target and after the current choice. Candidates not taken
                // fall through to idAfter, which is seeded the same way and replaced only by a
                // start after the target and earlier than the current choice.
                if (idBefore == null || (inputTime < targetTime && idBeforeTime < inputTime)) {
                    idBefore = inputId;
                    idBeforeTime = inputTime;
                } else if (idAfter == null || (inputTime > targetTime && idAfterTime > inputTime)) {
                    idAfter = inputId;
                    idAfterTime = inputTime;
                }
            }
        }
        if (id.getTinTimespan().getStartDate().before(dateRangeMidPoint))
        {
            retval.add(0, idBefore);
        }
        else if (id.getTinTimespan().getStartDate().after(dateRangeMidPoint))
        {
            retval.add(idAfter);
        }
    }

    private void addNeighborDateRange(TinSupplier supplier, ITINIdentifier id, List<ITINIdentifier> retval)
    {
        //There is no data in range, so look for the nearest data before and after the requested date.
        ITINIdentifier idBefore = null;
        Long idBeforeTime = null;
        ITINIdentifier idAfter = null;
        Long idAfterTime = null;
        long targetTime = id.getTinTimespan().getStartDate().getTime();
        for (ITINIdentifier inputId : supplier.getAvailableTins())
        {
            Long inputTime = inputId.getTinTimespan().getStartDate().getTime();
            if (retval.isEmpty() || !retval.get(0).getTinTimespan().equals(inputId.getTinTimespan())) {

                // Same seeding and replacement rules as the midpoint overload.
                if (idBefore == null || (inputTime < targetTime && idBeforeTime < inputTime)) {
                    idBefore = inputId;
                    idBeforeTime = inputTime;
                } else if (idAfter == null || (inputTime > targetTime && idAfterTime > inputTime)) {
                    idAfter = inputId;
                    idAfterTime = inputTime;
                }
            }
        }
        // Either side can stay null when the target lies beyond the first or last input; the
        // caller then clears any list not holding exactly two.
        if (idBefore != null)
        {
            retval.add(idBefore);
        }
        if (idAfter != null)
        {
            retval.add(idAfter);
        }
    }

    /**
     * Results are written into laterTin, which is marked INST_VAL and returned; earlierTin is only
     * read.
     */
    ITINGrid interpolate(ITINGrid earlierTin, ITINGrid laterTin, DateRange range, Date earlierDate, Date laterDate) throws Exception
    {
        laterTin.getTINMetaData().setDssDataType(DssDataType.INST_VAL);

        // When the metadata match as a grid or as a TIN, points are paired by index. Otherwise
        // each earlier value is sampled at the later point's location, with the later point list
        // fetched once on first need.
        boolean isConsistent = Util.isConsistentGrid(earlierTin.getTINMetaData(), laterTin.getTINMetaData()) ||
                Util.isConsistentTin(earlierTin.getTINMetaData(), laterTin.getTINMetaData());
        //If the TINs are not consistent, earlier values are looked up at the locations of the later TIN's points.
        List<ITINPoint> points = null;
        for (int i = 0; i < laterTin.getTinPoints().size(); i++)
        {
            double value;
            if (isConsistent)
            {
                value = earlierTin.getTinPointZForPoint(i);
            }
            else
            {
                if (points == null)
                {
                    points = laterTin.getTinPoints();
                }
                value = TemporalTransformUtilities.getPointValue(earlierTin, points.get(i), earlierTin.getTINMetaData().getStorageToLLConverter());
            }
            // The target time is the start of the requested range; earlierDate and laterDate pass
            // straight through, so an override may ignore them.
            laterTin.setTinPointZForPoint(i, interpBetweenValues(value, earlierDate, laterTin.getTinPointZForPoint(i), laterDate, range.getStartDate()));
        }
        return laterTin;
    }

    double interpBetweenValues(double firstValue, Date firstDate, double lastValue, Date lastDate, Date interpDate)
    {
        // Linear interpolation in milliseconds: with 10 at 00:00 and 20 at 24:00, a target of
        // 06:00 gives 10 + (10/24h)·6h = 12.5. A target at or before firstDate, or a lastDate not
        // after firstDate, returns firstValue; targets past lastDate follow the same line.
        if (interpDate.getTime() - firstDate.getTime() > 0 && lastDate.getTime() - firstDate.getTime() > 0)
        {
            return firstValue + ((lastValue - firstValue) / (double)(lastDate.getTime() - firstDate.getTime())) * (interpDate.getTime() - firstDate.getTime());
        }
        return firstValue;
    }

    @Override
    public LoadableFunction create() {
        return new ComputeInstantaneousData();
    }

    @Override
    public String getName() {
        return "Interpolate Temporally To Specified Interval";
    }
}
