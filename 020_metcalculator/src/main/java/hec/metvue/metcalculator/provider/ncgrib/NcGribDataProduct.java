package hec.metvue.metcalculator.provider.ncgrib;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatFactory;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatIdentifier;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatMetaDataBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatProvider;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

/**
 * This class is a representation of a DataProduct from netcdf
 *
 */
public class NcGribDataProduct implements DataProductInformation<NcGribIdentifier> {

    private final NcGribDataLocation ncGribDataLocation;

    private final String variableName;
    private NavigableMap<DateRange, String> dateRanges = new TreeMap<>();

    private String originalUnits;
    private DssDataType originalDataType;
    private String originalParameter;
    private GridDefinition gridDefinition;
    private ICoordinateConversion coordinateConversion;
    private final int layerNumber;

    /**
     * Create a data product with the given filename and variable name. Also creates an internal map of  DateRanges
     * that are supported and supporting metadata unique to the GRIB file being read in
     *
     * @param ncGribDataLocation the data location of the file with data
     * @param variableName the netcdf variable we are interested in reading
     */
    public NcGribDataProduct(NcGribDataLocation ncGribDataLocation, String variableName, int layerNumber) {
        this.ncGribDataLocation = ncGribDataLocation;
        this.variableName = variableName;
        this.layerNumber = layerNumber;
        parseMetadata();
    }

    private void parseMetadata() {
        // Every field is reset first so a product whose files yield no metadata is left with nulls
        // rather than partial settings.
        dateRanges = new TreeMap<>();
        gridDefinition = null;
        coordinateConversion = null;
        originalUnits = null;
        originalDataType = null;
        originalParameter = null;

        AtomicReference<MultiDataFormatMetaDataBase> metadataForSettings = new AtomicReference<>();
        // Files are read in parallel, so the shared map and first-metadata slot are only touched
        // inside the lock below.
        ncGribDataLocation.getAllFilenames().parallelStream().forEach(filename -> {
            MultiDataFormatMetaDataBase metadata = readMetaData(filename, variableName, new ReadConstraints());
            if (metadata != null) {
                synchronized (this) {
                    // If two files report the same date range, whichever finishes last owns it;
                    // which that is depends on thread timing.
                    metadata.getImageDates().forEach(dateRange -> dateRanges.put(dateRange, filename));
                    // Which file counts as first also depends on thread timing, so all files are
                    // assumed to share grid and units.
                    if (metadataForSettings.get() == null) {
                        // the first metadata read supplies the grid and unit settings
                        metadataForSettings.set(metadata);
                    }
                }
            }
        });

        MultiDataFormatMetaDataBase metadata = metadataForSettings.get();
        if(metadata == null){
            // A null map marks that nothing could be read; getAvailableDateRanges turns this into
            // an empty set.
            dateRanges = null;
            MetVueLogger.log(NcGribDataProduct.class.getName(), new LogSourceIdentifier(),  Level.WARNING, "Error reading metadata for " + variableName);
        } else {
            gridDefinition = new GridDefinition(metadata.getXYRange(), metadata.getNumberOfColumns(), metadata.getNumberOfRows());
            coordinateConversion = metadata.getStorageToLLConverter();
            originalUnits = metadata.getZUnits();
            originalDataType = metadata.getDssDataType();
            originalParameter = metadata.getDataType();
        }
    }

    /**
     * Gets the static singleton provider instance
     * @return the provider instance
     */
    static MultiDataFormatProvider getProvider(){
        return (MultiDataFormatProvider) TinProviderContainer.getIOProvider(MultiDataFormatProvider.class.getName());
    }

    /**
     * reads the metadata for a given file and variable name
     *
     * @param filename the filename to read for the metadata
     * @param variableName the variable name to read
     * @return the metadata or null if there is an error reading it
     */
    static MultiDataFormatMetaDataBase readMetaData(String filename, String variableName, ReadConstraints readConstraints) {
        MultiDataFormatMetaDataBase retval = null;
        // The file is closed by try-with-resources before returning, including on the early null
        // return.
        try (NetcdfFile ncFile = NetcdfFile.open(filename)) {
            Variable variable = getVariable(ncFile, variableName);
            if (variable == null) {
                return null;
            }
            DataFormatDefinition dataFormat = DataFormatFactory.getOrCreateFormatDefinition(variable);
            retval = (MultiDataFormatMetaDataBase) getProvider().readTinMetadata(
                new MultiDataFormatIdentifier(filename, dataFormat),
                readConstraints,
                new ArrayList<>()
            );
        } catch (Exception e) {
            // Any failure, including a cast to the wrong metadata type, is logged and reported to
            // the caller as null.
            MetVueLogger.log(NcGribDataProduct.class.getName(), new LogSourceIdentifier(),  Level.WARNING, "Error reading metadata for " + variableName);
        }
        return retval;
    }

    /**
     * Gets the variable from the netcdf file with a matching variable name
     *
     * @param ncFile the file to find the variable of
     * @param variableName the short name of the variable
     * @return the variable or null if it could not be found
     */
    static Variable getVariable(NetcdfFile ncFile, String variableName) {
        for (Variable variable : ncFile.getVariables()) {
            // Matching is by exact, case-sensitive short name; the first match wins.
            if (variable.getShortName().equals(variableName)) {
                return variable;
            }
        }
        return null;
    }

    @Override
    public NavigableSet<DateRange> getAvailableDateRanges() {
        if (dateRanges == null) {
            // no metadata could be read
            return new TreeSet<>();
        }
        return dateRanges.navigableKeySet();
    }

    @Override
    public NcGribIdentifier getIdentifier(DateRange dateRange) {
        // The date range must come from getAvailableDateRanges, otherwise the filename is null;
        // this also fails if no metadata was read.
        return new NcGribIdentifier(dateRange, dateRanges.get(dateRange), variableName, layerNumber);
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
        return variableName;
    }

    @Override
    public String getParameter() {
        return originalParameter;
    }

    /**
     * Get the location of the netcdf file with GRIB data
     *
     * @return the location
     */
    public NcGribDataLocation getNcGribDataLocation() {
        return ncGribDataLocation;
    }

    /**
     * Together with the Variable Name this will uniquely identify a DataProduct. This is a zero based index indicating
     * which record or layer of a file to read
     *
     * @return the index of the record to read
     */
    public int getLayerNumber() {
        return layerNumber;
    }

    @Override
    public GridDefinition getGridDefinition() {
        return gridDefinition;
    }

    @Override
    public ICoordinateConversion getCoordinateConversion() {
        return coordinateConversion;
    }
}
