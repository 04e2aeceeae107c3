package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ReplaceValues;

/**
 * Edits a Replace Values function: values within the tolerance of the original value become the
 * replacement value.
 */
public class ReplaceValuesPanel extends MetCalculatorPanel
{
	public ReplaceValuesPanel(ReplaceValues function)
	{
		// A value within the tolerance of this one is replaced, e.g. original 0, tolerance 0.01
		// and replacement 5 turn 0.005 into 5.
		addRow("Original value:", doubleField(function.getOriginalValue(), function::setOriginalValue));
		addRow("Tolerance:", doubleField(function.getToleranceValue(), function::setToleranceValue));
		addRow("Replacement value:", doubleField(function.getReplaceValue(), function::setReplaceValue));
		// The units the three values above are in.
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
