/*
 * Keeps a per-cell record of the value each edited cell held before its first change, so a view
 * can flag edited cells and show the old value in a tooltip. setValueAt and the addColumn methods
 * share the key map. Column types come from an explicit per-index map, and the first row's value
 * class is the fallback. Adding a column marks all of its cells as modified. The two row-change
 * notification methods throw instead of adjusting rows.
 */
package hec.metvue.nb.editors.dbf;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class DBFTableModel extends DefaultTableModel {

    /**
     * Maps a "row|column" key to the cell's value before its first change; for example, row 3,
     * column 5 uses the key "3|5". A cell counts as modified exactly when its key is present.
     */
    private final Map<String, Object> _modifiedValues = new HashMap<>();
    private final boolean _canEdit;
    private final Map<Integer,Class<?>> _columnClass = new HashMap<>();
    private final boolean _booleanNullsAreFalse;
    
    /**
     * Entry i of columnClasses becomes the declared class of column i. Columns past the end of the
     * array fall back to the inference in getColumnClass.
     */
    public DBFTableModel(Object[][] data, String[] columns, Class[] columnClasses, boolean canEdit, boolean booleanNullsAreFalse) {
        super(data, columns);
        for (int i = 0; i < columnClasses.length; i++) {
            _columnClass.put(i, columnClasses[i]);
        }
        _canEdit = canEdit; 
        _booleanNullsAreFalse=booleanNullsAreFalse;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return _canEdit;
   }
    
    public boolean isCellModified(int row, int column) {
        String key = getCellKey(row, column);
        return _modifiedValues.containsKey(key);
    }
    
    /**
     * Returns the remembered original, or null for an unmodified cell. A modified cell whose
     * original was null also returns null, so use isCellModified to tell the two apart.
     */
    public Object getToolTipText(int row, int column) {
        String key = getCellKey(row, column);
        return _modifiedValues.get(key);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Compares against the raw stored value. With booleanNullsAreFalse set, writing false into
        // a null Boolean cell still counts as a change.
        Object origValue = super.getValueAt(rowIndex, columnIndex);

        if (Objects.equals(aValue, origValue)) {
            return;
        }
        // Recorded before overwriting, while origValue is still the pre-edit value. If 5 is edited
        // to 7 and then to 9, the map keeps 5. Editing back to 5 leaves the cell marked, because
        // keys are never removed.
        setCellModified(rowIndex, columnIndex, origValue);
        super.setValueAt(aValue, rowIndex, columnIndex);
    }
    
    private void setCellModified(int rowIndex, int columnIndex, Object origValue) {
        String key = getCellKey(rowIndex, columnIndex);
        // Only save the original value. 
        if (!_modifiedValues.containsKey(key)) {
            _modifiedValues.put(key, origValue);
        }
    }
    
    private String getCellKey(int rowIndex, int columnIndex) {
        String key = rowIndex + "|" + columnIndex;
        return key;
    }
    
    @Override
    public Object getValueAt(int row, int column) {
        Object o = super.getValueAt(row, column);
        // Only the value returned to the caller changes; the stored null stays null.
        if (_booleanNullsAreFalse && o == null && getColumnClass(column) == Boolean.class) {
            return false;
        }
        return super.getValueAt(row, column);
        
    }

    @Override
    public void addColumn(Object columnName, Object[] columnData) {
        this.addColumn(columnName, (Vector) (DefaultTableModel.convertToVector(columnData)));
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Class<?> c = this._columnClass.get(columnIndex);
        if (c != null) {
            return c;
        }
        
        // Uses the class of row 0's value. With no rows or a null value the call throws, and the
        // catch falls back to DefaultTableModel's default class.
        try {
            return super.getValueAt(0, columnIndex).getClass();
        } catch (Exception e) {
            return super.getColumnClass(columnIndex); 
        }
    }

    public void setColumnClass(int columnIndex, Class<?> clazz) {
        this._columnClass.put(columnIndex, clazz);
    }

    @Override
    public void addColumn(Object columnName, Vector columnData) {
        // Read before super adds the column, so it equals the index the new column will get.
        int newColumnIndex = getColumnCount();
        
        // Mark every cell of the new column as modified.
        for (int i = 0; i < columnData.size(); i++) {
            // The recorded original is the new data itself, so the tooltip shows the value the
            // column was created with.
            setCellModified(i, newColumnIndex, columnData.get(i));
        }
        
        super.addColumn(columnName, columnData);
    }
    
    @Override
    public void addColumn(Object o) {
        int rowCount = getRowCount(); 
        
        // Every element is null, so every cell of the new column is marked modified with a null
        // original.
        Object[] items = new Object[rowCount];
        
        addColumn(o, items); 
        
    }
    
    void addColumn(String columnName, Class<?> fieldClass) {
        int newColIdx = getColumnCount();
        // Registered first so that getColumnClass already answers for the new index once the
        // column exists.
        _columnClass.put(newColIdx, fieldClass);
        this.addColumn(columnName);
    }
    
    void setLastRowModified() {
        for (int col = 0; col < getColumnCount(); col++) {
            setCellModified(getRowCount()-1, col, null);
        }
        
    }

    @Override
    public void rowsRemoved(TableModelEvent event) {
        // Rejects row-change notifications with an exception, so row-based cell keys keep pointing
        // at the same records.
        throw new IllegalArgumentException("Cannot add or remove rows. Row count must match shapefile contents.");
    }

    @Override
    public void newRowsAdded(TableModelEvent e) {
        throw new IllegalArgumentException("Cannot add or remove rows. Row count must match shapefile contents.");
    }

    
}
