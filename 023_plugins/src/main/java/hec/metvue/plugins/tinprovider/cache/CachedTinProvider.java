/*
 * Keeps, for each integer key, the z values of one TIN geometry at many times, stored by image
 * start time in milliseconds. A CachedGridContainer is built from a first grid and stores that
 * grid's z array. writeTinGrid adds more arrays, but only when the incoming grid's metadata is
 * consistent with the base grid or its point lat/lons match. Reads use a CachedTinDescriptor: its
 * id picks the container and its time picks the array, which is copied into the container's single
 * shared work grid. Metadata is served through header wrappers that forward most getters to the
 * base metadata and ignore most setters.
 */
package hec.metvue.plugins.tinprovider.cache;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinObjectBase;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * This class is responsible for holding TINs for better redudant reading. It
 * ONLY accepts TINs that are consistent in their spatial dimensions or are
 * irregular and all have the same lat/lons.
 */
public class CachedTinProvider extends TinProviderBase{

    /**
     * Singleton filled lazily by getInstance; it stays null while construction keeps failing.
     */
    public static CachedTinProvider _instance=null;


    /**
     * Builds the instance with prioritizeThisProvider set to true, so it registers itself with
     * TinProviderContainer. If the constructor throws, the error is logged and null is returned,
     * and the next call tries again.
     */
    public static CachedTinProvider getInstance(){
        if(_instance==null){
            try{
                _instance=new CachedTinProvider(true);
            }
            catch(Exception ex){
                Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE, "Unable to get cached provider.", ex);
            }
        }
        return _instance;
    }

    /**
     * Registers this object with TinProviderContainer only if no provider with this class's
     * canonical name is already listed, so a second instance adds no second entry. The flag is
     * passed straight to addIOProvider.
     */
    public CachedTinProvider(boolean prioritizeThisProvider) throws Exception{
        List<String> ioProviderClassNames=TinProviderContainer.getIOProviderClassNames();
        if(!ioProviderClassNames.contains(getClass().getCanonicalName())){
            TinProviderContainer.addIOProvider(this,prioritizeThisProvider);
        }
    }
    /**
     * Maps each tin id to the container holding every cached time step for that geometry; in
     * writeTinGrid the key is the provider manager's hashCode.
     */
    private final Map<Integer,CachedGridContainer> _dataForReadCallback=new HashMap<>();

    @Override
    public String getProviderName() {
        return "Cached TIN Provider";
    }

    public String getProviderDescription() {
        return "This provider caches TINs that are spatially consistent";
    }

    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns null for identifiers of any other class; options, errors, cancel and the grid to
     * reuse are ignored. The grid returned is the container's shared work grid, so a later read
     * overwrites the values a caller got from an earlier one. An id with no container makes get
     * return null and the call throws a NullPointerException.
     */
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel,ITINGrid TinGridToReUse) throws Exception {
        if(!(tinDescriptor instanceof CachedTinDescriptor)){
            return null;
        }
        CachedTinDescriptor desc=(CachedTinDescriptor)tinDescriptor;
        return _dataForReadCallback.get(desc._tinId).getGrid(desc._tinInMillis);
    }

    /**
     * Same dispatch as readTinGrid, but returns a clone of the container's header, with its times
     * moved to the requested index unless that index equals the one last read.
     */
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        if(!(tinDescriptor instanceof CachedTinDescriptor)){
            return null;
        }
        CachedTinDescriptor desc=(CachedTinDescriptor)tinDescriptor;
        return _dataForReadCallback.get(desc._tinId).getMetadata(desc._tinInMillis);
    }

    /**
     * Clears this object's map, which is the singleton's only when this object is the singleton.
     */
    public void releaseCachedResources() {
        clearCache(this);
    }

    /**
     * Stretches the work grid's window from the earliest cached time to the latest plus one
     * interval and returns that grid; its z values stay as last read. Example: keys 0 and 3600000
     * with an interval of 3600000 give a window of 0 to 7200000.
     */
    public ITINGrid expandTimeWindow(Integer tinId){
        CachedGridContainer tin = _dataForReadCallback.get(tinId);
        tin.resetTimeWindow();
        return tin._workGrid;
    }

    //attempts to write the tingrid. Only will work if the current work grid represetnts the tingrid being written in every way except z values
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraint, List<ErrorMessage> errors) {
        // A manager is replaced by its hashCode, which then serves as the Integer key into the
        // cache.
        if(providerObject instanceof ITINProviderManager){
            providerObject=providerObject.hashCode();
        }
        // Only an Integer key with a WrappedLongTinIdentifier is handled; anything else returns
        // false. The metadata test runs first and the point-by-point lat/lon test second. On
        // success the z values are stored under the wrapped time and replace any array already
        // held for that time. A key with no container throws a NullPointerException.
        if(providerObject instanceof Integer && storageObject instanceof WrappedLongTinIdentifier){
            if(Util.isConsistentGrid(tinGrid.getTINMetaData(), _dataForReadCallback.get((Integer)providerObject)._tinGrid.getTINMetaData())){
                _dataForReadCallback.get((Integer)providerObject).putZValuesFromGrid(((WrappedLongTinIdentifier)storageObject).getLong(),tinGrid);
                return true;
            }
            if (isConsistentIrregularData(tinGrid, _dataForReadCallback.get((Integer)providerObject)._tinGrid)) {
                _dataForReadCallback.get((Integer)providerObject).putZValuesFromGrid(((WrappedLongTinIdentifier)storageObject).getLong(),tinGrid);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares the two grids point by point at the same index, allowing 1e-6 of difference in lat
     * and in lon. Example: 40.0000005 against 40.0 differs by 5e-7 and passes. The loop follows
     * tin1's size, so an empty tin1 gives true and extra points in tin2 are never looked at. If
     * tin2 is shorter, the failing get is caught and logged, and false is returned.
     */
    public static boolean isConsistentIrregularData(ITINGrid tin1, ITINGrid tin2) {
        try {
            for (int i = 0; i < tin1.getTinPoints().size(); i++) {
                ITINPoint point1 = tin1.getTinPoints().get(i);
                ITINPoint point2 = tin2.getTinPoints().get(i);
                if (Math.abs(point1.getLat() - point2.getLat()) > 1e-6 || Math.abs(point1.getLon() - point2.getLon()) > 1e-6) {
                    return false;
                }                
            }
            return true;
            
        } catch (Exception ex) {
            Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE, "Error while checking TINs " + tin1.getTINMetaData().getStorageObject().toString() + " and " + tin2.getTINMetaData().getStorageObject().toString(), ex);
            return false;
        }
    }

    /**
     * Ignores args, filename and endDate; the identifier wraps the start time in milliseconds, the
     * same value writeTinGrid uses as the cache key.
     */
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
        return WrappedLongTinIdentifier.getTinStorageObject(startDate.getTime()); 
    }


    /**
     * Goes through getInstance, so it may first create and register the singleton.
     */
    public static void clearCache(){
        getInstance()._dataForReadCallback.clear();
    }
    public static void clearCache(CachedTinProvider provider){
        provider._dataForReadCallback.clear();
    }

    /**
     * Gives one descriptor per cached time, in ascending order because the container keeps a
     * TreeMap. If the id has no container, the result is an empty list.
     */
    public List<ITINIdentifier> getDescriptors(Integer tinId){
        CachedGridContainer cgc=_dataForReadCallback.get(tinId);
        if(cgc==null){
            return new ArrayList<ITINIdentifier>();
        }
        return cgc.getDescriptors(tinId);
    }

    /**
     * Inner class, so it is created from a provider instance; it pairs a container id with a time
     * in milliseconds.
     */
    public class CachedTinDescriptor extends TinObjectBase{

        public final int _tinId;
        public final Long _tinInMillis;

        public CachedTinDescriptor(int tinId,Long itemNumber){
            _tinId=tinId;
            _tinInMillis=itemNumber;
        }

        @Override
        public String toString() {
            // Formats the time with Date's default toString, in the JVM's default time zone.
            return "Cached TIN at "+new Date(_tinInMillis);
        }

        public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public long getLastWrittenTimeMs(boolean forceFreshCheck) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /**
         * Ignores all arguments and wraps this descriptor's own time, so a write through the
         * result lands on the same time key.
         */
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            return WrappedLongTinIdentifier.getTinStorageObject(_tinInMillis);
        }

        /**
         * Hashes the time only, in step with equals.
         */
        @Override
        public int hashCode() {
            return Long.hashCode(_tinInMillis);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality ignores _tinId. Descriptors of two containers with the same time therefore
            // count as equal, and a HashSet keeps only one of them.
            return (obj instanceof CachedTinDescriptor) && Objects.equals(_tinInMillis, ((CachedTinDescriptor)obj)._tinInMillis);
        }

    }

    /**
     * this class is used to hold a tingrid in memory so that redundunt loading is rediucded.
     */
    public class CachedGridContainer{

        /**
         * Base grid whose points fix the array length and the reference lat/lons for the work
         * grid.
         */
        ITINGrid _tinGrid;
        /**
         * Clone of the base grid that every read fills in place and returns.
         */
        ITINGrid _workGrid;
        int _currentEditIndex;
        ITINProviderReadSettings _activeReadSettings;
        CachedTinHeader _md;
        /**
         * Z arrays keyed by time in milliseconds. Sorted keys let firstKey and lastKey give the
         * ends of the time window and make descriptors come out in ascending order.
         */
        NavigableMap<Long,double[]> _arrayMap=new TreeMap<>();
        /**
         * Time of the last grid served by getGrid; getMetadata compares against it.
         */
        Long _currIndex=0L;
        /**
         * Length of each image in milliseconds, added to a start time to get the end time.
         */
        Long _timeInterval;
        /**
         * Only the first read setting is kept, so an empty list throws. The header type follows
         * the metadata type, so regular-grid queries stay available. The header wraps the base
         * grid's own metadata object, so time changes made through it also change the base grid's
         * metadata. The first grid's z values are stored under its begin time, so the map is never
         * empty after construction.
         */
        public CachedGridContainer (ITINGrid grid,Long timeInterval,int currentEditIndex,List<ITINProviderReadSettings> activeReadSettingsProviders) throws Exception {
            _tinGrid=grid;
            _workGrid=grid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, true,_tinGrid.getTINMetaData().getStorageToLLConverter());
            _currentEditIndex=currentEditIndex;
            _activeReadSettings=activeReadSettingsProviders.get(0);
            if(grid.getTINMetaData() instanceof ITRNMetaData){
                _md=new CachedTrnHeader((ITRNMetaData) grid.getTINMetaData());
            }else{
                _md=new CachedTinHeader(grid.getTINMetaData());
            }
            _currIndex=grid.getTINMetaData().getImageBegTime().getTime();
            _timeInterval=timeInterval;
            putZValuesFromGrid(_currIndex,grid);
        }

        /**
         * Reads one z per point of the given grid. putZValues then resizes the array to the base
         * grid's point count.
         */
        public void putZValuesFromGrid(Long index,ITINGrid grid) {
            double[] vals=new double[grid.getTinPoints().size()];
            for (int i = 0; i < vals.length; i++) {
                vals[i]=grid.getTinPointZForPoint(i);
            }
            putZValues(index,vals);
        }
        /**
         * Objects.equals compares the Long values; == would compare boxed references. Example:
         * index 7200000 with an interval of 3600000 sets times of 7200000 to 10800000 on the
         * shared header before cloning it. _currIndex is not updated here.
         */
        public ITINMetaData getMetadata(Long index){
            if(Objects.equals(index, _currIndex)){
                return _md.clone();
            }
            _md.setImageBegTime(new Date(index));
            _md.setImageEndTime( new Date( index+_timeInterval));
            return _md.clone();
        }

        /**
         * Puts back the work grid's point positions first, then fills z. NaN entries are marked
         * Missing and all others Active. A time with no array gives a grid with every point NaN
         * and Missing instead of an error. Both branches set the window and record the index as
         * current.
         */
        private ITINGrid getGrid(Long index){
            resetWorkTinXY();
            if(_arrayMap.containsKey(index)){
                double[] array=_arrayMap.get(index);
                for (int i = 0; i < array.length; i++) {
                    _workGrid.setTinPointZForPoint(i,array[i],Double.isNaN(array[i])?ITINPoint.POINTSTATUS.Missing:ITINPoint.POINTSTATUS.Active);
                }
                _workGrid.getTINMetaData().setImageBegTime(new Date(index));
                _workGrid.getTINMetaData().setImageEndTime( new Date( index+_timeInterval));
                _currIndex=index;
                return _workGrid;
            }else{
                for (int i = 0; i < _workGrid.getTinPoints().size(); i++) {
                    _workGrid.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.Missing);
                }
                _workGrid.getTINMetaData().setImageBegTime(new Date(index));
                _workGrid.getTINMetaData().setImageEndTime(new Date(index + _timeInterval));
                _currIndex = index;
                return _workGrid;
            }
        }
        
        /**
         * Checks only the first two mesh-member points of the work grid against the base grid,
         * within 1e-6. If either differs, or the matching base point is not a mesh member, lat and
         * lon are copied back from the base grid for every mesh-member point. Example: if only
         * points 1 and 3 are mesh members, those two are checked and the loop stops. Points
         * outside the mesh are never checked or reset.
         */
        private void resetWorkTinXY() {
            int count = 0;
            boolean isSame = true;
            for (int i = 0; i < _workGrid.getTinPoints().size(); i++) {
                ITINPoint pnt = _workGrid.getTinPoints().get(i);
                if(pnt.isMeshMember()){
                    ITINPoint basePnt = _tinGrid.getTinPoints().get(i);
                    if(!basePnt.isMeshMember()){
                        isSame=false;
                        break;
                    }
                    if(Math.abs(pnt.getLat()-basePnt.getLat()) > 1e-6 || Math.abs(pnt.getLon()-basePnt.getLon()) > 1e-6){
                        isSame=false;
                        break;
                    }
                    count++;
                }
                if(count==2){
                    break;
                }
            }
            if(!isSame){
                for (int i = 0; i < _workGrid.getTinPoints().size(); i++) {
                    ITINPoint pnt = _workGrid.getTinPoints().get(i);
                    if(pnt.isMeshMember()){
                        ITINPoint basePnt = _tinGrid.getTinPoints().get(i);
                        pnt.setLat(basePnt.getLat());
                        pnt.setLon(basePnt.getLon());
                    }
                }
            }
        }

        /**
         * Adds the z values of a grid to the cache, sized to this
         * container's point count.
         *
         * @param i time of the grid
         * @param vals array of the grid
         */
        public void putZValues(Long i, double[] vals) {
            // The copy keeps the stored array apart from the caller's. A shorter input is padded
            // with 0.0, not NaN, so getGrid later marks those points Active. Example: a base grid
            // of 100 points with an input of 98 leaves the last two values at 0.0.
            _arrayMap.put(i,Arrays.copyOf(vals, _tinGrid.getTinPoints().size()));
        }

        /**
         * The id is passed in because the container does not store its own key.
         */
        private List<ITINIdentifier> getDescriptors(Integer tinId) {
            List<ITINIdentifier> descriptors= new ArrayList<>();
            for( Long time:_arrayMap.keySet()){
                descriptors.add(new CachedTinDescriptor(tinId, time));
            }
            return descriptors;
        }

        /**
         * The end is one interval past the last key, so the last image is fully covered.
         */
        private void resetTimeWindow() {
            _workGrid.getTINMetaData().setImageBegTime(new Date(_arrayMap.firstKey()));
            _workGrid.getTINMetaData().setImageEndTime(new Date(_arrayMap.lastKey()+_timeInterval));
        }
    }

    /**
     * Shared write settings, created lazily by getWriteSettings.
     */
    static public CachedTinProviderWriteSettings _writeSettings=null;

    public static CachedTinProviderWriteSettings getWriteSettings(){
        if(_writeSettings==null){
            try {
                _writeSettings=new CachedTinProviderWriteSettings();
            } catch (Exception ex) {
                Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE, "Unable to get cache write settings.", ex);
            }
        }
        return _writeSettings;
    }

    /**
     * Write settings that turn off both aggregate and discrete saving and ignore every setter.
     * createCopy returns this same object and never uses the preferences node. Discrete storage
     * objects wrap the image begin time in milliseconds, which matches how writeTinGrid keys its
     * arrays.
     */
    static public class CachedTinProviderWriteSettings implements ITINProviderWriteSettings{

        @Override
        public String getProviderWriteSettingsName() {
            // Goes through getInstance, so it may create and register the provider.
            return CachedTinProvider.getInstance().getProviderName();
        }

        public ITINProviderWriteSettings createCopy(Preferences newParentNode) {
            return this;
        }

        public void saveSettings() throws Exception {

        }

        public boolean isSaveAggregateTIN() {
            return false;
        }

        public void setSaveAggregateTIN(boolean b) {
            
        }

        public void setAggregateTINFilename(String filename) {
            
        }

        public boolean isSaveDiscreteTINs() {
            return false;
        }

        public void setSaveDiscreteTINs(boolean b) {
            //nothing
        }

        public void setDiscreteTINFilename(String fileName) {
            //nothing
        }

        public void setVersioningInformation(String versionInfo) {
            //nothing
        }

        public String getVersioningInformation() {
            return null;
        }

        public ITINIdentifier getAggregateTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            return null;
        }

        @Override
        public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            return WrappedLongTinIdentifier.getTinStorageObject(imageBegTime.getTime());
        }

        /**
         * Same as the overload above; totalNumber, sequence and time zone are ignored.
         */
        public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, int totalNumber, TimeZone timezone) {
            return WrappedLongTinIdentifier.getTinStorageObject(imageBegTime.getTime());
        }

        public String getDiscreteTinFileName() {
            return null;
        }

        public String getAggregateTinFileName() {
            return null;
        }
    }

    /**
     * Wraps a long that this provider uses as a time in milliseconds. The spatial group starts at
     * -2, and the provider class and timespan are null until set.
     */
    public static class WrappedLongTinIdentifier extends TinObjectBase{
        long _longval;
        private int _spatialAggregationGroupNumber=-2;
        Class<? extends ITINProvider>_tinProviderClass=null;
        DateRange _timespan;
        public WrappedLongTinIdentifier(long l){
            _longval=l;
        }
        /**
         * Package-private accessor read by writeTinGrid to pick the cache key.
         */
        long getLong(){
            return _longval;
        }
        public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return "";
        }
        public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return null;
        }
        public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
            return LapOrGap.none;
        }
        public int getSpatialAggregationGroupNumber() {
            return _spatialAggregationGroupNumber;
        }
        public void setSpatialAggregationGroupNumber(int groupNumber) {
            _spatialAggregationGroupNumber=groupNumber;
        }
        public DateRange getTinTimespan() {
            return _timespan;
        }

        public Class<? extends ITINProvider> getTinProviderClass() {
            return _tinProviderClass;
        }

        @Override
        public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {
            _tinProviderClass=tinProviderClass;
        }

        public long getLastWrittenTimeMs(boolean forceFreshCheck) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        
        @Override
        public void setTinTimespan(DateRange dateRange) {
            _timespan=dateRange;
        }
        /**
         * Ignores this object's own value and builds a new identifier from imageBegTime, carrying
         * the given begin and end as its timespan. Sequence number and time zone are unused.
         */
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            ITINIdentifier retval=getTinStorageObject(imageBegTime.getTime());
            retval.setTinTimespan(new DateRange(imageBegTime, imageEndTime));
            return retval;
        }

        public static ITINIdentifier getTinStorageObject(long l) {
            return new WrappedLongTinIdentifier(l);
        }
    }

    /**
     * Adds regular-grid queries by casting the wrapped metadata to ITRNMetaData, which the
     * constructor's parameter type ensures. Setters do nothing, so the cached geometry cannot be
     * altered through the header. getNumberOfColumns throws.
     */
    private class CachedTrnHeader extends CachedTinHeader implements ITRNMetaData{

        private CachedTrnHeader(ITRNMetaData md) {
            super(md);
        }

        @Override
        public ITINMetaData clone() {
            // Keeps the TRN wrapper on the copy, so regular-grid queries survive cloning. The cast
            // relies on the inner clone keeping its type.
            return new CachedTrnHeader((ITRNMetaData) _md.clone());
        }

        @Override
        public MinMaxBox getXYRangeAvailable() {
            return ((ITRNMetaData)_md).getXYRangeAvailable();
        }

        @Override
        public MinMaxBox getXYRange() {
            return ((ITRNMetaData)_md).getXYRange();
        }

        public void setXYRange(MinMaxBox range) {
            //empty
        }

        @Override
        public double getXIncrement() {
            return ((ITRNMetaData)_md).getXIncrement();
        }

        public void setXIncrement(double dx) {
            //empty
        }

        @Override
        public double getYIncrement() {
            return ((ITRNMetaData)_md).getYIncrement();
        }

        public void setYIncrement(double dy) {
            //empty
        }

        @Override
        public double getMissingValue() {
            return ((ITRNMetaData)_md).getMissingValue();
        }

        public void setMissingValue(double v) {
            //empty
        }

        @Override
        public double getOutOfBoundsValue() {
            return ((ITRNMetaData)_md).getOutOfBoundsValue();
        }

        @Override
        public int getNumberOfColumns() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setNumberOfColumns(int ncols) {
            //empty
        }

        @Override
        public int getNumberOfRows() {
            return ((ITRNMetaData)_md).getNumberOfRows();
        }

        public void setNumberOfRows(int nrows) {
            //empty
        }

        @Override
        public int getRowOffset() {
            return ((ITRNMetaData)_md).getRowOffset();
        }

        @Override
        public int getColumnOffset() {
            return ((ITRNMetaData)_md).getColumnOffset();
        }

        @Override
        public void updateColumnAndRowCounts() {
            ((ITRNMetaData)_md).updateColumnAndRowCounts();
        }

        @Override
        public int gridValToIdx(IXYPoint pnt) throws Exception {
            return ((ITRNMetaData)_md).gridValToIdx(pnt);
        }

        @Override
        public IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception {
            return ((ITRNMetaData)_md).idxToGridVal(idx, p);
        }

        @Override
        public ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
            return ((ITRNMetaData)_md).createTINGridFromMetaData(makContigs, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);
        }

        @Override
        public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean allowUnion) {
            //empty
        }

        @Override
        public Point getSubgridIndexLowerLeft() {
            return ((ITRNMetaData) _md).getSubgridIndexLowerLeft();
        }

        public void setSubgridIndexLowerLeft(Point subgridIndexLowerLeft) {
            //empty
        }

        
    }
    /**
     * Forwards most getters to the wrapped metadata; only the two image-time setters pass through,
     * and all other setters are ignored. It reports CachedTinProvider as its provider, "Cached" as
     * its title, and zero as its version. copyMetaData copies nothing and returns true.
     * getDataOrigin throws.
     */
    private class CachedTinHeader implements ITINMetaData{

        ITINMetaData _md;
        @Override
        public DssDataType getDssDataType() {
            return _md.getDssDataType();
        }

        @Override
        public void setDssDataType(DssDataType pt) {
            //empty
        }

        @Override
        public boolean isMetadataFullyInitialized() {
            // Uses the interface's default, not the wrapped metadata's answer.
            return ITINMetaData.super.isMetadataFullyInitialized();
        }

        private CachedTinHeader(ITINMetaData md) {
            _md=md;
        }

        @Override
        public Class<? extends ITINProvider> getTINProviderClass() {
            return CachedTinProvider.class;
        }

        @Override
        public void setTINProviderClass(Class<? extends ITINProvider> c) {
            //empty
        }

        @Override
        public boolean copyMetaData(ITINMetaData src) {
            return true;
        }

        @Override
        public ITINMetaData clone() {
            return new CachedTinHeader(_md.clone());
        }

        public int getMetaDataVersion() {
            return 0;
        }

        @Override
        public void setMetaDataVersion(int version) {
            //empty
        }

        @Override
        public int getNumpnt() {
            return _md.getNumpnt();
        }

        public void setNumpnt(int numpnt) {
            //empty
        }

        @Override
        public int getNumtri() {
            return _md.getNumtri();
        }

        public void setNumtri(int numtri) {
            //empty
        }

        @Override
        public MinMaxBoxLL getLatLonRange() {
            return _md.getLatLonRange();
        }

        @Override
        public MinMaxRange getZRange() {
            return _md.getZRange();
        }

        public void setZRange(MinMaxRange range) {
            //empty
        }

        @Override
        public Date getImageBegTime() {
            return _md.getImageBegTime();
        }

        @Override
        public void setImageBegTime(Date imageBegTime) {
            // Writes into the wrapped metadata, which for a container's header is the base grid's
            // metadata.
            _md.setImageBegTime(imageBegTime);
        }

        @Override
        public Date getImageEndTime() {
            return _md.getImageEndTime();
        }

        @Override
        public void setImageEndTime(Date imageEndTime) {
            _md.setImageEndTime(imageEndTime);
        }

        @Override
        public String getDataType() {
            return _md.getDataType();
        }

        @Override
        public void setDataType(String dataType) {
            //empty
        }

        @Override
        public String getXYUnits() {
            return _md.getXYUnits();
        }

        @Override
        public void setXYUnits(String xUnits) {
            //empty
        }

        @Override
        public String getZUnits() {
            return _md.getZUnits();
        }

        @Override
        public void setZUnits(String zUnits) {
            //empty
        }

        @Override
        public String getZUnitsOriginal() {
            return _md.getZUnitsOriginal();

        }

        @Override
        public void setZUnitsOriginal(String zUnits) {
            //empty
        }

        @Override
        public String getDataOrigin() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public void setDataOrigin(String dataOrigin) {
            //empty
        }

        @Override
        public DATATYPECODE getDataTypeCode() {
            return _md.getDataTypeCode();
        }

        @Override
        public void setDataTypeCode(DATATYPECODE dataTypeCode) {
            //empty
        }

        public void setDataTypeCode(int dataTypeCode) {
            //empty
        }

        @Override
        public double getTriangleSlendernessRemovalRatio() {
            return _md.getTriangleSlendernessRemovalRatio();
        }

        public void setTriangleSlendernessRemovalRatio(double slendernessRemovalRatio) {
            //empty
        }

        @Override
        public String getTitle() {
            return "Cached";
        }

        @Override
        public void setTitle(String title) {
            //empty
        }

        @Override
        public int getGageTypeCount() {
            return _md.getGageTypeCount();
        }

        public void setGageTypeCount(int gageTypeCount) {
            //empty
        }

        @Override
        public List<GageTypeMapping> getGageTypeMappings() {
            return _md.getGageTypeMappings();
        }

        public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
            //empty
        }

        public void updateMetaDataFromGrid(ITINGrid tinGrid) {
            //empty
        }

        @Override
        public ICoordinateConversion getStorageToLLConverter() {
            return _md.getStorageToLLConverter();
        }

        public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter) {
            //empty
        }

        @Override
        public void setStorageObject(ITINIdentifier obj) {
            //empty
        }

        @Override
        public ITINIdentifier getStorageObject() {
            // Builds a fresh identifier from the current begin time on each call, matching the
            // time keys of the cache. Example: a begin time of 3600000 gives
            // WrappedLongTinIdentifier(3600000).
            return new WrappedLongTinIdentifier(_md.getImageBegTime().getTime());
        }

        @Override
        public ITINGrid.GridType getGridType() {
            return _md.getGridType();
        }

        @Override
        public void setGridType(ITINGrid.GridType gridType) {
            //empty
        }

        @Override
        public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
            return _md.getMetadataDescription(tzForDates);
        }

        @Override
        public ITINGrid createTINGrid() {
            return _md.createTINGrid();
        }

        @Override
        public TimeZone getTimezoneOfDataEncoding() {
            return _md.getTimezoneOfDataEncoding();
        }

        public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
            //empty
        }

        public Date getLastModifiedTime(boolean forceRecheck) {
            // Returns the moment of the call, whatever forceRecheck says.
            return new Date();
        }

        public void setLastModifiedTIme(Date date) {
            //empty
        }

    }


}
