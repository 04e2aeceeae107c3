package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * A command line tool that triangulates a TIN from a delimited text file of points.
 */

public class TriangulateTin  {

    /**
     * Header type in file
     */
    private enum Header {
        btime, stime, etime, dtime, label, units, parsedelimiter, parseorder, projection
    }

    /**
     * The data column types used for arguments to the command line that
     * handle non-regular input columns
     */
    public enum DataColumn {
        label, y, x, measurement, gagetype, skip        
    }

    /**
     * A limit to the number of parse errors at which we'll fail with the assumption that the file
     * is just bad.
     */
    public static final int MAXPARSEERRORSALLOWEDBEFOREFAULT = 10;

    /**
     * Converts a text file (see details) into a TIN grid and saves the output
     * @param inputFile
     * @param storageObject
     * @param ttcaBase
     * @param suppressErrors do not log errors
     * @param triangulate
     * @param sequenceNumber
     * @param timezone Timezone to use for formating DSS object. May be null.
     * @return the grid
     */
    public ITINGrid triangulateTinFromFile(String inputFile, ITINIdentifier storageObject, TriangulateTinCommandArgs ttcaBase,
        boolean suppressErrors, boolean triangulate, int sequenceNumber, TimeZone timezone)
    {
        Logger logger = Logger.getLogger(TriangulateTin.class.getName());
        TriangulateTinCommandArgs ttca = new TriangulateTinCommandArgs(ttcaBase);
        if (ttca._cc == null)
            ttca._cc = new Geographic();

        ttca.adjustParseOrder();

        List<ITINPoint> pnts = new ArrayList<>();
        List<ErrorMessage> errors = new ArrayList<>();
        String title = null;
        BufferedReader br = null;
        boolean foundGoodPoint = false; // indicates if any good points were found in the file to make sure the file's not bad
        try {
            br = new BufferedReader(new FileReader(inputFile));
            String line;
            // Test if the file "makes sense"
            boolean first = true;
            title = ""; // The title can be empty. 
            int badLineCount = 0;
            boolean firstLinePassed = false;
            while ((line = br.readLine()) != null) {
                if (!line.isEmpty() && !firstLinePassed) {
                    // Only the first non-empty line is checked for text-like content. If it fails,
                    // the file is rejected without logging anything.
                    if (!doesLinePass(line))
                        return null;
                    else
                        firstLinePassed = true;
                }

                // Lines starting with '#' or ';' are skipped before the title is taken, so a
                // comment can come ahead of the title.
                if (line.startsWith("#") || line.startsWith(";")) {
                    // This is a comment line in the file, skip over it
                    continue;
                }
                // The first line that is not a comment becomes the title, even if it is empty or
                // looks like data.
                if (first) {
                    first = false;
                    title = line;
                    continue;
                }

                // See if the line is in the form "Key: Value" that would indicate a metadata tag in the file
                if (!foundGoodPoint &&  line.indexOf(':') >= 0) {
                    // The error list is cleared for each tag line, so only the messages from the
                    // current line get logged.
                    errors.clear();
                    boolean wasMetadataLine = processMetadataTag(ttca, line, errors);
                    if (!suppressErrors && errors.size() > 0) {
                        String s = ErrorMessage.errorsToString(errors, 5); // only 5 maximum
                        if (ErrorMessage.getWarningCount(errors) > 0)
                            logger.log(Level.WARNING, s);
                        else
                            logger.log(Level.INFO, s);
                    }
                    if (wasMetadataLine)
                        continue;
                }

                // If the line is all whitespace, skip over it
                if (line.trim().isEmpty())
                    continue;
                // With no delimiter set, rows are split on runs of whitespace. A delimiter set by
                // a file tag is used as a regular expression, with a single character matched literally.
                String[] parts = line.split(ttca._parsingDelim == null ? "[\\s]+" : ttca._parsingDelim);
                // A first column containing ':' is taken to be an unrecognised tag. It is skipped
                // without counting toward the bad-row limit.
                if (parts.length <3 || parts[0].contains(":")) {
                    // We really expect atleast 3 columns (x y measurement) if not it must be a bad line
                    // Also if we see a ":" in the first column, that's also wrong (possibly a metadata tag
                    // we didn't understand, or wasn't specified correctly
                    if (parts.length> 0 && parts[0].contains(":")) {
                        // Do nothing, a metadata-like line is skipped without counting it as bad
                    } else {
                        badLineCount++;
                    }
                    continue;
                }   

                // The Y index stays -1 only when no parse order was set on the command line or
                // in the file; the default order is then filled in once and the indexes are
                // recomputed before the first value is read.
                if (ttca._parseOrderYCol == -1) {
                    // No parseorder spsecified, set to deafult
                    String defaultParseOrderString = null;
                    ttca._parseOrder.addAll(getParseOrder(defaultParseOrderString));
                    ttca.adjustParseOrder();
                }

                // A row with more columns than the parse order lists is counted as bad.
                if (parts.length > ttca._parseOrder.size()) {
                    badLineCount++;
                    continue;
                }

                // The limit is checked only when a row reaches this point, so bad rows at the end
                // of the file never cause a null return from this check.
                if (badLineCount > ttca._maxParseErrorsAllowed)
                    return null;

                try {
                    // If it parses as N numbers, we'll call that a success
                    double y = Double.parseDouble(parts[ttca._parseOrderYCol].trim());
                    double x = Double.parseDouble(parts[ttca._parseOrderXCol].trim());
                    // Negation is applied before any projection or DMS conversion, so the sign
                    // flip is done on the raw file value.
                    if (ttca._negativize)
                        x = -x;
                    double m = Double.parseDouble(parts[ttca._parseOrderMCol].trim());
                    // Gage type defaults to 1, and label defaults to null, when the parse order
                    // does not include those columns or the row is too short to reach them.
                    short gagetype = 1;
                    if (ttca._parseOrderTCol >= 0 && ttca._parseOrderTCol < parts.length)
                        gagetype = Short.parseShort(parts[ttca._parseOrderTCol].trim());  
                    String label = null;
                    if (ttca._parseOrderLCol >= 0 && ttca._parseOrderLCol < parts.length)
                        label = parts[ttca._parseOrderLCol].trim();

                    // If the coordinate system is not in degrees, convert x/y to lon/lat
                    // otherwise assume x is longititude and y is latitude and they are in degrees
                    if (ttca._cc.getUnits() != null && !ttca._cc.getUnits().toLowerCase().contains("deg")) {
                        // Assume units for this this point are that of our spatial reference system converter
                        ILatLonPoint latlon = ttca._cc.XYToLL(x, y);
                        x = latlon.getLon();
                        y = latlon.getLat();
                    }
                    else {
                        // An explicit -dms flag forces the conversion. With no flag, values are
                        // treated as packed degrees/minutes/seconds only when both |x| > 360 and
                        // |y| > 90. For example, x = 1053000 becomes 105.3000 after dividing by
                        // 10000, which is then passed to DmsToDegrees.
                        if ((ttca._isDMS != null && ttca._isDMS) ||
                           (ttca._isDMS == null && Math.abs(x) > 360 && Math.abs(y) > 90)) {
                            // Values too large to be degrees are treated as packed degrees/minutes/seconds
                            x = Degrees.DmsToDegrees(x / 10000);
                            y = Degrees.DmsToDegrees(y / 10000);
                        }
                    }

                    ITINPoint pnt = new TINPoint(x, y, m, gagetype, label);
                    pnts.add(pnt);
                    foundGoodPoint = true;
                }
                catch (Exception exception) {
                    // The title line is normally taken at the first non-comment line, which
                    // already clears 'first', so this branch runs only when 'first' is still set
                    // at this point.
                    if (first) {
                        // Assume this is a title for the file
                        first = false;
                        title = line;
                    }
                    else {
                        // The count here uses >=, while the earlier check uses >. With the default
                        // limit of 10, the tenth bad row seen in this catch aborts the whole file.
                        badLineCount++;
                        // put on a limit
                        if (badLineCount >= ttca._maxParseErrorsAllowed)
                            // Bad lines are bad...the file is given some leniency but you get bupkiss
                            // TODO: Should we throw or log that we aborted?
                            throw exception;
                    }
                }
            } // try to read the next line
        }
        catch (Exception e) {
            // Any read or parse failure, including the rethrow after too many bad rows, drops
            // every point read so far and returns null.
            if (!suppressErrors) {
                String error = "Exception while processing file. Error was " + e.getMessage();
                logger.log(Level.SEVERE, error, e);
            }
            return null;
        }
        finally {
            try {
                if (br != null)
                    br.close();
            }
            catch (IOException ioexception) {
            }
        }
        // A file made up only of a title, comments and metadata ends here with null.
        if (pnts.isEmpty()) {
            if (!suppressErrors) {
                String error = "No points could be read successfully. TIN invalid";
                Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, error);
            }
            return null;
        }

