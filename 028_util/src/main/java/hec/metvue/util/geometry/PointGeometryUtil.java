/*
 * Samples a TIN grid at every point shape in layer 0 of each vector reader and wraps each sample
 * in a container with the point's name and shape index. An instance keeps the enclosing-triangle
 * index found for each point between calls, and drops that memory whenever the grid's TIN checksum
 * differs from the one seen last, so one instance can be reused across calls on the same grid.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.util.GeoDataHelper;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointGeometryUtil
{

	/**
	 * Triangle index per point location, valid only for the grid whose checksum is held in
	 * cachedChecksum; a negative entry records a point with no enclosing triangle, so it is not
	 * searched for again.
	 */
	private final Map<ILatLonPoint, Integer> triangleIndicesCache = new HashMap<>();
	private Long cachedChecksum;

	public List<PointTinHyetographContainer> getPointGeometryData(ITINGrid grid, List<IVectorDataReader> shapes, ICoordinateConversion cc) throws Exception
	{
		long checksum = grid.getTinChecksum();

		if (cachedChecksum == null)
			cachedChecksum = checksum;
		else if (cachedChecksum != checksum)
		{
			triangleIndicesCache.clear();
			cachedChecksum = checksum;
		}

		List<PointTinHyetographContainer> retVal = new ArrayList<>();
		for (IVectorDataReader pointShapeData : shapes)
		{
			List<?> shapesForLayer = pointShapeData.getShapesForLayer(0);
			// The loop index is the shape's position in the layer; it selects the metadata record
			// and becomes the container's shape number.
			for (int i = 0; i < shapesForLayer.size(); i++)
			{
				Object obj = shapesForLayer.get(i);
				//if the shape is a point, calculate a single point
				if ((isPoint(obj, pointShapeData)))
				{
					Point2D point2D = pointShapeData.getShapeCoordForPointAsLL(obj, null);
					ILatLonPoint latLonPoint = new LatLonPoint(point2D.getX(), point2D.getY());
					double pointValue = getPointValue(grid, latLonPoint, cc);
					Map<String, Object> segmentMetaData = pointShapeData.getShapeMetadataAsMap(i);

					Object o = GeoDataHelper.getMapObjectLocationName(segmentMetaData, pointShapeData.getLocationIdentifierForLayer(0), true);
					String pointName = o == null ? null : o.toString();

					retVal.add(new PointTinHyetographContainer(pointName, grid, latLonPoint, i, pointValue));
				}
			}

		}
		return retVal;

	}

	private double getPointValue(ITINGrid grid, ILatLonPoint point, ICoordinateConversion cc)
	{
		double pointValue = Double.NaN;
		int triangleIndex;
		if(triangleIndicesCache.containsKey(point)) {
			triangleIndex = triangleIndicesCache.get(point);
		} else {
			triangleIndex = grid.getEnclosingTriangleIndex(point, 0);
			triangleIndicesCache.put(point, triangleIndex);
		}
		// A negative index means no enclosing triangle, so the value stays NaN.
		if (triangleIndex > -1)
			pointValue = grid.getTriangles().get(triangleIndex).calculateZValue(grid, point.getXY(cc), cc);
		return pointValue;
	}


	private static boolean isPoint(Object obj, IVectorDataReader shape)
	{
		boolean retVal = false;
		try
		{
			retVal = shape.getShapeType(obj).isPoint();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return retVal;
	}

}
