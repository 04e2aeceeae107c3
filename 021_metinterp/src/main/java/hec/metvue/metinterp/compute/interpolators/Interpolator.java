package hec.metvue.metinterp.compute.interpolators;

import hec.metvue.metinterp.settings.InterpolatorSettings;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.metinterp.spatial.InterpolationPoints;

/**
 * This is the base class for the interpolator implementing the different
 * methods of interpolation algorithms.
 * Each of the methods of interpolation uses a different algorithm to find the
 * data value for the position. And this interface provides the way to compute
 * these data values.
 *
 * The child classes instances of an Interpolator can be obtained through its 
 * {@link Builder} which is obtained using the static {@link #builder()} method 
 * in the following manner: 
 * 
 * <pre><code>
 * Interpolator interpolator = Interpolator.builder().setMethod(InterpolationMethod.INVERSE_DISTANCE).build();
 * </code></pre>
 *
 * The concrete instances of an interpolator 
 * ({@link WeightedInterpolator WeightedInterpolators}, 
 * {@link BilinearInterpolator BilinearInterpolators}, and 
 * {@link NearestNeighborInterpolator NearestNeighborInterpolators}),
 * pre-computes the best method for computing each display location.
 * 
 * @see InterpolationMethod
 * 
 */
public abstract class Interpolator {

    /**
     * The points used for gathering data.
     */
    private final DataPoints dataPoints;
    /**
     * The points to gather the data for.
     */
    private final InterpolationPoints interpolationPoints;

    /**
     * This is a copy constructor.  It is used by other interpolators that use
     * the base class constructor.
     *
     * @param copy The interpolator to copy.
     */
    Interpolator(Interpolator copy) {
        // Only references are copied, so both interpolators share the same point objects.
        this.dataPoints = copy.dataPoints;
        this.interpolationPoints = copy.interpolationPoints;
    }

    /**
     * This is the constructor, the input is the {@link Builder Builder class}.
     *
     * @param builder All of the appropriate data and points to use for
     * interpolation purposes
     */
    Interpolator(Builder builder) {
        this.dataPoints = builder.dataPoints;
        this.interpolationPoints = builder.interpolationPoints;
    }

    /**
     * This is the builder class.
     *
     * It includes all of the members of the interpolation class. Its purpose is
     * to provide methods into the construction of an interpolator. 
     * The output of the build method provides the "real" interpolator.
     * 
     * <pre><code>
     * Interpolator interpolator = Interpolator.builder().
     *      setDataPoints(new DataPoints(dataXCoord, dataYCoord, dataRad)).
     *      setInterpolationPoints(new InterpolationPoints(intXCoord, intYCoord)).
     *      setMethod(InterpolationMethod.INVERSE_DISTANCE).build();
     * 
     * double[] displayValues = interpolator.interpolate(dataValues);
     * </code></pre>
     */
    public static class Builder {

        /**
         * These are the data points of the data.
         *
         * This is required input.
         */
        private DataPoints dataPoints;
        /**
         * These are the interpolation points to create the resulting data for.
         *
         * This is required input.
         */
        private InterpolationPoints interpolationPoints;
        /**
         * This is the method of computing the data for the display positions.
         *
         * This is required input.
         */
        private InterpolationMethod method = null;
        /**
         * This class contains auxillary information that leads to specialized 
         * settings for a specific interpolator method. 
         * 
         * This is optional.
         */
        private InterpolatorSettings interpolatorSettings;

        /**
         * The X and Y coordinates and radius of influence for all of the data points.
         * @param dataPoints The X and Y coordinates and radius of influence for all of the data points.
         * @return itself
         */
        public Builder setDataPoints(DataPoints dataPoints) {
            this.dataPoints = dataPoints;
            return this;
        }

        /**
         * This is the set of all display x and y coordinates.
         * @param interpolationPoints This is the set of all display x and y coordinates.
         * @return itself
         */
        public Builder setInterpolationPoints(InterpolationPoints interpolationPoints) {
            this.interpolationPoints = interpolationPoints;
            return this;
        }

