/*
 * Implements IVectorDataReader so that every operation fails: each override throws
 * UnsupportedOperationException at once, with a message built from the called method's signature
 * and the runtime class name of the reader. The class has no fields, so there is no shared state,
 * no call order to respect, and no call can change what a later call does. Arguments are never
 * read, so null, negative or mismatched values all lead to the same exception. Because
 * UnsupportedOperationException is unchecked, it reaches callers even through methods declared
 * with no throws clause, and it passes through handlers written only for the checked exceptions
 * those methods declare.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one, and a new
 * instance holds nothing that would need loading, converting or releasing. Subclasses that
 * override some methods still inherit the throwing versions of the rest, and getClass() in each
 * message then reports the subclass name.
 */
public class GeoReferencedDataReader implements IVectorDataReader {

    /**
     * No count is ever returned, not even zero, so a caller that loops from zero up to the layer
     * count gets this exception before the loop starts instead of running no iterations.
     */
    @Override
    public int getLayerCount() {
        throw new UnsupportedOperationException("getLayerCount() not supported for " + this.getClass().getName());
    }

    /**
     * layerId is not range-checked, so a negative or too-large id raises this
     * UnsupportedOperationException rather than an index error.
     */
    @Override
    public String getLayerName(int layerId) {
        throw new UnsupportedOperationException("getLayerName(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every layerId, including ids another reader would reject as out of range.
     */
    @Override
    public int getShapeCountForLayer(int layerId) {
        throw new UnsupportedOperationException("getShapeCountForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * The declared throws Exception does not change what happens: the unchecked exception thrown
     * here is also caught by any caller's catch (Exception e) block, so such a handler must not
     * assume the failure was an I/O or parse problem.
     */
    @Override
    public List<String> getMetadataNamesForLayer(int layerId) throws Exception {
        throw new UnsupportedOperationException("getMetadataNamesForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * shape is typed as Object and never cast, so passing an object of any type, or null, gives
     * this exception and never a ClassCastException or NullPointerException.
     */
    @Override
    public int getShapeIdForShape(Object shape) {
        throw new UnsupportedOperationException("getShapeIdForShape(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * No list is created, so a caller gets neither an empty list nor null to iterate over.
     */
    @Override
    public List<?> getShapesForLayer(int layerId) throws Exception {
        throw new UnsupportedOperationException("getShapesForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * Fails before any shape ids exist to collect.
     */
    @Override
    public List<Integer> getShapeIdsForLayer(int layerId) {
        throw new UnsupportedOperationException("getShapeIdsForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * Neither id is looked up, so no pairing of layer and shape ids is checked.
     */
    @Override
    public Object getShapeForLayer(int layerId, int shapeId) throws Exception {
        throw new UnsupportedOperationException("getShapeForLayer(int layerId, int shapeId) not supported for " + this.getClass().getName());
    }

    /**
     * No SHAPETYPE constant is chosen for any input, so switch statements over the result are
     * never reached.
     */
    @Override
    public SHAPETYPE getShapeType(Object shape) throws Exception {
        throw new UnsupportedOperationException("getShapeType(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * Fails instead of reporting a segment count of zero, so per-segment loops driven by this
     * count never start.
     */
    @Override
    public int getShapeSegmentCount(Object shape) {
        throw new UnsupportedOperationException("getShapeSegmentCount(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * No bounding rectangle is computed or allocated.
     */
    @Override
    public Rectangle2D getMapExtents() throws Exception {
        throw new UnsupportedOperationException("getMapExtents() not supported for " + this.getClass().getName());
    }

    /**
     * rect is neither filled nor returned, so the caller's rectangle keeps whatever coordinates it
     * held before the call.
     */
    @Override
    public Rectangle2D getMapExtents(java.awt.geom.Rectangle2D rect) throws Exception {
        throw new UnsupportedOperationException("getMapExtents(Rectangle2D rect) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every shape argument, including null.
     */
    @Override
    public Rectangle2D getShapeExtents(Object shape) {
        throw new UnsupportedOperationException("getShapeExtents(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * The passed rectangle is left unmodified.
     */
    @Override
    public Rectangle2D getShapeExtents(Object shape, java.awt.geom.Rectangle2D rect) {
        throw new UnsupportedOperationException("getShapeExtents(Object shape, Rectangle2D rect) not supported for " + this.getClass().getName());
    }

    /**
     * Nothing is stored, so a later getRawDataCoordinateConverter call still throws instead of
     * returning the converter passed here.
     */
    @Override
    public void setRawDataCoordinateConverter(ICoordinateConversion rawDataLatLonConverter) throws Exception {
        throw new UnsupportedOperationException("setRawDataCoordinateConverter(ICoordinateConversion rawDataLatLonConverter) not supported for " + this.getClass().getName());
    }

    /**
     * Fails whether or not the setter was called first, since the class has no field to read.
     */
    @Override
    public ICoordinateConversion getRawDataCoordinateConverter() throws Exception {
        throw new UnsupportedOperationException("getRawDataCoordinateConverter() not supported for " + this.getClass().getName());
    }

    /**
     * Latitude/longitude extents are not derived from anything, because no data or converter is
     * held.
     */
    @Override
    public Rectangle2D getMapExtentsLL() throws Exception {
        throw new UnsupportedOperationException("getMapExtentsLL() not supported for " + this.getClass().getName());
    }

    /**
     * rect is not written, so it does not become a latitude/longitude box.
     */
    @Override
    public Rectangle2D getMapExtentsLL(java.awt.geom.Rectangle2D rect) throws Exception {
        throw new UnsupportedOperationException("getMapExtentsLL(Rectangle2D rect) not supported for " + this.getClass().getName());
    }

    /**
     * Like the raw-coordinate shape extents, fails without inspecting the shape.
     */
    @Override
    public Rectangle2D getShapeExtentsLL(Object shape) {
        throw new UnsupportedOperationException("getShapeExtentsLL(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * The caller-supplied rectangle is not filled.
     */
    @Override
    public Rectangle2D getShapeExtentsLL(Object shape, java.awt.geom.Rectangle2D rect) {
        throw new UnsupportedOperationException("getShapeExtentsLL(Object shape, Rectangle2D rect) not supported for " + this.getClass().getName());
    }

    /**
     * converterToUse is never called, so a null converter fails the same way as a valid one.
     */
    @Override
    public java.awt.geom.Rectangle2D getMapExtentsXY(ICoordinateConversion converterToUse) {
        throw new UnsupportedOperationException("getMapExtentsXY(ICoordinateConversion converterToUse) not supported for " + this.getClass().getName());
    }

    /**
     * Neither the converter nor rect is touched.
     */
    @Override
    public Rectangle2D getMapExtentsXY(ICoordinateConversion converterToUse, java.awt.geom.Rectangle2D rect) {
        throw new UnsupportedOperationException("getMapExtentsXY(ICoordinateConversion converterToUse) not supported for " + this.getClass().getName());
    }

    /**
     * Fails before either argument is used.
     */
    @Override
    public Rectangle2D getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape) {
        throw new UnsupportedOperationException("getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * Fails before any conversion, so rect keeps its prior values.
     */
    @Override
    public Rectangle2D getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape, java.awt.geom.Rectangle2D rect) {
        throw new UnsupportedOperationException("getShapeExtentsXY(ICoordinateConversion converterToUse, Object shape, Rectangle2D rect not supported for " + this.getClass().getName());
    }


    /**
     * The nested shapes list passed in is not appended to; with closeShapeToMakePolygon true or
     * false the outcome is the same exception.
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoords(List<List<List<List<Point2D>>>> shapes, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoords(List<List<List<List<Point2D>>>> shapes, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * shapesForLayer is returned neither filled nor empty; the call ends with the exception.
     */
    @Override
    public List<List<List<Point2D>>> getShapeCoords(int layerId, List<List<List<Point2D>>> shapesForLayer, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoords(int layerId, List<List<List<Point2D>>> shapesForLayer, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * segments is not cleared or filled, so points already in it stay as they were.
     */
    @Override
    public List<List<Point2D>> getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * shapeObject is not inspected and segments is not changed.
     */
    @Override
    public List<List<Point2D>> getShapeCoords(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoords(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * segmentIdx is not range-checked against any segment count.
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList keeps its contents; no closing point is appended even when closeShapeToMakePolygon
     * is true.
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pnt is not modified and no new point is created.
     */
    @Override
    public Point2D getShapeCoordForPoint(Object shape, Point2D pnt) {
        throw new UnsupportedOperationException("getShapeCoordForPoint(Object shape, Point2D pnt) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for line and non-line shapes alike, since shape is never examined.
     */
    @Override
    public List<Point2D> getShapeCoordsForLine(Object shape, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForLine(Object shape, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }

    /**
     * pointList is not filled, and no first point is repeated at the end to close a ring.
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every segmentIdx, including negative values.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList is left as passed.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }

    /**
     * Produces no latitude/longitude nesting of layers, shapes, segments and points, because no
     * layers exist to walk.
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoordsAsLL(boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoordsAsLL(boolean closeShapeToMakePolygon not supported for " + this.getClass().getName());
    }

    /**
     * No extent corner points are built.
     */
    @Override
    public List<List<Point2D>> getShapefileExtents() throws Exception {
        throw new UnsupportedOperationException("getShapefileExtents() not supported for " + this.getClass().getName());
    }

    @Override
    public List<List<Point2D>> geShapefileExtentsLL() throws Exception {
        throw new UnsupportedOperationException("geShapefileExtentsLL() not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every layerId.
     */
    @Override
    public List<List<List<Point2D>>> getShapeCoordsAsLL(int layerId, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoordsAsLL(int layerId, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * segments is not filled with converted points.
     */
    @Override
    public List<List<Point2D>> getShapeCoordsAsLL(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoordsAsLL(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Fails before shapeObject is read.
     */
    @Override
    public List<List<Point2D>> getShapeCoordsAsLL(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception {
        throw new UnsupportedOperationException("getShapeCoordsAsLL(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Declares no checked exception, but still throws the unchecked one at once.
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsLL(int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeSegmentCoordsAsLL(int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList is left unchanged.
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeSegmentCoordsAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pnt is not converted or modified.
     */
    @Override
    public Point2D getShapeCoordForPointAsLL(Object shape, Point2D pnt) throws Exception {
        throw new UnsupportedOperationException("getShapeCoordForPointAsLL(Object shape, Point2D pnt) not supported for " + this.getClass().getName());
    }

    /**
     * Fails without checking whether shape is a line.
     */
    @Override
    public List<Point2D> getShapeCoordsForLineAsLL(Object shape, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForLineAsLL(Object shape, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }

    /**
     * No ring is closed and pointList is left untouched.
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygonAsLL(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForPolygonAsLL(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * segmentIdx is not used.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiPolygonSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList keeps its contents.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiLineSegmentAsLL(Object shape, int segmentIdx, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }

    /**
     * cc is never called, so a null converter leads to the same exception as a working one.
     */
    @Override
    public List<List<List<List<Point2D>>>> getShapeCoordsAsXY(ICoordinateConversion cc, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsAsXY(ICoordinateConversion cc, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every layerId and converter.
     */
    @Override
    public List<List<List<Point2D>>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * segments is not filled with projected points.
     */
    @Override
    public List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Neither shapeObject nor cc is read.
     */
    @Override
    public List<List<Point2D>> getShapeCoordsAsXY(ICoordinateConversion cc, Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsAsXY(ICoordinateConversion cc, Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * No XY conversion is done for any segment index.
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeSegmentCoordsAsXY(ICoordinateConversion cc, int layerId, int shapeId, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList is left as passed.
     */
    @Override
    public List<Point2D> getShapeSegmentCoordsAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeSegmentCoordsAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pnt is not projected or changed.
     */
    @Override
    public Point2D getShapeCoordForPointAsXY(ICoordinateConversion cc, Object shape, Point2D pnt) {
        throw new UnsupportedOperationException("getShapeCoordForPointAsXY(ICoordinateConversion cc, Object shape, Point2D pnt) not supported for " + this.getClass().getName());
    }

    /**
     * Fails before cc or shape is used.
     */
    @Override
    public List<Point2D> getShapeCoordsForLineAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForLineAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }

    /**
     * pointList is not filled and no closing point is added.
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygonAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForPolygonAsXY(ICoordinateConversion cc, Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every segmentIdx.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiPolygonSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) not supported for " + this.getClass().getName());
    }

    /**
     * pointList keeps its contents.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList) {
        throw new UnsupportedOperationException("getShapeCoordsForMultiLineSegmentAsXY(ICoordinateConversion cc, Object shape, int segmentIdx, List<Point2D> pointList) not supported for " + this.getClass().getName());
    }
    

    /**
     * No map is created, empty or otherwise, so callers cannot read attribute names from the
     * result.
     */
    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception {
        throw new UnsupportedOperationException("getShapeMetadataAsMap(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * The caller's map is not cleared or filled; entries already in it remain after the exception.
     */
    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape, Map<String, Object> map) throws Exception {
        throw new UnsupportedOperationException("getShapeMetadataAsMap(Object shape, Map<String, Object> map) not supported for " + this.getClass().getName());
    }

    /**
     * Returns no entry list, so attribute order cannot be read from it.
     */
    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape) {
        throw new UnsupportedOperationException("getShapeMetadataAsArray(Object shape) not supported for " + this.getClass().getName());
    }

    /**
     * The caller's list is left unchanged.
     */
    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> list) {
        throw new UnsupportedOperationException("getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> list) not supported for " + this.getClass().getName());
    }
    
    /**
     * Throws even though the instance holds no references, so callers that release every reader in
     * a loop stop at this one unless they catch the exception.
     */
    @Override
    public void releaseReferences() {
        throw new UnsupportedOperationException("releaseReferences() not supported for " + this.getClass().getName());
    }
    
    /**
     * Gives neither true nor false, so a caller's decision between in-memory and on-demand access
     * cannot rely on this reader.
     */
    @Override
    public boolean isVectorDataInMemory() {
        throw new UnsupportedOperationException("isVectorDataInMemory() not supported for " + this.getClass().getName());
    }

    /**
     * No identifier exists to return.
     */
    @Override
    public Object getMapIdentifier() {
        throw new UnsupportedOperationException("getMapIdentifier() not supported for " + this.getClass().getName());
    }

    /**
     * Fails instead of giving a null or empty name.
     */
    @Override
    public String getMapName() {
        throw new UnsupportedOperationException("getMapName() not supported for " + this.getClass().getName());
    }
    
    /**
     * Nothing is held, so the getter cannot return a container set earlier.
     */
    @Override
    public Object getMapContainer() {
        throw new UnsupportedOperationException("getMapContainer() not supported for " + this.getClass().getName());
    }

    /**
     * container is not stored.
     */
    @Override
    public void setMapContainer(Object container) {
        throw new UnsupportedOperationException("setMapContainer(Object container) not supported for " + this.getClass().getName());
    }

    /**
     * No display name is built.
     */
    @Override
    public String getMapContainerDisplayName() {
        throw new UnsupportedOperationException("getMapContainerDisplayName() not supported for " + this.getClass().getName());
    }

    /**
     * No MEDIATYPE constant is returned for any instance.
     */
    @Override
    public MEDIATYPE getMediaType() {
        throw new UnsupportedOperationException("getMediaType() not supported for " + this.getClass().getName());
    }

    /**
     * mediaType is not stored, so getMediaType still throws afterward.
     */
    @Override
    public void setMediaType(MEDIATYPE mediaType) {
        throw new UnsupportedOperationException("setMediaType(MEDIATYPE mediaType) not supported for " + this.getClass().getName());
    }

    /**
     * No flag exists, so this fails whether or not setActive was called first.
     */
    @Override
    public boolean isActive() {
        throw new UnsupportedOperationException("isActive() not supported for " + this.getClass().getName());
    }

    /**
     * activeFlag is discarded.
     */
    @Override
    public void setActive(boolean activeFlag) {
        throw new UnsupportedOperationException("setActive(boolean activeFlag) not supported for " + this.getClass().getName());
    }

    /**
     * Fails instead of answering false.
     */
    @Override
    public boolean isBasinAverage() {
        throw new UnsupportedOperationException("isBasinAverage() not supported for " + this.getClass().getName());
    }

    /**
     * The flag is not stored.
     */
    @Override
    public void setIsBasinAverage(boolean isBasinAverage) {
        throw new UnsupportedOperationException("setIsBasinAverage(boolean isBasinAverage) not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every layerId.
     */
    @Override
    public String getLocationIdentifierForLayer(int layerId) {
        throw new UnsupportedOperationException("getLocationIdentifierForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * Fails instead of answering false, so code that checks for polygons before drawing them gets
     * an exception here.
     */
    @Override
    public boolean containsPolygon() {
        throw new UnsupportedOperationException("containsPolygon() not supported for " + this.getClass().getName());
    }

    /**
     * locationIdentifier is not stored for any layer.
     */
    @Override
    public void setLocationIdentifierForLayer(int layerId, String locationIdentifier) {
        throw new UnsupportedOperationException("setLocationIdentifierForLayer(int layerId, String locationIdentifier) not supported for " + this.getClass().getName());
    }

    /**
     * equals is not overridden in this class, so Object identity equality still works while this
     * lax comparison always throws, even when obj is this same instance.
     */
    @Override
    public boolean equalsLaxCheck(Object obj) {
        throw new UnsupportedOperationException("equalsLaxCheck(Object obj) not supported for " + this.getClass().getName());
    }

    /**
     * No value is returned, not even zero, so checksum comparisons against this reader cannot
     * succeed.
     */
    @Override
    public int getChecksum() {
        throw new UnsupportedOperationException("getChecksum() not supported for " + this.getClass().getName());
    }

    /**
     * Throws even though the instance holds no data whose footprint could shrink.
     */
    @Override
    public void minimizeMemoryFootprint() {
        throw new UnsupportedOperationException("minimizeMemoryFootprint() not supported for " + this.getClass().getName());
    }

    /**
     * Fails for every layerId.
     */
    @Override
    public String getMapDefaultAttributeTypeForLayer(int layerId) {
        throw new UnsupportedOperationException("getMapDefaultAttributeTypeForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * mapDefaultAttributeType is not stored.
     */
    @Override
    public void setMapDefaultAttributeTypeForLayer(int layerId, String mapDefaultAttributeType) {
        throw new UnsupportedOperationException("setMapDefaultAttributeTypeForLayer(int layerId, String mapDefaultAttributeType) not supported for " + this.getClass().getName());
    }

    /**
     * No attribute type name exists to return.
     */
    @Override
    public String getMapMetaDataAttributeTypeNameForLayer(int layerId) {
        throw new UnsupportedOperationException("getMapMetaDataAttributeTypeNameForLayer(int layerId) not supported for " + this.getClass().getName());
    }

    /**
     * segmentAttribXref is not stored.
     */
    @Override
    public void setMapMetaDataAttributeTypeNameForLayer(int layerId, String segmentAttribXref) {
        throw new UnsupportedOperationException("setMapMetaDataAttributeTypeNameForLayer(int layerId, String segmentAttribXref) not supported for " + this.getClass().getName());
    }

    /**
     * Throws UnsupportedOperationException rather than CloneNotSupportedException, so a catch
     * written only for the latter does not see it, and no copy is made. The narrower
     * IVectorDataReader return type is a covariant override that Java allows.
     */
    @Override
    public IVectorDataReader clone() {
        throw new UnsupportedOperationException("clone() not supported for " + this.getClass().getName());
    }

    /**
     * A caller that closes the reader in a finally block gets this exception from there, and in
     * Java an exception thrown from finally replaces any exception already propagating from the
     * try body, hiding it.
     */
    @Override
    public void close() {
        throw new UnsupportedOperationException("close() not supported for " + this.getClass().getName());
        
    }

    /**
     * The declared IOException is never thrown; a catch (IOException) block does not catch the
     * unchecked exception that does come out.
     */
    @Override
    public IVectorDataHeader getHeader() throws IOException {
        throw new UnsupportedOperationException("getHeader() not supported for " + this.getClass().getName());
    }

    /**
     * Fails instead of answering false, even though the class holds no shapes at all.
     */
    @Override
    public boolean containsPoint() throws Exception {
        throw new UnsupportedOperationException("containsPoint() not supported for " + this.getClass().getName());
    }

}
