package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Point stored as two doubles in user XY space. Equality and hash are by identity, so value
 * comparison must go through isPointEqual.
 */
public class XYPoint extends Point2D.Double implements IXYPoint, Comparable<XYPoint>
{
    public XYPoint()
    {
        super();
    }

    /**
     *  copy constructor
     *  
     *  @param xyPnt point to copy x and y from
     */
    public XYPoint(IXYPoint xyPnt)
    {
        // Copies the values at construction time; later changes to xyPnt are not seen here.
        super(xyPnt.getX(), xyPnt.getY() );
    }

    /**
     * alternative constructor with x and y locations
     * 
     * @param x x location
     * @param y y location
     */
    public XYPoint(double x, double y)
    {
        super(x, y);
    }
    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public void setX(double x1)
    {
        x = x1;
    }



    @Override
    public double getY()
    {
        return y;
    }

    @Override
    public void setY(double y1)
    {
        y = y1;
    }

    @Override
    public void setXY(double x, double y)
    {
        this.setLocation(x, y);
    }

    /**
     * get back latlon point
     *
     * @param coordConv
     * @return
     */
    @Override
    public ILatLonPoint getLatLon(ICoordinateConversion coordConv)
    {
        // The cast picks the ILatLonPoint overload rather than the Point2D one, so a new
        // LatLonPoint is allocated for the result.
        return getLatLon(coordConv, (ILatLonPoint)null);
    }

    /**
     * get the latlon point
     *
     * @param coordConv coordinate conversion object
     * @param pnt ILatlong point to be set
     * @return ILatLonPoint with lat/ lon value set
     */
    @Override
    public ILatLonPoint getLatLon(ICoordinateConversion coordConv, ILatLonPoint pnt)
    {
        // A null target is replaced by a new LatLonPoint; otherwise the caller's point is filled
        // and returned, which lets loops reuse one object.
        if(pnt == null)
            pnt = new LatLonPoint();
        return coordConv.XYToLL(getX(), getY(), pnt);
    }


    @Override
    public Point2D getLatLon(ICoordinateConversion coordConv, int dummy)
    {
        return getLatLon(coordConv, null, dummy);
    }

    @Override
    public Point2D getLatLon(ICoordinateConversion coordConv, Point2D pnt, int dummy)
    {
        // The int argument only selects this Point2D overload on the conversion; this class never
        // reads it.
        return coordConv.XYToLL(getX(), getY(), pnt, dummy);
    }

    /**
     * convert point to string
     * @return String point text
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("X: ")
          .append(GlobalDoubleFormatter.format(getX()))
          .append("\tY: ")
          .append(GlobalDoubleFormatter.format(getY()));
        return sb.toString();
    }


    /**
     * display tag and hash code
     * @return String
     */
    @Override
    public String toStringTagAndHash() {
        return "\tTag: (null)" + "\tHashcode: " + this.hashCode();
    }

    /**
     * public boolean equals(Object obj)
     *
     * @param obj
     * @return boolean
     * @link java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean isPointEqual(Object obj)
    {
        try
        {
            // A non-XYPoint argument, or null, fails the cast and falls through to Point2D value
            // equality in the catch.
            XYPoint pntObj = (XYPoint)obj;
            return ( (this.x == pntObj.x) && (this.y == pntObj.y) );
        }
        catch(Exception e)
        {
            return super.equals(obj);
        }
    }

    /**
     * public boolean equals(Object obj, double epsilon)
     *
     * @param obj XYPoint Object
     * @param epsilon allow value for double compare
     * @return boolean
     */
    @Override
    public boolean isPointEqual(Object obj, double epsilon)
    {
        // Exact equality is tested first, so equal points pass even with a negative epsilon.
        if (!isPointEqual(obj))
        {
            try
            {
                XYPoint pntObj = (XYPoint)obj;
                // The tolerance is absolute and applies to each axis on its own. For example, with
                // epsilon 0.01, (1.0, 2.0) matches (1.005, 2.009).
                return ( (Math.abs(this.x - pntObj.x) <=
                          epsilon) &&
                          (Math.abs(this.y - pntObj.y) <=
                           epsilon));
            }
            catch(Exception e)
            {
                return super.equals(obj);
            }
        }
        return true;
    }

