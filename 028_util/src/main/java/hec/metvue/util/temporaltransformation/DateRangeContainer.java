package hec.metvue.util.temporaltransformation;

import hec.metvue.util.util.DateRange;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.function.Supplier;

/**
 * Class that manages a collections of DateRange values
 *
 * @param <T> Type of data being contained (will be a type of DateRange)
 */
public class DateRangeContainer<T extends DateRange> extends TreeSet<T>
{

    /**
     * Get the end date from the time value. If time provided is null, will use the end date of the last value in this container.
     *
     * @param endTime long time value of end date to use if not null
     * @return date for ending of time period to search
     */
    public Date getEndDate(Long endTime)
    {
        Date endDate;
        if (endTime != null)
        {
            endDate = new Date(endTime);
        }
        else
        {
            // last() throws NoSuchElementException when the container is empty and endTime is
            // null.
            endDate = last().getEndDate();
        }

        return endDate;
    }

    /**
     * Returns the first element, in set order, whose start and end dates both equal the input's.
     * Returns null if none does.
     */
    public T getMatchingDateRange(DateRange dateRange)
    {
        for (T rv : this)
        {
            if (rv.getStartDate().equals(dateRange.getStartDate()) && rv.getEndDate().equals(dateRange.getEndDate()))
            {
                return rv;
            }
        }
        return null;
    }

    /**
     * Get the starting date from the time value. If time provided is null, will use the start date of the first value in this container.
     *
     * @param startTime long time value of starting date to use if not null
     * @return date for beginning of time period to search
     */
    public Date getStartDate(Long startTime)
    {
        Date startDate;
        if (startTime != null)
        {
            startDate = new Date(startTime);
        }
        else
        {
            // first() throws NoSuchElementException when the container is empty and startTime is
            // null.
            startDate = first().getStartDate();
        }

        return startDate;
    }

    /**
     * Computes the start and end dates represented by all values contained within.
     *
     * @return The start and end dates represented by all contained values.
     */
    public DateRange getDateRange()
    {
        // Uses the first start and the last end in set order, so an element that ends later but
        // sorts earlier is not reflected. Throws on an empty container.
        return new DateRange(first().getStartDate(), last().getEndDate());
    }

    /**
     * The affected range of an instantaneous update spans to its nearest neighbours, so that
     * interpolation around the new point can be redone.
     */
    protected <V extends DateRangeContainer<T>> V subRangeValueContainer(V updatedContainer, T updatedValue, Supplier<V> emptyConstructor)
    {
        DateRange affectedRange;

        // find the begin and end dates of the intervals affected by the changes.
        if (updatedValue.isInst())
        {
            // if the input is instantaneous, then we want to get the values around the new value (if any) and use 
            // the instantaneous values up among all the input values for the time range not covered by 
            // the changes, and use the averages from the output values for the range covered by the changes
            T prev = updatedContainer.lower(updatedValue);
            if (prev == null)
            {
                // With no earlier updated value, the widening goes to the very first original
                // value, not just the nearest one.
                prev = lower(updatedValue);
                if (prev == null)
                {
                    // With no earlier value anywhere, the range starts at the update itself.
                    prev = updatedValue;
                }
                else // prev is not null
                {
                    prev = first();
                }
            }

            T next = updatedContainer.higher(updatedValue);
            if (next == null)
            {
                next = higher(updatedValue);
                if (next == null)
                {
                    next = updatedValue;
                }
                else // next is not null
                {
                    next = last();
                }
            }

            affectedRange = new DateRange(prev.getStartDate(), next.getEndDate());
        }
        else // we simply use the extents of affected values for the range extents
        {
            affectedRange = new DateRange(updatedValue.getStartDate(), updatedValue.getEndDate());
        }

        // Using extents, get the subrange of the original values that represents the parts that aren't overridden by the new values
        return getIntersectingRangeValues(affectedRange, updatedValue.isInst(), emptyConstructor);
    }

