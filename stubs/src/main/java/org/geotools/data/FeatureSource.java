/* Stand-in for GeoTools' FeatureSource: the features of one type in a data store. */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.filter.Filter;

public interface FeatureSource<T, F> {
    T getSchema();

    FeatureCollection<T, F> getFeatures() throws IOException;

    FeatureCollection<T, F> getFeatures(Filter filter) throws IOException;

    int getCount(Query query) throws IOException;

    ReferencedEnvelope getBounds() throws IOException;
}
