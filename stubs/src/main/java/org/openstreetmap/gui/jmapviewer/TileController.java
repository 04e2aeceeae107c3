/* Stand-in for JMapViewer 1.x's TileController: hands out the tiles of one source from the tile cache and has the
   missing ones loaded (through JobDispatcher) by its tile loader, which tells the listener. */
package org.openstreetmap.gui.jmapviewer;

import org.openstreetmap.gui.jmapviewer.interfaces.TileCache;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoader;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

public class TileController {
    private final TileSource tileSource;
    private final TileCache tileCache;
    private TileLoader tileLoader;

    /** Tiles are loaded from the network until another loader is set. */
    public TileController(TileSource source, TileCache tileCache, TileLoaderListener listener) {
        this.tileSource = source;
        this.tileCache = tileCache;
        this.tileLoader = new OsmTileLoader(listener);
    }

    public void setTileLoader(TileLoader loader) {
        tileLoader = loader;
    }

    /**
     * The tile at x, y, zoom, null outside the source's tile grid. A tile not yet loaded is returned at once and
     * loaded in the background, unless it is loading already.
     */
    public Tile getTile(int x, int y, int zoom) {
        int max = 1 << zoom;
        if (x < 0 || y < 0 || x >= max || y >= max || zoom < tileSource.getMinZoom()
                || zoom > tileSource.getMaxZoom()) {
            return null;
        }
        Tile tile;
        synchronized (tileCache) {
            tile = tileCache.getTile(tileSource, x, y, zoom);
            if (tile == null) {
                tile = new Tile(tileSource, x, y, zoom);
                tileCache.addTile(tile);
            }
            if (tile.isLoaded() || tile.isLoading()) {
                return tile;
            }
            tile.setLoading(true);
        }
        JobDispatcher.getInstance().addJob(tileLoader.createTileLoaderJob(tile));
        return tile;
    }

    public TileSource getTileSource() {
        return tileSource;
    }
}
