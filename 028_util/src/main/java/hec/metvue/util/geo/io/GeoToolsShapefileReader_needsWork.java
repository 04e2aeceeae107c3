/*
 * Reads the layers and features of a GeoTools DataStore opened on a file path and serves them
 * through IVectorDataReader as shape handles that pair a layer index with a feature index. The
 * lazy list classes produce these handles on demand without touching the store. Each coordinate,
 * extent or attribute request turns a handle back into a SimpleFeature through getFeature, which
 * keeps a forward cursor for each thread, so requests in ascending feature order advance one
 * feature at a time instead of rereading from the start. Read-only readers share stores through a
 * static map keyed by the data source name, while a writable reader holds its store in a soft
 * reference, and getDataSource reopens the store from the path when neither holds it. close()
 * closes every cursor and disposes a writable store, so each thread builds a new cursor on its
 * next request.
 */
package hec.metvue.util.geo.io;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.SoftHashMap;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.Query;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.feature.FeatureIterator;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryType;
import org.opengis.feature.type.Name;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Features are addressed only by their position in the layer's feature iteration, so feature id n
 * means the n-th feature the store returns, counted from 0.
 */
public class GeoToolsShapefileReader_needsWork extends VectorDataReaderBase implements IVectorDataReader
{
    // Read-only data stores, shared by data source name
    private static final Map<String, DataStore> CachedReadOnlyDataRefs = new SoftHashMap<>(true);
    
    /**
     * Each thread gets its own cursor, so readers on different threads never move each other's
     * iteration position; getFeature sets it lazily on the first request made on a thread.
     */
    private final ThreadLocal<CachedFeatureIterator> _threadCache = new ThreadLocal<>();
    
    /**
     * All per-thread cursors created by this reader, so that close() can close them.
     */
    private final List<CachedFeatureIterator> _openIterators = new ArrayList<>();
    
    /**
     * Registered with every soft reference this reader creates for its writable store;
     * releaseReferences polls one entry from it.
     */
    final ReferenceQueue<DataStore> _queue = new ReferenceQueue<>();
    /**
     * Starts out holding null, so a read-only reader that never replaces it always reads null
     * here; a writable reader swaps in a new reference each time getDataSource reopens the store.
     */
    private SoftReference<DataStore> _writableDataSourceRef = new SoftReference<>(null, _queue);
    
    /**
     * Serves as the key into the shared read-only map, as the file path getDataSource reopens, and
     * as the value equalsLaxCheck compares.
     */
    private final String _dataSourceName;
    private final boolean _isReadOnly;
    
    /**
     * Union of all layer bounds, filled on the first getMapExtents call and kept for the life of
     * the reader.
     */
    private Rectangle2D _mapExtent = null;
    
    /**
     * Set either by setRawDataCoordinateConverter or from the first layer's CRS on first demand;
     * once non-null it is returned for any layer id.
     */
    private ICoordinateConversion _coordConverter = null;
    
    /**
     * Lower-case geometry type name per layer index, filled the first time getShapeType meets a
     * layer.
     */
    private Map<Integer, String> _layerIdGeometryTypes = new HashMap<>();
    
    /**
     * Bounding boxes keyed by handle; because handle equality and hash use only layer and feature
     * id, a new handle for the same shape finds the cached box.
     */
    private Map<ShapeObjectContainer, Rectangle2D> _cachedShapeExtents = 
            new SoftHashMap<>(false);

    /**
     * Opens the store once to check it; a failure to open makes getDataSource return null, so
     * getNames throws and, like an empty list of type names, ends as IllegalArgumentException.
     */
    public GeoToolsShapefileReader_needsWork(String dataSourceName, boolean isReadOnly)
    {
        _dataSourceName = dataSourceName;
        _isReadOnly = isReadOnly;
        
        DataStore dataSource;
        
        try
        {
            // For a read-only reader this call also puts the opened store into the shared map.
            dataSource = getDataSource();
            List<Name> names = dataSource.getNames();
            if (names.size() < 1)
            {
                throw new IllegalArgumentException("Multi-layer shape containers not supported.");
            }
        }
        catch (Exception exception)
        {
            throw new IllegalArgumentException("Cannot create valid data source.", exception);
        }
    }
    
