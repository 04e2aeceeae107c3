/*
 * Computes how a TIN surface is distributed over the polygons of vector map files, per polygon and
 * per zone, and runs a command-line tool that applies this to batches of TINs. The polygon path
 * walks each file's layer-0 shapes and wraps every polygon in a PolygonShapeProcessor. It runs
 * each one on the shared thread pool, or inline when a debug map panel is given, then collects the
 * results in file and shape order. Simplified segment boundaries are kept in
 * LineSimplificationCache under per-key locks. A shared cancel flag, set directly or by a
 * cancelling status listener, is checked between files, shapes and segments.
 */
package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.CommandLineArgumentsBase;
import hec.metvue.base.tin.spatialUtil.CommandLineUtil;
import hec.metvue.base.tin.spatialUtil.HyetographSaver;
import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.edit.TinOperation;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectionUtil;
import hec.metvue.util.geometry.LineSimplification;
import hec.metvue.util.geometry.LineSimplificationCache;
import hec.metvue.util.geometry.PolygonGeometry;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonLineSimplificationThresholds;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IPolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.util.CancellableEvent;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.GeoDataHelper;
import hec.metvue.util.util.MetVueThreadPool;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * This class computes average depth per basin or other area specified in a shape file.
 *
 */
public class BasinComps implements ITaskCancel {

    private static final Map<String, Object> LineSimplificationKeys = new WeakHashMap<String, Object>();
    /**
     * Event name carried by every progress event that getPolygonGeometry sends while it walks the
     * polygon files, so listeners can tell these events apart.
     */
    private static final String PROCESSINGPOLYGON = "ProcessingPolygon";
    /**
     * Chooses how the TIN is averaged over a polygon; getPolygonGeometry passes the value
     * unchanged through each PolygonShapeProcessor to PolygonTinOverlapUtility.
     */
    public static enum COMPUTATIONMETHOD {
        TINSurface,
        GridCellAvg;
    }

    /**
     * Listeners notified by sendStatusEvent in registration order. addStatusEventListener removes
     * a listener before adding it, so registering the same listener twice still leaves one entry
     * and one notification per event.
     */
    private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();
    /**
     * Cancel flag shared by this object, every PolygonShapeProcessor it creates and the overlap
     * utility. Nothing in this class sets it back to false except cancelTask(false), so after a
     * cancel a caller must clear it before starting another run.
     */
    private AtomicBoolean _cancelTask = new AtomicBoolean(false);
    /**
     * Together with _gridOk this makes the TIN validity quick check run at most once per
     * BasinComps instance: the first processing error triggers it, and later errors reuse the
     * stored answer.
     */
    private boolean _firstCatch = true;
    /**
     * Result of the TIN quick check; it stays true until an error has actually triggered the check
     * and the check failed. When false, each later error container gets the re-triangulation
     * message.
     */
    private boolean _gridOk = true;
    /**
     * Does the geometry work for each polygon segment; every segment reaches it through the
     * private getPolygonGeometry overload, together with the shared cancel flag.
     */
    private final PolygonTinOverlapUtility _ptocCreator = new PolygonTinOverlapUtility();
    /**
     * Formatter behind all three summarizeData overloads.
     */
    private final BasinCompsReporting _reporting = new BasinCompsReporting();

    /**
     * Sets or clears the shared cancel flag. getPolygonGeometry tests it before each file and each
     * shape, and PolygonShapeProcessor tests it after each segment, so work in progress stops at
     * the next such check rather than at once.
     */
    public void cancelTask(boolean cancelTask) {
        _cancelTask.set(cancelTask);
    }

    public boolean isTaskCancelled() {
        return _cancelTask.get();
    }

    public void run() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<PolygonTinOverlapContainer> getPolygonGeometry(List<IVectorDataReader> polygonFiles, ITINGrid tinGrid,
            COMPUTATIONMETHOD computationMethod, ICoordinateConversion cc, boolean excludeNonPolygonData,
            ConvertedPointCache convertedPointCache, LogSourceIdentifier logSource) throws Exception {
        // Passing a null debug map panel sends every shape to the thread pool instead of
        // processing it on the calling thread.
        return getPolygonGeometry(polygonFiles, tinGrid, computationMethod, cc, excludeNonPolygonData,
                convertedPointCache, logSource, null);
    }

    /**
     * Picks the linear unit for the equal-area projection from the TIN's Z units: when Units
     * reports unit system 1 for them the result is miles, otherwise kilometers. If the Z units
     * cannot be classified, the exception is swallowed and miles are kept.
     */
    public static String getUnitsForCC(ITINGrid tinGrid) {
        String unitsForCC = UnitConversion.MILE_NAME;
        try {
            unitsForCC = Units.getUnitSystemForUnits(tinGrid.getGridZUnits()) == 1
                    ? UnitConversion.MILE_NAME : UnitConversion.KILOMETER_NAME;
        } catch (Exception e) {
            // do nothing. Default to english units if we can't figure it out
        }
        return unitsForCC;
    }

    /**
     * Builds one lat/lon box covering the extents of every polygon file and asks CRSSelector for
     * an equal-area projection fitted to it, in the units from getUnitsForCC. For example, files
     * spanning lon -100..-90, lat 30..40 and lon -95..-85, lat 35..45 give the box -100..-85 by
     * 30..45. A file whose extents cannot be read is logged at FINE and left out; if no file
     * yields extents, a default AlbersEqualArea in those units is returned.
     */
    public static ICoordinateConversion getCoordinateConversionForCC(ITINGrid tinGrid,
            List<IVectorDataReader> polygonFiles) {
        String unitsForCC = getUnitsForCC(tinGrid);
        MinMaxBoxLL minMaxBoxLL = null;
        for (IVectorDataReader polygonFile : polygonFiles) {
            try {
                Rectangle2D box = polygonFile.getMapExtentsLL();
                // The first readable file seeds the box; each later one only widens it by
                // including its two corners.
                if (minMaxBoxLL == null) {
                    minMaxBoxLL = new MinMaxBoxLL(new LatLonPoint(box.getMinX(), box.getMinY()),
                            new LatLonPoint(box.getMaxX(), box.getMaxY()));
                } else {
                    minMaxBoxLL.include(new LatLonPoint(box.getMinX(), box.getMinY()));
                    minMaxBoxLL.include(new LatLonPoint(box.getMaxX(), box.getMaxY()));
                }
            } catch (Exception e) {
                Logger.getLogger(BasinComps.class.getName()).log(Level.FINE,
                        "Error getting Map Extents from " + polygonFile.getMapName(), e);
            }
        }
        if (minMaxBoxLL == null) {
            return new AlbersEqualArea(unitsForCC);
        } else {
            return CRSSelector.getOptimalEqualAreaProjectionForArea(minMaxBoxLL, unitsForCC);
        }
    }

    /**
     * This method will compute the distribution of water across the shapes (polygons) specified in the polygonFiles.
     *
     * @param polygonFiles - files containing the shapes to process
     * @param tinGrid - TIN to processed
     * @param cc - Coordinate Conversion. Must be an equal area projection. Will find best coordinate projection if
     * coordinate conversion is null
     * @param excludeNonPolygonData - true will skip non-polygon data
     * @param convertedPointCache - cache of the units conversion of the shape data. This keeps from needing to compute
     * the conversion multiple times. Replaced by the cache for the coordinate conversion used for each file
     */
    public List<PolygonTinOverlapContainer> getPolygonGeometry(List<IVectorDataReader> polygonFiles, ITINGrid tinGrid,
            COMPUTATIONMETHOD computationMethod, ICoordinateConversion cc, boolean excludeNonPolygonData,
            ConvertedPointCache convertedPointCache, LogSourceIdentifier logSource, IMapPanel mapPanelForDebug)
            throws Exception {

        // A supplied projection must be equal-area because the areas computed in it weight the
        // averages; a null projection is allowed and is replaced per file below.
        if (cc != null && !cc.isEqualArea()) {
            throw new Exception(
                    "Coordinate system for basin average must be an AlbersEqualArea coordinate system or a derivative of it");
        }

        // Computed once from the TIN and handed to every processor, which needs it only when it
        // must build a projection from its own shape's extents.
        String unitsForCC = getUnitsForCC(tinGrid);

        // ArrayList<PolygonTinOverlapContainer> to add to
        List<PolygonTinOverlapContainer> polygonTinOverlapContainerList = new ArrayList<>();

        // One event object is reused for the whole call and its counters are changed in place
        // before each send, so a listener that keeps the reference sees later values.
        PolygonComputationEvent statusEvent = new PolygonComputationEvent(this);
        statusEvent.setEventName(PROCESSINGPOLYGON);
        statusEvent.setTotalFiles(polygonFiles.size());
        statusEvent.setCurrentFileObject(0);

        // Futures are kept in submission order and read back in that order below. The result list
        // therefore follows file order and, within a file, shape order, the same as when tasks run
        // inline.
        List<Future<PolygonTinOverlapContainer>> taskExecutors = new ArrayList<>();
        // Starts with the identifier of each file visited; addPtocToList removes an identifier as
        // soon as any result for that file arrives. Whatever remains after all tasks finish names
        // a file that produced no result, and that file gets a placeholder below.
        Set<Object> mapNamesProcessed = new HashSet<>();
        for (IVectorDataReader geoData : polygonFiles) {
            mapNamesProcessed.add(geoData.getMapIdentifier());
            // The file counter is 1-based; the progress message and getCurrentIndex report it
            // against the total file count set above.
            statusEvent.setCurrentFileObject(statusEvent.getCurrentFileObject() + 1);
            statusEvent.setCurrentFileObjectIdentifier(geoData.getMapName());
            statusEvent.setCurrentPolygonWithinFile(0, null);

            // check if user pressed cancel
            if (_cancelTask.get()) {
                break;
            } else {
                Thread.sleep(0);
            }

            // now for each shape in the file, check to see if it is a polygon and not a polyline
            List<? extends Object> shapes = geoData.getShapesForLayer(0);
            statusEvent.setTotalPolygonsWithinCurrentFile(shapes.size());
            ICoordinateConversion ccForShapeFile;
            // Without a supplied projection, one is derived from the extents of all files, not
            // just this one, so every file is projected the same way.
            if (cc == null) {
                ccForShapeFile = getCoordinateConversionForCC(tinGrid, polygonFiles);
            } else {
                ccForShapeFile = cc;
            }
            convertedPointCache = ConvertedPointCache.getCache(ccForShapeFile, tinGrid);
            // True on this path, so every boundary simplified here is stored in
            // LineSimplificationCache and reused by later calls with the same key, including
            // getPolygonThatContainsPoint.
            boolean cacheSimplifiedPolygons = true;
            // The loop also stops between shapes once the cancel flag is set, leaving the later
            // shapes of this file unsubmitted.
            for (int shapeNumber = 0; shapeNumber < shapes.size() && !_cancelTask.get(); shapeNumber++) {

                Thread.sleep(0);
                try {
                    // With excludeNonPolygonData false, every shape is processed whatever its
                    // type; with true, only shapes the reader reports as polygons go on.
                    if (!excludeNonPolygonData
                            || geoData.getShapeType(shapes.get(shapeNumber)) == IVectorDataReader.SHAPETYPE.polygon) {

                        Map<String, Object> segmentMetaData = geoData.getShapeMetadataAsMap(shapes.get(shapeNumber));
                        // The polygon name is looked up in the shape's metadata using the layer's
                        // location-identifier column. It is null when there is none, which later
                        // makes labels fall back to map name and position.
                        Object o = GeoDataHelper.getMapObjectLocationName(segmentMetaData,
                                geoData.getLocationIdentifierForLayer(0), true);
                        String polygonName = o == null ? null : o.toString();
                        // Counts only shapes accepted for processing, so shapes skipped as
                        // non-polygons do not advance the per-file counter that the progress
                        // message shows.
                        statusEvent.setCurrentPolygonWithinFile(statusEvent.getCurrentPolygonWithinFile() + 1,
                                polygonName);
                        // A true return means a listener cancelled. The flag is then set and the
                        // list built so far is returned at once: tasks already on the pool are
                        // neither waited for nor collected, and neither the no-result placeholders
                        // nor the memory release below happen.
                        if (!sendStatusEvent(statusEvent)) {
                            PolygonShapeProcessor psp = new PolygonShapeProcessor(tinGrid, geoData, shapes, shapeNumber,
                                    segmentMetaData, ccForShapeFile, unitsForCC, computationMethod, polygonName,
                                    cacheSimplifiedPolygons, convertedPointCache, mapPanelForDebug);
                            // with a debug map panel, process on this thread
                            if (mapPanelForDebug != null) {
                                PolygonTinOverlapContainer ptoc = psp.call();
                                // addPtocToList ignores a null result, which the processor returns
                                // when cancelled or when the shape has no usable segment.
                                addPtocToList(ptoc, mapNamesProcessed, polygonTinOverlapContainerList);
                            } else {
                                // The future is kept so that results can be gathered in order
                                // after all files have been walked.
                                Future<PolygonTinOverlapContainer> task = MetVueThreadPool.submit(psp);
                                taskExecutors.add(task);
                            }
                        } else {
                            _cancelTask.set(true);
                            return polygonTinOverlapContainerList;
                        }
                    }
                } catch (InterruptedException ex) {
                    // An interrupt is rethrown instead of logged, so interrupting the thread
                    // aborts the whole call rather than skipping one shape.
                    throw ex;
                } catch (Exception ex) {
                    // Any other failure while preparing a shape is logged at INFO and that shape
                    // is skipped; if nothing else from its file succeeds, the file ends up with a
                    // placeholder.
                    MetVueLogger.log(this.getClass().getName(), logSource, Level.INFO,
                            "Error while computing polygon/TIN intersection geometry.", ex);
                }
            }
        }

        // wait for all tasks to finish
        for (Future f : taskExecutors) {
            // get blocks until each task ends. The processor turns its own exceptions into error
            // containers, so what arrives here is normally a container or null; an exception that
            // still escapes a task comes out of get as an ExecutionException and ends the call.
            PolygonTinOverlapContainer ptoc = (PolygonTinOverlapContainer) f.get();
            addPtocToList(ptoc, mapNamesProcessed, polygonTinOverlapContainerList);
        }

        // Adds an error container with map object id -1 and the TIN's time span for each file that
        // produced no result at all, for example a file whose shapes were all non-polygons or all
        // lacked usable coordinates. This step is skipped once the cancel flag is set.
        for (IVectorDataReader geoData : polygonFiles) {
            if (_cancelTask.get()) {
                break;
            }
            if (mapNamesProcessed.contains(geoData.getMapIdentifier())) {
                PolygonTinOverlapContainer polygonTinOverlapContainer = new PolygonTinOverlapContainer();
                polygonTinOverlapContainer.setMapIdentifier(geoData.getMapIdentifier());
                polygonTinOverlapContainer.setMapObjectId(-1);
                polygonTinOverlapContainer.setStartDate(tinGrid.getTINMetaData().getImageBegTime());
                polygonTinOverlapContainer.setEndDate(tinGrid.getTINMetaData().getImageEndTime());
                polygonTinOverlapContainer.setMessage("No Polygons contained in file object " + geoData.getMapName());
                polygonTinOverlapContainer.setErrorsEncountered(true);
                polygonTinOverlapContainerList.add(polygonTinOverlapContainer);

            }
        }
        // minimize the memory footprint
        for (IVectorDataReader geoData : polygonFiles) {
            // Reader memory is released only after every task has finished, because the processors
            // read shape coordinates from the readers lazily while they run.
            geoData.minimizeMemoryFootprint();
        }

        // send our collection back
        return polygonTinOverlapContainerList;

    }

