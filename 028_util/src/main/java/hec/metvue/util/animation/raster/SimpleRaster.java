package hec.metvue.util.animation.raster;

import hec.metvue.util.grid.GridDefinition;

import java.util.Arrays;

/**
 * Simple implementation of the {@link Raster} interface using a two dimensional array to retain the
 * data contained within the raster
 *
 *
 */
public class SimpleRaster implements Raster {

  private final GridDefinition gridDefinition;
  private final double[][] data;

  public SimpleRaster(GridDefinition gridDefinition) {
    this.gridDefinition = gridDefinition;
    // Data is indexed as data[column][row].
    data = new double[gridDefinition.numberOfColumns()][gridDefinition.numberOfRows()];
    for (double[] array : data) {
      Arrays.fill(array, Double.NEGATIVE_INFINITY);
    }
  }

  /**
   * The array is used directly and not copied; its dimensions are not checked against the grid.
   */
  public SimpleRaster(GridDefinition gridDefinition, double[][] data) {
    this.gridDefinition = gridDefinition;
    this.data = data;
  }

  /**
   *
   * @return the {@link GridDefinition} associated with this {@link Raster}
   */
  @Override
  public GridDefinition getGridDefinition() {
    return gridDefinition;
  }

  /**
   * Sets the value at the indexes to the value.
   *
   * @param column
   * @param row
   * @param value
   */
  @Override
  public void setValue(int column, int row, double value) {
    if (column >= 0 && row >= 0 && column < gridDefinition.numberOfColumns()
            && row < gridDefinition.numberOfRows()) {
      data[column][row] = value;
    }
  }

  /**
   * Gets the value at the indexes specified.
   *
   * @param column
   * @param row
   * @return
   */
  @Override
  public double getValue(int column, int row) {
    // Bounds are checked against the array, not the grid, so a supplied array whose size differs
    // from the grid still reads safely.
    if (column < 0 || row < 0 || column >= data.length || row >= data[column].length) {
      return Double.NaN;
    }
    return data[column][row];
  }

  /**
   * Gets the value at the x and y over this raster.
   *
   * @param x
   * @param y
   * @return value at x and y or Double.NaN if the x and y is outside of this Raster.
   */
  @Override
  public double getValue(double x, double y) {
    int row = gridDefinition.getRow(y);
    int column = gridDefinition.getColumn(x);

    if (row < 0 || row >= gridDefinition.numberOfRows() || column < 0
            || column >= gridDefinition.numberOfColumns()) {
      return Double.NaN;
    }
    return getValue(column, row);
  }



}
