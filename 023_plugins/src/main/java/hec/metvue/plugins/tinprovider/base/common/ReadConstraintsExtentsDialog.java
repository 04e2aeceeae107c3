/*
 * Shows ReadConstraintsExtentsPanel with OK and Cancel buttons. OK asks the panel to save and
 * closes only when no errors come back. Otherwise it lists every error message, one per line, and
 * leaves the dialog open for correction. Cancel disposes without saving.
 */
package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edits the spatial read constraint (a rectangle or shapefile masks) of read settings; OK keeps
 * the edits in the settings, Cancel drops them.
 */
public class ReadConstraintsExtentsDialog extends JDialog
{
	private final ReadConstraintsExtentsPanel _panel;

	public ReadConstraintsExtentsDialog(Window owner, boolean modal, ITINProviderReadSettings tinProviderReadSettings, IMapPanel associatedMapPanel)
	{
		super(owner, "Spatial Read Constraints", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_panel = new ReadConstraintsExtentsPanel(tinProviderReadSettings, associatedMapPanel);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> okPressed());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private void okPressed()
	{
		// An empty list means the panel kept the edits in the settings.
		List<ErrorMessage> errors = _panel.saveSettings();
		if (errors.isEmpty())
		{
			dispose();
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (ErrorMessage error : errors)
		{
			sb.append(error.getMessage()).append('\n');
		}
		// The dialog is not disposed here, so the user can fix the constraints and press OK again.
		JOptionPane.showMessageDialog(this, sb.toString(), "Invalid constraints", JOptionPane.ERROR_MESSAGE);
	}
}
