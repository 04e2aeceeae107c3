package hec.metvue.base.tin.primitives;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.ellipse.ITinEllipseMetaData;
import hec.metvue.base.tin.util.Ellipse;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinGridAdjuster;
import hec.metvue.util.primitives.EllipsePoint;
import hec.metvue.util.primitives.TINPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents an elliptical TIN grid by extending the base TIN primitive.
 * Elliptical TIN grids are described by meta data that defines a centerpoint
 * and a set of one or more ellipses around it.
 */
public class EllipticalGrid extends TINGrid {
	/** 
	 * The indexes of the bands (centerpoint, first ellipse, ...) within the internal unordered TIN point array
	 */
	private final List<Integer> _idxBandStart = new ArrayList<Integer>();

	/**
	 * The angles created between the major axis and the points of the various ellipses
	 */
	private final Map<Integer, Double> _tinPointAngles = new HashMap<Integer, Double>();

	/**
	 * The internal lists of points that define each of the internal ellipses
	 */
	private final List<List<EllipsePoint>> _tinEllipses = new ArrayList<List<EllipsePoint>>();

	/**
	 * Flag to avoid updating the elliptical grid meta data while it is being created.
	 */
	private boolean _initializing = false;

	/**
	 * Flag to avoid infinitely recursing triangulate calls.
	 */
	private boolean _inTriangulate = false;

	/**
	 * Create an elliptical grid from the given elliptical grid meta data.
	 * @param metaData
	 *            The meta data defining the elliptical properties of the grid.
	 * @throws Exception
	 *             Any errors that occur during creation of the grid. 
	 *             See {@link #triangulate} for details on exceptions from the
	 *             triangulation operation.
	 */
	public EllipticalGrid(ITinEllipseMetaData metaData) throws Exception {
		try {
			_initializing = true;

			// 1. Set the provided metadata on the grid object.
			super.setTINMetaData(metaData);
			setGridZUnits(metaData.getZUnits());

			// 2. Create the grid from the meta data. 
			//    This will set the points on the base TIN grid.
			createGridFromMetaData();

			// 3. Triangulate the grid point set.
			triangulate(false, _tinMetaData.getStorageToLLConverter(), null);
		}
		finally {
			_initializing = false;
		}
	}

	/**
	 * Get the elliptical meta data for the EllipticalGrid.
	 */
	@Override
	public ITinEllipseMetaData getTINMetaData() {
		return (ITinEllipseMetaData)super.getTINMetaData();
	}

