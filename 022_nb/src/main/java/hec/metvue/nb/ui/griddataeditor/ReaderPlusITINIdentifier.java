package hec.metvue.nb.ui.griddataeditor;

import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.nb.ui.editing.DynamicTimeWindowTinSupplier;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.TimeZone;

/**
 * Wraps another TIN identifier so its timespan, ordering and text are reused while reads go
 * through ReaderPlusProvider.
 */
public class ReaderPlusITINIdentifier implements ITINIdentifier {

    public static final String READER = "Reader+: ";
    private DynamicTimeWindowTinSupplier tinSupplier;

    private final String cacheDirectory;

    private final ITINIdentifier tinIdentifier;
    private final FunctionHandler<?> computeEngine;
    private final DataProductMerger dataProductMerger;
    private final String parameter;
    private ExtentsReadConstraint extentsReadConstraint;

    public ReaderPlusITINIdentifier(ITINIdentifier tinIdentifier, FunctionHandler<?> computeEngine, String cachedDirectory, String parameter,
            DataProductMerger dataProductMerger) {
        this.tinIdentifier = tinIdentifier;
        this.computeEngine = computeEngine;
        this.cacheDirectory = cachedDirectory;
        this.parameter = parameter;
        this.dataProductMerger = dataProductMerger;
    }

    /**
     * Get the tin identifier
     *
     * @return The tin identifier
     */
    public ITINIdentifier getTinIdentifier() {
        return tinIdentifier;
    }

    /**
     * Get the tin provider class
     *
     * @return The tin provider class
     */
    public Class<? extends ITINProvider> getTinProviderClass() {
        // Fixed to ReaderPlusProvider; the setter below ignores its argument.
        return ReaderPlusProvider.class;
    }

    /**
     * Set the tin provider class is not implemented
     *
     * @param tinProviderClass Set the tin provider class
     */
    public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {

    }

    /**
     * Get the display name
     *
     * @param previousItemInList The previous item in the list
     * @param nextItemInList The next item in the list
     * @param tz The time zone
     * @return The display name
     */
    @Override
    public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return READER + getTinTimespan().toString(tz);
    }

    /**
     * Get the tooltip
     *
     * @param previousItemInList The previous item in the list
     * @param nextItemInList The next item in the list
     * @param tz The time zone
     * @return The tooltip
     */
    @Override
    public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return READER + getTinTimespan().toString(tz);
    }

    /**
     * Get the lap or gap indicator
     *
     * @param previousItemInList The previous item in the list
     * @param nextItemInList The next item in the list
     * @return The lap or gap indicator
     */
    @Override
    public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
        // Reader+ entries never report a lap or gap against their neighbours.
        return LapOrGap.none;
    }

    /**
     * Get the spatial aggregation group number
     *
     * @return The spatial aggregation group number
     */
    @Override
    public int getSpatialAggregationGroupNumber() {
        return 0;
    }

    /**
     * Set the spatial aggregation group number is not implemented
     *
     * @param groupNumber Set the spatial aggregation group number
     */
    @Override
    public void setSpatialAggregationGroupNumber(int groupNumber) {

    }

    /**
     * Get the tin timespan
     *
     * @return The tin timespan
     */
    @Override
    public DateRange getTinTimespan() {
        // Timespan reads and writes pass straight through to the wrapped identifier, so both
        // objects share one span.
        return tinIdentifier.getTinTimespan();
    }

    /**
     * Set the tin timespan
     *
     * @param dateRange The tin timespan
     */
    @Override
    public void setTinTimespan(DateRange dateRange) {
        tinIdentifier.setTinTimespan(dateRange);
    }

    /**
     * Get the last written time in milliseconds not implemented
     *
     * @param forceFreshCheck If true, a fresh check is requested
     * @return The last written time in milliseconds
     */
    public long getLastWrittenTimeMs(boolean forceFreshCheck) {
        return 0;
    }

    /**
     * Get the tin storage object not implemented
     *
     * @param imageBegTime The image begin time
     * @param imageEndTime The image end time
     * @param sequenceNumber The sequence number
     * @param timezone The time zone to use
     * @return The tin storage object
     */
    public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
        return null;
    }

    /**
     * Get the tin storage object not implemented
     *
     * @param imageBegTime The image begin time
     * @param imageEndTime The image end time
     * @param sequenceNumber The sequence number
     * @param timezone The time zone to use
     * @param version The version
     * @param versionHandling The version handling
     * @return The tin storage object
     */
    public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone, String version, VersionHandling versionHandling) {
        return null;
    }

    /**
     * Get the save location not implemented
     *
     * @return The save location
     */
    public String getSaveLocation() {
        return null;
    }

    /**
     * Get the extents read constraint
     *
     * @return The extents read constraint
     */
    public ExtentsReadConstraint getExtentsReadConstraint() {
        return extentsReadConstraint;
    }

    /**
     * Set the extents read constraint
     *
     * @param constraint The extents read constraint
     */
    public void setExtentsReadConstraint(ExtentsReadConstraint constraint) {
        this.extentsReadConstraint = constraint;
    }

    /**
     * Check if the extents are defined not implemented
     *
     * @return True if the extents are defined
     */
    public boolean isExtentsDefined() {
        return false;
    }

    /**
     * Compare this object to another object
     *
     * @param right The object to compare to
     * @return The comparison result
     */
    @Override
    public int compareTo(ITINIdentifier right) {
        // Null sorts this object first by returning -1; two wrappers compare by their wrapped
        // identifiers, and any other identifier is compared against the wrapped one.
        int retval = -1;
        if (right instanceof ReaderPlusITINIdentifier) {
            ReaderPlusITINIdentifier tpi = (ReaderPlusITINIdentifier) right;
            retval = tinIdentifier.compareTo(tpi.tinIdentifier);
        } else if (right != null) {
            retval = tinIdentifier.compareTo(right);
        }
        return retval;

    }

    public FunctionHandler<?> getComputeEngine() {
        return computeEngine;
    }

    /**
     * Creates the supplier lazily under a lock on this object, so concurrent callers share one
     * instance over the cache directory.
     */
    public DynamicTimeWindowTinSupplier getTinSupplier() {
        synchronized (this) {
            if (tinSupplier == null) {
                TiledRasterGroup rasterGroup = new TiledRasterGroup(cacheDirectory);

                // The raw cast lets a TiledRasterGroup be passed where a FileBackedDataGroup is
                // expected.
                tinSupplier = new DynamicTimeWindowTinSupplier((FileBackedDataGroup) rasterGroup, null);
            }
        }

        return tinSupplier;
    }

    public String getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        return READER + tinIdentifier.toString();
    }

    /**
     * Get the data product merger
     *
     * @return The data product merger
     */
    public DataProductMerger getDataProductMerger() {
        return dataProductMerger;
    }
}
