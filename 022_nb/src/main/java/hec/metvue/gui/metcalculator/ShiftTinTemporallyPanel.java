package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.util.util.TimeStep;

/**
 * Edits the time step (e.g. "6 HOURS", "-1 DAY") a Shift TIN Temporally function moves each TIN by.
 */
public class ShiftTinTemporallyPanel extends MetCalculatorPanel
{
	public ShiftTinTemporallyPanel(ShiftTinTemporally function)
	{
		TimeStep shift;
		try
		{
			// The getter throws NullPointerException on a function that has no shift yet.
			shift = function.getShiftTimeStep();
		}
		catch (NullPointerException e)
		{
			// a new function has no shift yet
			shift = null;
		}
		// TimeStep::new parses the entered text, e.g. "6 HOURS".
		addRow("Shift (e.g. 6 HOURS):", parsedField(shift == null ? "" : shift.toString(), TimeStep::new, function::setShiftTimeStep));
	}
}
