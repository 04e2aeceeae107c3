/*
 * Reads and writes ESRI grid files, in ASCII (.asc) or big-endian binary (.flt) form, as regular
 * TIN grids. readTinMetadata resolves the file, parses its header into EsriAsciiGridMetaData and
 * fills gaps with defaults: a geographic converter, a one-day time window and a DSS data type.
 * readTinGrid then builds a grid skeleton from that metadata and fills its values through
 * EsriAsciiGridDataFile. writeTinGrid briefly gives the grid metadata that points at the target
 * file and format, writes it with EsriAsciiGridDataFile.writeMesh, then puts the original metadata
 * back in a finally block. The two dialog methods offer a choice of format, keyed by a long or
 * short name that writeTinGrid maps back to a format.
 */
package hec.metvue.ioprovider.asciigrid;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.base.util.TinFileWriteCommandLineEnabledProvider;
import hec.metvue.plugins.tinprovider.genericfile.GenericFileProvider;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.prefs.Preferences;

public class EsriAsciiGridProvider extends TinProviderBase implements TinFileWriteCommandLineEnabledProvider {

    /**
     * The long names are the only keys writeTinGrid accepts once it has normalised its input; the
     * short names are aliases that it rewrites to these before checking.
     */
    private static final String STORETYPEASCII = "ESRI Grid file - ASCII format (asc)";
    private static final String STORETYPEBINARY = "ESRI Grid file - Binary format (flt)";
    private static final String STORETYPEASCIISHORT = "ASC_GRID";
    private static final String STORETYPEBINARYSHORT = "FLT_GRID";

    @Override
    public String getProviderName() {
        return "ASCII_Grid";
    }

    @Override
    public String getProviderDescription() {
        return "ESRI ASCII grid file processor with optional PRJ file support. "
                + "Lon/Lat coord system is implied if no PRJ present.";
    }

