/*
 * Turns TINs or TIN identifiers into one time series per polygon or point shape. Each ordinate is
 * the shape's averaged TIN value for one image time range. runWithTinList resolves each object to
 * a grid, reading identifiers with the previous grid offered for reuse; runWithTin filters by the
 * inclusion date pairs and splits multi-image grids. computeAveragesAndAddRangeValue gets overlap
 * containers from BasinComps and PointGeometryUtil, and addRangeValue folds them into keyed
 * containers kept in first-seen order. Results persist across runs until reset, the cancel flag is
 * checked between TINs and relayed through status events, and applyDataExtension pads every series
 * afterwards.
 */
package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps.COMPUTATIONMETHOD;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinOperation;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.PointGeometryUtil;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.IErrorTrackingTaskCancel;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions.HyetographSaveType;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid.GridType;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.DataExtensionParameters;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HyetographCreator creates HyetographContainers for various GIS polygons over the course of the TIN
 */
public class HyetographCreator implements IErrorTrackingTaskCancel, Runnable, IStatusChangeListener {

    /**
     * Event name set on _statusEvent at the start of a run and again when a grid's sub-images are
     * stepped through.
     */
    private static String PROCESSINGTIN = "Processing TIN";
    /**
     * Receivers of sendStatusEvent, in registration order; addStatusEventListener keeps each
     * listener in the list at most once.
     */
    private final ArrayList<IStatusChangeListener> _statusListeners
            = new ArrayList<>();
    /**
     * Messages gathered by runWithTinList and cleared at its start. getErrors and runWithTinList
     * return this same live list, which can also hold informational skip messages.
     */
    private final List<String> _errors = new ArrayList<>();
    /**
     * Hyetograph keys in the order addRangeValue first saw them; the index-based and ordered
     * getters read through this because the HashMap below keeps no order.
     */
    private final List<String> _userOrderedKeys = new ArrayList<>();
    /**
     * One accumulating container per shape, keyed by map identifier and map object id (see
     * getKey); filled only by addRangeValue.
     */
    private final Map<String, PolygonTinHyetographContainer> _hyetographs = new HashMap<>();
    /**
     * Data sets of the current run. ITINGrid objects are used as given and ITINIdentifier objects
     * are read; an object of any other type yields no grid.
     */
    private final List<Object> _tinObjects = new ArrayList<>();
    private final List<IVectorDataReader> _polygonFiles;
    private String _unitsRequested;
    private final ReadConstraints _readConstraints;
    private HyetographSaveType _hyetographSaveType;
    private boolean _excludeNonPolygonData;
    private final TinComputationEvent _statusEvent = new TinComputationEvent(this);
    /**
     * Flat list of begin/end dates: for even i, element i is a begin and i + 1 its end. With fewer
     * than two elements runWithTin computes every image, and a trailing odd element is never read.
     */
    private final List<Date> _polygonComputationInclusionDatePairs;
    /**
     * Computes polygon overlaps for getPolygonOverlapContainers; only the full constructor
     * registers this object as its status listener.
     */
    private final BasinComps _basinComps = new BasinComps();
    private final PointGeometryUtil pointGeometryUtil = new PointGeometryUtil();
    private ICoordinateConversion _cc;
    /**
     * Grid from the last processed TIN in runWithTinList, handed to the reader as the grid to
     * reuse when the next identifier is read; set to null when the run ends and on reset.
     */
    private ITINGrid _cachedTinGrid = null;
    /**
     * Point cache for the coordinate conversion, cleared whenever a discrete sub-image yields a
     * new grid object so points cached for the earlier grid are not reused.
     */
    private ConvertedPointCache _convertedPointCache = null;
    private final IMapPanel _mapPanelForDebug;
    /**
     * Cancel request, atomic so that a cancelTask call from another thread is seen by the thread
     * in run. It is checked after each TIN, passed to the TIN reader and forwarded to incoming
     * status events.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    /**
     * When true, regular XY, regular and irregular grids use the GridCellAvg method in
     * computeAveragesAndAddRangeValue; every other case uses TINSurface.
     */
    private boolean _computeBasinAverageUsingGridCellAvgForGriddedData;
    private final LogSourceIdentifier _logSource;
    private final TinOperation _tinOperator;
    /**
     * Padding settings for applyDataExtension, which returns at once while this is null.
     */
    private DataExtensionParameters _dataExtensionParameters;

    // creates a HyetographCreator with default settings for the given polygon files
    public HyetographCreator(final List<IVectorDataReader> polygonFiles) {
        // The settable defaults here match the ones reset restores. Unlike the full constructor,
        // this one starts with no TIN objects and does not register with _basinComps, so its
        // progress events are not relayed.
        _polygonFiles = polygonFiles;
        _computeBasinAverageUsingGridCellAvgForGriddedData = true;
        _polygonComputationInclusionDatePairs = new ArrayList<>();
        _excludeNonPolygonData = true;
        _hyetographSaveType = HyetographSaveType.DepthFromIntersectedArea;
        _unitsRequested = null;
        _readConstraints = null;
        _cc = null;
        _mapPanelForDebug = null;
        _logSource = null;
        _tinOperator = null;
    }

