/*
 * Presents one AiShapeMap through the IVectorDataReader interface as a single layer with id 0,
 * where shape ids are indices into the map's shape list. Maps are loaded lazily by getAiShapeMap
 * and kept in a static SoftHashMap keyed by the lower-cased absolute path, so every reader on the
 * same file shares one map. Coordinate converters built from the sibling .prj file are cached the
 * same way. Almost every query goes through getAiShapeMap and so may trigger a load. Coordinates
 * are copied from WorldPt, WorldRegion and WorldLine objects into Point2D lists, reusing
 * caller-supplied lists and points when they are given.
 */
package hec.metvue.util.geo.io;

import hec.appInterface.FileOpener;
import hec.io.FileLock;
import hec.io.FilePath;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.io.SimpleHecFileImpl;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeMultiPoint;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePoint;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.Attribute;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.SoftHashMap;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * AiShapeMapReader : vector data reader backed by an AiShapeMap
 */
@Deprecated
public final class AiShapeMapReader extends VectorDataReaderBase implements IVectorDataReader
{
    /**
     * Shared by all instances and keyed by the lower-cased absolute map path, so paths differing
     * only in case share one entry. getAiShapeMap, clearMapCache and removeMapFromCache lock on
     * this object while they use it.
     */
    private static final Map<String, AiShapeMap> CachedShapeMaps = new SoftHashMap<>(true);
    /**
     * Keyed the same way as the map cache and cleared along with it under the map cache's lock.
     */
    private static final Map<String, ICoordinateConversion> CachedCoordinateConverters = new SoftHashMap<>(true);

    /**
     * Absolute path of the map file; its lower-cased form is the key into both shared caches.
     */
    private final String _aiShapeMapName;
    /**
     * Computed on the first getMapExtents call; reset to null when getAiShapeMap builds a new map
     * and by releaseReferences.
     */
    private Rectangle2D _mapExtent = null;
    /**
     * Either set through setRawDataCoordinateConverter or resolved lazily from the converter cache
     * or the .prj file.
     */
    private ICoordinateConversion _coordConverter = null;
    /**
     * Per-instance flag, set once this reader has successfully called load() on its map;
     * getLayerCount reports 0 while it is false.
     */
    private boolean _loaded = false;
    
    /**
     * Keeps any map already cached for the same path rather than replacing it.
     */
    public AiShapeMapReader(AiShapeMap aiShapeMap)
    {
        this(aiShapeMap, false);
    }
    
    /**
     * Registers the given map in the shared cache under its path. Because _loaded starts out
     * false, the first getAiShapeMap call on this reader still calls load() on whichever map is
     * cached.
     */
    public AiShapeMapReader(AiShapeMap aiShapeMap, boolean forceAddToCache)
    {
        // The file's full path is taken, so the absolute path points at the map's own folder.
        _aiShapeMapName = new File(aiShapeMap.getMapIdentifier().getFile().getPath()).getAbsolutePath();
        // An existing cache entry for the path wins unless forceAddToCache is set, in which case
        // the given map replaces it.
        if(forceAddToCache || !CachedShapeMaps.containsKey(_aiShapeMapName.toLowerCase()))
            CachedShapeMaps.put(_aiShapeMapName.toLowerCase(), aiShapeMap);
    }
    
    /**
     * Caches nothing here; the first getAiShapeMap call either finds a map another reader cached
     * or opens and loads the file itself.
     */
    public AiShapeMapReader(String aiShapeMapName)
    {
        _aiShapeMapName = new File(aiShapeMapName).getAbsolutePath();
    }

    /**
     * The extent is copied into a new rectangle so later changes to one reader's extent cannot
     * reach the other; the converter reference is shared.
     */
    public AiShapeMapReader(AiShapeMapReader other)
    {
        super(other);
        this._aiShapeMapName = other._aiShapeMapName;
        this._mapExtent = other._mapExtent == null ? null : new Rectangle2D.Double(other._mapExtent.getX(), 
                                                                                    other._mapExtent.getY(), 
                                                                                    other._mapExtent.getWidth(), 
                                                                                    other._mapExtent.getHeight());
        this._coordConverter = other._coordConverter;
        // Leaving this false makes the copy call load() on the cached map the first time it uses
        // it.
        this._loaded = false; // do not pass along loaded status
    }
    
