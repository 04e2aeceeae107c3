package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.HRAPBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.Netcdf;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import ucar.ma2.InvalidRangeException;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

/**
 * Multi-Data Format Provider
 *
 * Reads NetCDF and GRIB data from several sources and writes NetCDF files on an HRAP grid.
 */
public class MultiDataFormatProvider extends TinProviderBase {

    private final static String STORETYPENEXRADNC = "NetCDF data on an HRAP grid";
    private final static String STORETYPENEXRADNCSHORT = "NetCDF_HRAP";
    public static final String MULTI_DATA_FORMAT = "Multi-Data Format";

    /**
     * returns the storage type
     */
    @Override
    public String getProviderName() {
        return MULTI_DATA_FORMAT;
    }

    /**
     * description of the provider
     */
    @Override
    public String getProviderDescription() {
        return "Reads data in NetCDF and GRIB formats from several different sources.";
    }

    /**
     * returns a list of the metadata classes supported by this reader.
     *
     * @return always null for this provider
     */
    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        return null;
    }

    public ITINMetaData readTinMetadata(int sectionIndex, ITINMetaData retval, ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        // Metadata of another type is reread from the identifier before its image dates are set
        // for this section.
        if (!(retval instanceof MultiDataFormatMetaDataBase)) {
            retval = readTinMetadata(tinDescriptor, readConstraints, errors);
        }
        if (retval instanceof MultiDataFormatMetaDataBase) {
            ((MultiDataFormatMetaDataBase) retval).setImageDatesForIndex(sectionIndex);
        }
        return retval;
    }

    /**
     * Gets a filename from an identifier; gzipped files are unpacked unless
     * the unzipped file already exists.
     */
    private String getFilenameFromIdentifier(ITINIdentifier tinDescriptor) {
        String retval = null;
        if (tinDescriptor instanceof TinFileObject) {
            File file = ((TinFileObject) tinDescriptor).getFile();
            // A missing file or a non-file identifier yields null, which the callers then pass on.
            if (file.exists()) {
                retval = file.getAbsolutePath();
                // A .gz file is used through its unpacked twin beside it; when that does not exist
                // it is unpacked now, and later calls reuse it.
                if (retval.toLowerCase().endsWith(".gz")) {
                    String unzipped = retval.substring(0, retval.length() - 3);
                    if (Files.exists(Paths.get(unzipped))) {
                        retval = unzipped;
                    } else {
                        retval = HRAPBase.readAsGZip(retval);
                    }
                }
            }
        }
        return retval;
    }

    /**
     * reads the tin meta data for a given TIN Descr
     *
     * @param tinDescriptor the tin descriptor
     * @param readConstraints
     * @param errors
     * @return the meta data or null of there is an error.
     * @throws Exception
     */
    @Override
    @SuppressWarnings("UseSpecificCatch")
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        ITRNMetaData retval;
        DataFormatDefinition varDef;
        String filename = getFilenameFromIdentifier(tinDescriptor);
        try (NetcdfFile ncFile = NetcdfFile.open(filename)) {
            retval = new MultiDataFormatMetaDataBase();
            // An identifier that names a variable wins; otherwise the first variable the file
            // offers under CF naming is used.
            if (tinDescriptor instanceof MultiDataFormatIdentifier) {
                varDef = ((MultiDataFormatIdentifier) tinDescriptor).getVariableDefinition();
            } else {
                varDef = ClimateForecastNamingConventions.getFirstAvailableDefinition(ncFile);
            }
            // When no definition is found or reading fails, the bare, uninitialized metadata is
            // still returned, not null.
            if (varDef == null || !((MultiDataFormatMetaDataBase) retval).readMetaData(filename, ncFile, varDef, readConstraints, errors)) {
                return retval;
            }
            // Legacy metadata replaces the result, which makes readTinGrid use the base utility
            // reader.
            if (((MultiDataFormatMetaDataBase) retval).getLegacyMetaData() != null) {
                retval = ((MultiDataFormatMetaDataBase) retval).getLegacyMetaData();
            }
            retval.setStorageObject(tinDescriptor);
            if (readConstraints != null) {
                // Clipping to the read rectangle happens last, after the storage object and
                // converter are set.
                retval.adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(retval.getStorageToLLConverter()), readConstraints.isRectIsUnion());
            }
        } catch (IOException ex) {
            // Only IOException is caught here; other failures reach the caller.
            retval = null;
            errors.add(new ErrorMessage(Level.FINE, filename + "is not a valid file for this reader", ex));
            Logger.getLogger(this.getProviderName()).log(Level.FINE, filename, ex);
        }

        return retval;
    }

    /**
     * Gets the TinGrid from a given filename
     * @param timeIndex
     * @param layerIndex
     * @param retval
     * @param tinDescriptor
     * @param options
     * @param tinGridToReUse
     * @param errors
     * @param cancel
     * @return
     * @throws Exception
     */
    public ITINGrid readTinGrid(int timeIndex, int layerIndex, ITINMetaData retval, ITINIdentifier tinDescriptor,
            TinReadOptions options, ITINGrid tinGridToReUse, List<ErrorMessage> errors, AtomicBoolean cancel)
            throws Exception {
        ITINGrid tinGrid = null;
        String filename = getFilenameFromIdentifier(tinDescriptor);
        if (filename != null) {
            MultiDataFormatMetaDataBase md;
            if (!(retval instanceof MultiDataFormatMetaDataBase)) {
                // Metadata from another provider is replaced by reading it again, which also sets
                // the image dates for this time index.
                ITINMetaData reread = readTinMetadata(timeIndex, retval, tinDescriptor, options.getReadConstraints(), errors);
                md = reread instanceof MultiDataFormatMetaDataBase ? (MultiDataFormatMetaDataBase) reread : null;
            } else if (((MultiDataFormatMetaDataBase) retval).getImageDates().size() > 1) {
                md = (MultiDataFormatMetaDataBase) retval;
                md.setImageBegTime(md.getImageDates().get(timeIndex).getStartDate());
                md.setImageEndTime(md.getImageDates().get(timeIndex).getEndDate());
            } else {
                md = (MultiDataFormatMetaDataBase) retval;
            }

            // A grid is only built when the metadata is complete; otherwise null is returned with
            // no extra error.
            if (md != null && md.isMetadataFullyInitialized()) {
                tinGridToReUse = md.createTINGridFromMetaData(options.isMakeContigs(), options.isTriangulate(), tinGridToReUse, options.getLazyGridPointThreshold(), cancel);
                tinGrid = readTinGrid(filename, timeIndex, layerIndex, md, tinGridToReUse, errors, cancel);
                if (tinGrid != null) {
                    tinGrid.getTINMetaData().setTINProviderClass(this.getClass());
                }
            }
        }
        return tinGrid;
    }

    /**
     * takes a grid from its meta data and reads the data from the file to fill
     * the grid.
     *
     * @param filename
     * @param timeIndex
     * @param layerIndex
     * @param md
     * @param tinGrid
     * @param errors
     * @param cancel
     * @return
     */
    private ITINGrid readTinGrid(String filename, int timeIndex, int layerIndex, MultiDataFormatMetaDataBase md, ITINGrid tinGrid, List<ErrorMessage> errors, AtomicBoolean cancel) {
        ITINGrid retval = null;
        try (NetcdfFile file = NetcdfFile.open(filename)) {
            
            //grab just the part of the data we need.
            double[][] data = getClippedData(timeIndex, layerIndex, file, md);
            
            //This will populate the individual tin points now that we have them.
            if (this.setMinAndMaxOfData(md, tinGrid, data, cancel)) {
                retval = tinGrid;
            } else {
                retval = null;
            }
        } catch (Exception ex) {
            errors.add(new ErrorMessage(Level.FINER, "Unable to process TIN with CF conventions", ex));
            retval = null;
        }
        return retval;
    }

    /**
     * Parses grid data to determine Z values for each grid location and min and
     * max xy possible values
     *
     * @param md
     * @param tinGrid
     * @param data
     * @return
     */
    private boolean setMinAndMaxOfData(MultiDataFormatMetaDataBase md, ITINGrid tinGrid, double[][] data, AtomicBoolean cancel) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        boolean foundMinMax = false;
        for (int i = 0; i < md.getNumberOfRows(); i++) {
            // Cancel is checked once per row, so a cancelled read returns false and the caller
            // gets a null grid.
            if (cancel != null && cancel.get()) {
                return false;
            }
            for (int j = 0; j < md.getNumberOfColumns(); j++) {
                int x, y;
                if (md.rowsAscendingOrder()) {
                    // Rows are flipped when the file stores them ascending, so output row 0 is the
                    // last data row; e.g. 5 rows, i=0 reads y=4.
                    y = (md.getNumberOfRows() - 1) - i;
                } else {
                    y = i;
                }
                if (md.columnsAscendingOrder()) {
                    x = j;
                } else {
                    x = (md.getNumberOfColumns() - 1) - j;
                }
                // The grid index always counts rows from the bottom (row numberOfRows-1-i),
                // whatever the file order, so the grid and the flipped read line up.
                int idx = ((ITRNGrid) tinGrid).colRowToIdx(j, md.getNumberOfRows() - i - 1);
                // Cells outside the clipped array become Missing instead of throwing, which covers
                // a clip smaller than the metadata's row and column counts.
                if (x < 0 || y < 0 || y >= data.length || x >= data[0].length) {
                    tinGrid.setTinPointZForPoint(idx, Double.NaN);
                    tinGrid.setTinPointStatusForPoint(idx, ITINPoint.POINTSTATUS.Missing);
                } else {
                    double d = md.unpack(data[y][x]);
                    // Comparison follows unpacking, so the missing and fill values must be given
                    // in unpacked units; a NaN missing value never matches under ==.
                    if (d == md.getMissingValue() || (md.getFillDataValue() != null && d == md.getFillDataValue())) {
                        tinGrid.setTinPointZForPoint(idx, Double.NaN);
                        tinGrid.setTinPointStatusForPoint(idx, ITINPoint.POINTSTATUS.Missing);
                        // Missing cells skip the min/max update so they cannot widen the Z range.
                        continue;
                    }
                    tinGrid.setTinPointZForPoint(idx, d);
                    tinGrid.setTinPointStatusForPoint(idx, ITINPoint.POINTSTATUS.Active);

                    if (min > d) {
                        min = d;
                    }
                    if (max < d) {
                        max = d;
                    }
                    foundMinMax = true;
                }
            }
        }
        // With no valid cell the range stays 0..0 rather than MAX_VALUE..-MAX_VALUE, so consumers
        // never see an inverted range.
        if (!foundMinMax) {
            min = 0;
            max = 0;
        }
        md.getZRange().setMin(min);
        md.getZRange().setMax(max);
        tinGrid.setZRange(min, max);
        return true;
    }

    /**
     * Reads the data out of a file based on the the given parameters of the MetaData
     *
     * @param timeIndex
     * @param level
     * @param file
     * @param md
     * @return
     * @throws IOException
     */
    public double[][] getClippedData(int timeIndex, int level, NetcdfFile file, MultiDataFormatMetaDataBase md) throws IOException, InvalidRangeException {
        double[][] retval;
        int[] rows = md.getRows();
        // The row start is passed in the x slot and the column start in the y slot, matching the
        // size order ySize, xSize in the read call.
        int x = md.getRows()[0];
        int y = md.getColumns()[0];
        // Row and column bounds are inclusive, so sizes get one added below; e.g. rows 10..19
        // gives 10 rows.
        int ySize = rows[1] - rows[0];
        int xSize = md.getColumns()[1]-md.getColumns()[0];
        Variable v = md.getVariableFromFile(file);
        xSize++;
        ySize++;
        
        //get the data from the file
        retval = ClimateForecastNamingConventions.readDoubleData(v, md.getTimeDimensionIndex(), md.getxDimensionIndex(), md.getyDimensionIndex(), timeIndex, level, x, y, ySize, xSize);
        // The conversion factor is applied before unpack in setMinAndMaxOfData, so packed values
        // are scaled first.
        if (md.doesThisRequireReadConversion()) {
            //apply the metadata's conversion factor to every value
            for (int ix = 0; ix < retval.length; ix++) {
                for (int iy = 0; iy < retval[ix].length; iy++) {
                    retval[ix][iy] = retval[ix][iy] * md.getConversionFactor();
                }
            }
        }
        return retval;
    }

    private ITINGrid tryReadingFromBaseUtility(TINDataFileHeaderV3 md, ReadConstraints readConstraints, ITINGrid tinGridToReuse, int lazyThreshold, AtomicBoolean cancel) {
        try {
            String filename = getFilenameFromIdentifier(md.getStorageObject());
            Netcdf nc = new Netcdf();
            nc.readFile(filename, false, readConstraints, cancel);
            // The storage object gets a .rad suffix on the source name; it only labels the
            // converted grid.
            TinFileObject storageObject = new TinFileObject(filename + ".rad");
            TimeZone tz;
            // GMT is the default unless an alternate time zone is both supplied and enabled.
            if (readConstraints == null || readConstraints.getTzData() == null || !readConstraints.isUseAlternateTimeZoneForRead()) {
                tz = TimeZone.getTimeZone("GMT");
            } else {
                tz = readConstraints.getTzData();
            }
            ITINGrid retval = nc.convertToTINGrid(storageObject, false, tinGridToReuse, lazyThreshold, tz, null, cancel);
            // The converted grid takes the caller's header in place of its own metadata.
            retval.setTINMetaData(md);
            if (cancel != null && cancel.get()) {
                return null;
            }
            retval.getTINMetaData().setTINProviderClass(this.getClass());
            return retval;
        } catch (Exception ex) {
            // Any failure in the base utility path yields null with no error recorded.
            return null;
        }
    }

    /**
     * read a tin grid for the given TIN Descriptor.
     *
     * @param tinDescriptor the tin descriptor.
     * @param options
     * @param errors
     * @param cancel
     * @param tinGridToReUse a tin grid object to reuse.
     * @return
     * @throws Exception
     */
    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception {
        ITINMetaData md = readTinMetadata(tinDescriptor, options.getReadConstraints(), errors);
        // Metadata that is not of this provider's type, including legacy metadata, is read through
        // the Netcdf base utility.
        if (!(md instanceof MultiDataFormatMetaDataBase)) {
            return tryReadingFromBaseUtility((TINDataFileHeaderV3) md, options.getReadConstraints(), tinGridToReUse, options.getLazyGridPointThreshold(),cancel);
        }
        MultiDataFormatMetaDataBase t = (MultiDataFormatMetaDataBase) md;
        if (t.getImageDates().size() > 1) {
            MetVueLogger.log(MultiDataFormatProvider.class.getName(), options.getSource(), Level.WARNING, "Tin contains multiple images. Use the tin file splitter to separate that data.");
        }
        // Only the first image is read; the warning above points to splitting multi-image files.
        ITINGrid tinGrid = readTinGrid(0, t.getLayerNumber(), t, tinDescriptor, options, tinGridToReUse, errors, cancel);
        return tinGrid;
    }

    /**
     * returns a write providers
     *
     * @param validWriteSettingsProviders
     * @return the "File" write settings provider, or null if there is none
     */
    @Override
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(
            List<ITINProviderWriteSettings> validWriteSettingsProviders) {

        for (ITINProviderWriteSettings itps : validWriteSettingsProviders) {
            // The match on the "File" settings name ignores case; the first match wins.
            if (itps.getProviderWriteSettingsName().equalsIgnoreCase("File")) {
                return itps;
            }
        }

        return null;
    }

    /**
     * Only writes 1/40th HRAP files
     *
     * @param tinGrid
     * @param wantShortDescription - if true, method will return the short description of method of this object, otherwise, return the provider long
     * description.
     * @return the provider and the corresponding object.  Will be null if there is no support.
     */
    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
        List<Map.Entry<Object, String>> retval;
        retval = new ArrayList<>();
        Map.Entry<Object, String> e = new AbstractMap.SimpleEntry<>(wantShortDescription ? STORETYPENEXRADNCSHORT : STORETYPENEXRADNC, "<html>This stores a <b>NetCDF file in HRAP format</b>.<br><html>");
        // Without a grid the option is always offered, so it can be listed before a grid exists.
        if (tinGrid == null) {
            retval.add(e);
        } else {
            // Only grids whose LFM factor is 40, i.e. 1/40 LFM (HRAP), within 1e-6 are offered;
            // NaN means not LFM.
            double f = Lfm.isLfmProjection(tinGrid.getTINMetaData().getStorageToLLConverter());
            if (tinGrid.getTINMetaData().getGridType().equals(ITINGrid.GridType.RegularXYGrid)
                    && tinGrid instanceof ITRNGrid
                    && tinGrid.getTINMetaData() instanceof ITRNMetaData
                    && !Double.isNaN(f) && Math.abs(f - 40) < .000001) {
                retval.add(e);
            } else {
                return null;
            }
        }
        return retval;
    }

    /**
     * Writes file from a given TIN Grid
     *
     * @param obj store file type
     * @param tinGrid
     * @param LazyThreshold
     * @param tinDescriptor
     * @param constraints
     * @param errors
     * @return
     */
    @Override
    public boolean writeTinGrid(Object obj, ITINGrid tinGrid, int LazyThreshold, ITINIdentifier tinDescriptor,
            WriteConstraints constraints, List<ErrorMessage> errors) {
        if (obj == null) {
            return false;
        }
        // The short store name is mapped to the long one so either choice from canWriteWithDialog
        // is accepted.
        if (obj.toString().equalsIgnoreCase(STORETYPENEXRADNCSHORT)) {
            obj = STORETYPENEXRADNC;
        }
        if (!obj.toString().equalsIgnoreCase(STORETYPENEXRADNC)) {
            return false;
        }
        if (tinGrid == null) {
            errors.add(new ErrorMessage(Level.SEVERE, "Unable to write grid.  The grid object is null."));
            return false;
        }
        if (!tinGrid.getTINMetaData().getGridType().equals(ITINGrid.GridType.RegularXYGrid)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Unable to write grid of type " + tinGrid.getTINMetaData().getGridType()));
            return false;
        }
        if (!(tinGrid instanceof ITRNGrid)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Currently MetVue cannot write NetCDF files on this GRID (Needs to be an instance of ITRNGrid)"));
            return false;
        }
        ITRNGrid trnGrid = (ITRNGrid) tinGrid;
        ITINMetaData metaData = trnGrid.getTINMetaData();
        if (!(metaData instanceof ITRNMetaData)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Unable to extract necessary information from TIN metadata to write file."));
            return false;
        }
        // A null target falls back to the grid's own storage object, which must still be a file.
        if (tinDescriptor == null) {
            tinDescriptor = tinGrid.getTINMetaData().getStorageObject();
        }

        if (!(tinDescriptor instanceof TinFileObject)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Storage object is not a TIN file object."));
            return false;
        }
        double f = Lfm.isLfmProjection(tinGrid.getTINMetaData().getStorageToLLConverter());
        if (Double.isNaN(f) || Math.abs(f - 40) > .000001) {
            errors.add(new ErrorMessage(Level.SEVERE, "Tin projection is not 1/40 LFM grid (HRAP). Cannot write this grid to HRAP NetCDF file."));
            return false;
        }

        Netcdf nc = new Netcdf();
        try {
            File file = ((TinFileObject) tinDescriptor).getFile();
            // Time zone override is passed only when set; null leaves the writer's default.
            nc.writeFile(tinGrid, constraints == null || !constraints.isTzOverridden() ? null : constraints.getTzOverrideForWrite(), file, errors);
        } catch (Exception ex) {
            // The exception is not attached, so only the target name is reported.
            errors.add(new ErrorMessage(Level.SEVERE, "Failed to write the file " + tinDescriptor));
            return false;
        }
        return true;

    }

    /**
     * returns an instance of a meta data class required for this type of TinProvider.
     *
     * @param obj the store file type string
     * @param wkt the well known text for the projection
     * @param tinGrid the grid available to find the extents
     * @param sendTo the grid size of this grid
     * @return the metadata instance
     */
    @Override
    public ITINMetaData getMetadataInstance(Object obj, String wkt, ITINGrid tinGrid, Double sendTo) {
        return new MultiDataFormatMetaDataBase();
    }

    /**
     * Creates a file report
     * @param id
     * @return 
     */
    @Override
    public String createFileReport(ITINIdentifier id) {
        String retval = null;
        if (id instanceof TinFileObject) {
            File file = ((TinFileObject) id).getFile();
            if (file != null) {
                try (NetcdfFile ncFile = NetcdfFile.open(((TinFileObject) id).getFile().getAbsolutePath())) {
                    retval = ncFile.toString();
                } catch (IOException ex) {
                    Logger.getLogger(MultiDataFormatProvider.class.getName()).log(
                            Level.FINE, "Unable to parse file", ex);
                }
            }
        }
        return retval;
    }

    /**
     * Creates the write object from command line options
     * @param args
     * @param defaultOutputDir
     * @param startDate
     * @param endData
     * @return 
     */
    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String defaultOutputDir, Date startDate, Date endData) {
        return TinProviderBase.getTinFileObject(defaultOutputDir, args, startDate, endData);
    }
}
