/*
 * Builds a list of time-series data sources for a validation report, either by wrapping given
 * TimeSeriesContainers or by parsing a selection file. In that file, time-window lines set the
 * report window, each PRIMARY line starts a new primary data set, and later lines attach RAW or
 * comparison data sets to it. CWMS primaries become ValidationDataSources built from templates
 * over the current window. DSS primaries become TsContainerDataSources, read through a local or a
 * remote DssManagerBridge chosen by the path's form, padded by 12 hours and trimmed back. Because
 * templates and reads use the window as it stands when a data-set line is parsed, time lines must
 * come before the data-set lines they should govern. normalize and filter later narrow the list
 * with setSources, and comparisons are rebuilt so each comparison source points at the other
 * sources.
 */
package hec.dataui.tx;

import com.google.common.flogger.FluentLogger;

import hec.data.tx.ComparisonDataSource;
import hec.dataui.summary.awt.DataSetInfo;
import hec.dataui.summary.awt.DataSetInfoParser;
import hec.dataui.tx.awt.ValidationDataSource;
import hec.heclib.util.HecTime;
import hec.io.DSSIdentifier;
import hec.io.DssManagerBridge;
import hec.io.HecFile;
import hec.io.TimeSeriesContainer;
import hec.io.TimeSeriesContainerQualityUtil;
import hec.model.TsDataSetName;
import hec.serversuite.ServerSuite;
import hec.serversuite.ServerSuiteUtil;
import hec.serversuite.data.CwmsAuthenticationSource;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.TimeSeriesStatistics;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.DataSetException;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.resourceservices.ParameterLookup;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

import rma.util.IllegalTimeIntervalLengthException;
import rma.util.IllegalTimeIntervalTypeException;
import rma.util.RMAIO;
import rma.util.TimeInterval;

/**
 * Object to store a list of DataSources. This list will consist of Oracle and
 * DSS data sources. In addition to the list of sources, information about the
 * time window to report can also be stored.
 */
public class ValidationDataSourceList extends DataSourceList {


    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    private static final String LINE_ERROR = "Error while trying to read raw data from line: %s";

    /**
     * Read only by filter for the display mode and quality-flag switches; may be null, in which
     * case filter does no quality filtering.
     */
    Preferences _preferences;
    /**
     * Bridge for DSS paths that do not match the remote pattern; set only by the file constructor,
     * so it stays null otherwise and DSS reads are skipped.
     */
    private DssManagerBridge _managerBridge;
    /**
     * Bridge for DSS paths matching "//.*:.*:/.*"; null unless given to the file constructor.
     */
    private DssManagerBridge _remoteManagerBridge;
    /**
     * Holds the caller's own HecTime object, not a copy, so STARTTIME and RELATIVETIME lines
     * change that object in place; it stays null unless the four-argument constructor ran, and
     * every DSS read is skipped while either time is null.
     */
    private HecTime _hecStartTime = null;
    private HecTime _hecEndTime = null;

    /**
     * Constructor which builds an ValidationDataSourceList from an existing list of
     * TimeSeriesContainers. The default timezone is used.
     *
     * @param startTime        time to start report
     * @param endTime          time to end report
     * @param valContainerList list of TimeSeriesContainers for reporting
     */
    @Deprecated
    public ValidationDataSourceList(HecTime startTime, HecTime endTime, List<TimeSeriesContainer> valContainerList) {
        // Delegates with the JVM default zone.
        this(startTime, endTime, valContainerList, TimeZone.getDefault());
    }

    /**
     * Constructor which builds an ValidationDataSourceList from an existing list of
     * TimeSeriesContainers
     *
     * @param startTime        time to start report
     * @param endTime          time to end report
     * @param valContainerList list of TimeSeriesContainers for reporting
     * @param tz               time zone for the data
     */
    public ValidationDataSourceList(HecTime startTime, HecTime endTime, List<TimeSeriesContainer> valContainerList,
                                    TimeZone tz) {
        // No file is parsed here, so the bridges and the HecTime window fields stay null.
        super(startTime, endTime, tz);
        // Set the list of data sources for this list.
        ArrayList<DataSource> vector = new ArrayList<DataSource>();
        // Null containers are skipped, so the list can be shorter than the input; each kept
        // container is wrapped with a null second argument.
        for (TimeSeriesContainer timeSeriesContainer : valContainerList) {
            if (timeSeriesContainer != null) {
                TsContainerDataSource dataSource = new TsContainerDataSource(timeSeriesContainer, null);
                vector.add(dataSource);
            }
        }
        // For each data source, build a list of other sources to use.
        for (DataSource dataSource : vector) {
            if (dataSource instanceof ComparisonDataSource) {
                ComparisonDataSource comparisonDataSource = (ComparisonDataSource) dataSource;
                buildCompList(vector, comparisonDataSource);
            }
        }
        setSources(vector);
    }

