/*
 * Command-line tool that splits a NetCDF or GRIB variable into one grid file per time step and
 * layer, or reports what the file holds. main turns the arguments into an ExtractorArguments, then
 * either lists variable names, prints the file header, or runs splitFileByTimeStep. That method
 * reads each selected variable's header, picks a layer range, and for each layer
 * parseDataAndWriteFile reads every time step, optionally turns a rate into a depth, and writes it
 * through the ASCII provider. The grid returned by each read is handed to the next read. All
 * logging goes through getLogger so messages appear once, as "LEVEL:message".
 */
package hec.metvue.ioprovider.multidataformat;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.ProjectTinToGrid;
import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatIdentifier;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatMetaDataBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import rma.util.RMAIO;

import ucar.nc2.NetcdfFile;

/**
 * Extracts variables from a multidataformat file to files that can be opened in HEC applications.
 * Multidataformat files may contain a single variable in multiple layers and times. This will
 * separate those layers and times into individual gridded files, each with a single value for each
 * grid cell.
 */
public class NCGribExtractor {
    /**
     * Read through getLogger, never directly, so the single formatted console handler is in place
     * before any message is logged.
     */
    private static final Logger LOGGER = Logger.getLogger(NCGribExtractor.class.getName());
    /**
     * One shared handler instance; cleanupHandler reinstalls this same object, so getLogger can
     * recognise it by type.
     */
    private final static ConsoleHandler HANDLER = new MyHandler();

    /**
     * Compared in lower case against arguments stripped of every '-' and ':', so "-inputFile",
     * "--INPUTFILE" and "inputfile:" all match INPUTFILE.
     */
    private enum NCGribExtractorArguments {
        INPUTFILE, INFO, VARIABLE, LAYER, RATETODEPTH, RATETODEPTHDURATION, DURATION, OUTPUTDIRECTORY, USEDATESTAMP
    }

    private static final MultiDataFormatProvider READPROVIDER = new MultiDataFormatProvider();
    /**
     * Every output grid is written through this provider, using the write option chosen by
     * updateWriteObjectIfNull.
     */
    private static final ITINProvider WRITEPROVIDER = ProjectTinToGrid.getAsciiProvider();
    /**
     * Formats start times such as yyyyMMdd_HHmmss when -useDateStamp is given; main sets it to GMT
     * before any name is built.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    
    public static void main(String[] args) {
        // Must run before getOutputFilename formats a date, or stamps would use the local time
        // zone.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Done before any read so the provider lookup in splitFileByTimeStep can find the class
        // named by the metadata.
        TinProviderContainer.Initialize();
        // Only the first argument is checked here; the rest are validated in parseCommandLine.
        if (args == null || args.length < 1 || args[0] == null || args[0].isEmpty()) {
            getLogger().log(Level.SEVERE, "No files specified for extraction. Aborting...");
            return;
        }
        // Help is recognised only as the first argument; later "?" values are handled by
        // parseCommandLine.
        if (isHelpArgument(args[0])) {
            usage();
            return;
        }
        
        ExtractorArguments arguments = parseCommandLine(args);
        if (arguments == null) {
            getLogger().log(Level.SEVERE, "Failed to parse arguments. Aborting...");
            return;
        }
        
        // Variable listing wins over -info when both are set, and either mode skips extraction.
        if (arguments.isPrintAvailableVariables()) {
            printAvailableVariables(arguments.getFile());
            return;
        }
        
        if (arguments.isReportFileInformation()) {
            printFileInfo(arguments.getFile());
            return;
        }

        splitFileByTimeStep(arguments);
    }

    /**
     * Passes a null name so every definition found in the file is listed; output goes to standard
     * error like the log.
     */
    private static void printAvailableVariables(String filename) {
        try (NetcdfFile file = NetcdfFile.open(filename)) {
            System.err.println("Available variable names:");
            for (DataFormatDefinition definition : getVariablesToRead(file, null)) {
                System.err.println("\t" + definition.getVariableName());
            }
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Cannot read file: " + filename, e);
        }
    }

    /**
     * Prints NetcdfFile's own text description of the file, which includes its dimensions,
     * variables and attributes.
     */
    private static void printFileInfo(String filename) {
        try (NetcdfFile file = NetcdfFile.open(filename)) {
            System.err.println(file.toString());
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Cannot read file: " + filename, e);
        }
    }

    private static void usage() {
        Usage.usage("hec/metvue/ioprovider/multidataformat/resource/NCGribExtractor.usage");
    }

