package hec.metvue.gui.util;

import hec.metvue.util.ioprovider.DssDataObject;

import java.util.List;
import java.util.TimeZone;

/**
 * A table of DSS records: the pathname, its D and E parts given in the display time zone, and
 * optionally whether the record is an image (a grid or TIN with dates).
 */
public class DssPathSelectionModel extends TinIdentifierSelectionModel<DssDataObject>
{
	/**
	 * Each flag is fixed at construction, so these choices cannot change for the life of the
	 * model.
	 */
	private final boolean _showRecordType;
	private final boolean _uniqueEntries;
	private final boolean _sortEntries;

	/**
	 * @param showRecordType adds a column telling whether each path is an image path
	 * @param uniqueEntries addData skips paths already in the table
	 * @param sortEntries addData keeps the rows in pathname order
	 */
	public DssPathSelectionModel(List<DssDataObject> paths, boolean showRecordType, boolean uniqueEntries, boolean sortEntries, TimeZone displayTimeZone)
	{
		super(paths, displayTimeZone);
		_showRecordType = showRecordType;
		_uniqueEntries = uniqueEntries;
		_sortEntries = sortEntries;
	}

	@Override
	public void addData(List<DssDataObject> data)
	{
		// With uniqueEntries, the base class drops any path whose toString is already in the
		// table. Otherwise every path is appended, duplicates included.
		if (_uniqueEntries)
		{
			super.addData(data);
		}
		else
		{
			getData().addAll(data);
		}
		if (_sortEntries)
		{
			// The sort runs over the whole list, not just the new rows. It also reorders the list
			// passed to the constructor, since the base class keeps that list.
			getData().sort((a, b) -> a.getDssPath().compareTo(b.getDssPath()));
		}
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount()
	{
		return _showRecordType ? 2 : 1;
	}

	@Override
	public String getColumnName(int column)
	{
		return column == 0 ? "Pathname" : "Record";
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		DssDataObject dssDataObject = getData().get(rowIndex);
		// Column 1 exists only when showRecordType is set.
		if (columnIndex == 1)
		{
			return dssDataObject.isValidImagePath() ? "Image" : "Not an image";
		}
		TimeZone tz = getDisplayTimeZone();
		// A null zone shows the pathname exactly as the record holds it.
		return tz == null ? dssDataObject.getDssPath() : dssDataObject.createDssPathForTimeZone(tz, false, true);
	}
}
