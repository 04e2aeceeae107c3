/*
 * Builds and runs the processing chain for one data product. The supplier's grids are duration
 * filtered, clipped and projected, then merged in time, temporally transformed, optionally
 * screened and given their parameter name. Cache names come from the supplier name plus an
 * optional prefix, so preprocess, loadCaches and getInputDataCache all resolve to the same stored
 * data. setSupplier must be called before any of them, because each one dereferences the supplier.
 */
package hec.metvue.metcalculator.griddataeditor.compute;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.cache.WriteToCache;
import hec.metvue.metcalculator.cache.temporarydiskcache.TemporaryDiskCache;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.processors.ClipDataSpatially;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeAverageData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeInstantaneousDataFromMinMaxTemperature;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplier;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.MinMaxTempDataProductSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.primitives.MinMaxBox;

import java.util.ArrayList;
import java.util.List;

public class DataProductProcessor extends GridDataProcessor {
  /**
   * The first function of every chain built here. Its name also names the caches and the
   * processor, and readFromOperationBlock restores it from index 0.
   */
  private DataProductSupplier supplier;
  /**
   * Holds projected data from before temporal processing. Each call to loadInputCache replaces it
   * with a new disk cache object.
   */
  private TinIO inputDataCache;

  private String prependedCacheName;

  public DataProductProcessor() {
    // The factory ignores its second argument and names each disk cache only by the string it
    // receives.
    setCacheFactory((n, i) -> new TemporaryDiskCache(n));
  }

  public void setPrependedCacheName(String prependedCacheName) {
    this.prependedCacheName = prependedCacheName;
  }

  public TinIO getInputDataCache() {
    // The cache object is rebuilt on every call so that it follows the current supplier name and
    // prefix.
    loadInputCache();
    return inputDataCache;
  }

  public ComputeTask preprocess() {
    // Clearing first releases data held through the previous input cache object, before
    // loadInputCache makes a new one under the same name.
    clearCaches();
    loadInputCache();

    List<MetCalculatorFunction> functions = createProcessingFunctions();

    // Index 4 is the slot just after the projection, since the list starts supplier, duration
    // filter, clip, projection. The input cache therefore holds projected data from before any
    // temporal processing. Reordering getSupplierAndProjectionFunctions shifts what gets stored
    // here.
    functions.add(4, new WriteToCache(inputDataCache));
    // The fully processed output goes into a new cache named after the supplier, prefixed when a
    // prefix is set.
    functions.add(getNewCache());
    return MetCalculatorComputeUtils.getFunctionAskTask(functions,
        "Preprocessing " + supplier.getTinSupplierName());
  }

  /**
   * With prefix "Run1" and supplier name "Precip" this gives "Run1-Precip", and loadInputCache
   * gets "Run1-Precip-Input". A null prefix leaves the name unchanged.
   */
  private String getCacheName(String cacheName) {
    if (prependedCacheName != null) {
      return prependedCacheName + "-" + cacheName;
    }
    return cacheName;
  }

  public TinConsumer getNewCache() {
    return getNewCache(supplier.getTinSupplierName());
  }

  @Override
  public TinConsumer getNewCache(String name) {
    // Every new cache, adjustments included, carries the prefix that loadCaches reads back.
    return super.getNewCache(getCacheName(name));
  }

  private void loadInputCache() {
    inputDataCache = new TemporaryDiskCache(getCacheName(supplier.getTinSupplierName() + "-Input"));
  }

  /**
   * This reloads the same names that preprocess wrote, so the prefix must match the one in effect
   * at preprocessing.
   */
  public void loadCaches() {
    loadInputCache();
    loadCaches(getCacheName(supplier.getTinSupplierName()));
  }

  @Override
  public void clearCaches() {
    if (inputDataCache != null) {
      inputDataCache.releaseCachedData();
    }
    super.clearCaches();
  }

  public List<MetCalculatorFunction> createProcessingFunctions() {
    List<MetCalculatorFunction> functions = getSupplierAndProjectionFunctions();
    addProcessingFunctions(functions);
    return functions;
  }

  /**
   * Raw consumers sit right after the projection and see spatially prepared data before the
   * temporal merge. Processed consumers come after the parameter rename.
   */
  public List<MetCalculatorFunction> createProcessingFunctions(
      List<TinConsumer> rawDataConsumers, List<TinConsumer> processedDataConsumers) {
    List<MetCalculatorFunction> functions = getSupplierAndProjectionFunctions();

    functions.addAll(rawDataConsumers);
    addProcessingFunctions(functions);
    functions.addAll(processedDataConsumers);

    return functions;
  }