    /**
     * The clone is an independent reader but still shares the static map and converter caches.
     */
    @Override
    public IVectorDataReader clone()
    {
        return new AiShapeMapReader(this);
    }
    
    /**
     * After this, each reader's next getAiShapeMap call rereads its file from disk.
     */
    static void clearMapCache()
    {
        synchronized(CachedShapeMaps)
        {
            CachedShapeMaps.clear();
            CachedCoordinateConverters.clear();
        }
    }
    
    /**
     * Drops this reader's map and converter from the shared caches; any exception is swallowed.
     * The recomputed key equals _aiShapeMapName lower-cased, because that path is already
     * absolute.
     */
    static void removeMapFromCache(AiShapeMapReader map)
    {
        synchronized(CachedShapeMaps)
        {
            try
            {
                String key = new File(map._aiShapeMapName).getAbsolutePath().toLowerCase();
                if(CachedShapeMaps.containsKey(key))
                    CachedShapeMaps.remove(key);
                if(CachedCoordinateConverters.containsKey(key))
                    CachedCoordinateConverters.remove(key);
            }
            catch (Exception e)
            {
            }
        }
    }
    
    /**
     * On a cache miss, clears the cached extent and converter, builds a map from the path with a
     * private file opener, loads it, and caches it only if loading succeeds. On a hit, calls
     * load() once per reader instance. Exceptions are swallowed, so the result can be null (if
     * construction failed) or an uncached map that was not loaded (if load failed); in both cases
     * _loaded stays false.
     */
    public AiShapeMap getAiShapeMap()
    {
        synchronized(CachedShapeMaps)
        {
            AiShapeMap shapeMap = CachedShapeMaps.get(_aiShapeMapName.toLowerCase());
            if(shapeMap == null)
            {
                // Any cached extent or converter belonged to the earlier map, so both are cleared
                // and recomputed from the new one.
                _mapExtent = null;
                _coordConverter = null;
                try
                {
                    shapeMap = new AiShapeMap(_aiShapeMapName);
                    // The opener's openFile attaches a SimpleHecFileImpl for each file the map
                    // asks to open.
                    shapeMap.setFileOpener(new MyPrivateFileOpener());
                    shapeMap.load();
                    _loaded = true;
                    CachedShapeMaps.put(_aiShapeMapName.toLowerCase(), shapeMap);
                }
                catch (Exception e)
                {
                }
            }
            else if(!_loaded)
            {
                // The map was cached by another reader or by a constructor, but this instance has
                // not yet loaded it.
                try
                {
                    shapeMap.load();
                    _loaded = true;
                }
                catch (Exception e)
                {
                }
            }
            return shapeMap;
        }
    }
    
    /**
     * Does nothing; the map stays in the shared cache until it is cleared or removed.
     */
    @Override
    public void close()
    {
    }

    /**
     * Returns 1 only if loading the map succeeded for this reader; otherwise returns 0.
     */
    @Override
    public int getLayerCount()
    {
        int retVal = 0;
        getAiShapeMap();
        if(!_loaded)
            return retVal;
        retVal = 1;
        return retVal;
    }

    /**
     * layerId is ignored; the name always comes from the one map.
     */
    @Override
    public String getLayerName(int layerId)
    {
        return getAiShapeMap().getName();
    }

    @Override
    public int getShapeCountForLayer(int layerId)
    {
        return getAiShapeMap().getShapes().size();
    }

    /**
     * Searches the shape list linearly with equals and returns the first matching index, so the
     * cost grows with the number of shapes.
     */
    @Override
    public int getShapeIdForShape(Object shape) throws Exception
    {
        AiShapeObject shapeObj = (AiShapeObject)shape;
        // linear search over all shapes of the map
        List<AiShapeObject> shapes = getAiShapeMap().getShapes();
        for (int i = 0; i < shapes.size(); i++)
        {
            if(shapeObj.equals(shapes.get(i)))
                return i;
        }
        throw new Exception("Shape not found");
    }
    
