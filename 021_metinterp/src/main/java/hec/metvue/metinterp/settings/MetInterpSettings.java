/*
 * Reads a MetInterp control file, holds it as a group of sub-settings objects, checks it and
 * writes it back out. Reading turns each non-comment "name: value" line into a ControlFileEntry.
 * Every sub-settings object then parses the same shared entry list in a fixed order, and entries
 * left invalid or unused are reported at the end. If that parse fails, the constructor falls back
 * to the legacy gage-interp parser. Writing joins each section's lines with spacers. The TIN to
 * write is cached and rebuilt lazily from the grid and date/unit settings, and equality compares
 * the rendered control file lines.
 */
package hec.metvue.metinterp.settings;

import hec.heclib.dss.DssDataType;
import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.DataWriter;
import hec.metvue.metinterp.gages.AggregateValueInterpPoint;
import hec.metvue.metinterp.gages.GageDataContainer;
import hec.metvue.metinterp.gages.MetInterpPoint;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.metinterp.settings.io.ControlFileSpacer;
import hec.metvue.metinterp.settings.io.GageInterpFileParser;
import hec.metvue.metinterp.spatial.GriddedInterpolationPoints;
import hec.metvue.metinterp.spatial.InterpolationPoints;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.NoninvertibleTransformException;

/**
 * Hosts objects used to parse and configure MetInterp control files. Hosts
 * other parts of the process, like the data writer for TRN files, that are
 * used/configured by the control files.
 */
public class MetInterpSettings {
    /**
     * Joins several values inside one argument value, as compileArgument does.
     */
    public static final String TABLE_DELIMITER = ",";
    /**
     * After trimming, a line that starts with this is skipped on read; the same marker is handed
     * to the line providers on write.
     */
    private static final String COMMENT_CHARACTER = "*";
    /**
     * Only the first occurrence splits a line, so a value may hold more colons: "Path: C:\data"
     * gives name "Path" and value "C:\data".
     */
    private static final String ARGUMENT_DELIMITER = ":";
    private static final String UNABLE_TO_WRITE_CONTROL_FILE = "Unable to write control file: ";
    private final DateAndUnitSettings dateAndUnitSettings;
    private final GridDefinitionSettings gridDefinitionSettings;
    private final MissingDataSettings missingDataSettings;
    private final MetInterpPointContainer pointContainer;
    private final MetInterpWriteSettings metInterpWriter;
    private final PatternDatabase patternDatabase;
    /**
     * Null means no override. When set, parseArguments allows 100 percent missing data and uses
     * this as the default value.
     */
    private Double overrideFillAllMissingDataDistance;
    /**
     * Not final because parseArguments rebuilds it once the grid and gage data are known, and
     * setSpatialInterpolationComputers can replace it.
     */
    private InterpolationAndAdjustmentSettings interpolationAndAdjustmentSettings;
    /**
     * Absolute path of the control file being read or written, passed to sections so they can
     * resolve or write relative paths; null when writing absolute paths.
     */
    private Path filePath;
    /**
     * Cache filled by getTinToWrite and reused until the grid definition no longer matches it.
     */
    private ITINGrid tinToWrite = null;
    /**
     * Set during parseArguments from the gage data's missing percentage.
     */
    private boolean wasDataFilled;
    /**
     * When non-null, its dates replace the output start and end dates read from the file.
     */
    private DateRange dateRangeOverride;

    public MetInterpSettings() {
        dateAndUnitSettings = new DateAndUnitSettings();
        gridDefinitionSettings = new GridDefinitionSettings();
        missingDataSettings = new MissingDataSettings();
        pointContainer = new MetInterpPointContainer();
        metInterpWriter = new MetInterpWriteSettings();
        patternDatabase = new PatternDatabase();
        interpolationAndAdjustmentSettings = new InterpolationAndAdjustmentSettings();
        overrideFillAllMissingDataDistance = null;
    }

