/*
 * Property that reuses the supplier/consumer behavior of GenericTypedProperty and only fixes its
 * writability.
 */
package hec.metvue.nb.propertyeditors.reflected.v2;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class SampleFromMultiplePlotsTypedProperty<T> extends GenericTypedProperty<T> {

    public SampleFromMultiplePlotsTypedProperty(Supplier<T> getter, Consumer<T> setter, String propName, String propDisplay, String propDescr) { 
        super(getter, setter, propName, propDisplay, propDescr);
    }

    /**
     * Reported as always writable, regardless of workstation state.
     */
    @Override
    public boolean canWrite() {
        return true;
    }

}
