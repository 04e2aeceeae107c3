package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern.DefaultPattern;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Computes cumulative data, distributing values over sub intervals with the specified
 * {@link DefaultPattern} or temporal transformation set. The pattern can be an
 * alternating pattern if specified.
 */
public class ComputeCumulativeData extends NonInstantaneousTemporalTransformation {

    /*
     * One of the keys for reading the temporal transformation set
     */
    private static final String TRANSFORMATION_SET = "TransformationSet";

    private static final String TRANSFORMATION_SET_DEFAULT = "TransformationSetDefault";

    /**
     * Refers to the default "*" for all intervals in the temporal transformation set
     */
    private static final String ALTERNATING_TAG = "*";

    /**
     * The temporal transformation set matched to an interval. The temporal
     * transformation set can be null if a transformation set does not exist.
     */
    private TemporalTransformationSet temporalTransformationSet = null;

    /**
     * If the chosen temporal transformation set is alternating or not. This
     * field defaults to false, since if a transformation set is chosen its
     * Alternating'ness is defined in the temporal transformation set.
     */
    private boolean isAlternating = false;

    /**
     * Creates a {@link ComputeCumulativeData}
     */
    public ComputeCumulativeData() {
        super();
    }

    /**
     * Creates a compute cumulative data transform
     * @param startDate The start date of the transformation
     * @param endDate The end date of the transformation
     * @param interval The output interval
     */
    public ComputeCumulativeData(Date startDate, Date endDate, TimeStep interval) {
        super(startDate, endDate, interval);
    }

    public ComputeCumulativeData(ComputeCumulativeData temporalTransformation) {
        super(temporalTransformation);
        this.isAlternating = temporalTransformation.isAlternating;
        this.temporalTransformationSet = temporalTransformation.temporalTransformationSet;
    }

    @Override
    public double getTransformationWeight(DateRange incomingDateRange, DateRange targetDateRange) {
        // Aggregation, where the incoming range is no longer than the target, uses the time
        // fraction. A longer incoming range is spread over sub-intervals by the pattern.
        if (incomingDateRange.getTimeSpanInMs() <= targetDateRange.getTimeSpanInMs()) {
            return incomingDateRange.getFractionOfRangeValueWithinInterval(targetDateRange);
        } else {
            return getDisaggregationWeight(incomingDateRange, targetDateRange);
        }
    }

    /**
     * Distributes the pattern over the incoming range with a RangeValueContainer and
     * computes the cumulative weight falling within the target range.
     * @param incomingDateRange The longer incoming range
     * @param targetDateRange The shorter target range
     * @return The weight of the target range
     */
    private double getDisaggregationWeight(DateRange incomingDateRange, DateRange targetDateRange) {
        boolean isReversed = isReversed(incomingDateRange);
        long longerTimeSpan = incomingDateRange.getTimeSpanInMs();
        long targetTimeSpan = targetDateRange.getTimeSpanInMs();
        // Integer division truncates. For example, an incoming span of 24 h and a target of 5 h
        // give 4 ordinals, which become equal 6 h slots. A target longer than the incoming span
        // would give 0 ordinals and a division by zero, but that case is routed elsewhere.
        int ordinals = (int) (longerTimeSpan / targetTimeSpan);
        List<Double> weights = getPatternForDuration(ordinals, isReversed, longerTimeSpan);

        //get time weight
        targetTimeSpan = longerTimeSpan / ordinals;

        RangeValueContainer rvc = new RangeValueContainer();
        for(int i = 0; i < weights.size(); i++)
        {
            RangeValue value = new RangeValue(weights.get(i), new Date(incomingDateRange.getStartDate().getTime() + i * targetTimeSpan), new Date(incomingDateRange.getStartDate().getTime() + i * targetTimeSpan + targetTimeSpan));
            rvc.add(value);
        }
        RangeValue target = new RangeValue(Double.NaN, targetDateRange.getStartDate(), targetDateRange.getEndDate());
        // The target value starts as NaN and is filled in by the container with the cumulative
        // weight overlapping the target range.
        rvc.computeRangeValueTransform(DssDataType.PER_CUM, target);
        return target.getValue();
    }

    /**
     * Gets the pattern for a number of sub intervals. Defaults to uniform if no
     * pattern is set
     *
     * @param numberOfSubIntervals Number of sub intervals to get pattern for
     * @param isReverse Flag to reverse pattern
     * @param timespan Timespan of the interval the pattern is defined for
     * @return List of weights conforming to the pattern
     */
    private List<Double> getPatternForDuration(int numberOfSubIntervals, boolean isReverse, long timespan) {
        // Reversal of a specific pattern is allowed only if that timespan is flagged as
        // alternating in the set.
        boolean allowReverse = temporalTransformationSet != null
                && temporalTransformationSet
                .getIsAlternatingMap()
                .getOrDefault(timespan, false);
        if (temporalTransformationSet == null) {
            return ITemporalTransformationPattern.getDefaultDistribution(DefaultPattern.Uniform, numberOfSubIntervals, isReverse);
        } else {
            //If a default pattern is set
            if (temporalTransformationSet.getDefaultPattern() != null) {
                return ITemporalTransformationPattern.getDefaultDistribution(
                        temporalTransformationSet.getDefaultPattern(),
                        numberOfSubIntervals,
                        isReverse && temporalTransformationSet.isAlternatingDefault()
                );
            }//Fall back to uniform when no pattern is defined for this timespan
            else if (!temporalTransformationSet.getPatternDefinitionMap().containsKey(timespan)) {
                return ITemporalTransformationPattern.getDefaultDistribution(DefaultPattern.Uniform, numberOfSubIntervals, isReverse);
            } else {
                return temporalTransformationSet.getPatternDefinitionMap().get(timespan)
                        .getSmoothedPattern(0, isReverse && allowReverse, numberOfSubIntervals);
            }
        }
    }

