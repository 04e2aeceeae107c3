package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.GridCell;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TinInternalGeometry;
import hec.metvue.util.util.spatialaveragecache.CompressedSpatialAverager;
import hec.metvue.util.util.spatialaveragecache.IndexList;
import hec.metvue.util.util.spatialaveragecache.IndexWeight;
import hec.metvue.util.util.spatialaveragecache.SpatialAverager;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class responsible for performing the intersection operations and
 * averaging for a grid spatial model, using the TIN representation of the
 * grid as the basic storage format.
 */
public class GridIntersector<T extends ITRNGrid> extends SpatialDataIntersector<T> {

    private static final int NO_POINTS_CROSSED = 0;

    public GridIntersector(ICoordinateConversion coordinateConversion) {
        super(coordinateConversion);
    }

    @Override
    protected SpatialDataIntersectorType getSpatialDataIntersectorType() {
        return SpatialDataIntersectorType.GRID;
    }

    /**
     * returns the set of grid point indices that are covered by the polygon
     *
     * @param convertedPointCache a cache of converted points to be reused for performance 
     * @param inclusivePointSelection whether to choose points along the polygon edge for inclusion in the grid
     */
    @Override
    protected Set<Integer> computeIncludedPoints(T trnGrid,
            ConvertedPointCache convertedPointCache, Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometrySupplier, boolean inclusivePointSelection) {
        IntersectingPolygonGeometry<T> intersectingPolygonGeometry = intersectingPolygonGeometrySupplier.get();
        intersectingPolygonGeometry.getPointsWithinPolygon().clear();

        IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>> polygonPointsLL = intersectingPolygonGeometry.getIntersectedGeoreferencedPolygon();
        MinMaxBox polygonExtentXY = intersectingPolygonGeometry.getPolygonExtentXY();
        Set<Integer> includedPoints = intersectingPolygonGeometry.getPointsWithinPolygon();
        List<IXYPoint> polygonPointsXY = intersectingPolygonGeometry.getPolygonPointsXY();
        
        // The same GridCell instance is reused for every cell by calling setGridCell, so it holds
        // only the most recently set cell.
        GridCell gridCell = new GridCell();

        /**
         * OPTIMIZATION to avoid unnecessary array resizes and copying
         */
        int initialSize = estimateInitialCapacityForGrid(polygonPointsLL.size());
        // The keys are the grid cells crossed by polygon edges, and each value lists the
        // intersection points inside that cell. The later steps rely on this map to know which
        // cells were already handled.
        Map<Integer, List<PolygonIntersectionPoint<T>>> processedGridCells = new HashMap<>(initialSize);
        
        // a memoization cache to determine if a point is inside the polygon or not.        
        Map<Integer, Boolean> tinPointsInPolygonCache = new HashMap<>(initialSize*2);
        
        // Fills the edge-crossed cell map and the corner containment cache first. The two
        // containment steps below read both of them.
        IntersectionUtil.getShapesContainingPolygonPoints(trnGrid, tinPointsInPolygonCache, processedGridCells, polygonPointsLL, polygonExtentXY, includedPoints, polygonPointsXY, getCoordinateConversion(), inclusivePointSelection);
        // Only has an effect when no cell was crossed and the grid hull lies inside the polygon.
        // In that case every grid point is included.
        computeGridCompleteContainmentCase(processedGridCells, trnGrid, gridCell, tinPointsInPolygonCache, includedPoints, polygonExtentXY, polygonPointsXY, true, new ArrayList<Integer>());
        // Passing true skips the area and cell-list work, so the empty list passed here is never
        // filled.
        computeCompletelyContainedCells(processedGridCells, gridCell, trnGrid, tinPointsInPolygonCache, includedPoints, true, new ArrayList<Integer>());

        return includedPoints;
    }

