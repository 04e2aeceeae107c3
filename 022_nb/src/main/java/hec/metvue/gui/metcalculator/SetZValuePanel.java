/*
 * Both public constructors narrow their function to the shared SetValueFunction type and delegate
 * to one private constructor, so either kind gets the same rows.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetValueFunction;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValueDisaggregated;

/**
 * Edits the value, and its units, that a Set Z Value function gives every point.
 */
public class SetZValuePanel extends MetCalculatorPanel
{
	public SetZValuePanel(SetZValue function)
	{
		// The cast selects the private constructor; without it this call would name this same
		// constructor again.
		this((SetValueFunction) function);
	}

	public SetZValuePanel(SetZValueDisaggregated function)
	{
		this((SetValueFunction) function);
	}

	private SetZValuePanel(SetValueFunction function)
	{
		addRow("Value to set:", doubleField(function.getSetValue(), function::setSetValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
