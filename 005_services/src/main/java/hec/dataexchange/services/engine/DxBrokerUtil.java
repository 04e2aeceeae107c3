/*
 * Looks up brokers and DAOs registered under "dataexchange/dao/" paths built from a data store's
 * element name. Each candidate is initialized with the caller's map, and the first one that
 * reports valid is returned; if none does, the result is null. The broker path uses the element
 * name alone, while the DAO path also appends the mapping set's mapping type.
 */
package hec.dataexchange.services.engine;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.io.BaseDataExchangeDao;

import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

/**
 * Utility class for DxBrokers
 */
public class DxBrokerUtil
{
    public static DxBroker findDxBroker(Map<Object,Object> initializer, DataStore dataStore)
    {
    	// This overload only extracts the element name. Element name E gives the lookup path
    	// "dataexchange/dao/E".
    	String dataStoreElementName = dataStore.getElementName();
		return findDxBroker(initializer, dataStoreElementName);
    }

    public static DxBroker findDxBroker(Map<Object,Object> initializer, String dataStoreElementName)
    {
    	DxBroker retval = null;
        String lookupPath = "dataexchange/dao/" + dataStoreElementName;
		Logger logger = Logger.getLogger(DxBrokerUtil.class.getName());
		logger.log(Level.FINE, "Looking for Broker at: " + lookupPath);
        Lookup lookup = Lookups.forPath(lookupPath);
        Collection<? extends DxBroker> lookupAll = lookup.lookupAll(DxBroker.class);
		logger.log(Level.FINE, Integer.toString(lookupAll.size()) + " Brokers found");
        for (DxBroker dxBroker : lookupAll)
		{
			// initialize runs before isValid on each candidate in lookup order, so candidates
			// rejected before the valid one have still been initialized with the map.
			dxBroker.initialize(initializer);
			boolean valid = dxBroker.isValid();
			if(valid)
			{
				retval = dxBroker;
				logger.log(Level.FINE, "Valid Broker found: " + dxBroker.getClass().getName());
				break;
			}
			logger.log(Level.FINE, dxBroker.getClass().getName() + " is not a valid Broker");
		}
		if(retval == null)
		{
			logger.log(Level.FINE, "No Valid Broker found!");
		}
    	return retval;
    }

	public static BaseDataExchangeDao findDataExchangeDao(Map<Object,Object> initializer, DataStore dataStore, MappingSet mappingSet)
	{
    	BaseDataExchangeDao retval = null;
        // Element name E and mapping type T give the path "dataexchange/dao/E/T". As with brokers,
        // the first candidate that reports valid after initialize is returned, or null if none
        // does.
        String lookupPath = "dataexchange/dao/" + dataStore.getElementName() + "/" + mappingSet.getMappingType();
        Lookup lookup = Lookups.forPath(lookupPath);
        Collection<? extends BaseDataExchangeDao> lookupAll = lookup.lookupAll(BaseDataExchangeDao.class);
        for (BaseDataExchangeDao baseDataExchangeDao : lookupAll)
		{
        	// Take the first valid one.
			baseDataExchangeDao.initialize(initializer);
			if(baseDataExchangeDao.isValid())
			{
				retval = baseDataExchangeDao;
				break;
			}
		}
    	return retval;
	}
}
