package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.List;

/**
 * Accumulates the signed area and the centroid moments of a polygon from successive boundary points.
 * <p/>
 * Each pair of successive points along the boundary adds a partial area; duplicate successive points
 * are ignored.
 *
 */
public class PolygonGeometryAccumulationData {

	private double _area;
	private double _centroidX;
	private double _centroidY;

	private IXYPoint _firstPoint;
	private IXYPoint _lastPoint;

	protected final ICoordinateConversion _cc;

	/**
	 * Constructor that initializes all the class members to 0 and null as defaults
	 *
	 *@param cc ICoordinateConversion converter
	 */
	public PolygonGeometryAccumulationData(ICoordinateConversion cc) {
		reset();
		this._cc = cc;
	}

	/**
	 * Resets all the polygon geometry attributes to the defaults. This provides an easy method for re-use of the object instance for accumulation and computation of a different polygon geometry.
	 */
	public final void reset() {
		_area = 0.0;
		_centroidX = 0.0;
		_centroidY = 0.0;
		_firstPoint = null;
		_lastPoint = null;
	}

	public double getArea() {
		return _area;
	}

	public double getAccumCentroidX() {
		return _centroidX;
	}

	public double getAccumCentroidY() {
		return _centroidY;
	}

	/**
	 *
	 * @return true if the polygon is closed, meaning that the 'first' point equals the 'last' point
	 */
	public boolean isPolygonClosed() {
		// Closure is tested with exact floating-point equality.
		return ((_firstPoint != null) && _firstPoint.getX() == _lastPoint.getX() && _firstPoint.getY() == _lastPoint.getY());
	}

	public void closePolygon() {
		// Adds the missing closing edge from the last point back to the first; an empty
		// accumulator is left unchanged.
		if ((_firstPoint != null) && !isPolygonClosed())
			addNewSegment(_lastPoint, _firstPoint);
	}

	public void addNewSegment(ILatLonPoint p1, ILatLonPoint p2) {
		addNewPoint(p1);
		addNewPoint(p2);
	}

	public void addNewSegment(IXYPoint p1, IXYPoint p2) {
		addNewPoint(p1);
		addNewPoint(p2);
	}

	public void addNewPoint(ILatLonPoint p) {
		addNewPoint(p.getXY(_cc));
	}

	/**
	 * The first point only seeds the first and last points; area and moments change from the
	 * second point onward.
	 */
	public void addNewPoint(IXYPoint p) {
		if (_firstPoint == null) {
			// Copies are stored because _lastPoint is mutated in place below and must not alias
			// caller objects.
			_firstPoint = new XYPoint(p.getX(), p.getY());
			_lastPoint = new XYPoint(p.getX(), p.getY());
		} else {
			if (_lastPoint.isPointEqual(p))
				return; // ignore the point as a duplicate
			// Trapezoid (shoelace) term; for example, going from (0,1) to (1,0) adds (1-0)*(0+1)/2
			// = 0.5.
			_area += ((_lastPoint.getY() - p.getY()) * (_lastPoint.getX() + p.getX())) / 2;

			// accumulation of the centroid moments
			_centroidX += ((_lastPoint.getY() - p.getY()) / 8.0) * (((_lastPoint.getX() + p.getX()) * (_lastPoint.getX() + p.getX())) + (((_lastPoint.getX() - p.getX()) * (_lastPoint.getX() - p.getX())) / 3.0));
			_centroidY += ((_lastPoint.getX() - p.getX()) / 8.0) * (((_lastPoint.getY() + p.getY()) * (_lastPoint.getY() + p.getY())) + (((_lastPoint.getY() - p.getY()) * (_lastPoint.getY() - p.getY())) / 3.0));
			_lastPoint.setXY(p.getX(), p.getY());
		}
	}

	public void addNewSegmentLL(List<? extends ILatLonPoint> p) {
		for (int i = 0; i < p.size(); i++)
			addNewPoint(p.get(i));
	}

	public void addNewSegmentXY(List<IXYPoint> p) {
		for (int i = 0; i < p.size(); i++)
			addNewPoint(p.get(i));
	}

	public PolygonGeometryData getResultOfAccumulation(boolean autoCloseOpenPolygons, boolean preserveAreaSign) {
		if (autoCloseOpenPolygons)
			closePolygon();
		PolygonGeometryData data = new PolygonGeometryData();
		// A zero area leaves the defaults (area 0, centroid 0,0) so the centroid division never
		// divides by zero.
		if (getArea() != 0.0) {
			data.setArea(preserveAreaSign ? getArea() : Math.abs(getArea()));
			// The moments are divided by the signed area, so the centroid comes out right for
			// either winding.
			data.setCentroidX(getAccumCentroidX() / getArea());
			data.setCentroidY(-1.0 * getAccumCentroidY() / getArea()); // the Y moment is accumulated with the opposite sign
		}
		return data;
	}
	/**
	 * @return the _cc
	 */
	public ICoordinateConversion getCoordinateConverter() {
		return _cc;
	}

}
