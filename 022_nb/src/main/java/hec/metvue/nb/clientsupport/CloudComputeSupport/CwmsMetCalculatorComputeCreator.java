/*
 * Turns the settings of an output data set group into a tree of MetCalculator operation blocks,
 * with one block per output data set. Each block holds a forecast map-window block, preceded by a
 * lookback block when lookback settings exist, and may be followed by a grid projection and DSS
 * grid writer and by a basin-average hyetograph computer. Each map-window block chains a DSS data
 * supplier, a duration filter, gap filling and a temporal transform, and the forecast block may
 * end with a step that zeroes values from a trimming time on. The session name is read only when
 * finding the map panels whose basin maps feed the hyetograph.
 */
package hec.metvue.nb.clientsupport.CloudComputeSupport;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.DataFillingSettings;
import hec.metvue.client.metcalculator.MapWindowSettings;
import hec.metvue.client.metcalculator.OutputDataSetGroup;
import hec.metvue.client.metcalculator.OutputDataSetSettings;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.provider.DataBrowsingUtilitiesProvider;
import hec.metvue.gui.provider.DataReaderSelectionBrowserToolsProvider;
import hec.metvue.metcalculator.MetCalculatorTINProviderContainer;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.consumers.SpatialDataWriter;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.BasinAverageComputer;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValue;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeCumulativeData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeInstantaneousData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplierFactory;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.SingleProductSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.provider.dss.DssDataLocation;
import hec.metvue.metcalculator.provider.dss.DssDataProductSelector;
import hec.metvue.metcalculator.provider.dss.DssGridIdentifier;
import hec.metvue.nb.actions.SaveTimeSeriesAction;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;

import org.python.apache.xerces.jaxp.datatype.DatatypeFactoryImpl;

public class CwmsMetCalculatorComputeCreator {

    /**
     * Read only by createCompute, which turns each data set in this group into one operation
     * block.
     */
    private final OutputDataSetGroup outputDataSetGroup;
    /**
     * Used only by createHyetographFunction to look up the map panel settings for the lookback and
     * forecast windows.
     */
    private final String sessionName ;

    public CwmsMetCalculatorComputeCreator(String sessionName, OutputDataSetGroup outputDataSetGroup) {
        this.sessionName = sessionName;
        this.outputDataSetGroup = outputDataSetGroup;
    }

    /**
     * Blocks follow the group's iteration order and each is named after its data set; an empty
     * group gives an empty list.
     */
    public List<OperationBlock> createCompute() {
        List<OperationBlock> operationBlocks = new ArrayList<>();
        for (OutputDataSetSettings ods : outputDataSetGroup) {
            List<MetCalculatorFunction> functions = getFunctionsFromOutputDataSetSettings(ods);
            OperationBlock operationBlock = new OperationBlock(ods.getName(), functions);
            operationBlocks.add(operationBlock);
        }
        return operationBlocks;
    }

    /**
     * The order of the returned functions is the order they are listed in: the lookback block,
     * then the forecast block, then ProjectTin placed directly ahead of the grid writer, then the
     * hyetograph computer.
     */
    private List<MetCalculatorFunction> getFunctionsFromOutputDataSetSettings(OutputDataSetSettings ods) {
        List<MetCalculatorFunction> functions = new ArrayList<>();
        if (ods.getLookbackMapSettings() != null) {
            functions.add(createOperationBlockForMapWindow(ods.getLookbackMapSettings(), ods, null));
        }
        // The forecast block is always added. Its trimmer is built from the forecast window and is
        // null when no trimming time is set, and the lookback block always gets null, so only the
        // forecast block can be trimmed.
        functions.add(createOperationBlockForMapWindow(ods.getForecastMapSettings(), ods, getQpfTrimmingFunction(ods.getForecastMapSettings(), ods)));
        if (ods.getDssGridSaveSettings().isSaveDssGrids()) {
            functions.add(getProjectTinFunction(ods));                                         // add a project tin function
            functions.add(createGridWritingFunction(ods));             // create a grid writing function
        }
        if (ods.getHyetographSettings().isSaveHyetographs()) {
            functions.add(createHyetographFunction(ods));
        }
        return functions;
    }