    /**
     * Constructor which builds an ValidationDataSourceList
     *
     * @param startTime
     * @param endTime
     * @param tz
     * @param preferences
     * @param file
     * @param managerBridge
     * @param remoteManagerBridge
     */
    public ValidationDataSourceList(HecTime startTime, HecTime endTime, TimeZone tz, Preferences preferences,
                                    Path file, DssManagerBridge managerBridge, DssManagerBridge remoteManagerBridge) {
        // Runs first because readFile writes into _hecStartTime and _hecEndTime through
        // setTimeInMillis, which needs those objects to exist.
        this(startTime, endTime, tz, preferences);

        // Initialize DSS connection.
        _managerBridge = managerBridge;
        // Both bridges must be set before readFile, since every DSS primary, secondary and raw
        // lookup picks one of them.
        _remoteManagerBridge = remoteManagerBridge;

        // Get all the data sources. Need to know if time window is
        // defined or if we are in a normal acquisition mode.
        readFile(file);
        // initDataSources comes from the base class; a false result is turned into an exception,
        // so no list is returned for an unusable file.
        boolean tf = initDataSources();
        if (!tf) {
            throw new IllegalArgumentException("Time Window is not defined in the Selection List File or "
                    + "in the Data Acquisition Mode.");
        }
    }

    /**
     * Leaves the bridges null, so a list made only this way cannot read DSS data; the other
     * constructors rely on it to set the HecTime window and preferences.
     */
    public ValidationDataSourceList(HecTime startTime, HecTime endTime, TimeZone tz, Preferences preferences) {
        super(startTime, endTime, tz);
        _hecStartTime = startTime;
        _hecEndTime = endTime;
        _preferences = preferences;
    }

    /**
     * Rebuilds one source's comparisons from every other entry, compared with equals. A
     * TimeSeriesDataSource peer is added directly: by its value template to a
     * ValidationDataSource, or as itself to a TsContainerDataSource. A TsContainerDataSource peer
     * only adds its non-null container to a list that then replaces the source's comparison list.
     * With sources A and B, both container-backed, A's list ends as [B's container] and B's as
     * [A's container].
     */
    private void buildCompList(ArrayList<DataSource> vector, ComparisonDataSource comparisonDataSource) {
        List<TimeSeriesContainer> dssComparisonList = new ArrayList<>();
        for (DataSource dataSource : vector) {
            // Only build a list of other data sources.
            if (!comparisonDataSource.equals(dataSource)) {
                // If the data source is a TimeSeriesDataSource, add it as a
                // comparison to the current data source.
                if (dataSource instanceof TimeSeriesDataSource) {
                    if (comparisonDataSource instanceof ValidationDataSource) {
                        ((ValidationDataSource) comparisonDataSource).addComparison(((TimeSeriesDataSource) dataSource).getValueTemplate());
                    } else if (comparisonDataSource instanceof TsContainerDataSource) {
                        ((TsContainerDataSource) comparisonDataSource)
                                .addComparison((ValidationDataSource) dataSource);
                    }
                } else if (dataSource instanceof TsContainerDataSource) {
                    TimeSeriesContainer timeSeriesContainer = dataSource.retrieveValueTsContainer();
                    if (timeSeriesContainer != null) {
                        dssComparisonList.add(timeSeriesContainer);
                    }
                }
            }
        }
        // Called even when nothing was collected, so a source with no container-backed peers ends
        // with an empty comparison list rather than keeping an older one.
        comparisonDataSource.setComparisonList(dssComparisonList);
    }

