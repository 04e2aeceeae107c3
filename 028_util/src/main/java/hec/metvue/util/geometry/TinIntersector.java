package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.TinInternalGeometry;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.spatialaveragecache.SpatialAverager;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;
import hec.metvue.util.util.spatialaveragecache.TriangleIntersectionVolumeComputer;
import hec.metvue.util.util.spatialaveragecache.TriangleSpatialAverager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/*
 * SpatialDataIntersector specialization class for TIN grids
 * 
 */
public class TinIntersector<T extends ITINGrid> extends SpatialDataIntersector<T>
{
	public TinIntersector(ICoordinateConversion coordinateConversion)
	{
		super(coordinateConversion);
	}

	@Override
	protected SpatialDataIntersectorType getSpatialDataIntersectorType()
	{
		return SpatialDataIntersectorType.TIN;
	}
	
	@Override
	protected Set<Integer> computeIncludedPoints(
			T tinGrid, 
			ConvertedPointCache convertedPointCache,
			Supplier<IntersectingPolygonGeometry<T>> intersectingPolygonGeometrySupplier,
			boolean inclusivePointSelection)
	{
		IntersectingPolygonGeometry<T> intersectingPolygonGeometry = intersectingPolygonGeometrySupplier.get();
		IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>> polygonPointsLL = intersectingPolygonGeometry.getIntersectedGeoreferencedPolygon();
		MinMaxBox polygonExtentXY = intersectingPolygonGeometry.getPolygonExtentXY();
		Set<Integer> includedPoints = intersectingPolygonGeometry.getPointsWithinPolygon();
		List<IXYPoint> polygonPointsXY = intersectingPolygonGeometry.getPolygonPointsXY();
		
		// We will catalog all of the triangles and info about the triangle and polygon intersection here
		int initialCapacity = estimateInitialCapacityForTin(polygonPointsLL.size());
		Map<Integer, List<PolygonIntersectionPoint<T>>> processedTriangles = new LinkedHashMap<Integer, List<PolygonIntersectionPoint<T>>>(initialCapacity);
		Map<Integer, Boolean> tinPointsInPolygonCache = new LinkedHashMap<Integer, Boolean>(initialCapacity / 2);
		IntersectionUtil.getShapesContainingPolygonPoints(
				tinGrid, 
				tinPointsInPolygonCache, 
				processedTriangles, 
				polygonPointsLL,
				polygonExtentXY, 
				includedPoints, 
				polygonPointsXY, 
				getCoordinateConversion(),
				inclusivePointSelection);
		
		// Look for a special case, where every point in the polygon is equivalent to a vertex of a triangle
		List<Integer> completelyContainedTriangles = new ArrayList<Integer>();
		computeTriangleCompleteContainmentCase(
				processedTriangles, 
				tinGrid, 
				tinPointsInPolygonCache, 
				convertedPointCache,
				true, 
				polygonExtentXY, 
				includedPoints, 
				polygonPointsXY,
				completelyContainedTriangles
				);
		
		// Collect the points of triangles lying completely inside the polygon
		computeCompletelyContainedTriangles(
				processedTriangles, 
				tinGrid,
				tinPointsInPolygonCache, 
				convertedPointCache,
				true, 
				includedPoints,
				completelyContainedTriangles
				);
		
		return includedPoints;
	}

