package hec.metvue.nb.editors.zones;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the file and polygon name columns of the zone outline, with the whole text as the tip
 * for names too long for the column.
 */
public class ZoneOutlineCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		// A null or empty value clears the tip. Otherwise the reused renderer would keep the
		// previous cell's text.
		setToolTipText(text.isEmpty() ? null : text);
		return c;
	}
}
