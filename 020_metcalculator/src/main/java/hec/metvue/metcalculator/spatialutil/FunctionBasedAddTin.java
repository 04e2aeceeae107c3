/*
 * Combines several TIN and regular-grid (TRN) datasets, or two grids already in memory, into one
 * grid. Point values are summed, averaged, or reduced to a maximum or minimum, and a running
 * temporal aggregate is kept up to date as TINs enter and leave a time window. The public entry
 * points (addTinFilesTemporally, mergeTinGrids, adjustTinImageAggregation) classify the inputs as
 * irregular meshes, regular grids or a mix and pass them to worker routines. Mesh workers merge
 * all points into one triangulated master and project every input onto it. Grid workers plan a
 * master grid from the inputs' extents and cell sizes, then read each input and keep values and
 * per-point counts, which a final pass turns into averages and point statuses. All reads go
 * through readTin, and the shared state is a cancel flag the workers poll, a small soft-reference
 * cache of spare grids reused as read buffers, and listeners that receive progress events and can
 * cancel.
 */
package hec.metvue.metcalculator.spatialutil;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.functions.implementation.suppliers.TinProviderSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.UnitConversion;
import hec.metvue.util.util.UnitConversion.UNITFAMILY;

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
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.stream.Collectors;

import mil.peldaren.usace.hec.metadata.UnitUtil;

/**
 * Combines multiple TIN grids when they are to be processed as a collection.
 */

public class FunctionBasedAddTin implements ITaskCancel
{

    /**
     * Event names put on TinComputationEvent objects: gatherHeaders sends the two preprocessing
     * names around header reading, and the list workers send the two processing names around
     * reading and accumulating data, the finished name always from a finally block.
     */
    public static final String PREPROCESSINGTIN = "AnalyzingTin";
    public static final String PREPROCESSINGTINFINISHED = "PreProcessingTinFinished";
    public static final String PROCESSINGTIN = "ProcessingTin";
    public static final String PROCESSINGTINFINISHED = "ProcessingTinFinished";
    /**
     * When null, readTin goes straight to TINFactory; otherwise reads run through a handler chain
     * built from this editor's calculator functions, and the editor object is also the lock that
     * guards building and using that chain.
     */
    private final TimeBasedTinEditor tinEditor;

    /**
     * How the extents of gridded inputs are combined: Union grows the output to cover every input,
     * Intersection shrinks it to the area all inputs share and throws when that area is empty.
     */
    public enum TRNCombineOption
    {

        Intersection,
        Union
    }

    /**
     * Listeners are told of progress in registration order by sendStatusEvent; the list is a
     * synchronized wrapper so single add and remove calls from different threads are serialized.
     */
    private final List<IStatusChangeListener> _statusListeners = Collections.synchronizedList(new ArrayList<IStatusChangeListener>());

    /**
     * Cancel flag polled by the workers between steps and also handed to TINFactory reads,
     * triangulation and projection; nothing in this class clears it except cancelTask(false), so
     * once set the polling workers keep returning null.
     */
    private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
    /**
     * Soft references to spare grids that later reads can reuse as buffers; the garbage collector
     * may clear any entry, which getWorkTin skips. The capacity of 2 given here is only an initial
     * size, the bound is _tinCachelimit.
     */
    private final ArrayDeque<SoftReference<ITINGrid>> _workTinCache = new ArrayDeque<>(2);
    /**
     * Largest number of entries saveWorkTin keeps; the shorter constructor sets it to 0, so every
     * saved grid is dropped at once and getWorkTin finds nothing.
     */
    private final int _tinCachelimit;
    private final LogSourceIdentifier _sourceName;

    private FileBackedDataGroup<? extends RasterDataProvider> animationDataGroup;
    private final boolean autoCacheAnimationImages = false;

    /**
     * Built on the first editor-backed read and kept for the life of this object; providerSupplier
     * is the first function of its chain.
     */
    private TinSupplier supplier = null;
    private TinProviderSupplier providerSupplier;

    /**
     * Uses a cache limit of 0, which keeps the work cache empty.
     */
    public FunctionBasedAddTin(LogSourceIdentifier sourceName, TimeBasedTinEditor tinEditor)
    {
        this(sourceName, 0, tinEditor);
    }

    public FunctionBasedAddTin(LogSourceIdentifier sourceName, int tinCachelimit, TimeBasedTinEditor tinEditor)
    {
        _tinCachelimit = tinCachelimit;
        _sourceName = sourceName;
        this.tinEditor = tinEditor;
    }

    /**
     * Reads one dataset into a grid, passing workTin as a buffer that may be reused. Without an
     * editor this is a direct TINFactory read. With one, the first call builds the handler chain
     * under the editor's lock from the identifiers of the editor's active read providers and its
     * calculator functions, and later calls only hand the new buffer and options to the existing
     * supplier. On that first call workTin is not passed on.
     */
    private ITINGrid readTin(TinReadOptions options, ITINIdentifier id, ITINGrid workTin, AtomicBoolean cancelTask)
    {
        ITINGrid tin;

        if (tinEditor == null)
        {
            tin = TINFactory.readTINObject(options, id, workTin, new HashMap<>(), cancelTask);
        }
        else
        {
            synchronized (tinEditor)
            {
                if (supplier == null)
                {
                    List<ITINIdentifier> readIds = tinEditor.getMapPanel().getMapPanelSettings().getTinProviderManager()
                            .getResultantDataObjectsForActiveReadProviders();
                    providerSupplier = new TinProviderSupplier(readIds, options);

                    List<MetCalculatorFunction> functions = tinEditor.getMetCalculatorFunctions();
                    // Removing index 0 before inserting keeps the list length the same; the
                    // function that was first is dropped rather than shifted to second place, so
                    // the chain starts by reading through the active providers.
                    functions.remove(0);
                    functions.add(0, providerSupplier); // replace the first function with the provider supplier

                    // The supplier is stored in a field and only built while it is null, so later
                    // changes to the editor's functions or providers are not seen by later reads.
                    supplier = HandlerFactory.convertToHandler(functions);
                }
                else
                {
                    // Options can differ per call (units, read constraints), so they are replaced
                    // before every read together with the buffer.
                    providerSupplier.setTinGridToReuse(workTin);
                    providerSupplier.setReadOptions(options);
                }

                tin = supplier.getTin(id);
            }
        }

        return tin;
    }

    /**
     * Sets or clears the shared cancel flag; clearing it is the only way to let the workers run
     * again after a cancel.
     */
    @Override
    public void cancelTask(boolean cancelTask)
    {
        _cancelTask.set(cancelTask);
    }

