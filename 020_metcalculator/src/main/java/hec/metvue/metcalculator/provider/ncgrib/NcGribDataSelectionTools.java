package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;
import hec.metvue.util.ioprovider.selection.DataProductSelector;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;

/**
 * These selection tools allow netcdf files containing GRIB data to be selected
 *
 */
public class NcGribDataSelectionTools implements DataSelectionTools<NcGribDataLocation, NcGribIdentifier> {

    /**
     * Get a data location selector specifically for nc files
     *
     * @return the data location selector
     */
    @Override
    public DataLocationSelector<NcGribDataLocation> getDataLocationSelector() {
        // Builds a new selector on every call; no state is kept between calls.
        return new NcGribLocationSelector();
    }

    /**
     * Get a data product selector for specifically nc files
     *
     * @return the data product selector
     */
    @Override
    public DataProductSelector<NcGribDataLocation, NcGribIdentifier> getDataVariableSelector() {
        // Returns a fresh selector per call, which reads the files anew each time options are
        // requested.
        return new NcGribDataProductSelector();
    }
}
