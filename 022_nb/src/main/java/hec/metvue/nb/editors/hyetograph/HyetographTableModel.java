/*
 * Serves a grid with a date column followed by one value column per hyetograph. Cells are read
 * from a working map of range value containers keyed by hyetograph index, and a parallel original
 * map is used only to flag edited cells. Each lookup walks a container's iterator to the requested
 * row. An edit changes that RangeValue in place and, when a codependent model is linked, asks that
 * model to recompute its container for the same column from the edited one. Listener calls are
 * ignored, so this model never notifies views.
 */
package hec.metvue.nb.editors.hyetograph;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.GeoDataHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Table model over several range value containers, one per hyetograph.
 */
public class HyetographTableModel implements TableModel {

    int _columnCount = -1;
    private final Map<Integer, RangeValueContainer> _originalMap;
    private final Map<Integer, RangeValueContainer> _workingMap;
    /**
     * When set, every accepted edit here makes this other model recompute its matching column.
     */
    private HyetographTableModel _codependentTable;
    private final List<PolygonTinHyetographContainer> _hyetographs;
    private final DssDataType _dssDataType;
    
    public HyetographTableModel(Map<Integer, RangeValueContainer> originalMap, 
            Map<Integer, RangeValueContainer> workingMap, 
            List<PolygonTinHyetographContainer> hyetographs, 
            DssDataType dssDataType) {
        _originalMap = originalMap;
        _workingMap = workingMap;
        _hyetographs = hyetographs;
        _dssDataType = dssDataType;
        
    }
    
    public void setCodependentTable(HyetographTableModel codependentTable) {
        _codependentTable = codependentTable;
    }
    
    @Override
    public int getColumnCount() {
        // One date column plus one column per hyetograph.
        return _originalMap.size()+1;
    }
    
    /**
     * The date column is never reported as modified. For other columns, the threshold 10E-7 equals
     * 1e-6: an original of 2.0 against a working 2.0000005 differs by 5e-7 and is not flagged.
     */
    public boolean isModified(int row, int column) {
        if (column == 0) {
            return false;
        }
        RangeValue original = getRangeValue(row, column-1, _originalMap);
        RangeValue newValue = getRangeValue(row, column-1, _workingMap);
        
        return Math.abs(original.getValue() - newValue.getValue()) > 10E-7;
    }

    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return DateRange.class;
        }
        return Double.class;
    }

    @Override
    public String getColumnName(int column) {
        // First column is the date column.
        if (column == 0) {
            return "Date";
        }
        
        IHyetographContainer hyet = _hyetographs.get(column-1); 
        Object name = GeoDataHelper.getMapObjectLocationName(hyet.getPolygonMetaData(), hyet.getLocationNameID(), true); 
        if (name == null) {
            name = "Segment "+(column-1);
        }
        return name.toString();
    }

    /**
     * Takes the row count from the first hyetograph's container (key 0). This assumes every
     * container holds the same number of steps and that at least one hyetograph exists.
     */
    @Override
    public int getRowCount() {
        return _originalMap.get(0).size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object retval = null;
        
        if (columnIndex == 0) {
            // Returns the whole RangeValue of the first hyetograph's row rather than a number; its
            // date span serves as the row label.
            retval = getRangeValue(rowIndex, columnIndex, _workingMap);
        }
        else {
            RangeValue rv = getRangeValue(rowIndex, columnIndex-1, _workingMap);
            if (rv != null) {
                retval = rv.getValue();
            }
        }
        
        return retval;
    }
    
    /**
     * Cost grows with the row index because the iterator is walked from the start. Row 2 skips two
     * values and returns the third, and a row past the end yields null. Index -1 is mapped to the
     * first container.
     */
    private RangeValue getRangeValue(int rowIndex, int columnIndex, Map<Integer, RangeValueContainer> container) {
        RangeValue retval = null;
        
        if (columnIndex == -1) {
            columnIndex = 0;
        }
        
        RangeValueContainer rvc = container.get(columnIndex);
        Iterator<RangeValue> iterator = rvc.iterator();
        for (int i = 0; iterator.hasNext() && i < rowIndex; i++) {
            iterator.next(); // advance iterator. 
        }
        if (iterator.hasNext()) {
            retval = iterator.next();
        }    
        return retval;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to the date column are dropped even if a view ignores isCellEditable.
        if (columnIndex < 1) {
            return;
        }
        
        RangeValue rv = getRangeValue(rowIndex, columnIndex-1, _workingMap);
        if (rv != null) {
            // The value must be a Double. It overwrites the RangeValue held inside the working
            // container, so anyone sharing that container sees the edit.
            rv.setValue((Double)aValue);
            // Need to recompute the time series for the datarange values.
            if (_codependentTable != null) {
                _codependentTable.setDataChanged(columnIndex, rv, _workingMap.get(columnIndex-1));
            }
        }
    }

    /**
     * Rebuilds this model's container for column-1 from the container edited in the other model,
     * using the data type given at construction.
     */
    private void setDataChanged(Integer column, RangeValue updatedValue, RangeValueContainer updatedContainer) {
        // Column zero holds the date ranges and is never recomputed.
        if (column > 0) {
            _workingMap.get(column-1).recomputeRangeValueSubset(_dssDataType, updatedContainer, updatedValue);
        }
    }
    
    @Override
    public void addTableModelListener(TableModelListener l) {
    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
    }
}
