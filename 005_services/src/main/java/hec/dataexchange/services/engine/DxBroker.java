package hec.dataexchange.services.engine;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.io.BaseDataExchangeDao;

import java.util.Map;

/**
 * Serves the data exchange for one kind of data store; brokers are registered under
 * "dataexchange/dao/" followed by the data store's element name.
 */
public interface DxBroker {
    void initialize(Map<Object, Object> initializer);

    boolean isValid();

    /**
     * The dao that reads and writes the mappings of the set in the data store, or null.
     */
    BaseDataExchangeDao findDataExchangeDao(DataStore dataStore, MappingSet mappingSet);
}
