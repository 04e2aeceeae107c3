package hec.metvue.ioprovider.multidataformat.gui;

import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edits the definitions of the data formats the multi-data-format reader knows. Apply keeps the
 * edits of the shown definition and stores all definitions as the known formats; OK also closes.
 * OK and Apply are enabled while the shown definition has edits that can be kept (its name is not
 * taken by another definition).
 */
public class DataFormatEditorDialog extends JDialog
{
	private final List<DataFormatDefinition> _definitions;
	private final JButton _okButton = new JButton("OK");
	private final JButton _applyButton = new JButton("Apply");
	private final DataFormatEditorPanel _panel;

	public DataFormatEditorDialog(Window owner, DataFormatDefinition selectedDefinition, List<DataFormatDefinition> definitions)
	{
		// Application-modal, so the known definitions cannot be changed elsewhere while this
		// dialog is open.
		super(owner, "Supported Data Definitions", ModalityType.APPLICATION_MODAL);
		_definitions = definitions;
		_panel = new DataFormatEditorPanel(this, selectedDefinition, definitions);
		JButton cancel = new JButton("Cancel");
		_okButton.addActionListener(e -> {
			// The dialog closes only when storing succeeded, so a failure keeps the edits open.
			if (apply())
			{
				dispose();
			}
		});
		_applyButton.addActionListener(e -> apply());
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(_okButton);
		buttons.add(_applyButton);
		buttons.add(cancel);
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Runs after the panel is held, so the initial state reflects the selected definition.
		okAndApplyButtonEnabling();
		pack();
	}

	/** Enables OK and Apply when the shown definition has edits that can be kept. */
	public void okAndApplyButtonEnabling()
	{
		// The panel calls this while it is being built, before the dialog holds it.
		boolean enable = _panel != null && _panel.isSelectedDefinitionEdited() && !_panel.isSelectedDefinitionDuplicated();
		_okButton.setEnabled(enable);
		_applyButton.setEnabled(enable);
	}

	private boolean apply()
	{
		try
		{
			// Copies, so that later edits in the editor change the known definitions only when applied.
			DataFormatFactory.updateDataFormats(_definitions.stream().map(DataFormatDefinition::new).collect(Collectors.toList()));
			_panel.applyCurrentSettings();
			// The panel has taken its settings, so the buttons are enabled or disabled for that
			// new state.
			okAndApplyButtonEnabling();
			return true;
		}
		catch (Exception ex)
		{
			// Logs the failure and shows it, then returns false so that OK does not close the
			// dialog.
			Logger.getLogger(DataFormatEditorDialog.class.getName()).log(Level.WARNING, "Cannot store the data definitions", ex);
			JOptionPane.showMessageDialog(this, ex.getMessage(), "Cannot store the data definitions", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
