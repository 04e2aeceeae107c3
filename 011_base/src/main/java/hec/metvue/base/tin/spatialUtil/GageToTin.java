package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssDataManager;
import hec.heclib.dss.DssDataType;
import hec.heclib.dss.HecDataManager;
import hec.heclib.dss.HecDss;
import hec.heclib.dss.LocalDssDataManager;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.GriddedData;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.base.tin.util.IncrementalHyetograph;
import hec.metvue.base.tin.util.Tin2Trn;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.EarthEllipsoid;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICustomTinCreationSettings;
import hec.metvue.util.interfaces.prefs.IGage2TinOptions;
import hec.metvue.util.interfaces.prefs.IGage2TinOptions.GridType;
import hec.metvue.util.interfaces.tin.IGageInterp;
import hec.metvue.util.interfaces.tin.IGageInterp.OutputTarget;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueSystemOutComputeLogging;
import hec.metvue.util.logging.PrivateLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.ProgressEvent;
import hec.metvue.util.util.UnitConversion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * This class takes time series data, in incremental hyetographs, for specified gage locations for any arbitrary period.
 * It then finds the best fit for the grid described and outputs the computed TINs/grids to DSS or to files.
 */
public class GageToTin implements ITaskCancel {

    /**
     * Period limit used by the no-argument constructor. When the timespan is being optimized,
     * optimizeTimeWindowForGridOutput throws if the defined span holds more time steps than the
     * limit. For example, a year of 60-minute steps is 8760 periods and passes, while a year of
     * 1-minute steps (525600) is rejected.
     */
    public static final int DefaultMaxPeriodLimit = 100000; // Limits the maximum set of periods that can be computed for a timespan

    /**
     * When true, parsing keeps only the gage list and DSS settings. The time, grid, output,
     * adjustment and radius keys are skipped, and the output, timespan and grid checks after the
     * loop are not run. It can only be set through the two-argument constructor.
     */
    private final boolean _processGagesOnly;
    /**
     * Coordinate-system code stamped on each retrieved TimeSeriesContainer in processData, so that
     * its x and y ordinates are read as longitude and latitude.
     */
    private static final int LATLONCOORDSYSTEM = 1;
    /**
     * Defines the datum used for the given input data. All output data is WGS84
     */
    public static enum Datum {
        /**
         * convertGagesToWGS84 shifts gage coordinates in nad27 or nad83 to WGS84 before any
         * triangulation; wgs84 gages are left as read. A gage without a Datum line defaults to
         * nad27 (see DssGage).
         */
        nad27, nad83, wgs84
    };

    /**
     * Controls how biasing of the grid data is handled
     */
    public static enum AdjustmentMethod {
        /**
         * With none, gage values are interpolated as they are. With bias, each gage series is
         * divided by the bias-grid value under the gage, then each output cell is multiplied by
         * the grid value at that cell. With lapse, elevation times lapse rate is subtracted at
         * each gage and the cell's grid value times the rate is added back on output.
         */
        none, bias, lapse
    };

    /**
     * Constrols how the lapse-rate is calculated/used when biasing grid data by lapse rate
     */
    public static enum LapseMethod {
        /**
         * constant applies _lapseDegCPerMeterConst to every time. calculated fits a least-squares
         * slope of temperature on gage elevation for each date and stores it in
         * _lapsePerDegCPerMeterCalc. The control-file value 'fixed' is accepted as another name
         * for constant.
         */
        constant, calculated
    };

    /**
     * Default DSS file for gage paths. A non-blank value passed to prep overrides every DSSFile
     * entry in the control file, and a relative name resolves against the control file's
     * directory.
     */
    private String _dssIn = null;
    /**
     * Either a DSS file name or a file-path mask containing date wildcards. determineOutputType
     * treats a value that date expansion leaves unchanged as DSS and anything else as a file mask.
     * The value passed to prep wins over the OutFile entry.
     */
    private String _dssOutOrFilemask = null;
    /**
     * Target chosen from the final _dssOutOrFilemask after parsing; processData, the optimizer,
     * the aggregate step and the period-listing methods all branch on it.
     */
    private IGageInterp.OutputTarget _outputTarget = IGageInterp.OutputTarget.unknown;
    /**
     * Target that the control file's OutFile entry alone would select. It is recorded even when a
     * value from prep overrides the entry, so callers can compare the two.
     */
    private IGageInterp.OutputTarget _outputTargetTypeBeforeOverride = IGageInterp.OutputTarget.unknown;

    /**
     * Maps the end date of each bias/elevation grid's validity to that grid's DSS path, sorted by
     * date. checkForBiasGridPathnameMutations fills it. When it stays empty, the single grid in
     * _elevationGridId serves the whole timespan and run calls processData once.
     */
    TreeMap<Date, String> _adjustedGridPathByDate = new TreeMap<>();
    /**
     * Bias or elevation grid to read. run replaces it with each dated grid path in turn, keeping
     * the same DSS file name.
     */
    private DssDataObject _elevationGridId = null;
    /**
     * Period to compute. It is rounded to the time step and may be narrowed by optimization. run
     * temporarily sets its start and end to each bias-grid sub-range and restores it afterwards.
     */
    private DateRange _timespan = null;
    /**
     * Widened after each written output to the earliest period start and the latest period end
     * actually produced; it names or paths the aggregate. The field is final, but its dates are
     * set in place.
     */
    private final DateRange _timespanFinal = new DateRange(null, null);
    /**
     * Timespan after rounding to the time step but before optimization. getPossibleTinObjectCount
     * and the period-listing methods use it, so they keep covering the full requested range after
     * _timespan is narrowed.
     */
    private DateRange _timespanPreOptimized;
    private boolean _timespanErrorOccurred = false;

    /**
     * DSS path pattern for output records. DssDataObject.createDssPathForDates fills in its dates
     * for each period, and after parsing a non-null _fPartOverride replaces its F part.
     */
    private String _dssPathTemplate = "/A/B/C///F/";
    /**
     * Length of each output period, in minutes, and the unit to which the start and end times are
     * rounded. The TimeStep entry sets it.
     */
    private int _timeStepMinutes = 60;

    /**
     * Set by the Weight entry; it is true only when the value is NEAR, compared
     * case-insensitively.
     */
    private boolean _useNearestGageForWeight = false;
    /**
     * Distance by which the gage series and triangulation are extended past their convex hull when
     * extrapolation is on. A Range entry that rounds to zero or less turns extrapolation off
     * instead of setting a zero distance.
     */
    private double _maxRangeInMeters = 30e3;

    /**
     * Set by AdjustMethod. It decides which unbias and rebias steps processData runs, whether
     * qcData clamps negative values, and whether periods are instants or windows.
     */
    private AdjustmentMethod _adjustmentMethod = AdjustmentMethod.none;

    /**
     * Constant unless a LapseMethod entry selects calculated.
     */
    private LapseMethod _lapseMethod = LapseMethod.constant;
    /**
     * Lapse rate used by the constant method, multiplied by elevations in meters; a LapseRate
     * entry replaces the default.
     */
    private double _lapseDegCPerMeterConst = -0.0065;
    /**
     * Lapse rate per date. It is created only when LapseMethod is calculated and is filled by
     * unbiasHyetographsUsingLapseMethod; biasTINUsingLapseMethod reads it by period date.
     */
    private TreeMap<Date, Double> _lapsePerDegCPerMeterCalc = null;

    /**
     * Output grid type: the value passed to prep wins, otherwise the GridType entry, otherwise
     * hrap once parsing succeeds.
     */
    private IGage2TinOptions.GridType _gridType = null;
    /**
     * GridType entry as read from the control file, kept even when prep's value overrides it.
     */
    private IGage2TinOptions.GridType _gridTypeBeforeOverride = null;
    /**
     * NaN until a CellSize entry sets it. After parsing, hrap takes the Lfm(40) cell size and shg
     * takes 2000 m when it is still NaN.
     */
    private double _gridCellSizeInMeters = Double.NaN;
    /**
     * Held in grid-cell units: from GridOrigin to GridOrigin plus GridCols and GridRows, or
     * projected SHG bounds divided by the cell size. getMinMaxBoxLL multiplies it by
     * _gridCellSizeInMeters to get meters.
     */
    private MinMaxBox _gridBoundsXY = null; // bounding box for grid when HRAP or SHG is being used
    /**
     * Stored sorted, so min holds the smaller longitude and latitude. Parsing a GridBounds entry
     * throws if these bounds are already set, which is why writeMetInterpFile clears them before
     * preparing again.
     */
    private MinMaxBoxLL _gridBoundsLL = null; // bounding box for grid when TIN is being used
    /**
     * Units requested when each output is written through WriteConstraints; the computation itself
     * runs in millimeters or DEG C.
     */
    private String _outputUnits = UnitConversion.MILLIMETER_NAME;
    /**
     * An OutUnits entry of DEG F or DEG C switches this to AIRTEMP, and a later OutParameter entry
     * replaces it, so the order of the two entries decides the result.
     */
    private String _outputParameter = "PRECIP";
    /**
     * Curve type from the OutDataType entry; in this class it is only reported by toString.
     */
    private DssDataObject.CurveType _curveType = DssDataObject.CurveType.PerCum;

    /**
     * Gages keyed by DSS location (file and path). Because this is a HashMap, iteration order is
     * arbitrary, and a second gage with the same location replaces the first.
     */
    private final Map<DssDataObject, DssGage> _gages = new HashMap<>();
    /**
     * Keys of _gages in control-file order, used by getGageList. A repeated location appears in it
     * more than once.
     */
    private final List<DssDataObject> _gageListOrdered = new ArrayList<>();

    /**
     * Bias or elevation grid, read on demand by the unbias methods and kept for the output step.
     * run clears it before each dated grid so that it is read again.
     */
    private ITINGrid _biasOrLapseImage = null;

    /**
     * Whether the gage triangulation is extended past its convex hull by _maxRangeInMeters. prep's
     * value overrides the control file, and a non-positive Range turns it off.
     */
    private boolean _extrapolateOutsideConvexHull = true;

    /**
     * Storage identifier of each output written, in write order. It feeds the aggregate in run and
     * is excluded by getPreExistingTinObjects.
     */
    private final List<ITINIdentifier> _pathsCreated = new ArrayList<>();
    /**
     * Zones that getTimeZone substituted to honor a requested daylight-saving setting. They are
     * reused for later gages with the same raw offset and setting.
     */
    private final List<TimeZone> _cachedTimeZones = new ArrayList<>();

    /**
     * Cancellation flag. As an AtomicBoolean it can be set by cancelTask or by a cancelled status
     * event while a compute runs; processData checks it between stages and passes it into
     * long-running helpers.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    /**
     * Listeners in registration order; only the first one receives events (see sendStatusEvent).
     */
    private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();

    /**
     * Set by prep. When prep is given no logger, an anonymous logger at level OFF discards every
     * message.
     */
    private Logger _logger;
    /**
     * Every message produced, at any level, including INFO time adjustments and WARNING skips.
     * _errorsEncountered, not the size of this list, signals failure.
     */
    private final List<ErrorMessage> _errors = new ArrayList<>();
    /**
     * Control-file path; its parent directory anchors all relative file names read from the file
     * or given to prep.
     */
    private String _controlFile = null;
    /**
     * Replacement F part for the output DSS path template, applied once after parsing.
     */
    private String _fPartOverride = null;
    /**
     * Failure flag set by parsing and by run; later steps in run are skipped once it is true.
     */
    private boolean _errorsEncountered = false;
    /**
     * Chooses whether the timespan is narrowed to periods whose output is missing (and optionally
     * stale) before computing.
     */
    private IGageInterp.RecomputeOptimizingType _recomputeOptimizingType = IGageInterp.RecomputeOptimizingType.RecomputeAll;
    /**
     * Whether run combines all created outputs into one aggregate after every pass succeeds.
     */
    private boolean _createAggregate = false;

    /**
     * Progress event reused for all status messages; each processData call works within its own
     * block of 100 progress units.
     */
    private ProgressEvent _progressEvent;

    /**
     * Equal-area projection in meters, used for gage triangulation, convex-hull extension and
     * interpolation of output values.
     */
    private final ICoordinateConversion _cc = new AlbersEqualArea(UnitConversion.METER_NAME);

    /**
     * True after a successful parse; the private parser then returns true without reading the file
     * again.
     */
    private boolean _fileProcessed = false;
    /**
     * Makes run and processDataForEditingOnly one-shot per instance.
     */
    private boolean _processExecuted = false;
    /**
     * Set once processData has shifted gage coordinates to WGS84, so that later bias passes do not
     * shift them again.
     */
    private boolean _gagesInWGS84 = false;
    /**
     * GMT zone used for DSS output paths, output file-name expansion and bias-grid path expansion.
     */
    private final TimeZone _gmtTimeZone = TimeZone.getTimeZone("GMT");

    /**
     * Raw control-file lines, kept only when parsing is asked to cache them; null otherwise or
     * after a read failure.
     */
    private List<String> _cachedControlFileContents = null;

    /**
     * Maximum number of time steps allowed when the timespan is optimized.
     */
    private final int _maxPeriodLimit;
    /**
     * Projection text from the Projection entry or from parseFromCustomTIN. It builds custom grids
     * and is written back by writeMetInterpFile.
     */
    private String _wkt = null;


    /**
     * Uses DefaultMaxPeriodLimit and full processing.
     */
    public GageToTin() {
        this(GageToTin.DefaultMaxPeriodLimit);
    }

    /**
     * Full processing (not gages-only) with the given period limit.
     */
    public GageToTin(int maxPeriodLimit) {
        this(false, maxPeriodLimit);
    }

    /**
     * processGagesOnly limits parsing to gage definitions; see _processGagesOnly.
     */
    public GageToTin(boolean processGagesOnly, int maxPeriodLimit) {
        _processGagesOnly = processGagesOnly;
        _maxPeriodLimit = maxPeriodLimit;
    }