    private boolean isReversed(DateRange longerDateRange) {
        if (getStartDate() == null) { return false; }
        // This is the index of the longer range, counted from the transform start. Every
        // odd-indexed range is reversed. For example, with a start at day 0 and 1-day ranges, the
        // range beginning on day 3 gives index -3, which is odd, so it is reversed.
        int index = (int) ((getStartDate().getTime() - longerDateRange.getStartDate().getTime()) / longerDateRange.getTimeSpanInMs());
        return index % 2 != 0;
    }

    /**
     * Determines if the selected temporal transformation can be alternating
     * 
     * @param interval The interval to see if it could be alternating
     * @return If the pattern can allow duration alternating
     */
    public boolean isAlternating(long interval) {
        //If none
        if (temporalTransformationSet == null) {
            return false;
        }

        //If *
        if (temporalTransformationSet.getDefaultPattern() != null) {
            return temporalTransformationSet.isAlternatingDefault();
        }

        return temporalTransformationSet
                .getIsAlternatingMap()
                .getOrDefault(interval, false);
    }

    /**
     * Sets the transformation set used by this transformation,
     * including reverse and default values.
     *
     * @param pattern A transformation pattern set.
     */
    public void setPattern(TemporalTransformationSet pattern) {
        this.temporalTransformationSet = pattern;
    }

    public IPatternDefinition getPattern(long interval) {
        //If none
        if (temporalTransformationSet == null) {
            return ITemporalTransformationPattern.getDefaultPatternDefinition(DefaultPattern.Uniform);
        }

        //If *
        if (temporalTransformationSet.getDefaultPattern() != null) {
            return ITemporalTransformationPattern.getDefaultPatternDefinition(
                    temporalTransformationSet.getDefaultPattern()
            );
        } else {
            // This may return null when no pattern is defined for the interval.
            return temporalTransformationSet
                    .getPatternDefinitionMap()
                    .get(interval);
        }
    }

    @Override
    public LoadableFunction create() {
        return new ComputeCumulativeData();
    }

    /**
     * Loads the transformation set from a function object. A "TransformationSet" value names a
     * {@link DefaultPattern}, prefixed with "*" to make it alternating. "TransformationSetDefault"
     * sets the default pattern and "*" sets whether the default pattern alternates.
     * @param object Function object
     * @return True if the base transformation loaded successfully
     */
    @Override
    public boolean load(JsonObject object) {
        boolean retval = super.load(object);

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                if (TRANSFORMATION_SET.equals(entry.getKey())) {
                    JsonElement transformationElement = entry.getValue();
                    String patternName = transformationElement.getAsString();
                    // The leading "*" marks the pattern as alternating. The replace call removes
                    // every "*", not just a leading one, and an unknown name makes valueOf throw.
                    this.isAlternating = patternName.startsWith(ALTERNATING_TAG);
                    patternName = patternName.replace(ALTERNATING_TAG, "");
                    DefaultPattern pattern = DefaultPattern.valueOf(patternName);
                    TemporalTransformationSet set = new TemporalTransformationSet();
                    // The pattern is stored as the default pattern, so it applies to every timespan.
                    set.setDefaultPattern(pattern);
                    set.setAlternatingDefault(isAlternating);
                    // This replaces any set that earlier "TransformationSetDefault" or "*" entries
                    // created, and it depends on the order of the JSON entries.
                    this.temporalTransformationSet = set;
                } else if (TRANSFORMATION_SET_DEFAULT.equals(entry.getKey())) {
                    if (this.temporalTransformationSet == null) {
                        this.temporalTransformationSet = new TemporalTransformationSet();
                    }
                    DefaultPattern pattern = DefaultPattern.valueOf(entry.getValue().getAsString());
                    this.temporalTransformationSet.setDefaultPattern(pattern);
                } else if (ALTERNATING_TAG.equals(entry.getKey())) {
                    if (this.temporalTransformationSet == null) {
                        // May be replaced by a later TransformationSet entry
                        this.temporalTransformationSet = new TemporalTransformationSet();
                    }
                    this.temporalTransformationSet.setAlternatingDefault(
                            entry.getValue().getAsBoolean()
                    );
                }
            }
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        super.write(writer);
        // Only the default pattern and its alternation flag are written. A set that has only
        // per-timespan patterns is not saved.
        if (temporalTransformationSet != null && temporalTransformationSet.getDefaultPattern() != null) {
            writer.name(TRANSFORMATION_SET_DEFAULT).value(temporalTransformationSet.getDefaultPattern().name());
            writer.name(ALTERNATING_TAG).value(temporalTransformationSet.isAlternatingDefault());
        }
    }

    @Override
    public String getName() {
        return "Compute Cumulative Data (Temporal Transformation)";
    }
}
