package hec.metvue.util.primitives;

import hec.metvue.util.util.DateRange;

import java.util.Date;

/**
 * RangeValue class is a property class that has s start and end date and an associated value
 */
public class RangeValue extends DateRange {
    private double _value;
    /**
     * Nothing in this class reads or sets this flag.
     */
    private boolean _allowPartialDurationComputation = false;

    /**
     * The start and end dates are handed straight to DateRange.
     */
    public RangeValue(double value, Date start, Date end) {
        super(start, end);
        _value = value;
    }

    public RangeValue(RangeValue rv){
        this(rv.getValue(), rv.getStartDate(), rv.getEndDate());
    }

    public double getValue() {
        return _value;
    }

    public void setValue(double value) {
        _value = value;
    }
}
