/*
 * Multiplies each point value passed to operate by the "Multiply" factor. needsUnits returns
 * false, so Adjuster's load never reads Units, and write emits only the factor.
 */
package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;

import java.io.IOException;
import java.util.Map;

import rma.util.RMAConst;

/**
 * Function to multiply default vertical value to all points in a TIN.
 */
public class MultiplyZValue extends Adjuster implements ValueFunction
{
	private static final String MULTIPLY = "Multiply";

	private double multiplyValue;

	@Override
	public LoadableFunction create()
	{
		return new MultiplyZValue();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		for (Map.Entry<String, JsonElement> entry: object.entrySet())
		{
			if (MULTIPLY.equalsIgnoreCase(entry.getKey()))
			{
				multiplyValue = Double.parseDouble(entry.getValue().getAsString());
				retval = RMAConst.isValidValue(multiplyValue);
			}
			if (retval)
			{
				break;
			}
		}
		// A missing or rejected factor fails the load, because && skips super.load. With
		// needsUnits false, super.load then returns true.
		return retval && super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(MULTIPLY).value(multiplyValue);
	}

	@Override
	public double operate(double value)
	{
		// Example: a factor of 2 turns 2.5 into 5.0, and a factor of 0 turns every value into 0.
		return value * multiplyValue;
	}

	public void setMultiplyValue(double value)
	{
		multiplyValue = value;
	}

	public double getMultiplyValue()
	{
		return multiplyValue;
	}

	@Override
	boolean needsUnits()
	{
		return false;
	}

	@Override
	public String getDescription()
	{
		return "Multiplied Z value by " + multiplyValue;
	}

	@Override
	public String getName()
	{
		return "Multiply Z Value";
	}
}
