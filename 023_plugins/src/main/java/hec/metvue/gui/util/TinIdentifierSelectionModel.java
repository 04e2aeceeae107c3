package hec.metvue.gui.util;

import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;

/**
 * A table of TIN identifiers, one a row, over the list it was given (the list is kept, not
 * copied, so whoever fills it refreshes the table). Dates are shown in the display time zone; a
 * null zone shows them as the data holds them.
 */
public abstract class TinIdentifierSelectionModel<T extends ITINIdentifier> extends AbstractTableModel
{
	private List<T> _data;
	private TimeZone _displayTimeZone;

	protected TinIdentifierSelectionModel(List<T> data, TimeZone displayTimeZone)
	{
		// Only the constructor replaces null with an empty list; setData stores whatever it is
		// given.
		_data = data == null ? new ArrayList<>() : data;
		_displayTimeZone = displayTimeZone;
	}

	public List<T> getData()
	{
		return _data;
	}

	public void setData(List<T> data)
	{
		_data = data;
		fireTableDataChanged();
	}

	/** Appends the identifiers that are not in the table yet. */
	public void addData(List<T> data)
	{
		// Duplicates within data are dropped too, because each added id is in the table when the
		// next one is checked.
		for (T id : data)
		{
			if (!isObjectInTable(id))
			{
				_data.add(id);
			}
		}
		fireTableDataChanged();
	}

	public void removeRows(int[] rows)
	{
		// Cloning leaves the caller's array unsorted. Removing from the highest index down keeps
		// the indexes still to come valid; rows {3, 1} remove 3, then 1. Indexes out of range are
		// skipped.
		int[] sorted = rows.clone();
		Arrays.sort(sorted);
		for (int i = sorted.length - 1; i >= 0; i--)
		{
			if (sorted[i] >= 0 && sorted[i] < _data.size())
			{
				_data.remove(sorted[i]);
			}
		}
		fireTableDataChanged();
	}

	/** Whether an identifier naming the same data is in the table. */
	public boolean isObjectInTable(T id)
	{
		// Identity is the toString text, so two identifiers that print the same count as one.
		String name = id.toString();
		for (T t : _data)
		{
			if (t.toString().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	public TimeZone getDisplayTimeZone()
	{
		return _displayTimeZone;
	}

	public void changeDisplayTimeZone(TimeZone displayTimeZone)
	{
		_displayTimeZone = displayTimeZone;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return _data.size();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}
}