    @Override
    protected SpatialAverager createSpatialAverager(T trnGrid, ConvertedPointCache convertedPointCache, IntersectingPolygonGeometry<T> intersectingPolygonGeometry) {
        /*
         * Because the Intersected polygon represented by the spatial model is being
         * modified, (ie points added to singleton intersecting polygon), only allow one
         * average tin points thread at a time to be running.
         */
        synchronized (this) {
            // The geometry object is shared and still holds points from any earlier call, so it is
            // cleared before refilling.
            intersectingPolygonGeometry.getPointsWithinPolygon().clear();
            
            // a flag to indicate that a complex polygon (cross by polygon boundary multiple times) was found
            boolean[] complexDetected = new boolean[1];

            /*
            * Maps to store the partial area weights for each model intersection operation.  
            * Where the partial area weight is the area of intersection of the polygon against 
            * a specific model entity (i.e. intersected are divided by total area of model entity). 
            */
            Map<Integer, Double> partialGridCellWeights = new HashMap<>();
            Map<Integer, Double> partialGridCellAreas = new HashMap<>();

            // a list of model entities that are completely covered by the polygon
            List<Integer> completelyCoveredGridCells = new ArrayList<>();
            
            // the polygon being intersected with the tin model
            IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>> polygonPointsLL = intersectingPolygonGeometry.getIntersectedGeoreferencedPolygon();
            MinMaxBox polygonExtentXY = intersectingPolygonGeometry.getPolygonExtentXY();
            Set<Integer> includedPoints = intersectingPolygonGeometry.getPointsWithinPolygon();
            List<IXYPoint> polygonPointsXY = intersectingPolygonGeometry.getPolygonPointsXY();
            
            GridCell gridCell = new GridCell();

            /**
             * OPTIMIZATION to avoid unnecessary array resizes and copying
             */
            int initialSize = estimateInitialCapacityForGrid(polygonPointsLL.size());
            Map<Integer, List<PolygonIntersectionPoint<T>>> processedGridCells = new HashMap<>(initialSize);
            
            // a memoization cache to determine if a point is inside the polygon or not.        
            Map<Integer, Boolean> tinPointsInPolygonCache = new HashMap<>(initialSize*2);
            
            // Runs with inclusive selection off, so the points counted for averaging never include
            // those picked only because they lie on an edge.
            IntersectionUtil.getShapesContainingPolygonPoints(trnGrid, tinPointsInPolygonCache, processedGridCells, polygonPointsLL, polygonExtentXY, includedPoints, polygonPointsXY, getCoordinateConversion(), false);
            // Must run before the containment steps below, because computeCompletelyContainedCells
            // overwrites every value in processedGridCells with null.
            computeGridCellEdgeOverlaps(processedGridCells, gridCell, trnGrid, tinPointsInPolygonCache, convertedPointCache, complexDetected, partialGridCellWeights, partialGridCellAreas);
            // Returns 0 unless the whole grid lies inside the polygon with no crossed cells.
            double totalArea = computeGridCompleteContainmentCase(processedGridCells, trnGrid, gridCell, tinPointsInPolygonCache, includedPoints, polygonExtentXY, polygonPointsXY, false, completelyCoveredGridCells);
            // Only one of the two steps normally yields a nonzero area, so the max keeps whichever
            // one applied rather than adding them together.
            totalArea = Math.max(totalArea, computeCompletelyContainedCells(processedGridCells, gridCell, trnGrid, tinPointsInPolygonCache, includedPoints, false, completelyCoveredGridCells));

            PolygonGeometryData getData = intersectingPolygonGeometry.getPolygonGeometry();

            /**
             * needed to compute the area of the grid cell, find the point in the 
             * TIN closest to the computed polygon centroid. Give us an initial reference tin point to start looking
             * for other points 
             */
            int point = trnGrid.getClosestPointIndexOnTin(new LatLonPoint(getData.getCentroid().getX(), getData.getCentroid().getY()), true, getCoordinateConversion(), new HashSet<Integer>());
            // A negative index or one past the end means no usable closest point was found. The
            // fallback takes any point already in the polygon, and iterator().next() throws if
            // that set is empty.
            if (point < 0 || point >= trnGrid.getTinPoints().size()) {
                // pick any of the points inside the polygon
                point = intersectingPolygonGeometry.getPointsWithinPolygon().iterator().next();
            }

            /*
             * The area of a grid cell does not change so calculate it once at the start of the 
             * average process.
             */
            gridCell.setGridCell(point, trnGrid);
            // This one cell's area is used for every cell, so all cells are taken to share the
            // same area.
            double gridCellArea = gridCell.getGridCellGeometry(getCoordinateConversion(), null).getArea();

            SpatialAverager spatialAverager = new CompressedSpatialAverager(new IndexList(completelyCoveredGridCells), totalArea, new IndexWeight(partialGridCellWeights, partialGridCellAreas), gridCellArea, includedPoints);

            // complexDetected is a one-element array so that computeGridCellEdgeOverlaps can set
            // it and the result can be read here.
            finalizeSpatialAverager(spatialAverager, polygonPointsLL, complexDetected[0]);
            return spatialAverager;
        }
    }
    
