package hec.metvue.util.animation.spatial.distributed.statistics;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.util.DateRange;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * Implementations may keep state between calls and update the target raster in place, so one
 * instance should stay paired with one raster.
 */
public interface CombinationStatisticFunction
{
	/**
	 * Update the target raster to compute the specified statistic for the target
	 * date ranges.
	 *
	 * @param targetDateRanges The date ranges to include in the statistic
	 * @param targetRaster The raster data to update with the result
	 * @param readerFunction The function to access raster data for a specific date range
	 * @param processCanceler AtomicBoolean to determine if computation should be canceled
	 */
	void computeStatistic(Set<DateRange> targetDateRanges, Raster targetRaster,
			Function<DateRange, RasterDataProvider> readerFunction, AtomicBoolean processCanceler);
}