    /**
     * public boolean equals(Object obj, int significantDigits)
     *
     * @param obj XYPoint Object
     * @param significantDigits how many significant digits to use in comparison
     * @return boolean
     */
    @Override
    public boolean isPointEqual(Object obj, int significantDigits)
    {
        if (!isPointEqual(obj))
        {
            try
            {
                XYPoint pntObj = (XYPoint)obj;
                // epsilon = 10^-significantDigits. For example, 3 digits gives 0.001, and 0 or a
                // negative count leaves it at 1.
                double epsilon = 1d;
                for(int i = 0; i < significantDigits; ++i)
                    epsilon = epsilon / 10d;

                double absXAbs =  Math.abs(this.x);
                double absPXAbs =  Math.abs(pntObj.x);
                // The signed values are compared, so x = 5 and x = -5 give deltaX 10 and do not
                // count as equal.
                double deltaX = Math.abs(this.x - pntObj.x);
                double thisToUse = absXAbs < absPXAbs ? absPXAbs : absXAbs;
                // The tolerance is relative to the larger magnitude. For example, with 3 digits,
                // 1000 against 1000.9 passes (0.9 <= 1.0), while 0 against 1e-9 fails because the
                // limit is 0.
                if(deltaX > epsilon * thisToUse)
                    return false;
                double absYAbs =  Math.abs(this.y);
                double absPYAbs =  Math.abs(pntObj.y);
                double deltaY = Math.abs(this.y - pntObj.y);
                thisToUse = absYAbs < absPYAbs ? absPYAbs : absYAbs;

                return !(deltaY > epsilon * thisToUse);
            }
            catch(Exception e)
            {
                return super.equals(obj);
            }
        }
        return true;
    }



    @Override
    public boolean equals(Object obj)
    {
        // Identity equality keeps a point usable as a key in hashed collections even while its x
        // and y are changed by the setters.
        return obj == this;
    }

    @Override
    public int hashCode()
    {
        //for identity based equals
        return System.identityHashCode(this);
    }


    /**
     * public int compareTo(XYPoint o)
     *
     * @param o
     * @return int
     * @link java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(XYPoint o)
    {
        // This orders points by identity hash, not by location, and the order is not stable across
        // runs. Distinct points can share a hash and then compare as 0. Subtracting two ints can
        // overflow and flip the sign.
        int val = this.hashCode() - o.hashCode();
        if (val < 0)
            return -1;
        else if (val > 0)
            return 1;
        else
            return 0;
    }

    /**
     *
     * @param p2dList
     * @return
     */
    public static List<List<IXYPoint>> convertP2DListListToXYPntListList ( 
            List<List<Point2D>> p2dList )
    {
        return convertP2DListListToXYPntListList ( p2dList, null );
    }
    
    /**
     * 
     * @param p2dList
     * @param xyPntList
     * @return 
     */
    public static List<List<IXYPoint>> convertP2DListListToXYPntListList ( 
            List<List<Point2D>> p2dList, List<List<IXYPoint>> xyPntList )
    {
        // A supplied outer list is trimmed from the end down to p2dList.size(); any extra inner
        // lists are dropped.
        if ( xyPntList == null )
            xyPntList = new ArrayList<>(p2dList.size() );
        else
            while ( xyPntList.size() > p2dList.size() )
                xyPntList.remove( xyPntList.size() -1 );
        
        // Only the missing inner lists are appended. Existing ones are reused and resized by the
        // per-list conversion below.
        for (int i = xyPntList.size(); i < p2dList.size(); ++i)
            xyPntList.add( new ArrayList<> ( p2dList.get( i ).size() ) );

        // Inner lists are matched by index, so after the steps above the two outer lists have the
        // same length.
        for (int i = 0; i < p2dList.size(); ++i)
            convertP2DListToXYPntList ( p2dList.get(i), xyPntList.get (i) );
        
        return xyPntList;
    }
    
    /**
     * 
     * @param p2dList
     * @return 
     */
    public static List<IXYPoint> convertP2DListToXYPntList ( 
            List<Point2D> p2dList )
    {
        return  convertP2DListToXYPntList (p2dList, null );
    }
    
    /**
     * 
     * @param p2dList
     * @param xyPntList
     * @return 
     */
    public static List<IXYPoint> convertP2DListToXYPntList ( 
            List<Point2D> p2dList, List<IXYPoint> xyPntList )
    {
        // The output list is resized to match the input. Trailing entries are removed, and
        // existing IXYPoint objects are overwritten in place so they can be reused.
        if ( xyPntList == null )
            xyPntList = new ArrayList<>(p2dList.size() );
        else
            while ( xyPntList.size() > p2dList.size() )
                xyPntList.remove( xyPntList.size() -1 );

        // New slots are filled with XYPoint instances, which are then set by the loop below.
        while( xyPntList.size() < p2dList.size() )
            xyPntList.add( new XYPoint() );

        for (int i = 0; i < p2dList.size(); ++i)
        {
            // Values are copied, so the result does not share Point2D objects with p2dList.
            xyPntList.get(i).setXY( p2dList.get(i).getX(), p2dList.get(i).getY() );
        }
        return xyPntList;
    }
    
}
