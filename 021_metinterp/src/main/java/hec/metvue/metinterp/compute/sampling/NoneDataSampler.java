package hec.metvue.metinterp.compute.sampling;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.util.util.DateRange;

/**
 * Samples every gage over the same date range, regardless of the point.
 */
public class NoneDataSampler extends DataSampler {

    /**
     * Same array is returned on every call and overwritten when the range changes.
     */
    private final double[] gageValues;
    private DateRange cachedRange = null;

    /**
     * Constructor
     * @param gageDataContainer - container holding gage data
     * @param adjuster - adjusts and normalizes gage data
     */
    public NoneDataSampler(GageDataContainer gageDataContainer, Adjuster adjuster) {
        super(gageDataContainer, adjuster);
        gageValues = new double[gageDataContainer.getNumberOfPoints()];
    }

    /**
     * Gets sampled data for a point and its time range
     * @param pointIndex - index of point
     * @param range - range of time for point
     * @return - double array of gage values for point and date range
     */
    @Override
    public double[] sampleDataForPointAndDate(int pointIndex, DateRange range) {
        // Point index is ignored, so only a change of range triggers a fresh read of all gages.
        if (cachedRange == null || !cachedRange.equals(range)) {
            for (int i = 0; i < getGageDataContainer().getNumberOfPoints(); i++) {
                gageValues[i] = getGageDataContainer().getValueForGageAndDate(i, range); 
            }
            cachedRange = range;
        }
        return gageValues;
    }
    
}
