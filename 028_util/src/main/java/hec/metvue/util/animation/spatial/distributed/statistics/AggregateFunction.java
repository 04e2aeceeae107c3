package hec.metvue.util.animation.spatial.distributed.statistics;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.util.DateRange;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Keeps a running per-cell sum over a set of date ranges, so each call only reads the ranges that
 * changed since the last call instead of rebuilding the whole raster.
 */
public class AggregateFunction implements CombinationStatisticFunction
{
	private final AddFunction includeFunction = new AddFunction();
	private final SubtractFunction discardFunction = new SubtractFunction();

	private final Set<DateRange> currentlyLoadedRanges = new HashSet<>();

	protected boolean hasComputedValues()
	{
		return !currentlyLoadedRanges.isEmpty();
	}

	@Override
	public synchronized void computeStatistic(Set<DateRange> targetDateRanges, Raster targetRaster,
			Function<DateRange, RasterDataProvider> readerFunction, AtomicBoolean processCanceler)
	{
		// Retaining subtracts ranges that are no longer wanted and keeps the overlap; otherwise
		// the set is cleared so the next add overwrites each cell instead of summing.
		if (shouldRetainOverlappingDateRanges(targetDateRanges))
		{
			Set<DateRange> dateRangesToRemove = new HashSet<>();
			currentlyLoadedRanges.forEach(loadedRange -> {
				if (!targetDateRanges.contains(loadedRange))
				{
					dateRangesToRemove.add(loadedRange);
					readerFunction.apply(loadedRange).readData(targetRaster, discardFunction, processCanceler);
				}
			});
			// Removed after the forEach, because removing from the set while iterating it would
			// throw.
			currentlyLoadedRanges.removeAll(dateRangesToRemove);
		}
		else
		{
			// With the set empty, hasComputedValues() is false, so AddFunction assigns rather than
			// accumulates on the first read.
			currentlyLoadedRanges.clear();
		}

		if (processCanceler.get())
		{
			return;
		}

		for (DateRange currentRange : targetDateRanges)
		{
			if (processCanceler.get())
			{
				return;
			}
			if (!currentlyLoadedRanges.contains(currentRange))
			{
				readerFunction.apply(currentRange).readData(targetRaster, includeFunction, processCanceler);
				// Added only after the read, so the first range read into a cleared raster still
				// takes the assign path in AddFunction.
				currentlyLoadedRanges.add(currentRange);
			}
		}
		// Repeated add and subtract leaves tiny floating-point residue; values within 1e-5 of zero
		// are snapped to exactly zero.
		correctZeros(targetRaster);
	}

	void correctZeros(Raster targetRaster)
	{
		targetRaster.transformData(value -> {
			if (Math.abs(value[0]) < 1.0e-05d)
			{
				value[0] = 0d;
			}
		});
	}

	/**
	 * Determines if the defined target date ranges for the computation should be
	 * included in the computed value (because they are already included and more
	 * ranges need to be removed to yield the current aggregate result, if the
	 * number of ranges to load plus the number of ranges to unload when retaining
	 * is less than the number to load if rebuilding the aggregate).
	 *
	 * @param targetDateRanges The target date ranges to compute
	 * @return true if it is advantageous to keep overlapping computed values
	 */
	private boolean shouldRetainOverlappingDateRanges(Set<DateRange> targetDateRanges)
	{
		// Retaining needs at least two loaded ranges. Example: loaded {A,B,C}, target {B,C,D}
		// gives 1 removal + 1 addition = 2 reads, fewer than 3, so retain.
		boolean shouldRetainOverlappingDateRanges = currentlyLoadedRanges.size() > 1;
		if (shouldRetainOverlappingDateRanges)
		{
			int numberToLoadIfRetainingDateRanges = getNumberToLoadIfRetainingDateRanges(targetDateRanges);
			int numberToLoadIfNotRetainingDateRanges = targetDateRanges.size();
			shouldRetainOverlappingDateRanges = numberToLoadIfRetainingDateRanges < numberToLoadIfNotRetainingDateRanges;
		}
		return shouldRetainOverlappingDateRanges;
	}

	private int getNumberToLoadIfRetainingDateRanges(Set<DateRange> targetDateRanges)
	{
		int overlappingDateRangeCount = 0;
		for (DateRange range : currentlyLoadedRanges)
		{
			if (targetDateRanges.contains(range))
			{
				overlappingDateRangeCount++;
			}
		}
		int rangesToRemove = currentlyLoadedRanges.size() - overlappingDateRangeCount;
		int rangesToAdd = targetDateRanges.size() - overlappingDateRangeCount;
		return rangesToRemove + rangesToAdd;
	}

	protected int getNumberOfLoadedDateRanges()
	{
		return currentlyLoadedRanges.size();
	}

	private class AddFunction implements BiConsumer<double[], double[]>
	{
		@Override
		public void accept(double[] currentValue, double[] valueToAdd)
		{
			// Checks the loaded-range set, not a per-call flag, so every read during the first
			// load after a clear assigns.
			if (!hasComputedValues())
			{
				currentValue[0] = valueToAdd[0];
			}
			else
			{
				currentValue[0] += valueToAdd[0];
			}
		}
	}

	private static class SubtractFunction implements BiConsumer<double[], double[]>
	{
		@Override
		public void accept(double[] currentValue, double[] valueToSubtract)
		{
			currentValue[0] -= valueToSubtract[0];
		}
	}
}
