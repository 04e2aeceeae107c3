/* Stand-in for GeoTools' DataStore: a source of features of one or more named types. */
package org.geotools.data;

import java.io.IOException;
import java.util.List;

import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;

public interface DataStore {
    ServiceInfo getInfo();

    String[] getTypeNames() throws IOException;

    List<Name> getNames() throws IOException;

    SimpleFeatureType getSchema(Name name) throws IOException;

    SimpleFeatureSource getFeatureSource(String typeName) throws IOException;

    SimpleFeatureSource getFeatureSource(Name typeName) throws IOException;

    void dispose();
}
