/*
 * Checks that a handler applies its point function when a TIN is requested through getTinForGroup
 * with the single-supplier group, not only through getTin. HandlerFactory builds the handler from
 * a TIN supplier followed by that point function. The supplier serves one gage TIN, whose first
 * point holds 1 mm, for any identifier.
 */
package hec.metvue.metcalculator.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PointFunctionHandlerBaseTest
{
	/** A TIN asked for by its supplier group, as the coincident-point combinations ask, has the point function applied. */
	@Test
	void aTinAskedForByGroupHasThePointFunctionApplied(@TempDir Path dir) throws Exception
	{
		Path points = Files.writeString(dir.resolve("gages.txt"), "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n"
				+ "G1 38.0 -98.0 1 1\nG2 38.0 -97.0 2 1\nG3 39.0 -97.5 3 1\n");
		ITINGrid tin = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);
		// This identifier's hour is not the TIN's own June hour; the supplier ignores the
		// identifier and returns the TIN anyway.
		ITINIdentifier id = new DateRangeIdentifier(new DateRange(new Date(0), new Date(3600000)));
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
				return tin;
			}
		};
		// Adds 10 to the z value at each point index it is called with, so point 0 goes from 1 to
		// 11.
		PointOperationFunction addTen = (i, grid) -> grid.setTinPointZForPoint(i, grid.getTinPointZForPoint(i) + 10);
		List<MetCalculatorFunction> functions = List.of(source, addTen);

		ITINGrid result = HandlerFactory.convertToHandler(functions).getTinForGroup(TinSupplier.SINGLE_SUPPLIER, id);

		assertEquals(11.0, result.getTinPointZForPoint(0), 1e-9);
	}
}
