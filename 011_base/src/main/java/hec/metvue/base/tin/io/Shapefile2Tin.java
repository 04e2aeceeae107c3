package hec.metvue.base.tin.io;

import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryAccumulationData;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class is used to create a 2d tin based on the points of the shapes in a vector data
 * source. Every point of every shape on the first layer becomes a tin point whose scalar value
 * is taken from a named column of the shape's metadata.
 */
public class Shapefile2Tin
{

	/**
	 * Creates a tin grid from the shapes of the given map, keeping polygon holes and using no bounding box.
	 * 
	 * @param map vector data source (required, not null)
	 * @param columnName name of the metadata column holding the scalar value of each shape
	 * @param cc coordinate conversion used for triangulation
	 * @param triangleSlendernessRatio slender triangle ratio, applied only if between 0 and 1
	 * @param triangleSizeRatio triangle size ratio, applied only if between 0 and 1
	 * @return created tin grid
	 * @throws java.lang.Exception thrown if the column is missing or its value cannot be parsed
	 */
	public static ITINGrid Shape2Tin( IVectorDataReader map, String columnName, ICoordinateConversion cc, double triangleSlendernessRatio, double triangleSizeRatio ) throws Exception
	{
		return Shape2Tin( map, columnName, cc, triangleSlendernessRatio, triangleSizeRatio, false, false );

	}

	/**
	 * Calls Shape2Tin without a bounding box.
	 * 
	 * @param map
	 * @param columnName
	 * @param cc
	 * @param triangleSlendernessRatio
	 * @param triangleSizeRatio
	 * @param ignorePolygonHoles
	 * @param randomizePoints
	 * @return
	 * @throws Exception
	 */
	public static ITINGrid Shape2Tin( IVectorDataReader map, String columnName, ICoordinateConversion cc, double triangleSlendernessRatio, double triangleSizeRatio,
			boolean ignorePolygonHoles, boolean randomizePoints ) throws Exception {
		return Shape2Tin(map, columnName, cc, triangleSlendernessRatio, triangleSizeRatio, ignorePolygonHoles, randomizePoints, null);
	}

