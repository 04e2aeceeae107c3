/*
 * Holds one rectangular tile of a larger grid, stored on disk in a file named from a base path and
 * a tile number, with an optional override file beside it. saveData copies the tile's block of
 * cells from a data source into the raw file or the override file. fillTileValues reads the file
 * into memory, sends every cell through a combining function into a target raster, and then drops
 * the array again. Reads use the override file when it exists and reading it is allowed. File
 * reads and writes hold the write side of a read-write lock, and fillTileValues synchronizes on
 * the tile so the cached array and the shared combiner serve one caller at a time.
 */
package hec.metvue.base.raster.tiles;

import hec.metvue.util.animation.raster.ProjectableRaster;
import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A single tile of a tiled spatial dataset, backed by a cache file and an
 * optional override file.
 */
public class RasterTile extends ProjectableRaster {

    /**
     * Index of this tile in the row-major tile layout; both file names include it.
     */
    private final int tileNumber;
    private final GridDefinition gridDefinition;
    private final String tileCacheFile;
    /**
     * Only the write side of this lock is used, by both the file read and the file write, so the
     * two exclude each other.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Reused by every fillTileValues call, which sets its target and function and clears them in
     * dumpData.
     */
    private final RasterStatisticFunction rasterStatisticFunction = new RasterStatisticFunction();
    /**
     * Tile cell values in the order of the grid definition's point index; readAndCacheFile fills
     * it and dumpData sets it back to null.
     */
    private float[] currentArray;

    /*
     * Control whether the temporary override file is read from and written to.
     */
    private boolean allowReadingOverride = true;
    /**
     * When true, saveData targets the override file instead of the raw file.
     */
    private boolean writeOverride = false;

    RasterTile(GridDefinition gridDefinition, int tileNumber, String tileCacheFile) {
        this.gridDefinition = gridDefinition;
        this.tileNumber = tileNumber;
        this.tileCacheFile = tileCacheFile;
    }
    
    /**
     * Replaces the cached array with the contents of the override or raw file, decoded as
     * big-endian floats from the start of the buffer. The array gets size/8 entries, so a 100 by
     * 100 tile file from saveData (80000 bytes) yields 10000 floats. If the file cannot be opened,
     * the failure is logged at FINE and the array is left as it was.
     */
    void readAndCacheFile() {
        synchronized(this) {
            try (FileChannel inChannel = FileChannel.open(Paths.get(getFileNameForRead()), StandardOpenOption.READ)) {
                readWriteLock.writeLock().lock();
                currentArray = new float[(int) (inChannel.size()/8)];
                ByteBuffer buffferIn = ByteBuffer.allocate(currentArray.length*8);
                buffferIn.order(ByteOrder.BIG_ENDIAN);
                // Clearing before the read lets the channel fill from position zero, and the
                // rewind afterwards makes the float view start at byte zero.
                clear(buffferIn);        
                inChannel.read(buffferIn);
                rewind(buffferIn);
                buffferIn.asFloatBuffer().get(currentArray);
                inChannel.close();
            } catch (IOException ex) {
                MetVueLogger.log(RasterTile.class.getName(), new LogSourceIdentifier(), Level.FINE, "Unable to read tile.", ex);
            }
            finally {
                // The lock is taken only after the file opens, so when opening fails this unlock
                // throws for a lock that is not held; it is caught and logged.
                try {
                    readWriteLock.writeLock().unlock();
                } catch (Exception e) {
                    MetVueLogger.log(RasterTile.class.getName(), new LogSourceIdentifier(), Level.FINE,
                            "Unable to unlock write lock.", e);
                }
            }
        }

    }

    private void clear(Buffer buffer) {
        buffer.clear();
    }

    private void rewind(Buffer buffer) {
        buffer.rewind();
    }


    /**
     * Loads the file, then projects the tile through the combiner into the target. The finally
     * step drops the array and the combiner's references even after a failure, and any exception
     * is logged at FINE instead of being thrown.
     */
    void fillTileValues(BiConsumer<double[], double[]> statisticCalculator, Raster raster,
                        AtomicBoolean canceller) {
        synchronized(this) {
            try {
                readAndCacheFile();
                // Routing writes through the combiner sets each target cell to function(current
                // target value, tile value) instead of simply overwriting it.
                rasterStatisticFunction.raster = raster;
                rasterStatisticFunction.function = statisticCalculator;
                projectOntoRaster(rasterStatisticFunction, canceller);
            } catch (Exception e) {
                MetVueLogger.log(RasterTile.class.getName(), new LogSourceIdentifier(), Level.FINE, "Unable to fill tile values.", e);
            }
            finally {
                dumpData();
            }
        }

    }

    private void dumpData() {
        currentArray = null;
        rasterStatisticFunction.raster = null;
        rasterStatisticFunction.function = null;
    }

