/*
 * Builds a triangulated mesh over a list of points and uses it to interpolate Z values at
 * arbitrary X/Y positions. The constructor links the points one at a time. For each new point,
 * getSeedPoint walks the existing mesh from the previous seed toward it. Then
 * tryToConnectPntAToPntB and tryToConnectPntAToPntBChildren add non-crossing connections,
 * spreading outward through the seed's neighbours. computeTrianglesInternal turns every mutually
 * connected triple into a Triangle, skipping degenerate ones and ones that contain another
 * neighbour, and links triangles that share a side. Queries first locate the enclosing triangle,
 * then blend its vertex Z values, which fillZValues supplies.
 */
package hec.metvue.util.spatial.triangulated;

import hec.metvue.util.util.Crc64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rma.util.RMAConst;

/**
 * Stores a triangulated set of points
 */
public class TriangulatedPoints {

    /**
     * The caller's list is kept as given. Triangles and connection lists refer to points by their
     * index in it, so its order must not change after construction.
     */
    private final List<TinPoint> tinPoints;
    /**
     * Each Triangle holds three vertex indices into tinPoints plus the indices of neighbouring
     * triangles, filled in by setTriSides.
     */
    private final ArrayList<Triangle> triangles = new ArrayList<>();
    /**
     * Index of the triangle returned by the last lookup, or -1 after a failed search; it lets
     * nearby consecutive queries skip the full scan.
     */
    private int lastTriangleSearchIndex = -1;
    /**
     * Scratch point reused by every query; it is also the lock that serialises queries and updates
     * to lastTriangleSearchIndex.
     */
    private final TinPoint workPoint = new TinPoint();
    /**
     * Lazily computed by getTinChecksum; null means not yet computed, and computeMesh resets it
     * whenever it connects points.
     */
    private Long checksum = null;

    /**
     * Create triangulated points from the given TinPoints
     *
     * @param tinPoints the points
     */
    public TriangulatedPoints(List<TinPoint> tinPoints) {
        // The same list object is stored, so later edits to it by the caller are seen here.
        this.tinPoints = tinPoints;
        triangulate();
    }

    /**
     * Return the list of TinPoints
     * @return the list of TinPoints
     */
    public List<TinPoint> getTinPoints() {
        return tinPoints;
    }

    /**
     * Returns the set of triangles that composes this point set.
     *
     * @return See description
     */
    public List<Triangle> getTriangles() {
        return triangles;
    }

    /**
     * Perform triangulation on the list of points
     */
    void triangulate() {
        // Connections must exist before triangles can be found, because computeTriangles reads
        // only each point's connection list.
        makePointConnections();
        triangles.clear();
        triangles.ensureCapacity(tinPoints.size());
        computeTriangles();
    }

    private void makePointConnections() {
        // Earlier connections are cleared first, so calling triangulate again rebuilds the mesh
        // from scratch.
        preComputeTasks();
        triangles.clear();
        triangles.trimToSize();
        // With fewer than three points no connections are made, so computeTriangles later produces
        // no triangles.
        if (tinPoints.size() < 3) {
            return;
        }
        computeMesh();
    }

    private void preComputeTasks() {
        for (TinPoint t : tinPoints) {
            t.contigClear();
        }
    }

