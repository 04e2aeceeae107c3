/*
 * Builds output TIN grids at requested times from stored source grids. For each output it reads
 * the source grids that bracket it, interpolates each point's value linearly between them by
 * representative date, applies editor transactions and writes the result. run() gets the output
 * identifiers from the temporal settings and processes them in list order on the calling thread.
 * It reuses one working grid and a small map of bracketing grids from one step to the next.
 * Progress goes to registered listeners, and any of them can cancel; the nested report describes,
 * when constructed, the gaps, offsets and conversions the transformation involves.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.client.DataFillingSettings;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.temporaltransformation.filling.ClosestValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FillOption;
import hec.metvue.util.temporaltransformation.filling.FillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FilledDateRange;
import hec.metvue.util.temporaltransformation.filling.FillingDateRangeContainer;
import hec.metvue.util.temporaltransformation.filling.SimpleFillOptionContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MetVueThreadPool;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class InterpolateTin implements ITaskCancel, Runnable, IStatusChangeListener {

	private final TinEditor _tinEditor;
	private final NavigableSet<ITINIdentifier> _dataObjectsToRead;
	private final ReadConstraints _readConstraints;
	private final WriteObject _writeObject;
	private final WriteConstraints _writeConstraints;
	private final ITemporalTINTransformationSettings _temporalTransformationSettings;
	private final String _outputUnits;
	/**
	 * Atomic so that a cancelTask call from another thread is seen by the processing loop, which
	 * checks it before each output.
	 */
	private final AtomicBoolean _cancel = new AtomicBoolean(false);
	private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();
	/**
	 * A single event object is reused for all progress reports; StatusChanged changes it only
	 * briefly and then restores it.
	 */
	TinComputationEvent _statusEvent = new TinComputationEvent(this);
	/**
	 * Starts true and becomes false on any read, consistency, write or wait failure; callers read
	 * it through isSuccessful().
	 */
	private boolean _isSuccessful = true;
	private final boolean _isInstOutput;
	private final LogSourceIdentifier _mapPanelName;
	/**
	 * Null means no fill rule, and a single-sided output is then still written, as a copy of the
	 * nearest source grid.
	 */
	private DataFillingSettings _dataFillingSettings;
	/**
	 * Holds each output identifier after its grid has been written, in processing order.
	 */
	private final List<ITINIdentifier> _idsWritten = new ArrayList<>();
	private boolean _wasDataExtrapolated = false;
	private Date firstImageDate = null;
	private Date lastImageDate = null;

	public InterpolateTin(LogSourceIdentifier mapPanelName, TinEditor tinEditor, NavigableSet<ITINIdentifier> dataObjectsToRead, ReadConstraints readConstraints, WriteObject writeObject, WriteConstraints writeConstraints, ITemporalTINTransformationSettings temporalTransformationSettings, String outputUnits, boolean isInstOutput) {
		_mapPanelName = mapPanelName;
		_tinEditor = tinEditor;
		_dataObjectsToRead = dataObjectsToRead;
		_readConstraints = readConstraints;
		_writeObject = writeObject;
		_writeConstraints = writeConstraints;
		_temporalTransformationSettings = temporalTransformationSettings;
		_outputUnits = outputUnits;
		_isInstOutput = isInstOutput;

		String INTERPEVENT = "TIN Temporal Interpolation";
		_statusEvent.setEventName(INTERPEVENT);
		// The report is built here, so an empty set of output date ranges makes the constructor
		// throw IllegalArgumentException.
		dataMutationReport = new DataMutationReport(ITemporalTINTransformationSettings.getOutputDateRanges(_temporalTransformationSettings), convertIdentifiersToRanges(_dataObjectsToRead));
	}

	/**
	 * Collects each source identifier's timespan into a sorted set, which the mutation report uses
	 * as its source ranges.
	 */
	private NavigableSet<DateRange> convertIdentifiersToRanges(NavigableSet<ITINIdentifier> dataObjectsToRead) {
		NavigableSet<DateRange> retval = new TreeSet<>();
		for (ITINIdentifier id : dataObjectsToRead) {
			retval.add(id.getTinTimespan());
		}
		return retval;
	}

	public void cancelTask(boolean cancelTask) {
		_cancel.set(cancelTask);
	}

	public boolean isTaskCancelled() {
		return _cancel.get();
	}

	public void addStatusEventListener(IStatusChangeListener newListener) {
		// Removing first keeps each listener in the list at most once, so a listener added twice
		// is not notified twice.
		removeStatusEventListener(newListener);
		_statusListeners.add(newListener);
	}

	public void removeStatusEventListener(IStatusChangeListener newListener) {
		_statusListeners.remove(newListener);
	}

	@Override
	public boolean sendStatusEvent(ICancellableEvent event) {
		// Stops at the first listener that cancels the event, so later listeners are not told, and
		// returns true to ask the caller to stop.
		for (IStatusChangeListener listener : _statusListeners) {
			listener.StatusChanged(event);
			if (event.isCancelled()) {
				return true;
			}
		}
		return false;

	}

	@Override
	public void run() {
		// Reset on every run so that a failure from an earlier run does not carry over.
		_isSuccessful = true;
		if (_dataObjectsToRead == null || _dataObjectsToRead.isEmpty()) {
			MetVueLogger.log(InterpolateTin.class.getName(), _mapPanelName, Level.SEVERE, "The data objects used to create the composite image must be defined.");
		} else {
			int numThreads = 1;
			firstImageDate = _dataObjectsToRead.first().getTinTimespan().getStartDate();
			lastImageDate = _dataObjectsToRead.last().getTinTimespan().getEndDate();
			// The output identifiers come from the temporal settings, based on the write settings,
			// the first source identifier, the time-zone override and the instantaneous flag.
			List<ITINIdentifier> outputs = _temporalTransformationSettings.getOutputIdentifiers(_writeObject._providerWriteSettings, _dataObjectsToRead.first(), _writeConstraints.getTzOverrideForWrite(), _isInstOutput);

			// With one thread the maximum progress index equals the number of outputs; for
			// example, 24 outputs give a maximum of 24.
			if (outputs.size() % numThreads == 0) {
				_statusEvent.setMaxIndex(outputs.size() / numThreads);
			} else {
				_statusEvent.setMaxIndex((outputs.size() / numThreads) + 1);
			}
			operateOnListOfIDs(outputs, true);

			// all outputs are processed above on this thread, so no threading lists are filled
			List<List<ITINIdentifier>> threadingLists = new ArrayList<>();
			List<Future<?>> futureList = new ArrayList<>();

			for (int i = 0; i < threadingLists.size(); i++) {
				final boolean isTracker = i == 0;
				final List<ITINIdentifier> operationList = threadingLists.get(i);
				futureList.add(MetVueThreadPool.submit(() -> operateOnListOfIDs(operationList, isTracker)));
			}

			try {
				for (Future<?> future : futureList) {
					future.get(1, TimeUnit.HOURS);
				}
			} catch (ExecutionException | TimeoutException | InterruptedException ex) {
				_isSuccessful = false;
			}
		}
	}

	public DataMutationReport getPreprocessReport() {
		return this.dataMutationReport;
	}

	private List<List<ITINIdentifier>> getThreadingList(List<ITINIdentifier> ids, int numCores) {
		List<List<ITINIdentifier>> retval = new ArrayList<>();
		int remainder = ids.size() % numCores;
		int addValue = ids.size() / numCores;
		int endIndex = 0;
		for (int i = 0; i < numCores; i++) {
			int startIndex = endIndex;
			endIndex = startIndex + addValue;
			if (i < remainder) {
				endIndex++;
			}
			if (startIndex < 0) {
				startIndex = 0;
			}
			if (endIndex > ids.size()) {
				endIndex = ids.size();
			}
			retval.add(ids.subList(startIndex, endIndex));
		}
		return retval;
	}

	/**
	 * Processing stops at the first output that fails, since interpOutputID then returns null. It
	 * also stops on task cancellation, and returns at once when a listener cancels the progress
	 * event. Only the tracking caller reports progress, with a zero-based index of the output
	 * about to be processed.
	 */
	private void operateOnListOfIDs(List<ITINIdentifier> ids, boolean isTrackingThread) {
		int currentIndex = 0;
		ITINGrid workTin = null;
		NavigableMap<ITINIdentifier, ITINGrid> boundingTins = new TreeMap<>();

		for (ITINIdentifier outputID : ids) {
			if (isTrackingThread) {
				_statusEvent.setCurrentIndex(currentIndex);
				_statusEvent.setProgressMessageToDisplay("Processing TIN: " + outputID.getTinTimespan().getStartDate() + " to " + outputID.getTinTimespan().getEndDate());
				if (sendStatusEvent(_statusEvent)) {
					return;
				}
			}
			if (isTaskCancelled()) {
				break;
			}
			// workTin is passed back in so that the grid cloned for the first output is reused for
			// every later output.
			workTin = interpOutputID(outputID, workTin, boundingTins, _tinEditor);
			if (workTin == null) {
				break;
			}
			currentIndex++;
		}
	}

	/**
	 * Returns the working grid to continue with, or null to stop the whole run. Outputs that are
	 * skipped, as single-sided outputs with a blocking fill rule, still return the grid, so
	 * processing goes on with the next output.
	 */
	private ITINGrid interpOutputID(ITINIdentifier outputID, ITINGrid workTin, NavigableMap<ITINIdentifier, ITINGrid> boundingTins, TinEditor myEditor) {
		try {
			// floor gives the greatest source identifier not after outputID in the set's ordering,
			// and ceiling the least one not before it. An exact match makes both the same
			// identifier.
			ITINIdentifier before = _dataObjectsToRead.floor(outputID);
			ITINIdentifier after = _dataObjectsToRead.ceiling(outputID);

			if (before == null && after == null) {
				MetVueLogger.log(InterpolateTin.class.getName(), _mapPanelName, Level.WARNING, "Unable to interpolate " + outputID + " because it is not bounded by the data contained in the Map Window.");
				_isSuccessful = false;
				return null;
			}
			// Outside the source range only one side exists, so both sides point to the same
			// source and the bounding map ends up with a single grid.
			if (before == null) {
				before = after;
			} else if (after == null) {
				after = before;
			}

			// Updates boundingTins in place so that grids already read for the previous output are
			// kept rather than read again.
			repopulateBoundingTins(before, after, boundingTins);
			// The first and last entries are compared; with a single entry the grid is compared
			// with itself.
			if (!Util.isConsistentGrid(boundingTins.firstEntry().getValue().
					getTINMetaData(), boundingTins.lastEntry().getValue().getTINMetaData())) {
				MetVueLogger.log(InterpolateTin.class.getName(), _mapPanelName, Level.SEVERE, "Cannot interpolate between inconsistent grids. "
						+ "These grids need to be reprojected to be consistent prior to interpolation.");
				_isSuccessful = false;
				return null;
			}
			// The working grid is cloned only once, from the earlier bounding grid. Its metadata
			// data type is set to instantaneous or period-average to match the requested output.
			if (workTin == null) {
				workTin = boundingTins.firstEntry().getValue().clone(workTin, TINFactory.getLazyGridPointThreshold(), false, false, false, boundingTins.firstEntry().getValue().getTINMetaData().getStorageToLLConverter()); //make a copy of the tin to work on
				ITINMetaData md = boundingTins.firstEntry().getValue().getTINMetaData().clone();
				if (_isInstOutput) {
					md.setDssDataType(DssDataType.INST_VAL);
				} else {
					md.setDssDataType(DssDataType.PER_AVER);
				}
				workTin.setTINMetaData(md);
			}

			boolean canFill = _dataFillingSettings == null
					|| DataFillingSettings.DataFillOptions.USE_NEAREST_VALUE.equals(_dataFillingSettings.getFillOption())
					|| DataFillingSettings.DataFillOptions.USE_DEFAULT.equals(_dataFillingSettings.getFillOption());
			// True only when the earliest bounding grid has exactly the output's timespan, which
			// is the case of an exact source match.
			boolean containsOutputTime = boundingTins.keySet().iterator().next().getTinTimespan().equals(outputID.getTinTimespan());
			// A single grid without an exact match means the output lies before the first source
			// or after the last one.
			if (!containsOutputTime && boundingTins.size() < 2) {
				_wasDataExtrapolated = true;
			}
			// Writes when the output is bracketed by two grids, matches a source exactly, or has
			// one side with a fill rule that permits it.
			if (boundingTins.size() == 2 || containsOutputTime || (boundingTins.size() == 1 && canFill)) {

				// interpolated is the same object as workTin; with a single entry both ends are
				// one grid, so its values are copied unchanged.
				ITINGrid interpolated = interpolateBetweenGrids(boundingTins, outputID, workTin);

				// USE_DEFAULT replaces every point of a single-sided, non-matching output with the
				// configured fill value.
				if (boundingTins.size() == 1 && !boundingTins.firstKey().getTinTimespan().equals(outputID.getTinTimespan()) && _dataFillingSettings != null && DataFillingSettings.DataFillOptions.USE_DEFAULT.equals(_dataFillingSettings.getFillOption())) {
					for (int i = 0; i < interpolated.getTinPoints().size(); i++) {
						interpolated.setTinPointZForPoint(i, _dataFillingSettings.getFillValue());
					}
				}

				//Apply the editor
				if (_tinEditor != null) {
					// myEditor is _tinEditor itself, as passed by operateOnListOfIDs. Its
					// transactions are replayed from position zero against the working grid before
					// each write.
					myEditor.resetTxn(workTin);
					myEditor.setEditTxns(_tinEditor.getEditTxns(true, true));
					myEditor.setTxnInsertPosition(0);
					while (myEditor.canRollforward()) {
						myEditor.rollforward(false, true, true);
					}
				}
				_writeConstraints.setRequestedUnits(interpolated.getGridZUnits()); //write with the units of the source data
				// Writes the working grid, which now holds the edits, under the output identifier.
				TINFactory.writeTINObject(_writeObject._provider, _writeObject._objectTypeToWrite, interpolated, outputID, _writeConstraints, new ArrayList<>());
				_idsWritten.add(outputID);

				//Rollback the editor
				if (_tinEditor != null) {
					// Rolling back all edits returns the working grid to its unedited state before
					// it is used for the next output.
					while (myEditor.canRollback()) {
						myEditor.rollback(false, true, true);
					}
				}
			}
			return workTin;
		} catch (Exception ex) {
			// Any exception marks the run unsuccessful and returns null, which stops
			// operateOnListOfIDs from processing the remaining outputs.
			_isSuccessful = false;
			return null;//we failed
		}
	}

	public List<ITINIdentifier> getWrittenIdentifiers() {
		return _idsWritten;
	}

	/**
	 * Keeps only the entries keyed by before or after and drops the rest. Dropped grids are reused
	 * as buffers when reading the newly needed ones. When before equals after, the loop reads it
	 * at most once, so the map holds one entry.
	 */
	private void repopulateBoundingTins(ITINIdentifier before, ITINIdentifier after, NavigableMap<ITINIdentifier, ITINGrid> boundingTins) {
		NavigableMap<ITINIdentifier, ITINGrid> removalMap = new TreeMap<>();
		for (ITINIdentifier id : boundingTins.keySet()) {
			if (!id.equals(before) && !id.equals(after)) {
				removalMap.put(id, boundingTins.get(id));
			}
		}
		for (ITINIdentifier id : removalMap.keySet()) {
			boundingTins.remove(id);
		}
		for (ITINIdentifier id : new ITINIdentifier[]{before, after}) {
			if (!boundingTins.containsKey(id)) {
				ITINGrid reuseTin = null;
				// Each removed grid can serve as the read buffer for only one new identifier, so
				// it is taken out of removalMap once used.
				if (!removalMap.isEmpty()) {
					reuseTin = removalMap.firstEntry().getValue();
					removalMap.remove(removalMap.firstKey());
				}
				TinReadOptions options = TINFactory.getTinReadOptions(_mapPanelName, _outputUnits, false, false, _readConstraints);

				ITINGrid tin = TINFactory.readTINObject(options, id, reuseTin, null, new AtomicBoolean(false));
				boundingTins.put(id, tin);
			}
		}
	}

	@Override
	public void StatusChanged(ICancellableEvent cancellableEvent) {
		// Passes this task's cancellation down to the nested operation that raised the event.
		if (_cancel.get()) {
			cancellableEvent.requestCancel(true);
		}

		if (cancellableEvent instanceof IProgressEvent) {
			IProgressEvent ipe = (IProgressEvent) cancellableEvent;
			// The shared event's name and message are saved so they can be restored after
			// forwarding. The nested message is appended on a new line, so listeners see both
			// lines while later progress updates start clean.
			String origEventName = _statusEvent.getEventName();
			String origProgressMessage = _statusEvent.getProgressMessageToDisplay();
			_statusEvent.setEventName(ipe.getEventName());
			_statusEvent.setProgressMessageToDisplay(origProgressMessage + "\r\n" + ipe.getProgressMessageToDisplay());
			if (sendStatusEvent(_statusEvent)) {
				cancellableEvent.requestCancel(true);
			}
			_statusEvent.setEventName(origEventName);
			_statusEvent.setProgressMessageToDisplay(origProgressMessage);
		}
	}

	/**
	 *
	 * @param workTin the tin we will write to. Its dates/time will get updated
	 * prior the return
	 */
	protected static ITINGrid interpolateBetweenGrids(NavigableMap<ITINIdentifier, ITINGrid> boundingTins, ITINIdentifier outputID, ITINGrid workTin) {
		// The output's times are stamped on the working grid before values are computed. Points
		// are matched by index, which the caller's grid consistency check is there for.
		workTin.getTINMetaData().setImageBegTime(outputID.getTinTimespan().getStartDate());
		workTin.getTINMetaData().setImageEndTime(outputID.getTinTimespan().getEndDate());
		ITINGrid firstGrid = boundingTins.firstEntry().getValue();
		ITINGrid secondGrid = boundingTins.lastEntry().getValue();
		Date firstImageDate = getImageDate(firstGrid);
		Date secondImageDate = getImageDate(secondGrid);
		Date interpDate = getImageDate(outputID);
		for (int i = 0; i < workTin.getTinPoints().size(); i++) {
			workTin.setTinPointZForPoint(i, interpBetweenValues(firstGrid.getTinPointZForPoint(i),
					firstImageDate, secondGrid.getTinPointZForPoint(i), secondImageDate, interpDate));
		}
		return workTin;
	}

	private static Date getImageDate(ITINGrid tin) {
		Date start = tin.getTINMetaData().getImageBegTime();
		Date end = tin.getTINMetaData().getImageEndTime();
		return getRepresentativeDate(start, end);
	}

	private static Date getImageDate(ITINIdentifier tin) {
		Date start = tin.getTinTimespan().getStartDate();
		Date end = tin.getTinTimespan().getEndDate();
		return getRepresentativeDate(start, end);
	}

	/**
	 * Returns the start date for an instant, otherwise the midpoint in whole milliseconds. For
	 * example, 00:00 to 06:00 gives 03:00.
	 */
	private static Date getRepresentativeDate(Date start, Date end) {
		Date retval;
		if (start.equals(end)) {
			retval = start;
		} else {
			retval = new Date(start.getTime() + ((end.getTime() - start.getTime()) / 2));
		}
		return retval;
	}

	/**
	 *
	 * @param interpDate the date that for which you want to interpolate a value between the first
	 * value at the first date and the second value at the last date
	 */
	private static double interpBetweenValues(double firstValue, Date firstDate, double lastValue, Date lastDate, Date interpDate) {
		// firstValue is returned when interpDate is not after firstDate or when the two dates are
		// equal, which covers a single grid used as both ends.
		double retval = firstValue;
		if (interpDate.getTime() - firstDate.getTime() > 0 && lastDate.getTime() - firstDate.getTime() > 0) {
			// Linear interpolation without clamping. For example, 10 at 0 h and 20 at 10 h give 14
			// at 4 h; a date past lastDate continues the same line.
			retval = firstValue + (((lastValue - firstValue) / (lastDate.getTime() - firstDate.getTime())) * (interpDate.getTime() - firstDate.getTime()));
		}
		return retval;
	}

	boolean isSuccessful() {
		return _isSuccessful;
	}

	void setDataFillingSettings(DataFillingSettings dataFillingSettings) {
		_dataFillingSettings = dataFillingSettings;
	}

	private DataMutationReport dataMutationReport;

	public static class DataMutationReport {

		/**
		 * All four flags are final and set once in the constructor from the first target and
		 * source ranges and their time steps.
		 */
		private final boolean wasDataConvertedFromInstToPer;
		private final boolean wasDataConvertedFromPerToInst;
		private final boolean wasDataDisaggregated;
		private final boolean wasOffsetCorrected;
		private FillingDateRangeContainer filledDateRanges = new FillingDateRangeContainer();

		public DataMutationReport(NavigableSet<DateRange> targetDateRanges, NavigableSet<DateRange> sourceDateRanges) {
			// A non-empty target is required, because the first and last target ranges define the
			// expected span.
			if (targetDateRanges.isEmpty()) {
				throw new IllegalArgumentException("Target date ranges cannot be empty");
			}
			if (sourceDateRanges.isEmpty()) {
				// Without source data the entire target span, from first start to last end, is
				// recorded as one default-filled range.
				SimpleFillOptionContainer fillOption = new SimpleFillOptionContainer(FillOption.DEFAULT);
				filledDateRanges.add(new FilledDateRange(fillOption, targetDateRanges.first().getStartDate(), targetDateRanges.last().getEndDate()));
				wasOffsetCorrected = false;
				wasDataDisaggregated = false;
				wasDataConvertedFromInstToPer = false;
				wasDataConvertedFromPerToInst = false;
			} else {
				long inputTimeStep = getTimeStep(sourceDateRanges);
				long outputTimeStep = getTimeStep(targetDateRanges);
				NavigableSet<Date> dates = getExpectedInputStartDates(
						targetDateRanges.first().getStartDate(),
						targetDateRanges.last().getEndDate(),
						sourceDateRanges,
						inputTimeStep);
				// The offset is treated as corrected when the steps match but the aligned first
				// input start differs from the first target start. For example, 6 h data starting
				// 03:00 against 6 h targets starting 00:00.
				wasOffsetCorrected = inputTimeStep == outputTimeStep && !dates.first().equals(targetDateRanges.first().getStartDate());
				// For example, 6 h input producing 1 h output counts as disaggregated.
				wasDataDisaggregated = inputTimeStep > outputTimeStep;
				wasDataConvertedFromPerToInst = targetDateRanges.first().isInst() && !sourceDateRanges.first().isInst();
				wasDataConvertedFromInstToPer = !targetDateRanges.first().isInst() && sourceDateRanges.first().isInst();
				setupFilledDateRanges(sourceDateRanges, dates);

			}
		}

		/**
		 * Groups consecutive expected start dates with no matching source start into runs, and
		 * records each run as one filled range. For example, expected 00, 06, 12 and 18 with
		 * sources at 00 and 18 give one run from 06 to 12. The run's end is the start of its last
		 * missing step.
		 */
		private void setupFilledDateRanges(NavigableSet<DateRange> sourceDateRanges, NavigableSet<Date> dates) {
			Date currentStartDateFilled = null;
			Date currentEndDateFilled = null;
			for (Date date : dates) {
				if (!containsStartDate(sourceDateRanges, date)) {
					if (currentStartDateFilled == null) {
						currentStartDateFilled = date;
					}
					currentEndDateFilled = date;
				} else if (currentStartDateFilled != null) {
					filledDateRanges.add(new FilledDateRange(getFillOption(sourceDateRanges, currentStartDateFilled), currentStartDateFilled, currentEndDateFilled));
					currentStartDateFilled = null;
				}
			}
			// Closes a run that is still open at the end of the expected dates.
			if (currentStartDateFilled != null) {
				filledDateRanges.add(new FilledDateRange(getFillOption(sourceDateRanges, currentStartDateFilled), currentStartDateFilled, currentEndDateFilled));
			}
		}

		/**
		 * The fill kind is chosen from the run's first date only. Before the first source start it
		 * uses the closest value from the first source, after the last source end the closest
		 * value from the last source, and anywhere else interpolation.
		 */
		private static FillOptionContainer getFillOption(NavigableSet<DateRange> sourceDateRanges, Date currentStartDateFilled) {
			FillOptionContainer fillOption;
			boolean beforeStart = currentStartDateFilled.before(sourceDateRanges.first().getStartDate());
			boolean afterEnd = currentStartDateFilled.after(sourceDateRanges.last().getEndDate());
			if (beforeStart || afterEnd) {
				if (beforeStart) {
					fillOption = new ClosestValueFillOptionContainer(sourceDateRanges.first());
				} else {
					fillOption = new ClosestValueFillOptionContainer(sourceDateRanges.last());
				}
			} else {
				fillOption = new SimpleFillOptionContainer(FillOption.INTERPOLATED);
			}
			return fillOption;
		}

		/**
		 * A date counts as present only if it exactly equals some range's start date; the scan is
		 * linear over all source ranges.
		 */
		private boolean containsStartDate(NavigableSet<DateRange> dateRanges, Date date) {
			for (DateRange dateRange : dateRanges) {
				if (dateRange.getStartDate().equals(date)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Builds the input start dates that would cover the target span on the input step. The
		 * first start is aligned to the latest step point not after startDate. For example, source
		 * 00:00 with a 6 h step and a target start of 08:00 move to 12:00 and back to 06:00.
		 */
		private NavigableSet<Date> getExpectedInputStartDates(Date startDate, Date endDate, NavigableSet<DateRange> sourceDateRanges, long inputTimeStep) {
			Date sourceExpectedFirstStartDate = new Date(sourceDateRanges.first().getStartDate().getTime());
			// With fewer than two source ranges no step exists, so only the first source start is
			// expected.
			if (inputTimeStep == Long.MAX_VALUE) {
				NavigableSet<Date> singleStartDate = new TreeSet<>();
				singleStartDate.add(sourceExpectedFirstStartDate);
				return singleStartDate;
			}
			while (startDate.after(sourceExpectedFirstStartDate)) {
				sourceExpectedFirstStartDate.setTime(sourceExpectedFirstStartDate.getTime() + inputTimeStep);
			}
			while (startDate.before(sourceExpectedFirstStartDate)) {
				sourceExpectedFirstStartDate.setTime(sourceExpectedFirstStartDate.getTime() - inputTimeStep);
			}
			// Starting from the last source end, this aligns to the first step point not before
			// endDate.
			Date sourceExpectedLastStartDate = new Date(sourceDateRanges.last().getEndDate().getTime());
			while (endDate.before(sourceExpectedLastStartDate)) {
				sourceExpectedLastStartDate.setTime(sourceExpectedLastStartDate.getTime() - inputTimeStep);
			}
			while (endDate.after(sourceExpectedLastStartDate)) {
				sourceExpectedLastStartDate.setTime(sourceExpectedLastStartDate.getTime() + inputTimeStep);
			}
			// For period data the last expected start is one step before that aligned end, since a
			// period starts one step before it ends.
			if (!sourceDateRanges.first().isInst()) {
				sourceExpectedLastStartDate.setTime(sourceExpectedLastStartDate.getTime() - inputTimeStep);
			}
			NavigableSet<Date> expectedStartDates = new TreeSet<>();
			expectedStartDates.add(sourceExpectedFirstStartDate);
			while (expectedStartDates.last().before(sourceExpectedLastStartDate)) {
				Date nextDate = new Date(expectedStartDates.last().getTime() + inputTimeStep);
				expectedStartDates.add(nextDate);
			}
			// Instantaneous data also adds the aligned last date itself, so it is included even
			// when the step sequence does not land on it exactly.
			if (sourceDateRanges.first().isInst()) {
				expectedStartDates.add(sourceExpectedLastStartDate);
			}
			return expectedStartDates;
		}

		/**
		 * Returns the smallest gap between consecutive range starts. With fewer than two ranges it
		 * returns Long.MAX_VALUE, which getExpectedInputStartDates treats as a single expected
		 * start.
		 */
		private static long getTimeStep(NavigableSet<DateRange> sourceDateRanges) {
			long retval = Long.MAX_VALUE;
			DateRange lastId = null;
			for (DateRange id : sourceDateRanges) {
				if (lastId == null) {
					lastId = id;
				} else {
					long timeStep = id.getStartDate().getTime() - lastId.getStartDate().getTime();
					if (timeStep < retval) {
						retval = timeStep;
					}
					lastId = id;
				}
			}
			return retval;
		}

		public boolean isWasDataConvertedFromInstToPer() {
			return wasDataConvertedFromInstToPer;
		}

		public boolean isWasDataConvertedFromPerToInst() {
			return wasDataConvertedFromPerToInst;
		}

		public boolean isWasDataDisaggregated() {
			return wasDataDisaggregated;
		}

		public boolean isWasOffsetCorrected() {
			return wasOffsetCorrected;
		}

		public FillingDateRangeContainer getFilledDateRanges() {
			return filledDateRanges;
		}

	}

}
