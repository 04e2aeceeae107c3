package hec.metvue.metinterp.compute.sampling;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.interpolators.Interpolator;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * Moves each gage's sampling window by the gap between the gage's center of mass and the point's
 * interpolated center of mass, so storm timing is aligned before values are combined.
 */
public class McCormickDataSampler extends DataSampler {
    
    private final double[] gageValues;

    //Cache
    private DateRange cachedRange = null;
    /**
     * A negative value marks that no point has been sampled yet.
     */
    private int cachedIndex = -1;
    
    //Record the starting date of the time window
    private final long datum;
    
    //Always in units of time, milliseconds relative to datum date
    private final double[] gageCenterOfMass;
    private final double[] pointCenterOfMass;

    /**
     * Constructor with gage data container, adjusters, and interpolator
     * @param gageDataContainer - container with gage data
     * @param interpolator - used to interpolate gage data for points
     * @param adjuster - adjusts gage values and normalizes
     */
    public McCormickDataSampler(GageDataContainer gageDataContainer, 
            Interpolator interpolator, Adjuster adjuster) {
        super(gageDataContainer, adjuster);
        // Reused for every call; callers get the same array back, so its contents change on the
        // next sample for a different point or range.
        gageValues = new double[getGageDataContainer().getNumberOfPoints()];
        datum = getGageDataContainer().getStartDate().getTime();
        gageCenterOfMass = new double[getGageDataContainer().getNumberOfPoints()];
        fillOutGageCenterOfMass();
        // Must run after fillOutGageCenterOfMass, since the interpolator reads the filled gage
        // offsets.
        pointCenterOfMass = interpolator.interpolate(gageCenterOfMass);
    }
    
    /**
     * Calls getCenterOfMass to fill gage center of mass
     */
    private void fillOutGageCenterOfMass() {
        for (int i = 0; i < getGageDataContainer().getNumberOfPoints(); i++) {
            gageCenterOfMass[i] = getCenterOfMass(i);
        }
    }
    
    /**
     * Gets the difference between the gages datum and its time of center of mass
     * @param i - index of gage in gage data container
     */
    private double getCenterOfMass(int i) {
        // Offset in milliseconds from the container start date, e.g. a center at start plus 3
        // hours gives 10800000.
        return getGageDataContainer().getCenterOfMass(i).getTime() - datum;
    }
    
    /**
     * finds the values of gage stations for a particular point and range
     * @param pointIndex - index of the point being interpolated for
     * @param range - time range of data for point
     * @return - double array of gage values for point and range
     */
    @Override
    public double[] sampleDataForPointAndDate(int pointIndex, DateRange range) {
        // Recomputes only when the point or the range differs from the last call; repeated calls
        // with both unchanged return the cached array.
        if (cachedRange == null || !cachedRange.equals(range) || 
                cachedIndex < 0 || cachedIndex != pointIndex) {
            populateValues(pointIndex, range);
            cachedRange = range;
            cachedIndex = pointIndex;
        }
        
        return gageValues;
    }
    
    /**
     * Populates the gage values
     * @param pointIndex - index of point for interpolation
     * @param range - range of date times
     */
    private void populateValues(int pointIndex, DateRange range) {
        
        for (int gageIndex = 0; gageIndex < gageCenterOfMass.length; gageIndex++) {
            DateRange shiftedDateRange = getShiftedDate(pointIndex, gageIndex, range);
            gageValues[gageIndex] = getGageDataContainer().getValueForGageAndDate
                (gageIndex, shiftedDateRange);
        }
    }
    
    /**
     * gets the point center of mass of the point with the specified index
     * @param pointIndex - index of point
     */
    double getPointCenterOfMass(int pointIndex) {
        return pointCenterOfMass[pointIndex];
    }
    
    /**
     * Computes the new center of the gage's date to the point's center of mass before sampling
     * @param pointIndex - Index of the interpolation point
     * @param gageIndex - Index of the gage
     * @param range - Range of the given point/interval
     */
    DateRange getShiftedDate(int pointIndex, int gageIndex, DateRange range) {
        // Positive when the gage peaks later than the point, so the window moves later for that
        // gage. Example: gage at 5 h, point at 3 h gives a 2 h shift forward.
        double gageValueOffset = gageCenterOfMass[gageIndex] - pointCenterOfMass[pointIndex]; 
        return new DateRange(new Date(range.getStartDate().getTime() +
                Math.round(gageValueOffset)),
                new Date(range.getEndDate().getTime() +
                Math.round(gageValueOffset)));
    }
    
    /**
     * gets the start date of the gage data in milliseconds
     */
    long getDatum() {
        return datum;
    }
    
}
