package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;

/**
 * Edits the units that a Convert TIN Z Units function converts the values to.
 */
public class ConvertTinZUnitsPanel extends MetCalculatorPanel
{
	public ConvertTinZUnitsPanel(ConvertTinZUnits function)
	{
		// Typed units are stored as they are, unchecked against the listed ones.
		addRow("Target units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
