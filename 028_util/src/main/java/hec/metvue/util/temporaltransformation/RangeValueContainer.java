package hec.metvue.util.temporaltransformation;

import hec.heclib.dss.DssDataType;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.DateRange;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.function.DoubleUnaryOperator;

import rma.util.RMAConst;

/**
 *
 * 
  * The purpose of this class is to treat an input time-series as a 
  * sequence of finite range values that represent a valid value(or missing if 
  * the value is rma invalid) that lasts for a certain range in time. The 
  * time of the range value refers to the period over which the essential value 
  * is integrated or averaged.  
 * 
 *  
 */
public class RangeValueContainer extends DateRangeContainer<RangeValue> {
   private boolean assumeZero = false;
    
  
   /**
   * Creates a container with no values.
   */
  public RangeValueContainer(){
  }
  
        
    /**
     * Creates a copy of the given RangeValueContainer.
     * @param other 
     */
     public RangeValueContainer(RangeValueContainer other) {
        super();
        assumeZero = other.assumeZero;
        for (RangeValue interval : other) {
            this.add(new RangeValue(interval));
        }
    }

    /**
     * Replaces the value of the range value matching the specified date range
     * with the value adjusted by the specified function. 
     * @param function
     * @param rv 
     */
    public void adjustValueFromRangeValue(DoubleUnaryOperator function, DateRange rv) {
        RangeValue rvForAdding = this.getMatchingDateRange(rv);
        if (rvForAdding == null) {
            throw new IllegalArgumentException("Error. Cannot add a value to a range value container that does not have a matching date range.");
        }
        rvForAdding.setValue(function.applyAsDouble(rvForAdding.getValue()));
    }
    
    /**
     * When set, a PER-CUM value computed for an interval without any valid 
     * data is zero instead of NaN.
     * @param assumeZero
     */
    public void setAssumeZeroForMissingValues(boolean assumeZero) {
        this.assumeZero = assumeZero;
    }

    
     
    DssDataType getTypeFromString(String type) {
        switch(type.toUpperCase()){
            case "PER-CUM":
                return DssDataType.PER_CUM;
            case "INST-CUM":
                return DssDataType.INST_CUM;
            case "PER-AVER":
                return DssDataType.PER_AVER;
            case "PER-MIN":
                return DssDataType.PER_MIN;
            case "PER-MAX":
                return DssDataType.PER_MAX;
            case "INST-VAL":
                return DssDataType.INST_VAL;
            default:
                return DssDataType.INVAL;
        }
    }

