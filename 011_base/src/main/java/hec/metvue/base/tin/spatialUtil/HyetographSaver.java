/*
 * Writes the hyetographs held by a HyetographCreator to a DSS file, a text file, a screen writer,
 * or any mix of these, when run as a Runnable. run() first writes one DSS record per hyetograph,
 * plus per-zone aggregate records when zone output is on. It then picks a text writer by output
 * format: the tabular and legacy paths slice curves into periods and pass them to BasinComps, and
 * the csv path builds a table from the same time series containers used for DSS. Hyetographs are
 * fetched by index, counting up from 0, until the creator returns null. Status events go to
 * registered listeners; a listener that cancels one sets the shared cancel flag, and DSS write
 * errors collect in a list returned by getErrors.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.dataTable.HecDataTableFrame;
import hec.heclib.dss.DssDataType;
import hec.heclib.dss.HecDataManager;
import hec.heclib.dss.HecDss;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps.ZoneInfo;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IErrorTrackingTaskCancel;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IPolygonTinOverlapContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings.DSSFileCreateVersion;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions.OUTPUTFORMAT;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.IOHelper;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.UnitConversion.UNITFAMILY;
import hec.script.TableExportOptions;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides a Runnable implementation for "saving" hyetographs to dss file or text file.
 */
public class HyetographSaver implements IErrorTrackingTaskCancel, IStatusChangeListener, Runnable {
    /**
     * Event name and progress header for passes over the individual hyetographs.
     */
    public static final String PROCESSINGCURVE = "Processing curve";
    /**
     * Event name and progress header for the zone pass in processHyetographsToDssFile.
     */
    public static final String PROCESSINGZONE = "Processing zone";

	/**
	 * Listeners are notified in insertion order by sendStatusEvent.
	 */
	private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();
	/**
	 * Set by cancelTask, or by getTimeSeriesContainer when a listener cancels a status event; the
	 * DSS loops check it before each write.
	 */
	private boolean _cancelTask = false;
	private final String _sessionName;
	private final String _mapPanelName;
	private final List<String> _errors = new ArrayList<>();
	private final HyetographCreator _hyetographCreator;
	/**
	 * Null skips DSS output entirely.
	 */
	private final String _dssFile;
	/**
	 * Null or empty skips file text output; the screen writer can still receive text.
	 */
	private final String _textFile;
	/**
	 * Also controls the tabular header, which is written only when the file is not being appended
	 * to.
	 */
	private final boolean _appendTextFile;
	/**
	 * Second text destination that gets the same output as the file; run() never closes it.
	 */
	private final PrintWriter _screenWriter;
	private final OUTPUTFORMAT _textOutputFormat;
	private final UNITFAMILY _unitFamily;
	/**
	 * Period length in milliseconds used to slice curves; zero or less stops zone hyetographs from
	 * being made.
	 */
	private final long _inputDuration;
	/**
	 * Zero or less means getTimeSeriesContainer uses the data's own interval for the DSS path; the
	 * tabular writer steps by it when the duration is 0.
	 */
	private long _outputInterval = -1;
	private final TimeZone _timezoneForWrite;
	/**
	 * When true, zone aggregate series are added to the DSS and legacy forecast outputs, and the
	 * flag is also passed to BasinComps.
	 */
	private final boolean _outputZoneInformationIfAvailable;
	private final String _parameterType;
	private DssDataType _dataType;
	/**
	 * Boxed start and end times, passed unchanged to fillOutTimeSeriesContainerWithData.
	 */
	private final Long _startTime;
	private final Long _endTime;

	/**
	 * Constructor for HyetographSaver.
	 */
	public HyetographSaver(String sessionName, String mapPanelName, final HyetographCreator hyetographCreator,
			final String dssFile, final String textFile, boolean appendTextFile, PrintWriter screenWriter, final OUTPUTFORMAT textOutputFormat,
			final UNITFAMILY unitFamily, final long defaultDurationMs, final long recordIntervalForInstantaneousData,
            final String parameterType, final Long startTime, final Long endTime, final TimeZone timezoneForWrite,
            final boolean outputZoneInformationIfAvailable, final DSSFileCreateVersion dssFileCreateVersion, DssDataType dataType) {
		super();
		_sessionName = sessionName;
		_mapPanelName = mapPanelName;
		_hyetographCreator = hyetographCreator;
		_dssFile = dssFile;
		_textFile = textFile;
		_appendTextFile = appendTextFile;
		_textOutputFormat = textOutputFormat;
		_unitFamily = unitFamily;
		_screenWriter = screenWriter;
		// defaultDurationMs becomes the period length, and recordIntervalForInstantaneousData
		// becomes the output interval; nothing is opened until run().
		_inputDuration = defaultDurationMs;
		_outputInterval = recordIntervalForInstantaneousData;
		_timezoneForWrite = timezoneForWrite;
		_outputZoneInformationIfAvailable = outputZoneInformationIfAvailable;
		_parameterType = parameterType;
		_dataType = dataType;
		_startTime = startTime;
		_endTime = endTime;
	}

