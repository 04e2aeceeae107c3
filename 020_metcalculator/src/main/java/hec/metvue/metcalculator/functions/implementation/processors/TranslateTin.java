/*
 * Moves a TIN's geometry by an x/y offset, built as an AffineTransform and applied through
 * applySpatialTransform with a coordinate conversion. It works in one of two modes. In the first,
 * offsets live in adjustmentMap with a units string: "deg" means Geographic, and any other units
 * use a projection chosen per TIN by CRSSelector. In the second, translateParameters holds the
 * offsets together with an explicit coordinate system, set by the three-argument constructor or
 * the TRANSLATECC key. Getters, setters, write and getCoordinateConversion choose the mode by
 * whether translateParameters is null; getDescription chooses by whether adjustmentMap is empty.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.SpatialTransformFunction;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import mil.peldaren.usace.hec.metadata.UnitUtil;

/**
 * Translates a TIN by an x and y offset, given either in the configured units
 * or in a specified coordinate system.
 *
 */
public class TranslateTin implements LoadableFunction, SingleTinFunction, SpatialTransformFunction {

    /**
     * Names used as JSON keys, which load matches case-insensitively.
     */
    private enum Adjustments {

        TRANSLATEX, TRANSLATEY, TRANSLATECC, UNITS
    }

    /**
     * Default units; "deg" makes operate use Geographic.
     */
    private String units = "deg";
    /**
     * Offsets for the units mode. The map is empty until load, a getter or a setter adds entries.
     */
    private final Map<Adjustments, Double> adjustmentMap = new EnumMap<>(Adjustments.class);
    /**
     * Non-null selects the coordinate-system mode, whose offsets are read in place of the map's.
     */
    private TranslateParameters translateParameters = null;

    public TranslateTin() {
    }

    public TranslateTin(double translateX, double translateY, ICoordinateConversion cc) {
        this.translateParameters = new TranslateParameters();
        this.translateParameters.translationX = translateX;
        this.translateParameters.translationY = translateY;
        this.translateParameters.cc = cc;
    }

    @Override
    public LoadableFunction create() {
        return new TranslateTin();
    }

    @Override
    public void write(JsonWriter writer) throws IOException {

        // A set coordinate system, or an empty map (values never loaded), means offsets go out
        // with the system's WKT rather than units.
        if (adjustmentMap.isEmpty() || translateParameters != null) {
            if (translateParameters == null) {
                writer.name(Adjustments.TRANSLATEX.toString()).value(0L);
                writer.name(Adjustments.TRANSLATEY.toString()).value(0L);
                writer.name(Adjustments.TRANSLATECC.toString()).value(new Geographic().getWKT());
            } else {
                writer.name(Adjustments.TRANSLATEX.toString()).value(translateParameters.translationX);
                writer.name(Adjustments.TRANSLATEY.toString()).value(translateParameters.translationY);
                writer.name(Adjustments.TRANSLATECC.toString()).value(translateParameters.cc.getWKT());
            }
        } else {
            writer.name(Adjustments.TRANSLATEX.toString()).value(adjustmentMap.get(Adjustments.TRANSLATEX));
            writer.name(Adjustments.TRANSLATEY.toString()).value(adjustmentMap.get(Adjustments.TRANSLATEY));
            writer.name(Adjustments.UNITS.toString()).value(units);
        }
    }

