/*
 * Base for time series functions that feed TINs into the inherited polygon averaging. It
 * configures the hyetograph creator from a TimeSeriesComputationOptions on the first TIN of each
 * supplier context. setSupplierContext reopens that one-time setup and empties every hyetograph's
 * values, so each new supplier run starts from a blank series. The first putTin after a context
 * change records its TIN as the composite TIN for subclasses, and every later putTin clears it.
 */
package hec.metvue.metcalculator.functions.implementation.consumers.timeseries;

import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Base class for time series producing functions
 *
 */
public abstract class CreateTimeSeriesFunction extends PolygonAverageComputer {
    /**
     * Handed to the creator during initialization; its contents are replaced, never the list
     * object itself.
     */
    private final List<Date> polygonComputationInclusionDatePairs = new ArrayList<>();
    private final TimeSeriesComputationOptions computeOptions;
    private boolean hyetographSettingsInitialized = false;
    private ITINGrid compositeTin;

    protected CreateTimeSeriesFunction(final List<IVectorDataReader> reader, final TimeSeriesComputationOptions options){
        super(reader);
        computeOptions = options;
    }

    protected CreateTimeSeriesFunction(final List<IVectorDataReader> reader, final TimeSeriesComputationOptions options, HyetographCreator hyetographCreator){
        super(reader, hyetographCreator);
        computeOptions = options;
    }

    @Override
    public void setSupplierContext(TinSupplier supplier) {
        // Resetting the flag and clearing values before the parent call makes the next TIN reapply
        // settings, which can differ between contexts.
        hyetographSettingsInitialized = false;
        getHyetographCreator().getHyetographs().values().forEach(h -> h.getValues().clear());
        super.setSupplierContext(supplier);
    }

    public void setPolygonComputationInclusionDatePairs(final List<Date> polygonComputationInclusionDatePairs){
        // Null keeps the previous dates. Call this before the first TIN of a context, because the
        // dates reach the creator only during initialization.
        if(polygonComputationInclusionDatePairs != null) {
            this.polygonComputationInclusionDatePairs.clear();
            this.polygonComputationInclusionDatePairs.addAll(polygonComputationInclusionDatePairs);
        }
    }

    protected TimeSeriesComputationOptions getComputeOptions() {
        return computeOptions;
    }

    @Override
    public void putTin(ITINGrid tin) {
        initializeSettings(tin);
        super.putTin(tin);
    }

    private synchronized void initializeSettings(ITINGrid tin){
        if(!hyetographSettingsInitialized){
            hyetographSettingsInitialized = true;
            String outputUnits;
            // With no unit override in the save options, output stays in the TIN's own z units.
            if(computeOptions.timeSeriesSaveOptions.getTimeSeriesUnits_volatile() == null){
                outputUnits = tin.getTINMetaData().getZUnits();
            } else {
                outputUnits = computeOptions.timeSeriesSaveOptions.getTimeSeriesUnits_volatile();
            }
            getHyetographCreator().setOutputZUnits(outputUnits);
            getHyetographCreator().setHyetographSaveType(computeOptions.timeSeriesSaveOptions.getHyetographSaveType());
            getHyetographCreator().setExcludeNonPolygonShapes(!computeOptions.excludeNonPolygonShapes);
            getHyetographCreator().setPolygonComputationInclusionDatePairs(this.polygonComputationInclusionDatePairs);
            getHyetographCreator().setProcessDatasetAsGridCellAverage(computeOptions.processDatasetAsGridCellAverage);
            // Set only on the initializing call. The else branch nulls it, so getCompositeTin is
            // non-null only until the second TIN arrives.
            compositeTin = tin;
        } else {
            compositeTin = null;
        }
    }

    protected ITINGrid getCompositeTin() {
        return compositeTin;
    }

    public TimeZone getTimeZone(){
        // Reads the output zone from the save options each time, so later changes to that object
        // show here.
        return computeOptions.timeSeriesSaveOptions.getTimeZoneForOutput();
    }

    /**
     * Stores settings related to the creation of time series data
     */
    public static final class TimeSeriesComputationOptions{
        /**
         * All fields are final, but timeSeriesSaveOptions is consulted on each context's first
         * TIN, so changes made to that object between contexts take effect.
         */
        public final String sessionName;
        public final String mapPanelName;
        public final ITimeSeriesSaveOptions timeSeriesSaveOptions;
        public final boolean excludeNonPolygonShapes;
        public final boolean processDatasetAsGridCellAverage;

        public TimeSeriesComputationOptions(final String sessionName, final String mapPanelName, final ITimeSeriesSaveOptions timeSeriesSaveOptions, final boolean excludeNonPolygonShapes, final boolean processDatasetAsGridCellAverage){
            this.sessionName = sessionName;
            this.mapPanelName = mapPanelName;
            this.timeSeriesSaveOptions = timeSeriesSaveOptions;
            this.excludeNonPolygonShapes = excludeNonPolygonShapes;
            this.processDatasetAsGridCellAverage = processDatasetAsGridCellAverage;
        }

    }
}
