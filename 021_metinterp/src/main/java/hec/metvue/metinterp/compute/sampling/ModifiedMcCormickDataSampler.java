package hec.metvue.metinterp.compute.sampling;

import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.interpolators.Interpolator;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * Adds to the center-of-mass shift a stretch of time on each side of the center, scaled by the
 * ratio of gage to point left or right standard deviations.
 */
public class ModifiedMcCormickDataSampler extends McCormickDataSampler {
    
    private final double[] gageStandardDeviationLeft;
    private final double[] gageStandardDeviationRight;
    
    //Standard deviations interpolated onto point
    private final double[] pointStandardDeviationLeft;
    private final double[] pointStandardDeviationRight;

    /**
     * Constructor
     * @param gageDataContainer - container holding gage data
     * @param interpolator - used to interpolate gage data in interpolation fields
     * @param adjuster - adjusts and normalizes gage data
     */
    public ModifiedMcCormickDataSampler(GageDataContainer gageDataContainer, 
            Interpolator interpolator, Adjuster adjuster) {
        super(gageDataContainer, interpolator, adjuster);
        gageStandardDeviationLeft = new double[getGageDataContainer().getNumberOfPoints()];
        gageStandardDeviationRight = new double[getGageDataContainer().getNumberOfPoints()];
        fillOutGageStandardDeviations();
        // Interpolated only after the gage arrays are filled, so the point values reflect every
        // gage.
        pointStandardDeviationLeft = interpolator.interpolate(gageStandardDeviationLeft);
        pointStandardDeviationRight = interpolator.interpolate(gageStandardDeviationRight);
    }
    
    /**
     * Sets the gage standard deviations from the gage data container
     */
    private void fillOutGageStandardDeviations() {
        for (int i = 0; i < getGageDataContainer().getNumberOfPoints(); i++) {
            getStandardDeviations(i);
        }
    }
    
    /**
     * Gets the standard deviations from the gage data container using the index
     * @param i - index of gage station
     */
    private void getStandardDeviations(int i) {
        gageStandardDeviationLeft[i] =  getGageDataContainer().getLeftStandardDeviation(i);
        gageStandardDeviationRight[i] = getGageDataContainer().getRightStandardDeviation(i);
    }
    
    /**
     * Gets the shifted date time between point and gage based on specific point
     * @param pointIndex - index of point for interpolation
     * @param gageIndex - index of gage station
     * @param range - range of date times
     */
    @Override
    DateRange getShiftedDate(int pointIndex, int gageIndex, DateRange range) {
        // Start and end are stretched one at a time after the plain shift, so the window width can
        // change.
        DateRange shiftedDate = super.getShiftedDate(pointIndex, gageIndex, range);
        return new DateRange(getShiftedDate(pointIndex, gageIndex, shiftedDate.getStartDate()),
            getShiftedDate(pointIndex, gageIndex, shiftedDate.getEndDate()));
    }
      
    /**
     * Gets the shifted date between point and a gage based on specific point
     * @param pointIndex - index of the point for interpolation
     * @param gageIndex - index of the gage station
     * @param date - the date that is being shifted
     * @return date shifted between point and the gage based on the specific point
     */
    private Date getShiftedDate(int pointIndex, int gageIndex, Date date) {
        
        double pointCenterOfMass = getPointCenterOfMass(pointIndex);
        // Distance of the date from the point's center of mass; its sign chooses the left or right
        // spread.
        double difference = date.getTime() - getDatum() - pointCenterOfMass;
        if (difference < 0) {
            // A gage with no positive spread on that side keeps the unscaled distance. The point
            // spread is not checked, so a zero there gives an infinite or NaN result.
            if (gageStandardDeviationLeft[gageIndex] > 0) {
                // Example: 2 h before center with gage spread 4 h and point spread 2 h becomes 4 h
                // before center.
                difference *= gageStandardDeviationLeft[gageIndex] /
                    pointStandardDeviationLeft[pointIndex];
            }
        } else {
            if (gageStandardDeviationRight[gageIndex] > 0) {
                difference *= gageStandardDeviationRight[gageIndex] /
                    pointStandardDeviationRight[pointIndex];
            }
        }
        // Adds the center back in absolute milliseconds and rounds to whole milliseconds.
        return new Date(Math.round(difference + (pointCenterOfMass + getDatum())));
    }
}
