package hec.metvue.util.spatial;

import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.Crc64;

import java.awt.Image;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;
import java.lang.ref.SoftReference;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Class that projects source grid data to a target grid.
 */
public class ProjectGrid {
  //Checksums of the last source and target grids. If both match and the projection method is unchanged,
  //the cached source point references can be reused.
  private long _sourceChecksum = 0L;
  private long _targetChecksum = 0L;
  private ProjectionMethod _lastprojectionMethod = null;
  //For each target point, the index of the source point used to compute its value
  //(-1 when the target point was not reached).
  private SoftReference<int[]> _sourcePointReference = new SoftReference<>(null);

  //Keep track of all the points in the target which use the source grid's
  //zvalue at this point because it is the nearest neighbor (basically saves
  //the work of determining weights for a nearest neighbor when we have it.
  private SoftReference<BitSet> _nearestNeightborPointDef = new SoftReference<>(null);

  /**
   * Given a source and target grid, this method will project data contained in the 'source' grid onto the 'target' grid
   * using the specified projection method.  This also handles projecting across source coordinate systems to target
   * coordinate systems.
   *
   * @param source Source grid with data to be projected to the target
   * @param target The grid that contains the geometry which will be used to project the data.
   * @param projectionMethod The method used to compute the target values.
   * @param targetCellWidthForNN Not used.
   * @param cancel Flag to stop the projection; may be null.
   * @return true if the projection completed, false if the target is not a regular grid, it was canceled or failed.
   */
  public boolean projectGrid_closestSourceCellInTargetCell(ITRNGrid source, ITRNGrid target, ProjectionMethod projectionMethod,
                                                           double targetCellWidthForNN, AtomicBoolean cancel) {
    if (target.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid)
      return false;

    if (cancel == null) {
      // times when the process shouldn't be canceled
      cancel = new AtomicBoolean(false);
    }

    // The fingerprint covers the dimensions plus the first and last point coordinates, rounded to
    // six decimals. Two grids that differ only in interior points therefore hash the same.
    long sourceHash = 0L;
    sourceHash = Crc64.getCrc64(sourceHash, source.getNumberOfColumns());
    sourceHash = Crc64.getCrc64(sourceHash, source.getNumberOfRows());
    sourceHash = Crc64.getCrc64(sourceHash, Math.round(source.getTinPoints().get(0).getLon() * 1000000d) / 1000000d);
    sourceHash = Crc64.getCrc64(sourceHash, Math.round(source.getTinPoints().get(0).getLat() * 1000000d) / 1000000d);
    sourceHash = Crc64.getCrc64(sourceHash, Math
        .round(source.getTinPoints().get(source.getTinPoints().size() - 1).getLon() * 1000000d) / 1000000d);
    sourceHash = Crc64.getCrc64(sourceHash, Math
        .round(source.getTinPoints().get(source.getTinPoints().size() - 1).getLat() * 1000000d) / 1000000d);

    long targetHash = 0L;
    targetHash = Crc64.getCrc64(targetHash, target.getNumberOfColumns());
    targetHash = Crc64.getCrc64(targetHash, target.getNumberOfRows());
    targetHash = Crc64.getCrc64(targetHash, Math.round(target.getTinPoints().get(0).getLon() * 1000000d) / 1000000d);
    targetHash = Crc64.getCrc64(targetHash, Math.round(target.getTinPoints().get(0).getLat() * 1000000d) / 1000000d);
    targetHash = Crc64.getCrc64(targetHash, Math
        .round(target.getTinPoints().get(target.getTinPoints().size() - 1).getLon() * 1000000d) / 1000000d);
    targetHash = Crc64.getCrc64(targetHash, Math
        .round(target.getTinPoints().get(target.getTinPoints().size() - 1).getLat() * 1000000d) / 1000000d);

    boolean reusePointRefs = true;
    // Cached references are valid only for the same projection method and the same grid geometry.
    // Any change clears both caches, so the full search runs again.
    if (projectionMethod != _lastprojectionMethod || sourceHash != _sourceChecksum || targetHash != _targetChecksum) {
      _sourcePointReference.clear();
      _nearestNeightborPointDef.clear();
      reusePointRefs = false;
    }
    _lastprojectionMethod = projectionMethod;
    _sourceChecksum = sourceHash;
    _targetChecksum = targetHash;

    //Try the cached references
    int[] sourcePointRefs = _sourcePointReference.get();
    BitSet sourcePointRefIsNN = _nearestNeightborPointDef.get();
    // Either soft reference may have been cleared by the garbage collector, and both are needed
    // together. Losing one forces a fresh allocation and the full, uncached search.
    if (sourcePointRefs == null || sourcePointRefIsNN == null) {
      //Allocate from source to target
      sourcePointRefs = new int[target.getTinPoints().size()];
      // -1 marks a target point that no source cell reached. The cached pass skips these points,
      // leaving them Missing.
      for (int i = 0; i < sourcePointRefs.length; i++) {
        sourcePointRefs[i] = -1;
      }
      _sourcePointReference = new SoftReference<>(sourcePointRefs);

      //Marks the target points that take the nearest neighbor value
      sourcePointRefIsNN = new BitSet(target.getTinPoints().size());
      _nearestNeightborPointDef = new SoftReference<>(sourcePointRefIsNN);
      reusePointRefs = false;
    }
    // The nearest-neighbor tolerance is half the target x cell size, but only for the
    // nearest-neighbor method. A value of 0 disables the nearest-neighbor shortcut.
    double nnCellDist =
        projectionMethod == ProjectionMethod.ProjectTargetOnSourceNearestNeighbor ? ((ITRNMetaData) target
            .getTINMetaData()).getXIncrement() / 2d : 0d;

    //Since source == destination occurs, we can notify the grid that it should not update metadata until the grid
    //update is complete
    target.blockMinMaxUpdates(true);

    //Clear the grid
    for (int i = 0; i < target.getTinPoints().size(); i++) {
      target.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.Missing);
    }
    //Reset the min and max values.
    target.setZRange(Double.NaN, Double.NaN);
    target.getTINMetaData().setZRange(new MinMaxRange(Double.NaN, Double.NaN));

