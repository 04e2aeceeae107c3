package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Point2D whose x is longitude and y is latitude; equality and hashing go by object identity, not
 * by coordinates.
 */
public class LatLonPoint extends Point2D.Double implements ILatLonPoint, Comparable<ILatLonPoint> {

    /**
     * Whether the cached hash code must be recomputed.
     */
    private boolean _needsUpatedHashCode;
    /**
     * The member object used as a unique hash code for this object. Use this to prevent computation of hash code upon
     * each request.
     */
    private int _myHashCode = 0;

    public LatLonPoint() {
        // NaN marks a point with no location yet.
        super(java.lang.Double.NaN, java.lang.Double.NaN);
        _needsUpatedHashCode = true;
    }

    public LatLonPoint(ILatLonPoint llpnt) {
        super(llpnt.getLon(), llpnt.getLat());
        _needsUpatedHashCode = true;
    }

    public LatLonPoint(double lon, double lat) {
        super(lon, lat);
        _needsUpatedHashCode = true;
    }

    @Override
    public void setLonLat(double lon, double lat) {
        this.setLocation(lon, lat);
        // Flags the cached hash; since the hash is an identity hash it comes out the same anyway.
        _needsUpatedHashCode=true;
    }

    @Override
    public void setLonLat(ILatLonPoint llpnt) {
        this.setLocation(llpnt.getLon(), llpnt.getLat());
        _needsUpatedHashCode=true;
    }

    @Override
    public void setLon(double lon) {
        this.setLocation(lon, getLat());
        _needsUpatedHashCode=true;
    }

    @Override
    public void setLat(double lat) {
        this.setLocation(getLon(), lat);
        _needsUpatedHashCode=true;
        
    }

    @Override
    public double getLon() {
        return getX();
    }

    @Override
    public double getLat() {
        return getY();
    }

    @Override
    public String toStringTagAndHash() {
        return "\tTag: (null)\tHashcode: " + this.hashCode();
    }

    @Override
    public IXYPoint getXY(ICoordinateConversion coordConv) {
        return getXY(coordConv, null);
    }
    
    @Override
    public IXYPoint getXY(ICoordinateConversion coordConv, IXYPoint pnt) {
        // Reuses the passed point when one is given, so callers can avoid allocating.
        if (pnt == null) {  // Grow the point we will return
            pnt = new XYPoint();
        }
        // With no conversion, lon and lat are copied straight into x and y.
        if (coordConv == null) {
            pnt.setXY(this.getLon(),this.getLat());
            return pnt;
        }
        return coordConv.LLToXY(this.getLon(), this.getLat(), pnt);
    }
    
    @Override
    public Point2D getXY(ICoordinateConversion coordConv, int dummy) {
        return getXY(coordConv, (Point2D)null, dummy);
    }

    @Override
    public Point2D getXY(ICoordinateConversion coordConv, Point2D pnt, int dummy) {
        // Unlike the other overload, a null coordConv is not handled here.
        return coordConv.LLToXY(this.getLon(), this.getLat(), pnt, dummy);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Lon: ").append(IXYPoint.GlobalDoubleFormatter.format(this.getLon())).append("\tLat: ").append(IXYPoint.GlobalDoubleFormatter.format(this.getLat()));
        return sb.toString();
    }

