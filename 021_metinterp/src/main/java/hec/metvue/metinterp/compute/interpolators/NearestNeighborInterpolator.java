package hec.metvue.metinterp.compute.interpolators;

import hec.metvue.util.spatial.triangulated.Util;

/**
 * This class implements the nearest neighbor interpolation of the gage data.
 *
 * This simply takes the value of the nearest gage point to the display point.
 *
 * @see Interpolator
 * @see InterpolationMethod
 *
 */
class NearestNeighborInterpolator extends Interpolator {

    /**
     * This is a list of the gage index that a display position is closest to.
     */
    private final short[] gageIndices;

    /**
     * This is the constructor, the input is the {@link Builder Builder class}.
     *
     * It uses the rest of the given input to loop through the gage and display
     * positions to find the nearest gage to each display position.
     *
     * @param builder All of the appropriate data and points to use for
     * interpolation purposes
     */
    NearestNeighborInterpolator(Interpolator.Builder builder) {
        super(builder);
        // The nearest gage index is stored as a short, so the gage count must fit in
        // Short.MAX_VALUE.
        if (getDataPoints().getNumberOfPoints() > Short.MAX_VALUE) {
            throw new IllegalStateException("Cannot support more than " + Short.MAX_VALUE + " gages");
        }
        // Nearest gages are computed once here; each interpolate call then only does an array
        // lookup.
        gageIndices = loadGageIndices();
    }

    /**
     * Loops through each of the display points to determine the index of their closest gage.
     *
     * This method relies on a brute force approach, an N squared algorithm.
     *
     * @return For each display point, the closest point of the gages.
     */
    private short[] loadGageIndices() {
        short[] retval = new short[getInterpolationPoints().getNumberOfPoints()];

        for (int i = 0; i < retval.length; ++i) {
            retval[i] = bruteForceFindClosestPoint(getInterpolationPoints().getX(i), getInterpolationPoints().getY(i));
        }
        return retval;
    }

    /**
     * Iterates through the list of existing points to determine which point is
     * closest to the given x,y position.
     *
     * <strong>Note:</strong> This method relies on a brute force approach.
     *
     * @param xValue The x position of the point to search for.
     * @param yValue The y position of the point to search for.
     * @return The point that is the closest to the given point.
     */
    private short bruteForceFindClosestPoint(double xValue, double yValue) {
        // The radius of influence is passed along as well, so the chosen gage can depend on it as
        // well as on distance.
        return Util.bruteForceFindClosestPoint(xValue, yValue, (Short index) -> getDataPoints().getX(index), (Short index) -> getDataPoints().getY(index), (Short index) -> getDataPoints().getRadiusOfInfluence(index), getDataPoints().getNumberOfPoints());
    }

    /**
     * This takes the given data values and all of the display positions obtain
     * the preset method of interpolation.
     *
     * @param dataValues The data values for which to use
     * @return Interpolated values at each of the display positions. This order
     * will match the same order as the display position x,y coordinate input values.
     */
    @Override
    public double[] interpolate(double[] dataValues) {
        double[] retval = new double[getInterpolationPoints().getNumberOfPoints()];
        for (int pointIndex = 0; pointIndex < retval.length; pointIndex++) {
            retval[pointIndex] = interpolate(dataValues, pointIndex);
        }
        return retval;
    }

    /**
     * Computes value values at just one point rather than all of the data points.
     * 
     * @param dataValues The data values for which to use
     * @param pointIndex The position index for which to calculate the data. This
     * value should correspond to the index in which this point's coordinates were 
     * set in {@link InterpolationPoints}
     * @return Interpolated value at the one given location.
     */
    @Override
    public double interpolate(double[] dataValues, int pointIndex) {
        double retval;
        int gageIndex = gageIndices[pointIndex];
        // An index that is negative or past the end of dataValues gives the fill value
        // -3.4028234663852886E38 instead of throwing.
        if (gageIndex >= 0 && gageIndex < dataValues.length) {
            retval = dataValues[gageIndex];
        }
        else {
            retval = -3.4028234663852886E38;
        }
        return retval;
    }
}
