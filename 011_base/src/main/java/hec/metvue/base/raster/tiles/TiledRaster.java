/*
 * Splits one grid into tiles, writes each tile's cells to its own files, and serves them back by
 * reading every tile that overlaps a requested raster. buildTiles lays out the tiles and records
 * the full grid. initializeContainer then fills their raw files on the thread pool, while
 * putOverrideData writes override files and waits until they are done. getOverrideData assembles
 * the tiles into one grid and prefers override files; getRawTin does the same with override files
 * ignored. Tile work runs in parallel streams, and each tile is locked while it is written.
 */
package hec.metvue.base.raster.tiles;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.util.DefaultValueGridBuilder;
import hec.metvue.base.tin.util.TrnRasterAdapter;
import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.MetVueThreadPool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * The basic set of tiles for a given tile period.
 *
 */
public class TiledRaster implements RasterDataProvider, DynamicDataTinEditSupport {

    private final TileSettings settings = new TileSettings();
    private final String tileCacheFile;
    /**
     * Each buildTiles call adds to this set, and parallel streams iterate it.
     */
    private final Set<RasterTile> tiles = new HashSet<>();
    /**
     * Set by buildTiles; getOverrideData needs it when it must build a fresh grid.
     */
    private GridDefinition fullGridDefinition;
    private ICoordinateConversion coordinateConverter;

    /**
     *
     * @param cacheFileDir The base file name for the tiles of this raster.
     */
    TiledRaster(String cacheFileDir) {
        this.tileCacheFile = cacheFileDir;
    }

    /**
     * Builds the tiles synchronously but fills their files on the thread pool and returns without
     * waiting for those writes.
     */
    void initializeContainer(TrnWrapper dataSource) {
        buildTiles(dataSource.getGridDefinition());
        coordinateConverter = dataSource.getCoordinateConverter();
        MetVueThreadPool.submit(() -> {
            tiles.parallelStream().forEach(tile -> {
                // Locking the tile keeps this save from overlapping an override save on the same
                // tile.
                synchronized (tile) {
                    fillTile(tile, dataSource);
                }
            });
        });


    }

    void buildTiles(GridDefinition gridDefinition) {
        settings.computeTilesSettings(gridDefinition);
        tiles.addAll(getTiles(gridDefinition, settings, tileCacheFile));
        fullGridDefinition = gridDefinition;
    }


    /**
     * A convenience method to compute the tile grid definition for every tile
     * of a tiled dataset.
     *
     * @param gridDefinition Full Grid Definition of a complete spatial dataset.
     * @param settings TileSettings controlling how the tiles are partitioned.
     * @param tileCacheFile Base file name for the tiles of this dataset.
     *
     * @return A set of all of the Tiles to completely create the tiled version of the input dataset.
     */
    static Set<RasterTile> getTiles(GridDefinition gridDefinition, TileSettings settings, String tileCacheFile) {
        Set<RasterTile> tiles = new HashSet<>();
        // Each int[] is a separate object, so the set keeps all n*n pairs even though arrays
        // compare by identity.
        Set<int[]> rowColumnIndexSet = new HashSet<>();
        for (int row = 0; row < settings.getRowsAndColumnsOfTiles(); row++) {
            for (int col = 0; col < settings.getRowsAndColumnsOfTiles(); col++) {
                rowColumnIndexSet.add(new int[]{row, col});
            }
        }

        rowColumnIndexSet.forEach(rowCol -> {
            // Row-major numbering: with 3 tiles per side, row 1, column 2 is tile 5, which also
            // selects the tile's file names.
            int tileNumber = rowCol[0] * settings.getRowsAndColumnsOfTiles()
                    + rowCol[1];
            //tiles are laid out from the grid's x and y origin so that they join seamlessly.
            double minY = (gridDefinition.getYOrigin() + (gridDefinition.getXResolution()) * rowCol[0] * settings.getRowsInEachTile());
            // The x resolution serves as the cell size on both axes. With resolution 10, origin y
            // 0 and 150 rows per tile, tile row 1 starts at y 1500.
            double minX = (gridDefinition.getXOrigin() + (gridDefinition.getXResolution()) * rowCol[1] * settings.getColumnsInEachTile());

            XYPoint minPoint = new XYPoint(minX, minY);
            XYPoint maxPoint = new XYPoint(minX + (gridDefinition.getXResolution()) * settings.getColumnsInEachTile(),
                         minY + (gridDefinition.getXResolution()) * settings.getRowsInEachTile());

            MinMaxBox mmb = new MinMaxBox(minPoint, maxPoint);

            // Every tile has the same size, so edge tiles can reach past the full grid when its
            // dimensions do not divide evenly.
            RasterTile tile = new RasterTile(new GridDefinition(mmb, settings.getColumnsInEachTile(),
                                                                    settings.getRowsInEachTile()),
                                                 tileNumber, (tileCacheFile));

            tiles.add(tile);
        });

        return tiles;
    }

