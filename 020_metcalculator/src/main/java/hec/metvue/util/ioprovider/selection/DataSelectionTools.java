package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * The selectors that find a location and a product on it for one kind of data source.
 */
public interface DataSelectionTools<T extends DataLocation, U extends DateRangeIdentifier>
{
    DataLocationSelector<T> getDataLocationSelector();

    /**
     * This selects the product on a location given by getDataLocationSelector.
     */
    DataProductSelector<T, U> getDataVariableSelector();
}
