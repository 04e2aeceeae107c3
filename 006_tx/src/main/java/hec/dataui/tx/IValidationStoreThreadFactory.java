package hec.dataui.tx;

import hec.dataui.tx.awt.ValidationDataSource;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;

/**
 * Creates the threads that store the data a validation data source revised; one can be registered
 * in the default lookup to replace the default factory.
 */
public interface IValidationStoreThreadFactory {
    /**
     * Called with the source and the revised data the returned thread is to store.
     */
    Thread newValidationStoreThread(ValidationDataSource dataSource, TimeSeries data);
}
