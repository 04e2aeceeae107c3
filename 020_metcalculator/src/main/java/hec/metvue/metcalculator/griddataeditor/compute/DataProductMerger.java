package hec.metvue.metcalculator.griddataeditor.compute;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.cache.WriteToCache;
import hec.metvue.metcalculator.cache.temporarydiskcache.TemporaryDiskCache;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.consumers.SpatialDataWriter;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.FillMissingData;
import hec.metvue.metcalculator.functions.implementation.processors.SelectTemporallyCoincidentTinByPriority;
import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeAverageForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.filters.AbsoluteTimeWindowTrimmer;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeTemporalStatistic;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.griddataeditor.settings.DataProductMergeSettings;
import hec.metvue.metcalculator.griddataeditor.settings.ReaderPlusShapefileSelectionFunction;
import hec.metvue.metcalculator.griddataeditor.settings.ToleranceSettingFunction;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import mil.peldaren.usace.hec.metadata.UnitUtil;

/**
 * A class that merges multiple input Data Products into a single output grid
 */
public class DataProductMerger extends GridDataProcessor {
    private final TinIO customCache;
    private final Consumer<ITINGrid> aggregateConsumer;
    private DataProductMergeSettings dataProductMergeSettings = new DataProductMergeSettings();
    private ReaderPlusShapefileSelectionFunction readerPlusShapefileSelectionFunction = new ReaderPlusShapefileSelectionFunction();
    private ToleranceSettingFunction toleranceSettingFunction = new ToleranceSettingFunction();
    private final List<DataProductProcessor> dataProductProcessors = new ArrayList<>();
    private MultiPointValueCombinationFunction coincidentDataMerger = new ComputeAverageForCoincidentPointsFromDifferentSuppliers();
    private SpatialDataWriter griddedDataWriterWrapper = null;

    /**
     * Default Constructor, using temporary disk caches and no custom cache or aggregate consumer
     */
    public DataProductMerger() {
        // Cache names are the processor name with an index appended, so every cache created gets a
        // distinct temporary disk cache.
        setCacheFactory((name, index) -> new TemporaryDiskCache(name + index));
        customCache = null;
        aggregateConsumer = null;
    }

    /**
     * Constructor to allow for custom cache and aggregate consumer
     *
     * @param customCache       A cache to be used in place of the default cache that would otherwise be created
     * @param aggregateConsumer A consumer to perform computations on Grid for each time slice before succeeding work is performed
     */
    public DataProductMerger(TinIO customCache, Consumer<ITINGrid> aggregateConsumer) {
        // With this constructor no cache factory is set, so both cache methods below must route
        // through customCache whenever it is non-null.
        this.customCache = customCache;
        this.aggregateConsumer = aggregateConsumer;
    }

    @Override
    public TinIO getCurrentCache() {
        if (customCache != null) {
            return customCache;
        }
        return super.getCurrentCache();
    }

    /**
     * Get an operation block to compute the data product merge from the cached data of each data product, adding
     * custom function steps as specified
     *
     * @param additionalConsumer Any additional consumer to be attached to the compute chain, added following the compute of merged data
     * @param additionalFunction Any additional function to be attached to the compute chain, added following the compute of merged data
     * @return The settings for merging Data Products as an {@link OperationBlock}
     * @see #getProcessingOperationBlock()
     */
    public OperationBlock getMergeDataProductsBlock(TinConsumer additionalConsumer, MetCalculatorFunction additionalFunction) {
        List<MetCalculatorFunction> functions = new ArrayList<>();
        // The load blocks only read each product's existing cache, so each processor must already
        // have been computed; logging is turned off for these wrapper blocks.
        functions.add(getProcessingOperationBlock(dataProductProcessor -> new OperationBlock("Load Data For Product: " + dataProductProcessor.getName(), Collections.singletonList(dataProductProcessor.getCurrentCache())) {
            @Override
            public boolean isLoggable() {
                return false;
            }
        }));
        addConsumers(additionalConsumer, additionalFunction, functions);
        return new OperationBlock("Merging Data Products", functions);
    }

