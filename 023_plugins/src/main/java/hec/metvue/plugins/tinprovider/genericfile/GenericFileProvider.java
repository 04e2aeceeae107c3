/*
 * Defines a TIN provider named File that works with GenericTRNMetadata. Its read, write and
 * projection settings factories each build generic-file settings named after the provider. For
 * command-line reads it takes the filename or the INFILE argument plus an optional DURATION. An
 * existing path yields one file object; otherwise the name is treated as a pattern and a
 * GenericFileChecker selects matching files by time window and duration. Writes wrap the filename
 * or the OUTFILE argument in a TinFileObject carrying the date range.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.io.checkers.GenericFileChecker;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;

import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Generic file TIN Provider to use in TINManager.
 */
public class GenericFileProvider extends TinProviderBase{
	
	@Override
    public String getProviderName() {
        return "File";
    }

	
    public String getProviderDescription() {
        return "Generic file provider";
    }

    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        // Only one metadata class is supported.
        List<Class<? extends ITINMetaData>> list = new ArrayList<>(1);
        list.add(GenericTRNMetadata.class);
        return list;
    }

    public ITINProviderReadSettings getTinProviderReadSettings(Preferences node) {
        // The provider name is the settings name, so the read, write and projection settings all
        // share the name File.
        return new GenericFileProviderReadSettings(node, getProviderName());
    }

    public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node) {
        return new GenericFileProviderWriteSettings(node, getProviderName());
    }

    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) {
        return new GenericFileProviderProjectionSettings(node, getProviderName());
    }

    /**
     * Every argument is ignored; a new empty GenericTRNMetadata is returned each time.
     */
    public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double gridSize) {
        return new GenericTRNMetadata();
    }

    public void getCommandLineReadOptions() {
    }

    public List<ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
        List<ITINIdentifier> ids = new ArrayList<>();

        //if no filename is given, fall back to the 'infile=' argument
        if (filename == null) {
            filename = parseArgument(args, ITINProvider.ITINProviderConstants.INFILE.name());
        }

        // DURATION is optional; without it no duration filtering is applied.
        String deltaTimeString = parseArgument(args, ITINProvider.ITINProviderConstants.DURATION.name());
        Long deltaTime = null;
        if (deltaTimeString != null) {
            deltaTime = TimeSpanParser.parseTimespanString(deltaTimeString);
        }

        IDateTimeHelper.DURATIONCHOICES duration = null;
        int durationAmount = 0;
        if (deltaTime != null) {
            // The duration is split into a unit and a whole count; for example, a 7,200,000 ms
            // span with an hour unit of 3,600,000 ms gives durationAmount 2, and any remainder is
            // truncated by the int cast.
            duration = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(deltaTime);
            durationAmount = (int) (deltaTime / duration.getMilliseconds());
        }

        boolean isFile = false;
        try {
            isFile = Files.exists(Paths.get(filename));
        } catch (InvalidPathException e) {
            Logger.getLogger(GenericFileProvider.class.getName()).log(Level.FINE, "Not a real file.", e);
        }


        if (!isFile) {
            // Treat the filename as a pattern and select the matching files
            TimeFilterOptions options = new TimeFilterOptions();
            options.setStartDate(startDate);
            options.setEndDate(endDate);
            // Duration filtering is on only when DURATION was given, and time filtering only when
            // both dates are non-null; spans are kept if they intersect the range.
            options.setEnableDurationFiltering(duration != null);
            options.setDurationInterval(duration);
            options.setDurationAmount(durationAmount);
            options.setEnableTimeFiltering(startDate != null && endDate != null);
            options.setTimeSpanFilteringType(TimeFilterOptions.TimeSpanFilteringType.Intersection);
            // Aggregation is temporal, and the two maps start empty.
            GenericFileChecker fileChecker = new GenericFileChecker(filename, null, options, ITINProviderReadSettings.AggregationType.Temporal, new HashMap<>(), new HashMap<>());
            ids.addAll(fileChecker.selectFiles());
        } else {
            // An existing file is added as is, with no time filtering and no dates attached.
            ids.add(new TinFileObject(filename));
        }
        return ids;
    }

    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
        return getTinFileObject(filename, args, startDate, endDate);
    }

    //Builds the output TIN file object from the filename or the 'outfile=' argument
    static public ITINIdentifier getTinFileObject(String filename, List<String> args, Date startDate, Date endDate) {
        // Stays null when neither a filename nor an OUTFILE argument is given, so callers must
        // handle a null result.
        ITINIdentifier retval = null;
        //if no filename is given, fall back to the 'outfile=' argument
        if (filename == null) {
            filename = TinProviderBase.parseArgument(args, ITINProvider.ITINProviderConstants.OUTFILE.name());
        }
        if (filename != null) {
            // The start and end dates are attached to the output object.
            retval = new TinFileObject(filename, startDate, endDate);
        }
        return retval;
    }
}
