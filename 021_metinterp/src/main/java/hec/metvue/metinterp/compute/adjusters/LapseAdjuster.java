/*
 * Removes and restores an elevation effect using a linear lapse rate: normalize brings gage values
 * to sea level by subtracting elevation times rate, and adjust adds back each interpolation
 * point's elevation times rate. Point elevations are read from the data provider once at
 * construction. When the lapse is computed, prepare must run first over the same date ranges,
 * storing one least-squares slope of value against gage elevation per range; normalize and adjust
 * then pick the slope for their range. Otherwise the rate given to the builder is used for every
 * step.
 */
package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.util.util.DateRange;

import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;

import rma.util.RMAConst;

/**
 * The lapse adjustment dynamically adjusts depending on the data being input.
 * 
 * The lapse rate itself is computed based on the data using linear regression. 
 *
 */
class LapseAdjuster extends Adjuster {

    private final double[] interpolationPointElevations;
    /**
     * Holds the slope for each date range filled by prepare; it is also the lock guarding the
     * switch of the current rate.
     */
    private final NavigableMap<DateRange, Double> datedLapseRate = new TreeMap<>();
    /**
     * Holds the last range whose rate was loaded, so repeated calls for one step skip the lookup.
     */
    private DateRange currentDateRange = null;

    LapseAdjuster(Builder builder) {
        super(builder);
        this.interpolationPointElevations = loadElevationValues();
    }

    @Override
    public void prepare(GageDataContainer gageDataContainer, NavigableSet<DateRange> dateRanges) {
        // Cleared first so ranges from an earlier prepare cannot supply rates.
        this.datedLapseRate.clear();
        for (DateRange dateRange : dateRanges) {
            double[] inputData = new double[gageDataContainer.getNumberOfPoints()];
            for (int i = 0; i < inputData.length; i++) {
                inputData[i] = gageDataContainer.getValueForGageAndDate(i, dateRange);
            }
            this.datedLapseRate.put(dateRange, computeDegPerMeter(inputData));
        }
    }

    private double[] loadElevationValues() {
        double[] retval = new double[getInterpolationPoints().getNumberOfPoints()];
        for (int pointIndex = 0; pointIndex < retval.length; pointIndex++) {
            // Elevations are read with a null date range, which TinAdjusterDataProvider answers
            // from its first identifier.
            retval[pointIndex] = this.data.getAdjusterData(null, this.data.getIndex(
                    getInterpolationPoints().getX(pointIndex), getInterpolationPoints().getY(pointIndex)));
        }
        return retval;
    }

    @Override
    public double[] normalize(double[] inputData, DateRange range) {
        double[] retval = new double[inputData.length];
        if (inputData.length != getDataPoints().getNumberOfPoints()) {
            throw new IllegalArgumentException("Cannot apply lapse rate adjustment for gages." + "Data for "
                    + inputData.length + " gages was passed in," + "but " + getDataPoints().getNumberOfPoints()
                    + " are defined");
        }
        updateLapseRate(range);
        for (int i = 0; i < inputData.length; i++) {
            retval[i] = normalize(i, inputData[i], range);
        }
        return retval;
    }

    /**
     * Computes a least-squares slope over gages with valid values only; for example, elevations 0
     * and 1000 m with values 10 and 4 give means 500 and 7, sums 500000 and -3000, and a slope of
     * -0.006 per meter. A zero spread in elevation that yields an infinite slope becomes NaN.
     */
    private double computeDegPerMeter(double[] inputData) {
        if (inputData.length != getDataPoints().getNumberOfPoints()) {
            return Double.NaN;
        }
        //using linear regression
        int n = 0;
        for (double inputDatum : inputData) {
            if (RMAConst.isValidValue(inputDatum)) {
                n++;
            }
        }
        double sumx = 0, sumy = 0;
        for (int i = 0; i < inputData.length; i++) {
            if (RMAConst.isValidValue(inputData[i])) {
                sumx += getDataPoints().getElevation(i);
                sumy += inputData[i];
            }
        }
        double xAvg = sumx / n;
        double yAvg = sumy / n;
        double xBar = 0;
        double yBar = 0;
        for (int i = 0; i < inputData.length; i++) {
            if (RMAConst.isValidValue(inputData[i])) {
                xBar += (getDataPoints().getElevation(i) - xAvg) * (getDataPoints().getElevation(i) - xAvg);
                yBar += (getDataPoints().getElevation(i) - xAvg) * (inputData[i] - yAvg);
            }
        }
        double slope = yBar / xBar;
        if (Double.isInfinite(slope)) {
            slope = Double.NaN;
        }
        //intercept is: yAvg - slope * xAvg
        return slope;
    }

    @Override
    public double normalize(int pointIndex, double inputData, DateRange range) {
        updateLapseRate(range);
        return convertToSeaLevel(inputData, pointIndex);
    }

    private void updateLapseRate(DateRange range) {
        synchronized (this.datedLapseRate) {
            if (this.isLapseComputed && !range.equals(this.currentDateRange)) {
                this.currentDateRange = new DateRange(range);
                // If prepare did not store this range, get returns null and unboxing it throws
                // NullPointerException.
                this.lapseRate = this.datedLapseRate.get(this.currentDateRange);
            }
        }
    }

    @Override
    public double[] adjust(double[] data, DateRange range) {
        double[] retval = new double[data.length];
        if (data.length != getInterpolationPoints().getNumberOfPoints()) {
            throw new IllegalArgumentException("Cannot apply lapse rate adjustment for gages. " + "Data for "
                    + data.length + " gages was passed in," + "but " + getInterpolationPoints().getNumberOfPoints()
                    + " are defined");
        }
        updateLapseRate(range);
        for (int i = 0; i < data.length; i++) {
            retval[i] = convertToCorrectElevation(data[i], i);
        }
        return retval;
    }

    private double convertToCorrectElevation(double value, int pointIndex) {
        if (!RMAConst.isValidValue(value) || !RMAConst.isValidValue(this.interpolationPointElevations[pointIndex])
                || !RMAConst.isValidValue(this.lapseRate)) {
            // An invalid value, point elevation or rate returns this constant instead of NaN.
            return -3.4028234663852886E38;
        }
        // Continuing the example, a sea-level value of 10 at a point 500 m high becomes 10 + 500 ×
        // -0.006 = 7.
        return value + (this.interpolationPointElevations[pointIndex] * this.lapseRate);
    }

    private double convertToSeaLevel(double value, int gage) {
        if (!RMAConst.isValidValue(value) || !RMAConst.isValidValue(getDataPoints().getElevation(gage))
                || !RMAConst.isValidValue(this.lapseRate)) {
            return -3.4028234663852886E38;
        }
        // With a rate of -0.006, a value of 4 at a 1000 m gage becomes 4 - 1000 × -0.006 = 10.
        return value - (getDataPoints().getElevation(gage) * this.lapseRate);
    }
}
