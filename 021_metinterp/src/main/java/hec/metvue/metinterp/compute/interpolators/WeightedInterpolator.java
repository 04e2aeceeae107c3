package hec.metvue.metinterp.compute.interpolators;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * This abstract class implements interpolation through a weighted average.
 *
 * The interpolation takes the points used for data and display points for
 * creating data for the points.
 *
 */
public abstract class WeightedInterpolator extends Interpolator {

    /**
     * These are the weights for each interpolation point.
     *
     * @see IndividualPointWeightCache
     */
    private final IndividualPointWeightCache[] weightCache;

    /**
     * This is the constructor.
     *
     * It gets the parent data and builds the weightCache based on the settings
     * of the interpolator.
     *
     * @param builder All of the data points, display points, and interpolation
     * method.
     */
    WeightedInterpolator(Interpolator.Builder builder) {
        super(builder);
        // The weights depend only on positions, so they are computed once at construction and
        // reused for every set of data values.
        this.weightCache = initializeGageWeights();
    }

    /**
     * For each display position the unnormalized weights are calculated.
     *
     * The gage points are the surrounding points for weighted average used in
     * some methods.
     */
    private IndividualPointWeightCache[] initializeGageWeights() {
        IndividualPointWeightCache[] retval = new IndividualPointWeightCache[getInterpolationPoints().getNumberOfPoints()];

        for (int i = 0; i < retval.length; ++i) {
            retval[i] = new IndividualPointWeightCache();
            //
            //-- Determine gage distance from a display position and set the weight.
            for (short gage = 0; gage < getDataPoints().getNumberOfPoints(); ++gage) {
                double weight = computeUnormalizedWeight(getDataPoints().getRadiusOfInfluence(gage), getDataPoints().getX(gage), getDataPoints().getY(gage), getInterpolationPoints().getX(i), getInterpolationPoints().getY(i));
                // Zero weights, meaning the gage is out of range or its weight is invalid, are
                // left out, so a point with no covering gage ends up with an empty cache.
                if (weight > 0) {
                    retval[i].setWeight(gage, weight);
                }
            }
            // Normalizing here, once per point, means interpolate works on weights that already
            // sum to 1.
            retval[i].normalize();
            if (retval[i].isEmpty()) {
                Logger.getLogger(WeightedInterpolator.class.getName()).log(Level.FINE, "No gages have radius of influence covering x coordinate:{0} and y coordinate:{1}", new Object[]{getInterpolationPoints().getX(i), getInterpolationPoints().getY(i)});
            }
        }

        return retval;
    }

    /**
     * Performs a linear combination of the normalized weights and the gage values.
     *
     * @param dataValues The data values for which to use
     * @return Interpolated values at each of the interpolation points.
     * @see #weightCache
     */
    @Override
    public double[] interpolate(double[] dataValues) {
        double[] retval = new double[getInterpolationPoints().getNumberOfPoints()];

        for (int resultPointIndex = 0; resultPointIndex < getInterpolationPoints().getNumberOfPoints(); ++resultPointIndex) {
            retval[resultPointIndex] = interpolate(dataValues, resultPointIndex);
        }

        return retval;
    }

    /**
     * Interpolates data value only for a single point rather than all points.
     * 
     * @param dataValues The data values for which to use
     * @param resultPointIndex The position index for which to calculate the data. This
     * value should correspond to the index in which this point's coordinates were 
     * set in {@link InterpolationPoints}
     * @return Interpolated value at the one given location.
     */
    @Override
    public double interpolate(double[] dataValues, int resultPointIndex) {
        double retval;
        if (weightCache[resultPointIndex].isEmpty()) {
            // Points that no gage covers get -3.4028234663852886E38 instead of NaN; the bilinear
            // interpolator uses NaN instead.
            retval = -3.4028234663852886E38;
        }
        else {
            retval = weightCache[resultPointIndex].getResultantValue(dataValues);
        }
        return retval;
    }

    /**
     * This method is the method that each interpolation method implements for calculating the weight
     * for the given position.
     *
     * The methods of interpolation all implement this method in different ways.
     *
     * @param radiusOfInfluence The radius of influence of the data points
     * @param gageX X position of the gage
     * @param gageY Y position of the gage
     * @param pointX X position of the point
     * @param pointY Y position of the point
     * @return The non-normalized weight for the given points.
     */
    abstract double computeUnormalizedWeight(double radiusOfInfluence, double gageX, double gageY, double pointX, double pointY);

