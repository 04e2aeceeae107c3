package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.GeoDataHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import org.openide.windows.WindowManager;

/**
 * Column 0 is the date range. Model column n maps to map key n-1 and to hyetograph n-1. Rows are
 * the positions in each container's iteration order.
 */
public class ZoneTableModel extends AbstractTableModel {
    /**
     * Key 0 must exist in _originalMap, because the row count is read from it.
     */
    private final Map<Integer,RangeValueContainer> _originalMap;
    private final Map<Integer, RangeValueContainer> _workingMap;
    private ZoneTableModel _codependentTable;
    private final List<ZoneTinHyetographContainer> _hyetographs;
    private final DssDataType _dssDataType;
    private ZonalEditUtility _zonalEditUtility;
    /**
     * When false, cell edits change only the table data. No TIN edit is applied, and the
     * divide-by-zero warning is not shown.
     */
    private boolean applyZonalFunction = true;
    private boolean isNormalized = true;
    /**
     * Constructs a ZoneTableModel object with the specified maps, hyetographs, and data type.
     *
     * @param originalMap maps each column to a RangeValueContainer containing the original data values for that
     *                   column.
     * @param workingMap maps each column to a RangeValueContainer containing the edited data values for that column.
     * @param hyetographs a list of hyetographs, one for each spatial zone.
     * @param dssDataType the DssDataType of the data.
     */
    public ZoneTableModel(Map<Integer, RangeValueContainer> originalMap,
                          Map<Integer, RangeValueContainer> workingMap,
                          List<ZoneTinHyetographContainer> hyetographs,
                          DssDataType dssDataType) {
        _originalMap = originalMap;
        _workingMap = workingMap;
        _hyetographs = hyetographs;
        _dssDataType = dssDataType;
    }
    /**
     * Sets a codependent ZoneTableModel, so that changes to one table will also update the other.
     *
     * @param codependentTable the ZoneTableModel to set as codependent with this one.
     */
    public void setCodependentTable(ZoneTableModel codependentTable) {
        _codependentTable = codependentTable;
    }
    /**
     * Sets the ZonalEditUtility object used to apply edits when a cell is updated in the table.
     *
     * @param zonalEditUtility  the ZonalEditUtility object to enable edits.
     */
    public void setZonalEditUtility(ZonalEditUtility zonalEditUtility) {
        _zonalEditUtility = zonalEditUtility;
    }

    public void setApplyZonalFunction(boolean applyZonalFunction) {
        this.applyZonalFunction = applyZonalFunction;
    }

    /**
     * Gets the number of columns in the table.
     * The number of columns is equal to the number of entries in the map plus one for
     * the timestamp column.
     *
     * @return column number of columns in the table.
     */
    @Override
    public int getColumnCount() {
        // Columns follow _originalMap only, so _workingMap and _hyetographs are expected to have
        // the same number of zones.
        return _originalMap.size() + 1; // add 1 for the timestamp
    }

    public boolean isModified(int row, int column){
        if (column == 0){
            return false;
        }

        RangeValue original = getRangeValue(row,column-1,_originalMap);
        RangeValue newValue = getRangeValue(row,column-1,_workingMap);

        // The same 1e-6 tolerance as areDoublesEqual, so a cell whose value differs only by
        // rounding is not marked as modified.
        return Math.abs(original.getValue() - newValue.getValue()) > .000001;
    }

