package hec.metvue.util.animation.raster;

import java.util.function.Consumer;

/**
 * Interface to provide access to indexed Data
 *
 *
 */
public interface IndexedData {

  /**
   * Number of addressable values, with indexes from 0 to size() - 1.
   */
  int size();

  double getValue(int index);

  /**
   * Sets the value at the index.
   *
   * @param index
   * @param value
   */
  void setValue(int index, double value);

  /**
   * Transforms the values in this {@link IndexedData} to transformed values using the value
   * function.
   *
   * @param valueChangingFunction
   */
  void transformData(Consumer<double[]> valueChangingFunction);

}
