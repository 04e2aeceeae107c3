package hec.metvue.util.geometry;

import hec.data.DataSetException;
import hec.heclib.dss.DssDataType;
import hec.io.TimeSeriesContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.DssDataObject.CurveType;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Time series of RangeValues for one polygon/TIN overlap. Values are stored either incremental or
 * cumulative, as tracked by _isCumulative, and resampled by curve type.
 */
public class PolygonTinHyetographContainer extends PolygonTinOverlapContainer implements IHyetographContainer
{

    RangeValueContainer _values = new RangeValueContainer();// TimePeriod, Value
    private boolean _isCumulative = false;
    /**
     * Cached by getCurveType and never reset, so adding values later does not re-classify the
     * curve.
     */
    private DssDataObject.CurveType _curveType = null;
    private DssDataType _dataType = DssDataType.PER_CUM;
    
    private boolean partialDataOverlap;

    public PolygonTinHyetographContainer()
    {
        super();
    }

    public PolygonTinHyetographContainer(PolygonTinOverlapContainer ptoc)
    {
        super(ptoc);
    }

    public PolygonTinHyetographContainer(PolygonTinOverlapContainer ptoc, final RangeValueContainer rvc)
    {
        super(ptoc);
        this._values = rvc;
    }

    @Override
    public void addValue(RangeValue rangeValue)
    {
        _values.add(rangeValue);
    }

    @Override
    public void removeValue(RangeValue rangeValue)
    {
        // Removal matches on start date only. floor returns the greatest element not above the
        // argument, and it is removed only if its start equals the argument's start.
        final RangeValue testVal = this._values.floor(rangeValue);
        if(testVal != null && testVal.getStartDate().equals(rangeValue.getStartDate()))
        {
            this._values.remove(testVal);
        }
    }

    @Override
    public RangeValueContainer getValues()
    {
        return _values;
    }

    @Override
    public void convertTreeSetToSpecifiedDuration(final long durationMs) throws Exception
    {

        // Start is the first value's start, offset 0 with no end-of-period shift. The end is
        // snapped to a whole number of intervals from that start.
        Date dBeg = this.getCurveStartDate(durationMs, 0, false);
        Date dEnd = this.getCurveEndDate(dBeg, durationMs);
        CurveType curveType = this.getCurveType();

        // Passing !wasCumulative as wantIncremental keeps the values in the form they were stored
        // in.
        final boolean wasCumulative = this._isCumulative;
        double[] curve = this.getCurve(dBeg, dEnd, durationMs, !wasCumulative, Double.NaN);
        TreeSet<RangeValue> values = new TreeSet<RangeValue>(new MyComparer());

        if (curveType == CurveType.PerCum || curveType == CurveType.PerAver)
        {
            // For period curves, element 0 falls at dBeg itself, the start of the first period,
            // and is dropped. Element i becomes the period from dBeg+(i-1)d to dBeg+i*d.
            for (int i = 1; i < curve.length; i++)
            {
                values.add(new RangeValue(curve[i], new Date(dBeg.getTime()
                        + durationMs * (i - 1)), new Date(dBeg.getTime()
                        + durationMs * i)));
            }
        }
        else if (curveType == CurveType.InstVal)
        {
            for (int i = 0; i < curve.length; i++)
            {
                values.add(new RangeValue(curve[i],
                        new Date(dBeg.getTime() + durationMs * i), new Date(
                                dBeg.getTime() + durationMs * i)));
            }
        }
        else
        {
            // Mixed or empty data leaves getCurveType null, which ends here.
            throw new Exception("Cannot determine curve type");
        }
        this._values.clear();
        this._values.addAll(values);
        // The resampled values keep the form the data was stored in, so the flag is restored to
        // match.
        this._isCumulative = wasCumulative;
    }

    @Override
    public void roundResults(final int decimalPlaces)
    {
        final double rounder = Math.pow(10, decimalPlaces);
        final Iterator<RangeValue> iterator = this._values.iterator();
        while(iterator.hasNext())
        {
            RangeValue rv = iterator.next();
            // Example: with 2 decimal places the rounder is 100, and 1.2345 becomes
            // round(123.45)/100 = 1.23.
            rv.setValue(Math.round(rv.getValue() * rounder) / rounder);
        }
    }

