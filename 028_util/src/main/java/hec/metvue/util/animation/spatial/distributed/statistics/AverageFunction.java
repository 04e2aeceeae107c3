/*
 * Keeps the average of the loaded date ranges in the raster. It first turns that average back into
 * a sum, then lets the inherited aggregation add and subtract ranges, then divides again. With a
 * single loaded range no division happens.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

import hec.metvue.util.animation.raster.IndexedData;
import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.util.DateRange;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

public class AverageFunction extends AggregateFunction
{
	@Override
	public synchronized void computeStatistic(Set<DateRange> targetDateRanges, Raster targetRaster,
			Function<DateRange, RasterDataProvider> rasterReaderProvider, AtomicBoolean processCanceler)
	{
		// The raster holds the average over the loaded count, so 3 ranges averaging 4 become the
		// sum 12 before any range is added or removed.
		if (hasComputedValues())
		{
			convertToAggregate(targetRaster, getNumberOfLoadedDateRanges());
		}
		// On a cancel before any work, the sum is turned back into the average so the raster
		// matches the unchanged loaded set.
		if (processCanceler.get())
		{
			if (hasComputedValues() && getNumberOfLoadedDateRanges() > 1)
			{
				convertToAverage(targetRaster, getNumberOfLoadedDateRanges());
			}
			return;
		}
		super.computeStatistic(targetDateRanges, targetRaster, rasterReaderProvider, processCanceler);
		// After a cancel inside the aggregation, the divisor is the count actually recorded as
		// loaded, which keeps the raster consistent with that set.
		if (processCanceler.get())
		{
			if (getNumberOfLoadedDateRanges() > 1)
			{
				convertToAverage(targetRaster, getNumberOfLoadedDateRanges());
			}
			return;
		}
		if (getNumberOfLoadedDateRanges() > 1)
		{
			// After a full run the loaded set equals the target set, so dividing by the target
			// size is dividing by the loaded count.
			convertToAverage(targetRaster, targetDateRanges.size());
		}
	}

	/**
	 * Disables the inherited snapping of near-zero values, so sums are not rounded before being
	 * divided.
	 */
	@Override
	void correctZeros(Raster targetRaster)
	{
		// Do nothing
	}

	private void convertToAggregate(IndexedData data, int numValues)
	{
		data.transformData(value -> value[0] *= numValues);
	}

	private void convertToAverage(IndexedData data, int numValues)
	{
		data.transformData(value -> value[0] /= numValues);
	}
}
