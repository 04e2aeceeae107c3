/*
 * Terrain tile source built like its sibling sources. getTileUrl formats zoom, x and y as decimal
 * strings into placeholders {0}, {1} and {2} of a fixed HTTPS pattern.
 */
package hec.map.osm.tilesources;

import java.io.IOException;
import java.text.MessageFormat;

public class GoogleTerrainTileSource extends GoogleTileSource {
    MessageFormat URL_FORMAT = new MessageFormat("https://mts1.googleapis.com/vt?lyrs=t@131,r@229000000&src=api&hl=en-US&z={0}&x={1}&y={2}");

    public GoogleTerrainTileSource() {
        super("Google Terrain");
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {
        return URL_FORMAT.format(new String[]{Integer.toString(zoom), Integer.toString(tilex),Integer.toString(tiley)});
    }
}
