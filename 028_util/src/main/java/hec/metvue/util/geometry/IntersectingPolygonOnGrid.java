/*
 * Traces a closed lat/lon polygon across the cells of a grid, returning an ordered point list in
 * which vertices and the places where edges cross cell sides carry a bounding cell index and side.
 * makeIntersectingPolygon finds the cell holding the first vertex, through a per-instance cache
 * keyed by polygon hash or else a closest-point search. It then walks each leg cell by cell,
 * emitting two coincident points per crossing, and searches edge cells for re-entry when off grid.
 * Stalled legs are backed up by removing trailing points, and a final pass tidies, rotates and
 * closes the list.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.GridCell;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Beyond the start-cell cache, an instance keeps no state between calls, so calling it again for a
 * polygon with the same hash can skip the start-cell search.
 */
public class IntersectingPolygonOnGrid<T extends ITRNGrid> implements IntersectingPolygon<T, PolygonGridIntersectionPoint<T>> {

    /**
     * Static and shared by every instance, so it is thread-local: concurrent calls each get their
     * own reusable crossing points and never overwrite each other's results.
     */
    private static final ThreadLocal<ThreadLocalStuff> ThreadCache = new ThreadLocal<>();
    private final static Logger _logger = Logger.getLogger(IntersectingPolygonOnGrid.class.toString());
    /**
     * Maps polygon.hashCode() to the cell index last found to hold that polygon's first vertex. A
     * hit is only used after the index is range-checked and the cell is confirmed to contain the
     * vertex, so a hash collision or a different grid falls through to a fresh search.
     */
    private final Map<Integer, Integer> _polygonGridCellPntIdxXref = new HashMap<>();

