/* Stand-in for the map library's WorldRect: a rectangle in world coordinates, west, north, east and south edges. */
package hec.map;

import java.io.Serializable;

public class WorldRect implements Serializable {
    private static final long serialVersionUID = 1L;

    public double w;
    public double n;
    public double e;
    public double s;

    public WorldRect() {
    }

    public WorldRect(double w, double n, double e, double s) {
        this.w = w;
        this.n = n;
        this.e = e;
        this.s = s;
    }

    /** Sets the west, north, east and south edges. */
    public void init(double w, double n, double e, double s) {
        this.w = w;
        this.n = n;
        this.e = e;
        this.s = s;
    }

    public double width() {
        return Math.abs(e - w);
    }

    public double height() {
        return Math.abs(n - s);
    }

    /** "w,n,e,s", the order the constructor takes. */
    @Override
    public String toString() {
        return w + "," + n + "," + e + "," + s;
    }

    /** A square of half side halfSize around a point. */
    public WorldRect(WorldPt center, double halfSize) {
        this(center.e - halfSize, center.n + halfSize, center.e + halfSize, center.n - halfSize);
    }

    public boolean contains(WorldPt p) {
        return p != null && p.e >= Math.min(w, e) && p.e <= Math.max(w, e) && p.n >= Math.min(s, n) && p.n <= Math.max(s, n);
    }
}
