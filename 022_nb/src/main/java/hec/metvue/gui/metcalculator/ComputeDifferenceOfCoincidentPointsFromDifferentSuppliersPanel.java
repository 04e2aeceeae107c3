/*
 * Builds a two-row editor for a difference function. Each field passes the trimmed text of every
 * edit, an emptied field included, straight to the function's setter, and a null supplier name
 * shows as a blank field.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers;

/**
 * Edits which supplier's values are subtracted from which, point by point.
 */
public class ComputeDifferenceOfCoincidentPointsFromDifferentSuppliersPanel extends MetCalculatorPanel
{
	public ComputeDifferenceOfCoincidentPointsFromDifferentSuppliersPanel(ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers function)
	{
		addRow("Subtract from supplier:", textField(function.getSupplierToBeSubtractedFrom(), function::setSupplierToBeSubtractedFrom));
		addRow("Supplier to subtract:", textField(function.getSupplierToBeSubtracted(), function::setSupplierToBeSubtracted));
	}
}
