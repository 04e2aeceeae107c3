package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.MappedData;

/**
 * Factory of mapped data, registered under "dataexchange/mapped-data/" followed by the element name.
 */
public interface MappedDataFactory extends GenericDataExchangeFactory<MappedData> {
}