    private void convertTreeSetToIncremental()
    {
        if (!this._isCumulative)
        {
            return;
        }
        RangeValue first = null;
        RangeValue second;
        // Walks backwards so each element subtracts its predecessor's still-cumulative value.
        // Example: 1, 3, 6 becomes 1, 2, 3.
        final Iterator<RangeValue> iterator = this._values.descendingIterator();
        while (iterator.hasNext())
        {
            second = iterator.next();
            if (first != null)
            {
                first.setValue(first.getValue() - second.getValue());
            }
            first = second;
        }
        this._isCumulative = false;
    }

    private void convertTreeSetToCumulative()
    {
        if (this._isCumulative)
        {
            return;
        }
        RangeValue first = null;
        RangeValue second;
        // Walks forwards so each element adds the already-accumulated previous value. Example: 1,
        // 2, 3 becomes 1, 3, 6.
        final Iterator<RangeValue> iterator = this._values.iterator();
        while (iterator.hasNext())
        {
            second = iterator.next();
            if (first != null)
            {
                second.setValue(first.getValue() + second.getValue());
            }
            first = second;
        }
        this._isCumulative = true;
    }

    @Override
    public Date getCurveStartDate(final long intervalDurationMs, final long intervalOffsetMs, final boolean wantEOP)
    {
        CurveType curveType = this.getCurveType();

        if (curveType == CurveType.InstVal)
        {
            // Throws NoSuchElementException when _values is empty, here and below.
            return new Date(this._values.first().getStartDate().getTime());
        }

        RangeValue first = this._values.first();
        long tMs = first.getStartDate().getTime();
        if (wantEOP)
            tMs += intervalDurationMs;
        return new Date(tMs);
    }

    @Override
    public Date getCurveEndDate(final Date startDate, final long intervalDurationMs)
    {
        CurveType curveType = this.getCurveType();

        if (curveType == CurveType.InstVal)
        {
            return new Date(this._values.last().getStartDate().getTime());
        }

        RangeValue last = this._values.last();
        long tMs = last.getEndDate().getTime() - startDate.getTime();

        // Trims the span back to a whole multiple of the interval. Example: span 7h with a 3h
        // interval gives 7 mod 3 = 1h, so the end moves 1h earlier, 6h after the start.
        tMs = 0 - tMs % intervalDurationMs;

        return new Date(last.getEndDate().getTime() + tMs);
    }
    
    /**
     * Produces a gap laden curve a date range with specified interval size starting exactly at startDate and ending as close as possible to
     * endDate without going over.
     * 
     * @param startDate The exact start date
     * @param endDate The approximate (but < or equal to) end date
     * @param intervalDurationMs Interval duration (in milliseconds)
     * @param wantIncremental Return values will be period values
     * @param missingValue The values to be used in the curve if no information if present.
     * @return An expanded or compressed version of the _values TreeSet with requested start and end dates and interval durations. If no RangeValues
     *         overlap a given time period, then missingValue will be inserted.
     */
    @Override
    public double[] getCurve(final Date startDate, final Date endDate, final long intervalDurationMs, final boolean wantIncremental, final double missingValue)
            throws Exception
    {
        CurveType curveType = getCurveType();
        if (curveType == CurveType.PerCum)
        {
            // Only this path converts the stored values to cumulative as a side effect.
            return getCurvePerCum(startDate, endDate, intervalDurationMs, wantIncremental, missingValue);
        }
        if (curveType == CurveType.PerAver)
        {
            return getCurvePerAvg(startDate, endDate, intervalDurationMs, missingValue);
        }
        if (curveType == CurveType.InstVal)
        {
            return getCurveInstVal(startDate, endDate, intervalDurationMs, missingValue);
        }
        throw new Exception("Curve contains both Period Cumulative and Instantaneous Value records. Cannot normalize curve.");
    }

