/*
 * Replaces each point value lying within a tolerance of an original value with a replacement value
 * and passes other values through unchanged. load resets the four fields, fills them from a JSON
 * object and reports success; write emits the same fields under the enum names; operate reads them
 * for every value. The copy constructor and setters fill the same fields without JSON.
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

public class ReplaceValues implements LoadableFunction, ValueFunction
{

	private static final double DEFAULT_ORIGINAL = Double.NaN;
	private static final double DEFAULT_REPLACEMENT = Double.NaN;
	private static final double DEFAULT_TOLERANCE = 0.0;
	/**
	 * Stays null when no units entry is loaded; load then logs a warning but still succeeds.
	 */
	private String units = null;
	private double originalValue = Double.NaN;
	private double replacementValue = Double.NaN;
	private double toleranceValue = 0.0;


	@Override
	public String getUnits()
	{
		return units;
	}

	/**
	 * Because && binds tighter than ||, the test is (both invalid) or (value inside the inclusive
	 * band). With original 5, tolerance 0.5 and replacement 0, inputs 4.5 and 5.5 both become 0
	 * while 5.6 is returned as is. A NaN original with a valid input fails both band comparisons,
	 * so that input passes through unchanged.
	 */
	@Override
	public double operate(double value)
	{
		// Invalid values never satisfy the tolerance comparison, so an invalid value
		// matches an invalid original value explicitly
		if( (!RMAConst.isValidValue(value) && !RMAConst.isValidValue(originalValue))
				|| originalValue - toleranceValue <= value
				&& originalValue + toleranceValue >= value )
		{
			return replacementValue;
		}
		else
		{
			return value;
		}
	}

	@Override
	public void setUnits(String units) {
		this.units = units;
	}

	/**
	 * load matches these names case-insensitively, so "originalValue" and "ORIGINALVALUE" select
	 * the same option.
	 */
	enum ReplaceOptions { ORIGINALVALUE, REPLACEMENTVALUE, TOLERANCE, UNITS }

	public ReplaceValues()
	{}

	/**
	 * Copies all four settings, so the new instance operates exactly like the source.
	 */
	public ReplaceValues(ReplaceValues replaceValues)
	{
		units = replaceValues.units;
		originalValue = replaceValues.originalValue;
		replacementValue = replaceValues.replacementValue;
		toleranceValue = replaceValues.toleranceValue;
	}
	
	/**
	 * Returns an instance with default settings, not a copy of this one.
	 */
	@Override
	public LoadableFunction create()
	{
		return new ReplaceValues();
	}
	
	/**
	 * Parse the replace parameters from the JsonObject. The following replace parameters
	 * <ul>
	 * <li>OriginalValue</li>
	 * <li>ReplacementValue</li>
	 * <li>Tolerance</li>
	 * <li>Units</li>
	 * </ul>
	 * For the OriginalValue and ReplacementValue both must be specified. If one or both are
	 * not specified the load fails. Units will default to TIN units. 
	 */
	@Override
	public boolean load( JsonObject object)
	{
		boolean isOriginalValueSpecified = false;
		boolean isReplacementValueSpecified = false;

		// Resets every setting so values from an earlier load on a reused instance cannot leak
		// into this one.
		units = null;
		originalValue = Double.NaN;
		replacementValue = Double.NaN;
		toleranceValue = 0.0;

		boolean retval = true;
		for ( Map.Entry<String, JsonElement> entry : object.entrySet() )
		{
			if( ReplaceOptions.ORIGINALVALUE.toString().equalsIgnoreCase( entry.getKey() ) )
			{
				isOriginalValueSpecified = parseOriginalValue( entry );
			}
			else if( ReplaceOptions.REPLACEMENTVALUE.toString().equalsIgnoreCase( entry.getKey() ) )
			{
				isReplacementValueSpecified = parseReplacementValue( entry );
			}
			else if( ReplaceOptions.TOLERANCE.toString().equalsIgnoreCase( entry.getKey() ) )
			{
				toleranceValue = entry.getValue().getAsDouble();
			}
			else if( ReplaceOptions.UNITS.toString().equalsIgnoreCase( entry.getKey() ) )
			{
				retval = parseUnits( entry );
			}
			else
			{
				retval = false;
				logUnrecognizedArgumentType( entry.getKey() );
			}
			
			// Only an unknown key or failed units stop the loop; a bad original or replacement
			// value just clears its flag and is reported after the loop.
			if (!retval)
			{
				break;
			}
		}
		
		// Runs even after an early break, so a missing original is logged alongside the earlier
		// failure.
		if( !isOriginalValueSpecified )
		{
			MetCalculatorLoggerManager.getLogger( getClass() )
									  .log( Level.SEVERE, "Original Value not specified. Assuming NaN" );
			retval = false;
		}
		
		if( !isReplacementValueSpecified )
		{
			MetCalculatorLoggerManager.getLogger( getClass() )
									  .log( Level.SEVERE, "Replacement Value not specified. Assuming NaN" );
			retval = false;
		}
		
		// The units warning is only logged when the load otherwise succeeded.
		if( retval
			&& units == null )
		{
			MetCalculatorLoggerManager.getLogger( ReplaceValues.class )
									  .log( Level.WARNING,
											"No units specified for ReplaceValues operation." +
											" Assuming values specified in TIN units." );
		}
		
		return retval;
	}

	@SuppressWarnings({"ThrowableResultIgnored"})
	private boolean parseReplacementValue( Map.Entry<String, JsonElement> entry )
	{
		boolean isReplacementValueSpecified = true;
		try
		{
			replacementValue = entry.getValue().getAsDouble();
		}
		catch( NumberFormatException exc )
		{
			replacementValue = Double.NaN;
			MetCalculatorLoggerManager.getLogger( getClass() )
									  .log( Level.SEVERE, "Invalid Replacement Value: {0}", entry.getValue().getAsString() );
			// Treating an unparsable number as unspecified makes load return false.
			isReplacementValueSpecified = false;
		}
		return isReplacementValueSpecified;
	}

	@SuppressWarnings( { "ThrowableResultIgnored" } )
	private boolean parseOriginalValue( Map.Entry<String, JsonElement> entry )
	{
		boolean isOriginalValueSpecified = true;
		try
		{
			originalValue = entry.getValue().getAsDouble();
		}
		catch( NumberFormatException exc )
		{
			originalValue = Double.NaN;
			MetCalculatorLoggerManager.getLogger( getClass() )
									  .log( Level.SEVERE, "Invalid Original Value: {0}", entry.getValue().getAsString() );
			isOriginalValueSpecified = false;
		}
		return isOriginalValueSpecified;
	}

	private boolean parseUnits( Map.Entry<String, JsonElement> entry )
	{
		boolean retval = true;
		units = UnitUtil.getBestMatch( entry.getValue().getAsString() );
		// A null or "undef" match counts as a failure, leaving units holding that result and
		// making load return false.
		if( units == null || "undef".equals( units ))
		{
			MetCalculatorLoggerManager.getLogger( Fill.class )
									  .log( Level.INFO, () -> "Failed to parse units '"+entry.getValue().getAsString()+"'" );
			retval = false;
			logUnrecognizedArgumentValue( entry.getKey(), entry.getValue().getAsString() );
		}
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		// Gson's JsonWriter rejects NaN and infinite doubles unless lenient, so invalid values are
		// written as strings such as "NaN". Gson's getAsDouble parses such a string back with
		// Double.parseDouble, so load accepts what write produced.
		if( RMAConst.isValidValue( replacementValue ) )
		{
			writer.name( ReplaceOptions.REPLACEMENTVALUE.name() ).value( replacementValue );
		}
		else
		{
			writer.name( ReplaceOptions.REPLACEMENTVALUE.name() ).value( String.valueOf( replacementValue ) );
		}
		
		if( RMAConst.isValidValue( originalValue ) )
		{
			writer.name( ReplaceOptions.ORIGINALVALUE.name() ).value( originalValue );
		}
		else
		{
			writer.name( ReplaceOptions.ORIGINALVALUE.name() ).value( String.valueOf( originalValue ) );
		}
		
		// Tolerance is always written, including the 0.0 default.
		writer.name( ReplaceOptions.TOLERANCE.name() ).value( toleranceValue );
		// Units are omitted when unset, so reloading the output keeps them null.
		if (units != null)
		{
			writer.name( ReplaceOptions.UNITS.toString() ).value( units );
		}
	}

	public double getOriginalValue()
	{
		return originalValue;
	}

	public void setOriginalValue(double originalValue)
	{
		this.originalValue = originalValue;
	}

	public double getToleranceValue()
	{
		return toleranceValue;
	}

	public void setToleranceValue(double toleranceValue)
	{
		this.toleranceValue = toleranceValue;
	}

	public double getReplaceValue()
	{
		return replacementValue;
	}

	public void setReplaceValue(double replaceValue)
	{
		this.replacementValue = replaceValue;
	}

	@Override
	public String getName() {
		return "Replace Values";
	}
}
