/*
 * Reads GeoTiff rasters into TIN grids for the application's provider framework. The private
 * readTinGrid opens the file with a GeoTools reader that forces longitude-first axes, and retries
 * with a lon-lat default coordinate system if that first open throws. It then builds metadata
 * through GeoTiffMetaData and either returns a grid holding only that metadata or has the metadata
 * create a grid, which the tile reader fills. The timespan comes from a sibling .xml file parsed
 * by PrismXMLFileHandler when that file gives both times; otherwise the base class decides. A
 * static initializer registers image I/O service providers before any instance exists.
 */
package hec.metvue.ioprovider.geotiff;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.plugins.helpers.prism.PrismXMLFileHandler;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import javax.imageio.spi.IIORegistry;
import javax.media.jai.ImageLayout;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridGeometry2D;
import org.geotools.coverage.grid.io.AbstractGridFormat;
import org.geotools.coverage.grid.io.OverviewPolicy;
import org.geotools.gce.geotiff.GeoTiffReader;
import org.geotools.geometry.Envelope2D;
import org.geotools.referencing.CRS;
import org.geotools.util.factory.Hints;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.parameter.ParameterValue;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * GeoTiff provider
 *
 *
 */
public class GeoTiffProvider extends TinProviderBase {

  private static final String GeoTiff = "GeoTiff Grid file";

  private static final String GeoTiffShort = "GeoTiff";

  static {
    // Runs once when the class loads, so GeoTiff image readers are registered before any provider
    // is constructed; the RuntimeException thrown below makes class initialization itself fail.
    loadSpis();
  }

  /** Register the image I/O service providers found on the application class path.
   */
  private static void loadSpis() {
    try {
      // Scans the application class path for image I/O service providers and adds them to the
      // default registry.
      IIORegistry.getDefaultInstance().registerApplicationClasspathSpis();
    } catch (ServiceConfigurationError e) {
      // Rewraps the ServiceConfigurationError as an unchecked exception so the static initializer
      // can throw it.
      throw new RuntimeException("GeoTiff provider failed to load.", e);
    }
  }

  /**
   * Constructor
   */
  public GeoTiffProvider() {

  }

  @Override
  public String getProviderName() {
    return "GEOTIFF";
  }

  @Override
  public String getProviderDescription() {
    return "GeoTiff file processor with optional PRJ and XML file support. If coordinate system is undefined lon-lat is assumed.";
  }

