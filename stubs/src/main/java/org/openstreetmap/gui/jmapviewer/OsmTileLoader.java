/* Stand-in for JMapViewer 1.x's OsmTileLoader: loads a tile's image from its tile server over HTTP. */
package org.openstreetmap.gui.jmapviewer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.openstreetmap.gui.jmapviewer.interfaces.TileLoader;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;

/**
 * Builds jobs that fetch a tile's image over HTTP, treat a status of 400 or above or an unreadable
 * image as failure, record the outcome on the tile and tell the listener.
 */
public class OsmTileLoader implements TileLoader {
    protected final TileLoaderListener listener;

    public OsmTileLoader(TileLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public Runnable createTileLoaderJob(Tile tile) {
        return () -> {
            try {
                HttpURLConnection connection = openConnection(tile);
                try (InputStream in = checked(connection, tile)) {
                    tile.loadImage(in);
                }
                finished(tile, null);
            } catch (IOException e) {
                finished(tile, e);
            }
        };
    }

    protected HttpURLConnection openConnection(Tile tile) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(tile.getUrl()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("User-Agent", "JMapViewer stand-in");
        return connection;
    }

    /** The body of a successful answer; an error status is an IOException. */
    protected static InputStream checked(HttpURLConnection connection, Tile tile) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new IOException("HTTP " + status + " for tile " + tile.getKey() + " from " + connection.getURL());
        }
        return connection.getInputStream();
    }

    /** Marks the tile loaded (error null) or failed, and tells the listener. */
    protected void finished(Tile tile, Exception error) {
        tile.setError(error == null ? null : error.getMessage());
        tile.setLoaded(error == null);
        tile.setLoading(false);
        listener.tileLoadingFinished(tile, error == null);
    }
}
