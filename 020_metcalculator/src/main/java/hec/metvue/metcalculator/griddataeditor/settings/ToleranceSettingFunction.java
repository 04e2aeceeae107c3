/*
 * Holds one tolerance value, 0.1 by default, that round-trips through JSON under the
 * TOLERANCE_SETTING_FUNCTION key; as a single-tin function it returns its input grid unchanged, so
 * it carries a setting without altering data.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;

/**
 * Dummy function that can be used just for storing the tolerance from the tolerance panel
 */
public class ToleranceSettingFunction implements LoadableFunction, SingleTinFunction
{
	public static final String TOLERANCE_SETTING_FUNCTION = "ToleranceSettingFunction";

	private double tolerance;

	public ToleranceSettingFunction()
	{
		tolerance = .1;
	}

	@Override
	public LoadableFunction create()
	{
		// Returns a fresh instance with the default tolerance rather than a copy of this one's
		// current value.
		return new ToleranceSettingFunction();
	}

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = false;
		// When the key is absent, load returns false and keeps the current tolerance; a present
		// but non-numeric value makes getAsDouble throw.
		if (object.has(TOLERANCE_SETTING_FUNCTION))
		{
			this.tolerance = object.get(TOLERANCE_SETTING_FUNCTION).getAsDouble();
			retval = true;
		}
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(TOLERANCE_SETTING_FUNCTION).value(tolerance);
	}

	@Override
	public ITINGrid operate(ITINGrid tin)
	{
		return tin;
	}

	public double getTolerance()
	{
		return tolerance;
	}

	public void setTolerance(double tolerance)
	{
		this.tolerance = tolerance;
	}

}
