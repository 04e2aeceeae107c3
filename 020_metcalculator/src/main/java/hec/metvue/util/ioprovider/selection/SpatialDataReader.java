package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * A registered reader of spatial data (grids or TINs); readers are found through the lookup under
 * this type.
 */
public interface SpatialDataReader<T extends DataLocation, U extends DateRangeIdentifier> extends DataSelectionToolsProvider<T, U>
{
}
