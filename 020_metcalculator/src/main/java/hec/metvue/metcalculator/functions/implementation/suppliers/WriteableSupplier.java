/*
 * A supplier with no data. It accepts any JSON in load, offers no identifiers and returns null
 * from getTin, so it can be created and loaded like the other suppliers.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers;

import com.google.gson.JsonObject;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.Collections;
import java.util.List;

public class WriteableSupplier implements TinSupplier, LoadableFunction {
    @Override
    public LoadableFunction create() {
        return new WriteableSupplier();
    }

    @Override
    public boolean load(JsonObject object) {
        return true;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return Collections.emptyList();
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        // Returns null for any identifier, since getAvailableTins offers none.
        return null;
    }
}