    public void addConsumers(TinConsumer additionalConsumer, MetCalculatorFunction additionalFunction, List<MetCalculatorFunction> functions) {
        if (additionalFunction != null) {
            functions.add(additionalFunction);
        }
        // The cache writer follows any additional function, so the cache stores that function's
        // output, and the additional consumer sees the data after caching.
        functions.add(getNewCache(getName()));
        if (additionalConsumer != null) {
            functions.add(additionalConsumer);
        }
        addAggregationFunctions(functions);
    }

    private void addAggregationFunctions(List<MetCalculatorFunction> functions) {
        if (aggregateConsumer != null) {
            final ITINGrid.COINCIDENTPOINTACTION cpa;
            // Cumulative data is summed across time when aggregated, while every other data type
            // is averaged.
            if (DssDataType.PER_CUM.equals(getDataProcessingSettings().getDataType())) {
                cpa = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
            } else {
                cpa = ITINGrid.COINCIDENTPOINTACTION.Average;
            }
            // The statistic, the unit conversion and the consumer run in this order after the
            // cache write, so the aggregate consumer receives data in the output units.
            functions.add(functions.size(), new ComputeTemporalStatistic(cpa) {
                @Override
                public boolean isLoggable() {
                    return false;
                }
            });
            functions.add(functions.size(), new ConvertTinZUnits(getDataProcessingSettings().getUnits()) {
                @Override
                public boolean isLoggable() {
                    return false;
                }
            });
            functions.add(functions.size(), new TinConsumer() {
                @Override
                public void putTin(ITINGrid tin) {
                    aggregateConsumer.accept(tin);
                }

                @Override
                public boolean isLoggable() {
                    return false;
                }
            });
        }
    }

    @Override
    public TinConsumer getNewCache(String name) {
        if (customCache != null) {
            return new WriteToCache(customCache);
        } else {
            return super.getNewCache(name);
        }
    }

    @Override
    public boolean hasCachedData() {
        if (customCache != null) {
            return customCache.hasCachedData();
        } else {
            return super.hasCachedData();
        }
    }

    @Override
    public String getName() {
        // The fully qualified class name serves as the cache name, so every merger instance shares
        // the same base name.
        return DataProductMerger.class.getName();
    }

    /**
     * Get the operation block that performs the data merge processing
     *
     * @return The operation block that performs the data merge processing
     */
    public OperationBlock getProcessingOperationBlock() {
        return getProcessingOperationBlock(DataProductProcessor::getOperationBlock);
    }

    private OperationBlock getProcessingOperationBlock(Function<DataProductProcessor, OperationBlock> operationBlockFunction) {
        OperationBlock retval = new OperationBlock("MergeBlock");
        Map<String, Integer> priorityMap = new HashMap<>();
        for (Map.Entry<Integer, List<String>> entry : dataProductMergeSettings.getPriorityGroups().entrySet()) {
            List<MetCalculatorFunction> functions = new ArrayList<>();
            for (String dataProductName : entry.getValue()) {
                addBlockForThisDataProduct(functions, dataProductName, operationBlockFunction);
            }
            // The same coincidentDataMerger instance is shared by every priority group.
            functions.add(coincidentDataMerger);
            String blockName = ("Priority " + entry.getKey()) + " Data Group (" + String.join(", ", entry.getValue()) + ")";
            retval.getFunctions().add(new OperationBlock(blockName, functions));
            // The block name is the key the prioritizer uses to rank groups, so the name format
            // must stay in step with unpackPriorityMap when reading.
            priorityMap.put(blockName, entry.getKey());
        }
        SelectTemporallyCoincidentTinByPriority prioritizer = new SelectTemporallyCoincidentTinByPriority();
        prioritizer.setPriorityMap(priorityMap);
        retval.getFunctions().add(prioritizer);

        retval.getFunctions().add(getFillTemporalGaps());

        //Temporal transformation is at the Data Product level, but FillTemporalGaps is higher level, so we need to
        //operate on the output of the FillTemporalGaps.
        dataProductProcessors.stream().findFirst().ifPresent(f -> retval.getFunctions().add(f.getDataProcessingSettings().getTemporalTransformation()));

        retval.getFunctions().add(getFillMissingData());
        retval.getFunctions().add(new SetParameterName(getDataProcessingSettings().getParameter()));

        if (getGridWriterWrapper() != null) {
            // When a writer is set it is added here as well as in getFullOperationBlock, so the
            // full block ends up holding the writer twice.
            retval.getFunctions().add(getGridWriterWrapper());
        }
        return retval;
    }

