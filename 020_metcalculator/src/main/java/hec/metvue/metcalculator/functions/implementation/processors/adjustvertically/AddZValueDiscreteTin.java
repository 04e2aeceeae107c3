/*
 * Adds the configured "Add" amount to the Z of every point of a whole TIN in place, instead of
 * value by value. It rejects any TIN that is not an IDiscreteImageProvider. Units are loaded and
 * written through Adjuster.
 */
package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;
import java.util.Map;

import rma.util.RMAConst;

/**
 * Function to add a default vertical value to all points in a TIN.
 * <p>
 * Only valid for HMR.
 */
public class AddZValueDiscreteTin extends Adjuster implements SingleTinFunction
{
	private static final String ADD = "Add";

	private double addValue;

	@Override
	public LoadableFunction create()
	{
		return new AddZValueDiscreteTin();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		for (Map.Entry<String, JsonElement> entry: object.entrySet())
		{
			if (ADD.equalsIgnoreCase(entry.getKey()))
			{
				// Only the first accepted Add entry counts. When the key is missing or rejected,
				// load fails and super.load is skipped.
				addValue = Double.parseDouble(entry.getValue().getAsString());
				retval = RMAConst.isValidValue(addValue);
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
		writer.name(ADD).value(addValue);
		super.write(writer);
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

	@Override
	public ITINGrid operate(ITINGrid tin)
	{
		// The type check comes before any change, so a rejected TIN is left untouched.
		if (!(tin instanceof IDiscreteImageProvider))
		{
			throw new UnsupportedOperationException("AddZValueDiscreteTin should only be used for TINs that extend "
					+ "IDiscreteImageProvider (HMR). Use AddZValue.");
		}
		// Changes the given grid in place and returns that same object. The point count is read
		// from getTinPoints on every pass, and an empty point list leaves the grid as it was.
		for (int i = 0; i < tin.getTinPoints().size(); i++)
		{
			tin.setTinPointZForPoint(i, tin.getTinPointZForPoint(i) + addValue);
		}
		return tin;
	}

	public void setAddValue(double value)
	{
		addValue = value;
	}

	public double getAddValue()
	{
		return addValue;
	}
}
