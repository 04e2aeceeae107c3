package hec.metvue.util.temporaltransformation;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.interfaces.tin.ITINGrid.COINCIDENTPOINTACTION;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Methods for converting to and from DSS data types and coincident point actions
 *
 */
public class DataTypeConversion
{

    private static final MinComparator MINCOMPARE = new MinComparator();
    private static final MaxComparator MAXCOMPARE = new MaxComparator();

    /**
     * Convert a coincident point action to a DssDataType.
     *
     * @param cpa The coincident point action to convert.
     * @return The DssDataType representing the input coincident point action.
     */
    public static DssDataType getDataTypeFromCoincidentPointAction(COINCIDENTPOINTACTION cpa)
    {
        // A null action, and any action not listed below such as Aggregate, maps to PER_CUM.
        DssDataType retval = DssDataType.PER_CUM;
        if (null != cpa)
        {
            switch (cpa)
            {
                case Average:
                // Zero values being ignored has no counterpart among data types, so this case maps
                // to PER_AVER like Average.
                case AverageButIgnoreZero:
                    retval = DssDataType.PER_AVER;
                    break;
                case UseMin:
                    retval = DssDataType.PER_MIN;
                    break;
                case UseMax:
                    retval = DssDataType.PER_MAX;
                    break;
            }
        }
        return retval;
    }

    /**
     * Convert a DssDataType to a coincident point action.
     *
     * @param outputDataType The DssDataType to convert.
     * @return The coincident point action representing the input data type.
     */
    public static COINCIDENTPOINTACTION getCoincidentPointAction(DssDataType outputDataType)
    {
        // This is not the inverse of the method above: AverageButIgnoreZero is never produced, and
        // PER_CUM, INST_VAL and null all become Aggregate.
        COINCIDENTPOINTACTION retval;
        if (DssDataType.PER_AVER.equals(outputDataType))
        {
            retval = COINCIDENTPOINTACTION.Average;
        }
        else if (DssDataType.PER_MAX.equals(outputDataType))
        {
            retval = COINCIDENTPOINTACTION.UseMax;
        }
        else if (DssDataType.PER_MIN.equals(outputDataType))
        {
            retval = COINCIDENTPOINTACTION.UseMin;
        }
        else
        {
            retval = COINCIDENTPOINTACTION.Aggregate;
        }
        return retval;
    }

    /**
     * Get the default DssDataType for a tin grid meta data.
     *
     * @param md The tin grid meta data to get the recommended DssDataType for.
     * @return The recommended DssDataType for saving tin grids with meta data of this input type.
     */
    public static DssDataType getDefaultDataType(ITINMetaData md)
    {
        // A null meta data gives PER_CUM. A stored DSS type on the meta data is used as is, and
        // the data name only decides when none is stored.
        DssDataType dataType = DssDataType.PER_CUM;
        if (md != null)
        {
            dataType = md.getDssDataType();
            if (dataType == null)
            {
                COINCIDENTPOINTACTION cpa = new DefaultAggregationOptions().getAggregationOptionForData(md.getDataType());
                if (COINCIDENTPOINTACTION.Aggregate.equals(cpa))
                {
                    dataType = DssDataType.PER_CUM;
                }
                else
                {
                    dataType = DssDataType.PER_AVER;
                }
            }
        }
        return dataType;
    }

    /**
     * Get a list of suggested possible DssDataTypes for a collection of tin identifiers.
     *
     * @param tinIdList The collection of tin identifiers to inspect to get the list of data types.
     * @param inputDataType The data type of the input tin identifiers.
     * @param outputTimeInterval The output time interval in milliseconds.
     * @return The list of suggested possible DssDataTypes. The results depend on the inputDataType, the
     * outputTimeInterval, and the time interval of the input tin identifiers.
     */
    public static List<DssDataType> getPossibleDataTypes(List<ITINIdentifier> tinIdList, DssDataType inputDataType, long outputTimeInterval)
    {
        List<DssDataType> retval = new ArrayList<>();
        // This is the largest gap between consecutive start times. With one identifier it is that
        // identifier's span, and with an empty list it is -1.
        long maxInterval = getInterval(tinIdList, MAXCOMPARE);
        // Max or min input cannot be turned into a finer interval, so coarser max or min input
        // gives an empty list. A null input type also gives an empty list.
        if (inputDataType == null || (maxInterval > outputTimeInterval && (DssDataType.PER_MAX.equals(inputDataType) || DssDataType.PER_MIN.equals(inputDataType))))
        {
            return retval;
        }
        // This is strictly coarser output. Equal intervals are not aggregation, so max and min are
        // only offered when the output interval is longer.
        boolean isAggregate = maxInterval < outputTimeInterval;
        // The input type always comes first in a non-empty result. For example, PER_AVER input of
        // 1 hour aggregated to 1 day gives PER_AVER, INST_VAL, PER_MAX, PER_MIN.
        retval.add(inputDataType);
        if (DssDataType.PER_AVER.equals(inputDataType))
        {
            retval.add(DssDataType.INST_VAL);
        }
        else if (DssDataType.INST_VAL.equals(inputDataType))
        {
            retval.add(DssDataType.PER_AVER);
        }

        // if (per aver or inst vals) and (inputInterval < outputInterval) then add max / min options
        if (isAggregate && (DssDataType.PER_AVER.equals(inputDataType) || DssDataType.INST_VAL.equals(inputDataType)))
        {
            retval.add(DssDataType.PER_MAX);
            retval.add(DssDataType.PER_MIN);
        }

        return retval;
    }

    /**
     * The comparator decides whether a new gap replaces the current one: MAXCOMPARE keeps the
     * largest gap and MINCOMPARE the smallest. Gaps are taken from list order, so the list is
     * expected sorted by start time.
     */
    private static long getInterval(List<ITINIdentifier> tinIdList, BiFunction<Long, Long, Boolean> comparator)
    {
        long retval = -1;
        if (tinIdList.size() == 1)
        {
            retval = tinIdList.get(0).getTinTimespan().getTimeSpanInMs();
        }
        else if (tinIdList.size() > 1)
        {
            // Starts at 1 and compares from index 2, so every consecutive pair is checked once.
            // For starts at 0h, 1h and 3h, MAXCOMPARE gives 2h.
            retval = tinIdList.get(1).getTinTimespan().getStartDate().getTime() - tinIdList.get(0).getTinTimespan().getStartDate().getTime();
            for (int i = 2; i < tinIdList.size(); i++)
            {
                long diff = tinIdList.get(i).getTinTimespan().getStartDate().getTime() - 
                        tinIdList.get(i - 1).getTinTimespan().getStartDate().getTime();
                if (comparator.apply(diff, retval))
                {
                    retval = diff;
                }
            }
        }
        return retval;
    }

    /**
     * Wraps a less-than test on boxed Longs as a BiFunction so getInterval can take either
     * direction.
     */
    private static final class MinComparator implements BiFunction<Long, Long, Boolean>
    {
        @Override
        public Boolean apply(Long t, Long u)
        {
            return t < u;
        }

    }

    private static final class MaxComparator implements BiFunction<Long, Long, Boolean>
    {
        @Override
        public Boolean apply(Long t, Long u)
        {
            return t > u;
        }

    }
}