    /*
     * Keeps only TsContainerDataSources and ValidationDataSources, applying the
     * trim setting and time window to the latter, and rebuilds the comparisons.
     */
    @Override
    public void normalize() {
        // Any source that is neither a TsContainerDataSource nor a ValidationDataSource is dropped
        // here; the order of the kept sources is preserved.
        ArrayList<DataSource> vector = new ArrayList<DataSource>();
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof TsContainerDataSource) {
                vector.add(get(i));
            } else if (get(i) instanceof ValidationDataSource) {
                ValidationDataSource dataSource = (ValidationDataSource) get(i);
                // _trim and the window come from the base class and are pushed onto each
                // ValidationDataSource so all such sources share one window.
                dataSource.setTrim(_trim);
                dataSource.setTimeWindow(_startTime, _endTime);
                vector.add(dataSource);
            }
        }

        // Go back through list and reset all comparisons with the new data
        // sources in uniform format.
        for (int ii = 0; ii < vector.size(); ii++) {
            DataSource dataSource = vector.get(ii);
            if (dataSource instanceof ComparisonDataSource) {
                ComparisonDataSource comparisonDataSource = (ComparisonDataSource) dataSource;
                buildCompList(vector, comparisonDataSource);
            }
        }
        setSources(vector);
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public int filter(JFrame parent) {
        // Lazily prepares the sources if no constructor or earlier call has done so; the boolean
        // result is ignored here.
        if (!_dataSourcesSet) {
            initDataSources();
        }

        // Apply quality filter if requested.
        String displayMode = null;
        // Without preferences displayMode stays null and the method returns the current size with
        // the list unchanged.
        if (_preferences != null) {
            displayMode = _preferences.get("Display Mode", "");
        }
        // The mode text must match exactly, including case; any other mode skips filtering.
        if (displayMode != null && displayMode.equals("Display Locations With Specific Quality Flags")) {
            // Each flag defaults to true both when there are no preferences and when the key is
            // absent.
            boolean showQ = true;
            boolean showR = true;
            boolean showM = true;
            if (_preferences != null) {
                showQ = _preferences.getBoolean("Questionable", true);
                showR = _preferences.getBoolean("Rejected", true);
                showM = _preferences.getBoolean("Missing", true);
            }

            // With all three flags off the list is left as it is and its size returned.
            if (!showQ && !showR && !showM) {
                // No types to look for. Don't even try to filter out anything.
                return size();
            }

            // Progress indication dialog.
            FilterProgressIndicator fpi = null;
            // A progress dialog is shown only when a parent frame is given; a null parent filters
            // silently.
            if (parent != null) {
                fpi = new FilterProgressIndicator(parent, size());
                fpi.pack();
                fpi.setVisible(true);
            }

            // If quality flags exist, For all values, check quality flags
            // and count how many were of the requested types. If none, then
            // remove the data source.
            ArrayList tmp = new ArrayList(size());
            // Sources of any other type are never added to tmp, so they are dropped from the
            // result.
            for (int ii = 0; ii < size(); ii++) {
                Object obj = get(ii);
                if (obj instanceof ValidationDataSource) {
                    ValidationDataSource ds = (ValidationDataSource) get(ii);
                    TimeSeries dstx = ds.retrieveValueTx();
                    // A ValidationDataSource with no retrievable series is dropped without moving
                    // the progress indicator.
                    if (dstx == null) {
                        continue;
                    }

                    TimeSeriesStatistics timeSeriesStatistics = dstx.getTimeSeriesStatistics();
                    // A source is kept when any enabled category has at least one value. With
                    // showQ on, showR off, 0 questionable and 5 rejected values, the source is
                    // dropped, because rejected counts are ignored when showR is off.
                    if ((showQ && timeSeriesStatistics.getNumberValuesQuestion() > 0)
                            || (showR && timeSeriesStatistics.getNumberValuesReject() > 0)
                            || (showM && timeSeriesStatistics.getNumberValuesMissing() > 0)) {
                        tmp.add(ds);

                        // Increment found
                        if (fpi != null) {
                            fpi.incrementProgress(true);
                        }
                    } else {
                        // Otherwise don't count this instance if
                        // requested.

                        // Increment not found
                        if (fpi != null) {
                            fpi.incrementProgress(false);
                        }
                    }
                } // end of data source is an oracle source.
                else if (obj instanceof TsContainerDataSource) {
                    TsContainerDataSource tsContainer = (TsContainerDataSource) obj;
                    // The container is fetched again for each enabled test; the same counting
                    // rules as the branch above apply.
                    if ((showQ && TimeSeriesContainerQualityUtil
                            .getNumberValuesQuestion(tsContainer.retrieveValueTsContainer()) > 0)
                            || (showR && TimeSeriesContainerQualityUtil
                            .getNumberValuesReject(tsContainer.retrieveValueTsContainer()) > 0)
                            || (showM && TimeSeriesContainerQualityUtil
                            .getNumberValuesMissing(tsContainer.retrieveValueTsContainer()) > 0)) {
                        tmp.add(tsContainer);

                        // Increment found
                        if (fpi != null) {
                            fpi.incrementProgress(true);
                        }
                    } else {
                        // Otherwise don't count this instance if
                        // requested.

                        // Increment not found
                        if (fpi != null) {
                            fpi.incrementProgress(false);
                        }
                    }
                } // end of data source is a DSS source.
            } // end of cycle through all data sources.
            // Closes the dialog after every source has been counted.
            if (fpi != null) {
                fpi.done();
            }

            // Set the list of data sources to be only those the
            // contain the proper qualities.
            setSources(tmp);

            // The new size equals the number of kept sources, so a return of 0 means the list is
            // now empty.
            return tmp.size();
        } // end of filter on qualities requested.
        else {
            return size();
        }
    }

    /*
     * Method to parse RELATIVETIME
     */
    private void parseRelativeTime(String string, TimeZone tz) {
        // The text after '=' is split at a space: what getParam yields becomes the interval type,
        // and what getType yields is parsed as the interval count.
        String lengthType = RMAIO.getParam(string, "=");
        String type = RMAIO.getParam(lengthType, " ");
        int length = RMAIO.parseInt(RMAIO.getType(lengthType, " "));

        // Calculate local start and end times.
        long endTime = System.currentTimeMillis();
        try {
            TimeInterval timeInterval = new TimeInterval(type, length);
            long interval = timeInterval.getInterval();
            _startTime = endTime - interval;
            _endTime = endTime;

            // Save start and end times.
            _hecStartTime.setTimeInMillis(_startTime);
            _hecEndTime.setTimeInMillis(_endTime);

            HecTime.convertTimeZone(_hecStartTime, TimeZone.getTimeZone("UTC"), tz);
            HecTime.convertTimeZone(_hecEndTime, TimeZone.getTimeZone("UTC"), tz);
        } catch (IllegalTimeIntervalLengthException | IllegalTimeIntervalTypeException e) {
            // The TimeInterval is built before any field is assigned, so a bad type or length
            // leaves the previous window untouched.
            LOGGER.atWarning().withCause(e).log("Error in line: %s", string);
        }
    }

    private void readFile(Path file) {
        // True until the first RAW line after a PRIMARY, so that line can clear the primary's
        // existing raw data before new raw data is added; each PRIMARY resets it.
        boolean firstRaw = true;
        TimeZone tz = _tz;
        try {
            DataSource primaryDataSource = null;
            // Only this read can raise the IOException caught below, so an unreadable file adds no
            // sources at all.
            List<String> lines = Files.readAllLines(file);
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                // Lines starting with '#' are treated as comments.
                if (line.charAt(0) == '#') {
                    continue;
                }
                // Keywords are matched on an upper-cased copy with contains, and STARTTIME is
                // tested first, so any line containing that word anywhere is taken as a start
                // time.
                String upperLine = line.toUpperCase();
                if (upperLine.contains("STARTTIME")) {
                    // The date after '=' is parsed in the list's zone; the millisecond value is
                    // then mirrored into the shared HecTime and shifted from UTC into that zone.
                    _startTime = RMAIO.parseDate(RMAIO.getParam(line, "="), tz);
                    _hecStartTime.setTimeInMillis(_startTime);
                    HecTime.convertTimeZone(_hecStartTime, TimeZone.getTimeZone("UTC"), tz);
                } else if (upperLine.contains("ENDTIME")) {
                    _endTime = RMAIO.parseDate(RMAIO.getParam(line, "="), tz);
                    _hecEndTime.setTimeInMillis(_endTime);
                    HecTime.convertTimeZone(_hecEndTime, TimeZone.getTimeZone("UTC"), tz);
                } else if (upperLine.contains("RELATIVETIME")) {
                    parseRelativeTime(line, tz);
                } else if (upperLine.matches("\\s*PRIMARY\\s*=.*")) {
                    firstRaw = true;
                    // A primary that fails to build leaves this variable null, so the RAW and
                    // secondary lines after it are ignored until the next PRIMARY.
                    primaryDataSource = buildPrimaryDataSource(line);
                } else if (upperLine.matches("\\s*RAW\\s*=.*")) {
                    firstRaw = parseRaw(line, firstRaw, primaryDataSource);
                } else {
                    // Any other line is taken as a comparison data set for the latest primary;
                    // such lines before the first PRIMARY are dropped.
                    if (primaryDataSource != null) {
                        parseSecondary(line, primaryDataSource);
                    }
                }
            }
        } catch (IOException ioe) {
            LOGGER.atWarning().withCause(ioe).log("Could not create validation editor list from file: %s", file);
        }
    }

    /**
     * Parses the text after '=' as a one-element data-set list and uses only the first result. A
     * CWMS set gives a ValidationDataSource, a DSS set gives a TsContainerDataSource, and any
     * other kind gives null. A non-null source is added to this list at once. Any exception is
     * logged and null returned.
     */
    private DataSource buildPrimaryDataSource(String line) {
        DataSource retval = null;
        try {
            String strSource = RMAIO.getParam(line, "=");
            List<DataSetInfo> dataSetInfo = DataSetInfoParser.parseDataSetList(Collections.singletonList(strSource));
            if (!dataSetInfo.isEmpty()) {
                DataSetInfo primaryDsn = dataSetInfo.get(0);
                if (primaryDsn instanceof DataSetInfo.CwmsDataSetInfo) {
                    DataSetInfo.CwmsDataSetInfo cwmsDataSetInfo = (DataSetInfo.CwmsDataSetInfo) primaryDsn;
                    retval = buildCwmsDataSource(cwmsDataSetInfo);
                } else if (primaryDsn instanceof DataSetInfo.DssDataSetInfo) {
                    DataSetInfo.DssDataSetInfo dssDataSetInfo = (DataSetInfo.DssDataSetInfo) primaryDsn;
                    retval = buildDssDataSource(dssDataSetInfo);
                }
                if (retval != null) {
                    add(retval);
                }
            }
        } catch (Exception e) {
            LOGGER.atWarning().withCause(e).log("Error deserializing line: %s to time series definition", line);
        }
        return retval;
    }

    /**
     * Builds a DSS primary from the window currently held in the HecTime fields. A missing record
     * or an empty window returns null, but an unavailable bridge or file, or an unset window,
     * yields a placeholder with an empty container.
     */
    private TsContainerDataSource buildDssDataSource(DataSetInfo.DssDataSetInfo dssDataSetInfo) {
        // See if the dss file with this data set actually exists.
        TsContainerDataSource retval = null;
        String filename;
        DssManagerBridge managerBridge;
        String filePath = dssDataSetInfo.getDataSourceLocation();
        String url = "";
        // Check to see if this is actually a remote source.
        String remoteRegex = "//.*:.*:/.*";
        // For "//srv:5000:/d/a.dss", cutting after each of the first two colons leaves "/d/a.dss",
        // url becomes "//srv:5000:", and the remote bridge is used.
        if (filePath.matches(remoteRegex)) {
            // Then we need to get the server from the line.
            filename = filePath.substring(filePath.indexOf(':') + 1);
            filename = filename.substring(filename.indexOf(':') + 1);
            url = filePath.substring(0, filePath.indexOf(filename));
            filename = RMAIO.parsePathName(filename);
            managerBridge = _remoteManagerBridge;
        } else {
            filename = RMAIO.parsePathName(filePath);
            managerBridge = _managerBridge;
        }
        String pathname = dssDataSetInfo.getPathname();
        DSSIdentifier dssId = new DSSIdentifier(filename, pathname);

        // Reads happen only when the chosen bridge exists, the file exists and both window times
        // are set; otherwise the else branch builds a placeholder.
        if (managerBridge != null && managerBridge.doesDSSFileExist(filename)
                && _hecStartTime != null && _hecEndTime != null) {
            int recordType = managerBridge.recordType(filename, pathname);
            // A record type of -1 means the pathname was not found, and retval stays null so no
            // source is added.
            if (recordType != -1) {
                TimeSeriesContainer readTS = readTimeZoneAdjustedTS(dssId, managerBridge);
                // The url prefix keeps a remote source's server in the container's file name.
                readTS.fileName = url + readTS.fileName;
                if (readTS.numberValues < 1) {
                    LOGGER.atInfo().log("DSS data doesnt exist for time window." + "%s", dssId);
                } else {
                    retval = new TsContainerDataSource(readTS, null);
                    // If the new source reports a raw pathname that exists in the same file, it is
                    // read over the same padded window and attached.
                    String rawFullName = retval.getRawFullName();
                    if (rawFullName != null) {
                        int rawRecordType = managerBridge.recordType(filename, rawFullName);
                        if (rawRecordType != -1) {
                            DSSIdentifier rawDssId = new DSSIdentifier(filename, rawFullName);
                            TimeSeriesContainer rawContainer = readTimeZoneAdjustedTS(rawDssId, managerBridge);
                            retval.setRawContainer(rawContainer);
                        }
                    }
                }
            }
        } else {
            // The placeholder keeps the pathname, and the raw pathname when the source reports
            // one, so the data set still appears in the list without values.
            TimeSeriesContainer emptyContainer = new TimeSeriesContainer();
            emptyContainer.fullName = pathname;
            retval = new TsContainerDataSource(emptyContainer, null);
            String rawFullName = retval.getRawFullName();
            if (rawFullName != null) {
                TimeSeriesContainer emptyRawContainer = new TimeSeriesContainer();
                emptyRawContainer.fullName = rawFullName;
                retval.setRawContainer(emptyRawContainer);
            }
        }

        return retval;
    }

    private ValidationDataSource buildCwmsDataSource(DataSetInfo.CwmsDataSetInfo cwmsDataSetInfo) throws
            DataSetException {
        // The template covers _startTime to _endTime as they stand now, so later time lines do not
        // change it.
        TimeSeriesIdentifier primaryDesc = TimeSeriesIdentifierFactory
                .from(new OfficeId(cwmsDataSetInfo.getOfficeId()), cwmsDataSetInfo.getPathname(), null);
        TimeSeriesTemplate primaryTemplate = new TimeSeriesTemplate(primaryDesc, _startTime, _endTime);

        // Authentication comes from the data-set info, otherwise from the server of the current
        // ServerSuite; if neither exists the method returns null and the primary is not added.
        CwmsAuthenticationSource cwmsAuthenticationSource = cwmsDataSetInfo.getCwmsAuthenticationSource()
                .orElse(Optional.ofNullable(ServerSuiteUtil.getServerSuite()).map(ServerSuite::getServer).orElse
                        (null));
        ValidationDataSource retval = null;
        if (cwmsAuthenticationSource != null) {
            retval = new ValidationDataSource(primaryTemplate, cwmsAuthenticationSource);
            retval.setTimeWindow(_startTime, _endTime);
        }
        return retval;
    }

    private void parseSecondary(String line, DataSource primaryDataSource) {
        try {
            // The line is parsed as a DSS-style name in both branches, so a line that fails this
            // parse is logged and skipped even for a CWMS primary.
            TsDataSetName dsn = new TsDataSetName(line);
            // For a CWMS primary, the secondary identifier borrows the primary's office id, or
            // null when it has none, and its template uses the current window.
            if (primaryDataSource instanceof ValidationDataSource) {
                // Add the template to value data source
                OfficeId officeId = ((ValidationDataSource) primaryDataSource)
                        .getValueTemplate().getTimeSeriesIdentifier().getOfficeId().orElse(null);
                TimeSeriesIdentifier secondaryDesc = TimeSeriesIdentifierFactory
                        .from(officeId, line, null);
                TimeSeriesTemplate secondaryTemplate = new TimeSeriesTemplate(secondaryDesc, _startTime, _endTime);
                ((ValidationDataSource) primaryDataSource).addComparison(secondaryTemplate);

            } else if (primaryDataSource instanceof ComparisonDataSource) {

                DssManagerBridge managerBridge;
                String filename;

                // Uses the same remote-path split and bridge choice as buildDssDataSource.
                String filePath = dsn.filename();
                String url = "";
                // Check to see if this is actually a remote source.
                String remoteRegex = "//.*:.*:/.*";
                if (filePath.matches(remoteRegex)) {
                    // Then we need to get the server from the line.
                    filename = filePath.substring(filePath.indexOf(':') + 1);
                    filename = filename.substring(filename.indexOf(':') + 1);
                    url = filePath.substring(0, filePath.indexOf(filename));
                    filename = RMAIO.parsePathName(filename);
                    managerBridge = _remoteManagerBridge;
                } else {
                    filename = RMAIO.parsePathName(filePath);
                    managerBridge = _managerBridge;
                }
                String pathname = dsn.getPathname();
                DSSIdentifier dssId = new DSSIdentifier(filename, pathname);

                // Missing bridge, file, record or window skips the secondary silently; an empty
                // read is only logged.
                if (managerBridge != null && managerBridge.doesDSSFileExist(filename)
                        && _hecStartTime != null && _hecEndTime != null) {
                    int recordType = managerBridge.recordType(filename, pathname);
                    if (recordType != -1) {
                        TimeSeriesContainer readTS = readTimeZoneAdjustedTS(dssId, managerBridge);
                        readTS.fileName = url + readTS.fileName;
                        if (readTS.numberValues < 1) {
                            LOGGER.atInfo().log("DSS data doesnt exist for time window. %s", dssId);
                        } else {
                            ((TsContainerDataSource) primaryDataSource).addComparison(readTS);
                        }
                    }
                }
            }
        } catch (RuntimeException | DataSetException e) {
            LOGGER.atWarning().withCause(e).log("Failed to parse secondary data set %s", line);
        }
    }

    /**
     * The first RAW line for a primary clears its raw data, including any raw container
     * buildDssDataSource attached from the raw pathname, and then returns false. For a DSS primary
     * each later valid line adds another raw container. For a CWMS primary setRawTemplate replaces
     * the template, so the last valid RAW line wins. With no usable primary the flag is returned
     * unchanged.
     */
    private boolean parseRaw(String string, boolean firstRaw, DataSource primaryDataSource) {
        if (primaryDataSource instanceof ValidationDataSource) {
            if (firstRaw) {
                ((ValidationDataSource) primaryDataSource).setRawTemplate(null);
                firstRaw = false;
            }
            readRawOracleLine(string, (ValidationDataSource) primaryDataSource);
        } else if (primaryDataSource instanceof TsContainerDataSource) {
            if (firstRaw) {
                ((TsContainerDataSource) primaryDataSource).setRawContainer(null);
                firstRaw = false;
            }
            readRawDSSLine(string, (TsContainerDataSource) primaryDataSource);
        }
        return firstRaw;
    }


    /**
     * Picks the remote bridge for paths matching the same pattern used elsewhere, otherwise the
     * local one.
     */
    private DssManagerBridge getDSSManager(String filePath) {
        // Check to see if this is actually a remote source.
        String remoteRegex = "//.*:.*:/.*";
        if (filePath.matches(remoteRegex)) {
            return _remoteManagerBridge;
        } else {
            return _managerBridge;
        }
    }

    /**
     * For "//srv:5000:/d/a.dss" this cuts after the first two colons and returns parsePathName of
     * "/d/a.dss"; non-remote paths go straight to parsePathName.
     */
    private String getFileName(String filePath) {
        // Check to see if this is actually a remote source.
        String remoteRegex = "//.*:.*:/.*";
        String filename;
        if (filePath.matches(remoteRegex)) {
            // Then we need to get the server from the line.
            filename = filePath.substring(filePath.indexOf(':') + 1);
            filename = filename.substring(filename.indexOf(':') + 1);
            filename = RMAIO.parsePathName(filename);
        } else {
            filename = RMAIO.parsePathName(filePath);
        }
        return filename;
    }

    /**
     * Returns everything before the file part of a remote path, for example "//srv:5000:", and ""
     * for a local path.
     */
    private String getUrl(String filePath) {
        // Check to see if this is actually a remote source.
        String remoteRegex = "//.*:.*:/.*";
        String url = "";
        if (filePath.matches(remoteRegex)) {
            // Then we need to get the server from the line.
            String filename = filePath.substring(filePath.indexOf(':') + 1);
            filename = filename.substring(filename.indexOf(':') + 1);
            url = filePath.substring(0, filePath.indexOf(filename));
        }
        return url;
    }

    /**
     * Compares base parameters, as given by ParameterLookup, ignoring case, so a raw set may
     * differ from its primary in the parameter's sub-part.
     */
    private boolean baseParameterEqual(TsDataSetName dsn, TsDataSetName primaryDsn) {
        String primParameter = primaryDsn.getParameter();
        String primBaseParameter = ParameterLookup.parseBaseParameter(primParameter);
        String parameter = dsn.getParameter();
        String baseParameter = ParameterLookup.parseBaseParameter(parameter);
        return primBaseParameter.equalsIgnoreCase(baseParameter);
    }

    /**
     * An empty read is only logged; the url prefix is added only to a container that is kept.
     */
    private void addRawContainer(TimeSeriesContainer readTS, String url, DSSIdentifier dssId,
                                 TsContainerDataSource tsDataSource) {
        if (readTS.numberValues < 1) {
            LOGGER.atInfo().log("DSS data doesnt exist for time window. %s", dssId);
        } else {
            if (tsDataSource != null) {
                readTS.fileName = url + readTS.fileName;
                tsDataSource.addRawContainer(readTS);
            }
        }
    }

    /**
     * Changes dsn in place: each of the A to F parts left empty on the RAW line is copied from the
     * primary. A RAW line naming only a C part therefore reads the primary's location, interval
     * and version with that parameter.
     */
    private void fillEmpty(TsDataSetName dsn, TsDataSetName primaryDsn) {
        if (dsn.getAPart().isEmpty()) {
            dsn.setAPart(primaryDsn.getAPart());
        }
        if (dsn.getBPart().isEmpty()) {
            dsn.setBPart(primaryDsn.getBPart());
        }
        if (dsn.getCPart().isEmpty()) {
            dsn.setCPart(primaryDsn.getCPart());
        }
        if (dsn.getDPart().isEmpty()) {
            dsn.setDPart(primaryDsn.getDPart());
        }
        if (dsn.getEPart().isEmpty()) {
            dsn.setEPart(primaryDsn.getEPart());
        }
        if (dsn.getFPart().isEmpty()) {
            dsn.setFPart(primaryDsn.getFPart());
        }
    }

    /**
     * Validates a DSS RAW line against the primary and, when it matches, reads and attaches the
     * raw series. Errors while parsing or reading are logged and the line is skipped.
     */
    private void readRawDSSLine(String line, TsContainerDataSource tsDataSource) {
        try {
            String strSource = RMAIO.getParam(line, "=");
            TsDataSetName dsn = new TsDataSetName(strSource);
            String filePath = dsn.filename();
            // Check to see if this is actually a remote source.
            DssManagerBridge managerBridge = getDSSManager(filePath);
            String filename = getFileName(filePath);
            String url = getUrl(filePath);

            // The primary's name is parsed as a DSS name so its parts can fill and check the RAW
            // line's parts.
            TsDataSetName primaryDsn = new TsDataSetName((tsDataSource).getName());

            // Fill any empty parts in the raw DSN with values from the
            // primary DSN.
            fillEmpty(dsn, primaryDsn);

            // Read (and trim if necessary) the values
            if (!baseParameterEqual(dsn, primaryDsn)) {
                LOGGER.atWarning().log(
                        "Error while trying to read raw data from line: %s\nPrimary and Raw base parameter (C-part)" +
                                " do not match.", line);
            } else if (!dsn.getEPart().equalsIgnoreCase(primaryDsn.getEPart())) {
                LOGGER.atWarning().log("Error while trying to read raw data from line: %s"
                        + "\nInterval (E-part) do not match.", line);
            } else {
                DSSIdentifier dssId = new DSSIdentifier(filename, dsn.getPathname());

                // Like the secondary lines, a missing bridge, file, record or window skips the raw
                // set without a log entry.
                if (managerBridge != null && managerBridge.doesDSSFileExist(filename)
                        && _hecStartTime != null && _hecEndTime != null) {
                    int recordType = managerBridge.recordType(filename, dsn.getPathname());
                    if (recordType != -1) {
                        TimeSeriesContainer readTS = readTimeZoneAdjustedTS(dssId, managerBridge);
                        addRawContainer(readTS, url, dssId, tsDataSource);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.atWarning().withCause(e).log("Error while trying to read raw data from line: \n%s", line);
        }
    }

    /**
     * Validates an Oracle RAW line against the primary's value identifier and, when it matches,
     * replaces the primary's raw template. Errors are logged and the line is skipped.
     */
    private void readRawOracleLine(String line, ValidationDataSource primaryDataSource) {
        try {
            String strSource = RMAIO.getParam(line, "=");
            TsDataSetName dsn = new TsDataSetName(strSource);

            TsDataSetName primaryDsn = new TsDataSetName(primaryDataSource.getValueTemplate()
                    .getTimeSeriesIdentifier().getTimeSeriesId());

            // Fill any empty parts in the raw DSN with values from the primary DSN.
            fillEmpty(dsn, primaryDsn);

            // Read (and trim if necessary) the values
            if (!baseParameterEqual(dsn, primaryDsn)) {
                LOGGER.atWarning().log("Error while trying to read raw data from line: %s"
                        + "\nPrimary and Raw base parameter do not match.", line);
            } else if (!dsn.getDPart().equalsIgnoreCase(primaryDsn.getDPart())) {
                LOGGER.atWarning().log("Error while trying to read raw data from line: %s"
                        + "\nInterval do not match.", line);
            } else {
                strSource = dsn.getPathname();
                // The raw identifier uses the primary's office id and the filled pathname, and its
                // template covers the current window.
                OfficeId officeId = primaryDataSource.getValueTemplate().getTimeSeriesIdentifier().getOfficeId().orElse(null);
                TimeSeriesIdentifier rawDesc = TimeSeriesIdentifierFactory
                        .from(officeId, strSource, null);
                TimeSeriesTemplate rawTemplate = new TimeSeriesTemplate(rawDesc, _startTime, _endTime);
                primaryDataSource.setRawTemplate(rawTemplate);
            }
        } catch (Exception e) {
            LOGGER.atWarning().withCause(e).log("Error while trying to read raw data from line: \n%s", line);
        }
    }


    /**
     * Writes each source's toString on its own line and closes the writer on success; an
     * IOException makes the method return false.
     */
    public boolean writeFile(HecFile file) {
        BufferedWriter bw = file.getBufferedWriter();
        try {
            // write to file
            DataSource source;
            for (int ii = 0; ii < size(); ii++) {
                source = get(ii);
                bw.write(source.toString());
                bw.newLine();
            }
            bw.close();
            return true;
        } catch (IOException ioe) {
            return false;
        }
    }

    @Override
    public void tabulate() {
        // Logs the count first, then one entry per source with its index.
        LOGGER.atInfo().log("%s Data Sources in List", size());
        for (int ii = 0; ii < size(); ii++) {
            DataSource source = get(ii);
            LOGGER.atInfo().log("Data Source %s: %s", ii, source.tabulate());
        }
    }


    /**
     * Widens the read by 12 hours on each side, changing dssId's own times, so data stored in a
     * zone offset by up to 12 hours still covers the window. A window from 00:00 to 24:00 of one
     * day is read from 12:00 the day before to 12:00 the day after.
     */
    private TimeSeriesContainer readTimeZoneAdjustedTS(DSSIdentifier dssId, DssManagerBridge managerBridge) {
        // Have to pad the time window read...
        HecTime timeRead = new HecTime(_hecStartTime);
        timeRead.subtractHours(12);
        dssId.setStartTime(timeRead);
        timeRead = new HecTime(_hecEndTime);
        timeRead.addHours(12);
        dssId.setEndTime(timeRead);
        TimeSeriesContainer readTS = managerBridge.readTS(dssId, true);


        // An empty result is returned untrimmed; callers check numberValues themselves.
        if (readTS.numberValues < 1) {
            LOGGER.atInfo().log("%s has no data for time window.", dssId);
        } else {
            // Clip to the real time window.
            HecTime startTimeTS = new HecTime(_hecStartTime);
            HecTime endTimeTS = new HecTime(_hecEndTime);
            // When the series names a zone, the window is moved from the list's zone into that
            // zone before trimming, so the trim cuts at the same instants.
            if (readTS.timeZoneID != null) {
                HecTime.convertTimeZone(startTimeTS, _tz, TimeZone.getTimeZone(readTS.timeZoneID), false);
                HecTime.convertTimeZone(endTimeTS, _tz, TimeZone.getTimeZone(readTS.timeZoneID), false);
            }
            readTS.trimToTime(startTimeTS, endTimeTS, true);
        }
        return readTS;
    }

}
