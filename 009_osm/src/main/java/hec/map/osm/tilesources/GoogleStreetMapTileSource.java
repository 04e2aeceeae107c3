/*
 * Street map tile source that fills the decimal zoom, tile x and tile y into a fixed URL pattern.
 * The pattern lists them as z={0}, x={1}, y={2}, which matches the argument array's order, so each
 * value lands in its own parameter.
 */
package hec.map.osm.tilesources;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * http://mt1.google.com/vt/lyrs=m@126&hl=en&src=app&x=0&s=Galile&y=0&z=1&s=Ga
 * http://mt1.google.com/vt/lyrs=m@174000000&hl=en&src=app&x=0&s=Galile&y=0&z=1&s=Ga
 */
public class GoogleStreetMapTileSource extends GoogleTileSource {
    MessageFormat URL_FORMAT = new MessageFormat("http://mt1.google.com/vt/lyrs=8bit,m@174000000&hl=en&src=app&s=Galil&z={0}&x={1}&y={2}");
    public GoogleStreetMapTileSource() {
        super("Google Street Map");
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {
        return URL_FORMAT.format(new String[]{Integer.toString(zoom), Integer.toString(tilex),Integer.toString(tiley)});
    }
}