   /**
    * This method will transform the RangeValueContainer into a DSS compatible
    * TimeSeriesContainer. 
    * 
    * The values are transformed to the output interval in accordance with 
    * dataType and filled into the TimeSeriesContainer provided for the 
    * method call.
     * @param tz
     * @param startTime
     * @param endTime
     * @param outputInterval
     * @param tsc
     * @param dataType
     * @param parameter
     * @throws IllegalArgumentException 
    */
    public void fillTimeSeriesContainerWithValues(final TimeZone tz, final Long startTime, 
                                                  final Long endTime,
                                                  final long outputInterval,
                                                  final TimeSeriesContainer tsc, 
                                                  final DssDataType dataType,
                                                  final String parameter) throws IllegalArgumentException {
    
        Calendar gc = new GregorianCalendar(tz);
        Calendar testCalendar = new GregorianCalendar(100, 0, 4);
        Date startDate = getStartDate(startTime);
        Date endDate = getEndDate(endTime);
        
        RangeValueContainer rvc = getTransformedRangeValueContainer(outputInterval, startDate, endDate, dataType);
        
        // Year 100 is treated as the earliest start that DSS can hold. The check runs on the
        // transformed container, so the first output range decides.
        if(rvc.first().getStartDate().before(testCalendar.getTime())) {
            throw new IllegalArgumentException("Error. The timespan of data stored in DSS cannot start before approx " + testCalendar.getTime() + ". The data given starts at "+rvc.first().getStartDate().toString());
        }
        // Converts the millisecond interval of the transformed container to whole minutes. For
        // example 3600000 ms becomes 60.
        tsc.interval = (int)(rvc.getInterval()/(1000* 60));
        tsc.quality = null;
        tsc.dataType = dataType.value();
        tsc.timeZoneID = tz.getID();
        tsc.parameter = parameter;
        tsc.type = dataType.toString();
      
        // The header start is clamped to the end of this container's first range, and the header
        // end is clamped to the start of its last range. The times array, however, comes from the
        // transformed ranges.
        if(startDate.before(this.first().getEndDate())) {
            startDate = this.first().getEndDate();
        }
        gc.setTime(startDate);
        tsc.startHecTime = new HecTime(gc);
        tsc.startTime = tsc.startHecTime.value();
        if(endDate.after(this.last().getStartDate())) {
            endDate = this.last().getStartDate();
        }
        gc.setTime(endDate);
        tsc.endHecTime = new HecTime(gc);
        tsc.endTime = tsc.endHecTime.value();
        tsc.values = new double[rvc.size()];
        tsc.times = new int[rvc.size()];
        tsc.quality = new int[rvc.size()];
        tsc.numberValues = rvc.size();
        
        int i = 0;
        for(RangeValue rv : rvc) {
            // Each value is stamped at the end of its range, which follows the end-of-period
            // convention used when reading DSS data.
            gc.setTime(rv.getEndDate());
            tsc.times[i] = new HecTime(gc).value();
            tsc.values[i] = rv.getValue();
            if(!RMAConst.isValidValue(tsc.values[i])){
                // Invalid values, NaN included, are written as the negative float maximum, which
                // this class uses as the missing marker.
                tsc.values[i] = RMAConst.UNDEF_DOUBLE;
            } 
            i++;
        }
    }
    
    public RangeValueContainer getTransformedRangeValueContainer(long outputInterval, Date startDate, Date endDate, DssDataType dataType){
        // A non-positive interval skips the transformation and returns a copy, so callers can
        // modify the result without touching this container.
        if(outputInterval <=0){
            return new RangeValueContainer(this);
        }
        if(startDate == null){
           startDate = this.first().getStartDate();
        }
        
        if(endDate == null){
           endDate = this.last().getEndDate();
        }
        
        // INST-VAL output uses zero-length ranges at each step. Every other type uses contiguous
        // ranges of length outputInterval.
        RangeValueContainer retval = createDateValueMap(outputInterval, startDate, endDate, DssDataType.INST_VAL.equals(dataType));
        fillRangeValueContainer(retval, dataType);
        return retval;
        
    }
    
    
    private RangeValueContainer createDateValueMap(long outputInterval, Date startDate, Date endDate, boolean instOutput) {
        // The unchecked container is used so that the generated output ranges are never rejected
        // by the duration check against existing ranges.
        RangeValueContainer retval = new UncheckedRangeValueContainer();
        if(instOutput) {
              retval.add(new RangeValue(Double.NaN, startDate, startDate));
        } else {
              retval.add(new RangeValue(Double.NaN, startDate, new Date(startDate.getTime() + outputInterval)));
        }  
        
        // The loop stops once a range ends at or after endDate, so the last period can run past
        // endDate. With a start of 0, an interval of 10 and an end of 25, the ranges are [0,10),
        // [10,20) and [20,30).
        while(retval.last().getEndDate().before(endDate)){
            Date currentDate = new Date(retval.last().getStartDate().getTime() + outputInterval);
            if(instOutput) {
              retval.add(new RangeValue(Double.NaN, currentDate, currentDate));
            } else {
              retval.add(new RangeValue(Double.NaN, currentDate, new Date(currentDate.getTime() + outputInterval)));
            }
        }
        return retval;
    }

    
    /**
     * Recomputes only the subset of range values around the updated value 
     * instead of rebuilding the whole container.
     *  
     * @param dataType
     * @param updatedContainer
     * @param updatedValue 
     */
    public void recomputeRangeValueSubset(DssDataType dataType, RangeValueContainer updatedContainer, RangeValue updatedValue) {
        RangeValueContainer subRangeValueContainer = subRangeValueContainer(updatedContainer, updatedValue,
                RangeValueContainer::new);
        updatedContainer.fillRangeValueContainer(subRangeValueContainer, dataType);
    }

    
    public Date getCenterOfMass() {
        double zTotal = 0;
        double massTotal = 0;
        long firstTime = this.first().getStartDate().getTime();
        for(RangeValue rv : this) {
            double z= rv.getValue();
            if(RMAConst.isValidValue(z)){
                // Each valid value acts as a weight at its range midpoint, measured from the first
                // start. A range [0,10) with a value of 2 adds 5*2.
                massTotal += (rv.getStartDate().getTime() - firstTime + rv.getTimeSpanInMs()/2.0 )* z;
                zTotal += z;
            }
        }
        
        // When the weights do not sum to a positive value, for example when all values are missing
        // or zero, the midpoint of the whole span is returned instead.
        if(zTotal > 0 && RMAConst.isValidValue(massTotal)) {
            return new Date(Math.round(massTotal / zTotal)+ firstTime);
        }

        return new Date((this.last().getEndDate().getTime() - this.first().getStartDate().getTime()) / 2 + this.first().getStartDate().getTime());
      
    }
    
