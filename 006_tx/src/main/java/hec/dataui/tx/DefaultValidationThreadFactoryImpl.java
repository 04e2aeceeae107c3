package hec.dataui.tx;

import hec.dataui.tx.awt.ValidationDataSource;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;

/**
 * Creates threads that store the revised data through the data source's own store.
 */
public class DefaultValidationThreadFactoryImpl implements IValidationStoreThreadFactory {
    @Override
    public Thread newValidationStoreThread(ValidationDataSource dataSource, TimeSeries data) {
        // The thread is created, not started, so the caller starts it. Its name carries the data
        // source name.
        return new Thread(() -> dataSource.storeRevisedTimeSeriesToSuper(data), "Validation store " + dataSource.getName());
    }
}
