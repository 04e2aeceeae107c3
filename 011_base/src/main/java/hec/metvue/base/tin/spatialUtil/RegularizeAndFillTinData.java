/*
 * Converts a list of input TIN grids onto a regular output time step and then accounts for every
 * output step that received no data. run() takes one of two paths. Interpolation via
 * InterpolateTin is used when the output is instantaneous, or when the input is instantaneous and
 * spaced at least one output step apart. Otherwise DisAggregateTin splits inputs at least one step
 * long, and AddTin combines shorter inputs slice by slice. The identifiers written along the way
 * feed fillMissingTimeSteps, which records or writes fills into filledDateRanges, while sub-task
 * progress is relayed through sendStatusEvent scaled by _currentStage. The setters for extents,
 * shapefile and filling settings only take effect when called before run().
 */
package hec.metvue.base.tin.spatialUtil;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.DefaultValueGridBuilder;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.client.DataFillingSettings;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.temporaltransformation.filling.ClosestValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.DefaultValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FillOption;
import hec.metvue.util.temporaltransformation.filling.FillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FilledDateRange;
import hec.metvue.util.temporaltransformation.filling.FillingDateRangeContainer;
import hec.metvue.util.temporaltransformation.filling.SimpleFillOptionContainer;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.UnitConversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements ITaskCancel so a cancel request reaches the sub-tasks it creates, and
 * IStatusChangeListener so it can subscribe to those sub-tasks and rescale their progress.
 */
public class RegularizeAndFillTinData implements ITaskCancel, IStatusChangeListener {

    private final TinEditor _tinEditor;
    private final ReadConstraints _readConstraints;
    private final WriteConstraints _writeConstraints;
    private final long _timeShiftInMs;
    private final long _outputTimeStep;
    /**
     * Progress stage counter; run() resets it to 0 and increments it before each sub-task, and
     * sendStatusEvent offsets progress by 100 for each stage past the first.
     */
    private int _currentStage = 1;
    /**
     * One event object is reused for every relayed progress update, so listeners see its current
     * and message fields overwritten on each call.
     */
    TinComputationEvent _statusEvent = new TinComputationEvent(this);
    /**
     * Shared cancel flag, also handed to the TINFactory reads in filling and single-grid
     * aggregation.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    /**
     * Divisor applied to each sub-task's percent in sendStatusEvent.
     */
    private static final int NUMBEROFSTAGES = 3;
    private final Set<IStatusChangeListener> _statusListeners;
    private DisAggregateTin _deaggObject;
    private AddTin _addTin;
    private final UnitConversion.UNITFAMILY _unitFamily;
    private final ICoordinateConversion _cc;
    /**
     * Set true only at the very end of run(); the interpolation-failure and
     * header-gathering-failure paths set it false and return before filling.
     */
    private final AtomicBoolean _completedSuccessfully = new AtomicBoolean(false);
    private final IAggregationOptions _aggOpts;
    private final WriteObject _writeObject;
    private final Long _end;
    private final Long _start;
    private final ITemporalTINTransformationSettings _transformationSettings;
    private final DssDataType _outputDataType;
    private final String _outputUnits;
    private final List<ITINIdentifier> _dataObjects;
    private final LogSourceIdentifier _logIdentifier;
    /**
     * Only tested for non-null before the whole-window default fill; the grid builder there
     * receives the shapefile path, not this box.
     */
    private MinMaxBoxLL _extents = null;
    private DataFillingSettings _dataFillingSettings;
    /**
     * Accumulates ranges from the interpolation report and from fillMissingTimeSteps; nothing
     * clears it, so repeated run() calls keep adding.
     */
    private final FillingDateRangeContainer filledDateRanges = new FillingDateRangeContainer();
    private String extentsShapefile;
    /**
     * Set only when the interpolation path succeeds; it stays null on the
     * disaggregation/aggregation path.
     */
    private InterpolateTin.DataMutationReport interpolationReport;

    public RegularizeAndFillTinData(List<ITINIdentifier> dataObjects, LogSourceIdentifier logIdentifier, TinEditor tinEditor,
            String outputUnits, WriteObject writeObject, ReadConstraints readConstraints,
            WriteConstraints writeConstraints, long timeShiftMs, DssDataType outputDataType, long outputTimeStep,
            Long start, Long end, UnitConversion.UNITFAMILY unitFamily, ICoordinateConversion cc, IAggregationOptions aggOpts, ITemporalTINTransformationSettings transformationSettings) {
        _statusListeners = new HashSet<>();
        _dataObjects = dataObjects;
        _logIdentifier = logIdentifier;
        _tinEditor = tinEditor;
        _outputUnits = outputUnits;
        _writeObject = writeObject;
        _readConstraints = readConstraints;
        _writeConstraints = writeConstraints;
        _timeShiftInMs = timeShiftMs;
        _outputDataType = outputDataType;
        _outputTimeStep = outputTimeStep;
        _unitFamily = unitFamily;
        _cc = cc;
        _aggOpts = aggOpts;
        _start = start;
        _end = end;
        _transformationSettings = transformationSettings;
        // The settings object is shared with the InterpolateTin and DisAggregateTin instances
        // built later, and run() further sets its dates and interval, so those sub-tasks read
        // these values.
        _transformationSettings.setOutputDataType(_outputDataType);
        // Progress maximum is 100 plus the stage count; sendStatusEvent writes indexes into this
        // event against that maximum.
        _statusEvent.setMaxIndex(100 + NUMBEROFSTAGES);

    }

