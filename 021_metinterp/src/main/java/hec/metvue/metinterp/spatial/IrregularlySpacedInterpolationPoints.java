/*
 * Serves a caller-supplied list of coordinates as interpolation points, where index i is the
 * list's i-th entry. The envelope is rebuilt from all points on each request.
 */
package hec.metvue.metinterp.spatial;

import hec.metvue.util.geometry.Coordinate;

import java.util.List;

public class IrregularlySpacedInterpolationPoints implements InterpolationPoints {
    private final List<Coordinate> points;

    private IrregularlySpacedInterpolationPoints(List<Coordinate> points) {
        this.points = points;
    }

    public static class Builder {
        private List<Coordinate> coordinates;

        public Builder setPoints(List<Coordinate> coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public IrregularlySpacedInterpolationPoints build() {
            if (coordinates == null) {
                throw new IllegalStateException("IrregularlySpacedInterpolationPoints must be provided");
            }
            // The list is stored by reference, so later changes to it alter the point count and
            // the envelope.
            return new IrregularlySpacedInterpolationPoints(coordinates);
        }
    }

    @Override
    public int getNumberOfPoints() {
        return points.size();
    }

    @Override
    public double getX(int pointIndex) {
        return points.get(pointIndex).getX();
    }

    @Override
    public double getY(int pointIndex) {
        return points.get(pointIndex).getY();
    }

    @Override
    public Envelope getEnvelope() {
        // Walking every point on each call keeps the envelope in step with the list's current
        // contents; an empty list leaves it as constructed, with nothing included.
        Envelope retval = new Envelope();
        for (Coordinate coordinate : points) {
            retval.expandToInclude(coordinate);
        }
        return retval;
    }
}
