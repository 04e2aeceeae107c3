package hec.metvue.base.tin.spatialUtil;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.IErrorReporter;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.ITaskRunnerProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.util.BasicTaskRunnerProvider;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.LoggingErrorReporter;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * This class aggregates multiple TINs via computing a so-called spatial aggregate. When spatially aggregating
 * multiple TINs, the spatial aggregate is created and then used in their stead.  This class can be called by programs
 * that accept TINs to spatially aggregate them. After executing this objects doTask() function,
 * retrieve the error messages (if any) by using the getErrors() function
 * and to retrieve the resultant data objects, retrieve them via the getResultantDataObjectsToRead() function.
 */
public class SpatialAggregationTask implements Runnable, ITaskCancel {

    private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    private final TinComputationEvent _statusEvent = new TinComputationEvent(this);
    private final List<ErrorMessage> _errors = new ArrayList<>();

    private final ITINProviderReadSettings.AggregationType _aggregationType;
    private List<ITINIdentifier> _dataObjectsToRead;
    private final ReadConstraints _readConstraints;
    private final boolean _createSpatialAggregatesIfNecessary;
    private ITaskRunnerProvider _taskRunnerProvider = new BasicTaskRunnerProvider();
    private IErrorReporter _errorReporter = new LoggingErrorReporter();

    /**
     * Constructor
     *
     * @param aggregationType The requested aggregation settings as an ITINProviderReadSettings.AggregationType
     * @param dataObjectsToRead Data objects to apply the ReadConstraints to.
     * @param readConstraints Constraints for reading the specified data objects, for example bounding box.
     * @param createSpatialAggregatesIfNecessary Boolean for processing data objects. When true, compute a spatial
     *                                           aggregate if necessary, otherwise just determine which sub groups exist
     *                                           by filtering data objects with the read constraints.
     */
    public SpatialAggregationTask(ITINProviderReadSettings.AggregationType aggregationType, List<ITINIdentifier> dataObjectsToRead,
                                  ReadConstraints readConstraints, boolean createSpatialAggregatesIfNecessary) {
        _aggregationType = aggregationType;
        _dataObjectsToRead = dataObjectsToRead;
        _readConstraints = readConstraints;
        _createSpatialAggregatesIfNecessary = createSpatialAggregatesIfNecessary;
    }

    /**
     * Process the data objects that will be used by the calling program to spatially aggregate
     * multiple data objects if necessary.
     *
     * @return Return true on successfully processing the data objects.  To retrieve if there are
     * any errors, use the getErrors() function after running this function to retrieve any for later reporting.
     * To retrieve the resultant data objects, retrieve them after running this function via the
     * getResultantDataObjectsToRead() function.
     */
    public boolean doTask() {

        // Must be spatial aggregation
        if (_aggregationType == ITINProviderReadSettings.AggregationType.Temporal) {
            return true;
        }

        // Process the data objects to determine if they need to be spatially aggregated.
        if (_createSpatialAggregatesIfNecessary) {
            // Only the task runner provider is handed this task here; whether run() has finished
            // when the runner returns depends on the provider. The error and cancel checks below
            // assume it has.
            _taskRunnerProvider.createTaskRunner(this);
        } else {
            // Without aggregate creation the task runs inline on the caller's thread, so no status
            // events or runner are involved.
            run();
        }

        // Errors only turn into a reported failure when the task was not cancelled; a cancelled
        // task returns false without reporting its errors.
        if (!_cancel.get()) {
            if (_errors.size() > 0) {
                // At most five of the collected messages go into the report; the full list stays
                // available through getErrors().
                String s = ErrorMessage.errorsToString(_errors, 5);
                _errorReporter.reportError(s);
                // The cancel flag doubles as the failure flag, so isTaskCancelled() is also true
                // after errors.
                _cancel.set(true);
            }
        }

        return !_cancel.get();
    }

    /**
     * Set the task runner provider to use when calculating spatial aggregates.
     *
     * @param taskRunnerProvider Provider used to run the task; null restores the default provider.
     */
    public void setTaskRunnerProvider(ITaskRunnerProvider taskRunnerProvider) {
        if (taskRunnerProvider != null) {
            _taskRunnerProvider = taskRunnerProvider;
        } else {
            _taskRunnerProvider = new BasicTaskRunnerProvider();
        }
    }

    /**
     * Set an associated error reporter to use for error reporting.
     *
     * @param errorReporter Error reporter to use.
     */
    public void setErrorReporter(IErrorReporter errorReporter) {
        if (errorReporter != null) {
            _errorReporter = errorReporter;
        } else {
            _errorReporter = new LoggingErrorReporter();
        }
    }

