package hec.metvue.util.ioprovider.selection;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;

/**
 * A regular grid of values, addressed by column and row from the lower-left cell of its grid
 * definition.
 */
public interface Grid
{
    /**
     * Column comes first. Both indexes count from the lower-left cell, so row 0 is the bottom row.
     */
    float getValue(int column, int row);

    GridDefinition getGridDefinition();

    ICoordinateConversion getCoordinateConverter();

    DssDataType getDataType();

    String getZUnits();

    String getParameter();
}
