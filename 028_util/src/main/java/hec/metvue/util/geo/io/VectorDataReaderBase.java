package hec.metvue.util.geo.io;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IOrderingSupport;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.MetVueThreadPool;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * This base turns the raw coordinates that subclasses read into lon/lat or another converter's XY,
 * and holds per-layer column settings keyed by 0-based layer index. Coordinate lists passed in are
 * reused and overwritten in place.
 */
public abstract class VectorDataReaderBase implements IVectorDataReader, IOrderingSupport, AutoCloseable {

    /**
     * Default name of the column that holds the attribute type.
     */
    public static final String DEFAULTATTRIBUTETYPECOLUMNCOLUMNNAME = "TYPE";

    /**
     * A new reader starts as a shapefile source, active, and not used for a basin average.
     */
    private IVectorDataReader.MEDIATYPE _mediaType = IVectorDataReader.MEDIATYPE.shapefile;
    private Object _mapContainer = null;
    private boolean _isActive = true;


    private boolean _isBasinAvg = false;

    /**
     * the location identifier (BP or other name) column in the shapefile for each layer of the shapefile
     */
    private final Map<Integer, String> _bPartColumnNameByLayer = new HashMap<>();
    /**
     * Map&lt;Layer,AttributeName&gt; default attribute type for each layer
     */
    private final Map<Integer, String> _defaultAttributeTypeByLayer = new HashMap<>();
    private final Map<Integer, String> _segmentAttributeTypeColumnNameByLayer = new HashMap<>();
    private int _mapSortOrder;



    /**
     * Constructor
     */
    public VectorDataReaderBase() {
    }

    /**
     * ctor subs call super(toClone)
     *
     * @param other properties to be cloned by the new object.
     */
    public VectorDataReaderBase( IVectorDataReader other) {
        this._mediaType = other.getMediaType();
        // The map container is shared by reference, not copied.
        this._mapContainer = other.getMapContainer();
        this._isActive = other.isActive();
        this._isBasinAvg = other.isBasinAverage();
        // The per-layer column and attribute maps are copied only when the source is also a
        // VectorDataReaderBase. Any other IVectorDataReader gives just the media type, container
        // and flags. The maps are copied entry by entry, so later puts on either reader do not
        // affect the other.
        if( other instanceof VectorDataReaderBase ){
            VectorDataReaderBase otherCast = (VectorDataReaderBase)other;
            this._bPartColumnNameByLayer.putAll(otherCast._bPartColumnNameByLayer);
            this._defaultAttributeTypeByLayer.putAll(otherCast._defaultAttributeTypeByLayer);
            this._segmentAttributeTypeColumnNameByLayer.putAll(otherCast._segmentAttributeTypeColumnNameByLayer);
        }
    }

    /**
     * Not supported; subclasses make copies through the copy constructor.
     *
     * @return never returns normally.
     */
    @Override
    public IVectorDataReader clone() {
        // Copies are made only through the copy constructor; calling clone always throws.
        throw new IllegalArgumentException("don't call. call super(this) in ctor of inheritor");
    }

