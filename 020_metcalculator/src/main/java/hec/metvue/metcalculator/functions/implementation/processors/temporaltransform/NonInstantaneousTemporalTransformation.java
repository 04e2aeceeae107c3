/*
 * Base for temporal transformations whose output grids cover an interval rather than an instant.
 * For a target id, operate collects every input whose span intersects it. A single input of nearly
 * equal length is returned with its metadata updated; otherwise the inputs are combined using
 * weights from the subclass's getTransformationWeight. getRequiredTinsToCompute refuses inputs
 * whose windows overlap.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class NonInstantaneousTemporalTransformation extends TemporalTransformation
{
    protected NonInstantaneousTemporalTransformation(Date startDate, Date endDate, TimeStep timeStep)
    {
        super(startDate, endDate, timeStep);
    }

    protected NonInstantaneousTemporalTransformation()
    {
    }

    protected NonInstantaneousTemporalTransformation(NonInstantaneousTemporalTransformation temporalTransformation)
    {
        super(temporalTransformation);
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id)
    {
        // Instantaneous targets are rejected before any input is read.
        if(id.getTinTimespan().isInst())
        {
            throw new IllegalArgumentException("Cannot use TransformTinsTemporally to get Instantaneous data. Use InterpolateTinsTemporally");
        }

        List<ITINIdentifier> ids = getRequiredTinsToCompute(supplier, id);
        // If the tin time series exists 1:1 with the identifier, just update the tin info and return it
        // A tolerance of one minute is allowed when comparing the timespans
        if(ids.size() == 1 && Math.abs( ids.get(0).getTinTimespan().getTimeSpanInMs() - id.getTinTimespan().getTimeSpanInMs()) < 60*1000)
        {
            ITINGrid tinToDisaggregate = supplier.getTin(ids.get(0));
            // The grid from the supplier is updated in place and returned as it is.
            TemporalTransformUtilities.updateTinForId(tinToDisaggregate, id);
            List<ITINGrid> tins = new ArrayList<>();
            tins.add(tinToDisaggregate);
            return tins;
        }
        else
        {
            handleLoggingStatement(id, ids);

            List<ITINGrid> tins = new ArrayList<>();
            // Each input's weight is computed against the target span by the subclass.
            tins.add(TemporalTransformUtilities.computeTinCombination(ids, supplier::getTin, inputGridTimespan ->
            {
                return getTransformationWeight(inputGridTimespan, id.getTinTimespan());
            }, id.getTinTimespan()));

            return tins;
        }
    }

    /**
     * Derives readable step strings from span lengths. The input step uses the first id only and
     * stays null when there are no ids.
     */
    private void handleLoggingStatement(ITINIdentifier id, List<ITINIdentifier> ids)
    {
        String inputTimeStepString = null;
        if(!ids.isEmpty())
        {
            TimeStep inputTimeStep = new TimeStep();
            inputTimeStep.setTimeStep(ids.get(0).getTinTimespan().getTimeSpanInMs());
            inputTimeStepString = inputTimeStep.toString();
        }

        TimeStep targetTimeStep = new TimeStep();
        targetTimeStep.setTimeStep(id.getTinTimespan().getTimeSpanInMs());
        String targetTimeStepString = targetTimeStep.toString();

        // A single input whose length differs from the target by a minute or more is reported as
        // disaggregation.
        if(ids.size() == 1)
        {
            log("Disaggregating data with " + inputTimeStepString + " time step to " + targetTimeStepString + " time step", id);
        }
        else
        {
            log("Combining multiple tins of " + id.getTinTimespan() + " time step to " + targetTimeStepString + " time step", id);
        }
    }

    /**
     * Weight of one input grid's contribution to the output span.
     */
    public abstract double getTransformationWeight(DateRange inputGridTimespan, DateRange outputTimeSpan);

    @Override
    protected boolean isInstantaneous()
    {
        return false;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id)
    {
        // Takes every available input that intersects the target, in the supplier's order.
        List<ITINIdentifier> ids = new ArrayList<>();
        for(ITINIdentifier inputId : supplier.getAvailableTins())
        {
            if(id.getTinTimespan().intersects(inputId.getTinTimespan()))
            {
                ids.add(inputId);
            }
        }

        // If there are overlapping tins, it means that we can't universally assume equal distribution to construct the time series.
        // So make the user deal with the overlapping time series before it runs.
        if(checkForTimeWindowOverlaps(ids))
        {
            throw new IllegalArgumentException("Data provided by " + supplier.getTinSupplierName() + " has temporally overlapping data in range " + id.getTinTimespan() + ". These should be corrected prior to disaggregation.");
        }

        return ids;
    }
}
