package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.metinterp.spatial.Envelope;
import hec.metvue.metinterp.spatial.InterpolationPoints;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.util.DateRange;

import java.util.NavigableSet;

/**
 * The adjuster is used to compensate for elevation (lapse) or other gridded features between gages and the points being
 * interpolated to.It also provides a facility to compensate the assumption that all gages are at sea level.
 * <p>
 * The adjuster generally should apply to one time step. Either call {@link #normalize} or {@link #adjust} for all the
 * gages or interpolation points respectively for a single time step.If preprocessing is done,{@link #prepare} must be
 * called to perform these computations.It is suggested that preparation be done in a thread other than the EDT.
 */
public abstract class Adjuster {
    private final DataPoints dataPoints;
    private final InterpolationPoints interpolationPoints;
    /** the data provider */
    protected final AdjusterDataProvider data;
    /** the current lapse rate */
    protected double lapseRate;
    /** true if lapse rate is derived */
    protected final boolean isLapseComputed;

    /**
     * Every adjuster is created through the builder, which runs the error checks before the
     * concrete adjuster is constructed, so the fields set here can be assumed present for lapse
     * and bias.
     */
    Adjuster(Builder builder) {
        this.dataPoints = builder.dataPoints;
        this.interpolationPoints = builder.interpolationPoints;
        this.data = builder.data;
        this.lapseRate = builder.lapseRate;
        this.isLapseComputed = builder.isLapseComputed;
    }

    /**
     * prepares the adjuster to run. This should be done in a thread other than the EDT.
     * 
     * @param gageDataContainer
     *            the raw (not adjusted) data for lapse computation
     * @param dateRanges
     *            the date ranges for which the adjuster will be run
     */
    public void prepare(GageDataContainer gageDataContainer, NavigableSet<DateRange> dateRanges) {
    }

    /**
     * Builder for the adjuster. The {@link AdjustmentMethod#NONE none} method skips all error checks.
     */
    public static class Builder {
        private DataPoints dataPoints;
        private InterpolationPoints interpolationPoints;
        private AdjustmentMethod method = AdjustmentMethod.NONE;
        private AdjusterDataProvider data;
        /**
         * NaN marks "no lapse rate given"; the error checks accept NaN only when the lapse rate is
         * computed from data.
         */
        private double lapseRate = Double.NaN;
        private boolean isLapseComputed = false;

        /**
         * sets the gage data points provider
         * 
         * @param dataPoints
         *            the dataPoints
         * @return this
         */
        public Builder setDataPoints(DataPoints dataPoints) {
            this.dataPoints = dataPoints;
            return this;
        }

        /**
         * sets the interpolation points provider
         * 
         * @param interpolationPoints
         *            the interpolationPoints
         * @return this
         */
        public Builder setInterpolationPoints(InterpolationPoints interpolationPoints) {
            this.interpolationPoints = interpolationPoints;
            return this;
        }

        /**
         * sets the data for the adjustment layer
         * 
         * @param data
         *            the data
         * @return this
         */
        public Builder setData(AdjusterDataProvider data) {
            this.data = data;
            return this;
        }

        /**
         * sets whether or not the lapse is computed
         * 
         * @param lapseComputed
         *            the lapseComputed
         * @return this
         */
        public Builder setLapseComputed(boolean lapseComputed) {
            this.isLapseComputed = lapseComputed;
            return this;
        }

        /**
         * sets the adjustment method
         * 
         * @param method
         *            the method
         * @return this
         */
        public Builder setMethod(AdjustmentMethod method) {
            this.method = method;
            return this;
        }

        /**
         * sets the lapse rate
         * 
         * @param lapseRate
         *            the lapse rate
         * @return this
         */
        public Builder setLapseRate(double lapseRate) {
            this.lapseRate = lapseRate;
            return this;
        }

