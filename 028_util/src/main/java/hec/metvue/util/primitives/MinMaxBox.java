/*
 * Keeps a mutable axis-aligned rectangle as a min point and a max point. It is built from points,
 * rectangles or other boxes, and grows point by point through include(). Its extents can be
 * carried through a coordinate conversion into a lat/lon box in one of two ways. One is the union
 * of the converted corners, optionally widened by sampling the edges; the other is the inner box
 * bounded by the nearest sides. min() and max() return the live points, so changing them changes
 * the box.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.util.MathUtil;

import java.awt.geom.Rectangle2D;
import java.util.Objects;

/***
 * Class for Minimum maximum box. Uses IXYPoint's for real and degree units.
 * If using IXYPoint. Then assume real units.
 */
public class MinMaxBox {

    /**
     * Each box owns its two points; the constructors and setRect copy coordinates rather than
     * keeping the source's point objects.
     */
    private final IXYPoint _min = new XYPoint();
    private final IXYPoint _max = new XYPoint();

    public IXYPoint min() {
        return this._min;
    }

    public IXYPoint max() {
        return this._max;
    }


    /**
     * Starts inverted, with min at +infinity and max at -infinity, so the first include() sets all
     * four bounds. Until then width() and height() are negative infinity and contains() is false
     * for any finite point.
     */
    public MinMaxBox() {
        _min.setX(Double.POSITIVE_INFINITY);
        _min.setY(Double.POSITIVE_INFINITY);
        _max.setX(Double.NEGATIVE_INFINITY);
        _max.setY(Double.NEGATIVE_INFINITY);
    }

    public MinMaxBox(final IXYPoint min, final IXYPoint max) {
        _min.setX(min.getX());
        _min.setY(min.getY());
        _max.setX(max.getX());
        _max.setY(max.getY());
    }
    public MinMaxBox(final MinMaxBox box) {
        _min.setX(box.min().getX());
        _min.setY(box.min().getY());
        _max.setX(box.max().getX());
        _max.setY(box.max().getY());
    }
    public MinMaxBox(final Rectangle2D box) {
        _min.setXY(box.getMinX(),box.getMinY());
        _max.setXY(box.getMaxX(),box.getMaxY());
    }

    public void setRect(final MinMaxBox box)
    {
        _min.setXY(box._min.getX(), box._min.getY());
        _max.setXY(box._max.getX(), box._max.getY());
    }

    public void setRect(final Rectangle2D box)
    {
        _min.setXY(box.getMinX(), box.getMinY());
        _max.setXY(box.getMaxX(), box.getMaxY());
    }

    public MinMaxBoxLL getMinMaxBoxInGivenCoordSystem(final ICoordinateConversion cc) {
        return getMinMaxBoxLLFromGivenCoordSystem(true,cc);
    }

    public MinMaxBoxLL getMinMaxBoxLLFromGivenCoordSystem(final boolean extentsAreUnion, final ICoordinateConversion cc) {
        return getMinMaxBoxLLFromGivenCoordSystem(extentsAreUnion, cc, true);
    }
    public MinMaxBoxLL getMinMaxBoxLLFromGivenCoordSystem(final boolean extentsAreUnion, final ICoordinateConversion cc, final boolean ignoreBadCoordinates) {
        return getMinMaxBoxLLFromGivenCoordSystem(extentsAreUnion, cc,  ignoreBadCoordinates, false, 0);
    }


    /**
     * Converts the four corners of this box to lat/lon and returns their bounding box.
     * Unless bad coordinates are ignored, an empty box is returned if any corner is invalid.
     *
     * @param extentsAreUnion
     * @param cc
     * @param ignoreBadCoordinates
     * @param doPerimeterSearch
     * @param perimeterSearchIncrementCount
     * @return
     */
    public MinMaxBoxLL getMinMaxBoxLLFromGivenCoordSystem(final boolean extentsAreUnion, final ICoordinateConversion cc,
                                                      final boolean ignoreBadCoordinates, final boolean doPerimeterSearch, final int perimeterSearchIncrementCount) {

        // All four corners are converted: ll and lr share min y, ur and ul share max y, and the
        // two modes below combine them differently.
        ILatLonPoint ll = cc.XYToLL(min().getX(), min().getY());
        ILatLonPoint lr = cc.XYToLL(max().getX(), min().getY());
        ILatLonPoint ur = cc.XYToLL(max().getX(), max().getY());
        ILatLonPoint ul = cc.XYToLL(min().getX(), max().getY());
        // Return empty bounding box if invalid coordinates.
        if(!ignoreBadCoordinates &&
                (
                        Double.isNaN(ll.getLon()) || Double.isNaN(ll.getLat()) ||
                        Double.isNaN(lr.getLon()) || Double.isNaN(lr.getLat()) ||
                        Double.isNaN(ur.getLon()) || Double.isNaN(ur.getLat()) ||
                        Double.isNaN(ul.getLon()) || Double.isNaN(ul.getLat())
                )
        ){
            // Any NaN coordinate gives a box built from two default LatLonPoints.
            return new MinMaxBoxLL(new LatLonPoint(),new LatLonPoint());
        }

        final MinMaxBoxLL minMaxBoxLL;
        ILatLonPoint llAbs, urAbs;
        // Union mode. For example, corners given as (lon,lat) of ll(-100,30), lr(-90,31),
        // ur(-91,40) and ul(-101,39) give lon -101 to -90 and lat 30 to 40.
        if(extentsAreUnion) {
            llAbs = new LatLonPoint(
                    MathUtil.min(ll.getLon(), lr.getLon(), ur.getLon(), ul.getLon()),
                    MathUtil.min(ll.getLat(), lr.getLat(), ur.getLat(), ul.getLat())
            );
            urAbs = new LatLonPoint(
                    MathUtil.max(ll.getLon(), lr.getLon(), ur.getLon(), ul.getLon()),
                    MathUtil.max(ll.getLat(), lr.getLat(), ur.getLat(), ul.getLat())
            );
            minMaxBoxLL = new MinMaxBoxLL(llAbs, urAbs);

            // Converted edges can reach beyond their corners, so the optional scan samples the
            // edges and grows the union box; the inner box never gets a scan.
            if(doPerimeterSearch && perimeterSearchIncrementCount > 0) {
                createRectangleInLLByPerimeterScan(cc, perimeterSearchIncrementCount, minMaxBoxLL);
            }

        }
        else{ //only use the largest subset of lat and lon box.
            // Inner box: west is the larger lon of the left corners, south the larger lat of the
            // bottom corners, and east and north the smaller of the right and top corners. The
            // example above gives lon -100 to -91 and lat 31 to 39.
            llAbs = new LatLonPoint(
                    MathUtil.max(ll.getLon(),ul.getLon()),
                    MathUtil.max(ll.getLat(),lr.getLat())
            );
            urAbs = new LatLonPoint(
                    MathUtil.min(lr.getLon(),ur.getLon()),
                    MathUtil.min(ur.getLat(),ul.getLat())
            );
            minMaxBoxLL = new MinMaxBoxLL(llAbs, urAbs);
        }
        return minMaxBoxLL;

    }