	@Override
	public void cancelTask(boolean cancelTask) {
		_cancelTask = cancelTask;
	}

	@Override
	public boolean isTaskCancelled() {
		return _cancelTask;
	}

	@Override
	public List<String> getErrors() {
		return _errors;
	}

	/**
	 * DSS output runs first and text output second, and both can run in one call. Exceptions in
	 * the text stage are logged but not added to the error list.
	 */
	public void run() {
		if (_dssFile != null) {
			processHyetographsToDssFile();
		}
		if ((_textFile != null && !_textFile.isEmpty()) || _screenWriter != null) {
			// Do the text file processing...
			PrintWriter localWriter = null;
			try {
				if (_textFile != null && !_textFile.isEmpty()) {
					// The text file is opened only here, so an exception from opening it skips
					// every text format, including screen output.
					localWriter = IOHelper.getPrintWriter(_textFile, _appendTextFile);
				}

				if (localWriter != null || _screenWriter != null) {
					switch (_textOutputFormat) {
					case csv_alt1:
					case tabular: 
						// The header flag is the inverse of append mode, so an appended file does
						// not get a second header.
						processHyetographsToTextFile_tabular(localWriter, _screenWriter, !_appendTextFile);
						break;
					case csv:
						processHyetographsToTextFile_csv(localWriter, _screenWriter);
						break;
                    case shef:
                        processHyetographsToTextFile_shef(localWriter, _screenWriter);
                        break;
                    case legacy_forecast:
                        processHyetographsToTextFile_legacy_forecast(localWriter, _screenWriter);
                        break;
					default:
						// Other formats produce no text output
						break;
					}
				}
			} catch (Exception ex) {
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data.", ex);
			} finally {
				// Only the writer opened here is closed; the screen writer belongs to the caller.
				if (localWriter != null) {
					localWriter.close();
				}
			}
		}

	}

	/**
	 * Adds a listener to the list to receive events.
	 * 
	 * @param newListener
	 *            - new listener
	 */
	public void addStatusEventListener(IStatusChangeListener newListener) {
		// Removing first keeps a listener from being registered twice, so it receives each event
		// once.
		removeStatusEventListener(newListener);
		_statusListeners.add(newListener);
	}

	/**
	 * Removes a listener from the list to receive events.
	 * 
	 * @param newListener
	 *            - newListener to remove
	 */
	public void removeStatusEventListener(IStatusChangeListener newListener) {
		_statusListeners.remove(newListener);
	}