    /**
     * Get the settings class for the final step of the merge (filling missing data by interpolation or other schemes)
     *
     * @return The settings class for the final step of the merge
     */
    public FillMissingData getFillMissingData() {
        return dataProductMergeSettings.getFillMissingData(getDataProcessingSettings().getUnits());
    }

    /**
     * Get the settings class for the processor to fill temporal gaps in the grid data
     *
     * @return The settings class for the processor to fill Fill Temporal Gaps in the grid data
     */
    public FillTemporalGaps getFillTemporalGaps() {
        FillTemporalGaps fillTemporalGaps = dataProductMergeSettings.getFillTemporalGaps(getDataProcessingSettings());
        fillTemporalGaps.setApplicableDateRange(getDataProcessingSettings().getDateRange());
        // Instantaneous values always leave gaps missing, overriding whatever filling option the
        // merge settings hold.
        if (DssDataType.INST_VAL.equals(getDataProcessingSettings().getDataType())) {
            fillTemporalGaps.setMissingDataFillingOption(FillTemporalGaps.MissingDataFillingOptions.LEAVE_MISSING);
        }
        return fillTemporalGaps;
    }

    /**
     * Get the operation block with all functions for the grid data editor, including the shapefile selection and
     * tolerance settings
     *
     * @return The operation block with all functions for the grid data editor
     * @see #getProcessingOperationBlock()
     */
    public OperationBlock getFullOperationBlock() {
        OperationBlock retval = getProcessingOperationBlock();
        retval.getFunctions().add(readerPlusShapefileSelectionFunction);
        retval.getFunctions().add(toleranceSettingFunction);
        if (getGridWriterWrapper() != null) {
            retval.getFunctions().add(getGridWriterWrapper());
        }
        return retval;
    }

    void addBlockForThisDataProduct(List<MetCalculatorFunction> functions, String dataProductName, Function<DataProductProcessor, OperationBlock> operationBlockFunction) {
        boolean foundProduct = false;
        // Every processor whose supplier name matches is added, so duplicate names put more than
        // one block into the same group; the exception is raised only when none match.
        for (DataProductProcessor productProcessor : dataProductProcessors) {
            String productName;
            productName = productProcessor.getSupplier().getTinSupplierName();
            if (dataProductName.equals(productName)) {
                // The merger's date range, data type and time step are pushed into each matching
                // processor before its block is built, so the merger's settings win over whatever
                // the processor held.
                productProcessor.getDataProcessingSettings().setDateRange(getDataProcessingSettings().getDateRange());
                productProcessor.getDataProcessingSettings().setDataType(getDataProcessingSettings().getDataType());
                productProcessor.getDataProcessingSettings().setTimeStep(getDataProcessingSettings().getTimeStep());
                functions.add(operationBlockFunction.apply(productProcessor));
                foundProduct = true;
            }
        }
        if (!foundProduct) {
            throw new IllegalArgumentException("Unable to find processor for data product: " + dataProductName);
        }
    }

    public SpatialDataWriter getGridWriterWrapper() {
        return griddedDataWriterWrapper;
    }

    public void setGriddedDataWriterWrapper(SpatialDataWriter griddedDataWriterWrapper) {
        this.griddedDataWriterWrapper = griddedDataWriterWrapper;
    }

    public DataProductMergeSettings getDataProductMergeSettings() {
        return dataProductMergeSettings;
    }