    public MinMaxBoxLL createRectangleInLLByPerimeterScan(final ICoordinateConversion cc, final int perimeterSearchIncrementCount, MinMaxBoxLL mmbLL) {
        if(mmbLL == null)
        {
            mmbLL = new MinMaxBoxLL();
        }

        ILatLonPoint perimeterPoint = null;
        // Samples n points per edge, starting at the min side and stepping by (max-min)/n, so the
        // max end is never sampled. With x running from 0 to 100 and n = 4, the top and bottom
        // edges use x = 0, 25, 50 and 75. When n is 0 or less the loops do not run and mmbLL is
        // returned unchanged.
        final double dy = (max().getY() - min().getY()) / perimeterSearchIncrementCount;
        final double dx = (max().getX() - min().getX()) / perimeterSearchIncrementCount;
        double x1 = min().getX();
        double x2 = max().getX();
        double y;
        for (int i = 0; i < perimeterSearchIncrementCount; i++) {
            y = min().getY() + dy * i;
            // Passes the previous result back to XYToLL and keeps what it returns; each sample is
            // included in mmbLL before the next conversion.
            perimeterPoint = cc.XYToLL(x1, y, perimeterPoint);
            mmbLL.include(perimeterPoint);
            perimeterPoint = cc.XYToLL(x2, y, perimeterPoint);
            mmbLL.include(perimeterPoint);
        }
        double y1 = min().getY();
        double y2 = max().getY();
        double x;
        for (int i = 0; i < perimeterSearchIncrementCount; i++) {
            x = min().getX() + dx * i;
            perimeterPoint = cc.XYToLL(x, y1, perimeterPoint);
            mmbLL.include(perimeterPoint);
            perimeterPoint = cc.XYToLL(x, y2, perimeterPoint);
            mmbLL.include(perimeterPoint);
        }
        return mmbLL;
    }

    
    public boolean contains(final IXYPoint pnt) {
        return contains(pnt.getX(), pnt.getY());
    }
    public boolean contains(final double x, final double y) {
        // Borders count as inside. With min (0,0) and max (10,5), the point (10,5) is contained
        // and (10.1,5) is not.
        return !((x < _min.getX()) || (_max.getX() < x) || (y < _min.getY()) || (_max.getY() < y));
    }

    public boolean intersects(final MinMaxBox other) {
        // Boxes that share only an edge or a corner count as intersecting.
        return !((other.max().getX() < min().getX()) ||
                (other.min().getX() > max().getX()) ||
                (other.max().getY() < min().getY()) ||
                (other.min().getY() > max().getY()));
    }

    public void include(final IXYPoint pnt) {
        include(pnt.getX(), pnt.getY());
    }

    public void include(final double x, final double y) {
        // Any comparison with NaN is false, so these checks let a bound that is NaN be replaced by
        // the next point.
        if (Double.isNaN(_min.getX()) || _min.getX() > x) _min.setX(x);
        if (Double.isNaN(_max.getX()) || _max.getX() < x) _max.setX(x);
        if (Double.isNaN(_min.getY()) || _min.getY() > y) _min.setY(y);
        if (Double.isNaN(_max.getY()) || _max.getY() < y) _max.setY(y);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_min, _max);
    }

    @Override
    public boolean equals(final Object obj) {
        try {
            final MinMaxBox other = (MinMaxBox) obj;
            // Compares the points exactly through isPointEqual. A non-MinMaxBox or null argument
            // makes the cast or the field access throw, and Object identity decides instead.
            return _min.isPointEqual(other._min) && _max.isPointEqual(other._max);
        } catch (final Exception e) {
            return super.equals(obj);
        }
    }

    public boolean equals(final Object obj, final double tolerance) {
        try {
            final MinMaxBox other = (MinMaxBox) obj;
            // The same test with each point compared within the given tolerance, falling back to
            // identity in the same way.
            return _min.isPointEqual(other._min, tolerance) && _max.isPointEqual(other._max, tolerance);
        } catch (final Exception e) {
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Min: ").append(_min.toString()).append("\tMax: ").append(_max.toString());
        return sb.toString();
    }

    /**
     * Negative when the box is inverted, for example negative infinity for a new empty box.
     */
    public double width() {
        return max().getX() - min().getX();
    }
    public double height() {return max().getY() - min().getY();
    }
}
