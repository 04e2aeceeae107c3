/* Stand-in for the Swing library's CellLocation: a table cell's row, column and value. */
package rma.swing.table;

public class CellLocation {
    private final int _row;
    private final int _col;
    private final Object _data;

    public CellLocation(int row, int col, Object data) {
        _row = row;
        _col = col;
        _data = data;
    }

    public int getRow() {
        return _row;
    }

    public int getCol() {
        return _col;
    }

    public Object getData() {
        return _data;
    }
}
