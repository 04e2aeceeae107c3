/*
 * Replaces each point value with a share of the configured total, in proportion to the image's
 * time window. setSupplierContext divides the total by the supplier's full range in milliseconds,
 * and operate multiplies that rate by the image's length. setSupplierContext has to be called
 * after the value is loaded or set and before operate. Otherwise the rate is NaN, and so is every
 * result.
 */
package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.InformedPointValueFunction;
import hec.metvue.util.interfaces.tin.ITINMetaData;

import java.io.IOException;
import java.util.Map;

import rma.util.RMAConst;

/**
 * Function to set a vertical value to all points in a set in a Time Span disaggregated fashion.
 */
public class SetZValueDisaggregated extends Adjuster implements InformedPointValueFunction, SetValueFunction
{
	private static final String SET = "Set";

	double setValue;

	/**
	 * Stays NaN until setSupplierContext computes the rate.
	 */
	double disaggregatedValue = Float.NaN;

	@Override
    public void setSupplierContext(TinSupplier supplier) 
	{
		disaggregatedValue = setValue / supplier.getFullRangeOfDataForDisaggregationOfFunctionParameters().getTimeSpanInMs();
	}

	@Override
	public LoadableFunction create()
	{
		return new SetZValueDisaggregated();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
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
	public double operate(double value, ITINMetaData metaData)
	{
		// The input value is ignored. Example: Set 24 over a 24-hour range (86,400,000 ms) with a
		// 6-hour image (21,600,000 ms) gives 6.
		return disaggregatedValue * (metaData.getImageEndTime().getTime() - metaData.getImageBegTime().getTime());
	}
	@Override
	boolean needsUnits()
	{
		return true;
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