	/**
	 * Stops at the first listener that cancels the event and returns true, so later listeners
	 * never see it; with no listeners it returns false.
	 */
	public boolean sendStatusEvent(ICancellableEvent event) {
		for (IStatusChangeListener listener : _statusListeners) {
			listener.StatusChanged(event);
			if (event.isCancelled()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void StatusChanged(ICancellableEvent cancellableEvent) {
		// Incoming status events are ignored
	}

	/**
	 * Opens or creates the DSS file, writes one record per hyetograph, reports B parts used by
	 * more than one record, then optionally writes zone records. A cancel returns early, but the
	 * finally block still closes the file.
	 */
	private void processHyetographsToDssFile() {
		Logger logger = Logger.getLogger(this.getClass().getName());
		logger.log(Level.FINEST, "Start of processHyetographsToDssFile()");
		int hyetIdx = 0;
		// The index is advanced on each fetch, so while container n (0-based) is processed hyetIdx
		// is n+1 and serves as the progress index.
		IHyetographContainer hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
		TinComputationEvent statusEvent = new TinComputationEvent(this);
		statusEvent.setEventName(PROCESSINGCURVE);
		statusEvent.setMaxIndex(_hyetographCreator.getHyetographCount());
		statusEvent.setProgressMessageToDisplay(PROCESSINGCURVE + "\r\n");
		// Counts records per B part (location name); a TreeMap makes the duplicate warning list
		// them in sorted order.
		Map<String, Integer> bPartCounter = new TreeMap<>();

		HecDss dssFile = null;
		try {
			logger.log(Level.FINE, "Opening DSS file to wrtie hyetographs: " + _dssFile);
			// Any failure creating the output directory is ignored.
			try {
				// getAbsoluteFile gives a bare file name a parent directory; any failure here
				// surfaces later when the file is opened.
				new File(_dssFile).getAbsoluteFile().getParentFile().mkdirs();
			} catch (Exception ez) {
				// Do nothing
			}
			File dssFileToBeCreated = new File(_dssFile);
			// A missing file is created as DSS version 7 before HecDss.open; an existing file
			// keeps its own version.
			if(!dssFileToBeCreated.exists()) {
				HecDataManager dm = new HecDataManager();
				dm.setDSSFileName(_dssFile, false, DSSFileCreateVersion.V7.getVersionId());
				dm.close();
			}
			dssFile = HecDss.open(_dssFile);
			logger.log(Level.FINE,"DSS file version is : " + dssFile.getDataManager().getDssFileVersion());
			while (hyetographContainer != null) {
                statusEvent.setCurrentIndex(hyetIdx);
				logger.log(Level.FINEST, "Calling getTimeSeriesContainer");
				// An exception here, such as an empty E part, ends the whole DSS pass, because it
				// is caught only outside the loop; records already written stay in the file.
				TimeSeriesContainer tsc = getTimeSeriesContainer(hyetographContainer, statusEvent);
				logger.log(Level.FINEST, "Return from calling getTimeSeriesContainer");
				// A null result means a listener cancelled the status event; the loop then moves
				// on to the next container.
				if (tsc == null) {
					hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
					continue;
				}
				Integer iUseCount = bPartCounter.get(tsc.getLocationName());
				if (iUseCount == null) {
					iUseCount = 1;
				} else {
					iUseCount++;
				}
				bPartCounter.put(tsc.getLocationName(), iUseCount);
				// Returning here skips both the duplicate B part warning and the zone pass.
				if (_cancelTask)
					return;
				logger.log(Level.FINEST, "Saving DSS record for " + tsc.fullName);
				int status = dssFile.getDataManager().writeData(tsc, 4, 1);
				// A non-zero status is recorded and the loop carries on with the next hyetograph.
				if (status != 0) {
					String s = "DSS save error " + status + " for DSS record " + tsc.fullName;
					_errors.add(s);
					logger.log(Level.FINE, s);
				} else {
					logger.log(Level.FINE, "DSS record saved for " + tsc.fullName);
				}

				hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
			}
			StringBuilder sbWarn = new StringBuilder();
			// For example, two hyetographs with location "BASIN1" produce the line "BASIN1 used 2
			// times." inside one error entry.
			for(Entry<String, Integer> entry : bPartCounter.entrySet()) {
				if(entry.getValue() > 1) {
					sbWarn.append(entry.getKey()).append(" used ").append(entry.getValue()).append(" times.").append("\r\n");
				}
			}
			if(sbWarn.length() > 0) {
				_errors.add("The following DSS B path parts were used for multiple data series:\r\n" + sbWarn.toString());
			}
			if (_outputZoneInformationIfAvailable) {
				
				Map<String, IHyetographContainer> zoneHyetographs = createZoneHyetographs();
				
				// The zone pass reuses the same event object, so its progress message starts again
				// from the zone header.
				statusEvent.setEventName(PROCESSINGZONE);
				statusEvent.setMaxIndex(zoneHyetographs.size());
				statusEvent.setProgressMessageToDisplay(PROCESSINGZONE + "\r\n");

				for(Entry<String, IHyetographContainer> zoneHyet : zoneHyetographs.entrySet() ) {
					logger.log(Level.FINEST, "Calling getTimeSeriesContainer for zone" + zoneHyet.getKey());
					TimeSeriesContainer tsc = getTimeSeriesContainer(zoneHyet.getValue(), statusEvent);
					logger.log(Level.FINEST, "Return from calling getTimeSeriesContainer for zone" + zoneHyet.getKey());
					if (tsc == null) {
						continue;
					}
					if (_cancelTask) {
						return;
					}
					logger.log(Level.FINEST, "Saving DSS record for " + tsc.fullName);
					int status = dssFile.getDataManager().writeData(tsc, 4, 0);
					if (status != 0) {
						String s = "DSS save error " + status + " for DSS record " + tsc.fullName;
						_errors.add(s);
						logger.log(Level.FINE, s);
					} else {
						logger.log(Level.FINE, "DSS record saved for " + tsc.fullName);
					}
				}
			}
		} catch (Exception exception) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data to dss.",
					exception);
		} finally {
			if (dssFile != null) {
				logger.log(Level.FINE, "Closing DSS file " + _dssFile);
				dssFile.close();
			}
			logger.log(Level.FINE, "Return from processHyetographsToDssFile()");
		}
	}

	/**
	 * For each period of the input duration, builds every hyetograph's increment for that period
	 * and groups them by shapefile and zone with BasinComps.createZoneData. Each zone's period
	 * value is appended to a container keyed "shapefile:zone"; the LinkedHashMap keeps zones in
	 * the order first seen. Any exception, including one from having no hyetograph at index 0, is
	 * logged, and the zones built so far are returned.
	 */
	private Map<String, IHyetographContainer> createZoneHyetographs() {
		Map<String, IHyetographContainer> zoneHyetographs = new LinkedHashMap<>();
		IHyetographContainer hyetographContainer = _hyetographCreator.getHyetographContainer(0);

		try {
			long durationMs = _inputDuration;
			// Without a positive duration the loop could not advance, so no zone series are made.
			if (durationMs <= 0) {
				Logger.getLogger(this.getClass().getName()).log(Level.WARNING,
						"Cannot make zone hyetographs without a specified duration.");
				return zoneHyetographs;
			}
			// Create these dates once and reuse them in the loop
			Date dbeg = hyetographContainer.getCurveStartDate(durationMs, 0, false);
			Date dend = hyetographContainer.getCurveEndDate(dbeg, durationMs);
			Date dEop = new Date();
			Date dBop = new Date();
			List<PolygonTinOverlapContainer> ptocList = new ArrayList<>();
			// Example: a start of 00:00, an end of 06:00 and a one-hour duration give six periods
			// starting 00:00 through 05:00; no period starts at the end time.
			for (long bop = dbeg.getTime(); bop < dend.getTime(); bop += durationMs) {
				int hyetIdx = 0;
				hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
				dBop.setTime(bop);
				dEop.setTime(bop + durationMs);
				ptocList.clear();
				while (hyetographContainer != null) {
					// The curve runs from the start to the end of the period, so curve[1] is the
					// period's increment (curve[0] would be the total up to its start).
					double[] curve = hyetographContainer.getCurve(dBop, dEop, durationMs, true, Double.NaN);
					PolygonTinOverlapContainer ptoc = new PolygonTinOverlapContainer(hyetographContainer);
					// The union average is the period increment scaled by the hyetograph's
					// union-to-raw ratio. For example, a raw average of 10, a union average of 8
					// and an increment of 2 give 2*8/10 = 1.6. A non-positive raw average gives 0,
					// which avoids dividing by it.
					if (hyetographContainer.getRawPolygonGeometryData().getAvgZ() > 0) {
						ptoc.getTinPolyUnionGeometryData()
								.setAvgZ(curve[1] * hyetographContainer.getTinPolyUnionGeometryData().getAvgZ()
										/ hyetographContainer.getRawPolygonGeometryData().getAvgZ());
						// When the union area is NaN, it is set to raw area * raw average / union
						// average; for example, 100*10/8 = 125.
						if (Double.isNaN(ptoc.getTinPolyUnionGeometryData().getArea())) {
							ptoc.getTinPolyUnionGeometryData().setArea(
									ptoc.getRawPolygonGeometryData().getArea()
											* hyetographContainer.getRawPolygonGeometryData().getAvgZ()
											/ hyetographContainer.getTinPolyUnionGeometryData().getAvgZ());
						}
						ptoc.getTinPolyUnionGeometryData()
								.setAvgZ(curve[1] * hyetographContainer.getTinPolyUnionGeometryData().getAvgZ()
										/ hyetographContainer.getRawPolygonGeometryData().getAvgZ());
					} else {
						ptoc.getTinPolyUnionGeometryData().setAvgZ(0.0);
					}
					// The raw average now holds this period's increment, which is the value the
					// zone grouping works from.
					ptoc.getRawPolygonGeometryData().setAvgZ(curve[1]);
					
					ptoc.setStartDate(dBop);
					ptoc.setEndDate(dEop);
					ptocList.add(ptoc);
					hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
				}
				
				
				Map<String, Map<String, ZoneInfo>> zoneData = BasinComps.createZoneData(ptocList);
				// Fresh Date objects hold this period's bounds, because dBop and dEop are reset
				// for the next period.
				Date d1 = new Date(dBop.getTime());
				Date d2 = new Date(dEop.getTime());
				for (Entry<String, Map<String, ZoneInfo>> zoneDataByShapefile : zoneData.entrySet()) {
					for (Entry<String, ZoneInfo> zone : zoneDataByShapefile.getValue().entrySet()) {
						// Skip data that has no zone
						if (zone.getKey() == null) {
							continue;
						}
						// Handle naming collisions across shapefile types
						String key = zoneDataByShapefile.getKey() + ":" + zone.getKey();
						IHyetographContainer o = zoneHyetographs.get(key);
						// The first time a zone appears, a container is built with DSS A part
						// "ZONE" and B part equal to the zone name, or "BASIN TOTAL" when the name
						// is null. Its coordinate system and units come from this period's first
						// overlap container.
						if (o == null) {
							PolygonTinOverlapContainer ptocNew = new PolygonTinOverlapContainer();
							ptocNew.setCoordinateSystemUsed(ptocList.get(0).getCoordinateSystemUsed());
							ptocNew.setMapIdentifier(zoneDataByShapefile.getKey());
							Map<String, Object> metaData = new HashMap<>();
							metaData.put("DSSA", "ZONE");
							metaData.put("DSSB", zone.getValue().getZoneName() == null ? "BASIN TOTAL" : zone.getValue().getZoneName());
							ptocNew.setPolygonMetaData(metaData);
							ptocNew.setZUnits(ptocList.get(0).getZUnits());
							ptocNew.setStartDate(d1);
							ptocNew.setEndDate(d2);
							PolygonGeometryData pgd = new PolygonGeometryData();
							pgd.setArea(zone.getValue().getPolygonArea());
							pgd.setAvgZ(zone.getValue().getZVal());
							ptocNew.setRawPolygonGeometryData(pgd);
							ptocNew.setTinPolyUnionGeometryData(new PolygonGeometryData());
							o = new PolygonTinHyetographContainer(ptocNew);
							zoneHyetographs.put(key, o);
						}
						// Adjust start and end dates as necessary
						if(o.getStartDate().after(d1)) {
							o.setStartDate(d1);
						}
						if(o.getEndDate().before(d2)) {
							o.setEndDate(d2);
						}
						// Add the value
						o.addValue(new RangeValue(zone.getValue().getZVal(), d1, d2));
					}
				}
			}
		} catch (Exception exception) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data.",
					exception);
		} 
		return zoneHyetographs;
	}

	/**
	 * Builds a DSS time series for one container: path parts from the container, a progress line
	 * for listeners, an optional lat/long, then data filled by the container itself. It returns
	 * null only when a listener cancels, and it throws when the path has no E part.
	 */
	public TimeSeriesContainer getTimeSeriesContainer(final IHyetographContainer hyetographContainer,
			final TinComputationEvent statusEvent) throws Exception {
        long interval = _outputInterval;
        // Example: with an output interval of -1 and hourly data, the path is built with the
        // data's hourly interval.
        if (interval <= 0) {
            // No output interval given, use the interval of the data itself
            interval = hyetographContainer.getValues().getInterval();
        }
        String[] pathParts = hyetographContainer.getDssPath(false, _parameterType, interval);
        // Index 4 of the path parts is the E part, which the error message names.
        if (pathParts[4].isEmpty()) {
            throw new Exception(
                    "Cannot write path " + DssDataObject.makePath(pathParts) + " to DSS. No valid EPart.");
        }
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fullName = DssDataObject.makePath(pathParts);
		String s = tsc.fullName + "\r\n";
		// The progress message grows by one line per record, so listeners see every path handled
		// so far in the pass.
		statusEvent.setProgressMessageToDisplay(statusEvent.getProgressMessageToDisplay() + s);
		if(sendStatusEvent(statusEvent)) {
			_cancelTask = true;
			return null;
		}
		tsc.watershed = pathParts[0];
		tsc.location = pathParts[1];
		tsc.parameter = pathParts[2];
		// Parts D and E are not copied here; they appear only in fullName.
		tsc.version = pathParts[5];
		try {
			// The location is the raw polygon's centroid, converted to lat/long by the container's
			// coordinate system. A failure is logged at FINE, and the record is written without a
			// location.
			ILatLonPoint llPnt = hyetographContainer.getCoordinateSystemUsed().XYToLL(hyetographContainer.getRawPolygonGeometryData().getCentroidX(), hyetographContainer.getRawPolygonGeometryData().getCentroidY());
			tsc.setLatLong(llPnt.getLat(), llPnt.getLon());
			tsc.coordinateSystem = 1;
			tsc.horizontalUnits = 3;
		} catch (Exception e) {
			Logger.getLogger(HyetographSaver.class.getName()).log(Level.FINE, "", e);
		}
		// The fill call receives the configured output interval as given, not the fallback
		// interval used for the path above.
		hyetographContainer.fillOutTimeSeriesContainerWithData(tsc, _startTime,
				_endTime, _outputInterval, _dataType, _timezoneForWrite);

		tsc.setStoreAsDoubles(true);
		return tsc;

	}

	/**
	 * Steps through periods from the first hyetograph's start to its end. For each period it
	 * collects every hyetograph's increment, scaled as in createZoneHyetographs, and passes the
	 * set to BasinComps.summarizeData once for each writer that is not null.
	 */
	private void processHyetographsToTextFile_tabular(PrintWriter diskwriter, PrintWriter screenwriter,
			boolean writeHeader) {
		TinComputationEvent statusEvent = new TinComputationEvent(this);
		statusEvent.setEventName(PROCESSINGCURVE);
		statusEvent.setMaxIndex(_hyetographCreator.getHyetographCount());
		statusEvent.setProgressMessageToDisplay(PROCESSINGCURVE + "\r\n");
		IHyetographContainer hyetographContainer = _hyetographCreator.getHyetographContainer(0);

		try {
			long durationMs = _inputDuration;
			// With no input duration, periods advance by the output interval. If neither is given,
			// only an error line is written, because the loop could not advance.
			long incrementer = (_inputDuration == 0) ? _outputInterval : _inputDuration;
			if (incrementer <= 0) {
				if (diskwriter != null) {
					diskwriter.println(";**ERROR** cannot tablulate data without a specified duration");
				}
				if (screenwriter != null) {
					screenwriter.println(";**ERROR** cannot tablulate data without a specified duration");
				}
				return;
			}
			// Create these dates once and reuse them in the loop
			Date dbeg = hyetographContainer.getCurveStartDate(durationMs, 0, false);
			Date dend = hyetographContainer.getCurveEndDate(dbeg, durationMs);
			Date dEop = new Date();
			Date dBop = new Date();
			List<IPolygonTinOverlapContainer> ptocList = new ArrayList<>();
			BasinComps basinComps = new BasinComps();
			boolean first = true;
			// The first flag allows one period when the start equals the end, which the plain bop
			// < end test would skip.
			for (long bop = dbeg.getTime(); bop < dend.getTime()
					|| (first == true && bop <= dend.getTime()); bop += incrementer) {
				first = false;
				int hyetIdx = 0;
				hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
				dBop.setTime(bop);
				dEop.setTime(bop + durationMs);
				ptocList.clear();
				while (hyetographContainer != null) {
					double[] curve = hyetographContainer.getCurve(dBop, dEop, durationMs, true, Double.NaN);
					// Hyetographs with no curve for this period are left out of the summary for
					// this period.
					if (curve == null) {
						hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
						continue;
					}
					PolygonTinOverlapContainer ptoc = new PolygonTinOverlapContainer(hyetographContainer);
					if (hyetographContainer.getRawPolygonGeometryData().getAvgZ() > 0) {
						ptoc.getTinPolyUnionGeometryData()
								.setAvgZ(curve[1] * hyetographContainer.getTinPolyUnionGeometryData().getAvgZ()
										/ hyetographContainer.getRawPolygonGeometryData().getAvgZ());
						if (Double.isNaN(ptoc.getTinPolyUnionGeometryData().getArea())) {
							ptoc.getTinPolyUnionGeometryData().setArea(
									ptoc.getRawPolygonGeometryData().getArea()
											* hyetographContainer.getRawPolygonGeometryData().getAvgZ()
											/ hyetographContainer.getTinPolyUnionGeometryData().getAvgZ());
						}
						ptoc.getTinPolyUnionGeometryData()
								.setAvgZ(curve[1] * hyetographContainer.getTinPolyUnionGeometryData().getAvgZ()
										/ hyetographContainer.getRawPolygonGeometryData().getAvgZ());
					} else {
						ptoc.getTinPolyUnionGeometryData().setAvgZ(0);
					}
					ptoc.getRawPolygonGeometryData().setAvgZ(curve[1]);
					
					ptoc.setStartDate(dBop);
					ptoc.setEndDate(dEop);
					ptocList.add(ptoc);
					hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
				}
				// Periods where no hyetograph produced a curve write nothing.
				if (!ptocList.isEmpty()) {
					if (diskwriter != null) {
						basinComps.summarizeData(_sessionName, _mapPanelName, diskwriter, _unitFamily,
								_textOutputFormat, ptocList, _parameterType, _outputZoneInformationIfAvailable,
								writeHeader, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
					}
					if (screenwriter != null) {
						basinComps.summarizeData(_sessionName, _mapPanelName, screenwriter, _unitFamily,
								_textOutputFormat, ptocList, _parameterType, _outputZoneInformationIfAvailable,
								writeHeader, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
					}
				}
			}
		} catch (Exception exception) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data.",
					exception);
		} 
	}

    private void processHyetographsToTextFile_shef(PrintWriter diskwriter, PrintWriter screenwriter) {
        // TODO: implement this
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Writes each hyetograph as its own block: one overlap container per curve element, summarized
     * with the header flag set each time, followed by one block per zone hyetograph when zone
     * output is on. Only the union average is set on each container.
     */
    private void processHyetographsToTextFile_legacy_forecast(PrintWriter diskwriter, PrintWriter screenwriter) {
        TinComputationEvent statusEvent = new TinComputationEvent(this);
        statusEvent.setEventName(PROCESSINGCURVE);
        statusEvent.setMaxIndex(_hyetographCreator.getHyetographCount());
        statusEvent.setProgressMessageToDisplay(PROCESSINGCURVE + "\r\n");
        int hyetIdx = 0;
        IHyetographContainer hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);

        try {
            List<IPolygonTinOverlapContainer> ptocList = new ArrayList<>();
            BasinComps basinComps = new BasinComps();
            while (hyetographContainer != null) {
                ptocList.clear();
                long durationMs = _inputDuration;
                Date dbeg = hyetographContainer.getCurveStartDate(durationMs, 0, true);
                Date dend = hyetographContainer.getCurveEndDate(dbeg, durationMs);
                double[] curve = hyetographContainer.getCurve(dbeg, dend, durationMs, true, Double.NaN);
                for (int i = 0; i < curve.length; i++) {
                    PolygonTinOverlapContainer ptoc = new PolygonTinOverlapContainer(hyetographContainer);
                    ptoc.getTinPolyUnionGeometryData().setAvgZ(curve[i]);
                    // Element i spans from start+(i-1)*duration to start+i*duration. For example,
                    // with a 06:00 start and one-hour steps, element 1 covers 06:00-07:00 and
                    // element 0 covers 05:00-06:00.
                    ptoc.setStartDate(new Date(dbeg.getTime() + ((i - 1) * durationMs)));
                    ptoc.setEndDate(new Date(dbeg.getTime() + (i * durationMs)));
                    ptocList.add(ptoc);
                }
                if (diskwriter != null) {
                    basinComps.summarizeData(_sessionName, _mapPanelName, diskwriter, _unitFamily,
                            OUTPUTFORMAT.legacy_forecast, ptocList, _parameterType, _outputZoneInformationIfAvailable,
                            true, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
                }
                if (screenwriter != null) {
                    basinComps.summarizeData(_sessionName, _mapPanelName, screenwriter, _unitFamily,
                            OUTPUTFORMAT.legacy_forecast, ptocList, _parameterType, _outputZoneInformationIfAvailable,
                            true, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
                }

                hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
            }
            if (_outputZoneInformationIfAvailable) {
                // Zone hyetographs are rebuilt here from the creator's current hyetographs, in the
                // same way as in the DSS pass.
                Map<String, IHyetographContainer> zoneHyetographs = createZoneHyetographs();
                for (Entry<String, IHyetographContainer> zoneHyet : zoneHyetographs.entrySet()) {
                    ptocList.clear();
                    long durationMs = _inputDuration;

                    Date dbeg = zoneHyet.getValue().getCurveStartDate(durationMs, 0, true);
                    Date dend = zoneHyet.getValue().getCurveEndDate(dbeg, durationMs);
                    double[] curve = zoneHyet.getValue().getCurve(dbeg, dend, durationMs, true, Double.NaN);
                    for (int i = 0; i < curve.length; i++) {
                        PolygonTinOverlapContainer ptoc = new PolygonTinOverlapContainer(zoneHyet.getValue());
                        ptoc.getTinPolyUnionGeometryData().setAvgZ(curve[i]);
                        ptoc.setStartDate(new Date(dbeg.getTime() + ((i - 1) * durationMs)));
                        ptoc.setEndDate(new Date(dbeg.getTime() + (i * durationMs)));
                        ptocList.add(ptoc);
                    }
                    
                    if (diskwriter != null) {
                        basinComps.summarizeData(_sessionName, _mapPanelName, diskwriter, _unitFamily,
                                OUTPUTFORMAT.legacy_forecast, ptocList, _parameterType,
                                _outputZoneInformationIfAvailable, true, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
                    }
                    if (screenwriter != null) {
                        basinComps.summarizeData(_sessionName, _mapPanelName, screenwriter, _unitFamily,
                                OUTPUTFORMAT.legacy_forecast, ptocList, _parameterType,
                                _outputZoneInformationIfAvailable, true, _timezoneForWrite, _hyetographCreator.isComputeBasinAverageUsingGridCellAvgForGriddedData());
                    }
                }
            }

        } catch (Exception exception) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data.",
                    exception);
        } 
    }

	/**
	 * Builds a single table from every hyetograph's time series container and exports it as CSV to
	 * the disk writer, and as fixed-width text to the screen writer when one is set. A cancel
	 * returns without exporting, and the table is disposed on every exit.
	 */
	private void processHyetographsToTextFile_csv(PrintWriter diskwriter, PrintWriter screenwriter) {
		TinComputationEvent statusEvent = new TinComputationEvent(this);
		statusEvent.setEventName(PROCESSINGCURVE);
		statusEvent.setMaxIndex(_hyetographCreator.getHyetographCount());
		statusEvent.setProgressMessageToDisplay(PROCESSINGCURVE + "\r\n");
		int hyetIdx = 0;
		IHyetographContainer hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);

		HecDataTableFrame hdtf = new HecDataTableFrame(null);
		try {
			while (hyetographContainer != null) {
                statusEvent.setCurrentIndex(hyetIdx);
				TimeSeriesContainer tsc = getTimeSeriesContainer(hyetographContainer, statusEvent);
				if (tsc == null) {
					return;
				}
				// hyetIdx is already 1 for the first container because it was advanced on fetch,
				// so the first series sets the data and later ones add to it.
				if (hyetIdx == 1) {
					hdtf.setData(tsc);
				} else {
					hdtf.addData(tsc);
				}
				hyetographContainer = _hyetographCreator.getHyetographContainer(hyetIdx++);
			}
			// After the loop hyetIdx equals the number of fetches, so a value above 1 means at
			// least one container was read. For example, one hyetograph gives two fetches, so
			// hyetIdx is 2.
			if (hyetIdx > 1) {
				TableExportOptions teo = new TableExportOptions();
				teo.delimiter = ',';
				teo.quotedStrings = true;
				teo.gridLines = false;
				hdtf.export(IOHelper.getBufferedWriter(diskwriter, _appendTextFile), teo);
				if (_screenWriter != null) {
					// The options object is changed only after the disk export has been written,
					// so the disk output keeps its comma, quoted settings.
					teo.delimiter = ' ';
					teo.quotedStrings = false;
					teo.fixedWidthCols = true;
					hdtf.export(IOHelper.getBufferedWriter(screenwriter, _appendTextFile), teo);
				}
			}

		} catch (Exception exception) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Could not write hyetograph data to csv file.",
					exception);
		} finally {
			hdtf.dispose();
		}
	}

}
