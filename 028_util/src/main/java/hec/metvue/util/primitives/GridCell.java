package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryAccumulationData;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.awt.Point;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * This class is used to compute grid cell quantities for a grid cell, defined
 * as a four-cornered area centered on a triangulated irregular network (TIN)
 * point. Corner points of a grid cell are derived from the surrounding TIN
 * points.
 */
public class GridCell implements Serializable 
{
  private int _gridCellIdx = -1;
  private final Point _pointRowCol = new Point(-1, -1);
  private final ILatLonPoint[] _cornerPoints = new ILatLonPoint[4];
  private ITRNGrid _trnGrid = null;
  private boolean _cornerPointsDefined = false;

  /**
   * These sides are based on the assumption that SideAB connects corner A to
   * corner B, and so on around the cell
   */
  public enum GRIDCELLSIDE
  {
    /**
     * Side indices 0 to 3 match the corner-array order: side i runs from corner i to corner (i +
     * 1) % 4.
     */
    SideUndefined(-1), SideAB(0), SideBC(1), SideCD(2), SideDA(3);
    private final int _sideIndex;
  
    GRIDCELLSIDE(int sideIndex)
    {
      this._sideIndex = sideIndex;
    }

    public int get()
    {
      return _sideIndex;
    }

    /**
     * Any value outside 0..3 maps to SideUndefined rather than throwing.
     */
    public static GRIDCELLSIDE get(int index)
    {
      switch (index)
      {
        case 0:
          return SideAB;
        case 1:
          return SideBC;
        case 2:
          return SideCD;
        case 3:
          return SideDA;
        default :
          return SideUndefined;
      }
    }
  }

  /**
   * Corners start as placeholders and are filled only after setGridCell has associated a grid.
   */
  public GridCell()
  {
    _cornerPoints[0] = new LatLonPoint();
    _cornerPoints[1] = new LatLonPoint();
    _cornerPoints[2] = new LatLonPoint();
    _cornerPoints[3] = new LatLonPoint();
  }
  
  /**
   * Construct GridCell that is associated with passed grid cell index and
   * reference to a grid.
   * 
   * @param gridCellIdx
   *          index of grid cell that this object is to compute geometric
   *          quantities about
   * @param trnGrid
   *          the grid object that the index refers to
   */
  public GridCell(int gridCellIdx, ITRNGrid trnGrid)
  {
    _cornerPoints[0] = new LatLonPoint();
    _cornerPoints[1] = new LatLonPoint();
    _cornerPoints[2] = new LatLonPoint();
    _cornerPoints[3] = new LatLonPoint();
    setGridCell(gridCellIdx, trnGrid);
  }

  /**
   * Set the associations for this cell to that defined by passed grid cell
   * index and reference to a grid. Not safe to call from multiple threads.
   * After calling this, cached values are no longer valid.
   * 
   * @param gridCellIdx
   *          index of grid cell that this object is to compute geometric
   *          quantities about
   * @param trnGrid
   *          the grid object that the index refers to
   */
  public final void setGridCell(int gridCellIdx, ITRNGrid trnGrid)
  {
    // trnGrid is dereferenced at once, so it must not be null. Corners are reset to NaN and the
    // cache flag is cleared so that the next query recomputes them for the new cell.
    _gridCellIdx = gridCellIdx;
    _trnGrid = trnGrid;
    _trnGrid.idxToColRow(gridCellIdx, _pointRowCol);
    _cornerPointsDefined = false;
    _cornerPoints[0].setLonLat(Double.NaN, Double.NaN);
    _cornerPoints[1].setLonLat(Double.NaN, Double.NaN);
    _cornerPoints[2].setLonLat(Double.NaN, Double.NaN);
    _cornerPoints[3].setLonLat(Double.NaN, Double.NaN);
  }

