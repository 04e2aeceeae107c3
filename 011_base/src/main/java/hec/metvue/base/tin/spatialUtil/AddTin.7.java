package hec.metvue.base.tin.spatialUtil;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.UnitConversion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.datatype.Duration;

public class AddTin implements ITaskCancel {

	private static enum TinGroupType {
		TINOnly, TRNOnly , TINAndTRN
	} 
	
	private final List<IStatusChangeListener> _statusListeners = Collections.synchronizedList(new ArrayList<IStatusChangeListener>());
	private final LogSourceIdentifier _sourceName;


	

	/**
	 * The purpose of the TinHeaderContainer is to hold a tinDataObject (which could be a tinFileObject
	 *   or a dssDataObject) along with its read header.
	 */
	public static class TinHeaderContainer{
		public ITINIdentifier _tinDataObject;
		public ITINMetaData _header;
		public boolean _used = false;
		
		public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header){
			_tinDataObject = tinDataObject;
			_header = header;
		}		

		/**
		 * For sorting files by their image begin times
		 */
		public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>() {			
			@Override
			public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
				return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
			}
		};
	}

	
	/**
	 * An empty or null list, or a header that throws, gives TINOnly. Any RegularXYGrid header
	 * marks the group as holding grids; any other grid type marks it as holding TINs.
	 */
	public static TinGroupType getGridTypes(List<TinHeaderContainer> tinHeaderList){
		try{
			boolean gridExists = false;
			boolean tinExists = false;
			
			for (int i = 0; i<tinHeaderList.size(); ++i){
				if (tinHeaderList.get(i)._header.getGridType()==ITINGrid.GridType.RegularXYGrid)
					gridExists = true;
				else
					tinExists = true;
			}
			
			if (gridExists && tinExists)
				return TinGroupType.TINAndTRN;
			else if (gridExists == true)
				return TinGroupType.TRNOnly;
			return TinGroupType.TINOnly;
			
		} catch (Exception e){
			return TinGroupType.TINOnly;	
		}
	}
	
	
	
	/**
	 * Creates a list of TinHeaderContainers from a list of DataObjects (e.g. TINFileObjects and DSSDataObjects)
	 * @param dataObjects
	 * @param excludeInvalidFiles If true, will silently ignore any files which cannot be processed into TINMetaData descriptors
	 * @throws Exception
	 */
	public List<TinHeaderContainer> gatherHeaders(ITINIdentifier[] dataObjects, boolean excludeInvalidFiles, ReadConstraints readConstraints) throws Exception{
		
		List<TinHeaderContainer> tinHeaderList = new ArrayList<TinHeaderContainer>();
		
		try{
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName("AnalyzingTin");
			statusEvent.setMaxIndex(dataObjects.length);
			statusEvent.setCurrentIndex(0);
			statusEvent.setProgressMessageToDisplay("");
			// A listener cancelling the opening event makes this return null rather than an empty
			// list, so callers must tell a cancelled gather apart from one that found nothing.
			if (sendStatusEvent(statusEvent)) {
				return null;
			}

			Class tinProviderClass = null;
			Set<ITINIdentifier> processedTinDescriptors = new HashSet<ITINIdentifier>(
					dataObjects.length < 10? 10 : dataObjects.length);
			for (ITINIdentifier o : dataObjects) {
				try {
					statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
					statusEvent.setProgressMessageToDisplay(o.toStringFast());
					if (sendStatusEvent(statusEvent)) {
						return null;
					}
					if (this.isTaskCancelled()) {
						return null;
					}
					// Each descriptor is recorded only after its header is read successfully, so a
					// later repeat of one whose header failed is not reported as a duplicate.
					if (processedTinDescriptors.contains(o)) {
						throw new Exception("The TIN metadata descriptor " + o.toStringFast() + " is a duplicate of an earlier one.");
					}
					TinReadOptions options = TINFactory.getTinReadOptions(_sourceName,
							null, false, false, readConstraints);
					options.setRequestedClass(tinProviderClass);
					ITINMetaData fileHeader = TINFactory.readTINHeader(options, o, null);
					if (fileHeader != null) {
						processedTinDescriptors.add(o);
						tinHeaderList.add(new TinHeaderContainer(o, fileHeader));
						// The provider class that read this header is requested for the next
						// descriptor, so a run of same-format inputs keeps the provider found
						// first; it starts as null for the first one.
						tinProviderClass = fileHeader.getTINProviderClass();
					} else if (!excludeInvalidFiles) {
						throw new Exception("Could not process the TIN metadata from TIN descriptor " + o.toStringFast());
					}
				} catch (Exception ex) {
					if (!excludeInvalidFiles) {
						throw ex;
					}
				}
			}
			return tinHeaderList;
		} finally {
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName("PreProcessingTinFinished");
			sendStatusEvent(statusEvent);
		}
	}

	
	/**
	 * Groups a list of TinHeaderContainers into a map of <DateRange, TinHeaderList> objects of the same (startDate, endDate) tuple.
	 */
	public static Map<DateRange, List<TinHeaderContainer>> groupTinsByTime(List<TinHeaderContainer> tinHeaderList) {
		
		// A TreeMap keeps the groups in DateRange order, so callers walk them by that ordering;
		// headers with equal begin and end times share one list, in input order.
		Map<DateRange, List<TinHeaderContainer>> groups = new TreeMap<DateRange, List<TinHeaderContainer>>();
		
		for (TinHeaderContainer tch : tinHeaderList) {
			DateRange dr = new DateRange(tch._header.getImageBegTime(), tch._header.getImageEndTime());

			List<TinHeaderContainer> thcList = groups.get(dr);
			if (thcList == null) {
				thcList = new ArrayList<TinHeaderContainer>();
				groups.put(dr, thcList);
			}
			thcList.add(tch);
		}
		
		return groups;		
	}


	/**
	 * Returns null when no cached entry exists or on any failure, so the caller recomputes; the
	 * passed workGrid may be reused as the read target.
	 */
	private ITINGrid getCachedSpatialGrid(Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup, ITINGrid workGrid, ReadConstraints readConstraints, AtomicBoolean cancelTask) {
		try {
			TimeZone tz = (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())? 
					readConstraints.getTzData() : DssDataObject.DefaultDSSImageTimezone;
			DssDataObject dssdo = getDssObjectForCache(tinGroup, readConstraints);
			if (dssdo.exists()) {
				TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, null, true, true, null);
				workGrid = TINFactory.readTINObject(options, dssdo, workGrid, null, cancelTask);
				if (workGrid != null) {
					MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Retrieved cached spatially combined TIN: " + dssdo.toString(" -> ", false));
				}
				return workGrid;
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The grid's storage object is swapped to the cache location only for the write and restored
	 * in finally, so the caller's grid still points at its own storage afterwards, even when the
	 * write fails.
	 */
	private boolean putCachedSpatialGrid(
			Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup,
			ITINGrid workGrid, ReadConstraints readConstraints) {
		// A null ReadConstraints falls back to defaults, which choose the default DSS image time
		// zone for the cache write.
		if (readConstraints == null) {
			readConstraints = new ReadConstraints();
		}
		TimeZone tz = (readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())? 
				readConstraints.getTzData() : DssDataObject.DefaultDSSImageTimezone;
		WriteConstraints wc = new  WriteConstraints();
		wc.setTzOverrideForWrite(tz);
		wc.setSource(_sourceName);
		ITINIdentifier saved = workGrid.getTINMetaData().getStorageObject();
		DssDataObject dssdo = getDssObjectForCache(tinGroup, readConstraints);
		workGrid.getTINMetaData().setStorageObject(dssdo);
		try {
			TINFactory.writeTINObject(null, null, workGrid, null, wc, new ArrayList<ErrorMessage>());
			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Cached spatially combined TIN: " + dssdo.toString(" -> ", false));
			return true;
		} catch (Exception exception) {
			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "Unable to write TIN to cache", exception);
		} finally {
			workGrid.getTINMetaData().setStorageObject(saved);
		}

		return false;
	}

	/**
	 * The cache location depends on the group's date range and its set of source identifiers, so
	 * the same inputs map to the same cached object.
	 */
	private DssDataObject getDssObjectForCache(
			Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup,
			ReadConstraints readConstraints) {
		List<ITINIdentifier> ids = new ArrayList<ITINIdentifier>(tinGroup.getValue().size());
		for (TinHeaderContainer thc : tinGroup.getValue()) {
			ids.add(thc._tinDataObject);
		}
		return ITINIdentifier.getDssObjectForCache(tinGroup.getKey(), ids, readConstraints, false);
	}

	/* ------------------------------------------
	 *  STATUS EVENT  METHODS
	 * ------------------------------------------*/
	public void addStatusEventListener(IStatusChangeListener newListener) {
		// Removing first keeps a listener from being registered twice and notified twice per
		// event.
		this.removeStatusEventListener(newListener);
		_statusListeners.add(newListener);
	}
	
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

	/* ------------------------------------------
	 *  COMMAND LINE FUNCTIONS
	 * ------------------------------------------*/
	
	/**
	 * Main function driver for spatially and spatially and temporally combining TIN files
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		Logger logger = CommandLineUtil.initializeUtilityDependencies(AddTin.class);
		
		AddTin t = new AddTin(null);
		List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
		String eol = System.getProperty("line.separator");
		AddTinCommandArgResults cmdArgs = t.parseCommandLine(args, logger);
		if (cmdArgs == null) {
			return;
		} else if (cmdArgs._spatialDataWriter.isWantWriteProviderList()) {
			cmdArgs._spatialDataWriter.printProviderHelp(null, false);
			return;
		}
		MetVueLogger.log(AddTin.class.getName(), null, Level.ALL, cmdArgs.toString());

		Duration duration = cmdArgs._recordDuration;
		int maxTins = cmdArgs._maxTinsToprocess;
		// The error list is cleared right after expanding the date masks, so problems reported
		// there are not logged here.
		cmdArgs.expandAllDateMasks(logger, errors, duration, maxTins, eol);

		errors.clear();
		List<? extends ITINIdentifier> fileObjectsToAggregate = CommandLineUtil.getFileObjectsToAggregate(cmdArgs, errors, logger, eol);
		if (!errors.isEmpty()) {
			MetVueLogger.log(AddTin.class.getName(), null,
					(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
					ErrorMessage.errorsToString(errors, 20, true));
		}
		
		errors.clear();
		List<? extends ITINIdentifier> dssObjectsToAggregate = CommandLineUtil.getDssObjectsToAggregate( cmdArgs, errors, logger, eol);
		if (!errors.isEmpty()) {
			MetVueLogger.log(AddTin.class.getName(), null,
					(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
					ErrorMessage.errorsToString(errors, 20, true));
		}
		// Either lookup returning null ends the run without output; errors were logged above.
		if (fileObjectsToAggregate == null || dssObjectsToAggregate == null) {
			return;
		}
		
		ICoordinateConversion cc = new Geographic();
		if (cmdArgs._addImagesSpatially) {
			addImagesSpatially(errors, fileObjectsToAggregate, dssObjectsToAggregate, logger,
					cmdArgs, eol, t, cc);
		} else {
			if (addImagesTemporally(fileObjectsToAggregate, dssObjectsToAggregate,
					cmdArgs, logger, eol, t, cc, errors))
				return;
		}
	}


	/**
	 * All inputs are combined into one output whose range runs from the earliest start to the
	 * latest end among them; for inputs spanning 01:00-02:00 and 03:00-05:00 the output range is
	 * 01:00-05:00. The return value is always false.
	 */
	private static boolean addImagesTemporally(List<? extends ITINIdentifier> fileObjectsToAggregate,
			List<? extends ITINIdentifier> dssObjectsToAggregate,
			AddTinCommandArgResults cmdArgs, Logger logger, String eol,
			AddTin t, ICoordinateConversion cc, List<ErrorMessage> errors) throws Exception {
		// File objects come before DSS objects in the combined array.
		ITINIdentifier[] objsToAggregate = new ITINIdentifier[fileObjectsToAggregate.size() + dssObjectsToAggregate.size()];
		Date d1 = null;
		Date d2 = null;
		int idx = 0;
		for (ITINIdentifier iti : fileObjectsToAggregate) {
			objsToAggregate[idx++] = iti;
			if (d1 == null || d1.after(iti.getTinTimespan().getStartDate())) {
				d1 = iti.getTinTimespan().getStartDate();
			}
			if (d2 == null || d2.before(iti.getTinTimespan().getEndDate())) {
				d2 = iti.getTinTimespan().getEndDate();
			}
		}
		for (ITINIdentifier iti : dssObjectsToAggregate) {
			objsToAggregate[idx++] = iti;
			if (d1 == null || d1.after(iti.getTinTimespan().getStartDate())) {
				d1 = iti.getTinTimespan().getStartDate();
			}
			if (d2 == null || d2.before(iti.getTinTimespan().getEndDate())) {
				d2 = iti.getTinTimespan().getEndDate();
			}
		}
		
		ITINGrid grid = null;
		// In test mode grid stays null, so only the output name is resolved and logged; nothing is
		// written.
		if (!cmdArgs._testMode) {
			grid = t.addTinFilesTemporally(objsToAggregate,
					null, UnitConversion.UNITFAMILY.english,
					true, cmdArgs._convertTinsToTrns, cmdArgs._combineImages,
					cmdArgs._readConstraints, cc, 
					new DefaultAggregationOptions());
		}
		saveTINWithOverridenInformation(cmdArgs, grid, 
				new DateRange(d1, d2), 1, errors, eol, objsToAggregate,  logger);
		return false;
	}

	private static void reportFileWritingInformationToLog(
			AddTinCommandArgResults cmdArgs, ITINIdentifier outObj, String eol,
			ITINIdentifier[] objsToAggregate, Logger logger) {
		if (cmdArgs._verbose) {
			StringBuilder sb = new StringBuilder();
			sb.append("Aggregating the files/paths to ").append(outObj.toString()).append(":").append(eol);
			for (Object o : objsToAggregate) {
				sb.append('\t').append(o.toString()).append(eol);
			}
			MetVueLogger.log(AddTin.class.getName(), null, Level.ALL, sb.toString());
		} else {
			MetVueLogger.log(AddTin.class.getName(), null, Level.ALL, "Writing " + outObj.toString());
		}
	}

	private static ITINIdentifier getOutputIdentifier(String outPathMask,
			DateRange range, String outfileName, TimeZone tz) {
		ITINIdentifier outObj;
		// With no time zone override, output names and DSS paths are built in GMT.
		if (tz == null) {
			tz = TimeZone.getTimeZone("GMT");
		}
		// An output path mask selects DSS output; without it the result goes to a plain TIN file.
		if (outPathMask != null) {
			String outPath = PatternMatch.getStringFromPattern(outPathMask, range.getStartDate(), range.getEndDate(), 1, null, true);
			outPath = DssDataObject.createDssPathForDates(outPath, range.getStartDate(), range.getEndDate(), tz);
			outObj = new DssDataObject(outfileName, outPath, tz);
		} else {
			outObj = new TinFileObject(outfileName);
		}
		return outObj;
	}

	private static ITINIdentifier getOutputIdentifierWithTimeShift(
			AddTinCommandArgResults cmdArgs, DateRange range,
			int sequenceNumber, Logger logger) {
		DateRange shiftedDateRange;
		// When either end of the range is missing, the time shift is not applied.
		if (range.getStartDate() == null || range.getEndDate() == null) {
			shiftedDateRange = range;
		} else {
			// The shift is in milliseconds added to both ends; a shift of 3600000 moves
			// 00:00-01:00 to 01:00-02:00 before the name is built.
			shiftedDateRange = new DateRange(new Date(range.getStartDate().getTime() + cmdArgs._timeShift.longValue()), 
					new Date(range.getEndDate().getTime() +  cmdArgs._timeShift.longValue()));
		}

		String outfileName = PatternMatch.getStringFromPattern(cmdArgs._outFileMask,
				shiftedDateRange.getStartDate(), shiftedDateRange.getEndDate(), sequenceNumber, cmdArgs._writeConstraints.getTzOverrideForWrite(), true);
		
		if (outfileName == null) {
			MetVueLogger.log(AddTin.class.getName(), null, Level.SEVERE, "The output file/filemask '" + cmdArgs._outFileMask + "' could not be converted to a valid filename.");
			return null;
		}

		TimeZone tz = null;
		if (cmdArgs._writeConstraints.isTzOverridden()) {
			tz = cmdArgs._writeConstraints.getTzOverrideForWrite();
		}
		
		ITINIdentifier outObj = getOutputIdentifier(cmdArgs._outPathMask, shiftedDateRange, outfileName, tz);
		return outObj;
	}

	private static void saveTINWithOverridenInformation(
			AddTinCommandArgResults cmdArgs, ITINGrid grid, DateRange range,
			int sequenceNumber, List<ErrorMessage> errors, String eol,
			ITINIdentifier[] objsToAggregate, Logger logger) throws Exception {

		
		ITINIdentifier writtenObject = getOutputIdentifierWithTimeShift(cmdArgs,
				range, sequenceNumber, logger);
		// No valid output name could be built; the problem has already been logged
		if (writtenObject == null) {
			return;
		}
		
		reportFileWritingInformationToLog(cmdArgs, writtenObject, eol, objsToAggregate,
				logger);

		if (grid != null) {
			handleLegacyGridCopyBehavior(cmdArgs, grid);

			if (cmdArgs._titleOverride != null && cmdArgs._titleOverride.length() > 0) {
				grid.getTINMetaData().setTitle(cmdArgs._titleOverride);
			}
			// The same time shift used for naming is passed to the writer, so the written data and
			// its name agree.
			cmdArgs._writeConstraints.setTemporalShift(cmdArgs._timeShift.longValue());

			cmdArgs._writeConstraints.setSource(new LogSourceIdentifier());
			errors.clear();
			
			// When a basin average report is requested, the grid is not written as spatial data;
			// only the report is produced.
			if (cmdArgs._basinAverageReportFile == null) {
				// An existing storage object on the grid is kept; the derived output identifier is
				// used only when none is set.
				if (grid.getTINMetaData().getStorageObject() == null) { 
					grid.getTINMetaData().setStorageObject(writtenObject);
				}
				cmdArgs._spatialDataWriter.writeSpatialData(new TinEditor(grid),
						null, cmdArgs._writeConstraints);
			}
			if (!errors.isEmpty()) {
				MetVueLogger.log(AddTin.class.getName(), null,
						(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
						ErrorMessage
						.errorsToString(errors));
			}
			
			if (grid != null && cmdArgs._basinAverageReportFile != null) {
				if (cmdArgs._basinAverageShapefiles == null) {
					MetVueLogger.log(AddTin.class.getName(), null, Level.SEVERE, "Unable to write basin average report because there are no shapefiles");
				} else {
					writeBasinAverageReport(grid, cmdArgs._basinAverageReportFile, cmdArgs._basinAverageShapefiles);
				}
			}
		}
	}

	/**
	 * The writer's grid spacing and projection WKT are filled from the grid's own converter only
	 * when not already given, so values from the command line take precedence.
	 */
	private static void handleLegacyGridCopyBehavior(
			AddTinCommandArgResults cmdArgs, ITINGrid grid) {
		if (Double.isNaN(cmdArgs._spatialDataWriter.getGridSpacingForProjection())) {
			cmdArgs._spatialDataWriter.setGridSpacingForProjection(grid.getTINMetaData().getStorageToLLConverter().getUnitMultiplier());
		}
		if (cmdArgs._spatialDataWriter.getWktForProjection() == null) {
			cmdArgs._spatialDataWriter.setWktForProjection(grid.getTINMetaData().getStorageToLLConverter().getWKT());
		}
	}

	private static void addImagesSpatially(List<ErrorMessage> errors,
			List<? extends ITINIdentifier> fileObjectsToAggregate,
			List<? extends ITINIdentifier> dssObjectsToAggregate, Logger logger,
			AddTinCommandArgResults cmdArgs, String eol, AddTin t, ICoordinateConversion cc) throws Exception {
		errors.clear();
		Map<DateRange, List<ITINIdentifier>> spatialAggregateGroups = ITINIdentifier.getSpatialAggregationGroups(errors, true, 
				new List[]{fileObjectsToAggregate, dssObjectsToAggregate});
		MetVueLogger.log(AddTin.class.getName(), null, Level.INFO, "Performing spatial aggregation on " + spatialAggregateGroups.size() + " groups of files/paths");
		
		// Sequence numbers start at 1 and go up by one per group in map order, feeding output name
		// masks that use them.
		int sequence = 1;
		for (Map.Entry<DateRange, List<ITINIdentifier>> entry : spatialAggregateGroups.entrySet()) {
			ITINIdentifier[] objsToAggregate = new ITINIdentifier[entry.getValue().size()];
			for (int i = 0; i < entry.getValue().size(); ++i) {
				objsToAggregate[i] = entry.getValue().get(i);
			}
			
			ITINGrid grid = null;
			if (!cmdArgs._testMode) {
				grid = t.addTinFilesSpatially( objsToAggregate, UnitConversion.UNITFAMILY.english,
						true, cmdArgs._convertTinsToTrns, cmdArgs._combineImages,
						cmdArgs._readConstraints, cc, true);
			}
			
			saveTINWithOverridenInformation(cmdArgs, grid,
					entry.getKey(), sequence++, errors, eol,
					objsToAggregate, logger);
		}
	}
}