	/**
	 * Create an internal elliptical storage grid from the given elliptical 
	 * grid meta data. Additional copies of the elliptical point lists are 
	 * set in _tinEllipses, for maintenance and point lookups, and also
	 * elliptical angle values as well as the band starts are populated into 
	 * _idxBandStart and _tinPointAngles. 
	 * <p>
	 * The provided TinEllipseMetaData will be updated by this method as well. 
	 * Specifically, the getPointsPerEllipse() property in the provided
	 * meta data will be populated with the number of points in
	 * the respective ellipses created by this method. Sub classes may wish
	 * to check this information after execution completes.
	 * 
	 * @throws Exception
	 *             Errors are thrown indicating details on reasons for failure
	 *             to create the entire grid. 
	 */
	protected void createGridFromMetaData() throws Exception {
		List<ITINPoint> tinPoints = new ArrayList<ITINPoint>();
		_idxBandStart.clear();
		_tinPointAngles.clear();
		_tinEllipses.clear();

		ITINPoint p = new TINPoint();
		// The centerpoint is built at storage origin (0, 0); rotation, scaling and translation are
		// applied afterwards around it, so the ellipses are generated unrotated and centered.
		getTINMetaData().getStorageToLLConverter().XYToLL(0, 0, p); 
		p.setZ(getTINMetaData().getEllipseValues()[0]);
		p.setTag(getTINMetaData().getEllipseTags()[0]);

		tinPoints.add(p);
		// Points are indexed by their position in tinPoints, which setTinPoints keeps, so
		// _tinPointAngles and _idxBandStart index straight into _tinPoints.
		_tinPointAngles.put(tinPoints.size() - 1, 0.0d);
		_idxBandStart.add(0);
		int[] ellipsePointCount = new int[getTINMetaData().getEllipseCount()];

		for (int i = 0; i < getTINMetaData().getEllipseCount(); i++) {
			// Each band start is the index of that ellipse's first point; band 0 is the lone
			// centerpoint.
			_idxBandStart.add(tinPoints.size());
			List<EllipsePoint> ellipse;

			// A stored point count reproduces the same ellipse structure again, so clones keep
			// matching point counts and tags.
			if(getTINMetaData().getPointsPerEllipse() != null && getTINMetaData().getPointsPerEllipse()[i] > 0){
				// build an ellipse with the known 'structure'
				ellipse = Ellipse.ellipseFromArea(getTINMetaData().getEllipseArea()[i], getTINMetaData().getAxisRatio(), getTINMetaData().getPointsPerEllipse()[i]);
			}
			else {
				// no point count is known for this ellipse, so the points are
				//   created from the minimum point count and the min/max
				//   distances between points on the ellipse.
				ellipse = Ellipse.ellipseFromArea(
					getTINMetaData().getEllipseArea()[i], 
					getTINMetaData().getAxisRatio(),
					getTINMetaData().getMinimumPointsPerEllipse(),
					getTINMetaData().getMinimumPointsPerEllipse(),
					getTINMetaData().getMinDistanceBewteenPointsOnEllipse(),
					getTINMetaData().getMaxDistanceBewteenPointsOnEllipse());
			}

			_tinEllipses.add(ellipse);
			ellipsePointCount[i] = ellipse.size();

			for (int j = 0; j < ellipse.size(); j++) {
				p = new TINPoint();
				ellipse.get(j).getLatLon(getTINMetaData().getStorageToLLConverter(), p);
				p.setZ(getTINMetaData().getEllipseValues()[i]);
				p.setTag(getTINMetaData().getEllipseTags()[i]);
				
				tinPoints.add(p);
				_tinPointAngles.put(tinPoints.size() - 1, ellipse.get(j).getAngle());

			}
		}
		// If points per ellipse was not known before, update the meta data
		//   with the new "known" information.
		getTINMetaData().setPointsPerEllipse(ellipsePointCount);

		// The base setter is called directly because this class's setTinPoints always throws.
		super.setTinPoints(tinPoints, false, false);

		// The edits run while _initializing is still true, so postTransactionExecute does not fold
		// them back into meta data that already holds these values.
		TinEditor tinEditor = new TinEditor(this);
		// Order matters: rotate and scale about the centerpoint at the origin first, then
		// translate to the stored centerpoint.
		if(getTINMetaData().getMajorAxisRotationCC() != 0) {
			IXYPoint xy = tinPoints.get(0).getXY(getTINMetaData().getStorageToLLConverter());
			tinEditor.rotateTinOnXYPlane(xy.getX(), xy.getY(), getTINMetaData().getMajorAxisRotationCC(), TinEditor.RotationUnits.degrees, getTINMetaData().getStorageToLLConverter());
		}
		if(getTINMetaData().getXScaling() != 1 || getTINMetaData().getYScaling() != 1) {
			IXYPoint xy = tinPoints.get(0).getXY(getTINMetaData().getStorageToLLConverter());
			tinEditor.scaleTinOnXYPlane(xy.getX(), xy.getY(), getTINMetaData().getXScaling(), getTINMetaData().getYScaling(), getTINMetaData().getStorageToLLConverter());
		}
		if(getTINMetaData().getCenterpointInStorageUnits().getX() != 0 || getTINMetaData().getCenterpointInStorageUnits().getY() != 0) {
			tinEditor.translateTinOnXYPlane(getTINMetaData().getCenterpointInStorageUnits().getX(), getTINMetaData().getCenterpointInStorageUnits().getY(), getTINMetaData().getStorageToLLConverter());
		}
	}

