/*
 * Describes a file-based data source by a path string and, once at construction, resolves that
 * path into the list of matching file objects. A path that names a directory is first turned into
 * a wildcard path over its contents.
 */
package hec.metvue.metcalculator.provider.file;

import hec.metvue.base.tin.io.checkers.GenericFileChecker;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.selection.DataLocation;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * DataLocation implementation for File data. Stores the file name.
 */
public class FileDataLocation implements DataLocation {

    private final String fileName;
    private final List<TinFileObject> fileObjects;

    public FileDataLocation(String fileName) {
        if (new File(fileName).isDirectory()) {
            fileName += "/*";
        }
        this.fileName = fileName;
        // The file list is resolved once, with default read constraints and time filters, so files
        // added later are not seen by this instance.
        fileObjects = new GenericFileChecker(fileName,
                new ReadConstraints(), new TimeFilterOptions(), ITINProviderReadSettings.AggregationType.Both,
                new HashMap<>(), new HashMap<>()).selectFiles();
    }

    @Override
    public String getLocationAsString() {
        return this.fileName;
    }

    public List<TinFileObject> getFileObjects() {
        return this.fileObjects;
    }

}
