/*
 * Asks for one number in a dialog and reports how it was closed: OK parses the field and closes
 * only on a number, while Cancel closes and leaves the outcome as canceled.
 */
package hec.metvue.gui.griddataeditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for one number. The exit option is JOptionPane.OK_OPTION only when OK was pressed on a
 * number; the value is NaN otherwise.
 */
abstract class TableValueDlg extends JDialog
{
	private final JTextField _field = new JTextField(12);
	private int _exitOption = JOptionPane.CANCEL_OPTION;
	private double _value = Double.NaN;

	/**
	 * With modal true, a caller's setVisible(true) returns only after dispose, and the getters
	 * then hold the outcome.
	 */
	TableValueDlg(Frame parent, boolean modal, String title, String label)
	{
		super(parent, title, modal);
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEADING));
		fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		fields.add(new JLabel(label));
		fields.add(_field);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> ok());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(parent);
	}

	private void ok()
	{
		try
		{
			_value = Double.parseDouble(_field.getText().trim());
		}
		catch (NumberFormatException e)
		{
			// The dialog stays open and the exit option is unchanged, so the user can correct the
			// text.
			JOptionPane.showMessageDialog(this, "Enter a number.");
			return;
		}
		// This is reached only after a successful parse, so OK_OPTION always comes with the parsed
		// value.
		_exitOption = JOptionPane.OK_OPTION;
		dispose();
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	public double getValue()
	{
		return _value;
	}
}
