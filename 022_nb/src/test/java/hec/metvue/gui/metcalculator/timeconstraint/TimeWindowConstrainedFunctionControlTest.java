/*
 * Checks three things: constraining a function to a time window wraps it once, and constraining
 * the wrapper again only replaces its date range. Unconstrain returns the inner function, or the
 * function itself when it was never wrapped.
 */
package hec.metvue.gui.metcalculator.timeconstraint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.util.DateRange;

import java.util.Date;

import org.junit.jupiter.api.Test;

class TimeWindowConstrainedFunctionControlTest
{
	@Test
	void windowWrapsOnceAndRemovingItUnwraps()
	{
		RotateTin rotate = new RotateTin();
		DateRange day = new DateRange(new Date(0), new Date(86400000L));
		ApplyFunctionForTimeWindow wrapped = (ApplyFunctionForTimeWindow) TimeWindowConstrainedFunctionControl.constrain(rotate, day);
		assertEquals(day, wrapped.getDateRange());

		DateRange hour = new DateRange(new Date(0), new Date(3600000L));
		MetCalculatorFunction again = TimeWindowConstrainedFunctionControl.constrain(wrapped, hour);
		// No second layer is made: the same wrapper comes back, now holding the hour range in
		// place of the day.
		assertSame(wrapped, again);
		assertEquals(hour, wrapped.getDateRange());
		assertSame(rotate, TimeWindowConstrainedFunctionControl.unconstrain(wrapped));
		assertSame(rotate, TimeWindowConstrainedFunctionControl.unconstrain(rotate));
	}
}
