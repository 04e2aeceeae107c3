/*
 * Bundles the DSS location and product selectors. Each call returns a new, stateless instance.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;
import hec.metvue.util.ioprovider.selection.DataProductSelector;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;

public class DssDataSelectionTools implements DataSelectionTools<DssDataLocation, DssGridIdentifier> {

    @Override
    public DataLocationSelector<DssDataLocation> getDataLocationSelector() {
        return new DssDataLocationSelector();
    }

    @Override
    public DataProductSelector<DssDataLocation, DssGridIdentifier> getDataVariableSelector() {
        return new DssDataProductSelector();
    }
}
