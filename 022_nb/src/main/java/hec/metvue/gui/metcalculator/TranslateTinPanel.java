package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.TranslateTin;

/**
 * Edits how far a Translate TIN function moves the TIN in X and Y, and the units of the distances.
 */
public class TranslateTinPanel extends MetCalculatorPanel
{
	public TranslateTinPanel(TranslateTin function)
	{
		// The getters are read first: on a new function they store the 0.0 offsets the setters
		// then replace.
		double x = function.getTranslateX();
		double y = function.getTranslateY();
		addRow("Translate X:", doubleField(x, function::setTranslateXValue));
		addRow("Translate Y:", doubleField(y, function::setTranslateYValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
