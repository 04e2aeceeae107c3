package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;

/**
 * Edits the name of an operation block, the name other functions use to take its output.
 */
public class OperationBlockPanel extends MetCalculatorPanel
{
	public OperationBlockPanel(OperationBlock block)
	{
		// A blank name is stored as null.
		addRow("Block name:", parsedField(block.getName(), s -> s.isEmpty() ? null : s, block::setName));
	}
}
