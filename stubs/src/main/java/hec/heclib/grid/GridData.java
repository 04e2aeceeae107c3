/* Stand-in for the DSS library's GridData: the cell values of a grid in rows from the bottom,
 * addressed by absolute cell index (the lower-left cell of the info is the first value). */
package hec.heclib.grid;

import java.io.Serializable;

public class GridData implements Serializable {
    private static final long serialVersionUID = 1L;

    private float[] _data;
    private GridInfo _gridInfo;

    public GridData() {
        this(new float[0], new GridInfo());
    }

    public GridData(float[] data, GridInfo gridInfo) {
        _data = data;
        _gridInfo = gridInfo;
    }

    public float[] getData() {
        return _data;
    }

    public void setData(float[] data) {
        _data = data;
    }

    public GridInfo getGridInfo() {
        return _gridInfo;
    }

    public void setGridInfo(GridInfo gridInfo) {
        _gridInfo = gridInfo;
    }

    private int index(int cellX, int cellY) {
        int col = cellX - _gridInfo.getLowerLeftCellX();
        int row = cellY - _gridInfo.getLowerLeftCellY();
        int nx = _gridInfo.getNumberOfCellsX();
        if (col < 0 || row < 0 || col >= nx || row >= _gridInfo.getNumberOfCellsY()) {
            throw new ArrayIndexOutOfBoundsException("Cell " + cellX + "," + cellY + " is outside the grid");
        }
        return row * nx + col;
    }

    public float getValueAt(int cellX, int cellY) {
        return _data[index(cellX, cellY)];
    }

    public void setValueAt(int cellX, int cellY, float value) {
        _data[index(cellX, cellY)] = value;
    }
}
