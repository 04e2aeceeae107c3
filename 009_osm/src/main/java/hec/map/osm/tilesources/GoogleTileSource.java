/*
 * Base class for the fixed-URL tile sources. It keeps the display name and answers every zoom,
 * tile-format and projection question, either with a fixed value or by delegating to OsmMercator's
 * spherical Mercator formulas. Subclasses only supply getTileUrl.
 */
package hec.map.osm.tilesources;

import org.openstreetmap.gui.jmapviewer.OsmMercator;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.AbstractTileSource;

public abstract class GoogleTileSource extends AbstractTileSource {

    private String name;

    public GoogleTileSource(String name) {
        this.name = name;
    }
  
    @Override
    public int getMaxZoom() {
        // Zoom levels 0 to 21 inclusive are offered, one more than WmsTileSource allows.
        return 21;
    }
    
    @Override
    public int getMinZoom() {
        return 0;
    }
    
    @Override
    public TileSource.TileUpdate getTileUpdate() {
        // Tells the tile loader to check cached tiles for freshness through the Last-Modified
        // header.
        return TileSource.TileUpdate.LastModified;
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
    public String getTileType() {
        return "png";
    }
    
    @Override
    public int getTileSize() {
        return 256;
    }

    @Override
    public double latToTileY(double lat, int zoom)  {
        // Pixel row divided by tile size gives a fractional tile row; for example, the equator at
        // zoom 1 lies at row 1.0.
        return OsmMercator.LatToY(lat, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double lonToTileX(double lon, int zoom) {
        return OsmMercator.LonToX(lon, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double tileYToLat(int y, int zoom)  {
        // Tile index times tile size is the tile's top pixel row, so the result is the latitude of
        // its north edge.
        return OsmMercator.YToLat(y * OsmMercator.TILE_SIZE, zoom);
    }

    @Override
    public double tileXToLon(int x, int zoom) {
        return  OsmMercator.XToLon(x * OsmMercator.TILE_SIZE, zoom);
    }
    
    @Override
    public double YToLat(int y, int zoom) {
        return OsmMercator.YToLat(y, zoom);
    }

    @Override
    public double XToLon(int x, int zoom) {
        return  OsmMercator.XToLon(x, zoom);
    }

    @Override
    public int LonToX(double lon, int zoom) {
        // The cast truncates toward zero and drops any fraction of a pixel.
        return (int) OsmMercator.LonToX(lon, zoom);
    }
    
    @Override
    public int LatToY(double lat, int zoom) {
        return (int) OsmMercator.LatToY(lat, zoom);
    }
    
    @Override
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        return OsmMercator.getDistance(lat1, lon1, lat2, lon2);
    }
    

}
