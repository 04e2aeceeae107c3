package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.filters.RelativeTimeWindowTrimmer;

import java.util.function.Function;

/**
 * Edits the start and end offsets, relative to now, of the window a Relative Time Window Trimmer
 * keeps: a sign, a count and a unit, e.g. -2D or +6H (Y, MO, D, H, M, S).
 */
public class RelativeTimeWindowTrimmerPanel extends MetCalculatorPanel
{
	public RelativeTimeWindowTrimmerPanel(RelativeTimeWindowTrimmer function)
	{
		// Input is upper-cased before the check, so "-2d" is kept as "-2D". Text that doesn't
		// match gives null.
		Function<String, String> reader = s -> s.toUpperCase().matches(RelativeTimeWindowTrimmer.VALIDATE_STRING) ? s.toUpperCase() : null;
		addRow("Start offset (e.g. -2D):", parsedField(n(function.getStartOffset()), reader, function::setStartOffset));
		addRow("End offset (e.g. +0H):", parsedField(n(function.getEndOffset()), reader, function::setEndOffset));
	}

	private static String n(String s)
	{
		// An unset offset shows as a blank field.
		return s == null ? "" : s;
	}
}
