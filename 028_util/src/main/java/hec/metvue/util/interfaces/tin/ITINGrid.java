package hec.metvue.util.interfaces.tin;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;

import java.awt.geom.AffineTransform;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Triangulated grid of points in lat/lon storage; calls that take a converter use it to get
 * projected XY coordinates.
 */
public interface ITINGrid
{
	public static final double DEFAULTTRIANGLESIZEREMOVALRATIO = 0.0d;
	public static final double DEFAULTTRIANGLESLENDERNESSREMOVALRATIO = 0.0d;

	public enum GridType
	{
		UnGridded,
		IrregularGrid,
		RegularGrid,
		RegularXYGrid,
		EllipticalGrid,
		EllipticalGridDiscrete
	}

	/**
	 * Pairs with forceUpdateOfMinMaxRange, which recomputes the range on demand whether or not
	 * updates are blocked.
	 */
	void blockMinMaxUpdates(boolean block);

	void forceUpdateOfMinMaxRange();

	void triangulate(boolean force,ICoordinateConversion target_to_ll_converter,AtomicBoolean cancel) throws Exception;

	double getExternalSlenderTriangleRatio();

	void setExternalSlenderTriangleRatio(double ratio);

	double getExternalTriangleSizeRatio();

	void setExternalTriangleSizeRatio(double ratio);

	/**
	 * Makes contigs (point to points & triangles)
	 */
	void makeContigs(ICoordinateConversion target_to_ll_converter,AtomicBoolean cancel) throws Exception;

	MinMaxBox getHullExtentXY(ICoordinateConversion target_to_ll_converter);
	MinMaxBoxLL getHullExtentLL();
	void computeHullExtent(boolean forceComputation,boolean zOnly);

	MinMaxRange getZRange();

	void setZRange(double min,double max);
	List<ITINPoint> getTinPoints();
	/**
	 * The volatile variants are the alternative to getTinPoints for callers that need the live
	 * list.
	 */
	List<ITINPoint> getVolatileTinPoints();
	void setTinPoints(List<ITINPoint> new_Tin_points,boolean update_extent,boolean deep) throws Exception;

	ITINGrid getSparseTinGrid();
	void setSparseTinGrid(ITINGrid new_grid);


	List<Triangle> getTriangles();
	List<Triangle> getVolatileTriangles();
	List<Triangle> getEdgeTriangles();
	List<Integer> getEdgeTriangleIndexes();
	List<Integer> getEdgeCellIndexes();
	void setTriangles(List<Triangle> new_triangles);


	ITINMetaData getTINMetaData();

	void setTINMetaData(ITINMetaData new_metadata) throws Exception;

	ITINGrid clone(ITINGrid grid_holder,int clone_sequence_num_in_container,boolean clone_points,boolean clone_triangles,boolean clone_contigs,ICoordinateConversion target_to_ll_converter) throws Exception;

	/**
	 * The xref array maps each projected point to its index in the new point list; the action
	 * decides how values are combined where points coincide.
	 */
	int projectTinPointsOntoThisGrid(List<ITINPoint> new_tin_points,int[] project_tin_point_to_new_point_index_xref,
			COINCIDENTPOINTACTION action_if_coincident_points_found,ICoordinateConversion target_to_ll_converter,AtomicBoolean cancel)throws Exception;

	int mergeGrid(List<ITINPoint> new_tin_points,ICoordinateConversion target_to_ll_converter) throws Exception;

	int[] getTriangleIndexesForPoints(List<? extends ILatLonPoint> other_grid,AtomicBoolean cancel) throws Exception;

	List<Integer> validateGrid(ICoordinateConversion target_to_ll_converter);

	/**
	 * Performs a couple of quick checks to see if a grid is corrupt.
	 * @return true if good, false if corrupt
	 */
	boolean validateGridQuickCheck(ICoordinateConversion target_to_ll_converter);
	