    public double getLeftStandardDeviationOfMass() {
        Date centerOfMass = getCenterOfMass();
        // The subset runs from the first range through the range that contains the center. It can
        // fail if no range contains the center.
        NavigableSet<RangeValue> subsetOfValues = new TreeSet<>(this.subSet(this.first(), true, getRangeValueForDate(centerOfMass, false), true));
        
        RangeValue last = subsetOfValues.last();
        // A range that straddles the center is cut at the center, and its value is scaled by the
        // fraction that lies left of the center. With [0,10), a value of 4 and a center at 5, the
        // new range is [0,5) with a value of 2.
        if(last.isInRange(centerOfMass) 
                && !last.getStartDate().equals(centerOfMass)
                && !last.getEndDate().equals(centerOfMass)){
            subsetOfValues.remove(last);
            double weight = ((double) (centerOfMass.getTime() - last.getStartDate().getTime())/(last.getEndDate().getTime() - last.getStartDate().getTime()));
            RangeValue rv = new RangeValue(weight * last.getValue(), last.getStartDate(), centerOfMass);
            subsetOfValues.add(rv);
        }
        return this.getStandardDeviation(subsetOfValues, centerOfMass);  
    }
    
     public double getRightStandardDeviationOfMass() {
        Date centerOfMass = getCenterOfMass();
        NavigableSet<RangeValue> subsetOfValues = new TreeSet<>(this.subSet(getRangeValueForDate(centerOfMass, false), true, this.last(), true));
        RangeValue first = subsetOfValues.first();
        if(first.isInRange(centerOfMass) 
                && !first.getStartDate().equals(centerOfMass)
                && !first.getEndDate().equals(centerOfMass)){
            subsetOfValues.remove(first);
            // This mirrors the left side: the weight is the fraction of the straddling range that
            // lies right of the center.
            double weight = ((double) (first.getEndDate().getTime()- centerOfMass.getTime())/(first.getEndDate().getTime() - first.getStartDate().getTime()));
            RangeValue rv = new RangeValue(weight * first.getValue(), centerOfMass, first.getEndDate());
            subsetOfValues.add(rv);
        }
        return this.getStandardDeviation(subsetOfValues, centerOfMass);
    }
       
