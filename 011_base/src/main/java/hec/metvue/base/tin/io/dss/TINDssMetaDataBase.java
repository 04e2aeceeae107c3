package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.DssDataType;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Metadata for a TIN held as a DSS grid; keeps the GridInfo, the base-class fields and the
 * DssDataObject start/end dates in step.
 */
public abstract class TINDssMetaDataBase extends TRNMetaDataBase implements ITRNMetaData
{
    
    protected GridInfo _gridInfo = null;
    protected final DssDataObject _originalDssDataObject; // immutable, as we do this to symbolize the original source of the metadata
                        
    /**
     * gridInfo must not be null; every field below is read from it, and the ordering matters
     * because getXYRange and the time getters read state set earlier here.
     */
    public TINDssMetaDataBase(DssDataObject dssDataObject, GridInfo gridInfo, TimeZone timezoneOfDataEncoding)
    {
        super.setStorageObject(dssDataObject);
        _originalDssDataObject = dssDataObject;
        _gridInfo = gridInfo;
        
        super.setZUnits(_gridInfo.getDataUnits());   	// override the value of "TIN"
        super.setZUnitsOriginal(_gridInfo.getDataUnits()); 
            
        super.setNumberOfColumns(_gridInfo.getNumberOfCellsX());
        super.setNumberOfRows(_gridInfo.getNumberOfCellsY());
        
        super.setMissingValue(GridInfo.getGridNodataValue());
        super.setColumnOffset(_gridInfo.getLowerLeftCellX());
        super.setRowOffset(_gridInfo.getLowerLeftCellY());
        
        super.setTimezoneOfDataEncoding(timezoneOfDataEncoding);
           
        super.setXIncrement(_gridInfo.getCellSize());
        super.setYIncrement(_gridInfo.getCellSize());
            
        super.getZRange().setMin(_gridInfo.getMinDataValue());
        super.getZRange().setMax(_gridInfo.getMaxDataValue());
        
        setDssDataType(gridInfo.getDataType());
        
        // note that getting these basically ensure they are calculated, as they are functions that
        // set values if they are not set on entry.
        
        MinMaxBox xyRange=getXYRange();
        
        // Stores a separate copy so later changes to the cached XY range do not alter the
        // available range.
        super.setXYRangeAvailable(new MinMaxBox(xyRange));
        
        // Called for their side effect: each parses the grid time strings and caches the result
        // when unset.
        getImageBegTime();
        getImageEndTime();
        
    }
    
    /**
     * copy constructor - note that correct operation here depends on the derived classes being
     * final, or on the specialization inheriting
     * @param other 
     */
    public TINDssMetaDataBase(TINDssMetaDataBase other) {
        super(other);   // parent copy
        
        // note that this may all depend on the specific derived classes being "final". Better would
        // be to have the derived classes be specialized to supply certain info in private methods,
        // then using inheritance to define the entire constructor here.
        Object otherSO=other.getStorageObject();
        
        // The copy gets its own DssDataObject, so date updates on the clone do not reach the
        // source.
        if (otherSO!=null&&otherSO instanceof DssDataObject) {
            // new copy
            DssDataObject otherDO=(DssDataObject)otherSO;
            setStorageObject(new DssDataObject(otherDO.getDssFileName(), otherDO.getDssPath(), otherDO.getTimezoneForPath()));
        }
        
        // set the original...
        if (otherSO==other._originalDssDataObject)  {
            // point to the same copy if the object being cloned had the original set to
            // the same object reference.
            _originalDssDataObject=(DssDataObject)super.getStorageObject();
        }
        else {
            _originalDssDataObject=new DssDataObject(other._originalDssDataObject.getDssFileName(), other._originalDssDataObject.getDssPath(), other._originalDssDataObject.getTimezoneForPath());
        }
         
        // Deep copy so edits to one grid info never show up in the other.
        _gridInfo=GridInfo.copy(other._gridInfo);
        
    }
    
    
    @Override
    public abstract TINDssMetaDataBase clone();
    
    
    @Override
    public boolean copyMetaData(ITINMetaData src)
    {
        boolean retval=false;
        if (super.copyMetaData(src))
        {
            // Same family: take the GridInfo wholesale; otherwise rebuild counts and GridInfo from
            // the generic fields just copied.
            if (src instanceof TINDssMetaDataBase)
            {
                TINDssMetaDataBase srcCast=(TINDssMetaDataBase)src;
                _gridInfo=GridInfo.copy(srcCast._gridInfo);
            }
            else
            {
                // note: we lose metadata that is not stored in the DSS Grid file. including 
                // records logged on the file (currently, it is the responsiblity of the derived 
                // classes to explicitly save the needed metadata values that are not on the grid)
                updateColumnAndRowCounts();
                updateGridInfoFromMetaData();
            }
            retval=true;
        }
        return retval;
    }
    
