/*
 * Adds one configured amount to each point value passed to operate. The amount is stored under the
 * "Add" JSON key, and Adjuster handles the units. The field starts at 0.0 until load or
 * setAddValue sets it.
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
 * Function to add a default vertical value to all points in a set.
 */
public class AddZValue extends Adjuster implements ValueFunction, AddValueFunction
{
	private static final String ADD = "Add";

	private double addValue;

	@Override
	public LoadableFunction create()
	{
		return new AddZValue();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		// The key is matched case-insensitively and the loop stops at the first accepted value. A
		// value that RMAConst.isValidValue rejects leaves retval false, so load fails. A
		// non-numeric string makes parseDouble throw NumberFormatException.
		for (Map.Entry<String, JsonElement> entry: object.entrySet())
		{
			if (ADD.equalsIgnoreCase(entry.getKey()))
			{
				addValue = Double.parseDouble(entry.getValue().getAsString());
				retval = RMAConst.isValidValue(addValue);
			}
			if (retval)
			{
				break;
			}
		}
		// Units are read only once the amount is accepted, because && skips super.load when retval
		// is false.
		return retval && super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(ADD).value(addValue);
		super.write(writer);
	}

	@Override
	public double operate(double value)
	{
		return value + addValue;
	}

	@Override
	public void setAddValue(double value)
	{
		addValue = value;
	}

	@Override
	public double getAddValue()
	{
		return addValue;
	}

	@Override
	boolean needsUnits()
	{
		return true;
	}

	@Override
	public String getDescription()
	{
		return "Added Z value of " + addValue;
	}

	@Override
	public String getName()
	{
		return "Add Z Value";
	}
}
