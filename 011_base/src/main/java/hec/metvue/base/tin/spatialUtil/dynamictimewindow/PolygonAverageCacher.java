/*
 * Accumulates basin-average time series from a stream of TINs and writes them, with the basin
 * outlines, to per-workspace caches. Under the lock, the first cacheTin call sets up the shared
 * HyetographCreator from that TIN's metadata and records its data type and units. Every call then
 * averages the TIN over the basin polygons and appends a range value. write maps the creator's
 * hyetographs to basin names and hands them to TimeSeriesCache and PolygonCache. resetCache clears
 * the creator and makes the next TIN redo setup.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.GeoDataHelper;
import hec.metvue.util.util.UnitConversion;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PolygonAverageCacher implements DynamicCacher
{
    private final ICommonWorkspaceSettings settings;
    private final HyetographCreator         hyetographCreator;
    /**
     * Guarded by this object's monitor; false means the next cacheTin call must set up the creator
     * and record the data type and units.
     */
    boolean isInitialized = false;
    private       DssDataType dataType;
    private       String      originalUnits;
    private boolean writeOverride = false;

    public PolygonAverageCacher(ICommonWorkspaceSettings settings)
    {
        this.settings = settings;

        // The creator is built once from the workspace's basin-average border layers and kept for
        // the cacher's lifetime.
        hyetographCreator = getHyetographCreator(settings.getBasinAverageBordersAndLayers());
    }

    protected ICommonWorkspaceSettings getSettings()
    {
        return this.settings;
    }

    protected HyetographCreator getHyetographCreator()
    {
        return hyetographCreator;
    }

    private static HyetographCreator getHyetographCreator(List<IVectorDataReader> reader)
    {
        // The anonymous subclass gives each polygon a RangeValueContainer whose duration check
        // does nothing, so range values of any duration can be added.
        return new HyetographCreator(reader)
        {
            @Override
            protected PolygonTinHyetographContainer getPthc(PolygonTinOverlapContainer ptoc)
            {
                return new PolygonTinHyetographContainer(ptoc, new RangeValueContainer()
                {
                    @Override
                    public void checkDurationAgainstExisting(RangeValue rv) throws IllegalArgumentException
                    {
                        // Duration checks are skipped; every range value is accepted.
                    }
                });
            }
        };
    }

    public DssDataType getDataType()
    {
        return dataType;
    }

    public String getOriginalUnits()
    {
        return originalUnits;
    }

    protected void resetCache()
    {
        // Clearing the flag and the creator under the same lock as setup keeps a concurrent
        // cacheTin from seeing one reset without the other.
        synchronized (this)
        {
            isInitialized = false;
            hyetographCreator.reset();
        }
    }

    @Override
    public void cacheTin(String units, ITINGrid tin)
    {
        synchronized (this)
        {
            // Only the first TIN after construction or resetCache does setup, so the converted
            // point cache, data type and original units all come from that TIN.
            if (!isInitialized)
            {
                ICoordinateConversion cc;
                // Units that contain an f once lowercased pick a foot-based Albers projection and
                // anything else a meter-based one; for example "Feet" gives feet and "meters"
                // gives meters.
                if (tin.getTINMetaData().getStorageToLLConverter().getUnits().toLowerCase().contains("f"))
                {
                    cc = new AlbersEqualArea(UnitConversion.FOOT_NAME);
                }
                else
                {
                    cc = new AlbersEqualArea(UnitConversion.METER_NAME);
                }
                hyetographCreator.setCoordinateConversion(cc);
                hyetographCreator.initializeConvertedPointCache(tin);
                dataType = tin.getTINMetaData().getDssDataType();
                originalUnits = tin.getTINMetaData().getZUnits();

                isInitialized = true;
            }
        }

        // compute the basin averages for this tin, triangulating it first if needed.
        try
        {
            // A TIN with no triangles is triangulated in place before averaging.
            if (tin.getTriangles().isEmpty())
            {
                tin.triangulate(true, tin.getTINMetaData().getStorageToLLConverter(), new AtomicBoolean());
            }
            hyetographCreator.setCoordinateConversion(new AlbersEqualArea(UnitConversion.METER_NAME));
            hyetographCreator.computeAveragesAndAddRangeValue(tin, tin.getTINMetaData().getImageBegTime(),
                    tin.getTINMetaData().getImageEndTime());
        }
        catch (Exception e)
        {
            // Failures are logged and swallowed, so one bad TIN does not stop caching of later
            // ones.
            Logger.getLogger(PolygonAverageCacher.class.getName())
                    .log(Level.SEVERE, e, () -> "Unable to compute basin averages for TIN starting at time: " + tin.getTINMetaData().getImageBegTime());
        }
    }

    @Override
    public void write()
    {
        Map<String, PolygonTinHyetographContainer> hyetographMap = getHyetographMap(hyetographCreator);
        // With no hyetographs nothing is written, and any earlier cache files are left as they
        // are.
        if (!hyetographMap.isEmpty())
        {
            String targetUnits = "";
            if (settings.getTinProviderManager().getTinGrid() != null)
            {
                targetUnits = settings.getTinProviderManager().getTinGrid().getGridZUnits();
            }
            // Both caches are named by the workspace's file-path-friendly descriptive name.
            TimeSeriesCache timeSeriesCache = new TimeSeriesCache(settings.getDescriptiveName().filePathFriendlyString(),
                    settings.getMapProjectionCoordinateConverter(), targetUnits);
            timeSeriesCache.setWriteOverride(writeOverride);
            timeSeriesCache.writeCache(hyetographMap, dataType, originalUnits, targetUnits);

            PolygonCache polygonCache = new PolygonCache(settings.getDescriptiveName().filePathFriendlyString());
            polygonCache.writeCache(hyetographMap);
        }
    }

    /**
     * Builds an insertion-ordered map from basin name to hyetograph, following the creator's
     * iteration order. The vector reader is reused while consecutive containers share a map
     * identifier and is fetched again only when the identifier changes. Containers whose reader is
     * null, or whose lookup throws, are logged or left out. If two basins have the same name, only
     * the later one is kept.
     */
    Map<String, PolygonTinHyetographContainer> getHyetographMap(final HyetographCreator creator)
    {
        Map<String, PolygonTinHyetographContainer> retval = new LinkedHashMap<>();
        VectorDataReaderBase base = null;
        for (PolygonTinHyetographContainer container : creator.getHyetographs().values())
        {
            try
            {
                if (base == null || !container.getMapIdentifier().equals(((IVectorDataReader) base).getMapIdentifier()))
                {
                    base = VectorDataFactory.getGeoDataProcessor(container.getMapIdentifier().toString());
                }
                if (base != null)
                {
                    String basinName = getBasinName((IVectorDataReader) base, container.getMapObjectId());
                    retval.put(basinName, container);
                }
            }
            catch (Exception e)
            {
                MetVueLogger.log(PolygonAverageCacher.class.getName(), new LogSourceIdentifier(), Level.WARNING, e);
            }
        }
        return retval;
    }

    /**
     * Looks up the name of the shape at index shapeNumber in layer 0, using that layer's location
     * identifier, and returns null when no name is found. An index past the layer's shape count
     * throws from List.get, which the caller logs.
     */
    private String getBasinName(IVectorDataReader geoData, final int shapeNumber) throws Exception
    {
        List<? extends Object> shapes = geoData.getShapesForLayer(0);
        Map<String, Object> segmentMetaData = geoData.getShapeMetadataAsMap(shapes.get(shapeNumber));
        Object o = GeoDataHelper.getMapObjectLocationName(segmentMetaData, geoData.getLocationIdentifierForLayer(0), true);
        if (o == null)
        {
            return null;
        }
        return o.toString();
    }
}
