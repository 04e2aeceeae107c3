package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;

/**
 * This class converts a string version of a location to a {@link NcGribDataLocation} object.
 *
 */
public class NcGribLocationSelector implements DataLocationSelector<NcGribDataLocation>{

    @Override
    public NcGribDataLocation getDataLocationFromString(String location) {
        // Behaves the same as NcGribDataLocationSelector; the selection tools return this one.
        return new NcGribDataLocation(location);
    }
}
