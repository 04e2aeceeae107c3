/*
 * Shows a depth-area-duration result table and puts the total of a chosen storm window into the
 * map window. The table model reads straight from the DepthDurationDateRangeTable, with durations
 * as rows and exceedance depths as columns after column 0, which holds the duration label.
 * Selecting a cell makes showSelection() ask the AggregateTinProvider for the total over that
 * cell's date range. It then hands the resulting grid to the TIN provider manager for display. The
 * dialog is not modal, so the map window stays usable while cells are picked.
 */
package hec.metvue.gui.dialogs.deptharea;

import hec.metvue.base.tin.spatialUtil.dad.AggregateTinProvider;
import hec.metvue.base.tin.spatialUtil.dad.DepthDurationDateRangeTable;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Results viewer of a depth-area-duration run: for each duration (row) and exceeded depth
 * (column) the time window of the heaviest storm of that duration. Picking a cell shows that
 * window's total in the map window.
 */
public class DepthAreaDurationDataSelectionDialog extends JDialog
{
	private final DepthDurationDateRangeTable _table;
	private final ITINProviderManager _tinProviderManager;
	private final AggregateTinProvider _aggregator;
	private final JTable _grid;
	private final JLabel _status = new JLabel(" ");
	/**
	 * The last grid built; it is passed back to the aggregator with the next request.
	 */
	private ITINGrid _tin;

	public DepthAreaDurationDataSelectionDialog(Frame owner, DepthDurationDateRangeTable table, ITINProviderManager tinProviderManager,
			AggregateTinProvider aggregator)
	{
		super(owner, "Depth-Area-Duration Results", false);
		_table = table;
		_tinProviderManager = tinProviderManager;
		_aggregator = aggregator;
		// A single formatter, set to GMT to match the note above the table, renders every window.
		SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy HHmm");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		_grid = new JTable(new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				return _table.getDurations().size();
			}

			@Override
			public int getColumnCount()
			{
				// The extra column holds the duration labels.
				return _table.getExceedanceDepths().size() + 1;
			}

			@Override
			public String getColumnName(int column)
			{
				return column == 0 ? "Duration" : "> " + _table.getExceedanceDepths().get(column - 1) + " " + _table.getDepthUnits();
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				if (column == 0)
				{
					return IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(_table.getDurations().get(row));
				}
				// Model column 1 maps to depth index 0. A null range means no window for that
				// pair, so the cell shows empty.
				DateRange range = _table.getDateRange(row, column - 1);
				return range == null ? "" : format.format(range.getStartDate()) + " - " + format.format(range.getEndDate());
			}
		});
		_grid.setCellSelectionEnabled(true);
		_grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With cell selection, moving along a row changes only the column selection and moving
		// down a column only the row selection, so both models need a listener.
		_grid.getSelectionModel().addListSelectionListener(e -> showSelection(e.getValueIsAdjusting()));
		_grid.getColumnModel().getSelectionModel().addListSelectionListener(e -> showSelection(e.getValueIsAdjusting()));
		JScrollPane scroll = new JScrollPane(_grid);
		// The table gets 120 pixels plus 230 per depth column, capped at 1000. For example, three
		// depths give 810, and four would give 1040, which is cut to 1000.
		scroll.setPreferredSize(new Dimension(Math.min(1000, 120 + 230 * _table.getExceedanceDepths().size()), 300));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel south = new JPanel(new BorderLayout());
		south.add(_status, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(close);
		south.add(buttons, BorderLayout.EAST);
		getContentPane().add(new JLabel(" Times in GMT. Select a cell to show its total in the map window."), BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	private void showSelection(boolean adjusting)
	{
		int row = _grid.getSelectedRow();
		int column = _grid.getSelectedColumn();
		// Events still adjusting, an empty selection and the label column are all ignored.
		if (adjusting || row < 0 || column < 1)
		{
			return;
		}
		DateRange range = _table.getDateRange(row, column - 1);
		if (range == null)
		{
			// An empty cell has no window to show.
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			_tin = _aggregator.getTin(range.getStartDate(), range.getEndDate(), _tin);
			_tinProviderManager.setTinGrid(_tin, true, true);
			_status.setText(" Showing " + _grid.getValueAt(row, 0) + ": " + _grid.getValueAt(row, column));
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to show the data: " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// The cursor is reset in finally, so a failed aggregation does not leave the wait
			// cursor on.
			setCursor(Cursor.getDefaultCursor());
		}
	}
}
