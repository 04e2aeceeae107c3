/*
 * Supplies read settings for a provider whose TINs are computed by a DataProductMerger instead of
 * being found at a search location. The merger file path and cache directory persist in a
 * Preferences node. The merger is loaded from that file, or loaded on a background thread when a
 * read action is built for a map panel; the editor action's supplier waits on a lock until that
 * load ends. getResultantDataObjects turns the merger's processing block into one compute handler
 * that all returned identifiers share, and it releases the previous handler first. A nested TinIO
 * caches computed TINs on disk, and the merger's callback pushes each finished TIN into the map
 * panel on the Swing thread.
 */
package hec.metvue.nb.ui.griddataeditor;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.PolygonAverageCacher;
import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.TINUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Read settings for reader plus provider
 */
public class ReaderPlusReadSettings extends TinProviderReadSettings<ReaderPlusITINIdentifier> {

  /**
   * Path of the merger file, persisted under the key "metCalculatorFilename"; while it is null,
   * loadMergerFromFile parses nothing.
   */
  private String metCalculatorFilename = null;
  /**
   * Null until loaded; getTimeFilterOptions, getReadConstraints and getResultantDataObjects each
   * branch on whether it is null.
   */
  private DataProductMerger merger;
  /**
   * Set in loadMerger from the workspace's descriptive name and handed to every identifier built
   * in getResultantDataObjects.
   */
  private String cacheDirectory;
  /**
   * Holds the releaseReferences of the compute engine built by the latest getResultantDataObjects
   * call.
   */
  private Runnable referenceFreerUpper; //used to release compute engine references

  public ReaderPlusReadSettings(Preferences node, String providerSettingsName) {
    super(node, providerSettingsName);
    // Restores only the filename and cache directory written by saveSettings; the merger itself is
    // not loaded here.
    loadSettings();
  }

  public ReaderPlusReadSettings(Preferences newNode, TinProviderReadSettings<ReaderPlusITINIdentifier> other) {
    super(newNode, other);
    loadSettings();
    boolean canCopyFile = false;
    // The source's filename is used first, so its merger can be parsed into this copy; the cast
    // requires the source to be a ReaderPlusReadSettings.
    this.metCalculatorFilename = ((ReaderPlusReadSettings) other).metCalculatorFilename;
    if (metCalculatorFilename != null && Files.exists(Paths.get(metCalculatorFilename))) {
      loadMergerFromFile();
      canCopyFile = true;
    }
    //map window and session names are taken from the preferences node
    String mapWindowName = newNode.parent().parent().parent().name();
    String sessionName = newNode.parent().parent().parent().parent().parent().name();
    // The filename is then replaced with this map's own path, so the copy saves to its own file
    // instead of sharing the source's.
    metCalculatorFilename = ReaderPlusEditorAction.getFilePathForMap(sessionName,
            mapWindowName);

    // Saving happens only if the source file existed and a merger was loaded from it; a failed
    // save is logged and the copy keeps the new path.
    if (canCopyFile) {
      try {
        merger.saveToFile(new File(metCalculatorFilename));
      } catch (IOException e) {
        Logger.getLogger(ReaderPlusReadSettings.class.getName()).log(Level.WARNING, "Unable to save merger to file", e);
      }
    }
  }

  @Override
  public void releaseReferences() {
    //release all references to calculators
    if (referenceFreerUpper != null) {
      // Frees the compute engine from the last getResultantDataObjects call before the base class
      // releases its own references.
      referenceFreerUpper.run();
    }
    super.releaseReferences();
  }

  @Override
  public String getProviderReadSettingsName() {
    // Matches the name the merger callback passes to setActiveReadProvider.
    return "ReaderPlusProvider";
  }

  @Override
  public String getSearchLocation() {
    // Data come from the merger, so there is no search location, and the setter below ignores its
    // input.
    return null;
  }

  @Override
  public void setSearchLocation(String searchLocation) {
    //does nothing
  }

  @Override
  public String getSelectionMask() {
    return null;
  }

  @Override
  public void setSelectionMask(String mask) {
    //does nothing
  }

  @Override
  public TINSELECTIONTYPE getSelectionType() {
    // DYNAMIC is returned whatever the state of the merger.
    return TINSELECTIONTYPE.DYNAMIC;
  }

