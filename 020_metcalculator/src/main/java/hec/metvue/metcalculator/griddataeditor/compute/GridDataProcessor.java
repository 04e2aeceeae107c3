/*
 * Holds the grid preprocessing settings shared by subclasses and builds chains that turn cached
 * grids into time series or into adjusted caches. readFromOperationBlock rebuilds the settings by
 * scanning a saved chain for known function types. The time series paths convert grid values to
 * the settings' units, average each grid over a polygon reader or the whole grid, and fill a
 * TimeSeriesContainer with the settings' time zone, data type, parameter and units.
 * applyFunctionForDate chains the current cache, a date-limited function and a new cache named by
 * getName.
 */
package hec.metvue.metcalculator.griddataeditor.compute;

import hec.io.TimeSeriesContainer;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.PolygonAverageComputer;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.TimeSeriesSampler;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.TinAverageComputer;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScreenValues;
import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.SingleProductSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.griddataeditor.settings.GridDataPreprocessingSettings;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public abstract class GridDataProcessor extends CachedOperations {

  /**
   * The whole object is replaced by readFromOperationBlock and by the setter, and chain builders
   * read it at call time.
   */
  private GridDataPreprocessingSettings dataProductProcessorSettings;

  public GridDataProcessor() {
    dataProductProcessorSettings = new GridDataPreprocessingSettings();
  }

  protected void readFromOperationBlock(OperationBlock block) {
    // Fresh settings keep values from an earlier block from surviving. Settings that the block
    // lacks keep their defaults.
    dataProductProcessorSettings = new GridDataPreprocessingSettings();
    ProjectTin projectTin = null;
    DurationFilter durationFilter = null;
    TemporalTransformation temporalTransformation = null;
    ScreenValues screenValues = null;
    SetParameterName setParameterName = null;

    // When a function type appears more than once, the last one wins. Supplier units are applied
    // immediately, while the other settings are applied after the scan.
    for (MetCalculatorFunction function : block.getFunctions()) {
      if (function instanceof ProjectTin) {
        projectTin = (ProjectTin) function;
      } else if (function instanceof DurationFilter) {
        durationFilter = (DurationFilter) function;
      } else if (function instanceof TemporalTransformation) {
        temporalTransformation = (TemporalTransformation) function;
      } else if (function instanceof ScreenValues) {
        screenValues = (ScreenValues) function;
      } else if (function instanceof SetParameterName) {
        setParameterName = (SetParameterName) function;
      } else if (function instanceof SingleProductSupplier) {
        getDataProcessingSettings().setUnits(((SingleProductSupplier) function).getPreferredUnits());
      }
    }

    if (durationFilter != null) {
      getDataProcessingSettings().setDurationFilter(durationFilter);
    }

    if (projectTin != null) {
      getDataProcessingSettings().setCoordinateConversion(projectTin.getCoordinateConverter());
      getDataProcessingSettings().setGridDefinition(projectTin.getGridDefinition());
    }

    // The date range, time step and stored transformation all come from this single function, and
    // the data type is chosen from its class.
    if (temporalTransformation != null) {
      getDataProcessingSettings().setDateRange(
          new DateRange(temporalTransformation.getStartDate(), temporalTransformation.getEndDate()));
      getDataProcessingSettings().setTimeStep(temporalTransformation.getTimeStep());
      getDataProcessingSettings().setTemporalTransformation(temporalTransformation);
      this.getDataProcessingSettings().setDataTypeBasedOnFunctionClass(temporalTransformation);
    }

    if (screenValues != null) {
      getDataProcessingSettings().setScreenValues(screenValues);
    }

    if (setParameterName != null) {
      getDataProcessingSettings().setParameter(setParameterName.getParameter());
    }

  }

  /**
   * A null reader selects a whole-grid average instead of a polygon average. Each grid is
   * converted to the settings' units before it is sampled.
   */
  public TinConsumer getTimeSeriesComputationConsumer(IVectorDataReader reader, String tsName,
      final Consumer<TimeSeriesContainer> timeSeriesConsumer) {
    TimeSeriesSampler polygonAverageComputer;
    if (reader != null) {
      polygonAverageComputer = new PolygonAverageComputer(Collections.singletonList(reader));
    } else
      polygonAverageComputer = new TinAverageComputer();

    ConvertTinZUnits converter = new ConvertTinZUnits(getDataProcessingSettings().getUnits());
    return new TinConsumer() {
      @Override
      public void putTin(ITINGrid tin) {
        tin = converter.operate(tin);
        polygonAverageComputer.putTin(tin);
      }

      @Override
      public void closeWriters() {
        // The series runs from the first sample's start to the last sample's end at the samples'
        // own interval, not over the settings' date range, with zero-assumption for missing values
        // turned off. With no samples, the container still carries the time zone, parameter and
        // units.
        TimeSeriesContainer retval = new TimeSeriesContainer();
        RangeValueContainer rvc = polygonAverageComputer.getTimeSeries(tsName);
        if (rvc != null && !rvc.isEmpty()) {
          rvc.setAssumeZeroForMissingValues(false);
          rvc.fillTimeSeriesContainerWithValues(getDataProcessingSettings().getTimeZone(),
              rvc.first().getStartDate().getTime(),
              rvc.last().getEndDate().getTime(),
              rvc.getInterval(), retval, getDataProcessingSettings().getDataType(),
              getDataProcessingSettings().getParameter());
          retval.units = getDataProcessingSettings().getUnits();

        } else {
          retval.timeZoneID = getDataProcessingSettings().getTimeZone().getID();
          retval.parameter = getDataProcessingSettings().getParameter();
          retval.units = getDataProcessingSettings().getUnits();
        }

        timeSeriesConsumer.accept(retval);
      }

      @Override
      public boolean isLoggable() {
        // This consumer reports itself as not loggable.
        return false;
      }
    };
  }

  /**
   * Runs the chain synchronously on the caller's thread: supplier, unit conversion, averaging,
   * then a consumer that receives no grids.
   */
  protected TimeSeriesContainer getTimeSeries(IVectorDataReader reader, String tsName,
      TinSupplier supplier) {
    List<MetCalculatorFunction> functions = new ArrayList<MetCalculatorFunction>();
    functions.add(supplier);

    TimeSeriesSampler polygonAverageComputer;
    if (reader != null) {
      polygonAverageComputer = new PolygonAverageComputer(Collections.singletonList(reader));
    } else
      polygonAverageComputer = new TinAverageComputer();
    functions.add(new ConvertTinZUnits(getDataProcessingSettings().getUnits()));
    functions.add(polygonAverageComputer);
    functions.add(new TinConsumer() {

      @Override
      public void putTin(ITINGrid tin) {}

      @Override
      public void closeWriters() {
        TimeSeriesContainer retval = new TimeSeriesContainer();
        RangeValueContainer rvc = polygonAverageComputer.getTimeSeries(tsName);
        rvc.setAssumeZeroForMissingValues(false);

        rvc.fillTimeSeriesContainerWithValues(getDataProcessingSettings().getTimeZone(),
            getDataProcessingSettings().getDateRange().getStartDate().getTime(),
            getDataProcessingSettings().getDateRange().getEndDate().getTime(), rvc.getInterval(),
            retval, getDataProcessingSettings().getDataType(),
            getDataProcessingSettings().getParameter());
        retval.units = getDataProcessingSettings().getUnits();
      }
    });

    // Once the chain finishes, the average computer holds the samples. Unlike
    // getTimeSeriesComputationConsumer, the result spans the settings' date range.
    MetCalculatorComputeUtils.computeFunctions(functions);
    TimeSeriesContainer retval = new TimeSeriesContainer();
    RangeValueContainer rvc = polygonAverageComputer.getTimeSeries(tsName);
    rvc.setAssumeZeroForMissingValues(false);

    rvc.fillTimeSeriesContainerWithValues(getDataProcessingSettings().getTimeZone(),
        getDataProcessingSettings().getDateRange().getStartDate().getTime(),
        getDataProcessingSettings().getDateRange().getEndDate().getTime(), rvc.getInterval(), retval,
        getDataProcessingSettings().getDataType(), getDataProcessingSettings().getParameter());
    retval.units = getDataProcessingSettings().getUnits();
    return retval;
  }

  public TimeSeriesContainer getTimeSeries(IVectorDataReader reader, String tsName) {
    // The source defaults to the current cache, so this reflects the latest preprocessing or
    // adjustment output.
    return getTimeSeries(reader, tsName, getCurrentCache());
  }

  public GridDataPreprocessingSettings getDataProcessingSettings() {
    return dataProductProcessorSettings;
  }

  public void setDataProductProcessorSettings(
      GridDataPreprocessingSettings dataProductProcessorSettings) {
    this.dataProductProcessorSettings = dataProductProcessorSettings;
  }

  abstract String getName();

  /**
   * The adjusted output goes to a new cache named by getName. In DataProductProcessor, the
   * getNewCache override also prefixes that name.
   */
  public ComputeTask applyFunctionForDate(MetCalculatorFunction function, DateRange dateRange) {
    List<MetCalculatorFunction> functions = new ArrayList<MetCalculatorFunction>();
    functions.add(getCurrentCache());
    functions.add(new ApplyFunctionForTimeWindow(function, dateRange));
    functions.add(getNewCache(getName()));
    return MetCalculatorComputeUtils.getFunctionAskTask(functions, "Data Adjustment");
  }
}
