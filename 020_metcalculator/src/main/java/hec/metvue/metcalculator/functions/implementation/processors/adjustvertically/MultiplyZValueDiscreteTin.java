/*
 * Scales the Z of every point of a whole TIN in place by the "Multiply" factor, and accepts only
 * TINs that are an IDiscreteImageProvider. It implements LoadableFunction directly instead of
 * extending Adjuster, so it has no units, and load and write deal only with the factor.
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
 * Function to multiply default vertical value to all points in a TIN.
 * <p>
 * Only valid for HMR.
 */
public class MultiplyZValueDiscreteTin implements SingleTinFunction, LoadableFunction
{
	private static final String MULTIPLY = "Multiply";

	private double multiplyValue;

	@Override
	public ITINGrid operate(ITINGrid tin)
	{
		// The rejection happens before any point is touched, so the grid stays unchanged.
		if (!(tin instanceof IDiscreteImageProvider))
		{
			throw new UnsupportedOperationException("MultiplyZValueForDiscreteTin should only be used for TINs that extend "
					+ "IDiscreteImageProvider (HMR). Use MultiplyZValue.");
		}
		// Edits the passed grid and returns that same instance. An empty point list returns it
		// unchanged.
		for (int i = 0; i < tin.getTinPoints().size(); i++)
		{
			tin.setTinPointZForPoint(i, tin.getTinPointZForPoint(i) * multiplyValue);
		}
		return tin;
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

	@Override
	public LoadableFunction create()
	{
		return new MultiplyZValueDiscreteTin();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		// Load succeeds only once it finds a Multiply key with an accepted value. A non-numeric
		// value makes parseDouble throw NumberFormatException.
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
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(MULTIPLY).value(multiplyValue);
	}

	public void setMultiplyValue(double value)
	{
		multiplyValue = value;
	}

	public double getMultiplyValue()
	{
		return multiplyValue;
	}
}