	String getGridZUnits();
	void setGridZUnits(String eng_unit_for_this_grid);

	/**
	 * Indexes in exclusnIndexes are skipped when searching for the closest point.
	 */
	ITINPoint getClosestPointOnTin(ILatLonPoint test_point,boolean match_valid,ICoordinateConversion target_to_ll_converter,Set<Integer> exclusnIndexes);
	int getClosestPointIndexOnTin(ILatLonPoint test_point,boolean match_valid,ICoordinateConversion target_to_ll_converter,Set<Integer> exclusnIndexes);

	/**
	 * Gets the closest point located to test_point and on the grid
	 * @param test_point Point near the grid
	 * @param match_valid if true, match the closest VALID point, otherwise return the absolute closest point
	 * @return the index of the closest point. -1 if the grid is empty
	 */

	int getClosestPointOnTin(ILatLonPoint test_point,boolean match_valid,int startindex,Set<Integer> exclusnIndexes);

	/**
	 * Gets the index of the triangle that encloses (or is CLOSEST TO) test_point
	 * @param test_point a point that is near the grid
	 * @return the index of the triangle that either encloses, or is closest to, test_point
	 */
	
	int getEnclosingTriangleIndex(ILatLonPoint test_point,double epsilon8);

	/**
	 * Gets the index of the triangle that encloses or is CLOSEST TO test_point
	 * @param test_point a point that must be INSIDE the defined area of the grid
	 * @param seedTriangleIndex -1, or a seed triangle index
	 * @param epsilon is a relative, OR an ABSOLUTE value indicating how far away from test_point that the function will search for a triangle. If a QA value needs precision, 
	 * use a 0 or very small positive number. epsilon must always be POSITIVE
	 * @return the index of the triangle that either encloses, or is closest to, test_point
	 * NOTE: if epsilon is a POSITIVE value less than 1.0 then epsilon is interpreted to be relative to extent dimensions
	 * if epsilon is a NEGATIVE, then the right hand side becomes the ABSOLUTE search distance (basically, -epsilon)
	 * if it is POSITIVE and >= 1-0 AND represents an ABSOLUTE search distance.
	 */ 
	public int getClosestTriangleOnTin(ILatLonPoint test_point,boolean integer_match,int seedTriangleIndex,double epsilon,Set<Integer> exclusnIndexes);

	/**
	 * depending on implementation, can return either 0.0d, epsilon, a relative epsilon based on the model extent
	 * It should NEVER return a negative value
	 */

	double getRelativizedEpsilonForTin(double epsilon);
	/**
	 * Same as the single-argument form, with a converter for projected extents.
	 */
	double getRelativizedEpsilonForTin(double epsilon,ICoordinateConversion target_to_ll_converter);


	boolean areContigsMade();
	boolean areTrianglesMade();
	
	int getTriangleSeedIndexForPoint(int point_index);

	Set<Integer> getPointsInPolygon(List<GeoreferencedPolygon<ILatLonPoint>> polygons_defining_region_to_mask,boolean point_is_invalidated_if_within_region) throws Exception;
	
	void deletePoint(int point_index_in_tin_file,ITINPoint.POINTSTATUS status,boolean modified,ICoordinateConversion target_to_ll_converter) throws Exception;
	boolean undeletePoint(int point_index_in_tin_file,boolean modified,ICoordinateConversion target_to_ll_converter) throws Exception;
	void setModified(boolean modified);
	boolean getModified();

	Date getLastModifiedTime();
	void clearSpatialTransforms();
	void addSpatialTransform(ICoordinateConversion x_ll_converter,AffineTransform addme,boolean apply_immediately);
	void applySpatialTransform(AffineTransform xform,boolean modified,ICoordinateConversion target_to_ll_converter);

	void postTransactionExecute(TinEditor tineditor,TinEditor.TinTxn tRet,TinEditor.TransactionExecutionType reOrUndo);
	List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentAffineTransformChain();
	List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentInverseAffineTransformChain();
	
