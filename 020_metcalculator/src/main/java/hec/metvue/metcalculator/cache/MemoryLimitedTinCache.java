/*
 * Stores TINs keyed by identifier object identity, either in a heap map or, when memory looks
 * short, as a file-backed data group under a per-identifier directory. The lock on `inMemoryCache`
 * guards both maps. A put decides the tier once, using `MetCalculator`'s byte-limit check and the
 * JVM's free memory. A read of a disk entry rebuilds a new grid from its group each time. Removals
 * delete a group's files and call `MetCalculator.recomputeMemoryUsage()` so later puts see the new
 * total.
 */
package hec.metvue.metcalculator.cache;

import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.base.tin.io.io.TinGroup;
import hec.metvue.base.tin.spatialUtil.TriangulatedPointsCreator;
import hec.metvue.metcalculator.MetCalculator;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.DateRange;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds TINs in memory while memory allows, otherwise stores them in a disk-backed data group.
 */
public class MemoryLimitedTinCache {

    /**
     * As an `IdentityHashMap`, a lookup with an equal but distinct identifier object is a miss;
     * callers must pass the same instance they stored.
     */
    private final Map<ITINIdentifier, ITINGrid> inMemoryCache = new IdentityHashMap<>();
    /**
     * Maps each identifier spilled by `put` to the group whose files hold its data.
     */
    private final Map<ITINIdentifier, FileBackedDataGroup<? extends DynamicDataTinEditSupport>> diskCache
            = new IdentityHashMap<>();

    public MemoryLimitedTinCache() {

    }

    /**
     * Returns a snapshot of both tiers in a `HashSet`, which uses `equals`/`hashCode`, so distinct
     * but equal identifiers appear only once in it.
     */
    public Set<ITINIdentifier> keySet() {
        Set<ITINIdentifier> retval;
        synchronized (inMemoryCache) {
            retval = new HashSet<>(inMemoryCache.keySet());
            retval.addAll(diskCache.keySet());
        }
        return retval;
    }

    public boolean containsKey(ITINIdentifier id) {
        boolean found;
        synchronized (inMemoryCache) {
            found = inMemoryCache.containsKey(id) || diskCache.containsKey(id);
        }
        return found;
    }

