/* Stand-in for the map library's XYCoordinateInfo: plain X-Y map coordinates, with no projection. */
package hec.map.transform;

public class XYCoordinateInfo extends CoordinateInfo {
    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "X-Y";
    }
}
