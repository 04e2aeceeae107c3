package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

import java.util.List;
import java.util.Map;

/**
 * Picks a data product at a location by named fields (such as DSS pathname parts), and gives back
 * the location and field values of a product, in the order of getSelectableFields.
 */
public interface DataProductSelector<T extends DataLocation, U extends DateRangeIdentifier>
{
    List<String> getSelectableFields(T dataLocation);

    /**
     * The keys are names from getSelectableFields for the same location.
     */
    DataProductInformation<U> getDataProduct(T dataLocation, Map<String, String> selectedFieldValues);

    T getLocation(DataProductInformation<U> dataProductInformation);

    /**
     * The values are in the same order as getSelectableFields, so pairing the two lists gives the
     * map that getDataProduct takes.
     */
    List<String> getFields(DataProductInformation<U> dataProductInformation);
}
