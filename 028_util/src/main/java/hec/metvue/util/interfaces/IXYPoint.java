package hec.metvue.util.interfaces;

import hec.metvue.util.conversion.ICoordinateConversion;

import java.awt.geom.Point2D;
import java.text.DecimalFormat;

/* Interface for representing X and Y values.*/
public interface IXYPoint
{
    /**
     * Shared formatter with two decimals and grouping; DecimalFormat is not thread-safe.
     */
    DecimalFormat GlobalDoubleFormatter = new DecimalFormat("#,##0.00");

// Settors
    void setX(double x);
    void setY(double y);
    /**
     * Sets both coordinates in one call.
     */
    void setXY(double x, double y);

// Gettors
    double getX();
    double getY();

// LatLon access methods
    Point2D getLatLon(ICoordinateConversion device, int out);
    ILatLonPoint getLatLon(ICoordinateConversion device);
    ILatLonPoint getLatLon(ICoordinateConversion device, ILatLonPoint depositPlace);
    /**
     * Writes into the given Point2D; type selects the output form.
     */
    Point2D getLatLon(ICoordinateConversion device, Point2D depositPlace, int type);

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
