/*
 * Extends a date range with a fill container, delegating option lookup and message text to that
 * container.
 */
package hec.metvue.util.temporaltransformation.filling;

import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class FilledDateRange extends DateRange
{
    private final FillOptionContainer fillOptionContainer;

    public FilledDateRange(FillOptionContainer fillOptionContainer, Date startDate, Date endDate)
    {
       super(startDate, endDate);
       this.fillOptionContainer = fillOptionContainer;
    }

    public FillOption getFillOption()
    {
        return fillOptionContainer.getFillOption();
    }

    public String getFillMessage(TimeZone timeZone)
    {
        return fillOptionContainer.getFillMessage(timeZone);
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality and hashing use only the range and the option, so two DEFAULT ranges with the
        // same dates but different fill values compare equal.
        return super.equals(o) && getFillOption().equals(((FilledDateRange)o).getFillOption());
    }

    @Override
    public int hashCode()
    {
        // Objects.hashCode gives 0 for a null option rather than throwing.
        return super.hashCode() + Objects.hashCode(getFillOption());
    }
}
