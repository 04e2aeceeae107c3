/* Stand-in for the map library's WorldLine: a polyline in world coordinates, its points in order. */
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class WorldLine implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /** The points (WorldPt), in order. */
    public Vector<WorldPt> pts = new Vector<>();

    public WorldLine() {
    }

    public void addPoint(WorldPt pt) {
        pts.add(pt);
    }

    public WorldPt getFirstPt() {
        return pts.isEmpty() ? null : pts.firstElement();
    }

    public WorldPt getLastPt() {
        return pts.isEmpty() ? null : pts.lastElement();
    }

    /** Length along the points. */
    public double getLength() {
        double len = 0;
        for (int i = 1; i < pts.size(); i++) {
            len += Math.hypot(pts.get(i).e - pts.get(i - 1).e, pts.get(i).n - pts.get(i - 1).n);
        }
        return len;
    }

    /** The smallest rectangle holding every point. */
    public WorldRect getExtent() {
        return WorldRegion.extentOf(pts);
    }

    @Override
    public Object clone() {
        WorldLine copy = new WorldLine();
        for (WorldPt p : pts) {
            copy.pts.add(new WorldPt(p.e, p.n));
        }
        return copy;
    }
}
