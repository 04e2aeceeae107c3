/*
 * Reruns the zone averaging on an edited TIN and merges the results into the shared zone editor
 * cache. Unlike its parent, closing skips the path-part overrides, storm providers, dialog and
 * save, and only produces zone containers for the merge.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

public class UpdateZoneEditorCache extends BuildZoneEditorAdjustmentFunction {
    private final ZoneEditorCache cache;
    private final IZoneManager zoneManager;
    private final String units;

    public UpdateZoneEditorCache(IZoneManager zoneManager, CreateTimeSeriesFunction.TimeSeriesComputationOptions options, TimeZone timeZoneForDisplay, MapInternalFrame mapFrame, Consumer<CreateTimeSeriesFunction> refreshAction, long interval, Consumer<Boolean> zoneTreeViewDialogVisibilityListener, ZoneEditorCache cache, String units) {
        super(zoneManager, options, timeZoneForDisplay, mapFrame, refreshAction, interval, zoneTreeViewDialogVisibilityListener);
        this.cache = cache;
        this.zoneManager = zoneManager;
        this.units = units;
    }

    @Override
    public void putTin(ITINGrid tin) {
        // Captured before conversion so the TIN can be converted back once the parent has read it.
        String originalUnits = tin.getGridZUnits();

        // Brings the TIN into the units of the hyetographs the cache was first built from, so
        // merged values share one unit. Null or empty units skip this step.
        if ((units != null) && !units.isEmpty()) {
            tin = new ConvertTinZUnits(units).operate(tin);
        }

        super.putTin(tin);

        // The conversion back to the original units runs only when the cache already holds zones.
        if (!cache.getZones().isEmpty()) {
            new ConvertTinZUnits(originalUnits).operate(tin);
        }
    }

    @Override
    public void closeWriters() {
        List<PolygonTinHyetographContainer> hyetContainer = getHyetographCreator().getOrderedHyetographContainerList();
        List<ZoneTinHyetographContainer> organizeZoneHyetContainer = getZoneHyetographs(hyetContainer);
        // Merges the fresh zone averages into the cache. The zone manager is passed along with
        // them.
        cache.mergeFromHyetographs(organizeZoneHyetContainer, this.zoneManager);
    }

    public void resetCache() {
        this.cache.resetCache();
    }
}
