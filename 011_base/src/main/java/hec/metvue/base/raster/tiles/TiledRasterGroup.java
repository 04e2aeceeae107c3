package hec.metvue.base.raster.tiles;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Date;
import java.util.logging.Level;

/**
 * A container of all the TiledRaster files for a complete DSS dataset.
 *
 */
public class TiledRasterGroup extends FileBackedDataGroup<TiledRaster> implements RasterDataGroup {

    /**
     * The overall Grid Definition of this tiled set of data.
     */
    private GridDefinition definition;
    private ICoordinateConversion coordinateConversion;


    /**
     *
     * @param tileCacheDirectory The full path to the directory we are putting both
     * the header and the tiled rasters into.
     */
    public TiledRasterGroup(String tileCacheDirectory) {
        super(tileCacheDirectory);
        // A saved group is reloaded only when its header file exists; otherwise it starts empty.
        if (Files.exists(Paths.get(getHeaderFile()))) {
            loadSharedHeader();
            loadPrjFile();
        }
    }

    private void loadPrjFile() {
        try {
            coordinateConversion = GeotoolsCoordinateConverter.getCoordinateConverter(Files.readString(Paths.get(getPrjFile())));
        } catch (IOException e) {
            MetVueLogger.log(TiledRaster.class.getName(), new LogSourceIdentifier(), Level.INFO,
                             "unable to load prj file for dynamic time window.");
        }
    }

    @Override
    public MinMaxBox getSpatialDataExtents() {
        return new MinMaxBox(definition.getExtents());
    }

    @Override
    public double getSpatialResolution() {
        return definition.getXResolution();
    }

    /**
     * This method will read the entire header file describing the grid and
     * the dates necessary for this dataset, and builds the TiledRaster for
     * each date range.
     */
    private void loadSharedHeader() {
        try (RandomAccessFile file = new RandomAccessFile(getHeaderFile(), "r");
             FileChannel fc = file.getChannel()) {

            ByteBuffer buf = ByteBuffer.allocate((int) fc.size());
            buf.order(ByteOrder.BIG_ENDIAN);
            fc.read(buf);
            flip(buf);
            definition = new GridDefinition(buf);
            int numDates = buf.getInt();
            for (int i = 0; i < numDates; i++) {
                DateRange range = new DateRange(new Date(buf.getLong()), new Date(buf.getLong()));
                String fileName = getTiledRasterFile(range.getStartDate());
                TiledRaster tiledRaster = new TiledRaster(fileName);
                tiledRaster.buildTiles(definition);
                // The prj file is loaded once, only if no converter is present yet.
                if (coordinateConversion == null) {
                    loadPrjFile();
                }
                tiledRaster.setCoordinateConverter(coordinateConversion);
                put(range, tiledRaster);
            }

            setDssDataType(DssDataType.fromInt(buf.getInt()));
            byte[] b = new byte[buf.remaining()];
            buf.get(b);
            this.setDataUnits(new String(b, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateSharedHeader() {
        try (RandomAccessFile file = new RandomAccessFile(getHeaderFile(), "rw");
             FileChannel fc = file.getChannel()) {
         
            // The 52 bytes are assumed to match what GridDefinition.getByteArray writes; a
            // different length overflows the buffer or leaves zeros before the date count.
            ByteBuffer buf = ByteBuffer.allocate(52 + (size() * Long.BYTES * 2) + Integer.BYTES+getDataUnits().getBytes(StandardCharsets.UTF_8).length);
            buf.order(ByteOrder.BIG_ENDIAN);
            definition.getByteArray(buf);
            buf.putInt(size());
            for (DateRange range : dateRanges()) {
                buf.putLong(range.getStartDate().getTime());
                buf.putLong(range.getEndDate().getTime());
            }
            buf.putInt(getDssDataType().value());
            buf.put(getDataUnits().getBytes(StandardCharsets.UTF_8));
            flip(buf);
            while (buf.hasRemaining()) {
                fc.write(buf);
            }
            // drop leftovers of a longer, older header
            fc.truncate(fc.position());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void flip(Buffer buffer) {
        buffer.flip();
    }

    /**
     * Add data to the tiles, file header, and prj file.
     *
     * @param trn The defining data.
     */
    public synchronized void addData(TrnWrapper trn) {
        addDataToTiledRasterMap(trn);
        updateHeaderFiles();
    }

    /**
     * Add data to the tiles and NOT to the file Header.
     *
     * @param trn The defining data.
     */
    public synchronized void addDataNoHeaderUpdate(TrnWrapper trn) {
        addDataToTiledRasterMap(trn);
    }

    /**
     * Update the shared header file and prj file if it exists.
     */
    public void updateHeaderFiles() {
        updateSharedHeader();
        updatePrjFile();
    }

    /**
     * Update the member tiled raster data map adding the two dimensional trn grid data.
     *
     * @param trn The two dimensional trn grid data.
     */
    protected void addDataToTiledRasterMap(TrnWrapper trn) {

        // The first trn fixes the grid for the group and creates the cache directory; every later
        // trn must have an equal grid definition or is rejected.
        if (definition == null) {
            this.definition = new GridDefinition(trn.getGridDefinition());
            if (!Files.exists(Paths.get(getCacheDirectory()))) {
                //make sure the directory exists.
                new File(getCacheDirectory()).mkdirs();
            }
        } else if (!trn.getGridDefinition().equals(definition)) {
            throw new IllegalArgumentException("Inconsistent grid definition with TiledRasterGroup.");
        }

        TiledRaster raster = new TiledRaster(getTiledRasterFile(trn.getStartDate()));

        // The raster is registered before its tiles finish writing on the pool thread.
        put(trn.getDateRange(), raster);
        raster.initializeContainer(trn);
        this.coordinateConversion = trn.getCoordinateConverter();
        this.setDataUnits(trn.getUnits());
        this.setDssDataType(trn.getDssDataType());
    }


    private void updatePrjFile() {
        if (coordinateConversion != null) {
            try {
                Files.writeString(Paths.get(getPrjFile()), coordinateConversion.getWKT(), StandardCharsets.UTF_8,
                                  StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            } catch (IOException e) {
                MetVueLogger.log(TiledRaster.class.getName(), new LogSourceIdentifier(), Level.INFO,
                                 "unable to write prj file for dynamic time window.");
            }
        }
    }

    private String getTiledRasterFile(Date startDate) {
        // Each time window's tile files are keyed by its start time in milliseconds, so two
        // windows with the same start share files.
        return getCacheDirectory() + "/" + startDate.getTime();
    }

    /**
     * @return The common grid definition of this tiled dataset.
     */
    public GridDefinition getGridDefinition() {
        return definition;
    }

    @Override
    public void clear() {
        // Clearing the grid definition lets the next added trn set a new grid.
        super.clear();
        definition = null;
    }
}