    /**
     * Records a finished result and marks its file as having output. A null result, from a
     * cancelled task or a shape without usable segments, is dropped and does not mark the file.
     */
    private void addPtocToList(PolygonTinOverlapContainer ptoc, Set<Object> mapNamesProcessed,
            List<PolygonTinOverlapContainer> polygonTinOverlapContainerList) {
        if (ptoc != null) {
            mapNamesProcessed.remove(ptoc.getMapIdentifier());
            polygonTinOverlapContainerList.add(ptoc);
        }
    }

    /**
     * Builds the cache key for one segment of one shape from the map name, the shape number and
     * the segment number, followed by the three current simplification thresholds, each value
     * ended by '|'. For example, map basins, shape 2, segment 0 gives a key starting
     * "basins|2|0|". Because the thresholds are part of the key, changing them makes earlier
     * simplified lines unreachable instead of reusing them.
     */
    public static String getLineCacheKey(String shapefile, int shapeNumber, int segmentNumber) {
        return createCacheKey(shapefile, shapeNumber, segmentNumber,
                PolygonLineSimplificationThresholds.getInstance().getMaximumAreaChangePercentThreshold(),
                PolygonLineSimplificationThresholds.getInstance().getMaximumCentroidChangePercentThreshold(),
                PolygonLineSimplificationThresholds.getInstance().getMaximumInertialAxisChangePercentThreshold());
    }