    /**
     * Returns the class object representing the data type for the column at the specified index.
     * The data type of the first column is DateRange, while all other columns have a data type of Double.
     *
     * @param column index of the column.
     * @return class object representing the data type for the column at the specified index.
     */
    @Override
    public Class getColumnClass(int column) {
        if (column == 0){
            return DateRange.class;
        }
        return Double.class;
    }
    /**
     *
     * Returns the name of the column at the specified index. The first column is "Date",
     * and the remaining columns are labeled with the names of the spatial segments in the file. If a
     * segment name cannot be found, it is labeled with "Segment X", where X is the index of the segment.
     *
     * @param  column index of the column.
     * @return name of the column at the specified index.
     */
    @Override
    public String getColumnName(int column) {
        if (column == 0){
            return "Date";
        }
        IHyetographContainer hyet = _hyetographs.get(column-1);
        Object name = GeoDataHelper.getMapObjectLocationName(hyet.getPolygonMetaData(),hyet.getLocationNameID(),true);
        if (name == null){
            name = "Segment " + (column-1);
        }
        return name.toString();

    }
    /**
     * Returns the number of rows in the table, where each row represents a time range.
     *
     * @return the number of rows in the table.
     */
    @Override
    public int getRowCount() {
        // Every column is assumed to have as many rows as zone 0.
        return _originalMap.get(0).size();
    }
    /**
     * Returns true if the cell at the specified row and column is editable.
     * The first column is not editable, while all other columns are editable.
     *
     * @param rowIndex the row index of the cell.
     * @param columnIndex the column index of the cell.
     * @return true if the cell is editable, false otherwise.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 0;
    }
    /**
     *
     * Returns the value at the specified row and column.
     *
     * @param  rowIndex the row index of the cell.
     * @param  columnIndex the column index of the cell.
     * @return value at the specified row and column.
    * If the column is 0, returns the RangeValue of the row.
    * If the column is not 0, returns the double value at the specified row and column in the working map.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object retval = null;
        if (columnIndex == 0){
            // In column 0 the index is passed as 0, and getRangeValue maps it to key 0. The date
            // range shown is therefore zone 0's RangeValue.
            retval = getRangeValue(rowIndex,columnIndex,_workingMap);
        }else{
            RangeValue rv = getRangeValue(rowIndex, columnIndex-1, _workingMap);
            if (rv != null){
                retval = rv.getValue();
            }
        }
        return retval;
    }
    /**
     * Returns the RangeValue object at the specified row and column.
     *
     * @param rowIndex the row index of the cell.
     * @param columnIndex the column index of the cell.
     * @param container map of RangeValueContainers to read from.
     * @return the RangeValue at the specified row and column, or null if there is none.
     */
    private RangeValue getRangeValue(int rowIndex, int columnIndex, Map<Integer, RangeValueContainer> container) {
        RangeValue retval = null;
        // A column index of -1 is treated as key 0, so the date column reads from the first zone's
        // container.
        if (columnIndex == -1){
            columnIndex = 0;
        }
        RangeValueContainer rvc = container.get(columnIndex);
        Iterator<RangeValue> iterator = rvc.iterator();
        // Row lookup walks the container from its start, so reading a cell costs time in
        // proportion to its row.
        for (int i =0; iterator.hasNext() && i < rowIndex; i++){
            iterator.next();
        }
        if (iterator.hasNext()){
            retval = iterator.next();
        }
        return retval;
    }
    /**
     * Returns a RangeValue object at the specified row and column of the working map.
     *
     * @param  rowIndex the row index of the cell.
     * @param  columnIndex the column index of the cell.
     * @return RangeValue object at the specified row and column of the working map.
     */
    public RangeValue getRangeValue(int rowIndex, int columnIndex) {
        return getRangeValue(rowIndex,columnIndex,_workingMap);
    }
    /**
     * Returns the IZone object associated with the specified column index.
     *
     * @param  columnIndex index of the column.
     * @return IZone object associated with the specified column index.
     */
    public IZone getZone(int columnIndex) {
        return _hyetographs.get(columnIndex).getZone();
    }
    /**
     * Sets the value at the specified row and column to the specified value.
     * If the value is different from the current value, updates the corresponding RangeValue object
     * in the working map, updates any associated data in the codependent table, and applies the
     * matching zonal edit function.
     *
     * @param  aValue   the new value to set.
     * @param  rowIndex the row index of the cell to set.
     * @param  columnIndex the column index of the cell to set.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The date column is read-only, and writes to it are ignored.
        if (columnIndex < 1){
            return;
        }
        RangeValue rv = getRangeValue(rowIndex, columnIndex - 1, _workingMap);
        // An aValue that is not a Double causes a ClassCastException here, and a null one is
        // ignored. Changes within 1e-6 are ignored completely.
        if (rv != null && aValue != null && !areDoublesEqual(rv.getValue(),(Double)aValue)){
            LoadableFunction function = null;
            double newValue = (Double)aValue;
            double originalValue = rv.getValue();
            // Normalized editing scales by new/original. For example, 2.0 changed to 3.0 becomes
            // multiply by 1.5. A zero or negative original falls back to setting the value.
            if (isNormalized && originalValue > 0){
                double multiplier = newValue/originalValue;
                if (_zonalEditUtility != null){
                    function = TinEditCreator.getMultiplyFunction(_zonalEditUtility.getTimeBasedTinEditor(),multiplier);
                }
            }
            else{
                // The warning appears only for an exact zero. Negative originals switch to set
                // without any message.
                if (isNormalized && originalValue == 0 && applyZonalFunction){
                    JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                            "Cannot use the normalized option starting with a cell value of zero. Using uniform instead.",
                            "Divide By Zero Error", JOptionPane.ERROR_MESSAGE);
                }
                // The function is built only when a utility is set.
                if (_zonalEditUtility != null){
                    function = TinEditCreator.getSetFunction(_zonalEditUtility.getTimeBasedTinEditor(),newValue);
                }
            }
            // The table value is updated before the codependent table and the TIN edit, so both of
            // those see the new value.
            rv.setValue((Double) aValue);
            if (_codependentTable != null){
                // The codependent table recomputes its own copy of this zone from the edited range
                // value, for example to keep a related view of the same data in step.
                _codependentTable.setDataChanged(columnIndex,rv,_workingMap.get(columnIndex-1));
            }
            if(_zonalEditUtility != null && applyZonalFunction){
                _zonalEditUtility.applyFunction(function, rv,
                        _hyetographs.get(columnIndex-1).getZone());//-1 to skip date column
            }
        }
    }
    /**
     * Returns the TimeBasedTinEditor used by the ZonalEditUtility object.
     *
     * @return TimeBasedTinEditor used by the ZonalEditUtility object.
     */
    public TimeBasedTinEditor<? extends IMapPanel> getTimeBasedTinEditor() {
        return _zonalEditUtility.getTimeBasedTinEditor();
    }
    /**
     * Compares two double values for equality within a tolerance of 1e-6.
     *
     * @param  double1 the first double to compare.
     * @param  double2 the second double to compare
     */
    private boolean areDoublesEqual(Double double1, Double double2) {
        double difference = Math.abs(double1.doubleValue() - double2.doubleValue());
        return difference <= 1.0e-06;
    }
    /**
     * If the column index is greater than 0, recalculates the range value subset in the
     * corresponding container of the working map using the data type, updated container and range value.
     *
     * @param column the column index of the data that changed.
     * @param updatedValueChanges the range value that changed.
     * @param updatedContainer the updated range value container.
     */
    private void setDataChanged(Integer column, RangeValue updatedValueChanges, RangeValueContainer updatedContainer) {
        if (column > 0){
            _workingMap.get(column-1).recomputeRangeValueSubset(_dssDataType,
                    updatedContainer,updatedValueChanges);
        }
    }
    /**
     * Ignores the listener; this model does not register table model listeners.
     *
     * @param listener the listener that is not added.
     */
    @Override
    public void addTableModelListener(TableModelListener listener) {
    }
    /**
     * Ignores the listener; this model does not register table model listeners.
     *
     * @param l the listener that is not removed.
     */
    @Override
    public void removeTableModelListener(TableModelListener l) {
    }
    /**
     *
     * Sets whether edits should be normalized, such that an edited cell is applied as a multiplier of
     * its original value instead of as a uniform value.
     *
     * @param isNormalized        the boolean value to set for whether edits should be normalized.
     */
    public void setIsNormalized(boolean isNormalized) {
        this.isNormalized = isNormalized;
    }
}
