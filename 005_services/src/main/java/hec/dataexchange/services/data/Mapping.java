package hec.dataexchange.services.data;

/**
 * Maps data of one data store to data of another.
 */
public interface Mapping extends XmlSerializable {
    /**
     * Whether this mapping is selected for exchange.
     */
    boolean isExchangeData();

    /**
     * The mapped data that belongs to the data store with the given id, or null.
     */
    MappedData getMappedData(String dataStoreId);
}
