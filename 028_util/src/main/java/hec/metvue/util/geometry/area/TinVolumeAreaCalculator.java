package hec.metvue.util.geometry.area;

import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.List;
import java.util.NavigableMap;

/**
 * Implementations compute volume and exceedance areas over the TIN points or triangles, skipping
 * deleted ones.
 */
public interface TinVolumeAreaCalculator<T extends ITINGrid> {
    /**
     * 
     * @param tinGrid grid to compute volume for
     * @return Grid volume in the units given by getVolumeUnits.
     */
    public double getTINVolume(T tinGrid) throws Exception;
    
    /**
     * 
     * @return Text describing the units of the volume returned by getTinVolume
     */
    public String getVolumeUnits();
    
    /**
     * 
     * @param tinGrid grid to compute areas for
     * @param measurements List (in ascending order) of filter values to compute areas for.
     * @return map of the form filterVal=> area for all filter values.
     */
    public NavigableMap<Double,Double> getAreasExceedingMeasurements(T tinGrid, List<Double> measurements) throws Exception;
    
    /**
     * 
     * @param tinGrid grid to compute areas for
     * @param measurement Filtering value to compute areas for.
     * @return area of the grid above the provided filter value
     */
    public double getAreaExceedingMeasurement(T tinGrid, double measurement) throws Exception;

    /**
     *
     * @param tinGrid TIN to create polygon geometry from
     * @param measurement value to filter against for polygon geometry creation
     * @return A GeoreferencedPolygon containing polygon geometry where z>=measurement
     * @throws Exception
     */
    public GeoreferencedPolygon getPolygonExceedingMeasurement(T tinGrid, double measurement) throws Exception ;
}
