/* Stand-in for GeoTools' CRS: parses WKT, decodes EPSG codes (their WKT and proj4 definitions come
   from the served proj4j-epsg tables) and finds the transform between two CRSs. The transform is a
   chain of axis swaps, unit scalings and proj4j conversions. */
package org.geotools.referencing;

import java.awt.geom.AffineTransform;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.geotools.referencing.crs.AbstractCRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.crs.DefaultProjectedCRS;
import org.geotools.referencing.operation.transform.AffineTransform2D;
import org.geotools.referencing.operation.transform.ConcatenatedTransform;
import org.geotools.referencing.operation.transform.ProjTransform;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.MathTransform;

public final class CRS {

    public enum AxisOrder {
        EAST_NORTH, NORTH_EAST, INAPPLICABLE
    }

    private static final Map<String, String> EPSG_WKT = new ConcurrentHashMap<>();

    private CRS() {
    }

    public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
        try {
            return new Parser().parseCoordinateReferenceSystem(wkt);
        } catch (ParseException e) {
            throw new FactoryException(e.getMessage(), e);
        }
    }

    /**
     * An authority code such as "EPSG:4326". Geographic CRSs come latitude first, as EPSG defines
     * them.
     */
    public static CoordinateReferenceSystem decode(String code) throws NoSuchAuthorityCodeException, FactoryException {
        return decode(code, false);
    }

    /** With longitudeFirst, geographic CRSs come longitude first too. */
    public static CoordinateReferenceSystem decode(String code, boolean longitudeFirst)
            throws NoSuchAuthorityCodeException, FactoryException {
        String text = code.trim();
        int colon = text.lastIndexOf(':');
        String authority = colon < 0 ? "EPSG" : text.substring(0, colon).replaceAll(":+$", "").trim();
        String number = text.substring(colon + 1).trim();
        if (authority.equalsIgnoreCase("CRS") && number.equals("84")) {
            return DefaultGeographicCRS.WGS84;
        }
        // Besides CRS:84, only EPSG codes resolve here: any authority text ending in EPSG is
        // accepted, so "urn:ogc:def:crs:EPSG::4326" splits into that authority and 4326. Codes
        // that GeoTools also serves, such as CRS:83 or AUTO codes, throw
        // NoSuchAuthorityCodeException here instead.
        if (!authority.toUpperCase().endsWith("EPSG") || !number.matches("\\d+")) {
            throw new NoSuchAuthorityCodeException("No such authority code: " + code, authority, number);
        }
        String wkt = epsgWkt(number);
        if (wkt == null) {
            throw new NoSuchAuthorityCodeException("No such authority code: " + code, "EPSG", number);
        }
        try {
            Parser.Element e = new Parser().parseElement(wkt);
            if (!longitudeFirst && e.keyword.equalsIgnoreCase("GEOGCS")) {
                List<Parser.Element> axes = e.children("AXIS");
                if (axes.size() == 2 && axes.get(0).values().contains("EAST")) {
                    int i = e.items.indexOf(axes.get(0));
                    e.items.set(i, axes.get(1));
                    e.items.set(i + 1, axes.get(0));
                }
            }
            return new Parser().parseCoordinateReferenceSystem(e.format(-1));
        } catch (ParseException e) {
            throw new FactoryException("EPSG:" + number + " can't be used: " + e.getMessage(), e);
        }
    }

    private static String epsgWkt(String number) throws FactoryException {
        String cached = EPSG_WKT.get(number);
        if (cached != null) {
            return cached;
        }
        try (InputStream in = CRS.class.getResourceAsStream("/proj4/wkt/epsg.properties")) {
            if (in == null) {
                throw new FactoryException("The EPSG tables (proj4j-epsg) are not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
            String prefix = number + "=";
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(prefix)) {
                    String wkt = line.substring(prefix.length()).replace("\\", "");
                    EPSG_WKT.put(number, wkt);
                    return wkt;
                }
            }
            return null;
        } catch (IOException e) {
            throw new FactoryException("Can't read the EPSG tables", e);
        }
    }

    public static MathTransform findMathTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target)
            throws FactoryException {
        return findMathTransform(source, target, false);
    }

    /**
     * The transform from source coordinates (in the source axis order and unit) to target ones.
     * Datums are shifted by the TOWGS84 of each; without one no shift is made, as in lenient mode.
     */
    public static MathTransform findMathTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target,
            boolean lenient) throws FactoryException {
        AbstractCRS s = own(source), t = own(target);
        boolean same = s.getProj4Definition().equals(t.getProj4Definition());
        List<MathTransform> steps = new ArrayList<>();
        if (s.getAxisOrder() == AxisOrder.NORTH_EAST) {
            steps.add(swap());
        }
        if (!same) {
            steps.add(scale(s.getUnitInMetres()));
            String from = s.getProj4Definition();
            if (s instanceof DefaultProjectedCRS) {
                steps.add(((DefaultProjectedCRS) s).createMapProjection().inverse());
                from = ((DefaultGeographicCRS) ((DefaultProjectedCRS) s).getBaseCRS()).getProj4Definition();
            }
            if (t instanceof DefaultProjectedCRS) {
                String to = ((DefaultGeographicCRS) ((DefaultProjectedCRS) t).getBaseCRS()).getProj4Definition();
                if (!from.equals(to)) {
                    steps.add(new ProjTransform(from, to));
                }
                steps.add(((DefaultProjectedCRS) t).createMapProjection());
            } else {
                steps.add(new ProjTransform(from, t.getProj4Definition()));
            }
            steps.add(scale(1 / t.getUnitInMetres()));
        } else {
            steps.add(scale(s.getUnitInMetres() / t.getUnitInMetres()));
        }
        if (t.getAxisOrder() == AxisOrder.NORTH_EAST) {
            steps.add(swap());
        }
        MathTransform result = new AffineTransform2D(new AffineTransform());
        for (MathTransform step : steps) {
            result = ConcatenatedTransform.create(result, step);
        }
        return result;
    }

    private static AbstractCRS own(CoordinateReferenceSystem crs) throws FactoryException {
        return crs instanceof AbstractCRS ? (AbstractCRS) crs : (AbstractCRS) parseWKT(crs.toWKT());
    }

    private static MathTransform swap() {
        return new AffineTransform2D(new AffineTransform(0, 1, 1, 0, 0, 0));
    }

    private static MathTransform scale(double factor) {
        return new AffineTransform2D(AffineTransform.getScaleInstance(factor, factor));
    }

    /**
     * Only a CRS that is itself projected is returned. GeoTools also searches the components of a
     * compound CRS, which this stub's parser never builds.
     */
    public static ProjectedCRS getProjectedCRS(CoordinateReferenceSystem crs) {
        return crs instanceof ProjectedCRS ? (ProjectedCRS) crs : null;
    }

    /**
     * Any CRS that does not extend AbstractCRS gives INAPPLICABLE here, whereas GeoTools works the
     * order out from the axes of any CRS.
     */
    public static AxisOrder getAxisOrder(CoordinateReferenceSystem crs) {
        return crs instanceof AbstractCRS ? ((AbstractCRS) crs).getAxisOrder() : AxisOrder.INAPPLICABLE;
    }
}
