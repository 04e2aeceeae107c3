/*
 * Presents a DSS GridContainer as a Grid by working out its map extent and coordinate converter
 * once, at construction. buildGridDefinition places the grid from its lower-left cell index, cell
 * size and any cell-zero offset. If the spatial reference is recognised as an SHG projection, the
 * converter is rebuilt from SHG WKT scaled by the cell size, and the extent is rescaled to match.
 * Otherwise both are used as built. Cell reads and writes go straight to the container's gridData,
 * shifted by the lower-left cell.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssDataType;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.io.GridContainer;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import rma.util.RMAConst;

public class DssGrid implements Grid
{

    private final GridContainer gridContainer;

    private final GridDefinition gridDefinition;
    private final ICoordinateConversion cc;

    public DssGrid(final GridContainer gridContainer)
    {
        this.gridContainer = gridContainer;

        GridDefinition tempGridDefinition = buildGridDefinition(gridContainer);
        ICoordinateConversion initialCC = buildCoordinateConverter(gridContainer);
        // Returns an invalid value when the projection is not SHG, which selects the else branch.
        double shgSize = StandardHydrologicGrid.isSHGProjection(initialCC);

        if (RMAConst.isValidValue(shgSize))
        {
            cc = GeotoolsCoordinateConverter.getCoordinateConverter(new StandardHydrologicGrid(shgSize * gridContainer.getGridInfo().getCellSize()).getWKT());
            double cellSize = gridContainer.getGridInfo().getCellSize();
            // In the SHG case the origin is divided by the cell size: for example, origin x 100000
            // with cell size 2000 gives min x 50.
            XYPoint minPoint = new XYPoint(tempGridDefinition.getXOrigin() / cellSize, tempGridDefinition.getYOrigin() / cellSize);
            // The box is shgSize times the column and row counts wide: with 10 columns, max x is
            // 50 + 10 * shgSize.
            MinMaxBox mmb = new MinMaxBox(minPoint, new XYPoint(minPoint.getX() + shgSize * tempGridDefinition.numberOfColumns(),
                                                                minPoint.getY() + shgSize * tempGridDefinition.numberOfRows()));
            gridDefinition = new GridDefinition(mmb, tempGridDefinition.numberOfColumns(), tempGridDefinition.numberOfRows());
        }
        else
        {
            cc = initialCC;
            gridDefinition = tempGridDefinition;
        }
    }

    private ICoordinateConversion buildCoordinateConverter(GridContainer gridContainer)
    {
        return new GeotoolsCoordinateConverter(gridContainer.getGridInfo().getSpatialReferenceSystem());
    }

    private GridDefinition buildGridDefinition(GridContainer gridContainer)
    {
        GridInfo gridInfo = gridContainer.getGridInfo();
        double cellSize = gridInfo.getCellSize();

        double xOffset = 0;
        double yOffset = 0;

        // Only SpecifiedGridInfo carries a cell-zero offset; other grid info types use an offset
        // of 0.
        if (gridInfo instanceof SpecifiedGridInfo)
        {
            xOffset = ((SpecifiedGridInfo) gridInfo).getXCoordOfGridCellZero();
            yOffset = ((SpecifiedGridInfo) gridInfo).getYCoordOfGridCellZero();
        }

        // Example: lower-left cell x 50, cell size 2000, offset 0 give origin x 100000, and 10
        // columns end at 120000.
        double originX = gridInfo.getLowerLeftCellX() * cellSize + xOffset;
        double originY = gridInfo.getLowerLeftCellY() * cellSize + yOffset;

        int nx = gridInfo.getNumberOfCellsX();
        int ny = gridInfo.getNumberOfCellsY();

        MinMaxBox mmb = new MinMaxBox(new XYPoint(originX, originY),
                                      new XYPoint(originX + nx * cellSize, originY + ny * cellSize));

        return new GridDefinition(mmb, nx, ny);
    }

    /**
     * Writes into the wrapped container itself, so the change is seen by every holder of that
     * container.
     */
    public void setValue(int column, int row, float value) {
        // As in getValue, indices here are shifted by the lower-left cell.
        gridContainer.gridData.setValueAt(column + gridContainer.gridData.getGridInfo().getLowerLeftCellX(),
                                          row + gridContainer.gridData.getGridInfo().getLowerLeftCellY(), value);
    }

    @Override
    public float getValue(int column, int row)
    {
        // Column and row count from the grid's lower-left cell: with lower-left cell x 50, column
        // 0 reads gridData column 50.
        return (float) gridContainer.gridData.getValueAt(column + gridContainer.gridData.getGridInfo().getLowerLeftCellX(),
                                           row + gridContainer.gridData.getGridInfo().getLowerLeftCellY());
    }

    /**
     * Maps a map coordinate to a cell through gridDefinition, which in the SHG case is the
     * rescaled extent.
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
    public DssDataType getDataType()
    {
        return DssDataType.fromInt(gridContainer.getGridInfo().getDataType());
    }

    @Override
    public String getZUnits()
    {
        return gridContainer.getGridInfo().getDataUnits();
    }

    @Override
    public String getParameter() {
        // Parses the C part from the container's full pathname on each call.
        return new DSSPathname(gridContainer.fullName).cPart();
    }
}