    /**
     * Inserts points in list order. Each point is joined to the mesh built from the points before
     * it, so the result depends on that order.
     */
    private void computeMesh() {
        int pntbIdx;
        boolean firstGoodFound = false;
        int contigsMade = 0;
        Set<Integer> recursionArray = new HashSet(23);
        // Gathers connections that Util.checkCrossing marks for removal; it is cleared before each
        // point's attempt and before each child attempt.
        DeletedPointConnectionCollection pointConnectionDeleteCollection = new DeletedPointConnectionCollection(getTinPoints());

        pntbIdx = -1;
        for (int pntaIdx = 0; pntaIdx < tinPoints.size(); pntaIdx++) {
            // The first point only becomes the starting seed for the search from the second point;
            // it gets connected when later points join it.
            if (!firstGoodFound) {
                firstGoodFound = true;
                pntbIdx = pntaIdx;
                continue;
            }
            recursionArray.clear();
            // The walk starts from the seed returned for the previous point. Consecutive points
            // that lie close together therefore start near each other.
            pntbIdx = getSeedPoint(tinPoints.get(pntaIdx), pntbIdx, recursionArray, false);
            // -1 means the walk reached a point at the same X/Y within FLOAT_EPSILON. -2 means
            // every branch was already visited; both abort the triangulation.
            if (pntbIdx == -1 || pntbIdx == -2) {
                throw new IllegalStateException("Duplicate gage points!");
            }

            pointConnectionDeleteCollection.clear();
            tryToConnectPntAToPntB(pntaIdx, pntbIdx, pointConnectionDeleteCollection);

            // A point that could not be linked to anything would leave a hole, so triangulation is
            // abandoned rather than continuing.
            if (tinPoints.get(pntaIdx).contigCount() == 0) {
                throw new IllegalStateException("Unable to triangulate points");
            }
            contigsMade++;
            // Once more than one point has been joined, a point that ended up with a single
            // connection is disconnected again and not counted, unless it extends a line of points.
            if (tinPoints.get(pntaIdx).contigCount() == 1 && contigsMade > 1
                    && tinPoints.get(tinPoints.get(pntaIdx).getPointsConnectedToThisPoint().get(0)).contigCount() > 2) {
                contigsMade--;
                TinPoint.contigRemove(tinPoints, pntaIdx, tinPoints.get(pntaIdx).getPointsConnectedToThisPoint().get(0));
            }
            // Connections have changed, so any cached checksum no longer describes the mesh.
            checksum = null;
        }
    }

    /**
     * Calculate the Z-value at x, y for the specified encompassing triangle
     *
     * @param triangle Index of the encompassing triangle
     * @param x X-value
     * @param y Y-value
     * @return See description
     */
    public double calculateZValue(int triangle, double x, double y) {
        // Locking workPoint keeps concurrent callers from overwriting each other's X/Y before the
        // weights are computed.
        synchronized (workPoint) {
            workPoint.setX(x);
            workPoint.setY(y);
            double retval;
            // An out-of-range index, such as the -1 that getEncompassingTriangleIndex returns when
            // no triangle contains the point, yields NaN.
            if (triangle >= 0 && triangle < triangles.size()) {
                TinPoint pointA = tinPoints.get(triangles.get(triangle).getVertexIndex(0));
                TinPoint pointB = tinPoints.get(triangles.get(triangle).getVertexIndex(1));
                TinPoint pointC = tinPoints.get(triangles.get(triangle).getVertexIndex(2));
                // The result is the three vertex Z values, each multiplied by the weight
                // Triangle.calculateWeights gives for that vertex. A vertex whose Z is NaN, as set
                // by fillZValues, makes the result NaN.
                double[] weights = Triangle.calculateWeights(pointA, pointB, pointC, pointA.getZ(), pointB.getZ(), pointC.getZ(), workPoint);
                retval = pointA.getZ() * weights[0]
                        + pointB.getZ() * weights[1]
                        + pointC.getZ() * weights[2];
            } else {
                retval = Double.NaN;
            }
            return retval;
        }
    }

    /**
     * Locate the index of the triangle that encompasses the given point
     *
     * @param x X-value
     * @param y Y-value
     * @return See description
     */
    public int getEncompassingTriangleIndex(double x, double y) {
        int index;
        synchronized (workPoint) {
            workPoint.setX(x);
            workPoint.setY(y);
            // The cached triangle is tried first, then its three neighbours, so a query close to
            // the previous one usually costs at most four containment tests.
            if (lastTriangleSearchIndex >= 0 && lastTriangleSearchIndex < triangles.size()) {
                if (isPointInTriangle(lastTriangleSearchIndex, workPoint)) {
                    // The cache already points here, so it is returned unchanged.
                    return lastTriangleSearchIndex;
                } else {
                    for (int i = 0; i < 3; i++) {
                        index = triangles.get(lastTriangleSearchIndex).getAdjacentTriangleIndex(i);

                        if (index >= 0 && index < triangles.size()) {
                            if (isPointInTriangle(index, workPoint)) {
                                lastTriangleSearchIndex = index;
                                return lastTriangleSearchIndex;
                            }
                        }
                    }
                }
            }
            // We couldn't short-circuit the search -- we have to do it the hard way
            lastTriangleSearchIndex = bruteForceFindEncompassingTriangle(workPoint);
            // A failed scan stores -1, so the next query goes straight to the full scan.
            return lastTriangleSearchIndex;
        }
    }

    /**
     * Returns the first triangle in list order that accepts the point. A point on a side shared by
     * two triangles therefore gets the lower index.
     */
    private int bruteForceFindEncompassingTriangle(TinPoint aGridordinate) {
        for (int i = 0; i < triangles.size(); i++) {
            if (isPointInTriangle(i, aGridordinate)) {
                return i;
            }
        }
        return -1;  // Not found!
    }

