/* Stand-in for GeoTools' Units: the units of CRS axes, made with the served indriya implementation of javax.measure. */
package org.geotools.measure;

import java.util.List;

import javax.measure.Quantity;
import javax.measure.Unit;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Length;

import tech.units.indriya.format.SimpleUnitFormat;

public final class Units {
    private static final Unit<Length> M = tech.units.indriya.unit.Units.METRE;
    /** Raw, as callers hand it to the converter of an axis unit of unknown quantity. */
    @SuppressWarnings("rawtypes")
    public static final Unit METRE = M;
    public static final Unit<Length> FOOT = label(M.multiply(0.3048), "ft");
    public static final Unit<Length> FOOT_SURVEY_US = label(M.multiply(1200.0 / 3937.0), "ft_survey_us");
    public static final Unit<Length> KILOMETER = label(M.multiply(1000), "km");
    public static final Unit<Angle> RADIAN = tech.units.indriya.unit.Units.RADIAN;
    public static final Unit<Angle> DEGREE_ANGLE = label(RADIAN.multiply(Math.PI / 180), "\u00b0");

    private Units() {
    }

    private static <Q extends Quantity<Q>> Unit<Q> label(Unit<Q> unit, String symbol) {
        SimpleUnitFormat.getInstance().label(unit, symbol);
        return unit;
    }

    /** The linear unit of a WKT UNIT element: its length in metres. */
    public static Unit<Length> linear(double metres) {
        for (Unit<Length> u : List.of(M, FOOT, FOOT_SURVEY_US, KILOMETER)) {
            if (Math.abs(u.getConverterTo(M).convert(1.0) / metres - 1) < 1e-9) {
                return u;
            }
        }
        return M.multiply(metres);
    }

    /** The angular unit of a WKT UNIT element: its size in radians. */
    public static Unit<Angle> angular(double radians) {
        if (Math.abs(radians / (Math.PI / 180) - 1) < 1e-9) {
            return DEGREE_ANGLE;
        }
        return Math.abs(radians - 1) < 1e-12 ? RADIAN : RADIAN.multiply(radians);
    }
}