  @Override
  public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
    // Exactly one metadata class is supported, so the list is sized for one entry.
    List<Class<? extends ITINMetaData>> list = new ArrayList<>(1);
    list.add(GeoTiffMetaData.class);
    return list;
  }

  @Override
  public ITINProviderReadSettings getTinProviderReadSettings(Preferences node) {
    return null;
  }

  @Override
  public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh,
          ReadConstraints readConstraints,
          List<ErrorMessage> errors) throws Exception {
    // The cached timespan is kept only when both dates are set and neither holds the
    // Long.MIN_VALUE sentinel; forceRefresh always rereads.
    if (!forceRefresh) {
      DateRange tinTimespan = tinDescriptor.getTinTimespan();
      if (tinTimespan.getStartDate() != null && tinTimespan.getStartDate().getTime() != Long.MIN_VALUE
              && tinTimespan.getEndDate() != null && tinTimespan.getEndDate().getTime() != Long.MIN_VALUE) {
        return true;
      }
    }
    File file = null;
    if (tinDescriptor instanceof TinFileObject) {
      file = ((TinFileObject) tinDescriptor).getFile();
    }
    if (file != null && file.exists()) {
      String basename = file.getAbsolutePath();
      try {
        // Strips the extension, so "/data/rain.tif" becomes "/data/rain.xml" after the append.
        // With no dot, lastIndexOf gives -1, substring throws, the catch ignores it, and ".xml" is
        // appended to the full path instead.
        basename = basename.substring(0, basename.lastIndexOf('.'));
      } catch (Exception e) {
      }
      basename += ".xml";
      file = new File(basename);
      if (file.exists()) {
        TimeZone timeZoneToUseIfUndefined = null;
        TimeZone timeZoneOverride = null;
        // An override time zone is used only when the constraints supply one and ask for it;
        // otherwise GMT applies to times that lack a zone, so exactly one of the two zones passed
        // is non-null.
        if (readConstraints != null && readConstraints.getTzData() != null
                && readConstraints.isUseAlternateTimeZoneForRead()) {
          timeZoneOverride = readConstraints.getTzData();
        } else {
          timeZoneToUseIfUndefined = TimeZone.getTimeZone("GMT");
        }
        PrismXMLFileHandler fh = new PrismXMLFileHandler(file, timeZoneToUseIfUndefined, timeZoneOverride);
        // Messages from the XML read go into a fresh local list and are not added to errors.
        fh.readXmlFile(new ArrayList<>());
        // The timespan is set and the provider class recorded only when the XML gives both begin
        // and end times; otherwise control falls through to the base class.
        if (fh.getImageBegTime() != null && fh.getImageEndTime() != null) {
          tinDescriptor.getTinTimespan().setDates(fh.getImageBegTime(), fh.getImageEndTime());
          tinDescriptor.setTinProviderClass(this.getClass());
          return true;
        }
      }
      // Reached when there is no sibling XML file or it lacks either time.
      return super.populateTinTimespan(tinDescriptor, forceRefresh, readConstraints, errors);
    } else {
      // A descriptor that is not a TinFileObject, or whose file does not exist, gives an error and
      // false.
      errors.add(new ErrorMessage(Level.SEVERE, "Not a file."));
    }
    return false;
  }

  @Override
  public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints,
          List<ErrorMessage> errors) throws Exception {
    // read a grid holding only the metadata, then return that metadata
    ITINGrid tingrid = readTinGrid(tinDescriptor, false, false, readConstraints, null, -1, 
            errors, null, true);
    // Null means the file could not be opened or metadata creation failed; any error is already
    // recorded by the grid reader.
    if (tingrid == null) {
      return null;
    }
    ITINMetaData metadata = tingrid.getTINMetaData();
    // An existing storage object is kept; the descriptor is used only when none is set.
    if (metadata.getStorageObject() == null) {
      metadata.setStorageObject(tinDescriptor);
    }
    metadata.setTINProviderClass(this.getClass());
    tinDescriptor.setTinProviderClass(this.getClass());
    // The DSS data type is inferred from the metadata, with PER_CUM as the fallback when inference
    // returns null.
    metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
    if (metadata.getDssDataType() == null) {
      metadata.setDssDataType(DssDataType.PER_CUM);
    }
    return metadata;

  }

  @Override
  public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors,
          AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception {
    // Public entry point; it unpacks the read options and always asks for a full read, not
    // metadata only.
    return readTinGrid(tinDescriptor, options.isMakeContigs(), options.isTriangulate(),
            options.getReadConstraints(), tinGridToReUse, options.getLazyGridPointThreshold(), errors, cancel, false);
  }

  /**
   * Opens the file, builds metadata, and for a full read creates or reuses a grid and fills it
   * from the image. Every failure path records an error or returns null, and the reader is
   * disposed on every path.
   */
  private ITINGrid readTinGrid(ITINIdentifier tinDescriptor, boolean makeContigs,
          boolean triangulate, ReadConstraints readConstraints, ITINGrid tinGridToReUse,
          int lazyGridPointThreshold, List<ErrorMessage> errors,
          AtomicBoolean cancel,
          boolean readMetaDataOnly) throws Exception {
    File file = null;
    if (tinDescriptor instanceof TinFileObject) {
      file = ((TinFileObject) tinDescriptor).getFile();
    }
    if (file != null && file.exists()) {
      GeoTiffReader reader = null;

      try {
        try {
          // force longitude-first axis order
          reader = new GeoTiffReader(file, new Hints(Hints.FORCE_LONGITUDE_FIRST_AXIS_ORDER, Boolean.TRUE));
        } catch (Exception e) {
          // if the geotiff is missing projection information this will throw an error when reading file
          String wkt = (new Geographic()).getWKT(); // convert to lon-lat
          // Parses the lon-lat WKT so the second open can supply it as the default coordinate
          // system for files lacking projection data.
          CoordinateReferenceSystem crs = CRS.parseWKT(wkt);
          // default the coordinate system to lon-lat
          try {
            reader = new GeoTiffReader(file, new Hints(Hints.FORCE_LONGITUDE_FIRST_AXIS_ORDER, Boolean.TRUE,
                    Hints.DEFAULT_COORDINATE_REFERENCE_SYSTEM, crs));
          } catch (Exception ex) {
            // Both opens failed, so the file is reported as invalid and nothing more is read.
            errors.add(new ErrorMessage(Level.SEVERE, file.getAbsolutePath() + " is not a valid GeoTiff file."));
            return null;
          }
        }
        // A null result ends the read here with no further error added by this method.
        ITRNMetaData metadata = GeoTiffMetaData.createMetadata(reader, readConstraints, errors);
        if (metadata == null) {
          return null;
        }
        if (metadata.getStorageObject() == null) {
          metadata.setStorageObject(tinDescriptor);
        }
        metadata.setTINProviderClass(this.getClass());
        tinDescriptor.setTinProviderClass(this.getClass());
        // Metadata-only reads return an empty TINGrid carrying just the metadata, skipping grid
        // creation and pixel reads.
        if (readMetaDataOnly) {
          ITINGrid tinGrid = new TINGrid();
          tinGrid.setTINMetaData(metadata);
          return tinGrid; // bail early, this will not have grid pts assigned but thats okay
        }
        // The metadata builds the grid, possibly reusing the passed grid; a null result ends the
        // read.
        tinGridToReUse = metadata.createTINGridFromMetaData(makeContigs, triangulate,
                tinGridToReUse, lazyGridPointThreshold, cancel);
        if (tinGridToReUse == null) {
          return null;
        }
        // The cast relies on the grid created from metadata implementing ITRNGrid.
        return readTinGrid(reader, (ITRNGrid) tinGridToReUse, errors, cancel);
      } catch (Exception exception) {
        // Any exception during reading becomes a severe error, and the method falls through to
        // return null.
        errors.add(new ErrorMessage(Level.SEVERE, "GeoTiff file could not be processed", exception));
      } finally {
        try {
          if (reader != null) {
            // The finally block releases the reader after returns as well, and exceptions from
            // dispose are ignored.
            reader.dispose();
          }
        } catch (Exception exception2) {
        }
      }
    } else {
      errors.add(new ErrorMessage(Level.SEVERE, "Not a file."));

    }
    return null;
  }

  @Override
  public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
    return null;
  }

  @Override
  public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
    return null;
  }

  @Override
  public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tINGrid,
          Double gridSize) {
    // The arguments are ignored; a fresh empty GeoTiffMetaData is always returned.
    return new GeoTiffMetaData();
  }

  /**
   * Converts the metadata's requested XY range to pixel indices, reads the selected coverage as
   * tiles, and copies each pixel inside the requested block into the grid while tracking the z
   * range.
   */
  private ITINGrid readTinGrid(GeoTiffReader reader, ITRNGrid tinGridToReUse,
          List<ErrorMessage> errors, AtomicBoolean cancel) throws Exception {
    GeoTiffMetaData metadata = (GeoTiffMetaData) tinGridToReUse.getTINMetaData();
    final MinMaxBox tinGridBox = metadata.getXYRange();
    final MinMaxBox imageBox = metadata.getXYRangeAvailable();
    // Indices are counted from the lower-left of the available image box. Example: image min x
    // 100, box x 130 to 170, increment 10 gives columns 3 to 7, five in all; rows work the same
    // way from the bottom.
    int tinGridLoIdxX = (int) Math.round((tinGridBox.min().getX() - imageBox.min().getX())
            / metadata.getXIncrement());
    int tinGridHiIdxX = (int) Math.round(
            (tinGridBox.max().getX() - imageBox.min().getX()) / metadata.getXIncrement());
    int tinGridLoIdxY = (int) Math.round(
            (tinGridBox.min().getY() - imageBox.min().getY()) / metadata.getYIncrement());
    int tinGridHiIdxY = (int) Math.round((tinGridBox.max().getY() - imageBox.min().getY())
            / metadata.getYIncrement());
    // Clamps the indices to the file's column and row counts at the current resolution.
    if (tinGridLoIdxX < 0) {
      tinGridLoIdxX = 0;
    }
    if (tinGridHiIdxX > metadata.getNumberOfColumnsInFileForResolution() - 1) {
      tinGridHiIdxX = metadata.getNumberOfColumnsInFileForResolution() - 1;
    }
    if (tinGridLoIdxY < 0) { // tinGridLoIdxY bottom of tinGrid
      tinGridLoIdxY = 0;
    }
    if (tinGridHiIdxY > metadata.getNumberOfRowsInFileForResolution() - 1) {
      tinGridHiIdxY = metadata.getNumberOfRowsInFileForResolution() - 1;
    }

    // convert the tingrid's top left corner from a lower-left based to an upper-left based index
    final Rectangle total = new Rectangle(0, 0, metadata.getNumberOfColumnsInFileForResolution(),
            metadata.getNumberOfRowsInFileForResolution());
    // The block's top-left corner is (low column, high row) in lower-left indices; LL2UL converts
    // it in place so it lines up with image rows counted from the top.
    Point p = new Point(tinGridLoIdxX, tinGridHiIdxY);
    GeoTiffMetaData.LL2UL(total, p);
    // extent of the tingrid in upper-left based indices
    final Rectangle rectTinUpperRight0 = new Rectangle(p.x, p.y, tinGridHiIdxX - tinGridLoIdxX + 1,
            tinGridHiIdxY - tinGridLoIdxY + 1);
// read tiles for those tiles that intersection tinMetaData
    ParameterValue<OverviewPolicy> overviewPolicy = AbstractGridFormat.OVERVIEW_POLICY.createValue();
    // NEAREST picks the overview whose resolution is closest to the one requested.
    overviewPolicy.setValue(OverviewPolicy.NEAREST);
    final Point2D cellSizeForresolution = metadata.getGridResolutions()[metadata.getGridResolutionCurrentIndex()];
    // The span in cells times the cell size gives back the extent of the available range, so the
    // envelope is anchored at 0,0 with that width and height.
    double spanx = (metadata.getXYRangeAvailable().max().getX() - metadata.getXYRangeAvailable().min().getX())
            / cellSizeForresolution.getX();;
    double spany = (metadata.getXYRangeAvailable().max().getY()
            - metadata.getXYRangeAvailable().min().getY()) / cellSizeForresolution.getY();
    GridGeometry2D gg2d = new GridGeometry2D(reader.getOriginalGridRange(),
            new Envelope2D(reader.getCoordinateReferenceSystem(), 0, 0,
                    spanx * cellSizeForresolution.getX(), spany * cellSizeForresolution.getY()));
    ParameterValue<GridGeometry2D> gg2dSpec = AbstractGridFormat.READ_GRIDGEOMETRY2D.createValue();
    gg2dSpec.setValue(gg2d);
    ParameterValue<String> tileSizeSuggested = AbstractGridFormat.SUGGESTED_TILE_SIZE.createValue();
    try {
      // The suggested tile size is the coverage's own tile layout as "width,height", or "512,512"
      // if the layout cannot be read.
      ImageLayout imageLayout = reader.getImageLayout(
              metadata.getGridCoverageNames()[metadata
                      .getGridCoverageCurrentIdx()]);
      tileSizeSuggested.setValue(
              imageLayout.getTileWidth(null) + "," + imageLayout.getTileHeight(null));
    } catch (IOException ioException) {
      tileSizeSuggested.setValue("512,512");
    }
    ParameterValue<Boolean> useJaiRead = AbstractGridFormat.USE_JAI_IMAGEREAD.createValue();
    useJaiRead.setValue(true);
    GridCoverage2D grid = reader.read(
            metadata.getGridCoverageNames()[metadata.getGridCoverageCurrentIdx()], new GeneralParameterValue[]{
              overviewPolicy, gg2dSpec, tileSizeSuggested, useJaiRead});
    RenderedImage renderedImage = grid.getRenderedImage();
    int tileSizeX = renderedImage.getTileWidth();
    int tileSizeY = renderedImage.getTileHeight();
    // Only single-band coverages are accepted; more bands raise an exception that the caller turns
    // into an error.
    if (renderedImage.getSampleModel().getNumBands() > 1) {
      throw new Exception(
              "Geotiff file has multiple bands for the selected coverage. MetVue only supports single band data currently.");
    }
    // Seeding min with MAX_VALUE and max with its negation lets the first active value replace
    // both.
    double min = java.lang.Double.MAX_VALUE;
    double max = -java.lang.Double.MAX_VALUE;
    Rectangle rectGrid = new Rectangle();
    Point pNew = new Point();
    for (int j = 0; j < renderedImage.getNumYTiles(); j++) {
      for (int i = 0; i < renderedImage.getNumXTiles(); i++) {

        // pixel bounds of tile (i, j)
        rectGrid.setBounds(tileSizeX * i, tileSizeY * j, tileSizeX, tileSizeY);
        // skip tile if it is out of range for tingrid
        if (!rectTinUpperRight0.intersects(rectGrid)) {
          // Tiles outside the requested block are skipped, so getTile never fetches them.
          continue;
        }
        final DataBuffer dataBuffer =
                renderedImage.getTile(i, j).getDataBuffer();
        // read tile
        for (int tileIdxY = 0; tileIdxY < tileSizeY; tileIdxY++) {
          // Rows above the block are skipped; once a row passes the block's bottom edge, later
          // rows in this tile cannot be inside it, so the loop breaks.
          p.y = tileIdxY + rectGrid.y;
          if (p.y < rectTinUpperRight0.y) {
            continue;
          }
          if (p.y > rectTinUpperRight0.y + rectTinUpperRight0.height - 1) {
            break;
          }
          for (int tileIdxX = 0; tileIdxX < tileSizeX; tileIdxX++) {
            p.x = tileIdxX + rectGrid.x;
            if (p.x < rectTinUpperRight0.x) {
              continue;
            }
            if (p.x > rectTinUpperRight0.x + rectTinUpperRight0.width - 1) {
              break;
            }

            // Reads bank 0 at the row-major offset within the tile, matching the single-band check
            // above.
            double zval = dataBuffer.getElemDouble(0, tileIdxY * tileSizeX + tileIdxX);
            pNew.x = p.x;
            pNew.y = p.y;
            // Converts back to lower-left indices, then subtracts the block's low indices.
            // Example: lower-left (5,4), low indices (3,2), five columns gives offset (2,2) and
            // array index 12.
            GeoTiffMetaData.UL2LL(total, pNew);
            pNew.x -= tinGridLoIdxX;
            pNew.y -= tinGridLoIdxY;
            int arrayIdx = (pNew.y * metadata.getNumberOfColumns() + pNew.x);
            try {
              // Exact comparison with the missing-value sentinel; such points are stored as NaN
              // with Missing status and kept out of the min and max.
              if (zval == metadata.getMissingValue()) {
                tinGridToReUse.setTinPointZForPoint(arrayIdx, java.lang.Double.NaN,
                        ITINPoint.POINTSTATUS.Missing);
              } else {
                tinGridToReUse.setTinPointZForPoint(arrayIdx, zval,
                        ITINPoint.POINTSTATUS.Active);
                if (min > zval) {
                  min = zval;
                }
                if (max < zval) {
                  max = zval;
                }
              }
            } catch (Exception e) {
              // An exception for one point is swallowed, leaving that point unchanged while the
              // loop continues.
              int breakFlag = 10;
            }
          }
        }
      }
    }
    // No active values were found, so the z range collapses to 0 to 0.
    if (min == java.lang.Double.MAX_VALUE) {
      min = 0;
      max = 0;
    }
    // The z range is written to both the metadata and the grid so the two agree.
    metadata.getZRange().setMin(min);
    metadata.getZRange().setMax(max);
    tinGridToReUse.setZRange(min, max);
    return tinGridToReUse;

  }

}