    public void setDataProductMergeSettings(DataProductMergeSettings dataProductMergeSettings) {
        this.dataProductMergeSettings = dataProductMergeSettings;
    }

    /**
     * Parse the data product merge settings from file
     *
     * @param file Path of file to read
     * @throws FileNotFoundException If the file wasn't found
     */
    public void parseFromFile(File file) throws FileNotFoundException {
        MetCalculatorReadWrite reader = new MetCalculatorReadWrite();
        // A failed read leaves the current settings untouched; only a successful read resets them
        // through parse. The FileReader is never closed here.
        if (reader.read(new FileReader(file), file.getAbsolutePath())) {
            parse(reader.getOperationBlocks());
        }
    }

    /**
     * Save the parsed Data Product Merger settings to file
     *
     * @param file Path and filename of file to save
     * @throws IOException If write fails
     */
    public void saveToFile(File file) throws IOException {
        MetCalculatorReadWrite writer = new MetCalculatorReadWrite();
        // The full block is written so that the shapefile selection, tolerance and writer entries
        // are round-tripped by parse.
        writer.getOperationBlocks().add(getFullOperationBlock());
        try (FileWriter fileWriter = new FileWriter(file)) {
            writer.write(fileWriter, file.getAbsolutePath());
        }
    }

    public void parse(List<OperationBlock> blocks) {
        // Reset the merge settings
        dataProductMergeSettings = new DataProductMergeSettings();

        // The data-product merge settings are reset before this size check, so invalid input still
        // discards the previous settings.
        if (blocks.size() != 1) {
            throw new IllegalArgumentException("Must be exactly one root operation block to parse Gridded Data Product Merger.");
        }
        dataProductProcessors.clear();
        // parse the root block -- it should be a DataProductMerger
        readFromOperationBlock(blocks.get(0));

        // parse the blocks from this root block
        // the OperationBlocks hold the data products of each priority group; the other entries hold
        // the priority selection, shapefile selection, tolerance and writer settings

        List<MetCalculatorFunction> functions = blocks.get(0).getFunctions();

        // find the indexes of the entries by their class, so their order does not matter
        int selectTemporallyCoincidentTinIndex = -1;
        int shapefileContainerFunctionIndex = -1;
        int toleranceSettingFunctionIndex = -1;
        int griddedDataWriterWrapperTinIndex = -1;
        // Entries are located by type rather than by position, so the saved order of the root
        // block's entries does not matter; when a type appears more than once only the last index
        // is kept.
        for (int i = 0; i < functions.size(); i++) {
            if (functions.get(i) instanceof OperationBlock) {
                OperationBlock consistentPriorityBlock = (OperationBlock) functions.get(i);
                handleSettingsFromCurrentBlock(consistentPriorityBlock);
            } else if (functions.get(i) instanceof SelectTemporallyCoincidentTinByPriority) {
                selectTemporallyCoincidentTinIndex = i;
            } else if (functions.get(i) instanceof ReaderPlusShapefileSelectionFunction) {
                shapefileContainerFunctionIndex = i;
            } else if (functions.get(i) instanceof ToleranceSettingFunction) {
                toleranceSettingFunctionIndex = i;
            } else if (functions.get(i) instanceof SpatialDataWriter) {
                griddedDataWriterWrapperTinIndex = i;
            }
        }

        handleSettingsFromBlocks(selectTemporallyCoincidentTinIndex, functions, shapefileContainerFunctionIndex, toleranceSettingFunctionIndex, griddedDataWriterWrapperTinIndex);
    }

