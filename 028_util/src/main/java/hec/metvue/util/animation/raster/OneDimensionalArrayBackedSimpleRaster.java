package hec.metvue.util.animation.raster;

import hec.metvue.util.grid.GridDefinition;

import java.util.Arrays;

/**
 * Simple implementation of the {@link Raster} interface using a one dimensional array to retain the
 * data contained within the raster
 *
 *
 */
public class OneDimensionalArrayBackedSimpleRaster implements Raster {

  private final GridDefinition gridDefinition;
  private final double[] data;

  /**
   * Generates a new data array assigning all indexes a value of
   * {@link Double#NEGATIVE_INFINITY}
   *
   * @param gridDefinition
   */
  public OneDimensionalArrayBackedSimpleRaster(GridDefinition gridDefinition) {
    this.gridDefinition = gridDefinition;
    // Cell storage is laid out by gridDefinition.getPointIndex; the array length is columns ×
    // rows, so getPointIndex must stay below that.
    data = new double[gridDefinition.numberOfColumns() * gridDefinition.numberOfRows()];
    // Unset cells hold negative infinity, which is different from the NaN returned for
    // out-of-bounds reads.
    Arrays.fill(data, Double.NEGATIVE_INFINITY);
  }

  @Override
  public GridDefinition getGridDefinition() {
    return gridDefinition;
  }

  @Override
  public void setValue(int column, int row, double value) {
    // Writes outside the grid are silently dropped, so projections may pass target cells that fall
    // off the edge.
    if (column >= 0 && row >= 0 && column < gridDefinition.numberOfColumns()
            && row < gridDefinition.numberOfRows()) {
      data[gridDefinition.getPointIndex(column, row)] = value;
    }
  }

  @Override
  public double getValue(int column, int row) {
    if (column < 0 || row < 0 || column >= gridDefinition.numberOfColumns()
            || row >= gridDefinition.numberOfRows()) {
      return Double.NaN;
    }
    return data[gridDefinition.getPointIndex(column, row)];
  }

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
