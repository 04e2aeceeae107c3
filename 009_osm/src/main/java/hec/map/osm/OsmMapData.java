package hec.map.osm;

/**
 * What an Internet map file holds: the name of the tile source the map shows.
 */
public class OsmMapData {

    /**
     * Null means no source, and the writer then writes nothing for it.
     */
    private String mDataSourceName;

    public String getDataSourceName() {
        return mDataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        mDataSourceName = dataSourceName;
    }
}