  /**
   * Computes grid cell corners as the averages of the four TIN points
   * surrounding each corner. For grid cells on one of the outside grid rows or
   * columns, corners lacking neighbours are extrapolated by mirroring known
   * corners. This method stops further processing when grid cell corners have
   * previously been computed.
   * 
   * @throws Exception
   *           if the grid cell index cannot be converted to a valid
   *           column/row; corners are then set to NaN
   */
  private void computeGridCellCornerPoints() throws Exception
  {
    if (_cornerPointsDefined)
    {
      return;
    }
    
    try
    {
      // The index must address an existing TIN point; anything outside 0..size-1 is rejected
      // before the neighbour lookups below can read the point list.
      if (_gridCellIdx < 0 || _gridCellIdx > _trnGrid.getTinPoints().size() - 1)
      {
        throw new Exception(
            "Cannot compute grid cell corners. Invalid grid cell index: "
                + _gridCellIdx);
      }
      
      // idxToColRow in setGridCell fills this point; a negative column or row means the index
      // could not be placed in the grid, so no corner can be built.
      if (_pointRowCol.x < 0 || _pointRowCol.y < 0)
      {
        throw new Exception("Grid cell index: " + _gridCellIdx
            + " cannot be converted to a valid column/row");
      }

      List<ITINPoint> pnts = _trnGrid.getTinPoints();
      // get possible surrounding tin points
      int idx1 = _trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y - 1);
      int idx2 = _trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y - 1);
      int idx3 = _trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y - 1);
      int idx4 = _trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y);
      int idx5 = _trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y);
      int idx6 = _trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y);
      int idx7 = _trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y + 1);
      int idx8 = _trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y + 1);
      int idx9 = _trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y + 1);

      // Corner 0 is built from the block above and left, corner 1 above and right, corner 2 below
      // and right, and corner 3 below and left. This makes side AB face row y-1, BC face column
      // x+1, CD face row y+1 and DA face column x-1, which matches getAdjacentGridCellIndex.
      if (_pointRowCol.x > 0 && _pointRowCol.x < _trnGrid.getNumberOfColumns() - 1)
      {
        // not one of outside grid columns
        if (_pointRowCol.y > 0 && _pointRowCol.y < _trnGrid.getNumberOfRows() - 1)
        {
          // not one of outside gird rows
          _cornerPoints[0].setLonLat(
              (pnts.get(idx1).getLon() + pnts.get(idx2).getLon()
                  + pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 4.0,
              (pnts.get(idx1).getLat() + pnts.get(idx2).getLat()
                  + pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 4.0);
          // Each interior corner is the mean of the four TIN points that share it. For example,
          // longitudes 10, 11, 10 and 11 give a corner longitude of 10.5.
          _cornerPoints[1].setLonLat(
              (pnts.get(idx2).getLon() + pnts.get(idx3).getLon()
                  + pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 4.0,
              (pnts.get(idx2).getLat() + pnts.get(idx3).getLat()
                  + pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 4.0);
         _cornerPoints[2].setLonLat(
              (pnts.get(idx5).getLon() + pnts.get(idx6).getLon()
                  + pnts.get(idx8).getLon() + pnts.get(idx9).getLon()) / 4.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()
                  + pnts.get(idx8).getLat() + pnts.get(idx9).getLat()) / 4.0);
          _cornerPoints[3].setLonLat(
              (pnts.get(idx4).getLon() + pnts.get(idx5).getLon()
                  + pnts.get(idx7).getLon() + pnts.get(idx8).getLon()) / 4.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()
                  + pnts.get(idx7).getLat() + pnts.get(idx8).getLat()) / 4.0);
        }
        else if (_pointRowCol.y == 0)
        {
          // it's on to outside horizontal row
          // compute what lon,lats would be for fictitious row above
          _cornerPoints[2].setLonLat(
              (pnts.get(idx5).getLon() + pnts.get(idx6).getLon()
                  + pnts.get(idx8).getLon() + pnts.get(idx9).getLon()) / 4.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()
                  + pnts.get(idx8).getLat() + pnts.get(idx9).getLat()) / 4.0);
          _cornerPoints[3].setLonLat(
              (pnts.get(idx4).getLon() + pnts.get(idx5).getLon()
                  + pnts.get(idx7).getLon() + pnts.get(idx8).getLon()) / 4.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()
                  + pnts.get(idx7).getLat() + pnts.get(idx8).getLat()) / 4.0);
          // p45 and p56 are the midpoints of the cell's upper edge. The missing upper corners are
          // found by reflecting the known lower corners through these midpoints.
          ILatLonPoint p45 = new LatLonPoint((pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p56 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 2.0);
          // Reflection: corner = mid + (mid - known corner). With p45 at longitude 10.0 and corner
          // 3 at 10.5, corner 0 lands at 9.5. This uses corner 3, so corner 3 must be set before
          // this line.
          _cornerPoints[0].setLonLat(p45.getLon() + (p45.getLon() - _cornerPoints[3].getLon()),
              p45.getLat() + (p45.getLat() - _cornerPoints[3].getLat()));
          _cornerPoints[1].setLonLat(p56.getLon() + (p56.getLon() - _cornerPoints[2].getLon()),
              p56.getLat() + (p56.getLat() - _cornerPoints[2].getLat()));
        }
        else if (_pointRowCol.y == _trnGrid.getNumberOfRows() - 1)
        {
          // it's on the horizontal last row
          // compute what lon,lats would be for fictitious below this row
          _cornerPoints[0].setLonLat(
              (pnts.get(idx1).getLon() + pnts.get(idx2).getLon()
                  + pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 4.0,
              (pnts.get(idx1).getLat() + pnts.get(idx2).getLat()
                  + pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 4.0);
          _cornerPoints[1].setLonLat(
              (pnts.get(idx2).getLon() + pnts.get(idx3).getLon()
                  + pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 4.0,
              (pnts.get(idx2).getLat() + pnts.get(idx3).getLat()
                  + pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 4.0);
          ILatLonPoint p45 = new LatLonPoint((pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p56 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 2.0);
          // Corner 1 must already hold its averaged value here, because the missing lower corners
          // mirror the upper corners through the lower-edge midpoints.
          _cornerPoints[2].setLonLat(p56.getLon() + (p56.getLon() - _cornerPoints[1].getLon()),
              p56.getLat() + (p56.getLat() - _cornerPoints[1].getLat()));
          _cornerPoints[3].setLonLat(p45.getLon() + (p45.getLon() - _cornerPoints[0].getLon()),
              p45.getLat() + (p45.getLat() - _cornerPoints[0].getLat()));
        }
        else
        {
          throw new Exception("GridCellindex of " + _gridCellIdx
              + " cannot be converted to x-y grid cell indexes");        
        }
      }
      else if (_pointRowCol.x == 0)
      {
        // it's on the outside vertical column
        if (_pointRowCol.y > 0 && _pointRowCol.y < _trnGrid.getNumberOfRows() - 1)
        {
          // not on the outside horizontal row
          _cornerPoints[1].setLonLat(
              (pnts.get(idx2).getLon() + pnts.get(idx3).getLon()
                  + pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 4.0,
              (pnts.get(idx2).getLat() + pnts.get(idx3).getLat()
                  + pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 4.0);
          _cornerPoints[2].setLonLat(
              (pnts.get(idx5).getLon() + pnts.get(idx6).getLon()
                  + pnts.get(idx8).getLon() + pnts.get(idx9).getLon()) / 4.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()
                  + pnts.get(idx8).getLat() + pnts.get(idx9).getLat()) / 4.0);
          // On the first column the left corners are mirrored across the midpoints of the column
          // toward idx5. Corners 1 and 2 are averaged first, because the reflections below read
          // them.
          ILatLonPoint p25 = new LatLonPoint((pnts.get(idx2).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx2).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p58 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx8).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx8).getLat()) / 2.0);
          _cornerPoints[0].setLonLat(p25.getLon() + (p25.getLon() - _cornerPoints[1].getLon()),
              p25.getLat() + (p25.getLat() - _cornerPoints[1].getLat()));
          _cornerPoints[3].setLonLat(p58.getLon() + (p58.getLon() - _cornerPoints[2].getLon()),
              p58.getLat() + (p58.getLat() - _cornerPoints[2].getLat()));
        }
        else if (_pointRowCol.y == 0)
        {
          // it's on to outside horizontal row
          // compute what lon,lats would be for fictitious row above
          _cornerPoints[2].setLonLat(
              (pnts.get(idx5).getLon() + pnts.get(idx6).getLon()
                  + pnts.get(idx8).getLon() + pnts.get(idx9).getLon()) / 4.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()
                  + pnts.get(idx8).getLat() + pnts.get(idx9).getLat()) / 4.0);
          ILatLonPoint p56 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 2.0);
          ILatLonPoint p58 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx8).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx8).getLat()) / 2.0);
          _cornerPoints[1].setLonLat(p56.getLon() + (p56.getLon() - _cornerPoints[2].getLon()),
              p56.getLat() + (p56.getLat() - _cornerPoints[2].getLat()));
          _cornerPoints[3].setLonLat(p58.getLon() + (p58.getLon() - _cornerPoints[2].getLon()),
              p58.getLat() + (p58.getLat() - _cornerPoints[2].getLat()));        
          // The corner with no neighbours in either direction is mirrored through the centre point
          // idx5, opposite the only averaged corner. For example, if idx5 has longitude 5 and
          // corner 2 has 5.5, corner 0 gets 4.5. Corner 2 must be computed before this line.
          _cornerPoints[0].setLonLat(
              pnts.get(idx5).getLon() + (pnts.get(idx5).getLon() - _cornerPoints[2].getLon()),
              pnts.get(idx5).getLat() + (pnts.get(idx5).getLat() - _cornerPoints[2].getLat()));
        }
        else if (_pointRowCol.y == _trnGrid.getNumberOfRows() - 1)
        {
          // it's on the horizontal last row
          // compute what lon,lats would be for fictitious below this row
          _cornerPoints[1].setLonLat(
              (pnts.get(idx2).getLon() + pnts.get(idx3).getLon()
                  + pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 4.0,
              (pnts.get(idx2).getLat() + pnts.get(idx3).getLat()
                  + pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 4.0);
          ILatLonPoint p25 = new LatLonPoint((pnts.get(idx2).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx2).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p56 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx6).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx6).getLat()) / 2.0);
          _cornerPoints[0].setLonLat(p25.getLon() + (p25.getLon() - _cornerPoints[1].getLon()),
              p25.getLat() + (p25.getLat() - _cornerPoints[1].getLat()));
          _cornerPoints[2].setLonLat(p56.getLon() + (p56.getLon() - _cornerPoints[1].getLon()),
              p56.getLat() + (p56.getLat() - _cornerPoints[1].getLat()));
          // This follows the same rule through the centre point: corner 3 is diagonal to corner 1,
          // the only averaged corner in this case.
          _cornerPoints[3].setLonLat(
              pnts.get(idx5).getLon() + (pnts.get(idx5).getLon() - _cornerPoints[1].getLon()),
              pnts.get(idx5).getLat() + (pnts.get(idx5).getLat() - _cornerPoints[1].getLat()));        
        }
        else
        {
          throw new Exception("GridCellindex of " + _gridCellIdx
              + " cannot be converted to x-y grid cell indexes");        
        }
      }
      else if (_pointRowCol.x == _trnGrid.getNumberOfColumns() - 1)
      {
        // last grid column
        if (_pointRowCol.y > 0 && _pointRowCol.y < _trnGrid.getNumberOfRows() - 1)
        {
          // not on the outside horizontal row
          _cornerPoints[0].setLonLat(
              (pnts.get(idx1).getLon() + pnts.get(idx2).getLon()
                  + pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 4.0,
              (pnts.get(idx1).getLat() + pnts.get(idx2).getLat()
                  + pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 4.0);
          _cornerPoints[3].setLonLat(
              (pnts.get(idx4).getLon() + pnts.get(idx5).getLon()
                  + pnts.get(idx7).getLon() + pnts.get(idx8).getLon()) / 4.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()
                  + pnts.get(idx7).getLat() + pnts.get(idx8).getLat()) / 4.0);
          ILatLonPoint p25 = new LatLonPoint((pnts.get(idx2).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx2).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p58 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx8).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx8).getLat()) / 2.0);
          _cornerPoints[1].setLonLat(p25.getLon() + (p25.getLon() - _cornerPoints[0].getLon()),
              p25.getLat() + (p25.getLat() - _cornerPoints[0].getLat()));
          _cornerPoints[2].setLonLat(p58.getLon() + (p58.getLon() - _cornerPoints[3].getLon()),
              p58.getLat() + (p58.getLat() - _cornerPoints[3].getLat()));
        }
        else if (_pointRowCol.y == 0)
        {
          // it's on to outside horizontal row
          // compute what lon,lats would be for fictitious row above
          _cornerPoints[3].setLonLat(
              (pnts.get(idx4).getLon() + pnts.get(idx5).getLon()
                  + pnts.get(idx7).getLon() + pnts.get(idx8).getLon()) / 4.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()
                  + pnts.get(idx7).getLat() + pnts.get(idx8).getLat()) / 4.0);
          ILatLonPoint p45 = new LatLonPoint((pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p58 = new LatLonPoint((pnts.get(idx5).getLon() + pnts.get(idx8).getLon()) / 2.0,
              (pnts.get(idx5).getLat() + pnts.get(idx8).getLat()) / 2.0);
          _cornerPoints[0].setLonLat(p45.getLon() + (p45.getLon() - _cornerPoints[3].getLon()),
              p45.getLat() + (p45.getLat() - _cornerPoints[3].getLat()));
          _cornerPoints[2].setLonLat(p58.getLon() + (p58.getLon() - _cornerPoints[3].getLon()),
              p58.getLat() + (p58.getLat() - _cornerPoints[3].getLat()));
          // On the top-right cell, corner 1 is diagonal to corner 3, the only averaged corner, and
          // is mirrored through idx5.
          _cornerPoints[1].setLonLat(
                pnts.get(idx5).getLon() + (pnts.get(idx5).getLon() - _cornerPoints[3].getLon()),
                pnts.get(idx5).getLat() + (pnts.get(idx5).getLat() - _cornerPoints[3].getLat()));
        }
        else if (_pointRowCol.y == _trnGrid.getNumberOfRows() - 1)
        {
          // it's on the horizontal last row
          // compute what lon,lats would be for fictitious below this row
          _cornerPoints[0].setLonLat(
              (pnts.get(idx1).getLon() + pnts.get(idx2).getLon()
                  + pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 4.0,
              (pnts.get(idx1).getLat() + pnts.get(idx2).getLat()
                  + pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 4.0);
          ILatLonPoint p25 = new LatLonPoint((pnts.get(idx2).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx2).getLat() + pnts.get(idx5).getLat()) / 2.0);
          ILatLonPoint p45 = new LatLonPoint((pnts.get(idx4).getLon() + pnts.get(idx5).getLon()) / 2.0,
              (pnts.get(idx4).getLat() + pnts.get(idx5).getLat()) / 2.0);
          _cornerPoints[1].setLonLat(p25.getLon() + (p25.getLon() - _cornerPoints[0].getLon()),
              p25.getLat() + (p25.getLat() - _cornerPoints[0].getLat()));
          _cornerPoints[3].setLonLat(p45.getLon() + (p45.getLon() - _cornerPoints[0].getLon()),
              p45.getLat() + (p45.getLat() - _cornerPoints[0].getLat()));
          // On the bottom-right cell, corner 2 is diagonal to corner 0, the only averaged corner.
          _cornerPoints[2].setLonLat(
              pnts.get(idx5).getLon() + (pnts.get(idx5).getLon() - _cornerPoints[0].getLon()),
              pnts.get(idx5).getLat() + (pnts.get(idx5).getLat() - _cornerPoints[0].getLat()));        
        }
        else
        {
          throw new Exception("GridCellindex of " + _gridCellIdx
              + " cannot be converted to x-y grid cell indexes");        
        }
      }
      else
      {
        throw new Exception("GridCellindex of " + _gridCellIdx
            + " cannot be converted to x-y grid cell indexes");        
      }
      // The flag is set only after every branch has finished, so a cell whose computation failed
      // is tried again on the next call.
      _cornerPointsDefined = true;
    }
    catch (Exception exception)
    {
      // Any failure, including an out-of-range lookup in the point list, leaves all four corners
      // as NaN rather than partly filled. The exception is then rethrown for callers that need to
      // know.
      _cornerPoints[0].setLonLat(Double.NaN, Double.NaN);
      _cornerPoints[1].setLonLat(Double.NaN, Double.NaN);
      _cornerPoints[2].setLonLat(Double.NaN, Double.NaN);
      _cornerPoints[3].setLonLat(Double.NaN, Double.NaN);
      throw exception;
    }
  }

  /**
   * Get reference to grid cell corner array for this grid cell. The corners
   * are computed if needed
   *
   * @return reference to the array of grid cell corners
   */
  public ILatLonPoint[] getGridCellCorners( )
  {
    try
    {
      // Failures are swallowed here, so callers must check the returned corners for NaN. The
      // returned array is the internal one, and it is overwritten by the next setGridCell call.
      computeGridCellCornerPoints();
    }
    catch (Exception exception)
    {
      // in case of exception, the arrays elements are defined as NaN for x & y 
    }
    return _cornerPoints;
  }

  /**
   * Get the index for the grid or TIN cell this object is associated with. If
   * no TIN cell is currently associated, -1 is returned.
   * 
   * @return associated grid or TIN cell index
   */
  public int getGridCellIndex()
  {
    return _gridCellIdx;
  }

  /**
   * Get index to grid or TIN cell that is adjacent to the associated grid or
   * TIN cell on the side defined by the argument. If the index for the
   * associated grid cell is undefined, or if the grid cell does not accomodate
   * the requested side cell (eg asking for a cell beyond the outside row of
   * the grid) a negative index value is returned.
   * 
   * @param gridCellSide
   *          indicates which adjacent cell to be returned
   * 
   * @return GridCellIndex for TIN cell at provided adjacent side
   */
  public int getAdjacentGridCellIndex(GRIDCELLSIDE gridCellSide)
  {
    return getAdjacentGridCellIndex(gridCellSide.get());
  }

  public int getAdjacentGridCellIndex(int gridCellSide)
  {
    // This bound is checked only when assertions are enabled. Otherwise an out-of-range value
    // reaches the default case and returns -1.
    assert(gridCellSide >= 0 && gridCellSide <= 3) : "Grid cell side index out of range.";

    // A return of -2 means this cell has no usable index or column/row. A return of -1 means the
    // requested neighbour would lie outside the grid.
    if (_gridCellIdx < 0 || _gridCellIdx > _trnGrid.getTinPoints().size() - 1)
    {
      // -2 means this grid cell is not initialized yet
      return -2;
    }

    if (_pointRowCol.x < 0 || _pointRowCol.y < 0)
    {
      // -2 means this grid cell is not initialized yet
      return -2;
    }
    // A copy is taken so that the neighbour step does not move this cell's own column/row.
    Point p = new Point(_pointRowCol);
    switch (gridCellSide)
    {
    case 0:
      // side AB: previous row
      if (p.y == 0)
      {
        return -1;
      }
      p.y--;
      break;
    case 1:
      // side BC: next column
      if (p.x >= _trnGrid.getNumberOfColumns() - 1)
      {
        return -1;
      }
      p.x++;
      break;
    case 2:
      // side CD: next row
      if (p.y >= _trnGrid.getNumberOfRows() - 1)
      {
        return -1;
      }
      p.y++;
      break;
    case 3:
      // side DA: previous column
      if (p.x == 0)
      {
        return -1;
      }
      p.x--;
      break;
    default:
      return -1;  // invalid side index
    }
    return _trnGrid.colRowToIdx(p.x, p.y);
  }

  /**
   * Determine if passed point lies in the area interior the grid cell defined
   * by this instance, using lon/lat coordinates directly.
   * 
   * @param pnt
   *          point to determine in or not
   * 
   * @return true if point is interior to grid cell area, false otherwise
   */
  public boolean isPointInTriangle(ILatLonPoint pnt)
  {
    // This passes a null conversion, so the edges are tested in raw lon/lat.
    return isPointInGridCell(pnt, null);
  }

  /**
   * Determine if passed point lies in the area interior the grid cell defined
   * by this instance.
   * 
   * @param pnt
   *          point to determine in or not
   * 
   * @return true if point is interior to grid cell area, false otherwise
   * 
   * @param cc
   *          coord conv object to aid in conversion of lon/lat to X,Y
   *          computations; if null, lon/lat values are used directly
   */
  public boolean isPointInGridCell(ILatLonPoint pnt, ICoordinateConversion cc)
  {
    try
    {
      computeGridCellCornerPoints();
    }
    catch (Exception exception)
    {
      return false;
    }
    // Parity test: each edge that Util.isPointUnderLine reports counts once, and an odd total is
    // treated as inside. The (i + 1) % 4 wrap makes edge DA close the polygon.
    int underCount = 0;
    if (cc == null)
    {
      for (int i = 0; i < 4; i++)
      {
        if (Util.isPointUnderLine(_cornerPoints[i].getLon(), _cornerPoints[i].getLat(),
            _cornerPoints[(i + 1) % 4].getLon(), _cornerPoints[(i + 1) % 4].getLat(), pnt.getLon(),
            pnt.getLat()))
        {
          underCount++;
        }
      }
    }
    else
    {
      IXYPoint pntXy = cc.LLToXY(pnt.getLon(), pnt.getLat());
      IXYPoint p1 = null;
      IXYPoint p2 = null;
      // start with the first corner so the loop tests every edge,
      // including the one closing back to the first corner
      p2 = cc.LLToXY(_cornerPoints[0].getLon(), _cornerPoints[0].getLat(), p2);
      for (int i = 0; i < 4; i++)
      {
        // Only two XY objects alternate. The one that held the previous p1 is passed back to
        // LLToXY as the object to reuse for the new p2. On the first pass it is null.
        IXYPoint pSwap = p1;
        p1 = p2;
        p2 = cc.LLToXY(_cornerPoints[(i + 1) % 4].getLon(),
            _cornerPoints[(i + 1) % 4].getLat(), pSwap);
        if (Util.isPointUnderLine(p1, p2, pntXy))
        {
          underCount++;
        }
      }
    }
    // Edges are taken in order A, B, C, D, so the result depends on the corners tracing the cell
    // boundary rather than crossing it.
    return ((underCount % 2) != 0);
  }

  /**
   * Search for the grid/TIN cell in the 8 cells surrounding TIN cell defined by
   * this instance that contains the passed point. If point not found in any of
   * the cells surrounding this, null is returned.
   * 
   * @param pnt point to return grid cell for
   * 
   * @param cc
   *          coord conv object to aid in conversion of lon/lat to X,Y
   *          computations
   * 
   * @return adjacent cell containing point if one is detected, null otherwise
   * 
   * @throws Exception
   *           throws if there is no grid cell data defined for this instance
   */
  public GridCell findPointInSurroundingGridCell(ILatLonPoint pnt, ICoordinateConversion cc)
      throws Exception
  {
    if (_trnGrid == null)
    {
      throw new Exception("Cannot compute adjacent cells without a reference to trnGrid");
    }

    int[] adjCellIdx = new int[8];

    // first sides. We're done if any exists and contains this point
    adjCellIdx[0] = getAdjacentGridCellIndex(GRIDCELLSIDE.SideAB);
    adjCellIdx[1] = getAdjacentGridCellIndex(GRIDCELLSIDE.SideBC);
    adjCellIdx[2] = getAdjacentGridCellIndex(GRIDCELLSIDE.SideCD);
    adjCellIdx[3] = getAdjacentGridCellIndex(GRIDCELLSIDE.SideDA);
    // second, the corner vertices
    adjCellIdx[4] = (adjCellIdx[3] >= 0) && (adjCellIdx[0] >= 0) ? adjCellIdx[0] - 1 : -2;
    adjCellIdx[5] = (adjCellIdx[1] >= 0) && (adjCellIdx[0] >= 0) ? adjCellIdx[0] + 1 : -2; 
    adjCellIdx[6] = (adjCellIdx[1] >= 0) && (adjCellIdx[2] >= 0) ? adjCellIdx[2] + 1 : -2; 
    adjCellIdx[7] = (adjCellIdx[3] >= 0) && (adjCellIdx[2] >= 0) ? adjCellIdx[2] - 1 : -2;
    
    // One scratch cell is reused for every candidate. The object returned is that scratch cell,
    // set to the first candidate that holds the point.
    GridCell cell = new GridCell();
    for (int i = 0; i < adjCellIdx.length; i++)
    {
      if (adjCellIdx[i] >= 0)
      {
        cell.setGridCell(adjCellIdx[i], _trnGrid);
        if (cell.isPointInGridCell(pnt, cc))
        {
          return cell;
        }
      }
    }
    
    return null;
  }
  
  /**
   * This returns null if the corners cannot be computed.
   */
  public MinMaxBoxLL getGridCellLLExtents()
  {
    return getGridCellLLExtents(null);    
  }

  public MinMaxBoxLL getGridCellLLExtents(MinMaxBoxLL mmb)
  {
    try
    {
      computeGridCellCornerPoints();
    }
    catch (Exception exception)
    {
      return null;
    }
    if (mmb ==null)
    {
      mmb = new MinMaxBoxLL();
    }
    else
    {
      // A box passed in is cleared to NaN first, so that values from an earlier use are not
      // carried into these extents.
      mmb.min().setLonLat(Double.NaN, Double.NaN);
      mmb.max().setLonLat(Double.NaN, Double.NaN);
    }
    for (int i = 0; i < _cornerPoints.length; i++)
    {
      mmb.include(_cornerPoints[i].getLon(), _cornerPoints[i].getLat());
    }
    return mmb;
  }

  public MinMaxBox getGridCellXYExtents(ICoordinateConversion cc)
  {
    return getGridCellXYExtents(null, cc);    
  }

  /**
   * cc is dereferenced for each corner, so it must not be null here. A reused box is cleared
   * first, as in the lon/lat version.
   */
  public MinMaxBox getGridCellXYExtents(MinMaxBox mmb, ICoordinateConversion cc)
  {
    try
    {
      computeGridCellCornerPoints();
    }
    catch (Exception exception)
    {
      return null;
    }
    if (mmb ==null)
    {
      mmb = new MinMaxBox();
    }
    else
    {
      mmb.min().setXY(Double.NaN, Double.NaN);
      mmb.max().setXY(Double.NaN, Double.NaN);
    }
    // p is handed back to LLToXY for reuse, so every corner is converted into the same object
    // before it is included.
    IXYPoint p = null;
    for (int i = 0; i < _cornerPoints.length; i++)
    {
      p = cc.LLToXY(_cornerPoints[i].getLon(), _cornerPoints[i].getLat(), p);
      mmb.include(p);
    }
    return mmb;
  }

  /**
   * Given passed point (lon-lat), determine which grid cell vertex is closest
   * in projection defined by passed conversion interface.
   *
   * @param p point to interrogate
   *
   * @param ccToUse - conversion interface defines projection to use for distance
   * computations. "Closest" depends on what projection system the distance
   * computation is done.
   *
   * @return closest grid cell vertex as IXYPoint, null if not defined or error
   */
  public IXYPoint getClosestGridCellVertex(ILatLonPoint p, ICoordinateConversion ccToUse)
  {
    try
    {
      computeGridCellCornerPoints();
    }
    catch(Exception exception)
    {
      return null;
    }
    IXYPoint pxy = p.getXY(ccToUse);
    IXYPoint pv = null;
    IXYPoint pRet = new XYPoint();
    // Squared distances are compared because the ordering is the same without taking a square
    // root. Strict > means that on a tie the lower-numbered corner is kept.
    double distMinSQ = Double.MAX_VALUE;
    for (int i = 0; i < 4; i++)
    {
      pv = _cornerPoints[i].getXY(ccToUse, pv); // reuse pv for efficiency
      double distTestSq = ((pxy.getX() - pv.getX()) * (pxy.getX() - pv.getX())) +
          ((pxy.getY() - pv.getY()) * (pxy.getY() - pv.getY()));
      if (distMinSQ > distTestSq)
      {
        distMinSQ = distTestSq;
        // The values are copied because pv is overwritten by the next conversion.
        pRet.setXY(pv.getX(), pv.getY());
      }
    }
    return pRet;
  }

  /**
   * Compute area, centroid and z-value for the defined grid cell.
   * 
   * @return the geometry, stored in the passed object if not null. If the
   *         grid cell corners cannot be computed, null is returned
   */
  public TinInternalGeometry getGridCellGeometry(ICoordinateConversion cc, TinInternalGeometry gridCellGeometry)
  {
    try
    {
      computeGridCellCornerPoints();
    }
    catch(Exception exception)
    {
      return null;
    }
    if (gridCellGeometry == null)
    {
      gridCellGeometry = new TinInternalGeometry();
    }
    else
    {
      gridCellGeometry.reset();
    }
    // The corners are added in A, B, C, D order so that the accumulation sees a boundary traced in
    // one direction.
    PolygonGeometryAccumulationData pgad = new PolygonGeometryAccumulationData(cc);
    pgad.addNewPoint(_cornerPoints[0]);
    pgad.addNewPoint(_cornerPoints[1]);
    pgad.addNewPoint(_cornerPoints[2]);
    pgad.addNewPoint(_cornerPoints[3]);
    PolygonGeometryData pgd = pgad.getResultOfAccumulation(true, false);
    gridCellGeometry.setArea(pgd.getArea());
    gridCellGeometry.setCentroid(pgd.getCentroidX(), pgd.getCentroidY());
    // The z value is the TIN point value at this cell's own index; corner values are not averaged.
    gridCellGeometry.setAvgZ(_trnGrid.getTinPointZForPoint(_gridCellIdx));
    return gridCellGeometry;
  }

  /**
   * Add all points associated with this instance. This includes the points
   * used in definnig this grid cell.
   * 
   * @param points set to add points to 
   */
  public void addAssociatedPoints(Set<Integer> points)
  {
    // All nine indices of the 3x3 block are added without checking the grid edges. The set removes
    // duplicates, so edge cells can contribute whatever colRowToIdx returns for off-grid
    // positions.
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y - 1));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y - 1));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y - 1));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x - 1, _pointRowCol.y + 1));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x, _pointRowCol.y + 1));
    points.add(_trnGrid.colRowToIdx(_pointRowCol.x + 1, _pointRowCol.y + 1));
  }

}
