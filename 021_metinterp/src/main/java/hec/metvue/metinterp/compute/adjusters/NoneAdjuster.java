/*
 * Passes values through unchanged for every call, ignoring the date range; the array forms return
 * copies, so a caller may change the result without changing its input.
 */
package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.util.util.DateRange;

/**
 * This adjuster does nothing to the input data
 */
class NoneAdjuster extends Adjuster {

    NoneAdjuster(Builder builder) {
        super(builder);
    }

    @Override
    public double[] normalize(double[] inputData, DateRange range) {
        double[] retval = new double[inputData.length];
        // Copies rather than returning the argument, keeping input and output separate.
        System.arraycopy(inputData, 0, retval, 0, retval.length);
        return retval;
    }

    @Override
    public double normalize(int pointIndex, double inputData, DateRange range) {
        return inputData;
    }

    @Override
    public double[] adjust(double[] data, DateRange range) {
        double[] retval = new double[data.length];
        System.arraycopy(data, 0, retval, 0, retval.length);
        return retval;
    }

}