    /**
     * This is a class containing the weights for each interpolation point.
     *
     * All of the weight methods for each of the
     * {@link InterpolationMethod methods of interpolation} compute different
     * weights for each of the (x,y) interpolator input coordinates.
     *
     * <p>
     * This class also includes the normalized weights (sum to 1) that are be
     * used for interpolation.</p> <p>
     * This class also includes the method to apply the weights for the computational methods..
     * </p>
     *
     * @see #normalize()
     * @see #getResultantValue(double[])
     * @see #correctForMatchingLocations()
     */
    private static final class IndividualPointWeightCache {

        /**
         * This is the map containing the normalized weights and gage index positions.
         */
        private final Map<Short, Double> weights = new HashMap<>();

        /**
         * A flag whether the weights have been normalized. False means that the
         * weights have not been normalized.
         */
        private boolean isNormalized = false;

        /**
         * Sets the weight of the requested index into the final map of weights.
         *
         * @param index The map index for placing the weight into the final map of weights.
         * @param value The unnormalized weight value to set.
         */
        void setWeight(Short index, Double value) {
            // Any new weight makes earlier normalization stale, so normalize must run again.
            isNormalized = false;
            weights.put(index, value);
        }

        /**
         * This calculates the normalized weights for use in generating interpolated data.
         *
         * The process for computing requires that the infinity weights are
         * handled through the correctForMatchingLocations method.
         *
         * @see #correctForMatchingLocations
         */
        void normalize() {
            if (!isNormalized) {
                // Infinite weights must be replaced before summing, because a sum containing
                // infinity would make every ratio 0 or NaN.
                correctForMatchingLocations();

                //
                //-- Normalize the weights.
                float sumWeights = 0f;
                for (Double value : weights.values()) {
                    sumWeights += value;
                }

                // If all weights are zero, they are left unchanged, which avoids dividing by zero.
                if (sumWeights > 0f) {
                    for (Map.Entry<Short, Double> entry : weights.entrySet()) {
                        entry.setValue(entry.getValue() / sumWeights);
                    }
                }
                isNormalized = true;
            }
        }

        /**
         * This returns the computed interpolated value for the given gage data values.
         *
         * If any of the gage values is missing, the result is rescaled by the
         * total weight of the valid gages.
         *
         * @param gageValues The data values to use for this display point.
         * @return The computed sum of the product of the data values by the weights.
         */
        double getResultantValue(double[] gageValues) {
            double retval = 0.0f;

            if (weights.isEmpty()) {
                retval = -3.4028234663852886E38;
            }
            else {
                boolean isThereAMissingValue = false;
    
                double totalWeight = 0.0f;
                for (Map.Entry<Short, Double> entry : weights.entrySet()) {
                    // Map keys are gage indices, so gageValues must be in the same gage order as
                    // the data points.
                    double value = gageValues[entry.getKey()];
                    if (!RMAConst.isValidValue(value)) {
                        isThereAMissingValue = true;
                        continue;
                    }
                    double weight = entry.getValue();
                    retval += weight * value;
                    totalWeight += weight;
                }
    
                // Missing gages are skipped and the remaining weights are re-scaled. For example,
                // with weights 0.4 and 0.6 and a missing value at the 0.6 gage, the result is
                // 0.4·v/0.4 = v.
                if (isThereAMissingValue) {
                    if (totalWeight > 0f) {
                        retval /= totalWeight;
                    }
                    else {
                        // If every weighted gage is missing, the fill value is returned.
                        retval = -3.4028234663852886E38;
                    }
                }
            }

            return retval;
        }

        /**
         * This method is used for replacing the value for an exact match. Any
         * weight that is computed as infinity indicates that there is a matching
         * location, i.e. zero distance. In these cases all of the non-matching
         * locations are set to have a weight of 0, and all of the matching gages
         * have a weight of 1.
         *
         * <p>
         * This method follows the following steps:</p> <ol>
         * <li>Loops through the unormalized weights to determine if any are set
         * to infinity.</li> <li>If there are any infinity weights, the matching
         * positions are set to 1, and all of the other weights are set to zero.</li>
         * </ol>
         */
        private void correctForMatchingLocations() {
            boolean hasInfinity = false;
            for (Double value : weights.values()) {
                if (Double.isInfinite(value)) {
                    hasInfinity = true;
                    break;
                }
            }
            if (hasInfinity) {
                for (Map.Entry<Short, Double> value : weights.entrySet()) {
                    if (Double.isInfinite(value.getValue())) {
                        // Several gages can share one location; each then gets weight 1, and
                        // normalize divides them evenly, so two such gages get 0.5 each.
                        value.setValue(1 / 1.0);
                    }
                    else {
                        value.setValue(0.0);
                    }
                }
            }
        }

        /**
         * This determines whether this weight has any values.
         * @return True means that the weights have no values. False means that
         * there are some weights.
         */
        boolean isEmpty() {
            return weights.isEmpty();
        }
    }
}
