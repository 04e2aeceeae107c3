package hec.metvue.metcalculator.cache;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * This class uses input string TINs that are not needed after this operation is complete, and thus can be cleared
 * after input
 */
public class ConsumerSideTinCache implements TinSupplier, TinConsumer {

    /**
     * Each TIN is removed on its first read through getTin, so a second read of the same id
     * returns null.
     */
    private final MemoryLimitedTinCache map = new MemoryLimitedTinCache();

    public ConsumerSideTinCache() {}

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return new ArrayList<>(map.keySet());
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        return map.getAndRemove(id);
    }

    @Override
    public void putTin(ITINGrid inputTin) {
        // Keyed by the metadata storage object, so that object has to be the identifier later
        // passed to getTin.
        map.put(inputTin.getTINMetaData().getStorageObject(), inputTin);
    }

    @Override
    public void releaseReferences() {
        map.releaseReferences();
        // Cached entries are released before the inherited supplier cleanup runs.
        TinSupplier.super.releaseReferences();
    }
}
