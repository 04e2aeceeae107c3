package hec.metvue.metinterp.settings;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.compute.DataWriter;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.FileHelper;
import hec.script.HecDss;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Output settings for a MetInterp run. They hold the write provider, its write type, the output
 * file or file mask, the DSS path, the time zone and the version handling. They can be read from
 * and written to control file entries.
 */
public class MetInterpWriteSettings {
    static final String OUTPUT_PROVIDER = "OutputProvider";
    static final String OUTPUT_PROVIDER_TYPE = "OutputProviderType";
    static final String OUTPUT_FILE = "OutputFile";
    static final String OUTPUT_PATH = "OutputPath";

    static final String VERSION_HANDLING = "VersionHandling";
    static final String F_PART_MODIFIER = "FPartModifier";
    private String writeProviderName; // The name of the provider used for writing the grid
    public String getWriteProviderName(){ return writeProviderName; }
    public void setWriteProviderName(String name){ writeProviderName = name; }
    private String writeProviderType; // The type (value within the provider) each grid is written as.
    public String getWriteProviderType(){ return writeProviderType; }
    public void setWriteProviderType(String type){ writeProviderType = type; }

    private TimeZone timeZone; // The time zone used for writing output files and DSS records

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    private String outputDirectory = "";
    private String outputFile = "";
    private String outputPath = "";
    /**
     * Replace is the default when no VersionHandling or FPartModifier argument is parsed.
     */
    private ITINIdentifier.VersionHandling versionHandling = ITINIdentifier.VersionHandling.Replace;

    public MetInterpWriteSettings() {
    }

    /**
     * Copy constructor
     *
     * @param other write settings to copy
     */
    public MetInterpWriteSettings(MetInterpWriteSettings other) {
        // Field-by-field copy. The TimeZone reference is shared with the source rather than
        // duplicated.
        this.writeProviderName = other.writeProviderName;
        this.writeProviderType = other.writeProviderType;
        this.timeZone = other.timeZone;

        this.outputDirectory = other.outputDirectory;
        this.outputFile = other.outputFile;
        this.outputPath = other.outputPath;

        this.versionHandling = other.versionHandling;

    }

    /**
     * Instantiates a
     * <code>DataWriter</code> to write the provided
     * <code>grid</code>
     *
     * @param grid the data to be written
     * @return a
     * <code>DataWriter</code> with which to write
     */
    public DataWriter buildDataWriter(ITINGrid grid) {
        // Stays null when the provider name or the write type cannot be resolved. Callers must
        // handle a null writer; the reason is only logged.
        DataWriter retval = null;

        // Get the provider and the container
        ITINProvider provider = TinProviderContainer.getIOProviderByName(writeProviderName);

        if (provider == null) {
            MetInterpLogger.log(MetInterpWriteSettings.class.getName(), Level.SEVERE, "Unable to find write provider: " + writeProviderName);
        } else {
            // Find the correct write type
            Object selectedType = getProviderWriteObject(grid, provider, writeProviderType);

            if (selectedType == null) {
                MetInterpLogger.log(MetInterpWriteSettings.class.getName(), Level.SEVERE, "Cannot write defined TIN with provider and type: " + writeProviderName + ", " + writeProviderType);
            } else {
                // The identifier takes the grid's own image begin and end times, so each grid gets
                // its own target.
                retval = new DataWriter(provider, selectedType, timeZone, grid, getIdentifier(grid.getTINMetaData().getImageBegTime(), grid.getTINMetaData().getImageEndTime()), versionHandling);
            }
        }

        return retval;
    }

