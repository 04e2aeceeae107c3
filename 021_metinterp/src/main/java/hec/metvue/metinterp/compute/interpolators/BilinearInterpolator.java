package hec.metvue.metinterp.compute.interpolators;

import hec.metvue.util.spatial.triangulated.ExtrapolatedTriangulatedPoints;
import hec.metvue.util.spatial.triangulated.TinPoint;

import java.util.ArrayList;
import java.util.List;

import rma.util.RMAConst;

/**
 * This class implements a bilinear interpolation for arbitrary data points.
 *
 * @see ExtrapolatedTriangulatedPoints
 * @see Interpolator
 * @see InterpolationMethod
 *
 */
class BilinearInterpolator extends Interpolator {

    /**
     * This is used for finding the associated data point triangle used with each
     * display point. The triangle point indices allows the placement within the
     * triangle of the triangle combination.
     */
    private final short[] triangleIndices;

    /**
     * The gage triangulation that encompasses the data points and gages.
     */
    private final ExtrapolatedTriangulatedPoints gageNetwork;

    /**
     * The distance around the each gage that this interpolator will
     * extrapolation data.
     */
    private double extrapolationDistance = 0.0;

    /**
     * This is the constructor, the input is the {@link Builder Builder class}.
     *
     * It uses the rest of the given input to create the triangulation of gages
     * and display positions, and to build the triangles mapping of display
     * positions.
     *
     * @param builder All of the appropriate data and points to use for
     * interpolation purposes
     */
    BilinearInterpolator(Interpolator.Builder builder) {
        super(builder);
        // Triangle and gage indices are stored as shorts, so more than Short.MAX_VALUE gages
        // (32767) could not be indexed without overflowing into negative values.
        if (getDataPoints().getNumberOfPoints() > Short.MAX_VALUE) {
            throw new IllegalStateException("Cannot support more than " + Short.MAX_VALUE + " gages");
        }
        // Settings are optional; without them the extrapolation distance stays 0.0.
        if (builder.getInterpolatorSettings() != null) {
            extrapolationDistance = builder.getInterpolatorSettings().getBilinearExtrapolationDistance();
        }
        // The gage network must exist before the triangle indices are looked up, because that
        // lookup queries it.
        this.gageNetwork = fillGageNetwork();
        this.triangleIndices = loadTriangleIndices();
    }

    /**
     * Using the given data points the interpolation routine populates the
     * display positions with data values based on their position in the
     * triangles network.
     *
     * Display positions that no triangle covers get NaN.
     *
     * @param gageZValues The data values at each of the gage positions. This
     * input must match the input to the constructor in the gage x-coordinates,
     * y-coordinates, and the order.
     * @return Interpolated values at each of the display positions. This order
     * will match the same order as the display position x,y coordinate input values.
     */
    @Override
    public double[] interpolate(double[] gageZValues) {
        // The network holds the z values as state, so each call replaces the values left by the
        // previous call before any point is computed.
        gageNetwork.fillZValues(gageZValues);

        double[] retval = new double[getInterpolationPoints().getNumberOfPoints()];
        for (int pointIndex = 0; pointIndex < retval.length; ++pointIndex) {
            retval[pointIndex] = interpolateSinglePoint(pointIndex);
        }

        return retval;
    }

    /**
     * Computes value values at just one point rather than all of the data points.
     */
    @Override
    public double interpolate(double[] gageZValues, int pointIndex) {
        gageNetwork.fillZValues(gageZValues);

        return interpolateSinglePoint(pointIndex);
    }

    /**
     * This is the interpolation computation for one point of the data points.
     * @param pointIndex The interpolation point index to compute data for.
     * @return The computed data value for the given interpolation point index.
     */
    private double interpolateSinglePoint(int pointIndex) {
        double retval;
        // A negative index marks a display position that no triangle covers.
        int triangle = triangleIndices[pointIndex];
        if (triangle < 0) {
            //
            //-- Since a triangle doesn't cover this point, it is set to a NaN
            //-- rather than -3.4E38.
            retval = Double.NaN;
        }
        else {
            // The point's x and y are passed together with the precomputed triangle, so only the
            // value inside that triangle is computed here.
            retval = gageNetwork.calculateZValue(triangle, getInterpolationPoints().getX(pointIndex), getInterpolationPoints().getY(pointIndex));
        }
        return retval;
    }

    /**
     * Loads the indices of the triangle that will be used for each display
     * position.
     *
     * @return The index of the triangle to use for each display position.
     */
    private short[] loadTriangleIndices() {
        short[] retval = new short[getInterpolationPoints().getNumberOfPoints()];

        for (int i = 0; i < retval.length; ++i) {
            // The triangle index is narrowed to a short; negative values keep their meaning as "no
            // triangle".
            retval[i] = (short) gageNetwork.getEncompassingTriangleIndex(getInterpolationPoints().getX(i), getInterpolationPoints().getY(i));
        }

        return retval;
    }

    /**
     * Builds the triangulation from the gage coordinates in gage order, so gage values passed to
     * interpolate must use that same order.
     */
    private ExtrapolatedTriangulatedPoints fillGageNetwork() {
        List<TinPoint> points = new ArrayList<>();
        List<Double> radiusOfInfluence = new ArrayList<>();
        for (int i = 0; i < getDataPoints().getNumberOfPoints(); ++i) {
            points.add(new TinPoint(getDataPoints().getX(i), getDataPoints().getY(i)));
            // Every gage gets the same radius, the extrapolation distance from the settings.
            radiusOfInfluence.add(extrapolationDistance);
            // A radius that RMAConst reports as invalid, or that equals Double.MAX_VALUE, is
            // treated as 0.0, which means no extrapolation around that gage.
            if (!RMAConst.isValidValue(radiusOfInfluence.get(i)) || Double.MAX_VALUE == radiusOfInfluence.get(i)) {
                radiusOfInfluence.set(i, 0.0);
            }
        }
        return new ExtrapolatedTriangulatedPoints(points, radiusOfInfluence);
    }

}
