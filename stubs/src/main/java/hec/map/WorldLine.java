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

    /** Appends the points of another line. */
    public void add(WorldLine other) {
        if (other != null) {
            for (WorldPt p : other.pts) {
                pts.add(new WorldPt(p.e, p.n));
            }
        }
    }

    /**
     * The distance from p to the nearest place on the line, which is put into best; NEGATIVE_INFINITY for a line
     * with no points.
     */
    public double getNearestLocation(WorldPt p, WorldPt best) {
        if (pts.isEmpty() || p == null) {
            return Double.NEGATIVE_INFINITY;
        }
        double min = Double.MAX_VALUE;
        for (int i = 0; i < Math.max(1, pts.size() - 1); i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(Math.min(i + 1, pts.size() - 1));
            double dx = b.e - a.e;
            double dy = b.n - a.n;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.e - a.e) * dx + (p.n - a.n) * dy) / len2));
            double qe = a.e + t * dx;
            double qn = a.n + t * dy;
            double d = Math.hypot(p.e - qe, p.n - qn);
            if (d < min) {
                min = d;
                if (best != null) {
                    best.e = qe;
                    best.n = qn;
                }
            }
        }
        return min;
    }

    /** The fraction (0 at the first point, 1 at the last) of the length at the line's place nearest to p. */
    public double getCoordAtLocation(WorldPt p) {
        double total = getLength();
        if (pts.size() < 2 || total <= 0 || p == null) {
            return Double.NEGATIVE_INFINITY;
        }
        double min = Double.MAX_VALUE;
        double coord = 0;
        double along = 0;
        for (int i = 0; i < pts.size() - 1; i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(i + 1);
            double dx = b.e - a.e;
            double dy = b.n - a.n;
            double len = Math.hypot(dx, dy);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.e - a.e) * dx + (p.n - a.n) * dy) / (len * len)));
            double d = Math.hypot(p.e - (a.e + t * dx), p.n - (a.n + t * dy));
            if (d < min) {
                min = d;
                coord = (along + t * len) / total;
            }
            along += len;
        }
        return coord;
    }

    /** The point at a fraction of the line's length from its first point. */
    public WorldPt getLocationAtCoord(double coord) {
        if (pts.isEmpty()) {
            return null;
        }
        double target = Math.max(0, Math.min(1, coord)) * getLength();
        double along = 0;
        for (int i = 0; i < pts.size() - 1; i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(i + 1);
            double len = Math.hypot(b.e - a.e, b.n - a.n);
            if (along + len >= target && len > 0) {
                double t = (target - along) / len;
                return new WorldPt(a.e + t * (b.e - a.e), a.n + t * (b.n - a.n));
            }
            along += len;
        }
        WorldPt last = pts.lastElement();
        return new WorldPt(last.e, last.n);
    }

    /** Puts into pt the point at the coord and into slope the unit direction of the line there. */
    public void getSlopeAtCoord(double coord, WorldPt pt, WorldPt slope) {
        WorldPt at = getLocationAtCoord(coord);
        if (at == null || pts.size() < 2) {
            return;
        }
        pt.e = at.e;
        pt.n = at.n;
        double target = Math.max(0, Math.min(1, coord)) * getLength();
        double along = 0;
        for (int i = 0; i < pts.size() - 1; i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(i + 1);
            double len = Math.hypot(b.e - a.e, b.n - a.n);
            if ((along + len >= target || i == pts.size() - 2) && len > 0) {
                slope.e = (b.e - a.e) / len;
                slope.n = (b.n - a.n) / len;
                return;
            }
            along += len;
        }
    }

    /** Whether p lies within tol of the line. */
    public boolean nearPt(WorldPt p, double tol) {
        double d = getNearestLocation(p, null);
        return d != Double.NEGATIVE_INFINITY && d <= tol;
    }

    /** The part of the line between two fractions of its length. */
    public WorldLine getLineSegment(double coord0, double coord1) {
        WorldLine seg = new WorldLine();
        fillSegment(seg, coord0, coord1);
        return seg;
    }

    protected void fillSegment(WorldLine seg, double coord0, double coord1) {
        double c0 = Math.min(coord0, coord1);
        double c1 = Math.max(coord0, coord1);
        double total = getLength();
        seg.pts.add(getLocationAtCoord(c0));
        double along = 0;
        for (int i = 0; i < pts.size() - 1; i++) {
            along += Math.hypot(pts.get(i + 1).e - pts.get(i).e, pts.get(i + 1).n - pts.get(i).n);
            double c = total > 0 ? along / total : 0;
            if (c > c0 && c < c1) {
                seg.pts.add(new WorldPt(pts.get(i + 1).e, pts.get(i + 1).n));
            }
        }
        seg.pts.add(getLocationAtCoord(c1));
    }

    /**
     * The part of the line between two fractions of its length moved sideways by offset world units, to the left
     * of the line's direction for bank 0 and to the right for any other bank.
     */
    public WorldLine createOffsetLine(double coord0, double coord1, int offset, int bank) {
        WorldLine seg = getLineSegment(coord0, coord1);
        WorldLine out = new WorldLine();
        double sign = bank == 0 ? 1 : -1;
        int n = seg.pts.size();
        for (int i = 0; i < n; i++) {
            WorldPt a = seg.pts.get(Math.max(0, i - 1));
            WorldPt b = seg.pts.get(Math.min(n - 1, i + 1));
            double dx = b.e - a.e;
            double dy = b.n - a.n;
            double len = Math.hypot(dx, dy);
            WorldPt p = seg.pts.get(i);
            if (len == 0) {
                out.pts.add(new WorldPt(p.e, p.n));
            } else {
                out.pts.add(new WorldPt(p.e - sign * offset * dy / len, p.n + sign * offset * dx / len));
            }
        }
        return out;
    }

    /** Puts the points' pixel positions into xs and ys and returns how many there are. */
    public int getLocalRegionArrays(MapScale scl, int[] xs, int[] ys) {
        return getLocalRegionArrays(scl, xs, ys, 0);
    }

    /** As getLocalRegionArrays, leaving out points within minSpacing pixels of the one before. */
    public int getLocalRegionArrays(MapScale scl, int[] xs, int[] ys, double minSpacing) {
        int count = 0;
        for (WorldPt p : pts) {
            if (count >= xs.length) {
                break;
            }
            int x = scl.e2x(p.e);
            int y = scl.n2y(p.n);
            if (count > 0 && minSpacing > 0 && Math.hypot(x - xs[count - 1], y - ys[count - 1]) < minSpacing) {
                continue;
            }
            xs[count] = x;
            ys[count] = y;
            count++;
        }
        return count;
    }

    /** The distance from p to the nearest place on the line (set into best), positive when p lies to the right of
        the line's direction there and negative to the left; negative infinity for an empty line. */
    public double getNearestLocationSigned(WorldPt p, WorldPt best) {
        if (pts.isEmpty() || p == null) {
            return Double.NEGATIVE_INFINITY;
        }
        double min = Double.MAX_VALUE;
        double sign = 1;
        for (int i = 0; i < Math.max(1, pts.size() - 1); i++) {
            WorldPt a = pts.get(i);
            WorldPt b = pts.get(Math.min(i + 1, pts.size() - 1));
            double dx = b.e - a.e;
            double dy = b.n - a.n;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.e - a.e) * dx + (p.n - a.n) * dy) / len2));
            double qe = a.e + t * dx;
            double qn = a.n + t * dy;
            double d = Math.hypot(p.e - qe, p.n - qn);
            if (d < min) {
                min = d;
                sign = (dx * (p.n - a.n) - dy * (p.e - a.e)) > 0 ? -1 : 1;
                if (best != null) {
                    best.e = qe;
                    best.n = qn;
                }
            }
        }
        return sign * min;
    }

    /** Drops what was worked out from the points (extent, length), after the points changed. Nothing is kept here. */
    public void invalidate() {
    }
}
