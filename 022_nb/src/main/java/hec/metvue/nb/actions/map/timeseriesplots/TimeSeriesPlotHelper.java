/*
 * Builds the calculator consumers that plot time series for a clicked point or a user-drawn
 * polygon, and runs them. With sampling from multiple map windows on, it makes one consumer for
 * each map panel in the session that has active read providers. Otherwise it makes one consumer
 * for the given panel only. Each consumer is appended to its panel's list of calculator functions
 * for the current edit. Each non-empty list becomes a compute task, and all tasks run as one
 * CompoundTask under a progress dialog. The save options for each consumer come from the panel's
 * workspace settings, with the DSS data type read from the first active TIN's header.
 */
package hec.metvue.nb.actions.map.timeseriesplots;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.maplayer.TimeSeriesPolygon;
import hec.metvue.gui.prefs.workspace.TimeSeriesSaveOptions;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.util.CompoundTask;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.LineSimplificationCache;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.windows.WindowManager;

public class TimeSeriesPlotHelper {
  public static final String PLOTTING_TIME_SERIES = "Plotting Time Series...";

  private TimeSeriesPlotHelper() {
  }

  /**
   * In multi-window mode the panels, functions and consumers are gathered when the listener is
   * created, not when it fires. The single-window listener builds its consumer and reads the
   * panel's functions each time it fires.
   */
  public static ActionListener getPointTimeSeriesPlotActionListener(final ILatLonPoint pUserCoordLL,
                                                                    final MapPanel mapPanel) {

    ActionListener plotTimeSeriesActionListener;

    // Create the action listener.
    if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows()) {

      final List<List<MetCalculatorFunction>> functions = new ArrayList<>();
      final List<List<TinConsumer>> consumers = new ArrayList<>();

      final List<MapPanel> mapPanels =
              SessionAndMapPanelHelpers.findAssociatedTopComponent(mapPanel.getSessionName())
                      .getMapPanels();

      for (MapPanel panel : mapPanels) {
        if (panel != null) {
          // Panels without active read providers are skipped for both lists, so functions and
          // consumers stay the same length and matched by position.
          if (!panel.getMapPanelSettings().getTinProviderManager()
              .getResultantDataObjectsForActiveReadProviders().isEmpty()) {
            functions.add(TinSaveUtil.getMetCalculatorFunctionsForCurrentEdit(panel));
            consumers.add(Collections.singletonList(
                    getPlotTimeSeriesForPointFunction(pUserCoordLL, panel)));
          }
        }
      }

      plotTimeSeriesActionListener = e -> runPlottingFunctions(consumers, functions);

    } else {
      plotTimeSeriesActionListener = e -> runPlottingFunctions(
              Collections.singletonList(getPlotTimeSeriesForPointFunction(pUserCoordLL, mapPanel)),
              mapPanel
      );
    }