	/**
	 * Creates a tin grid from the shapes of the given map. If the column does not exist for a shape, an exception is thrown.
	 * Points that are closely associated with each other are retained as is. Points outside the given box are dropped.
	 * 
	 * @param map vector data source (required, not null)
	 * @param columnName name of the metadata column holding the scalar value of each shape
	 * @param cc coordinate conversion used for triangulation
	 * @param triangleSlendernessRatio slender triangle ratio, applied only if between 0 and 1
	 * @param triangleSizeRatio triangle size ratio, applied only if between 0 and 1
	 * @param ignorePolygonHoles skip polygon segments with a non-positive area
	 * @param randomizePoints
	 * @param mmb bounding box the points must lie in, or null for no constraint
	 * @return created tin grid
	 * @throws java.lang.Exception thrown if the column is missing or its value cannot be parsed
	 */
	public static ITINGrid Shape2Tin( IVectorDataReader map, String columnName, ICoordinateConversion cc, double triangleSlendernessRatio, double triangleSizeRatio, boolean ignorePolygonHoles,
			boolean randomizePoints, MinMaxBoxLL mmb ) throws Exception {

		List<ITINPoint> tinPoints = new ArrayList<ITINPoint>();
		ITINPoint p; // reference for addPoints iteration
		List<? extends Object> shapes = map.getShapesForLayer( 0 );

		double scalar;
		List<List<Point2D>> p2dListList = null;
		// Every shape on layer 0 needs a value in columnName; one missing or unparsable value
		// aborts the whole build.
		for (int i = 0; i < shapes.size(); i++) {
			IVectorDataReader.SHAPETYPE shapeType = map.getShapeType( shapes.get( i ) );
			Map<String, Object> segmentMetaData = map.getShapeMetadataAsMap( shapes.get( i ) );
			Object scalarValueForSegment = segmentMetaData.get( columnName );
			if (scalarValueForSegment == null) {
				throw new Exception( "Cannot find the column " + columnName + " (case insensitive) in the shape file" );
			}
			// NaN is only a placeholder; any value type not listed below throws instead of leaving
			// NaN.
			scalar = Double.NaN;
			if (scalarValueForSegment instanceof String) {
				// A string that is not numeric makes parseDouble throw NumberFormatException.
				scalar = Double.parseDouble( scalarValueForSegment.toString() );
			}
			else if (scalarValueForSegment instanceof Integer) {
				scalar = (Integer) scalarValueForSegment;
			}
			else if (scalarValueForSegment instanceof Long) {
				scalar = (Long) scalarValueForSegment;
			}
			else if (scalarValueForSegment instanceof Float) {
				scalar = (Float) scalarValueForSegment;
			}
			else if (scalarValueForSegment instanceof Double) {
				scalar = (Double) scalarValueForSegment;
			}
			else
			{
				throw new Exception( "Cannot parse the scalar value associated with column " + columnName + " for segment " + i );
			}
			
			// The previous list is passed back in, presumably for reuse, so p2dListList is
			// reassigned on every shape and nothing from a prior shape should be kept.
			p2dListList = map.getShapeCoordsAsLL( shapes.get( i ), p2dListList, shapeType == IVectorDataReader.SHAPETYPE.polygon );
			if (p2dListList == null || p2dListList.isEmpty()) {
				continue;
			}
			int shapeSegmentCount = p2dListList.size();
			for (int segnum = 0; segnum < shapeSegmentCount; segnum++) {
				List<Point2D> p2d = p2dListList.get( segnum );
				// Filtering happens before the hole check, so the area is measured only on the
				// points inside the box.
				constrainP2DList(p2d, mmb);
				// do not process this poly if its holes are being ignored
				if (shapeType == IVectorDataReader.SHAPETYPE.polygon && ignorePolygonHoles) {
					PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData( cc );
					pgad.addNewSegmentXY( XYPoint.convertP2DListToXYPntList( p2d ) );
					PolygonGeometryData pgd = pgad.getResultOfAccumulation( true, true );
					if (pgd.getArea() <= 0.0) {
						continue;
					}
				}
				// don't add an empty shape to the tin
				if (p2d == null || p2d.isEmpty()) {
					continue;
				}
				for (Point2D point : p2d) {
					p = new TINPoint( point.getX(), point.getY(), scalar );
					tinPoints.add( p );
				}
			}
		}

		// The points are always shuffled, whatever randomizePoints says; that flag is never read.
		Collections.shuffle( tinPoints );

		ITINGrid tinGrid = new TINGrid();
		tinGrid.setTinPoints( tinPoints, true, true );

		// Ratios outside the open range (0, 1), or NaN, are ignored, so the grid keeps its own
		// default.
		if (!Double.isNaN( triangleSlendernessRatio ) && (triangleSlendernessRatio > 0.0 && triangleSlendernessRatio < 1.0)) {
			tinGrid.setExternalSlenderTriangleRatio( triangleSlendernessRatio );
		}

		if (!Double.isNaN( triangleSizeRatio ) && (triangleSizeRatio > 0.0 && triangleSizeRatio < 1.0)) {
			tinGrid.setExternalTriangleSizeRatio( triangleSizeRatio );
		}

		// Triangulation runs after the ratios are set so that they can take effect; a null cancel
		// flag means it cannot be cancelled.
		tinGrid.triangulate( false, cc, null );
		return tinGrid;
	}
	
	private static void constrainP2DList(List<Point2D> p2d, MinMaxBoxLL mmb)
	{
		if (mmb == null) return;
		// remove any points that are not within the grid's geographic aoi
		for (int i = p2d.size() - 1; i >= 0; --i) {
			if (!mmb.contains( p2d.get( i ).getX(), p2d.get( i ).getY() )) {
				p2d.remove( i );
			}
		}
	}
}
