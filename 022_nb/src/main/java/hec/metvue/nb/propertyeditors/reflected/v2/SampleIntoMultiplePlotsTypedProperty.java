/*
 * Property that reuses the supplier/consumer behavior of GenericTypedProperty but makes
 * writability depend on workstation-wide sampling state.
 */
package hec.metvue.nb.propertyeditors.reflected.v2;

import hec.metvue.gui.prefs.workspace.WorkstationManager;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class SampleIntoMultiplePlotsTypedProperty<T> extends GenericTypedProperty<T> {

    public SampleIntoMultiplePlotsTypedProperty(Supplier<T> getter, Consumer<T> setter, String propName, String propDisplay, String propDescr) { 
        super(getter, setter, propName, propDisplay, propDescr);
    }

    /**
     * Evaluated on every call, so writability tracks the current workstation setting, not the one
     * at construction.
     */
    @Override
    public boolean canWrite() {
        // Only writable while sampling from multiple map windows is enabled.
        return WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows();
    }

}
