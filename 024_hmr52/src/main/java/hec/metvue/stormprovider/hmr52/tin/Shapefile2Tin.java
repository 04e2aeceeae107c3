package hec.metvue.stormprovider.hmr52.tin;

import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryAccumulationData;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a TIN from the first layer of a vector file, giving every vertex of each shape the
 * numeric value stored in one attribute column of that shape.
 */
public class Shapefile2Tin
{
    /**
     * Creates a TIN Grid from the specified shape file using the value associated with the specified column
     * for every point of each shape.
     * @param map - The shape file from which to create a TINGrid
     * @param columnName - The column name to lookup the values for each point
     * @param triangleSlendernessRatio - Slender triangle ratio for the TIN grid, used only when between 0 and 1
     * @param triangleSizeRatio - Triangle size ratio for the TIN grid, used only when between 0 and 1
     * @return The TINGrid generated from the shp map and the column name and other parameters
     * @throws Exception
     */
	public static ITINGrid Shape2Tin(IVectorDataReader map, String columnName, ICoordinateConversion cc, double triangleSlendernessRatio, double triangleSizeRatio) throws Exception
    {
        // Keeps polygon holes and does not randomize point order.
        return Shape2Tin(map, columnName, cc, triangleSlendernessRatio, triangleSizeRatio, false, false);
    }

    public static ITINGrid Shape2Tin(IVectorDataReader map, String columnName, ICoordinateConversion cc, double triangleSlendernessRatio, double triangleSizeRatio, boolean ignorePolygonHoles, boolean randomizePoints) throws Exception
    {
        List<ITINPoint> tinPoints = new ArrayList<ITINPoint>();
        // Metadata keys are looked up in upper case, so the column match is case insensitive only
        // if the reader stores keys in upper case.
        columnName = columnName.toUpperCase();
        List<?> shapes = map.getShapesForLayer(0);

        List<List<Point2D>> p2dListList = null;
        for (int i = 0; i < shapes.size(); i++)
        {
        	IVectorDataReader.SHAPETYPE shapeType = map.getShapeType(shapes.get(i));
        	Map<String, Object> segmentMetaData = map.getShapeMetadataAsMap(shapes.get(i));
        	Object scalarValueForSegment = segmentMetaData.get(columnName);
            // A shape lacking the column stops the whole build rather than being skipped.
            if (scalarValueForSegment == null)
            {
                throw new Exception("Cannot find the column " + columnName + " (case insensitive) in the shape file");
            }
            // Strings are parsed and boxed numeric types are widened to double; any other type,
            // such as a Short or BigDecimal, is rejected. A malformed string throws
            // NumberFormatException.
            double scalar = Double.NaN;
            if (scalarValueForSegment instanceof String)
            {
                scalar = Double.parseDouble(scalarValueForSegment.toString());
            }
            else if (scalarValueForSegment instanceof Integer)
            {
                scalar = (int) scalarValueForSegment;
            }
            else if (scalarValueForSegment instanceof Long)
            {
                scalar = (long) scalarValueForSegment;
            }
            else if (scalarValueForSegment instanceof Float)
            {
                scalar = (float) scalarValueForSegment;
            }
            else if (scalarValueForSegment instanceof Double)
            {
                scalar = (double) scalarValueForSegment;
            }
            else
            {
                throw new Exception("Cannot parse the scalar value associated with column " + columnName + " for segment " + i);
            }

            //Each entry of the returned list is one part of the shape (holes included)
            p2dListList = map.getShapeCoordsAsLL(shapes.get(i), p2dListList, shapeType == IVectorDataReader.SHAPETYPE.polygon);
            // A shape with no coordinates contributes no points, but its column value was still
            // required and parsed above.
            if (p2dListList == null || p2dListList.isEmpty())
            {
            	continue;
            }
            int shapeSegmentCount = p2dListList.size();
            for (int segnum = 0; segnum < shapeSegmentCount; segnum++)
            {
            	List<Point2D> p2d = p2dListList.get(segnum);
                // The area test runs before the null check on the part, so a null part with holes
                // ignored reaches the accumulator first.
                if (shapeType == IVectorDataReader.SHAPETYPE.polygon && ignorePolygonHoles)
                {
	            	//Parts without a positive area are treated as holes and skipped
	            	PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(cc);
	            	pgad.addNewSegmentXY(XYPoint.convertP2DListToXYPntList(p2d));
	                PolygonGeometryData pgd = pgad.getResultOfAccumulation(true, true);
	                if (pgd.getArea() <= 0)
	                {
	                	continue;
	                }
                }
                if (p2d == null || p2d.isEmpty())
                {
                	continue;
                }
                for (Point2D point : p2d)
                {
                    tinPoints.add(new TINPoint(point.getX(), point.getY(), scalar));
                }
            }
        }
        
        ITINGrid tinGrid = new TINGrid();  
        // randomizePoints is not passed on; the grid always receives the points with both flags
        // set to true.
        tinGrid.setTinPoints(tinPoints, true, true);
        
        // Ratios outside the open interval (0, 1), or NaN, leave the grid defaults in place, so 0
        // and 1 themselves are ignored.
        if (!Double.isNaN(triangleSlendernessRatio) && triangleSlendernessRatio > 0 && triangleSlendernessRatio < 1)
        {
        	tinGrid.setExternalSlenderTriangleRatio(triangleSlendernessRatio);
        }
        if (!Double.isNaN(triangleSizeRatio) && triangleSizeRatio > 0 && triangleSizeRatio < 1)
        {
        	tinGrid.setExternalTriangleSizeRatio(triangleSizeRatio);
        }
        
        // The ratios must be set before triangulating, since they are only read when triangulate
        // runs.
        tinGrid.triangulate(false, cc, null);
        return tinGrid;
    }
}
