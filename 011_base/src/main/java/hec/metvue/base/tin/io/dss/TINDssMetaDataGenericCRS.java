/*
 * Describes a DSS grid on a specified grid with its own coordinate system: the base constructor
 * fills columns, offsets, ranges and times from the SpecifiedGridInfo, then a converter from that
 * grid's spatial reference is attached. XY units are read from that converter.
 */
package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.DssDataType;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.TimeZone;

/**
 * Derived class that overrides conversions for the storage scheme in the dss file
 * when it has a specified grid.
 */
public class TINDssMetaDataGenericCRS extends TINDssMetaDataBase {
    
    public TINDssMetaDataGenericCRS(DssDataObject dssDataObject, SpecifiedGridInfo gridInfo,
            TimeZone timeZoneOfData) {
        super(dssDataObject, gridInfo,timeZoneOfData);   
        // set the storage to LL converter
        ICoordinateConversion cc=GeotoolsCoordinateConverter.getCoordinateConverter(gridInfo.getSpatialReferenceSystem());
        // The converter is attached only after the base constructor has computed the XY range and
        // image times, so those steps cannot use it.
        super.setStorageToLLConverter(cc);
    }
    
    /**
     * copy constructor
     * @param tinMetaData 
     */
    public TINDssMetaDataGenericCRS(TINDssMetaDataGenericCRS tinMetaData){
        super(tinMetaData);
    }
    
    @Override 
    public TINDssMetaDataBase clone()
    {
        return new TINDssMetaDataGenericCRS(this);
    }
    
    @Override
    public boolean copyMetaData(ITINMetaData src)
    {
        return super.copyMetaData(src);
    }
    
    @Override
    public int getMetaDataVersion()
    {
        // Fixed at 0, so setMetaDataVersion has no effect.
        return 0;
    }
    
    @Override
    public void setMetaDataVersion(int version)
    {
        // intentionally ignored
    }
    
    @Override
    public String getXYUnits()
    {
        // Units always follow the attached converter, which is why setXYUnits ignores its
        // argument.
        return getStorageToLLConverter().getUnits();
    }
    
    @Override
    public void setXYUnits(String xUnits)
    {
        // units come from the storage converter
    }
    @Override
    public GridInfo getGridInfoCopy() {
        GridInfo retval=new SpecifiedGridInfo((SpecifiedGridInfo)_gridInfo);
        // Stamps the copy with the current DSS data type; a null type becomes INVAL, the same
        // mapping as getDssDataTypeInt.
        retval.setDataType(getDssDataType()==null?DssDataType.INVAL.value():getDssDataType().value());
        return retval;
    }

}
