package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;

import javax.swing.JLabel;

/**
 * Edits the X and Y multipliers of a Scale TIN function; the origin it scales from is shown.
 */
public class ScaleTinPanel extends MetCalculatorPanel
{
	public ScaleTinPanel(ScaleTin function)
	{
		addRow("X multiplier:", doubleField(function.getXMultiplier(), function::setXMultiplier));
		addRow("Y multiplier:", doubleField(function.getYMultiplier(), function::setYMultiplier));
		// Shown only, not edited, and read once when the panel is built.
		addRow("Origin:", new JLabel(function.getXOrigin() + ", " + function.getYOrigin()));
	}
}
