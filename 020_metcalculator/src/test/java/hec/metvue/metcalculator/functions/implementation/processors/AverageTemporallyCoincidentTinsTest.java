/*
 * Tests that AverageTemporallyCoincidentTins splits overlapping cumulative TINs by time and
 * averages coincident data for each resulting hour. The supplier serves a two-hour cumulative TIN
 * and an overlapping one-hour cumulative TIN. Both tests build that supplier through
 * overlappingTotals, which writes gage files into the temporary folder and triangulates them. Each
 * test then asks the function for its available identifiers before operating on one. The second
 * test operates on hour 0-1 first, so a change made to the shared source TINs during that call
 * would show up in hour 1-2.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A 10 mm total from hour 0 to 2 overlapped by a 4 mm total from hour 1 to 2, merged with the default
 * transform into hours 0-1 and 1-2.
 */
class AverageTemporallyCoincidentTinsTest
{
	@Test
	void cumulativeDataIsSplitByTime(@TempDir Path dir) throws Exception
	{
		TinSupplier supplier = overlappingTotals(dir);
		AverageTemporallyCoincidentTins function = new AverageTemporallyCoincidentTins();

		// The first identifier listed is hour 0-1, which only the two-hour total covers, so half
		// of its 10 mm, 5 mm, is expected at point 0.
		ITINGrid firstHour = function.operate(supplier, function.getAvailableTins(supplier).get(0)).get(0);

		assertEquals(5.0, firstHour.getTinPointZForPoint(0), 1e-9);
	}

	@Test
	void splittingTheFirstHourLeavesTheSourceForTheSecond(@TempDir Path dir) throws Exception
	{
		TinSupplier supplier = overlappingTotals(dir);
		AverageTemporallyCoincidentTins function = new AverageTemporallyCoincidentTins();
		List<ITINIdentifier> hours = function.getAvailableTins(supplier);

		// The result is discarded; this call runs only so that any alteration it makes to the
		// supplier's two-hour TIN is seen by the next call.
		function.operate(supplier, hours.get(0));
		ITINGrid secondHour = function.operate(supplier, hours.get(1)).get(0);

		// the mean of 5 mm (half the two-hour total) and 4 mm
		assertEquals(4.5, secondHour.getTinPointZForPoint(0), 1e-9);
	}

	/** Serves the same two TINs each time, as a caching supplier does. */
	private static TinSupplier overlappingTotals(Path dir) throws Exception
	{
		// Times are epoch milliseconds: 7200000 is two hours and 3600000 is one hour, so lastHour
		// lies inside the second half of twoHours.
		ITINIdentifier twoHours = new DateRangeIdentifier(new DateRange(new Date(0), new Date(7200000)));
		ITINIdentifier lastHour = new DateRangeIdentifier(new DateRange(new Date(3600000), new Date(7200000)));
		Map<ITINIdentifier, ITINGrid> tins = Map.of(twoHours, cumulativeTin(dir, 10), lastHour, cumulativeTin(dir, 4));
		return new TinSupplier()
		{
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				return List.of(twoHours, lastHour);
			}

			@Override
			public ITINGrid getTin(ITINIdentifier id)
			{
				return tins.get(id);
			}
		};
	}

	/**
	 * Writes three gages that all hold the given mm, triangulates them and marks the TIN period
	 * cumulative (PER_CUM); the file name includes mm so the two TINs do not overwrite each
	 * other's file.
	 */
	private static ITINGrid cumulativeTin(Path dir, int mm) throws Exception
	{
		Path points = Files.writeString(dir.resolve("gages" + mm + ".txt"), "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jan1970:0000\netime: 01Jan1970:0100\n"
				+ "G1 38.0 -98.0 " + mm + " 1\nG2 38.0 -97.0 " + mm + " 1\nG3 39.0 -97.5 " + mm + " 1\n");
		ITINGrid tin = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);
		tin.getTINMetaData().setDssDataType(DssDataType.PER_CUM);
		return tin;
	}
}
