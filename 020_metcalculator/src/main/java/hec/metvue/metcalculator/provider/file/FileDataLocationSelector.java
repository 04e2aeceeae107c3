package hec.metvue.metcalculator.provider.file;

import hec.metvue.util.ioprovider.selection.DataLocationSelector;

/**
 * DataLocationSelector implementation for File data. Constructs the
 * FileDataLocation from the given location string.
 */
public class FileDataLocationSelector implements DataLocationSelector<FileDataLocation> {

    /**
     * Each call builds a new location, which scans the file system again.
     */
    @Override
    public FileDataLocation getDataLocationFromString(String location) {
        return new FileDataLocation(location);
    }

}