    /**
     * computes the grid cells that are completely contained in the polygon, but are not intersected by the edges of the polygon 
     * (i.e. "inside" the  "ring" of edge intersected grid cells)
     * 
     * @return area of the completely contained grid cells
     */
    private double computeCompletelyContainedCells(Map<Integer, List<PolygonIntersectionPoint<T>>> processedGridCells, GridCell gridCell, T trnGrid, Map<Integer, Boolean> cornerPointIdsInPolygonCache, Set<Integer> includedPoints, boolean skipBasinComps, List<Integer> completelyCoveredGridCells) {
        // area contained in the grid cells not intersected by the intersected polygon edges.
        double totalArea = 0;

        /*
        * The keys of the map contain the grid cell ids.  
        * 
        * The values contain a list of intersection points between
        * the polygon and this particular grid cell.   The null values are used as a marker.   
        *
        * This marker will allow us to quickly checks that a particular grid cells has been processed.
        */
        for (Map.Entry<Integer, List<PolygonIntersectionPoint<T>>> e : processedGridCells.entrySet()) {
            // From this point the values no longer hold intersection lists. A key with a null
            // value only marks a cell as already processed.
            e.setValue(null);
        }

        // an array of the already marked grid cells
        Integer[] intersectedGridCells = processedGridCells.keySet().toArray(new Integer[0]);

        /**
         * find the grid cells that are not crossed by the intersecting polygon and add them to the processed list.
         * Then find their adjacent cells, and if those are not crossed, add them and find their adjacent cells, etc. 
         */
        ArrayDeque<Integer> internalShapes = new ArrayDeque<>(intersectedGridCells.length / 3);
        // Each edge-crossed cell seeds a flood fill. Only neighbours across an edge whose two
        // corners are both cached as inside get queued, so the fill starts on the inner side of
        // the boundary ring.
        for (Integer cellIdx : intersectedGridCells) {
            gridCell.setGridCell(cellIdx, trnGrid);
            // iterate through all the grid cell corners (four) and find points that are contained inside the intersecting polygon
            // but are not crossed
            for (int i = 0; i < 4; ++i) {
                int cpId1 = IntersectionUtil.getGridCellCornerPointId(cellIdx, i, trnGrid);
                int cpId2 = IntersectionUtil.getGridCellCornerPointId(cellIdx, (i + 1) % 4, trnGrid);
                // if both corner points are in the polygon, then check if there are adjacent grid cells that need to be added to the internal cells list as well 
                if ((cornerPointIdsInPolygonCache.containsKey(cpId1) && cornerPointIdsInPolygonCache.get(cpId1).booleanValue()) && (cornerPointIdsInPolygonCache.containsKey(cpId2) && cornerPointIdsInPolygonCache.get(cpId2).booleanValue())) {
                    int adjGridCellIdx = gridCell.getAdjacentGridCellIndex(i);
                    // A negative index means there is no adjacent cell on that side.
                    if ((adjGridCellIdx >= 0) && !processedGridCells.containsKey(adjGridCellIdx)) {
                        internalShapes.add(adjGridCellIdx);
                    }
                }
            }

            // process all the adjacent cells to make sure that they are added as well
            TinInternalGeometry entireShapesData = null;
            while (!internalShapes.isEmpty()) {
                Integer gridCellInternalIdx = internalShapes.remove();
                // A cell can be queued more than once before it is processed, so this check stops
                // it from being counted twice.
                if (processedGridCells.containsKey(gridCellInternalIdx)) {
                    continue;
                }

                // The cell is marked before its neighbours are queued. Because edge-crossed cells
                // are already keys in the map, the fill can never spread past the boundary ring.
                processedGridCells.put(gridCellInternalIdx, null);
                gridCell.setGridCell(gridCellInternalIdx, trnGrid);
                includedPoints.add(gridCell.getGridCellIndex());
                if (!skipBasinComps) {
                    // The previous geometry object is passed back in for reuse. The area is read
                    // from it straight away, before the next call.
                    entireShapesData = gridCell.getGridCellGeometry(getCoordinateConversion(), entireShapesData);
                    totalArea += entireShapesData.getArea();
                    completelyCoveredGridCells.add(gridCellInternalIdx);
                }
                
                for (int i = 0; i < 4; ++i) {
                    int adjGridCellIdx = gridCell.getAdjacentGridCellIndex(i);
                    if ((adjGridCellIdx >= 0) && !processedGridCells.containsKey(adjGridCellIdx)) {
                        internalShapes.add(adjGridCellIdx);
                    }
                }
            }
        }
        
        return totalArea;
    }

    
    /**
     * compute the grid cells that are "intersected" by the edges of the intersecting polygon
     * 
     * @param processedGridCells a mapping between the grid cells and the list of polygon edge intersection points within each cell
     * @param gridCell the grid cell image geometry
     * @param trnGrid the TIN representation of the grid 
     * @param cornerPointIdsInPolygonCache a cache of ids and results
     * @param convertedPointCache a cache of converted points to save conversion computation
     * @param complexDetected a flag to indicate if one of the grid cells is crossed by a complex polygon
     * @param partialGridCellWeights a cache for the results of the weight computations for the fraction of a grid cell intersected by the polygon
     * @param partialGridCellAreas a cache for the results of the partial intersected grid cell areas
     */
    private void computeGridCellEdgeOverlaps(Map<Integer, List<PolygonIntersectionPoint<T>>> processedGridCells, GridCell gridCell, T trnGrid, Map<Integer, Boolean> cornerPointIdsInPolygonCache, ConvertedPointCache convertedPointCache, boolean[] complexDetected, Map<Integer, Double> partialGridCellWeights, Map<Integer, Double> partialGridCellAreas) {
        // iterate through all the intersected grid cells
        for (Integer gridIdx : processedGridCells.keySet()) {

            // This list is handed on, and computeGridCellIntersectionGeometry rotates it in place.
            List<PolygonIntersectionPoint<T>> pntList = processedGridCells.get(gridIdx);
            if (!complexDetected[0]) {
                // The check stops running once any cell is found complex, and the flag stays true
                // after that.
                complexDetected[0] = IntersectionUtil.detectComplexPolygonInShape(pntList, getCoordinateConversion());
            }
            
            gridCell.setGridCell(gridIdx, trnGrid);
            try {
                PolygonGeometryData incrementalData = computeGridCellIntersectionGeometry(gridCell, pntList, true, cornerPointIdsInPolygonCache, new HashMap<>(), trnGrid, convertedPointCache);

                // use the computed area to determine the weight that needs to be applied when combining 
                // multiple basins shapes to compute an average
                double intersectedGridCellArea = incrementalData.getArea();
                partialGridCellAreas.put(gridIdx, intersectedGridCellArea);
                // The weight is the fraction of this cell's own full area. For example, a 2.5
                // intersected area in a cell of area 10 gives 0.25.
                double intersectedFraction = intersectedGridCellArea / gridCell.getGridCellGeometry(getCoordinateConversion(), null).getArea();
                partialGridCellWeights.put(gridIdx, intersectedFraction);
            } catch (Exception ex) {
                try {
                    // if something went wrong during the initial computation, try once more
                    PolygonGeometryData incrementalData = computeGridCellIntersectionGeometry(gridCell, pntList, true, cornerPointIdsInPolygonCache, new HashMap<>(), trnGrid, convertedPointCache);

                    // use the computed area to determine the weight that needs to be applied when combining 
                    // multiple basins shapes to compute an average
                    double intersectedGridCellArea = incrementalData.getArea();
                    partialGridCellAreas.put(gridIdx, intersectedGridCellArea);
                    double intersectedFraction = intersectedGridCellArea / gridCell.getGridCellGeometry(getCoordinateConversion(), null).getArea();
                    partialGridCellWeights.put(gridIdx, intersectedFraction);
                } catch (Exception ex2) {
                    // If the retry also fails, the cell gets no partial weight or area and is left
                    // out of the average. The failure is logged only at FINEST.
                    Logger.getLogger(GridIntersector.class.getName()).log(Level.FINEST, ex2.getMessage(), ex2);
                }
            }
        }
    }

