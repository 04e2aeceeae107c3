/*
 * Keeps TIN grids in memory per manager so that later reads and writes reuse one spatial layout
 * and only swap z values by time. addCallbackData builds a CachedGridContainer stored under the
 * manager's hashCode. writeTinGrid adds z values under a millisecond key carried by a
 * WrappedLongTinIdentifier, and readTinGrid and readTinMetadata fetch them back through a
 * CachedTinDescriptor's id and time. removeCallbackData makes the manager's earlier read provider
 * active again and drops its entry. The provider registers itself with TinProviderContainer when
 * constructed, and the nested header classes wrap real metadata so cached grids report this
 * provider and ignore most setters.
 */
package hec.metvue.base.tin.io.cached;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class CachedTinProvider extends TinProviderBase
{

    /**
     * Set by getInstance; stays null if construction throws, so getInstance can return null.
     */
    public static CachedTinProvider _instance=null;
    
    /**
     * Creates the shared instance on first call and asks the container to prioritize it. A failure
     * is logged, null is returned, and the next call tries again.
     */
    public static CachedTinProvider getInstance()
    {
        if( _instance == null )
        {
            try
            {
                _instance = new CachedTinProvider(true);
            } catch (Exception ex)
            {
                Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE,"Unable to get cached provider.",ex);
            }
        }
        
        return _instance;
    }
    
        /**
         * Registers this object with TinProviderContainer only if no provider with this class's
         * canonical name is already listed, so a second instance does not add a duplicate entry.
         * prioritizeThisProvider is passed through to that registration.
         */
        public CachedTinProvider( boolean prioritizeThisProvider ) throws Exception
        {

            List<String> ioProviderClassNames = TinProviderContainer.getIOProviderClassNames();

            if( !ioProviderClassNames.contains(this.getClass().getCanonicalName()) )
            {
                TinProviderContainer.addIOProvider(this,prioritizeThisProvider);
            }
        }
        
       /**
        * Grid containers keyed by the hashCode of the ITINProviderManager they were built for.
        * CachedTinDescriptor._tinId, the tinId arguments and the Integer form of providerObject in
        * writeTinGrid are looked up against this same key.
        */
       private final Map<Integer,CachedGridContainer> _dataForReadCallback = new HashMap<>();
       
       /**
        * The first call for a manager builds a container from the grid, holding its z values, and
        * remembers the manager's active read settings. Later calls add z values for the grid's
        * begin time. Returns false only when building the container throws, and in that case
        * nothing is stored.
        */
       public boolean addCallbackData( ITINProviderManager mgr, ITINGrid grid, Long timeInterval, int currentEditIndex )
       {
           // The key is the manager's hashCode, the same value later passed as a tin id to the
           // read, expand and descriptor methods.
           CachedGridContainer container = _dataForReadCallback.get(mgr.hashCode());
           
           if( container == null)
           {
               try
               {
                   // The container records the manager's currently active read settings, which
                   // removeCallbackData later makes active again.
                   container = new CachedGridContainer( grid, timeInterval,currentEditIndex,mgr.getActiveReadSettingsProviders() );
                   
                _dataForReadCallback.put(mgr.hashCode(),container );
               } catch (Exception ex)
               {
                   Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE, "Unable to cache TIN", ex);
                   return false;
               }
                   
               
           }
           else
           {
               
               // The grid's image begin time in milliseconds becomes the key for these z values,
               // the same kind of key writeTinGrid takes from a WrappedLongTinIdentifier.
               container.putZValuesFromGrid(grid.getTINMetaData().getImageBegTime().getTime(),grid);
           }           
           return true;
       }
       
       /**
        * id is a manager hashCode, as used for the cache key.
        */
       public boolean containsCachedResources(Integer id)
       {
           return _dataForReadCallback.containsKey(id);
           
       }

       /**
        * Returns -1 on every path. Managers with no entry are left untouched. Otherwise the read
        * provider saved when the container was built is made active again, and the entry is
        * dropped afterwards. If that restore throws, the error is logged and the entry is still
        * removed.
        */
       public synchronized int removeCallbackData( ITINProviderManager mgr )
       {
           int retval=-1;
           
           if(!_dataForReadCallback.containsKey(mgr.hashCode()))
               return retval;
            try
            {
                mgr.setActiveReadProvider(_dataForReadCallback.get(mgr.hashCode())._activeReadSettings.getProviderReadSettingsName());
            } catch (Exception ex)
            {
                Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE, null, ex);
            }
            _dataForReadCallback.remove(mgr.hashCode());           
        return retval;
       }

    @Override
    public String getProviderName() {
        // This name is also what CachedTinProviderWriteSettings reports as its settings name.
        return "Cached TIN Provider";
    }

    public String getProviderDescription() {
        return "This provider caches TINs that are spatially consistent";
    }

    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
       throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid TinGridToReUse) throws Exception 
    {
        // Only CachedTinDescriptor is served; any other identifier yields null.
        if(!(tinDescriptor instanceof CachedTinDescriptor))
            return null;

        CachedTinDescriptor desc = (CachedTinDescriptor)tinDescriptor;
        
        // _tinId selects the container and _tinInMillis the time slice. The lookup result is used
        // directly, so a container must already be stored under _tinId.
        return _dataForReadCallback.get(desc._tinId).getGrid(desc._tinInMillis);
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {

        if(!(tinDescriptor instanceof CachedTinDescriptor))
            return null;

        CachedTinDescriptor desc = (CachedTinDescriptor)tinDescriptor;
        
        // Same lookup as readTinGrid but returns the container's metadata for that time;
        // readConstraints and errors are not used.
        return _dataForReadCallback.get(desc._tinId).getMetadata(desc._tinInMillis);
      
    }

    /**
     * Empties this instance's cache without calling removeCallbackData, so managers keep whichever
     * read provider is active at the time.
     */
    public void releaseCachedResources() 
    {
        clearCache(this);
    }
    
    /**
     * Resets the container's time window and returns its working grid; tinId must already have a
     * container.
     */
    public ITINGrid expandTimeWindow(Integer tinId)
    {
        CachedGridContainer tin = _dataForReadCallback.get( tinId );
        tin.resetTimeWindow();
        return tin._workGrid;
    }

    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraint, List<ErrorMessage> errors) 
    {
        // A manager is replaced by its hashCode so it matches the key used by addCallbackData.
        if( providerObject instanceof ITINProviderManager)
            providerObject = providerObject.hashCode();
        
        // Only an Integer key paired with a WrappedLongTinIdentifier is accepted, and that
        // identifier's long is the millisecond key the z values go under. Any other pairing
        // returns false without storing anything.
        if( providerObject instanceof Integer 
                && storageObject instanceof WrappedLongTinIdentifier )
        {
            // Grids whose metadata Util.isConsistentGrid finds matching the cached grid's are
            // accepted first. Otherwise a point-by-point location check for irregular data is
            // tried, and if both fail, nothing is stored and false is returned.
            if( Util.isConsistentGrid(tinGrid.getTINMetaData(), _dataForReadCallback.get((Integer)providerObject)._tinGrid.getTINMetaData() ) )
            {
                _dataForReadCallback.get((Integer)providerObject).putZValuesFromGrid(((WrappedLongTinIdentifier)storageObject).getLong(),tinGrid);
                return true;
            }
            else if( isConsistentIrregularData(tinGrid,_dataForReadCallback.get((Integer)providerObject)._tinGrid) )
            {
                _dataForReadCallback.get((Integer)providerObject).putZValuesFromGrid(((WrappedLongTinIdentifier)storageObject).getLong(),tinGrid);
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the points at the same index in both lists and returns false as soon as latitude or
     * longitude differs by more than 0.000001. For example, 40.0000005 against 40.0 passes, while
     * 40.000002 against 40.0 fails. tin1's point count drives the loop, so extra points in tin2
     * are never checked. Any exception, such as tin2 having fewer points, is logged and gives
     * false.
     */
    public static boolean isConsistentIrregularData(ITINGrid tin1, ITINGrid tin2)
    {
        try
        {
            for(int i=0; i<tin1.getTinPoints().size(); i++)
            {
                ITINPoint point1 = tin1.getTinPoints().get(i);
                ITINPoint point2 = tin2.getTinPoints().get(i);

                if( (Math.abs(point1.getLat()-point2.getLat() ) > .000001) 
                        || (Math.abs(point1.getLon()-point2.getLon() ) > .000001) )
                {
                    return false;
                }
            }
        }
        catch(Exception ex)
        {
            Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE,
                    "Error while checking TINs "+tin1.getTINMetaData().getStorageObject().toString()+" and "
                            +tin2.getTINMetaData().getStorageObject().toString(), ex );
            return false;
        }

        return true;

    }   

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {

        // Only startDate is used, and its millisecond time becomes the storage key; args, filename
        // and endDate are ignored.
        return WrappedLongTinIdentifier.getTinStorageObject(startDate.getTime());

    }

    
    
    /**
     * Goes through getInstance, so it creates and registers the shared provider if none exists
     * yet.
     */
    public static void clearCache()
    {
        getInstance()._dataForReadCallback.clear();
    }

    /**
     * Clears the given provider's cache, which need not be the shared instance.
     */
    public static void clearCache(CachedTinProvider provider)
    {
        provider._dataForReadCallback.clear();
    }
    
    /**
     * Returns an empty list when tinId has no container; otherwise returns the container's
     * descriptors built for that id.
     */
    public List<ITINIdentifier> getDescriptors(Integer tinId)
    {
        CachedGridContainer cgc=_dataForReadCallback.get(tinId);
        if(cgc==null)
            return new ArrayList<>();
        else 
            return cgc.getDescriptors(tinId);
    }
    
    /**
     * class which does nothing, to allow caching as a write provider
     */
    public static class CachedTinProviderWriteSettings implements ITINProviderWriteSettings
    {

        /**
         * Both save flags report false and their setters do nothing, so neither aggregate nor
         * discrete output is ever requested.
         */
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
           }

        public void setDiscreteTINFilename(String fileName) {
            
        }

        public void setVersioningInformation(String versionInfo) {
            
        }

        public String getVersioningInformation() {
            return null;
        }

        public String getProviderWriteSettingsName() {
           // Calls getInstance, so it can create and register the shared provider before returning
           // its name.
           return CachedTinProvider.getInstance().getProviderName();
        }

        /**
         * No aggregate storage object is produced; callers always get null.
         */
        public ITINIdentifier getAggregateTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {

            return null;
                  
        }

        /**
         * A discrete TIN's key is its image begin time in milliseconds, which writeTinGrid reads
         * back from the WrappedLongTinIdentifier. storageObject, end time, sequence number and
         * timezone are ignored.
         */
        @Override
        public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
         
            return WrappedLongTinIdentifier.getTinStorageObject(imageBegTime.getTime());
            
        }

        public String getDiscreteTinFileName()
        {
            return null;
        }

        public String getAggregateTinFileName() 
        {
          return null;
        }

        public void saveSettings() throws Exception 
        {
        
        }

        /**
         * The settings hold no state, so the same instance is returned instead of a copy, and
         * newParentNode is unused.
         */
        public ITINProviderWriteSettings createCopy(Preferences newParentNode) {
        return this; 
        }

        /**
         * Same key rule as the other overload; totalNumber is ignored too.
         */
        public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, int totalNumber, TimeZone timezone) {
            return WrappedLongTinIdentifier.getTinStorageObject(imageBegTime.getTime());

        }
        
    }
    
    /**
     * Created on first use by getWriteSettings and shared by all callers.
     */
    public static CachedTinProviderWriteSettings _writeSettings = null;

    public static CachedTinProviderWriteSettings getWriteSettings()
    {
        if(_writeSettings==null)
            try {
                _writeSettings = new CachedTinProviderWriteSettings();
            } catch (Exception ex) {
                Logger.getLogger(CachedTinProvider.class.getName()).log(Level.SEVERE,"Unable to get cache write settings.", ex);
            }
    
        return _writeSettings;
    }
    
    /**
     * Identifier carrying one long, which the callers in this file set to a time in milliseconds;
     * writeTinGrid uses it as the z-value key.
     */
    public static class WrappedLongTinIdentifier extends TinObjectBase
    {
        long _longval;
        /**
         * Holds -2 until setSpatialAggregationGroupNumber is called.
         */
        private int _spatialAggregationGroupNumber = -2;
        Class<? extends ITINProvider> _tinProviderClass=null;
        /**
         * Stays null unless setTinTimespan or the Date-based getTinStorageObject sets it.
         */
        DateRange _timespan;
        
        public WrappedLongTinIdentifier( long l )
        {
            _longval = l;
        }
        
        /**
         * Package-private so that writeTinGrid can read the key.
         */
        long getLong()
        {
            return _longval;
        }
   
        public static ITINIdentifier getTinStorageObject(long l)
        {
            return new WrappedLongTinIdentifier(l);
        }

        @Override
        public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            // The name is empty whatever the neighbours or timezone.
            return "";
        }

        @Override
        public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return null;
        }

        @Override
        public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
            return LapOrGap.none;
        }

        @Override
        public int getSpatialAggregationGroupNumber() {
            return _spatialAggregationGroupNumber;
        }

        @Override
        public void setSpatialAggregationGroupNumber(int groupNumber) {
            _spatialAggregationGroupNumber=groupNumber;
        }

        @Override
        public DateRange getTinTimespan() {
            return this._timespan;
        }

        @Override
        public Class<? extends ITINProvider> getTinProviderClass() {
            return this._tinProviderClass;
        }

        @Override
        public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {
            this._tinProviderClass = tinProviderClass;
        }

        @Override
        public long getLastWrittenTimeMs(boolean forceFreshCheck) { throw new UnsupportedOperationException("Not supported yet."); }

        @Override
        public void setTinTimespan(DateRange dateRange) {
            _timespan = dateRange;
        }

        @Override
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) 
        {
            // Builds a new identifier from the begin time and records begin-to-end as its
            // timespan. sequenceNumber and timezone are ignored, and this instance is not changed.
            ITINIdentifier retval = getTinStorageObject(imageBegTime.getTime());
            retval.setTinTimespan( new DateRange(imageBegTime,imageEndTime));
            return retval;
        }

    }
    
    /**
     * Wraps raster metadata: raster queries are forwarded to the wrapped object cast to
     * ITRNMetaData, while its setters do nothing, so calls through this header leave the wrapped
     * layout unchanged. The constructor only takes ITRNMetaData, which is what lets those casts
     * succeed.
     */
    private class CachedTrnHeader extends CachedTinHeader  implements ITRNMetaData
    {

        private CachedTrnHeader(ITRNMetaData md) {
            super(md);
        }

        @Override
        public ITINMetaData clone() {
           // Clones the wrapped metadata and wraps the copy in a new header of the same kind.
           return new CachedTrnHeader((ITRNMetaData)_md.clone());
        }

        @Override
        public MinMaxBox getXYRangeAvailable() {
            return ((ITRNMetaData)_md).getXYRangeAvailable();
        }

        @Override
        public MinMaxBox getXYRange() {
           return ((ITRNMetaData)_md).getXYRange();
        }

        @Override
        public double getXIncrement() {
           return ((ITRNMetaData)_md).getXIncrement();
        }

        @Override
        public double getYIncrement() {
          return ((ITRNMetaData)_md).getYIncrement();
        }

        @Override
        public double getMissingValue() {
          return ((ITRNMetaData)_md).getMissingValue();
        }

        @Override
        public double getOutOfBoundsValue() {
           return ((ITRNMetaData)_md).getOutOfBoundsValue();
        }

        @Override
        public int getNumberOfColumns() { throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public int getNumberOfRows() {
            return ((ITRNMetaData)_md).getNumberOfRows();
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
            ((ITRNMetaData)_md).updateColumnAndRowCounts();        }

        @Override
        public int gridValToIdx(IXYPoint pnt) throws Exception {
            return ((ITRNMetaData)_md).gridValToIdx(pnt);
        }

        @Override
        public IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception {
           return ((ITRNMetaData)_md).idxToGridVal(idx, p);
        }

        @Override
        public ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception 
        {
            return ((ITRNMetaData)_md).createTINGridFromMetaData(makContigs, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);
        }

        /**
         * these dont do anything for this object
         */
        public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion)
        {
          
        }

        @Override
        public Point getSubgridIndexLowerLeft() 
        {
            return ((ITRNMetaData)_md).getSubgridIndexLowerLeft();
        }

        public void setSubgridIndexLowerLeft(Point subgridIndexLowerLeft) 
        {
        
        }

        @Override
        public void setNumberOfColumns(int i) {
      
        }

        @Override
        public void setNumberOfRows(int i) {
      
        }

        @Override
        public void setXYRange(MinMaxBox mmb) {
              
        }

        @Override
        public void setXIncrement(double x) {
               
        }

        @Override
        public void setYIncrement(double y) {
  
        }

        @Override
        public void setMissingValue(double i) {
            
        }
        
        
        
        
    }
    
    /**
     * Wraps any ITINMetaData. Getters mostly forward to it, and most setters are ignored, but
     * image begin and end times are written through to the wrapped object. It reports
     * CachedTinProvider as its provider and Cached as its title.
     */
    private class CachedTinHeader implements ITINMetaData
    {
        ITINMetaData _md;

        @Override
        public DssDataType getDssDataType() 
        {
           return _md.getDssDataType();
        }

        @Override
        public void setDssDataType(DssDataType pt) {
           
        }

        private CachedTinHeader(ITINMetaData md) {
            this._md=md;
        }

        @Override
        public Class<? extends ITINProvider> getTINProviderClass() {
            return CachedTinProvider.class;
        }

        @Override
        public void setTINProviderClass(Class<? extends ITINProvider> c) {
            
        }

        @Override
        public boolean copyMetaData(ITINMetaData src) {
           // Returns true without reading src.
           return true;
        }

        @Override
        public ITINMetaData clone() {
            return new CachedTinHeader(_md.clone());
        }

        @Override
        public int getMetaDataVersion() {
           // The version is fixed at 0 and its setter does nothing.
           return 0;
        }

        public void setMetaDataVersion(int version) {
            
        }

        @Override
        public int getNumpnt() {
            return _md.getNumpnt();
        }

        @Override
        public void setNumpnt(int numpnt) {
           
        }

        @Override
        public int getNumtri() {
            return _md.getNumtri();
        }

        @Override
        public void setNumtri(int numtri) {
            
        }

        @Override
        public MinMaxBoxLL getLatLonRange() {
          return _md.getLatLonRange();
        }

        @Override
        public MinMaxRange getZRange() {
            return _md.getZRange();
        }

        @Override
        public void setZRange(MinMaxRange range)
        {
         
        }

        @Override
        public Date getImageBegTime() {
            return _md.getImageBegTime();
            
        }

        @Override
        public void setImageBegTime(Date imageBegTime) {
            // One of the few setters that is forwarded; changing the begin time also changes the
            // key getStorageObject produces.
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
               
        }

        @Override
        public String getXYUnits() {
            return _md.getXYUnits();
        }

        public void setXYUnits(String xUnits) {
            
        }

        @Override
        public String getZUnits() {
            return _md.getZUnits();
        }

        @Override
        public void setZUnits(String zUnits) {
            
        }

        @Override
        public String getZUnitsOriginal() {
           return _md.getZUnitsOriginal();
        }

        @Override
        public void setZUnitsOriginal(String zUnits) {
            
        }

        @Override
        public String getDataOrigin() {
          throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public void setDataOrigin(String dataOrigin) {
            
        }

        @Override
        public DATATYPECODE getDataTypeCode() {
            return _md.getDataTypeCode();
        }

        @Override
        public void setDataTypeCode(DATATYPECODE dataTypeCode) {
            
        }

        public void setDataTypeCode(int dataTypeCode) {
              
        }

        @Override
        public double getTriangleSlendernessRemovalRatio() {
           return _md.getTriangleSlendernessRemovalRatio();
        }

        public void setTriangleSlendernessRemovalRatio(double slendernessRemovalRatio) {
            
        }

        @Override
        public String getTitle() {
            return "Cached";
        }

        @Override
        public void setTitle(String title) {
            
        }

        @Override
        public int getGageTypeCount() {
           return _md.getGageTypeCount();
        }

        public void setGageTypeCount(int gageTypeCount) {
            
        }

        @Override
        public List<GageTypeMapping> getGageTypeMappings() {
           return _md.getGageTypeMappings();
        }

        @Override
        public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
            
        }

        @Override
        public void updateMetaDataFromGrid(ITINGrid tinGrid) {
           
        }

        @Override
        public ICoordinateConversion getStorageToLLConverter() {
           return _md.getStorageToLLConverter();
        }

        @Override
        public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter) {
        
        }

        @Override
        public void setStorageObject(ITINIdentifier obj) {
            
        }

        @Override
        public ITINIdentifier getStorageObject() {
            // Builds a new identifier on each call from the wrapped begin time in milliseconds, in
            // line with the cache's key scheme; setStorageObject is ignored.
            return new WrappedLongTinIdentifier(_md.getImageBegTime().getTime());     
        }

        @Override
        public ITINGrid.GridType getGridType() {
           return _md.getGridType();
        }

        @Override
        public void setGridType(ITINGrid.GridType gridType) {
            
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

        @Override
        public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
            
        }

        public Date getLastModifiedTime(boolean forceRecheck) {
          // Reports the moment of the call as the modification time, whatever forceRecheck is.
          return new Date();
        }

        public void setLastModifiedTIme(Date date) {
        
        }
    }



}
