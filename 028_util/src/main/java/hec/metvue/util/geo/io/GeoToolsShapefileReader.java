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
import java.net.MalformedURLException;
import java.nio.BufferUnderflowException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.dbf.DbaseFileHeader;
import org.geotools.data.shapefile.dbf.IndexedDbaseFileReader;
import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.IndexFile;
import org.geotools.data.shapefile.shp.ShapefileHeader;
import org.geotools.data.shapefile.shp.ShapefileReader;
import org.geotools.geometry.jts.Geometries;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.operation.union.CascadedPolygonUnion;
import org.locationtech.jts.precision.GeometryPrecisionReducer;

import rma.util.RMAIO;

public class GeoToolsShapefileReader extends VectorDataReaderBase implements IVectorDataReader
{
    private final Logger LOGGER = Logger.getLogger(this.getClass().getName());
    private static final Map<String, List<List<Point2D>>> CACHED_MAP_EXTENTS = new SoftHashMap<>(true);
    /**
     * This is a cache of segment counts to help us avoid having to regurgitate the 
     * shapefile to determine the segment count when there are lots of shapes. 
     * shapefilename/<recordindex,segmentcount>
     */
    private static final Map<String, Map<Integer,Integer>> SHAPE_SEGMENT_COUNT_CACHE = new SoftHashMap<>(false);
    
    private static final Map<String, Map<Integer, Map<String, Object>>> SHAPE_METADATA_MAP_CACHE = new SoftHashMap<>(false);
    //
    private final String _shapeFilename;
    private final String _shapeFilenameLowerCase;
    
    private final boolean _useMemoryMapForSHP;
    private final boolean _useMemoryMapForDBF;
    //
    private boolean _errorMessageIssued = false;
    //
    private String[] _dbfColumns = null;
    //
    private ShapefileReader _shapeFileReader = null;
    private ShpFiles _shpFiles = null;
    private IndexedDbaseFileReader _dbfReader = null;
    //
    private int[] _shapeOffsets = null;
    private Rectangle2D _mapExtent = null;
    private SHAPETYPE _shapeType = SHAPETYPE.unknown;
    private ICoordinateConversion _coordConverter = null;
    private final Map<Integer, Rectangle2D> _cachedShapeExtents = new SoftHashMap<>(true);
    //

    /**
     * Constructor
     *
     * @param shapeFilename Name of shapefile (.shp), or just the base
     * filename
     * @param useMemoryMapForSHP Use a memory map for the .shp file
     */
    public GeoToolsShapefileReader(final String shapeFilename, boolean useMemoryMapForSHP)
    {
        super();
        File f = new File(shapeFilename);
        _shapeFilename = f.getAbsolutePath();
        _shapeFilenameLowerCase = _shapeFilename.toLowerCase();
        _useMemoryMapForSHP = useMemoryMapForSHP;
        _useMemoryMapForDBF = false;
    }
    /**
     * Constructor
     *
     * @param instanceToCopy instance to copy
     */
    public GeoToolsShapefileReader(final GeoToolsShapefileReader instanceToCopy)
    {
        super(instanceToCopy);
        _shapeFilename = instanceToCopy._shapeFilename;
        _shapeFilenameLowerCase = instanceToCopy._shapeFilenameLowerCase;
        _useMemoryMapForSHP = instanceToCopy._useMemoryMapForSHP;
        _useMemoryMapForDBF = instanceToCopy._useMemoryMapForDBF;
    }
    /**
     * Finalize
     * 
     * @throws Throwable 
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        close();
    }
    /**
     * Make a copy of this reader
     *
     * @return Copy of this reader
     */
    @Override
    public IVectorDataReader clone()
    {
        return new GeoToolsShapefileReader(this);
    }
    /**
     * Initialize
     *
     * @return True if successful
     */
    final protected synchronized boolean init()
    {
        if (_shapeFileReader == null)
        {
            try
            {
                _shpFiles = getShpFiles();
                _shapeFileReader = new ShapefileReader(_shpFiles, false, _useMemoryMapForSHP, new GeometryFactory());
                IndexFile indexFile = null;
                List<Integer> offsets = null;
                try
                {
                    indexFile = new IndexFile(_shpFiles, false);
                    int recordCount = indexFile.getRecordCount();
                    offsets = new ArrayList<>(recordCount);
                    for (int i = 0; i < recordCount; i++)
                    {
                        // Skip null records
                        if(indexFile.getContentLength(i) > 2)
                        {
                            offsets.add(indexFile.getOffsetInBytes(i));
                        }
                    }
                    indexFile.close();
                }
                catch (Exception exception)
                {
                    // This is something we're going to check a lot and have a fallback (reading the shape file until
                    // the end), so an info level message should be enough.
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Index file (.SHX) for shape file " + _shapeFilename + " is corrupt or missing. Shape file scanned for records.");
                    // Go through shapes to get offsets
                    offsets = new ArrayList<>();
                    while (_shapeFileReader.hasNext())
                    {
                        ShapefileReader.Record record = _shapeFileReader.nextRecord();
                        offsets.add(record.offset());
                    }
                    // Check for invalid offsets (just before the start of the next shape), and remove the last record if there is nothing for it.
                    if(!offsets.isEmpty())
                    {
                        for(int i = 0; i< offsets.size()-1; i++)
                        {
                            // A gap of 12 bytes or less between consecutive offsets leaves no room
                            // for a record body, so the earlier offset is dropped. Removing shifts
                            // the list, so the element that moves into slot i is not compared
                            // against its new neighbour.
                            if (offsets.get(i+1) - offsets.get(i) <= 12)
                            {
                                offsets.remove(i);
                            }
                        }
                        try 
                        {
                            // The last record has no following offset to measure against, so it is
                            // read directly and dropped if it yields no shape.
                            Object shape = _shapeFileReader.shapeAt(offsets.get(offsets.size() - 1));
                            if(shape == null)
                            {
                                offsets.remove(offsets.size() - 1);
                            }
                        } 
                        catch (Exception e)
                        {
                            // This is something we're going to check a lot and have a fallback (reading the shape file until
                            // the end), so an info level message should be enough.
                            Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Index file (.SHX) for shape file " + _shapeFilename + " is corrupt or missing. Shape file scanned for records.");
                        }        
                    }
                }
                finally
                {
                    // After offsets are known, shapes are read by byte offset only, so the index
                    // file is no longer needed by the reader.
                    _shapeFileReader.disableShxUsage();
                    if(indexFile != null)
                    {
                        indexFile.close();
                    }
                }
                // Offsets stays null only when the exception fires before the list is built, which
                // leaves an empty shape list rather than a null array.
                if(offsets != null)
                {
                    _shapeOffsets = new int[offsets.size()];
                    for(int i = 0; i < offsets.size(); i++)
                    {
                        _shapeOffsets[i] = offsets.get(i);
                    }
                }
                else
                {
                    _shapeOffsets = new int[0];
                }
                ShapefileHeader header = _shapeFileReader.getHeader();
                // The header bounds become the map extent as a rectangle, for example minX 10,
                // maxX 40, minY 5, maxY 25 gives a 30 by 20 rectangle at (10, 5).
                _mapExtent = new Rectangle2D.Double(header.minX(), header.minY(), header.maxX() - header.minX(), header.maxY() - header.minY());
                if (header.getShapeType().isPolygonType())
                {
                    _shapeType = SHAPETYPE.polygon;
                }
                else if (header.getShapeType().isLineType())
                {
                    _shapeType = SHAPETYPE.line;
                }
                else if (header.getShapeType().isPointType())
                {
                    _shapeType = SHAPETYPE.point;
                }
                else
                {
                    // Any shape type that is not polygon, line or point makes initialization fail
                    // and return false.
                    throw new Exception("Can't tell what type of data this is.");
                }
                //
                String prjFilename = _shpFiles.get(ShpFileType.PRJ);
                // The .prj location comes back as a URL string, so the scheme prefix is stripped
                // and encoded spaces restored before it is opened as a file.
                if (prjFilename.startsWith("file:"))
                {
                    prjFilename = prjFilename.replaceFirst("file:", "");
                }
                prjFilename = prjFilename.replace("%20", " ");

                File projectFile = new File(prjFilename);
                if (projectFile.exists())
                {
                    LOGGER.log(Level.INFO, "Found Project File");
                }
                else
                {
                    LOGGER.log(Level.SEVERE, "Could not find project file at location:{0}", prjFilename);
                }
                // The \Z delimiter makes the scanner return the whole file as one token, which is
                // the WKT projection text. A missing .prj throws here and fails initialization
                // after the error above is logged.
                try (Scanner scanner = new Scanner(projectFile).useDelimiter("\\Z"))
                {
                    String wkt = scanner.next();
                    _coordConverter = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
                }
            }
            catch (Exception exception)
            {
                // The warning is logged once per reader; later failed init calls return false
                // silently.
                if (!_errorMessageIssued)
                {
                    _errorMessageIssued = true;
                    LOGGER.log(Level.WARNING, "Shape file " + _shapeFilename + " could not be processed. Error: " + exception.getMessage(), exception);
                }
                if (_shapeFileReader != null)
                {
                    try
                    {
                        _shapeFileReader.close();
                    }
                    catch (Exception closeException)
                    {
                        // Nothing more can be done with a reader that failed to initialize.
                    }
                    _shapeFileReader = null;
                }
                return false;
            }
        }
        return true;
    }
    /**
     * Get the ShapefileReader, initializing as necessary
     *
     * @return The ShapefileReader
     */
    private ShapefileReader getShapeFileReader()
    {
        init();
        return _shapeFileReader;
    }

