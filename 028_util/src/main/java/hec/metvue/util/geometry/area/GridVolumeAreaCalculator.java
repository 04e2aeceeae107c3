/*
 * Treats each undeleted grid point as a full rectangular cell at the point's value, giving volume
 * and exceedance-area totals. Each method loops over point indices, skips deleted points and takes
 * cell areas from a shared GridCellAreaCache, so repeated calls on an unchanged grid reuse those
 * areas. For volume, the base class converts area and depth to acres and feet, or to square meters
 * and meters, before they are multiplied.
 */
package hec.metvue.util.geometry.area;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Calculates the volume of a grid, where the depth is applied to the entire grid cell.
 *
 */
public class GridVolumeAreaCalculator extends TinVolumeAreaCalculatorBase<ITRNGrid> {

    private final GridCellAreaCache _areaCache;

    public GridVolumeAreaCalculator(ICoordinateConversion cc) {
        super(cc);
        _areaCache = new GridCellAreaCache(cc);
    }

    @Override
    public double getTINVolume(ITRNGrid tinGrid) throws Exception {
        double volume = 0;
        for (int i = 0; i < tinGrid.getTinPoints().size(); i++) {
            if (tinGrid.isPointDeleted(i)) {
                continue;
            }
            double area = getAreaInUnitSystem(_areaCache.getAreaForPoint(i, tinGrid));
            double depth = getDepthInUnitSystem(tinGrid.getTinPointZForPoint(i), tinGrid.getGridZUnits() );
            // Each cell adds area times depth; for example, 2 acres at 1.5 ft adds 3 ac-ft.
            volume += area * depth;
        }
        return volume;
    }

    @Override
    public NavigableMap<Double,Double> getAreasExceedingMeasurements(ITRNGrid tinGrid, List<Double> measurements) throws Exception {
        TreeMap<Double,Double> measurementAreas = initializedResultsMap(measurements);

        for (int i = 0; i < tinGrid.getTinPoints().size(); i++) {
            if (tinGrid.isPointDeleted(i)) {
                continue;
            }
            // The inclusive headMap up to the point's z holds every threshold the value meets or
            // exceeds. A z of 5 with thresholds 2, 5 and 8 adds the cell area to 2 and 5 but not
            // to 8. Unlike the volume path, these areas are summed as the cache returns them, with
            // no unit conversion.
            for (Map.Entry<Double,Double> entry : measurementAreas.headMap(tinGrid.getTinPointZForPoint(i), true).entrySet()) {
                entry.setValue(entry.getValue() + _areaCache.getAreaForPoint(i, tinGrid));
            }
        }
        return measurementAreas;          
    }

    @Override
    public double getAreaExceedingMeasurement(ITRNGrid tinGrid, double measurement) throws Exception {
        double retval = 0;
        for (int i = 0; i < tinGrid.getTinPoints().size(); i++) {
            // don't rely on getTinPointZForPoint to return NaN for deleted points.
            if (tinGrid.isPointDeleted(i) || !(tinGrid.getTinPointZForPoint(i) >= measurement)) {
                continue;
            } 
            retval += _areaCache.getAreaForPoint(i, tinGrid);
        }
        return retval;          
    }

    private TreeMap<Double,Double> initializedResultsMap(List<Double> measurements) throws Exception {
        double mLast = Double.NaN;
        TreeMap<Double,Double> measurementAreas = new TreeMap<>();
        for (double m : measurements) {
            if (!Double.isNaN(mLast) && m < mLast) {
                throw new Exception("For efficiency purposes measurements must be ascending");
            }
            measurementAreas.put(m, 0.0);
        }
        return measurementAreas;
    }

    @Override
    public GeoreferencedPolygon getPolygonExceedingMeasurement(ITRNGrid tinGrid, double measurement) throws Exception {
       throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
