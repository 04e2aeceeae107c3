/*
 * Base for the vertical adjusters that holds an optional computation unit. load reads the unit
 * from the "Units" key only when the subclass's needsUnits returns true, and write emits it only
 * when it is set. Subclasses in this package call super.load only after accepting their own value.
 */
package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import mil.peldaren.usace.hec.metadata.UnitUtil;

/**
 * Base parent class for vertical adjustment functions.
 * <p>
 * Simply adds a units parameter to otherwise universal function.
 */
public abstract class Adjuster implements LoadableFunction, UnitSpecificFunction
{
	public static final String UNITS = "Units";

	private String computationUnits = null;

	@Override
	public boolean load(JsonObject object)
	{
		boolean retval = true;

		if (needsUnits())
		{
			for (Map.Entry<String, JsonElement> entry: object.entrySet())
			{
				if (UNITS.equalsIgnoreCase(entry.getKey()))
				{
					// A JSON null for Units is taken as inches, not as missing. Any other value
					// goes through UnitUtil.getBestMatch, and a null match fails the load and logs
					// the key and its text.
					if (entry.getValue().isJsonNull())
					{
						computationUnits = "in";
					}
					else
					{
						computationUnits = UnitUtil.getBestMatch(entry.getValue().getAsString());
					}

					if (computationUnits == null)
					{
						retval = false;
						logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
					}
				}
				if (!retval)
				{
					break;
				}
			}

			// A missing Units key is not an error: load still returns true, with only a warning. A
			// unit set earlier through setUnits stays in place, because the field is not cleared
			// here.
			if (computationUnits == null)
			{
				MetCalculatorLoggerManager.getLogger(Adjuster.class).log(Level.WARNING,
					"No units specified for AdjustTinZValue operation. Assuming values specified in TIN units.");
			}

			return retval;
		}
		else
		{
			return retval;
		}
	}

	@Override
	public void write(JsonWriter writer) throws IOException
	{
		// A null unit is left out, so load keeps it null and values stay in TIN units.
		if (computationUnits != null)
		{
			writer.name(UNITS).value(computationUnits);
		}
	}

	/**
	 * When false, load accepts the object without reading it.
	 */
	abstract boolean needsUnits();

	@Override
	public void setUnits(String units)
	{
		this.computationUnits = units;
	}

	@Override
	public String getUnits()
	{
		return this.computationUnits;
	}
}
