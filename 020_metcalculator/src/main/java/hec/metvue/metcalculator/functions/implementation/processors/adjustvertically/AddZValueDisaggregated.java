/*
 * Adds a configured total spread over a time span. setSupplierContext turns the total into an
 * amount per millisecond of the supplier's full data range, and operate scales that rate by the
 * length of each image's time window. setSupplierContext must run after load or setAddValue and
 * before operate. Until then every result is NaN. A later setAddValue leaves the rate unchanged
 * until the context is set again.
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
 * Function to add a vertical value to all points in a set in a Time Span disaggregated fashion.
 */
public class AddZValueDisaggregated extends Adjuster implements InformedPointValueFunction, AddValueFunction
{
	private static final String ADD = "Add";

	double addValue;

	/**
	 * NaN marks that the per-millisecond rate has not been computed yet.
	 */
	double disaggregatedValue = Float.NaN;

	@Override
    public void setSupplierContext(TinSupplier supplier) 
	{
		disaggregatedValue = addValue / supplier.getFullRangeOfDataForDisaggregationOfFunctionParameters().getTimeSpanInMs();
	}

	@Override
	public LoadableFunction create()
	{
		return new AddZValueDisaggregated();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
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
		return retval && super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(ADD).value(addValue);
		super.write(writer);
	}

	@Override
	public double operate(double value, ITINMetaData metaData)
	{
		// Example: Add 12 over a 6-hour range (21,600,000 ms) gives 12/21,600,000 per ms, so a
		// 1-hour image (3,600,000 ms) adds 2.
		double currentAddValue = disaggregatedValue * (metaData.getImageEndTime().getTime() - metaData.getImageBegTime().getTime());
		return value + currentAddValue;
	}

	@Override
	boolean needsUnits()
	{
		return true;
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
