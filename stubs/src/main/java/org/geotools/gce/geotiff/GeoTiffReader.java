/* Stand-in for GeoTools' GeoTiffReader: reads a GeoTIFF with the JDK's TIFF reader; its GeoKeys give
   the CRS (an EPSG code, or a user-defined projection or ellipsoid) and its model tie point and pixel
   scale (or transformation) give the envelope. The image is read whole, as one coverage. */
package org.geotools.gce.geotiff;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.stream.ImageInputStream;
import javax.media.jai.ImageLayout;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridEnvelope2D;
import org.geotools.geometry.Envelope2D;
import org.geotools.referencing.CRS;
import org.geotools.util.factory.Hints;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GeoTiffReader {
    private static final int GEO_KEY_DIRECTORY = 34735, GEO_DOUBLE_PARAMS = 34736, GEO_ASCII_PARAMS = 34737;
    private static final int MODEL_PIXEL_SCALE = 33550, MODEL_TIEPOINT = 33922, MODEL_TRANSFORMATION = 34264;

    private final String name;
    private final File source;
    private final ImageInputStream stream;
    private final ImageReader reader;
    private final int width, height, tileWidth, tileHeight;
    private final CoordinateReferenceSystem crs;
    private final Envelope2D envelope;

    public GeoTiffReader(Object input) throws IOException {
        this(input, null);
    }

    /** Hints: DEFAULT_COORDINATE_REFERENCE_SYSTEM is the CRS of a file whose GeoKeys give none. */
    public GeoTiffReader(Object input, Hints hints) throws IOException {
        File file = file(input);
        source = file;
        name = file.getName().replaceFirst("\\.[^.]*$", "");
        stream = ImageIO.createImageInputStream(file);
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("tiff");
        if (stream == null || !readers.hasNext()) {
            throw new IOException("Can't open " + file + " as a TIFF");
        }
        reader = readers.next();
        try {
            reader.setInput(stream, true, false);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            TIFFDirectory dir = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
            tileWidth = dir.containsTIFFField(322) ? dir.getTIFFField(322).getAsInt(0) : width;
            tileHeight = dir.containsTIFFField(323) ? dir.getTIFFField(323).getAsInt(0)
                    : dir.containsTIFFField(278) ? Math.min(height, dir.getTIFFField(278).getAsInt(0)) : height;
            Map<Integer, Object> keys = geoKeys(dir);
            CoordinateReferenceSystem fromKeys = crs(keys);
            crs = fromKeys != null ? fromKeys
                    : hints == null ? null : (CoordinateReferenceSystem) hints.get(Hints.DEFAULT_COORDINATE_REFERENCE_SYSTEM);
            if (crs == null) {
                throw new IOException(file + " has no coordinate reference system");
            }
            envelope = envelope(dir, Integer.valueOf(2).equals(keys.get(1025)));
        } catch (IOException | RuntimeException e) {
            dispose();
            throw e instanceof IOException ? (IOException) e : new IOException(file + " is not a GeoTIFF: " + e.getMessage(), e);
        }
    }

    private static File file(Object input) throws IOException {
        if (input instanceof File) {
            return (File) input;
        } else if (input instanceof String) {
            return new File((String) input);
        } else if (input instanceof URL) {
            try {
                return new File(((URL) input).toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        throw new IOException("Can't read a GeoTIFF from " + input);
    }

    /** GeoKey id to its value: an Integer, a Double (or double[]) or a String. */
    private static Map<Integer, Object> geoKeys(TIFFDirectory dir) {
        Map<Integer, Object> keys = new HashMap<>();
        TIFFField d = dir.getTIFFField(GEO_KEY_DIRECTORY);
        if (d == null) {
            return keys;
        }
        TIFFField doubles = dir.getTIFFField(GEO_DOUBLE_PARAMS), ascii = dir.getTIFFField(GEO_ASCII_PARAMS);
        for (int k = 0; k < d.getAsInt(3) && 7 + 4 * k < d.getCount(); k++) {
            int id = d.getAsInt(4 + 4 * k), location = d.getAsInt(5 + 4 * k), count = d.getAsInt(6 + 4 * k), value = d.getAsInt(7 + 4 * k);
            if (location == 0) {
                keys.put(id, value);
            } else if (location == GEO_DOUBLE_PARAMS && doubles != null) {
                keys.put(id, doubles.getAsDouble(value));
            } else if (location == GEO_ASCII_PARAMS && ascii != null) {
                String text = ascii.getAsString(0);
                keys.put(id, text.substring(value, Math.min(text.length(), value + count)).replaceAll("\\|$", ""));
            }
        }
        return keys;
    }

    private static double number(Map<Integer, Object> keys, double otherwise, int... ids) {
        for (int id : ids) {
            if (keys.get(id) instanceof Number) {
                return ((Number) keys.get(id)).doubleValue();
            }
        }
        return otherwise;
    }

    private static CoordinateReferenceSystem crs(Map<Integer, Object> keys) throws IOException {
        int model = (int) number(keys, 0, 1024);
        int projected = (int) number(keys, 0, 3072);
        int geographic = (int) number(keys, 0, 2048);
        try {
            if (projected > 0 && projected != 32767) {
                return CRS.decode("EPSG:" + projected, true);
            }
            String geogcs = geographic > 0 && geographic != 32767 ? CRS.decode("EPSG:" + geographic, true).toWKT() : userGeographic(keys);
            if (projected == 32767 || (model == 1 && keys.containsKey(3075))) {
                return CRS.parseWKT(userProjected(keys, geogcs));
            }
            if (model == 2 || geographic != 0) {
                return CRS.parseWKT(geogcs);
            }
        } catch (FactoryException e) {
            throw new IOException("The GeoKeys give no usable CRS: " + e.getMessage(), e);
        }
        return null;
    }

    /** The ellipsoid from its own keys, else from its EPSG code or its datum's, else WGS 84. */
    private static String userGeographic(Map<Integer, Object> keys) {
        int ellipsoid = (int) number(keys, 0, 2056), datum = (int) number(keys, 0, 2050);
        double[] ar = ellipsoid == 7008 || datum == 6267 ? new double[] {6378206.4, 294.9786982}
                : ellipsoid == 7019 || datum == 6269 ? new double[] {6378137, 298.257222101}
                : ellipsoid == 7043 || datum == 6322 ? new double[] {6378135, 298.26}
                : ellipsoid == 7035 || ellipsoid == 7047 ? new double[] {number(keys, 6371007, 2057), 0}
                : new double[] {6378137, 298.257223563};
        double a = number(keys, ar[0], 2057);
        double rf = keys.containsKey(2059) ? number(keys, 0, 2059)
                : keys.containsKey(2058) ? a / (a - number(keys, a, 2058)) : ar[1];
        if (Double.isInfinite(rf)) {
            rf = 0;
        }
        return String.format(Locale.ROOT, "GEOGCS[\"user\", DATUM[\"user\", SPHEROID[\"user\", %s, %s]], "
                + "PRIMEM[\"Greenwich\", 0.0], UNIT[\"degree\", 0.017453292519943295]]", a, rf);
    }

    private static String userProjected(Map<Integer, Object> keys, String geogcs) throws FactoryException {
        int transformation = (int) number(keys, 0, 3075);
        String[] p;
        double lon = number(keys, 0, 3080, 3088, 3084, 3095), lat = number(keys, 0, 3081, 3089, 3085);
        String origin = "PARAMETER[\"central_meridian\", " + lon + "], PARAMETER[\"latitude_of_origin\", " + lat + "]";
        String parallels = "PARAMETER[\"standard_parallel_1\", " + number(keys, lat, 3078) + "], PARAMETER[\"standard_parallel_2\", "
                + number(keys, number(keys, lat, 3078), 3079) + "]";
        String scale = "PARAMETER[\"scale_factor\", " + number(keys, 1, 3092, 3093) + "]";
        switch (transformation) {
            case 1:
                p = new String[] {"Transverse_Mercator", origin + ", " + scale};
                break;
            case 7:
                p = new String[] {"Mercator_1SP", origin + ", " + scale};
                break;
            case 8:
                p = new String[] {"Lambert_Conformal_Conic_2SP", origin + ", " + parallels};
                break;
            case 9:
                p = new String[] {"Lambert_Conformal_Conic_1SP", origin + ", " + scale};
                break;
            case 10:
                p = new String[] {"Lambert_Azimuthal_Equal_Area", origin};
                break;
            case 11:
                p = new String[] {"Albers_Conic_Equal_Area", origin + ", " + parallels};
                break;
            case 14:
                p = new String[] {"Stereographic", origin + ", " + scale};
                break;
            case 15:
                p = new String[] {"Polar_Stereographic", origin + ", " + scale};
                break;
            case 17:
                p = new String[] {"Equirectangular", origin + ", PARAMETER[\"standard_parallel_1\", " + number(keys, 0, 3078) + "]"};
                break;
            default:
                throw new FactoryException("Unsupported GeoTIFF coordinate transformation " + transformation);
        }
        int unitCode = (int) number(keys, 9001, 3076);
        double unit = unitCode == 9002 ? 0.3048 : unitCode == 9003 ? 1200.0 / 3937.0 : unitCode == 9001 ? 1 : number(keys, 1, 3077);
        return "PROJCS[\"user\", " + geogcs + ", PROJECTION[\"" + p[0] + "\"], " + p[1]
                + ", PARAMETER[\"false_easting\", " + number(keys, 0, 3082, 3086) + "], PARAMETER[\"false_northing\", "
                + number(keys, 0, 3083, 3087) + "], UNIT[\"unit\", " + unit + "]]";
    }

    /** The area the pixels cover; pixel-is-point files are widened by half a pixel. */
    private Envelope2D envelope(TIFFDirectory dir, boolean pixelIsPoint) throws IOException {
        TIFFField scale = dir.getTIFFField(MODEL_PIXEL_SCALE), tie = dir.getTIFFField(MODEL_TIEPOINT);
        TIFFField transformation = dir.getTIFFField(MODEL_TRANSFORMATION);
        double minX, maxY, sx, sy;
        if (scale != null && tie != null) {
            sx = scale.getAsDouble(0);
            sy = scale.getAsDouble(1);
            minX = tie.getAsDouble(3) - tie.getAsDouble(0) * sx;
            maxY = tie.getAsDouble(4) + tie.getAsDouble(1) * sy;
        } else if (transformation != null) {
            sx = transformation.getAsDouble(0);
            sy = -transformation.getAsDouble(5);
            minX = transformation.getAsDouble(3);
            maxY = transformation.getAsDouble(7);
        } else {
            throw new IOException("The TIFF has no georeferencing (tie point and pixel scale)");
        }
        if (pixelIsPoint) {
            minX -= sx / 2;
            maxY += sy / 2;
        }
        return new Envelope2D(crs, minX, maxY - height * sy, width * sx, height * sy);
    }

    /** The file read. */
    public Object getSource() {
        return source;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }

    public Envelope2D getOriginalEnvelope() {
        return envelope;
    }

    public GridEnvelope2D getOriginalGridRange() {
        return new GridEnvelope2D(0, 0, width, height);
    }

    public String[] getGridCoverageNames() {
        return new String[] {name};
    }

    public ImageLayout getImageLayout(String coverageName) throws IOException {
        return new ImageLayout(tileWidth, tileHeight);
    }

    /** The whole image at full resolution; the parameters ask for nothing else here. */
    public GridCoverage2D read(String coverageName, GeneralParameterValue[] parameters) throws IOException {
        BufferedImage image;
        synchronized (reader) {
            image = reader.read(0);
        }
        return new GridCoverage2D(coverageName, image, envelope);
    }

    public void dispose() {
        reader.dispose();
        try {
            stream.close();
        } catch (IOException e) {
            // Nothing is left to release.
        }
    }
}
