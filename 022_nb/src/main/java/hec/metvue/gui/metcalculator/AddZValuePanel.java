/*
 * Gives both Add Z Value function kinds one editor. Each public constructor casts to their shared
 * AddValueFunction type and hands off to the private constructor, whose two rows write the added
 * value and its units straight into the function.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddValueFunction;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;

/**
 * Edits the value, and its units, that an Add Z Value function adds to every point.
 */
public class AddZValuePanel extends MetCalculatorPanel
{
	public AddZValuePanel(AddZValue function)
	{
		// The cast selects the private constructor rather than this one.
		this((AddValueFunction) function);
	}

	public AddZValuePanel(AddZValueDisaggregated function)
	{
		this((AddValueFunction) function);
	}

	private AddZValuePanel(AddValueFunction function)
	{
		addRow("Value to add:", doubleField(function.getAddValue(), function::setAddValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
