/*
 * Exposes a TRN grid read from a file through the Grid interface. Column and row access goes
 * through the TRN grid's point index. A GridDefinition built from the TRN metadata maps x/y
 * coordinates to columns and rows.
 */
package hec.metvue.metcalculator.provider.file;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

/**
 * Grid implementation backed by a TRN grid read from a file. Grid definitions
 * are indexed using the supporting GridDefinition object.
 */
public class FileGrid implements Grid {

    private final ITRNGrid trnGrid;
    private final GridDefinition gridDefinition;
    private final ICoordinateConversion cc;

    public FileGrid(ITRNGrid trnGrid) {
        this.trnGrid = trnGrid;
        gridDefinition = buildGridDefinition(trnGrid);
        cc = trnGrid.getTINMetaData().getStorageToLLConverter();
    }

    /**
     * Builds the definition from the cell-center range by moving the origin back half a cell. With
     * a min center at x=500, xRes=1000 and 3 columns, the origin is 0 and the max edge is 3000.
     */
    private GridDefinition buildGridDefinition(ITRNGrid trnGrid) {
        MinMaxBox trnMmb = ((ITRNMetaData) trnGrid.getTINMetaData()).getXYRange();
        double xRes = ((ITRNMetaData) trnGrid.getTINMetaData()).getXIncrement();
        int numColumns = ((ITRNMetaData) trnGrid.getTINMetaData()).getNumberOfColumns();
        double yRes = ((ITRNMetaData) trnGrid.getTINMetaData()).getYIncrement();
        int numRows = ((ITRNMetaData) trnGrid.getTINMetaData()).getNumberOfRows();

        // min is a cell center; shift by half a cell to get the lower-left edge
        XYPoint origin = new XYPoint(trnMmb.min().getX() - xRes / 2d, trnMmb.min().getY() - yRes / 2d);
        MinMaxBox mmb = new MinMaxBox(origin, new XYPoint(origin.getX() + xRes * numColumns, origin.getY() + yRes * numRows));
        return new GridDefinition(mmb, numColumns, numRows);
    }

    /**
     * Writes straight into the underlying TRN grid, so the change shows in that grid's data and in
     * later getValue calls.
     */
    public void setValue(int column, int row, float value) {
        int pointIndex = trnGrid.colRowToIdx(column, row);
        trnGrid.setTinPointZForPoint(pointIndex, value);
    }

    @Override
    public float getValue(int column, int row) {
        int pointIndex = trnGrid.colRowToIdx(column, row);
        return (float) trnGrid.getTinPointZForPoint(pointIndex);
    }

    /**
     * The column and row come from the GridDefinition, so x and y must be in the same coordinate
     * system as the TRN XY range.
     */
    public float getValue(double x, double y) {
        return getValue(gridDefinition.getColumn(x), gridDefinition.getRow(y));
    }

    @Override
    public GridDefinition getGridDefinition() {
        return gridDefinition;
    }

    @Override
    public ICoordinateConversion getCoordinateConverter() {
        return cc;
    }

    @Override
    public DssDataType getDataType() {
        return trnGrid.getTINMetaData().getDssDataType();
    }

    @Override
    public String getZUnits() {
        return trnGrid.getGridZUnits();
    }

    @Override
    public String getParameter() {
        return trnGrid.getTINMetaData().getDataType();
    }
}
