/*
 * Sorted container of filled date ranges that relaxes the base container's checks. Adds compare
 * each new option with the first stored one, but the mismatch handler does nothing, so mixed
 * options are still added. Collapsing first joins neighbouring instantaneous ranges of the same
 * option and then defers to the base merge. That merge calls combineRanges, which mutates and
 * returns its first argument.
 */
package hec.metvue.util.temporaltransformation.filling;

import hec.metvue.util.temporaltransformation.DateRangeContainer;

import java.util.Collection;
import java.util.logging.Logger;

public class FillingDateRangeContainer extends DateRangeContainer<FilledDateRange>
{
    @Override
    public boolean add(FilledDateRange dr)
    {
        // Only the first element is compared; the set's sort order decides which range is first.
        if (!isEmpty() && !first().getFillOption().equals(dr.getFillOption()))
        {
            throwAddMixedFillOptionException(dr.getFillOption(), first().getFillOption());
        }
        return super.add(dr);
    }

    private void throwAddMixedFillOptionException(FillOption newFillOption, FillOption existingFillOption)
    {
        // Mixed fill options are tolerated; nothing is thrown.
    }

    @Override
    public void checkDurationAgainstExisting(FilledDateRange dr) throws IllegalArgumentException
    {
        // The duration check is skipped for filled ranges.
    }

    @Override
    public boolean addAll(Collection<? extends FilledDateRange> c)
    {
        // With an empty container, the first element of the incoming collection sets the option
        // that the rest are compared against. The loop only reports mismatches; super.addAll
        // always receives the whole collection.
        FillOption initializedFillOption = null;
        if (!isEmpty())
        {
            initializedFillOption = first().getFillOption();
        }

        for (FilledDateRange filledDateRange : c)
        {
            if (initializedFillOption == null)
            {
                initializedFillOption = filledDateRange.getFillOption();
            }

            if (!initializedFillOption.equals(filledDateRange.getFillOption()))
            {
                throwAddMixedFillOptionException(filledDateRange.getFillOption(), initializedFillOption);
            }
        }
        return super.addAll(c);
    }

    @Override
    public void collapseAdjacentDateRanges()
    {
        for (FilledDateRange currentRange : this)
        {
            // higher() gives the next range in sort order, or null at the last one.
            FilledDateRange nextRange = higher(currentRange);
            if (currentRange.isInst() && nextRange != null &&
                    nextRange.isInst() && currentRange.getFillOption().equals(nextRange.getFillOption()))
            {
                // Example: instantaneous ranges at 01:00 and 02:00 with the same option turn the
                // first into a 01:00-02:00 span before the base merge runs.
                currentRange.setEndDate(nextRange.getStartDate());
            }
        }

        super.collapseAdjacentDateRanges();
    }

    @Override
    public FilledDateRange combineRanges(FilledDateRange dr1, FilledDateRange dr2)
    {
        FillOption fillOption1 = dr1.getFillOption();
        FillOption fillOption2 = dr2.getFillOption();
        // dr1 is changed in place and returned, keeping the later end; on mixed options it keeps
        // dr1's option.
        if (dr2.getEndDate().after(dr1.getEndDate()))
        {
            // Example: if dr1 ends at 03:00 and dr2 at 05:00, dr1 now ends at 05:00; if dr2 ends
            // at 02:00, dr1 is unchanged.
            dr1.setEndDate(dr2.getEndDate());
        }

        if (!fillOption1.equals(fillOption2))
        {
            // The warning goes through the base container's logger, not one named for this class.
            Logger.getLogger(DateRangeContainer.class.getName()).warning(
                    "Mixed fill options are not supported. Attempting to combine "
                            + fillOption1.name() + " and " + fillOption2.name());
        }

        return dr1;
    }
}