     private static double getStandardDeviation(NavigableSet<RangeValue> subsetOfValues, Date centerOfMass) {
        double zTotal = 0;
        double sumSquareError=0;
        for(RangeValue rv : subsetOfValues) {
            // find the midpoint of each range value and compute the difference
            // between the centerOfMass. Then find the value weighted square.
            double z = rv.getValue();
            double diffTime = rv.getStartDate().getTime() + rv.getTimeSpanInMs()/2.0 - centerOfMass.getTime();
            sumSquareError += (diffTime *diffTime* z);
            zTotal += z;
        }
        // Use the weighted result only if the total is greater than zero and
        // the sum is valid.
        if(zTotal > 0 && RMAConst.isValidValue(sumSquareError)) {
            // Weighted spread: each range midpoint's squared distance from the center, weighted by
            // its value.
            return Math.sqrt(sumSquareError/zTotal);
        }
        // if not defined use unweighted approach -- this really should only
        // happen if the values are missing...
        sumSquareError = 0;
        zTotal = 0;
        for(RangeValue rv : subsetOfValues) {
            // find the midpoint of each range value and compute the difference
            // between the centerOfMass. Then find the difference squared.
            long diffTime = rv.getStartDate().getTime() + rv.getTimeSpanInMs()/2 - centerOfMass.getTime();
            sumSquareError += diffTime * diffTime;
            zTotal += 1.0;
        }
        // For edge cases determine if total is greater than zero. Return 
        // standard deviation as not a number otherwise.
        if(zTotal == 0){
            return Double.NaN;
        }
        return Math.sqrt(sumSquareError/zTotal);
    }
    
    
    /**
     * Finds the range value containing the date. The search starts from the
     * last value if the date is defined as the beginning of a period.
     * @param date
     * @param dateDefinedAsBegginningOfPeriod
     * @return the matching range value, or null if none contains the date
     */
    public RangeValue getRangeValueForDate(Date date, boolean dateDefinedAsBegginningOfPeriod) {
        Iterable<RangeValue> iterable;
        if(dateDefinedAsBegginningOfPeriod) {
            // A date that falls on a shared boundary belongs to both neighbours. Searching from
            // the end picks the later range, the one that starts at that date.
            iterable = this.descendingSet();
        } else {
            iterable = this;
        }
        for(RangeValue rv : iterable) {
            if(rv.isInRange(date)){
                return rv;
            }
        }
        return null;
    }
    
    
    
    
    private void fillRangeValueContainer(RangeValueContainer rvc, DssDataType dataType) {
        for(RangeValue rv : rvc) {
            computeRangeValueTransform(dataType, rv);
        }
    }
    
    public void computeRangeValueTransform(DssDataType dataType, RangeValue rv) {
          if(DssDataType.INST_VAL.equals(dataType)){
             findInstantaneousRangeValueForTime(rv);
          } else  if(DssDataType.PER_AVER.equals(dataType)){
            findPerAverRangeValueForTime(rv); 
          } else if(DssDataType.PER_MAX.equals(dataType)){
             findPerMaxRangeValueForTime(rv);
          } else if(DssDataType.PER_MIN.equals(dataType)){
             findPerMinRangeValueForTime(rv);
          } else { //DssDataType = PER-CUM ..(PER-CUM output parameters) or INST-CUM (instantaneous cumulative input)
             findPerCumRangeValueForTime(rv);
          } 
    }
    
