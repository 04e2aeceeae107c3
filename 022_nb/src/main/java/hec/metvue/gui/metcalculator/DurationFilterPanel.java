/*
 * Builds the duration filter's editor: an enable check box, and a text field that shows the stored
 * duration in ISO 8601 form and parses typed text back with an XML DatatypeFactory.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.filters.DurationFilter;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * Edits a Duration Filter: when enabled only TINs of the given duration (ISO 8601, e.g. PT6H) pass.
 */
public class DurationFilterPanel extends MetCalculatorPanel
{
	public DurationFilterPanel(DurationFilter function)
	{
		DatatypeFactory factory;
		try
		{
			factory = DatatypeFactory.newInstance();
		}
		catch (DatatypeConfigurationException e)
		{
			// Without a factory implementation the panel cannot be built, so the failure is
			// rethrown unchecked from the constructor.
			throw new IllegalStateException(e);
		}
		addRow(null, checkBox("Filter by duration", function.isDurationFilterEnabled(), function::setDurationFilterEnabled));
		// Zero shows as an empty field; any other value is passed to newDurationDayTime, which
		// reads it as milliseconds.
		String text = function.getDuration() == 0 ? "" : factory.newDurationDayTime(function.getDuration()).toString();
		addRow("Duration (e.g. PT6H, P1D):", parsedField(text, s -> factory.newDuration(s), function::setDuration));
	}
}