    final protected synchronized IndexedDbaseFileReader getDfbFileReader() 
    {    
        // A reader whose header is gone is treated as closed and is reopened below.
        if(_dbfReader != null && _dbfReader.getHeader() == null)
        {
            _dbfReader = null;
        }

        if (_dbfReader == null)
        {
            try
            {
                _shpFiles = getShpFiles();
                _dbfReader = new IndexedDbaseFileReader(_shpFiles, false, ShapefileDataStore.DEFAULT_STRING_CHARSET);
            }
            catch (Exception exception)
            {
                // Something is wrong
                // Don't print this as a warning as times when this is expected (i.e. polygons or points that are missing their metadata DBF).
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "DBF file could not be opened. Error: " + exception.getMessage(), exception);
            }
        }
        return _dbfReader;
    }
    
    /**
     * Close this reader
     */
    @Override
    public synchronized void close()
    {
        try
        {
            if (_shapeFileReader != null)
            {
                _shapeFileReader.close();
            }
        }
        catch (IOException ioException)
        {
            Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.WARNING, "Unable to close shape reader for file: " + _shapeFilename, ioException);
        }
        catch (IllegalArgumentException e)
        {
        	Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.FINE, "Incorrect lock on file: " + _shapeFilename, e);
        }
        // 
        try
        {
            if (_dbfReader != null)
            {
                _dbfReader.close();
            }
        }
        catch (IOException ioException)
        {
            Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.WARNING, "Unable to close dbf reader for file: " + _shapeFilename, ioException);
        }
        catch (IllegalArgumentException e)
        {
        	Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.FINE, "Incorrect lock on file: " + _shapeFilename, e);
        }
        
        if(_shpFiles != null)
        {
        	try 
        	{
        		_shpFiles.dispose();
        	} catch (Exception e)
        	{
        		Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.FINE, "Incorrect lock on file: " + _shapeFilename, e);
        	}
        	// Dispose runs a second time even after a failed first attempt; a failure here is not
        	// caught.
        	_shpFiles.dispose();
        }
        
        _shpFiles = null;
        _shapeFileReader = null;
        _dbfReader = null;
    }
    static void clearMapCache()
    {
        // Noop here
    }
    /**
     * Releases file handles and clears per-instance state under the instance lock so a later init
     * call rebuilds everything from the files. The static caches are left untouched.
     */
    static void removeMapFromCache(GeoToolsShapefileReader sfr)
    {
        synchronized (sfr)
        {
            // Handle close/dispose stuff that may not already have been done
            if (sfr._shpFiles != null)
            {
                try
                {
                    sfr._shpFiles.unlockRead(new File(sfr._shapeFilename), sfr._shapeFileReader);
                }
                catch (Exception e)
                {
                    // Locking/unlocking is not quite reliable, so just move on.
                }
                finally
                {
                    sfr._shpFiles = null;
                }
            }
            if (sfr._shapeFileReader != null)
            {
                try
                {
                    sfr._shapeFileReader.close();
                }
                catch (Exception e)
                {
                    // Locking/unlocking is not quite reliable, so just move on.
                }
                finally
                {
                    sfr._shapeFileReader = null;
                }
            }
            if (sfr._dbfReader != null)
            {
                try
                {
                    sfr._dbfReader.close();
                }
                catch (Exception e)
                {
                    // Locking/unlocking is not quite reliable, so just move on.
                }
                finally
                {
                    sfr._dbfReader = null;
                }
            }
            // Clear everything else
            sfr._dbfColumns = null;
            sfr._shapeOffsets = null;
            sfr._mapExtent = null;
            sfr._shapeType = SHAPETYPE.unknown;
            sfr._coordConverter = null;
            sfr._cachedShapeExtents.clear();
        }
    }
    /**
     * Get the layer count
     *
     * @return The layer count
     */
    @Override
    public int getLayerCount()
    {
        // A shapefile is a single layer, so the count is 1 when the files open and 0 when they do
        // not.
        return init() ? 1 : 0;
    }
    /**
     * Get the shape count for a specified layer
     *
     * @param layerId LayerID
     * @return The shape count for a specified layer
     */
    @Override
    public int getShapeCountForLayer(int layerId)
    {
        init();
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        try
        {
            // If init failed, _shapeOffsets is null and the count is reported as -1.
            return _shapeOffsets.length;
        }
        catch (Exception exception)
        {
            return -1;
        }
    }
    /**
     * Get a shape ID
     *
     * @param shape The shape
     * @return a shape ID
     * @throws java.lang.Exception
     */
    @Override
    public int getShapeIdForShape(Object shape) throws Exception
    {
        // Shapes are represented by their integer index, so the shape and its ID are the same
        // value.
        return (int) shape;
    }
    /**
     * Get the list of shapes for a layer
     *
     * @param layerId LayerID
     * @return List of shapes for a layer
     * @throws java.lang.Exception 
     */
    @Override
    public List<? extends Object> getShapesForLayer(int layerId) throws Exception
    {
        return getShapeIdsForLayer(layerId);
    }
    /**
     * Get the list of shape IDs for a layer
     *
     * @param layerId LayerID
     * @return A list of shape IDs for a layer
     * @throws java.lang.Exception 
     */
    @Override
    public List<Integer> getShapeIdsForLayer(int layerId) throws Exception
    {
        init();
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        // Shape IDs are a lazy list, where you get i when you request i
        try
        {
            int count = _shapeOffsets.length;
            // The list holds 0 to count-1 without storing them; get(i) returns i.
            return new LazyShapeIndexList(count);
        }
        catch (Exception exception)
        {
            return new ArrayList<>();
        }
    }
    /**
     * Get a shape for a layer
     *
     * @param layerId LayerID
     * @param shapeId ShapeID
     * @return The shape
     * @throws java.lang.Exception 
     */
    @Override
    public Object getShapeForLayer(int layerId, int shapeId) throws Exception
    {
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        try
        {
            // No file access is needed, since a shape is just its index; the index is not checked
            // against the shape count.
            return shapeId;
        }
        catch (Exception exception)
        {
            return null;
        }
    }
    /**
     * Get the shape type
     *
     * @param shape The shape
     * @return The shape type
     * @throws java.lang.Exception
     */
    @Override
    public SHAPETYPE getShapeType(Object shape) throws Exception
    {
        // All shapes in a shapefile share the header type, so the argument is ignored.
        return _shapeType;
    }
    /**
     * Get the segment count for a shape
     *
     * @param shape The shape
     * @return The segment count for a shape
     */
    @Override
    public int getShapeSegmentCount(Object shape)
    {
        init();
        int idx = (int) shape;
        int retval;
        // The cache is static and keyed by absolute filename, so readers on the same file share
        // counts. A failed read (-1) is cached too and is not retried.
        synchronized (SHAPE_SEGMENT_COUNT_CACHE)
        {
            if (SHAPE_SEGMENT_COUNT_CACHE.containsKey(_shapeFilename))
            {
                Map<Integer,Integer> shapeSegmentCounts = SHAPE_SEGMENT_COUNT_CACHE.get(_shapeFilename);
                if (shapeSegmentCounts.containsKey(idx))
                {
                    retval = shapeSegmentCounts.get(idx);
                }
                else
                {
                    retval = readShapeSegmentCountFromFile(idx);
                    shapeSegmentCounts.put(idx, retval);
                }
            }
            else
            {
                retval = readShapeSegmentCountFromFile(idx);
                Map<Integer,Integer> shapeSegmentCounts = new HashMap<>();
                shapeSegmentCounts.put(idx, retval);
                SHAPE_SEGMENT_COUNT_CACHE.put(_shapeFilename, shapeSegmentCounts);
            }
        }
        return retval;
    }
    /**
     * Looks up the segment count for a shape at the given index in the file. 
     * 
     * @param idx Index of shape to get number of segments for in the file. 
     * @return Number of segments for shape. 
     */
    private int readShapeSegmentCountFromFile(int idx)
    {
        try
        {
            ShapefileReader shapeFileReader = getShapeFileReader();
            int shapeSegmentCount;
            synchronized (shapeFileReader)
            {
                // The shared reader is positioned by each shapeAt call, so reads on it are
                // serialized.
                Geometry g = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
                shapeSegmentCount = getShapeSegmentCount(g);
            }
            return shapeSegmentCount;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Get the shape segment count
     *
     * @param geom Shape as geometry
     * @return Shape segment count, or -1 on error
     */
    private int getShapeSegmentCount(Geometry geom)
    {
        // Segments are counted as rings or line parts: a polygon with 2 holes gives 3, and a
        // multipolygon adds up its polygons, so two such polygons give 6.
        init();
        try
        {
            Geometries g = Geometries.get(geom);
            switch (g)
            {
                case POINT:
                    return 1;
                case LINESTRING:
                    return 1;
                case MULTILINESTRING:
                    return geom.getNumGeometries();
                case POLYGON:
                    int count1 = 1;
                    Polygon p = (Polygon) geom;
                    count1 += p.getNumInteriorRing();
                    return count1;
                case MULTIPOLYGON:
                    int count = 0;
                    for (int i = 0; i < geom.getNumGeometries(); i++)
                    {
                        Geometry subg = geom.getGeometryN(i);
                        count += getShapeSegmentCount(subg);
                    }
                    return count;
                default:
                    // Types not listed, such as multipoints, count as 0 segments.
                    return 0;
            }
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    @Override
    public void setRawDataCoordinateConverter(ICoordinateConversion coordConverter)
    {
        // Init runs first so the converter read from the .prj does not later overwrite one set
        // here.
        init();
        _coordConverter = coordConverter;
    }

    @Override
    public ICoordinateConversion getRawDataCoordinateConverter() throws Exception
    {
        init();
        return getRawDataCoordinateConverter(0);
    }
    /**
     * Get the coordinate converter for a layer
     *
     * @param layerId LayerID
     * @return The coordinate converter for a layer
     */
    private ICoordinateConversion getRawDataCoordinateConverter(int layerId)
            throws Exception
    {
        init();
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
        init();
        if (rect == null)
        {
            rect = new Rectangle2D.Double();
        }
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
        init();
        int idx = (int) shape;
        // Extents are kept per index in a soft map, so they may be recomputed after memory
        // pressure.
        Rectangle2D extents = _cachedShapeExtents.get(idx);
        if (extents == null)
        {
            ShapefileReader shapeFileReader = getShapeFileReader();
            synchronized (shapeFileReader)
            {
                Geometry g = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
                if (g != null)
                {
                    if (_shapeType == SHAPETYPE.point)
                    {
                        // A point has a zero-size extent at its location.
                        extents = new Rectangle2D.Double(g.getCoordinate().x, g.getCoordinate().y, 0, 0);
                    }
                    else
                    {
                        Coordinate[] coordinates = g.getEnvelope().getCoordinates();
                        if (coordinates.length == 0)
                        {
                            // An empty envelope or a null shape gives a NaN rectangle, which is
                            // cached like any other extent.
                            extents = new Rectangle2D.Double(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
                        }
                        else
                        {
                            extents = new Rectangle2D.Double(coordinates[0].x, coordinates[0].y, 0, 0);
                            for (Coordinate c : coordinates)
                            {
                                extents.add(c.x, c.y);
                            }
                        }
                    }
                }
                else
                {
                    extents = new Rectangle2D.Double(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
                }
            }
            _cachedShapeExtents.put(idx, extents);
        }
        if (rect == null)
        {
            rect = new Rectangle2D.Double();
        }
        rect.setRect(extents);
        return rect;
    }

    /**
     * Fill a list of points with coordinates
     *
     * @param coordinates Coordinates to put in a list
     * @param pointList List of points
     * @param closeShapeToMakePolygon Close the shape to make a polygon
     * @return List of points filled with coordinates
     */
    private List<Point2D> putCoordinatesInList(Coordinate[] coordinates, List<Point2D> pointList, boolean closeShapeToMakePolygon)
    {
        // The passed list is reused: extra points are trimmed, existing points are moved in place
        // and missing ones appended, so callers can recycle lists across shapes.
        if (pointList == null)
        {
            pointList = new ArrayList<>(coordinates.length + (closeShapeToMakePolygon ? 1 : 0));
        }
        // Remove extra points
        while (pointList.size() > coordinates.length)
        {
            pointList.remove(pointList.size() - 1);
        }
        // Fill out
        for (int i = 0; i < coordinates.length; i++)
        {
            if (pointList.size() < i + 1)
            {
                pointList.add(new Point2D.Double(coordinates[i].x, coordinates[i].y));
            }
            else
            {
                pointList.get(i).setLocation(coordinates[i].x, coordinates[i].y);
            }
        }
        // Close?
        if (closeShapeToMakePolygon && !pointList.get(0).equals(pointList.get(pointList.size() - 1)))
        {
            pointList.add(new Point2D.Double(pointList.get(0).getX(), pointList.get(0).getY()));
        }
        return pointList;
    }
    /**
     * Get a collection of shape coordinates
     *
     * @param layerId LayerID
     * @param shapeId Shape ID
     * @param segments Segments
     * @param closeShapeToMakePolygon closeShapeToMakePolygon
     * @return Collection of shape coordinates
     */
    @Override
    public List<List<Point2D>> getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon)
            throws Exception
    {
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        return getShapeCoords((Object) shapeId, segments, closeShapeToMakePolygon);
    }

    @Override
    public List<List<Point2D>> getShapefileExtents() throws Exception
    {
            // The result is cached statically by filename, so the union is built once per file;
            // any failure caches an empty list for that file.
            return CACHED_MAP_EXTENTS.computeIfAbsent(_shapeFilename, k -> {
            try {
                // Coordinates are snapped to a 1/1000 grid before the union, for example 12.34567
                // becomes 12.346.
                GeometryPrecisionReducer reducer = new GeometryPrecisionReducer(new PrecisionModel(1000.0));
                List<Geometry> collection = new ArrayList<>();
                for (int i = 0; i < getLayerCount(); i++) {
                    List<Integer> shapeIdsForLayer = getShapeIdsForLayer(i);
                    for (Integer index : shapeIdsForLayer) {
                        Geometry geom = getExtentsGeometryForShape(index);
                        collection.add(reducer.reduce(geom));
                    }
                }
                Geometry masterGeom = combineIntoOneGeometry(collection);
                // The unioned outline is flattened into closed rings, one list per ring.
                return getGeometries(masterGeom, new ArrayList<>(), new ArrayList<>(), true);   
            } catch (Exception e) {
            }
            return new ArrayList<>();
        });
    }

    private static Geometry combineIntoOneGeometry(Collection<Geometry> geometryCollection) {
        // use a fast jts method 
        return CascadedPolygonUnion.union(geometryCollection);
    }

    private Geometry getExtentsGeometryForShape(int shapeId) throws IOException {
            
            Geometry retval = null;
            init();
        ShapefileReader shapeFileReader = getShapeFileReader();
            synchronized (shapeFileReader) {
                Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[shapeId]);

                // The header is read only for its side effect here; it reopens and disposes the
                // ShpFiles used by this reader.
                getHeader();
                if (geom != null) {
                    retval = geom;
                }
            }
            return retval;
        }
        
    public Geometry getGeometry(Object shape) throws IOException {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();       
        Geometry geom = null;
        synchronized (shapeFileReader) {
             geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
        }      
        return  geom;  
    }
    
    /**
     * Get a collection of shape coordinates
     *
     * @param shape The shape
     * @param segments List of segments
     * @return The collection of shape coordinates
     */
    @Override
    public List<List<Point2D>> getShapeCoords(Object shape, List<List<Point2D>> segments, boolean closeShapeToMakePolygon) throws Exception
    {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();
        synchronized (shapeFileReader)
        {

            Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
            if (geom == null)
            {
                if (segments != null)
                {
                    segments.clear();
                }
                else
                {
                    segments = new ArrayList<>();
                }
                
                return segments;
            }
            // The segment count only sizes the output list; the shape is still walked in full
            // below.
            int geometryCount = getShapeSegmentCount(geom);
            List<List<Point2D>> newList = new ArrayList<>(geometryCount);

            return getGeometries(geom, newList, segments, closeShapeToMakePolygon);
        }
    }

    /**
     * Appends one point list per ring or line part of geom to outList, in order: the exterior ring
     * before the holes, parts in order. Lists from spareList are taken from the front and
     * refilled, so the caller's old lists are reused and removed from spareList.
     */
    private List<List<Point2D>> getGeometries(Geometry geom, List<List<Point2D>> outList, List<List<Point2D>> spareList, boolean closeShapeToMakePolygon) 
    {
        Geometries g = Geometries.get(geom);
        switch (g)
        {
            case POINT:
                // Points get an immutable single-element list that is never drawn from spareList.
                outList.add(Collections.singletonList(new Point2D.Double(geom.getCoordinate().x, geom.getCoordinate().y)));
                break;
            case LINESTRING:
                Coordinate[] coordinates = geom.getCoordinates();
                List<Point2D> workList = null;
                if (spareList != null && !spareList.isEmpty())
                {
                    workList = spareList.remove(0);
                    putCoordinatesInList(coordinates, workList, closeShapeToMakePolygon);
                }
                else
                {
                    workList = putCoordinatesInList(coordinates, null, closeShapeToMakePolygon);
                }
                outList.add(workList);
                break;
            case MULTILINESTRING:
                for (int i = 0; i < geom.getNumGeometries(); i++)
                {
                    outList = getGeometries(geom.getGeometryN(i), outList, spareList, closeShapeToMakePolygon);
                }
                break;
            case POLYGON:

                Polygon p = (Polygon) geom;
                outList = getGeometries(p.getExteriorRing(), outList, spareList, closeShapeToMakePolygon);
                for (int i = 0; i < p.getNumInteriorRing(); i++)
                {
                    outList = getGeometries(p.getInteriorRingN(i), outList, spareList, closeShapeToMakePolygon);
                }
                break;
            case MULTIPOLYGON:
                MultiPolygon mp = (MultiPolygon) geom;
                for (int i = 0; i < mp.getNumGeometries(); i++)
                {
                    outList = getGeometries(mp.getGeometryN(i), outList, spareList, closeShapeToMakePolygon);
                }
                break;
            default:
                break;
        }
        return outList;
    }
    /**
     * Appends each ring or line part of geom to segments, in the order used for segment counts.
     */
    private static void collectSegments(Geometry geom, List<Geometry> segments)
    {
        if (geom instanceof Polygon)
        {
            Polygon p = (Polygon) geom;
            segments.add(p.getExteriorRing());
            for (int i = 0; i < p.getNumInteriorRing(); i++)
            {
                segments.add(p.getInteriorRingN(i));
            }
        }
        else if (geom instanceof GeometryCollection)
        {
            for (int i = 0; i < geom.getNumGeometries(); i++)
            {
                collectSegments(geom.getGeometryN(i), segments);
            }
        }
        else
        {
            segments.add(geom);
        }
    }
    /**
     * Get the shape segment coordinates
     *
     * @param layerId LayerID
     * @param shapeId ShapeID
     * @param segmentIdx Shape segment index
     * @param segment Shape segment as a list of points
     * @param closeShapeToMakePolygon closeShapeToMakePolygon
     * @return List of Points
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon)
            throws Exception
    {
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        return getShapeSegmentCoords((Object) shapeId, segmentIdx, segment, closeShapeToMakePolygon);
    }
    /**
     * Get the shape segment coordinates
     *
     * @param shape The shape
     * @param segmentIdx Shape segment index
     * @param pointList Shape segment as a list of points
     * @return List of shape segment coordinates
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon)
            throws Exception
    {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();
        synchronized (shapeFileReader)
        {
            Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
            if (geom == null)
            {
                if (pointList != null)
                {
                    pointList.clear();
                }
                else
                {
                    pointList = new ArrayList<>(1);
                }
                return pointList;
            }
            // TODO: Check this. Need convenience methods for reading specific segments rather than all of them
            List<Geometry> segGeoms = new ArrayList<>();
            collectSegments(geom, segGeoms);
            Geometry segGeom = segGeoms.get(segmentIdx);
            Coordinate[] coordinates = segGeom.getCoordinates();
            return putCoordinatesInList(coordinates, pointList, closeShapeToMakePolygon);
        }
    }
    /**
     * Get the shape coordinates for a point
     *
     * @param shape The shape
     * @param pnt The point
     * @return The shape coordinates for a point
     */
    @Override
    public Point2D getShapeCoordForPoint(Object shape, Point2D pnt) throws Exception
    {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();
        synchronized (shapeFileReader)
        {
            Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
            if (geom == null)
            {
                if (pnt == null)
                {
                    pnt = new Point2D.Double();
                }
                pnt.setLocation(Double.NaN, Double.NaN);
                return pnt;
            }
            // Get the first and only segment
            if (geom.getNumGeometries() != 1)
            {
                throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
            }

            Geometry segGeom = geom.getGeometryN(0);
            Coordinate[] coordinates = segGeom.getCoordinates();
            if (coordinates.length != 1)
            {
                throw new Exception("Unexpected point count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
            }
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
    }
    /**
     * Get the coordinates of a line shape
     *
     * @param shape The shape
     * @param pointList A list of points
     * @return List of points of the line
     */
    @Override
    public List<Point2D> getShapeCoordsForLine(Object shape, List<Point2D> pointList) throws Exception
    {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();
        synchronized (shapeFileReader)
        {
            Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
            if (geom == null)
            {
                if (pointList != null)
                {
                    pointList.clear();
                }
                else
                {
                    pointList = new ArrayList<>(1);
                }
                return pointList;
            }
            // Get the first and only segment
            if (geom.getNumGeometries() != 1)
            {
                throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
            }

            Geometry segGeom = geom.getGeometryN(0);
            Coordinate[] coordinates = segGeom.getCoordinates();
            return putCoordinatesInList(coordinates, pointList, false);
        }
    }
    /**
     * Get the coordinates of a polygon shape
     *
     * @param shape The shape
     * @param pointList List of points
     * @param closeShapeToMakePolygon closeShapeToMakePolygon
     * @return List of points of the polygon
     */
    @Override
    public List<Point2D> getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon)
            throws Exception
    {
        init();
        int idx = (int) shape;
        ShapefileReader shapeFileReader = getShapeFileReader();
        synchronized (shapeFileReader)
        {
            Geometry geom = (Geometry) shapeFileReader.shapeAt(_shapeOffsets[idx]);
            if (geom == null)
            {
                if (pointList != null)
                {
                    pointList.clear();
                }
                else
                {
                    pointList = new ArrayList<>(1);
                }
                return pointList;
            }
            // Get first, and only, segment
            if (geom.getNumGeometries() != 1)
            {
                throw new Exception("Unexpected geometry count for shape. Use more general method which can return a list of points (or a list of list of points for multisegment shapes)");
            }

            Geometry segGeom = geom.getGeometryN(0);
            Coordinate[] coordinates = segGeom.getCoordinates();
            return putCoordinatesInList(coordinates, pointList, closeShapeToMakePolygon);
        }
    }
    /**
     * Get the coordinates for a multi-polygon by segment
     *
     * @param shape The shape
     * @param segmentIdx Index of shape's segment
     * @param pointList List of points
     * @param closeShapeToMakePolygon closeShapeToMakePolygon
     * @return The coordinates for a multi-polygon by segment
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon)
            throws Exception
    {
        return getShapeSegmentCoords(shape, segmentIdx, pointList, closeShapeToMakePolygon);
    }
    /**
     * Get the coordinates for a multi-line by segment
     *
     * @param shape The shape
     * @param segmentIdx Index of shape's segment
     * @param pointList List of points
     * @return The coordinates for a multi-line by segment
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList)
            throws Exception
    {
        return getShapeSegmentCoords(shape, segmentIdx, pointList, false);
    }
    /**
     * Get the DBF file header
     *
     * @return The DBF file header
     */
    public synchronized DbaseFileHeader getDBFFileHeader()
    {
        return getDfbFileReader().getHeader();
    }
    /**
     * Get the shape metadata as a Map
     *
     * @param shape The shape
     * @return The shape metadata that is contained in a Map
     */
    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
    {
        return getShapeMetadataAsMap(shape, null);
    }
    /**
     * Get Shape metadata as a Map
     *
     * @param shape The shape
     * @param map The map
     * @return The map
     */
    @Override
    public synchronized Map<String, Object> getShapeMetadataAsMap(Object shape, Map<String, Object> map)
            throws Exception
    {
        init();
        if (_dbfColumns == null)
        {
            getMetadataNamesForLayer(0);
        }
        int idx = (int) shape;
        // Metadata is cached statically per file and index. An empty attribute map is never taken
        // as a hit, so rows without columns are read again each time.
        synchronized (SHAPE_METADATA_MAP_CACHE)
        {
            Map<Integer, Map<String, Object>> shapeMap = SHAPE_METADATA_MAP_CACHE.getOrDefault(_shapeFilename, new HashMap<>());
            // The returned map is the cached one, so a caller that changes it changes the cache.
            Map<String, Object> cachedMap = shapeMap.getOrDefault(idx, new HashMap<>());
            if (!cachedMap.isEmpty())
            {
                return cachedMap;
            }
            if (getDfbFileReader() == null)
            {
                return new HashMap<>();
            }

            DbaseFileHeader header = getDfbFileReader().getHeader();
            Object[] attrs = new Object[header.getNumFields()];
            // DBF records are numbered from 1, so shape index 0 reads record 1. This follows shape
            // order only if no null records were dropped from the offsets.
            getDfbFileReader().goTo(idx + 1);
            getDfbFileReader().readEntry(attrs);
            if (map == null)
            {
                map = new HashMap<>(_dbfColumns.length);
            }
            else
            {
                // A map passed by the caller is cleared and filled; the cache keeps its own copy.
                map.clear();
            }
            for (int i = 0; i < _dbfColumns.length; i++)
            {
                // Column names are upper-cased as keys, so lookups must use upper case.
                map.put(_dbfColumns[i].toUpperCase(), attrs[i]);
            }
            shapeMap.put(idx, new HashMap<>(map));
            SHAPE_METADATA_MAP_CACHE.put(_shapeFilename, shapeMap);
            return map;
        }
    }
    
    @Override
    public boolean containsPoint() throws Exception
    {
       List<? extends Object> shapes = getShapesForLayer(0);

        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
        {
            Object shape = shapes.get(shapeNumber);
            if(getShapeType(shape) == SHAPETYPE.point)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Get shape metadata as an array
     *
     * @param shape The shape
     * @return List of shape metadata
     */
    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape) throws Exception
    {
        return getShapeMetadataAsArray(shape, null);
    }
    /**
     * Get shape metadata as an array
     *
     * @param shape The shape
     * @param list List of metadata
     * @return List of shape metadata
     */
    @Override
    public synchronized List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape, List<Map.Entry<String, Object>> list)
            throws Exception
    {
        init();
        if (_dbfColumns == null)
        {
            getMetadataNamesForLayer(0);
        }
        int idx = (int) shape;

        // Unlike the map form, this assumes the DBF opened; a missing DBF fails here with a null
        // reference.
        DbaseFileHeader header = getDfbFileReader().getHeader();
        Object[] attrs = new Object[header.getNumFields()];
        getDfbFileReader().goTo(idx + 1);
        getDfbFileReader().readEntry(attrs);
        if (list == null)
        {
            list = new ArrayList<>(_dbfColumns.length);
        }
        else
        {
            list.clear();
        }
        for (int i = 0; i < _dbfColumns.length; i++)
        {
            list.add(new AbstractMap.SimpleEntry(_dbfColumns[i].toUpperCase(), attrs[i]));
        }
        return list;
    }
    /**
     * Release references
     */
    @Override
    public void releaseReferences()
    {
    }
    /**
     * Get the layer name
     *
     * @param layerId LayerID
     * @return The layer name
     */
    @Override
    public String getLayerName(int layerId)
    {
        try
        {
            return _shapeFilename;
        }
        catch (Exception e)
        {
            return null;
        }
    }
    /**
     * Get the map identifier
     *
     * @return The map identifier
     */
    @Override
    public Object getMapIdentifier()
    {
        return _shapeFilename;
    }
    /**
     * Get the map name
     *
     * @return The map name
     */
    @Override
    public String getMapName()
    {
        try
        {
            File f = new File(_shapeFilename);
            return f.getName();
        }
        catch (Exception e)
        {
            return _shapeFilename;
        }
    }
    /**
     * Get the metadata names for a layer
     *
     * @param layerId LayerID
     * @return List of metadata names for a layer
     */
    @Override
    public synchronized List<String> getMetadataNamesForLayer(int layerId) throws Exception
    {
        init();
        if (layerId != 0)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        if (_dbfColumns == null)
        {
            IndexedDbaseFileReader reader = getDfbFileReader();
            if (reader == null)
            {
                Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.INFO, "Unable to get metadata names for shapefile: " + _shapeFilename);
                return new ArrayList<>();
            }
            DbaseFileHeader header = getDfbFileReader().getHeader();
            _dbfColumns = new String[header.getNumFields()];
            for (int i = 0; i < _dbfColumns.length; i++)
            {
                _dbfColumns[i] = header.getFieldName(i);
            }
        
        }
        List<String> names = new ArrayList<>(_dbfColumns.length);

        for (String s : _dbfColumns)
        {
            names.add(s);
        }
        return names;
    }
    /**
     * Get the map container display name
     *
     * @return The map container display name
     */
    @Override
    public String getMapContainerDisplayName()
    {
        try
        {
            File f = new File(getMapContainer().toString());
            return f.getName();
        }
        catch (Exception e)
        {
            return null;
        }
    }
    /**
     * Check if the object matches this reader, without doing full tests on everything.
     * For example, if all points are compared, this could be very slow, so just do simple checks.
     *
     * @param obj The other IVectorDataReader
     * @return True if the object matches this reader, without doing full tests on everything
     */
    @Override
    public boolean equalsLaxCheck(Object obj)
    {
        if (!(obj instanceof GeoToolsShapefileReader))
            {
                return super.equals(obj);
            }
        try
        {
            GeoToolsShapefileReader other = (GeoToolsShapefileReader) obj;
            return ((_shapeFilename == null) ? (other._shapeFilename == null) : _shapeFilename.equals(other._shapeFilename));
        }
        catch (Exception e)
        {
            return false;
        }
    }
    /**
     * Check that the object matches this reader
     *
     * @param obj The other IVectorReader
     * @return True if the object matches this reader
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        try
        {
            GeoToolsShapefileReader other = (GeoToolsShapefileReader) obj;
            // FileLocks can differ depending on the other properties of the underlying File, so use File comparisons
            File f1 = new File(_shapeFilename), f2 = new File(other._shapeFilename);
            // Both the files and the extents must match; two null extents count as equal.
            if (f1.equals(f2) && ((_mapExtent == null) ? (other._mapExtent == null) : _mapExtent.equals(other._mapExtent)))
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    /**
     * Generate an integer that matches on equivalent objects
     *
     * @return An integer that matches on equivalent objects
     */
    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        // Hash uses the filename and extent, the same fields compared in equals.
        hash = 73 * hash + (this._shapeFilename != null ? this._shapeFilename.hashCode() : 0);
        hash = 73 * hash + (this._mapExtent != null ? this._mapExtent.hashCode() : 0);
        return hash;
    }
    /**
     * Get the checksum for the data
     *
     * @return The checksum for the data
     */
    @Override
    public int getChecksum()
    {
        int checksum = 0;
        try
        {
            for (int i = 0; i < getLayerCount(); i++)
            {
                List<? extends Object> shapes = getShapesForLayer(i);
                List<List<Point2D>> p2dListList = null;
                for (Object shape : shapes)
                {
                    p2dListList = getShapeCoords(shape, p2dListList, false);
                    for (List<Point2D> segment : p2dListList)
                    {
                        for (Point2D p : segment)
                        {
                            // Each point adds the bits of x + y, folded to 32 bits as
                            // Double.hashCode does, so swapping x and y gives the same checksum.
                            // Any error stops the sum and returns the partial value.
                            checksum = 11 * checksum + (int) (Double.doubleToLongBits(p.getX() + p.getY()) ^ Double.doubleToLongBits(p.getX() + p.getY()) >>> 32);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        return checksum;
    }
    /**
     * Minimize the memory footprint
     */
    @Override
    public void minimizeMemoryFootprint()
    {
    }
    /**
     * Check if the vector data is in memory
     *
     * @return True if the vector data is in memory
     */
    @Override
    public boolean isVectorDataInMemory()
    {
        // This reports the memory-map setting for the .shp file, not whether data has been loaded.
        return _useMemoryMapForSHP;
    }
    /**
     * Get the header
     *
     * @return The header
     * @throws IOException The header region could not be read.
     */
    @Override
    public IVectorDataHeader getHeader() throws IOException
    {
        // This replaces the reader's shared ShpFiles and disposes it at the end, so other open
        // readers in this instance lose their file handles until getShpFiles builds a new one.
        _shpFiles = null;
        IndexedDbaseFileReader dbfFilereader = null;
        try
        {
            _shpFiles = getShpFiles();
            dbfFilereader = new IndexedDbaseFileReader(_shpFiles, false);
            DbaseFileHeader header = dbfFilereader.getHeader();
            List<List<Object>> values = readHeaderValues(header, dbfFilereader);
            return new GeoToolsShapefileHeader(header, values);
        }
        finally
        {
            if (dbfFilereader != null)
            {
                dbfFilereader.close();
            }
            if (_shpFiles != null)
            {
                _shpFiles.dispose();
            }
        }
    }
    /**
     * Get the header values
     * 
     * @param header DBase File Header
     * @param dbfFilereader IndexedDbaseFileReader
     * @return Header values
     * @throws java.io.IOException
     */
    private List<List<Object>> readHeaderValues(DbaseFileHeader header, IndexedDbaseFileReader dbfFilereader) throws IOException
    {
        List<List<Object>> retval = new ArrayList<>();
        int columnCount = header.getNumFields();
        try
        {
            // Rows are read from record 1 onward; a truncated file ends the loop early and returns
            // the rows read so far.
            for (int i = 0; i < header.getNumRecords(); i++)
            {
                Object[] values = new Object[columnCount];
                dbfFilereader.goTo(i + 1);
                dbfFilereader.readEntry(values);
                retval.add(Arrays.asList(values));
            }
        }
        catch (BufferUnderflowException e)
        {
            Logger.getLogger(GeoToolsShapefileReader.class.getName()).log(Level.FINE, "Error in reading dbf file.", e);
        }
        return retval;
    }
    /**
     * Get the ShpFiles
     *
     * @return The ShpFiles
     * @throws MalformedURLException The path to the files is improperly formed.
     */
    private ShpFiles getShpFiles() throws MalformedURLException
    {
        // A new ShpFiles is built when there is none or the cached one points at a different base
        // path.
        if(_shpFiles == null || !_shpFiles.get(ShpFileType.SHP).startsWith(RMAIO.getPathNoExtension(_shapeFilename)))
        {
            _shpFiles = new MyShpFiles(_shapeFilename);
        }
        return _shpFiles;
    }

    /**
     * Lazy list of shape indexes
     */
    private class LazyShapeIndexList implements List<Integer>
    {
        private final String ADD_REMOVE_ERROR_MSG = "List is Immutable";
        private final int _count;

        /**
         * Constructor
         * 
         * @param count Shape count 
         */
        public LazyShapeIndexList(int count)
        {
            _count = count;
        }
        /**
         * Get the size of the list
         * 
         * @return Size of the list
         */
        @Override
        public int size()
        {
            return _count;
        }
        /**
         * Determine if the list is empty
         * 
         * @return True if the list is empty
         */
        @Override
        public boolean isEmpty()
        {
            return _count == 0;
        }
        /**
         * Checks if the list contains the specified element
         * 
         * @param o Object to confirm 
         * @return True if the list contains the specified element
         */
        @Override
        public boolean contains(Object o)
        {
            if(!(o instanceof Integer))
            {
                return false;
            }
            int i = (int)o;
            return i >= 0 && i< _count;
        }
        /**
         * Gets the iterator
         * 
         * @return The iterator 
         */
        @Override
        public Iterator<Integer> iterator()
        {
            return this.listIterator();
        }
        /**
         * Uncompleted method
         * 
         * @throws UnsupportedOperationException Always
         */
        @Override
        public Object[] toArray()
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        /**
         * Uncompleted method
         * 
         * @param <T> Generic
         * @param a Object array
         * @throws UnsupportedOperationException Always
         */
        @Override
        public <T> T[] toArray(T[] a)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param e Integer
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean add(Integer e)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param o Object
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean remove(Object o)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Checks if the list contains all elements from the collection
         * 
         * @param c Collection of objects
         * @return True if the list contains all elements from the collection
         */
        @Override
        public boolean containsAll(Collection<?> c)
        {
            for(Object item : c)
            {
                try
                {
                    if(!this.contains((Integer)item))
                    {
                        return false;
                    }
                }
                catch(Exception e)
                {
                    return false;
                }
            }
            return true;
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param c Collection of Integers
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean addAll(Collection<? extends Integer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param index
         * @param c Collection of Integers
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean addAll(int index, Collection<? extends Integer> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param c Collection of Integers
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean removeAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param c Collection of Integers
         * @throws UnsupportedOperationException Always
         */
        @Override
        public boolean retainAll(Collection<?> c)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @throws UnsupportedOperationException Always
         */
        @Override
        public void clear()
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Gets the element at the specified position in the list
         * 
         * @param index Index of element to return
         * @return Element at the specified position in the list
         */
        @Override
        public Integer get(int index)
        {
            if(index < 0 || index >= _count)
            {
                // The message says "greater than", but negative indexes also land here.
                throw new IndexOutOfBoundsException(index + " is greater than " + _count);
            }
            return index;
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param index Index of element to replace
         * @param element Element to be stored at the specified position
         * @throws UnsupportedOperationException Always
         */
        @Override
        public Integer set(int index, Integer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param index Index of element to be added
         * @param element Element to be added
         * @throws UnsupportedOperationException Always
         */
        @Override
        public void add(int index, Integer element)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Throws UnsupportedOperationException
         * 
         * @param index Index of element to remove
         * @throws UnsupportedOperationException Always
         */
        @Override
        public Integer remove(int index)
        {
            throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
        }
        /**
         * Returns the index of the first occurrence of the specified element in the list
         * 
         * @param o Object to match 
         * @return Index of the first occurrence or -1
         */
        @Override
        public int indexOf(Object o)
        {
            if(o instanceof Integer)
            {
                int index = (int) o;
                if(index >= 0 && index < _count)
                {
                    return index;
                }
            }
            return -1;
        }
        /**
         * Returns the index of the last occurrence of the specified element in the list
         * 
         * @param o Object to match 
         * @return Index of the last occurrence or -1
         */
        @Override
        public int lastIndexOf(Object o)
        {
            return indexOf(o);
        }
        /**
         * Returns the list iterator over the elements in this list
         * 
         * @return The list iterator 
         */
        @Override
        public ListIterator<Integer> listIterator()
        {
            return listIterator(0);
        }
        /**
         * Returns the list iterator over the elements in this list
         * 
         * @param index Index at which to start the iterator 
         * @return The list iterator
         */
        @Override
        public ListIterator<Integer> listIterator(int index)
        {
            return new ListIterator<Integer>()
            {
                // The size is fixed when the iterator is made; starting index is not checked, so
                // an index past the end yields an iterator that is already finished.
                private final int _size = size();
                private final int _lowestIndex = index;
                private int _currentIndex = _lowestIndex;
                /**
                 * Checks if the list has more elements
                 * 
                 * @return True if the list has more elements else false
                 */
                @Override
                public boolean hasNext()
                {
                    return _currentIndex < _size;
                }
                /**
                 * Returns the next element of the list
                 * 
                 * @return The next element of the list
                 */
                @Override
                public Integer next()
                {
                    if(_currentIndex >= _size)
                    {
                        throw new IndexOutOfBoundsException("Out of range");
                    }
                    _currentIndex++;
                    return _currentIndex - 1;
                }
                /**
                 * Throws UnsupportedOperationException
                 * 
                 * @throws UnsupportedOperationException Always
                 */
                @Override
                public void remove()
                {
                    throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                }
                /**
                 * Checks if the list has previous elements
                 * 
                 * @return True if the list has previous elements else false
                 */
                @Override
                public boolean hasPrevious()
                {
                    return _currentIndex > _lowestIndex;
                }
                /**
                 * Returns the previous element of the list
                 * 
                 * @return The previous element of the list
                 */
                @Override
                public Integer previous()
                {
                    // Moving back stops at the starting index, not at 0.
                    if(_currentIndex == _lowestIndex)
                    {
                        throw new IndexOutOfBoundsException("Out of range");
                    }
                    _currentIndex--;
                    return _currentIndex;
                }
                /**
                 * Returns the index of the element that would be returned by a subsequent call to next.
                 * 
                 * @return Index of element
                 */
                @Override
                public int nextIndex()
                {
                    return _currentIndex;
                }
                /**
                 * Returns the index of the element that would be returned by a subsequent call to previous.
                 * 
                 * @return Index of element
                 */
                @Override
                public int previousIndex()
                {
                    return _currentIndex - 1;
                }
                /**
                 * Throws UnsupportedOperationException
                 * 
                 * @param e Integer
                 * @throws UnsupportedOperationException Always
                 */
                @Override
                public void set(Integer e)
                {
                    throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                }
                /**
                 * Throws UnsupportedOperationException
                 * 
                 * @param e Integer
                 * @throws UnsupportedOperationException Always
                 */
                @Override
                public void add(Integer e)
                {
                    throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
                }
            };
        }
        /**
         * Uncompleted method
         * 
         * @param fromIndex
         * @param toIndex
         * @throws UnsupportedOperationException Always
         */
        @Override
        public List<Integer> subList(int fromIndex, int toIndex)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
