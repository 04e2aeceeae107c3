/*
 * Turns a location string into a DssDataLocation, which may add ".dss" to the name.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;

public class DssDataLocationSelector implements DataLocationSelector<DssDataLocation> {

    @Override
    public DssDataLocation getDataLocationFromString(String location) {
        return new DssDataLocation(location);
    }
}
