package hec.map.osm;

import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapGlyphFactory;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldRect;
import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openstreetmap.gui.jmapviewer.Tile;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

import rma.services.annotations.ServiceProvider;

/**
 * Draws an Internet map (OsmMapObject): the tiles of its tile source that cover the part of the map shown, at the
 * zoom level whose tile pixels come closest to the screen's. Tiles are asked of OsmMapTileCache; those not loaded
 * yet are drawn when they arrive, which repaints the map. Tiles are Web Mercator images, reprojected into the map's
 * coordinate reference system (WGS 84 longitude and latitude when the map has none) with the transforms kept in a
 * TransformCache.
 */
public class OsmMapGlyph extends MapGlyph implements TileLoaderListener {

    private static final Logger LOGGER = Logger.getLogger(OsmMapGlyph.class.getName());

    static final String MERCATOR_WKT = "PROJCS[\"WGS 84 / Pseudo-Mercator\",GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\","
            + "SPHEROID[\"WGS 84\",6378137,298.257223563]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]],"
            + "PROJECTION[\"Popular Visualisation Pseudo Mercator\"],PARAMETER[\"central_meridian\",0],"
            + "PARAMETER[\"false_easting\",0],PARAMETER[\"false_northing\",0],UNIT[\"metre\",1]]";
    static final String LAT_LON_WKT = "GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],"
            + "PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]";
    /**
     * Half the width of the Web Mercator world, in metres.
     */
    static final double HALF_WORLD = 20037508.342789244;
    /**
     * Upper bound on the tiles fetched per draw. zoomFor lowers the zoom until the box needs no
     * more than this.
     */
    private static final int MAX_TILES = 256;
    private static final int REPROJECTED_TILES_KEPT = 200;
    private static final TransformCache TRANSFORMS = new TransformCache();