    /**
     * Get the ITINIdentifier to be used for writing
     *
     * @param startDate start date for the object to write
     * @param endDate end date for the object to write
     * @return the ITINIdentifier to be used for writing
     */
    private ITINIdentifier getIdentifier(Date startDate, Date endDate) {
        // This is a case-sensitive substring test on the provider name. Any name containing "DSS"
        // is written as a DSS record; all others go to a time-stamped file.
        if (getWriteProviderName().contains("DSS")) {
            try {
                // Opening and closing at once creates the output file as version 7 before any
                // write. A failure is logged only at FINE, and the identifier is still returned.
                HecDss.open(outputFile, ICommonWorkspaceSettings.DSSFileCreateVersion.V7.getVersionId()).close();
            } catch (Exception ex) {
                MetInterpLogger.log(MetInterpWriteSettings.class.getName(), Level.FINE, "Unable to create file: " + outputFile);

            }

            return new DssDataObject(outputFile, outputPath, getTimeZone());
        } else {
            // The start and end dates let date masks in outputFile expand for this grid's time
            // window.
            return new TinFileObject(outputFile, startDate, endDate);
        }
    }

    /**
     * Gets the object related to the specified write type for the specified provider
     *
     * @param grid the grid to be written with the provider
     * @param provider the provider to check
     * @param writeProviderObject the object to search for from the provider
     * @return the object related to the specified write type for the specified provider (or null if writeType not found)
     */
    private Object getProviderWriteObject(ITINGrid grid, ITINProvider provider, String writeProviderObject) {
        // Check if this is an acceptable name, then find the object
        Object selectedType = null;
        // Matching uses each key's toString, ignoring case, and the first match wins. An empty
        // list or no match returns null.
        List<Map.Entry<Object, String>> writePossibilities = getAvailableWriteTypes(grid, provider);

        if (!writePossibilities.isEmpty()) {
            for (Map.Entry<Object, String> entry : writePossibilities) {
                if (entry.getKey().toString().equalsIgnoreCase(writeProviderObject)) {
                    selectedType = entry.getKey();
                    break;
                }
            }
        }

        return selectedType;
    }

    /**
     * Obtain the list of types a provider can write an ITINGrid as
     *
     * @param grid the grid in question
     * @param provider the input or output provider to consider
     * @return the list of possible write types for a provider
     */
    public static List<Map.Entry<Object, String>> getAvailableWriteTypes(ITINGrid grid, ITINProvider provider) {
        // A null grid yields an immutable empty list, which callers must not add to.
        if (grid == null) {
            return Collections.emptyList();
        }

        // A null answer from the provider becomes a mutable empty list, so callers never see null.
        List<Map.Entry<Object, String>> writePossibilities = provider.canWriteWithDialog(grid, true);

        if (writePossibilities == null) {
            writePossibilities = new ArrayList<>();
        }

        return writePossibilities;
    }

