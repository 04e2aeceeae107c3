/*
 * Selects one value per cell across the requested ranges. Subclasses supply test, which is true
 * when the incoming value should replace the current one. Every call starts over: the first range
 * read overwrites the cells it visits, and later ranges replace a cell only when test passes.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.util.DateRange;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;

public abstract class ValueSelectionFunction implements CombinationStatisticFunction, BiPredicate<double[], double[]>
{
	private boolean hasComputedValues = false;
	private final IncludeFunction includeFunction = new IncludeFunction();

	@Override
	public void computeStatistic(Set<DateRange> targetDateRanges, Raster targetRaster, Function<DateRange, RasterDataProvider> readerFunction, AtomicBoolean processCanceler)
	{
		// Resetting the flag makes the first range overwrite whatever earlier calls left in the
		// raster.
		hasComputedValues = false;
		targetDateRanges.forEach(currentRange -> {
			readerFunction.apply(currentRange).readData(targetRaster, includeFunction, processCanceler);
			// The flag is set only after a whole range has been read, so every cell of the first
			// range is copied rather than compared.
			hasComputedValues = true;
		});
	}

	private class IncludeFunction implements BiConsumer<double[], double[]>
	{
		@Override
		public void accept(double[] currentValue, double[] valueToAdd)
		{
			if (!hasComputedValues)
			{
				currentValue[0] = valueToAdd[0];
			}
			else
			{
				// A NaN on either side makes both comparisons false, so the current value stays.
				if (test(currentValue, valueToAdd))
				{
					currentValue[0] = valueToAdd[0];
				}
			}
		}
	};
}
