package hec.metvue.metinterp.compute;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.interpolators.Interpolator;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.metinterp.spatial.InterpolationPoints;
import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * Class to take a double array of point data, adjust the data and create an interpolated array of data based on the
 * provided in memory data
 */
public class PointToPointConverter
{
	/**
	 * The interpolator that is used to interpolate the data with a knowledge of where the data is on a grid
	 */
	private final Interpolator interpolator;
	/**
	 * The adjuster that is used to adjust data before and after interpolation
	 */
	private final Adjuster adjuster;

	/**
	 * constructor
	 *
	 * @param builder The builder object used to construct this object
	 */
	private PointToPointConverter(Builder builder)
	{
		interpolator = builder.interpolator;
		adjuster = builder.adjuster;
	}

	/**
	 * Builder class
	 */
	public static class Builder
	{
		/**
		 * The interpolator that is used to interpolate the data with a knowledge of where the data is on a grid
		 */
		private Interpolator interpolator;
		/**
		 * The adjuster that is used to adjust data before and after interpolation
		 */
		private Adjuster adjuster;

		/**
		 * Method to set the interpolator
		 *
		 * @param interpolator The interpolator that is used to interpolate the data with a knowledge of where the data is on a grid
		 * @return this object for chaining
		 */
		public Builder setInterpolator(Interpolator interpolator)
		{
			this.interpolator = interpolator;
			return this;
		}

		/**
		 * Method to set the adjuster
		 *
		 * @param adjuster The adjuster that is used to adjust data before and after interpolation
		 * @return this object for chaining
		 */
		public Builder setAdjuster(Adjuster adjuster)
		{
			this.adjuster = adjuster;
			return this;
		}

		/**
		 * Method to create the final object and verify consistent point data
		 *
		 * @return The built object
		 */
		public PointToPointConverter build()
		{
			if (interpolator == null)
			{
				throw new IllegalStateException("Interpolator must be provided");
			}
			if (adjuster == null)
			{
				throw new IllegalStateException("Adjuster must be provided");
			}
			DataPoints interpolatorDataPoints = interpolator.getDataPoints();
			DataPoints adjusterDataPoints = adjuster.getDataPoints();
			// A null adjuster point set skips all consistency checks.
			if (adjusterDataPoints != null)
			{
				// Gage points must match in count and in position, in the same order.
				if (interpolatorDataPoints.getNumberOfPoints() != adjusterDataPoints.getNumberOfPoints())
				{
					throw new IllegalStateException("Inconsistent gage data points");
				}
				for (int i = 0; i < interpolatorDataPoints.getNumberOfPoints(); i++)
				{
					// Double.compare needs exact equality, with no tolerance, and treats NaN as
					// equal to NaN.
					if (Double.compare(interpolatorDataPoints.getX(i), adjusterDataPoints.getX(i)) != 0 ||
							Double.compare(interpolatorDataPoints.getY(i), adjusterDataPoints.getY(i)) != 0)
					{
						throw new IllegalStateException("Inconsistent gage data points");
					}
				}

				// Interpolation points are compared only when the adjuster has data points.
				InterpolationPoints interpolatorInterpolationPoints = interpolator.getInterpolationPoints();
				InterpolationPoints adjusterInterpolationPoints = adjuster.getInterpolationPoints();
				if (interpolatorInterpolationPoints.getNumberOfPoints() != adjusterInterpolationPoints.getNumberOfPoints())
				{
					throw new IllegalStateException("Inconsistent interpolation data points");
				}
				for (int i = 0; i < interpolatorInterpolationPoints.getNumberOfPoints(); i++)
				{
					if (Double.compare(interpolatorInterpolationPoints.getX(i), adjusterInterpolationPoints.getX(i)) != 0 ||
							Double.compare(interpolatorInterpolationPoints.getY(i), adjusterInterpolationPoints.getY(i)) != 0)
					{
						throw new IllegalStateException("Inconsistent interpolation data points");
					}
				}
			}
			return new PointToPointConverter(this);
		}
	}

	/**
	 * Method to perform interpolation on the data
	 *
	 * @param inputData The data to use as a basis for the interpolation
	 * @return The converted data output
	 */
	public double[] convert(double[] inputData)
	{
		// A zero-length range at the current time is passed, so time-based adjustment here uses
		// now.
		double[] normalized = adjuster.normalize(inputData, new DateRange(new Date(), new Date()));
		// Values are normalized before interpolating and adjusted afterwards; swapping this order
		// would change the results.
		double[] interpolated = interpolator.interpolate(normalized);
		return adjuster.adjust(interpolated, new DateRange(new Date(), new Date()));
	}

}
