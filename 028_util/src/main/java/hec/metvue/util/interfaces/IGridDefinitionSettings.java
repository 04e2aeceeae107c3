/*
 * Settings for an output grid: coordinate system text, origin, cell counts, resolution and
 * extents, plus a modified flag.
 */
package hec.metvue.util.interfaces;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

public interface IGridDefinitionSettings
{
    void setWkt(String wkt);
    void setOutputGridOrigin(Coordinate coord);
    void setNx(int startX);
    void setNy(int startY);
    void setResolution(double cellSize);
    void setOutputExtents(MinMaxBox minMaxBox);
    /**
     * Treats the origin as a number of cells and scales it by the resolution. For example, origin
     * (3,4), resolution 2, nx 10 and ny 5 give min (6,8) and max (26,18). This default ignores any
     * value passed to setOutputExtents.
     */
    default MinMaxBox getOutputExtents()
    {
        IXYPoint min = new XYPoint(getOrigin().getX() * getResolution(), getOrigin().getY() * getResolution());
        IXYPoint max = new XYPoint(min.getX() + (getNx() * getResolution()), min.getY() + (getNy() * getResolution()));
        return new MinMaxBox(min, max);
    }
    boolean isModified();
    void setModified(boolean b);
    double getResolution();
    Coordinate getOrigin();
    ICoordinateConversion getOutputCoordinateConverter();
    int getNx();
    int getNy();
}
