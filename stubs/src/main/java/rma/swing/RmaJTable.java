/* Stand-in for the Swing library's RmaJTable: a table of text cells with named columns, rows appended and cleared,
   shown in its own scroll pane. */
package rma.swing;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class RmaJTable extends JTable {
    private static final long serialVersionUID = 1L;
    private JScrollPane _scroll;

    public RmaJTable() {
        super();
    }

    public RmaJTable(Component owner, String[] columns) {
        super(new rma.swing.table.RmaTableModel(columns, 0));
    }

    public JScrollPane getScrollPane() {
        if (_scroll == null) {
            _scroll = new JScrollPane(this);
        }
        return _scroll;
    }

    public void appendRow(Vector row) {
        ((DefaultTableModel) getModel()).addRow(row);
    }

    /** Removes every row. */
    public void deleteCells() {
        ((DefaultTableModel) getModel()).setRowCount(0);
    }

    public String getCell(int row, int col) {
        Object v = getValueAt(row, col);
        return v == null ? null : v.toString();
    }

    public void setAddRemoveEnabled(boolean b) {
        // rows are added and removed by the program only
    }

    public void setMlHeaderRenderer() {
        getTableHeader().setReorderingAllowed(false);
    }

    public void setCheckBoxCellEditor(int col) {
        getColumnModel().getColumn(col).setCellEditor(new DefaultCellEditor(new JCheckBox()));
    }

    private boolean _popupMenuEnabled;

    /** Whether the table offers its popup menu (this stand-in has no menu of its own). */
    public void setPopupMenuEnabled(boolean b) {
        _popupMenuEnabled = b;
    }

    public boolean isPopupMenuEnabled() {
        return _popupMenuEnabled;
    }

    /** The popup menu's options are not offered by this stand-in; nothing to remove. */
    public void removePopupMenuSumOptions() {
    }

    public void removePopuMenuFillOptions() {
    }

    public void removePopupMenuInsertAppendOnly() {
    }

    public void removePopupMenuRowEditingOptions() {
    }

    /** Edits the column with a combo box of the choices (when the column exists). */
    public void setComboBoxEditor(int col, java.util.Vector choices) {
        if (col < getColumnModel().getColumnCount()) {
            javax.swing.JComboBox<Object> box = new javax.swing.JComboBox<>(new java.util.Vector<Object>(choices == null ? new java.util.Vector<>() : choices));
            getColumnModel().getColumn(col).setCellEditor(new DefaultCellEditor(box));
        }
    }

    /** Shows the column's numbers with the number of decimals (when the column exists). */
    public void setColumnPrecision(int col, int decimals) {
        if (col < getColumnModel().getColumnCount()) {
            final String fmt = "%." + decimals + "f";
            getColumnModel().getColumn(col).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
                private static final long serialVersionUID = 1L;

                @Override
                protected void setValue(Object v) {
                    super.setValue(v instanceof Number ? String.format(fmt, ((Number) v).doubleValue()) : v);
                }
            });
        }
    }

    private boolean _editable = true;

    /** Whether the cells may be edited. */
    public void setEditable(boolean editable) {
        _editable = editable;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return _editable && super.isCellEditable(row, column);
    }

    /** Selects exactly the given rows. */
    public void setSelectedIndices(int[] rows) {
        clearSelection();
        for (int row : rows) {
            if (row >= 0 && row < getRowCount()) {
                addRowSelectionInterval(row, row);
            }
        }
    }

    /** Removes the row. */
    public void deleteRow(int row) {
        ((DefaultTableModel) getModel()).removeRow(row);
    }
}
