package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.CalibrateTin;

/**
 * Edits which supplied TIN group is calibrated (the target) and which one it is calibrated
 * against (the control).
 */
public class CalibrateTinPanel extends MetCalculatorPanel
{
	/**
	 * Both names are stored trimmed, exactly as typed, including blank, since a text field never
	 * refuses its text.
	 */
	public CalibrateTinPanel(CalibrateTin function)
	{
		addRow("Target (e.g. radar) supplier:", textField(function.getTargetTinName(), function::setTargetTinName));
		addRow("Control (e.g. gage) supplier:", textField(function.getControlTinName(), function::setControlTinName));
	}
}