    /**
     * compute the grid cells that are completely contained within the intersecting polygon 
     * 
     * @param processedGridCells a mapping between the grid cells and the list of polygon edge intersection points within each cell
     * @param trnGrid the TIN representation of the grid 
     * @param gridCell the grid cell image geometry
     * @param cornerPointIdsInPolygonCache a cache of ids and results
     * @return area represented by the grid cells computed
     */
    private double computeGridCompleteContainmentCase(Map<Integer, List<PolygonIntersectionPoint<T>>> processedGridCells, T trnGrid, GridCell gridCell, Map<Integer, Boolean> cornerPointIdsInPolygonCache, Set<Integer> includedPoints, MinMaxBox polygonExtentXY, List<IXYPoint> polygonPointsXY, boolean skipBasinComps, List<Integer> completelyCoveredGridCells) {
        double totalArea = 0;

        MinMaxBoxLL mmbLL = trnGrid.getHullExtentLL();

        // if no intersected grid cells and the grid extent is completely contained inside
        // the polygon
        if (processedGridCells.isEmpty() && (IntersectionUtil.isPointInPolygon(mmbLL.min(), polygonExtentXY, polygonPointsXY, getCoordinateConversion()) && IntersectionUtil.isPointInPolygon(mmbLL.max(), polygonExtentXY, polygonPointsXY, getCoordinateConversion()))) {
            // loop through all grid cells, and accumulate the grid cell area information 
            for (int i = 0; i < trnGrid.getTINMetaData().getNumpnt(); ++i) {
                gridCell.setGridCell(i, trnGrid);
                totalArea += gridCell.getGridCellGeometry(getCoordinateConversion(), null).getArea();
                includedPoints.add(i);
            }
            /*
            *  Mark the first grid cell points as being contained, so that the
            *  first grid cell is treated as completely covered.
            */
            if ((!skipBasinComps) && !(trnGrid.getTinPoints().isEmpty())) {
                ILatLonPoint p1 = (ILatLonPoint) trnGrid.getTinPoints().get(0);
                if (IntersectionUtil.isPointInPolygon(p1, polygonExtentXY, polygonPointsXY, getCoordinateConversion())) {
                    gridCell.setGridCell(0, trnGrid);
                    processedGridCells.put(0, null);
                    IntersectionUtil.getGridCellCornerPointId(0, 0, trnGrid);
                    cornerPointIdsInPolygonCache.put(IntersectionUtil.getGridCellCornerPointId(0, 0, trnGrid), true);
                    cornerPointIdsInPolygonCache.put(IntersectionUtil.getGridCellCornerPointId(0, 1, trnGrid), true);
                    cornerPointIdsInPolygonCache.put(IntersectionUtil.getGridCellCornerPointId(0, 2, trnGrid), true);
                    cornerPointIdsInPolygonCache.put(IntersectionUtil.getGridCellCornerPointId(0, 3, trnGrid), true);
                    completelyCoveredGridCells.add(0);
                }
            }
        }
        return totalArea;
    }