    /**
     * Determines the record type of TreeSet&lt;RangeValue&gt; _values and caches it. Records with equal start and end dates are instantaneous,
     * all others are period records.
     * 
     * @return The curve type, or null if the values mix both record types or are empty
     */
    @Override
    public CurveType getCurveType()
    {
        // Computed once and cached. A period-only series is average or cumulative according to the
        // output data type at the time of the first call.
        if (this._curveType == null)
        {
            Iterator<RangeValue> iterator = this._values.iterator();
            RangeValue rv;
            boolean foundInstRecord = false;
            boolean foundCumRecord = false;
            while (iterator.hasNext())
            {
                rv = iterator.next();
                if (rv.getStartDate().equals(rv.getEndDate()))
                {
                    foundInstRecord = true;
                }
                else
                {
                    foundCumRecord = true;
                }
            }
            if (foundInstRecord)
            {
                if (!foundCumRecord)
                {
                    this._curveType = CurveType.InstVal;
                }
            }
            else
            {
                if(foundCumRecord)
                {
                    if(DssDataType.PER_AVER.equals(this.getOutputDataType()))
                        this._curveType = CurveType.PerAver;
                    else
                        this._curveType = CurveType.PerCum;
                }
            }
        }
        return this._curveType;
    }

    /**
     * Produces a gap laden or compacted curve a date range with specified interval size starting exactly at startDate and ending as close as possible to
     * endDate without going over.
     * 
     * @param startDate The exact start date
     * @param endDate The approximate (but < or equal to) end date
     * @param intervalDurationMs Interval duration (in milliseconds)
     * @param wantIncremental Return values will be incremental period values rather than cumulative values
     * @param missingValue The value to be used in the curve if no information if present
     * @return An expanded or compressed version of the _values TreeSet with requested start and end dates and interval durations. If no RangeValues
     *         overlap a given time period, then missingValue will be inserted.
     */
    private double[] getCurvePerCum(final Date startDate, final Date endDate, final long intervalDurationMs, final boolean wantIncremental, final double missingValue)
    {
        // Side effect: the stored values stay cumulative after this call.
        convertTreeSetToCumulative();
        long currentTimeMs = startDate.getTime();
        long endTimeMs = endDate.getTime();
        int currentOrd = 0;
        double[] curve;
        double lastVal;
        RangeValue rv;
        int ords;
        if (intervalDurationMs <= 0) // Interval duration must be positive
        {
            throw new IllegalArgumentException("Attmpting to generate instantaneous data curve and the interval duration is " + intervalDurationMs + ". Interval duration muse be > 0.");
        }
        else
        // For positive interval duration
        {
            // Example: a 6h span with a 1h interval gives 1 + 6 = 7 points, both ends included.
            ords = 1 + (int) ((endTimeMs - currentTimeMs) / intervalDurationMs);
        }

        curve = new double[ords];
        lastVal = 0.0;

        final Iterator<RangeValue> iterator = this._values.iterator();
        while (iterator.hasNext() && (currentOrd < curve.length))
        {
            rv = iterator.next();
            while ((currentTimeMs < rv.getStartDate().getTime()) && (currentOrd < curve.length)) // Place missingValues
                                                                                                 // in curve until the
                                                                                                 // currentTimeMs
                                                                                                 // occurs at the
                                                                                                 // start date of
                                                                                                 // the rangevalue (not
                                                                                                 // within its
                                                                                                 // duration).
            {
                curve[currentOrd++] = missingValue;
                currentTimeMs += intervalDurationMs;
            }
            while ((currentTimeMs <= rv.getEndDate().getTime()) && (currentOrd < curve.length))
            {
                // Linear interpolation of the running total from the previous record's total up to
                // this record's total. This divides by zero when a record has equal start and end.
                curve[currentOrd] = lastVal
                        + (rv.getValue() - lastVal)
                        * (currentTimeMs - rv.getStartDate().getTime())
                        / (rv.getEndDate().getTime() - rv.getStartDate().getTime());
                currentOrd++;
                currentTimeMs += intervalDurationMs;
            }
            // Each record's cumulative total is the base for interpolating the next record.
            lastVal = rv.getValue();
        }
        while (currentOrd < curve.length)
        {
            curve[currentOrd++] = missingValue;
            currentTimeMs += intervalDurationMs;
        }
        if (wantIncremental)
        {
            convertCurveToIncremental(curve, missingValue);
        }
        return curve;
    }