    /**
     * Parses output arguments in two passes. The first pass resolves OutputProvider wherever it
     * appears, so the second pass can check OutputProviderType against that provider regardless of
     * argument order. Returns true only if OutputFile, OutputPath, OutputProvider and
     * OutputProviderType were all present. Errors set on entries do not change the result.
     */
    boolean parseArguments(List<ControlFileEntry> argumentList, ITINGrid tin, Path filePath) {
        ITINProvider provider = null;

        boolean outputProviderArgumentFound = false;
        boolean outputProviderTypeArgumentFound = false;
        boolean outputFileArgumentFound = false;
        boolean outputPathArgumentFound = false;
        boolean versionHandlingArgumentFound = false;

        for (ControlFileEntry entry : argumentList) {
            // The name is compared ignoring case here.
            if (OUTPUT_PROVIDER.equalsIgnoreCase(entry.getArgumentName())) {
                if (outputProviderArgumentFound) {
                    MetInterpSettings.duplicateArgumentWarning("output provider");
                }
                outputProviderArgumentFound = true;
                writeProviderName = entry.getArgumentValue();
                entry.setIsUsed(true);
                //Check if provider is valid
                provider = TinProviderContainer.getIOProviderByName(writeProviderName);
                String errorMessage = checkProvider(tin);
                if (errorMessage != null) {
                    entry.setErrorMessage(errorMessage);
                }
            }
        }

        for (ControlFileEntry entry : argumentList) {
            // The switch compares names with exact case.
            switch (entry.getArgumentName()) {
                case OUTPUT_PROVIDER_TYPE:
                    if (outputProviderTypeArgumentFound) {
                        MetInterpSettings.duplicateArgumentWarning("output provider type");
                    }
                    outputProviderTypeArgumentFound = true;
                    // Without a resolved provider, the type entry is marked used but not checked,
                    // and writeProviderType keeps its previous value.
                    if (provider != null) {
                        // Check if this is an acceptable name, then find the object

                        Object selectedType = getProviderWriteObject(tin, provider, entry.getArgumentValue());

                        if (selectedType != null) {
                            // If the selected type is valid, set it
                            writeProviderType = entry.getArgumentValue();
                        } else {
                            List<Map.Entry<Object, String>> types = getAvailableWriteTypes(tin, provider);
                            StringBuilder sb = new StringBuilder();

                            sb.append("Unable to write output type " + entry.getArgumentValue() + " for specified provider (" + writeProviderName + ") for output grid settings.");

                            if (!types.isEmpty()) {
                                sb.append(" Writable types :");
                                boolean isFirst = true;

                                for (Map.Entry<Object, String> type : types) {
                                    if (isFirst) {
                                        sb.append(" ");
                                        isFirst = false;
                                    } else {
                                        sb.append(", ");
                                    }

                                    sb.append(type.getKey());
                                }
                            }

                            entry.setErrorMessage(sb.toString());
                        }
                    }

                    entry.setIsUsed(true);
                    break;
                case OUTPUT_FILE: {
                    if (outputFileArgumentFound) {
                        MetInterpSettings.duplicateArgumentWarning("output directory");
                    }
                    outputFileArgumentFound = true;
                    // A relative name is resolved against the control file's location. Wildcard
                    // parts are kept after the resolved prefix.
                    outputFile = convertToAbsoluteFileIfNecessary(filePath, entry.getArgumentValue());

                    // The parent is null for a bare file name. checkDir treats null as acceptable.
                    File dir = new File(outputFile).getParentFile();

                    if (checkDir(dir)) {
                        entry.setErrorMessage("Unable to access or create directory: " + dir.getAbsolutePath());
                    }
                    entry.setIsUsed(true);

                    break;
                }
                case OUTPUT_PATH:
                    if (outputPathArgumentFound) {
                        MetInterpSettings.duplicateArgumentWarning("output path");
                    }
                    outputPathArgumentFound = true;
                    outputPath = entry.getArgumentValue();
                    // check for 7 '/' chars
                    long count = outputPath.chars().filter(ch -> ch == '/').count();

                    if ((count != 7) || (!outputPath.startsWith("/")) || (!outputPath.endsWith("/"))) {
                        entry.setErrorMessage("Path: " + outputPath + " is invalid.");
                    }
                    entry.setIsUsed(true);
                    break;

                case VERSION_HANDLING:
                // Both argument names set the same field and count as one argument. The value must
                // match a VersionHandling constant name exactly.
                case F_PART_MODIFIER:
                    if (versionHandlingArgumentFound) {
                        MetInterpSettings.duplicateArgumentWarning("f part modifier");
                    }
                    versionHandlingArgumentFound = true;
                    try {
                        versionHandling = ITINIdentifier.VersionHandling.valueOf(entry.getArgumentValue());
                    } catch (IllegalArgumentException ex) {
                        entry.setErrorMessage("Unable to interpret f part modifier: " + entry.getArgumentValue());
                    }
                    entry.setIsUsed(true);
                    break;
            }
        }

        if (!outputFileArgumentFound) {
            MetInterpLogger.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "No output file specified.");
        }