    /**
     * Returns the traced list, or an empty one if cancel is set during the leg loop; when cc is
     * null the crossing and distance helpers work in raw degrees instead of projected XY.
     */
    @Override
    public IntersectedGeoreferencedPolygon<T, PolygonGridIntersectionPoint<T>> makeIntersectingPolygon(GeoreferencedPolygon<ILatLonPoint> polygon, T trnGrid,
                                                                                                       ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        IntersectedGeoreferencedPolygon<T, PolygonGridIntersectionPoint<T>> polygonResult = null; //reuse if possible
        // Outer edge cells of the grid, fetched the first time a leg starts off grid and reused
        // for the rest of the call.
        List<Integer> edgeGridCellIndexes  = null;
        boolean verboseLogging = false;

        // The leg loop below walks vertices 1 to size-1 and adds no closing leg of its own, so the
        // input must already close.
        if (! polygon.isClosed()){
            throw new Exception("Polygon must close");
        }

        if (polygonResult == null) {
            polygonResult = new IntersectedGeoreferencedPolygon<>(polygon.size() * 2, polygon.getPolygonName());
        } else {
            polygonResult.ensureCapacity(polygon.size()*2);
        }
        polygonResult.clear();

            //determine if the polygon needs to be computed
        MinMaxBoxLL hullExtentLL = trnGrid.getHullExtentLL();
        // Work is done only if at least one vertex lies inside the grid's lat/lon hull box; a
        // polygon that surrounds the grid with every vertex outside the box still takes the early
        // return below.
        boolean inRange=false;
        for (ILatLonPoint p : polygon) {
            if (hullExtentLL.contains(p)) {
                inRange=true;
                break;
            }
        }

        // Nothing to intersect: the vertices are copied as points built without a cell index and
        // returned without any crossing work.
        if (!inRange) {
            for (ILatLonPoint p : polygon) {
                PolygonGridIntersectionPoint<T> ip = new PolygonGridIntersectionPoint<>(p.getLon(), p.getLat());
                polygonResult.add(ip);
            }
            return polygonResult;
        }

        //try getting the point from cache.
        Integer idx;
        boolean foundStart=false;
        int polygonHash=0;
        polygonHash = polygon.hashCode();
        idx = _polygonGridCellPntIdxXref.get(polygonHash);
        // The cached index is checked against the TIN point count before a cell is built from it,
        // and it is used only if that cell still contains the first vertex.
        if (idx != null && idx>=0 && idx<trnGrid.getTinPoints().size()) {
            GridCell cell = new GridCell(idx, trnGrid);
            if (cell.isPointInGridCell(polygon.get(0), cc)) {
                polygonResult.add (new PolygonGridIntersectionPoint(polygon.get(0).getLon(), polygon.get(0).getLat(), idx));
                foundStart=true;
                if (verboseLogging)
                    _logger.log (Level.ALL, polygonResult.get(polygonResult.size()-1).toString());
            }
        }

        //if not found in cache, find it from scratch.
        if (! foundStart) {
            // Falls back to the TIN point nearest the first vertex; that cell may not hold the
            // vertex, so its surrounding cells are tried next, and a null result leaves the start
            // unresolved.
            int gridIdx = trnGrid.getClosestPointIndexOnTin(polygon.get(0), true, cc, null);

            if (gridIdx >= 0) {
                GridCell cell = new GridCell(gridIdx, trnGrid);
                if (!cell.isPointInGridCell(polygon.get(0), cc)) {
                    cell = cell.findPointInSurroundingGridCell(polygon.get(0), cc);
                }
                if (cell != null) {
                    gridIdx = cell.getGridCellIndex();
                    polygonResult.add(new PolygonGridIntersectionPoint(polygon.get(0).getLon(), polygon.get(0).getLat(), gridIdx));
                    foundStart = true;
                    // Cache the start cell so a later call with a polygon of the same hash can
                    // skip this search.
                    _polygonGridCellPntIdxXref.put(polygonHash, gridIdx);
                    if (verboseLogging)
                        _logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 1).toString());
                }
            }
        }

        // No cell containing the first vertex was found. It is added twice without a cell because
        // the off-grid search reads the second-to-last result point, so the list needs at least
        // two points before the first leg.
        if (polygonResult.isEmpty()) {
            //polygon is not inside grid bounds
            polygonResult.add (new PolygonGridIntersectionPoint(polygon.get(0).getLon(), polygon.get(0).getLat()));
            polygonResult.add (new PolygonGridIntersectionPoint(polygon.get(0).getLon(), polygon.get(0).getLat()));
            if (verboseLogging) {
                _logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 2).toString());
                _logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 1).toString());
            }
        }

        // Keyed by the points involved in each back-up, counting how often each was involved; only
        // the number of distinct keys is used, in the log line after the loop.
        Map<PolygonGridIntersectionPoint<T>,Integer> polygonPointsRemoved = new HashMap<>(); //tracks points removed during computations
        // Set when the first leg cut a cell corner and the start point's side had to be assigned;
        // it enables the adjustment of the first and last points after the loop.
        boolean firstEdgeFixupDone=false;

        double[] distances = null;
        double distToSideSQ;
        GridCell.GRIDCELLSIDE side;
        // These three objects are overwritten in place on every use rather than allocated per leg,
        // so nothing may keep a reference to them across iterations.
        ILatLonPoint bestIntersectionPoint = new LatLonPoint(); //reused; written in place
        GridCell workCell = new GridCell(); //reused cell in edge search
        ILatLonPoint workPoint = new LatLonPoint(); //reused high accuracy point in last leg vs cell checks
        // Each pass walks the leg from the current last result point to vertex polygonIdx. A leg
        // ends when its vertex is reached, when it is abandoned after a back-up, when it leaves
        // the grid a second time, or when it never re-enters the grid.
        for (int polygonIdx=1; polygonIdx < polygon.size(); polygonIdx++) {
            // Counts exits off the grid within this leg; a second exit ends the leg without adding
            // its vertex.
            int outCount=0;
            if (cancel.get()) {
                // A cancelled call returns an empty list: after the break every later pass finds
                // no points to work on.
                polygonResult.clear(); //we were canceled clear any points that may have been added and return
                break;
            }
            while (true) { //stay in this loop until the polygon leg has fully been evaluated

                // The last result point is the leg's current position; a non-negative cell index
                // means it is walked inside that cell, otherwise the re-entry search runs.
                PolygonGridIntersectionPoint<T> previousPoint = polygonResult.get(polygonResult.size() - 1);
                if (previousPoint.getBoundingGridCellIndex() >= 0) {
                    workCell.setGridCell(previousPoint.getBoundingGridCellIndex(), trnGrid);
                    // The target vertex lies in the current cell, so it is added tagged with that
                    // cell and the leg is complete.
                    if (workCell.isPointInGridCell(polygon.get(polygonIdx), cc)) {
                        polygonResult.add (new PolygonGridIntersectionPoint(polygon.get(polygonIdx).getLon(), polygon.get(polygonIdx).getLat(), workCell.getGridCellIndex()));
                        previousPoint = polygonResult.get(polygonResult.size()-1);
                        if (Debug.DEBUGBUILD() && _logger.getLevel()!=null && _logger.getLevel().intValue() <= Level.ALL.intValue())
                            _logger.log (Level.ALL, previousPoint.toString());
                        break; //point is in same cell as last point
                    }
                    // Resetting puts the four reusable point objects back into the slots, since
                    // the previous crossing computation may have set some of them to null.
                    ILatLonPoint[] crossList = getThreadCache().getResetCrossings();
                    crossList = lineSegmentGridCellCrossing(previousPoint, polygon.get(polygonIdx), workCell, trnGrid, crossList, cc);
                    int crossCount = getCrossCount(crossList);


                    //find closest side
                    //if point is inside grid cell, each side's distance will be nonzero
                    //Order of sides are AB, BC, CD, then DA
                    distances = getSquaredDistanceToCrossedSides(previousPoint, crossList, Double.NEGATIVE_INFINITY, distances, cc);
                    // With uncrossed sides at negative infinity, the largest squared distance
                    // picks the crossing farthest from the previous point, where the leg leaves
                    // the cell. Example: AB crossed at 0 (the entry point) and BC at 25 gives
                    // SideBC with 25. Ties go to the later side, and with no crossing at all
                    // SideDA is chosen at negative infinity, which the back-up branch treats as
                    // infinite.
                    if ((distances[0] > distances[1]) && (distances[0] > distances[2]) && (distances[0] > distances[ 3])) {
                        side = GridCell.GRIDCELLSIDE.SideAB;
                        distToSideSQ=distances[0];
                    } else {
                        if ((distances[1] > distances[2]) && (distances[1] > distances[3])) {
                            side = GridCell.GRIDCELLSIDE.SideBC;
                            distToSideSQ = distances[1];
                        } else {
                            if ((distances[2] > distances[3])) {
                                side = GridCell.GRIDCELLSIDE.SideCD;
                                distToSideSQ = distances[2];
                            } else {
                                side = GridCell.GRIDCELLSIDE.SideDA;
                                distToSideSQ = distances[3];
                            }
                        }
                    }

                    // Applies only while the result holds just the start point, that point has no
                    // side yet, the leg crosses two sides and the exit is not at the start; the
                    // start point then takes the first crossed side, in order AB, BC, CD, DA,
                    // other than the exit side.
                    if (polygonResult.size() == 1  &&  previousPoint.getBoundingGridCellSide() == GridCell.GRIDCELLSIDE.SideUndefined && crossCount==2 && distToSideSQ != 0d) {
                        //obviously crossList can have at most 2 non-null
                        firstEdgeFixupDone = true; //We seem to have cut a corner instead of a side.
                        //We mostly deal with this by marking the corner point as an edge to prevent it from being removed.
                        if (side != GridCell.GRIDCELLSIDE.SideAB && crossList[0] != null) {
                            previousPoint.setBoundingGridCellSide(GridCell.GRIDCELLSIDE.SideAB);
                        } else {
                            if (side != GridCell.GRIDCELLSIDE.SideBC && crossList[1] != null) {
                                previousPoint.setBoundingGridCellSide(GridCell.GRIDCELLSIDE.SideBC);
                            } else {
                                if (side != GridCell.GRIDCELLSIDE.SideCD && crossList[2] != null) {
                                    previousPoint.setBoundingGridCellSide(GridCell.GRIDCELLSIDE.SideCD);
                                } else {
                                    if (side != GridCell.GRIDCELLSIDE.SideDA && crossList[3] != null) {
                                        previousPoint.setBoundingGridCellSide(GridCell.GRIDCELLSIDE.SideDA);
                                    } else {
                                        // No crossed side other than the exit exists, so no side
                                        // was assigned and the end adjustment is not requested.
                                        firstEdgeFixupDone = false;
                                    }
                                }
                            }
                        }
                    }


                    //if the best crossing side is the same as the last, we went from outside a cell to an inside corner cut side; let's choose the other side
                    if (side == previousPoint.getBoundingGridCellSide()  &&  crossCount>1 &&  null != previousPoint.getBoundingGridCellSide()) {
                        // Each case takes the first crossed side, in order AB, BC, CD, DA, that
                        // differs from the entry side. With at least two crossings and only one of
                        // them being the entry side, another crossed side is present.
                        switch (previousPoint.getBoundingGridCellSide()) {
                            case SideAB:
                                if (crossList[1] != null) { //SideBC
                                    side = GridCell.GRIDCELLSIDE.SideBC;
                                } else {
                                    if (crossList[2] != null) {
                                        side = GridCell.GRIDCELLSIDE.SideCD;
                                    } else {
                                        if (crossList[3] != null) {
                                            side = GridCell.GRIDCELLSIDE.SideDA;
                                        } else {
                                            //single crossing nothing to do
                                        }
                                    }
                                }
                                break;
                            case SideBC:
                                if (crossList[0] != null) { //SideAB
                                    side = GridCell.GRIDCELLSIDE.SideAB;
                                } else {
                                    if (crossList[2] != null) {
                                        side = GridCell.GRIDCELLSIDE.SideCD;
                                    } else {
                                        if (crossList[3] != null) {
                                            side = GridCell.GRIDCELLSIDE.SideDA;
                                        } else {
                                            //single crossing nothing to do
                                        }
                                    }
                                }
                                break;
                            case SideCD:
                                if (crossList[0] != null) { //SideAB
                                    side = GridCell.GRIDCELLSIDE.SideAB;
                                } else {
                                    if (crossList[1] != null) { //SideBC
                                        side = GridCell.GRIDCELLSIDE.SideBC;
                                    } else {
                                        if (crossList[3] != null) {
                                            side = GridCell.GRIDCELLSIDE.SideDA;
                                        } else {
                                            //single crossing nothing to do
                                        }
                                    }
                                }
                                break;
                            case SideDA:
                                if (crossList[0] != null) { //SideAB
                                    side = GridCell.GRIDCELLSIDE.SideAB;
                                } else {
                                    if (crossList[1] != null) { //SideBC
                                        side = GridCell.GRIDCELLSIDE.SideBC;
                                    } else {
                                        if (crossList[2] != null) {
                                            side = GridCell.GRIDCELLSIDE.SideCD;
                                        } else {
                                            //single crossing nothing to do
                                        }
                                    }
                                }
                                break;
                        } //end switch previousPoint.getBoundingGridCellSide()
                    }

                    //back up if the result is on top of the same point from an earlier cell
                    boolean backup = false;
                    // Detects a leg bouncing across one edge: the new exit sits on the previous
                    // point (squared distance below epsilon) and the last four points mirror each
                    // other, e.g. cell 7/BC, cell 8/DA, cell 8/DA, cell 7/BC. Requiring five
                    // points keeps the start point at index 0 out of the pattern.
                    if (distToSideSQ < Util.DOUBLE_EPSILON && polygonResult.size() >= 5) {
                        PolygonGridIntersectionPoint<T> p1 = polygonResult.get(polygonResult.size() - 1);
                        PolygonGridIntersectionPoint p2 = polygonResult.get(polygonResult.size() - 2);
                        PolygonGridIntersectionPoint p3 = polygonResult.get(polygonResult.size() - 3);
                        PolygonGridIntersectionPoint p4 = polygonResult.get(polygonResult.size() - 4);
                        if (p1.getBoundingGridCellIndex() == p4.getBoundingGridCellIndex() && p1.getBoundingGridCellSide() == p4.getBoundingGridCellSide() &&
                                p2.getBoundingGridCellIndex() == p3.getBoundingGridCellIndex() && p2.getBoundingGridCellSide() == p3.getBoundingGridCellSide()) {
                            backup = true;
                        }
                    }
                    
                    if (Double.isInfinite(distToSideSQ) || backup) {
                        //we went off an outside edge or encountered a vertex problem. We need to remove points until we are on a side or at the last point.
                        while (polygonResult.size() > 1 && polygonResult.get(polygonResult.size() - 1).getBoundingGridCellSide() != GridCell.GRIDCELLSIDE.SideUndefined) {
                            polygonResult.remove(polygonResult.size()-1);
                        }
                        //back up perhaps another point if it seems far away from something
                        previousPoint = polygonResult.get(polygonResult.size() - 1);
                        // Record the point the trace fell back to; the map's size is reported in
                        // the log line after the loop.
                        Integer cnt = polygonPointsRemoved.get(previousPoint);
                        if (cnt == null) {
                            cnt = 1;
                        } else {
                            ++cnt;
                        }
                        polygonPointsRemoved.put(previousPoint, cnt);
                        // If the fallback point is closer to its own nearest cell vertex than the
                        // target vertex is to the nearest vertex of the same cell, the fallback
                        // point is also removed and counted, and the leg is retried from the new
                        // tail. Both distances are squared and measured in projected XY.
                        if (previousPoint.getBoundingGridCellIndex() >= 0 && polygonResult.size() > 1) {
                            workCell.setGridCell(previousPoint.getBoundingGridCellIndex(), trnGrid); //reload, the computations above may have left another cell loaded
                            workPoint.setLonLat(previousPoint.getLon(), previousPoint.getY());
                            IXYPoint ppv = workCell.getClosestGridCellVertex(workPoint, cc);
                            IXYPoint pp = previousPoint.getXY(cc);
                            IXYPoint cpv = workCell.getClosestGridCellVertex(polygon.get(polygonIdx), cc);
                            IXYPoint cp = polygon.get(polygonIdx).getXY(cc);
                            double ppd2 = (pp.getX() - ppv.getX()) * (pp.getX() - ppv.getX()) + (pp.getY() - ppv.getY()) * (pp.getY() - ppv.getY());
                            double cpd2 = (cp.getX() - cpv.getX()) * (cp.getX() - cpv.getX()) + (cp.getY() - cpv.getY()) * (cp.getY() - cpv.getY());
                            if (ppd2 < cpd2) {
                                previousPoint = polygonResult.remove(polygonResult.size() - 1); //back up above again
                                cnt = polygonPointsRemoved.get(previousPoint);
                                if (cnt == null) {
                                    cnt = 1;
                                } else {
                                    ++cnt;
                                }
                                polygonPointsRemoved.put(previousPoint, cnt);
                                previousPoint = polygonResult.get(polygonResult.size() - 1);
                                continue;
                            }

                        }
                        // Otherwise the leg is abandoned and the loop moves on to the next vertex
                        // without adding this one.
                        break;
                    } else {
                        //if here; all is good;....
                        polygonResult.add (new PolygonGridIntersectionPoint(crossList[side.get()].getLon(), crossList[side.get()].getLat(), previousPoint.getBoundingGridCellIndex(), side));
                        previousPoint = polygonResult.get(polygonResult.size() - 1);
                        workCell.setGridCell(previousPoint.getBoundingGridCellIndex(), trnGrid); //reload, the computations above may have left another cell loaded
                        if (verboseLogging)
                            _logger.log(Level.ALL, previousPoint.toString());
                        // Neighbour across the exit side; a negative index means the leg leaves
                        // the grid here.
                        int newGridCellIdx = workCell.getAdjacentGridCellIndex(side);
                        GridCell.GRIDCELLSIDE newSide = GridCell.GRIDCELLSIDE.SideUndefined;
                        if (newGridCellIdx >= 0) {
                            // The entry side in the neighbour is the opposite side of the shared
                            // edge: leaving through AB enters through CD, BC through DA, and the
                            // reverse; off grid the side stays undefined.
                            switch (side) {
                                case SideAB:
                                    newSide = GridCell.GRIDCELLSIDE.SideCD;
                                    break;
                                case SideBC:
                                    newSide = GridCell.GRIDCELLSIDE.SideDA;
                                    break;
                                case SideCD:
                                    newSide = GridCell.GRIDCELLSIDE.SideAB;
                                    break;
                                case SideDA:
                                    newSide = GridCell.GRIDCELLSIDE.SideBC;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // A second point at the same location, tagged with the neighbour and its
                        // entry side, becomes the position the next iteration walks from.
                        polygonResult.add(new PolygonGridIntersectionPoint(crossList[side.get()].getLon(), crossList[side.get()].getLat(), newGridCellIdx, newSide));
                        previousPoint = polygonResult.get(polygonResult.size() - 1);
                        if (verboseLogging)
                            _logger.log(Level.ALL, previousPoint.toString());

                        // After an exit the next iteration runs the edge-cell search, since the
                        // new last point has a negative cell index.
                        if (newGridCellIdx < 0) {
                            ++outCount;
                        }
                        if (outCount > 1) {
                            break;
                        }

                    }
                } else {

                    // The previous point is off grid: look for the nearest place where the leg
                    // enters an outer cell.
                    if (edgeGridCellIndexes==null) {
                        edgeGridCellIndexes = trnGrid.getEdgeCellIndexes();
                    }

                    double closestDistance = Double.POSITIVE_INFINITY;
                    int closestGridCellIdx = -1;
                    GridCell.GRIDCELLSIDE closestGridCellSide = GridCell.GRIDCELLSIDE.SideUndefined;
                    MinMaxBoxLL cellExtents = null;

                    for (Integer edgeGridCellIdx : edgeGridCellIndexes) {
                        // Skips the cell the leg just left, read from the second-to-last point, so
                        // the exit crossing is not found again as a re-entry.
                        if (edgeGridCellIdx == polygonResult.get(polygonResult.size() - 2).getBoundingGridCellIndex())
                            continue;

                        workCell.setGridCell(edgeGridCellIdx, trnGrid);

                        cellExtents = workCell.getGridCellLLExtents(cellExtents);
                        // Quick reject: the whole leg lies west, east, south or north of the
                        // cell's lat/lon extents, so it cannot cross the cell.
                        if ((previousPoint.getLon() < cellExtents.min().getLon() && polygon.get(polygonIdx).getLon() < cellExtents.min().getLon())  ||
                                (previousPoint.getLon() > cellExtents.max().getLon() && polygon.get(polygonIdx).getLon() > cellExtents.max().getLon())  ||
                                (previousPoint.getLat() < cellExtents.min().getLat() && polygon.get(polygonIdx).getLat() < cellExtents.min().getLat())  ||
                                (previousPoint.getLat() > cellExtents.max().getLat() && polygon.get(polygonIdx).getLat() > cellExtents.max().getLat())  ) {
                            continue;
                        }


                        // Runs once per side with no neighbour, an outer side; the crossing test
                        // covers all four sides of the cell each time, and a cell the leg does not
                        // cross is abandoned at its first outer side.
                        for (int i = 0; i < 4; i++) {
                            if (workCell.getAdjacentGridCellIndex(i) < 0) {
                                ILatLonPoint[] crossList = getThreadCache().getResetCrossings();
                                crossList = lineSegmentGridCellCrossing(previousPoint, polygon.get(polygonIdx), workCell, trnGrid, crossList, cc);
                                int crossCount = getCrossCount(crossList);
                                if (crossCount == 0) {
                                    break;
                                }

                                // Uncrossed sides default to positive infinity so the smallest
                                // distance picks the crossing nearest the previous point, where
                                // the leg first meets this cell; it replaces the best so far only
                                // if nearer than every earlier candidate.
                                distances = getSquaredDistanceToCrossedSides(previousPoint, crossList, Double.POSITIVE_INFINITY, distances, cc);

                                //pick the crossing closest to the previous point
                                if ((distances[0] < distances[1]) && (distances[0] < distances[2]) && (distances[0] < distances[ 3])) {
                                    if (distances[0] < closestDistance) {
                                        // Copied into its own object because crossList holds the
                                        // thread-local points that the next crossing computation
                                        // overwrites.
                                        bestIntersectionPoint.setLonLat(crossList[0]);
                                        closestDistance = distances[0];
                                        closestGridCellIdx = edgeGridCellIdx;
                                        closestGridCellSide = GridCell.GRIDCELLSIDE.SideAB;
                                    }
                                } else {
                                    if ((distances[1] < distances[2]) && (distances[1] < distances[3])) {
                                        if (distances[1] < closestDistance) {
                                            bestIntersectionPoint.setLonLat(crossList[1]);
                                            closestDistance = distances[1];
                                            closestGridCellIdx = edgeGridCellIdx;
                                            closestGridCellSide = GridCell.GRIDCELLSIDE.SideBC;
                                        }
                                    } else {
                                        if ((distances[2] < distances[3])) {
                                            if (distances[2] < closestDistance) {
                                                bestIntersectionPoint.setLonLat(crossList[2]);
                                                closestDistance = distances[2];
                                                closestGridCellIdx = edgeGridCellIdx;
                                                closestGridCellSide = GridCell.GRIDCELLSIDE.SideCD;
                                            }
                                        } else {
                                            if (distances[3] < closestDistance) {
                                                bestIntersectionPoint.setLonLat(crossList[3]);
                                                closestDistance = distances[3];
                                                closestGridCellIdx = edgeGridCellIdx;
                                                closestGridCellSide = GridCell.GRIDCELLSIDE.SideDA;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Re-entry found: two coincident points are added, one off grid and one
                    // entering the edge cell, and the walk continues inside the grid from the
                    // latter.
                    if (closestGridCellIdx >= 0) {
                        //add one point on intersection point
                        polygonResult.add(new PolygonGridIntersectionPoint(bestIntersectionPoint.getLon(), bestIntersectionPoint.getLat(), -1, GridCell.GRIDCELLSIDE.SideUndefined));
                        //add 2nd point on intersection point, but this time associate it with the grid cell
                        polygonResult.add(new PolygonGridIntersectionPoint(bestIntersectionPoint.getLon(), bestIntersectionPoint.getLat(), closestGridCellIdx, closestGridCellSide));
                        previousPoint = polygonResult.get(polygonResult.size() - 1);
                        if (verboseLogging)
                            _logger.log (Level.ALL, previousPoint.toString());

                    } else {
                        //add point not-on grid cell
                        polygonResult.add (new PolygonGridIntersectionPoint(polygon.get(polygonIdx).getLon(), polygon.get(polygonIdx).getLat()));
                        previousPoint = polygonResult.get(polygonResult.size() - 1);
                        if (verboseLogging)
                            _logger.log (Level.ALL, previousPoint.toString());
                        break;
                    }
                } //if-else we were outside a grid cell
            } //while true
        } //for each polygon point

        // Runs only when the start point's side was assigned on the first leg. If the
        // third-from-last point is in the start cell and the trace ends on a point with undefined
        // side, the trailing points in the last point's cell are dropped and the new last point is
        // moved onto the first point's location.
        if (firstEdgeFixupDone && !polygonResult.isEmpty()) {
            if (polygonResult.get(0).getBoundingGridCellIndex() == polygonResult.get(polygonResult.size()-3).getBoundingGridCellIndex()) {
                if (polygonResult.get(polygonResult.size() - 1).getBoundingGridCellSide() == GridCell.GRIDCELLSIDE.SideUndefined) {
                    int danglingGridCell = polygonResult.get(polygonResult.size() - 1).getBoundingGridCellIndex();
                    for (int i=polygonResult.size()-1; i>0  &&  polygonResult.get(i).getBoundingGridCellIndex() == danglingGridCell; --i)
                        polygonResult.remove(i);
                    PolygonGridIntersectionPoint pFirst=polygonResult.get(0);
                    PolygonGridIntersectionPoint pLast=polygonResult.get(polygonResult.size() - 1);
                    pLast.setLonLat (pFirst);
                }
            } else {
                // Otherwise, when the trace ends with an undefined side in a cell other than the
                // start cell, a shared edge between the first and last cells is found by scanning
                // both cells' four neighbour slots and recorded as each point's side.
                PolygonGridIntersectionPoint pFirst=polygonResult.get(0);
                PolygonGridIntersectionPoint pLast=polygonResult.get(polygonResult.size() - 1);
                if (pLast.getBoundingGridCellSide() == GridCell.GRIDCELLSIDE.SideUndefined && pFirst.getBoundingGridCellIndex() != pLast.getBoundingGridCellIndex()) {
                    GridCell gFirst = new GridCell(pFirst.getBoundingGridCellIndex(), trnGrid);
                    GridCell gLast = new GridCell(pLast.getBoundingGridCellIndex(), trnGrid);
                    for (int j = 0; j < 4; ++j) {
                        if (gFirst.getAdjacentGridCellIndex(j) == pLast.getBoundingGridCellIndex()) {
                            //found a shared edge
                            pFirst.setBoundingGridCellSide(j);
                        }
                        if (gLast.getAdjacentGridCellIndex(j) == pFirst.getBoundingGridCellIndex()) {
                            //found a shared edge
                            pLast.setBoundingGridCellSide(j);
                        }
                    }
                }
            }
        }
        // Reports how many distinct points were involved in back-ups; the result itself is not
        // affected.
        if (! polygonPointsRemoved.isEmpty()) {
            _logger.log(Level.FINEST, "Polygon had " + polygon.size() + " points and " + polygonPointsRemoved.size() + " were removed during computations because of slope-intercept convergence issue.");
        }
        //remove duplicate points, which can come from the polygon cleanup above
        for (int i=polygonResult.size()-1; i>0; --i) {
            if (polygonResult.get(i).isPointEqual(polygonResult.get(i-1))) {
                polygonResult.remove(i);
            }
        }

        // Scans the leading run of points that have a cell for the first point with a defined side
        // that starts a new cell, meaning its predecessor is off grid or in another cell, and
        // rotates the list to begin there. Example: cells 5 (no side), 5/BC, 9/DA rotate to start
        // at the 9/DA point. If index 0 already has a side, nothing moves.
        for (int i=0; i<polygonResult.size()  &&  polygonResult.get(i).getBoundingGridCellIndex() >= 0; ++i) {
            if (polygonResult.get(i).getBoundingGridCellSide() != GridCell.GRIDCELLSIDE.SideUndefined) {
                if (i==0)
                    break;
                if (polygonResult.get(i-1).getBoundingGridCellIndex() < 0  ||  polygonResult.get(i).getBoundingGridCellIndex() != polygonResult.get(i-1).getBoundingGridCellIndex()) {
                    //rotate the points so the result starts on an edge
                    List<PolygonGridIntersectionPoint<T>> x = new ArrayList<>(polygonResult.size());
                    for (int j=i; j<polygonResult.size(); ++j) {
                        x.add (polygonResult.get(j));
                    }
                    for (int j=0; j<i; ++j) {
                        x.add (polygonResult.get(j));
                    }
                    polygonResult.clear();
                    polygonResult.addAll(x);
                    break;
                }
            }
        }

        //close polygon
        if (! polygonResult.isEmpty() && polygonResult.get(0).getBoundingGridCellIndex()<0  &&  !polygonResult.get(0).isPointEqual (polygonResult.get(polygonResult.size()-1))) {
            polygonResult.add(new PolygonGridIntersectionPoint(polygonResult.get(0).getLon(), polygonResult.get(0).getLat(), polygonResult.get(0).getBoundingGridCellIndex(),
                    polygonResult.get(0).getBoundingGridCellSide()));
        }

        return polygonResult;
    }

    /**
     * Crossings found directly in lat/lon degrees. Side i runs from corner i to corner (i+1)%4,
     * giving slots AB, BC, CD, DA. A side is crossed when the segment's ends lie on opposite sides
     * of the side's line and the side's corners lie on opposite sides of the segment's line; a
     * product of zero counts, so touching contact is a crossing. A crossed slot gets the
     * intersection, with its existing object passed for reuse; the other slots become null.
     */
    private static ILatLonPoint[] lineSegmentGridCellCrossing(ILatLonPoint lineEnd1,  ILatLonPoint lineEnd2,  GridCell c,  ITRNGrid trnGrid, ILatLonPoint[] crossings) {
        if (crossings == null)
            crossings = new ILatLonPoint[4];

        ILatLonPoint[] gridCellCorners = c.getGridCellCorners();
        int j;
        for (int i=0; i<4; ++i) {
            j = (i+1)%4;
            if (Util.ccWise(gridCellCorners[i], gridCellCorners[j], lineEnd1, 0) * Util.ccWise(gridCellCorners[i], gridCellCorners[j], lineEnd2, 0) <= 0
                    &&
                    Util.ccWise(lineEnd1, lineEnd2, gridCellCorners[i], 0) * Util.ccWise(lineEnd1, lineEnd2, gridCellCorners[j], 0) <= 0) {
                crossings[i] = Util.getIntersectionPoint (gridCellCorners[i], gridCellCorners[j], lineEnd1, lineEnd2, crossings[i], false, 0d);
            } else {
                crossings[i] = null;
            }
        }

        return crossings;
    }

    /**
     * The same test done in projected XY, falling back to the degree version when cc is null.
     * Corners and segment ends are projected, crossings are found in XY, then converted back to
     * lat/lon into the existing slot objects, while uncrossed slots are left null by the second
     * loop.
     */
    private static ILatLonPoint[] lineSegmentGridCellCrossing(ILatLonPoint lineEnd1, ILatLonPoint lineEnd2, GridCell c, ITRNGrid trnGrid, ILatLonPoint[] crossings, ICoordinateConversion cc) throws Exception
    {
        if (cc==null) {
            return lineSegmentGridCellCrossing (lineEnd1, lineEnd2, c, trnGrid, crossings);
        }
        if (crossings == null)
            crossings = new ILatLonPoint[4];

        // New on every call, so each slot starts null and only crossed sides receive an XY point.
        IXYPoint[] crossingsXY = new XYPoint[4];

        ILatLonPoint[] gridCellCorners = c.getGridCellCorners();
        IXYPoint[] gridCellCornersXY = new XYPoint[4];

        gridCellCornersXY[0]=gridCellCorners[0].getXY(cc);
        gridCellCornersXY[1]=gridCellCorners[1].getXY(cc);
        gridCellCornersXY[2]=gridCellCorners[2].getXY(cc);
        gridCellCornersXY[3]=gridCellCorners[3].getXY(cc);


        IXYPoint lineEnd1XY = lineEnd1.getXY(cc);
        IXYPoint lineEnd2XY = lineEnd2.getXY(cc);

        int j;
        for (int i=0; i<4; ++i) {
            j = (i+1)%4;
            if (Util.ccWise(gridCellCornersXY[i], gridCellCornersXY[j], lineEnd1XY, 0) * Util.ccWise(gridCellCornersXY[i], gridCellCornersXY[j], lineEnd2XY, 0) <= 0
                    &&
               Util.ccWise(lineEnd1XY, lineEnd2XY, gridCellCornersXY[i], 0) * Util.ccWise(lineEnd1XY, lineEnd2XY, gridCellCornersXY[j], 0) <= 0) {
                crossingsXY[i] = Util.getIntersectionPoint (gridCellCornersXY[i], gridCellCornersXY[j], lineEnd1XY, lineEnd2XY, crossingsXY[i], false, 0d);
            } else {
                crossings[i] = null;
            }
        }

        for (int i=0; i<4; ++i) {
            if (crossingsXY[i] != null) {
                crossings[i] = crossingsXY[i].getLatLon (cc, crossings[i]);
            } else {
                crossings[i]=null;
            }
        }

        return crossings;
    }

    /**
     * Number of crossed sides, the non-null slots, from zero to four.
     */
    private static int getCrossCount(ILatLonPoint[] crossList) {
        int crossCnt = 0;
        for (ILatLonPoint cross : crossList) {
            if (cross != null) {
                ++crossCnt;
            }
        }
        if (crossCnt > 2) {
            int i=10;
        }
        return crossCnt;
    }

    /**
     * Squared distance from pnt to each side's crossing in projected XY, with defaultDistance for
     * uncrossed sides. Callers pass negative infinity so uncrossed sides lose a maximum search and
     * positive infinity so they lose a minimum search. Example: pnt at (0,0) and a crossing at
     * (3,4) give 25.
     */
    private static double[] getSquaredDistanceToCrossedSides(ILatLonPoint pnt, ILatLonPoint[] gridCellIntersections, double defaultDistance, double[] distances, ICoordinateConversion cc) {
        if (cc==null) {
            return getSquaredDistanceToCrossedSides(pnt, gridCellIntersections, defaultDistance, distances);
        }
        if (distances==null) {
            distances=new double[4];
        }

        IXYPoint pntXY = pnt.getXY(cc);
        IXYPoint pntIntersection = null;
        for (int i=0; i<4; ++i) {
            if (gridCellIntersections[i] != null) {
                pntIntersection= gridCellIntersections[i].getXY(cc, pntIntersection);
                distances[i]=((pntXY.getX() - pntIntersection.getX())*(pntXY.getX() - pntIntersection.getX())) + ((pntXY.getY() - pntIntersection.getY())*(pntXY.getY() - pntIntersection.getY()));
            } else {
                distances[i]=defaultDistance;
            }
        }
        return distances;
    }

    /**
     * Degree-space variant: unscaled squared differences of lon and lat, so a degree east-west
     * weighs the same as a degree north-south.
     */
    private static double[] getSquaredDistanceToCrossedSides(ILatLonPoint pnt, ILatLonPoint[] gridCellIntersections, double defaultDistance, double[] distances) {
        if (distances==null) {
            distances=new double[4];
        }

        for (int i=0; i<4; ++i) {
            if (gridCellIntersections[i] != null) {
                distances[i]=((pnt.getLon()-gridCellIntersections[i].getLon())*(pnt.getLon()-gridCellIntersections[i].getLon())) + ((pnt.getLat()-gridCellIntersections[i].getLat())*(pnt.getLat()-gridCellIntersections[i].getLat()));
            } else {
                distances[i]=defaultDistance;
            }
        }
        return distances;
    }

    /**
     * Per-thread scratch for crossing results: four point objects that the crossing computations
     * overwrite in place.
     */
    static class ThreadLocalStuff
    {
        private final ILatLonPoint[] _crossings  = new ILatLonPoint[4];

        //we create 4 crossing objects and mutate/reuse them as the crossing pts
        private final ILatLonPoint _crossPoint1 = new LatLonPoint();
        private final ILatLonPoint _crossPoint2 = new LatLonPoint();
        private final ILatLonPoint _crossPoint3 = new LatLonPoint();
        private final ILatLonPoint _crossPoint4 = new LatLonPoint();
        /**
         * Puts the four owned points back into the slots, since a crossing computation nulls
         * uncrossed slots and writes its results into whatever objects the slots hold. Values must
         * be read or copied before the next reset on the same thread.
         */
        public ILatLonPoint[] getResetCrossings() {
            _crossings[0] = _crossPoint1;
            _crossings[1] = _crossPoint2;
            _crossings[2] = _crossPoint3;
            _crossings[3] = _crossPoint4;
            return _crossings;
        }
    }

    /**
     * Creates this thread's scratch on first use and returns the same one on later calls from that
     * thread.
     */
    private static ThreadLocalStuff getThreadCache ()
    {
        ThreadLocalStuff tls = ThreadCache.get();
        if (tls==null) {
            tls = new ThreadLocalStuff();
            ThreadCache.set(tls);
        }

        return tls;
    }
}
