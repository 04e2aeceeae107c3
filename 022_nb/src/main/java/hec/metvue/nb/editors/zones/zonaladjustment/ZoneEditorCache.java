package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.primitives.RangeValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the zone hyetographs for the zonal editor together with the data type and interval they
 * were loaded with. Every method except resetCache is synchronized on this instance.
 */
public class ZoneEditorCache {

    // Single source of truth for zones and their hyetographs
    private List<ZoneTinHyetographContainer> zones = new ArrayList<>();

    // Copy of original zones for resetting
    private List<ZoneTinHyetographContainer> originalZones = new ArrayList<>();


    // Metadata about the data
    private DssDataType dssDataType;
    /**
     * Zero means no interval is known yet; hasData treats any value that is not positive as no
     * data.
     */
    private long intervalMillis = 0L;

    public ZoneEditorCache() {
        // Empty constructor - data is set later when known
    }

    /**
     * Checks if cache has valid data
     */
    public synchronized boolean hasData() {
        // All three must be set before the cache counts as loaded; an empty zone list alone is
        // enough to report no data.
        return !zones.isEmpty() && dssDataType != null && intervalMillis > 0;
    }

    /**
     * Gets zones directly from cache (no fallback)
     */
    public synchronized List<ZoneTinHyetographContainer> getZones() {
        // The live internal list is returned, not a copy, so callers that change it change the
        // cache, outside its lock.
        return zones;
    }


    /**
     * Sets the complete data. Should be called when the application
     * knows the data type and time step.
     *
     * @param newZones List of zone hyetographs loaded from the current file
     * @param type DSS data type (e.g., Precip-Incremental, Flow)
     * @param intervalMillis Time interval in milliseconds
     */
    public synchronized void setZones(List<ZoneTinHyetographContainer> newZones,
                                      DssDataType type, long intervalMillis) {
        // The caller's list is copied, so later changes to that list do not reach the cache. The
        // containers themselves are shared, not copied.
        this.zones = new ArrayList<>(Objects.requireNonNull(newZones));
        this.dssDataType = Objects.requireNonNull(type);
        // The interval is not checked; a value of zero or less is stored as given, and hasData
        // then reports false.
        this.intervalMillis = intervalMillis;

        // On the first successful load, save a pristine copy for resetting
        if (originalZones.isEmpty()) {
            // The snapshot holds copies of the containers and their values, so a merge into a
            // zone's values does not change what reset restores.
            this.originalZones = copyOf(this.zones);
        }

    }


    /**
     * Clears the cache (useful when switching files or for explicit reset)
     */
    public synchronized void clear() {
        // originalZones is left as it is, so resetCache after clear still restores the first
        // loaded zones.
        zones.clear();
        dssDataType = null;
        intervalMillis = 0;
    }

    /**
     * Resets the cache to the originally loaded state.
     */
    public void resetCache() {
        // The field is never null, so this test always passes. When nothing was loaded, the empty
        // copy is handed to setZones, and that call throws if dssDataType is null.
        if (originalZones != null) {
            // Restore the zones from a fresh copy of the original, which later merges leave alone
            List<ZoneTinHyetographContainer> copy = copyOf(originalZones);
            // The metadata is read here without the lock. setZones then takes the lock on its own.
            setZones(copy, this.dssDataType, this.intervalMillis);
        }
    }


    /**
     * Copies each container with its zone, name, metadata, partial-overlap flag and its own copy of
     * the values.
     */
    private static List<ZoneTinHyetographContainer> copyOf(List<ZoneTinHyetographContainer> containers) {
        List<ZoneTinHyetographContainer> copy = new ArrayList<>();
        for (ZoneTinHyetographContainer container : containers) {
            ZoneTinHyetographContainer zoneCopy = new ZoneTinHyetographContainer(container.getZone());
            zoneCopy.setLocationNameID(container.getLocationNameID());
            zoneCopy.setPolygonMetaData(container.getPolygonMetaData());
            zoneCopy.setZUnits(container.getZUnits());
            zoneCopy.setOutputDataType(container.getOutputDataType());
            zoneCopy.setPartialDataOverlap(container.isPartialDataOverlap());
            container.getValues().forEach(rangeValue -> zoneCopy.addValue(new RangeValue(rangeValue)));
            copy.add(zoneCopy);
        }
        return copy;
    }


    public synchronized DssDataType getDssDataType() {
        return dssDataType;
    }

    public synchronized long getIntervalMillis() {
        return intervalMillis;
    }


    /**
     * Merges calculated hyetographs into the main cache.
     */
    public synchronized void mergeFromHyetographs(List<ZoneTinHyetographContainer> hyetographs, IZoneManager zoneManager) {
        // A null or empty input, or a missing zone manager, leaves the cache unchanged. The
        // manager is not otherwise used.
        if (hyetographs == null || hyetographs.isEmpty() || zoneManager == null) {
            return;
        }

        for (ZoneTinHyetographContainer container : hyetographs) {
            // Zones are matched by name, and the first zone with that name wins. Each incoming
            // container costs a linear scan of the cache.
            ZoneTinHyetographContainer currentZone = zones.stream()
                    .filter(zone -> zone.getZone().getName().equals(container.getZone().getName()))
                    .findFirst()
                    .orElse(null);
            // Incoming hyetographs whose zone name is not in the cache are dropped without notice.
            if (currentZone != null) {
                currentZone.getValues().merge(container.getValues());
            }
        }
    }
}
