/*
 * Singleton toolbar action that opens the zone adjustment editor for the active map panel. When
 * the panel's zone editor cache has zones, it builds a ZoneTreeViewDialog from them and wires it
 * to a ZonalEditApplicationListener, reusing one already registered on the time-based TIN editor
 * when one exists. Otherwise it collects the zones' existing polygon map files and runs spatial
 * aggregation on the active read provider. It then runs a BuildZoneEditorAdjustmentFunction inside
 * a progress dialog. A flag on the singleton tracks whether the editor dialog is showing, and
 * callbacks reach it through a static setter. Both paths re-enable map redraw in a finally block.
 */
package hec.metvue.nb.actions;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SpatialAggregationTaskGraphicalProgress;
import hec.metvue.metcalculator.editor.EditApplicationListenerFunctionContainer;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.nb.editors.zones.zonaladjustment.BuildZoneEditorAdjustmentFunction;
import hec.metvue.nb.editors.zones.zonaladjustment.UpdateZoneEditorCache;
import hec.metvue.nb.editors.zones.zonaladjustment.UpdateZoneEditorDlg;
import hec.metvue.nb.editors.zones.zonaladjustment.ZonalEditApplicationListener;
import hec.metvue.nb.editors.zones.zonaladjustment.ZonalEditUtility;
import hec.metvue.nb.editors.zones.zonaladjustment.ZoneEditorCache;
import hec.metvue.nb.editors.zones.zonaladjustment.ZoneTinHyetographContainer;
import hec.metvue.nb.editors.zones.zonaladjustment.ZoneTreeViewDialog;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

public class ZoneAdjustmentEditorAction extends MetVueToolbarAction implements AutoCloseable
{
    private static final String SHORT_DESCRIPTION = "Perform zonal adjustments of loaded data";
    /**
     * Created lazily by getInstance; the static visibility helpers also go through it, so the flag
     * they touch is the one on this shared instance.
     */
    private static ZoneAdjustmentEditorAction zoneAdjustmentEditorAction = null;
    /**
     * Set true when the cached editor dialog is shown and false when it closes or when a callback
     * reports false; isDialogVisible reads it.
     */
    private boolean zoneEditorAdjustmentDialogVisible = false;

    /**
     * Intentionally empty; the action holds nothing that needs releasing.
     */
    @Override
    public void close() throws Exception {

    }

    /**
     * Private so instances come only from getInstance. The icon is loaded through the class loader
     * found in the platform Lookup, and if the resource is absent the action simply has no small
     * icon.
     */
    private ZoneAdjustmentEditorAction()
    {
        super("Launch Zone Adjustment Editor...");
        putValue(SHORT_DESCRIPTION, "Perform zonal adjustments of loaded data");
        ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
        URL image = syscl.getResource("hec/metvue/nb/resources/icons/ZonalAdjustmentEditor.png");
        if (image != null)
            putValue(SMALL_ICON, new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
    }

    /**
     * Synchronized so two threads calling this first cannot each create an instance.
     */
    public synchronized static ZoneAdjustmentEditorAction getInstance()
    {
        if (zoneAdjustmentEditorAction == null)
            zoneAdjustmentEditorAction = new ZoneAdjustmentEditorAction();
        return zoneAdjustmentEditorAction;
    }

    @Override
    public boolean isCompatibleWithAnimation()
    {
        return true;
    }

    @Override
    public void checkEnabledState()
    {
        // setEnabled changes Swing state, so a call from another thread re-posts itself to the
        // event dispatch thread and returns.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(this::checkEnabledState);
            return;
        }
        // Enabled only when a map frame exists, a TIN grid is loaded, zone editing does not block
        // it, and the zone manager holds at least one zone.
        setEnabled(
                   (getMapFrame() != null) &&
                    getMapFrame().getMapPanel().getTinGrid() != null &&
                    !isBlockedByZoneEditing() &&
                    !getMapFrame().getMapPanel().getMapPanelSettings().getZoneManager().getZoneList().isEmpty()
        );
    }

