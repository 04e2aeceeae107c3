/*
 * Declares one operation that builds an IntersectedGeoreferencedPolygon from a lat/lon polygon
 * laid over a grid, using a coordinate conversion and a shared cancellation flag.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.concurrent.atomic.AtomicBoolean;

public interface IntersectingPolygon<V extends ITINGrid, T extends PolygonIntersectionPoint<V>> {
    /**
     * The AtomicBoolean can be set from another thread to signal cancellation, and any Exception
     * may propagate to the caller.
     */
    IntersectedGeoreferencedPolygon<V, T> makeIntersectingPolygon(GeoreferencedPolygon<ILatLonPoint> poly, V grid, ICoordinateConversion conversion, AtomicBoolean cancelled) throws Exception;
}
