package hec.metvue.util.ioprovider.selection;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.NavigableSet;

/**
 * One data product at a location (a variable, a DSS path selection): the time windows it holds and
 * the identifier that reads each of them.
 *
 * @param <U> the identifier of one record of the product
 */
public interface DataProductInformation<U extends DateRangeIdentifier>
{
    /**
     * Each window in this set may be passed to getIdentifier.
     */
    NavigableSet<DateRange> getAvailableDateRanges();

    /**
     * The window should come from getAvailableDateRanges.
     */
    U getIdentifier(DateRange dateRange);

    DssDataType getDataType();

    String getZUnits();

    /**
     * The name of the product at its location, such as a DSS pathname or a variable name.
     */
    String getVariableName();

    String getParameter();

    /**
     * Null unless the product knows its grid layout before any record is read.
     */
    default GridDefinition getGridDefinition()
    {
        // Callers must allow for null here.
        return null;
    }

    /**
     * Null unless the product knows its projection before any record is read.
     */
    default ICoordinateConversion getCoordinateConversion()
    {
        // Callers must allow for null here.
        return null;
    }
}
