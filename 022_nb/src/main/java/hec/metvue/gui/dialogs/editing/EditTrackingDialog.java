/*
 * Lists a TIN editor's edits in a table and drives that editor from buttons: undo, redo, move up
 * or down, remove, and switching an edit's Active flag. The buttons only call the editor. The
 * table is reloaded by a listener registered with the editor, which runs refresh later on the
 * Swing event thread. refresh copies getEdits into _edits, restores the selection and updates the
 * buttons. fillDialog moves that listener from the previous editor to a new one. The cell renderer
 * and the model read the current _editor on each call.
 */
package hec.metvue.gui.dialogs.editing;

import hec.metvue.metcalculator.editor.Edit;
import hec.metvue.metcalculator.editor.EditEventListener;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The edit history of a map window's TIN: every edit in the order it is applied, the current one
 * in bold and undone ones after it. Edits can be undone and redone, switched off and on, moved and
 * removed; the map window's data follows.
 */
public class EditTrackingDialog extends JDialog
{
	/**
	 * Column 1 is the only editable column and renders as a checkbox.
	 */
	private static final String[] COLUMNS = {"#", "Active", "Function", "Applied to", "Start (GMT)", "End (GMT)", "Description"};

	/**
	 * Not final because fillDialog swaps it; the renderer, model and buttons always act on the
	 * editor set last.
	 */
	private TimeBasedTinEditor<?> _editor;
	/**
	 * Snapshot of the editor's edits that refresh rebuilds; table row i is _edits.get(i).
	 */
	private final List<Edit> _edits = new ArrayList<>();
	private final EditsModel _model = new EditsModel();
	private final JTable _table = new JTable(_model);
	/**
	 * Whatever thread fires the editor event, refresh is queued onto the Swing event thread.
	 */
	private final EditEventListener _listener = e -> SwingUtilities.invokeLater(this::refresh);
	private final JButton _undo = new JButton("Undo");
	private final JButton _redo = new JButton("Redo");
	private final JButton _up = new JButton("Move Up");
	private final JButton _down = new JButton("Move Down");
	private final JButton _remove = new JButton("Remove");

	public EditTrackingDialog(TimeBasedTinEditor<?> editor, Image icon)
	{
		super((java.awt.Frame) null, "Edit History", false);
		setIconImage(icon);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_table.getSelectionModel().addListSelectionListener(e -> enableButtons());
		_table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// With current index 2, row 2 is bold and rows 0 to 2 are enabled, while rows 3
				// and later are drawn disabled. With an index below 0, every row is drawn
				// disabled.
				c.setFont(c.getFont().deriveFont(row == _editor.getCurrentEditIndex() ? Font.BOLD : Font.PLAIN));
				c.setEnabled(row <= _editor.getCurrentEditIndex());
				return c;
			}
		});
		_undo.addActionListener(e -> _editor.undo());
		_redo.addActionListener(e -> _editor.redo());
		_up.addActionListener(e -> move(-1));
		_down.addActionListener(e -> move(1));
		_remove.addActionListener(e ->
		{
			int row = _table.getSelectedRow();
			if (row >= 0)
			{
				// The row leaves the table only when the editor's event triggers refresh.
				_editor.removeEdit(_edits.get(row));
			}
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		for (JButton b : new JButton[] {_undo, _redo, _up, _down, _remove, close})
		{
			buttons.add(b);
		}
		getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Filling before pack lets the table be sized with its rows.
		fillDialog(editor);
		pack();
	}

	/**
	 * Shows the history of another map window's editor.
	 */
	public void fillDialog(TimeBasedTinEditor<?> editor)
	{
		// On the first call there is no previous editor. On later calls, removing the old listener
		// stops that editor's events from refreshing this dialog.
		if (_editor != null)
		{
			_editor.removeListener(_listener);
		}
		_editor = editor;
		_editor.addListener(_listener);
		refresh();
	}

	private void refresh()
	{
		// fireTableDataChanged clears the table selection, so the index is saved and reselected if
		// that row still exists. For example, with row 4 selected and only 3 edits left, nothing
		// stays selected.
		int selected = _table.getSelectedRow();
		_edits.clear();
		_edits.addAll(_editor.getEdits());
		_model.fireTableDataChanged();
		if (selected >= 0 && selected < _edits.size())
		{
			_table.setRowSelectionInterval(selected, selected);
		}
		enableButtons();
	}

	private void move(int direction)
	{
		int row = _table.getSelectedRow();
		if (row < 0)
		{
			return;
		}
		Edit edit = _edits.get(row);
		if (direction < 0)
		{
			_editor.moveEditUpInOrderStack(edit);
		}
		else
		{
			_editor.moveEditDownInOrderStack(edit);
		}
		// The selection moves one row with the edit. When the editor's event later runs refresh,
		// that same index is reselected, and it now holds the moved edit.
		int target = row + direction;
		if (target >= 0 && target < _table.getRowCount())
		{
			_table.setRowSelectionInterval(target, target);
		}
	}

	private void enableButtons()
	{
		int row = _table.getSelectedRow();
		_undo.setEnabled(_editor.canUndo());
		_redo.setEnabled(_editor.canRedo());
		// Up needs a row above and Down a row below; with 3 edits, row 0 enables only Down and row
		// 2 only Up.
		_up.setEnabled(row > 0);
		_down.setEnabled(row >= 0 && row < _edits.size() - 1);
		_remove.setEnabled(row >= 0);
	}

	private class EditsModel extends AbstractTableModel
	{
		/**
		 * Times are formatted in GMT to match the column headers.
		 */
		private final SimpleDateFormat _format = new SimpleDateFormat("ddMMMyyyy HHmm");

		EditsModel()
		{
			_format.setTimeZone(TimeZone.getTimeZone("GMT"));
		}

		@Override
		public int getRowCount()
		{
			return _edits.size();
		}

		@Override
		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return COLUMNS[column];
		}

		@Override
		public Class<?> getColumnClass(int column)
		{
			return column == 1 ? Boolean.class : Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return column == 1;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			Edit edit = _edits.get(row);
			switch (column)
			{
				case 0:
					// The # column is 1-based.
					return row + 1;
				case 1:
					return edit.isActive();
				case 2:
					return edit.getFunctionName();
				case 3:
					return edit.getEditSpatialExtent().getDisplayName();
				case 4:
					return format(edit.getEditStartDate());
				case 5:
					return format(edit.getEditEndDate());
				default:
					return edit.getDescription();
			}
		}

		private String format(Date date)
		{
			// An edit with no start or end date shows "All times".
			return date == null ? "All times" : _format.format(date);
		}

		/**
		 * Switching an edit off or on recomputes the data from the edits that are on.
		 */
		@Override
		public void setValueAt(Object value, int row, int column)
		{
			// Any value that is not Boolean.TRUE switches the edit off.
			_edits.get(row).setActive(Boolean.TRUE.equals(value));
			_editor.recompute();
			// refresh runs directly so the checkbox and rows update at once, without waiting for
			// the editor's event.
			refresh();
		}
	}
}
