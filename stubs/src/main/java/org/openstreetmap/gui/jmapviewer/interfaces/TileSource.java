/* Stand-in for JMapViewer 1.x's TileSource (Debian serves only 2.x, whose TileSource differs): where a tile map's
   tiles come from, and the Web Mercator arithmetic between latitude/longitude, pixels and tile numbers. */
package org.openstreetmap.gui.jmapviewer.interfaces;

import java.io.IOException;

public interface TileSource {
    /** How a tile kept in a file cache is checked against the server once it is old. */
    enum TileUpdate {
        /** Asks with the tile's ETag (If-None-Match). */
        IfNoneMatch,
        /** Asks with the time the tile was saved (If-Modified-Since). */
        LastModified
    }

    int getMaxZoom();

    int getMinZoom();

    TileUpdate getTileUpdate();

    String getName();

    String getTileUrl(int zoom, int tilex, int tiley) throws IOException;

    /** The image type, which is also the file extension, e.g. "png". */
    String getTileType();

    /** Tile width and height in pixels. */
    int getTileSize();

    /** Metres between two points. */
    double getDistance(double lat1, double lon1, double lat2, double lon2);

    int LonToX(double lon, int zoom);

    int LatToY(double lat, int zoom);

    double XToLon(int x, int zoom);

    double YToLat(int y, int zoom);

    double lonToTileX(double lon, int zoom);

    double latToTileY(double lat, int zoom);

    double tileXToLon(int x, int zoom);

    double tileYToLat(int y, int zoom);
}