    public void setExtents(MinMaxBoxLL extents) {
        _extents = extents;
    }

    public void setExtentsShapefile(String extentsShapefile) {
        this.extentsShapefile = extentsShapefile;
    }

    public void setFillingSetting(DataFillingSettings settings) {
        _dataFillingSettings = settings;
    }

    public List<ITINIdentifier> getDataObjects() {
        return _dataObjects;
    }

    /**
     * Sets the window and interval on the shared settings, runs the chosen transformation, and
     * fills gaps; the fill step runs even when there are no inputs.
     */
    public void run() {

        _transformationSettings.setStartDate(new Date(_start));
        _transformationSettings.setEndDate(new Date(_end));
        _transformationSettings.setOutputTimeInterval(_outputTimeStep);
        // Array order is used later by getClosestIndex, whose walk stops at the first
        // non-improving neighbour, so it finds the nearest input only when the inputs are in time
        // order.
        ITINIdentifier[] dataObjectsToRead = _dataObjects.toArray(new ITINIdentifier[0]);
        long inputTimeInterval = 0;
        if (dataObjectsToRead.length > 1) {
            // Spacing is taken from the first two start times only, so even spacing is assumed;
            // for inputs starting 00:00 and 01:00 this gives 3,600,000 ms. With zero or one input
            // it stays 0.
            inputTimeInterval = dataObjectsToRead[1].getTinTimespan().getStartDate().getTime()
                    - dataObjectsToRead[0].getTinTimespan().getStartDate().getTime();
        }
        List<ITINIdentifier> idsWritten = new ArrayList<>();
        if (dataObjectsToRead.length > 0) {
            Boolean isInstInput = checkIfInputIsInstantaneous(dataObjectsToRead);
            // Null means no inputs or a mix of instantaneous and period data; the output type then
            // decides, so mixed input with a non-instantaneous output goes down the
            // disaggregate/aggregate branch.
            if (isInstInput == null) {
                isInstInput = DssDataType.INST_VAL.equals(_outputDataType);
            }

            // Starting at 0 means the first sub-task, after its increment, reports progress from
            // offset 0.
            _currentStage = 0;
            //TODO: This check might need to see if input is non-instantaneous
            if (DssDataType.INST_VAL.equals(_outputDataType) || (isInstInput && inputTimeInterval >= _outputTimeStep)) {
                //Interpolate data
                InterpolateTin _interpolateTin = this.getInterpolateObject(_logIdentifier, dataObjectsToRead);
                // Null when there are fewer than two inputs or a non-positive step; nothing is
                // written here and fillMissingTimeSteps handles every step.
                if (_interpolateTin != null) {
                    _currentStage++;
                    _interpolateTin.addStatusEventListener(this);
                    _interpolateTin.run();
                    _interpolateTin.removeStatusEventListener(this);
                    // Returning here skips the fill step entirely, so no missing or filled ranges
                    // are recorded for this run.
                    if (!_interpolateTin.isSuccessful()) {
                        _completedSuccessfully.set(false);
                        return;
                    }
                    idsWritten.addAll(_interpolateTin.getWrittenIdentifiers());
                    // Ranges already filled by interpolation are merged so callers see them
                    // alongside the ranges added by the fill step.
                    filledDateRanges.addAll(_interpolateTin.getPreprocessReport().getFilledDateRanges());
                    this.interpolationReport = _interpolateTin.getPreprocessReport();
                }

            } else {
                //Deaggregate tin
                _deaggObject = getTinDeaggregateObject(dataObjectsToRead, _logIdentifier);
                if (_deaggObject != null) {
                    _currentStage++;
                    _deaggObject.addStatusEventListener(this);
                    _deaggObject.run();
                    _deaggObject.removeStatusEventListener(this);
                    // Its written identifiers are collected without a success check, so the fill
                    // step treats whatever it wrote as present.
                    idsWritten.addAll(_deaggObject.getWrittenIdentifiers());
                }

                //Aggregate tin
                List<ITINIdentifier> aggregateList = new ArrayList<>();
                // Inputs shorter than one step are aggregated; with an hourly step a 15-minute
                // input (900,000 ms) qualifies, and so does an instantaneous one (span 0). An
                // input exactly one step long goes only to disaggregation.
                for (ITINIdentifier id : _dataObjects) {
                    if (id.getTinTimespan().getTimeSpanInMs() < _outputTimeStep) {
                        aggregateList.add(id);
                    }
                }
                if (aggregateList.size() >= 1) {
                    try {
                        _currentStage++;
                        // Stored in the field so cancelTask can reach it and
                        // aggregateTINImagesWithinTimeStep can use it to combine several grids.
                        _addTin = new AddTin(_logIdentifier);
                        _addTin.addStatusEventListener(this);
                        List<AddTin.TinHeaderContainer> tinHeaderList = _addTin.gatherHeaders(aggregateList.toArray(new ITINIdentifier[0]), true, _readConstraints);
                        _currentStage++;
                        // Aggregation catches per-slice failures itself, and the error list passed
                        // here is a fresh one that nothing reads afterwards.
                        aggregateTINImagesForTimeStepAndSave(tinHeaderList, _unitFamily, true, AddTin.TRNCombineOption.Union,
                                _readConstraints, _writeConstraints, _cc, _outputTimeStep, idsWritten, new ArrayList<>());
                        _addTin.removeStatusEventListener(this);
                    } catch (Exception ex) {
                        // Reached mainly when header gathering throws; the fill step is skipped.
                        Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.SEVERE, "Unable to get tin file headers", ex);
                        _completedSuccessfully.set(false);
                        return;
                    }

                }

            }
        }
        // Runs on both branches and with an empty input list, in which case the template
        // identifier below is null.
        fillMissingTimeSteps(dataObjectsToRead, idsWritten);
        _completedSuccessfully.set(true);
    }

    /**
     * Works out which expected output steps were not written and, depending on the filling
     * settings, records them as missing, copies the nearest input grid, or writes a
     * constant-valued grid.
     */
    private void fillMissingTimeSteps(ITINIdentifier[] dataObjectsToRead, List<ITINIdentifier> idsWritten) {
        ITINIdentifier id = null;
        if (dataObjectsToRead.length > 0) {
            id = dataObjectsToRead[0];
        }
        // The expected output steps come from the shared settings, using the first input as a
        // template.
        List<ITINIdentifier> ids = _transformationSettings.getOutputIdentifiers(_writeObject._providerWriteSettings,
                id, _writeConstraints.getTzOverrideForWrite(), DssDataType.INST_VAL.equals(_outputDataType));
        // Without filling nothing is written; each expected step missing from idsWritten, matched
        // by identifier equality, is only recorded as MISSING.
        if (_dataFillingSettings == null || DataFillingSettings.DataFillOptions.NO_FILLING.equals(_dataFillingSettings.getFillOption())) {
            //TODO: handle filling range edges when DssFill is used
            for (ITINIdentifier identifier : ids) {
                if (idsWritten.contains(identifier)) {
                    continue;
                }
                filledDateRanges.add(new FilledDateRange(new SimpleFillOptionContainer(FillOption.MISSING), identifier.getTinTimespan().getStartDate(), identifier.getTinTimespan().getEndDate()));
            }

        } else {
            //There is some sort of filling needed
            ITINGrid lastTin = null;
            int startSearchIndex = -1;
            // Read errors are suppressed here, and a failed read is handled further down as a
            // missing step.
            TinReadOptions options = TINFactory.getTinReadOptions(_logIdentifier, _writeConstraints.getRequestedUnits(), true, true, _readConstraints);
            options.setSuppressReadError(true);
            // Both lists are sorted so steps are visited in time order, which lets
            // startSearchIndex carry forward from one step to the next.
            Collections.sort(ids);
            Collections.sort(idsWritten);
            for (ITINIdentifier identifier : ids) {
                //TODO: should the filledDateRanges also be changed AFTER unit conversion (if it is done)

                if (idsWritten.isEmpty()) {
                    //There were no tins written; the whole time window is filled below.
                    break;
                }
                if (idsWritten.contains(identifier)) {
                    continue;
                }
                // Picks the input whose timespan midpoint is nearest this step's midpoint,
                // starting the search where the previous step ended.
                int closestIndex = getClosestIndex(dataObjectsToRead, identifier, startSearchIndex);
                if (closestIndex == -1) {
                    continue;
                }
                // With closest-value filling a grid is re-read whenever the nearest input changes.
                // With USE_DEFAULT it is read only once, because only its point layout is kept and
                // every z value is overwritten. startSearchIndex begins at -1, so the first pass
                // always reads.
                if ((lastTin == null || closestIndex != startSearchIndex) && (!DataFillingSettings.DataFillOptions.USE_DEFAULT.equals(_dataFillingSettings.getFillOption()) || lastTin == null)) {
                    //need to read the tin
                    lastTin = TINFactory.readTINObject(options, dataObjectsToRead[closestIndex], lastTin, new HashMap<>(), _cancel);
                    try {
                        // If the read produced null, this call throws, the warning is logged, and
                        // lastTin stays null for the check below; if only the clone fails, the
                        // uncloned grid is kept.
                        lastTin = lastTin.clone(null, TINFactory.getLazyGridPointThreshold(), false, false, false, lastTin.getTINMetaData().getStorageToLLConverter());
                    } catch (Exception ex) {
                        Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.WARNING, "Unable to fill missing data due to unit conversion issue.", ex);
                    }

                }
                // A null grid here means the read failed; the step is then recorded as missing.
                if (lastTin == null) {
                    filledDateRanges.add(new FilledDateRange(new SimpleFillOptionContainer(FillOption.MISSING), identifier.getTinTimespan().getStartDate(), identifier.getTinTimespan().getEndDate()));
                    continue;
                }
                boolean fillInDefaultValue = lastTin == null;

                FillOptionContainer o;
                // The branch taken depends only on the fill option: any option other than
                // USE_DEFAULT copies the nearest grid as is and records which input timespan it
                // came from.
                if (!fillInDefaultValue && !DataFillingSettings.DataFillOptions.USE_DEFAULT.equals(_dataFillingSettings.getFillOption())) {
                    //closest value
                    o = new ClosestValueFillOptionContainer(dataObjectsToRead[closestIndex].getTinTimespan());

                } else {
                    //Use default value fill
                    lastTin.setGridZUnits(_outputUnits);
                    lastTin.getTINMetaData().setZUnits(_outputUnits);
                    lastTin.getTINMetaData().setZUnitsOriginal(_outputUnits);
                    for (int p = 0; p < lastTin.getTinPoints().size(); p++) {
                        lastTin.setTinPointZForPoint(p, _dataFillingSettings.getFillValue());
                    }
                    o = new DefaultValueFillOptionContainer(_dataFillingSettings.getFillValue(), _outputUnits);

                }

                // The grid is re-stamped with this step's times so the write lands on the missing
                // step rather than on the source input's time.
                lastTin.getTINMetaData().setImageBegTime(identifier.getTinTimespan().getStartDate());
                lastTin.getTINMetaData().setImageEndTime(identifier.getTinTimespan().getEndDate());

                try {
                    // On a write failure the exception is logged and no range is recorded, but the
                    // search index still advances.
                    TINFactory.writeTINObject(_writeObject._provider, _writeObject._objectTypeToWrite, lastTin, identifier, _writeConstraints, null);
                    filledDateRanges.add(new FilledDateRange(o, identifier.getTinTimespan().getStartDate(), identifier.getTinTimespan().getEndDate()));
                } catch (Exception ex) {
                    Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The next step starts its search from this input, which the sorted step order
                // makes a good starting point.
                startSearchIndex = closestIndex;
            }

            // Whole-window fill happens only when nothing was written and steps were expected; it
            // needs output units plus either extents or a shapefile.
            if (idsWritten.isEmpty() && !ids.isEmpty()) {
                //TODO:handle grid lazy value threshold
                if ((_extents != null || extentsShapefile != null) && _outputUnits != null) {
                    Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.WARNING, "No data available for " + _logIdentifier.toString() + ". Filling entire time window with default value of " + _dataFillingSettings.getFillValue() + _outputUnits);
                    //TODO: deal with IOException if there are prj file issues for getExtentsShapefile()
                    //Persist the tin
                    try {
                        ITINGrid tin = new DefaultValueGridBuilder().setDefaultValue(_dataFillingSettings.getFillValue()).setZUnits(_outputUnits)
                                .setExtentsShapefile(extentsShapefile).setDssDataType(_outputDataType).build();
                        // The window spans from the first expected step's start to the last one's
                        // end, which relies on ids having been sorted above.
                        DefaultValueTINPersister.applyDefaultTINAndSave(tin, ids.get(0).getTinTimespan().getStartDate(), ids.get(ids.size() - 1).getTinTimespan().getEndDate(),
                                _outputUnits, _dataFillingSettings, _outputTimeStep, _writeObject._providerWriteSettings::getDiscreteTinStorageObject,
                                _writeObject._provider, _writeObject._objectTypeToWrite, _writeConstraints);
                        filledDateRanges.add(new FilledDateRange(new DefaultValueFillOptionContainer(_dataFillingSettings.getFillValue(), _outputUnits), ids.get(0).getTinTimespan().getStartDate(), ids.get(ids.size() - 1).getTinTimespan().getEndDate()));

                    } catch (Exception ex) {
                        Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.WARNING, "Unable to fill missing data due to unit conversion issue.", ex);
                    }

                } else {
                    // Only logged; no range is added to filledDateRanges in this case.
                    Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.SEVERE, "No input data available, and no spatial extents specified. Cannot fill missing data.");
                }

            }
        }

    }

    /**
     * Checks the data object equal times. Note that this is a TimeStamp type of
     * dataset. Does not check for contiguity
     *
     * @param dataObjectsToRead the input data objects
     * @return returns true if all data objects have equal start and end times;
     * returns false if the first data object is non-instantaneous; returns null
     * if there are no data objects or a mix of instantaneous and
     * non-instantaneous data is found
     */
    private Boolean checkIfInputIsInstantaneous(ITINIdentifier[] dataObjectsToRead) {
        Boolean isInstInput = null;
        for (ITINIdentifier obj : dataObjectsToRead) {
            if (isInstInput == null) {
                // The first element decides the mode for the whole array.
                isInstInput = obj.getTinTimespan().getEndDate().getTime() == obj.getTinTimespan().getStartDate().getTime();
            }
            // Once the mode is false, this test short-circuits, so later entries are not examined.
            if (isInstInput && obj.getTinTimespan().getEndDate().getTime() != obj.getTinTimespan().getStartDate().getTime()) {
                Logger.getLogger(RegularizeAndFillTinData.class.getName()).log(Level.SEVERE, "Unable to regularize data when there is a mix of instanteous and non-instantaneous data.");
                isInstInput = null;
                break;
            }
        }
        return isInstInput;
    }

    /**
     * Sets the shared flag used by reads and passes the request to whichever sub-tasks have been
     * created; ones not yet built are not reached.
     */
    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
        if (_deaggObject != null) {
            _deaggObject.cancelTask(cancelTask);
        }
        if (_addTin != null) {
            _addTin.cancelTask(true);
        }

    }

    public boolean isTaskCancelled() {
        //TODO: deal with run cancellation 
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Listeners are kept in a hash set, so adding the same listener twice has no extra effect and
     * the notification order is unspecified.
     */
    public void addStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * Maps a sub-task's progress into this task's range and relays it. For example, stage 2 with
     * 50 of 100 gives 100 + (5000/100)/3 = 116 using integer division. Events that are not
     * progress events, or that have no maximum, re-send the previous state.
     */
    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {
        int currentStep = (_currentStage - 1) * 100;
        if (event instanceof IProgressEvent) {
            IProgressEvent e = (IProgressEvent) event;

            if (e.getMaxIndex() > 0) {
                int percentOfTask = (e.getCurrentIndex() * 100 / e.getMaxIndex()) / NUMBEROFSTAGES;
                _statusEvent.setCurrentIndex(currentStep + percentOfTask);
                _statusEvent.setProgressMessageToDisplay(((IProgressEvent) event).getProgressMessageToDisplay());

            }
        }
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(_statusEvent);
            // Returns true after notifying the first listener if the incoming event is cancelled;
            // with no listeners it returns false even for a cancelled event.
            if (event.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least two inputs and a positive step. The TreeSet orders inputs by their natural
     * ordering and drops any that compare equal.
     */
    private InterpolateTin getInterpolateObject(LogSourceIdentifier source, ITINIdentifier[] dataObjectsToRead) {
        InterpolateTin interpolateTin = null;
        if (dataObjectsToRead.length > 1 && _outputTimeStep > 0) {
            NavigableSet<ITINIdentifier> ids = new TreeSet<>();
            Collections.addAll(ids, dataObjectsToRead);
            interpolateTin = new InterpolateTin(source, _tinEditor, ids, _readConstraints,
                    _writeObject, _writeConstraints, _transformationSettings, _outputUnits, DssDataType.INST_VAL.equals(_outputDataType));
            interpolateTin.setDataFillingSettings(_dataFillingSettings);

        }
        return interpolateTin;
    }

    /**
     * With an hourly step a 6-hour input (21,600,000 ms) is kept and a 15-minute input is not; it
     * returns null when none qualify or the step is not positive.
     */
    private DisAggregateTin getTinDeaggregateObject(ITINIdentifier[] dataObjectsToRead, LogSourceIdentifier logIdentifier) {
        DisAggregateTin deaggTin = null;

        List<ITINIdentifier> dataObjects = new ArrayList<>();
        for (ITINIdentifier id : dataObjectsToRead) {
            if (id.getTinTimespan().getTimeSpanInMs() >= _outputTimeStep) {
                dataObjects.add(id);
            }
        }
        if (!dataObjects.isEmpty() && _outputTimeStep > 0) {
            _transformationSettings.setOutputTimeInterval(_outputTimeStep);
            deaggTin = new DisAggregateTin(logIdentifier, _tinEditor, true, dataObjects.toArray(new ITINIdentifier[0]), null, _outputUnits,
                    _readConstraints, false, null, _aggOpts, _writeObject, _writeConstraints, _timeShiftInMs, _transformationSettings);

        }
        return deaggTin;
    }

    /**
     * Sub-task status changes are relayed through the same scaling as sendStatusEvent.
     */
    @Override
    public void StatusChanged(ICancellableEvent cancellableEvent) {
        sendStatusEvent(cancellableEvent);
    }

    /**
     * Walks the time window in step-sized slices, combines the grids falling inside each slice,
     * applies the editor's edits, writes the result, and records the identifier written.
     */
    public void aggregateTINImagesForTimeStepAndSave(List<AddTin.TinHeaderContainer> tinHeaderList,
            UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, AddTin.TRNCombineOption trnCombineOption, ReadConstraints readConstraints,
            WriteConstraints writeConstraints, ICoordinateConversion cc, long step, List<ITINIdentifier> idsWritten,
            List<ErrorMessage> errors) {

        // Steps under 60,000 ms are refused before any slice is processed.
        if (step < 60000) {
            Logger.getLogger(AddTin.class.getName()).log(Level.INFO, "Aggregation not allowed for time steps of less than 1 minute");
            return;
        }
        // Tests the field rather than the step argument, so a zero configured output step stops
        // aggregation even when a step is passed in.
        if (_outputTimeStep == 0) {
            return;
        }
        ITINGrid.COINCIDENTPOINTACTION coincedentPointAction = DataTypeConversion.getCoincidentPointAction(_outputDataType);
        long startTime = -1;
        long endTime = -1;
        // run() always sets both dates first, so the header scan below applies only when this is
        // called with unset settings.
        if (_transformationSettings.getStartDate() != null && _transformationSettings.getEndDate() != null) {
            startTime = _transformationSettings.getStartDate().getTime();
            endTime = _transformationSettings.getEndDate().getTime();
        } else {
            //Determine the minimum start and maximum end from the headers
            for (AddTin.TinHeaderContainer thc : tinHeaderList) {
                long currentStartTime = thc._header.getImageBegTime().getTime();
                long currentEndTime = thc._header.getImageEndTime().getTime();
                // -1 acts as the "not yet set" marker, so a header time before the epoch would be
                // treated as unset.
                if (startTime < 0) {
                    startTime = currentStartTime;
                    endTime = currentEndTime;
                } else {
                    if (currentStartTime < startTime) {
                        startTime = currentStartTime;
                    }
                    if (currentEndTime > endTime) {
                        endTime = currentEndTime;
                    }

                }
            }
        }

        // Each slice's result is passed into the next slice's call as the prior grid.
        ITINGrid tin = null;

        //Step through the time window one output time step at a time
        while (startTime < endTime) {
            long currentEndTime;
            currentEndTime = startTime + step;

            try {
                tin = aggregateTINImagesWithinTimeStep(tinHeaderList, unitFamily, excludeInvalidFiles,
                        coincedentPointAction, trnCombineOption, readConstraints, cc, startTime, currentEndTime, tin);

                // Null when the slice has gaps, overlaps or no headers, and then nothing is
                // written for that slice.
                if (tin != null) {
                    applyEditsToAggregatedTin(tin);
                    //get storage time from aggregate object
                    //TODO: make this a writeConstraint member: TzOverrideForDiscrete
                    TimeZone tzForWrite = (_writeConstraints != null && _writeConstraints.getTzOverrideForWrite() != null)
                            ? _writeConstraints.getTzOverrideForWrite()
                            : tin.getTINMetaData().getTimezoneOfDataEncoding();
                    ITINIdentifier storageObj = _writeObject._providerWriteSettings.
                            getDiscreteTinStorageObject(tin.getTINMetaData().getStorageObject(),
                                    tin.getTINMetaData().getImageBegTime(),
                                    tin.getTINMetaData().getImageEndTime(),
                                    0, tzForWrite);

                    // This changes the passed WriteConstraints, which from run() is the shared
                    // field, so later code, including the fill step's read options, sees the last
                    // aggregated grid's units.
                    writeConstraints.setRequestedUnits(tin.getTINMetaData().getZUnits());
                    TINFactory.writeTINObject(_writeObject._provider, _writeObject._objectTypeToWrite, tin, storageObj, writeConstraints, errors);
                    // Recorded so the fill step skips this step.
                    idsWritten.add(storageObj);
                }
            } catch (Exception ex) {
                // A failing slice is logged and the loop moves on to the next slice.
                Logger.getLogger(AddTin.class.getName()).log(Level.INFO, "Tins cannot be aggregated", ex);
            }

            startTime = currentEndTime;

        }
    }

    /**
     * Only headers lying wholly inside [startTime, endTime] are used. A header matching the slice
     * exactly replaces any earlier picks and ends the scan. With no headers selected, both checks
     * find nothing and null is returned.
     */
    public ITINGrid aggregateTINImagesWithinTimeStep(List<AddTin.TinHeaderContainer> tinHeaderList,
            UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
            AddTin.TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc,
            long startTime, long endTime, ITINGrid tin) throws Exception {
        ITINGrid retval = null;

        long start;
        long end;

        List<AddTin.TinHeaderContainer> thcList = new ArrayList<>();
        List<Long> startTimes = new ArrayList<>();
        List<Long> endTimes = new ArrayList<>();
        for (AddTin.TinHeaderContainer thc : tinHeaderList) {
            start = thc._header.getImageBegTime().getTime();
            end = thc._header.getImageEndTime().getTime();

            if (start < startTime || end > endTime) {
                //this file is outside the desired time frame
                continue;
            }
            if (start == startTime && end == endTime) {
                //Tin persisted by this object is the only tin that is needed!
                thcList.clear();
                startTimes.clear();
                endTimes.clear();
                thcList.add(thc);
                startTimes.add(start);
                endTimes.add(end);
                break;
            } else {
                thcList.add(thc);
                startTimes.add(start);
                endTimes.add(end);
            }
        }

        // Both checks sort startTimes and endTimes in place; thcList keeps its own order, which
        // the combining step does not take from these lists.
        List<List<Long>> dataGaps = locateDataGaps(startTimes, endTimes, startTime, endTime);
        List<List<Long>> dataOverlaps = locateDataOverlaps(startTimes, endTimes, startTime, endTime);
        if (dataGaps.isEmpty() && dataOverlaps.isEmpty()) {
            //No data gaps or overlaps
            if (thcList.size() > 1) {
                // Several grids are merged by the AddTin instance created in run(), which must
                // exist before this path is reached.
                retval = this._addTin.addTinFilesAsTrnWorker(thcList, unitFamily, excludeInvalidFiles,
                        coincidentPointAction, trnCombineOption, readConstraints, cc, true);
            } else if (thcList.size() == 1) {
                // A single grid is read directly in the output units, reusing the prior grid
                // passed in.
                TinReadOptions options = TINFactory.getTinReadOptions(this._logIdentifier, _outputUnits, false, false, readConstraints);
                retval = TINFactory.readTINObject(options, thcList.get(0)._tinDataObject, tin, null, _cancel);
            }
        } else {
            // Any gap or overlap leaves retval null, so the slice is logged but not written.
            StringBuilder s = new StringBuilder();
            for (List<Long> times : dataGaps) {
                s.append("Data gap exists from ").append(new Date(times.get(0))).append(" to ").append(new Date(times.get(1))).append("\n");
            }
            for (List<Long> times : dataOverlaps) {
                s.append("Data overlap exists from ").append(new Date(times.get(0))).append(" to ").append(new Date(times.get(1))).append("\n");
            }
            Logger.getLogger(AddTin.class.getName()).log(Level.WARNING, s.toString());

        }
        return retval;

    }

    /**
     * Sorts the intervals, then reports uncovered spans before the first interval, between
     * consecutive intervals and after the last. For a window 0–60 with [0,15], [15,30] and
     * [40,60], the only gap is [30,40]. Zero-length intervals are skipped, so a list of only
     * instantaneous entries reports no gaps.
     */
    protected static List<List<Long>> locateDataGaps(List<Long> startTimes,
            List<Long> endTimes, long outputStartTime, long outputEndTime) {
        //TODO: determine if start and end times are duplicated in the interest of time savings
        List<List<Long>> retval = new ArrayList<>();
        organizeStartAndEndTimes(startTimes, endTimes);
        for (int i = 0; i < startTimes.size(); i++) {
            Long currentStart = startTimes.get(i);
            Long currentEnd = endTimes.get(i);
            if (!Objects.equals(currentStart, currentEnd)) {
                if (i == 0 && currentStart > outputStartTime) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(outputStartTime);
                    thisGap.add(currentStart);
                    retval.add(thisGap);
                }
                if (i > 0 && currentStart > endTimes.get(i - 1)) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(endTimes.get(i - 1));
                    thisGap.add(currentStart);
                    retval.add(thisGap);
                }
                if (i == startTimes.size() - 1 && currentEnd < outputEndTime) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(currentEnd);
                    thisGap.add(outputEndTime);
                    retval.add(thisGap);
                }

            }

        }

        return retval;
    }

    /**
     * Sorts the starts and reorders the ends to follow them through each start's first position.
     * Starts [30,0] with ends [60,30] become [0,30] and [30,60]. With duplicate starts, each one
     * takes the end of the first match, so starts [0,0] with ends [15,30] become ends [15,15].
     */
    protected static void organizeStartAndEndTimes(List<Long> startTimes,
            List<Long> endTimes) {
        List<Long> originalStartTimes = new ArrayList<>(startTimes);
        List<Long> originalEndTimes = new ArrayList<>(endTimes);
        Collections.sort(startTimes);

        for (int i = 0; i < startTimes.size(); i++) {
            endTimes.set(i, originalEndTimes.get(originalStartTimes.indexOf(startTimes.get(i))));
        }
    }

    /**
     * Mirrors locateDataGaps, reporting spans covered twice or reaching outside the window. For
     * example [0,30] followed by [20,60] gives the overlap [20,30].
     */
    protected static List<List<Long>> locateDataOverlaps(List<Long> startTimes,
            List<Long> endTimes, long outputStartTime, long outputEndTime) {
        //TODO: determine if start and end times are duplicated in the interest of time savings
        List<List<Long>> retval = new ArrayList<>();
        organizeStartAndEndTimes(startTimes, endTimes);
        for (int i = 0; i < startTimes.size(); i++) {
            Long currentStart = startTimes.get(i);
            Long currentEnd = endTimes.get(i);
            if (!Objects.equals(currentStart, currentEnd)) {
                if (i == 0 && currentStart < outputStartTime) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(currentStart);
                    thisGap.add(outputStartTime);
                    retval.add(thisGap);
                }
                if (i > 0 && currentStart < endTimes.get(i - 1)) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(currentStart);
                    thisGap.add(endTimes.get(i - 1));
                    retval.add(thisGap);
                }
                if (i == startTimes.size() - 1 && currentEnd > outputEndTime) {
                    List<Long> thisGap = new ArrayList<>();
                    thisGap.add(outputEndTime);
                    thisGap.add(currentEnd);
                    retval.add(thisGap);
                }

            }

        }

        return retval;
    }

    /**
     * Builds an editor over the aggregated grid from the configured editor and replays every
     * pending edit until none can be rolled forward.
     */
    private void applyEditsToAggregatedTin(ITINGrid tin) {
        if (this._tinEditor != null) {
            TinEditor editor = new TinEditor(_tinEditor, tin);
            while (editor.canRollforward()) {
                editor.rollforward(false);
            }
        }
    }

    /**
     * Returns the live container rather than a copy.
     */
    public FillingDateRangeContainer getFilledDateRanges() {
        return filledDateRanges;
    }

    /**
     * Starts at startSearchIndex (reset to 0 if out of range) and walks toward the target while
     * the midpoint distance shrinks. With midpoints 0, 60, 120 and 180 minutes, a target of 130
     * and a start of 0, the distances are 130, then 70, then 10, then 50 (no gain), so it returns
     * index 2. A tie stops the walk; an empty array throws.
     */
    private int getClosestIndex(ITINIdentifier[] inputIds, ITINIdentifier id, int startSearchIndex) {
        long midPoint = getTimespanMidPoint(id);
        int index = startSearchIndex;
        if (index < 0 || index > inputIds.length - 1) {
            index = 0;
        }
        ITINIdentifier startSearchId = inputIds[index];
        //Check the midpoint
        long startSearchMidPoint = getTimespanMidPoint(startSearchId);
        long startSearchDiff = midPoint - startSearchMidPoint;
        //If match, return
        if (startSearchDiff == 0) {
            return index;
        }
        int adder;
        //If startSearchDiff is negative, check earlier indexes for closer midpoint

        //If startSearchDiff is positive, check later indexes for closer midpoint
        if (startSearchDiff < 0) {
            adder = -1;
        } else {
            adder = 1;
        }
        long oldDiff = Math.abs(startSearchDiff);
        int nextIndex;
        while (true) {
            nextIndex = index + adder;

            if (nextIndex < 0 || nextIndex > inputIds.length - 1) {
                return index;
            }
            long nextMidPoint = getTimespanMidPoint(inputIds[nextIndex]);
            long newDiff = Math.abs(midPoint - nextMidPoint);
            if (newDiff < oldDiff) {
                oldDiff = newDiff;
                index = nextIndex;
            } else {
                return index;
            }

        }

    }

    /**
     * Integer average of the start and end milliseconds; 00:00–01:00 gives 00:30, and odd totals
     * truncate.
     */
    private long getTimespanMidPoint(ITINIdentifier id) {
        return (id.getTinTimespan().getStartDate().getTime() + id.getTinTimespan().getEndDate().getTime()) / 2;
    }

    public long getOutputTimestep() {
        return _outputTimeStep;
    }

    /**
     * Null unless the interpolation path ran and succeeded.
     */
    public InterpolateTin.DataMutationReport getInterpolationReport() {
        return interpolationReport;
    }

}
