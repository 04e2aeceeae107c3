package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.DynamicTimeWindowCacheConsumer;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid.COINCIDENTPOINTACTION;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MetVueCacheDirectory;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.UnitConversion;
import hec.metvue.util.util.UnitConversion.UNITFAMILY;
import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class AddTin implements ITaskCancel
{
	public static class TinHeaderContainer
	{
		public ITINIdentifier _tinDataObject;
		public ITINMetaData _header;
		//means header has been used in an addTINsspatially
		public boolean _used = false;
		public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header)
		{
			_tinDataObject = tinDataObject;
			_header = header;
		}
		public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>()
		{
			@Override
			public int compare(TinHeaderContainer c1, TinHeaderContainer c2)
			{
				return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
			}
		};
	}

	public final static String PREPROCESSINGTIN = "AnalyzingTin";
	public final static String PREPROCESSINGTINFINISHED = "PreProcessingTinFinished";
	public final static String PROCESSINGTIN = "ProcessingTin";
	public final static String PROCESSINGTINFINISHED = "ProcessingTinFinished";
	/**
	 * Upper limit on the number of paths or files to process.
	 */
	public static final int MAXPATHSORFILESTOPROCESS = 100000;	
	private boolean animationCachingPossible = true;
	public boolean isTinGridCachingPossible()
	{
		return animationCachingPossible;
	}
	private enum TinGroupType
	{
		TINOnly, TRNOnly, TINAndTRN
	}

	/**
	 * How TRN grids are combined.
	 */
	public enum TRNCombineOption
	{
		Intersection, Union;
	}
	private final List<IStatusChangeListener> _statusListeners = Collections.synchronizedList(new ArrayList<IStatusChangeListener>());
	private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
	private final ArrayDeque<SoftReference<ITINGrid>> _workTinCache = new ArrayDeque<>(2);
	private final int _tinCachelimit;
	private final LogSourceIdentifier _sourceName;
	private DynamicTimeWindowCacheConsumer dynamicTimeWindowCacheConsumer;
	private TinReloadDataConsumer timeSeriesGenerationTinConsumer;
	/**
	 *
	 * @param sourceName
	 */
	public AddTin(LogSourceIdentifier sourceName)
	{
		this(sourceName, 0);
	}
	public AddTin(LogSourceIdentifier sourceName, int tinCachelimit)
	{
		_tinCachelimit = tinCachelimit;
		_sourceName = sourceName;
	}
	public void cancelTask(boolean cancelTask)
	{
		_cancelTask.set(cancelTask);
	}
	public boolean isTaskCancelled()
	{
		return _cancelTask.get();
	}
	@Override
	public void run()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Not tied to an animation: sets the cache consumers and clears the temporary cache directory of this source
	 * @param dynamicTimeWindowCacheConsumer
	 * @param timeSeriesGenerationTinConsumer
	 */
	public void resetAnimationCache(DynamicTimeWindowCacheConsumer dynamicTimeWindowCacheConsumer, TinReloadDataConsumer timeSeriesGenerationTinConsumer)
	{
		this.dynamicTimeWindowCacheConsumer = dynamicTimeWindowCacheConsumer;
		this.timeSeriesGenerationTinConsumer = timeSeriesGenerationTinConsumer;
		if(_sourceName != null)
			MetVueCacheDirectory.deleteDirectoryContents(new File(MetVueCacheDirectory.getTempDirectory(_sourceName.filePathFriendlyString())));
	}
    /**
	 * merge two tins
	 *
	 * @param tin2
	 *            the tin2
	 * @param convertTinsToTrns
	 *            the convert tins to trns
	 * @return the i tin grid
	 * @throws Exception
	 *             the exception
	 */
	public ITINGrid mergeTinGrids(ITINGrid tin1, ITINGrid tin2, boolean convertTinsToTrns, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ICoordinateConversion cc) throws Exception
	{
		// determine if metadata are compatible
		try
		{
			// Converting a large sample value between the two Z units detects unit names that
			// differ but mean the same unit; any difference above 1e-6 means the scales differ and
			// the merge is refused.
			double testValueIn = 1000000;
			double testValueOut = Units.convertUnits(testValueIn, tin1.getTINMetaData().getZUnits(), tin2.getTINMetaData().getZUnits());
			if(Math.abs(testValueOut - testValueIn) > 1e-6)
			{
				throw new Exception("When merging TINs, both TINs must use the same measurement units.");
			}

		}
		catch(Exception exception)
		{
			// If the conversion itself fails, fall back to an exact string comparison of the unit
			// names, so equal names still pass and differing names are rejected.
			if(!tin1.getTINMetaData().getZUnits().equals(tin2.getTINMetaData().getZUnits()))
			{
				throw new Exception("When merging TINs, both TINs must use the same measurement units.");
			}
		}

		ITINGrid mergedGrid = null;
		// gridExists is true when at least one input is a RegularXYGrid; tinExists is true when at
		// least one input is not. Both true means a mixed pair.
		boolean gridExists = tin1.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid || tin2.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid;
		boolean tinExists = tin1.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid || tin2.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid;
		TinGroupType groupType;
		if(gridExists && tinExists)
		{
			groupType = TinGroupType.TINAndTRN;
		}
		else if(gridExists)
		{
			groupType = TinGroupType.TRNOnly;
		}
		else
		{
			groupType = TinGroupType.TINOnly;
		}
		// The consistent-grid path is taken only when both inputs are regular grids and Util
		// reports their metadata as consistent.
		boolean isConsistentGrid = Util.isConsistentGrid(tin1.getTINMetaData(), tin2.getTINMetaData());
		if(isConsistentGrid && groupType == TinGroupType.TRNOnly)
		{
			mergedGrid = mergeTinGridsAsTrnWorkerConsistentGrid(tin1, tin2, coincidentPointAction, trnCombineOption);
		}
		else if((convertTinsToTrns && groupType == TinGroupType.TINAndTRN) || groupType == TinGroupType.TRNOnly)
		{

			mergedGrid = mergeTinGridsAsTrnWorker(tin1, tin2, coincidentPointAction, trnCombineOption, cc);
		}
		else
		{

			mergedGrid = mergeTinGridsAsTinWorker(tin1, tin2, coincidentPointAction, cc);
		}
		// The result's DSS data type follows the coincident point action, so an Aggregate merge is
		// tagged PER_CUM and a Max merge PER_MAX.
		if(mergedGrid != null && mergedGrid.getTINMetaData() != null)
		{
			mergedGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
		}

		return mergedGrid;
	}

	public static DssDataType getDssDataType(COINCIDENTPOINTACTION coincidentPointAction)
	{
		DssDataType retval = null;

		// Actions without a case here leave the result null, so the metadata's DSS data type is
		// set to null for them.
		switch (coincidentPointAction)
		{
			case Aggregate:
				retval = DssDataType.PER_CUM;
				break;

			case Average:
			case AverageButIgnoreZero:
				retval = DssDataType.PER_AVER;
				break;

			case UseMax:
				retval = DssDataType.PER_MAX;
				break;

			case UseMin:
				retval = DssDataType.PER_MIN;
				break;

			default:
				break;
		}

		return retval;
	}
	/**
	 * When cancelled, returns null
	 * @param dataObjectIdentifiers
	 * @param unitFamily
	 * @param excludeInvalidFiles
	 * @param convertTinsToTrns
	 * @param trnCombineOption
	 * @param readConstraints
	 * @param cc
	 * @param aggOps
	 * @return
	 * @throws Exception
	 */
	public ITINGrid addTinFilesSpatiallyAndTemporally(ITINIdentifier[] dataObjectIdentifiers, UNITFAMILY unitFamily, boolean excludeInvalidFiles, boolean convertTinsToTrns, TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, IAggregationOptions aggOps, boolean useCachedSpatialTinsIfAvailable) throws Exception
	{
		try
		{
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName(PROCESSINGTIN);
			statusEvent.setCurrentIndex(0);
			statusEvent.setProgressMessageToDisplay("Analyzing...");
			if(sendStatusEvent(statusEvent))
			{
				return null;
			}
			List<TinHeaderContainer> tinHeaderList = gatherHeaders(dataObjectIdentifiers, excludeInvalidFiles, readConstraints);
			Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
			// When every header has its own time range, there is nothing to combine spatially, and
			// the work is handed to the temporal combine with the headers already read.
			if(tinHeaderList.size() == tinGroups.size())
			{
				MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "TIN combine mode was set to combine TINs both spatially and temporally but no spatial operations are required for selected datasets.");
				return addTinFilesTemporally(dataObjectIdentifiers, tinHeaderList, unitFamily, excludeInvalidFiles, convertTinsToTrns, trnCombineOption, readConstraints, cc, aggOps);
			}
			//extract all constant values
			TinGroupType groupType = getGridTypes(tinHeaderList);
			COINCIDENTPOINTACTION spatialCoincidentPointAction;
			// The spatial method defaults to Average unless the read constraints carry an
			// override.
			if(readConstraints != null && readConstraints.getTinSpatialAggregationOverride())
			{
				spatialCoincidentPointAction = readConstraints.getTinSpatialAggregationOverrideMethod();
			}
			else
			{
				spatialCoincidentPointAction = COINCIDENTPOINTACTION.Average;
			}
			// get temporal method
			COINCIDENTPOINTACTION temporalCoincidentPointAction = getCoincidentpointaction(readConstraints, aggOps, tinHeaderList.get(0)._header.getDataType());
			ITINGrid tinGrid = null;
			ITINGrid workGrid = null;
			String units = null;
			// for each group of TINs sharing a time range
			statusEvent.setMaxIndex(tinGroups.size());
			for(Entry<DateRange, List<TinHeaderContainer>> tinGroup : tinGroups.entrySet())
			{
				statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
				//check the cache
				if(useCachedSpatialTinsIfAvailable)
				{
					// The previous workGrid is passed in; if no cached grid exists for this group,
					// a null return makes the group be built below.
					workGrid = getCachedSpatialGrid(tinGroup, workGrid, readConstraints, _cancelTask);
				}
				// Records whether this group had to be built, so the "creating" message is sent
				// before the temporal merge and the "created" message after it only for cached
				// groups.
				boolean statusMessageBefore = workGrid == null;
				if(useCachedSpatialTinsIfAvailable && workGrid != null)
				{
					statusEvent.setProgressMessageToDisplay("Using cached spatial image for timestep ");
					if(sendStatusEvent(statusEvent))
					{
						return null;
					}
				}
				else
				{
					//combine spatially first
					statusEvent.setProgressMessageToDisplay("Creating spatially combined image for timestep");
					if(sendStatusEvent(statusEvent))
					{
						return null;
					}

					if((convertTinsToTrns && groupType == TinGroupType.TINAndTRN) || groupType == TinGroupType.TRNOnly)
					{
						workGrid = addTinFilesAsTrnWorker(tinGroup.getValue(), unitFamily, excludeInvalidFiles, spatialCoincidentPointAction, trnCombineOption, readConstraints, cc, false);
					}
					else
					{
						// The TIN worker receives the full header list, not only this group's
						// headers, unlike the TRN branch above.
						workGrid = addTinFilesAsTinWorker(tinHeaderList, unitFamily, excludeInvalidFiles, spatialCoincidentPointAction, readConstraints, false);
					}
					if(useCachedSpatialTinsIfAvailable)
					{
						putCachedSpatialGrid(tinGroup, workGrid, readConstraints);
					}
				}
				// The target units are fixed by the first group processed, and every later group
				// is converted to them, so all merged grids share one Z unit as mergeTinGrids
				// requires.
				if(units == null)
				{
					if(unitFamily != null)
					{
						units = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workGrid.getGridZUnits());
					}
					else
					{
						units = workGrid.getGridZUnits();
					}
				}
				//handle case where units need modified
				TINFactory.modifyUnits(units, workGrid, _sourceName);
				if(statusMessageBefore)
				{
					statusEvent.setProgressMessageToDisplay("Creating temporally combined image for timestep "+statusEvent.getCurrentIndex());
					if(sendStatusEvent(statusEvent))
					{
						return null;
					}
				}
				// The first group's grid becomes the accumulator. workGrid is cleared so the next
				// cache lookup does not receive the grid now held in tinGrid.
				if(tinGrid == null)
				{
					tinGrid = workGrid;
					workGrid = null;
				}
				else
				{
					tinGrid = mergeTinGrids(tinGrid, workGrid, convertTinsToTrns, temporalCoincidentPointAction, trnCombineOption, cc);
					// If the merge returned workGrid itself, workGrid is cleared for the same
					// reason, so tinGrid and workGrid never point to the same grid when the next
					// group starts.
					if(tinGrid == workGrid)
					{
						workGrid = null;
					}
				}
				if(!statusMessageBefore)
				{
					statusEvent.setProgressMessageToDisplay("Created temporally combined image for timestep ");
					if(sendStatusEvent(statusEvent))
					{
						return null;
					}
				}
			}
			// Cache writers are flushed only on normal completion; a cancel or exception returns
			// before this.
			closeCacheWriters();
			return tinGrid;
		}
		catch(Exception e)
		{
			// Any exception is swallowed and reported as null, the same result as a cancel, so
			// callers cannot tell the two apart.
			return null;
		}
		finally
		{
			// The finished event is always sent, including after a cancel or a failure, so
			// listeners can always close their progress display.
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName(PROCESSINGTINFINISHED);
			sendStatusEvent(statusEvent);
		}

	}

	public static ITINGrid.COINCIDENTPOINTACTION getCoincidentpointaction(ReadConstraints readConstraints, IAggregationOptions aggOps, String dataType)
	{
		COINCIDENTPOINTACTION temporalCoincidentPointAction;
		// Priority order: the temporal override in the read constraints, then the user's
		// aggregation option for the data type, then Aggregate as the fallback.
		if(readConstraints != null && readConstraints.getTinTemporalAggregationOverride())
		{
			temporalCoincidentPointAction = readConstraints.getTinTemporalAggregationOverrideMethod();
		}
		else if(aggOps != null && dataType != null)
		{
			temporalCoincidentPointAction = aggOps.getAggregationOptionForData(dataType);
		}
		else
		{
			temporalCoincidentPointAction = COINCIDENTPOINTACTION.Aggregate;
		}
		return temporalCoincidentPointAction;
	}
	/**
	 *
	 * @param dataObjectIdentifiers
	 * @param unitFamily
	 * @param excludeInvalidFiles
	 * @param convertTinsToTrns
	 * @param trnCombineOption
	 * @param readConstraints
	 * @param cc
	 * @return
	 * @throws Exception
	 */
	public ITINGrid addTinFilesSpatially(ITINIdentifier[] dataObjectIdentifiers, UNITFAMILY unitFamily, boolean excludeInvalidFiles, boolean convertTinsToTrns, TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, boolean useCachedSpatialTinsIfAvailable) throws Exception
	{
			// A default ReadConstraints is created here because handleTinCombination dereferences
			// it for the extent mask.
			if(readConstraints == null)
			{
				readConstraints = new ReadConstraints();
			}
			ITINGrid tingrid;
			//create date groups
			List<TinHeaderContainer> tinHeaderList = gatherHeaders(dataObjectIdentifiers, excludeInvalidFiles, readConstraints);
			// With no usable headers there is nothing to combine and null is returned.
			if(tinHeaderList.isEmpty())
			{
				return null;
			}
			Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
			if(tinGroups.size() > 1)
			{
				// All headers are still combined in one pass, but only the first time group is
				// used as the cache key, so with several groups the cached grid stands for all of
				// them.
				MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "TIN combine mode was set to combine TINs spatially but datasets are for multiple (" + tinGroups.size() + ") timespans.");
			}
			//extract all constant values
			TinGroupType groupType = getGridTypes(tinHeaderList);
			COINCIDENTPOINTACTION coincidentPointAction;
			if(readConstraints != null && readConstraints.getTinSpatialAggregationOverride())
			{
				coincidentPointAction = readConstraints.getTinSpatialAggregationOverrideMethod();
			}
			else
			{
				coincidentPointAction = COINCIDENTPOINTACTION.Average;
			}
			// Iteration order of the group map decides which group is taken first.
			Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup = tinGroups.entrySet().iterator().next();
			tingrid =null;
			if(useCachedSpatialTinsIfAvailable)
			{
				tingrid = getCachedSpatialGrid(tinGroup, tingrid, readConstraints, _cancelTask);
				// A cache hit returns the cached grid directly, so it skips the DSS data type
				// tagging and the extent masking done in handleTinCombination.
				if(tingrid != null)
				{
					return tingrid;
				}
			}
			tingrid = handleTinCombination(convertTinsToTrns, groupType, tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc);
			if(useCachedSpatialTinsIfAvailable && tingrid != null)
			{
				putCachedSpatialGrid(tinGroup, tingrid, readConstraints);
			}
			return tingrid;
	}

	private ITINGrid handleTinCombination(boolean convertTinsToTrns, TinGroupType groupType, List<TinHeaderContainer> tinHeaderList, UNITFAMILY unitFamily, boolean excludeInvalidFiles, COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc) throws Exception
	{
		ITINGrid tingrid;
		if((convertTinsToTrns && groupType == TinGroupType.TINAndTRN) || groupType == TinGroupType.TRNOnly)
		{
			tingrid = addTinFilesAsTrnWorker(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc, true);
		}
		else
		{
			tingrid = addTinFilesAsTinWorker(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, readConstraints, true);
		}
		if(tingrid != null && tingrid.getTINMetaData() != null)
		{
			tingrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
			// Masked points are excluded only when a grid with metadata was produced.
			readConstraints.getExtentReadConstraint().excludeMaskedPoints(tingrid);
		}
		// Cache writers are flushed even when combining produced no grid.
		closeCacheWriters();
		return tingrid;
	}

	private void closeCacheWriters()
	{
		// Either consumer may be null if resetAnimationCache was never called or was given null.
		if(dynamicTimeWindowCacheConsumer != null)
		{
			dynamicTimeWindowCacheConsumer.write();
		}
		if(timeSeriesGenerationTinConsumer != null)
		{
			timeSeriesGenerationTinConsumer.closeWriter();
		}
		
		
	}
	/**
	 *
	 * @param dataObjectIdentifiers
	 * @param unitFamily
	 * @param excludeInvalidFiles
	 * @param convertTinsToTrns
	 * @param trnCombineOption
	 * @param readConstraints
	 * @param cc
	 * @param aggOps
	 * @return
	 * @throws Exception
	 */
	public ITINGrid addTinFilesTemporally(ITINIdentifier[] dataObjectIdentifiers, List<TinHeaderContainer> tinHeaderList, UNITFAMILY unitFamily, boolean excludeInvalidFiles, boolean convertTinsToTrns, TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, IAggregationOptions aggOps) throws Exception
	{
		if(readConstraints == null)
		{
			readConstraints = new ReadConstraints();
		}
		ITINGrid tingrid;
		//create date groups
		if(tinHeaderList == null)
		{
			tinHeaderList = gatherHeaders(dataObjectIdentifiers, excludeInvalidFiles, readConstraints);
		}
		if(tinHeaderList == null)
		{
			return null;
		}
		Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
		// Fewer groups than headers means some datasets share a time range. They are still
		// combined with the temporal method, so only a warning is logged.
		if(tinGroups.size() != tinHeaderList.size())
		{
			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "TIN combine mode was set to combine TINs temporally but datasets have overlapping timespans resulting in " + tinGroups.size() + " distinct timespans for " + tinHeaderList.size() + " datasets.");
		}
		// get method
		COINCIDENTPOINTACTION coincidentPointAction = COINCIDENTPOINTACTION.Aggregate;
		if(!tinHeaderList.isEmpty())
		{
			coincidentPointAction = getCoincidentpointaction(readConstraints, aggOps, tinHeaderList.get(0)._header.getDataType());
		}
		//extract all constant values
		TinGroupType groupType = getGridTypes(tinHeaderList);

		tingrid =handleTinCombination(convertTinsToTrns, groupType, tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc);
		return tingrid;
	}
}
