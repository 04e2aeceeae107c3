/* Stand-in for the Swing library's RmaTableModel: the table model of an RmaJTable, rows of cells under named columns. */
package rma.swing.table;

import javax.swing.table.DefaultTableModel;

public class RmaTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;

    public RmaTableModel(Object[] columns, int rows) {
        super(columns, rows);
    }
}
