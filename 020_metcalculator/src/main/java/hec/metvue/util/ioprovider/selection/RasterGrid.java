/*
 * Keeps a grid's values in a double array indexed data[column][row], beside the grid definition,
 * projection, data type, units and parameter it was built with, and hands them out through Grid.
 * setValue writes into that same array, so a grid can be filled cell by cell after it is built.
 */
package hec.metvue.util.ioprovider.selection;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;

/**
 * A grid held in memory as a two-dimensional array, indexed data[column][row].
 */
public class RasterGrid implements Grid
{
    private final GridDefinition gridDefinition;
    private final ICoordinateConversion coordinateConversion;
    private final DssDataType dataType;
    private final String zUnits;
    private final String parameter;
    /**
     * The constructor keeps the caller's array itself, so writes made by either side are seen by
     * both. A column or row outside the array's bounds throws ArrayIndexOutOfBoundsException.
     */
    private final double[][] data;

    public RasterGrid(GridDefinition gridDefinition, ICoordinateConversion coordinateConversion, DssDataType dataType, String zUnits,
                      String parameter, double[][] data)
    {
        this.gridDefinition = gridDefinition;
        this.coordinateConversion = coordinateConversion;
        this.dataType = dataType;
        this.zUnits = zUnits;
        this.parameter = parameter;
        this.data = data;
    }

    @Override
    public float getValue(int column, int row)
    {
        // Narrowed to float, so digits beyond float precision are dropped.
        return (float) data[column][row];
    }

    public void setValue(int column, int row, float value)
    {
        data[column][row] = value;
    }

    @Override
    public GridDefinition getGridDefinition()
    {
        return gridDefinition;
    }

    @Override
    public ICoordinateConversion getCoordinateConverter()
    {
        return coordinateConversion;
    }

    @Override
    public DssDataType getDataType()
    {
        return dataType;
    }

    @Override
    public String getZUnits()
    {
        return zUnits;
    }

    @Override
    public String getParameter()
    {
        return parameter;
    }
}
