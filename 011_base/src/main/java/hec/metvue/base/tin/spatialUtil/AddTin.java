/*
 * Combines several TIN (irregular triangulated) and TRN (regular grid) images into one grid, both
 * across space and across time. Headers are read first by gatherHeaders, grouped by identical time
 * range, and each group is combined by a TIN worker or a TRN worker. A TIN worker merges vertices
 * and retriangulates. A TRN worker projects values onto a master regular grid. mergeTinGrids then
 * folds the groups together with the chosen coincident point action, and adjustTinImageAggregation
 * updates a running aggregate by adding and removing images. All paths share the cancel flag, the
 * status listener list, a small soft-reference pool of reusable work grids, and optional cache
 * consumers set through resetAnimationCache; main exposes the same work as a command-line tool.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.DynamicTimeWindowCacheConsumer;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geo.io.GeoToolsShapefileReader;
import hec.metvue.util.geo.io.GeotoolsGeoJSONWriter;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonTinOverlapFeatureCollectionCreator;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ILazyTRNGrid;
import hec.metvue.util.interfaces.tin.ITINGrid.COINCIDENTPOINTACTION;
import hec.metvue.util.interfaces.tin.ITINGrid.GridType;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.MetVueCacheDirectory;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.UnitConversion.UNITFAMILY;
import hec.metvue.util.util.UnitConversion;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.filter.identity.FeatureIdImpl;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.operation.MathTransform;

/**
 * Class used to combine TIN grid files.
 * Aggregates several TIN files into one master grid, both in the temporal and the TRN workflows.
 * Class for complex interpolation between XYZ values using TINS
 */