    @Override
    public List<? extends Object> getShapesForLayer(int layerId) throws Exception
    {
        return getAiShapeMap().getShapes();
    }
    
    /**
     * Ids are the list indices in order; for example, a map with 3 shapes yields [0, 1, 2].
     */
    @Override
    public List<Integer> getShapeIdsForLayer(int layerId) throws Exception
    {
        if(layerId != 0)
        {
            throw new Exception("This implementation only supports a single layer with a layer ID of 0");
        }
        int count = getShapeCountForLayer(layerId);
        List<Integer> retVal = new ArrayList<>(count);
        for(int i = 0
            ; i < count
            ; i++)
        {
            retVal.add(i);
        }
        return retVal;
    }
    
    /**
     * shapeId is used directly as a list index; an out-of-range id throws
     * IndexOutOfBoundsException from List.get.
     */
    @Override
    public Object getShapeForLayer(int layerId, int shapeId) throws Exception
    {
        return getShapesForLayer(layerId).get(shapeId);
    }
    
    /**
     * Both single points and multipoints are reported as point; any other AiShapeObject subtype is
     * reported as unknown.
     */
    @Override
    public IVectorDataReader.SHAPETYPE getShapeType(Object shape) throws Exception
    {
        if(shape instanceof AiShapePolygon)
        {
            return IVectorDataReader.SHAPETYPE.polygon;
        }
        else if(shape instanceof AiShapeArc)
        {
            return IVectorDataReader.SHAPETYPE.line;
        }
        else if(shape instanceof AiShapePoint
                || shape instanceof AiShapeMultiPoint)
        {
            return IVectorDataReader.SHAPETYPE.point;
        }
        else
        {
            return IVectorDataReader.SHAPETYPE.unknown;
        }
    }
    
    /**
     * Polygons count their regions and arcs count their lines; every other object, including
     * multipoints, counts as one segment.
     */
    @Override
    public int getShapeSegmentCount(Object shape)
    {
        if(shape instanceof AiShapePolygon)
        {
            return ((AiShapePolygon)shape).getRegions().size();
        }
        else if(shape instanceof AiShapeArc)
        {
            return ((AiShapeArc)shape).getNumberOfLines();
        }
        else
        {
            // a point
            return 1;
        }
    }
    
    @Override
    public Rectangle2D getMapExtents() throws Exception
    {
        return getMapExtents(null);
    }
    
    /**
     * The WorldRect edges become x = w, y = s, width = e - w, height = n - s; for example, w=10,
     * e=30, s=5, n=25 gives (10, 5, 20, 20). The result is cached, and a rectangle passed in is
     * overwritten and returned.
     */
    @Override
    public Rectangle2D getMapExtents(Rectangle2D rect) throws Exception
    {
        if(_mapExtent == null)
        {
            WorldRect r = getAiShapeMap().getExtent();
            _mapExtent = new Rectangle2D.Double(r.w, r.s, r.e - r.w, r.n - r.s);
        }
        if(rect == null)
            rect = new Rectangle2D.Double();
        rect.setRect(_mapExtent);
        return rect;
    }

    @Override
    public Rectangle2D getShapeExtents(Object shape) throws Exception
    {
        return getShapeExtents(shape, null);
    }
    
    /**
     * Uses the same edge-to-rectangle conversion as getMapExtents, but per shape and without
     * caching.
     */
    @Override
    public Rectangle2D getShapeExtents(Object shape, Rectangle2D rect) throws Exception
    {
        if(rect == null)
            rect = new Rectangle2D.Double();
        WorldRect r = ((AiShapeObject)shape).getExtent();
        rect.setRect(r.w, r.s, r.e - r.w, r.n - r.s);
        return rect;
    }
    
