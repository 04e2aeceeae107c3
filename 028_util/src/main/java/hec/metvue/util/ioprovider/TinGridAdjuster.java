package hec.metvue.util.ioprovider;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;

import java.util.HashSet;
import java.util.Set;

/**
 * Adjusts a TIN in place by flipping shared edges through contiguity edits and retriangulating
 * until a full pass makes no change. Flips are queued as contiguity changes, not applied to the
 * triangle list, so triangles read during a pass still show the old layout.
 */
public class TinGridAdjuster
{
    /**
     * takes a TinGrid and makes it nicer.
     * 
     * @param fix3Same for flat triangles, flip the shared edge with a neighbouring triangle
     * so that it connects the two opposite points of differing value.
     * 
     * @param fix3different for triangles with three different values, flip the shared edge with a
     * neighbouring triangle so that it connects the two opposite points of equal value.
     * 
     * @param cleanupHull find &quot;flat&quot; triangles whose sides 
     * are along the hull and remove them
     * 
     * @param cc coordinate conversion used for the point-in-triangle tests
     * @throws Exception if retriangulation fails
     */
    
    public static void adjustTinGrid(final ITINGrid tingrid, final ICoordinateConversion cc, final boolean fix3Same,
            final boolean fix3different, final boolean cleanupHull) throws Exception
    {
        // let's do triangulates until we are done...
        boolean needsFixupOuter = true;
        boolean needsFixup = true;
        boolean needsToRecomputeTriangles = false;
        boolean changeSinceTriangulate = false;

        // some temporary reusable stuff...
        IXYPoint pxy1 = null;
        IXYPoint pxy2 = null;
        IXYPoint cpxy = new XYPoint();
        ILatLonPoint cpll = null;

        // while we are not finished with everything...
        final Set<Integer> modifiedPoints = new HashSet<Integer>();
        
        // The epsilon is scaled to this grid and this conversion so the point-in-triangle tests
        // below use a tolerance fitted to the grid's coordinate range.
        double relativizedEpsilonForCC = tingrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON, cc);
        // The return value of this call is not kept; only the conversion-aware epsilon above is
        // used.
        tingrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);
        
        // The outer loop repeats while either fix pass had to retriangulate, because a fresh
        // triangulation can bring back flat or three-valued triangles that the other pass must see
        // again.
        while (needsFixupOuter)
        {
            needsFixupOuter = false;
            
            // fix 3 same
            needsFixup = true;
            // The loop repeats while a pass flipped something; with fix3Same false it never runs.
            while (needsFixup && fix3Same)
            {
                needsFixup = false;

                // for all triangles... 
                for (int curTriIdx = 0; curTriIdx < tingrid.getTriangles().size(); curTriIdx++)
                {
                    final Triangle curTri = tingrid.getTriangles().get(curTriIdx);
                    // all three triangle sides need work...
                    for (int curTriSideIdx = 0; curTriSideIdx < 3; curTriSideIdx++)
                    {
                        // the i-th point (of this triangle)
                        final int pCur1Idx = curTri.getVertexIndex(curTriSideIdx);
                        // the next point (wrapping around)
                        final int pCur2Idx = curTri.getVertexIndex((curTriSideIdx + 1) % 3);
                        // the opposite point (what forms the triangle)
                        final int pCurOppositeIdx = curTri.getVertexIndex((curTriSideIdx + 2) % 3);

                        final ITINPoint pCur1 = tingrid.getTinPoints().get(pCur1Idx);
                        final ITINPoint pCur2 = tingrid.getTinPoints().get(pCur2Idx);
                        final ITINPoint pCurOpposite = tingrid.getTinPoints().get(pCurOppositeIdx);

                        // get the adjacent triangle on this side
                        final Triangle adjTri = curTri.getAdjacentTriangle(curTriSideIdx, tingrid);

                        // don't care about diff same cases, or triangles on the border
                        if (adjTri == null || pCur1.getZ() != pCur2.getZ() || pCur2.getZ() != pCurOpposite.getZ())
                        {
                            continue;
                        }

                        // ok, need to fix 3 same...
                        for (int i = 0; i < 3; i++)
                        {
                            // NOTE: the next two indicies are indicies into the TinPoints
                            //       so they do NOT have to go in order, they can flip,
                            //         like 3, 4 and 5 can be ccw0 or cw2
                            final int pAdjOppositeIdx = adjTri.getVertexIndex(i);
                            // The adjacent triangle shares pCur1 and pCur2, so the one vertex left
                            // over is the point opposite the shared edge.
                            if (pAdjOppositeIdx == pCur1Idx || pAdjOppositeIdx == pCur2Idx)
                            {
                                continue;
                            }

                            final ITINPoint pAdjOpposite = tingrid.getTinPoints().get(pAdjOppositeIdx);

                            // Flip only when the new diagonal would join a point of different
                            // value, so the flat triangle is split.
                            if (pCurOpposite.getZ() != pAdjOpposite.getZ())
                            {
                                // only flip if the midpoint of the new diagonal
                                // lies within one of the two triangles
                                pxy1 = pCurOpposite.getXY(cc, pxy1);
                                pxy2 = pAdjOpposite.getXY(cc, pxy2);
                                // Midpoint of the proposed new diagonal in projected XY, e.g.
                                // (0,0) and (4,2) give (2,1). It is converted back to lat/lon for
                                // the triangle test.
                                cpxy.setXY((pxy1.getX() + pxy2.getX()) / 2.0, (pxy1.getY() + pxy2.getY()) / 2.0);
                                cpll = cpxy.getLatLon(cc, cpll);

                                // If the midpoint is in neither triangle, the quadrilateral is not
                                // convex there, and the flipped edge would leave the two triangles
                                // and cross others.
                                if (!curTri.isPointInTriangle(cpll, tingrid, cc, relativizedEpsilonForCC) &&
                                    !adjTri.isPointInTriangle(cpll, tingrid, cc, relativizedEpsilonForCC))
                                {
                                    // lies outside both triangles; leave this edge alone
                                    continue;
                                }
                                
                                // have to recompute here...
                                if (modifiedPoints.contains(pCur1Idx) || modifiedPoints.contains(pCur2Idx)
                                        || modifiedPoints.contains(pCurOppositeIdx)
                                        || modifiedPoints.contains(pAdjOppositeIdx))
                                {
                                    // This break leaves only the inner loop over i; the scan over
                                    // the remaining triangles goes on, and its flips are still
                                    // applied before the retriangulation.
                                    needsToRecomputeTriangles = true;
                                    changeSinceTriangulate = true;
                                    break;
                                }

                                // fix it!!!
                                TINPoint.contigRemove(tingrid.getTinPoints(), pCur1Idx, pCur2Idx);
                                TINPoint.contigAdd(tingrid.getTinPoints(), pCurOppositeIdx, pAdjOppositeIdx);

                                modifiedPoints.add(pCur1Idx);
                                modifiedPoints.add(pCur2Idx);
                                modifiedPoints.add(pCurOppositeIdx);
                                modifiedPoints.add(pAdjOppositeIdx);

                                needsFixup = true;
                                changeSinceTriangulate = true;

                            }
                        }
                    }
                }
                // Rebuild the triangles from the edited contiguity, then rerun this pass and the
                // outer loop.
                if (needsToRecomputeTriangles)
                {
                    needsToRecomputeTriangles = false;
                    changeSinceTriangulate = false;
                    tingrid.triangulate(false, cc, null);
                    modifiedPoints.clear();
                    needsFixup = true;
                    needsFixupOuter = true;
                }
            }

            // Flips that never hit a stale point still have to be turned into triangles before the
            // next pass reads getTriangles().
            if (changeSinceTriangulate)
            {
                needsToRecomputeTriangles = false;
                changeSinceTriangulate = false;
                tingrid.triangulate(false, cc, null);
                modifiedPoints.clear();
                needsFixupOuter = true;
            }

            // fix 3 different
            needsFixup = true;
            // Same shape as the flat pass, but for triangles whose three values all differ.
            while (needsFixup && fix3different)
            {
                needsFixup = false;

                // for all triangles... 
                for (int curTriIdx = 0; curTriIdx < tingrid.getTriangles().size(); curTriIdx++)
                {
                    final Triangle curTri = tingrid.getTriangles().get(curTriIdx);
                    // all three triangle sides need work...
                    for (int curTriSideIdx = 0; curTriSideIdx < 3; curTriSideIdx++)
                    {
                        // the i-th point (of this triangle)
                        final int pCur1Idx = curTri.getVertexIndex(curTriSideIdx);
                        // the next point (wrapping around)
                        final int pCur2Idx = curTri.getVertexIndex((curTriSideIdx + 1) % 3);
                        // the opposite point (what forms the triangle)
                        final int pCurOppositeIdx = curTri.getVertexIndex((curTriSideIdx + 2) % 3);

                        final ITINPoint pCur1 = tingrid.getTinPoints().get(pCur1Idx);
                        final ITINPoint pCur2 = tingrid.getTinPoints().get(pCur2Idx);
                        final ITINPoint pCurOpposite = tingrid.getTinPoints().get(pCurOppositeIdx);

                        // get the adjacent triangle on this side
                        final Triangle adjTri = curTri.getAdjacentTriangle(curTriSideIdx, tingrid);

                        // don't care about same same cases, or triangles on the border
                        if (adjTri == null || pCur1.getZ() == pCur2.getZ() || pCur2.getZ() == pCurOpposite.getZ()
                                || pCurOpposite.getZ() == pCur1.getZ())
                        {
                            continue;
                        }

                        // ok, need to fix 3 different...
                        for (int i = 0; i < 3; i++)
                        {
                            // NOTE: the next two indicies are indicies into the TinPoints
                            //       so they do NOT have to go in order, they can flip,
                            //         like 3, 4 and 5 can be ccw0 or cw2
                            final int pAdjOppositeIdx = adjTri.getVertexIndex(i);
                            if (pAdjOppositeIdx == pCur1Idx || pAdjOppositeIdx == pCur2Idx)
                            {
                                continue;
                            }

                            final ITINPoint pAdjOpposite = tingrid.getTinPoints().get(pAdjOppositeIdx);

                            // Here the flip is made only toward an opposite point of equal value,
                            // so that a same-value edge replaces the three-valued triangle.
                            if (pCurOpposite.getZ() == pAdjOpposite.getZ())
                            {
                                // only flip if the midpoint of the new diagonal
                                // lies within one of the two triangles
                                pxy1 = pCurOpposite.getXY(cc, pxy1);
                                pxy2 = pAdjOpposite.getXY(cc, pxy2);
                                cpxy.setXY((pxy1.getX() + pxy2.getX()) / 2.0, (pxy1.getY() + pxy2.getY()) / 2.0);
                                cpll = cpxy.getLatLon(cc, cpll);
                                
                                if (!curTri.isPointInTriangle(cpll, tingrid, cc, relativizedEpsilonForCC) &&
                                    !adjTri.isPointInTriangle(cpll, tingrid, cc, relativizedEpsilonForCC))
                                {
                                    // lies outside both triangles; leave this edge alone
                                    continue;
                                }
                                
                                // have to recompute here...
                                if (modifiedPoints.contains(pCur1Idx) || modifiedPoints.contains(pCur2Idx)
                                        || modifiedPoints.contains(pCurOppositeIdx)
                                        || modifiedPoints.contains(pAdjOppositeIdx))
                                {
                                    needsToRecomputeTriangles = true;
                                    changeSinceTriangulate = true;
                                    break;
                                }

                                // fix it!!!
                                TINPoint.contigRemove(tingrid.getTinPoints(), pCur1Idx, pCur2Idx);
                                TINPoint.contigAdd(tingrid.getTinPoints(), pCurOppositeIdx, pAdjOppositeIdx);

                                modifiedPoints.add(pCur1Idx);
                                modifiedPoints.add(pCur2Idx);
                                modifiedPoints.add(pCurOppositeIdx);
                                modifiedPoints.add(pAdjOppositeIdx);

                                needsFixup = true;
                                changeSinceTriangulate = true;
                               
                            }
                        }
                    }
                }
                if (needsToRecomputeTriangles)
                {
                    needsToRecomputeTriangles = false;
                    changeSinceTriangulate = false;
                    tingrid.triangulate(false, cc, null);
                    modifiedPoints.clear();
                    needsFixup = true;
                    needsFixupOuter = true;
                }
            }

            if (changeSinceTriangulate)
            {
                needsToRecomputeTriangles = false;
                changeSinceTriangulate = false;
                tingrid.triangulate(false, cc, null);
                modifiedPoints.clear();
                needsFixupOuter = true;
            }
        }
        
        // Hull cleanup runs once, after the flip loops settle, and edits contiguity only on sides
        // that have no neighbour.
        if (cleanupHull)
        {
            // for all triangles... 
            for (int curTriIdx = 0; curTriIdx < tingrid.getTriangles().size(); curTriIdx++)
            {
                final Triangle curTri = tingrid.getTriangles().get(curTriIdx);
                // all three triangle sides need work...
                for (int curTriSideIdx = 0; curTriSideIdx < 3; curTriSideIdx++)
                {
                    // the i-th point (of this triangle)
                    final int pCur1Idx = curTri.getVertexIndex(curTriSideIdx);
                    // the next point (wrapping around)
                    final int pCur2Idx = curTri.getVertexIndex((curTriSideIdx + 1) % 3);
                    // the opposite point (what forms the triangle)
                    final int pCurOppositeIdx = curTri.getVertexIndex((curTriSideIdx + 2) % 3);

                    final ITINPoint pCur1 = tingrid.getTinPoints().get(pCur1Idx);
                    final ITINPoint pCur2 = tingrid.getTinPoints().get(pCur2Idx);
                    final ITINPoint pCurOpposite = tingrid.getTinPoints().get(pCurOppositeIdx);
                    
                    // get the adjacent triangle on this side
                    final Triangle adjTri = curTri.getAdjacentTriangle(curTriSideIdx, tingrid);
                    
                    // A side with a neighbour is interior; only hull sides are taken.
                    if (adjTri != null)
                    {
                        continue;
                    }
                    
                    // is it flat?
                    if (pCur1.getZ() == pCur2.getZ() && pCur2.getZ() == pCurOpposite.getZ())
                    {
                        // Removing the hull edge drops the flat triangle at the next
                        // triangulation. The break leaves the side loop, so at most one edge per
                        // triangle is removed.
                        TINPoint.contigRemove(tingrid.getTinPoints(), pCur1Idx, pCur2Idx);
                        changeSinceTriangulate = true;
                        break;
                    }
                }
            }
            
            // changeSinceTriangulate is always false when the outer loop ends, so this is true
            // only if cleanup removed an edge.
            if (changeSinceTriangulate)
            {
                tingrid.triangulate(false, cc, null);
            }
        }
    }
}
