/*
 * Estimates one average elevation per polygon shape in layer 0 of a vector data reader by reading
 * 4-byte float cells from GridFloat raster files, whose .hdr headers GridFloatHeader parses. For
 * each polygon segment it samples about 50 outline vertices plus a regular grid of interior
 * points. It then looks each point up in the DEM files in list order, dropping a point once a DEM
 * covers it. Status messages go to registered listeners through one shared ProgressEvent, and a
 * cancel flag is polled between steps. Failures are logged and appended to a shared error list
 * instead of being thrown.
 */
package hec.metvue.stormprovider.hmr55a.dem;

import hec.data.Units;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.geometry.ConvexHull;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectionUtil;
import hec.metvue.util.geometry.LineSimplification;
import hec.metvue.util.geometry.PolygonGeometry;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.ProgressEvent;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DEMProcessor gets the values from the DEM files covered by the catchment.
 */
public class DEMProcessor implements ITaskCancel, Runnable 
{
    private final IVectorDataReader _shapefile;
    private final File _demCacheDirectory;
    private boolean _cancelTask = false;
    /**
     * One event object is reused for every status update; its current index carries a percentage
     * from 0 to 100 computed in processDemFiles.
     */
    private final ProgressEvent _statusEvent = new ProgressEvent(this);
    private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<>();
    /**
     * Caught failures accumulate here; getErrors hands out this same list, so callers see entries
     * added later.
     */
    private final ArrayList<ErrorMessage> _errors = new ArrayList<>();
    private Thread _runThread = null;
    private String _statusPreamble = null;
    private List<Double> _elevationAverageInFeet = null;
    
    public DEMProcessor(IVectorDataReader shapefile, File demCacheDirectory)
    {
        _shapefile = shapefile;
        _demCacheDirectory = demCacheDirectory;
    }
    
    @Override
    public void cancelTask(boolean cancelTask)
    {
        _cancelTask = cancelTask;
        if (_cancelTask)
        {
            // Copying the field into a local keeps the null check, the isAlive check and the
            // interrupt on the same thread object even if _runThread is reassigned in between.
            Thread t = _runThread;
            if (t != null && t.isAlive())
                t.interrupt();
        }
    }

    @Override
    public boolean isTaskCancelled()
    {
        return _cancelTask;
    }

    public void addStatusEventListener(IStatusChangeListener newListener) 
    {
        // Removing first keeps a listener from being registered twice; re-adding an existing
        // listener moves it to the end of the notification order.
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) 
    {
        _statusListeners.remove(newListener);
    }

    public boolean sendStatusEvent(ICancellableEvent event) 
    {
        // Listeners are notified in registration order; once the event reports cancellation, the
        // remaining listeners are skipped and true is returned.
        for (IStatusChangeListener listener : _statusListeners) 
        {
            listener.StatusChanged(event);
            if (event.isCancelled())
                return true;
        }
        return false;
    }
    
    public ArrayList<ErrorMessage> getErrors()
    {
        return _errors;
    }
    
    public List<Double> getElevationAverageInFeet()
    {
        return _elevationAverageInFeet;
    }
    
    @Override
    public void run() 
    {
        throw new RuntimeException("DEMProcessor doesn't work because of dgt dependency");
    }
    
