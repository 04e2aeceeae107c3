/*
 * Wraps a closed polygon given as lon/lat vertices, converting every vertex to XY once at
 * construction and recording the polygon's extent in both coordinate systems. Area and centroid
 * are computed only on first request by feeding the lon/lat vertices through a
 * PolygonGeometryAccumulationData and are then kept, so later calls return the same object.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a wrapper of polygon geometry information where the polygon is specified by a list of
 * georeferenced polygon vertices (longitude, latitude pairs).
 * <p/>
 *
 */
public class PolygonGeometry
{

	private final GeoreferencedPolygon<? extends ILatLonPoint> _polygonPointsLL;
	private final List<IXYPoint> _polygonPointsXY;

	private final ICoordinateConversion _cc;

	private MinMaxBoxLL _polygonExtentLL;
	private MinMaxBox _polygonExtentXY;
	private PolygonGeometryData _polygonGeometryData = null;

	public PolygonGeometry(GeoreferencedPolygon<? extends ILatLonPoint> polygonPoints, ICoordinateConversion cc) throws Exception
	{
		_polygonPointsLL = polygonPoints;
		_cc = cc;
		_polygonPointsXY = new ArrayList<>(_polygonPointsLL.size());
		// An empty vertex list fails here with an index error before the closure check.
		ILatLonPoint p1 = _polygonPointsLL.get(0);
		ILatLonPoint p2 = _polygonPointsLL.get(_polygonPointsLL.size() - 1);
		// Closure needs exact equality of longitude and latitude of the first and last vertices;
		// otherwise the constructor throws and no extents are built.
		if (p1.getLon() == p2.getLon() && p1.getLat() == p2.getLat())
			init();
		else
			throw new Exception("Polygon passed to the PolygonGeometry class must be closed.");
	}

	public GeoreferencedPolygon<? extends ILatLonPoint> getGeoreferencedPolygon()
	{
		return _polygonPointsLL;
	}

	public PolygonGeometryData getPolygonGeometry()
	{
		if (_polygonGeometryData == null)
			computeGeometry();
		return _polygonGeometryData;
	}

	/**
	 * Appends to the XY list without clearing it, so each further call adds another copy of the
	 * vertices; the constructor already calls it once.
	 */
	public void init()
	{
		_polygonExtentLL = new MinMaxBoxLL();
		_polygonExtentXY = new MinMaxBox();
		for (ILatLonPoint p : _polygonPointsLL)
		{
			IXYPoint pxy = p.getXY(_cc);
			_polygonPointsXY.add(pxy);

			//find polygon extent
			if (pxy.getX() < _polygonExtentXY.min().getX())
				_polygonExtentXY.min().setX(pxy.getX());
			if (pxy.getY() < _polygonExtentXY.min().getY())
				_polygonExtentXY.min().setY(pxy.getY());
			if (pxy.getX() > _polygonExtentXY.max().getX())
				_polygonExtentXY.max().setX(pxy.getX());
			if (pxy.getY() > _polygonExtentXY.max().getY())
				_polygonExtentXY.max().setY(pxy.getY());
			if (p.getLon() < _polygonExtentLL.min().getLon())
				_polygonExtentLL.min().setLon(p.getLon());
			if (p.getLat() < _polygonExtentLL.min().getLat())
				_polygonExtentLL.min().setLat(p.getLat());
			if (p.getLon() > _polygonExtentLL.max().getLon())
				_polygonExtentLL.max().setLon(p.getLon());
			if (p.getLat() > _polygonExtentLL.max().getLat())
				_polygonExtentLL.max().setLat(p.getLat());
		}
	}

	public MinMaxBoxLL getPolygonExtentLL()
	{
		return _polygonExtentLL;
	}

	public MinMaxBox getPolygonExtentXY()
	{
		return _polygonExtentXY;
	}

	private void computeGeometry()
	{
		PolygonGeometryAccumulationData accum = new PolygonGeometryAccumulationData(_cc);
		accum.addNewSegmentLL(_polygonPointsLL); // compute sum of partial areas referenced from origin
		// Since the polygon is already closed, closing adds nothing; the kept sign follows vertex
		// order, for example a unit square traced counterclockwise in XY,
		// (0,0),(1,0),(1,1),(0,1),(0,0), sums to an area of -1.
		_polygonGeometryData = accum.getResultOfAccumulation(true, true); // close the polygon and keep the sign of the area
	}

	/**
	 * @return the _polygonPointsXY
	 */
	public List<IXYPoint> getPolygonPointsXY()
	{
		return _polygonPointsXY;
	}

	/**
	 * @return the _cc
	 */
	public ICoordinateConversion getCoordinateConversion()
	{
		return _cc;
	}

}