    // Run through the task runner when spatial aggregates are created, otherwise directly by doTask().
    @Override
    public void run() {
        // Process the data objects to determine if they need to be spatially aggregated.
        Map<DateRange, List<ITINIdentifier>> spatialAggregationGroups =
            ITINIdentifier.getSpatialAggregationGroups(new ArrayList<ErrorMessage>(), false,
                new List[]{_dataObjectsToRead});

        // Grouping is keyed by timespan, so as many groups as objects means every object has its
        // own timespan and there is nothing to aggregate. In that case the input list is left
        // untouched.
        if (spatialAggregationGroups.size() != _dataObjectsToRead.size()) {
            // This first pass passes true for the last argument, unlike the final pass below,
            // which passes the create flag.
            spatialAggregationGroups =
                 ITINIdentifier.replaceGroupedObjectsWithSpatialAggregateIfApplicable(spatialAggregationGroups,
                    _readConstraints, true);

            boolean needToRunSpatialTask = false;
            // If all spatial timespans are split there's nothing to do.
            for (Map.Entry<DateRange, List<ITINIdentifier>> group : spatialAggregationGroups.entrySet()) {
                // A group with more than one TIN shares a timespan and still has to be combined
                // into one spatial aggregate.
                if (group.getValue().size() > 1) {
                    needToRunSpatialTask = true;
                    break;
                }
            }

            if (needToRunSpatialTask) {
                if (_createSpatialAggregatesIfNecessary) {
                    // One AddTin instance is reused for every group that needs combining.
                    AddTin addTin = new AddTin(null);
                    int idx = 0;
                    _statusEvent.setEventName("Re-processing spatial groups...");
                    // Progress runs from 1 to the number of groups. Single-TIN groups still
                    // advance idx but send no event, so the index can jump, for example from 1 to
                    // 3.
                    _statusEvent.setMaxIndex(spatialAggregationGroups.size());
                    _statusEvent.setCurrentIndex(0);
                    for (Map.Entry<DateRange, List<ITINIdentifier>> entry : spatialAggregationGroups.entrySet()) {
                        ++idx;
                        if (entry.getValue().size() > 1) {
                            _statusEvent.setCurrentIndex(idx);
                            // Only the first group sets the message before its event goes out;
                            // later groups send the message left by the previous iteration.
                            if (idx == 1) {
                                _statusEvent.setProgressMessageToDisplay("Spatial aggregate for group " + idx + " of  " +
                                    spatialAggregationGroups.size() + " not cached. Processing " +
                                    entry.getValue().size() + " TINs. in the timespan group.");
                            }

                            // A listener that cancels the event stops the run right away;
                            // _dataObjectsToRead then keeps its original contents.
                            if (sendStatusEvent(_statusEvent)) {
                                return;
                            }
                            String errorStatus = null;
                            try {
                                ITINGrid tingrid = addTin.addTinFilesSpatially(entry.getValue().toArray(new ITINIdentifier[0]),
                                    null, true, false, AddTin.TRNCombineOption.Union, _readConstraints, new Geographic(), true);

                                // Cancellation during addTinFilesSpatially is only seen after the
                                // call returns, and the run exits without rebuilding the result
                                // list.
                                if (_cancel.get()) {
                                    return;
                                }

                                // A null grid counts as a failure just like an exception, so one
                                // bad group is recorded and the loop goes on with the rest.
                                if (tingrid == null) {
                                    errorStatus = "Could not process TINs for timespan " + entry.getKey().toString();
                                    _errors.add(new ErrorMessage(Level.SEVERE, errorStatus));
                                }
                            } catch (Exception exception) {
                                errorStatus = "Could not process TINs for timespan " + entry.getKey().toString();
                                _errors.add(new ErrorMessage(Level.SEVERE, errorStatus, exception));
                            }

                            if (errorStatus == null) {
                                _statusEvent.setProgressMessageToDisplay("Spatial aggregate for group " + idx + " of  " +
                                    spatialAggregationGroups.size() + " not cached. Processing " +
                                    entry.getValue().size() + " TINs. in the timespan group.");
                            } else {
                                _statusEvent.setProgressMessageToDisplay("Error processing aggregation group " + idx + ": " + errorStatus);
                            }
                        }
                    }
                }

                // The grouping is redone after aggregates are written, so groups that now have a
                // spatial aggregate can be replaced by it.
                spatialAggregationGroups =
                    ITINIdentifier.replaceGroupedObjectsWithSpatialAggregateIfApplicable(spatialAggregationGroups,
                        _readConstraints, _createSpatialAggregatesIfNecessary);
            }

            _dataObjectsToRead = new ArrayList<>(spatialAggregationGroups.size());
            // If any group failed, the result list is left empty rather than partly filled, so
            // callers must check getErrors().
            if (_errors.isEmpty()) {
                for (List<ITINIdentifier> groups : spatialAggregationGroups.values()) {
                    _dataObjectsToRead.addAll(groups);
                }
            }
        }
    }

    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
    }

    public boolean isTaskCancelled() {
        return _cancel.get();
    }

    public void addStatusEventListener(IStatusChangeListener newListener) {
        // Removing first keeps each listener registered at most once, and a re-added listener
        // moves to the end of the notification order.
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {
        // Notification stops at the first listener that cancels the event, so later listeners do
        // not see it.
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                return true;
            }
        }

        return false;
    }

    public List<ErrorMessage> getErrors() {
        return _errors;
    }

    public List<ITINIdentifier> getResultantDataObjectsToRead() {
        return _dataObjectsToRead;
    }
}
