package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.MultiplyZValue;

/**
 * Edits the factor a Multiply Z Value function multiplies every point by.
 */
public class MultiplyZValuePanel extends MetCalculatorPanel
{
	public MultiplyZValuePanel(MultiplyZValue function)
	{
		// The getter's value is shown, and every parsed entry goes straight to the setter.
		addRow("Multiplier:", doubleField(function.getMultiplyValue(), function::setMultiplyValue));
	}
}
