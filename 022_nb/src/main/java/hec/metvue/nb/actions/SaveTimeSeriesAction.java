/*
 * Computes time series of TIN values averaged over each active basin polygon layer of a map
 * window, and saves them, either from the toolbar or headless through saveTimeSeriesData. A
 * generic action event is wrapped into a SavePolygonAveragesActionEvent, which carries the map
 * panel, an output writer and the dialog flag in, and reports success and an error message back
 * out. performTimeSeriesSaveAction applies headless overrides and shows the settings dialog if one
 * is wanted. It then works out which time windows the existing DSS data still lacks, aggregates
 * the TIN identifiers and hands off to createTimeSeriesAndSave, which runs a compute task with a
 * progress dialog or a status file. The single shared instance holds the headless settings in
 * fields that saveTimeSeriesData sets before the run and restores afterwards.
 */
package hec.metvue.nb.actions;

import hec.heclib.dss.DssDataType;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.gui.dialogs.filesavers.SavePolygonAveragesDialog;
import hec.metvue.gui.prefs.workspace.TimeSeriesSaveOptions;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SpatialAggregationTaskGraphicalProgress;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.nb.clientsupport.MetVueServer;
import hec.metvue.nb.clientsupport.ProgressMappedFileAdapter;
import hec.metvue.nb.editors.hyetograph.HyetographTreeViewDialog;
import hec.metvue.nb.helpers.SaveTimeSeriesFunction;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IErrorTrackingTaskCancel;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.DssTimeSeriesHelper;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.temporaltransformation.DataExtensionParameters;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.UnitConversion;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.windows.IOProvider;
import org.openide.windows.WindowManager;

/**
 * Also AutoCloseable; close only clears the savingForPlot flag, which the error-reporting variant
 * of runCancellableTask reads to decide whether to show a message box.
 */
public class SaveTimeSeriesAction extends MetVueToolbarAction implements AutoCloseable {

  @Override
  public void close() throws Exception {
    savingForPlot = false;
  }

  public enum ActionType {
    SAVEACTION, SAVEASACTION
  }
  /**
   * Base tooltip text; checkEnabledState appends the reason when the action is disabled.
   */
  private final static String ShortDescription = "Create subbasin time series from TINs";
  /**
   * Remembered dialog size; performPreSaveActions writes back whatever size the user left the
   * validation dialog at, so the next dialog opens at that size.
   */
  private static Dimension TimeSeriesTreeViewDialogSize = new Dimension(450, 300);
  /**
   * Lazily created singleton; see getInstance.
   */
  private static SaveTimeSeriesAction _saveTimeSeriesAction = null;
  /**
   * The fields from here to _timeInMillis are the headless settings that saveTimeSeriesData sets
   * for one call and then restores; by default they mean show the UI, with no status file and no
   * overrides.
   */
  private boolean _suppressUI;
  private String _statusFile;
  /**
   * Share of the 0..100 progress scale already used by an enclosing task, applied in
   * runTaskWithProgress.
   */
  private int _startPercent = 0;
  private String _dssFile;
  private String _fPart;
  private Long _timeInMillis;
  private DssDataType overrideDssDataType;
  private boolean savingForPlot;

