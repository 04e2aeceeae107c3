package hec.metvue.util.ioprovider.selection;

import hec.metvue.util.ioprovider.DateRangeIdentifier;

/**
 * A reader or writer of one kind of data source, with the tools that select data from it.
 */
public interface DataSelectionToolsProvider<T extends DataLocation, U extends DateRangeIdentifier>
{
    DataSelectionTools<T, U> getDataSelectionTools();

    /**
     * The name shown to users.
     */
    String getName();

    /**
     * The name stored in calculation files, by which the registered reader or writer is found
     * again: its simple class name.
     */
    default String getClassName()
    {
        // Only the simple name is stored. Moving a class to another package keeps stored files
        // working, but renaming it breaks them unless this is overridden.
        return getClass().getSimpleName();
    }
}