    /**
     * Same as the full constructor with no debug map panel and no TIN operation.
     */
    public HyetographCreator(final List<Object> tinObjects,
            final List<IVectorDataReader> polygonFiles,
            final String unitsRequested,
            final ReadConstraints readConstraints,
            final HyetographSaveType hyetographSaveType,
            final boolean excludeNonPolygonData,
            final List<Date> polygonComputationInclusionDatePairs,
            final ICoordinateConversion cc,
            final boolean computeBasinAverageUsingGridCellAvgForGriddedData,
            final LogSourceIdentifier logSource) {
        this(tinObjects, polygonFiles, unitsRequested, readConstraints,
                hyetographSaveType, excludeNonPolygonData, polygonComputationInclusionDatePairs,
                cc, null, computeBasinAverageUsingGridCellAvgForGriddedData, logSource, null);
    }

    /**
     * Create a new HyetographCreator
     *
     * @param tinObjects - data sets (TINs, Cascades) to process
     * @param polygonFiles - polygon files to construct hyetographs for and
     * write to data source
     * @param unitsRequested - units desired for completed hyetographs
     * (e.g. IN or CMS)
     * @param readConstraints - the constraints to use if data needs to be read
     * @param hyetographSaveType - either depth from intersected area or depth
     * from total area
     * @param excludeNonPolygonData - should data not included in a polygon data
     * set be excluded
     * @param polygonComputationInclusionDatePairs - ranges of data that should
     * be included in the computations detemined by all other parameters
     * @param cc - coordinate conversion to use for any polygon data sets that
     * are not in the native projection. null can be passed in if all data is in
     * native projection
     * @param mapPanelForDebug - map to draw on for debug
     * @param computeBasinAverageUsingGridCellAvgForGriddedData - true will
     * trigger the application of a grid cell average hyetograph
     * @param logSource - source identifier used for logging
     * @param operator - operation applied to each TIN before processing; may be null
     */
    public HyetographCreator(final List<Object> tinObjects,
            final List<IVectorDataReader> polygonFiles,
            final String unitsRequested,
            final ReadConstraints readConstraints,
            final HyetographSaveType hyetographSaveType,
            final boolean excludeNonPolygonData,
            final List<Date> polygonComputationInclusionDatePairs,
            final ICoordinateConversion cc,
            final IMapPanel mapPanelForDebug,
            final boolean computeBasinAverageUsingGridCellAvgForGriddedData,
            final LogSourceIdentifier logSource,
            final TinOperation operator) {

        // The objects are copied into this object's own list, so later changes to the caller's
        // list do not affect a run; null gives an empty list.
        if (tinObjects != null) {
            _tinObjects.addAll(tinObjects);
        }
        _polygonFiles = polygonFiles;
        _unitsRequested = unitsRequested;
        _readConstraints = readConstraints;
        _hyetographSaveType = hyetographSaveType;
        _excludeNonPolygonData = excludeNonPolygonData;
        // A null list becomes an empty mutable one, since reset and
        // setPolygonComputationInclusionDatePairs clear it. A non-null list is kept as given, so
        // those calls also change the caller's list.
        _polygonComputationInclusionDatePairs = polygonComputationInclusionDatePairs == null
                ? new ArrayList<>() : polygonComputationInclusionDatePairs;
        // Progress events from BasinComps come back through StatusChanged, which relays them to
        // this object's listeners.
        _basinComps.addStatusEventListener(this);
        _cc = cc;
        _mapPanelForDebug = mapPanelForDebug;
        _computeBasinAverageUsingGridCellAvgForGriddedData
                = computeBasinAverageUsingGridCellAvgForGriddedData;
        _logSource = logSource;
        _tinOperator = operator;
    }

