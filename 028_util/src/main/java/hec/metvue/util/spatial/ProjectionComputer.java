package hec.metvue.util.spatial;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.util.ErrorMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Projects values from a source TIN onto a target TIN, trying the regular-grid fast path first and
 * falling back to triangle interpolation. The triangle index cache is reused across calls while
 * the target point count and source checksum stay the same.
 */
public class ProjectionComputer {

   private final SamplingMethod _samplingMethod;
   private final ProjectionMethod _projectionMethod;
   private double _nearestNeighborCellDist;
   /**
    * Entry i is the source triangle index holding target point i; a negative entry marks a point
    * outside the source.
    */
   private int[] _compositeGridTriangleIndexForProjectedPoint = null;
   private ITINGrid _prevBaseGrid = null;
   ProjectGrid _pj = new ProjectGrid();

   private final AtomicBoolean _cancel;
   private final List<ErrorMessage> _errors;

   /**
    * A null nearestNeighborCellDist is stored as NaN, which turns off the nearest-neighbor pass.
    */
   public ProjectionComputer(SamplingMethod samplingMethod, ProjectionMethod projectionMethod, Double nearestNeighborCellDist, AtomicBoolean cancel, List<ErrorMessage> errors)
   {
      _samplingMethod = samplingMethod;
      _projectionMethod = projectionMethod;
      setNearestNeighborCellDist(nearestNeighborCellDist);

      _cancel = cancel;
      _errors = errors;
   }

   public void performProjection(ITINGrid projectingToTin,
           ITINGrid projectingFromTin)
           throws Exception
   {
      // Uses the source TIN's storage-to-lat/lon converter, so source and target coordinates are
      // compared in that frame.
      performProjection(projectingToTin, projectingFromTin, projectingFromTin.getTINMetaData().getStorageToLLConverter());
   }

   public void performProjection(ITINGrid projectingToTin,
           ITINGrid projectingFromTin,
           ICoordinateConversion cc)
           throws Exception
   {
      boolean gridMethod1Success = false;

      // A null source leaves the target untouched and records no error.
      if (projectingFromTin == null) {
         return;
      }

      ITINIdentifier id = projectingFromTin.getTINMetaData().getStorageObject();

      // A null sampling method tries the fast grid path silently. An explicit
      // InverseDistanceSquared that fails also logs a warning. SurfaceInterp always skips to the
      // triangle path.
      if (_samplingMethod == null || _samplingMethod == SamplingMethod.InverseDistanceSquared) {
         // The fast path needs both grids to be regular grids; otherwise gridMethod1Success stays
         // false.
         if ((projectingToTin instanceof ITRNGrid) && (projectingFromTin instanceof ITRNGrid)) {
            gridMethod1Success = _pj.projectGrid_closestSourceCellInTargetCell((ITRNGrid) projectingFromTin, (ITRNGrid) projectingToTin, 
                    _projectionMethod, _nearestNeighborCellDist, _cancel);
         }

         // if the sampling method is unknown and the grid projection method succeeded, 
         // do not run the slow projection method
         // if processing failed then go to slow method
         // if the sampling method was specified explicitly and failed, report it
         if (_samplingMethod == SamplingMethod.InverseDistanceSquared && !gridMethod1Success) {
            _errors.add(new ErrorMessage(Level.WARNING, "The sampling method specified was " + _samplingMethod + " but the processing using this method failed for source TIN " + id.toString()));
         }
      }

      if (!gridMethod1Success) {
         // do the slow method
         // compute the triangles where each point in the target grid falls in the source
         // this is the triangle index cache
         _compositeGridTriangleIndexForProjectedPoint = computeTriangleIndexArrayForProjection(projectingToTin,
                 projectingFromTin,
                 _pj,
                 id);

         // Cancellation can leave the cache partly filled, so it is discarded and the target
         // values are not written in that case.
         if (_cancel.get()) {
            _compositeGridTriangleIndexForProjectedPoint = null;
            _prevBaseGrid = null;
            return;
         }
         assert (projectingToTin.getTinPoints().size() == _compositeGridTriangleIndexForProjectedPoint.length);

         // interpolate the values at each point in the target grid
         // based on the seed triangles computed above
         if ((_projectionMethod == ProjectionMethod.ProjectTargetOnSourceNearestNeighbor)
                 && (!Double.isNaN(_nearestNeighborCellDist))
                 && (projectingToTin instanceof ITRNGrid)) {
            // The nearest-neighbor pass runs only when a cell distance is set and the target is a
            // regular grid.
            ProjectTargetOnSourceNearestNeighbor(projectingFromTin,
                    (ITRNGrid) projectingToTin,
                    _compositeGridTriangleIndexForProjectedPoint,
                    cc);
         } else {
            ProjectTargetOnSource(projectingFromTin,
                    projectingToTin,
                    _compositeGridTriangleIndexForProjectedPoint,
                    cc);
         }
      }
   }

