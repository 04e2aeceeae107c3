/*
 * Satellite tile source whose getTileUrl fills zoom, tile x and tile y into placeholders {0}, {1}
 * and {2}. Passing them as strings keeps MessageFormat from adding locale digit grouping, such as
 * 1234 becoming 1,234.
 */
package hec.map.osm.tilesources;

import java.io.IOException;
import java.text.MessageFormat;

public class GoogleSatelliteTileSource extends GoogleTileSource {
    MessageFormat URL_FORMAT = new MessageFormat("http://mt1.google.com/vt/lyrs=y&x={1}&y={2}&z={0}");

    public GoogleSatelliteTileSource() {
        super("Google Satellite");
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {
        return URL_FORMAT.format(new String[]{Integer.toString(zoom), Integer.toString(tilex),Integer.toString(tiley)});
    }
}
