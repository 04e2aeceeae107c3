package hec.metvue.util.spatial.triangulated;

// a triangle defined of 3 points that comprise the Tin Triangulation.
public class Triangle {

    private static final String TRIANGLE_VERTEX_INDEX_OUT_OF_RANGE = "triangleVertex index out of range";
    /**
     * The ordinal values double as array positions, so their order and numbers must not change.
     */
    enum TRIANGLEVERTEX {
        POINT_UNDEFINED(-1),
        POINT_A(0),
        POINT_B(1),
        POINT_C(2);

        private final int pointIndex;
        TRIANGLEVERTEX(int i) { pointIndex = i; }

        int get() {
            return pointIndex;
        }
    }

    // these constants are used for a more visual code readability.
    // when used as an argument to methods that have like-constants, the names can be mistaken and carelessly used incorrectly.
    enum TRIANGLESIDE {
        SIDE_UNDEFINED(-1),
        SIDE_AB(0),
        SIDE_BC(1),
        SIDE_CA(2);

        private final int sideIndex;
        TRIANGLESIDE(int i) { sideIndex = i; }

        private int get() { return sideIndex; }
    }

    /**
     * A value of -1 marks an unset vertex or, for a neighbour, no triangle across that side (a
     * boundary).
     */
    private final int[] triangleVertexArrayIndex = {-1, -1, -1};
    private final int[] adjacentTriangleArrayIndex = {-1, -1, -1};


    // A = side AB
    // B = side BC
    // C = side CA
    // therefore, Point B will have adjacent triangle (neighbor) of adjacentTri[TRIANGLEVERTEX.POINT_B.get()],
    // even though a certain point may not have a triangle (i.e. boundary point).

    static
    {
        // assert the enums have the same values for proper interpretation
        // of their underlying integer codes
        assert TRIANGLESIDE.SIDE_AB.get() == 0;
        assert TRIANGLESIDE.SIDE_BC.get() == 1;
        assert TRIANGLESIDE.SIDE_CA.get() == 2;
        // Side AB shares index 0 with point A, and so on, so a vertex index can stand for the side
        // that starts at it.
        assert TRIANGLESIDE.SIDE_AB.get() == TRIANGLEVERTEX.POINT_A.get();
        assert TRIANGLESIDE.SIDE_BC.get() == TRIANGLEVERTEX.POINT_B.get();
        assert TRIANGLESIDE.SIDE_CA.get() == TRIANGLEVERTEX.POINT_C.get();
        assert TRIANGLESIDE.SIDE_UNDEFINED.get() == TRIANGLEVERTEX.POINT_UNDEFINED.get();
    }

    Triangle(int pointAIdx, int pointBIdx, int pointCIdx) {
        triangleVertexArrayIndex[0] = pointAIdx;
        triangleVertexArrayIndex[1] = pointBIdx;
        triangleVertexArrayIndex[2] = pointCIdx;
    }

    int getVertexIndex(TRIANGLEVERTEX triangleVertex) {
        return getVertexIndex(triangleVertex.get());
    }

    public int getVertexIndex(int triangleVertex) {
        assert (triangleVertex >= 0 && triangleVertex <=2) : TRIANGLE_VERTEX_INDEX_OUT_OF_RANGE;
        return triangleVertexArrayIndex[triangleVertex];
    }

    int getAdjacentTriangleIndex(int triangleSide) {
        // Takes a side index 0..2; the shared message names the vertex range because the two
        // ranges are identical.
        assert (triangleSide >= 0 && triangleSide <=2) : TRIANGLE_VERTEX_INDEX_OUT_OF_RANGE;
        return adjacentTriangleArrayIndex[triangleSide];
    }

    void setAdjacentTriangleIndex(TRIANGLESIDE triangleSide, int adjTriIdx) {
        setAdjacentTriangleIndex(triangleSide.get(), adjTriIdx);
    }

    private void setAdjacentTriangleIndex(int triangleSide, int adjTriIdx) {
        assert (triangleSide >= 0 && triangleSide <=2) : TRIANGLE_VERTEX_INDEX_OUT_OF_RANGE;
        adjacentTriangleArrayIndex[triangleSide] = adjTriIdx;
    }

