/*
 * Builds a time series of TIN averages: each TIN passed to putTin is reduced to the mean Z of its
 * active points with valid values. That mean is stored with the TIN's image begin and end times.
 * getTimeSeries hands back this one shared container for any name.
 */
package hec.metvue.metcalculator.functions.implementation.consumers.timeseries;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;

import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

public class TinAverageComputer implements TimeSeriesSampler {

    /**
     * The duration check is overridden to do nothing, so values whose durations differ from those
     * already stored can still be added.
     */
    private final RangeValueContainer rangeValueContainer = new RangeValueContainer() {

        @Override
        public void checkDurationAgainstExisting(RangeValue rv) throws IllegalArgumentException {
        }
    };

    @Override
    public void putTin(ITINGrid tin) {
        try {
            rangeValueContainer.add(new RangeValue(
                    computeAverage(tin), tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime()));
        }
        catch (Exception e) {
            // A TIN that fails is logged and skipped, so the series just lacks that time step and
            // later TINs still go in.
            Logger.getLogger(TinAverageComputer.class.getName()).log(Level.SEVERE, e, () -> "Unable to compute basin averages for TIN starting at time: " + tin.getTINMetaData().getImageBegTime());
        }
    }

    private double computeAverage(ITINGrid tin) {
        double retval = 0;
        int numActivePoints = 0;
        for (int i = 0; i < tin.getTinPoints().size(); i++) {
            // A point counts only if it is Active and its Z passes the validity check, so missing
            // values do not drag the mean down.
            if (ITINPoint.POINTSTATUS.Active.equals(tin.getTinPointStatusForPoint(i)) && RMAConst.isValidValue(tin.getTinPointZForPoint(i))) {
                retval += tin.getTinPointZForPoint(i);
                numActivePoints++;
            }
        }
        // With no qualifying points the result is NaN instead of a division by zero.
        if (numActivePoints == 0)
            return Double.NaN;
        return retval / numActivePoints;
    }

    @Override
    public RangeValueContainer getTimeSeries(String timeSeriesName) {
        // The name argument is ignored; all callers share this single container.
        return rangeValueContainer;
    }
}
