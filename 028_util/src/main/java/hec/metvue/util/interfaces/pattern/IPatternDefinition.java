package hec.metvue.util.interfaces.pattern;

import java.util.List;

/**
 * Named, editable list of weights used to distribute a value over sub-intervals.
 */
public interface IPatternDefinition {

  String getPatternName();

  /**
   * Creates a clone of the pattern with the specified name.
   *
   * @param newName name of the clone
   * @return the cloned pattern
   */
  IPatternDefinition clone(String newName);

  boolean isChanged();

  void setChanged(boolean changed);

  /**
   * Returns a list of Double values between 0 and 1.0.
   *
   * @return the pattern values
   */
  List<Double> getPattern();

  /**
   * Takes a starting point in the input temporal interval (represented by subIntervalIndex) and
   * returns the pattern values to be used for a smooth transition to the output temporal interval.
   *
   * @param subIntervalIndex starting point in the input interval
   * @param isIncreasing     direction flag
   * @param numberOfOrdinals number of values to return
   * @return the smoothed pattern values
   */
  List<Double> getSmoothedPattern(int subIntervalIndex, boolean isIncreasing, int numberOfOrdinals);

  /**
   * Smoothed pattern with no starting point or direction, returning the given number of values.
   */
  List<Double> getSmoothedPattern(int numberOfOrdinals);

  /**
   * Number of values in the raw pattern.
   */
  int getOrdinalCount();

  void setPattern(List<Double> pattern);
}
