/* Stand-in for GeoTools' DefaultGeographicCRS: longitude and latitude in degrees on a datum (ellipsoid, shift to WGS84, prime meridian). */
package org.geotools.referencing.crs;

import java.text.ParseException;

import javax.measure.Unit;

import org.geotools.referencing.CRS;
import org.geotools.referencing.cs.AbstractCS;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.crs.GeographicCRS;

public class DefaultGeographicCRS extends AbstractCRS implements GeographicCRS {
    /** WGS 84, longitude first. */
    public static final DefaultGeographicCRS WGS84;

    static {
        try {
            WGS84 = (DefaultGeographicCRS) new Parser().parseCoordinateReferenceSystem("GEOGCS[\"WGS84(DD)\", "
                    + "DATUM[\"WGS84\", SPHEROID[\"WGS84\", 6378137.0, 298.257223563]], "
                    + "PRIMEM[\"Greenwich\", 0.0], UNIT[\"degree\", 0.017453292519943295], "
                    + "AXIS[\"Geodetic longitude\", EAST], AXIS[\"Geodetic latitude\", NORTH]]");
        } catch (ParseException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String datum;

    public DefaultGeographicCRS(Parser.Element wkt, String datum, CRS.AxisOrder axisOrder, Unit<?> unit) {
        super(wkt, "+proj=longlat " + datum + " +no_defs", axisOrder, new AbstractCS(wkt, unit,
                axisOrder == CRS.AxisOrder.NORTH_EAST ? "Geodetic latitude" : "Geodetic longitude",
                axisOrder == CRS.AxisOrder.NORTH_EAST ? "Geodetic longitude" : "Geodetic latitude"));
        this.datum = datum;
    }

    /** The ellipsoid, datum shift and prime meridian part of the proj4 definition. */
    public String getDatumDefinition() {
        return datum;
    }

    public double getSemiMajor() {
        return value("+a=");
    }

    public double getSemiMinor() {
        return value("+b=");
    }

    private double value(String key) {
        int i = datum.indexOf(key) + key.length();
        int end = datum.indexOf(' ', i);
        return Double.parseDouble(end < 0 ? datum.substring(i) : datum.substring(i, end));
    }
}