        if (ttca._randomizePoints) {
            // Useful for testing a tins "Consistency"
            Collections.shuffle(pnts);
        }
        // Convert the points we have read points
        // We'll triangulate below
        ITINGrid tinGrid = new TINGrid(pnts);

        boolean save = true;
        try {
            if (triangulate) {
                // Only ratios strictly between 0 and 1 are applied. The NaN default and values
                // from a command-line value of 1 or less are ignored.
                if (ttca._slendernessRemovalRatio > 0 && ttca._slendernessRemovalRatio <1) {
                    tinGrid.setExternalSlenderTriangleRatio(ttca._slendernessRemovalRatio);
                }
                tinGrid.triangulate(false, ttca._cc, null);
                // A failed validation is only logged. The grid is still given metadata, saved and
                // returned.
                if (!tinGrid.validateGridQuickCheck(ttca._cc) && !suppressErrors) {
                    String error = String.format("Grid validation failed. Please review TIN for consistency");
                    Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, error);
                }
            }

            if (save) {
                // Update the metadata header since we are going to be saving it to a file
                tinGrid.setTINMetaData(new TINDataFileHeaderV1V2());
                tinGrid.getTINMetaData().setTitle(title);
                tinGrid.getTINMetaData().setDataOrigin("TRI_TIN1"); // Indicate that this grid was derived from a text file 
                tinGrid.getTINMetaData().setZUnitsOriginal(ttca._units == null ? TriangulateTinCommandArgs.DefaultUnits : ttca._units);
                tinGrid.getTINMetaData().setZUnits(tinGrid.getTINMetaData().getZUnitsOriginal());
                tinGrid.setGridZUnits(tinGrid.getTINMetaData().getZUnitsOriginal());
                tinGrid.getTINMetaData().setDataType(ttca._dataLable == null ? TriangulateTinCommandArgs.DefaultDataType : ttca._dataLable);
                // The hull extent has to be computed before updateMetaDataFromGrid so that the
                // header picks up the grid bounds.
                tinGrid.computeHullExtent(true, false);        // This is our best "bet", at conversion time
                tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
                // The times are copied into new Date objects so that the header never shares a
                // mutable Date with the arguments or the 1900 defaults.
                if (ttca._endTime == null && ttca._begTime != null && ttca._deltaTime != null)
                    ttca._endTime = new Date(ttca._begTime.getTime() + Math.abs(ttca._deltaTime.getTimeInMillis(ttca._begTime)));
                tinGrid.getTINMetaData().setImageBegTime(ttca._begTime == null ? new Date(TriangulateTinCommandArgs.DefaultBegDate.getTime()) : new Date(ttca._begTime.getTime()));
                tinGrid.getTINMetaData().setImageEndTime(ttca._endTime == null ? new Date(TriangulateTinCommandArgs.DefaultEndDate.getTime()) : new Date(ttca._endTime.getTime()));           
            }
        }
        catch (Exception e) {
            if (!suppressErrors) {
                String error = "An unexpected error occurred while triangulating the TIN: " + e.getMessage();
                logger.log(Level.SEVERE, error, e);
            }
            return null;
        }

        // Write the grid data if we have a storageobject
        if (save && storageObject != null) {
            errors.clear();
            try {
                // The storage object is resolved per grid from the image times and the sequence
                // number. A null timezone falls back to the JVM default.
                ITINIdentifier storageObjectNew = storageObject.getTinStorageObject(
                        tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime(), sequenceNumber, 
                        timezone == null ? TimeZone.getDefault() : timezone);
                tinGrid.getTINMetaData().setStorageObject(storageObjectNew);

                WriteConstraints wc = new WriteConstraints();
                wc.setRequestedUnits(tinGrid.getTINMetaData().getZUnits());
                wc.setSource(new LogSourceIdentifier()); // set soruce to log
                // Now write the tin data using the TINFactory
                TINFactory.writeTINObject(null, null, tinGrid, storageObjectNew, wc, errors);
                if (!suppressErrors && !errors.isEmpty())
                    logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO,
                        ErrorMessage.errorsToString(errors, 10));
            }
            catch (Exception e) {
                // Write failures are logged but not passed back: the grid is still returned as if
                // it had been saved.
                if (!suppressErrors) {
                    logger.log(Level.SEVERE, "An unexpected error occurred while triangulating the TIN: ", e);
                    if (!errors.isEmpty()) {
                        String errorString = ErrorMessage.errorsToString(errors, 10);
                        logger.log(Level.SEVERE, errorString);
                    }
                }
            }
        }

        return tinGrid;
    }

    /**
     * Tests a line of the passed in text file to see if it "looks" like
     * it might be a reasonably formated text file that we can process
     * @param line
     * @return true if more than half of the characters are acceptable
     */
    private static boolean doesLinePass(String line) 
    {
        // We'll call this a "pass" if more than 50% of the characters in the line
        // are letters, digits, whitespace, '#', ':' or ';'.
        // This is to ensure that we arn't reading binary file
        int numChars = line.length();
        int validChars = 0;
        for (int i=0; i < numChars; i++) {
            char c = line.charAt(i);
            if (Character.isLetter(c)) {
                validChars++;
            } else if (Character.isDigit(c)) {
                validChars++;
            } else if (Character.isWhitespace(c)) {
                validChars++;
            } else if ("#".charAt(0) == c) {
                validChars++;
            } else if (":".charAt(0) == c) {
                validChars++;
            } else if (";".charAt(0) == c) {
                validChars++;
            }
        }
        final double PASS_THRESHOLD = .5;
        // For example, a 10-character line with 5 accepted characters gives 0.5, which is not
        // above the threshold and fails. Six accepted characters pass.
        return (double) validChars / numChars > PASS_THRESHOLD;
     }

    /**
     * Main method handling all the magic
     * @param args Command line arguments
     */
    public static void main(String[] args) throws Exception {
        TinProviderContainer.Initialize();

        TriangulateTin t = new TriangulateTin(); // The triangulateTinFromFile() is not static
        List<String> potentialFilenamesToProcess = null;
        List<ErrorMessage> errors = new ArrayList<>();
        String eol = System.getProperty("line.separator");
        // Logging goes through the AddTin logger. Every handler from that logger up to the root is
        // opened to Level.ALL so verbose output is not filtered.
        Logger logger = Logger.getLogger(AddTin.class.getName());
        logger.setLevel(Level.ALL); // Allow all messages to propegate through
        Logger l = logger;
        while (l != null) {
            for (Handler h : l.getHandlers())
                h.setLevel(Level.ALL);
            l = l.getParent();
        }

        TriangulateTinCommandArgs cmdArgs;
        try {
            cmdArgs = t.parseCommandLine(args, logger);
            if (cmdArgs == null) {
                return; // they looked for help, we serviced their needs
            }
        }
        catch (Exception ex) {
            String error = "Exception while trying to process command line: " + ex.getMessage();
            Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, error, ex);
            return;
        }

        logger.log(Level.ALL, cmdArgs.toString());

        // Process time information and perform some validation there in
        //

        // Check the command line arguments to determine how the times
        // were defined that will constrain the time boundaries of the data used
        // The rule is only two of the three times can be defined
        int constraintTimesDefined = 0;
        if (cmdArgs._begTimeSearchWindow != null)
            constraintTimesDefined++;
        if (cmdArgs._endTimeSearchWindow != null)
            constraintTimesDefined++;
        if (cmdArgs._deltaTimeSearchWindow != null)
            constraintTimesDefined++;
        // Exactly two of begin/end/delta may be given. The third is derived from the other two,
        // and giving one or all three is an error.
        if (constraintTimesDefined == 1) {
            throw new Exception("If any of the times 'sTimeWindow', 'eTimeWindow', or 'dTimeWindow' are defined, then at least two of the times must be defined");
        }
        if (constraintTimesDefined == 3) {
            throw new Exception("Only two of the times 'sTimeWindow', 'eTimeWindow', and 'dTimeWindow' can be defined.");
        }

        if (constraintTimesDefined == 2) {
            // Compute the missing search window time from the other two
            if (cmdArgs._begTimeSearchWindow == null)
                cmdArgs._begTimeSearchWindow = new Date(cmdArgs._endTimeSearchWindow.getTime() - Math.abs(cmdArgs._deltaTimeSearchWindow.getTimeInMillis(cmdArgs._endTimeSearchWindow)));
            if (cmdArgs._endTimeSearchWindow == null) {
                // This runs only if begin was given or was just derived; in both cases end becomes
                // begin plus |delta|.
                cmdArgs._endTimeSearchWindow = new Date(cmdArgs._begTimeSearchWindow.getTime() + Math.abs(cmdArgs._deltaTimeSearchWindow.getTimeInMillis(cmdArgs._begTimeSearchWindow)));
            }
        }

        int overrideTimesDefined = 0;
        if (cmdArgs._begTime != null)
            overrideTimesDefined++;
        if (cmdArgs._endTime != null)
            overrideTimesDefined++;
        if (cmdArgs._deltaTime != null)
            overrideTimesDefined++;
        if (overrideTimesDefined == 1) {
            throw new Exception("If any of the times 'sTime', 'eTime', or 'dTime' are defined, then at least two of the times must be defined");
        }
        if (overrideTimesDefined == 3) {
            throw new Exception("Only two of the times 'sTime', 'eTime', and 'dTime' can be defined.");
        }

        if (overrideTimesDefined == 2) {
            if (cmdArgs._begTime == null)
                cmdArgs._begTime = new Date(cmdArgs._endTime.getTime() - Math.abs(cmdArgs._deltaTime.getTimeInMillis(cmdArgs._endTime)));
            if (cmdArgs._endTime == null) {
                cmdArgs._endTime = new Date(cmdArgs._begTime.getTime() + Math.abs(cmdArgs._deltaTime.getTimeInMillis(cmdArgs._begTime)));
            }
        }

        // Check that only sTimeWindow/eTimeWindow/dTimeWindow or sTime/eTime/dTime, but not both were specified
        if (constraintTimesDefined > 0 && overrideTimesDefined > 0)
            throw new Exception("The command arguments sTimeWindow/eTimeWindow/dTimeWindow cannot be concurrently defined with sTime/eTime/dTime.");


        // Process the file name filtering information used by the Tin
        // From incoming file name masks, create a list of bona fide filenames
        // that match the masking. 
        if (cmdArgs._inFileMasks.isEmpty()) {
            logger.log(Level.SEVERE, "No files/masks to process");
            return;
        }

        errors.clear();
        potentialFilenamesToProcess  = CommandLineUtil.expandDateMasks(
                cmdArgs._inFileMasks, 
                cmdArgs._begTimeSearchWindow, 
                cmdArgs._endTimeSearchWindow, 
                cmdArgs._durationConstraint,
                cmdArgs._maxTinsToprocess, // Limit to how many potential files we'll try to process
                false,
                errors);
        if (!errors.isEmpty()) {
            logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO, 
                ErrorMessage.errorsToString(errors, 20));
            if (ErrorMessage.getErrorCount(errors) > 0)
                return; // Bad File list
        }

        if (cmdArgs._verbose) {
            StringBuilder sb = new StringBuilder();
            sb.append("Potential filenames computed using date masks for the given timespan: ").append(eol);
            for (String tso : potentialFilenamesToProcess) {
                sb.append('\t').append(tso).append(eol);
            }
            logger.log(Level.ALL, sb.toString());
        }

        errors.clear();
        ReadConstraints readConstraints = new ReadConstraintsForTinInTextFile(new TriangulateTinCommandArgs(cmdArgs));
        List<? extends ITINIdentifier> fileObjectsToProcess = CommandLineUtil.processPotentialFileObjects(
            cmdArgs._begTimeSearchWindow,
            cmdArgs._endTimeSearchWindow,
            readConstraints,
            cmdArgs._durationConstraint,
            potentialFilenamesToProcess,
            errors
        );
        if (!errors.isEmpty()) {
            logger.log(ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO, 
                ErrorMessage.errorsToString(errors, 20, true));
            if (ErrorMessage.getErrorCount(errors) > 0)
                return; // Bad File list
        }

        // Any good TIN data to process?
        if (fileObjectsToProcess == null) {
            return;
        }
        
        // Verbose messages
        if (cmdArgs._verbose) {
            StringBuilder sb = new StringBuilder();
            sb.append("Final list of files to aggregate (resolved all date masks and */? masking: ").append(eol);
            for (ITINIdentifier iti : fileObjectsToProcess) {
                sb.append('\t').append(iti.toString()).append(eol);
            }
            logger.log(Level.ALL, sb.toString());
        }

        // Finally process the potential tin objects we found
        errors.clear();
        potentialFilenamesToProcess = null;
        TimeZone tz = null;

        // we also create a storage object used for writing off the new TIN data 
        // create the appropriate storage/write object depending on the type
        // we were passed in...file or dss
        ITINIdentifier writeObject;
        if (cmdArgs._outputPathMask != null) {
            // When no search window is set, the DSS path gets placeholder dates from the
            // deprecated Date(year-1900, month, day) constructor, which gives 1 and 2 January
            // 1900.
            String pathWithTimes = DssDataObject.createDssPathForDates(cmdArgs._outputPathMask,
                // Pick dates to serve as start and end date--default to year 1900 if a date wasn't specified
                cmdArgs._begTimeSearchWindow == null ? new Date(0, 0, 1) : cmdArgs._begTimeSearchWindow,
                cmdArgs._endTimeSearchWindow == null ? new Date(0, 0, 2) : cmdArgs._endTimeSearchWindow,
                TimeZone.getDefault());
            writeObject = new DssDataObject(cmdArgs._outputFileMask, pathWithTimes, TimeZone.getDefault());
            // DSS output uses the DSS image timezone when building storage objects, and file
            // output uses the JVM default.
            tz = DssDataObject.DefaultDSSImageTimezone;
        }
        else {
            writeObject = new TinFileObject(cmdArgs._outputFileMask);
            tz = TimeZone.getDefault();
        }

        // The sequence number starts at 1 and is incremented for each file processed.
        int sequence = 1;
        for (ITINIdentifier itid : fileObjectsToProcess) {
            if (!(itid instanceof TinFileObject)) {
                logger.log(Level.SEVERE, "The TIN identifier '" + itid.toString() + "' is not a file. Item skipped.");
                continue;
            }

            TinFileObject tfo = (TinFileObject) itid;
            // The shared command arguments are passed in, but triangulateTinFromFile copies them,
            // so file-level tags in one input do not carry over to the next.
            ITINGrid tinGrid = t.triangulateTinFromFile(tfo.getFile().getAbsolutePath(), writeObject, cmdArgs, false, true, sequence, tz);
            sequence++;

            if (cmdArgs._checkGridConsistency && tinGrid != null) {
                List<ITINPoint> tinPoints = tinGrid.getTinPoints();
                tinGrid.getTINMetaData().getStorageToLLConverter();
                for (int i = 0; i < tinPoints.size(); i++) {
                    if (tinPoints.get(i).isDeleted()) {
                        String s = String.format("WARNING. Point deleted [%s x=%f y=%f z=%f] during triangulation. Point was co-linear forming a triangle of zero area ",
                            tinPoints.get(i).getTag(),
                            tinPoints.get(i).getLon(),
                            tinPoints.get(i).getLat(),
                            tinPoints.get(i).getZ()
                        );
                        logger.log(Level.WARNING, s);
                    }
                }
                // The initial capacity of 1 + 1.5 × n keeps the map below the default load factor
                // for n tags, so it is not rehashed while filling.
                Map<String, ITINPoint> pointNames = new HashMap<>(1 + (3 * tinPoints.size() / 2));
                for (int i = 0; i < tinPoints.size(); i++) {
                    if (!tinPoints.get(i).isDeleted()) {
                        String tag = tinPoints.get(i).getTag().toString();
                        // Only the first occurrence of each tag is stored, so every later
                        // duplicate is reported against that first point.
                        if (tag != null && tag.length() > 0 && pointNames.containsKey(tag)) {
                            ITINPoint prevTinPoint = pointNames.get(tag);
                            String s = String.format("WARNING. Point %s used multiple times in the within the same file with the following coordinate and measurement differences: [x=%f y=%f z=%f] and [x=%f y=%f z=%f]",
                                tinPoints.get(i).getTag(),
                                tinPoints.get(i).getLon(),
                                tinPoints.get(i).getLat(),
                                tinPoints.get(i).getZ(),
                                prevTinPoint.getLon(),
                                prevTinPoint.getLat(),
                                prevTinPoint.getZ()
                            );
                            logger.log(Level.WARNING, s);
                        } else {
                            pointNames.put(tag, tinPoints.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the command line in the static main(). A private method
     * @param args
     * @param logger
     * @return the parsed arguments, or null if help was requested
     */
    private TriangulateTinCommandArgs parseCommandLine(String[] args, Logger logger) throws Exception 
    {
        TriangulateTinCommandArgs ttca = new TriangulateTinCommandArgs();
        
        // Handle help and the file list first
        for (int i = 0; i < args.length; i++) {
            // charAt(0) throws on an empty argument. Arguments that do not start with '-' are
            // ignored by both passes.
            if (args[i].charAt(0) == '-') {
                switch (args[i].toLowerCase()) {
                    case "-help":
                    case "-?":
                        usage(args);
                        return null;
                    case "-filelist":
                        i++;
                        // The paths returned from the control file are added to the input
                        // masks here.
                        ttca._inFileMasks.addAll(processListFile(args[i].trim().replaceAll("\"", ""), logger));
                        break;
                }
            }
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i].charAt(0) == '-') {
                switch(args[i].toLowerCase()) {
                    case "-filelist":
                        // Process previously in the method. Just stepping over it here
                        i++;
                        break;
                    case "-infile":
                        // An input filename or "mask" 
                        i++;
                        ttca._inFileMasks.add(args[i].trim().replaceAll("\"", ""));
                        break;
                    case "-outfile":
                        // Specify the output filename or mask
                        i++;
                        ttca._outputFileMask = args[i].trim().replaceAll("\"", "");
                        break;
                    case "-outpath":
                        // An output DSS Path mask
                        i++;
                        ttca._outputPathMask = args[i].trim().replaceAll("\"", "");
                        break;
                    case "-duration":
                    case "-tininputinterval":
                        i++;
                        Long duration = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                        if (duration != null)
                            ttca._durationConstraint = DatatypeFactory.newInstance().newDuration(duration);
                        break;
                    case "-btimewindow":
                    case "-stimewindow":
                        i++;
                        ttca._begTimeSearchWindow = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                        if (ttca._begTimeSearchWindow == null) {
                            throw new Exception("The start date specified could not be parsed");
                        }
                        break;
                    case "-etimewindow":
                        i++;
                        ttca._endTimeSearchWindow = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                        if (ttca._endTimeSearchWindow == null) {
                            throw new Exception("The end date specified could not be parsed");
                        }
                        break;
                    case "-dtimewindow":
                        i++;
                        Long duration2 = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                        if (duration2 != null)
                            ttca._deltaTimeSearchWindow = DatatypeFactory.newInstance().newDuration(duration2);
                        break;
                    case "-btime":
                    case "-stime":
                        i++;
                        ttca._begTime = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                        if (ttca._begTime == null) {
                            throw new Exception("The start date specified could not be parsed");
                        }
                        break;
                    case "-etime":
                        i++;
                        ttca._endTime = DateParser.parseDateString(args[i].trim().replaceAll("\"", ""));
                        if (ttca._endTime == null) {
                            throw new Exception("The end date specified could not be parsed");
                        }
                        break;
                    case "-dtime":
                        i++;
                        Long duration3 = TimeSpanParser.parseTimespanString(args[i].trim().replaceAll("\"", ""));
                        if (duration3 != null)
                            ttca._deltaTime = DatatypeFactory.newInstance().newDuration(duration3);
                        break;
                    case "-validate":
                        ttca._validateGrid = true;
                        break;
                    case "-reversex":
                        // Negate the x coordinates read from the file
                        ttca._negativize = true;
                        break;
                    case "-dms":
                        ttca._isDMS = true;
                        break;
                    case "-check":
                        // Report deleted and duplicate points after triangulation
                        ttca._checkGridConsistency = true;
                        break;
                    case "-radomize":
                    case "-randomize":
                        // Shuffle the points before triangulating
                        ttca._randomizePoints = true;
                        break;
                    case "-label":
                    case "-lable":
                        // We can override any "label" in the file with a label selected for the
                        // final product
                        i++;
                        ttca._dataLable = args[i].trim().replaceAll("\"", "");
                        break;
                    case "-units":
                        // The units of the incoming data
                        i++;
                        ttca._units = args[i].trim().replaceAll("\"", "");
                        break;
                    case "-slendernessratio":
                        // Threshold for trianges that are "too skinny"; the value given
                        // is stored as its reciprocal
                        try {
                            i++;
                            // The value given is inverted before storing, so a command-line ratio
                            // of 4 is stored as 0.25. Only values above 1 give the range that is
                            // later applied, and a 0 gives Infinity.
                            ttca._slendernessRemovalRatio = 1 / Double.parseDouble(args[i].trim());
                        } catch (NumberFormatException numberFormatException) {
                            throw new Exception("The value specified for the slenderness ratio (-slenderness option) must be a number greater than 1 to be valid");
                        }
                        break;
                    case "-parsedelim":
                    case "-parsedelimiter":
                        try {
                            i++;
                            String delim = args[i].trim().replaceAll("\"", "").replaceAll("'", "");
                            if (delim.length() > 2 && delim.substring(0, 2).equalsIgnoreCase("0x")) {
                                int charCode = Integer.parseInt(delim.substring(2), 16);
                                if (charCode != 32) {
                                    delim = String.format("\\u%04x", charCode);
                                    Logger.getLogger(TriangulateTin.class.getName()).log(Level.INFO, "Processing parsing delimiter as an ascii value");
                                } else {
                                    // Space is a special case
                                    delim = "[\\s]+";
                                }
                            } else if (delim.length() > 1) {
                                Logger.getLogger(TriangulateTin.class.getName()).log(Level.INFO, "Processing parsing delimiter as a regular expression");
                            } else {
                                // A single character is escaped so regular expression
                                // metacharacters such as '|' or '.' split literally.
                                delim = "\\" + delim;
                                Logger.getLogger(TriangulateTin.class.getName()).log(Level.INFO, "Processing parsing delimiter as a single character");
                            }

                            ttca._parsingDelim = delim;
                        }
                        catch (Exception exception) {
                            throw new Exception("The value specified for the parsing delimiter (-p) is invalid");
                        }
                        break;
                    case "-parseorder":
                        i++;
                        String parseOrderString = args[i].trim().replaceAll("\"", "");
                        // getParseOrder returns null on invalid input, so addAll throws here and
                        // the whole command line is rejected.
                        ttca._parseOrder.addAll(getParseOrder(parseOrderString));
                        break;
                    case "-force":
                        // Setting -force to Integer.MAX_VALUE turns off both bad-row limits.
                        ttca._maxParseErrorsAllowed = Integer.MAX_VALUE;
                        break;
                    case "-verbose":
                        ttca._verbose = true;
                        break;
                    case "-test":
                        ttca._testMode = true;
                        break;
                    case "-maxtins":
                        i++;
                        ttca._maxTinsToprocess = Integer.parseInt(args[i].trim());
                        break;
                    default:
                        throw new Exception("[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
                }
            }
        }

        // The column indexes are only recomputed here for the default order; an order given with
        // -parseorder is indexed later in triangulateTinFromFile.
        if (ttca._parseOrder.isEmpty()) {
            ttca._parseOrder.addAll(getParseOrder(null));
            ttca.adjustParseOrder();
        }

        return ttca;
    }

    
    /**
     * Looks for a control file with lines of the form:
     * infile: csvfile1.csv
     * infile: csvfile2.csv
     * @return the paths given on the infile lines
     */
    private static List<String> processListFile(String filename, Logger logger) throws Exception
    {
        List<String> controlFileContents = new ArrayList<>();
        List<String> results = new ArrayList<>();
        
        logger.log(Level.ALL, "Processing control file " + filename);

        BufferedReader br = null;
        try {
            // Open input file...error will be handled by caller
            br = new BufferedReader(new FileReader(filename));
            String line;
            while ((line=br.readLine()) != null) {
                line = line.trim(); //Strip white space before and after
                if (!line.isEmpty()) {
                    controlFileContents.add(line);
                }
            }
        }
        catch(Exception ex) {
            throw new Exception("Error processing control file" + filename + ". Original error is: " + ex.getMessage(), ex);
        }
        finally {
            try {
                if (br != null)
                    br.close();
            }
            catch(Exception ex) {
            }
        }

        for (String s : controlFileContents) {
            s = s.trim();

            // Skip obvious comments
            if (s.startsWith("*") || s.isEmpty() || s.startsWith("#"))
                continue;

            // Otherwise, attempt to find a line with a "infile:" line
            try {
                String sLower = s.toLowerCase();
                if (sLower.startsWith("infile:")) {
                    // The 7 is the length of "infile:"; the original case of the path after the
                    // prefix is kept.
                    String path = s.substring(7).trim();
                    if (!path.isEmpty())
                        results.add(path);
                    continue;
                }
            }
            catch(Exception ex) {
                // Just to be sure
            }

            logger.log(Level.WARNING, "Control file line ignored: " + s);
        }

        return results;
    }

/**
 * If we are to process this line as a metadata tag, we'd expect to see 
 * everything up to the ":" to be an alpha tag meeting our criteria. So look
 * for that.
 * All metadata tags must be
 *      label:
 *      units:
 *      stime:
 *      btime:
 *      etime:
 *      dtime:
 *      parsedelimiter:
 *      parseorder:
 *      projection:
 * @param ttca 
 * @param line
 * @param errors
 * @return true if the line passed was treated as a metadata line (whether it could be understood or not)
 */
    public boolean processMetadataTag(TriangulateTinCommandArgs ttca, String line, List<ErrorMessage> errors)
    {
        String standardBlurb = " metadata tag in file ignored. Value defined on command line or defined multiple times in file.";
        if (errors == null)
            errors = new ArrayList<>();

        // A tag line has to start with a letter or digit, so indented or punctuated lines fall
        // through to data parsing.
        if (line.startsWith("#") || line.startsWith(";") || line.trim().isEmpty() || (!Character.isAlphabetic(line.charAt(0)) && !Character.isDigit(line.charAt(0))))
            return false;

        // Splitting with a limit of 2 keeps any ':' in the value, such as a time "12:00:00" or
        // WKT, intact.
        String[] headerLine = line.split(":", 2);
        if (headerLine.length != 2) {
            // whatever it was, it wasn't a metadata line    
            return false; 
        }

        // At this point just try to process the line as metadata,...the first word before the : is expected to be a header
        // If we find it, use it
        // otherwise, move on
        boolean retval = true;
        try {
            String hllc = headerLine[0].toLowerCase().trim();
            // An unknown tag makes valueOf throw. The catch below logs SEVERE and returns false,
            // so the line is then tried as data.
            Header tag = Header.valueOf(hllc);
            switch(tag) {
                case btime:
                case stime:
                    // start date
                    if (ttca._begTime == null) { 
                        ttca._begTime = DateParser.parseDateString(headerLine[1].trim());
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case etime:
                    if (ttca._endTime == null) { 
                        ttca._endTime = DateParser.parseDateString(headerLine[1].trim());
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case dtime:
                    
                    if (ttca._deltaTime == null) { 
                        Long duration = TimeSpanParser.parseTimespanString(headerLine[1].trim());
                        if (duration != null )
                            ttca._deltaTime = DatatypeFactory.newInstance().newDuration(duration);
                        else
                            errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case label:
                    if (ttca._dataLable == null) { 
                        ttca._dataLable = headerLine[1].trim();                    
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case units:
                    if (ttca._units == null) {
                        // The user specified source units
                        ttca._units = headerLine[1].trim();
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case parsedelimiter:
                    // The parse delimiter 
                    if (ttca._parsingDelim == null) {
                        String delim = headerLine[1].trim();
                        if (delim.isEmpty())
                            delim = headerLine[1].replace(" ", "");
                        ttca._parsingDelim = delim.length() == 1 ? Pattern.quote(delim) : delim;
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case parseorder:
                    // The parse order
                    if (ttca._parseOrder.isEmpty() || ttca._parseOrder.equals(getParseOrder(null))) {
                        String parseOrderString = headerLine[1].trim();
                        List<DataColumn> fileOrder = new ArrayList<>(getParseOrder(parseOrderString));
                        ttca._parseOrder.clear();
                        ttca._parseOrder.addAll(fileOrder);
                        ttca._parseOrderLCol = -1;
                        ttca._parseOrderTCol = -1;
                        ttca.adjustParseOrder();
                    } else {
                        errors.add(new ErrorMessage(Level.INFO, headerLine[0] + standardBlurb));
                    }
                    break;
                case projection: // WKT
                    
                    String wkt = null;
                    // A value containing '[' is taken as inline WKT; anything else is read as a
                    // path to a file whose whole contents are the WKT.
                    if (headerLine[1].contains("[")) {
                        // Treat value as WKT
                        wkt = headerLine[1].trim();
                    }
                    else {
                        try {
                            wkt = new Scanner(new File(headerLine[1].trim())).useDelimiter("\\Z").next();
                        }
                        catch (FileNotFoundException ex) {
                            errors.add(new ErrorMessage(Level.SEVERE, headerLine[0] + " metadata tag in file specified an invalid filename", ex));
                            break;
                        }
                    }
                    try {
                        ttca._cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
                    }
                    catch (Exception ex) {
                        Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, headerLine[0] + " metadata tag in file resulted in an invalid coordiante system definition", ex);                        
                        errors.add(new ErrorMessage(Level.SEVERE, headerLine[0] + " metadata tag in file resulted in an invalid coordiante system definition: " + ex.getMessage(), ex));
                    }
                    break;
                default:
                    errors.add(new ErrorMessage(Level.WARNING, headerLine[0] + " metadata tag in file not processed."));
                    break;
            }
        }
        catch (Exception ex) {
            // unknown tag or a failure while parsing its value
            errors.add(new ErrorMessage(Level.SEVERE, "Error parsing metadata", ex));
            // A false return sends the line on to point parsing, where a ':' in the first column
            // keeps it from counting as a bad row.
            retval = false;
        }
        return retval;
    }

    private void usage(String[] args) {
        Usage.usage("hec/metvue/base/resources/TriangulateTin.usage");
    }

    /**
     * Parses a parsing order and returns a list of validated order
     * elements....the sequence can be provided as "x y measurement .. ..." or
     * can be nulled out to get the default parsing order
     * @param parseOrderString Parsing order
     * @return a list of order elements in parseOrderString or the default order if parseOrderString was null
     */
    private static List<DataColumn> getParseOrder(String parseOrderString) {
        List<DataColumn> retval = new ArrayList<>();
        if (parseOrderString != null) {
            String[] dataColumnString = parseOrderString.trim().toLowerCase().
                    replaceAll("\"", "").split("[\\s\\|\\,]+");
            for (String columnName : dataColumnString) {
                DataColumn dc = null;
                try {
                    dc = DataColumn.valueOf(columnName);
                }
                catch(Exception ex) {
                    // dc will be null and we'll log that in a second
                }

                // Outside the try/catch
                if (dc == null) {
                    Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, "Unable to parse data order. Unknown type: {0}", columnName);
                    // A null return makes the caller's addAll throw a NullPointerException.
                    return null;
                }
                else if (!dc.equals(DataColumn.skip) && retval.contains(dc)) {
                    // The only allow duplicate we permit is "skip"
                    Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, "Unable to parse data order. Duplicate data type: {0}", columnName);
                    return null;
                }

                retval.add(dc);
            }

            // Basic validation...we MUST have x, y, and measurement defined
            if (!retval.contains(DataColumn.x) || !retval.contains(DataColumn.y) || !retval.contains(DataColumn.measurement)) {
                Logger.getLogger(TriangulateTin.class.getName()).log(Level.SEVERE, "Unable to parse data order. Minimum definition of X, Y, and Measurement required.");
                return null;
            }

        }
        else {
            // Add default parsing order
            retval.add(DataColumn.label);
            retval.add(DataColumn.y);
            retval.add(DataColumn.x);
            retval.add(DataColumn.measurement);
            retval.add(DataColumn.gagetype);
        }

        return retval;
    }

    /**
     * Stores all the command level arguments into this neat little structure
     * The fields are public; no getters or setters are used
     */
    public static class TriangulateTinCommandArgs {

        public List<String> _inFileMasks = new ArrayList<>();
        public String _outputFileMask = null;
        public String _outputPathMask = null;
        public Date _begTimeSearchWindow = null;
        public Date _endTimeSearchWindow = null;
        public Duration _deltaTimeSearchWindow = null;
        public Date _begTime = null;
        public Date _endTime = null;
        public Duration _deltaTime = null;
        public boolean _randomizePoints = false;
        public String _parsingDelim = null;
        public boolean _validateGrid = false;
        public boolean _negativize = false;
        public boolean _checkGridConsistency = false;
        public String _dataLable = null;
        public String _units = null;
        public double _slendernessRemovalRatio = Double.NaN;
        public ICoordinateConversion _cc = null;
        public int _maxParseErrorsAllowed = MAXPARSEERRORSALLOWEDBEFOREFAULT;
        public Boolean _isDMS = null;
        public Duration _durationConstraint = null;
        public boolean _verbose = false;
        public boolean _testMode = false;
        /**
         * This caps how many candidate files the date-mask expansion will produce.
         */
        public int _maxTinsToprocess = 100000;

        // Parsing order of the data columns
        public List<DataColumn> _parseOrder = new ArrayList<>();
        public int _parseOrderXCol = -1;
        public int _parseOrderYCol = -1;
        public int _parseOrderMCol = -1;
        public int _parseOrderLCol = -1;
        public int _parseOrderTCol = -1;

        public static final String DefaultParsedelimiter = "[\\s]+";
        public static final String DefaultUnits = "INCHES";
        public static final String DefaultDataType = "Precipitation";

        /**
         * GregorianCalendar months are zero-based, so these defaults are 00:00 and 01:00 on 1
         * January 1900 in the JVM default timezone.
         */
        public static final Date DefaultBegDate = (new GregorianCalendar(1900, 0, 1, 0, 0, 0)).getTime();
        public static final Date DefaultEndDate = (new GregorianCalendar(1900, 0, 1, 1, 0, 0)).getTime();

        static String[] DateFormats = {"ddMMMyyyy,HHmmss", "ddMMMyy,HHmmss", "yyyy/MM/dd,HH:mm:ss", "yy/MM/dd,HH:mm:ss"};


        // Copy constructor
        public TriangulateTinCommandArgs(TriangulateTinCommandArgs other) {
            _inFileMasks.clear();
            _inFileMasks.addAll(other._inFileMasks);
            _outputFileMask = other._outputFileMask;
            _outputPathMask = other._outputPathMask;
            _begTimeSearchWindow = other._begTimeSearchWindow == null ? null : new Date(other._begTimeSearchWindow.getTime());
            _endTimeSearchWindow = other._endTimeSearchWindow == null ? null : new Date(other._endTimeSearchWindow.getTime());
            // multiply(1) gives a separate Duration with the same value for the copy.
            _deltaTimeSearchWindow = other._deltaTimeSearchWindow == null ? null : other._deltaTimeSearchWindow.multiply(1);
            _begTime = other._begTime == null ? null : new Date(other._begTime.getTime());
            _endTime = other._endTime == null ? null : new Date(other._endTime.getTime());
            _deltaTime = other._deltaTime == null ? null : other._deltaTime.multiply(1);
            _randomizePoints = other._randomizePoints;
            _parsingDelim = other._parsingDelim;
            _validateGrid = other._validateGrid;
            _negativize = other._negativize;
            _checkGridConsistency = other._checkGridConsistency;
            _dataLable = other._dataLable;
            _units = other._units;
            _slendernessRemovalRatio = other._slendernessRemovalRatio;
            // The coordinate converter is shared between copies rather than duplicated.
            _cc = other._cc;
            _maxParseErrorsAllowed = other._maxParseErrorsAllowed;
            _isDMS = other._isDMS;
            _durationConstraint = other._durationConstraint == null ? null : other._durationConstraint.multiply(1);
            _verbose = other._verbose;
            _testMode = other._testMode;
            _maxTinsToprocess = other._maxTinsToprocess;

            // This actually matters
            _parseOrder.clear();
            _parseOrder.addAll(other._parseOrder);
            _parseOrderXCol = other._parseOrderXCol;
            _parseOrderYCol = other._parseOrderYCol;
            _parseOrderMCol = other._parseOrderMCol;
            _parseOrderLCol = other._parseOrderLCol;
            // The gage-type index is reset to -1 rather than copied. It is only restored when
            // adjustParseOrder runs on this copy, so a parse order carried over from the original
            // reads no gage types and defaults each to 1.
            _parseOrderTCol = -1;
        }

        /**
         * Set a default instance
         */
        public TriangulateTinCommandArgs() {
        }

        /**
         * Computes the column index of each data type from the parse order
         */
        private void adjustParseOrder() {
            // Indexes are only assigned, never reset, so a type missing from the order keeps its
            // previous index. If a type appears more than once, the last position wins.
            for (int i = 0; i < _parseOrder.size(); i++) {
                switch (_parseOrder.get(i)) {
                    case label:
                        _parseOrderLCol = i;
                        break;
                    case y:
                        _parseOrderYCol = i;
                        break;
                    case x:
                        _parseOrderXCol = i;
                        break;
                    case measurement:
                        _parseOrderMCol = i;
                        break;
                    case gagetype:
                        _parseOrderTCol = i;
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    /**
     * Read constraints that carry the command arguments used to read a TIN
     * from a text file
     */
    public static class ReadConstraintsForTinInTextFile extends ReadConstraints {

        public final TriangulateTinCommandArgs _ttca;

        public ReadConstraintsForTinInTextFile(TriangulateTinCommandArgs ttca)
        {
            // The arguments are held by reference; main passes a fresh copy so this object does
            // not share state with the live arguments.
            _ttca = ttca;
        }
    }

} // class