    @Override
    public boolean isPointEqual(Object obj) {
        try {
            // Any object that is not a LatLonPoint makes the cast fail and the result false; NaN
            // coordinates never compare equal.
            LatLonPoint other = (LatLonPoint) obj;
            return this.getLon() == other.getLon() && this.getLat() == other.getLat();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPointEqual(Object obj, double tolerance) {
        if (!isPointEqual(obj)) { // not a strict double comparison
            // strict comparison failed, check with tolerance sent in
            try {
                LatLonPoint other = (LatLonPoint) obj;
                // Tolerance is absolute and per axis, in the same units as lon and lat.
                return ((Math.abs(this.getLon() - other.getLon()) <= tolerance)
                        && (Math.abs(this.getLat() - other.getLat()) <= tolerance));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isPointEqual(Object obj, int significantDigits) {
        if (!isPointEqual(obj)) { // not a strict double comparison
            // strict comparison failed, check with significant digits sent in
            try {
                ILatLonPoint other = (ILatLonPoint) obj;
                // Tolerance becomes 10^-n, e.g. 3 digits gives 0.001.
                double tolerance = 1.0d;
                double a, b;
                double diff;
                double max;
                for (int i = 0; i < significantDigits; i++) {
                    tolerance /= 10.0d;
                }
                a = Math.abs(this.getLon());
                b = Math.abs(other.getLon());
                diff = Math.abs(this.getLon() - other.getLon());
                max = (a < b) ? b : a;
                // Relative test: with 3 digits, 100.0 and 100.05 differ by 0.05, within
                // 100.05*0.001, so they match; signs count, so 5 and -5 do not match.
                if (diff > (max * tolerance)) {
                    return false;
                }
                a = Math.abs(this.getLat());
                b = Math.abs(other.getLat());
                diff = Math.abs(this.getLat() - other.getLat());
                max = (a < b) ? b : a;
                if (diff > (max * tolerance)) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                // Falls back to Point2D coordinate equality when obj is not an ILatLonPoint.
                return super.equals(obj);
            }
        }
        return true;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Identity equality, matching the identity hash code, so points with equal coordinates are
        // separate keys.
        return obj == this;
    }

    /**
     * Return a cached hash code based on the identity of this object.
     */
    @Override
    public int hashCode() {
        updateHashCode();
        return _myHashCode;
    }

    private void updateHashCode() {
        if (_needsUpatedHashCode) {
            _needsUpatedHashCode = false;
            // Identity hash, so it does not change when the coordinates change.
            _myHashCode = System.identityHashCode(this);
        }
    }

    /**
     * Provide comparable interface functionality based on hash code.
     * @param other
     * @return -1 if this object HC < other object HC, 0 if they are equal, otherwise 1
     */
    @Override
    public int compareTo(ILatLonPoint other) {
        // The subtraction can overflow for hash codes far apart and give the wrong sign; equal
        // identity hashes of different objects give 0.
        int val = this.hashCode() - other.hashCode();
        if (val < 0) {
            return -1;
        } else if (val>0) {
            return 1;
        }
        return 0;
    }

    /**
     * Converts a List of Lists of Point2D to a List of Lists of LatLonPoints.
     * @param p2dList the input points to be converted
     * @return a list of list of LatLonPoints
     */
    public static List<List<ILatLonPoint>> convertP2DListListToLLPntListList(List<List<Point2D>> p2dList) {
        return convertP2DListListToLLPntListList(p2dList, null);
    }

    /**
     * Converts a List of Lists of Point2D to a List of Lists of LatLonPoints.
     * @param p2dList the input points to be converted
     * @param llPntList the list to hold the converted points if passed, renew as required
     * @return a list of list of LatLonPoints
     */
    public static List<List<ILatLonPoint>> convertP2DListListToLLPntListList(List<List<Point2D>> p2dList, List<List<ILatLonPoint>> llPntList) {
        // A given outer list is reused and trimmed or extended so its size matches p2dList.
        if(llPntList==null) {
            // we need to grow it
            llPntList = new ArrayList<>(p2dList.size());
        } else {
            // if it was too long...resize to the size we need
            while( llPntList.size() > p2dList.size()) {
                llPntList.remove(llPntList.size()-1);
            }
        }
        // we are a little short, grow on demand...doing this because the inner loop expects matching array lengths
        for( int i=(llPntList.size()); i<p2dList.size(); i++) {
            // New inner lists start empty; the inner conversion fills them.
            llPntList.add(new ArrayList<>(p2dList.get(i).size()));
        }
        // we should technically have arrays with the same length now
        for( int i=0; i< p2dList.size(); i++) {
            // Existing inner lists are reused, so their LatLonPoint objects are overwritten in
            // place.
            convertP2DListToLLPntList(p2dList.get(i), llPntList.get(i));
        }
        return llPntList;
    }

    /**
     * Converts a List of Point2D coordinates to LatLonPoints.
     * @param p2dList the input list of Point2D's to be converted
     * @return a list of LatLonPoints with matching coordinates to the passed Point2D's
     */
    public static List<ILatLonPoint> convertP2DListToLLPntList(List<Point2D> p2dList) {
        return convertP2DListToLLPntList(p2dList, null);
    }

    /**
     * Converts a List of Point2D coordinates to LatLonPoints.
     * @param p2dList the input list of Point2D's to be converted
     * @param llPntList the destination list to hold the converted points if passed, renew as required
     * @return a list of LatLonPoints with matching coordinates to the passed Point2D's
     */
    public static List<ILatLonPoint> convertP2DListToLLPntList(List<Point2D> p2dList, List<ILatLonPoint> llPntList) {
        if(llPntList==null) {
            // we need to grow it
            llPntList = new ArrayList<>(p2dList.size());
        } else {
            // if it was too long...resize to the size we need
            while( llPntList.size() > p2dList.size()) {
                // Drops entries from the end until the sizes match.
                llPntList.remove(llPntList.size()-1);
            }
        }
        while( llPntList.size() < p2dList.size()) {
            // grow on demand if not long enough
            llPntList.add(new LatLonPoint());
        }
        for( int i=0; i<p2dList.size(); i++) {
            // Writes into existing elements, which therefore must accept setLonLat; Point2D x is
            // taken as longitude and y as latitude.
            llPntList.get(i).setLonLat(p2dList.get(i).getX(), p2dList.get(i).getY());
        }
        return llPntList;
    }

}
