/*
 * Holds one immutable sample location together with its radius of influence and elevation.
 * Instances are normally made through the Builder, whose build step requires a coordinate. X and Y
 * are read from the wrapped coordinate, and equality compares all three fields.
 */
package hec.metvue.metinterp.spatial;

import hec.metvue.util.geometry.Coordinate;

import java.util.Objects;

public class DataPoint {
    private final Coordinate coordinate;
    private final double radiusOfInfluence;
    private final double elevation;

    /**
     * Copies the builder's current values as they are; the null-coordinate check happens in
     * Builder.build, not here.
     */
    public DataPoint(Builder builder){
        this.coordinate = builder.coordinate;
        this.radiusOfInfluence = builder.radiusOfInfluence;
        this.elevation = builder.elevation;
    }

    public double getY() {
        return coordinate.getY();
    }

    public double getX() {
        return coordinate.getX();
    }


    public static class Builder{
        private Coordinate coordinate;
        /**
         * An unset radius stays Double.MAX_VALUE and an unset elevation stays NaN, so readers see
         * these sentinels rather than zero.
         */
        private double radiusOfInfluence = Double.MAX_VALUE;
        private double elevation = Double.NaN;

        public Builder setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
            return this;
        }

        public Builder setRadiusOfInfluence(double radiusOfInfluence) {
            this.radiusOfInfluence = radiusOfInfluence;
            return this;
        }

        public Builder setElevation(double elevation) {
            this.elevation = elevation;
            return this;
        }

        /**
         * Only the coordinate is checked; radius and elevation pass through as given, including
         * negative or NaN values.
         */
        public DataPoint build(){
            if(coordinate == null){
                throw new IllegalStateException("Coordinate must be provided");
            }

            return new DataPoint(this);
        }
    }

    public static Builder builder(){
        return new Builder();
    }

    public double getRadiusOfInfluence() {
        return radiusOfInfluence;
    }

    public double getElevation() {
        return elevation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataPoint dataPoint = (DataPoint) o;
        // Double.compare treats two NaN elevations as equal, so two points with unset elevation
        // compare equal, which == would not allow; it also separates 0.0 from -0.0.
        return Double.compare(dataPoint.radiusOfInfluence, radiusOfInfluence) == 0 && Double.compare(dataPoint.elevation, elevation) == 0 &&
                coordinate.equals(dataPoint.coordinate);
    }

    @Override
    public int hashCode() {
        // Boxed Double hashing agrees with Double.compare, so NaN elevations hash alike and
        // hashCode stays consistent with equals.
        return Objects.hash(coordinate, radiusOfInfluence, elevation);
    }
}