    /**
     * The pattern database is copied before the point container because the copied container is
     * bound to the new database. The interpolation settings are then rebuilt around the copied
     * grid, points and gage data, and each interpolation computer's settings are copied into them.
     */
    public MetInterpSettings(MetInterpSettings other) {
        dateAndUnitSettings = new DateAndUnitSettings(other.dateAndUnitSettings);
        missingDataSettings = new MissingDataSettings(other.missingDataSettings);
        patternDatabase = new PatternDatabase(other.patternDatabase);
        gridDefinitionSettings = new GridDefinitionSettings(other.gridDefinitionSettings);
        pointContainer = new MetInterpPointContainer(other.pointContainer,
                patternDatabase);
        metInterpWriter = new MetInterpWriteSettings(other.metInterpWriter);
        overrideFillAllMissingDataDistance = other.overrideFillAllMissingDataDistance;
        // Uses the already copied grid definition, point container and date/missing settings, so
        // the field assignments above must come first.
        interpolationAndAdjustmentSettings = new InterpolationAndAdjustmentSettings(gridDefinitionSettings.getOutputCoordinateConverter(),
                getInterpolationPoints(),
                new GageDataContainer(pointContainer, dateAndUnitSettings, missingDataSettings));
        other.interpolationAndAdjustmentSettings.getSpatialInterpolationComputers()
                .forEach(
                        (interpolationSettings) -> interpolationAndAdjustmentSettings.add(new InterpolationSettings(interpolationSettings))
                );
        interpolationAndAdjustmentSettings.setInterpolatorSettings(new InterpolatorSettings(
                other.interpolationAndAdjustmentSettings.getInterpolatorSettings()));
    }

    public MetInterpSettings(File controlFile) {
        this(controlFile, null, null, null);
    }

    /**
     * The overrides are stored before parsing because parseArguments reads them.
     */
    public MetInterpSettings(File controlFile, Path dssOverridePath,
                             Double overrideFillAllMissingDataDistance, DateRange dateRangeOverride) {
        this();
        pointContainer.setDssOverridePath(dssOverridePath);
        this.overrideFillAllMissingDataDistance = overrideFillAllMissingDataDistance;
        this.dateRangeOverride = dateRangeOverride;
        if (!controlFile.exists()) {
            throw new IllegalArgumentException("Could not find control file: "
                    + controlFile.getName());
        }
        // The key/value format is tried first and the legacy parser only when it returns false; if
        // both fail the constructor throws.
        if (!parseControlFile(controlFile) && !new GageInterpFileParser()
                .parseLegacyControlFile(controlFile, this)) {
            throw new IllegalArgumentException("Could not parse control file: "
                    + controlFile.getName());
        }
    }

    public boolean wasDataFilled() {
        return wasDataFilled;
    }

    /**
     * @param controlFile to import to this settings object.
     * @return null if the control file was successfully imported
     * or a details of the errors.
     */
    @SuppressWarnings("UnusedReturnValue")
    public String importFromGageInterpFile(File controlFile) {
        GageInterpFileParser parser = new GageInterpFileParser();
        if (!parser.parseLegacyControlFile(controlFile, this)) {
            // The message is a header line followed by one line for each parser error.
            StringBuilder sb = new StringBuilder("Unable to parse control file: ")
                    .append(controlFile.getName()).append("\n");
            parser.getErrors()
                    .forEach((error) -> sb.append(error.getMessage()).append("\n"));
            return sb.toString();
        }
        return null;
    }

    public MetInterpLogFunction getLogFunction() {
        return MetInterpLogger::log;
    }

    /**
     * Joins every element with commas, so {"a","b","c"} gives "a,b,c"; the array must have at
     * least one element.
     */
    public static String compileArgument(String[] arguments) {
        StringBuilder sb = new StringBuilder();
        sb.append(arguments[0]);
        for (int i = 1; i < arguments.length; i++) {
            sb.append(TABLE_DELIMITER).append(arguments[i]);
        }
        return sb.toString();
    }

    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    public boolean parseControlFile(File controlFile) {
        // The path is recorded before parsing so sections can resolve relative paths against the
        // control file.
        filePath = controlFile.getAbsoluteFile().toPath();
        return parseArguments(getControlFileContents(controlFile));
    }

