/*
 * Supplies default behaviour for the TIN provider operations, so a concrete provider overrides
 * only what it supports; most read, settings, capability and metadata methods here return null or
 * false. The main logic is in populateTinTimespan, which skips work when the descriptor's timespan
 * is already complete and otherwise fills it from readTinMetadata. The WithoutDialog checks call
 * their WithDialog counterparts and take the first offered entry. The static helpers find values
 * in command-line argument lists and build a TinFileObject from a filename.
 */
package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

/**
 * Default implementations of ITINProvider methods
 *
 */
public abstract class TinProviderBase implements ITINProvider
{
    @Override
    public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh,
            ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception
    {
        // Unless a refresh is forced, start and end dates that are both non-null and not
        // Long.MIN_VALUE count as already populated, so no metadata read happens; Long.MIN_VALUE
        // is treated like a missing date.
        if (!forceRefresh)
        {
            DateRange tinTimespan = tinDescriptor.getTinTimespan();

            if (tinTimespan.getStartDate() != null)
            {
                if (tinTimespan.getStartDate().getTime() != Long.MIN_VALUE)
                {
                    if (tinTimespan.getEndDate() != null)
                    {
                        if (tinTimespan.getEndDate().getTime() != Long.MIN_VALUE)
                        {
                            return true;
                        }
                    }
                }
            }
        }

        // This depends on a subclass overriding readTinMetadata; the default below returns null,
        // which makes this method return false.
        ITINMetaData metadata = readTinMetadata(tinDescriptor, readConstraints, errors);

        // Metadata that is null or only partly initialized leaves the descriptor unchanged and
        // gives false.
        if (metadata != null && metadata.isMetadataFullyInitialized())
        {
            tinDescriptor.setTinProviderClass(metadata.getTINProviderClass());
            // The dates are set on the range object that getTinTimespan returns, not by assigning
            // a new range to the descriptor.
            tinDescriptor.getTinTimespan().setDates(metadata.getImageBegTime(), metadata.getImageEndTime());
            tinDescriptor.setTinProviderClass(metadata.getTINProviderClass());
            return true;
        }

        return false;
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints,
            List<ErrorMessage> errors) throws Exception
    {
        return null;
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors,
            AtomicBoolean cancel, ITINGrid TinGridToReUse) throws Exception
    {
        return null;
    }

    @Override
    public ITINProviderReadSettings getTinProviderReadSettings(Preferences node)
    {
        return null;
    }

    @Override
    public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node)
    {
        return null;
    }

    @Override
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(
            List<ITINProviderWriteSettings> validWriteSettingsProviders)
    {
        return null;
    }

    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
    {
        return null;
    }

    @Override
    public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid)
    {
        // The short description is not requested; a null or empty list gives null, so a subclass
        // that overrides only canWriteWithDialog gets this check as well.
        List<Map.Entry<Object, String>> objs = canWriteWithDialog(tinGrid, false);
        if (objs != null && !objs.isEmpty())
        {
            return objs.get(0);
        }
        return null;
    }

    @Override
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node)
    {
        return null;
    }

    @Override
    public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(
            List<ITINProviderProjectionSettings> validProjectionSettingsProviders)
    {
        return null;
    }

    @Override
    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription)
    {
        return null;
    }

    @Override
    public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid)
    {
        // Follows the same rule as canWriteWithoutDialog: the first entry from
        // canProjectWithDialog, or null when it offers none.
        List<Map.Entry<Object, String>> objs = canProjectWithDialog(tinGrid, false);
        if (objs != null && !objs.isEmpty())
        {
            return objs.get(0);
        }
        return null;
    }

    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold,
            ITINIdentifier storageObject, WriteConstraints writeConstraint, List<ErrorMessage> errors)
    {
        return false;
    }

    @Override
    public void releaseCachedResources()
    {

    }

    @Override
    public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double gridSize)
    {
        return null;
    }

    @Override
    public void getCommandLineReadOptions()
    {
        //do nothing by default
    }

    @Override
    public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate)
    {
        // An empty list, not null, so callers can iterate over the result without a null check.
        return Collections.emptyList();
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate)
    {
        ITINIdentifier retval = null;
        // Without a filename no write identifier is made, and the argument list is not consulted
        // here.
        if (filename != null) 
        {
            retval = new TinFileObject(filename, startDate, endDate);
        }
        return retval;
    }

    @Override
    public boolean isRecognizedArgument(String arg)
    {
        return false;
    }

    /**
     * Each argument has every '-' and ':' removed, then is trimmed and lower-cased before
     * comparing with the lower-cased name; the value is the next argument, trimmed. Example: args
     * ["--OutFile:", " a.tin "] with name "outfile" gives "--OutFile:" to "OutFile" to "outfile",
     * a match, so the result is "a.tin". The first match wins, a match in the last position is
     * skipped, and no match gives null.
     */
    public static String parseArgument(List<String> args, String name)
    {
        for (int i = 0; i < args.size(); i++)
        {
            if (args.get(i).replace("-", "").replace(":", "").trim().toLowerCase().equals(name.toLowerCase())
                    && i + 1 < args.size())
            {
                return args.get(i + 1).trim();
            }
        }
            
        return null;
    }

    public static ITINIdentifier getTinFileObject(String filename, List<String> args, Date startDate, Date endDate)
    {
        ITINIdentifier retval = null;
        // An explicit filename takes precedence; otherwise the argument named by the OUTFILE
        // constant's name is looked up, so case and leading dashes do not matter.
        if (filename == null)
        {
            filename = parseArgument(args, ITINProviderConstants.OUTFILE.name());
        }
        // If neither the filename parameter nor the arguments supply a name, the result is null.
        if (filename != null)
        {
            retval = new TinFileObject(filename, startDate, endDate);
        }
        return retval;
    }

    @Override
    public String createFileReport(ITINIdentifier id)
    {
        return null;
    }

    @Override
    public void openPersistentWriteObject(String provider)
    {
        //This does nothing by default
        
    }

    @Override
    public void closePersistentWriteObject(String provider)
    {
        //This does nothing by default
        
    }

}