  private SaveTimeSeriesAction() {
    super("Save/Create Time Series...");
    putValue(Action.SHORT_DESCRIPTION, ShortDescription);
    // Loads the icon through the class loader from the platform Lookup; if the resource is not
    // found, the action simply has no icon.
    ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
    URL image = syscl.getResource("hec/metvue/nb/resources/icons/saveHyet.png");
    if (image != null) {
      putValue(Action.SMALL_ICON,
          new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
    }
  }

  /**
   * Synchronized so concurrent first calls cannot create two instances; every caller, including
   * saveTimeSeriesData, shares this one object and its fields.
   */
  public synchronized static SaveTimeSeriesAction getInstance() {
    if (_saveTimeSeriesAction == null) {
      _saveTimeSeriesAction = new SaveTimeSeriesAction();
    }
    return _saveTimeSeriesAction;
  }

  @Override
  public void setMapFrame(MapInternalFrame mapFrame) {
    super.setMapFrame(mapFrame);
  }

  @Override
  public boolean isCompatibleWithAnimation() {
    return true;
  }

  @Override
  public void checkEnabledState() {
    // Enabling and tooltip changes are Swing state, so a call from another thread is re-posted to
    // the event dispatch thread, and the rest of the method runs only there.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          checkEnabledState();
        }
      });
      return;
    }


    // Enabled only with a map frame, a loaded TIN grid, no blocking zone edit, and at least one
    // active basin polygon layer; the loop stops at the first active layer found.
    if (getMapFrame() != null && getMapFrame().getMapPanel().getTinGrid() != null
        && !this.isBlockedByZoneEditing()) {
      boolean foundPolygonFile = false;
      for (IVectorDataReader geo : getMapFrame().getMapPanel().getMapPanelSettings()
          .getBasinAverageBordersAndLayers()) {
        if (geo.isActive()) {
          foundPolygonFile = true;
          break;
        }
      }
      setEnabled(foundPolygonFile);
      putValue(Action.SHORT_DESCRIPTION, ShortDescription + (foundPolygonFile ? ""
          : " (Disabled. No basin polygon files active)"));
    } else {
      setEnabled(false);
      putValue(Action.SHORT_DESCRIPTION,
          ShortDescription + " (Disabled. No accessible map window)");
    }
  }

  /**
   *
   * @param e -- this may be null. Also, it may be a generic action event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // A plain event, possibly null since instanceof is false for null, is turned into a typed
    // event with SAVEACTION as its id, output to the "Basin Averages" window and the settings
    // dialog shown, then handled by this same method. Without a map frame nothing happens.
    if (!(e instanceof SavePolygonAveragesActionEvent)) {
      if (getMapFrame() != null) {
        actionPerformed(new SavePolygonAveragesActionEvent(getMapFrame().getMapPanel(),
            this, ActionType.SAVEACTION.ordinal(), null,
            IOProvider.getDefault().getIO("Basin Averages", false).getOut(),
            true));
      }
      return;
    }
    SavePolygonAveragesActionEvent evt = (SavePolygonAveragesActionEvent) e;
    // No TIN grid means there is nothing to average, so the event is left untouched.
    if (evt.getMapPanel().getTinGrid() == null) {
      return;
    }

    ICommonWorkspaceSettings workspaceSettings = evt.getMapPanel().getMapPanelSettings();
    ITimeSeriesSaveOptions timeSeriesSaveOptions = workspaceSettings.getTimeSeriesSaveOptions();
    // Only active layers are passed on; an empty list makes performTimeSeriesSaveAction return
    // early.
    List<IVectorDataReader> polygonFilesToComputeAverageFor = getBasinAverageMaps(workspaceSettings);
    performTimeSeriesSaveAction(evt, polygonFilesToComputeAverageFor, timeSeriesSaveOptions);

  }

  /**
   * Marked for removal. It suspends map redraws, resets the event to success, returns null when no
   * shape files are given or when the TIN identifier aggregation yields nothing, and logs any
   * exception at SEVERE before returning whatever tsc holds. Redraw is always switched back on in
   * finally.
   */
  @Deprecated(forRemoval = true)
  public TimeSeriesContainer buildTimeSeriesContainer(SavePolygonAveragesActionEvent evt, List<IVectorDataReader> shapeFiles,
      ITimeSeriesSaveOptions timeSeriesSaveOptions) {
    TimeSeriesContainer tsc = null;
    try {
      /*
       * Redraws of the map panel are suspended while updating and allowed again once done.
       */
      evt.getMapPanel().allowRedraw(false);

      evt.setRetval(true);
      evt.setErrorMsg(null);
      ITINGrid tinGrid = evt.getMapPanel().getTinGrid();
      ICommonWorkspaceSettings workspaceSettings = evt.getMapPanel().getMapPanelSettings();
      // Span of the composite image in milliseconds; for example, an image from 00:00 to 01:00
      // gives 3,600,000.
      long compositeImageDuration = (tinGrid.getTINMetaData().getImageEndTime().getTime()
                                     - tinGrid.getTINMetaData().getImageBegTime().getTime());
      if (shapeFiles.isEmpty()) {
        return null;
      }

      /*
       * For measurements; not reliant on Z units
       */
      String units = WorkstationManager.getWorkstationManager()
          .getUnitSystem() == UnitConversion.UNITFAMILY.english
          ? UnitConversion.MILE_NAME
          : UnitConversion.KILOMETER_NAME;

      ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(
          tinGrid.getHullExtentLL(), units);

      timeSeriesSaveOptions.setDisplayValidationEditor(false);

      ITINProviderManager tpm = workspaceSettings.getTinProviderManager();

      List<ITINIdentifier> dataObjectsToRead = getTINIdentifiers(tpm, _suppressUI);
      if (dataObjectsToRead == null || dataObjectsToRead.isEmpty()) {
        return null;
      }

      AtomicBoolean cancelled = new AtomicBoolean(false);

      // A volatile units override from the options wins; otherwise the TIN's own Z units are used.
      String timeSeriesUnits = timeSeriesSaveOptions.getTimeSeriesUnits_volatile() == null
          ? tinGrid.getTINMetaData().getZUnits()
          : timeSeriesSaveOptions.getTimeSeriesUnits_volatile();
      final HyetographCreator hyetCreator = null;
      //
      // make the time series container
      //
      tsc = new TimeSeriesContainer();
      IHyetographContainer hyetContainer = hyetCreator.getHyetographContainer(0);
      String[] pathParts = hyetContainer.getDssPath(false, timeSeriesSaveOptions.getCPartTimeSeriesPathName(), 0);
      tsc.fullName = DssDataObject.makePath(pathParts);
      tsc.watershed = pathParts[0];
      tsc.location = pathParts[1];
      tsc.parameter = pathParts[2];
      tsc.version = pathParts[5];

      hyetContainer.fillOutTimeSeriesContainerWithData(tsc, timeSeriesSaveOptions.getStartTime(),
          timeSeriesSaveOptions.getEndTime(), 0,
          timeSeriesSaveOptions.getTimeSeriesDataType(),
          timeSeriesSaveOptions.getTimeZoneForOutput());
    } catch (Exception ex) {
      Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Error creating time series container", ex);
    } finally {
      evt.getMapPanel().allowRedraw(true);
    }
    return tsc;
  }

  /**
   * The main save path. Each early return and each exception leaves a result on the event: the
   * event starts as a success, cancel or errors mark it false with a message, and "up to date" or
   * "nothing to read" returns keep it true. The finally block always turns map redraws back on,
   * whatever path is taken.
   */
  private void performTimeSeriesSaveAction(SavePolygonAveragesActionEvent evt,
      List<IVectorDataReader> polygonFilesToComputeAverageFor,
      ITimeSeriesSaveOptions timeSeriesSaveOptions) {
    try {
      /*
       * Redraws of the map panel are suspended while updating and allowed again once done.
       */
      evt.getMapPanel().allowRedraw(false);

      // Resets the result first, so a reused event never carries a stale failure into this run.
      evt.setRetval(true);
      evt.setErrorMsg(null);
      ITINGrid tinGrid = evt.getMapPanel().getTinGrid();
      ICommonWorkspaceSettings workspaceSettings = evt.getMapPanel().getMapPanelSettings();
      // Passed to the settings dialog; end minus begin of the composite image in milliseconds.
      long compositeImageDuration = (tinGrid.getTINMetaData().getImageEndTime().getTime()
                                     - tinGrid.getTINMetaData().getImageBegTime().getTime());
      if (polygonFilesToComputeAverageFor.isEmpty()) {
        return;
      }

      /*
       * For measurements; not reliant on Z units
       */
      String units = WorkstationManager.getWorkstationManager()
          .getUnitSystem() == UnitConversion.UNITFAMILY.english
          ? UnitConversion.MILE_NAME
          : UnitConversion.KILOMETER_NAME;

      ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(
          tinGrid.getHullExtentLL(), units);

      // Headless overrides are written into the save options before any dialog or computation
      // reads them, so they take effect as if the user had chosen them.
      if (_dssFile != null) {
        /*
         * for headless usage
         */
        timeSeriesSaveOptions.setWriteHyetDss(true);
        timeSeriesSaveOptions.setTimeSeriesDssFile(_dssFile);
      }

      if (_fPart != null) {
        timeSeriesSaveOptions.setOverrideFPartTimeSeries(true);
        timeSeriesSaveOptions.setFPartTimeSeriesOverride(_fPart);
      }

      if (_timeInMillis != null) {
        timeSeriesSaveOptions.setTimeSeriesIntervalInMs(_timeInMillis);
      }
    
      // The dialog appears only when the event asks for it and the UI is not suppressed; the
      // volatile units override is cleared first, so a value from an earlier run does not carry
      // over.
      if (evt.isShowSettingsDialog() && !_suppressUI) {
        timeSeriesSaveOptions.setTimeSeriesUnits_volatile(null);
        boolean timeSeriesSaveOptionsInherited = workspaceSettings.isTimeSeriesSaveOptionsInherited();
        // When the options come from a higher level, a copy is installed on this workspace, and
        // the dialog edits that copy.
        if (timeSeriesSaveOptionsInherited) {
          /*
           * Don't alter settings at the base workspace level.
           */
          timeSeriesSaveOptions = new TimeSeriesSaveOptions(workspaceSettings.getNode(), timeSeriesSaveOptions);
          workspaceSettings.setTimeSeriesSaveOptions(timeSeriesSaveOptions);
        }
        SavePolygonAveragesDialog spad = new SavePolygonAveragesDialog(
            WindowManager.getDefault().getMainWindow(), true, workspaceSettings,
            compositeImageDuration, SessionAndMapPanelHelpers.getRaindropIcon());
        spad.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        // Calls that come through MetVueServer keep the dialog on top, so it is not hidden behind
        // other windows.
        if (evt.getSource() instanceof MetVueServer) {
          spad.setAlwaysOnTop(true);
        }
        spad.setVisible(true);

        // Any exit other than OK counts as a cancel: an installed copy is dropped and the event is
        // marked as failed with "Cancelled".
        if (spad.getExitOption() != JOptionPane.OK_OPTION) {
          if (timeSeriesSaveOptionsInherited) {
            /*
             * Don't alter settings at the base workspace level.
             * Set back to null so that we will check again for either a workspace
             * or workstation level set of options in the hierarchy
             */
            workspaceSettings.setTimeSeriesSaveOptions(null);
          }
          evt.setRetval(false);
          evt.setErrorMsg("Cancelled");
          return;
        }
        spad.dispose();
      } else {
        // Without the settings dialog the validation editor is turned off, since no interactive
        // step follows.
        timeSeriesSaveOptions.setDisplayValidationEditor(false);

      }
      // Stays null unless output goes to DSS with a window type based on DSS paths; only then are
      // the missing windows worked out from the existing records.
      List<Date> polygonComputationInclusionDatePairs = null;
      if (timeSeriesSaveOptions.isWriteTimeSeriesToDss()) {
        if (timeSeriesSaveOptions.getTimeSeriesOutputTimeWindowType()
            == IMetVueConstants.HyetographOutputTimeWindowType.useDssPaths || timeSeriesSaveOptions.getTimeSeriesOutputTimeWindowType()
            == IMetVueConstants.HyetographOutputTimeWindowType.useDssPathsForwardLookingOnly) {
          polygonComputationInclusionDatePairs
              = computeTimeSeriesInclusionTimes(timeSeriesSaveOptions, polygonFilesToComputeAverageFor,
                  tinGrid.getTINMetaData().getImageBegTime(),
                  tinGrid.getTINMetaData().getImageEndTime(),
                  timeSeriesSaveOptions.getTimeSeriesDssFile(), workspaceSettings.getLayerControl().
                      getPolygonAvgZValuesDisplaySettings().isUseLineTypesForPolygons());
          // A null result, which computeTimeSeriesInclusionTimes returns on any exception, marks
          // the event as failed. An empty result is treated as "already up to date". The save is
          // skipped while the event still reports success.
          if (polygonComputationInclusionDatePairs == null) {
            evt.setRetval(false);
            evt.setErrorMsg("Unable to read existing time series from the DSS file.");
            return;
          }
          if (polygonComputationInclusionDatePairs.isEmpty()) {
            Logger.getLogger(getClass().getName()).log(Level.INFO,
                "All time series up to date. Skipping polygon computations based on var HyetographOutputTimeWindowType.");
            return;
          }
        }
      }

      // A null or empty list, meaning the aggregation was cancelled or had errors, ends the save
      // here without changing the event result.
      ITINProviderManager tpm = workspaceSettings.getTinProviderManager();
      List<ITINIdentifier> dataObjectsToRead = getTINIdentifiers(tpm, _suppressUI);
      if (dataObjectsToRead == null || dataObjectsToRead.isEmpty()) {
        return;
      }

      createTimeSeriesAndSave(timeSeriesSaveOptions, polygonFilesToComputeAverageFor, tpm,
          workspaceSettings, polygonComputationInclusionDatePairs, evt, cc);
    } catch (Exception ex) {
      Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Error creating time series container", ex);
      evt.setRetval(false);
      evt.setErrorMsg("Error creating time series: " + ex);
    } finally {
      evt.getMapPanel().allowRedraw(true);
    }
  }

  /**
   * Returns a new list of only the active layers, in the workspace's order; an empty list means no
   * layer is active.
   */
  public List<IVectorDataReader> getBasinAverageMaps(ICommonWorkspaceSettings workspaceSettings) {
    List<IVectorDataReader> polygonFilesToComputeAverageFor = new ArrayList<>();
    for (IVectorDataReader g : workspaceSettings.getBasinAverageBordersAndLayers()) {
      if (g.isActive()) {
        polygonFilesToComputeAverageFor.add(g);
      }
    }
    return polygonFilesToComputeAverageFor;
  }

  /**
   * Returns the data objects to read after running a spatial aggregation task with the first
   * active read provider's aggregation type and read constraint. It returns null when the task is
   * cancelled or reports errors. If an exception is thrown, including when no active read provider
   * exists and get(0) fails, the list first obtained from the provider manager is returned
   * unaggregated.
   */
  public static List<ITINIdentifier> getTINIdentifiers(ITINProviderManager tpm,
      boolean suppressUI) {
    List<ITINIdentifier> dataObjectsToRead = tpm.getResultantDataObjectsForActiveReadProviders();
    try {
      ITINProviderReadSettings arsp = tpm.getActiveReadSettingsProviders().get(0);
      SpatialAggregationTask sat = new SpatialAggregationTask(
          arsp.getAggregationType(), dataObjectsToRead, tpm.getReadConstraintForActiveReadSettingsProvider(),
          true);
      // With the UI allowed, a graphical progress window runs the task and shows its errors;
      // otherwise doTask runs without it.
      if (!suppressUI) {
        SpatialAggregationTaskGraphicalProgress satgp = new SpatialAggregationTaskGraphicalProgress(
                    WindowManager.getDefault().getMainWindow());
        sat.setTaskRunnerProvider(satgp);
        sat.setErrorReporter(satgp);
      }
      sat.doTask();
      if (!sat.isTaskCancelled() && ErrorMessage.getErrorCount(sat.getErrors()) <= 0) {
        dataObjectsToRead = sat.getResultantDataObjectsToRead();
      } else {
        return null;
      }
    } catch (Exception e) {
    }
    return dataObjectsToRead;
  }

  /**
   * Builds the computation options from the session, map name, save options, line-as-polygon flag
   * and grid-cell averaging method. It wraps them in a SaveTimeSeriesFunction that writes to the
   * event's print writer, then runs the task TinSaveUtil builds over the panel's time-based TIN
   * editor. The inclusion date pairs limit the work to the missing windows; null is passed through
   * unchanged.
   */
  public void createTimeSeriesAndSave(ITimeSeriesSaveOptions timeSeriesSaveOptions,
      List<IVectorDataReader> polygonFilesToComputeAverageFor,
      ITINProviderManager tpm,
      ICommonWorkspaceSettings workspaceSettings,
      List<Date> polygonComputationInclusionDatePairs,
      SavePolygonAveragesActionEvent evt, ICoordinateConversion cc) {

    AtomicBoolean cancelled = new AtomicBoolean(false);

    CreateTimeSeriesFunction.TimeSeriesComputationOptions timeSeriesComputationOptions
        = new CreateTimeSeriesFunction.TimeSeriesComputationOptions(evt.getMapPanel().getSessionName(),
            evt.getMapPanel().getMapPanelName(), timeSeriesSaveOptions,
            workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().
                isUseLineTypesForPolygons(), workspaceSettings.getGriddedDataPolygonAvgCompMethodUsingGridCellAvg());

    SaveTimeSeriesFunction function = new SaveTimeSeriesFunction(polygonFilesToComputeAverageFor,
        timeSeriesComputationOptions, evt.getPrintWriter(), workspaceSettings.getTimeZoneForDisplay());
    function.setPolygonComputationInclusionDatePairs(polygonComputationInclusionDatePairs);
    // Read options use the panel's name and the grid's Z units with the active read constraint, so
    // the values read match what the panel shows.
    TinReadOptions readOptions = TINFactory
        .getTinReadOptions(evt.getMapPanel().getMapPanelSettings().getDescriptiveName(), evt.getMapPanel().getTinGrid().getGridZUnits(),
            true, true, evt.getMapPanel().getMapPanelSettings().getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
    ComputeTask task = TinSaveUtil.saveTimeSeries(evt.getMapPanel().getTimeBasedTinEditor(), readOptions, function);
    // Uses the simple runCancellableTask variant: progress spans 1 to 100, and cancellation and
    // failures are read from the task afterwards.
    runCancellableTask(task, "Create Time Series from TINs", 1, 100);
    // A cancelled computation, or one that logged failures or did not run to its end (no failure
    // messages collected), marks the event as failed, as the earlier stages do.
    if (task.isTaskCancelled()) {
      evt.setRetval(false);
      evt.setErrorMsg("Cancelled");
    } else if (task.getFailureMessages() == null || !task.getFailureMessages().isEmpty()) {
      evt.setRetval(false);
      evt.setErrorMsg(task.getFailureMessages());
    }

  }

  /**
   * Runs only if not already cancelled. It applies the A and F part overrides to every hyetograph,
   * then calls each storm analysis provider's preSaveTimeSeries with the ordered list. Each
   * provider's exception is logged as a warning, so one failing provider does not stop the rest.
   */
  private void performPreSaveActions(AtomicBoolean cancelled, HyetographCreator hyetCreator,
      ITimeSeriesSaveOptions timeSeriesSaveOptions, SavePolygonAveragesActionEvent evt,
      ICommonWorkspaceSettings workspaceSettings) {
    if (!cancelled.get()) {
      List<PolygonTinHyetographContainer> hyetContainer = hyetCreator.getOrderedHyetographContainerList();
      for (PolygonTinHyetographContainer hyet : hyetCreator.getHyetographs().values()) {
        // Each override needs both its flag set and a non-null value; otherwise the path part from
        // the polygon metadata is kept.
        if (timeSeriesSaveOptions.isOverrideAPartTimeSeries()) {
          if (timeSeriesSaveOptions.getAPartTimeSeriesOverride() != null) {
            hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSA, timeSeriesSaveOptions.getAPartTimeSeriesOverride());
          }
        }
        if (timeSeriesSaveOptions.isOverrideFPartTimeSeries()) {
          if (timeSeriesSaveOptions.getFPartTimeSeriesOverride() != null) {
            hyet.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSF, timeSeriesSaveOptions.getFPartTimeSeriesOverride());
          }
        }
      }

      for (IStormAnalysisProvider provider : TinProviderContainer.getStormAnalysisProviders()) {
        try {
          provider.preSaveTimeSeries(null, hyetContainer);
        } catch (Exception exception) {
          MetVueLogger.log(SaveTimeSeriesAction.class.toString(),
              evt.getMapPanel().getMapPanelSettings().getDescriptiveName(), Level.WARNING,
              "Storm analysis provider unchecked exception :" + exception.getMessage(), exception);
        }
      }
      //
      // Now, this is when we run the hyet editor dialog 
      // if desired
      //
      if (evt.isShowSettingsDialog()) {
        if (timeSeriesSaveOptions.isDisplayValidationEditor()) {
          TimeZone tz = timeSeriesSaveOptions.getUseDisplayTimeZoneForValidationEditor()
              ? workspaceSettings.getTimeZoneForDisplay()
              : timeSeriesSaveOptions.getTimeZoneForOutput();
          HyetographTreeViewDialog htvd = new HyetographTreeViewDialog(
              WindowManager.getDefault().getMainWindow(), true,
              timeSeriesSaveOptions.getValidationEditorRollupOffsetMs(),
              tz, hyetContainer, timeSeriesSaveOptions.getTimeSeriesIntervalInMs(),
              timeSeriesSaveOptions.getTimeSeriesDataType());
          htvd.setSize(TimeSeriesTreeViewDialogSize);
          htvd.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
          htvd.setVisible(true);
          TimeSeriesTreeViewDialogSize = htvd.getSize();
          cancelled.set(htvd.getExitOption() == JOptionPane.CANCEL_OPTION);
        }
      }
    }
  }


  /**
   * With the UI allowed, a progress dialog is shown for the task, and the caller reads
   * cancellation and failures from the task itself. When suppressed, the task runs on the calling
   * thread, with progress reported to the status file if one was given.
   */
  private void runCancellableTask(ITaskCancel hyetCreator, String title, int startProgress, int endProgress) throws HeadlessException {
    if (!_suppressUI) {
      ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(),
          true, hyetCreator);
      dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
      dlg.setTitle(title);
      dlg.setVisible(true);
    } else {
      runTaskWithProgress(_statusFile, hyetCreator, new int[]{startProgress, endProgress}, _startPercent);
    }
  }
  /**
   * Variant for tasks that collect their own errors. After the progress dialog closes, any errors
   * are joined with CRLF, logged, shown in a message box when the event is interactive or
   * savingForPlot is set, and recorded on the event as a failure that also sets cancelled. A user
   * cancel records "Cancelled" instead. In headless mode none of this checking happens here.
   */
  private <T extends IErrorTrackingTaskCancel & IStatusChangeListener> void runCancellableTask(T hyetCreator, String title, AtomicBoolean cancelled, SavePolygonAveragesActionEvent evt, int startProgress, int endProgress) throws HeadlessException {
    if (!_suppressUI) {
      ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(),
          true, hyetCreator);
      dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
      dlg.setTitle(title);
      dlg.setVisible(true);
      cancelled.set(dlg.wasCancelled());
      if (!cancelled.get() && hyetCreator.getErrors() != null && hyetCreator.getErrors().size() > 0) {
        StringBuilder sb = new StringBuilder();
        for (String s : hyetCreator.getErrors()) {
          sb.append(s).append("\r\n");
        }
        MetVueLogger.log(SaveTimeSeriesAction.class.toString(),
            evt.getMapPanel().getMapPanelSettings().getDescriptiveName(), Level.WARNING, sb.toString());
        if (evt.isShowSettingsDialog() || savingForPlot) {
          JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
              "The following error(s) occurred:\r\n" + sb.toString(),
              "Time series computation Error", JOptionPane.ERROR_MESSAGE);
        }
        cancelled.set(true);
        evt.setRetval(false);
        evt.setErrorMsg(sb.toString());
      } else if (cancelled.get()) {
        evt.setRetval(false);
        evt.setErrorMsg("Cancelled");
      }
    } else {
      runTaskWithProgress(_statusFile, hyetCreator, new int[]{startProgress, endProgress}, _startPercent);
    }
  }


  /**
   * Runs the task on the calling thread. With a status file, progress is reported through the
   * memory-mapped file, and an IOException from the progress adapter is logged before the task
   * runs without tracking. The range array is rescaled in place into the part of the scale left
   * after startPercent, using integer division: with startPercent 40 and range {1, 100}, 1*60/100
   * is 0 and 100*60/100 is 60, so the task reports over 40..100.
   */
  private static <T extends ITaskCancel> void runTaskWithProgress(String statusFile, T task, int[] range, int startPercent) {
    if (statusFile != null) {
      try {
        range[0] = startPercent + (range[0] * (100 - startPercent) / 100);
        range[1] = startPercent + (range[1] * (100 - startPercent) / 100);

        ProgressMappedFileAdapter.runTaskWithProgressListener(statusFile, task, range);

      } catch (IOException ex) {
        MetVueLogger.log(SaveTimeSeriesAction.class.toString(), null, Level.WARNING,
            "Unable to track progress of task.", ex);
        task.run();
      }
    } else {
      task.run();
    }
  }

  /**
   *
   * The dssFile, fPart, and timeInMillis, when non-null, will override settings from the settings
   * in the workspace, as if the user had overridden the prefs using the GUI. These are here to help
   * make headless usage of this method easier.
   *
   * @param suppressUI When true, no dialogs, GUIs, etc. will be shown.
   * @param statusFile If dialogs, GUIs are suppressed, may be used to report progress in
   *                   memory-mapped file
   * @param startPercent When this is progressing as part of a larger task, represents the region out
   *                     of 100 that should be used.
   * @param dssFile If the code decides to write your data to a time series DSS file, setting this
   *                will supply you the dss file to use. When this is specified, the code will
   *                assume that the user wishes to use this setting consequently.
   * @param fPart If the code decides to write your data to a time series DSS file, setting this
   *              will supply you the F part to use. When this is specified, the code will assume
   *              that the user wishes to use this setting consequently.
   * @param timeInMillis If the code decides to write your data to a time series DSS file, setting
   *                     this will supply you the time interval in milliseconds to use. When this is
   *                     specified, the code will assume that the user wishes to use this setting
   *                     consequently.
   */
  public static void saveTimeSeriesData(SavePolygonAveragesActionEvent evt, boolean suppressUI, String statusFile, int startPercent, String dssFile, String fPart, Long timeInMillis) {
    // Saves each headless field, sets the new values, runs the action, and restores the old values
    // in finally, so later toolbar use of the shared instance sees its earlier settings even when
    // the action throws. The caller reads the outcome from evt's retval and error message.
    SaveTimeSeriesAction instance = getInstance();
    boolean oldSuppressUI = instance._suppressUI;
    String oldDssFile = instance._dssFile;
    String oldFPart = instance._fPart;
    Long oldTimeInMillis = instance._timeInMillis;
    String oldStatusFile = instance._statusFile;
    int oldStart = instance._startPercent;
    instance._suppressUI = suppressUI;
    instance._statusFile = statusFile;
    instance._startPercent = startPercent;
    instance._dssFile = dssFile;
    instance._fPart = fPart;
    instance._timeInMillis = timeInMillis;
    try {

      instance.actionPerformed(evt);
    } finally {
      instance._suppressUI = oldSuppressUI;
      instance._dssFile = oldDssFile;
      instance._fPart = oldFPart;
      instance._timeInMillis = oldTimeInMillis;
      instance._statusFile = oldStatusFile;
      instance._startPercent = oldStart;
    }
  }

  /*
   * Returns start/end date pairs of the time windows still to be computed, based on the existing
   * DSS paths, or null on error.
   */
  public static List<Date> computeTimeSeriesInclusionTimes(ITimeSeriesSaveOptions timeSeriesSaveOptions,
      List<IVectorDataReader> polygonFiles, Date beg, Date end, String dssFile,
      boolean useLinesAsPolygons) {
    try {
      // One DSS record per kept shape, in the given DSS file with the JVM default time zone. Its
      // path comes from the shape metadata, the layer's location identifier, any A or F part
      // overrides, the C part name and the output interval.
      List<DssDataObject> pathList = new ArrayList<>();
      for (IVectorDataReader polygonFile : polygonFiles) {
        if (!polygonFile.isActive()) {
          continue;
        }
        List<? extends Object> shapes = polygonFile.getShapesForLayer(0);
        for (int i = 0; i < shapes.size(); i++) {
          Object shape = shapes.get(i);
          // A shape that is neither a polygon nor a line ends the scan of this layer when lines
          // count as polygons; every other shape is kept, whatever its type.
          if (polygonFile.getShapeType(shape) != IVectorDataReader.SHAPETYPE.polygon) {
            if (useLinesAsPolygons && polygonFile.getShapeType(shape) != IVectorDataReader.SHAPETYPE.line) {
              break;
            }
          }
          Map<String, Object> segmentMetaData = polygonFile.getShapeMetadataAsMap(shape);
          PolygonTinOverlapContainer ptoc = new PolygonTinOverlapContainer();
          ptoc.setPolygonMetaData(segmentMetaData);
          ptoc.setLocationNameID(polygonFile.getLocationIdentifierForLayer(0));
          if (timeSeriesSaveOptions.isOverrideAPartTimeSeries()) {
            if (timeSeriesSaveOptions.getAPartTimeSeriesOverride() != null) {
              ptoc.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSA, timeSeriesSaveOptions.getAPartTimeSeriesOverride());
            }
          }
          if (timeSeriesSaveOptions.isOverrideFPartTimeSeries()) {
            if (timeSeriesSaveOptions.getFPartTimeSeriesOverride() != null) {
              ptoc.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSF, timeSeriesSaveOptions.getFPartTimeSeriesOverride());
            }
          }
          long durationMs = timeSeriesSaveOptions.getTimeSeriesIntervalInMs();
          String[] dssPath = ptoc.getDssPath(false, timeSeriesSaveOptions.getCPartTimeSeriesPathName(), durationMs);
          String path = DssDataObject.makePath(dssPath);
          pathList.add(new DssDataObject(dssFile, path, TimeZone.getDefault()));
        }
      }
      
      // The result is built from the helper's checked range and its all-good-data range. If either
      // good bound is null, the whole checked range is returned as one pair; otherwise the gap
      // before and the gap after the good data are each added as a pair when they are non-empty.
      Date[] timeWindowsForPaths = DssTimeSeriesHelper.getTimeWindowsForPaths(pathList, beg, end);
      List<Date> datePairs = new ArrayList<>();
      if (timeWindowsForPaths[DssTimeSeriesHelper.BEG_ALLGOODDATA] == null || timeWindowsForPaths[DssTimeSeriesHelper.END_ALLGOODDATA] == null) {
        datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.BEG_DATERANGECHECKED]);
        datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.END_DATERANGECHECKED]);
      } else {
        // Example: with a checked range of 00:00 to 24:00 and good data from 06:00 to 18:00, the
        // result is [00:00, 06:00, 18:00, 24:00]. With forward-looking only, the leading gap is
        // skipped and only [18:00, 24:00] remains; good data covering the whole range gives an
        // empty list.
        if (timeSeriesSaveOptions.getTimeSeriesOutputTimeWindowType() != IMetVueConstants.HyetographOutputTimeWindowType.useDssPathsForwardLookingOnly) {
          if (timeWindowsForPaths[DssTimeSeriesHelper.BEG_ALLGOODDATA].after(timeWindowsForPaths[DssTimeSeriesHelper.BEG_DATERANGECHECKED])) {
            datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.BEG_DATERANGECHECKED]);
            datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.BEG_ALLGOODDATA]);
          }
        }
        if (timeWindowsForPaths[DssTimeSeriesHelper.END_ALLGOODDATA].before(timeWindowsForPaths[DssTimeSeriesHelper.END_DATERANGECHECKED])) {
          datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.END_ALLGOODDATA]);
          datePairs.add(timeWindowsForPaths[DssTimeSeriesHelper.END_DATERANGECHECKED]);
        }
      }
      return datePairs;
    } catch (Exception exception) {
      return null;
    }

  }

  /**
   * Typed event used both as input, carrying the map panel, the writer for per-basin output and
   * the dialog flag, and as output through retval and errorMsg. The input fields are final; the
   * result fields are reset at the start of each save.
   */
  public static class SavePolygonAveragesActionEvent extends ActionEvent {
    private final MapPanel _mapPanel;
    private final PrintWriter _printWriterForBasinAverages;
    private final boolean _showSettingsDialog;
    /**
     * False until a save run sets it, so a caller can read it as failure when the action returned
     * before starting.
     */
    private boolean _retval;
    private String _errorMsg = null;
    /**
     * Only stored and returned here.
     */
    private DataExtensionParameters _dataExtensionParameters;

    public SavePolygonAveragesActionEvent(MapPanel mapPanel, Object source, int id,
        String command, PrintWriter printWriterForBasinAverages, boolean showSettingsDialog) {
      super(source, id, command);
      _mapPanel = mapPanel;
      if (_mapPanel != null) {
      }
      _printWriterForBasinAverages = printWriterForBasinAverages;
      _showSettingsDialog = showSettingsDialog;
    }

    public MapPanel getMapPanel() {
      return _mapPanel;
    }

    public PrintWriter getPrintWriter() {
      return _printWriterForBasinAverages;
    }

    public boolean isShowSettingsDialog() {
      return _showSettingsDialog;
    }

    /**
     * @return the _retval
     */
    public boolean isRetval() {
      return _retval;
    }

    /**
     * @param retval the _retval to set
     */
    public void setRetval(boolean retval) {
      this._retval = retval;
    }

    /**
     * @return the _errorMsg
     */
    public String getErrorMsg() {
      return _errorMsg;
    }

    /**
     * @param errorMsg the _errorMsg to set
     */
    public void setErrorMsg(String errorMsg) {
      this._errorMsg = errorMsg;
    }

    public void setDataExtensionParameters(DataExtensionParameters parameters) {
      this._dataExtensionParameters = parameters;
    }

    public DataExtensionParameters getDataExtensionParameters() {
      return this._dataExtensionParameters;
    }
  }

  @Override
  public boolean isCompatibleWithZoneEditing() {
    return false;
  }
}
