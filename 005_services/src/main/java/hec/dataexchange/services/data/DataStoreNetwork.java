package hec.dataexchange.services.data;

/**
 * A data store reached over the network, at a host and port.
 */
public interface DataStoreNetwork extends DataStore {
    String getHost();

    /**
     * Kept as the text read from its element, not as a number.
     */
    String getPort();
}
