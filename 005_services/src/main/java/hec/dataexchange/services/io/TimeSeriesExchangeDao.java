/*
 * Runs a two-phase exchange over a mapping set. readData picks the read-from and write-to stores
 * from readFromDataStoreA, reads each eligible mapping through the subclass's read, counts NaN
 * values as missing and returns one MappedDataExchange per mapping that names both stores.
 * writeData then hands each exchange with retrieved data to the subclass's write on the opposite
 * store. Per-mapping failures are recorded, in the statistics when reading and on the exchange
 * when writing, and the loop goes on. Both phases must get the same readFromDataStoreA so that
 * they target the same store.
 */
package hec.dataexchange.services.io;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The run of a time series exchange for one kind of data store: the mapping set is walked here,
 * the data store kind reads and writes one time series at a time, and each result is recorded in
 * the statistics. The data read is handed to the writing dao with the adapter of getDataAdapter.
 */
public abstract class TimeSeriesExchangeDao implements BaseDataExchangeDao {
    /**
     * Collects every initializer passed in; repeated initialize calls merge, and a later value
     * replaces an earlier one under the same key.
     */
    protected final Map<Object, Object> _initializer = new HashMap<>();

    @Override
    public void initialize(Map<Object, Object> initializer) {
        _initializer.putAll(initializer);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public abstract TimeSeriesAdapter getDataAdapter();

    /**
     * The time series over the time window (epoch milliseconds), or null when the store holds none.
     */
    protected abstract Serializable read(DataStore dataStore, MappedData timeSeries, long startTime, long endTime,
            TimeZone overrideTimeZone) throws DataExchangeIoException;

    /**
     * Writes the data, read through the adapter, as the given time series of the store.
     */
    protected abstract void write(DataStore dataStore, MappedData timeSeries, TimeSeriesAdapter adapter,
            Serializable data, TimeZone overrideTimeZone) throws DataExchangeIoException;

    @Override
    public List<MappedDataExchange> readData(MappingSet mappingSet, DataStore dataStoreA, DataStore dataStoreB,
            boolean readFromDataStoreA, long startTime, long endTime, TimeZone overrideTimeZone,
            MaxInterpolate maxInterpolate, DataExchangeStatisticsModel statistics,
            boolean exchangeFlaggedMappingsOnly, boolean exchangeChangedDataOnly) throws DataExchangeIoException {
        DataStore readFrom = readFromDataStoreA ? dataStoreA : dataStoreB;
        DataStore writeTo = readFromDataStoreA ? dataStoreB : dataStoreA;
        List<MappedDataExchange> exchanges = new ArrayList<>();
        for (int i = 0; i < mappingSet.size(); i++) {
            Mapping mapping = mappingSet.get(i);
            // In flagged-only runs, a mapping whose exchange-data flag is off is skipped with no
            // statistics entry, which is why the selection run in BatchProcessTest sees one entry
            // for two mappings.
            if (exchangeFlaggedMappingsOnly && !mapping.isExchangeData()) {
                continue;
            }
            MappedData source = mapping.getMappedData(readFrom.getId());
            MappedData destination = mapping.getMappedData(writeTo.getId());
            // A mapping lacking either store is reported by its 1-based position, so index 0
            // reports "Mapping 1", and it is left out of the returned list.
            if (source == null || destination == null) {
                statistics.add(new MappedDataError("Mapping " + (i + 1) + " does not map " + readFrom.getId()
                        + " to " + writeTo.getId()));
                continue;
            }
            try {
                MappedDataExchange exchange = new MappedDataExchange(mapping, source, destination);
                // A null result leaves the exchange without data, yet it is still recorded and
                // returned, so the report can show that the window held no data.
                Serializable data = read(readFrom, source, startTime, endTime, overrideTimeZone);
                if (data != null) {
                    int missing = 0;
                    // The values come through this dao's own adapter, so read must return data
                    // that this adapter can interpret.
                    double[] values = getDataAdapter().getValues(data);
                    for (double value : values) {
                        if (Double.isNaN(value)) {
                            missing++;
                        }
                    }
                    exchange.setData(data);
                    // Four values with one NaN, for example, give a count of 3 and 1 missed, as
                    // the Keystone mapping in BatchProcessTest reports.
                    exchange.setValueCount(values.length - missing);
                    exchange.setValueMissed(missing);
                }
                statistics.add(exchange);
                exchanges.add(exchange);
            } catch (DataExchangeXmlException | DataExchangeIoException e) {
                statistics.add(new MappedDataError("Error reading " + source.getDataId() + ": " + e.getMessage()));
            }
        }
        return exchanges;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void writeData(DataAdapter dataAdapter, List<MappedDataExchange> dataList, MaxInterpolate maxInterpolate,
            DataStore dataStoreA, DataStore dataStoreB, boolean readFromDataStoreA,
            DataExchangeStatisticsModel statistics, TimeZone overrideTimeZone) throws DataExchangeIoException {
        // The whole batch is refused, before anything is written, when the reading dao's adapter
        // is not a time series adapter.
        if (!(dataAdapter instanceof TimeSeriesAdapter)) {
            throw new DataExchangeIoException("Cannot write time series read through " + dataAdapter);
        }
        DataStore writeTo = readFromDataStoreA ? dataStoreB : dataStoreA;
        for (MappedDataExchange exchange : dataList) {
            // Exchanges without retrieved data are passed over, and their written flag stays
            // unset.
            if (exchange.isDataRetrieved()) {
                try {
                    write(writeTo, exchange.getDestinationTimeSeries(), (TimeSeriesAdapter) dataAdapter, exchange.getData(),
                            overrideTimeZone);
                    exchange.setDataWritten(true);
                } catch (DataExchangeIoException e) {
                    exchange.setDataWriteError("Error writing " + exchange.getDestinationTimeSeries().getDataId()
                            + ": " + e.getMessage());
                }
            }
        }
    }
}
