/*
 * Scales a TIN about a fixed origin by separate x and y multipliers, as a loadable processing step
 * whose settings are read from and written back to JSON. It works in one of two modes. With no
 * ScaleParameters it keeps plain numbers in paramMap and works in lat/lon with a Geographic
 * conversion. With ScaleParameters, built by the five-argument constructor or by a SCALECC key in
 * load, the origin and multipliers are in the coordinates of that object's converter. operate asks
 * getAffineTransform and getCoordinateConversion for the transform and its coordinate system and
 * hands both to the TIN, and write emits the same keys that load reads.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.SpatialTransformFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;

import rma.util.RMAConst;

public class ScaleTin implements LoadableFunction, SingleTinFunction, SpatialTransformFunction
{
    /**
     * Constant names double as JSON keys: load matches them ignoring case, and write emits them as
     * the upper-case names.
     */
    private enum Parameters
    {
        SCALEX,SCALEY,ORIGINLAT,ORIGINLON,SCALECC
    }

    /**
     * Null in geographic mode; once set, getAffineTransform, write, getCoordinateConversion and
     * the accessors read it instead of paramMap.
     */
    private ScaleParameters scaleParameters = null;
    /**
     * Holds each number parsed by load, whatever the mode, and the multipliers set through the
     * setters in geographic mode.
     */
    private final Map<Parameters,Double> paramMap = new EnumMap<>(Parameters.class);

    public ScaleTin()
    {
        super();
    }

    /**
     * Builds a projected-mode instance whose origin and multipliers are in the coordinates of cc,
     * leaving paramMap empty; getDescription relies on that empty map to pick the cc path.
     */
    public ScaleTin(double originX, double originY, double xMultiplier, double yMultiplier, ICoordinateConversion cc)
    {
        this();
        scaleParameters = new ScaleParameters();
        scaleParameters.xOrigin = originX;
        scaleParameters.yOrigin = originY;
        scaleParameters.xMultiplier = xMultiplier;
        scaleParameters.yMultiplier = yMultiplier;
        scaleParameters.cc = cc;
    }

    @Override
    public LoadableFunction create()
    {
        return new ScaleTin();
    }

    @Override
    public boolean load(JsonObject object)
    {
        boolean retval = true;
        String ccText = null;
        // Keys are matched ignoring case, and the first unknown key or unparsable number breaks
        // the loop, so keys after it are never read.
        for(Map.Entry<String,JsonElement> entry : object.entrySet())
        {
            if(Parameters.SCALEX.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = addToMap(Parameters.SCALEX,entry.getValue().getAsString());
            }
            else if(Parameters.SCALEY.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = addToMap(Parameters.SCALEY,entry.getValue().getAsString());
            }
            else if(Parameters.ORIGINLON.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = addToMap(Parameters.ORIGINLON,entry.getValue().getAsString());
            }
            else if(Parameters.ORIGINLAT.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = addToMap(Parameters.ORIGINLAT,entry.getValue().getAsString());
            }
            else if(Parameters.SCALECC.toString().equalsIgnoreCase(entry.getKey()))
            {
                // A SCALECC key switches the instance to projected mode; its text is only kept
                // here and is turned into a converter after the loop, once the numbers have been
                // read.
                scaleParameters = new ScaleParameters();
                ccText = entry.getValue().getAsString();
            }
            else
            {
                retval = false;
                logUnrecognizedArgumentType(entry.getKey());
            }
            if(!retval) //forces fail out
                break;
        }

        // Missing origins become NaN here, which getAffineTransform later replaces with the hull
        // corner. Missing multipliers become NaN here, and the check below reports the failure.
        if(scaleParameters != null)
        {
            scaleParameters.xOrigin = paramMap.getOrDefault(Parameters.ORIGINLON,Double.NaN);
            scaleParameters.yOrigin = paramMap.getOrDefault(Parameters.ORIGINLAT,Double.NaN);
            scaleParameters.xMultiplier = paramMap.getOrDefault(Parameters.SCALEX,Double.NaN);
            scaleParameters.yMultiplier = paramMap.getOrDefault(Parameters.SCALEY,Double.NaN);
            // The stored value is the one captured in the loop above, which matched keys
            // case-insensitively.
            scaleParameters.cc = GeotoolsCoordinateConverter.getCoordinateConverter(ccText);
        }

        // Checked even after an earlier failure, so a missing multiplier is always logged.
        if(!paramMap.containsKey(Parameters.SCALEX) || !paramMap.containsKey(Parameters.SCALEY))
        {
            MetCalculatorLoggerManager.getLogger(ScaleTin.class).log(Level.SEVERE,"ScaleX and ScaleY must be specified.");
            retval = false;
        }

        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException
    {
        // With no ScaleParameters and nothing loaded, the identity multipliers 1 and 1 are
        // written, so the output still passes load's required-key check.
        if(scaleParameters == null)
        {
            if (paramMap.isEmpty()) {
                writer.name(Parameters.SCALEX.toString()).value(1);
                writer.name(Parameters.SCALEY.toString()).value(1);
            } else {
                writer.name(Parameters.SCALEX.toString()).value(paramMap.get(Parameters.SCALEX));
                writer.name(Parameters.SCALEY.toString()).value(paramMap.get(Parameters.SCALEY));
                // An origin that was never given is left out, which load accepts.
                if (paramMap.containsKey(Parameters.ORIGINLON)) {
                    writer.name(Parameters.ORIGINLON.toString()).value(paramMap.get(Parameters.ORIGINLON));
                }
                if (paramMap.containsKey(Parameters.ORIGINLAT)) {
                    writer.name(Parameters.ORIGINLAT.toString()).value(paramMap.get(Parameters.ORIGINLAT));
                }
            }
        }
        else
        {
            // The converter's WKT is saved under SCALECC, which load turns back into a converter,
            // putting the reloaded instance in projected mode again.
            writer.name(Parameters.SCALEX.toString()).value(scaleParameters.xMultiplier);
            writer.name(Parameters.SCALEY.toString()).value(scaleParameters.yMultiplier);
            writer.name(Parameters.ORIGINLON.toString()).value(scaleParameters.xOrigin);
            writer.name(Parameters.ORIGINLAT.toString()).value(scaleParameters.yOrigin);
            writer.name(Parameters.SCALECC.toString()).value(scaleParameters.cc.getWKT());
        }
    }

    /**
     * Parses value as a double into paramMap; on a NumberFormatException it logs the problem and
     * returns false, leaving any earlier entry for that key in place.
     */
    private boolean addToMap(ScaleTin.Parameters argumentType, String value)
    {
        boolean retval = true;
        try
        {
            paramMap.put(argumentType,Double.parseDouble(value));
        }
        catch(java.lang.NumberFormatException ex)
        {
            logUnrecognizedArgumentValue(argumentType.name(),value);
            retval = false;
        }
        return retval;
    }

    /**
     * Returns the same object it was given, after applySpatialTransform has been called on it,
     * rather than a new TIN.
     */
    @Override
    public ITINGrid operate(ITINGrid tin)
    {
        AffineTransform at = getAffineTransform(tin);
        ICoordinateConversion cc = getCoordinateConversion();
        tin.applySpatialTransform(at,true,cc);
        return tin;
    }

    /**
     * Builds the map p -> m*p + (1-m)*origin on each axis: in an AffineTransform the translate is
     * applied after the later scale, so the origin stays fixed. With m = 2 and origin 10, a point
     * at 15 goes to 2*15 - 10 = 20, doubling its distance of 5 from the origin.
     */
    @Override
    public AffineTransform getAffineTransform(ITINGrid tin)
    {
        double xmult,ymult,x0,y0;
        AffineTransform at = new AffineTransform();
        if(scaleParameters == null)
        {
            // Unboxes the stored multipliers, so both keys must already be in paramMap; load
            // refuses input without them.
            xmult = paramMap.get(ScaleTin.Parameters.SCALEX);
            ymult = paramMap.get(ScaleTin.Parameters.SCALEY);
            MinMaxBoxLL box = tin.getHullExtentLL();
            x0 = paramMap.getOrDefault(ScaleTin.Parameters.ORIGINLON,box.min().getLon());
            y0 = paramMap.getOrDefault(ScaleTin.Parameters.ORIGINLAT,box.min().getLat());

            // If either origin coordinate fails the validity check, both are replaced, so the
            // origin is always one whole point: the lower-left corner of the lat/lon hull.
            if(!RMAConst.isValidValue(x0) || !RMAConst.isValidValue(y0))
            {
                x0 = box.min().getLon();
                y0 = box.min().getLat();
            }
            at.translate((1-xmult) * x0, (1-ymult) * y0);
            at.scale(xmult,ymult);

        }
        else
        {
            // The origin is in the converter's coordinates, so the hull corner is taken in them too.
            MinMaxBox box = tin.getHullExtentXY(scaleParameters.cc);
            // Both origins must be valid to be used; otherwise both come from the hull corner,
            // which is what the NaN that load stores for a missing origin leads to.
            if(RMAConst.isValidValue(scaleParameters.xOrigin) && RMAConst.isValidValue(scaleParameters.yOrigin))
            {
                x0 = scaleParameters.xOrigin;
                y0 = scaleParameters.yOrigin;
            }
            else
            {
                x0 = box.min().getX();
                y0 = box.min().getY();
            }
            at.translate((1-scaleParameters.xMultiplier) * x0, (1-scaleParameters.yMultiplier) * y0);
            at.scale(scaleParameters.xMultiplier,scaleParameters.yMultiplier);

        }
        return at;
    }

    /**
     * Projected-mode settings: the origin and multipliers are in cc's coordinate units, and cc
     * also supplies the WKT that write saves under SCALECC.
     */
    private static class ScaleParameters
    {
        private double xOrigin;
        private double yOrigin;
        private double xMultiplier;
        private double yMultiplier;
        private ICoordinateConversion cc;
    }

    @Override
    public String getDescription()
    {
        StringBuilder sb = new StringBuilder("Scaled the TIN.");
        double longitude,latitude,xMultiplier,yMultiplier;
        // Only the five-argument constructor leaves paramMap empty with ScaleParameters set; its
        // origin is in cc's coordinates, so it is turned back into lon/lat for the text. A loaded
        // instance, in either mode, reports the raw paramMap numbers.
        if(paramMap.isEmpty() && scaleParameters != null)
        {
            ILatLonPoint iLatLonPoint = scaleParameters.cc.XYToLL(scaleParameters.xOrigin, scaleParameters.yOrigin);
            longitude = iLatLonPoint.getLon();
            latitude = iLatLonPoint.getLat();
            xMultiplier = scaleParameters.xMultiplier;
            yMultiplier =scaleParameters.yMultiplier;
        }
        else
        {
            // An origin left out of the JSON is shown as NaN; a missing multiplier is shown as
            // the identity value 1, as write uses for a never-loaded instance.
            latitude = paramMap.getOrDefault(Parameters.ORIGINLAT,Double.NaN);
            longitude = paramMap.getOrDefault(Parameters.ORIGINLON,Double.NaN);
            xMultiplier = paramMap.getOrDefault(Parameters.SCALEX,1.0);
            yMultiplier = paramMap.getOrDefault(Parameters.SCALEY,1.0);
        }


        sb.append(" Longitude: ").append(longitude).append(" Latitude: ").append(latitude).append(" X Multiplier: ").append(xMultiplier).append(" Y Multiplier: ").append(yMultiplier);
        return sb.toString();
    }

    @Override
    public String getName()
    {
        return "Scale TIN";
    }

    /**
     * Writes straight into scaleParameters, so it needs a projected-mode instance; setXMultiplier
     * and setYMultiplier handle both modes.
     */
    public void setXAndYMultiplier(double xVal, double yVal)
    {
        scaleParameters.xMultiplier = xVal;
        scaleParameters.yMultiplier = yVal;
    }

    /**
     * In geographic mode an unset multiplier reads as 0.0 here, unlike getDescription, which shows
     * 1.0.
     */
    public double getXMultiplier()
    {
        if(scaleParameters == null)
        {
            return paramMap.getOrDefault(Parameters.SCALEX,0.0);
        }
        return scaleParameters.xMultiplier;
    }

    public void setXMultiplier(double xVal)
    {
        if(scaleParameters == null)
        {
            paramMap.put(Parameters.SCALEX,xVal);
        }
        else {
            scaleParameters.xMultiplier = xVal;
        }
    }

    public double getYMultiplier()
    {
        if(scaleParameters == null)
        {
            return paramMap.getOrDefault(Parameters.SCALEY,0.0);
        }
        return scaleParameters.yMultiplier;
    }

    public void setYMultiplier(double yVal)
    {
        if(scaleParameters == null)
        {
            paramMap.put(Parameters.SCALEY,yVal);
        }
        else
        {
            scaleParameters.yMultiplier = yVal;
        }
    }


    @Override
    public ICoordinateConversion getCoordinateConversion()
    {
        // Geographic matches the lat/lon hull and origins that getAffineTransform uses when there
        // are no ScaleParameters.
        if(scaleParameters != null)
            return scaleParameters.cc;
        return new Geographic();
    }

    /**
     * An unset origin reads as 0.0 here, while getAffineTransform would use the hull corner in its
     * place.
     */
    public double getXOrigin()
    {
        if(scaleParameters == null)
        {
            return paramMap.getOrDefault(Parameters.ORIGINLON,0.0);
        }
        return scaleParameters.xOrigin;
    }

    public double getYOrigin()
    {
        if(scaleParameters == null)
        {
            return paramMap.getOrDefault(Parameters.ORIGINLAT,0.0);
        }
        return scaleParameters.yOrigin;
    }
}
