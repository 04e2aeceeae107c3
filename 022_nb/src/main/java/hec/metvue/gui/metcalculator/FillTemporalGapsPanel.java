package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;

/**
 * Edits how a Fill Temporal Gaps function fills the missing time steps: with a default value, the
 * closest TIN, or not at all.
 */
public class FillTemporalGapsPanel extends MetCalculatorPanel
{
	public FillTemporalGapsPanel(FillTemporalGaps function)
	{
		// Every fill option is offered. The fill value and units are written whichever one is
		// picked.
		addRow("Fill method:", comboBox(FillTemporalGaps.MissingDataFillingOptions.values(), function.getMissingDataFillingOption(),
				function::setMissingDataFillingOption));
		addRow("Fill value:", doubleField(function.getFillValue(), function::setFillValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
