package hec.metvue.metinterp.compute.interpolators;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements an Inverse Distance Squared interpolation.
 *
 * This is the output of the {@link InterpolationMethod INVERSE_DISTANCE_SQUARED}
 * interpolation method.
 *
 */
public class InverseDistanceSquaredInterpolator extends WeightedInterpolator {

    /**
     * This is the constructor, the input is the {@link Interpolator.Builder Builder class}.
     *
     * It uses the rest of the given input to create the gage and display position arrays.
     *
     * @param builder All of the appropriate data and points to use for
     * interpolation purposes
     */
    InverseDistanceSquaredInterpolator(Interpolator.Builder builder) {
        super(builder);
    }

    /**
     * Calculates the unnormalized weight for a gage and display position pair using the
     * inverse squared of the distance.
     *
     * @param radiusOfInfluence The radius of influence of the data points
     * @param gageX X position of the gage
     * @param gageY Y position of the gage
     * @param displayX X position of the display position
     * @param displayY Y position of the display position
     * @return the inverse square of the distance between the two given position points
     */
    @Override
    double computeUnormalizedWeight(double radiusOfInfluence, double gageX, double gageY, double displayX, double displayY) {
        double retval = 0;
        double diffX = gageX - displayX;
        double diffY = gageY - displayY;

        double distSquared = (diffX * diffX) + (diffY * diffY);
        // Comparing the squares avoids a square root. For example, a radius of 5 gives 25; a point
        // at (3,4) has distSquared 25, so it is kept with a weight of 1/25 = 0.04.
        double radiusOfInfluenceSquared = radiusOfInfluence * radiusOfInfluence;
        if (radiusOfInfluenceSquared >= distSquared) {
            double currentWeight = (1 / distSquared);
            if (Double.isNaN(currentWeight) || currentWeight < 0) {
                // NaN weights are logged and left at 0. The log uses the
                // InverseDistanceInterpolator logger name.
                Logger.getLogger(InverseDistanceInterpolator.class.getName()).log(Level.WARNING, "Invalid weight computed for gage at x coordinate:{0} and y coordinate:{1}, setting to zero", new Object[]{gageX, gageY});
            }
            else if (Double.isInfinite(currentWeight)) {
                // A zero distance gives an infinite weight, which is handled as an exact match
                // during normalization.
                retval = Double.POSITIVE_INFINITY;
            }
            else {
                // The weight is rounded to float precision.
                retval = (float) (1 / distSquared);
            }
        }

        return retval;
    }
}