	/**
	 * Clones the grid.
	 * <p>
	 * If no destination grid is provided and this grid is still an elliptical
	 * grid, a new elliptical grid is created from a copy of the updated meta
	 * data and the z values of this grid's points are copied into it.
	 * Otherwise the points are duplicated into the destination grid (a new
	 * TINGrid if none is provided), together with a copy of the meta data.
	 * 
	 * @param newGrid
	 *            A destination grid that will receive the cloned grid data. Can
	 *            be null.
	 * @param lazyGridPointThreshold
	 * 			  Ignored.
	 * @param makeContigs
	 *            Determines if the contigs of the duplicated points are made.
	 * @param triangulate
	 *            Determines if the destination grid will be triangulated.
	 * @param convertToIrregularIfRequired
	 *            Ignored.
	 * @param cc
	 *            Coordinate conversion object used to convert between lat/long  
	 *            and "storage" units.
	 * @return The newly created grid, copied and cloned from the current grid.
	 * 
	 * @throws Exception 
	 * 			  Exceptions are thrown for errors while cloning the point set in the new grid,
	 * 			  including a recreated elliptical grid whose point count or point tags
	 * 			  do not match this grid.
	 */
	@Override
	public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate,
		boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception {
		if(newGrid == null && getTINMetaData() != null && getTINMetaData() instanceof ITinEllipseMetaData && getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGrid) {
			// The odd 'save to meta data' and recreate it again is because 
			//  the cloned grid is created from the meta data 'as is'! The grid
			//	may have been moved/scaled/displaced, so in order
			//	to ensure that the createGridFromMetaData method can access the 
			//	latest displaced parameters, we need to update the meta
			//	data.
			getTINMetaData().updateMetaDataFromGrid(this);

			ITinEllipseMetaData metaData = (ITinEllipseMetaData)((ITINMetaData)getTINMetaData()).clone();

			ITINGrid ellipticalGrid = metaData.createTINGrid();

			// The copy's z values are taken by index, so the point order and tags must match
			// exactly.
			if(ellipticalGrid.getTinPoints().size() != getTinPoints().size()) {
				throw new Exception("Error creating new elliptical grid copy. Point count does not match.");
			}
			for (int i = 0; i < getTinPoints().size(); i++) {
				if(ellipticalGrid.getTinPoints().get(i).getTag() != getTinPoints().get(i).getTag()) {
					throw new Exception("Error creating new elliptical grid copy. Point tags do not match.");
				}
				ellipticalGrid.getTinPoints().get(i).setZ(getTinPoints().get(i).getZ());
			}

			return ellipticalGrid;
		}
		if (newGrid == null) {
			newGrid = new TINGrid();
		}

		// Reached for a supplied destination or once the grid has become ungridded; the result is
		// a plain copy with copied meta data.
		List<ITINPoint> newPoints = super.duplicatePointsForNewGrid(makeContigs, cc);

		newGrid.setTinPoints(newPoints, false, false);

		if (triangulate) {
			newGrid.triangulate(false, cc, null);
		}
		ITINMetaData newMetaData = new TINDataFileHeaderV1V2();
		newMetaData.copyMetaData(getTINMetaData());

		newGrid.setTINMetaData(newMetaData);
		newGrid.setGridZUnits(getGridZUnits());
		newGrid.getTINMetaData().setZUnits(newGrid.getGridZUnits());
		newGrid.getTINMetaData().updateMetaDataFromGrid(newGrid);
		return newGrid;
	}

	/**
	 * Merges the given points into the grid. If any points were added, the
	 * grid type is changed to ungridded.
	 * 
	 * @param newPoints
	 *     	   List of points to add to the triangulation.
	 * @param cc
	 *         Coordinate conversion object used to convert between lat/long
	 *         and "storage" units.
	 * @return int
	 *         The number of points added to the grid.
	 * @throws Exception
	 *              Any error thrown by the base grid while merging the points.
	 */
	@Override
	public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception {
		int pointsAdded = super.mergeGrid(newPoints,  cc);

		if (pointsAdded != 0) {
			// grid is no longer equivalent to elliptical grid, because we couldn't
			//   guarantee that the added points were on an elliptical contour which
			//   is a requirement of elliptical grids. Therefore, update the grid type
			//   after adding the points.
			getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
		}

		return pointsAdded;
	}