	@Override
	protected SpatialAverager createSpatialAverager(
			T tinGrid,
			ConvertedPointCache convertedPointCache,
			IntersectingPolygonGeometry<T> intersectingPolygonGeometry)
	{
		boolean[] complexDetected = new boolean[1];
		List<Integer> completelyContainedTriangles = new ArrayList<Integer>();
		Map<Integer, TriangleIntersectionVolumeComputer.TriangleIntersectionInformation> triangleIntersectionInfo =
				new HashMap<Integer, TriangleIntersectionVolumeComputer.TriangleIntersectionInformation>();
		
		IntersectedGeoreferencedPolygon<T, PolygonIntersectionPoint<T>> polygonPointsLL = intersectingPolygonGeometry.getIntersectedGeoreferencedPolygon();
		MinMaxBox polygonExtentXY = intersectingPolygonGeometry.getPolygonExtentXY();
		Set<Integer> includedPoints = intersectingPolygonGeometry.getPointsWithinPolygon();
		List<IXYPoint> polygonPointsXY = intersectingPolygonGeometry.getPolygonPointsXY();
		
		// We will catalog all of the triangles and info about the triangle and polygon intersection here
		int initialCapacity = estimateInitialCapacityForTin(polygonPointsLL.size());
		Map<Integer, List<PolygonIntersectionPoint<T>>> processedTriangles = 
				new LinkedHashMap<Integer, List<PolygonIntersectionPoint<T>>>(initialCapacity);
		Map<Integer, Boolean> tinPointsInPolygonCache = new LinkedHashMap<Integer, Boolean>(initialCapacity / 2);
		IntersectionUtil.getShapesContainingPolygonPoints(
				tinGrid, 
				tinPointsInPolygonCache, 
				processedTriangles, 
				polygonPointsLL,
				polygonExtentXY, 
				includedPoints, 
				polygonPointsXY, 
				getCoordinateConversion(),
				false);
		
		// Look for potential bad topology and compute the overlap of each intersected triangle with the polygon
		computeTriangleEdgeOverlap(
				processedTriangles, 
				tinGrid, 
				tinPointsInPolygonCache, 
				convertedPointCache,
				complexDetected,
				triangleIntersectionInfo);

		// Look for a special case, where every point in the polygon is equivalent to a vertex of a triangle
		computeTriangleCompleteContainmentCase(
				processedTriangles, 
				tinGrid, 
				tinPointsInPolygonCache, 
				convertedPointCache,
				false, 
				polygonExtentXY, 
				includedPoints, 
				polygonPointsXY,
				completelyContainedTriangles
				);
		
		// Collect the triangles lying completely inside the polygon
		computeCompletelyContainedTriangles(
				processedTriangles, 
				tinGrid, 
				tinPointsInPolygonCache, 
				convertedPointCache,
				false, 
				includedPoints,
				completelyContainedTriangles
				);
		
		TriangleSpatialAverager spatialAverager = 
				new TriangleSpatialAverager(
						new TriangleIntersectionVolumeComputer(
								tinGrid,
								completelyContainedTriangles, 
								triangleIntersectionInfo,
								convertedPointCache),
						includedPoints
						);

		finalizeSpatialAverager(spatialAverager, polygonPointsLL, complexDetected[0]);
		return spatialAverager;
	}

	// Flood fills from the intersected triangles across edges whose vertices are both inside the polygon,
	// collecting every triangle that lies completely within the polygon
	private void computeCompletelyContainedTriangles(
			Map<Integer, List<PolygonIntersectionPoint<T>>> processedTriangles, 
			T tinGrid,
			Map<Integer, Boolean> tinPointsInPolygonCache,
			ConvertedPointCache convertedPointCache,
			boolean skipBasinAverage,
			Set<Integer> includedPoints,
			List<Integer> completelyContainedTriangles)
	{
		// Clearing every value releases the intersection point lists; later steps test only the
		// keys, so membership stays and the memory goes.
		for (Map.Entry<Integer, List<PolygonIntersectionPoint<T>>> e : processedTriangles.entrySet())
		{
			e.setValue(null);
		}
		// The keys are copied first because the flood fill below adds keys to processedTriangles,
		// and iterating the live key set while putting would throw
		// ConcurrentModificationException.
		Integer[] intersectedTriangles = processedTriangles.keySet().toArray(new Integer[0]);
		
		// Streaming search of entire polygon
		ArrayDeque<Integer> internalShapes = new ArrayDeque<Integer>(intersectedTriangles.length / 3);
		for (Integer triIdx : intersectedTriangles)
		{
			Triangle tri = tinGrid.getTriangles().get(triIdx);
			
			// Search for valid triangle edges
			for (int i = 0; i < 3; i++)
			{
				// A neighbour is entered only across an edge whose two vertices are both cached as
				// inside; a vertex missing from the cache counts as outside, which keeps the fill
				// from leaking out through a boundary edge.
				if (		tinPointsInPolygonCache.containsKey(tri.getVertexIndex(i))
						&&	tinPointsInPolygonCache.get(tri.getVertexIndex(i))
						&&	tinPointsInPolygonCache.containsKey(tri.getVertexIndex((i + 1) % 3))
						&&	tinPointsInPolygonCache.get(tri.getVertexIndex((i + 1) % 3))
						)
				{
					int adjTriangleIdx = tri.getAdjacentTriangleIndex(i);
					// Does triangle exist
					if (adjTriangleIdx >= 0)
					{
						// Has the adjacent triangle not been processed yet
						if (!processedTriangles.containsKey(adjTriangleIdx))
						{
							internalShapes.add(adjTriangleIdx);
						}
					}
				}
			}


			// Add all points from adjacent triangles
			TinInternalGeometry entireShapeData = null;
			while (!internalShapes.isEmpty())
			{
				// The same index can be queued more than once before it is processed, so the check
				// below skips duplicates instead of counting a triangle twice.
				Integer tInternalIdx = internalShapes.remove();
				// Has it been processed
				if (processedTriangles.containsKey(tInternalIdx))
				{
					continue;
				}

				// Marking the triangle before expanding it ensures it is never queued again, which
				// bounds the fill to the triangle count.
				processedTriangles.put(tInternalIdx, null);
				Triangle tInternal = tinGrid.getTriangles().get(tInternalIdx);
				includedPoints.add(tInternal.getVertexIndex(0));
				includedPoints.add(tInternal.getVertexIndex(1));
				includedPoints.add(tInternal.getVertexIndex(2));

				if (!skipBasinAverage)
				{
					// entireShapeData is passed back in each time so the geometry call can reuse
					// it; only completelyContainedTriangles is consumed afterwards.
					entireShapeData = tInternal.getTriangleGeometry(tinGrid, getCoordinateConversion(), entireShapeData, convertedPointCache);
					completelyContainedTriangles.add(tInternalIdx);
				}

				// Interior triangles spread across all three edges without checking vertices,
				// since a triangle reached from inside with no boundary crossing lies wholly
				// inside.
				for (int i = 0; i < 3; i++)
				{
					int adjTriangleIdx = tInternal.getAdjacentTriangleIndex(i);
					// Does triangle exist
					if (adjTriangleIdx >= 0)
					{
						// Has the adjacent triangle not been processed yet
						if (!processedTriangles.containsKey(adjTriangleIdx))
						{
							internalShapes.add(adjTriangleIdx);
						}
					}
				}
			}
		}
	}

