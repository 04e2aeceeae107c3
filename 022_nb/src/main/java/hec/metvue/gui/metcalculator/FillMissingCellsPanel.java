package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.FillMissingData;

/**
 * Edits how a Fill Missing Data function fills missing cells: leave them, average the adjacent
 * points, or use a default value in given units.
 */
public class FillMissingCellsPanel extends MetCalculatorPanel
{
	public FillMissingCellsPanel(FillMissingData function)
	{
		// Only these three fill options are offered, in this order. The default value and units
		// stay editable whichever option is picked.
		FillMissingData.FillOptions[] methods = {FillMissingData.FillOptions.LEAVEMISSING, FillMissingData.FillOptions.AVERAGEADJACENTPOINTS,
				FillMissingData.FillOptions.DEFAULTVALUE};
		addRow("Fill method:", comboBox(methods, function.getSelectedFillOption(), function::setSelectedFillOption));
		addRow("Default value:", doubleField(function.getDefaultFillValue(), function::setDefaultFillValue));
		addRow("Units:", unitsBox(function.getUnits(), function::setUnits));
	}
}
