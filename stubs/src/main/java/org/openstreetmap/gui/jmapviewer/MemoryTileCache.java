/* Stand-in for JMapViewer 1.x's MemoryTileCache: keeps the most recently used tiles in memory. */
package org.openstreetmap.gui.jmapviewer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.openstreetmap.gui.jmapviewer.interfaces.TileCache;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

public class MemoryTileCache implements TileCache {
    /**
     * The capacity is fixed at 500 tiles here, whereas JMapViewer's MemoryTileCache defaults to
     * 200 and offers setCacheSize.
     */
    private static final int CAPACITY = 500;

    private final Map<String, Tile> tiles = new LinkedHashMap<String, Tile>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Tile> eldest) {
            return size() > CAPACITY;
        }
    };

    @Override
    public synchronized Tile getTile(TileSource source, int x, int y, int z) {
        return tiles.get(Tile.getTileKey(source, x, y, z));
    }

    @Override
    public synchronized void addTile(Tile tile) {
        tiles.put(tile.getKey(), tile);
    }
}
