package hec.map.osm;

import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

/**
 * Tile request object needed a callback from the cache/loader.
 * This state object holds the tile source tile information with the listener.
 * <p>
 * The TileLoaderListener's tileLoadingFinished is a callback for this.
 *
 */
public class OsmTileRequest {

    /**
     * Coordinates are x, y and zoom as passed to the tile cache and key lookups.
     */
    private int mX, mY, mZ;
    private TileSource mTileSource;
    /**
     * Fixed at construction because stop() matches pending requests by this listener.
     */
    private final TileLoaderListener mTileLoaderListener;

    public OsmTileRequest(TileSource ts, int x, int y, int z, TileLoaderListener tll) {
        mTileSource = ts;
        this.mX = x;
        this.mY = y;
        this.mZ = z;
        mTileLoaderListener = tll;

    }

    public TileLoaderListener getTileLoaderListener() {
        return mTileLoaderListener;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public int getZ() {
        return mZ;
    }

    public void setZ(int z) {
        this.mZ = z;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public TileSource getmTileSource() {
        return mTileSource;
    }

    /**
     * Changing the source or coordinates after queuing changes the key that the worker computes.
     */
    public void setmTileSource(TileSource mTileSource) {
        this.mTileSource = mTileSource;
    }
}
