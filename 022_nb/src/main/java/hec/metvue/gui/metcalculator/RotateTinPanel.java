package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings.ImageRotationCenterpointChoice;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Edits a Rotate TIN function: the angle in degrees and the point it turns about. The center
 * coordinates apply to the user-defined center only.
 */
public class RotateTinPanel extends MetCalculatorPanel
{
	public RotateTinPanel(RotateTin function)
	{
		addRow("Rotation (degrees):", doubleField(function.getRotationInDegrees(), function::setRotation));
		JTextField x = doubleField(function.getXCenter(), function::setXCenter);
		JTextField y = doubleField(function.getYCenter(), function::setYCenter);
		JComboBox<ImageRotationCenterpointChoice> choice = comboBox(ImageRotationCenterpointChoice.values(),
				ImageRotationCenterpointChoice.UserDefined, function::setRotationCenterpointChoice);
		// The center fields are enabled only for a user-defined center. Only changes update them,
		// so at the start they match the UserDefined default, which leaves them enabled.
		choice.addActionListener(e ->
		{
			boolean user = choice.getSelectedItem() == ImageRotationCenterpointChoice.UserDefined;
			x.setEnabled(user);
			y.setEnabled(user);
		});
		addRow("Rotate about:", choice);
		addRow("Center X (longitude):", x);
		addRow("Center Y (latitude):", y);
	}
}
