package hec.metvue.metinterp.compute.interpolators;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements an inverse distance weighting to the gages.
 *
 */
public class InverseDistanceInterpolator extends WeightedInterpolator {

    /**
     * This is the constructor, the input is the {@link Builder Builder class}.
     *
     * It uses the rest of the given input to compute the weights of the gages
     * for each display position.
     *
     * @param builder All of the appropriate data and points to use for
     * interpolation purposes
     */
    InverseDistanceInterpolator(Interpolator.Builder builder) {
        super(builder);
    }

    /**
     * Calculates the unnormalized weight for a gage and display position pair using the
     * inverse of the distance between the two.
     *
     * @param radiusOfInfluence The radius of influence of the data points
     * @param gageX X position of the gage
     * @param gageY Y position of the gage
     * @param displayX X position of the display position
     * @param displayY Y position of the display position
     * @return The inverse distance between the two given position points
     */
    @Override
    double computeUnormalizedWeight(double radiusOfInfluence, double gageX, double gageY, double displayX, double displayY) {
        // Gages outside the radius of influence keep a weight of 0, and the caller leaves zero
        // weights out of the cache.
        double retval = 0.0f;
        double diffX = gageX - displayX;
        double diffY = gageY - displayY;

        double dist = Math.sqrt((diffX * diffX) + (diffY * diffY));
        // A gage exactly at the radius is still counted. For example, with a radius of 5 and gages
        // at (0,0) and display (3,4), dist is 5, so the weight is 0.2.
        if (radiusOfInfluence >= dist) {
            double currentWeight = (1 / dist);
            // A NaN distance, such as one from a NaN coordinate, gives a NaN weight, which is
            // logged and left at 0.
            if (Double.isNaN(currentWeight) || currentWeight < 0) {
                Logger.getLogger(InverseDistanceInterpolator.class.getName()).log(Level.WARNING, "Invalid weight computed for gage at x coordinate:{0} and y coordinate:{1}, setting to zero", new Object[]{gageX, gageY});
            }
            else if (Double.isInfinite(currentWeight)) {
                // A zero distance gives an infinite weight, which correctForMatchingLocations
                // later turns into an exact match.
                retval = Double.POSITIVE_INFINITY;
            }
            else {
                // The weight is rounded to float precision.
                retval = (float) (1 / dist);
            }
        }

        return retval;
    }
}
