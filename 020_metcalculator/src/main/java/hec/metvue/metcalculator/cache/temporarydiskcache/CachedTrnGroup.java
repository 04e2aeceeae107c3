package hec.metvue.metcalculator.cache.temporarydiskcache;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.raster.tiles.TiledRaster;
import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.util.TrnRasterAdapter;
import hec.metvue.metcalculator.util.NoThreadLocalLazyTRNGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * A {@link TiledRasterGroup} that caches a {@link ITRNMetaData}, and restores it upon a call to
 * {@link #CachedTrnGroup(String)}
 *
 */
public class CachedTrnGroup extends TiledRasterGroup {

  /**
   * A {@link NoThreadLocalLazyTRNGrid} used as the basis for all {@link #getTin(DateRange)} calls, so a new grid does not have
   * to be built from scratch for every get call to the group.
   */
  private NoThreadLocalLazyTRNGrid baseTrn = null;

  /**
   * The {@link ITRNMetaData} we will use as a main facsimile with which to extract the metadata from.
   */
  private ITRNMetaData trnMetaData;

  /**
   * The name of the file within the <b>tileCacheDirectory</b> specified in {@link #CachedTrnGroup(String)}
   * that will contain the serialized series-specific metadata.
   */
  private static final String METADATA = "metadata";

  /**
   * @param tileCacheDirectory the directory which the CachedTrnGroup should write all of its data into
   * @see TiledRasterGroup#TiledRasterGroup(String)
   */
  public CachedTrnGroup(String tileCacheDirectory) {
    // The superclass constructor runs first so the cache directory and grid definition exist
    // before the metadata file path is built or read.
    super(tileCacheDirectory);

    // Only load the metadata if it's there
    if (Files.exists(Paths.get(getMetaDataFile()))) {
      // A missing metadata file leaves trnMetaData null, so getTin returns null until the first
      // addTin writes it.
      loadMetadata();
    }
  }

  /**
   * Overrides {@link TiledRasterGroup#deleteCache()} to additionally handle deleting the metadata file.
   * @see TiledRasterGroup#deleteCache()
   */
  @Override
  public void deleteCache() {
    if (Files.exists(Paths.get(getCacheDirectory()))) {
      Path path = Paths.get(getMetaDataFile());
      if (Files.exists(path)) {
        try {
          Files.delete(path);
        } catch (IOException e) {
          MetVueLogger.log(CachedTrnGroup.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Error deleting cache directory", e);
        }
      }
    }

    super.deleteCache();
  }

  /**
   * Load the metadata from disk.
   */
  private void loadMetadata() {
    baseTrn = null;
    trnMetaData = new GenericTRNMetadata();
    trnMetaData.setGridType(ITINGrid.GridType.RegularXYGrid);

    // The read order must match writeMetadata: three length-prefixed UTF-8 strings, then the DSS
    // data type int; the trailing entry count is not read here.
    try (RandomAccessFile file = new RandomAccessFile(getMetaDataFile(), "r");
         FileChannel fc = file.getChannel()) {
      // The whole file is read in one buffer, so its size must fit in an int.
      ByteBuffer buf = ByteBuffer.allocate((int)fc.size());
      buf.order(ByteOrder.BIG_ENDIAN);
      fc.read(buf);
      // Flipping sets the limit to the bytes actually read, so a short read surfaces as a
      // BufferUnderflowException rather than as trailing zeros.
      flip(buf);

      trnMetaData.setDataType(readString(buf));
      trnMetaData.setZUnits(readString(buf));
      trnMetaData.setZUnitsOriginal(trnMetaData.getZUnits());
      trnMetaData.setStorageToLLConverter(new GeotoolsCoordinateConverter(readString(buf)));
      trnMetaData.setDssDataType(DssDataType.fromInt(buf.getInt()));

      // Extract various metadata values and apply them to the grid
      trnMetaData.setXIncrement(getGridDefinition().getXResolution());
      // Both increments use the X resolution, so this assumes square cells.
      trnMetaData.setYIncrement(getGridDefinition().getXResolution());
      MinMaxBox mmb = getGridDefinition().getExtents();

      // Adjust the extents to represent the center points of the edge cells
      double halfRes = getGridDefinition().getXResolution() / 2.0;
      // Extents describe cell edges while the grid metadata wants cell centers. For example, with
      // a resolution of 2000 and a minimum x of 0, the first center lands at 1000.
      mmb.min().setXY(mmb.min().getX() + halfRes, mmb.min().getY() + halfRes);
      mmb.max().setXY(mmb.max().getX() - halfRes, mmb.max().getY() - halfRes);

      trnMetaData.setXYRange(mmb);
      trnMetaData.setNumberOfColumns(getGridDefinition().numberOfColumns());
      trnMetaData.setNumberOfRows(getGridDefinition().numberOfRows());
    } catch (IOException | BufferUnderflowException | BufferOverflowException e) {
      // A failed read is only logged; trnMetaData stays a partly filled object rather than null,
      // so getTin will still proceed.
      MetVueLogger.log(CachedTrnGroup.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Error reading metadata", e);
    }
  }

  /**
   * Read a string out of the given <b>buf</b> by first reading a {@link ByteBuffer#getInt()} defining how long the bytes are, and then
   * reading that many bytes and converting them into a {@link String}.
   */
  private String readString(ByteBuffer buf) {
    // A negative or oversized length throws here (NegativeArraySizeException or
    // BufferUnderflowException); only the latter is caught by the caller.
    int parameterLength = buf.getInt();
    byte bytes[] = new byte[parameterLength];
    buf.get(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * @return the path to the file the {@link ITRNMetaData} should write out its special stuff to
   */
  private String getMetaDataFile() {
    return getCacheDirectory() + '/' + METADATA;
  }

  /**
   * Add the given TIN to the collection, and if the metadata hasn't been set yet, set it from this TIN and write it out to disk.
   */
  public void addTin(ITINGrid tin) {
    if (tin instanceof ITRNGrid) {
      addDataNoHeaderUpdate(new TrnWrapper((ITRNGrid)tin));

      // Only the first added grid defines the metadata; later grids are assumed to share its
      // units, type and projection.
      if (trnMetaData == null) {
        // Cloning keeps later changes to the caller's grid out of the cached metadata.
        trnMetaData = (ITRNMetaData) tin.getTINMetaData().clone();
        writeMetadata();
      }
    } else {
      throw new IllegalArgumentException("Attempted to add non-gridded data to gridded data group. This is not supported.");
    }
  }

  /**
   * Write out the data type, z units, coordinate system WKT and DSS data type of the metadata, followed by the number of
   * entries in the group. Strings are written as a length prefix followed by their bytes.
   */
  private void writeMetadata() {
    try (RandomAccessFile file = new RandomAccessFile(getMetaDataFile(), "rw");
         FileChannel fc = file.getChannel()) {
      byte[] dataType = trnMetaData.getDataType().getBytes(StandardCharsets.UTF_8);
      byte[] zUnits = trnMetaData.getZUnits().getBytes(StandardCharsets.UTF_8);
      byte[] wkt = trnMetaData.getStorageToLLConverter().getWKT().getBytes(StandardCharsets.UTF_8);
      // Each length prefix reserves 8 bytes although putInt writes 4, so the buffer has spare
      // room. The final 8 covers the two trailing ints. flip trims the unused space before
      // writing.
      ByteBuffer buf = ByteBuffer.allocate(dataType.length + 8 +
                                           zUnits.length + 8 +
                                           wkt.length + 8 +
                                           8);
      buf.order(ByteOrder.BIG_ENDIAN);

      buf.putInt(dataType.length);
      buf.put(dataType);
      buf.putInt(zUnits.length);
      buf.put(zUnits);
      buf.putInt(wkt.length);
      buf.put(wkt);
      buf.putInt(trnMetaData.getDssDataType().value());
      buf.putInt(size());
      flip(buf);

      // FileChannel.write may write fewer bytes than remain, so the loop repeats until the buffer
      // is drained.
      while (buf.hasRemaining()) {
        fc.write(buf);
      }
    } catch (IOException | BufferUnderflowException | BufferOverflowException e) {
      MetVueLogger.log(CachedTrnGroup.class.getName(), new LogSourceIdentifier(), Level.WARNING, "Error writing metadata", e);
    }
  }

  /**
   * Retrieve the TIN for the passed in dateRange. The raster stored for the date range is read into a
   * {@link NoThreadLocalLazyTRNGrid} that is created from the base grid of this {@link CachedTrnGroup}, which is itself built on the
   * first call to getTin().
   */
  public ITINGrid getTin(DateRange dateRange) {
    if (trnMetaData == null) {
      return null;
    }

    // The first call returns baseTrn itself, so the times and data written below also land in the
    // base grid that later copies start from.
    ITRNGrid retval;

    if (baseTrn == null) {
      // baseTrn is null, so create it from a clone of the trnMetaData and then set it as retval. The reference to baseTrn lives on
      // past the end of this method until releaseReferences() or loadMetadata() clears it
      baseTrn = new NoThreadLocalLazyTRNGrid((ITRNMetaData)trnMetaData.clone(), getGridDefinition().numberOfColumns(),
                                             getGridDefinition().numberOfRows());
      retval = baseTrn;
    } else {
      // baseTrn is not null, so construct a new retval from it
      retval = new NoThreadLocalLazyTRNGrid(baseTrn);
    }

    // Stamp the requested time span onto the grid
    retval.getTINMetaData().setImageBegTime(dateRange.getStartDate());
    retval.getTINMetaData().setImageEndTime(dateRange.getEndDate());

    TiledRaster raster = get(dateRange);
    // Min/max tracking is suspended during the cell-by-cell copy and recomputed once afterwards.
    retval.blockMinMaxUpdates(true);
    // The merge function overwrites the target value with the stored one; the AtomicBoolean is a
    // never-set flag passed to readData.
    raster.readData(new TrnRasterAdapter(retval), (a, b)-> {a[0] = b[0];}, new AtomicBoolean(false));
    retval.forceUpdateOfMinMaxRange();
    retval.blockMinMaxUpdates(false);
    // The units are reapplied from the stored metadata after reading.
    retval.setGridZUnits(trnMetaData.getZUnits());
    return retval;
  }

  /**
   * Releases the reference to the base grid from which all of the {@link CachedTrnGroup#getTin(DateRange)} calls originate, drops the
   * metadata and clears the group.
   */
  public void releaseReferences() {
    baseTrn = null;
    trnMetaData = null;
    clear();
  }
}
