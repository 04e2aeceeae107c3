package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.filters.AbsoluteTimeWindowTrimmer;
import hec.metvue.util.util.DateRange;

import java.util.TimeZone;

/**
 * Edits the start and end of the time window an Absolute Time Window Trimmer keeps, shown in the
 * display time zone.
 */
public class AbsoluteTimeWindowTrimmerPanel extends MetCalculatorPanel
{
	public AbsoluteTimeWindowTrimmerPanel(AbsoluteTimeWindowTrimmer function, TimeZone displayTimeZone)
	{
		// A function with no range gets an empty one first, so both date fields write into the
		// same DateRange the function holds.
		if (function.getDateRange() == null)
		{
			function.setDateRange(new DateRange());
		}
		DateRange range = function.getDateRange();
		addRow("Start (" + displayTimeZone.getID() + "):", dateField(range.getStartDate(), displayTimeZone, range::setStartDate));
		addRow("End (" + displayTimeZone.getID() + "):", dateField(range.getEndDate(), displayTimeZone, range::setEndDate));
	}
}
