/*
 * Checks that ApplyFunctionForAnyTimeWindow, wrapping a one-hour temporal shift, both lists the
 * shifted identifier and serves a TIN whose begin time is shifted. The wrapper sits in a handler
 * chain that HandlerFactory builds from a supplier and the wrapper. The supplier serves one
 * triangulated gage TIN under an identifier made from that TIN's own begin and end times.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplyFunctionForAnyTimeWindowTest
{
	/** A shift by one hour applied at any time lists and serves the shifted TIN. */
	@Test
	void theWrappedFunctionsOutputIsListedAndServed(@TempDir Path dir) throws Exception
	{
		Path points = Files.writeString(dir.resolve("gages.txt"), "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n"
				+ "G1 38.0 -98.0 1 1\nG2 38.0 -97.0 2 1\nG3 39.0 -97.5 3 1\n");
		ITINGrid tin = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);
		// The TIN's begin time is the reference that both assertions add one hour to.
		long start = tin.getTINMetaData().getImageBegTime().getTime();
		ITINIdentifier id = new DateRangeIdentifier(new DateRange(tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime()));
		TinSupplier source = new TinSupplier()
		{
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				return List.of(id);
			}

			@Override
			public ITINGrid getTin(ITINIdentifier identifier)
			{
				// Returns the same TIN for any identifier, so a request for the shifted identifier
				// still gets data.
				return tin;
			}
		};
		ShiftTinTemporally shift = new ShiftTinTemporally();
		shift.setShiftTimeStep(new TimeStep("1HOUR"));

		// The supplier comes first and the wrapper after it, the order in which convertToHandler
		// chains them into one handler.
		FunctionHandler<?> handler = HandlerFactory.convertToHandler(List.of(source, new ApplyFunctionForAnyTimeWindow(shift)));
		ITINIdentifier shifted = handler.getAvailableTins().get(0);

		// 3600000 ms is the 1HOUR time step; the first assertion checks the listed identifier, the
		// second the TIN served for it.
		assertEquals(start + 3600000, shifted.getTinTimespan().getStartDate().getTime());
		assertEquals(start + 3600000, handler.getTin(shifted).getTINMetaData().getImageBegTime().getTime());
	}
}
