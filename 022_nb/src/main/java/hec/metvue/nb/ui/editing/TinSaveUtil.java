/*
 * Builds ordered chains of MetCalculator functions that read the TINs behind a TimeBasedTinEditor,
 * reshape them and write the result. Each chain starts with a TIN supplier, then may add Z-unit
 * conversion, the editor's edit steps, a temporal shift, a temporal transformation or a
 * projection, and most end with a TinProviderWriter or another consumer. The order matters: the
 * supplier must come first so later steps have data, and the writer or consumer goes last. A
 * finished list is either wrapped into a ComputeTask by
 * MetCalculatorComputeUtils.getFunctionAskTask and returned, or run at once behind a
 * ProgressDialog over the main window. Spatial merging of a single aggregating read provider is
 * inserted by wrapping the supplier and an averaging step into one handler.
 */
package hec.metvue.nb.ui.editing;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.base.tin.util.ProjectionObject;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.functions.implementation.consumers.TinProviderWriter;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.metcalculator.functions.implementation.processors.AverageTemporallyCoincidentTins;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeInstantaneousData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformationSet;
import hec.metvue.metcalculator.functions.implementation.suppliers.TinProviderSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.openide.windows.WindowManager;

import rma.util.RMAConst;

/**
 * Utility methods for saving.
 *
 */
public class TinSaveUtil {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private TinSaveUtil() {
    }

    /**
     * Saves the aggregate TINs.
     */
    public static void saveAggregateTin(TimeBasedTinEditor editor, WriteObject writeObject,
                                        WriteConstraints writeConstraints, LogSourceIdentifier source) {
        // Only this step guards against null constraints, which keeps the getTemporalShift call on
        // the next line from failing when the caller passes none.
        writeConstraints = getWriteConstraints(writeConstraints, source);
        List<MetCalculatorFunction> functions = getAggregateComputeFunction(editor, writeConstraints.getTemporalShift());
        // The writer gets the WriteObject as its target and no identifier list, unlike the
        // overload below, which passes identifiers and no WriteObject.
        TinProviderWriter writer = new TinProviderWriter(writeObject, writeConstraints
                , null, null, null);
        functions.add(writer);
        runCompute(functions, "Save Aggregate TIN");
    }

