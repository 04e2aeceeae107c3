package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.metinterp.spatial.Envelope;
import hec.metvue.util.util.DateRange;

/**
 * Provides the values for the adjustment layer
 */
public interface AdjusterDataProvider {

    /**
     * returns the value of the adjuster for this index and date range
     * 
     * @param dates
     *            the date range
     * @param index
     *            the index
     * @return the adjuster value
     * 
     */
    abstract double getAdjusterData(DateRange dates, int index);

    /**
     * returns the index
     * 
     * @param x
     *            the x position in the opposing projection
     * @param y
     *            the y position in the opposing projection
     * 
     * @return the index
     */
    abstract int getIndex(double x, double y);

    /**
     * @return the envelope
     */
    abstract Envelope getEnvelope();

}
