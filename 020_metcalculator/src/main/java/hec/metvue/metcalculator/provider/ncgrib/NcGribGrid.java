/*
 * A Grid with fixed answers: setValue discards its input, both getValue overloads give 0, the grid
 * definition, coordinate converter and data type are null, and units and parameter are empty
 * strings.
 */
package hec.metvue.metcalculator.provider.ncgrib;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioprovider.selection.Grid;

/**
 * not implemented yet
 *
 */
public class NcGribGrid implements Grid {

    public void setValue(int column, int row, float value) {

    }

    @Override
    public float getValue(int column, int row) {
        return 0;
    }

    /**
     * This coordinate overload is not an interface override and, like the cell overload, returns 0
     * for any x and y.
     */
    public float getValue(double x, double y) {
        return 0;
    }

    @Override
    public GridDefinition getGridDefinition() {
        return null;
    }

    @Override
    public ICoordinateConversion getCoordinateConverter() {
        return null;
    }

    @Override
    public DssDataType getDataType() {
        return null;
    }

    @Override
    public String getZUnits() {
        return "";
    }

    @Override
    public String getParameter() {
        return "";
    }
}
