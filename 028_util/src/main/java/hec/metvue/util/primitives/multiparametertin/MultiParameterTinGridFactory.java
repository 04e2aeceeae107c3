package hec.metvue.util.primitives.multiparametertin;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.DataType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 *TIN Factory class to create TINGrid with underlying support for multiparameter slices
 * that is NOT as a separate TIN for each parameter/slice
 * 
 * Currently only supports WindTINGrid
 */
public class MultiParameterTinGridFactory
{
    /**
     * Holds static methods only and is never instantiated.
     */
    private MultiParameterTinGridFactory()
    {
        
    }
    
    /**
     * Determine if multiparameter implementation supports a particular parameter combination
     * @param parameters Parameters (slices) to be carried in the TIN definition
     * @return true if supported, false if not supported
     */
    public static boolean isParameterCombinationSupported(Collection<String> parameters)
    {
        // Wind speed plus wind direction is the only combination handled, so this must stay in
        // step with getCombinedParameterTin.
        return isWindSpeedAndDirection(parameters);
    }
    
    private static boolean isWindSpeedAndDirection(Collection<String> parameters)
    {
        // The size check of 2 rejects any set that carries an extra parameter alongside speed and
        // direction.
        return parameters.size() == 2 && parameters.contains(DataType.wind_speed.name())
                && parameters.contains(DataType.wind_direction.name());        
    }
    
    /**
     * Get a tin for multiparameter representation
     * @param idMap IDs to aggregate together to create the TIN
     * @param tinAggregator aggregator to be invoked for each parameter slice
     * @return generated TIN or null if it cannot create a TIN with the provided data
     */
    public static ITINGrid getCombinedParameterTin(Map<String, List<ITINIdentifier>> idMap
            , Function<List<ITINIdentifier>, ITINGrid> tinAggregator)
    {
        ITINGrid retval = null;
        Map<String, ITINGrid> aggregatedTins = new HashMap<>();
        // Every slice is aggregated before the combination is checked, so an unsupported map still
        // runs tinAggregator on each entry. A null aggregate is stored as null.
        idMap.forEach((key, value) -> aggregatedTins.put(key, tinAggregator.apply(value)));
        
        if(isWindSpeedAndDirection(idMap.keySet()))
        {
            retval = getWindDirectionAndSpeedTin(aggregatedTins);
        }
        
        return retval;
    }

    /**
     * Expects a non-empty map holding both wind keys. An empty map makes next() throw
     * NoSuchElementException.
     */
    private static ITINGrid getWindDirectionAndSpeedTin(Map<String, ITINGrid> aggregatedTins)
    {
        WindTINGrid retval = null;
        if(aggregatedTins.containsValue(null))
        {
            return null;
        }
        // The size and the TRN type come from whichever TIN the HashMap iterates first. Only the
        // size is then checked against the others.
        int size = aggregatedTins.values().iterator().next().getTinPoints().size();
        boolean isTRN = aggregatedTins.values().iterator().next() instanceof ITRNGrid;
        boolean isConsistentSize = true;
        for(ITINGrid tin : aggregatedTins.values())
        {
            if(tin.getTinPoints().size() != size)
            {
                // A size mismatch leaves retval null, so the caller gets null rather than a partly
                // aligned grid.
                isConsistentSize = false;
                break;
            }
        }

        // only return WindTINGrid if sizes match for the wind speed and direction
        if(isConsistentSize)
        {
            // copy the z values of the wind direction TIN; the wind speed TIN is wrapped as is
            double[] directionArray = new double[size];
            for(int i = 0; i < size; i++)
            {
                // Index i in the direction TIN is assumed to be the same location as index i in
                // the speed TIN; only the counts were checked.
                directionArray[i] = aggregatedTins.get(DataType.wind_direction.name()).getTinPointZForPoint(i);
            }
            
            if(isTRN)
            {
                // This cast can fail if the speed TIN is not a TRN grid while the first-iterated
                // TIN was.
                retval = new WindTRNGrid((ITRNGrid)aggregatedTins.get(DataType.wind_speed.name()), directionArray);                
            }
            else
            {
                retval = new WindTINGrid(aggregatedTins.get(DataType.wind_speed.name()), directionArray);                
            }
        }
        
        return (retval);
    }
}
