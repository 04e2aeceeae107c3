package hec.metvue.util.animation.raster;

import hec.metvue.util.grid.GridDefinition;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Defines an interface to retrieve data around a {@link GridDefinition}
 *
 *
 */
public interface Raster extends IndexedData {

  /**
   * Sets the value at the indexes to the value.
   *
   * @param column
   * @param row
   * @param value
   */
  void setValue(int column, int row, double value);

  /**
   * Gets the value at the indexes specified.
   *
   * @param column
   * @param row
   * @return
   */
  double getValue(int column, int row);

  /**
   * Gets the value at the x and y over this raster.
   *
   * @param x
   * @param y
   * @return value at x and y or Double.NaN if the x and y is outside of this Raster
   */
  double getValue(double x, double y);


  /**
   *
   * @return the {@link GridDefinition} associated with this {@link Raster}
   */
  GridDefinition getGridDefinition();

  /**
   * Default implementation to change projection between two different raster takes the target
   * raster and assumes that this value is not known. It projects the value contained on this raster
   * onto the other using a projection system (something like nearest neighbor).
   *
   * @param raster
   * @param canceler
   */
  default void projectOntoRaster(Raster raster, AtomicBoolean canceler) {
    // The scale between grids is target cell width over source cell width, and the same value is
    // used for rows.
    double cellSizeFactor = raster.getGridDefinition().getXResolution() / getGridDefinition().getXResolution();

    int sourceStartY = getGridDefinition().getFirstOverlapRowInTarget(raster.getGridDefinition());
    int sourceStartX = getGridDefinition().getFirstOverlapColumnInTarget(raster.getGridDefinition());

    int targetDataStartY = raster.getGridDefinition().getFirstOverlapRowInTarget(getGridDefinition());
    int targetDataEndY = raster.getGridDefinition().getLastOverlapRowInTarget(getGridDefinition());

    int targetDataStartX = raster.getGridDefinition().getFirstOverlapColumnInTarget(getGridDefinition());
    int targetDataEndX = raster.getGridDefinition().getLastOverlapColumnInTarget(getGridDefinition());

    // Within a target column, runs of target rows that round to the same source row read the
    // source only once.
    int sourceRow = -1;
    for (int column = targetDataStartX; column <= targetDataEndX; column++) {
      int sourceColumn = sourceStartX + (int) Math.round((column - targetDataStartX) * cellSizeFactor);
      double cachedValue = Double.NaN;
      sourceRow = -1;
      for (int row = targetDataStartY; row <= targetDataEndY; row++) {
        // For example, with a factor of 0.5, offsets 0 to 3 round to 0, 1, 1 and 2, so the second
        // read is skipped.
        int nextSourceRow = sourceStartY + (int) Math.round((row - targetDataStartY) * cellSizeFactor);
        if (nextSourceRow != sourceRow) {
          sourceRow = nextSourceRow;
          cachedValue = getValue(sourceColumn, sourceRow);
        }
        // Writing depends on the implementation; the shown implementations drop out-of-bounds
        // writes and return NaN for out-of-bounds reads.
        raster.setValue(column, row, cachedValue);
      }
    }

  }

  /**
   * Default implementation for the size of a simple raster.
   *
   * @return
   */
  @Override
  default int size() {
    return getGridDefinition().numberOfColumns() * getGridDefinition().numberOfRows();
  }

  /**
   * Default implementation uses the concrete grid definition imbedded to calculate the value for an
   * index.
   *
   * @param index
   * @return
   */
  @Override
  default double getValue(int index) {
    // Converts a flat index into a column and row using the grid definition's mapping.
    return getValue(getGridDefinition().getColumn(index), getGridDefinition().getRow(index));
  }

  /**
   * Default implementation uses the concrete grid definition imbedded to set the value for an
   * index.
   *
   * @param index
   * @param value
   */
  @Override
  default void setValue(int index, double value) {
    setValue(getGridDefinition().getColumn(index), getGridDefinition().getRow(index), value);
  }

  @Override
  default void transformData(Consumer<double[]> function) {
    // Work is split into columns that run in parallel, so the function must be safe to call from
    // several threads at once.
    int[] array = new int[getGridDefinition().numberOfColumns()];
    for (int column = 0; column < array.length; column++) {
      array[column] = column;
    }
    Arrays.stream(array).parallel().forEach(column -> {
      // Each column gets its own scratch array, so threads never share the value holder.
      double[] value = new double[1];
      for (int row = 0; row < getGridDefinition().numberOfRows(); row++) {
        value[0] = getValue(column, row);
        function.accept(value);
        setValue(column, row, value[0]);
      }
    });

  }
}
