package hec.metvue.gui.dialogs.tineditors;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.util.interfaces.IMapPanel;

import java.awt.Image;
import java.awt.Window;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks how to change the values of TIN points: add a number to them, multiply them by it, or set
 * them to it. The change is made as an edit of the map window's TIN, for the whole TIN, one point
 * or the points of the polygon drawn on the map.
 */
public class ModifyZValuesDialog extends OkCancelDialog
{
	/** How the number is applied to the values. */
	public enum EditAction
	{
		Add, Multiply, Set
	}

	private final JRadioButton _add = new JRadioButton("Add");
	private final JRadioButton _multiply = new JRadioButton("Multiply by");
	private final JRadioButton _set = new JRadioButton("Set to");
	private final JTextField _value = new JTextField(12);
	/**
	 * Stays NaN until apply() parses the field, so a cancelled dialog gives NaN.
	 */
	private double _number = Double.NaN;

	public ModifyZValuesDialog(Window owner, boolean modal, Image icon)
	{
		this(owner, modal, Double.NaN, icon);
	}

	/**
	 * Starts at "set to" the value of the point, when one point is changed.
	 */
	public ModifyZValuesDialog(Window owner, boolean modal, double currentValue, Image icon)
	{
		super(owner, "Change Values", modal);
		setIconImage(icon);
		ButtonGroup group = new ButtonGroup();
		group.add(_add);
		group.add(_multiply);
		group.add(_set);
		// NaN means no single point is being changed: start at "Add" with an empty field.
		if (Double.isNaN(currentValue))
		{
			_add.setSelected(true);
		}
		else
		{
			_set.setSelected(true);
			_value.setText(Double.toString(currentValue));
		}
		addRow(null, _add);
		addRow(null, _multiply);
		addRow(null, _set);
		addRow("Value:", _value);
		pack();
	}

	public EditAction getEditAction()
	{
		// The button group keeps exactly one button selected, so "Set" is the remaining case.
		return _add.isSelected() ? EditAction.Add : _multiply.isSelected() ? EditAction.Multiply : EditAction.Set;
	}

	/** The number typed, NaN before OK. */
	public double getValue()
	{
		return _number;
	}

	@Override
	protected boolean apply()
	{
		try
		{
			// Double.parseDouble also takes forms such as "1e3"; a failed parse is reported and
			// returns false.
			_number = Double.parseDouble(_value.getText().trim());
			return true;
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "Enter a number.");
			return false;
		}
	}

	/**
	 * Makes the edit: for the whole TIN when no points are given, for the one point given, or for
	 * the points inside the polygon drawn on the map.
	 */
	public static void performTimeBaseEdits(List<Integer> points, EditAction action, double value, TimeBasedTinEditor<? extends IMapPanel> editor)
	{
		// A null or empty list means the whole TIN.
		if (points == null || points.isEmpty())
		{
			switch (action)
			{
				case Add:
					TinEditCreator.createAddZValueEditToWholeTin(editor, value);
					break;
				case Multiply:
					TinEditCreator.createMultiplyZValueEditToWholeTin(editor, value);
					break;
				default:
					TinEditCreator.createSetZValueEditToWholeTin(editor, value);
					break;
			}
		}
		else if (points.size() == 1)
		{
			// One index: the edit is made for that point only.
			int point = points.get(0);
			switch (action)
			{
				case Add:
					TinEditCreator.createAddZValueEditForPoint(editor, value, point);
					break;
				case Multiply:
					TinEditCreator.createMultiplyZValueEditForPoint(editor, value, point);
					break;
				default:
					TinEditCreator.createSetZValueEditForPoint(editor, value, point);
					break;
			}
		}
		else
		{
			// Two or more points: the polygon edit is made and the indices themselves are not
			// passed on.
			switch (action)
			{
				case Add:
					TinEditCreator.createAddZValueEditForPolygon(editor, value);
					break;
				case Multiply:
					TinEditCreator.createMultiplyZValueEditForPolygon(editor, value);
					break;
				default:
					TinEditCreator.createSetZValueEditForPolygon(editor, value);
					break;
			}
		}
	}
}
