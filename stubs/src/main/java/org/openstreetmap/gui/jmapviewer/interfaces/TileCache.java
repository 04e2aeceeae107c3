/* Stand-in for JMapViewer 1.x's TileCache: tiles kept by source, x, y and zoom. */
package org.openstreetmap.gui.jmapviewer.interfaces;

import org.openstreetmap.gui.jmapviewer.Tile;

public interface TileCache {
    /** The kept tile, or null. */
    Tile getTile(TileSource source, int x, int y, int z);

    void addTile(Tile tile);
}