    /**
     * Reprojected tile images by tile key and map system.
     */
    private final Map<String, Image> mReprojected = new LinkedHashMap<String, Image>(64, 0.75f, true) {
        // The map is in access order, so the eldest entry is the least recently used image. Past
        // 200 entries it is dropped.
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Image> eldest) {
            return size() > REPROJECTED_TILES_KEPT;
        }
    };

    public OsmMapGlyph(MapPanel panel, OsmMapObject map) {
        super(panel, map);
        map.addPropertyChangeListener(e -> panel.repaint());
    }

    @Override
    public void draw(Graphics graphics, MapScale scale) {
        TileSource source = ((OsmMapObject) getMap()).getTileSource();
        if (source == null) {
            return;
        }
        try {
            CRS crs = CRS.getDefault();
            CoordinateReferenceSystem mercator = crs.parseWkt(MERCATOR_WKT);
            CoordinateReferenceSystem mapCrs = getMapPanel().getCoordinateReferenceSystem();
            if (mapCrs == null) {
                mapCrs = crs.parseWkt(LAT_LON_WKT);
            }
            double[] box = mercatorBox(scale.getWorldRect(), transform(mapCrs, mercator));
            if (box == null) {
                return;
            }
            // The width is floored at 1 pixel so the metres-per-pixel division never divides by
            // zero.
            int zoom = zoomFor(source, box, Math.max(1, scale.getViewRect().width()));
            List<OsmTileRequest> requests = requests(source, box, zoom);
            Collection<Tile> loaded = OsmMapTileCache.getDefault().loadTile(requests);
            // Null tells drawTile that the tiles already lie in the map's system and need no
            // reprojection.
            Transform toMap = mercator.equals(mapCrs) ? null : transform(mercator, mapCrs);
            Graphics2D g = (Graphics2D) graphics.create();
            try {
                for (Tile tile : loaded) {
                    drawTile(g, scale, tile, toMap, mapCrs);
                }
            } finally {
                g.dispose();
            }
        } catch (CRSException ex) {
            LOGGER.log(Level.WARNING, "Can't place the Internet map tiles on this map.", ex);
        }
    }

    private static Transform transform(CoordinateReferenceSystem from, CoordinateReferenceSystem to) throws CRSException {
        Transform transform = TRANSFORMS.get(from, to);
        if (transform == null) {
            // Concurrent draws may both build a transform. putIfAbsent keeps the first one stored,
            // and this call uses its own.
            transform = CRS.getDefault().findTransform(from, to, true);
            TRANSFORMS.putIfAbsent(from, to, transform);
        }
        return transform;
    }

    /**
     * The Web Mercator box (min x, min y, max x, max y) of points along the edges of the world rectangle shown, or
     * null when none of them has a Web Mercator position.
     */
    private static double[] mercatorBox(WorldRect rect, Transform toMercator) throws CRSException {
        // Eight points per edge, 32 in all. A projected rectangle's edges can bend, so its corners
        // alone may miss the extremes.
        int n = 8;
        double[] xs = new double[4 * n];
        double[] ys = new double[4 * n];
        for (int i = 0; i < n; i++) {
            // f stops at 7/8, so each edge leaves its end corner to the next edge, and all four
            // corners still get a point.
            double f = (double) i / n;
            double x = rect.w + (rect.e - rect.w) * f;
            double y = rect.s + (rect.n - rect.s) * f;
            xs[i] = x;
            ys[i] = rect.n;
            xs[n + i] = rect.e;
            ys[n + i] = y;
            xs[2 * n + i] = rect.e - (rect.e - rect.w) * f;
            ys[2 * n + i] = rect.s;
            xs[3 * n + i] = rect.w;
            ys[3 * n + i] = rect.n - (rect.n - rect.s) * f;
        }
        toMercator.transform(xs, ys, 0, xs, ys, 0, xs.length);
        return bounds(xs, ys);
    }

    /**
     * Min x, min y, max x, max y of the points that are numbers, kept inside the Web Mercator world; null for none.
     */
    private static double[] bounds(double[] xs, double[] ys) {
        double[] box = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY};
        for (int i = 0; i < xs.length; i++) {
            // Points with no Mercator position come back as NaN or infinite and are left out.
            if (!Double.isNaN(xs[i]) && !Double.isNaN(ys[i]) && !Double.isInfinite(xs[i]) && !Double.isInfinite(ys[i])) {
                box[0] = Math.min(box[0], xs[i]);
                box[1] = Math.min(box[1], ys[i]);
                box[2] = Math.max(box[2], xs[i]);
                box[3] = Math.max(box[3], ys[i]);
            }
        }
        // The box is still at its starting infinities when every point was left out.
        if (box[0] > box[2]) {
            return null;
        }
        for (int i = 0; i < 4; i++) {
            // Clamped so that tile ranges stay inside the world's columns and rows.
            box[i] = Math.max(-HALF_WORLD, Math.min(HALF_WORLD, box[i]));
        }
        return box;
    }

    /**
     * The zoom level whose tiles have about as many pixels across the box as the screen, kept within the source's
     * levels and to at most MAX_TILES tiles.
     */
    static int zoomFor(TileSource source, double[] box, int screenWidth) {
        double metresPerPixel = (box[2] - box[0]) / screenWidth;
        // A tile at zoom z spans 2 * HALF_WORLD / 2^z metres over getTileSize() pixels, so z =
        // log2(2 * HALF_WORLD / (tileSize * metresPerPixel)). For example, the whole world on 1024
        // pixels with 256-pixel tiles gives 39135.76 m per pixel, a ratio of 4, and zoom 2, which
        // is four tiles across. A zero-width box takes the highest zoom.
        int zoom = metresPerPixel <= 0 ? source.getMaxZoom()
                : (int) Math.round(Math.log(2 * HALF_WORLD / (source.getTileSize() * metresPerPixel)) / Math.log(2));
        zoom = Math.max(source.getMinZoom(), Math.min(source.getMaxZoom(), zoom));
        // Each level down halves the columns and the rows, so the count falls about fourfold.
        while (zoom > source.getMinZoom() && count(box, zoom) > MAX_TILES) {
            zoom--;
        }
        return zoom;
    }

    private static double tileMetres(int zoom) {
        // Zoom 0 is a single tile spanning 40075016.69 m. The int shift needs zoom below 31.
        return 2 * HALF_WORLD / (1 << zoom);
    }

    /**
     * First and last tile column and row covering the box at the zoom.
     */
    private static int[] range(double[] box, int zoom) {
        double size = tileMetres(zoom);
        int last = (1 << zoom) - 1;
        int x0 = (int) Math.floor((box[0] + HALF_WORLD) / size);
        // Taking the ceiling and then subtracting one keeps a box edge that lies exactly on a tile
        // border from taking in the next tile. Rows count from the north edge.
        int x1 = (int) Math.ceil((box[2] + HALF_WORLD) / size) - 1;
        int y0 = (int) Math.floor((HALF_WORLD - box[3]) / size);
        int y1 = (int) Math.ceil((HALF_WORLD - box[1]) / size) - 1;
        // max(x0, x1) keeps at least one column and one row for a zero-width box. All values are
        // clamped to 0..2^zoom - 1.
        return new int[] {Math.max(0, x0), Math.min(last, Math.max(x0, x1)), Math.max(0, y0), Math.min(last, Math.max(y0, y1))};
    }

    private static long count(double[] box, int zoom) {
        int[] r = range(box, zoom);
        // A long is used because columns times rows can exceed an int at high zoom.
        return (long) (r[1] - r[0] + 1) * (r[3] - r[2] + 1);
    }

    private List<OsmTileRequest> requests(TileSource source, double[] box, int zoom) {
        int[] r = range(box, zoom);
        List<OsmTileRequest> requests = new ArrayList<>();
        for (int y = r[2]; y <= r[3]; y++) {
            for (int x = r[0]; x <= r[1]; x++) {
                requests.add(new OsmTileRequest(source, x, y, zoom, this));
            }
        }
        return requests;
    }

    /**
     * Draws a loaded tile where it lies on the map: as it is on a Web Mercator map (toMap null), else reprojected.
     */
    private void drawTile(Graphics2D g, MapScale scale, Tile tile, Transform toMap, CoordinateReferenceSystem mapCrs)
            throws CRSException {
        // A tile without an image yet is skipped, and a later repaint draws it.
        if (tile.getImage() == null) {
            return;
        }
        double size = tileMetres(tile.getZoom());
        double west = -HALF_WORLD + tile.getXtile() * size;
        double north = HALF_WORLD - tile.getYtile() * size;
        Image image = tile.getImage();
        WorldRect where = new WorldRect(west, north, west + size, north - size);
        if (toMap != null) {
            int n = 8;
            double[] xs = new double[4 * n];
            double[] ys = new double[4 * n];
            for (int i = 0; i < n; i++) {
                double f = size * i / n;
                xs[i] = west + f;
                ys[i] = north;
                xs[n + i] = west + size;
                ys[n + i] = north - f;
                xs[2 * n + i] = west + size - f;
                ys[2 * n + i] = north - size;
                xs[3 * n + i] = west;
                ys[3 * n + i] = north - size + f;
            }
            toMap.transform(xs, ys, 0, xs, ys, 0, xs.length);
            double[] box = bounds(xs, ys);
            if (box == null) {
                return;
            }
            where = new WorldRect(box[0], box[3], box[2], box[1]);
            // The key carries the map system's hash so that images reprojected for another system
            // are not reused.
            String key = tile.getKey() + "|" + mapCrs.hashCode();
            // The lock also guards get, because a get on an access-ordered LinkedHashMap reorders
            // its entries.
            synchronized (mReprojected) {
                image = mReprojected.get(key);
            }
            if (image == null) {
                // The tile is copied to an ARGB BufferedImage before reprojection, whatever type
                // its own image has.
                BufferedImage argb = new BufferedImage(tile.getImage().getWidth(), tile.getImage().getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
                argb.getGraphics().drawImage(tile.getImage(), 0, 0, null);
                // The rectangle is the tile's Mercator extent: x is west, y is south, and the
                // width and height are one tile.
                image = toMap.transform(argb, new Rectangle2D.Double(west, north - size, size, size));
                synchronized (mReprojected) {
                    mReprojected.put(key, image);
                }
            }
        }
        LocalRect r = scale.wr2lr(where);
        g.drawImage(image, r.l, r.t, r.r - r.l, r.b - r.t, null);
    }

    /**
     * A tile asked for has arrived (or failed): the map is repainted to show it.
     */
    @Override
    public void tileLoadingFinished(Tile tile, boolean success) {
        if (success) {
            getMapPanel().repaint();
        } else {
            // Failures are only logged, at FINE, and nothing here asks for the tile again.
            LOGGER.log(Level.FINE, "Tile {0} failed to load: {1}", new Object[] {tile.getKey(), tile.getErrorMessage()});
        }
    }

    /**
     * Registers this glyph as the one that draws Internet maps.
     */
    @ServiceProvider(service = MapGlyphFactory.MapGlyphMappingProvider.class)
    public static class MapLoader implements MapGlyphFactory.MapGlyphMappingProvider {

        @Override
        public String getMapObjectInterfaceClass() {
            return OsmMapObject.class.getName();
        }

        @Override
        public String getMapGlyphClass() {
            return OsmMapGlyph.class.getName();
        }
    }
}
