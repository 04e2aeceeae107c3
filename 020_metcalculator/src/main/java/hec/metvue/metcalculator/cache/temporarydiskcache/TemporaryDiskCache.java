/*
 * Adapts an on-disk CachedTrnGroup to the TinIO interface. putTin forwards gridded TINs into the
 * group, getAvailableTins lists its date ranges as identifiers, and getTin rebuilds a grid for an
 * identifier's time span. closeWriters refreshes the group's header files. releaseCachedData
 * deletes the files on disk, while releaseReferences drops the in-memory state. Two caches are
 * equal when their groups share a cache directory string.
 */
package hec.metvue.metcalculator.cache.temporarydiskcache;

import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;

public class TemporaryDiskCache implements TinIO {
    private final CachedTrnGroup group;

    public TemporaryDiskCache(String cacheName) {
        group = new CachedTrnGroup(cacheName) {
            // Skip the duration check against the existing entries that a tiled raster group normally performs
            // when a tin is added
            @Override
            protected void checkDurationAgainstExisting(DateRange range) throws IllegalArgumentException{
            }
        };
    }

    @Override
    public void closeWriters() {
        group.updateHeaderFiles();
    }

    @Override
    public void releaseReferences() {
        TinIO.super.releaseReferences();
        group.releaseReferences();
    }

    @Override
    public void releaseCachedData() {
        group.deleteCache();
    }

    @Override
    public boolean hasCachedData() {
        // Empty before the first putTin, and again after releaseReferences clears the group.
        return !group.dateRanges().isEmpty();
    }

    @Override
    public void putTin(ITINGrid tin) {
        // addTin rejects non-gridded TINs too, but this check fails first with its own message.
        if (!(tin instanceof ITRNGrid)) {
            throw new IllegalArgumentException("Temporary Disk Cache only supports gridded data.");
        }

        group.addTin(tin);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        List<ITINIdentifier> retval = new ArrayList<>();
        group.dateRanges().forEach((dateRange) -> {retval.add(new DateRangeIdentifier(dateRange));});
        return retval;
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        // Returns null while the group holds no metadata, as after releaseReferences.
        return group.getTin(id.getTinTimespan());
    }

    @Override
    public boolean isLoggable() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof  TemporaryDiskCache && group.getCacheDirectory().equals(((TemporaryDiskCache)obj).group.getCacheDirectory());
    }

    @Override
    public int hashCode() {
        return group.getCacheDirectory().hashCode();
    }
}
