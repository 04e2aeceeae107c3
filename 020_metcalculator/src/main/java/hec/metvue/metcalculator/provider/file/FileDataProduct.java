/*
 * Presents the files of a FileDataLocation as one data product. Data type, parameter and units are
 * read once from the header of the first file only. Date ranges and identifiers are found by
 * scanning the location's file list on each call.
 */
package hec.metvue.metcalculator.provider.file;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

public class FileDataProduct implements DataProductInformation<FileGridIdentifier> {

    private final FileDataLocation fileDataLocation;
    private final GridDefinition gridDefinition;
    private String originalUnits = null;
    private DssDataType originalDataType = null;
    private String originalParameter = null;

    public FileDataProduct(FileDataLocation fileDataLocation) {
        this.fileDataLocation = fileDataLocation;

        this.gridDefinition = getGridDefinitionFromPaths();
        populateMetadata();
    }

    private void populateMetadata() {
        List<TinFileObject> objects = this.fileDataLocation.getFileObjects();
        // With no files, data type, parameter and units all stay null.
        if (!objects.isEmpty()) {
            ITINMetaData header = TINFactory.readTINHeader(new TinReadOptions(new LogSourceIdentifier()), objects.get(0), new ArrayList<>());
            originalDataType = header.getDssDataType();
            originalParameter = header.getDataType();
            originalUnits = header.getZUnits();
        }
    }

    private GridDefinition getGridDefinitionFromPaths() {
        return this.gridDefinition;
    }

    @Override
    public NavigableSet<DateRange> getAvailableDateRanges() {
        // A TreeSet keeps the ranges sorted, and ranges that compare equal appear once.
        NavigableSet<DateRange> retval = new TreeSet<>();
        // Every header is read again on each call, so the cost grows with the number of files.
        for (TinFileObject file : this.fileDataLocation.getFileObjects()) {
            ITINMetaData header = TINFactory.readTINHeader(new TinReadOptions(new LogSourceIdentifier()), file, new ArrayList<>());
            // Only headers of gridded (TRN) metadata add a range; other files are skipped.
            if (header instanceof ITRNMetaData) {
                retval.add(new DateRange(header.getImageBegTime(), header.getImageEndTime()));
            }
        }
        return retval;
    }

    @Override
    public FileGridIdentifier getIdentifier(DateRange dateRange) {
        // Returns an identifier for the first file whose time span equals the range, or null if
        // none matches.
        for (TinFileObject file : this.fileDataLocation.getFileObjects()) {
            if (file.getTinTimespan().equals(dateRange)) {
                return new FileGridIdentifier(file);
            }
        }
        return null;
    }

    @Override
    public DssDataType getDataType() {
        return originalDataType;
    }

    @Override
    public String getZUnits() {
        return originalUnits;
    }

    @Override
    public String getVariableName() {
        return this.fileDataLocation.getLocationAsString();
    }

    @Override
    public String getParameter() {
        return originalParameter;
    }

    public FileDataLocation getFileDataLocation() {
        return fileDataLocation;
    }
}
