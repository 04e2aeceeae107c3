/*
 * Loadable MetCalculator function that gathers every TIN a supplier offers and turns them into
 * computation identifiers. It then builds one aggregated TIN grid for a map window's settings.
 * operate switches the window's provider manager to the MetCalculator provider and hands it the
 * identifiers. It then reads a single identifier directly or aggregates many, per parameter
 * through MultiParameterTinGridFactory when possible, and stores the grid and display units on the
 * settings. Supplied TINs pass through a supplier-side cache whose references are released when
 * operate ends. An instance must be set up by the two-argument constructor or by load before
 * operate or write runs; write stores the names that load reads.
 */
package hec.metvue.nb.ui.metcalculator;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.base.tin.spatialUtil.TinReloadDataConsumer;
import hec.metvue.gui.prefs.workspace.TinProviderManager;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.cache.SupplySideTinCache;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformUtilities;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.multiparametertin.MultiParameterTinGridFactory;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.logging.Level;

public class TinGridGetterFunction implements TransparentMultiTinFunction, LoadableFunction {

    /**
     * Named after the settings' descriptive name; reset with fresh cache and consumers before each
     * multi-TIN aggregation.
     */
    private AddTin tinAggregator;
    private IMapPanelSettings settings;
    /**
     * Called at each aggregation, not once, so the editor's current edit listener consumer is
     * fetched then; after load it yields null, which the adapter tolerates.
     */
    private Supplier<TinConsumer> additionalApplicationConsumers;
    /**
     * Leaves every field null; create uses it, and load must follow before the instance is used.
     */
    public TinGridGetterFunction() {
    }

    public TinGridGetterFunction(IMapPanelSettings settings, MapPanel mapPanel) {
        this.settings = settings;
        tinAggregator = new AddTin(settings.getDescriptiveName());
        // The editor is fetched now, but getEditListenerConsumer runs on each get.
        additionalApplicationConsumers = mapPanel.getTimeBasedTinEditor()::getEditListenerConsumer;
    }

    public LoadableFunction create() {
        return new TinGridGetterFunction();
    }

    /**
     * Expects the "mapPanelName" and "sessionName" keys that write produces.
     * additionalApplicationConsumers supplies no consumer on this path.
     */
    public boolean load(JsonObject object) {
        String mapPanelName = object.get("mapPanelName").getAsString();
        String sessionName = object.get("sessionName").getAsString();
        this.settings = SessionAndMapPanelHelpers.findAssociatedMapPanelSettings(sessionName, mapPanelName);
        tinAggregator = new AddTin(settings.getDescriptiveName());
        // Without a map panel there is no editor, so the adapter receives null and forwards
        // nothing.
        additionalApplicationConsumers = () -> null;
        return true;
    }

    public void write(JsonWriter writer) throws IOException {
        // Writes the window name and its parent session's name, the same pair load reads back.
        writer.name("mapPanelName").value(settings.getName());
        writer.name("sessionName").value(settings.getParent().getName());
    }

    /**
     * Lets the aggregator forward reloaded TINs and writer closing to the application consumer,
     * doing nothing for either when that consumer is null.
     */
    private class TinConsumerToTinReloadDataConsumerAdapter implements TinReloadDataConsumer {

        private final TinConsumer consumer;

        public TinConsumerToTinReloadDataConsumerAdapter(TinConsumer consumer) {
            this.consumer = consumer;
        }

        public void putTin(ITINGrid tin) {
            if (consumer != null) {
                consumer.putTin(tin);
            }
        }

