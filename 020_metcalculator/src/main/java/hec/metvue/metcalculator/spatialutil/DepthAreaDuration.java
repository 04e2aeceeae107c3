package hec.metvue.metcalculator.spatialutil;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.dad.DepthAreaResults;
import hec.metvue.base.tin.spatialUtil.dad.EnvelopeCurve;
import hec.metvue.base.tin.spatialUtil.dad.MaxVolumeDepthAreaResults;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IDateTimeHelper.DURATIONCHOICES;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.spatialutil.FunctionBasedAddTin.TinHeaderContainer;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.area.GridVolumeAreaCalculator;
import hec.metvue.util.geometry.area.TinVolumeAreaCalculator;
import hec.metvue.util.geometry.area.TriangleVolumeAreaCalculator;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings.DSSFileCreateVersion;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions.ComputationMethod;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.logging.PrivateLogger;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TinComputationEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DepthAreaDuration implements ITaskCancel
{
	public static final String VALIDATINGINPUTDATA      = "ValidatingInputData";
	public static final String PROCESINGTINSFORDURATION = "ProcesingTinsForDuration";
	public static final String PROCESINGTINSFORVOLUME   = "ProcesingTinsForVolume";

	private final IDepthAreaDurationOptions.ComputationMethod _computationMethod;
	private final TimeBasedTinEditor timeBasedTinEditor;
	private Logger _privateLogger = null;
	private final List<Double> _depths;									//ordered list of depths.
	private final ReadConstraints _readConstraints;
	private List<Long> _durationsInMs = null;							//ordered list of durations (highest to lowest)--this is the order computations are done. The order is reversed in the final output.
	private final boolean _shorterDurationsInLongOnes;
	private final ICoordinateConversion _cc;
	private final boolean _treatWarningsAsErrors;

	private final boolean _useLogFile;
	private final String _logFile;
	private final Level _logLevel;
	private final boolean _outputToScreen;
	private final TimeZone _timezoneForLogs;
	private final DSSFileCreateVersion _dssFileCreateVersion;

	private final String _dateFormat = "ddMMMyyyy HH:mm z";
	private final TreeMap<Date, TinHeaderContainer> _tinHeaders = new TreeMap<Date, TinHeaderContainer>();

	private boolean _dataValidated = false;
	private final List<IStatusChangeListener> _statusListeners = new ArrayList<IStatusChangeListener>();

	private final List<ErrorMessage> _errorsFromAsyncRun = new ArrayList<ErrorMessage>();
	private List<EnvelopeCurve> _resultsFromAsyncRun = null;

	private final AtomicBoolean _cancel = new AtomicBoolean(false);

	private FunctionBasedAddTin _addTinUtility = null;			//for computing duration aggregates.

	private IDiscreteImageProvider _singleImageToProcessAsDiscreteImage = null;  //for processing TIN stores that have multiple time composited images within.

	private long _durationAdderForInstantaneous = 0;			//if the images are instantaneous then this is the assumed duration of each images. In a time series of discrete (i.e. time composited images, this
																//value will be zero since the time interval can be read from the time series itself.

	private final TinVolumeAreaCalculator _areaVolumeCalculator;

	private boolean _initializedProperly = false;

	private final MetVueComputeLogging _loggingUtil;
	private final IMapPanel _mapPanel;

	/**
	 *
	 * @param tinObjects as array of TIN objects. Will be null if using a single  IDiscreteImageProvider as the input.
	 * @param alternateDiscreteImage A single image stored as a discrete time series (i.e. one object containing multiple time-composited images.
	 * @param readConstraints
	 * @param depths
	 * @param durationsInMs the requested durations in milliseconds. If null or empty, all multiples of the shortest image duration are used.
	 * @param adjustDurationsToValidIntervals if true then durations that are not multiples of the image interval are rounded to the nearest multiple.
	 * @param shorterDurationsInLongOnes if true then each shorter duration is searched within the date range of the maximum of the previous longer duration.
	 * @param computationMethod the method to intepolate max depth curves.
	 * @param coordConverter the area-preserving coordinate converter.
	 * @param treatErrorsAsWarnings if true then any discrepencies in TIN time intervals are treated as severe errors
	 * @param useLogFile if true then use a log file
	 * @param logFile the file to store logging output.
	 * @param logLevel the leve to store in the log file.
	 * @param outputToScreen send output to screen
	 * @param timezone for log messages.
	 * @param dssFileCreateVersion the DSS version to write.
	 * @param mapPanel
	 * @throws Exception
	 */
	public DepthAreaDuration(final ITINIdentifier[] tinObjects, final IDiscreteImageProvider alternateDiscreteImage, final ReadConstraints readConstraints,
		final List<Double> depths, final List<Long> durationsInMs, final boolean adjustDurationsToValidIntervals, final boolean shorterDurationsInLongOnes,
		final ComputationMethod computationMethod, final ICoordinateConversion coordConverter, final boolean treatErrorsAsWarnings, final boolean useLogFile,
		final String logFile, final Level logLevel, final boolean outputToScreen, final TimeZone timezone, final DSSFileCreateVersion dssFileCreateVersion,
		final IMapPanel mapPanel, final TimeBasedTinEditor timeBasedTinEditor, final MetVueComputeLogging loggingUtil) throws Exception
	{
		this._depths = depths;
		this._durationsInMs = durationsInMs;
		this._readConstraints = readConstraints;
		this._shorterDurationsInLongOnes = shorterDurationsInLongOnes;
		this._computationMethod = computationMethod;
		this._cc = coordConverter;
		this._areaVolumeCalculator = getAreaVolumeCalculator();
		this._treatWarningsAsErrors = treatErrorsAsWarnings;
		this._useLogFile = useLogFile;
		this._logFile = logFile;
		this._logLevel = logLevel;
		this._outputToScreen = outputToScreen;
		this._timezoneForLogs = timezone;
		this._dssFileCreateVersion = dssFileCreateVersion;
		this._mapPanel = mapPanel;
		this._loggingUtil = loggingUtil;
		this.timeBasedTinEditor = timeBasedTinEditor;

		//make sure standard TINs and a discrete image provider are not both given.
		if(tinObjects != null && tinObjects.length > 0 && alternateDiscreteImage != null)
		{
			throw new Exception("The provided TIN(s) can either be standard TINs or a single discrete image provider but not both.");
		}

		if(alternateDiscreteImage != null)
		{
			//-- a single TIN time series object was selected.
			this._singleImageToProcessAsDiscreteImage = alternateDiscreteImage;
			final TinHeaderContainer thc = new TinHeaderContainer(_singleImageToProcessAsDiscreteImage.getTINMetaData().getStorageObject(), _singleImageToProcessAsDiscreteImage.getTINMetaData());

			_tinHeaders.put(thc._header.getImageBegTime(), thc);
		}
		else
		{
			//-- standard dataset
			final List<TinHeaderContainer> tinHeaders = new FunctionBasedAddTin(_mapPanel.getMapPanelSettings().getDescriptiveName(), timeBasedTinEditor).gatherHeaders(tinObjects, false, readConstraints);
			for(final TinHeaderContainer thc : tinHeaders)
			{
				// Images are keyed by begin time, so a second image with the same start would
				// silently replace the first one.
				if(_tinHeaders.containsKey(thc._header.getImageBegTime()))
				{
					throw new Exception("Two TIN files cannot have the same start time '"+thc._header.getStorageObject().toString() + "' and '"+_tinHeaders.get(thc._header.getImageBegTime())._header.getStorageObject().toString()+"'");
				}
				_tinHeaders.put(thc._header.getImageBegTime(), thc);
			}
		}


		/**
		 * Basic unit of time is shortest unit of time from an instantaneous file. However this can be zero, indicating
		 * that the file is a time range file. In this case the smallest unit is the smallest duration of a file.
		 */
		long durationMin = Long.MAX_VALUE;

		// Total span runs from the begin time of the earliest keyed image to the end time of the
		// latest keyed image. For instantaneous images this is zero until the implied duration is
		// added below.
		long durationTotal = _tinHeaders.lastEntry().getValue()._header.getImageEndTime().getTime() - _tinHeaders.firstEntry().getValue()._header.getImageBegTime().getTime();

		for(final Entry<Date, TinHeaderContainer> h : _tinHeaders.entrySet())
		{
			if(h.getValue()._header instanceof IDiscreteMetaDataProvider && ((IDiscreteMetaDataProvider)h.getValue()._header).getDiscreteImageCount()>1)
			{
				final IDiscreteMetaDataProvider thcDiscrete = (IDiscreteMetaDataProvider)h.getValue()._header;

				for(int i=0; i<thcDiscrete.getDiscreteImageCount(); i++)
				{
					final long durationTest = thcDiscrete.getEndTimeOfImage(i).getTime() - thcDiscrete.getStartTimeOfImage(i).getTime();

					if(durationTest < durationMin)
					{
						durationMin = durationTest;
					}
				}
			}
			else
			{
				final long durationTest = h.getValue()._header.getImageEndTime().getTime() - h.getValue()._header.getImageBegTime().getTime();

				if(durationTest < durationMin)
				{
					durationMin = durationTest;
				}
			}
		}


		// A zero minimum means at least one image has equal begin and end times. An implied
		// duration can only be found from equally spaced end times.
		if(durationMin == 0)
		{
			//TINs are instantaneous value TINs. However there are potential time discrepencies with the times from the first TIN and all the other collections of TINs.

			Long impliedImageDuration = null;
			// One image alone cannot establish a spacing, so this check starts out false in that
			// case.
			boolean interImageTimesAreEqual = _tinHeaders.size() > 1;
			boolean foundDiscreteImage = false;
			Long previousTime = null;
			for(final Entry<Date, TinHeaderContainer> h : _tinHeaders.entrySet())
			{
				if(h.getValue()._header instanceof IDiscreteMetaDataProvider && ((IDiscreteMetaDataProvider)h.getValue()._header).getDiscreteImageCount()>1)
				{
					foundDiscreteImage = true;
					final IDiscreteMetaDataProvider thcDiscrete = (IDiscreteMetaDataProvider)h.getValue()._header;

					for(int i=0; interImageTimesAreEqual && i<thcDiscrete.getDiscreteImageCount(); i++)
					{
						if(previousTime == null)
						{
							//only first time in group initializes this value.
							previousTime = thcDiscrete.getEndTimeOfImage(i).getTime();
						}
						else
						{
							if(impliedImageDuration == null)
							{
								impliedImageDuration = thcDiscrete.getEndTimeOfImage(i).getTime() - previousTime;
							}
							else
							{
								if(thcDiscrete.getEndTimeOfImage(i).getTime() - previousTime != impliedImageDuration)
								{
									interImageTimesAreEqual = false;
								}
							}

							//update the ending time here.
							previousTime = thcDiscrete.getEndTimeOfImage(i).getTime();
						}
					}
				}
				else
				{
					if(previousTime == null)
					{
						//only first time in group initializes this value.
						previousTime = h.getValue()._header.getImageEndTime().getTime();
					}
					else
					{
						if(impliedImageDuration == null)
						{
							impliedImageDuration = h.getValue()._header.getImageEndTime().getTime() - previousTime;
						}
						else
						{
							if(h.getValue()._header.getImageEndTime().getTime() - previousTime != impliedImageDuration)
							{
								interImageTimesAreEqual = false;
							}
						}

						//update the ending time here.
						previousTime = h.getValue()._header.getImageEndTime().getTime();
					}
				}


				// Once one interval differs, the rest of the scan cannot change the outcome.
				if(interImageTimesAreEqual == false)
				{
					//this test logic now guaranteed to fail. So just exit.
					break;
				}
			}

			if(foundDiscreteImage)
			{
				throw new Exception("The logic to compute depth-area-duration data from discrete (time composited) TINs has not been implemented");
			}
			else if(interImageTimesAreEqual)
			{
				//-- all TINs from first to last have an equal interval of time shift for the non-instantaneous TINs.

				final String printableUnit = DURATIONCHOICES.durationStringFromMs(impliedImageDuration, false, false, null, true, true);
				Logger.getLogger(DepthAreaDuration.class.getName()).log(Level.WARNING,
						"The TINs are instantaneous value TINs.However since they are spaced at equal intervals of "+printableUnit+" the computations can proceed assuming this timespan for each TIN");

				// Every instantaneous image is treated as spanning one spacing. Example: end times
				// 00:00, 01:00 and 02:00 give a one-hour image duration and a three-hour total
				// span.
				durationMin = impliedImageDuration;
				//-update the duration here...---
				_durationAdderForInstantaneous = impliedImageDuration;
			}
		}

		// For instantaneous images this adds one spacing, so the last image's own timespan is
		// counted in the total.
		durationTotal += _durationAdderForInstantaneous;


		// With no positive span, the duration list stays empty. The constructor returns before
		// _initializedProperly is set, and compute then returns null at once.
		if(durationTotal <= 0)
		{
			_durationsInMs = new ArrayList<Long>();
			MetVueLogger.log(DepthAreaDuration.class.getName(), _mapPanel.getMapPanelSettings().getDescriptiveName(),
				Level.SEVERE, "Total duration for images calculated as zero! Review inputs and ensure they are correct.");
			return;
		}

		//now ensure the durations are valid.
		if(_durationsInMs == null || _durationsInMs.isEmpty())
		{
			_durationsInMs = new ArrayList<Long>();

			// Builds every multiple of the shortest image duration up to the total span. Example:
			// hourly images spanning 6 hours give 1h, 2h, 3h, 4h, 5h and 6h.
			for(long duration = durationMin; durationMin > 0 && duration<=durationTotal; duration+=durationMin)
			{
				_durationsInMs.add(duration);
			}

		}
		else
		{
			for(int i=0; i<_durationsInMs.size(); i++)
			{
				final long duration = _durationsInMs.get(i);
				// Nearest whole number of image intervals in the requested duration. Example: a 90
				// minute request over 60 minute images rounds to 2, which later becomes 120
				// minutes when adjusting is allowed.
				final long durationRounded = Math.round((double)duration/durationMin);
				//make sure that multiple, non-zero intervals exist in this value.
				if(duration % durationMin != 0)
				{
					if(adjustDurationsToValidIntervals == false)
					{
						final DURATIONCHOICES largestIntegralDuration = DURATIONCHOICES.getLargestIntegralDuration(duration);
						throw new Exception("The duration of "+(duration/largestIntegralDuration.getMilliseconds())+" "+ largestIntegralDuration.name()+" is not a multiple of the image intervals.");
					}
					else //adjust duration.
					{
						_durationsInMs.set(i, durationRounded*durationMin);
					}
				}

				// Drops a duration that rounds to the same value as its predecessor, rounds to
				// zero intervals, or exceeds the total span. The index steps back so the element
				// that slides into this slot is still checked.
				if( (i > 0 && (durationRounded*durationMin == _durationsInMs.get(i-1))) || //there is a previous value andthis value rounded to the closest multiple of durationMin is equal to the previous value.
					(durationRounded == 0) ||  //this value rounded is zero
					(durationRounded*durationMin > durationTotal)) //this value rounded is just too big.
				{
					//this value rounded to the closest multiple of durationMin is equal to the previous value. In this case remove remove, and contine iteration at the same index.
					_durationsInMs.remove(i);
					i--;
				}
			}

			//need at least the time between the first and last TINs.--add it if not present...
			if(_durationsInMs.isEmpty() || _durationsInMs.get(_durationsInMs.size()-1) < durationTotal)
			{
				_durationsInMs.add(durationTotal);
			}
		}
		//now sort the depths ascending and the durations descending. The duration order is reversed again in the final output.
		Collections.sort(_depths);
		Collections.sort(_durationsInMs);
		Collections.reverse(_durationsInMs);

		_initializedProperly = true;
	}

	/**
	 *
	 * @return the area volume calculator for the computation method.
	 */
	private TinVolumeAreaCalculator getAreaVolumeCalculator()
	{
		if(ComputationMethod.PointValue.equals(_computationMethod))
		{
			return new TriangleVolumeAreaCalculator(_cc);
		}
		else
		{
			return new GridVolumeAreaCalculator(_cc);
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();

		deconfigurePrivateLogger();
	}


	public Logger getPrivateLogger()
	{
		return _privateLogger;
	}

	/**
	 * Closes any log files that are open.
	 */
	public void closeLogFiles()
	{
		 deconfigurePrivateLogger();
	}


	/**
	 * Computes the envelope curves for all durations.
	 * @param errors list receiving validation and compute errors.
	 * @return the envelope curves in order of increasing duration, or null if nothing was computed.
	 * @throws Exception
	 */
	public List<EnvelopeCurve> compute(final List<ErrorMessage> errors) throws Exception
	{
		// The product is zero when there are no durations or no images, so there is nothing to
		// compute.
		if(_cancel.get() || (_durationsInMs.size() * _tinHeaders.size() == 0) )
		{
			//--user canceled or no data on which to compute. Just exit.
			return null;
		}

		try
		{
			configurePrivateLogger(_useLogFile, _logFile, _logLevel);
		}
		catch(final Exception e)
		{
			getErrorsFromAsyncRun().add(new ErrorMessage(Level.SEVERE, "Cannot open file "+_logFile));
			return null;
		}

		if(_cancel.get())
		{
			//--user canceled. Just exit.
			return null;
		}

		final TinComputationEvent statusEvent = new TinComputationEvent(this);

		statusEvent.setEventName(VALIDATINGINPUTDATA);
		statusEvent.setMaxIndex(_durationsInMs.size() * _tinHeaders.size());
		statusEvent.setCurrentIndex(0);
		statusEvent.setCurrentIndex(statusEvent.getCurrentIndex()+1);
		statusEvent.setProgressMessageToDisplay(VALIDATINGINPUTDATA);
		_privateLogger.log(Level.FINE, VALIDATINGINPUTDATA);

		if(sendStatusEvent(statusEvent))
		{
			_privateLogger.log(Level.INFO, "Task Cancelled");
			return null;
		}

		// Validation runs only once per instance. A caller that has already called validate is not
		// checked again, even if validate failed.
		if(_dataValidated == false)
		{
 			final boolean bRet = validate(errors, _treatWarningsAsErrors);
			if(bRet==false)
			{
				return null;
			}
		}

		final List<EnvelopeCurve> retval;
		// A provider that holds more than one composited image is stepped through by image index.
		// Every other input is aggregated from separate TINs.
		if(_singleImageToProcessAsDiscreteImage != null && _singleImageToProcessAsDiscreteImage.getTINMetaData() instanceof IDiscreteMetaDataProvider
			&& ((IDiscreteMetaDataProvider)_singleImageToProcessAsDiscreteImage.getTINMetaData()).getDiscreteImageCount() > 1)
		{
			retval = computeForDiscreteImageProvider(errors, statusEvent);
		}
		else
		{
			retval = computeForImageList(errors, statusEvent);
		}

		if(retval != null)
		{
			// Curves are built longest duration first, so reversing them gives ascending
			// durations.
			Collections.reverse(retval); //now in the correct order.
		}

		return retval;
	}

	private List<EnvelopeCurve> computeForDiscreteImageProvider(final List<ErrorMessage> errors, final TinComputationEvent statusEvent) throws Exception
	{
		final DateFormat df = new SimpleDateFormat(_dateFormat);
		df.setTimeZone(_timezoneForLogs);
		final StringBuilder sb = new StringBuilder();

		if(!(_singleImageToProcessAsDiscreteImage.getTINMetaData() instanceof IDiscreteMetaDataProvider))
		{
			//not a time series (discrete) TIN series.
			errors.add(new ErrorMessage(Level.SEVERE, "Error. TIN is not a proper IDiscreteMetaDataProvider"));
			return null;
		}

		final IDiscreteMetaDataProvider metaData =  (IDiscreteMetaDataProvider) _singleImageToProcessAsDiscreteImage.getTINMetaData();
		final long imageTimesInMs = metaData.getImageIntervalInMs();

		Date totalIntervalSearchStart = metaData.getImageBegTime();
		Date totalIntervalSearchEnd = metaData.getImageEndTime();

		int[] imageIndexes;
		Future<?> future;
		ITINGrid workGrid = null;
		ITINGrid tinForProcessing;

		int durationCountForMessage = 0;

		// A single worker thread runs the area and volume calculations. This lets the next image
		// be aggregated while the previous one is still being measured.
		final ExecutorService executor = Executors.newFixedThreadPool(1, Thread::new);

		try
		{
		final List<EnvelopeCurve> retval = new ArrayList<EnvelopeCurve>();
		for(final long duration: _durationsInMs)
		{
			final EnvelopeCurve envelopeCurve = new EnvelopeCurve(_privateLogger, _timezoneForLogs, _dssFileCreateVersion);
			envelopeCurve.setDuration(duration); //save the duration for later.
			final DURATIONCHOICES durationForMessage = DURATIONCHOICES.getLargestIntegralDuration(duration);

			statusEvent.setEventName(PROCESINGTINSFORDURATION);
			statusEvent.setCurrentIndex(durationCountForMessage * _tinHeaders.size());
			final String msg = "Processing TINS for duration "+(duration/durationForMessage.getMilliseconds())+" "+ durationForMessage.toString();
			statusEvent.setProgressMessageToDisplay(msg);
			_privateLogger.log(Level.FINE, msg);
			durationCountForMessage++;

			//get start date from discrete image times...
			final Date d1 = new Date(totalIntervalSearchStart.getTime());
			// The window [d1, d2] slides forward one image interval per pass until d2 passes the
			// search end.
			final Date d2 = new Date(d1.getTime()+duration);


			future = null; //to clean up previous cycle.
			tinForProcessing = null;

			while(_cancel.get() == false)
			{
				if(d2.after(totalIntervalSearchEnd))
				{
					//move along--start a new duration.
					break;
				}

				statusEvent.setCurrentIndex(statusEvent.getCurrentIndex()+1);
				statusEvent.setProgressMessageToDisplay(statusEvent.getProgressMessageToDisplay() + ".");

				if(sendStatusEvent(statusEvent))
				{
					_privateLogger.log(Level.INFO, "Task Cancelled");
					return null;
				}

				try
				{
					imageIndexes = metaData.getImageIndexes(d1, d2);
					workGrid = _singleImageToProcessAsDiscreteImage.getDiscreteImage(imageIndexes[0], imageIndexes[1], workGrid);
					workGrid.computeHullExtent(true, true);

					// Waits for the previous curve to finish before workGrid is cloned into the
					// reused tinForProcessing object, which the running task may still be reading.
					if(future != null)
					{
						future.get();
					}

					sb.setLength(0);
					sb.append("Processing aggregated image from ").append(df.format(workGrid.getTINMetaData().getImageBegTime())).append(" to ").append(df.format(workGrid.getTINMetaData().getImageEndTime()));
					_privateLogger.log(Level.FINE, "Processing aggregated image from ".concat(df.format(d1)).concat(" to ").concat(df.format(d2)));

					tinForProcessing = workGrid.clone(tinForProcessing, TINFactory.getLazyGridPointThreshold(), true, true, true, workGrid.getTINMetaData().getStorageToLLConverter());
					final ITINGrid finalTinGrid = tinForProcessing;
					future = executor.submit(() ->
					{
						final double volume = computeCurrentCurveAndAddToEvelope(envelopeCurve, finalTinGrid);
						sb.append(". Aggregate volume: ").append(volume).append(" ").append(_areaVolumeCalculator.getVolumeUnits());
						_privateLogger.log(Level.FINE, sb.toString());
					});

					d1.setTime(d1.getTime()+imageTimesInMs);
					d2.setTime(d2.getTime()+imageTimesInMs);
				}
				catch(final Exception e)
				{
					// Any failure while reading or aggregating images ends the current duration
					// only. The curve collected so far is still kept.
					break; //get out of this duration processing--just skip to the next duration.
				}
			}

			// The last submitted task must finish before the curve is stored or its maximum is
			// read.
			if(future != null)
			{
				future.get();
			}

			if(_cancel.get())
			{
				break;
			}

			//get the date-range of the duration with the largest volume, and advance that duration to the next duration processing.
			if(_shorterDurationsInLongOnes)
			{
				final DateRange range = envelopeCurve.getDateRangeOfMaxVolume();
				// Later, shorter durations are searched only inside the window that gave the
				// largest volume for this duration.
				totalIntervalSearchStart = range.getStartDate();
				totalIntervalSearchEnd = range.getEndDate();
			}

			retval.add(envelopeCurve);//save away the curve.
		}

		if(_cancel.get())
		{
			_privateLogger.log(Level.INFO, "Task Cancelled");
		}

		return retval;
		}
		finally
		{
			executor.shutdown();
		}
	}

	private List<EnvelopeCurve> computeForImageList(final List<ErrorMessage> errors, final TinComputationEvent statusEvent) throws Exception
	{
		if(_addTinUtility == null)
		{
			_addTinUtility =  new FunctionBasedAddTin(_mapPanel.getMapPanelSettings().getDescriptiveName(), 2, this.timeBasedTinEditor);
		}

		//Process TINs for each duration and the ones defined by their start/end keys generated from the previous run:
		ITINGrid tinGrid;
		final DateFormat df = new SimpleDateFormat(_dateFormat);
		df.setTimeZone(_timezoneForLogs);

		//The duration range of the TIN files that gets modified for each shorter duration envelope: The start times and end times of the
		//duration are present in this map. First load all the TINs. This Treemap is DESTRUCTIVELY modified in the algorithm.
		final TreeMap<Date, TinHeaderContainer> tinMap = new TreeMap<Date, TinHeaderContainer>(_tinHeaders);
		final DateRange bestDateRangeKeys = new DateRange(_tinHeaders.firstKey(), _tinHeaders.lastKey());
		final List<Entry<Date, TinHeaderContainer>> currentTins = new ArrayList<Map.Entry<Date,TinHeaderContainer>>();
		final TreeMap<Double, Double> durationMax = new TreeMap<Double, Double>();
		final StringBuilder sb = new StringBuilder();

		ITINGrid tinForProcessing;
		int durationCountForMessage = 0;

		//process the next TIN when the previous TIN finishes running so a single thread and queue are made in the executor
		tinGrid = null;
		final ExecutorService executor = Executors.newFixedThreadPool(1, Thread::new);

		try
		{
		List<EnvelopeCurve> retval = new ArrayList<EnvelopeCurve>();
		for(final long duration: _durationsInMs)
		{
			final EnvelopeCurve envelopeCurve = new EnvelopeCurve(_privateLogger, _timezoneForLogs, _dssFileCreateVersion);
			envelopeCurve.setDuration(duration); //save the duration for later.
			final DURATIONCHOICES durationForMessage = DURATIONCHOICES.getLargestIntegralDuration(duration);

			statusEvent.setEventName(PROCESINGTINSFORDURATION);
			statusEvent.setCurrentIndex(durationCountForMessage * _tinHeaders.size());
			final String msg = "Processing TINS for duration "+(duration/durationForMessage.getMilliseconds())+" "+ durationForMessage.toString();
			statusEvent.setProgressMessageToDisplay(msg);
			_privateLogger.log(Level.FINE, msg);
			durationCountForMessage++;
			boolean foundValidDuration = false;

			Future<?> future = null;
			tinForProcessing = null;//to clean up previous cycle.


			while(_cancel.get() == false)
			{
				statusEvent.setCurrentIndex(statusEvent.getCurrentIndex()+1);
				statusEvent.setProgressMessageToDisplay(statusEvent.getProgressMessageToDisplay() + ".");
				if(sendStatusEvent(statusEvent))
				{
					_privateLogger.log(Level.INFO, "Task Cancelled");
					return null;
				}

				//get TINs files encapsulated by front-most key values.. For this the start day time of each TIN is the TreeMap key. Ensure duration is at least as long as
				//the desired duration.
				currentTins.clear();

				Entry<Date, TinHeaderContainer> prevTin = null;
				// Collects the consecutive images from the front of the map for as long as their
				// combined span does not exceed the duration.
				for(final Entry<Date, TinHeaderContainer> curTin : tinMap.entrySet())
				{
					if(prevTin == null)
					{
						prevTin = curTin;
						currentTins.add(curTin);
					}
					else //add end of header record.
					{
						// The span is measured from the first image's begin time to this image's
						// end time, plus the implied instantaneous duration. Example: hourly
						// instantaneous images at 00:00 and 02:00 span 3h.
						if( (curTin.getValue()._header.getImageEndTime().getTime() + _durationAdderForInstantaneous - (currentTins.get(0).getValue()._header.getImageBegTime().getTime())) > duration)
						{
							break;
						}

						currentTins.add(curTin);
					}
				}

				//sanity test: the first tin and *last* tin have equal durations. Since the iterating set is being shortened with each increment, *EVENTUALLY* two tins should exist with the correct duration.
				//this scenario is tested at the bottom of this loop.
				long imageDuration = currentTins.get(currentTins.size()-1).getValue()._header.getImageEndTime().getTime() +
							_durationAdderForInstantaneous - currentTins.get(0).getValue()._header.getImageBegTime().getTime();
				// Only a window whose span exactly equals the duration is aggregated. Windows that
				// fall short or cross gaps are skipped.
				if(imageDuration == duration)
				{
					if(_cancel.get() == true)
					{
						break;
					}

					//remove the first record, and process.
					foundValidDuration = true;

					tinGrid = _addTinUtility.adjustTinImageAggregation(null, null, new TreeMap<>(), currentTins, _readConstraints, _cc, null);

					if(_cancel.get() == true)
					{
						break;
					}

					//wait for last iteration to finish before kicking off a new TIN.
					if(future != null)
					{
						future.get();
					}

					sb.setLength(0);
					sb.append("Processing aggregated image from ").append(df.format(currentTins.get(0).getValue()._header.getImageBegTime())).append(
							" to ").append(df.format(currentTins.get(currentTins.size()-1).getValue()._header.getImageEndTime()));

					//clone tin so the current one can be used for computations
					tinForProcessing = cloneTinForProcessing(tinGrid, tinForProcessing);

					//pass in a separate object so it isnt modified
					final ITINGrid finalTinGrid = tinForProcessing;

					future = executor.submit(() ->
					{
						final double volume = computeCurrentCurveAndAddToEvelope(envelopeCurve, finalTinGrid);
						sb.append(". Aggregate volume: ").append(volume).append(" ").append(_areaVolumeCalculator.getVolumeUnits());
						_privateLogger.log(Level.FINE, sb.toString());
					});

					// Slides the window forward by dropping the earliest image.
					tinMap.remove(tinMap.firstKey());
				}
				else
				{
					// The window already reaches the last image and still does not match, so no
					// later window can match either.
					if(currentTins.isEmpty() || currentTins.get(currentTins.size()-1).getKey().equals(tinMap.lastKey()))
					{
						//if no computation was done for this duration, then the duration is not valid.
						if(foundValidDuration == false)
						{
							final DURATIONCHOICES dChoiceImage = DURATIONCHOICES.getLargestIntegralDuration(imageDuration);
							final DURATIONCHOICES dChoiceDiff = DURATIONCHOICES.getLargestIntegralDuration(Math.abs(duration - imageDuration));

							final long dShowImage = imageDuration/dChoiceImage.getMilliseconds();
							final long dShowDiff = (duration - imageDuration)/dChoiceDiff.getMilliseconds();

							sb.setLength(0);
							sb.append("The images from start time ").append(currentTins.get(0).getValue()._header.getImageBegTime())
							  .append(" to ").append(currentTins.get(currentTins.size()-1).getValue()._header.getImageEndTime())
							  .append(" have a duration of ").append(dShowImage).append(" ").append(dChoiceImage.toString())
							  .append(" that differs by ").append(dShowDiff).append(" ").append(dChoiceDiff.toString())
							  .append(" from what was requested (based on the duration scale selected.");
							// This is reported only when no window at all matched the duration.
							errors.add(new ErrorMessage(_treatWarningsAsErrors?Level.SEVERE: Level.WARNING, sb.toString()));

							if(this._treatWarningsAsErrors)
							{
								return null;
							}
						}
						//did not fid a duration that matches the needed value. Just exit the loop. No more TIN files
						break;
					}
					else //toss the first item and try again.
					{
						tinMap.remove(tinMap.firstKey());
					}

					//try again to refill currentTins--this check is done at the top of this loop.
				}

				if (tinMap.isEmpty())
				{
					break;	// no sense continuing if we've added all the images
				}
			}

			// The last submitted task must finish before the curve is stored or its maximum is
			// read.
			if(future != null)
			{
				future.get();
			}

			if(_cancel.get())
			{
				_privateLogger.log(Level.INFO, "Task Cancelled");
				return retval;
			}

			retval.add(envelopeCurve);//save away the curve.

			//get the date range of the duration with the largest volume such that these are used to find the *next* largest curve
			if(_shorterDurationsInLongOnes)
			{
				final DateRange range = envelopeCurve.getDateRangeOfMaxVolume();
				bestDateRangeKeys.setStartDate(range.getStartDate());
				bestDateRangeKeys.setEndDate(range.getEndDate());
			}

			//-- now refresh our self with images specific to the new date range.
			tinMap.clear();
			// The end bound is exclusive because the map is keyed by begin time, so only images
			// starting before the range end are included. Unconstrained durations search every
			// image again (the initial range ends at the last image's begin time).
			tinMap.putAll(_shorterDurationsInLongOnes ? _tinHeaders.subMap(bestDateRangeKeys.getStartDate(), true, bestDateRangeKeys.getEndDate(), false) : _tinHeaders);
		}

		return retval;
		}
		finally
		{
			executor.shutdown();
		}
	}

	/**
	 * Copies every point's Z value and status, along with the image times, into a clone that can
	 * be reused. This leaves tinGrid free to be overwritten by the next aggregation.
	 */
	private static ITINGrid cloneTinForProcessing(final ITINGrid tinGrid, ITINGrid tinForProcessing) throws Exception {
		tinForProcessing = tinGrid.clone(tinForProcessing, TINFactory.getLazyGridPointThreshold(), true, true, true, tinGrid.getTINMetaData().getStorageToLLConverter());
		for(int i=0; i<tinGrid.getTinPoints().size();i++)
		{
			tinForProcessing.setTinPointZForPoint(i, tinGrid.getTinPointZForPoint(i), tinGrid.getTinPointStatusForPoint(i));
		}

		//set the image start/end times.
		tinForProcessing.getTINMetaData().setImageBegTime(tinGrid.getTINMetaData().getImageBegTime());
		tinForProcessing.getTINMetaData().setImageEndTime(tinGrid.getTINMetaData().getImageEndTime());
		return tinForProcessing;
	}

	/**
	 * Synchronized because the worker thread adds curves to a shared EnvelopeCurve. On failure the
	 * error is logged and NaN is returned as the volume, so no curve is added.
	 */
	private synchronized double computeCurrentCurveAndAddToEvelope(final EnvelopeCurve envelopeCurve, final ITINGrid tinGrid)
	{
		try
		{
			//---get the depths that are pertinent to this tin grid, to allow raster and triangle tins at different coords to have compatability with the
			//depth values used to compute areas.
			final List<Double> depthWithBounds = getDepthBounds(tinGrid);
			final double volume = _areaVolumeCalculator.getTINVolume(tinGrid);
			final String volumeUnits = _areaVolumeCalculator.getVolumeUnits();
			final NavigableMap<Double, Double> depthAreaExceedanceCurve = _areaVolumeCalculator.getAreasExceedingMeasurements(tinGrid, depthWithBounds);

			final Date startDate = tinGrid.getTINMetaData().getImageBegTime();
			final Date endDate = tinGrid.getTINMetaData().getImageEndTime();
			final long duration = endDate.getTime()-startDate.getTime();

			final DepthAreaResults resultsNew = new MaxVolumeDepthAreaResults(
					duration, startDate, endDate,
					depthAreaExceedanceCurve, volume, volumeUnits);

			//first save the results away in the entire envelope curve object.
			envelopeCurve.addCurve(new DateRange(startDate, endDate), resultsNew);

			return volume;
		}
		catch(final Exception e) {
			Logger.getLogger(DepthAreaDuration.class.getName()).log(Level.SEVERE, "Unable to compute DAD.", e);
			return Double.NaN;
		}
	}

	/**
	 *
	 * @param tinGrid
	 * @return a depth range of interest that includes the TIN's min and max Z values and thats bounded by the input depths.
	 */
	private List<Double> getDepthBounds(final ITINGrid tinGrid)
	{
			final List<Double> depthWithBounds = new ArrayList<Double>();

			for(int i=0; i<_depths.size(); i++)//--depths are assumed to be sorted in ascending order.
			{
				//inclusive
				if(tinGrid.getZRange().getMin() <= _depths.get(i) && _depths.get(i) <= tinGrid.getZRange().getMax())
				{
					depthWithBounds.add(_depths.get(i));
				}
			}

			//guarantee the range of the TIN is included.
			//this also creates an 'epsilon tolerance' for problem with floating point representation.
			double m = tinGrid.getZRange().getMin();

			//add minimum value.
			if(!depthWithBounds.contains(m))
			{
				depthWithBounds.add(m);
			}

			//add a value slightly below the minimum, if not negative.
			m = m - .01;
			// A point below the minimum is skipped when it would be negative.
			if(m >= 0 && !depthWithBounds.contains(m))
			{
				depthWithBounds.add(m);
			}

			//add the max value..
			m = tinGrid.getZRange().getMax();
			if(!depthWithBounds.contains(m))
			{
				depthWithBounds.add(m);
			}

			//Add values slightly above this max. This guarantees that areas for the maximum values are included in the
			//area-exceedance curve
			m = m + .01;
			if(!depthWithBounds.contains(m))
			{
				depthWithBounds.add(m);
			}

			//remove the epsilon set:
			for(int i=0; i<depthWithBounds.size(); i++)
			{
				// Values within FLOAT_EPSILON of zero are snapped to exactly 0.0, so that they
				// merge with a true zero when duplicates are removed below.
				if(depthWithBounds.get(i) != 0 && Math.abs(depthWithBounds.get(i)) < Util.FLOAT_EPSILON)
				{
					depthWithBounds.set(i, 0.0);
				}
			}

			Collections.sort(depthWithBounds);

			//remove duplicates
			for(int i=1; i<depthWithBounds.size(); i++)
			{
				if(depthWithBounds.get(i-1).equals(depthWithBounds.get(i)))
				{
					depthWithBounds.remove(i);
					i--;
				}
			}

			return depthWithBounds;
	}

	/**
	 *
	 * @param errors list of errors should compute fails.
	 * @param treatWarningsAsErrors treat warnings as errors
	 * @return true if data is valid. False otherwise
	 * @throws Exception
	 */
	public boolean validate(final List<ErrorMessage> errors, final boolean treatWarningsAsErrors) throws Exception
	{
		// The instance is marked as validated before any checks run, so a failed validation is not
		// repeated by compute.
		_dataValidated = true;

		boolean errorsFound = false;

		//first: aggregated and non-aggregate files can't be mixed.
		for(final TinHeaderContainer thc : _tinHeaders.values())
		{
			if(thc._header instanceof IDiscreteMetaDataProvider && ((IDiscreteMetaDataProvider)thc._header).getDiscreteImageCount() > 1 && _tinHeaders.size() > 1)
			{
				errors.add(new ErrorMessage(Level.SEVERE, "The depth-area-duration process cannot directly handle combining aggregate and non-aggregate images. "+thc._tinDataObject.toString()+
						" must be disaggregated into subimages, and then these used to generate depth-area-duration curves."));
				errorsFound = true;
			}
		}

		for(final long dTest : _durationsInMs)
		{
			for(final TinHeaderContainer thc : _tinHeaders.values())
			{
				if(thc._header instanceof IDiscreteMetaDataProvider && ((IDiscreteMetaDataProvider)thc._header).getDiscreteImageCount() > 1)
				{
					//durations must be an integer multiple of the time interval of time composited files to have valid results.
					final IDiscreteMetaDataProvider thcDiscrete = (IDiscreteMetaDataProvider)thc._header;
					long imageDuration = thcDiscrete.getImageIntervalInMs();

					// Uses the implied instantaneous duration when the provider reports no
					// interval. If both are zero, the image is reported as unusable.
					if(imageDuration == 0) //no interval is available, so use the assumed duration of instantaneous images.
					{
						imageDuration = _durationAdderForInstantaneous;
					}

					if(imageDuration <= 0)
					{
						errors.add(new ErrorMessage(Level.SEVERE, "The duration of the TIN "+thc._tinDataObject.toString()+" has varying interval lengths and cannot be used."));
						errorsFound = true;
						break;
					}
					else if(dTest % imageDuration != 0)
					{
						final DURATIONCHOICES dChoice = DURATIONCHOICES.getLargestIntegralDuration(dTest);
						errors.add(new ErrorMessage(Level.SEVERE, "The duration of "+Long.toString(dTest/dChoice.getMilliseconds())+" "+dChoice.toString()+" is not an integral value of the durations of the selected TIN files"));
						errorsFound = true;
						break;
					}
				}
				else //standard ITINGrid asset.
				{
					// If the image span is zero and no implied duration was set, the modulo below
					// divides by zero and throws ArithmeticException.
					long imageDuration = thc._header.getImageEndTime().getTime() - thc._header.getImageBegTime().getTime();
					if(imageDuration == 0) //instantaneous image, so use the assumed duration of instantaneous images.
					{
						imageDuration = _durationAdderForInstantaneous;
					}

					if(dTest % imageDuration != 0)
					{
						final DURATIONCHOICES dChoice = DURATIONCHOICES.getLargestIntegralDuration(dTest);
						errors.add(new ErrorMessage(Level.SEVERE, "The duration of "+Long.toString(dTest/dChoice.getMilliseconds())+" "+dChoice.toString()+" is not an integral value of the durations of the selected TIN files"));
						errorsFound = true;
						break;
					}
				}
			}
		}

		// Instantaneous images have equal begin and end times, so overlap and gap tests would give
		// no useful result for them.
		if(_durationAdderForInstantaneous == 0) //only checked when the images are not treated as instantaneous.
		{
			//durations are OK. Now lets see if TINs have times that overlap, or have major gaps.
			TinHeaderContainer last = null;
			long imageDelta;
			for(final TinHeaderContainer cur : _tinHeaders.values())
			{
				if(last == null)
				{
					last = cur;
				}
				else
				{
					imageDelta = cur._header.getImageBegTime().getTime() - last._header.getImageEndTime().getTime();
					if(imageDelta < 0)
					{
						errors.add(new ErrorMessage(Level.SEVERE, "The TIN files '"+last._header.getStorageObject().toString()+"' and '"+cur._header.getStorageObject().toString()+"' have overlapping times"));
						errorsFound = true;
					}
					else
					{
						// A difference of up to 1 ms between one image's end and the next image's
						// start is tolerated.
						if(imageDelta > 1)
						{
							final String s = "The TIN files '"+last._header.getStorageObject().toString()+"' and '"+cur._header.getStorageObject().toString()+"' have a gap in the end time of the first and the start time of the second.";
							if(treatWarningsAsErrors)
							{
								errors.add(new ErrorMessage(Level.SEVERE, s));
								errorsFound = true;
							}
							else
							{
								errors.add(new ErrorMessage(Level.WARNING, s));
							}
						}
					}

					last = cur;
				}
			}
		}

		//--ensure the coord converter has a proper units and that it is actually an equal area converter
		if(_cc.getUnits() == null || _cc.getUnits().isEmpty())
		{
			errors.add(new ErrorMessage(Level.SEVERE,  "The coordinate converter has no units associated with it."));
			errorsFound = true;
		}

		if(!_cc.isEqualArea())
		{
			final String s = "The coordinate converter is not an Albers Equal Area coordinate converter. Areas will be inaccurate.";
			if(treatWarningsAsErrors)
			{
				errors.add(new ErrorMessage(Level.SEVERE,  s));
				errorsFound = true;
			}
			else
			{
				errors.add(new ErrorMessage(Level.WARNING,  s));
			}
		}


		return !errorsFound;
	}


	@Override
	public void cancelTask(final boolean cancelTask)
	{
		_cancel.set(cancelTask);
		if(_addTinUtility != null)
		{
			_addTinUtility.cancelTask(cancelTask);
		}
	}

	@Override
	public boolean isTaskCancelled()
	{
		return _cancel.get();
	}

	/**
	 * Any earlier registration of the same listener is removed first, so it is never notified
	 * twice.
	 */
	public void addStatusEventListener(final IStatusChangeListener newListener)
	{
		removeStatusEventListener(newListener);

		_statusListeners.add(newListener);
	}

	public void removeStatusEventListener(final IStatusChangeListener newListener)
	{
		_statusListeners.remove(newListener);
	}

	/**
	 * Returns true as soon as any listener cancels the event. Listeners after it are not notified.
	 */
	public boolean sendStatusEvent(final ICancellableEvent event)
	{
		for(final IStatusChangeListener listener:_statusListeners)
		{
			listener.StatusChanged(event);
			if(event.isCancelled())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Runs compute and keeps the errors and results for polling. On an exception the results are
	 * null, and a failure while logging is ignored.
	 */
	@Override
	public void run()
	{
		getErrorsFromAsyncRun().clear();
		_resultsFromAsyncRun= null;

		try
		{
			_resultsFromAsyncRun = compute(getErrorsFromAsyncRun());
		}
		catch(final Exception exception)
		{
			try
			{
				MetVueLogger.log(DepthAreaDuration.class.getName(), _mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE,
					"Error during Depth-Area-Duration compute.", exception);
				getErrorsFromAsyncRun().add(new ErrorMessage(Level.SEVERE, exception.getMessage()));

				configurePrivateLogger(_useLogFile, _logFile, Level.ALL);
				_privateLogger.log(Level.SEVERE, "Exception durning run:", exception);
			}
			catch(final Exception e)
			{

			}

			_resultsFromAsyncRun = null;
		}

	}

	public List<ErrorMessage> getErrorsFromAsyncRun()
	{
		return _errorsFromAsyncRun;
	}

	public List<EnvelopeCurve> getResultsFromAsyncRun()
	{
		return _resultsFromAsyncRun;
	}

	/**
	 * Calculates alternate depth-curves based on a smaller subset than the standard depth-values precomputed. Final
	 * results are scaled so that these scale-specificfied values are the key values, and areas are the mapped values.
	 * @param scale the scale of interest.
	 * @return results
	 */
	public List<DepthAreaResults> getCurvesForScale(final List<DepthAreaResults> depthAreaResults, final List<Double> scale)
	{
		final List<DepthAreaResults> results = new ArrayList<DepthAreaResults>();

		for(final DepthAreaResults depthCurve : depthAreaResults)
		{
			final NavigableMap<Double, Double> refinedDepthCurve = getCurveForScale(depthCurve.getDepthAreaCurve(), scale, false, false, false);

			results.add(new MaxVolumeDepthAreaResults(depthCurve, refinedDepthCurve));
		}

		return results;
	}

	/**
	 * Converts a depth-major list to an area-major list. For each curve this involves swapping the x and y range, making the areas
	 * keys and depths the values
	 * @param depthMajorResults the depth-major results, stored as depths are keys and areas are values.
	 * @param areaValues
	 * @return results of the area-major list.
	 */
	public List<DepthAreaResults> convertResultsToAreaMajor(final List<DepthAreaResults> depthMajorResults, final List<Double> areaValues)
	{
		final List<DepthAreaResults> areaMajorResults = new ArrayList<DepthAreaResults>();
		for(final DepthAreaResults depthCurve : depthMajorResults)
		{
			//-- 1a) clean up data-set: eliminate repeated areas at the ends of the scale--they are superfluous and will cause discrepencies
			final TreeMap<Double, Double> depthCurveTrimmed = new TreeMap<Double, Double>(depthCurve.getDepthAreaCurve());
			final List<Entry<Double, Double>> entriesToRemove = new ArrayList<Map.Entry<Double,Double>>();

			Entry<Double, Double> lastEntry = null;

			// Drops the run of equal areas at the shallow end of the curve, keeping only the last
			// entry in that run, so that the swapped area-to-depth map has one key per area. The
			// second loop does the same at the deep end, keeping the first entry in the run.
			for(final Entry<Double, Double> entry : depthCurveTrimmed.entrySet())
			{
				if(lastEntry != null)
				{
					if(!lastEntry.getValue().equals(entry.getValue()))
					{
						break;
					}
					else
					{
						//remember to remove this item.
						entriesToRemove.add(lastEntry);
					}
				}

				lastEntry = entry;
			}

			//now effectively remove these items.
			for(final Entry<Double, Double> entry : entriesToRemove)
			{
				depthCurveTrimmed.remove(entry.getKey());
			}

			entriesToRemove.clear();

			lastEntry = null;
			for(final Entry<Double, Double> entry : depthCurveTrimmed.descendingMap().entrySet())
			{
				if(lastEntry != null)
				{
					if(!lastEntry.getValue().equals(entry.getValue()))
					{
						break;
					}
					else
					{
						//remember to remove this item.
						entriesToRemove.add(lastEntry);
					}
				}

				lastEntry = entry;
			}

			//now effectively remove these items.
			for(final Entry<Double, Double> entry : entriesToRemove)
			{
				depthCurveTrimmed.remove(entry.getKey());
			}

			//data cleansing done.
			//-2) reflect x,y axis, and get the curve for the scale.
			final TreeMap<Double, Double> rawAreaDepth = new TreeMap<Double, Double>();
			for(final Entry<Double, Double> entry : depthCurveTrimmed.entrySet())
			{
				if(rawAreaDepth.containsKey(entry.getValue()))
				{
				}

				// When two depths share an area, the deeper one is kept because entries are
				// visited in ascending depth order.
				rawAreaDepth.put(entry.getValue(), entry.getKey());
			}

			final NavigableMap<Double, Double> refinedAreaDepth = getCurveForScale(rawAreaDepth, areaValues, false, false, false);
			areaMajorResults.add(new MaxVolumeDepthAreaResults(depthCurve, refinedAreaDepth));
		}

		return areaMajorResults;
	}

	/**
	 *
	 * @param rawCurve
	 * @param newKeys
	 * @param smoothCurve
	 * @param useLogInterpolationX
	 * @param useLogInterpolationY
	 * @return the refined curve that consists of keys of newKeys and their respective Y coordinates on the line segments.
	 */
	private NavigableMap<Double, Double> getCurveForScale(final NavigableMap<Double, Double> rawCurve, final List<Double> newKeys, final boolean smoothCurve, final boolean useLogInterpolationX, final boolean useLogInterpolationY)
	{
		// Only linear interpolation is supported.
		if(smoothCurve || useLogInterpolationX || useLogInterpolationY)
		{
			throw new IllegalArgumentException("log interpolation and curve smoothing has not been implemented.");
		}

		final TreeMap<Double, Double> refinedCurve = new TreeMap<Double, Double>();
		for(final double key : newKeys)
		{
			final Entry<Double, Double> lo = rawCurve.floorEntry(key);
			final Entry<Double, Double> hi = rawCurve.ceilingEntry(key);

			// Keys below the curve's first key or above its last key produce no entry in the
			// result.
			if(lo != null)
			{
				if(lo.getKey() == key)
				{
					//exact key exists.
					final double depth = lo.getValue();
					refinedCurve.put(key, depth);
				}
				else if(hi != null)
				{
					double depth;
					if(hi.getKey() == key)
					{
							//exact key exists.
							depth = hi.getValue();
					}
					else
					{
						//interpolate between lo and hi points
						depth =  lo.getValue() + (((hi.getValue() - lo.getValue())*(key - lo.getKey())) /
								(hi.getKey() - lo.getKey()));
					}

					refinedCurve.put(key, depth);
				}
			}
		}

		return refinedCurve;
	}

	/**
	 *
	 * @param maxErrorsToShow
	 * @return a list of the error messages if any
	 * @throws Exception
	 */
	public String tabulateErrors(final int maxErrorsToShow) throws Exception
	{
		String s;
		if(!_errorsFromAsyncRun.isEmpty())
		{
			// The logger is reconfigured at ALL so the error text is always written.
			configurePrivateLogger(_useLogFile, _logFile, Level.ALL);

			s = "Errors occurred during compute:\r\n"+ ErrorMessage.errorsToString(_errorsFromAsyncRun, maxErrorsToShow);
			_privateLogger.log(Level.SEVERE, s);
		}
		else if(!_initializedProperly)
		{
			configurePrivateLogger(_useLogFile, _logFile, Level.ALL);

			s = "Errors occurred during initialization. Please check IDE log.";
			_privateLogger.log(Level.SEVERE, s);
		}
		else
		{
			s = "No errors found";
		}

		return s;
	}


	private void configurePrivateLogger(final boolean useLogFile, final String logFile, final Level logLevel) throws Exception
	{
		MetVueComputeLogging loggingUtil = null;

		// Screen output goes through the compute-logging utility only when it was requested.
		if(_outputToScreen)
		{
			loggingUtil = _loggingUtil;

		}
		_privateLogger = PrivateLogger.configurePrivateLogger(useLogFile, logFile, logLevel, false, _mapPanel.getSessionName(), _mapPanel.getMapPanelName(),
				"DAD", loggingUtil, false);
	}


	private void deconfigurePrivateLogger()
	{
		if(_privateLogger != null)
		{
			PrivateLogger.deconfigurePrivateLogger(_privateLogger);
			_privateLogger = null;
		}
	}
}