    /**
     * Affects only this instance; the shared converter cache is not updated.
     */
    @Override
    public void setRawDataCoordinateConverter(ICoordinateConversion coordConverter)throws Exception{
        _coordConverter = coordConverter;
    }
    
    /**
     * Looks first at the instance field, then at the shared cache, then reads the .prj file next
     * to the map. The file is read only when the path ends in .shp (in any case); for other paths
     * the converter stays null and an exception is thrown.
     */
    @Override
    public ICoordinateConversion getRawDataCoordinateConverter() throws Exception
    {
        if(_coordConverter == null)
        {
            // let's check our shape file (and only our shape file) for WKT stuff...
            _coordConverter = CachedCoordinateConverters.get(_aiShapeMapName.toLowerCase());
            if(_coordConverter == null)
            {
                String fileName = getAiShapeMap().getMapIdentifier().getPath();
                if(fileName.toLowerCase().endsWith(".shp"))
                {
                    // Replaces the last three characters, so for example rivers.shp becomes
                    // rivers.prj while the stem keeps its case.
                    fileName = fileName.substring(0, fileName.length()-3) + "prj";
                    // The \Z delimiter makes next() return the whole file as a single token; if
                    // the file is missing, Scanner throws FileNotFoundException out of this
                    // method.
                    String wkt = new Scanner( new File(fileName) ).useDelimiter("\\Z").next();
                    
                    // strip the UTF-8 byte order mark if it's there
                    if(!wkt.isEmpty())
                    {
                        byte[]b=wkt.substring(0, 1).getBytes();
                        if(b.length == 3 && b[0] == -17 && b[1] == -69 && b[2] == -65)
                            wkt = wkt.substring(1);
                    }
                    
                    
                    // The converter is cached under the map key, so later readers on the same file
                    // skip reading the .prj file.
                    _coordConverter = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
                    CachedCoordinateConverters.put(_aiShapeMapName.toLowerCase(), _coordConverter);
                }
            }
        }
        if(_coordConverter == null)
            throw new Exception("No valid shapefile prj file exists for" + getMapName());
        return _coordConverter;
    }
    
    @Override
    public List<List<Point2D>> getShapeCoords(int layerId, int shapeId, List<List<Point2D>> segments, boolean closeShapeToMakePolygon ) throws Exception
    {
        if(layerId != 0)
        {
            throw new Exception("This implementation only supports a single layer with a layer ID of 0");
        }
        return getShapeCoords(getAiShapeMap().getShapes().get(shapeId), segments, closeShapeToMakePolygon);
    }
    
    /**
     * Requests segment 0, 1, 2, and so on until a request comes back empty, refilling existing
     * segment lists in place and appending new ones, then trims any extra trailing lists. For
     * example, a two-region polygon given a three-segment list fills segments 0 and 1, gets
     * segment 2 back cleared, stops, and removes it, leaving two segments.
     */
    @Override
    public List<List<Point2D>> getShapeCoords(Object shapeObject, List<List<Point2D>> segments, boolean closeShapeToMakePolygon ) throws Exception
    {
        if(segments == null)
        {
            segments = new ArrayList<>();
        }
        // for points, this will loop only once. For polygons and lines, it will loop across the segments
        int segmentIdx = 0;
        do
        {
            // Passes in the caller's list for this index, if one exists, so its points can be
            // reused.
            List<Point2D> segment = segments.size() > segmentIdx ? segments.get(segmentIdx) : null;
            List<Point2D> pointList = getShapeSegmentCoords(shapeObject, segmentIdx, segment, closeShapeToMakePolygon);
            // An empty segment ends the loop, so a segment with no points also stops the loop
            // early.
            if(pointList == null || pointList.isEmpty())
                break;
            // now add this to our list of segments
            if(segments.size() <= segmentIdx)
                segments.add(pointList);
            ++segmentIdx;
        } while(true);
        // remove extra segments at the end
        while(segments.size() > segmentIdx)
            segments.remove( segments.size() - 1);
        return segments;
    }
    