    private <V extends DateRangeContainer<T>> V getIntersectingRangeValues(DateRange affectedDates, boolean isInterp, Supplier<V> emptyConstructor)
    {
        V retval = emptyConstructor.get();
        for (T rv : this)
        {
            // Instantaneous values lying exactly on the boundary are left out. They are the
            // interpolation anchors and stay unchanged.
            if (rv.isInst() && isInterp) // only include values for instantaneous values if their times are INSIDE, non-inclusive of affected range
            {
                if (affectedDates.isInRangeExclusive(rv.getStartDate()) || affectedDates.isInRangeExclusive(rv.getEndDate()))
                {
                    retval.add(rv);
                }
            }
            else if (rv.intersects(affectedDates))
            {
                retval.add(rv);
            }
        }
        return retval;
    }

    /**
     * Build a new DateRangeContainer over the same template, containing all the values of this DateRangeContainer that cross the input affected time range.
     *
     * @param affectedDates The time range. Can be either instantaneous or over a time range.
     * @return The new DateRangeContainer over the same template, containing all the values of this DateRangeContainer that cross the input affected time range.
     */
    public DateRangeContainer<T> getIntersectingRangeValues(DateRange affectedDates)
    {
        return getIntersectingRangeValues(affectedDates, false, DateRangeContainer::new);
    }

    /**
     * Compute the sum of the fractions of the input time range of this DateRangeContainer that intersect the input
     * time range.
     *
     * @param range The time range to compute overlap fractions for
     * @return The sum of 0.0 to 1.0 values representing the amount that this DateRangeContainer overlaps the input
     * time range.
     */
    public double computeOverlappingFraction(DateRange range)
    {
        double retval = 0.0;
        for (T rv : this)
        {
            // Each value contributes a fraction from 0 to 1, so the sum can exceed 1 when several
            // values overlap the range.
            retval += rv.getFractionOfRangeValueWithinInterval(range);
        }
        return retval;
    }

    /**
     * Add a RangeValue to this DateRangeContainer if it passes checkDurationAgainstExisting. Derived classes may
     * implement more complicated methods for handling regularity.
     *
     * @param rv The RangeValue to try to add to this DateRangeContainer.
     * @return Whether or not this DateRangeContainer has changed as a result of the call.
     */
    @Override
    public boolean add(T rv)
    {
        // This runs before insertion so that a subclass can veto by throwing. A value that is
        // rejected never reaches the set.
        checkDurationAgainstExisting(rv);
        return super.add(rv);
    }

    /**
     * Derived classes implement this method to decide whether or not to prevent adding a T when its time range
     * overlaps the time range of any T already in this DateRangeContainer.
     *
     * @param rv The RangeValue to possibly add.
     * @throws IllegalArgumentException when the input RangeValue is not allowed to be added to this
     * DateRangeContainer.
     */
    public void checkDurationAgainstExisting(T rv) throws IllegalArgumentException
    {
        // base class accepts every value
    }

    /**
     * Checks if there already exists a value in this container that overlaps the time span of the input value.
     *
     * @param rv The RangeValue to test for existence
     * @return Whether or not there already exists a value in this container that overlaps the time span of the
     * input value by more than 1 percent.
     */
    public boolean durationExists(T rv)
    {
        boolean retval = false;
        for (T value : this)
        {
            // Overlap of 1 percent or less is tolerated, so ranges that only touch or barely
            // overlap do not count.
            if (value.getFractionOfRangeValueWithinInterval(rv) > 0.01)
            {
                retval = true;
                break;
            }
        }
        return retval;
    }

    /**
     * Add a collection of values to this DateRangeContainer
     *
     * @param c The collection to add
     * @return Whether or not this DateRangeContainer was modified by the call.
     * @throws IllegalArgumentException if the collection contains overlapping values.
     */
    @Override
    public boolean addAll(Collection<? extends T> c)
    {
        // Because all data in this container must be distinct
        // we need to check the collection for overlaps.
        // Also check against duplicates in the collection vs what's in this collection.
        checkRangeValueCollectionForOverlaps(c);
        for (T value : c)
        {
            checkDurationAgainstExisting(value);
        }
        return super.addAll(c);
    }