	// Look for a special case, where every point in the polygon is equivalent to a vertex of a triangle
	// if all points of the polycon intersect with a TIN vertex, then the polygon polygon boundary will not 
	// have any edges intersecting the TIN triangle edge, and thus no triangles will be found in the loop.
	private void computeTriangleCompleteContainmentCase(
			Map<Integer, List<PolygonIntersectionPoint<T>>> processedTriangles,
			T tinGrid, 
			Map<Integer, Boolean> tinPointsInPolygonCache,
			ConvertedPointCache convertedPointCache,
			boolean skipBasinComps,
			MinMaxBox polygonExtentXY,
			Set<Integer> includedPoints,
			List<IXYPoint> polygonPointsXY,
			List<Integer> completelyContainedTriangles
			)
	{
		// This runs only when no triangle was intersected. The polygon then lies either wholly
		// inside a single triangle or encloses the whole TIN, and one vertex test on triangle 0
		// decides which.
		if (processedTriangles.isEmpty())
		{
			if (!tinGrid.getTriangles().isEmpty())
			{
				Triangle t = tinGrid.getTriangles().get(0);
				ILatLonPoint p1 = t.getVertex(0, tinGrid);
				// If this vertex is inside, the polygon covers the entire TIN, so every point
				// index from 0 to getNumpnt() - 1 is included.
				if (IntersectionUtil.isPointInPolygon(p1, polygonExtentXY, polygonPointsXY, getCoordinateConversion()))
				{
					// mark all points as valid, including 0
					for (int i=0; i<tinGrid.getTINMetaData().getNumpnt(); i++)
					{
						includedPoints.add(i);
					}

					if (!skipBasinComps)
					{
						// Seeding triangle 0 as contained with its vertices cached as inside lets
						// computeCompletelyContainedTriangles flood from it across the whole grid.
						processedTriangles.put(0, null);
						completelyContainedTriangles.add(0);
						tinPointsInPolygonCache.put(t.getVertexIndex(0), true);
						tinPointsInPolygonCache.put(t.getVertexIndex(1), true);
						tinPointsInPolygonCache.put(t.getVertexIndex(2), true);
					}
				}
			}
		}
	}