   private int[] computeTriangleIndexArrayForProjection(ITINGrid tinGridProjection,
           ITINGrid newBaseGrid,
           ProjectGrid pj,
           ITINIdentifier id) 
           throws Exception
   {
      // The cache is rebuilt on first use, on a change in target point count, or on a change in
      // source checksum. Otherwise the indexes from the previous call are reused.
      if ((_compositeGridTriangleIndexForProjectedPoint == null)
              || (_prevBaseGrid == null)
              || (_compositeGridTriangleIndexForProjectedPoint.length != tinGridProjection.getTinPoints().size())
              || (_prevBaseGrid.getTinChecksum() != newBaseGrid.getTinChecksum())) {
         // if the grid is a regular grid, use PJ's specialized method
         if (tinGridProjection instanceof ITRNGrid && newBaseGrid instanceof ITRNGrid) {
            _compositeGridTriangleIndexForProjectedPoint = pj.getTriangleIndexesOnSourceForTargetPoints((ITRNGrid) newBaseGrid, (ITRNGrid) tinGridProjection, _cancel);
            // A null result means the grid-specialized search failed, so the general per-point
            // search is used instead.
            if (_compositeGridTriangleIndexForProjectedPoint == null) {
               _errors.add(new ErrorMessage(Level.WARNING, "The ProjectGrid.getTriangleIndexesOnSourceForTargetPoints() failed to find the seed triangles correctly. "
                       + "Processing will continue using a slower method. Please send the source TIN " + id.toString() + " to developer for inspection."));
               // fall back to the general search on the source grid
               _compositeGridTriangleIndexForProjectedPoint = newBaseGrid.getTriangleIndexesForPoints(tinGridProjection.getTinPoints(), _cancel);
            }
         } else {
            // compute the triangle on the new base grid in which the point on original grid is
            _compositeGridTriangleIndexForProjectedPoint = newBaseGrid.getTriangleIndexesForPoints(tinGridProjection.getTinPoints(), _cancel);
         }
      }
      // store the triangle indexes for this base grid
      _prevBaseGrid = newBaseGrid;
      return _compositeGridTriangleIndexForProjectedPoint;
   }

   /**
    * interpolates the z values from the source grid onto the target grid
    * if the point is out of the bounds of the source grid the point is marked as
    * out of bounds; invalid, and skipped
    *
    * @param sourceTin
    * @param targetTin
    * @param triangleIndexesOnSourceForTargetPoints
    */
   private void ProjectTargetOnSource(ITINGrid sourceTin, ITINGrid targetTin, int[] triangleIndexesOnSourceForTargetPoints, ICoordinateConversion cc)
   {
      // Sizing value derived from the fourth root of the source point count; for example 10000
      // points gives 10 * 6 = 60.
      int hashSize = (int) Math.sqrt(Math.sqrt(sourceTin.getTinPoints().size())) * 6;
      IXYPoint pnt = null;

      for (int i = 0; i < targetTin.getTinPoints().size(); i++) {
         // Cancellation is checked once per target point, so earlier points keep their new values.
         if (_cancel.get()) { // processing was cancelled
            return;
         }
         if (triangleIndexesOnSourceForTargetPoints[i] < 0) {
            targetTin.setTinPointZForPoint(i, Double.NaN, POINTSTATUS.OutOfBounds);
         } else {
            ITINPoint pTarget = targetTin.getTinPoints().get(i);
            Triangle tSource = sourceTin.getTriangles().get(triangleIndexesOnSourceForTargetPoints[i]);
            double z = tSource.calculateZValue(sourceTin,
                    pTarget.getXY(cc, pnt), cc);

            targetTin.setTinPointZForPoint(i,
                    z,
                    (Double.isNaN(z)) ? POINTSTATUS.OutOfBounds : POINTSTATUS.Active);

         }

      }
   }


