package hec.metvue.metcalculator.spatialutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class FunctionBasedAddTinTest
{
	/** A 2 x 2 grid over one hour that holds the same value in every cell. */
	private static ITINGrid grid(double value, int hour)
	{
		return grid(-106, value, hour);
	}

	/** A 2 x 2 grid of 2 degree cells from the given west longitude, over one hour, that holds the same value in every cell. */
	private static ITINGrid grid(double west, double value, int hour)
	{
		ITINGrid grid = GenericTRNMetadata.getDefaultTin(new MinMaxBoxLL(new LatLonPoint(west, 38), new LatLonPoint(west + 2, 40)), "PRECIP",
				DssDataType.PER_CUM, "MM", value);
		grid.getTINMetaData().setGridType(ITINGrid.GridType.RegularXYGrid);
		grid.getTINMetaData().setImageBegTime(new Date(hour * 3600000L));
		grid.getTINMetaData().setImageEndTime(new Date((hour + 1) * 3600000L));
		return grid;
	}

	/** Serves one hourly grid per value as files hour0.tin, hour1.tin, ...; each read gives a copy, as reading a file does. */
	private static ITINProvider serveHours(ITINIdentifier[] hours, double... values)
	{
		ITINGrid[] hourly = new ITINGrid[hours.length];
		for (int h = 0; h < hours.length; h++)
		{
			hourly[h] = grid(values[h], h);
		}
		return serveHours(hours, hourly);
	}

	/** Serves the hourly grids as files hour0.tin, hour1.tin, ...; each read gives a copy, as reading a file does. */
	private static ITINProvider serveHours(ITINIdentifier[] hours, ITINGrid... hourly)
	{
		Map<String, ITINGrid> grids = new HashMap<>();
		for (int h = 0; h < hours.length; h++)
		{
			hours[h] = new TinFileObject("hour" + h + ".tin");
			grids.put(hours[h].toString(), hourly[h]);
		}
		ITINProvider memory = (ITINProvider) Proxy.newProxyInstance(ITINProvider.class.getClassLoader(), new Class<?>[] { ITINProvider.class },
				(p, m, args) -> m.getName().equals("readTinGrid") ? grids.get(args[0].toString()).clone(null, 0, true, true, false, new Geographic())
						: m.getName().equals("readTinMetadata") && grids.containsKey(args[0].toString()) ? grids.get(args[0].toString()).getTINMetaData()
								: m.getName().equals("getProviderName") ? "Memory" : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null);
		TinProviderContainer.addIOProvider(memory, false);
		return memory;
	}

	/**
	 * Merges the grid holding first with one on the same cells whose stated extent reaches part of a cell further east,
	 * and gives the merged value of a cell.
	 */
	private static double mergeWithWiderExtent(double first, double second, ITINGrid.COINCIDENTPOINTACTION action) throws Exception
	{
		ITINGrid wider = grid(second, 1);
		((ITRNMetaData) wider.getTINMetaData()).getXYRange().max().setX(-103.5);
		return new FunctionBasedAddTin(new LogSourceIdentifier(), null).mergeTinGrids(grid(first, 0), wider, true, action,
				FunctionBasedAddTin.TRNCombineOption.Union, null).getTinPointZForPoint(0);
	}

	/** Combines the hourly grid from -106 with one from the given west longitude, on 2 degree cells, and gives the west and east edges. */
	private static List<Double> combinedEdges(double west, FunctionBasedAddTin.TRNCombineOption option) throws Exception
	{
		ITINIdentifier[] hours = new ITINIdentifier[2];
		ITINProvider memory = serveHours(hours, grid(-106, 1, 0), grid(west, 2, 1));
		try
		{
			FunctionBasedAddTin addTin = new FunctionBasedAddTin(new LogSourceIdentifier(), null);
			ITRNMetaData combined = (ITRNMetaData) addTin.addTinFilesAsTrnWorker(addTin.gatherHeaders(hours, false, null), null, false,
					ITINGrid.COINCIDENTPOINTACTION.UseMax, option, null, new Geographic(), false).getTINMetaData();
			return List.of(combined.getXYRange().min().getX(), combined.getXYRange().max().getX());
		}
		finally
		{
			TinProviderContainer.removeIOProvider(memory.getClass());
		}
	}

	/** West longitudes snap outward for a union (-107 to -108) and inward for an intersection (-105 to -104), as positive ones do. */
	@Test
	void westernLongitudesSnapToTheGridOutwardForAUnionAndInwardForAnIntersection() throws Exception
	{
		assertEquals(List.of(List.of(-108.0, -102.0), List.of(-104.0, -104.0)), List.of(combinedEdges(-107, FunctionBasedAddTin.TRNCombineOption.Union),
				combinedEdges(-105, FunctionBasedAddTin.TRNCombineOption.Intersection)));
	}

	/** Three hourly grids of one layout, holding 1, 2 and 3 mm, sum to 6 mm over the three hours. */
	@Test
	void hourlyGridsOfOneLayoutSumOverAllTheHours() throws Exception
	{
		ITINIdentifier[] hours = new ITINIdentifier[3];
		ITINProvider memory = serveHours(hours, 1, 2, 3);
		try
		{
			ITINGrid sum = new FunctionBasedAddTin(new LogSourceIdentifier(), null).addTinFilesTemporally(hours, null, false, true,
					FunctionBasedAddTin.TRNCombineOption.Union, null, null, null);

			assertEquals(List.of(0L, 10800000L), List.of(sum.getTINMetaData().getImageBegTime().getTime(), sum.getTINMetaData().getImageEndTime().getTime()));
			assertEquals(6.0, sum.getTinPointZForPoint(0), 1e-9);
		}
		finally
		{
			TinProviderContainer.removeIOProvider(memory.getClass());
		}
	}

	/** Averaging 4 and 0 while ignoring zeros gives 4. */
	@Test
	void mergedAverageIgnoringZeroLeavesALaterZeroUncounted() throws Exception
	{
		assertEquals(4.0, mergeWithWiderExtent(4, 0, ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero), 1e-9);
	}

	/** The maximum of -1 and -3 is -1, the minimum of 1 and 3 is 1. */
	@Test
	void mergedMaximumAndMinimumComeFromTheGridsNotFromZero() throws Exception
	{
		assertEquals(List.of(-1.0, 1.0), List.of(mergeWithWiderExtent(-1, -3, ITINGrid.COINCIDENTPOINTACTION.UseMax),
				mergeWithWiderExtent(1, 3, ITINGrid.COINCIDENTPOINTACTION.UseMin)));
	}

	/** A two-hour maximum over hours holding 3, 1 and 2 mm is 3 for hours 0-1, and 2 once the window moves to hours 1-2. */
	@Test
	void movingTheWindowOfAMaximumDropsTheHourThatLeftIt() throws Exception
	{
		ITINIdentifier[] hours = new ITINIdentifier[3];
		ITINProvider memory = serveHours(hours, 3, 1, 2);
		try
		{
			FunctionBasedAddTin addTin = new FunctionBasedAddTin(new LogSourceIdentifier(), null);
			ReadConstraints maximum = new ReadConstraints();
			maximum.setTinTemporalAggregationOverride(true);
			maximum.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.UseMax);
			List<FunctionBasedAddTin.TinHeaderContainer> headers = addTin.gatherHeaders(hours, false, maximum);
			TreeMap<Date, FunctionBasedAddTin.TinHeaderContainer> aggregated = new TreeMap<>();

			ITINGrid max = addTin.adjustTinImageAggregation(null, "MM", aggregated,
					List.of(Map.entry(new Date(0), headers.get(0)), Map.entry(new Date(3600000L), headers.get(1))), maximum, null, null);
			double firstWindow = max.getTinPointZForPoint(0);
			max = addTin.adjustTinImageAggregation(max, "MM", aggregated,
					List.of(Map.entry(new Date(3600000L), headers.get(1)), Map.entry(new Date(7200000L), headers.get(2))), maximum, null, null);

			assertEquals(List.of(3.0, 2.0), List.of(firstWindow, max.getTinPointZForPoint(0)));
		}
		finally
		{
			TinProviderContainer.removeIOProvider(memory.getClass());
		}
	}
}
