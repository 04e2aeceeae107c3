package hec.dataexchange.services.data;

import java.time.ZoneId;

/**
 * Describes a mapped CWMS time series data entity.
 */
public
interface Icwms_timeseries extends MappedData, UnitsSupport {
	/**
	 * Returns the full CWMS timeseries ID as a single string.
	 * @return The full CWMS timeseries ID.
	 */
	public
	String getCwmsTimeSeriesId();
	
	/**
	 * Sets the full CWMS time series ID as a single string, the counterpart of
	 * getCwmsTimeSeriesId.
	 */
	public
	void setCwmsTimeSeriesId(String fullTimeSeriesId);

	/**
	 * Sets the value of the interval time offset.
	 * @param intervalOffset The interval offset.
	 */
	public
	void setIntervalOffset(String intervalOffset);

	/**
	 * Retrieve the interval offset value.
	 * @return the interval offset.
	 */
	public
	String getIntervalOffset();

	/**
	 * Returns the zone ID of the location associated with the mapped data
	 * @return The location ZoneId
	 */
	public
	ZoneId getLocationZoneId();

	/**
	 * Sets the zone ID of the location associated with the mapped data
	 * @param locationZoneId The new location ZoneId
	 */
	public
	void setLocationZoneId(ZoneId locationZoneId);

}