    /**
     * Only sets the flag; work in progress stops at the next point that checks it, such as the end
     * of the current TIN in runWithTinList.
     */
    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
    }

    public boolean isTaskCancelled() {
        return _cancel.get();
    }

    /**
     * Get the list of errors
     */
    public List<String> getErrors() {
        return _errors;
    }

    public boolean isComputeBasinAverageUsingGridCellAvgForGriddedData() {
        return _computeBasinAverageUsingGridCellAvgForGriddedData;
    }

    /**
     * Relays an inner progress event by borrowing _statusEvent: the name is replaced and the inner
     * message appended, e.g. outer "Processing TIN 2 of 5" and inner M are sent as those two lines
     * joined by CR LF. The original name and message are put back afterwards, so the next inner
     * event is appended to the outer text and not to the previous inner one. A pending cancel, or
     * a listener cancelling the relayed event, requests cancellation of the inner event.
     */
    @Override
    public void StatusChanged(final ICancellableEvent cancellableEvent) {
        if (_cancel.get()) {
            cancellableEvent.requestCancel(true);
        }
        if (cancellableEvent instanceof IProgressEvent) {
            IProgressEvent progressEvent = (IProgressEvent) cancellableEvent;
            final String origEventName = _statusEvent.getEventName();
            final String origProgressMessage = _statusEvent.getProgressMessageToDisplay();
            _statusEvent.setEventName(progressEvent.getEventName());
            _statusEvent.setProgressMessageToDisplay(origProgressMessage + "\r\n" + progressEvent.getProgressMessageToDisplay());
            if (sendStatusEvent(_statusEvent)) {
                cancellableEvent.requestCancel(true);
            }
            _statusEvent.setEventName(origEventName);
            _statusEvent.setProgressMessageToDisplay(origProgressMessage);
        }
    }

    /**
     * Works on a copy because runWithTinList clears _tinObjects before copying its argument in;
     * passing _tinObjects itself would empty it first. Padding runs once, after all TINs.
     */
    @Override
    public void run() {
        ArrayList<Object> tinObjectsCopy = new ArrayList<>(_tinObjects);
        runWithTinList(tinObjectsCopy);
        applyDataExtension();
    }

    /**
     * extends all hyetographs to the specified start and end date with the
     * specified value, using the time step of the first hyetograph
     */
    public void applyDataExtension() {
        if (_dataExtensionParameters == null) {
            return;
        }

        // The time step is derived from the first hyetograph in key order, which needs at least
        // two ordinates for the instantaneous case below.
        if (getHyetographCount() <= 0 || getHyetographContainer(0).getValues().size() <= 1) {
            return;
        }

        // last() and lower(last) give the latest ordinate and the one just before it.
        RangeValue last = getHyetographContainer(0).getValues().last();
        long interval = last.getTimeSpanInMs();
        long timeStep = interval; // special 0 value for interval
        // Instantaneous data has a zero span, so the step becomes the gap between the last two
        // start times, e.g. starts at 05:00 and 06:00 give one hour.
        if (timeStep <= 0) {
            timeStep = last.getStartDate().getTime() - getHyetographContainer(0).getValues().lower(last).getStartDate().getTime();
        }
        if (timeStep <= 0) {
            Logger.getLogger(HyetographCreator.class.getName()).log(Level.WARNING, "Unable to extend hyetograph because the time step could not be determined.");
            return;
        }

        // Each series is padded with either the configured default value or its own latest value,
        // added through addValueIfNonExistant rather than addValue.
        for (Map.Entry<String, PolygonTinHyetographContainer> entry : getHyetographs().entrySet()) {
            double value = _dataExtensionParameters.getDefaultValue();
            if (_dataExtensionParameters.isCarryForwardLastValue()) {
                value = entry.getValue().getValues().last().getValue();
            }
            // The loop runs while the date is before the extension end. Instantaneous data
            // (interval 0) is stamped at the step end, so the end instant still gets an
            // ordinate. Example: start 00:00, end 02:00, step 1 h gives values at 01:00 and 02:00.
            for (Date date = _dataExtensionParameters.getExtensionStart();
                    date.before(_dataExtensionParameters.getExtensionEnd());) {
                // For period data each new ordinate spans [date, date + step], e.g. start 00:00,
                // end 02:00 and a one hour step give 00:00-01:00 and 01:00-02:00.
                Date endDate = new Date(date.getTime() + timeStep);
                if (interval == 0) {
                    date = endDate;
                }
                RangeValue rv = new RangeValue(value, date, endDate);
                entry.getValue().addValueIfNonExistant(rv);

                date = endDate;
            }
        }
    }

    /**
     * Process the given TIN objects with the specified polygon files
     */
    public List<String> runWithTinList(final List<Object> tinObjects) {
        // _errors and _tinObjects are reset for this run, but hyetographs from earlier runs stay
        // and receive the new ordinates until reset is called.
        _errors.clear();
        _tinObjects.clear();
        _tinObjects.addAll(tinObjects);

        BasinComps basinComps = new BasinComps();
        basinComps.addStatusEventListener(this);

        // First event: progress 0 of the number of data sets.
        _statusEvent.setEventName(PROCESSINGTIN);
        _statusEvent.setMaxIndex(_tinObjects.size());
        _statusEvent.setCurrentIndex(0);
        sendStatusEvent(_statusEvent);

        for (int i = 0; i < _tinObjects.size(); i++) {
            _statusEvent.setProgressMessageToDisplay("Processing TIN " + (i + 1) + " of " + _tinObjects.size());
            _statusEvent.setCurrentIndex(i);
            sendStatusEvent(_statusEvent);
            // The true argument keeps each grid in _cachedTinGrid for reuse when the next
            // identifier is read. A failure in one TIN is recorded and the loop moves on to the
            // next.
            _errors.addAll(runWithTin(_tinObjects.get(i), true));
            // Restores the maximum index, which runWithTin replaces with the sub-image count when
            // it steps through a multi-image grid.
            _statusEvent.setMaxIndex(_tinObjects.size());
            // Checked between TINs; inside a TIN, cancellation reaches only the reader and the
            // relayed status events.
            if (_cancel.get()) {
                break;
            }
        }
        // The reuse grid does not outlive the run.
        _cachedTinGrid = null;
        return _errors;
    }

    /**
     * Resolves the object to a grid and processes it. Any exception from reading or computing is
     * logged and its message returned instead of thrown, so one bad data set does not end the run.
     */
    private List<String> runWithTin(final Object tinObject, final boolean cacheTinGrid) {
        List<String> errors = new ArrayList<>();
        ITINGrid tinGrid;
        try {

            tinGrid = getTinGridForProcessing(tinObject, errors);

            if (tinGrid != null) {
                // The first call creates a cache only if none exists and a conversion is set. The
                // field then takes whatever ConvertedPointCache.getCache returns for this
                // conversion and grid, and that is the cache cleared between sub-images.
                initializeConvertedPointCache(tinGrid);
                _convertedPointCache = ConvertedPointCache.getCache(_cc, tinGrid);

                if (cacheTinGrid) {
                    _cachedTinGrid = tinGrid;
                }
                errors.addAll(this.runWithTin(tinGrid));
            }
        } catch (Exception exception) {
            MetVueLogger.log(
                    getClass().getName(),
                    _logSource,
                    Level.SEVERE,
                    "Error in hyetograph creation",
                    exception);
            errors.add(exception.getMessage());
        }
        return errors;
    }

    /**
     * Returns the grid to process, or null with a reason in errors (none for an object that is
     * neither grid nor identifier). With inclusion date pairs, an identifier's header is read
     * first and the full data only when the header's time range overlaps a pair, so data sets with
     * nothing to compute are not loaded.
     */
    private ITINGrid getTinGridForProcessing(Object tinObject, List<String> errors) throws Exception {
        ITINGrid tinGrid = null;
        if (tinObject instanceof ITINGrid) {
            tinGrid = (ITINGrid) tinObject;
        } else if (tinObject instanceof ITINIdentifier) {
            // The grid from the previous TIN is offered to the reader for reuse.
            tinGrid = _cachedTinGrid;
            // if we need to inspect data set header before we read the data
            if (!_polygonComputationInclusionDatePairs.isEmpty()) {
                Class<? extends ITINProvider> tinProviderClass = null;
                if (tinGrid != null) {
                    // The header read requests the provider class that produced the previous grid,
                    // or null when there is no previous grid.
                    tinProviderClass = tinGrid.getTINMetaData().getTINProviderClass();
                }
                TinReadOptions options = TINFactory.getTinReadOptions(_logSource, _unitsRequested, false, false, _readConstraints);
                options.setRequestedClass(tinProviderClass);
                ITINMetaData tinHeader = TINFactory.readTINHeader(options, (ITINIdentifier) tinObject, null);
                if (tinHeader != null) {
                    ITINGrid reusableTinGrid = tinGrid;
                    tinGrid = null;
                    // Overlap is inclusive at both ends: image 01:00-02:00 and pair 02:00-03:00
                    // overlap because 01:00 <= 03:00 and 02:00 >= 02:00. The first overlapping
                    // pair triggers the full read and ends the loop.
                    for (int i = 0; i < _polygonComputationInclusionDatePairs.size() - 1; i += 2) {
                        if (tinHeader.getImageBegTime().getTime() <= _polygonComputationInclusionDatePairs.get(i + 1).getTime()
                                && tinHeader.getImageEndTime().getTime() >= _polygonComputationInclusionDatePairs.get(i).getTime()) {

                            options = TINFactory.getTinReadOptions(_logSource, _unitsRequested, true, true, _readConstraints);
                            tinGrid = TINFactory.readTINObject(options, (ITINIdentifier) tinObject, reusableTinGrid, null, _cancel);
                            if (tinGrid == null) {
                                errors.add(tinObject.toString() + " is not a valid TIN.");
                            }
                            break;
                        }
                    }
                    // No grid and no error means no pair overlapped. The skip message goes into
                    // errors as well as the log, so callers see it in the returned list.
                    if (tinGrid == null && errors.isEmpty()) {
                        // inform user that desired hyetograph data ordinates already exist, so we aren't even reading the data
                        MetVueLogger.log(
                                getClass().getName(),
                                _logSource,
                                Level.INFO,
                                "Skipping hyetograph processing for time period "
                                + tinHeader.getImageBegTime() + " through " + tinHeader.getImageEndTime() + ". All hyetograph ordinates already exist.");
                        errors.add("Skipping hyetograph processing for time period "
                                + tinHeader.getImageBegTime() + " through " + tinHeader.getImageEndTime() + ". All hyetograph ordinates already exist.");
                    }
                } else {
                    errors.add(tinObject.toString() + " is not a valid TIN.");
                }
            } else {
                TinReadOptions options = TINFactory.getTinReadOptions(_logSource, _unitsRequested, true, true, _readConstraints);
                tinGrid = TINFactory.readTINObject(options, (ITINIdentifier) tinObject, tinGrid, null, _cancel);
            }
        }

        // When the grid's units equal Units.getBestMatch of the requested string, the metadata and
        // grid are relabelled with the requested string itself, so output carries the name the
        // caller asked for.
        if (tinGrid != null && tinGrid.getGridZUnits().equals(Units.getBestMatch(_unitsRequested))) {
            tinGrid.getTINMetaData().setZUnits(_unitsRequested);
            tinGrid.setGridZUnits(_unitsRequested);
        }

        // The operation runs on every grid this method returns, whether it was passed in or read.
        if (_tinOperator != null) {
            _tinOperator.apply(tinGrid);
        }
        return tinGrid;
    }

    /**
     * Skips the grid when its time range overlaps no inclusion pair. It steps through sub-images
     * when the metadata reports more than one discrete image, and otherwise computes one ordinate
     * per shape over the grid's whole time range. Exceptions are logged and returned as messages.
     */
    public List<String> runWithTin(final ITINGrid tinGrid) {
        ConvertedPointCache.getCache(_cc, tinGrid);

        final List<String> errors = new ArrayList<>();

        try {
            Date imageBeg = tinGrid.getTINMetaData().getImageBegTime();
            Date imageEnd = tinGrid.getTINMetaData().getImageEndTime();
            // Fewer than two date elements means no filter, so every image is computed.
            boolean compute = _polygonComputationInclusionDatePairs.size() <= 1;

            for (int i = 0; i < _polygonComputationInclusionDatePairs.size() - 1; i += 2) {
                if (imageBeg.getTime() <= _polygonComputationInclusionDatePairs.get(i + 1).getTime()
                        && imageEnd.getTime() >= _polygonComputationInclusionDatePairs.get(i).getTime()) {
                    compute = true;
                    break;
                }
            }

            if (compute) {
                if (tinGrid instanceof IDiscreteImageProvider && tinGrid.getTINMetaData() instanceof IDiscreteMetaDataProvider
                        && ((IDiscreteMetaDataProvider) tinGrid.getTINMetaData()).getDiscreteImageCount() > 1) {
                    IDiscreteImageProvider tinGridImageProvider = (IDiscreteImageProvider) tinGrid;
                    IDiscreteMetaDataProvider tinMetaData = (IDiscreteMetaDataProvider) tinGrid.getTINMetaData();
                    int end = tinMetaData.getDiscreteImageCount();
                    _statusEvent.setEventName(PROCESSINGTIN);
                    _statusEvent.setMaxIndex(end);
                    _statusEvent.setCurrentIndex(0);
                    sendStatusEvent(_statusEvent);

                    ITINGrid newTinGrid = null;
                    List<PolygonTinOverlapContainer> polygonOverlapContainersLast = null;
                    // Values of the last sub-image actually computed, and its overlap results,
                    // used to detect repeated images.
                    double[] lastValueSet = null;
                    // The compute flag is reset for each sub-image, so only sub-images that
                    // overlap a pair are computed.
                    for (int subImageIndex = 0; subImageIndex < end; subImageIndex++) {
                        _statusEvent.setProgressMessageToDisplay("Processing sub-interval TIN " + (subImageIndex + 1) + " of " + end);
                        _statusEvent.setCurrentIndex(subImageIndex);
                        sendStatusEvent(_statusEvent);
                        imageBeg = tinMetaData.getStartTimeOfImage(subImageIndex);
                        imageEnd = tinMetaData.getEndTimeOfImage(subImageIndex);
                        compute = _polygonComputationInclusionDatePairs.size() <= 1;
                        for (int j = 0; j < _polygonComputationInclusionDatePairs.size() - 1; j += 2) {
                            if (imageBeg.getTime() <= _polygonComputationInclusionDatePairs.get(j + 1).getTime()
                                    && imageEnd.getTime() >= _polygonComputationInclusionDatePairs.get(j).getTime()) {
                                compute = true;
                                break;
                            }
                        }

                        if (compute) {
                            double[] thisValueSet = tinGridImageProvider.getImageValueArray(subImageIndex);
                            // An image whose value array equals the last computed one gives the
                            // same averages, so the previous overlap results are copied with this
                            // image's dates instead of recomputing geometry. Skipped sub-images do
                            // not change the comparison base.
                            if (lastValueSet != null && polygonOverlapContainersLast != null && Arrays.equals(thisValueSet, lastValueSet)) {

                                List<PolygonTinOverlapContainer> polygonOverlapContainers = new ArrayList<>();

                                // identical values: reuse the previous overlap results for this time range
                                for (PolygonTinOverlapContainer ptoc : polygonOverlapContainersLast) {
                                    PolygonTinOverlapContainer ptocNew = new PolygonTinOverlapContainer(ptoc);
                                    ptocNew.setStartDate(imageBeg);
                                    ptocNew.setEndDate(imageEnd);
                                    addRangeValue(ptocNew, imageBeg, imageEnd);
                                }

                            } else {
                                lastValueSet = thisValueSet;
                                ITINGrid lastTinGrid = newTinGrid;
                                // The previous sub-image grid is passed to getDiscreteImage, which
                                // may return it again; the identity check below decides whether
                                // cached points are cleared.
                                newTinGrid = tinGridImageProvider.getDiscreteImage(subImageIndex, newTinGrid);

                                // if the new grid is a different object than the old grid, we can assume the values have changed
                                if (_convertedPointCache != null && lastTinGrid != newTinGrid) {
                                    _convertedPointCache.clear();
                                }

                                List<PolygonTinOverlapContainer> polygonOverlapContainers = computeAveragesAndAddRangeValue(newTinGrid, imageBeg, imageEnd);
                                polygonOverlapContainersLast = polygonOverlapContainers;
                            }
                        }
                    }
                } else {
                    // A single image covers the whole data set time range.
                    computeAveragesAndAddRangeValue(tinGrid, imageBeg, imageEnd);
                }
            } else {
                MetVueLogger.log(
                        getClass().getName(),
                        _logSource,
                        Level.INFO,
                        "Skipping hyetograph processing for time period " + imageBeg + " through " + imageEnd + ". All hyetograph ordinates already exist.");
            }
        } catch (Exception exception) {
            MetVueLogger.log(
                    getClass().getName(),
                    _logSource,
                    Level.SEVERE,
                    "Error in hyetograph creation",
                    exception);
            errors.add(exception.getMessage());
        }
        return errors;
    }

    /**
     * Adds one ordinate per shape for the given range and returns the overlap containers used. A
     * multi-image grid is stepped through like runWithTin, but compute is set from the passed
     * range and never reset to false. After the first overlap, every later sub-image is computed.
     * The method returns the last computed results, or null when none were computed.
     */
    public List<PolygonTinOverlapContainer> computeAveragesAndAddRangeValue(final ITINGrid tinGrid, Date imageBeg, Date imageEnd) throws Exception {
        if (tinGrid instanceof IDiscreteImageProvider && tinGrid.getTINMetaData() instanceof IDiscreteMetaDataProvider
                && ((IDiscreteMetaDataProvider) tinGrid.getTINMetaData()).getDiscreteImageCount() > 1) {
            boolean compute = _polygonComputationInclusionDatePairs.size() <= 1;

            for (int i = 0; i < _polygonComputationInclusionDatePairs.size() - 1; i += 2) {
                if (imageBeg.getTime() <= _polygonComputationInclusionDatePairs.get(i + 1).getTime()
                        && imageEnd.getTime() >= _polygonComputationInclusionDatePairs.get(i).getTime()) {
                    compute = true;
                    break;
                }
            }

            IDiscreteImageProvider tinGridImageProvider = (IDiscreteImageProvider) tinGrid;
            IDiscreteMetaDataProvider tinMetaData = (IDiscreteMetaDataProvider) tinGrid.getTINMetaData();
            int end = tinMetaData.getDiscreteImageCount();

            sendStatusEvent(_statusEvent);

            ITINGrid newTinGrid = null;

            List<PolygonTinOverlapContainer> polygonOverlapContainersLast = null;
            double[] lastValueSet = null;

            for (int i = 0; i < end; i++) {
                imageBeg = tinMetaData.getStartTimeOfImage(i);
                imageEnd = tinMetaData.getEndTimeOfImage(i); 
                for (int j = 0; j < _polygonComputationInclusionDatePairs.size() - 1; j += 2) {
                    if (imageBeg.getTime() <= _polygonComputationInclusionDatePairs.get(j + 1).getTime()
                            && imageEnd.getTime() >= _polygonComputationInclusionDatePairs.get(j).getTime()) {
                        compute = true;
                        break;
                    }
                }

                if (compute) {
                    double[] thisValueSet = tinGridImageProvider.getImageValueArray(i);
                    if (lastValueSet != null && polygonOverlapContainersLast != null && Arrays.equals(thisValueSet, lastValueSet)) {

                        List<PolygonTinOverlapContainer> polygonOverlapContainers = new ArrayList<>();

                        // identical values: reuse the previous overlap results for this time range
                        for (PolygonTinOverlapContainer ptoc : polygonOverlapContainersLast) {
                            PolygonTinOverlapContainer ptocNew = new PolygonTinOverlapContainer(ptoc);
                            ptocNew.setStartDate(imageBeg);
                            ptocNew.setEndDate(imageEnd);
                            addRangeValue(ptocNew, imageBeg, imageEnd);
                        }

                    } else {
                        lastValueSet = thisValueSet;
                        ITINGrid lastTinGrid = newTinGrid;
                        newTinGrid = tinGridImageProvider.getDiscreteImage(i, newTinGrid);

                        // if the new grid is a different object than the old grid, we can assume the values have changed
                        if (_convertedPointCache != null && lastTinGrid != newTinGrid) {
                            _convertedPointCache.clear();
                        }

                        List<PolygonTinOverlapContainer> polygonOverlapContainers = computeAveragesAndAddRangeValue(newTinGrid, imageBeg, imageEnd);
                        polygonOverlapContainersLast = polygonOverlapContainers;
                    }
                }
            }
            return polygonOverlapContainersLast;
        } else {

            // Example: with the flag true a RegularGrid uses GridCellAvg; with the flag false, or
            // for a grid type outside the three listed, TINSurface is used.
            GridType gridType = tinGrid.getTINMetaData().getGridType();
            COMPUTATIONMETHOD cm = _computeBasinAverageUsingGridCellAvgForGriddedData && (gridType == GridType.RegularXYGrid || gridType == GridType.RegularGrid || gridType == GridType.IrregularGrid) ? COMPUTATIONMETHOD.GridCellAvg : COMPUTATIONMETHOD.TINSurface;
            List<PolygonTinOverlapContainer> polygonOverlapContainers = getPolygonOverlapContainers(tinGrid, cm);
            for (PolygonTinOverlapContainer ptoc : polygonOverlapContainers) {
                addRangeValue(ptoc, imageBeg, imageEnd);
            }
            return polygonOverlapContainers;
        }
    }

    /**
     * Does nothing when a cache already exists or no coordinate conversion is set.
     */
    public void initializeConvertedPointCache(ITINGrid tinGrid) {
        if (_convertedPointCache == null && _cc != null) {
            _convertedPointCache = new ConvertedPointCache(_cc, tinGrid);
        }
    }

    /**
     * Polygon overlaps come from BasinComps with the chosen method, then point shapes from
     * PointGeometryUtil are appended to that same list.
     */
    private List<PolygonTinOverlapContainer> getPolygonOverlapContainers(final ITINGrid tinGrid, final COMPUTATIONMETHOD cm) throws Exception {

        List<PolygonTinOverlapContainer> polygonOverlapContainers;
        polygonOverlapContainers = _basinComps.getPolygonGeometry(_polygonFiles, tinGrid, cm, _cc, _excludeNonPolygonData, ConvertedPointCache.getCache(_cc, tinGrid), _logSource);

        polygonOverlapContainers.addAll(pointGeometryUtil.getPointGeometryData(tinGrid, _polygonFiles, _cc));

        return polygonOverlapContainers;
    }

    /**
     * Reset the state of HyetographCreator
     */
    public void reset() {
        // Clears accumulated hyetographs and restores the settable defaults. Errors, TIN objects,
        // listeners, the cancel flag, read constraints and data extension settings are left as
        // they are.
        _hyetographs.clear();
        _userOrderedKeys.clear();
        _cachedTinGrid = null;
        _convertedPointCache = null;
        _computeBasinAverageUsingGridCellAvgForGriddedData = true;
        _polygonComputationInclusionDatePairs.clear();
        _excludeNonPolygonData = true;
        _hyetographSaveType = HyetographSaveType.DepthFromIntersectedArea;
        _unitsRequested = null;
        _cc = null;
    }

    /**
     * Folds one overlap container into the hyetograph for its shape, creating that hyetograph on
     * first sight; containers missing metadata or either geometry are ignored. avgz is the value
     * stored as this range's ordinate.
     */
    private void addRangeValue(final PolygonTinOverlapContainer ptoc, final Date startDate, final Date endDate) {
        if (ptoc.getPolygonMetaData() != null && ptoc.getTinPolyUnionGeometryData() != null && ptoc.getRawPolygonGeometryData() != null) {
            PolygonTinHyetographContainer pthc;
            String key = getKey(ptoc);
            double avgz = ptoc.getTinPolyUnionGeometryData().getAvgZ();
            // scale by the intersected share of the total area if user chose Depth from Total Area
            if (_hyetographSaveType == HyetographSaveType.DepthFromTotalArea && !ptoc.isPoint()) {
                // Example: average 2.0 over an intersected area of 40 within a raw polygon of 50
                // gives 2.0 * 40 / 50 = 1.6; point shapes are never scaled.
                avgz *= ptoc.getTinPolyUnionGeometryData().getArea() / ptoc.getRawPolygonGeometryData().getArea();
            }
            // On first sight the shape is added to both the map and the key order.
            if (!_hyetographs.containsKey(key)) {
                pthc = getPthc(ptoc);
                _userOrderedKeys.add(key);
                _hyetographs.put(key, pthc);
                // Polygon running sums start at zero because the accumulation below adds this
                // range's values; a point has no accumulation, so its raw value stays this first
                // avgz.
                pthc.getRawPolygonGeometryData().setAvgZ(ptoc.isPoint() ? avgz : 0);
                if (!ptoc.isPoint()) {
                    pthc.getTinPolyUnionGeometryData().setAvgZ(0);
                }
            } else {
                pthc = _hyetographs.get(key);
            }

            // The stored intersected area is the largest seen so far, and is replaced outright
            // when it is NaN.
            if (Double.isNaN(pthc.getTinPolyUnionGeometryData().getArea()) || pthc.getTinPolyUnionGeometryData().getArea() < ptoc.getTinPolyUnionGeometryData().getArea()) {
                pthc.getTinPolyUnionGeometryData().setArea(ptoc.getTinPolyUnionGeometryData().getArea());
            }

            // Because the stored area is already the maximum, NaN results only when this range's
            // area is more than 0.1% of the raw area below it, e.g. raw 100, stored 50, new 49.5
            // gives 0.5 / 100 = 0.005. A NaN stored area makes both tests false and is replaced at
            // the next call.
            if (!ptoc.isPoint()) {
                // transfer area. If the area differs from that of a prior time range value, set the area to NaN.
                // Areas computed on different TINs differ by rounding, so, as for the partial overlap
                // below, only a difference of more than 0.1% of the raw polygon area counts.
                if (.001 < Math.abs(pthc.getTinPolyUnionGeometryData().getArea() - ptoc.getTinPolyUnionGeometryData().getArea()) / pthc.getRawPolygonGeometryData().getArea()) {
                    pthc.getTinPolyUnionGeometryData().setArea(Double.NaN);
                }

                // Partial overlap is flagged when the intersected area falls more than 0.1% short
                // of the raw area: 99 of 100 gives 0.01 and sets it, 99.95 gives 0.0005 and does
                // not. The flag is never cleared here.
                if (.001 < ((pthc.getRawPolygonGeometryData().getArea() - pthc.getTinPolyUnionGeometryData().getArea())) / pthc.getRawPolygonGeometryData().getArea()) {
                    pthc.setPartialDataOverlap(true);
                }

                // Both averages are running sums over time ranges, the intersected one unscaled
                // and the raw one with the optional total-area scaling.
                pthc.getTinPolyUnionGeometryData().setAvgZ(pthc.getTinPolyUnionGeometryData().getAvgZ() + ptoc.getTinPolyUnionGeometryData().getAvgZ());

                pthc.getRawPolygonGeometryData().setAvgZ(pthc.getRawPolygonGeometryData().getAvgZ() + avgz);

                // Start and end dates widen to cover every range seen; a null date on either side
                // takes this container's date.
                if (pthc.getStartDate() == null || ptoc.getStartDate() == null || pthc.getStartDate().getTime() > ptoc.getStartDate().getTime()) {
                    pthc.setStartDate(ptoc.getStartDate());
                }

                if (pthc.getEndDate() == null || ptoc.getEndDate() == null || pthc.getEndDate().getTime() < ptoc.getEndDate().getTime()) {
                    pthc.setEndDate(ptoc.getEndDate());
                }
            }


            // Every call sets the output type to INVAL and adds one ordinate of avgz over
            // [startDate, endDate], for points as well as polygons.
            pthc.setOutputDataType(DssDataType.INVAL);
            pthc.addValue(new RangeValue(avgz, startDate, endDate));

        }
    }

    /**
     * Overridable factory for a new shape's container; addRangeValue stores whatever it returns.
     */
    protected PolygonTinHyetographContainer getPthc(final PolygonTinOverlapContainer ptoc) {
        return new PolygonTinHyetographContainer(ptoc);
    }

    /**
     * Example: object 7 in two different maps gives two keys, so shapes are kept distinct per map.
     */
    private String getKey(final PolygonTinOverlapContainer ptoc) {
        return ptoc.getMapIdentifier().toString() + "|" + ptoc.getMapObjectId();
    }

    public int getHyetographCount() {
        return _hyetographs.size();
    }

    /**
     * The index follows first-seen order; an out-of-range index returns null.
     */
    public IHyetographContainer getHyetographContainer(final int value) {
        if (value >= 0 && value < _userOrderedKeys.size()) {
            return (IHyetographContainer) _hyetographs.get(_userOrderedKeys.get(value));
        }
        return null;
    }

    /**
     * A new list, in first-seen order, holding the live containers.
     */
    public List<PolygonTinHyetographContainer> getOrderedHyetographContainerList() {
        List<PolygonTinHyetographContainer> retval = new ArrayList<>();
        for (String key : _userOrderedKeys) {
            retval.add(_hyetographs.get(key));
        }
        return retval;
    }

    /**
     * The live map in no particular order; the ordered getters give first-seen order.
     */
    public Map<String, PolygonTinHyetographContainer> getHyetographs() {
        return _hyetographs;
    }

    /**
     * Register an object that wishes to be notified about status of the process
     *
     * @param newListener
     */
    public void addStatusEventListener(final IStatusChangeListener newListener) {
        // Removing first keeps the listener in the list at most once, so it is not notified twice
        // per event.
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    /**
     * Stop notifying an object of status
     *
     * @param newListener
     */
    public void removeStatusEventListener(final IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * notify all listener objects of a new status value
     *
     * @param event
     * @return true if the event was cancelled by a listener
     */
    public boolean sendStatusEvent(final ICancellableEvent event) {
        // Listeners are called in order and the loop stops at the first cancellation, so later
        // listeners never see that event.
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Affects later TIN reads and the unit relabelling in getTinGridForProcessing, not containers
     * already built.
     */
    public void setOutputZUnits(final String unitsRequested) {
        _unitsRequested = unitsRequested;
    }

    /**
     * set whether depth is computed from the intersected area or from the total area
     *
     * @param hyetographSaveType
     */
    public void setHyetographSaveType(final HyetographSaveType hyetographSaveType) {
        _hyetographSaveType = hyetographSaveType;
    }

    public void setExcludeNonPolygonShapes(final boolean excludeNonPolygonData) {
        _excludeNonPolygonData = excludeNonPolygonData;
    }

    /**
     * Copies into the existing list, which may be the caller's list from the constructor; a null
     * argument makes addAll throw.
     */
    public void setPolygonComputationInclusionDatePairs(final List<Date> polygonComputationInclusionDatePairs) {
        _polygonComputationInclusionDatePairs.clear();
        _polygonComputationInclusionDatePairs.addAll(polygonComputationInclusionDatePairs);
    }

    public void setProcessDatasetAsGridCellAverage(boolean processDatasetAsGridCellAverage) {
        // Read when the computation method is chosen for each later grid.
        _computeBasinAverageUsingGridCellAvgForGriddedData = processDatasetAsGridCellAverage;
    }

    public String getOutputZUnits() {
        return _unitsRequested;
    }

    /**
     * Used for later grids; the point cache field is reassigned for each TIN in runWithTin.
     */
    public void setCoordinateConversion(ICoordinateConversion cc) {
        _cc = cc;
    }
}
