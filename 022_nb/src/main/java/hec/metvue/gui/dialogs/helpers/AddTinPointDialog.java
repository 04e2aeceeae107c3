/*
 * Shows one point's four fields in a two-column grid and lets OK close the dialog only when X, Y
 * and the value all read as numbers; the caller reads them back through getTinPointPanel().
 */
package hec.metvue.gui.dialogs.helpers;

import hec.metvue.gui.dialogs.OkCancelDialog;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the gage name, the X and Y coordinates (in the map's projection) and the value of a
 * point added to a TIN.
 */
public class AddTinPointDialog extends OkCancelDialog
{
	private final TinPointPanel _panel;

	/**
	 * The fields of one TIN point; the getters read the numbers typed (NaN when unreadable).
	 */
	public static class TinPointPanel extends JPanel
	{
		private final JTextField _name = new JTextField(15);
		private final JTextField _x = new JTextField(15);
		private final JTextField _y = new JTextField(15);
		private final JTextField _z = new JTextField(15);

		public TinPointPanel(String gageName, double x, double y, double z)
		{
			super(new GridLayout(0, 2, 4, 4));
			_name.setText(gageName == null ? "" : gageName);
			_x.setText(Double.toString(x));
			_y.setText(Double.toString(y));
			// A NaN value shows as an empty field, so a point with no value yet must have one
			// typed before OK.
			_z.setText(Double.isNaN(z) ? "" : Double.toString(z));
			add(new JLabel("Gage name:"));
			add(_name);
			add(new JLabel("X:"));
			add(_x);
			add(new JLabel("Y:"));
			add(_y);
			add(new JLabel("Value:"));
			add(_z);
		}

		public String getGageName()
		{
			return _name.getText().trim();
		}

		public double getXCoord()
		{
			return read(_x);
		}

		public double getYCoord()
		{
			return read(_y);
		}

		public double getMeasurement()
		{
			return read(_z);
		}

		/**
		 * Blank or non-numeric text gives NaN, which apply() treats as missing; typing NaN itself
		 * is refused the same way.
		 */
		private static double read(JTextField field)
		{
			try
			{
				return Double.parseDouble(field.getText().trim());
			}
			catch (NumberFormatException e)
			{
				return Double.NaN;
			}
		}
	}

	public AddTinPointDialog(Window owner, boolean modal, String gageName, double x, double y, double z)
	{
		super(owner, "Add TIN Point", modal);
		_panel = addRow(null, new TinPointPanel(gageName, x, y, z));
		pack();
	}

	public TinPointPanel getTinPointPanel()
	{
		return _panel;
	}

	@Override
	protected boolean apply()
	{
		// The gage name is not checked and may be empty.
		if (Double.isNaN(_panel.getXCoord()) || Double.isNaN(_panel.getYCoord()) || Double.isNaN(_panel.getMeasurement()))
		{
			JOptionPane.showMessageDialog(this, "Enter numbers for X, Y and the value.");
			return false;
		}
		return true;
	}
}
