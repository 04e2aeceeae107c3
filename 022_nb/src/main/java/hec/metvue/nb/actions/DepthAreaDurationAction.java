/*
 * Runs the depth-area-duration (DAD) tool for the TIN shown in the active map frame, from a
 * toolbar button. The button handler first decides whether the data can be treated as gridded cell
 * averages. It then runs a spatial aggregation pass over the active read providers and opens the
 * options dialog. From that dialog it either runs a full compute, which writes max-volume and
 * envelope results and opens the results viewer, or reopens the viewer from a saved duration
 * table. The compute, saving and viewer steps all use the same equal-area coordinate conversion
 * and the same ordered image array, built from the frame's read settings.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.base.tin.spatialUtil.dad.AggregateTinProvider;
import hec.metvue.base.tin.spatialUtil.dad.DepthAreaDurationResultsLogging;
import hec.metvue.base.tin.spatialUtil.dad.DepthAreaResults;
import hec.metvue.base.tin.spatialUtil.dad.DepthDurationDateRangeTable;
import hec.metvue.base.tin.spatialUtil.dad.DiscreteTinAggregator;
import hec.metvue.base.tin.spatialUtil.dad.EnvelopeCurve;
import hec.metvue.base.tin.spatialUtil.dad.IndividualTinAggregator;
import hec.metvue.gui.dialogs.deptharea.DepthAreaDurationDataSelectionDialog;
import hec.metvue.gui.dialogs.deptharea.DepthAreaDurationDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SpatialAggregationTaskGraphicalProgress;
import hec.metvue.metcalculator.editor.Edit;
import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;
import hec.metvue.metcalculator.functions.implementation.processors.point.AddPoints;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.spatialutil.DepthAreaDuration;
import hec.metvue.nb.actions.map.RefreshTinAction;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.UnitConversion;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

public class DepthAreaDurationAction extends MetVueToolbarAction {

    /**
     * Holds the last instance built by the constructor; getAction returns null until one has been
     * built.
     */
    private static DepthAreaDurationAction _instance = null;
    /**
     * Upper bound on the number of ordinals asked of every depth, area and duration scale
     * definition.
     */
    private static final int MAXSCALEORDINALS = 1000;
    /**
     * Static, so the edited-grid warning below is shown at most once for all map frames, not once
     * per frame or per click.
     */
    private static boolean EditedImageWarningIssued = false;
    /**
     * Sets the toolbar label, tooltip and icon, and records this object as the shared instance.
     */
    private DepthAreaDurationAction()
    {
        super("Depth-Area-Duration Tool");
        putValue(Action.SHORT_DESCRIPTION, "Select this to generate depth-area-duration data from current TIN datasets.");
        putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/depthAreaDuration.png")));
        _instance = this;
    }
    public static DepthAreaDurationAction getAction() {
        return _instance;
    }
    /**
     * Needs a map frame with a loaded TIN; otherwise the click does nothing. The handler works in
     * stages: gridded check, aggregation task, options dialog, then the compute or the
     * saved-results viewer.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (getMapFrame() == null || getMapFrame().getMapPanel().getTinGrid() == null) {
            return;
        }
        MapInternalFrame mapPanelFrame = getMapFrame();
        ITINGrid tinGrid = mapPanelFrame.getMapPanel().getTinGrid();
        // Only ITRNGrid TINs start out as candidates for grid-cell-average processing; any other
        // TIN is handled as discrete points.
        boolean canProcessAsGriddedDataset = tinGrid instanceof ITRNGrid ? true : false;
        // For candidate grids whose type is not RegularXYGrid, the applied edits are scanned. An
        // AddPoints or ScaleTin edit turns off gridded processing.
        if (canProcessAsGriddedDataset && tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid)
        {
            List<Edit> edits = mapPanelFrame.getMapPanel().getTimeBasedTinEditor().getEdits();
            // The bound is inclusive of the current edit index, so only edits applied so far are
            // checked and undone edits past that index are ignored.
            for (int i = 0; i <= mapPanelFrame.getMapPanel().getTimeBasedTinEditor().getCurrentEditIndex(); i++) {
                MetCalculatorFunction function = edits.get(i).getFunction();
                if (function instanceof AddPoints || function instanceof ScaleTin) {
                    canProcessAsGriddedDataset = false;
                    if (!EditedImageWarningIssued) {
                        EditedImageWarningIssued = true;
                        JOptionPane.showMessageDialog(mapPanelFrame, "<html>Datasets that were originally gridded<br>"
                                + "and have since been edited by having points<br>"
                                + "added &/or been spatially scaled, are not <br>"
                                + "supported as grid cell average datasets.<br><br>"
                                + "The datasets can continue to be processed as<br>"
                                + "a set of discrete point values.</html>");
                    }
                    // One offending edit is enough to decide, so the scan stops at the first
                    // match.
                    break;
                }
            }
        }
        ITINProviderManager tinProviderManager = mapPanelFrame.getMapPanel().getMapPanelSettings().getTinProviderManager();
        List<ITINIdentifier> images = tinProviderManager.getResultantDataObjectsForActiveReadProviders();
        try
        {
            // Uses the first active read settings provider's aggregation type. With no active
            // provider, get(0) throws, and the catch below logs the error and ends the action.
            ITINProviderReadSettings arsp = mapPanelFrame.getMapPanel().getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders().get(0);
            // Aggregates the active provider's images under its read constraint. On success the
            // image list is replaced by the task's output objects, and all later steps use those.
            SpatialAggregationTask sat = new SpatialAggregationTask( arsp.getAggregationType(), images, tinProviderManager.getReadConstraintForActiveReadSettingsProvider(), true);
		    SpatialAggregationTaskGraphicalProgress progress = new SpatialAggregationTaskGraphicalProgress(WindowManager.getDefault().getMainWindow());
            sat.setTaskRunnerProvider(progress);
		    sat.setErrorReporter(progress);
		    sat.doTask();
            // A cancelled task, or any reported error, ends the action with no further message;
            // the progress object acting as error reporter shows the errors.
            if (sat.isTaskCancelled() || ErrorMessage.getErrorCount(sat.getErrors()) > 0)
            {
                return;
            }
            else
            {
                images = sat.getResultantDataObjectsToRead();
            }
        }
        catch (Exception exception)
        {
            MetVueLogger.log(DepthAreaDurationAction.class.getName(), mapPanelFrame.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, exception.getMessage(), exception);
            return;
        }
        
        IDiscreteImageProvider discreteImageAlternate = null;
        if (tinGrid == null) {
            JOptionPane.showMessageDialog(mapPanelFrame, "There is no TIN defined for this session");
            return;
        }
        else if (tinGrid instanceof IDiscreteImageProvider && images.size() == 1)
        {
            images.clear();
            discreteImageAlternate = (IDiscreteImageProvider)tinGrid;
        }
        try {
            IDepthAreaDurationOptions dadOptions = mapPanelFrame.getMapPanelSettings().getDepthAreaDurationOptions();
            // The dialog receives the gridded flag, data type, Z units, the TIN's full
            // begin-to-end time range and the display time zone, so the user's choices are made
            // against the current data.
            DepthAreaDurationDialog dadd = new DepthAreaDurationDialog(WindowManager.getDefault().getMainWindow(), true, dadOptions, 
                    canProcessAsGriddedDataset,
                    tinGrid.getTINMetaData().getDataType(), 
                    tinGrid.getTINMetaData().getZUnits(),
                    new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()),
                    mapPanelFrame.getMapPanelSettings().getTimeZoneForDisplay(),
                    mapPanelFrame.getMapPanelSettings().getDescriptiveName());
            
            dadd.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            dadd.setTitle("D-A-D for session: " +
                    mapPanelFrame.getMapPanel().getMapPanelSettings().getParent().getName() +
                    "   Map Window: " +
                    mapPanelFrame.getMapPanel().getMapPanelSettings().getName());
            dadd.setVisible(true);
            // The exit option picks one of two paths. Run computes new results. ResultsViewer
            // reloads a duration table saved by an earlier run. Any other exit does nothing.
            if (dadd.getExitOption() == DepthAreaDurationDialog.Option.Run)
            {
                runDadCompute(tinProviderManager, tinGrid, images, mapPanelFrame, discreteImageAlternate);
            }
            else if (dadd.getExitOption() == DepthAreaDurationDialog.Option.ResultsViewer)
            {
                DepthDurationDateRangeTable table = new DepthDurationDateRangeTable();
                table.load(new File(dadOptions.getOutputOptions().getDurationTableFile()));

                // A saved table is reused only when its data range starts and ends exactly at the
                // current TIN's image times. Any difference shows an error that includes the old
                // range instead of opening the viewer.
                if (table.getDataDateRange().getStartDate().equals(tinGrid.getTINMetaData().getImageBegTime()) &&
                    table.getDataDateRange().getEndDate().equals(tinGrid.getTINMetaData().getImageEndTime()))
                {
                    ReadConstraints readConstraints = tinProviderManager.getReadConstraintForActiveReadSettingsProvider();
                    // Builds the same equal-area conversion as runDadCompute, so viewer
                    // aggregation uses the same projection and area units as the saved results.
                    ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(tinGrid.getHullExtentLL(), 
                            mapPanelFrame.getMapPanel().getMapPanelSettings().getDepthAreaDurationOptions().getAreaScaleUnits());
                    ITINIdentifier[] newImages = new ITINIdentifier[images.size()];
                    getRevisedImageList(images, newImages);
                    displayDadResultsViewer(table, tinGrid, discreteImageAlternate, readConstraints, 
                            newImages, cc, mapPanelFrame);
                } 
                else
                {
                    JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                            "Unable to display DAD results viewer because loaded data is inconsistent with previously computed results.\n" +
                            "Previous data range was " + table.getDataDateRange().toString(mapPanelFrame.getMapPanelSettings().getTimeZoneForDisplay()),
                            "DAD Results Viewer Error", 
                            JOptionPane.ERROR_MESSAGE); 
                }
            }
        }
        catch (Exception ex)
        {
            MetVueLogger.log(DepthAreaDurationAction.class.getName(), mapPanelFrame.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, ex.getMessage(), ex);
        }
    }
    /**
     * Builds depth, area and duration scales from the TIN and options, runs the DepthAreaDuration
     * task behind a progress dialog, filters its curves, and saves both curve types. Returns true
     * when it stops before or during setup, or when there are no usable results; otherwise it
     * returns false, including after a logged exception.
     */
    private boolean runDadCompute(ITINProviderManager tinProviderManager, ITINGrid tinGrid, 
            List<ITINIdentifier> images, MapInternalFrame mapPanelFrame, IDiscreteImageProvider discreteImageAlternate) throws Exception
    {
        ReadConstraints readConstraints = tinProviderManager.getReadConstraintForActiveReadSettingsProvider();
        // Picks an equal-area projection for the TIN hull in lat/lon, in the configured area
        // units, so triangle areas summed below are comparable in size.
        ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(tinGrid.getHullExtentLL(), 
                mapPanelFrame.getMapPanelSettings().getDepthAreaDurationOptions().getAreaScaleUnits());
        IDepthAreaDurationOptions dadOptions = mapPanelFrame.getMapPanelSettings().getDepthAreaDurationOptions();
        IScaleDefinition depthScaleDef = WorkstationManager.getWorkstationManager().getScaleManager().getScale(dadOptions.getDepthScaleName());
        // The depth scale spans the TIN's Z range from minimum to maximum, capped at
        // MAXSCALEORDINALS values, and is boxed into a list for the task.
        double[] depthScale = depthScaleDef.getScale(tinGrid.getZRange().getMin(), tinGrid.getZRange().getMax(), MAXSCALEORDINALS);
        List<Double> depths = new ArrayList<>();
        for (double d : depthScale)
        {
            depths.add(d);
        }
        depthScale = null;
        IScaleDefinition areaScaleDef = WorkstationManager.getWorkstationManager().getScaleManager().getScale(dadOptions.getAreaScaleName());
        double area = 0;
        // Passing -Double.MAX_VALUE as the threshold counts the area of every triangle above any
        // Z. The sum is the total TIN area in projected units, and NaN triangle areas are left
        // out.
        for (int i = 0; i < tinGrid.getTriangles().size(); i++)
        {
            double test = tinGrid.getTriangleAreaExceedingZ(i, -Double.MAX_VALUE, new ConvertedPointCache(cc));
            if (!Double.isNaN(test))
            {
                area += test;
            }
        }
        // The area scale runs from 0 to that total area. It is used only when results are turned
        // area-major for depth output.
        double[] areaScale = areaScaleDef.getScale(0, area, MAXSCALEORDINALS);
        List<Double> areas = new ArrayList<>();
        for (double a : areaScale)
        {
            areas.add(a);
        }
        List<Long> durationsInMs = null;
        // With an automatic duration scale, durationsInMs stays null and the task picks its own
        // durations.
        if (!dadOptions.isAutoDurationScale())
        {
            //build the duration scale
            durationsInMs = new ArrayList<>();
            IScaleDefinition durationScaleDef = WorkstationManager.getWorkstationManager().getScaleManager().getScale(dadOptions.getDurationScaleName());
            // The TIN's time span is converted to scale units. For example, a 72-hour span with
            // hour units gives 259200000 / 3600000 = 72, so the scale runs from 0 to 72.
            double totalDurationInScaleUnits = (double)(tinGrid.getTINMetaData().getImageEndTime().getTime() - tinGrid.getTINMetaData().getImageBegTime().getTime()) / dadOptions.getDurationScaleUnits().getMilliseconds();
            double[] durationScale = durationScaleDef.getScale(0, totalDurationInScaleUnits, MAXSCALEORDINALS);
            for (double d : durationScale)
            {
                // Each scale value goes back to whole milliseconds. For example, 6 hours gives
                // Math.round(6 * 3600000) = 21600000.
                durationsInMs.add(Math.round(d * dadOptions.getDurationScaleUnits().getMilliseconds()));
            }
        }

        ITINIdentifier[] newImages = new ITINIdentifier[images.size()];
        // Copies the image list into an array in order. For the discrete-alternate case the array
        // is empty.
        boolean success = getRevisedImageList(images, newImages);
        if (!success)
        {
            return true;
        }
        //create the DAD task and stop if it was cancelled during setup
        DepthAreaDuration dad = null;
        try {
            // The task receives the images or the discrete alternate, the scales, the duration
            // options, the projection, the logging settings, the display time zone, the DSS
            // version, the map panel and its edit history.
            dad = new DepthAreaDuration(newImages, 
                    discreteImageAlternate, 
                    readConstraints, 
                    depths, 
                    durationsInMs, 
                    dadOptions.isAdjustDurationsToInterval(),
                    dadOptions.isConstrainDurations(),
                    dadOptions.getComputationMethod(), 
                    cc, 
                    true, 
                    dadOptions.getOutputOptions().isSaveResultsToLogFile(),
                    dadOptions.getOutputOptions().getBaseLoggingFile(),
                    dadOptions.getLogLevel(), 
                    dadOptions.getOutputOptions().isSaveResultsToScreen(),
                    mapPanelFrame.getMapPanel().getMapPanelSettings().getTimeZoneForDisplay(),
                    WorkstationManager.getWorkstationManager().getDssFileCreateVersion(),
                    mapPanelFrame.getMapPanel(),
                    mapPanelFrame.getMapPanel().getTimeBasedTinEditor(),
                    MetVueNbComputeLogging.getComputeLogging());

            // The task can be cancelled while it is being built; checking here avoids opening the
            // progress dialog for it.
            if (dad.isTaskCancelled())
            {
                return true;
            }
            ProgressDialog pd = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true);
            pd.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            pd.setTitle("Processing Depth-Area-Duration data for " + images.size() + " images.");
            // The progress dialog runs the task. Results are read only after the dialog returns
            // and reports that it was not cancelled.
            pd.setNewTask(dad);		
            pd.setVisible(true);
            List<DepthAreaResults> envelopeCurveResults = null;
            if(!pd.wasCancelled())
            {			
                // calculation computed
                dad.tabulateErrors(10);
                List<EnvelopeCurve> calcResults = dad.getResultsFromAsyncRun();
                // A null result list ends the compute without saving anything.
                if (calcResults == null)
                {
                    return true;
                }
                // When the filter removes curves, there are two outcomes. If every curve is
                // removed, a warning is shown and logged and the compute ends. If only some are
                // removed, the count is noted in the task's own log.
                List<EnvelopeCurve> results = filterResultsForDurationSelections(calcResults, dadOptions);
                if (calcResults.size() != results.size())
                {
                    if (results.isEmpty())
                    {
                        JOptionPane.showMessageDialog(pd, "The duration scale and related options resulted in all the " + calcResults.size() + " duration results being removed.", "Warning", JOptionPane.ERROR_MESSAGE);
                        MetVueLogger.log(DepthAreaDurationAction.class.getName(), mapPanelFrame.getMapPanelSettings().getDescriptiveName(), Level.WARNING, "The duration scale and related options resulted in all the " + calcResults.size() + " duration results being removed.");
                        return true;
                    }
                    else
                    {
                        dad.getPrivateLogger().log(Level.INFO, "The duration scale and related options resulted in " + (calcResults.size() - results.size()) + " computed duration results being removed from the results prior to final curve creation and results tabulation.");
                    }
                }
                // Saves max-volume curves first and envelope curves second. Each goes to its own
                // log file and table file, and each has a DSS target only when saving to DSS is
                // enabled. Only the envelope results go on to the viewer table.
                saveDadResults(convertEnvelopeCurveListToResultList(results, IDepthAreaDurationOptions.CurveCreationMethod.MaxVolume),
                        mapPanelFrame, dad, dadOptions, dadOptions.getOutputOptions().isSaveToDss()? dadOptions.getOutputOptions().getMaxVolumeCurveDssDataObject():null,
                        tinGrid, cc, depths, areas, dadOptions.getOutputOptions().getMaxVolumeLoggingFile(), dadOptions.getOutputOptions().getMaxVolumeTableResultsFile(), false);
                envelopeCurveResults = convertEnvelopeCurveListToResultList(results, IDepthAreaDurationOptions.CurveCreationMethod.Envelope);
                saveDadResults(envelopeCurveResults, mapPanelFrame, dad, dadOptions, dadOptions.getOutputOptions().isSaveToDss()? dadOptions.getOutputOptions().getEnvelopeCurveDssDataObject():null,
                        tinGrid, cc, depths, areas, dadOptions.getOutputOptions().getEnvelopeCurveLoggingFile(), dadOptions.getOutputOptions().getEnvelopeCurveTableResultsFile(), true);
                if (envelopeCurveResults != null) //results from envelope curves exist, do the viewer table
                {
                    DateRange dataDateRange = new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime());
                    // Builds the viewer table from the envelope results on the depth scale, using
                    // the TIN's full time range. That range is what the ResultsViewer path later
                    // compares against.
                    DepthDurationDateRangeTable table = new DepthDurationDateRangeTable(envelopeCurveResults, depths, tinGrid.getGridZUnits(), 
                            dataDateRange, mapPanelFrame.getMapPanelSettings().getDescriptiveName());
                    // The table file is written only when saving results to a log file is on.
                    // Without it, the ResultsViewer path has no file to load from this run.
                    if (dadOptions.getOutputOptions().isSaveResultsToLogFile())
                    {
                        table.save(new File(dadOptions.getOutputOptions().getDurationTableFile()));
                    }
                    displayDadResultsViewer(table, tinGrid, discreteImageAlternate, readConstraints, newImages, cc, mapPanelFrame);
                }
            }			
        }
        catch (Exception exception) 
        {
            MetVueLogger.log(DepthAreaDurationAction.class.getName(), mapPanelFrame.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, exception.getMessage(), exception);
        }
        finally {
            // Runs on every exit from the try block, including early returns and exceptions, so
            // log files opened by the task are closed.
            if (dad != null)
            {
                dad.closeLogFiles();
            }
        }
        return false;
    }
    /**
     * Opens the data-selection dialog for a duration table. It uses an aggregator built from
     * either the discrete alternate or the image array.
     */
    private void displayDadResultsViewer(DepthDurationDateRangeTable durationTable, ITINGrid tinGrid, IDiscreteImageProvider discreteImageAlternate, ReadConstraints readConstraints, ITINIdentifier[] newImages, ICoordinateConversion cc, MapInternalFrame mapPanelFrame) {
        AggregateTinProvider aggregator = getAggregateTinProvider(discreteImageAlternate, readConstraints, newImages, cc, 
                WorkstationManager.getWorkstationManager().getUnitSystem(),
                mapPanelFrame.getMapPanelSettings().getAggregationOptions(),
                mapPanelFrame.getMapPanelSettings().getDescriptiveName(),
                mapPanelFrame.getMapPanel(),
                tinGrid.getGridZUnits());
            // The overridden dispose reloads the map frame's TIN data after the dialog closes, so
            // the map shows its normal data again after the viewer.
            DepthAreaDurationDataSelectionDialog dialog = new DepthAreaDurationDataSelectionDialog(WindowManager.getDefault().getMainWindow(), durationTable, mapPanelFrame.getMapPanelSettings().getTinProviderManager(), aggregator){
                @Override
                public void dispose() {
                    super.dispose();
                    RefreshTinAction.reloadData(mapPanelFrame.getMapPanelSettings());
                }
            };
            dialog.pack();
            dialog.setResizable(false);
            dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            dialog.setVisible(true);
    }
    /**
     * A non-null discrete alternate always takes priority. Otherwise each image in ids is
     * aggregated on its own, with the given projection, unit system, aggregation options and Z
     * units.
     */
    private AggregateTinProvider getAggregateTinProvider(IDiscreteImageProvider alternateDiscreteImage,
            ReadConstraints readConstraints, 
            ITINIdentifier[] ids, 
            ICoordinateConversion cc, 
            UnitConversion.UNITFAMILY unitFamily,
            IAggregationOptions aggOps, 
            LogSourceIdentifier logSourceIdentifier,
            MapPanel mapPanel,
            String zUnits)
    {
        if (alternateDiscreteImage != null)
        {
            return new DiscreteTinAggregator(alternateDiscreteImage);
        } 
        else
        {
            return new IndividualTinAggregator(readConstraints, ids, cc, unitFamily, aggOps, logSourceIdentifier, mapPanel, zUnits);
        }
    }
    /**
     * Produces one result per curve, in the same order, taking from each curve the form asked for
     * by the creation method (max volume or envelope).
     */
    private List<DepthAreaResults> convertEnvelopeCurveListToResultList(List<EnvelopeCurve> envelopes, IDepthAreaDurationOptions.CurveCreationMethod curveCreationMethod)
    {
        List<DepthAreaResults> results = new ArrayList<>();
        for (EnvelopeCurve curve : envelopes)
        {
            results.add(curve.getResultantCurve(curveCreationMethod));
        }
        return results;
    }
    /**
     * Writes one curve set, max-volume or envelope, in the layout chosen by the output parameter.
     * Area output refines the curves onto the depth scale; Depth output converts them to
     * area-major form on the area scale. Any other output parameter writes nothing.
     */
    private void saveDadResults(List<DepthAreaResults> results, MapInternalFrame mapPanelFrame, DepthAreaDuration dad, 
            IDepthAreaDurationOptions dadOptions, DssDataObject dssDataObject, ITINGrid tinGrid, ICoordinateConversion cc,
            List<Double> depths, List<Double> areas, String logFile, String tableFile, boolean isEnvelope) throws HeadlessException, Exception {
        String sessionName = mapPanelFrame.getMapPanel().getSessionName();
        String mapPanelName = mapPanelFrame.getMapPanel().getMapPanelName();
        DepthAreaDurationResultsLogging resultsLog = new DepthAreaDurationResultsLogging(dadOptions.getOutputOptions(), 
                mapPanelFrame.getMapPanel().getMapPanelSettings().getTimeZoneForDisplay(), WorkstationManager.getWorkstationManager().getDssFileCreateVersion());
        String measurementName = dadOptions.getTinMeasurementTypeOverride(); //user entered value, always used if set
        // A null or empty override falls back to the TIN data type. A whitespace-only override is
        // not empty, so it is kept here and then replaced by the next check.
        if (measurementName == null || measurementName.isEmpty())
        {
            measurementName = tinGrid.getTINMetaData().getDataType();
        }
        // A blank name becomes the enum name Depth. A null data type skips this check and stays
        // null.
        if (measurementName != null && measurementName.trim().isEmpty())
        {
            measurementName = IDepthAreaDurationOptions.DepthAreaDurationOrder.Depth.name();
        }
        
        if (dadOptions.getOutputParam() == IDepthAreaDurationOptions.DepthAreaDurationOrder.Area)
        {
            IDepthAreaDurationOptions.DepthAreaDurationOrder[] areaOutputOrder = dadOptions.getAreaOutputOrder();
            // Builds one unit label per output column, in the configured order. Area becomes "SQ"
            // plus the projection units, Duration becomes the duration unit name, and Depth
            // becomes the TIN Z units.
            String[] units = new String[areaOutputOrder.length];
            for (int i = 0; i < areaOutputOrder.length; i++) {
                switch (areaOutputOrder[i]) {
                    case Area:
                        units[i] = "SQ " + cc.getUnits();
                        break;
                    case Duration:
                        units[i] = dadOptions.getDurationScaleUnits().name();
                        break;
                    case Depth:
                        units[i] = tinGrid.getTINMetaData().getZUnits();
                        break;
                }
            }
            List<DepthAreaResults> refinedResults = dad.getCurvesForScale(results, depths);
            // Raw curve details are written only when the log level is FINE or finer, meaning its
            // integer value is at most FINE's.
            if(dadOptions.getLogLevel().intValue() <= Level.FINE.intValue()){
                resultsLog.outputRawCurveInfo(results, refinedResults, areaOutputOrder, units, dadOptions.getDurationScaleUnits(), measurementName, isEnvelope, 
                        MetVueNbComputeLogging.getComputeLogging(), sessionName, mapPanelName, dadOptions.getLogLevel(), logFile);
            }
            // Tabulates the depth-refined curves. The second argument is true here and false in
            // the depth branch, which separates the two layouts.
            resultsLog.tabulateResults(refinedResults, true, areaOutputOrder, 
                units, dadOptions.getDurationScaleUnits(),
                true, true, dssDataObject, depths, measurementName, true,
                dadOptions.getLogLevel(),MetVueNbComputeLogging.getComputeLogging(), sessionName, mapPanelName, tableFile);
        }
        else if (dadOptions.getOutputParam() == IDepthAreaDurationOptions.DepthAreaDurationOrder.Depth)
        {
            IDepthAreaDurationOptions.DepthAreaDurationOrder[] depthOutputOrder = dadOptions.getDepthOutputOrder();
            String[] units = new String[depthOutputOrder.length];
            for (int i = 0; i < depthOutputOrder.length; i++) {
                switch (depthOutputOrder[i]) {
                    case Area:
                        units[i] = "SQ " + cc.getUnits();
                        break;
                    case Duration:
                        units[i] = dadOptions.getDurationScaleUnits().name();
                        break;
                    case Depth:
                        units[i] = tinGrid.getTINMetaData().getZUnits();
                        break;
                }
            }
            // Regroups the curves by area on the area scale before tabulating, unlike the Area
            // branch, which regroups on the depth scale.
            List<DepthAreaResults> areaMajorResults = dad.convertResultsToAreaMajor(results, areas);
            if(dadOptions.getLogLevel().intValue() <= Level.FINE.intValue()){
                resultsLog.outputRawCurveInfo(results, areaMajorResults, depthOutputOrder, units,
                        dadOptions.getDurationScaleUnits(), measurementName, isEnvelope,
                        MetVueNbComputeLogging.getComputeLogging(), sessionName, mapPanelName, dadOptions.getLogLevel(), logFile);
            }
            resultsLog.tabulateResults(areaMajorResults, 
                    false, depthOutputOrder,
                    units, dadOptions.getDurationScaleUnits(),
                    false, true, dssDataObject, depths, measurementName, true,
                    dadOptions.getLogLevel(),MetVueNbComputeLogging.getComputeLogging(), sessionName, mapPanelName, tableFile);
        }
    }
    /**
     * Keeps only the curves whose duration matches the user's duration scale. It works on a copy,
     * so the caller's list stays intact and the two sizes can be compared. With an automatic
     * duration scale every curve is kept.
     */
    private List<EnvelopeCurve> filterResultsForDurationSelections(List<EnvelopeCurve> results, IDepthAreaDurationOptions dadOptions)
    {
        List<EnvelopeCurve> filteredResults = new ArrayList<>(results);
        if (dadOptions.isAutoDurationScale())
        {
            return filteredResults;
        }
        try
        {
            // The shortest curve duration is used as the computation interval and the longest sets
            // the top of the scale. With no curves, these stay Long.MAX_VALUE and 0.
            long timeSpanMinMs = Long.MAX_VALUE;
            long timeSpanMaxMs = 0L;
            for (EnvelopeCurve ec : filteredResults)
            {
                if (ec.getDuration() < timeSpanMinMs)
                {
                    timeSpanMinMs = ec.getDuration();
                }
                if (ec.getDuration() > timeSpanMaxMs)
                {
                    timeSpanMaxMs = ec.getDuration();
                }
            }
            //build the duration scale
            List<Long> durationsInMs = new ArrayList<>();
            IScaleDefinition durationScaleDef = WorkstationManager.getWorkstationManager().getScaleManager().getScale(dadOptions.getDurationScaleName());
            double totalDurationInScaleUnits = (double)(timeSpanMaxMs) / dadOptions.getDurationScaleUnits().getMilliseconds();
            // The duration scale here is built from 0 to the longest computed duration, not the
            // TIN span used in runDadCompute.
            double[] durationScale = durationScaleDef.getScale(0, totalDurationInScaleUnits, MAXSCALEORDINALS);
            for (double d : durationScale)
            {
                durationsInMs.add(Math.round(d * dadOptions.getDurationScaleUnits().getMilliseconds()));
            }
            durationScale = null;
            Set<Long> allowableOutputDurations = new HashSet<>();
            for (int i = 0; i < durationsInMs.size(); i++)
            {
                long duration = durationsInMs.get(i);
                // An example with a 6-hour interval: a 12-hour scale value is a multiple and is
                // kept as is. A 10-hour value is not; it becomes 12 hours when adjusting to the
                // interval is on, since 10/6 rounds to 2, and is dropped when it is off.
                long durationRounded = Math.round((double)duration / (double)timeSpanMinMs); //round to the dad interval in case a duration exists that is not a multiple of the interval
                if (duration % timeSpanMinMs != 0)
                {
                    if (dadOptions.isAdjustDurationsToInterval())
                    {
                        allowableOutputDurations.add(durationRounded*timeSpanMinMs);
                    }
                }
                else
                {
                    allowableOutputDurations.add(duration);
                }
            }
            // Removes curves whose duration is not in the allowed set. Decrementing i after a
            // removal makes the loop look again at the element that moved into that slot.
            for (int i = 0; i < filteredResults.size(); i++)
            {
                EnvelopeCurve ec = filteredResults.get(i);
                if (!allowableOutputDurations.contains(ec.getDuration()))
                {
                    filteredResults.remove(i);
                    i--;
                }
            }
            return filteredResults;
        }
        catch (Exception exception)
        {
            // Any exception, including the modulo by a zero shortest duration, gives an empty
            // list. The caller reports that as every duration being removed.
            filteredResults.clear();
            return filteredResults;
        }
    }
    /**
     * Copies the list into the caller's array in order. The array must be at least as long as the
     * list. The method always returns true.
     */
    private boolean getRevisedImageList(List<ITINIdentifier> images, ITINIdentifier[] newImages)
    {
        for (int i = 0; i < images.size(); i++)
        {
            newImages[i] = images.get(i);
        }
        return true;
    }
    /**
     * Returns a fixed false for animation compatibility.
     */
    @Override
    public boolean isCompatibleWithAnimation() {
        return false;
    }
    /**
     * Returns a fixed false for zone-editing compatibility.
     */
    @Override
    public boolean isCompatibleWithZoneEditing() {
        return false;
    }
}
