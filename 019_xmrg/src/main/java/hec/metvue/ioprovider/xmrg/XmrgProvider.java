package hec.metvue.ioprovider.xmrg;

import hec.metvue.base.util.TinFileCommandLineEnabledTinProvider;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.HRAPBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.nws.Xmrg;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
   TIN provider for reading XMRGs
*/
public class XmrgProvider extends TinProviderBase implements TinFileCommandLineEnabledTinProvider
{
    public XmrgProvider()
    {
    }

    @Override
    public String getProviderName()
    {
        return "XMRG";
    }

    @Override
    public String getProviderDescription()
    {
        return "XMRG file processor for NEXRAD data";
    }

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses()
    {
        // any read only provider will return null for this array since this is only used for determining
        // which TIN providers to use for writing a TIN
        return null;
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor,
                                        ReadConstraints constraints, List<ErrorMessage> errors)
        throws Exception
    {
        // Any messages left from an earlier call are dropped; failures here are never added to the
        // list, a null return is the only signal.
        errors.clear();

        // Only file-backed identifiers are handled; any other descriptor, or a file that does not
        // exist, yields null rather than an error.
        if (!(tinDescriptor instanceof TinFileObject))
        {
            return null;
        }

        File file = ((TinFileObject)tinDescriptor).getFile();

        if (!file.exists())
        {
            return null;
        }

        String filename = file.getAbsolutePath();

        ITINMetaData tmd = null;

        try
        {
            HRAPBase extFileHandler = new Xmrg();
            // The true flag asks for a metadata-only read, and no cancel flag is passed, so this
            // read cannot be cancelled.
            extFileHandler.readFile(filename, true, constraints, null);

            // Metadata is attached to a storage object named after the input with ".rad" appended,
            // e.g. "/data/x.gz" becomes "/data/x.gz.rad".
            TinFileObject storageObject = new TinFileObject(filename + ".rad");
            tmd = extFileHandler.getMetaData(storageObject);

            if (tmd != null)
            {
                tmd.setTINProviderClass(this.getClass());
                // The DSS data type is set after the provider class, from the metadata already
                // built.
                tmd.setDssDataType(ITINMetaData.inferDssDataTypeFromMetaData(tmd));
            }
        }
        catch (Exception ex)
        {
            // Any read failure is swallowed and reported only as null metadata.
            tmd = null;
        }

        return tmd;
    }
    /**
     * Accepts TinFileObject and reads data from XMRG file producing a TINGrid.
     *
     * @param tinDescriptor The tinDescriptor to be read
     * @param options reader options
     * @param errors errors that occur while reading
     * @param cancel externally settable boolean to tell reader to cancel
     * @param tinGridToReUse indicates a TIN grid instance should be reused, and parameterized to pass buffer values
     * @return TINGRid object populated with metadata and grid data
     * @throws Exception not thrown; errors are reported in the errors list
     */
    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options,
                                List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception
    {
        if (!(tinDescriptor instanceof TinFileObject))
        {
            return null;
        }

        File file = ((TinFileObject)tinDescriptor).getFile();

        if (!file.exists())
        {
            return null;
        }

        String filename = file.getAbsolutePath();
        try
        {
            HRAPBase extFileHandler = new Xmrg();
            // Cancellation is checked right after the full read so no grid is built for a
            // cancelled request.
            extFileHandler.readFile(filename, false, options.getReadConstraints(), cancel);

            if (cancel != null && cancel.get())
            {
                return null;
            }

            TinFileObject storageObject = new TinFileObject(filename + ".rad");

            TimeZone tz;

            // GMT is the default; the time zone from the constraints is used only when constraints
            // exist, hold a zone and ask for the alternate zone.
            if (options.getReadConstraints() == null || options.getReadConstraints().getTzData() == null
                || options.getReadConstraints().isUseAlternateTimeZoneForRead() == false)
            {
                tz = TimeZone.getTimeZone("GMT");
            }
            else
            {
                tz = options.getReadConstraints().getTzData();
            }

            // The reuse grid and the lazy grid point threshold are passed through, so the caller
            // controls buffer reuse and lazy loading.
            ITINGrid tinGrid = extFileHandler.convertToTINGrid(storageObject, false, tinGridToReUse, options.getLazyGridPointThreshold(), tz, null, cancel);

            if (tinGrid == null)
            {
                return null;
            }

            // The provider class is stamped on the grid metadata so later steps can tell which
            // provider produced it.
            tinGrid.getTINMetaData().setTINProviderClass(this.getClass());

            // A rectangular constraint is only logged; the grid returned still covers the whole
            // file.
            if (options.getReadConstraints() != null && options.getReadConstraints().getRectConstraint(extFileHandler.getCC()) != null)
            {
                // read the entire grid for now
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST,
                                                                "Reading TIN object for file '" + filename + "'." +
                                                                    " Extents for constraining grid are not yet implemented." +
                                                                    " Entire grid will be processed.");
            }

            return tinGrid;
        }
        catch (Exception ex)
        {
            // Unlike metadata reads, grid read failures are reported in the errors list along with
            // the null return.
            errors.add(new ErrorMessage(Level.SEVERE, ex.toString(), ex));
            return null;
        }
    }


    /**
     * Accepts command line options that are expected for a command line input name to output ITINIdentifier
     * object. This method is used when the TIN processor is being called from the metvueio application.
     * see TinFileCommandLineEnabledTinProvider.java in the util module.
     *
     * @param argumentMap arguments parsed from the command line input. All input arguments are assumed to start with a '-'.
     * For each '-' prefix, the key (a letter or word) following the prefix is recorded in the arument map.
     * All values remaining up to the point a new '-' prefixed key is found, are aggregated as a space delimited string
     * for the last key read in. Example: "writeFile -readwritetintogridpoints -readformattertin dss -writeformattertin csv -granularity 60
     * -writestartdate1 2000-01-01 -writeenddate1 2001-01-01 -inputfile /home/test/input.csv -outputfile /home/test/output.csv"
     * becomes a map with the key/value pairs:
     * "": "writeFile"
     * "readwritetintogridpoints": "true"
     * "readformattertin": "dss"
     * "writeformattertin": "csv"
     * "granularity": "60"
     * "writestartdate1": "2000-01-01"
     * "writeenddate1": "2001-01-01"
     * "inputfile": "/home/test/input.csv"
     * "outputfile": "/home/test/output.csv"
     * @return null as the TIN processor does not supply a "write" object
     */
    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(Map<String, String> argumentMap)
    {
        // This provider only reads, so there is never a write target to build from command line
        // options.
        return null;
    }
}