public class AddTin implements ITaskCancel
{
	/**
	 * The purpose of the TinHeaderContainer is to hold a tinDataObject (which could be a tinFileObject
	 *   or a dssDataObject) along with its read header.
	 * Contaniner to make it easy to sort two arrays that are tied together by
	 * image begin date and time This class brings together the tin/trn image
	 * with the Header about this image
	 * Simple class to keep track of TinDataObjects and their header
	 * Also handles special comparison `by times`
	 */
	public static class TinHeaderContainer
	{
		/**
		 * Identifier the header was read from; workers pass it back to TINFactory.readTINObject to
		 * load the point data later.
		 */
		public ITINIdentifier _tinDataObject;
		/**
		 * Header as returned by TINFactory.readTINHeader in gatherHeaders; its times drive
		 * grouping, and its point count and grid type drive the choice of worker.
		 */
		public ITINMetaData _header;
		//means header has been used in an addTINsspatially
		public boolean _used = false;
		/**
		 * Both references are kept as given, and _used starts false, so a TIN worker treats the
		 * entry as not yet merged.
		 */
		public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header)
		{
			_tinDataObject = tinDataObject;
			_header = header;
		}
		/**
		 * For sorting files by their image begin times. A null header or a null time throws.
		 */
		public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>()
		{
			// Compares with Date.compareTo, so two images that begin at the same instant compare
			// as 0 and keep their relative order under a stable sort such as List.sort.
			@Override
			public int compare(TinHeaderContainer c1, TinHeaderContainer c2)
			{
				//The elements are date, so just sort by the time.
				return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
			}
		};
	}

	/**
	 * Event names that listeners receive through sendStatusEvent. gatherHeaders sends the
	 * analyzing and pre-processing-finished values, written there as literals with the same text,
	 * and the combine paths send the processing pair.
	 */
	public final static String PREPROCESSINGTIN = "AnalyzingTin";
	public final static String PREPROCESSINGTINFINISHED = "PreProcessingTinFinished";
	public final static String PROCESSINGTIN = "ProcessingTin";
	public final static String PROCESSINGTINFINISHED = "ProcessingTinFinished";
	/**
	 * Upper limit on the number of paths or files to process.
	 */
	public static final int MAXPATHSORFILESTOPROCESS = 100000;	
	/**
	 * Starts true and is set false only by addTinFilesAsTrnWorker when the headers do not share a
	 * consistent grid; nothing in this class sets it back to true.
	 */
	private boolean animationCachingPossible = true;
	public boolean isTinGridCachingPossible()
	{
		return animationCachingPossible;
	}
	/**
	 * Classifies a set of images: all regular XY grids is TRNOnly, none is TINOnly, and a mix is
	 * TINAndTRN; together with convertTinsToTrns this decides between the TIN and TRN workers.
	 */
	private enum TinGroupType
	{
		TINOnly, TRNOnly, TINAndTRN
	}

	/**
	 * How TRN grids are combined.
	 */
	public enum TRNCombineOption
	///<summary>Conditions to use when combining TRN Grids.Controls which
	///points are included in combined grids</summary>
	{
		///<summary>Only use coordinates where series' intersect</summary>
		Intersection, 
		///<summary>Use all coordinates where any grid has data</summary>
		Union;
	}
	/**
	 * Wrapped with Collections.synchronizedList so listeners can be added or removed from other
	 * threads; addStatusEventListener removes before adding, so a listener appears at most once.
	 */
	private final List<IStatusChangeListener> _statusListeners = Collections.synchronizedList(new ArrayList<IStatusChangeListener>());
	/**
	 * flag that gets set true when the task is cancelled.
	 * Shared cancel flag, checked between steps and passed to readers and projectors so that long
	 * operations stop early and return null.
	 */
	private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
	/**
	 * Pool of grids that no longer hold a result, kept as soft references so the JVM may clear
	 * them under memory pressure. saveWorkTin pushes at the front and getWorkTin pops from the
	 * back, and readers receive the popped grid as storage to reuse instead of allocating.
	 */
	private final ArrayDeque<SoftReference<ITINGrid>> _workTinCache = new ArrayDeque<>(2);
	/**
	 * Largest number of pooled work grids; saveWorkTin drops the back entry whenever the deque
	 * grows past it.
	 */
	private final int _tinCachelimit;
	/**
	 * Source identifier to use in logging messages
	 */
	private final LogSourceIdentifier _sourceName;
	/**
	 * Both consumers stay null until resetAnimationCache sets them; while null, cacheTin,
	 * closeCacheWriters and writeCachedTin do nothing for that consumer.
	 */
	private DynamicTimeWindowCacheConsumer dynamicTimeWindowCacheConsumer;
	private TinReloadDataConsumer timeSeriesGenerationTinConsumer;
	/**
	 *
	 * @param sourceName
	 */
	public AddTin(LogSourceIdentifier sourceName)
	{
		// With a limit of 0, saveWorkTin removes each grid right after adding it, so the pool
		// stays empty and getWorkTin always returns null.
		this(sourceName, 0);
	}
	public AddTin(LogSourceIdentifier sourceName, int tinCachelimit)
	{
		// The limit is fixed for the life of the object; the pool itself starts empty.
		_tinCachelimit = tinCachelimit;
		_sourceName = sourceName;
	}
	/**
	 * The flag stays set until called again with false, so an AddTin reused after a cancel must be
	 * reset first or every method returns null early.
	 */
	public void cancelTask(boolean cancelTask)
	{
		_cancelTask.set(cancelTask);
	}
	/**
	 * Reads the same AtomicBoolean that the workers poll between steps and hand to readers and
	 * projectors.
	 */
	public boolean isTaskCancelled()
	{
		return _cancelTask.get();
	}
	/**
	 * Work is started through the explicit combine methods; the ITaskCancel run entry point throws
	 * UnsupportedOperationException.
	 */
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
		// Either consumer may be null, which turns off that kind of caching for later combines.
		this.dynamicTimeWindowCacheConsumer = dynamicTimeWindowCacheConsumer;
		this.timeSeriesGenerationTinConsumer = timeSeriesGenerationTinConsumer;
		// The temporary directory name is derived from the source name, so the directory is
		// cleared only when a source name exists; main builds AddTin with a null name and skips
		// this.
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
			// Unit check by conversion: 1,000,000 is converted from tin1's z units to tin2's, and
			// any change beyond 1e-6 means the units differ. For example, millimetres to inches
			// gives about 39370.
			double testValueIn = 1000000;
			double testValueOut = Units.convertUnits(testValueIn, tin1.getTINMetaData().getZUnits(), tin2.getTINMetaData().getZUnits());
			if(Math.abs(testValueOut - testValueIn) > 1e-6)
			{
				// This exception is caught by the handler just below, so the final verdict for
				// differing units comes from comparing the unit strings.
				throw new Exception("When merging TINs, both TINs must use the same measurement units.");
			}

		}
		catch(Exception exception)
		{
			// Also reached when Units.convertUnits itself throws, for example on a unit name it
			// does not know; exact string equality then decides.
			if(!tin1.getTINMetaData().getZUnits().equals(tin2.getTINMetaData().getZUnits()))
			{
				throw new Exception("When merging TINs, both TINs must use the same measurement units.");
			}
		}

		ITINGrid mergedGrid = null;
		// gridExists is true when either input is a regular XY grid and tinExists is true when
		// either is not, so one grid plus one TIN sets both flags.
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
		// Two TRNs on a consistent grid go to the index-based merge, which maps cells by grid
		// coordinates instead of interpolating.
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
		// The DSS data type follows the action so a writer labels the result: cumulative for
		// Aggregate, average for both averages, maximum or minimum for the extremes.
		if(mergedGrid != null && mergedGrid.getTINMetaData() != null)
		{
			mergedGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
		}

		return mergedGrid;
	}

	/**
	 * Maps a coincident point action to the DSS data type used when the result is stored. Any
	 * other action returns null, and a null argument throws from the switch.
	 */
	public static DssDataType getDssDataType(COINCIDENTPOINTACTION coincidentPointAction)
	{
		DssDataType retval = null;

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
		// Time groups are combined spatially one at a time, then folded chronologically into one
		// grid with the temporal action; cancellation and any exception both yield null.
		try
		{
			// A single event object is reused for the whole run; its index moves forward once per
			// time group.
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName(PROCESSINGTIN);
			statusEvent.setCurrentIndex(0);
			statusEvent.setProgressMessageToDisplay("Analyzing...");
			// sendStatusEvent returns true when a listener cancelled the event; the finally block
			// still announces that processing finished.
			if(sendStatusEvent(statusEvent))
			{
				return null;
			}
			// gatherHeaders returns null on cancellation; size() on that null throws, and the
			// catch at the end turns it into a null result.
			List<TinHeaderContainer> tinHeaderList = gatherHeaders(dataObjectIdentifiers, excludeInvalidFiles, readConstraints);
			Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
			// Equal counts mean every image has its own time range, so there is nothing to combine
			// spatially. For example, three images with three distinct ranges form three groups.
			// The headers already read are handed on so they are not read again.
			if(tinHeaderList.size() == tinGroups.size())
			{
				MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "TIN combine mode was set to combine TINs both spatially and temporally but no spatial operations are required for selected datasets.");
				return addTinFilesTemporally(dataObjectIdentifiers, tinHeaderList, unitFamily, excludeInvalidFiles, convertTinsToTrns, trnCombineOption, readConstraints, cc, aggOps);
			}
			//extract all constant values
			TinGroupType groupType = getGridTypes(tinHeaderList);
			COINCIDENTPOINTACTION spatialCoincidentPointAction;
			// Spatial combining within a group uses the override when one is set and otherwise
			// averages overlapping values.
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
			// Iterates the TreeMap built by groupTinsByTime, so groups are merged in DateRange key
			// order.
			for(Entry<DateRange, List<TinHeaderContainer>> tinGroup : tinGroups.entrySet())
			{
				statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
				//check the cache
				if(useCachedSpatialTinsIfAvailable)
				{
					// The previous workGrid is offered as read storage; the lookup returns null on
					// a miss or on any error.
					workGrid = getCachedSpatialGrid(tinGroup, workGrid, readConstraints, _cancelTask);
				}
				// True when this group had to be combined instead of read from cache; it decides
				// whether the temporal progress message is sent before or after the merge.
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

					// Same routing as handleTinCombination, but with status events off so the
					// worker does not emit its own start and finish events inside this loop.
					if((convertTinsToTrns && groupType == TinGroupType.TINAndTRN) || groupType == TinGroupType.TRNOnly)
					{
						workGrid = addTinFilesAsTrnWorker(tinGroup.getValue(), unitFamily, excludeInvalidFiles, spatialCoincidentPointAction, trnCombineOption, readConstraints, cc, false);
					}
					else
					{
						// Like the TRN branch above, the TIN worker receives only this group's
						// headers.
						workGrid = addTinFilesAsTinWorker(tinGroup.getValue(), unitFamily, excludeInvalidFiles, spatialCoincidentPointAction, readConstraints, false);
					}
					// The freshly combined grid is written to the cache; a failed write is only
					// logged and does not stop the run.
					if(useCachedSpatialTinsIfAvailable)
					{
						putCachedSpatialGrid(tinGroup, workGrid, readConstraints);
					}
				}
				// Units are fixed from the first group and every later group is converted to them,
				// so the unit check in mergeTinGrids passes.
				if(units == null)
				{
					if(unitFamily != null)
					{
						// A unit family asks for its preferred unit for the grid's current unit,
						// and that becomes the target for every group.
						units = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workGrid.getGridZUnits());
					}
					else
					{
						units = workGrid.getGridZUnits();
					}
				}
				//handle case where units need modified
				TINFactory.modifyUnits(units, workGrid, _sourceName);
				// Only groups built here announce the temporal step beforehand; cached groups
				// announce it after the merge.
				if(statusMessageBefore)
				{
					statusEvent.setProgressMessageToDisplay("Creating temporally combined image for timestep "+statusEvent.getCurrentIndex());
					if(sendStatusEvent(statusEvent))
					{
						return null;
					}
				}
				// The first group becomes the running result; workGrid is cleared so that grid is
				// not handed to the next cache read as storage.
				if(tinGrid == null)
				{
					tinGrid = workGrid;
					workGrid = null;
				}
				else
				{
					// Folds this group into the running result with the temporal action and the
					// caller's TRN combine option.
					tinGrid = mergeTinGrids(tinGrid, workGrid, convertTinsToTrns, temporalCoincidentPointAction, trnCombineOption, cc);
					// If the merge result is the same object as workGrid, the reference is dropped
					// so the next group does not read into it.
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
			// Cache consumers are flushed once after every group has been folded in.
			closeCacheWriters();
			return tinGrid;
		}
		catch(Exception e)
		{
			// Every exception is swallowed here, so callers see null for failure and cancellation
			// alike.
			return null;
		}
		finally
		{
			// Runs on every exit, including early returns, so listeners always see the finished
			// event.
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName(PROCESSINGTINFINISHED);
			sendStatusEvent(statusEvent);
		}

	}

	/**
	 * Precedence for the temporal action: an override in readConstraints, then the aggregation
	 * options for the data type, and Aggregate when neither applies.
	 */
	public static ITINGrid.COINCIDENTPOINTACTION getCoincidentpointaction(ReadConstraints readConstraints, IAggregationOptions aggOps, String dataType)
	{
		COINCIDENTPOINTACTION temporalCoincidentPointAction;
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
			// Replaced with defaults because handleTinCombination dereferences readConstraints to
			// apply the extent constraint.
			if(readConstraints == null)
			{
				readConstraints = new ReadConstraints();
			}
			ITINGrid tingrid;
			//create date groups
			List<TinHeaderContainer> tinHeaderList = gatherHeaders(dataObjectIdentifiers, excludeInvalidFiles, readConstraints);
			// Null or empty means cancelled or nothing readable, and no grid is produced.
			if(tinHeaderList == null || tinHeaderList.isEmpty())
			{
				return null;
			}
			Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
			// Several time ranges only produce a warning; all headers are still combined together
			// below.
			if(tinGroups.size() > 1)
			{
				MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "TIN combine mode was set to combine TINs spatially but datasets are for multiple (" + tinGroups.size() + ") timespans.");
			}
			//extract all constant values
			TinGroupType groupType = getGridTypes(tinHeaderList);
			COINCIDENTPOINTACTION coincidentPointAction;
			// Spatial action: the override when set, otherwise Average.
			if(readConstraints != null && readConstraints.getTinSpatialAggregationOverride())
			{
				coincidentPointAction = readConstraints.getTinSpatialAggregationOverrideMethod();
			}
			else
			{
				coincidentPointAction = COINCIDENTPOINTACTION.Average;
			}
			// The cache key is built from the first group in map order; the combination itself
			// receives every header.
			Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup = tinGroups.entrySet().iterator().next();
			tingrid =null;
			if(useCachedSpatialTinsIfAvailable)
			{
				// A cache hit returns at once, skipping reading, combining and the extent masking
				// done in handleTinCombination.
				tingrid = getCachedSpatialGrid(tinGroup, tingrid, readConstraints, _cancelTask);
				if(tingrid != null)
				{
					return tingrid;
				}
			}
			// Combines every gathered header in one pass; the caching step below stores only a
			// non-null result.
			tingrid = handleTinCombination(convertTinsToTrns, groupType, tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc);
			if(useCachedSpatialTinsIfAvailable && tingrid != null)
			{
				putCachedSpatialGrid(tinGroup, tingrid, readConstraints);
			}
			return tingrid;
	}

	/**
	 * Shared tail of the spatial and temporal entry points: it routes to a worker with status
	 * events on, stamps the DSS type, and applies the extent read constraint to a non-null result.
	 */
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
			// readConstraints must be non-null here; both public callers replace null with a new
			// ReadConstraints first.
			readConstraints.getExtentReadConstraint().excludeMaskedPoints(tingrid);
		}
		// Flushes the cache consumers whether or not a grid was produced.
		closeCacheWriters();
		return tingrid;
	}

	/**
	 * Flushes the dynamic time window consumer and closes the reload consumer's writer, skipping
	 * whichever is not set.
	 */
	private void closeCacheWriters()
	{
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
		// Defaults are needed because handleTinCombination dereferences the constraints.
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
		// Still null after gathering means the task was cancelled.
		if(tinHeaderList == null)
		{
			return null;
		}
		Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
		// Overlapping ranges only produce a warning; every dataset is still combined in a single
		// pass with the temporal action.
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

		// The temporal combine uses the same workers as the spatial one; only the coincident point
		// action differs.
		tingrid =handleTinCombination(convertTinsToTrns, groupType, tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc);
		return tingrid;
	}

	
	
	
	
	/**
	 * Updates a running temporal aggregate from the images listed in currentTinsAggregated to
	 * those in tinsToAggregate, reading only the difference where it can. The map is rewritten to
	 * the new membership, and the returned grid may be a new object.
	 */
	public ITINGrid adjustTinImageAggregation(ITINGrid tinGrid, String preferredUnits, 
	                                          NavigableMap<Date, TinHeaderContainer> currentTinsAggregated,
	                                          List<Map.Entry<Date, TinHeaderContainer>> tinsToAggregate,
	                                          ReadConstraints readConstraints,
	                                          ICoordinateConversion cc,
	                                          IAggregationOptions aggOpts) throws Exception {

	    // Defaults are needed because the Average branch reads and writes the temporal override
	    // fields.
	    if ( readConstraints == null ) {
	        readConstraints = new ReadConstraints();
	    }
	    
	    // only referenced when we actually create the tinGrid or add to it        
        UnitConversion.UNITFAMILY unitFamily = null;
        // Target units: the preferred units when given, otherwise those of the current aggregate.
        String zUnits = preferredUnits;
        ITINGrid.COINCIDENTPOINTACTION cpa = ITINGrid.COINCIDENTPOINTACTION.Aggregate;        
        if ( zUnits == null && tinGrid != null ) {
        	zUnits = tinGrid.getGridZUnits();
        }

        // Action precedence mirrors getCoincidentpointaction, but the data type comes from the
        // existing grid, and Aggregate stays the default when no grid exists yet.
        if ( readConstraints != null && readConstraints.getTinTemporalAggregationOverride() ) {
            cpa = readConstraints.getTinTemporalAggregationOverrideMethod();
        } else if ( tinGrid != null && aggOpts != null ) {
            cpa = aggOpts.getAggregationOptionForData(tinGrid.getTINMetaData().getDataType());
        }
        
        // unit system 2 is treated as metric
        if (Units.getUnitSystemForUnits(zUnits) == 2) {
            // Any other returned value selects english.
            unitFamily = UnitConversion.UNITFAMILY.metric;
        } else {
            unitFamily = UnitConversion.UNITFAMILY.english;
        }
        
	    
	    // Three-way split by date key. For example, current {t1, t2, t3} and requested {t2, t3,
	    // t4} give remove {t1}, add {t4} and unchanged {t2, t3}.
	    List<Map.Entry<Date, TinHeaderContainer>> tinsToRemove = new ArrayList<Map.Entry<Date, TinHeaderContainer>>();
	    List<Map.Entry<Date, TinHeaderContainer>> tinsToAdd    = new ArrayList<Map.Entry<Date, TinHeaderContainer>>();

	    /* ################################################
	     * Build lists of TINs to remove and TINs to add
	     * ################################################
	     */
	    Map<Date, TinHeaderContainer> tinsNoChange = new HashMap<Date, TinHeaderContainer>();

	    // Membership is tested by Date key only, so the requested container under a date already
	    // present is the one kept.
	    for (Map.Entry<Date, TinHeaderContainer> tin: tinsToAggregate) {
	        if ( currentTinsAggregated.containsKey(tin.getKey() ) ) {
	            tinsNoChange.put(tin.getKey(), tin.getValue());
	        } else {
	            tinsToAdd.add(tin);
	        }
	    }
	    
	    // Current entries not requested again are scheduled for removal.
	    for (Map.Entry<Date, TinHeaderContainer> entry: currentTinsAggregated.entrySet()) {
	        if ( ! tinsNoChange.containsKey(entry.getKey())) {
	            tinsToRemove.add(entry);
	        }
	    }
	    
	    /**
	     * Special case for single image...
	     */
	    if ( tinsToAggregate.size() == 1 ) {
		    // A single requested image is read straight into the existing grid's storage,
		    // replacing whatever was aggregated; no merge or action is involved.
		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	        tinGrid = TINFactory.readTINObject(options, tinsToAggregate.get(0).getValue()._tinDataObject, 
                                                   tinGrid, null, _cancelTask);
		    currentTinsAggregated.clear();
		    currentTinsAggregated.put(tinsToAggregate.get(0).getKey(), tinsToAggregate.get(0).getValue());
		    return tinGrid;
	    }

	    // Temporary grid for removed or added images; the finally block returns it to the pool
	    // unless it became the result.
	    ITINGrid workTin = null;
	    
	    try {
	        
	    /*
	     * AVERAGE
	     *  Instead of really "averaging" the TIN, the current average is turned back into a sum
	     *  (multiplied by the number of TINs currently aggregated), the TINs are re-aggregated
	     *  as a sum, and the result is divided by the new number of TINs.
	     */
	    
	    if ( ITINGrid.COINCIDENTPOINTACTION.Average.equals(cpa) && tinGrid != null ) {

	        // The caller's override flag is saved here; cpa now holds the caller's override
	        // method, not Average, and is used only to restore the constraints below.
	        boolean isOverride = readConstraints.getTinTemporalAggregationOverride();
	        cpa = readConstraints.getTinTemporalAggregationOverrideMethod();

	        ITINGrid inputTinGrid = tinGrid;
	        // The clone keeps the caller's grid intact; multiplying by the current count turns the
	        // mean back into a sum, for example a mean of 2.0 over 3 images becomes 6.0.
	        ITINGrid tempGrid = tinGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, cc);

	        for (ITINPoint point : tempGrid.getTinPoints()) {
	            point.setZ(point.getZ()*currentTinsAggregated.size());
	        }

	        // Forcing an Aggregate override makes the recursive call take the subtract-and-add
	        // path instead of entering this Average branch again.
	        readConstraints.setTinTemporalAggregationOverride(true);
	        readConstraints.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.Aggregate);
	        // The recursion also rewrites currentTinsAggregated to the new membership. Example:
	        // sum 6.0, remove t1 at 1.0 and add t4 at 4.0, giving 9.0.
	        tinGrid = adjustTinImageAggregation(tempGrid, null, currentTinsAggregated, tinsToAggregate,
                    readConstraints, cc, aggOpts);

	        //build in the new measurement
	        for (ITINPoint point : tinGrid.getTinPoints()) {
	            // Dividing by the new count restores a mean, so 9.0 over 3 images gives 3.0.
	            double newVal = point.getZ()/tinsToAggregate.size();
	            point.setZ(newVal);
	        }
	        
	        // readConstraints is the caller's object, so its override settings are put back for
	        // later calls.
	        readConstraints.setTinTemporalAggregationOverride(isOverride);
	        readConstraints.setTinTemporalAggregationOverrideMethod(cpa);
	        // The result is a new grid built from the clone, so the caller's original grid goes
	        // back to the pool.
	        saveWorkTin(inputTinGrid);

        } else {
        
	    /*
	     * Remove TINs
	     *   Build a work tin from the TINs to remove; for an aggregate it is
	     *   subtracted from the current tinGrid.
	     */
	        if ( ! tinsToRemove.isEmpty() ) {
                        
	            // One removed image is read into a pooled grid; several are combined with
	            // addTinFilesTemporally.
	            if ( tinsToRemove.size() == 1 ) {
	            
	    		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	                workTin = TINFactory.readTINObject(options, tinsToRemove.get(0).getValue()._tinDataObject,
	                                                  getWorkTin(), null, _cancelTask);
	                // Cancelling after the read returns null; the finally block still pools the
	                // work grid.
	                if ( _cancelTask.get() ) {
	                    return null;
	                }
                                
                                // The removed image is brought into the aggregate's unit family
                                // before being subtracted.
                                if (workTin.getGridZUnits() != null && !workTin.getGridZUnits().isEmpty() && unitFamily != null) {
                                    if (Units.getUnitSystemForUnits(workTin.getGridZUnits()) != unitFamily.getHecEquivId()) {
                                        String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workTin.getGridZUnits());
                                        if (newUnits != null) {
                                            TINFactory.modifyUnits(newUnits, workTin, _sourceName);
                                        }
                                    }
                                }
                                
	            } else {
        	                
        	        // Batch combine of the removed images: headers are re-read, invalid files
        	        // throw, TINs are projected to TRNs and grids are combined as a union.
        	        ITINIdentifier tins[] = new ITINIdentifier[tinsToRemove.size()];
        	        for (int i = 0; i < tinsToRemove.size(); i++) {
                                tins[i] = tinsToRemove.get(i).getValue()._tinDataObject;
                            }
                	    
                        workTin = addTinFilesTemporally(
                                        tins,
                                        null,
                                        unitFamily,         
                                        false,
                                        true,
                                        TRNCombineOption.Union,
                                        readConstraints, cc,
                                        aggOpts);
	            } 
	        }
	        /*
	         * If grid is Aggregate, subtract the removed TINs; otherwise rebuild from all remaining TINs
	         */
	        
	        if ( ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(cpa) ) {
	            
	            // Aggregate removal works by negating the removed sum and adding it back. Example:
	            // 9.0 at a point minus a removed 1.0 merges as 9.0 + (-1.0) = 8.0. With
	            // Intersection, only points covered by both grids stay active.
	            if ( workTin != null ) {
                    // Subtracting needs an aggregate to subtract from.
                    if ( tinGrid == null ) {
                        throw new Exception("Request to remove TIN from aggregate when no aggregate exists!");
                    }
                    
        	        // reverse the sign of the work-tin
        	        for(ITINPoint p: workTin.getTinPoints()) {
        	            p.setZ(-1.0*p.getZ());
        	        }
        	        
        	        ITINGrid oldTinGrid = tinGrid;
        	        tinGrid = mergeTinGrids(oldTinGrid, workTin, 
                                                    true, 
                                                    ITINGrid.COINCIDENTPOINTACTION.Aggregate, 
                                                    TRNCombineOption.Intersection,
                                                    cc);
                                    
                            // The old aggregate is pooled only when the merge built a new object;
                            // the same-grid TRN merge changes its first argument in place and
                            // returns it.
                            if ( oldTinGrid != tinGrid ) {
                                saveWorkTin(oldTinGrid);
                            }
        	        
        	        // The negated work grid is pooled unless the merge returned it as the result.
        	        if ( workTin != tinGrid ) {
        	            saveWorkTin(workTin);
        	        }
        	        workTin = null;
        	    }
	        } else {
	            // Other actions such as max, min or an average that ignores zero cannot be undone
	            // by subtraction, so the aggregate is discarded and rebuilt from the unchanged
	            // images plus the new ones.
	            tinGrid = null;
	            tinsToAdd.addAll(tinsNoChange.entrySet());
	        }
	        
	        // Nothing is read when membership only shrank under Aggregate.
	        if ( ! tinsToAdd.isEmpty() ) {
	                        
	            // One added image is read into a pooled grid; several are combined with
	            // addTinFilesTemporally.
	            if ( tinsToAdd.size() == 1 ) {

	    		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	                workTin = TINFactory.readTINObject(
	                        options, 
	                        tinsToAdd.get(0).getValue()._tinDataObject,
	                        getWorkTin(), 
	                        null, 
	                        _cancelTask);
                                
	                // Same cancellation rule as for removals: return null and let the finally
	                // block pool the grid.
	                if ( _cancelTask.get() ) {
	                    return null;
	                }
                                
                            // The added image is converted to the aggregate's unit family before
                            // merging.
                            if (workTin.getGridZUnits() != null && !workTin.getGridZUnits().isEmpty() && unitFamily != null) {
                                    if (Units.getUnitSystemForUnits(workTin.getGridZUnits()) != unitFamily.getHecEquivId()) {
                                        String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workTin.getGridZUnits());
                                        if (newUnits != null) {
                                            TINFactory.modifyUnits(newUnits, workTin, _sourceName);
                                        }
                                    }
                            }
	            } else {
                    
                    // Batch combine of the added images with the same settings used for removals.
                    ITINIdentifier tins[] = new ITINIdentifier[tinsToAdd.size()];
                    for (int i = 0; i < tinsToAdd.size(); i++) {
                            tins[i] = tinsToAdd.get(i).getValue()._tinDataObject;
                        }
	    		    
                    workTin = addTinFilesTemporally(
                                    tins,
                                    null,
                                    unitFamily,         
                                    false,
                                    true,
                                    TRNCombineOption.Union,
                                    readConstraints, cc,
                                    aggOpts);
	            } 
	        }
        
            // With no aggregate (the first call or a rebuild), the work grid itself becomes the
            // result.
            if ( workTin != null ) {
                if ( tinGrid == null ) {
                    tinGrid = workTin;
                    workTin = null;
                } else {
        	            
                    ITINGrid oldTinGrid = tinGrid;
                    // Adds the new images with the active action; under Aggregate this is a sum
                    // over the intersecting points.
                    tinGrid = mergeTinGrids(oldTinGrid, workTin, true, 
                                                cpa,
                                                TRNCombineOption.Intersection, cc);
                                    
                    if ( oldTinGrid != tinGrid ) {
                        saveWorkTin(oldTinGrid);
                    }
        	            
                    if ( workTin != tinGrid ) {
                        saveWorkTin(workTin);
                    }
        	            workTin = null;
                }
        	    }
	    }
	    
	    // The new membership is the unchanged images plus the added ones; after a rebuild,
	    // tinsToAdd already holds the unchanged entries and re-putting them changes nothing.
	    currentTinsAggregated.clear();
	    currentTinsAggregated.putAll(tinsNoChange);
	    
	    for (Map.Entry<Date, TinHeaderContainer> t2a : tinsToAdd) {
	        currentTinsAggregated.put(t2a.getKey(), t2a.getValue());
	    }
    
	    // Null when no grid was produced, though the membership map has already been updated.
	    if ( tinGrid == null ) {
	        return null;
	    }

	    if ( tinGrid.getTINMetaData() == null ) {
	    	return null;
	    }
	    
	    // The map is ordered by Date key, so the first entry supplies the begin time and the last
	    // the end time of the span.
	    tinGrid.getTINMetaData().setImageBegTime(currentTinsAggregated.firstEntry().getValue()._header.getImageBegTime());
	    tinGrid.getTINMetaData().setImageEndTime(currentTinsAggregated.lastEntry().getValue()._header.getImageEndTime());
	    // fixupTitle rewrites date and time tokens in the title to the new span.
	    tinGrid.getTINMetaData().setTitle(fixupTitle(tinGrid.getTINMetaData().getTitle(), 
	    		tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()));
	    // Origin tag for this path; the other paths use AddTinM1, AddTinM2 and MrgTinM1 to
	    // MrgTinM4.
	    tinGrid.getTINMetaData().setDataOrigin("AddTinMA");
	    
	    tinGrid.getTINMetaData().setStorageObject(null); // detach from the storage object
	    // Refreshes the metadata from the grid's current points after the storage link is cleared.
	    tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
	    
	    // test to see if the tinGrid needs to be triangulated	    
	    if ( ! tinGrid.areContigsMade() || ! tinGrid.areTrianglesMade() ) {
	        // Triangulates only when contiguity or triangles are missing, for example after a
	        // grid-based merge.
	        tinGrid.triangulate(false, cc, _cancelTask);
	    }
	     
	    } finally {
	        
	        // Runs on every exit, including the cancellation returns, so a leftover work grid goes
	        // back to the pool.
	        if ( workTin != tinGrid ) {
	            saveWorkTin(workTin);
	        }
	    }
	    
		return tinGrid;
	}

	

	
	
	/**
	 * Takes the entry at the back of the pool, which is the oldest saved grid, skipping references
	 * the collector has cleared. An empty deque makes removeLast throw, and that ends in a null
	 * return.
	 */
	private ITINGrid getWorkTin() {
	    synchronized (_workTinCache) {
            try {
                ITINGrid tinGrid;
                // skip entries whose soft reference has been cleared
                do {
                    // Each cleared reference is removed as it is found, so a pool full of cleared
                    // entries empties itself.
                    SoftReference<ITINGrid> tinGridRef = _workTinCache.removeLast();
                    tinGrid = tinGridRef.get();
                } while (tinGrid == null);
                return tinGrid;
                
            } catch (Exception e ) {
                // empty cache: the caller creates a new grid on null
            }
        } 
        return null;
	}

	
	/**
	 * Null grids are ignored. A saved grid goes to the front, and the back entry is dropped once
	 * the pool exceeds the limit; with a limit of 2, saving A, B, C leaves C, B.
	 */
	private void saveWorkTin(ITINGrid tinGrid) {
	    if ( tinGrid != null ) {
	        synchronized( _workTinCache) {
	            _workTinCache.addFirst(new SoftReference<ITINGrid>(tinGrid));
	            if ( _workTinCache.size() > _tinCachelimit ) {
	                _workTinCache.removeLast();
	            }
	        }
	    }
	}


    /**
     * TIN path: the header with the most points is the base. The base is read and triangulated,
     * every other TIN's vertices are merged into it, and the result is retriangulated. Then every
     * input is read again and its values are projected onto the master points, counting
     * contributions for averaging.
     */
    private ITINGrid addTinFilesAsTinWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ReadConstraints readConstraints, boolean useStatusEvents) throws Exception {
        // The TIN with the max point count is used as a starting TIN (it will be the base grid for determining the master TIN)
        // All points from the other TINs are then added to this TIN for further computations

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        // Returns null when there are no headers.
        if (tinHeaderList == null || tinHeaderList.isEmpty()) {
            return null;
        }

        try {

            // The event is created only when status events are on; later uses test the same flag
            // first.
            TinComputationEvent statusEvent = null;
            if (useStatusEvents) {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTin");
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) {
                    return null;
                }
            }

            // Strict comparison keeps the first of equal counts, so point counts 120, 300, 300
            // pick index 1.
            int idxBaseGrid = 0;
            int pntTest = 0;
            TinHeaderContainer thc;
            for (int i = 0; i < tinHeaderList.size(); i++) {
                thc = tinHeaderList.get(i);
                try {
                    if (_cancelTask.get()) {
                        return null;
                    }
                    if (pntTest < thc._header.getNumpnt()) {
                        pntTest = thc._header.getNumpnt();
                        idxBaseGrid = i;
                    }
                } catch (Exception ex) {
                    // A header that fails here either aborts the run or is marked used, which
                    // keeps it out of the merge loop.
                    if (!excludeInvalidFiles) {
                        throw ex;
                    }
                    thc._used = true;
                }
            }

            // read the base TIN
            thc = tinHeaderList.get(idxBaseGrid);
            // Marking the base used keeps it out of the merge loop, since its points are already
            // the master's.
            thc._used = true;
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);

            List<ErrorMessage> errors = new ArrayList<>();
            // The base is read with contiguity and triangulation on, with its header's provider as
            // a hint that may fall back to another provider.
            TinReadOptions options = new TinReadOptions(_sourceName);
            options.setIsMakeContigs(true);
            options.setIsTriangulate(true);
            options.setRequestedClass(thc._header.getTINProviderClass());
            options.setIsFailIfSpecifiedProviderFails(false);
            options.setReadConstraints(readConstraints);
            options.setLazyGridPointThreshold(TINFactory.getLazyGridPointThreshold());
            // Messages from each read are flattened into errors and the map is emptied for the
            // next read.
            Map<String, List<ErrorMessage>> errorMessageMap = new HashMap<String, List<ErrorMessage>>();
            ITINGrid masterGrid = TINFactory.readTINObject(options, thc._tinDataObject,
                null, errorMessageMap, _cancelTask);
            errors.addAll(errorMessageMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList()));
            errorMessageMap.clear();

            if (_cancelTask.get()) {
                return null;
            }

            String newUnits = null;
            // The master is converted to the requested unit family; newUnits is also passed to
            // cacheTin for every later read.
            if ((masterGrid.getGridZUnits() != null) && !masterGrid.getGridZUnits().isEmpty() && (unitFamily != null)
                    && (Units.getUnitSystemForUnits(masterGrid.getGridZUnits()) != unitFamily.getHecEquivId())) {
                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(
                    unitFamily.getHecEquivName(), masterGrid.getGridZUnits());
                if (newUnits != null) {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                } else {
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING,
                        "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            // This method takes no converter, so a Geographic conversion is created here and used
            // for every merge, triangulation and projection below.
            ICoordinateConversion cc = new Geographic();
            int pointCountAdded = 0;
            int pointCountAddedLocal;
            int i;
            ITINGrid nextGrid = null;

            // Merge other TINs into the base TIN
            options.setZUnitsRequested(masterGrid.getTINMetaData().getZUnits());
            // Each input not yet used is read into the reused nextGrid, handed to the cache
            // consumers, and its vertices merged into the master, widening the time span.
            for (i = 0; i < tinHeaderList.size(); i++) {
                thc = tinHeaderList.get(i);
                if (!thc._used) {
                    thc._used = true;
                    try {
                        if (_cancelTask.get()) {
                            return null;
                        }
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);

                        // errors holds messages from the most recent read only, since it is
                        // cleared before each file.
                        errors.clear();
                        options.setRequestedClass(thc._header.getTINProviderClass());
                        nextGrid = TINFactory.readTINObject(options, thc._tinDataObject,
                            nextGrid, errorMessageMap, _cancelTask);
                        cacheTin(newUnits, nextGrid);
                        errors.addAll(errorMessageMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList()));
                        errorMessageMap.clear();

                        if (_cancelTask.get()) {
                            return null;
                        }

                        // A master built from different providers no longer names one provider.
                        if (masterGrid.getTINMetaData().getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                            masterGrid.getTINMetaData().setTINProviderClass(null);
                        }

                        // mergeGrid returns how many vertices were new; the running total decides
                        // whether retriangulation is needed.
                        pointCountAddedLocal = masterGrid.mergeGrid(nextGrid.getTinPoints(), cc);
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "...Points added:" + pointCountAddedLocal);
                        pointCountAdded += pointCountAddedLocal;
                        // The larger slender-triangle ratio of the two grids is kept.
                        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), nextGrid.getExternalSlenderTriangleRatio()));
                        // The master's time span grows to the earliest begin and latest end seen.
                        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > nextGrid.getTINMetaData().getImageBegTime().getTime()) {
                            masterGrid.getTINMetaData().setImageBegTime(nextGrid.getTINMetaData().getImageBegTime());
                        }
                        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < nextGrid.getTINMetaData().getImageEndTime().getTime()) {
                            masterGrid.getTINMetaData().setImageEndTime(nextGrid.getTINMetaData().getImageEndTime());
                        }
                    } catch (Exception ex) {
                        if (!excludeInvalidFiles) {
                            // Failures abort with the file named unless invalid files are
                            // excluded, in which case the file is skipped.
                            throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                        }
                    }
                }
            }

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Time to triangulate
            if (pointCountAdded > 0) {
                // Retriangulates only when at least one vertex was added.
                masterGrid.triangulate(false, cc, _cancelTask);
            }
            if (_cancelTask.get()) {
                return null;
            }

            nextGrid = null;
            int[] accumulator;
            // One counter per master point, raised for each input that supplies a value there.
            accumulator = new int[masterGrid.getTinPoints().size()];
            // Sum-type and average actions start from zero; for UseMax and UseMin the values read
            // with the base file are left in place.
            if (ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.Average.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero.equals(coincidentPointAction)) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    masterGrid.setTinPointZForPoint(i, 0.0);
                }
            }
            if (_cancelTask.get()) {
                return null;
            }

            // Project all TIN points onto the base TIN
            nextGrid = null;
            // The projection pass covers every header regardless of _used, so the base file
            // contributes its values like any other input.
            for (i = 0; i < tinHeaderList.size(); i++) {
                if (_cancelTask.get()) {
                    return null;
                }
                thc = tinHeaderList.get(i);
                try {
                    if (useStatusEvents) {
                        // statusEvent is non-null here because it was created when useStatusEvents
                        // is true.
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }
                    nextGrid
                            = TINFactory.readTINObject(options, thc._tinDataObject,
                                nextGrid, null, _cancelTask);
                    if (_cancelTask.get()) {
                        return null;
                    }
                    // Interpolates nextGrid at each master point, combining by the action and
                    // raising the counters.
                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                } catch (Exception ex) {
                    if (!excludeInvalidFiles) {
                        throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }
            // Averages divide by the count where any input contributed. Example: 2, 4 and 6 sum to
            // 12, and 12 / 3 = 4. Those points are marked active.
            if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                    || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    if (accumulator[i] > 0) {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i], ITINPoint.POINTSTATUS.Active);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }

            // The hull extent is rebuilt from the merged points.
            masterGrid.computeHullExtent(true, false); // rebuild the hull extent from the resulting points
            masterGrid.getTINMetaData().setTitle(
                fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));
            // Origin tag for the TIN worker.
            masterGrid.getTINMetaData().setDataOrigin("AddTinM1");
            // Clearing the storage object keeps the result from pointing at the base file it was
            // read from.
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post Processing End on '" + (masterGrid.getTINMetaData().getTitle()) + "'");
            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            // Logged and rethrown; the finally block still sends the finished event when status
            // events are on.
            throw ex;
        } finally {
            if (useStatusEvents) {
                TinComputationEvent statusEvent;
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }


    /**
     * Hands each grid read to the dynamic time window consumer with the target units, which may be
     * null, and to the reload consumer, skipping whichever is not set.
     */
    private void cacheTin(String newUnits, ITINGrid nextGrid) {
        if (dynamicTimeWindowCacheConsumer != null) {
            dynamicTimeWindowCacheConsumer.cacheTin(newUnits, nextGrid);
        }
        if (timeSeriesGenerationTinConsumer != null) {
            timeSeriesGenerationTinConsumer.putTin(nextGrid);
        }
    }


    /**
     * TRN path: headers on a consistent grid take the index-based worker. Otherwise a master
     * regular grid is built over the union or intersection of the inputs, each input is projected
     * onto it with counts, statuses are set from the counts, and the grid is cut down to the
     * extent of its valid values.
     */
    ITINGrid addTinFilesAsTrnWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
            TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, boolean useStatusEvents) throws Exception {

        // A consistent grid lets cells be mapped by index, with no interpolation.
        if (isConsistentGrid(tinHeaderList)) {
            return addTinFilesAsTrnWorkerConsistentGrid(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, useStatusEvents);
        }
        // Inconsistent grids switch animation caching off for this AddTin.
        animationCachingPossible = false;
        int i;
        List<ITINPoint> tinPoints;

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        try {

            TinComputationEvent statusEvent = null;
            if (useStatusEvents) {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTin");
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) {
                    return null;
                }
            }

            // Determine master TIN spatial extent
            ITRNMetaData masterHeader = getInconsistentGridMasterHeader(tinHeaderList, unitFamily, excludeInvalidFiles, trnCombineOption, cc);
            if (masterHeader == null) {
                return null;
            }

            // Creates a master grid with points for every cell of the header's extent.
            ITINGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
            String computationZUnits = masterHeader.getZUnits();

            if (_cancelTask.get()) {
                return null;
            }

            // Every point starts active before the values are zeroed.
            for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
            }

            new Geographic();

            if (_cancelTask.get()) {
                return null;
            }

            int[] accumulator;
            accumulator = new int[masterGrid.getTinPoints().size()];
            for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointZForPoint(i, 0.0);
            }

            int z1 = 0;
            ITINGrid nextGrid = null;
            // Inputs are read in the master's z units so projected values share units.
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, true, true, readConstraints);
            for (final TinHeaderContainer thc2 : tinHeaderList)
            {
                try {

                    if (_cancelTask.get()) {
                        return null;
                    }
                    // Thread.sleep(0) yields to other threads and throws InterruptedException if
                    // interrupted; that exception is rethrown below, not skipped as an invalid
                    // file.
                    Thread.sleep(0);

                    if (useStatusEvents) {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc2._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc2._tinDataObject);

                    nextGrid = TINFactory.readTINObject(options,
                            thc2._tinDataObject,
                            nextGrid, null, _cancelTask);

                    if (_cancelTask.get()) {
                        return null;
                    }
                    Thread.sleep(0);

                    // The master header stops naming a provider once inputs come from different
                    // ones.
                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                        masterHeader.setTINProviderClass(null);
                    }

                    // Interpolates this input at every master point, combining by the action and
                    // raising the counters.
                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                    z1++;
                } catch (InterruptedException ex) {
                    throw ex;
                } catch (Exception ex) {
                    // Excluded failures are skipped without logging.
                    if (excludeInvalidFiles) {
                    } else {
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error while processing file " + thc2._tinDataObject, ex);
                        throw ex;
                    }
                }
            }

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Averages divide where counted; points no input reached become OutOfBounds.
            if ((coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average) || (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    if (accumulator[i] > 0) {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            } else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate) {
                // Aggregate keeps a point active only when every input contributed, or any did
                // under Union. For example, with 3 inputs and Intersection a count of 2 is
                // OutOfBounds, while under Union a count of 1 is active.
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    if (accumulator[i] == tinHeaderList.size()
                            || ((trnCombineOption == TRNCombineOption.Union) && (accumulator[i] > 0))) {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }
            Thread.sleep(0);

            // Determine the extents of the data (the extents not necessarily the same as the extents of the master TIN)
            // The TIN will be clipped to just hold the data
            ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
            // Bounding box in grid coordinates of the points that are not deleted and hold a
            // number.
            IXYPoint p = new XYPoint();
            double x1 = Double.MAX_VALUE;
            double y1 = Double.MAX_VALUE;
            double x2 = -Double.MAX_VALUE;
            double y2 = -Double.MAX_VALUE;
            tinPoints = masterGrid.getVolatileTinPoints();
            boolean hasValidPoints = false;
            for (i = 0; i < tinPoints.size(); i++) {
                ITINPoint tinPoint = tinPoints.get(i);

                if (tinPoint.isDeleted()) {
                    continue; // skip deleted points
                }
                if (Double.isNaN(tinPoint.getZ())) {
                    continue; // skip points without a value
                }
                hasValidPoints = true;
                // Converts the point index to the master's grid coordinates.
                p = metaData.idxToGridVal(i, p);
                p.setX(p.getX());
                p.setY(p.getY());
                if (x1 > p.getX()) {
                    x1 = p.getX();
                }
                if (y1 > p.getY()) {
                    y1 = p.getY();
                }
                if (x2 < p.getX()) {
                    x2 = p.getX();
                }
                if (y2 < p.getY()) {
                    y2 = p.getY();
                }
            }

            // Rebuilds only when valid points exist and their box differs from the grid extent,
            // cutting off rows and columns that hold no data.
            if (hasValidPoints && (x1 != metaData.getXYRange().min().getX()
                    || x2 != metaData.getXYRange().max().getX()
                    || y1 != metaData.getXYRange().min().getY()
                    || y2 != metaData.getXYRange().max().getY())) {
                // The clone leaves the current master's metadata untouched while the new extent is
                // set.
                ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
                metaDataNew.getXYRange().min().setX(x1);
                metaDataNew.getXYRange().min().setY(y1);
                metaDataNew.getXYRange().max().setX(x2);
                metaDataNew.getXYRange().max().setY(y2);
                // Column and row counts follow the new range.
                metaDataNew.updateColumnAndRowCounts();

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);

                ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
                if (_cancelTask.get()) {
                    return null;
                }
                // The array is reused when it is long enough, and Arrays.fill resets all of it.
                if (accumulator.length < newGrid.getTinPoints().size()) {
                    accumulator = new int[newGrid.getTinPoints().size()];
                } else {
                    Arrays.fill(accumulator, 0);
                }
                for (i = 0; i < newGrid.getTinPoints().size(); i++) {
                    newGrid.setTinPointZForPoint(i, 0.0);
                }

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);

                // The old master is sampled at the new grid's points with the same action.
                masterGrid.projectTinPointsOntoThisGrid(newGrid.getTinPoints(), accumulator,
                        coincidentPointAction, cc, _cancelTask);
                // Points that received a value are marked active; the others keep the status they
                // were created with.
                for (i = 0; i < newGrid.getTinPoints().size(); i++) {
                    if (accumulator[i] > 0) {
                        newGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    }
                }

                // The cut-down grid becomes the result.
                masterGrid = newGrid;

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);
            }

            masterGrid.getTINMetaData().setTitle(
                    fixupTitle(masterGrid.getTINMetaData().getTitle(),
                            masterGrid.getTINMetaData().getImageBegTime(),
                            masterGrid.getTINMetaData().getImageEndTime()));
            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + (masterGrid.getTINMetaData().getTitle()) + "'");
            // The result is stamped with the DSS type matching the action.
            masterGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        } finally {
            if (useStatusEvents) {
                TinComputationEvent statusEvent;
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }


    /**
     * Builds the master header for inconsistent grids. The finest regular grid supplies projection
     * and cell size, and the extent is the union or intersection of every input's lat/lon box,
     * snapped to that grid's increments. Returns null on cancellation.
     */
    private ITRNMetaData getInconsistentGridMasterHeader(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, TRNCombineOption trnCombineOption, ICoordinateConversion cc) throws Exception {

        boolean first = true;

        // Find the highest resolution grid and use it as the base grid
        double xPerGridCell = Double.MAX_VALUE;
        // Cell width is the x span of the lat/lon corners in the converter's units divided by the
        // column count; the smallest wins. For example, 100 units over 50 columns is 2 and 200
        // units over 400 columns is 0.5, so the second grid wins.
        TinHeaderContainer thcBase = null;
        for (int i = 0; i < tinHeaderList.size(); i++) {

            if (_cancelTask.get()) {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);
            // Only regular XY TRN headers can serve as the base.
            if (thc._header instanceof ITRNMetaData && thc._header.getGridType() == ITINGrid.GridType.RegularXYGrid) {

                ITRNMetaData header = (ITRNMetaData) thc._header;
                IXYPoint min = header.getLatLonRange().min().getXY(cc);
                IXYPoint max = header.getLatLonRange().max().getXY(cc);

                double test = (max.getX() - min.getX()) / header.getNumberOfColumns();

                if (test < xPerGridCell) {
                    xPerGridCell = test;
                    thcBase = thc;
                }
            }
        }

        // Without any regular grid there is no cell layout to build on.
        if (thcBase == null) {
            throw new TriangulateException("At least one image must have a gridded image to use as a base or the coord converter must be supplied");
        }
        // create a new grid with no point storage then update position and extents
        ITRNMetaData masterHeader = (ITRNMetaData) thcBase._header.clone();
        masterHeader.setStorageObject(null);

        // Units are changed on the header only, before any grid exists.
        if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty() && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {
            String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
            if (newUnits != null) {
                TINFactory.modifyUnits(newUnits, masterHeader);
            } else {
                MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
            }
        }

        if (_cancelTask.get()) {
            return null;
        }

        // The first header always takes the growing branch, so the box starts from its extent
        // whatever the combine option.
        MinMaxBoxLL llLimits = new MinMaxBoxLL();
        // Set before the no-overlap exception so that error escapes even when invalid files are
        // excluded.
        boolean rethrow = false;
        for (int i = 0; i < tinHeaderList.size(); i++) {

            if (_cancelTask.get()) {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);

            try {

                // Union grows the box to cover each header; Intersection shrinks it to the common
                // area.
                if (trnCombineOption == TRNCombineOption.Union || first) {
                    if (llLimits.min().getLon() > thc._header.getLatLonRange().min().getLon()) {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() > thc._header.getLatLonRange().min().getLat()) {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() < thc._header.getLatLonRange().max().getLon()) {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() < thc._header.getLatLonRange().max().getLat()) {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }
                } else {
                    if (llLimits.min().getLon() < thc._header.getLatLonRange().min().getLon()) {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() < thc._header.getLatLonRange().min().getLat()) {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() > thc._header.getLatLonRange().max().getLon()) {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() > thc._header.getLatLonRange().max().getLat()) {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }

                    // An empty or inverted box means the images share no area.
                    if (llLimits.min().getLon() >= llLimits.max().getLon() || llLimits.min().getLat() >= llLimits.max().getLat()) {
                        rethrow = true;
                        throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                    }
                }

                // Cleared only after a header succeeds, so a failing first header passes that role
                // to the next one.
                first = false;

                // Dates are cloned so the master does not share Date objects with the inputs.
                if (masterHeader.getImageBegTime().getTime() > thc._header.getImageBegTime().getTime()) {
                    masterHeader.setImageBegTime((Date) thc._header.getImageBegTime().clone());
                }
                if (masterHeader.getImageEndTime().getTime() < thc._header.getImageEndTime().getTime()) {
                    masterHeader.setImageEndTime((Date) thc._header.getImageEndTime().clone());
                }
            } catch (Exception ex) {
                if (rethrow || !excludeInvalidFiles) {
                    throw ex;
                }
                // Marks a header that failed and was excluded.
                thc._used = true;
            }
        }

        // Compute the extents
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.min().getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.min().getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.max().getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.max().getLat());

        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));

        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));

        // Union snaps the box outward to increment multiples. With an increment of 2000, min 4500
        // becomes 4000 and max 9100 becomes 10000, and a max already at 8000 still moves out to
        // 10000. The sign term makes a negative min such as -4500 floor to -6000.
        if (trnCombineOption == TRNCombineOption.Union) {
            scLimits.min().setX(scLimits.min().getX() - (scLimits.min().getX() % masterHeader.getXIncrement()) - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement()) - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));

            scLimits.min().setY(scLimits.min().getY() - (scLimits.min().getY() % masterHeader.getYIncrement()) - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement()) - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        } else {
            // Intersection snaps the box inward so every cell lies inside all inputs: min rises to
            // the next multiple and max is floored. Example with an increment of 2000, min 4500
            // becomes 6000 and max 9100 becomes 8000. The Java % result keeps the sign of the
            // dividend, so one more increment is taken off where it is negative, and negative
            // coordinates snap the same way.
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement()) - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() - (scLimits.max().getX() % masterHeader.getXIncrement()) - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));

            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement()) - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() - (scLimits.max().getY() % masterHeader.getYIncrement()) - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }

        // Apply the extents to the master header
        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        // The snapped box replaces the cloned header's extent.
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        // Column and row counts are recomputed from the snapped extent and the increments.
        masterHeader.updateColumnAndRowCounts();

        return masterHeader;

    }


    /**
     * Index-based combine for headers on one grid. The extent comes from preprocessingBusiness,
     * and each input's active points are mapped by grid coordinate to a master index and folded
     * into a values array with performTinAggregationForPoint. normalizeAggregatedDataForTime then
     * writes the final values and statuses.
     */
    private ITINGrid addTinFilesAsTrnWorkerConsistentGrid(List<TinHeaderContainer> tinHeaderList,
            UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles,
            ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption,
            ReadConstraints readConstraints, boolean useStatusEvents) throws Exception {

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        ITINGrid nextGrid = null;
        try {
            TinComputationEvent statusEvent = null;

            if (useStatusEvents) {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTin");
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) {
                    return null;
                }
            }

            // Limits of the computation domain
            MinMaxBox scLimits = new MinMaxBox();

            // Preprocessing...
            // find the extents of the new grid to contain the data
            ITRNMetaData masterHeader = null;
            // The first header is cloned as the master; later headers only adjust its extent and
            // times.
            for (int i = 0; i < tinHeaderList.size(); i++) {

                if (_cancelTask.get()) {
                    return null;
                }

                ITRNMetaData trnMetaData = (ITRNMetaData) tinHeaderList.get(i)._header;

                if (i == 0) {
                    masterHeader = (ITRNMetaData) trnMetaData.clone();
                }

                // Headers with fewer than three points leave the extent and the time span
                // untouched.
                if (trnMetaData.getNumpnt() >= 3) {
                    preprocessingBusiness(i, scLimits, trnMetaData, masterHeader, trnCombineOption, excludeInvalidFiles);
                }
            }

            // The combined extent replaces the clone's own range.
            masterHeader.getXYRange().min().setX(scLimits.min().getX());
            masterHeader.getXYRange().min().setY(scLimits.min().getY());
            masterHeader.getXYRange().max().setX(scLimits.max().getX());
            masterHeader.getXYRange().max().setY(scLimits.max().getY());

            masterHeader.updateColumnAndRowCounts();

            if (_cancelTask.get()) {
                return null;
            }

            // A pooled work grid, when one exists, is offered as storage for the master.
            ITRNGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, getWorkTin(), TINFactory.getLazyGridPointThreshold(), _cancelTask);

            if (_cancelTask.get()) {
                return null;
            }

            String computationZUnits = masterHeader.getZUnits();
            // Min/max tracking is paused while every point is rewritten, then resumed and forced
            // at the end.
            masterGrid.blockMinMaxUpdates(true);

            masterGrid.clearCachedPoints();

            // Zero out the grid.
            int[] accumulator = new int[masterGrid.getTinPoints().size()];
            // Values and counts start at zero for every master point.
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointZForPoint(i, 0.0);
                accumulator[i] = 0;
            }
            // For a lazy grid this is the grid's own array, so writes land in the grid; otherwise
            // it is a copy, and normalizeAggregatedDataForTime writes the values back.
            double[] values = getValuesFromTrn(masterGrid);
            // A pooled grid, if any, is the storage for the first read; the finally block pools
            // the last one.
            nextGrid = getWorkTin();
            // Only point values are needed, so neither contiguity nor triangulation is built on
            // read.
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, false, false, readConstraints);
            String newUnits = null;

            // newUnits is computed here only for the cache consumers; the master itself is
            // converted after normalisation.
            if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty() && unitFamily != null
                    && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {

                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
            }

            for (TinHeaderContainer thc : tinHeaderList) {

                try {

                    if (_cancelTask.get()) {
                        return null;
                    }

                    Thread.sleep(0);  // give ui code some breathing time

                    if (useStatusEvents) {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toStringFast());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }

                    // The previous grid is passed back in to readTINObject for reuse.
                    nextGrid = TINFactory.readTINObject(options, thc._tinDataObject, nextGrid, null, _cancelTask);

                    cacheTin(newUnits, nextGrid);

                    if (_cancelTask.get()) {
                        return null;
                    }

                    // The master stops naming a provider once inputs come from different ones.
                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                        masterHeader.setTINProviderClass(null);
                    }

                    ITRNMetaData nextGridMetaData = (ITRNMetaData) nextGrid.getTINMetaData();
                    ((ITRNGrid) nextGrid).clearCachedPoints();  // drop for as long as possible

                    IXYPoint pnt = null;

                    if (_cancelTask.get()) {
                        return null;
                    }
                    Thread.sleep(0);  // give ui code some breathing time

                    // Only active points with a number contribute.
                    for (int i = 0; i < nextGrid.getTinPoints().size(); i++) {
                        double nextGridZ = nextGrid.getTinPointZForPoint(i);

                        // If Active and Valid then we have to do something with it
                        if (ITINPoint.POINTSTATUS.Active.equals(nextGrid.getTinPointStatusForPoint(i)) && !Double.isNaN(nextGridZ)) {

                            // Get the point into master header coordinates
                            pnt = nextGridMetaData.idxToGridVal(i, pnt);
                            // A negative index means the cell lies outside the master extent, for
                            // example outside the overlap under Intersection, so it is skipped.
                            int masterIdx = masterHeader.gridValToIdx(pnt);

                            if (masterIdx < 0) {
                                continue;
                            }

                            double masterGridZ = values[masterIdx];
                            // Updates values and the counter in place; the returned sum is not
                            // needed here.
                            performTinAggregationForPoint(coincidentPointAction, values, masterIdx, masterGridZ, nextGridZ, accumulator);
                        }
                    }
                } catch (InterruptedException ex) {
                    // Interruption is rethrown; other failures are skipped only when invalid files
                    // are excluded.
                    throw ex;
                } catch (Exception ex) {
                    if (!excludeInvalidFiles) {
                        throw ex;
                    }
                }
            }

            // Post processing
            masterGrid.getTINMetaData().setDssDataType(DataTypeConversion.getDataTypeFromCoincidentPointAction(coincidentPointAction));

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Turns the accumulated values and counts into final values and statuses for the
            // action.
            normalizeAggregatedDataForTime(coincidentPointAction, values, accumulator, masterGrid, tinHeaderList, trnCombineOption);

            if (_cancelTask.get()) {
                return null;
            }

            Thread.sleep(0);  // give ui code some breathing time

            masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));

            // Origin tag shared with the inconsistent-grid TRN worker.
            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");

            // Bring the grid metadata in line with the grid
            masterGrid.getTINMetaData().setStorageObject(null);
            // Refreshes the metadata from the combined grid after the storage link is cleared.
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);

            // Unit translation is applied once, after normalisation has written the final values.
            if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty()
                    && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {

                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
                if (newUnits != null) {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                } else {
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            // Resumes min/max tracking and recomputes the range over all points at once.
            masterGrid.blockMinMaxUpdates(false);
            masterGrid.forceUpdateOfMinMaxRange();

            // Flushes the dynamic time window consumer after this combine.
            writeCachedTin();

            masterGrid.setModified(true);

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + masterGrid.getTINMetaData().getTitle() + "'");

            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        } finally {
            // Runs on every exit, so the last read grid returns to the pool even after a failure.
            saveWorkTin(nextGrid);
            if (useStatusEvents) {
                TinComputationEvent statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }


    /**
     * Writes out the dynamic time window consumer when one is set; unlike closeCacheWriters, it
     * does not touch the reload consumer.
     */
    private void writeCachedTin() {
        if (dynamicTimeWindowCacheConsumer != null) {
            dynamicTimeWindowCacheConsumer.write();
        }
    }


    /**
     * This will pull the values from the TRN. If this is a Lazy grid it will just ask for
     * its values array else we will copy into a regular double[].
     */
    private double[] getValuesFromTrn(ITRNGrid masterGrid) {
        // A lazy grid hands back its backing array, so writes to it change the grid directly.
        if (masterGrid instanceof ILazyTRNGrid) {
            return ((ILazyTRNGrid) masterGrid).getValues();
        } else {
            // Other grids get a copy, so changes must be written back point by point.
            double[] values = new double[masterGrid.getTinPoints().size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = masterGrid.getTinPointZForPoint(i);
            }
            return values;
        }
    }


    /**
     * Adjusts the running extent and master time span for one header. Index 0 sets both, later
     * headers grow the box (Union) or shrink it (Intersection), and the span always widens. Errors
     * are swallowed when invalid files are excluded.
     */
    private void preprocessingBusiness(int i, MinMaxBox scLimits, ITRNMetaData trnMetaData, ITRNMetaData masterHeader, TRNCombineOption trnCombineOption, boolean excludeInvalidFiles) throws Exception {
        try {

            // The first header seeds the box and times; for it the time checks below change
            // nothing.
            if (i == 0) {
                scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                masterHeader.setImageBegTime(trnMetaData.getImageBegTime());
                masterHeader.setImageEndTime(trnMetaData.getImageEndTime());
            } else if (trnCombineOption == TRNCombineOption.Union) {
                if (scLimits.min().getX() > trnMetaData.getXYRange().min().getX()) {
                    scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                }
                if (scLimits.min().getY() > trnMetaData.getXYRange().min().getY()) {
                    scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                }
                if (scLimits.max().getX() < trnMetaData.getXYRange().max().getX()) {
                    scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                }
                if (scLimits.max().getY() < trnMetaData.getXYRange().max().getY()) {
                    scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                }
            } else {
                if (scLimits.min().getX() < trnMetaData.getXYRange().min().getX()) {
                    scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                }
                if (scLimits.min().getY() < trnMetaData.getXYRange().min().getY()) {
                    scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                }
                if (scLimits.max().getX() > trnMetaData.getXYRange().max().getX()) {
                    scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                }
                if (scLimits.max().getY() > trnMetaData.getXYRange().max().getY()) {
                    scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                }

                // If the boxes don't overlap then we do NOT know how to handle this.
                if (scLimits.min().getX() >= scLimits.max().getX() || scLimits.min().getY() >= scLimits.max().getY()) {
                    // Thrown when the shrinking box has collapsed.
                    throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                }
            }

            // New Date objects keep the master from sharing time instances with inputs.
            if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime()) {
                masterHeader.setImageBegTime(new Date(trnMetaData.getImageBegTime().getTime()));
            }
            if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime()) {
                masterHeader.setImageEndTime(new Date(trnMetaData.getImageEndTime().getTime()));
            }
        } catch (Exception ex) {
            if (!excludeInvalidFiles) {
                throw ex;
            }
        }
    }
     

    /**
     * Writes the final values and statuses for the consistent-grid path, choosing the rule by
     * action.
     */
    private void normalizeAggregatedDataForTime(COINCIDENTPOINTACTION coincidentPointAction, double[] values, int[] accumulator, ITRNGrid masterGrid, List<TinHeaderContainer> tinHeaderList, TRNCombineOption trnCombineOption) {
        //final results are here
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            //for average we need to divide through by the number in the accumulator
            for (int i = 0; i < values.length; i++) {
                // Averages divide where counted. Under AverageButIgnoreZero a point whose inputs
                // were all zero has a count of 0 and becomes Missing.
                if (accumulator[i] > 0) {
                    double z = values[i];
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, z / (double) accumulator[i]);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        } else if (coincidentPointAction == COINCIDENTPOINTACTION.Aggregate) {
            //for aggreagte method, we only have valid data IF all tins were present
            for (int i = 0; i < values.length; i++) {
                // Aggregate writes the sum everywhere but keeps a point active only when every
                // input contributed, or any did under Union. For example, with 4 inputs and
                // Intersection, a count of 3 becomes Missing.
                double z = values[i];
                masterGrid.setTinPointZForPoint(i, z);

                if (accumulator[i] != tinHeaderList.size()) {
                    if (trnCombineOption != TRNCombineOption.Union || accumulator[i] <= 0) {
                        masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    }
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        } else {
            //for all the other methods, as long as we have at least 1 data point, then we are GTG
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                // Max, min and any other action keep the written value and are active whenever at
                // least one input contributed.
                double z = values[i];
                masterGrid.setTinPointZForPoint(i, z);
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        }
    }


    /**
     * Folds one input value into the master value at masterIdx, keeping the per-point counter used
     * later to decide averages and statuses.
     */
    private double performTinAggregationForPoint(COINCIDENTPOINTACTION coincidentPointAction, double[] masterGridValues, int masterIdx, double masterGridZ, double nextGridZ, int[] accumulator) {
        switch (coincidentPointAction) {
            case Aggregate:
                //Note: we are only going to set the results when we know we have
                //good data at EVERY point.
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case Average:
                //using temp storage array to accumulate value, so we can DIV by count later
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case AverageButIgnoreZero:
                //if the next value is zero, then we back off that number off the accumulator
                if (nextGridZ == 0) {
                    accumulator[masterIdx]--;
                }
                //using temp storage array to accumulate value, so we can DIV by count later
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case UseMax:
                //if the masterIdx spot has not been written to, or if it is less than the next point
                //Then write the next point
                if (accumulator[masterIdx] == 0 || masterGridZ < nextGridZ) {
                    masterGridValues[masterIdx] = nextGridZ;
                }
                break;
            case UseMin:
                //if the masterIdx spot has not been written to, or if it is 
                //greater than the next point then write the next point
                if (accumulator[masterIdx] == 0 || masterGridZ > nextGridZ) {
                    masterGridValues[masterIdx] = nextGridZ;
                }
                break;
        }
        //so we know how many entries added to this point so we can divide by it
        accumulator[masterIdx]++;
        // Every action raises the counter, including the zero case above, where it only undoes the
        // decrement.
        return masterGridZ + nextGridZ;
    }


    /**
     * merge two grids (trn or tin), these do not have to be aligned to the same grid
     *
     * @param tin1 //inputtin (any form)
     * @param tin2
     * @param coincidentPointAction //how do we handle conflict (or a hole?)
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid mergeTinGridsAsTinWorker(ITINGrid tin1, ITINGrid tin2, COINCIDENTPOINTACTION coincidentPointAction, ICoordinateConversion cc)
            throws Exception {
        // Merges two grids of any kind as a TIN: tin1 is cloned, tin2's vertices are merged in and
        // the result retriangulated if needed, then tin2's values are projected onto the clone.
        MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "Merging 2 TINs using method: " + coincidentPointAction.toString());

        // tin1 is cloned so neither input is changed.
        ITINGrid masterGrid = tin1.clone(null, TINFactory.getLazyGridPointThreshold(),true, true, false, cc);

        masterGrid.getTINMetaData().setStorageObject(null);
        if (masterGrid.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass()) {
            masterGrid.getTINMetaData().setTINProviderClass(null);
        }
        // Only new vertices force retriangulation below.
        int pointCountAdded = masterGrid.mergeGrid(tin2.getTinPoints(), cc);
        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), tin2.getExternalSlenderTriangleRatio()));
        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > tin2.getTINMetaData().getImageBegTime().getTime()) {
            masterGrid.getTINMetaData().setImageBegTime(tin2.getTINMetaData().getImageBegTime());
        }
        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < tin2.getTINMetaData().getImageEndTime().getTime()) {
            masterGrid.getTINMetaData().setImageEndTime(tin2.getTINMetaData().getImageEndTime());
        }
        if (pointCountAdded > 0) {
            masterGrid.triangulate(false, cc,_cancelTask);
        }
        //project the data points of the other grid onto this masterGrid
        int[] accumulator = new int[masterGrid.getTinPoints().size()];
        // Each count starts at 1 for tin1's own value already in the clone, so an average over
        // both divides by 2 where tin2 also contributes.
        for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
            accumulator[i] = 1;
        }
        // tin2's values are interpolated at every point of the merged grid.
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                ITINPoint p = masterGrid.getTinPoints().get(i);
                if (accumulator[i] > 0) {
                    p.setPointStatus(POINTSTATUS.Active);
                    p.setZ(p.getZ() / (double) accumulator[i]);
                }
            }
        } else {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        }
        // The hull extent is rebuilt after the merge.
        masterGrid.computeHullExtent(true, false);
        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(), masterGrid.getTINMetaData().getImageBegTime(), masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM1");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }


    /**
     * merge two grids (trn only), these do not have to be aligned to the same grid
     *
     * @param tin1 //inputtin (any form)
     * @param tin2
     * @param coincidentPointAction //how do we handle conflict (or a hole?)
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid mergeTinGridsAsTrnWorker(ITINGrid tin1, ITINGrid tin2, COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ICoordinateConversion cc)
            throws Exception {
        // Merges two grids onto the finer regular grid of the pair, over the union or intersection
        // of their hulls, by projecting both inputs onto a new master grid. Then statuses are set
        // from the counts and the grid is cut to its valid data.
        MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "Merging 2 TINs (grids) using method: " + coincidentPointAction.toString());

        //find the one with the smallest grid cell size
        double xPerGridCell = Double.MAX_VALUE;
        ITINGrid tinBase=null;
        // Cell width is the x span in converter units divided by the column count; a regular TRN
        // tin1 is the first candidate.
        if ((tin1.getTINMetaData() instanceof ITRNMetaData) && tin1.getTINMetaData().getGridType() == GridType.RegularXYGrid) {
            ITRNMetaData header = (ITRNMetaData) tin1.getTINMetaData();
            header.getLatLonRange().max().getXY(cc).getX();
            double test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX()) / header.getNumberOfColumns();
            if (test < xPerGridCell) {
                xPerGridCell = test;
                tinBase=tin1;
            }
        }
        // tin2 becomes the base when its cells are narrower.
        if ((tin2.getTINMetaData() instanceof ITRNMetaData) && tin2.getTINMetaData().getGridType() == GridType.RegularXYGrid) {
            ITRNMetaData header = (ITRNMetaData) tin2.getTINMetaData();
            double test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX()) / header.getNumberOfColumns();
            if (test < xPerGridCell) {
                tinBase=tin2;
            }
        }
        if (tinBase==null){
            throw new TriangulateException("At least one image must have a gridded image to use this merging method");
        }
        //this the "MasterGrid" the grid that we will edit values
        ITRNMetaData masterHeader = (ITRNMetaData) tinBase.getTINMetaData().clone();
        masterHeader.setStorageObject(null);
        if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass()) {
            masterHeader.setTINProviderClass(null);
        }

        //now we need to define the limits of this super image
        MinMaxBoxLL llLimits = new MinMaxBoxLL(tinBase.getHullExtentLL());
        //get "Spatial Coords" version
        IXYPoint llLimitsMinXy = llLimits.min().getXY(cc);
        IXYPoint llLimitsMaxXy = llLimits.max().getXY(cc);
        //update the limits if needed
        ITINGrid tinOther = (tinBase == tin1) ? tin2 : tin1;
        MinMaxBox hullExtentXY = tinOther.getHullExtentXY(cc);
        // Union grows the box to cover the other grid; the else branch shrinks it.
        if (trnCombineOption == TRNCombineOption.Union) {
            if (llLimitsMinXy.getX() > hullExtentXY.min().getX()) {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() > hullExtentXY.min().getY()) {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() < hullExtentXY.max().getX()) {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() < hullExtentXY.max().getY()) {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
        } else {
            // Intersection shrinks the box to the overlap with the other grid's hull. Union, above, grows it
            // to cover both.
            if (llLimitsMinXy.getX() < hullExtentXY.min().getX()) {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() < hullExtentXY.min().getY()) {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() > hullExtentXY.max().getX()) {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() > hullExtentXY.max().getY()) {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
            if (llLimitsMinXy.getX() >= llLimitsMaxXy.getX() || llLimitsMinXy.getY() >= llLimitsMaxXy.getY()) {
                throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
            }
        }
        // The time span widens to cover the other grid; dates are cloned.
        if (masterHeader.getImageBegTime().getTime() > tinOther.getTINMetaData().getImageBegTime().getTime()) {
            masterHeader.setImageBegTime((Date) tinOther.getTINMetaData().getImageBegTime().clone());
        }
        if (masterHeader.getImageEndTime().getTime() < tinOther.getTINMetaData().getImageEndTime().getTime()) {
            masterHeader.setImageEndTime((Date) tinOther.getTINMetaData().getImageEndTime().clone());
        }
        //here are the limits based on this new grid
        //Round to the original UV spacing
        ILatLonPoint p1 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p2 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p3 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMaxXy.getY());
        ILatLonPoint p4 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMaxXy.getY());
        //Now build it based on the grid of the original TRN file
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(p1.getLon(), p1.getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(p2.getLon(), p2.getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(p3.getLon(), p3.getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(p4.getLon(), p4.getLat());
        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));
        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));
        if (trnCombineOption == TRNCombineOption.Union) {
            //for a union we want to expand the boundaries outwards (down at low end, up at high end)
            scLimits.min().setX(scLimits.min().getX() - (scLimits.min().getX() % masterHeader.getXIncrement()) - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement()) - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() - (scLimits.min().getY() % masterHeader.getYIncrement()) - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement()) - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        } else {
            //if we want the intersection then we make the boundaries smaller
            //up at low end, down at high end
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement()) - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() - (scLimits.max().getX() % masterHeader.getXIncrement()) - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement()) - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() - (scLimits.max().getY() % masterHeader.getYIncrement()) - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }

        // The snapped box becomes the master's extent.
        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        // Column and row counts follow the new extent.
        masterHeader.updateColumnAndRowCounts();

        ITINGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
        if (_cancelTask.get()) {
            return null;
        }

        //zero out accumulator
        //initialize the accumualtor so we can weight the average method if we need to
        int[] accumulator = new int[masterGrid.getTinPoints().size()];
        // Values start at zero; the fresh counter array is already zero.
        for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
            masterGrid.setTinPointZForPoint(i, 0);
        }

        //fill in the grid
        tin1.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        // Averages divide by the count, and points with no input become Missing.
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] > 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        } else if (coincidentPointAction == COINCIDENTPOINTACTION.Aggregate) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                // Aggregate is missing unless both inputs contributed, or one did under Union; a
                // point only in tin1 under Intersection counts 1 and becomes Missing.
                if ((accumulator[i] != 2) && (trnCombineOption != TRNCombineOption.Union || accumulator[i] <= 0)) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        } else {
            // Other actions become Missing only where no input contributed.
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        }
 
        //now we are going to see if this grid is bounded entirely by dead (deleted points
        //if so, then we want to create a new grid that is built entirely out of the real data
        ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
        // Box in grid coordinates of points that are not deleted and hold a number, used to cut
        // off empty border cells.
        IXYPoint p = new XYPoint();
        double x1 = Double.MAX_VALUE;
        double y1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE;
        double y2 = -Double.MAX_VALUE;
        List<ITINPoint> tinPoints = masterGrid.getVolatileTinPoints();
        for (int i = 0; i < tinPoints.size(); i++) {
            ITINPoint tinPoint = tinPoints.get(i);
            if (!tinPoint.isDeleted() && !Double.isNaN(tinPoint.getZ())) {
                p = metaData.idxToGridVal(i, p);

                p.setX(p.getX());
                p.setY(p.getY());
                if (x1 > p.getX()) {
                    x1 = p.getX();
                }
                if (y1 > p.getY()) {
                    y1 = p.getY();
                }
                if (x2 < p.getX()) {
                    x2 = p.getX();
                }
                if (y2 < p.getY()) {
                    y2 = p.getY();
                }
            }
        }
        // Rebuilds on a tighter grid whenever that box differs from the current extent.
        if (x1 != metaData.getXYRange().min().getX() || x2 != metaData.getXYRange().max().getX() || y1 != metaData.getXYRange().min().getY() || y2 != metaData.getXYRange().max().getY()) {
            ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
            metaDataNew.getXYRange().min().setX(x1);
            metaDataNew.getXYRange().min().setY(y1);
            metaDataNew.getXYRange().max().setX(x2);
            metaDataNew.getXYRange().max().setY(y2);
            metaDataNew.updateColumnAndRowCounts();
            //reconstitute the grid
            //apply this new info to this object and then re-load using this new metaData

            if (_cancelTask.get()) {
                return null;
            }
            Thread.sleep(0);
            ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(),_cancelTask);
            if (_cancelTask.get()) {
                return null;
            }

            //need to re-initialize array
            if (accumulator.length < newGrid.getTinPoints().size()) {
                // The array is reused when long enough, and Arrays.fill resets all of it.
                accumulator = new int[newGrid.getTinPoints().size()];
            } else {
                Arrays.fill(accumulator, 0);
            }
            //need to reset values to zero before projecting onto the new grid
            for (int i = 0; i < newGrid.getTinPoints().size(); i++) {
                newGrid.setTinPointZForPoint(i, 0);
            }
            // Samples the old master at the new points with the same action.
            masterGrid.projectTinPointsOntoThisGrid(newGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
            //update the points in the set
            for (int i = 0; i < newGrid.getTinPoints().size(); i++) {
                if (accumulator[i] > 0) {
                    newGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                } else {
                    newGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
            masterGrid = newGrid;
        }

        // The title is rewritten for the merged time span.
        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(), masterGrid.getTINMetaData().getImageBegTime(), masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM2");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }

		/**
		 * Merges two TRN grids that share a grid coordinate system into a new grid
		 * @param tin1
		 * @param tin2
		 * @param coincidentPointAction Defines how to calculate Z values at coincident XY points
		 * @param trnCombineOption whether the result covers the intersection or the union of both grids
		 * @return resulting grid, or null when the task was cancelled
		 * @throws Exception 
		 */
		private ITINGrid mergeTinGridsAsTrnWorkerConsistentGrid(ITINGrid tin1, 
				ITINGrid tin2, 
				ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,TRNCombineOption trnCombineOption ) throws Exception
		{
			// Grids with the same point count, rows, columns and extent within 1e-6 take the
			// in-place merge, which pairs cells by index.
			if (tin1.getTINMetaData() instanceof ITRNMetaData &&
				tin2.getTINMetaData() instanceof ITRNMetaData &&
				tin1.getTinPoints().size() == tin2.getTinPoints().size()) 
				{
					ITRNMetaData m1 = (ITRNMetaData) tin1.getTINMetaData();
					ITRNMetaData m2 = (ITRNMetaData) tin2.getTINMetaData();

					if (m1.getNumberOfColumns() == m2.getNumberOfColumns() && 
					    m1.getNumberOfRows() == m2.getNumberOfRows()) 
					{
						if (m1.getXYRange().equals (m2.getXYRange(),1e-6)) 
						{
							// Same grid
							return mergeTinGridsAsTrnWorkerSameGrid((ITRNGrid) tin1, (ITRNGrid) tin2, coincidentPointAction);
						}
					}
				}

			// This is the hard case

			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO,
			        "Merging 2 TINs (same grid coordinate system) using method: " + coincidentPointAction.toString());
				
			// Otherwise a new master is built from tin1's header over the union or intersection of
			// both extents.
			ITRNMetaData masterHeader = (ITRNMetaData) tin1.getTINMetaData().clone();
			masterHeader.setStorageObject(null); // clear out for the save operation

			// clear out the TIN provider from the newly created file, but
			// if the two source TIN files have the same provider, then leave that
			// in the new output file
			if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass())
			{
				masterHeader.setTINProviderClass(null);
			}
			
			// The box starts at tin1's extent.
			MinMaxBox scLimits = new MinMaxBox(masterHeader.getXYRange());

			ITRNMetaData trnMetaData = (ITRNMetaData) tin2.getTINMetaData();
			if (trnCombineOption == TRNCombineOption.Union) 
			{
				// Union - start with baseline then add all points from compat
				scLimits.include(trnMetaData.getXYRange().min());
				scLimits.include(trnMetaData.getXYRange().max());
			}
			else
			{
				// Intersection - start with compatible and then Reduce to common set where specified grid overlaps
				if (scLimits.min().getX() < trnMetaData.getXYRange().min().getX())
				{
					scLimits.min().setX(trnMetaData.getXYRange().min().getX());
				}
				if (scLimits.min().getY() < trnMetaData.getXYRange().min().getY())
				{
					scLimits.min().setY(trnMetaData.getXYRange().min().getY());
				}
				if (scLimits.max().getX() > trnMetaData.getXYRange().max().getX())
				{
					scLimits.max().setX(trnMetaData.getXYRange().max().getX());
				}
				if (scLimits.max().getY() > trnMetaData.getXYRange().max().getY())
				{
					scLimits.max().setY(trnMetaData.getXYRange().max().getY());
				}
				if (scLimits.min().getX() >= scLimits.max().getX() ||
					scLimits.min().getY() >= scLimits.max().getY())
				{
					throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
				}
			}
			

			// Get combined date range
			if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime())
			{
				// Span widening uses new Date objects.
				masterHeader.setImageBegTime(new Date(trnMetaData.getImageBegTime().getTime()));
			}
			if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime())
			{	
				masterHeader.setImageEndTime(new Date(trnMetaData.getImageEndTime().getTime()));
			}

			// Copy over final range values
			masterHeader.getXYRange().min().setX(scLimits.min().getX());
			masterHeader.getXYRange().min().setY(scLimits.min().getY());
			masterHeader.getXYRange().max().setX(scLimits.max().getX());
			masterHeader.getXYRange().max().setY(scLimits.max().getY());
			// Counts follow the combined extent.
			masterHeader.updateColumnAndRowCounts();

			// create a TIN grid that we can manipulate and then save if valid
			ITRNGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true,this.getWorkTin(),TINFactory.getLazyGridPointThreshold(),_cancelTask);
			if (_cancelTask.get())
			{
				return null;
			}
			// Values and counts start at zero.
			int[] accumulator = new int[masterGrid.getTinPoints().size()];
			for (int i=0;i< masterGrid.getTinPoints().size();i++) {
				// Initialize every point to zero

				masterGrid.setTinPointZForPoint(i,0.0);
				accumulator[i] = 0;
			}

			// Each input is folded in by grid coordinate, so a count reaches at most 2.
			ITINGrid[] tinGrids = {tin1,tin2};
			for (ITINGrid grid : tinGrids) 
			{
				ITRNMetaData gridMetaData = (ITRNMetaData) grid.getTINMetaData();
				List<ITINPoint> gridTinPoints = grid.getVolatileTinPoints();
				IXYPoint pnt = null;
				for (int i=0;i< gridTinPoints.size();i++) 
				{
					ITINPoint gridPoint = gridTinPoints.get(i);
					// Deleted or NaN points contribute nothing.
					if (!gridPoint.isDeleted() && !Double.isNaN(gridPoint.getZ()))
					{
						pnt = gridMetaData.idxToGridVal(i, pnt);
						// Outside the master extent the index is negative and the point is
						// skipped.
						int masterIdx = masterHeader.gridValToIdx(pnt);
						if (masterIdx >= 0)
						{
							// combine the source value into the master point using the selected action
							switch (coincidentPointAction)
							{
								case Aggregate:
								{
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case Average:
								{
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case AverageButIgnoreZero:
								{
									// While the master holds 0, the count restarts and the new
									// value is added, so earlier zeros are forgotten. Examples:
									// tin1 0 and tin2 4 give 4; tin1 3 and tin2 0 give 3, since
									// the zero is skipped; tin1 3 and tin2 5 give 8 / 2 = 4.
									if (masterGrid.getTinPointZForPoint(masterIdx) == 0)
									{
										accumulator[masterIdx] = 0;
									}
									else if (gridPoint.getZ() == 0)
									{
										// a zero after a non-zero value is not counted
										break;
									}
									masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
									accumulator[masterIdx]++;
									break;
								}
								case UseMax:
								{
									// The first value is taken whatever it is; after that only a
									// larger one replaces it.
									if (accumulator[masterIdx] == 0 || masterGrid.getTinPointZForPoint(masterIdx) < gridPoint.getZ())
									{
										masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
									}
									accumulator[masterIdx]++;
									break;
								}
								case UseMin:
								{
									// The first value is taken whatever it is; after that only a
									// smaller one replaces it.
									if (accumulator[masterIdx] == 0 || masterGrid.getTinPointZForPoint(masterIdx) > gridPoint.getZ())
									{
											masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
									}
									accumulator[masterIdx]++;
									break;
								}
								default:
									break;
							}
						}
					}
				}
			}

			// Averages divide where any input contributed; other points keep the status they were
			// created with.
			if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
			{
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					// when the point is to be averaged, and there is some data point, then it needs to have the Z value adjusted with the number of records seen
					if (accumulator[i] > 0)
					{
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
						masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / (double) accumulator[i]);
					}
				}
			}
			else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
			{
				// Active when both inputs contributed, or either did under Union; other points
				// keep their creation status.
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					if (accumulator[i] == tinGrids.length || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
					{
						// Include if all rasters provided data, or any did for a union
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
					}
				}
			}
			else
			{
				// Max, min and other actions mark only the uncovered points Missing.
				for (int i=0;i<masterGrid.getTinPoints().size();i++) 
				{
					if (accumulator[i] == 0)
					{
						masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
					}
				}
			}

			masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
					                                        masterGrid.getTINMetaData().getImageBegTime(), 
					                                        masterGrid.getTINMetaData().getImageEndTime()));
			// Origin tag for the consistent-grid merge.
			masterGrid.getTINMetaData().setDataOrigin("MrgTinM3");
			masterGrid.getTINMetaData().setStorageObject(null);
			masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
		    masterGrid.setModified(true);
			
			return masterGrid;
		}


		/**
		 * Combines two grids of identical shape cell by cell, writing into tin1 and returning it;
		 * tin2 is only read. Callers therefore get their first grid back, changed in place.
		 */
		private ITRNGrid mergeTinGridsAsTrnWorkerSameGrid(ITRNGrid tin1, ITRNGrid tin2,ITINGrid.COINCIDENTPOINTACTION coincidentPointAction ) throws Exception
		{

			MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO,
			        "Merging 2 TINs (identical grid) using method: " + coincidentPointAction.toString());
			
			ITRNMetaData tin1Metadata = (ITRNMetaData) tin1.getTINMetaData();
			ITRNMetaData tin2Metadata = (ITRNMetaData) tin2.getTINMetaData();
			
			// remember the extent of the time range of the resulting TIN
			if (tin1Metadata.getImageBegTime().getTime() > tin2Metadata.getImageBegTime().getTime())
			{
				tin1Metadata.setImageBegTime(new Date(tin2Metadata.getImageBegTime().getTime()));
			}
			if (tin1Metadata.getImageEndTime().getTime() < tin2Metadata.getImageEndTime().getTime())
			{
				tin1Metadata.setImageEndTime(new Date(tin2Metadata.getImageEndTime().getTime()));
			}

			// The shapes were compared by the caller, but the point counts are checked again here
			// before indexing.
			if (tin1.getTinPoints().size() != tin2.getTinPoints().size())
			{
				throw new Exception("Compatible grids have different point counts!");
			}

			// the two grids are treated as compatible, and are combined by the data action specified
			// by the caller
			for (int i=0;i<tin1.getTinPoints().size();i++) 
			{
				// Cells deleted in tin1 are left alone.
				if (!tin1.isPointDeleted(i))
				{
					double p1v = tin1.getTinPointZForPoint(i);
					double p2v = tin2.getTinPointZForPoint(i);
					switch (coincidentPointAction)
					{
						// Aggregate sums when both have values, takes tin2's value where tin1 is
						// NaN, and keeps tin1 where tin2 is NaN.
						case Aggregate:
							// this is the simplest case.  If a point in one "grid" has data, then the grid that gets saved has the value
							// If both "grids" have a value, save the sum of the two
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v))
								{
									tin1.setTinPointZForPoint(i,p1v + p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						// Average gives the mean of two values, for example 3 and 5 give 4, and
						// otherwise takes whichever side has a value.
						case Average:
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v))
								{
									tin1.setTinPointZForPoint(i,(p1v + p2v) / 2.0);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						// Examples: p1 0 and p2 5 give 5; p1 3 and p2 0 keep 3; p1 3 and p2 5 give
						// 4; p1 0 with p2 NaN stays 0.
						case AverageButIgnoreZero:
							// If a point in one "grid" has data, then the grid that gets saved has the value
							// If both "grids" have a non-zero value, save the average of the two
							// A zero second value is only taken when the first point is missing or 0
							if (!Double.isNaN(p1v) && p1v != 0.0)
							{
								if (!Double.isNaN(p2v) && p2v != 0.0)
								{
									tin1.setTinPointZForPoint(i,(p1v + p2v) / 2.0);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						// UseMax takes tin2's value only when larger, or when tin1 has none.
						case UseMax:
							// Only use the new value if it's greater than the existing one
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v) && p2v > p1v)
								{
									tin1.setTinPointZForPoint(i,p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						// UseMin takes tin2's value only when smaller, or when tin1 has none.
						case UseMin:
							// Only use the new value if it's less than the existing one
							if (!Double.isNaN(p1v))
							{
								if (!Double.isNaN(p2v) && p2v < p1v)
								{
									tin1.setTinPointZForPoint(i,p2v);
									tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
								}
							}
							else if (!Double.isNaN(p2v))
							{
								tin1.setTinPointZForPoint(i,p2v);
								tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
							}
							break;
						default:
							break;
					}					
				}
			}

			tin1.getTINMetaData().setTitle(fixupTitle(tin1.getTINMetaData().getTitle(),
										              tin1.getTINMetaData().getImageBegTime(),
										              tin1.getTINMetaData().getImageEndTime()));
			// Origin tag for the identical-grid merge.
			tin1.getTINMetaData().setDataOrigin("MrgTinM4");
			tin1.getTINMetaData().setStorageObject(null);
			tin1.getTINMetaData().updateMetaDataFromGrid(tin1);
		    tin1.setModified(true);
			
			return tin1;
		}



		/**
		 * Sorts both lists in place and reports gaps: before the first start, between an entry and
		 * the next one that starts after the previous end, and after the last end. Example: output
		 * 0 to 100 with [10,30], [40,60], [50,90] gives [0,10], [30,40], [90,100]. Only the
		 * immediately preceding end is compared, and empty lists give no gaps.
		 */
		protected static List<List<Long>> locateDataGaps(
			List<Long> startTimes,  
			List<Long> endTimes, 
			long outputStartTime, 
			long outputEndTime
			)
		/// <summary>
		/// Identify the periods of time that the grids in the queue do not cover
		/// </summary>
		{
			List<List<Long>> retval = new ArrayList<List<Long>>();
			// Both caller lists are reordered here.
			organizeStartAndEndTimes(startTimes, endTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				Long currentStart = startTimes.get(i);
				Long currentEnd = endTimes.get(i);
				//
				// first check if the dataset being tested starts after the beginning of the output set
				//
				if (i == 0 && currentStart > outputStartTime )
				{
					// the first element's start time is after the beginning of the requested output range
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(outputStartTime);
					thisGap.add(currentStart);
					retval.add(thisGap);
				}
				if (i > 0)
				{
					// at this point we need to see if the new start time is beyond the output of the previous source's time range
					if (currentStart > endTimes.get(i - 1))
					{
						List<Long> thisGap = new ArrayList<Long>();
						thisGap.add(endTimes.get(i - 1));
						thisGap.add(currentStart);
						retval.add(thisGap);
					}
				}
				//
				// if this is the last element, and the range of this end time is before the end of the requested range, then note that
				//
				if (i == startTimes.size() - 1 && currentEnd < outputEndTime)
				{
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(currentEnd);
					thisGap.add(outputEndTime);
					retval.add(thisGap);
				}
			}
			return retval;
		}


		/**
		 * Sorts startTimes in place and rearranges endTimes to match. Example: starts [30, 10, 30]
		 * with ends [40, 20, 50] become [10, 30, 30] and [20, 40, 50]. Both lists must be mutable
		 * and of equal length.
		 */
		protected static void organizeStartAndEndTimes(List<Long> startTimes, List<Long> endTimes)
		{
			// very simple operation, need to sort the start time, then sort the end time in the same order
			List<Long> originalStartTimes = new ArrayList<Long>(startTimes);
			List<Long> originalEndTimes = new ArrayList<Long>(endTimes);
			Collections.sort(startTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				// indexOf compares with equals, so a Long with the same value is found.
				int originalIdx = originalStartTimes.indexOf(startTimes.get(i));
				endTimes.set(i, originalEndTimes.get(originalIdx));
				// mark as taken so equal start times map to their own end times
				originalStartTimes.set(originalIdx, null);
			}
		}


		/**
		 * Mirror of locateDataGaps that reports the parts outside the output range and overlaps
		 * between neighbouring entries. Example: output 0 to 100 with [-10,30], [20,60], [70,120]
		 * gives [-10,0], [20,30], [100,120].
		 */
		protected static List<List<Long>> locateDataOverlaps(
			List<Long> startTimes, 
			List<Long> endTimes, 
			long outputStartTime, 
			long outputEndTime
			)
		{
			List<List<Long>> retval = new ArrayList<List<Long>>();
			// The caller's lists are sorted in place as well.
			organizeStartAndEndTimes(startTimes, endTimes);
			for (int i = 0; i < startTimes.size(); i++)
			{
				Long currentStart = startTimes.get(i);
				Long currentEnd = endTimes.get(i);
				//
				// first check if the dataset being tested starts before the beginning of the output set
				//
				if (i == 0 && currentStart < outputStartTime )
				{
					// the first element's start time is before the beginning of the requested output range
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(currentStart);
					thisGap.add(outputStartTime);
					retval.add(thisGap);
				}
				if (i > 0)
				{
					// at this point we need to see if the new start time is before the end of the previous source's time range
					if (currentStart < endTimes.get(i - 1))
					{
						List<Long> thisGap = new ArrayList<Long>();
						thisGap.add(currentStart);
						thisGap.add(endTimes.get(i - 1));
						retval.add(thisGap);
					}
				}
				//
				// if this is the last element, and the range of this end time is after the end of the requested range, then note that
				//
				if (i == startTimes.size() - 1 && currentEnd > outputEndTime)
				{
					List<Long> thisGap = new ArrayList<Long>();
					thisGap.add(outputEndTime);
					thisGap.add(currentEnd);
					retval.add(thisGap);
				}
			}
			return retval;
		}


		/**
		 * Rewrites a title so its date and time tokens show the new span. The first date and first
		 * time become the begin, later ones the end, each in the format it was found in. If a
		 * second date and a second time are not both found, a fixed GMT range string is put in
		 * place of the matched fields.
		 */
		private String fixupTitle(String title, Date dBeg,Date dEnd)
		{
			boolean foundDate1 = false;
			boolean foundTime1 = false;
			boolean foundDate2 = false;
			boolean foundTime2 = false;
			int firstParseableField = -1;
			int lastParseableField = -1;
			StringBuilder sb = new StringBuilder();
			// Formats are tried in order and the first that parses wins; SimpleDateFormat.parse
			// needs only a leading match, so a token may match a shorter format.
			String[] dateFormats = {"ddMMMyy","ddMMMyyyy","dd MMM yy","dd MMM yyyy","MM/d/y"};
			String[] timeFormats = { "HH:mm:ss", "HH:mm" , "HHmm","HHmmss" };

			// An empty or blank title is replaced by the begin and end formatted in GMT, with a
			// trailing space.
			if (title == null || title.trim().isEmpty())
			{
				SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
				d.setTimeZone(TimeZone.getTimeZone("GMT"));
				sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
				return sb.toString();
			}
			else
			{
				// try to parse out space delimited fields
				String[] titleParts = title.split(" ");
				for (int i=0;i<titleParts.length;i++)
				{
					boolean found = false;
					String s = titleParts[i];
					if (s.length() == 0)
					{
						// when an adjacent space has been found, that's the marker between individual fields
						sb.append(' ');
					}
					else
					{
						for (String sFmt : dateFormats)
						{
							try
							{
								SimpleDateFormat dfDate = new SimpleDateFormat(sFmt);
								dfDate.parse(s);
								found = true;
								if (!foundDate1)
								{
									foundDate1 = true;
									if (firstParseableField < 0) firstParseableField = i;
									sb.append(dfDate.format(dBeg.getTime())).append(' ');
								}
								else
								{
									foundDate2 = true;
									lastParseableField = i;
									sb.append(dfDate.format(dEnd.getTime())).append(' ');
								}
							}
							catch (Exception ex)
							{
								// A failed parse moves on to the next format; break ends the loop
								// after the first success.
								continue;
							}
							break;
						}
						if (!found)
						{
							for (String sFmt : timeFormats)
							{
								try
								{
									SimpleDateFormat dfTime = new SimpleDateFormat(sFmt);
									dfTime.parse(s);
									found = true;
									if (!foundTime1)
									{
										foundTime1 = true;
										if (firstParseableField < 0) firstParseableField = i;
										sb.append(dfTime.format(dBeg.getTime())).append(' ');
									}
									else
									{
										foundTime2 = true;
										lastParseableField = i;
										sb.append(dfTime.format(dEnd.getTime())).append(' ');
									}
								}
								catch (Exception ex)
								{
									continue;
								}
								break;
							}
							if (!found)
							{
								sb.append(s).append(' ');
							}
						}
					}
				}
				// With a single matched field, last equals first, so the tail below starts at that
				// field and repeats its original text after the range.
				if (lastParseableField == -1) lastParseableField = firstParseableField;
				if (!foundDate2 || !foundTime2)
				{
					// Rebuild: fields before the first match, the GMT range, then the fields from
					// the last match onward.
					sb.setLength(0);
					// keep the fields that precede the first date/time field
					for (int i=0; i<firstParseableField; i++)
					{
						sb.append(titleParts[i]).append(' ');
					}
					SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
					d.setTimeZone(TimeZone.getTimeZone("GMT"));
					sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
					// The i >= 0 guard skips the tail when nothing matched, so a title with no
					// dates or times becomes just the range string.
					for (int i=lastParseableField; i>=0 && i < titleParts.length; i++)
					{
						sb.append(titleParts[i]).append(' ');
					}
				}
				// Trims the trailing space added after each field.
				return sb.toString().trim();
			}
		}

		/**
		 * True when every header is grid-consistent with the first. An empty list, a null header
		 * or any other exception gives false.
		 */
		public static boolean isConsistentGrid(List<TinHeaderContainer> tinHeaderList)
		{
			try
			{
				ITINMetaData base = tinHeaderList.get(0)._header;
				for (TinHeaderContainer thc : tinHeaderList) 
				{
					if (!Util.isConsistentGrid(base, thc._header)) 
					{
						return false;
					}
				}
				return true;
			}
			catch (Exception ignored)
			{
				return false;
			}
		}


	
	/**
	 * Classifies headers as all grids, no grids or mixed; an empty list or any exception gives
	 * TINOnly.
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
		
		// Reads only headers, not point data, collecting one container per distinct readable
		// identifier; returns null on cancellation and always sends the pre-processing-finished
		// event.
		List<TinHeaderContainer> tinHeaderList = new ArrayList<TinHeaderContainer>();
		
		try{
			TinComputationEvent statusEvent = new TinComputationEvent(this);
			statusEvent.setEventName("AnalyzingTin");
			statusEvent.setMaxIndex(dataObjects.length);
			statusEvent.setCurrentIndex(0);
			statusEvent.setProgressMessageToDisplay("");
			if (sendStatusEvent(statusEvent)) {
				return null;
			}

			Class tinProviderClass = null;
			// Duplicates are found with the identifiers' equals and hashCode; the initial capacity
			// is at least 10.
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
					// The duplicate error is caught below and skipped when invalid files are
					// excluded.
					if (processedTinDescriptors.contains(o)) {
						throw new Exception("The TIN metadata descriptor " + o.toStringFast() + " is a duplicate of an earlier one.");
					}
					TinReadOptions options = TINFactory.getTinReadOptions(_sourceName,
							null, false, false, readConstraints);
					// The previous header's provider class is offered as a hint for this read; it
					// is null for the first.
					options.setRequestedClass(tinProviderClass);
					ITINMetaData fileHeader = TINFactory.readTINHeader(options, o, null);
					// Only readable headers are recorded; a null header is an error only when
					// invalid files are not excluded.
					if (fileHeader != null) {
						processedTinDescriptors.add(o);
						tinHeaderList.add(new TinHeaderContainer(o, fileHeader));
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
		
		// TreeMap keyed by DateRange, so images with identical begin and end share a group and
		// groups iterate in DateRange order; list order is kept within each group.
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
	 * Reads a previously cached combined grid for the group when the cache record exists. A miss
	 * or any exception returns null; the given workGrid is offered as read storage.
	 */
	private ITINGrid getCachedSpatialGrid(Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup, ITINGrid workGrid, ReadConstraints readConstraints, AtomicBoolean cancelTask) {
		try {
			TimeZone tz = (readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())? 
					readConstraints.getTzData() : DssDataObject.DefaultDSSImageTimezone;
			// The cache object is derived from the group's time range, its identifiers and the
			// constraints.
			DssDataObject dssdo = getDssObjectForCache(tinGroup, readConstraints);
			if (dssdo.exists()) {
				// Cached grids are read with contiguity and triangulation so they can be used at
				// once.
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
	 * Writes the grid to the group's cache record, pointing the grid's storage object at that
	 * record for the write. Returns false and logs on failure.
	 */
	private boolean putCachedSpatialGrid(
			Map.Entry<DateRange, List<TinHeaderContainer>> tinGroup,
			ITINGrid workGrid, ReadConstraints readConstraints) {
		if (readConstraints == null) {
			readConstraints = new ReadConstraints();
		}
		// The write time zone is the alternate read zone when one is set and enabled, otherwise
		// the default DSS image zone.
		TimeZone tz = (readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())? 
				readConstraints.getTzData() : DssDataObject.DefaultDSSImageTimezone;
		WriteConstraints wc = new  WriteConstraints();
		wc.setTzOverrideForWrite(tz);
		wc.setSource(_sourceName);
		// The grid's own storage link is saved so the finally block can put it back and the grid
		// keeps its identity.
		ITINIdentifier saved = workGrid.getTINMetaData().getStorageObject();
		DssDataObject dssdo = getDssObjectForCache(tinGroup, readConstraints);
		workGrid.getTINMetaData().setStorageObject(dssdo);
		try {
			TINFactory.writeTINObject(null, null, workGrid, dssdo, wc, new ArrayList<ErrorMessage>());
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
	 * Collects the group's identifiers in list order and asks ITINIdentifier for the cache DSS
	 * object for that range and set.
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
		// Removing first keeps any one listener from being registered twice.
		this.removeStatusEventListener(newListener);
		_statusListeners.add(newListener);
	}

	
	public void removeStatusEventListener(IStatusChangeListener newListener) {
		_statusListeners.remove(newListener);
	}

	
	/**
	 * Listeners are called in list order; the first one that cancels stops delivery, and later
	 * listeners do not see the event.
	 */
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
		// Command-line entry: parse arguments, expand date masks, collect file and DSS inputs,
		// then combine spatially per time group or temporally into one output.
		Logger logger = CommandLineUtil.initializeUtilityDependencies(AddTin.class);
		
		// A null source name means resetAnimationCache would not clear any directory, and the
		// one-argument constructor keeps the work-grid pool empty.
		AddTin t = new AddTin(null);
		List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
		String eol = System.getProperty("line.separator");
		// Null when help was printed.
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
		// Masks are expanded with the record duration and the maximum input count.
		cmdArgs.expandAllDateMasks(logger, errors, duration, maxTins, eol);

		errors.clear();
		// Error and warning counts set the log level of the collected messages.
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
		// A null list ends the run.
		if (fileObjectsToAggregate == null || dssObjectsToAggregate == null) {
			return;
		}
		
		// A Geographic conversion is used for every combine in this run.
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



	private static boolean addImagesTemporally(List<? extends ITINIdentifier> fileObjectsToAggregate,
			List<? extends ITINIdentifier> dssObjectsToAggregate,
			AddTinCommandArgResults cmdArgs, Logger logger, String eol,
			AddTin t, ICoordinateConversion cc, List<ErrorMessage> errors) throws Exception {
		// All inputs go into one array, while the overall begin and end are tracked for naming the
		// output.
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
		// Test mode skips the combine, but the output name is still built and logged; a null grid
		// is not written.
		if (!cmdArgs._testMode) {
			grid = t.addTinFilesTemporally(objsToAggregate,
					null, UnitConversion.UNITFAMILY.english,
					true, cmdArgs._convertTinsToTrns, cmdArgs._combineImages,
					cmdArgs._readConstraints, cc, 
					new DefaultAggregationOptions());
		}
		// A single output always uses sequence number 1.
		saveTINWithOverridenInformation(cmdArgs, grid, 
				new DateRange(d1, d2), 1, errors, eol, objsToAggregate,  logger);
		return false;
	}


	/**
	 * Verbose mode logs each input under the output name; otherwise only the output is logged.
	 */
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


	/**
	 * Defaults to GMT. A path mask selects a DSS record whose path is built from the pattern and
	 * dates; otherwise the output is a plain TIN file.
	 */
	private static ITINIdentifier getOutputIdentifier(String outPathMask,
			DateRange range, String outfileName, TimeZone tz) {
		ITINIdentifier outObj;
		if (tz == null) {
			tz = TimeZone.getTimeZone("GMT");
		}
		if (outPathMask != null) {
			String outPath = PatternMatch.getStringFromPattern(outPathMask, range.getStartDate(), range.getEndDate(), 1, null, true);
			outPath = DssDataObject.createDssPathForDates(outPath, range.getStartDate(), range.getEndDate(), tz);
			outObj = new DssDataObject(outfileName, outPath, tz);
		} else {
			outObj = new TinFileObject(outfileName);
		}
		return outObj;
	}


	/**
	 * Shifts both ends by _timeShift added to the millisecond times, so 3600000 moves the span one
	 * hour later; a range with a null end is left as is.
	 */
	private static ITINIdentifier getOutputIdentifierWithTimeShift(
			AddTinCommandArgResults cmdArgs, DateRange range,
			int sequenceNumber, Logger logger) {
		DateRange shiftedDateRange;
		if (range.getStartDate() == null || range.getEndDate() == null) {
			shiftedDateRange = range;
		} else {
			shiftedDateRange = new DateRange(new Date(range.getStartDate().getTime() + cmdArgs._timeShift.longValue()), 
					new Date(range.getEndDate().getTime() +  cmdArgs._timeShift.longValue()));
		}

		String outfileName = PatternMatch.getStringFromPattern(cmdArgs._outFileMask,
				shiftedDateRange.getStartDate(), shiftedDateRange.getEndDate(), sequenceNumber, cmdArgs._writeConstraints.getTzOverrideForWrite(), true);
		
		// An unusable file mask is logged, and null tells the caller to skip writing.
		if (outfileName == null) {
			MetVueLogger.log(AddTin.class.getName(), null, Level.SEVERE, "The output file/filemask '" + cmdArgs._outFileMask + "' could not be converted to a valid filename.");
			return null;
		}

		// A write time zone is used only when one was given on the command line.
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

		// A null grid, as in test mode, is only logged.
		if (grid != null) {
			handleLegacyGridCopyBehavior(cmdArgs, grid);

			if (cmdArgs._titleOverride != null && cmdArgs._titleOverride.length() > 0) {
				grid.getTINMetaData().setTitle(cmdArgs._titleOverride);
			}
			// The writer receives the same shift used for naming.
			cmdArgs._writeConstraints.setTemporalShift(cmdArgs._timeShift.longValue());

			cmdArgs._writeConstraints.setSource(new LogSourceIdentifier());
			errors.clear();
			
			// When a basin average report is requested, the grid is not written; the report is
			// written instead.
			if (cmdArgs._basinAverageReportFile == null) {
				// An existing storage object is kept; otherwise the computed output becomes the
				// target.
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
	 * Fills the writer's projection spacing and WKT from the grid's converter when the arguments
	 * did not set them.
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


	/**
	 * Groups inputs by time range and writes one spatially combined output per group, numbering
	 * them in iteration order for the file name pattern.
	 */
	private static void addImagesSpatially(List<ErrorMessage> errors,
			List<? extends ITINIdentifier> fileObjectsToAggregate,
			List<? extends ITINIdentifier> dssObjectsToAggregate, Logger logger,
			AddTinCommandArgResults cmdArgs, String eol, AddTin t, ICoordinateConversion cc) throws Exception {
		errors.clear();
		Map<DateRange, List<ITINIdentifier>> spatialAggregateGroups = ITINIdentifier.getSpatialAggregationGroups(errors, true, 
				new List[]{fileObjectsToAggregate, dssObjectsToAggregate});
		MetVueLogger.log(AddTin.class.getName(), null, Level.INFO, "Performing spatial aggregation on " + spatialAggregateGroups.size() + " groups of files/paths");
		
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


    /**
     * First pass handles help and the control file, so control-file masks are loaded before the
     * other options. A later -infile or -inpath clears those masks once, so command-line masks
     * replace them. The second pass parses everything else, and the writer's options get first
     * claim.
     */
    private AddTinCommandArgResults parseCommandLine(String[] args, Logger logger)
            throws Exception
    {
        AddTinCommandArgResults addTinCommandArgResults = new AddTinCommandArgResults();
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].charAt(0) == '-')
            {
                switch (args[i].toLowerCase())
                {
                case "-help":
                case "-?":
                    usage(args);
                    return null;
                case "-controlfile":
                    i++;
                    addTinCommandArgResults._tinFileListName = args[i]
                            .trim().replaceAll("\"", "");
                    processListFile(addTinCommandArgResults, logger);
                    break;

                }
            }
        }
        boolean infileCleared = false, inpathCleared = false;
        for (int i = 0; i < args.length; i++)
        {
            // Every option value must be consumed by its option's index increment; a stray value
            // is rejected.
            if (args[i].charAt(0) != '-')
            {
                throw new Exception(
                        "[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
            }
            // A non-negative return is how many extra arguments the writer consumed; negative
            // means not its option.
            int incrementNumber = addTinCommandArgResults._spatialDataWriter
                    .parseArgument(args[i], args, i);
            if (incrementNumber >= 0)
            {
                i += incrementNumber;
                continue;
            }
            switch (args[i].toLowerCase())
            {
            // Already handled in the first pass, so only its value is skipped.
            case "-controlfile":
                i++;
                break;
            case "-title":
                i++;
                addTinCommandArgResults._titleOverride = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-shiftintime":
                i++;
                // Parsed as a time span; getOutputIdentifierWithTimeShift adds it to millisecond
                // times.
                addTinCommandArgResults._timeShift = TimeSpanParser
                        .parseTimespanString(args[i].trim().replaceAll("\"", ""));
                break;
            case "-readtimezone":
                i++;
                TimeZone tz = TimeZone.getTimeZone(args[i].trim().replaceAll("\"", ""));
                addTinCommandArgResults._readConstraints.setTzData(tz);
                break;
            case "-writetimezone":
                i++;
                addTinCommandArgResults._writeConstraints.setIsTzOverridden(true);
                addTinCommandArgResults._writeConstraints
                        .setTzOverrideForWrite(TimeZone
                                .getTimeZone(args[i].trim().replaceAll("\"", "")));
                break;
            case "-infile":
                i++;
                // The first -infile clears masks from the control file; later ones add to the
                // list.
                if (!infileCleared)
                {
                    infileCleared = true;
                    addTinCommandArgResults._inFileMasks.clear();
                }
                addTinCommandArgResults._inFileMasks.add(args[i].trim().replaceAll("\"", ""));
                break;
            case "-inpath":
                i++;
                if (!inpathCleared)
                {
                    inpathCleared = true;
                    addTinCommandArgResults._inPathMasks.clear();
                }
                addTinCommandArgResults._inPathMasks.add(args[i].trim()
                        .replaceAll("\"", ""));
                break;
            case "-duration":
            case "-tininputinterval":
                i++;
                // An unparsable span returns null and leaves the duration unset.
                Long duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                if (duration != null)
                {
                    addTinCommandArgResults._recordDuration = DatatypeFactory
                            .newInstance().newDuration(duration);
                }
                break;
            case "-stime":
            case "-btime":
                i++;
                addTinCommandArgResults._begTime = DateParser
                        .parseDateString(args[i].trim().replaceAll("\"", ""), null, null);
                break;
            case "-etime":
                i++;
                addTinCommandArgResults._endTime = DateParser
                        .parseDateString(args[i].trim().replaceAll("\"", ""), null, null);
                break;
            case "-dtime":
                i++;
                duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                if (duration != null)
                {
                    addTinCommandArgResults._deltaTime = DatatypeFactory
                            .newInstance().newDuration(duration);
                }
                break;
            case "-outfile":
                i++;
                addTinCommandArgResults._outFileMask = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-outpath":
                i++;
                addTinCommandArgResults._outPathMask = args[i].trim()
                        .replaceAll("\"", "");
                break;
            case "-slendernessratio":
                i++;
                addTinCommandArgResults._triangleSlendernessRemovalRatio = Double
                        .parseDouble(args[i].trim());
                break;
            case "-spatial":
                addTinCommandArgResults._addImagesSpatially = true;
                break;
            case "-temporal":
                addTinCommandArgResults._addImagesSpatially = false;
                break;
            case "-noproject":
                addTinCommandArgResults._convertTinsToTrns = false;
                break;
            case "-union":
                addTinCommandArgResults._combineImages = TRNCombineOption.Union;
                break;
            case "-intersection":
                addTinCommandArgResults._combineImages = TRNCombineOption.Intersection;
                break;
            case "-units":
            case "-outputunits":
                i++;
                addTinCommandArgResults._writeConstraints
                        .setOutputUnitsAliasOverride(args[i].trim().replaceAll("\"", ""));
                break;
            case "-combinemethod":
            case "-mergetype":
                i++;
                String s = args[i].trim().replaceAll("\"", "").toLowerCase();
                ITINGrid.COINCIDENTPOINTACTION coincidentPointCombineMethod;
                // Prefixes are tested in order, and avgx comes before avg because avg would match
                // both; the chosen method overrides both spatial and temporal aggregation.
                if (s.startsWith("mi"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.UseMin;
                }
                else if (s.startsWith("ma"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.UseMax;
                }
                else if (s.startsWith("avgx"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero;
                }
                else if (s.startsWith("avg"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.Average;
                }
                else if (s.startsWith("agg"))
                {
                    coincidentPointCombineMethod = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
                }
                else
                {
                    throw new Exception("The combine option [" + s
                            + "] specified with the -combineMethod option is not recognized.");
                }
                addTinCommandArgResults._readConstraints
                        .setTinSpatialAggregationOverride(true);
                addTinCommandArgResults._readConstraints
                        .setTinSpatialAggregationOverrideMethod(coincidentPointCombineMethod);
                addTinCommandArgResults._readConstraints
                        .setTinTemporalAggregationOverride(true);
                addTinCommandArgResults._readConstraints
                        .setTinTemporalAggregationOverrideMethod(coincidentPointCombineMethod);
                break;
            case "-verbose":
                addTinCommandArgResults._verbose = true;
                break;
            case "-test":
                addTinCommandArgResults._testMode = true;
                break;
            case "-maxtins":
                i++;
                addTinCommandArgResults._maxTinsToprocess = Integer
                        .parseInt(args[i].trim());
                break;
            case "-instantaneousinput":
                i++;
                // This option also skips the next argument as its value.
                addTinCommandArgResults._isInstInput = true;
                break;
            case "-basinaveragereport":
                i++;
                addTinCommandArgResults._basinAverageReportFile = args[i].trim();
                break;
            case "-basinaveragemaps":
                i++;
                // A comma-separated list of shapefiles.
                addTinCommandArgResults._basinAverageShapefiles = args[i].trim().split(",");
                break;
            default:
                throw new Exception(
                        "[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
            }
        }
        // The writer checks its own settings against the full argument list.
        addTinCommandArgResults._spatialDataWriter.finalizeArguments(Arrays.asList(args));
        return addTinCommandArgResults;
    }


    /**
     * Reads the whole control file, then adds each infile: or inpath: line, matched
     * case-insensitively and with the 7-character prefix dropped, as a mask. Comment lines
     * starting with * or #, and blank lines, are skipped, and any other line is logged as ignored.
     */
    private static void processListFile(AddTinCommandArgResults cmdArgs,
                                        Logger logger)
            throws Exception
    {
        List<String> controlFileContents = new ArrayList<>();
        MetVueLogger.log(AddTin.class.getName(), null, Level.ALL,
                "Processing control file " + cmdArgs._tinFileListName);
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(cmdArgs._tinFileListName));
            String line;
            while ((line = br.readLine()) != null)
            {
                controlFileContents.add(line);
            }
        }
        catch (Exception ex)
        {
            throw new Exception("Error processing control file" + cmdArgs._tinFileListName
                    + ". Original error is: " + ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (br != null)
                {
                    br.close();
                }
            }
            catch (Exception e)
            { 
            }
        }
        for (String s : controlFileContents)
        {
            s = s.trim();
            // Comment markers and blank lines are skipped before any prefix test.
            if (s.startsWith("*") || s.isEmpty() || s.startsWith("#"))
            {
                continue;
            }
            try
            {
                String sLower = s.toLowerCase();
                if (sLower.startsWith("infile:"))
                {
                    String path = s.substring(7).trim();
                    if (!path.isEmpty())
                    {
                        cmdArgs._inFileMasks.add(path);
                    }
                }
                else if (sLower.startsWith("inpath:"))
                {
                    String path = s.substring(7).trim();
                    if (!path.isEmpty())
                    {
                        cmdArgs._inPathMasks.add(path);
                    }
                }
                else
                {
                    // An unknown line reaches the warning through the catch.
                    throw new Exception("");
                }
            }
            catch (Exception e)
            {
                MetVueLogger.log(AddTin.class.getName(), null, Level.WARNING,
                        "Control file line ignored: " + s);
            }
        }

    }


    /**
     * Prints the usage text from the bundled resource.
     */
    private void usage(String[] args)
    {
        Usage.usage("hec/metvue/base/resources/AddTin.usage");
    }


    /**
     * Computes basin averages over the grid's TIN surface for each shapefile's polygons and writes
     * them as GeoJSON. A header feature records the z units and the squared area units.
     */
    private static void writeBasinAverageReport(ITINGrid grid, String basinAverageReportFile, String[] basinAverageShapefiles) throws Exception
    {
        // An Albers equal-area conversion in miles is used so polygon areas are comparable.
        ICoordinateConversion cc = new AlbersEqualArea(UnitConversion.MILE_NAME);
        BasinComps basinComps = new BasinComps();
        List<IVectorDataReader> dataReaders = new ArrayList<>();
        for (String shapefile : basinAverageShapefiles)
        {
            dataReaders.add(VectorDataFactory.getGeoDataProcessor(shapefile));
        }
        List<PolygonTinOverlapContainer> newBasinAverages = basinComps.getPolygonGeometry(
                dataReaders,
                grid,
                BasinComps.COMPUTATIONMETHOD.TINSurface,
                cc,
                false,
                cc == null ? null : ConvertedPointCache.getCache(cc, grid),
                null);

        List<Geometry> polygons = new ArrayList<>();
        for (IVectorDataReader reader : dataReaders)
        {
            List<? extends Object> shapes = reader.getShapesForLayer(0);
            for (Object shape: shapes)
            {
                // Each shape is transformed from its reader's projection to geographic coordinates
                // before it is put into the feature collection.
                MathTransform transform = CRS.findMathTransform(
                        CRS.parseWKT(reader.getRawDataCoordinateConverter().getWKT()),
                        CRS.parseWKT(new Geographic().getWKT()),
                        true);
                polygons.add(JTS.transform(((GeoToolsShapefileReader)reader).getGeometry(shape), transform));
            }
        }
        FeatureCollection fc = PolygonTinOverlapFeatureCollectionCreator.create(newBasinAverages,polygons);
        SimpleFeatureTypeBuilder ftb = new SimpleFeatureTypeBuilder();
        ftb.setName("header");
        ftb.add("zUnits",String.class);
        ftb.add("areaUnits",String.class);
        // Area units come from the first result's coordinate system, so at least one result is
        // needed.
        SimpleFeatureImpl headerFeature = new SimpleFeatureImpl(new Object[]{grid.getGridZUnits(),
                newBasinAverages.get(0).getCoordinateSystemUsed().getUnits() + "^2"},ftb.buildFeatureType(),new FeatureIdImpl("header"),false);
        GeotoolsGeoJSONWriter.writeFeatureCollectionToGeoJSON(headerFeature,fc,basinAverageReportFile);
    }


    /**
     * Parsed options with their defaults: output AddTin.out, temporal mode, union, TINs converted
     * to TRNs, and at most MAXPATHSORFILESTOPROCESS inputs.
     */
    private class AddTinCommandArgResults
            extends CommandLineArgumentsBase
    {
        public String _tinFileListName = null;
        public String _outFileMask = "AddTin.out";
        public String _outPathMask = null;
        public String _titleOverride = null;
        public double _triangleSlendernessRemovalRatio = Double.NaN;
        public boolean _addImagesSpatially = false;
        public TRNCombineOption _combineImages = TRNCombineOption.Union;
        public boolean _convertTinsToTrns = true;
        public boolean _testMode = false;
        public int _maxTinsToprocess = MAXPATHSORFILESTOPROCESS;
        public SpatialDataWriter _spatialDataWriter = new SpatialDataWriter();
        public String _basinAverageReportFile = null;
        public String[] _basinAverageShapefiles;
        @Override
        public String toString()
        {
            // Builds the multi-line summary that main logs after parsing.
            String eol = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();
            sb.append("Control File: ")
                    .append(_tinFileListName == null ? "not specified" : _tinFileListName)
                    .append(eol);
            sb.append("File Mask(s):").append(_inFileMasks.size() < 2 ? "" : eol);
            for (String s : _inFileMasks)
            {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Path Mask(s):").append(_inPathMasks.size() < 2 ? "" : eol);
            for (String s : _inPathMasks)
            {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Output File/filemask: ").append(_outFileMask).append(eol);
            sb.append("Output Path/pathmask: ").append(_outPathMask).append(eol);
            sb.append("Title override: ")
                    .append(_titleOverride == null ? "not specified" : _titleOverride)
                    .append(eol);
            sb.append("Triangle Slenderness Removal Ratio: ")
                    .append(_triangleSlendernessRemovalRatio).append(eol);
            sb.append("Aggregation Type: ").append(_addImagesSpatially ? "Spatial" : "Temporal").append(eol);
            // -combinemethod sets the spatial and temporal overrides to the same method, so
            // printing the temporal one reports the method for either mode.
            sb.append("Coincident Point Action for Spatial Addition: ")
                    .append(_readConstraints.getTinTemporalAggregationOverrideMethod()).append(eol);
            sb.append("Combine Option: ").append(_combineImages).append(eol);
            sb.append("Convert TINs to TRNs when TRNs are present: ").append(_convertTinsToTrns).append(eol);
            sb.append("Output Units Defined: ")
                    .append(_writeConstraints.getOutputUnitsAliasOverride() == null
                            ? "not specified" : _writeConstraints.getOutputUnitsAliasOverride())
                    .append(eol);
            sb.append("Specified Record Duration: ")
                    .append(_recordDuration == null ? "not specified" : _recordDuration).append(eol);
            sb.append("Start Time: ")
                    .append(_begTime == null ? "not specified" : _begTime).append(eol);
            sb.append("End Time: ")
                    .append(_endTime == null ? "not specified" : _endTime).append(eol);
            sb.append("Delta Time: ")
                    .append(_deltaTime == null ? "not specified" : _deltaTime).append(eol);
            sb.append("Time Shift: ").append(_timeShift).append(eol);
            sb.append("Read Time Zone: ").append(_readConstraints.getTzData()).append(eol);
            sb.append("Write Time Zone: ").append(_writeConstraints.getTzOverrideForWrite()).append(eol);
            sb.append("Verbose Output: ").append(_verbose).append(eol);
            sb.append("Test Mode: ").append(_testMode).append(eol);
            return sb.toString();
        }
    }
}
