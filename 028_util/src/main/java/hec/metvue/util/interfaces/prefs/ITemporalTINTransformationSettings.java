/*
 * Holds the settings for a time-based TIN transformation: pattern name, alternating flag, start
 * and end dates, output interval and data type, and the parent map panel settings. Three static
 * helpers split the span from start to end into steps of the output interval. One builds a storage
 * identifier for each step, one builds only the date ranges, and one finds the identifier for a
 * single current step. For instantaneous output, each step is a single point, and one extra step
 * covers the end date.
 */
package hec.metvue.util.interfaces.prefs;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TimeZone;
import java.util.TreeSet;

public interface ITemporalTINTransformationSettings
{
	boolean isAlternating();
	void setAlternating(boolean newIsAlternating);
	
	String getPatternName();
	void setPatternName(String newPatternName);
	
	Date getStartDate();
	void setStartDate(Date newStart);
	Date getEndDate();
	void setEndDate(Date newEnd);
	void setOutputTimeInterval(long newTimeInterval);
	long getOutputTimeInterval();
	String getOutputTimeIntervalName();
	DssDataType getOutputDataType();
	void setOutputDataType(DssDataType newType);
	
	void saveSettings();
	
	IMapPanelSettings getMapPanelSettings();
	void setParent(IMapPanelSettings mapPanelSettings);
	
	public NavigableMap<Date, Double> getTransformationWeights(Date startDate, Date currentDate);
	
	void copyFromSettings(ITemporalTINTransformationSettings otherSettings);
	
	List<ITINIdentifier> getOutputIdentifiers(ITINProviderWriteSettings writeSettings, ITINIdentifier storageObject, TimeZone tz, boolean isInst);
	
	List<IPatternDefinition> getPatternOverrides();
	
	static public final String TEMPORALTINTRANSFORMATIONTOOLNODE = "temporalTINtransformationtool";

	/**
	 * outputTimeInterval must be positive. A zero makes the double division yield NaN or infinity
	 * before the cast to int.
	 */
	static public List<ITINIdentifier> getOutputIdentifiers(Date startDate, Date endDate, long outputTimeInterval, ITINProviderWriteSettings writeSettings, ITINIdentifier storageObject, TimeZone tz, boolean isInst)
	{
		List<ITINIdentifier> retval = new ArrayList<ITINIdentifier>();
		
		long interval = endDate.getTime() - startDate.getTime();
		// The step count is the span divided by the interval, rounded up. A 6-hour span with a
		// 1-hour interval gives 6 steps, and a 6.5-hour span gives 7.
		int numberOfIntervals = (int)Math.ceil((double)interval / (double)outputTimeInterval);
		// instantaneous output also includes the end point
		if (isInst) {
			numberOfIntervals += 1;
		}
		
		Date internalStartDate = new Date(startDate.getTime());
		Date internalEndDate = new Date();
		for(int i = 0; i < numberOfIntervals; ++i)
		{
			// For period output, the last step can run past endDate. In the 6.5-hour example, the
			// seventh step covers hours 6 to 7.
			internalEndDate.setTime(internalStartDate.getTime() + outputTimeInterval);
			// The step index passed here starts at 1. It is called before the end check, so it
			// also runs for a step that is then dropped.
			ITINIdentifier id = writeSettings.getDiscreteTinStorageObject(storageObject, internalStartDate, isInst ? internalStartDate : internalEndDate, i + 1, numberOfIntervals, tz);
			DateRange ts = new DateRange(internalStartDate, isInst ? internalStartDate : internalEndDate);
			// This break only drops the extra instantaneous step when the span is not a whole
			// number of intervals. With 6.5 hours, 8 steps are planned, the eighth starts at hour
			// 7, which is after the end, so only the points at hours 0 through 6 are kept.
			if (ts.getStartDate().after(endDate)) {
				break;
			}
			id.setTinTimespan(ts);
			retval.add(id);
			
			internalStartDate.setTime(internalStartDate.getTime() + outputTimeInterval);
		}
		
		return retval;
	}

	/**
	 * Uses the same stepping as getOutputDateRanges's identifier counterpart, but it takes dates,
	 * interval and type from the given settings. It returns the ranges sorted by DateRange's own
	 * ordering, so a range equal to one already in the set is not added twice.
	 */
	static public NavigableSet<DateRange> getOutputDateRanges(ITemporalTINTransformationSettings settings) {
		Date startDate = settings.getStartDate();
		Date endDate = settings.getEndDate();
		long outputTimeInterval = settings.getOutputTimeInterval();
		// Only INST_VAL counts as instantaneous; any other type, or a null type, gives period
		// steps.
		boolean isInst = DssDataType.INST_VAL.equals(settings.getOutputDataType());
		NavigableSet<DateRange> retval = new TreeSet<DateRange>();

		long interval = endDate.getTime() - startDate.getTime();
		int numberOfIntervals = (int)Math.ceil((double)interval / (double)outputTimeInterval);
		if (isInst) {
			numberOfIntervals += 1;
		}

		Date internalStartDate = new Date(startDate.getTime());
		Date internalEndDate = new Date();
		for(int i = 0; i < numberOfIntervals; ++i)
		{
			internalEndDate.setTime(internalStartDate.getTime() + outputTimeInterval);
			DateRange ts = new DateRange(internalStartDate, isInst ? internalStartDate : internalEndDate);
			if (ts.getStartDate().after(endDate)) {
				break;
			}
			retval.add(ts);

			internalStartDate.setTime(internalStartDate.getTime() + outputTimeInterval);
		}

		return retval;
	}

	/**
	 * The total count here does not get the extra instantaneous step added by the other two
	 * helpers.
	 */
	static public ITINIdentifier getCurrentOutputIdentifier(Date startDate, Date endDate, Date currentStartDate, Date currentEndDate, long outputTimeInterval, ITINProviderWriteSettings writeSettings, ITINIdentifier storageObject, TimeZone tz)
	{
		long interval = endDate.getTime() - startDate.getTime();
		int numberOfIntervals = (int)Math.ceil((double)interval / (double)outputTimeInterval);
		
		interval = currentStartDate.getTime() - startDate.getTime();
		// Step numbers start at 1 to match the i + 1 numbering used above. With a 1-hour interval,
		// a current start 3 hours in gives step 4, and one 3.5 hours in rounds up to step 5.
		int currentInterval = 1 + (int)Math.ceil((double)interval / (double)outputTimeInterval);
		
		return writeSettings.getDiscreteTinStorageObject(storageObject, currentStartDate, currentEndDate, currentInterval, numberOfIntervals, tz);
	}
}