    /**
     * Each argument's string form is appended with a trailing '|'; a null argument appends "null".
     */
    private static String createCacheKey(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            sb.append(o).append('|');
        }
        return sb.toString();
    }

    /**
     * One lock object per cache key, created on first use and kept for later calls, so threads
     * simplifying different segments do not block each other.
     */
    private static final ConcurrentMap<String, Object> lineLocks = new ConcurrentHashMap<>();

    /**
     * none keeps the boundary as given; any other value projects and simplifies it.
     */
    private enum PolygonBoundarySimplifyMode {
        none, normal, fast
    }

    /**
     * Returns the simplified boundary for a segment, using the cached copy when present. Otherwise
     * it projects each point with cc, simplifies in projected coordinates, converts back to
     * lat/lon and, if cacheSimplifiedLine is true, stores the result under lineCacheKey. The
     * per-key lock and second lookup mean that when several tasks need the same segment, only one
     * does the work and the others receive its cached result.
     */
    private static List<ILatLonPoint> simplifyAndCacheLineCheck(String lineCacheKey, List<ILatLonPoint> pointList,
            ICoordinateConversion cc, String polygonName, PolygonBoundarySimplifyMode polygonBoundarySimplifyMode,
            boolean cacheSimplifiedLine, LogSourceIdentifier source) {
        List<ILatLonPoint> cached = LineSimplificationCache.getLineLL(lineCacheKey);
        if (cached != null) {
            return cached;
        }

        // Synchronize at a per-key level
        Object lock = lineLocks.computeIfAbsent(lineCacheKey, k -> new Object());
        synchronized (lock) {
            // double check to avoid double operation
            List<ILatLonPoint> cached2 = LineSimplificationCache.getLineLL(lineCacheKey);
            if (cached2 != null) {
                return cached2;
            }

            List<IXYPoint> xyPoints = null;
            int before;
            int after;
            // before and after start equal, so a run without simplification logs no reduction.
            before = after = pointList.size();
            if (polygonBoundarySimplifyMode != PolygonBoundarySimplifyMode.none) {
                // convert shape from lat/lon to projected xy
                xyPoints = new ArrayList<>(pointList.size());
                // The projected bounding box gives the boundary's size for the centroid tolerance
                // below.
                MinMaxBox mmb = new MinMaxBox();
                for (ILatLonPoint p : pointList) {
                    IXYPoint xy = cc.LLToXY(p.getLon(), p.getLat());
                    mmb.include(xy);
                    xyPoints.add(xy);
                }

                // The allowed centroid shift is the box diagonal times the centroid threshold
                // percent. For a box 30 by 40 units the diagonal is 50, so a 2 percent threshold
                // allows a shift of 1 unit; larger boundaries tolerate proportionally larger
                // shifts.
                double centroidDelta = Math.sqrt((mmb.max().getX() - mmb.min().getX())
                        * (mmb.max().getX() - mmb.min().getX())
                        + (mmb.max().getY() - mmb.min().getY()) * (mmb.max().getY() - mmb.min().getY()))
                        * PolygonLineSimplificationThresholds.getInstance().getMaximumCentroidChangePercentThreshold()
                        / 100D;

                xyPoints = LineSimplification.simplify(xyPoints, Double.NaN, // Maximum distance to straight line threshold
                        PolygonLineSimplificationThresholds.getInstance().getMaximumAreaChangePercentThreshold(), // Maximum area change percent threshold
                        centroidDelta, // Maximum centroid delta distance threshold
                        PolygonLineSimplificationThresholds.getInstance().getMaximumInertialAxisChangePercentThreshold(), // Maximum inertial axis change percent threshold
                        10, false);
                after = xyPoints.size();

                if (polygonName == null) {
                    polygonName = "";
                }
            }

            List<ILatLonPoint> pointListNew;
            // There are three outcomes: a simplified list converted back to lat/lon; new
            // LatLonPoint objects built from the input when caching without simplifying; or the
            // input list itself, returned as is, when neither applies.
            if (xyPoints != null) {
                pointListNew = new ArrayList<ILatLonPoint>(xyPoints.size());
                for (int i = 0; i < xyPoints.size(); i++) {
                    pointListNew.add(xyPoints.get(i).getLatLon(cc, pointList.get(i)));
                }
            } else if (cacheSimplifiedLine) {
                pointListNew = new ArrayList<ILatLonPoint>(pointList.size());
                for (ILatLonPoint iLatLonPoint : pointList) {
                    pointListNew.add(new LatLonPoint(iLatLonPoint));
                }
            } else {
                pointListNew = pointList;
            }

            // Logged at FINER whether or not the line is actually stored in the cache.
            MetVueLogger.log(BasinComps.class.getName(), source, Level.FINER, "Polygon "
                    + (polygonName == null ? "" : polygonName) + " cached. Point count reduced from " + before + " to "
                    + after + ".");

            // When caching is off the result is only returned, so the next call for the same key
            // repeats the work.
            if (cacheSimplifiedLine) {
                LineSimplificationCache.setLineLL(lineCacheKey, pointListNew);
            }

            return pointListNew;
        }
    }

    /**
     * Computes the distribution of the TIN data across the specified polygon.
     *
     * @param polygon
     * @param tinGrid
     * @param cc - coordinate conversion used for the computation
     * @param convertedPointCache - cache of the units conversion of the shape data. This keeps from needing to compute
     * the conversion multiple times.
     */
    public PolygonTinOverlapContainer getPolygonGeometry(GeoreferencedPolygon polygon, ITINGrid tinGrid,
            COMPUTATIONMETHOD computationMethod, ICoordinateConversion cc, ConvertedPointCache convertedPointCache)
            throws Exception {

        // Seeds a container with the TIN's time span, the projection and the Z units, then runs
        // the overlap for this one polygon with no checksum, handing the container to the utility
        // as its overlap info.
        PolygonTinOverlapContainer polygonTinOverlapContainer = new PolygonTinOverlapContainer();
        polygonTinOverlapContainer.setStartDate(tinGrid.getTINMetaData().getImageBegTime());
        polygonTinOverlapContainer.setEndDate(tinGrid.getTINMetaData().getImageEndTime());
        polygonTinOverlapContainer.setCoordinateSystemUsed(cc);
        polygonTinOverlapContainer.setZUnits(tinGrid.getGridZUnits());
        PolygonTinOverlapContainer retval = getPolygonGeometry(
                polygon, null, tinGrid, computationMethod, polygonTinOverlapContainer, cc, convertedPointCache);
        return retval;

    }

    private PolygonTinOverlapContainer getPolygonGeometry(GeoreferencedPolygon<ILatLonPoint> polygon,
            Long polygonChecksum,
            ITINGrid tinGrid,
            COMPUTATIONMETHOD computationMethod,
            PolygonTinOverlapContainer overlapInfo, ICoordinateConversion cc,
            ConvertedPointCache convertedPointCache) throws Exception {
        // Forwards to the overlap utility along with this instance's cancel flag, so the utility
        // can see cancels made through this object.
        return _ptocCreator.getPolygonGeometry(polygon, polygonChecksum, tinGrid, computationMethod, overlapInfo, cc, convertedPointCache,
                _cancelTask);
    }


    /**
     * This method will summarize the output and write it to the specified file, or to standard out if no file is
     * given.
     *
     * @param outputFile
     * @param unitFamily
     * @param outputFormat
     * @param outputData
     * @param parameterType
     * @param displayZoneInfo
     * @param displayHeader
     * @param tzForWrite
     * @param polygonAvgCompMethodIsGridCellAvg
     * @throws Exception
     */
    @Deprecated
    public void summarizeData(String session, String mapPanel, String outputFile,
            UnitConversion.UNITFAMILY unitFamily, ITimeSeriesSaveOptions.OUTPUTFORMAT outputFormat,
            List<IPolygonTinOverlapContainer> outputData,
            String parameterType, boolean displayZoneInfo, boolean displayHeader,
            TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        // Writes to System.out when outputFile is null, otherwise to a new PrintStream on that
        // file. Only a stream opened here is closed, so System.out stays open after the call.
        PrintStream stream;
        boolean closeOutputStream = false;
        stream = System.out;
        try {
            if (outputFile != null) {
                stream = new PrintStream(outputFile);
                closeOutputStream = true;
            }
            summarizeData(session, mapPanel, stream, unitFamily, outputFormat, outputData, parameterType, displayZoneInfo, displayHeader, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
        } finally {
            if (closeOutputStream) {
                stream.close();
            }
        }
    }

    /**
     * This method will summarize the output and write it to a print stream.
     *
     * @param stream
     * @param unitFamily
     * @param outputFormat
     * @param outputData
     * @param parameterType
     * @param displayZoneInfo
     * @param displayHeader
     * @param tzForWrite
     * @param polygonAvgCompMethodIsGridCellAvg
     * @throws Exception
     */
    public void summarizeData(String session, String mapPanel, PrintStream stream,
            UnitConversion.UNITFAMILY unitFamily, ITimeSeriesSaveOptions.OUTPUTFORMAT outputFormat,
            List<? extends IPolygonTinOverlapContainer> outputData,
            String parameterType, boolean displayZoneInfo, boolean displayHeader,
            TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        // The PrintWriter is created with auto-flush, so each println reaches the underlying
        // stream right away.
        summarizeData(session, mapPanel, new PrintWriter(stream, true), unitFamily, outputFormat, outputData, parameterType, displayZoneInfo, displayHeader, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
    }

    /**
     * This method will summarize the output and write it to a print writer.
     *
     * @param writer
     * @param unitFamily
     * @param outputFormat
     * @param outputData
     * @param parameterType
     * @param displayZoneInfo
     * @param displayHeader
     * @param tzForWrite
     * @param polygonAvgCompMethodIsGridCellAvg
     * @throws Exception
     */
    public void summarizeData(String session, String mapPanel, PrintWriter writer,
            UnitConversion.UNITFAMILY unitFamily, ITimeSeriesSaveOptions.OUTPUTFORMAT outputFormat,
            List<? extends IPolygonTinOverlapContainer> outputData,
            String parameterType, boolean displayZoneInfo, boolean displayHeader,
            TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        // All formatting lives in BasinCompsReporting; the stream and file overloads end here.
        _reporting.summarizeData(session, mapPanel, writer, unitFamily, outputFormat, outputData, parameterType, displayZoneInfo, displayHeader, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
    }

    /**
     * Parse the PolygonTinOverlapContainer and determine the zone data values.
     *
     * @param outputData
     * @return - Map: (Key1) the map identifier Map: (Key2) the zone identifier List: each polygon contained within the
     * zone contained within the map
     */
    public static Map<String, Map<String, ZoneInfo>> createZoneData(
            Collection<? extends IPolygonTinOverlapContainer> outputData) {
        // Map: (Key1) the map identifier Map: (Key2) the zone identifier List: each polygon contained within the zone
        // contained within the map
        Map<String, Map<String, ZoneInfo>> zoneInfoByShapeFile = new TreeMap<>();
        // Results are grouped per map identifier in a TreeMap, so maps come back sorted by
        // identifier text. Each inner LinkedHashMap keeps zones in first-seen order, and the null
        // key holding the whole-map total is inserted before any named zone.
        try {
            // lastPolygonSourceBase and the counter track position within the current map so that
            // unnamed polygons can be labelled map:index.
            String lastPolygonSourceBase = "";
            int polygonIdentifierForCurrentFile = 0;
            StringBuilder polygonLabel = new StringBuilder();
            for (IPolygonTinOverlapContainer polygonData : outputData) {
                Map<String, ZoneInfo> zoneData = null;
                // A result without a map identifier is skipped entirely and advances no counter.
                if (polygonData.getMapIdentifier() != null) {
                    zoneData = zoneInfoByShapeFile.get(
                            polygonData.getMapIdentifier().toString());
                    if (zoneData == null) {
                        zoneData = new LinkedHashMap<>();
                        zoneInfoByShapeFile.put(polygonData.getMapIdentifier().toString(), zoneData);
                    }
                }
                if (zoneData == null) {
                    continue;
                }
                String polygonName = getPolygonName(polygonData);

                polygonLabel.setLength(0);
                // the polygon counter restarts only when a new map begins
                if (polygonData.getMapIdentifier() != null
                        && !lastPolygonSourceBase.equalsIgnoreCase(polygonData.getMapIdentifier().toString())) {
                    lastPolygonSourceBase = polygonData.getMapIdentifier().toString();
                    polygonIdentifierForCurrentFile = 0;
                }
                // The counter advances for every result of the map, including ones with errors, so
                // an unnamed polygon keeps its position: the third result of map basins, if
                // unnamed, is labelled basins:3 even when the second failed. A new map is detected
                // by a case-insensitive compare with the previous identifier.
                polygonIdentifierForCurrentFile++;

                // Error results take part in numbering only; they add no area, volume or label.
                if (polygonData.isErrorsEncountered()) {
                    continue;
                }

                double unionedArea = polygonData.getTinPolyUnionGeometryData().getArea();
                double polygonArea = polygonData.getRawPolygonGeometryData().getArea();
                double avgZ;
                double area;
                // A NaN intersected area means no TIN overlap was computed, so the raw polygon's
                // average and area stand in; otherwise the intersected values are used.
                if (Double.isNaN(unionedArea)) {
                    avgZ = polygonData.getRawPolygonGeometryData().getAvgZ();
                    area = polygonArea;
                } else {
                    avgZ = polygonData.getTinPolyUnionGeometryData().getAvgZ();
                    area = unionedArea;
                }
                // The centroid always comes from the raw polygon and is kept, together with the
                // chosen area, for the zone centroid.
                IXYPoint pCentroid = new XYPoint(polygonData.getRawPolygonGeometryData().getCentroidX(),
                        polygonData.getRawPolygonGeometryData().getCentroidY());

                // Volume is depth times area. Sums of volumes are divided by sums of area at the
                // end, which turns them into area-weighted averages.
                double volume = avgZ * area;
                if (polygonName != null) {
                    polygonLabel.append(polygonName);
                } else {
                    polygonLabel.append(lastPolygonSourceBase).append(":").append(polygonIdentifierForCurrentFile);
                }
                // The null key holds the total over all polygons of the map and is created on
                // first use.
                ZoneInfo basinTotal = zoneData.get(null);
                if (basinTotal == null) {
                    basinTotal = new ZoneInfo(null);
                    zoneData.put(null, basinTotal);
                }
                basinTotal.setIntersectedArea(basinTotal.getIntersectedArea() + unionedArea);
                basinTotal.setPolygonArea(basinTotal.getPolygonArea() + polygonArea);
                basinTotal.setZVal(basinTotal.getZVal() + volume);
                basinTotal.addContributingPolygon(polygonLabel.toString(), pCentroid, area);

                // The ZONE attribute may name several zones separated by commas or semicolons, so
                // "North; East" adds this polygon to both North and East, and zones may overlap.
                // Blank names are skipped, and a ZONE value that is not a String is ignored.
                Object zoneObj = polygonData.getPolygonMetaData().get("ZONE");
                if (zoneObj != null && zoneObj instanceof String) {
                    String[] zoneNames = zoneObj.toString().split("[\\,\\;]");
                    for (String zoneName : zoneNames) {
                        zoneName = zoneName.trim();
                        if (!zoneName.isEmpty()) {
                            ZoneInfo zi = zoneData.get(zoneName);
                            if (zi == null) {
                                zi = new ZoneInfo(zoneName);
                                zoneData.put(zoneName, zi);
                            }
                            zi.setIntersectedArea(zi.getIntersectedArea() + unionedArea);
                            zi.setPolygonArea(zi.getPolygonArea() + polygonArea);
                            zi.setZVal(zi.getZVal() + volume);
                            zi.addContributingPolygon(polygonLabel.toString(), pCentroid, area);
                        }
                    }
                }
            }

            // now average the z values for all zones
            for (Map.Entry<String, Map<String, ZoneInfo>> zoneInfoForShapeFile : zoneInfoByShapeFile.entrySet()) {
                for (Map.Entry<String, ZoneInfo> zoneInfo : zoneInfoForShapeFile.getValue().entrySet()) {
                    zoneInfo.getValue().setZVal(zoneInfo.getValue().getZVal() / zoneInfo.getValue().getPolygonArea());
                }
            }

        } catch (Exception e) {
            // Any failure discards everything built so far, so callers get an empty map rather
            // than partial totals.
            Logger.getLogger(BasinComps.class.getName()).log(Level.WARNING,
                    "Error while computing zone data.", e);
            zoneInfoByShapeFile.clear();
        }
        return zoneInfoByShapeFile;
    }

    /**
     * Returns the name of the polygon. Will return null if the polygon is unnamed.
     *
     * @param polygonTinOverlapContainer
     * @return
     */
    public static String getPolygonName(IPolygonTinOverlapContainer polygonTinOverlapContainer) {
        // Looks the name up in the metadata using the location column stored on the container; the
        // result is null when the container, its metadata or the value is absent.
        String polygonName = null;
        if (polygonTinOverlapContainer != null) {
            if (polygonTinOverlapContainer.getPolygonMetaData() != null) {
                Object polygonId = GeoDataHelper.getMapObjectLocationName(
                        polygonTinOverlapContainer.getPolygonMetaData(),
                        polygonTinOverlapContainer.getLocationNameID(), true);
                if (polygonId != null) {
                    polygonName = polygonId.toString();
                }
            }
        }
        return polygonName;
    }

    /**
     * Finds, for each active file, a polygon shape with a segment that contains the point, and
     * maps the file to that shape number. If several shapes match, the last one tested wins
     * because put overwrites. Files with no match get no entry, so an empty map means no hit.
     */
    public static Map<IVectorDataReader, Integer> getPolygonThatContainsPoint(List<IVectorDataReader> shapefiles,
            ILatLonPoint point) throws Exception {
        Map<IVectorDataReader, Integer> retval = new HashMap<>();

        for (IVectorDataReader shapefile : shapefiles) {

            if (!shapefile.isActive()) {
                continue;
            }

            // Tests use the file's own raw-data converter rather than an equal-area projection.
            ICoordinateConversion cc = shapefile.getRawDataCoordinateConverter();

            // now for each shape in the file, check to see if it is a polygon and not a polyline
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
                if (shapefile.getShapeType(shapes.get(shapeNumber)) == IVectorDataReader.SHAPETYPE.polygon) {

                    // extract the latlonpoint data out of the shape
                    boolean listlistInitialized = false;
                    List<List<Point2D>> p2dListList = null;

                    // Every segment is tested separately, so a point inside any segment of a
                    // multi-segment shape counts as inside that shape.
                    int polygonSegmentCount = shapefile.getShapeSegmentCount(shapes.get(shapeNumber));
                    for (int segNum = 0; segNum < polygonSegmentCount; segNum++) {
                        Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shapes.get(shapeNumber));
                        Object o = GeoDataHelper.getMapObjectLocationName(segmentMetaData,
                                shapefile.getLocationIdentifierForLayer(0), true);
                        String polygonName = o == null ? null : o.toString();

                        final String lineCacheKey = BasinComps.getLineCacheKey(shapefile.getMapName(),
                                shapeNumber, segNum);
                        // A boundary cached by an earlier computation or call is reused directly,
                        // without reading the shape's coordinates.
                        List<ILatLonPoint> cachedPointList = LineSimplificationCache.getLineLL(lineCacheKey);

                        if (cachedPointList != null) {
                            PolygonGeometry polygonGeometry = new PolygonGeometry(
                                    new GeoreferencedPolygon<>(cachedPointList,
                                            polygonName + " " + "Seg " + segNum),
                                    cc);

                            if (IntersectionUtil.isPointInPolygon(point, polygonGeometry)) {
                                retval.put(shapefile, shapeNumber);
                            }
                        } else {
                            // Shape coordinates are read at most once per shape, and only when the
                            // first uncached segment needs them.
                            if (!listlistInitialized) {
                                listlistInitialized = true;
                                p2dListList = shapefile.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
                            }
                            List<Point2D> p2dList = p2dListList.get(segNum);

                            // not cached yet: convert, simplify and cache the segment
                            List<ILatLonPoint> pointList = LatLonPoint.convertP2DListToLLPntList(p2dList);
                            // Segments with three points or fewer are not tested; longer ones are
                            // simplified, cached and tested in the same way as during averaging.
                            if (pointList != null && pointList.size() > 3) {
                                pointList = simplifyAndCacheLineCheck(lineCacheKey, pointList, cc, polygonName,
                                        PolygonBoundarySimplifyMode.normal, true, new LogSourceIdentifier());
                                PolygonGeometry polygonGeometry = new PolygonGeometry(
                                        new GeoreferencedPolygon<>(pointList,
                                                polygonName + " " + "Seg " + segNum),
                                        cc);

                                if (IntersectionUtil.isPointInPolygon(point, polygonGeometry)) {
                                    retval.put(shapefile, shapeNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        return retval;
    }

    public void addStatusEventListener(IStatusChangeListener newListener) {
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * This method will send the provided event to all the classes listening for status change events. If any listener
     * has cancelled the event, ceases processing and returns, returning true to indicate the cancel. If no cancels
     * occur, this class will return false.
     *
     * @param event
     * @return
     */
    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {

        // call the calling hierarchy via the registered listeners.
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        Logger logger = CommandLineUtil.initializeUtilityDependencies(BasinComps.class);

        List<IVectorDataReader> polygonFiles = new ArrayList<>();
        List<ErrorMessage> errors = new ArrayList<>();
        String eol = System.getProperty("line.separator");

        BasinCompsCommandArgResults cmdArgs = null;
        LogSourceIdentifier logSource = new LogSourceIdentifier();
        // A null result means help was printed and nothing should run; invalid options throw
        // instead.
        cmdArgs = parseCommandLine(args, logger);

        if (cmdArgs == null) {
            return;
        }

        logger.log(Level.ALL, cmdArgs.toString());

        // Without any basin masks there is nothing to average, so the run stops before any TIN is
        // listed.
        if (cmdArgs._basinFileMasks.isEmpty()) {
            logger.log(Level.SEVERE, "No shape files/masks to process");
            return;
        }

        //
        // expand the date masks
        //
        cmdArgs.expandAllDateMasks(logger, errors, cmdArgs._recordDuration, 100000, eol);
        // The error list is shared by the steps below and cleared after each one, so each log
        // reports only that step's messages.
        errors.clear();

        //
        // Process all of the tin files
        //
        List<? extends ITINIdentifier> fileObjectsToProcess = CommandLineUtil.getFileObjectsToAggregate(cmdArgs, errors,
                logger, eol);
        //
        // dump out any errors encountered expanding raw tin files
        //
        if (!errors.isEmpty()) {
            // The log level follows the worst message: any error gives SEVERE, otherwise any
            // warning gives WARNING, otherwise INFO. Problems found while listing TINs are only
            // logged, and the run continues.
            logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE
                    : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO,
                    ErrorMessage.errorsToString(errors, 20, true));
        }
        errors.clear();
        //
        // Process all of the tins in dss
        //
        List<? extends ITINIdentifier> dssObjectsToProcess = CommandLineUtil.getDssObjectsToAggregate(cmdArgs, errors,
                logger, eol);

        //
        // dump out any errors encountered expanding raw tin dss
        //
        if (!errors.isEmpty()) {
            logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE
                    : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO,
                    ErrorMessage.errorsToString(errors, 20, true));
        }
        errors.clear();

        //
        // expand the shape file masks into a list of unique files
        //
        List<String> expandedFileMasks = expandFileMasks(cmdArgs._basinFileMasks, errors);
        //
        // dump out any errors encountered expanding the shape file masks
        //
        if (!errors.isEmpty()) {
            logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE
                    : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO,
                    ErrorMessage.errorsToString(errors, 20, true));
            // Unlike the TIN listing steps, an error while expanding the basin masks stops the
            // run; warnings alone let it continue.
            if (ErrorMessage.getErrorCount(errors) > 0) {
                return;
            }
        }

        // A .zip name, in any case, is unpacked into the temporary directory and every dataset in
        // it becomes a reader. Anything else is opened as a single vector file, and a file that
        // cannot be opened is warned about and skipped.
        for (String file : expandedFileMasks) {
            if (file.toLowerCase().endsWith(".zip")) {
                List<VectorDataReaderBase> expandedList = VectorDataFactory.getGeoDataProcessors(file, null,
                        System.getProperty("java.io.tmpdir"),
                        VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, true);
                polygonFiles.addAll(expandedList);
            } else { // else assume it is a shape file
                VectorDataReaderBase geoDataProcessor = VectorDataFactory.getGeoDataProcessor(file);
                if (geoDataProcessor != null) {
                    polygonFiles.add(geoDataProcessor);
                } else {
                    logger.log(Level.WARNING, "Could not open file as a shape file: " + file + ". Item skipped.");
                }
            }
        }

        // -bpartcolumn replaces the location-identifier column on every layer of every file, which
        // changes the polygon names used for labels and output.
        if (cmdArgs._bPartColumnName != null) {
            for (IVectorDataReader polygonFile : polygonFiles) {
                for (int i = 0; i < polygonFile.getLayerCount(); i++) {
                    polygonFile.setLocationIdentifierForLayer(i, cmdArgs._bPartColumnName);
                }
            }
        }

        // Verbose mode logs the final list of files to process at level ALL.
        if (cmdArgs._verbose) {
            StringBuilder sb = new StringBuilder();
            sb.append("Final list of shape files to process: ").append(eol);
            for (IVectorDataReader polygonFile : polygonFiles) {
                sb.append('\t').append(polygonFile.getMapIdentifier()).append(eol);
            }
            logger.log(Level.ALL, sb.toString());
        }


        String outputZUnits = null;

        ICoordinateConversion cc;
        // The English family projects in feet and outputs inches; anything else projects in meters
        // and outputs millimeters. An output unit override below changes only the Z units, not the
        // projection units.
        if (cmdArgs._outputFamily == UnitConversion.UNITFAMILY.english) {
            cc = new AlbersEqualArea(UnitConversion.FOOT_NAME);
            outputZUnits = UnitConversion.INCH_NAME;
        } else {
            cc = new AlbersEqualArea(UnitConversion.METER_NAME);
            outputZUnits = UnitConversion.MILLIMETER_NAME;
        }

        if (cmdArgs._writeConstraints.getOutputUnitsAliasOverride() != null) {
            outputZUnits = cmdArgs._writeConstraints.getOutputUnitsAliasOverride();
        }

        // File-based TINs come before DSS TINs in the combined list; the first entry is the one
        // readTinsAndProcess reads for metadata.
        List<ITINIdentifier> objectsToProcess = new ArrayList<>(
                (fileObjectsToProcess == null ? 0 : fileObjectsToProcess.size())
                + (dssObjectsToProcess == null ? 0 : dssObjectsToProcess.size()));
        if (fileObjectsToProcess != null) {
            objectsToProcess.addAll(fileObjectsToProcess);
        }
        if (dssObjectsToProcess != null) {
            objectsToProcess.addAll(dssObjectsToProcess);
        }
        fileObjectsToProcess = null;
        dssObjectsToProcess = null;

        // Test mode stops after arguments, masks and files have been resolved and logged, before
        // any TIN is read.
        if (cmdArgs._testMode) {
            return;
        } else {
            readTinsAndProcess(objectsToProcess, outputZUnits, cmdArgs, cc, polygonFiles, logger);
        }

    }

    /**
     * Reads only the first TIN to learn its metadata, then lets HyetographCreator compute over all
     * TINs and HyetographSaver write the results. The first TIN's metadata supplies the default
     * data type and the write time zone, and its time span supplies the record duration. When
     * there are no TINs or the first cannot be read, the run ends with a SEVERE log.
     */
    private static void readTinsAndProcess(List<ITINIdentifier> objectsToProcess, String outputZUnits, BasinCompsCommandArgResults cmdArgs, ICoordinateConversion cc, List<IVectorDataReader> polygonFiles, Logger logger) {
        ITINGrid tinGrid = null;
        List<Date> computationPairs = new ArrayList<>();
        long durationMs = 0;
        long outputDuration = 0;
        // Handed to HyetographCreator as the TinOperation carrying the time shift, rotation and
        // translation from the command line.
        TinOperator operator = new TinOperator(cmdArgs, cc);

        if (!objectsToProcess.isEmpty()) {

            TinReadOptions options = TINFactory
                    .getTinReadOptions(new LogSourceIdentifier(),
                            outputZUnits,
                            true,
                            true,
                            cmdArgs._readConstraints);

            tinGrid = TINFactory.readTINObject(
                    options,
                    objectsToProcess.get(0),
                    tinGrid,
                    null,
                    null);
        }

        if (tinGrid == null) {
            MetVueLogger.log(BasinComps.class.getName(), new LogSourceIdentifier(), Level.SEVERE, "Unable to read first TIN. Shutting down BasinComps");
            return;
        }

        // The exclude-non-polygon argument is the inverse of -polyline, and the grid-cell flag set
        // by -gridcell or -tinsurface is passed through unchanged.
        HyetographCreator hc = new HyetographCreator(
                new ArrayList(objectsToProcess),
                polygonFiles,
                outputZUnits,
                null,
                cmdArgs.getHyetographSaveType(),
                !cmdArgs._includePolylines,
                computationPairs, cc, null,
                cmdArgs._processDatasetAsGridCellAverage, new LogSourceIdentifier(), operator);
        hc.run();

        DssDataType dataType;
        // -instantaneousoutput forces instantaneous values; otherwise the type follows the first
        // TIN's metadata.
        if (cmdArgs._isInstOutput) {
            dataType = DssDataType.INST_VAL;
        } else {
            dataType = DataTypeConversion.getDefaultDataType(tinGrid.getTINMetaData());
        }

        // The record duration is the first TIN's time span in milliseconds.
        durationMs = objectsToProcess.get(0).getTinTimespan().getTimeSpanInMs();
        // The result is -1 when no record output interval was given. Otherwise it is the
        // interval's length in milliseconds measured from the first TIN's end date, so a calendar
        // interval such as one month gets the length of the month starting there.
        outputDuration
                = cmdArgs._recordOutputIntervalForInstantaneousData == null ? -1
                : cmdArgs._recordOutputIntervalForInstantaneousData.getTimeInMillis(objectsToProcess.get(0).getTinTimespan().getEndDate());

        // The first TIN's begin and end times are appended to the list given to HyetographCreator
        // only after its run has finished.
        computationPairs.add(tinGrid.getTINMetaData().getImageBegTime());
        computationPairs.add(tinGrid.getTINMetaData().getImageEndTime());

        // The write time zone comes from getWriteTimeZone; the remaining output choices come
        // straight from the parsed arguments.
        HyetographSaver hs = new HyetographSaver(
                /*LogSourceIdentifier*/ null,
                /*TinsWriteOptions*/ null,
                hc,
                cmdArgs._dssFile,
                cmdArgs._outputFile,
                false,
                null,
                cmdArgs._outputFormat,
                cmdArgs._outputFamily,
                durationMs,
                outputDuration,
                cmdArgs._cPart,
                null,
                null,
                getWriteTimeZone(cmdArgs._writeConstraints, tinGrid),
                cmdArgs._outputZoneInfo,
                cmdArgs.dssFileCreateVersion,
                dataType);
        hs.run();

    }

    /**
     * Applies the command-line time shift, rotation and translation to each TIN it is given. A
     * unit conversion failure is logged as SEVERE, and the TIN keeps the edits already made,
     * including the time shift, which is applied first.
     */
    private static class TinOperator implements TinOperation {

        private BasinCompsCommandArgResults _cmdArgs;
        private ICoordinateConversion _cc;

        private TinOperator(BasinCompsCommandArgResults cmdArgs, ICoordinateConversion cc) {
            _cmdArgs = cmdArgs;
            _cc = cc;
        }

        @Override
        public void apply(ITINGrid tin) {
            try {
                shiftRotateAndTranslateTin(tin, _cmdArgs, _cc);
            } catch (UnitsConversionException ex) {
                MetVueLogger.log(BasinComps.class.getName(), new LogSourceIdentifier(), Level.SEVERE, "Error computing hyetographs for " + tin.toString(), ex);
            }
        }
    }

    /**
     * Order matters: the time shift comes first, then rotation about the given centre, then
     * translation. Rotating before translating keeps the rotation centre at the point the user
     * named; the other order would rotate about a point the TIN had already moved away from.
     */
    private static void shiftRotateAndTranslateTin(ITINGrid tinGrid, BasinCompsCommandArgResults cmdArgs, ICoordinateConversion cc) throws UnitsConversionException {

        shiftTINTemporally(tinGrid, cmdArgs._timeShift);

        TinEditor te = new TinEditor(tinGrid);

        // rotate the points about a projected xy coordinate
        if (cmdArgs.getRotateInDegrees() != 0.0D) {
            // The lon/lat centre is projected with cc so the rotation happens in the projected
            // plane.
            IXYPoint center = cc.LLToXY(cmdArgs.getRotationCenterpointLon(),
                    cmdArgs.getRotationCenterpointLat());
            te.rotateTinOnXYPlane(center.getX(),
                    center.getY(),
                    cmdArgs.getRotateInDegrees(),
                    TinEditor.RotationUnits.degrees,
                    cc);

        }

        // translate all the points in the grid by the user defined offset
        if (cmdArgs.getTranslateX() != 0.0D || cmdArgs.getTranslateY() != 0.0D) {
            // With units of degrees, the (x, y) pair is projected as if it were a lon/lat point,
            // and the projected coordinates are used as the offset.
            if (cmdArgs.getTranslateUnits().equalsIgnoreCase("degrees")) {
                IXYPoint delta = cc.LLToXY(cmdArgs.getTranslateX(), cmdArgs.getTranslateY());
                te.translateTinOnXYPlane(delta.getX(), delta.getY(), cc);
            } else {
                // Otherwise each offset is converted from the given linear unit to the
                // projection's unit; 1000 meters becomes about 3280.84 in a feet projection.
                double xOff = Units.convertUnits(cmdArgs.getTranslateX(), cmdArgs.getTranslateUnits(), cc.getUnits());
                double yOff = Units.convertUnits(cmdArgs.getTranslateY(), cmdArgs.getTranslateUnits(), cc.getUnits());
                te.translateTinOnXYPlane(xOff, yOff, cc);
            }
        }
    }

    /**
     * Adds the shift in milliseconds to both ends of the TIN's time window; a shift of 3600000
     * moves 00:00-01:00 to 01:00-02:00, and a negative shift moves the window earlier.
     */
    private static void shiftTINTemporally(ITINGrid grid, Long shift) {
        // shift the time
        grid.getTINMetaData().setImageBegTime(
                new Date(grid.getTINMetaData().getImageBegTime().getTime() + shift));
        grid.getTINMetaData().setImageEndTime(
                new Date(grid.getTINMetaData().getImageEndTime().getTime() + shift));
    }

    /**
     * Uses the write time zone from the command line only when it is both marked as overridden and
     * set; otherwise the TIN's own encoding zone is used.
     */
    private static TimeZone getWriteTimeZone(WriteConstraints wc, ITINGrid tinGrid) {
        TimeZone retval;
        if (wc != null && wc.isTzOverridden() && wc.getTzOverrideForWrite() != null) {
            retval = wc.getTzOverrideForWrite();
        } else {
            retval = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
        }
        return retval;
    }

    private static List<String> expandFileMasks(List<String> fileMasks, List<ErrorMessage> errors) {
        List<String> result = new ArrayList<>();
        Set<String> resultsAsSet = new HashSet<>();

        for (String fileMask : fileMasks) {
            File f = new File(fileMask);
            // a mask without a directory refers to the current directory
            File parent = f.getParentFile() == null ? new File(".") : f.getParentFile();
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(parent.toPath(), f.getName())) {
                for (Path entry : stream) {
                    String name = entry.toString();
                    // The set gives the duplicate check, while the list keeps the order.
                    if (!resultsAsSet.contains(name)) {
                        resultsAsSet.add(name);
                        result.add(name);
                    }
                }
            } catch (Exception ex) {
                errors.add(new ErrorMessage(Level.SEVERE, "Exception while processing the mask " + fileMask, ex));
            }
        }
        return result;
    }

    /**
     * Parses in two passes. The first handles help and the two list files, so their contents are
     * loaded before anything else; the second handles every option, skipping the list-file values
     * already used. The first -tinfile, -tinpath or -basinfile on the command line clears what the
     * list files supplied, so command-line masks replace them, while repeated uses of the same
     * option add up.
     */
    private static BasinCompsCommandArgResults parseCommandLine(String[] args, Logger logger)
            throws Exception {
        BasinCompsCommandArgResults cmdArgs = new BasinCompsCommandArgResults();

        // Check to see if we have a control file to process. If so, process that first
        for (int i = 0; i < args.length; i++) {
            // Unknown options are ignored in this pass; the second pass rejects them.
            if (args[i].charAt(0) == '-') {
                switch (args[i].toLowerCase()) {
                    case "-help":
                    case "-?":
                        usage(args);
                        return null;
                    case "-tinfilelist":
                        // Quote characters are stripped from the value so that quoted paths work.
                        cmdArgs._tinControlFilename = args[++i].trim().replaceAll("\"", "");
                        processTinListFile(cmdArgs, logger);
                        break;
                    case "-basinfilelist":
                        cmdArgs._basinControlFilename = args[++i].trim().replaceAll("\"", "");
                        processPolygonListFile(cmdArgs, logger);
                        break;
                }
            }
        }

        boolean tinFileCleared = false;
        boolean tinPathCleared = false;
        boolean basinFileCleared = false;
        for (int i = 0; i < args.length; i++) {
            // Any argument not consumed as an option's value must start with '-'; a stray value
            // throws.
            if (args[i].charAt(0) != '-') {
                throw new Exception("[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
            } else {
                switch (args[i].toLowerCase()) {
                    case "-tinfilelist":
                        // Skips the list file name, which the first pass already processed.
                        i++;
                        break;
                    case "-basinfilelist":
                        i++;
                        break;
                    case "-tinfile":
                        if (!tinFileCleared) {
                            tinFileCleared = true;
                            cmdArgs._inFileMasks.clear();
                        }
                        cmdArgs._inFileMasks.add(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-tinpath":
                        if (!tinPathCleared) {
                            tinPathCleared = true;
                            cmdArgs._inPathMasks.clear();
                        }
                        cmdArgs._inPathMasks.add(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-basinfile":
                        if (!basinFileCleared) {
                            basinFileCleared = true;
                            cmdArgs._basinFileMasks.clear();
                        }
                        cmdArgs._basinFileMasks.add(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-duration":
                    case "-tininputinterval":
                        // The text is parsed to milliseconds; a null result leaves the earlier
                        // setting.
                        Long duration = TimeSpanParser.parseTimespanString(args[++i].trim().replaceAll("\"", ""));
                        if (duration != null) {
                            cmdArgs._recordDuration = DatatypeFactory.newInstance().newDuration(duration);
                        }
                        break;
                    case "-btime":
                    case "-stime":
                        cmdArgs._begTime = DateParser.parseDateString(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-etime":
                        cmdArgs._endTime = DateParser.parseDateString(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-dtime":
                        duration = TimeSpanParser.parseTimespanString(args[++i].trim().replaceAll("\"", ""));
                        if (duration != null) {
                            cmdArgs._deltaTime = DatatypeFactory.newInstance().newDuration(duration);
                        }
                        break;
                    case "-textoutfile":
                        cmdArgs._outputFile = args[++i].trim().replaceAll("\"", "");
                        break;
                    case "-outputformat":
                        // parse the output for the enum
                        try {
                            // The value is lowercased before valueOf, so it must match an enum
                            // constant written in lower case; any failure is reported with the
                            // list of allowed values.
                            cmdArgs._outputFormat = ITimeSeriesSaveOptions.OUTPUTFORMAT.valueOf(
                                    args[++i].trim().toLowerCase().replaceAll("\"", ""));
                        } catch (Exception e) {
                            throw new Exception("Output format must be one of :"
                                    + Arrays.toString(ITimeSeriesSaveOptions.OUTPUTFORMAT.values()));
                        }
                        break;
                    case "-recordoutputinterval":
                    case "-timeseriesoutputinterval":
                        duration = TimeSpanParser.parseTimespanString(args[++i].trim().replaceAll("\"", ""));
                        if (duration != null) {
                            cmdArgs._recordOutputIntervalForInstantaneousData = DatatypeFactory.newInstance().newDuration(duration);
                        }
                        break;
                    case "-dssoutfile":
                        cmdArgs._dssFile = args[++i].trim().replaceAll("\"", "");
                        break;
                    case "-polyline":
                        cmdArgs._includePolylines = true;
                        break;
                    case "-gridcell":
                        cmdArgs._processDatasetAsGridCellAverage = true;
                        break;
                    case "-tinsurface":
                        cmdArgs._processDatasetAsGridCellAverage = false;
                        break;
                    case "-bpartcolumn":
                        cmdArgs._bPartColumnName = args[++i].trim();
                        break;
                    case "-cpart":
                        cmdArgs._cPart = args[++i].trim();
                        break;
                    case "-si":
                        cmdArgs._outputFamily = UnitConversion.UNITFAMILY.metric;
                        break;
                    case "-en":
                        cmdArgs._outputFamily = UnitConversion.UNITFAMILY.english;
                        break;
                    // The value is lon:lat. A blank part leaves that coordinate unset (NaN), so
                    // "-90.5:" sets only the longitude; a part that is neither blank nor a number
                    // throws.
                    case "-center": { // tin rotational center
                        String[] parts = args[++i].trim().split(":");
                        if (parts.length >= 1) {
                            try {
                                double lon = Double.parseDouble(parts[0].trim());
                                cmdArgs.setRotationCenterpointLon(lon);
                            } catch (Exception ex) {
                                if (!parts[0].trim().isEmpty()) {
                                    throw new Exception("The TIN centerpoint rotational longitude component for the '-center' argument must either be left blank or must be a number.");
                                }
                            }
                        }
                        if (parts.length >= 2) {
                            try {
                                double lat = Double.parseDouble(parts[1].trim());
                                cmdArgs.setRotationCenterpointLat(lat);
                            } catch (Exception ex) {
                                if (!parts[1].trim().isEmpty()) {
                                    throw new Exception("The TIN centerpoint rotational latitude component for the '-center' argument must either be left blank or must be a number.");
                                }
                            }
                        }
                        break;
                    }
                    // The value is x:y:rotation:units, and each part is optional. "10:5:0:meters"
                    // moves 10 by 5 meters without rotating, while "0.1:0.2" with no units treats
                    // the offsets as degrees. Given units must convert to meters.
                    case "-move": {
                        String[] parts = args[++i].trim().split(":");
                        if (parts.length >= 1) {
                            try {
                                double translateX = Double.parseDouble(parts[0].trim());
                                cmdArgs.setTranslateX(translateX);
                            } catch (Exception ex) {
                                if (!parts[0].trim().isEmpty()) {
                                    throw new Exception("The translation 'X' component for the '-move' argument must either be left blank or must be a number.");
                                }
                            }
                        }
                        if (parts.length >= 2) {
                            try {
                                double translateY = Double.parseDouble(parts[1].trim());
                                cmdArgs.setTranslateY(translateY);
                            } catch (Exception ex) {
                                if (!parts[1].trim().isEmpty()) {
                                    throw new Exception("The translation 'Y' component for the '-move' argument must either be left blank or must be a number.");
                                }
                            }
                        }
                        if (parts.length >= 3) {
                            try {
                                double rotateInDegrees = Double.parseDouble(parts[2].trim());
                                cmdArgs.setRotateInDegrees(rotateInDegrees);
                            } catch (Exception ex) {
                                if (!parts[2].trim().isEmpty()) {
                                    throw new Exception("The angular rotation component for the '-move' argument must either be left blank or must be a number.");
                                }
                            }
                        }
                        if (parts.length >= 4) {
                            String units = Units.getBestMatch(parts[3].trim());
                            if (!Units.canConvertBetweenUnits(units, "meters")) {
                                throw new Exception("Units defined in '-move' argument must be a linear measurement.");
                            }
                            cmdArgs.setTranslateUnits(units);
                        } else {
                            cmdArgs.setTranslateUnits("degrees");
                        }
                        break;
                    }
                    case "-zone":
                        cmdArgs._outputZoneInfo = true;
                        break;
                    case "-savetype":
                        String s = args[++i].trim();
                        // Any value beginning with i selects depth over the intersected area;
                        // other values keep the default, depth over the total area.
                        if (s.toLowerCase().startsWith("i")) {
                            cmdArgs.setHyetographSaveType(ITimeSeriesSaveOptions.HyetographSaveType.DepthFromIntersectedArea);
                        }
                        // anything else keeps the default save type
                        break;
                    case "-verbose":
                        cmdArgs._verbose = true;
                        break;
                    case "-test":
                        cmdArgs._testMode = true;
                        break;
                    case "-shiftintime":
                        // Parsed to milliseconds; TinOperator adds it to every TIN's time window.
                        cmdArgs._timeShift = TimeSpanParser.parseTimespanString(args[++i].trim().replaceAll("\"", ""));
                        break;
                    case "-readtimezone":
                        // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a
                        // misspelled zone becomes GMT without an error.
                        TimeZone tz = TimeZone.getTimeZone(args[++i].trim().replaceAll("\"", ""));
                        cmdArgs._readConstraints.setTzData(tz);
                        break;
                    case "-writetimezone":
                        // Marks the zone as overridden so that getWriteTimeZone uses it instead of
                        // the TIN's zone.
                        cmdArgs._writeConstraints.setIsTzOverridden(true);
                        cmdArgs._writeConstraints.setTzOverrideForWrite(
                                TimeZone.getTimeZone(args[++i].trim().replaceAll("\"", "")));
                        break;
                    case "-units":
                    case "-outputunits": {
                        cmdArgs._writeConstraints.setOutputUnitsAliasOverride(args[++i].trim().replaceAll("\"", ""));
                        break;
                    }
                    case "-instantaneousoutput":
                        cmdArgs._isInstOutput = true;
                        break;
                    case "-instantaneousinput":
                        cmdArgs._isInstInput = true;
                        break;
                    case "-dss7":
                        cmdArgs.dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
                        break;
                    default:
                        throw new Exception("[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
                }
            }
        }
        // Rotation needs both centre coordinates; if either is still NaN after -center, a nonzero
        // rotation is an error.
        if (cmdArgs.getRotateInDegrees() != 0 && (Double.isNaN(cmdArgs.getRotationCenterpointLon())
                || Double.isNaN(cmdArgs.getRotationCenterpointLat()))) {
            throw new Exception("The TIN cannot be rotated without specifying a rotational centerpoint '-C' argument.");
        }

        return cmdArgs;
    }

    /**
     * Reads the whole TIN list file, then adds a file mask for each line starting with infile: and
     * a path mask for each inpath: line, matching the prefix in any case; "InFile: storm*.tin"
     * adds storm*.tin. Blank lines and lines starting with * are skipped silently, and other lines
     * are warned about. A read failure is rethrown with the file name.
     */
    private static void processTinListFile(BasinCompsCommandArgResults cmdArgs, Logger logger)
            throws Exception {
        List<String> controlFileContents = new ArrayList<>();
        logger.log(Level.ALL, "Processing control file " + cmdArgs._tinControlFilename);
        BufferedReader br = null;
        try {
            String line;
            br = new BufferedReader(new FileReader(cmdArgs._tinControlFilename));
            while ((line = br.readLine()) != null) {
                controlFileContents.add(line);
            }
        } catch (Exception ex) {
            throw new Exception("Error processing control file"
                    + cmdArgs._tinControlFilename + ". Original error is: " + ex.getMessage(), ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
            }
        }
        String sLower;
        for (String s : controlFileContents) {
            s = s.trim();
            if (!s.startsWith("*") && !s.isEmpty()) {
                try {
                    sLower = s.toLowerCase();
                    if (sLower.startsWith("infile:")) {
                        // 7 is the length of both "infile:" and "inpath:"; the text after it keeps
                        // its original case.
                        String path = s.substring(7).trim();
                        if (!path.isEmpty()) {
                            cmdArgs._inFileMasks.add(path);
                        }
                        continue;
                    } else if (sLower.startsWith("inpath:")) {
                        String path = s.substring(7).trim();
                        if (!path.isEmpty()) {
                            cmdArgs._inPathMasks.add(path);
                        }
                        continue;
                    }
                } catch (Exception e) {
                }
                logger.log(Level.WARNING, "Control file line ignored: " + s);
            }
        }
    }

    /**
     * Uses the same layout as the TIN list file, with shapefile: as the only accepted prefix; each
     * non-empty path after it becomes a basin mask.
     */
    private static void processPolygonListFile(BasinCompsCommandArgResults cmdArgs, Logger logger)
            throws Exception {
        List<String> basinFileContents = new ArrayList<>();
        logger.log(Level.ALL, "Processing basin list file "
                + cmdArgs._basinControlFilename);
        BufferedReader br = null;
        try {
            String line;
            br = new BufferedReader(new FileReader(cmdArgs._basinControlFilename));
            while ((line = br.readLine()) != null) {
                basinFileContents.add(line);
            }
        } catch (Exception ex) {
            throw new Exception("Error processing basin file"
                    + cmdArgs._basinControlFilename + ". Original error is: " + ex.getMessage(), ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
            }
        }
        String sLower;
        for (String s : basinFileContents) {
            s = s.trim();
            if (!s.startsWith("*") && !s.isEmpty()) {
                try {
                    sLower = s.toLowerCase();
                    if (sLower.startsWith("shapefile:")) {
                        // 10 is the length of "shapefile:".
                        String path = s.substring(10).trim();
                        if (!path.isEmpty()) {
                            cmdArgs._basinFileMasks.add(path);
                        }
                        continue;
                    }
                } catch (Exception e) {
                }
                logger.log(Level.WARNING, "Basin file line ignored: " + s);
            }
        }
    }

    private static void usage(String[] args) {
        Usage.usage("hec/metvue/base/resources/BasinComps.usage");
    }

    /**
     * Holds the parsed options; the TIN masks, times, verbose flag and read/write constraints it
     * uses are inherited from CommandLineArgumentsBase.
     */
    private static class BasinCompsCommandArgResults extends CommandLineArgumentsBase {

        public String _tinControlFilename = null;
        public String _basinControlFilename = null;

        public List<String> _basinFileMasks = new ArrayList<>();

        private String _outputFile = null;
        private String _dssFile = null;
        public boolean _testMode = false;
        public boolean _includePolylines = false;
        public boolean _processDatasetAsGridCellAverage = false;

        public Duration _recordOutputIntervalForInstantaneousData = null;
        public UnitConversion.UNITFAMILY _outputFamily = UnitConversion.UNITFAMILY.english;
        public ITimeSeriesSaveOptions.OUTPUTFORMAT _outputFormat = ITimeSeriesSaveOptions.OUTPUTFORMAT.tabular;
        public boolean _outputZoneInfo = false;
        /**
         * NaN marks an unset rotation centre; parseCommandLine rejects a rotation while either
         * coordinate is still NaN.
         */
        private final Point2D _rotationCenterPointLL = new Point2D.Double(Double.NaN, Double.NaN);
        /**
         * Translation offsets default to 0, which means no move.
         */
        private final Point2D _translate = new Point2D.Double(0, 0);
        /**
         * "degrees" makes shiftRotateAndTranslateTin treat the offsets as a lon/lat point to
         * project; any other value is a linear unit to convert.
         */
        private String _translateUnits = "degrees";
        private double _rotateInDegrees = 0;
        private String _bPartColumnName = null;
        /**
         * Default DSS C part, used unless -cpart is given.
         */
        private String _cPart = "PRECIP-INC";
        /**
         * Default save type; a -savetype value starting with i switches to the intersected area.
         */
        private ITimeSeriesSaveOptions.HyetographSaveType _hyetographSaveType = ITimeSeriesSaveOptions.HyetographSaveType.DepthFromTotalArea;
        private boolean _isInstOutput = false;
        private ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;

        public ITimeSeriesSaveOptions.HyetographSaveType getHyetographSaveType() {
            return _hyetographSaveType;
        }

        public void setHyetographSaveType(ITimeSeriesSaveOptions.HyetographSaveType _hyetographSaveType) {
            this._hyetographSaveType = _hyetographSaveType;
        }

        public double getTranslateX() {
            return _translate.getX();
        }

        public double getTranslateY() {
            return _translate.getY();
        }

        public Point2D getTranslate() {
            return _translate;
        }

        public void setTranslateX(double x) {
            _translate.setLocation(x, _translate.getY());
        }

        public void setTranslateY(double y) {
            _translate.setLocation(_translate.getX(), y);
        }

        public void setTranslateXY(double x, double y) {
            _translate.setLocation(x, y);
        }

        public String getTranslateUnits() {
            return _translateUnits;
        }

        public void setTranslateUnits(String _translateUnits) {
            this._translateUnits = _translateUnits;
        }

        public double getRotationCenterpointLon() {
            return _rotationCenterPointLL.getX();
        }

        public double getRotationCenterpointLat() {
            return _rotationCenterPointLL.getY();
        }

        public Point2D getRotationCenterpoint() {
            return _rotationCenterPointLL;
        }

        public void setRotationCenterpointLon(double lon) {
            _rotationCenterPointLL.setLocation(lon, _rotationCenterPointLL.getY());

        }

        public void setRotationCenterpointLat(double lat) {
            _rotationCenterPointLL.setLocation(_rotationCenterPointLL.getX(), lat);
        }

        public void setRotationCenterpointLonLat(double lon, double lat) {
            _rotationCenterPointLL.setLocation(lon, lat);
        }

        public double getRotateInDegrees() {
            return _rotateInDegrees;
        }

        public void setRotateInDegrees(double _rotateInDegrees) {
            this._rotateInDegrees = _rotateInDegrees;
        }

        @Override
        public String toString() {
            String eol = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();
            sb.append("TIN Control File: ").append(_tinControlFilename == null ? "not specified" : _tinControlFilename).append(eol);
            sb.append("TIN File Mask(s):").append(_inFileMasks.size() < 2 ? "" : eol);
            for (String s : _inFileMasks) {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("TIN Path Mask(s):").append(_inPathMasks.size() < 2 ? "" : eol);
            for (String s : _inPathMasks) {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Basin Control File: ").append(_basinControlFilename == null ? "not specified" : _basinControlFilename).append(eol);
            sb.append("Basin File Mask(s):").append(_basinFileMasks.size() < 2 ? "" : eol);
            for (String s : _basinFileMasks) {
                sb.append('\t').append(s).append(eol);
            }
            sb.append("Text Output File: ").append(_outputFile).append(eol);
            sb.append("DSS Output File: ").append(_dssFile).append(eol);
            sb.append("DSS Output B Path Column Name From Shape File DBF: ").append(_bPartColumnName == null ? "not specified" : _bPartColumnName).append(eol);
            sb.append("DSS Output C Path Part: ").append(_cPart).append(eol);
            sb.append("DSS Record Output Interval For Instantaneous Data: ").append(_recordOutputIntervalForInstantaneousData == null ? "not specified" : _recordOutputIntervalForInstantaneousData).append(eol);
            sb.append("Input TIN Duration Constraint: ").append(_recordDuration == null ? "not specified" : _recordDuration).append(eol);
            sb.append("Start Time: ").append(_begTime == null ? "not specified" : _begTime).append(eol);
            sb.append("End Time: ").append(_endTime == null ? "not specified" : _endTime).append(eol);
            sb.append("Delta Time: ").append(_deltaTime == null ? "not specified" : _deltaTime).append(eol);
            sb.append("Verbose Output: ").append(_verbose).append(eol);
            sb.append("Test Mode: ").append(_testMode).append(eol);
            sb.append("Include Non-Polygons: ").append(_includePolylines).append(eol);
            sb.append("Basin Average Computation Method to use: ").append(_processDatasetAsGridCellAverage ? "Grid Cell Average" : "TIN Surface (default)").append(eol);
            sb.append("Unit System: ").append(_outputFamily).append(eol);
            sb.append("Text Output Format: ").append(_outputFormat).append(eol);
            sb.append("Compute Zonal Values: ").append(_outputZoneInfo).append(eol);
            sb.append("Point Rotation Centerpoint: ").append(_rotationCenterPointLL).append(" lon/lat").append(eol);
            sb.append("TIN Rotation Amount: ").append(_rotateInDegrees).append(" degrees").append(eol);
            sb.append("TIN translation Amount: ").append(_translate).append(" degrees").append(eol);
            sb.append("Time Shift: ").append(_timeShift).append(eol);
            sb.append("Read Time Zone: ").append(_readConstraints.getTzData()).append(eol);
            sb.append("Write Time Zone: ").append(_writeConstraints.getTzOverrideForWrite()).append(eol);

            return sb.toString();
        }
    }

    /**
     * Progress event reused across a whole getPolygonGeometry call. The setters that BasinComps
     * drives are private, so only this class moves the counters.
     */
    public class PolygonComputationEvent extends CancellableEvent implements IProgressEvent {

        private String _eventName;
        private int _currentFileObject = 0;
        private int _currentPolygonWithinFile = 0;
        private String _currentPolygonNameWithinFile;
        private int _currentSegmentWithingPolygon = 0;
        private int _totalFiles = 0;
        private int _totalPolygonsWithinCurrentFile = 0;
        private Object _currentFileObjectIdentifier = null;

        public PolygonComputationEvent(Object source) {
            super(source);

        }

        @Override
        public String getEventName() {
            return _eventName;
        }

        private void setEventName(String eventName) {
            this._eventName = eventName;
        }

        public int getCurrentFileObject() {
            return _currentFileObject;
        }

        private void setCurrentFileObject(int currentFileObject) {
            this._currentFileObject = currentFileObject;
        }

        public int getCurrentPolygonWithinFile() {
            return _currentPolygonWithinFile;
        }

        /**
         * Moving to a new polygon resets the segment counter, and a null name is stored as an
         * empty string so the progress message never prints null for it.
         */
        private void setCurrentPolygonWithinFile(int currentPolygonWithinFile, String currentPolygonNameWithinFile) {
            this._currentPolygonWithinFile = currentPolygonWithinFile;
            this._currentPolygonNameWithinFile = currentPolygonNameWithinFile == null ? "" : currentPolygonNameWithinFile;
            this._currentSegmentWithingPolygon = 0;
        }

        public String getCurrentPolygonNameWithinFile() {
            return _currentPolygonNameWithinFile;
        }

        public void setCurrentPolygonNameWithinFile(String currentPolygonNameWithinFile) {
            this._currentPolygonNameWithinFile = currentPolygonNameWithinFile;
        }

        public int getCurrentSegmentWithingPolygon() {
            return _currentSegmentWithingPolygon;
        }

        public void setCurrentSegmentWithingPolygon(int currentSegmentWithingPolygon) {
            this._currentSegmentWithingPolygon = currentSegmentWithingPolygon;
        }

        public int getTotalFiles() {
            return _totalFiles;
        }

        private void setTotalFiles(int totalFiles) {
            this._totalFiles = totalFiles;
        }

        public int getTotalPolygonsWithinCurrentFile() {
            return _totalPolygonsWithinCurrentFile;
        }

        private void setTotalPolygonsWithinCurrentFile(int totalPolygonsWithinCurrentFile) {
            this._totalPolygonsWithinCurrentFile = totalPolygonsWithinCurrentFile;
        }

        public Object getCurrentFileObjectIdentifier() {
            return _currentFileObjectIdentifier;
        }

        private void setCurrentFileObjectIdentifier(Object currentFileObjectIdentifier) {
            this._currentFileObjectIdentifier = currentFileObjectIdentifier;
        }

        /**
         * Progress is measured in files: the current 1-based file number against the total.
         */
        @Override
        public int getCurrentIndex() {
            return getCurrentFileObject();
        }

        @Override
        public int getMaxIndex() {
            return getTotalFiles();
        }

        @Override
        public String getProgressMessageToDisplay() {
            StringBuilder sb = new StringBuilder();
            // For the third polygon of map basins, named North, this gives "ProcessingPolygon:
            // basins North(3)"; a segment number above 1 adds " seg: n".
            sb.append(getEventName()).append(": ").append(getCurrentFileObjectIdentifier()).append(" ").append(getCurrentPolygonNameWithinFile()).append("(").append(getCurrentPolygonWithinFile()).append(")");
            if (getCurrentSegmentWithingPolygon() > 1) {
                sb.append(" seg: ").append(getCurrentSegmentWithingPolygon());
            }
            return sb.toString();
        }

    }

    /**
     * Zone information for each zone in the shape file
     */
    public static class ZoneInfo {

        /**
         * Accumulates values for one zone, or for the whole map when the name is null. _zVal first
         * sums depth times area and holds the average only after createZoneData divides it by
         * _polygonArea. The three contributing lists stay index-aligned because
         * addContributingPolygon appends to all of them together.
         */
        private final String _zoneName;
        private double _intersectedArea = 0;
        private double _polygonArea = 0;
        private double _zVal = 0;
        private final List<String> _contributingPolygons = new ArrayList<>();
        private final List<IXYPoint> _contributingPolygonCentroid = new ArrayList<>();
        private final List<Double> _contributingPolygonArea = new ArrayList<>();

        public ZoneInfo(String zoneName) {
            _zoneName = zoneName;
        }

        public String getZoneName() {
            return _zoneName;
        }

        public double getIntersectedArea() {
            return _intersectedArea;
        }

        public void setIntersectedArea(double _intersectedArea) {
            this._intersectedArea = _intersectedArea;
        }

        public double getPolygonArea() {
            return _polygonArea;
        }

        public void setPolygonArea(double _polygonArea) {
            this._polygonArea = _polygonArea;
        }

        public double getZVal() {
            return _zVal;
        }

        public void setZVal(double _zVal) {
            this._zVal = _zVal;
        }

        public void addContributingPolygon(String polygonName, IXYPoint polygonCentroid, Double polygonContributingArea) {
            _contributingPolygons.add(polygonName);
            _contributingPolygonCentroid.add(polygonCentroid);
            _contributingPolygonArea.add(polygonContributingArea);
        }

        public IXYPoint getZoneCentroid() throws Exception {
            // Combines the contributing centroids, weighted by their areas, through PolygonUtil.
            return PolygonUtil.getCentroidForPolygonSet(_contributingPolygonCentroid, _contributingPolygonArea);
        }

        public List<String> getContributingPolygons() {
            return _contributingPolygons;
        }

    }

    /**
     * Works out one shape: it gets each segment's simplified boundary through the cache, runs the
     * TIN overlap for each segment and folds multi-segment results into one container. All inputs
     * are captured at construction, so a task needs only its own fields and the shared cancel
     * flag. Errors are reported as containers rather than thrown.
     */
    private class PolygonShapeProcessor implements Callable<PolygonTinOverlapContainer> {

        ITINGrid _tinGrid;
        IVectorDataReader _geoData;
        List<? extends Object> _shapes;
        int _shapeNumber;
        Map<String, Object> _segmentMetaData;
        ICoordinateConversion _ccForShapeFile;
        String _unitsForCC;
        COMPUTATIONMETHOD _computationMethod;
        String _polygonName;
        boolean _cacheSimplifiedPolygons;
        ConvertedPointCache _convertedPointCache;
        LogSourceIdentifier _logSource;
        IMapPanel _mapPanelForDebug;
        int _polygonSegmentCount;

        PointListProvider pointListProvider;

        /**
         * Reads the shape's coordinates on first request and hands the same lists to later
         * segments, so a shape whose segments are all cached never reads coordinates. Each
         * provider belongs to one processor.
         */
        private final class PointListProvider {

            private List<List<Point2D>> p2dListList = null;
            private boolean isInitialized = false;
            private final IVectorDataReader _geoData;
            private final List<? extends Object> _shapes;
            private final int _shapeNumber;

            private PointListProvider(IVectorDataReader geoData, List<? extends Object> shapes, int shapeNumber) {
                _geoData = geoData;
                _shapes = shapes;
                _shapeNumber = shapeNumber;
            }

            public List<List<Point2D>> getPointList() throws Exception {
                if (!isInitialized) {
                    p2dListList = _geoData.getShapeCoordsAsLL(_shapes.get(_shapeNumber), p2dListList, true);
                    isInitialized = true;
                }

                return p2dListList;
            }
        }

        public PolygonShapeProcessor(
                ITINGrid tinGrid,
                IVectorDataReader geoData,
                List<? extends Object> shapes,
                int shapeNumber,
                Map<String, Object> segmentMetaData,
                ICoordinateConversion ccForShapeFile,
                String unitsForCC,
                COMPUTATIONMETHOD computationMethod,
                String polygonName,
                boolean cacheSimplifiedPolygons,
                ConvertedPointCache convertedPointCache,
                IMapPanel mapPanelForDebug) {
            _tinGrid = tinGrid;
            _geoData = geoData;
            _shapes = shapes;
            _shapeNumber = shapeNumber;
            _segmentMetaData = segmentMetaData;
            _ccForShapeFile = ccForShapeFile;
            _unitsForCC = unitsForCC;
            _computationMethod = computationMethod;
            _polygonName = polygonName;
            _cacheSimplifiedPolygons = cacheSimplifiedPolygons;
            _convertedPointCache = convertedPointCache;
            _mapPanelForDebug = mapPanelForDebug;
            // The segment count is read on the submitting thread when the processor is built,
            // before it runs.
            _polygonSegmentCount = _geoData.getShapeSegmentCount(_shapes.get(_shapeNumber));
            pointListProvider = new PointListProvider(geoData, shapes, shapeNumber);
        }

        @Override
        public PolygonTinOverlapContainer call() throws Exception {

            PolygonTinOverlapContainer polygonTinOverlapContainer = null;
            try {
                // Builds a projection from this shape's extents only when none was handed in.
                initializeCoordinateConverterIfNecessary();

                polygonTinOverlapContainer = new PolygonTinOverlapContainer();
                initializedPolygonTinOverlapContainer(polygonTinOverlapContainer);

                // create a list of PolygonTinOverlapContainer segments
                List<PolygonTinOverlapContainer> multiSegmentPolygonAccumulator = new ArrayList<>();

                // polygon data stored in segment data. Determine numbers of segments contained within the shape and process each segment (most polygons only contain 1 segment)
                for (int segNum = 0; segNum < _polygonSegmentCount; segNum++) {
                    final String lineCacheKey = BasinComps.getLineCacheKey(_geoData.getMapName(),
                            _shapeNumber, segNum);
                    // A null result means the segment had three points or fewer and nothing was
                    // cached for it, so it is left out.
                    List<ILatLonPoint> cachedPointList = getPolygonPointList(lineCacheKey, segNum);

                    if (cachedPointList != null) {
                        // The checksum stored with the cached line is preferred; otherwise it is
                        // computed from the points.
                        Long checksum = getPointListChecksum(lineCacheKey, cachedPointList);
                        createPolygonTinOverlapContainerAndAddToSegmentAccumulator(
                                cachedPointList, segNum, checksum, polygonTinOverlapContainer, multiSegmentPolygonAccumulator);
                        // A cancel after any segment ends the task with null, which addPtocToList
                        // drops.
                        if (_cancelTask.get()) {
                            return null;
                        }
                    }
                }

                // Several segments are merged into the seeded container. A single result replaces
                // that container, with its raw area made non-negative. With no results the shape
                // is logged and null is returned, so its file may get a placeholder.
                if (multiSegmentPolygonAccumulator.size() > 1) {
                    handleMultiSegmentAccumulation(polygonTinOverlapContainer, multiSegmentPolygonAccumulator);
                } else if (multiSegmentPolygonAccumulator.size() == 1) {
                    polygonTinOverlapContainer = multiSegmentPolygonAccumulator.get(0);
                    polygonTinOverlapContainer.getRawPolygonGeometryData().setArea(Math.abs(polygonTinOverlapContainer.getRawPolygonGeometryData().getArea()));
                } else {
                    MetVueLogger.log(this.getClass().getName(), _logSource, Level.INFO, "Map: " + polygonTinOverlapContainer.getMapIdentifier() + " Segment: " + polygonTinOverlapContainer.getMapObjectId() + " has no coordinate data.");
                    polygonTinOverlapContainer = null;
                }
            } catch (InterruptedException ex) {
                throw ex;
            } catch (Exception ex) {
                // Any other failure becomes an error container instead of an exception, so one bad
                // shape does not stop the others.
                polygonTinOverlapContainer = handlePtocCreationErrors(ex, polygonTinOverlapContainer);
            }

            return polygonTinOverlapContainer;
        }

        /**
         * Uses the partly built container if there is one, or else a new one with map object id -1
         * and the TIN's time span, and marks it as an error with the exception message. The first
         * error of the BasinComps instance runs the TIN quick check once; if the check failed, the
         * message is replaced with the re-triangulation notice.
         */
        private PolygonTinOverlapContainer handlePtocCreationErrors(
                Exception ex,
                PolygonTinOverlapContainer polygonTinOverlapContainer) {
            MetVueLogger.log(this.getClass().getName(), _logSource, Level.INFO,
                    "Error while computing polygon/TIN intersection geometry.", ex);
            if (polygonTinOverlapContainer == null) {
                polygonTinOverlapContainer = new PolygonTinOverlapContainer();
                polygonTinOverlapContainer.setMapIdentifier(_geoData.getMapIdentifier());
                polygonTinOverlapContainer.setStartDate(_tinGrid.getTINMetaData().getImageBegTime());
                polygonTinOverlapContainer.setEndDate(_tinGrid.getTINMetaData().getImageEndTime());
                polygonTinOverlapContainer.setMapObjectId(-1);
            }
            polygonTinOverlapContainer.setMessage(ex.getMessage());
            polygonTinOverlapContainer.setErrorsEncountered(true);
            if (_firstCatch) {
                _firstCatch = false;
                _gridOk = _tinGrid.validateGridQuickCheck(_ccForShapeFile);
            }
            if (!_gridOk) {
                polygonTinOverlapContainer.setMessage("Error. Triangulated TIN is in error "
                        + "(at least " + _gridOk + " invalid intersections detected)"
                        + " and needs to be re-triangulated. Cannot compute the average for this area.");
            }
            return polygonTinOverlapContainer;
        }

        /**
         * Merges per-segment results. For raw values, signed segment areas are summed and depth
         * and centroid are weighted by signed area, so segments of opposite sign subtract: areas
         * 100 with depth 2 and -20 with depth 5 give a total of 80 and a depth of 2*100/80 +
         * 5*(-20)/80 = 1.25. Intersected values use each segment's intersected area signed by its
         * raw area; when they cancel to zero, the centroid is NaN and depth stays 0.
         */
        private void handleMultiSegmentAccumulation(
                PolygonTinOverlapContainer polygonTinOverlapContainer,
                List<PolygonTinOverlapContainer> multiSegmentPolygonAccumulator) {
            polygonTinOverlapContainer.setMessage("Polygon is a multi-segment polygon.");
            polygonTinOverlapContainer.setTinPolyUnionGeometryData(new PolygonGeometryData());
            polygonTinOverlapContainer.setRawPolygonGeometryData(new PolygonGeometryData());
            polygonTinOverlapContainer.getTinPolyUnionGeometryData().setMultiSegmentPolygon(true);
            polygonTinOverlapContainer.getRawPolygonGeometryData().setMultiSegmentPolygon(true);
            double totalArea = 0D;
            double avgZ = 0D;
            double cx = 0D, cy = 0D;
            for (PolygonTinOverlapContainer ptoc : multiSegmentPolygonAccumulator) {
                totalArea += ptoc.getRawPolygonGeometryData().getArea();
                polygonTinOverlapContainer.getRawPolygonGeometrySegmentData().add(
                        ptoc.getRawPolygonGeometryData());
            }
            // area weighted averages of the raw segment data
            for (PolygonTinOverlapContainer ptoc : multiSegmentPolygonAccumulator) {
                avgZ += ptoc.getRawPolygonGeometryData().getAvgZ()
                        * ptoc.getRawPolygonGeometryData().getArea()
                        / totalArea;
                cx += ptoc.getRawPolygonGeometryData().getCentroidX()
                        * ptoc.getRawPolygonGeometryData().getArea()
                        / totalArea;
                cy += ptoc.getRawPolygonGeometryData().getCentroidY()
                        * ptoc.getRawPolygonGeometryData().getArea()
                        / totalArea;
            }

            polygonTinOverlapContainer.getRawPolygonGeometryData().setArea(totalArea);
            polygonTinOverlapContainer.getRawPolygonGeometryData().setAvgZ(avgZ);
            polygonTinOverlapContainer.getRawPolygonGeometryData().setCentroidX(cx);
            polygonTinOverlapContainer.getRawPolygonGeometryData().setCentroidY(cy);

            totalArea = 0D;
            avgZ = 0D;
            cx = 0D;
            cy = 0D;
            // the sign of the raw segment area decides whether the intersected area adds or subtracts
            for (int i = 0; i < multiSegmentPolygonAccumulator.size(); i++) {
                totalArea += multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getArea()
                        * Math.signum(multiSegmentPolygonAccumulator.get(i).getRawPolygonGeometryData().getArea());
                polygonTinOverlapContainer.getTinPolyUnionGeometrySegmentData().add(
                        multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData());
            }

            // Skipping the weighting when the signed total is zero avoids dividing by it.
            if (totalArea != 0D) {
                for (int i = 0; i < multiSegmentPolygonAccumulator.size(); i++) {
                    double areaSign = Math.signum(multiSegmentPolygonAccumulator.get(i).getRawPolygonGeometryData().getArea());
                    avgZ += multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getAvgZ()
                            * multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getArea()
                            * areaSign / totalArea;
                    cx += multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getCentroidX()
                            * multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getArea()
                            * areaSign / totalArea;
                    cy += multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getCentroidY()
                            * multiSegmentPolygonAccumulator.get(i).getTinPolyUnionGeometryData().getArea()
                            * areaSign / totalArea;
                }
            } else {
                cx = cy = Double.NaN;
            }

            polygonTinOverlapContainer.getTinPolyUnionGeometryData().setArea(totalArea);
            polygonTinOverlapContainer.getTinPolyUnionGeometryData().setAvgZ(avgZ);
            polygonTinOverlapContainer.getTinPolyUnionGeometryData().setCentroidX(cx);
            polygonTinOverlapContainer.getTinPolyUnionGeometryData().setCentroidY(cy);
        }

        private void initializedPolygonTinOverlapContainer(PolygonTinOverlapContainer polygonTinOverlapContainer) {
            polygonTinOverlapContainer.setMapIdentifier(_geoData.getMapIdentifier());
            polygonTinOverlapContainer.setMapObjectId(_shapeNumber);
            polygonTinOverlapContainer.setPolygonMetaData(_segmentMetaData);
            polygonTinOverlapContainer.setLocationNameID(_geoData.getLocationIdentifierForLayer(0));
            // The time span is copied only when the TIN has metadata.
            if (_tinGrid.getTINMetaData() != null) {
                polygonTinOverlapContainer.setStartDate(_tinGrid.getTINMetaData().getImageBegTime());
                polygonTinOverlapContainer.setEndDate(_tinGrid.getTINMetaData().getImageEndTime());
            }
            polygonTinOverlapContainer.setCoordinateSystemUsed(_ccForShapeFile);
            polygonTinOverlapContainer.setZUnits(_tinGrid.getGridZUnits());
        }

        private void initializeCoordinateConverterIfNecessary() throws Exception {
            // Only when no projection was handed in, builds one fitted to this shape's own lat/lon
            // extents in the TIN-derived units.
            if (_ccForShapeFile == null) {
                Rectangle2D mmbLL = null;
                mmbLL = _geoData.getShapeExtentsLL(_shapes.get(_shapeNumber), mmbLL);
                _ccForShapeFile = CRSSelector.getOptimalEqualAreaProjectionForArea(mmbLL, _unitsForCC);
            }
        }

        /**
         * Returns the cached simplified boundary for the segment or builds it: coordinates come
         * from PointListProvider, and lists of more than three points are simplified and, when
         * caching is on, stored. A segment of three points or fewer gives null.
         */
        private List<ILatLonPoint> getPolygonPointList(String lineCacheKey, int segNum) throws Exception {

            List<ILatLonPoint> cachedPointList = LineSimplificationCache.getLineLL(lineCacheKey);
            if (cachedPointList == null) {
                // not cached yet: read, simplify and cache the segment
                List<Point2D> p2dList = pointListProvider.getPointList().get(segNum);
                List<ILatLonPoint> pointList = LatLonPoint.convertP2DListToLLPntList(p2dList);
                if (pointList != null && pointList.size() > 3) {
                    pointList = BasinComps.simplifyAndCacheLineCheck(lineCacheKey, pointList, _ccForShapeFile,
                            _polygonName, PolygonBoundarySimplifyMode.normal, _cacheSimplifiedPolygons, _logSource);
                    cachedPointList = pointList;
                } else {
                    cachedPointList = null;
                }
            }
            return cachedPointList;
        }

        private Long getPointListChecksum(String lineCacheKey, List<ILatLonPoint> pointList) {
            Long checksum = LineSimplificationCache.getLineChecksum(lineCacheKey);
            if (checksum == null) {
                checksum = LineSimplificationCache.Line.getLineChecksum(pointList);
            }
            return checksum;
        }

        private void createPolygonTinOverlapContainerAndAddToSegmentAccumulator(
                List<ILatLonPoint> pointList,
                int segNum,
                Long checksum,
                PolygonTinOverlapContainer polygonTinOverlapContainer,
                List<PolygonTinOverlapContainer> multiSegmentPolygonAccumulator) throws Exception {
            // Runs the overlap for one segment, named after the polygon and segment. The seeded
            // container is passed only when the shape has one segment; with several, null is
            // passed and each segment comes back as its own container for
            // handleMultiSegmentAccumulation.
            PolygonTinOverlapContainer ptoc
                    = getPolygonGeometry(new GeoreferencedPolygon<ILatLonPoint>(pointList, _polygonName + " Seg " + segNum), checksum,
                            _tinGrid, _computationMethod,
                            _polygonSegmentCount == 1 ? polygonTinOverlapContainer : null, _ccForShapeFile, _convertedPointCache);

            // only add if we were not canceled
            if (!_cancelTask.get()) {
                multiSegmentPolygonAccumulator.add(ptoc);
            }
        }
    }
}