    /**
     * Builds the projection onto the output grid: SHG data sets use a StandardHydrologicGrid
     * converter and all others use Lfm, and the same converter maps the extents shapefile into
     * grid coordinates.
     */
    private ProjectTin getProjectTinFunction(OutputDataSetSettings ods) {
        ProjectTin retval = new ProjectTin();
        if (ods.isShg()) {
            retval.setCoordinateConverter(new StandardHydrologicGrid());
        } else {
            retval.setCoordinateConverter(new Lfm());
        }
        // Cells are square, since the settings' grid resolution is passed as both the column and
        // the row size.
        GridDefinition gridDefinition = new GridDefinition(getExtents(retval.getCoordinateConverter(), ods.getDssGridSaveSettings().getGridExtentsShapefile()), ods.getDssGridSaveSettings().getGridResolution(), 
                ods.getDssGridSaveSettings().getGridResolution());
        retval.setMinMaxBox(gridDefinition.getExtents());
        // The resolution passed to the projection is the grid resolution the settings hold, the
        // same one that shapes the grid definition above.
        retval.setResolution(ods.getDssGridSaveSettings().getGridResolution());
        // The cell count picks the projection method. For example, 400 columns by 300 rows gives
        // 120000 points, over the limit, so nearest-neighbor projection is used; 300 by 300 gives
        // 90000, and exactly 100000 also keeps ProjectTargetOnSource.
        int numPoints = gridDefinition.numberOfColumns() * gridDefinition.numberOfRows();
        if (numPoints > 100000) {
            retval.setProjectionMethods(SamplingMethod.InverseDistanceSquared, ProjectionMethod.ProjectTargetOnSourceNearestNeighbor);
        } else {
            retval.setProjectionMethods(SamplingMethod.InverseDistanceSquared, ProjectionMethod.ProjectTargetOnSource);
        }
        return retval;
    }
    