  @Override
  public Map<String, String> getMetadataDescription() {
    return Collections.emptyMap();
  }

  @Override
  //does nothing because resultant data objects are generated automatically by the merger
  public boolean setResultantDataObjects(List<ReaderPlusITINIdentifier> resultantDataObjects, boolean forceUpdate) {
    // The list passed in is ignored and false is always returned.
    return false;
  }

  @Override
  public TimeFilterOptions getTimeFilterOptions() {
    TimeFilterOptions retval = new TimeFilterOptions();
    // With no merger, the options are returned with no start or end date set.
    if (merger != null) {
      //range is based on the date range configured in the processing settings
      retval.setStartDate(merger.getDataProcessingSettings().getDateRange().getStartDate());
      retval.setEndDate(merger.getDataProcessingSettings().getDateRange().getEndDate());
    }
    return retval;
  }

  @Override
  public Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
    if (associatedMapPanel != null) {
      //load merger on a separate thread; the supplier waits on the lock while loading
      ReentrantLock lock = new ReentrantLock();
      // The latch makes the supplier wait until the loader thread holds the lock; without it the
      // supplier could take the lock first and return the merger before loading begins. If the
      // wait is interrupted, the flag is restored and the supplier still goes on to the lock.
      CountDownLatch lockTaken = new CountDownLatch(1);
      new Thread(() -> {
        lock.lock();
        lockTaken.countDown();
        try {
          loadMerger(settings, associatedMapPanel);
        }finally {
          lock.unlock();
        }
      }).start();
      Supplier<DataProductMerger> mergerSupplier = () -> {
        try {
          lockTaken.await();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        lock.lock();
        try {
          return merger;
        }finally {
          lock.unlock();
        }
      };
      // The action gets a supplier rather than the merger, so it can be built at once while
      // loading continues.
      return new ReaderPlusEditorAction(settings, associatedMapPanel, mergerSupplier);
    }
    // Without a map panel no loader thread starts and no action is offered.
    return null;
  }

