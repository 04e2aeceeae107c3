/*
 * Extends the pattern manager with a per-duration pattern lookup and a setter for input and output
 * intervals. getDefaultPatternManager supplies a fallback whose only working behaviour is a
 * uniform split into equal weights. Every other manager operation throws
 * UnsupportedOperationException, and the interval setter does nothing. DefaultPattern follows the
 * same scheme: it reports the name "Default", returns uniform smoothed weights, and throws for
 * everything else.
 */
package hec.metvue.util.interfaces.pattern;

import java.util.Collections;
import java.util.List;

public interface IDisaggregationPatternManager extends IPatternManager {
  List<Double> getPatternForDuration(long intervalDuration, int numberOfOrdinals);

  static IDisaggregationPatternManager getDefaultPatternManager() {
    // Each call builds a new instance.
    return new DefaultPatternManager();
  }

  void setInputAndOutputIntervals(Long inputDuration, Long outputDuration);

  class DefaultPatternManager implements IDisaggregationPatternManager {

    @Override
    public List<Double> getPatternForDuration(long intervalDuration, int numberOfOrdinals) {
      // intervalDuration is ignored, and every weight is 1/n. For example, 4 ordinals gives four
      // values of 0.25 that sum to 1. A count of 0 gives an empty list, and a negative count makes
      // nCopies throw IllegalArgumentException. The returned list cannot be modified.
      return Collections.nCopies(numberOfOrdinals, 1. / numberOfOrdinals);
    }

    @Override
    public IPatternManager clone() {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String[] getPatternNames(boolean sort) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPatternDefinition getPattern(String name) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPatternDefinition clonePattern(String name, String newPatternName) throws Exception {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void refreshPatternsFromCache(boolean allPaletteNames) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updatePrefs(boolean uncloseable) throws Exception {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deletePattern(String paletteName) throws Exception {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addPattern(IPatternDefinition pattern) throws Exception {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setInputAndOutputIntervals(Long inputDuration, Long outputDuration) {
    }
  }

  class DefaultPattern implements IPatternDefinition {
    public static final String DEFAULT = "Default";

    @Override
    public String getPatternName() {
      return DEFAULT;
    }

    @Override
    public IPatternDefinition clone(String newName) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isChanged() {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setChanged(boolean changed) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Double> getPattern() {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Double> getSmoothedPattern(int intervalCount) {
      // Same uniform split as the manager. For example, 5 intervals gives five copies of 0.2.
      return Collections.nCopies(intervalCount, 1. / intervalCount);
    }

    @Override
    public int getOrdinalCount() {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setPattern(List<Double> pattern) {
      throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Double> getSmoothedPattern(int centerIndex, boolean isIncreasing, int weightCount) {
      // centerIndex and isIncreasing are ignored, so the result is just weightCount equal weights.
      // For example, weightCount 3 gives three values of 1/3.
      return getSmoothedPattern(weightCount);
    }
  }
}
