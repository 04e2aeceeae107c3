package hec.dataexchange.services.data;

/**
 * Represents a generic data store.
 */
public
interface DataStore extends XmlSerializable {
    /**
     * The lookup path prefix for data stores.
     */
    public static final String LOOKUP_PATH = "dataexchange/datastore/";
    /**
     * The element name for a data store.
     */
    public static final String DATASTORE = "datastore";
    /**
     * The attribute name for the office ID associated with a data store.
     */
    public static final String OFFICE_ID = "office-id";


    /**
     * The attribute name for the file path of DSS data files ("dssfile" and
     * "dssfilemanager" data stores) or model files ("model-plugin" data
     * stores).
     */
    public static final String FILEPATH = "filepath";

    /**
     * The attribute name for a directory.
     */
    public static final String DIRECTORY = "directory";

    /**
     * The attribute name for a remote model parameter.
     */
    public static final String PARAMETER = "parameter";
    /**
     * The attribute name for the host of a remote data store.
     */
    public static final String HOST = "host";
    /**
     * The attribute name for the port ID of a remote data store.
     */
    public static final String PORT = "port";
    /**
     * The attribute name for the database name of an {@code oracle} or
     * {@code radar} data store.
     */
    public static final String SID = "sid";

    /**
     * The attribute value that defines a data store as an CWMS/RMA Oracle
     * database instance.
     */
    public static final String ORACLE = "oracle";
    /**
     * The attribute value that defines a data store as a radar data store.
     */
    public static final String RADAR = "radar";
    /**
     * The attribute value that defines a data store as a DSS file
     * which is not managed by a server.
     */
    public static final String DSSFILE = "dssfile";
    /**
     * The attribute value that defines a data store as a DSS file
     * managed by a server.
     */
    public static final String DSSFILEMANAGER = "dssfilemanager";
    /**
     * The attribute value that signifies this data store manages local
     * gridded data.
     */
    public static final String DSSLOCALGRIDS = "dss-local-grids";
    /**
     * The attribute value that signifies this data store manages remote
     * gridded data.
     */
    public static final String DSSREMOTEGRIDS = "dss-remote-grids";
    /**
     * The attribute value that defines a data store as a collection of files in
     * a local file system.
     */
    public static final String FILESYSTEM = "filesystem";
    /**
     * The attribute value that defines a data store as a collection of files in
     * a remote file system.
     */
    public static final String FILEMANAGER = "filemanager";
    /**
     * The attribute value that defines a data store as a model plugin data
     * store.
     */
    public static final String MODELPLUGIN = "model-plugin";
	/**
	 * Unlike the other type values in this interface, this one is upper-case. A lookup that
	 * compares the type attribute text case-sensitively must use this exact case.
	 */
	public static final String KIWIS = "KIWIS";

    /*-------------------------*
     * Getters/Setters         *
     *-------------------------*/
    /**
     * Returns the data store ID.
     * @return The data store ID.
     */
    String getId();
    /**
     * Sets the data store ID.
     * @param id The new data store ID.
     */
    void setId(String id);
    /**
     * Returns the data store description.
     * @return The description.
     */
    String getDescription();
    /**
     * Sets the data store description
     * @param description The new description.
     */
    void setDescription(String description);
    /**
     * Returns the office ID associated with the data store, if any.
     * @return The office ID.
     */
    String getOfficeId();
    /**
     * Sets the office ID associated with the data store.
     * @param officeId The new office ID.
     */
    void setOfficeId(String officeId);
    /**
     * Returns a descriptive name for the data store.
     * @return A descriptive name.
     */
    String getDatabaseName();
    /**
     * Returns a data store reference to this data store.
     * @return A data store reference to this data store.
     */
    DataStoreRef getDataStoreRef();
    /**
     * Returns a descriptive URL for the data store.
     * @return A descriptive URL.
     */
	String getUrl();
	/**
	 * Sets the F part of the given mapped data.
	 * @param ts An abstract reference to a time series.
	 * @param fPart The F part to set.
	 * @return <code>true</code> if the F part was set successfully.
	 */
	boolean setFPart(MappedData ts, String fPart);

	/**
	 * Returns a new timeseries mapped data.
	 * @param source The data source for the mapped data.
	 * @return <code>MappedData</code>
	 */
	public MappedData newMappedData(String source);
}
