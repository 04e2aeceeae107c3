/*
 * Builds a one-row editor that swaps the merging function held by a
 * MultiPointValueFunctionContainer. The combo box opens on the name matching the current
 * function's combine method, and picking a listed name puts a newly built function into the
 * container and tells listeners.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.gui.metcalculator.helpers.MultiPointValueFunctionContainer;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeAverageForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeMaximumForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeMinimumForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeTotalForCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JComboBox;

/**
 * Edits how the values of coincident points from several suppliers are merged: their average,
 * maximum, minimum or sum. Picking another method replaces the merging function.
 */
public class MergeDataPanel extends MetCalculatorPanel
{
	/**
	 * A LinkedHashMap keeps insertion order, so the box lists Average, Maximum, Minimum and Sum in
	 * that order.
	 */
	private static final Map<String, Supplier<MultiPointValueCombinationFunction>> METHODS = new LinkedHashMap<>();

	static
	{
		METHODS.put("Average", ComputeAverageForCoincidentPointsFromDifferentSuppliers::new);
		METHODS.put("Maximum", ComputeMaximumForCoincidentPointsFromDifferentSuppliers::new);
		METHODS.put("Minimum", ComputeMinimumForCoincidentPointsFromDifferentSuppliers::new);
		METHODS.put("Sum", ComputeTotalForCoincidentPointsFromDifferentSuppliers::new);
	}

	public MergeDataPanel(MultiPointValueFunctionContainer container)
	{
		JComboBox<String> methods = new JComboBox<>(METHODS.keySet().toArray(new String[0]));
		MultiPointValueCombinationFunction current = container.getFunction();
		if (current != null && METHODS.containsKey(current.getCombineMethod()))
		{
			methods.setSelectedItem(current.getCombineMethod());
		}
		else
		{
			// A function whose combine method is not a key, or no function at all (shown blank),
			// gets its own first entry so the box still shows what is in use.
			methods.insertItemAt(current == null ? "" : current.getCombineMethod(), 0);
			methods.setSelectedIndex(0);
		}
		// The listener is added after the initial selection, so setting up the box does not
		// replace the function.
		methods.addActionListener(e ->
		{
			// That extra first entry has no map key, so picking it yields null here and the
			// container keeps its function.
			Supplier<MultiPointValueCombinationFunction> method = METHODS.get(methods.getSelectedItem());
			if (method != null)
			{
				container.setFunction(method.get());
				fireFunctionUpdated();
			}
		});
		addRow("Merge values by:", methods);
	}
}
