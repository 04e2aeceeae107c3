/*
 * Chooses an n by n layout of equally sized tiles so that no tile has more cells than the maximum;
 * the getters return zero until computeTilesSettings runs.
 */
package hec.metvue.base.raster.tiles;

import hec.metvue.util.grid.GridDefinition;

/**
 * Container class for controlling the properties of tiles for the build.
 *
 *
 */
public class TileSettings {

    private int maximumTileSize = 80000;
    private int rowsInEachTile;
    private int columnsInEachTile;
    private int rowsAndColumnsOfTiles;

    /**
     * Tile settings using the default maximum tile size.
     */
    public TileSettings() {
        // The constructor runs after the field initializer, so the limit in effect is 40000 cells.
        maximumTileSize = 40000;
    }

    void computeTilesSettings(GridDefinition gridDefinition) {
        rowsAndColumnsOfTiles = 1;
        rowsInEachTile = gridDefinition.numberOfRows();
        columnsInEachTile = gridDefinition.numberOfColumns();
        // Example: a 300 by 250 grid has 75000 cells; at n = 2, tiles are 150 by 125 (18750
        // cells), so the loop stops with a 2 by 2 layout.
        while (rowsInEachTile * columnsInEachTile > maximumTileSize) {
            rowsAndColumnsOfTiles++;
            rowsInEachTile = (int) Math.ceil(((double) gridDefinition.numberOfRows()) / ((double) rowsAndColumnsOfTiles));
            columnsInEachTile = (int) Math.ceil(((double) gridDefinition.numberOfColumns()) / ((double) rowsAndColumnsOfTiles));

        }
    }

    public int getRowsInEachTile() {
        return rowsInEachTile;
    }

    public int getColumnsInEachTile() {
        return columnsInEachTile;
    }

    public int getRowsAndColumnsOfTiles() {
        return rowsAndColumnsOfTiles;
    }

}
