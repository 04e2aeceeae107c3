/* Stand-in for JMapViewer 1.x's TileLoader: makes the job that loads a tile's image and tells its listener. */
package org.openstreetmap.gui.jmapviewer.interfaces;

import org.openstreetmap.gui.jmapviewer.Tile;

public interface TileLoader {
    Runnable createTileLoaderJob(Tile tile);
}
