/*
 * Supplies data products for file locations. There are no selectable fields, so every field query
 * returns an empty collection, and each product is built directly from the location.
 */
package hec.metvue.metcalculator.provider.file;

import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataProductSelector;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 * Implements a DataProductSelector for handling Files. Since we're
 * handling paths here, there are no selectable fields, which means that the
 * getSelectableFields and getFieldOptions methods return empty collections.
 */
public class FileDataProductSelector implements DataProductSelector<FileDataLocation, FileGridIdentifier> {

    @Override
    public List<String> getSelectableFields(FileDataLocation dataLocation) {
        return Collections.emptyList();
    }

    /**
     * Both arguments are ignored; the result is always an empty map.
     */
    public Map<String, List<String>> getFieldOptions(List<FileDataLocation> dataLocations, Map<String, String> currentSelection) {
        return Collections.emptyMap();
    }

    @Override
    public FileDataProduct getDataProduct(FileDataLocation dataLocation, Map<String, String> selectedFieldValues) {
        // The selected values are ignored. Each call builds a new FileDataProduct, which reads the
        // header of the first file.
        return new FileDataProduct(dataLocation);
    }


    @Override
    public FileDataLocation getLocation(DataProductInformation<FileGridIdentifier> dataProductInformation) {
        // The cast assumes the product came from getDataProduct; any other implementation throws
        // ClassCastException.
        FileDataProduct product = (FileDataProduct) dataProductInformation;
        return product.getFileDataLocation();
    }

    @Override
    public List<String> getFields(DataProductInformation<FileGridIdentifier> dataProductInformation) {
        return Collections.emptyList();
    }
}
