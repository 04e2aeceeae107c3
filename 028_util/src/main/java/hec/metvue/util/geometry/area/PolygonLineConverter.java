/*
 * Records point-to-point lines and refuses any line whose endpoints match, in the same order,
 * those of a line already held. add scans every stored line in turn, comparing endpoints within
 * Util.DOUBLE_EPSILON, and returns false on a match without storing the new line.
 */
package hec.metvue.util.geometry.area;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Collects lines between points, rejecting lines that were already added.
 *
 */
public class PolygonLineConverter {

    private final List<Line> fullLineCache = new ArrayList<>();

    public boolean add(ILatLonPoint p1, ILatLonPoint p2) {

        for (Line line : fullLineCache) {
            if (line.equals(p1, p2)) {
                return false;
            }
        }
        return fullLineCache.add(new Line(p1, p2));
    }

    private static class Line {

        private ILatLonPoint p1;
        private ILatLonPoint p2;

        private Line(ILatLonPoint p1, ILatLonPoint p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        /**
         * Direction matters: a line from A to B does not match one from B to A, so both can be
         * added.
         */
        private boolean equals(ILatLonPoint p1, ILatLonPoint p2) {
            return this.p1.isPointEqual(p1, Util.DOUBLE_EPSILON)
                    && this.p2.isPointEqual(p2, Util.DOUBLE_EPSILON);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Line) {
                Line line = (Line) obj;
                return this.p1.isPointEqual(line.p1, Util.DOUBLE_EPSILON)
                        && this.p2.isPointEqual(line.p2, Util.DOUBLE_EPSILON);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.p1, this.p2);
        }
    }

}
