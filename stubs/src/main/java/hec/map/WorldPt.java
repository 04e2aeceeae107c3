/* Stand-in for the map library's WorldPt: a point in world coordinates, easting e and northing n. */
package hec.map;

import java.io.Serializable;

public class WorldPt implements Serializable {
    private static final long serialVersionUID = 1L;

    public double e;
    public double n;

    public WorldPt() {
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
}
