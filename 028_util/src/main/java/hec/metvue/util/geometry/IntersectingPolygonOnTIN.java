/*
 * Traces a closed lat/lon polygon across a triangulated grid and builds a ring of points. Each
 * point carries the triangle that holds it and, where an edge crosses a triangle side, that side.
 * makeIntersectingPolygon first finds the triangle of the first vertex. It then walks each edge
 * triangle by triangle, using the helpers to find side crossings, rank them by squared distance
 * and map a crossed side onto the neighbouring triangle. Edges that leave the grid re-enter
 * through the hull's edge triangles, and bouncing walks back up to the last vertex point. Crossing
 * buffers are per thread, while the start-triangle cache belongs to the instance and persists
 * across calls.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.Triangle;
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
 * Each instance keeps state across calls: it remembers the start triangles of polygons it has
 * traced, keyed by a hash of the polygon.
 */
public class IntersectingPolygonOnTIN<T extends ITINGrid> implements IntersectingPolygon<T, PolygonTriangleIntersectionPoint<T>>
{
	/**
	 * Per-thread scratch space, so repeated crossing tests reuse three preallocated points instead
	 * of allocating each time.
	 */
	private static class ThreadLocalStuff
	{
		/**
		 * Slots 0, 1 and 2 hold the crossings with sides AB, BC and CA. The crossing routines set
		 * a slot to null when that side is not crossed.
		 */
		private final ILatLonPoint[] _crossings = new ILatLonPoint[3];
		private final ILatLonPoint _crossPoint1 = new LatLonPoint();
		private final ILatLonPoint _crossPoint2 = new LatLonPoint();
		private final ILatLonPoint _crossPoint3 = new LatLonPoint();

		/**
		 * Puts the three preallocated points back into the slots, because the previous crossing
		 * test may have left some of them null; callers refill the array this way before every
		 * crossing test that reuses it.
		 */
		public ILatLonPoint[] getResetCrossings()
		{
			_crossings[0] = _crossPoint1;
			_crossings[1] = _crossPoint2;
			_crossings[2] = _crossPoint3;
			return _crossings;
		}
	}

	/**
	 * Filled lazily by getThreadCache, with one ThreadLocalStuff per thread.
	 */
	private static final ThreadLocal<ThreadLocalStuff> ThreadCache = new ThreadLocal<ThreadLocalStuff>();
	private static final Logger _logger = Logger.getLogger(IntersectingPolygonOnTIN.class.toString());

	/**
	 * Maps a polygon hash to the triangle that held the polygon's first vertex. An entry is used
	 * only after its index is range-checked and its triangle still contains that vertex, so a
	 * collision or a changed grid only costs a full search.
	 */
	private final Map<Integer, Integer> _polygonTrianglePntIdxXref;

	public IntersectingPolygonOnTIN()
	{
		_polygonTrianglePntIdxXref = new HashMap<Integer, Integer>();
	}

