/*
 * Reads and writes TIN and gridded datasets stored in the native binary file formats, with a
 * fallback that triangulates a text file when no known binary header is found. Both read paths
 * open the file, read its leading integer to pick a reader class, and delegate header or mesh
 * parsing to it. After a successful read, the descriptor and metadata are linked back to each
 * other and tagged with this provider class. The save-type names offered by the dialog methods are
 * the keys that writeTinGrid matches by prefix to choose a writer. writeTinGrid may temporarily
 * swap metadata on the grid being saved, and it restores the original state afterward.
 */
package hec.metvue.plugins.tinprovider.base.file;

import hec.metvue.base.tin.io.TINDataFileBase;
import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.TINDataFileType1;
import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.base.tin.io.TINDataFileType3;
import hec.metvue.base.tin.io.ellipse.TinEllipseDataFile;
import hec.metvue.base.tin.io.ellipse.TinEllipseMetaData;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.primitives.EllipticalGrid;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.base.util.TinFileCommandLineEnabledTinProvider;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.prefs.Preferences;

/**
 * Native file provider that can also build write targets from command-line options; it keeps no
 * instance state, so each call opens and closes its own file.
 */
public class TinFileProvider extends TinProviderBase implements TinFileCommandLineEnabledTinProvider {

    /**
     * Long save-type names shown in dialogs; writeTinGrid accepts any provider string that starts
     * with one of these or with its short form, ignoring case.
     */
    private static final String SAVEIMAGETYPETRNPREFIX = "MetVue legacy gridded data file";
    private static final String SAVEIMAGETYPETINPREFIX = "MetVue legacy TIN file";
    private static final String SAVEIMAGETYPEELLIPSEPREFIX="MetVue elliptical TIN file";
        
    /**
     * Short save-type names, returned instead of the long ones when a caller asks for short
     * descriptions.
     */
    private static final String SAVEIMAGETYPETRNPREFIXSHORT = "LEGACY_GRID_HRAP";
    private static final String SAVEIMAGETYPETINPREFIXSHORT = "LEGACY_TIN";
    private static final String SAVEIMAGETYPEELLIPSEPREFIXSHORT="ELLIPSE";

    /**
     * Output format chosen from the provider object; it selects both the metadata class and the
     * data file writer.
     */
    private enum SaveType { SaveAsTIN, SaveAsTRN, SaveAsEllipse }

    @Override
    public String getProviderName() {return "NativeFile";}

    @Override
    public String getProviderDescription() {return "Native file data processor";}

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses()
    {
        // Lists the V3 header class first, then the V1/V2 header class.
        List<Class<? extends ITINMetaData>> list = new ArrayList<Class<? extends ITINMetaData>>(2);
        list.add(TINDataFileHeaderV3.class);
        list.add(TINDataFileHeaderV1V2.class);
        return list;
    }

