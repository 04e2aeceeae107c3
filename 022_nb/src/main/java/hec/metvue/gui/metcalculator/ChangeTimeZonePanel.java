/*
 * Builds a one-row editor for a Change Time Zone function: a read-only field shows the function's
 * current zone ID, and the "..." button opens a time zone dialog seeded with that zone.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.metcalculator.functions.implementation.processors.ChangeTimeZone;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the time zone a Change Time Zone function moves the TIN times to, picked in the time zone
 * dialog.
 */
public class ChangeTimeZonePanel extends MetCalculatorPanel
{
	public ChangeTimeZonePanel(ChangeTimeZone function, Frame frame)
	{
		// The function's time zone must already be set when the panel is built, since its ID fills
		// the field.
		JTextField zone = new JTextField(function.getTimeZone().getID(), 15);
		zone.setEditable(false);
		JButton pick = new JButton("...");
		pick.addActionListener(e ->
		{
			TimeZonePickerDialog dlg = new TimeZonePickerDialog(frame, true, function.getTimeZone(), ITINProviderReadSettings.TimeZoneSelectionType.all);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
			// Only OK with a chosen zone changes the function; the field then shows the zone read
			// back from the function, and listeners are told.
			if (dlg.getExitOption() == JOptionPane.OK_OPTION && dlg.getSelectedTimeZone() != null)
			{
				function.setTimeZone(dlg.getSelectedTimeZone());
				zone.setText(function.getTimeZone().getID());
				fireFunctionUpdated();
			}
		});
		JPanel row = new JPanel(new BorderLayout());
		row.add(zone, BorderLayout.CENTER);
		row.add(pick, BorderLayout.EAST);
		addRow("Time zone:", row);
	}
}
