/*
 * Pairs a wind speed TIN with a plain array of wind direction values so that one grid carries both
 * parameters. Each ITINGrid method is handed unchanged to the speed TIN, so geometry, triangles,
 * metadata, status and z values are all those of the speed TIN, and z always means wind speed.
 * Directions are read only through getWindDirection, by the same point index the speed TIN uses.
 * MultiParameterTinGridFactory builds instances after checking that the speed and direction TINs
 * have equal point counts, copying the direction z values into the array.
 */
package hec.metvue.util.primitives.multiparametertin;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.Triangle;

import java.awt.geom.AffineTransform;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multiparameter-capable TIN for wind speed and direction
 */
public class WindTINGrid implements ITINGrid
{
    /**
     * The only grid held, and the target of every delegated call. It is final and set only by the
     * constructor, so the WindTRNGrid cast of it stays valid.
     */
    private final ITINGrid windSpeed;
    /**
     * One direction per point, indexed like the speed TIN's points. The reference is stored as
     * given, so later writes to the caller's array show through here.
     */
    private final double[] windDirection;
    
    /**
     * Neither argument is checked: a null windSpeed fails with NullPointerException on the first
     * delegated call, and a mismatched array length shows up only when getWindDirection is called
     * with an index past its end.
     */
    public WindTINGrid(ITINGrid windSpeed, double[] windDirection)
    {
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
    }
    
    /**
     * Gives the same value as getTinPointZForPoint, since the speed TIN's z is the speed.
     */
    public double getWindSpeed(int pointIndex)
    {
        return windSpeed.getTinPointZForPoint(pointIndex);
    }   
    
    /**
     * Reads the array directly with no point status check, so a deleted point still returns its
     * stored direction. An index at or past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public double getWindDirection(int pointIndex)
    {
        return windDirection[pointIndex];
    }
    
    /**
     * Lets WindTRNGrid reach the wrapped grid and cast it to ITRNGrid.
     */
    protected ITINGrid getWindSpeedTin()
    {
        return windSpeed;
    }
    
    /**
     * Min/max tracking lives only in the speed TIN. Nothing here computes a range over directions.
     */
    @Override
    public void blockMinMaxUpdates(boolean b)
    {
        windSpeed.blockMinMaxUpdates(b);
    }

    @Override
    public void forceUpdateOfMinMaxRange()
    {
        windSpeed.forceUpdateOfMinMaxRange();
    }

