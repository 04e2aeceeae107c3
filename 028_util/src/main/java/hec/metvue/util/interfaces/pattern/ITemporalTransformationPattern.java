package hec.metvue.util.interfaces.pattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * How a value of one time interval is spread over shorter sub-intervals: a pattern per interval
 * duration, falling back to a built-in default pattern.
 */
public interface ITemporalTransformationPattern
{
  /** The uniform pattern: every sub-interval gets the same share. */
  IPatternDefinition UNIFORM = new IDisaggregationPatternManager.DefaultPattern();

  /** The built-in patterns. */
  enum DefaultPattern
  {
    Uniform
  }

  /** The patterns set for particular interval durations (milliseconds). */
  Map<Long, IPatternDefinition> getPatternOverrides();

  /**
   * The weights (summing to 1) for splitting an interval of the given duration into
   * numberOfSubIntervals parts, in reverse order when asked.
   */
  List<Double> getPatternForDuration(long duration, int numberOfSubIntervals, boolean isReverse);

  /** The pattern definition of a built-in pattern. */
  static IPatternDefinition getDefaultPatternDefinition(DefaultPattern pattern)
  {
    // Uniform is the only built-in pattern, so every value maps to UNIFORM and the argument is not
    // read.
    return UNIFORM;
  }

  /** The weights of a built-in pattern for the given number of sub-intervals. */
  static List<Double> getDefaultDistribution(DefaultPattern pattern, int numberOfSubIntervals, boolean isReverse)
  {
    // The weights are copied into a new list, so reversing never alters the list the pattern
    // definition returned.
    List<Double> weights = new ArrayList<>(getDefaultPatternDefinition(pattern).getSmoothedPattern(numberOfSubIntervals));
    if (isReverse)
    {
      // For the uniform pattern, reversing changes nothing; for example, four sub-intervals give
      // 0.25 each either way.
      Collections.reverse(weights);
    }
    return weights;
  }

  /** A transformation pattern that uses the built-in pattern for every duration. */
  static ITemporalTransformationPattern getDefaultPattern(DefaultPattern pattern)
  {
    return new ITemporalTransformationPattern()
    {
      @Override
      public Map<Long, IPatternDefinition> getPatternOverrides()
      {
        return Collections.emptyMap();
      }

      @Override
      public List<Double> getPatternForDuration(long duration, int numberOfSubIntervals, boolean isReverse)
      {
        // The duration is ignored because there are no overrides, so one pattern serves every
        // duration.
        return getDefaultDistribution(pattern, numberOfSubIntervals, isReverse);
      }
    };
  }
}
