/*
 * Generic data exchange factory fixed to DataStore, serving as its own lookup key.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataStore;

public interface DataStoreFactory extends GenericDataExchangeFactory<DataStore>{
}
