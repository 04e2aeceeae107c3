package hec.metvue.base.tin.io.checkers;

import hec.heclib.dss.DssDataManager;
import hec.heclib.dss.LocalDssDataManager;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.ErrorMessage;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAIO;

public class DssPathChecker {
    private final String _pathmask;
    private final String _dssFile;
    private final TimeFilterOptions _dateTimeFilterOptions;
    private final TimeZone _timezoneOfDssCatalogPaths;
    private final boolean _mustPatternMatchDEParts;
    private boolean _cancel = false;
    private final List<ErrorMessage> _errors = new ArrayList<>();
    private boolean _isUseCwmsMonthFile = true;
    private final SimpleDateFormat _sdf = new SimpleDateFormat("yyyy.MM");

    /**
     * Creates a checker that selects the DSS paths matching a pathname mask
     * @param pathmask The Dss pathname mask to select
     * @param dssFile The DSS file to read from
     * @param timeFilterOptions user filter options to limit the DSS paths to import
     * @param timezoneOfDssCatalogPaths The java code (e.g. GMT-07:00, PST, etc) that the DSS pathnames (dates and times) will be interpreted in regards to creating Java Date Objects from
     */
    public DssPathChecker(String pathmask, String dssFile, TimeFilterOptions timeFilterOptions, TimeZone timezoneOfDssCatalogPaths){
        this(pathmask, dssFile, timeFilterOptions,  timezoneOfDssCatalogPaths, false);
    }
    
    /**
     * Creates a checker that selects the DSS paths matching a pathname mask
     * @param pathmask The Dss pathname mask to select
     * @param dssFile The DSS file to read from
     * @param timeFilterOptions user filter options to limit the DSS paths to import
     * @param timezoneOfDssCatalogPaths The java code (e.g. GMT-07:00, PST, etc) that the DSS pathnames (dates and times) will be interpreted in regards to creating Java Date Objects from
     * @param isUseCwmsMonthFile if the DSS file being searched for paths are the CWMS standard naming convention (AnyPrefix.YYYY.MM.dss)
     */
    public DssPathChecker(String pathmask, String dssFile, TimeFilterOptions timeFilterOptions, TimeZone timezoneOfDssCatalogPaths, boolean isUseCwmsMonthFile){
        this(pathmask, dssFile, timeFilterOptions,  timezoneOfDssCatalogPaths, isUseCwmsMonthFile, false);
    }
    
