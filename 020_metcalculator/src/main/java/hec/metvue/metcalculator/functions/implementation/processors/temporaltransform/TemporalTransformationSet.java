/*
 * Stores a pattern definition and an alternating flag for each duration, plus a default pattern
 * and a default alternating flag. getPatternForDuration looks up the definition for a duration and
 * falls back to the built-in Uniform pattern when none is registered.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container for all patterns to be used for various durations
 *
 */
public class TemporalTransformationSet {
    private final Map<Long, IPatternDefinition> nonDefaultPatterns;
    private final Map<Long, Boolean> isAlternating;
    private ITemporalTransformationPattern.DefaultPattern defaultPattern;
    private boolean isAlternatingDefault;

    public TemporalTransformationSet() {
        nonDefaultPatterns = new HashMap<>();
        isAlternating = new HashMap<>();
        defaultPattern = null;
        isAlternatingDefault = false;
    }

    /**
     * A reversed pattern is returned only when the caller asks for one and the duration was
     * registered as alternating; a duration with no flag counts as non-alternating.
     */
    List<Double> getPatternForDuration(long duration, int numberOfSubIntervals, boolean isReverse) {
        IPatternDefinition pattern = nonDefaultPatterns.get(duration);
        Boolean allowReverse = isAlternating.get(duration);
        if(allowReverse == null) {
            allowReverse = false;
        }
        // The fallback is always Uniform and receives isReverse unchanged; the defaultPattern and
        // isAlternatingDefault fields are not read here.
        if(pattern == null) {
            return ITemporalTransformationPattern.getDefaultPattern(ITemporalTransformationPattern.DefaultPattern.Uniform).getPatternForDuration(duration, numberOfSubIntervals, isReverse);
        }
        return pattern.getSmoothedPattern(0, isReverse && allowReverse, numberOfSubIntervals);
    }

    /**
     * Both maps are written together so that they share keys; setting the same duration again
     * replaces both entries.
     */
    public void setPattern(long duration, IPatternDefinition definition, boolean isAlternating) {
        nonDefaultPatterns.put(duration, definition);
        this.isAlternating.put(duration, isAlternating);
    }

    /**
     * This returns the live map, so changes made through it alter later lookups.
     */
    public Map<Long, Boolean> getIsAlternatingMap() {
        return isAlternating;
    }

    public Map<Long, IPatternDefinition> getPatternDefinitionMap() {
        return nonDefaultPatterns;
    }

    /**
     * Only the per-duration entries are removed; the default pattern and its flag are kept.
     */
    public void clear() {
        nonDefaultPatterns.clear();
        isAlternating.clear();
    }
    public ITemporalTransformationPattern.DefaultPattern getDefaultPattern() {
        return defaultPattern;
    }

    public void setDefaultPattern(ITemporalTransformationPattern.DefaultPattern defaultPattern) {
        this.defaultPattern = defaultPattern;
    }

    public boolean isAlternatingDefault() {
        return isAlternatingDefault;
    }

    public void setAlternatingDefault(boolean alternatingDefault) {
        isAlternatingDefault = alternatingDefault;
    }
}
