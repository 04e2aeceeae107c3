/*
 * Reads one file's grid per call into a FileGrid, optionally limited to the extents set on the
 * identifier. The grid from the previous read is kept and passed back to the TIN reader on the
 * next call. Files that do not read as a TRN grid are logged and give null.
 */
package hec.metvue.metcalculator.provider.file;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metcalculator.logging.MetCalculatorLogSourceIdentifier;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataReader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Implementation of the GriddedDataReader class for reading gridded file data
 * into FileGrid objects. Uses FileDataSelectionTools for data selection.
 */
public class FileGridReader implements GriddedDataReader<FileDataLocation, FileGridIdentifier> {

    public static final String FILE = "File";
    /**
     * Holds the last object returned by readTINObject, so each instance carries state from one
     * readGrid call to the next.
     */
    private ITINGrid tinGridToReuse = null;

    @Override
    public DataSelectionTools<FileDataLocation, FileGridIdentifier> getDataSelectionTools() {
        return new FileDataSelectionTools();
    }

    @Override
    public Grid readGrid(FileGridIdentifier identifier) {
        TinReadOptions options = new TinReadOptions(new MetCalculatorLogSourceIdentifier());
        // The extents constraint is set only when the identifier defines one; otherwise the whole
        // file is read.
        if (identifier.isExtentsDefined()) {
            options.setExtentsReadConstraint(identifier.getExtentsReadConstraint());
        }
        tinGridToReuse = TINFactory.readTINObject(options, identifier.getTinFileObject(), tinGridToReuse, new HashMap<>(), new AtomicBoolean());
        // A null result also fails this check, so it is logged and gives null.
        if (tinGridToReuse instanceof ITRNGrid) {
            return new FileGrid((ITRNGrid) tinGridToReuse);
        }
        MetCalculatorLoggerManager.getLogger(FileGridReader.class).log(Level.SEVERE, () -> "Unable to read file as grid: " + identifier.getTinFileObject().getFile().getAbsoluteFile() + " because it's not a grid.");
        return null;
    }

    @Override
    public String getName() {
        return FILE;
    }

    public boolean hasNecessaryDependencies() {
        // True only when at least one TIN IO provider is registered.
        return !TinProviderContainer.getIOProviders().isEmpty();
    }

    public boolean supportsLocationSelectionByString() {
        return true;
    }

}