	long getTinChecksum();
	void setTinChecksum(long crc_to_save);

	String toObjectString();

	void clearInMemoryObjects();
	void releaseReferences();

	ITINPoint createNewPoint();

	boolean doesTriangleIntersectBox(MinMaxBoxLL box_to_check,int triangle_index,MinMaxBoxLL temp_box);
	boolean doesTriangleIntersectBox(MinMaxBox box_to_check,int triangle_index,MinMaxBox temp_box,ICoordinateConversion target_to_ll_converter);
	double getTriangleAreaExceedingZ(int triangle_index,double max_z_in_area,ConvertedPointCache cache);
	boolean isPointInBox(MinMaxBoxLL box_to_check,int point_index);
	boolean isPointInBox(MinMaxBox box_to_check,int point_index,ICoordinateConversion target_to_ll_converter);

	double getTinPointZForPoint(int point_index);

	/**
	 * 
	 * @param point_index across *ALL* points not just included ones
	 */
	void setTinPointZForPoint(int point_index,double z,ITINPoint.POINTSTATUS pointstatus);
	/**
	 * Overload that sets only Z and leaves the point status as it is.
	 */
	void setTinPointZForPoint(int point_index,double z);
	void setTinPointStatusForPoint(int point_index,ITINPoint.POINTSTATUS pointstatus);

	ITINPoint.POINTSTATUS getTinPointStatusForPoint(int point_index);

	boolean isPointDeleted(int tin_point_index);
	
	/**
	 * Hull checksum plus the count of points not deleted, so Z values do not affect it. Two grids
	 * with the same hull and the same number of such points give the same value. One extra point
	 * inside an unchanged hull raises it by exactly 1, a deleted one lowers it by 1 (its triangles
	 * change).
	 */
	default long getTinSpatialDefinitionCheckSum() {return PolygonTinLineCache.getHullChecksum(this.getHullExtentLL()) + this.getTinPoints().stream().filter(p -> !p.isDeleted()).count();}
	

	/**
	 * Rule for combining values at coincident points when grids are merged or projected. Each
	 * constant carries a display name, a short code and a long description.
	 */
	public static enum COINCIDENTPOINTACTION
	{
		Average("Average","Avg","Average Combined TINS"),
		Aggregate("Aggregate","Agg","Sum Combined TINS"),
		UseMin("Use Minimum","Min","Use Minimum value from Combined TINS"),
		UseMax("Use Maximum","Max","Use Maximum value from Combined TINS"),
		AverageButIgnoreZero("Average But Ignore Zero","AvgX0","Average but assume Zero values are missing");
		private COINCIDENTPOINTACTION(String description,String shortDescription,String longDescription)
		{
			_description=description;
			_shortDescription=shortDescription;
			_longDescription=longDescription;

		}

		String _description;
		String _shortDescription;
		String _longDescription;

		/**
		 * The three array getters list constants in declaration order; a new constant must be
		 * added to all three and to the declaration in the same position. Each call returns a new
		 * array.
		 */
		public static String[] getDescriptions()
		{
			return new String[]{Average._description,Aggregate._description,UseMin._description,UseMax._description,AverageButIgnoreZero._description};
		}
		
		public static String[] getShortDescriptions()
		{
			return new String[]{Average._shortDescription,Aggregate._shortDescription,UseMin._shortDescription,UseMax._shortDescription,AverageButIgnoreZero._shortDescription};
		}
		
		public static String[] getLongDescriptions()
		{
			return new String[]{Average._longDescription,Aggregate._longDescription,UseMin._longDescription,UseMax._longDescription,AverageButIgnoreZero._longDescription};
		}

		public String getDescription() {return _description;}
		public String getShortDescription() {return _shortDescription;}
		public String getLongDescription() {return _longDescription;}
	}
}
