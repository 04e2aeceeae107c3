/*
 * Tracks a numeric range as a plain min and max, plus a second min and max that only take values
 * RMAConst.isValidValue accepts. All four start as NaN, which means unset. include widens both
 * pairs one value at a time, while setMin and setMax overwrite one end and set its valid
 * counterpart to NaN when the value is rejected. equals and hashCode look only at the plain min
 * and max.
 */
package hec.metvue.util.primitives;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * Describes a range
 */
public class MinMaxRange {
    /**
     * NaN marks an end as unset, so the first included value becomes both ends. For example,
     * include(3) then include(-1) gives min -1 and max 3.
     */
    private double _min = Double.NaN, _max = Double.NaN, minNonInfinite = Double.NaN, maxNonInfinite = Double.NaN;

    /**
     * Full control over creating a min and max range
     */
    public MinMaxRange() {
    }

    /**
     * Sets the NonInfinite fields through setMin and setMax, so valid min and max are kept there too.
     */
    public MinMaxRange(double min, double max) {
        setMin(min);
        setMax(max);
    }

    /**
     * Copies all four fields directly, so any difference between the plain and valid ends carries
     * over to the copy.
     */
    public MinMaxRange(MinMaxRange mmr) {
        _min = mmr.getMin();
        _max = mmr.getMax();

        minNonInfinite = mmr.getMinNonInfinite();
        maxNonInfinite = mmr.getMaxNonInfinite();
    }

    public double getMin() {
        return _min;
    }

    public void setMin(double min) {
        _min = min;
        if (RMAConst.isValidValue(min)) {
            minNonInfinite = min;
        } else {
            minNonInfinite = Double.NaN;
        }
    }

    public double getMinNonInfinite() {
        return minNonInfinite;
    }

    public double getMaxNonInfinite() {
        return maxNonInfinite;
    }

    public double getMax() {
        return _max;
    }

    public void setMax(double max) {
        _max = max;
        if (RMAConst.isValidValue(max)) {
            maxNonInfinite = max;
        } else {
            maxNonInfinite= Double.NaN;
        }

    }

    public void include(double value) {
        // Once _min is set, an included NaN never replaces it, because comparisons with NaN are
        // false.
        if (Double.isNaN(_min) || _min > value) {
            _min = value;
        }

        // A value that isValidValue rejects can still widen _min and _max here but leaves the
        // valid ends unchanged.
        if (RMAConst.isValidValue(value) && ( Double.isNaN(minNonInfinite) || minNonInfinite > value)) {
            minNonInfinite = value;
        }

        if (Double.isNaN(_max) || _max < value) {
            _max = value;
        }

        if (RMAConst.isValidValue(value) && ( Double.isNaN(maxNonInfinite) || maxNonInfinite < value)) {
            maxNonInfinite = value;
        }


    }

    /**
     * Do structural compare
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        try {
            MinMaxRange other = (MinMaxRange) obj;
            // The valid ends are not compared, so ranges that differ only there are equal.
            if (_min != other._min || _max != other._max) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            Logger.getLogger(MinMaxRange.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, which equals counts as the same value.
        return Objects.hash(_min + 0.0, _max + 0.0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Min: ").append(_min).append("\tMax: ").append(_max);
        return sb.toString();
    }

    public String toStringTagAndHash() {
        return "\tTag: (" + "null" + ")\tHashcode: " + hashCode();
    }
}
