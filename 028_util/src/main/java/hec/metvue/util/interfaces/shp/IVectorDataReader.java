/*
 * Declares read access to layered vector map data: each layer holds shapes, addressed by layer
 * index plus a shape id or shape index, and each shape has segments of Point2D coordinates and a
 * name-to-value metadata map. Coordinates and extents come in three forms: raw, latitude/longitude
 * (the LL methods), and projected XY through a caller-supplied ICoordinateConversion. The default
 * getShapeExtents(cc) shows how the forms connect: raw points go to lat/lon through the converter
 * from getRawDataCoordinateConverter, then to the target XY. Map identity, a container object,
 * active and basin-average flags, per-layer location identifiers and attribute types, and a column
 * header are also declared.
 */
package hec.metvue.util.interfaces.shp;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface IVectorDataReader {

    /**
     * This is used as an enumeration for different types of DSS sub path's
     */
    public enum DSSPATHPART {
        /**
         * Six constants, one per lettered sub path part; ordinal() runs from 0 for DSSA to 5 for
         * DSSF, following declaration order.
         */
        DSSA, DSSB, DSSC, DSSD, DSSE, DSSF
    };

    public enum SHAPETYPE {
        /**
         * Constructor arguments are isPoint, isLine, isPolygon, isFillable in that order: unknown
         * sets none, point sets only isPoint, line sets isLine and isFillable, polygon sets
         * isPolygon and isFillable.
         */
        unknown(false, false, false, false), point(true, false, false, false), line(false, true, false, true), polygon(false, false,
                true, true);
        boolean _isPoint, _isLine, _isPolygon, _isFillable;

        SHAPETYPE(boolean isPoint, boolean isLine, boolean isPolygon, boolean isFillable) {
            _isPoint = isPoint;
            _isLine = isLine;
            _isPolygon = isPolygon;
            _isFillable = isFillable;
        }

        public boolean isPoint() {
            return _isPoint;
        }

        public boolean isLine() {
            return _isLine;
        }

        public boolean isPolygon() {
            return _isPolygon;
        }

        /**
         * True for line as well as polygon, so a fillable result alone does not tell a line from a
         * polygon; only point and unknown return false.
         */
        public boolean isFillable() {
            return _isFillable;
        }
    }

    void close();

    int getLayerCount();

    String getLayerName(int layerIndex);

    int getShapeCountForLayer(int layerIndex);

    List<String> getMetadataNamesForLayer(int layerIndex) throws Exception;

    int getShapeIdForShape(Object vectorShape) throws Exception;

    /**
     * Shapes are typed only as Object; these same objects are the inputs to getShapeType,
     * getShapeSegmentCount, the shape extents and coordinate getters, and the metadata getters.
     */
    List<? extends Object> getShapesForLayer(int layerIndex) throws Exception;

    List<Integer> getShapeIdsForLayer(int layerIndex) throws Exception;

    /**
     * Takes a shapeId such as those from getShapeIdsForLayer, whereas the index-based coordinate
     * getters below take a shapeIndex; nothing in this interface ties the two numbers together.
     */
    Object getShapeForLayer(int layerIndex, int shapeId) throws Exception;

    SHAPETYPE getShapeType(Object shape) throws Exception;

    int getShapeSegmentCount(Object vectorShape);

    Rectangle2D getMapExtents() throws Exception;

    Rectangle2D getMapExtents(Rectangle2D rect) throws Exception;

    Rectangle2D getShapeExtents(Object shape) throws Exception;

    Rectangle2D getShapeExtents(Object shape, Rectangle2D rect) throws Exception;

    /**
     * The converter set here is the one getShapeExtents(cc) reads back to turn raw coordinates
     * into latitude/longitude; if it is null when that default method reaches its first point, the
     * XYToLL call throws NullPointerException.
     */
    void setRawDataCoordinateConverter(ICoordinateConversion cc) throws Exception;

    ICoordinateConversion getRawDataCoordinateConverter() throws Exception;

    Rectangle2D getMapExtentsLL() throws Exception;

    Rectangle2D getMapExtentsLL(Rectangle2D rect) throws Exception;

    Rectangle2D getShapeExtentsLL(Object shape) throws Exception;

    Rectangle2D getShapeExtentsLL(Object shape, Rectangle2D rect) throws Exception;

    Rectangle2D getMapExtentsXY(ICoordinateConversion cc) throws Exception;

    Rectangle2D getMapExtentsXY(ICoordinateConversion cc, Rectangle2D rect) throws Exception;

    Rectangle2D getShapeExtentsXY(ICoordinateConversion cc, Object shape) throws Exception;

    Rectangle2D getShapeExtentsXY(ICoordinateConversion cc, Object shape, Rectangle2D rect) throws Exception;

    /**
     * Nesting mirrors scope: the four-level result is layers, then shapes, then segments, then
     * points; each overload below fixes one more of layer, shape and segment and drops one outer
     * level, down to a flat point list, and the LL and XY families repeat this pattern.
     */
    List<List<List<List<Point2D>>>> getShapeCoords(List<List<List<List<Point2D>>>> coordList, boolean closeLoop) throws Exception;

    List<List<List<Point2D>>> getShapeCoords(int layerIndex, List<List<List<Point2D>>> coordList, boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapeCoords(int layerIndex, int shapeIndex, List<List<Point2D>> coordList, boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapeCoords(Object shape, List<List<Point2D>> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeSegmentCoords(int layerIndex, int shapeIndex, int segmentNumber, List<Point2D> coordList, boolean closeLoop)
            throws Exception;

    List<Point2D> getShapeSegmentCoords(Object shape, int segmentNumber, List<Point2D> coordList, boolean closeLoop) throws Exception;

    Point2D getShapeCoordForPoint(Object shape, Point2D p) throws Exception;

    List<Point2D> getShapeCoordsForLine(Object shape, List<Point2D> coordList) throws Exception;

    List<Point2D> getShapeCoordsForPolygon(Object shape, List<Point2D> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeCoordsForMultiPolygonSegment(Object shape, int segmentNumber, List<Point2D> coordList, boolean closeLoop)
            throws Exception;

    List<Point2D> getShapeCoordsForMultiLineSegment(Object shape, int segmentNumber, List<Point2D> coordList) throws Exception;

    List<List<List<List<Point2D>>>> getShapeCoordsAsLL(boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapefileExtents() throws Exception;

    List<List<Point2D>> geShapefileExtentsLL() throws Exception;

    List<List<List<Point2D>>> getShapeCoordsAsLL(int layerIndex, boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapeCoordsAsLL(int layerIndex, int shapeIndex, List<List<Point2D>> coordList, boolean closeLoop)
            throws Exception;

    List<List<Point2D>> getShapeCoordsAsLL(Object shape, List<List<Point2D>> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeSegmentCoordsAsLL(int layerIndex, int shapeIndex, int segmentNumber, List<Point2D> coordList, boolean closeLoop)
            throws Exception;

    List<Point2D> getShapeSegmentCoordsAsLL(Object shape, int segmentNumber, List<Point2D> coordList, boolean closeLoop) throws Exception;

    Point2D getShapeCoordForPointAsLL(Object shape, Point2D p) throws Exception;

    List<Point2D> getShapeCoordsForLineAsLL(Object shape, List<Point2D> coordList) throws Exception;

    List<Point2D> getShapeCoordsForPolygonAsLL(Object shape, List<Point2D> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeCoordsForMultiPolygonSegmentAsLL(Object shape, int segmentNumber, List<Point2D> coordList, boolean closeLoop)
            throws Exception;

    List<Point2D> getShapeCoordsForMultiLineSegmentAsLL(Object shape, int segmentNumber, List<Point2D> coordList) throws Exception;

    /**
     * The XY variants take the target ICoordinateConversion as their first argument; the rest of
     * each signature matches its raw counterpart.
     */
    List<List<List<List<Point2D>>>> getShapeCoordsAsXY(ICoordinateConversion cc, boolean closeLoop) throws Exception;

    List<List<List<Point2D>>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerIndex, boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerIndex, int shapeIndex, List<List<Point2D>> coordList,
            boolean closeLoop) throws Exception;

    List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, Object shape, List<List<Point2D>> coordList, boolean closeLoop)
            throws Exception;

    List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, int layerIndex, int shapeIndex, int segmentNumber,
            List<Point2D> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, Object shape, int segmentNumber, List<Point2D> coordList,
            boolean closeLoop) throws Exception;

    Point2D getShapeCoordForPointAsXY(ICoordinateConversion cc, Object shape, Point2D p) throws Exception;

    List<Point2D> getShapeCoordsForLineAsXY(ICoordinateConversion cc, Object shape, List<Point2D> coordList) throws Exception;

    List<Point2D> getShapeCoordsForPolygonAsXY(ICoordinateConversion cc, Object shape, List<Point2D> coordList,
            boolean closeLoop) throws Exception;

    List<Point2D> getShapeCoordsForMultiPolygonSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentNumber,
            List<Point2D> coordList, boolean closeLoop) throws Exception;

    List<Point2D> getShapeCoordsForMultiLineSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentNumber,
            List<Point2D> coordList) throws Exception;

    Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception;

    Map<String, Object> getShapeMetadataAsMap(Object shape, Map<String, Object> metadata) throws Exception;

    /**
     * Gives name/value pairs like getShapeMetadataAsMap, but as a List of entries, which has a
     * positional order that the Map interface does not promise.
     */
    List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape) throws Exception;

    List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> metadata) throws Exception;

    void releaseReferences();

    boolean isVectorDataInMemory();

    /**
     * Walks every point of every segment, shape and layer returned by getShapeCoords(null, false),
     * so closeLoop is off, converting each raw x,y to latitude/longitude with the raw-data
     * converter and then to cc's XY. A MinMaxBox grows around the converted points, and one
     * LatLonPoint and one XYPoint are reused for the whole walk instead of being allocated per
     * point.
     */
    default Rectangle2D getShapeExtents(ICoordinateConversion cc) throws Exception {
        List<List<List<List<Point2D>>>> shape = getShapeCoords(null, false);
        ICoordinateConversion fromCC = getRawDataCoordinateConverter();
        ILatLonPoint workPointLL = new LatLonPoint();
        IXYPoint xyPoint = new XYPoint();
        MinMaxBox box = new MinMaxBox();
        shape.forEach(s1 -> s1.forEach(s2 -> s2.forEach(s3 -> s3.forEach(p -> {
            xyPoint.setXY(p.getX(), p.getY());
            fromCC.XYToLL(p.getX(), p.getY(), workPointLL);
            // LLToXY is called with longitude before latitude, that is x before y, and writes its
            // result into xyPoint before box.include reads it.
            cc.LLToXY(workPointLL.getLon(), workPointLL.getLat(), xyPoint);
            box.include(xyPoint);
        }))));
        // Builds the rectangle from the box's minimum corner plus its width and height; for a
        // minimum corner of (100, 40), width 150 and height 50 the result is
        // Rectangle2D.Double(100, 40, 150, 50), whose maximum corner is (250, 90).
        return new Rectangle2D.Double(box.min().getX(), box.min().getY(), box.width(), box.height());
    }

    Object getMapIdentifier();

    String getMapName();

    Object getMapContainer();

    void setMapContainer(Object fileAreaForBasins);

    String getMapContainerDisplayName();

    /** {@link getMapContainer()} to dertermine type of data source */
    @Deprecated
    MEDIATYPE getMediaType();

    @Deprecated
    void setMediaType(MEDIATYPE mediaType);

    boolean isActive();

    void setActive(boolean active);

    boolean isBasinAverage();

    void setIsBasinAverage(boolean basinMapLayer);

    String getLocationIdentifierForLayer(int layerNumber);

    boolean containsPolygon() throws Exception;

    boolean containsPoint() throws Exception;

    /**
     * Sets the identifier for the layer number
     *
     * @param layerNumber
     *
     * @param identifier
     */
    void setLocationIdentifierForLayer(int layerNumber, String identifier);

    boolean equalsLaxCheck(Object obj);

    int getChecksum();

    void minimizeMemoryFootprint();

    String getMapDefaultAttributeTypeForLayer(int layerIndex);

    void setMapDefaultAttributeTypeForLayer(int layerIndex, String attributeType);

    String getMapMetaDataAttributeTypeNameForLayer(int layerIndex);

    void setMapMetaDataAttributeTypeNameForLayer(int layerIndex, String attributeTypeName);

    /**
     * Equivalent to implementing Cloneable directly on the interface Will be used to enforce implementation of the cloneable interface
     * (doesn't actually implement Cloneable at this time)
     */
    IVectorDataReader clone();

    /**
     * Unlike most members here, this declares only IOException, so a caller can catch the narrower
     * exception type for header reads.
     */
    IVectorDataHeader getHeader() throws IOException;

    /**
     * Interface fields are implicitly public static final, so this array is one constant shared by
     * every implementation; it holds five column names in the order NAME, LOCATION, ID, DSSB,
     * STATION, the fourth matching a DSSPATHPART constant name.
     */
    String DEFAULTLOCATIONCOLUMNNAMES[] = { "NAME", "LOCATION", "ID", "DSSB", "STATION" };

    @Deprecated
    public enum MEDIATYPE {
        /**
         * Only two values, and both accessors that use this type, getMediaType and setMediaType,
         * are deprecated.
         */
        shapefile, shapefileInZip
    };

}