    private void fillTile(RasterTile tile, TrnWrapper dataSource) {
        // dataSource may be null, in which case nothing is saved.
        if (dataSource != null) {
            tile.saveData(dataSource);
        }
    }

    /**
     * Only tiles whose grid intersects the target are read, and each adds its cells to the target
     * through operator. processKiller is checked once per tile before that tile starts.
     */
    @Override
    public void readData(Raster raster, BiConsumer<double[], double[]> operator, AtomicBoolean processKiller) {
        Stream<RasterTile> stream = tiles.stream().filter(t -> t.intersects(raster.getGridDefinition()));
        stream.parallel().forEach((RasterTile tile) -> {
            if (processKiller.get()) {
                //short circuit the process if we've decided to stop.
                return;
            }
            tile.fillTileValues(operator, raster, processKiller);
        });
    }


    /**
     * Deletes the raw and override files of every tile; an IO error other than a missing file ends
     * the loop.
     */
    @Override
    public void deleteData() {
        tiles.forEach(RasterTile::deleteData);
    }


    /**
     * An ITRNGrid argument is filled in place and returned. For any other argument, a new grid
     * with default value 0.0 over the full extent is built and filled instead. Any failure is
     * rethrown unchecked.
     */
    @Override
    public ITINGrid getOverrideData(ITINGrid tinGrid)  {
        try {
            ITRNGrid retval;
            if (tinGrid instanceof ITRNGrid) {
                retval = (ITRNGrid) tinGrid;
            } else {
                // Example: a full extent from 0 to 100 at resolution 10 shrinks to 5 to 95, the
                // outermost cell centers.
                MinMaxBox extent = new MinMaxBox(fullGridDefinition.getExtents());
                // get rid of extents bumper
                extent.min().setX(extent.min().getX() + fullGridDefinition.getXResolution() / 2);
                extent.min().setY(extent.min().getY() + fullGridDefinition.getXResolution() / 2);
                extent.max().setX(extent.max().getX() - fullGridDefinition.getXResolution() / 2);
                extent.max().setY(extent.max().getY() - fullGridDefinition.getXResolution() / 2);
                GridDefinition cleanedUpGridDefinition = new GridDefinition(extent, fullGridDefinition.getXResolution(),
                                                                            fullGridDefinition.getXResolution());
                retval = new DefaultValueGridBuilder()
                        .setDefaultValue(0.0)
                        .setCC(this.coordinateConverter)
                        .setExtentsXY(cleanedUpGridDefinition.getExtents())
                        .setResolution(cleanedUpGridDefinition.getXResolution(), cleanedUpGridDefinition.getXResolution())
                        .setDssDataType(DssDataType.PER_CUM)
                        .setParameter("")
                        .build();
            }
            // Min/max updates are held off while every cell is written; the forced update
            // afterwards computes the range once from the final values.
            retval.blockMinMaxUpdates(true);
            // The copy operator puts the tile value over the existing or default cell value.
            readData(new TrnRasterAdapter(retval), (current, toCombine) -> current[0] = toCombine[0],
                     new AtomicBoolean(false));
            retval.forceUpdateOfMinMaxRange();
            retval.blockMinMaxUpdates(false);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns override reading off on every tile so the same assembly reads only raw files, then
     * turns it back on.
     */
    @Override
    public ITINGrid getRawTin(ITINGrid tinGrid) {
        tiles.forEach(t -> t.allowReadingOverride(false));
        ITINGrid retval = getOverrideData(tinGrid);
        tiles.forEach(t -> t.allowReadingOverride(true));
        return retval;
    }

    /**
     * Writes the given grid into every tile's override file and blocks until all writes finish.
     * The grid is cast to ITRNGrid, and any failure inside the task is rethrown unchecked.
     */
    @Override
    public void putOverrideData(ITINGrid tin) {
        try {
            MetVueThreadPool.submit(() -> {
                tiles.parallelStream().forEach((RasterTile tile) -> {
                    // Each tile briefly targets its override file, so the tile is held for the
                    // whole save to keep other saves on it out meanwhile.
                    synchronized (tile) {
                        tile.setWriteOverride(true);
                        fillTile(tile, new TrnWrapper((ITRNGrid) tin));
                        // Switching back sends later saves on this tile to the raw file again.
                        tile.setWriteOverride(false);
                    }
                });
            }).get();
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        } catch (ExecutionException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void deleteOverrideData() {
        tiles.forEach(RasterTile::deleteOverrideData);
    }

    @Override
    public void deleteRawData() {
        tiles.forEach(RasterTile::deleteRawData);
    }

    /**
     * Sets the converter that getOverrideData uses when it builds a fresh grid.
     */
    public void setCoordinateConverter(ICoordinateConversion coordinateConversion) {
        this.coordinateConverter = coordinateConversion;
    }



}
