/*
 * Produces a statistic raster for a requested date range by combining every data-group range that
 * falls inside it. A working raster and its stateful combination function are kept across calls,
 * so consecutive requests on the same grid can reuse ranges already combined. Each result is a
 * copy of the working raster, converted from the data units to the requested output units.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.raster.SimpleRaster;
import hec.metvue.util.animation.spatial.StatisticRasterDataGenerator;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TINUtil;

import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DistributedStatisticRasterDataGenerator implements StatisticRasterDataGenerator<DateRange>
{
	private final FileBackedDataGroup<? extends RasterDataProvider> dataGroup;
	private final CombinationStatistic combinationStatistic;
	/**
	 * This is the working raster that holds the function's running result; it stays null until the
	 * first request that is not cancelled.
	 */
	private Raster raster;
	private CombinationStatisticFunction combinationStatisticFunction;

	public DistributedStatisticRasterDataGenerator(
			FileBackedDataGroup<? extends RasterDataProvider> tiledRasterGroup,
			CombinationStatistic combinationStatistic)
	{
		this.dataGroup = tiledRasterGroup;
		this.combinationStatistic = combinationStatistic;
	}

	@Override
	public Raster computeRaster(DateRange range, GridDefinition gridDefinition, String outputUnits, AtomicBoolean processCanceler)
	{
		// A cancel returns the working raster itself, which is null if no earlier request has set
		// it up.
		if (processCanceler.get())
		{
			return raster;
		}
		// A different grid needs a new working raster and a fresh function, because the old
		// function's loaded-range record describes the old raster's contents.
		if (raster == null || !raster.getGridDefinition().equals(gridDefinition))
		{
			raster = new SimpleRaster(gridDefinition);
			combinationStatisticFunction = combinationStatistic.getCombineFunction().getFunction();
		}

		Set<DateRange> targetDateRanges = dataGroup.subMap(range.getStartDate(), range.getEndDate()).keySet();

		if (processCanceler.get())
		{
			return raster;
		}

		// Results go into a copy so that unit conversion never alters the working raster the
		// function keeps adding to and subtracting from.
		SimpleRaster retval = new SimpleRaster(raster.getGridDefinition());
		// When the request covers no ranges, every cell becomes NaN and the working raster and
		// function state are left as they are.
		if (targetDateRanges.isEmpty())
		{
			for (int col = 0; col < retval.getGridDefinition().numberOfColumns(); col++)
			{
				for (int row = 0; row < retval.getGridDefinition().numberOfRows(); row++)
				{
					retval.setValue(col, row, Double.NaN);
				}
			}
		}
		else
		{
			// The function updates the working raster in place, reading each range through the
			// data group.
			combinationStatisticFunction.computeStatistic(targetDateRanges, raster, dataGroup::get, processCanceler);
			for (int col = 0; col < retval.getGridDefinition().numberOfColumns(); col++)
			{
				for (int row = 0; row < retval.getGridDefinition().numberOfRows(); row++)
				{
					retval.setValue(col, row, raster.getValue(col, row));
				}
			}
		}
		try
		{
			// If conversion throws, a warning is logged and the copy is returned as it stands.
			TINUtil.modifyUnits(retval, dataGroup.getDataUnits(), outputUnits);
		}
		catch (Exception e)
		{
			Logger.getLogger(DistributedStatisticRasterDataGenerator.class.getName())
					.log(Level.WARNING, "Unable to convert animation data to display units.", e);
		}
		return retval;
	}

	@Override
	public NavigableSet<DateRange> getAvailableDateRanges()
	{
		return dataGroup.dateRanges();
	}
}
