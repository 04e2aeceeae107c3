/* Stand-in for JMapViewer 1.x's AbstractTileSource: a tile source on the Web Mercator tile grid (256-pixel PNG tiles,
   zoom 0 to 18) whose tiles are at base URL + "/zoom/x/y.png". The system property jmapviewer.tileserver, when set,
   is the base URL of every such source (e.g. a local tile server). */
package org.openstreetmap.gui.jmapviewer.tilesources;

import java.io.IOException;

import org.openstreetmap.gui.jmapviewer.OsmMercator;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

public abstract class AbstractTileSource implements TileSource {
    public static final String TILE_SERVER_PROPERTY = "jmapviewer.tileserver";

    private final String name;
    private final String baseUrl;

    protected AbstractTileSource() {
        this(null, null);
    }

    protected AbstractTileSource(String name, String baseUrl) {
        this.name = name;
        this.baseUrl = baseUrl;
    }

    /** The base URL tiles come from: the property's when it is set, else the source's own. */
    public String getBaseUrl() {
        String server = System.getProperty(TILE_SERVER_PROPERTY);
        return (server == null || server.isBlank() ? baseUrl : server).replaceAll("/+$", "");
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {
        return getBaseUrl() + "/" + zoom + "/" + tilex + "/" + tiley + "." + getTileType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int getMaxZoom() {
        return 18;
    }

    @Override
    public int getMinZoom() {
        return 0;
    }

    @Override
    public TileUpdate getTileUpdate() {
        return TileUpdate.IfNoneMatch;
    }

    @Override
    public String getTileType() {
        return "png";
    }

    @Override
    public int getTileSize() {
        return OsmMercator.TILE_SIZE;
    }

    @Override
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        return OsmMercator.getDistance(lat1, lon1, lat2, lon2);
    }

    @Override
    public int LonToX(double lon, int zoom) {
        return (int) OsmMercator.LonToX(lon, zoom);
    }

    @Override
    public int LatToY(double lat, int zoom) {
        return (int) OsmMercator.LatToY(lat, zoom);
    }

    @Override
    public double XToLon(int x, int zoom) {
        return OsmMercator.XToLon(x, zoom);
    }

    @Override
    public double YToLat(int y, int zoom) {
        return OsmMercator.YToLat(y, zoom);
    }

    @Override
    public double lonToTileX(double lon, int zoom) {
        return OsmMercator.LonToX(lon, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double latToTileY(double lat, int zoom) {
        return OsmMercator.LatToY(lat, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double tileXToLon(int x, int zoom) {
        return OsmMercator.XToLon(x * OsmMercator.TILE_SIZE, zoom);
    }

    @Override
    public double tileYToLat(int y, int zoom) {
        return OsmMercator.YToLat(y * OsmMercator.TILE_SIZE, zoom);
    }
}