    /**
     * Get the map extents as latitude/longitude
     *
     * @return a reusable rectangle representing the map extents
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public Rectangle2D getMapExtentsLL() throws Exception {
        return getMapExtentsLL(null);
    }

    /**
     * Get the map extents as latitude/longitude
     *
     * @param rect output variable will be reused instead of allocating a new object.
     * @return a rectangle representing the map extents
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public Rectangle2D getMapExtentsLL(Rectangle2D rect) throws Exception {
        ICoordinateConversion cc = getRawDataCoordinateConverter();
        // The caller's rect, if given, is overwritten first with raw extents and then with the
        // converted box; callers must not expect its old values to survive.
        rect = getMapExtents(rect);
        // With no raw-data converter the raw extents are returned unchanged, so they are treated
        // as already being latitude/longitude.
        if (cc == null) {
            return rect;
        }

        // All four corners are converted, not just two, because a projected rectangle need not
        // stay axis-aligned in latitude/longitude. The result is the smallest lon/lat box that
        // holds all four converted corners. For example, if the corners map to lons -100.2, -99.8,
        // -99.9, -100.1 and lats 40.0, 41.1, 40.1, 41.0, the box is x=-100.2, y=40.0, width 0.4,
        // height 1.1. Edge points between the corners are not sampled, so a strongly curved edge
        // can bulge past this box.
        ILatLonPoint pnt1 = cc.XYToLL(rect.getMinX(), rect.getMinY());
        ILatLonPoint pnt2 = cc.XYToLL(rect.getMaxX(), rect.getMaxY());
        ILatLonPoint pnt3 = cc.XYToLL(rect.getMaxX(), rect.getMinY());
        ILatLonPoint pnt4 = cc.XYToLL(rect.getMinX(), rect.getMaxY());

        double minx = MathUtil.min(pnt1.getLon(), pnt2.getLon(), pnt3.getLon(), pnt4.getLon());
        double maxx = MathUtil.max(pnt1.getLon(), pnt2.getLon(), pnt3.getLon(), pnt4.getLon());
        double miny = MathUtil.min(pnt1.getLat(), pnt2.getLat(), pnt3.getLat(), pnt4.getLat());
        double maxy = MathUtil.max(pnt1.getLat(), pnt2.getLat(), pnt3.getLat(), pnt4.getLat());

        rect.setRect(minx, miny, (maxx - minx), (maxy - miny));
        return rect;
    }

    /**
     * Get the shape extents as latitude/longitude
     *
     * @param shape the shape to get the extents for
     * @return a reusable rectangle representing the shape extents
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public Rectangle2D getShapeExtentsLL(Object shape) throws Exception {
        return getShapeExtentsLL(shape, null);
    }

    /**
     * Get the shape extents as latitude/longitude
     *
     * @param shape the shape to get the extents for
     * @param rect the rectangle to set the values on instead of creating a new one
     * @return a rectangle representing the shape extents
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public Rectangle2D getShapeExtentsLL(Object shape, Rectangle2D rect) throws Exception {
        ICoordinateConversion cc = getRawDataCoordinateConverter();
        rect = getShapeExtents(shape, rect);
        if (cc == null) {
            return rect;
        }

        // Same four-corner rule as the map extents: converting only min and max corners would miss
        // a rotated or skewed projection's true bounds.
        ILatLonPoint pnt1 = cc.XYToLL(rect.getMinX(), rect.getMinY());
        ILatLonPoint pnt2 = cc.XYToLL(rect.getMaxX(), rect.getMaxY());
        ILatLonPoint pnt3 = cc.XYToLL(rect.getMaxX(), rect.getMinY());
        ILatLonPoint pnt4 = cc.XYToLL(rect.getMinX(), rect.getMaxY());

        double minx = MathUtil.min(pnt1.getLon(), pnt2.getLon(), pnt3.getLon(), pnt4.getLon());
        double maxx = MathUtil.max(pnt1.getLon(), pnt2.getLon(), pnt3.getLon(), pnt4.getLon());
        double miny = MathUtil.min(pnt1.getLat(), pnt2.getLat(), pnt3.getLat(), pnt4.getLat());
        double maxy = MathUtil.max(pnt1.getLat(), pnt2.getLat(), pnt3.getLat(), pnt4.getLat());

        rect.setRect(minx, miny, (maxx - minx), (maxy - miny));
        return rect;
    }

    /**
     * Get the map extents as x/y offset from the display origin using the converterToUse argument.
     *
     * @param converterToUse the ICoordinateConversion converter to be used to convert the coordinates to x/y display
     *        coordinates
     * @return a reusable rectangle representing the map extents
     * @throws java.lang.Exception
     */
    @Override
    public Rectangle2D getMapExtentsXY(ICoordinateConversion converterToUse) throws Exception {
        return getMapExtentsXY(converterToUse, null);
    }

    /**
     * Get the map extents as x/y offset from the display origin using the converterToUse argument.
     *
     * @param converterToUse the ICoordinateConversion converter to be used to convert the coordinates to x/y display
     *        coordinates
     * @param rect the rectangle to set the values on instead of creating a new one
     * @return a rectangle representing the map extents
     * @throws java.lang.Exception
     */
    @Override
    public Rectangle2D getMapExtentsXY(ICoordinateConversion converterToUse, Rectangle2D rect) throws Exception {

        // XY extents are built in two steps, raw to lon/lat and then lon/lat to display. Each step
        // takes the bounding box of four corners, so the result can be a little larger than
        // converting the shape points directly.
        rect = getMapExtentsLL(rect);
        IXYPoint pnt1 = converterToUse.LLToXY(rect.getMinX(), rect.getMinY());
        IXYPoint pnt2 = converterToUse.LLToXY(rect.getMaxX(), rect.getMaxY());
        IXYPoint pnt3 = converterToUse.LLToXY(rect.getMaxX(), rect.getMinY());
        IXYPoint pnt4 = converterToUse.LLToXY(rect.getMinX(), rect.getMaxY());

        double minx = MathUtil.min(pnt1.getX(), pnt2.getX(), pnt3.getX(), pnt4.getX());
        double maxx = MathUtil.max(pnt1.getX(), pnt2.getX(), pnt3.getX(), pnt4.getX());
        double miny = MathUtil.min(pnt1.getY(), pnt2.getY(), pnt3.getY(), pnt4.getY());
        double maxy = MathUtil.max(pnt1.getY(), pnt2.getY(), pnt3.getY(), pnt4.getY());

        rect.setRect(minx, miny, (maxx - minx), (maxy - miny));
        return rect;
    }

