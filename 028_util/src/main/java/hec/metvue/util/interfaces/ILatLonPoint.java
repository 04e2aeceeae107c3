package hec.metvue.util.interfaces;

import hec.metvue.util.conversion.ICoordinateConversion;

import java.awt.geom.Point2D;

/* Interface for representing longitude and latitude values.*/
public interface ILatLonPoint
{
// Settors
    void setLon(double lon);
    /**
     * Sets latitude in degrees.
     */
    void setLat(double lat);
    void setLonLat(double lon, double lat);
    void setLonLat(ILatLonPoint latLonPoint);

    // Gettors
    double getLon();
    double getLat();

    // X, Y access methods
    IXYPoint getXY(ICoordinateConversion device);
    /**
     * Converts to XY through the device, writing into the given point.
     */
    IXYPoint getXY(ICoordinateConversion device, IXYPoint depositPlace);
    Point2D getXY(ICoordinateConversion device, int type);
    /**
     * Writes into the given Point2D; type selects the output form.
     */
    Point2D getXY(ICoordinateConversion device, Point2D depositPlace, int type);

// Utility
    /* Return a string representing the point and the object Hash code. */
    String toStringTagAndHash();
    /* Point to point (2D) equals checks to # of decimal places set */
    boolean isPointEqual(Object obj);
    /* Point to point (2D) equals checks to # of decimal places set */
    boolean isPointEqual(Object obj, double minAccuracy);
    /* Point to point (2D) equals checks to the <i>decimalPlacesAccuracy</i> decimal places set. */
    boolean isPointEqual(Object obj, int decimalPlacesAccuracy);
}