    /**
     * Wraps a store that is already open instead of opening one from a path; the name is taken
     * from the store's source URI.
     */
    public GeoToolsShapefileReader_needsWork(DataStore dataSource, boolean useAsReadOnly)
    {
        try
        {
            // A source URI path with a drive letter, such as "/C:/data/a.shp", has its leading slash
            // dropped, giving "C:/data/a.shp". Other paths are kept as they are. This becomes the
            // cache key and the path that getDataSource reopens.
            String sourcePath = dataSource.getInfo().getSource().getPath();
            _dataSourceName = sourcePath.matches("/[A-Za-z]:.*") ? sourcePath.substring(1) : sourcePath;
            List<Name> names = dataSource.getNames();
            if (names.size() < 1)
            {
                throw new IllegalArgumentException("Multi-layer shape containers not supported.");
            }
            
            // A read-only request skips the feature-source probe below.
            if (useAsReadOnly)
            {
                _isReadOnly = true;
            }
            else
            {
                // Test that a feature source can be obtained
                dataSource.getFeatureSource(names.get(0));
                _isReadOnly = false;
            }
            if (!_isReadOnly)
            {
                _writableDataSourceRef = new SoftReference<>(dataSource, _queue);
            }
            else
            {
                // Overwrites any store already cached under the same name, so later read-only
                // readers of that name receive this instance.
                CachedReadOnlyDataRefs.put(_dataSourceName, dataSource);
            }
        }
        catch (Exception exception)
        {
            throw new IllegalArgumentException("Cannot create valid data source.", exception);
        }
    }
    
    
    /**
     * Synchronized on the reader, so two threads of one reader never open the store twice at once.
     * Any exception is swallowed and whatever was assigned is returned, which can be null; the
     * calling method's own handler or throws clause then decides what a failure looks like.
     */
    protected final synchronized DataStore getDataSource()
    {
        DataStore dataSource = null;
        try
        {
        if (!_isReadOnly)
        {
            // Null when the garbage collector has cleared the soft reference or when close() has
            // cleared it.
            dataSource =  _writableDataSourceRef.get();
            if (dataSource == null)
            {
                Map<String, Object> map = new HashMap<>();
                // File.toURI resolves a relative path against the working directory, so the URL
                // handed to DataStoreFinder is always absolute.
                map.put("url", new File(_dataSourceName).toURI().toURL());

                dataSource = DataStoreFinder.getDataStore(map);
                // The new reference goes on the same queue as the old one, so releaseReferences
                // can still see it once it is cleared.
                _writableDataSourceRef = new SoftReference<>(dataSource, _queue);
            }
        }
        else
        {
           // Read-only readers never use the soft reference and go only through the shared map.
           dataSource = CachedReadOnlyDataRefs.get(_dataSourceName);
            if (dataSource == null)
            {
                Map<String, Object> map = new HashMap<>();
                map.put("url", new File(_dataSourceName).toURI().toURL());

                dataSource = DataStoreFinder.getDataStore(map);

                // From here on every read-only reader with the same name gets this store.
                CachedReadOnlyDataRefs.put(_dataSourceName, dataSource);
            }
        }
        }
        catch (Exception exception) { }
        return dataSource;
    }
    
    
    /**
     * Closes cursors created on any thread, since each cursor is flagged closed and getFeature
     * replaces a closed cursor. A read-only store stays in the shared map undisposed;
     * removeMapFromCache or clearMapCache releases it.
     */
    @Override
    public synchronized void close()
    {
        // Close the per-thread cursors. Each thread builds a new one on its next request.
        synchronized (_openIterators)
        {
            for (CachedFeatureIterator it : _openIterators)
            {
                // Setting the closed flag here is what makes the owning thread build a new cursor
                // on its next getFeature call.
                it.close();
            }
            _openIterators.clear();
        }
        
        if (!_isReadOnly)
        {
            DataStore dataSource = _writableDataSourceRef.get();
            
            // Release the writable data source reference
            _writableDataSourceRef.clear();
            
            if (dataSource != null)
            {
                // The reference was cleared first, so the next getDataSource call opens a fresh
                // store instead of handing back this disposed one.
                dataSource.dispose();
            }
        }
    }
    
    /**
     * Disposes all cached read-only data stores and clears the cache.
     */
    static void clearMapCache()
    {
        // Holds the map's monitor while disposing and clearing, the same monitor
        // removeMapFromCache takes, so the two never work on the map at the same time.
        synchronized (CachedReadOnlyDataRefs)
        {
            for (Map.Entry<String, DataStore> entry : GeoToolsShapefileReader_needsWork.CachedReadOnlyDataRefs.entrySet())
            {
                entry.getValue().dispose();
            }
            GeoToolsShapefileReader_needsWork.CachedReadOnlyDataRefs.clear();
        }
    }
    
    /**
     * Removes the cached read-only data store of the given reader and disposes it.
     * 
     * @param sfr 
     */
    static void removeMapFromCache(GeoToolsShapefileReader_needsWork sfr)
    {
        synchronized (CachedReadOnlyDataRefs)
        {
            // Looked up by the reader's name, so this also disposes a store that other readers
            // with the same name are sharing.
            DataStore dataSource = CachedReadOnlyDataRefs.get(sfr._dataSourceName);
            if (dataSource != null)
            {
                CachedReadOnlyDataRefs.remove(sfr._dataSourceName);
                dataSource.dispose();
            }
        }
    }
    

    @Override
    public int getLayerCount()
    {
        try
        {
            // Returns -1 on any failure, including a null store from getDataSource.
            return getDataSource().getNames().size();
        }
        catch (Exception exception)
        {
            return -1;
        }
    }
    
    @Override
    public int getShapeCountForLayer(int layerId)
    {
        try
        {
            // Only IOException is turned into -1; an out-of-range layerId or a null store leaves
            // this method as a runtime exception.
            Name layer = getDataSource().getNames().get(layerId);
            
            return getDataSource().getFeatureSource(layer).getCount(Query.ALL);
        }
        catch (IOException iOException)
        {
            return -1;
        }
    }

    @Override
    public int getShapeIdForShape(Object shape) throws Exception
    {
        // Any object that is not a ShapeObjectContainer throws ClassCastException here.
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        return soc.getFeatureId();
    }

    @Override
    public List<? extends Object> getShapesForLayer(int layerId) throws Exception
    {
        try
        {
            Name layer = getDataSource().getNames().get(layerId);
            int count = getDataSource().getFeatureSource(layer).getCount(Query.ALL);
            // The count is read once now; the returned list creates handles from it and never asks
            // the store again.
            return new LazyShapeObjectList(layerId, count);
        }
        catch (Exception exception)
        {
            return null;
        }
    }
    