    // transform a shapefile into an XYPoint MinMaxBox
    MinMaxBox getExtents(ICoordinateConversion cc, String regionExtents) {
        MinMaxBox mmb = null;
        try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(regionExtents)) {
            Rectangle2D rectangle = reader.getMapExtentsXY(cc);
            mmb = new MinMaxBox(new XYPoint(rectangle.getMinX(), rectangle.getMinY()), new XYPoint(rectangle.getMaxX(), rectangle.getMaxY()));
        } catch (Exception ex) {
            Logger.getLogger(CwmsMetCalculatorComputeCreator.class.getName()).log(Level.SEVERE, "Unable to set projection extents from polygon: " + regionExtents, ex);
        }
        return mmb;
    }

    private MetCalculatorFunction createHyetographFunction(OutputDataSetSettings ods) {
        BasinAverageComputer basinAverageComputer = new BasinAverageComputer();
        basinAverageComputer.setAPartTimeSeriesOverride("");
        // The column name and the parameter-based C part are set only when present; when they are
        // null, those setters are never called.
        if (ods.getHyetographSettings().getHyetographColumnName() != null) {
            basinAverageComputer.setBPartTimeSeriesColumnName(ods.getHyetographSettings().getHyetographColumnName());
        }
        if (ods.getParameter() != null) {
            basinAverageComputer.setCPartTimeSeriesPathName(ods.getParameter().getParameter());
        }
        basinAverageComputer.setTimeSeriesDssFile(ods.getForecastDssFile());
        basinAverageComputer.setFPartTimeSeriesOverride(ods.getFPart());
        // A non-null override replaces the parameter-based C part set above.
        if (ods.getHyetographSettings().getCPartOverride() != null) {
            basinAverageComputer.setCPartTimeSeriesPathName(ods.getHyetographSettings().getCPartOverride());
        }
        // Basin map readers are attached only when a workstation project is open; without one, the
        // computer is returned with no readers.
        if (WorkstationManager.hasOpenProject()) {
            if (ods.getLookbackMapSettings() != null) {
                IMapPanelSettings lookbackSettings = SessionAndMapPanelHelpers.findAssociatedMapPanelSettings(sessionName, ods.getLookbackMapSettings().getMapWindowName());
                IMapPanelSettings forecastSettings = SessionAndMapPanelHelpers.findAssociatedMapPanelSettings(sessionName, ods.getForecastMapSettings().getMapWindowName());
                List<IVectorDataReader> lookbackMaps = SaveTimeSeriesAction.getInstance().getBasinAverageMaps(lookbackSettings);
                List<IVectorDataReader> forecastMaps = SaveTimeSeriesAction.getInstance().getBasinAverageMaps(forecastSettings);
                // The lists match when their sizes are equal and every forecast map is also in the
                // lookback list, so order is ignored: [A, B] matches [B, A]. On a mismatch no
                // readers are added and the problem is only logged, so the compute is still
                // returned.
                if (lookbackMaps.size() == forecastMaps.size() && lookbackMaps.containsAll(forecastMaps)) {
                    // The lookback list is added on its own because, once matched, it stands for
                    // the forecast maps as well.
                    basinAverageComputer.addReaders(lookbackMaps);
                }
                else {
                    Logger.getLogger(CwmsMetCalculatorComputeCreator.class.getName()).log(Level.SEVERE, "Lookback and forecast maps do not match for hyetograph: " + ods.getName());
                }
            } else {
                IMapPanelSettings forecastSettings = SessionAndMapPanelHelpers.findAssociatedMapPanelSettings(sessionName, ods.getForecastMapSettings().getMapWindowName());
                List<IVectorDataReader> forecastMaps = SaveTimeSeriesAction.getInstance().getBasinAverageMaps(forecastSettings);
                basinAverageComputer.addReaders(forecastMaps);
            }
        }
        
        return basinAverageComputer;
    }

    private MetCalculatorFunction createGridWritingFunction(OutputDataSetSettings ods) {
        SpatialDataWriter spatialDataWriter = new SpatialDataWriter();
        // The provider is looked up under the "DSS" key, whatever the format of the input data.
        spatialDataWriter.setProvider(MetCalculatorTINProviderContainer.getProvider("DSS")); // we always want DSS type
        spatialDataWriter.setArgument("outPath", ods.getDssGridSaveSettings().getDssGridPath());
        // Grids go to the forecast DSS file, the same file createHyetographFunction gives the
        // basin-average time series.
        spatialDataWriter.setArgument(ITINProvider.ITINProviderConstants.OUTFILE.name(), ods.getForecastDssFile());
        return spatialDataWriter;
    }

    /**
     * The parameter receives the lookback settings or the forecast settings, depending on the
     * caller. Steps run in the order they are added: supply, filter by duration, fill gaps, apply
     * the temporal transform, and trim last, so trimming acts on data that is already filled and
     * resampled.
     */
    private OperationBlock createOperationBlockForMapWindow(MapWindowSettings lookbackMapSettings, OutputDataSetSettings ods, MetCalculatorFunction qpfTrimmer) {
        List<MetCalculatorFunction> functions = new ArrayList<>();
        functions.add(createSupplierForMapWindow(lookbackMapSettings));
        addDurationFilter(lookbackMapSettings, functions);
        addMissingDataFilling(lookbackMapSettings, ods, functions);
        addTemporalTransforms(lookbackMapSettings, ods, functions);
        if (qpfTrimmer != null) {
            functions.add(qpfTrimmer);
        }
        return new OperationBlock(lookbackMapSettings.getMapWindowName(), functions);
    }

    /**
     * Returns null when the data set has no trimming time. Otherwise SetZValue with 0.0 is applied
     * only inside the window from the trimming time to the end date of the given map window, which
     * replaces those values with zero.
     */
    private static MetCalculatorFunction getQpfTrimmingFunction(MapWindowSettings lookbackMapSettings, OutputDataSetSettings ods) {
        ApplyFunctionForTimeWindow window = null ;
        if (ods.getQpfTrimmingTime() != null) {
            SetZValue setZValue = new SetZValue();
            setZValue.setSetValue(0.0);
            DateRange dateRange = new DateRange();
            dateRange.setStartDate(new Date(ods.getQpfTrimmingTime()));
            dateRange.setEndDate(lookbackMapSettings.getEndDate());
            window = new ApplyFunctionForTimeWindow(setZValue, dateRange);
        } 
        return window ;
    }

    /**
     * The transform runs over the map window's own dates at the data set's interval. INST_VAL
     * picks instantaneous data and PER_AVER picks averages; any other data type, null included,
     * falls through to cumulative data.
     */
    private void addTemporalTransforms(MapWindowSettings lookbackMapSettings, OutputDataSetSettings ods, List<MetCalculatorFunction> functions) {
        Date startDate = lookbackMapSettings.getStartDate();
        Date endDate = lookbackMapSettings.getEndDate();
        TimeStep timeStep = new TimeStep();
        timeStep.setTimeStep(ods.getInterval());
        Object transform;
        if (DssDataType.INST_VAL.equals(ods.getDssDataType())) {
            transform = new ComputeInstantaneousData(startDate, endDate, timeStep);
        } else if (DssDataType.PER_AVER.equals(ods.getDssDataType())) {
            transform = new ComputeAverageData(startDate, endDate, timeStep);
        } else {
            transform = new ComputeCumulativeData(startDate, endDate, timeStep);
        }

        // Every branch creates a MetCalculatorFunction, so the cast of the Object variable holds
        // for each of them.
        functions.add((MetCalculatorFunction) transform);
    }

    /**
     * The duration string is parsed in the XML Schema lexical form, for example "PT6H". Only
     * DatatypeConfigurationException is caught; in that case the filter is left out of the chain
     * and the block is still built.
     */
    private static void addDurationFilter(MapWindowSettings lookbackMapSettings, List<MetCalculatorFunction> functions) {
        try {
            DurationFilter filter = new DurationFilter();
            filter.setDuration(DatatypeFactoryImpl.newInstance().newDuration(lookbackMapSettings.getDuration()));
            functions.add(filter);
        } catch (DatatypeConfigurationException e) {
            Logger.getLogger(CwmsMetCalculatorComputeCreator.class.getName()).severe("Error creating duration filter for map window: " + lookbackMapSettings.getMapWindowName());
        }
    }

    /**
     * Gaps are filled over the same window dates and interval that the temporal transform uses,
     * with timing evaluated in GMT. The instantaneous flag is true only for INST_VAL data.
     */
    private void addMissingDataFilling(MapWindowSettings mapWindowSettings, OutputDataSetSettings ods, List<MetCalculatorFunction> functions) {
        FillTemporalGaps fillTemporalGaps = new FillTemporalGaps();
        fillTemporalGaps.setMissingDataFillingOption(getMissingDataFillingOption(ods.getDataFillingSettings()));
        fillTemporalGaps.setFillValue(ods.getDataFillingSettings().getFillValue());
        fillTemporalGaps.setUnits(ods.getUnits());
        Date startDate = mapWindowSettings.getStartDate();
        Date endDate = mapWindowSettings.getEndDate();
        TimeStep timeStep = new TimeStep();
        timeStep.setTimeStep(ods.getInterval());
        fillTemporalGaps.setTimingInformation(timeStep, DssDataType.INST_VAL.equals(ods.getDssDataType()), TimeZone.getTimeZone("GMT"));
        fillTemporalGaps.setApplicableDateRange(new DateRange(startDate, endDate));
        functions.add(fillTemporalGaps);
    }

    /**
     * USE_NEAREST_VALUE maps to USE_CLOSEST and USE_DEFAULT maps to USE_DEFAULT_VALUE; every other
     * option leaves missing values in place.
     */
    private FillTemporalGaps.MissingDataFillingOptions getMissingDataFillingOption(DataFillingSettings dataFillingSettings) {
        switch (dataFillingSettings.getFillOption()) {
            case USE_NEAREST_VALUE:
                return FillTemporalGaps.MissingDataFillingOptions.USE_CLOSEST;
            case USE_DEFAULT:
                return FillTemporalGaps.MissingDataFillingOptions.USE_DEFAULT_VALUE;
            default:
                return FillTemporalGaps.MissingDataFillingOptions.LEAVE_MISSING;
        }
    }

    /**
     * The "DSS" data selection tools resolve the window's input file to a DSS location and parse
     * its input pathname into selections. These identify the data product, and the supplier built
     * for that product is named after the map window.
     */
    private SingleProductSupplier createSupplierForMapWindow(MapWindowSettings lookbackMapSettings) {
        DataReaderSelectionBrowserToolsProvider<DssDataLocation, DssGridIdentifier> dssReaderTools = (DataReaderSelectionBrowserToolsProvider) DataBrowsingUtilitiesProvider.getDataSelectionToolsProviders()
                .get("DSS");
        DssDataLocation location = dssReaderTools.getDataSelectionToolsProvider().getDataSelectionTools().getDataLocationSelector().getDataLocationFromString(lookbackMapSettings.getInputFile());
        DataProductInformation<DssGridIdentifier> dpi = dssReaderTools.getDataSelectionToolsProvider().getDataSelectionTools()
                .getDataVariableSelector().getDataProduct(location, DssDataProductSelector.getSelectionsFromPathname(lookbackMapSettings.getInputPath()));
        return DataProductSupplierFactory.getDataProductSupplier(dssReaderTools.getDataSelectionToolsProvider(), dpi, lookbackMapSettings.getMapWindowName());
    }
}