        /**
         * This is the method of interpolation that will be using through processing.
         *
         * @param method This is the method of interpolation that will be using through processing.
         * @return itself
         */
        public Builder setMethod(InterpolationMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Builds the interpolation class based on the {@link Builder the public class members}.
         *
         * This includes data points, interpolation points, and the interpolation method.
         *
         * @return base concrete interpolator
         * @throws IllegalStateException if the preconditions don't exist
         */
        public Interpolator build() {
            // The checks run before the method dispatch, so no concrete constructor ever sees null
            // points or a null method.
            if (interpolationPoints == null) {
                throw new IllegalStateException("Interpolations points must be provided");
            }
            if (dataPoints == null) {
                throw new IllegalStateException("Data points must be provided");
            }
            if (method == null) {
                throw new IllegalStateException("Interpolation method must be specified");
            }
            // Each enum constant maps to one concrete class; adding a new InterpolationMethod
            // constant without a branch here reaches the final exception.
            if (method.equals(InterpolationMethod.INVERSE_DISTANCE)) {
                return new InverseDistanceInterpolator(this);
            }
            else if (method.equals(InterpolationMethod.INVERSE_DISTANCE_SQUARED)) {
                return new InverseDistanceSquaredInterpolator(this);
            }
            else if (method.equals(InterpolationMethod.NEAREST_NEIGHBOR)) {
                return new NearestNeighborInterpolator(this);
            }
            else if (method.equals(InterpolationMethod.BILINEAR)) {
                return new BilinearInterpolator(this);
            }
            else {
                throw new IllegalStateException("Interpolation method not supported");
            }
        }

        /**
         * This class contains auxillary information that leads to specialized 
         * settings for a specific interpolator method. 
         *
         * @param interpolatorSettings the settings to set for the interpolator.
         * @return this.
         */
        public Builder setInterpolatorSettings(InterpolatorSettings interpolatorSettings) {
            // These settings are read only by the constructors; changing them after build has no
            // effect on the interpolator already built.
            this.interpolatorSettings = interpolatorSettings;
            return this;
        }

        /**
         * This class contains auxillary information that leads to specialized 
         * settings for a specific interpolator method. 
         * 
         * @return this class.
         */
        public InterpolatorSettings getInterpolatorSettings() {
            return interpolatorSettings;
        }
    }

    /**
     * This method returns the new Builder class for the interpolator.
     *
     * The builder class is used to specify the input of the interpolator.
     * The following code generates the
     * computed data set of display position values. The display values are
     * returned in the same order as the points are entered into the
     * InterpolationPoints constructor.
     *
     * <pre><code>
     * Interpolator interpolator = Interpolator.builder().
     *      setDataPoints(new DataPoints(dataXCoord, dataYCoord, dataRad)).
     *      setInterpolationPoints(new InterpolationPoints(intXCoord, intYCoord)).
     *      setMethod(InterpolationMethod.INVERSE_DISTANCE).build();
     *
     * double[] displayValues = interpolator.interpolate(dataValues);
     * </code></pre>
     *
     * @return The builder class.
     * @see Builder
     */
    public static Builder builder() {
        // Each call returns a new, independent builder with no points and no method set.
        return new Builder();
    }

    /**
     * Main interface to the interpolator.
     *
     * This takes the given data values and multiply them against a computed set
     * of weights to generate interpolated data.
     *
     * @param dataValues The data values for which to use
     * @return Interpolated values at each of the locations. This order will
     * match the same order as the display x,y coordinate input values.
     */
    public abstract double[] interpolate(double[] dataValues);

    /**
     * Interpolates data value only for a single point rather than all points.
     * 
     * @param dataValues The data values for which to use
     * @param pointIndex The position index for which to calculate the data. This
     * value should correspond to the index in which this point's coordinates were 
     * set in {@link InterpolationPoints}
     * @return Interpolated value at the one given location.
     */
    public abstract double interpolate(double[] dataValues, int pointIndex);

    /**
     * Lists the interpolation points.
     * 
     * @return The interpolation points.
     */
    public InterpolationPoints getInterpolationPoints() {
        return this.interpolationPoints;
    }

    /**
     * Lists the data points.
     * 
     * @return The data points.
     */
    public DataPoints getDataPoints() {
        return this.dataPoints;
    }
}