    @Override
    public boolean load(JsonObject object) {
        boolean retval = true;

        // Defaults of 0.0 make a missing TRANSLATEX or TRANSLATEY mean no shift on that axis.
        adjustmentMap.put(Adjustments.TRANSLATEX, 0.0);
        adjustmentMap.put(Adjustments.TRANSLATEY, 0.0);

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (Adjustments.TRANSLATEX.toString().equalsIgnoreCase(entry.getKey())) {
                retval = addToMap(Adjustments.TRANSLATEX, entry.getValue().getAsString());
            } else if (Adjustments.TRANSLATEY.toString().equalsIgnoreCase(entry.getKey())) {
                retval = addToMap(Adjustments.TRANSLATEY, entry.getValue().getAsString());
            } else if (Adjustments.UNITS.toString().equalsIgnoreCase(entry.getKey())) {
                // Units are normalized through UnitUtil, and a null or "undef" match is rejected.
                units = UnitUtil.getBestMatch(entry.getValue().getAsString());
                if (units == null || "undef".equals(units)) {
                    retval = false;
                    logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
                }
            } else if (Adjustments.TRANSLATECC.toString().equalsIgnoreCase(entry.getKey())) {
                // A new holder is made each time this key appears. Its offsets are filled after
                // the loop, so the key may come before or after TRANSLATEX and TRANSLATEY.
                translateParameters = new TranslateParameters();
                this.translateParameters.cc = GeotoolsCoordinateConverter.getCoordinateConverter(entry.getValue().getAsString());
            } else {
                retval = false;
                logUnrecognizedArgumentType(entry.getKey());
            }
            // Stops at the first bad key or value, leaving later members unread.
            if (!retval) {
                break;
            }
        }
        // Copies the parsed offsets into the coordinate-system holder, so both modes see the same
        // values right after load.
        if (translateParameters != null) {
            translateParameters.translationX = adjustmentMap.get(Adjustments.TRANSLATEX);
            translateParameters.translationY = adjustmentMap.get(Adjustments.TRANSLATEY);
        }
        return retval;
    }

    /**
     * Returns false on an unparsable number and leaves the previous value, initially 0.0, in the
     * map.
     */
    private boolean addToMap(final Adjustments argumentType, final String value) {
        boolean retval = true;
        try {
            adjustmentMap.put(argumentType, Double.parseDouble(value));
        } catch (NumberFormatException e) {
            logUnrecognizedArgumentValue(argumentType.name(), value);
            retval = false;
        }
        return retval;
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        final AffineTransform at = getAffineTransform(tin);
        ICoordinateConversion cc;
        if (translateParameters == null) {
            if ("deg".equalsIgnoreCase(units)) {
                cc = new Geographic();
            } else {
                // For units other than degrees, the conversion is chosen by CRSSelector from this
                // TIN's hull extent and the units, so it can differ from one TIN to the next.
                cc = CRSSelector.getOptimalEqualAreaProjectionForArea(tin.getHullExtentLL(), units);
            }
        } else {
            cc = translateParameters.cc;
        }
        tin.applySpatialTransform(at, true, cc);
        return tin;
    }

    @Override
    public AffineTransform getAffineTransform(ITINGrid tin) {
        // A translation applied to the identity gives a pure shift: with tx=0.5 and ty=-0.25, a
        // point (10, 20) maps to (10.5, 19.75).
        final AffineTransform at = new AffineTransform();
        double tx, ty;
        if (translateParameters == null) {
            tx = adjustmentMap.get(Adjustments.TRANSLATEX);
            ty = adjustmentMap.get(Adjustments.TRANSLATEY);
        } else {
            tx = translateParameters.translationX;
            ty = translateParameters.translationY;
        }
        at.translate(tx, ty);
        return at;
    }

    /**
     * Set the units to use for operations.
     *
     * @param units The units to use for operation on translations.
     */
    public void setUnits(String units) {
        // Stored as given, without the UnitUtil matching that load applies.
        this.units = units;
    }

    /**
     *
     * @return The units used for operation when translating.
     */
    public String getUnits() {
        return units;
    }

    /**
     *
     * @return The value translate adjustment in X, in previously specified
     * units.
     */
    public double getTranslateX() {

        if (translateParameters == null) {
            // May add a 0.0 entry, after which the map is no longer empty and write switches to
            // the units form.
            return adjustmentMap.computeIfAbsent(Adjustments.TRANSLATEX, k -> 0.0);
        } else {
            return translateParameters.translationX;
        }
    }

    /**
     *
     * @return The value translate adjustment in Y, in previously specified
     * units.
     */
    public double getTranslateY() {

        if (translateParameters == null) {
            // Like getTranslateX, this may add a 0.0 entry to the map.
            return adjustmentMap.computeIfAbsent(Adjustments.TRANSLATEY, k -> 0.0);
        } else {
            return translateParameters.translationY;
        }
    }

    public void setTranslateXValue(double xVal) {
        // Without a coordinate system the offset goes to the map; otherwise to
        // translateParameters.
        if (translateParameters == null) {
            this.adjustmentMap.put(Adjustments.TRANSLATEX, xVal);
        } else {
            this.translateParameters.translationX = xVal;
        }
    }

    /**
     * Writes to the map without a coordinate system, otherwise to translateParameters, as
     * setTranslateXValue does.
     */
    public void setTranslateYValue(double yVal) {
        if (translateParameters == null) {
            this.adjustmentMap.put(Adjustments.TRANSLATEY, yVal);
        } else {
            this.translateParameters.translationY = yVal;
        }
    }

    /**
     * Offsets and the coordinate system used in place of adjustmentMap and units.
     */
    private static class TranslateParameters {

        double translationX;
        double translationY;
        /**
         * Used by operate and getCoordinateConversion, and written as WKT.
         */
        ICoordinateConversion cc;
    }

    @Override
    public String getDescription() {
        final StringBuilder sb = new StringBuilder("Translated the TIN. ");
        double translateX, translateY;
        // Chosen by map emptiness. After load the map always holds the offsets and
        // translateParameters copies them, so both branches agree then. The parameter branch is
        // taken when the map is empty, as after the three-argument constructor.
        if (adjustmentMap.isEmpty()) {
            translateX = translateParameters.translationX;
            translateY = translateParameters.translationY;
        } else {
            translateX = adjustmentMap.get(Adjustments.TRANSLATEX);
            translateY = adjustmentMap.get(Adjustments.TRANSLATEY);
        }
        sb.append("Translation x: ").append(translateX).append(" Translation y: ").append(translateY);
        return sb.toString();
    }

    @Override
    public String getName() {
        return "Translate TIN";
    }

    @Override
    public ICoordinateConversion getCoordinateConversion() {
        // Null in the units mode, where operate picks the conversion per TIN.
        if (this.translateParameters != null) {
            return this.translateParameters.cc;
        }
        return null;
    }
}