  /**
   * The merge step is configured with the same transformation it precedes. Screening is appended
   * only when the screen's maximum or minimum differs from its default.
   */
  public void addProcessingFunctions(List<MetCalculatorFunction> functions) {
    TemporalTransformation temporalTransformation = getTemporalTransformation();
    functions.add(getDataProcessingSettings().getMergeTemporallyCoincidentTins(
        temporalTransformation));
    functions.add(temporalTransformation);

    if (!getDataProcessingSettings().getScreenValues().getIsMaxDefault()
        || !getDataProcessingSettings().getScreenValues().getIsMinDefault()) {
      functions.add(getDataProcessingSettings().getScreenValues());
    }

    functions.add(new SetParameterName(getDataProcessingSettings().getParameter()));
  }

  public TemporalTransformation getTemporalTransformation() {
    TemporalTransformation temporalTransformation =
        getDataProcessingSettings().getTemporalTransformation();
    // The flag is set before the min/max substitution, so when the interpolator replaces the
    // transformation, this method does not set the flag on the replacement.
    temporalTransformation.setAllowMissingDataInTimeWindow(true);
    temporalTransformation = handleMinMaxTemperatureCase(temporalTransformation);
    return temporalTransformation;
  }

  public List<MetCalculatorFunction> getSupplierAndProjectionFunctions() {
    List<MetCalculatorFunction> functions = new ArrayList<MetCalculatorFunction>();
    functions.add(supplier);
    functions.add(getDataProcessingSettings().getDurationFilter());

    ProjectTin pj = getDataProcessingSettings().getProjectTin();
    ClipDataSpatially clip = new ClipDataSpatially();
    // The clip box is the target grid's extents re-expressed through the projection's coordinate
    // converter. Clipping runs ahead of the projection.
    clip.setExtents(getExtendsFromProjectTin(pj));
    functions.add(clip);

    functions.add(pj);
    return functions;
  }

  private ExtentsReadConstraint getExtendsFromProjectTin(ProjectTin pj) {
    ExtentsReadConstraint extents = new ExtentsReadConstraint();
    extents.setSubImageConstraintActive(true);
    MinMaxBox extentsInTargetCC = pj.getGridDefinition().getExtents();
    extents.setCustomExtents(true);
    extents.setCustomRectConstraint(extentsInTargetCC
        .getMinMaxBoxInGivenCoordSystem(pj.getCoordinateConverter()));
    return extents;
  }

  /**
   * Non min/max suppliers pass the transformation through unchanged. For min/max suppliers, an
   * interpolator over the transformation's dates and time step is attached to an average
   * transformation or used in its place.
   */
  private TemporalTransformation handleMinMaxTemperatureCase(
      TemporalTransformation temporalTransformation) {
    if (supplier instanceof MinMaxTempDataProductSupplier) {
      MinMaxTempDataProductSupplier mmSupplier = (MinMaxTempDataProductSupplier) supplier;
      ComputeInstantaneousDataFromMinMaxTemperature interpolator =
          new ComputeInstantaneousDataFromMinMaxTemperature(mmSupplier.getMinimumSupplierName(),
              mmSupplier.getMaximumSupplierName(), mmSupplier.getMinimumTemperatureHour(),
              mmSupplier.getMaximumTemperatureHour(), temporalTransformation.getStartDate(),
              temporalTransformation.getEndDate(), temporalTransformation.getTimeStep());
      if (temporalTransformation instanceof ComputeAverageData) {
        ((ComputeAverageData) temporalTransformation).setDataInterpolator(interpolator);
      } else
        temporalTransformation = interpolator;
    }
    return temporalTransformation;
  }

  public void setSupplier(DataProductSupplier supplier) {
    this.supplier = supplier;
  }

  public DataProductSupplier getSupplier() {
    return supplier;
  }

  public OperationBlock getOperationBlock() {
    // The block holds the chain without any cache writers, in the order readFromOperationBlock
    // expects.
    return new OperationBlock(supplier.getTinSupplierName(), createProcessingFunctions());
  }

  @Override
  public void readFromOperationBlock(OperationBlock block) {
    // This cast relies on index 0 holding the supplier, as getSupplierAndProjectionFunctions
    // places it.
    supplier = (DataProductSupplier) block.getFunctions().get(0);
    super.readFromOperationBlock(block);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof DataProductProcessor) {
      // Equality uses only the supplier name, so processors with different settings but the same
      // name are equal. Two processors without a supplier both have the name "" and are also
      // equal.
      return getName().equals(((DataProductProcessor) obj).getName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  @Override
  public String getName() {
    String myName = "";
    if (supplier != null) {
      myName = supplier.getTinSupplierName();
    }
    return myName;
  }

  public String getInputUnits() {
    return supplier.getOriginalUnits();
  }

  public DssDataType getInputDataType() {
    return supplier.getOriginalDataType();
  }

}