    // calculate elevation at point p for a given triangle using interpolation
    public static double calculateZValue (TinPoint pntAxy, TinPoint pntBxy, TinPoint pntCxy,
                                          double za, double zb, double zc,
                                          TinPoint pxy) {
        // do a first check to see if the point is a vertex (then no need to calculate elevation
        // as is already a vertex).
        if (pntAxy.isPointEqual(pxy)) {	// note that this check doesn't interpret pnta==pxy.
            // Short-cut for p on vertex A, which would otherwise make the A-to-surface distance
            // zero below.
            return za;
        }

        // the line from A through p meets side BC at the surface point; interpolate along BC first
        TinPoint pSurface = Util.getIntersectionPoint(pntBxy, pntCxy, pntAxy, pxy);
        // d1 is the length of side BC; ratio d2/d1 locates the surface point along BC, e.g. BC=10
        // and B-to-surface=4 gives 0.4, so z there = 0.6*zb + 0.4*zc.
        double d1 = Math.sqrt( (pntCxy.getX() - pntBxy.getX())*(pntCxy.getX() - pntBxy.getX()) + (pntCxy.getY() - pntBxy.getY())*(pntCxy.getY() - pntBxy.getY()) );
        double d2 = Math.sqrt( (pSurface.getX() - pntBxy.getX())*(pSurface.getX() - pntBxy.getX()) + (pSurface.getY() - pntBxy.getY())*(pSurface.getY() - pntBxy.getY()) );

        double ratio;
        ratio = d2 / d1;
        // Clamping keeps the result inside the triangle's elevation range when p falls slightly
        // outside the triangle or rounding pushes the ratio past 0 or 1.
        if (ratio > 1.0) {
            ratio = 1.0;
        } else if (ratio < 0.0) {
            ratio = 0.0;
        }

        // interpolation of the z coordinate along side BC at the surface point.
        float elevaionLine = (float) (zb*(1.0-ratio) + zc*ratio);

        // second interpolation along the line from A to the surface point, at point p
        d1 = Math.sqrt( (pSurface.getX() - pntAxy.getX())*(pSurface.getX() - pntAxy.getX()) + (pSurface.getY() - pntAxy.getY())*(pSurface.getY() - pntAxy.getY()) );
        // The second ratio places p on the line from A to the surface point: 0 at A, 1 on side BC.
        d2 = Math.sqrt( (pxy.getX() - pntAxy.getX())*(pxy.getX() - pntAxy.getX()) + (pxy.getY() - pntAxy.getY())*(pxy.getY() - pntAxy.getY()) );
        ratio = d2 / d1;
        if (ratio > 1.0)
            ratio = 1.0;
        else if (ratio < 0.0)
            ratio = 0.0;

        // this is the final stage of determining elevation at point p.
        elevaionLine = (float) (za*(1.0-ratio) + elevaionLine*ratio);

        // The intermediate and final values are rounded to float precision before being returned
        // as a double.
        return elevaionLine;
    }

    /**
     * Returns the weights for A, B and C that calculateZValue would apply; they always sum to 1,
     * e.g. r1=0.4, r2=0.5 gives {0.5, 0.3, 0.2}. The z arguments are not used.
     */
    public static double[] calculateWeights(TinPoint pntAxy, TinPoint pntBxy, TinPoint pntCxy,
                                            double za, double zb, double zc,
                                            TinPoint pxy) {
        // do a first check to see if the point is a vertex (then all weight is on vertex A).
        if (pntAxy.isPointEqual(pxy)) {	// note that this check doesn't interpret pnta==pxy.
            return new double[]{1.0, 0.0, 0.0};
        }

        TinPoint pSurface = Util.getIntersectionPoint(pntBxy, pntCxy, pntAxy, pxy);
        double d1 = Math.sqrt( (pntCxy.getX() - pntBxy.getX())*(pntCxy.getX() - pntBxy.getX()) + (pntCxy.getY() - pntBxy.getY())*(pntCxy.getY() - pntBxy.getY()) );
        double d2 = Math.sqrt( (pSurface.getX() - pntBxy.getX())*(pSurface.getX() - pntBxy.getX()) + (pSurface.getY() - pntBxy.getY())*(pSurface.getY() - pntBxy.getY()) );

        double ratio;
        ratio = d2 / d1;
        if (ratio > 1.0) {
            ratio = 1.0;
        } else if (ratio < 0.0) {
            ratio = 0.0;
        }
        // r1 is the position along BC measured from B; it splits the BC share between B and C.
        double r1 = ratio;

        // ratio of the distance from A to p over the distance from A to the surface point
        d1 = Math.sqrt( (pSurface.getX() - pntAxy.getX())*(pSurface.getX() - pntAxy.getX()) + (pSurface.getY() - pntAxy.getY())*(pSurface.getY() - pntAxy.getY()) );
        d2 = Math.sqrt( (pxy.getX() - pntAxy.getX())*(pxy.getX() - pntAxy.getX()) + (pxy.getY() - pntAxy.getY())*(pxy.getY() - pntAxy.getY()) );
        ratio = d2 / d1;
        if (ratio > 1.0)
            ratio = 1.0;
        else if (ratio < 0.0)
            ratio = 0.0;

        // r2 is the share taken from A and given to the point on side BC.
        double r2 = ratio;
        // weights for vertices A, B and C
        return new double[]{1.0 - r2, (1.0 - r1) * r2, r1 * r2};
    }
}
