package hec.metvue.base.tin.io.dss;

import hec.heclib.grid.GridInfo;
import hec.heclib.grid.HrapInfo;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.TimeZone;

/**
 * Intent of this class is to manage conversion and metadata for DSS HRAP grids.
 * It uses strict relationships to DSS GridInfo objects.
 */
public class TINDssMetaDataHRAP extends TINDssMetaDataBase {
    
    
    protected String 	_xyUnits;
    protected double		_lfmFraction;	// for display or other knowledge of standard units

    /**
     * Constructor for metadata of a DSS HRAP grid; sets an LFM storage converter.
     */
    public TINDssMetaDataHRAP(DssDataObject dssDataObject, HrapInfo hrapInfo,
            TimeZone timeZoneOfData) {
        
        super(dssDataObject, hrapInfo,timeZoneOfData);
       
        // Cell size 4762.5 gives 190500/4762.5 = 40, giving units "1/40 LFM".
        _lfmFraction=190500.0/((HrapInfo)_gridInfo).getCellSize();
        // The label truncates the fraction to an int, e.g. 40.7 shows as "1/40 LFM".
        _xyUnits = "1/" + Integer.toString((int) _lfmFraction) + " LFM";
        super.setStorageToLLConverter(new Lfm(_lfmFraction));
                
    }
    
    /**
     * CPP-like copy constructor
     * @param tinMetaDataHrap 
     */
    public TINDssMetaDataHRAP(TINDssMetaDataHRAP tinMetaDataHrap)
    {
        super(tinMetaDataHrap);
        _lfmFraction=tinMetaDataHrap._lfmFraction;
        _xyUnits=tinMetaDataHrap._xyUnits;
    }
    
    
    @Override 
    public TINDssMetaDataBase clone()
    {
        TINDssMetaDataHRAP newMetaData = new TINDssMetaDataHRAP(this);
        return newMetaData;
    }
    
    @Override
    public boolean copyMetaData(ITINMetaData src)
    {
        boolean retval=false;
        if (super.copyMetaData(src)) // call parent
        {
            // check fit onto HRAP
            double fraction=Lfm.isLfmProjection(src.getStorageToLLConverter());
            // Returns false when the source converter is not LFM, even though the base copy has
            // already taken effect.
            if (!Double.isNaN(fraction))
            {
                _lfmFraction=fraction;
                _xyUnits = "1/" + Integer.toString((int) _lfmFraction) + " LFM";
                retval=true;
            }
        }
        return retval;
    }
    

    @Override
    public int getMetaDataVersion()
    {
        return ITinIo.ImageType.DSS_HRAP.getImageId();
    }
    
    @Override
    public void setMetaDataVersion(int version)
    {
        // intentionally ignored
    }
    
    @Override
    public String getXYUnits()
    {
        // immutable, in this case
        return _xyUnits;
    }
    
    @Override
    public void setXYUnits(String xUnits)
    {
        // units are fixed by the LFM fraction
    }
    
    @Override
    public double getXIncrement() {
        // HRAP coordinates are counted in cells, so both increments are fixed at 1 whatever the
        // cell size.
        return 1.0; // override of parent
    }
    
    @Override
    public double getYIncrement() {
        return 1.0; // override of parent
    }
    
    @Override
    public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter)
    {
        // Only LFM converters are accepted; a NaN fraction rejects anything else.
        if (Double.isNaN(Lfm.isLfmProjection(storageToLLConverter)))
        {
            throw new IllegalArgumentException("TINDssMetadataHRAP storage converter must be an LFM converter");
        }
        super.setStorageToLLConverter(storageToLLConverter);
    }
    
    @Override
    public GridInfo getGridInfoCopy() {
        HrapInfo hr=new HrapInfo((HrapInfo)_gridInfo);
        // Stamps the current DSS type onto the copy, with INVAL when none is set.
        hr.setDataType(getDssDataTypeInt());
        return hr;
    }
    
}