	// Look for triangles which overlap the polygon and compute said overlap
 	// We will be streaming along the edges of the polygon in a counter clockwise (CCW) direction, and CCW in XY
	// Thus, mutipolygon and/or complex topology protection should be in place already
	private void computeTriangleEdgeOverlap(
			Map<Integer, List<PolygonIntersectionPoint<T>>> processedTriangles,
			T tinGrid, 
			Map<Integer, Boolean> tinPointsInPolygonCache,
			ConvertedPointCache convertedPointCache,
			boolean[] complexDetected,
			Map<Integer, TriangleIntersectionVolumeComputer.TriangleIntersectionInformation> triangleIntersectionInfo)
	{
		// Intersection lists must still be present here, so this runs before
		// computeCompletelyContainedTriangles, which nulls them.
		for (Integer triIdx : processedTriangles.keySet())
		{
			List<PolygonIntersectionPoint<T>> pntList = processedTriangles.get(triIdx);

			// Complex polygon detection, only need to check once for an entire polygon that can have many shared edges 
			if (!complexDetected[0] && IntersectionUtil.detectComplexPolygonInShape(pntList, getCoordinateConversion()))
			{
				complexDetected[0] = true;
			}

			try
			{
				PolygonGeometryData incrementalData = computeTriangleIntersectionGeometry(
						tinGrid.getTriangles().get(triIdx), 
						pntList, 
						0, 
						tinPointsInPolygonCache, 
						new HashMap<ILatLonPoint, Object>(), 
						tinGrid, 
						convertedPointCache);

				TriangleIntersectionVolumeComputer.TriangleIntersectionInformation triInfo =
						new TriangleIntersectionVolumeComputer.TriangleIntersectionInformation(
								incrementalData.getArea(), 
								incrementalData.getCentroid()
								);

				triangleIntersectionInfo.put(triIdx, triInfo);
			}
			catch (Exception ex)
			{
				// The second attempt uses the same inputs but starts from the already rotated
				// pntList and a fresh intersection map. If both attempts fail, the failure is
				// passed on to the caller.
				try
				{
					// retry once
					PolygonGeometryData incrementalData = computeTriangleIntersectionGeometry(
							tinGrid.getTriangles().get(triIdx), 
							pntList, 
							0, 
							tinPointsInPolygonCache, 
							new HashMap<ILatLonPoint, Object>(), 
							tinGrid, 
							convertedPointCache);

					TriangleIntersectionVolumeComputer.TriangleIntersectionInformation triInfo =
							new TriangleIntersectionVolumeComputer.TriangleIntersectionInformation(
									incrementalData.getArea(), 
									incrementalData.getCentroid()
									);

					triangleIntersectionInfo.put(triIdx, triInfo);
				}
				catch (Exception ex2)
				{
					throw new IllegalStateException("Cannot compute overlap of TIN triangle " + triIdx + " with polygon", ex2);
				}
			}
		}
	}

