/*
 * Scales gage values by a gridded ratio field: normalize divides each gage value by the grid value
 * at that gage's cell, and adjust multiplies each interpolated point's value by the grid value at
 * its cell. Grid indices for gages and interpolation points are looked up once at construction and
 * reused for every time step. A gage value of 10 on a cell holding 2 normalizes to 5; interpolated
 * to a point whose cell holds 4, it adjusts to 20.
 */
package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.util.util.DateRange;

import rma.util.RMAConst;

/**
 * Performs bias on the grid. That is for a given value normalized to the adjuster data, the adjustment is done via a
 * ratio.
 */
class BiasAdjuster extends Adjuster {

    /**
     * Field initializers run after super(builder) returns, so the data points and data provider
     * are already set when these lookups run.
     */
    private final int[] gageBiasGridIndices = loadGageIndices();
    private final int[] interpolationPointBiasGridIndices = loadInterpolationPointIndices();

    BiasAdjuster(Builder builder) {
        super(builder);
    }

    /**
     * Index i holds the data provider's index for gage i, in the same order that normalize uses.
     */
    private int[] loadGageIndices() {
        int[] retval = new int[getDataPoints().getNumberOfPoints()];
        for (int pointIndex = 0; pointIndex < getDataPoints().getNumberOfPoints(); pointIndex++) {
            retval[pointIndex] = this.data.getIndex(getDataPoints().getX(pointIndex), getDataPoints().getY(pointIndex));
        }
        return retval;
    }

    private int[] loadInterpolationPointIndices() {
        int[] retval = new int[getInterpolationPoints().getNumberOfPoints()];
        for (int pointIndex = 0; pointIndex < getInterpolationPoints().getNumberOfPoints(); pointIndex++) {
            retval[pointIndex] = this.data.getIndex(getInterpolationPoints().getX(pointIndex),
                    getInterpolationPoints().getY(pointIndex));
        }
        return retval;
    }

    @Override
    public double[] normalize(double[] inputData, DateRange dateRange) {
        double[] retval = new double[inputData.length];
        // Gage values must line up one-to-one with the defined gages, since position i selects
        // gage i's grid index.
        if (inputData.length != getDataPoints().getNumberOfPoints()) {
            throw new IllegalArgumentException("Cannot apply bias adjustment for gages." + "Data for "
                    + inputData.length + " gages was passed in," + "but " + getDataPoints().getNumberOfPoints()
                    + " are defined");
        }
        for (int i = 0; i < inputData.length; i++) {
            retval[i] = normalize(i, inputData[i], dateRange);
        }
        return retval;
    }

    @Override
    public double normalize(int pointIndex, double dataValue, DateRange dateRange) {
        final double adjusterValue = this.data.getAdjusterData(dateRange, this.gageBiasGridIndices[pointIndex]);
        final double retval;
        // An invalid gage value or grid value yields NaN instead of a ratio.
        if (RMAConst.isValidValue(dataValue) && RMAConst.isValidValue(adjusterValue)) {
            retval = dataValue / adjusterValue;
        } else {
            retval = Double.NaN;
        }
        return retval;
    }

    @Override
    public double[] adjust(double[] data, DateRange range) {
        double[] retval = new double[data.length];
        if (data.length != getInterpolationPoints().getNumberOfPoints()) {
            throw new IllegalArgumentException("Cannot apply bias adjustment for points." + "Data for " + data.length
                    + " interpolation points was passed in," + "but " + getInterpolationPoints().getNumberOfPoints()
                    + " points are defined");
        }
        for (int i = 0; i < data.length; i++) {
            final double dataValue = data[i];
            // The grid value is read for the same date range as the data, so a provider that
            // varies by date supplies the matching field.
            final double adjusterValue = this.data.getAdjusterData(range, this.interpolationPointBiasGridIndices[i]);
            if (RMAConst.isValidValue(dataValue) && RMAConst.isValidValue(adjusterValue)) {
                retval[i] = dataValue * adjusterValue;
            } else {
                retval[i] = Double.NaN;
            }
        }
        return retval;
    }
}
