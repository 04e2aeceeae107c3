package hec.dataexchange.services.io;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.MaxInterpolate;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads and writes the mapped data of one kind of data store; registered under
 * "dataexchange/dao/" followed by the store's element name and the mapping type.
 */
public interface BaseDataExchangeDao {
    void initialize(Map<Object, Object> initializer);

    boolean isValid();

    /**
     * The adapter that reads the data this dao returns from readData.
     */
    @SuppressWarnings("rawtypes")
    DataAdapter getDataAdapter();

    /**
     * Reads the data of each mapping (of the selected ones only with exchangeFlaggedMappingsOnly)
     * from the read-from store over the time window, recording each result in the statistics.
     */
    List<MappedDataExchange> readData(MappingSet mappingSet, DataStore dataStoreA, DataStore dataStoreB,
            boolean readFromDataStoreA, long startTime, long endTime, TimeZone overrideTimeZone,
            MaxInterpolate maxInterpolate, DataExchangeStatisticsModel statistics,
            boolean exchangeFlaggedMappingsOnly, boolean exchangeChangedDataOnly) throws DataExchangeIoException;

    /**
     * Writes the data that was read to the destination of each exchange, through the adapter of the
     * dao that read it.
     */
    @SuppressWarnings("rawtypes")
    void writeData(DataAdapter dataAdapter, List<MappedDataExchange> dataList, MaxInterpolate maxInterpolate,
            DataStore dataStoreA, DataStore dataStoreB, boolean readFromDataStoreA,
            DataExchangeStatisticsModel statistics, TimeZone overrideTimeZone) throws DataExchangeIoException;
}
