package hec.metvue.util.grid;

import hec.map.MapScale;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A regular grid over a box with cell sizes and row/column counts; point indexes run row-major
 * from the min corner.
 */
public class GridDefinition
{
    private final MinMaxBox mmb;
    private final double xRes;
    private final double yRes;
    private final int numRows;
    private final int numColumns;

    public GridDefinition(MapScale mapScale)
    {
        // The view rectangle's width and height go to the column/row counts, not the
        // resolution parameters, so the int constructor is chosen.
        this(new MinMaxBox(new XYPoint(mapScale.getWorldRect().w, mapScale.getWorldRect().s),
                new XYPoint(mapScale.getWorldRect().e, mapScale.getWorldRect().n)),
            (int) mapScale.getViewRect().width(),
            (int) mapScale.getViewRect().height());
    }

    public GridDefinition(MinMaxBox mmb, double xRes, double yRes)
    {
        this.mmb = mmb;
        this.xRes = xRes;
        this.yRes = yRes;
        // Counts are rounded, so a box of width 10 with resolution 3 gives 3 columns and the grid
        // need not cover the box exactly.
        numRows = (int) Math.round(mmb.height() / yRes);
        numColumns = (int)Math.round(mmb.width() / xRes);
    }

    public GridDefinition(MinMaxBox minMaxBox, int columns, int rows)
    {
        this.mmb = minMaxBox;
        this.numRows = rows;
        this.numColumns = columns;
        // TODO FIX this nuance..  mmb will be the origin and extents of the tin or partial tin if masked
        this.xRes = mmb.width() / columns;
        this.yRes = mmb.height() / rows;
    }
    public GridDefinition(ByteBuffer buffer)
    {
        // Reads six doubles in the order written by getByteArray: min x, min y, max x, max y,
        // xRes, yRes. Counts are not stored and are recomputed by rounding.
        this(new MinMaxBox(new XYPoint(buffer.getDouble(), buffer.getDouble() ),
                new XYPoint(buffer.getDouble() , buffer.getDouble())),
                buffer.getDouble(),
                buffer.getDouble());
    }

    /* Copy Constructor */
    public GridDefinition(GridDefinition gridDefinition)
    {

        // The box is copied so setMmb on one grid does not change the other.
        this.mmb = new MinMaxBox(gridDefinition.mmb);
        this.xRes = gridDefinition.xRes;
        this.yRes = gridDefinition.yRes;
        this.numRows = gridDefinition.numRows;
        this.numColumns = gridDefinition.numColumns;

    }

    /**
     * Writes 48 bytes at the buffer's position; the ByteBuffer constructor reads them back in this
     * order.
     */
    public void getByteArray(ByteBuffer buf)
    {
        buf.putDouble(mmb.min().getX());
        buf.putDouble(mmb.min().getY());
        buf.putDouble(mmb.max().getX());
        buf.putDouble(mmb.max().getY());
        buf.putDouble(xRes);
        buf.putDouble(yRes);
    }

    /* Returns cell center x value of min cell in grid */
    public double minCellCenterX()
    {
        return mmb.min().getX() + (xRes * 0.5);
    }

    /* Returns cell center y value of min cell in grid */
    public double minCellCenterY()
    {
        return mmb.min().getY()+ (yRes * 0.5);
    }

    public double maxCellCenterX()
    {
        // Subtracts half a cell from the max corner, giving the center of the last cell.
        return mmb.max().getX() - (xRes * 0.5);
    }

    public double maxCellCenterY()
    {
        return mmb.max().getY() - (yRes * 0.5);
    }

    public int getColumn(double xCoordinate)
    {
        // Rounds to the nearest cell center; with origin 0 and xRes 10, x 14 gives column 1 and x
        // 16 gives column 2.
        return (int)Math.round((xCoordinate - minCellCenterX()) / xRes);
    }

    /* Returns evenly spaced x value at center of cell*/
    public double getXCoordinate(int column)
    {
        return (column * xRes) + minCellCenterX();
    }

    public int getRow(double yCoordinate)
    {
        return (int)Math.round((yCoordinate - minCellCenterY()) / yRes);
    }

    public double getYCoordinate(int row)
    {
        return minCellCenterY() + (row * yRes);
    }