    /**
     * method to push values that may differ from the GridInfo into the GridInfo for information
     * stored as part of the DSS file.
     */
    void updateGridInfoFromMetaData()
    {
        // TODO: lose start time and end time if they cannot be converted to a date
        _gridInfo.setGridTimes(new Date(getImageBegTime().getTime()), new Date(getImageEndTime().getTime()));
 
        // Cell size is kept from the existing GridInfo; only offsets and counts are pushed.
        _gridInfo.setCellInfo(getColumnOffset(), getRowOffset(), getNumberOfColumns(), getNumberOfRows(), _gridInfo.getCellSize());
        
        // A NaN range is written as -Float.MAX_VALUE, the same value passed as the third argument
        // below.
        float min=(Double.isNaN(getZRange().getMin()) ? -Float.MAX_VALUE: (float) getZRange().getMin());
        float max=(Double.isNaN(getZRange().getMax()) ? -Float.MAX_VALUE: (float) getZRange().getMax());
        _gridInfo.setDataInfo(max, min, -Float.MAX_VALUE);
        _gridInfo.setDataType(getDssDataTypeInt());    
    }
    
    @Override
    public MinMaxBox getXYRange()
    {
        MinMaxBox xyRange=super.getXYRange();
        if (xyRange==null)
        {
            
            double xAdder=0.0;
            double yAdder=0.0;
            if (_gridInfo instanceof SpecifiedGridInfo)
            {
                SpecifiedGridInfo sgi=(SpecifiedGridInfo)_gridInfo;
                xAdder=sgi.getXCoordOfGridCellZero();
                yAdder=sgi.getYCoordOfGridCellZero();
            }
            // Cell centres: with offset 2, increment 10 and no origin, the lower-left point is
            // (2+0.5)*10 = 25.
            IXYPoint ll=new XYPoint((getColumnOffset()+0.5)*getXIncrement()+xAdder, (getRowOffset()+0.5)*getYIncrement()+yAdder);
            IXYPoint ur=new XYPoint((getColumnOffset()+getNumberOfColumns()-0.5)*getXIncrement()+xAdder, (getRowOffset()+getNumberOfRows()-0.5)*getYIncrement()+yAdder);
            xyRange=new MinMaxBox(ll,ur);
            // Cached; updateColumnAndRowCounts clears this so it is rebuilt from new counts.
            super.setXYRange(xyRange); // make sure we don't have to do this again
        }
        return xyRange;
    }
    
