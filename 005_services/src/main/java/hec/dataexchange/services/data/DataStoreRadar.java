package hec.dataexchange.services.data;

import hec.serversuite.data.CwmsAuthenticationSource;

/**
 * Describes a radar data store, which is a network data store for which a
 * radar authentication source can be specified.
 */
public
interface DataStoreRadar extends DataStoreNetwork {
	/**
	 * Returns the authentication source used for radar access, kept separately from the network
	 * data store settings.
	 */
	CwmsAuthenticationSource getRadarAuthenticationSource();
	/**
	 * Replaces the radar authentication source.
	 */
	void setRadarAuthenticationSource(CwmsAuthenticationSource value);
}