    return plotTimeSeriesActionListener;
  }


  /**
   * Single-panel form: wraps the panel's functions and the given consumers as one-element lists,
   * giving exactly one possible compute task.
   */
  public static void runPlottingFunctions(final List<TinConsumer> consumers,
                                          MapPanel mapPanel) {
    List<MetCalculatorFunction> functions =
            TinSaveUtil.getMetCalculatorFunctionsForCurrentEdit(mapPanel);

    runPlottingFunctions(Collections.singletonList(consumers),
            Collections.singletonList(functions));

  }

  /**
   * compute function that takes in a list of functions and consumers. It will add each list of
   * consumers to its matching list of functions and then compute.
   *
   * @param consumers - the consumers to add to each list of functions to compute
   * @param functions - a list of lists of function - for plot point, each list of function should
   *        contain only calculational functions
   */
  private static void runPlottingFunctions(final List<List<TinConsumer>> consumers,
                                           final List<List<MetCalculatorFunction>> functions) {
    final List<ComputeTask> computeTasks = new ArrayList<>();
    // Pairs lists by position. A panel whose function list is empty gets no task, so its consumer
    // is never run.
    for (int i = 0; i < consumers.size(); i++) {
      if (!functions.get(i).isEmpty()) {
        // Appends the consumers to the end of the function list returned for that panel, changing
        // that list in place.
        functions.get(i).addAll(consumers.get(i));
        computeTasks.add(MetCalculatorComputeUtils.getFunctionAskTask(functions.get(i),
                PLOTTING_TIME_SERIES));
      }
    }

    // When no panel produced a task, no dialog is shown and nothing is plotted.
    if (!computeTasks.isEmpty()) {
      final ProgressDialog dlg = new ProgressDialog(
              WindowManager.getDefault().getMainWindow(),
                true, new CompoundTask(computeTasks));
        dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        dlg.setTitle(PLOTTING_TIME_SERIES);
        dlg.setVisible(true);
    }
  }


  public static PlotTimeSeriesForPointFunction getPlotTimeSeriesForPointFunction(
          final ILatLonPoint pUserCoordLL,
                                                                                 final MapPanel mapPanel) {
    // Create the consumer
    final ITimeSeriesSaveOptions tsSaveOptions = getTimeSeriesSaveOptionsForPlotting(mapPanel);

        return new PlotTimeSeriesForPointFunction(pUserCoordLL,
                new CreateTimeSeriesFunction.TimeSeriesComputationOptions(mapPanel.getSessionName(),
                mapPanel.getMapPanelName(), tsSaveOptions, false, true),
                SessionAndMapPanelHelpers.findAssociatedTopComponent(
                        mapPanel.getSessionName()).getTimeSeriesPointManager());
    }


  public static void runPolygonTimeSeriesPlotAction(MapPanel mapPanel) {

      if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows()) {
          final List<List<MetCalculatorFunction>> functions = new ArrayList<>();
          final List<List<TinConsumer>> consumers = new ArrayList<>();

          final List<MapPanel> mapPanels =
              SessionAndMapPanelHelpers.findAssociatedTopComponent(mapPanel.getSessionName())
                  .getMapPanels();

          // A single copy of the drawn polygon is shared by every panel's function. Each call to
          // getPlotTimeSeriesForPolygonFunction sets its name and projection again.
          final GeoreferencedPolygon<ILatLonPoint> polygon =
                    new GeoreferencedPolygon<>(mapPanel.getUserDefinedPolygon());


          for (MapPanel panel : mapPanels) {
            if (panel != null) {
              if (!panel.getMapPanelSettings().getTinProviderManager()
                  .getResultantDataObjectsForActiveReadProviders().isEmpty()) {
                functions.add(TinSaveUtil.getMetCalculatorFunctionsForCurrentEdit(panel));
                    // The key uses the polygon's current map name with 0, 0. After the first panel
                    // has been handled, the name has been set to "Polygon: 0", so later passes
                    // remove that key.
                    final String keyToRemove =
                            BasinComps.getLineCacheKey(polygon.getMapName(), 0, 0);
                    LineSimplificationCache.removeCachedLine(keyToRemove);
                    final PlotTimeSeriesForPolygonFunction function =
                      getPlotTimeSeriesForPolygonFunction(panel, polygon, 0);
                    consumers.add(Collections.singletonList(function));
              }
              }
          }
          runPlottingFunctions(consumers, functions);

      } else {
          // This polygon is passed on as returned, not wrapped in a new GeoreferencedPolygon as in
          // the multi-window branch, so the name and projection set later are applied to this
          // object.
          final GeoreferencedPolygon<ILatLonPoint> polygon = mapPanel.getUserDefinedPolygon();

        // Clear out the cached line for this polygon.
            final String keyToRemove = BasinComps.getLineCacheKey(polygon.getMapName(), 0, 0);
            LineSimplificationCache.removeCachedLine(keyToRemove);
            runPlottingFunctions(
                  Collections.singletonList(getPlotTimeSeriesForPolygonFunction(mapPanel, polygon, 0)),
                  mapPanel);
      }
  }

  public static PlotTimeSeriesFunction getPlotFunctionForTimeSeriesPoint(final MapPanel mapPanel,
                                                                         final TimeSeriesPoint timeSeriesPoint) {
    if (timeSeriesPoint instanceof TimeSeriesPolygon) {
      final GeoreferencedPolygon<ILatLonPoint> polygon =
              new GeoreferencedPolygon<>(((TimeSeriesPolygon) timeSeriesPoint).getPolygon());
      // A polygon that is plotted again keeps its existing index in its name, for example index 3
      // gives "Polygon: 3". Newly drawn polygons are named with 0.
      return getPlotTimeSeriesForPolygonFunction(mapPanel, polygon, timeSeriesPoint.getIndex());
    } else {
        final ILatLonPoint newPoint =
                new LatLonPoint(timeSeriesPoint.getLon(), timeSeriesPoint.getLat());
      // The point's stored index is not passed on. The new function picks its index through
      // getPointIndex when it plots.
      return getPlotTimeSeriesForPointFunction(newPoint, mapPanel);
    }
  }

  private static PlotTimeSeriesForPolygonFunction getPlotTimeSeriesForPolygonFunction(
          final MapPanel mapPanel,
          final GeoreferencedPolygon<ILatLonPoint> polygon,
                                                                                     final int pointIndex) {

    // Changes the passed polygon itself: it renames it by index and sets a Geographic projection.
    polygon.setMapName("Polygon: " + pointIndex);
    polygon.setProjection(new Geographic());
    final ITimeSeriesSaveOptions tsSaveOptions = getTimeSeriesSaveOptionsForPlotting(mapPanel);

    return new PlotTimeSeriesForPolygonFunction(polygon,
        new CreateTimeSeriesFunction.TimeSeriesComputationOptions(mapPanel.getSessionName(),
                mapPanel.getMapPanelName(), tsSaveOptions, false, true),
        SessionAndMapPanelHelpers.findAssociatedTopComponent(mapPanel.getSessionName())
            .getTimeSeriesPointManager());
  }


  private static ITimeSeriesSaveOptions getTimeSeriesSaveOptionsForPlotting(
      final MapPanel mapPanel) {
      final ICommonWorkspaceSettings workspaceSettings = mapPanel.getMapPanelSettings();
      final List<ITINIdentifier> ids = workspaceSettings.getTinProviderManager()
      .getResultantDataObjectsForActiveReadProviders();
          // Reads the header of only the first active identifier. The multi-window callers reach
          // this only for panels whose identifier list is non-empty.
          ITINMetaData header = TINFactory.readTINHeader(TINFactory.getTinReadOptions(workspaceSettings.getDescriptiveName(), null, false, false, null), ids.get(0), new ArrayList<>());
        // PER_CUM stays the data type when no header can be read.
        DssDataType dssDataType = DssDataType.PER_CUM;
        if(header != null) {
            dssDataType = header.getDssDataType();
        }
      // Built from the workspace's time series save options. The A and F part overrides and the
      // data type below are then set on this new object.
      final ITimeSeriesSaveOptions tsSaveOptions =
          new TimeSeriesSaveOptions(null, workspaceSettings.getTimeSeriesSaveOptions());
        tsSaveOptions.setAPartTimeSeriesOverride("");
        tsSaveOptions.setFPartTimeSeriesOverride("");
        tsSaveOptions.setTimeSeriesDataType(dssDataType);
        return tsSaveOptions;
  }

}