    private boolean isPointInTriangle(int triangleIndex, TinPoint point) {
        TinPoint pointA = tinPoints.get(triangles.get(triangleIndex).getVertexIndex(0));
        TinPoint pointB = tinPoints.get(triangles.get(triangleIndex).getVertexIndex(1));
        TinPoint pointC = tinPoints.get(triangles.get(triangleIndex).getVertexIndex(2));
        // Uses the FLOAT_EPSILON tolerance, so points just outside a side still match.
        // computeTrianglesInternal instead uses a tolerance of 0.0.
        return Util.isPointInTriangle(pointA, pointB, pointC, point, Util.FLOAT_EPSILON);
    }

    /**
     * Walks recursively through connections from pntbIdx toward pnta and returns the index of the
     * point reached. recursionArray records visited points so that a cycle ends with -2 instead of
     * looping.
     */
    private int getSeedPoint(TinPoint pnta, int pntbIdx, Set<Integer> recursionArray, boolean allowDuplicateXY) {
        List<Integer> pntbContigs;
        int iSeed;
        int iRet;

        // A point already seen on this walk is reported as -2, and callers then try another
        // branch.
        if (recursionArray.contains(pntbIdx)) {
            return -2;
        }
        recursionArray.add(pntbIdx);

        TinPoint pntbXy = tinPoints.get(pntbIdx);
        // Coincidence is tested separately on each axis within FLOAT_EPSILON. For example, points
        // (1.0, 2.0) and (1.0, 2.0) match and return -1 unless allowDuplicateXY is true.
        if (Math.abs((pnta.getX() - pntbXy.getX())) < Util.FLOAT_EPSILON && Math.abs((pnta.getY() - pntbXy.getY())) < Util.FLOAT_EPSILON) {
            if (allowDuplicateXY) {
                return pntbIdx;
            }
            return -1;
        }

        // If neither loop below finds a better step, pntbIdx itself is the seed.
        iRet = pntbIdx;

        pntbContigs = tinPoints.get(pntbIdx).getPointsConnectedToThisPoint();
        // First pass: the walk follows a neighbour c only when Util.checkIntersection does not
        // report segment a–b and edge b–c as not crossed. A branch that dead-ends with -2 falls
        // through to the next neighbour.
        for (Integer pntbContig : pntbContigs) {
            if (recursionArray.contains(pntbContig)) {
                continue;
            }

            TinPoint pntcXy = tinPoints.get(pntbContig);
            if (Math.abs((pnta.getX() - pntcXy.getX())) < Util.FLOAT_EPSILON && Math.abs((pnta.getY() - pntcXy.getY())) < Util.FLOAT_EPSILON) {
                if (allowDuplicateXY) {
                    return pntbContig;
                } else {
                    return -1;
                }
            }
            if (Util.checkIntersection(pnta, pntbXy, pntbXy, pntcXy) == Util.LINECROSSING.LINE_A_B_NOT_CROSSED) {
                continue;
            }

            iSeed = getSeedPoint(pnta, pntbContig, recursionArray, allowDuplicateXY);
            if (iSeed == -2) {
                continue;
            }
            return iSeed;
        }
        // Second pass: looks for an edge between two neighbours of b that are themselves
        // connected. That edge is a side of a triangle with b, and the walk steps across it toward
        // pnta.
        for (int i = 0; i < pntbContigs.size(); i++) {
            if (recursionArray.contains(pntbContigs.get(i))) {
                continue;
            }
            TinPoint pntiXy = tinPoints.get(pntbContigs.get(i));
            for (int j = i + 1; j < pntbContigs.size(); j++) {
                if (recursionArray.contains(pntbContigs.get(j))) {
                    continue;
                }

                // Only pairs joined by a connection form such a side, so other pairs are skipped.
                if (!TinPoint.isContiguous(tinPoints, pntbContigs.get(i), pntbContigs.get(j))) {
                    continue;
                }

                TinPoint pntjXy = tinPoints.get(pntbContigs.get(j));
                if (Util.checkIntersection(pnta, pntbXy, pntiXy, pntjXy) != Util.LINECROSSING.LINE_A_B_NOT_CROSSED) {
                    iSeed = getSeedPoint(pnta, pntbContigs.get(i), recursionArray, allowDuplicateXY);

                    // The branch through i was already visited, so the walk tries j. Its result,
                    // even -2, is returned as is.
                    if (iSeed == -2) {
                        iSeed = getSeedPoint(pnta, pntbContigs.get(j), recursionArray, allowDuplicateXY);
                        return iSeed;
                    }
                    return iSeed;
                }
            }
        }
        return iRet;
    }

