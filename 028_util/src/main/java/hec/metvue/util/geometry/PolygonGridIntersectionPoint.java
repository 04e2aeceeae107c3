/*
 * A lon/lat point where a polygon edge crosses a regular grid, tagged with the index of the grid
 * cell it bounds and the side of that cell it lies on. It answers the PolygonIntersectionPoint
 * queries by turning the cell index into the ids of the cell's four corner points. A scratch
 * GridCell is shared between methods: getPointsForBoundingObject loads it from the cell index, and
 * getVertexCoordinates and addAssociatedPoints read whatever cell was loaded last, so that call
 * must come first.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.GridCell;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.Point;
import java.util.Set;

/**
 * The intersection point of a polygon ray and a grid-cell
 *
 *
 * @param <T>
 */
public class PolygonGridIntersectionPoint<T extends ITRNGrid> extends LatLonPoint implements PolygonIntersectionPoint<T>
{

    /**
     * -1 means no cell has been assigned; toString then prints null for the cell.
     */
    protected int _boundingGridCellIndex = -1;
    protected GridCell.GRIDCELLSIDE _boundingGridCellSide = GridCell.GRIDCELLSIDE.SideUndefined;
    private GridCell _workCell = new GridCell();

    public PolygonGridIntersectionPoint()
    {
        super();
    }

    public PolygonGridIntersectionPoint(double x, double y)
    {
        super(x, y);
    }

    public PolygonGridIntersectionPoint(double x, double y, int gridIdx)
    {
        super(x, y);
        _boundingGridCellIndex = gridIdx;
    }

    /**
     * The index passed as triIdx is stored as the grid cell index.
     */
    public PolygonGridIntersectionPoint(double x, double y, int triIdx, GridCell.GRIDCELLSIDE gridCellSide)
    {
        super(x, y);
        _boundingGridCellIndex = triIdx;
        _boundingGridCellSide = gridCellSide;
    }

    public int getBoundingGridCellIndex()
    {
        return _boundingGridCellIndex;
    }

    public void setBoundingGridCellIndex(int gridCellIndex)
    {
        _boundingGridCellIndex = gridCellIndex;
    }

    public GridCell.GRIDCELLSIDE getBoundingGridCellSide()
    {
        return _boundingGridCellSide;
    }

    public void setBoundingGridCellSide(GridCell.GRIDCELLSIDE side)
    {
        _boundingGridCellSide = side;
    }

    public void setBoundingGridCellSide(int side)
    {
        setBoundingGridCellSide(GridCell.GRIDCELLSIDE.get(side));
    }


    @Override
    public boolean isPointEqual(Object obj)
    {
        try
        {
            // Equal only when the other object is of this type, the coordinates match by the
            // superclass test, and cell index and side both match; if any step throws, the result
            // falls back to the superclass equals.
            if (obj instanceof PolygonGridIntersectionPoint && super.isPointEqual(obj))
            {
                PolygonGridIntersectionPoint other = (PolygonGridIntersectionPoint) obj;
                if (this._boundingGridCellIndex != other._boundingGridCellIndex || this._boundingGridCellSide != other._boundingGridCellSide)
                    return false;
                return true;
            }
        }
        catch (Exception e)
        {
            return super.equals(obj);
        }
        return false;
    }

    public String toString(T tinGrid)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\nIntersection Point Lon: ").append(getLon()).append("\tLat: ").append(getLat());
        sb.append("\n\tGridCell: ");
        if (_boundingGridCellIndex >= 0)
        {
            GridCell c = new GridCell(_boundingGridCellIndex, tinGrid);
            sb.append(c.toString());
            sb.append("\tIntersection Side: ").append(_boundingGridCellSide.toString());
        }
        else
        {
            sb.append("null");
        }
        return sb.toString();
    }

    @Override
    public ILatLonPoint getVertexCoordinates(ITRNGrid tin, int pointId)
    {
        return _workCell.getGridCellCorners()[pointId];
    }

    @Override
    public int[] getPointsForBoundingObject(ITRNGrid tin, int[] points)
    {
        // A caller-supplied array is filled in place and needs at least four slots; null gets a
        // new array of four.
        int[] retval = points;
        if (retval == null)
            retval = new int[4];

        _workCell.setGridCell(_boundingGridCellIndex, tin);

        for (int j = 0; j < 4; j++)
        {
            retval[j] = getGridCellCornerPointId(_boundingGridCellIndex, j, tin);
        }

        return retval;
    }

    @Override
    public int getBoundingObject()
    {
        return _boundingGridCellIndex;
    }

    @Override
    public int getBoundingSide()
    {
        return getBoundingGridCellSide().get();
    }

    @Override
    public boolean isBoundingSideUndefined()
    {
        return getBoundingGridCellSide() == GridCell.GRIDCELLSIDE.SideUndefined;
    }

    // corner point ids run through a grid of (columns + 1) points per row
    private int getGridCellCornerPointId(int boundingGridCellIndex, int j, ITRNGrid trnGrid)
    {
        Point p = trnGrid.idxToColRow(boundingGridCellIndex, null);
        // Corners run 0 at the cell's own column and row, 1 one column on, 2 one column and one
        // row on, 3 one row on; any other j is treated as corner 0.
        switch (j)
        {
            case 1:
                p.x += 1;
                break;
            case 2:
                p.x += 1;
                p.y += 1;
                break;
            case 3:
                p.y += 1;
                break;
            case 0:
            default:
                break;
        }
        // Example: with 10 columns, corner 2 of the cell at column 2, row 3 moves to (3, 4),
        // giving id 4 * 11 + 3 = 47.
        return (p.y * (trnGrid.getNumberOfColumns() + 1)) + p.x;
    }

    @Override
    public void addAssociatedPoints(T tin, Set<Integer> points)
    {
        _workCell.addAssociatedPoints(points);
    }

}
