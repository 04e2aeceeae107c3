/* Stand-in for the map library's LocalRect: a rectangle in screen pixels, left, top, right and bottom. */
package hec.map;

import java.io.Serializable;

public class LocalRect implements Serializable {
    private static final long serialVersionUID = 1L;

    public int l;
    public int t;
    public int r;
    public int b;

    public LocalRect(int l, int t, int r, int b) {
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
    }

    public int width() {
        return Math.abs(r - l);
    }

    public int height() {
        return Math.abs(b - t);
    }

    /** "l,r,t,b": map settings read the four numbers back in the order 0, 2, 1, 3 into the constructor. */
    @Override
    public String toString() {
        return l + "," + r + "," + t + "," + b;
    }

    public boolean contains(LocalPt p) {
        return p != null && p.x >= Math.min(l, r) && p.x <= Math.max(l, r) && p.y >= Math.min(t, b) && p.y <= Math.max(t, b);
    }
}
