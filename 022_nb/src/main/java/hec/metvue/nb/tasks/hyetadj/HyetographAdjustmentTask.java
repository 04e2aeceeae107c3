/*
 * Builds incremental rainfall TIN surfaces by splitting an aggregate TIN image over time, using
 * gage hyetographs read from DSS or a stored temporal pattern. gatherInput shows the options
 * dialog and keeps the chosen settings and write target. run then reads and georeferences the
 * hyetographs once. For each image time span it runs a fixed chain of HyetographAdjustmentHelper
 * steps, and the last step writes the surfaces. Progress goes to registered listeners, and the
 * shared cancel flag is checked between steps. The outcome is kept as true, false or null
 * (cancelled) and read through getTaskSucceeded.
 */
package hec.metvue.nb.tasks.hyetadj;

import hec.data.Units;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.HyetographAdjustmentHelper;
import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.base.tin.util.IncrementalHyetograph;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.gui.dialogs.hyetograph.HyetographSurfaceOptionsDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.interfaces.SpatialTransformFunction;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.logging.PrivateLogger;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.GeoDataHelper;
import hec.metvue.util.util.ProgressEvent;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

/**
 * Call gatherInput on the UI thread first and run it only if that returns true; otherwise
 * _writeObject stays null and is passed as is to surface creation. run itself reads its inputs
 * from the map panel's settings at call time, not from constructor arguments.
 */
public class HyetographAdjustmentTask implements ITaskCancel {

    /**
     * Private per-run logger that configurePrivateLogger creates at the start of run and releases
     * in its finally block. The georeference helpers and checkCancel write to it, so they must
     * only be reached from inside run after it is set.
     */
    private Logger _logger = null;
    /**
     * Value of TimeSeriesContainer.coordinateSystem that marks xOrdinate/yOrdinate as
     * longitude/latitude; the code writes -1 with NaN ordinates to mark a hyetograph as not yet
     * georeferenced.
     */
    private static final int LATLONCOORDSYSTEM = 1;
    private final ICoordinateConversion _cc;
    private final MapPanel _mapPanel;
    /**
     * Tri-state result: null before run and after a cancel, true while run proceeds, and false
     * once any fatal step fails.
     */
    private Boolean _taskSucceeded = null;
    /**
     * Shared with the helper routines and the TIN reader so that a cancel request set here, or by
     * a listener through sendStatusEvent, stops long-running work between or inside steps.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    /**
     * Receivers of ProgressEvent updates; addStatusEventListener keeps each listener in here at
     * most once.
     */
    private final ArrayList<IStatusChangeListener> _statusListeners
            = new ArrayList<IStatusChangeListener>();
    /**
     * When true, run passes the NetBeans compute logging sink to the private logger so messages
     * also reach the console output.
     */
    private final boolean _useConsoleOutput;
    /**
     * Destination for the created surfaces, taken from the options dialog in gatherInput.
     */
    private WriteObject _writeObject = null;

    /**
     * Only stores collaborators; the tool settings, TIN grid and provider manager are all looked
     * up from mapPanel later, when run executes.
     */
    public HyetographAdjustmentTask(MapPanel mapPanel, boolean useConsoleOutput,
            ICoordinateConversion cc)
    {
        this._mapPanel = mapPanel;
        this._cc = cc;
        _useConsoleOutput = useConsoleOutput;
    }

