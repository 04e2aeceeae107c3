/*
 * Wraps a GenericFileSelectionEditor in a dialog with OK and Cancel buttons. OK asks the editor to
 * validate; when it passes, the editor saves its file cache, the exit option becomes OK and the
 * dialog closes; when it fails, the dialog stays open and shows the errors. Cancel, or closing the
 * window, leaves the exit option at its initial Cancel value, so callers read getExitOption after
 * the dialog is gone to learn which path was taken.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Chooses the files to read, by name or by a folder and mask. The settings given are edited in
 * place; getExitOption is 0 after a valid OK and 2 after Cancel.
 */
public class GenericFileSelectionDialog extends JDialog
{
	private final GenericFileSelectionEditor _editor;
	/**
	 * Starts as Cancel, so only a successful okPressed changes the result.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public GenericFileSelectionDialog(Window owner, boolean modal, TimeZone displayTimeZone, TinProviderReadSettings settings, IMapPanel associatedMapPanel)
	{
		super(owner, "Select Files", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_editor = new GenericFileSelectionEditor(displayTimeZone, settings, associatedMapPanel, true);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> okPressed());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(_editor, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private void okPressed()
	{
		List<ErrorMessage> errors = new ArrayList<>();
		// The file cache is saved only after validation passes, and before dispose, so a caller
		// reading the settings after the dialog closes sees the saved cache.
		if (_editor.validateOptions(errors))
		{
			_editor.saveTinFileCache();
			_exitOption = JOptionPane.OK_OPTION;
			dispose();
			return;
		}
		// All messages are joined into one box, one per line, for example two errors give
		// "first\nsecond\n".
		StringBuilder sb = new StringBuilder();
		for (ErrorMessage error : errors)
		{
			sb.append(error.getMessage()).append('\n');
		}
		JOptionPane.showMessageDialog(this, sb.toString(), "Invalid selection", JOptionPane.ERROR_MESSAGE);
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	public TinProviderReadSettings getTinFileSelectionSettingsCache()
	{
		// Delegates to the editor; still readable after dispose, since the editor object is kept.
		return _editor.getTinFileSelectionSettingsCache();
	}
}