        // The DSS path is only reported missing for DSS providers. This test lowercases the name.
        if (!outputPathArgumentFound && writeProviderName != null && writeProviderName.toLowerCase().contains("dss")) {
            MetInterpLogger.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "No DSS path specified.");
        }
        if (!outputProviderArgumentFound) {
            MetInterpLogger.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "No write provider specified.");
        }
        if (!outputProviderTypeArgumentFound) {
            MetInterpLogger.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "No provider write type specified.");
        }

        // Provider and type errors attached to entries do not affect this result; only the
        // presence of the arguments does.
        return outputFileArgumentFound && outputPathArgumentFound && outputProviderArgumentFound
                && outputProviderTypeArgumentFound;
    }

    /**
     * Makes the literal first part of a possibly wildcarded file name absolute, relative to
     * filePath. Any wildcard remainder is appended after "/". Returns null for null input and the
     * input unchanged if it is already absolute or cannot be resolved. A pattern parse failure is
     * rethrown unchecked.
     */
    private String convertToAbsoluteFileIfNecessary(Path filePath, String outputFile) {
        List<PatternMatch.StringParts> patterns = null;
        String fileWithoutWildcards = null;

        if (outputFile != null) {
            try {
                patterns = PatternMatch.parseStringAndIdentifyWildcards(outputFile);
                fileWithoutWildcards = patterns.get(0)._part;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (fileWithoutWildcards != null && !Paths.get(fileWithoutWildcards).isAbsolute()) {
            Path absolutePath = FileHelper.absolutizePath(Paths.get(fileWithoutWildcards), filePath);

            if (absolutePath != null) {
                if (patterns.size() == 1) {
                    outputFile = absolutePath.toString();
                } else {
                    // append the wildcard portion to the absolute path
                    outputFile = absolutePath + "/" + outputFile.replace(fileWithoutWildcards, "");
                }
            }
        }

        return outputFile;
    }

    /**
     * Check if the directory can be accessed or created
     *
     * @param dir the directory to be checked
     * @return false if the directory can be accessed or created, true if not
     */
    boolean checkDir(File dir) {
        // Returns true only when the directory is missing and cannot be created. Calling it may
        // create directories as a side effect.
        return dir != null && !dir.exists() && !dir.mkdirs();
    }

    /**
     * Checks parameters to determine if they're viable
     *
     * @param grid the grid to be written
     * @param logFunction logger to use
     * @return true if all parameters pass check
     */
    boolean checkParameters(ITINGrid grid, MetInterpLogFunction logFunction) {
        // Every check runs before returning, so all problems are logged in one pass.
        boolean retval = true;

        String providerError = checkProvider(grid);

        if (providerError != null) {
            logFunction.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "Invalid provider specified.");
            retval = false;
        }

        // Check that the output file is a valid mask
        if (getOutputFile() == null || getOutputFile().isEmpty()) {
            logFunction.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "Output file is not valid.");
            retval = false;
        }

        // Only non-DSS providers need a date mask in the file name, so each grid's time window
        // maps to its own file.
        if (retval) {
            if (!getWriteProviderName().contains("DSS")) {
                if (!isMask(getOutputFile())) {
                    logFunction.log(GridDefinitionSettings.class.getName(), Level.SEVERE, "Output file is not a valid mask. File must have date masks to work properly.");
                    retval = false;
                }
            }
        }

        return retval;
    }

    /**
     * Check string of a parameter to see if it is a mask
     *
     * @param fileMask the file mask to check
     * @return true if the string is a valid mask
     */
    private boolean isMask(String fileMask) {
        // Expands the mask over one hour from the epoch in GMT (3,600,000 ms). If the expanded
        // string equals the input, it contains no date mask.
        long timeDelta = 60 * 60 * 1000;

        Date startDate = new Date(0);
        Date endDate = new Date(startDate.getTime() + timeDelta);

        String s = PatternMatch.getStringFromPattern(fileMask, startDate, endDate, 0, TimeZone.getTimeZone("GMT"), false);

        return !s.equals(fileMask);
    }

    /**
     * Checks that a provider exists and the grid can be written to it
     *
     * @param grid the grid to be written
     * @return provider error, or null if no error is found
     */
    private String checkProvider(ITINGrid grid) {
        String errorMessage = null;

        // The provider is looked up again by name, independent of any provider resolved during
        // parsing.
        ITINProvider provider = TinProviderContainer.getIOProviderByName(writeProviderName);

        if (provider == null) {
            List<ITINProvider> providerList = TinProviderContainer.getIOProviders();
            List<ITINProvider> writeProviders = new ArrayList<>();

            for (ITINProvider p : providerList) {
                if (!getAvailableWriteTypes(null, p).isEmpty()) {
                    writeProviders.add(p);
                }
            }

            StringBuilder providerNames = new StringBuilder();
            boolean isFirst = true;

            for (ITINProvider currentProvider : writeProviders) {
                if (isFirst) {
                    providerNames.append(" ");
                    isFirst = false;
                } else {
                    providerNames.append(", ");
                }
                providerNames.append(currentProvider.getProviderName());
            }

            errorMessage = "Unable to find write provider: " + writeProviderName + ". Available providers: " + providerNames;
        } else if (getAvailableWriteTypes(grid, provider).isEmpty()) {
            errorMessage = "Specified write provider (" + writeProviderName + ") cannot support grid generated from output settings." + " Try a different provider, or change output settings to be compatible with this provider.";
        }

        return errorMessage;
    }

    /**
     * Get the arguments necessary to write these settings
     *
     * @return the arguments necessary to write these settings
     */
    public List<ControlFileLineProvider> getArgumentsToWrite(Path filePath) {
        // The order here is the order lines appear in the control file. Version handling is always
        // written under FPartModifier, which parsing also accepts. OutputPath is written even when
        // empty.
        List<ControlFileLineProvider> retval = new ArrayList<>();

        retval.add(new ControlFileComment("Grid Definition"));
        retval.add(new ControlFileEntry(-1, "OutputProvider", writeProviderName));
        retval.add(new ControlFileEntry(-1, "OutputProviderType", writeProviderType));
        retval.add(new ControlFileEntry(-1, "OutputFile", convertToRelativeIfNecessary(filePath, outputFile)));
        retval.add(new ControlFileEntry(-1, "OutputPath", outputPath));
        retval.add(new ControlFileEntry(-1, "FPartModifier", versionHandling.name()));

        return retval;
    }

    /**
     * Inverse of convertToAbsoluteFileIfNecessary for saving. An absolute literal prefix is made
     * relative to filePath, and any wildcard remainder is kept. In all other cases, including a
     * null filePath or a failed relativization, the name is returned unchanged.
     */
    private String convertToRelativeIfNecessary(Path filePath, String outputFile) {
        String outputFileToSave;
        List<PatternMatch.StringParts> patterns = null;

        if (filePath != null) {
            String fileWithoutWildcards = null;

            if (outputFile != null && !outputFile.isEmpty()) {
                try {
                    patterns = PatternMatch.parseStringAndIdentifyWildcards(outputFile);
                    fileWithoutWildcards = patterns.get(0)._part;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            if (fileWithoutWildcards != null && Paths.get(fileWithoutWildcards).isAbsolute()) {
                Path relativePath = FileHelper.relativizePath(Paths.get(fileWithoutWildcards), filePath);

                if (relativePath != null) {
                    if (patterns.size() == 1) {
                        outputFileToSave = relativePath.toString();
                    } else {
                        // append the wildcard portion to the relative path
                        outputFileToSave = relativePath + "/" + outputFile.replace(fileWithoutWildcards, "");
                    }
                } else {
                    outputFileToSave = outputFile;
                }
            } else {
                outputFileToSave = outputFile;
            }
        } else {
            outputFileToSave = outputFile;
        }

        return outputFileToSave;
    }

    public void setVersionHandling(ITINIdentifier.VersionHandling versionHandling) {
        this.versionHandling = versionHandling;
    }

    public ITINIdentifier.VersionHandling getVersionHandling() {
        return versionHandling;
    }
}