    @Override
    public List<Integer> getShapeIdsForLayer(int layerId) throws Exception
    {
        try
        {
            Name layer = getDataSource().getNames().get(layerId);
            int count = getDataSource().getFeatureSource(layer).getCount(Query.ALL);
            // Element i of the returned list is simply i, for i from 0 to count - 1.
            return new LazyShapeIndexList(count);
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    @Override
    public Object getShapeForLayer(int layerId, int shapeId)
            throws Exception
    {
        try
        {
            // The ids are not checked here; an id outside the layer shows up only later, when a
            // feature is fetched for the handle.
            return new ShapeObjectContainer(layerId, shapeId);
        }
        catch (Exception exception)
        {
            return null;
        }
    }
    
    @Override
    public IVectorDataReader.SHAPETYPE getShapeType(Object shape)
            throws Exception
    {
        String geomType = null;
        try
        {
            ShapeObjectContainer soc = (ShapeObjectContainer) shape;
            
            // After the first shape of a layer, the type comes from this cache without touching
            // the store.
            geomType = _layerIdGeometryTypes.get(soc.getLayerId());
            
            if (geomType == null)
            {
                Name layer = getDataSource().getNames().get(soc.getLayerId());
                SimpleFeatureSource fs = getDataSource().getFeatureSource(layer);
                GeometryType gt = fs.getSchema().getGeometryDescriptor().getType();

                // A schema type named "MultiPolygon" becomes "multipolygon", which the switch
                // below maps to polygon.
                geomType = gt.getName().getLocalPart().toLowerCase();
                
                _layerIdGeometryTypes.put(soc.getLayerId(), geomType);
            }

            // Any other type name, such as a generic geometry type, matches no case and falls
            // through to unknown.
            switch (geomType)
            {
                case "point":
                case "multipoint":
                    return IVectorDataReader.SHAPETYPE.point;

                case "linestring":
                case "multilinestring":
                    return IVectorDataReader.SHAPETYPE.line;

                case "polygon":
                case "multipolygon":
                    return IVectorDataReader.SHAPETYPE.polygon;
            }
        }
        catch (Exception e)
        {
        }
        
        // Also reached when any lookup above throws, for example for a handle of another class or
        // a layer index out of range.
        return IVectorDataReader.SHAPETYPE.unknown;
    }

    @Override
    public int getShapeSegmentCount(Object shape)
    {
        int segmentCount;
        
        try
        {
            ShapeObjectContainer soc = (ShapeObjectContainer) shape;
            
            // Only the type decides whether the feature itself has to be read.
            IVectorDataReader.SHAPETYPE shapeType = getShapeType(shape);
            
            switch (shapeType)
            {
                case line:
                case polygon:
                    SimpleFeature feature = this.getFeature(soc.getLayerId(), soc.getFeatureId());
                    
                    Geometry geom = (Geometry) feature.getDefaultGeometry();
                    // Number of parts: a MultiPolygon of three polygons gives 3 and a plain
                    // Polygon gives 1. A null feature from getFeature throws here and ends as -1.
                    segmentCount = geom.getNumGeometries();
                    break;
                    
                case point:
                    // Point shapes report one segment without reading the feature, even when a
                    // multipoint holds several points.
                    segmentCount = 1;
                    break;
                    
                case unknown:
                default:
                    segmentCount = -1;
                    break;
            }
        }
        catch (Exception e)
        {
            segmentCount = -1;
        }
        return segmentCount;
    }

    @Override
    public void setRawDataCoordinateConverter(ICoordinateConversion coordConverter)
    {
        _coordConverter = coordConverter;
    }
    
    @Override
    public ICoordinateConversion getRawDataCoordinateConverter() throws Exception
    {
        return getRawDataCoordinateConverter(0);
    }
    
    /**
     * The layerId is used only while no converter exists yet; after that the cached converter is
     * returned for every layer.
     */
    private ICoordinateConversion getRawDataCoordinateConverter(int layerId) throws Exception
    {
        if (_coordConverter == null)
        {
            try
            {
                DataStore dataSource = getDataSource();
                List<Name> names = dataSource.getNames();

                SimpleFeatureType schema = dataSource.getSchema(names.get(layerId));

                CoordinateReferenceSystem crs = schema.getCoordinateReferenceSystem();

                // Derived from the coordinate reference system declared in the layer's schema.
                _coordConverter = GeotoolsCoordinateConverter.getCoordinateConverter(crs);
            }
            catch (Exception exception)
            {
                // Leaving the field null means the next call tries the lookup again.
                _coordConverter = null;
            }
        }
        
        if (_coordConverter == null)
        {
            throw new Exception("No valid projection information exists for layer " + layerId + " in " + getMapName());
        }
        return _coordConverter;
    }

    @Override
    public Rectangle2D getMapExtents() throws Exception
    {
        return getMapExtents(null);
    }
    
    @Override
    public Rectangle2D getMapExtents(Rectangle2D rect) throws Exception
    {
        // Computed once; every later call only copies the cached rectangle.
        if (_mapExtent == null)
        {
            DataStore dataSource = getDataSource();
            List<Name> names = dataSource.getNames();

            // Union of the bounds of all layers
            for (int i = 0; i < names.size(); i++)
            {
                // Each layer's bounds come from its feature source.
                ReferencedEnvelope bounds = dataSource.getFeatureSource(names.get(i)).getBounds();

                if (_mapExtent == null)
                {
                    // The first layer seeds the rectangle from its minimum corner and size: bounds
                    // from (10,20) to (30,50) give x=10, y=20, width 20, height 30.
                    _mapExtent = new Rectangle2D.Double(bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight());
                }
                else
                {
                    // Adding both corners grows the union; adding (0,25)-(15,60) to the rectangle
                    // above gives (0,20)-(30,60).
                    _mapExtent.add(bounds.getMinX(), bounds.getMinY());
                    _mapExtent.add(bounds.getMaxX(), bounds.getMaxY());
                }
            }
        }
        if (rect == null)
            rect = new Rectangle2D.Double();
        // The cached rectangle is copied into the caller's rectangle, so callers never hold the
        // cached instance. With no layers the cache stays null and this line throws
        // NullPointerException.
        rect.setRect(_mapExtent);
        return rect;
    }
    
    @Override
    public Rectangle2D getShapeExtents(Object shape) throws Exception
    {
        return getShapeExtents(shape, null);
    }
    
    @Override
    public Rectangle2D getShapeExtents(Object shape, Rectangle2D rect) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        // Read before the try block; a hit skips the store entirely.
        Rectangle2D r2d = _cachedShapeExtents.get(soc);
        
        try
        {
            if (r2d == null)
            {
                SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());

                Geometry geom = (Geometry) feature.getDefaultGeometry();

                // JTS gives a rectangle polygon for a geometry with area, and a point or a line
                // for degenerate extents, so the corner count varies.
                Geometry envelope = geom.getEnvelope();

                // Seeded at the first corner with zero size, then grown by every corner: corners
                // (1,2),(1,5),(4,5),(4,2),(1,2) give x=1, y=2, width 3, height 3. An empty
                // geometry has no corners, so indexing throws and is swallowed.
                r2d = new Rectangle2D.Double(envelope.getCoordinates()[0].x, envelope.getCoordinates()[0].y, 0, 0);

                for (Coordinate c : envelope.getCoordinates())
                {
                    r2d.add(c.x, c.y);
                }

                // Stored only after a successful build, so a failed shape is retried on the next
                // call.
                _cachedShapeExtents.put(soc, r2d);
            }
        }
        catch (Exception e)
        {
        }
        
        if (rect == null)
            rect = new Rectangle2D.Double();
        // If the lookup failed, the box is still null and this throws NullPointerException out of
        // the method.
        rect.setRect(r2d);
        return rect;
    }