    private List<IXYPoint> getConvexHull(IVectorDataReader shapefile)
    {
        try
        {
            List<? extends Object> shapes = _shapefile.getShapesForLayer(0);
            List<IXYPoint> convexHull = new ArrayList<>();
            List<List<Point2D>> polyCoords = null;
            List<IXYPoint> ivdcZipCoords = null;
            ConvexHull hull = new ConvexHull();
            Geographic geographic = new Geographic();
            int hullCount = 0;
            
            // Collect the hull of every segment of every shape
            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
            {
                polyCoords = _shapefile.getShapeCoordsAsXY(
                        geographic,
                        shapes.get(shapeNumber),
                        polyCoords, true);
                
                for (int segNum = 0; segNum < polyCoords.size(); segNum++)
                {
                    ivdcZipCoords = XYPoint.convertP2DListToXYPntList(polyCoords.get(segNum), ivdcZipCoords);
                    // A segment with fewer than three points cannot form a hull and is skipped, so
                    // it does not count toward hullCount.
                    if (ivdcZipCoords != null && ivdcZipCoords.size() >= 3)
                    {   
                        List<IXYPoint> result = hull.getConvexHull(ivdcZipCoords);
                        hullCount++;
                        convexHull.addAll(result);
                    }
                }
            }
            // Combine the segment hulls into a single hull
            if (hullCount > 1)
                convexHull = hull.getConvexHull(convexHull);

            // With exactly one hull, the result is that segment's hull unchanged; with none, it is
            // an empty list.
            return convexHull;
        }
        catch (Exception ex)
        {
            // The exception is logged only at FINEST but recorded as a SEVERE error, and the
            // caller receives null.
            Logger.getLogger(DEMProcessor.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            _errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
        }
        return null;
    }

    /**
     * Returns one value per shape, in shape order, with NaN where no valid sample was found. It
     * returns null on a null list, on cancellation, on a non-polygon shape or on any exception,
     * and the last two also add an entry to _errors.
     */
    private List<Double> processDemFiles(List<File> demList)
    {
        if (demList == null)
            return null;
        List<Double> elevationInFeetForPolygons = new ArrayList<>();
        try
        {
            // This is the number of meters in one foot, so dividing a meter value by it gives
            // feet; DEM cell values are treated as meters.
            double elevConvFact = Units.convertUnits(1.0, UnitConversion.FOOT_NAME, UnitConversion.METER_NAME);
            List<? extends Object> shapes = _shapefile.getShapesForLayer(0);

            List<ILatLonPoint> pointListSegment = null;
            List<List<Point2D>> polyCoords = null;
                Geographic geographic = new Geographic();
            List<ILatLonPoint> pointsToFind = new ArrayList<>();
            _statusEvent.setCurrentIndex(0);
            int totalStatusIncrements = 0;
            int curStatusIncrement = 0;
            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
                totalStatusIncrements += _shapefile.getShapeSegmentCount(shapes.get(shapeNumber));
            // Progress has one step per segment per DEM. For example, shapes with 3 segments in
            // all and 4 DEM files give 12 steps of 8.33 percent each.
            totalStatusIncrements *= demList.size();
            double eventIncrement = 100d / ((double)totalStatusIncrements);
            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
            {
                String statusPreamble = "Processing shape " + (shapeNumber + 1) + " of " + shapes.size();
                _statusEvent.setProgressMessageToDisplay(statusPreamble);
                _statusEvent.setCurrentIndex((int)((double)(curStatusIncrement) * eventIncrement));
                        
                sendStatusEvent(_statusEvent);
                if (_cancelTask)
                    return null;
                
                IVectorDataReader.SHAPETYPE shapeType = _shapefile.getShapeType(shapes.get(shapeNumber));
                // A single non-polygon shape aborts the whole run, discarding results already
                // gathered for earlier shapes.
                if (shapeType != IVectorDataReader.SHAPETYPE.polygon)
                {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" 
                            + _shapefile.getMapContainerDisplayName() + "' does not contain polygon data."));
                    return null;
                }

                // For each segment we need to check each DEM.  First we need to prepare a list of points for each segment.
                polyCoords = _shapefile.getShapeCoordsAsLL(shapes.get(shapeNumber), polyCoords, true);

                double elevAccum = 0;
                long pointAccum = 0;
                double totalPolygonArea = 0;
                // The area is summed before sampling because the interior grid spacing for every
                // segment depends on the net area of the whole shape. Signed areas make
                // negative-area segments reduce the total.
                for (int segNum = 0; segNum < polyCoords.size(); segNum++)   // We only need to collect the area once for all segments.
                {               
                    pointListSegment = LatLonPoint.convertP2DListToLLPntList(polyCoords.get(segNum), pointListSegment);
                    if (pointListSegment != null && pointListSegment.size() >= 3)
                    {
                        GeoreferencedPolygon<ILatLonPoint> pointListSegmentReduced = new GeoreferencedPolygon<>(pointListSegment, "");
                        // Outlines over 20 vertices are simplified with the same tolerance here
                        // and in the sampling loop, so the area and the sampled outline come from
                        // the same reduced polygon.
                        if (pointListSegment.size() > 20)
                            pointListSegmentReduced = LineSimplification.simplify(
                                new GeoreferencedPolygon<>(pointListSegment, ""), Degrees.DmsToDegrees(0.001), Double.NaN);
                        
                        PolygonGeometry pg = new PolygonGeometry(pointListSegmentReduced, geographic);
                        totalPolygonArea += pg.getPolygonGeometry().getArea();
                    }
                }
                
                for (int segNum = 0; segNum < polyCoords.size(); segNum++)
                {  
                    String statusPreamble2 = statusPreamble + ". Segment number " + (segNum + 1) + "...\r\n";
                    _statusEvent.setProgressMessageToDisplay(statusPreamble2); 
                    sendStatusEvent(_statusEvent);
                    pointListSegment = LatLonPoint.convertP2DListToLLPntList(polyCoords.get(segNum), pointListSegment);
                    if (pointListSegment != null && pointListSegment.size() >= 3)
                    {
                        GeoreferencedPolygon<ILatLonPoint> pointListSegmentReduced = new GeoreferencedPolygon<>(pointListSegment, "");
                        if (pointListSegment.size() > 20)
                            pointListSegmentReduced = LineSimplification.simplify(
                                new GeoreferencedPolygon<>(pointListSegment, ""), Degrees.DmsToDegrees(0.001), Double.NaN);
                        PolygonGeometry pg = new PolygonGeometry(pointListSegmentReduced, geographic);
                        
                        // Sample about 50 points along the outline
                        pointsToFind.clear();
                        // The stride keeps the outline sample near 50 points: 120 vertices give a
                        // stride of 2 and 60 points, while 30 vertices give 0, raised to 1, so all
                        // 30 are taken.
                        int incrementer = pointListSegmentReduced.size() / 50;
                        if (incrementer == 0)
                            incrementer = 1;
                        for (int i = 0; i < pointListSegmentReduced.size(); i += incrementer)
                            pointsToFind.add(pointListSegmentReduced.get(i));

                        // Add grid points lying inside the polygon
                        double increment = Math.sqrt(totalPolygonArea) / 33.0;
                        MinMaxBoxLL polyRect = pg.getPolygonExtentLL();
                        ILatLonPoint point = new LatLonPoint();
                        // The grid step is the square root of the net shape area divided by 33, so
                        // a square shape gets about 34 points per side, and only points inside the
                        // segment are kept.
                        for (double curx = polyRect.min().getLon(); 
                                curx <= polyRect.max().getLon(); 
                                curx += increment)
                            for (double cury = polyRect.min().getLat(); 
                                 cury <= polyRect.max().getLat(); 
                                 cury += increment)
                            {
                                point.setLonLat(curx, cury);
                                // The probe point is mutated on every iteration, so a fresh
                                // LatLonPoint is stored for each hit.
                                if (IntersectionUtil.isPointInPolygon(point, pg))
                                    pointsToFind.add(new LatLonPoint(point.getLon(), point.getLat()));
                            }

                        int sign = pg.getPolygonGeometry().getArea() < 0 ? -1 : 1; // Negative-area segments subtract from the totals
                        for (File dem : demList)
                        {
                            // Once every sample point has been found in some DEM, the remaining
                            // DEM files are not opened for this segment.
                            if (pointsToFind.isEmpty())
                                break;
                            
                            _statusEvent.setProgressMessageToDisplay(statusPreamble2 + "DEM: " + dem.getName());
                            _statusEvent.setCurrentIndex((int)((double)(curStatusIncrement) * eventIncrement));
                            ++curStatusIncrement;
                            sendStatusEvent(_statusEvent);
                            if (_cancelTask)
                                return null;

                            GridFloatHeader gfh = new GridFloatHeader(dem);
                            // The header is read before the data file is opened; a DEM whose
                            // extents miss the segment's bounding box is skipped. A header that
                            // cannot be read throws IllegalArgumentException, which ends the whole
                            // run with null.
                            if (!polyRect.intersects(gfh.getExtents()))
                                continue;
                            RandomAccessFile raf = null;
                            try
                            {
                                raf = new RandomAccessFile(dem.getAbsolutePath(), "r");
                                // The header's byte order is passed as 0 for big-endian and 1
                                // otherwise.
                                raf.order( gfh.getByteOrder() == ByteOrder.BIG_ENDIAN ? 0: 1);
                                // Walking backwards lets remove(i) delete found points without
                                // shifting the indices still to be visited.
                                for (int i = pointsToFind.size() - 1; i >= 0; --i)
                                {
                                    if (gfh.containsPoint(pointsToFind.get(i)))
                                    {
                                        long gridOffsetIndexForLL = gfh.getGridOffsetIndexForLL(pointsToFind.get(i));
                                        raf.seek(gridOffsetIndexForLL * 4); // Why 4? Each data element is 4 bytes to form a float.
                                        float f = raf.readFloat();
                                        // Cells equal to the header's no-data value are not
                                        // counted, but the point is still removed, so a later
                                        // overlapping DEM is not asked for it.
                                        if (f != gfh.getNoDataValue())
                                        {
                                            // Points of a negative-area segment cancel out. For
                                            // example, an outer ring with 10 points summing 1000
                                            // and a hole with 2 points summing 240 give 760 over
                                            // 8, an average of 95.
                                            elevAccum += sign * f;
                                            pointAccum += sign;
                                        }
                                        // Removing the point means the first DEM in the list that
                                        // covers it decides its value, even where DEMs overlap.
                                        pointsToFind.remove(i);
                                    }
                                }
                            }
                            finally
                            {
                                if (raf != null)
                                    raf.close();
                            }
                        }
                    }
                }
                // A zero count means nothing usable was sampled, so NaN keeps this shape's
                // position in the result list.
                if (pointAccum != 0)
                {
                    // The average is converted to feet; for example, an average of 100 meters
                    // divided by 0.3048 gives about 328.1 feet.
                    double elevation = (elevAccum / pointAccum) / elevConvFact;
                    elevationInFeetForPolygons.add(elevation);
                }
                else
                {
                    elevationInFeetForPolygons.add(Double.NaN);
                }
            }
            return elevationInFeetForPolygons;
        }
        catch (Exception ex)
        {
            Logger.getLogger(DEMProcessor.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            _errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
        }
        return null;
    }

}