    //release updates to metadata
    target.blockMinMaxUpdates(false);

      //Project the grid
    boolean success;
    if (reusePointRefs) {
      success =
          projectGrid_closestSourceCellInTargetCell_pointsCached(source, target, sourcePointRefs, sourcePointRefIsNN,
              cancel);
    } else {
      success =
          projectGrid_closestSourceCellInTargetCell_noPointsCached(source, target, sourcePointRefs, sourcePointRefIsNN,
              nnCellDist, cancel);
    }

    // After a failure or cancel the point references may be only partly filled, so they are
    // dropped. This forces a full search on the next call.
    if (!success) {
      _sourcePointReference.clear();
    }
    return success;
  }

  /**
   * Drops both cached lookup tables so that the next projection recomputes them.
   */
  public void releaseReferences() {
    _sourcePointReference.clear();
    _nearestNeightborPointDef.clear();
  }

  /** The implementation of AffineTransformHandler assumes that forward calls will always be used. */
  private static class AffineTransformHandler implements Transform {

    /** Reusable point so we don't have many live objects. */
    private final Point2D.Double point = new Point2D.Double();
    private Point2D.Double outputPoint;

    /** Underlying coordinate system transform. */
    private Transform base;

    /** Collapsed affine transforms. */
    private AffineTransform compositeTransform;

    private AffineTransformHandler(Transform base, List<AffineTransform> transformList) {
      this.base = base;
      compositeTransform = new AffineTransform();

      // combine the transforms so they apply in list order
      transformList.forEach(i -> compositeTransform.preConcatenate(i));
    }

    @Override
    public double[] transform(double x, double y, double[] dst) throws CRSException {
      // Locking on the shared point serializes calls, since outputPoint is reused between calls.
      synchronized (point) {
        point.setLocation(x, y);

        // apply the internal chain of affine transforms
        outputPoint = (Point2D.Double) compositeTransform.transform(new Point2D.Double(x, y), outputPoint);

        return base.transform(outputPoint.getX(), outputPoint.getY(), dst);
      }
    }

    @Override
    public float[] transform(float x, float y, float[] dst) throws CRSException {
      // not supported; returns an empty array
      return new float[0];
    }

    @Override
    public void transform(double[] src, double[] srcAux, int srcOffset, double[] dst, double[] dstAux, int dstOffset,
                          int count) throws CRSException {
      // not supported; does nothing
    }

    @Override
    public void transform(float[] src, float[] srcAux, int srcOffset, float[] dst, float[] dstAux, int dstOffset,
                          int count) throws CRSException {
      // not supported; does nothing
    }

    @Override
    public Image transform(RenderedImage image, Rectangle2D area) throws CRSException {
      return null;
    }
  }

  @SuppressWarnings("UnusedAssignment")
  private boolean projectGrid_closestSourceCellInTargetCell_noPointsCached(ITRNGrid source, ITRNGrid target,
                                                                           int[] sourcePointRefs, BitSet sourcePointRefIsNN,
                                                                           double nnCellDist, AtomicBoolean cancel) {

    // A null transform means coordinates are taken directly through the target's storage
    // converter, with no reprojection between systems.
    Transform transform = getTransform(source, target);

    ITRNMetaData targetMetadata = (ITRNMetaData) target.getTINMetaData();
    ICoordinateConversion cc = targetMetadata.getStorageToLLConverter();
    int ncolsSource = source.getNumberOfColumns();
    int nrowsSource = source.getNumberOfRows();
    int ncolsTarget = target.getNumberOfColumns();
    int nrowsTarget = target.getNumberOfRows();

    //Try and reduce the number of tiles we attempt to match in the outer radius
    //of the target
    MinMaxBox targetHullExtent = target.getHullExtentXY(cc);
    Rectangle2D rectTarget = new Rectangle2D.Double(targetHullExtent.min().getX(), targetHullExtent.min().getY(),
        targetHullExtent.max().getX() - targetHullExtent.min().getX(),
        targetHullExtent.max().getY() - targetHullExtent.min().getY());
    try {
      //For all points in the source, find a point in the target and update the target value.
      ITINPoint pllLL = null;
      ITINPoint plrLL = null;
      ITINPoint pulLL = null;
      ITINPoint purLL = null;
      IXYPoint pll = new XYPoint();
      IXYPoint plr = null;
      IXYPoint pul = new XYPoint();
      IXYPoint pur = null;
      IXYPoint ptemp;
      ptemp = new XYPoint();
      int begRow = -1;
      int begCol = -1;
      int endRow = -1;
      int endCol = -1;
      double[] coords = new double[2];

      Rectangle2D rect4Cells = new Rectangle2D.Double();

      // The source is walked cell by cell, where cell (i, j) spans columns i..i+1 and rows j..j+1.
      // This is why both loops stop one short of the grid size.
      for (int j = 0; j < nrowsSource - 1; j++) {
        int idxRow1 = source.colRowToIdx(0, j);
        int idxRow2 = source.colRowToIdx(0, j + 1);
        if (cancel.get())
          return false;
        for (int i = 0; i < ncolsSource - 1; i++) {
          //Preserve the ll points between iteration
          if (i == 0) {
            plrLL = source.getTinPoints().get(idxRow1 + i);
            purLL = source.getTinPoints().get(idxRow2 + i);
            if (transform != null) {
              plr = ((ITRNMetaData) source.getTINMetaData()).idxToGridVal(idxRow1 + i, plr);
              coords = transform.transform(plr.getX(), plr.getY(), coords);
              plr.setXY(coords[0], coords[1]);
              pur = ((ITRNMetaData) source.getTINMetaData()).idxToGridVal(idxRow2 + i, pur);
              coords = transform.transform(pur.getX(), pur.getY(), coords);
              pur.setXY(coords[0], coords[1]);
            } else {
              plr = plrLL.getXY(cc, plr);
              pur = purLL.getXY(cc, pur);
            }
          }

          ITINPoint ptemp1LL = plrLL;
          ITINPoint ptemp2LL = purLL;
          pll.setXY(plr.getX(), plr.getY());
          pul.setXY(pur.getX(), pur.getY());
          plrLL = source.getTinPoints().get(idxRow1 + i + 1);
          purLL = source.getTinPoints().get(idxRow2 + i + 1);
          if (transform != null) {
            plr = ((ITRNMetaData) source.getTINMetaData()).idxToGridVal(idxRow1 + i + 1, plr);
            coords = transform.transform(plr.getX(), plr.getY(), coords);
            plr.setXY(coords[0], coords[1]);
            pur = ((ITRNMetaData) source.getTINMetaData()).idxToGridVal(idxRow2 + i + 1, pur);
            coords = transform.transform(pur.getX(), pur.getY(), coords);
            pur.setXY(coords[0], coords[1]);
          } else {
            plr = plrLL.getXY(cc, plr);
            pur = purLL.getXY(cc, pur);
          }
          pllLL = ptemp1LL;
          pulLL = ptemp2LL;

          //Count on rect4Cells extending ok from row to row in grid.
          rect4Cells.setRect(pll.getX(), pll.getY(), 0, 0);
          rect4Cells.add(pul.getX(), pul.getY());
          rect4Cells.add(plr.getX(), plr.getY());
          rect4Cells.add(pur.getX(), pur.getY());

          //Make sure our values exist within the target grid bounds
          ptemp.setXY(rect4Cells.getMinX(), rect4Cells.getMinY());
          int targetIdxll = targetMetadata.gridValToIdx(ptemp);
          ptemp.setXY(rect4Cells.getMaxX(), rect4Cells.getMaxY());
          int targetIdxur = targetMetadata.gridValToIdx(ptemp);
          if (targetIdxll >= 0) {
            // Target index to row and column, with ncolsTarget columns per row. Example: index 23
            // with 10 columns gives row 2 and column 3.
            begRow = targetIdxll / ncolsTarget;
            begCol = (targetIdxll - begRow * ncolsTarget) % ncolsTarget;
          }
          if (targetIdxur >= 0) {
            endRow = targetIdxur / ncolsTarget;
            endCol = (targetIdxur - endRow * ncolsTarget) % ncolsTarget;
          }
          // When a corner of the cell's bounding box falls outside the target, the row and column
          // range is rebuilt from the other corners. The range is pulled back one cell from any
          // corner that did resolve, so that partially overlapping cells still reach the edge
          // points. A cell whose box misses the target hull entirely is skipped.
          if (targetIdxll < 0) {
            if (targetIdxur < 0) {
              if (!rectTarget.intersects(rect4Cells))
                continue;

              ptemp.setXY(rect4Cells.getMinX(), rect4Cells.getMaxY());
              int targetIdxul = targetMetadata.gridValToIdx(ptemp);
              ptemp.setXY(rect4Cells.getMaxX(), rect4Cells.getMinY());
              int targetIdxlr = targetMetadata.gridValToIdx(ptemp);
              if (targetIdxul >= 0) {
                endRow = targetIdxul / ncolsTarget;
                begCol = (targetIdxul - endRow * ncolsTarget) % ncolsTarget;
              }
              if (targetIdxlr >= 0) {
                begRow = targetIdxlr / ncolsTarget;
                endCol = (targetIdxlr - begRow * ncolsTarget) % ncolsTarget;
              }

              if (targetIdxul < 0) {
                if (targetIdxlr < 0)
                  continue;

                endRow = begRow;
                begCol = endCol;
              } else if (targetIdxlr < 0) {
                begRow = endRow;
                endCol = begCol;

              }
            } else {
              begRow = endRow == 0 ? endRow : endRow - 1;
              begCol = endCol == 0 ? endCol : endCol - 1;
            }
          } else if (targetIdxur < 0) {
            endRow = begRow == nrowsTarget - 1 ? begRow : endRow - 1;
            endCol = begCol == ncolsTarget - 1 ? begCol : endCol - 1;
          }

          // begRow, begCol, endRow and endCol keep their values from earlier cells when an index
          // here is negative. This check only rejects a range that was never set.
          if (begRow < 0 || begCol < 0 || endRow < 0 || endCol < 0)
            continue;
          for (int row = begRow; row <= endRow; row++) {
            for (int col = begCol; col <= endCol; col++) {
              int targetIdx = target.colRowToIdx(col, row);
              ITINPoint p = target.getTinPoints().get(targetIdx);
              //NOTE: if a point exists in more than one rectangle, the last rect to update will be the one that sticks. (may want another method)
              ptemp = ((ITRNMetaData) target.getTINMetaData()).idxToGridVal(targetIdx, ptemp);
              // Points on the far edge of the last source column or row are kept even though
              // Rectangle2D.contains excludes the maximum edge. Without this, the outermost target
              // points would never be filled.
              if (!(rect4Cells.contains(ptemp.getX(), ptemp.getY())) &&
                  !(ncolsSource - 2 == i && ptemp.getX() == rect4Cells.getMaxX()) &&
                  !(nrowsSource - 2 == j && ptemp.getY() == rect4Cells.getMaxY()))
                continue;

              // Longitude differences are scaled by cos(latitude) so that a degree east counts as
              // much ground as a degree north. At 60 degrees latitude, for example, a one-degree
              // longitude difference counts as half a degree. No square root is taken because only
              // comparisons and ratios of squared distances are needed.
              double lonRatio = Math.cos(Math.PI / 180 * p.getLat());
              double d1sq = (pllLL.getLon() - p.getLon()) * (pllLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (pllLL.getLat() -
                      p.getLat()) * (pllLL.getLat() - p.getLat());
              double d2sq = (plrLL.getLon() - p.getLon()) * (plrLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (plrLL.getLat() -
                      p.getLat()) * (plrLL.getLat() - p.getLat());
              double d3sq = (pulLL.getLon() - p.getLon()) * (pulLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (pulLL.getLat() -
                      p.getLat()) * (pulLL.getLat() - p.getLat());
              double d4sq = (purLL.getLon() - p.getLon()) * (purLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (purLL.getLat() -
                      p.getLat()) * (purLL.getLat() - p.getLat());

              //Assume its not a nearest neighbor to start.
              //NOTE: sourcePointReference at this location is now the lower left corner of the interpolation zone.
              sourcePointRefs[targetIdx] = idxRow1 + i;
              sourcePointRefIsNN.set(targetIdx, false);

              //Attempt Nearest Neighbor First
              if (nnCellDist > 0d) {
                int closestIdx;
                IXYPoint nearestSourcePointInTargetCoords;
                double val;
                // Strict comparisons mean a tie falls through to a later corner. When all four
                // distances are equal, the upper-right corner wins.
                if (d1sq < d2sq && d1sq < d3sq && d1sq < d4sq) {
                  closestIdx = idxRow1 + i;
                  nearestSourcePointInTargetCoords = pll;
                  val = pllLL.getZ();
                } else if (d2sq < d3sq && d2sq < d4sq) {
                  closestIdx = idxRow1 + i + 1;
                  nearestSourcePointInTargetCoords = plr;
                  val = plrLL.getZ();
                } else if (d3sq < d4sq) {
                  closestIdx = idxRow2 + i;
                  nearestSourcePointInTargetCoords = pul;
                  val = pulLL.getZ();
                } else {
                  closestIdx = idxRow2 + i + 1;
                  nearestSourcePointInTargetCoords = pur;
                  val = purLL.getZ();
                }
                // The nearest corner is used directly only when it lies within half a target cell
                // in both x and y. Otherwise the point falls through to weighting, with the
                // lower-left reference already stored.
                if (Math.abs(nearestSourcePointInTargetCoords.getX() - ptemp.getX()) < nnCellDist &&
                    Math.abs(nearestSourcePointInTargetCoords.getY() - ptemp.getY()) < nnCellDist) {
                  p.setZ(val);
                  p.setPointStatus(Double.isNaN(val) ? ITINPoint.POINTSTATUS.Missing : ITINPoint.POINTSTATUS.Active);
                  sourcePointRefs[targetIdx] = closestIdx;
                  sourcePointRefIsNN.set(targetIdx, true);
                  continue;
                }
              }

              // Inverse-distance weighting built from products of the other three squared
              // distances: each weight is proportional to 1/d_k^2 once normalized. A corner that
              // is NaN or not Active gets weight zero. Example: squared distances 1, 4, 4, 4 give
              // raw weights 64, 16, 16, 16, which normalize to 4/7 and 1/7 each. If the target
              // point sits exactly on a corner, that corner's squared distance is zero, so only
              // its own weight stays nonzero and the result is that corner's value.
              double d1sq_wgt = !Double.isNaN(pllLL.getZ()) && pllLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                            d2sq * d3sq * d4sq : 0d;
              double d2sq_wgt = !Double.isNaN(plrLL.getZ()) && plrLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                            d1sq * d3sq * d4sq : 0d;
              double d3sq_wgt = !Double.isNaN(pulLL.getZ()) && pulLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                            d1sq * d2sq * d4sq : 0d;
              double d4sq_wgt = !Double.isNaN(purLL.getZ()) && purLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                            d1sq * d2sq * d3sq : 0d;
              double d1_val = d1sq_wgt == 0d ? 0d : pllLL.getZ();
              double d2_val = d2sq_wgt == 0d ? 0d : plrLL.getZ();
              double d3_val = d3sq_wgt == 0d ? 0d : pulLL.getZ();
              double d4_val = d4sq_wgt == 0d ? 0d : purLL.getZ();

              // When no corner is usable the divisor is zero and the target point keeps the NaN
              // and Missing status set when the grid was cleared.
              double divisor = d1sq_wgt + d2sq_wgt + d3sq_wgt + d4sq_wgt;
              if (divisor != 0d) {
                d1sq_wgt = d1sq_wgt / divisor;
                d2sq_wgt = d2sq_wgt / divisor;
                d3sq_wgt = d3sq_wgt / divisor;
                d4sq_wgt = d4sq_wgt / divisor;

                double val = d1sq_wgt * d1_val + d2sq_wgt * d2_val + d3sq_wgt * d3_val + d4sq_wgt * d4_val;
                p.setZ(val);
                p.setPointStatus(ITINPoint.POINTSTATUS.Active);
              }
            }
          }
        }
      }
    } catch (Exception exception) {
      Logger.getLogger(getClass().getName()).log(Level.SEVERE,
          "Error attimpting to project between source and target grid", exception);
      return false;
    }
    return true;
  }

  /**
   * Returns null if either WKT cannot be parsed or any CRS call fails, and callers then fall back
   * to direct conversion.
   */
  private static Transform getTransform(ITRNGrid source, ITRNGrid target) {
    Transform transform;
    try {
      CoordinateReferenceSystem sourceCrs = CRS.getDefault().parseWkt(source.getTINMetaData().getStorageToLLConverter().getWKT());
      CoordinateReferenceSystem targetCrs = CRS.getDefault().parseWkt(target.getTINMetaData().getStorageToLLConverter().getWKT());

      if (sourceCrs != null && targetCrs != null) {
        transform = CRS.getDefault().findTransform(sourceCrs, targetCrs, false);
        // collapse the affine transform chain into the transform
        transform = addAffineTransform(source, transform, sourceCrs);
      } else {
        transform = null;
      }
    } catch (CRSException e) {
      transform = null;
    }

    return transform;
  }

  private static Transform addAffineTransform(ITRNGrid source, Transform transform,
      CoordinateReferenceSystem sourceCrs) throws CRSException {
    // if a composite affine transform exists, and will be used, so include it
    if (!source.getEquivalentAffineTransformChain().isEmpty()) {
      boolean allTransformsInSameCoordinateSystem = true;

      for (Map.Entry<ICoordinateConversion, List<AffineTransform>> t : source.getEquivalentAffineTransformChain()) {
        CoordinateReferenceSystem editCrs = CRS.getDefault().parseWkt(t.getKey().getWKT());
        if (!editCrs.equals(sourceCrs)) {
          allTransformsInSameCoordinateSystem = false;
          break;
        }
      }

      if (allTransformsInSameCoordinateSystem) {
        transform = new AffineTransformHandler(transform,
            source.getEquivalentAffineTransformChain().stream().flatMap(entry -> entry.getValue().stream())
                .collect(Collectors.toList()));
      } else {
        transform = null;
      }
    }
    return transform;
  }

  private boolean projectGrid_closestSourceCellInTargetCell_pointsCached(ITRNGrid source, ITRNGrid target,
                                                                         int[] sourcePointRefs, BitSet sourcePointRefIsNN,
                                                                         AtomicBoolean cancel) {

    try {
      //For all points in the target, use the cached source points to update the target value.
      ITINPoint pllLL = null;
      ITINPoint plrLL = null;
      ITINPoint pulLL = null;
      ITINPoint purLL = null;
      int lastSourceIndex = -1;
      Point pSourceRowCol = null;
      //Since source == destination occurs, we can notify the grid that it should not update metadata until the grid
      //update is complete
      target.blockMinMaxUpdates(true);
      for (int i = 0; i < target.getTinPoints().size(); i++) {
        if (cancel.get()) {
          target.blockMinMaxUpdates(false);
          return false;
        }
        // Negative references mark target points that no source cell reached during the last full
        // search. Those points stay Missing.
        int sourceIdx = sourcePointRefs[i];
        if (sourceIdx < 0)
          continue;
        // Nearest-neighbor points copy the source value and status directly, without computing
        // weights.
        if (sourcePointRefIsNN.get(i)) {
          //Copy the nearest neighbor value directly.
          target.setTinPointZForPoint(i, source.getTinPointZForPoint(sourceIdx),
              source.getTinPointStatusForPoint(sourceIdx));
          continue;
        }

        // The stored index is the lower-left corner of the source cell. The other three corners
        // are rebuilt from it and reloaded only when the index changes.
        pSourceRowCol = source.idxToColRow(sourceIdx, pSourceRowCol);
        //Keep a local reference for this iteration since it will be called multiple times.
        if (sourceIdx != lastSourceIndex) {
          //Preserve the ll points between iteration

          pllLL = source.getTinPoints().get(sourceIdx);
          //Be careful not to allow the index of the grid to increment out of bounds. If the right index is within a cell,
          //its within the grid.
          plrLL = source.getTinPoints().get(source.colRowToIdx(pSourceRowCol.x + 1, pSourceRowCol.y));
          pulLL = source.getTinPoints().get(source.colRowToIdx(pSourceRowCol.x, pSourceRowCol.y + 1));
          purLL = source.getTinPoints().get(source.colRowToIdx(pSourceRowCol.x + 1, pSourceRowCol.y + 1));
          lastSourceIndex = sourceIdx;
        }

        ITINPoint p = target.getTinPoints().get(i);
        //Use scaled lon/lat and distance formula without sqrt to determine closest point
        double lonRatio = Math.cos(Math.PI / 180 * p.getLat());
        double d1sq = (pllLL.getLon() - p.getLon()) * (pllLL.getLon() - p.getLon()) * lonRatio * lonRatio +
            (pllLL.getLat() -
                p.getLat()) * (pllLL.getLat() - p.getLat());
        double d2sq = (plrLL.getLon() - p.getLon()) * (plrLL.getLon() - p.getLon()) * lonRatio * lonRatio +
            (plrLL.getLat() -
                p.getLat()) * (plrLL.getLat() - p.getLat());
        double d3sq = (pulLL.getLon() - p.getLon()) * (pulLL.getLon() - p.getLon()) * lonRatio * lonRatio +
            (pulLL.getLat() -
                p.getLat()) * (pulLL.getLat() - p.getLat());
        double d4sq = (purLL.getLon() - p.getLon()) * (purLL.getLon() - p.getLon()) * lonRatio * lonRatio +
            (purLL.getLat() -
                p.getLat()) * (purLL.getLat() - p.getLat());


        double d1sq_wgt = !Double.isNaN(pllLL.getZ()) && pllLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                      d2sq * d3sq * d4sq : 0d;
        double d2sq_wgt = !Double.isNaN(plrLL.getZ()) && plrLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                      d1sq * d3sq * d4sq : 0d;
        double d3sq_wgt = !Double.isNaN(pulLL.getZ()) && pulLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                      d1sq * d2sq * d4sq : 0d;
        double d4sq_wgt = !Double.isNaN(purLL.getZ()) && purLL.getPointStatus() == ITINPoint.POINTSTATUS.Active ?
                      d1sq * d2sq * d3sq : 0d;
        double d1_val = d1sq_wgt == 0d ? 0d : pllLL.getZ();
        double d2_val = d2sq_wgt == 0d ? 0d : plrLL.getZ();
        double d3_val = d3sq_wgt == 0d ? 0d : pulLL.getZ();
        double d4_val = d4sq_wgt == 0d ? 0d : purLL.getZ();

        double divisor = d1sq_wgt + d2sq_wgt + d3sq_wgt + d4sq_wgt;
        if (divisor != 0d) {
          d1sq_wgt = d1sq_wgt / divisor;
          d2sq_wgt = d2sq_wgt / divisor;
          d3sq_wgt = d3sq_wgt / divisor;
          d4sq_wgt = d4sq_wgt / divisor;

          double val = d1sq_wgt * d1_val + d2sq_wgt * d2_val + d3sq_wgt * d3_val + d4sq_wgt * d4_val;
          p.setZ(val);
          p.setPointStatus(ITINPoint.POINTSTATUS.Active);
        }
      }
      // handle this manually, once
      target.forceUpdateOfMinMaxRange();
      target.blockMinMaxUpdates(false);

    } catch (Exception exception) {
      Logger.getLogger(getClass().getName()).log(Level.SEVERE,
          "Error attimpting to project between source and target grid", exception);
      target.blockMinMaxUpdates(false);
      return false;
    }
    return true;
  }

  @SuppressWarnings("UnusedAssignment")
  public int[] getTriangleIndexesOnSourceForTargetPoints(ITRNGrid source, ITRNGrid target, AtomicBoolean cancel) {
    if (target.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid)
      return null;

    if (cancel == null) {
      // times when the process shouldn't be canceled
      cancel = new AtomicBoolean(false);
    }
    //For all points in the source, find the target points in its cell and look up their triangles.
    ITINPoint pllLL = null;
    ITINPoint plrLL = null;
    ITINPoint pulLL = null;
    ITINPoint purLL = null;
    IXYPoint pll = null;
    IXYPoint plr = null;
    IXYPoint pul = null;
    IXYPoint pur = null;
    IXYPoint ptemp;
    ptemp = new XYPoint();
    int begRow = -1;
    int begCol = -1;
    int endRow = -1;
    int endCol = -1;

    int[] trianglePointIndexes = new int[target.getTinPoints().size()];
    for (int i = 0; i < trianglePointIndexes.length; i++) {
      trianglePointIndexes[i] = -1;
    }
    try {
      ITRNMetaData targetMetadata = (ITRNMetaData) target.getTINMetaData();
      ICoordinateConversion cc = targetMetadata.getStorageToLLConverter();
      // When both grids use an equal converter, coordinates are rounded to three decimals so that
      // shared points compare equal.
      boolean matchingProjections = (source.getTINMetaData().getStorageToLLConverter().equals(cc));
      int ncolsSource = source.getNumberOfColumns();
      int nrowsSource = source.getNumberOfRows();
      int ncolsTarget = target.getNumberOfColumns();
      int nrowsTarget = target.getNumberOfRows();
      //Try and reduce the number of tiles we attempt to match in the outer radius
      //of the target
      MinMaxBox targetHullExtent = target.getHullExtentXY(cc);
      Rectangle2D rectTarget = new Rectangle2D.Double(targetHullExtent.min().getX(), targetHullExtent.min().getY(),
          targetHullExtent.max().getX() - targetHullExtent.min().getX(),
          targetHullExtent.max().getY() - targetHullExtent.min().getY());

      // The work set is sized from the fourth root of the triangle count times three, with a
      // minimum of 100.
      int hashSize = (int) Math.sqrt(Math.sqrt(target.getTriangles().size())) * 3;

      Set<Integer> workPoints = new HashSet<>(hashSize < 100 ? 100 : hashSize);

      Rectangle2D rect4Cells = new Rectangle2D.Double();

      for (int j = 0; j < nrowsSource - 1; j++) {
        int idxRow1 = source.colRowToIdx(0, j);
        int idxRow2 = source.colRowToIdx(0, j + 1);
        if (cancel.get())
          return null;
        for (int i = 0; i < ncolsSource - 1; i++) {
          //Preserve the ll points between iteration
          if (i == 0) {
            plrLL = source.getTinPoints().get(idxRow1 + i);
            purLL = source.getTinPoints().get(idxRow2 + i);
            plr = getXYPointForTINPoint(plrLL, cc, plr, matchingProjections);
            pur = getXYPointForTINPoint(purLL, cc, pur, matchingProjections);
          }
          ITINPoint ptemp1LL = plrLL;
          ITINPoint ptemp2LL = purLL;
          IXYPoint ptemp1 = plr;
          IXYPoint ptemp2 = pur;
          plrLL = source.getTinPoints().get(idxRow1 + i + 1);
          purLL = source.getTinPoints().get(idxRow2 + i + 1);
          // The buffers of the previous left points are reused for the new right points. They are
          // swapped into pll and pul, so no objects are allocated per cell.
          plr = getXYPointForTINPoint(plrLL, cc, pll, matchingProjections);
          pur = getXYPointForTINPoint(purLL, cc, pul, matchingProjections);
          pllLL = ptemp1LL;
          pulLL = ptemp2LL;
          pll = ptemp1;
          pul = ptemp2;

          //Count on rect4Cells extending ok from row to row in grid.
          rect4Cells.setRect(pll.getX(), pll.getY(), 0, 0);
          rect4Cells.add(pul.getX(), pul.getY());
          rect4Cells.add(plr.getX(), plr.getY());
          rect4Cells.add(pur.getX(), pur.getY());

          //Make sure our values exist within the target grid bounds
          ptemp.setXY(rect4Cells.getMinX(), rect4Cells.getMinY());
          int targetIdxll = targetMetadata.gridValToIdx(ptemp);
          ptemp.setXY(rect4Cells.getMaxX(), rect4Cells.getMaxY());
          int targetIdxur = targetMetadata.gridValToIdx(ptemp);
          if (targetIdxll >= 0) {
            begRow = targetIdxll / ncolsTarget;
            begCol = (targetIdxll - begRow * ncolsTarget) % ncolsTarget;
          }
          if (targetIdxur >= 0) {
            endRow = targetIdxur / ncolsTarget;
            endCol = (targetIdxur - endRow * ncolsTarget) % ncolsTarget;
          }

          if (targetIdxll < 0) {
            if (targetIdxur < 0) {
              if (!rectTarget.intersects(rect4Cells))
                continue;

              ptemp.setXY(rect4Cells.getMinX(), rect4Cells.getMaxY());
              int targetIdxul = targetMetadata.gridValToIdx(ptemp);
              ptemp.setXY(rect4Cells.getMaxX(), rect4Cells.getMinY());
              int targetIdxlr = targetMetadata.gridValToIdx(ptemp);
              if (targetIdxul >= 0) {
                endRow = targetIdxul / ncolsTarget;
                begCol = (targetIdxul - endRow * ncolsTarget) % ncolsTarget;
              }
              if (targetIdxlr >= 0) {
                begRow = targetIdxlr / ncolsTarget;
                endCol = (targetIdxlr - begRow * ncolsTarget) % ncolsTarget;
              }

              if (targetIdxul < 0) {
                if (targetIdxlr < 0)
                  continue;

                endRow = begRow;
                begCol = endCol;
              } else if (targetIdxlr < 0) {
                begRow = endRow;
                endCol = begCol;
              }
            } else {
              begRow = endRow == 0 ? endRow : endRow - 1;
              begCol = endCol == 0 ? endCol : endCol - 1;
            }
          } else if (targetIdxur < 0) {
            // If the upper-right corner falls outside the target, the lower-right corner is tried
            // as the end of the range before falling back to one cell inside.
            ptemp.setXY(rect4Cells.getMaxX(), rect4Cells.getMinY());
            int targetIdxlr = targetMetadata.gridValToIdx(ptemp);
            if (targetIdxlr >= 0) {
              endRow = targetIdxlr / ncolsTarget;
              endCol = (targetIdxlr - endRow * ncolsTarget) % ncolsTarget;
            } else {
              endRow = begRow == nrowsTarget - 1 ? begRow : endRow - 1;
              endCol = begCol == ncolsTarget - 1 ? begCol : endCol - 1;
            }
          }

          if (begRow < 0 || begCol < 0 || begCol < 0 || endCol < 0)
            continue;

          for (int row = begRow; row <= endRow; row++) {
            for (int col = begCol; col <= endCol; col++) {
              int targetIdx = target.colRowToIdx(col, row);
              ITINPoint p = target.getTinPoints().get(targetIdx);
              //NOTE: if a point exists in more than one rectangle, the last rect to update will be the one that sticks. (may want another method)
              ptemp = getXYPointForTINPoint(p, cc, ptemp, matchingProjections);
              if (!(rect4Cells.contains(ptemp.getX(), ptemp.getY())) &&
                  !(ncolsSource - 2 == i && ptemp.getX() == rect4Cells.getMaxX()) &&
                  !(nrowsSource - 2 == j && ptemp.getY() == rect4Cells.getMaxY())) {
                continue;
              }

              double lonRatio = Math.cos(Math.PI / 180 * p.getLat());
              double d1sq = (pllLL.getLon() - p.getLon()) * (pllLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (pllLL.getLat() -
                      p.getLat()) * (pllLL.getLat() - p.getLat());
              double d2sq = (plrLL.getLon() - p.getLon()) * (plrLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (plrLL.getLat() -
                      p.getLat()) * (plrLL.getLat() - p.getLat());
              double d3sq = (pulLL.getLon() - p.getLon()) * (pulLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (pulLL.getLat() -
                      p.getLat()) * (pulLL.getLat() - p.getLat());
              double d4sq = (purLL.getLon() - p.getLon()) * (purLL.getLon() - p.getLon()) * lonRatio * lonRatio +
                  (purLL.getLat() -
                      p.getLat()) * (purLL.getLat() - p.getLat());

              //Pick the closest corner of the source cell as the starting point for the triangle search
              int closestIdx;
              if (d1sq < d2sq && d1sq < d3sq && d1sq < d4sq) {
                closestIdx = idxRow1 + i;
              } else if (d2sq < d3sq && d2sq < d4sq) {
                closestIdx = idxRow1 + i + 1;
              } else if (d3sq < d4sq) {
                closestIdx = idxRow2 + i;
              } else {
                closestIdx = idxRow2 + i + 1;
              }

              // The search starts at the closest corner of the source cell, and the work set is
              // shared across all calls.
              trianglePointIndexes[targetIdx] =
                  source.getClosestTriangleOnTin(p, true, closestIdx, Util.FLOAT_EPSILON, workPoints);
            }
          }
        }
      }
    } catch (Exception exception) {
      Logger.getLogger(getClass().getName()).log(Level.SEVERE,
          "Error attimpting to project between source and target grid", exception);
      return null;
    }
    return trianglePointIndexes;
  }

  /**
   * Rounding applies only when roundToMatchProjection is set. Example: 1234.56789 becomes
   * 1234.568.
   */
  private IXYPoint getXYPointForTINPoint(ITINPoint p, ICoordinateConversion cc, IXYPoint xy,
                                         boolean roundToMatchProjection) {
    xy = p.getXY(cc, xy);

    if (roundToMatchProjection) {
      //Round to three decimals when the projections match.
      double x = Math.round(xy.getX() * 1000d) / 1000d;
      double y = Math.round(xy.getY() * 1000d) / 1000d;
      xy.setXY(x, y);
    }
    return xy;
  }
}
