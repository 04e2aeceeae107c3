package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;

/**
 * This class converts a string version of a location to {@link NcGribDataLocation} object.
 *
 */
public class NcGribDataLocationSelector implements DataLocationSelector<NcGribDataLocation> {

    @Override
    public NcGribDataLocation getDataLocationFromString(String location) {
        // No check is made here; a null or blank location is only skipped later when variables are
        // listed.
        return new NcGribDataLocation(location);
    }
}
