/*
 * Keeps working copies of the order and the on/off flags in two parallel lists, and a table model
 * shows them. The buttons move the selected row within both lists. apply() copies the flags to the
 * objects and the order into the caller's list, so Cancel leaves both unchanged.
 */
package hec.metvue.gui.dialogs.helpers;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.interfaces.IOrderingSupport;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Orders a list of objects (map layers, maps) and, when allowed, switches each on or off. The
 * list given is put in the new order, and the objects switched, only on OK.
 */
public class ObjectOrderingDialog extends OkCancelDialog
{
	/**
	 * The caller's own list; apply() refills it in the new order, and getOrderedObjects() returns
	 * this same list.
	 */
	private List<IOrderingSupport> _objects;
	/**
	 * _order and _active stay index-aligned: entry i of _active is the flag of entry i of _order.
	 */
	private final List<IOrderingSupport> _order = new ArrayList<>();
	private final List<Boolean> _active = new ArrayList<>();
	private final boolean _allowEnabling;
	private final Model _model = new Model();
	private final JTable _table = new JTable(_model);
	private final JButton[] _buttons = {new JButton("First"), new JButton("Up"), new JButton("Down"), new JButton("Last")};

	public ObjectOrderingDialog(Window owner, boolean modal, String title, List<IOrderingSupport> objects, boolean allowEnabling)
	{
		super(owner, title, modal);
		_allowEnabling = allowEnabling;
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Integer.MIN_VALUE and Integer.MAX_VALUE become jumps to the first and last row once
		// move() clamps them.
		_buttons[0].addActionListener(e -> move(Integer.MIN_VALUE));
		_buttons[1].addActionListener(e -> move(-1));
		_buttons[2].addActionListener(e -> move(1));
		_buttons[3].addActionListener(e -> move(Integer.MAX_VALUE));
		JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
		for (JButton b : _buttons)
		{
			buttons.add(b);
		}
		JPanel content = new JPanel(new BorderLayout(4, 4));
		JScrollPane scroll = new JScrollPane(_table);
		scroll.setPreferredSize(new java.awt.Dimension(350, 250));
		content.add(scroll, BorderLayout.CENTER);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		content.add(east, BorderLayout.EAST);
		addRow(null, content);
		setOrderedObjects(objects);
		// the table was made before the enabling column was known
		_model.fireTableStructureChanged();
		pack();
	}

	/** Names the First, Up, Down and Last buttons, in that order. */
	public void setButtonLabels(String[] labels)
	{
		for (int i = 0; i < labels.length && i < _buttons.length; i++)
		{
			_buttons[i].setText(labels[i]);
		}
		pack();
	}

	/**
	 * Resets the working copies from a new list, reading each object's current on/off state; the
	 * objects themselves change only on OK.
	 */
	public void setOrderedObjects(List<IOrderingSupport> objects)
	{
		_objects = objects;
		_order.clear();
		_order.addAll(objects);
		_active.clear();
		objects.forEach(o -> _active.add(o.isActive()));
		_model.fireTableDataChanged();
	}

	/** The list given, in the order chosen (after OK). */
	public List<IOrderingSupport> getOrderedObjects()
	{
		return _objects;
	}

	/** Overrides the exit option, e.g. to forget an earlier OK before the dialog is shown again. */
	@Override
	public void setExitOption(int exitOption)
	{
		super.setExitOption(exitOption);
	}

	private void move(int by)
	{
		int row = _table.getSelectedRow();
		if (row < 0)
		{
			return;
		}
		// Computed in long so that row plus Integer.MAX_VALUE cannot wrap negative, then clamped
		// to the rows. With 5 rows, Down on row 3 gives 4, Down on row 4 stays 4, and First gives
		// 0.
		int target = (int) Math.max(0, Math.min(_order.size() - 1, (long) row + by));
		// Removing and then inserting at the target in both lists keeps them aligned; reselecting
		// the row lets the same button be pressed again.
		IOrderingSupport o = _order.remove(row);
		Boolean a = _active.remove(row);
		_order.add(target, o);
		_active.add(target, a);
		_model.fireTableDataChanged();
		_table.setRowSelectionInterval(target, target);
	}

	@Override
	protected boolean apply()
	{
		// The flags are set on the objects before the caller's list is cleared and refilled with
		// the same instances.
		for (int i = 0; i < _order.size(); i++)
		{
			_order.get(i).setActive(_active.get(i));
		}
		_objects.clear();
		_objects.addAll(_order);
		return true;
	}

	private class Model extends AbstractTableModel
	{
		@Override
		public int getRowCount()
		{
			return _order.size();
		}

		@Override
		public int getColumnCount()
		{
			// Without enabling only the name column exists, so the editable column 1 is never
			// shown.
			return _allowEnabling ? 2 : 1;
		}

		@Override
		public String getColumnName(int column)
		{
			return column == 0 ? "Name" : "Shown";
		}

		@Override
		public Class<?> getColumnClass(int column)
		{
			return column == 0 ? String.class : Boolean.class;
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return column == 1;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			return column == 0 ? _order.get(row).getOrderingName() : _active.get(row);
		}

		@Override
		public void setValueAt(Object value, int row, int column)
		{
			// Any value other than Boolean.TRUE turns the object off.
			_active.set(row, Boolean.TRUE.equals(value));
		}
	}
}
