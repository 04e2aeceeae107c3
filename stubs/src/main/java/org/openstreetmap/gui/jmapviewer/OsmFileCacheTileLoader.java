/* Stand-in for JMapViewer 1.x's OsmFileCacheTileLoader: loads tiles through a file cache (cache directory / source
   name / zoom_x_y.type). A cached tile younger than a week is used as it is; an older one is checked with the server
   as its source's TileUpdate says (ETag or save time) and kept when unchanged. When the server can't be reached, a
   cached tile of any age is used. */
package org.openstreetmap.gui.jmapviewer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

public class OsmFileCacheTileLoader extends OsmTileLoader {
    private static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    private final File cacheDir;

    public OsmFileCacheTileLoader(TileLoaderListener listener, File cacheDir) throws IOException {
        super(listener);
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("Can't make the tile cache directory " + cacheDir);
        }
        this.cacheDir = cacheDir;
    }

    @Override
    public Runnable createTileLoaderJob(Tile tile) {
        return () -> {
            File file = cacheFile(tile);
            File etagFile = new File(file.getPath() + ".etag");
            try {
                if (!file.isFile() || System.currentTimeMillis() - file.lastModified() > MAX_AGE_MILLIS) {
                    fetch(tile, file, etagFile);
                }
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    tile.loadImage(in);
                }
                finished(tile, null);
            } catch (IOException e) {
                finished(tile, e);
            }
        };
    }

    /** Brings the cached file up to date with the server; a file already cached survives an unreachable server. */
    private void fetch(Tile tile, File file, File etagFile) throws IOException {
        try {
            HttpURLConnection connection = openConnection(tile);
            if (file.isFile()) {
                if (tile.getSource().getTileUpdate() == TileSource.TileUpdate.IfNoneMatch && etagFile.isFile()) {
                    connection.setRequestProperty("If-None-Match",
                            new String(Files.readAllBytes(etagFile.toPath()), StandardCharsets.UTF_8));
                } else {
                    connection.setIfModifiedSince(file.lastModified());
                }
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED && file.isFile()) {
                file.setLastModified(System.currentTimeMillis());
                return;
            }
            File parent = file.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Can't make " + parent);
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = checked(connection, tile)) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String etag = connection.getHeaderField("ETag");
            if (etag != null) {
                Files.write(etagFile.toPath(), etag.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            if (!file.isFile()) {
                throw e;
            }
        }
    }

    private File cacheFile(Tile tile) {
        String source = tile.getSource().getName().replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(new File(cacheDir, source),
                tile.getZoom() + "_" + tile.getXtile() + "_" + tile.getYtile() + "." + tile.getSource().getTileType());
    }
}