    /**
     * Triangles come from the speed TIN's points alone. Directions take no part in the mesh and
     * are only looked up afterwards by point index.
     */
    @Override
    public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        windSpeed.triangulate(forceRecomputeForPointAnomalies, cc, cancel);
    }

    @Override
    public double getExternalSlenderTriangleRatio()
    {
        return windSpeed.getExternalSlenderTriangleRatio();
    }

    @Override
    public void setExternalSlenderTriangleRatio(double externalHullTriangleRemovalRatio)
    {
        windSpeed.setExternalSlenderTriangleRatio(externalHullTriangleRemovalRatio);
    }

    @Override
    public double getExternalTriangleSizeRatio()
    {
        return windSpeed.getExternalTriangleSizeRatio();
    }

    @Override
    public void setExternalTriangleSizeRatio(double externalHullTriangleRemovalSizeRatio)
    {
        windSpeed.setExternalTriangleSizeRatio(externalHullTriangleRemovalSizeRatio);
    }

    @Override
    public void makeContigs(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        windSpeed.makeContigs(cc, cancel);
    }

    /**
     * Extents are those of the speed TIN's hull; the direction array has no spatial data of its
     * own.
     */
    @Override
    public MinMaxBox getHullExtentXY(ICoordinateConversion cc)
    {
        return windSpeed.getHullExtentXY(cc);
    }

    @Override
    public MinMaxBoxLL getHullExtentLL()
    {
        return windSpeed.getHullExtentLL();
    }

    @Override
    public void computeHullExtent(boolean forceComputation, boolean zOnly)
    {
        windSpeed.computeHullExtent(forceComputation, zOnly);
    }

    /**
     * The range returned is of wind speed. For example, speeds 2 to 15 give 2 to 15, whatever the
     * directions are.
     */
    @Override
    public MinMaxRange getZRange()
    {
        return windSpeed.getZRange();
    }

    /**
     * Sets the speed range only; no range is stored for directions.
     */
    @Override
    public void setZRange(double min, double max)
    {
        windSpeed.setZRange(min, max);
    }

    /**
     * The size of this list is the count the direction array is built to match in the factory;
     * getWindDirection relies on that match.
     */
    @Override
    public List<ITINPoint> getTinPoints()
    {
        return windSpeed.getTinPoints();
    }

    @Override
    public List<ITINPoint> getVolatileTinPoints()
    {
        return windSpeed.getVolatileTinPoints();
    }

    /**
     * Replaces only the speed TIN's points. The direction array keeps its length and values, so
     * directions still line up only if the new points keep the same count and order.
     */
    @Override
    public void setTinPoints(List<ITINPoint> tinPoints, boolean computeMesh, boolean triangulate) throws Exception
    {
        windSpeed.setTinPoints(tinPoints, computeMesh, triangulate);
    }

    @Override
    public ITINGrid getSparseTinGrid()
    {
        return windSpeed.getSparseTinGrid();
    }

    @Override
    public void setSparseTinGrid(ITINGrid sparseTinGrid)
    {
        windSpeed.setSparseTinGrid(sparseTinGrid);
    }

    /**
     * Triangle lists, including edge triangles and indexes, all come from the speed TIN.
     */
    @Override
    public List<Triangle> getTriangles()
    {
        return windSpeed.getTriangles();
    }

    @Override
    public List<Triangle> getVolatileTriangles()
    {
        return windSpeed.getVolatileTriangles();
    }

    @Override
    public List<Triangle> getEdgeTriangles()
    {
        return windSpeed.getEdgeTriangles();
    }

    @Override
    public List<Integer> getEdgeTriangleIndexes()
    {
        return windSpeed.getEdgeTriangleIndexes();
    }

    @Override
    public List<Integer> getEdgeCellIndexes()
    {
        return windSpeed.getEdgeCellIndexes();
    }

    @Override
    public void setTriangles(List<Triangle> triangles)
    {
        windSpeed.setTriangles(triangles);
    }

    /**
     * Metadata describes the speed TIN; no separate metadata is kept for direction.
     */
    @Override
    public ITINMetaData getTINMetaData()
    {
        return windSpeed.getTINMetaData();
    }

    @Override
    public void setTINMetaData(ITINMetaData tinMetaData) throws Exception
    {
        windSpeed.setTINMetaData(tinMetaData);
    }

    /**
     * Returns whatever the speed TIN's clone produces. The direction array is not passed on, so
     * the result carries no directions.
     */
    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate, boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception
    {
        return windSpeed.clone(newGrid, lazyGridPointThreshold, makeContigs, triangulate, convertToIrregularIfRequired, cc);
    }

    /**
     * Points are projected into the speed TIN only, and its result count is returned as is. The
     * direction array is not extended for any points this adds.
     */
    @Override
    public int projectTinPointsOntoThisGrid(List<ITINPoint> manualPoints, int[] tinPointIndexesFromManualPoints, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        return windSpeed.projectTinPointsOntoThisGrid(manualPoints, tinPointIndexesFromManualPoints, coincidentPointAction, cc, cancel);
    }

    /**
     * Merges into the speed TIN alone; the direction array is left unchanged.
     */
    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception
    {
        return windSpeed.mergeGrid(newPoints, cc);
    }

    @Override
    public int[] getTriangleIndexesForPoints(List<? extends ILatLonPoint> foreignPoints, AtomicBoolean cancel) throws Exception
    {
        return windSpeed.getTriangleIndexesForPoints(foreignPoints, cancel);
    }

    @Override
    public List<Integer> validateGrid(ICoordinateConversion cc)
    {
        return windSpeed.validateGrid(cc);
    }

    @Override
    public boolean validateGridQuickCheck(ICoordinateConversion cc)
    {
        return windSpeed.validateGridQuickCheck(cc);
    }

    /**
     * Units are the speed TIN's, so they describe speed values.
     */
    @Override
    public String getGridZUnits()
    {
        return windSpeed.getGridZUnits();
    }

    @Override
    public void setGridZUnits(String units)
    {
        windSpeed.setGridZUnits(units);
    }

    /**
     * Closest-point and enclosing-triangle searches below all run on the speed TIN's geometry. An
     * index they return can be passed to getWindDirection when it is below the direction array
     * length.
     */
    @Override
    public ITINPoint getClosestPointOnTin(ILatLonPoint loc, boolean includeDeletedPoints, ICoordinateConversion cc, Set<Integer> workArea)
    {
        return windSpeed.getClosestPointOnTin(loc, includeDeletedPoints, cc, workArea);
    }

    @Override
    public int getClosestPointIndexOnTin(ILatLonPoint loc, boolean includeDeletedPoints, ICoordinateConversion cc, Set<Integer> workArea)
    {
        return windSpeed.getClosestPointIndexOnTin(loc, includeDeletedPoints, cc, workArea);
    }

    @Override
    public int getClosestPointOnTin(ILatLonPoint loc, boolean includeDeletedPoints, int idxStartPoint, Set<Integer> workArea)
    {
        return windSpeed.getClosestPointOnTin(loc, includeDeletedPoints, idxStartPoint, workArea);
    }

    @Override
    public int getEnclosingTriangleIndex(ILatLonPoint loc, double epsilonAllowed)
    {
        return windSpeed.getEnclosingTriangleIndex(loc, epsilonAllowed);
    }

    @Override
    public int getClosestTriangleOnTin(ILatLonPoint loc, boolean includeDeletedTriangles, int idxStartPoint, double epsilonRelativised, Set<Integer> workPoints)
    {
        return windSpeed.getClosestTriangleOnTin(loc, includeDeletedTriangles, idxStartPoint, epsilonRelativised, workPoints);
    }

    @Override
    public double getRelativizedEpsilonForTin(double baseEpsilonValue)
    {
        return windSpeed.getRelativizedEpsilonForTin(baseEpsilonValue);
    }

    @Override
    public double getRelativizedEpsilonForTin(double baseEpsilonValue, ICoordinateConversion cc)
    {
        return windSpeed.getRelativizedEpsilonForTin(baseEpsilonValue, cc);
    }

    @Override
    public boolean areContigsMade()
    {
        return windSpeed.areContigsMade();
    }

    @Override
    public boolean areTrianglesMade()
    {
        return windSpeed.areTrianglesMade();
    }

    @Override
    public int getTriangleSeedIndexForPoint(int pntIdx)
    {
        return windSpeed.getTriangleSeedIndexForPoint(pntIdx);
    }

    @Override
    public Set<Integer> getPointsInPolygon(List<GeoreferencedPolygon<ILatLonPoint>> aoiPolys, boolean includeDeletedPoints) throws Exception
    {
        return windSpeed.getPointsInPolygon(aoiPolys, includeDeletedPoints);
    }

    /**
     * Point status is kept in the speed TIN. Deleting or undeleting leaves the direction value at
     * that index in place.
     */
    @Override
    public void deletePoint(int pntIdx, ITINPoint.POINTSTATUS pointStatus, boolean retriangulateAfterDelete, ICoordinateConversion cc) throws Exception
    {
        windSpeed.deletePoint(pntIdx, pointStatus, retriangulateAfterDelete, cc);
    }

    @Override
    public boolean undeletePoint(int pntIdx, boolean retriangulateAfterUndelete, ICoordinateConversion cc) throws Exception
    {
        return windSpeed.undeletePoint(pntIdx, retriangulateAfterUndelete, cc);
    }

    @Override
    public void setModified(boolean modified)
    {
        windSpeed.setModified(modified);
    }

    @Override
    public boolean getModified()
    {
        return windSpeed.getModified();
    }

    @Override
    public Date getLastModifiedTime()
    {
        return windSpeed.getLastModifiedTime();
    }

    /**
     * Spatial transforms move the speed TIN's points; directions are plain numbers and are not
     * rotated or otherwise adjusted here.
     */
    @Override
    public void addSpatialTransform(ICoordinateConversion cc, AffineTransform t, boolean fireMessageToListeners)
    {
        windSpeed.addSpatialTransform(cc, t, fireMessageToListeners);
    }

    @Override
    public void applySpatialTransform(AffineTransform t, boolean fireMessageToListeners, ICoordinateConversion cc)
    {
        windSpeed.applySpatialTransform(t, fireMessageToListeners, cc);
    }

    @Override
    public void clearSpatialTransforms()
    {
        windSpeed.clearSpatialTransforms();
    }

    @Override
    public void postTransactionExecute(TinEditor unusedEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType executionType)
    {
        windSpeed.postTransactionExecute(unusedEditor, txn, executionType);
    }

    @Override
    public List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentAffineTransformChain()
    {
        return windSpeed.getEquivalentAffineTransformChain();
    }

    @Override
    public List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentInverseAffineTransformChain()
    {
        return windSpeed.getEquivalentInverseAffineTransformChain();
    }

    /**
     * The checksum comes from the speed TIN. No direction value is passed to it, so changes in
     * directions cannot alter it.
     */
    @Override
    public long getTinChecksum()
    {
        return windSpeed.getTinChecksum();
    }

    @Override
    public void setTinChecksum(long checksum)
    {
        windSpeed.setTinChecksum(checksum);
    }

    @Override
    public String toObjectString()
    {
        return windSpeed.toObjectString();
    }

    /**
     * Clears or releases only what the speed TIN holds. The final direction array field keeps its
     * reference.
     */
    @Override
    public void clearInMemoryObjects()
    {
        windSpeed.clearInMemoryObjects();
    }

    @Override
    public void releaseReferences()
    {
        windSpeed.releaseReferences();
    }

    /**
     * New points are created by the speed TIN and carry no direction entry.
     */
    @Override
    public ITINPoint createNewPoint()
    {
        return windSpeed.createNewPoint();
    }

    @Override
    public boolean doesTriangleIntersectBox(MinMaxBoxLL clipBox, int triIdx, MinMaxBoxLL targetIntersect)
    {
        return windSpeed.doesTriangleIntersectBox(clipBox, triIdx, targetIntersect);
    }

    @Override
    public boolean doesTriangleIntersectBox(MinMaxBox clipBox, int triIdx, MinMaxBox targetXY, ICoordinateConversion cc)
    {
        return windSpeed.doesTriangleIntersectBox(clipBox, triIdx, targetXY, cc);
    }

    /**
     * The area is worked out against the speed TIN's z values, so z here is a wind speed
     * threshold.
     */
    @Override
    public double getTriangleAreaExceedingZ(int triIdx, double z, ConvertedPointCache pntCache)
    {
        return windSpeed.getTriangleAreaExceedingZ(triIdx, z, pntCache);
    }

    @Override
    public boolean isPointInBox(MinMaxBoxLL clipRect, int pntIdx)
    {
        return windSpeed.isPointInBox(clipRect, pntIdx);
    }

    @Override
    public boolean isPointInBox(MinMaxBox clipBoxXY, int pntIdx, ICoordinateConversion cc)
    {
        return windSpeed.isPointInBox(clipBoxXY, pntIdx, cc);
    }

    /**
     * Returns speed, not direction, for the given point.
     */
    @Override
    public double getTinPointZForPoint(int idx)
    {
        return windSpeed.getTinPointZForPoint(idx);
    }

    /**
     * Writes a speed value. Nothing in this class writes to the direction array; it changes only
     * through the caller's reference.
     */
    @Override
    public void setTinPointZForPoint(int idx, double z, ITINPoint.POINTSTATUS status)
    {
        windSpeed.setTinPointZForPoint(idx, z, status);
    }

    @Override
    public void setTinPointZForPoint(int ptIdx, double z)
    {
        windSpeed.setTinPointZForPoint(ptIdx, z);
    }

    @Override
    public void setTinPointStatusForPoint(int idx, ITINPoint.POINTSTATUS status)
    {
        windSpeed.setTinPointStatusForPoint(idx, status);
    }

    @Override
    public ITINPoint.POINTSTATUS getTinPointStatusForPoint(int idx)
    {
        return windSpeed.getTinPointStatusForPoint(idx);
    }

    /**
     * Reports the speed TIN's status. getWindDirection does not consult it.
     */
    @Override
    public boolean isPointDeleted(int idx)
    {
        return windSpeed.isPointDeleted(idx);
    }
}