	// computes the incremental geometry both above and below the plane of the intersecting triangle, to the datum of the lower 3d coordinate of the triangle
	private PolygonGeometryData computeTriangleIntersectionGeometry(
			Triangle tri, 
			List<PolygonIntersectionPoint<T>> pntList,
			int recursionCounter,
			Map<Integer, Boolean> tinPointsInPolygonCache,
			Map<ILatLonPoint, Object> complexPolygonIntersectionArray,
			T tinGrid,
			ConvertedPointCache convertedPointCache
			) throws Exception
	{
		PolygonGeometryAccumulationData intersectedTriangleAccum = new PolygonGeometryAccumulationData(getCoordinateConversion());

		// Verify what will be the starting point, something with a valid edge
		int i=0;
		// pntList is rotated in place until its first element has a defined bounding side, so the
		// accumulation starts on a triangle edge. If no such point exists, the order is left as it
		// is.
		for (; i < pntList.size(); i++)
		{
			if (!pntList.get(i).isBoundingSideUndefined())
			{
				if (i > 0)
				{
					// move the start to the first valid bounding side
					for (int j=0; j < i; j++)
					{
						PolygonIntersectionPoint<T> p1 = pntList.get(0);
						pntList.add(p1);
						pntList.remove(0);
					}
				}
				break;
			}
		}
		
		// Per-vertex crossing counts and polygon membership of the triangle vertexes
		int[] vertexCrossCount = new int[3];
		Boolean[] vertexInPoly = new Boolean[3];
		for (int vertexNum=0; vertexNum<3; vertexNum++)
		{
			vertexInPoly[vertexNum] = tinPointsInPolygonCache.get(tri.getVertexIndex(vertexNum));
		}
		
		boolean lookingForEdge = false;
		boolean polygonVrossedVertex = false;
		
		// First pass of triangle accumulation, add in all of the segments we know about
		polygonVrossedVertex = computeInitialIntersectedTriangleAccumulation(
				pntList, 
				lookingForEdge,
				recursionCounter, 
				tri, 
				vertexCrossCount, 
				tinGrid,
				tinPointsInPolygonCache, 
				intersectedTriangleAccum, 
				polygonVrossedVertex);

		// If no essential points or vertexes are in the polygon, then check to see if any vertexes are within the polygon
		if (!polygonVrossedVertex)
		{
			for (int vertexNum=0; vertexNum<3; vertexNum++)
			{
				int tinPntIdx = tri.getVertexIndex(vertexNum);
				Boolean inPoly = tinPointsInPolygonCache.get(tinPntIdx);
				// Every vertex must already have a cached inside/outside value; a null means the
				// cache was not filled for this triangle.
				if (inPoly == null)
				{
					throw new Exception("Polygon definition error. TIN point rncountered which has not been accounted for.");
				}
				if (inPoly)
				{
					// With recursionCounter 0 the walk went counter-clockwise; one retry flips it
					// to clockwise, and a second failure throws instead of recursing further.
					if (recursionCounter == 0)
					{
						// Counter clock wise did not work, try clock wise
						recursionCounter++;

						// recursive call to flip the orientation
						return this.computeTriangleIntersectionGeometry(
								tri, 
								pntList, 
								recursionCounter, 
								tinPointsInPolygonCache, 
								complexPolygonIntersectionArray, 
								tinGrid,
								convertedPointCache);
					}
					else
					{
						throw new Exception("Polygon definition error. Cannot traverse TIN triangle to accumulate polygon area. Possible winding polygon.");
					}
				}
			}
		}
		
		// Equal crossing counts above one on all three vertices mean the boundary walked around
		// the whole triangle. The loop below then corrects the accumulated area toward the
		// triangle's area.
		if ((vertexCrossCount[0] > 1) && (vertexCrossCount[0] == vertexCrossCount[1]) && (vertexCrossCount[1] == vertexCrossCount[2]))
		{
			// entire triangle may be overlapped by the polygon
			boolean goCCW = true;
			int maxLoopCount = 0;
			
			TinInternalGeometry entireTriangle = tri.getTriangleGeometry(tinGrid, getCoordinateConversion(), null, convertedPointCache);
			// This runs at most pntList.size() + 1 times, and stops once the accumulated area is
			// within 0.01% of the triangle area (factor 1.0001).
			while ((maxLoopCount++ < (pntList.size() + 1)) && (Math.abs(intersectedTriangleAccum.getArea()) > (Math.abs(entireTriangle.getArea()) * 1.0001)))
			{
				if (pntList.get(0).isBoundingSideUndefined())
				{
					throw new Exception("Error computing triangle/polygon union");
				}
				
				double oldDelta = Math.abs(intersectedTriangleAccum.getArea() - entireTriangle.getArea());
				
				List<ILatLonPoint> perimeterSegs = this.connectSeg(
						tri,
						pntList.get(0),
						pntList.get(0),
						goCCW,
						vertexCrossCount,
						-1,
						tinGrid);
				
				// add the perimeter segments
				for (int j = 0; j < perimeterSegs.size() - 1; j++)
				{
					intersectedTriangleAccum.addNewSegment(perimeterSegs.get(j), perimeterSegs.get(j+1));
				}
				
				double newDelta = Math.abs(intersectedTriangleAccum.getArea() - entireTriangle.getArea());
				// If adding the perimeter moved the area further from the triangle area, the next
				// pass walks the other way.
				if (oldDelta < newDelta)
				{
					// winding failed, try the other way
					goCCW = !goCCW;
				}
			}
		}

		PolygonGeometryData intersectedArea = intersectedTriangleAccum.getResultOfAccumulation(false, false);
		
		// A NaN average Z is replaced by the triangle plane's Z at the centroid of the intersected
		// area.
		if (Double.isNaN(intersectedArea.getAvgZ()))
		{
			// use the triangle's Z value at the centroid of the intersected area
			ILatLonPoint llp = getCoordinateConversion().XYToLL(intersectedArea.getCentroidX(), intersectedArea.getCentroidY());
			intersectedArea.setAvgZ(tri.calculateZValue(tinGrid, llp.getXY(getCoordinateConversion()), getCoordinateConversion()));
		}
		
		return intersectedArea;
	}

