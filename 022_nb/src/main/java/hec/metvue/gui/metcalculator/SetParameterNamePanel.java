package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.SetParameterName;

/**
 * Edits the parameter name that a Set Parameter Name function gives each TIN.
 */
public class SetParameterNamePanel extends MetCalculatorPanel
{
	public SetParameterNamePanel(SetParameterName function)
	{
		// Whatever text is entered is handed straight to setParameter.
		addRow("Parameter:", textField(function.getParameter(), function::setParameter));
	}
}
