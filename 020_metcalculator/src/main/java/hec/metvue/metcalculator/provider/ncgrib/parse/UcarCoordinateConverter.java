package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.metvue.util.conversion.CoordinateBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import ucar.unidata.geoloc.LatLonPoint;
import ucar.unidata.geoloc.LatLonPointImpl;
import ucar.unidata.geoloc.Projection;
import ucar.unidata.geoloc.ProjectionPoint;
import ucar.unidata.geoloc.ProjectionPointImpl;

/**
 * Coordinate conversion backed by a UCAR projection.
 */
public class UcarCoordinateConverter extends CoordinateBase implements ICoordinateConversion{

    private final Projection projection;
    public UcarCoordinateConverter(Projection p){
        projection=p;
    }
    
    /**
     * returns projection units in the same units as the projection
     *
     * @param x the longitude
     * @param y the latitude
     * @param pnt a IXYPoint that will have the values populated in it. if this
     * is null a new instance of a IXYPoint implementation will be created and
     * set.
     * @return the IXYPoint
     */
    @Override
    public IXYPoint LLToXY(double x, double y, IXYPoint pnt) {
        // LatLonPointImpl takes latitude first, so the arguments swap: x is longitude and y
        // latitude.
        LatLonPointImpl pt = new LatLonPointImpl(y, x);
        ProjectionPoint p = projection.latLonToProj(pt, new ProjectionPointImpl());
        // A given point is filled and returned; otherwise a new XYPoint is made, so callers can
        // avoid allocation.
        if (pnt != null) {
            pnt.setXY(p.getX(), p.getY());
            return pnt;
        } else {
            return new XYPoint(p.getX(), p.getY());
        }
    }

    @Override
    public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt) {
        // Input is in projection units, and the result is written longitude first to match
        // setLonLat.
        ProjectionPoint p = new ProjectionPointImpl(x,y);
        LatLonPoint ll = projection.projToLatLon(p, new LatLonPointImpl());
        if (pnt != null) {
            pnt.setLonLat(ll.getLongitude(), ll.getLatitude());
            return pnt;
        } else {
            return new hec.metvue.util.primitives.LatLonPoint(ll.getLongitude(), ll.getLatitude());
        }
    }

    @Override
    public PROJECTION getProjectionType() {
        return null;
    }

    @Override
    public boolean isEqualArea() {
        return false;
    }

    @Override
    public String getWKT() {
        return "";
    }

    /**
     * Cloning returns null, so callers that copy converters must handle a null copy.
     */
    @Override
    public ICoordinateConversion clone() {
        return null;
    }
    
    
    @Override
    public String toString(){
        return this.projection.getName();
    }
}
