package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.data.ParamDouble;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.openide.windows.WindowManager;

import rma.swing.table.CellLocation;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Helper class for filling cell values in a JTable.
 *
 * This class contains methods for applying functions to fill cell values in a JTable.
 *
 */
class ZoneTableFillHelper {
    /**
     * Performs a linear fill on the selected cells of a JTable.
     *
     * @param table                      The JTable on which the linear fill operation is performed.
     * @param precision                  The precision of the fill operation.
     * @param zonalEditUtility           The utility used to apply the resulting edits.
     * @param functionApplicationTrigger Switches the per-cell application of edits off and on around the fill.
     * @param rangeValueFunction         Returns the {@link RangeValue} for a row and column index.
     * @param zoneFunction               Returns the {@link IZone} for a column index.
     */
    static void linearFill(final JTable table, int precision,
    ZonalEditUtility zonalEditUtility, Consumer<Boolean> functionApplicationTrigger,
    BiFunction<Integer,Integer,RangeValue> rangeValueFunction,
    Function<Integer,IZone> zoneFunction) {
        // The first and last cells are the top-left and bottom-right corners of the selection,
        // since JTable returns the selected rows and columns in ascending order.
        CellLocation lastCell = getLastSelectedCell(table);
        CellLocation firstCell = getFirstSelectedCell(table);
        Vector<Vector<CellLocation>> cellTable = getSelectedCellRangeVector(table);
        linearFill(firstCell, lastCell, cellTable, table, precision,zonalEditUtility, functionApplicationTrigger,
                rangeValueFunction, zoneFunction);
    }