    public Map<String, List<String>> getGageParsingErrors() {
        return pointContainer.getGageParsingErrors();
    }

    boolean parseArguments(List<ControlFileEntry> argumentList) {
        // An empty list, for example after a read error, returns false at once without parsing
        // anything.
        boolean retval = !argumentList.isEmpty();
        if (retval) {
            // The pattern database is parsed first and its result ignored; the point container
            // parse below needs it.
            patternDatabase.parseArguments(argumentList);
            // Date settings are parsed before the override is applied, so override dates win over
            // the file's dates.
            retval = dateAndUnitSettings.parseArguments(argumentList);
            //todo this is hacky, but since the date and unit settings is parsed first it works.
            if (dateRangeOverride != null) {
                dateAndUnitSettings.setOutputStartDate(dateRangeOverride.getStartDate());
                dateAndUnitSettings.setOutputEndDate(dateRangeOverride.getEndDate());
            }
            // Each parser runs before its result is ANDed with retval, so every section still
            // parses and logs even after an earlier failure.
            retval = pointContainer.parseArguments(argumentList, patternDatabase, filePath) && retval;
            retval = gridDefinitionSettings.parseArguments(argumentList) && retval;
            retval = missingDataSettings.parseArguments(argumentList) && retval;
            // An IllegalStateException from building the TIN counts as a failure; tin stays null
            // and is still passed to the writer parse.
            ITINGrid tin = null;
            try {
                tin = getTinToWrite();
            } catch (IllegalStateException ise) {
                MetInterpLogger
                        .log(GridDefinitionSettings.class.getName(), Level.SEVERE,
                                "Unable to parse grid definition.");
                retval = false;
            }
            retval = metInterpWriter.parseArguments(argumentList, tin, filePath) && retval;
            metInterpWriter.setTimeZone(dateAndUnitSettings.getTimeZone());
            try {
                // The override is applied before the gage data container is built, so the
                // container sees the forced missing-data settings.
                if (overrideFillAllMissingDataDistance != null) {
                    missingDataSettings.setPercentAllowableMissingData(100);
                    missingDataSettings.setDefaultValue(overrideFillAllMissingDataDistance);
                }
                GageDataContainer gageDataContainer = new GageDataContainer(pointContainer,
                        dateAndUnitSettings,
                        missingDataSettings);
                // NaN counts as not filled; any real percentage above zero marks data as filled.
                wasDataFilled = (!Double.isNaN(gageDataContainer.getMissingPercent()))
                        && gageDataContainer.getMissingPercent() > 0;
                // If this throws, the interpolation settings from construction stay in place and
                // still parse the arguments below.
                interpolationAndAdjustmentSettings = new InterpolationAndAdjustmentSettings(gridDefinitionSettings.getOutputCoordinateConverter(),
                        getInterpolationPoints(),
                        gageDataContainer);
            } catch (IllegalStateException ise) {
                MetInterpLogger
                        .log(GridDefinitionSettings.class.getName(), Level.SEVERE,
                                "Unable to parse grid definition.");
                retval = false;
            }

            retval = interpolationAndAdjustmentSettings.parseArguments(argumentList, filePath)
                    && retval;
            //If the user has used multiple interpolation methods (used multiple
            //spatialInterpolationComputers), make sure they aren't keeping the version number at
            // the default setting. Obvious choice is to set to replace.
            if (interpolationAndAdjustmentSettings.getSpatialInterpolationComputers().size() != 1
                    && ITINIdentifier.VersionHandling.None
                    .equals(metInterpWriter.getVersionHandling())) {
                metInterpWriter.setVersionHandling(ITINIdentifier.VersionHandling.Replace);
            }
            // Runs last, after every section has had the chance to consume entries.
            retval = reviewProcessedControlFileArguments(argumentList) && retval;
        }
        return retval;
    }