    // need to ensure this is in 'cell counts'
    @Override
    public void updateColumnAndRowCounts() {
        if (_gridInfo instanceof SpecifiedGridInfo) {
            SpecifiedGridInfo sgi=(SpecifiedGridInfo)_gridInfo;
           // Inverse of getXYRange: centres 25 and 55 with increment 10 give (int)(1.5+30/10) = 4
           // columns; 1.5 rather than 1 rounds off floating error.
           int ncol=(int)(1.5+(getXYRange().max().getX()-getXYRange().min().getX())/getXIncrement());
           int nrow=(int)(1.5+(getXYRange().max().getY()-getXYRange().min().getY())/getYIncrement());
           // The cast truncates toward zero, so an offset below the origin rounds up toward zero
           // rather than down.
           int columnOffset=(int)((getXYRange().min().getX()-sgi.getXCoordOfGridCellZero())/getXIncrement()-0.5); 
           int rowOffset=(int)((getXYRange().min().getY()-sgi.getYCoordOfGridCellZero())/getYIncrement()-0.5);
           
           setColumnOffset(columnOffset);
           setRowOffset(rowOffset);
           setNumberOfColumns(ncol);
           setNumberOfRows(nrow);
        }
        else {
            double xAdder=0.0;
            double yAdder=0.0;
            
            
            // Signum term rounds away from zero before the truncating cast, so negative offsets
            // round the same way as positive ones.
            int columnOffset=(int)(0.5*Math.signum(getXYRange().min().getX())+(getXYRange().min().getX()-xAdder-0.5)/getXIncrement()); 
            int rowOffset=(int)(0.5*Math.signum(getXYRange().min().getY())+(getXYRange().min().getY()-yAdder-0.5)/getYIncrement());
            int ncol=(int)(1.5+(getXYRange().max().getX()-getXYRange().min().getX()-0.5)/getXIncrement());
            int nrow=(int)(1.5+(getXYRange().max().getY()-getXYRange().min().getY()-0.5)/getYIncrement());
            
            setColumnOffset(columnOffset);
            setRowOffset(rowOffset);
            setNumberOfColumns(ncol);
            setNumberOfRows(nrow);
        }
        // clear the cached range so it is recalculated from the new counts
        setXYRange(null);
    }
    
    
    @Override
    public IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception
    {
        
        // Accepts idx equal to getNumpnt(), one past the last zero-based index.
        if (idx<0||idx>getNumpnt()) throw new Exception("array index "+Integer.toString(idx)+" is out of range for this grid ");    
        if (p==null) p=new XYPoint();
        double xAdder=0.0;
        double yAdder=0.0;
        if (_gridInfo instanceof SpecifiedGridInfo)
        {
            SpecifiedGridInfo sgi=(SpecifiedGridInfo)_gridInfo;
            xAdder=sgi.getXCoordOfGridCellZero();
            yAdder=sgi.getYCoordOfGridCellZero();
        }
        
        // Row-major order: column is idx % columns, row is idx / columns, with integer division.
        double x=xAdder+(getColumnOffset()+0.5+idx%getNumberOfColumns())*getXIncrement();
        double y=yAdder+(getRowOffset()+0.5+idx/getNumberOfColumns())*getYIncrement(); // dependent on value value as integer
        p.setX(x);
        p.setY(y);
        
        return p;
      
    }
    
    @Override
    public TimeZone getTimezoneOfDataEncoding()
    {
        // A null timezone falls back to the DSS default, so parsing below always has a zone.
        return super.getTimezoneOfDataEncoding() == null ? DssDataObject.DefaultDSSImageTimezone : super.getTimezoneOfDataEncoding();
    }
    