    /**
     * Opens the zone adjustment editor from the cached zone data, or computes the zone average time series for
     * the zones' polygons when nothing is cached.
     */

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Make sure we have a map panel before continuing
        if (getMapFrame() != null && getMapFrame().getMapPanel() != null && getMapFrame().getMapPanel().getTinGrid() != null)
        {
            ICommonWorkspaceSettings workspaceSettings = getMapFrame().getMapPanel().getMapPanelSettings();
            ITimeSeriesSaveOptions timeSeriesSaveOptions = workspaceSettings.getTimeSeriesSaveOptions();
            ZoneEditorCache cache = this.getMapFrame().getMapPanel().getZoneEditorCache();

            // A cache that already has data skips the potentially long aggregation and opens the
            // editor straight from it.
            if (cache.hasData())
            {
                openEditorFromCache(cache, workspaceSettings);
                return;
            }
            // The zone map files are collected first, because the save action refuses to continue
            // when none of them exist on disk.
            performTimeSeriesSaveAction(getZoneAverageMaps(workspaceSettings), timeSeriesSaveOptions);
        }
    }

    private void openEditorFromCache(ZoneEditorCache cache, ICommonWorkspaceSettings workspaceSettings)
    {
        try
        {
            List<ZoneTinHyetographContainer> zones = cache.getZones();
            // A cache that reports data but has no zone list falls back to the full computation
            // path instead of opening an empty editor.
            if (zones == null || zones.isEmpty())
            {
                performTimeSeriesSaveAction(getZoneAverageMaps(workspaceSettings), workspaceSettings.getTimeSeriesSaveOptions());
                return;
            }

            long interval = cache.getIntervalMillis();
            DssDataType dataType = cache.getDssDataType();

            ZoneTreeViewDialog dlg = new ZoneTreeViewDialog(WindowManager.getDefault().getMainWindow(),
                    false,
                    0,
                    workspaceSettings.getTimeZoneForDisplay(),
                    zones, interval, dataType);

            // The utility is built after the dialog because the listener it wraps must hold a
            // reference to this dialog.
            final ZonalEditUtility utility = createZonalEditUtility(workspaceSettings, cache, dlg);
            dlg.setZonalEditUtility(utility);
            dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            dlg.setAlwaysOnTop(true);
            dlg.setVisible(true);
            setEditorVisible(true);
            // Closing clears the visibility flag and detaches the dialog from the listener, so a
            // listener reused later no longer pushes updates into a closed dialog.
            dlg.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    setEditorVisible(false);
                    utility.getZonalEditApplicationListener().setZoneTreeViewDialog(null);
                }
            });
        }
        finally
        {
            // Runs even if dialog construction throws, so the map panel is never left with redraw
            // suppressed.
            getMapFrame().getMapPanel().allowRedraw(true);
        }
    }

    private ZonalEditUtility createZonalEditUtility(ICommonWorkspaceSettings workspaceSettings,
                                                    ZoneEditorCache cache,
                                                    ZoneTreeViewDialog zoneTreeViewDialog)
    {

        // Only one zonal listener is kept per TIN editor: an existing one is reused, and a new one
        // is built only when none is registered.
        ZonalEditApplicationListener editApplicationListener = getExistingEditApplicationListener();
        if (editApplicationListener == null)
        {
            editApplicationListener = createNewEditApplicationListener(workspaceSettings, cache, zoneTreeViewDialog);
        }
        // The listener is always re-pointed at the new dialog and flagged to update it, including
        // a reused listener whose dialog was cleared on a previous close.
        editApplicationListener.setZoneTreeViewDialog(zoneTreeViewDialog);
        editApplicationListener.setUpdateTheDialog(true);
        return new ZonalEditUtility(editApplicationListener, getMapFrame());
    }

    private ZonalEditApplicationListener createNewEditApplicationListener(ICommonWorkspaceSettings workspaceSettings,
                                                                          ZoneEditorCache cache,
                                                                          ZoneTreeViewDialog zoneTreeViewDialog)
    {
        // Read options use the panel's descriptive name, the grid's Z units and the active
        // provider's read constraint. The refresh consumer below captures them.
        TinReadOptions readOptions = TINFactory.getTinReadOptions(
                this.getMapFrame().getMapPanel().getMapPanelSettings().getDescriptiveName(),
                this.getMapFrame().getMapPanel().getTinGrid().getGridZUnits(),
                true,
                true,
                getMapFrame().getMapPanel().getMapPanelSettings().
                        getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
        IZoneManager zoneManager = getMapFrame().getMapPanelSettings().getZoneManager();
        CreateTimeSeriesFunction.TimeSeriesComputationOptions timeSeriesComputationOptions = getTimeSeriesComputationOptions(workspaceSettings.getTimeSeriesSaveOptions(), workspaceSettings);
        // Recomputation reuses the same mechanism as the first build: the function is wrapped by
        // TinSaveUtil.saveTimeSeries and run in the progress dialog.
        Consumer<CreateTimeSeriesFunction> refresh = consumer -> runCancellableTask(
                TinSaveUtil.saveTimeSeries(getMapFrame().getMapPanel().getTimeBasedTinEditor(),
                        readOptions, consumer));

        // Units come from the first cached zone; they stay null only when the cache has no zones,
        // which the editor-from-cache caller rules out before getting here.
        String units = null;
        Optional<ZoneTinHyetographContainer> firstZone = cache.getZones().stream().findFirst();
        if (firstZone.isPresent())
            units = firstZone.get().getZUnits();

        UpdateZoneEditorCache zoneEditorCache = new UpdateZoneEditorCache(zoneManager,
                timeSeriesComputationOptions,
                workspaceSettings.getTimeZoneForDisplay(),
                getMapFrame(),
                refresh,
                cache.getIntervalMillis(),
                ZoneAdjustmentEditorAction::setZoneAdjustmentEditorVisible,
                cache, units);

        // The cache is fetched again from the map panel; in the actionPerformed path this is the
        // same object passed in as cache.
        UpdateZoneEditorDlg updateZoneEditorDlg = new UpdateZoneEditorDlg(getMapFrame().getMapPanel().getZoneEditorCache(), zoneTreeViewDialog);
        return new ZonalEditApplicationListener(updateZoneEditorDlg, zoneEditorCache);
    }


    /**
     * Linear scan that returns the first ZonalEditApplicationListener registered on the TIN
     * editor, or null when none is registered.
     */
    private ZonalEditApplicationListener getExistingEditApplicationListener()
    {
        List<EditApplicationListenerFunctionContainer> editApplicationListeners = getMapFrame().getMapPanel().getTimeBasedTinEditor().getEditApplicationListeners();
        ZonalEditApplicationListener listener = null;
        for (EditApplicationListenerFunctionContainer container : editApplicationListeners)
        {
            if (container instanceof ZonalEditApplicationListener)
            {
                listener = (ZonalEditApplicationListener) container;
                break;
            }
        }
        return listener;
    }

    /**
     * Only the first active read settings provider is consulted. With one TIN the interval is its
     * own timespan. With several, it is the largest gap between consecutive start dates. With
     * none, the loop never runs and 0 is returned.
     */
    private static long getInterval(ICommonWorkspaceSettings workspaceSettings)
    {
        List<? extends ITINIdentifier> ids = ((ITINProviderReadSettings<?>) workspaceSettings.getTinProviderManager().getActiveReadSettingsProviders().get(0)).getResultantDataObjects();
        boolean isMixOfInervals = false;
        long interval = 0;
        if (ids.size() == 1)
        {
            interval = ids.get(0).getTinTimespan().getTimeSpanInMs();
        }
        else
        {
            // Example: starts at 0h, 1h, 2h, 8h give gaps 1h, 1h, 6h. The first gap sets the
            // interval to 1h, the second is not larger, and the third replaces a nonzero 1h, which
            // sets the mixed flag and returns 6h.
            for (int i = 1; i < ids.size(); i++)
            {
                Date previousStart = ids.get(i - 1).getTinTimespan().getStartDate();
                Date currentStart = ids.get(i).getTinTimespan().getStartDate();

                long diff = currentStart.getTime() - previousStart.getTime();
                if (diff > interval)
                {
                    // The flag is raised only when a larger gap replaces an interval that was
                    // already nonzero, so the first gap never counts as a mix.
                    if (interval != 0)
                        isMixOfInervals = true;
                    interval = diff;
                }
            }
        }
        // The warning is informational; the largest interval is still returned and editing
        // proceeds with it.
        if (isMixOfInervals)
        {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                    "The TINs have different time intervals.  The largest interval will be selected to allow editing",
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
        return interval;
    }

    private void performTimeSeriesSaveAction(List<IVectorDataReader> polygonFilesToComputeAverageFor,
                                             ITimeSeriesSaveOptions timeSeriesSaveOptions)
    {
        try
        {
            ICommonWorkspaceSettings workspaceSettings = this.getMapFrame().getMapPanel().getMapPanelSettings();

            // With no existing map files there is nothing to average, so the user is told and the
            // method returns; the finally block still restores redraw.
            if (polygonFilesToComputeAverageFor.isEmpty())
            {
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                        "No valid map files found for zones. Check map files.", "Error",
                        JOptionPane.ERROR_MESSAGE);

                return;
            }

            ITINProviderManager tpm = workspaceSettings.getTinProviderManager();
            // Aggregation runs here with its own progress window; an empty result, from a
            // cancellation or reported errors, ends the action silently.
            List<ITINIdentifier> dataObjectsToRead = getTINIdentifiers(tpm);

            if (dataObjectsToRead == null || dataObjectsToRead.isEmpty())
            {
                return;
            }
            this.createTimeSeriesAndSave(timeSeriesSaveOptions, workspaceSettings);
        }
        finally
        {
            // Redraw is re-enabled on every exit, including the early returns above.
            getMapFrame().getMapPanel().allowRedraw(true);
        }
    }

    /**
     * Gathers each distinct polygon data reader across all zones, using list contains for
     * de-duplication. Readers whose map identifier is not an existing file path are logged and
     * left out.
     */
    private List<IVectorDataReader> getZoneAverageMaps(ICommonWorkspaceSettings workspaceSettings)
    {
        ArrayList<IVectorDataReader> polygonFilesToComputeAverageFor = new ArrayList<>();
        for (IZone zone : workspaceSettings.getZoneManager().getZoneList())
        {
            for (IPolygon polygon : zone.getPolygons())
            {
                IVectorDataReader reader = polygon.getDataReader();
                // A reader that was rejected is never added, so a second polygon sharing it is
                // checked and logged again.
                if (!polygonFilesToComputeAverageFor.contains(reader))
                {
                    // String.valueOf turns a null identifier into the text "null" rather than
                    // passing null to Paths.get.
                    if (Files.exists(Paths.get(String.valueOf(reader.getMapIdentifier()))))
                        polygonFilesToComputeAverageFor.add(reader);
                    else
                    {
                        MetVueLogger.log(ZoneAdjustmentEditorAction.class.getName(), workspaceSettings.getDescriptiveName(),
                                         Level.WARNING,
                                         "File does not exist: " + reader.getMapIdentifier());
                    }
                }
            }
        }
        return polygonFilesToComputeAverageFor;
    }

    // Runs the spatial aggregation for the active read provider; empty when cancelled or when errors occurred
    private static List<ITINIdentifier> getTINIdentifiers(ITINProviderManager tpm)
    {
        List<ITINIdentifier> dataObjectsToRead = tpm.getResultantDataObjectsForActiveReadProviders();
        // Only the first active provider supplies the aggregation type, matching the provider used
        // by getInterval.
        ITINProviderReadSettings<?> arsp = (ITINProviderReadSettings<?>) tpm.getActiveReadSettingsProviders().get(0);
        SpatialAggregationTask sat = new SpatialAggregationTask(arsp.getAggregationType(), dataObjectsToRead,
                tpm.getReadConstraintForActiveReadSettingsProvider(), true);
        // The progress window serves as both task runner and error reporter, so progress and
        // errors appear in one place.
        SpatialAggregationTaskGraphicalProgress satgp = new SpatialAggregationTaskGraphicalProgress(WindowManager.getDefault().getMainWindow());
        sat.setTaskRunnerProvider(satgp);
        sat.setErrorReporter(satgp);
        sat.doTask();
        // The aggregated objects are returned only when the task was not cancelled and the error
        // count is zero or less.
        if (!sat.isTaskCancelled() && ErrorMessage.getErrorCount(sat.getErrors()) <= 0)
            return sat.getResultantDataObjectsToRead();
        return Collections.emptyList();
    }

    /**
     * Builds the adjustment function with the zone manager, computation options, display time
     * zone, an interval from getInterval and a refresh consumer. It then runs the function's first
     * computation through the progress dialog. getInterval may show its mixed-interval message
     * before the run starts.
     */
    public void createTimeSeriesAndSave(ITimeSeriesSaveOptions timeSeriesSaveOptions, ICommonWorkspaceSettings workspaceSettings)
    {
        CreateTimeSeriesFunction.TimeSeriesComputationOptions timeSeriesComputationOptions = getTimeSeriesComputationOptions(timeSeriesSaveOptions, workspaceSettings);
        TinReadOptions readOptions = TINFactory.getTinReadOptions(
                this.getMapFrame().getMapPanel().getMapPanelSettings().getDescriptiveName(),
                this.getMapFrame().getMapPanel().getTinGrid().getGridZUnits(),
                true,
                true,
                getMapFrame().getMapPanel().getMapPanelSettings().
                        getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
        BuildZoneEditorAdjustmentFunction function = new BuildZoneEditorAdjustmentFunction(this.getMapFrame().getMapPanelSettings().getZoneManager(),
                timeSeriesComputationOptions,
                workspaceSettings.getTimeZoneForDisplay(),
                getMapFrame(),
                consumer -> runCancellableTask(TinSaveUtil.saveTimeSeries(getMapFrame().getMapPanel().getTimeBasedTinEditor(), readOptions, consumer)),
                getInterval(workspaceSettings),
                ZoneAdjustmentEditorAction::setZoneAdjustmentEditorVisible);


        runCancellableTask(TinSaveUtil.saveTimeSeries(getMapFrame().getMapPanel().getTimeBasedTinEditor(), readOptions, function));
    }

    /**
     * Combines the panel's session and panel names and the save options with two workspace
     * choices. One is whether polygons use line types; the other is the grid-cell-average method
     * for polygon averages.
     */
    private CreateTimeSeriesFunction.TimeSeriesComputationOptions getTimeSeriesComputationOptions(ITimeSeriesSaveOptions timeSeriesSaveOptions, ICommonWorkspaceSettings workspaceSettings)
    {
        return new CreateTimeSeriesFunction.TimeSeriesComputationOptions(
                        this.getMapFrame().getMapPanel().getSessionName(), this.getMapFrame().getMapPanel().getMapPanelName(),
                        timeSeriesSaveOptions, workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().isUseLineTypesForPolygons(),
                        workspaceSettings.getGriddedDataPolygonAvgCompMethodUsingGridCellAvg());

    }

    /**
     * Static bridge used as a method reference by the cache updater and build function; it always
     * routes to the singleton.
     */
    private static void setZoneAdjustmentEditorVisible(Boolean aBoolean)
    {
        ZoneAdjustmentEditorAction.getInstance().setEditorVisible(aBoolean);
    }

    public static boolean isDialogVisible()
    {
        return ZoneAdjustmentEditorAction.getInstance().zoneEditorAdjustmentDialogVisible;
    }

    private void setEditorVisible(Boolean aBoolean)
    {
        zoneEditorAdjustmentDialogVisible = aBoolean;
    }

    /**
     * Shared by the first build and every refresh; the progress dialog gets the task and carries a
     * fixed title.
     */
    private void runCancellableTask(ITaskCancel hyetCreator)
    {
        ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, hyetCreator);
        dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        dlg.setTitle("Compute Zone Average Time Series");
        dlg.setVisible(true);
    }

    /**
     * Returning false marks this action as incompatible with zone editing.
     */
    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return false;
    }
}
