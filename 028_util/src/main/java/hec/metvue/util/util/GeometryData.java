package hec.metvue.util.util;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

/**
 * Basic geometric container class holding an area, a weighted z value
 * and a centroid.
 * 
 */
public class GeometryData {
    private double _area;
    private double _weightedZ;
    private IXYPoint _centroid;
    
    /**
     * Default constructor for an empty geometryData object.  All values
     * are set to NaN.
     */
    public GeometryData (){
        reset();
    }
    
    /**
     * Copy constructor.
     *
     * @param data object to be copied.
     */
    public GeometryData(GeometryData data){
        _area = data._area;
        _weightedZ = data._weightedZ;
        _centroid = new XYPoint(data.getCentroid().getX(), data._centroid.getY());
    }
    
    /**
     * Explicit value constructor for a GeometryData instance.
     * 
     * @param cx the x coordinate of the centroid
     * @param cy the y coordinate of the centroid
     * @param weightedZ the assigned z value
     * @param area the calculated area
     */
    public GeometryData(double cx, double cy, double weightedZ, double area){
        _centroid = new XYPoint(cx, cy);
        _weightedZ = weightedZ;
        _area = area;
    }
    
    /**
     * Reset the GeometryData so that it behaves like a fresh copy.
     */
    public final void reset(){
        // A new point is made rather than the old one mutated, so a centroid returned earlier by
        // getCentroid keeps its values.
        _centroid = new XYPoint(Double.NaN, Double.NaN);
        _weightedZ = Double.NaN;
        _area = Double.NaN;
    }
    
    /**
     * @return the _area
     */
    public double getArea() {
        return _area;
    }

    /**
     * @param area the _area to set
     */
    public void setArea(double area) {
        this._area = area;
    }

    /**
     * @return the _weightedZ
     */
    public double getWeightedZ() {
        return _weightedZ;
    }

    /**
     * @param weightedZ the _weightedZ to set
     */
    public void setWeightedZ(double weightedZ) {
        this._weightedZ = weightedZ;
    }

    /**
     * @return the _centroid
     */
    public IXYPoint getCentroid() {
        // The returned point is the live field; changes to it change this object.
        return _centroid;
    }

    /**
     * @param cx the x coordinate of the centroid
     * @param cy the y coordinate of the centroid
     */
    public void setCentroid(double cx, double cy) {
        this._centroid.setX(cx);
        this._centroid.setY(cy);
    }
}
