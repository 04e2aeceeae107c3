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
        super(new DefaultTableModel(columns, 0));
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
}
