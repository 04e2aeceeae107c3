/*
 * Screens single values against an inclusive range, passing values inside it through unchanged and
 * replacing those outside it with a chosen value, as a loadable point function with JSON settings.
 * The bounds default to the largest finite doubles, so by default only infinities are replaced,
 * and the replacement defaults to NaN. load resets every setting before reading keys, and write
 * emits the same keys so its output can be loaded again. Units are only stored and reported, and
 * operate does not convert by them.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import mil.peldaren.usace.hec.metadata.UnitUtil;

import org.opengis.style.Fill;

import rma.util.RMAConst;

public class ScreenValues implements LoadableFunction, ValueFunction
{
    public static final double DEFAULT_MIN = -Double.MAX_VALUE;
    public static final double DEFAULT_MAX = Double.MAX_VALUE;
    private static final double DEFAULT_REPLACE = Double.NaN;
    /**
     * Compares exactly against the sentinels, so an explicitly set bound equal to the largest
     * double also counts as the default.
     */
    public boolean getIsMinDefault(){return this.minValue == DEFAULT_MIN;}
    public boolean getIsMaxDefault(){return this.maxValue == DEFAULT_MAX;}
    private String units=null;
    private double minValue=DEFAULT_MIN;
    private double maxValue=DEFAULT_MAX;
    private double replaceValue=DEFAULT_REPLACE;

    enum Options
    {
        MINVALUE,MAXVALUE,REPLACEVALUE,UNITS
    }

    public ScreenValues()
    {

    }

    /**
     * Copies all four settings from the given instance.
     */
    public ScreenValues(ScreenValues screenValues)
    {
        this.units = screenValues.units;
        this.minValue = screenValues.minValue;
        this.maxValue = screenValues.maxValue;
        this.replaceValue = screenValues.replaceValue;

    }

    @Override
    public double operate(double value)
    {
        // Both bounds are inclusive, and NaN fails both comparisons, so it is returned unchanged.
        // With min 0, max 100 and the default replacement, 100 stays 100 and 150 becomes NaN.
        if(value < minValue || value > maxValue)
            return replaceValue;
        return value;
    }

    @Override
    public String getUnits()
    {
        return this.units;
    }

    public double getMaxValue()
    {
        return this.maxValue;
    }

    public double getMinValue()
    {
        return this.minValue;
    }

    public double getReplaceValue()
    {
        return this.replaceValue;
    }

    @Override
    public LoadableFunction create()
    {
        return new ScreenValues();
    }



    @Override
    public boolean load(JsonObject object)
    {
        // Resets to the defaults first, so a reused instance keeps nothing from an earlier load,
        // and keys absent from the JSON keep these values.
        this.units=null;
        this.minValue=DEFAULT_MIN;
        this.maxValue=DEFAULT_MAX;
        this.replaceValue=DEFAULT_REPLACE;

        boolean retval = true;
        boolean replaceValueSet = false;

        for(Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            // JSON nulls are skipped, so a null written for unset units loads back as null.
            if(entry.getValue() == null || entry.getValue().isJsonNull())
                continue;

            if(Options.MINVALUE.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = parseMinValue(entry);
            }
            else if(Options.MAXVALUE.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = parseMaxValue(entry);
            }
            else if(Options.REPLACEVALUE.toString().equalsIgnoreCase(entry.getKey()))
            {
                // Marked as set before parsing, so an unparsable replacement does not also raise
                // the not-set message.
                replaceValueSet = true;
                retval = parseReplaceValue(entry);
            }
            else if(Options.UNITS.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = parseUnits(entry);
            }
            else
            {
                retval = false;
                logUnrecognizedArgumentType(entry.getKey());
            }

            if(retval == false) //stop at the first invalid entry
                break;
        }

        // Runs even after a failed entry; its messages are logged at SEVERE but do not change the
        // return value.
        loadPostLoadMessages(replaceValueSet);
        return retval;
    }

    private void loadPostLoadMessages(boolean replaceValueSet)
    {
        if(!replaceValueSet)
        {
            MetCalculatorLoggerManager.getLogger(this.getClass()).log(Level.SEVERE, "Replacement value in ScreenValues not set. Assuming NaN");
        }
        if(units==null)
        {
            MetCalculatorLoggerManager.getLogger(this.getClass()).log(Level.SEVERE, "Units in ScreenValues not set. Assuming data units");
        }


    }

    private boolean parseUnits(Map.Entry<String, JsonElement> entry)
    {
        boolean retval=true;
        // UnitUtil's best match is stored before it is checked, so a rejected name leaves units as
        // null or undef.
        this.units = UnitUtil.getBestMatch(entry.getValue().getAsString());
        if(this.units == null || this.units.equals("undef"))
        {
            MetCalculatorLoggerManager.getLogger(Fill.class).log(Level.INFO, ()-> "Failed to parse units '" + entry.getValue().getAsString() + "'");
            retval = false;
            logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
        }
        return retval;
    }

    private boolean parseReplaceValue(Map.Entry<String, JsonElement> entry)
    {
        boolean retval=true;
        try
        {
            // Double.parseDouble accepts the text NaN, so the string that write produces for a NaN
            // replacement loads back as the same value.
            this.replaceValue = Double.parseDouble(entry.getValue().getAsString());
        }
        catch(NumberFormatException ex)
        {
            logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
            retval = false;
        }
        return retval;
    }

    private boolean parseMinValue(Map.Entry<String, JsonElement> entry)
    {
        boolean retval=true;
        try
        {
            this.minValue = Double.parseDouble(entry.getValue().getAsString());
        }
        catch(NumberFormatException ex)
        {
            logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
            retval = false;
        }
        return retval;
    }

    private boolean parseMaxValue(Map.Entry<String, JsonElement> entry)
    {
        boolean retval=true;
        try
        {
            this.maxValue = Double.parseDouble(entry.getValue().getAsString());
        }
        catch(NumberFormatException ex)
        {
            logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
            retval = false;
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException
    {
        writer.name(Options.MAXVALUE.name()).value(this.maxValue);
        writer.name(Options.MINVALUE.name()).value(this.minValue);
        // A JSON number cannot hold NaN, so values failing the validity check go out as text,
        // which parseReplaceValue can read back.
        if(RMAConst.isValidValue(this.replaceValue))
            writer.name(Options.REPLACEVALUE.name()).value(this.replaceValue);
        else //invalid values such as NaN are written as strings
            writer.name(Options.REPLACEVALUE.name()).value(String.valueOf(this.replaceValue));
        // Null units are written as a JSON null, which load skips.
        writer.name(Options.UNITS.name()).value(this.units);
    }

    @Override
    public void setUnits(String units)
    {
        this.units = units;
    }

    public void setMaxValue(double maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue)
    {
        this.minValue = minValue;
    }

    public void setReplaceValue(double replaceValue)
    {
        this.replaceValue = replaceValue;
    }

    @Override
    public String getName()
    {
        return "Screen Values";
    }
}
