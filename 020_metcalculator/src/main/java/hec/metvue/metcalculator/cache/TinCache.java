/*
 * Reads and writes TINs through the shared `CachedTinProvider` singleton, using `index` to select
 * the slot for descriptor listing, writes and `hasCachedData`. A read passes only the identifier,
 * fresh options and an empty list. Read failures are logged at SEVERE and returned as null.
 * `releaseCachedData` releases the provider's resources as a whole, not only this index.
 */
package hec.metvue.metcalculator.cache;

import hec.metvue.base.tin.io.cached.CachedTinProvider;
import hec.metvue.metcalculator.logging.MetCalculatorLogSourceIdentifier;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class TinCache implements TinIO {

    private final int index;

    public TinCache(int index) {
        this.index = index;
    }


    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return CachedTinProvider.getInstance().getDescriptors(index);
    }

    /**
     * Catches any exception so a failed read yields null rather than propagating.
     */
    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        try {
            return CachedTinProvider.getInstance().readTinGrid(id, new TinReadOptions(
                    new MetCalculatorLogSourceIdentifier()), new ArrayList<>(), new AtomicBoolean(), null);
        } catch (Exception ex) {
            MetCalculatorLoggerManager.getLogger(TinCache.class).log(Level.SEVERE, ex,
                    () -> "Unable to read: " + id.getDisplayName(null, null, null));
        }
        return null;
    }

    @Override
    public void putTin(ITINGrid tin) {
        // The save identifier is the image begin time in milliseconds, so two TINs with the same
        // begin time written to one index share an identifier.
        CachedTinProvider.WrappedLongTinIdentifier saveId = new CachedTinProvider.WrappedLongTinIdentifier(
                tin.getTINMetaData().getImageBegTime().getTime());
        CachedTinProvider.getInstance().writeTinGrid(index, tin, 2000000, saveId, new WriteConstraints(), new ArrayList<>());
    }

    @Override
    public void releaseCachedData() {
        CachedTinProvider.getInstance().releaseCachedResources();
    }

    @Override
    public boolean hasCachedData() {
        return !CachedTinProvider.getInstance().getDescriptors(index).isEmpty();
    }
}
