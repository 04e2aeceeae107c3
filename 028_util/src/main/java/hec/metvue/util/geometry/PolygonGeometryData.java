package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.util.GeometryData;

/**
 * Contains raw geometry data for a polygon (see GeometryData) and adds an average-Z-value field
 *
 *
 */
public class PolygonGeometryData {
	private final GeometryData _geometryData;
	private double _avgZ;

	private Boolean _complexPolygonDetected;
	private boolean _multiSegmentPolygon;

	public PolygonGeometryData() {
		_geometryData = new GeometryData();
		reset();
	}

	/**
	 * Copy constructor; the copy wraps its own GeometryData built from the other one.
	 */
	public PolygonGeometryData(PolygonGeometryData other)
	{
		_geometryData = new GeometryData(other._geometryData);
		_avgZ = other._avgZ;
		_complexPolygonDetected = other._complexPolygonDetected;
		_multiSegmentPolygon = other._multiSegmentPolygon;
	}

	final public void reset() {
		_geometryData.reset();
		_geometryData.setArea(0.0);
		_geometryData.getCentroid().setX(0.0);
		_geometryData.getCentroid().setY(0.0);
		// NaN marks an average Z that has not been set yet.
		_avgZ = Double.NaN;

		// Boolean, so null means not yet determined, unlike false, which means checked and not
		// complex.
		_complexPolygonDetected = null; // means undefined
		_multiSegmentPolygon = false;
	}

	/**
	 *
	 * @return the area of the polygon (projected in x/y - coordinate converter must provide actual units value)
	 */
	public double getArea() {
		return _geometryData.getArea();
	}

	public void setArea(double area) {
		_geometryData.setArea(area);
	}

	/**
	 *
	 * @return the x coordinate of the centroid
	 */
	public double getCentroidX() {
		return _geometryData.getCentroid().getX();
	}

	public IXYPoint getCentroid() {
		return _geometryData.getCentroid();
	}

	/**
	 * @param centroidX the x coordinate of the centroid
	 */
	public void setCentroidX(double centroidX) {
		_geometryData.getCentroid().setX(centroidX);
	}

	/**
	 *
	 * @return the y coordinate of the centroid
	 */
	public double getCentroidY() {
		return _geometryData.getCentroid().getY();
	}

	/**
	 * @param centroidY the y coordinate of the centroid
	 */
	public void setCentroidY(double centroidY) {
		_geometryData.getCentroid().setY(centroidY);
	}

	/**
	 *
	 * @return the area-weighted average of Z (projected in x/y - coordinate converter must provide actual units value)
	 */
	public double getAvgZ() {
		return _avgZ;
	}

	public void setAvgZ(double avgZ) {
		this._avgZ = avgZ;
	}

	/**
	 * @param complexPolygonDetected
	 */
	public void setComplexPolygonDetected(Boolean complexPolygonDetected) {
		_complexPolygonDetected = complexPolygonDetected;
	}

	/**
	 * @return true if the polygon is a complex polygon - has holes or other enclosed features
	 */
	public Boolean getComplexPolygonDetected() {
		return _complexPolygonDetected;
	}

	/**
	 *
	 * @return true if the polygon is comprised of two or more polygon segments
	 */
	public boolean isMultiSegmentPolygon() {
		return _multiSegmentPolygon;
	}

	/**
	 * @param multiSegmentPolygon set to true for multi-segmented polygons
	 */
	public void setMultiSegmentPolygon(boolean multiSegmentPolygon) {
		_multiSegmentPolygon = multiSegmentPolygon;
	}

}
