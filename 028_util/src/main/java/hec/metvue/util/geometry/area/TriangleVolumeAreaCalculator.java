package hec.metvue.util.geometry.area;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TinInternalGeometry;
import hec.metvue.util.primitives.Triangle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Calculates the volume of a TIN assuming all points in the TIN are joined by straight line segments.
 *
 */
public class TriangleVolumeAreaCalculator extends TinVolumeAreaCalculatorBase<ITINGrid> {

    private final ICoordinateConversion _computationCC;
    private final ConvertedPointCache _pointCache;


    public TriangleVolumeAreaCalculator(ICoordinateConversion cc) {
        super(cc);
        this._computationCC = cc;
        this._pointCache = new ConvertedPointCache(cc);
    }

    @Override
    public NavigableMap<Double, Double> getAreasExceedingMeasurements(ITINGrid tinGrid, List<Double> measurements) throws Exception {
  
        // Holds triangle indexes, not triangles; sized for about 1.5 times the triangle count.
        Set<Integer> triangles = new HashSet<>(tinGrid.getTriangles().size() * 3 / 2);
        NavigableMap<Double, Double> measurementAreas = new TreeMap<>();

        // Filled by computeAreaExceedingDepth with triangles whose area above the current
        // threshold is zero or NaN.
        List<Integer> toRemove = new ArrayList<>();

        double mLast = Double.NaN;

        // for efficiencies' sake, build a list of valid triangles to start with 
        List<Triangle> tinTri = tinGrid.getTriangles();
        for( int i=0; i<tinTri.size(); i++ ) {
            Triangle t = tinTri.get(i);

            // deleted ie invalid triangles should be excluded up front
            if (((ITINPoint) t.getVertex(0, tinGrid)).isDeleted()
                    || ((ITINPoint) t.getVertex(1, tinGrid)).isDeleted()
                    || ((ITINPoint) t.getVertex(2, tinGrid)).isDeleted()) {
                continue;
            }

            triangles.add(i);
        }

        // figure out the area of the portion of TIN that exceeds each requested z value.
        for (double m : measurements) {
            // Ascending order is required because triangles dropped at one threshold are never
            // checked at higher ones.
            if (!Double.isNaN(mLast) && m < mLast) {
                throw new Exception("For efficiency purposes measurements must be ascending");
            }
            mLast = m;

            // triangles that did not exceed the previous threshold get purged from the
            // set of triangles to check, since they cannot exceed a higher one either.
            for (Integer tIdx : toRemove) {
                triangles.remove(tIdx);
            }
            toRemove.clear();

            
            // Each threshold's area is computed independently; for thresholds 1 and 3 a triangle
            // with area 0 above 1 is not evaluated at 3.
            double areaTot =  computeAreaExceedingDepth(triangles, tinGrid, m, toRemove);
            measurementAreas.put(m, areaTot);
        }
        return measurementAreas;
    }

    @Override
    public double getAreaExceedingMeasurement(ITINGrid tinGrid, double depth) {

 
        Set<Integer> triangleIndexes = new HashSet<>();

        // for efficiencies' sake, build a list of valid triangles to start with 
        List<Triangle> tinTri = tinGrid.getTriangles();
        for( int i=0; i<tinTri.size(); i++ ) {
            Triangle t = tinTri.get(i);

            // deleted ie invalid triangles should be excluded up front
            if (((ITINPoint) t.getVertex(0, tinGrid)).isDeleted() || ((ITINPoint) t.getVertex(1, tinGrid)).isDeleted() ||
                    ((ITINPoint) t.getVertex(2, tinGrid)).isDeleted() ) {
                continue;
            }

            triangleIndexes.add(i);
        }
        // A throwaway list is passed because a single threshold has no later pass to prune.
        return computeAreaExceedingDepth(triangleIndexes, tinGrid, depth, new ArrayList<>());
    }

    private double computeAreaExceedingDepth(Set<Integer> triangles,ITINGrid tinGrid, double depth, List<Integer> toRemove) {

        double areaTot = 0;
        for (Integer tIdx : triangles) {
            double area = tinGrid.getTriangleAreaExceedingZ(tIdx, depth, _pointCache);
            // NaN results are treated as no area rather than added, which would make the total
            // NaN.
            if (Double.isNaN(area) || area <= 0) {
                toRemove.add(tIdx);
            } else {
                areaTot += area;
            }
        }
        return areaTot;
    }

    @Override
    public double getTINVolume(ITINGrid tinGrid) throws Exception {
        
        double volume = 0;
        // Passed back into getTriangleGeometry on each iteration, starting from null on the first.
        TinInternalGeometry triangleGeometry = null;
        for( Triangle t : tinGrid.getTriangles() ) {

            // deleted ie invalid triangles should be excluded up front
            if( ((ITINPoint)t.getVertex(0,tinGrid)).isDeleted() ||
                ((ITINPoint)t.getVertex(1,tinGrid)).isDeleted() ||
                ((ITINPoint)t.getVertex(2,tinGrid)).isDeleted() ) {
                continue;
            }

            triangleGeometry = t.getTriangleGeometry(tinGrid, _computationCC, triangleGeometry, _pointCache);
            double area = triangleGeometry.getArea();
            double depth = triangleGeometry.getAvgZ();
            // Triangles with undefined area or average z are left out of the volume.
            if (Double.isNaN(area) || Double.isNaN(depth)) {
                continue;
            }
            // Prism volume: horizontal area times the mean vertex z, each converted to the output
            // unit system.
            volume += getAreaInUnitSystem(area) * getDepthInUnitSystem(depth, tinGrid.getGridZUnits());
        }
        return volume;
    }

    @Override
    public GeoreferencedPolygon getPolygonExceedingMeasurement(ITINGrid tinGrid, double measurement) throws Exception {
          throw new UnsupportedOperationException("Not supported yet.");
    }

}
