/* Stand-in for the map library's WorldPt: a point in world coordinates, easting e and northing n. */
package hec.map;

import java.io.Serializable;

public class WorldPt implements Serializable {
    private static final long serialVersionUID = 1L;

    public double e;
    public double n;

    public WorldPt() {
        // a point not given coordinates is not valid
        e = Double.NaN;
        n = Double.NaN;
    }

    public WorldPt(double e, double n) {
        this.e = e;
        this.n = n;
    }

    /** "e,n", as map settings store it. */
    @Override
    public String toString() {
        return e + "," + n;
    }

    public WorldPt(WorldPt other) {
        this(other.e, other.n);
    }

    public void init(WorldPt other) {
        e = other.e;
        n = other.n;
    }

    public void init(double e, double n) {
        this.e = e;
        this.n = n;
    }

    /** False for a point never given coordinates. */
    public boolean isValid() {
        return !Double.isNaN(e) && !Double.isNaN(n) && !Double.isInfinite(e) && !Double.isInfinite(n);
    }

    public double distToPoint(WorldPt other) {
        return Math.hypot(other.e - e, other.n - n);
    }

    @Override
    public Object clone() {
        return new WorldPt(e, n);
    }
}
