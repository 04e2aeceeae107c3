/* Stand-in for GeoTools' Query: which features to read; ALL reads every one. */
package org.geotools.data;

public class Query {
    /**
     * Unlike GeoTools, where changing Query.ALL throws, this one instance is shared, so
     * setStartIndex on it changes it for every caller.
     */
    public static final Query ALL = new Query();

    private Integer startIndex;

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }
}
