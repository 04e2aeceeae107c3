/*
 * Describes a regular grid by origin, signed cell sizes and cell counts, validated by a Builder
 * and then immutable. The constructor derives the far corner (terminus) and an envelope spanning
 * origin to terminus. getIndex uses those bounds to map a point to a row-major cell index, and
 * getEnvelope hands out copies so the stored envelope is never shared. Equality and hashing cover
 * every numeric field; the envelope follows from them.
 */
package hec.metvue.metinterp.spatial;

import hec.metvue.util.geometry.Coordinate;

import java.util.Objects;

public class GridDefinition {
    private final double originX;
    private final double originY;
    private final double terminusX;
    private final double terminusY;
    private final double dx;
    private final double dy;
    private final int nx;
    private final int ny;
    private final Envelope envelope;

    private GridDefinition(Builder builder){
        this.originX = builder.originX;
        this.originY = builder.originY;
        this.dx = builder.dx;
        this.dy = builder.dy;
        this.nx = builder.nx;
        this.ny = builder.ny;

        // The terminus is the origin plus the count times the signed cell size; originY 100, dy
        // -2, ny 10 gives terminusY 80, below the origin.
        terminusX = originX + dx * nx;
        terminusY = originY + dy * ny;

        // Including both corners makes the envelope span the grid whatever the signs of dx and dy.
        envelope = new Envelope();
        envelope.expandToInclude(new Coordinate(originX, originY));
        envelope.expandToInclude(new Coordinate(terminusX, terminusY));
    }

    public static class Builder{
        /**
         * NaN and Integer.MIN_VALUE mark values that were never set, so build can report which one
         * is missing.
         */
        private double originX = Double.NaN;
        private double originY = Double.NaN;
        private double dx = Double.NaN;
        private double dy = Double.NaN;
        private int nx = Integer.MIN_VALUE;
        private int ny = Integer.MIN_VALUE;

        public Builder originX(double originX) {
            this.originX = originX;
            return this;
        }

        public Builder originY(double originY) {
            this.originY = originY;
            return this;
        }

        public Builder dx(double dx) {
            this.dx = dx;
            return this;
        }

        public Builder dy(double dy) {
            this.dy = dy;
            return this;
        }

        public Builder nx(int nx) {
            this.nx = nx;
            return this;
        }

        public Builder ny(int ny) {
            this.ny = ny;
            return this;
        }

        public GridDefinition build(){

            if(Double.isNaN(originX)){
                throw new IllegalArgumentException("Origin X must be provided");
            }

            if(Double.isNaN(originY)){
                throw new IllegalArgumentException("Origin Y must be provided");
            }

            // dx and dy are only checked for NaN; zero passes, which makes the terminus equal the
            // origin on that axis.
            if(Double.isNaN(dx)){
                throw new IllegalArgumentException("Dx must be provided");
            }

            if(Double.isNaN(dy)){
                throw new IllegalArgumentException("Dy must be provided");
            }

            // Requiring a positive count also rejects the Integer.MIN_VALUE marker left by an
            // unset nx or ny.
            if(nx <= 0){
                throw new IllegalArgumentException("Nx invalid");
            }

            if(ny <= 0){
                throw new IllegalArgumentException("Ny invalid");
            }

            return new GridDefinition(this);
        }


    }

    public static Builder builder(){
        return new Builder();
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }


    public int getNx() {
        return nx;
    }

    public int getNy() {
        return ny;
    }

    /**
     * Returns the row-major cell index, or Integer.MIN_VALUE + 1 when the point lies outside the
     * grid. The x bounds test accepts either sign of dx.
     */
    public int getIndex(double x, double y){
        if(x < Math.min(originX, terminusX) || x > Math.max(originX, terminusX)){
            return Integer.MIN_VALUE + 1;
        }
        // With a negative dy the grid runs downward, so a valid y lies between terminusY and
        // originY; for originY 100 and terminusY 80, y 90 passes and y 101 is rejected.
        if(Math.signum(dy) == -1 && (y > originY || y < terminusY)){
            return Integer.MIN_VALUE + 1;
        }
        if(Math.signum(dy) == 1 && (y < originY || y > terminusY)){
            return Integer.MIN_VALUE + 1;
        }

        // Truncation toward zero picks the cell. A point exactly on the terminus gives row ny or
        // col nx, one past the last cell, and is treated as outside the grid.
        final int row = (int) ((y - originY) / dy);
        // After the bounds checks both quotients are non-negative for either sign of the cell
        // size. For originX 0, dx 10, nx 5, x 37 gives col 3. For originY 100, dy -2, y 95 gives
        // (95-100)/-2 = 2.5, so row 2.
        final int col = (int) ((x - originX) / dx);
        if(row >= ny || col >= nx){
            return Integer.MIN_VALUE + 1;
        }
        // Row-major order; row 2, col 3 with nx 5 gives 13. GriddedInterpolationPoints decodes the
        // same layout with % and /.
        return row * nx + col;
    }

    /**
     * Returns a copy so a caller expanding it cannot change this grid's envelope.
     */
    public Envelope getEnvelope(){
        return new Envelope(envelope);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GridDefinition that = (GridDefinition) o;
        return Double.compare(that.originX, originX) == 0 && Double.compare(that.originY, originY) == 0 &&
                Double.compare(that.terminusX, terminusX) == 0 && Double.compare(that.terminusY, terminusY) == 0 &&
                Double.compare(that.dx, dx) == 0 && Double.compare(that.dy, dy) == 0 && nx == that.nx && ny == that.ny;
    }

    public double getTerminusX() {
        return terminusX;
    }

    public double getTerminusY() {
        return terminusY;
    }

    @Override
    public int hashCode() {
        return Objects.hash(originX, originY, terminusX, terminusY, dx, dy, nx, ny);
    }
}
