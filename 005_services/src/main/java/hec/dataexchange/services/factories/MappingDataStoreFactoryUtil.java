/*
 * Finds the registered factories able to handle a mapping element name, returned as sets so equal
 * factories appear once. Data store factories come from the default lookup and are probed one by
 * one; mapped data factories are taken as registered under a path built from the name.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MappingDataStoreFactoryUtil {

	
	public static Collection<DataStoreFactory> findDataStoreFactoriesForMapping (String mappingElementName) {
		Set<DataStoreFactory> factorySet		= new HashSet<DataStoreFactory>();
		DataExchangeFactoryUtil<DataStore, DataStoreFactory>
			factoryUtil 					= new DataExchangeFactoryUtil<DataStore, DataStoreFactory>
												(DataStore.class, DataStoreFactory.class);
		Collection < ? extends DataStoreFactory> factories	= factoryUtil.getFactories();
		for (DataStoreFactory factory : factories) {
			// Each probe creates a store only to ask it for mapped data of that name; a non-null
			// answer marks support.
			DataStore dataStore 			= factory.newInstance();
			MappedData newMappedData 		= dataStore.newMappedData(mappingElementName);
			if (newMappedData != null) {
				factorySet.add(factory);
			}
		}
		return factorySet;
	}
	
	public static Collection<MappedDataFactory> findMappedDataFactoriesForMapping(String mappingElementName) {
		Set<MappedDataFactory> factorySet = new HashSet<MappedDataFactory>();
		DataExchangeFactoryUtil<MappedData, MappedDataFactory> factoryUtil =
			new DataExchangeFactoryUtil<MappedData, MappedDataFactory>(MappedData.class, MappedDataFactory.class);
		// A name abc gives the path dataexchange/mapped-data/abc.
		String lookupPath = "dataexchange/mapped-data/" + mappingElementName;
		Collection < ? extends MappedDataFactory> factories = factoryUtil.getFactories(lookupPath);
		factorySet.addAll(factories);
		return factorySet;
	}
}