    @Override
    public Date getImageBegTime()
    {                
        try
        {
            // ensure something is set, with a valid form
            Date startTime = super.getImageBegTime();
            Date endTime = super.getImageEndTime();
            if (startTime == null) 
            {
                SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy, HH:mm");
                sdf.setTimeZone(getTimezoneOfDataEncoding());
                // Grid time strings are parsed as "dd MMMM yyyy, HH:mm" in the data-encoding zone;
                // a parse failure goes to the catch.
                startTime=sdf.parse(_gridInfo.getStartTime());
                super.setImageBegTime(startTime);
                // A start later than a known end is clamped to the end.
                if (endTime != null && startTime.after(endTime)){
                    startTime.setTime(endTime.getTime());
                    super.setImageBegTime(startTime);
                }
                // set the StorageObject if it exists
                if (super.getStorageObject() instanceof DssDataObject){
                    DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                    dssDataObject.setMetadataStartDate(startTime);
                    setStorageObject(dssDataObject);
                }
            }
        }
        catch (Exception exception)
        {
            // fall back to the end time, if one is available
            Date endTime = super.getImageEndTime();
            // When parsing fails, start copies the end time; if that is also null, start stays
            // null.
            if (endTime!=null)
            {
                Date startTime=new Date(endTime.getTime());
                super.setImageBegTime(startTime);
                // set the date for storage if possible
                if (super.getStorageObject() instanceof DssDataObject)
                {
                    DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                    dssDataObject.setMetadataStartDate(startTime);
                    setStorageObject(dssDataObject);
                }
            }
            Logger.getLogger(getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);
        }
        return super.getImageBegTime();
             
    }
    
    @Override
    public void setImageBegTime(Date imageBegTime)
    {
        // Stores a copy so the caller's Date cannot change the state later; a null argument
        // throws.
        super.setImageBegTime(new Date(imageBegTime.getTime()));
       
        // TODO: lose start time and end time if they cannot be converted to a date
        _gridInfo.setGridTimes(new Date(getImageBegTime().getTime()), new Date(getImageEndTime().getTime()));
        // set the StorageObject if it exists
        if (getStorageObject()!=null&&getStorageObject() instanceof DssDataObject)
        {
            if (super.getStorageObject() instanceof DssDataObject)
            {
                DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                dssDataObject.setMetadataStartDate(getImageBegTime());
                setStorageObject(dssDataObject);
            }
        }
    }
    
    @Override
    public Date getImageEndTime()
    {
        
        try
        {
            Date startTime = super.getImageBegTime();
            Date endTime = super.getImageEndTime();
            if (endTime == null)
            {
                SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy, HH:mm");
                sdf.setTimeZone(getTimezoneOfDataEncoding());
                endTime=sdf.parse(_gridInfo.getEndTime());
                super.setImageEndTime(endTime);
                // An end before a known start is clamped to the start.
                if (startTime != null && endTime.before(startTime)){
                    endTime.setTime(startTime.getTime());
                    super.setImageEndTime(startTime);
                }
                // set the StorageObject if it exists
                if (super.getStorageObject() instanceof DssDataObject){
                    DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                    dssDataObject.setMetadataEndDate(endTime);
                    setStorageObject(dssDataObject);
                }
            }
        }
        catch( Exception exception )
        {
            Date startTime = super.getImageBegTime();
            if (startTime!=null)
            {
                Date endTime=new Date(startTime.getTime());  // separate copy, so the start time reference is not shared
                super.setImageEndTime(endTime);
                // set the StorageObject if it exists
                if (super.getStorageObject() instanceof DssDataObject){
                    DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                    dssDataObject.setMetadataEndDate(endTime);
                    setStorageObject(dssDataObject);
                }
            }
            Logger.getLogger(getClass().getName()).log(Level.FINEST,exception.getMessage(),exception);
        }
        return super.getImageEndTime();
        
    }
    
    @Override
    public void setImageEndTime(Date imageEndTime)
    {
        super.setImageEndTime(new Date(imageEndTime.getTime()));
       
        // TODO: lose start time and end time if they cannot be converted to a date
        _gridInfo.setGridTimes(new Date(getImageBegTime().getTime()), new Date(getImageEndTime().getTime()));
        // set the StorageObject if it exists
        if (getStorageObject()!=null&&getStorageObject() instanceof DssDataObject)
        {
            if (super.getStorageObject() instanceof DssDataObject)
            {
                DssDataObject dssDataObject=(DssDataObject)getStorageObject();
                dssDataObject.setMetadataEndDate(getImageEndTime());
                setStorageObject(dssDataObject);
            }
        }                     
    }
    