    /**
     * Turns the function list into a task and shows a progress dialog for it over the main window,
     * using the title both for the task and for the dialog.
     */
    private static void runCompute(List<MetCalculatorFunction> functions, String title) {
        ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true,
                MetCalculatorComputeUtils.getFunctionAskTask(functions, title));
        // Placement and title are set before setVisible, so the dialog appears already centred on
        // the main window with its caption.
        dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        dlg.setTitle(title);
        dlg.setVisible(true);
    }

    /**
     * Returns the compute task to save the aggregate TINs.
     */
    public static ComputeTask saveAggregateTin(TimeBasedTinEditor editor, ITINIdentifier[] dataObjectsToWrite,
                                               WriteConstraints writeConstraints, LogSourceIdentifier source) {
        writeConstraints = getWriteConstraints(writeConstraints, source);
        List<MetCalculatorFunction> functions = getAggregateComputeFunction(editor, writeConstraints.getTemporalShift());
        TinProviderWriter writer = new TinProviderWriter(null, writeConstraints, dataObjectsToWrite
                , null, null);
        functions.add(writer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Aggregate TIN");
    }

    /**
     * Starts from the editor's edited-TIN supplier and adds a shift step only when the shift is
     * non-null with a non-zero amount; a 0-second shift adds nothing. The list is a new ArrayList,
     * so callers can append a writer to it.
     */
    private static List<MetCalculatorFunction> getAggregateComputeFunction(TimeBasedTinEditor editor, TimeStep shift) {
        List<MetCalculatorFunction> functions = new ArrayList();
        functions.add(editor.getEdittedTinSupplier());
        if (shift != null && shift.getAmount() != 0) {
            ShiftTinTemporally shiftTemporally = new ShiftTinTemporally();
            shiftTemporally.setShiftTimeStep(shift);
            functions.add(shiftTemporally);
        }
        return functions;
    }

    /**
     * Without a TIN grid on the map panel there is nothing to compute, so an empty list is
     * returned.
     */
    public static List<MetCalculatorFunction> getMetCalculatorFunctionsForCurrentEdit(MapPanel mapPanel) {
        if (mapPanel.getTinGrid() == null) {
            return new ArrayList();
        }
        // Read options come from the panel's descriptive name, the grid's Z units and the read
        // constraint of the active read-settings provider.
        TinReadOptions readOptions = TINFactory.getTinReadOptions(mapPanel.getMapPanelSettings().getDescriptiveName(), mapPanel.getTinGrid().getGridZUnits(),
                true, true,
                mapPanel.getMapPanelSettings().getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
        // The 0-second shift keeps a shift step out of the chain.
        return getDisaggregateComputeFunction(mapPanel.getTimeBasedTinEditor(),
                new TimeStep(TimeUtil.TimeUnit.SECONDS, 0), readOptions);
    }

    /**
     * Builds the chain around the editor's edit functions by inserting at index 0 twice. With
     * edits [E1, E2] and a non-zero shift, the result is [supplier, ConvertTinZUnits, E1, E2,
     * shift].
     */
    public static List<MetCalculatorFunction> getDisaggregateComputeFunction(TimeBasedTinEditor<?> editor,
                                                                             TimeStep shift, TinReadOptions readOptions) {
        TinSupplier supplier = getTinProviderSupplierAndSpatialMergingIfNecessary(editor, readOptions);
        List<MetCalculatorFunction> functions = editor.getEditFunctions();
        // Inserted before the supplier is pushed to index 0, so it ends up second and converts
        // supplied TINs to the map grid's Z units before any edit step runs.
        functions.add(0, new ConvertTinZUnits(editor.getMapPanel().getTinGrid().getGridZUnits()));
        functions.add(0, supplier);
        if (shift != null && shift.getAmount() != 0) {
            ShiftTinTemporally shiftTemporally = new ShiftTinTemporally();
            shiftTemporally.setShiftTimeStep(shift);
            functions.add(shiftTemporally);
        }
        return functions;
    }

    /**
     * The writer draws its storage objects from the write settings' discrete TIN storage object
     * method, passed as a method reference.
     */
    public static ComputeTask getTemporalTransformation(TimeBasedTinEditor<?> editor,
                                                        DssDataType outputDataType, TimeStep outputTimeStep,
                                                        ITemporalTransformationPattern pattern, boolean isAlternating,
                                                        TinReadOptions readOptions,
                                                        WriteObject writeObject, WriteConstraints writeConstraints) {
        List<MetCalculatorFunction> functions
                = getTemporalTransformationFunction(editor, outputDataType, outputTimeStep, pattern, isAlternating, readOptions);
        TinProviderWriter writer = new TinProviderWriter(writeObject, writeConstraints
                , null, null, writeObject._providerWriteSettings::getDiscreteTinStorageObject);
        functions.add(writer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "TIN Temporal Transformation");
    }

    private static List<MetCalculatorFunction> getTemporalTransformationFunction(TimeBasedTinEditor<?> editor,
                                                                                 DssDataType outputDataType, TimeStep outputTimeStep,
                                                                                 ITemporalTransformationPattern pattern, boolean isAlternating,
                                                                                 TinReadOptions readOptions) {
        TinSupplier supplier = getTinProviderSupplierAndSpatialMergingIfNecessary(editor, readOptions);
        // Assumes the editor's function list holds its own supplier at index 0. That element is
        // swapped for a supplier over the active read providers.
        List<MetCalculatorFunction> functions = editor.getMetCalculatorFunctions();
        functions.remove(0);//remove original supplier.
        functions.add(0, supplier);
        // The transformation covers the supplier's full available date range.
        Date startDate = supplier.getAvailableDateRange().getStartDate();
        Date endDate = supplier.getAvailableDateRange().getEndDate();
        MetCalculatorFunction transformation;
        // The step is chosen by output data type: INST_VAL gives instantaneous data, PER_AVER
        // gives averaged data, and any other type falls to the cumulative branch. Only that last
        // branch reads the pattern.
        if (DssDataType.INST_VAL.equals(outputDataType)) {
            transformation = new ComputeInstantaneousData(startDate, endDate, outputTimeStep);
        } else if (DssDataType.PER_AVER.equals(outputDataType)) {
            transformation = new ComputeAverageData(startDate, endDate, outputTimeStep);
        } else {//Per-Cum
            transformation = new ComputeCumulativeData(startDate, endDate, outputTimeStep);
            TemporalTransformationSet temporalTransformationSet = new TemporalTransformationSet();
            // Each duration override in the pattern is copied into the transformation set, all
            // with the same alternating flag.
            pattern.getPatternOverrides()
                    .forEach((duration, patternDefinition) -> temporalTransformationSet.setPattern(duration
                            , patternDefinition, isAlternating));
            ((ComputeCumulativeData) transformation).setPattern(temporalTransformationSet);
        }
        functions.add(transformation);
        return functions;
    }

    /**
     * Builds a supplier over the resulting data objects of the active read providers, adding a
     * spatial merging step when the active read provider calls for one.
     */
    private static TinSupplier getTinProviderSupplierAndSpatialMergingIfNecessary(TimeBasedTinEditor editor, TinReadOptions readOptions) {
        // Identifiers come from the resultant data objects of the active read providers, so the
        // supplier reads what those providers produce.
        List<ITINIdentifier> readIds
                = editor.getMapPanel().getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
        TinSupplier supplier = new TinProviderSupplier(readIds, readOptions);
        return addSpatialMergingToSupplierIfNecessary(editor.getMapPanel(), supplier);
    }

    /** Whether the aggregation combines data in space (spatial, or spatial and temporal). */
    private static boolean isSpatial(ITINProviderReadSettings.AggregationType type) {
        return type == ITINProviderReadSettings.AggregationType.Spatial || type == ITINProviderReadSettings.AggregationType.Both;
    }

    /**
     * Wraps the supplier only when exactly one read provider is active and its aggregation is
     * Spatial or Both. With zero or several active providers, or a purely temporal aggregation,
     * the supplier is returned unchanged.
     */
    private static TinSupplier addSpatialMergingToSupplierIfNecessary(IMapPanel mapPanel, TinSupplier supplier) {
        List<ITINProviderReadSettings> activeSettings
                = mapPanel.getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders();
        if (activeSettings.size() == 1 && isSpatial(activeSettings.get(0).getAggregationType())) {
            AverageTemporallyCoincidentTins atcTins = new AverageTemporallyCoincidentTins();
            // The coincident-point action depends on the provider's read constraints, the panel's
            // aggregation options and the data type of the current grid's metadata.
            ITINGrid.COINCIDENTPOINTACTION cpa = AddTin.getCoincidentpointaction(mapPanel.getMapPanelSettings()
                    .getTinProviderManager().getActiveReadSettingsProviders().get(0).getReadConstraints(),
                    mapPanel.getMapPanelSettings().getAggregationOptions(), mapPanel.getTinGrid().getTINMetaData().getDataType());
            // An Aggregate action merges coincident TINs cumulatively, and any other action
            // averages them. The null dates and time step leave the transformation without a fixed
            // range here.
            if (cpa == ITINGrid.COINCIDENTPOINTACTION.Aggregate) {
                atcTins.setTemporalTransformation(new ComputeCumulativeData(null, null, null));
            } else {
                atcTins.setTemporalTransformation(new ComputeAverageData(null, null, null));
            }
            List<MetCalculatorFunction> functions = new ArrayList();
            functions.add(supplier);
            functions.add(atcTins);
            // The supplier and the merging step are collapsed into one handler, which then stands
            // in as the supplier for the rest of the chain.
            supplier = HandlerFactory.convertToHandler(functions);
        }
        return supplier;
    }

    /**
     * A non-null argument is returned as is and does not receive the source; only a newly created
     * WriteConstraints is tagged with it.
     */
    private static WriteConstraints getWriteConstraints(WriteConstraints writeConstraints, LogSourceIdentifier source) {
        if (writeConstraints == null) {
            writeConstraints = new WriteConstraints();
            writeConstraints.setSource(source);
        }
        return writeConstraints;
    }

    /**
     * Gets the compute task, for disaggregated TIN grids, to write the TINs.
     */
    public static ComputeTask saveDisaggregatedTin(TimeBasedTinEditor editor,
                                                   TinReadOptions readOptions, WriteObject writeObject,
                                                   WriteConstraints writeConstraints) {
        // The temporal shift is read directly from writeConstraints, so this overload needs
        // non-null constraints.
        List<MetCalculatorFunction> functions = getDisaggregateComputeFunction(editor, writeConstraints.getTemporalShift(),
                readOptions);
        TinProviderWriter writer = new TinProviderWriter(writeObject, writeConstraints
                , null, null, writeObject._providerWriteSettings::getDiscreteTinStorageObject);
        functions.add(writer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Disaggregated TINs");
    }

    /**
     * Gets the compute task, for disaggregated TIN grids, to write the TINs.
     */
    public static ComputeTask saveDisaggregatedTin(TimeBasedTinEditor editor,
                                                   TinReadOptions readOptions,
                                                   ITINIdentifier[] dataObjectsToWrite) {
        // A 0-second shift keeps shifting out of the chain, and the writer gets only the target
        // identifiers, with no WriteObject or constraints.
        List<MetCalculatorFunction> functions
                = getDisaggregateComputeFunction(editor,
                new TimeStep(TimeUtil.TimeUnit.SECONDS, 0), readOptions);
        TinProviderWriter writer = new TinProviderWriter(null, null,
                dataObjectsToWrite, null, null);
        functions.add(writer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Disaggregated TINs");
    }

    /**
     * Runs the compute, for disaggregated TIN grids, that writes the TINs.
     */
    public static void saveDisaggregatedTin(TimeBasedTinEditor editor,
                                            TinReadOptions readOptions,
                                            ITINIdentifier[] dataObjectsToWrite, WriteConstraints writeConstraints) {
        // Same chain as the task-returning overload, but with the constraints' shift and writer
        // settings, and it runs at once through runCompute instead of returning a task.
        List<MetCalculatorFunction> functions
                = getDisaggregateComputeFunction(editor, writeConstraints.getTemporalShift(), readOptions);
        TinProviderWriter writer = new TinProviderWriter(null, writeConstraints
                , dataObjectsToWrite, null, null);
        functions.add(writer);
        runCompute(functions, "Save Disaggregated TINs");
    }

    public static ComputeTask saveProjectedTin(TimeBasedTinEditor editor, TinReadOptions readOptions
            , ProjectionObject projectionObject, WriteConstraints writeConstraints
            , ITINGrid tin) {
        return MetCalculatorComputeUtils.getFunctionAskTask(getFunctionsForProjection(editor, readOptions, projectionObject, writeConstraints, tin), "Save Projected TINs");
    }

    public static ComputeTask saveProjectedTin(TimeBasedTinEditor editor, TinReadOptions readOptions
            , ProjectionObject projectionObject, WriteConstraints writeConstraints
            , ITINGrid tin, TinConsumer additionalConsumer) {
        // The extra consumer is appended after the writer, so it is the last function in the
        // chain.
        List<MetCalculatorFunction> functions = getFunctionsForProjection(editor, readOptions, projectionObject, writeConstraints, tin);
        functions.add(additionalConsumer);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Projected TINs");
    }

    /**
     * Extends the disaggregate chain with a ProjectTin step and a writer. The writer uses the
     * write settings' TIN storage object method rather than the discrete one used for unprojected
     * saves.
     */
    private static List<MetCalculatorFunction> getFunctionsForProjection(TimeBasedTinEditor editor
            , TinReadOptions readOptions
            , ProjectionObject projectionObject, WriteConstraints writeConstraints, ITINGrid tin) {
        List<MetCalculatorFunction> functions = getDisaggregateComputeFunction(editor
                , writeConstraints.getTemporalShift(), readOptions);
        ProjectTin projectTin = new ProjectTin();
        MinMaxBox xyBounds = projectionObject._providerWriteSettings.getCustomCoord();
        // Errors while getting the converter or computing the cell size are rethrown unchecked, so
        // callers see a RuntimeException that wraps the cause.
        try {
            ICoordinateConversion cc = projectionObject._providerWriteSettings.getCoordinateConverter();
            projectTin.setCoordinateConverter(cc);
            //The cell size is in the units for the grid.
            //If the unit multipler is greater than 1 the cell size needs to be adjusted.
            double cellSize = getCellSizeAdjustedForUnitMultipliers(projectionObject, cc);
            projectTin.setResolution(cellSize);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The output extent is the custom coordinate box from the write settings.
        projectTin.setMinMaxBox(xyBounds);
        // Double.MAX_VALUE leaves no finite nearest-neighbour distance smaller than this limit.
        projectTin.setNearestNeighborDistance(Double.MAX_VALUE);
        projectTin.setProjectionMethods(SamplingMethod.InverseDistanceSquared,
                ProjectionMethod.ProjectTargetOnSource);
        functions.add(projectTin);
        TinProviderWriter writer = new TinProviderWriter(projectionObject, writeConstraints, null, null
                , projectionObject._providerWriteSettings::getTinStorageObject);
        functions.add(writer);

        return functions;
    }

    /**
     * Cell size in grid units is divided by an effective multiplier. An invalid converter
     * multiplier counts as 1, and a number after the first "*" in the units divides that
     * multiplier further. For example, multiplier 2 and units ending "*10" give 2/10 = 0.2, so a
     * cell size of 100 becomes 500.
     */
    private static double getCellSizeAdjustedForUnitMultipliers(ProjectionObject projectionObject, ICoordinateConversion cc) {
        double unitMultiplier = cc.getUnitMultiplier();
        if (!RMAConst.isValidValue(unitMultiplier)) {
            unitMultiplier = 1;
        }
        if (cc.getUnits() != null && cc.getUnits().contains("*")) {
            // A suffix that does not parse as a number is ignored, leaving the multiplier
            // unchanged.
            try {
                double multiplierEmbeddedInUnit = Double.parseDouble(cc.getUnits()
                        .substring(cc.getUnits().indexOf("*") + 1));
                unitMultiplier /= multiplierEmbeddedInUnit;
            } catch (NumberFormatException ex) {
                //ignore
            }
        }
        return projectionObject._providerWriteSettings.getCellSize() / unitMultiplier;
    }

    public static ComputeTask saveTimeSeries(TimeBasedTinEditor editor
            , TinReadOptions readOptions, CreateTimeSeriesFunction function) {
        List<MetCalculatorFunction> functions
                = getFunctionsForTimeSeriesGenerationAndSaving(editor, readOptions, function);
        return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Projected TINs");
    }

    /**
     * A 0-second shift keeps shifting out of the chain. The given time-series function is appended
     * last and acts as the consumer.
     */
    private static List<MetCalculatorFunction> getFunctionsForTimeSeriesGenerationAndSaving(TimeBasedTinEditor editor, TinReadOptions readOptions, CreateTimeSeriesFunction function) {
        List<MetCalculatorFunction> functions = getDisaggregateComputeFunction(editor, new TimeStep(TimeUtil.TimeUnit.SECONDS, 0), readOptions);
        functions.add(function);
        return functions;
    }

    /**
     * Starts from twice the target X increment. Units are compared with anything from "*" onward
     * stripped. When the source is an ITRNGrid with convertible units, its X increment is scaled
     * by the source multiplier, converted, and divided by the target multiplier, and the larger
     * distance wins. With a target increment of 1000 the start is 2000; a source increment of 3
     * with multiplier 1000 in the same units and target multiplier 1 gives 3000, which is
     * returned.
     */
    private static double getNearestNeighborDistance(ITINGrid tin, ITRNMetaData metadata) {
        double nearestNeighborDistance = metadata.getXIncrement() * 2;
        String targetUnits = metadata.getStorageToLLConverter().getUnits();
        if (targetUnits.contains("*")) {
            targetUnits = targetUnits.substring(0, targetUnits.indexOf("*"));
        }
        String sourceUnits = tin.getTINMetaData().getStorageToLLConverter().getUnits();
        if (sourceUnits.contains("*")) {
            sourceUnits = sourceUnits.substring(0, sourceUnits.indexOf("*"));
        }
        if (tin instanceof ITRNGrid && Units.canConvertBetweenUnits(sourceUnits, targetUnits)) {
            double otherDistance = ((ITRNMetaData) tin.getTINMetaData()).getXIncrement();
            double sourceMultiplier = tin.getTINMetaData().getStorageToLLConverter().getUnitMultiplier();
            // Invalid multipliers are treated as 1 so they leave the scaled distance unchanged.
            if (!RMAConst.isValidValue(sourceMultiplier)) {
                sourceMultiplier = 1;
            }
            double targetMultiplier = metadata.getStorageToLLConverter().getUnitMultiplier();
            if (!RMAConst.isValidValue(targetMultiplier)) {
                targetMultiplier = 1;
            }
            otherDistance = Units.convertUnits(otherDistance * sourceMultiplier, sourceUnits, targetUnits)
                    / targetMultiplier;
            if (otherDistance > nearestNeighborDistance) {
                nearestNeighborDistance = otherDistance;
            }
        }
        return nearestNeighborDistance;
    }
}