    /**
     * Check a collection of date ranges for any overlap within itself.
     *
     * @param c The collection to check.
     * @throws IllegalArgumentException if the collection contains overlapping RangeValues.
     */
    protected void checkRangeValueCollectionForOverlaps(Collection<? extends DateRange> c) throws IllegalArgumentException
    {
        for (DateRange v1 : c)
        {
            for (DateRange v2 : c)
            {
                // Pairs are compared in both orders, which costs O(n²). A value is not compared
                // with an equal one, so duplicates pass this check.
                if (!v1.equals(v2))
                {
                    if (v1.getFractionOfRangeValueWithinInterval(v2) > 0.01)
                    {
                        throw new IllegalArgumentException("Cannot have overlapping date ranges");
                    }
                }
            }
        }

    }

    /**
     * Get the interval determined directly from the values in this container. Returns the smallest difference
     * between the start times of two consecutive values, the time span of the value if there is only one value,
     * or 0 if this container is empty.
     *
     * @return The interval determined from timespans
     */
    public long getInterval()
    {
        // Empty gives 0 and a single value gives its own span. Otherwise the result is the
        // smallest start-to-start gap, for example starts at 0, 6h and 18h give 6h.
        long retval = Long.MAX_VALUE;
        if (isEmpty())
        {
            retval = 0; // empty container has interval of 0
        }
        else if (size() == 1)
        {
            retval = first().getTimeSpanInMs();
        }
        else
        {
            for (T val : this)
            {
                T next = higher(val);
                if (next != null && !next.equals(val))
                {
                    long interval = next.getStartDate().getTime() - val.getStartDate().getTime();
                    if (interval < retval)
                    {
                        retval = interval;
                    }
                }
            }
        }
        return retval;
    }

    public void collapseAdjacentDateRanges()
    {
        // if there are no adjacent date ranges that can be collapsed, we're all done
        boolean foundRangeToCollapse = true;
        // Merges one pair per pass and rescans from the start, which costs O(n³) in the worst
        // case. The loop ends when no two ranges intersect or touch.
        while (foundRangeToCollapse)
        {
            T firstRangeToCombine = null;
            T secondRangeToCombine = null;
            for (T dateRange : this)
            {
                for (T otherDateRange : this.tailSet(dateRange, false))
                {
                    if (dateRange.intersectsOrIsAdjacent(otherDateRange))
                    {
                        firstRangeToCombine = dateRange;
                        secondRangeToCombine = otherDateRange;
                        break;
                    }
                }
                if (firstRangeToCombine != null)
                {
                    break;
                }
            }
            foundRangeToCollapse = firstRangeToCombine != null;
            // if nothing to collapse, we're done, else collapse the two ranges that intersect
            if (foundRangeToCollapse)
            {
                // Both are removed before the merged one is added, because combineRanges mutates
                // the first range. Changing its end while it sat in the TreeSet could break the
                // ordering.
                this.remove(firstRangeToCombine);
                this.remove(secondRangeToCombine);
                this.add(combineRanges(firstRangeToCombine, secondRangeToCombine));
            }
        }
    }

    /**
     * Mutates and returns the first argument. It keeps the later of the two end dates and assumes the
     * second range starts no earlier than the first, which holds for tailSet order of ranges sorted by start.
     */
    public T combineRanges(T firstRangeToCombine, T secondRangeToCombine)
    {
        if (secondRangeToCombine.getEndDate().after(firstRangeToCombine.getEndDate()))
        {
            firstRangeToCombine.setEndDate(secondRangeToCombine.getEndDate());
        }
        return firstRangeToCombine;
    }

    /**
     * Assess how many ranges are missing if this DateRangeContainer is to represent data on an even interval
     * over the input date range.
     *
     * @param dateRange The date range over which to look for missing ranges
     * @return The number of expected ranges that don't have data
     */
    public int numberOfMissingRanges(T dateRange)
    {
        return getMissingRanges(dateRange).size();
    }