	@Override
	public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType) {
		// Skipped during construction so the builder's own rotate, scale and translate edits are
		// not applied to the meta data twice.
		if(!_initializing) {
			super.postTransactionExecute(tinEditor, txn, transactionExecutionType);
			switch (txn.getAction()) {
				case ScaleTinZValues:
					double scaleVal = (Double)txn.getActionObject();
					// A zero factor is not folded into the ellipse values, since rollback would
					// divide by it.
					if(scaleVal != 0) {
						if(transactionExecutionType == TinEditor.TransactionExecutionType.rollback) {
							// Rollback undoes the scaling with the reciprocal, e.g. a factor of 4
							// is undone with 0.25.
							scaleVal = 1 / scaleVal;
						}
						double[] ellipseValues = getTINMetaData().getEllipseValues();
						for (int i = 0; i < ellipseValues.length; i++) {
							ellipseValues[i] = ellipseValues[i] * scaleVal;
						}
					}
					break;
				case AddConstantZValueToTin:
					scaleVal = (Double)txn.getActionObject();
					if(transactionExecutionType == TinEditor.TransactionExecutionType.rollback) {
						// Rollback subtracts the same constant that was added.
						scaleVal = -1 * scaleVal;
					}
					double[] ellipseValues = getTINMetaData().getEllipseValues();
					for (int i = 0; i < ellipseValues.length; i++) {
						ellipseValues[i] = ellipseValues[i] + scaleVal;
					}
					break;
				case DeletePoints:
				case AddConstantZValueToPoints:
				case SetPointsZValues:
				case ScalePointsZValues:
				case ScalePointsZValuesWithZero:
				case AddPoints:
				case CalibrateImage:
					// Per-point edits break the ring structure, so the grid becomes ungridded
					// until the edit is rolled back.
					if(transactionExecutionType != TinEditor.TransactionExecutionType.rollback) {
						getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
					}
					else {
						// If the grid type was an ellipical grid prior to this operation, 
						//	then in the rollback, we need to compute the contigs and triangulation
						//	on the grid, because the edit made the grid ungridded.
						if(txn.getGridTypeBeforeEditOperation() == ITINGrid.GridType.EllipticalGrid) {
							// Rolling back to an elliptical grid rebuilds the ring mesh. Errors
							// are ignored here, which leaves the grid as it stands.
							try {
								computeMesh(_tinMetaData.getStorageToLLConverter(), null);
								triangulate(false, _tinMetaData.getStorageToLLConverter(), null);
							}
							catch(Exception ex) { ; }
						}
					}
					break;
				case RotateTinOnXYPlane:
				case TranslateTinOnXYPlane:
				case ScaleTinOnXYPlane:
					double[] rst = TinEditor.getRotationScalingTranslationConstantsForTxn(txn);
					// rst[0] is a rotation in radians converted to degrees and added, then
					// normalized into [0, 360), e.g. -90 + 30 = -60 becomes 300.
					if(rst[0] != 0) {
						double newAngleCC = (rst[0]*180/Math.PI) + getTINMetaData().getMajorAxisRotationCC();
						while(newAngleCC < 0) {
							newAngleCC += 360;
						}
						newAngleCC = newAngleCC % 360;
						getTINMetaData().setMajorAxisRotationCC(newAngleCC);
					}
					// Uniform scale factor rst[1] multiplies both axis scalings.
					if(rst[1] != 1.0d) {
						double newScale = rst[1] * getTINMetaData().getXScaling(); 
						getTINMetaData().setXScaling(newScale);
						newScale = rst[1] * getTINMetaData().getYScaling();
						getTINMetaData().setYScaling(newScale);	
					}
					if(rst[2] != 0 || rst[3] != 0) {
						// After a translation the centerpoint is read from point 0, which always
						// holds the ellipse center.
						ITINPoint p2 = tinEditor.getTinGrid().getTinPoints().get(0);
						IXYPoint p2xy = p2.getXY(getTINMetaData().getStorageToLLConverter());
						getTINMetaData().setCenterpointInStorageUnits(p2xy);							
					}
					break;
				default:
					break;
			}
			checkGridRecompute(tinEditor, txn, transactionExecutionType);
		}
	}

	/**
	 * Not supported for elliptical grids; the points of an elliptical grid
	 * are created from its meta data.
	 * 
	 * @param gridPoints
	 *             Ignored.
	 * @param computeMesh
	 * 			   Ignored.
	 * @param triangulate
	 * 			   Ignored.
	 * @throws Exception 
	 * 			   Always throws UnsupportedOperationException.
	 */
	@Override
	public void setTinPoints(List<ITINPoint> gridPoints, boolean computeMesh, boolean triangulate) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setTINMetaData(ITINMetaData n) throws Exception {
		if(n instanceof ITinEllipseMetaData) {
			ITinEllipseMetaData nCast = (ITinEllipseMetaData)n;
			super.setTINMetaData(nCast);
			// Z values are set per point by tag, so each tag must map to exactly one ellipse
			// value; a point whose tag is not in the meta data aborts with an exception after the
			// meta data has already been replaced.
			Map<Object, Double> ellipseTag2Total = new HashMap<Object, Double>();
			for (int i = 0; i < getTINMetaData().getEllipseValues().length; i++) {
				ellipseTag2Total.put(getTINMetaData().getEllipseTags()[i], getTINMetaData().getEllipseValues()[i]);
			}
			for(ITINPoint p : getTinPoints()) {
				Double tot = ellipseTag2Total.get(p.getTag());
				if(tot == null) {
					throw new Exception("Metadata type mismatch with grid 'tag' objects'.");
				}
				p.setZ(tot);
			}
		}
		else {
			throw new Exception("metadata type mismatch.");
		}
	}
	
	/**
	 * Return the internal lists of points that define each of the internal ellipses
	 * @param ellipse
	 *          Zero based index of the ellipse.
	 * @return
	 *          List of EllipsePoint objects of the requested ellipse,
	 *          or null if the index is out of range
	 */
	public List<EllipsePoint> getEllipse(int ellipse) {
		// Indexes follow ellipse order from the innermost ring, matching band i + 1 in
		// _idxBandStart.
		if(ellipse >= 0 && ellipse < _tinEllipses.size()){
			return _tinEllipses.get(ellipse);
		}
		return null;
	}

	/**
	 * Makes the contig connections between the non-deleted points, connecting
	 * the centerpoint to the innermost ellipse and each ellipse to the next
	 * outer one. Ungridded grids, grids with a deleted centerpoint and grids
	 * whose contigs cross fall back to the base class implementation.
	 * 
	 * @param cc
	 *            The coordinate conversion used for determining angles or other geometric
	 *            calculations based on lat/long and the corresponding storage units.
	 * @param cancel
	 *            The cancellation object that is used to 'cancel'
	 *            the computation. Can be null.
	 * @throws Exception
	 */
	@Override
	public void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
		// Ungridded grids no longer follow the ring structure, so the band indexes and angles
		// cannot be used.
		if (getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
			super.computeMesh(cc, cancel);
			return;
		}
		for (ITINPoint p : getTinPoints()) {
			p.contigClear();
		}
		_triangles.clear();

		if(_idxBandStart.isEmpty() || _tinPointAngles.isEmpty()) {
			throw new Exception("The band indexes and/or the point angles have been cleared!");
		}

		// For each inner ring point, the outer ring points attached to it by angle-threshold
		// lookup; their lowest and highest angles bound the fan of triangles hanging off that
		// inner point.
		Map<Integer, Integer> loAnglePointOuterRing = new HashMap<Integer, Integer>(); // Lowest angle outer ring point, keyed by the inner ring point it is connected to
		Map<Integer, Integer> hiAnglePointOuterRing = new HashMap<Integer, Integer>(); // Highest angle outer ring point, keyed by the inner ring point it is connected to
		// Keys are the midpoint angles between consecutive live inner points, each stored both
		// unshifted and shifted down by 360, so floorEntry finds the nearest inner point for any
		// outer angle in [0, 360).
		TreeMap<Double, Integer> loThresholdPointInnerRing = new TreeMap<Double, Integer>(); // Indexed by the angles between points
		// Each live point is stored at alpha, alpha - 360 and alpha + 360 so floorEntry and
		// ceilingEntry near 0 or 360 still find the neighbor across the wrap.
		TreeMap<Double, Integer> orderedPointInnerRing = new TreeMap<Double, Integer>(); // Indexed by the angles of the corresponding points

		double alpha;
		int pInner;
		Integer pLo;
		// Left at null until a ring point is found that has no contig toward the outer ring on one
		// side.
		Integer pHi;
		if (_idxBandStart.size() < 2) {
			throw new Exception("Invalid elliptical definition");
		}
		// Band 0 must hold exactly one point, the centerpoint at index 0.
		if (_idxBandStart.get(1) - _idxBandStart.get(0) != 1) {
			throw new Exception("Invalid elliptical definition. No centerpoint defined");
		}

		// All ring-to-ring connections go through the centerpoint at index 0, so a deleted
		// centerpoint leaves only the generic mesh.
		if(_tinPoints.get(0).isDeleted()) {
			super.computeMesh(cc,  cancel);
			return;
		}
		else {
			// With no second ring the innermost ring runs to the end of the point list.
			int firstRingEnd = _idxBandStart.size() > 2 ? _idxBandStart.get(2) : _tinPoints.size();
			for (int i = _idxBandStart.get(1); i < firstRingEnd; i++) {
				if(!_tinPoints.get(i).isDeleted()) {
					// Add contig from center point to the center innter ellipse (the innermost ellipse)
					TINPoint.contigAdd(_tinPoints, 0, i);
				}
			}
			// loop through inner ellipses
			for (int i = 1; i < _idxBandStart.size(); i++) {
				int innerRingStart = _idxBandStart.get(i);
				// The last band ends at the final point index; other bands end one before the next
				// band start. Both ends are inclusive.
				int innerRingEnd = (i + 1 == _idxBandStart.size()) ? _tinPoints.size() - 1 : _idxBandStart.get(i + 1) - 1;

				loThresholdPointInnerRing.clear();
				orderedPointInnerRing.clear();
				loAnglePointOuterRing.clear();
				hiAnglePointOuterRing.clear();

				int firstPoint = -1;
				int lastPoint = -1;
				// Connect ellipse points to each other
				for (int j = innerRingStart; j <= innerRingEnd; j++) {
					if(!_tinPoints.get(j).isDeleted()) {
						alpha = _tinPointAngles.get(j);
						orderedPointInnerRing.put(alpha, j);
						orderedPointInnerRing.put(alpha - 360.0, j);
						orderedPointInnerRing.put(alpha + 360.0, j);

						if (firstPoint < 0) {
							firstPoint = j;
							lastPoint = j;
						}
						else {
							double angle1 = _tinPointAngles.get(lastPoint);
							double angle2 = _tinPointAngles.get(j);
							// Unwrap so the second angle is at or after the first, e.g. 350 and 10
							// become 350 and 370, giving a midpoint of 360.
							while (angle2 < angle1) {
								angle2 += 360.0;
							}
							loThresholdPointInnerRing.put((angle1 + angle2) / 2, j);

							// Shift both angles by 360 together so the same midpoint is also
							// stored below 360, e.g. 350/370 becomes -10/10 with midpoint 0.
							while (angle2 >= 360.0) {
								angle2 -= 360.0;
								angle1 -= 360.0;
							}
							loThresholdPointInnerRing.put((angle1 + angle2) / 2, j);
							TINPoint.contigAdd(_tinPoints, lastPoint, j);
							lastPoint = j;
						}
					}
				}
				// Establish the connection between the last point and
				//   the first point.
				if (firstPoint != lastPoint) {
					double angle1 = _tinPointAngles.get(lastPoint);
					double angle2 = _tinPointAngles.get(firstPoint);
					while (angle2 < angle1) {
						angle2 += 360.0;
					}
					loThresholdPointInnerRing.put((angle1 + angle2) / 2, firstPoint);

					while (angle2 >= 360.0) {
						angle2 -= 360.0;
						angle1 -= 360.0;
					}
					loThresholdPointInnerRing.put((angle1 + angle2) / 2, firstPoint);
					TINPoint.contigAdd(_tinPoints, firstPoint, lastPoint);
				}
				// The outermost ring has no outer neighbor, so only its ring contigs are made.
				if (i == _idxBandStart.size() - 1) {
					break;
				}

				int outerRingStart = _idxBandStart.get(i + 1);
				int outerRingEnd = (i + 2 == _idxBandStart.size()) ? _tinPoints.size() - 1 : _idxBandStart.get(i + 2) - 1;

				for (int j = outerRingStart; j <= outerRingEnd; j++) {
					if(!_tinPoints.get(j).isDeleted()) {
						alpha = _tinPointAngles.get(j);
						// The nearest inner point is the one whose lower midpoint threshold is at
						// or below the outer point's angle; the -360 copies keep this entry
						// non-null for small angles.
						pInner = loThresholdPointInnerRing.floorEntry(alpha).getValue();

						// Contig between inner and outer ring
						TINPoint.contigAdd(_tinPoints, pInner, j);

						pLo = loAnglePointOuterRing.get(pInner);
						if (pLo == null || _tinPointAngles.get(pLo) > _tinPointAngles.get(j)) {
							loAnglePointOuterRing.put(pInner, j);
						}

						pHi = hiAnglePointOuterRing.get(pInner);
						if (pHi == null || _tinPointAngles.get(pHi) < _tinPointAngles.get(j)) {
							hiAnglePointOuterRing.put(pInner, j);
						}
					}
				}

				for (int j = innerRingStart; j <= innerRingEnd; j++) {
					if(!_tinPoints.get(j).isDeleted()) {
						pInner = j;
						IXYPoint pInnerXy = _tinPoints.get(pInner).getXY(cc);

						pLo = loAnglePointOuterRing.get(pInner);
						// An inner point with no outer points of its own is linked to the
						// highest-angle outer point of the nearest counterclockwise inner neighbor
						// that has one. The loop steps 1e-6 below each found angle to move past
						// it, so it cycles forever if no inner point on the ring has outer points.
						if (pLo == null) {
							alpha = _tinPointAngles.get(pInner);
							do {
								alpha -= 1e-6;
								int pInnerCcwNeighbor = orderedPointInnerRing.floorEntry(alpha).getValue();
								pLo = hiAnglePointOuterRing.get(pInnerCcwNeighbor);
								alpha = _tinPointAngles.get(pInnerCcwNeighbor);
							} while (pLo == null);
							TINPoint.contigAdd(_tinPoints, pInner, pLo);
						}
						else {
							alpha = _tinPointAngles.get(pInner);
							int pInnerCcwNeighbor;
							Integer pOuterCcwNeighbor;
							do {
								alpha -= 1e-6;
								pInnerCcwNeighbor = orderedPointInnerRing.floorEntry(alpha).getValue();
								pOuterCcwNeighbor = hiAnglePointOuterRing.get(pInnerCcwNeighbor);
								alpha = _tinPointAngles.get(pInnerCcwNeighbor);
							} while (pOuterCcwNeighbor == null);

							// Close the quadrilateral between the two rings with its shorter diagonal
							if (!TINPoint.isContiguous(_tinPoints, pInner, pOuterCcwNeighbor) && !TINPoint.isContiguous(_tinPoints, pInnerCcwNeighbor, pLo)) {
								IXYPoint pLoXy = _tinPoints.get(pLo).getXY(cc);
								IXYPoint pInnerCcwNeighborXy = _tinPoints.get(pInnerCcwNeighbor).getXY(cc);
								IXYPoint pOuterCcwNeighborXy = _tinPoints.get(pOuterCcwNeighbor).getXY(cc);
								double dist1 = (pInnerXy.getX() - pOuterCcwNeighborXy.getX()) * (pInnerXy.getX() - pOuterCcwNeighborXy.getX()) + (pInnerXy.getY() - pOuterCcwNeighborXy.getY()) * (pInnerXy.getY() - pOuterCcwNeighborXy.getY());
								double dist2 = (pInnerCcwNeighborXy.getX() - pLoXy.getX()) * (pInnerCcwNeighborXy.getX() - pLoXy.getX()) + (pInnerCcwNeighborXy.getY() - pLoXy.getY()) * (pInnerCcwNeighborXy.getY() - pLoXy.getY());
								if (dist1 < dist2) {
									TINPoint.contigAdd(_tinPoints, pInner, pOuterCcwNeighbor);
									// Updating the extreme keeps the neighboring inner point's
									// pass from adding the other diagonal of the same
									// quadrilateral.
									loAnglePointOuterRing.put(pInner, pOuterCcwNeighbor);
								}
								else {
									TINPoint.contigAdd(_tinPoints, pInnerCcwNeighbor, pLo);
									hiAnglePointOuterRing.put(pInnerCcwNeighbor, pLo);
								}
							}
						}
						pHi = hiAnglePointOuterRing.get(pInner);
						// Mirror of the counterclockwise case, searching clockwise with
						// ceilingEntry and connecting to the neighbor's lowest-angle outer point.
						if (pHi == null) {
							alpha = _tinPointAngles.get(pInner);
							do {
								alpha += 1e-6;
								int pInnerCwNeighbor = orderedPointInnerRing.ceilingEntry(alpha).getValue();
								pHi = loAnglePointOuterRing.get(pInnerCwNeighbor);
								alpha = _tinPointAngles.get(pInnerCwNeighbor);
							} while (pHi == null);
							TINPoint.contigAdd(_tinPoints, pInner, pHi);
						}
						else {
							alpha = _tinPointAngles.get(pInner);
							int pInnerCwNeighbor;
							Integer pOuterCwNeighbor;
							do {
								alpha += 1e-6;
								pInnerCwNeighbor = orderedPointInnerRing.ceilingEntry(alpha).getValue();
								pOuterCwNeighbor = loAnglePointOuterRing.get(pInnerCwNeighbor);
								alpha = _tinPointAngles.get(pInnerCwNeighbor);
							} while (pOuterCwNeighbor == null);
							// Close the quadrilateral between the two rings with its shorter diagonal
							if (!TINPoint.isContiguous(_tinPoints, pInner, pOuterCwNeighbor) && !TINPoint.isContiguous(_tinPoints, pInnerCwNeighbor, pHi)) {
								IXYPoint pHiXy = _tinPoints.get(pHi).getXY(cc);
								IXYPoint pInnerCwNeighborXy = _tinPoints.get(pInnerCwNeighbor).getXY(cc);
								IXYPoint pOuterCwNeighborXy = _tinPoints.get(pOuterCwNeighbor).getXY(cc);
								double dist1 = (pInnerXy.getX() - pOuterCwNeighborXy.getX()) * (pInnerXy.getX() - pOuterCwNeighborXy.getX()) + (pInnerXy.getY() - pOuterCwNeighborXy.getY()) * (pInnerXy.getY() - pOuterCwNeighborXy.getY());
								double dist2 = (pInnerCwNeighborXy.getX() - pHiXy.getX()) * (pInnerCwNeighborXy.getX() - pHiXy.getX()) + (pInnerCwNeighborXy.getY() - pHiXy.getY()) * (pInnerCwNeighborXy.getY() - pHiXy.getY());
								if (dist1 < dist2) {
									TINPoint.contigAdd(_tinPoints, pInner, pOuterCwNeighbor);
									hiAnglePointOuterRing.put(pInner, pOuterCwNeighbor);
								}
								else {
									TINPoint.contigAdd(_tinPoints, pInnerCwNeighbor, pHi);
									loAnglePointOuterRing.put(pInnerCwNeighbor, pHi);
								}
							}
						}
					}
				}
			}
			// Fall back to an ungridded triangulation if the contigs cross.
			if (!validateGridQuickCheck(cc)) {
				Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Dataset has contiguity crossings. Triangulating as an ungridded TIN...");
				for (ITINPoint p : _tinPoints) {
					p.contigClear();
				}
				super.computeMesh(cc, cancel);
			}
			_areContigsMade = true;
		}
	}

	/**
	 * Triangulates the grid and, for ungridded grids, adjusts the grid
	 * afterwards with the TinGridAdjuster.
	 * @param forceRecomputeForPointAnomalies
	 *            Passed to the base class triangulation.
	 * @param cc
	 *            The coordinate conversion used for determining angles or other geometric
	 *            calculations based on lat/long and the corresponding storage units.
	 * @param cancel
	 *            The cancellation object that is used to 'cancel'
	 *            triangulation computation. Can be null.
	 * @throws Exception
	 */
	@Override
	public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
		// The base triangulation always runs; only the adjustment afterwards is guarded against
		// reentry.
		super.triangulate(forceRecomputeForPointAnomalies, cc, cancel);

		// adjustTinGrid may call triangulate again, and this guard stops that nested call from
		// adjusting a second time.
		if (_inTriangulate) {
			return;
		}
		try {
			_inTriangulate = true;

			// Only ungridded grids are adjusted; elliptical grids keep the mesh built from their
			// rings.
			if (getTINMetaData() != null &&  getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
				TinGridAdjuster.adjustTinGrid(this, cc, true, true, true);
			}
		}
		finally{
			_inTriangulate = false;
		}
	}
}