    /*
     * Reads the meta data for a TIN, creating and returning an ITINMetaData object.
     * After reading all the headers, try to read as ASCII file if past headers result in null metadata object.
     * Return null metadata object if we can't figure out what it is.
     *
     * It is the caller's responsibility to check for an empty errors list
     */
    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        // The list is cleared on entry, so after the call it holds only this read's errors; a null
        // result with an empty list means the descriptor is not a file or the file does not exist.
        errors.clear();
        if (!(tinDescriptor instanceof TinFileObject)) {return null;}
        File file = ((TinFileObject)tinDescriptor).getFile();
        if (!file.exists()) {return null;}
        RandomAccessFile fileStream=null;
        String filename = file.getAbsolutePath();
        ITINMetaData metadata=null;
        try
        {
            fileStream = new RandomAccessFile(filename, "r");
            // Binary headers are tried first; a null result means the leading integer matched none
            // of the four handled formats.
            metadata = readTINHeaderHelper(fileStream, readConstraints);
            // The stream is closed and nulled here so the finally block does not close it again;
            // the text fallback below reads the file by name on its own.
            fileStream.close();
            fileStream = null;
            if (metadata == null)
            {
                TriangulateTin tt = new TriangulateTin();
                TriangulateTin.TriangulateTinCommandArgs ttca=null;
                // Text triangulation options come from the read constraints only when they are the
                // text-file subtype; otherwise defaults are used.
                if (readConstraints != null && (readConstraints instanceof TriangulateTin.ReadConstraintsForTinInTextFile))
                {
                    TriangulateTin.ReadConstraintsForTinInTextFile rcftf = (TriangulateTin.ReadConstraintsForTinInTextFile)readConstraints;
                    ttca=rcftf._ttca;
                }
                else {ttca=new TriangulateTin.TriangulateTinCommandArgs();}
                // Metadata comes from a full triangulation of the text file; a null grid leaves
                // the metadata null with no error added.
                ITINGrid tinGrid = tt.triangulateTinFromFile(filename, null, ttca,  true, false, 0, null);
                if (tinGrid != null)
                {
                    tinDescriptor.setTinProviderClass(this.getClass());
                    tinGrid.getTINMetaData().setStorageObject(tinDescriptor);
                    tinGrid.getTINMetaData().setTINProviderClass(this.getClass());
                    metadata = tinGrid.getTINMetaData();
                    // Text files carry no stored DSS data type, so one is inferred from the
                    // metadata just built.
                    metadata.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(metadata));
                }
            }
            else
            {
                // For a binary header, the metadata and descriptor are linked both ways and both
                // record this provider class.
                metadata.setStorageObject(tinDescriptor);
                tinDescriptor.setTinProviderClass(this.getClass());
                metadata.setTINProviderClass(this.getClass());
            }
        }
        catch (Exception ex)
        {
            // Any read or parse failure is reported as SEVERE and yields null metadata, even if a
            // header had been partly read.
            errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
            metadata = null;
        }
        finally
        {
            if (fileStream != null) {fileStream.close();}
        }
        return metadata;
    }

    /**
     * Maps the file's leading integer to a reader for rain versions 1 to 3 or ellipse version 2;
     * any other value, including one that getTINFileType recognises but that is not in this list,
     * returns null without reading.
     */
    private ITINMetaData readTINHeaderHelper(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception
    {
        Object o=null;
        int filetype = getTINFileType(fileStream);

        if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_1.getImageId())
        {
            o = new TINDataFileType1();
        }
        else if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId())
        {
            o = new TINDataFileType2();
        }
        else if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId())
        {
            o = new TINDataFileType3();
        }
        else if (filetype == ITinIo.ImageType.ELLIPSE_FILE_VERSION_2.getImageId())
        {
            o = new TinEllipseDataFile();
        }
        if (o != null)
        {
            // Every reader handled above is used through TINDataFileBase, so the cast relies on
            // each of the four classes extending it.
            ITINMetaData tinHeader = ((TINDataFileBase)o).readTINHeader(fileStream, readConstraints);
            return tinHeader;
        }
        else {return null;}
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception {
        // Non-file descriptors and missing files return null without adding an error; unlike
        // readTinMetadata, the error list is not cleared, so messages are appended.
        if (!(tinDescriptor instanceof TinFileObject)) {return null;}
        File file = ((TinFileObject)tinDescriptor).getFile();
        if (!file.exists()) {return null;}
        String filename = file.getAbsolutePath();
        ITINGrid tinGrid = null;
        RandomAccessFile fileStream=null;
        try
        {
            boolean      makeContigs = options.isMakeContigs(),
                         triangulate = options.isTriangulate();
            fileStream = new RandomAccessFile(filename, "r");
            // Lazy-point threshold, reuse grid and cancel flag are passed straight to the format's
            // readMesh.
            tinGrid = readTINObjectHelper(makeContigs, triangulate, fileStream, options.getReadConstraints(), tinGridToReUse,
                    options.getLazyGridPointThreshold(), cancel);
            fileStream.close();
            fileStream = null;
            if (tinGrid != null)
            {
                // A rectangle constraint is noticed only to log at FINEST; the whole grid is still
                // read and returned.
                if (options.getReadConstraints() != null &&
                        options.getReadConstraints().getRectConstraint(tinGrid.getTINMetaData().getStorageToLLConverter()) != null)
                {
                    MetVueLogger.log(TinFileProvider.class.getCanonicalName(), options.getSource(), Level.FINEST,
                        "Reading TIN object for file '" + filename + "'. Extents for constraining grid are not yet implemented. Entire grid will be processed.");
                    
                }
                // Links descriptor and metadata both ways and tags both with this provider class,
                // as readTinMetadata does.
                tinDescriptor.setTinProviderClass(this.getClass());
                tinGrid.getTINMetaData().setStorageObject(tinDescriptor);
                tinGrid.getTINMetaData().setTINProviderClass(this.getClass());
            }
            else 
            {
                // Text fallback always uses default triangulation arguments, ignoring any
                // text-file read constraints, and passes true rather than false as the fifth
                // argument to triangulateTinFromFile.
                TriangulateTin tt = new TriangulateTin();
                TriangulateTin.TriangulateTinCommandArgs ttca=new TriangulateTin.TriangulateTinCommandArgs();
                tinGrid = tt.triangulateTinFromFile(filename, null, ttca,  true, true, 0, null);
                if (tinGrid != null)
                {
                    // it was an ascii file.
                    tinDescriptor.setTinProviderClass(this.getClass());
                    tinGrid.getTINMetaData().setStorageObject(tinDescriptor);
                    tinGrid.getTINMetaData().setTINProviderClass(this.getClass());
                    tinGrid.getTINMetaData().setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(tinGrid.getTINMetaData()));
                }
            }
            // A file that is neither a handled binary format nor triangulable text yields an INFO
            // message, not SEVERE, with a null result.
            if (tinGrid==null) {errors.add(new ErrorMessage(Level.INFO, "Not a valid file format for the MetVue Native TIN provider"));}
        }
        catch (Exception ex)
        {
            errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
            tinGrid = null;
        }
        finally
        {
            if (fileStream != null) {fileStream.close();}
        }
        return tinGrid;
    }

    /**
     * Same format dispatch as readTINHeaderHelper, but it builds the full mesh; null means no
     * handled format matched.
     */
    private ITINGrid readTINObjectHelper(boolean makeContigs, boolean triangulate, RandomAccessFile fileStream, ReadConstraints readConstraints, ITINGrid tinGridToReUse,
                                           int lazyGridPointThreshold, AtomicBoolean cancel)
                                           throws Exception
    {
        Object o=null;
        ITINGrid tinGrid=null;
        int filetype = getTINFileType(fileStream);
        if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_1.getImageId())
        {
            o = new TINDataFileType1();
        }
        else if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId())
        {
            o = new TINDataFileType2();
        }
        else if (filetype == ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId())
        {
            o = new TINDataFileType3();
        }
        else if (filetype == ITinIo.ImageType.ELLIPSE_FILE_VERSION_2.getImageId())
        {
            o = new TinEllipseDataFile();
        }
        if (o != null)
        {
            tinGrid = ((TINDataFileBase)o).readMesh(makeContigs, triangulate, fileStream, tinGridToReUse, lazyGridPointThreshold, readConstraints, cancel);
        }
        return tinGrid;
    }

    /**
     * Reads the first four bytes as an int from the start of the file and returns it only if it
     * equals the id of some ImageType; otherwise returns the UNKNOWN id.
     */
    public int getTINFileType(RandomAccessFile fileStream) throws Exception
    {
        long filePos = 0L;
        try
        {
            // The caller's position is saved and restored in finally, so probing the type never
            // moves the stream for the reader that follows.
            filePos = fileStream.getFilePointer();
            fileStream.seek(0);

            final int fileVersion = fileStream.readInt();
            // Every ImageType is checked, so an id that the helpers do not handle still comes back
            // as itself.
            for (int i=0; i<ITinIo.ImageType.values().length; i++)
            {
                if (fileVersion == ITinIo.ImageType.values()[i].getImageId()) {return fileVersion;}
            }
        }
        catch(Exception ex)
        {
            // fall thru to return unknown
        }
        finally
        {
            fileStream.seek(filePos);
        }

        // Reached on no match or on any exception, such as a file shorter than four bytes, since
        // those are swallowed above.
        return ITinIo.ImageType.UNKNOWN.getImageId();
    }

        
    @Override
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders)
    {
        // Returns the first settings provider named "File" in any letter case, or null if the list
        // has none.
        for (ITINProviderWriteSettings itps : validWriteSettingsProviders)
        {
            if (itps.getProviderWriteSettingsName().equalsIgnoreCase("File")) {return itps;}
        }
        return null;
    }

    @Override
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node)
    {
        return new TinFileProviderProjectionSettings(node, getProviderName());
    }
    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
    {
        // Each entry pairs a save-type name, long or short as requested, with an HTML description
        // for display.
        List<Map.Entry<Object, String>> saveTypes = new ArrayList<>();
        String warning="";
        if (tinGrid !=null)
        {
            // Descriptions for irregular saves get a large-file warning when the grid has more
            // than 20000 points; for example, 20001 points adds it and 20000 does not.
            warning=(tinGrid.getTinPoints().size() > 20000)?"<br><b>Warning. This will be a large file</b>":"";
            if (tinGrid instanceof TRNGrid)
            {
                double fractionLfm = Lfm.isLfmProjection(tinGrid.getTINMetaData().getStorageToLLConverter());
                // Gridded save is offered only for a regular XY grid whose LFM fraction is within
                // 1.0E-6 of 40; NaN fails first, and 39.9 fails the tolerance.
                if (tinGrid.getTINMetaData().getGridType()==ITINGrid.GridType.RegularXYGrid && !Double.isNaN(fractionLfm) && (Math.abs(fractionLfm - 40d)) < 1.0E-6)
                {
                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPETRNPREFIXSHORT:SAVEIMAGETYPETRNPREFIX,
                            "<html>This stores a gridded dataset as a Metvue legacy format file.</html>"));
                    // The TIN option is still offered for an LFM grid, but its long name carries a
                    // suffix; writeTinGrid matches by prefix, so the suffixed name still selects
                    // the TIN save.
                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:(SAVEIMAGETYPETINPREFIX + " (not recommended)"),
                    "<html>This stores a gridded dataset as a non-gridded Metvue legacy format file.<b>This format is NOT recommended for this TIN type.</b>" +
                            warning +
                            "</html>"));
                }
                else
                {
                    // A TRNGrid whose grid type is no longer regular or whose projection fails the
                    // LFM test can only be saved as an irregular TIN.
                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:SAVEIMAGETYPETINPREFIX,
                    "<html>This stores a previously gridded dataset as a non-gridded Metvue legacy format file.<br>The TIN has been repositioned and can no longer be stored in the original format." +
                    warning +
                    "</html>"));
                }
            }
            else if (tinGrid instanceof EllipticalGrid)
            {
                // An elliptical grid whose type has changed from EllipticalGrid can only be saved
                // as an irregular TIN.
                if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGrid)
                {
                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPEELLIPSEPREFIXSHORT:SAVEIMAGETYPEELLIPSEPREFIX,
                            "<html>This stores an elliptical TIN in its native format.</html>"));

                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:SAVEIMAGETYPETINPREFIX,
                            "<html>This stores an elliptical TIN as an irregular TIN.</html>"));
                }
                else
                {
                    saveTypes.add(new AbstractMap.SimpleEntry(
                    (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:SAVEIMAGETYPETINPREFIX,
                            "<html>This stores an elliptical TIN as a non-gridded Metvue legacy format file.<br>The TIN has been repositioned or edited in such a way that it can no longer be stored in the original format." +
                            warning +
                            "</html>"));
                }
            }
            else
            {
                // Any other grid type is offered only the irregular TIN format.
                saveTypes.add(new AbstractMap.SimpleEntry(
                (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:SAVEIMAGETYPETINPREFIX,
                        "<html>This stores a non-gridded dataset as a Metvue legacy format file." +
                                warning +
                                "</html>"));

            }
            return saveTypes;
        }
        else {saveTypes.add(new AbstractMap.SimpleEntry(
            (wantShortDescription)?SAVEIMAGETYPETRNPREFIXSHORT:SAVEIMAGETYPETRNPREFIX,
            "<html>This stores a gridded dataset as a Metvue legacy format file.</html>"));
              // With no grid to inspect, all three formats are offered without warnings.
              saveTypes.add(new AbstractMap.SimpleEntry(
            (wantShortDescription)?SAVEIMAGETYPETINPREFIXSHORT:SAVEIMAGETYPETINPREFIX,
            "<html>This stores a non-gridded dataset as a Metvue legacy format file.</html>"));
              saveTypes.add(new AbstractMap.SimpleEntry(
            (wantShortDescription)?SAVEIMAGETYPEELLIPSEPREFIXSHORT:SAVEIMAGETYPEELLIPSEPREFIX,
            "<html>This stores an elliptical TIN in its native format.</html>"));
        }
        return saveTypes;
    }
    @Override
    public List<Map.Entry<Object, String>>canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
    {
        // A single gridded HRAP/LFM option is returned whatever grid is passed, including null.
        List<Map.Entry<Object, String>> saveTypes = new ArrayList<>();
        saveTypes.add(new AbstractMap.SimpleEntry(
        (wantShortDescription)?SAVEIMAGETYPETRNPREFIXSHORT:SAVEIMAGETYPETRNPREFIX,
        "<html>This stores a gridded dataset as a Metvue legacy format file using an HRAP/LFM projection.</html>"));
        return saveTypes;
    }
    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors)
    {
        // The grid, its metadata, storage object, provider class and grid type are captured now so
        // that the finally block can restore them after the save, which mutates them.
        ITINGrid origTinGrid=tinGrid;
        ITINMetaData origMetadata = tinGrid.getTINMetaData();
        ITINIdentifier origStorageObject = origMetadata.getStorageObject();
        Class<? extends ITINProvider> origProviderClass = origMetadata.getTINProviderClass();
        ITINGrid.GridType origGridType = origMetadata.getGridType();
        
        ITINMetaData newMetadata = null;
        SaveType saveType = SaveType.SaveAsTRN;
        // A null storage object means the file is saved back to where the metadata says it came
        // from.
        ITINIdentifier newStorageObject = (storageObject==null)? origMetadata.getStorageObject(): storageObject;
        // With no provider object, the format follows the grid type: regular XY is saved gridded,
        // elliptical as ellipse, and anything else as irregular TIN.
        if (providerObject ==null)
        {
            if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid)
            { providerObject = SAVEIMAGETYPETRNPREFIX;}
            else if (tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGrid)
            { providerObject = SAVEIMAGETYPEELLIPSEPREFIX;}
            else { providerObject = SAVEIMAGETYPETINPREFIX;}
        }
        if (providerObject instanceof String)
        {
            // Prefixes are compared in upper case and checked in this order; for example,
            // "legacy_tin" matches the TIN short name because "LEGACY_TIN" starts with it.
            if (((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPETRNPREFIX.toUpperCase()) || ((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPETRNPREFIXSHORT.toUpperCase()))
            {
                saveType = SaveType.SaveAsTRN;
                // V3 metadata is reused as is; any other metadata must first pass the same LFM
                // test as the dialog before it is copied into a new V3 header.
                if(origMetadata instanceof TINDataFileHeaderV3)  {newMetadata=origMetadata;}
                else
                {
                    double lfmFraction = Lfm.isLfmProjection(origMetadata.getStorageToLLConverter());
                    if (Double.isNaN(lfmFraction) || !((Math.abs(lfmFraction - 40d)) < 1.0E-6))
                    {
                        errors.add(new ErrorMessage(Level.SEVERE, "Data is not on a valid LFM grid."));
                        return false;
                    }
                    newMetadata = new TINDataFileHeaderV3();
                    newMetadata.copyMetaData(origMetadata);
                }
            }
            else if (((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPEELLIPSEPREFIX.toUpperCase()) || ((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPEELLIPSEPREFIXSHORT.toUpperCase()))
            {
                saveType = SaveType.SaveAsEllipse;
                // The ellipse format cannot convert metadata, so only metadata that is already
                // elliptical can be saved this way.
                if (origMetadata instanceof TinEllipseMetaData)  {newMetadata=origMetadata;}
                else 
                {
                    errors.add(new ErrorMessage(Level.SEVERE, "Data is not on a valid Elliptical TIN."));
                    return false;
                }
            }
            else if (((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPETINPREFIX.toUpperCase()) || ((String)providerObject).toUpperCase().startsWith(SAVEIMAGETYPETINPREFIXSHORT.toUpperCase()))
            {
                saveType = SaveType.SaveAsTIN;
                // A V1/V2 header is reused; any other header is copied into a new one marked as
                // rain file version 2.
                if (origMetadata instanceof TINDataFileHeaderV1V2) {newMetadata=origMetadata;}
                else
                {
                    newMetadata = new TINDataFileHeaderV1V2();
                    newMetadata.copyMetaData(origMetadata);
                    newMetadata.setMetaDataVersion(ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId());
                }
            }
            // Reached when the string matches none of the prefixes, since newMetadata then stays
            // null.
            if (newMetadata == null)
            {
                errors.add(new ErrorMessage(Level.SEVERE, "Could not create appropriate metadata for TIN."));
                return false;
            }
            boolean written;
            try
            { 
                // this is where we actually write the TIN
                newStorageObject.setTinProviderClass(this.getClass());
                newMetadata.setStorageObject(newStorageObject);
                newMetadata.setTINProviderClass(this.getClass());
                // The storage object is cast to TinFileObject; any other type throws
                // ClassCastException, which the catch below reports as a failed write.
                File   f = ((TinFileObject)newStorageObject).getFile();
                if (f != null)
                {
                    // Parent directories are created before writing, and any failure here is
                    // ignored.
                    try {f.getCanonicalFile().getParentFile().mkdirs();} catch(Exception ex){}
                }
                else  
                {
                    errors.add(new ErrorMessage(Level.SEVERE, "Invalid storage object type. Cannot use '" + newMetadata.getStorageObject() + "' as a filename."));
                    return false;
                }
                if (tinGrid instanceof TRNGrid)
                {
                    // A TRNGrid that is not regular, or that is not being saved gridded, is marked
                    // UnGridded and then cloned into the new metadata's projection; the type
                    // change lands on the original metadata and is reset in finally.
                    if (tinGrid.getTINMetaData().getGridType() !=ITINGrid.GridType.RegularXYGrid || saveType!=SaveType.SaveAsTRN)
                    {
                        tinGrid.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
                        tinGrid = tinGrid.clone(null, lazyGridPointThreshold, true, true, true, newMetadata.getStorageToLLConverter());
                    }
                }                
                else if (tinGrid instanceof EllipticalGrid)
                {
                    // The same rule applies to an elliptical grid that is not being saved in
                    // ellipse format.
                    if (tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.EllipticalGrid || saveType!=SaveType.SaveAsEllipse)
                    {
                        tinGrid.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
                        tinGrid = tinGrid.clone(null, lazyGridPointThreshold, true, true, true, newMetadata.getStorageToLLConverter());
                    }
                }
                // If the grid rejects the new metadata, only the TIN save recovers, by cloning
                // into a plain TINGrid that then takes the metadata; other formats propagate the
                // exception.
                try {tinGrid.setTINMetaData(newMetadata);}
                catch (Exception ex)
                {
                    if (saveType !=SaveType.SaveAsTIN) {throw ex;}
                    tinGrid = tinGrid.clone(new TINGrid(), lazyGridPointThreshold, true, true, true, newMetadata.getStorageToLLConverter());
                    tinGrid.setTINMetaData(newMetadata);
                }
                tinGrid.setTINMetaData(newMetadata);
                Object dataFile;
                // The writer follows the save type: TRN uses file type 3, ellipse uses the ellipse
                // file, and TIN uses type 2.
                if(saveType == SaveType.SaveAsTRN)         { dataFile = new TINDataFileType3();}
                else if (saveType == SaveType.SaveAsEllipse) {dataFile= new TinEllipseDataFile();}
                else
                {
                    dataFile = new TINDataFileType2();
                    // The version is forced to 2 here as well, so a reused V1/V2 header that the
                    // TIN branch kept unchanged is also written as version 2.
                    newMetadata.setMetaDataVersion(ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId());
                }
                // A timezone override is passed only when write constraints exist and report one;
                // otherwise null is passed.
                written = ((TINDataFileBase)dataFile).writeMesh(tinGrid, (writeConstraints!=null && writeConstraints.isTzOverridden()) ? 
                                                       writeConstraints.getTzOverrideForWrite() : null, f.getAbsolutePath());
                if (written)
                {
                    // The modified flag is cleared on the caller's grid, not on any clone made for
                    // writing.
                    origTinGrid.setModified(false);
                }
            }
            catch (Exception ex)
            {
                written = false;
                errors.add(new ErrorMessage(Level.SEVERE, ex.getMessage(), ex));
            }
            finally
            {
                // The original provider class, storage object and grid type are put back; if the
                // metadata had no storage object, it keeps the new one, which now carries this
                // provider class.
                if (origStorageObject !=null) {origStorageObject.setTinProviderClass(origProviderClass);}
                else {origStorageObject = newStorageObject;}
                origMetadata.setStorageObject(origStorageObject);
                origMetadata.setTINProviderClass(origProviderClass);
                origMetadata.setGridType(origGridType);
                // The original metadata is reattached to the caller's grid, which may have been
                // given the new metadata above; any failure is ignored.
                try {origTinGrid.setTINMetaData(origMetadata);} catch(Exception ex){}
            }
            return written;
        }
        // Reached only when the provider object is not a String.
        errors.add(new ErrorMessage(Level.SEVERE, "Unrecognized provider object"));
        return false;
    }
    @Override
    public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double gridSize)
    {
        // Always returns a new V1/V2 header, whatever arguments are passed.
        return new TINDataFileHeaderV1V2();
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate)
    {
        // Delegates to getTinFileObject with the filename, the remaining arguments and the date
        // range.
        return getTinFileObject(filename, args, startDate, endDate);
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(Map<String,String> argumentMap)
    {
        String filename =  null;
        // Looks for the OUTFILE key in any letter case; if several keys match, the last one in the
        // map's iteration order wins.
        for (Map.Entry<String,String> entry : argumentMap.entrySet())
        {
            if (ITINProvider.ITINProviderConstants.OUTFILE.name().equalsIgnoreCase(entry.getKey()))
            {
                filename = new File(entry.getValue()).getAbsolutePath();
            }
        }
        ITINIdentifier retval=null;
        // Returns null when no output file key is present.
        if (filename !=null ) {retval=new TinFileObject(filename);}
        return retval;
    }

}
