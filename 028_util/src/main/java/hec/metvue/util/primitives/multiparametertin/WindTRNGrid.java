/*
 * Extends the wind wrapper with the row and column access of a regular grid, forwarding each call
 * to the speed grid cast to ITRNGrid.
 */
package hec.metvue.util.primitives.multiparametertin;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.awt.Point;
import java.util.List;

public class WindTRNGrid extends WindTINGrid implements ITRNGrid
{
    public WindTRNGrid(ITRNGrid windSpeed, double[] windDirection)
    {
        super(windSpeed, windDirection);
    }

    /**
     * The cast always succeeds, because the only constructor accepts an ITRNGrid and the
     * superclass field is final.
     */
    private ITRNGrid getWindSpeedTrn()
    {
        return (ITRNGrid)getWindSpeedTin();
    }

    /**
     * Reshapes only the speed grid; the direction array keeps its length.
     */
    @Override
    public void setTinPoints(List<ITINPoint> pntList, int nCols, int nRows, boolean deepCopy, boolean updateTriangles, ICoordinateConversion cc) throws Exception
    {
        getWindSpeedTrn().setTinPoints(pntList, nCols, nRows, deepCopy, updateTriangles, cc);
    }

    @Override
    public int getNumberOfColumns()
    {
        return getWindSpeedTrn().getNumberOfColumns();
    }

    @Override
    public int getNumberOfRows()
    {
        return getWindSpeedTrn().getNumberOfRows();
    }

    @Override
    public int colRowToIdx(int col, int row)
    {
        return getWindSpeedTrn().colRowToIdx(col, row);
    }

    @Override
    public Point idxToColRow(int idx, Point inputCR)
    {
        return getWindSpeedTrn().idxToColRow(idx, inputCR);
    }
}
