package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * Writes grids under identifiers of its own kind; closeWriter releases what the writes held open.
 */
public interface GriddedDataWriter<T extends DataLocation, U extends DateRangeIdentifier> extends DataSelectionToolsProvider<T, U>
{
    void writeGrid(U identifier, Grid grid);

    /**
     * Call this once after the last writeGrid so that whatever the writes held open is released.
     */
    void closeWriter();
}
