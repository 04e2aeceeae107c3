/*
 * Map-server layer that reuses WmsTileSource's URL building with the default coordinate systems.
 * The pattern takes the four bbox values in order {0} to {3} and the tile size for {4} and {5}. No
 * tiles are offered below zoom 6.
 */
package hec.map.osm.tilesources;

import java.text.MessageFormat;

public class HUCTileSource extends WmsTileSource {

     public static final String URL = "http://services.nationalmap.gov/ArcGIS/rest/services/selectable_polygons/MapServer/export?transparent=true&format=png24&layers=show%3A-1%2C14&bbox={0}%2C{1}%2C{2}%2C{3}&bboxSR=102100&imageSR=102100&size={4}%2C{5}&f=image";

    public HUCTileSource() {
        super(new MessageFormat(URL),"HUC Layer");
    }

    @Override
    public int getMinZoom() {
        return 6;
    }

    @Override
    public String getTileType() {
        return "png";
    }
}
