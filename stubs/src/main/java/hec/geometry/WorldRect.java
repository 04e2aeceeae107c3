/* Stand-in for the shared library's WorldRect (hec.geometry): a rectangle in world coordinates given by its west,
   north, east and south edges. */
package hec.geometry;

public class WorldRect {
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

    public double width() {
        return Math.abs(e - w);
    }

    public double height() {
        return Math.abs(n - s);
    }

    @Override
    public String toString() {
        return w + "," + n + "," + e + "," + s;
    }
}
