package hec.dataexchange.services.data;

/**
 * One side of a mapping: data in one data store, such as a time series.
 */
public interface MappedData extends XmlSerializable {
    /**
     * The id of the data in its data store, such as a time series id or a DSS pathname.
     */
    String getDataId();

    /**
     * Mapping.getMappedData finds data by comparing this id.
     */
    String getDataStoreId();
}
