package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * Reads one grid record; null when it cannot be read.
 */
public interface GriddedDataReader<T extends DataLocation, U extends DateRangeIdentifier> extends SpatialDataReader<T, U>
{
    /**
     * This returns null rather than a grid when the record cannot be read, so callers must check.
     */
    Grid readGrid(U identifier);
}
