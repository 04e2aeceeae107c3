package hec.dataexchange.services.io;

/**
 * Counts reported after storing a configuration: sets inserted and updated, mappings inserted,
 * updated and deleted.
 */
public class DataExchangeConfigurationStoreResult {
    private int setsInserted;
    private int setsUpdated;
    private int mappingsInserted;
    private int mappingsUpdated;
    private int mappingsDeleted;
    
    /**
     * Values are taken as given; nothing here checks for negatives or totals.
     */
    public DataExchangeConfigurationStoreResult (int setsInserted, int setsUpdated, int mappingsInserted,
                    int mappingsUpdated, int mappingsDeleted) {
        this.setsInserted = setsInserted;
        this.setsUpdated = setsUpdated;
        this.mappingsInserted = mappingsInserted;
        this.mappingsUpdated = mappingsUpdated;
        this.mappingsDeleted = mappingsDeleted;
    }
    /**
     * @return the mappingsDeleted
     */
    public int getMappingsDeleted() {
        return mappingsDeleted;
    }
    /**
     * @param mappingsDeleted the mappingsDeleted to set
     */
    public void setMappingsDeleted(int mappingsDeleted) {
        this.mappingsDeleted = mappingsDeleted;
    }
    /**
     * @return the mappingsInserted
     */
    public int getMappingsInserted() {
        return mappingsInserted;
    }
    /**
     * @param mappingsInserted the mappingsInserted to set
     */
    public void setMappingsInserted(int mappingsInserted) {
        this.mappingsInserted = mappingsInserted;
    }
    /**
     * @return the mappingsUpdated
     */
    public int getMappingsUpdated() {
        return mappingsUpdated;
    }
    /**
     * @param mappingsUpdated the mappingsUpdated to set
     */
    public void setMappingsUpdated(int mappingsUpdated) {
        this.mappingsUpdated = mappingsUpdated;
    }
    /**
     * @return the setsInserted
     */
    public int getSetsInserted() {
        return setsInserted;
    }
    /**
     * @param setsInserted the setsInserted to set
     */
    public void setSetsInserted(int setsInserted) {
        this.setsInserted = setsInserted;
    }
    /**
     * @return the setsUpdated
     */
    public int getSetsUpdated() {
        return setsUpdated;
    }
    /**
     * @param setsUpdated the setsUpdated to set
     */
    public void setSetsUpdated(int setsUpdated) {
        this.setsUpdated = setsUpdated;
    }
    
    
}