    @Override
    public String getDataType() {
        // pull it from the C section of the path
        try
        {
            // Index 2 is the C part of the DSS path; any failure, including a non-DSS storage
            // object, yields null.
            return DssDataObject.splitPath(((DssDataObject)getStorageObject()).getDssPath())[2];
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    @Override
    public void setDataType(String dataType)
    {
        // immutable for DSS implementation: the data type comes from the DSS path
    }
    
    @Override
    public void setZUnits(String zUnits)
    {
        _gridInfo.setDataUnits(zUnits);
        super.setZUnits(zUnits);
    }
    
    @Override
    public String getDataOrigin()
    {
        // TODO: how do we get this?
        return "UNKNOWN";
    }
    
    @Override
    public void setDataOrigin(String dataOrigin)
    {
        // immutable for DSS image
    }
    
    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
                    // Recomputes the hull first so the lat/lon extent copied below is current.
                    tinGrid.computeHullExtent(true, false);  
                    tinGrid.getTINMetaData().setNumpnt(tinGrid.getTinPoints().size());
                    tinGrid.getTINMetaData().setNumtri(tinGrid.getTriangles().size());
                    
                    getLatLonRange().min().setLon(tinGrid.getHullExtentLL().min().getLon());
                    getLatLonRange().min().setLat(tinGrid.getHullExtentLL().min().getLat());
                    getLatLonRange().max().setLon(tinGrid.getHullExtentLL().max().getLon());
                    getLatLonRange().max().setLat(tinGrid.getHullExtentLL().max().getLat());
                    
                    getZRange().setMin(tinGrid.getZRange().getMin());
                    getZRange().setMax(tinGrid.getZRange().getMax());
        
            // Recomputes offsets and counts from the XY range, then clears the cached range.
            updateColumnAndRowCounts(); // base class function version
    }
    
    
    @Override
    public ITINIdentifier  getStorageObject()
    {
        // hand out copies only
         if (super.getStorageObject()==null)
         {
             // Returns copies only, so callers cannot change the stored object; with no storage
             // object set, the original is copied.
             return _originalDssDataObject==null?null:new DssDataObject(_originalDssDataObject);
         }
         else if (super.getStorageObject() instanceof DssDataObject)
         {
             return new DssDataObject((DssDataObject)super.getStorageObject());
         }
         else
         {
             return super.getStorageObject();
         }     
    }

    /**
     * 
     * @param forceRecheck
     * @return return the last time the data object was written too. UTC time
     */
    @Override
    public Date getLastModifiedTime(boolean forceRecheck)
    {
        if (_lastModifiedFileTime==null||forceRecheck) 
        {
            _lastModifiedFileTime=null; // empty for recalculation           
            try
            {
                // pull this each time, as this is time-sensitive data
                ((DssDataObject)getStorageObject()).getLastWrittenTime(); // an update
                
                // The date is taken from the fetch immediately before, on a new copy of the
                // storage object.
                _lastModifiedFileTime=new Date(((DssDataObject)getStorageObject()).getLastWrittenTime());
            }
            catch (Exception exception)
            {
                // set a really old date, to ensure we update this exceptional situation
                _lastModifiedFileTime=new Date(Long.MIN_VALUE);
            }
        }
        return _lastModifiedFileTime;
    }

    @Override
    public void setLastModifiedTIme(Date date)
    {
        _lastModifiedFileTime=date;
    }   
    
    // force derived classes to return a copy of the grid info. this copy should 
    // be copied into profile calculations, and NOT modified before being returned.
    public abstract GridInfo getGridInfoCopy();
        
    public void setDssDataType(int type) {
        setDssDataType(DssDataType.fromInt(type));
    }
    
    public int getDssDataTypeInt() {
        // A null type maps to INVAL rather than throwing.
        if (getDssDataType()==null)
            return DssDataType.INVAL.value();
        return getDssDataType().value();
    }
}
