package hec.metvue.metinterp.compute;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.interpolators.Interpolator;
import hec.metvue.metinterp.compute.sampling.DataSampler;
import hec.metvue.util.util.DateRange;

import rma.util.RMAConst;

/**
 * Class to perform interpolations
 */
public class InterpolationComputer
{
	/**
	 * default fill value for the tin
	 */
	public static final double MISSING_DATA_VALUE = -3.4028234663852886E38;

	/**
	 * The interpolator object that will interpolate values for this instance
	 */
	private final Interpolator interpolator;
	/**
	 * The adjuster object that will adjust values for this instance
	 */
	private final Adjuster zValueAdjuster;
	/**
	 * The data sampler object that will be used to sample the data for each date
	 */
	private final DataSampler dataSampler;
	/**
	 * The z values that have had the interpolation and adjustment applied for a date range.  These are directly correlated to
	 * the interpolation points of the interpolator
	 */
	private final double[] computedValues;

	/**
	 * Constructor
	 *
	 * @param interpolator   The interpolator object that will interpolate values for this instance
	 * @param zValueAdjuster The adjuster object that will adjust values for this instance
	 * @param dataSampler    The data sampler object that will be used to sample the data for each date
	 */
	public InterpolationComputer(Interpolator interpolator, Adjuster zValueAdjuster, DataSampler dataSampler)
	{
		this.interpolator = interpolator;
		this.zValueAdjuster = zValueAdjuster;
		this.dataSampler = dataSampler;
		// A single buffer is reused for every range, so each result of interpolate is overwritten
		// by the next call unless the adjuster returns a new array.
		computedValues = new double[interpolator.getInterpolationPoints().getNumberOfPoints()];
	}

	/**
	 * Method used to interpolate the point data for a range of dates.  Invalid interpolated values are replaced with the
	 * missing data value before the adjuster is applied
	 *
	 * @param range The range of dates that need to be modeled with the interpolated data
	 * @return The adjusted interpolated values for each interpolation point
	 */
	public double[] interpolate(DateRange range)
	{
		// Point index i must match the sampler's index and the tin point index used later when
		// writing.
		for (int i = 0; i < interpolator.getInterpolationPoints().getNumberOfPoints(); i++)
		{
			double[] inputValues = dataSampler.sampleDataForPointAndDate(i, range);
			computedValues[i] = interpolator.interpolate(inputValues, i);
			if (!RMAConst.isValidValue(computedValues[i]))
			{
				// Invalid values are swapped for the sentinel before adjusting, so the adjuster
				// sees the sentinel rather than the invalid value.
				computedValues[i] = MISSING_DATA_VALUE;
			}
		}
		return zValueAdjuster.adjust(computedValues, range);
	}
}