    public boolean isInMemory(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            return inMemoryCache.containsKey(id);
        }
    }

    public boolean isDiskCached(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            return diskCache.containsKey(id);
        }
    }

    /**
     * A disk entry stays cached; each call reloads it from files into a new grid object.
     */
    public ITINGrid get(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            return getTinFromMapOrCache(id);
        }
    }

    /**
     * Spills to disk when over the calculator's byte limit or when free heap is below points × 16
     * bytes. For example, 1,000,000 points need 16,000,000 bytes, so with 10 MB free the TIN goes
     * to disk. `freeMemory()` counts only the currently allocated heap. Only the heap path
     * recomputes usage here.
     */
    public void put(ITINIdentifier id, ITINGrid tin) {
        synchronized (inMemoryCache) {
            if (MetCalculator.isAboveMaxNumBytes() || Runtime.getRuntime().freeMemory() < tin.getTinPoints().size()
                    * 8L * 2L) {
                cacheTin(id, tin);
            } else {
                inMemoryCache.put(id, tin);
                MetCalculator.recomputeMemoryUsage();
            }
        }
    }

    /**
     * Takes the entry out of whichever tier holds it. A disk entry is loaded first and then its
     * files are deleted. Null is returned if the id is in neither tier, though usage is still
     * recomputed.
     */
    public ITINGrid getAndRemove(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            ITINGrid tin = null;
            if (inMemoryCache.containsKey(id)) {
                tin = inMemoryCache.remove(id);
                MetCalculator.recomputeMemoryUsage();
            } else {
                // A disk-cached TIN is reloaded from its group before its cache files are
                // deleted.
                FileBackedDataGroup<? extends DynamicDataTinEditSupport> group = diskCache.get(id);
                if (group != null) {
                    tin = loadFromDataGroup(id, group);
                }
                removeCachedTin(id);

            }
            return tin;
        }
    }

    /**
     * Checks the disk tier first, deleting the group's files; otherwise it drops the heap entry
     * and recomputes usage.
     */
    public void remove(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            if (diskCache.containsKey(id)) {
                removeCachedTin(id);
            } else if (inMemoryCache.containsKey(id)) {
                inMemoryCache.remove(id);
                MetCalculator.recomputeMemoryUsage();
            }
        }
    }


    /**
     * The nested lock is reentrant, so calling this while already holding `inMemoryCache` does not
     * block.
     */
    private ITINGrid getTinFromMapOrCache(ITINIdentifier id) {
        synchronized (inMemoryCache) {
            ITINGrid tin = null;
            if (inMemoryCache.containsKey(id)) {
                tin = inMemoryCache.get(id);
            } else if (diskCache.containsKey(id)) {
                tin = getCachedTin(id);
            }

            return tin;
        }
    }

    /**
     * Builds a relative directory named from the identifier's identity hash, matching the
     * identity-keyed maps.
     */
    private String getCacheDirectory(ITINIdentifier id) {
        return "MemoryLimitedTinCache/" + getCacheName(id);
    }

    private String getCacheName(ITINIdentifier id) {
        return String.valueOf(System.identityHashCode(id));
    }

    private ITINGrid getCachedTin(ITINIdentifier id) {
        FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup = diskCache.get(id);
        return loadFromDataGroup(id, dataGroup);
    }

    /**
     * Rebuilds the grid for the id's timespan with `getRawTin(null)`. It then sets begin/end times
     * from the id, and DSS type and z units from the group.
     */
    private static ITINGrid loadFromDataGroup(ITINIdentifier id,
            FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup) {
        ITINGrid tin = dataGroup.get(id.getTinTimespan()).getRawTin(null);
        tin.getTINMetaData().setImageBegTime(id.getTinTimespan().getStartDate());
        tin.getTINMetaData().setImageEndTime(id.getTinTimespan().getEndDate());
        tin.getTINMetaData().setDssDataType(dataGroup.getDssDataType());
        tin.setGridZUnits(dataGroup.getDataUnits());
        tin.getTINMetaData().setZUnits(dataGroup.getDataUnits());
        return tin;
    }

    private void cacheTin(ITINIdentifier id, ITINGrid tin) {
        FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup = storeCachedTin(id, tin);
        diskCache.put(id, dataGroup);
    }

    /**
     * TRN grids are wrapped and stored in a tiled raster group; any other TIN is converted to
     * triangulated points under its timespan. Both anonymous groups override
     * `checkDurationAgainstExisting` with an empty body, so the group's duration check is skipped.
     * The method is protected so subclasses can change storage.
     */
    protected FileBackedDataGroup<? extends DynamicDataTinEditSupport> storeCachedTin(ITINIdentifier id, ITINGrid tin) {
        FileBackedDataGroup<? extends DynamicDataTinEditSupport> cache;
        if (tin instanceof ITRNGrid) {
            TiledRasterGroup rasterGroup = new TiledRasterGroup(getCacheDirectory(id)) {
                @Override
                protected void checkDurationAgainstExisting(DateRange dateRange) throws IllegalArgumentException {
                }
            };
            rasterGroup.addData(new TrnWrapper((ITRNGrid) tin));
            cache = rasterGroup;
        } else {
            TinGroup tinGroup = new TinGroup(getCacheDirectory(id), null) {
                @Override
                protected void checkDurationAgainstExisting(DateRange dateRange) throws IllegalArgumentException {
                }
            };
            tinGroup.addData(id.getTinTimespan(), TriangulatedPointsCreator.getTriangulatedPoints(
                    tin.getTINMetaData().getZUnits(), tin));
            cache = tinGroup;
        }
        return cache;
    }

    /**
     * Clears this timespan's override data, then the raw and held data, then deletes the files.
     * Usage is recomputed even when nothing was cached. Returns the removed group, or null.
     */
    private FileBackedDataGroup<? extends DynamicDataTinEditSupport> removeCachedTin(ITINIdentifier id) {
        FileBackedDataGroup<? extends DynamicDataTinEditSupport> group = diskCache.remove(id);
        if (group != null) {
            group.clearOverrideData(List.of(id.getTinTimespan()));
            group.clearRawData();
            group.clear();
            group.deleteCache();
            diskCache.remove(id);
        }

        MetCalculator.recomputeMemoryUsage();
        return group;
    }

    /**
     * Empties the heap map and, for each disk group, clears its data and deletes its files.
     */
    public void releaseReferences() {
        inMemoryCache.clear();
        diskCache.forEach((id, group) -> {
            group.clearOverrideData(List.of(id.getTinTimespan()));
            group.clearRawData();
            group.clear();
            group.deleteCache();
        });
    }
}
