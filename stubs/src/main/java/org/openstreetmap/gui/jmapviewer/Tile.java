/* Stand-in for JMapViewer 1.x's Tile: one map tile of a source (x, y, zoom), its image once loaded, or its error. */
package org.openstreetmap.gui.jmapviewer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

public class Tile {
    private final TileSource source;
    private final int xtile;
    private final int ytile;
    private final int zoom;
    private final String key;
    private volatile BufferedImage image;
    private volatile boolean loaded;
    private volatile boolean loading;
    private volatile String error;

    public Tile(TileSource source, int xtile, int ytile, int zoom) {
        this.source = source;
        this.xtile = xtile;
        this.ytile = ytile;
        this.zoom = zoom;
        this.key = getTileKey(source, xtile, ytile, zoom);
    }

    /** The key a tile is kept under: its zoom, x and y and the name of its source. */
    public static String getTileKey(TileSource source, int xtile, int ytile, int zoom) {
        return zoom + "/" + xtile + "/" + ytile + "@" + source.getName();
    }

    public String getKey() {
        return key;
    }

    public TileSource getSource() {
        return source;
    }

    public int getXtile() {
        return xtile;
    }

    public int getYtile() {
        return ytile;
    }

    public int getZoom() {
        return zoom;
    }

    public String getUrl() throws IOException {
        return source.getTileUrl(zoom, xtile, ytile);
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Reads the image; an unreadable one is an IOException. */
    public void loadImage(InputStream input) throws IOException {
        BufferedImage read = ImageIO.read(input);
        if (read == null) {
            throw new IOException("Not an image: tile " + key);
        }
        image = read;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasError() {
        return error != null;
    }

    public String getErrorMessage() {
        return error;
    }

    public void setError(String message) {
        error = message;
    }

    @Override
    public String toString() {
        return "Tile " + key;
    }
}
