/*
 * Drives OsmMapGlyph from start to finish against a TileServer that serves plain coloured tiles. A
 * static setup sets the file cache folder and the tile server URL before any glyph or tile source
 * is made. Each test draws the glyph into a fresh image again and again until the tile that loads
 * in the background appears. It then checks pixel colours, the cached file on disk and the
 * server's count of tiles sent. The server and cache are shared by all tests, so counts are
 * compared against a starting value.
 */
package hec.map.osm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.LocalRect;
import hec.map.MapIdentifier;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldRect;
import hec.map.crs.CRS;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstreetmap.gui.jmapviewer.Tile;
import org.openstreetmap.gui.jmapviewer.tilesources.AbstractTileSource;

import standin.TileServer;

/** The Internet map glyph against the stand-in tile server on loopback, with its file cache in a temporary folder. */
class OsmMapGlyphTest {

    /**
     * H is half the Web Mercator world width, so WorldRect(-H, H, 0, 0) is exactly the north-west
     * quarter.
     */
    private static final double H = OsmMapGlyph.HALF_WORLD;

    @TempDir
    static Path dir;
    private static TileServer server;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("osm.filecache.dir", dir.resolve("tiles").toString());
        // Port 0 lets the system pick a free port, and getUrl reports the one chosen.
        server = new TileServer(0);
        System.setProperty(AbstractTileSource.TILE_SERVER_PROPERTY, server.getUrl());
    }

    @AfterAll
    static void stop() {
        server.close();
        // Clearing the property keeps later test classes off this server.
        System.clearProperty(AbstractTileSource.TILE_SERVER_PROPERTY);
    }

    /** A 256-pixel map (Web Mercator, or longitude and latitude for a null WKT) showing the region. */
    private static OsmMapGlyph glyph(String wkt, WorldRect region) throws Exception {
        MapPanel panel = new MapPanel();
        panel.setCoordinateReferenceSystem(wkt == null ? null : CRS.getDefault().parseWkt(wkt));
        MapScale scale = panel.scale(null);
        scale.setRegionExtents(region);
        scale.setViewRect(new LocalRect(0, 0, 256, 256));
        // computeScaling runs after the region and the 256-pixel view are both set.
        scale.computeScaling();
        return new OsmMapGlyph(panel, new OsmMapObject(new MapIdentifier(dir.resolve("internet.osm").toString())));
    }

    /** Draws the glyph until the drawing passes the check, for up to ten seconds. */
    private static BufferedImage drawUntil(OsmMapGlyph glyph, Predicate<BufferedImage> check) throws Exception {
        BufferedImage image = null;
        // Each pass sleeps 50 ms and uses a fresh image, so pixels from earlier passes never
        // count. After ten seconds the last image is returned even if it failed the check, and the
        // caller's assert then fails.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
            glyph.draw(image.getGraphics(), glyph.getMapPanel().scale(glyph));
            if (check.test(image)) {
                break;
            }
        }
        return image;
    }

    @Test
    void glyphFetchesCachesAndReusesATile() throws Exception {
        // The box is H wide over 256 pixels, so zoomFor gives log2(2H / (256 × H/256)) = 1 for
        // 256-pixel tiles. The quarter shown is then exactly tile x 0, y 0 at zoom 1.
        OsmMapGlyph glyph = glyph(OsmMapGlyph.MERCATOR_WKT, new WorldRect(-H, H, 0, 0));
        int tileColor = TileServer.tileColor(1, 0, 0).getRGB();
        // This is a starting count, because the server is shared with the other tests.
        int sent = server.getTilesSent();

        assertEquals(tileColor, drawUntil(glyph, i -> i.getRGB(128, 128) == tileColor).getRGB(128, 128));
        assertTrue(Files.isRegularFile(dir.resolve("tiles/Mapnik/1_0_0.png")));
        // The check always passes, so only one draw is made, and the tile must come from the
        // cache: the server sends only one tile in all.
        assertEquals(tileColor, drawUntil(glyph, i -> true).getRGB(200, 60));
        assertEquals(sent + 1, server.getTilesSent());
    }

    @Test
    void tilesAreReprojectedOntoALongitudeLatitudeMap() throws Exception {
        // A null WKT gives a longitude-latitude map of 0 to 180 E and 0 to 90 N. Edge points at 90
        // N have no finite Mercator y and are dropped, and the box is clamped to H wide, so the
        // zoom is 1 and the tile is x 1, y 0.
        OsmMapGlyph glyph = glyph(null, new WorldRect(0, 90, 180, 0));
        int tileColor = TileServer.tileColor(1, 1, 0).getRGB();
        MapScale scale = glyph.getMapPanel().scale(glyph);

        BufferedImage image = drawUntil(glyph, i -> i.getRGB(scale.e2x(90), scale.n2y(42.5)) == tileColor);
        assertEquals(tileColor, image.getRGB(scale.e2x(90), scale.n2y(42.5)));
        // Web Mercator ends near 85.05 N, so latitude 88 has no tile and stays transparent.
        assertEquals(0, image.getRGB(scale.e2x(90), scale.n2y(88)), "north of the Web Mercator world");
    }

    private static boolean failed(OsmMapObject map) {
        // The region (0, 0, H/2, -H/2) is H/2 wide over 256 pixels, which gives zoom log2(4) = 2.
        // That area is exactly tile x 2, y 2.
        Tile tile = OsmMapTileCache.getDefault().getTileCache().getTile(map.getTileSource(), 2, 2, 2);
        return tile != null && tile.hasError();
    }

    @Test
    void tilesOfADownServerAreNotDrawn() throws Exception {
        // The server is closed right away, so its URL points at a port where nothing listens.
        TileServer down = new TileServer(0);
        down.close();
        System.setProperty(AbstractTileSource.TILE_SERVER_PROPERTY, down.getUrl());
        try {
            OsmMapGlyph glyph = glyph(OsmMapGlyph.MERCATOR_WKT, new WorldRect(0, 0, H / 2, -H / 2));
            OsmMapObject map = (OsmMapObject) glyph.getMap();
            BufferedImage image = drawUntil(glyph, i -> failed(map));
            assertTrue(failed(map));
            assertEquals(0, image.getRGB(128, 128));
            // A failed download leaves no cache file.
            assertFalse(Files.exists(dir.resolve("tiles/Mapnik/2_2_2.png")));
        } finally {
            // The working server is restored even if the test fails.
            System.setProperty(AbstractTileSource.TILE_SERVER_PROPERTY, server.getUrl());
        }
    }
}