    /**
     * @param x in grid coordinate units
     * @param y in grid coordinate units
     * @return point index of grid or -1 if point does not fall inside grid.
     */
    public int getPointIndex(double x, double y)
    {
        int row = getRow(y);
        int column = getColumn(x);
        return getPointIndex(column, row);
    }

    /**
     * @param column column index
     * @param row row index
     * @return point index of grid or -1 if point does not fall inside grid.
     */
    public int getPointIndex(int column, int row)
    {
        // Any column or row outside 0..count-1 yields -1 instead of a wrapped index.
        if(column < numColumns && row < numRows && column >= 0 && row >= 0)
        {
            return row*numColumns + column;
        }
        return -1;
    }

    public int getColumn(int pointIndex)
    {
        // Assumes a non-negative index from getPointIndex; numColumns of zero throws
        // ArithmeticException.
        return pointIndex%numColumns;
    }

    public int getRow(int pointIndex)
    {
        return pointIndex/numColumns;
    }

    /**
     * @param gridDefinition this is the grid that you are overlapping
     * @return the first column of an overlap
     */
    public int getFirstOverlapColumnInTarget(GridDefinition gridDefinition)
    {
        // Returns a column in this grid's indexing; when the other grid starts at or left of this
        // one, the overlap starts at column 0.
        if(gridDefinition.mmb.min().getX() > mmb.min().getX())
        {
            return getColumn(gridDefinition.minCellCenterX());
        }
        return 0;
    }

    /**
     *
     * @param gridDefinition this is the grid that you are overlapping
     * @return the last column of an overlap
     */
    public int getLastOverlapColumnInTarget(GridDefinition gridDefinition)
    {
        if(gridDefinition.mmb.max().getX() < mmb.max().getX())
        {
            return getColumn(gridDefinition.maxCellCenterX());
        }
        return numColumns-1;
    }

    /**
     *
     * @param gridDefinition this is the grid that you are overlapping
     * @return the first row of an overlap
     */
    public int getFirstOverlapRowInTarget(GridDefinition gridDefinition)
    {
        if(gridDefinition.mmb.min().getY() > mmb.min().getY())
        {
            return getRow(gridDefinition.minCellCenterY());
        }
        return 0;
    }

    /**
     *
     * @param gridDefinition this is the grid that you are overlapping
     * @return the last row of an overlap
     */
    public int getLastOverlapRowInTarget(GridDefinition gridDefinition)
    {
        if(gridDefinition.mmb.max().getY() < mmb.max().getY())
        {
            return getRow(gridDefinition.maxCellCenterY());
        }
        return numRows-1;
    }

    public int numberOfColumns()
    {
        return numColumns;
    }

    public int numberOfRows()
    {
        return numRows;
    }

    public boolean intersects(GridDefinition gridDefinition)
    {
        return mmb.intersects(gridDefinition.mmb);
    }

    public double getXResolution()
    {
        return xRes;
    }

    public double getXOrigin()
    {
        return mmb.min().getX();
    }

    public double getYOrigin()
    {
        return mmb.min().getY();
    }
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GridDefinition that = (GridDefinition) o;
        return Double.compare(that.xRes, xRes) == 0 && Double.compare(that.yRes, yRes) == 0 && numRows == that.numRows && numColumns == that.numColumns && Objects.equals(mmb, that.mmb);
    }

    @Override
    public int hashCode()
    {
        int mmbHashCode;
        if(mmb == null)
        {
            mmbHashCode = 0;
        }
        else
        {
            // Hashes the box coordinates directly, keeping the hash consistent with equals on the
            // box values.
            mmbHashCode = Objects.hash(mmb.min().getX(), mmb.min().getY(), mmb.max().getX(), mmb.max().getY());
        }
        return Objects.hash(mmbHashCode, xRes, yRes, numRows, numColumns);
    }

    public MinMaxBox getExtents()
    {
        // Returns a copy so callers cannot alter the extents.
        return new MinMaxBox(mmb);
    }

    public void setMmb(MinMaxBox minMaxBoxFromInputData)
    {
        // Changes the box in place, but the resolutions and counts are not recomputed.
        mmb.setRect(minMaxBoxFromInputData);
    }

    @Override
    public String toString()
    {
        return "GridDefinition{" +
                mmb +
                ", numRows=" + numRows +
                ", numColumns=" + numColumns +
                '}';
    }
}
