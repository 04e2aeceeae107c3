/*
 * Declares a start and end time window that can be read and set as long values, Dates or strings,
 * plus the element names used when the window is written to or read from XML. It also declares a
 * validity check and a way to clear both times.
 */
package hec.dataexchange.services.data;

import hec.data.IllegalTimeException;

import java.util.Date;

/**
 * TimeWindow class for rendering java objects to xml documents and
 * rendering xml documents to java objects.
 */
public interface TimeWindow extends XmlSerializable
{ 
	public final static String TIMEWINDOW = "timewindow";
	public final static String STARTTIME = "starttime";
	public final static String ENDTIME = "endtime";
	
	/**
	 * The long and Date getters may throw IllegalTimeException, while the string getters declare
	 * no checked exception.
	 */
	public long getStartTime() throws IllegalTimeException;
	public void setStartTime(long date);
  
	public long getEndTime() throws IllegalTimeException;
	public void setEndTime(long date);

	public Date getStartDate() throws IllegalTimeException;
	public void setStartDate(Date date);
  
	public Date getEndDate() throws IllegalTimeException;
	public void setEndDate(Date date);

	public String getStart();
	public void setStart(String timeString);

	public String getEnd();
	public void setEnd(String timeString);
  
	public boolean isValid();
	  
	public void clearTimes();
}
