/*
 * Serves grids for a fixed list of identifiers through TINFactory using the given read options.
 * getTin reads under the object's lock, hands the previous grid to the factory and keeps the
 * result for the next read. Error messages collect in one map that persists across calls.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinProviderSupplier implements TinSupplier {
    private final List<ITINIdentifier> ids;
    private TinReadOptions readOptions;
    /**
     * Can be seeded through setTinGridToReuse before the first read.
     */
    private ITINGrid tinToReuse = null;
    /**
     * Accumulates messages from every read. This class never clears or exposes it.
     */
    private final Map<String, List<ErrorMessage>> errorMessageMap = new HashMap<>();

    public TinProviderSupplier(List<ITINIdentifier> ids, TinReadOptions readOptions) {
        this.ids = ids;
        this.readOptions = readOptions;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        // A copy is returned, so callers can change the list without affecting ids.
        return new ArrayList<>(ids);
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        // Synchronize internally so only one thread at a time reads from the provider.
        synchronized (this) {
            log("Reading data from TIN Provider", id);
            this.tinToReuse = TINFactory.readTINObject(
                    this.readOptions,
                    id, this.tinToReuse, errorMessageMap,
                    null);

            return this.tinToReuse;
        }
    }

    public void setTinGridToReuse(ITINGrid tinToReuse) {
        this.tinToReuse = tinToReuse;
    }

    public void setReadOptions(TinReadOptions options) {
        this.readOptions = options;
    }
}