    private void handleSettingsFromCurrentBlock(OperationBlock consistentPriorityBlock) {
        // all entries but the last each contain the settings for a data product in the same priority group;
        // a block with a single entry holds just that data product
        int endConditionIndex = consistentPriorityBlock.getFunctions().size() - 2;
        if (consistentPriorityBlock.getFunctions().size() == 1) {
            endConditionIndex = 0;
        }
        for (int j = 0; j <= endConditionIndex; j++) {
            // Processors are appended; parse clears the processor list beforehand, so earlier
            // products do not remain alongside the new ones.
            DataProductProcessor processor = new DataProductProcessor();
            processor.readFromOperationBlock((OperationBlock) consistentPriorityBlock.getFunctions().get(j));
            dataProductProcessors.add(processor);
        }
        // and each contains the settings for a coincident data merger in the last slot
        // if there is only one element in the block, then there's no coincidence in this priority, and this is a no-op
        if (consistentPriorityBlock.getFunctions().size() > 1) {
            // Every priority block is read into the one shared coincidentDataMerger field, so when
            // several blocks carry a merger the one from the last block parsed wins.
            coincidentDataMerger = (MultiPointValueCombinationFunction) consistentPriorityBlock.getFunctions().get(consistentPriorityBlock.getFunctions().size() - 1);
        }
    }

    private void handleSettingsFromBlocks(int selectTemporallyCoincidentTinIndex, List<MetCalculatorFunction> functions, int shapefileContainerFunctionIndex, int toleranceSettingFunctionIndex, int griddedDataWriterWrapperTinIndex) {
        if (!dataProductProcessors.isEmpty()) {
            // The merger's own settings are taken from the first parsed product only; the
            // remaining products are assumed to share them, and canRun checks data type and unit
            // consistency separately.
            getDataProcessingSettings().setGridDefinitionSettings(dataProductProcessors.get(0).getDataProcessingSettings().getGridDefinitionSettings());
            getDataProcessingSettings().setDateRange(dataProductProcessors.get(0).getDataProcessingSettings().getDateRange());
            getDataProcessingSettings().setDataType(dataProductProcessors.get(0).getDataProcessingSettings().getDataType());
            getDataProcessingSettings().setUnits(dataProductProcessors.get(0).getDataProcessingSettings().getUnits());
            getDataProcessingSettings().setTimeStep(dataProductProcessors.get(0).getDataProcessingSettings().getTimeStep());
            getDataProcessingSettings().setTimeZone(dataProductProcessors.get(0).getDataProcessingSettings().getTimeZone());
        }

        if (selectTemporallyCoincidentTinIndex >= 0) {
            Map<String, Integer> map = unpackPriorityMap(functions, selectTemporallyCoincidentTinIndex);
            dataProductMergeSettings.setPriorityMap(map);
        }

        if (shapefileContainerFunctionIndex >= 0) {
            readerPlusShapefileSelectionFunction = (ReaderPlusShapefileSelectionFunction) functions.get(shapefileContainerFunctionIndex);
        }

        if (toleranceSettingFunctionIndex >= 0) {
            toleranceSettingFunction = (ToleranceSettingFunction) functions.get(toleranceSettingFunctionIndex);
        }

        if (griddedDataWriterWrapperTinIndex >= 0) {
            griddedDataWriterWrapper = (SpatialDataWriter) functions.get(griddedDataWriterWrapperTinIndex);
        }

    }

