/*
 * Wraps an array of DataPoint and gives index-based access to each point's x, y, elevation and
 * radius, rejecting any array that holds a null.
 */
package hec.metvue.metinterp.spatial;

import hec.metvue.metinterp.MetInterpLogger;

import java.util.logging.Level;

public class DataPoints {
    private final DataPoint[] dataPointArray;

    public DataPoints(DataPoint[] dataPoints) {

        // Every element is checked before the field is assigned, so no instance exists with a null
        // element; a null array itself fails in this loop with NullPointerException.
        for(DataPoint dataPoint : dataPoints){
            if(dataPoint == null) {
                MetInterpLogger.log(DataPoints.class.getName(), Level.SEVERE, "Invalid data point specified.");
                throw new IllegalArgumentException("Invalid data point specified.");
            }
        }

        // The caller's array is kept by reference, not copied.
        this.dataPointArray = dataPoints;
    }

    public DataPoints() {
        this.dataPointArray = new DataPoint[0];
    }


    public int getNumberOfPoints() {
        return dataPointArray.length;
    }

    /**
     * The index is not range-checked; an out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    public double getX(int pointIndex) {
        return dataPointArray[pointIndex].getX();
    }

    public double getY(int pointIndex) {
        return dataPointArray[pointIndex].getY();
    }

    public double getElevation(int pointIndex){
        return dataPointArray[pointIndex].getElevation();
    }

    public double getRadiusOfInfluence(int pointIndex){
        return dataPointArray[pointIndex].getRadiusOfInfluence();
    }
}
