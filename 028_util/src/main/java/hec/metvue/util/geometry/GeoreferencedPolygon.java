/*
 * Holds lat/lon points as a polygon and derives extents, a checksum, area, perimeter and centroid
 * from them. Area and perimeter run over points passed through the optional projection, or over
 * raw lon/lat in degrees when there is none. The centroid comes from a PolygonGeometry built
 * lazily and cached; setProjection, simplify, shiftPolygon and clear discard that cache. The
 * overridden add, addAll, remove and clear reset the cached checksum. Static factories turn each
 * point list from an IVectorDataReader, or each of its extent boxes, into a polygon.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rma.util.RMAConst;

/**
 * A named list of lat/lon points forming a polygon. An optional projection
 * is used when computing area, perimeter and centroid.
 * 
 * @param <T>
 */
public class GeoreferencedPolygon<T extends ILatLonPoint>
    extends GeoReferencedPolygonData<T>
    implements List<T>
{
    private boolean _isSimplified = false;
    private ICoordinateConversion _projection = null;
    private String _polygonName = "";
    private static final double MAXDISTCORRECTION = Math.sqrt(.5) * .999;
    /**
     * Built on first centroid request by getGeometry with the projection current at that time.
     */
    private PolygonGeometry geometry = null;

    /**
     * Computed lazily when requested and then cached until the underlying list of points changes.
     */
    private volatile int checksum;

    public GeoreferencedPolygon () {}
    public GeoreferencedPolygon (String polygonName)
    {
        _polygonName = polygonName;
    }

    public GeoreferencedPolygon (int initialCapacity, String polygonName)
    {
        super(initialCapacity);
        _polygonName = polygonName;
    }

    public GeoreferencedPolygon(List<T> pointList, String polygonName)
    {
        // Capacity is sized to the source list, and addAll also resets the checksum.
        super(pointList.size());
        addAll(pointList);
        _polygonName = polygonName;
    }

    public GeoreferencedPolygon(GeoreferencedPolygon<T> polygon)
    {
        super(polygon.size());
        addAll(polygon);
        // Only the points and name are copied; the copy starts with no projection and is not
        // flagged as simplified.
        _polygonName = polygon._polygonName;
    }

    /**
     *  Set the projection of the points and reinitialize for the new projection.
     *  
     */
    public void setProjection(ICoordinateConversion cc)
    {
        // Dropping the cached geometry makes the next centroid call rebuild it with the new
        // projection.
        geometry = null;
        _projection = cc;
    }

    /**
     *  @param maxDistDegrees : the simplification tolerance or maximum allowed
     *  deviation.
     */
    public void simplify(double maxDistDegrees)
    {
        geometry = null;
        // replaceAllPoints calls clear, which resets _isSimplified to false, so the flag must be
        // set only after the replacement.
        replaceAllPoints(LineSimplification.simplify(this,maxDistDegrees, Double.NaN));
        _isSimplified = true;
    }

    public boolean isValid ()
    {
        // More than three points are needed, so an open triangle fails while a triangle closed by
        // repeating its first point (four points) can pass.
        if(size() > 3)
        {
            return allPointsAreValid();
        }
        else
        {
            return false ;
        }
    }

    private boolean allPointsAreValid()
    {
        for (T p : this)
        {
            // The first point whose lat or lon fails RMAConst.isValidValue ends the scan.
            if(!RMAConst.isValidValue(p.getLat()) || !RMAConst.isValidValue(p.getLon()))
            {
                return false ;
            }
        }
        return true ;
    }

    @Override
    public void clear()
    {
        super.clear();
        _isSimplified = false;
        geometry = null;
        // Zero marks the checksum as not yet computed.
        checksum = 0; 
    }

    /** Returns the bounding rectangle in degrees, with its origin at the
     *  minimum longitude and latitude.
     */
    @Override
    public Rectangle2D getMapExtentsLL() throws Exception
    {
        return getMapExtentsLL(null);
    }
    
    @Override
    public Rectangle2D getMapExtentsLL(Rectangle2D minMaxBoxLL) throws Exception
    {
        // A null argument gets a new rectangle; otherwise the caller's rectangle is overwritten
        // and returned.
        if(minMaxBoxLL == null)
        {
            minMaxBoxLL = new Rectangle2D.Double();
        }
        
        double height ;
        double width ;

        // The min/max box is rebuilt from the points on each call. For lon -100..-98 and lat
        // 30..31 the result is x=-100, y=30, width 2, height 1.
        final ILatLonPoint max = this.getMinMaxBoxLL().max();
        final ILatLonPoint min = this.getMinMaxBoxLL().min();

        height = max.getLat() - min.getLat();
        width = max.getLon() - min.getLon();
        minMaxBoxLL.setRect(min.getLon(), min.getLat(), width, height);
        return minMaxBoxLL ;
    }

    @Override
    public Rectangle2D getShapeExtentsLL(final Object aShapeObject,
                                         Rectangle2D rExtentsLL)
    {
        try
        {
            // The shape object is ignored; the checked exception is wrapped because this override
            // declares none.
            return getMapExtentsLL(rExtentsLL);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);   
        }
    }

    @Override
    public List<List<Point2D>> getShapeCoordsAsLL(final Object aShapeObject, List<List<Point2D>> inOutShapeCoordData, boolean isClosed) throws Exception
    {
        // A null or empty list is replaced by one holding a single inner list; otherwise points
        // are appended to the first inner list after whatever it already holds. isClosed has no
        // effect here.
        if((inOutShapeCoordData == null) || (inOutShapeCoordData.isEmpty()))
        {
            inOutShapeCoordData = new ArrayList<List<Point2D>>() ;
            inOutShapeCoordData.add(new ArrayList<Point2D>()) ;
        }
        
        for(ILatLonPoint pt: this)
        {
            Point2D pt2D = new Point2D.Double() ;
            pt2D.setLocation(pt.getLon(), pt.getLat());
            inOutShapeCoordData.get(0).add(pt2D) ;
        }
        
        return inOutShapeCoordData ;
    }

    @Override
    public boolean add (T t)
    { 
    	// The checksum is cleared before the list changes so the next getChecksum recomputes it.
    	checksum = 0; 
        return super.add(t);
    }

    @Override
    public void add (int index, T element)
    { 
    	checksum = 0;
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends T> c)
    { 
    	checksum = 0;
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c)
    { 
    	checksum = 0;
        return super.addAll(index, c);
    }
    
    @Override
    public T remove(int index)
    {
    	checksum = 0;
    	return super.remove(index);
    }
    
    @Override
    public boolean remove(Object o)
    {
    	checksum = 0;
    	return super.remove(o);
    }
    
    @Override
    public int getChecksum() 
    {
    	// The volatile field is read once into a local so a concurrent reset cannot change the
    	// value mid-check.
    	int localChecksum = checksum; 
    	if(localChecksum == 0) {
    		for(ILatLonPoint p : this) 
    		{
    			// Each point adds the Double-style hash of lon+lat, folded with multiplier 11;
    			// points with equal lon+lat sums add the same term. A single point at (0,0) yields
    			// 0, which is then forced to 1.
    			localChecksum = 11 * localChecksum + (int)(Double.doubleToLongBits(p.getLon() + p.getLat()) ^ 
    				(Double.doubleToLongBits(p.getLon() + p.getLat()) >>> 32));
    		}
    		if(localChecksum == 0) 
    		{
    			localChecksum = 1; // only allow zero for unset
    		}
    		checksum = localChecksum; 
    	}
    	return checksum; 
    }
    
    /**
     * This return the minimum and maximum values
     * of latitude and longitude of the polygon.
     */
    public MinMaxBoxLL getMinMaxBoxLL()
    {
        return MinMaxBoxLL.getMinMaxBox(this);
    }

    boolean isClosed()
    {
        // Exact double comparison of first and last point; the polygon must hold at least one
        // point.
        return (this.get(0).getLon() == this.get(this.size()-1).getLon() &&
        this.get(0).getLat() == this.get(this.size()-1).getLat());
    }

    @Override
    public int hashCode()
    {
        // Combines the size shifted left three bits with the hash of the first point's lon*lat;
        // the polygon must be non-empty.
        return size() << 3 | Double.valueOf(this.get(0).getLon()*this.get(0).getLat()).hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equal only when sizes match and points match in the same order; name and projection are
        // ignored, and the same ring started at another vertex is unequal.
        if (obj instanceof GeoreferencedPolygon<?>) 
        {
            GeoreferencedPolygon other = (GeoreferencedPolygon) obj;
            
            // First, test the sizes.
            if(this.size() != other.size()) 
                return false;
            
            // next, test each point, in order.
            for(int i = 0;i < this.size();i++)
                if(!this.get(i).equals(other.get(i))) 
                    return false;
            return true;
        }
        
        return false;
    }

    public boolean isSimplified()
    {
        return _isSimplified;
    }

    /**
     *  Based on the MinMaxBox, the polygon is uniformly shifted.
     *  
     *  @internal-note: the shift uses the .1% of the MinMax box x and y range.
     *  
     */
    public void shiftPolygon()
    {
        MinMaxBoxLL mmbLL = this.getMinMaxBoxLL();
        // For a box lon 10..12, lat 40..41 every point moves by 0.002 in lon and 0.001 in lat.
        double xdelta = .001 * (mmbLL.max().getLon() - mmbLL.min().getLon());
        double ydelta = .001 * (mmbLL.max().getLat() - mmbLL.min().getLat());
        for (ILatLonPoint p : this)
        {
            // The point objects themselves are changed in place, so any other holder of these
            // points sees the shift.
            p.setLon(p.getLon() + xdelta);
            p.setLat(p.getLat() + ydelta);
        }
        
        geometry = null;
    }

    private void replaceAllPoints(GeoreferencedPolygon<T> simplify)
    {
        // clear resets checksum, geometry and the simplified flag before the new points are copied
        // in.
        this.clear();
        this.addAll(simplify);
        geometry = null;
    }

    public double getArea()
    {
        // Shoelace formula over consecutive projected points. For the open square
        // (0,0),(1,0),(1,1),(0,1): xyCross = 0+1+1 plus closing 0 = 2, yxCross = 0, area = |2-0|/2
        // = 1, in projected units or square degrees.
        double xyCross = 0;
        double yxCross = 0;
        for (int i = 0; i < size() - 1; i++)
        {
            xyCross += getProjectedX(i) * getProjectedY(i + 1);
            yxCross += getProjectedY(i) * getProjectedX(i + 1);
        }
        // The closing edge is added only when the last point differs from the first, so a closed
        // ring is not counted twice.
        if (!isClosed())
        {
            xyCross += getProjectedX(size() - 1) * getProjectedY(0);
            yxCross += getProjectedY(size() - 1) * getProjectedX(0);
        }
        return Math.abs((xyCross - yxCross) / 2);
    }

    private double getProjectedX(int i)
    {
        return getProjectedPoint(i).getX();
    }

    private double getProjectedY(int i)
    {
        return getProjectedPoint(i).getY();
    }

    public IXYPoint getProjectedPoint(int i)
    {
        // Each call reprojects the point, so area and perimeter project every point several times.
        if (_projection != null)
        {
            return _projection.LLToXY(get(i).getLon(), get(i).getLat());
        }
        else
        {
            // Without a projection x is longitude and y latitude, in degrees.
            return new XYPoint(get(i).getLon(), get(i).getLat());
        }
    }

    public double getPerimeter()
    {
        // Sums straight-line edge lengths; the open unit square above gives 3 plus the closing
        // edge, 4.
        double retval = 0.0d;
        for (int i = 0; i < size() - 1; i++)
        {
            double diffy = getProjectedY(i) - getProjectedY(i + 1);
            double diffx = getProjectedX(i) - getProjectedX(i + 1);
            retval += Math.sqrt(diffy * diffy + diffx * diffx);
        }
        if (!isClosed())
        {
            double diffy = getProjectedY(size() - 1) - getProjectedY(0);
            double diffx = getProjectedX(size() - 1) - getProjectedX(0);
            retval += Math.sqrt(diffy * diffy + diffx * diffx);
        }
        return retval;
    }

    public ICoordinateConversion getProjection()
    {
        if (_projection != null)
        {
            return _projection;
        }
        else
        {
            // With no projection a new Geographic is returned each call; getProjectedPoint still
            // uses raw lon/lat in that case.
            return new Geographic();
        }
    }

    /**
     * Creates GeoreferencedPolygons for all of the shape parts read by the given
     * vector data reader.
     * @param map
     * @throws Exception 
     */
    public static List<GeoreferencedPolygon<ILatLonPoint>> getGeoreferencedPolygons(
            IVectorDataReader map) throws Exception
    {
        List<List<List<List<Point2D>>>> points = map.getShapeCoordsAsLL(true);
        List<GeoreferencedPolygon<ILatLonPoint>> retval = new ArrayList<GeoreferencedPolygon<ILatLonPoint>>();
        for (List<List<List<Point2D>>> bigList: points)
        {
            for (List<List<Point2D>> midList: bigList)
            {
                for (List<Point2D> ptList: midList)
                {
                    // Every innermost point list becomes its own polygon, regardless of the outer
                    // groups; the outer list size is only a capacity hint.
                    GeoreferencedPolygon<ILatLonPoint> polygon = new GeoreferencedPolygon<ILatLonPoint>(
                            points.size(),map.getMapName());
                    for (Point2D point: ptList)
                    {
                        // X is taken as longitude and Y as latitude.
                        polygon.add(new LatLonPoint(point.getX(), point.getY()));
                    }
                    
                    // Skip parts with fewer than three points.
                    if (polygon.size() > 2)
                    {
                        retval.add(polygon);
                    }
                }
            }
        }
        return retval;
    }
    
    /**
     * Creates GeoreferencedPolygons for only the extent boxes read by the given
     * vector data reader.
     * @param map
     * @throws Exception 
     */
    public static List<GeoreferencedPolygon<ILatLonPoint>> getShapefileExtents(
            IVectorDataReader map) throws Exception
    {
        // Each extent point list becomes one polygon named after the map.
        List<List<Point2D>> points = map.geShapefileExtentsLL();
        List<GeoreferencedPolygon<ILatLonPoint>> retval = new ArrayList<GeoreferencedPolygon<ILatLonPoint>>();
        for(List<Point2D> list : points)
        {
            GeoreferencedPolygon<ILatLonPoint> polygon = new GeoreferencedPolygon<ILatLonPoint>(
                    points.size(),map.getMapName());
            for (Point2D point: list)
            {
                polygon.add(new LatLonPoint(point.getX(), point.getY()));
            }
            
            // Skip extents with fewer than three points.
            if (polygon.size() > 2)
            {
                retval.add(polygon);
            }
            
        }
        return retval;
    }

    public String getPolygonName()
    {
        return _polygonName;
    }

    public void setPolygonName(String name)
    {
        _polygonName = name;
    }
    
    public double getMaximumSimplificationThreshold()
    {
        // First pass finds the point farthest from point 0 by squared distance; second pass takes
        // the largest value from LineSimplification.getSquareDistanceFromLine against the line
        // from point 0 to that point.
        double dist = -1 ;
        double xDist = 0 ;
        double yDist = 0 ;
        int otherPoint = 1 ;
        for(int i = 1; i < this.size(); ++i)
        {
            double x = this.get(0).getLon()-this.get(i).getLon() ;
            double y = this.get(0).getLat()-this.get(i).getLat() ;
            double currentDist = (x*x + y*y) ;
            if(currentDist > dist)
            {
                xDist = x ;
                yDist = y ;
                dist = currentDist ;
                otherPoint = i ;
            }
        }
        
        double retval = -1 ;
        for(int i = 1; i < this.size(); ++i)
        {
            if(i != otherPoint)
            {
                double currDev = LineSimplification.getSquareDistanceFromLine(this.get(0), this.get(i), this.get(otherPoint), dist, yDist, xDist) ;
                if(currDev > retval)
                {
                    retval = currDev ;
                }
            }
        }
        // The square root scaled by .9999 lands just below that largest deviation. With fewer than
        // three points retval stays -1 and the result is NaN.
        return Math.sqrt(retval)*.9999 ;
    }
    
    public double getCentroidX()
    {
        // Uses the cached geometry, so the centroid is in projected units when a projection is
        // set.
        return getGeometry().getPolygonGeometry().getCentroidX();
    }
    
    public double getCentroidY()
    {
        return getGeometry().getPolygonGeometry().getCentroidY();
    }
    
    private PolygonGeometry getGeometry()
    {
        if(geometry == null)
        {
            try
            {
                // A failed build is rethrown unchecked and geometry stays null, so the next call
                // tries again.
                geometry = new PolygonGeometry(this, _projection);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return geometry;
    }
}