   /**
    * Looks for the triangle for a given target point. Then starts at the first
    * vertex of the triangle to find the closest point on the source grid to the
    * target point. If that point falls inside the target cell, sized by the
    * nearest neighbor cell distance, then the source data value is transfered to the target point.
    * otherwise interpolate the source grid onto the target cells
    *
    * @param sourceTin
    * @param targetTin
    * @param triangleIndexesOnSourceForTargetPoints
    */
   private void ProjectTargetOnSourceNearestNeighbor(ITINGrid sourceTin, ITRNGrid targetTin, int[] triangleIndexesOnSourceForTargetPoints, ICoordinateConversion cc)
   {
      int hashSize = (int) Math.sqrt(Math.sqrt(sourceTin.getTinPoints().size())) * 6;
      // The work set is reused across all points, with a floor capacity of 100; e.g. 10000 source
      // points give hashSize 60, raised to 100.
      Set<Integer> workArea = new HashSet<>(hashSize < 100 ? 100 : hashSize);
      MinMaxBox mmb = new MinMaxBox();
      IXYPoint pnt = null;

      // compute once
      ITRNMetaData metadata = (ITRNMetaData) targetTin.getTINMetaData();
      // Half-width of the target cell scaled by the cell distance; e.g. increment 0.1 and distance
      // 1 give dx 0.05.
      double dx = metadata.getXIncrement() * _nearestNeighborCellDist / 2;
      double dy = metadata.getYIncrement() * _nearestNeighborCellDist / 2;

      for (int i = 0; i < targetTin.getTinPoints().size(); i++) {
         if (_cancel.get()) { // processing was cancelled
            return;
         }
         if (triangleIndexesOnSourceForTargetPoints[i] < 0) {
            targetTin.setTinPointZForPoint(i, Double.NaN, POINTSTATUS.OutOfBounds);
         } else {
            ITINPoint pTarget = targetTin.getTinPoints().get(i);
            Triangle tSource = sourceTin.getTriangles().get(triangleIndexesOnSourceForTargetPoints[i]);

            // find the closest source point to the target point,
            // starting the search at the first vertex of the enclosing triangle
            int sourceIdx = sourceTin.getClosestPointOnTin(pTarget, true, tSource.getVertexIndex(0), workArea);
            if (sourceIdx < 0) {
               // target point is out of bounds
               targetTin.setTinPointZForPoint(i, Double.NaN, POINTSTATUS.OutOfBounds);
            } else {
               ITINPoint pSource = sourceTin.getTinPoints().get(sourceIdx);

               // check if the closest source point is in the target cell
               // create a box around the target point:
               mmb.min().setXY(pTarget.getLon() - dx, pTarget.getLat() - dy);
               mmb.max().setXY(pTarget.getLon() + dx, pTarget.getLat() + dy);

               // The source z is copied as is, so a NaN source value marks the target OutOfBounds.
               if (mmb.contains(pSource.getXY(cc, pnt))) {
                  // the source value is in the target cell
                  targetTin.setTinPointZForPoint(i,
                          pSource.getZ(),
                          (Double.isNaN(pSource.getZ())) ? POINTSTATUS.OutOfBounds : POINTSTATUS.Active);
               } else {
                  // fill in the empty cell with regular interpolation
                  double z = tSource.calculateZValue(sourceTin, pTarget.getXY(cc, pnt), cc);

                  targetTin.setTinPointZForPoint(i,
                          z,
                          (Double.isNaN(z)) ? POINTSTATUS.OutOfBounds : POINTSTATUS.Active);
               }
            }
         }
      }
   }

   public void setNearestNeighborCellDist(Double nearestNeighborCellDist)
   {
      if (nearestNeighborCellDist == null) {
         _nearestNeighborCellDist = Double.NaN;
      } else {
         _nearestNeighborCellDist = nearestNeighborCellDist;
      }
   }

   /**
    * releases the references held by the grid projector
    */
   public void releaseReferences()
   {
      if (_pj != null) {
         _pj.releaseReferences();
      }
   }
}