    /**
     * compute the intersected polygon that results from intersecting given the algorithm specified by goForward
     * 
     * @param gridCell (input) the grid cell geometry
     * @param pntList (input) the intersected points on the given grid cell associated with the intersecting polygon
     * @param goForward (input) the direction used while building edges of the intersected polygon
     * @param tinPointsInPolygonCache (input) the cached containment test results for the tin points comprising the grid cell
     * @throws Exception if the intersection geometry cannot be built
     */
    private PolygonGeometryData computeGridCellIntersectionGeometry(GridCell gridCell, List<PolygonIntersectionPoint<T>> pntList, boolean goForward, Map<Integer, Boolean> tinPointsInPolygonCache, Map<ILatLonPoint, Object> complexPolygonIntersectionArray, T trnGrid, ConvertedPointCache convertedPointCache) throws Exception {
        // Records the direction this call started with. Only a call made with goForward false
        // takes the final second-traversal branch.
        boolean firstTry = goForward;
        PolygonGeometryAccumulationData intersectedGridCellAccum = new PolygonGeometryAccumulationData(getCoordinateConversion());

        /*
        * rotate the order of the intersection point list such 
        * that the first point with a defined bounding side is at the head of the list
        * 
        * This is done to ensure consistency in the later processing
        */
        int i;
        // Finds the first point that lies on a cell side. If none does, i ends equal to size, and
        // rotating by the full size leaves the list unchanged.
        for (i = 0; i < pntList.size(); ++i) {
            if (!pntList.get(i).isBoundingSideUndefined()) {
                break;
            }
        }
        if (i > 0) {
            Collections.rotate(pntList, -i);
        }

        // Holds one count per cell corner, changed by connectSeg: +1 on a normal pass and -1 on
        // the corrective passes below. A count above 1 means a corner was walked past more than
        // once.
        int[] vertexCrossCount = new int[4];

        // when traversing the list include the cyclic pair 
        // i.e. traverse the list from end to beginning
        boolean lookingForEdge = false;
        for (int segIdx = 0; segIdx < pntList.size(); segIdx++) {
            PolygonIntersectionPoint p1 = pntList.get(segIdx);
            // The modulo pairs the last point with the first, which closes the ring.
            PolygonIntersectionPoint p2 = pntList.get((segIdx + 1) % pntList.size());

            /*
            * if the point is on the side defined by either side of the polygon 
            * (i.e. not an interior point of the intersecting polygon) then add it to 
            * the accumulating polygon having the intersection geometry 
            */
            if (!p1.isBoundingSideUndefined()) {
                // polygon list of intersection points lies in a different polygon edge
                if (!lookingForEdge && (p1.getBoundingSide() != p2.getBoundingSide())) {
                    // This pair crosses from one cell side to another, so it is taken as a
                    // straight segment. The next boundary pair is then joined along the cell
                    // perimeter.
                    lookingForEdge = true;
                    intersectedGridCellAccum.addNewSegment(p1, p2);
                    continue;
                } else {
                    lookingForEdge = false;
                }

                // one of the polygon intersection points indicate that the exit point is not
                // defined which indicates an error with the algorithm as every exit point has 
                // corresponding entry point
                if (p2.isBoundingSideUndefined()) {
                    throw new Exception("Polygon definition error. Every polygon exit point must have a corresponding polygon entry point (this may happen with a non-convex TIN hull)");
                }

                // compute the corners of perimeter of the interest between the two intersecting polygon edges given the stored crossings
                List<ILatLonPoint> perimeterSegs = connectSeg(gridCell, p1, p2, goForward, intersectedGridCellAccum, vertexCrossCount, 1);

                // add the list of perimeter corners to the intersected polygon accumulation
                for (int j = 0; j < perimeterSegs.size() - 1; ++j) {
                    intersectedGridCellAccum.addNewSegment(perimeterSegs.get(j), perimeterSegs.get(j + 1));
                }

                // if the intersecting polygon is non-convex then it is possible to not "return" to the original grid cell
                // in that case there is a "bowtie" in the intersected polygon, that requires an algorithm change
                // to correct
                if (!complexPolygonIntersectionArray.isEmpty()) {
                    if (complexPolygonIntersectionArray.containsKey(p2)) {
                        // A point recorded as a bowtie crossing flips the perimeter walk direction
                        // for the rest of the list.
                        goForward = goForward ? false : true;
                    }
                }

            } else {
                // add to the accumulation polygon list of intersection points that are inside the polygon
                // to the current building list
                intersectedGridCellAccum.addNewSegment(p1, p2);
            }
        }

        // get the current version of the intersected polygon
        PolygonGeometryData intersectedGridCell = intersectedGridCellAccum.getResultOfAccumulation(false, false);
        TinInternalGeometry entireGridCell = gridCell.getGridCellGeometry(getCoordinateConversion(), null);

        // The loop is capped at pntList.size() passes, so a walk that never settles still ends.
        int tooMany = 0;
        while (tooMany++ < pntList.size() && ((vertexCrossCount[0] > 1 || vertexCrossCount[1] > 1 || vertexCrossCount[2] > 1 || vertexCrossCount[3] > 1)
                || ((intersectedGridCell.getArea() - entireGridCell.getArea()) / entireGridCell.getArea() > 0.001))) {
            if (pntList.get(0).isBoundingSideUndefined()) {
                throw new Exception("Error computing grid cell/polygon union");
            }
            double lastArea = intersectedGridCell.getArea();
            // Walks once round the perimeter from the first point back to itself in the opposite
            // direction, subtracting from the corner counts.
            List<ILatLonPoint> perimeterSegs = connectSeg(gridCell, pntList.get(0), pntList.get(0), !goForward, intersectedGridCellAccum, vertexCrossCount, -1);
            for (int j = 0; j < perimeterSegs.size() - 1; ++j) {
                intersectedGridCellAccum.addNewSegment(perimeterSegs.get(j), perimeterSegs.get(j + 1));
            }

            // recompute the intersected polygon
            intersectedGridCell = intersectedGridCellAccum.getResultOfAccumulation(false, false);

            // if the intersected area has increased then we have the wrong movement direction
            if (lastArea < intersectedGridCell.getArea()) {
                goForward = goForward ? false : true;
            }
        }

        int pointsFromGridCellInPolygon = 0;
        for (int cornerIdx = 0; cornerIdx < 4; ++cornerIdx) {
            int gridCellCornerPointId = IntersectionUtil.getGridCellCornerPointId(gridCell.getGridCellIndex(), cornerIdx, trnGrid);
            // Compares against Boolean.TRUE by reference, so only the cached TRUE constant
            // matches. A corner that is missing from the cache counts as outside.
            if (tinPointsInPolygonCache.get(gridCellCornerPointId) == Boolean.TRUE) {
                // Bit n stands for corner n, so 15 means all four corners.
                pointsFromGridCellInPolygon |= 0x01 << cornerIdx;
            }
        }

        int pointsCrossedDuringTraversal = NO_POINTS_CROSSED;
        boolean forceReverseTraversal = false;
        for (int cornerIdx = 0; cornerIdx < 4; ++cornerIdx) {
            if (vertexCrossCount[cornerIdx] > 0) {
                pointsCrossedDuringTraversal |= 0x01 << cornerIdx;
            }

            /**
             * if during the traversal, a single grid cell corner point is crossed more than once
             * then the traversal has to be reversed
             * in order to get the correct polygon data
             */
            if (vertexCrossCount[cornerIdx] > 1) {
                forceReverseTraversal = true;
            }
        }

        /**
         * if this is the second traversal and the corners inside the polygon
         * do not match the corners crossed during the traversal, then:
         *
         * 1. if no corner is inside the polygon but all four were crossed,
         * the area is set to 0
         *
         * 2. otherwise the area is set to the area of the whole grid cell
         */
        if (!firstTry) {
            if (pointsFromGridCellInPolygon != pointsCrossedDuringTraversal) {
                // No corner inside but all four crossed means the walk went round the whole cell
                // from outside, so the area is 0.
                if (pointsFromGridCellInPolygon == 0 && pointsCrossedDuringTraversal == 15) {
                    intersectedGridCell.setArea(0);
                } else {
                    intersectedGridCell.setArea(entireGridCell.getArea());
                }
            }
            // on the second traversal, use the result and get out
            return intersectedGridCell;
        }
        
        if (pointsFromGridCellInPolygon != pointsCrossedDuringTraversal) {
            forceReverseTraversal = true;
        }
        
        if (forceReverseTraversal) {
            // The recursive call starts with goForward false, so it ends at the second-traversal
            // branch and cannot recurse again.
            intersectedGridCell = computeGridCellIntersectionGeometry(gridCell, pntList, !firstTry, tinPointsInPolygonCache, complexPolygonIntersectionArray, trnGrid, convertedPointCache);
        }

        /*
        * if the computed average is NaN and the grid cell point is active,
        * then set the intersected grid cell data point to the point's Z value
        */
        if (Double.isNaN(intersectedGridCell.getAvgZ()) && ITINPoint.POINTSTATUS.Active.equals(trnGrid.getTinPointStatusForPoint(gridCell.getGridCellIndex()))) {
            // get the grid cell z value 
            intersectedGridCell.setAvgZ(trnGrid.getTinPointZForPoint(gridCell.getGridCellIndex()));
        }

        return intersectedGridCell;
    }
    
    /**
     * given two points on the perimeter of a grid cell and a traversal direction, calculate the list of points that
     * represent the polygon edge segment. 
     * 
     * @param gridCell Grid Cell Geometry
     * @param p1 first intersection point on the perimeter of the grid cell
     * @param p2 second intersection point on the perimeter of the grid cell
     * @param goForward the direction searched along the perimeter of the grid cell
     * @param intersectedGridCellAccum an accumulation object for the intersected points
     * @param vertexCrossCount the number of times each corner of the grid cell is crossed
     * @param vertexAdder the value added to the cross counter for a vertex; usually -1 or 1
     * @throws Exception 
     */
    private List<ILatLonPoint> connectSeg(GridCell gridCell, PolygonIntersectionPoint p1, PolygonIntersectionPoint p2, boolean goForward, PolygonGeometryAccumulationData intersectedGridCellAccum, int[] vertexCrossCount, int vertexAdder) throws Exception {
        // A grid cell has four corners, and connectSegCommon reads them by index 0 to 3.
        return connectSegCommon(4, p1, p2, goForward, idx -> gridCell.getGridCellCorners()[idx], vertexCrossCount, vertexAdder);
    }
}
