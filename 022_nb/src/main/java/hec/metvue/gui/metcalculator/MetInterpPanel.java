package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.suppliers.MetInterpFunction;

import java.io.File;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * Edits a MetInterp supplier: the control file of the interpolation and, where it defines more
 * than one, which interpolator to use.
 */
public class MetInterpPanel extends MetCalculatorPanel
{
	public MetInterpPanel(MetInterpFunction function)
	{
		addRow("Control file:", fileField(function.getMetInterpFile(), function::setMetInterpFile));
		// Editable, so a name can be typed when the control file can't be read or doesn't exist
		// yet.
		JComboBox<String> names = new JComboBox<>();
		names.setEditable(true);
		if (function.getMetInterpFile() != null && new File(function.getMetInterpFile()).isFile())
		{
			try
			{
				Map<String, ?> computers = function.getInterpolationComputers();
				if (computers != null)
				{
					// The names offered are the keys of the interpolation computers the control
					// file defines.
					computers.keySet().forEach(names::addItem);
				}
			}
			catch (RuntimeException e)
			{
				// an unreadable control file offers no names; one can still be typed
			}
		}
		// Selected before the listener is added, so building the panel does not report an update.
		names.setSelectedItem(function.getInterpolatorName());
		names.addActionListener(e ->
		{
			Object name = names.getSelectedItem();
			// A blank or cleared entry is stored as null rather than as an empty name.
			function.setInterpolatorName(name == null || name.toString().isEmpty() ? null : name.toString());
			fireFunctionUpdated();
		});
		addRow("Interpolator:", names);
	}
}