        /**
         * builds the adjuster
         * 
         * @return the adjuster
         */
        public Adjuster build() {
            // The none method returns before any check runs, so null data, gage points or
            // interpolation points are accepted for it.
            if (this.method.equals(AdjustmentMethod.NONE)) {
                return new NoneAdjuster(this);
            }
            // Any method other than none, bias or lapse is rejected before the checks, so adding
            // an enum value needs a branch here as well.
            if (!this.method.equals(AdjustmentMethod.BIAS) && !this.method.equals(AdjustmentMethod.LAPSE)) {
                throw new IllegalStateException("Only None, Bias, and Lapse adjuster supported currently");
            }
            // The checks run before construction because the bias and lapse constructors call the
            // data provider for every point at once.
            performAdjusterErrorChecks();
            if (this.method.equals(AdjustmentMethod.LAPSE)) {
                return new LapseAdjuster(this);
            }
            return new BiasAdjuster(this);
        }

        private void performAdjusterErrorChecks() {
            if (this.data == null) {
                throw new IllegalStateException("Data must be provided");
            }
            if (this.dataPoints == null) {
                throw new IllegalStateException("Gage points must be provided");
            }
            // The interpolation points are not null-checked, so a missing set fails here with a
            // NullPointerException rather than an IllegalStateException.
            Envelope adjusterDataEnvelope = this.data.getEnvelope();
            // The whole output extent must lie inside the adjustment data, so every interpolation
            // point maps to a location within the grid.
            if (!adjusterDataEnvelope.contains(this.interpolationPoints.getEnvelope())) {
                throw new IllegalStateException("Adjustment grid definition does not cover output extents");
            }
            // A lapse adjuster needs either a fixed rate or a computed one; with neither,
            // normalize and adjust would only produce the invalid marker.
            if (this.method.equals(AdjustmentMethod.LAPSE) && Double.isNaN(this.lapseRate) && !this.isLapseComputed) {
                throw new IllegalStateException("Lapse rate must be provided");
            }
            // Gage elevations are multiplied by the lapse rate, so one missing elevation would
            // leave that gage without a sea-level value.
            for (int i = 0; i < this.dataPoints.getNumberOfPoints(); i++) {
                if (this.method.equals(AdjustmentMethod.LAPSE) && Double.isNaN(this.dataPoints.getElevation(i))) {
                    throw new IllegalStateException("All gages need elevation data when using lapse rate adjustment");
                }
            }
            // Bias normalizes gages by the grid value at the gage location, so every gage, not
            // just the output extent, must lie inside the grid.
            if (this.method.equals(AdjustmentMethod.BIAS)) {
                for (int index = 0; index < this.dataPoints.getNumberOfPoints(); index++) {
                    Coordinate coordinate = new Coordinate(this.dataPoints.getX(index), this.dataPoints.getY(index));
                    if (!adjusterDataEnvelope.contains(coordinate)) {
                        throw new IllegalStateException("Bias grid does not contain gage location: " + coordinate);
                    }
                }
            }
        }

    }

    /**
     * gets a new Builder instance
     * 
     * @return the new builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * normalizes the data
     * 
     * @param data
     *            the raw data
     * @param range
     *            the data date range
     * 
     * @return the normalized data
     */
    public abstract double[] normalize(double[] data, DateRange range);

    /**
     * normalizes the data
     * 
     * @param gageIndex
     *            the gage index
     * @param data
     *            the raw data
     * @param range
     *            the data date range
     * 
     * @return the normalized data
     */
    public abstract double normalize(int gageIndex, double data, DateRange range);

    /**
     * adjusts the data
     * 
     * @param data
     *            the data to adjust
     * @param range
     *            the data date range
     * 
     * @return the adjusted data
     */
    public abstract double[] adjust(double[] data, DateRange range);

    /**
     * @return the interpolation points
     */
    public InterpolationPoints getInterpolationPoints() {
        return this.interpolationPoints;
    }

    /**
     * @return the data points
     */
    public DataPoints getDataPoints() {
        return this.dataPoints;
    }

}
