/* Stand-in for JMapViewer 1.x's TileLoaderListener: told when a tile has been loaded, or has failed to load. */
package org.openstreetmap.gui.jmapviewer.interfaces;

import org.openstreetmap.gui.jmapviewer.Tile;

public interface TileLoaderListener {
    void tileLoadingFinished(Tile tile, boolean success);
}
