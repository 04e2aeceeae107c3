package hec.dataexchange.services.io;

import java.io.Serializable;

/**
 * Reads the data objects of one data store's kind, so that another store can write them; the
 * accessors are in the sub-interfaces for each kind of data, such as TimeSeriesAdapter.
 *
 * @param <T> the type of the data objects
 */
public interface DataAdapter<T extends Serializable> {
}