    public DateRangeContainer<DateRange> getGapsInData()
    {
        // collapsing modifies the date ranges, so work on copies of them
        DateRangeContainer<DateRange> clone = new DateRangeContainer<>();
        forEach(dateRange -> clone.add(new DateRange(dateRange.getStartDate(), dateRange.getEndDate())));

        clone.collapseAdjacentDateRanges();

        DateRangeContainer<DateRange> retval = new DateRangeContainer<>();
        // Checks the original size, not the collapsed clone. One range, or ranges that merge into
        // one, give no gaps.
        if (this.size() > 1)
        {
            Iterator<DateRange> iterator = clone.iterator();
            DateRange first = iterator.next();
            while (iterator.hasNext())
            {
                DateRange second = iterator.next();
                if (first.getEndDate().before(second.getStartDate()))
                {
                    retval.add(new DateRange(first.getEndDate(), second.getStartDate()));
                    // first only advances when a gap is found. After touching ranges it keeps the
                    // earlier one, but collapsing already merged those.
                    first = second;
                }
            }
        }
        return retval;
    }

    public boolean hasGaps()
    {
        // Compares the full span with the covered time. For example, 0 to 10h with 8h covered has
        // gaps. Throws on an empty container.
        return last().getEndDate().getTime() - first().getStartDate().getTime() != getAmountOfTimeCoveredInMilliseconds();
    }

    public double getAmountOfTimeCoveredInMilliseconds()
    {
        // collapsing modifies the date ranges, so work on copies of them
        DateRangeContainer<DateRange> clone = new DateRangeContainer<>();
        forEach(dateRange -> clone.add(new DateRange(dateRange.getStartDate(), dateRange.getEndDate())));

        clone.collapseAdjacentDateRanges();

        long coveredRange = 0L;
        for (DateRange dateRange : clone)
        {
            coveredRange += dateRange.getEndDate().getTime() - dateRange.getStartDate().getTime();
        }
        return coveredRange;
    }

    /**
     * Assess all of the ranges that would exist over the input date range if this container were to
     * represent data on an even interval, and return those that have no data.
     *
     * @param dateRange The date range over which to look for missing ranges
     * @return A container of DateRange values that identify the missing data
     * ranges.
     */
    public NavigableSet<DateRange> getMissingRanges(T dateRange)
    {
        NavigableSet<DateRange> retval = new TreeSet<>();
        long interval = getInterval();
        if (interval == 0)
        {
            return retval; // the data is empty or instantaneous, so we won't figure out gaps
        }
        // Steps back from the first value by whole intervals until the request start is covered.
        // For example, first at 10h, request from 3h, interval 3h gives ceil(7/3)=3 steps, so the
        // first expected is 1h.
        long firstExpected = first().getStartDate().getTime()
                - (long) Math.ceil((first().getStartDate().getTime() - dateRange.getStartDate().getTime()) / (double) interval) * interval;
        // This mirrors the start: the end is extended forward by whole intervals so the request
        // end is covered.
        long lastExpected = last().getEndDate().getTime()
                + (long) Math.ceil((dateRange.getEndDate().getTime() - last().getEndDate().getTime()) / (double) interval) * interval;
        while (firstExpected < lastExpected)
        {
            // Instantaneous expected slots have zero length but are still spaced by interval.
            long duration = isInstInput() ? 0 : interval;
            DateRange expectedRange = new DateRange(new Date(firstExpected), new Date(firstExpected + duration));
            if (this.stream().noneMatch((rv) -> (rv.dateRangeEquals(expectedRange))))
            {
                retval.add(expectedRange);
            }
            firstExpected += interval;
        }

        return retval;
    }

    /**
     * Checks if the input data overall is instantaneous, and if so, this time series does not need to be regular and
     * should not try to be made regular
     *
     * @return Whether or not the data is instantaneous.
     */
    protected boolean isInstInput()
    {
        boolean retval = false;
        if (!isEmpty())
        {
            // Only the first element is tested, and a zero-length first range marks the whole set
            // as instantaneous.
            retval = first().getEndDate().getTime() == first().getStartDate().getTime();
        }
        return retval;
    }
}
