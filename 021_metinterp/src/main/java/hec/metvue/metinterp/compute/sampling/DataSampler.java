package hec.metvue.metinterp.compute.sampling;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.util.util.DateRange;

/**
 * Base for strategies that pick, for one interpolation point and time window, the gage values fed
 * to the interpolator. Each subclass decides how the window is moved per gage.
 */
public abstract class DataSampler {
    
    private final GageDataContainer gageDataContainer;

    /**
     * Constructor with gage data container and adjuster
     * @param gageDataContainer - container holding gage data
     * @param adjuster - used to adjust gage values and normalize results
     */
    DataSampler(GageDataContainer gageDataContainer, Adjuster adjuster) {
        // Works on a copy so normalizing Z values here leaves the caller's container untouched.
        this.gageDataContainer = new GageDataContainer(gageDataContainer);
        this.gageDataContainer.normalizeZValues(adjuster);
        
    }
        
    /**
     * Sample the data for the specified point index and date
     * @param pointIndex - points index used to determine area for averaging data
     * @param range - time of data that is being calculated for
     * @return - double array of gage values to be used in MetInterp for interpolatation
     */
    public abstract double[] sampleDataForPointAndDate(int pointIndex, DateRange range);
    
    /**
     * Return a reference to the container object
     */
    GageDataContainer getGageDataContainer() { return gageDataContainer; }
}