  @Override
  public ReadConstraints getReadConstraints() {
    ReadConstraints retval = super.getReadConstraints();
    // With no merger the override is off. Otherwise PER_CUM data use Aggregate for coincident
    // points, and every other data type, INST_VAL included, uses Average.
    if (merger == null) {
      retval.setTinTemporalAggregationOverride(false);
    } else {
      retval.setTinTemporalAggregationOverride(true);
      if (DssDataType.PER_CUM.equals(merger.getDataProcessingSettings().getDataType())) {
        retval.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.Aggregate);
      } else {
        retval.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.Average);
      }
    }
    return retval;
  }

  /**
   * Replaces the filename, the cache directory and the merger for this map panel; getReadAction
   * calls it on its background thread.
   */
  public DataProductMerger loadMerger(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
    this.metCalculatorFilename = ReaderPlusEditorAction.getFilePathForMap(associatedMapPanel);
    this.cacheDirectory = settings.getDescriptiveName().filePathFriendlyString();
    merger = loadGriddedDataEditor(settings, associatedMapPanel);
    return merger;
  }

  private static DataProductMerger loadGriddedDataEditor(ICommonWorkspaceSettings settings,
          IMapPanel associatedMapPanel) {
    MapPanel mapPanel;
    // Any other IMapPanel is resolved to its MapPanel by session name and map panel name.
    if (associatedMapPanel instanceof MapPanel) {
      mapPanel = (MapPanel) associatedMapPanel;
    } else {
      mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(associatedMapPanel.getSessionName(), associatedMapPanel.getMapPanelName());
    }
    // Each TIN the merger hands to this callback is handled later on the Swing thread. It is
    // converted to the panel's preferred display units, tagged with ReaderPlusProvider, and set
    // into the panel and provider manager, which then activates this provider. A failure is only
    // logged, and the time-based editor update below runs either way because it sits outside the
    // try.
    DataProductMerger dataProductMerger = new DataProductMerger(new HelperCache(mapPanel, settings.getDescriptiveName().filePathFriendlyString()),
            (ITINGrid tin) -> {
              SwingUtilities.invokeLater(() -> {
                try {
                  TINUtil.modifyUnits(mapPanel.getMapPanelSettings().getPreferredDisplayUnits(), tin, mapPanel.getMapPanelSettings().getDescriptiveName());
                  tin.getTINMetaData().setTINProviderClass(ReaderPlusProvider.class);
                  mapPanel.updateTin(tin);
                  mapPanel.getMapPanelSettings().getTinProviderManager().setTinGrid(tin, true, true);
                  mapPanel.getMapPanelSettings().getTinProviderManager().setActiveReadProvider("ReaderPlusProvider");
                } catch (Exception e) {
                  MetVueLogger.log(ReaderPlusReadSettings.class.getName(), settings.getDescriptiveName(), Level.WARNING, "Unable to update TIN", e);
                }
                mapPanel.getTimeBasedTinEditor().updateTin(tin);
              });
            });

    //load from file
    String file = ReaderPlusEditorAction.getFilePathForMap(associatedMapPanel);
    // An empty path or a missing file leaves the merger as constructed; parse errors are logged at
    // WARNING and the merger is still returned.
    if (!file.isEmpty() && Files.exists(Paths.get(file))) {
      try {
        dataProductMerger.parseFromFile(new File(file));
      } catch (FileNotFoundException e) {
        MetVueLogger.log(ReaderPlusEditorAction.class.getName(), settings.getDescriptiveName(), Level.WARNING, "Unable to parse gridded data editor file: " + file, e);
      } catch (Exception e){
        MetVueLogger.log(DataProductMerger.class.getName(), settings.getDescriptiveName(), Level.WARNING, "Unable to parse Gridded Data Product Merger from file: " + file, e);
      }
    }
    //make cache name unique by including parent/this naming
    dataProductMerger.getDataProductProcessors().forEach(p -> {
      p.setPrependedCacheName(settings.getParent().getName() + "_" + settings.getName());
    });
    return dataProductMerger;
  }

  public ITINProviderReadSettings<ReaderPlusITINIdentifier> createCopy(Preferences newParentNode) {
    // Delegates to the copy constructor, which gives the copy its own merger file for the new
    // node's map.
    return new ReaderPlusReadSettings(newParentNode, this);
  }

  @Override
  public void saveSettings() throws Exception {
    super.saveSettings();
    // Null values are skipped, so a value stored earlier under that key stays in the node.
    if (metCalculatorFilename != null) {
      this._node.put("metCalculatorFilename", metCalculatorFilename);
    }
    if (cacheDirectory != null) {
      this._node.put("cacheDirectory", cacheDirectory);
    }
  }

  private void loadSettings() {
    // Each key defaults to null when absent.
    metCalculatorFilename = this._node.get("metCalculatorFilename", null);
    cacheDirectory = this._node.get("cacheDirectory", null);
  }

  @Override
  public List<ReaderPlusITINIdentifier> getResultantDataObjects() {
    // Holding the monitor keeps concurrent callers from interleaving the release and replacement
    // of the compute engine.
    synchronized (this) {
      if (merger == null) {
        return Collections.emptyList();
      }

      List<ReaderPlusITINIdentifier> retval = new ArrayList<>();
      try {
        OperationBlock block = merger.getProcessingOperationBlock();
        // Identifiers are produced only when the block's first function is itself an
        // OperationBlock; otherwise the list stays empty.
        if (!block.getFunctions().isEmpty() && block.getFunctions().get(0) instanceof OperationBlock) {
          // The last argument is true only for INST_VAL data.
          List<ITINIdentifier> ids = TemporalTransformation.getIdentifiers(merger.getDataProcessingSettings().getDateRange().getStartDate(),
                  merger.getDataProcessingSettings().getDateRange().getEndDate(),
                  merger.getDataProcessingSettings().getTimeStep(),
                  merger.getDataProcessingSettings().getTimeZone(),
                  DssDataType.INST_VAL.equals(merger.getDataProcessingSettings().getDataType()));
          FunctionHandler<?> computeEngine = HandlerFactory.convertToHandler(Collections.singletonList(block));
          // The old engine must be released before its freer is overwritten; reversing these lines
          // would release the new engine instead. Every identifier below shares this one engine.
          releaseReferences();
          referenceFreerUpper = computeEngine::releaseReferences;
          ids.forEach(tin -> retval.add(new ReaderPlusITINIdentifier(tin, computeEngine, cacheDirectory, merger.getDataProcessingSettings().getParameter(), merger)));
        }
      } catch (Exception e) {
        // A failure before the loop gives an empty list, and a failure inside it gives the
        // identifiers added so far.
        MetVueLogger.log(ReaderPlusReadSettings.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Unable to get resultant data objects", e);
      }
      //these are the objects from which the provided TINs may be based
      return retval;
    }
  }

  /**
   * sentinalDate is not read; the merger is loaded from file if none exists, and then the
   * identifiers are rebuilt.
   */
  public List<ReaderPlusITINIdentifier> updateSelectedTinObjectListForDate(Date sentinalDate) {
    loadMergerFromFile();
    return getResultantDataObjects();
  }

  private void loadMergerFromFile() {
    // The file is parsed only when no merger is loaded yet and a filename is set, so an already
    // loaded merger is kept. With no filename, nothing is parsed.
    if (merger == null && metCalculatorFilename != null) {
      // The merger is assigned before parsing, so a missing file leaves a default-constructed
      // merger rather than null; only FileNotFoundException is caught.
      merger = new DataProductMerger();
      try {
        merger.parseFromFile(new File(metCalculatorFilename));
      } catch (FileNotFoundException ex) {
        Logger.getLogger(ReaderPlusReadSettings.class.getName()).log(Level.FINE, ex, () -> "Unable to parse gridded data editor file: " + metCalculatorFilename);
      }
    }
  }

  public boolean getResultantDataObjectsTemporary(List<ReaderPlusITINIdentifier> objectsIn, ITINIdentifier[] objectsOut) {
    // Always false, and objectsOut is left untouched.
    return false;
  }

  /**
   * TinIO that writes computed TINs to a tiled raster cache and reads them back. Writing: a
   * non-null supplier context clears the cache, putTin stores each TIN after forwarding it to the
   * edit listeners' consumers, and closeWriters writes the headers and polygon averages and then
   * marks the first active read provider stale. Reading: a null supplier context builds
   * functionHandler from the cache's supplier plus the editor's edit functions, and
   * getAvailableTins and getTin go through that handler.
   */
  private static class HelperCache implements TinIO {

    private final TinSupplier supplier;
    private final TinConsumer consumer;
    private final MapPanel associatedMapPanel;
    private final TiledRasterGroup dataGroup;
    private PolygonAverageCacher polygonAverageCacher;
    private FunctionHandler<?> functionHandler;

    HelperCache(MapPanel mapPanel, String cacheDirectory) {
      dataGroup = new TiledRasterGroup(cacheDirectory);
      polygonAverageCacher = new PolygonAverageCacher(mapPanel.getMapPanelSettings());
      supplier = new TinSupplier() {
        // Cloned once from the panel's grid, then passed to getRawTin on every call and replaced
        // by its result.
        private ITINGrid tin = null;

        @Override
        public List<ITINIdentifier> getAvailableTins() {
          List<ITINIdentifier> ids = new ArrayList<>();
          // One DateRangeIdentifier for each date range held in the group.
          dataGroup.dateRanges().forEach(dateRange -> ids.add(new DateRangeIdentifier(dateRange)));
          return ids;
        }

        @Override
        public ITINGrid getTin(ITINIdentifier id) {
          if (tin == null) {
            // Cloned on first use; associatedMapPanel is assigned only at the end of the
            // constructor, but by the time the supplier is called it is set.
            tin = cloneTin(associatedMapPanel.getTinGrid());
          }
          tin = dataGroup.get(id.getTinTimespan()).getRawTin(tin);
          tin.getTINMetaData().setImageBegTime(id.getTinTimespan().getStartDate());
          tin.getTINMetaData().setImageEndTime(id.getTinTimespan().getEndDate());
          tin.getTINMetaData().setDssDataType(dataGroup.getDssDataType());
          tin.setGridZUnits(dataGroup.getDataUnits());
          tin.getTINMetaData().setZUnits(dataGroup.getDataUnits());
          return tin;
        }
      };
      consumer = new TinConsumer() {
        @Override
        public void setSupplierContext(TinSupplier supplier) {
          // A new write pass removes the disk cache and in-memory data and starts a fresh cacher,
          // so results from the previous pass don't mix in.
          dataGroup.deleteCache();
          dataGroup.clear();
          polygonAverageCacher = new PolygonAverageCacher(mapPanel.getMapPanelSettings());
        }

        @Override
        public void putTin(ITINGrid tin) {
          // The TIN must be an ITRNGrid. Headers are not updated per TIN but once in closeWriters.
          dataGroup.addDataNoHeaderUpdate(new TrnWrapper((ITRNGrid) tin));
          polygonAverageCacher.cacheTin(tin.getGridZUnits(), tin);
        }

        @Override
        public void closeWriters() {
          //update header file
          dataGroup.updateHeaderFiles();
          polygonAverageCacher.write();
          // A fresh cacher after writing means the next pass starts empty.
          polygonAverageCacher = new PolygonAverageCacher(mapPanel.getMapPanelSettings());
        }
      };
      associatedMapPanel = mapPanel;
    }

    public void setSupplierContext(TinSupplier supplier) {
      if (supplier == null) {
        // The read handler is rebuilt only when the panel has a TIN grid; otherwise the previous
        // handler, possibly null, is kept.
        if (this.supplier != null && associatedMapPanel.getTinGrid() != null) {
          List<MetCalculatorFunction> functions = new ArrayList<>();
          functions.add(this.supplier);
          functions.addAll(associatedMapPanel.getTimeBasedTinEditor().getEditFunctions());
          functionHandler = HandlerFactory.convertToHandler(functions);
        }
      } else {
        consumer.setSupplierContext(supplier);
      }
      // In both branches the supplier, even when null, is forwarded to every function of each edit
      // listener.
      associatedMapPanel.getTimeBasedTinEditor().getEditApplicationListeners().forEach(l -> {
        l.getFunctions().forEach(f -> f.setSupplierContext(supplier));
      });
    }

    public void releaseCachedData() {
      dataGroup.clear();
    }

    public boolean hasCachedData() {
      return dataGroup != null && !dataGroup.dateRanges().isEmpty();
    }

    public void putTin(ITINGrid tin) {
      associatedMapPanel.getTimeBasedTinEditor().getEditApplicationListeners().forEach(l -> {
        // The edit listeners' consumers receive the TIN before this cache stores it.
        l.getFunctions().stream().filter(TinConsumer.class::isInstance).forEach((f) -> f.putTin(tin));
      });
      consumer.putTin(tin);
    }

    public void closeWriters() {
      associatedMapPanel.getTimeBasedTinEditor().getEditApplicationListeners().forEach(l -> {
        l.getFunctions().stream().filter(TinConsumer.class::isInstance).forEach(f -> f.closeWriters());
      });
      consumer.closeWriters();
      try {
        // Only the first active provider is marked stale; an empty list throws, and the exception
        // is caught and logged.
        associatedMapPanel.getMapPanelSettings().getTinProviderManager().
                getActiveReadSettingsProviders().get(0).setStale();
      } catch (Exception e) {
        MetVueLogger.log(HelperCache.class.getName(), associatedMapPanel.getMapPanelSettings().getDescriptiveName(), Level.WARNING, "Unable to set stale", e);
      }
    }

    public List<ITINIdentifier> getAvailableTins() {
      // Stays empty until a null supplier context has built the handler.
      if (functionHandler == null) {
        return new ArrayList<>();
      }
      return functionHandler.getAvailableTins();
    }

    public ITINGrid getTin(ITINIdentifier id) {
      // Requires setSupplierContext(null) to have built functionHandler first.
      return functionHandler.getTin(id);
    }

    private static ITINGrid cloneTin(ITINGrid inputTin) {
      ITINGrid tin;
      try {
        // If cloning fails, the input TIN itself is returned, so the supplier then works on the
        // panel's own grid object.
        tin = inputTin.clone(null,
                2000000,
                true,
                true,
                false, inputTin.getTINMetaData().getStorageToLLConverter());
      } catch (Exception e) {
        MetVueLogger.log(ReaderPlusReadSettings.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Unable to clone tin", e);
        tin = inputTin;
      }
      return tin;
    }
  }
}