    private void findInstantaneousRangeValueForTime(RangeValue rv){
        double retval = RMAConst.UNDEF_DOUBLE;
        // floor and ceiling find the neighbours in the container's ordering. When both contain the
        // time and have positive length, the time lies on a boundary and the two values are
        // averaged.
        RangeValue prevValue = this.floor(rv);
        RangeValue nextValue = this.ceiling(rv);
        if(prevValue != null && prevValue.isInRange(rv.getStartDate()) 
                && nextValue != null && nextValue.isInRange(rv.getStartDate())
                && prevValue.getTimeSpanInMs() > 0 && nextValue.getTimeSpanInMs() > 0){
            retval = (prevValue.getValue() + nextValue.getValue())/2.0;
        } else if(prevValue != null && prevValue.isInRange(rv.getStartDate())) {
            retval = prevValue.getValue();
        } else if(nextValue != null && nextValue.isInRange(rv.getStartDate())){
            retval =  nextValue.getValue();
        } else if (prevValue != null && nextValue != null){
            // For a time in a gap between ranges, the value is interpolated from the end of the
            // previous range to the start of the next. If either neighbour is missing, the result
            // stays as the missing marker.
            retval = interpValue(prevValue.getEndDate().getTime(),prevValue.getValue(), nextValue.getStartDate().getTime(), nextValue.getValue(), rv.getStartDate().getTime());
        } 
        rv.setValue(retval);
    }
    /**
     * Private method for linearly interpolating between two points.
     * @param t1 time 1
     * @param v1 value 1
     * @param t2 time 2
     * @param v2 value 2 
     * @param t time to interpolate (in milliseconds)
     * @return the interpolation between v1 and v2 at t
     */
    private double interpValue(long t1, double v1, long t2, double v2, long t) {
        // t1 must differ from t2, otherwise the division gives an infinite or NaN result.
        return v1 + ((v2-v1)/(t2-t1))*(t-t1);
    }
    
    
    public double findPerAverRangeValueForTime(RangeValue rv) {
        double retval = 0.0;
        double totalWeight = 0.0;
        // Invalid values are not filtered here, so a missing marker inside the interval feeds into
        // the weighted average.
        for(RangeValue val : getValuesForComputations(rv.getTimeSpanInMs())) {
            double weight = rv.getFractionOfRangeValueWithinInterval(val);
            retval += (val.getValue()) * weight;
            totalWeight+= weight;
        }
        // An almost zero total weight means no input overlaps the output range, and the result is
        // reported as missing.
        if(totalWeight <1e-5) {
            retval=RMAConst.UNDEF_DOUBLE; // For missing
        } else {
            retval /= totalWeight;
        }
        rv.setValue(retval);
        return rv.getValue();
    }

   /**
    * Returns the range values used for computations. For instantaneous input, 
    * consecutive values are converted into ranges: gaps longer than the output 
    * interval are divided into output-interval ranges with linearly 
    * interpolated values, shorter gaps become one range with the average of 
    * both values. Other input is returned as is.
    * 
    * @param outputInterval
    * @return 
    */
    private Set<RangeValue> getValuesForComputations(long outputInterval) {
        Set<RangeValue> retval;
        if(isInstInput()){
            // convert to interval
            retval = new TreeSet<>();
            for(RangeValue value : this) {
                RangeValue lowerVal = this.lower(value);
                if(lowerVal != null) {
                    // Instantaneous samples become ranges between consecutive points. A gap longer
                    // than the interval is split into interval-length pieces centred on
                    // interpolated points. Samples at 0 and 30 with an interval of 10 give pieces
                    // centred at 5, 15 and 25.
                    if((value.getStartDate().getTime() - lowerVal.getStartDate().getTime() > outputInterval) && outputInterval > 0) {
                        // divide into dts and interpolate
                        for(Date currDate = new Date(lowerVal.getStartDate().getTime() + outputInterval/2); currDate.before(value.getStartDate()); currDate = new Date(currDate.getTime() + outputInterval)) {
                            retval.add(new RangeValue(interpValue(lowerVal.getStartDate().getTime(), lowerVal.getValue(), value.getStartDate().getTime(), value.getValue(), currDate.getTime()), new Date(currDate.getTime() - outputInterval/2), new Date(currDate.getTime() + outputInterval/2)));
                        }
                    } else {
                        retval.add(new RangeValue((value.getValue() + lowerVal.getValue())/2.0,lowerVal.getStartDate(),value.getStartDate()));
                    }
                }
            }
        } else {
            retval = this;
        }
        return retval;
    }
    
