/* Stand-in for the shared library's LocalPt: a point in a component's pixel coordinates. */
package hec.geometry;

public class LocalPt {
    public int x;
    public int y;

    public LocalPt(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
