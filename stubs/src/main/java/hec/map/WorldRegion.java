/* Stand-in for the map library's WorldRegion: a polygon ring in world coordinates, its points in order. */
package hec.map;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class WorldRegion implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /** The ring's points (WorldPt), in order; the ring may or may not repeat its first point. */
    public Vector<WorldPt> pts = new Vector<>();

    public WorldRegion() {
    }

    public void addPoint(WorldPt pt) {
        pts.add(pt);
    }

    /** The smallest rectangle holding every point. */
    public WorldRect getExtent() {
        return extentOf(pts);
    }

    static WorldRect extentOf(List<WorldPt> pts) {
        WorldRect r = new WorldRect(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        for (WorldPt p : pts) {
            r.w = Math.min(r.w, p.e);
            r.e = Math.max(r.e, p.e);
            r.s = Math.min(r.s, p.n);
            r.n = Math.max(r.n, p.n);
        }
        return r;
    }

    /** Whether the point is inside the ring (even-odd rule). */
    public boolean contains(double e, double n) {
        boolean inside = false;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(j);
            if ((a.n > n) != (b.n > n) && e < (b.e - a.e) * (n - a.n) / (b.n - a.n) + a.e) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public Object clone() {
        WorldRegion copy = new WorldRegion();
        for (WorldPt p : pts) {
            copy.pts.add(new WorldPt(p.e, p.n));
        }
        return copy;
    }

    public boolean contains(WorldPt p) {
        return p != null && contains(p.e, p.n);
    }

    /** Puts the points' pixel positions into xs and ys and returns how many there are. */
    public int getLocalRegionArrays(MapScale scl, int[] xs, int[] ys) {
        int count = 0;
        for (WorldPt p : pts) {
            if (count >= xs.length) {
                break;
            }
            xs[count] = scl.e2x(p.e);
            ys[count] = scl.n2y(p.n);
            count++;
        }
        return count;
    }
}