    public double findPerMinRangeValueForTime(RangeValue interval) {
        double retval = Double.POSITIVE_INFINITY;
        for(RangeValue val : this) {
            // For instantaneous input a sample counts when its time lies inside the range. For
            // other input any overlap counts. Missing markers take part in the comparison.
            if(isInstInput() && interval.isInRange(val.getStartDate()) || interval.getFractionOfRangeValueWithinInterval(val) > 0){
                if(val.getValue() < retval){
                    retval = val.getValue();
                }
            }
        }
        // Infinity is left only when nothing overlapped, and that case is reported as the missing
        // marker.
        if(Double.isInfinite(retval)) {
            retval = RMAConst.UNDEF_DOUBLE;
        }
        
        interval.setValue(retval);
        return interval.getValue();
    }
    
    public double findPerMaxRangeValueForTime(RangeValue interval) {
        double retval = Double.NEGATIVE_INFINITY;
        for(RangeValue val : this) {
           if(isInstInput() && interval.isInRange(val.getStartDate()) || interval.getFractionOfRangeValueWithinInterval(val) > 0){
                if(val.getValue() > retval) {
                    retval = val.getValue();
                }
            }
        }
        
        if(Double.isInfinite(retval)){
            retval =RMAConst.UNDEF_DOUBLE;
        }
        
        interval.setValue(retval);
        return interval.getValue();
    }
    
   
    /**
     * 
     * @param dateRange
     * @return - true if the date range is more than 99 percent covered by valid values
     */
    public boolean isIntervalCovered(DateRange dateRange){
        double totalWeight = 0.0;
        RangeValue searchRange = new RangeValue(0.0, dateRange.getStartDate(), dateRange.getStartDate());
            
        // lower and higher widen the subset by one neighbour on each side, so that ranges which
        // only partly overlap the edges are included.
        RangeValue lowerRange = this.lower(searchRange);
        if(lowerRange == null) {
           lowerRange = searchRange;
        }
        searchRange = new RangeValue(0.0, dateRange.getEndDate(), dateRange.getEndDate());
        
        RangeValue higherRange = this.higher(searchRange);
        if(higherRange == null) {
           higherRange = searchRange;
        } 
        for(RangeValue val : this.subSet(lowerRange, true, higherRange, true)) {
            if(RMAConst.isValidValue(val.getValue())) {
                totalWeight += dateRange.getFractionOfRangeValueWithinInterval(val);
            }
        }
        // Fully covered ranges sum to about 1. The 0.99 threshold allows for rounding error.
        return totalWeight > 0.99;
    }
    
    
    public double findPerCumRangeValueForTime(RangeValue interval) {
        // Instantaneous samples have no duration, so no accumulated total can be computed from
        // them.
        if(this.isInstInput()){
            throw new IllegalArgumentException("Cannot compute the PER-CUM from INST-VAL data!");
        }
        double retval = 0.0;
        double totalWeight = 0.0;
        RangeValue searchRange = new RangeValue(0.0, interval.getStartDate(), interval.getStartDate());
            
        RangeValue lowerRange = this.lower(searchRange);
        if(lowerRange == null) {
           lowerRange = searchRange;
        }
        searchRange = new RangeValue(0.0, interval.getEndDate(), interval.getEndDate());
        
        RangeValue higherRange = this.higher(searchRange);
        if(higherRange == null) {
           higherRange = searchRange;
        } 
        
        for(RangeValue val : this.subSet(lowerRange, true, higherRange, true)) {
            
            if(RMAConst.isValidValue(val.getValue())) {
                // The value is scaled by the part of the source range that falls inside the output
                // range. The weight counts how much of the output range is covered.
                double weight = val.getFractionOfRangeValueWithinInterval(interval);
                retval += val.getValue() * weight;
                totalWeight+= interval.getFractionOfRangeValueWithinInterval(val);
             }
           
        }
        //totalWeight = 1 if interval is covered
        if(totalWeight < 1e-5) {
            // When no valid data overlaps, the result is 0 or NaN depending on
            // setAssumeZeroForMissingValues. Partial coverage keeps the partial sum.
            if(this.assumeZero) {
                retval = 0;
            } else {
                retval = Double.NaN;
            }
        } 
        
        interval.setValue(retval);
        return interval.getValue();
    }
    
