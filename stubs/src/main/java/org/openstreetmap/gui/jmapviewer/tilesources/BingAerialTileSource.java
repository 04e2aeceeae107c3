/* Stand-in for JMapViewer 1.x's BingAerialTileSource: Bing aerial imagery, whose tiles are named by quadkey. With the
   jmapviewer.tileserver property set it asks that server for zoom/x/y tiles like the other sources. */
package org.openstreetmap.gui.jmapviewer.tilesources;

import java.io.IOException;

public class BingAerialTileSource extends AbstractTileSource {
    public BingAerialTileSource() {
        super("Bing Aerial Maps", "https://ecn.t0.tiles.virtualearth.net/tiles");
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {
        if (System.getProperty(TILE_SERVER_PROPERTY) != null) {
            return super.getTileUrl(zoom, tilex, tiley);
        }
        StringBuilder quadkey = new StringBuilder();
        for (int i = zoom; i > 0; i--) {
            int mask = 1 << (i - 1);
            quadkey.append((char) ('0' + ((tilex & mask) != 0 ? 1 : 0) + ((tiley & mask) != 0 ? 2 : 0)));
        }
        // Fixed URL here; JMapViewer takes it from Bing's imagery metadata service.
        return getBaseUrl() + "/a" + quadkey + ".jpeg?g=587";
    }

    @Override
    public String getTileType() {
        return "jpeg";
    }

    @Override
    public int getMinZoom() {
        return 1;
    }

    @Override
    public int getMaxZoom() {
        return 19;
    }
}