    /**
     * The list always holds exactly one class, the metadata type this provider produces.
     */
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        List<Class<? extends ITINMetaData>> list = new ArrayList(1);
        list.add(EsriAsciiGridMetaData.class);
        return list;
    }

    @Override
    public ITINProviderReadSettings getTinProviderReadSettings(Preferences node) {
        // No read settings are offered, so callers always receive null.
        return null;
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        
        // Only a TinFileObject supplies a file; any other identifier leaves it null. Whatever
        // comes back from correctFileIfNecessary must exist on disk, or the method reports "Not a
        // file." and returns null.
        File file = null;
        if (tinDescriptor instanceof TinFileObject) {
            file = ((TinFileObject) tinDescriptor).getFile();
        }
        file = EsriAsciiGridDataFile.correctFileIfNecessary(file);

        if (file != null && file.exists()) {


            EsriAsciiGridMetaData metadata = new EsriAsciiGridMetaData();


            // A false result from readMetaData is treated as a format mismatch: the method adds a
            // SEVERE error and returns null.
            if (!metadata.readMetaData(file, readConstraints, errors)) {
                errors.add(new ErrorMessage(Level.SEVERE, "Not an ascii file."));
                return null;
            }
            metadata.setStorageObject(tinDescriptor);

            // With no coordinate converter from the header, lon/lat is assumed, so the data is
            // tagged as Geographic in DEGREES.
            if (metadata.getStorageToLLConverter() == null) {
                ICoordinateConversion cc = new Geographic();
                metadata.setStorageToLLConverter(cc);
                metadata.setXYUnits("DEGREES");
            }

            // If either bound is missing, both are replaced. The start is a fixed instant built by
            // GregorianCalendar in the JVM default time zone, and the end is 1000*60*60*24 =
            // 86,400,000 ms later.
            if (metadata.getImageBegTime() == null || metadata.getImageEndTime() == null) {
                Calendar cal = new GregorianCalendar(1900, 0, 1, 0, 0);
                metadata.setImageBegTime(new Date(cal.getTimeInMillis()));
                metadata.setImageEndTime(new Date(cal.getTimeInMillis() + 1000 * 60 * 60 * 24)); // one day
            }

            metadata.setTINProviderClass(this.getClass());
            metadata.setDataOrigin(this.getProviderName());
            // The DSS type is inferred from the metadata, with PER_CUM as the fallback when
            // inference yields null.
            metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
            if (metadata.getDssDataType() == null) {
                metadata.setDssDataType(DssDataType.PER_CUM);
            }
            // The descriptor is tagged with this provider's class so that later lookups on it
            // route back here.
            tinDescriptor.setTinProviderClass(this.getClass());
            return metadata;
        }
        errors.add(new ErrorMessage(Level.SEVERE, "Not a file."));
        return null;

    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception {
        // The metadata is reparsed on every read. The cast holds because readTinMetadata returns
        // either an EsriAsciiGridMetaData or null.
        EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) readTinMetadata(tinDescriptor, options.getReadConstraints(), errors);
        if (metadata == null) {
            return null;
        }
        ITINGrid tinGrid = readTinGrid(metadata, options.isMakeContigs(), options.isTriangulate(), tinGridToReUse,
                options.getLazyGridPointThreshold(), errors, cancel);

        return tinGrid;
    }

    /**
     * Works in two stages: metadata builds the grid structure, possibly reusing tinGridToReUse,
     * and EsriAsciiGridDataFile then fills in the values from the backing file. Null or foreign
     * metadata yields null without any error message.
     */
    private ITINGrid readTinGrid(TRNMetaDataBase metadata, boolean makeContigs, boolean triangulate, ITINGrid tinGridToReUse,
            int lazyGridPointThreshold, List<ErrorMessage> errors, AtomicBoolean cancel) throws Exception {


        if (metadata == null) {
            return null;
        }
        if (!(metadata instanceof EsriAsciiGridMetaData)) {
            return null;
        }
        ITRNGrid grid = metadata.createTINGridFromMetaData(makeContigs, triangulate, tinGridToReUse,
                lazyGridPointThreshold, cancel);

        // The values can only be read from a file, so a storage object that is not a TinFileObject
        // gives a WARNING and null, even though the grid skeleton has already been built.
        ITINIdentifier tinRef = metadata.getStorageObject();
        if (!(tinRef instanceof TinFileObject)) {
            errors.add(new ErrorMessage(Level.WARNING, "The EsriAsciiGridProvider cannot process the TIN reference object "
                    + tinRef.toString()));
            return null;
        }

        return EsriAsciiGridDataFile.readTinGrid(((TinFileObject) tinRef).getFile(), grid, errors, cancel);
    }

    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
        String storeTypeAscii;
        String storeTypeBinary;
        if (wantShortDescription) {
            // These literals match STORETYPEASCIISHORT and STORETYPEBINARYSHORT, so writeTinGrid
            // still recognises them.
            storeTypeAscii = "ASC_GRID";
            storeTypeBinary = "FLT_GRID";
        } else {
            storeTypeAscii = STORETYPEASCII;
            storeTypeBinary = STORETYPEBINARY;
        }
        if (tinGrid != null && (tinGrid.getTINMetaData() == null || !tinGrid.getTINMetaData().getGridType().equals(ITINGrid.GridType.RegularXYGrid))) {
            return null;
        }
        List<Map.Entry<Object, String>> saveTypes = new ArrayList();
        Map.Entry<Object, String> e1 = new AbstractMap.SimpleEntry<Object, String>(storeTypeAscii, "<html>This stores an <b>ESRI ASCII grid file</b>."
                + "<br>It also creates the following complimentary files:"
                + "<br>1. A file with a <b>prj</b> extension to store the coordinate projection for the new grid"
                + "<br>2. A file with an <b>xml</b> extension  (non standard addition) to store additional "
                + "metadata with timespans, titles, etc.<html>");
        Map.Entry<Object, String> e2 = new AbstractMap.SimpleEntry<Object, String>(storeTypeBinary, "<html>This stores an <b>ESRI binary grid file</b>."
                + "<br>It also creates the following complimentary files:"
                + "<br>1. A file with an <b>hdr</b> extension to store the grid definition "
                + "information"
                + "<br>2. A file with a <b>prj</b> extension to store the coordinate projection for the new grid"
                + "<br>3. A file with an <b>xml</b> extension (non standard addition) to store additional "
                + "metadata with timespans, titles, etc.<html>");
        // The grid's own format is listed first: a grid read from a binary file offers FLT before
        // ASC, and every other grid offers ASC first.
        if (tinGrid != null && tinGrid.getTINMetaData() instanceof EsriAsciiGridMetaData) {
            EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
            if (metadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.ASCII) {
                saveTypes.add(e1);
                saveTypes.add(e2);
            } else {
                saveTypes.add(e2);
                saveTypes.add(e1);
            }
        } else {
            saveTypes.add(e1);
            saveTypes.add(e2);
        }
        return saveTypes;
    }
    
    @Override
    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
        String storeTypeAscii;
        String storeTypeBinary;
        if (wantShortDescription) {
            storeTypeAscii = STORETYPEASCIISHORT;
            storeTypeBinary = STORETYPEBINARYSHORT;
        } else {
            storeTypeAscii = STORETYPEASCII;
            storeTypeBinary = STORETYPEBINARY;
        }
        List<Map.Entry<Object, String>> saveTypes = new ArrayList();
        saveTypes.add(new AbstractMap.SimpleEntry(storeTypeAscii, "<html>This stores an <b>ESRI ASCII grid file</b>."
                + "<br>It also creates the following complimentary files:<br>1. A file with a <b>prj</b> "
                + "extension to store the coordinate projection for the new grid<br>"
                + "2. A file with an <b>xml</b> extension  (non standard addition) to store additional "
                + "metadata with timespans, titles, etc.</html>"));
        saveTypes.add(new AbstractMap.SimpleEntry(storeTypeBinary, "<html>This stores an <b>ESRI binary grid file</b>."
                + "<br>It also creates the following complimentary files:<br>1. A file with an "
                + "<b>hdr</b> extension to store the grid definition information<br>"
                + "2. A file with a <b>prj</b> extension to store the coordinate projection for "
                + "the new grid<br>3. A file with an <b>xml</b> extension (non standard addition) to "
                + "store additional metadata with timespans, titles, etc.<html>"));
        return saveTypes;
    }
    @Override
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node){
        // The settings are stored under this provider's name, "ASCII_Grid".
        return new EsriAsciiGridProviderProjectionSettings(node, this.getProviderName());
    }

    @Override
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
        for(ITINProviderWriteSettings itps : validWriteSettingsProviders){
            if(itps.getProviderWriteSettingsName().equalsIgnoreCase("File")){
                return itps;
            }
        }
        return null;
    }
    
    @Override
    public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
        for(ITINProviderProjectionSettings itps : validProjectionSettingsProviders){
            if(itps.getProviderProjectionSettingsName().equalsIgnoreCase("File")){
                return itps;
            }
        }
        return null;
    }
    /**
     * The grid must already carry metadata: its grid type is read before any null check.
     */
    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, 
            ITINIdentifier storageObject, WriteConstraints writeConstraints,
            List<ErrorMessage> errors) {

        if (tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid) {
            errors.add(new ErrorMessage(Level.SEVERE, "TIN is not a rectangular "
                    + "grid in the given coordinate projection used to store the data."));
            return false;
        }

        // Normalises the format key. Null means ASCII, and short aliases become long names; for
        // example "FLT_GRID" becomes STORETYPEBINARY and so BINARY_MSBFIRST. Any other key is
        // rejected with a SEVERE error.
        if (providerObject == null) {
            providerObject = STORETYPEASCII;
        }
        if (providerObject.toString().equals(STORETYPEASCIISHORT)) {
            providerObject = STORETYPEASCII;
        }
        if (providerObject.toString().equals(STORETYPEBINARYSHORT)) {
            providerObject = STORETYPEBINARY;
        }

        if (!(providerObject.toString().equals(STORETYPEASCII) || providerObject.toString().equals(STORETYPEBINARY))) {
            errors.add(new ErrorMessage(Level.SEVERE, "Unrecognized provider object"));
            return false;
        }



        // The original storage object and provider class are saved first, because the metadata
        // changes below may act on this very instance, and the finally block must undo them.
        ITINMetaData origMetadata = tinGrid.getTINMetaData();
        ITINIdentifier origStorageObject = origMetadata.getStorageObject();
        Class<? extends ITINProvider> origProviderClass = origMetadata.getTINProviderClass();
        EsriAsciiGridMetaData newMetadata = null;
        // The grid definition has to come from ITRNMetaData, so any other metadata type fails
        // before anything is changed.
        if (!(origMetadata instanceof ITRNMetaData)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Requires ITRNGrid metadata to define grid."));
            return false;
        }
        // An explicit storage object wins; otherwise the grid is written back to where it came
        // from.
        ITINIdentifier newStorageObject = storageObject == null ? origMetadata.getStorageObject() : storageObject;
        // Metadata that is already EsriAsciiGridMetaData is reused as the same object rather than
        // copied, which is why the restore in the finally block matters.
        if (origMetadata instanceof EsriAsciiGridMetaData) {
            newMetadata = (EsriAsciiGridMetaData) origMetadata;
        } else {
            newMetadata = new EsriAsciiGridMetaData();
            newMetadata.copyMetaData(origMetadata);
        }

        File f = null;
        try {

            newMetadata.setTINProviderClass(this.getClass());
            newStorageObject.setTinProviderClass(this.getClass());
            newMetadata.setStorageObject(newStorageObject);
            // Only the ASCII long name selects ASCII; every other accepted key means big-endian
            // binary.
            newMetadata.setFileFormatType(providerObject.toString().equals(STORETYPEASCII) ? EsriAsciiGridMetaData.FileFormatType.ASCII : EsriAsciiGridMetaData.FileFormatType.BINARY_MSBFIRST);
            // The grid carries the new metadata during the write so that writeMesh sees the target
            // format and storage object.
            tinGrid.setTINMetaData(newMetadata);
            if (newMetadata.getStorageObject() instanceof TinFileObject) {
                f = ((TinFileObject) newMetadata.getStorageObject()).getFile();
            }

            // This return still runs the finally block, so the original metadata is restored here
            // as well.
            if (f == null) {
                errors.add(new ErrorMessage(Level.SEVERE, "No file defined for EsriAsciiGridProvider."));
                return false;
            }
            
            // Missing parent directories are created. Any failure here is swallowed and only shows
            // up if the write itself then fails.
            try{f.getCanonicalFile().getParentFile().mkdirs();}catch(Exception ee){}
            // The metadata is refreshed from the grid before writing, so the file describes the
            // grid's current state.
            newMetadata.updateMetaDataFromGrid(tinGrid);
            // The extension check ignores case: "out" becomes "out.asc", "OUT.ASC" stays as it is,
            // and "out.flt" in ASCII mode becomes "out.flt.asc".
            if (newMetadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.ASCII) {
                if (!f.getAbsolutePath().toLowerCase().endsWith(".asc")) {
                    f = new File(f.getAbsolutePath() + ".asc");
                }
            } else {
                if (!f.getAbsolutePath().toLowerCase().endsWith(".flt")) {
                    f = new File(f.getAbsolutePath() + ".flt");
                }
            }

            // A time-zone override exists only when write constraints are given; otherwise
            // writeMesh receives null.
            TimeZone tz;
            if (writeConstraints != null) {
                tz = writeConstraints.getTzOverrideForWrite();
            } else {
                tz = null;
            }
            boolean retval = EsriAsciiGridDataFile.writeMesh(tinGrid, f, tz, errors);
            // The grid is marked unmodified only after a successful write.
            if (retval) {
                tinGrid.setModified(false);
            }
            return retval;
        } catch (Exception exception) {
            // An exception is recorded only if the target file had already been resolved; the
            // method then falls through and returns false.
            if(f != null){
                errors.add(new ErrorMessage(
                        Level.SEVERE,
                        "Error writing ASCII Grid file " + f.getAbsolutePath(),
                        exception));

            }
        } finally {
            // This runs on every exit, including early returns and exceptions. It restores the
            // original storage object, its provider tag and the grid's metadata, so a write never
            // leaves the source grid pointing at the new file.
            origMetadata.setStorageObject(origStorageObject);
            origMetadata.setTINProviderClass(origProviderClass);
            if (origMetadata.getStorageObject() != null) {
                origMetadata.getStorageObject().setTinProviderClass(origProviderClass);
            }
            try {
                // A failure while putting the original metadata back is ignored so that the result
                // already decided stands.
                tinGrid.setTINMetaData(origMetadata);
            } catch (Exception exception) {
            }
        }

        // Reached only after a caught exception.
        return false;

    }
    
    @Override
    public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tINGrid, Double gridSize) {
        return new EsriAsciiGridMetaData();
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
        return GenericFileProvider.getTinFileObject(filename, args, startDate, endDate);
    }
}
