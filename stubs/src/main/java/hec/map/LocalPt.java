/* Stand-in for the map library's LocalPt: a point in screen pixels. */
package hec.map;

import java.io.Serializable;

public class LocalPt implements Serializable {
    private static final long serialVersionUID = 1L;
    public int x;
    public int y;

    public LocalPt() {
    }

    public LocalPt(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
