/*
 * Identifies a stored TIN by provider class, timespan, spatial aggregation group and save
 * location, and adds static helpers for collections of identifiers. getSpatialAggregationGroups
 * buckets identifiers by timespan in a sorted map and can number the buckets.
 * replaceGroupedObjectsWithSpatialAggregateIfApplicable then swaps each multi-member bucket for
 * one cached DSS object whenever getDssObjectForCache yields one. That object's path is a
 * synthetic key built from checksums of the members and read constraints plus their latest write
 * time, inside a shared work file in the temp directory. The static compareTo orders identifiers
 * by timespan.
 */
package hec.metvue.util.interfaces.tin;

import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.Crc64;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public interface ITINIdentifier extends Comparable<ITINIdentifier>
{
	public static final int TEMPORALGROUPINGSEQUENCEUNDEFINED=-2;
	public static final int SPATIALGROUPINGSEQUENCE=-3;
	public static final int TEMPORALGROUPINGSEQUENCE=-1;
	static public enum LapOrGap
	{
		unknown,none,hasLap,hasGap,hasTimespanError,noTimespanMetadata,nonOverlapSpatialMosaic;
	}

	static public enum VersionHandling
	{
		None,Replace,Prepend,Append
	};

	
	Class<? extends ITINProvider> getTinProviderClass();

	void setTinProviderClass(Class<? extends ITINProvider> TinProviderClass);

	String getDisplayName(ITINIdentifier previousTin,ITINIdentifier nextTin,TimeZone timeZone);
	String getTooltip(ITINIdentifier previousTin,ITINIdentifier nextTin,TimeZone timeZone);
	
	LapOrGap getLapOrGapIndicator(ITINIdentifier previousTin,ITINIdentifier nextTin);
	
	int getSpatialAggregationGroupNumber();
	void setSpatialAggregationGroupNumber(int groupnbr);
	
	DateRange getTinTimespan();
	void setTinTimespan(DateRange timespan);
	
	long getLastWrittenTimeMs(boolean forceReadInfoOrAttemptRefreshIO);

	public static final SimpleDateFormat DateFormatForSyntheticPath=new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	public ITINIdentifier getTinStorageObject(Date newStartDate,Date newEndDate,int spatialGroupingNumber,TimeZone Assign);
	public ITINIdentifier getTinStorageObject(Date newStartDate,Date newEndDate,int spatialGroupingNumber,TimeZone Assign,String addToPN,VersionHandling versionHandling);

	/**
	 * Every identifier must have a timespan, since its start and end dates form the key.
	 * Identifiers from different lists with equal start and end share one list, an object passed
	 * twice is added twice, and empty lists are skipped.
	 */
	@SafeVarargs
	public static Map<DateRange,List<ITINIdentifier>> getSpatialAggregationGroups(List<ErrorMessage> errormessages,boolean updateTinIdentifierGroupNumber,List<? extends ITINIdentifier>... tinObjects)
	{
		Map<DateRange,List<ITINIdentifier>> spatialAggregationGroups=new TreeMap<DateRange,List<ITINIdentifier>>();
		for(List<? extends ITINIdentifier> objList:tinObjects)
		{
			if(!objList.isEmpty())
			{
				for(ITINIdentifier tso:objList)
				{
					DateRange dr=new DateRange(tso.getTinTimespan().getStartDate(),tso.getTinTimespan().getEndDate());
					List<ITINIdentifier> objects=spatialAggregationGroups.get(dr);
					if(objects==null)
					{
						objects=new ArrayList<>();
						spatialAggregationGroups.put(dr,objects);
					}
					objects.add(tso);
				}
			}
		}
		if(updateTinIdentifierGroupNumber)
		{
			// Numbers follow the map's key order from 0, so three distinct timespans get 0, 1 and
			// 2, earliest-sorting first.
			int groupNumber=0;
			for(Map.Entry<DateRange,List<ITINIdentifier>> entry:spatialAggregationGroups.entrySet())
			{
				for(ITINIdentifier obj:entry.getValue())
					obj.setSpatialAggregationGroupNumber(groupNumber);
				groupNumber++;
			}
		}
		return spatialAggregationGroups;
	
	}
	
	
	
	static Map<DateRange, List<ITINIdentifier>> replaceGroupedObjectsWithSpatialAggregateIfApplicable(
			Map<DateRange, List<ITINIdentifier>> tinGroupsOrig,ReadConstraints readConstraints,boolean checkPathExistence)
	{
		Map<DateRange, List<ITINIdentifier>> tinGroupsNew=new TreeMap<>();
		
		for(Map.Entry<DateRange, List<ITINIdentifier>> tinGroup:tinGroupsOrig.entrySet())
		{
			DssDataObject spatialRquivalentObject=null;
			// Single-member groups are never looked up and stay as they are; a null lookup result
			// also keeps the original list.
			if(tinGroup.getValue().size()>1)
				spatialRquivalentObject=getDssObjectForCache(tinGroup.getKey(),tinGroup.getValue(),readConstraints,checkPathExistence);
			
			if(spatialRquivalentObject!=null)
			{
				List<ITINIdentifier> newGroup=new ArrayList<>();
				newGroup.add(spatialRquivalentObject);
				tinGroupsNew.put(tinGroup.getKey(), newGroup);
			}
			else
				tinGroupsNew.put(tinGroup.getKey(), tinGroup.getValue());
		}


		return tinGroupsNew;
	}
	
	public static DssDataObject getDssObjectForCache(DateRange dateRangeOfGroup,List<ITINIdentifier> tinGroup,ReadConstraints readConstraints,boolean checkPathExistence)
	{
		// The key is a sum of per-member CRCs, so member order does not change it and overflow
		// just wraps: members with CRCs a and b give a+b either way.
		long crc64=0;
		
		// Starts at the smallest possible time so any member's last-written time replaces it; an
		// empty group keeps this value.
		Date maxDate=new Date(Long.MIN_VALUE);		
		for(ITINIdentifier ti:tinGroup)
		{
			crc64+=Crc64.getCrc64(ti.toString());
			if(ti.getLastWrittenTimeMs(false)>maxDate.getTime()) 
				maxDate.setTime(ti.getLastWrittenTimeMs(false));
		}
		
		// A rectangle constraint or an aggregation override method changes the key, so the same
		// members read with different limits or methods map to different cached objects.
		if(readConstraints!=null)
		{
			MinMaxBox mmb=readConstraints.getRectConstraint(null);
			if(mmb!=null)
			{
				crc64+=Crc64.getCrc64(mmb.min().getX());
				crc64+=Crc64.getCrc64(mmb.min().getY());
				crc64+=Crc64.getCrc64(mmb.max().getX());
				crc64+=Crc64.getCrc64(mmb.max().getY());							
			}
			
			if(readConstraints.getTinSpatialAggregationOverrideMethod()!=null)
				crc64+=Crc64.getCrc64(readConstraints.getTinSpatialAggregationOverrideMethod().name());
		}

		StringBuilder sb=new StringBuilder();
		sb.append("/").append("CRC_").append(Long.toHexString(crc64).toUpperCase()).append("/").append("LW_").append(DateFormatForSyntheticPath.format(maxDate)).append("////ADDTIN/");
		
		// The alternate zone is used only when one is set and the constraints ask for it;
		// otherwise the DSS default applies.
		TimeZone tz=(readConstraints!=null && readConstraints.getTzData()!=null && readConstraints.isUseAlternateTimeZoneForRead())?readConstraints.getTzData():DssDataObject.DefaultDSSImageTimezone;
		String path=DssDataObject.createDssPathForDates(sb.toString(),dateRangeOfGroup.getStartDate(),dateRangeOfGroup.getEndDate(),tz);
		
		File dssWorkFile=new File(System.getProperty("java.io.tmpdir"),"METVUE_WORK.DSS");
		
		DssDataObject dssdo=new DssDataObject(dssWorkFile.getAbsolutePath(),path,tz);
		
		// With checkPathExistence false the object is returned even if nothing is stored at that
		// path yet.
		if(checkPathExistence && !dssdo.exists())
			return null;
		return dssdo;
	}
	
	/**
	 * Null timespans sort before any non-null one, and two nulls compare equal.
	 */
	static int compareTo(ITINIdentifier lookat_this, ITINIdentifier compareAgainstThis) 
	{
		DateRange us=lookat_this.getTinTimespan();
		DateRange them=compareAgainstThis.getTinTimespan();
		if (us==null) 
		{
			if (them==null) return 0;
			return -1;
		}
		else if(them==null) return 1;
		return us.compareTo(them);
	}
	
	String getSaveLocation();
	ExtentsReadConstraint getExtentsReadConstraint();
	void setExtentsReadConstraint(ExtentsReadConstraint _extentsReadConstraint);
	boolean isExtentsDefined();
	
	default public String toStringFast() {return toString();} //this can be overriden by a faster implementation
}
