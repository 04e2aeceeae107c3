/*
 * Turns a tile's zoom and x/y index into a map-server image request. getTileUrl gets the tile's
 * corner latitudes and longitudes from OsmMercator, converts them from imageCRS to bboxCRS with
 * GeoTools, and fills the four results plus the tile size into the MessageFormat given by the
 * subclass. The default coordinate systems are decoded once in the static block and shared by
 * every instance made with the two-argument constructor. The remaining projection and zoom methods
 * return fixed values or call OsmMercator directly.
 */
package hec.map.osm.tilesources;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.openstreetmap.gui.jmapviewer.OsmMercator;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;
import org.openstreetmap.gui.jmapviewer.tilesources.AbstractTileSource;

/**
 * Tile source that builds tile URLs for a WMS style map server from a
 * MessageFormat taking the transformed bounding box and the tile size.
 */
public class WmsTileSource extends AbstractTileSource {

    private static final Logger logger = Logger.getLogger(WmsTileSource.class.getName());
    private MessageFormat messageFormat;
    private final String name;
    /**
     * Coordinate system used with the lat lons.
     */
    static final CoordinateReferenceSystem LAT_LON;
    /**
     * Mercator coordinate system, used as the default bounding box system.
     */
    static final CoordinateReferenceSystem MER;

    static {
        // The temporaries let each final static field be assigned exactly once even when decoding
        // throws; a code whose decode did not complete leaves its field null.
        CoordinateReferenceSystem tempLat = null;
        CoordinateReferenceSystem tempMer = null;
        try {
            tempMer = CRS.decode("EPSG:3857"); // Mercator projection
            tempLat = CRS.decode("EPSG:4326");
        } catch (FactoryException ex) {
            Logger.getLogger(WmsTileSource.class.getName()).log(Level.SEVERE, null, ex);
        }
        LAT_LON = tempLat;
        MER = tempMer;
    }
    protected CoordinateReferenceSystem bboxCRS;
    protected CoordinateReferenceSystem imageCRS;

    public WmsTileSource(MessageFormat format, String name) {
        // By default, corners are read as latitude/longitude and sent as Mercator coordinates.
        this(format, name, MER, LAT_LON);
    }

    /**
     *
     * @param format
     * @param name
     * @param bCRS Output of the Map Server
     * @param imCRS Usually LAT / LON as the input
     *
     */
    public WmsTileSource(MessageFormat format, String name, CoordinateReferenceSystem bCRS, CoordinateReferenceSystem imCRS) {
        this.name = name;
        messageFormat = format;
        bboxCRS = bCRS;
        imageCRS = imCRS;
    }

    @Override
    public String getTileUrl(int zoom, int tilex, int tiley) throws IOException {

        String retval = null;
        // These are the tile corners: north-west from (tilex, tiley) and south-east from (tilex+1,
        // tiley+1), each given as latitude then longitude. For example, at zoom 1 tile (0,0) spans
        // longitude -180 to 0 and latitude about 85.05 down to 0.
        double[] points = new double[]{
            tileYToLat(tiley, zoom), tileXToLon(tilex, zoom),
            tileYToLat(tiley + 1, zoom), tileXToLon(tilex + 1, zoom)
        };
        try {
            // Looked up on every call, so a change to either CRS field takes effect on the next
            // tile.
            MathTransform foundTransform = CRS.findMathTransform(imageCRS, bboxCRS);
            double[] transformed = new double[4];
            // Transforms two points of two ordinates each: four doubles are read from points and
            // four are written to transformed, in the target system's axis order.
            foundTransform.transform(points, 0, transformed, 0, 2);
            points = transformed;
            // Locale.ROOT forces a period as the decimal separator with no grouping, so the commas
            // in the URL patterns stay unambiguous. Up to nine fraction digits are kept and
            // trailing zeros are dropped, so 2.0 becomes 2.
            DecimalFormat format = new DecimalFormat("#########.#########", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // Arguments 4 and 5 are the image width and height, both set to the tile size.
            String[] args = new String[]{
                format.format(points[0]),
                format.format(points[1]),
                format.format(points[2]),
                format.format(points[3]),
                Integer.toString(getTileSize()),
                Integer.toString(getTileSize())
            };
            retval = messageFormat.format(args);
            logger.finer("returning:" + retval + "\n z:" + zoom + " tilex:" + tilex + " tiley:" + tiley);
        } catch (FactoryException ex) {
            Logger.getLogger(HUCTileSource.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformException ex) {
            Logger.getLogger(HUCTileSource.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returns null when the transform could not be found or applied; the error has already
        // been logged.
        return retval;
    }

    @Override
    public TileSource.TileUpdate getTileUpdate() {
        // Tells the tile loader to check cached tiles for freshness through the If-None-Match
        // header.
        return TileSource.TileUpdate.IfNoneMatch;
    }

    @Override
    public int getTileSize() {
        return 256;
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
    public double latToTileY(double lat, int zoom) {
        return OsmMercator.LatToY(lat, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double lonToTileX(double lon, int zoom) {
        return OsmMercator.LonToX(lon, zoom) / OsmMercator.TILE_SIZE;
    }

    @Override
    public double tileYToLat(int y, int zoom) {
        // Multiplying by tile size gives the tile's top pixel row, which is why getTileUrl's
        // tiley+1 yields the south edge.
        return OsmMercator.YToLat(y * OsmMercator.TILE_SIZE, zoom);
    }

    @Override
    public double tileXToLon(int x, int zoom) {
        return OsmMercator.XToLon(x * OsmMercator.TILE_SIZE, zoom);
    }

    @Override
    public int getMaxZoom() {
        return 20;
    }

    @Override
    public int getMinZoom() {
        return 0;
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
}