        public void closeWriter() {
            if (consumer != null) {
                consumer.closeWriters();
            }
        }

    }

    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        log("Computing Aggregate TIN", id);
        try {
            // Activating this provider first makes get(0) below return the MetCalculator read
            // settings that receive the identifiers; any failure aborts operate as an unchecked
            // exception.
            settings.getTinProviderManager().setActiveReadProvider("MetCalculatorProvider");
        } catch (Exception ex) {
            throw new RuntimeException(ex);

        }
        MySupplierSideCache mySupplierCache = new MySupplierSideCache(new TinSupplier() {
            @Override
            public List<ITINIdentifier> getAvailableTins() {
                return supplier.getAvailableTins();
            }

            @Override
            public ITINGrid getTin(ITINIdentifier id) {
                try {
                    // Each TIN read through the cache is first passed to cloneTinForTransform with
                    // the identifier's timespan; checked exceptions are rethrown unchecked.
                    return TemporalTransformUtilities.cloneTinForTransform(supplier.getTin(id), id.getTinTimespan());
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }

        });

        List<MetCalculatorComputationIdentifier> dataObjectsToProcess = new ArrayList<>();
        // One computation identifier per available TIN, all reading through the same cache.
        supplier.getAvailableTins().forEach(tin -> dataObjectsToProcess.add(new MetCalculatorComputationIdentifier(mySupplierCache, tin)));

        // hand the identifiers to the active MetCalculator read settings
        settings.getTinProviderManager().getActiveReadSettingsProviders().get(0).setResultantDataObjects(dataObjectsToProcess, false);
        ReadConstraints readConstraints = new ReadConstraints();
        ITINGrid myTinGrid = null;
        // Stays false, so setTinGrid below is never asked to force an update.
        boolean force = false;
        try {
            // A single identifier is read directly with header and data flags set, skipping the
            // aggregator entirely.
            if (dataObjectsToProcess.size() == 1) {
                TinReadOptions options = TINFactory.getTinReadOptions(settings.getDescriptiveName(), null, true, true, readConstraints);
                myTinGrid = TINFactory.readTINObject(options, dataObjectsToProcess.get(0), myTinGrid, null, new AtomicBoolean(false));

            } else {
                ITINProviderReadSettings.AggregationType aggregationType = ITINProviderReadSettings.AggregationType.Both;
                boolean useCachedSpatialTinsIfAvailable = true;
                Map<String, List<ITINIdentifier>> dataMaps = organizeGroupParameterData(dataObjectsToProcess, readConstraints);
                // Per-parameter combination is used only when grouping found at least two data
                // types and the factory supports that set. For example, two types with one TIN
                // each per time step give two keys. Otherwise every identifier is aggregated
                // together.
                if (dataMaps.size() > 1 && MultiParameterTinGridFactory.isParameterCombinationSupported(dataMaps.keySet())) {
                    ITINGrid finalMyTinGrid = myTinGrid;
                    // The callback resets the aggregator before aggregating each parameter's list,
                    // with no dynamic time window cache consumer; finalMyTinGrid is the null
                    // starting grid captured for the lambda.
                    myTinGrid = MultiParameterTinGridFactory.getCombinedParameterTin(dataMaps, objectList -> {
                        try {
                            tinAggregator.resetAnimationCache(null, new TinConsumerToTinReloadDataConsumerAdapter(additionalApplicationConsumers.get()));
                            return performAggregation(objectList, readConstraints, finalMyTinGrid, aggregationType, useCachedSpatialTinsIfAvailable);
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    });

                } else {
                    // Unlike the per-parameter path, this single aggregation feeds the settings'
                    // dynamic time window cache consumer.
                    tinAggregator.resetAnimationCache(TinProviderManager.getDynamicTimeWindowCacheConsumer(settings),
                            new TinConsumerToTinReloadDataConsumerAdapter(additionalApplicationConsumers.get()));
                    myTinGrid = performAggregation(dataObjectsToProcess, readConstraints, myTinGrid, aggregationType, useCachedSpatialTinsIfAvailable);
                }
            }
            // Units are reconciled with the preferred display units before the grid is stored, and
            // the result becomes the new preference.
            String units = TinProviderManager.updateUnitsForTin(myTinGrid, settings.getPreferredDisplayUnits(), settings);
            settings.setPreferredDisplayUnits(units);

            // The last argument is true only when a grid was produced.
            settings.getTinProviderManager().setTinGrid(myTinGrid, force, myTinGrid != null);

        } catch (Exception exception) {
            // Read and aggregation failures are logged as severe, not rethrown; the returned list
            // then holds whatever grid had been reached, possibly null.
            MetVueLogger.log(TinProviderManager.class.getName(), settings.getDescriptiveName(), Level.SEVERE, exception.getMessage(), exception);
        } finally {
            // Runs whether or not the computation succeeded, so cached TINs are released on every
            // exit path.
            mySupplierCache.releaseReferences();
            if (Debug.DEBUGBUILD()) {
                MetVueLogger.log(TinProviderManager.class.getName(), settings.getDescriptiveName(), Level.FINEST, "In TinGridGetter.run() thread. Finally Block." + new Date());
            }
        }
        // Always a one-element list; its element may be null.
        return Collections.singletonList(myTinGrid);
    }

    /**
     * Create a map of the dataObjects that will need to be combined, grouped by data type.
     * @param dataObjectsToProcess the list of TINIdentifiers to be 
     * combined
     * @param readConstraints the limits for the TINData to be loaded 
     * @return a formatted map containing the TINIdentifiers that can be aggregated. 
     * Empty map if no TINs could be aggregated. 
     */
    private Map<String, List<ITINIdentifier>> organizeGroupParameterData(List<? extends ITINIdentifier> dataObjectsToProcess, ReadConstraints readConstraints) {
        Map<String, List<ITINIdentifier>> retval = new LinkedHashMap<>();
        // TreeMap keeps time steps in DateRange order and collects identifiers that share a
        // timespan.
        Map<DateRange, List<ITINIdentifier>> dates = new TreeMap<>();
        dataObjectsToProcess.forEach(id -> {
            DateRange dateRange = id.getTinTimespan();
            dates.computeIfAbsent(dateRange, dr -> new ArrayList<>()).add(id);
        });

        // make sure every time step has data in each parameter
        List<ITINIdentifier> idSet = dates.values().iterator().next();
        // When the first time step holds one identifier, nothing is grouped and the empty map
        // sends operate to a single combined aggregation. For example, three hourly TINs, one per
        // hour, give groups of size 1.
        if (idSet.size() > 1) {
            for (List<ITINIdentifier> ids : dates.values()) {
                if (ids.size() != idSet.size()) {
                    // only data with the same number of tins in each time window can be grouped
                    return retval;
                }
            }
            // sort each time step's identifiers into a consistent order
            dates.values().forEach(list -> {
                // One sort rule for every step lets index i below match identifiers across time
                // steps.
                list.sort(Comparator.comparing(Object::toString));
            });
            List<String> parameterNames = new ArrayList<>();
            for (ITINIdentifier id : idSet) {
                // Both read flags are false, so only headers are needed to learn each identifier's
                // data type.
                TinReadOptions options = TINFactory.getTinReadOptions(settings.getDescriptiveName(), null, false, false, readConstraints);
                ITINMetaData header = TINFactory.readTINHeader(options, id, new ArrayList<>());
                if (header != null) {
                    // Identifiers whose header is null are skipped, which leaves retval smaller
                    // than idSet.
                    retval.computeIfAbsent(header.getDataType(), (parameter) -> new ArrayList<>()).add(id);
                    parameterNames.add(header.getDataType());
                }

            }
            // Grouping proceeds only when each identifier of the first step has its own data type.
            // Types A and B for two identifiers give two keys and proceed. Two identifiers of type
            // A share one key, so the map is discarded.
            if (retval.size() == idSet.size()) {
                // verify that has the same group of TINIdentifiers for the rest of the dates
                for (List<ITINIdentifier> ids : dates.values()) {
                    // parameterNames.get(i) is the data type at index i of the first step, so the
                    // i-th identifier of each later step joins that type's list; the first step's
                    // own identifiers are skipped since they were already added.
                    if (parameterNames.size() == ids.size()) {
                        for (int i = 0; i < ids.size(); i++) {
                            if (!idSet.contains(ids.get(i))) {                                
                                retval.get(parameterNames.get(i)).add(ids.get(i));
                            }
                        }
                    } else {
                        retval = new LinkedHashMap<>();
                    }
                }
            } else {
                retval = new LinkedHashMap<>();
            }
        }

        return retval;
    }

    private ITINGrid performAggregation(List<? extends ITINIdentifier> dataObjectsToProcess, ReadConstraints readConstraints, ITINGrid myTinGrid, ITINProviderReadSettings.AggregationType aggregationType, boolean useCachedSpatialTinsIfAvailable) throws Exception {

        if (null == aggregationType) {
            MetVueLogger.log(TinProviderManager.class.getName(), settings.getDescriptiveName(), Level.SEVERE, String.format("In TinGridGetter.run() thread. Don't yet support aggregation type of %s", aggregationType.name()));
        } else {
            // operate always passes Both. Each case combines with Union in the workstation unit
            // system and uses the map's coordinate converter.
            switch (aggregationType) {
                case Spatial:
                    myTinGrid = tinAggregator.addTinFilesSpatially(dataObjectsToProcess.toArray(new ITINIdentifier[0]), WorkstationManager.getWorkstationManager().getUnitSystem(), true, true, AddTin.TRNCombineOption.Union, readConstraints, settings.getMapProjectionCoordinateConverter(), useCachedSpatialTinsIfAvailable);
                    break;
                case Temporal:
                    myTinGrid = tinAggregator.addTinFilesTemporally(dataObjectsToProcess.toArray(new ITINIdentifier[0]), null, WorkstationManager.getWorkstationManager().getUnitSystem(), true, true, AddTin.TRNCombineOption.Union, readConstraints, settings.getMapProjectionCoordinateConverter(), settings.getAggregationOptions());
                    break;
                case Both:
                    myTinGrid = tinAggregator.addTinFilesSpatiallyAndTemporally(dataObjectsToProcess.toArray(new ITINIdentifier[0]), WorkstationManager.getWorkstationManager().getUnitSystem(), true, true, AddTin.TRNCombineOption.Union, readConstraints, settings.getMapProjectionCoordinateConverter(), settings.getAggregationOptions(), useCachedSpatialTinsIfAvailable);
                    break;
                default:
                    MetVueLogger.log(TinProviderManager.class.getName(), settings.getDescriptiveName(), Level.SEVERE, String.format("In TinGridGetter.run() thread. Don't yet support aggregation type of %s", aggregationType.name()));
            }
        }
        return myTinGrid;
    }

    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        List<ITINIdentifier> retval = new ArrayList<>();
        // The function reports one output spanning the supplier's whole available date range, and
        // that list is what the cache is built with.
        retval.add(new DateRangeIdentifier(supplier.getAvailableDateRange()));
        return retval;
    }

    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // Every available TIN is required for any requested output, whatever the id.
        return supplier.getAvailableTins();
    }

    @Override
    public String getName() {
        return "MetCalculator Map Window Aggregator";
    }

    /**
     * Wraps the cloning supplier with this function and its single date-range identifier, and
     * tracks which ids have already been requested.
     */
    private class MySupplierSideCache extends SupplySideTinCache {

        private final Set<ITINIdentifier> usedIds = new HashSet<>();

        public MySupplierSideCache(TinSupplier supplier) {
            super(supplier, TinGridGetterFunction.this, TinGridGetterFunction.this.getAvailableTins(supplier));
        }

        /**
         * True on the first request for an id and false for repeats. For example, requests A, B, A
         * give true, true, false.
         */
        protected boolean isUsedInLaterRequests(ITINIdentifier id) {
            boolean retval = usedIds.contains(id) == false;
            if (retval) {
                // only the first request for an id counts
                usedIds.add(id);
            }
            return retval;
        }
    }
}