    /**
     * Writes this tile's cells from the data source into the raw or override file, replacing any
     * old content. The block starts at the source cell that holds this tile's minimum cell center:
     * a 100 by 100 tile starting at source column 40, row 20 covers columns 40 to 139 and rows 20
     * to 119. IO errors are logged at SEVERE.
     */
    void saveData(TrnWrapper dataSource) {
        readWriteLock.writeLock().lock();
        try (FileChannel fc = FileChannel.open(Paths.get(getFileNameForWrite()), StandardOpenOption.WRITE,
                                               StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {

            int rows = gridDefinition.numberOfRows();
            int cols = gridDefinition.numberOfColumns();
            int n = rows * cols;
            // The buffer has 8 bytes per cell. Moving the position to the full size before the
            // flip writes all of it, so the file is n*8 bytes, which readAndCacheFile divides by 8
            // to get n.
            int bytes = n * 8;
            ByteBuffer buf = ByteBuffer.allocateDirect(bytes).order(ByteOrder.BIG_ENDIAN);
            FloatBuffer db = buf.asFloatBuffer();

            int startCol = dataSource.getColumn(gridDefinition.minCellCenterX());
            int startRow = dataSource.getRow(gridDefinition.minCellCenterY());
            int endCol = startCol + cols - 1;
            int endRow = startRow + rows - 1;

            // If the returned array held more than rows*cols values, the put into the float view
            // would throw BufferOverflowException.
            float[] tile = dataSource.getTile(startRow, endRow, startCol, endCol, null);
            db.put(tile);

            buf.position(bytes).flip();
            fc.write(buf);
        } catch (IOException e) {
            Logger.getLogger(RasterTile.class.getName()).log(Level.SEVERE, "Unable to save tile.", e);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    private void flip(Buffer buffer) {
        buffer.flip();
    }

    private String getFileNameForRead() {
        if (allowReadingOverride && Files.exists(Paths.get(getOverrideFile()))) {
            return getOverrideFile();
        }
        return getRawFileName();
    }

    private String getFileNameForWrite() {
        if (writeOverride) {
            return getOverrideFile();
        }
        return getRawFileName();
    }

    /**
     * For base path B and tile 5, the raw file is B_5 and the override file is B_5_override.
     */
    private String getRawFileName() {
        return tileCacheFile + "_" + tileNumber;
    }

    private String getOverrideFile() {
        return getRawFileName() + "_override";
    }

    public boolean intersects(GridDefinition gridDefinition) {
        return this.gridDefinition.intersects(gridDefinition);
    }

    @Override
    public void setValue(int column, int row, double value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Needs readAndCacheFile to have loaded the array; any point index outside the array reads as
     * NaN instead of throwing.
     */
    @Override
    public double getValue(int column, int row) {
        double value = Double.NaN;
        int index = gridDefinition.getPointIndex(column, row);
        if (index >= 0 && index < currentArray.length) {
            value = currentArray[index];
        }
        return value;
    }

    @Override
    public double getValue(double x, double y) {
        return getValue(gridDefinition.getColumn(x), gridDefinition.getRow(y));
    }

    @Override
    public GridDefinition getGridDefinition() {
        return gridDefinition;
    }

    /**
     * The raw file is deleted first, so an IO error other than a missing file stops before the
     * override file is removed.
     */
    public void deleteData() {
        deleteRawData();
        deleteOverrideData();
    }
    
    /**
     * The in-memory array is dropped before deletion. A missing file counts as already deleted,
     * and any other IO error is rethrown unchecked.
     */
    private void deleteData(String filename) {
        dumpData();
        try {
            Files.delete(Paths.get(filename));
        } catch (NoSuchFileException e) {
            /* No worries if the file is not there, this method is called as part of a delete operation
             * and missing files means we've been cleaned up enough.
             */ 
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteOverrideData() {
        deleteData(getOverrideFile());
    }

    public void deleteRawData() {
        deleteData(getRawFileName());
    }

    public void allowReadingOverride(boolean b) {
        this.allowReadingOverride = b;
    }

    public void setWriteOverride(boolean b) {
        this.writeOverride = b;
    }

    /**
     * Raster wrapper whose setValue merges a value into the wrapped raster instead of overwriting
     * it; reads and the other calls pass straight through.
     */
    private static class RasterStatisticFunction implements Raster {
        private Raster raster;
        private BiConsumer<double[], double[]> function;
        /**
         * These one-element arrays let the BiConsumer return its result by writing current[0].
         * They are reused on every call, so one instance serves only one projection at a time.
         */
        private final double[] currentValue = new double[1];
        private final double[] valueToCombine = new double[1];

        @Override
        public void setValue(int column, int row, double value) {
            // Example: with an adding function, a target cell holding 2.0 that receives 3.0
            // becomes 5.0; the copy function used by TiledRaster makes it 3.0.
            currentValue[0] = getValue(column, row);
            valueToCombine[0] = value;
            function.accept(currentValue, valueToCombine);
            raster.setValue(column, row, currentValue[0]);
        }

        @Override
        public double getValue(int column, int row) {
            return raster.getValue(column, row);
        }

        @Override
        public double getValue(double x, double y) {
            return raster.getValue(x, y);
        }

        @Override
        public GridDefinition getGridDefinition() {
            return raster.getGridDefinition();
        }

        @Override
        public void projectOntoRaster(Raster raster, AtomicBoolean canceller) {
            this.raster.projectOntoRaster(raster, canceller);
        }

    }


    /**
     * Maps tile cell (0,0) to the target cell holding this tile's minimum cell center and copies
     * the whole block from there. With start column 40 and 100 tile columns, target columns 40 to
     * 139 receive source columns 0 to 99. Values come through getValue, so the array must already
     * be loaded.
     */
    @Override
    public void projectOntoRaster(Raster raster, AtomicBoolean canceler) {
        int startColumn = raster.getGridDefinition().getColumn(this.gridDefinition.minCellCenterX());
        int startRow = raster.getGridDefinition().getRow(this.gridDefinition.minCellCenterY());

        int endColumn = startColumn + gridDefinition.numberOfColumns() - 1;
        int endRow = startRow + gridDefinition.numberOfRows() - 1;
        for (int column = startColumn; column <= endColumn; column++) {
            int sourceColumn = column - startColumn;
            for (int row = startRow; row <= endRow; row++) {
                int sourceRow = row - startRow;
                raster.setValue(column, row, getValue(sourceColumn, sourceRow));
            }
        }
    }


}