    @Override
    public boolean isTaskCancelled()
    {
        return _cancelTask.get();
    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    public void run()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Merges two TINs into a single computational domain. Can be used for temporally aggregating TINs.
     *
     * @param tin1 The first TIN to merge
     * @param tin2 The second TIN to merge
     * @param convertTinsToTrns If true, then the TINs are treated as TRNs. A temporal aggregation method is then
     * applied to each processing grid point. Typical options are to aggregate or average the time-values gathered
     * at each point of the grid. If false, then mixed TINs and TRNs are merged as TINs.
     * @param coincidentPointAction How to treat coincident points in the TIN. Options are Aggregate, Average, UseMax,
     * or UseMin. Note that Aggregate adds each coincidental point together.
     * @param trnCombineOption If TINs are being combined as TRNs, what TRN union or intersection do we apply.
     * Intersection is usually the better choice since it guarantees that all data points contain a time-value for all
     * TINs.
     * @param cc Conversion from local to lat-lon
     * @return
     * @throws java.lang.Exception
     */
    public ITINGrid mergeTinGrids(ITINGrid tin1, ITINGrid tin2, boolean convertTinsToTrns, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ICoordinateConversion cc) throws Exception
    {
        // Unit check: 1e6 is converted from tin1's z units to tin2's, and a result more than 1e-6
        // away means the units differ, for example millimetres to inches gives about 39370. The
        // exception thrown here is caught by the block below together with any conversion failure,
        // so the final decision falls to an exact comparison of the two unit strings there.
        try
        {
            double testValueIn = 1e6;
            double testValueOut = UnitUtil.convertUnits(testValueIn, tin1.getTINMetaData().getZUnits(), tin2.getTINMetaData().getZUnits());
            if (Math.abs(testValueOut - testValueIn) > 1e-6)
            {
                throw new Exception("When merging TINs, both TINs must use the same measurement units.");
            }
        }
        catch (Exception exception)
        {
            // Reached on any failure above, the units mismatch included; two grids whose unit
            // strings are equal go on to be merged even when the conversion itself failed.
            if (!tin1.getTINMetaData().getZUnits().equals(tin2.getTINMetaData().getZUnits()))
            {
                throw new Exception("When merging TINs, both TINs must use the same measurement units.");
            }
        }
        // Classify the pair: gridExists is true when either input is a regular XY grid, tinExists
        // when either is not. Two regular grids give TRNOnly and one of each gives TINAndTRN. Two
        // non-regular inputs give TRNOnly only when they share a grid type and a point count, such
        // as two 500-point inputs of the same type, and TINOnly otherwise.
        boolean gridExists = tin1.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid
                || tin2.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid;

        boolean tinExists = tin1.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid
                || tin2.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid;

        boolean bothIrregularGridAndSameSize = tin1.getTINMetaData().getGridType().equals(tin2.getTINMetaData().getGridType())
                && tin1.getTinPoints().size() == tin2.getTinPoints().size();

        TinGroupType groupType;

        if (gridExists && tinExists)
        {
            groupType = TinGroupType.TINAndTRN;
        }
        else if (!gridExists && !bothIrregularGridAndSameSize)
        {
            groupType = TinGroupType.TINOnly;
        }
        else
        {
            groupType = TinGroupType.TRNOnly;
        }

        ITINGrid mergedGrid;
        // Util decides from the two headers whether both share one grid layout; with TRNOnly this
        // picks the worker that matches points by grid position instead of projecting them.
        boolean isConsistentGrid = Util.isConsistentGrid(tin1.getTINMetaData(), tin2.getTINMetaData());

        // consistent TRN grids can be merged directly on their shared grid layout
        if (isConsistentGrid && groupType == TinGroupType.TRNOnly)
        {
            mergedGrid = mergeTinGridsAsTrnWorkerConsistentGrid(tin1, tin2, coincidentPointAction, trnCombineOption);
        }
        else if (convertTinsToTrns && groupType == TinGroupType.TINAndTRN || groupType == TinGroupType.TRNOnly)
        {
            mergedGrid = mergeTinGridsAsTrnWorker(tin1, tin2, coincidentPointAction, trnCombineOption, cc);
        }
        else
        {
            mergedGrid = mergeTinGridsAsTinWorker(tin1, tin2, coincidentPointAction, cc);
        }
        // The merged grid's DSS data type follows the action used, for example Aggregate gives
        // PER_CUM and UseMax gives PER_MAX.
        if (mergedGrid != null && mergedGrid.getTINMetaData() != null)
        {
            mergedGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
        }
        return mergedGrid;
    }

    /**
     * Converts the COINCIDENTPOINTACTION to the matching DSS data type
     *
     * @param coincidentPointAction the TIN coincident action
     * @return the dss data type for the parameter
     */
    public static DssDataType getDssDataType(ITINGrid.COINCIDENTPOINTACTION coincidentPointAction)
    {
        // Switching on a null action throws NullPointerException; an action with no case here
        // leaves the result null.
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
     * Extracts the temporal aggregation option from the read constraints or the aggregation options
     * Read constraints are preferred then aggregation options.  If both are null Aggregate will be returned
     *
     * @param readConstraints
     * @param aggOps
     * @param dataType
     * @return Temporal aggregation - default COINCIDENTPOINTACTION.Aggregate
     */
    public static ITINGrid.COINCIDENTPOINTACTION getCoincidentpointaction(ReadConstraints readConstraints, IAggregationOptions aggOps, String dataType)
    {
        // An override on the read constraints wins over the per-data-type option, and the option
        // is only consulted with a non-null data type; for example with no constraints, options
        // present and a null data type the result is Aggregate.
        final ITINGrid.COINCIDENTPOINTACTION temporalCoincidentPointAction;
        if (readConstraints != null && readConstraints.getTinTemporalAggregationOverride())
        {
            temporalCoincidentPointAction = readConstraints.getTinTemporalAggregationOverrideMethod();
        }
        else if (aggOps != null && dataType != null)
        {
            temporalCoincidentPointAction = aggOps.getAggregationOptionForData(dataType);
        }
        else
        {
            temporalCoincidentPointAction = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
        }
        return temporalCoincidentPointAction;
    }

    /**
     * Sends a header list to the grid worker or the mesh worker by the same rule as mergeTinGrids,
     * always with progress events, then stamps the DSS type and removes points masked by the
     * extent constraint. readConstraints must be non-null here; addTinFilesTemporally makes sure
     * of that.
     */
    private ITINGrid handleTinCombination(boolean convertTinsToTrns, TinGroupType groupType,
            List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles,
            ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption,
            ReadConstraints readConstraints, ICoordinateConversion cc) throws Exception
    {
        ITINGrid tingrid;
        // Same precedence as in mergeTinGrids: an all-grid list always goes to the grid worker, a
        // mixed list only when convertTinsToTrns is true.
        if (convertTinsToTrns && groupType == TinGroupType.TINAndTRN || groupType == TinGroupType.TRNOnly)
        {
            boolean useStatusEvents = true;
            tingrid = addTinFilesAsTrnWorker(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, cc, useStatusEvents);
        }
        else
        {
            boolean useStatusEvents = true;
            tingrid = addTinFilesAsTinWorker(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, readConstraints, useStatusEvents);
        }

        if (tingrid != null && tingrid.getTINMetaData() != null)
        {
            tingrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
            // Masking runs only when the worker returned a grid with metadata, so a cancelled run,
            // which returns null, skips it.
            readConstraints.getExtentReadConstraint().excludeMaskedPoints(tingrid);
        }

        return tingrid;
    }

    /**
     * Adds all TIN files in the list to a single computational domain. Can be used for temporally aggregating a list of
     * TINs. Supports mixed, consistent and/or inconsistent grids.
     * Adds the TINs by combining the TINs into a mesh if they are irregular nodes. Otherwise, adds them as TRNs
     *
     * @param tinFiles
     * @param unitFamily If not null, we will convert to these units before aggregation. See
     * UnitConversion.UNITFAMILY for existing members. By default, the first file processed determines the unit-system
     * to use.
     * @param excludeInvalidFiles
     * @param convertTinsToTrns If true, then the TINs are treated as TRNs. A temporal aggregation method is then
     * applied to each processing grid point. Typical options are to aggregate or average the time-values gathered
     * at each point of the grid. If false, then mixed TINs and TRNs are combined as TINs.
     * @param trnCombineOption If TINs are being combined as TRNs, what TRN union or intersection do we apply.
     * Intersection is usually the better choice since it guarantees that all data points contain a time-value for all
     * TINs.
     * @param readConstraints
     * @param cc
     * @param aggOps
     * @return
     * @throws java.lang.Exception
     */
    public ITINGrid addTinFilesTemporally(ITINIdentifier[] tinFiles, UnitConversion.UNITFAMILY unitFamily,
            boolean excludeInvalidFiles, boolean convertTinsToTrns,
            TRNCombineOption trnCombineOption,
            ReadConstraints readConstraints, ICoordinateConversion cc, IAggregationOptions aggOps) throws Exception
    {
        // A missing constraints object is replaced by a default one so the workers and the extent
        // masking in handleTinCombination can use it.
        if (readConstraints == null)
        {
            readConstraints = new ReadConstraints();
        }

        // Null here means a listener or the cancel flag stopped header reading; with
        // excludeInvalidFiles false a bad header throws instead.
        List<TinHeaderContainer> tinHeaderList = gatherHeaders(tinFiles, excludeInvalidFiles, readConstraints);
        if (tinHeaderList == null)
        {
            return null;
        }

        // Headers whose DateRange keys compare equal share one group; fewer groups than datasets
        // only logs a warning, and every header still takes part in the combination.
        Map<DateRange, List<TinHeaderContainer>> tinGroups = groupTinsByTime(tinHeaderList);
        if (tinGroups.size() != tinHeaderList.size())
        {
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.WARNING, "TIN combine mode was set to combine TINs temporally but datasets have overlapping timespans resulting in " + tinGroups.size() + " distinct timespans for " + tinHeaderList.size() + " datasets.");
        }

        final ITINGrid.COINCIDENTPOINTACTION coincidentPointAction;
        ITINGrid.COINCIDENTPOINTACTION temporalAggregationForFlow = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
        // The method comes from the first header's data type only, so a list mixing data types is
        // processed with the first one's method; an empty list falls back to Aggregate.
        if (!tinHeaderList.isEmpty())
        {
            temporalAggregationForFlow = getCoincidentpointaction(readConstraints, aggOps, tinHeaderList.get(0)._header.getDataType());
            coincidentPointAction = temporalAggregationForFlow;
        }
        else
        {
            coincidentPointAction = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
        }

        // An empty list gives TINOnly, which sends it to the mesh worker, and that worker returns
        // null for an empty list.
        TinGroupType groupType = getGridTypes(tinHeaderList);
        return handleTinCombination(convertTinsToTrns, groupType, tinHeaderList, unitFamily, excludeInvalidFiles,
                coincidentPointAction, trnCombineOption, readConstraints, cc);
    }

    /**
     * Optimizes the aggregation of a series of TINs spatially by adding or removing consecutive TINs appropriately.
     *
     * The way this works:
     * 1. Determines which TINs should be part of the aggregation based on the range of the selected time-period.
     *
     * 2. Determines which TINs in current aggregation no longer apply based on the time-period. Aggregates this set of
     * changed TINs into a single TIN (workTin) - this TIN is negated and ADDED to the current aggregation when removing
     * from the aggregation.
     *
     * 3. Determines which TINs in the time-period are new and not currently in the aggregation. Aggregates this set of
     * TINs into a single TIN (workTin) - this TIN would be ADDED when adding to the aggregation.
     *
     * 4. Merges the individual TIN (workTins) with existing tinGrid if the individual TIN is non-null.
     *
     * 5. Uses the derived TIN grid (tinGrid)
     *
     * @param tinGrid - the current aggregate, null if none exists.
     * @param preferredUnits - If not null, we will convert to these units as the work to translate the units is done
     * when reading.
     * @param currentTinsAggregated - A map of the current TINs. This routine will update this map to reflect the new
     * state of the TINs in the aggregate.
     * @param tinsToAggregate - A list of the TINs that allow the tinGrid (aggregate) to be updated.
     * @param readConstraints
     * @param cc
     * @param aggOpts
     * @return
     * @throws java.lang.Exception
     */
    public ITINGrid adjustTinImageAggregation(ITINGrid tinGrid, String preferredUnits, NavigableMap<Date, TinHeaderContainer> currentTinsAggregated
            , List<Map.Entry<Date, TinHeaderContainer>> tinsToAggregate, ReadConstraints readConstraints, ICoordinateConversion cc, IAggregationOptions aggOpts) throws Exception
    {
        // A default object is needed because the Average path below reads and temporarily
        // overwrites the override settings on it.
        if (readConstraints == null)
        {
            readConstraints = new ReadConstraints();
        }

        UNITFAMILY unitFamily = null;
        String zUnits;
        ITINGrid.COINCIDENTPOINTACTION cpa;
        zUnits = preferredUnits;
        cpa = ITINGrid.COINCIDENTPOINTACTION.Aggregate;

        // With no preferred units the current aggregate's units are kept, so TINs read below are
        // converted to match it.
        if (zUnits == null && tinGrid != null)
        {
            zUnits = tinGrid.getGridZUnits();    // Keep same units as current grid
        }

        // Same priority as getCoincidentpointaction, but the data type is taken from the existing
        // aggregate, so with no aggregate yet and no override the method stays Aggregate.
        if (readConstraints != null && readConstraints.getTinTemporalAggregationOverride())
        {
            cpa = readConstraints.getTinTemporalAggregationOverrideMethod();
        }
        else if (tinGrid != null && aggOpts != null)
        {
            cpa = aggOpts.getAggregationOptionForData(tinGrid.getTINMetaData().getDataType());
        }

        // Choose the unit family from the unit system of the z units
        if (UnitUtil.getUnitSystemForUnits(zUnits) == 2)
        {
            unitFamily = UnitConversion.UNITFAMILY.metric;
        }
        else
        {
            unitFamily = UnitConversion.UNITFAMILY.english;
        }

        List<Map.Entry<Date, TinHeaderContainer>> tinsToRemove = new ArrayList<>();
        List<Map.Entry<Date, TinHeaderContainer>> tinsToAdd = new ArrayList<>();
        Map<Date, TinHeaderContainer> tinsNoChange = new HashMap<>();

        // Partition by date key: wanted entries already in the aggregate are unchanged, the rest
        // are new. Example: current {1,2,3} and wanted {2,3,4} give unchanged {2,3} and add {4},
        // and the loop below then finds remove {1}.
        for (Map.Entry<Date, TinHeaderContainer> tin : tinsToAggregate)
        {
            if (currentTinsAggregated.containsKey(tin.getKey()))
            {
                tinsNoChange.put(tin.getKey(), tin.getValue());
            }
            else
            {
                tinsToAdd.add(tin);
            }
        }

        // Anything currently aggregated whose date is not wanted any more has to come out of the
        // aggregate.
        for (Map.Entry<Date, TinHeaderContainer> entry : currentTinsAggregated.entrySet())
        {
            if (!tinsNoChange.containsKey(entry.getKey()))
            {
                tinsToRemove.add(entry);
            }
        }

        // With exactly one TIN wanted no arithmetic is needed: it is read straight into the
        // current grid used as a reuse buffer, becomes the whole aggregate, and the map is reset
        // to that single entry.
        if (tinsToAggregate.size() == 1)
        {
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
            tinGrid = readTin(options, tinsToAggregate.get(0).getValue()._tinDataObject, tinGrid, _cancelTask);
            currentTinsAggregated.clear();
            currentTinsAggregated.put(tinsToAggregate.get(0).getKey(), tinsToAggregate.get(0).getValue());
            return tinGrid;
        }

        ITINGrid workTin = null;

        try
        {
            // An average cannot be adjusted directly, so it is turned back into a sum. Example: 3
            // TINs averaging 4 at a point give 4 * 3 = 12; the recursive call with a forced
            // Aggregate removes a TIN worth 3 and adds one worth 6, giving 15, and dividing by the
            // 3 TINs now wanted gives 5. Only taken when an aggregate already exists.
            if (ITINGrid.COINCIDENTPOINTACTION.Average.equals(cpa) && tinGrid != null)
            {
                // When averaging, the adjustment is done by getting the sum, then adjusting it, then dividing the result

                boolean isOverride = readConstraints.getTinTemporalAggregationOverride();
                // cpa now holds the caller's override method so that both override settings can be
                // put back after the recursion, at the end of this block.
                cpa = readConstraints.getTinTemporalAggregationOverrideMethod();

                ITINGrid inputTinGrid = tinGrid;
                // The sum is built on a clone so the input grid keeps its averaged values; the
                // input is offered to the work cache once the new result exists.
                ITINGrid tempGrid = tinGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, cc);

                for (ITINPoint point : tempGrid.getTinPoints())
                {
                    // The multiplier is the number of TINs in the aggregate before the change,
                    // while the divisor below is the number wanted after it.
                    point.setZ(point.getZ() * currentTinsAggregated.size());
                }
                readConstraints.setTinTemporalAggregationOverride(true);
                readConstraints.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.Aggregate);
                // The recursive call also updates currentTinsAggregated; the update at the end of
                // this method writes the same set again.
                tinGrid = adjustTinImageAggregation(tempGrid, null, currentTinsAggregated, tinsToAggregate, readConstraints,
                        cc, aggOpts);
                for (ITINPoint point : tinGrid.getTinPoints())
                {
                    double newVal = point.getZ() / tinsToAggregate.size();
                    point.setZ(newVal);
                }

                readConstraints.setTinTemporalAggregationOverride(isOverride);
                readConstraints.setTinTemporalAggregationOverrideMethod(cpa);
                saveWorkTin(inputTinGrid);
            }
            else
            {
                // Removal path, taken only for Aggregate and only when something leaves: the
                // leaving TINs are summed into workTin and negated, so merging with Aggregate
                // subtracts them, for example a point at 10 with 4 leaving becomes 10 + (-4) = 6.
                // Intersection keeps only points both grids cover.
                if (!tinsToRemove.isEmpty() && ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(cpa))
                {
                    workTin = getAggregatedTin(getWorkTin(), tinsToRemove, zUnits, unitFamily, readConstraints, cc, aggOpts);
                    if (workTin != null)
                    {
                        if (tinGrid == null)
                        {
                            // There is nothing to subtract from, so this throws before the negated
                            // grid is merged.
                            throw new Exception("Request to remove TIN from aggregate when no aggregate exists!");
                        }
                        for (ITINPoint p : workTin.getTinPoints())
                        {
                            p.setZ(-1 * p.getZ());  //We will use aggregate to remove
                        }
                        // Grids that are not the result go back to the soft cache so later reads
                        // can reuse their memory; the identity tests keep the result itself out of
                        // the cache.
                        ITINGrid oldTinGrid = tinGrid;
                        tinGrid = mergeTinGrids(oldTinGrid, workTin, true, ITINGrid.COINCIDENTPOINTACTION.Aggregate, TRNCombineOption.Intersection, cc);
                        if (oldTinGrid != tinGrid)
                        {
                            saveWorkTin(oldTinGrid);
                        }
                        if (workTin != tinGrid)
                        {
                            saveWorkTin(workTin);
                        }
                        // Cleared so the finally block does not cache the same grid a second time.
                        workTin = null;
                    }
                }
                else
                {
                    // With nothing to remove, or with an action other than Aggregate (a maximum,
                    // minimum or average cannot give back a removed TIN), the aggregate is rebuilt
                    // from scratch using the unchanged TINs plus the new ones.
                    tinGrid = null; //Nothing to remove or not a sum, so rebuild the aggregate from all TINs
                    tinsToAdd.addAll(tinsNoChange.entrySet());
                }
                // Combines the TINs to add (after a rebuild, all wanted TINs) into one grid, which
                // either becomes the aggregate or is merged into it with the chosen action and
                // Intersection.
                workTin = getAggregatedTin(getWorkTin(), tinsToAdd, zUnits, unitFamily, readConstraints, cc, aggOpts);
                if (workTin != null)
                {
                    if (tinGrid == null)
                    {
                        // The result now owns this grid; clearing workTin keeps the finally block
                        // from caching it.
                        tinGrid = workTin;
                        workTin = null;
                    }
                    else
                    {
                        ITINGrid oldTinGrid = tinGrid;
                        tinGrid = mergeTinGrids(oldTinGrid, workTin, true, cpa, TRNCombineOption.Intersection, cc);
                        if (oldTinGrid != tinGrid)
                        {
                            saveWorkTin(oldTinGrid);
                        }
                        if (workTin != tinGrid)
                        {
                            saveWorkTin(workTin);
                        }
                        workTin = null;
                    }
                }
            }
            // The map now holds exactly the wanted TINs, unchanged ones plus those added, keyed by
            // date.
            currentTinsAggregated.clear();
            currentTinsAggregated.putAll(tinsNoChange);
            for (Map.Entry<Date, TinHeaderContainer> t2a : tinsToAdd)
            {
                currentTinsAggregated.put(t2a.getKey(), t2a.getValue());
            }

            if (tinGrid != null && tinGrid.getTINMetaData() != null)
            {
                // The map is ordered by date, so the begin time comes from the earliest-keyed
                // entry and the end time from the latest-keyed one.
                tinGrid.getTINMetaData().setImageBegTime(currentTinsAggregated.firstEntry().getValue()._header.getImageBegTime());
                tinGrid.getTINMetaData().setImageEndTime(currentTinsAggregated.lastEntry().getValue()._header.getImageEndTime());
                tinGrid.getTINMetaData().setTitle(
                        fixupTitle(tinGrid.getTINMetaData().getTitle(),
                                tinGrid.getTINMetaData().getImageBegTime(),
                                tinGrid.getTINMetaData().getImageEndTime()));
                // The data-origin tag and the cleared storage object mark the grid as computed
                // rather than read from storage.
                tinGrid.getTINMetaData().setDataOrigin("AddTinMA");
                tinGrid.getTINMetaData().setStorageObject(null);
                tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
                // Merged or summed grids may lack contiguity or triangles; triangulating here
                // means the caller always gets a triangulated grid back.
                if (!tinGrid.areContigsMade() || !tinGrid.areTrianglesMade())
                {
                    tinGrid.triangulate(false, cc, _cancelTask);
                }
            }
            else
            {
                // A grid without metadata is not handed back.
                tinGrid = null;
            }
        }
        finally
        {
            // A work grid still held here, for example after an exception, goes back to the cache
            // unless it became the result; saveWorkTin ignores null.
            if (workTin != tinGrid) //Make sure we didn't already save
            {
                saveWorkTin(workTin);
            }
        }
        return tinGrid;
    }

    /**
     * Builds one grid from a list of dated TINs: a single TIN is read into a grid taken from the
     * work cache, several are combined by a nested addTinFilesTemporally call as grids with Union
     * and without skipping bad files. Returns null when cancelled. With an empty list the
     * passed-in grid goes on unchanged to the unit step.
     */
    private ITINGrid getAggregatedTin(ITINGrid workTin, List<Map.Entry<Date, TinHeaderContainer>> tinMap, String zUnits
            , UNITFAMILY unitFamily, ReadConstraints readConstraints, ICoordinateConversion cc, IAggregationOptions aggOpts) throws Exception
    {
        if (!tinMap.isEmpty())
        {
            if (tinMap.size() == 1)
            {
                TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
                workTin = readTin(options, tinMap.get(0).getValue()._tinDataObject, getWorkTin(), _cancelTask);
            }
            else
            {
                ITINIdentifier[] tins = new ITINIdentifier[tinMap.size()];
                for (int i = 0; i < tinMap.size(); i++)
                {
                    tins[i] = tinMap.get(i).getValue()._tinDataObject;
                }
                // The nested call reads the headers again and sends its own progress events, so
                // listeners see a full preprocessing and processing cycle for each adjustment that
                // combines several TINs.
                workTin = addTinFilesTemporally(tins, unitFamily, false, true, TRNCombineOption.Union, readConstraints, cc, aggOpts);
            }
            if (_cancelTask.get())
            {
                return null;
            }
        }

        // Handle unit translations at this level if needed
        if (workTin != null && workTin.getGridZUnits() != null && !workTin.getGridZUnits().isEmpty()
                && unitFamily != null && Units.getUnitSystemForUnits(workTin.getGridZUnits()) != unitFamily.getHecEquivId())
        {
            String newUnits = UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workTin.getGridZUnits());
            if (newUnits != null)
            {
                TINFactory.modifyUnits(newUnits, workTin, _sourceName);
            }
        }

        return workTin;
    }

    // Returns the most recently cached work TIN that is still reachable, or null if none is left
    private ITINGrid getWorkTin()
    {
        synchronized (_workTinCache)
        {
            try
            {
                // Entries are taken from the tail, where the earliest saved one sits because
                // saveWorkTin adds at the head; each cleared reference is dropped and the search
                // goes on.
                while (true)
                {
                    SoftReference<ITINGrid> tinGridRef = _workTinCache.removeLast();
                    ITINGrid tinGrid = tinGridRef.get();

                    if (tinGrid != null)
                    {
                        return tinGrid;
                    }
                }
            }
            catch (Exception e)
            {
                // removeLast on an empty deque throws NoSuchElementException, which ends the
                // search with null.
                return null;
            }
        }
    }

    // Save work TIN to cache if not null
    private void saveWorkTin(ITINGrid tinGrid)
    {
        // Example with a limit of 2: cache [B, A] with B newest, saving C gives [C, B, A], size 3
        // > 2, so A at the tail is removed. With a limit of 0 the new entry is itself removed at
        // once. Only one entry is trimmed per call.
        if (tinGrid != null)
        {
            synchronized (_workTinCache)
            {
                _workTinCache.addFirst(new SoftReference<>(tinGrid));
                if (_workTinCache.size() > _tinCachelimit)
                {
                    _workTinCache.removeLast();
                }
            }
        }
    }

    /**
     * Worker routine to merge TINs (Tins are being processed as TINs).<br>
     * Plan and merge the TINs as closed meshed TINs.<br>
     *
     * @param tinHeaderList
     * @param unitFamily If not null, we will convert to these units before aggregation. See
     * UnitConversion.UNITFAMILY for existing members. By default, the first file processed determines
     * the unit-system to use.
     * @param excludeInvalidFiles
     * @param coincidentPointAction How to treat coincident points in the TIN.
     * @param readConstraints
     * @param useStatusEvents
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid addTinFilesAsTinWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ReadConstraints readConstraints, boolean useStatusEvents) throws Exception
    {
        // Two passes: the first merges every dataset's points into one triangulated master mesh,
        // the second reads every dataset again and projects its values onto the master points
        // while counting contributions per point, then sums become averages. Returns null on
        // cancel or empty input; with excludeInvalidFiles a failing dataset is skipped, otherwise
        // its error is wrapped and thrown.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());

        if (tinHeaderList.isEmpty())
        {
            return null;
        }

        try
        {
            // Progress runs from 0 up to the number of datasets; a listener that cancels this
            // first event stops the work before any read.
            TinComputationEvent statusEvent = null;
            if (useStatusEvents)
            {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(FunctionBasedAddTin.PROCESSINGTIN);
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                {
                    return null;
                }
            }

            // Use the grid with the most points for plans. We have to do this first because we then read all grids with the same settings
            int idxBaseGrid = 0;
            // The base is chosen from header point counts alone, before any data is read, because
            // every later read uses the options built from the base.
            int pntTest = 0;
            for (int i = 0; i < tinHeaderList.size(); i++)
            {
                TinHeaderContainer thc = tinHeaderList.get(i);
                try
                {
                    if (_cancelTask.get())  //Return if user cancelled task
                    {
                        return null;
                    }
                    // The strict comparison keeps the first of several headers with the same
                    // largest count; if every count is 0 the first header stays the base.
                    if (pntTest < thc._header.getNumpnt())
                    {
                        pntTest = thc._header.getNumpnt();
                        idxBaseGrid = i;
                    }
                }
                catch (Exception ex)
                {
                    if (!excludeInvalidFiles)
                    {
                        throw ex;
                    }
                    // A header that throws while being checked is marked used, so the merge pass
                    // below skips it.
                    thc._used = true;
                }
            }

            TinHeaderContainer thc = tinHeaderList.get(idxBaseGrid);
            // Marked used so the merge pass below does not add the base's points to itself.
            thc._used = true;
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);
            // Options ask for contiguity, triangulation and the base's provider class without
            // failing if that provider fails; the same object serves every later read, with only
            // the class and requested units changed.
            TinReadOptions options = new TinReadOptions(_sourceName);
            options.setIsMakeContigs(true);
            options.setIsTriangulate(true);
            options.setRequestedClass(thc._header.getTINProviderClass());
            options.setIsFailIfSpecifiedProviderFails(false);
            options.setReadConstraints(readConstraints);
            options.setLazyGridPointThreshold(TINFactory.getLazyGridPointThreshold());
            Map<String, List<ErrorMessage>> errorMessageMap = new HashMap<>();
            // No buffer is passed, so the master is a fresh grid, not shared with the later reads
            // that reuse nextGrid.
            ITINGrid masterGrid = readTin(options, thc._tinDataObject, null, _cancelTask);
            List<ErrorMessage> errors = new ArrayList<>();
            errorMessageMap.clear();
            if (_cancelTask.get())
            {
                return null;
            }

            String newUnits = null;

            // Do units translation here if applicable
            if (masterGrid.getGridZUnits() != null && !masterGrid.getGridZUnits().isEmpty()
                    && unitFamily != null && Units.getUnitSystemForUnits(masterGrid.getGridZUnits()) != unitFamily.getHecEquivId())
            {
                // Set units of master grid
                newUnits = UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterGrid.getGridZUnits());
                if (newUnits != null)
                {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                }
                else
                {
                    MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            // Merging and projection in this method use a geographic conversion created here.
            ICoordinateConversion cc = new Geographic();

            int pointCountAdded = 0;
            int pointCountAddedLocal;
            ITINGrid nextGrid = null;
            // Every later read asks for the master's z units, so each dataset is converted as it
            // is read.
            options.setZUnitsRequested(masterGrid.getTINMetaData().getZUnits());

            for (int i = 0; i < tinHeaderList.size(); i++)
            {
                thc = tinHeaderList.get(i);
                if (!thc._used)
                {
                    thc._used = true;
                    try
                    {
                        if (_cancelTask.get())
                        {
                            return null;
                        }
                        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);
                        errors.clear();
                        options.setRequestedClass(thc._header.getTINProviderClass());
                        // nextGrid is passed back as the buffer, so each read may reuse the
                        // previous grid's memory and its values hold only until the next read.
                        nextGrid = readTin(options, thc._tinDataObject, nextGrid, _cancelTask);
                        cacheTinForAnimation(newUnits, nextGrid);
                        errors.addAll(
                                errorMessageMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList())
                        );
                        errorMessageMap.clear();
                        if (_cancelTask.get())
                        {
                            return null;
                        }
                        // Class identity differs when datasets come from different providers; the
                        // master then records no single provider.
                        if (masterGrid.getTINMetaData().getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass())
                        {
                            masterGrid.getTINMetaData().setTINProviderClass(null);
                        }
                        // mergeGrid adds nextGrid's points to the master mesh and returns how many
                        // it added; a non-zero total triggers retriangulation after the loop.
                        pointCountAddedLocal = masterGrid.mergeGrid(nextGrid.getTinPoints(), cc);
                        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "...Points added:" + pointCountAddedLocal);
                        pointCountAdded += pointCountAddedLocal;
                        // The master keeps the larger of the two slender-triangle ratios.
                        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), nextGrid.getExternalSlenderTriangleRatio()));
                        // Times are widened so the master spans from the earliest begin to the
                        // latest end of the merged datasets.
                        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > nextGrid.getTINMetaData().getImageBegTime().getTime())
                        {
                            masterGrid.getTINMetaData().setImageBegTime(nextGrid.getTINMetaData().getImageBegTime());
                        }
                        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < nextGrid.getTINMetaData().getImageEndTime().getTime())
                        {
                            masterGrid.getTINMetaData().setImageEndTime(nextGrid.getTINMetaData().getImageEndTime());
                        }
                    }
                    catch (Exception ex)
                    {
                        // The dataset was marked used before it failed, so with
                        // excludeInvalidFiles it is simply left out of the mesh.
                        if (!excludeInvalidFiles)
                        {
                            throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                        }
                    }
                }
            }

            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Triangulation is redone only when new points were merged in; with one dataset the
            // mesh from the first read is kept.
            if (pointCountAdded > 0)
            {
                masterGrid.triangulate(false, cc, _cancelTask);
            }

            if (_cancelTask.get())
            {
                return null;
            }

            // One counter per master point records how many datasets gave it a value during
            // projection.
            int[] accumulator = new int[masterGrid.getTinPoints().size()];

            // Sum and average actions start every point at 0 so projection can add onto it; UseMax
            // and UseMin are not zeroed and start from the base's values as read.
            if (ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.Average.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero.equals(coincidentPointAction))
            {
                // Reset all point values before the TINs are accumulated onto the master grid
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    masterGrid.setTinPointZForPoint(i, 0.0);
                }
            }

            if (_cancelTask.get())
            {
                return null;
            }

            // Every dataset is read again, the base included, because the first pass only built
            // the mesh; _used is not consulted here.
            for (TinHeaderContainer tinHeaderContainer : tinHeaderList
                    )
            {
                if (_cancelTask.get())
                {
                    return null;
                }
                thc = tinHeaderContainer;
                try
                {
                    //noinspection VariableNotUsedInsideIf
                    if (useStatusEvents)
                    {
                        // useStatusEvents being true means statusEvent was created above, so it is
                        // not null here.
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                        {
                            return null;
                        }
                    }
                    nextGrid = readTin(options, thc._tinDataObject, nextGrid, _cancelTask);
                    if (_cancelTask.get())
                    {
                        return null;
                    }
                    // The master points, the counters and the action are handed to nextGrid for
                    // projection; values and counts are updated in place, which the averaging
                    // below relies on.
                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                }
                catch (Exception ex)
                {
                    if (!excludeInvalidFiles)
                    {
                        throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                    }
                }
            }

            if (_cancelTask.get())
            {
                return null;
            }

            // Example: a point with a sum of 9 from 3 datasets becomes 3 and is marked Active; a
            // point no dataset reached keeps a count of 0 and its value is left as it is.
            if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                    || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
            {
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] > 0)
                    {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i],
                                ITINPoint.POINTSTATUS.Active);
                    }
                }
            }

            if (_cancelTask.get())
            {
                return null;
            }

            // The hull extent is recomputed because points were merged in.
            masterGrid.computeHullExtent(true, false);
            masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));
            // Each worker writes its own data-origin tag, so the tag shows which routine produced
            // a grid.
            masterGrid.getTINMetaData().setDataOrigin("AddTinM1");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post Processing End on '" + masterGrid.getTINMetaData().getTitle() + "'");
            return masterGrid;

        }
        catch (Exception ex)
        {
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        }
        finally
        {
            // Sent on success, cancel and failure alike, so listeners always get one finished
            // event per run.
            if (useStatusEvents)
            {
                TinComputationEvent statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(PROCESSINGTINFINISHED);
                sendStatusEvent(statusEvent);
            }
        }
    }

    private void cacheTinForAnimation(String newUnits, ITINGrid nextGrid) throws UnitsConversionException, mil.peldaren.usace.hec.metadata.UnitsConversionException
    {
        // Animation caching is currently disabled
    }

    private void cacheTrnForAnimation(ITINGrid nextGrid) throws UnitsConversionException
    {
        // Animation caching is currently disabled
    }

    /**
     * Worker routine to merge TINs (Tins are being processed as TRNs).<br>
     * Plan and merge the TINs as an XY Grid.<br>
     * The output grid is planned from the headers first, then all files are read again to populate the target grid.
     *
     * @param tinHeaderList
     * @param unitFamily If not null, we will convert to these units before aggregation. See UnitConversion.UNITFAMILY
     * for existing members. By default, the first file processed determines the unit-system to use.
     * @param excludeInvalidFiles
     * @param coincidentPointAction How to treat coincident points in the TIN.
     * @param trnCombineOption If TINs are being combined as TRNs, what TRN union or intersection do we apply.
     * Intersection is usually the better choice since it guarantees that all data points contain a time-value for all
     * TINs.
     * @param readConstraints
     * @param useStatusEvents
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    ITINGrid addTinFilesAsTrnWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
                                    TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, boolean useStatusEvents) throws Exception
    {
        if (isConsistentGrid(tinHeaderList)) //Make sure all input files use the same grid layout so we can use that quicker method
        {
            return addTinFilesAsTrnWorkerConsistentGrid(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction,
                    trnCombineOption, readConstraints, useStatusEvents);
        }

        // Otherwise the output grid is planned from the headers alone, each dataset is read once
        // and projected onto it with per-point counts, and after normalizing the grid is cropped
        // to the box of points still holding values.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());

        try
        {

            TinComputationEvent statusEvent = null;
            if (useStatusEvents)
            {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(FunctionBasedAddTin.PROCESSINGTIN);
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                {
                    return null;
                }
            }

            // The finest cell size and the Union or Intersection of all extents decide the master
            // layout; units are translated on the header so reads can convert on the way in.
            ITRNMetaData masterHeader = getInconsistentGridMasterHeader(tinHeaderList, unitFamily, excludeInvalidFiles
                    , trnCombineOption, cc);
            if (masterHeader == null)   //Only null when the task was cancelled
            {
                return null;
            }

            //Create our new grid
            ITINGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
            final String computationZUnits;
            computationZUnits = masterHeader.getZUnits();
            if (_cancelTask.get())
            {
                return null;
            }
            // Every point starts Active; actions other than Average and Aggregate leave them so,
            // whether or not any dataset reached them.
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
            }

            if (_cancelTask.get())
            {
                return null;
            }

            // One counter per master point; projection updates it and the post-processing below
            // reads it.
            int[] accumulator = new int[masterGrid.getTinPoints().size()];
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                masterGrid.setTinPointZForPoint(i, 0.0);
            }

            ITINGrid nextGrid = null;

            //Reusable read options as units conversion should be the same for all TINs
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, true, true, readConstraints);

            for (TinHeaderContainer thc : tinHeaderList
                    )
            {
                try
                {
                    if (_cancelTask.get()) //Return if user cancelled task
                    {
                        return null;
                    }

                    //Allow the thread to be interrupted
                    Thread.sleep(0);

                    //noinspection VariableNotUsedInsideIf
                    if (useStatusEvents)
                    {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                        {
                            return null;
                        }
                    }

                    MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);

                    nextGrid = readTin(options, thc._tinDataObject, nextGrid, _cancelTask);
                    if (_cancelTask.get())
                    {
                        return null;
                    }
                    //Allow the thread to be interrupted
                    Thread.sleep(0);

                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass())
                    {
                        masterHeader.setTINProviderClass(null);
                    }
                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                }
                catch (InterruptedException ex)
                {
                    throw ex;
                }
                catch (Exception ex)
                {
                    if (!excludeInvalidFiles)
                    {
                        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.SEVERE, "Error while processing file " + thc._tinDataObject, ex);
                        throw ex;
                    }
                }
            }

            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Average: each sum is divided by its count; a point no dataset reached is marked
            // OutOfBounds.
            if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                    || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
            {
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] > 0)
                    {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                    }
                    else
                    {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            }
            else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
            {
                // Aggregate: a point is kept only when every dataset gave a value, or with Union
                // when at least one did. Example with 3 datasets: a count of 2 is OutOfBounds
                // under Intersection but Active under Union.
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] == tinHeaderList.size() || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
                    {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    }
                    else
                    {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            }

            if (_cancelTask.get())
            {
                return null;
            }
            //Allow the thread to be interrupted
            Thread.sleep(0);

            // Shrink the grid to the extent of the points that hold values
            ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
            // The loop finds the box, in grid coordinates, of points that are not deleted and hold
            // a number; the start values are reversed extremes so the first valid point sets all
            // four.
            IXYPoint p = new XYPoint();
            double x1 = Double.MAX_VALUE;
            double y1 = Double.MAX_VALUE;
            double x2 = -Double.MAX_VALUE;
            double y2 = -Double.MAX_VALUE;

            List<ITINPoint> tinPoints = masterGrid.getVolatileTinPoints();
            boolean hasValidPoints = false;
            for (int i = 0; i < tinPoints.size(); i++)
            {
                ITINPoint tinPoint = tinPoints.get(i);
                if (!tinPoint.isDeleted() && !Double.isNaN(tinPoint.getZ()))
                {
                    hasValidPoints = true;
                    p = metaData.idxToGridVal(i, p);
                    p.setX(p.getX());
                    p.setY(p.getY());
                    if (x1 > p.getX())
                    {
                        x1 = p.getX();
                    }
                    if (y1 > p.getY())
                    {
                        y1 = p.getY();
                    }
                    if (x2 < p.getX())
                    {
                        x2 = p.getX();
                    }
                    if (y2 < p.getY())
                    {
                        y2 = p.getY();
                    }
                }
            }
            // A new grid is built only when valid points exist and their box differs from the
            // current range; with no valid points the uncropped grid is returned.
            if (hasValidPoints && (x1 != metaData.getXYRange().min().getX() || x2 != metaData.getXYRange().max().getX()
                    || y1 != metaData.getXYRange().min().getY() || y2 != metaData.getXYRange().max().getY()))
            {
                ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
                metaDataNew.getXYRange().min().setX(x1);
                metaDataNew.getXYRange().min().setY(y1);
                metaDataNew.getXYRange().max().setX(x2);
                metaDataNew.getXYRange().max().setY(y2);
                metaDataNew.updateColumnAndRowCounts();
                if (_cancelTask.get())
                {
                    return null;
                }
                //Allow the thread to be interrupted
                Thread.sleep(0);

                // The cropped grid is filled by projecting the old master onto it with the same
                // action; the counter array is cleared for reuse, or replaced when too small, and
                // only points that received a value become Active.
                ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
                if (_cancelTask.get())
                {
                    return null;
                }
                if (accumulator.length < newGrid.getTinPoints().size())
                {
                    accumulator = new int[newGrid.getTinPoints().size()];
                }
                else
                {
                    Arrays.fill(accumulator, 0);
                }
                for (int i = 0; i < newGrid.getTinPoints().size(); i++)
                {
                    newGrid.setTinPointZForPoint(i, 0.0);
                }
                if (_cancelTask.get())
                {
                    return null;
                }
                //Allow the thread to be interrupted
                Thread.sleep(0);

                masterGrid.projectTinPointsOntoThisGrid(
                        newGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                for (int i = 0; i < newGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] > 0)
                    {
                        newGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    }
                }
                masterGrid = newGrid;
                if (_cancelTask.get())
                {
                    return null;
                }
                //Allow the thread to be interrupted
                Thread.sleep(0);
            }

            masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));
            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + masterGrid.getTINMetaData().getTitle() + "'");
            masterGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
            return masterGrid;

        }
        catch (Exception ex)
        {
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        }
        finally
        {
            if (useStatusEvents)
            {
                TinComputationEvent statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(PROCESSINGTINFINISHED);
                sendStatusEvent(statusEvent);
            }
        }
    }

    private ITRNMetaData getInconsistentGridMasterHeader(List<TinHeaderContainer> tinHeaderList,
                                                         UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, TRNCombineOption trnCombineOption,
                                                         ICoordinateConversion cc) throws Exception
    {

        // Plans the output layout: the finest regular grid among the headers is the base, its
        // header is cloned and given the combined extent and time span, and the extent is snapped
        // to the base's cell increments before the row and column counts are recomputed. Returns
        // null only on cancel.
        boolean first = true;
        double xPerGridCell = Double.MAX_VALUE;

        TinHeaderContainer thcBase = null;

        // Use the grid with the smallest cell size
        for (int i = 0; i < tinHeaderList.size(); i++)
        {
            if (_cancelTask.get())
            {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);

            // Cell width is measured in cc's XY space: the lat-lon range corners are converted and
            // the X span divided by the column count. Example: 100 km over 50 columns gives 2 km,
            // 100 km over 200 columns gives 0.5 km, so the second header becomes the base.
            if (thc._header instanceof ITRNMetaData && thc._header.getGridType() == ITINGrid.GridType.RegularXYGrid)
            {
                ITRNMetaData header = (ITRNMetaData) thc._header;
                IXYPoint min = header.getLatLonRange().min().getXY(cc);
                IXYPoint max = header.getLatLonRange().max().getXY(cc);
                double test = (max.getX() - min.getX()) / header.getNumberOfColumns();
                if (test < xPerGridCell)
                {
                    xPerGridCell = test;
                    thcBase = thc;
                }
            }
        }

        // Irregular inputs alone leave no base, and no grid layout can be planned without one.
        if (thcBase == null)
        {
            throw new TriangulateException("At least one image must have a gridded image to use as a base or the coord converter must be supplied");
        }

        // Clone the base header so the original header is not modified
        ITRNMetaData masterHeader = (ITRNMetaData) thcBase._header.clone();
        // The storage object is cleared so the planned header is not tied to the base dataset.
        masterHeader.setStorageObject(null);

        // Handle unit translations at this level if needed -- Done here so as to not have to do it for each TIN
        if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty()
                && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId())
        {
            String newUnits = UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
            if (newUnits != null)
            {
                TINFactory.modifyUnits(newUnits, masterHeader);
            }
            else
            {
                MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
            }
        }

        if (_cancelTask.get())
        {
            return null;
        }

        MinMaxBoxLL llLimits = new MinMaxBoxLL();
        boolean rethrow = false;

        for (int i = 0; i < tinHeaderList.size(); i++)
        {
            // How do we treat union and intersection
            if (_cancelTask.get())
            {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);
            try
            {
                // The first header always goes through the widening branch, so with Intersection
                // later headers only narrow the box from there; with Union every header widens it.
                if (trnCombineOption == TRNCombineOption.Union || first)
                {
                    if (llLimits.min().getLon() > thc._header.getLatLonRange().min().getLon())
                    {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() > thc._header.getLatLonRange().min().getLat())
                    {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() < thc._header.getLatLonRange().max().getLon())
                    {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() < thc._header.getLatLonRange().max().getLat())
                    {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }
                }
                else
                {
                    if (llLimits.min().getLon() < thc._header.getLatLonRange().min().getLon())
                    {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() < thc._header.getLatLonRange().min().getLat())
                    {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() > thc._header.getLatLonRange().max().getLon())
                    {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() > thc._header.getLatLonRange().max().getLat())
                    {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }
                    // A narrowed box with no area means the inputs share nothing; rethrow makes
                    // this exception escape even when invalid files are excluded.
                    if (llLimits.min().getLon() >= llLimits.max().getLon()
                            || llLimits.min().getLat() >= llLimits.max().getLat())
                    {
                        rethrow = true;
                        throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                    }
                }
                first = false;
                // Times are widened across every header, the Intersection case included.
                if (masterHeader.getImageBegTime().getTime() > thc._header.getImageBegTime().getTime())
                {
                    masterHeader.setImageBegTime((Date) thc._header.getImageBegTime().clone());
                }
                if (masterHeader.getImageEndTime().getTime() < thc._header.getImageEndTime().getTime())
                {
                    masterHeader.setImageEndTime((Date) thc._header.getImageEndTime().clone());
                }

            }
            catch (Exception ex)
            {
                // With excludeInvalidFiles any other failure only marks the header used and the
                // loop moves on.
                if (rethrow || !excludeInvalidFiles)
                {
                    throw ex;
                }
                thc._used = true;
            }
        }

        // The lat-lon box is carried into the base's storage coordinates corner by corner, and the
        // outer X and Y of the four corners are used because the converted box need not stay
        // axis-aligned.
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.min().getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.min().getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.max().getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.max().getLat());

        //Just use the layout ranges
        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));
        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));

        // Union snapping moves the minimum down and the maximum up to multiples of the increment.
        // Example with increment 2000: a minimum of 4500 becomes 4000; a minimum of -4500 gives
        // -4500 % 2000 = -500 and becomes -4500 + 500 - 2000 = -6000; a maximum of 4500 becomes
        // 6000, and a maximum already at 4000 still moves one step to 6000.
        if (trnCombineOption == TRNCombineOption.Union)
        {
            // This forces the limit to be on a standard grid location
            // % keeps the sign of a negative coordinate, so there one more step is taken off to snap down as for a positive one
            scLimits.min().setX(scLimits.min().getX() - scLimits.min().getX() % masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - scLimits.max().getX() % masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() - scLimits.min().getY() % masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - scLimits.max().getY() % masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }
        else
        {
            //For the intersection, snap the limits inward so they stay inside the extents
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - scLimits.min().getX() % masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            // Intersection snapping goes the other way: with increment 2000 a minimum of 4500
            // moves up to 6000 and a maximum of 4500 down to 4000, so the box stays inside the
            // shared area.
            scLimits.max().setX(scLimits.max().getX() - scLimits.max().getX() % masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - scLimits.min().getY() % masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() - scLimits.max().getY() % masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }

        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        // Column and row counts follow from the range and increments, so they are recomputed after
        // the range changes.
        masterHeader.updateColumnAndRowCounts();
        return masterHeader;
    }

    /**
     * Worker routine to merge TINs (Tins are being processed as TRNs) when the grid layout is the same..<br>
     *
     * @param tinHeaderList
     * @param unitFamily If not null, we will convert to these units before aggregation. See UnitConversion.UNITFAMILY
     * for existing members. By default, the first file processed determines the unit-system to use.
     * @param excludeInvalidFiles
     * @param coincidentPointAction How to treat coincident points in the TIN.
     * @param trnCombineOption If TINs are being combined as TRNs, what TRN union or intersection do we apply.
     * Intersection is usually the better choice since it guarantees that all data points contain a time-value for all
     * TINs.
     * @param readConstraints
     * @param useStatusEvents
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid addTinFilesAsTrnWorkerConsistentGrid(List<TinHeaderContainer> tinHeaderList, UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
                                                          TRNCombineOption trnCombineOption, ReadConstraints readConstraints, boolean useStatusEvents) throws Exception
    {

        // All inputs share one layout, so points are matched by grid position instead of
        // projection: the combined range sets a master grid, each dataset is read without
        // contiguity or triangulation, and every valid value is added, averaged or compared into
        // the master cell with the same grid coordinates.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());

        ITINGrid nextGrid = null;
        ITRNGrid masterGrid;

        try
        {

            TinComputationEvent statusEvent = null;
            if (useStatusEvents)
            {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(FunctionBasedAddTin.PROCESSINGTIN);
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                {
                    return null;
                }
            }

            // How do we treat union and intersection
            MinMaxBox scLimits = new MinMaxBox();
            // A clone of the first header becomes the master; headers with fewer than 3 points
            // take no part in the extent or time span.
            ITRNMetaData masterHeader = null;
            ITRNMetaData trnMetaData;

            for (int i = 0; i < tinHeaderList.size(); i++)
            {
                if (_cancelTask.get())
                {
                    return null;
                }

                trnMetaData = (ITRNMetaData) tinHeaderList.get(i)._header;
                if (i == 0)
                {
                    masterHeader = (ITRNMetaData) trnMetaData.clone();
                }

                if (trnMetaData.getNumpnt() >= 3)
                {
                    preprocessingBusiness(i, scLimits, trnMetaData, masterHeader, trnCombineOption, excludeInvalidFiles);
                }
            }

            // Apply the combined limits to the master header
            masterHeader.getXYRange().min().setX(scLimits.min().getX());
            masterHeader.getXYRange().min().setY(scLimits.min().getY());
            masterHeader.getXYRange().max().setX(scLimits.max().getX());
            masterHeader.getXYRange().max().setY(scLimits.max().getY());

            masterHeader.updateColumnAndRowCounts();

            if (_cancelTask.get())
            {
                return null;
            }

            //Create our new grid
            final String computationZUnits;
            computationZUnits = masterHeader.getZUnits();
            // No contiguity or triangulation is requested because values are matched by grid index
            // and never interpolated.
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, false, false, readConstraints);
            masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
            if (_cancelTask.get())
            {
                return null;
            }

            //noinspection UnusedAssignment
            int[] accumulator = new int[masterGrid.getTinPoints().size()];
            List<ITINPoint> masterGridTinPoints = masterGrid.getTinPoints();
            for (int i = 0; i < masterGridTinPoints.size(); i++)
            {
                masterGrid.setTinPointZForPoint(i, 0.0);
                accumulator[i] = 0;
            }

            // The read buffer starts as a cached grid, and the last grid read goes back to the
            // cache in the finally block.
            nextGrid = getWorkTin();
            for (TinHeaderContainer thc : tinHeaderList.subList(0, tinHeaderList.size()))
            {
                try
                {

                    if (_cancelTask.get()) //Return if user cancelled task
                    {
                        return null;
                    }

                    //Allow the thread to be interrupted
                    Thread.sleep(0);

                    //noinspection VariableNotUsedInsideIf
                    if (useStatusEvents)
                    {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                        {
                            return null;
                        }
                    }

                    nextGrid = readTin(options, thc._tinDataObject, nextGrid, _cancelTask);
                    cacheTrnForAnimation(nextGrid);
                    if (_cancelTask.get())
                    {
                        return null;
                    }

                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass())
                    {
                        masterHeader.setTINProviderClass(null);
                    }
                    ITRNMetaData nextGridMetaData = (ITRNMetaData) nextGrid.getTINMetaData();
                    //Use the grid type of the next grid for the master header
                    masterHeader.setGridType(nextGridMetaData.getGridType());
                    IXYPoint pnt = null;
                    if (_cancelTask.get())
                    {
                        return null;
                    }

                    //Allow the thread to be interrupted
                    Thread.sleep(0);

                    for (int i = 0; i < nextGrid.getTinPoints().size(); i++)
                    {

                        double nextGridZ = nextGrid.getTinPointZForPoint(i);
                        //Skip deleted and missing values
                        if (!nextGrid.isPointDeleted(i) && !Double.isNaN(nextGridZ))
                        {
                            // idxToGridVal turns this grid's point index into grid coordinates and
                            // gridValToIdx turns those into the master's index; a negative index
                            // means the cell lies outside the master range, as happens for cells
                            // cut off under Intersection.
                            pnt = nextGridMetaData.idxToGridVal(i, pnt);
                            int masterIdx = masterHeader.gridValToIdx(pnt);
                            if (masterIdx >= 0)
                            {
                                //noinspection ConstantConditions
                                double masterGridZ = masterGrid.getTinPointZForPoint(masterIdx);

                                performTinAggregationForPoint(coincidentPointAction, masterGrid, masterIdx, masterGridZ, nextGridZ, accumulator);
                            }
                        }
                    }
                }
                catch (InterruptedException ex)
                {
                    throw ex;
                }
                catch (Exception ex)
                {
                    if (!excludeInvalidFiles)
                    {
                        throw ex;
                    }
                }
            }

            // Here the DSS type comes from DataTypeConversion rather than getDssDataType.
            masterGrid.getTINMetaData().setDssDataType(DataTypeConversion.getDataTypeFromCoincidentPointAction(coincidentPointAction));
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Turns sums into averages and sets each point's status from its count; it has to run
            // after every dataset has been added.
            normalizeAggregatedDataForTime(coincidentPointAction, masterGridTinPoints, accumulator, masterGrid, tinHeaderList, trnCombineOption);

            if (_cancelTask.get())
            {
                return null;
            }
            //Allow the thread to be interrupted
            Thread.sleep(0);

            masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));
            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);

            // Handle unit translations at this level if needed -- Done here so as to not have to do it for each TIN
            if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty()
                    && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId())
            {
                String newUnits = UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
                if (newUnits != null)
                {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                }
                else
                {
                    MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            masterGrid.setModified(true);
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + masterGrid.getTINMetaData().getTitle() + "'");
            return masterGrid;

        }
        catch (Exception ex)
        {
            MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        }
        finally
        {
            // The last grid read is offered back to the cache whether the run succeeded or not.
            saveWorkTin(nextGrid);
            if (useStatusEvents)
            {
                TinComputationEvent statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName(PROCESSINGTINFINISHED);
                sendStatusEvent(statusEvent);
            }
        }
    }

    /**
     * Folds one header into the combined extent and time span: index 0 copies its range and times,
     * later ones widen the box under Union or narrow it under Intersection, throwing when it loses
     * its area. With excludeInvalidFiles every failure here is swallowed, the no-overlap case
     * included.
     */
    private void preprocessingBusiness(int i, MinMaxBox scLimits, ITRNMetaData trnMetaData, ITRNMetaData masterHeader,
                                       TRNCombineOption trnCombineOption, boolean excludeInvalidFiles) throws Exception
    {
        try
        {
            if (i == 0)
            {
                //First one - set our limits
                scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                // The first header's dates are stored as given, while later headers store copies
                // of theirs.
                masterHeader.setImageBegTime(trnMetaData.getImageBegTime());
                masterHeader.setImageEndTime(trnMetaData.getImageEndTime());
            }
            else
            {
                //All succeeding ones should be compared with the limits of the first one
                //So let's enlarge or shrink our limits for enforcement later

                if (trnCombineOption == TRNCombineOption.Union)
                {
                    if (scLimits.min().getX() > trnMetaData.getXYRange().min().getX())
                    {
                        scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                    }
                    if (scLimits.min().getY() > trnMetaData.getXYRange().min().getY())
                    {
                        scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                    }
                    if (scLimits.max().getX() < trnMetaData.getXYRange().max().getX())
                    {
                        scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                    }
                    if (scLimits.max().getY() < trnMetaData.getXYRange().max().getY())
                    {
                        scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                    }
                }
                else
                {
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
                    if (scLimits.min().getX() >= scLimits.max().getX()
                            || scLimits.min().getY() >= scLimits.max().getY())
                    {
                        throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                    }
                }
                if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime())
                {
                    masterHeader.setImageBegTime(new java.util.Date(trnMetaData.getImageBegTime().getTime()));
                }
                if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime())
                {
                    masterHeader.setImageEndTime(new java.util.Date(trnMetaData.getImageEndTime().getTime()));
                }
            }
        }
        catch (Exception ex)
        {
            if (!excludeInvalidFiles)
            {
                throw ex;
            }
        }
    }

    /**
     * Final pass for the consistent-grid worker: Average divides each sum by its count, Aggregate
     * keeps points every dataset reached (or any, with Union), and other actions keep points with
     * a non-zero count; every other point is marked Missing. Example: AverageButIgnoreZero with
     * only zeros at a point leaves its count at 0, so it becomes Missing.
     */
    private void normalizeAggregatedDataForTime(ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, List<ITINPoint> masterGridTinPoints,
                                                int[] accumulator, ITRNGrid masterGrid, List<TinHeaderContainer> tinHeaderList, TRNCombineOption trnCombineOption)
    {
        if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
        {
            //noinspection UnusedAssignment
            double z;
            for (int i = 0; i < masterGridTinPoints.size(); i++)
            {
                if (accumulator[i] > 0)
                {
                    z = masterGrid.getTinPointZForPoint(i);
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, z / accumulator[i]);
                }
                else
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }
        else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
        {
            for (int i = 0; i < masterGridTinPoints.size(); i++)
            {
                // Example: with 4 datasets a count of 3 is Missing under Intersection and Active
                // under Union.
                if (accumulator[i] == tinHeaderList.size() || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                }
                else
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }
        else
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                if (accumulator[i] == 0)
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
                else
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                }
            }
        }
    }

    /**
     * Combines one input value into a master cell and counts it. Aggregate and Average both add,
     * the division for Average coming later. AverageButIgnoreZero adds the value but cancels the
     * count for a zero, so 4, 0 and 2 give a sum of 6 over a count of 2, average 3. UseMax and
     * UseMin take the first value outright while the count is still 0, since the cell's starting
     * 0.0 is not a real value.
     */
    private double performTinAggregationForPoint(ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ITRNGrid masterGrid, int masterIdx, double masterGridZ, double nextGridZ, int[] accumulator)
    {
        double newValue;
        switch (coincidentPointAction)
        {
            case Aggregate:
                newValue = masterGridZ + nextGridZ;
                masterGrid.setTinPointZForPoint(masterIdx, newValue);
                break;
            case Average:
                newValue = masterGridZ + nextGridZ;
                masterGrid.setTinPointZForPoint(masterIdx, newValue);
                break;
            case AverageButIgnoreZero:
                if (nextGridZ == 0)
                {
                    accumulator[masterIdx]--;
                }
                newValue = masterGridZ + nextGridZ;
                masterGrid.setTinPointZForPoint(masterIdx, newValue);
                break;
            case UseMax:
                newValue = masterGridZ;
                if (accumulator[masterIdx] == 0 || masterGridZ < nextGridZ)
                {
                    newValue = nextGridZ;
                    masterGrid.setTinPointZForPoint(masterIdx, newValue);
                }
                break;
            case UseMin:
                newValue = masterGridZ;
                if (accumulator[masterIdx] == 0 || masterGridZ > nextGridZ)
                {
                    newValue = nextGridZ;
                    masterGrid.setTinPointZForPoint(masterIdx, newValue);
                }
                break;
            default:
                break;
        }
        accumulator[masterIdx]++;
        // The return value is the plain sum whatever the action; the caller does not use it.
        return masterGridZ + nextGridZ;
    }

    /**
     * Worker routine to merge TINs (Tins are being processed as TINs).<br>
     * Plan and merge the TINs as closed meshed TINs.<br>
     *
     * @param tin1
     * @param tin2
     * @param coincidentPointAction How to treat coincident points in the TIN.
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid mergeTinGridsAsTinWorker(ITINGrid tin1, ITINGrid tin2, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ICoordinateConversion cc) throws Exception
    {
        // Merges tin2's points into a clone of tin1's mesh, retriangulates when points were added,
        // and projects tin2's values onto every point; tin1 itself is left as it was.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Merging 2 TINs using method: " + coincidentPointAction.toString());

        ITINGrid masterGrid = tin1.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, cc);
        masterGrid.getTINMetaData().setStorageObject(null);

        if (masterGrid.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass())
        {
            masterGrid.getTINMetaData().setTINProviderClass(null);
        }

        int pointCountAdded = masterGrid.mergeGrid(tin2.getTinPoints(), cc);

        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), tin2.getExternalSlenderTriangleRatio()));

        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > tin2.getTINMetaData().getImageBegTime().getTime())
        {
            masterGrid.getTINMetaData().setImageBegTime(tin2.getTINMetaData().getImageBegTime());
        }

        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < tin2.getTINMetaData().getImageEndTime().getTime())
        {
            masterGrid.getTINMetaData().setImageEndTime(tin2.getTINMetaData().getImageEndTime());
        }

        if (pointCountAdded > 0)
        {
            masterGrid.triangulate(false, cc, _cancelTask);
        }

        // Counters start at 1 because each master point already holds tin1's value, which is not
        // zeroed. Example for Average: tin1 holds 4 and projection adds 6 and counts it, giving (4
        // + 6) / 2 = 5.
        int[] accumulator = new int[masterGrid.getTinPoints().size()];

        for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
        {
            accumulator[i] = 1;
        }
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);

        if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                ITINPoint p = masterGrid.getTinPoints().get(i);
                if (accumulator[i] > 0)
                {
                    p.setPointStatus(ITINPoint.POINTSTATUS.Active);
                    p.setZ(p.getZ() / accumulator[i]);
                }
            }
        }
        else
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                if (accumulator[i] == 0)
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }
        masterGrid.computeHullExtent(true, false);
        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                masterGrid.getTINMetaData().getImageBegTime(),
                masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM1");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }

    private ITINGrid mergeTinGridsAsTrnWorker(ITINGrid tin1, ITINGrid tin2, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ICoordinateConversion cc) throws Exception
    {

        // Merges two inputs onto a new regular grid built from the finer regular-grid header:
        // extents are combined in cc's XY space, mapped back through lat-lon into the base grid's
        // storage coordinates and snapped to its cells, both inputs are projected onto it, and the
        // result is cropped to the points holding values.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Merging 2 TINs (grids) using method: " + coincidentPointAction.toString());

        ITINGrid masterGrid;
        double xPerGridCell = Double.MAX_VALUE;
        double test;
        ITINGrid tinBase = null;
        ITRNMetaData header;
        // Cell width is the lat-lon range's X span in cc's space divided by the column count; an
        // input that is not a regular grid cannot be the base.
        if (tin1.getTINMetaData() instanceof ITRNMetaData && tin1.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid)
        {
            header = (ITRNMetaData) tin1.getTINMetaData();
            //noinspection ConstantConditions
            header.getLatLonRange().max().getXY(cc).getX();
            test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX())
                    / header.getNumberOfColumns();
            if (test < xPerGridCell)
            {
                xPerGridCell = test;
                tinBase = tin1;
            }
        }
        if (tin2.getTINMetaData() instanceof ITRNMetaData && tin2.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid)
        {
            header = (ITRNMetaData) tin2.getTINMetaData();
            test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX())
                    / header.getNumberOfColumns();

            if (test < xPerGridCell)
            {
                tinBase = tin2;
            }
        }
        // Two irregular inputs leave no base grid to plan from.
        if (tinBase == null)
        {
            throw new TriangulateException("At least one image must have a gridded image to use this merging method");
        }

        // Clone the base header so the original header is not modified
        ITRNMetaData masterHeader = (ITRNMetaData) tinBase.getTINMetaData().clone();
        masterHeader.setStorageObject(null);

        if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass())
        {
            masterHeader.setTINProviderClass(null);
        }

        // The base's lat-lon hull is converted to cc's XY space and then combined with the other
        // grid's XY hull, so both extents are compared in the same space.
        MinMaxBoxLL llLimits = new MinMaxBoxLL(tinBase.getHullExtentLL());
        IXYPoint llLimitsMinXy = llLimits.min().getXY(cc);
        IXYPoint llLimitsMaxXy = llLimits.max().getXY(cc);
        // The other input may be the mesh or the coarser grid; its hull extent is combined with
        // the base's.
        ITINGrid tinOther = (tinBase == tin1) ? tin2 : tin1;
        MinMaxBox hullExtentXY = tinOther.getHullExtentXY(cc);
        // How do we treat union and intersection
        if (trnCombineOption == TRNCombineOption.Union)
        {
            if (llLimitsMinXy.getX() > hullExtentXY.min().getX())
            {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() > hullExtentXY.min().getY())
            {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() < hullExtentXY.max().getX())
            {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() < hullExtentXY.max().getY())
            {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
        }
        else
        {
            if (llLimitsMinXy.getX() < hullExtentXY.min().getX())
            {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() < hullExtentXY.min().getY())
            {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() > hullExtentXY.max().getX())
            {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() > hullExtentXY.max().getY())
            {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
            // Under Intersection a box with no area means the two inputs do not overlap.
            if (llLimitsMinXy.getX() >= llLimitsMaxXy.getX()
                    || llLimitsMinXy.getY() >= llLimitsMaxXy.getY())
            {
                throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
            }
        }

        if (masterHeader.getImageBegTime().getTime() > tinOther.getTINMetaData().getImageBegTime().getTime())
        {
            masterHeader.setImageBegTime((Date) tinOther.getTINMetaData().getImageBegTime().clone());
        }
        if (masterHeader.getImageEndTime().getTime() < tinOther.getTINMetaData().getImageEndTime().getTime())
        {
            masterHeader.setImageEndTime((Date) tinOther.getTINMetaData().getImageEndTime().clone());
        }

        // Use the lat-lon points to initialize
        ILatLonPoint p1 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p2 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p3 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMaxXy.getY());
        ILatLonPoint p4 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMaxXy.getY());

        // Corners go from cc's XY to lat-lon and then into the base header's storage coordinates,
        // whose outer extremes form the new range.
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(p1.getLon(), p1.getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(p2.getLon(), p2.getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(p3.getLon(), p3.getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(p4.getLon(), p4.getLat());

        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));
        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));

        // Same snapping as in getInconsistentGridMasterHeader: outward for Union and inward for
        // Intersection, to multiples of the base increments.
        if (trnCombineOption == TRNCombineOption.Union)
        {
            // This forces the limit to be on a standard grid location
            // % keeps the sign of a negative coordinate, so there one more step is taken off to snap down as for a positive one
            scLimits.min().setX(scLimits.min().getX() - scLimits.min().getX() % masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - scLimits.max().getX() % masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() - scLimits.min().getY() % masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - scLimits.max().getY() % masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }
        else
        {
            //For the intersection, snap the limits inward so they stay inside the extents
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - scLimits.min().getX() % masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.max().setX(scLimits.max().getX() - scLimits.max().getX() % masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement() < 0 ? masterHeader.getXIncrement() : 0));
            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - scLimits.min().getY() % masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
            scLimits.max().setY(scLimits.max().getY() - scLimits.max().getY() % masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement() < 0 ? masterHeader.getYIncrement() : 0));
        }
        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        masterHeader.updateColumnAndRowCounts();

        //Now with an extent to define how big we should make our grid, we proceed with the operation.
        masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
        if (_cancelTask.get())
        {
            return null;
        }

        int[] accumulator = new int[masterGrid.getTinPoints().size()];
        for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
        {
            masterGrid.setTinPointZForPoint(i, 0.0);
        }

        // Both inputs write into the same master points and counter array, so a count of 2 below
        // means both reached the point.
        tin1.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);

        if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                if (accumulator[i] > 0)
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                }
                else
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }
        else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                // Under Intersection a point is Active only when both inputs reached it; under
                // Union one is enough.
                if (accumulator[i] == 2 || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                }
                else
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }
        else
        {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                if (accumulator[i] == 0)
                {
                    masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
        }

        ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
        IXYPoint p = new XYPoint();
        double x1 = Double.MAX_VALUE;
        double y1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE;
        double y2 = -Double.MAX_VALUE;

        List<ITINPoint> tinPoints = masterGrid.getVolatileTinPoints();
        for (int i = 0; i < tinPoints.size(); i++)
        {
            ITINPoint tinPoint = tinPoints.get(i);
            //noinspection ConstantConditions
            if (!tinPoint.isDeleted() && !Double.isNaN(tinPoint.getZ()))
            {
                p = metaData.idxToGridVal(i, p);
                p.setX(p.getX());
                p.setY(p.getY());
                if (x1 > p.getX())
                {
                    x1 = p.getX();
                }
                if (y1 > p.getY())
                {
                    y1 = p.getY();
                }
                if (x2 < p.getX())
                {
                    x2 = p.getX();
                }
                if (y2 < p.getY())
                {
                    y2 = p.getY();
                }
            }
        }
        // The grid is rebuilt on the box of valid points whenever that box differs from the
        // current range, and every point of the rebuilt grid that received no value is marked
        // Missing.
        if (x1 != metaData.getXYRange().min().getX() || x2 != metaData.getXYRange().max().getX()
                || y1 != metaData.getXYRange().min().getY() || y2 != metaData.getXYRange().max().getY())
        {
            ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
            metaDataNew.getXYRange().min().setX(x1);
            metaDataNew.getXYRange().min().setY(y1);
            metaDataNew.getXYRange().max().setX(x2);
            metaDataNew.getXYRange().max().setY(y2);
            metaDataNew.updateColumnAndRowCounts();
            if (_cancelTask.get())
            {
                return null;
            }
            //Allow the thread to be interrupted
            Thread.sleep(0);

            ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
            if (_cancelTask.get())
            {
                return null;
            }
            if (accumulator.length < newGrid.getTinPoints().size())
            {
                accumulator = new int[newGrid.getTinPoints().size()];
            }
            else
            {
                Arrays.fill(accumulator, 0);
            }
            for (int i = 0; i < newGrid.getTinPoints().size(); i++)
            {
                //noinspection ConstantConditions
                newGrid.setTinPointZForPoint(i, 0.0);
            }
            masterGrid.projectTinPointsOntoThisGrid(
                    newGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
            for (int i = 0; i < newGrid.getTinPoints().size(); i++)
            {
                if (accumulator[i] > 0)
                {
                    newGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                }
                else
                {
                    newGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Missing);
                }
            }
            masterGrid = newGrid;
        }
        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                masterGrid.getTINMetaData().getImageBegTime(),
                masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM2");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }

    private ITINGrid mergeTinGridsAsTrnWorkerConsistentGrid(ITINGrid tin1, ITINGrid tin2, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption) throws Exception
    {

        // Equal column and row counts, a range equal within 1e-6 and equal point counts mean the
        // grids line up cell for cell; tin1 is then updated in place and returned.
        if (tin1.getTINMetaData() instanceof ITRNMetaData
                && tin2.getTINMetaData() instanceof ITRNMetaData
                && tin1.getTinPoints().size() == tin2.getTinPoints().size())
        {
            ITRNMetaData m1 = (ITRNMetaData) tin1.getTINMetaData();
            ITRNMetaData m2 = (ITRNMetaData) tin2.getTINMetaData();
            if (m1.getNumberOfColumns() == m2.getNumberOfColumns()
                    && m1.getNumberOfRows() == m2.getNumberOfRows()
                    && m1.getXYRange().equals(m2.getXYRange(), 1e-6)
            )
            {
                return mergeTinGridsAsTrnWorkerSameGrid((ITRNGrid) tin1, (ITRNGrid) tin2, coincidentPointAction);
            }
        }

        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Merging 2 TINs (same grid coordinate system) using method: " + coincidentPointAction.toString());
        ITINGrid masterGrid;

        // Otherwise a new grid is built from tin1's cloned header with the combined range, and
        // values are matched cell by cell through grid coordinates.
        ITRNMetaData masterHeader = (ITRNMetaData) tin1.getTINMetaData().clone();
        masterHeader.setStorageObject(null);

        if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass())
        {
            masterHeader.setTINProviderClass(null);
        }

        //Just use the layout ranges
        MinMaxBox scLimits = new MinMaxBox(masterHeader.getXYRange());
        ITRNMetaData trnMetaData = (ITRNMetaData) tin2.getTINMetaData();

        // How do we treat union and intersection
        if (trnCombineOption == TRNCombineOption.Union)
        {
            // Union grows the box to take in tin2's corners; Intersection clamps it and throws
            // when nothing is shared.
            scLimits.include(trnMetaData.getXYRange().min());
            scLimits.include(trnMetaData.getXYRange().max());
        }
        else
        {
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
            if (scLimits.min().getX() >= scLimits.max().getX()
                    || scLimits.min().getY() >= scLimits.max().getY())
            {
                throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
            }
        }

        if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime())
        {
            masterHeader.setImageBegTime(new java.util.Date(trnMetaData.getImageBegTime().getTime()));
        }
        if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime())
        {
            masterHeader.setImageEndTime(new java.util.Date(trnMetaData.getImageEndTime().getTime()));
        }

        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        masterHeader.updateColumnAndRowCounts();
        {
            //Create our new grid
            masterGrid = masterHeader.createTINGridFromMetaData(true, true, getWorkTin(), TINFactory.getLazyGridPointThreshold(), _cancelTask);

            if (_cancelTask.get())
            {
                return null;
            }

            // Counts per cell drive the statuses below; under Aggregate with Intersection a cell
            // reached by only one of the two grids is not set Active.
            int[] accumulator = new int[masterGrid.getTinPoints().size()];
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
            {
                masterGrid.setTinPointZForPoint(i, 0.0);
                accumulator[i] = 0;
            }
            //noinspection ConstantConditions
            IXYPoint pnt;
            // Both inputs go through the same per-cell loop, so a count equal to tinGrids.length
            // (2) means every input reached a cell.
            ITINGrid[] tinGrids = new ITINGrid[]{tin1, tin2};
            for (ITINGrid grid : tinGrids)
            {
                ITRNMetaData gridMetaData = (ITRNMetaData) grid.getTINMetaData();
                List<ITINPoint> gridTinPoints = grid.getVolatileTinPoints();
                pnt = null;
                for (int i = 0; i < gridTinPoints.size(); i++)
                {
                    ITINPoint gridPoint = gridTinPoints.get(i);
                    //noinspection ConstantConditions
                    if (!gridPoint.isDeleted() && !Double.isNaN(gridPoint.getZ()))
                    {
                        pnt = gridMetaData.idxToGridVal(i, pnt);
                        int masterIdx = masterHeader.gridValToIdx(pnt);
                        if (masterIdx >= 0)
                        {
                            //noinspection ConstantConditions
                            switch (coincidentPointAction)
                            {
                                // Aggregate and Average both add here; Average is divided by the
                                // count afterwards.
                                case Aggregate:
                                    masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
                                    accumulator[masterIdx]++;
                                    break;
                                case Average:
                                    masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
                                    accumulator[masterIdx]++;
                                    break;
                                case AverageButIgnoreZero:
                                    // A running sum still at zero restarts the count, so a zero
                                    // seen before the first non-zero value is not counted; a zero
                                    // after a non-zero value is not counted either.
                                    if (masterGrid.getTinPointZForPoint(masterIdx) == 0)
                                    {
                                        accumulator[masterIdx] = 0;
                                    }
                                    else if (gridPoint.getZ() == 0)
                                    {
                                        break;
                                    }
                                    masterGrid.setTinPointZForPoint(masterIdx, masterGrid.getTinPointZForPoint(masterIdx) + gridPoint.getZ());
                                    accumulator[masterIdx]++;
                                    break;
                                case UseMax:
                                    // As in the list worker, a count of 0 means the cell still
                                    // holds the 0.0 start value, so the first value is always
                                    // taken.
                                    if (accumulator[masterIdx] == 0 || masterGrid.getTinPointZForPoint(masterIdx) < gridPoint.getZ())
                                    {
                                        masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
                                    }
                                    accumulator[masterIdx]++;
                                    break;
                                case UseMin:
                                    if (accumulator[masterIdx] == 0 || masterGrid.getTinPointZForPoint(masterIdx) > gridPoint.getZ())
                                    {
                                        masterGrid.setTinPointZForPoint(masterIdx, gridPoint.getZ());
                                    }
                                    accumulator[masterIdx]++;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // Example: Average with values 4 and 6 in one cell gives a sum of 10 over a count of
            // 2, so 5.
            if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                    || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)
            {
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] > 0)
                    {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                    }
                }
            }
            else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate)
            {
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
                {
                    if (accumulator[i] == tinGrids.length || (trnCombineOption == TRNCombineOption.Union && accumulator[i] > 0))
                    {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    }
                }
            }
            else
            {
                for (int i = 0; i < masterGrid.getTinPoints().size(); i++)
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
            masterGrid.getTINMetaData().setDataOrigin("MrgTinM3");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            return masterGrid;
        }
    }

    /**
     * Worker routine to merge TINs (Tins are being processed as TRNs).<br>
     * Plan and merge the TINs as an identical XY Grid.<br>
     *
     * @param tin1
     * @param tin2
     * @param coincidentPointAction How to treat coincident points in the TIN.
     * @return
     * @throws java.lang.Exception
     */
    private ITRNGrid mergeTinGridsAsTrnWorkerSameGrid(ITRNGrid tin1, ITRNGrid tin2, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction) throws Exception
    {
        // Combines tin2 into tin1 index by index and returns tin1, which is changed in place along
        // with its time span, title and origin; deleted points of tin1 are skipped and a NaN value
        // means no data.
        MetVueLogger.log(FunctionBasedAddTin.class.getName(), _sourceName, Level.INFO, "Merging 2 TINs (identical grid) using method: " + coincidentPointAction.toString());
        //The values of tin2 are combined into tin1 point by point

        ITRNMetaData tin1Metadata = (ITRNMetaData) tin1.getTINMetaData();
        ITRNMetaData tin2Metadata = (ITRNMetaData) tin2.getTINMetaData();

        if (tin1Metadata.getImageBegTime().getTime() > tin2Metadata.getImageBegTime().getTime())
        {
            tin1Metadata.setImageBegTime(new java.util.Date(tin2Metadata.getImageBegTime().getTime()));
        }
        if (tin1Metadata.getImageEndTime().getTime() < tin2Metadata.getImageEndTime().getTime())
        {
            tin1Metadata.setImageEndTime(new java.util.Date(tin2Metadata.getImageEndTime().getTime()));
        }

        // Index matching needs equal point counts; an unequal pair throws here after tin1's times
        // have already been widened.
        if (tin1.getTinPoints().size() != tin2.getTinPoints().size())
        {
            throw new Exception("Compatible grids have different point counts!");
        }
        for (int i = 0; i < tin1.getTinPoints().size(); i++)
        {
            if (!tin1.isPointDeleted(i))
            {
                double p1v = tin1.getTinPointZForPoint(i);
                double p2v = tin2.getTinPointZForPoint(i);

                switch (coincidentPointAction)
                {
                    // A NaN in tin1 takes tin2's value, a NaN in tin2 leaves tin1's; only two real
                    // values are combined.
                    case Aggregate:
                        if (!Double.isNaN(p1v))
                        {
                            if (!Double.isNaN(p2v))
                            {
                                tin1.setTinPointZForPoint(i, p1v + p2v);
                                tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                            }
                        }
                        else if (!Double.isNaN(p2v))
                        {
                            tin1.setTinPointZForPoint(i, p2v);
                            tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                        }
                        break;

                    case Average:
                        if (!Double.isNaN(p1v))
                        {
                            if (!Double.isNaN(p2v))
                            {
                                // Two grids only, so the average divides by 2: 4 and 6 give 5.
                                tin1.setTinPointZForPoint(i, (p1v + p2v) / 2.0);
                                tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                            }
                        }
                        else if (!Double.isNaN(p2v))
                        {
                            tin1.setTinPointZForPoint(i, p2v);
                            tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                        }
                        break;

                    case AverageButIgnoreZero:
                        // A zero or NaN in tin1 is replaced by tin2's value when that is not NaN,
                        // even when it is zero; a zero in tin2 leaves a non-zero tin1 value alone.
                        // Example: 0 and 5 give 5, while 3 and 0 stay 3.
                        if (!Double.isNaN(p1v) && p1v != 0.0)
                        {
                            if (!Double.isNaN(p2v) && p2v != 0.0)
                            {
                                tin1.setTinPointZForPoint(i, (p1v + p2v) / 2.0);
                                tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                            }
                        }
                        else if (!Double.isNaN(p2v))
                        {
                            tin1.setTinPointZForPoint(i, p2v);
                            tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                        }
                        break;

                    case UseMax:
                        // Only a larger tin2 value replaces tin1's; equal values leave it.
                        if (!Double.isNaN(p1v))
                        {
                            if (!Double.isNaN(p2v))
                            {
                                if (p2v > p1v)
                                {
                                    tin1.setTinPointZForPoint(i, p2v);
                                    tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                                }
                            }
                        }
                        else if (!Double.isNaN(p2v))
                        {
                            tin1.setTinPointZForPoint(i, p2v);
                            tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                        }
                        break;

                    case UseMin:
                        if (!Double.isNaN(p1v))
                        {
                            if (!Double.isNaN(p2v))
                            {
                                if (p2v < p1v)
                                {
                                    tin1.setTinPointZForPoint(i, p2v);
                                    tin1.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                                }
                            }
                        }
                        else if (!Double.isNaN(p2v))
                        {
                            tin1.setTinPointZForPoint(i, p2v);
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
        tin1.getTINMetaData().setDataOrigin("MrgTinM4");
        tin1.getTINMetaData().setStorageObject(null);
        tin1.getTINMetaData().updateMetaDataFromGrid(tin1);
        tin1.setModified(true);
        return tin1;
    }

    /**
     * Attempt to extract dates from the string, and if no dates are found, add the dates from the dBeg to dEnd range.
     *
     * @param title
     * @param dBeg
     * @param dEnd
     * @return Informative title
     */
    private String fixupTitle(String title, Date dBeg, Date dEnd)
    {
        // Rewrites a title so its dates and times match dBeg and dEnd. Tokens split on single
        // spaces are tried against the date patterns, then the time patterns; the first date and
        // first time are replaced with dBeg in the same pattern and the second ones with dEnd.
        // Unless both a second date and a second time were found, the title is rebuilt around a
        // GMT range.
        boolean foundDate1 = false;
        boolean foundTime1 = false;
        boolean foundDate2 = false;
        boolean foundTime2 = false;
        int firstParseableField = -1;
        int lastParseableField = -1;
        StringBuilder sb = new StringBuilder();

        final String[] dateFormats = new String[]
                {
                        "ddMMMyy",
                        "ddMMMyyyy",
                        "dd MMM yy",
                        "dd MMM yyyy",
                        "MM/d/y"
                };
        final String[] timeFormats = new String[]
                {
                        "HH:mm:ss",
                        "HH:mm",
                        "HHmm",
                        "HHmmss"
                };

        // A blank title becomes the formatted begin, " to ", the formatted end and a trailing
        // space, returned without trimming.
        if (title == null || title.trim().isEmpty())
        {
            //the title is empty let's create one
            SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
            d.setTimeZone(TimeZone.getTimeZone("GMT"));
            sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
            return sb.toString();
        }
        String[] titleParts = title.split(" ");
        for (int i = 0; i < titleParts.length; i++)
        {
            boolean found = false;
            final String s = titleParts[i];
            // Consecutive spaces give empty tokens, each kept as a single space.
            if (s.length() == 0)
            {
                sb.append(' ');
                continue;
            }
            for (String sFmt : dateFormats)
            {
                try
                {
                    // Patterns are tried in listed order and the first that parses the token wins,
                    // so the replacement is written in that token's own pattern.
                    SimpleDateFormat dfDate = new SimpleDateFormat(sFmt);
                    dfDate.parse(s);
                    found = true;
                    if (!foundDate1)
                    {
                        foundDate1 = true;
                        if (firstParseableField < 0)
                        {
                            firstParseableField = i;
                        }
                        // These formatters use the default time zone, while the rebuilt range
                        // below is forced to GMT.
                        sb.append(dfDate.format(dBeg.getTime())).append(' ');
                    }
                    else
                    {
                        foundDate2 = true;
                        lastParseableField = i;
                        sb.append(dfDate.format(dEnd.getTime())).append(' ');
                    }
                    break;
                }
                catch (Exception ex)
                {
                    // not in this format, try the next one
                }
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
                            if (firstParseableField < 0)
                            {
                                firstParseableField = i;
                            }
                            sb.append(dfTime.format(dBeg.getTime())).append(' ');
                        }
                        else
                        {
                            foundTime2 = true;
                            lastParseableField = i;
                            sb.append(dfTime.format(dEnd.getTime())).append(' ');
                        }
                        break;
                    }
                    catch (Exception ex)
                    {
                        // not in this format, try the next one
                    }
                }
                if (found)
                {
                    continue;
                }
                sb.append(s).append(' ');
            }
        }
        if (lastParseableField == -1)
        {
            lastParseableField = firstParseableField;
        }
        // Fallback when a full pair of dates and times was not seen: tokens before the first
        // parseable one are kept, then the GMT range, then tokens from lastParseableField on. With
        // a single date token that index equals firstParseableField, so the original token is kept
        // after the range. With no parseable token both indexes stay -1, neither loop appends, and
        // the title becomes only the range.
        if (!foundDate2 || !foundTime2)
        {
            sb.setLength(0);
            for (int i = 0; i < firstParseableField; i++)
            {
                sb.append(titleParts[i]).append(' ');
            }
            SimpleDateFormat d = new SimpleDateFormat("ddMMMyyyy HHmm z");
            d.setTimeZone(TimeZone.getTimeZone("GMT"));
            sb.append(d.format(dBeg)).append(" to ").append(d.format(dEnd)).append(' ');
            for (int i = lastParseableField; i >= 0 && i < titleParts.length; i++)
            {
                sb.append(titleParts[i]).append(' ');
            }
        }
        // Trimming drops the trailing space added after each token.
        return sb.toString().trim();
    }

    /**
     * Kinds of input set: irregular meshes only, regular grids only, or both; the kind selects the
     * merging worker.
     */
    private enum TinGroupType
    {

        TINOnly,
        TRNOnly,
        TINAndTRN
    }

    public static boolean isConsistentGrid(List<TinHeaderContainer> tinHeaderList)
    {
        // Compares every header, the first included, with the first through Util; an empty list
        // throws on get(0), which is caught and reported as inconsistent.
        try
        {
            ITINMetaData base = tinHeaderList.get(0)._header;
            for (TinHeaderContainer thc : tinHeaderList
                    )
            {
                if (!Util.isConsistentGrid(base, thc._header))
                {
                    return false;
                }
            }
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static TinGroupType getGridTypes(List<TinHeaderContainer> tinHeaderList)
    {
        // A regular XY grid header counts as a grid and any other type as a mesh; an empty list
        // counts neither and yields TINOnly, as does any exception.
        try
        {
            boolean gridExists = false;
            boolean tinExists = false;
            for (int i = 0; i < tinHeaderList.size(); i++)
            {
                //noinspection VariableNotUsedInsideIf
                if (tinHeaderList.get(i)._header.getGridType() == ITINGrid.GridType.RegularXYGrid)
                {
                    gridExists = true;
                }
                else
                {
                    tinExists = true;
                }
            }
            if (gridExists && tinExists)
            {
                return TinGroupType.TINAndTRN;
            }
            else if (gridExists)
            {
                return TinGroupType.TRNOnly;
            }
            else
            {
                return TinGroupType.TINOnly;
            }
        }
        catch (Exception e)
        {
            return TinGroupType.TINOnly;
        }
    }

    /**
     * @param tinFiles files to gather headers
     * @param excludeInvalidFiles Should the processing of files continue if invalid files exist
     * @param readConstraints
     * @return
     * @throws Exception
     */
    public List<TinHeaderContainer> gatherHeaders(ITINIdentifier[] tinFiles, boolean excludeInvalidFiles, ReadConstraints readConstraints) throws Exception
    {
        // Reads only headers, in input order, for the planning steps. Returns null when a listener
        // or the flag cancels, while the finished event is still sent from the finally block.
        List<TinHeaderContainer> tinHeaderList = new ArrayList<>();

        try
        {
            TinComputationEvent statusEvent = new TinComputationEvent(this);
            statusEvent.setEventName(FunctionBasedAddTin.PREPROCESSINGTIN);
            statusEvent.setMaxIndex(tinFiles.length);
            statusEvent.setCurrentIndex(0);
            statusEvent.setProgressMessageToDisplay("");
            if (sendStatusEvent(statusEvent)) //Return if user cancelled task
            {
                return null;
            }

            Class tinProviderClass = null;
            // Initial capacity of at least 10; the set rejects identifiers seen before, judged by
            // their equals and hashCode.
            Set<ITINIdentifier> processedTinDescriptors = new HashSet<>(tinFiles.length < 10 ? 10 : tinFiles.length);

            for (ITINIdentifier o : tinFiles)
            {
                try
                {
                    statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                    statusEvent.setProgressMessageToDisplay(o.toString());
                    if (sendStatusEvent(statusEvent)) //Return if user cancelled task
                    {
                        return null;
                    }
                    if (isTaskCancelled()) //Return if user cancelled task
                    {
                        return null;
                    }

                    // A duplicate is reported by throwing, so with excludeInvalidFiles the catch
                    // below skips it, otherwise the whole call fails.
                    if (processedTinDescriptors.contains(o))
                    {
                        throw new Exception("The TIN metadata descriptor " + o.toString() + " is a duplicate of an earlier one.");
                    }
                    else
                    {
                        TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, null, false, false, readConstraints);

                        // Each read requests the provider class of the last header read
                        // successfully; on the first read it is null.
                        options.setRequestedClass(tinProviderClass);
                        ITINMetaData fileHeader = TINFactory.readTINHeader(options, o, null);

                        if (fileHeader != null) //Returns null if there was a problem reading the header
                        {
                            processedTinDescriptors.add(o);
                            tinHeaderList.add(new TinHeaderContainer(o, fileHeader));
                            tinProviderClass = fileHeader.getTINProviderClass();
                        }
                        else if (!excludeInvalidFiles)
                        {
                            throw new Exception("Could not process the TIN metadata from TIN descriptor " + o.toString());
                        }
                    }
                }
                catch (Exception ex)
                {
                    if (!excludeInvalidFiles)
                    {
                        throw ex;
                    }
                }
            }
        }
        finally
        {
            TinComputationEvent statusEvent = new TinComputationEvent(this);
            statusEvent.setEventName(FunctionBasedAddTin.PREPROCESSINGTINFINISHED);
            sendStatusEvent(statusEvent);
        }

        return tinHeaderList;
    }

    public static Map<DateRange, List<TinHeaderContainer>> groupTinsByTime(List<TinHeaderContainer> tinHeaderList)
    {
        // The TreeMap keeps groups in DateRange order; headers whose ranges compare equal share a
        // list in input order.
        java.util.Map<DateRange, List<TinHeaderContainer>> groups = new TreeMap<>();
        for (TinHeaderContainer tch : tinHeaderList
                )
        {
            DateRange dr = new DateRange(tch._header.getImageBegTime(), tch._header.getImageEndTime());
            List<TinHeaderContainer> thcList = groups.get(dr);
            if (thcList == null)
            {
                thcList = new ArrayList<>();
                groups.put(dr, thcList);
            }
            thcList.add(tch);
        }
        return groups;
    }

    /**
     * Pairs a dataset identifier with its header; _used is set by the mesh worker and by failing
     * headers in getInconsistentGridMasterHeader, and only the mesh worker's merge pass reads it.
     */
    public static class TinHeaderContainer
    {

        public ITINIdentifier _tinDataObject;
        public ITINMetaData _header;
        public boolean _used = false;

        public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header)
        {
            _tinDataObject = tinDataObject;
            _header = header;
        }

        /**
         * Orders containers by header begin time, earliest first.
         */
        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>()
        {
            @Override
            public int compare(TinHeaderContainer c1, TinHeaderContainer c2)
            {
                return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
            }
        };
    }

    public void addStatusEventListener(IStatusChangeListener newListener)
    {
        // Removing first keeps one listener from being registered twice, as judged by equals.
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener)
    {
        _statusListeners.remove(newListener);
    }

    public boolean sendStatusEvent(ICancellableEvent event)
    {
        // Each listener in turn gets the same event; the first one that leaves it cancelled ends
        // the loop and makes this return true, which the workers answer by returning null. With no
        // listeners it returns false.
        for (IStatusChangeListener listener : _statusListeners)
        {
            listener.StatusChanged(event);
            if (event.isCancelled())
            {
                return true;
            }
        }
        return false;
    }
}