	/**
	 * Returns the traced ring and throws if the polygon is not closed. The ring is empty if cancel
	 * is set between vertices. It is a plain copy of the vertices, with no triangle data, when no
	 * vertex lies inside the hull extent. Crossing tests run in projected coordinates through cc,
	 * or in lat/lon when cc is null.
	 */
	@Override
	public IntersectedGeoreferencedPolygon<T, PolygonTriangleIntersectionPoint<T>> makeIntersectingPolygon(GeoreferencedPolygon<ILatLonPoint> polygon, T tinGrid,
			ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
	{


		IntersectedGeoreferencedPolygon<T, PolygonTriangleIntersectionPoint<T>> polygonResult = null;

		//	edge triangles of the grid, loaded when a segment starts outside the grid
		//
		List<Integer> edgeTriangleIndexes = null;

		// Local switch for the per-point trace logging below; the removal summary and the
		// debug-build logging do not depend on it.
		boolean verboseLogging = false;

		if(!polygon.isClosed())
			throw new Exception("Polygon must close");


		if(polygonResult == null)
			polygonResult = new IntersectedGeoreferencedPolygon<T, PolygonTriangleIntersectionPoint<T>>(polygon.size() * 2, polygon.getPolygonName());
		else
			polygonResult.ensureCapacity(polygon.size() * 2);//  this can lead to a lot of resizing, if we say where to start completely wrong...


		polygonResult.clear();

		MinMaxBoxLL hullExtentLL = tinGrid.getHullExtentLL();

		// Only the vertices are tested against the hull's lat/lon box, so a polygon whose vertices
		// all lie outside that box takes the copy-and-return path even if its edges pass over the
		// grid.
		boolean inRange = false;

		for(ILatLonPoint p : polygon)
		{
			if(hullExtentLL.contains(p))
			{
				inRange = true;
				break;
			}
		}

		if(!inRange)
		{
			for(ILatLonPoint p : polygon)
			{
				PolygonTriangleIntersectionPoint<T> ip = new PolygonTriangleIntersectionPoint<T>(p.getLon(), p.getLat());
				polygonResult.add(ip);
			}

			return polygonResult;
		}

		boolean foundStart = false;

		int 	polygonHash = 0;
		// Two tolerances from the grid: one for point-in-triangle tests in projected coordinates,
		// one for the lat/lon triangle search.
		double	relativedEpsilonForCC = tinGrid.getRelativizedEpsilonForTin(Double.NaN, cc);
		double 	relativizedEpsilonForLL = tinGrid.getRelativizedEpsilonForTin(Double.NaN);

        // The shift binds tighter than the OR, so the vertex count shifted left by three is OR'd
        // with the hash of the first vertex's lon times lat. For 5 vertices the count contributes
        // 40, and different polygons can share a key.
        polygonHash = polygon.size() << 3 | new Double(polygon.get(0).getLon() * polygon.get(0).getLat()).hashCode();

		Integer idx = _polygonTrianglePntIdxXref.get(polygonHash);

		// A cached index is used only if it is in range and its triangle still contains the first
		// vertex; on a hit the vertex is recorded with that triangle and no side.
		if(idx != null && idx >= 0 && idx < tinGrid.getTriangles().size() &&
			tinGrid.getTriangles().get(idx).isPointInTriangle(polygon.get(0), tinGrid, cc, relativedEpsilonForCC))
		{
			polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(0).getLon(), polygon.get(0).getLat(), idx));
			foundStart = true;

			if(verboseLogging)
				_logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 1).toString());
		}

		if(!foundStart)
		{
			// Cache miss or stale entry: search the whole grid, and remember a found triangle for
			// later calls with a matching key.
			int triIdx = tinGrid.getEnclosingTriangleIndex(polygon.get(0), relativizedEpsilonForLL);

			if(triIdx >= 0)
			{
				polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(0).getLon(), polygon.get(0).getLat(), triIdx));
				foundStart = true;
				_polygonTrianglePntIdxXref.put(polygonHash, triIdx);

				if(verboseLogging)
					_logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 1).toString());
			}
		}

		// The first vertex lies in no triangle. It is added twice without a triangle, so the ring
		// holds the two entries that the edge-triangle search reads at size - 2 and size - 1.
		if(polygonResult.isEmpty())
		{
			polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(0).getLon(), polygon.get(0).getLat()));
			polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(0).getLon(), polygon.get(0).getLat()));

			if(verboseLogging)
			{
				_logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 2).toString());
				_logger.log(Level.ALL, polygonResult.get(polygonResult.size() - 1).toString());
			}
		}

		// now go through the rest of them

		//	we remove points and then tell the log about it at the end
		//
		Map<PolygonTriangleIntersectionPoint, Integer> polygonPointsRemoved = new HashMap<PolygonTriangleIntersectionPoint, Integer>();

		// Set when the walk assigns a side to the starting vertex; it triggers the closing repair
		// after the loop.
		boolean firstEdgeFixupDone = false;

		// Scratch buffers reused across iterations. bestIntersectionPoint receives a copy of a
		// crossing because the next test overwrites the crossing slots.
		double [] distances = null;
		ILatLonPoint bestIntersectionPoint = new LatLonPoint();

		// Vertex 0 is already placed; each later vertex is reached by walking from the last point
		// in the ring.
		for(int polygonIdx = 1; polygonIdx < polygon.size(); ++polygonIdx)
		{
			// Counts how often the walk toward this vertex has stepped off the grid; it is reset
			// for each vertex.
			int outCount = 0;

			// Cancellation is checked once per vertex and discards all work, returning an empty
			// ring.
			if(cancel.get())
			{
				polygonResult.clear();
				return polygonResult;
			}

			// Each pass places the vertex, adds an exit/entry pair and steps into the next
			// triangle, re-enters from outside, or backs up. A break moves on to the next polygon
			// vertex.
			while(true)
			{
				PolygonTriangleIntersectionPoint<T> previousPoint = polygonResult.get(polygonResult.size() - 1);

				if(previousPoint.getBoundingTriangle() >= 0)
				{
					Triangle t = tinGrid.getTriangles().get(previousPoint.getBoundingTriangle());

					// The vertex lies in the current triangle, so it is recorded with that
					// triangle and no side.
					if (t.isPointInTriangle(polygon.get(polygonIdx), tinGrid, cc, relativedEpsilonForCC))
					{
						polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(polygonIdx).getLon(), polygon.get(polygonIdx).getLat(), previousPoint.getBoundingTriangle()));
						previousPoint = polygonResult.get(polygonResult.size() - 1);

						if(Debug.DEBUGBUILD() && _logger.getLevel() != null && _logger.getLevel().intValue() <= Level.ALL.intValue())
							_logger.log(Level.ALL, previousPoint.toString());

						break;	//	while loop
					}
					else
					{
						//	we crossed triangles
						//
						ILatLonPoint [] crossList = getThreadCache().getResetCrossings();
						crossList = lineSegmentTriangleCrossing(previousPoint, polygon.get(polygonIdx), t, tinGrid, crossList, cc);
						int crossCount = getCrossCount(crossList);
						// Uncrossed sides get negative infinity so the largest-distance pick below
						// never chooses them. If no side is crossed, all three values are infinite
						// and the backup path runs.
						distances = getSquaredDistanceToCrossedSides(previousPoint, crossList, Double.NEGATIVE_INFINITY, distances, cc);

						Triangle.TRIANGLESIDE side;
						double distToSideSQ;

						// Picks the crossing farthest from the previous point, since a point on
						// its entry side is at or near distance zero from that crossing. Example:
						// distances 0, 4 and -inf pick BC at 4. Ties fall to the later side.
						if(distances[0] > distances [1] && distances[0] > distances[2])
						{
							side = Triangle.TRIANGLESIDE.SideAB;
							distToSideSQ = distances[0];
						}
						else if(distances[1] > distances[2])
						{
							side = Triangle.TRIANGLESIDE.SideBC;
							distToSideSQ = distances[1];
						}
						else
						{
							side = Triangle.TRIANGLESIDE.SideCA;
							distToSideSQ = distances[2];
						}


						// Applies only to the first edge from a start vertex inside a triangle
						// when that edge crosses two sides. The start point gets the crossed side
						// that is not the exit, which with two crossings is the nearer one, and
						// the flag records that the closing needs repair.
						if(	polygonResult.size() == 1 && previousPoint.getBoundingTriangleSide() == Triangle.TRIANGLESIDE.SideUndefined &&
							crossCount == 2 && distToSideSQ != 0.0)
						{
							firstEdgeFixupDone = true;

							//	fix up the first point set, we can only assign one point on an edge, so take the closest one to the intersection
							//
							if(side != Triangle.TRIANGLESIDE.SideAB && crossList[0] != null)
								previousPoint.setBoundingTriangleSide(Triangle.TRIANGLESIDE.SideAB);
							else if(side != Triangle.TRIANGLESIDE.SideBC && crossList[1] != null)
								previousPoint.setBoundingTriangleSide(Triangle.TRIANGLESIDE.SideBC);
							else if(side != Triangle.TRIANGLESIDE.SideCA && crossList[2] != null)
								previousPoint.setBoundingTriangleSide(Triangle.TRIANGLESIDE.SideCA);
							else
								firstEdgeFixupDone = false;
						}

						// The farthest crossing lies on the side the previous point already sits
						// on, which would step back across the edge just crossed. When another
						// crossing exists, the first other crossed side, in AB, BC, CA order, is
						// taken instead.
						if(side == previousPoint.getBoundingTriangleSide() && crossCount > 1)
						{
							//	switch the crossing side, if there is a discreet side
							//
							if(previousPoint.getBoundingTriangleSide() == Triangle.TRIANGLESIDE.SideAB)
							{
								if(crossList[1] != null)
									side = Triangle.TRIANGLESIDE.SideBC;
								else if(crossList[2] != null)
									side = Triangle.TRIANGLESIDE.SideCA;
							}
							else if(previousPoint.getBoundingTriangleSide() == Triangle.TRIANGLESIDE.SideBC)
							{
								if(crossList[0] != null)
									side = Triangle.TRIANGLESIDE.SideAB;
								else if(crossList[2] != null)
									side = Triangle.TRIANGLESIDE.SideCA;
							}
							else
							{
								if(crossList[0] != null)
									side = Triangle.TRIANGLESIDE.SideAB;
								else if(crossList[1] != null)
									side = Triangle.TRIANGLESIDE.SideBC;
							}

						}

						// Backs up when the exit is at the previous point and the last four points
						// read (T1,s), (T2,s'), (T2,s'), (T1,s), meaning the walk is crossing the
						// same edge back and forth.
						boolean backup = false;

						//	back adjacent tris. and back up if we bounce back and forth
						//
						if(distToSideSQ < Util.DOUBLE_EPSILON && polygonResult.size() >= 5)
						{
							PolygonTriangleIntersectionPoint<T> p1 = polygonResult.get(polygonResult.size() - 1);
							PolygonTriangleIntersectionPoint<T> p2 = polygonResult.get(polygonResult.size() - 2);
							PolygonTriangleIntersectionPoint<T> p3 = polygonResult.get(polygonResult.size() - 3);
							PolygonTriangleIntersectionPoint<T> p4 = polygonResult.get(polygonResult.size() - 4);

							if(p1.getBoundingTriangle() == p4.getBoundingTriangle() && p1.getBoundingTriangleSide() == p4.getBoundingTriangleSide()
								&& p2.getBoundingTriangle() == p3.getBoundingTriangle() && p2.getBoundingTriangleSide() == p3.getBoundingTriangleSide() )
									backup = true;
						}

						// Drops trailing crossing points back to the most recent point with no
						// side, which is a vertex or an outside point; at least one point is
						// always kept.
						if (Double.isInfinite(distToSideSQ) || backup)
						{
							while(polygonResult.size() > 1 && polygonResult.get(polygonResult.size() - 1)._boundingTriangleSide != Triangle.TRIANGLESIDE.SideUndefined)
							{
								polygonResult.remove(polygonResult.size() - 1);
							}

							previousPoint = polygonResult.get(polygonResult.size() - 1);

							// Counts removals per point for the summary log; only the number of
							// distinct keys is reported.
							Integer cnt = polygonPointsRemoved.get(previousPoint);
							cnt = cnt == null ? 1 : ++cnt;
							polygonPointsRemoved.put(previousPoint, cnt);

							//	we found a mismatch between computational geometry conversions on the
							//	polygon grid points - a big problem with a log of the transform, small but
							//	mighty problem!
							//
							if(previousPoint.getBoundingTriangle() >= 0 && polygonResult.size() > 1)
							{
								t = tinGrid.getTriangles().get(previousPoint.getBoundingTriangle());

								IXYPoint ppv = t.getClosestTriangleVertex(previousPoint, tinGrid, cc).getXY(cc);
								IXYPoint pp = previousPoint.getXY(cc);

								IXYPoint cpv = t.getClosestTriangleVertex(polygon.get(polygonIdx), tinGrid, cc).getXY(cc);
								IXYPoint cp = polygon.get(polygonIdx).getXY(cc);

								double ppd2 = (pp.getX() - ppv.getX()) * (pp.getX() - ppv.getX()) + (pp.getY() - ppv.getY()) * (pp.getY() - ppv.getY());
								double cpd2 = (cp.getX() - cpv.getX()) * (cp.getX() - cpv.getX()) + (cp.getY() - cpv.getY()) * (cp.getY() - cpv.getY());

								//	get rid of the last edge point which should have been found, it's clearly screwed up
								//	and we want to get back to the last vertex point
								//
								if(ppd2 < cpd2)
								{
									// The previous vertex is nearer its triangle vertex than the
									// target is, so it is removed as well and the walk retries
									// from the point before it.
									previousPoint = polygonResult.remove(polygonResult.size() - 1);

									cnt = polygonPointsRemoved.get(previousPoint);
									cnt = cnt == null ? 1 : ++cnt;
									polygonPointsRemoved.put(previousPoint, cnt);
									previousPoint = polygonResult.get(polygonResult.size() - 1);

									continue;
								}
								else
								{
									// Leaving the loop here moves on to the next polygon vertex
									// without adding the target vertex.
									break;
								}
							}
							else
							{
								// There is nothing further to undo, so the target vertex is left
								// out and the next vertex is tried.
								break;
							}
						}
						else
						{
							// Adds the exit point in the current triangle. side.get() indexes
							// crossList, whose slots 0, 1 and 2 hold the AB, BC and CA crossings.
							polygonResult.add(new PolygonTriangleIntersectionPoint<T>(crossList[side.get()].getLon(), crossList[side.get()].getLat(), previousPoint.getBoundingTriangle(), side));

							previousPoint = polygonResult.get(polygonResult.size() - 1);

							t = tinGrid.getTriangles().get(previousPoint.getBoundingTriangle());

							if(verboseLogging)	//	this is a terminal logging output (noisey)
								_logger.log(Level.ALL, previousPoint.toString());

							// Neighbour across the exit side; a negative index means the side lies
							// on the grid's hull.
							int newTriangleIdx = t.getAdjacentTriangleIndex(side.get());
							Triangle newTriangle = newTriangleIdx < 0 ? null : tinGrid.getTriangles().get(newTriangleIdx);

							// Entry side in the neighbour, found from the two vertices of the
							// shared edge; it is undefined when there is no neighbour.
							Triangle.TRIANGLESIDE newSide = getTriangleSide(t, side, newTriangle, tinGrid);

							// Entry point at the same coordinates, in the neighbour or at index -1
							// outside the grid, so each crossing is recorded as a pair.
							polygonResult.add(new PolygonTriangleIntersectionPoint<T>(crossList[side.get()].getLon(), crossList[side.get()].getLat(), newTriangleIdx, newSide));

							previousPoint = polygonResult.get(polygonResult.size() - 1);

							if(verboseLogging)	//	this is a terminal logging output (noisey)
								_logger.log(Level.ALL, previousPoint.toString());

							if(newTriangle == null)
								++outCount;

							// The first step off the grid continues into the outside branch to
							// look for re-entry; a second step off during the same edge ends this
							// vertex's walk.
							if(outCount <= 1)	//we get one out-cross at the end, let it happen - points for you!
								continue;
							else
								break;
						}
					}
				}
				else
				{
					//	we started outside the grid
					//
					if(edgeTriangleIndexes == null)
					{
						// Edge triangles are fetched at most once per call, and only when a walk
						// reaches outside the grid.
						edgeTriangleIndexes = tinGrid.getEdgeTriangleIndexes();
					}

					// Tracks the nearest hull crossing over all edge triangles, measured from the
					// previous point.
					double closestDistance = Double.POSITIVE_INFINITY;
					int closestTriangleIdx = -1;
					Triangle.TRIANGLESIDE closestTriangleSide = Triangle.TRIANGLESIDE.SideUndefined;
					MinMaxBoxLL triExtents = null;

					for(Integer edgeTriIdx : edgeTriangleIndexes)
					{
						// Skips the triangle of the point before last. After an exit that is the
						// triangle just left, so the walk does not re-enter where it came out;
						// after an outside start it is the duplicated start point.
						if(edgeTriIdx == polygonResult.get(polygonResult.size() - 2).getBoundingTriangle())
							continue;

						Triangle edgeTri = tinGrid.getTriangles().get((int)edgeTriIdx);
						triExtents = edgeTri.getTriangleLLExtents(tinGrid, triExtents);

						// Cheap rejection: if both segment ends lie beyond the same side of the
						// triangle's lat/lon extents, the segment cannot meet it.
						if((previousPoint.getLon() < triExtents.min().getLon() && polygon.get(polygonIdx).getLon() < triExtents.min().getLon()) ||
							(previousPoint.getLon() > triExtents.max().getLon() && polygon.get(polygonIdx).getLon() > triExtents.max().getLon()) ||
					   	   (previousPoint.getLat() < triExtents.min().getLat() && polygon.get(polygonIdx).getLat() < triExtents.min().getLat()) ||
					   	   (previousPoint.getLat() > triExtents.max().getLat() && polygon.get(polygonIdx).getLat() > triExtents.max().getLat()))
								continue;

						for(int i = 0; i < 3; ++i)
						{
							// The crossing test runs only for triangles that have a side with no
							// neighbour. A triangle the segment misses ends its side loop at once.
							if(edgeTri.getAdjacentTriangleIndex(i) < 0)
							{
								ILatLonPoint [] crossList = getThreadCache().getResetCrossings();
								crossList = lineSegmentTriangleCrossing(previousPoint, polygon.get(polygonIdx), edgeTri, tinGrid, crossList, cc);
								int crossCount = getCrossCount(crossList);

								if(crossCount == 0)
									break;

								// Uncrossed sides get positive infinity so they lose the
								// smallest-distance pick.
								distances = getSquaredDistanceToCrossedSides(previousPoint, crossList, Double.POSITIVE_INFINITY, distances, cc);

								// Keeps the crossing nearest the previous point over every edge
								// triangle tested. The coordinates are copied out because
								// crossList is reused.
								if(distances[0] < distances [1] && distances[0] < distances[2] && distances[0] < closestDistance)
								{
									bestIntersectionPoint.setLonLat(crossList[0]);
									closestDistance = distances[0];
									closestTriangleIdx = edgeTriIdx;
									closestTriangleSide = Triangle.TRIANGLESIDE.SideAB;
								}
								else if(distances[1] < distances[2] && distances[1] < closestDistance )
								{
									bestIntersectionPoint.setLonLat(crossList[1]);
									closestDistance = distances[1];
									closestTriangleIdx = edgeTriIdx;
									closestTriangleSide = Triangle.TRIANGLESIDE.SideBC;
								}
								else if(distances[2] < closestDistance)
								{
									bestIntersectionPoint.setLonLat(crossList[2]);
									closestDistance = distances[2];
									closestTriangleIdx = edgeTriIdx;
									closestTriangleSide = Triangle.TRIANGLESIDE.SideCA;
								}
							}
						}
					}

					// Re-entry found: adds an outside point and an entry point at the crossing,
					// mirroring the exit/entry pair, then walks on inside toward the vertex.
					if(closestTriangleIdx >= 0)
					{
						polygonResult.add(new PolygonTriangleIntersectionPoint<T>(bestIntersectionPoint.getLon(), bestIntersectionPoint.getLat(), -1, Triangle.TRIANGLESIDE.SideUndefined));
						polygonResult.add(new PolygonTriangleIntersectionPoint<T>(bestIntersectionPoint.getLon(), bestIntersectionPoint.getLat(), closestTriangleIdx, closestTriangleSide));

						previousPoint = polygonResult.get(polygonResult.size() - 1);

						if(verboseLogging)
							_logger.log(Level.ALL, previousPoint.toString());

						continue;
					}
					else
					{
						//	we are still outside, so just add the point, this will add may times if the remaining
						//	points are also outside, adjust later...
						//
						polygonResult.add(new PolygonTriangleIntersectionPoint<T>(polygon.get(polygonIdx).getLon(), polygon.get(polygonIdx).getLat()));

						previousPoint = polygonResult.get(polygonResult.size() - 1);

						if(verboseLogging)
							_logger.log(Level.ALL, previousPoint.toString());
					}

					// The outside branch ends this vertex's walk unless a re-entry was found
					// above.
					break;
				}
			}
		}

		//	see if we fixed up the first set of points, if so redo the last edge
		//
		if(firstEdgeFixupDone)
		{
			// When the third-from-last point shares the start triangle and the last point is a
			// crossing, the ring closes as is. Otherwise the trailing points in the last point's
			// triangle are removed and the new last point takes the first point's coordinates.
			if(polygonResult.get(0).getBoundingTriangle() == polygonResult.get(polygonResult.size() - 3).getBoundingTriangle())
			{
				if(polygonResult.get(polygonResult.size() - 1).getBoundingTriangleSide() != Triangle.TRIANGLESIDE.SideUndefined)
				{
					;	//	we worked out, go ahead and close
				}
				else
				{
					//	got out and back in, clean up
					//
					int danglingTri = polygonResult.get(polygonResult.size() - 1).getBoundingTriangle();

					int i = polygonResult.size() - 1;

					// The loop stops once i reaches 0, so the first point is never removed.
					while(i > 0 && polygonResult.get(i).getBoundingTriangle() == danglingTri)
						polygonResult.remove(i--);

					PolygonTriangleIntersectionPoint<T> pFirst = polygonResult.get(0);
					PolygonTriangleIntersectionPoint<T> pLast = polygonResult.get(polygonResult.size() - 1);

					pLast.setLonLat(pFirst);
				}
			}
			else
			{
				PolygonTriangleIntersectionPoint<T> pFirst = polygonResult.get(0);
				PolygonTriangleIntersectionPoint<T> pLast = polygonResult.get(polygonResult.size() - 1);

				// The start and end lie in different triangles and the last point has no side.
				// Where the two triangles are neighbours, each end point gets the side that faces
				// the other triangle.
				if(pLast.getBoundingTriangleSide() == Triangle.TRIANGLESIDE.SideUndefined &&
					pFirst.getBoundingTriangle() != pLast.getBoundingTriangle())
				{
					Triangle tFirst = tinGrid.getTriangles().get(pFirst.getBoundingTriangle());
					Triangle tLast = tinGrid.getTriangles().get(pLast.getBoundingTriangle());

					for(int j = 0; j < 3; ++j)
					{
						if(tFirst.getAdjacentTriangleIndex(j) == pLast.getBoundingTriangle())
							pFirst.setBoundingTriangleSide(j);

						if(tLast.getAdjacentTriangleIndex(j) == pFirst.getBoundingTriangle())
							pLast.setBoundingTriangleSide(j);
					}
				}
			}
		}

		// Logs at FINEST with the count of distinct removed points. The loop after it walks
		// backwards removing each point equal to its predecessor, so runs collapse to their first
		// point and index 0 stays.
		if(!polygonPointsRemoved.isEmpty())
			_logger.log(Level.FINEST, "Polygon had " + polygon.size() + " points and " + polygonPointsRemoved.size() + " were removed during computations because of slope-intercept convergence issue.");

		//	this clean up is cheaper to do here than a bunch of special cases, and slightly more efficient
		//
		for(int i = polygonResult.size() - 1; i > 0; --i)
			if(polygonResult.get(i).isPointEqual(polygonResult.get(i - 1)))
				polygonResult.remove(i);


		//	finally, make sure we are clean with the triangles, we won't  return a half ring with no edge points added...
		for(int i = 0; i < polygonResult.size(); ++i)
		{
			// The search for an entry crossing stops at the first point outside the grid, leaving
			// the ring order unchanged.
			if(polygonResult.get(i).getBoundingTriangle() < 0)	//	stop at the first point outside the grid
				break;

			if(polygonResult.get(i).getBoundingTriangleSide() != Triangle.TRIANGLESIDE.SideUndefined)
			{
				// The ring already starts on a crossing, so it is returned as is.
				if(i == 0)
					return polygonResult;

				// A side point whose predecessor is outside or in another triangle is an entry
				// point, and the ring is rotated to start there. Example: V0(T3), X(T3,AB),
				// E(T5,BC), V1(T5) passes over X and rotates at E to E, V1, V0, X.
				if(polygonResult.get(i - 1).getBoundingTriangle() < 0 || polygonResult.get(i).getBoundingTriangle() != polygonResult.get(i - 1).getBoundingTriangle())
				{
					//	we can end up not having the first intersection point in the final set, fix up
					//
					ArrayList<PolygonTriangleIntersectionPoint<T>> reordered = new ArrayList<PolygonTriangleIntersectionPoint<T>>(polygonResult.size());

					for(int j = i; j < polygonResult.size(); ++j)
						reordered.add(polygonResult.get(j));

					for(int j = 0; j < i; ++j)
						reordered.add(polygonResult.get(j));

					polygonResult.clear();
					polygonResult.addAll(reordered);

					return polygonResult;
				}
			}
		}

		return polygonResult;
	}

	/**
	 * Translates the crossed side of oldTri into the matching side of newTri by asking newTri
	 * which side has that edge's two vertices. Any oldSide other than AB or BC is treated as CA.
	 * Returns SideUndefined when newTri is null.
	 */
	private static Triangle.TRIANGLESIDE getTriangleSide(Triangle oldTri, Triangle.TRIANGLESIDE oldSide, Triangle newTri, ITINGrid tinGrid)
	{
		Triangle.TRIANGLESIDE newSide = Triangle.TRIANGLESIDE.SideUndefined;
		if (newTri != null)
		{
			ILatLonPoint p1, p2;
			if (oldSide == Triangle.TRIANGLESIDE.SideAB) {
				p1 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointA, tinGrid);
				p2 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointB, tinGrid);
			} else if (oldSide == Triangle.TRIANGLESIDE.SideBC) {
				p1 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointB, tinGrid);
				p2 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointC, tinGrid);
			} else {
				p1 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointC, tinGrid);
				p2 = oldTri.getVertex(Triangle.TRIANGLEVERTEX.PointA, tinGrid);
			}

			newSide = newTri.getTriangleSide(p1, p2, tinGrid);
		}
		return newSide;
	}

	/**
	 * Lat/lon crossing test. A side counts as crossed when the segment ends straddle or touch the
	 * side's line and the side's ends straddle or touch the segment's line, each judged by a
	 * product of ccWise values at most zero. Crossings go into the slots of crossings, a new array
	 * when null, and uncrossed sides get null.
	 */
	private static ILatLonPoint[] lineSegmentTriangleCrossing(final ILatLonPoint lineEnd1, final ILatLonPoint lineEnd2,
			final Triangle t, final ITINGrid tinGrid, ILatLonPoint[]crossings)
	{
		if(crossings == null)
			crossings = new ILatLonPoint[3];

		final ILatLonPoint pntA = t.getVertex(Triangle.TRIANGLEVERTEX.PointA, tinGrid);
		final ILatLonPoint pntB = t.getVertex(Triangle.TRIANGLEVERTEX.PointB, tinGrid);
		final ILatLonPoint pntC = t.getVertex(Triangle.TRIANGLEVERTEX.PointC, tinGrid);

		//	AB
		//
		if(Util.ccWise(pntA, pntB, lineEnd1, 0.) * Util.ccWise(pntA, pntB, lineEnd2, 0.) <= 0 &&
				Util.ccWise(lineEnd1, lineEnd2, pntA, 0.) * Util.ccWise(lineEnd1, lineEnd2, pntB, 0.) <= 0)
		{
			crossings[0] = Util.getIntersectionPoint(pntA, pntB, lineEnd1, lineEnd2, crossings[0], false, 0.);
		}
		else
		{
			crossings[0] = null;
		}

		//	BC
		//
		if(	Util.ccWise(pntB, pntC, lineEnd1, 0.) * Util.ccWise(pntB, pntC, lineEnd2, 0.) <= 0 &&
				Util.ccWise(lineEnd1, lineEnd2, pntB, 0.) * Util.ccWise(lineEnd1, lineEnd2, pntC, 0.) <= 0)
		{
			crossings[1] = Util.getIntersectionPoint(pntB, pntC, lineEnd1, lineEnd2, crossings[1], false, 0.);
		}
		else
		{
			crossings[1] = null;
		}

		//	CA
		//
		if(Util.ccWise(pntA, pntC, lineEnd1, 0.) * Util.ccWise(pntA, pntC, lineEnd2, 0.) <= 0 &&
				Util.ccWise(lineEnd1, lineEnd2, pntA, 0.) * Util.ccWise(lineEnd1, lineEnd2, pntC, 0.) <= 0)
		{
			crossings[2] = Util.getIntersectionPoint(pntA, pntC, lineEnd1, lineEnd2, crossings[2], false, 0.);
		}
		else
		{
			crossings[2] = null;
		}
		return crossings;
	}

	/**
	 * Same test in projected coordinates: vertices and segment ends go through cc to x/y,
	 * crossings are found there and converted back to lat/lon in the caller's slots. A null cc
	 * uses the lat/lon form.
	 */
	private static ILatLonPoint[] lineSegmentTriangleCrossing(final ILatLonPoint lineEnd1, final ILatLonPoint lineEnd2,
			final Triangle t, final ITINGrid tinGrid, ILatLonPoint[]crossings, ICoordinateConversion cc)
	{
		if(cc == null)
			return lineSegmentTriangleCrossing(lineEnd1, lineEnd2, t, tinGrid, crossings);

		if(crossings == null)
			crossings = new ILatLonPoint[3];

		// A fresh x/y array is made on each call, so its slots start null.
		IXYPoint[] crossingsXY = new XYPoint[3];

		final ILatLonPoint pntA = t.getVertex(Triangle.TRIANGLEVERTEX.PointA, tinGrid);
		final ILatLonPoint pntB = t.getVertex(Triangle.TRIANGLEVERTEX.PointB, tinGrid);
		final ILatLonPoint pntC = t.getVertex(Triangle.TRIANGLEVERTEX.PointC, tinGrid);

		IXYPoint pntAxy = pntA.getXY(cc);
		IXYPoint pntBxy = pntB.getXY(cc);
		IXYPoint pntCxy = pntC.getXY(cc);

		IXYPoint lineEnd1xy = lineEnd1.getXY(cc);
		IXYPoint lineEnd2xy = lineEnd2.getXY(cc);

		//	AB
		//
		if(Util.ccWise(pntAxy, pntBxy, lineEnd1xy, 0.) * Util.ccWise(pntAxy, pntBxy, lineEnd2xy, 0.) <= 0 &&
				Util.ccWise(lineEnd1xy, lineEnd2xy, pntAxy, 0.) * Util.ccWise(lineEnd1xy, lineEnd2xy, pntBxy, 0.) <= 0)
		{
			crossingsXY[0] = Util.getIntersectionPoint(pntAxy, pntBxy, lineEnd1xy, lineEnd2xy, crossingsXY[0], false, 0.);
		}
		else
		{
			crossingsXY[0] = null;
		}

		//	BC
		//
		if(	Util.ccWise(pntBxy, pntCxy, lineEnd1xy, 0.) * Util.ccWise(pntBxy, pntCxy, lineEnd2xy, 0.) <= 0 &&
				Util.ccWise(lineEnd1xy, lineEnd2xy, pntBxy, 0.) * Util.ccWise(lineEnd1xy, lineEnd2xy, pntCxy, 0.) <= 0)
		{
			crossingsXY[1] = Util.getIntersectionPoint(pntBxy, pntCxy, lineEnd1xy, lineEnd2xy, crossingsXY[1], false, 0.);
		}
		else
		{
			crossingsXY[1] = null;
		}

		//	CA
		//
		if(Util.ccWise(pntAxy, pntCxy, lineEnd1xy, 0.) * Util.ccWise(pntAxy, pntCxy, lineEnd2xy, 0.) <= 0 &&
				Util.ccWise(lineEnd1xy, lineEnd2xy, pntAxy, 0.) * Util.ccWise(lineEnd1xy, lineEnd2xy, pntCxy, 0.) <= 0)
		{
			crossingsXY[2] = Util.getIntersectionPoint(pntAxy, pntCxy, lineEnd1xy, lineEnd2xy, crossingsXY[2], false, 0.);
		}
		else
		{
			crossingsXY[2] = null;
		}

		for(int i = 0; i < 3; ++i)
		{
			if(crossingsXY[i] != null)
			{
				// The existing lat/lon slot is passed as the conversion target.
				crossings[i] = crossingsXY[i].getLatLon(cc, crossings[i]);
			}
			else
			{
				crossings[i] = null;
			}
		}

		return crossings;
	}

	/**
	 * Number of non-null slots, from 0 to 3.
	 */
	private static int getCrossCount(ILatLonPoint[] crossList)
	{
		int crossCnt = 0;

		for(ILatLonPoint cross : crossList)
			if(cross != null)
				++crossCnt;

		return crossCnt;
	}

	/**
	 * Squared distances from pnt to each crossing, in projected units through cc or in squared
	 * degrees when cc is null. Uncrossed sides get defaultDistance, which callers set to negative
	 * infinity for a largest pick and positive infinity for a smallest pick. Example: pnt (0,0)
	 * and a crossing at (3,4) give 25.
	 */
	private static double[] getSquaredDistanceToCrossedSides(ILatLonPoint pnt, ILatLonPoint[] triangleIntersections,
															final double defaultDistance, double[] distances, ICoordinateConversion cc )
	{
		if(cc == null)
			return getSquaredDistanceToCrossedSides( pnt,  triangleIntersections, defaultDistance, distances);

		if(distances == null)
			distances = new double[3];

		IXYPoint pntXY = pnt.getXY(cc);
		IXYPoint pntIntersection = null;

		for(int i = 0; i < 3; ++i)
		{
			if(triangleIntersections[i] != null)
			{
				// pntIntersection is passed back in as the target for each conversion.
				pntIntersection = triangleIntersections[i].getXY(cc, pntIntersection);
				distances[i] = (pntXY.getX() - pntIntersection.getX()) * (pntXY.getX() - pntIntersection.getX()) +
					(pntXY.getY() - pntIntersection.getY()) * (pntXY.getY() - pntIntersection.getY());
			}
			else
			{
				distances[i] = defaultDistance;
			}
		}

		return distances;
	}

	/**
	 * Lat/lon form: the unweighted sum of the squared longitude and latitude differences, in
	 * degrees.
	 */
	private static double[] getSquaredDistanceToCrossedSides(ILatLonPoint pnt, ILatLonPoint[] triangleIntersections,
			final double defaultDistance, double[] distances)
	{
		if(distances == null)
			distances = new double[3];

		for(int i = 0; i < 3; ++i)
			if(triangleIntersections[i] != null)
				distances[i] = (pnt.getLon() - triangleIntersections[i].getLon()) * (pnt.getLon() - triangleIntersections[i].getLon()) +
								  (pnt.getLat() - triangleIntersections[i].getLat()) * (pnt.getLat() - triangleIntersections[i].getLat());
			else
				distances[i] = defaultDistance;

		return distances;
	}

	/**
	 * Creates this thread's scratch object on first use; later calls on the same thread get the
	 * same instance, so its arrays are refilled rather than kept across calls.
	 */
	private static ThreadLocalStuff getThreadCache()
	{
		ThreadLocalStuff tls = ThreadCache.get();

		if (tls == null)
		{
			tls = new ThreadLocalStuff();
			ThreadCache.set(tls);
		}

		return tls;
	}
}
