/* Stand-in for the map library's LocalRegion: a polygon in screen pixels, its points in order. */
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class LocalRegion implements Serializable {
    private static final long serialVersionUID = 1L;
    public Vector<LocalPt> pts = new Vector<>();

    public void addPoint(LocalPt p) {
        pts.add(p);
    }
}
