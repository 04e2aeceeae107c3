package hec.db;

import java.util.List;
import java.util.Map;

/**
 * Data Access Object interface for CWMS Properties subsystem. This interface can be
 * implemented to provide access to CWMS properties in a variety of ways.
 */
@Deprecated
public interface PropertiesDao extends DataAccessObject {
	/**
	 * Get a single property value.
	 */
	@Deprecated
	public String getProperty(String propertyId, String propertyCode,
			String configurationId, String keyId) throws DbIoException;

	/**
	 * Get list of property values into a single property value.
	 */
	@Deprecated
	public String getProperty(String[] propertyIds, String propertyCode,
			String configurationId, String keyId, String defaultValue)
			throws DbIoException;

	/**
	 * Get a list of properties.
	 */
	@Deprecated
	public List<Map<String, String>> getProperties(String propertyId, String configurationId) throws DbIoException;
	
	/**
	 * Get a list of properties starting at the given insert index. The index is passed as a
	 * string, matching the form used by setProperty.
	 */
	@Deprecated
	public List<Map<String, String>> getProperties(String propertyId, String configurationId, String insertIndex) throws DbIoException;

	/**
	 * Set a property value.
	 */
	@Deprecated
	public void setProperty(String propertyId, String propertyCode,
			String configurationId, String value)
			throws DbIoException;

	/**
	 * Set a property value at an index.
	 */
	@Deprecated
	public void setProperty(String propertyId, String propertyCode,
			String configurationId, String value,
			String insertIndexStr) throws DbIoException;

	/** Delete a property. */
	@Deprecated
	public void deleteProperty(String propertyId, String propertyCode,
			String configurationId) throws DbIoException;

}
