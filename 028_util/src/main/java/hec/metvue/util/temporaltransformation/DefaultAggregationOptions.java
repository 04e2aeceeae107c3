/*
 * Maps a data name to a coincident point action by trying an exact type lookup, then a looser
 * contains lookup, then the base action map; names matching neither lookup fall back to Aggregate.
 */
package hec.metvue.util.temporaltransformation;

import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DataType;

public class DefaultAggregationOptions implements IAggregationOptions{

    @Override
    public ITINGrid.COINCIDENTPOINTACTION getAggregationOptionForData(String dataName){
        DataType dt = DataType.getDataTypeFromName(dataName);
        if(dt == null)
            dt = DataType.getDataTypeFromNameIfContains(dataName);

        if(dt != null)
            return IAggregationOptions.getBaseActionMap().get(dt);
        else
            return ITINGrid.COINCIDENTPOINTACTION.Aggregate;        
    }

    /**
     * Builds a fresh instance on each call, which works because the class keeps no state.
     */
    public static ITINGrid.COINCIDENTPOINTACTION getCoincidentPointAction(String name)
    {
        return (new DefaultAggregationOptions()).getAggregationOptionForData(name);
    }
}