    /**
     * Produces a gap laden curve a date range with specified interval size starting exactly at startDate and ending as close as possible to
     * endDate without going over.
     * 
     * @param startDate The exact start date
     * @param endDate The approximate (but < or equal to) end date
     * @param intervalDurationMs Interval duration (in milliseconds)
     * @param missingValue The value to be used in the curve if no information if present
     * @return An expanded or compressed version of the _values TreeSet with requested start and end dates and interval durations. If no RangeValues
     *         overlap a given time period, then missingValue will be inserted.
     */
    private double[] getCurvePerAvg(final Date startDate, final Date endDate, final long intervalDurationMs, final double missingValue)
    {
        long currentTimeMs = startDate.getTime();
        long endTimeMs = endDate.getTime();
        RangeValue rv;
        long currentStart;
        long currentEnd;
        int ords;
        double[] curve;
        boolean dataFound;
        if (intervalDurationMs <= 0) // Interval duration must be positive
        {
            throw new IllegalArgumentException("Attmpting to generate instantaneous data curve and the interval duration is " + intervalDurationMs + ". Interval duration muse be > 0.");
        }
        else
        // For positive interval duration
        {
            ords = 1 + (int) ((endTimeMs - currentTimeMs) / intervalDurationMs);
        }
        curve = new double[ords];
        for (int i = 0; i < ords; i++)
        {
            dataFound = false;
            // Point i covers the interval ending at start + (i-1)*d, so point 0 is the interval
            // before startDate.
            currentStart = startDate.getTime() + ((i - 1) * intervalDurationMs);
            currentEnd = currentStart + intervalDurationMs;

            final Iterator<RangeValue> iterator = this._values.iterator();
            while (iterator.hasNext())
            {
                rv = iterator.next();
                if((currentStart >= rv.getStartDate().getTime()) && (currentEnd <= rv.getEndDate().getTime()))
                {
                    dataFound = true;
                    // A value wider than the interval overwrites curve[i]. Fully contained values
                    // add their share weighted by duration. Example: a 30-minute value of 4 inside
                    // a 1h interval adds 4*0.5 = 2.
                    curve[i] = rv.getValue();
                }
                else if ((currentStart <= rv.getStartDate().getTime()) && (currentEnd >= rv.getEndDate().getTime()))
                {
                    dataFound = true;
                    curve[i] += rv.getValue() * (rv.getEndDate().getTime() - rv.getStartDate().getTime()) / intervalDurationMs;
                }
            }
            if (!dataFound)
            {
                curve[i] = missingValue;
            }
        }
        return curve;
    }

    /**
     * Produces a gap laden or compacted curve a date range with specified interval size starting exactly at startDate and ending as close as possible to
     * endDate without going over.
     * 
     * @param startDate The exact start date
     * @param endDate The approximate (but < or equal to) end date
     * @param intervalDurationMs Interval duration (in milliseconds)
     * @param missingValue The value to be used in the curve if no information if present
     * @return An expanded or compressed curve with requested start and end dates and interval durations. If no RangeValues overlap a given time period,
     *         then missingValue will be inserted.
     */
    private double[] getCurveInstVal(final Date startDate, final Date endDate, final long intervalDurationMs, final double missingValue)
    {
        long currentTimeMs = startDate.getTime();
        long endTimeMs = endDate.getTime();
        int currentOrd = 0;
        double[] curve = null;
        RangeValue rv1 = null;
        RangeValue rv2;
        int ords;
        // Zero interval returns one point: the first value whose date lies within [startDate,
        // endDate], or missingValue if none does.
        if (intervalDurationMs == 0)
        {
            // Special case. For Instantaneous Values, the start date and end date correspond exactly to a data point
            curve = new double[1];
            curve[currentOrd] = missingValue; // Set to missingValue initially in case the startDate and endDate don't align with an existing rangevalue.

            final Iterator<RangeValue> iterator = this._values.iterator();
            while (iterator.hasNext() && (currentOrd < curve.length))
            {
                rv1 = iterator.next();
                if ((rv1.getStartDate().getTime() < startDate.getTime()) || (rv1.getEndDate().getTime() > endDate.getTime()))
                {
                    continue;
                }
                curve[currentOrd] = rv1.getValue();
                break;
            }
            return curve;
        }
        else
        {
            ords = 1 + (int) ((endTimeMs - currentTimeMs) / intervalDurationMs);
            curve = new double[ords];

            rv1 = null;
            rv2 = null;

            final Iterator<RangeValue> iterator = this._values.iterator();
            while (iterator.hasNext() && (currentOrd < curve.length))
            {
                // Slides a pair (rv1, rv2) along the values. The first iteration only primes rv2.
                rv1 = rv2;
                rv2 = iterator.next();
                if (rv1 == null) // Case for initialization
                {
                    continue;
                }

                while ((currentTimeMs < rv1.getStartDate().getTime()) && (currentOrd < curve.length)) // Place missingValues in curve until the
                                                                                                      // currentTimeMs
                                                                                                      // occurs at the start date of the first
                                                                                                      // rangevalue (not within its duration).
                {
                    curve[currentOrd++] = missingValue;
                    currentTimeMs += intervalDurationMs;
                }
                while ((currentTimeMs <= rv2.getEndDate().getTime()) && (currentOrd < curve.length))
                {
                    // Linear interpolation between two consecutive instantaneous values. Two
                    // values with the same start would divide by zero.
                    curve[currentOrd] = rv1.getValue() + (rv2.getValue() - rv1.getValue()) * (currentTimeMs - rv1.getStartDate().getTime()) / (rv2.getStartDate().getTime() - rv1.getStartDate().getTime());
                    currentOrd++;
                    currentTimeMs += intervalDurationMs;
                }
            }
            if (rv1 == null && rv2 != null) // Single value: no pair forms
            {
                while ((currentTimeMs < rv2.getStartDate().getTime()) && (currentOrd < curve.length))
                {
                    curve[currentOrd++] = missingValue;
                    currentTimeMs += intervalDurationMs;
                }
                if ((currentTimeMs == rv2.getStartDate().getTime()) && (currentOrd < curve.length))
                {
                    curve[currentOrd++] = rv2.getValue();
                    currentTimeMs += intervalDurationMs;
                }
            }
            while (currentOrd < curve.length)
            {
                curve[currentOrd++] = missingValue;
                currentTimeMs += intervalDurationMs;
            }
        }

        return curve;
    }

