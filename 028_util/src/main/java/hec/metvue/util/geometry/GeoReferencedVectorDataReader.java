/*
 * Adapts an in-memory, growable list of latitude/longitude points to the vector-data reader
 * interface, so a plain collection of points can be handed to code that expects a reader. Points
 * are added and removed through the inherited list operations. The only reading path is the
 * four-level getShapeCoords, which wraps every point, in list order, as one segment of one shape
 * in one layer. getRawDataCoordinateConverter reports a Geographic converter and close does
 * nothing, while every other interface method throws UnsupportedOperationException naming the
 * method and the runtime class. No state is held beyond the list contents, so calls need no
 * particular order.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This is intended to be a bare bone implementation of the IVectorDataReader
 * backed by a list of geo referenced points.  Many of the methods are NOT
 * implemented because they do not apply to this object.
 */
public class GeoReferencedVectorDataReader<T extends ILatLonPoint> extends ArrayList<T> implements IVectorDataReader
{

	/**
	 * Default constructor.
	 */
	public GeoReferencedVectorDataReader()
	{
		// Starts with an empty list at the ArrayList default capacity; points are added afterward
		// with the inherited add methods.
		super();
	}
	
	/**
	 * Constructor to call <code>super(initialCapacity)</code> on an <code>ArrayList</code>.
	 * @param initialCapacity Represents the initial capacity of the internal array.
	 */
	public GeoReferencedVectorDataReader(int initialCapacity)
	{
		// Presizing avoids repeated internal array growth when the number of points is known; a
		// negative capacity makes ArrayList throw IllegalArgumentException.
		super(initialCapacity);
	}

	/**
	 * No action taken.
	 */
	@Override
	public void close()
	{
		// The point list is left intact, so the object stays readable and getShapeCoords still
		// works after close; there is no file or stream to release.
		return;
	}

