/*
 * Replaces each point value passed to operate with the configured "Set" value. The value is stored
 * with Adjuster's units.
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
 * Function to set a default vertical value to all points in a set.
 */
public class SetZValue extends Adjuster implements ValueFunction, SetValueFunction
{
	private static final String SET = "Set";

	double setValue;

	@Override
	public LoadableFunction create()
	{
		return new SetZValue();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		// Set is looked up case-insensitively and the loop stops at the first accepted value.
		// Without one, load returns false and super.load is skipped.
		for (Map.Entry<String, JsonElement> entry: object.entrySet())
		{
			if (SET.equalsIgnoreCase(entry.getKey()))
			{
				setValue = Double.parseDouble(entry.getValue().getAsString());
				retval = RMAConst.isValidValue(setValue);
			}
			if (retval)
			{
				break;
			}
		}
		return retval && super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(SET).value(setValue);
		super.write(writer);
	}

	@Override
	public double operate(double value)
	{
		// The incoming value is discarded: with Set 100, both 3.2 and 95 become 100.
		return setValue;
	}

	@Override
	public void setSetValue(double value)
	{
		setValue = value;
	}

	@Override
	public double getSetValue()
	{
		return setValue;
	}

	@Override
	boolean needsUnits()
	{
		return true;
	}

	@Override
	public String getDescription()
	{
		return "Set Z value to " + setValue;
	}

	@Override
	public String getName()
	{
		return "Set Z Value";
	}
}
