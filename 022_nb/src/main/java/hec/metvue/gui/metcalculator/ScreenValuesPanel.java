package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ScreenValues;

/**
 * Edits a Screen Values function: values below the minimum or above the maximum become the
 * replacement value. A blank limit is no limit.
 */
public class ScreenValuesPanel extends MetCalculatorPanel
{
	public ScreenValuesPanel(ScreenValues function)
	{
		addRow("Minimum (blank for none):", parsedField(function.getIsMinDefault() ? "" : Double.toString(function.getMinValue()),
				s -> s.isEmpty() ? ScreenValues.DEFAULT_MIN : Double.valueOf(s), function::setMinValue));
		addRow("Maximum (blank for none):", parsedField(function.getIsMaxDefault() ? "" : Double.toString(function.getMaxValue()),
				s -> s.isEmpty() ? ScreenValues.DEFAULT_MAX : Double.valueOf(s), function::setMaxValue));
		addRow("Replacement value:", doubleField(function.getReplaceValue(), function::setReplaceValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
