package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid.COINCIDENTPOINTACTION;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleBinaryOperator;

import rma.util.RMAConst;

/**
 * Computes a temporal statistic from multiple tins and returns a single aggregated tin.
 */
public class ComputeTemporalStatistic implements TransparentMultiTinFunction
{

    public enum MissingValueHandling
    {
        IGNORE, // ignore all missing values, unless all values are missing in which case the result is missing
            LEAVE_MISSING // any missing value results in missing value
    }
    private final COINCIDENTPOINTACTION statistic;
    private MissingValueHandling missingValueHandling = MissingValueHandling.IGNORE; // ignore missing values by default

    public ComputeTemporalStatistic(COINCIDENTPOINTACTION statistic)
    {
        this.statistic = statistic;
    }

    public void setMissingValueHandling(MissingValueHandling missingValueHandling)
    {
        this.missingValueHandling = missingValueHandling;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
    {
        List<ITINIdentifier> tins = new ArrayList<>();
        tins.add(new DateRangeIdentifier(supplier.getAvailableDateRange()));
        return tins;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id)
    {
        List<ITINIdentifier> ids = supplier.getAvailableTins();
        // The first tin fixes the point count, the output template and the target Z units; an
        // empty id list throws here.
        ITINGrid tin = supplier.getTin(ids.get(0)); // assumes all tins are same template
        // Every tin is read through a unit conversion to the first tin's Z units, so min, max and
        // sums combine like quantities.
        supplier = getConsistentUnitSupplier(supplier, tin);

        ITINGrid retval;
        try
        {
            retval = TemporalTransformUtilities.cloneTinForTransform(tin, id.getTinTimespan());
        }
        catch (Exception e)
        {
            // what do we do with a tin that won't clone?
            // can we output events if there are no metadata?
            // for now just use the input tin, probably won't work out so well.
            retval = tin;
        }

        // Starts at 0.0 for each point, which is a valid value, so sums begin from zero; min and
        // max overwrite it on the first tin instead.
        double values[] = new double[tin.getTinPoints().size()];
        performStatisticComputation(supplier, values, tin, ids);

        // now set the results of the temporal transform for output.
        for (int i = 0; i < values.length; ++i)
        {
            retval.setTinPointZForPoint(i, values[i]);
        }
        List<ITINGrid> tins = new ArrayList<>();
        tins.add(retval);
        return tins;
    }

    private static TinSupplier getConsistentUnitSupplier(TinSupplier supplier, ITINGrid tin)
    {
        List<MetCalculatorFunction> consistentUnitSupplier = new ArrayList<>();
        consistentUnitSupplier.add(supplier);
        consistentUnitSupplier.add(new ConvertTinZUnits(tin.getGridZUnits()));
        supplier = HandlerFactory.convertToHandler(consistentUnitSupplier);
        return supplier;
    }

    private void performStatisticComputation(TinSupplier supplier, double[] values, ITINGrid tin, List<ITINIdentifier> ids)
    {
        // Counts only the values folded into a sum, so the average divides by the number of
        // contributing tins, not by ids.size().
        int[] aggregationCount = new int[values.length]; // used to count values that are considered in the aggregation by count

        for (int i = 0; i < ids.size(); ++i)
        {
            if (i > 0)
            {
                // The first tin is already in hand from operate and is reused for index 0 to avoid
                // a second fetch.
                tin = supplier.getTin(ids.get(i));
            }
            for (int j = 0; j < values.length; j++)
            {
                double value = tin.getTinPointZForPoint(j);
                applyCombineFunctions(values, i, j, value, aggregationCount);
            }
        }
        // A point with a count of zero gives 0.0/0 = NaN, so an all-missing or all-zero point
        // averages to missing.
        if (COINCIDENTPOINTACTION.AverageButIgnoreZero.equals(statistic) || COINCIDENTPOINTACTION.Average.equals(statistic))
        {
            for (int i = 0; i < values.length; i++)
            {
                // replace the value with the average across all data sets instead of the sum of all data sets.
                values[i] = values[i] / aggregationCount[i];
            }
        }
        else if (COINCIDENTPOINTACTION.Aggregate.equals(statistic))
        {
            for (int i = 0; i < values.length; i++)
            {
                // no valid value contributed to the total, so the result is missing.
                if (aggregationCount[i] == 0)
                {
                    values[i] = Double.NaN;
                }
            }
        }
    }

    private void applyCombineFunctions(double[] values, int i, int j, double value, int[] aggregationCount)
    {
        switch (statistic)
        {
            case UseMax -> {
                // Seeding with the first tin's value, even when missing, lets IGNORE mode replace
                // a missing seed with the first later valid value.
                if (i == 0)
                {
                    values[j] = value;
                }
                else
                {
                    maxCombine(values, j, value);
                }
            }
            case UseMin -> {
                if (i == 0)
                {
                    values[j] = value;
                }
                else
                {
                    minCombine(values, j, value);
                }
            }
            // Statistics not listed here leave values at 0.0 for every point.
            case Average, AverageButIgnoreZero, Aggregate -> {
                sumCombine(values, j, value, aggregationCount, statistic);
            }
        }
    }

    private void sumCombine(double[] values, int j, double value, int[] aggregationCount, COINCIDENTPOINTACTION statistic)
    {
        combine(values, j, value, (existingValue, valueToCombine) ->
        {
            // The count rises only when combine actually applies the operator, that is when both
            // the running value and the new value are valid.
            if (!COINCIDENTPOINTACTION.AverageButIgnoreZero.equals(statistic) || valueToCombine != 0)
            {
                // if eliminate zeros from average, don't count them towards aggregation
                aggregationCount[j] += 1;
            }
            return existingValue + valueToCombine;
        });
    }

    private void minCombine(double[] values, int j, double value)
    {
        combine(values, j, value, Math::min);
    }

    private void maxCombine(double[] values, int j, double value)
    {
        combine(values, j, value, Math::max);
    }

    /**
     * Missing values follow missingValueHandling: IGNORE keeps the last valid result,
     * LEAVE_MISSING makes the point NaN for good.
     */
    private void combine(double values[], int j, double value, DoubleBinaryOperator combineFunction)
    {
        if (RMAConst.isValidValue(value))
        {
            if (RMAConst.isValidValue(values[j]))
            {
                values[j] = combineFunction.applyAsDouble(values[j], value);
            }
            else
            {
                // previous value was missing, ignore it and replace it with the current value
                if (MissingValueHandling.IGNORE.equals(missingValueHandling))
                {
                    values[j] = value;
                }
                else // a missing value was already found, so the result stays missing
                {
                    // In LEAVE_MISSING mode an invalid running value can only come from an earlier
                    // missing input, so it stays NaN.
                    values[j] = Double.NaN;
                }
            }
        }
        else // current value is missing
        {
            if (MissingValueHandling.LEAVE_MISSING.equals(missingValueHandling))
            {
                values[j] = Double.NaN;
            }
        }
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id)
    {
        return supplier.getAvailableTins();
    }

    @Override
    public String getName()
    {
        // Average and AverageButIgnoreZero share one name, so getName does not tell them apart.
        switch (this.statistic)
        {
            case UseMax:
                return "Compute Maximum Values";
            case UseMin:
                return "Compute Minimum Values";
            case Average, AverageButIgnoreZero:
                return "Compute Average Values";
            case Aggregate:
                return "Compute Total Values";
            default:
                return "Compute Temporal Statistic";
        }
    }

}