    /**
     * Copies coordinates into a caller-supplied list so it can be reused: a list of 6 points given
     * 4 coordinates is cut to 4, those 4 Point2D objects are moved in place, and with closing
     * requested and the first and last points different it grows to 5.
     */
    private List<Point2D> putCoordinatesInList(Coordinate[] coordinates, List<Point2D> pointList, boolean closeShapeToMakePolygon)
    {
        if (pointList == null)
        {
            // The capacity leaves room for the closing point when one may be added.
            pointList = new ArrayList<>(coordinates.length + (closeShapeToMakePolygon ? 1 : 0));
        }
        
        // If point list is larger than expected, remove extra
        while (pointList.size() > coordinates.length)
        {
            pointList.remove(pointList.size() - 1);
        }

        for (int i = 0; i < coordinates.length; i++)
        {
            if (pointList.size() < i + 1)
            {
                pointList.add(new Point2D.Double(coordinates[i].x, coordinates[i].y));
            }
            else
            {
                // Existing Point2D objects are overwritten, so a caller still holding points from
                // an earlier call sees them change.
                pointList.get(i).setLocation(coordinates[i].x, coordinates[i].y);
            }
        }
        
        if (closeShapeToMakePolygon)
        {
            // Point2D equality compares coordinates, so a ring whose last point already equals its
            // first, as JTS rings do, is not closed twice. An empty coordinate array makes this
            // get(0) throw IndexOutOfBoundsException.
            if (!pointList.get(0).equals(pointList.get(pointList.size() - 1)))
            {
                // Close the polygon by repeating the first point
                pointList.add(new Point2D.Double(pointList.get(0).getX(), pointList.get(0).getY()));
            }
        }
        
        return pointList;
    }

    /**
     * @param layerId
     * @param shapeId
     * @param segments optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @param closeShapeToMakePolygon
     * @return
     * @throws Exception 
     */
    @Override
    public List<List<Point2D>> getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception
    {
        // Delegate to the shape object method
        return getShapeCoords(new ShapeObjectContainer(layerId, shapeId), segments, closeShapeToMakePolygon);
    }

