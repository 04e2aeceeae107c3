package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * Reads one record as a TIN grid; null when it cannot be read.
 */
public interface TinDataReader<T extends DataLocation, U extends DateRangeIdentifier> extends SpatialDataReader<T, U>
{
    ITINGrid readTin(U identifier);

    /**
     * Reads by an identifier this reader handed out through its data products.
     */
    @SuppressWarnings("unchecked")
    default ITINGrid readTin(ITINIdentifier identifier)
    {
        // The cast makes this call the readTin(U) overload; without it, the call would pick this
        // method again and recurse. The cast is unchecked, so an identifier of another kind is not
        // caught here.
        return readTin((U) identifier);
    }

    /**
     * Drops any grid kept for reuse between reads.
     */
    default void releaseReferences()
    {
    }
}