	/**
	 * Always throws; the single layer built by getShapeCoords is not counted here.
	 */
	@Override
	public int getLayerCount()
	{
		// The message is built from the runtime class name, so a subclass reports its own name;
		// the same pattern repeats in each unsupported method below.
		final String s
			= "getLayerCount() not supported for "
			+ this.getClass().getName();
		// UnsupportedOperationException is unchecked, so callers written against the interface
		// compile without handling it and fail only at run time.
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; layers carry no names because the points are not grouped into layers.
	 */
	@Override
	public String getLayerName(int layerId)
	{
		final String s
			= "getLayerName(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the number of points, which is the length of the one segment getShapeCoords
	 * returns, is available from the inherited size().
	 */
	@Override
	public int getShapeCountForLayer(int layerId)
	{
		final String s
			= "getShapeCountForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, even though the method declares Exception; no attribute names exist for the
	 * points held here.
	 */
	@Override
	public List<String> getMetadataNamesForLayer(int layerId) throws Exception
	{
		final String s
			= "getMetadataNamesForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; shapes have no identifiers because the list exposes no shape objects.
	 */
	@Override
	public int getShapeIdForShape(Object shape)
	{
		final String s
			= "getShapeIdForShape(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws rather than returning the points, so shape objects cannot be obtained from
	 * this reader.
	 */
	@Override
	public List<?> getShapesForLayer(int layerId) throws Exception
	{
		final String s
			= "getShapesForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there are no per-layer shape ids to enumerate.
	 */
	@Override
	public List<Integer> getShapeIdsForLayer(int layerId)
	{
		final String s
			= "getShapeIdsForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer and shape id, including zero.
	 */
	@Override
	public Object getShapeForLayer(int layerId, int shapeId) throws Exception
	{
		final String s
			= "getShapeForLayer(int layerId, int shapeId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no shape type is assigned to the point list.
	 */
	@Override
	public SHAPETYPE getShapeType(Object shape) throws Exception
	{
		final String s
			= "getShapeType(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the segment count implied by getShapeCoords, one, is not reported here.
	 */
	@Override
	public int getShapeSegmentCount(Object shape)
	{
		final String s
			= "getShapeSegmentCount(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; bounds of the points are not computed, so a caller needing them must derive
	 * them from the coordinates returned by getShapeCoords.
	 */
	@Override
	public Rectangle2D getMapExtents() throws Exception
	{
		final String s
			= "getMapExtents() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws without touching the passed rectangle.
	 */
	@Override
	public Rectangle2D getMapExtents(
			Rectangle2D rect) throws Exception
	{
		final String s
			= "getMapExtents(Rectangle2D rect) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; per-shape bounds are not supported.
	 */
	@Override
	public Rectangle2D getShapeExtents(Object shape)
	{
		final String s
			= "getShapeExtents(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the caller's rectangle is neither filled nor returned.
	 */
	@Override
	public Rectangle2D getShapeExtents(
			Object shape,
			Rectangle2D rect)
	{
		final String s
			= "getShapeExtents(Object shape, Rectangle2D rect) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, so the converter reported by getRawDataCoordinateConverter cannot be
	 * replaced.
	 */
	@Override
	public void setRawDataCoordinateConverter(
			ICoordinateConversion rawDataLatLonConverter) throws Exception
	{
		final String s
			= "setRawDataCoordinateConverter(ICoordinateConversion rawDataLatLonConverter) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
		
	}

	/**
	 * The setter above throws, so this is the only converter the reader ever reports.
	 */
	@Override
	public ICoordinateConversion getRawDataCoordinateConverter() throws Exception
	{
		// A new Geographic instance is created on each call rather than stored, so two calls yield
		// two distinct objects and identity comparison between them fails.
		return new Geographic();
	}

	/**
	 * Always throws; latitude/longitude bounds are not computed even though the points themselves
	 * are geographic.
	 */
	@Override
	public Rectangle2D getMapExtentsLL() throws Exception
	{
		final String s
			= "getMapExtentsLL() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws without touching the passed rectangle.
	 */
	@Override
	public Rectangle2D getMapExtentsLL(
			Rectangle2D rect) throws Exception
	{
		final String s
			= "getMapExtentsLL(Rectangle2D rect) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no shape extents in latitude/longitude.
	 */
	@Override
	public Rectangle2D getShapeExtentsLL(Object shape)
	{
		final String s
			= "getShapeExtentsLL(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any shape and rectangle.
	 */
	@Override
	public Rectangle2D getShapeExtentsLL(
			Object shape,
			Rectangle2D rect)
	{
		final String s
			= "getShapeExtentsLL(Object shape, Rectangle2D rect) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; projected bounds are not computed for any converter.
	 */
	@Override
	public Rectangle2D getMapExtentsXY(
			ICoordinateConversion converterToUse)
	{
		final String s
			= "getMapExtentsXY(ICoordinateConversion converterToUse) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the rectangle argument is ignored.
	 */
	@Override
	public Rectangle2D getMapExtentsXY(
			ICoordinateConversion converterToUse,
			Rectangle2D rect)
	{
		final String s
			= "getMapExtentsXY(ICoordinateConversion converterToUse) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any converter and shape.
	 */
	@Override
	public Rectangle2D getShapeExtentsXY(
			ICoordinateConversion converterToUse,
			Object shape)
	{
		final String s
			= "getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any converter, shape and rectangle.
	 */
	@Override
	public Rectangle2D getShapeExtentsXY(
			ICoordinateConversion converterToUse,
			Object shape,
			Rectangle2D rect)
	{
		final String s
			= "getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape, Rectangle2D rect not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Output is a new four-level list of layers, shapes, segments and points. The shapes argument
	 * is not read, filled or returned, and closeShapeToMakePolygon has no effect, so the first
	 * point is never repeated at the end. An empty reader yields one layer holding one shape
	 * holding one empty segment, not an empty list. Example: points (lat 40.0, lon -105.0) and
	 * (lat 41.5, lon -104.0) give the single segment [(-105.0, 40.0), (-104.0, 41.5)].
	 */
	@Override
	public List<List<List<List<Point2D>>>> getShapeCoords(
			List<List<List<List<Point2D>>>> shapes,
			boolean closeShapeToMakePolygon) throws Exception
	{
		// Returns all points of this list as a single segment of a single
		// shape in a single layer, as (lon, lat) coordinates.
		final List<List<List<List<Point2D>>>> retval = new ArrayList<>();
		// Each nesting level is a new list created on every call, so repeated calls return
		// independent structures.
		final List<List<List<Point2D>>> layer = new ArrayList<>();
		final List<List<Point2D>> shape = new ArrayList<>();
		final List<Point2D> segment = new ArrayList<>();
		// Longitude goes into x and latitude into y, following the x/y order of Point2D, and list
		// order is kept. Each element gets a new Point2D.Double, so edits to the result do not
		// reach the stored points. A null element fails with NullPointerException on getLon.
		this.forEach(p -> segment.add(new Point2D.Double(p.getLon(), p.getLat())));
		// Nesting is built inner to outer: the segment is filled first, then wrapped once at each
		// level, so each outer list has exactly one element.
		shape.add(segment);
		layer.add(shape);
		retval.add(layer);
		// Callers reach the points through retval.get(0).get(0).get(0).
		return retval;
	}

	/**
	 * Always throws for any layer id, even zero, which is the index of the only layer
	 * getShapeCoords builds.
	 */
	@Override
	public List<List<List<Point2D>>> getShapeCoords(
			int layerId,
			List<List<List<Point2D>>> shapesForLayer,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoords(int layerId, List<List<List<Point2D>>> shapesForLayer, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; per-shape coordinates are reachable only through the four-level
	 * getShapeCoords.
	 */
	@Override
	public List<List<Point2D>> getShapeCoords(
			int layerId,
			int shapeId,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no shape object from this reader can be passed in, since none is exposed.
	 */
	@Override
	public List<List<Point2D>> getShapeCoords(
			Object shapeObject,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoords(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}


	/**
	 * Always throws for any layer, shape and segment index.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoords(
			int layerId,
			int shapeId,
			int segmentIdx,
			List<Point2D> segment,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the pointList argument is left untouched.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoords(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; single-point shape lookup is not supported.
	 */
	@Override
	public Point2D getShapeCoordForPoint(
			Object shape,
			Point2D pnt)
	{
		final String s
			= "getShapeCoordForPoint(Object shape, Point2D pnt) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the points are not treated as a line here.
	 */
	@Override
	public List<Point2D> getShapeCoordsForLine(
			Object shape,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForLine(Object shape, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; polygon closure is not applied anywhere in this class.
	 */
	@Override
	public List<Point2D> getShapeCoordsForPolygon(
			Object shape,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any multi-polygon segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiPolygonSegment(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any multi-line segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiLineSegment(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, although the four-level getShapeCoords already yields longitude/latitude
	 * pairs in the same nesting.
	 */
	@Override
	public List<List<List<List<Point2D>>>> getShapeCoordsAsLL(boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoordsAsLL(boolean closeShapeToMakePolygon not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no extents lists are built.
	 */
	@Override
	public List<List<Point2D>> getShapefileExtents() throws Exception
	{
		final String s
			= "getShapefileExtents() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no latitude/longitude extents lists are built.
	 */
	@Override
	public List<List<Point2D>> geShapefileExtentsLL() throws Exception
	{
		final String s
			= "geShapefileExtentsLL() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer id.
	 */
	@Override
	public List<List<List<Point2D>>> getShapeCoordsAsLL(
			int layerId,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoordsAsLL(int layerId, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer and shape id; the segments argument is not filled.
	 */
	@Override
	public List<List<Point2D>> getShapeCoordsAsLL(
			int layerId,
			int shapeId,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoordsAsLL(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no shape object exists to convert.
	 */
	@Override
	public List<List<Point2D>> getShapeCoordsAsLL(
			Object shapeObject,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon) throws Exception
	{
		final String s
			= "getShapeCoordsAsLL(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any combination of indices.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoordsAsLL(
			int layerId,
			int shapeId,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeSegmentCoordsAsLL(int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the pointList argument is not filled.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoordsAsLL(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeSegmentCoordsAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no per-point lookup in latitude/longitude.
	 */
	@Override
	public Point2D getShapeCoordForPointAsLL(
			Object shape,
			Point2D pnt)
	{
		final String s
			= "getShapeCoordForPointAsLL(Object shape, Point2D pnt) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no line view in latitude/longitude.
	 */
	@Override
	public List<Point2D> getShapeCoordsForLineAsLL(
			Object shape,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForLineAsLL(Object shape, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no polygon view in latitude/longitude.
	 */
	@Override
	public List<Point2D> getShapeCoordsForPolygonAsLL(
			Object shape,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForPolygonAsLL(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsLL(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForMultiPolygonSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiLineSegmentAsLL(
			Object shape,
			int segmentIdx,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForMultiLineSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the points are never run through a converter, so projected coordinates must
	 * be produced by the caller from the output of getShapeCoords.
	 */
	@Override
	public List<List<List<List<Point2D>>>> getShapeCoordsAsXY(
			ICoordinateConversion cc,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsAsXY(ICoordinateConversion cc, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any converter and layer id.
	 */
	@Override
	public List<List<List<Point2D>>> getShapeCoordsAsXY(
			ICoordinateConversion cc,
			int layerId,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the segments argument is left untouched.
	 */
	@Override
	public List<List<Point2D>> getShapeCoordsAsXY(
			ICoordinateConversion cc,
			int layerId,
			int shapeId,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any converter and shape object.
	 */
	@Override
	public List<List<Point2D>> getShapeCoordsAsXY(
			ICoordinateConversion cc,
			Object shapeObject,
			List<List<Point2D>> segments,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsAsXY(ICoordinateConversion cc, Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any converter and combination of indices.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoordsAsXY(
			ICoordinateConversion cc,
			int layerId,
			int shapeId,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeSegmentCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the pointList argument is not filled.
	 */
	@Override
	public List<Point2D> getShapeSegmentCoordsAsXY(
			ICoordinateConversion cc,
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeSegmentCoordsAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no projected per-point lookup.
	 */
	@Override
	public Point2D getShapeCoordForPointAsXY(
			ICoordinateConversion cc,
			Object shape,
			Point2D pnt)
	{
		final String s
			= "getShapeCoordForPointAsXY(ICoordinateConversion cc, Object shape, Point2D pnt) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no projected line view.
	 */
	@Override
	public List<Point2D> getShapeCoordsForLineAsXY(
			ICoordinateConversion cc,
			Object shape,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForLineAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no projected polygon view.
	 */
	@Override
	public List<Point2D> getShapeCoordsForPolygonAsXY(
			ICoordinateConversion cc,
			Object shape,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForPolygonAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsXY(
			ICoordinateConversion cc,
			Object shape,
			int segmentIdx,
			List<Point2D> pointList,
			boolean closeShapeToMakePolygon)
	{
		final String s
			= "getShapeCoordsForMultiPolygonSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any segment index.
	 */
	@Override
	public List<Point2D> getShapeCoordsForMultiLineSegmentAsXY(
			ICoordinateConversion cc,
			Object shape,
			int segmentIdx,
			List<Point2D> pointList)
	{
		final String s
			= "getShapeCoordsForMultiLineSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; points carry no attribute metadata here.
	 */
	@Override
	public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
	{
		final String s
			= "getShapeMetadataAsMap(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the passed map is neither filled nor returned.
	 */
	@Override
	public Map<String, Object> getShapeMetadataAsMap(
			Object shape,
			Map<String, Object> map) throws Exception
	{
		final String s
			= "getShapeMetadataAsMap(Object shape, Map<String, Object> map) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no metadata entries exist to list.
	 */
	@Override
	public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape)
	{
		final String s
			= "getShapeMetadataAsArray(Object shape) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the passed list is not filled.
	 */
	@Override
	public List<Map.Entry<String, Object>> getShapeMetadataAsArray(
			Object shape,
			List<Map.Entry<String, Object>> list)
	{
		final String s
			= "getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> list) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws rather than clearing anything; to drop the points, use the inherited clear().
	 */
	@Override
	public void releaseReferences()
	{
		final String s
			= "releaseReferences() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws instead of reporting where the data lives.
	 */
	@Override
	public boolean isVectorDataInMemory()
	{
		final String s
			= "isVectorDataInMemory() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the reader has no map identifier.
	 */
	@Override
	public Object getMapIdentifier()
	{
		final String s
			= "getMapIdentifier() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no map name is stored.
	 */
	@Override
	public String getMapName()
	{
		final String s
			= "getMapName() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no container is held.
	 */
	@Override
	public Object getMapContainer()
	{
		final String s
			= "getMapContainer() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, so no container can be attached.
	 */
	@Override
	public void setMapContainer(Object container)
	{
		final String s
			= "setMapContainer(Object container) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no display name exists.
	 */
	@Override
	public String getMapContainerDisplayName()
	{
		final String s
			= "getMapContainerDisplayName() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no media type is recorded.
	 */
	@Override
	public MEDIATYPE getMediaType()
	{
		final String s
			= "getMediaType() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, so a media type cannot be set.
	 */
	@Override
	public void setMediaType(MEDIATYPE mediaType)
	{
		final String s
			= "setMediaType(MEDIATYPE mediaType) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no active flag is kept.
	 */
	@Override
	public boolean isActive()
	{
		final String s
			= "isActive() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the flag cannot be stored.
	 */
	@Override
	public void setActive(boolean activeFlag)
	{
		final String s
			= "setActive(boolean activeFlag) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; no basin-average flag is kept.
	 */
	@Override
	public boolean isBasinAverage()
	{
		final String s
			= "isBasinAverage() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the flag cannot be stored.
	 */
	@Override
	public void setIsBasinAverage(boolean isBasinAverage)
	{
		final String s
			= "setIsBasinAverage(boolean isBasinAverage) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer id.
	 */
	@Override
	public String getLocationIdentifierForLayer(int layerId)
	{
		final String s
			= "getLocationIdentifierForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; shape kinds are not classified.
	 */
	@Override
	public boolean containsPolygon()
	{
		final String s
			= "containsPolygon() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; location identifiers cannot be stored per layer.
	 */
	@Override
	public void setLocationIdentifierForLayer(int layerId, String locationIdentifier)
	{
		final String s
			= "setLocationIdentifierForLayer(int layerId, String locationIdentifier) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws, while the inherited ArrayList equals still compares element by element, since
	 * equals is not overridden here.
	 */
	@Override
	public boolean equalsLaxCheck(Object obj)
	{
		final String s
			= "equalsLaxCheck(Object obj) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; hashCode from ArrayList remains available for content-based hashing.
	 */
	@Override
	public int getChecksum()
	{
		final String s
			= "getChecksum() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the inherited trimToSize is the list's own way to shrink its internal array.
	 */
	@Override
	public void minimizeMemoryFootprint()
	{
		final String s
			= "minimizeMemoryFootprint() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer id.
	 */
	@Override
	public String getMapDefaultAttributeTypeForLayer(
			int layerId)
	{
		final String s
			= "getMapDefaultAttributeTypeForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the attribute type cannot be stored.
	 */
	@Override
	public void setMapDefaultAttributeTypeForLayer(
			int layerId,
			String mapDefaultAttributeType)
	{
		final String s
			= "setMapDefaultAttributeTypeForLayer(int layerId, String mapDefaultAttributeType) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws for any layer id.
	 */
	@Override
	public String getMapMetaDataAttributeTypeNameForLayer(
			int layerId)
	{
		final String s
			= "getMapMetaDataAttributeTypeNameForLayer(int layerId) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; the attribute type name cannot be stored.
	 */
	@Override
	public void setMapMetaDataAttributeTypeNameForLayer(
			int layerId,
			String segmentAttribXref)
	{
		final String s
			= "setMapMetaDataAttributeTypeNameForLayer(int layerId, String segmentAttribXref) not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Overriding with a narrowed return type also replaces ArrayList.clone, so cloning this object
	 * throws instead of returning a shallow copy; copy the points into a new instance with addAll
	 * instead.
	 */
	@Override
	public IVectorDataReader clone()
	{
		final String s
			= "clone() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws; there is no header because no file is read.
	 */
	@Override
	public IVectorDataHeader getHeader() throws IOException
	{
		final String s
			= "getHeader() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}

	/**
	 * Always throws rather than inspecting the content, even though the content is a list of
	 * points.
	 */
	@Override
	public boolean containsPoint() throws Exception
	{
		final String s
			= "containsPoint() not supported for "
			+ this.getClass().getName();
		throw new UnsupportedOperationException(s);
	}
	
	
}
