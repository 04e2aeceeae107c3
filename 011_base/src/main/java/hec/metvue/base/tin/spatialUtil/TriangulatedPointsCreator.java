/*
 * Turns the active points of a TIN grid into a TriangulatedPoints set, one point per active point
 * at its longitude and latitude, optionally converting Z values to new units.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.spatial.triangulated.TinPoint;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;

import java.util.ArrayList;
import java.util.List;

public class TriangulatedPointsCreator {

    private TriangulatedPointsCreator(){}
    
   
    /**
     * Points with any status other than Active are left out. When newUnits is null, Z values keep
     * the grid's own units; otherwise they are converted from the grid's Z units.
     */
    public static TriangulatedPoints getTriangulatedPoints(String newUnits, ITINGrid nextGrid) {
        List<TinPoint> pointList = new ArrayList<>();
        for (ITINPoint point : nextGrid.getTinPoints()) {
            if (ITINPoint.POINTSTATUS.Active.equals(point.getPointStatus())) {
                TinPoint p = new TinPoint(point.getLon(), point.getLat());
                double zValue = point.getZ();
                if (newUnits != null) {
                    zValue = Units.convertUnits(zValue, nextGrid.getGridZUnits(), newUnits);
                }
                p.setZ(zValue);
                pointList.add(p);
            }
        }
        
        return new TriangulatedPoints(pointList);
    }
}