    /**
     * EPSG:4326 is WGS 84 geographic coordinates, so the converter maps WGS 84 positions into the
     * given CRS.
     */
    public static GeotoolsCoordinateConverter getWgsToOutputCrsConverter(
            CoordinateReferenceSystem crs) throws FactoryException, NoninvertibleTransformException {
        return new GeotoolsCoordinateConverter(CRS.decode("EPSG:4326"), crs);
    }

    static boolean reviewProcessedControlFileArguments(
            List<ControlFileEntry> argumentList) {
        // Every entry is inspected without stopping early so all problems are logged; an invalid
        // entry is reported as invalid rather than as unused.
        boolean isValid = true;
        for (ControlFileEntry entry : argumentList) {
            //probably not valid, log an error.
            if (!entry.isValid()) {
                MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                        "Invalid control file argument at line " + entry.getLineNumber() +
                                ": " + entry.getErrorMessage());
                isValid = false;
            } else if (!entry.isUsed()) {
                MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                        "Unused control file argument at line " + entry.getLineNumber() +
                                ": " + entry.getArgumentName() + ": " + entry.getArgumentValue());
                isValid = false;
            }
        }
        return isValid;
    }

    public DateAndUnitSettings getDateAndUnitSettings() {
        return dateAndUnitSettings;
    }

    public MetInterpWriteSettings getMetInterpWriter() {
        return metInterpWriter;
    }

    //todo this looks like it can be its own class.
    private List<ControlFileEntry> getControlFileContents(File file) {
        // Line numbers count every physical line, including skipped ones, so messages point at
        // real file lines. Blank and comment lines are dropped, and lines without a colon are
        // logged and dropped. On an IOException the list is cleared, so parseArguments returns
        // false and the constructor tries the legacy parser.
        List<ControlFileEntry> retval = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                line = line.trim();
                if (!line.startsWith(COMMENT_CHARACTER) && !line.isEmpty()) {
                    if (line.contains(ARGUMENT_DELIMITER)) {
                        String[] arguments = line.split(ARGUMENT_DELIMITER, 2);
                        retval.add(new ControlFileEntry(lineNumber, arguments[0].trim(),
                                arguments[1].trim()));
                    } else {
                        MetInterpLogger.log(MetInterpSettings.class.getName(), Level.WARNING,
                                "Uncommented line does not contain delimiter.\nIgnoring line: "
                                        + line);
                    }
                }

            }
        } catch (IOException ioe) {
            MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                    "Unable to parse file: " + file.getAbsolutePath(), ioe);
            retval.clear();
        }
        return retval;
    }

    public void writeControlFile(File controlFileToWrite, boolean writeRelativePaths) {
        // With relative paths, filePath becomes the target so sections can write paths relative to
        // it; otherwise null makes them write absolute paths. The new value stays after the write.
        if (writeRelativePaths) {
            filePath = controlFileToWrite.toPath().toAbsolutePath();
        } else {
            filePath = null;
        }
        boolean canWrite = false;
        try {
            // The file must exist or be creatable, and be writable; otherwise the failure is
            // logged and nothing is written.
            if (controlFileToWrite != null && (controlFileToWrite
                    .exists() || controlFileToWrite.createNewFile()) && controlFileToWrite
                    .canWrite()) {
                canWrite = true;
            } else {
                MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                        UNABLE_TO_WRITE_CONTROL_FILE + controlFileToWrite);
            }
        } catch (IOException ioe) {
            MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                    UNABLE_TO_WRITE_CONTROL_FILE + controlFileToWrite, ioe);
        }
        if (!canWrite) {
            return;
        }
        // PrintWriter truncates an existing file before the entries are written.
        try (PrintWriter printWriter = new PrintWriter(controlFileToWrite)) {
            writeControlFileEntries(printWriter, getArgumentsToWrite());
        } catch (FileNotFoundException fnfe) {
            MetInterpLogger.log(MetInterpSettings.class.getName(), Level.SEVERE,
                    UNABLE_TO_WRITE_CONTROL_FILE + controlFileToWrite,
                    fnfe);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two settings are equal when they render the same control file lines in the same order,
        // each rendered with its own filePath.
        boolean retval = true;
        if (other instanceof MetInterpSettings) {
            List<ControlFileLineProvider> otherArgs = ((MetInterpSettings) other)
                    .getArgumentsToWrite();
            List<ControlFileLineProvider> myArgs = getArgumentsToWrite();
            retval = myArgs.size() == otherArgs.size();
            for (int i = 0; retval && i < myArgs.size(); i++) {
                if (!(otherArgs.size() > i && myArgs.get(i).getControlFileLine(ARGUMENT_DELIMITER,
                        COMMENT_CHARACTER)
                        .equals(otherArgs.get(i)
                                .getControlFileLine(ARGUMENT_DELIMITER, COMMENT_CHARACTER)))) {
                    retval = false;
                    break;
                }
            }
        } else {
            retval = false;
        }
        return retval;
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of the sub-settings objects.
        return Objects.hash(dateAndUnitSettings, gridDefinitionSettings, missingDataSettings,
                pointContainer, metInterpWriter, patternDatabase, interpolationAndAdjustmentSettings);
    }

    List<ControlFileLineProvider> getArgumentsToWrite() {
        // Section order here fixes the written file layout, with spacer lines between the point,
        // interpolation, writer and pattern groups; filePath lets those sections write relative
        // paths.
        List<ControlFileLineProvider> retval = new ArrayList<>();
        retval.addAll(dateAndUnitSettings.getArgumentsToWrite());
        retval.addAll(gridDefinitionSettings.getArgumentsToWrite());
        retval.addAll(missingDataSettings.getArgumentsToWrite());
        retval.add(new ControlFileSpacer());
        retval.addAll(pointContainer.getArgumentsToWrite(filePath));
        retval.add(new ControlFileSpacer());
        retval.addAll(interpolationAndAdjustmentSettings.getArgumentsToWrite(filePath));
        retval.add(new ControlFileSpacer());
        retval.addAll(metInterpWriter.getArgumentsToWrite(filePath));
        retval.add(new ControlFileSpacer());
        retval.addAll(patternDatabase.getArgumentsToWrite());
        return retval;
    }

    private void writeControlFileEntries(PrintWriter printWriter,
                                         List<ControlFileLineProvider> argumentsToWrite) {
        // Writes one line per provider, in list order.
        argumentsToWrite.forEach((entry) -> printWriter
                .println(entry.getControlFileLine(ARGUMENT_DELIMITER, COMMENT_CHARACTER)));
    }

    public void setSpatialInterpolationComputers(
            InterpolationAndAdjustmentSettings spatialSpatialInterpolationComputers) {
        // Replaces the whole interpolation settings instance rather than copying into it.
        this.interpolationAndAdjustmentSettings = spatialSpatialInterpolationComputers;
    }

    public InterpolationAndAdjustmentSettings getInterpolationSettings() {
        return interpolationAndAdjustmentSettings;
    }

    static void duplicateArgumentWarning(String s) {
        // Logs under the DateAndUnitSettings class name whichever section calls it.
        MetInterpLogger.log(DateAndUnitSettings.class.getName(), Level.WARNING,
                "Duplicate " + s +
                        " entries in control file. Using last one.");
    }

    public DataWriter getDataWriter() {
        // Built from the current TIN, which is null while grid or unit settings are incomplete.
        return metInterpWriter.buildDataWriter(getTinToWrite());
    }

    public ITINGrid getTinToWrite() {
        // When the converter, output data type or z units are missing, the cache is cleared and
        // null returned.
        if (gridDefinitionSettings == null || gridDefinitionSettings
                .getOutputCoordinateConverter() == null
                || dateAndUnitSettings == null || dateAndUnitSettings
                .getOutputDataType() == null ||
                dateAndUnitSettings.getOutputZUnits() == null) {
            tinToWrite = null;
        } else {
            // Rebuilds when there is no cached TIN, the converter WKT differs from the cached
            // TIN's or the grid no longer matches its metadata; otherwise the cached TIN is
            // reused.
            if (tinToWrite == null || !gridDefinitionSettings.getOutputCoordinateConverter().getWKT()
                    .equals(tinToWrite.getTINMetaData().getStorageToLLConverter().getWKT())
                    || !gridDefinitionSettings.matchesTin(tinToWrite.getTINMetaData())) {
                tinToWrite = new TrnGridBuilder().setGridDefinition(gridDefinitionSettings.buildGridDefinition())
                        .setDssDataType(dateAndUnitSettings.getOutputDataType()).setWkt(gridDefinitionSettings.getWkt()).
                        setZUnits(dateAndUnitSettings.getOutputZUnits()).build();
            }

            // Unit or type changes do not force a rebuild: changing only z units, for example,
            // keeps the cached TIN and updates its units in place.
            if (tinToWrite != null && (!Objects
                    .equals(dateAndUnitSettings.getOutputZUnits(), tinToWrite.getGridZUnits()) ||
                    !Objects.equals(dateAndUnitSettings.getOutputDataType(),
                            tinToWrite.getTINMetaData().getDssDataType()))) {
                tinToWrite.getTINMetaData().setDssDataType(dateAndUnitSettings.getOutputDataType());
                tinToWrite.setGridZUnits(dateAndUnitSettings.getOutputZUnits());
            }
        }
        return tinToWrite;
    }

    public InterpolationPoints getInterpolationPoints() {
        // Builds a fresh grid definition on each call, so the points follow the current grid
        // settings.
        return new GriddedInterpolationPoints.Builder()
                .setGridDefinition(gridDefinitionSettings.buildGridDefinition()).build();
    }

    /**
     * @return If the settings are valid, without warnings.
     */
    public boolean checkSettings() {
        ITINGrid tin = null;
        try {
            // A failure here is logged through both the log function and the logger; tin stays
            // null, which fails the writer check.
            tin = getTinToWrite();
        } catch (IllegalArgumentException | IllegalStateException iae) {
            getLogFunction().log(MetInterpSettings.class.getName(), Level.SEVERE, iae.getMessage());
            MetInterpLogger
                    .log(MetInterpSettings.class.getName(), Level.SEVERE, "Invalid settings.", iae);
        }
        // Every check runs before the results are combined, so each one logs its own problems.
        boolean dateOk = dateAndUnitSettings.checkParsedParameterSettings(getLogFunction());
        boolean gridDefOk = gridDefinitionSettings.checkParameters(getLogFunction());
        boolean writerOk = tin != null
                && metInterpWriter.checkParameters(tin, getLogFunction());
        boolean interpolatorsOk = interpolationAndAdjustmentSettings
                .reviewSettingsForWarnings(getLogFunction());
        boolean pointsOk = pointContainer.checkPoints(getLogFunction());
        // Aggregate points only produce a warning here and do not change the returned result.
        if (!DssDataType.PER_CUM.equals(dateAndUnitSettings.getOutputDataType())) {
            for (MetInterpPoint point : pointContainer) {
                if (point instanceof AggregateValueInterpPoint) {
                    getLogFunction().log(MetInterpSettings.class.getName(), Level.WARNING,
                            "Aggregate point detected, but Output Data Type is not PER-CUM. Aggregate points intended for PER-CUM data.");
                }
            }
        }
        return dateOk && gridDefOk && writerOk && interpolatorsOk && pointsOk;
    }

    public PatternDatabase getPatternDatabase() {
        return patternDatabase;
    }

    public GridDefinitionSettings getGridDefinitionSettings() {
        return gridDefinitionSettings;
    }

    public MetInterpPointContainer getMetInterpPointContainer() {
        return pointContainer;
    }

    public void setMetInterpPointContainer(MetInterpPointContainer pointContainer) {
        // The final container is kept and only its contents are replaced, so references already
        // returned by getMetInterpPointContainer see the new points.
        this.pointContainer.clear();
        this.pointContainer.addAll(pointContainer);
    }

    public MissingDataSettings getMissingDataSettings() {
        return missingDataSettings;
    }
}