    private Map<String, Integer> unpackPriorityMap(List<MetCalculatorFunction> functions, int selectTemporallyCoincidentTinIndex) {
        Map<String, Integer> map = new HashMap<>();
        Map<String, Integer> blockPriorities = ((SelectTemporallyCoincidentTinByPriority) functions.get(selectTemporallyCoincidentTinIndex)).getPriorityMap();
        for (MetCalculatorFunction function : functions) {
            if (function instanceof OperationBlock) {
                OperationBlock currentBlock = (OperationBlock) function;
                // Group priorities are keyed by the priority block's name, as built in
                // getProcessingOperationBlock, and are re-keyed here by each nested product
                // block's name. A block whose name is missing from the map gives each of its
                // products a null priority.
                Integer priority = blockPriorities.get(currentBlock.getTinSupplierName());
                for (MetCalculatorFunction f : currentBlock.getFunctions()) {
                    if (f instanceof OperationBlock) {
                        map.put(((OperationBlock) f).getTinSupplierName(), priority);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Clear all cached data for DataProductMerger and from all Data Product Processors
     */
    public void clearCachedData() {
        // Both the merger's own caches and every processor's caches are cleared.
        clearCaches();
        for (final DataProductProcessor productProcessor : dataProductProcessors) {
            productProcessor.clearCaches();
        }
    }

    public void setDataProductProcessors(List<DataProductProcessor> dataProductProcessors) {
        // The list is copied into the final field, so later changes to the caller's list do not
        // affect this merger.
        this.dataProductProcessors.clear();
        this.dataProductProcessors.addAll(dataProductProcessors);
    }

    public List<DataProductProcessor> getDataProductProcessors() {
        return dataProductProcessors;
    }

    public double getTolerance() {
        return toleranceSettingFunction.getTolerance();
    }

    public void setTolerance(double tolerance) {
        toleranceSettingFunction.setTolerance(tolerance);
    }

    public void setCoincidentDataMerger(MultiPointValueCombinationFunction merger) {
        coincidentDataMerger = merger;
    }

    public MultiPointValueCombinationFunction getCoincidentDataMerger() {
        return coincidentDataMerger;
    }

    /**
     * Check that current conditions are valid for computing data merge
     *
     * @return True if data product merge can be run, else false
     */
    public boolean canRun() {
        // A run needs at least one product and consistent inputs.
        return !dataProductProcessors.isEmpty() && areInputSettingsConsistent();
    }

    /**
     * Check DSS data type and unit consistency of data product inputs
     * @return True iff settings are consistent among data products
     */
    public boolean areInputSettingsConsistent() {
        return areInputUnitsWorkable() && areInputDssDataTypesWorkable();
    }

    /**
     * Check if Data product inputs with known DSS data type are workable for common data saving
     * @return True if data product inputs are workable for common data saving, or at least one type is missing
     */
    public boolean areInputDssDataTypesWorkable() {
        if (DssDataType.PER_CUM.equals(getDataProcessingSettings().getDataType())) {
            // A null input data type from a product counts as workable, so unknown types never
            // block a run.
            return !checkPerCumSettings();
        } else if (DssDataType.PER_AVER.equals(getDataProcessingSettings().getDataType()) ||
                DssDataType.INST_VAL.equals(getDataProcessingSettings().getDataType())) {
            return !checkPerAverInstValueSettings();
        } else {
            return true;
        }
    }

    private boolean checkPerAverInstValueSettings() {
        for (final DataProductProcessor productProcessor : dataProductProcessors) {
            if (productProcessor.getInputDataType() != null &&
                    (!DssDataType.PER_AVER.equals(productProcessor.getInputDataType()) &&
                            !DssDataType.INST_VAL.equals(productProcessor.getInputDataType()))) {
                return true;
            }
        }
        return false;
    }

    private boolean checkPerCumSettings() {
        for (final DataProductProcessor productProcessor : dataProductProcessors) {
            if (productProcessor.getInputDataType() != null &&
                    (!DssDataType.PER_CUM.equals(productProcessor.getInputDataType()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check units conversion consistency of data product inputs
     * @return True if data product inputs have units that can be converted workably, false otherwise
     */
    public boolean areInputUnitsWorkable() {
        for (final DataProductProcessor productProcessor : dataProductProcessors) {
            // When either unit is null the check passes for that product.
            if (productProcessor.getInputUnits() != null && getDataProcessingSettings().getUnits() != null &&
                    !UnitUtil.canConvertBetweenUnits(productProcessor.getInputUnits(), getDataProcessingSettings().getUnits())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Write the data in the current cache with the grid writer
     */
    public void storeCurrentCache() {
        List<MetCalculatorFunction> functions = new ArrayList<>();
        functions.add(getCurrentCache());
        // If no writer is set, a null entry is passed to the compute chain.
        functions.add(getGridWriterWrapper());
        MetCalculatorComputeUtils.computeFunctions(functions);
    }

    /**
     *  Get the min and max rectangle for input data with the input Coordinate conversion
     *  Will set the min max box rect to a new min max box
     *  If computeTask is non-null, it should be run as an Ask task
     * @param coordinateConversion Coordinate conversion for which to get the input data's min and max extents
     * @param minMaxBox MinMaxBox object to set the rect to
     * @return The computeTask to process the input data, or null if all extents were already known
     */
    public ComputeTask getMinMaxBoxFromInputData(final ICoordinateConversion coordinateConversion,final MinMaxBox minMaxBox) {
        // The box is reset first so that extents from an earlier call do not carry over.
        minMaxBox.setRect(new MinMaxBox());
        final List<MetCalculatorFunction> functions = new ArrayList<>();
        for (final DataProductProcessor productProcessor : dataProductProcessors) {
            final DataProductSupplier supplier = productProcessor.getSupplier();
            // Known grid extents skip reading the data: the min and max corners are converted
            // through lat/lon into the target projection.
            if (supplier.getGridDefinition() != null && supplier.getCoordinateConversion() != null) {
                //extents were found, just use those
                ILatLonPoint point = supplier.getCoordinateConversion().XYToLL(supplier.getGridDefinition().getExtents().min().getX(),supplier.getGridDefinition().getExtents().min().getY());
                minMaxBox.include(coordinateConversion.LLToXY(point.getLon(),point.getLat()));
                point = supplier.getCoordinateConversion().XYToLL(supplier.getGridDefinition().getExtents().max().getX(),supplier.getGridDefinition().getExtents().max().getY());
                minMaxBox.include(coordinateConversion.LLToXY(point.getLon(),point.getLat()));
            } else {
                //for data without extents, need to get the min and max box from the tins
                functions.add(supplier);
                AbsoluteTimeWindowTrimmer trimmer = new AbsoluteTimeWindowTrimmer();
                trimmer.setDateRange(getDataProcessingSettings().getDateRange());
                // Each supplier without extents is followed by its own trimmer, so only tins
                // within the merge date range widen the box.
                functions.add(trimmer);
            }
        }
        // Null means the box is already complete and there is nothing to run.
        if (functions.isEmpty()) {
            //no need to query all the tins
            return null;
        }
        //these are tins... get the minmax box from them
        TinConsumer myConsumer = tin -> {
            // All four corners are projected, because a range that is rectangular in storage
            // coordinates may not stay rectangular after conversion, and the opposite corners
            // alone could miss the true extent.
            if (tin instanceof ITRNGrid) {
                ITRNMetaData trnMetaData = (ITRNMetaData) tin.getTINMetaData();
                ILatLonPoint latLonPoint = trnMetaData.getStorageToLLConverter().XYToLL(trnMetaData.getXYRange().min().getX(),trnMetaData.getXYRange().min().getY());
                minMaxBox.include(coordinateConversion.LLToXY(latLonPoint.getLon(),latLonPoint.getLat()));
                latLonPoint = trnMetaData.getStorageToLLConverter().XYToLL(trnMetaData.getXYRange().max().getX(),trnMetaData.getXYRange().max().getY());
                minMaxBox.include(coordinateConversion.LLToXY(latLonPoint.getLon(),latLonPoint.getLat()));

                latLonPoint = trnMetaData.getStorageToLLConverter().XYToLL(trnMetaData.getXYRange().min().getX(),trnMetaData.getXYRange().max().getY());
                minMaxBox.include(coordinateConversion.LLToXY(latLonPoint.getLon(),latLonPoint.getLat()));
                latLonPoint = trnMetaData.getStorageToLLConverter().XYToLL(trnMetaData.getXYRange().max().getX(),trnMetaData.getXYRange().min().getY());
                minMaxBox.include(coordinateConversion.LLToXY(latLonPoint.getLon(),latLonPoint.getLat()));
            } else {
                // For tins other than TRN grids, every point is included individually.
                tin.getTinPoints().forEach(tinPoint -> minMaxBox.include(coordinateConversion.LLToXY(tinPoint.getLon(),tinPoint.getLat())));
            }
        };
        functions.add(myConsumer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions,"Computing Extents of Data");
    }

    public ReaderPlusShapefileSelectionFunction getShapfileSelectionFunction() {
        return readerPlusShapefileSelectionFunction;
    }
}