    /**
     * Looks up the shape by its list index and delegates to the object-based overload.
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(int layerId, int shapeId, int segmentIdx, List<Point2D> segment, boolean closeShapeToMakePolygon ) throws Exception
    {
        if(layerId != 0)
        {
            throw new Exception("This implementation only supports a single layer with a layer ID of 0");
        }
        AiShapeObject shape = (AiShapeObject)getAiShapeMap().getShapes().get(shapeId);
        return getShapeSegmentCoords(shape, segmentIdx, segment, closeShapeToMakePolygon);
    }
    
    /**
     * Returns an empty list (the passed list cleared) when segmentIdx is beyond the shape's
     * segments. MultiPoint shapes yield all their points as segment 0.
     */
    @Override
    public List<Point2D> getShapeSegmentCoords(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon ) throws Exception
    {
        // Non-AiShapeObject input is rejected before the caller's list is touched.
        if(!(shape instanceof AiShapeObject))
            throw new Exception("Invalid shape object type. Must be an AiShapeObject");

        
        if(pointList == null)
            pointList = new ArrayList<>();

        // Each branch also requires segmentIdx to be in range; an out-of-range index falls through
        // to the final branch and returns an empty list.
        if(shape instanceof AiShapePolygon
            && ((AiShapePolygon)shape).getRegions().size() > segmentIdx)
        {
            // handle polygon
            if(((AiShapePolygon)shape).getRegions().size()==1){
                // With a single region, the only valid index is 0, which is the region that
                // getShapeCoordsForPolygon reads.
                pointList = getShapeCoordsForPolygon(shape, pointList, closeShapeToMakePolygon);
            }else{
                pointList = getShapeCoordsForMultiPolygonSegment(shape, segmentIdx, pointList, closeShapeToMakePolygon);
            }
            
        }
        else if(shape instanceof AiShapeArc
                && ((AiShapeArc)shape).getArcLines().size() > segmentIdx)
        {
            if(((AiShapeArc)shape).getArcLines().size() == 1) {
                // handle line
                pointList = getShapeCoordsForLine(shape, pointList);
            } else {
                pointList = getShapeCoordsForMultiLineSegment(shape, segmentIdx, pointList);
            }
        }
        else if(shape instanceof AiShapePoint
                && segmentIdx == 0)
        {
            // The first Point2D of a reused list is kept and moved to the point's location, and
            // the rest are dropped. For example, a 3-point list becomes a 1-point list that holds
            // the same object as before.
            Point2D p2d = null;
            if(pointList.size() > 0)
            {
                p2d = pointList.get(0);
                pointList.clear();
            }
            pointList.add(getShapeCoordForPoint(shape, p2d ) );
        }
        else if(shape instanceof AiShapeMultiPoint
                && segmentIdx == 0)
        {
            // all points of a multipoint make up its single segment
            pointList.clear();
            // Each point is copied as x = pt.e, y = pt.n into a new Point2D object; existing
            // objects are not reused here.
            for(WorldPt pt : ((AiShapeMultiPoint)shape).getPoints())
                pointList.add(new Point2D.Double(pt.e, pt.n));
        }
        else
        {
            // Also covers other AiShapeObject subtypes; the empty list is what makes
            // getShapeCoords stop.
            pointList.clear();
        }
        return pointList;
    }

    /**
     * Throws ClassCastException for anything that is not an AiShapePoint. It sets x from pt.e and
     * y from pt.n, reusing pnt when one is given.
     */
    @Override
    public Point2D getShapeCoordForPoint(Object shape, Point2D pnt) throws Exception
    {
        AiShapePoint shpPnt = (AiShapePoint)shape;
        WorldPt pt = shpPnt.getWorldPt();
        if(pnt == null)
            pnt = new Point2D.Double(pt.e, pt.n);
        else
            pnt.setLocation(pt.e, pt.n);
        return pnt;
    }

    @Override
    public List<Point2D> getShapeCoordsForLine(Object shape, List<Point2D> pointList) throws Exception
    {
        return getShapeCoordsForMultiLineSegment(shape, 0, pointList);
    }

