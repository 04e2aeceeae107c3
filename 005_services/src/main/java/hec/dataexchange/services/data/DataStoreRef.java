package hec.dataexchange.services.data;

/**
 * A (ID, attributes) reference to a data store, which also specifies
 * data store behaviors that are common across the data exchange but local
 * to the data store/id pair.
 */
public
interface DataStoreRef extends XmlSerializable {
	/**
	 * The element name for a data store reference.
	 */
	public static final String DATASTORE_REF = "datastore-ref";
	/**
	 * The attribute name for the irregular time series store rule.
	 */
	public static final String IREG_TS_PLAN = "dss-irregular-ts-store-rule";
	/**
	 * The attribute name for the regular time series store rule.
	 */
	public static final String REG_TS_PLAN = "dss-regular-ts-store-rule";
	/**
	 * The attribute name for time series override protection.
	 */
	public static final String TS_OVERRIDE = "ts-override-protection";

	/*-------------------------*
	 * Getters/Setters         *
	 *-------------------------*/
	/**
	 * Returns the ID of the corresponding {@link DataStore}.
	 * @return the ID of the corresponding {@link DataStore}.
	 */
	public
	String getId();
	/**
	 * Sets the ID of the corresponding {@link DataStore}.
	 * @param newId The new ID of the corresponding {@link DataStore}.
	 */
	public
	void setId(String newId);
	/**
	 * Sets the value associated with a time series data set post rule.
	 * @param name The rule name, one of {@code IREG_TS_PLAN}, {@code REG_TS_PLAN}, or {@code TS_OVERRIDE}.
	 * @param value The rule value, as defined by the specific rule.
	 */
	public
	void setStoreRule(String name, String value);
	/**
	 * Returns the value associated with a time series data set post rule.
	 * @param name The rule name, one of {@code IREG_TS_PLAN}, {@code REG_TS_PLAN}, or {@code TS_OVERRIDE}.
	 * @return The rule value, as defined by the specific rule.
	 */
	public
	String getStoreRule(String name);
}