	private boolean computeInitialIntersectedTriangleAccumulation(
			List<PolygonIntersectionPoint<T>> pntList, 
			boolean lookingForEdge,
			int recursionCounter, 
			Triangle tri, 
			int[] vertexCrossCount, 
			T tinGrid,
			Map<Integer, Boolean> tinPointsInPolygonCache, 
			PolygonGeometryAccumulationData intersectedTriangleAccum, 
			boolean polygonVrossedVertex
			) throws Exception
	{
		for (int i = 0; i < pntList.size(); i++)
		{
			PolygonIntersectionPoint<T> p1 = pntList.get(i);
			PolygonIntersectionPoint<T> p2 = pntList.get((i + 1) % pntList.size());

			if (!p1.isBoundingSideUndefined())
			{
				// Do we have two consecutive points on the same bound
				if (lookingForEdge || (p1.getBoundingSide() == p2.getBoundingSide()))
				{
					lookingForEdge = false;
				}
				else
				{
					lookingForEdge = true;
					intersectedTriangleAccum.addNewSegment(p1, p2);
					continue;
				}
				
				if (p2.isBoundingSideUndefined())
				{
					// there needs to be an entry point
					throw new Exception("Polygon definition error. Every polygon exit point must have a corresponding polygon entry point (this may happen with a non-convex TIN hull)");
				}
				
				// The first direction follows the recursion state: counter-clockwise on the first
				// pass, clockwise on the retry.
				boolean goCCW = recursionCounter == 0;
				while (true)
				{
					boolean error = false;
					boolean crossedVertex =  false;
					List<ILatLonPoint> perimeterSegs = this.connectSeg(
							tri,
							p1,
							p2,
							goCCW,
							vertexCrossCount,
							1,
							tinGrid);
					
					// check whether the walk passes through triangle vertexes outside the polygon
					for (int j = 1; j < perimeterSegs.size() - 1; j++)
					{
						for (int k = 0; k < 3; k++)
						{
							int tinPntIdx = tri.getVertexIndex(k);
							ITINPoint pnt = tinGrid.getTinPoints().get(tinPntIdx);
							if (pnt == perimeterSegs.get(j))
							{
								Boolean inPoly = tinPointsInPolygonCache.get(tinPntIdx);
								if (inPoly == null)
								{
									throw new Exception("Polygon definition error. TIN point rncountered which has not been accounted for.");
								}
								if (!inPoly)
								{
									// uh, oh, not the proper direction
									error = true;
								}
								else
								{
									// special check for completely connected polygons and shapes
									crossedVertex = true;
								}
								break;
							}
						}
					}
					if (!error)
					{
						for (int j = 0; j < perimeterSegs.size() - 1; j++)
						{
							intersectedTriangleAccum.addNewSegment(perimeterSegs.get(j), perimeterSegs.get(j+1));
						}

						if (crossedVertex)
						{
							polygonVrossedVertex = true;
						}
						break;
					}
					else
					{
						// did we just try the second direction
						if ((!goCCW && recursionCounter == 0) || (goCCW && recursionCounter != 0))
						{
							// Did not work either way
							throw new Exception("Polygon definition error. Cannot traverse TIN triangle to accumulate polygon area. Possible winding polygon.");
						}
						else
						{
							goCCW = !goCCW;
						}
					}
				}
			}
			else
			{
				intersectedTriangleAccum.addNewSegment(p1, p2);
			}
		}
		return polygonVrossedVertex;
	}

	private List<ILatLonPoint> connectSeg(
			Triangle tri, 
			PolygonIntersectionPoint<T> p1,
			PolygonIntersectionPoint<T> p2, 
			boolean goForward,
			int[] vertexCrossCount, 
			int vertexAdder,
			T tinGrid
			)
	{
		// Util.ccWise returning 1 means the vertices 0, 1, 2 are counter-clockwise. The index
		// direction is chosen so goForward means the same geometric direction whatever the stored
		// vertex order.
		boolean triangleCCwise = Util.ccWise(tri.getVertex(0, tinGrid), tri.getVertex(1, tinGrid), tri.getVertex(2, tinGrid)) == 1;
		boolean useNextDirection = goForward == triangleCCwise;
		
		// vertexAdder is 1 for normal walks and -1 for the full-coverage correction, so the two
		// update vertexCrossCount in opposite directions.
		return connectSegCommon(3, p1, p2, useNextDirection, (i) -> tri.getVertex(i, tinGrid), vertexCrossCount, vertexAdder);
	}

}
