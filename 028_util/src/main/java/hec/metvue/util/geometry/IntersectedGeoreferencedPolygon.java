package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * A GeoreferencedPolygon with both the original LatLon polygon and the polygon intersection points within a ITRNGrid
 *
 * An IntersectedGeoreferencePolygon retains a reference to the original
 * GeoreferencedPolygon used to create it
 *
 * @param <T> The ITRNGrid type used to define the layout of the points
 * @param <V> a PolygonIntersectionPoint of type &lt;T&gt;
 */
public class IntersectedGeoreferencedPolygon<
        T extends ITINGrid,
        V extends PolygonIntersectionPoint<T>>
        extends GeoreferencedPolygon<V> {

    /**
     * the original GeoreferencedPolygon used to create this IntersectedGeoreferencedPolygon
     */
    private GeoreferencedPolygon<ILatLonPoint> intersectedPolygon;

    /**
     * Create a new IntersectedGeoreferencedPolygon
     *
     * @param id the polygon ID
     * @param polygonName the polygon name
     */
    public IntersectedGeoreferencedPolygon(int id, String polygonName) {
        // Leaves the original polygon null until setIntersectedPolygon is called.
        super(id, polygonName);
    }

    public IntersectedGeoreferencedPolygon() {
        super();
    }

    /**
     * set the original GeoreferencedPolygon used to create this IntersectedGeoreferencedPolygon
     *
     * @param intersectedPolygon the GeoreferencedPolygon used to create this IntersectedGeoreferencedPolygon
     */
    public void setIntersectedPolygon(GeoreferencedPolygon<ILatLonPoint> intersectedPolygon) {
        // Stores the reference as given, so later changes to that polygon show through
        // getIntersectedPolygon.
        this.intersectedPolygon = intersectedPolygon;
    }

    /**
     * return the original GeoreferencedPolygon used to create this IntersectedGeoreferencedPolygon
     *
     * @return the original GeoreferencedPolygon used to create this IntersectedGeoreferencedPolygon
     */
    public GeoreferencedPolygon<ILatLonPoint> getIntersectedPolygon() {
        // Returns null if setIntersectedPolygon was never called.
        return intersectedPolygon;
    }
}
