package hec.metvue.plugins.tinprovider.base.common;

import java.util.TimeZone;

/**
 * What the read settings panels ask of the editor that finds the TINs: search again after a
 * setting changed, the data type of the selection and the time zone the data is read in.
 */
public interface ITinSelector
{
	/**
	 * Searches for the TINs again; the read settings panels call it after a setting changed.
	 */
	void startBackgroundSelector();

	/** The data type of the selected TINs, or null when nothing is selected. */
	String getDataType();

	TimeZone getDefaultTimeZone();
}
