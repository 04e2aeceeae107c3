/*
 * Finds the area of one rectangular grid cell centred on a point, measured in the computation
 * coordinate system. computeArea moves the point into grid coordinates and places four corners
 * half an increment away on each side. It sends each corner through lat/lon into computation
 * coordinates and accumulates the closed ring into a polygon, whose area it returns. Corner
 * points, ring list and accumulator are reused between calls, so computeArea is synchronized to
 * keep concurrent calls from overwriting each other's corners.
 */
package hec.metvue.util.geometry.area;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryAccumulationData;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the area of a grid cell centered on a point, in the computation coordinate system.
 */
public class GridCellAreaComputer {

    private final IXYPoint xyll = new XYPoint(), xyur = new XYPoint(), xyul = new XYPoint(), xylr = new XYPoint();
    private IXYPoint centerpoint = new XYPoint();
    private final ILatLonPoint llp = new LatLonPoint();
    private final List<IXYPoint> poly = new ArrayList<>(5);
    private final PolygonGeometryAccumulationData pgad;
    private final ICoordinateConversion _computationCC;
    private final ICoordinateConversion _gridCC;

    public GridCellAreaComputer(ICoordinateConversion computationCC, ICoordinateConversion gridCC) {
        this._computationCC = computationCC;
        this.pgad = new PolygonGeometryAccumulationData(computationCC);
        this._gridCC = gridCC;
        // The ring holds the corner objects themselves, closed by repeating the lower-left one, so
        // moving a corner in computeArea reshapes the ring without rebuilding it.
        poly.add(xyll);
        poly.add(xyul);
        poly.add(xyur);
        poly.add(xylr);
        poly.add(xyll);
    }

    public synchronized double computeArea(ILatLonPoint pnt, double xIncrement, double yIncrement) {

        pgad.reset();
        centerpoint = pnt.getXY(_gridCC, centerpoint);
        // For example, a centre of (100, 200) with increments 10 and 20 gives a lower-left corner
        // of (95, 190) and an upper-right corner of (105, 210).
        xyll.setXY(centerpoint.getX() - xIncrement / 2d, centerpoint.getY() - yIncrement / 2d);
        xyur.setXY(centerpoint.getX() + xIncrement / 2d, centerpoint.getY() + yIncrement / 2d);
        xyul.setXY(centerpoint.getX() - xIncrement / 2d, centerpoint.getY() + yIncrement / 2d);
        xylr.setXY(centerpoint.getX() + xIncrement / 2d, centerpoint.getY() - yIncrement / 2d);

        // re-project the cell corners from the grid system into the computation system
        xyll.getLatLon(_gridCC, llp).getXY(_computationCC, xyll);
        xyur.getLatLon(_gridCC, llp).getXY(_computationCC, xyur);
        xyul.getLatLon(_gridCC, llp).getXY(_computationCC, xyul);
        xylr.getLatLon(_gridCC, llp).getXY(_computationCC, xylr);
        
        pgad.addNewSegmentXY(poly);
        PolygonGeometryData result = pgad.getResultOfAccumulation(true, false);
        return result.getArea();
    }
}