    /**
     * Returns null on any missing value, missing input file or unknown option, and main then
     * aborts. Options taking a value consume the next argument; -rateToDepth and -useDateStamp are
     * bare flags.
     */
    private static ExtractorArguments parseCommandLine(String[] args) {
        boolean wasOutputDirectorySpecified = false;
        ExtractorArguments retval = new ExtractorArguments();
        for (int i = 0; i < args.length; i++) {
            // Only the option name is lower-cased; values are read from the raw args entry, so
            // file paths and variable names keep their case.
            String currArg = args[i].trim().toLowerCase();
            if (currArg.isEmpty()) {
                continue;
            }
            // Dashes are removed anywhere, so "-rate-to-depth" also becomes "ratetodepth".
            currArg = currArg.replaceAll("-", "").replaceAll(":", "");
            // -info takes a file path like -inputFile and additionally turns on the header report.
            if (NCGribExtractorArguments.INPUTFILE.toString().toLowerCase().equals(currArg)
                    || NCGribExtractorArguments.INFO.toString().toLowerCase().equals(currArg)) {
                i++;
                if (args.length <= i || args[i] == null || args[i].isEmpty()) {
                    getLogger().log(Level.SEVERE, "No entry found for input file argument.");
                    retval = null;
                    break;
                } else if (!Files.exists(Paths.get(args[i]))) {
                    getLogger().log(Level.SEVERE, "Input file: {0} not found.", args[i]);
                    retval = null;
                    break;
                }
                retval.setFile(args[i]);
                if(NCGribExtractorArguments.INFO.toString().toLowerCase().equals(currArg)) {
                    retval.setReportFileInformation(true);
                }
            } else if (NCGribExtractorArguments.VARIABLE.toString().toLowerCase()
                    .equals(currArg)) {
                i++;
                if (args.length <= i || args[i] == null || args[i].isEmpty()) {
                    getLogger().log(Level.SEVERE, "No entry found for variable name argument.");
                    retval = null;
                    break;
                }
                // A value of "?" or "help" switches to listing variables; the value is still
                // stored as the variable name.
                retval.setPrintAvailableVariables(isHelpArgument(args[i]));
                retval.setVariableName(args[i]);
            } else if (NCGribExtractorArguments.LAYER.toString().toLowerCase()
                    .equals(currArg)) {
                i++;
                if (args.length <= i || args[i] == null || args[i].isEmpty()) {
                    getLogger().log(Level.SEVERE, "No entry found for layer number argument.");
                    retval = null;
                    break;
                } else {
                    try {
                        int layerNumber = Integer.parseInt(args[i]);
                        retval.setLayerNumber(layerNumber);
                    } catch (NumberFormatException e) {
                        // The run is not aborted: the layer stays unspecified, so every layer of
                        // the variable is extracted.
                        getLogger().log(Level.SEVERE, "Unable to parse layer number: " + args[i] + ".", e);
                    }
                }
            } else if (NCGribExtractorArguments.OUTPUTDIRECTORY.toString().toLowerCase()
                    .equals(currArg)) {
                i++;
                if (args.length <= i || args[i] == null || args[i].isEmpty()) {
                    getLogger().log(Level.SEVERE, "No entry found for output directory argument.");
                    retval = null;
                    break;
                }
                retval.setOutputDirectory(args[i]);
                wasOutputDirectorySpecified = true;
            } else if (NCGribExtractorArguments.RATETODEPTH.toString().toLowerCase()
                    .equals(currArg)) {
                retval.setAllowRateToDepthConversion(true);
            } else if (NCGribExtractorArguments.DURATION.toString().toLowerCase()
                    .equals(currArg)
                    || NCGribExtractorArguments.RATETODEPTHDURATION.toString().toLowerCase()
                    .equals(currArg)) {
                i++;
                if (args.length <= i || args[i] == null || args[i].isEmpty()) {
                    getLogger().log(Level.SEVERE, "No entry found for rate to depth duration.");
                    retval = null;
                    break;
                }
                // Quotes are stripped before parsing; the resulting span replaces the interval
                // convertToDepth would otherwise infer from the dates.
                retval.setRateToDepthConversionDuration(TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", "")));
            } else if (NCGribExtractorArguments.USEDATESTAMP.toString().toLowerCase()
                    .equals(currArg)) {
                retval.setUseDateStamp(true);
            } else {
                // Any unrecognised token, including a stray value after a flag, ends parsing with
                // a null result.
                getLogger().log(Level.WARNING, "Unrecognized argument: {0}. Use \"" + NCGribExtractor.class.getSimpleName() + " -?\" to get a listing of valid arguments.", args[i]);
                retval = null;
                break;
            }
        }
        // Checks that apply only after every argument is seen, such as a required input file.
        if (retval != null) {
            if (retval.getFile() == null) {
                getLogger().log(Level.SEVERE, "No files specified for extraction!");
                retval = null;
            } else if (!retval.isReportFileInformation() && !retval.isPrintAvailableVariables()) {
                if (!wasOutputDirectorySpecified) {
                    // Default is a folder beside the input named after it without extension, for
                    // example /data/run.nc gives /data/run/.
                    retval.setOutputDirectory(Paths.get(retval.getFile()).toAbsolutePath().getParent().toString() + "/" + RMAIO.getFileNameNoExtension(retval.getFile()) + "/");
                    getLogger().log(Level.WARNING, "Output directory not specified.");
                }
                getLogger().log(Level.INFO, "Writing outputs to {0}.", retval.getOutputDirectory());
                if (retval.getVariableName() == null) {
                    getLogger().log(Level.INFO, "No variable name selected. Reading all variables in file. This utility will run faster if a specific variable is selected.");
                }
            }
        }
        return retval;
    }

    /**
     * Not case-folded, so "-?", "--help" and "help:" match but "HELP" does not.
     */
    private static boolean isHelpArgument(String argument) {
        if (argument == null) {
            return false;
        }
        argument = argument.replaceAll("-", "").replaceAll(":", "").trim();
        return argument.equals("help") || argument.equals("?");
    }

    /**
     * Errors from header reads accumulate in one list across all variables; tin is carried over
     * between variables and layers.
     */
    private static void splitFileByTimeStep(ExtractorArguments arguments) {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid tin = null;
        try (NetcdfFile file = NetcdfFile.open(arguments.getFile())) {
            for (DataFormatDefinition definition : getVariablesToRead(file, arguments.getVariableName())) {
                getLogger().log(Level.INFO, "Reading variable: {0}", definition.getVariableName());
                MultiDataFormatIdentifier tfo = new MultiDataFormatIdentifier(arguments.getFile(), definition);
                try {
                    TinReadOptions tro = new TinReadOptions(new LogSourceIdentifier());
                    tro.setReadConstraints(new ReadConstraints());
                    ITINMetaData metadata = TINFactory.readTINHeader(tro, tfo, errors);
                    // Headers not produced by the multidataformat reader are skipped without a
                    // message.
                    if (!(metadata instanceof MultiDataFormatMetaDataBase)) {
                        continue;
                    }
                    MultiDataFormatMetaDataBase cfMetadata = (MultiDataFormatMetaDataBase) metadata;
                    int[] layers = getLayersToRead(arguments, definition, cfMetadata, file);
                    // A bad layer number stops the whole extraction, not just this variable.
                    if (layers == null) {
                        return;
                    }
                    
                    // layers is a zero-based half-open range, so {2, 3} processes only the third
                    // layer.
                    for (int layer = layers[0]; layer < layers[1]; layer++){
                        tfo.setLayerNumber(layer);
                        // The provider is taken from the metadata's provider class and cast, so it
                        // must be a MultiDataFormatProvider.
                        tin = parseDataAndWriteFile(cfMetadata, (MultiDataFormatProvider) TinProviderContainer.getIOProvider(cfMetadata.getTINProviderClass()), WRITEPROVIDER, tfo, tin, arguments, definition.getVariableName(), errors);
                    }
                } catch (Exception e) {
                    // Failures are caught per variable, so the loop moves on to the next variable.
                    getLogger().log(Level.SEVERE, "Unable to parse data for variable: " + arguments.getVariableName(), e);
                }
            }
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Cannot read file: " + arguments.getFile(), e);
        }
    }

    /**
     * Keeps definitions whose name exactly matches variableName, case-sensitively, or all of them
     * when it is null. An empty result is logged but still returned, so callers simply loop zero
     * times.
     */
    private static List<DataFormatDefinition> getVariablesToRead(NetcdfFile file, String variableName) throws IOException {
        List<DataFormatDefinition> retval = new ArrayList<>();
        for (DataFormatDefinition definition : ClimateForecastNamingConventions.getAvailableDefinitions(file)) {
            if (variableName != null && !variableName.equals(definition.getVariableName())) {
                continue;
            }
            retval.add(definition);
        }
        if (retval.isEmpty()) {
            if (variableName != null) {
                getLogger().log(Level.SEVERE, "Unable to find variable {0} in file. Aborting...", new String[]{variableName});
            } else {
                getLogger().log(Level.SEVERE, "No variables found in file. Aborting...");
            }
        }
        return retval;
    }

    /**
     * Turns the one-based layer the user typed into a zero-based half-open range, or null when out
     * of range. Layer 3 of 5 gives {2, 3}; no layer given with 5 available gives {0, 5}; layer 0
     * or 6 gives null.
     */
    private static int[] getLayersToRead(ExtractorArguments arguments, DataFormatDefinition definition, MultiDataFormatMetaDataBase metadata, NetcdfFile file) {
        int[] layers = new int[2];
        int availableNumberOfLayers = ClimateForecastNamingConventions.getNumberOfReadableLayers(metadata.getVariableFromFile(file));
        if (arguments.wasLayerNumberSpecified()) {
            if (arguments.getLayerNumber() < 1 || availableNumberOfLayers < arguments.getLayerNumber()) {
                getLogger().log(Level.SEVERE, "There are {0} layers in variable {1}, but layer {2} was selected. Please select a layer between 1 and {0}. Aborting...", new Object[]{availableNumberOfLayers, definition.getVariableName(), arguments.getLayerNumber()});
                return null;
            } else {
                layers[0] = arguments.getLayerNumber() - 1;
                layers[1] = arguments.getLayerNumber();
            }
        } else {
            layers[0] = 0;
            layers[1] = availableNumberOfLayers;
        }
        return layers;
    }

    /**
     * Writes one file per entry in the header's image dates for the layer set on tfo. The write
     * option is chosen from the first grid read and reused. Returns the last grid read, which is
     * null if the last step failed, and that value is passed into the next call.
     */
    private static ITINGrid parseDataAndWriteFile(MultiDataFormatMetaDataBase cfMetadata, MultiDataFormatProvider provider, ITINProvider asciiProvider, MultiDataFormatIdentifier tfo, ITINGrid tin, ExtractorArguments arguments, String variableName, List<ErrorMessage> errors) throws Exception {
        LogSourceIdentifier record = new LogSourceIdentifier();
        record.put("Command Line", "Temporal Splitter");
        TinReadOptions options = new TinReadOptions(record);
        Object providerWriteObject = null;
        for (int i = 0; i < cfMetadata.getImageDates().size(); i++) {
            // Metadata is read again for every step and given to readTinGrid; cfMetadata is used
            // only for the dates.
            ITINMetaData metadata = provider.readTinMetadata(tfo, new ReadConstraints(), errors);
            options.setIsMakeContigs(true);
            options.setIsTriangulate(true);
            options.setLazyGridPointThreshold(TINFactory.getLazyGridPointThreshold());
            // The previous grid is passed in; read errors go to a throwaway list and the cancel
            // flag is never set.
            tin = provider.readTinGrid(i, tfo.getLayerNumber(), metadata, tfo, options, tin, new ArrayList<ErrorMessage>(), new AtomicBoolean(false));
            // Conversion only happens for units exactly "m/s"; other rate units are written
            // unchanged.
            if (tin != null && arguments.isAllowRateToDepthConversion() && "m/s".equals(tin.getGridZUnits())) {	
                convertToDepth(tin, cfMetadata.getImageDates(), i, arguments.getRateToDepthConversionDuration());
            }
            if (tin == null) {
                getLogger().log(Level.SEVERE, "Cannot read variable: {0}", arguments.getVariableName());
            } else {
                providerWriteObject = updateWriteObjectIfNull(tin, asciiProvider, providerWriteObject);
                // The converter handed to WriteConstraints then carries a multiplier of 1.0, so
                // values are written as read or as converted above.
                tin.getTINMetaData().getStorageToLLConverter().setUnitMultiplier(1.0);
	            // Uses the grid's begin time, which convertToDepth may have moved back by one
	            // interval.
	            String newFile = getOutputFilename(arguments, variableName, i, tfo.getLayerNumber(), tin.getTINMetaData().getImageBegTime());
                writeOutputFile(record, tin, asciiProvider, providerWriteObject, newFile);
            }
        }
        return tin;
    }

    /**
     * Asks the provider once for its write options and keeps the last one whose label contains
     * "binary" in any case. If none matches, the result stays null and the provider is asked again
     * for the next grid.
     */
    private static Object updateWriteObjectIfNull(ITINGrid tin, ITINProvider asciiProvider, Object providerWriteObject) {
        if (providerWriteObject == null) {
            List<Map.Entry<Object, String>> output = asciiProvider.canWriteWithDialog(tin, false);
            for (Map.Entry<Object, String> entry : output) {
                if (entry.getValue().toLowerCase().contains("binary")) {
                    providerWriteObject = entry.getKey();
                }
            }
        }
        return providerWriteObject;
    }

    private static void writeOutputFile(LogSourceIdentifier source, ITINGrid tin, ITINProvider asciiProvider, Object providerWriteObject, String newFile) throws Exception {
        // Output is always written as a regular XY grid using the grid's own storage-to-lat/long
        // converter.
        WriteConstraints wc = new WriteConstraints(null, tin.getTINMetaData().getStorageToLLConverter(), ITINGrid.GridType.RegularXYGrid, null, null);
        wc.setSource(source);
        TINFactory.writeTINObject(asciiProvider, providerWriteObject, tin, new TinFileObject(newFile), wc, new ArrayList<ErrorMessage>());
    }

    /**
     * For directory /out, variable APCP, step index 0 and layer index 0, this gives
     * /out/APCP_T001_L001. With date stamps the T part becomes the GMT start time. No extension is
     * added, and the default directory's trailing slash produces a double slash.
     */
    private static String getOutputFilename(ExtractorArguments arguments, String variableName, int timeStep, int layer, Date startDate) {
        String timeTag;
        if(arguments.useDateStamp)
        {
            timeTag = DATE_FORMAT.format(startDate);
        }
        else
        {
            timeTag = String.format("%03d", timeStep + 1);
        }        
        return arguments.getOutputDirectory() + "/" + variableName + "_T"
                + timeTag + "_L" + String.format("%03d", layer + 1);
    }

    /**
     * Attempts to convert the current grid to millimeters by multiplying by the length of the
     * grid's interval in milliseconds. If a duration is passed as an argument it is used;
     * otherwise the interval is inferred from the date range.
     *
     * @param tin The grid to convert to millimeters
     * @param dates The range of dates in this dataset. This may be used to infer the interval of the
     * current time step.
     * @param i The index of the grid in the dates list that is being converted.
     * @param rateToDepthConversionDuration An override for the inferred time interval that, if not
     * null, is multiplied by the rate in the grid to determine the depth.
     */
    private static void convertToDepth(ITINGrid tin, List<DateRange> dates, int i, Long rateToDepthConversionDuration) {
    	// Needs either an explicit duration or at least two dates to infer one.
    	if (rateToDepthConversionDuration == null && (dates == null || dates.size() <= 1)) {
            getLogger().log(Level.WARNING, "Cannot convert rate to depth. -rateToDepthDuration not specified and there is only one time step.");
            return;
        }
        getLogger().log(Level.INFO, "Converting rate to depth for {0}.", tin.getTINMetaData().getImageBegTime());
        if (rateToDepthConversionDuration == null) {
            getLogger().log(Level.INFO, "-rateToDepthDuration not specified. Inferring duration from grid interval.");
            // From the second step on, the interval is the gap to the previous step; the first
            // step uses the gap between the first two. With starts at 0 h, 1 h and 3 h, step 0
            // gets 3,600,000 ms and step 2 gets 7,200,000 ms.
            if (dates.size() > i && i != 0) {
                rateToDepthConversionDuration = dates.get(i).getStartDate().getTime() - dates.get(i - 1).getStartDate().getTime();
            } else {
                rateToDepthConversionDuration = dates.get(1).getStartDate().getTime() - dates.get(0).getStartDate().getTime();
            }
        }

    	// A value in m/s times a duration in ms is numerically the depth in mm: 2e-6 m/s over
    	// 3,600,000 ms gives 7.2.
    	for (int j = 0; j < tin.getTinPoints().size(); j++) {
            tin.setTinPointZForPoint(j, tin.getTinPointZForPoint(j) * rateToDepthConversionDuration);
        }
        tin.setGridZUnits("mm");
        tin.getTINMetaData().setZUnits("mm");
        tin.getTINMetaData().setZUnitsOriginal("mm");
        tin.getTINMetaData().setDataType("precipitation");
        // The grid then covers the interval ending at this step's start date, for example 0 h to 1
        // h for a step starting at 1 h with a one-hour duration.
        tin.getTINMetaData().setImageBegTime(new Date(dates.get(i).getStartDate().getTime() - rateToDepthConversionDuration));
        tin.getTINMetaData().setImageEndTime(dates.get(i).getStartDate());
    }

    /**
     * Holds the parsed options between parseCommandLine and the extraction methods. The layer
     * number is kept one-based as typed, and the duration is kept as parsed.
     */
    private static class ExtractorArguments {

        private String _file;
        private String _variable;
        /**
         * Zero is only the default; whether a layer was given is tracked by
         * _wasLayerNumberSpecified.
         */
        private int _layerNumber = 0;
        private boolean _wasLayerNumberSpecified = false;
        private boolean _allowRateToDepthConversion = false;
        private String _outputDirectory;
        private boolean _isPrintAvailableVariables = false;
        private boolean _isReportFileInformation = false;
        /**
         * Null means convertToDepth infers the interval from the image dates.
         */
        private Long rateToDepthConversionDuration = null;
        /**
         * Read directly by getOutputFilename, which has no getter for it.
         */
        private boolean useDateStamp;

        private String getFile() {
            return _file;
        }

        private void setFile(String file) {
            this._file = file;
        }

        private String getVariableName() {
            return _variable;
        }

        private void setVariableName(String variableName) {
            this._variable = variableName;
        }

        private boolean isPrintAvailableVariables() {
            return _isPrintAvailableVariables;
        }

        private void setPrintAvailableVariables(boolean isPrintAvailableVariables) {
            this._isPrintAvailableVariables = isPrintAvailableVariables;
        }

        private int getLayerNumber() {
            return _layerNumber;
        }

        /**
         * Marks the layer as given even when out of range; getLayersToRead rejects it later.
         */
        private void setLayerNumber(int layerNumber) {
            _wasLayerNumberSpecified = true;
            this._layerNumber = layerNumber;
        }

        private boolean wasLayerNumberSpecified() {
            return _wasLayerNumberSpecified;
        }

        private boolean isAllowRateToDepthConversion() {
            return _allowRateToDepthConversion;
        }

        private void setAllowRateToDepthConversion(boolean allowConversion) {
            this._allowRateToDepthConversion = allowConversion;
        }

        private String getOutputDirectory() {
            return _outputDirectory;
        }

        private void setOutputDirectory(String outputDirectory) {
            this._outputDirectory = outputDirectory;
        }

        private boolean isReportFileInformation() {
            return _isReportFileInformation;
        }

        private void setReportFileInformation(boolean b) {
            this._isReportFileInformation = b;
        }

        public Long getRateToDepthConversionDuration() {
            return rateToDepthConversionDuration;
        }

        public void setRateToDepthConversionDuration(Long rateToDepthConversionDuration) {
            this.rateToDepthConversionDuration = rateToDepthConversionDuration;
        }

        public void setUseDateStamp(boolean b) {
            useDateStamp = b;
        }
    }
    
    /**
     * Reinstalls the handler whenever the logger has anything other than exactly one MyHandler,
     * for example after another handler was added.
     */
    private static Logger getLogger(){
        if(LOGGER.getHandlers().length != 1 || !(LOGGER.getHandlers()[0] instanceof MyHandler))
        {
            cleanupHandler();
        }
        return LOGGER;
    }
    
    /**
     * Stopping parent handlers keeps each message from printing twice, and INFO level keeps the
     * progress messages visible.
     */
    private static void cleanupHandler() {
        for (Handler h : LOGGER.getHandlers()) {
            LOGGER.removeHandler(h);
        }
        LOGGER.addHandler(HANDLER);
        LOGGER.setUseParentHandlers(false);
        LOGGER.setLevel(Level.INFO);
    }
    
    /**
     * Produces lines such as "INFO:Reading variable: APCP" with no timestamp; formatMessage fills
     * in the {0}-style parameters.
     */
    private static class MyFormatter extends Formatter {

        @Override
        public String format(LogRecord record) {
            StringBuilder sb = new StringBuilder();
            sb.append(record.getLevel()).append(':');
            sb.append(formatMessage(record)).append('\n');
            return sb.toString();
        }
    }
    
    /**
     * A ConsoleHandler, so messages go to standard error alongside the variable listing and file
     * info.
     */
    private static class MyHandler extends ConsoleHandler {

        private MyHandler() {
            setFormatter(new MyFormatter());
        }
    }
}