    /**
     * Runs the whole computation on the calling thread. Any failure logs a SEVERE message, sets
     * the result to false and returns. A cancel sets the result to null and returns. Every return
     * inside the main try also deconfigures the private logger in the finally block.
     */
    @Override
    public void run() {
        _taskSucceeded = null;
        StringBuilder sb = new StringBuilder();
        // From here on the result only changes if a step fails (false) or a cancel is detected
        // (null).
        _taskSucceeded = true;
        IHyetographSurfaceToolSettings hyetographSurfaceToolSettings
                = _mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings();
        ITINProviderManager tinProviderManager = _mapPanel.getMapPanelSettings().getTinProviderManager();
        try {
            // logging stays null unless console output was requested, and then the private logger
            // writes only to its configured targets.
            MetVueComputeLogging logging = null;
            if(_useConsoleOutput)
            {
               logging = MetVueNbComputeLogging.getComputeLogging();
            }
            _logger = PrivateLogger.configurePrivateLogger(
                    hyetographSurfaceToolSettings.isUseLogFile(),
                    hyetographSurfaceToolSettings.getLogFile(),
                    hyetographSurfaceToolSettings.getLogLevel(),
                    true, _mapPanel.getSessionName(), _mapPanel.getMapPanelName(),
                    "Hyetograph Adjustment", logging, false);
        } catch (Exception e) {
            MetVueLogger.log(HyetographAdjustmentTask.class.getName(),
                    _mapPanel.getMapPanelSettings().getDescriptiveName(),
                    Level.SEVERE,
                    "Cannot open log file " + hyetographSurfaceToolSettings.getLogFile(),
                    e);
            _taskSucceeded = false;
            return;
        }

        // Identifiers of the TIN images chosen in the active read providers; their count drives
        // the progress range.
        List<ITINIdentifier> resultantDataObjects
                = tinProviderManager.getResultantDataObjectsForActiveReadProviders();
        int imageCount = resultantDataObjects.size();
        // In discrete mode the selection is regrouped by a SpatialAggregationTask using the
        // aggregation type of the first active read settings provider, so at least one provider
        // must be active. The regrouped list replaces the selection and resets the image count.
        if(!hyetographSurfaceToolSettings.isProcessAsAggregateTIN())
        {
            try {
                ITINProviderReadSettings arsp = tinProviderManager.getActiveReadSettingsProviders().get(0);
                SpatialAggregationTask sat = new SpatialAggregationTask(
                        arsp.getAggregationType(), resultantDataObjects, tinProviderManager.getReadConstraintForActiveReadSettingsProvider(),
                        false);
                sat.doTask();
                resultantDataObjects = sat.getResultantDataObjectsToRead();
                imageCount = resultantDataObjects.size();
            } catch (Exception e) {}
        }

        ProgressEvent statusEvent = new ProgressEvent(this);
        // Nineteen progress units per image plus two for the retrieve and georeference stages;
        // with 3 images the maximum index is 3 * 19 + 2 = 59.
        statusEvent.setMaxIndex((imageCount * 19) + 2);

        try {
            if (this.checkCancel()) {
                return;
            }

            // Sorted by DateRange, so time spans are processed in that order. Two images with an
            // equal range share one key, and only the later one is kept.
            TreeMap<DateRange, ITINIdentifier> imageTimesAndRef
                    = new TreeMap<>();
            // Span used to cut the DSS hyetographs; gatherInput fills both ends from the displayed
            // TIN's metadata when the user left them unset.
            DateRange aggregateDateRange = new DateRange(hyetographSurfaceToolSettings.getImageStartTimeOverride_volatile(),
                    hyetographSurfaceToolSettings.getImageEndTimeOverride_volatile());
            // Z units of the displayed TIN; used to warn about unit mismatches and as the target
            // units when each discrete TIN is read.
            String imageUnits = _mapPanel.getTinGrid().getTINMetaData().getZUnits();
            // One set of read constraints is used both for the header reads below and for the full
            // TIN reads in the loop.
            ReadConstraints readConstraints = tinProviderManager.getReadConstraintForActiveReadSettingsProvider();
            if (!hyetographSurfaceToolSettings.isProcessAsAggregateTIN()) // when processing as an aggregate, a single time span covering the whole selection is used instead
            {
                // Each header read is forced to the provider class of the TIN already on the map,
                // so all images are read the same way.
                Class<? extends ITINProvider> tinProviderClass = _mapPanel.getTinGrid().getTINMetaData().getTINProviderClass();
                List<ErrorMessage> errors = new ArrayList<>();
                for (ITINIdentifier o : resultantDataObjects) {
                    // Only the header is read here, to learn each image's begin and end times; the
                    // full TIN is read later, per time span, only when needed.
                    TinReadOptions options = TINFactory.getTinReadOptions(_mapPanel.getMapPanelSettings().getDescriptiveName(), null, false, false, readConstraints);
                    options.setRequestedClass(tinProviderClass);
                    ITINMetaData metadata = TINFactory.readTINHeader(options, o, errors);
                    // A header that cannot be read fails the whole task rather than skipping that
                    // image.
                    if (metadata == null) {
                        sb.setLength(0);
                        sb.append("Fatal error trying to read TIN ").append(o.toString());
                        _logger.log(Level.SEVERE, sb.toString());
                        // The same message is also sent at INFO to the standard java.util.logging
                        // logger for this class, so it shows up outside the private log file as
                        // well.
                        java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                        _taskSucceeded = false;
                        return;
                    }

                    // With a single image the value is null, which later makes the loop reuse the
                    // grid already shown on the map instead of reading it again.
                    imageTimesAndRef.put(new DateRange(metadata.getImageBegTime(),
                            metadata.getImageEndTime()),
                            resultantDataObjects.size() == 1 ? null : o);
                }
            } else {
                // Aggregate mode uses one entry covering the override span, with a null identifier
                // so the displayed TIN is used as the master grid.
                imageTimesAndRef.put(new DateRange(hyetographSurfaceToolSettings.getImageStartTimeOverride_volatile(),
                        hyetographSurfaceToolSettings.getImageEndTimeOverride_volatile()), null);
            }

            // DSS time series keyed by their data object; filled only when hyetographs or a gage
            // interpolation file supply the timing, and left empty for patterns.
            Map<DssDataObject, TimeSeriesContainer> hyetographs
                    = new HashMap<>();

            // Retrieve hyetographs and georeference them using DSS metadata, shapefile, or TIN image, as appropriate
            if ((hyetographSurfaceToolSettings.getTemporalAdjustmentType() == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseHyetographs)
                    || (hyetographSurfaceToolSettings.getTemporalAdjustmentType() == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseGageInterpFile)) {
                _logger.log(Level.OFF, "******************************");
                _logger.log(Level.OFF, "Retrieving Hyetographs");
                statusEvent.setEventName("Retrieving Hyetographs");
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName() + "\r\n");
                statusEvent.setCurrentIndex(1);
                // sendStatusEvent returns true when a listener cancelled the event. Setting the
                // flag first makes checkCancel record the cancel and stop the task.
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                    if (this.checkCancel()) {
                        return;
                    }
                }

                // Both sources are cast to DssDataObject; an identifier of another type throws
                // ClassCastException, which the outer catch reports as an unexpected error.
                List<DssDataObject> dssDataObjects = new ArrayList<>();
                if (hyetographSurfaceToolSettings.getTemporalAdjustmentType() == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseHyetographs) {
                    List<DssDataObject> dssdo = hyetographSurfaceToolSettings.getDssDataObjects();
                    for (ITINIdentifier iti : dssdo) {
                        dssDataObjects.add((DssDataObject) iti);
                    }
                } else {
                    // For a gage interpolation file the keys are the DSS records and the values
                    // their lat/lon points, which georeferenceHyetographs uses later.
                    for (Map.Entry<ITINIdentifier, ? extends ILatLonPoint> gageInterpDssPath
                            : hyetographSurfaceToolSettings.getGageInterpDssPaths_volatile()) {
                        dssDataObjects.add((DssDataObject) gageInterpDssPath.getKey());
                    }
                }

                // Reads every record over the aggregate date range into hyetographs and shares the
                // cancel flag. A false result is fatal.
                if (!HyetographAdjustmentHelper.retrieveHyetographs(dssDataObjects,
                        aggregateDateRange, 0, hyetographs, _logger, null, _cancel, true)) {
                    sb.setLength(0);
                    sb.append("Fatal error retrieving and processing hyetographs from DSS in routine");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;

                }

                if (this.checkCancel()) {
                    return;
                }

                // Only the first retrieved series is checked. A case-insensitive equal unit name
                // skips the conversion test, and even unconvertible units only give a warning
                // because only ratios of the hyetograph are used.
                TimeSeriesContainer tsc = hyetographs.values().iterator().next();
                if (!tsc.units.equalsIgnoreCase(imageUnits) && Units.canConvertBetweenUnits(imageUnits, tsc.units) == false) {
                    sb.setLength(0);
                    sb.append("The DSS data ");
                    sb.append(" has units of ").append(tsc.units).append(" and the TIN image has units of ").append(imageUnits);
                    sb.append("\r\n         Since the application only uses the hyetograph for ratios the hyetograph will be used even though the units are not consistent");
                    _logger.log(Level.WARNING, sb.toString());
                }

                _logger.log(Level.OFF, "Retrieving Hyetographs succeeded");

                if (this.checkCancel()) {
                    return;
                }

                _logger.log(Level.OFF, "******************************");
                _logger.log(Level.OFF, "Georeferencing Hyetographs");
                statusEvent.setEventName("Georeferencing Hyetographs");
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName() + "\r\n");
                statusEvent.setCurrentIndex(2);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                    if (this.checkCancel()) {
                        return;
                    }
                }

                // Every hyetograph must end up with lon/lat coordinates; see
                // georeferenceHyetographs for the order in which sources are tried.
                if (!georeferenceHyetographs(hyetographSurfaceToolSettings, hyetographs)) {
                    sb.setLength(0);
                    sb.append("Fatal error trying to georeference hyetographs. If they are defined, then they must be georeferenced.");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }

            _logger.log(Level.OFF, "Retrieving Hyetographs succeeded");
            }

            // For each image, analyze hyetographs to define the surfaces
            Map<DssDataObject, IncrementalHyetograph> inputHyetographs
                    = new HashMap<>();
            // Carries over between iterations: it is passed back into readTINObject as the
            // existing grid and otherwise replaced by the displayed TIN.
            ITINGrid masterGrid = null;
            // Starts at -1 so the first increment yields image index 0.
            int currentImageNumber = -1;
            for (Map.Entry<DateRange, ITINIdentifier> imageTimeAndRef
                    : imageTimesAndRef.entrySet()) {
                currentImageNumber++;
                String timespanDef = imageTimeAndRef.getKey().toString();
                _logger.log(Level.OFF, "*********************************************************************************************");
                _logger.log(Level.OFF, "Processing time period " + timespanDef);
                statusEvent.setEventName("Processing time period\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                // Each span starts at index * 7 + 3. For the first image the status steps below
                // raise it from 3 to 9, and surface creation is then given the range 9 to 19.
                statusEvent.setCurrentIndex((currentImageNumber * 7) + 3);
                // Unlike the two earlier stages, a listener's cancel only sets the flag here, and
                // the following checkCancel ends the task.
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Convert hyetographs (or the pattern) to incremental hyetographs
                inputHyetographs.clear();
                // Neither DSS-based method is selected, so only the pattern method is valid; any
                // other value, including null, is fatal.
                if ((hyetographSurfaceToolSettings.getTemporalAdjustmentType() != IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseHyetographs)
                        && (hyetographSurfaceToolSettings.getTemporalAdjustmentType() != IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseGageInterpFile)) {
                    if (hyetographSurfaceToolSettings.getTemporalAdjustmentType() == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UsePatterns) {
                        // A pattern spreads one aggregate depth over time, so it needs exactly one
                        // span with no discrete TIN attached, which is either aggregate mode or a
                        // single selected image.
                        if ((imageTimesAndRef.size() != 1) || (imageTimeAndRef.getValue() != null)) {
                            sb.setLength(0);
                            sb.append("Error cannot use the temporal pattern disaggregation method using mutiple discrete TINS. The single aggregate TIN must be used");
                            _logger.log(Level.SEVERE, sb.toString());
                            java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                            _taskSucceeded = false;
                            return;
                        }
                        masterGrid = _mapPanel.getTinGrid();
                        // Builds one synthetic hyetograph at the hull center from the named
                        // pattern and analyzes it; see convertToIncrementalUsingPattern.
                        if (!convertToIncrementalUsingPattern(imageTimeAndRef.getKey(),
                                hyetographSurfaceToolSettings.getPatternName(),
                                hyetographSurfaceToolSettings.getPatternOrdinalCount_volatile(),
                                inputHyetographs, masterGrid, _cc, _logger)) {
                            sb.setLength(0);
                            sb.append("Fatal error converting pattern to incremental hyetograph");
                            _logger.log(Level.SEVERE, sb.toString());
                            java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                            _taskSucceeded = false;
                            return;
                        }
                    } else {
                        sb.setLength(0);
                        sb.append("Fatal error. Unrecognized TemporalAdjustmentType: ").append(hyetographSurfaceToolSettings.getTemporalAdjustmentType() == null ? "" : hyetographSurfaceToolSettings.getTemporalAdjustmentType().toString());
                        _logger.log(Level.SEVERE, sb.toString());
                        java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                        _taskSucceeded = false;
                        return;
                    }
                } else // use hyetographs
                {
                    _logger.log(Level.OFF, "******************************");
                    _logger.log(Level.OFF, "Converting Hyetographs");
                    // Cuts each retrieved series to this span and converts it to incremental
                    // values, dropping series whose missing ordinate ratio exceeds the limit. An
                    // empty result is treated as fatal because nothing would be left to shape the
                    // surfaces.
                    if (!HyetographAdjustmentHelper.convertToIncremental(
                            imageTimeAndRef.getKey(),
                            hyetographSurfaceToolSettings.getHyetographOrdinateMaxMissingRatio(),
                            hyetographs, inputHyetographs, _logger, null) || inputHyetographs.isEmpty()) {
                        sb.setLength(0);
                        sb.append("Fatal error converting hyetographs to incremental");
                        _logger.log(Level.SEVERE, sb.toString());
                        java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                        _taskSucceeded = false;
                        return;
                    }

                    _logger.log(Level.OFF, "Converting Hyetographs succeeded");

                    if (this.checkCancel()) {
                        return;
                    }

                    // Read the TIN for this time period as needed
                    if (imageTimeAndRef.getValue() != null) {
                        TinReadOptions options = TINFactory.getTinReadOptions(_mapPanel.getMapPanelSettings().getDescriptiveName(), imageUnits,
                                true, true, readConstraints);
                        masterGrid = TINFactory.readTINObject(options, imageTimeAndRef.getValue(), masterGrid, null, _cancel);
                    } else {
                        masterGrid = _mapPanel.getTinGrid();
                    }
                }

                // Optional step that resamples the incremental hyetographs to a regular interval
                // equal to the configured incremental surface duration.
                if (hyetographSurfaceToolSettings.isSmoothPattern()) {
                    _logger.log(Level.OFF, "******************************");
                    _logger.log(Level.OFF, "Converting hyetographs to regular time series");
                    if (!HyetographAdjustmentHelper.convertIncrementalToRegularTimeSeries(
                            imageTimeAndRef.getKey(), hyetographSurfaceToolSettings.getIncrementalSurfaceTinDurationInMs(),
                            inputHyetographs, _logger, null)) {
                        sb.setLength(0);
                        sb.append("Fatal error converting hyetographs to regular time series");
                        _logger.log(Level.SEVERE, sb.toString());
                        java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                        _taskSucceeded = false;
                        return;
                    }
                }

                _logger.log(Level.OFF, "******************************");
                String s = "Checking convex hull";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }
                // The image extents decide the hull test when a pattern is used, since its single
                // point sits at the hull center, or when the user chose extents defined by the
                // aggregate TIN.
                boolean useTinImageExtents = ((hyetographSurfaceToolSettings.getTemporalAdjustmentType() == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UsePatterns)
                        || (hyetographSurfaceToolSettings.getResultantImageExtents() == IHyetographSurfaceToolSettings.ImageExtents.DefinedByAggregateTIN));
                if (!HyetographAdjustmentHelper.checkConvexHull(inputHyetographs,
                        masterGrid, _cc, useTinImageExtents, _logger, null, _cancel)) {
                    sb.setLength(0);
                    sb.append("Fatal error while checking convex hull");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }
                _logger.log(Level.OFF, "Convex Hull check succeeeded");

                if (this.checkCancel()) {
                    return;
                }

                // Adjust hyetographs to define missing ordinates
                _logger.log(Level.OFF, "******************************");
                s = "Adjusting Hyetographs to define missing ordinates";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Created fresh for each span. The adjust step fills it from the inputs, and the
                // later steps in this loop work on these outputs.
                Map<DssDataObject, IncrementalHyetograph> outputHyetographs
                        = new HashMap<>();
                // The helper steps below depend on one another in this order: adjust builds
                // outputs, correlate compares them with the inputs, ratio and cumulative transform
                // the outputs, and surface creation consumes them.
                if (!HyetographAdjustmentHelper.adjustHyetographs(
                        imageTimeAndRef.getKey(), inputHyetographs, outputHyetographs,
                        _cc, _logger, null, _cancel)) {
                    sb.setLength(0);
                    sb.append("Fatal error adjusting hyetographs to each other");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }

                _logger.log(Level.OFF, "Adjusting Hyetographs succeeded");

                if (this.checkCancel()) {
                    return;
                }

                // Correlate hyetographs to defined missing ordinates
                _logger.log(Level.OFF, "******************************");
                s = "Correlating Hyetographs to define missing ordinates";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Checks the adjusted hyetographs against the original inputs, so both maps must
                // still hold the same span's data.
                if (!HyetographAdjustmentHelper.correlateHyetographs(
                        inputHyetographs, outputHyetographs, _logger, null)) {
                    sb.setLength(0);
                    sb.append("Fatal error correlating the adjusted hyetographs to the orginal ones.");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }

                _logger.log(Level.OFF, "Correlating Hyetographs succeeded");

                if (this.checkCancel()) {
                    return;
                }

                // Ratio hyetographs
                _logger.log(Level.OFF, "******************************");
                s = "Ratioing Hyetographs for creation of subsurfaces";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Ratios are computed on the outputs only; units were not required to match
                // earlier because of this step.
                if (!HyetographAdjustmentHelper.ratioHyetographs(outputHyetographs, _logger, null)) {
                    sb.setLength(0);
                    sb.append("Fatal error ratioing hyetographs.");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }

                _logger.log(Level.OFF, "Ratioing Hyetographs succeeded");

                if (this.checkCancel()) {
                    return;
                }

                // Convert hyetographs to mass curves
                _logger.log(Level.OFF, "******************************");
                s = "Converting Hyetographs to mass curve";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Turns the ratioed outputs into cumulative mass curves, which is the form surface
                // creation receives.
                if (!HyetographAdjustmentHelper.convertToCumulative(outputHyetographs, 0,
                        _logger, null)) {
                    sb.setLength(0);
                    sb.append("Fatal error creating mass curves.");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }

                _logger.log(Level.OFF, "Convertiong Hyetographs to mass curve succeeded");

                if (this.checkCancel()) {
                    return;
                }

                _logger.log(Level.OFF, "******************************");
                s = "TIN incremental surface creation";
                _logger.log(Level.OFF, s);
                statusEvent.setEventName(s + " for the timespan\r\n" + timespanDef);
                statusEvent.setProgressMessageToDisplay(statusEvent.getEventName());
                statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                if (this.sendStatusEvent(statusEvent)) {
                    _cancel.set(true);
                }
                if (this.checkCancel()) {
                    return;
                }

                // Uses the write constraints' time zone only when the user overrode it; null
                // leaves the helper's default.
                TimeZone tzOverride = hyetographSurfaceToolSettings.getTINProviderManager().getWriteConstraints().isTzOverridden() ? hyetographSurfaceToolSettings.getTINProviderManager().getWriteConstraints().getTzOverrideForWrite() : null;

                // Writes the incremental surfaces for this span through _writeObject. The helper
                // receives this task and the status event so it can report its own progress
                // between the current index and ten units beyond it.
                if (!HyetographAdjustmentHelper.createIncrementalTINSurfaces(
                        imageTimeAndRef.getKey(), masterGrid, _writeObject, tzOverride, _cc, outputHyetographs,
                        _logger, null, _cancel, hyetographSurfaceToolSettings.getTINProviderManager().getParent().getDescriptiveName(), this, statusEvent,
                        statusEvent.getCurrentIndex(),
                        statusEvent.getCurrentIndex() + 10)) {
                    sb.setLength(0);
                    sb.append("Fatal error creating incremental TIN surfaces.");
                    _logger.log(Level.SEVERE, sb.toString());
                    java.util.logging.Logger.getLogger(this.getClass().getName()).log(Level.INFO, sb.toString());
                    _taskSucceeded = false;
                    return;
                }
                _logger.log(Level.OFF, "TIN incremental surface creation succeeded for timespan " + timespanDef);

                if (this.checkCancel()) {
                    return;
                }
            }
        } catch (Exception e) {
            sb.setLength(0);
            sb.append("An unexpected error occurred");
            _logger.log(Level.SEVERE, sb.toString(), e);
            _taskSucceeded = false;
        } finally {
            // Runs on every return inside the try, including cancels and fatal steps, so the
            // private logger's handlers are released once per run.
            PrivateLogger.deconfigurePrivateLogger(_logger);
        }
    }

    /**
     * Prepares settings on the UI thread and returns true only when the user accepts the options
     * dialog. It first looks through the TIN edits applied so far, up to the current edit index,
     * for a spatial transform. If one is found it asks whether to continue, because moved TIN
     * points no longer match the hyetograph locations.
     */
    public boolean gatherInput() {
        IHyetographSurfaceToolSettings hts = _mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings();
        for (int i = 0; i < _mapPanel.getTimeBasedTinEditor().getCurrentEditIndex() + 1; i++) {
            if (_mapPanel.getTimeBasedTinEditor().getEdits().get(i).getFunction()
                    instanceof SpatialTransformFunction) {
                // Only an explicit No (value 1) aborts; Yes, or closing the dialog, continues. The
                // break means only the first transform found triggers the prompt.
                if (1 == JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(),
                        "The TIN image has been moved and no longer corresponds to it's original geographic position\r\n"
                        + "If the hyeotgraphs do not rely on the TIN for their geo positioning the results of this operation will be questionable.\r\n\r\n"
                        + "Do you wish to continue?", "Warning", JOptionPane.YES_NO_OPTION)) {
                    return false;
                }
                break;
            }
        }

        // Blank time overrides default to the displayed TIN's begin and end times, so both the
        // dialog and run have a full range to work with.
        if(hts.getImageStartTimeOverride_volatile() == null)
        {
            hts.setImageStartTimeOverride_volatile(_mapPanel.getTinGrid().getTINMetaData().getImageBegTime());
        }
        if(hts.getImageEndTimeOverride_volatile() == null)
        {
            hts.setImageEndTimeOverride_volatile(_mapPanel.getTinGrid().getTINMetaData().getImageEndTime());
        }
        HyetographSurfaceOptionsDialog hsod =
                new HyetographSurfaceOptionsDialog(WindowManager.getDefault().getMainWindow(),
                true,
                _mapPanel.getTinGrid(), null,_mapPanel.getMapPanelSettings());
        hsod.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        WindowUtilities.toFront(hsod);
        hsod.setVisible(true);
        // Exit option 0 means the dialog was accepted. Its settings then replace the map panel's
        // settings, which run reads back later, and its write object becomes the output target.
        if (hsod.getExitOption() == 0) {
            _mapPanel.getMapPanelSettings().setHyetographSurfaceToolSettings(hsod.getHyetographSurfaceToolSettings());
            _writeObject = hsod.getWriteObject();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives every hyetograph lon/lat coordinates and returns false if any are left without them.
     * For DSS hyetographs, DSS metadata is applied first, then shapefile points, then TIN point
     * tags. The later sources only fill hyetographs still marked unreferenced, so earlier sources
     * take precedence. For gage interpolation files the coordinates come straight from the lat/lon
     * paired with each record.
     */
    private boolean georeferenceHyetographs(IHyetographSurfaceToolSettings hyetographSurfaceToolSettings,
            Map<DssDataObject, TimeSeriesContainer> hyetographs) {
        StringBuilder sb = new StringBuilder();
        boolean retval = true;
        switch (hyetographSurfaceToolSettings.getTemporalAdjustmentType()) {
            case UseHyetographs:
                // use DSS metadata to get locations (if it has that info)
                if (hyetographSurfaceToolSettings.isUseDssPathMetadataForLocationInformation()) {
                    retval = georeferenceHyetographsUsingDssMetadata(hyetographs);
                    if (!retval) {
                        return retval;
                    }
                } else {
                    // Without DSS metadata, every series is marked unreferenced so that any
                    // coordinates stored in the records are ignored and only the later sources
                    // apply.
                    for (TimeSeriesContainer hyet : hyetographs.values()) {
                        hyet.coordinateSystem = -1;
                        hyet.yOrdinate = Double.NaN;
                        hyet.xOrdinate = Double.NaN;
                    }
                }

                // use shapes and B Part to get locations (if shapes are defined)
                // Hyeto dss location overrides shape location if B part matches shape attribute
                if (hyetographSurfaceToolSettings.isUseShapefileForLocationInformation()) {
                    retval = georeferenceHyetographsUsingShapefiles(hyetographs);
                    if (!retval) {
                        return retval;
                    }
                }

            // use TIN point tags and B Part to get locations
            // Hyeto dss location overrides and shape location overrides TIN location
            if (hyetographSurfaceToolSettings.isUseAggregateImageForLocationInformation()) {
                retval = georeferenceHyetographsUsingTimeImage(hyetographs);
                if (!retval) {
                    return retval;
                }
            }
                break;

            case UseGageInterpFile:
                for (Map.Entry<ITINIdentifier, ? extends ILatLonPoint> gageInterpDssPath
                        : hyetographSurfaceToolSettings.getGageInterpDssPaths_volatile()) {
                    // Records that were not retrieved into the map are skipped here, but any
                    // listed record that was retrieved gets the paired point's lon as x and lat as
                    // y.
                    TimeSeriesContainer tsc = hyetographs.get((DssDataObject) gageInterpDssPath.getKey());
                    if (tsc != null) {
                        tsc.coordinateSystem = LATLONCOORDSYSTEM;
                        tsc.xOrdinate = gageInterpDssPath.getValue().getLon();
                        tsc.yOrdinate = gageInterpDssPath.getValue().getLat();
                    }
                }
                break;

            // Pattern and unknown adjustment types have no hyetographs to locate, so they fail
            // here.
            default:
                retval = false;
        }

        // A point only counts as suspect when it lies outside the hull extent in both longitude
        // and latitude. For example, with a hull of lon -100..-90 and lat 30..40, a gage at lon
        // 95, lat -35 is outside both ranges, and its positive lon differs in sign from the hull's
        // minimum. It is therefore cleared and then fails the lat/lon check below. A gage at lon
        // -105, lat 42 is only logged as outside.
        if (retval) {
            // verify location is reasonable (in the same hemisphere as the hull)
            MinMaxBoxLL hullExtentLL = _mapPanel.getTinGrid().getHullExtentLL();
            // Unreferenced series hold NaN ordinates, so every comparison above is false and they
            // drop straight to the coordinate-system check.
            for (TimeSeriesContainer hyet : hyetographs.values()) {
                // First check if there is definitely a problem (lon or lat in opp hemis and outside hull extent)
                // Note that if lon or lat is in the opp hemis but within hull extent the problem may be that the data lon and lat fields are swapped
                // or the tin and data are two different countries
                if (((hyet.xOrdinate < hullExtentLL.min().getLon()) || (hyet.xOrdinate > hullExtentLL.max().getLon()))
                        && ((hyet.yOrdinate < hullExtentLL.min().getLat()) || (hyet.yOrdinate > hullExtentLL.max().getLat()))) {
                    // The hemisphere test compares signs only against the hull's minimum corner.
                    if (((hyet.xOrdinate < 0) && (hullExtentLL.min().getLon() > 0))
                            || ((hyet.xOrdinate > 0) && (hullExtentLL.min().getLon() < 0))
                            || ((hyet.yOrdinate < 0) && (hullExtentLL.min().getLat() > 0))
                            || ((hyet.yOrdinate > 0) && (hullExtentLL.min().getLat() < 0))) {
                        _logger.log(Level.WARNING, "The dss metadata for {0} contains coordinate system info for a different hemisphere than the TIN image perimeter is in and will not be used.", hyet.fullName);
                        hyet.coordinateSystem = -1;
                        hyet.yOrdinate = Double.NaN;
                        hyet.xOrdinate = Double.NaN;
                    } else {
                        _logger.log(Level.FINE, "The location for {0} is outside of the perimeter of the TIN image. This is normal for a typical dataset as long as not all fall outside the boundary", hyet.fullName);
                    }
                }

                // ensure all hyetographs are georeferenced
                if (hyet.coordinateSystem != LATLONCOORDSYSTEM) {
                    _logger.log(Level.SEVERE, "The dss record {0} was not able to be georeferenced.", hyet.fullName);
                    retval = false;
                }
            }
        }

        return retval;
    }

    /**
     * Keeps coordinates only for series whose DSS metadata already declares the lon/lat system. It
     * resets every other series to -1 with NaN ordinates, including those in another supported
     * system (logged at FINE). It never fails, and the counts are only logged.
     */
    private boolean georeferenceHyetographsUsingDssMetadata(Map<DssDataObject, TimeSeriesContainer> hyetographs) {
        _logger.log(Level.INFO, "");
        _logger.log(Level.INFO, "***Started georeferencing hyetographs using DSS metadata");
        boolean retval = true;
        StringBuilder sb = new StringBuilder();
        // The initial count is every hyetograph; the final count is how many were reset.
        int initialUnrefCount = hyetographs.values().size();
        int finalUnrefCount = 0;
        for (TimeSeriesContainer hyet : hyetographs.values()) {
            if (hyet.coordinateSystem != LATLONCOORDSYSTEM) {
                if (hyet.coordinateSystem > 0) {
                    _logger.log(Level.FINE, "The dss metadata for {0} was not used to georeference the coordinates because that coordinate system is not currently supported for this task.", hyet.fullName);
                }
                hyet.coordinateSystem = -1;
                hyet.xOrdinate = Double.NaN;
                hyet.yOrdinate = Double.NaN;
                finalUnrefCount++;
                continue;
            }
            sb.setLength(0);
            sb.append("DSS metadata contained coordinates for ").append(hyet.fullName).append(" setting coordinates. lon:").append(hyet.xOrdinate).append("  lat: ").append(hyet.yOrdinate);
            _logger.log(Level.FINER, sb.toString());
        }

        sb.setLength(0);
        sb.append("Finished processing DSS metadata. un-georeferenced hyetograph count initial: ").append(initialUnrefCount).append(" final: ").append(finalUnrefCount);
        _logger.log(Level.FINEST, sb.toString());

        _logger.log(Level.INFO, "***Finished georeferencing hyetographs using DSS metadata");
        return retval;
    }

    /**
     * Matches still-unreferenced hyetographs to point shapes by B part. It compares the series'
     * location with the configured attribute column, case-insensitively, and copies the first
     * point's lon/lat. It returns false if two unreferenced series share a B part, if no shapefile
     * can be opened, or if reading throws. A cancel returns true, and the cancel flag stays set
     * for later checks.
     */
    private boolean georeferenceHyetographsUsingShapefiles(Map<DssDataObject, TimeSeriesContainer> hyetographs) {
        _logger.log(Level.INFO, "");
        _logger.log(Level.INFO, "***Started georeferencing hyetographs using shapefile");
        boolean retval = true;
        IHyetographSurfaceToolSettings hyetographSurfaceToolSettings = _mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings();
        StringBuilder sb = new StringBuilder();
        try {
            // point shapes provide coordinates for the not yet georeferenced hyetographs, matched by B part
            Map<String, TimeSeriesContainer> unReferencedHyetographs = new HashMap<>();
            for (Map.Entry<DssDataObject, TimeSeriesContainer> hyet : hyetographs.entrySet()) {
                if (checkCancel()) {
                    return true;
                }
                if (hyet.getValue().coordinateSystem != LATLONCOORDSYSTEM) {
                    if (unReferencedHyetographs.containsKey(hyet.getValue().location)) {
                        sb.setLength(0);
                        sb.append("The DSS path ").
                                append(hyet.getKey()).
                                append(" has the same location (B Part) as ").append(unReferencedHyetographs.get(hyet.getValue().location)).
                                append(" and can therefore not be georeferenced correctly using shapefiles. Each hyetograph must be located at a different geographic coordinate.");
                        _logger.log(Level.SEVERE, sb.toString());
                        retval = false;
                    }
                    // When two hyetographs share a B part the later one overwrites the earlier,
                    // but the method already returns false below once the loop ends.
                    unReferencedHyetographs.put(hyet.getValue().location.toUpperCase(), hyet.getValue());
                }
            }

            if (!retval) {
                return retval;
            }

            int initialUnrefCount = unReferencedHyetographs.size();
            sb.setLength(0);
            sb.append("Processing shapefile/shapefile container ").append(hyetographSurfaceToolSettings.getShapefileForLocationInformation());
            _logger.log(Level.OFF, sb.toString());
            List<VectorDataReaderBase> shapefiles = new ArrayList<>();
            // The configured path is first passed as the second argument. If that yields nothing
            // or throws, it is passed again as the first argument, and the exception from the
            // first attempt is discarded.
            try {
                shapefiles = VectorDataFactory.getGeoDataProcessors(null, hyetographSurfaceToolSettings.getShapefileForLocationInformation(), WorkstationManager.getWorkstationManager().getTempfilesLocation(),
                        VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, true);
            } catch (Exception e) {
            }

            if (shapefiles.isEmpty()) {
                shapefiles = VectorDataFactory.getGeoDataProcessors(hyetographSurfaceToolSettings.getShapefileForLocationInformation(), null, WorkstationManager.getWorkstationManager().getTempfilesLocation(),
                        VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, true);
            }

            // The flag is set but processing continues; with no readers the loop below does
            // nothing and the method returns false.
            if (shapefiles.isEmpty()) {
                _logger.log(Level.SEVERE, "The shapefile/shapefile container specified is invalid.");
                retval = false;
            }

            for (IVectorDataReader shapefile : shapefiles) {
                if (checkCancel()) {
                    return true;
                }

                sb.setLength(0);
                sb.append("Processing shapefile ").append(shapefile.getMapName());
                _logger.log(Level.OFF, sb.toString());
                // Only the first layer of each reader is searched.
                List<? extends Object> shapes = shapefile.getShapesForLayer(0);

                List<Point2D> p2d = null;
                for (Object shape : shapes) {
                    // The first non-point shape ends the scan of this shapefile, so only points
                    // before it are used.
                    if (shapefile.getShapeType(shape) != IVectorDataReader.SHAPETYPE.point) {
                        sb.setLength(0);
                        sb.append("Skipping shapefile ").append(shapefile.getMapContainerDisplayName()).
                                append(" because shape type is ").append(shapefile.getShapeType(shape).toString());
                        _logger.log(Level.FINEST, sb.toString());
                        break;
                    }
                    Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shape);
                    // Looks up the location name in the column configured for the B part; shapes
                    // without that attribute yield null and are skipped.
                    Object mapObjectLocationName
                            = GeoDataHelper.getMapObjectLocationName(segmentMetaData,
                                    _mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings().
                                            getShapefileColumnNameForBPart(), true);

                    if (mapObjectLocationName != null) {
                        TimeSeriesContainer tsc = unReferencedHyetographs.get(mapObjectLocationName.toString().toUpperCase());
                        if (tsc != null) {
                            // p2d is passed back in so the reader can reuse the list; only the
                            // first coordinate of the point is used, with x as lon and y as lat.
                            p2d = shapefile.getShapeSegmentCoordsAsLL(shape, 0, p2d, false);
                            tsc.coordinateSystem = LATLONCOORDSYSTEM;
                            tsc.xOrdinate = p2d.get(0).getX();
                            tsc.yOrdinate = p2d.get(0).getY();
                            sb.setLength(0);
                            sb.append("Found match for ").append(mapObjectLocationName).append(" setting coordinates. lon:").append(p2d.get(0).getX()).append("  lat: ").append(p2d.get(0).getY());
                            _logger.log(Level.FINER, sb.toString());
                            // Removing the match means a later shape with the same name cannot
                            // move an already located hyetograph.
                            unReferencedHyetographs.remove(tsc.location);
                            sb.setLength(0);
                            sb.append("Removing ").append(mapObjectLocationName).append(" from unreferenced map container");
                            _logger.log(Level.FINEST, sb.toString());
                        }
                    }
                }
            }

            int finalUnrefCount = unReferencedHyetographs.size();
            sb.setLength(0);
            sb.append("Finished processing shapefiles. un-georeferenced hyetograph count initial: ").append(initialUnrefCount).append(" final: ").append(finalUnrefCount);
            _logger.log(Level.FINEST, sb.toString());
            return retval;
        } catch (Exception exception) {
            _logger.log(Level.SEVERE, "Error processing shapefile container", exception);
            retval = false;
        } finally {
            _logger.log(Level.INFO, "***Finished georeferencing hyetographs using shapefile");
        }
        return retval;
    }

    /**
     * Matches still-unreferenced hyetographs to TIN points whose tag equals their B part, ignoring
     * case, and copies each matched point's lon/lat. Only ungridded TINs carry such tags; any
     * other grid type returns true without change and leaves the final check in
     * georeferenceHyetographs to report missing locations. Failure conditions and cancel handling
     * match the shapefile variant.
     */
    private boolean georeferenceHyetographsUsingTimeImage(Map<DssDataObject, TimeSeriesContainer> hyetographs) {
        _logger.log(Level.INFO, "");
        _logger.log(Level.INFO, "***Started georeferencing hyetographs using TIN image");
        boolean retval = true;
        StringBuilder sb = new StringBuilder();
        _mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings();
        ITINGrid tinGrid = _mapPanel.getTinGrid();
        if (tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.UnGridded) {
            _logger.log(Level.ALL, "The TIN image does not contain any information which can be correlated to hyetograph locations. No georeferencing will be attempted.");
            return true;
        }

        try {
            // TIN point tags provide coordinates for the not yet georeferenced hyetographs, matched by B part
            Map<String, TimeSeriesContainer> unReferencedHyetographs = new HashMap<>();
            for (Map.Entry<DssDataObject, TimeSeriesContainer> hyet : hyetographs.entrySet()) {
                if (checkCancel()) {
                    return true;
                }
                if (hyet.getValue().coordinateSystem != LATLONCOORDSYSTEM) {
                    if (unReferencedHyetographs.containsKey(hyet.getValue().location)) {
                        sb.setLength(0);
                        sb.append("The DSS path ").
                                append(hyet.getKey()).
                                append(" has the same location (B Part) as ").append(unReferencedHyetographs.get(hyet.getValue().location)).
                                append(" and can therefore not be georeferenced correctly using the TIM image. Each hyetograph must be located at a different geographic coordinate.");
                        _logger.log(Level.SEVERE, sb.toString());
                        retval = false;
                    }
                    // Same duplicate rule as the shapefile path: a shared B part is logged as
                    // SEVERE and makes the method return false after the loop.
                    unReferencedHyetographs.put(hyet.getValue().location.toUpperCase(), hyet.getValue());
                }
            }

            if (!retval) {
                return retval;
            }

            int initialUnrefCount = unReferencedHyetographs.size();
            // Every TIN point is scanned, and the first point whose tag matches a hyetograph sets
            // its coordinates.
            for (ITINPoint pnt : tinGrid.getTinPoints()) {
                // The tag is cast to String; points without a tag give null and are skipped.
                String tag = (String) pnt.getTag(false, _cc);
                String name = tag == null ? null : tag.toUpperCase();
                if (name != null) {
                    TimeSeriesContainer tsc = unReferencedHyetographs.get(name);
                    if (tsc != null) {
                        tsc.coordinateSystem = LATLONCOORDSYSTEM;
                        tsc.xOrdinate = pnt.getLon();
                        tsc.yOrdinate = pnt.getLat();
                        sb.setLength(0);
                        sb.append("Found match for ").append(name).append(" setting coordinates. lon:").append(pnt.getLon()).append("  lat: ").append(pnt.getLat());
                        _logger.log(Level.FINER, sb.toString());
                        unReferencedHyetographs.remove(tsc.location);
                        sb.setLength(0);
                        sb.append("Removing ").append(name).append(" from unreferenced map container");
                        _logger.log(Level.FINEST, sb.toString());
                    }
                }
            }

            int finalUnrefCount = unReferencedHyetographs.size();
            sb.setLength(0);
            sb.append("Finished processing TIN image for georeferencing. un-georeferenced hyetograph count initial: ").append(initialUnrefCount).append(" final: ").append(finalUnrefCount);
            _logger.log(Level.FINEST, sb.toString());
            return retval;
        } catch (Exception exception) {
            _logger.log(Level.SEVERE, "Error processing TIM image for georeferencing purpose.", exception);
            retval = false;
        } finally {
            _logger.log(Level.INFO, "***Finished georeferencing hyetographs using TIN image");
        }

        return retval;
    }

    /**
     * Turns a named pattern into a single synthetic incremental hyetograph that spans imageTime
     * and sits at the center of the TIN's hull extent, then analyzes it. It returns false if the
     * pattern is unknown or the analysis fails. The pattern is resampled to patternOrdinalCount
     * values, and each value is placed at the end of an equal slice of the span, after a zero at
     * the start. For example, a 6-hour span (21,600,000 ms) with 4 values gives slices of
     * 5,400,000 ms and entries at start+0 (0.0), +1.5 h, +3 h, +4.5 h and +6 h.
     */
    private static boolean convertToIncrementalUsingPattern(DateRange imageTime, String patternName,
            int patternOrdinalCount, Map<DssDataObject, IncrementalHyetograph> inputHyetographs,
            ITINGrid tinGrid, ICoordinateConversion coordConv, Logger logger
    ) {
        IPatternDefinition pattern = WorkstationManager.getWorkstationManager().getPatternManager().getPattern(patternName);
        if (pattern == null) {
            logger.log(Level.SEVERE, "The pattern '" + patternName + "' specified does not exist.");
            return false;
        }

        List<Double> smoothedPattern = pattern.getSmoothedPattern(patternOrdinalCount);

        // spread the pattern ordinates evenly over the image time span
        double increment = (double) (imageTime.getEndDate().getTime() - imageTime.getStartDate().getTime()) / smoothedPattern.size();
        TreeMap<Date, Double> incrHyet = new TreeMap<>();
        incrHyet.put(new Date(imageTime.getStartDate().getTime()), 0.0);
        for (int i = 0; i < smoothedPattern.size(); i++) {
            long adder = imageTime.getStartDate().getTime() + Math.round(increment * (i + 1));
            incrHyet.put(new Date(adder), smoothedPattern.get(i));
        }
        // location defined as center of convex hull extent
        MinMaxBoxLL hullExtentLL = tinGrid.getHullExtentLL();
        // Center uses the plain average of the hull's min and max lon and lat; for lon -100..-90
        // and lat 30..40 that is (-95, 35).
        IncrementalHyetograph ih = new IncrementalHyetograph(patternName + " pattern",
                (hullExtentLL.max().getLon() + hullExtentLL.min().getLon()) / 2.0, 
                (hullExtentLL.max().getLat() + hullExtentLL.min().getLat()) / 2.0, 
                incrHyet);
        // A synthetic DSS identifier in GMT serves as the map key so the pattern can flow through
        // the same helper routines as real DSS hyetographs.
        DssDataObject dobj = new DssDataObject("~Pattern-hyetograph~", 
                "/CONVEXHULL/" + patternName + "////SYNTHETIC/", TimeZone.getTimeZone("GMT"));
        inputHyetographs.put(dobj, ih);

        boolean bRet = HyetographAdjustmentHelper.analyze(imageTime, inputHyetographs, 0, logger, null);
        logger.log(Level.OFF, "Analyzing Hyetograph pattern {0}", bRet ? "succeeded" : "failed");

        return bRet;
    }

    /**
     * Passing false clears the flag again; the task only stops at its next checkCancel or helper
     * check.
     */
    @Override
    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
    }

    @Override
    public boolean isTaskCancelled() {
        return _cancel.get();
    }

    /**
     * Removing before adding keeps each listener at most once, so repeated registration does not
     * cause duplicate notifications.
     */
    @Override
    public void addStatusEventListener(IStatusChangeListener newListener) {
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    @Override
    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * On cancel this records a null result and logs the cancel, so it relies on the private logger
     * configured in run.
     */
    private boolean checkCancel() {
        if (this._cancel.get()) {
            _taskSucceeded = null;
            _logger.log(Level.OFF, "Task Cancelled");
            return true;
        }
        return false;
    }

    /**
     * Null means either that run has not finished setting a result or that it was cancelled; false
     * means a fatal step or an unexpected exception stopped it.
     */
    public Boolean getTaskSucceeded() {
        return _taskSucceeded;
    }
}
