package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformation;
import hec.metvue.util.util.TimeStep;

import java.util.TimeZone;

import javax.swing.JLabel;

/**
 * Edits a temporal transformation (cumulative, average or instantaneous data): the time window,
 * in GMT, the time step of the TINs it makes, and whether gaps in the input are allowed.
 */
public class TemporalTransformationPanel extends MetCalculatorPanel
{
	public TemporalTransformationPanel(TemporalTransformation function)
	{
		// The dates are entered and shown in GMT, whatever the display time zone.
		TimeZone gmt = TimeZone.getTimeZone("GMT");
		addRow("Transformation:", new JLabel(function.getName()));
		addRow("Start (GMT):", dateField(function.getStartDate(), gmt, function::setStartDate));
		addRow("End (GMT):", dateField(function.getEndDate(), gmt, function::setEndDate));
		TimeStep step = function.getTimeStep();
		// A blank field is shown when no step is set. TimeStep::new parses the text, e.g. "1
		// HOUR".
		addRow("Time step (e.g. 1 HOUR):", parsedField(step == null ? "" : step.toString(), TimeStep::new, function::setTimeStep));
		addRow(null, checkBox("Allow missing data in the time window", false, function::setAllowMissingDataInTimeWindow));
	}
}
