/*
 * Describes a TIN's metadata: point and triangle counts, lat/lon extent, Z range and units, image
 * start and end times, data type and origin, gage type mappings, grid type, time zone of encoding,
 * storage identifier and the converter from storage coordinates to lat/lon. Implementations copy,
 * clone and refresh it from a grid, and can create a matching grid. The static
 * inferDssDataTypeFromMetaData turns this metadata into a DSS data type. The deprecated
 * integer-coded DATATYPECODE sits beside the string data type.
 */
package hec.metvue.util.interfaces.tin;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.util.DataType;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public interface ITINMetaData
{

	@Deprecated // prefer "datatype"
	enum DATATYPECODE {UnknownDataType(0), RainfallData(1), UncalibratedRaderData(2), CalibratedRaderData(3), RadarRainfallDifferenceData(4); // keep it ever in sync with below function
		private  DATATYPECODE(int value) {_datatype=value;} 
		private int _datatype;
		public int valueAsInt() {return _datatype;}
		/**
		 * Each of 0 to 4 maps to the constant built with that number; any other value, such as 7
		 * or -1, falls through to UnknownDataType.
		 */
		public static DATATYPECODE valueFromInt(int dataType) 
		{
			switch (dataType)
			{
			case 0: return UnknownDataType; 
			case 1: return RainfallData;
			case 2: return UncalibratedRaderData;
			case 3: return CalibratedRaderData;
			case 4: return RadarRainfallDifferenceData; 
			}
			return UnknownDataType;
		} // keep it in sync with above declarations. Naughty defaulting to assume unknown if invalid code
	}
	
	enum DataTypeName {PRECIPITATION,PRECIPITATION_RATE,TEMPERATURE,PROBABILITY}

	Class<? extends ITINProvider> getTINProviderClass();

	void setTINProviderClass(Class<? extends ITINProvider> TinProviderClass);

	boolean copyMetaData(ITINMetaData iTinMetaData);
	ITINMetaData clone();

	
	@Deprecated
	int getMetaDataVersion();

	@Deprecated
	void setMetaDataVersion(int version);

	int getNumpnt();

	void setNumpnt(int numpnt);

	int getNumtri();

	void setNumtri(int numtri);

	MinMaxBoxLL getLatLonRange();

	MinMaxRange getZRange();

	void setZRange(MinMaxRange rng);

	Date getImageBegTime();

	void setImageBegTime(Date imageBegTime);

	Date getImageEndTime();

	void setImageEndTime(Date imageEndTime);

	String getDataType();

	void setDataType(String dataType);

	String getXYUnits();

	void setXYUnits(String xYUnits);

	String getZUnits();

	void setZUnits(String units);

	String getZUnitsOriginal();

	void setZUnitsOriginal(String original);

	String getDataOrigin();

	void setDataOrigin(String dataOrigin);
		
	@Deprecated
	// prefer "datatype"
	DATATYPECODE getDataTypeCode();

	@Deprecated
	// prefer "datatype"
	void setDataTypeCode(DATATYPECODE dataTypeCode);

	@Deprecated
	// prefer "datatype"
	void setDataTypeCode(int dataTypeCode);	
	
	double getTriangleSlendernessRemovalRatio();
	void setTriangleSlendernessRemovalRatio(double triangleSlendernessRemovalRatio);
	
	String getTitle();
	void setTitle(String title);
	
	int getGageTypeCount();	
	void setGageTypeCount(int gageTypeCount);	
	
	List<GageTypeMapping> getGageTypeMappings();
	void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings);	
	
	void updateMetaDataFromGrid(ITINGrid tinGrid);
	
	ICoordinateConversion getStorageToLLConverter();
	void setStorageToLLConverter(ICoordinateConversion lLConverter);
	
	void setStorageObject(ITINIdentifier storageObject);
	ITINIdentifier getStorageObject();
	
	ITINGrid.GridType getGridType();
	void setGridType(ITINGrid.GridType gridType);

	Map<String, String> getMetadataDescription(TimeZone originalTimeZone);

	ITINGrid createTINGrid();

	TimeZone getTimezoneOfDataEncoding();
	void setTimezoneOfDataEncoding(TimeZone tzOfDataEncoding);

	Date getLastModifiedTime(boolean fromPersistedSaveData);
	void setLastModifiedTIme(Date storeModTime);
	
	DssDataType getDssDataType();
	void setDssDataType(DssDataType dataType);	

	/**
	 * Returns null only for null metadata. An explicitly set DSS type wins. Otherwise a missing or
	 * unrecognised data type name gives INVAL, and a recognised one is resolved from its timing
	 * and its base aggregation action.
	 */
	static DssDataType inferDssDataTypeFromMetaData(ITINMetaData md) 
	{
		if (md==null) return null;
		
		if (md.getDssDataType()!=null) return md.getDssDataType();
		
		if (md.getDataType()==null) return DssDataType.INVAL; // just leave as 0 was if no datatype name defined
		DataType dt=DataType.getDataTypeFromName(md.getDataType());
		if (dt==null) return DssDataType.INVAL; // just leave as 0 was if no datatype name defined

        // The base action map ties each data type to how coincident values are combined, and that
        // action here picks the kind of period.
        ITINGrid.COINCIDENTPOINTACTION aggCode=IAggregationOptions.getBaseActionMap().get(dt);

        DssDataType dssDataType=DssDataType.INVAL;
        // Equal begin and end times mean one instant, giving INST_VAL whatever the action; a null
        // begin time always goes to the action switch.
        if (md.getImageBegTime()!=null && md.getImageBegTime().equals(md.getImageEndTime())) dssDataType=DssDataType.INST_VAL;
        else
        {
            // Summing gives a cumulative period, both averaging actions an average period, and
            // minimum or maximum a period minimum or maximum.
            switch(aggCode)
            {
                case Aggregate:
                    dssDataType=DssDataType.PER_CUM;
                    break;
                case Average:
                case AverageButIgnoreZero:
                    dssDataType=DssDataType.PER_AVER;
                    break;
                case UseMax:
                    dssDataType=DssDataType.PER_MAX;
                    break;
                case UseMin:
                    dssDataType=DssDataType.PER_MIN;
                    break;
            }
        }
        return dssDataType;

	}

	/**
	 * Defaults to true.
	 */
	default boolean isMetadataFullyInitialized() { return true; };
		
}
