package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * ExtractCumulativeDataTransformationSet is used to temporally disaggregate cumulative data where a set of user defined
 * patterns are applied. Each individual pattern is associated with a specific duration
 */
public class ExtractCumulativeDataTransformationSet extends NonInstantaneousTemporalTransformation
{

    private static final String TRANSFORMATION_SET = "TransformationSet";
    private static final String ALTERNATING_TAG = "*";

    private final TemporalTransformationSet temporalTransformationSet = new TemporalTransformationSet();

    public ExtractCumulativeDataTransformationSet()
    {
        // required for loadable functions, DO NOT REMOVE
    }

    public ExtractCumulativeDataTransformationSet(Date startDate, Date endDate, TimeStep interval)
    {
        super(startDate, endDate, interval);
    }

    @Override
    public double getTransformationWeight(DateRange incomingDateRange, DateRange targetDateRange)
    {
        // An incoming range no longer than the target is weighted by plain overlap; only a longer
        // range needs a pattern to spread it.
        if (incomingDateRange.getTimeSpanInMs() <= targetDateRange.getTimeSpanInMs())
        {
            return incomingDateRange.getFractionOfRangeValueWithinInterval(targetDateRange);
        }
        return getDisaggregationWeight(incomingDateRange, targetDateRange);
    }

    // Spreads the pattern for the longer incoming range over its sub-intervals and returns the share of the target range.
    private double getDisaggregationWeight(DateRange incomingDateRange, DateRange targetDateRange)
    {
        boolean isReversed = isReversed(incomingDateRange);
        long longerTimeSpan = incomingDateRange.getTimeSpanInMs();
        long targetTimeSpan = targetDateRange.getTimeSpanInMs();
        // Integer division: a 24 h range with a 6 h target gives 4 ordinals; a 24 h range with a 7
        // h target gives 3, and a target longer than half the range gives 1.
        int ordinals = (int) (longerTimeSpan / targetTimeSpan);
        // The pattern is looked up by the full incoming span, so a pattern has to be set for that
        // exact duration in milliseconds.
        List<Double> weights = temporalTransformationSet.getPatternForDuration(longerTimeSpan, ordinals, isReversed);

        // Resizes each slot so the ordinals tile the incoming range exactly, e.g. 24 h / 3 = 8 h
        // slots when the target was 7 h.
        targetTimeSpan = longerTimeSpan / ordinals;
        //build the incoming RVC from the pattern weights, and let computeRangeValueTransform do the work.
        RangeValueContainer rvc = new RangeValueContainer();
        for (int i = 0; i < weights.size(); ++i)
        {
            RangeValue value = new RangeValue(weights.get(i), new Date(incomingDateRange.getStartDate().getTime() + (i * targetTimeSpan)), new Date(incomingDateRange.getStartDate().getTime() + (i * targetTimeSpan) + targetTimeSpan));
            rvc.add(value);
        }
        RangeValue target = new RangeValue(Double.NaN, targetDateRange.getStartDate(), targetDateRange.getEndDate());
        // PER_CUM treats the weights as cumulative amounts per slot, so the target gets the share
        // that overlaps it.
        rvc.computeRangeValueTransform(DssDataType.PER_CUM, target);
        return target.getValue();
    }

    private boolean isReversed(DateRange longerDateRange)
    {
        if (getStartDate() == null)
        {
            // without a start date the pattern is never reversed
            return false;
        }
        // Counts whole incoming spans from the range start to this function's start date; odd
        // counts flip the pattern, so alternating patterns swap direction each span.
        int index = (int) ((this.getStartDate().getTime() - longerDateRange.getStartDate().getTime()) / longerDateRange.getTimeSpanInMs());

        return (index % 2) != 0;
    }

    public void setPattern(long duration, IPatternDefinition pattern, boolean isAlternating)
    {
        temporalTransformationSet.setPattern(duration, pattern, isAlternating);
    }

    @Override
    public LoadableFunction create()
    {
        return new ExtractCumulativeDataTransformationSet();
    }

    @Override
    public boolean load(JsonObject object)
    {
        boolean retval = super.load(object);

        // Do all _this_ function's custom loading here:
        for (Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            if (entry.getValue() != null && !entry.getValue().isJsonNull())
            {
                // Every non-null entry of the grouped object is read as a duration-to-pattern pair,
                // using its key as the duration.
                if (TRANSFORMATION_SET.equals(entry.getKey())) // this is the json grouping tag
                {
                    for (Map.Entry<String, JsonElement> entry2 : entry.getValue().getAsJsonObject().entrySet())
                    {
                        if (entry2.getValue() != null && !entry2.getValue().isJsonNull())
                        {
                            try
                            {
                                String patternName = entry2.getValue().getAsString(); // name of the model pattern
                                boolean isAlternating = false;
                                // A leading "*" marks the pattern as alternating; every "*" is
                                // then removed before the name is looked up.
                                if (patternName.startsWith(ALTERNATING_TAG))
                                {
                                    isAlternating = true;
                                }
                                patternName = patternName.replace(ALTERNATING_TAG, "");
                                // An unknown name throws IllegalArgumentException from valueOf,
                                // and so does a non-numeric duration from parseLong; both are
                                // rethrown below with the entry.
                                ITemporalTransformationPattern.DefaultPattern pattern = ITemporalTransformationPattern.DefaultPattern.valueOf(patternName);
                                IPatternDefinition patternDefinition = ITemporalTransformationPattern.getDefaultPatternDefinition(pattern);
                                long duration = Long.parseLong(entry2.getKey()); // the TIMESPAN_IN_MS_KEY for this model pattern

                                temporalTransformationSet.setPattern(duration, patternDefinition, isAlternating);
                            }
                            catch (IllegalArgumentException e)
                            {
                                // rethrow with the offending entry in the message
                                throw new IllegalArgumentException("Unable to parse transformation set arguments: " + entry2.getKey() + " " + entry2.getValue(), e);

                            }
                        }
                    }
                }
            }
        }

        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException
    {
        super.write(writer);

        // Do all _this_ function's custom writing here:
        writer.name(TRANSFORMATION_SET).beginObject();
        for (Map.Entry<Long, IPatternDefinition> entry : this.temporalTransformationSet.getPatternDefinitionMap().entrySet())
        {
            String value = entry.getValue().getPatternName();
            Boolean isAlternating = temporalTransformationSet.getIsAlternatingMap().get(entry.getKey());
            // A missing alternating flag counts as not alternating, so no marker is written.
            if (isAlternating != null && isAlternating)
            {
                value = ALTERNATING_TAG + value;
            }
            // Each pattern is written under the grouping tag as its duration key with the pattern
            // name, prefixed with "*" when alternating, matching what load reads.
            writer.name(String.valueOf(entry.getKey()))
                    .value(value); // pattern name
        }
        writer.endObject();
    }

}
