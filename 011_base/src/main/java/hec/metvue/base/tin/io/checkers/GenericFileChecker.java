package hec.metvue.base.tin.io.checkers;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.TinFileCache;
import hec.metvue.base.tin.io.TinFileInfo;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class GenericFileChecker {
    private final String _filemask;
    private final ReadConstraints _readConstraints;
    private final TimeFilterOptions _dateTimeFilterOptions;
    private final ITINProviderReadSettings.AggregationType _aggregationtType;
    private boolean _cancel = false;
    private final Map<String, TinFileInfo> _cachedTinFileDateRangeInfo;
    private final Map<String, Map<String, Long>> _lastWrittenDateCache;
    private final List<ErrorMessage> _errors = new ArrayList<>();

    public GenericFileChecker(String filemask, ReadConstraints readConstraints, TimeFilterOptions timeFilterOptions, 
            ITINProviderReadSettings.AggregationType aggregationType, Map<String, TinFileInfo> cachedTinFileDateRangeInfo,
                                Map<String, Map<String, Long>> lastWrittenDateCache){
        this._filemask = filemask;
        this._readConstraints = readConstraints;
        this._dateTimeFilterOptions = timeFilterOptions;
        this._aggregationtType = aggregationType;
        this._cachedTinFileDateRangeInfo = cachedTinFileDateRangeInfo;
        this._lastWrittenDateCache = lastWrittenDateCache;
    }
    /**
     * Checks the files and returns possible matching files based on the user filter and read user settings
     * @return the files that are avialable to read based on the filter options
     */
    public List<TinFileObject> selectFiles(){
        this._errors.clear();
        File f = new File(_filemask);
        String newDirectoryName;
        try {                
            // If the mask has no parent directory, or the canonical path cannot be resolved, the
            // current directory is used.
            newDirectoryName = f.getParentFile().getCanonicalPath();
        } catch (Exception ex) {
            newDirectoryName = "./";
        }
        if(_cancel){
            return null;
        }
        //load the persisted cache data to work with TINFactory
        if (!this._cachedTinFileDateRangeInfo.isEmpty()){//use the previous cache read in, only need to check if still updating to same/different directory
            File newDirectory = new File(newDirectoryName);
            String fileEntry = this._cachedTinFileDateRangeInfo.keySet().iterator().next();
            File oldDirectory = new File(fileEntry).getParentFile();
            if(!oldDirectory.equals(newDirectory)){//directory not the same, persist and purge out cache data
                TinFileCache tfc = new TinFileCache(System.getProperty("java.io.tmpdir"));
                tfc.putTinInfoIntoPersistentCache(this._cachedTinFileDateRangeInfo, false);
                this._cachedTinFileDateRangeInfo.clear();
            }
        }
        // An empty cache is filled from the persisted cache for the new directory. This also runs
        // right after a purge.
        if(this._cachedTinFileDateRangeInfo.isEmpty()){//cache empty, if persisted data exists between runs, read now
            TinFileCache tfc = new TinFileCache(System.getProperty("java.io.tmpdir"));
            this._cachedTinFileDateRangeInfo.putAll(tfc.getTinInfoFromPersistentCache(newDirectoryName, true, false));
        }
        if(_cancel){
            return null;
        }
        String mask = f.getName();
        Long duration = null;
        Date begDate = null;
        Date endDate = null;
        // Dates and duration stay null when their filter is disabled, and TINFactory receives the
        // null values.
        if(this._dateTimeFilterOptions.isEnableTimeFiltering()){
            begDate = this._dateTimeFilterOptions.getBegDate();
            endDate = this._dateTimeFilterOptions.getEndDate();
        }
        if(this._dateTimeFilterOptions.isEnableDurationFiltering()){
            duration = this._dateTimeFilterOptions.getDurationAsLong();
        }
        List<TinFileObject> fileObjects;
        if (this._aggregationtType == ITINProviderReadSettings.AggregationType.Spatial) {
            fileObjects = TINFactory.getTinFilesUsingSuppliedFiltersSpatialChecks(newDirectoryName, mask, _readConstraints, 
                    _dateTimeFilterOptions.getTimeSpanFilteringType(),  begDate,  endDate, _cachedTinFileDateRangeInfo, 
                    _lastWrittenDateCache, duration, false, _errors);
        } else if (this._aggregationtType == ITINProviderReadSettings.AggregationType.Temporal) {
            fileObjects = TINFactory.getTinFilesUsingSuppliedFiltersTemporalChecks(newDirectoryName, mask, _readConstraints, 
                    _dateTimeFilterOptions.getTimeSpanFilteringType(),  begDate,  endDate, _cachedTinFileDateRangeInfo, 
                    _lastWrittenDateCache, duration, false, _errors);                            
        } else if (this._aggregationtType == ITINProviderReadSettings.AggregationType.Both) {
            fileObjects = TINFactory.getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(newDirectoryName, mask, _readConstraints, 
                    _dateTimeFilterOptions.getTimeSpanFilteringType(),  begDate,  endDate, _cachedTinFileDateRangeInfo, 
                    _lastWrittenDateCache, duration, false, _errors);  
        } else {
            fileObjects = null;
            this._errors.add(new ErrorMessage(Level.SEVERE, "Don't support aggregation type " + this._aggregationtType.name() + " yet"));
        }
        // A cancel set during the factory call still discards the finished result, and null is
        // returned.
        if(_cancel){
            return null;
        }
        return fileObjects;
    }    
    /**
     * 
     * @param cancelTask boolean if this task should be cancelled 
     */
    public void cancelTask(boolean cancelTask){
        this._cancel = cancelTask;
    }
    /**
     * Gets any errors that may have occured during processing of the files.
     * @return The errors that occurred during the processing of the files at
     * any point. The list will be empty if no errors were detected.
     */
    public List<ErrorMessage> getErrors() {
        return _errors;
    }
}