    /**
     * Adds the connection a–b only when Util.checkCrossing allows it, then recursively offers a
     * connection to each of b's neighbours. Any other crossing result leaves a and b unconnected.
     */
    private void tryToConnectPntAToPntB(int pntaIdx, int pntbIdx,
            DeletedPointConnectionCollection contiguityDeleteCollection) {
        Util.LINECROSSING lc;
        List<Integer> possibleOrphanPoints;
        Set<Integer> recursionArrayPntB = new HashSet(23);

        lc = Util.checkCrossing(tinPoints, pntaIdx, pntbIdx, pntbIdx, recursionArrayPntB, contiguityDeleteCollection);
        switch (lc) {
            case LINE_A_B_SHORTER:
                // No need touch fix contigs for pntbIdx
                // This will have already been touched
                possibleOrphanPoints = contiguityDeleteCollection.getDeletedPointsNotContig(pntbIdx);
                // Deleting the crossed connections would leave some point disconnected, so the new
                // connection is abandoned.
                if (!possibleOrphanPoints.isEmpty()) {
                    break;
                }
                // The deletions gathered by checkCrossing are applied only after a–b is added.
                TinPoint.contigAdd(tinPoints, pntaIdx, pntbIdx);
                contiguityDeleteCollection.deleteContiguityPoints();

                tryToConnectPntAToPntBChildren(pntaIdx, pntbIdx, contiguityDeleteCollection);
                break;

            case LINE_A_B_NOT_CROSSED:
                // At this point, the best possible linkage has been identified
                TinPoint.contigAdd(tinPoints, pntaIdx, pntbIdx);
                tryToConnectPntAToPntBChildren(pntaIdx, pntbIdx, contiguityDeleteCollection);
                break;

            default:
                break;
        }
    }

    private void tryToConnectPntAToPntBChildren(int pntaIdx, int pntbIdx, DeletedPointConnectionCollection contiguityDeleteCollection) {
        TinPoint adjPoint = tinPoints.get(pntbIdx);
        // Iterates over a copy because the recursive calls add and remove connections on these
        // points while the loop runs.
        List<Integer> contigList = new ArrayList(adjPoint.getPointsConnectedToThisPoint());
        for (Integer contigIdx : contigList) {
            if (pntaIdx == contigIdx) {
                continue;
            }
            // Neighbours already joined to a need no attempt. The collection is cleared so each
            // attempt starts with its own deletions.
            if (!tinPoints.get(contigIdx).isContiguous(pntaIdx)) {
                contiguityDeleteCollection.clear();
                tryToConnectPntAToPntB(pntaIdx, contigIdx, contiguityDeleteCollection);
            }
        }
    }

    private void computeTriangles() {
        computeTrianglesInternal(true);
    }

