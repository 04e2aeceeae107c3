/*
 * Identifies one grid record by its date range, file name and concrete pathname, as DssGridReader
 * needs to read it. Two identifiers are equal when their ranges match by dateRangeEquals and both
 * strings are equal.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.Objects;

public class DssGridIdentifier extends DateRangeIdentifier
{
    private final String filename;
    private final String pathname;

    public DssGridIdentifier(DateRange dateRange, String filename, String pathname)
    {
        super(dateRange);
        this.filename = filename;

        this.pathname = pathname;
    }

    public String getFilename()
    {
        return filename;
    }

    public String getPathname()
    {
        return pathname;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean retval = obj instanceof DssGridIdentifier;

        if (retval)
        {
            DssGridIdentifier other = (DssGridIdentifier) obj;

            // A null filename or pathname on this side throws NullPointerException here.
            retval = getTinTimespan().dateRangeEquals(other.getTinTimespan()) &&
                     filename.equals(other.filename) &&
                     pathname.equals(other.pathname);
        }

        return retval;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), filename, pathname);
    }
}