    /**
     * Performs a linear interpolation between the values of two cells and fills the selected cells
     * in a table with the interpolated values. This method is used internally by the {@link #linearFill} method.
     *
     * @param firstCell        The first {@link CellLocation} object to interpolate between.
     * @param lastCell         The last {@link CellLocation} object to interpolate between.
     * @param cellTable        The 2D {@link Vector} of {@link CellLocation} objects representing the selected cells in the table.
     * @param table            The {@link JTable} object containing the cells to be filled.
     * @param _precision        The number of decimal places to use for the interpolated values.
     * @param zonalEditUtility The {@link ZonalEditUtility} object used to apply edits to the table.
     * @param functionApplicationTrigger A {@link Consumer} that is used to trigger the application of the edits to the table.
     * @param rangeValueFunction A {@link BiFunction} that takes a row and column index and returns the corresponding {@link RangeValue} object.
     * @param zoneFunction       A {@link Function} that takes a column index and returns the corresponding {@link IZone} object.
     */
    private static void linearFill(CellLocation firstCell, CellLocation lastCell,
    Vector<Vector<CellLocation>> cellTable, JTable table, int _precision,
    ZonalEditUtility zonalEditUtility, Consumer<Boolean> functionApplicationTrigger,
    BiFunction<Integer,Integer,RangeValue> rangeValueFunction,
    Function<Integer,IZone> zoneFunction) {
        // The three lists grow in step, one entry per filled cell, and are applied to the TIN
        // editor together after the loop.
        List<LoadableFunction> functions = new ArrayList<>();
        List<DateRange> rangeValues = new ArrayList<>();
        List<IZone> zones = new ArrayList<>();
        // The per-cell zonal edit is switched off while cells are written, so setValueAt does not
        // apply its own edit for each cell. The fill applies its set-functions as one batch at the
        // end instead.
        functionApplicationTrigger.accept(false);
            double stepValue;
            int startRow;
            int stopRow;

            // A selection of a single cell, or no selection, fills nothing. The trigger is still
            // switched back on below.
            if ((lastCell != null) && (!(lastCell.equals(firstCell)))) {
                Vector row = cellTable.elementAt(0);
                for(int i=0; i<row.size(); i++) {
                    firstCell = (CellLocation)row.elementAt(i);
                    Object startValue = firstCell.getData();
                    // For each selected column, the value is interpolated between the top and
                    // bottom selected rows of that column.
                    lastCell = (cellTable.elementAt(cellTable.size()-1)).elementAt(i);
                    Object endValue = lastCell.getData();

                    startRow = firstCell.getRow();
                    int c = firstCell.getCol();
                    stopRow = lastCell.getRow();
                    // The step count comes from the row indices, not from the number of selected
                    // rows. With a selection that skips rows, the values follow the row distance.
                    int numSteps = stopRow-startRow;
                    if (numSteps == 0) {
                        // This only guards against dividing by zero. With two or more distinct
                        // selected rows the count is already at least one.
                        numSteps =1;
                    }
                    String endValueStr = null;
                    String startValueStr = null;
                    if (endValue != null) {
                        endValueStr = endValue.toString();
                    }
                    if (startValue != null) {
                        startValueStr = startValue.toString();
                    }
                    if (!("".equals(endValueStr))) {
                        double endVal;
                        double startVal;
                        try {
                            // Both parses happen before either check, so a column with non-numeric
                            // text in either end has its start copied down, if it is a number,
                            // rather than interpolated.
                            endVal = RMAIO.parseDouble(endValue);
                            startVal = RMAIO.parseDouble(startValue);
                            if (!RMAConst.isValidValue(startVal)) {
                                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                                        "Start Value for Fill is invalid",
                                        "Invalid Value", JOptionPane.INFORMATION_MESSAGE);
                                // Leaving the column loop here still re-enables the trigger and
                                // applies the edits already gathered for earlier columns.
                                break;
                            } else if (!RMAConst.isValidValue(endVal)) {
                                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                                        "End Value for Fill is invalid",
                                        "Invalid Value", JOptionPane.INFORMATION_MESSAGE);
                                break;
                            }
                        } catch(NumberFormatException e) {
                            // Non-numeric values are copied down the column instead of interpolated
                            fillColumn(startValue, startRow, c, cellTable.size(), table);
                            continue;
                        }
                        int sPrecision = -1;
                        int ePrecision = -1;
                        if (startValueStr != null) {
                            // This counts the digits after the decimal point. For "2.50" the point
                            // is at index 1 and the last index is 3, giving 2. With no point
                            // indexOf is -1, so "25" gives 2 as well.
                            int usePrecision = startValueStr.indexOf(".");
                            int j = startValueStr.length()-1;
                            sPrecision = j - usePrecision;
                        }
                        if (endValueStr != null) {
                            int usePrecision = endValueStr.indexOf(".");
                            int j = endValueStr.length()-1;
                            ePrecision = j - usePrecision;
                        }
                        int usePrecision = Math.max(sPrecision, ePrecision);
                        // Example: start 1.0 on row 0 and end 2.0 on row 4 give a step of 0.25, so
                        // rows 1 to 3 receive 1.25, 1.5 and 1.75.
                        stepValue = (endVal - startVal)/numSteps;
                        // The first and last selected rows keep their values; only the rows
                        // strictly between them are written.
                        for(int j=1; j<cellTable.size()-1; j++) {
                            if(table.isCellEditable(startRow+j, c)) {
                                double value = startVal + stepValue*j;
                                // The displayed precision is whichever is larger, the requested
                                // precision or the one seen in the end values. The TIN edit uses
                                // the unrounded value.
                                int precision = Math.max(_precision, usePrecision);
                                String newValue = RMAIO.setPrecision2(value, precision);
                                // A set-function is recorded for each filled cell so the TIN
                                // editor receives the same values as the table.
                                functions.add(TinEditCreator.getSetFunction(zonalEditUtility.getTimeBasedTinEditor(),value));
                                rangeValues.add(rangeValueFunction.apply(startRow+j,c));
                                zones.add(zoneFunction.apply(c));

                                // The value written goes through the rounded string, so the table
                                // can differ slightly from the value sent to the editor.
                                table.setValueAt(Double.parseDouble(newValue), startRow+j, c);
                                table.getValueAt(startRow+j,0);
                            }
                        }
                    }
                    else {
                        // An empty end value copies the start value down instead. The test above
                        // compares against "", so a null end value does not come here.
                        fillColumn(startValue, startRow, c, cellTable.size(), table);
                    }
                }
            }
        // The batch is applied only after per-cell application is switched back on. The batch goes
        // straight to the utility, so the trigger state does not affect it.
        functionApplicationTrigger.accept(true);
        if(!functions.isEmpty()){
            zonalEditUtility.applyFunctions(functions,rangeValues, zones);
        }
    }

    /**
     * Fills a column of cells in a JTable with a given value.
     *
     * @param cell     the value to be used as the fill value
     * @param startRow the row index at which filling starts
     * @param col      the column index of the column to be filled
     * @param rows     the number of rows to be filled
     * @param table    the JTable containing the column to be filled
     */
    private static void fillColumn(Object cell, int startRow, int col, int rows, JTable table) {
        // Columns outside the model are ignored, and rows past the model's end stop the fill.
        if (col < table.getModel().getColumnCount()) {
            // The start row itself is rewritten with its own value, and rows-1 rows below it are
            // filled.
            for(int i=startRow; i<rows+startRow; i++) {
                if (i >= table.getModel().getRowCount()) {
                    return;
                } else if (table.isCellEditable(i, col)) {
                    if(cell instanceof ParamDouble) {
                        ParamDouble pd = (ParamDouble)cell;
                        try {
                            // The clone is only read, for its value. If cloning fails, the value
                            // is parsed from the string form instead.
                            ParamDouble pdnew = (ParamDouble)pd.clone();
                            table.setValueAt(pdnew.getValue(), i, col);
                        } catch (Exception ex) {
                            table.setValueAt(Double.parseDouble(pd.toString()), i, col);
                        }
                    } else {
                        try {
                            table.setValueAt(Double.parseDouble(String.valueOf(cell)), i, col);
                        } catch (NumberFormatException ex) {
                            // A null or non-numeric start value has nothing to copy, so the column
                            // is left as it is.
                            return;
                        }
                    }
                }
            }
        }
    }

    private static CellLocation getLastSelectedCell(JTable table) {
        int[] _cols = table.getSelectedColumns();
        int[] _rows = table.getSelectedRows();
        if ((_rows.length == 0) || (_cols.length == 0))
            return null;

        return new CellLocation(_rows[_rows.length-1], _cols[_cols.length-1], table.getValueAt(_rows[_rows.length-1], _cols[_cols.length-1]));
    }

    /**
     * Get the first selected cell in a JTable.
     *
     * @param table the JTable whose first selected cell to get
     * @return a CellLocation representing the first selected cell in the JTable
    */
    private static CellLocation getFirstSelectedCell(final JTable table) {
        int[] _cols = table.getSelectedColumns();
        int[] _rows = table.getSelectedRows();

        if ((_rows.length == 0) || (_cols.length == 0))
            return null;

        CellLocation cl = new CellLocation(_rows[0], _cols[0],
            table.getValueAt(_rows[0], _cols[0]));
        return cl;
    }

    /**
     * Gets a vector of cell locations with data from a jtable.
     *
     * @param table the jtable to get selected cell range vector from
     * @return vector of cell locations with data
    */
    private static Vector<Vector<CellLocation>> getSelectedCellRangeVector(JTable table) {
        Vector<Vector<CellLocation>> v = new Vector<>();
        int[] _cols = table.getSelectedColumns();
        int[] _rows = table.getSelectedRows();
        // An empty vector is returned only when both rows and columns are empty. With only one of
        // them empty, the loops produce empty rows or no rows.
        if ((_rows.length == 0) && (_cols.length == 0))
            return v;
        for (int r=0; r<_rows.length; r++){
            Vector<CellLocation> row = new Vector<>();
            for (int c=0; c<_cols.length; c++){
                CellLocation cl = new CellLocation(_rows[r], _cols[c], table.getValueAt(_rows[r], _cols[c]));
                row.addElement(cl);
            }

            v.addElement(row);
        }
        return v;
    }

    /**
     * Fills a range of cells in a JTable with the value of the first cell in that range.
     *
     */
    static double repeatFill(JTable table) {
        // Unlike linearFill, this writes values straight through setValueAt, so any zonal edit
        // happens inside the model for each cell.
        Vector<Vector<CellLocation>> cellTable = getSelectedCellRangeVector(table);
        CellLocation lastCell = getLastSelectedCell(table);
        CellLocation firstCell = getFirstSelectedCell(table);
        return repeatFill(cellTable, firstCell, lastCell, table);
    }

    /**
     * Repeats the selected cells in the provided table with the value of the first cell.
     *
     * @param cellTable the 2D vector of CellLocations representing the selected cells.
     * @param firstCell the CellLocation of the first selected cell.
     * @param lastCell  the CellLocation of the last selected cell.
     * @param table     the JTable to repeat the fill in.
     * @return the last value that was filled, or NaN if nothing was filled.
     */
    private static double repeatFill(Vector<Vector<CellLocation>> cellTable, CellLocation firstCell,
    CellLocation lastCell, JTable table) {
        double firstCellValue = Double.NaN;
        // Each selected column's top value is copied into the rows below it, over as many rows as
        // were selected.
        if ((lastCell != null) && (!(lastCell.equals(firstCell)))) {
            Vector row = cellTable.elementAt(0);
            for(int i=0; i<row.size(); i++) {
                Object value = ((CellLocation)row.elementAt(i)).getData();
                int r = ((CellLocation)row.elementAt(i)).getRow();
                int c = ((CellLocation)row.elementAt(i)).getCol();
                // The rows are filled by offset from the top row, so with a selection that skips
                // rows, the rows written are contiguous and do not match the selected ones.
                for(int j=1; j<cellTable.size(); j++) {
                    if(table.isCellEditable(r+j, c)) {
                        if (value instanceof ParamDouble) {
                            ParamDouble pd = (ParamDouble) value;
                            firstCellValue = pd.getValue();
                            try {
                                ParamDouble pdnew = (ParamDouble)pd.clone();
                                table.setValueAt(pdnew.getValue(), r+j, c);
                            } catch (Exception ex) {
                                table.setValueAt(Double.parseDouble(pd.toString()), r+j, c);
                            }
                        } else {
                            // The returned value is the top value of the last column that had an
                            // editable cell, not a value shared by the whole selection.
                            firstCellValue = Double.parseDouble(value.toString());
                            table.setValueAt(firstCellValue,r+j, c);
                        }
                    }
                }
            }
        }
        return firstCellValue;
    }
}