    /**
     * Builds triangles from the connection graph and then links triangles that share a side.
     * allowRecompute limits the rebuild to one extra pass.
     */
    private void computeTrianglesInternal(boolean allowRecompute) {
        TinPoint pntCur, pntI, pntJ, pntK;
        int pntCurIdx, pntIIdx, pntJIdx, pntKIdx;
        Triangle newTriangle;
        double d1, d2, d3, dt;
        int offendingPnt;
        triangles.clear();
        triangles.ensureCapacity((int) (tinPoints.size() * 1.2));

        // Collects degenerate triples. The code only checks whether the list is empty, to decide
        // on the second pass.
        List<int[]> zeroSizeTriangles = new ArrayList();

        for (pntCurIdx = 0; pntCurIdx < tinPoints.size(); pntCurIdx++) {
            pntCur = tinPoints.get(pntCurIdx);
            List<Integer> contigs = pntCur.getPointsConnectedToThisPoint();

            for (int i = 0; i < contigs.size(); i++) {
                pntIIdx = contigs.get(i);
                pntI = tinPoints.get(pntIIdx);
                // A neighbour is paired only when its hashCode is at least the current point's.
                // When hash codes differ, this makes each triangle come only from its vertex with
                // the smallest hashCode instead of once per corner.
                if (pntI.hashCode() < pntCur.hashCode()) {
                    continue;
                }

                for (int j = i + 1; j < contigs.size(); j++) {
                    // is pntj contiguous with pnti AND one of the other contigs to pntCur
                    pntJIdx = contigs.get(j);
                    pntJ = tinPoints.get(pntJIdx);
                    if (pntJ.hashCode() < pntCur.hashCode()) {
                        continue;
                    }
                    // The two neighbours must also be connected to each other, which closes the
                    // triangle cur–i–j.
                    if (!TinPoint.isContiguous(tinPoints, pntIIdx, pntJIdx)) {
                        continue;
                    }

                    // Skip the triangle if some other point contiguous with pnti or pntj lies inside it
                    boolean isInternal = false;
                    for (int k = 0; !isInternal && k < contigs.size(); k++) {
                        pntKIdx = contigs.get(k);
                        pntK = tinPoints.get(pntKIdx);
                        if (pntK == pntI || pntK == pntJ) {
                            continue;
                        }
                        if (!(TinPoint.isContiguous(tinPoints, pntIIdx, pntKIdx) || TinPoint.isContiguous(tinPoints, pntJIdx, pntKIdx))) {
                            continue;
                        }
                        if (Util.isPointInTriangle(pntCur, pntI, pntJ, pntK, 0.0)) {
                            isInternal = true;
                        }
                    }
                    if (isInternal) {
                        continue;
                    }

                    // Detect degenerate triangles whose longest side equals the sum of the other two
                    d1 = Math.sqrt((pntCur.getX() - pntI.getX()) * (pntCur.getX() - pntI.getX()) + (pntCur.getY() - pntI.getY()) * (pntCur.getY() - pntI.getY()));
                    d2 = Math.sqrt((pntCur.getX() - pntJ.getX()) * (pntCur.getX() - pntJ.getX()) + (pntCur.getY() - pntJ.getY()) * (pntCur.getY() - pntJ.getY()));
                    d3 = Math.sqrt((pntI.getX() - pntJ.getX()) * (pntI.getX() - pntJ.getX()) + (pntI.getY() - pntJ.getY()) * (pntI.getY() - pntJ.getY()));
                    // The longest side is compared with the sum of the other two. dt is near 0
                    // when the three points are collinear. offendingPnt is the vertex opposite the
                    // longest side, which lies between the other two. Example: cur (0,0), i (2,0),
                    // j (1,0) gives d1=2, d2=1, d3=1, so dt = 1 - 2/2 = 0 and j is offending.
                    if (d1 > d2) {
                        if (d1 > d3) {
                            dt = 1 - d1 / (d2 + d3);
                            offendingPnt = pntJIdx;
                        } else {
                            dt = 1 - d3 / (d1 + d2);
                            offendingPnt = pntCurIdx;
                        }
                    } else {
                        if (d2 > d3) {
                            dt = 1 - d2 / (d1 + d3);
                            offendingPnt = pntIIdx;
                        } else {
                            dt = 1 - d3 / (d1 + d2);
                            offendingPnt = pntCurIdx;
                        }
                    }

                    // A collinear triple is not added as a triangle.
                    if (Math.abs(dt) < Util.FLOAT_EPSILON) {
                        int idx = 0;
                        // Holds cur followed by any of i and j that is not offending, so unused
                        // slots stay 0.
                        int[] zeroSizeTriangle = new int[3];
                        zeroSizeTriangle[idx++] = pntCurIdx;
                        if (offendingPnt != pntIIdx) {
                            zeroSizeTriangle[idx++] = pntIIdx;
                        }
                        if (offendingPnt != pntJIdx) {
                            zeroSizeTriangle[idx++] = pntJIdx;
                        }
                        zeroSizeTriangles.add(zeroSizeTriangle);
                        continue;
                    }
                    newTriangle = new Triangle(pntCurIdx, pntIIdx, pntJIdx);
                    triangles.add(newTriangle);
                }
            }
        }
        // If any degenerate triple was seen, the whole pass runs again once without recompute
        // allowed. That pass returns after building adjacency, so this call stops here.
        if (!zeroSizeTriangles.isEmpty() && allowRecompute) {
            computeTrianglesInternal(false); // second pass, no further recompute
            return;
        }

        // Maps each side key to the first triangle seen with that side, until a second triangle
        // with the same side claims it.
        Map<Long, Integer> adjacentTriangleMap = new HashMap(triangles.size(), 1.5f);
        for (int i = 0; i < triangles.size(); i++) {
            Triangle t = triangles.get(i);
            long key = keyForTriSide(tinPoints.get(t.getVertexIndex(0)), tinPoints.get(t.getVertexIndex(1)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SIDE_AB, adjacentTriangleMap);
            key = keyForTriSide(tinPoints.get(t.getVertexIndex(1)), tinPoints.get(t.getVertexIndex(2)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SIDE_BC, adjacentTriangleMap);
            key = keyForTriSide(tinPoints.get(t.getVertexIndex(2)), tinPoints.get(t.getVertexIndex(0)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SIDE_CA, adjacentTriangleMap);
        }
        triangles.trimToSize();
    }

    private void setTriSides(int newTriangleIdx, long key, Triangle.TRIANGLESIDE triSide, Map<Long, Integer> adjacentTriangleMap) {
        // When a second triangle has this side, both triangles are linked to each other. The key
        // is then removed, so a later triangle with the same side starts a new pairing.
        if (adjacentTriangleMap.containsKey(key)) {
            int oldTriangleIdx = adjacentTriangleMap.get(key);
            triangles.get(newTriangleIdx).setAdjacentTriangleIndex(triSide, oldTriangleIdx);
            defineAdjacentTriangleSide(oldTriangleIdx, newTriangleIdx, key);
            adjacentTriangleMap.remove(key);
        } else {
            adjacentTriangleMap.put(key, newTriangleIdx);
        }
    }

    /**
     * Finds which side of triangle triIdx has referenceKey and records referenceTriIdx as that
     * side's neighbour.
     */
    private void defineAdjacentTriangleSide(int triIdx, int referenceTriIdx, long referenceKey) {
        Triangle t = triangles.get(triIdx);
        TinPoint pntA = tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.POINT_A));
        TinPoint pntB = tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.POINT_B));
        TinPoint pntC = tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.POINT_C));

        long key = keyForTriSide(pntA, pntB);
        if (key == referenceKey) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SIDE_AB, referenceTriIdx);
            return;
        }
        key = keyForTriSide(pntB, pntC);
        if (key == referenceKey) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SIDE_BC, referenceTriIdx);
            return;
        }
        key = keyForTriSide(pntC, pntA);
        if (key == referenceKey) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SIDE_CA, referenceTriIdx);
            return;
        }

        assert false : "Should never get here. Adjacent triangle side logic bug encountered.";
    }

    /**
     * Builds a key that is the same regardless of argument order. For example, hash codes 5 and 9
     * give (9 << 32) | 5 either way.
     */
    private static long keyForTriSide(TinPoint tp1, TinPoint tp2) {
        // Masking keeps a negative hashCode from sign-extending into the upper 32 bits, where it
        // would corrupt the OR that combines the two halves.
        long v1 = 0xFFFFFFFFL & tp1.hashCode();
        long v2 = 0xFFFFFFFFL & tp2.hashCode();
        return Math.max(v1, v2) << 32 | Math.min(v1, v2);
    }

    public void fillZValues(double[] inputData) {
        fillZValues(tinPoints, inputData);
    }

    void fillZValues(List<TinPoint> tinPoints, double[] inputData) {
        // Entry i of inputData becomes the Z of point i, so the array must have exactly one value
        // per point.
        if (tinPoints.size() != inputData.length) {
            throw new IllegalArgumentException("Gage values don't match number of gages");
        }

        for (int i = 0; i < inputData.length; i++) {
            // Values RMAConst rejects are stored as NaN, so any interpolation that uses that
            // vertex returns NaN.
            if (RMAConst.isValidValue(inputData[i])) {
                tinPoints.get(i).setZ(inputData[i]);
            } else {
                tinPoints.get(i).setZ(Double.NaN);
            }
        }
    }

    /**
     * Compute a simple checksum based on the current set of TINPoints and their
     * connections. Changes to this set of points will change what this value is
     * with a fairly high probability.
     *
     * @return Simple checksum
     */
    public long getTinChecksum() {
        // The cache is rebuilt only after computeMesh clears it. Each point's hashCode, then its
        // connection indices, are folded in list order, so reordering points changes the result.
        if (checksum == null) {
            long l = 0;
            for (TinPoint p : getTinPoints()) {
                l = Crc64.getCrc64(l, p.hashCode());
                // getContigs can return null, in which case only the point's own hashCode
                // contributes.
                List<Integer> contigs = p.getContigs(false);
                if (contigs != null) {
                    for (int contig : contigs) {
                        l = Crc64.getCrc64(l, contig);
                    }
                }
            }
            checksum = l;
        }
        return checksum;
    }
}
