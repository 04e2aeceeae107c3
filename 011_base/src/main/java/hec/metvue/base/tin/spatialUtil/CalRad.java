/*
 * Calibrates an unadjusted TIN surface against a control TIN, which holds the observed or truth
 * values. The adjusted TIN it produces is a calibrated copy of the unadjusted grid, and the delta
 * TIN holds control minus unadjusted at each control point. The file-reading overload of calibrate
 * loads and unit-aligns both grids, the next overload clones them, and the core overload does the
 * work in four steps. It cross-references each grid's points to the other grid's triangles and
 * interpolates each surface at the other's points. It then scales each unadjusted point by
 * weighted vertex ratios of its containing control triangle, and finally fills the delta grid. The
 * core overload also fills one statistics record per control point, which CalRadResults can sort
 * and print; main drives all of this from command-line options and writes the output files.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.ProgressEvent;
import hec.metvue.util.util.UnitConversion;

import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stateless apart from the command-line parse, so one instance can run calibrate repeatedly; every
 * result lives in the returned CalRadResults.
 */
public class CalRad
{
	/**
	 * Convenience entry using the same defaults as the command line: points outside a hull are not
	 * set to missing, the ratio threshold is 3.0, and there is no cancel flag. It works on grids
	 * cloned by the next overload.
	 */
	public static CalRadResults calibrate(ITINGrid controlTinIn, ITINGrid unadjustedTinIn) throws Exception
	{
		CalRad calrad = new CalRad();
		return calrad.calibrate(controlTinIn, unadjustedTinIn, false, 3.0, null);
	}
	