    /**
     * Sets or clears the cancel flag. processData notices it at its next check and returns false
     * with an INFO message.
     */
    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
    }

    public boolean isTaskCancelled() {
        return (_cancel.get());
    }

    /**
     * Removing the listener first keeps it from being registered twice, and a re-added listener
     * moves to the end of the list.
     */
    public void addStatusEventListener(IStatusChangeListener newListener) {
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * Sends a status change event to the first registered listener
     *
     * @param event - the event to send
     * @return false if there are no listeners expecting this event
     */
    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {
        // Only the first listener is notified. If that listener marks the event cancelled, _cancel
        // is set so that processData stops at its next check.
        Iterator iterator = _statusListeners.iterator();
        if (iterator.hasNext()) {
            IStatusChangeListener listener = (IStatusChangeListener) iterator.next();
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                _cancel.set(true);
            }
            return true;
        }
        return false;
    }


    /**
     * Cell size in meters; it stays NaN until CellSize or the HRAP/SHG defaults set it after
     * parsing.
     */
    public double getResolution() {
        return _gridCellSizeInMeters;
    }

    /**
     * Must be called before run. It stores the request and any overriding values, and resolves
     * relative input and output names against the control file's directory. Values passed here
     * take precedence over the matching control-file entries during parsing.
     */
    public void prep(String controlFile, DateRange timespan, IGageInterp.RecomputeOptimizingType recomputeOptimizingType, String dssIn, String dssOutOrFilemask, String fPartOverride, boolean extrapolateOutsideConvexHull, IGage2TinOptions.GridType defaultGridType, boolean createAggregate, Logger logger) {
        _controlFile = controlFile;
        _timespan = timespan;
        _recomputeOptimizingType = recomputeOptimizingType;

        // A missing control file is recorded as a severe error, and the remaining settings are not
        // stored.
        if (_controlFile == null) {
            String error = "Control file is not defined.";
            _errors.add(new ErrorMessage(Level.SEVERE, error));
            _errorsEncountered = true;
            return;
        }

        String controlFileParentDirectory = new File(_controlFile).getAbsoluteFile().getParentFile().getAbsolutePath();

        // Blank or whitespace-only input is treated as absent, so the control file's DSSFile
        // entries apply.
        _dssIn = dssIn != null && !dssIn.trim().isEmpty() ? dssIn : null;
        // Adjust dss files to relative paths if necessary
        if (_dssIn != null && !FileSystems.getDefault().getPath(_dssIn).isAbsolute()) {
            _dssIn = Paths.get(controlFileParentDirectory, _dssIn).normalize().toString();
        }

        _dssOutOrFilemask = dssOutOrFilemask;
        // Adjust dss files to relative paths if necessary
        if (_dssOutOrFilemask != null) {
            // A mask with wildcards is expanded with the current date only to test whether it is
            // absolute. If the expansion contains #invalid#, the raw mask is tested instead.
            String testOut = _dssOutOrFilemask;
            if (testOut.contains("%")) {
                testOut = PatternMatch.getStringFromPattern(testOut, new Date(), new Date());
                if (testOut.contains("#invalid#")) {
                    testOut = _dssOutOrFilemask;
                }
            }
            // For a relative mask, the directory comes from the expanded test path and the file
            // name from the raw mask, so wildcards in the name survive. Example: a control file in
            // /work and the mask out/NAME.tin give /work/out/NAME.tin.
            if (!FileSystems.getDefault().getPath(testOut).isAbsolute()) {
                testOut = Paths.get(controlFileParentDirectory, testOut).normalize().getParent().toString();
                String nameOnly = new File(_dssOutOrFilemask).getName();
                _dssOutOrFilemask = new File(testOut, nameOnly).getAbsolutePath();
            }
        }

        _fPartOverride = fPartOverride;
        _extrapolateOutsideConvexHull = extrapolateOutsideConvexHull; // overrides option in control file
        // A null logger is replaced by an anonymous logger set to OFF with no parent handlers, so
        // nothing is printed.
        if (logger == null) {
            _logger = Logger.getAnonymousLogger();
            _logger.setUseParentHandlers(false);
            _logger.setLevel(Level.OFF);
        } else {
            _logger = logger;
        }
        // A null grid type leaves the choice to the GridType entry; parsing defaults to hrap if
        // neither gives one.
        _gridType = defaultGridType;
        _createAggregate = createAggregate;
    }

    /**
     * Processes the control file and computes the output TINs/grids for the timespan. When the elevation/bias grid
     * varies over time, each of its periods is processed separately. If requested, an aggregate of all created
     * TINs/grids is written afterwards.
     */
    public void run() {
        if (_processExecuted) {
            return; // just return if this process already executed
        }
        // Marked before any work, so a failed run is not repeated on the same instance.
        _processExecuted = true;

        // Each processData call advances the progress index within its own block of 100.
        _progressEvent = new ProgressEvent(this);
        _progressEvent.setMaxIndex(100);
        _progressEvent.setCurrentIndex(0);
        _progressEvent.setProgressMessageToDisplay("Processing control file...");
        sendStatusEvent(_progressEvent);

        // Parsing sets _errorsEncountered; after a failure no computation or aggregate is
        // attempted.
        processMetInterpControlFile();
        if (_errorsEncountered == false) {
            _logger.log(Level.OFF, "---------------------------------------------------------------------------------------------");
            _logger.log(Level.OFF, "Beginning computations with the following starting conditions:" + System.getProperty("line.separator") + this.toString());
            _logger.log(Level.OFF, "---------------------------------------------------------------------------------------------");
            // With no dated bias grids, one processData call covers the whole timespan.
            if (_adjustedGridPathByDate.isEmpty()) {
                _errorsEncountered = processData(0) ? false : true;
            }
            else {
                // The elevation grid is time varying. Process grid by grid
                _progressEvent.setMaxIndex(100 * _adjustedGridPathByDate.size());
                // A saved copy, because the loop moves _timespan's start and end to each grid's
                // sub-range.
                DateRange timespanSave = new DateRange(new Date(_timespan.getStartDate().getTime()),new Date(_timespan.getEndDate().getTime()));
                // Walks the dated grids whose end date is at or after the start. Example: grids
                // ending at 06:00 and 12:00 with a 03:00 to 12:00 timespan give a 03:00 to 06:00
                // pass with the first grid, then a 06:00 to 12:00 pass with the second.
                Entry<Date, String> entry = _adjustedGridPathByDate.ceilingEntry(timespanSave.getStartDate());
                _timespan.setStartDate(timespanSave.getStartDate());
                int progressIndexbase = 0;
                while(entry != null && !_errorsEncountered) {
                    _timespan.setEndDate(entry.getKey());
                    _elevationGridId = new DssDataObject(_elevationGridId.getDssFileName(), entry.getValue(), _gmtTimeZone); // update _elevationGridId
                    // Clears the cached grid and every gage's bias state, so the next processData
                    // reads the new grid and applies the adjustment again; otherwise
                    // isGageIsBiased would skip the gages.
                    _biasOrLapseImage = null;
                    for (Entry<DssDataObject,DssGage> gage:_gages.entrySet()) {
                        gage.getValue().resetBias();
                    }
                    _errorsEncountered = processData(progressIndexbase) ? false : true;
                    // next time range
                    entry = _adjustedGridPathByDate.ceilingEntry(new Date(_timespan.getEndDate().getTime()+1));
                    _timespan.setStartDate(_timespan.getEndDate());
                    progressIndexbase+= 100;
                }
                // Restores the full requested timespan after the per-grid passes.
                _timespan = timespanSave;
            }
        }

        // Are we supposed to output an aggregate file?
        if (_errorsEncountered == false && _createAggregate == true) {
            if (!_pathsCreated.isEmpty()) {
                // Combines all created outputs over time with AddTin, using the Union option, the
                // metric unit family and the shared _cc projection.
                AddTin addTin = new AddTin(null);
                try {
                    ITINGrid aggregateTin = addTin.addTinFilesTemporally(_pathsCreated.toArray(new ITINIdentifier[0]), null, UnitConversion.UNITFAMILY.metric, true, false, AddTin.TRNCombineOption.Union, null, _cc, new DefaultAggregationOptions());

                    ITINIdentifier saveObj = null;
                    // File output gets a name carrying start and end wildcards from
                    // createAggregateFilename; DSS output fills the path template with the full
                    // produced span from _timespanFinal.
                    if (_outputTarget == OutputTarget.file) {
                        saveObj = createAggregateFilename();
                    }
                    else if (_outputTarget == OutputTarget.dss) {
                        String newPath = DssDataObject.createDssPathForDates(_dssPathTemplate, _timespanFinal.getStartDate(), _timespanFinal.getEndDate());
                        saveObj = new DssDataObject(_dssOutOrFilemask, newPath, _gmtTimeZone);
                    }
                    aggregateTin.getTINMetaData().setStorageObject(saveObj);

                    // When the aggregate has no provider class, the registered provider whose
                    // class name matches the target type is chosen; if none matches, the class
                    // stays null.
                    if (aggregateTin.getTINMetaData().getTINProviderClass() == null) {
                        String classToUseForWriting = null;
                        if (_outputTarget == OutputTarget.file) {
                            classToUseForWriting = "hec.metvue.plugins.tinprovider.base.file.TinFileProvider";
                        }
                        else if (_outputTarget == OutputTarget.dss) {
                            classToUseForWriting = "hec.metvue.plugins.tinprovider.base.dss.TinDssProvider";
                        }
                        List<ITINProvider> serviceObjects = TinProviderContainer.getIOProviders();
                        for (ITINProvider serviceObject : serviceObjects) {
                            if (serviceObject.getClass().getName().equals(classToUseForWriting)) {
                                aggregateTin.getTINMetaData().setTINProviderClass(serviceObject.getClass());
                                break;
                            }
                        }                    
                    }

                    TINFactory.writeTINObject(null, null, aggregateTin, null, null, null);
                } catch (Exception ex) {
                    // An aggregate failure is only logged to the class logger; _errorsEncountered
                    // is left as it is and nothing is added to _errors.
                    Logger.getLogger(GageToTin.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    public List<ErrorMessage> getErrors() {
        return (_errors);
    }

    public boolean isErrorsEncountered() {
        return (_errorsEncountered);
    }

    /**
     * Parses without caching the raw lines and records the outcome in _errorsEncountered.
     */
    public boolean processMetInterpControlFile() {
        _errorsEncountered = processMetInterpControlFile(false) ? false : true; // Don't cache control file contents by default
        return (!_errorsEncountered);
    }

    /**
     * Same as the overload above, but can keep the raw lines for getControlFileContents.
     */
    public boolean processMetInterpControlFile(boolean cacheControlFile) {
        _errorsEncountered = processMetInterpControlFilePrivate(cacheControlFile) ? false : true;
        return (!_errorsEncountered);
    }

    /**
     * Reads every line first, then hands the list to the parsing overload. A read failure records
     * a severe error and returns false, and the reader is closed in every case.
     */
    private boolean processMetInterpControlFilePrivate(boolean cacheControlFile) {
        if (_fileProcessed) {
            return (true); // file has already been processed
        }

        List<String> controlFileContents = new ArrayList<String>();
        BufferedReader br = null;
        String line;
        try {
            br = new BufferedReader(new FileReader(_controlFile));
            while ((line = br.readLine()) != null) {
                controlFileContents.add(line);
            }
            if (cacheControlFile) {
                _cachedControlFileContents = controlFileContents;
            }
            else {
                _cachedControlFileContents = null;
            }
        }
        catch (Exception ex) {
            _cachedControlFileContents = null;
            String error = "Cannot find/open/read file: " + _controlFile;
            _errors.add(new ErrorMessage(Level.SEVERE, error));
            _logger.log(Level.SEVERE, error, ex);
            return (false);
        }
        finally {
            try {
                if (br != null) {
                    br.close();
                }
            }
            catch (Exception e) {
            }
        }

        // Now process the control file
        return (processMetInterpControlFilePrivate(controlFileContents));
    }

    /**
     * Writes the current settings back in control-file syntax, then makes the new file the control
     * file by calling prep again. Gages are written in _gages iteration order, not the original
     * order, and CellSize is written even when it is NaN.
     */
    public void writeMetInterpFile(String filename) {
        try (FileWriter bw = new FileWriter(filename)) {
            bw.write("OutFile: " + _dssOutOrFilemask + "\n");
            bw.write("OutPath: " + _dssPathTemplate + "\n");
            bw.write("\n");
            if (_wkt != null) {
                bw.write("Projection: " + _wkt + "\n");
            }
            if (_gridType != null) {
                bw.write("GridType: " + _gridType + "\n");
            }
            bw.write("CellSize: " + _gridCellSizeInMeters + "\n");
            if (_gridBoundsLL != null) {
                // GridBounds is written as lon lat lon lat, the order that parsing expects.
                // Otherwise the cell-unit box is written as GridOrigin, with its width and height
                // as GridCols and GridRows.
                bw.write("GridBounds: " + _gridBoundsLL.min().getLon() + " " + _gridBoundsLL.min().getLat() + " "
                        + _gridBoundsLL.max().getLon() + " " + _gridBoundsLL.max().getLat() + "\n");
            }
            else if (_gridBoundsXY != null) {
                bw.write("GridOrigin: " + _gridBoundsXY.min().getX() + " " + _gridBoundsXY.min().getY() + "\n");
                bw.write("GridCols: " + (_gridBoundsXY.max().getX() - _gridBoundsXY.min().getX()) + "\n");
                bw.write("GridRows: " + (_gridBoundsXY.max().getY() - _gridBoundsXY.min().getY()) + "\n");
            }
            bw.write("\n");
            // Times come from the current _timespan, which may already be rounded or optimized.
            HecTime date = new HecTime();
            date.set(_timespan.getStartDate(), 0);
            bw.write("TimeStart: " + date.date(104) + ", " + date.getTime(false) + "\n");
            date.set(_timespan.getEndDate(), 0);
            bw.write("TimeEnd: " + date.date(104) + ", " + date.getTime(false) + "\n");
            bw.write("TimeStep: " + _timeStepMinutes + "\n");
            bw.write("\n");
            bw.write("DSSFile: " + _dssIn + "\n");
            bw.write("\n");
            for (Entry<DssDataObject, DssGage> gage : _gages.entrySet()) {
                bw.write("gage: " + gage.getValue().getPoint().getTag() + ", " + gage.getValue().getPoint().getLon() + 
                        ", " + gage.getValue().getPoint().getLat() + ", " + gage.getValue().getElevationInMeters() + ", " + "\n");
                bw.write("file: " + gage.getKey().getDssFileName() + "\n");
                bw.write("path: " + gage.getKey().getDssPath() + "\n");
                // Writes Y or N, which the Timezone parser reads back through its
                // leading-character test.
                String useDst = gage.getValue().getTz().useDaylightTime() ? "Y" : "N";
                bw.write("timezone: " + gage.getValue().getTz().getID() + ", " + useDst + "\n");
                bw.write("datum: " + gage.getValue().getDatum().name() + "\n");
                bw.write("\n");
            }
        }
        catch (Exception e) {
            Logger.getLogger(GageToTin.class.getName()).log(Level.SEVERE,"Unable to save gage to tin file: " + filename, e );
            _errors.add(new ErrorMessage(Level.SEVERE, "Unable to save gage to tin file: " + filename, e));
            return;
        }
        // Clearing the lon/lat bounds lets the rewritten file be parsed again, since a GridBounds
        // entry throws when bounds are already set.
        _gridBoundsLL = null;
        prep(filename, _timespan, _recomputeOptimizingType, _dssIn, _dssOutOrFilemask, _fPartOverride, _extrapolateOutsideConvexHull, _gridType, _createAggregate, _logger);
    }

    /**
     * Parses the control file line by line. Each line is trimmed and split at its first colon into
     * a case-insensitive key and a value. Empty lines and lines starting with * are skipped,
     * EndFile stops reading, and unknown keys only produce a warning. The per-gage keys (path,
     * file, timezone, radius, disable, text, datum) apply to the most recent Gage line. Any
     * exception on a line records a severe error and stops parsing. Afterwards the gages, output
     * target, timespan, grid and adjustment settings are validated and derived values are filled
     * in.
     */
    private boolean processMetInterpControlFilePrivate(List<String> controlFile) {
        String controlFileParentDirectory = new File(_controlFile).getAbsoluteFile().getParentFile().getAbsolutePath();
        _timespanErrorOccurred = false;

        // Now loop through the contents of the file and process the identified lines
        Map<String, String> pathnameCrossCheck = new HashMap<>();
        Map<String, String> dssfileIndexMap = new HashMap<>();
        // Current DSS file for the Path lines that follow. It starts as the file passed to prep
        // and changes with each DSSFile entry.
        String curDssFile = _dssIn;
        XYPoint gridOrigin = null;
        XYPoint gridExtents = null; // uses same class for rows and cols. X is number of colums, Y is number of rows
        DssGage curGage = null;
        // Gages in file order; each per-gage key modifies the last one in this list.
        List<DssGage> gageList = new ArrayList<DssGage>();
        String elevationGridDssFile = null;
        String elevationGridDssPath = null;
        Date begDate = null;
        Date endDate = null;

        boolean success = true;
        // Zero-based index of the current line, stored in each gage as the first and last line of
        // its block.
        int lineNumberIdxInFile = -1;
        boolean done = false;
        for (String line : controlFile) {
            if (done) {
                break;
            }
            lineNumberIdxInFile++;
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            // The limit of 2 keeps any later colons in the value, as in times, drive letters or
            // LABEL:/path forms. A non-comment line without a colon has no value, so most keys
            // fail on parts[1] and end parsing, while an unknown key only warns.
            String[] parts = line.split(":", 2);
            if (parts.length == 0) {
                continue; // blank line
            }
            else if (parts[0].startsWith("*")) {
                continue; // line is commented out
            }

            try {
                String parseKey = parts[0].toLowerCase().trim();
                switch (parseKey) {
                    case "endfile":
                        done = true;
                        break;
                    case "timestart":
                        if (_processGagesOnly) {
                            break;
                        }
                        // A start time given to prep wins. Otherwise HecTime parses the value, and
                        // it is applied after the loop together with TimeEnd.
                        if (_timespan != null && _timespan.getStartDate() != null) {
                            _logger.log(Level.INFO, "TimeStart entry in control file ignored. Using value specified on command line");
                        }
                        else {
                            HecTime ht = new HecTime(parts[1].trim());
                            begDate = new Date(ht.getTimeInMillis());
                        }
                        break;
                    case "timeend":
                        if (_processGagesOnly) {
                            break;
                        }
                        if (_timespan != null && _timespan.getEndDate() != null) {
                            _logger.log(Level.INFO, "TimeEnd entry in control file ignored. Using value specified on command line");
                        }
                        else {
                            HecTime ht = new HecTime(parts[1].trim());
                            endDate = new Date(ht.getTimeInMillis());
                        }
                        break;
                    case "timestep":
                        if (_processGagesOnly) {
                            break;
                        }
                        // Integer minutes; a non-integer value throws and ends parsing.
                        _timeStepMinutes = Integer.parseInt(parts[1].trim());
                        break;
                    case "weight":
                        if (_processGagesOnly) {
                            break;
                        }
                        _useNearestGageForWeight = parts[1].trim().equalsIgnoreCase("NEAR");
                        break;
                    case "range":
                        if (_processGagesOnly) {
                            break;
                        }
                        try {
                            // A numeric range that rounds to zero or less turns extrapolation off;
                            // for example, 0.4 rounds to 0. A positive range only logs a message
                            // when extrapolation is already off. UNLIMITED keeps the current range
                            // with a warning, and any other text fails.
                            _maxRangeInMeters = Double.parseDouble(parts[1].trim());
                            if (Math.round(_maxRangeInMeters) <= 0) {
                                _extrapolateOutsideConvexHull = false;
                            }
                            else if (_extrapolateOutsideConvexHull == false) {
                                _logger.log(Level.INFO, "Range entry in control file ignored. Extrapolation outside the TIN is disabled.");
                            }
                        }
                        catch (Exception exInner) {
                            if (parts[1].trim().equalsIgnoreCase("UNLIMITED")) {
                                String error = "The range specified '" + line + "' is not supported by this implementation and will be ignored. The default value of '" + ((long) _maxRangeInMeters) + "' Will be used.";
                                _errors.add(new ErrorMessage(Level.WARNING, error));
                                _logger.log(Level.WARNING, error);
                            }
                            else {
                                String error = "The line '" + line + "' is in error. Valid value must must be either a positive number or 'UNLIMITED'";
                                _errors.add(new ErrorMessage(Level.SEVERE, error));
                                _logger.log(Level.SEVERE, error, exInner);
                                success = false;
                            }
                        }
                        break;
                    case "adjustmethod":
                        if (_processGagesOnly) {
                            break;
                        }
                        try {
                            // Case-insensitive: 'BIAS' and 'Bias' both map to bias.
                            _adjustmentMethod = AdjustmentMethod.valueOf(parts[1].toLowerCase().trim());
                        }
                        catch (Exception e) {
                            String error = "Unrecognized 'AdjustmentMethod' specified.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                        break;
                    case "adjustgridfile":
                        if (_processGagesOnly) {
                            break;
                        }
                        // Stored raw; the file is resolved against the control-file directory only
                        // after the loop, and only when bias or lapse is selected.
                        elevationGridDssFile = parts[1].trim();
                        break;
                    case "adjustgridpath":
                        if (_processGagesOnly) {
                            break;
                        }
                        elevationGridDssPath = parts[1].trim();
                        break;
                    case "lapsemethod":
                        if (_processGagesOnly) {
                            break;
                        }
                        try {
                            // Choosing calculated also allocates the per-date lapse map that the
                            // lapse methods fill and read.
                            _lapseMethod = LapseMethod.valueOf(parts[1].toLowerCase().trim());
                            if (_lapseMethod == LapseMethod.calculated) {
                                _lapsePerDegCPerMeterCalc = new TreeMap<Date, Double>();
                            }
                        }
                        catch (Exception e) {
                            // 'fixed' is accepted as another name for constant.
                            if (parts[1].toLowerCase().trim().equals("fixed")) {
                                _lapseMethod = LapseMethod.constant;
                            }
                            else {
                                String error = "Unrecognized 'LapseMethod' specified.";
                                _errors.add(new ErrorMessage(Level.SEVERE, error));
                                _logger.log(Level.SEVERE, error);
                                success = false;
                            }
                        }
                        break;
                    case "lapserate":
                        if (_processGagesOnly) {
                            break;
                        }
                        try {
                            _lapseDegCPerMeterConst = Double.parseDouble(parts[1].trim());
                        }
                        catch (Exception exInner) {
                            String error = "'" + line + "' is in error: " + exInner.getMessage();
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.INFO, error);
                            success = false;
                        }
                        break;                        
                    case "projection":
                        // Read even in gages-only mode.
                        _wkt = parts[1].trim();
                        break;

                    case "gridtype":
                        if (_processGagesOnly) {
                            break;
                        }
                        try {
                            // Recorded as the file's choice before any override from prep is
                            // considered.
                            _gridTypeBeforeOverride = IGage2TinOptions.GridType.valueOf(parts[1].trim().toLowerCase());
                        }
                        catch (Exception e) {
                            String error = "Unrecognized 'GridType' specified in control file.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                        // _gridType will be null if not passed in on the command line
                        if (_gridType != null) {
                            _logger.log(Level.INFO, "GridType entry in control file ignored. Using value specified on command line");
                        }
                        else {
                            _gridType = _gridTypeBeforeOverride;
                        }
                        break;
                    case "cellsize":
                        if (_processGagesOnly) {
                            break;
                        }
                        _gridCellSizeInMeters = Double.parseDouble(parts[1].trim());
                        break;
                    case "gridorigin":
                        if (_processGagesOnly) {
                            break;
                        }
                        // A second GridOrigin line throws, which ends parsing.
                        if (gridOrigin != null) {
                            throw new Exception("GridOrigin cannot be defined more than once.");
                        }
                        // Values may be separated by spaces, commas or tabs; the first two are
                        // taken as x and y.
                        String[] subParts = parts[1].trim().split("[\\s\\,\\t]+");
                        gridOrigin = new XYPoint(Double.parseDouble(subParts[0].trim()), Double.parseDouble(subParts[1].trim()));
                        break;
                    case "gridrows":
                        if (_processGagesOnly) {
                            break;
                        }
                        // Rows and columns may come in either order. A NaN component marks the one
                        // not yet read, and a second definition of either one throws.
                        if (gridExtents != null && !Double.isNaN(gridExtents.getY())) {
                            throw new Exception("GridOrigin cannot be defined more than once.");
                        }
                        subParts = parts[1].trim().split("[\\s\\,\\t]+");
                        if (gridExtents == null) {
                            gridExtents = new XYPoint(Double.NaN, Double.parseDouble(subParts[0].trim()));
                        }
                        else {
                            gridExtents.setY(Double.parseDouble(subParts[0].trim()));
                        }
                        break;
                    case "gridcols":
                        if (_processGagesOnly) {
                            break;
                        }
                        if (gridExtents != null && !Double.isNaN(gridExtents.getX())) {
                            throw new Exception("GridOrigin cannot be defined more than once.");
                        }
                        subParts = parts[1].trim().split("[\\s\\,\\t]+");
                        if (gridExtents == null) {
                            gridExtents = new XYPoint(Double.parseDouble(subParts[0].trim()), Double.NaN);
                        }
                        else {
                            gridExtents.setX(Double.parseDouble(subParts[0].trim()));
                        }
                        break;
                    case "gridbounds":
                        if (_processGagesOnly) {
                            break;
                        }
                        if (_gridBoundsLL != null) {
                            throw new Exception("cannot redefine the grid bounds");
                        }
                        // Four corners, each decoded by Degrees.decodeLL, in lon lat lon lat
                        // order. Min and max are taken so corner order does not matter. Example:
                        // -90 35 -91 34 gives min (-91, 34) and max (-90, 35).
                        subParts = parts[1].trim().split("[\\s\\,\\t]+");
                        double x1 = Degrees.decodeLL(subParts[0].trim());
                        double y1 = Degrees.decodeLL(subParts[1].trim());
                        double x2 = Degrees.decodeLL(subParts[2].trim());
                        double y2 = Degrees.decodeLL(subParts[3].trim());
                        _gridBoundsLL = new MinMaxBoxLL();
                        _gridBoundsLL.min().setLon(Math.min(x1, x2));
                        _gridBoundsLL.min().setLat(Math.min(y1, y2));
                        _gridBoundsLL.max().setLon(Math.max(x1, x2));
                        _gridBoundsLL.max().setLat(Math.max(y1, y2));
                        break;
                    case "outunits":
                        if (_processGagesOnly) {
                            break;
                        }
                        _outputUnits = parts[1].trim();
                        // this is a hack - We cannot determine the parameter from the units yet...
                        if (_outputUnits.equalsIgnoreCase("DEG F") || _outputUnits.equalsIgnoreCase("DEG C")) {
                            _outputParameter = "AIRTEMP";
                        }
                        break;
                    case "outdatatype":
                        if (_processGagesOnly) {
                            break;
                        }
                        _curveType = DssDataObject.CurveType.getCurveType(parts[1].trim());
                        break;
                    case "outparameter":
                        if (_processGagesOnly) {
                            break;
                        }
                        _outputParameter = parts[1].trim();
                        break;
                    case "outfile":
                        if (_processGagesOnly) {
                            break;
                        }
                        // Records which target the file alone would pick; the file's mask is used
                        // only when prep gave none.
                        _outputTargetTypeBeforeOverride = determineOutputType(parts[1].trim());
                        if (_dssOutOrFilemask == null) {
                            _dssOutOrFilemask = parts[1].trim();                            
                        }
                        else {
                            _logger.log(Level.INFO, "OutFile entry in control file ignored. Using value specified on command line");
                        }
                        
                        break;
                    case "outpath":
                        if (_processGagesOnly) {
                            break;
                        }
                        _dssPathTemplate = parts[1].trim();
                        break;
                    case "dssfile":
                        // Ignored entirely when prep supplied an input DSS file.
                        if (_dssIn != null) {
                            _logger.log(Level.INFO, "DSSFile entry in control file ignored. Using value specified on command line");
                        }
                        else {
                            // LABEL=file registers an upper-cased label for later LABEL:/path
                            // lines and also makes that file current. A label may be repeated only
                            // with the same file, compared case-insensitively. A plain value just
                            // becomes the current file.
                            subParts = parts[1].trim().split("=");
                            if (subParts.length > 1) {
                                String key = subParts[0].toUpperCase().trim();
                                String value = subParts[1].trim();
                                if (dssfileIndexMap.containsKey(key)) {
                                    if (!dssfileIndexMap.get(key).equalsIgnoreCase(value)) {
                                        throw new Exception("The index '" + key + "' is already associated with a different DSS filename " + dssfileIndexMap.get(key));
                                    }
                                }
                                else {
                                    //add to list
                                    // Adjust dss files to relative paths if necessary
                                    if (!FileSystems.getDefault().getPath(value).isAbsolute()) {
                                        value = Paths.get(controlFileParentDirectory, value).normalize().toString();
                                    }
                                    dssfileIndexMap.put(key, value);
                                }
                                curDssFile = value;
                            }
                            else {
                                curDssFile = parts[1].trim();
                                // Adjust dss files to relative paths if necessary
                                if (!FileSystems.getDefault().getPath(curDssFile).isAbsolute()) {
                                    curDssFile = Paths.get(controlFileParentDirectory, curDssFile).normalize().toString();
                                }
                            }
                        }
                        break;
                    case "gage":
                        // Starts a new gage block. Its begin and end line indexes start at this
                        // line, and later per-gage lines move the end index.
                        curGage = new DssGage();
                        curGage._lineIndexBegInFile = lineNumberIdxInFile;
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // Exactly four comma-separated fields are name, longitude, latitude and
                        // elevation; the DMS flag is set when the longitude text contains D or d.
                        // Three fields omit the elevation. Any other count is re-split on spaces,
                        // commas or tabs as name lon lat with an optional elevation. Coordinates
                        // go through Degrees.decodeLL, and a missing elevation stays NaN.
                        subParts = parts[1].trim().split("[\\,]+");
                        if (subParts.length == 4) {
                            // format of this command is :
                            // name, lon, lat, elev
                            curGage.getPoint().setTag(subParts[0]);
                            curGage._gageLLWasInDMS = (subParts[1].indexOf('D') >= 0 || subParts[1].indexOf('d') >= 0);
                            curGage.getPoint().setLonLat(Degrees.decodeLL(subParts[1].trim()), Degrees.decodeLL(subParts[2].trim()));
                            if (subParts.length >= 4) {
                                curGage._elevationInMeters = Double.parseDouble(subParts[3].trim());
                            }
                        }
                        else if (subParts.length == 3) {
                            // This check only catches an AdjustMethod line that appears earlier in
                            // the file; the lapse elevation check after the loop covers all gages.
                            if (_adjustmentMethod == AdjustmentMethod.lapse) {
                                throw new Exception("The line '" + line + "' cannot be parsed correctly. It must contain a gagename, longitude, latitude and elevation since a lapse method is being used.");
                            }
                            // format of this command is :
                            // name, lon, lat 
                            curGage.getPoint().setTag(subParts[0]);
                            curGage.getPoint().setLonLat(Degrees.decodeLL(subParts[1].trim()), Degrees.decodeLL(subParts[2].trim()));
                        }
                        else {
                            subParts = parts[1].trim().split("[\\s\\,\\t]+");
                            // format of this command is :
                            // name lon lat elev or 
                            // name lon lat
                            curGage.getPoint().setTag(subParts[0]);
                            curGage.getPoint().setLonLat(Degrees.decodeLL(subParts[1].trim()), Degrees.decodeLL(subParts[2].trim()));
                            if (subParts.length >= 4) {
                                curGage._elevationInMeters = Double.parseDouble(subParts[3].trim());
                            }
                        }
                        // Added even before a Path line; a gage left without a DSS location is
                        // reported after the loop unless it is disabled.
                        gageList.add(curGage);
                        break;
                    case "path":
                        // Sets the DSS path of the last gage. A colon before the first slash marks
                        // the LABEL:/A/B/C/D/E/F/ form, whose label must already be registered by
                        // DSSFile and then becomes the current file; otherwise the current file is
                        // used.
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        int idxSplit = parts[1].indexOf(':');
                        int idxSlash = parts[1].indexOf('/');
                        String path;
                        if (idxSplit > 0 && idxSplit < idxSlash) {
                            // Format is path: /a/b/c/d/e/f/ or path: FILELABEL:/a/b/c/d/e/f/
                            String key = parts[1].substring(0, idxSplit).toUpperCase().trim();
                            path = parts[1].substring(idxSplit + 1).trim();
                            curDssFile = dssfileIndexMap.get(key);
                            if (curDssFile == null) {
                                throw new Exception("The index '" + key + "' is used on a DSS path specifier but has not been defined.");
                            }
                        }
                        else {
                            path = parts[1].trim();
                        }
                        if (curDssFile == null) {
                            throw new Exception("The dss file for the gages has not been defined.");
                        }
                        String[] pp = DssDataObject.splitPath(path);
                        pp[3] = ""; // cannot pull up D part as it may be a wildcard
                        String pathNoD = DssDataObject.makePath(pp);
                        // The duplicate-check key combines the file with the path minus its D
                        // part. Two gages that share all other parts produce a warning, but
                        // parsing continues, and the later gage's name is remembered.
                        String key = (new DssDataObject(curDssFile, pathNoD, curGage.getTz())).toString();
                        if (pathnameCrossCheck.containsKey(key)) {
                            String error = "The DSS path '" + pathNoD + "' is used for multiple locations '" + pathnameCrossCheck.get(key) + "' and '" + curGage.getPoint().getTag().toString() + "' from the same DSS file";
                            _errors.add(new ErrorMessage(Level.WARNING, error));
                            _logger.log(Level.SEVERE, error);
                        }
                        pathnameCrossCheck.put(key, curGage.getPoint().getTag().toString());
                        // A file set earlier by a File line is kept; otherwise the current DSS
                        // file is used. The DSS location captures the gage's time zone at this
                        // point, so a Timezone line placed after Path does not change it.
                        if (curGage._dssLoc == null) {
                            curGage._dssLoc = new DssDataObject(curDssFile, path, curGage.getTz());
                        }
                        else {
                            curGage._dssLoc = new DssDataObject(curGage._dssLoc.getDssFileName(), path, curGage.getTz());
                        }
                        break;

                    case "file":
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        String file = parts[1].trim();
                        // Sets the gage's own DSS file. With no path yet, a placeholder path is
                        // stored until a Path line replaces it.
                        if (curGage._dssLoc == null) {
                            curGage._dssLoc = new DssDataObject(file, "///////", curGage.getTz());
                        }
                        else {
                            curGage._dssLoc = new DssDataObject(file, curGage._dssLoc.getDssPath(), curGage.getTz());
                        }
                        break;

                    case "timezone":
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // The value is a zone ID followed by a daylight-saving flag, which is true
                        // when it begins with y, Y, t, T or 1. A missing flag throws and ends
                        // parsing.
                        subParts = parts[1].trim().split("[\\s\\,\\t]+");
                        boolean useDST = subParts[1].trim().matches("[yYtT1][\\s\\S]*"); // valid values are "tT1yY" maybe followed by particulars (all ignored)
                        // getTimeZone may substitute another zone with the same raw offset, so
                        // that the daylight-saving setting matches.
                        curGage._tz = getTimeZone(subParts[0].trim(), useDST);
                        break;
                    case "radius":
                        if (_processGagesOnly) {
                            break;
                        }
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // Stored per gage; in this class it is read only through getRadiusMeters
                        // and toString.
                        curGage._radiusMeters = Double.parseDouble(parts[1].trim());
                        break;
                    case "disable":
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // Disabled gages stay in the gage list but are skipped when data is
                        // retrieved, and they need no Path line.
                        curGage.getPoint().deletePoint(ITINPoint.POINTSTATUS.DeletedByUser);
                        break;
                    case "text":
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // Multiple Text lines are joined with CRLF.
                        if (curGage._description == null) {
                            curGage._description = parts[1].trim();
                        }
                        else {
                            curGage._description = curGage._description + "\r\n" + parts[1].trim();
                        }
                        break;

                    case "datum":
                        if (gageList.isEmpty()) {
                            throw new Exception("'Gage' line must be specified before any other portion of the gage specification");
                        }
                        curGage = gageList.get(gageList.size() - 1);
                        curGage._lineIndexEndInFile = lineNumberIdxInFile;
                        // Lower-cased and matched to the Datum names; an unknown datum throws and
                        // ends parsing.
                        curGage._datum = Datum.valueOf(parts[1].trim().toLowerCase());
                        break;

                    default:
                        String error = "Line ignored '" + line + "'";
                        _errors.add(new ErrorMessage(Level.WARNING, error));
                        _logger.log(Level.WARNING, error);
                        break;
                }
            }
            catch (Exception e) {
                // Any line error is fatal: it is recorded and no later lines are read.
                String error = "Error processing line '" + line + "'. Error: " + e.toString();
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
                done = true; // stop processing the file
            }
        }

        if (success) {
            // Falls back to hrap when neither prep nor the control file named a grid type.
            if (_gridType == null) {
                _gridType = IGage2TinOptions.GridType.hrap;
            }

            // Does the file contain gages?
            if (gageList.isEmpty()) {
                String error = "No gages defined in the control file.";
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
            _gagesInWGS84 = false; // newly read gages are still in their own datum
            // An enabled gage without a DSS location fails parsing; the other gages are registered
            // in both the map and the ordered list.
            for (DssGage gage : gageList) {
                if (gage.getDssLoc() == null && !gage._point.isDeleted()) {
                    String error = "The gage '" + gage.getPoint().getTag().toString() + "' does not contain a valid DSS path definition.";
                    _errors.add(new ErrorMessage(Level.SEVERE, error));
                    _logger.log(Level.SEVERE, error);
                    success = false;
                }
                else {
                    _gages.put(gage.getDssLoc(), gage);
                    _gageListOrdered.add(gage.getDssLoc());
                }
            }

            // Gages-only mode stops here, before output, timespan and grid validation.
            if (_processGagesOnly) {
                // only process gage list at this point
                _fileProcessed = success;
                return (success);
            }

            // Is there a DSS file to use for output (if it doesn't already exist, it will be created)
            try {
                // Same relative-path resolution as in prep, needed here for a mask that came from
                // the OutFile entry. A missing mask throws and is reported as undefined.
                String testOut = _dssOutOrFilemask;
                if (testOut.contains("%")) {
                    testOut = PatternMatch.getStringFromPattern(testOut, new Date(), new Date());
                    if (testOut.contains("#invalid#")) {
                        testOut = _dssOutOrFilemask;
                    }
                }
                if (!FileSystems.getDefault().getPath(testOut).isAbsolute()) {
                    testOut = Paths.get(controlFileParentDirectory, testOut).normalize().getParent().toString();
                    String nameOnly = new File(_dssOutOrFilemask).getName();
                    _dssOutOrFilemask = new File(testOut,nameOnly).getAbsolutePath();
                }
            }
            catch (Exception e) {
                String error = "DSS output file or file mask undefined or in error.";
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
            
            // Building the test file for the current date also creates its parent directories; a
            // null result means the mask could not be turned into a file.
            _outputTarget = determineOutputType(_dssOutOrFilemask);
            File f = createOutputFileFromMaskAndDate(_dssOutOrFilemask, new Date(), new Date(), _gmtTimeZone);
            // The allowed pairs are DSS output with hrap or shg, and file output with hrap or tin;
            // anything else is a severe error.
            if (_outputTarget == OutputTarget.unknown) {
                String error = "Cannot transform the Outfile value '" + _dssOutOrFilemask + "' into a valid filename";
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
            else if (_outputTarget == OutputTarget.file && f == null) {
                String error = "Output to a file has been selected but the Outfile parameter is not a valid pathmask.";
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
            else if (_outputTarget == OutputTarget.dss && _gridType != GridType.hrap && _gridType != GridType.shg) {
                String error = "Cannot combine writing to DSS with the grid output type of " + _gridType.toString();
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
            else if (_outputTarget == OutputTarget.file && _gridType != GridType.hrap && _gridType != GridType.tin) {
                String error = "Cannot combine writing to a file with the grid output type of " + _gridType.toString();
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }

            // see if there is an option for naming the output to override
            if (_fPartOverride != null) {
                // Replaces only the F part of the output path template.
                DSSPathname path = new DSSPathname(_dssPathTemplate);
                path.setFPart(_fPartOverride);
                _dssPathTemplate = path.getPathname();
            }
            // Validate dates
            if (_timespan == null) {
                // Without a timespan from prep, both TimeStart and TimeEnd are required, and the
                // end may not precede the start; equal times are accepted.
                if (begDate != null && endDate != null) {
                    if (endDate.before(begDate)) {
                        String error = "The begin and end times for the analysis are invalid";
                        _errors.add(new ErrorMessage(Level.SEVERE, error));
                        _logger.log(Level.SEVERE, error);
                        success = false;
                    }
                    else {
                        _timespan = new DateRange(begDate, endDate);
                    }
                }
                else {
                    String error = "The begin and end times for the analysis must be defined";
                    _errors.add(new ErrorMessage(Level.SEVERE, error));
                    _logger.log(Level.SEVERE, error);
                    success = false;
                }
            }

            // Start and end are rounded to the nearest multiple of the time step counted from the
            // epoch, and a remainder of exactly half a step rounds down. Example with 60 minutes:
            // 10:20 becomes 10:00 and 10:40 becomes 11:00. Each change is reported at INFO.
            if (_timespan != null) {
                // Adjust times to match time step provided
                long timeStepMs = _timeStepMinutes * 60000;
                long delta = _timespan.getStartDate().getTime() % timeStepMs;
                if (delta != 0) {
                    Date oldDate = new Date(_timespan.getStartDate().getTime());
                    _timespan.getStartDate().setTime(_timespan.getStartDate().getTime() - delta);
                    if (delta > timeStepMs / 2) {
                        _timespan.getStartDate().setTime(_timespan.getStartDate().getTime() + timeStepMs);
                    }
                    String msg = "Start time adjusted from " + oldDate + " to " + _timespan.getStartDate();
                    _errors.add(new ErrorMessage(Level.INFO, msg));
                    _logger.log(Level.INFO, msg);
                }
                delta = _timespan.getEndDate().getTime() % timeStepMs;
                if (delta != 0) {
                    Date oldDate = new Date(_timespan.getEndDate().getTime());
                    _timespan.getEndDate().setTime(_timespan.getEndDate().getTime() - delta);
                    if (delta > timeStepMs / 2) {
                        _timespan.getEndDate().setTime(_timespan.getEndDate().getTime() + timeStepMs);
                    }
                    String msg = "End time adjusted from " + oldDate + " to " + _timespan.getEndDate();
                    _errors.add(new ErrorMessage(Level.INFO, msg));
                    _logger.log(Level.INFO, msg);
                }

                // Optimization narrows the computed span to periods whose output is missing. The
                // stale variant also recomputes outputs older than the control file, judged by the
                // file's modification time.
                if (_recomputeOptimizingType != IGageInterp.RecomputeOptimizingType.RecomputeAll) {
                    // The timespan should be optimized to exclude dates from consideration for computation if their output already exists
                    Date fileTimeForStaleCheck = null;
                    boolean constrainMissingToEndOfTimespan = false;
                    if (_recomputeOptimizingType == IGageInterp.RecomputeOptimizingType.RecomputeEndOfTimespanMissingAndStale) {
                        fileTimeForStaleCheck = new Date(new File(_controlFile).lastModified());
                        constrainMissingToEndOfTimespan = true;
                    }
                    else if (_recomputeOptimizingType == IGageInterp.RecomputeOptimizingType.RecomputeEndOfTimespanMissingOnly) {
                        constrainMissingToEndOfTimespan = true;
                    }
                    // Keeps the full span so that the listing methods still cover it after
                    // _timespan is narrowed.
                    _timespanPreOptimized = _timespan;
                    try {
                        _timespan = optimizeTimeWindowForGridOutput(fileTimeForStaleCheck, constrainMissingToEndOfTimespan);
                    } catch (Exception ex) {
                        // An optimization failure, such as exceeding the period limit, is also
                        // flagged for isTimespanErrorOccurred.
                        _timespanErrorOccurred = true;
                        _errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
                        _logger.log(Level.SEVERE, ex.getMessage());
                        success = false;
                    }
                }
                else {
                    // A copy, so later changes to _timespan in run leave the defined span intact.
                    _timespanPreOptimized = new DateRange(new Date(_timespan.getStartDate().getTime()),new Date(_timespan.getEndDate().getTime()));
                }
            }
            // Adjust grid to align to input grid
            if (_gridType == IGage2TinOptions.GridType.hrap || _gridType == IGage2TinOptions.GridType.shg) {
                if ((gridOrigin == null && gridExtents == null) || _gridBoundsLL == null) {
                    // The box runs from the origin to the origin plus the extents. Example: origin
                    // (100, 200) with 50 columns and 40 rows gives the box (100, 200) to (150,
                    // 240) in cell units.
                    if (gridOrigin != null && gridExtents != null) {
                        //validate
                        if (Double.isNaN(gridExtents.getX()) || Double.isNaN(gridExtents.getY())) {
                            String error = "If either the GridCols or GridRows is defined then both must be.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                        else {
                            IXYPoint p1 = new XYPoint(gridOrigin.getX(), gridOrigin.getY());
                            IXYPoint p2 = new XYPoint(gridOrigin.getX() + gridExtents.getX(), gridOrigin.getY() + gridExtents.getY());
                            _gridBoundsXY = new MinMaxBox(p1, p2);
                        }
                    }
                    else if (gridOrigin == null && gridExtents == null) {
                        if (_gridBoundsLL == null) {
                            // No bounds specified - error condition
                            String error = "Either the GridBounds or the GridOrigin, GridRows, GridCols must be defined.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                    }
                    else {
                        String error = "If the GridOrigin is defined then both the GridRows and GridCols must be defined also.";
                        _errors.add(new ErrorMessage(Level.SEVERE, error));
                        _logger.log(Level.SEVERE, error);
                        success = false;
                    }
                }
                else {
                    String error = "The grid bounds can either be defined in coordinates of the grid or lon/lat but not both.";
                    _errors.add(new ErrorMessage(Level.SEVERE, error));
                    _logger.log(Level.SEVERE, error);
                    success = false;
                }

                // Default cell sizes apply when CellSize is absent. A CellSize given with hrap is
                // only logged as ignored, since processData builds HRAP grids from the Lfm cell
                // size.
                if (Double.isNaN(_gridCellSizeInMeters)) {
                    if (_gridType == IGage2TinOptions.GridType.hrap) {
                        _gridCellSizeInMeters = (new Lfm(40)).getCellSizeInMeters();
                    }
                    else if (_gridType == IGage2TinOptions.GridType.shg) {
                        _gridCellSizeInMeters = 2000.0;
                    }
                }
                else if (_gridType != IGage2TinOptions.GridType.shg) {
                    _logger.log(Level.INFO, "CellSize entry in control file ignored. Only aplicable when GridType is SHG.");
                }
            }

            // If adjusting by Lapse, ensure that all gages have an elevation defined
            if (_adjustmentMethod == AdjustmentMethod.lapse) {
                for (DssGage gage : _gages.values()) {
                    if (!gage._point.isDeleted() && Double.isNaN(gage.getElevationInMeters())) {
                        String error = "When using the 'lapse' adjustment method, all gages must have an elevation defined. The gage '" + gage.getPoint().getTag().toString() + "' does not.";
                        _errors.add(new ErrorMessage(Level.SEVERE, error));
                        _logger.log(Level.SEVERE, error);
                        success = false;
                    }
                }
            }
            // If adjusting by Bias or Lapse, is there a DSS file to use for elevation data
            if (_adjustmentMethod == AdjustmentMethod.lapse || _adjustmentMethod == AdjustmentMethod.bias) {
                try {
                    // Adjust dss files to relative paths if necessary
                    if (!FileSystems.getDefault().getPath(elevationGridDssFile).isAbsolute()) {
                        elevationGridDssFile = Paths.get(controlFileParentDirectory, elevationGridDssFile).normalize().toString();
                    }
                }
                catch (Exception e) {
                    String error = "The DSS file definition for the elevation/temperature bias grid is undefined or in error.";
                    _errors.add(new ErrorMessage(Level.SEVERE, error));
                    _logger.log(Level.SEVERE, error);
                    success = false;
                }
                _elevationGridId = new DssDataObject(elevationGridDssFile, elevationGridDssPath, _gmtTimeZone);
                
                // Expands dated or wildcard grid paths into _adjustedGridPathByDate; a plain path
                // leaves the map empty.
                if (elevationGridDssPath != null && success) {
                    success = checkForBiasGridPathnameMutations(elevationGridDssPath);
                }
            }
        }
        _fileProcessed = success;
        return (success);
    }
    
    
    /**
     * Builds _adjustedGridPathByDate for a grid path that varies over time, in one of two ways. A
     * path with % date patterns is expanded for each time step and every change is recorded. When
     * that yields nothing, a path with * or ? is matched against the DSS catalog, and each
     * matching grid that overlaps the timespan is recorded by its end date. Returns false when a
     * wildcard path finds no usable grids, or when the grids found overlap or leave gaps.
     */
    private boolean checkForBiasGridPathnameMutations(String elevationGridDssPath) {
        boolean success = true;
        // Expands the pattern for each step window [d1, d2]. When the expansion differs from the
        // previous one, the previous path is recorded as valid up to d1. Example with hourly steps
        // and a pattern that changes daily: the first day's path is stored under the next
        // midnight.
        if (elevationGridDssPath.indexOf('%') >= 0) {
            Date d1 = new Date();
            Date d2 = new Date();
            d1.setTime(_timespan.getStartDate().getTime());
            d2.setTime(_timespan.getStartDate().getTime() + _timeStepMinutes * 60 * 1000);
            String sLast = null;
            while (!d1.after(_timespan.getEndDate())) {
                String s = PatternMatch.getStringFromPattern(elevationGridDssPath, d1, d2, 0, _gmtTimeZone, true);
                // An expansion equal to the raw pattern means the pattern cannot be expanded for
                // these dates, so the walk stops.
                if (s.equals(elevationGridDssPath)) {
                    break; // invalid wildcard pathname as defined by date range
                }
                if (sLast != null) {
                    if (s.equals(sLast)) {
                        // not a new mutation, continue
                    }
                    else {
                        _adjustedGridPathByDate.put(new Date(d1.getTime()), sLast);
                    }
                }

                sLast = s;
                d1.setTime(d2.getTime());
                d2.setTime(d2.getTime() + _timeStepMinutes * 60 * 1000);
            }
            // The last path is stored under the end of the last expanded window.
            if (sLast != null && !sLast.equals(elevationGridDssPath)) {
                _adjustedGridPathByDate.put(new Date(d1.getTime()), sLast);
            }
        }
        
        // Look up the grid records in the DSS file that match the wildcards in the elevationGridDssPath
        // and overlap the time range
        if (_adjustedGridPathByDate.isEmpty() && (elevationGridDssPath.indexOf('*') >= 0 || elevationGridDssPath.indexOf('?') >= 0)) {
            HecDss dss = null;
            DssDataManager dataManager = null;
            GriddedData grid = new GriddedData();
            // Start times parse with HH (0-23) and end times with kk (1-24), so an end time of
            // 24:00 is accepted. Both use the JVM default time zone.
            SimpleDateFormat sdfs = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
            SimpleDateFormat sdfe = new SimpleDateFormat("dd MMMM yyyy, kk:mm");
            try {
                dataManager = new LocalDssDataManager();
                // The catalog is read and the manager closed before the file is opened for grid
                // reads.
                dataManager.setDSSFileName(_elevationGridId.getDssFileName(), true);
                String[] availablePaths = dataManager.getPathnameList(true);
                dataManager.close();
                grid.setDSSFileName(_elevationGridId.getDssFileName(), true);
                TreeMap<DateRange, String> dateOverlapChecker = new TreeMap<>();
                for (String path : availablePaths) {
                    if (PatternMatch.matches(elevationGridDssPath, path)) {
                        // Verify that it is a grid record and that it overlaps the time span desired
                        try {
                            grid.setPathname(path);
                            GridInfo gridInfo = grid.retrieveGriddedData(false, null, new int[1]);
                            String startTime = gridInfo.getStartTime();
                            String endTime = gridInfo.getEndTime();
                            Date d1 = sdfs.parse(startTime);
                            Date d2 = sdfe.parse(endTime);
                            // Keeps grids whose time range touches the timespan, keyed by their
                            // end date.
                            if (_timespan.getStartDate().after(d2) || _timespan.getEndDate().before(d1)) {
                                // no overlap
                            }
                            else {
                                _adjustedGridPathByDate.put(d2, path);
                                dateOverlapChecker.put(new DateRange(d1, d2), path);
                            }
                        }
                        catch (Exception ex) {
                            // Not a gridded record.
                            String info = "Bias path record not a gridded record and will be iognored: + " + path;
                            _logger.log(Level.FINE, info);
                        }
                    }
                    else {
                        // does not match so ignore.
                    }
                }

                // Consecutive grids, in the TreeMap's order, must meet exactly. 00:00-06:00
                // followed by 06:00-12:00 passes; a next grid of 05:00-12:00 would overlap and one
                // of 07:00-12:00 would leave a gap, and each of those records a severe error.
                Entry<DateRange, String> last = null;
                for (Entry<DateRange, String> cur : dateOverlapChecker.entrySet()) {
                    if (last != null) {
                        if (cur.getKey().getStartDate().before(last.getKey().getEndDate())) {
                            String error = "Bias path records date ranges overlap: + " + last.getValue() + " and " + cur.getValue() + ". Timespan overlpas not allowed when using paths for bias records with wildcards.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                        else if (!cur.getKey().getStartDate().equals(last.getKey().getEndDate())) {
                            String error = "Bias path records date ranges have a time gap: + " + last.getValue() + " and " + cur.getValue() + ". Entire timespan must be defined when using paths for bias records with wildcards.";
                            _errors.add(new ErrorMessage(Level.SEVERE, error));
                            _logger.log(Level.SEVERE, error);
                            success = false;
                        }
                    }
                    last = cur;
                }
            }
            catch (Exception exception) {
                // A catalog or file failure fails the check; the grid and the manager are closed
                // either way.
                _logger.log(Level.SEVERE, "Exception getting paths from DSS file", exception);
                success = false;
            }
            finally {
                grid.close();
                if (dataManager != null) {
                    dataManager.close();
                }
            }
            // A wildcard path with no overlapping grids is an error.
            if (_adjustedGridPathByDate.isEmpty()) {
                String error = "A bias path specification using wildcards ('" + elevationGridDssPath + "') has no matching records for the given timespan of " + _timespan.toString();
                _errors.add(new ErrorMessage(Level.SEVERE, error));
                _logger.log(Level.SEVERE, error);
                success = false;
            }
        }
        return success;    
    }     

    /**
     * Expands the mask with the current date in GMT. An unchanged value means a plain DSS file
     * name, a changed one means a date mask for files, and null means the value is unusable. A
     * file target therefore needs at least one date wildcard.
     */
    private IGageInterp.OutputTarget determineOutputType(String dssOutOrFilemask) {
        String test = PatternMatch.getStringFromPattern(dssOutOrFilemask, new Date(), new Date(), 0, _gmtTimeZone, true);
        return (test == null ? IGageInterp.OutputTarget.unknown : 
                dssOutOrFilemask.equals(test) ? IGageInterp.OutputTarget.dss : IGageInterp.OutputTarget.file);
    }

    /**
     * Builds the aggregate's file name from the output mask, making sure it holds both a start and
     * an end date wildcard, then expands it in GMT with the span actually produced
     * (_timespanFinal).
     */
    private ITINIdentifier createAggregateFilename() throws Exception {
        // The goal here is insure that there is a start and end time inserted into the filename if one is not currently defined and also ensure that any existing start/end time
        // are separated by a '-'
        String startWildcard = null;
        String endWildcard = null;
        File f1 = new File(_dssOutOrFilemask);
        File f2 = null;
        List<PatternMatch.StringParts> parts = PatternMatch.parseStringAndIdentifyWildcards(f1.getName());
        // A wildcard containing s: is taken as the start; any other wildcard is taken as the end,
        // with the last one found winning.
        for (PatternMatch.StringParts sp : parts) {
            if (sp._isWildCard && sp._part.contains("s:")) {
                startWildcard = sp._part;
            }
            else if (sp._isWildCard) {
                endWildcard = sp._part;
            }
        }
        
        if (startWildcard != null && endWildcard != null) {
            // Already defined
            f2 = f1;
        }
        else if (startWildcard != null) {
            // Just need end time
            endWildcard = "e:" + startWildcard.substring(2);
            // With only a start, the end wildcard reuses its format with an e: prefix, and %-% is
            // inserted between them. Example: s:X becomes s:X%-%e:X.
            f2 = new File(f1.getParent(), f1.getName().replace(startWildcard, startWildcard + "%-%" + endWildcard));
        }
        else if (endWildcard != null) {
            // Just need start time
            if (endWildcard.startsWith("e:")) {
                // With only an end, the start reuses its format with an s: prefix, dropping e: if
                // it is present.
                startWildcard = "s:" + endWildcard.substring(2);
            }
            else {
                startWildcard = "s:" + endWildcard;
            }
            f2 = new File(f1.getParent(), f1.getName().replace(endWildcard, startWildcard + "%-%" + endWildcard));
        }
        else {
            // neither defined
            f2 = new File(f1.getParent(), "%s:ddMMMyyyy_HHmm%-%e:ddMMMyyyy_HHmm%" +  f1.getName());
        }
        
        // When the mask held no wildcard at all, a default start-end prefix was placed ahead of
        // the file name before this expansion.
        String filename = PatternMatch.getStringFromPattern(f2.getAbsolutePath(), _timespanFinal.getStartDate(), _timespanFinal.getEndDate(), 0, _gmtTimeZone, true);
        return (new TinFileObject(filename));
    }

    /**
     * Expands the mask for one period in the given zone and returns the absolute file, creating
     * its parent directories as a side effect. Any failure, including a null expansion, returns
     * null.
     */
    private File createOutputFileFromMaskAndDate(String filemask, Date sDate, Date eDate, TimeZone tz) {
        String fileName = PatternMatch.getStringFromPattern(filemask, sDate, eDate, 0, tz, true);
        try {
            File file = new File(fileName).getAbsoluteFile();
            File dir = file.getParentFile();
            dir.mkdirs();
            return (file);
        }
        catch (Exception e) {
            return (null);
        }
    }

    /**
     * Resolves a zone ID together with a daylight-saving requirement. When the named zone's
     * daylight behavior differs from the request, a zone with the same raw offset is searched for:
     * first an ID starting with systemv, then one starting with the requested ID, then any match,
     * and the pick is cached. When the two already agree, the resolved ID must equal the request
     * case-insensitively.
     */
    private TimeZone getTimeZone(String tzString, boolean usesDst) throws Exception {
        TimeZone tz = TimeZone.getTimeZone(tzString);
        // Example: EST5EDT with flag N observes DST, so a zone at the same offset without DST is
        // looked up.
        if (usesDst == false && tz.observesDaylightTime()) {
            for (TimeZone tzCached : _cachedTimeZones) {
                if (tzCached.useDaylightTime() == false && tzCached.getRawOffset() == tz.getRawOffset()) {
                    return tzCached;
                }
            }
            // We need to find a timezone that best matches
            String[] tzids = TimeZone.getAvailableIDs(tz.getRawOffset());
            tz = null;
            boolean found = false;
            for (String tzid : tzids) {
                TimeZone tz2 = TimeZone.getTimeZone(tzid);
                if (tz2.observesDaylightTime() == false && tzid.toLowerCase().startsWith("systemv")) {
                    tz = tz2;
                    found = true;
                    break;
                }
            }
            if (found == false) {
                for (String tzid : tzids) {
                    TimeZone tz2 = TimeZone.getTimeZone(tzid);
                    if (tz2.observesDaylightTime() == false && tzid.startsWith(tzString)) {
                        tz = tz2;
                        found = true;
                        break;
                    }
                }
            }
            if (found == false) {
                for (String tzid : tzids) {
                    TimeZone tz2 = TimeZone.getTimeZone(tzid);
                    if (tz2.observesDaylightTime() == false) {
                        tz = tz2;
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                _cachedTimeZones.add(tz);
                return (tz);
            }
            throw new Exception("Cannot create a compatible time zone for '" + tzString + "' that honors daylight savings time.");
        }
        else if (usesDst && tz.observesDaylightTime() == false) {
            for (TimeZone tzCached : _cachedTimeZones) {
                if (tzCached.useDaylightTime() && tzCached.getRawOffset() == tz.getRawOffset()) {
                    return tzCached;
                }
            }
            // We need to find a timezone that best matches
            String[] tzids = TimeZone.getAvailableIDs(tz.getRawOffset());
            tz = null;
            boolean found = false;
            for (String tzid : tzids) {
                TimeZone tz2 = TimeZone.getTimeZone(tzid);
                if (tz2.observesDaylightTime() && tzid.toLowerCase().startsWith("systemv")) {
                    tz = tz2;
                    found = true;
                    break;
                }
            }
            if (found == false) {
                for (String tzid : tzids) {
                    TimeZone tz2 = TimeZone.getTimeZone(tzid);
                    if (tz2.observesDaylightTime() && tzid.startsWith(tzString)) {
                        tz = tz2;
                        found = true;
                        break;
                    }
                }
            }
            if (found == false) {
                for (String tzid : tzids) {
                    TimeZone tz2 = TimeZone.getTimeZone(tzid);
                    if (tz2.observesDaylightTime()) {
                        tz = tz2;
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                _cachedTimeZones.add(tz);
                return (tz);
            }
            throw new Exception("Cannot create a compatible time zone for '" + tzString + "' that honors daylight savings time.");
        }
        else {
            // TimeZone.getTimeZone falls back to GMT for an unknown ID, so 'GMT' with N resolves
            // here, while an unrecognized ID resolves to GMT, fails this comparison and throws.
            if (tz.getID().equalsIgnoreCase(tzString)) {
                return tz;
            }
            throw new Exception("Cannot find the time zone '" + tzString + "'.");
        }
    }

    /**
     * The same summary as toString, with line separators turned into <br> and wrapped in <html>.
     */
    public String toHtmlString() {
        String s = toString();
        String lineEnd = System.getProperty("line.separator");
        return ("<html>" + s.replace(lineEnd, "<br>") + "</html>");
    }

    @Override
    public String toString() {
        // Multi-line summary of the effective settings; run logs it before computing.
        StringBuilder sb = new StringBuilder();
        String lineEnd = System.getProperty("line.separator");
        sb.append("DssIn: ").append(_dssIn).append(lineEnd);
        sb.append("DssOut: ").append(_dssOutOrFilemask).append(lineEnd);
        sb.append("Elevation/Bias Grid: ").append(_elevationGridId).append(lineEnd);
        sb.append("TimeSpan Original: ").append(_timespanPreOptimized == null ? null : _timespanPreOptimized.toString()).append(lineEnd);
        sb.append("TimeSpan Optimized: ").append(_timespan == null ? null : _timespan.toString()).append(lineEnd);
        sb.append("AdjustGridPath: ").append(_dssPathTemplate).append(lineEnd);
        sb.append("TimeStep: ").append(_timeStepMinutes).append(lineEnd);
        sb.append("UseNearestGageForWeight: ").append(_useNearestGageForWeight).append(lineEnd);
        sb.append("Range: ").append(Double.isNaN(_maxRangeInMeters) ? "Unlimited" : _maxRangeInMeters).append(lineEnd);
        sb.append("AdjustMethod: ").append(_adjustmentMethod.toString().toUpperCase()).append(lineEnd);
        if (_adjustmentMethod == AdjustmentMethod.lapse) {
            sb.append("LapseMethod: ").append(_lapseMethod.toString().toUpperCase()).append(lineEnd);
            if (_lapseMethod == LapseMethod.constant) {
                sb.append("LapseRate: ").append(_lapseDegCPerMeterConst).append(lineEnd);
            }
        }
        sb.append("GridType: ").append(_gridType == null ? null :_gridType.toString().toUpperCase()).append(lineEnd);
        sb.append("CellSize: ").append(_gridCellSizeInMeters).append(lineEnd);
        if (_gridBoundsXY != null) {
            sb.append("GridBounds: ").append(_gridBoundsXY.toString()).append(lineEnd);
        }
        else if (_gridBoundsLL != null) {
            sb.append("GridBounds: ").append(_gridBoundsLL.toString()).append(" (lon lat)").append(lineEnd);
        }
        sb.append("OutputUnits: ").append(_outputUnits).append(lineEnd);
        sb.append("OutputParameter: ").append(_outputParameter).append(lineEnd);
        sb.append("OutputDataType: ").append(_curveType).append(lineEnd);
        sb.append("GageCount: ").append(_gages.size());
        return (sb.toString());
    }

    public String getOutputParameter() {
        return (_outputParameter);
    }

    public String getOutputUnits() {
        return (_outputUnits);
    }

    /**
     * Normalizes each raw series in place to the units used for computing. DEG F and DEG C series
     * become DEG C, and every other unit is treated as precipitation and becomes millimeters. Only
     * values passing RMAConst.isValidValue are converted, so missing-value markers survive.
     * Example: 1.0 in becomes 25.4 mm. The first failed conversion records a severe error and
     * returns false.
     */
    private boolean convertHyetographToComputationUnits(Map<DssDataObject, TimeSeriesContainer> rawHyetographs, Logger logger, List<ErrorMessage> errors) {
        StringBuilder sb = new StringBuilder();
        // check and convert units
        String currentUnits = null;
            for (Entry<DssDataObject, TimeSeriesContainer> rawHyetograph : rawHyetographs.entrySet()) {
                String fromUnits = Units.getBestMatch(rawHyetograph.getValue().units);
                if (fromUnits.equalsIgnoreCase(UnitConversion.DEGREES_F_NAME)) {
                    //then set to DEG C
                    currentUnits = UnitConversion.DEGREES_C_NAME;
                }
                else if (fromUnits.equalsIgnoreCase(UnitConversion.DEGREES_C_NAME)) {
                    //then set to DEG C
                    currentUnits = UnitConversion.DEGREES_C_NAME;
                }
                else {
                    // assume precip
                    currentUnits = UnitConversion.MILLIMETER_NAME;
                }

                if (!fromUnits.equals(currentUnits)) {
                    rawHyetograph.getValue().units = currentUnits;
                    try {
                        for (int i = 0; i < rawHyetograph.getValue().values.length; ++i) {
                            if (RMAConst.isValidValue(rawHyetograph.getValue().values[i])) {
                                rawHyetograph.getValue().values[i] = Units.convertUnits(rawHyetograph.getValue().values[i], fromUnits, currentUnits);
                            }
                        }
                    }
                    catch (Exception exception) {
                        sb.append("Fatal error converting units from '" + fromUnits + "' to '" + currentUnits);
                        logger.log(Level.SEVERE, sb.toString(), exception);
                        errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                        return(false);
                    }
                }
            }
        return(true);        
    }
    
    /**
     * Computes and writes every output for the current _timespan with the current bias grid. The
     * stages are: retrieve the enabled gages' series, normalize units, convert to incremental,
     * clamp negative precipitation, remove bias or lapse at the gages, build the empty output
     * grid, extend and fill the gage series, and triangulate the gages. Then, for each period,
     * gage values are interpolated onto the output points, the adjustment is reapplied and the
     * result is written. Returns false on failure or cancellation, with the reason recorded in
     * _errors.
     */
    private boolean processData(int baseForProgressIndicator) {
        StringBuilder sb = new StringBuilder();
        //  short circuit processing if timespan couldn't be optimized
        if(_timespan.getStartDate() == null && _timespan.getEndDate() == null) {
            _logger.log(Level.OFF, "All grids processed for optimized timespan");
            return(true);
        }
        if(_timespan.getStartDate() != null && _timespan.getEndDate() != null && _timespan.getStartDate().equals(_timespan.getEndDate())) {
            _logger.log(Level.OFF, "All grids processed for optimized timespan");
            return(true);
        }
        
        _progressEvent.setCurrentIndex(baseForProgressIndicator + 5);
        _progressEvent.setProgressMessageToDisplay("Validating input data...");
        sendStatusEvent(_progressEvent);
        // Convert gages to WGS84 if necessary
        if (!_gagesInWGS84) {
            // Coordinates are shifted once per instance, and later bias passes reuse them.
            convertGagesToWGS84();
            _gagesInWGS84 = true;
        }
        if (_cancel != null && _cancel.get()) {
            _logger.log(Level.OFF, "Task Cancelled");
            _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
            return(false);
        }

        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Retrieving Hyetographs");
        _progressEvent.setCurrentIndex(baseForProgressIndicator + 10);
        _progressEvent.setProgressMessageToDisplay("Retrieving Hyetographs...");
        sendStatusEvent(_progressEvent);

        Map<DssDataObject, TimeSeriesContainer> rawHyetographs = new HashMap<>();
        List<DssDataObject> paths = new ArrayList<>();
        // Only enabled gages are retrieved.
        for (Map.Entry<DssDataObject, DssGage> entry : _gages.entrySet()) {
            if (!entry.getValue()._point.isDeleted()) {
                paths.add(entry.getKey());
            }
        }
        if (!HyetographAdjustmentHelper.retrieveHyetographs(paths, _timespan, _timeStepMinutes * 60000 * 5, rawHyetographs, _logger, _errors, _cancel, false)) {
            sb.setLength(0);
            sb.append("Fatal error retrieving and processing hyetographs from DSS in routine");
            _logger.log(Level.SEVERE, sb.toString());
            _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
            return(false);
        }
        _logger.log(Level.OFF, "Retrieving Hyetographs succeeded\n");
        if (_cancel != null && _cancel.get()) {
            _logger.log(Level.OFF, "Task Cancelled");
            _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
            return(false);
        }
        
        _progressEvent.setCurrentIndex(baseForProgressIndicator + 15);
        _progressEvent.setProgressMessageToDisplay("Processing Hyetographs...");
        sendStatusEvent(_progressEvent);
        
        // Each retrieved series is stamped with its gage's lon/lat so that later helpers know
        // where it lies.
        for (Map.Entry<DssDataObject, TimeSeriesContainer> rawHyetograph : rawHyetographs.entrySet()) {
            DssGage gage = _gages.get(rawHyetograph.getKey());
            rawHyetograph.getValue().coordinateSystem = LATLONCOORDSYSTEM; // Lon/Lat
            rawHyetograph.getValue().xOrdinate = gage.getPoint().getLon();
            rawHyetograph.getValue().yOrdinate = gage.getPoint().getLat();
        }
        
        if(convertHyetographToComputationUnits(rawHyetographs, _logger, _errors) == false) {
            return(false);
        }
        // No data for any gage is not an error; nothing is written.
        if (rawHyetographs.isEmpty()) {
            // no data
            return (true); // this is OK - not an error condition
        }
        // At least one hyetograph was retrieved at this point.
        String currentUnits = rawHyetographs.values().iterator().next().units;

        // Convert the hyetographs to incremental
        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Converting hyetographs to incremental");
        Map<DssDataObject, IncrementalHyetograph> incrementalHyetographs = new HashMap<>();
        if (!HyetographAdjustmentHelper.convertToIncremental(null, 1.0, rawHyetographs, incrementalHyetographs, _logger, _errors)) {
            sb.setLength(0);
            sb.append("Fatal error converting hyetographs to incremental");
            _logger.log(Level.SEVERE, sb.toString());
            _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
            return(false);
        }

        if (incrementalHyetographs.isEmpty()) {
            // no data
            return (true); // this is OK - not an error condition
        }
        // DSS data type code of the first raw series, passed on to grid construction; it stays 0
        // when the type is not recognized.
        int dssDataTypeCode = 0;
        if(!rawHyetographs.isEmpty()) {
            String type = rawHyetographs.values().iterator().next().type;
            DssDataType dssDataType = DssDataType.fromString(type);
            if(dssDataType != null) {
                dssDataTypeCode = dssDataType.value();
            }
        }
        rawHyetographs = null; // no longer needed
        _logger.log(Level.OFF, "Converson to incremental succeeded\n");
        if (_cancel != null && _cancel.get()) {
            _logger.log(Level.OFF, "Task Cancelled");
            _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
            return(false);
        }

        // Check for negative incremental values
        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Checking consistency of data");
        // Negative increments are set to zero for none and bias; temperatures under lapse are left
        // alone.
        qcData(incrementalHyetographs, _logger, _errors);

        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Converting hyetographs to regular time series");
        // Bias and lapse remove elevation effects at the gages before interpolation; the bias step
        // may drop gages that lie outside the bias grid.
        if (_adjustmentMethod == AdjustmentMethod.bias) {
            _logger.log(Level.OFF, "*********************************************************************************************");
            _logger.log(Level.OFF, "Unbiasing hyetograph data using bias technique");
            _progressEvent.setCurrentIndex(baseForProgressIndicator + 20);
            _progressEvent.setProgressMessageToDisplay("Unbiasing Hyetographs using elevation grid...");
            sendStatusEvent(_progressEvent);
            if (!unbiasHyetographsUsingBiasMethod(incrementalHyetographs, true, _logger, _cancel)) {
                sb.setLength(0);
                sb.append("Fatal error attempting to remove the bias from the given time series information using the bias method");
                _logger.log(Level.SEVERE, sb.toString());
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }
        else if (_adjustmentMethod == AdjustmentMethod.lapse) {
            _logger.log(Level.OFF, "*********************************************************************************************");
            _logger.log(Level.OFF, "Unbiasing temperature data using lapse technique");
            _progressEvent.setCurrentIndex(baseForProgressIndicator + 20);
            _progressEvent.setProgressMessageToDisplay("Unbiasing temperature data using lapse technique...");
            sendStatusEvent(_progressEvent);
            if (!unbiasHyetographsUsingLapseMethod(incrementalHyetographs, _logger, _cancel)) {
                sb.setLength(0);
                sb.append("Fatal error attempting to remove the bias from the given time series information using the lapse method");
                _logger.log(Level.SEVERE, sb.toString());
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }
        if (_cancel != null && _cancel.get()) {
            _logger.log(Level.OFF, "Task Cancelled");
            _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
            return(false);
        }

        _progressEvent.setCurrentIndex(baseForProgressIndicator + 25);
        _progressEvent.setProgressMessageToDisplay("Creating output grid template...");
        sendStatusEvent(_progressEvent);
        
        
        ITINGrid outputTin = null;
        // Builds the empty output grid for gridded types. Tin output is built later from the gage
        // points, and a custom type needs a projection; any other case leaves outputTin null.
        if (_gridType == IGage2TinOptions.GridType.hrap) {
            Lfm lfm = new Lfm(40);
            if (_gridBoundsLL != null) {
                // Lon/lat bounds are converted to HRAP cell coordinates with a unit cell size,
                // overwriting _gridBoundsXY.
                _gridBoundsXY = _gridBoundsLL.getMinMaxBoxInGivenCoordSystem(true, lfm, new XYPoint(1.0,1.0), null);
            }
            try {
                outputTin = Tin2Trn.makeSkeletonGridHRAP(null, TINFactory.getLazyGridPointThreshold(), _gridBoundsXY, lfm.getCellSizeInMeters(), currentUnits, _timespan, null, "METVUG2T", null, ITINMetaData.DATATYPECODE.UnknownDataType, true, null, dssDataTypeCode, _cancel);
            }
            catch (Exception exception) {
                sb.setLength(0);
                sb.append("Fatal error attempting to create a base HRAP grid.");
                _logger.log(Level.SEVERE, sb.toString(), exception);
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }
        else if (_gridType == IGage2TinOptions.GridType.shg) {
            AlbersEqualArea aea = new AlbersEqualArea(UnitConversion.METER_NAME);
            if (_gridBoundsLL != null) {
                // Bounds are projected to SHG meters and snapped to the cell size with a half-cell
                // offset, then divided by the cell size to give cell indices. Example with 2000 m
                // cells: an x of 100000 m becomes 50.
                _gridBoundsXY = _gridBoundsLL.getMinMaxBoxInGivenCoordSystem(true, aea, new XYPoint(_gridCellSizeInMeters, _gridCellSizeInMeters), new XYPoint(_gridCellSizeInMeters / 2.0, _gridCellSizeInMeters / 2.0));
                _gridBoundsXY.min().setX(_gridBoundsXY.min().getX() / _gridCellSizeInMeters);
                _gridBoundsXY.max().setX(_gridBoundsXY.max().getX() / _gridCellSizeInMeters);
                _gridBoundsXY.min().setY(_gridBoundsXY.min().getY() / _gridCellSizeInMeters);
                _gridBoundsXY.max().setY(_gridBoundsXY.max().getY() / _gridCellSizeInMeters);
            }
            try {
                outputTin = Tin2Trn.makeSkeletonGridSHG(null, TINFactory.getLazyGridPointThreshold(), _gridBoundsXY, _gridCellSizeInMeters, currentUnits, _timespan, null, "METVUG2T", null, ITINMetaData.DATATYPECODE.UnknownDataType, true, null, dssDataTypeCode,_cancel);
                if (_cancel != null && _cancel.get()) {
                    _logger.log(Level.OFF, "Task Cancelled");
                    _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
                    return(false);
                }
            }
            catch (Exception exception) {
                sb.setLength(0);
                sb.append("Fatal error attempting to create a base SHG grid.");
                _logger.log(Level.SEVERE, sb.toString(), exception);
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }
        else if (_gridType == IGage2TinOptions.GridType.custom && _wkt != null) {
            try {
                outputTin = Tin2Trn.makeSkeletonGridSGI(null, TINFactory.getLazyGridPointThreshold(), _wkt, _gridBoundsXY, _gridCellSizeInMeters, currentUnits, _timespan, null, "METVUG2T", null, ITINMetaData.DATATYPECODE.UnknownDataType, true, null, dssDataTypeCode,_cancel);
            }
            catch (Exception exception) {
                sb.setLength(0);
                sb.append("Fatal error attempting to create a base projection grid.");
                _logger.log(Level.SEVERE, sb.toString(), exception);
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }

        _progressEvent.setCurrentIndex(baseForProgressIndicator + 30);
        _progressEvent.setProgressMessageToDisplay("Adjusting cross-correlating hyetographs...");
        sendStatusEvent(_progressEvent);

        // extend outer lines of gages so they encompass the TIN/GRID being created
        if (_extrapolateOutsideConvexHull) {
            _logger.log(Level.OFF, "*********************************************************************************************");
            _logger.log(Level.OFF, "Adjusting data extents to encompass TIN/grid");
            // Extends the gage series outward by _maxRangeInMeters so that the gage triangulation
            // can cover the output.
            if (!HyetographAdjustmentHelper.checkConvexHull(incrementalHyetographs, _maxRangeInMeters, _cc, _logger, _errors, _cancel)) {
                sb.setLength(0);
                sb.append("Fatal error extending hyetograph onverting hyetographs to incremental");
                _logger.log(Level.SEVERE, sb.toString());
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }

        Map<DssDataObject, IncrementalHyetograph> outputHyetographs = new HashMap<>();
        Map<ITINPoint, IncrementalHyetograph> hyetTinPoint2HyetXref = new HashMap<>();
        // Adjust each hyetograph to each other one based on location and then compute the new incremental hyetograph
        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Triangulating time series data to estimate missing.");
        // Fills each gage's gaps from its neighbors, writing the results into outputHyetographs.
        if (!HyetographAdjustmentHelper.adjustHyetographs(null, incrementalHyetographs, outputHyetographs, _cc, _logger, _errors, _cancel)) {
            sb.setLength(0);
            sb.append("Fatal error adjusting hyetographs to each other");
            _logger.log(Level.SEVERE, sb.toString());
            _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
            return(false);
        }

        // Precipitation is correlated to the originals (skipped for DEG C) and turned into mass
        // curves, so each period's value becomes a difference of cumulative totals. Lapse
        // temperatures stay as point values and are read as instants below.
        if (_adjustmentMethod != AdjustmentMethod.lapse) {
            if (!UnitConversion.DEGREES_C_NAME.equals(currentUnits)) {
                if (!HyetographAdjustmentHelper.correlateHyetographs(incrementalHyetographs, outputHyetographs, _logger, _errors)) {
                    sb.setLength(0);
                    sb.append("Fatal error correlating the adjusted hyetographs to the orginal ones.");
                    _logger.log(Level.SEVERE, sb.toString());
                    _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                    return(false);
                }
            }

            // Now convert each new incremental hyetograph to cumulative
            if (!HyetographAdjustmentHelper.convertToCumulative(outputHyetographs, _timeStepMinutes * 60000L, _logger, _errors)) {
                sb.setLength(0);
                sb.append("Fatal error creating mass curves.");
                _logger.log(Level.SEVERE, sb.toString());
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }

        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Projecting requested TIN/grid onto hyetograph TIN.");
        
        _progressEvent.setCurrentIndex(baseForProgressIndicator + 35);
        _progressEvent.setProgressMessageToDisplay("Projecting hyetographs onto output TIN grid...");
        sendStatusEvent(_progressEvent);

        // Create a TIN object for the control points in the TIN
        ArrayList<ITINPoint> pnts = new ArrayList<>();
        // One gage-TIN point per filled series, with a cross-reference so that each point's series
        // can be found when z is set for a period.
        for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : outputHyetographs.entrySet()) {
            ITINPoint pnt = new TINPoint(hyet.getValue()._pnt.getLon(), hyet.getValue()._pnt.getLat(), 0.0, (short) 0, hyet.getValue()._name);
            pnts.add(pnt);
            hyetTinPoint2HyetXref.put(pnt, hyet.getValue());
        }
        ITINGrid hyetTin = new TINGrid(pnts);

        int[] trianglesOnHyetTinForOutputTin = null;
        double[] biasGridValueForOutputTin = null;
        // For tin output, the output TIN uses the same gage locations, and its metadata marks
        // Temperature under lapse and Precip otherwise.
        if (_gridType == IGage2TinOptions.GridType.tin) {
            // Create a TIN object for the base TIN field for the points defining the base grid
            pnts = new ArrayList<>();
            for (Map.Entry<DssDataObject, IncrementalHyetograph> hyet : outputHyetographs.entrySet()) {
                ITINPoint pnt = new TINPoint(hyet.getValue()._pnt.getLon(), hyet.getValue()._pnt.getLat(), 0.0, hyet.getValue()._name);
                pnts.add(pnt);
            }
            try {
                ITINMetaData metaData = new TINDataFileHeaderV1V2();
                metaData.setDataOrigin("GAGE2TIN");
                metaData.setDataType(_adjustmentMethod == AdjustmentMethod.lapse ? "Temperature" : "Precip");
                metaData.setDataTypeCode(_adjustmentMethod == AdjustmentMethod.lapse ? ITINMetaData.DATATYPECODE.UnknownDataType : ITINMetaData.DATATYPECODE.RainfallData);
                outputTin = new TINGrid(pnts);
                outputTin.setTINMetaData(metaData);
                outputTin.setGridZUnits(currentUnits);
                outputTin.getTINMetaData().setZUnits(currentUnits);
            }
            catch (Exception exception) {
                sb.setLength(0);
                sb.append("Error: Cannot create output TIN. Reason: ").append(exception.getMessage());
                _logger.log(Level.SEVERE, sb.toString(), exception);
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
            try {
                outputTin.triangulate(false, _cc, _cancel);
            }
            catch (Exception exception) {
                sb.setLength(0);
                sb.append("Error: Cannot triangulate output TIN. Reason: ").append(exception.getMessage());
                _logger.log(Level.SEVERE, sb.toString(), exception);
                _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                return(false);
            }
        }
        
        try {
            // Locates each output point in the gage triangulation once; a negative index means the
            // point lies outside it.
            hyetTin.triangulate(false, _cc, _cancel);
            
            //  Now have two triangulations, one on the hyetograph points, the other based on the output grid/tin
            if (outputTin != null) {
                trianglesOnHyetTinForOutputTin = hyetTin.getTriangleIndexesForPoints(outputTin.getTinPoints(), _cancel);
            }
            // With extrapolation on, uncovered output points are counted and reported as a
            // warning.
            if (_extrapolateOutsideConvexHull) {
                // count the output points that fall outside of the hyetograph tin
                int outCount=0;
                for (int triIdx:trianglesOnHyetTinForOutputTin) {
                    if (triIdx < 0) {
                        outCount++;
                    }
                }
                if (outCount > 0) {
                    sb.setLength(0);
                    sb.append("Warning: The computed gage TIN does not completely encompass the output TIN/GRID. ").append(outCount).append(" grid cells are undefined. Increase the 'range' to allivate this issue.");
                    _logger.log(Level.WARNING, sb.toString());
                    _errors.add(new ErrorMessage(Level.WARNING, sb.toString()));
                }
            }

            // Bias-grid values at the output points are computed once, since the grid is fixed for
            // this call; points outside the grid get NaN.
            if (_biasOrLapseImage != null && outputTin != null) {
                int[] trianglesOnBiasGridForOutputTin = _biasOrLapseImage.getTriangleIndexesForPoints(outputTin.getTinPoints(), _cancel);
                biasGridValueForOutputTin = new double[outputTin.getTinPoints().size()];
                int outOfBiasGridTinCount = 0;
                IXYPoint pnt = null;
                for (int i = 0; i < trianglesOnBiasGridForOutputTin.length; ++i) {
                    // use index into triangles to calc z for the point
                    if (trianglesOnBiasGridForOutputTin[i] < 0) {
                        biasGridValueForOutputTin[i] = Double.NaN;
                        if (_extrapolateOutsideConvexHull) {
                            sb.setLength(0);
                            sb.append("Warning. Point '").append(outputTin.getTinPoints().get(i).toString()).append("' is outside of the bias tin. Grid Cell will be set to out of bounds.");
                            _logger.log(Level.FINE, sb.toString());
                            outOfBiasGridTinCount++;    
                        }
                    }
                    else {
                        biasGridValueForOutputTin[i] = _biasOrLapseImage.getTriangles().get(trianglesOnBiasGridForOutputTin[i]).calculateZValue(_biasOrLapseImage, outputTin.getTinPoints().get(i).getXY(_cc, pnt), _cc);
                    }
                }
                sb.setLength(0);
                sb.append("Number of output grid cells that are out of bounds: ").append(outOfBiasGridTinCount);
                _logger.log(Level.INFO, sb.toString());
            }
        }
        catch (Exception exception) {
            sb.setLength(0);
            sb.append("Fatal error computing TIN intersections between gage and output grids..");
            _logger.log(Level.SEVERE, sb.toString(), exception);
            _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
            return(false);
        }

        if (_cancel != null && _cancel.get()) {
            _logger.log(Level.OFF, "Task Cancelled");
            _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
            return(false);
        }
        // Now loop through each time step we are interested in and compute grids from the point values in
        // the TIN grid
        
        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Creating requested TIN/grids.");
        double progressBarStartForLoop = 50.0;
        _progressEvent.setCurrentIndex(baseForProgressIndicator + (int)(progressBarStartForLoop));
        _progressEvent.setProgressMessageToDisplay("Creating TIN output grids...");
        sendStatusEvent(_progressEvent);
        
        // In the period loop, under lapse each output is an instant (d1 equals d2) starting at the
        // span start; otherwise each output covers [d1, d1 + step]. Example with 60 minutes over
        // 00:00 to 03:00: precipitation gives 00-01, 01-02 and 02-03, while lapse gives 00:00,
        // 01:00, 02:00 and 03:00.
        DateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm z");
        Date d1 = new Date(_timespan.getStartDate().getTime());
        Date d2 = new Date();
        StringBuilder sb2 = new StringBuilder();
        if(_adjustmentMethod == AdjustmentMethod.lapse) {
            d2.setTime(d1.getTime());
        }
        else {
            d2.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
        }
        try {
            String lastSaveFileName = null;
            ITINProvider tinWriteProvider = null;
            while (!d2.after(_timespan.getEndDate())) {
                if (_cancel != null && _cancel.get()) {
                    _logger.log(Level.OFF, "Task Cancelled");
                    _errors.add(new ErrorMessage(Level.INFO, "Task Cancelled"));
                    return(false);
                }
                sb.setLength(0);
                if (d1.equals(d2)) {
                    sb.append("Creating output TIN/Grid for time ").append(sdf.format(d2)).append(".  ");
                }
                else {
                    sb.append("Creating output TIN/Grid for timespan ").append(sdf.format(d1)).append(" to ").append(sdf.format(d2)).append(".  ");
                }
                
                // Fraction of the span covered so far; the span is never zero here, because
                // zero-length spans returned earlier.
                double progressBarRatio = (double)(d2.getTime() - _timespan.getStartDate().getTime()) / (double)(_timespan.getEndDate().getTime() - _timespan.getStartDate().getTime());
                _progressEvent.setCurrentIndex(baseForProgressIndicator + (int) (progressBarStartForLoop + (_progressEvent.getMaxIndex() - progressBarStartForLoop) * progressBarRatio));
                _progressEvent.setProgressMessageToDisplay(sb.toString());
                sendStatusEvent(_progressEvent);

                // get the point value for each hyetograph and copy for this time step
                // Since hyetograph must be in cumulative mode, take the difference of the
                // values over each time step
                boolean noDataForTimespan = false;
                // Sets each gage point's z. For a window it is the cumulative value at d2 minus
                // the value at d1, interpolated linearly when a time is missing; for an instant it
                // is the value at d2. Example: totals of 10 mm at 01:00 and 16 mm at 02:00 give 13
                // mm at 01:30.
                for (ITINPoint pnt : hyetTin.getTinPoints()) {
                    IncrementalHyetograph hyet = hyetTinPoint2HyetXref.get(pnt);
                    try {
                        double v1;
                        double v2;
                        if (d1.equals(d2)) {
                            if (hyet._values.containsKey(d2)) {
                                v2 = hyet._values.get(d2);
                                pnt.setZ(v2);
                            }
                            else {
                                Entry<Date, Double> floor = hyet._values.floorEntry(d2);
                                Entry<Date, Double> ceil = hyet._values.ceilingEntry(d2);
                                // interpolate
                                double d = floor.getValue() + (double) (d2.getTime() - floor.getKey().getTime())
                                        * (ceil.getValue() - floor.getValue())
                                        / (double) (ceil.getKey().getTime() - floor.getKey().getTime());
                                pnt.setZ(d);
                            }
                        }
                        else {
                            if (hyet._values.containsKey(d1)) {
                                v1 = hyet._values.get(d1);
                            }
                            else {
                                Entry<Date, Double> floor = hyet._values.floorEntry(d1);
                                Entry<Date, Double> ceil = hyet._values.ceilingEntry(d1);
                                // interpolate
                                v1 = floor.getValue() + (double) (d1.getTime() - floor.getKey().getTime())
                                        * (ceil.getValue() - floor.getValue())
                                        / (double) (ceil.getKey().getTime() - floor.getKey().getTime());
                            }
                            if (hyet._values.containsKey(d2)) {
                                v2 = hyet._values.get(d2);
                            }
                            else {
                                Entry<Date, Double> floor = hyet._values.floorEntry(d2);
                                Entry<Date, Double> ceil = hyet._values.ceilingEntry(d2);
                                // interpolate
                                v2 = floor.getValue() + (double) (d2.getTime() - floor.getKey().getTime())
                                        * (ceil.getValue() - floor.getValue())
                                        / (double) (ceil.getKey().getTime() - floor.getKey().getTime());
                            }
                            pnt.setZ(v2 - v1);
                        }
                    }
                    catch (Exception e) {
                        // A data error here must be caused by missing data
                        noDataForTimespan = true;
                        break;
                    }
                }
                // A period where any gage lacks data is skipped with a warning, and both ends
                // advance one step.
                if (noDataForTimespan) {
                    sb.setLength(0);
                    if (d1.equals(d2)) {
                        sb.append("Skipping grid generation. No data for time ").append(sdf.format(d1)).append(" to ").append(sdf.format(d2));
                    }
                    else {
                        sb.append("Skipping grid generation. No data for timespan ").append(sdf.format(d1)).append(" to ").append(sdf.format(d2));
                    }
                    _logger.log(Level.WARNING, sb.toString());
                    _errors.add(new ErrorMessage(Level.WARNING, sb.toString()));
                    d1.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
                    d2.setTime(d2.getTime() + _timeStepMinutes * 1000 * 60);
                    continue;
                }
                boolean retriangulate = false;
                IXYPoint pnt = null;
                // Interpolates each output point from its gage triangle, or sets NaN outside. With
                // no adjustment, points that switch between Active and OutOfBounds flag a
                // retriangulation; bias and lapse handle point status in their own methods.
                for (int i = 0; i < outputTin.getTinPoints().size(); ++i) {
                    // use index into triangles to calc z for the point
                    if (trianglesOnHyetTinForOutputTin[i] < 0) {
                        outputTin.getTinPoints().get(i).setZ(Double.NaN);
                        if (_adjustmentMethod == AdjustmentMethod.none) {
                            if (outputTin.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.OutOfBounds) {
                                // Point were in triangle before but now are not. A retriangulation is required
                                retriangulate = true;
                            }
                            outputTin.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                        }
                    }
                    else {
                        double d = hyetTin.getTriangles().get(trianglesOnHyetTinForOutputTin[i]).calculateZValue(hyetTin, outputTin.getTinPoints().get(i).getXY(_cc, pnt), _cc);
                        outputTin.getTinPoints().get(i).setZ(d);
                        if (_adjustmentMethod == AdjustmentMethod.none) {
                            if (outputTin.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.Active) {
                                // Point were outside before but now inside. A retriangulation is required
                                retriangulate = true;
                            }
                            outputTin.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.Active);
                        }
                        
                    }
                }
                sb2.setLength(0);
                sb2.append(sdf.format(d1)).append(" to ").append(sdf.format(d2));
                // The title records the period; the hull and metadata are refreshed from the grid
                // before the period times are set.
                outputTin.getTINMetaData().setTitle(sb2.toString());
                outputTin.getTINMetaData().setDataOrigin("MPVT_M03");
                
                // Ensure Metadata is current for output
                outputTin.computeHullExtent(true, false);
                outputTin.getTINMetaData().updateMetaDataFromGrid(outputTin);
                
                outputTin.getTINMetaData().setImageBegTime(new Date(d1.getTime()));
                outputTin.getTINMetaData().setImageEndTime(new Date(d2.getTime()));
                // Grows the produced span that the aggregate uses.
                if (_timespanFinal.getStartDate() == null || d1.before(_timespanFinal.getStartDate())) {
                    _timespanFinal.setStartDate(new Date(d1.getTime()));
                }
                if (_timespanFinal.getEndDate() == null || d2.after(_timespanFinal.getEndDate())) {
                    _timespanFinal.setEndDate(new Date(d2.getTime()));
                }
                ITINIdentifier saveObj = null;
                // File output names the file from the mask and this period. A name equal to the
                // previous one means the mask cannot tell periods apart (for example, a day-only
                // mask with hourly steps), and that is fatal.
                if (_outputTarget == OutputTarget.file) {
                    // saving to a file
                    saveObj = new TinFileObject(createOutputFileFromMaskAndDate(_dssOutOrFilemask, d1, d2, _gmtTimeZone));
                    if (lastSaveFileName != null && lastSaveFileName.equals(((TinFileObject)saveObj).getFile().getAbsolutePath())) {
                        sb.append("\r\nFatal error. The path mask ").append(_dssOutOrFilemask).append(" specified will not support the time step interval specified in the control file and will result in multiple TINs being written to the same output file.");
                        _logger.log(Level.SEVERE, sb.toString());
                        _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                        return(false);
                    }
                    lastSaveFileName = ((TinFileObject)saveObj).getFile().getAbsolutePath();
                }
                else {
                    // saving to DSS
                    String newPath = DssDataObject.createDssPathForDates(_dssPathTemplate, d1, d2, _gmtTimeZone);
                    // DSS output fills the path template with the period dates in GMT.
                    saveObj = new DssDataObject(_dssOutOrFilemask, newPath, _gmtTimeZone);
                }
                outputTin.getTINMetaData().setStorageObject(saveObj);

                // The period advances before the lapse bias is applied, so biasTINUsingLapseMethod
                // is given the end of the period just computed, one step back, as its date key.
                d1.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
                d2.setTime(d2.getTime() + _timeStepMinutes * 1000 * 60);

                // bias multiplies by the grid value, and lapse adds the grid value times the rate;
                // both may flag a retriangulation.
                if(_adjustmentMethod == AdjustmentMethod.bias) {
                    BiasResult br = biasTINUsingBiasMethod(outputTin, biasGridValueForOutputTin, _logger, _cancel);
                    if (!br._success) {
                        sb.append("\r\nFatal error attempting to remove the bias from the given time series information using the bias method.");
                        _logger.log(Level.SEVERE, sb.toString());
                        _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                        return(false);
                    }
                    retriangulate = br._retriangulate;
                }
                else if(_adjustmentMethod == AdjustmentMethod.lapse) {
                    BiasResult br = biasTINUsingLapseMethod(new Date(d2.getTime() - _timeStepMinutes * 1000 * 60), outputTin, biasGridValueForOutputTin, _logger, _cancel);
                    if (!br._success) {
                        sb.append("\r\nFatal error attempting to remove the bias from the given time series information using the lapse method.");
                        _logger.log(Level.SEVERE, sb.toString());
                        _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
                        return(false);
                    }
                    retriangulate = br._retriangulate;
                }
                
                // Only a TIN output has its triangles rebuilt when points changed status; gridded
                // outputs keep their layout.
                if (retriangulate && _gridType == IGage2TinOptions.GridType.tin) {
                    // Triangle indexes defined for each point have changed so redo the triangulation to get proper triangles generated
                    outputTin.makeContigs(_cc, _cancel);
                    outputTin.triangulate(false, _cc, _cancel);
                }
                // The writing provider is picked by class name on the first period and kept in the
                // metadata for later periods.
                if(outputTin.getTINMetaData().getTINProviderClass() == null) {
                    String classToUseForWriting = null;
                    if(saveObj instanceof TinFileObject) {
                        classToUseForWriting = "hec.metvue.plugins.tinprovider.base.file.TinFileProvider";
                    }
                    else if(saveObj instanceof DssDataObject) {
                        classToUseForWriting = "hec.metvue.plugins.tinprovider.base.dss.TinDssProvider";
                    }
                    List<ITINProvider> serviceObjects = TinProviderContainer.getIOProviders();
                    for(ITINProvider serviceObject: serviceObjects) {
                        if(serviceObject.getClass().getName().equals(classToUseForWriting)) {
                            tinWriteProvider = serviceObject;
                            outputTin.getTINMetaData().setTINProviderClass(serviceObject.getClass());
                            break;
                        }
                    }                    
                }
                
                // Conversion to the requested output units happens on write.
                WriteConstraints wc = new WriteConstraints();
                wc.setRequestedUnits(_outputUnits);
                TINFactory.writeTINObject(tinWriteProvider, null, outputTin, outputTin.getTINMetaData().getStorageObject(), wc, null);
                
                // Remembered for the aggregate and for getPreExistingTinObjects.
                _pathsCreated.add(outputTin.getTINMetaData().getStorageObject());
                sb.append("Path: ").append(outputTin.getTINMetaData().getStorageObject());
                _logger.log(Level.INFO, sb.toString());
            } // end of while(!d2.after(_timespan.getEndDate()))
        }
        catch (Exception exception) {
            // Any exception in the loop, including a failed write, aborts with a severe error.
            sb.setLength(0);
            sb.append("Fatal error projecting tin points from the control (hyetograph) grid to the output grid");
            _logger.log(Level.SEVERE, sb.toString(), exception);
            _errors.add(new ErrorMessage(Level.SEVERE, sb.toString()));
            return(false);
        }
        _logger.log(Level.OFF, "*********************************************************************************************");
        _logger.log(Level.OFF, "Task succeeded.");
        return(true);
    }

    /**
     * Sets negative incremental values to zero for none and bias, logging each one as a warning.
     * Lapse temperatures can be negative and are left untouched. Nothing is added to the error
     * list.
     */
    private void qcData(Map<DssDataObject, IncrementalHyetograph> incrementalHyetographs, Logger logger, List<ErrorMessage> errors) {
        StringBuilder sb = new StringBuilder();
        if(_adjustmentMethod == AdjustmentMethod.none || _adjustmentMethod == AdjustmentMethod.bias) {
            for (Entry<DssDataObject, IncrementalHyetograph> entry : incrementalHyetographs.entrySet()) {
                for (Map.Entry<Date, Double> hyet : entry.getValue()._values.entrySet()) {
                    if (hyet.getValue() < 0) {
                        sb.setLength(0);
                        sb.append("The incremental precipitation value ").append(hyet.getValue()).append(" for ").append(entry.getKey().getDssPath()).append(" was rejected and set to 0.0");
                        logger.log(Level.WARNING, sb.toString());
                        hyet.setValue(0.0);
                    }
                }
            }
        }
    }

    /**
     * Shifts nad27 and nad83 gage coordinates to WGS84 in place. Each point is projected with an
     * Albers projection on its own ellipsoid and unprojected with the same parameters on WGS84, so
     * the change reflects only the ellipsoid. wgs84 gages are skipped.
     */
    private void convertGagesToWGS84() {
        ICoordinateConversion ccWgs84 = new AlbersEqualArea(EarthEllipsoid.WGS84, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);
        ICoordinateConversion ccNad27 = new AlbersEqualArea(EarthEllipsoid.NAD27, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);
        ICoordinateConversion ccNad83 = new AlbersEqualArea(EarthEllipsoid.NAD83, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);

        for (Map.Entry<DssDataObject, DssGage> gage : _gages.entrySet()) {
            ICoordinateConversion ccIn = null;
            if (gage.getValue().getDatum() == Datum.nad27) {
                ccIn = ccNad27;
            }
            else if (gage.getValue().getDatum() == Datum.nad83) {
                ccIn = ccNad83;
            }
            else {
                continue;
            }
            IXYPoint pnt = gage.getValue().getPoint().getXY(ccIn);
            pnt.getLatLon(ccWgs84, gage.getValue().getPoint());
        }
    }

    /**
     * Inverse of convertGagesToWGS84: projects each point on WGS84 and unprojects it on the gage's
     * own ellipsoid.
     */
    private void convertGagesFromWGS84() {
        ICoordinateConversion ccWgs84 = new AlbersEqualArea(EarthEllipsoid.WGS84, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);
        ICoordinateConversion ccNad27 = new AlbersEqualArea(EarthEllipsoid.NAD27, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);
        ICoordinateConversion ccNad83 = new AlbersEqualArea(EarthEllipsoid.NAD83, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);

        for (Map.Entry<DssDataObject, DssGage> gage : _gages.entrySet()) {
            ICoordinateConversion ccOut = null;
            if (gage.getValue().getDatum() == Datum.nad27) {
                ccOut = ccNad27;
            }
            else if (gage.getValue().getDatum() == Datum.nad83) {
                ccOut = ccNad83;
            }
            else {
                continue;
            }
            IXYPoint pnt = gage.getValue().getPoint().getXY(ccWgs84);
            pnt.getLatLon(ccOut, gage.getValue().getPoint());
        }
    }

    /**
     * Reads the bias grid, finds the grid value under each gage in an equal-area projection, and
     * divides every non-NaN value of that gage's series by it. Example: 2.0 mm under a bias value
     * of 0.8 becomes 2.5 mm, and biasTINUsingBiasMethod later multiplies each output cell by its
     * own grid value. Gages outside the grid, or with a NaN value or a value below -99999, are
     * removed when ignoreUnuseableHyetographs is true; otherwise the call fails.
     */
    private boolean unbiasHyetographsUsingBiasMethod(Map<DssDataObject, IncrementalHyetograph> incrementalHyetographs, boolean ignoreUnuseableHyetographs, Logger logger, AtomicBoolean cancelTask) {
        if (_adjustmentMethod != AdjustmentMethod.bias) {
            // not using this bias method
            return (true);
        }

        List<DssDataObject> incrementalHyetographsToRemove = new ArrayList<>();
        
        _biasOrLapseImage = getBiasOrLapseImage(null);
        // Now that the bias or lapse grids have been retrieved, check for cancellation in case the retrieval takes a long time
        // If it was cancelled, the contents of _biasOrLapseImage will be undefined.
        if (cancelTask != null && cancelTask.get()) {
            // Returns true on cancellation; processData sees the flag at its next check.
            return (true);
        }
        
        if (_biasOrLapseImage == null) {
            logger.log(Level.SEVERE, "The elevation/bias grid " + _elevationGridId + " could not be read.");
            return (false);
        }
        // Projecting lon/lat from gages to equal area coord system for accuracy in triangulation
        // The projection units follow the unit system of the output units
        int unitSystemForUnits = Units.getUnitSystemForUnits(_outputUnits);
        String xyUnits = unitSystemForUnits == 2 ? UnitConversion.KILOMETER_NAME : UnitConversion.MILE_NAME; // 2 is the SI unit system
        // The equal-area projection is chosen to suit the bias grid's lon/lat extent.
        ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(_biasOrLapseImage.getHullExtentLL(),xyUnits);
        _biasOrLapseImage.getTINMetaData().getStorageToLLConverter();
        IXYPoint pnt = null;
        for (Map.Entry<DssDataObject, IncrementalHyetograph> incrementalHyetograph : incrementalHyetographs.entrySet()) {
            if (cancelTask != null && cancelTask.get()) {
                return (true);
            }

            try {
                // Enclosing triangle of the gage point; a negative index means the gage is outside
                // the grid.
                int enclosingTriangle = _biasOrLapseImage.getEnclosingTriangleIndex(incrementalHyetograph.getValue()._pnt, 0.0);
                if (enclosingTriangle < 0) {
                    String error = "The path " + incrementalHyetograph.getKey().getDssPath() + " located at " + incrementalHyetograph.getValue()._pnt.toString() + " falls outside of the bias grid and will not be used.";
                    if (ignoreUnuseableHyetographs) {
                        incrementalHyetographsToRemove.add(incrementalHyetograph.getKey());
                        logger.log(Level.WARNING, error);
                        continue;
                    }
                    else {
                        logger.log(Level.SEVERE, error);
                        return (false);
                    }
                }
                else {
                    double z = _biasOrLapseImage.getTriangles().get(enclosingTriangle).calculateZValue(_biasOrLapseImage, incrementalHyetograph.getValue()._pnt.getXY(cc, pnt), cc);
                    if (Double.isNaN(z) == false) {
                        // verify that there is no -999* or -888* value interfering with bias grid...
                        if(z < -99999) {
                            String error = "The bias value for path " + incrementalHyetograph.getKey().getDssPath() + " located at " + incrementalHyetograph.getValue()._pnt.toString() + "\r\nFalls in triangle:" + _biasOrLapseImage.getTriangles().get(enclosingTriangle).toString(true) + " and has a computed bias value of " + z + ". Values less than 1 indicate an invalid bias grid.";
                            if (ignoreUnuseableHyetographs) {
                                incrementalHyetographsToRemove.add(incrementalHyetograph.getKey());
                                logger.log(Level.WARNING, error);
                                continue;
                            }
                            logger.log(Level.SEVERE, error);
                            return (false);
                        }
                        DssGage gage = _gages.get(incrementalHyetograph.getKey());
                        // A gage that was already divided keeps its series as it is; run's
                        // resetBias clears this flag before each dated grid.
                        if (gage.isGageIsBiased()) {
                            // already did this time series
                            continue;
                        }
                        gage._biasTriangle = _biasOrLapseImage.getTriangles().get(enclosingTriangle);
                        gage._gageIsBiased = true;
                        gage._biasValue = z;
                        for (Entry<Date, Double> entry : incrementalHyetograph.getValue()._values.entrySet()) {
                            if (!Double.isNaN(entry.getValue())) {
                                entry.setValue(entry.getValue() / z);
                            }
                        }
                    }
                    else {
                        String error = "Could not compute a bias value for " + incrementalHyetograph.getKey().getDssPath();
                        if (ignoreUnuseableHyetographs) {
                            incrementalHyetographsToRemove.add(incrementalHyetograph.getKey());
                            logger.log(Level.WARNING, error);
                            continue;
                        }
                        logger.log(Level.SEVERE, error);
                        return (false);
                    }
                }
            }
            catch (Exception ex) {
                logger.log(Level.SEVERE, "The path " + incrementalHyetograph.getKey().getDssPath() + " encountered an unexpected exception", ex);
                return (false);
            }
        }
        // Removals wait until after the loop, so the map is not changed while it is being
        // iterated.
        for (DssDataObject dobj : incrementalHyetographsToRemove) {
            logger.log(Level.INFO, "The path " + dobj.getDssPath() + " removed from analysis");
            incrementalHyetographs.remove(dobj);
        }

        return (true);
    }

    /**
     * Multiplies each output z by the bias value at that point, restoring the spatial pattern
     * removed at the gages. Example: 2.5 times 0.8 gives 2.0. A NaN in either value makes the
     * point NaN and OutOfBounds, and any point that changes status sets _retriangulate.
     */
    private BiasResult biasTINUsingBiasMethod(ITINGrid tinGridOut, double[] biasGridValueForOutputTin, Logger logger, AtomicBoolean cancelTask) {
        assert tinGridOut.getTinPoints().size() == biasGridValueForOutputTin.length : "Size mismatch";
        BiasResult retVal = new BiasResult();
        if (_adjustmentMethod != AdjustmentMethod.bias) {
            // not using this bias method
            retVal._success = true;
            return (retVal);
        }
        for (int i = 0; i < tinGridOut.getTinPoints().size(); ++i) {
            if (!Double.isNaN(tinGridOut.getTinPoints().get(i).getZ()) && !Double.isNaN(biasGridValueForOutputTin[i])) {
                tinGridOut.getTinPoints().get(i).setZ(tinGridOut.getTinPoints().get(i).getZ() * biasGridValueForOutputTin[i]);
                if (tinGridOut.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.Active) {
                    // Point were outside before but now inside. A retriangulation is required
                    retVal._retriangulate = true;
                }
                tinGridOut.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.Active); // keep consistent with triangle position
            }
            else {
                tinGridOut.getTinPoints().get(i).setZ(Double.NaN);
                if (tinGridOut.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.OutOfBounds) {
                    // Point were inside before but now outside. A retriangulation is required
                    retVal._retriangulate = true;
                }
                tinGridOut.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
            }
        }

        retVal._success = true;
        return (retVal);
    }

    /**
     * Reads the elevation grid in meters. For the calculated method it then fits a lapse rate per
     * date from all gages that have both a value and an elevation, logging the correlation
     * quality. Each gage's temperatures then have elevation times rate subtracted. Example: 10 °C
     * at 1000 m with -0.0065 becomes 10 - (-6.5) = 16.5.
     */
    private boolean unbiasHyetographsUsingLapseMethod(Map<DssDataObject, IncrementalHyetograph> incrementalHyetographs, Logger logger, AtomicBoolean cancelTask) {
        if (_adjustmentMethod != AdjustmentMethod.lapse) {
            // not using this bias method
            return (true);
        }
        _biasOrLapseImage = getBiasOrLapseImage("meters");
        // Now that the bias or lapse grids have been retrieved, check for cancellation in case the retrieval takes a long time.
        // If it was cancelled, the contents of _biasOrLapseImage will be undefined.
        if (cancelTask != null && cancelTask.get()) {
            return (true);
        }
        if (_biasOrLapseImage == null) {
            logger.log(Level.SEVERE, "The elevation/bias grid " + _elevationGridId + " could not be read.");
            return (false);
        }
        _biasOrLapseImage.getTINMetaData().getStorageToLLConverter();
        StringBuilder sb = new StringBuilder();
        if (_lapseMethod == LapseMethod.calculated) {
            // Need to calc lapse rate for each time step. time steps are defined by gages
            Set<Date> dates = new TreeSet<>();
            // Collects every date with at least one non-NaN value, so a later lookup by any such
            // date always finds a rate.
            for (Entry<DssDataObject, IncrementalHyetograph> incrementalHyetograph : incrementalHyetographs.entrySet()) {
                for (Map.Entry<Date, Double> entry : incrementalHyetograph.getValue()._values.entrySet()) {
                    if (!Double.isNaN(entry.getValue()) && !dates.contains(entry.getKey())) {
                        dates.add(entry.getKey());
                    }
                }
            }
            List<Double> temperatureList = new ArrayList<>();
            List<Double> elevationList = new ArrayList<>();
            for (Date d : dates) {
                temperatureList.clear();
                elevationList.clear();
                // Collect data for this date
                for (Entry<DssDataObject, IncrementalHyetograph> incrementalHyetograph : incrementalHyetographs.entrySet()) {
                    if (incrementalHyetograph.getValue()._values.containsKey(d)) {
                        Double temperature = incrementalHyetograph.getValue()._values.get(d);
                        if (Double.isNaN(temperature) == false) {
                            double elevation = _gages.get(incrementalHyetograph.getKey()).getElevationInMeters();
                            if (Double.isNaN(elevation) == false) {
                                temperatureList.add(temperature);
                                elevationList.add(elevation);
                            }
                        }
                    }
                }
                // Fewer than two distinct elevations give a NaN rate (see computeDegPerMeter).
                double degPerMeter = computeDegPerMeter(elevationList, temperatureList);
                double corrCoeff = MathUtil.computeCorrelationCoeff(elevationList, temperatureList);
                double corrCoeffPos = Math.abs(corrCoeff);
                String correlation;
                // |r| below 0.30 is poor, below 0.70 moderate, below 0.85 good, and excellent
                // otherwise; a positive rate is also flagged as an inversion.
                if (corrCoeffPos < 0.30) {
                    correlation = "poor";
                }
                else if (corrCoeffPos < 0.70) {
                    correlation = "moderate";
                }
                else if (corrCoeffPos < 0.85) {
                    correlation = "good";
                }
                else {
                    correlation = "excellent";
                }
                sb.setLength(0);
                sb.append("Using lapse rate of ").append(degPerMeter).append(" for period ending ").append(d.toString()).append(".  ").append("Correlation coeff: ").append(corrCoeff).append(" which is considered ").append(correlation).append(degPerMeter > 0.0 ? ".  Warning: Temperature inversion detected (positive lapse rate)." : ".");
                logger.log(Level.INFO, sb.toString());
                _lapsePerDegCPerMeterCalc.put(d, degPerMeter);
            }
        }
        for (Entry<DssDataObject, IncrementalHyetograph> incrementalHyetograph : incrementalHyetographs.entrySet()) {
            // verify that there is an elevation for this point
            double elevation = _gages.get(incrementalHyetograph.getKey()).getElevationInMeters();
            // Gages without an elevation are left unadjusted.
            if (Double.isNaN(elevation)) {
                continue;
            }
            DssGage gage = _gages.get(incrementalHyetograph.getKey());
            if (gage.isGageIsBiased()) {
                // already did this time series
                continue;
            }
            gage._gageIsBiased = true;
            for (Entry<Date, Double> entry : incrementalHyetograph.getValue()._values.entrySet()) {
                if (!Double.isNaN(entry.getValue())) {
                    double degPerMeter = _lapseDegCPerMeterConst;
                    if (_lapseMethod == LapseMethod.calculated) {
                        degPerMeter = _lapsePerDegCPerMeterCalc.get(entry.getKey());
                    }
                    // Remove the elevation effect using the lapse rate (°C per meter)
                    entry.setValue(entry.getValue() - (elevation * degPerMeter));
                }
            }
        }

        return (true);
    }

    /**
     * Adds each output point's elevation times the lapse rate back, using the rate for dateKey
     * when the method is calculated. Example: 16.5 °C at a 500 m cell with -0.0065 gives 16.5 -
     * 3.25 = 13.25. A NaN in either value makes the point NaN and OutOfBounds, and status changes
     * set _retriangulate.
     */
    private BiasResult biasTINUsingLapseMethod(Date dateKey, ITINGrid tinGridOut, double[] biasGridValueForOutputTin, Logger logger, AtomicBoolean cancelTask) {
        assert tinGridOut.getTinPoints().size() == biasGridValueForOutputTin.length : "Size mismatch";
        BiasResult retVal = new BiasResult();
        if (_adjustmentMethod != AdjustmentMethod.lapse) {
            // not using this bias method
            retVal._success = true;
            return (retVal);
        }
        for (int i = 0; i < tinGridOut.getTinPoints().size(); ++i) {
            if (!Double.isNaN(tinGridOut.getTinPoints().get(i).getZ()) && !Double.isNaN(biasGridValueForOutputTin[i])) {
                double degPerMeter = _lapseDegCPerMeterConst;
                if (_lapseMethod == LapseMethod.calculated) {
                    degPerMeter = _lapsePerDegCPerMeterCalc.get(dateKey);
                }
                tinGridOut.getTinPoints().get(i).setZ(tinGridOut.getTinPoints().get(i).getZ() + (biasGridValueForOutputTin[i] * degPerMeter));
                if (tinGridOut.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.Active) {
                    // Point were outside before but now inside. A retriangulation is required
                    retVal._retriangulate = true;
                }
                tinGridOut.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.Active); // keep consistent with triangle position
            }
            else {
                tinGridOut.getTinPoints().get(i).setZ(Double.NaN);
                if (tinGridOut.getTinPoints().get(i).getPointStatus() != ITINPoint.POINTSTATUS.OutOfBounds) {
                    // Point were inside before but now outside. A retriangulation is required
                    retVal._retriangulate = true;
                }
                tinGridOut.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
            }
        }

        retVal._success = true;
        return (retVal);
    }

    /**
     * Reads the bias or elevation grid in the requested units, limited to the output bounds grown
     * to include every gage, disabled ones too. Returns null when no adjustment is set or when the
     * read fails, and records a failure in _errors.
     */
    public ITINGrid getBiasOrLapseImage(String unitsRequested) {
        if (_adjustmentMethod != AdjustmentMethod.bias && _adjustmentMethod != AdjustmentMethod.lapse) {
            return (null);
        }

        ICoordinateConversion ccWgs84 = new AlbersEqualArea(EarthEllipsoid.WGS84, -96.0, 23.0, 29.5, 45.5, 0.0, 0.0, UnitConversion.METER_NAME);
        MinMaxBoxLL gridBoundsLL = getMinMaxBoxLL(ccWgs84);

        for (DssGage gage : _gages.values()) {
            if (gridBoundsLL.min().getLon() > gage.getPoint().getLon()) {
                gridBoundsLL.min().setLon(gage.getPoint().getLon());
            }
            if (gridBoundsLL.min().getLat() > gage.getPoint().getLat()) {
                gridBoundsLL.min().setLat(gage.getPoint().getLat());
            }

            if (gridBoundsLL.max().getLon() < gage.getPoint().getLon()) {
                gridBoundsLL.max().setLon(gage.getPoint().getLon());
            }
            if (gridBoundsLL.max().getLat() < gage.getPoint().getLat()) {
                gridBoundsLL.max().setLat(gage.getPoint().getLat());
            }
        }

        try {
            ReadConstraints readConstraints = new ReadConstraints(gridBoundsLL);
            
            TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(),unitsRequested, true, true, readConstraints);
            return (TINFactory.readTINObject(options, _elevationGridId, null, null, _cancel));
        }
        catch (Exception exception) {
            _errors.add(new ErrorMessage(Level.SEVERE, "Cannot read the elevation/bias grid " + _elevationGridId, exception));
            return (null);
        }

    }

    public DssDataObject getElevationGridId() {
        return _elevationGridId;
    }

    public MinMaxBox getGridBoundsXY() {
        return _gridBoundsXY;
    }

    /**
     * Builds the lon/lat box used when reading the bias grid. For cell-unit bounds, the corners
     * are scaled by the cell size to meters and unprojected with the WGS84 Albers projection,
     * taking min and max because the projected rectangle is not aligned to lon/lat. Otherwise it
     * is a new box built from the lon/lat bounds, or an empty box.
     */
    private MinMaxBoxLL getMinMaxBoxLL(ICoordinateConversion ccWgs84) {
        MinMaxBoxLL gridBoundsLL;
        if (_gridBoundsXY != null) {
            ILatLonPoint ll = ccWgs84.XYToLL(_gridBoundsXY.min().getX() * _gridCellSizeInMeters, _gridBoundsXY.min().getY() * _gridCellSizeInMeters);
            ILatLonPoint lr = ccWgs84.XYToLL(_gridBoundsXY.max().getX() * _gridCellSizeInMeters, _gridBoundsXY.min().getY() * _gridCellSizeInMeters);
            ILatLonPoint ur = ccWgs84.XYToLL(_gridBoundsXY.max().getX() * _gridCellSizeInMeters, _gridBoundsXY.max().getY() * _gridCellSizeInMeters);
            ILatLonPoint ul = ccWgs84.XYToLL(_gridBoundsXY.min().getX() * _gridCellSizeInMeters, _gridBoundsXY.max().getY() * _gridCellSizeInMeters);

            gridBoundsLL = new MinMaxBoxLL(
                    new LatLonPoint(MathUtil.min(new double[]{ll.getLon(), lr.getLon(), ur.getLon(), ul.getLon()}),
                            MathUtil.min(new double[]{ll.getLat(), lr.getLat(), ur.getLat(), ul.getLat()})),
                    new LatLonPoint(MathUtil.max(new double[]{ll.getLon(), lr.getLon(), ur.getLon(), ul.getLon()}),
                            MathUtil.max(new double[]{ll.getLat(), lr.getLat(), ur.getLat(), ul.getLat()})));
        }
        else if (_gridBoundsLL != null) {
            gridBoundsLL = new MinMaxBoxLL(_gridBoundsLL);
        }
        else {
            gridBoundsLL = new MinMaxBoxLL();
        }
        return gridBoundsLL;
    }

    /**
     * Least-squares slope of temperature on elevation: sum((x-xAvg)(y-yAvg)) / sum((x-xAvg)^2).
     * Example: elevations of 0 and 1000 m with 15 and 8.5 °C give -3250 / 500000 = -0.0065.
     * Unequal list sizes, a single point or equal elevations give NaN.
     */
    private double computeDegPerMeter(List<Double> elev, List<Double> temp) {
        if (elev.size() != temp.size()) {
            return (Double.NaN);
        }

        int n = elev.size();
        double sumx = 0.0;
        double sumy = 0.0;
        for (int i = 0; i < n; ++i) {
            sumx += elev.get(i);
            sumy += temp.get(i);
        }
        double xAvg = sumx / n;
        double yAvg = sumy / n;

        double xBar = 0.0;
        double yBar = 0.0;
        for (int i = 0; i < n; ++i) {
            xBar += (elev.get(i) - xAvg) * (elev.get(i) - xAvg);
            yBar += (elev.get(i) - xAvg) * (temp.get(i) - yAvg);
        }
        double slope = yBar / xBar;
        if (Double.isInfinite(slope)) {
            slope = Double.NaN;
        }
        return (slope);
    }

    public List<ITINIdentifier> getCreatedTinObjects() {
        return _pathsCreated;
    }

    public AdjustmentMethod getAdjustmentMethod() {
        return _adjustmentMethod;
    }

    /**
     * Narrows the defined span to the periods whose output must be computed, after enforcing
     * _maxPeriodLimit. DSS output delegates to DssDataObject. File output walks every period and
     * marks it needed when its file is missing or, when a stale-check time is given, older than
     * that time. The result runs from the first needed period to the last, so existing outputs
     * between them are recomputed too.
     */
    private DateRange optimizeTimeWindowForGridOutput(Date fileTimeForStaleCheck, boolean constrainMissingToEndOfTimespan) throws Exception {
        int possibleTinObjectCount = getPossibleTinObjectCount();
        if (possibleTinObjectCount > _maxPeriodLimit) {
            throw (new Exception("Invalid timespan. Gage2Tin timespan support is constrained to " + _maxPeriodLimit + " periods. Computed period count is " + possibleTinObjectCount ));
        }
        
        if (_outputTarget == OutputTarget.dss) {
            return (DssDataObject.optimizeTimeWindowForGridOutput(_timespanPreOptimized, fileTimeForStaleCheck, _timeStepMinutes*60000L, _gmtTimeZone, _adjustmentMethod == AdjustmentMethod.lapse, _dssOutOrFilemask, _dssPathTemplate));
        }
        else if (_outputTarget == OutputTarget.file) {
            Date d1 = new Date(_timespanPreOptimized.getStartDate().getTime());
            Date d2 = new Date();
            Date newStart = null;
            Date newEnd = null;
            boolean staleRecordFound = false;
            d2.setTime(d1.getTime() + (_adjustmentMethod == AdjustmentMethod.lapse ? 0 : _timeStepMinutes* 60000));
            while(!d2.after(_timespanPreOptimized.getEndDate())) {
                File f = createOutputFileFromMaskAndDate(_dssOutOrFilemask, d1, d2, _gmtTimeZone);
                boolean addToTimespan = false;
                boolean lastRecordCheckedExisted;
                if(!f.exists()) {
                    addToTimespan = true;
                    lastRecordCheckedExisted = false;
                }
                else if(fileTimeForStaleCheck != null) {
                    lastRecordCheckedExisted = true;
                    if(f.lastModified() < fileTimeForStaleCheck.getTime()) {
                        addToTimespan = true;
                        staleRecordFound = true;
                    }
                }
                else {
                    lastRecordCheckedExisted = true;
                }
                
                if(addToTimespan) {
                        if(newStart == null) {
                            newStart = new Date(d1.getTime());
                            newEnd = new Date(d2.getTime());
                        }
                        else if (!staleRecordFound && lastRecordCheckedExisted && constrainMissingToEndOfTimespan) {
                            newStart.setTime(d1.getTime());
                            newEnd.setTime(d2.getTime());
                        }
                        else {
                            newEnd.setTime(d2.getTime());
                        }
                }
                
                d1.setTime(d1.getTime() + _timeStepMinutes* 60000);
                d2.setTime(d2.getTime() + _timeStepMinutes* 60000);
            }
            // processData treats the start-equals-end span returned here as nothing to do.
            if(newStart == null) {
                // No need to process any files so return a zero duration timespan
                newStart = new Date(_timespanPreOptimized.getEndDate().getTime());
                newEnd = new Date(_timespanPreOptimized.getEndDate().getTime());                
            }
            return(new DateRange(newStart,newEnd));
        }
        else {
            return(null);
        }
    }

    /**
     * Number of whole time steps in the defined span, or -1 when the span is not defined. Example:
     * 48 hours at 60 minutes gives 48.
     */
    public int getPossibleTinObjectCount() {
        if (_timespanPreOptimized == null || _timespanPreOptimized.getStartDate() == null || _timespanPreOptimized.getEndDate() == null) {
            return (-1);
        }
        return ((int) ((_timespanPreOptimized.getEndDate().getTime() - _timespanPreOptimized.getStartDate().getTime()) / (_timeStepMinutes * 60000l)));
    }

    /**
     * Lists the output that each period of the defined span would use, mapped to its last-modified
     * time when requested and available, else to null. For files, the periods step as in
     * processData, in order, and listing stops once maxPathsToRetrieve entries are collected.
     */
    public Map<? extends ITINIdentifier,Date> getPossibleTinObjects(boolean includeLastWriteTime, int maxPathsToRetrieve) {
        
        DateRange timespanToUse = _timespanPreOptimized;
        if (_outputTarget == OutputTarget.dss) {
            return (DssDataObject.getGridPathsForTimeWindow(timespanToUse, _timeStepMinutes * 60000l, _gmtTimeZone, _adjustmentMethod == AdjustmentMethod.lapse, _dssOutOrFilemask, _dssPathTemplate, DssDataObject.RetrieveType.Both, includeLastWriteTime, maxPathsToRetrieve));
        }
        else if (_outputTarget == OutputTarget.file) {
            Map<TinFileObject,Date> files = new LinkedHashMap<>();
            Date d1 = new Date(timespanToUse.getStartDate().getTime());
            Date d2 = new Date();
            if (_adjustmentMethod == AdjustmentMethod.lapse) {
                d2.setTime(d1.getTime());
            }
            else {
                d2.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
            }
            while (!d2.after(timespanToUse.getEndDate())) {
                File f = createOutputFileFromMaskAndDate(_dssOutOrFilemask, d1, d2, _gmtTimeZone);
                Date d = null;
                if (includeLastWriteTime && f.exists()) {
                    d = new Date(f.lastModified());
                }
                files.put(new TinFileObject(f), d);
                if(files.size() >= maxPathsToRetrieve) {
                        break;
                }
                d1.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
                d2.setTime(d2.getTime() + _timeStepMinutes * 1000 * 60);
            }
            return(files);
        }
        else {
            return (null);
        }
    }

    /**
     * Lists outputs for the defined span that this instance did not write. For DSS only existing
     * records are returned; for files every period's file name is listed, whether or not it exists
     * on disk.
     */
    public List<ITINIdentifier> getPreExistingTinObjects(int maxPathsToRetrieve) {
        DateRange timespanToUse = _timespanPreOptimized;
        if (_outputTarget == OutputTarget.dss) {
            Map<DssDataObject, Date> existingGridPathsForTimeWindow = 
                    DssDataObject.getGridPathsForTimeWindow(timespanToUse, _timeStepMinutes*60000l, _gmtTimeZone, _adjustmentMethod == AdjustmentMethod.lapse, _dssOutOrFilemask, _dssPathTemplate, DssDataObject.RetrieveType.ExistingOnly, false, maxPathsToRetrieve);
            // should eliminate any already created by this instance.
            for (ITINIdentifier iti : _pathsCreated) {
                if (iti instanceof DssDataObject) {
                    existingGridPathsForTimeWindow.remove((DssDataObject) iti);
                }
            }
            return (new ArrayList<>(existingGridPathsForTimeWindow.keySet()));
        }
        else if (_outputTarget == OutputTarget.file) {
            Set<String> createdPaths = new HashSet<>();
            for (ITINIdentifier iti : _pathsCreated) {
                if (iti instanceof TinFileObject) {
                    createdPaths.add(((TinFileObject) iti).getFile().getAbsolutePath());
                }
            }
            
            List<ITINIdentifier> existing = new ArrayList<>();
            Date d1 = new Date(timespanToUse.getStartDate().getTime());
            Date d2 = new Date();
            StringBuilder sb2 = new StringBuilder();
            if (_adjustmentMethod == AdjustmentMethod.lapse) {
                d2.setTime(d1.getTime());
            } else {
                d2.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
            }
            while (!d2.after(timespanToUse.getEndDate())) {
                File f = createOutputFileFromMaskAndDate(_dssOutOrFilemask, d1, d2, _gmtTimeZone);
                if (!createdPaths.contains(f.getAbsolutePath())) {
                    existing.add(new TinFileObject(f));
                }
                d1.setTime(d1.getTime() + _timeStepMinutes * 1000 * 60);
                d2.setTime(d2.getTime() + _timeStepMinutes * 1000 * 60);
            }
            return (existing);
        }
        else {
            return (null);
        }
    }

    public int getTimeStepInMinutes() {
        return _timeStepMinutes;
    }
    
    public IGageInterp.OutputTarget getOutputTargetTypeBeforeOverride() {
        return _outputTargetTypeBeforeOverride;
        
    }

    public IGage2TinOptions.GridType getGridTypeBeforeOverride() {
        return _gridTypeBeforeOverride;
    }
    
    /**
     * Builds a TIN from the gage locations defined in the control file, extended by the range when extrapolation
     * outside the convex hull is enabled. Can only be run once per instance.
     *
     * @param maxPeriodsLimit not used
     * @return the gage TIN or null if an error occurred
     */
    public ITINGrid processDataForEditingOnly(int maxPeriodsLimit) {
        if (_processExecuted) {
            _errors.add(new ErrorMessage(Level.SEVERE, "cannot run MetInterp process multiple times with the same object instance."));
            return (null);
        }
        _processExecuted = true;

        // Parses, shifts coordinates to WGS84 and triangulates every registered gage, disabled
        // ones included, without reading any time series.
        processMetInterpControlFile();
        convertGagesToWGS84();
        try {
            StringBuilder sb = new StringBuilder();
            ArrayList<ITINPoint> pnts = new ArrayList<>(_gages.size());
            for (Map.Entry<DssDataObject, DssGage> entry : _gages.entrySet()) {
                pnts.add(entry.getValue().getPoint());
            }
            ITINGrid hyetographTin = new ExtrapolatedTINGrid(pnts);
            hyetographTin.triangulate(false, _cc, _cancel);
            // Extension happens only when extrapolation is on and the range is positive.
            if (_extrapolateOutsideConvexHull && _maxRangeInMeters > 0) {
                ExtendTin.extendTINGrid(hyetographTin, ExtendTin.VertexDistanceMethod.useGiven, _maxRangeInMeters, _cc);
            }
            return (hyetographTin);
        }
        catch (Exception exception) {
            _errors.add(new ErrorMessage(Level.SEVERE, "An unexpected error occurred.", exception));
            return (null);
        }
    }
    
    /**
     * Null unless parsing was asked to cache the lines.
     */
    public List<String> getControlFileContents() {
        return(_cachedControlFileContents);
    }
    
    /**
     * Zero when extrapolation is off, even if a Range entry was read.
     */
    public double getRangeValue() {
        if(_extrapolateOutsideConvexHull) {
            return(_maxRangeInMeters);
        }
        return (0.0);
    }
    
    /**
     * Writes the given lines over the control file. With saveBackupCopy, the current file is first
     * copied to .bak, overwritten each time, and to .bak.original only if that does not exist yet,
     * which keeps the first version. Any failure adds an error and returns false.
     */
    public boolean saveControlFileContents(List<String> controlFileContents, boolean saveBackupCopy,  List<ErrorMessage> errors) {
        File f = (new File(_controlFile)).getAbsoluteFile();
        if (saveBackupCopy) {
            File fbak = new File(f.getAbsolutePath() + ".bak");
            try {
                Files.copy(f.toPath(), fbak.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            } catch (Exception exception) {
                errors.add(new ErrorMessage(Level.SEVERE, "Making backup copy of file failed.", exception));
                return false;
            }
            
            fbak = new File(f.getAbsolutePath() + ".bak.original");
            if (!fbak.exists()) {
                try {
                    Files.copy(f.toPath(), fbak.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
                } catch (Exception exception) {
                    errors.add(new ErrorMessage(Level.SEVERE, "Making backup copy of the original file failed.", exception));
                    return false;
                }
            }
        }
        
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter(f));
            for (String s : controlFileContents) {
                out.println(s);
            }
            return(true);
        }
        catch (Exception exception) {
            errors.add(new ErrorMessage(Level.SEVERE, "Error modifying control file.", exception));
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception e) {
            }
        }
        return(false);
    }

    /**
     * The live map; changes made by callers affect later processing.
     */
    public Map<DssDataObject, DssGage> getGages() {
        return (_gages);
    }

    /**
     * Gage identifiers and locations in control-file order, optionally leaving out disabled gages.
     */
    public List<Entry<ITINIdentifier, ? extends ILatLonPoint>> getGageList(boolean wantDeletedGages) {
        List<Entry<ITINIdentifier, ? extends ILatLonPoint>> gages = new ArrayList<>();
        for (DssDataObject dsso : _gageListOrdered) {
            DssGage gageRef = _gages.get(dsso);
            if (wantDeletedGages == false && gageRef.getPoint().isDeleted()) {
                continue;
            }
            gages.add(new AbstractMap.SimpleEntry<ITINIdentifier, ILatLonPoint>(dsso, gageRef._point));
        }
        return (gages);
    }

    /**
     * The span processData uses, after rounding and any optimization.
     */
    public DateRange getTimespanOptimized() {
        return _timespan;
    }

    public DateRange getTimespanDefined() {
        return _timespanPreOptimized;
    }

    public boolean isTimespanErrorOccurred() {
        return _timespanErrorOccurred;
    }
    
    /**
     * This is the main access point to run this process from command line. This class controls which method of
     * computation will occur.
     *
     * The meat of the processing is done in the processData routine.
     *
     * @param args
     */
    public static void main(String[] args) {
        Level logLevel = null;
        try {
            // The root log level comes from the .level system property; if it is missing or
            // invalid, the exception is ignored and INFO is used.
            String property = System.getProperty(".level");
            logLevel = Level.parse(property.trim().toUpperCase());
            LogManager.getLogManager().getLogger("").setLevel(logLevel);
            Logger logger = Logger.getLogger("");
            // Walks up from the root logger to the first logger with a level set.
            for(; logger.getLevel() == null && logger.getParent() != null; logger = logger.getParent());
            logLevel = logger.getLevel();
        }
        catch (Exception e) {
        }
        logLevel = (logLevel == null) ? Level.INFO : logLevel;
        HecDataManager.setLogFile("metvue_dss.log");
        // Registers the TIN providers that getIOProviders later searches for a writer.
        TinProviderContainer.Initialize();
        CommandArgResults commandArgs;
        Logger logger = Logger.getLogger(GageToTin.class.getName());
        try {
            commandArgs = parseCommandLine(args);
            if (commandArgs == null) {
                return;
            }
        }
        catch (Exception ex) {
            logger.log(Level.SEVERE, "Exception while trying to process command line: " + ex.getMessage(), ex);
            return;
        }
        // Makes the command's zone, GMT as CommandArgResults builds it, the JVM default; this
        // affects SimpleDateFormat parsing of bias-grid times.
        TimeZone.setDefault(commandArgs._tz);

        // Process calculations
        GageToTin g2t;
        try {
            logger = PrivateLogger.configurePrivateLogger(commandArgs._logFile != null, commandArgs._logFile, logLevel, true, null, null, null, new MetVueSystemOutComputeLogging(), false);
        }
        catch (Exception exception) {
            logger.log(Level.SEVERE, "Could not configure logger for logging to a file.", exception);
            return;
        }

        DateRange dateRange = null;
        // A timespan is passed only when both ends were resolved from the command line; otherwise
        // the control file's times apply.
        if (commandArgs._begTime != null && commandArgs._endTime != null) {
            dateRange = new DateRange(commandArgs._begTime, commandArgs._endTime);
        }
        g2t = new GageToTin();
        g2t.prep(commandArgs._controlFile, dateRange, IGageInterp.RecomputeOptimizingType.RecomputeAll, commandArgs._dssIn, commandArgs._dssOutOrFilemask, null, commandArgs._extrapolateOutsideConvexHull, commandArgs._gridType, commandArgs._createAggregate, logger);
        g2t.run();

        // On errors, a summary of the recorded messages is logged.
        if (g2t.isErrorsEncountered()) {
            logger.log(Level.SEVERE, ErrorMessage.errorsToString(g2t.getErrors(), 10));
            return;
        }
        PrivateLogger.deconfigurePrivateLogger(logger);
    }

    /**
     * Options are case-insensitive, and each option's value is the next argument with double
     * quotes removed; an option missing its value throws. Of -sTime, -eTime and -dTime, exactly
     * zero or two must be given, and with one end plus a duration the other end is derived from
     * the duration's absolute value. -control is required, and -outFile and -dssOut may appear
     * once in total.
     */
    private static CommandArgResults parseCommandLine(String[] args) throws Exception {
        CommandArgResults commandArgResults = new CommandArgResults();

        Long deltaTime = null;
        int outFileOptCount = 0;
        for (int i = 0; i < args.length; i++) {
            switch (args[i].trim().toLowerCase()) {
                // Prints usage and returns null, so main exits without computing.
                case "-help", "-?" -> {
                    usage(args);
                    return (null);
                }
                case "-control", "-controlfile" -> {
                    i++;
                    commandArgResults._controlFile = args[i].trim().replaceAll("\"", "");
                }
                case "-btime", "-stime" -> {
                    i++;
                    commandArgResults._begTime = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                }
                case "-etime" -> {
                    i++;
                    commandArgResults._endTime = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                }
                case "-dtime" -> {
                    i++;
                    deltaTime = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                }
                case "-dssin" -> {
                    i++;
                    commandArgResults._dssIn = args[i].trim().replaceAll("\"", "");
                }
                case "-outfile", "-dssout" -> {
                    i++;
                    commandArgResults._dssOutOrFilemask = args[i].trim().replaceAll("\"", "");
                    outFileOptCount++;
                }
                case "-aggregate" -> {
                    commandArgResults._createAggregate = true;
                }
                case "-gridtype" -> {
                    i++;
                    commandArgResults._gridType = IGage2TinOptions.GridType.valueOf(args[i].trim().replaceAll("\"", "").toLowerCase());
                }
                case "-logfile" -> {
                    i++;
                    commandArgResults._logFile = args[i].trim().replaceAll("\"", "");
                }
                case "-noextrapolate" -> {
                    commandArgResults._extrapolateOutsideConvexHull = false;
                }
                case "-dialog" -> {
                    throw (new RuntimeException("Dialog option is no longer supported in command line mode. Please use MetInterp Editor in the HEC-MetVue application."));
                }
                default -> {
                    throw new Exception("[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
                }
            }
        }
        int timesDefined = 0;
        if (commandArgResults._begTime != null) {
            timesDefined++;
        }
        if (commandArgResults._endTime != null) {
            timesDefined++;
        }
        if (deltaTime != null) {
            timesDefined++;
        }

        // Example: -eTime with -dTime gives a start equal to the end minus the duration.
        if (timesDefined == 1) {
            throw new Exception("If any of the times 'sTime', 'eTime', or 'dTime' are defined, then at least two of the times must be defined");
        }
        else if (timesDefined == 3) {
            throw new Exception("Only two of the times 'sTime', 'eTime', and 'dTime' can be defined.");
        }
        else if (timesDefined == 2) {
            if (commandArgResults._begTime == null) {
                // subtract the time span from the end
                commandArgResults._begTime = new Date(commandArgResults._endTime.getTime() - Math.abs(deltaTime));
            }
            if (commandArgResults._endTime == null) {
                // add the time span to the start
                commandArgResults._endTime = new Date(commandArgResults._begTime.getTime() + Math.abs(deltaTime));
            }
        }

        // Validate input
        if (commandArgResults._controlFile == null) {
            throw new Exception("The 'control' argument must be specified.");
        }

        if (outFileOptCount > 1) {
            throw new Exception("The 'dssOut' and the 'outFile' options cannot be used at the same time and each can be specified only once at most.");
        }
        
        return (commandArgResults);
    }

    /**
     * Loads settings from a custom-TIN setup: output name, path template, projection, grid type,
     * bounds and timespan. It then rebuilds _gages from the time-series mapping, where each
     * point's array holds the DSS file at index 0 and the path at index 1. The first file becomes
     * _dssIn when none is set, and the coordinates are marked as not yet in WGS84.
     */
    public void parseFromCustomTIN(ICustomTinCreationSettings settings, ITINGrid tinGrid, String filename, String pathname, ITINProviderProjectionSettings prj) throws Exception {
        _dssOutOrFilemask = filename;
        _dssPathTemplate = pathname;
        _wkt = prj.getCoordinateConverter().getWKT();
        _gridType = settings.getOutputGridType();
        _gridBoundsLL = prj.getCustomCoord().getMinMaxBoxInGivenCoordSystem(prj.getCoordinateConverter());
        _timespan = new DateRange(settings.getStartDate(), settings.getEndDate());
        _gages.clear();
        _gagesInWGS84 = false;
        for (Entry<ITINPoint, String[]> entry : settings.getTimeSeriesMapping().entrySet()) {
            if (_dssIn == null || _dssIn.isEmpty()) {
                _dssIn = entry.getValue()[0];
            }
            DssGage gage = new DssGage();
            gage._point = entry.getKey();
            gage._tz = settings.getTimeZone();
            _gages.put(new DssDataObject(entry.getValue()[0], entry.getValue()[1], settings.getTimeZone()), gage);
        }
    }

    public MinMaxBoxLL getGridBoundsLL() {
        return (_gridBoundsLL);
    }

    /**
     * SHG and HRAP projections are derived from the cell size; other types use the stored
     * projection, falling back to geographic when none exists.
     */
    public String getWkt() {
        String retval = _wkt;
        if (IGage2TinOptions.GridType.shg.equals(_gridType)) {
            retval = StandardHydrologicGrid.getShgProjection(_gridCellSizeInMeters).getWKT();
        }
        else if (IGage2TinOptions.GridType.hrap.equals(_gridType)) {
            retval = Lfm.getLfm(_gridCellSizeInMeters).getWKT();
        }
        if (retval == null) {
            retval = new Geographic().getWKT();
        }
        return (retval);
    }

    /**
     * Reverse of parseFromCustomTIN: copies the grid type, the dates and a point-to-[file, path]
     * mapping into settings. It returns a TIN holding the gage points, the same objects as in
     * _gages, with selected metadata from md and the settings' coordinate system.
     */
    public ITINGrid addSettingsToCustomTIN(ICustomTinCreationSettings settings, ITINMetaData md) throws Exception {
        settings.setOutputGridType(_gridType);
        settings.setStartDate(_timespan.getStartDate());
        settings.setEndDate(_timespan.getEndDate());
        Map<ITINPoint, String[]> mapping = new HashMap<>();
        ITINGrid tin = new TINGrid();
        ITINMetaData myMetaData = new TINDataFileHeaderV1V2();
        myMetaData.setTitle(md.getTitle());
        myMetaData.setDataType(md.getDataType());
        myMetaData.setZUnits(md.getZUnits());
        myMetaData.setImageBegTime(md.getImageBegTime());
        myMetaData.setImageEndTime(md.getImageEndTime());
        myMetaData.setTimezoneOfDataEncoding(md.getTimezoneOfDataEncoding());
        myMetaData.setStorageToLLConverter(settings.getCoordinateSystem());
        tin.setTINMetaData(myMetaData);
        for (Entry<DssDataObject, DssGage> gage : _gages.entrySet()) {
            tin.getTinPoints().add(gage.getValue().getPoint());
            mapping.put(gage.getValue().getPoint(), new String[]{gage.getKey().getDssFileName(), gage.getKey().getDssPath()});
        }
        settings.setTimeSeriesMapping(mapping);
        return (tin);
    }

    /**
     * Values gathered by parseCommandLine for main.
     */
    private static class CommandArgResults {

        static String[] DateFormats = new String[]{"ddMMMyyyy,HHmmss", "ddMMMyyyy,HHmmss", "yy/MM/dd,HH:mm:ss", "yyyy/MM/dd,HH:mm:ss"};
        String _controlFile = null;
        String _dssIn = null;
        String _dssOutOrFilemask = null;
        IGage2TinOptions.GridType _gridType = null;
        Date _begTime = null;
        Date _endTime = null;
        boolean _extrapolateOutsideConvexHull = true;
        String _logFile = null;
        boolean _createAggregate = false;
        /**
         * Always GMT; main makes it the JVM default zone.
         */
        TimeZone _tz = TimeZone.getTimeZone("GMT");
    }

    /**
     * One gage as read from the control file: its location, optional elevation, DSS location, time
     * zone and datum, plus the bias state set during processing and the line range of its block,
     * exposed through getters.
     */
    public class DssGage {

        private ITINPoint _point = new TINPoint();
        private double _elevationInMeters = Double.NaN;
        private DssDataObject _dssLoc = null;
        private TimeZone _tz = TimeZone.getTimeZone("GMT");
        private double _radiusMeters = Float.MAX_VALUE;
        private String _description = null;
        private Datum _datum = Datum.nad27;
        private Triangle _biasTriangle = null;
        private double _biasValue = Double.NaN;
        private boolean _gageIsBiased = false;
        private TimeSeriesContainer _timeSeries = null;
        private boolean _gageLLWasInDMS = false;
        private boolean _modified = false;
        private int _lineIndexBegInFile = -1;
        private int _lineIndexEndInFile = -1;

        /**
         * Lets the next bias pass divide this gage's series again with a new grid.
         */
        public void resetBias() {
            _biasTriangle = null;
            _biasValue = Double.NaN;
            _gageIsBiased = false;            
        }
        
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            String lineEnd = System.getProperty("line.separator");
            sb.append("Point: ").append(_point).append(lineEnd);
            sb.append("Elevation: ").append(Double.isNaN(_elevationInMeters) ? "Undefined" : _elevationInMeters);
            sb.append("Dss File/Path: ").append(_dssLoc).append(lineEnd);
            sb.append("Datum: ").append(_datum.toString().toUpperCase()).append(lineEnd);
            sb.append("TimeZone: ").append(_tz.toString()).append(lineEnd);
            sb.append("Effective Radius: ").append(_radiusMeters).append(lineEnd);
            sb.append("Bias Triangle: ").append(_biasTriangle).append(lineEnd);
            if (_description != null) {
                sb.append("Description:").append(_description).append(lineEnd);
            }
            return (sb.toString());
        }

        public ITINPoint getPoint() {
            return _point;
        }

        public double getElevationInMeters() {
            return _elevationInMeters;
        }

        public DssDataObject getDssLoc() {
            return _dssLoc;
        }

        public TimeZone getTz() {
            return _tz;
        }

        public double getRadiusMeters() {
            return _radiusMeters;
        }

        public String getDescription() {
            return _description;
        }

        public Datum getDatum() {
            return _datum;
        }

        public Triangle getBiasTriangle() {
            return _biasTriangle;
        }

        public double getBiasValue() {
            return _biasValue;
        }

        public boolean isGageIsBiased() {
            return _gageIsBiased;
        }

        public TimeSeriesContainer getTimeSeries() {
            return _timeSeries;
        }

        public boolean isGageLLWasInDMS() {
            return _gageLLWasInDMS;
        }

        public boolean isModified() {
            return _modified;
        }

        public int getLineIndexBegInFile() {
            return _lineIndexBegInFile;
        }

        public int getLineIndexEndInFile() {
            return _lineIndexEndInFile;
        }
    }

    /**
     * Prints the usage text stored as a resource.
     */
    private static void usage(String[] args) {
        Usage.usage("hec/metvue/base/resources/GageToTin.usage");
    }

    /**
     * Outcome of a rebias pass: whether it succeeded, and whether any output point changed between
     * Active and OutOfBounds.
     */
    private class BiasResult {

        boolean _success = false;
        boolean _retriangulate = false;
    }

    /**
     * Maps each time range to the bias grid used in it. With one grid, a single entry keyed by a
     * range built from the current time holds _elevationGridId. With dated grids, each range runs
     * from the previous end date to this one, and the first range is zero-length at its own date.
     * Example: ends of 06:00 and 12:00 give [06:00, 06:00] and [06:00, 12:00].
     */
    public NavigableMap<DateRange, ITINIdentifier> getAdjustmentIdMap() {
        NavigableMap<DateRange, ITINIdentifier> retval = new TreeMap<>();
        if (_adjustedGridPathByDate.isEmpty()) {
            retval.put(new DateRange(new Date(), new Date()), _elevationGridId);
        }
        else {
            Date prevDate = null;
            for (Entry<Date,String> entry : _adjustedGridPathByDate.entrySet()) {
                if (prevDate == null) {
                    prevDate = entry.getKey();
                }
                retval.put(new DateRange(prevDate, entry.getKey()),  new DssDataObject(_elevationGridId.getDssFileName(), entry.getValue(), _gmtTimeZone));
                prevDate = entry.getKey();
            }
        }
        return(retval);
    }
    
    public double getLapseDegCPerMeterConst() {
        return(_lapseDegCPerMeterConst);
    }

}
