/*
 * Supplies default behaviour for a DxBroker. It accumulates initializer entries and always reports
 * itself valid. Its time window and realtime methods do nothing, and it has no URL and no data
 * stores. It finds DAOs by delegating to DxBrokerUtil with its own initializer. The fields are
 * protected so that subclasses can use them.
 */
package hec.dataexchange.services.engine;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.io.BaseDataExchangeDao;
import hec.dataexchange.services.io.DataExchangeIoException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Convenience class for use when implementing DxBroker interface.
 */
public class DefaultDxBroker implements DxBroker
{
	protected Map<Object, Object> _initializer = new HashMap<Object,Object>();
	protected String _dataStoreId;
	protected DxConfigurationProvider _configurationProvider;
	protected DxEngine _dxEngine;
	
	public void initialize(Map<Object, Object> initializer)
	{
		_initializer.putAll(initializer);
	}

	public Map<Object, Object> getInitializer()
	{
		return _initializer;
	}
	
	/**
	 * Always true, so DxBrokerUtil.findDxBroker picks this broker as soon as it reaches it in
	 * lookup order.
	 */
	public boolean isValid()
	{
		return true;
	}
	
	public DxEngine getDxEngine()
	{
		return _dxEngine;
	}
	
	public void setDxEngine(DxEngine dataExchangeEngine)
	{
		_dxEngine = dataExchangeEngine;
	}

	public DxConfigurationProvider getDxConfigurationProvider()
	{
		return _configurationProvider;
	}

	public void setDxConfigurationProvider(DxConfigurationProvider configurationProvider)
	{
		_configurationProvider = configurationProvider;
	}
	
	public void updateTimeWindows()
	{
	}

	public void subscribeToRealtime() throws DataExchangeIoException
	{
	}

	public void unsubscribeFromRealtime() throws DataExchangeIoException
	{
	}

	public String getUrl()
	{
		return null;
	}

	public String getDataStoreId()
	{
		return _dataStoreId;
	}
	
	public void setDataStoreId(String dataStoreId)
	{
		_dataStoreId = dataStoreId;
	}
	
    public Map<String, DataStore> getDataStoreMap() throws DataExchangeXmlException
    {
    	// Returns an immutable empty map. Callers that try to add entries get
    	// UnsupportedOperationException.
    	Map<String, DataStore> storeMap = Collections.emptyMap();
        return storeMap;
    }

    public BaseDataExchangeDao findDataExchangeDao(DataStore dataStore, MappingSet mappingSet)
    {
        // Passes this broker's own initializer, so the DAO lookup sees every entry merged through
        // initialize.
        BaseDataExchangeDao dataExchangeDao = DxBrokerUtil.findDataExchangeDao(getInitializer(), dataStore, mappingSet);
        return dataExchangeDao;
    }

}