    public double computeFractionOfMissingValuesForDateRange(DateRange range) {
        double retval = 0.0;
        long rvcStart = this.first().getStartDate().getTime();
        long rvcEnd = this.last().getEndDate().getTime();
        double totalTimespan = range.getTimeSpanInMs();
        for(RangeValue rv :this) {
            double timespan = getRepresentativeTimespan(rv, range);
            if(!RMAConst.isValidValue(rv.getValue())) {
                retval += (timespan/totalTimespan);
            }
        }
        
        // Any part of the range lying before or after this container's data counts as missing.
        if(rvcStart > range.getStartDate().getTime()) {
            retval +=(rvcStart - range.getStartDate().getTime())/totalTimespan;
        }
          
        if(rvcEnd < range.getEndDate().getTime()) {
            retval +=(range.getEndDate().getTime() - rvcEnd)/totalTimespan;
        }
        return retval;
    }
    
    private double getRepresentativeTimespan(RangeValue rv, DateRange boundingRange) {
        double timespan = rv.getTimeSpanInMs();
        if(timespan == 0) {
            long t1 = rv.getStartDate().getTime();
            RangeValue rvBefore = this.lower(rv);
            if(rvBefore != null) {
                t1 = rvBefore.getEndDate().getTime();
            }
            long t2 = rv.getEndDate().getTime();
            RangeValue rvAfter = this.higher(rv);
            if(rvAfter != null) {
                t2 = rvAfter.getStartDate().getTime();
            } 
            
            if(t1 < boundingRange.getStartDate().getTime()) {
                t1 = boundingRange.getStartDate().getTime();
            } else if(t1 > boundingRange.getEndDate().getTime()) {
                t1 = boundingRange.getEndDate().getTime();
            }
            
            if(t2 <boundingRange.getStartDate().getTime()) {
                t2 = boundingRange.getStartDate().getTime();
            }else if(t2 > boundingRange.getEndDate().getTime()) {
                t2 = boundingRange.getEndDate().getTime();
            }
            
            // A zero-length range is given half the distance between its neighbours, clamped to
            // the bounding range, so an instantaneous sample can represent a share of time.
            timespan = (t2 - t1)/2.0;  
        }
        return timespan;
    }
    
    
    public void replaceMissingValues(double defaultValue) {
        for(RangeValue rv : this) {
            if(!RMAConst.isValidValue(rv.getValue())) {
                rv.setValue(defaultValue);
            }
        } 
    }
    
    
    public void merge(RangeValueContainer rvc) {
        for(RangeValue rv : rvc) {
            // The second argument is always true for the range's own start, so the search starts
            // from the end and prefers a range that begins at that date.
            RangeValue existing = getRangeValueForDate(rv.getStartDate(), rv.isInRange(rv.getStartDate()));
            if(existing != null){
                existing.setValue(rv.getValue());
            } else {
                this.add(rv);
            }
        }
    }
    
    /**
     * Container that accepts range values without checking their durations
     * against the existing ones.
     */
    public static class UncheckedRangeValueContainer extends RangeValueContainer {
        public UncheckedRangeValueContainer(){
        }
        
        public UncheckedRangeValueContainer(RangeValueContainer rvc){
            super(rvc);
        }
        
        @Override
        public void checkDurationAgainstExisting(RangeValue rv) throws IllegalArgumentException {
        }
    }
     
    @Override
    /**
     * Combine two contiguous ranges to create a larger range value.
     * 
     */
    public RangeValue combineRanges(RangeValue firstRangeToCombine, RangeValue secondRangeToCombine){
        // The two ranges are assumed to be adjacent. The combined value is the time-weighted
        // average of the values in this container that fall inside the new range.
        RangeValue retval = new RangeValue(0.0, firstRangeToCombine.getStartDate(), secondRangeToCombine.getEndDate());
        retval.setValue(findPerAverRangeValueForTime(retval));
        return retval;
    }
}
