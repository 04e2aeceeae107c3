package hec.metvue.gui.metcalculator;

import hec.metvue.util.util.DateRange;

import java.util.TimeZone;

import javax.swing.JLabel;

/**
 * Shows what a map window supplies to a calculation: its name and the time span of its data. It
 * has no settings.
 */
public class MapWindowSupplierPanel extends MetCalculatorPanel
{
	public MapWindowSupplierPanel(String mapWindowName, DateRange dateRange, TimeZone displayTimeZone)
	{
		addRow("Map window:", new JLabel(mapWindowName));
		// A range missing either end shows "No data loaded" rather than a partial span.
		String span = dateRange.getStartDate() == null || dateRange.getEndDate() == null ? "No data loaded"
				: dateRange.toString(displayTimeZone);
		addRow("Data time span:", new JLabel(span));
	}
}
