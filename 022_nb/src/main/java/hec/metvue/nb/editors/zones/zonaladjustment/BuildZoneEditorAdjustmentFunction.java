/*
 * Builds area-weighted zone averages of TIN values for the zone adjustment editor, reusing the
 * time-series machinery of its parent. The constructor gathers the distinct vector readers of
 * every polygon in every zone and passes them, with a hyetograph creator, to the parent, and
 * putTin records each incoming TIN's DSS data type. When closeWriters runs, it applies DSS A and F
 * part overrides and lets storm analysis providers see the polygon hyetographs. It then folds
 * those hyetographs into one container per zone and stores the result in the map panel's zone
 * editor cache. Finally it opens the zone tree view dialog wired to TIN edits and saves the
 * polygon hyetographs.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.spatialUtil.HyetographSaver;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.EditApplicationListenerFunctionContainer;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.nb.actions.SaveTimeSeriesAction;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.nb.ui.ComponentFocusManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.UnitConversion;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.openide.windows.WindowManager;

public class BuildZoneEditorAdjustmentFunction extends CreateTimeSeriesFunction {
    private final TimeZone timeZoneForDisplay;
    final private MapInternalFrame mapFrame;
    final private IZoneManager zoneManager;
    final private Consumer<CreateTimeSeriesFunction> refreshAction;
    final private Consumer<Boolean> zoneTreeViewDialogVisibilityListener;

    /**
     * Stays PER_CUM until putTin sees a TIN. With several TINs the last one's type is the one
     * passed to the zone cache and the dialog.
     */
    private DssDataType dssDataType = DssDataType.PER_CUM;
    /**
     * Output interval handed to the zone cache, the zone tree view dialog and the cache updater
     * built for edits.
     */
    private final long interval;

    /**
     * Constructor for BuildZoneEditorAdjustmentFunction.
     * @param zoneManager Zone manager managing the zones to build.
     * @param options  TimeSeriesComputationOptions
     * @param timeZoneForDisplay The time zone for display.
     * @param mapFrame The current Internal Map Frame.
     * @param refreshAction Refresh action handed on to the zone editor cache updater.
     * @param interval The interval for output.
     * @param zoneTreeViewDialogVisibilityListener Zone tree view visibility control.
     */
    public BuildZoneEditorAdjustmentFunction(IZoneManager zoneManager, CreateTimeSeriesFunction.TimeSeriesComputationOptions options, TimeZone timeZoneForDisplay, MapInternalFrame mapFrame, Consumer<CreateTimeSeriesFunction> refreshAction, long interval, Consumer<Boolean> zoneTreeViewDialogVisibilityListener) {
        // getPolygonFiles runs twice because a constructor can hold no local variable before
        // super. Each call builds a new list from the same zone manager.
        super(getPolygonFiles(zoneManager), options, getHyetographCreator(getPolygonFiles(zoneManager)));
        this.zoneManager = zoneManager;
        this.timeZoneForDisplay = timeZoneForDisplay;
        this.mapFrame = mapFrame;
        this.refreshAction = refreshAction;
        this.interval = interval;
        this.zoneTreeViewDialogVisibilityListener = zoneTreeViewDialogVisibilityListener;
    }

    private static HyetographCreator getHyetographCreator(List<IVectorDataReader> reader) {
        return new HyetographCreator(reader) {
            // Each polygon gets a container backed by a fresh RangeValueContainer, so its values
            // are range values that getZoneHyetographs can scale by area and sum.
            protected PolygonTinHyetographContainer getPthc(PolygonTinOverlapContainer ptoc) {
                return new PolygonTinHyetographContainer(ptoc, new RangeValueContainer());
            }
        };
    }

    @Override
    public void putTin(ITINGrid tin) {
        // Remembered before delegating, so the data type is known when closeWriters later hands it
        // to the cache and dialog.
        this.dssDataType = tin.getTINMetaData().getDssDataType();
        super.putTin(tin);
    }

    private static List<IVectorDataReader> getPolygonFiles(IZoneManager zoneManager) {
        // A set, so a reader shared by several polygons or zones is passed to the parent only
        // once. A null manager yields an empty list.
        Set<IVectorDataReader> polygonFiles = new HashSet<>();
        if (zoneManager != null) {
            for (IZone zone : zoneManager.getZoneList()) {
                for (IPolygon polygon : zone.getPolygons()) {
                    polygonFiles.add(polygon.getDataReader());
                }
            }
        }
        return new ArrayList<>(polygonFiles);
    }

    public void closeWriters() {
        // Path parts are overridden first, then the zone work and dialog run, then the save. This
        // order makes the saved hyetographs carry any overridden A and F parts.
        cleanUpDssPathParts();
        performPreSaveActions();
        getHyetographSaver().run();
    }

    private void performPreSaveActions() {
        List<PolygonTinHyetographContainer> hyetContainer = getHyetographCreator().getOrderedHyetographContainerList();
        this.cleanUpDssPathParts();
        handleStormProviderOperations(hyetContainer);
        List<ZoneTinHyetographContainer> organizeZoneHyetContainer = getZoneHyetographs(hyetContainer);

        MapPanel mp = mapFrame.getMapPanel();
        // The zones are stored only when the map panel and its zone editor cache both exist. The
        // dialog is opened regardless.
        if (mp != null) {
            if (mp.getZoneEditorCache() != null) {
                mp.getZoneEditorCache().setZones(organizeZoneHyetContainer, this.dssDataType, interval);
            }
        }

        displayZoneTreeViewDialog(organizeZoneHyetContainer);
    }

    /**
     * Get the organized zone hyetographs based on the polygon hyetographs.
     * @param hyetContainer The list of polygon hyetographs.
     * @return A full set of organized zone hyetographs.
     */
    public List<ZoneTinHyetographContainer> getZoneHyetographs(List<PolygonTinHyetographContainer> hyetContainer) {
        List<ZoneTinHyetographContainer> organizeZoneHyetContainer = new ArrayList<>();

        for (IZone zone : zoneManager.getZoneList()) {
            ZoneTinHyetographContainer overlapContainer = null;

            // Sums the overlap areas of every hyetograph matched in this zone. That total is the
            // divisor that turns the summed value-times-area into a weighted mean.
            AreaDepthTracker unionTracker = new AreaDepthTracker();
            for (IPolygon polygon : zone.getPolygons()) {
                overlapContainer = findHyetographForZoneAndAddToContainer(hyetContainer, zone, polygon, overlapContainer, unionTracker);
            }
            // A zone whose polygons matched no hyetograph stays null and is left out. The returned
            // list can therefore be shorter than the zone list.
            if (overlapContainer != null) {
                // Divides each summed value by the total area. For example, polygon A (area 2,
                // value 1.0) and polygon B (area 3, value 2.0) give (2·1.0 + 3·2.0) / 5 = 1.6.
                overlapContainer.getValues().forEach(rangeValue -> rangeValue.setValue(rangeValue.getValue() / unionTracker.getArea()));
                organizeZoneHyetContainer.add(overlapContainer);
            }

        }
        return organizeZoneHyetContainer;
    }

    private static ZoneTinHyetographContainer findHyetographForZoneAndAddToContainer(List<PolygonTinHyetographContainer> hyetContainer, IZone zone, IPolygon polygon, ZoneTinHyetographContainer overlapContainer, AreaDepthTracker unionTracker) {
        for (PolygonTinHyetographContainer hyet : hyetContainer) {
            // Every hyetograph whose map object id equals the polygon's id is folded in, not only
            // the first. The zone's first match starts the container, and each later match is
            // added into it.
            if (hyet.getMapObjectId() == polygon.getId()) {
                if (overlapContainer == null) {
                    overlapContainer = getPolygonTinHyetographContainer(zone, hyet);
                } else {
                    addToHyetographContainer(hyet, overlapContainer);
                }
                unionTracker.addAreaDepth(hyet.getTinPolyUnionGeometryData().getArea());
            }
        }
        return overlapContainer;
    }

    private static void addToHyetographContainer(PolygonTinHyetographContainer hyet, ZoneTinHyetographContainer overlapContainer) {
        // The zone is marked as a partial data overlap if any contributing polygon was.
        overlapContainer.setPartialDataOverlap(hyet.isPartialDataOverlap() || overlapContainer.isPartialDataOverlap());
        for (RangeValue rangeValue : hyet.getValues()) {
            // Adds this polygon's value times its overlap area to the zone entry that corresponds
            // to the same range value.
            overlapContainer.getValues().adjustValueFromRangeValue(value -> value + (rangeValue.getValue() * hyet.getTinPolyUnionGeometryData().getArea()), rangeValue);
        }
    }

    private static ZoneTinHyetographContainer getPolygonTinHyetographContainer(IZone zone, PolygonTinHyetographContainer hyet) {
        ZoneTinHyetographContainer overlapContainer;
        overlapContainer = new ZoneTinHyetographContainer(zone);
        // Pairs the location-name key "NAME" with a metadata map holding the zone's name under
        // that same key.
        overlapContainer.setLocationNameID("NAME");
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("NAME", zone.getName());
        overlapContainer.setPolygonMetaData(metaData);
        for (RangeValue rv : hyet.getValues()) {
            // Stores value times area rather than the raw value. The division by the zone's total
            // area happens later in getZoneHyetographs.
            overlapContainer.addValue(new RangeValue(rv.getValue() * hyet.getTinPolyUnionGeometryData().getArea(), rv.getStartDate(), rv.getEndDate()));
        }
        return overlapContainer;
    }

    /**
     * Despite its method name, it only accumulates areas; no depths are kept.
     */
    private static class AreaDepthTracker {
        private double area = 0d;

        public AreaDepthTracker() {
        }

        public void addAreaDepth(double area) {
            this.area += area;
        }

        public double getArea() {
            return area;
        }
    }

    private void cleanUpDssPathParts() {
        for (PolygonTinHyetographContainer hyet : getHyetographCreator().getHyetographs().values()) {
            // An override is applied only when its flag is set and its value is non-null;
            // otherwise the hyetograph keeps its existing path part. The F-part check below
            // follows the same rule.
            if (getComputeOptions().timeSeriesSaveOptions.isOverrideAPartTimeSeries()
                    && getComputeOptions().timeSeriesSaveOptions.getAPartTimeSeriesOverride() != null)
                hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSA, getComputeOptions().timeSeriesSaveOptions.getAPartTimeSeriesOverride());
            if (getComputeOptions().timeSeriesSaveOptions.isOverrideFPartTimeSeries()
                    && getComputeOptions().timeSeriesSaveOptions.getFPartTimeSeriesOverride() != null)
                hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSF, getComputeOptions().timeSeriesSaveOptions.getFPartTimeSeriesOverride());
        }
    }

    /**
     * Displays zone tree view dialog.
     * @param hyetContainer The organized list of hyetographs by zone.
     */
    public synchronized void displayZoneTreeViewDialog(List<ZoneTinHyetographContainer> hyetContainer) {
        ZoneTreeViewDialog zoneTreeViewDialog = new ZoneTreeViewDialog(WindowManager.getDefault().getMainWindow(), false, 0L, this.timeZoneForDisplay, hyetContainer, interval, dssDataType);
        // A second function of the subclass type shares this zone manager, options and the map
        // panel's cache. It recomputes zone averages when TIN edits are applied.
        UpdateZoneEditorCache zoneEditorCache = getUpdateZoneEditorCache();
        UpdateZoneEditorDlg updateZoneEditorDlg = new UpdateZoneEditorDlg(mapFrame.getMapPanel().getZoneEditorCache(), zoneTreeViewDialog);
        ZonalEditApplicationListener zonalEditApplicationListener = new ZonalEditApplicationListener(updateZoneEditorDlg, zoneEditorCache);
        ZonalEditUtility zonalEditUtility = new ZonalEditUtility(zonalEditApplicationListener, mapFrame);
        try {
            // While the dialog is open, the workstation tree is disabled and focus is held on this
            // map frame.
            WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(false);
            ComponentFocusManager.setFocusHoldingMapFrame(mapFrame);
            // Removes the first zonal listener already on the editor before adding the new one, so
            // edits do not also feed an earlier dialog's listener.
            Optional<EditApplicationListenerFunctionContainer> listenerToRemove = mapFrame.getMapPanel().getTimeBasedTinEditor().getEditApplicationListeners().stream().filter(ZonalEditApplicationListener.class::isInstance).findFirst();
            listenerToRemove.ifPresent(fc -> this.mapFrame.getMapPanel().getTimeBasedTinEditor().removeEditApplicationListener(fc));
            this.mapFrame.getMapPanel().getTimeBasedTinEditor().addEditApplicationListener(zonalEditApplicationListener);
            zoneTreeViewDialog.setZonalEditUtility(zonalEditUtility);
            zoneTreeViewDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            zoneTreeViewDialog.setAlwaysOnTop(true);
            zoneTreeViewDialog.setVisible(true);
            zoneTreeViewDialogVisibilityListener.accept(true);
            WorkstationManager.getWorkstationManager().firePolygonMoverVisibilityChanged(null);
            // Closing the dialog re-enables the tree, releases focus and stops the listener from
            // supplying functions. The listener stays registered until the next dialog's setup
            // removes it.
            zoneTreeViewDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(true);
                    ComponentFocusManager.setFocusHoldingMapFrame(null);
                    zonalEditApplicationListener.setUpdateTheDialog(false);
                    zonalEditApplicationListener.setZoneTreeViewDialog(null);
                    zoneTreeViewDialogVisibilityListener.accept(false);
                    WorkstationManager.getWorkstationManager().firePolygonMoverVisibilityChanged(null);
                }
            });
        } catch (Exception e) {
            // On any failure, the tree, focus and listener registration are restored before the
            // exception is rethrown wrapped in a RuntimeException.
            WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(true);
            ComponentFocusManager.setFocusHoldingMapFrame(null);
            this.mapFrame.getMapPanel().getTimeBasedTinEditor().removeEditApplicationListener(zonalEditApplicationListener);
            throw new RuntimeException(e);
        }
    }

    private UpdateZoneEditorCache getUpdateZoneEditorCache() {
        String units = null;
        // Units come from whichever hyetograph the map yields first. With no hyetographs they stay
        // null, and the updater then skips unit conversion.
        Optional<PolygonTinHyetographContainer> firstZone = getHyetographCreator().getHyetographs().values().stream().findFirst();

        if (firstZone.isPresent()) {
            units = firstZone.get().getZUnits();
        }

        return new UpdateZoneEditorCache(zoneManager, getComputeOptions(), this.timeZoneForDisplay, mapFrame, refreshAction, interval, zoneTreeViewDialogVisibilityListener, mapFrame.getMapPanel().getZoneEditorCache(), units);
    }

    private void handleStormProviderOperations(List<PolygonTinHyetographContainer> hyetContainer) {
         //Call storm analysis provider with data if main Tin set and any providers available
        if (getCompositeTin()!=null) {
            for (IStormAnalysisProvider provider : TinProviderContainer.getStormAnalysisProviders()) {
                // Each provider is called on its own. One that throws is logged as a warning, and
                // the remaining providers still run.
                try {
                    provider.preSaveTimeSeries(getCompositeTin(), hyetContainer);
                } catch (Exception exception) {
                    LogSourceIdentifier id = new LogSourceIdentifier();
                    id.put("Session", getComputeOptions().sessionName);
                    id.put("Map Window", getComputeOptions().mapPanelName);
                    MetVueLogger.log(SaveTimeSeriesAction.class.toString(), id, Level.WARNING, "Storm analysis provider unchecked exception :" + exception.getMessage(), exception);
                }
            }
        }
    }

    /**
     * Sums the shape counts of layer 0 across all readers; for example, readers with 4 and 6
     * shapes give 10. Any exception is rethrown unchecked.
     */
    public int getWriterClosingStageCount() {
        int i = 0;
        try {
            for (IVectorDataReader reader : getReaders()) {
                i = i + reader.getShapesForLayer(0).size();
            }
            return i;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private HyetographSaver getHyetographSaver() {
        // The unit family is taken from the output Z units. When no family matches, the
        // workstation's unit system is used instead.
        UnitConversion.UNITFAMILY unitFamily = UnitConversion.UNITFAMILY.getUnitFamilyFromHecEquiv(Units.getUnitSystemForUnits(getHyetographCreator().getOutputZUnits()));
        if (unitFamily == null) {
            unitFamily = WorkstationManager.getWorkstationManager().getUnitSystem();
        }
        // The DSS file and the text file are each passed as null when the matching write option is
        // off.
        return new HyetographSaver(getComputeOptions().sessionName, getComputeOptions().mapPanelName, getHyetographCreator(),
                getComputeOptions().timeSeriesSaveOptions.isWriteTimeSeriesToDss() ? getComputeOptions().timeSeriesSaveOptions.getTimeSeriesDssFile() : null,
                getComputeOptions().timeSeriesSaveOptions.isWriteTimeSeriesToFile() ? getComputeOptions().timeSeriesSaveOptions.getTimeSeriesTextFile() : null,
                getComputeOptions().timeSeriesSaveOptions.isAppendHyetToFile(), null,
                getComputeOptions().timeSeriesSaveOptions.getHyetOutputFormat(), unitFamily, getComputeOptions().timeSeriesSaveOptions.getTimeSeriesIntervalInMs(),
                getComputeOptions().timeSeriesSaveOptions.getTimeSeriesIntervalInMs(), getComputeOptions().timeSeriesSaveOptions.getCPartTimeSeriesPathName(),
                getComputeOptions().timeSeriesSaveOptions.getStartTime(), getComputeOptions().timeSeriesSaveOptions.getEndTime(),
                getComputeOptions().timeSeriesSaveOptions.getTimeZoneForOutput(), false,
                WorkstationManager.getWorkstationManager().getDssFileCreateVersion(),
                getComputeOptions().timeSeriesSaveOptions.getTimeSeriesDataType());
    }

    public String getName() {
        return "Computing Zone Average For Adjustment Editor";
    }
}