    @Override
    public List<Point2D> getShapeCoordsForPolygon(Object shape, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception
    {
        return getShapeCoordsForMultiPolygonSegment(shape, 0, pointList, closeShapeToMakePolygon);
    }

    /**
     * Copies the region's points into the list by index: it trims a longer list, updates existing
     * Point2D objects in place, and appends new ones for a shorter list. ensureCapacity is
     * attempted only on ArrayList; for other list types the cast exception is swallowed. For
     * example, region points A, B, C, D with closing requested give A, B, C, D and a copy of A; if
     * D equals A, the list stays at 4 points.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiPolygonSegment(Object shape, int segmentIdx, List<Point2D> pointList, boolean closeShapeToMakePolygon) throws Exception
    {
        AiShapePolygon seg = (AiShapePolygon)shape;
        WorldRegion region = (WorldRegion)seg.getRegions().elementAt(segmentIdx);
        final int newPointCount = region.pts.size();
        if(pointList == null)
        {
            pointList = new ArrayList<>(newPointCount);
        }
        else
        {
            try
            {
                ((ArrayList<Point2D>)pointList).ensureCapacity(newPointCount);
            }
            catch (Exception e)
            {
                
            }
        }
        // Trimming first removes leftovers from a longer earlier segment, including a closing
        // point appended by a previous call.
        while(pointList.size() > region.pts.size())
        {
            pointList.remove(pointList.size()-1);
        }
        WorldPt pt;
        for(int i = 0
            ; i < region.pts.size()
            ; i++)
        {
            pt = (WorldPt)region.pts.get(i);
            if(pointList.size() < i + 1)
                pointList.add(new Point2D.Double(pt.e, pt.n));
            else
                pointList.get(i).setLocation(pt.e, pt.n);
        }
        if(closeShapeToMakePolygon)
        {
            // Fewer than three points cannot form a ring. Point2D.equals compares coordinates, so
            // an already closed ring is not closed a second time.
            if(pointList.size() >= 3 && !pointList.get(0).equals(pointList.get(pointList.size()-1)))
            {
                pointList.add( new Point2D.Double(pointList.get(0).getX(), pointList.get(0).getY()) ) ;
            }
        }
        return pointList;
    }

    /**
     * Same reuse-and-trim copy as the polygon version, but for the arc line at segmentIdx, with no
     * closing step.
     */
    @Override
    public List<Point2D> getShapeCoordsForMultiLineSegment(Object shape, int segmentIdx, List<Point2D> pointList) throws Exception
    {
        AiShapeArc seg = (AiShapeArc)shape;
        WorldLine line = (WorldLine)seg.getArcLines().elementAt(segmentIdx);
        final int newPointCount = line.pts.size();
        if(pointList == null)
        {
            pointList = new ArrayList<>(newPointCount);
        }
        else
        {
            try
            {
                ((ArrayList<Point2D>)pointList).ensureCapacity(newPointCount);
            }
            catch (Exception e)
            {
                
            }
        }
        while(pointList.size() > newPointCount)
        {
            pointList.remove(pointList.size()-1);
        }
        WorldPt pt;
        for(int i = 0
            ; i < line.pts.size()
            ; i++)
        {
            pt = (WorldPt)line.pts.get(i);
            if(pointList.size() < i + 1)
                pointList.add(new Point2D.Double(pt.e, pt.n));
            else
                pointList.get(i).setLocation(pt.e, pt.n);
        }
        return pointList;
    }

    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
    {
        return getShapeMetadataAsMap(shape, null);
    }
    
    /**
     * Pairs field descriptors with attribute values by position, up to the shorter of the two
     * lists. Keys are the descriptor's toString upper-cased, so names that differ only in case
     * collide and the later value wins. A map passed in is cleared and refilled; a new map is
     * sized at 1.5 times the field count.
     */
    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape, Map<String, Object> map) throws Exception
    {
        if(!(shape instanceof AiShapeObject))
            throw new Exception("Invalid shape object type. Must be an AiShapeObject");
        
        AiShapeObject shapeCast = (AiShapeObject)shape;
        List<AiShapeFieldDescriptor> dbFields = getAiShapeMap().getFieldDescriptors();
        Attribute attrib = shapeCast.getAttribute();
        if(map == null)
            map = new HashMap<>((dbFields.size() * 3) / 2);
        else
            map.clear();
        for(int i = 0
                ; i < dbFields.size() && i < attrib.getFields().length
                ; i++)
        {
            String key = dbFields.get(i).toString().toUpperCase();
            Object value = attrib.getField(i).getValue();
            map.put(key, value);
        }
        return map;
    }

    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape) throws Exception
    {
        return getShapeMetadataAsArray(shape, null);
    }
    
    /**
     * Builds the same key/value pairs as the map version, but keeps field order and keeps entries
     * whose names collide.
     */
    @Override
    public List<Map.Entry<String, Object>> getShapeMetadataAsArray(Object shape, List<Map.Entry<String,Object>> list) throws Exception
    {
        if(!(shape instanceof AiShapeObject))
            throw new Exception("Invalid shape object type. Must be an AiShapeObject");
        
        AiShapeObject shapeCast = (AiShapeObject)shape;
        List<AiShapeFieldDescriptor> dbFields = getAiShapeMap().getFieldDescriptors();
        Attribute attrib = shapeCast.getAttribute();
        if(list == null)
            list = new ArrayList<>(dbFields.size());
        else
            list.clear();
        for(int i = 0
                ; i < dbFields.size() && i < attrib.getFields().length
                ; i++)
        {
            String key = dbFields.get(i).toString().toUpperCase();
            Object value = attrib.getField(i).getValue();
            Map.Entry<String,Object> entry = new AbstractMap.SimpleEntry<>(key, value);
            list.add(entry);
        }
        return list;
    }
    
    @Override
    public void minimizeMemoryFootprint()
    {
        // there's not much of anything for the map to minimize, so this is a no-op
    }
        
    /**
     * The map stays in the shared cache; the extent and converter are recomputed on their next
     * use.
     */
    @Override
    public void releaseReferences()
    {
        // nothing much to release, but we will do our part
        _mapExtent = null;
        _coordConverter = null;
    }
    
    /**
     * Returns the map file's path as a String.
     */
    @Override
    public Object getMapIdentifier()
    {
        return getAiShapeMap().getMapIdentifier().getFile().getPath();
    }

    /**
     * Strips the last extension from the file name; for example, rivers.shp gives rivers. A name
     * whose only dot is at index 0 is kept whole, and an empty name gives null.
     */
    @Override
    public String getMapName()
    {
        String mapName = null;
        String filename = getAiShapeMap().getMapIdentifier().getFile().getName();
        if(filename!=null && filename.length()>0){
            File f = new File(filename);
            mapName = f.getName();
            int idx = mapName.lastIndexOf('.');
            if(idx>0)
                mapName = mapName.substring(0,idx);
        }
        return mapName;
    }
    
    /**
     * Unlike equals, ignores extents and compares only the file path and the map container (when
     * either reader has one). Any exception during the comparison yields false, and objects that
     * are not AiShapeMapReader fall back to super.equals.
     */
    @Override
    public boolean equalsLaxCheck(Object obj)
    {
        if(!(obj instanceof AiShapeMapReader))
            return super.equals(obj);
        try
        {
            AiShapeMapReader other = (AiShapeMapReader)obj;
            File f1 = new File(_aiShapeMapName);
            File f2 = new File(other._aiShapeMapName);
            if(!f1.equals(f2))
                return false;
            if((getMapContainer() != null || other.getMapContainer() != null)
                && !getMapContainer().equals(other.getMapContainer()))
                return false;
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Requires the same class, super.equals, an equal file path, and equal cached extents. Because
     * the extent is cached lazily, a reader that has computed its extent does not equal one that
     * has not.
     */
    @Override
    public boolean equals(Object obj)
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
            AiShapeMapReader other = (AiShapeMapReader)obj;
            File f1 = new File(_aiShapeMapName);
            File f2 = new File(other._aiShapeMapName);
            if(!f1.equals(f2))
                return false;
            if((_mapExtent != null || other._mapExtent != null)
                && !_mapExtent.equals(other._mapExtent))
                return false;
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Combines the base hash with the path and the cached extent, the same fields that equals
     * compares; the path is hashed case-sensitively.
     */
    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        hash = 73 * hash + (this._aiShapeMapName != null ? this._aiShapeMapName.hashCode() : 0);
        hash = 73 * hash + (this._mapExtent != null ? this._mapExtent.hashCode() : 0);
        return hash;
    }

    /**
     * Reads every shape's unclosed coordinates and, for each point, multiplies the running value
     * by 11 and adds the high-low fold of the bits of x + y. If an exception occurs, the value
     * computed so far is returned.
     */
    @Override
    public int getChecksum()
    {
        int checksum = 0;
        try
        {
            List<? extends Object> shapes = getShapesForLayer(0);
            List<List<Point2D>> p2dListList = null;
            for(Object shape : shapes)
            {
                // The list produced for the previous shape is passed back in, so its segment lists
                // and points are refilled rather than reallocated.
                p2dListList = getShapeCoords(shape, p2dListList, false);
                for(List<Point2D> segment : p2dListList)
                    for(Point2D p : segment)
                        checksum = 11 * checksum + (int) (Double.doubleToLongBits(p.getX() + p.getY()) ^ (Double.doubleToLongBits(p.getX() + p.getY()) >>> 32));
            }
        }
        catch (Exception e)
        {
        }
        return checksum;
    }

    /**
     * Names are built the same way as the metadata keys and returned in descriptor order; any
     * layer id other than 0 throws IndexOutOfBoundsException.
     */
    @Override
    public List<String> getMetadataNamesForLayer(int layerId) throws Exception
    {
        if(layerId != 0)
            throw new IndexOutOfBoundsException("Layer Id must be 0 for shape files");
        List<AiShapeFieldDescriptor> dbFields = getAiShapeMap().getFieldDescriptors();
        List<String> names = new ArrayList<>(dbFields.size());
        for (int i = 0
            ; i < dbFields.size()
            ; i++)
        {
            names.add(dbFields.get(i).toString().toUpperCase());
        }
        return names;
    }
    
    /**
     * Returns the last path element of the container's string form, or null if any exception
     * occurs, such as when there is no container.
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
        }
        return null;
    }

    @Override
    public boolean isVectorDataInMemory()
    {
        return true;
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
     * Installed on maps that getAiShapeMap builds; only openFile is supported, and every other
     * method throws UnsupportedOperationException.
     */
    private class MyPrivateFileOpener implements FileOpener
    {


        @Override
        public Identifier createFile(Identifier fileToCreateId)
        {
            throw new UnsupportedOperationException("Method not implemented");
        }

        @Override
        public List getDriveList()
        {
            throw new UnsupportedOperationException("Method not implemented");
        }

        @Override
        public List getFileList(String path, String filter)
        {
            throw new UnsupportedOperationException("Method not implemented");
        }

        @Override
        public boolean lockFile(Identifier id, FileLock flock)
        {
            throw new UnsupportedOperationException("Method not implemented");
        }

        /**
         * Returns null for a null identifier; otherwise attaches a SimpleHecFileImpl for the
         * identifier's path and returns the same identifier. useCache is ignored.
         */
        @Override
        public Identifier openFile(Identifier fileToOpenId, boolean useCache)
        {
            if(fileToOpenId == null)
                return null;
            new FilePath(fileToOpenId.getPath());
            HecFile f = new SimpleHecFileImpl(fileToOpenId.getPath());
            fileToOpenId.setFile(f);
            return fileToOpenId;
        }

        @Override
        public boolean unlockFile(Identifier id, FileLock flock)
        {
            throw new UnsupportedOperationException("Method not implemented");
        }
        
    }
}
