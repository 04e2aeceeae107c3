/*
 * Reads TIN grids named on the command line, or in a control file, and writes each through a
 * SpatialDataWriter. main parses the arguments into FileTranslationObject entries, expands masks,
 * then reads and writes every input identifier of every entry in order. It passes the grid
 * returned by one read into the next. parseCommandLine checks option combinations, fills in the
 * missing time bound, probes or creates the DSS output file and appends -outfile and -outPath
 * arguments before the writer finalizes its arguments. A control file is split into blocks at each
 * "infile" keyword, and each block is parsed recursively with the enclosing entry as its base.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.heclib.dss.HecDataManager;
import hec.heclib.dss.HecDss;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProvider.ITINProviderConstants;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.UnitConversion;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;

public class GridReader
{

    private static final String NO_ARGS_WARNING_MESSAGE = "No arguments provided, please refer to built-in help using '-?' argument or use a valid set of arguments in your command";
    /**
     * Returns early with nothing written when there are no arguments, when parsing throws, or when
     * parsing produced no entries. A provider-list request is handled by the first entry alone.
     */
    public static void main( String[] args )
    {
        Logger logger = Logger.getLogger(GridReader.class.getName());
        // This check runs before the providers are initialized, so an empty call does no other
        // work.
        if ( args == null || args.length == 0 ) {
            logger.log(Level.WARNING, NO_ARGS_WARNING_MESSAGE);
            return;
        }

        //--
        // Initialize plugin providers (read & write)
        //
        TinProviderContainer.Initialize( );

        TimeZone tz = TimeZone.getDefault();

        List<FileTranslationObject> commandEntries = new ArrayList<FileTranslationObject>();
        try
        {
            // The base is null, so the top-level entry starts from field defaults.
            parseCommandLine( commandEntries, null, args, tz );
        }
        catch (Exception ex)
        {
            // Any parse exception ends the whole run, including entries already built from earlier
            // control-file blocks.
            logger.log(Level.SEVERE, "Exception while trying to process command line: " + ex.getMessage(), ex);
            return;
        }

        // The list is empty when help was printed, or when a control file was given but the line
        // itself had no input or output and every block failed.
        if ( commandEntries.isEmpty() )
        {
            return;
        }

        // This happens when there is a call for unique arguments to write to the provider.
        // ---
        if ( commandEntries.get(0)._spatialDataWriter.isWantWriteProviderList() )
        {
            // Only the first entry is consulted, and it was added without input validation, so
            // _inputFile may be null here.
            ITINGrid sourceTin = null;
            if ( commandEntries.get(0)._inputFile != null )
            {
                TinReadOptions options = TINFactory.getTinReadOptions( new LogSourceIdentifier(), null, true, true, null );
                // Reads only the first identifier, with no previous grid, to give the provider
                // help a sample grid.
                sourceTin = TINFactory.readTINObject(options, commandEntries.get(0).getInputIDs().get( 0 ), null, null, new AtomicBoolean( false ) );
            }
            commandEntries.get(0)._spatialDataWriter.printProviderHelp( sourceTin, false );
            return;
        }

        // always expand masks
        BaseCommandArguments.expandAllMasksInCommandBlocks( commandEntries, tz );
        // The grid is carried across entries and identifiers, and each read receives what the
        // previous read returned, which is null if that read failed.
        ITINGrid tinGrid = null;
        // A 1-based running count over all entries that becomes the write sequence number. Two
        // identifiers in one entry and three in the next give 1 to 5.
        int i = 0;
        for ( FileTranslationObject entry : commandEntries )
        {
            List<ITINIdentifier> ids = entry.getInputIDs();
            // An entry with no identifiers stops the run, skipping later entries, though earlier
            // entries are already written.
            if (ids.isEmpty())
            {
                Logger.getLogger(GridReader.class.getName()).log(Level.SEVERE, "No available TIN provider was able to parse input file: {0}", entry._inputFile);
                return;
            }
            for ( ITINIdentifier id : ids)
            {
                i++;
                // Each entry has one ReadConstraints object, so this is set again before every
                // read; the override is null unless inUnits was given.
                entry.getReadConstraints().setZUnitOverride( entry._inputUnits );
                // Without a read time zone override, the constraints keep whatever time zone
                // settings they already had.
                if ( entry.getReadTimeZoneOverride() != null )
                {
                    entry.getReadConstraints().setUseAlternateTimeZoneForRead( true );
                    entry.getReadConstraints().setTzData( entry.getReadTimeZoneOverride() );
                }
                // The result, possibly null, feeds the next iteration's read.
                tinGrid = readAndWriteFile(id, entry.getReadConstraints(), entry._shiftTime, entry._dataType, entry._outputUnits, entry._titleOverride, entry._spatialDataWriter, entry.getWriteTimeZoneOverride(), i, tinGrid);
            }
        }

    }

    /**
     * Reads one identifier, applies the optional data type and title to the grid's metadata, then
     * writes it. A failed read returns null without writing; a failed write is only logged, and
     * the grid is still returned.
     */
    private static ITINGrid readAndWriteFile(ITINIdentifier identifier, ReadConstraints rc, Long shiftTime, String dataType, String outputUnits, String titleOverride, SpatialDataWriter sdw, TimeZone writeTimeZone, int tinIndex, ITINGrid tinGrid)
    {
        TinReadOptions options = TINFactory.getTinReadOptions( new LogSourceIdentifier(), null, true, true, rc );
        tinGrid = TINFactory.readTINObject(options, identifier, tinGrid, null, new AtomicBoolean( false ) );
        
        // Null from the factory means no provider could produce the grid.
        if ( tinGrid == null )
        {
            Logger.getLogger(GridReader.class.getName()).log(Level.SEVERE, "Unable to read TIN: {0}", identifier.toString() );
            return null;
        }

        // A null data type or title leaves the metadata from the source untouched.
        if ( dataType != null )
        {
            tinGrid.getTINMetaData().setDataType( dataType );
        }
        if ( titleOverride != null )
        {
            tinGrid.getTINMetaData().setTitle( titleOverride );
        }
        try
        {
            writeTinToOutputFile( sdw, tinGrid, outputUnits, shiftTime, writeTimeZone, tinIndex );
        }
        catch (Exception ex)
        {
            Logger.getLogger(GridReader.class.getName()).log(Level.SEVERE, "Unable to write the specifier TIN: " + sdw.getOutputProvider().toString(), ex );
        }
        return tinGrid;
    }

    /**
     * Output units are always set, defaulting to the millimeter name. The time zone override and
     * temporal shift are set only when given, and the sequence number is always set. The grid is
     * wrapped in a TinEditor for the writer.
     */
    private static void writeTinToOutputFile( SpatialDataWriter sdw, ITINGrid tinGrid, String outputUnits, Long shiftTime, TimeZone writeTimeZone, int tinIndex ) throws Exception
    {
        
        WriteConstraints wc = new WriteConstraints();
        wc.setOutputUnitsAliasOverride( outputUnits );
        wc.setSource( new LogSourceIdentifier() );
        if ( writeTimeZone != null )
        {
            wc.setIsTzOverridden( true );
            wc.setTzOverrideForWrite( writeTimeZone );
        }
        if ( shiftTime != null )
        {
            wc.setTemporalShift( shiftTime );
        }
        wc.setSequenceNumber( tinIndex );
        sdw.writeSpatialData( new TinEditor(tinGrid), null, wc );
    }

    /**
     * Builds one entry from args, inheriting from base when given. The order is read constraints,
     * the option loop, the DSS flag, the default time zone, time completion, control-file
     * recursion, validation, probing the output file, legacy arguments, finalizeArguments, and
     * finally adding the entry.
     */
    private static void parseCommandLine( List<FileTranslationObject> commandEntries, FileTranslationObject base, String[] args, TimeZone tz ) throws Exception
    {
        FileTranslationObject fto = new FileTranslationObject( base, Arrays.asList(args));

        //--
        // always do this...
        //
        fto.parseReadConstraints( args );

        // arguments:
        for ( int i = 0; i < args.length; ++i )
        {
            // Lowercasing and then stripping every dash and colon lets "-inFile", "--INFILE" and
            // "infile:" all match "infile".
            String currArg = args[i].trim().toLowerCase();
            if ( currArg.isEmpty() )
            {
                continue;
            }

            currArg = currArg.replaceAll("-","").replaceAll(":","");
            // The writer sees each normalized name first. A non-negative result is the count of
            // extra tokens it consumed; a negative one means the name was not its own. Its options
            // therefore win over same-named options below.
            int incrementNumber = fto._spatialDataWriter.parseArgument( currArg, args, i );
            if ( incrementNumber >= 0 )
            {
                i += incrementNumber;
                continue;
            }
            //--
            // debug
            //
            if ( currArg.equals("debug") )
            {
                // Lowers the root logger and its first handler to FINE.
                Logger rootLog = Logger.getLogger("");
                rootLog.setLevel(Level.FINE);
                rootLog.getHandlers()[0].setLevel(Level.FINE);
            }
            else if ( currArg.equals("help") || currArg.equals("?") )
            {
                // Returns without adding an entry, so main finds the list empty and exits.
                usage( args );
                return;
            }
            //--
            // input parameters
            //
            else if ( currArg.equals( ITINProviderConstants.INFILE.name().toLowerCase() ) )
            {
                // Each value option advances i to take the following token as its value, with
                // double quotes stripped.
                ++i;
                fto._inputFile = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DIR.name().toLowerCase() ) )
            {
                ++i;
                fto._outputDir = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.OUTFILE.name().toLowerCase() ) )
            {
                ++i;
                fto._outputFile = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DSSA.name().toLowerCase() ) )
            {
                ++i;
                fto._dssa = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DSSB.name().toLowerCase() ) )
            {
                ++i;
                fto._dssb = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DSSC.name().toLowerCase() ) )
            {
                ++i;
                fto._dssc = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DSSF.name().toLowerCase() ) )
            {
                ++i;
                fto._dssf = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.DATATYPE.name().toLowerCase() ) )
            {
                ++i;
                fto._dataType = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.INUNITS.name().toLowerCase() ) )
            {
                ++i;
                fto._inputUnits = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.OUTUNITS.name().toLowerCase() ) )
            {
                ++i;
                fto._outputUnits = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals( ITINProviderConstants.BTIME.name().toLowerCase() )
                    || currArg.equals( ITINProviderConstants.STIME.name().toLowerCase() ) )
            {
                ++i;
                // bTime and sTime are aliases. Times are parsed in the tz parameter, not the
                // timeZone option, which is applied only after the loop.
                fto._startTime = DateParser.parseDateString( args[i].trim().replaceAll("\"",""), tz, null );
            }
            else if ( currArg.equals(ITINProviderConstants.ETIME.name().toLowerCase()) )
            {
                ++i;
                fto._endTime = DateParser.parseDateString( args[i].trim().replaceAll("\"",""), tz, null );
            }
            else if ( currArg.equals(ITINProviderConstants.DTIME.name().toLowerCase()) )
            {
                ++i;
                // The span is used later as milliseconds added to or subtracted from a Date.
                fto._deltaTime = TimeSpanParser.parseTimespanString( args[i].trim().replaceAll("\"","") );
            }
            else if ( currArg.equals(ITINProviderConstants.SHIFT.name().toLowerCase()) )
            {
                ++i;
                fto._shiftTime = TimeSpanParser.parseTimespanString( args[i].trim().replaceAll("\"","") );
            }
            else if ( currArg.equals(ITINProviderConstants.TITLE.name().toLowerCase()) )
            {
                ++i;
                fto._titleOverride = args[i].trim().replaceAll("\"","");
            }
            else if ( currArg.equals(ITINProviderConstants.TIMEZONE.name().toLowerCase()) )
            {
                ++i;
                // TimeZone.getTimeZone falls back to GMT for an unrecognized ID.
                fto._tz = TimeZone.getTimeZone( args[i].trim().replaceAll("\"","") );
            }
            else if ( currArg.equals( ITINProviderConstants.DURATION.name().toLowerCase() )
                    || currArg.equals( ITINProviderConstants.TININPUTINTERVAL.name().toLowerCase() ) )
            {
                ++i;
                Long duration = TimeSpanParser.parseTimespanString( args[i].trim().replaceAll("\"","") );
                if ( duration != null )
                {
                    // A null parse leaves the previous duration unchanged.
                    fto._inputFileDuration =  DatatypeFactory.newInstance().newDuration( duration.longValue() );
                }
            }
            else if ( currArg.equals("maskexpansioninterval") )
            {
                ++i;
                Long duration = TimeSpanParser.parseTimespanString( args[i].trim().replaceAll("\"","") );
                if ( duration != null )
                {
                    fto._maskExpansionInterval =  DatatypeFactory.newInstance().newDuration( duration.longValue() );
                }
            }
            else if ( currArg.equals( ITINProviderConstants.MAXTINS.name().toLowerCase() ) )
            {
                ++i;
                // A non-numeric value throws NumberFormatException and aborts this parse.
                fto._maxRecordsToProcess = Integer.parseInt( args[i].trim() );
            }
            else if ( currArg.equalsIgnoreCase("controlfile") )
            {
                // Only the value is skipped here; control files are handled in a second scan after
                // the loop.
                ++i;
                //listfile
            }
            else if ( currArg.equalsIgnoreCase("readtimezone") )
            {
                ++i;
                fto._readTimeZoneOverride = TimeZone.getTimeZone( args[i].trim().replaceAll("\"","") );
            }
            else if ( currArg.equalsIgnoreCase("writetimezone") )
            {
                ++i;
                fto._writeTimeZoneOverride = TimeZone.getTimeZone( args[i].trim().replaceAll("\"","") );
            }
            else if ( currArg.equalsIgnoreCase("dss7") )
            {
                // Takes no value; V7 is already the field default.
                fto.dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
            }
            else if ( TINFactory.isArgumentRecognizedByAvailableProvider( currArg ) || BaseCommandArguments.isRecognizedArgument( currArg ) )
            {
                // take note, this might be an error:  subclass a new info container...
                //
                ++i;
            }
            else
            {
                // Inside a control-file block this exception is caught per block, so the remaining
                // blocks still run.
                throw new Exception( "Unrecognized argument: " + currArg );
            }
        }

        //--
        // Combinations of setting dssa etc and output files:
        //
        if ( fto._dssa != null
            || fto._dssb != null
            || fto._dssc != null
            || fto._dssf != null )
        {
            // Setting any single path part is enough to select DSS output.
            fto._useDss = true;
        }

        // default timezone...
        //
        if ( fto._tz == null )
        {
            fto._tz = tz;
        }

        // Runs after the loop so that sTime, eTime and dTime are judged together, whatever their
        // order on the line.
        processTimeVariables(fto);

        // handle a listfile...
        boolean hasListFile = false;
        // Compares the raw trimmed token with "-controlfile", so spellings such as "controlfile"
        // or "--controlfile" pass the first loop but are not processed here. Each occurrence is
        // parsed with this entry as its base.
        for ( int i = 0; i < args.length; ++i )
        {
            if ( "-controlfile".equalsIgnoreCase(args[i].trim()) )
            {
                hasListFile = true;
                ++i;
                processListFile( args[i].trim().replaceAll("\"",""), commandEntries, fto, tz );
            }
        }

        // Listfile processing will cause this to fill up with entries.
        if ( hasListFile
                && (fto._inputFile == null
                    || (fto._outputDir == null
                       && fto._outputFile == null) ) )
        {
            // The line is not added itself when a control file supplied the entries and the line
            // lacks an input or any output.
            return;
        }
        // A provider-list request is added without the input and output checks below.
        if ( fto._spatialDataWriter.isWantWriteProviderList() )
        {
            commandEntries.add(fto);
            return;
        }
        // process the top-level commands: (things that aren't controlFile)


        if ( fto._inputFile == null || fto._inputFile.isEmpty() )
        {
            throw new Exception( "No input files specified. Use the 'inFile' or 'listfile' arguments to specify input data." );
        }
        // Both dir and outfile set is rejected.
        if ( fto._outputDir != null && fto._outputFile != null )
        {
            throw new Exception("The 'dir' and 'out' options are mutually exclusive.");
        }

        // A .dss extension forces DSS output even when no path parts were given.
        if ( fto._outputFile != null && fto._outputFile.toLowerCase().trim().endsWith(".dss") )
        {
            fto._useDss = true;
        }

        // DSS output needs an explicit output file; dir alone cannot be used with path parts.
        if ( (fto._outputFile == null) && fto._useDss )
        {
            throw new Exception("Definition of the path parts 'dssA', 'dssB' etc. indicate desire to use DSS but no DSS output file defined.");
        }

        // try to open the output file.
        if ( fto._outputFile != null )
        {
            // For DSS output this makes parent directories, creates the file with the chosen
            // version if it is missing, and opens it to check validity. The handle is closed in
            // finally, since the writer writes later.
            HecDss dssFile = null;
            if ( fto._useDss )
            {
                try
                {
                    try{
                        //--
                        // Ensure that the parent path is created:
                        //
                        boolean result = new File(fto._outputFile).getCanonicalFile().getParentFile().mkdirs();
                        // mkdirs also returns false when the directories already exist, so this
                        // log line is routine.
                        if ( !result )
                        {
                            MetVueLogger.log( DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, "output file not created" );
                        }
                    }catch(Exception ex)
                    {
                        MetVueLogger.log( DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
                    }
                    if ( !new File(fto._outputFile).exists() )
                    {
                        HecDataManager dm = new HecDataManager();
                        dm.setDSSFileName(fto._outputFile, false, fto.dssFileCreateVersion.getVersionId());
                        dm.close();
                    }
                    dssFile = HecDss.open(fto._outputFile);
                    dssFile.isOpened();
                }
                catch (Exception exception)
                {
                    // The message depends on whether the file exists: an existing file is not DSS,
                    // a missing one could not be created.
                    File file = new File(fto._outputFile);
                    if ( file.exists() )
                    {
                        throw new Exception("The output file is not a valid DSS file.");
                    }
                    else
                        throw new Exception("The output file is an invalid filename.");
                }
                finally
                {
                    if ( dssFile != null )
                    {
                        dssFile.close();
                    }
                }
            }
            else
            {
                try
                {
                    // A non-DSS output is probed as DSS; if it opens, the entry switches to DSS.
                    // Failures are logged at FINEST and the output stays non-DSS.
                    dssFile = HecDss.open(fto._outputFile, true);
                    if ( dssFile.isOpened() )
                    {
                        fto._useDss = true;
                    }
                }catch (Exception ex)
                {
                    // file can't be read as DSS
                    MetVueLogger.log( DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);
                }
                finally
                {
                    if ( dssFile != null )
                    {
                        dssFile.close();
                    }
                }
            }
        }
        //--
        // Legacy behavior stub-ins...
        //
        List<String> argList = getArgumentsAsList(args);
        // argList is a growable copy of the raw arguments, so -outfile and -outPath can be
        // appended before finalizeArguments.
        hackInArgumentsFromLegacyBehavior(fto, argList);

        fto._spatialDataWriter.finalizeArguments(argList);

        // Entries from control-file blocks were added earlier, so they come before this line's
        // entry.
        commandEntries.add(fto);
    }

    /**
     * Without an output file, the name is the input file name plus ".rad", placed in the dir when
     * given, otherwise resolved against the working directory. inFile "/data/a.asc" with dir
     * "/out" gives "/out/a.asc.rad".
     */
    private static void hackInArgumentsFromLegacyBehavior(FileTranslationObject fto, List<String> argList)
    {
        if ( fto._outputFile == null )
        {
            Path baseName = FileSystems.getDefault().getPath( fto._inputFile+".rad").getFileName();
            if ( fto._outputDir != null )
            {
                baseName = FileSystems.getDefault().getPath( fto._outputDir, baseName.toString() );
            }
            argList.add("-outfile");
            argList.add(baseName.toAbsolutePath().toString());
        }
        else
        {
            argList.add("-outfile");
            argList.add(fto._outputFile);
        }
        if ( fto._useDss )
        {
            // Add in the constructed DSS path (as defined in fto)
            if ( !containsOutPath(argList) )
            {
                argList.add("-outPath");
                argList.add(DssDataObject.makePath( new String[]{fto._dssa,
                    fto._dssb,
                    fto._dssc,
                    null,
                    null,
                    fto._dssf}));
            }
        }
    }

    /**
     * Matches "outpath" ignoring case and dashes, so "-outPath" and "--OUTPATH" both count, but a
     * token with a trailing colon does not.
     */
    private static boolean containsOutPath(List<String> argList) {
        if ( argList != null )
        {
            for ( String arg : argList )
            {
                if ( arg != null )
                {
                    if ( arg.toLowerCase().replace("-", "").equals("outpath") )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * With none of the three times set, nothing changes; one or three times set throws. With two
     * set, the missing bound is derived and the window is snapped to the input duration.
     */
    private static void processTimeVariables( FileTranslationObject fto ) throws Exception
    {
        if ( fto == null )
        {
            return;
        }

        int timesDefined = 0;
        if ( fto._startTime != null )
        {
            ++timesDefined;
        }
        if ( fto._endTime != null )
        {
            ++timesDefined;
        }
        if ( fto._deltaTime != null )
        {
            ++timesDefined;
        }

        if ( timesDefined == 1 )
        {
            throw new Exception("If any of the times 'sTime', 'eTime', or 'dTime' are defined, then at least two of the times must be defined");
        }
        if ( timesDefined == 3 )
        {
            throw new Exception("Only two of the times 'sTime', 'eTime', and 'dTime' can be defined.");
        }
        if ( timesDefined == 2 )
        {
            if ( fto._startTime == null )
            {
                // Math.abs makes the sign of dTime irrelevant. eTime 12:00 with dTime 6h gives
                // sTime 06:00.
                fto._startTime = new Date( fto._endTime.getTime() - Math.abs(fto._deltaTime) );
            }
            if ( fto._endTime == null )
            {
                fto._endTime = new Date( fto._startTime.getTime() + Math.abs(fto._deltaTime) );
            }
            snapToDuration(fto);
        }
    }

    /**
     * Prints the bundled usage text, then each provider's own usages for the same arguments.
     */
    private static void usage(String[] args) {
        Usage.usage("hec/metvue/base/resources/GridReader.usage");
        TINFactory.getCommandUsages(args);
    }

    /**
     * Holds one command line's settings on top of BaseCommandArguments. Control-file blocks start
     * as copies of their enclosing line, so top-level options act as defaults for every block.
     */
    private static class FileTranslationObject extends BaseCommandArguments
    {
        
        public ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;
        
        private FileTranslationObject( FileTranslationObject fto, List<String> args )
        {
            if ( fto != null )
            {
                copyFromOther( fto );
            }

            // Inserting at index 0 puts this line's arguments before those inherited from the
            // base.
            _argsForLine.addAll( 0, args );
        }

        /**
         * Unlike copyFromOther, this shares the same SpatialDataWriter instance with the copy
         * rather than building a new one. The cast to T is unchecked.
         */
        @Override
        public <T extends BaseCommandArguments> T copyMyself()
        {
            // Starts empty; copyFromOther then adds this entry's arguments.
            FileTranslationObject retval = new FileTranslationObject(null, new ArrayList<String>() );
            retval.copyFromOther( this );
            retval._spatialDataWriter = _spatialDataWriter;
            return (T)retval;
        }

        /**
         * Copies field by field. Of the read constraints, only the extent constraint carries over.
         */
        private void copyFromOther( FileTranslationObject fto )
        {
            this._argsForLine.addAll( fto._argsForLine );
            this._inputFile = fto._inputFile;
            this._outputFile = fto._outputFile;
            this._outputDir = fto._outputDir;
            this._startTime = fto._startTime;
            this._endTime = fto._endTime;
            this._deltaTime = fto._deltaTime;
            this._inputFileDuration = fto._inputFileDuration;
            this._maxRecordsToProcess = fto._maxRecordsToProcess;
            this.getReadConstraints().setExtentsReadConstraint( fto.getReadConstraints().getExtentReadConstraint() );
            this._useDss = fto._useDss;
            this._dssa = fto._dssa;
            this._dssb = fto._dssb;
            this._dssc = fto._dssc;
            this._dssf = fto._dssf;
            this._dataType = fto._dataType;
            this._inputUnits = fto._inputUnits;
            this._outputUnits = fto._outputUnits;
            this._shiftTime = fto._shiftTime;
            this._titleOverride = fto._titleOverride;
            this._tz = fto._tz;
            this._readTimeZoneOverride = fto._readTimeZoneOverride;
            this._writeTimeZoneOverride = fto._writeTimeZoneOverride;
            this.dssFileCreateVersion = fto.dssFileCreateVersion;
            // Each copy gets its own SpatialDataWriter, built from the source's.
            this._spatialDataWriter = new SpatialDataWriter(fto._spatialDataWriter);
        }

        SpatialDataWriter _spatialDataWriter = new SpatialDataWriter();

        String _outputFile;
        String _outputDir = null;

        List<String> _argsForLine = new ArrayList<>();

        Long _deltaTime;

        //dss info
        boolean _useDss = false;// default
        String _dssa = null;
        String _dssb = null;
        String _dssc = null;
        String _dssf = null;

        String _dataType = null;
        String _inputUnits = null;
        /**
         * Output units default to the millimeter name when outUnits is absent.
         */
        String _outputUnits = UnitConversion.MILLIMETER_NAME;
        Long _shiftTime = null;
        String _titleOverride = null;

        private TimeZone _tz;
        private TimeZone _readTimeZoneOverride = null;
        private TimeZone _writeTimeZoneOverride = null;

        TimeZone getReadTimeZoneOverride()
        {
            return _readTimeZoneOverride;
        }
        TimeZone getWriteTimeZoneOverride()
        {
            return _writeTimeZoneOverride;
        }
        Date getStartTime()
        {
            return _startTime;
        }
        Date getEndTime()
        {
            return _endTime;
        }

        /**
         * Recomputed on each call from the arguments, the input file and the current time window;
         * main calls it once per entry.
         */
        List<ITINIdentifier> getInputIDs()
        {
            return TINFactory.getReadObjectsFromCommandLineOptions( _argsForLine, _inputFile, _startTime, _endTime );
        }

        /**
         * Prefers the DSS path when DSS is in use, else the output file; null when neither
         * applies.
         */
        @Override
        public String getExpansionOutputString()
        {
            String retval = null;
            if ( _useDss )
            {
                retval = DssDataObject.makePath( new String[]{_dssa, _dssb, _dssc, null, null, _dssf} );
            }
            else if ( _outputFile != null )
            {
                retval = _outputFile;
            }
            return retval;
        }
    }

    /**
     * Reads the whole file and splits it case-insensitively at each "infile". A block must then
     * begin with a colon, the "infile:" form. Any text before the first "infile" is logged and
     * skipped. A block that fails to parse is logged and the next one still runs.
     */
    private static void processListFile(String listfile, List<FileTranslationObject> commandEntries, FileTranslationObject base, TimeZone tz) throws Exception
    {
        Logger logger = Logger.getLogger(GridReader.class.getName());
        logger.log(Level.ALL, "Processing control file {0}", listfile );

        // Decodes the bytes with the platform default charset.
        String content = new String(Files.readAllBytes(Paths.get(listfile))).trim();
        String[] argBlocks = content.trim().split("(?i)" + ITINProvider.ITINProviderConstants.INFILE.name() );
        for ( String args : argBlocks )
        {
            if ( args == null || args.isEmpty() )
            {
                continue;
            }
            if ( !args.startsWith(":") )
            {
                Logger.getLogger(GridReader.class.getName()).log(Level.SEVERE, "Unable to parse first controlFile argument block. This block does not start with \"infile\" definition. This block will be skipped.");
                continue;
            }
            // Restores the keyword that split removed, so the block parses like a command line
            // starting with infile.
            args = ITINProvider.ITINProviderConstants.INFILE.name().toLowerCase() + args;
            try
            {
                String[] input = splitFileContents( args );
                parseCommandLine(commandEntries, base, input, tz);
            }
            catch (Exception e)
            {
                logger.log(Level.SEVERE, "Unable to parse control file: " + listfile, e);
            }
        }
    }

    /**
     * Splits each line at its first colon into a key token and a value token. "infile:
     * C:\data\a.asc" gives "infile" and " C:\data\a.asc", keeping the drive colon. Values are
     * trimmed later by parseCommandLine, which also skips empty lines.
     */
    private static String[] splitFileContents( String input )
    {
        String[] args = input.split("\n");
        List<String> dataStrings = new ArrayList<String>();
        for ( String arg : args )
        {
            if ( arg.contains(":") )
            {
                int index = arg.indexOf(":");
                dataStrings.add(arg.substring(0, index));
                dataStrings.add(arg.substring(index+1));
            } else
            {
                dataStrings.add(arg.trim());
            }
        }

        return dataStrings.toArray( new String[0] );
    }

    private static List<String> getArgumentsAsList( String[] args )
    {
        // Arrays.asList would be fixed-size, and hackInArgumentsFromLegacyBehavior appends to this
        // list.
        List<String> retval = new ArrayList<>();
        Collections.addAll(retval, args);
        return retval;
    }

    /**
     * Widens the window in place to whole input durations, measured in epoch milliseconds and not
     * local time. A zero or negative duration, or none, leaves the times alone.
     */
    private static void snapToDuration(FileTranslationObject fto)
    {
        if ( fto._inputFileDuration != null )
        {
            // The length is measured from the start time, so a calendar duration yields the actual
            // milliseconds for that start.
            long dur = fto._inputFileDuration.getTimeInMillis(fto.getStartTime());
            if ( dur > 0 )
            {
                // Floors the start to a multiple of the duration: 5400000 with 3600000 becomes
                // 3600000.
                fto.getStartTime().setTime( fto.getStartTime().getTime() - fto.getStartTime().getTime() % dur);
                // Raises the end time to the next multiple of the duration. An end that is already
                // aligned stays where it is, so 7200000 stays 7200000 with a 3600000 ms duration.
                fto.getEndTime().setTime( fto.getEndTime().getTime() + (dur - fto.getEndTime().getTime() % dur) % dur);
            }
        }
    }
}