    /**
     * @param shape
     * @param segments optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @param closeShapeToMakePolygon
     * @return
     * @throws Exception 
     */
    @Override
    public List<List<Point2D>> getShapeCoords(Object shape, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception
    {
        // Builds one inner point list per part of the default geometry, reusing the outer list and
        // its inner lists when given.
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Geometry geom = (Geometry) feature.getDefaultGeometry();
        int segmentCount = geom.getNumGeometries();
        // With zero parts the segments argument is returned as given, which can be null, and a
        // reused list keeps its earlier content.
        if (segmentCount > 0)
        {
            if (segments == null)
            {
                segments = new ArrayList<>(segmentCount);
            }
            else
            {
                // If segment list is larger than expected, remove extra
                while (segments.size() > segmentCount)
                {
                    segments.remove(segments.size() - 1);
                }
            }
            for (int i = 0; i < segmentCount; i++)
            {
                Geometry segGeom = geom.getGeometryN(i);
            
                // For a polygon part JTS returns the shell coordinates followed by those of any
                // holes, all in one array.
                Coordinate[] coordinates = segGeom.getCoordinates();

                if (segments.size() < i + 1)
                {
                    // A missing slot gets a newly built list; an existing slot is refilled in
                    // place below.
                    segments.add(putCoordinatesInList(coordinates, null, closeShapeToMakePolygon));
                }
                else
                {
                    putCoordinatesInList(coordinates, segments.get(i), closeShapeToMakePolygon);
                }
            }
        }
        
        return segments;
    }

    /**
     * 
     * @param layerId
     * @param shapeId
     * @param segmentIdx 0-based index of the segment
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon) throws Exception
    {
        // Delegate to the shape object method
        return getShapeSegmentCoords(new ShapeObjectContainer(layerId, shapeId), segmentIdx, segment, closeShapeToMakePolygon);
    }

    /**
     * 
     * @param shape
     * @param segmentIdx 0-based index of the segment
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Geometry geom = (Geometry) feature.getDefaultGeometry();

        // segmentIdx selects one part of a multi-part geometry, counted from 0.
        Geometry segGeom = geom.getGeometryN(segmentIdx);
            
        Coordinate[] coordinates = segGeom.getCoordinates();
        
        return putCoordinatesInList(coordinates, pointList, closeShapeToMakePolygon);
    }

    /**
     * Return coordinate for shape consisting of one and only one point
     * 
     * @param shape
     * @param pnt 
     * @return
     * @throws Exception 
     */
    @Override
    public Point2D getShapeCoordForPoint(Object shape, Point2D pnt) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Geometry geom = (Geometry) feature.getDefaultGeometry();

        // A one-part geometry is accepted, so a multipoint that holds a single point passes as
        // well.
        if (geom.getNumGeometries() == 1)
        {
            Geometry segGeom = geom.getGeometryN(0);
            
            Coordinate[] coordinates = segGeom.getCoordinates();
            
            // Any part with more or fewer than one coordinate is rejected with the message below.
            if (coordinates.length == 1)
            {
                if (pnt == null)
                {
                    pnt = new Point2D.Double(coordinates[0].x, coordinates[0].y);
                }
                else
                {
                    pnt.setLocation(coordinates[0].x, coordinates[0].y);
                }
                return pnt;
            }
            else
            {
                throw new Exception("Unexpected point count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
            }
        }
        throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
    }
    
    /**
     * Return coordinates for shape consisting of one and only one line
     * 
     * @param shape
     * @param pointList optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeCoordsForLine(Object shape, List<Point2D> pointList) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Geometry geom = (Geometry) feature.getDefaultGeometry();

        // Only one-part geometries pass; a polygon with holes passes too, and its hole coordinates
        // follow the shell in the returned list.
        if (geom.getNumGeometries() == 1)
        {
            Geometry segGeom = geom.getGeometryN(0);
            
            Coordinate[] coordinates = segGeom.getCoordinates();
            
            // Line coordinates are never closed, whatever the shape.
            return putCoordinatesInList(coordinates, pointList, false);
        }
        throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
    }
    
    /**
     * Return coordinates for shape consisting of one and only one polygon
     * 
     * @param shape
     * @param pointList optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Geometry geom = (Geometry) feature.getDefaultGeometry();

        if (geom.getNumGeometries() == 1)
        {
            Geometry segGeom = geom.getGeometryN(0);
            
            Coordinate[] coordinates = segGeom.getCoordinates();
            
            // Closing follows the caller's flag; the geometry type itself is not checked here.
            return putCoordinatesInList(coordinates, pointList, closeShapeToMakePolygon);
        }
        throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
    }

    /**
     * Return coordinates for the segment of a multipolygon
     * 
     * @param shape
     * @param segmentIdx 0-based index of the segment whose coordinates are to be returned. For non-multisegment shapes, specify segmentIdx = 0
     * @param pointList optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception
    {
       // Delegates to the general segment method without checking that the shape is a
       // multipolygon.
       return getShapeSegmentCoords(shape, segmentIdx, pointList, closeShapeToMakePolygon);
    }
    
    /**
     * Return coordinates for the segment of a multilinesegment
     * 
     * @param shape
     * @param segmentIdx 0-based index of the line segment whose coordinates are to be returned. For non-multilinesegment shapes, specify segmentIdx = 0
     * @param pointList optional. null will trigger instantiation. This list is reused in subsequently called methods
     * @return
     * @throws Exception 
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList) throws Exception
    {
        // Same as the polygon variant but never closes the point list.
        return getShapeSegmentCoords(shape, segmentIdx, pointList, false);
    }
    
    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
    {
        return getShapeMetadataAsMap(shape, null);
    }

    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape, Map<String, Object> map) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Collection<Property> propList = feature.getProperties();
        
        // A reused map is cleared first, so keys left from the previous shape do not survive.
        if (map == null)
        {
            map = new HashMap<>(propList.size());
        }
        else
        {
            // empty map
            map.clear();
        }
        
        for (Property prop : propList)
        {
            // The geometry attribute is skipped by its name, compared without case.
            if (prop.getName().getLocalPart().compareToIgnoreCase("the_geom") == 0)
            {
                continue;
            }
            // Keys are upper-cased, so an attribute "Area" is stored as "AREA", and two names
            // differing only in case collapse to one key with the later value kept.
            map.put(prop.getName().getLocalPart().toUpperCase(), prop.getValue());
        }
        
        return map;
    }
    
    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape) throws Exception
    {
        return getShapeMetadataAsArray(shape, null);
    }

    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> list) throws Exception
    {
        ShapeObjectContainer soc = (ShapeObjectContainer) shape;
        SimpleFeature feature = getFeature(soc.getLayerId(), soc.getFeatureId());
        
        Collection<Property> propList = feature.getProperties();
        
        if (list == null)
        {
            // A new list is sized to the property count, the geometry property included.
            list = new ArrayList<>(propList.size());
        }
        else
        {
            // empty list
            list.clear();
        }
        
        for (Property prop : propList)
        {
            if (prop.getName().getLocalPart().compareToIgnoreCase("the_geom") == 0)
            {
                continue;
            }
            // Unlike the map variant, the list keeps the property order and any keys that match
            // once upper-cased.
            list.add(new AbstractMap.SimpleEntry<>(prop.getName().getLocalPart().toUpperCase(), prop.getValue()));
        }
        
        return list;
    }


    /**
     * The first call on each thread builds the cursor at shapeId, advancing from index 0. If that
     * fails, null is returned and no cursor is left, so the next call tries again. Later calls
     * reuse the thread's cursor until close() closes it, and it may belong to a
     * different data store instance than getDataSource() returns now.
     */
    private SimpleFeature getFeature(int layerId, int shapeId)
    {
        SimpleFeature feature = null;
        CachedFeatureIterator cfi = _threadCache.get();
        
        // A cursor that close() flagged on any thread is replaced here rather than reused.
        if (cfi == null || cfi.isClosed())
        {
            try
            {
                // The constructor walks from the first feature up to shapeId, so the cost of the
                // first call grows with shapeId.
                cfi = new CachedFeatureIterator(getDataSource(), layerId, shapeId);
                _threadCache.set(cfi);
                synchronized (_openIterators)
                {
                    // Registered under the list's own lock because close() may run on another
                    // thread.
                    _openIterators.add(cfi);
                }
                
                feature = cfi.getCurrentFeature();
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            // Returns null when the cursor cannot reach the requested feature.
            feature = cfi.getFeature(layerId, shapeId);
        }
        
        return feature;
    }

    @Override
    public void releaseReferences()
    {
        // Closes cursors and disposes a writable store before the queue is checked.
        close();
        // At most one queued reference is handled per call.
        Reference<? extends DataStore> ref = _queue.poll();
        if (ref != null)
        {
            DataStore ds = ref.get();
            if (ds != null)
            {
                ds.dispose();
            }
        }
    }

    @Override
    public String getLayerName(int layerId)
    {
        try
        {
            // The layer's qualified type name, converted to text.
            return getDataSource().getNames().get(layerId).toString();
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    @Override
    public Object getMapIdentifier()
    {
        return _dataSourceName;
    }

    @Override
    public String getMapName()
    {
        // Only the bare file name is returned, and only when the path exists on disk; otherwise
        // the full name string is returned.
        File f = new File(_dataSourceName);
        if (f.exists())
        {
            return f.getName();
        }
        return _dataSourceName;
    }
    
    @Override
    public List<String> getMetadataNamesForLayer(int layerId) throws Exception
    {
        // No try block here, so a null store or a bad layer index propagates to the caller.
        Name layer = getDataSource().getNames().get(layerId);

        SimpleFeatureSource fs = getDataSource().getFeatureSource(layer);
        
        List<AttributeDescriptor> attributeDescriptors = fs.getSchema().getAttributeDescriptors();
        List<String> names = new ArrayList<>(attributeDescriptors.size());
        
        for (AttributeDescriptor d : attributeDescriptors)
        {
            String name = d.getLocalName();
            // Names keep their schema case here, unlike the upper-cased keys of the metadata map
            // and list.
            if (name.equalsIgnoreCase("the_geom"))
            {
                continue;
            }
            names.add(name);
        }
        
        return names;
    }

    @Override
    public String getMapContainerDisplayName()
    {
        try
        {
            // Any exception, including a null container, gives null.
            File f = new File(getMapContainer().toString());
            return f.getName();
        }
        catch (Exception exception) { }
        return null;
    }
    
    @Override
    public boolean equalsLaxCheck(Object obj)
    {
        // For objects of any other class the result falls back to the inherited equals.
        if (! (obj instanceof GeoToolsShapefileReader_needsWork) )
        {
            return super.equals(obj);
        }
        
        try
        {
            GeoToolsShapefileReader_needsWork other = (GeoToolsShapefileReader_needsWork) obj;
            
            // Only the names are compared, so a read-only reader and a writable reader on the same
            // path count as equal.
            return (_dataSourceName == null) ? other._dataSourceName == null :  _dataSourceName.equals(other._dataSourceName);
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
    @Override
    public int getChecksum()
    {
        int checksum = 0;
        
        try
        {
            // getLayerCount runs again on every pass; a failure there returns -1 and the loop ends
            // at once, leaving 0.
            for (int i = 0; i < getLayerCount(); i++)
            {
                List<? extends Object> shapes = getShapesForLayer(i);

                // Passed back into getShapeCoords so the inner point lists are reused for every
                // shape of the layer.
                List<List<Point2D>> p2dListList = null;
                
                for (Object shape : shapes)
                {
                    p2dListList = getShapeCoords(shape, p2dListList, false);
                    for (List<Point2D> segment : p2dListList)
                    {
                        for (Point2D p : segment)
                        {
                            // Each point adds the hash of the sum x + y, its high and low 32 bits
                            // XORed, to 11 times the running value: (1,2) sums to 3.0, whose bits
                            // hash to 1074266112, so from 0 the checksum becomes 1074266112.
                            // Points with the same sum, such as (2,1), contribute the same value.
                            checksum = 11 * checksum + (int)(Double.doubleToLongBits(p.getX() + p.getY()) ^ Double.doubleToLongBits(p.getX() + p.getY()) >>> 32); 
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        // Any exception stops the walk, and the value built up to that point is returned.
        return checksum;
    }
    
    /**
     * Forward cursor over one layer that remembers the last feature it returned and its index;
     * getFeature answers a repeat request from memory, reads forward for a later index, and
     * otherwise reopens and skips from the start.
     */
    private class CachedFeatureIterator
    {
        /**
         * Captured when the cursor is built; a store reopened later by getDataSource is not used
         * by this cursor.
         */
        private final DataStore _dataStore;
        private FeatureIterator<SimpleFeature> _features;
        private SimpleFeature _currentFeature = null;
        private int _currentIndex = -1;
        private int _currentLayerId = -1;
        /**
         * Volatile, so a close() made on another thread is seen by the owning thread in
         * isClosed().
         */
        private volatile boolean _closed = false;
    
        CachedFeatureIterator(DataStore dataStore, int layerId, int startShapeId)  throws Exception
        {
            _dataStore = dataStore;
            _currentLayerId = layerId;
            _currentIndex = startShapeId;
            _features = getFeatureIterator(_currentLayerId, _currentIndex);
            // The iterator already stands just before startShapeId, so this next() yields that
            // feature; a start beyond the last feature makes next() fail and the constructor
            // throw.
            _currentFeature = _features.next();
        }
        
        private FeatureIterator<SimpleFeature> getFeatureIterator(int layerId, int startIndex) throws Exception
        {
            // Any previous iterator is closed before a new one is opened, so at most one is open
            // per cursor.
            if (_features != null)
            {
                _currentFeature = null;
                _features.close();
                _features = null;
            }
            
            // Iteration starts at the first feature and is advanced to startIndex below
            if (startIndex < 0)
            {
                throw new Exception("Query startindex must not be negative");
            }
            
            Name layer = _dataStore.getNames().get(layerId);

            SimpleFeatureSource featureSource = _dataStore.getFeatureSource(layer);
            
            // The query is prepared but not passed to getFeatures()
            Query q = new Query();
            q.setStartIndex(startIndex);

            // Always iterates the whole layer from its first feature.
            FeatureIterator<SimpleFeature> it = featureSource.getFeatures().features();
            // Skip the features before startIndex, so the caller's next() returns the one at startIndex
            try
            {
                for (int i = 0; i < startIndex; i++)
                {
                    // Skipping is linear: reaching feature 50000 reads 50000 features first.
                    it.next();
                }
            }
            catch (RuntimeException e)
            {
                // The partly used iterator is closed before the exception goes on, so none is left
                // open.
                it.close();
                throw e;
            }
            return it;
        }
        
        void close()
        {
            // The flag is set before the iterator is closed, so isClosed() is true even if closing
            // throws.
            _closed = true;
            if (_features != null)
            {
                _features.close();
            }
        }
        
        boolean isClosed()
        {
            return _closed;
        }

        public SimpleFeature getCurrentFeature()
        {
            return _currentFeature;
        }

        public SimpleFeature getNextFeature()
        {
            // At the end of the iteration null is returned and the index stays unchanged.
            if (_features.hasNext())
            {
                _currentIndex++;
                _currentFeature = _features.next();
                return _currentFeature;
            }
            else
            {
                return null;
            }
        }
        
        public SimpleFeature getFeature(ShapeObjectContainer soc)
        {
            // Reads the handle's ids and goes through the same lookup as the int overload.
            return getFeature(soc.getLayerId(), soc._featureId);
        }
        
        public SimpleFeature getFeature(int layerId, int shapeId)
        {
            try
            {
                // See if changing to another layer
                if (layerId != _currentLayerId)
                {
                    // Changing layer always reopens, even when the requested index is the current
                    // one.
                    _currentLayerId = layerId;
                    _currentIndex = shapeId;
                    _features = getFeatureIterator(_currentLayerId, _currentIndex);
                    _currentFeature = _features.next();
                    return _currentFeature;
                }

                // See if same shape is being requested again
                if (shapeId == _currentIndex)
                {
                    // Repeated requests for the same feature, such as type, coordinates and
                    // extents of one shape in turn, are served without reading.
                    return _currentFeature;
                }
                
                // Iterate forward if the requested shape lies less than 10M shapes ahead
                if (shapeId - _currentIndex > 0 && shapeId - _currentIndex < 10000000)
                {
                    // If the iteration ends before the target, control falls through to the reopen
                    // below.
                    while (_features.hasNext())
                    {
                        _currentFeature = _features.next();
                        _currentIndex++;
                        if (shapeId == _currentIndex)
                        {
                            return _currentFeature;
                        }
                    }
                }

                // This is reached when the target lies behind the cursor, 10,000,000 or more
                // shapes ahead, or past the end of the iterator. A new iterator is opened and
                // advanced from index 0 to shapeId. A shapeId past the end throws and the method
                // returns null.
                _currentLayerId = layerId;
                _currentIndex = shapeId;
                _features = getFeatureIterator(_currentLayerId, _currentIndex);
                _currentFeature = _features.next();
                return _currentFeature;
            }
            catch (Exception exception)
            {
                int i = 10;
            }

            // Any failure on the paths above ends here with null.
            return null;
        }

        public int getCurrentIndex()
        {
            return _currentIndex;
        }

        public int getLayerId()
        {
            return _currentLayerId;
        }
    }
    
    /**
     * Immutable handle naming one feature by layer index and feature index; as a non-static inner
     * class each instance belongs to a reader.
     */
    public class ShapeObjectContainer
    {
        private final int _layerId;
        private final int _featureId;

        public ShapeObjectContainer(int layerId, int featureId)
        {
            _layerId = layerId;
            _featureId = featureId;
        }

        public int getLayerId()
        {
            return _layerId;
        }
        
        public int getFeatureId()
        {
            return _featureId;
        }
   
        @Override
        public boolean equals(Object obj)
        {
            try 
            {
                // A null argument gets through the cast and throws on the field access below, and
                // an object of another class throws on the cast; both end as false.
                ShapeObjectContainer soc = (ShapeObjectContainer) obj;
                
                // Handles from different readers with the same ids compare equal.
                return _layerId == soc._layerId && _featureId == soc._featureId;
            }
            catch (Exception e)
            {
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            // Layer 0, feature 7 gives 83 * 5 = 415, plus 0 is 415, then 83 * 415 + 7 = 34452.
            int hash = 5;
            hash = 83 * hash + this._layerId;
            hash = 83 * hash + this._featureId;
            return hash;
        }
   
    }
    
    /**
     * Read-only list whose element i is i itself, so nothing is stored besides the count.
     */
    private class LazyShapeIndexList implements List<Integer>
    {
        private final String ADD_REMOVE_ERROR_MSG = "List is Immutable";
        private final int _count;
    
        public LazyShapeIndexList(int count)
        {
            _count = count;
        }
        
        @Override
        public int size()
        {
            return _count;
        }

        @Override
        public boolean isEmpty()
        {
            return _count == 0;
        }

        @Override
        public boolean contains(Object o)
        {
            if (!(o instanceof Integer))
            {
                return false;
            }
            int i = (Integer) o;
            // Any Integer from 0 to count - 1 is contained; other values and other types are not.
            return (i >= 0 && i < _count);
        }

        @Override
        public Iterator<Integer> iterator()
        {
            return listIterator();
        }

        @Override
        public Object[] toArray()
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public <T> T[] toArray(T[] a)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public boolean add(Integer e)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean remove(Object o)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean containsAll(Collection<?> c)
        {
            // An element of another type throws on the cast and makes the result false.
            for (Object item : c)
            {
                try
                {
                    if (!this.contains((Integer) item))
                    {
                        return false;
                    }
                }
                catch (Exception e)
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll(Collection<? extends Integer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean addAll(int index, Collection<? extends Integer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean removeAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean retainAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public void clear()
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public Integer get(int index)
        {
            if (index < 0 || index >= _count)
            {
                throw new IndexOutOfBoundsException(index + " is greater than " + _count);
            }
            // The index is its own value, boxed.
            return index;
        }

        @Override
        public Integer set(int index, Integer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public void add(int index, Integer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public Integer remove(int index)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public int indexOf(Object o)
        {
            if (o instanceof Integer)
            {
                int index = (Integer) o;
                if (index >= 0 && index < _count)
                {
                    return index;
                }
            }
            return -1;
        }

        @Override
        public int lastIndexOf(Object o)
        {
            return indexOf(o);
        }

        @Override
        public ListIterator<Integer> listIterator()
        {
            return listIterator(0);
        }

        @Override
        public ListIterator<Integer> listIterator(int index)
        {
            // The iterator's lower bound is the starting index: previous() stops there instead of
            // at 0.
            return new ListIterator<Integer>()
                    {
                        // The size is read once when the iterator is made.
                        private final int _size = size();
                        private final int _lowestIndex;
                        private int _currentIndex;
                        
                        { _lowestIndex = index; _currentIndex = _lowestIndex; }

                        @Override
                        public boolean hasNext()
                        {
                            return (_currentIndex < _size);
                        }

                        @Override
                        public Integer next()
                        {
                            if (_currentIndex >= _size)
                            {
                                throw new IndexOutOfBoundsException("Out of range");
                            }
                            // Post-increment
                            _currentIndex++;
                            // From position 0, next() moves to 1 and returns 0.
                            return _currentIndex - 1;
                        }

                        @Override
                        public void remove()
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }

                        @Override
                        public boolean hasPrevious()
                        {
                            // There is no previous element once the cursor is back at its starting
                            // index.
                            return _currentIndex > _lowestIndex;
                        }

                        @Override
                        public Integer previous()
                        {
                            if (_currentIndex == _lowestIndex)
                            {
                                throw new IndexOutOfBoundsException("Out of range");
                            }
                            // Pre-decrement
                            --_currentIndex;
                            // From position 3, previous() moves to 2 and returns 2.
                            return _currentIndex;
                            
                        }

                        @Override
                        public int nextIndex()
                        {
                            return _currentIndex;
                        }

                        @Override
                        public int previousIndex()
                        {
                            return _currentIndex - 1;
                        }

                        @Override
                        public void set(Integer e)
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }

                        @Override
                        public void add(Integer e)
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }
                    };
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    
    /**
     * Read-only list of handles for one layer; each get or next builds a new handle, so two reads
     * give different objects that are still equal.
     */
    private class LazyShapeObjectList implements List<ShapeObjectContainer>
    {
        private final String ADD_REMOVE_ERROR_MSG = "List is Immutable";
        private final int _layerId;
        private final int _shapeCount;
    
        public LazyShapeObjectList(int layerId, int shapeCount)
        {
            _layerId = layerId;
            _shapeCount = shapeCount;
        }
        
        @Override
        public int size()
        {
            return _shapeCount;
        }

        @Override
        public boolean isEmpty()
        {
            return _shapeCount == 0;
        }

        @Override
        public boolean contains(Object o)
        {
            if (!(o instanceof ShapeObjectContainer))
            {
                return false;
            }
            ShapeObjectContainer soc = (ShapeObjectContainer) o;
            // A handle belongs to the list only if its layer matches and its feature id lies from
            // 0 to count - 1.
            return (soc.getLayerId() == _layerId && soc.getFeatureId() >= 0 && soc.getFeatureId() < _shapeCount);
        }

        @Override
        public Iterator<ShapeObjectContainer> iterator()
        {
            return listIterator();
        }

        @Override
        public Object[] toArray()
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public <T> T[] toArray(T[] a)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public boolean add(ShapeObjectContainer e)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean remove(Object o)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean containsAll(Collection<?> c)
        {
            for (Object item : c)
            {
                try
                {
                    // An element of another type throws on the cast and makes the result false.
                    if (!this.contains((ShapeObjectContainer) item))
                    {
                        return false;
                    }
                }
                catch (Exception e)
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll(Collection<? extends ShapeObjectContainer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean addAll(int index, Collection<? extends ShapeObjectContainer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean removeAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public boolean retainAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public void clear()
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public ShapeObjectContainer get(int index)
        {
            if (index < 0 || index >= _shapeCount)
            {
                throw new IndexOutOfBoundsException(index + " is greater than " + _shapeCount);
            }
            // The handle's feature id equals the list index.
            return new ShapeObjectContainer(_layerId, index);
        }

        @Override
        public ShapeObjectContainer set(int index, ShapeObjectContainer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public void add(int index, ShapeObjectContainer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public ShapeObjectContainer remove(int index)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }

        @Override
        public int indexOf(Object o)
        {
            if (o instanceof ShapeObjectContainer)
            {
                ShapeObjectContainer soc = (ShapeObjectContainer) o;
                if (soc.getLayerId() == _layerId && soc.getFeatureId() >= 0 && soc.getFeatureId() < _shapeCount)
                {
                    // Because the feature id equals the list position, it is returned as the
                    // index.
                    return soc.getFeatureId();
                }
            }
            return -1;
        }

        @Override
        public int lastIndexOf(Object o)
        {
            return indexOf(o);
        }

        @Override
        public ListIterator<ShapeObjectContainer> listIterator()
        {
            return listIterator(0);
        }

        @Override
        public ListIterator<ShapeObjectContainer> listIterator(int index)
        {
            return new ListIterator<ShapeObjectContainer>()
                    {
                        // The size is read once when the iterator is made.
                        private final int _size = size();
                        private final int _lowestIndex;
                        private int _currentIndex;
                        
                        { _lowestIndex = index; _currentIndex = _lowestIndex; }

                        @Override
                        public boolean hasNext()
                        {
                            return (_currentIndex < _size);
                        }

                        @Override
                        public ShapeObjectContainer next()
                        {
                            if (_currentIndex >= _size)
                            {
                                throw new IndexOutOfBoundsException("Out of range");
                            }
                            // Post-increment
                            _currentIndex++;
                            // From position 0, next() moves to 1 and returns the handle for
                            // feature 0.
                            return new ShapeObjectContainer(_layerId, _currentIndex - 1);
                        }

                        @Override
                        public void remove()
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }

                        @Override
                        public boolean hasPrevious()
                        {
                            // There is no previous element once the cursor is back at its starting
                            // index.
                            return _currentIndex > _lowestIndex;
                        }

                        @Override
                        public ShapeObjectContainer previous()
                        {
                            if (_currentIndex == _lowestIndex)
                            {
                                throw new IndexOutOfBoundsException("Out of range");
                            }
                            // Pre-decrement
                            --_currentIndex;
                            // From position 3, previous() moves to 2 and returns the handle for
                            // feature 2.
                            return new ShapeObjectContainer(_layerId, _currentIndex);
                            
                        }

                        @Override
                        public int nextIndex()
                        {
                            return _currentIndex;
                        }

                        @Override
                        public int previousIndex()
                        {
                            return _currentIndex - 1;
                        }

                        @Override
                        public void set(ShapeObjectContainer e)
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }

                        @Override
                        public void add(ShapeObjectContainer e)
                        {
                            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                        }
                    };
        }

        @Override
        public List<ShapeObjectContainer> subList(int fromIndex, int toIndex)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    @Override
    public boolean isVectorDataInMemory() 
    {
        // Features are read from the store on each request rather than held in memory.
        return false;
    }

    @Override
    public IVectorDataHeader getHeader() throws IOException 
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public List<List<Point2D>> getShapefileExtents() throws Exception 
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Leaves the extent caches and cursors untouched; close and releaseReferences are the methods
     * that let go of them.
     */
    @Override
    public void minimizeMemoryFootprint() 
    {
    }

}