    /**
     * Get the shape extents as x/y offset from the display origin using the converterToUse argument.
     *
     * @param converterToUse the ICoordinateConversion converter to be used to convert the coordinates to x/y display
     *        coordinates
     * @return a reusable rectangle representing the shape extents
     * @param shape the shape to get the extents for
     * @throws java.lang.Exception
     */
    @Override
    public Rectangle2D getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape) throws Exception {
        return getShapeExtentsXY(converterToUse, shape, null);
    }

    /**
     * Get the shape extents as x/y offset from the display origin using the converterToUse argument.
     *
     * @param converterToUse the ICoordinateConversion converter to be used to convert the coordinates to x/y display
     *        coordinates
     * @param shape the shape to get the extents for
     * @param rect the rectangle to set the values on instead of creating a new one
     * @throws java.lang.Exception
     */
    @Override
    public Rectangle2D getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape, Rectangle2D rect) throws Exception {

        // Like the map version, this goes raw to lon/lat to display XY, enlarging to a corner
        // bounding box at each step.
        rect = getShapeExtentsLL(shape, rect);
        IXYPoint pnt1 = converterToUse.LLToXY(rect.getMinX(), rect.getMinY());
        IXYPoint pnt2 = converterToUse.LLToXY(rect.getMaxX(), rect.getMaxY());
        IXYPoint pnt3 = converterToUse.LLToXY(rect.getMaxX(), rect.getMinY());
        IXYPoint pnt4 = converterToUse.LLToXY(rect.getMinX(), rect.getMaxY());

        double minx = MathUtil.min(pnt1.getX(), pnt2.getX(), pnt3.getX(), pnt4.getX());
        double maxx = MathUtil.max(pnt1.getX(), pnt2.getX(), pnt3.getX(), pnt4.getX());
        double miny = MathUtil.min(pnt1.getY(), pnt2.getY(), pnt3.getY(), pnt4.getY());
        double maxy = MathUtil.max(pnt1.getY(), pnt2.getY(), pnt3.getY(), pnt4.getY());

        rect.setRect(minx, miny, (maxx - minx), (maxy - miny));
        return rect;
    }

    /**
     * Gets the entire map information
     *
     * @param shapes optional - the old object will be returned with new values
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List&lt;List = Layer&lt;List = Shape&lt;List = Segment&lt;List = points&lt;Point2D&gt;&gt;&gt;&gt; using
     *         "xy" coordinates. This map data is needed for BasinAverage and other internal algorithms
     * @throws Exception io errors reading map data.
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoords(List<List<List<List<Point2D>>>> shapes, boolean closeShapeToMakePolygon) throws Exception {
        // these shapes will be filled with shape geometry starting with layer: shapes[layerNum][shapeNum][segmentNum][pointIdx] =Point2D[x][y]
        int layerCount = getLayerCount();
        // A given shapes list is reused. Entries past the layer count are dropped from the end,
        // existing layer lists are refilled in place, and missing layers are appended. A null list
        // gets a fresh one sized to the layer count. The same list object is returned.
        if (shapes == null) {
            shapes = new ArrayList<>(layerCount);
        } else {
            // remove extra if shapes is longer than the number of layers.
            while (shapes.size() > layerCount) {
                shapes.remove(shapes.size() - 1);
            }
        }
        // Existing inner lists are handed to the per-layer overload for refilling rather than
        // being replaced, so references held elsewhere stay valid. Only appended layers use the
        // list that overload returns.
        for (int i = 0; i < layerCount; i++) {
            if (shapes.size() < (i + 1)) {
                shapes.add(this.getShapeCoords(i, null, closeShapeToMakePolygon));
            } else {
                this.getShapeCoords(i, shapes.get(i), closeShapeToMakePolygon);
            }
        }
        return shapes;
    }

    /**
     *
     * @param layerId 0 based layerId
     * @param shapesForLayerXY shapes[shapeNum][segmentNum][pointIdx] =Point2D[x][y]
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *  connected.
     * @return shapes[shapeNum][segmentNum][pointIdx] =Point2D[x][y]
     * @throws Exception io/interop errors.
     */
    @Override
    public List<List<List<Point2D>>> getShapeCoords(int layerId, List<List<List<Point2D>>> shapesForLayerXY, boolean closeShapeToMakePolygon ) throws Exception {
        List<Integer> shapeIdsForLayer = getShapeIdsForLayer(layerId);
        // Same reuse rule one level down: shapes beyond the layer's current shape count are
        // trimmed, and the rest are refilled in place by shape id. The order follows
        // getShapeIdsForLayer.
        if (shapesForLayerXY == null) {
            shapesForLayerXY = new ArrayList<>(shapeIdsForLayer.size());
        } else {
            // remove extra if shapesForLayerXY is longer than the number of shapes for the layer.
            while (shapesForLayerXY.size() > shapeIdsForLayer.size()) {
                shapesForLayerXY.remove(shapesForLayerXY.size() - 1);
            }
        }
        for (int i = 0; i < shapeIdsForLayer.size(); i++) {
            if (shapesForLayerXY.size() < (i + 1)) {
                shapesForLayerXY.add(getShapeCoords(layerId, shapeIdsForLayer.get(i), null, closeShapeToMakePolygon) );
            } else {
                getShapeCoords(layerId, shapeIdsForLayer.get(i), shapesForLayerXY.get(i), closeShapeToMakePolygon );
            }
        }
        return shapesForLayerXY;

    }

    /**
     * Gets the map information as latitude/longitude
     *
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected
     * @return List&lt;List = Layer&lt;List = Shape&lt;List = Segment&lt;List = points&lt;&gt;&gt;&gt;&gt; using Lat/Lon
     *         coordinates Point2D(lon[x],lat[y]).
     * @throws Exception io errors reading map data.
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoordsAsLL(boolean closeShapeToMakePolygon) throws Exception {
        // these shapes will be filled with shape geometry starting with layer: shapes[layerNum][shapeNum][segmentNum][pointIdx] =Point2D[lon(x)][lat(y)]
        List<List<List<List<Point2D>>>> shapes = new ArrayList<>();
        // The layer count is read again on each pass, and a new list is always built; nothing is
        // reused, unlike getShapeCoords.
        for (int i = 0; i < getLayerCount(); i++) {
            shapes.add(this.getShapeCoordsAsLL(i, closeShapeToMakePolygon));
        }
        return shapes;
    }
 

    /**
     *
     * @return shape file extent polygon in LL coordinates.
     * @throws java.lang.Exception
     */
    @Override
    public List<List<Point2D>> geShapefileExtentsLL() throws Exception {
        // The raw-data converter is used without a null check here, unlike the extents methods, so
        // a reader with no converter cannot produce extent polygons.
        List<List<Point2D>> retval = getShapefileExtents();
        ICoordinateConversion cc = this.getRawDataCoordinateConverter();
        List<List<Point2D>> extents = new ArrayList<>();
        for (List<Point2D> list : retval) {
            List<Point2D> currentExtents = new ArrayList<>();
            for (Point2D pnt : list) {
                // Each extent point is copied before conversion, so the list returned by
                // getShapefileExtents keeps its raw values.
                Point2D currentExtentsPoint = new Point2D.Double(pnt.getX(),pnt.getY());
                cc.XYToLL(currentExtentsPoint.getX(), currentExtentsPoint.getY(),currentExtentsPoint, -999);
                currentExtents.add(currentExtentsPoint);
            }
            extents.add(currentExtents);
        }
        return extents;
    }

    /**
     * Gets the map information as latitude/longitude
     *
     * @param layerId index for the layer
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List = Shape&lt;List = Segment&lt;List = points&lt;&gt;&gt;&gt; for the layer of the map using Lat/Lon
     *         coordinates Point2D(lon[x],lat[y]).
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<List<List<Point2D>>> getShapeCoordsAsLL(int layerId, boolean closeShapeToMakePolygon) throws Exception {

        List<Integer> shapeIdsForLayer = getShapeIdsForLayer(layerId);
        List<List<List<Point2D>>> shapes = new ArrayList<>();
        // One new segment list is built per shape id, in the order returned by
        // getShapeIdsForLayer.
        for (int i = 0; i < shapeIdsForLayer.size(); i++) {
            shapes.add(getShapeCoordsAsLL(layerId, shapeIdsForLayer.get(i), null, closeShapeToMakePolygon));
        }
        return shapes;
    }

    @Override
    public List<List<Point2D>> getShapeCoordsAsLL(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        // The shape is looked up by layer and shape id and then handled by the Object overload.
        return getShapeCoordsAsLL(getShapeForLayer(layerId, shapeId), segments, closeShapeToMakePolygon);
    }

    /**
     * Gets the map information as latitude/longitude for a single shape
     *
     *
     * @param shape the shape to read the coordinates from
     * @param segments optional - the arrayList to use for the segments
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List = Segment&lt;List = points&lt;&gt;&gt; for the shape of the map using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<List<Point2D>> getShapeCoordsAsLL(Object shape, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {

        // The raw segments are read into the given list first and then converted in place. A list
        // passed in ends up holding lon/lat values, not raw ones.
        segments = getShapeCoords(shape, segments, closeShapeToMakePolygon);

        for (List<Point2D> pointList : segments) {
            convertXYtoLL(pointList);
        }
        return segments;
    }

    /**
     * modifies pointList in place
     * @param pointList contains list of point (x,y) that will be converted to (lon,lat) and swapped to (x=lon,y=lat)
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws Exception
     */
    private void convertXYtoLL(List<Point2D> pointList ) throws InterruptedException, ExecutionException, Exception{
        ICoordinateConversion cc = getRawDataCoordinateConverter();
        // The point list is converted in place on the shared thread pool, and get() blocks until
        // every point is done, so the caller never sees a half-converted list. Points are handled
        // in parallel, so each Point2D must be its own object. If one point object sits in the
        // list twice, it is converted twice and ends up wrong. Failures inside the task come back
        // from get() as an ExecutionException.
        MetVueThreadPool.submit(()->{
            pointList.parallelStream().forEach(pnt->{
                // The converted value is written back into the same Point2D with x=lon and y=lat,
                // which replaces the raw coordinates.
                cc.XYToLL(pnt.getX(), pnt.getY(), pnt, -999);
            });
        }).get(); // blocks until complete
    }

    /**
     * modifies pointList in place
     * @param pointList contains list of point (lon[x],lat[y]) that will be converted to (x,y) using cc
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws Exception
     */
    private void convertLLtoXY(List<Point2D> pointList, ICoordinateConversion cc ) throws InterruptedException, ExecutionException, Exception{
        // Same in-place, blocking, parallel rule as the XY to lon/lat conversion. The same point
        // object must not appear twice in the list.
        MetVueThreadPool.submit(()->{
            pointList.parallelStream().forEach(pnt->{
                cc.LLToXY(pnt.getX(), pnt.getY(), pnt, -999);
            });
        }).get(); // blocks until complete
    }

    /**
     * Get the shape as latitude/longitude for the segment index
     *
     * @param layerId int 0 based index of the layer
     * @param shapeId int 0 based index of the shape
     * @param segmentIdx - the index of the segment
     * @param pointList the optional array list to use for the points
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List = points&lt;&gt; for the segment using Lat/Lon coordinates It is not allowed to delete
     *         points of the segment.
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsLL(int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
 
        pointList = getShapeSegmentCoords( layerId, shapeId, segmentIdx, pointList, closeShapeToMakePolygon);

        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     * Get the shape as latitude/longitude for the segment index
     *
     * @param shape the shape to read the coordinates from
     * @param segmentIdx - the index of the segment
     * @param pointList the optional array list to use for the points
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List = points&lt;&gt; for the segment using Lat/Lon coordinates It is not allowed to delete
     *         points of the segment.
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {

        pointList = getShapeSegmentCoords(shape, segmentIdx, pointList, closeShapeToMakePolygon);
        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     * Get the coordinate of a point shape as latitude/longitude
     *
     * @param shape the point shape to read the coordinate from
     * @param pnt the optional point to set the values on instead of creating a new one
     * @return the point using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public Point2D getShapeCoordForPointAsLL(Object shape, Point2D pnt) throws Exception {
        pnt = getShapeCoordForPoint(shape, pnt);
        getRawDataCoordinateConverter().XYToLL(pnt.getX(), pnt.getY(), pnt, -999);
        return pnt;
    }

    /**
     * Get the shape as latitude/longitude. It is not allowed to delete points of the shape.
     *
     * @param shape the shape to read the coordinates from
     * @param pointList the optional array list to use for the points
     * @return List = points&lt;&gt; for the shape using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeCoordsForLineAsLL(Object shape, List<Point2D> pointList) throws Exception {
        pointList = getShapeCoordsForLine(shape, pointList);
        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     * Get the shape as latitude/longitude. It is not allowed to delete points of the shape.
     *
     * @param shape the shape to read the coordinates from
     * @param pointList the optional array list to use for the points
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *        connected.
     * @return List = points&lt;&gt; for the shape using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygonAsLL(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        pointList = getShapeCoordsForPolygon(shape, pointList, closeShapeToMakePolygon);
        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     * Get the shape segment as latitude/longitude. It is not allowed to delete points of the shape.
     *
     * @param shape the shape to read the coordinates from
     * @param pointList the optional array list to use for the points
     * @return List = points&lt;&gt; for the segment using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        pointList = getShapeCoordsForMultiPolygonSegment(shape, segmentIdx, pointList, closeShapeToMakePolygon);
        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     * Get the shape segment as latitude/longitude. It is not allowed to delete points of the shape.
     *
     * @param shape the shape to read the coordinates from
     * @param pointList the optional array list to use for the points
     * @return List = points&lt;&gt; for the segment using Lat/Lon coordinates
     * @throws java.lang.Exception if an error occurs reading the data
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList) throws Exception {
        pointList = getShapeCoordsForMultiLineSegment(shape, segmentIdx, pointList);
        convertXYtoLL(pointList);
        return pointList;
    }

    /**
     *
     * @param cc the converter to the x/y coordinates
     * @param closeShapeToMakePolygon should line types be connected. GFM does "want" point and line file ends to be
     *  connected.
     * @return shapes[layer][shape][seg][ptId] in x/y coordinates of cc
     * @throws Exception 
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoordsAsXY(ICoordinateConversion cc, boolean closeShapeToMakePolygon) throws Exception {
        // When the target converter equals the raw-data converter, the raw coordinates are already
        // in the wanted system. The lon/lat round trip is skipped, which saves work and avoids
        // rounding from converting there and back.
        if (cc.equals(getRawDataCoordinateConverter())) {
            return getShapeCoords(null, closeShapeToMakePolygon);
        }
        // Otherwise everything is read as lon/lat and then converted segment by segment into cc's
        // system. The lists returned are the same ones the lon/lat read built.
        List<List<List<List<Point2D>>>> layers = getShapeCoordsAsLL(closeShapeToMakePolygon);
        for (List<List<List<Point2D>>> shapes : layers) {
            for (List<List<Point2D>> segments : shapes) {
                for (List<Point2D> points : segments) {
                    convertLLtoXY(points, cc );
                }            
            }
        }
        return layers;
    }

    @Override
    public List<List<List<Point2D>>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, boolean closeShapeToMakePolygon) throws Exception {
          // Same shortcut as the all-layers version: a matching converter returns raw coordinates
          // directly.
          if (cc.equals(getRawDataCoordinateConverter())) {
            return getShapeCoords(layerId, null, closeShapeToMakePolygon);
        }
          List<List<List<Point2D>>> shapes = getShapeCoordsAsLL(layerId, closeShapeToMakePolygon);
            for (List<List<Point2D>> segments : shapes) {
                for (List<Point2D> points : segments) {
                    convertLLtoXY(points, cc);
                }            
            }
        return shapes;
               
    }

    @Override
    public List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        Object shape = getShapeForLayer(layerId, shapeId);
        return getShapeCoordsAsXY(cc, shape, segments, closeShapeToMakePolygon);
    }

    @Override
    public List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        // A matching converter returns the raw coordinates into the given segments list. Any other
        // converter first fills that list with lon/lat and then converts it in place.
        if (cc.equals(getRawDataCoordinateConverter())) {
            return getShapeCoords(shapeObject, segments, closeShapeToMakePolygon);
        }
        segments = getShapeCoordsAsLL(shapeObject, segments, closeShapeToMakePolygon);
        for (List<Point2D> points : segments) {
            convertLLtoXY(points, cc);
        }
        return segments;
               
    }

    @Override
    public List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        // This overload has no equal-converter shortcut, so even a matching cc goes raw to lon/lat
        // to XY.
        pointList =  getShapeSegmentCoordsAsLL( layerId, shapeId, segmentIdx, pointList, closeShapeToMakePolygon);

        convertLLtoXY(pointList, cc);
        return pointList;
    }

    @Override
    public List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        // Always makes the lon/lat round trip, with no shortcut for a matching converter.
        pointList = getShapeSegmentCoordsAsLL( shape, segmentIdx, pointList, closeShapeToMakePolygon);
        convertLLtoXY( pointList, cc);
        return pointList;

    }

    @Override
    public Point2D getShapeCoordForPointAsXY(ICoordinateConversion cc, Object shape, Point2D pnt) throws Exception {
        // The point is converted twice in place, raw to lon/lat and then lon/lat to cc's XY. Only
        // the final value stays in pnt.
        pnt = getShapeCoordForPointAsLL( shape, pnt);
        cc.LLToXY( pnt.getX(), pnt.getY(), pnt, -999);
        return pnt;
    }

    @Override
    public List<Point2D> getShapeCoordsForLineAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList) throws Exception {
        // The matching-converter shortcut returns raw line coordinates. Otherwise the line goes
        // through lon/lat and is converted in place.
        if (cc.equals(getRawDataCoordinateConverter())) {
            pointList = getShapeCoordsForLine(shape, pointList);
        } else {
            pointList = getShapeCoordsForLineAsLL(shape, pointList);
            convertLLtoXY(pointList, cc);
        }
        return pointList;
    }

    @Override
    public List<Point2D> getShapeCoordsForPolygonAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        if (cc.equals(getRawDataCoordinateConverter())) {
            pointList = getShapeCoordsForPolygon(shape, pointList, closeShapeToMakePolygon);
        } else {
            pointList = getShapeCoordsForPolygonAsLL(shape, pointList, closeShapeToMakePolygon);
            convertLLtoXY(pointList, cc);
        }
        return pointList;
    }

    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        if (cc.equals(getRawDataCoordinateConverter())) {
            pointList = getShapeCoordsForMultiPolygonSegment(shape, segmentIdx, pointList, closeShapeToMakePolygon);
        } else {
            pointList = getShapeCoordsForMultiPolygonSegmentAsLL(shape, segmentIdx, pointList, closeShapeToMakePolygon);
            // Here the points are converted one at a time on the calling thread, not on the pool,
            // and each point is overwritten in place.
            for (Point2D point : pointList) {
                cc.LLToXY( point.getX(), point.getY(), point, -999);
            }
        }
        return pointList;
    }

    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList) throws Exception {
        if (cc.equals(getRawDataCoordinateConverter())) {
            pointList = getShapeCoordsForMultiLineSegment(shape, segmentIdx, pointList);
        } else {
            pointList = getShapeCoordsForMultiLineSegmentAsLL(shape, segmentIdx, pointList);
            // Sequential in-place conversion on the calling thread, as in the multipolygon
            // variant.
            for (Point2D point : pointList) {
                cc.LLToXY( point.getX(), point.getY(), point, -999);
            }
        }
        return pointList;
    }

    /**
     * Get the media type of the data source that will provide the data for the map
     *
     * @return
     */
    @Override
    public MEDIATYPE getMediaType() {
        return _mediaType;
    }

    /**
     * Set the media type of the data source that will provide the data for the map
     *
     * @param mediaType
     */
    @Override
    public void setMediaType(MEDIATYPE mediaType) {
        this._mediaType = mediaType;
    }

    /**
     * Get the map container
     *
     * @return - The object that the map is contained in
     */
    @Override
    public Object getMapContainer() {
        return _mapContainer;
    }

    /**
     * Set the map container
     *
     * @param mapContainer - The object that the map is contained in
     */
    @Override
    public void setMapContainer(Object mapContainer) {
        _mapContainer = mapContainer;
    }

    @Override
    public String getOrderingName() {
        // The ordering name is the map name, so readers with the same name cannot be told apart by
        // this value.
        return getMapName();
    }

    /**
     * Gets whether the map is active, each individual map in a group has an active flag.
     *
     * @return
     */
    @Override
    public boolean isActive() {
        return _isActive;
    }

    /**
     * Sets whether this map is active can be used to temporarily disable use or view.
     *
     * @param active
     */
    @Override
    public void setActive(boolean active) {
        this._isActive = active;
    }

    /**
     * True if a basin average is being performed using this map
     *
     * @return
     */
    @Override
    public boolean isBasinAverage() {
        return _isBasinAvg;
    }

    /**
     * Sets whether a basin average is being performed using this map
     *
     * @param isBasinAverage
     */
    @Override
    public void setIsBasinAverage(boolean isBasinAverage) {
        this._isBasinAvg = isBasinAverage;
    }

    /**
     * Get the location identifier that is used for this map.
     *
     * @param layerId layerIndex
     * @return String location identifier
     */
    @Override
    public String getLocationIdentifierForLayer(int layerId) {
        // Returns null for a layer whose identifier column was never set.
        return _bPartColumnNameByLayer.get(layerId);
    }

    /**
     * Set the location identifier that is used for this map.
     *
     * @param layerId layerIndex
     * @param locationIdentifier
     */
    @Override
    public void setLocationIdentifierForLayer(int layerId, String locationIdentifier) {
        // Setting a layer again replaces its previous identifier column.
        _bPartColumnNameByLayer.put(layerId, locationIdentifier);
    }

    @Override
    public String getMapDefaultAttributeTypeForLayer(int layerId) {
        // Null when no default attribute type was set for the layer.
        return _defaultAttributeTypeByLayer.get(layerId);
    }

    @Override
    public void setMapDefaultAttributeTypeForLayer(int layerId, String mapDefaultAttributeType) {
        _defaultAttributeTypeByLayer.put(layerId, mapDefaultAttributeType);
    }

    @Override
    public String getMapMetaDataAttributeTypeNameForLayer(int layerId) {
        // Null when no attribute type column was set for the layer.
        return _segmentAttributeTypeColumnNameByLayer.get(layerId);
    }

    @Override
    public void setMapMetaDataAttributeTypeNameForLayer(int layerId, String segmentAttribXref) {
        _segmentAttributeTypeColumnNameByLayer.put(layerId, segmentAttribXref);
    }

    @Override
    public int hashCode() {
        // This hashes the same fields that equals compares, so equal readers hash alike. Changing
        // any setter value changes the hash, so a reader must not be mutated while it is a key in
        // a hash-based collection.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this._mediaType);
        hash = 31 * hash + Objects.hashCode(this._mapContainer);
        hash = 31 * hash + (this._isActive ? 1 : 0);
        hash = 31 * hash + (this._isBasinAvg ? 1 : 0);
        hash = 31 * hash + Objects.hashCode(this._bPartColumnNameByLayer);
        hash = 31 * hash + Objects.hashCode(this._defaultAttributeTypeByLayer);
        hash = 31 * hash + Objects.hashCode(this._segmentAttributeTypeColumnNameByLayer);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means two readers of different subclasses are never equal, even
        // with identical settings. Subclass state is not compared here.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VectorDataReaderBase other = (VectorDataReaderBase) obj;
        if (this._isActive != other._isActive) {
            return false;
        }
        if (this._isBasinAvg != other._isBasinAvg) {
            return false;
        }
        // Media type is an enum, so reference comparison is enough.
        if (this._mediaType != other._mediaType) {
            return false;
        }
        if (!Objects.equals(this._mapContainer, other._mapContainer)) {
            return false;
        }
        if (!Objects.equals(this._bPartColumnNameByLayer, other._bPartColumnNameByLayer)) {
            return false;
        }
        if (!Objects.equals(this._defaultAttributeTypeByLayer, other._defaultAttributeTypeByLayer)) {
            return false;
        }
        if (!Objects.equals(this._segmentAttributeTypeColumnNameByLayer, other._segmentAttributeTypeColumnNameByLayer)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean containsPolygon() throws Exception {
        // Only layer 0 is checked; polygons in other layers are not found. A layer 0 with no
        // shapes gives false.
        List<? extends Object> shapes = getShapesForLayer(0);
        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
            if( getShapeType( shapes.get(shapeNumber)) == SHAPETYPE.polygon ){
                return true;
            }            
        }
        return false;
    }

    @Override
    public boolean containsPoint() throws Exception {
        // Only layer 0 is searched, and it stops at the first point shape.
        List<? extends Object> shapes = getShapesForLayer(0);
        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
            if( getShapeType( shapes.get(shapeNumber)) == SHAPETYPE.point ){
                return true;
            }            
        }
        return false;
    }    

    @Override
    public String toString() {
        // Fails with a NullPointerException if the map identifier is null.
        return getMapIdentifier().toString();
    }

 
}
