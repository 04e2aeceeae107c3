package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.util.FileNameMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This class is a representation of the location of a netcdf file containing GRIB data
 *
 */
public class NcGribDataLocation implements DataLocation {
    private final String ncGribFileName;

    public NcGribDataLocation(String ncGribFileName){
        this.ncGribFileName = ncGribFileName;
    }

    @Override
    public String getLocationAsString() {
        return getNcGribFileName();
    }

    /**
     * get the filename of the netcdf file containing grib data
     *
     * @return the filename
     */
    public String getNcGribFileName() {
        return ncGribFileName;
    }


    /**
     * This will consider wildcard file names to pick up all of the files in a directory/filename combination
     *
     * @return the files to read from
     */
    public List<String> getAllFilenames() {
        // The name is resolved against its parent directory and may hold a wildcard, so one
        // location can expand to several files; an unreadable or missing directory yields an empty
        // list.
        List<String> retval = new ArrayList<>();


        File file = new File(ncGribFileName).getAbsoluteFile();
        String filename = file.getAbsolutePath();
        String[] files = file.getParentFile().list(new FileNameMatcher(filename));
        if (files != null) {
            for (String currentFile : Objects.requireNonNull(file.getParentFile().list(new FileNameMatcher(filename)))) {
                // Entries are joined with "/" onto the parent path, so returned names are full
                // paths rather than bare file names.
                retval.add(file.getParentFile() + "/" + currentFile);
            }
        }
        return retval;
    }
}
