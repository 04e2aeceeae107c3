/*
 * Declares the options for writing time series output. These cover DSS pathname parts with
 * optional A and F part overrides; the DSS file, text file and screen destinations; the output
 * format, interval, data type, time zone and time window; and validation editor settings. Many
 * setters return a boolean, whose meaning the shown code leaves to implementations, while the
 * others return nothing. Of the two settings calls, only saveSettings declares that it can throw.
 */
package hec.metvue.util.interfaces.prefs;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IMetVueConstants;

import java.util.TimeZone;

public interface ITimeSeriesSaveOptions
{

	public String getAPartTimeSeriesOverride() ;

	public String getBPartTimeSeriesColumnName();

	public String getCPartTimeSeriesPathName();

	public String getFPartTimeSeriesOverride();

	public TimeZone getTimeZoneForOutput();
	public void setTimeZoneForOutput(TimeZone newTimeZone);

	public HyetographSaveType getHyetographSaveType();
	public void setHyetographSaveType(HyetographSaveType hyetographSaveType);

	public IMetVueConstants.HyetographOutputTimeWindowType getTimeSeriesOutputTimeWindowType();
	public String getTimeSeriesDssFile();
	/**
	 * The interval is in milliseconds; its setter below returns a boolean, while the data type
	 * setter returns nothing.
	 */
	public long getTimeSeriesIntervalInMs();
	DssDataType getTimeSeriesDataType();
	public OUTPUTFORMAT getHyetOutputFormat();
	
	public String getTimeSeriesTextFile();
	public String getTimeSeriesUnits_volatile();

	public boolean isAppendHyetToFile();
	public boolean isDisplayValidationEditor() ;
	
	
	public void setValidationEditorRollupOffsetMs(long newRollupOffset);
	public long getValidationEditorRollupOffsetMs();
	public void setUseDisplayTimeZoneForValidationEditor(boolean useDisplayTimeZoneForValidationEditor);
	/**
	 * Boolean getter named with get rather than is, paired with the setter just above.
	 */
	public boolean getUseDisplayTimeZoneForValidationEditor();	

	public boolean isOverrideAPartTimeSeries() ;
	public boolean isOverrideFPartTimeSeries() ;
	public boolean isWriteTimeSeriesToDss() ;
	public boolean isWriteTimeSeriesToFile() ;
	
	public boolean isWriteTimeSeriesToScreen() ;
	public void loadSettings();

	
	public void saveSettings() throws Exception;
	public boolean setAPartTimeSeriesOverride(String aOverride) ;
	/**
	 * Pairs with isAppendHyetToFile even though the two names differ.
	 */
	public boolean setAppendTimeSeriesToFile(boolean newAppendToFile) ;
	
	
	public boolean setBPartTimeSeriesColumnName(String newBPartTimeSeriesColumnName) ;
	public boolean setCPartTimeSeriesPathName(String newCPartTimeSeriesPathName) ;
	public boolean setDisplayValidationEditor(boolean newDisplayValidationEditor) ;
	public boolean setFPartTimeSeriesOverride(String newFPartTimeSeriesOverride);
	public boolean setHyetOutputFormat(OUTPUTFORMAT newOutputFormat) ;
	
	public boolean setTimeSeriesDssFile(String newDssFile) ;
	public boolean setTimeSeriesIntervalInMs(long newTimeSeriesIntervalInMs) ;
	public void setTimeSeriesDataType(DssDataType newDataType);

	public boolean setTimeSeriesOutputTimeWindowType(IMetVueConstants.HyetographOutputTimeWindowType newTimeSeriesOutputTimeWindowType);
	public boolean setTimeSeriesTextFile(String newHyetTextFile);

	void setTimeSeriesUnits_volatile(String newUnits);
	public boolean setOverrideAPartTimeSeries(boolean newOverrideAPartTimeSeries);
	
	public boolean setOverrideFPartTimeSeries(boolean newOverrideFPartTimeSeries) ;
	
	/**
	 * These three setters pair with isWriteTimeSeriesToDss, isWriteTimeSeriesToFile and
	 * isWriteTimeSeriesToScreen despite the Hyet names.
	 */
	public boolean setWriteHyetDss(boolean newWriteTimeSeriesToDss) ;
	
	public boolean setWriteHyetFile(boolean newWriteTimeSeriesToFile);
	public boolean setWriteHyetToScreen(boolean newWriteTimeSeriesToScreen) ;
	
	/**
	 * Start and end times are boxed Long values, so they can be null, and callers must check
	 * before unboxing.
	 */
	public Long getStartTime();
	public void setStartTime(Long newStartTime);
	
	public Long getEndTime();
	public void setEndTime(Long newEndTime);
	
	static public enum OUTPUTFORMAT {tabular, shef, legacy_forecast, csv,csv_alt1};
	
	/**
	 * Offers the same intersected-area and total-area choice that the polygon average settings
	 * offer for display.
	 */
	static public enum HyetographSaveType { DepthFromIntersectedArea, DepthFromTotalArea };
	
}