    /**
     * Converts a cumulative array into a period array such that every element in the period array represents the difference of the corresponding element in
     * the cumulative array and the previous non-missing element. The first non-missing value is kept as is.
     * 
     * @param curve The cumulative curve, converted in place
     * @param missingValue Value to be skipped over
     */
    private void convertCurveToIncremental(double[] curve, final double missingValue)
    {
        double lastVal = 0.0;
        double newLastVal;
        for (int i = 0; i < curve.length; i++)
        {
            // Double.compare also matches NaN against a NaN missing value, which == would not.
            if (Double.compare(curve[i], missingValue) != 0)
            {
                newLastVal = curve[i];
                // Missing entries are skipped, so each difference is taken against the last
                // non-missing value. Example: 2, missing, 5 becomes 2, missing, 3.
                curve[i] -= lastVal;
                lastVal = newLastVal;
            }
        }
    }

    @Override
    public void setOutputDataType(final DssDataType dataType)
    {
        this._dataType = dataType;
    }

    @Override
    public DssDataType getOutputDataType()
    {
        return this._dataType;
    }

    /**
     * Will set the tsc's data units to be the same as the ZUnit, data values, interval, and data type.
     */
    @Override
    public void fillOutTimeSeriesContainerWithData(final TimeSeriesContainer tsc, final Long startTime, final Long endTime, final long outputInterval, final DssDataType dataType,
            final TimeZone tz) throws IllegalArgumentException, DataSetException
    {
        tsc.timeZoneID = tz.getID();
        tsc.timeZoneRawOffset = tz.getRawOffset();
        tsc.type = dataType.toString();
        tsc.units = this.getZUnits() == null ? "" : this.getZUnits();
        this.getValues().fillTimeSeriesContainerWithValues(tz, startTime, endTime, outputInterval, tsc, dataType, "");
    }
    
    @Override
    public void addValueIfNonExistant(RangeValue rv)
    {
        // Only adds when no value with the same duration is already stored, so existing values are
        // not overwritten.
        if(!this._values.durationExists(rv))
        {
            this.addValue(rv);
        }
        
    }

    public void setPartialDataOverlap(boolean b)
    {
        partialDataOverlap = b;
    }
    public boolean isPartialDataOverlap()
    {
        return partialDataOverlap;
    }

    private class MyComparer implements Comparator<RangeValue>
    {
        @Override
        public int compare(RangeValue o1, RangeValue o2)
        {
            // Orders by start date only, so two values with the same start collapse into one in a
            // TreeSet.
            return o1.getStartDate().compareTo(o2.getStartDate());
        }
    }

}