   /**
     * Creates a checker that selects the DSS paths matching a pathname mask
     * @param pathmask The Dss pathname mask to select
     * @param dssFile The DSS file to read from
     * @param timeFilterOptions user filter options to limit the DSS paths to import
     * @param timezoneOfDssCatalogPaths The java code (e.g. GMT-07:00, PST, etc) that the DSS pathnames (dates and times) will be interpreted in regards to creating Java Date Objects from
     * @param isUseCwmsMonthFile if the DSS file being searched for paths are the CWMS standard naming convention (AnyPrefix.YYYY.MM.dss)
     * @param mustPatternMatchDEParts A boolean indicating if the D and E parts (the date fields) of the supplied DSS pathname mask must literally match the file dates
     */
    public DssPathChecker(String pathmask, String dssFile, TimeFilterOptions timeFilterOptions, TimeZone timezoneOfDssCatalogPaths, boolean isUseCwmsMonthFile, boolean mustPatternMatchDEParts){
        this._pathmask = pathmask;
        this._dssFile = dssFile;
        this._dateTimeFilterOptions = timeFilterOptions;
        this._timezoneOfDssCatalogPaths = timezoneOfDssCatalogPaths;
        this._isUseCwmsMonthFile = isUseCwmsMonthFile;
        this._mustPatternMatchDEParts = mustPatternMatchDEParts;
    }
    /**
     * Processes the DSS and returns all the paths in it that match the instantiated parameters
     * @return the DssDataObjects from the DSS records
     */
    public List<DssDataObject> selectPaths(boolean forceCatalogDSSFile) {
        Logger.getLogger(getClass().getName()).log(Level.FINEST, "In selectPaths() for " + _dssFile + " mask " + _pathmask);
        _errors.clear();
        List<DssDataObject> matchingPaths = new ArrayList<>();
        List<ErrorMessage> badPaths = new ArrayList<>();
        Map<String, Vector<String>> avialablePathnames = new HashMap<>();
        
        DssDataManager dataManager = null;
        try {
            List<String> fileslist = getDssFileNameList(this._dssFile);
            for(String filename:fileslist){
                // Each file gets its own manager, closed in this inner finally before the next
                // file is opened. The outer finally closes the last one a second time.
                try {
                    dataManager = new LocalDssDataManager();
                    dataManager.setDSSFileName(filename, true);
                    if(forceCatalogDSSFile){
                        dataManager.setForceNewCatalog(true);
                    }
                    Vector<String> currentAvialablePathnames = new Vector<>();
                    // The catalog search is given the mask, but the results are still matched part
                    // by part below with PatternMatch.
                    dataManager.searchDSSPaths(_pathmask, currentAvialablePathnames);
                    avialablePathnames.put(filename, currentAvialablePathnames);
                } catch (Exception exception) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Exception getting paths from DSS file " + filename, exception);
                    _errors.add(new ErrorMessage(Level.SEVERE, "Exception getting paths from DSS file " + filename, exception));
                } finally {
                    if (dataManager != null) {
                        dataManager.close();
                    }
                }
            }
        } catch (Exception exception) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Exception getting paths from DSS file", exception);
        } finally {
            if (dataManager != null) {
                dataManager.close();
            }
        }
        // Cancellation is checked only after every file has been catalogued, and a cancelled run
        // returns null rather than an empty list.
        if(_cancel){
            return null;
        }
        if(avialablePathnames != null){
            String pathname;
            String filename;
            // Time or duration filtering needs the begin and end dates parsed from the D and E
            // parts, so this branch parses them for every path before any matching is done.
            if(this._dateTimeFilterOptions.isEnableTimeFiltering() || this._dateTimeFilterOptions.isEnableDurationFiltering()){
                String[] patternParts = DssDataObject.splitPath(this._pathmask);
                for(Entry<String, Vector<String>> entry:avialablePathnames.entrySet()){
                    filename = entry.getKey();
                    // Any exception from splitting, date parsing or matching is logged and skips
                    // only this one path, and the loop goes on with the rest.
                    for(int i = 0; i < entry.getValue().size(); i++){
                        try {
                            pathname = entry.getValue().get(i);
                            String[] dssPathParts = DssDataObject.splitPath(pathname);
                            Date begTime = DssDataObject.parseDssCatalogImageDate(dssPathParts[3], this._timezoneOfDssCatalogPaths);
                            Date endTime = DssDataObject.parseDssCatalogImageDate(dssPathParts[4], this._timezoneOfDssCatalogPaths);
                            // A path with only one parseable date part is treated as a single
                            // instant, with begin equal to end. If both parts fail to parse, both
                            // stay null and are passed on as null to the filters.
                            if(begTime == null){
                                begTime = endTime;
                            }
                            if(endTime == null){
                                endTime = begTime;
                            }
                            if (PatternMatch.matches(patternParts[0].toUpperCase(), dssPathParts[0].toUpperCase())) {
                                if (PatternMatch.matches(patternParts[1].toUpperCase(), dssPathParts[1].toUpperCase())) {
                                    if (PatternMatch.matches(patternParts[2].toUpperCase(), dssPathParts[2].toUpperCase())) {
                                        if (PatternMatch.matches(patternParts[5].toUpperCase(), dssPathParts[5].toUpperCase())) {
                                            //add in D and E Part test
                                            if (!_mustPatternMatchDEParts || (PatternMatch.matches(patternParts[3].toUpperCase(), dssPathParts[3].toUpperCase()) && PatternMatch.matches(patternParts[4].toUpperCase(), dssPathParts[4].toUpperCase()))) {                                    
                                                if(this._dateTimeFilterOptions.checkDateFilters(begTime, endTime)) { //passed date filter check
                                                    //check duration 
                                                    if(this._dateTimeFilterOptions.checkDurationFilter(begTime, endTime)){
                                                        try {
                                                            matchingPaths.add(new DssDataObject(filename, pathname, this._timezoneOfDssCatalogPaths));
                                                        } catch (Exception e) {
                                                            // Only the first five unparseable paths are kept, so
                                                            // the log message stays short when a whole catalog
                                                            // is malformed.
                                                            if (pathname != null && badPaths.size() < 5) {
                                                                badPaths.add(new ErrorMessage(Level.SEVERE, "Invalid DSS path: " + pathname, e));
                                                            }
                                                        }
                                                    }
                                                }                                        
                                            }
                                        }                                                         
                                    }                                    
                                }
                            }                        
                        } catch (Exception e) {
                            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Exception processing paths from DSS file", e);
                        }
                    }
                }                        
            }else{//no time or duration filtering, match the pathname parts only
                String[] patternParts = DssDataObject.splitPath(this._pathmask);
                for(Entry<String, Vector<String>> entry:avialablePathnames.entrySet()){
                    filename = entry.getKey();
                    for(int i = 0; i < entry.getValue().size(); i++){
                        boolean match = true;
                        pathname = entry.getValue().get(i);
                        String[] dssPathParts = DssDataObject.splitPath(pathname);
                        // Every part is compared by index against the mask, so the mask must split
                        // into at least as many parts as each catalogued path or this throws.
                        for (int j = 0; j < dssPathParts.length; j++) {
                            if (!PatternMatch.matches(patternParts[j].toUpperCase(), dssPathParts[j].toUpperCase())) {
                                match = false;
                                break;
                            }
                        }
                        if(match){
                            try {
                                matchingPaths.add(new DssDataObject(filename, pathname, this._timezoneOfDssCatalogPaths));
                            } catch (Exception e) {
                                if (pathname != null && badPaths.size() < 5) {
                                    badPaths.add(new ErrorMessage(Level.SEVERE, "Invalid DSS path: " + pathname, e));
                                }
                            }  
                        }                        
                    }
                }
                
            }
        }
        // Bad paths are only logged. They never reach _errors, so getErrors() stays empty after
        // this method.
        if(!badPaths.isEmpty()){
            ErrorMessage.errorsToString(badPaths);
            Logger.getLogger(getClass().getName()).log(Level.INFO, ErrorMessage.errorsToString(badPaths));
        }
        Logger.getLogger(getClass().getName()).log(Level.FINEST, "Leaving with matching path count of " + matchingPaths.size());
        return matchingPaths;
    }
    /**
     * 
     * @param cancelTask boolean if this task should be cancelled 
     */
    public void cancelTask(boolean cancelTask){
        this._cancel = cancelTask;
    }
    /**
     * Gets any errors that may have occured during processing of the paths.
     * @return The errors that occurred during the processing of the paths at
     * any point. The list will be empty if no errors were detected.
     */
    public List<ErrorMessage> getErrors() {
        return _errors;
    }
    /**
     * Builds the list of DSS files to search: the existing CWMS monthly files
     * (Prefix.yyyy.MM.dss) covering the time filter range, followed by the user
     * supplied dss file name, which is always in the list.
     * @param dssFilename The user supplied DSS name that might be missing a part of it CWMS naming convention
     * @return a List of Strings of DSS file names to search for possible data
     */
    private List<String> getDssFileNameList(String dssFilename){
        List<String> retval = new ArrayList<>();
        if(this._isUseCwmsMonthFile && this._dateTimeFilterOptions.isEnableTimeFiltering()){
            String filename = RMAIO.getFileNameNoExtension(dssFilename);
            String directory = RMAIO.getDirectoryFromPath(dssFilename);
            // The prefix is the name up to its first dot, so for "Basin.2020.01" the prefix is
            // "Basin.". A prefix that itself contains a dot is cut short here.
            int idx = filename.indexOf('.');
            if(idx > -1){
                filename = filename.substring(0, idx);
            }
            filename = filename + ".";
            // The calendar uses the default time zone, not _timezoneOfDssCatalogPaths, so the
            // month boundaries follow the JVM zone.
            Calendar cal = Calendar.getInstance();
            cal.setTime(this._dateTimeFilterOptions.getBegDate());
            cal.add(Calendar.MONTH, -1);
            // The calendar starts one month before the begin date and steps forward first, so the
            // first file checked is the begin month. For a begin in 2020.01 and an end in 2020.03,
            // the months checked are 2020.01, 2020.02 and 2020.03. Because the loop runs while the
            // time is before the end date, one month past the end month is also checked.
            while(cal.getTime().before(this._dateTimeFilterOptions.getEndDate())){
                cal.add(Calendar.MONTH, 1);
                // The month that the supplied name already refers to is skipped, because the
                // supplied file is always appended at the end of the list.
                if(dssFilename.contains(filename + this._sdf.format(cal.getTime()) + ".dss")){
                    continue;
                }
                String currentFile = directory + System.getProperty("file.separator") + filename + this._sdf.format(cal.getTime()) + ".dss";
                // Only monthly files that exist are searched, and duplicates are dropped.
                if(Files.exists(Paths.get(currentFile))){
                    if(!retval.contains(currentFile)){
                        retval.add(currentFile);
                    }
                }
            }
            retval.add(dssFilename);
        }else{
            retval.add(dssFilename);                    
        }
        return retval;
    }
}
