/*
 * Keeps an undo/redo history of TIN caches as two stacks: dataCache holds applied states with the
 * current one last, and dataCacheForRedo holds undone ones. A cache factory must be set before
 * loadCaches or getNewCache. Each new cache is requested at the next position (size + 1), and
 * starting a new one drops every redo entry.
 */
package hec.metvue.metcalculator.griddataeditor.compute;

import hec.metvue.metcalculator.cache.CacheFactory;
import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.cache.WriteToCache;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;

import java.util.ArrayList;
import java.util.List;

public class CachedOperations {

    private final List<TinIO> dataCache = new ArrayList<>();
    private final List<TinIO> dataCacheForRedo = new ArrayList<>();

    private CacheFactory cacheFactory;

    public void setCacheFactory(CacheFactory cacheFactory) {
        this.cacheFactory = cacheFactory;
    }

    public TinIO getCurrentCache() {

        if (dataCache.isEmpty()) {
            return null;
        }

        return dataCache.get(dataCache.size() - 1);
    }

    public void loadCaches(String name) {

        TinIO retval = cacheFactory.getCache(name, dataCache.size() + 1);
        // The loop stops at the first cache with no data, or one already listed. With two stored,
        // positions 1 and 2 are added, and position 3 ends the loop.
        while (retval.hasCachedData() && !dataCache.contains(retval)) {
            dataCache.add(retval);
            retval = cacheFactory.getCache(name, dataCache.size() + 1);
        }
    }

    public TinConsumer getNewCache(String name) {
        TinIO retval = cacheFactory.getCache(name, dataCache.size() + 1);
        dataCache.add(retval);
        clearRedoActions();
        return new WriteToCache(retval);
    }

    private void clearRedoActions() {
        clearCache(dataCacheForRedo);
    }

    void clearCaches() {
        clearCache(dataCache);
        clearCache(dataCacheForRedo);
    }

    private void clearCache(List<TinIO> cache) {
        cache.forEach(TinIO::releaseCachedData);
        cache.clear();
    }

    boolean canUndo() {
        // At least one state always stays, so the first cache can never be undone.
        return dataCache.size() > 1;
    }

    void undo() {
        if (canUndo()) {
            // Moves the newest state onto the redo stack rather than releasing its data.
            dataCacheForRedo.add(dataCache.remove(dataCache.size() - 1));
        }
    }

    boolean canRedo() {
        return !dataCacheForRedo.isEmpty();
    }

    void redo() {
        if (canRedo()) {
            dataCache.add(dataCacheForRedo.remove(dataCacheForRedo.size() - 1));
        }
    }

    public boolean hasCachedData() {
        return !dataCache.isEmpty() && dataCache.get(dataCache.size() - 1).hasCachedData();
    }
}
