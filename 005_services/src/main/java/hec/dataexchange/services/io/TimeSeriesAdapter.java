package hec.dataexchange.services.io;

import java.io.Serializable;

/**
 * Every accessor reads from the same data object the adapter returned, which is passed back in
 * unchanged.
 */
public interface TimeSeriesAdapter extends DataAdapter{
	
	public long[] getLongTimes(Serializable data);

	public double[] getValues(Serializable data);
	
	public int[] getQuality(Serializable data);

	public String getUnits(Serializable data);

	public String getParameter(Serializable data);

	public String getDssType(Serializable data);

	/**
	 * Get the time series interval. A value of 0 means that the time series is
	 * irregular or that the class does not provide an interval.
	 */
	public int getIntervalMinutes(Serializable data);


	/**
	 * Return the object which holds vertical datum information for a time series.
	 * This method can return null. It should return null if the class does not
	 * support vertical datum.
	 */
	public default Serializable getVerticalDatumContainer(Serializable data) {
	  	  // Without an override there is no vertical datum, so callers must handle null.
	  	  return null;
	  }
}