	/**
	 * Reads the control TIN first because its Z units decide the units in which the unadjusted TIN
	 * is read. Any read or conversion failure is rethrown with the offending identifier prepended
	 * and the original exception kept as the cause.
	 */
	public CalRadResults calibrate(ITINIdentifier controlTinFileIn,
			ITINIdentifier unadjustedTinFileIn, UnitConversion.UNITFAMILY unitFamily,
			boolean setToMissingIfOutsideHull, double maxRatio, 
			ReadConstraints readConstraints, 
			AtomicBoolean cancel) throws Exception
	{
		//
		// convert control TIN units to family units
		//
		ITINGrid controlGrid;
		
		try
		{
			TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, readConstraints);
			controlGrid = TINFactory.readTINObject(options, controlTinFileIn, null, null, null);
			
			// Converts only when the control grid names a Z unit and that unit belongs to a
			// different unit system than the requested family. If no preferred translation exists
			// (null), the grid keeps its units.
			if (controlGrid.getGridZUnits() != null && !controlGrid.getGridZUnits().isEmpty() &&
					Units.getUnitSystemForUnits(controlGrid.getGridZUnits()) != unitFamily.getHecEquivId())
			{
				String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(),
					controlGrid.getGridZUnits());
				
				if (newUnits != null)
					TINFactory.modifyUnits(newUnits, controlGrid, null);
			}
		}
		catch (Exception ex)
		{
			throw new Exception("Cannot process file " + controlTinFileIn + ". " + "Original error: " + ex.getMessage(), ex);
		}
		
		//
		// read uncalibrated TIN in the control TIN units
		//
		
		ITINGrid unadjustedGrid;
		
		try
		{
			// Requests the control grid's Z units for the unadjusted read, so the units check in
			// the core calibrate passes.
			TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), controlGrid.getTINMetaData().getZUnits(), true, true, readConstraints);
			unadjustedGrid = TINFactory.readTINObject(options, unadjustedTinFileIn, null, null, null);
		}
		catch (Exception ex)
		{
			throw new Exception("Cannot process file " + unadjustedTinFileIn + ". " + "Original error: " + ex.getMessage(), ex);
		}

		return calibrate(controlGrid, unadjustedGrid, setToMissingIfOutsideHull,
				maxRatio, cancel);
	}
	
	/**
	 * Same as the next overload without progress reporting: progressEvent is null, so the 0 to 100
	 * status range is never used.
	 */
	public CalRadResults calibrate(ITINGrid controlGrid, ITINGrid unadjustedGrid, 
			boolean setToMissingIfOutsideHull, double maxRatio, 
			AtomicBoolean cancel
			) throws Exception
	{
		return this.calibrate(controlGrid, unadjustedGrid, 
				setToMissingIfOutsideHull, maxRatio, cancel, null, 0, 100, null);
	}
	/**
	 * Builds the adjusted grid as a clone of the unadjusted grid and the delta grid as a clone of
	 * the control grid. Both clones use the unadjusted grid's storage-to-lat/lon converter. A
	 * cancel between or after the clones returns null.
	 */
	public CalRadResults calibrate(ITINGrid controlGrid, ITINGrid unadjustedGrid, 
			boolean setToMissingIfOutsideHull, double maxRatio, 
			AtomicBoolean cancel,
			ProgressEvent progressEvent, int statusStart, int statusEnd, ITaskCancel eventProxy) throws Exception
	{
		
		//
		// clone unadjusted grid as the adjusted grid 
		//
		ICoordinateConversion cc = unadjustedGrid.getTINMetaData().getStorageToLLConverter();
		
		ITINGrid adjustedGrid = unadjustedGrid.clone(null, 
				TINFactory.getLazyGridPointThreshold(), true, true, false, cc);
	
		if (cancel != null && cancel.get()) return null;
		
		//
		// clone control grid as the delta grid 
		//
		
		ITINGrid deltaGrid = controlGrid.clone(null, 
				TINFactory.getLazyGridPointThreshold(), true, true, false, cc);
		
		if (cancel != null && cancel.get()) return null;
		
		return calibrate(controlGrid, unadjustedGrid, deltaGrid, adjustedGrid, 
				setToMissingIfOutsideHull, maxRatio, cancel, progressEvent, 
				statusStart, statusEnd, eventProxy);
	}
	
	/**
	 * Core routine. The caller must supply deltaGrid with the same point count as controlGrid and
	 * adjustedGrid with the same count as unadjustedGrid, because their point lists are indexed in
	 * parallel. Both grids are modified in place. A set cancel flag returns null at any of the
	 * checkpoints, possibly after those grids were already changed.
	 */
	public CalRadResults calibrate(ITINGrid controlGrid, ITINGrid unadjustedGrid, 
			ITINGrid deltaGrid, 
			ITINGrid adjustedGrid, 
			boolean setToMissingIfOutsideHull, double maxRatio, 
			AtomicBoolean cancel,
			ProgressEvent progressEvent, int statusStart, int statusEnd, ITaskCancel eventProxy
			) throws Exception 
	{
		// This converter turns every point of both grids into XY in all steps below, so both grids
		// must share a storage projection it can handle.
		ICoordinateConversion cc = controlGrid.getTINMetaData().getStorageToLLConverter();
		
		if (cancel == null) cancel = new AtomicBoolean(false);

		int progressMsgCount = 0;
		int progressIncrementsMax = 7;
		// Seven progress steps split the status range by integer division. For example,
		// statusStart 0 and statusEnd 100 give an increment of 14, so the reported indexes run 14,
		// 28, ... 98.
		int progressIncrement = (statusEnd - statusStart) / progressIncrementsMax;
		String progressBaseMessage = "";
	    
		// The base message is captured once so that each step can append its own text to it rather
		// than to the previous step's message.
		if (progressEvent != null && eventProxy != null)
			progressBaseMessage = progressEvent.getProgressMessageToDisplay();
		
		if (controlGrid.getTinPoints().size() != deltaGrid.getTinPoints().size())
		{
			throw new Exception("The controlGrid must be just like the deltaGrid. This routine simply allows it to be passed in to save memory and time. Use a differnt method to allow the grids to be cloned for you.");
		}
		if (unadjustedGrid.getTinPoints().size() != adjustedGrid.getTinPoints().size())
		{
			throw new Exception("The unadjustedGrid must be just like the adjustedGrid. This routine simply allows it to be passed in to save memory and time. Use a differnt method to allow the grids to be cloned for you.");
		}
		
		// Differing unit strings are accepted only if they convert and 1.0 converts to exactly
		// 1.0, that is, two names for the same unit.
		if (!controlGrid.getGridZUnits().equals(unadjustedGrid.getGridZUnits()))
		{
			if (!(Units.canConvertBetweenUnits(controlGrid.getGridZUnits(), unadjustedGrid.getGridZUnits()) && 
				Units.convertUnits(1.0, controlGrid.getGridZUnits(),unadjustedGrid.getGridZUnits()) == 1.0))
				throw new Exception("Units mismatch between control grid and unadjusted grid");
		}
		
		CalRadResults results = new CalRadResults();
		
		//
		// all TIN units are known to match
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			// Advances the step count by one, capped at progressIncrementsMax, then reports the
			// index and message for the step about to start.
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "cross referencing target TIN...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		//
		// establish relations between unadjusted grid and control grid point
		// systems
		//

		int[] unadjustedGridPoints_controlGridTriangle_xref = controlGrid
				.getTriangleIndexesForPoints(unadjustedGrid.getTinPoints(), cancel);
		
		// The next call maps each unadjusted point to the index of the control triangle containing
		// it; a negative index means the point lies outside the control hull. The cross-reference
		// is discarded if cancellation was requested while it was built.
		if (cancel.get())
			return null;
			
		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "cross referencing control TIN...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		//
		// establish relations between control grid and unadjusted grid point
		// systems
		//
		
		int[] controlGridPoints_unadjustedGridTriangle_xref = unadjustedGrid
				.getTriangleIndexesForPoints(controlGrid.getTinPoints(), cancel);
		
		// Mirror cross-reference: for each control point, the index of the unadjusted triangle
		// containing it, negative when outside the unadjusted hull.
		if (cancel.get())
			return null;
		
		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "initializing statistical storage...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		// pre allocate data arrays where possible vice in tight loops below (for
		// speed)
		// note: adjusted grid is just a clone of unadjusted grid
		double[] controlGridZValuesAtUnadjustedGridPoints = new double[unadjustedGridPoints_controlGridTriangle_xref.length];
		// These two arrays are indexed like the unadjusted and adjusted points; the two below are
		// indexed like the control and delta points.
		ITINPoint.POINTSTATUS[] controlGridZValuePointStatus = new ITINPoint.POINTSTATUS[unadjustedGridPoints_controlGridTriangle_xref.length];
		double[] unadjustedGridZValuesAtControlGridPoints = new double[controlGridPoints_unadjustedGridTriangle_xref.length];
		ITINPoint.POINTSTATUS[] unadjustedGridZValuePointStatus = new ITINPoint.POINTSTATUS[controlGridPoints_unadjustedGridTriangle_xref.length];

		// One statistics record per control point, in control-point order, filled during step 2.
		// Sorting in computeStatistics later breaks this positional link.
		results._statisticsInfo = new ArrayList<CalibrationPointInfo>(
				controlGrid.getTinPoints().size());
		for (int i = 0; i < controlGrid.getTinPoints().size(); i++)
			results._statisticsInfo.add(new CalibrationPointInfo());

		// These assertions run only when the JVM has assertions enabled; the explicit size checks
		// above are the enforced guard.
		assert ((adjustedGrid.getTinPoints().size() == controlGridZValuesAtUnadjustedGridPoints.length)
				&& (adjustedGrid.getTinPoints().size() == unadjustedGrid.getTinPoints().size())) : "Allocation error. Expected sizes of arrays differ";
		assert ((deltaGrid.getTinPoints().size() == unadjustedGridZValuesAtControlGridPoints.length)
				&& (deltaGrid.getTinPoints().size() == controlGrid.getTinPoints().size())) : "Allocation error. Expected sizes of arrays differ";
		
		// pnt is never assigned here; it is passed as-is to getXY in step 2.
		IXYPoint pnt = null;

		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "computing control TIN differences...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		//
		// step 1: interpolate control grid
		// ZValues at unadjusted grid
		// XYPoints
		//

		for (int i = 0; i < controlGridZValuesAtUnadjustedGridPoints.length; i++)
		{
                    // Cancellation is polled once per point, so a long loop stops promptly.
                    if (cancel.get())
                            return null;

                    // Points outside the control grid hull have no control data
                    // to interpolate from; they keep their own value and are
                    // noted as out of bounds when requested.
                    if (unadjustedGridPoints_controlGridTriangle_xref[i] < 0
                                    && setToMissingIfOutsideHull)
                    { // adjustedGrid cloned from
                            // unadjusted grid data
                            controlGridZValuesAtUnadjustedGridPoints[i] = unadjustedGrid
                                            .getTinPoints().get(i).getZ();
                            controlGridZValuePointStatus[i] = ITINPoint.POINTSTATUS.OutOfBounds;
                    } else if (unadjustedGridPoints_controlGridTriangle_xref[i] < 0)
                    { // adjustedGrid cloned from unadjusted grid
                            // data
                            controlGridZValuesAtUnadjustedGridPoints[i] = unadjustedGrid
                                            .getTinPoints().get(i).getZ();
                            // Outside the control hull and not marked missing, the point keeps its
                            // own value and is treated as active.
                            controlGridZValuePointStatus[i] = ITINPoint.POINTSTATUS.Active;
                    } else
                    {
                            // interpolate control grid at unadjusted grid site
                            controlGridZValuesAtUnadjustedGridPoints[i] = controlGrid
                                            .getTriangles()
                                            .get(unadjustedGridPoints_controlGridTriangle_xref[i])
                                            .calculateZValue(controlGrid, unadjustedGrid
                                                            .getTinPoints().get(i).getXY(cc), cc, 1);
                            // Inside the hull, the value comes from the containing control
                            // triangle at the point's XY, and the status is copied from the
                            // unadjusted point.
                            controlGridZValuePointStatus[i] = unadjustedGrid.getTinPoints()
                                            .get(i).getPointStatus();
                    }
		}

		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "computing target TIN differences...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		//
		// step 2: interpolate unadjusted grid
		// ZValues at control grid sites
		//

		for (int i = 0; i < unadjustedGridZValuesAtControlGridPoints.length; i++)
		{
                    if (cancel.get())
                            return null;

                    if (controlGridPoints_unadjustedGridTriangle_xref[i] < 0
                                    && setToMissingIfOutsideHull)
                    {
                            // Points outside the unadjusted grid hull have no data
                            // to interpolate from; they are noted as out of bounds.
                            unadjustedGridZValuesAtControlGridPoints[i] = controlGrid
                                            .getTinPoints().get(i).getZ();
                            unadjustedGridZValuePointStatus[i] = ITINPoint.POINTSTATUS.OutOfBounds;
                    } else if (controlGridPoints_unadjustedGridTriangle_xref[i] < 0)
                    {
                            // The control point's own Z is stored here. When that Z is positive,
                            // the later vertex ratio is Z/Z = 1, so this vertex neither scales nor
                            // shifts points in step 3.
                            unadjustedGridZValuesAtControlGridPoints[i] = controlGrid
                                            .getTinPoints().get(i).getZ();
                            unadjustedGridZValuePointStatus[i] = ITINPoint.POINTSTATUS.Active;
                    } else
                    {
                            // interpolate unadjusted grid at control grid site
                            unadjustedGridZValuesAtControlGridPoints[i] = unadjustedGrid
                                            .getTriangles().get(controlGridPoints_unadjustedGridTriangle_xref[i])
                                            .calculateZValue(unadjustedGrid, 
								controlGrid.getTinPoints().get(i).getXY(cc, pnt), cc, 1);
                            // Inside the unadjusted hull, the status is copied from the control
                            // point.
                            unadjustedGridZValuePointStatus[i] = controlGrid.getTinPoints()
                                            .get(i).getPointStatus();
                    }

                    // A control point counts as out of hull for the statistics if it lies outside
                    // the unadjusted hull or is deleted, even when it was interpolated.
                    results._statisticsInfo.get(i).setUnadjustedMeshZValue(
                                    unadjustedGridZValuesAtControlGridPoints[i]);
                    results._statisticsInfo.get(i).setOutOfHull(
                                    controlGridPoints_unadjustedGridTriangle_xref[i] < 0
                                                    || controlGrid.getTinPoints().get(i).isDeleted());
                    results._statisticsInfo.get(i).setControlPoint(
                                    controlGrid.getTinPoints().get(i));
		}

		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "creating target TIN...");
                        eventProxy.sendStatusEvent(progressEvent);
		}

		//
		// step 3: adjust unadjusted grid using weighted proportional average of
		// triangle vertex ratios
		//

		double[] weights = new double[3]; // computed barycentric weights
		double[] unadjustedZValues = new double[3]; // unadjusted corner values
		// The three-element work arrays are reused for every point and refilled only when the
		// containing triangle changes.
		ITINPoint.POINTSTATUS[] pntZStatusValues = new ITINPoint.POINTSTATUS[3];
		double[] ratios = new double[3]; // corner adjustment ratios
		double[] diffs = new double[3]; // corner adjustment absolute values
		Triangle cachedTriangle = null; // a running cache of the last accessed triangle
										// (to prevent unneeded vertex ratio
										// calculations)

		for (int i = 0; i < adjustedGrid.getTinPoints().size(); i++)
		{
			if (cancel.get()) return null;
			
			// The adjusted point takes the status decided in step 1, which can be OutOfBounds only
			// when setToMissingIfOutsideHull is set.
			ITINPoint pntX = adjustedGrid.getTinPoints().get(i);
			pntX.setPointStatus(controlGridZValuePointStatus[i]);
			// Outside the control hull, the stored step-1 value is the unadjusted Z itself, so the
			// clone's value is kept unchanged.
			if (unadjustedGridPoints_controlGridTriangle_xref[i] < 0)
				pntX.setZ(controlGridZValuesAtUnadjustedGridPoints[i]);
			else
			{
				Triangle controlTriangle = controlGrid.getTriangles().get(unadjustedGridPoints_controlGridTriangle_xref[i]);
				
				// Ratios, differences and vertex statuses depend only on the triangle, so
				// consecutive points in the same triangle reuse them. Only the weights are per
				// point.
				if (controlTriangle != cachedTriangle)
				{
					// Vertex indexes of a control triangle index control points, so they select
					// the step-2 values interpolated from the unadjusted grid at those vertices.
					unadjustedZValues[0] = unadjustedGridZValuesAtControlGridPoints[controlTriangle.getVertexIndex(0)];
					unadjustedZValues[1] = unadjustedGridZValuesAtControlGridPoints[controlTriangle.getVertexIndex(1)];
					unadjustedZValues[2] = unadjustedGridZValuesAtControlGridPoints[controlTriangle.getVertexIndex(2)];
					
					pntZStatusValues[0] = unadjustedGridZValuePointStatus[controlTriangle.getVertexIndex(0)];
					pntZStatusValues[1] = unadjustedGridZValuePointStatus[controlTriangle.getVertexIndex(1)];
					pntZStatusValues[2] = unadjustedGridZValuePointStatus[controlTriangle.getVertexIndex(2)];

					// Each ratio is control Z over unadjusted Z at the vertex. A non-positive
					// unadjusted value yields Double.MAX_VALUE, forcing the difference fallback
					// below.
					ratios[0] = getTriangleVertexRatio(controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(0)), unadjustedZValues[0]);
					ratios[1] = getTriangleVertexRatio(controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(1)), unadjustedZValues[1]);
					ratios[2] = getTriangleVertexRatio(controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(2)), unadjustedZValues[2]);
					
					// When a ratio exceeds maxRatio, scaling is replaced by adding the difference.
					// For example, control 6 over unadjusted 1 gives ratio 6 > 3, so the ratio
					// becomes 1 and the difference becomes 5. An OutOfBounds vertex gets
					// difference 0, and below the threshold the difference is 0 so that only
					// scaling applies.
					if (ratios[0] > maxRatio)
					{
						ratios[0] = 1.0; // replace ratio with simple addition of difference
						diffs[0] = controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(0)).getZ()- unadjustedZValues[0];
						if (pntZStatusValues[0] == ITINPoint.POINTSTATUS.OutOfBounds)
							diffs[0] = 0;
					}
					else diffs[0] = 0;
					if (ratios[1] > maxRatio)
					{
						ratios[1] = 1.0; // replace ratio with simple addition of difference
						diffs[1] = controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(1)).getZ()- unadjustedZValues[1];
						if (pntZStatusValues[1] == ITINPoint.POINTSTATUS.OutOfBounds)
							diffs[1] = 0;
					}
					else diffs[1] = 0;
					if (ratios[2] > maxRatio)
					{
						ratios[2] = 1.0; // replace ratio with simple addition of difference
						diffs[2] = controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(2)).getZ()- unadjustedZValues[2];
						if (pntZStatusValues[2] == ITINPoint.POINTSTATUS.OutOfBounds)
							diffs[2] = 0.0;
					}
					else diffs[2] = 0;

					// The cache is updated only after all three vertices are recomputed, so a
					// cancel return cannot leave it half-filled.
					cachedTriangle = controlTriangle;
				}
				
				//
				// get point adjust ratio weights from the vertexes of the
				// containing control grid triangle
				//
				
				getPointWeights(pntX, 
						controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(0)), 
						controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(1)), 
						controlGrid.getTinPoints().get(controlTriangle.getVertexIndex(2)),
						pntZStatusValues, weights, cc);

				// getPointWeights returns all NaN only when all three vertices are OutOfBounds.
				// The point then keeps its cloned Z and is flagged only in missing mode.
				if (Double.isNaN(weights[0]) && Double.isNaN(weights[1]) && Double.isNaN(weights[2]))
				{
					if (setToMissingIfOutsideHull)
						pntX.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
				}
				else
					pntX.setZ(
							pntX.getZ() * (
									(ratios[0] * weights[0]) + 
									(ratios[1] * weights[1]) + 
									(ratios[2] * weights[2]) )
									+ (diffs[0]*weights[0]) + (diffs[1]*weights[1]) + (diffs[2]*weights[2]));
			}
		}
		
		//
		// increment progress
		//

		if (progressEvent != null && eventProxy != null) 
		{
			progressMsgCount = (progressMsgCount < progressIncrementsMax)
					? ++progressMsgCount : progressIncrementsMax;
			progressEvent.setCurrentIndex(statusStart + progressMsgCount * progressIncrement);
			progressEvent.setProgressMessageToDisplay(progressBaseMessage + "creating delta TIN...");
                        eventProxy.sendStatusEvent(progressEvent);
		}
		
		//
		// step 4: compute differences
		//
		
		boolean deltaGridConvexHullChanged = false;
		// Delta at each control point is control Z minus the unadjusted value interpolated there.
		// Points outside the unadjusted hull become NaN and OutOfBounds, which shrinks the delta
		// grid's valid area.
		for (int i = 0; i < unadjustedGridZValuesAtControlGridPoints.length; i++)
		{
			if (controlGridPoints_unadjustedGridTriangle_xref[i] < 0)
			{
				deltaGrid.getTinPoints().get(i).setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
				deltaGrid.getTinPoints().get(i).setZ(Double.NaN);
				deltaGridConvexHullChanged = true;
			}
			else 
				deltaGrid.getTinPoints().get(i).setZ( (controlGrid.getTinPoints().get(i)).getZ() - unadjustedGridZValuesAtControlGridPoints[i] );
		}
		
		//
		// recompute the delta grid hull if any of its points were set
		// out of bounds
		//
		
		if (deltaGridConvexHullChanged) deltaGrid.computeHullExtent(true, false);
		
		// This last checkpoint comes after both grids were modified, so a null return here still
		// leaves them changed.
		if (cancel.get()) return null;

		// Clearing the storage object detaches the result from the input file, so it is written
		// only where the caller sets a new target. The metadata is then refreshed from the
		// modified grid contents.
		results._adjustedTin = adjustedGrid;
		results._adjustedTin.setModified(true);
		results._adjustedTin.getTINMetaData().setStorageObject(null);
		results._adjustedTin.getTINMetaData().setDataTypeCode(ITINMetaData.DATATYPECODE.CalibratedRaderData);
		results._adjustedTin.getTINMetaData().updateMetaDataFromGrid(results._adjustedTin);
		
		// The delta grid gets the same treatment with the difference data type.
		results._deltaTin = deltaGrid;
		results._deltaTin.setModified(true);
		results._deltaTin.getTINMetaData().setStorageObject(null);
		results._deltaTin.getTINMetaData().setDataTypeCode(ITINMetaData.DATATYPECODE.RadarRainfallDifferenceData);
		results._deltaTin.getTINMetaData().updateMetaDataFromGrid(results._deltaTin);

		return results;
	}
	
	/**
	 * For example, control 4 with unadjusted 2 gives 2.0. Unadjusted values of zero, below zero or
	 * NaN fail the > 0 test and return Double.MAX_VALUE, which exceeds any finite threshold.
	 */
	private double getTriangleVertexRatio(ITINPoint pnt, double unadjustedZValue)
	{
		double ratio = Double.MAX_VALUE;
		try
		{
			if (unadjustedZValue > 0)
				ratio = pnt.getZ() / unadjustedZValue;
		}
		catch (Exception ex)
		{	// ratio stays at Double.MAX_VALUE
		}
		
		return ratio;
	}
	
	//
	// barycentric based weight determination
	//
	// proportional (similar triangles) = dDist/aDist -> pBCdist/pAdist
	// barycentric based proportional[0] = (pX - pBC) / (pAX - pBC)^2
	// barycentric based proportional[1] = (pBC - pC) / (pB - pC)^2
	//
	private void getPointWeights(ILatLonPoint pntX, ILatLonPoint pntA, ILatLonPoint pntB, ILatLonPoint pntC, 
			ITINPoint.POINTSTATUS[] pntZStatusValues, double[] weights, ICoordinateConversion cc)
	{
		// Computes weights for X inside triangle ABC that sum to 1, from P = pntBCxY, where line
		// A–X meets line B–C. w0 = |X−P|/|A−P|, w1 = (1−w0)·|P−C|/|B−C|, and w2 is the remainder.
		// For example, A(0,1), B(0,0), C(2,0) and X(0.5,0.5) give P(1,0), w0 = 0.707/1.414 = 0.5,
		// w1 = 0.5·0.5 = 0.25, and w2 = 0.25; indeed 0.5A + 0.25B + 0.25C = X.
		IXYPoint pntXxY = pntX.getXY(cc);
		IXYPoint pntAxY = pntA.getXY(cc);
		IXYPoint pntBxY = pntB.getXY(cc);
		IXYPoint pntCxY = pntC.getXY(cc);
		
		IXYPoint pntBCxY = Util.getIntersectionPoint(pntXxY, pntAxY, pntBxY, pntCxY);
		
		if (pntBCxY == null)
        {   // pntX is coincident with pntA
		    weights[0] = 1.0;
            weights[1] = 0.0;
            weights[2] = 0.0;
        }
        else {
            //
            // get point proportionality distance weights
            //

            weights[0] = Math.sqrt((((pntXxY.getX() - pntBCxY.getX() ) * (pntXxY.getX() - pntBCxY.getX() )) + 
                                    ((pntXxY.getY() - pntBCxY.getY() ) * (pntXxY.getY() - pntBCxY.getY() ))) / 
                                    (((pntAxY.getX() - pntBCxY.getX() ) * (pntAxY.getX() - pntBCxY.getX() )) + 
                                    ((pntAxY.getY() - pntBCxY.getY() ) * (pntAxY.getY() - pntBCxY.getY() ))) );
            weights[1] = Math.sqrt((((pntBCxY.getX() - pntCxY.getX() ) * (pntBCxY.getX() - pntCxY.getX() )) + 
                                    ((pntBCxY.getY() - pntCxY.getY() ) * (pntBCxY.getY() - pntCxY.getY() ))) / 
                                    (((pntBxY.getX() - pntCxY.getX() ) * (pntBxY.getX() - pntCxY.getX() )) + 
                                    ((pntBxY.getY() - pntCxY.getY() ) * (pntBxY.getY() - pntCxY.getY() ))) );

            //
            // identify point proportionality distance weights
            //

            weights[1] = weights[1] * (1.0 - weights[0]);
            weights[2] = 1.0 - weights[0] - weights[1];
        }
		
		//
		// re-do weights to ignore values with Z-status.OutOfBounds
		// (all three out of bounds yields NaN weights)
		//
		if (pntZStatusValues[0] == ITINPoint.POINTSTATUS.OutOfBounds)
		{
			// With every vertex OutOfBounds, there is nothing to redistribute to, so NaN signals
			// the caller to leave the point unchanged.
			if (pntZStatusValues[1] == ITINPoint.POINTSTATUS.OutOfBounds && pntZStatusValues[2] == ITINPoint.POINTSTATUS.OutOfBounds)
			{
				weights[0] = Double.NaN;
				weights[1] = Double.NaN;
				weights[2] = Double.NaN;
				return;
			}
			// The excluded vertex's weight is shared in proportion to the others. For example,
			// 0.5, 0.25 and 0.25 with vertex 0 out become 0, 0.5 and 0.5.
			try
			{
				double divisor = weights[1] + weights[2];
				weights[1] = weights[1] + ((weights[1] * weights[0]) / divisor);
				weights[2] = weights[2] + ((weights[2] * weights[0]) / divisor);
			}
			catch (ArithmeticException ex)
			{
				weights[1] = 0.5;
				weights[2] = 0.5;
			}
			weights[0] = 0.0;
		}
		// The blocks run in sequence, so two excluded vertices push all weight to the third.
		// Continuing the example with vertex 1 also out, 0, 0.5 and 0.5 become 0, 0 and 1.
		if (pntZStatusValues[1] == ITINPoint.POINTSTATUS.OutOfBounds)
		{
			try
			{
				double divisor = weights[0] + weights[2];
				weights[0] = weights[0] + ((weights[0] * weights[1]) / divisor);
				weights[2] = weights[2] + ((weights[2] * weights[1]) / divisor);
			}
			catch (ArithmeticException ex)
			{
				weights[0] = 0.5;
				weights[2] = 0.5;
			}
			weights[1] = 0.0;
		}
		if (pntZStatusValues[2] == ITINPoint.POINTSTATUS.OutOfBounds)
		{
			try
			{
				double divisor = weights[0] + weights[1];
				weights[0] = weights[0] + ((weights[0] * weights[2]) / divisor);
				weights[1] = weights[1] + ((weights[1] * weights[2]) / divisor);
			}
			catch (ArithmeticException ex)
			{
				weights[0] = 0.5;
				weights[1] = 0.5;
			}
			weights[2] = 0.0;
		}
	}
	
	/*
	 * parameter command line items: -help or -? -- print usage
	 * 
	 * Mandatory command line pairs -controlFile REQUIRED -- TIN that serves
	 * as the control (observed/truth values) -- first argument is the TIN
	 * file name -sourceFile REQUIRED -- Uncalibrated TIN file that is being
	 * calibrated (typically, the unadjusted)
	 * 
	 * Non-mandatory command line pairs -targetFile (default: "CalRad.out") 
	 *  Calibrated TIN file output as processed
	 * 
	 * -deltaFile (no output default) -- Additional output file .... written out
	 * containing difference between control TIN and source TIN
	 * 
	 * -statFile (no stats default) -- Additional file output to write additional
	 * statistics about the comparison
	 * 
	 * -title "[title]" string -- Sets the title of the delta TIN.
	 * 
	 * -missingOut -- Sets all points outside the original convex hull to
	 * missing (out of bounds).
	 * 
	 * -weightedThreshold 3.0 -- A ratio threshold applied during the
	 * calibration of the the target TIN. The ratio of the control TIN value
	 * to the target TIN value at each control vertex is compared against it.
	 * If the ratio is greater than the threshold, the simple difference is
	 * added instead of scaling by the ratio.
	 */
	public static void main(String[] args) throws Exception
	{
		CalRad calRad = new CalRad();
		CalRad.CalRadCommandArgResults cmdArgs;
		try
		{
			// A null result means help was printed and there is nothing to run.
			cmdArgs = calRad.ParseCommandLine(args);
			if (cmdArgs == null)
				return;
		}
		catch (Exception ex)
		{
			Logger.getLogger(CalRad.class.getName()).log(Level.SEVERE, "Error while trying to process command line", ex);
			return;
		}
		
		try
		{
			// Both input TINs are mandatory; the exception is caught and logged below rather than
			// thrown out of main.
			if (cmdArgs._controlTinFileIn == null)
				throw new Exception("Error. Control file (-r option) must be specified.");

			if (cmdArgs._unadjustedTinFileIn == null)
				throw new Exception("Error. The uncalibrated file (-n option) must be specified.");

			// The command line always calibrates in the English unit family, with no read
			// constraints and no cancel flag.
			CalRad.CalRadResults results = calRad.calibrate(cmdArgs._controlTinFileIn, cmdArgs._unadjustedTinFileIn, 
					UnitConversion.UNITFAMILY.english, cmdArgs._setToMissingIfOutsideHull, cmdArgs._maxRatio, null, null);

			if (cmdArgs._statisticsFileOut != null)
			{
				Path path = Paths.get(cmdArgs._statisticsFileOut).toAbsolutePath();
				// Missing parent directories are created. If that fails, the statistics are
				// skipped and logged, and the TIN outputs are still written.
				if (!Files.isDirectory(path.getParent()) && !path.getParent().toFile().mkdirs())
				{
					Logger.getLogger(CalRad.class.getName()).log(Level.SEVERE, "Unable to save statFile: " + path.toAbsolutePath() + ". Cannot create parent directory.");					
				}
				else
				{
					// Sorting must precede printing, because printStatistics ranks rows by their
					// sorted position.
					results.computeStatistics();
					try (PrintWriter statWriter = new PrintWriter(path.toFile()))
					{
						results.printStatistics(statWriter);
					}
				}
			}
			
			// The title applies only to the delta TIN.
			if (cmdArgs._title != null) 
				results._deltaTin.getTINMetaData().setTitle(cmdArgs._title);

			// The adjusted TIN is always written, to "CalRad.out" unless -targetFile was given.
			results._adjustedTin.getTINMetaData().setStorageObject(cmdArgs._adjustedTinFileOut);
			TINFactory.writeTINObject(null, null, results._adjustedTin, null, null, null);
			System.out.println("Calibrated output file: " + cmdArgs._adjustedTinFileOut.toString());

			if (cmdArgs._deltaTinFileOut != null)
			{
				results._deltaTin.getTINMetaData().setStorageObject(cmdArgs._deltaTinFileOut);
				TINFactory.writeTINObject(null, null, results._deltaTin, null, null, null);
				System.out.println("Differences file: " + cmdArgs._deltaTinFileOut.toString());
			}
		}
		catch (Exception ex)
		{
			// All processing failures end here as a log entry, so main itself returns normally.
			Logger.getLogger(CalRad.class.getName()).log(Level.SEVERE, "Error while trying to process files", ex);
		}
	}

	/**
	 * Options are matched case-insensitively. A value option consumes the next argument, which is
	 * trimmed and stripped of double quotes. Arguments not starting with '-' are skipped. A value
	 * option given last makes args[++i] throw, and main catches and logs that.
	 */
	private CalRadCommandArgResults ParseCommandLine(String[] args) throws Exception
	{
		CalRadCommandArgResults calRadCommandArgResults = new CalRad.CalRadCommandArgResults();
		
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].charAt(0) == '-')
			{
				switch (args[i].toLowerCase())
				{
				case "-?":
				case "-help":
					// Help stops parsing immediately, so options given after it are ignored.
					usage(args);
					return null;
					
				case "-title":
					String title = args[++i];
					calRadCommandArgResults._title = title.trim().replaceAll("\"", "");
					break;

				case "-controlfile":
					String controlFileIn = args[++i];
					controlFileIn = controlFileIn.trim().replaceAll("\"", "");
					calRadCommandArgResults._controlTinFileIn = new TinFileObject(controlFileIn);
					break;
				
				case "-sourcefile":
					String unadjustedFileIn = args[++i];
					unadjustedFileIn = unadjustedFileIn.trim().replaceAll("\"", "");
					calRadCommandArgResults._unadjustedTinFileIn = new TinFileObject(unadjustedFileIn);
					break;
					
				case "-targetfile":
					String adjustedFileOut = args[++i];
					adjustedFileOut = adjustedFileOut.trim().replaceAll("\"", "");
					calRadCommandArgResults._adjustedTinFileOut = new TinFileObject(adjustedFileOut);
					break;

				case "-deltafile":
					String deltaFileOut = args[++i];
					deltaFileOut = deltaFileOut.trim().replaceAll("\"", "");
					calRadCommandArgResults._deltaTinFileOut = new TinFileObject(deltaFileOut);
					break;
					
				case "-statfile":
				case "-statsfile":
					calRadCommandArgResults._statisticsFileOut = args[++i];
					calRadCommandArgResults._statisticsFileOut = calRadCommandArgResults._statisticsFileOut.trim().replaceAll("\"", "");
					break;

				case "-missing":
				case "-missingout":
					calRadCommandArgResults._setToMissingIfOutsideHull = true;
					break;
				case "-weightedthreshold":
					try
					{
						// Any failure, including a missing or unparseable value, is reported with
						// the single usage message below.
						calRadCommandArgResults._maxRatio = Double.parseDouble(args[++i].trim().replaceAll("\"", ""));
					}
					catch (Exception ex)
					{
						throw new Exception("The -weightedThreshold argument must be followed by a positive number. e.g. '-weightedthreshold 3.0'");
					}
					break;

				default:
					// Any unknown dash option aborts the whole run.
					throw new Exception("[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
				}
				
			}
		}
		return calRadCommandArgResults;
	}

	private void usage(String[] args)
	{
		// The arguments are ignored; only the bundled usage resource is printed.
		Usage.usage("hec/metvue/base/resources/CalRad.usage");
	}

	/**
	 * Defaults applied when options are absent; the 3.0 threshold matches the static calibrate
	 * entry.
	 */
	private class CalRadCommandArgResults
	{
		public ITINIdentifier _controlTinFileIn = null;
		public ITINIdentifier _unadjustedTinFileIn = null;
		public ITINIdentifier _adjustedTinFileOut = new TinFileObject("CalRad.out");
		public ITINIdentifier _deltaTinFileOut = null;
		public String _statisticsFileOut = null;
		public String _title = null;
		public double _maxRatio = 3.0;
		public boolean _setToMissingIfOutsideHull = false;
	}

	/**
	 * A non-static inner class, so it is created through a CalRad instance. The core calibrate
	 * fills it and main reads it.
	 */
	public class CalRadResults
	{
		public ITINGrid _adjustedTin = null;
		public ITINGrid _deltaTin = null;
		public ArrayList<CalibrationPointInfo> _statisticsInfo = null;
		/**
		 * MIN_VALUE marks the count as not yet computed; computeStatistics sets the real count,
		 * which printStatistics needs for ranks.
		 */
		public int _outOfGridCount = Integer.MIN_VALUE;
		
		/**
		 * After sorting, index 0 holds the largest absolute control-versus-unadjusted difference
		 * and out-of-hull records come last.
		 */
		public void computeStatistics() throws Exception
		{
            // sort statistics info items so that
            // data is indexed in order of descending difference
            Collections.sort(_statisticsInfo, new CalibrationPointInfo());
            _outOfGridCount = 0;

            for (CalibrationPointInfo pi : _statisticsInfo)
            {
            	if (pi.isOutOfHull())
            		_outOfGridCount ++;
            }
		}
		
		/**
		 * Prints one row per record in the current list order: control (Rain), unadjusted (Radar),
		 * their delta, the percent difference, the rank and a tag. Call computeStatistics first so
		 * the order and the out-of-grid count are set.
		 */
		public void printStatistics(PrintWriter ps) throws Exception
		{
			String s = ";     Rain      Radar      Delta   Pct diff Rank Location";
			ps.println(s);
			s = ";__________________________________________________________";
			ps.println(s);
			
            for (int i = 0; i < _statisticsInfo.size(); i++)
			{
                // Without a tag, the row is named by its sorted index, not by its original
                // control-point index.
                String tagName = (_statisticsInfo.get(i).getControlPoint().getTag() == null) ?
                		"Point " + Integer.toString(i): _statisticsInfo.get(i).getControlPoint().getTag().toString();
            	if (_statisticsInfo.get(i).isOutOfHull())
            	{
                    s = String.format(";Point %s is out of grid.", tagName);
                }
            	else
            	{
                	// Rank is position over in-hull count; since out-of-hull rows sort last,
                	// in-hull rows come first. For example, 10 records with 2 out of hull put
                	// index 4 at 4/8, printed as 50%.
                	double rank = ((double)i / (double)(_statisticsInfo.size() - _outOfGridCount)); 
                	double radZ = _statisticsInfo.get(i).getUnadjustedMeshZValue();
                	double rainZ = _statisticsInfo.get(i).getControlPoint().getZ();
                	double delta = radZ - rainZ;
                	double pDiff = 1.0;
                	// The percent difference is always computed from a ratio of at least 1. For
                	// example, rain 2 and radar 4 give 0.5, inverted to 2, giving 100%; rain 6 and
                	// radar 4 give 1.5, giving 50%.
                	if (Math.abs(radZ) > Util.FLOAT_EPSILON) 
                		pDiff = rainZ / radZ;
                	if (Math.abs(pDiff) > Util.FLOAT_EPSILON && pDiff < 1.0) 
                		pDiff = 1.0 / pDiff;
                	pDiff = (pDiff - 1.0) * 100.0;
                	String sDiff;
                	// A zero radar value leaves pDiff at 1, giving 0%, and a zero rain value gives
                	// −100%. Both print as blanks.
                	if (pDiff == 0 || pDiff == -100.0) sDiff = "          ";
                	else sDiff = String.format("%10.3f", pDiff);
                	
                	s = String.format("%10.3f %10.3f %10.3f %s %3.0f%% %s",rainZ, radZ, delta, sDiff, rank * 100.0, tagName);
            	}
				ps.println(s);
            }
		}
	}
	
	/**
	 * Serves both as the per-control-point record and as the comparator that sorts those records.
	 * The private setters are reachable from the enclosing class only.
	 */
	public static class CalibrationPointInfo implements Comparator<CalibrationPointInfo>
	{

		/**
		 * Reference to the control grid's point, read for its Z value and tag when printing.
		 */
		private ITINPoint _controlPoint;
		private double _unadjustedMeshZValue; // unadjusted grid Z value at the control point
		private boolean _outOfHull; // control point outside of unadjusted grid hull bounds.

		public ITINPoint getControlPoint()
		{
			return _controlPoint;
		}

		private void setControlPoint(ITINPoint controlPoint)
		{
			this._controlPoint = controlPoint;
		}

		public double getUnadjustedMeshZValue()
		{
			return _unadjustedMeshZValue;
		}

		private void setUnadjustedMeshZValue(double unadjustedMeshZValue)
		{
			this._unadjustedMeshZValue = unadjustedMeshZValue;
		}

		public boolean isOutOfHull()
		{
			return _outOfHull;
		}

		private void setOutOfHull(boolean outOfHull)
		{
			this._outOfHull = outOfHull;
		}

		//	sorts biggest difference first, NaN and out of hull last
		@Override
		public int compare(CalibrationPointInfo p1, CalibrationPointInfo p2)
		{
			int retval;
			
			if (p1.isOutOfHull())
			{
				if (p2.isOutOfHull()) retval = 0;
				else retval = +1;
			}
			else if (p2.isOutOfHull()) retval = -1; 
			else
			{
				// Records are ordered by absolute difference, descending: d1 = 5 and d2 = 2 return
				// −1, putting p1 first. A NaN difference sorts after numeric ones, and out-of-hull
				// records sort after everything.
				double d1 = Math.abs(p1.getControlPoint().getZ() - p1._unadjustedMeshZValue);
				double d2 = Math.abs(p2.getControlPoint().getZ() - p2._unadjustedMeshZValue);
				
				if (Double.isNaN(d1)) 
				{
					if (Double.isNaN(d2)) retval = 0;
					else retval = +1; 
				}
				else if (Double.isNaN(d2)) retval = -1;
				else if (d1 < d2) retval = +1;
				else if (d1 > d2) retval = -1;
				else retval = 0; 
			}
			return retval;
		}
	}
}
