package hec.metvue.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A settings dialog: labelled rows of fields above OK and Cancel. OK closes the dialog only when
 * apply accepts the fields; the exit option is then JOptionPane.OK_OPTION, else CANCEL_OPTION.
 */
public abstract class OkCancelDialog extends JDialog
{
	private final JPanel _form = new JPanel(new GridBagLayout());
	private final JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
	private int _row;
	/**
	 * Starts as CANCEL_OPTION, so closing by Cancel, by the window's close box or by any dispose
	 * call reports a cancel. Only ok() sets OK_OPTION.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	protected OkCancelDialog(Window owner, String title, boolean modal)
	{
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> ok());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		_buttons.add(ok);
		_buttons.add(cancel);
		getContentPane().add(_form, BorderLayout.CENTER);
		getContentPane().add(_buttons, BorderLayout.SOUTH);
		// Enter presses OK, so it goes through apply just as a click does.
		getRootPane().setDefaultButton(ok);
	}

	/**
	 * Adds a labelled row; a null label lets the component take the whole row.
	 */
	protected <T extends JComponent> T addRow(String label, T component)
	{
		GridBagConstraints c = new GridBagConstraints();
		// Each call takes the next grid row, so rows appear in the order they are added.
		c.gridy = _row++;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		if (label != null)
		{
			_form.add(new JLabel(label), c);
			c.gridx = 1;
		}
		else
		{
			c.gridwidth = 2;
		}
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		_form.add(component, c);
		return component;
	}

	/** Adds a button beside OK and Cancel. */
	protected JButton addButton(JButton button)
	{
		// Inserts before the last two components, OK and Cancel, so added buttons sit to their
		// left. With only OK and Cancel present, the index is 0.
		_buttons.add(button, _buttons.getComponentCount() - 2);
		return button;
	}

	/**
	 * Takes the fields; false (after telling the user why) keeps the dialog open.
	 */
	protected abstract boolean apply();

	private void ok()
	{
		// When apply returns false, the dialog stays open and the exit option keeps its value.
		if (apply())
		{
			_exitOption = JOptionPane.OK_OPTION;
			dispose();
		}
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	protected void setExitOption(int exitOption)
	{
		_exitOption = exitOption;
	}
}
