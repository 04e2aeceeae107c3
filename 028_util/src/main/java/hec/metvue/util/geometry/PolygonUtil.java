package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.GeometryData;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PolygonUtil {

	/**
	 * Removes points that do not affect the geometry of a polygon. These are either subsequent points that are identical, or collinear
	 * points (i.e. consecutive points that form an angle of 0 or 180 degrees with each other). The list is modified in place.
	 * 
	 * @param <T>
	 *            - object extending Point2D (e.g. XYPoint)
	 * @param pntList
	 *            - list of point objects defining a polygon.
	 * @param closePolygon
	 *            - if true, the first point is appended to the end of the list when the list is not already closed.
	 */
	public static <T extends Point2D> void removeExcessPoints(List<T> pntList, boolean closePolygon)
	{

		// Remove subsequent points that are identical.
		for (int i = pntList.size()-1; i > 0 ; i --)
		{
			// Walking backwards keeps the indices of unvisited points stable as duplicates are
			// removed.
			if (pntList.get(i).equals(pntList.get(i-1)))
			{
				pntList.remove(i);
			}
		}
		
		// Remove collinear points (angle between them is 0 or 180 degrees).
		for (int i = 0; i < pntList.size()-2 ; i ++)
		{
			if (collinear(pntList.get(i), pntList.get(i+1), pntList.get(i+2)))
			{
				pntList.remove(i+1);
				// Stepping back re-tests the same start point against the new neighbour, so a run
				// of several collinear points collapses to its two ends.
				i--;
			}
		}

		// If not already closed, add first point to end of list
		if (closePolygon)
		{
			// Assumes at least one point remains; an empty list throws here when closing is
			// requested.
			if (!pntList.get(0).equals(pntList.get(pntList.size()-1)))
			{
				pntList.add(pntList.get(0));
			}
		}
	}
	
	/**
	 * Returns true if triplet of vertices are collinear. 
	 */
    private static boolean collinear(Point2D a, Point2D b, Point2D c) {
        double dx1 = b.getX() - a.getX();
        double dy1 = b.getY() - a.getY();
        double dx2 = c.getX() - a.getX();
        double dy2 = c.getY() - a.getY();
        // Collinear exactly when the cross product of a->b and a->c is zero; e.g.
        // (0,0),(1,1),(2,2) gives 1*2 = 2*1. No tolerance is used, so rounding noise keeps a
        // point.
        if      (dx1*dy2 > dx2*dy1) return false;
        else if (dx1*dy2 < dx2*dy1) return false;
        else                        return true;
    }
	
    /**
	 * Gets the center of mass of a TIN.
	 * @param tinGrid
	 * @param useWeightedPoints 
	 * @param cc 
	 * @return the TIN center of mass.
	 */
	public static IXYPoint getTinCenterOfMass(final ITINGrid tinGrid, final boolean useWeightedPoints, final ICoordinateConversion cc)
	{
		// A TIN with N triangles above the cap is sampled every N/500000 triangles, so 1,200,000
		// triangles give step 2 and about 600,000 visited triangles; integer division keeps the
		// step at 1 or more.
		final int nTriangles = tinGrid.getTriangles().size();
		int step = 1;
		final int maxTrianges = 500000;
		if (nTriangles > maxTrianges)
		{
			// Large TINs are sampled by stepping through the triangles.
			step = nTriangles/maxTrianges;
		}
		// The same GeometryData instance is passed back in on each call, so the triangle can reuse
		// it instead of allocating per triangle.
		GeometryData tgd = null;
		double numeratorX = 0;
		double numeratorY = 0;
		double denominator = 0;
		for (int i = 0; i < nTriangles; i+=step)
		{
			final Triangle t = tinGrid.getTriangles().get(i);
			tgd = t.getWeightedGeometryData(tinGrid, tgd, useWeightedPoints, cc);
			// Triangles with an undefined area are skipped so one NaN cannot poison the running
			// sums.
			if (Double.isNaN(tgd.getArea())) continue;
			double denomLocal;
			if (useWeightedPoints)
			{
				// With weighting on, a NaN weighted Z also drops the triangle; each kept triangle
				// then counts as area times weighted Z.
				if (Double.isNaN(tgd.getWeightedZ())) continue;
				denomLocal = tgd.getArea() * tgd.getWeightedZ();
			}
			else
			{
				denomLocal = tgd.getArea();
			}
			numeratorX += denomLocal * tgd.getCentroid().getX();
			numeratorY += denomLocal * tgd.getCentroid().getY();
			denominator += denomLocal;
		}
		// If every triangle was skipped the denominator stays 0 and both coordinates come out NaN.
		return new XYPoint(numeratorX/denominator, numeratorY/denominator);
	}
	
	/**
	 * Calculates the centroids and areas of every polygon in a list of vector data readers. A centroid area is also calculated for each
	 * reader. The sequence of areas/centroids in the returned result are that data for each file, with the data for the list as a whole at
	 * the end. Entries for files (or the whole list) without polygon area are 'null'.
	 * 
	 * @param polygonFiles
	 *            - List of shape readers (files)
	 * @param excludeNonPolygonData
	 *            - If true, data within the files that isn't a polygon will be ignored.
	 * @param coordConverter
	 *            - the coordinate conversion used for the area calculations.
	 * 
	 * @throws Exception
	 * @return - A List of GeometryData objects, each containing a polygon area and X/Y centroid. The sequence of areas/centroids in the
	 *         returned result are that data for each file, with the data for the list as a whole at the end.
	 */
	public static List<GeometryData> getPolygonCentroids(final List<IVectorDataReader> polygonFiles, final boolean excludeNonPolygonData, ICoordinateConversion coordConverter) throws Exception {

		// Only non-polygon shape numbers are collected and passed on as an exclude filter; a
		// reader with no such shapes has no entry and is read in full.
		final Map<IVectorDataReader, Set<Integer>> filter = new HashMap<>();
		if (excludeNonPolygonData)
		{
			for (final IVectorDataReader geoData : polygonFiles) {
				final List<? extends Object> shapes = geoData.getShapesForLayer(0);
				for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
				{
					if (geoData.getShapeType(shapes.get(shapeNumber)) != IVectorDataReader.SHAPETYPE.polygon)
					{
						Set<Integer> shapeFilter = filter.get(geoData);
						if (shapeFilter == null)
						{
							shapeFilter = new HashSet<>();
							filter.put(geoData, shapeFilter);
						}
						shapeFilter.add(shapeNumber);
					}
				}
			}
		}
		return getPolygonCentroids(polygonFiles, filter, false, coordConverter);
	}
	
	/**
	 * Calculates the centroids and areas of every polygon in a list of vector data readers. A centroid area is also calculated for each
	 * reader. The sequence of areas/centroids in the returned result are that data for each file, with the data for the list as a whole at
	 * the end. Entries for files (or the whole list) without polygon area are 'null'.
	 * 
	 * @param polygonFiles
	 *            - List of shape readers (files)
	 * @param filter
	 *            - shape numbers per reader to include or exclude; may be null.
	 * @param filterIsIncludeFilter
	 *            - If true, only the shapes in the filter are used; otherwise the shapes in the filter are skipped.
	 * @param cc
	 *            - the coordinate conversion used for the area calculations.
	 * 
	 * @throws Exception
	 * @return - A List of GeometryData objects, each containing a polygon area and X/Y centroid. The sequence of areas/centroids in the
	 *         returned result are that data for each file, with the data for the list as a whole at the end.
	 */
	public static List<GeometryData> getPolygonCentroids(final List<IVectorDataReader> polygonFiles, Map<IVectorDataReader, Set<Integer>> filter, final boolean filterIsIncludeFilter, ICoordinateConversion cc) throws Exception {
		final List<GeometryData> gdList = new ArrayList<>();
		double aggregateArea = 0.0;
		double aggregateCx = 0.0;
		double aggregateCy = 0.0;
		for (final IVectorDataReader geoData : polygonFiles) {
			Set<Integer> shapeFilter = null;
			if (filter != null)
			{
				shapeFilter = filter.get(geoData);
				// With an include filter, a reader missing from the map contributes nothing and
				// gets a null slot so output positions still match the reader order.
				if (filterIsIncludeFilter && shapeFilter == null)
				{
					gdList.add(null);
					continue;
				}
			}
			double fileArea = 0.0;
			double fileCx = 0.0;
			double fileCy = 0.0;
			final List<? extends Object> shapes = geoData.getShapesForLayer(0);
			// These lists are passed back into the reader and converter so their storage can be
			// reused across shapes and segments.
			List<ILatLonPoint> pointList = new ArrayList<>();
			List<List<Point2D>> p2dListList = new ArrayList<>();
			for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
			{
				// Include mode keeps shapes in the set; exclude mode keeps shapes not in it.
				if (shapeFilter == null || filterIsIncludeFilter == shapeFilter.contains(shapeNumber))
				{
					double shapeArea = 0;
					double shapeCx = 0;
					double shapeCy = 0;
					int validPolygonSegmentsInShape = 0;
					p2dListList = geoData.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
					final int polygonSegmentCount = p2dListList.size();
					for (int segNum = 0; segNum < polygonSegmentCount; segNum ++) 
					{
						pointList = LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum), pointList);
						// Segments of three points or fewer are ignored as unable to hold area.
						if (pointList != null && pointList.size() > 3) 
						{
							final PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(cc);
							pgad.addNewSegmentLL(new GeoreferencedPolygon<>(pointList, ""));
							final PolygonGeometryData pgd = pgad.getResultOfAccumulation(true, true);
							shapeArea += pgd.getArea();
							// Centroids are weighted by signed area, so a segment with negative
							// area subtracts from the shape centroid sum.
							shapeCx += pgd.getCentroidX() * pgd.getArea();
							shapeCy += pgd.getCentroidY() * pgd.getArea();
							validPolygonSegmentsInShape ++;
						}
					}
					// A single valid polygon with negative area is treated as a reversed positive polygon with the same centroid.
					if (validPolygonSegmentsInShape == 1 && shapeArea < 0.0)
					{
						shapeArea *= -1.0;
						shapeCx *= -1.0;
						shapeCy *= -1.0;
						
					}
					// A shape with no valid segment has zero area, so these divisions give NaN; it
					// is then multiplied by zero area when added to the file sums.
					shapeCx /= shapeArea;
					shapeCy /= shapeArea;
					fileArea += shapeArea;
					fileCx += shapeCx * shapeArea;
					fileCy += shapeCy * shapeArea;
				}
			}
			// Readers whose summed area is zero or negative get a null entry but still add their
			// area to the aggregate.
			if (fileArea > 0)
			{
				fileCx /= fileArea;
				fileCy /= fileArea;
				GeometryData gdSaveFile = new GeometryData();
				gdSaveFile.setArea(fileArea);
				gdSaveFile.getCentroid().setX(fileCx);
				gdSaveFile.getCentroid().setY(fileCy);
				gdList.add(gdSaveFile);
			}
			else
			{
				gdList.add(null);
			}
			aggregateArea += fileArea;
			aggregateCx += fileCx * fileArea;
			aggregateCy += fileCy * fileArea;
		}
		if (aggregateArea > 0)
		{
			aggregateCx /= aggregateArea;
			aggregateCy /= aggregateArea;
			GeometryData gdSaveAggregate = new GeometryData();
			gdSaveAggregate.setArea(aggregateArea);
			gdSaveAggregate.getCentroid().setX(aggregateCx);
			gdSaveAggregate.getCentroid().setY(aggregateCy);
			gdList.add(gdSaveAggregate);
		}
		else
		{
			gdList.add(null);
		}
		return gdList;
	}
	
	/**
	 * Given a list of centroids and areas for polygons, this method returns the aggregate centroid.
	 * 
	 * @param polygonCentroids - List of IXYPoint centroids for individual polygons
	 * @param polygonAreas - Corresponding list of Double areas for the polygons
	 * @return - An IXYPoint object with the aggregate centroid for the set of polygons using the provided centroids and areas.
	 * @throws Exception - Thrown if the polygonCentroids and polygonAreas Lists are different sizes.
	 */
	public static IXYPoint getCentroidForPolygonSet(final List<IXYPoint> polygonCentroids, final List<Double> polygonAreas) throws Exception
	{
		// Centroids and areas are paired by index, so the lists must be the same length.
		if (polygonCentroids.size() != polygonAreas.size())
		{
			throw new Exception("Polygon centroid and area array sizes must match");
		}
		IXYPoint p = new XYPoint();
		double fileArea = 0.0;
		double fileCx = 0.0;
		double fileCy = 0.0;
		for (int i = 0; i < polygonCentroids.size(); i++)
		{
			fileArea += polygonAreas.get(i);
			fileCx += polygonCentroids.get(i).getX() * polygonAreas.get(i);
			fileCy += polygonCentroids.get(i).getY() * polygonAreas.get(i);
		}
		// With no positive total area the returned point is left as constructed by the default
		// XYPoint constructor.
		if (fileArea > 0)
		{
			fileCx /= fileArea;
			fileCy /= fileArea;
			p.setXY(fileCx, fileCy);
		}
		return p;
	}
	
	/**
	 * Calculates the moment of inertia of the polygons of a reader about the x-axis, y-axis, and the x-y product of inertia, and the
	 * minimum moment of inertia angle, based on a provided origin.
	 * 
	 * @param polygonFile - The IVectorDataReader object supplying the polygon data.
	 * @param excludeNonPolygonData - If true, non-polygon data is ignored.
	 * @param origin - The polygon's origin for Ix, Iy, and Ixy calculations.
	 * @param cc - The coordinate conversion used to project the data to X/Y.
	 * @return A List containing the InertiaData for the reader, followed by the aggregate InertiaData.
	 * @throws Exception
	 */
	public static List<InertiaData> getPolygonInertiaInfo(final IVectorDataReader polygonFile, final boolean excludeNonPolygonData, final ILatLonPoint origin, ICoordinateConversion cc) throws Exception 
	{
		// Wraps the single reader so the result has one reader entry followed by the aggregate
		// entry.
		List<IVectorDataReader> polygonFiles = new ArrayList<>();
		polygonFiles.add(polygonFile);
		return getPolygonInertiaInfo(polygonFiles, excludeNonPolygonData, origin, cc);
	}
	
	/**
	 * Calculates the moment of inertia of polygons about the x-axis, y-axis, and the x-y product of inertia, and the minimum moment of
	 * inertia angle, based on a provided origin.
	 * 
	 * The last value in the returned list is a cumulative value of Ix, Iy, and Ixy.
	 * 
	 * @param polygonFiles
	 *            - List of shape readers (files)
	 * @param excludeNonPolygonData
	 *            - If true, data within the files that isn't a polygon will be ignored.
	 * @param origin - The polygon's origin for Ix, Iy, and Ixy calculations.
	 * @param cc - The coordinate conversion used to project the data to X/Y.
	 * @return A List containing InertiaData objects ordered according to the order of the readers. The last
	 * item in the list is the calculation for all readers together.
	 * @throws Exception
	 */
	public static List<InertiaData> getPolygonInertiaInfo(final List<IVectorDataReader> polygonFiles, final boolean excludeNonPolygonData, final ILatLonPoint origin, ICoordinateConversion cc) throws Exception 
	{
		final Map<IVectorDataReader, Set<Integer>> filter = new HashMap<>();
		if (excludeNonPolygonData)
		{
			for (final IVectorDataReader geoData : polygonFiles) {
				final List<? extends Object> shapes = geoData.getShapesForLayer(0);
				for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
				{
					if (geoData.getShapeType(shapes.get(shapeNumber)) != IVectorDataReader.SHAPETYPE.polygon)
					{
						Set<Integer> shapeFilter = filter.get(geoData);
						if (shapeFilter == null)
						{
							shapeFilter = new HashSet<>();
							filter.put(geoData, shapeFilter);
						}
						shapeFilter.add(shapeNumber);
					}
				}
			}
		}
		return getPolygonInertiaInfo(polygonFiles, filter, false, origin, cc);	
	}
	
	/**
	 * Calculates the moment of inertia of polygons about the x-axis, y-axis, and the x-y product of inertia, and the minimum moment of
	 * inertia angle, based on a provided origin.
	 * 
	 * The last value in the returned list is a cumulative value of Ix, Iy, and Ixy.
	 * 
	 * @param polygonFiles
	 *            - List of shape readers (files)
	 * @param filter
	 *            - shape numbers per reader to include or exclude; may be null.
	 * @param filterIsIncludeFilter
	 *            - If true, only the shapes in the filter are used; otherwise the shapes in the filter are skipped.
	 * @param origin - The polygon's origin for Ix, Iy, and Ixy calculations.
	 * @param cc - The coordinate conversion used to project the data to X/Y.
	 * @return A List containing InertiaData objects ordered according to the order of the readers. The last
	 * item in the list is the calculation for all readers together.
	 * @throws Exception
	 */
	public static List<InertiaData> getPolygonInertiaInfo(final List<IVectorDataReader> polygonFiles, Map<IVectorDataReader, Set<Integer>> filter, final boolean filterIsIncludeFilter, final ILatLonPoint origin, ICoordinateConversion cc) throws Exception 
	{
		final List<InertiaData> iList = new ArrayList<>();
		final IXYPoint originXy = origin.getXY(cc);
		double aggregateIx = 0.0;
		double aggregateIy = 0.0;
		double aggregateIxy = 0.0;
		for (final IVectorDataReader geoData : polygonFiles) {
			Set<Integer> shapeFilter = null;
			if (filter != null)
			{
				shapeFilter = filter.get(geoData);
				if (filterIsIncludeFilter && shapeFilter == null)
				{
					iList.add(null);
					continue;
				}
			}
			double fileIx = 0.0;
			double fileIy = 0.0;
			double fileIxy = 0.0;
			final List<? extends Object> shapes = geoData.getShapesForLayer(0);
			// Starting from null lets the reader and converter allocate the lists on first use and
			// reuse them afterwards.
			List<List<Point2D>> p2dListList = null;
			List<IXYPoint> pointList = null;
			for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++)
			{
				if (shapeFilter == null || filterIsIncludeFilter == shapeFilter.contains(shapeNumber))
				{
					double shapeIx = 0;
					double shapeIy = 0;
					double shapeIxy = 0;
					int validPolygonSegmentsInShape = 0;
					p2dListList = geoData.getShapeCoordsAsXY(cc, shapes.get(shapeNumber), p2dListList, true);
					final int polygonSegmentCount = p2dListList.size();
					// The accumulator is fed the projected points only to learn the signed area,
					// which decides the sign applied to the inertia sums.
					final PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(null);
					for (int segNum = 0; segNum < polygonSegmentCount; segNum ++) 
					{
						pointList = XYPoint.convertP2DListToXYPntList(p2dListList.get(segNum), pointList);
						if (pointList != null && pointList.size() > 3) 
						{
							pgad.addNewPoint(pointList.get(0));
							for (int i = 0; i < pointList.size(); i++)
							{
								final IXYPoint p1 = pointList.get(i);
								// The modulo joins the last point back to the first, so the ring
								// is treated as closed either way.
								final IXYPoint p2 = pointList.get((i+1)%pointList.size());
								pgad.addNewPoint(p2);
								final double xa = p1.getX() - originXy.getX();
								final double ya = p1.getY() - originXy.getY();
								final double xb = p2.getX() - originXy.getX();
								final double yb = p2.getY() - originXy.getY();
								// Green's theorem edge terms for second moments about the origin;
								// the sums are scaled by 1/12 for Ix, Iy and 1/24 for Ixy later.
								shapeIx += (xb - xa) * ((yb*yb + ya*ya) * (yb + ya));
								shapeIy += (xb - xa) * ((xb*xb * (3 * yb + ya)) + (2*xb*xa * (yb + ya)) + (xa*xa * (yb + 3 * ya)));
								shapeIxy += (xb - xa) * ((yb*yb * (3 * xb + xa)) + (2*yb*ya * (xb + xa)) + (ya*ya * (xb + 3 * xa)));
							}
							validPolygonSegmentsInShape ++;
						}
					}
	
					// The sign of the sums depends on the number of valid segments and the orientation of a single polygon.
					PolygonGeometryData pgd = pgad.getResultOfAccumulation(true, true);
					double mult;
					// More than one valid segment, or one segment with positive area, flips the
					// sign; otherwise the sums are kept.
					if (validPolygonSegmentsInShape > 1 || (validPolygonSegmentsInShape == 1 && pgd.getArea() > 0))
					    mult = -1.0;
					else
					    mult = 1.0; 
					shapeIx *= mult;
					shapeIy *= mult;
					shapeIxy *= mult;
					fileIx += shapeIx;
					fileIy += shapeIy;
					fileIxy += shapeIxy;
				}
			}
			
			// The aggregate takes the raw sums before scaling, and is divided by -12 and -24
			// later, as the per reader values are here.
			aggregateIx += fileIx;
			aggregateIy += fileIy;
			aggregateIxy += fileIxy;

			fileIx = fileIx / -12;
			fileIy = fileIy / -12;
			fileIxy = fileIxy / -24;

			// Angle of the minimum principal axis
			final double theta;
			if (fileIx < fileIy) {
				// atan gives -45 to 45 degrees; the quarter turn subtraction when Ix > Iy picks
				// the minimum axis rather than the maximum. Equal Ix and Iy give 0.
				theta = 0.5 * Math.atan((-2 * fileIxy) / (fileIx - fileIy));
			} else if (fileIx > fileIy) {
				theta = 0.5 * Math.atan((-2 * fileIxy) / (fileIx - fileIy)) - (Math.PI / 2);
			} else {
				theta = 0.0;
			}			

			// The angle is stored in degrees.
			iList.add(new InertiaData(fileIx, fileIy, fileIxy, 180.0 / Math.PI * theta, originXy));
		}
		aggregateIx = aggregateIx / -12;
		aggregateIy = aggregateIy / -12;
		aggregateIxy = aggregateIxy / -24;

		// Angle of the minimum principal axis
		final double theta;
		if (aggregateIx < aggregateIy) {
			theta = 0.5 * Math.atan((-2 * aggregateIxy) / (aggregateIx - aggregateIy));
		} else if (aggregateIx > aggregateIy) {
			theta = 0.5 * Math.atan((-2 * aggregateIxy) / (aggregateIx - aggregateIy)) - (Math.PI / 2);
		} else {
			theta = 0.0;
		}			

		iList.add(new InertiaData(aggregateIx, aggregateIy, aggregateIxy, 180.0 / Math.PI * theta, originXy));
		return iList;
	}
	
	/**
	 * Calculates the moment of inertia of a polygon about the x-axis, y-axis, and the x-y product of inertia, and the minimum moment of
	 * inertia angle, based on a provided origin.
	 * 
	 * @param pointList - The polygon IXYPoint list. The list need not be closed; the last point is joined to the first.
	 * @param origin - The polygon's origin for Ix, Iy, and Ixy calculations.
	 * @return An InertiaData object containing the inertial data for the shape. 
	 */
	public static InertiaData getPolygonInertiaInfo(final List<IXYPoint> pointList, IXYPoint origin) 
	{
		double theta = 0.0;
		double shapeIx = 0;
		double shapeIy = 0;
		double shapeIxy = 0;
		final PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(null);
		// Polygons of three points or fewer give all-zero moments and an angle of 0.
		if (pointList != null && pointList.size() > 3) 
		{
			IXYPoint p1 = pointList.get(0);
			pgad.addNewPoint(p1);
			for (int i = 0; i < pointList.size(); i++)
			{
				final IXYPoint p2 = pointList.get((i+1)%pointList.size());
				pgad.addNewPoint(p2);
				final double xa = p1.getX() - origin.getX();
				final double ya = p1.getY() - origin.getY();
				final double xb = p2.getX() - origin.getX();
				final double yb = p2.getY() - origin.getY();
				shapeIx += (xb - xa) * ((yb*yb + ya*ya) * (yb + ya));
				shapeIy += (xb - xa) * ((xb*xb * (3 * yb + ya)) + (2*xb*xa * (yb + ya)) + (xa*xa * (yb + 3 * ya)));
				shapeIxy += (xb - xa) * ((yb*yb * (3 * xb + xa)) + (2*yb*ya * (xb + xa)) + (ya*ya * (xb + 3 * xa)));
				p1 = p2;
			}

			// The sign of the sums depends on the orientation of the polygon.
			PolygonGeometryData pgd = pgad.getResultOfAccumulation(true, true);
			double mult;
			// Positive accumulated area flips the sign before the final division by -12 and -24.
			if (pgd.getArea() > 0)
			    mult = -1.0;
			else
			    mult = 1.0; 
			shapeIx *= mult;
			shapeIy *= mult;
			shapeIxy *= mult;

			shapeIx = shapeIx / -12;
			shapeIy = shapeIy / -12;
			shapeIxy = shapeIxy / -24;

			// Angle of the minimum principal axis
			if (shapeIx < shapeIy) {
				theta = 0.5 * Math.atan((-2 * shapeIxy) / (shapeIx - shapeIy));
			} else if (shapeIx > shapeIy) {
				theta = 0.5 * Math.atan((-2 * shapeIxy) / (shapeIx - shapeIy)) - (Math.PI / 2);
			} else {
				theta = 0.0;
			}
			theta = 180.0 / Math.PI * theta;
		}

		return new InertiaData(shapeIx, shapeIy, shapeIxy, theta, origin);
	}

	/**
	 * Calculates the minimum moment of inertia axis angle, in degrees, for one or more polygons, given as lists of ordered coordinates
	 * of the polygons. The vertices must be ordered by traversing in the same direction (i.e. clockwise or counter clockwise) around the
	 * polygon enclosed by the vertices.
	 */
	public static double calcMoments(final List<List<? extends IXYPoint>> pointLists, final IXYPoint origin)
	{
		double ix1 = 0;
		double iy1 = 0;
		double ixy1 = 0;
		for (final List<? extends IXYPoint> points : pointLists)
		{
			double area = 0;
			double ixtmp = 0;
			double iytmp = 0;
			double ixytmp = 0;
			final double mult;
			for (int i = 0; i < points.size(); i++)
			{
				final double xa = points.get(i).getX() - origin.getX();
				final double ya = points.get(i).getY() - origin.getY();
				final double xb = points.get((i+1)%points.size()).getX() - origin.getX();
				final double yb = points.get((i+1)%points.size()).getY() - origin.getY();
				// The shoelace sum gives the ring's signed area; a negative value flips that
				// ring's sums so every ring adds with one orientation.
				area += (yb - ya) * (xb + xa) / 2;
				ixtmp += (xb - xa) * ((yb*yb + ya*ya) * (yb + ya));
				iytmp += (xb - xa) * ((xb*xb * (3 * yb + ya)) + (2*xb*xa * (yb + ya)) + (xa*xa * (yb + 3 * ya)));
				ixytmp += (xb - xa) * ((yb*yb * (3 * xb + xa)) + (2*yb*ya * (xb + xa)) + (ya*ya * (xb + 3 * xa)));
			}
			if (area < 0)
				mult = -1;
			else
				mult = 1; 
			ix1 += ixtmp * mult;
			iy1 += iytmp * mult;
			ixy1 += ixytmp * mult;
		}
		// The divisors are negative, so the result's sign relies on the orientation handling
		// above.
		ix1 = ix1 / -12;
		iy1 = iy1 / -12;
		ixy1 = ixy1 / -24;
		final double theta1;
		if (ix1 < iy1) {
			theta1 = 0.5 * Math.atan((-2 * ixy1) / (ix1 - iy1));
		} else if (ix1 > iy1) {
			theta1 = 0.5 * Math.atan((-2 * ixy1) / (ix1 - iy1)) - (Math.PI / 2);
		} else {
			theta1 = 0.0;
		}			
		return 180.0 / Math.PI * theta1;
	}

	/**
	 * Moments of inertia, product of inertia and minimum axis angle about a center point.
	 */
	public static class InertiaData
	{
		private double _ix, _iy, _ixy, _minAxisAngleCC;
		private IXYPoint _centerPoint;
		
		/**
		 * Intended to convey Ixy data in degrees counter-clockwise around a given axis.
		 * 
		 * @param ix - Moment of inertia about the x-axis
		 * @param iy - Moment of inertia about the y-axis
		 * @param ixy - Product of inertia
		 * @param minAxisAngle - Measured counterclockwise from the x-axis
		 * @param centerPoint - The axis about which the inertia information is calculated. 
		 */
		public InertiaData(double ix, double iy, double ixy, double minAxisAngle, IXYPoint centerPoint)
		{
			_ix = ix;
			_iy = iy;
			_ixy = ixy;
			_minAxisAngleCC = minAxisAngle;
			// The center point is copied so later changes to the caller's point do not alter this
			// record; the setter keeps the given instance.
			_centerPoint = new XYPoint(centerPoint.getX(), centerPoint.getY());
		}

		public double getIx()
		{
			return _ix;
		}

		public void setIx(double ix)
		{
			_ix = ix;
		}

		public double getIy()
		{
			return _iy;
		}

		public void setIy(double iy)
		{
			_iy = iy;
		}

		public double getIxy()
		{
			return _ixy;
		}

		public void setIxy(double ixy)
		{
			_ixy = ixy;
		}

		public double getMinAxisAngleCC()
		{
			return _minAxisAngleCC;
		}

		public void setMinAxisAngleCC(double minAxisAngle)
		{
			_minAxisAngleCC = minAxisAngle;
		}

		public IXYPoint getCenterPoint()
		{
			return _centerPoint;
		}

		public void setCenterPoint(IXYPoint centerPoint)
		{
			_centerPoint = centerPoint;
		}
	}

}
